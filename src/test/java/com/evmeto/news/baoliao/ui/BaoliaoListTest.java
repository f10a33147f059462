/*
 * Opens the tips list screen directly with a column id and waits for the stub server's tip to
 * appear in its RecyclerView. It checks the row's status and category texts, then follows the tap
 * to the detail screen and checks the URL its WebView loads. The server is shared by the class.
 * Before and after each test, BaseService is reset and ViewUtil's lastClickTime is set to zero.
 */
package com.evmeto.news.baoliao.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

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

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Published tips: the "报料" column's list shows the server's tips, and a tapped tip opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaoliaoListTest {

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
        Fresh.singletons(BaseService.class);
        // Zeroing the static lastClickTime keeps a click time left by an earlier test out of this
        // one, where a row is tapped.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void listShowsTheTipAndATapOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        // As ActivityUtils opens a "报料" column whose tipOffType is not 1 (column 6 in data.json).
        Intent intent = new Intent(app, BaoliaoListActivity.class);
        intent.putExtra("thisAttID", 6);
        // Built straight through Robolectric, set up and made visible, with no home screen before
        // it.
        Activity list = Robolectric.buildActivity(BaoliaoListActivity.class, intent).setup().visible().get();
        RecyclerView recycler = list.findViewById(R.id.baoliao_recycler);
        assertNotNull(recycler);
        // The tip appears only after the list's request returns, hence the wait on its title.
        View row = AppStart.waitFor(() -> rowShowing(recycler, "路灯不亮"));
        assertNotNull(AppStart.texts(recycler).toString(), row);
        // The tip is answered (its "reply" in data.json) and filed under 城市管理 (classifyID 2).
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).containsAll(java.util.Arrays.asList("已回复", "城市管理")));

        // Clears the intents recorded while the list started, so the next one is the tap's.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(LinkBaoliaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tip's id travels as the int extra news_id. The default of -1 makes a missing extra
        // fail the check.
        assertEquals(50001, detail.getIntExtra("news_id", -1));

        Activity page = Robolectric.buildActivity(LinkBaoliaoDetailActivity.class, detail).setup().visible().get();
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        // Robolectric's WebView only records the URLs it is asked to load, so the last one is
        // checked. It must name the page for tip 50001.
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url != null && url.contains("tipOff_detail/50001_zwbd.html"));
    }

    /**
     * Looks only at the RecyclerView's direct children, the rows currently laid out, so a tip
     * scrolled out of view is not found.
     */
    private static View rowShowing(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppStart.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        // Null when no laid-out row shows the text.
        return null;
    }

}
