/*
 * Opens the 发现更多 screen for column 11, taps the 城市观察 account row, and checks that the started
 * intent targets SubDetailActivityK. That intent is then opened as its own screen. The page must
 * show the account's name in its title and two of its articles, and must not show an article of
 * 文化周末.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A media account's home page, opened from its row on "发现更多": its name and its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubDetailTest {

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
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void showsTheAccountsNameAndArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SubMoreActivity.class);
        intent.putExtra("cid", "11");
        Activity more = Robolectric.buildActivity(SubMoreActivity.class, intent).setup().visible().get();
        // Accounts load after the screen is up, so the row is awaited. rowShowing gives the whole
        // list row that contains this text, which is what the click needs.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(more.getWindow().getDecorView(), "城市观察"));
        assertNotNull(AppStart.texts(more.getWindow().getDecorView()).toString(), row);
        // Clears recorded intents so the one read after the click is the intent this row started.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        // config.json's DetailsSetting.Subscribe_style is 0: the first style of home page
        assertEquals(SubDetailActivityK.class.getName(), open.getComponent().getClassName());

        // The click above only records the intent; AppStart.start opens it as a screen.
        Activity page = AppStart.start(open);
        View decor = page.getWindow().getDecorView();
        // Waits for the first article. The title and the second article below are read only after
        // it is shown.
        View article = AppStart.waitFor(() -> AppStart.rowShowing(decor, "城市观察：老街新貌"));
        assertNotNull(AppStart.texts(decor).toString(), article);
        // The page's title view carries the account's name, taken from the account that was
        // opened.
        assertEquals("城市观察", ((TextView) page.findViewById(R.id.sub_detail_title_name_tv)).getText().toString());
        // No wait here: the second article is expected in the list that is already showing the
        // first.
        assertNotNull(AppStart.rowShowing(decor, "城市观察：早市里的烟火气"));
        // another account's article is not on this page
        assertNull(AppStart.rowShowing(decor, "文化周末：剧场演出预告"));
    }

}
