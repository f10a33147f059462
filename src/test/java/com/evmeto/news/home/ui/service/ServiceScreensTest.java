/*
 * Drives the 服务 tab's service grid against the stub server. The first test checks a label's place
 * under its icon, then opens three grid entries: a web service page, a column with sub-columns
 * shown in a pager (including its 书架 tab), and the shop link, checking each screen's class and
 * content. The second test checks which pages are handed the logged-in reader. The third restarts
 * the shared server with edited data and restores the default server in a finally block, so later
 * tests see the normal data.
 */
package com.evmeto.news.home.ui.service;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.XiaoETongWebViewActivity;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 服务 tab's service grid (each label inside the screen, under its icon): a service page opens in the service web
 * screen (its title readable on its toolbar, only its own spinner shown), a column with sub-columns in the service pager
 * (its news, and its 书架 tab's books), the XiaoE shop link in the shop screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceScreensTest {

    /**
     * Not final: the classify test stops it and replaces it twice.
     */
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
     * Before and after each test, clears the service singletons and the stored click time.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theServiceGridOpensItsPagesColumnsBookcaseAndShop() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "服务");
        View decor = home.getWindow().getDecorView();
        TextView label = AppStart.waitFor(() -> AppStart.textView(decor, "办事大厅"));
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        // The label must not touch the left edge of the screen, and its icon in the same grid item
        // must end above the label's top.
        assertTrue(at[0] > 0 && ((View) label.getParent()).findViewById(R.id.home_service_griditem_image).getBottom() <= label.getTop());

        // The tap's recorded Intent is started by hand, since Robolectric does not launch it.
        Activity page = AppStart.start(AppStart.tap(decor, "办事大厅"));
        assertEquals(HomeServiceWebViewActivity.class, page.getClass());
        TextView title = page.findViewById(R.id.tv_home_title);
        assertEquals("办事大厅", title.getText().toString());
        // The title color must differ from the toolbar's background color, or the title would not
        // be readable.
        assertNotEquals(((ColorDrawable) page.findViewById(R.id.toolbar).getBackground()).getColor(), title.getCurrentTextColor());
        assertLoads(page, "/service/guide.html");
        // The screen's own list progress view is gone, so only the page's spinner can show.
        assertEquals(View.GONE, page.findViewById(R.id.pro_newslist).getVisibility());

        Activity column = AppStart.start(AppStart.tap(decor, "政务公开"));
        assertEquals(HomeServiceViewPagerNewsListActivity.class, column.getClass());
        View columnDecor = column.getWindow().getDecorView();
        assertNotNull(AppStart.texts(columnDecor).toString(), AppStart.waitFor(() -> AppStart.rowShowing(columnDecor, "政务大厅延长办理时间")));
        // Switches the pager to its 书架 tab, whose rows should list the books.
        AppStart.tap(column.findViewById(R.id.mainSlideLayout), "书架");
        assertNotNull(AppStart.texts(columnDecor).toString(), AppStart.waitFor(() -> AppStart.rowShowing(columnDecor, "城市年鉴")));

        Activity shop = AppStart.start(AppStart.tap(decor, "微店"));
        assertEquals(XiaoETongWebViewActivity.class, shop.getClass());
        // Matches on a part of the URL, since assertLoads checks containment.
        assertLoads(shop, "shop.xiaoe.example");
    }

    @Test
    public void aServicePageGetsTheReaderAndAPageOnAnotherHostDoesNot() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "服务");
        Activity page = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), "办事大厅"));
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        // The first loaded URL is the guide page, the host the reader is handed to below.
        String guide = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, guide);
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }

    @Test
    public void aServiceClassifyColumnWhoseKeywordIsPlainTextShowsItsServices() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // the 服务 tab's first column (便民) as a service classify column, its keyword a plain word
        for (JsonElement column : data.getAsJsonArray("columns")) {
            // Column 153 is restyled only in the parsed copy; the data file stays as it is.
            if (column.getAsJsonObject().get("columnID").getAsInt() == 153) {
                column.getAsJsonObject().addProperty("columnStyle", "服务分类");
                column.getAsJsonObject().addProperty("keyword", "便民服务");
            }
        }
        // The shared server is stopped so one serving the edited data can take its place.
        server.stop();
        try {
            server = AppStart.startServer(data, "service-classify");
            Activity home = AppStart.startHome();
            AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "服务");
            // Passes when the tab still shows its services with a plain-word keyword.
            assertNotNull(AppStart.waitFor(() -> AppStart.textView(home.getWindow().getDecorView(), "办事大厅")));
        } finally {
            server.stop();
            server = AppStart.startServer();
        }
    }

    /** The screen's web view loads the page, in a place that fills most of the screen. */
    private static void assertLoads(Activity screen, String url) {
        // Waits first for the web view to exist, then for a load whose URL contains the given
        // part; String.valueOf keeps a null URL before the first load from failing the check.
        WebView web = AppStart.waitFor(() -> AppStart.webView(screen.getWindow().getDecorView()));
        assertNotNull(web);
        String loaded = AppStart.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(url) ? shadowOf(web).getLastLoadedUrl() : null);
        assertNotNull(shadowOf(web).getLastLoadedUrl(), loaded);
        // At w360dp-h640dp-xhdpi the screen is 1280 px tall, so the web view's parent must be
        // taller than 640 px.
        assertTrue(((View) web.getParent()).getHeight() > screen.getWindow().getDecorView().getHeight() / 2);
    }
}
