/*
 * Checks the area switch on the home's "本地" tab. First the tab lists only the first area's
 * article. Its "切换城市" text starts a picker that lists the two areas from the stub data. Picking
 * "郊区" closes the picker and the home then lists only that area's article. One server serves the
 * whole class, and service singletons are reset before and after each test.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab "本地": "切换城市" lists the areas, and picking another one shows that area's news from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationSwitchTest {

    // stubs/server/data.json: 本地 → 本市 → 市辖区县 → 城区 (4011), 郊区 (4012), one article each
    private static final String CITY_NEWS = "本地：古城街区夜市开业";
    /**
     * Each of the two areas has exactly this one article, so which title shows, and which does
     * not, tells which area the home displays.
     */
    private static final String SUBURB_NEWS = "本地：乡村道路硬化完工";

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
        // These singletons keep what they loaded across tests, so they are reset to keep an
        // earlier test from deciding which area shows.
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void pickingAnotherAreaShowsItsNews() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "本地").performClick();
        // The first area's news comes first.
        View decor = home.getWindow().getDecorView();
        // The screen's texts are the failure message, so a miss shows what was listed instead.
        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.titles(home).contains(CITY_NEWS)));
        assertFalse(AppStart.titles(home).contains(SUBURB_NEWS));

        shadowOf(app).clearNextStartedActivities();
        AppStart.textView(decor, "切换城市").performClick();
        // Read right after the click, so the picker must be started synchronously.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity picker = AppStart.start(intent);
        // Returns null until the list has rows, which keeps waitFor waiting for the areas to load.
        ListView areas = AppStart.waitFor(() -> {
            ListView list = picker.findViewById(R.id.location_switch_list);
            return list.getChildCount() > 0 ? list : null;
        });
        assertNotNull(areas);
        // Checks both the order and the count: exactly these two areas, in this order.
        assertEquals("[城区, 郊区]", AppStart.texts(areas).toString());
        View suburb = AppStart.textView(areas, "郊区");
        // The row's child index stands in for its adapter position. The two agree only while the
        // list's first visible row is row 0.
        areas.performItemClick(suburb, areas.indexOfChild(suburb), 0);
        // The picker must already be finishing right after the pick.
        assertTrue(picker.isFinishing());

        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.titles(home).contains(SUBURB_NEWS)));
        assertFalse(AppStart.titles(home).contains(CITY_NEWS));
    }
}
