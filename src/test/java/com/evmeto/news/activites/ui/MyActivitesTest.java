/*
 * Robolectric test of the "我的活动" screen against a shared stub server. It logs in, opens the
 * details page for event 93001 and taps its collect button, then waits until the button shows the
 * selected drawable. Next it opens MyActivitesContainerActivity, switches to the collected tab and
 * checks that the collected event is listed and the other event is not. A private rowShowing walks
 * the view tree to find a visible list row that carries a given text. fresh() also resets
 * UserBehaviorService, the service in play when an event is collected.
 */
package com.evmeto.news.activites.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.newsdetail.model.UserBehaviorService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "我的活动": an event the signed-in reader collected on its page is listed under "我收藏的活动". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyActivitesTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class, UserBehaviorService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void collectedEventIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.logIn("13800000001", "123456");

        // the event's page, as a row of the events list opens it, and its collect button
        Intent intent = new Intent(app, ActivitesDetailsActivity.class);
        intent.putExtra("activites_fileid", "93001");
        // The page is opened as a row of the events list opens it, with the "activites_ismine"
        // extra set to "0".
        intent.putExtra("activites_ismine", "0");
        Activity page = AppStart.start(intent);
        View bar = page.findViewById(R.id.bottom_layout);
        // The collect button is tapped only after the bottom bar shows, which happens once the
        // event's details have loaded.
        AppStart.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        ImageView collect = page.findViewById(R.id.img_collect);
        collect.performClick();
        // The drawable is identified by its source resource id through the shadow, so the check is
        // true only once collect_sel_btn is showing; waitFor hands back that Boolean.
        assertEquals(Boolean.TRUE, AppStart.waitFor(() -> collect.getDrawable() != null
                && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_sel_btn));

        // my events (the user centre's "我的活动"): the collected tab lists that event, and only it
        Activity mine = AppStart.start(new Intent(app, MyActivitesContainerActivity.class));
        // Clicking top_v2 switches to the collected tab.
        mine.findViewById(R.id.top_v2).performClick();
        View decor = mine.getWindow().getDecorView();
        View row = AppStart.waitFor(() -> rowShowing(decor, "冬季长跑活动报名"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        // assertNull checks that the second event is missing from the list, so the tab lists the
        // collected event only.
        assertNull(AppStart.texts(decor).toString(), rowShowing(decor, "摄影作品征集"));
    }

    /**
     * Depth-first search that returns the first row, meaning a direct child of a RecyclerView or
     * AbsListView, that is visible, laid out and carries the text; it returns null when none does.
     */
    private static View rowShowing(View view, String text) {
        // Invisible or zero-width subtrees are cut off here, so rows in a hidden tab or not yet
        // laid out are never matched.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return null;
        }
        // A list's child counts as a whole row: it is matched on all the texts inside it and
        // returned itself, not searched any further.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView || view.getParent() instanceof android.widget.AbsListView) {
            return AppStart.texts(view).contains(text) ? view : null;
        }
        // Children are searched in order and the first match wins; a view that is neither a row
        // nor a group returns null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

}
