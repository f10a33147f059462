/*
 * Logs in, opens the 发现更多 screen for column 11, and taps the 订阅 button in the 体育前线 row, waiting
 * until that button reads 已订阅. A second, newly built screen must also show 已订阅, which it can only
 * learn from the NewsServer. state finds the row again through rowShowing on every call instead of
 * holding the first button, so each check reads what the list currently shows.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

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
import static org.robolectric.Shadows.shadowOf;

/** Following a media account on "发现更多": the row turns followed, and the server keeps it for a fresh screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubFollowTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs before and after each test.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aFollowedAccountShowsFollowedAndStaysSo() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity more = openMore();
        View row = AppStart.waitFor(() -> rowShowing(more.getWindow().getDecorView(), "体育前线"));
        assertNotNull(AppStart.texts(more.getWindow().getDecorView()).toString(), row);
        // Found inside the matched row, so the button belongs to 体育前线 and not to another account.
        TextView follow = row.findViewById(R.id.item_sub_rec_tv3);
        assertEquals("订阅", follow.getText().toString());
        follow.performClick();
        // The wait's result is not used. The assert after it fails with the actual text if 已订阅
        // never appears.
        AppStart.waitFor(() -> "已订阅".equals(state(more)));
        assertEquals("已订阅", state(more));

        // A separate activity instance from openMore, so no view state of the first screen carries
        // over.
        Activity again = openMore();
        AppStart.waitFor(() -> "已订阅".equals(state(again)));
        assertEquals("已订阅", state(again));
    }

    /** As the subscription tab's "发现更多" opens the screen. */
    private static Activity openMore() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SubMoreActivity.class);
        intent.putExtra("cid", "11");
        return Robolectric.buildActivity(SubMoreActivity.class, intent).setup().visible().get();
    }

    /**
     * Returns null while the 体育前线 row is not laid out, so a wait on it continues until the list is
     * filled.
     */
    private static String state(Activity more) {
        View row = rowShowing(more.getWindow().getDecorView(), "体育前线");
        return row == null ? null : ((TextView) row.findViewById(R.id.item_sub_rec_tv3)).getText().toString();
    }

    /**
     * Finds the row of a visible list whose texts include this exact text. For example, a row
     * showing 体育前线 and 订阅 matches 体育前线 but not 体育. Each AbsListView's direct children are tested
     * first, so the row itself is returned, not the text view inside it. Only rows currently laid
     * out are seen.
     */
    private static View rowShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (AppStart.texts(((ViewGroup) view).getChildAt(i)).contains(text)) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        // Other groups, including a list with no matching row, are searched depth first in child
        // order, so a nested list's row can still be found.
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
