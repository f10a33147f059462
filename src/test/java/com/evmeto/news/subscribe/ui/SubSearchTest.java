/*
 * Starts the home screen, taps the 订阅 tab, and opens the search screen behind its third header
 * entry through the intent that entry starts. The first test, logged in, searches 文化, subscribes
 * to the 文化周末 row, then opens the first header entry, whose screen must list 文化周末. The second
 * test, without logging in, switches to the 搜稿件 tab, expects an article of 文化周末, and saves a
 * screenshot. It then expects the tab's no-result text for a word that no article holds.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 订阅 tab's search finds an account by its name; subscribed there, it is listed under 我的订阅. Its 搜稿件 tab lists
 * the accounts' articles that match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubSearchTest {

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
    public void freshServices() {
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aSearchedAccountSubscribedIsListedInMySubscriptions() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "订阅");
        // The header entry shows only once the tab's content is up, so its presence and isShown
        // are awaited before open clicks it.
        AppStart.waitFor(() -> home.findViewById(R.id.sub_main_title_lay3) != null && home.findViewById(R.id.sub_main_title_lay3).isShown());

        Activity search = open(home, R.id.sub_main_title_lay3);
        // Confirms the entry opened the search screen, so the ids used below belong to it.
        assertEquals(SubSearchNewsActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("文化");
        search.findViewById(R.id.sub_bt_search_searchbt).performClick();
        assertNotNull(AppStart.texts(search.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.rowShowing(search.getWindow().getDecorView(), "文化周末")));
        // Called before the test's second tap, on the row's 订阅 button.
        AppStart.nextTap();
        // tap looks for 订阅 only inside the 文化周末 row, so another account's button is not pressed.
        AppStart.tap(AppStart.rowShowing(search.getWindow().getDecorView(), "文化周末"), "订阅");
        // This wait is not asserted; the check that matters is the row on the 我的订阅 screen below.
        AppStart.waitFor(() -> AppStart.texts(search.getWindow().getDecorView()).contains("已订阅"));

        // Opened from the same home screen after subscribing, so its list comes from the server
        // state the subscription left.
        Activity mine = open(home, R.id.sub_main_title_lay1);
        assertEquals(MySubActivityK.class, mine.getClass());
        assertNotNull(AppStart.texts(mine.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.rowShowing(mine.getWindow().getDecorView(), "文化周末")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theArticlesTabListsTheAccountsArticlesThatMatch() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "订阅");
        AppStart.waitFor(() -> home.findViewById(R.id.sub_main_title_lay3) != null && home.findViewById(R.id.sub_main_title_lay3).isShown());
        Activity search = open(home, R.id.sub_main_title_lay3);
        View decor = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("文化");
        search.findViewById(R.id.sub_bt_search_searchbt).performClick();
        AppStart.nextTap();
        // The tab is opened after the 文化 search was run, so its articles are for that word.
        AppStart.tap(decor, "搜稿件");
        // an article of the account 文化周末 (a sub-column of 订阅)
        assertNotNull(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.rowShowing(decor, "文化周末：剧场演出预告")));
        // Saved under this name once the article is shown.
        AppStart.screenshot(search, "sub-search-articles");

        // a word no article holds: the tab's own message
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("火星");
        // Called before tapping the search button a second time.
        AppStart.nextTap();
        search.findViewById(R.id.sub_bt_search_searchbt).performClick();
        // textView finds the message anywhere on the screen, since it is not a list row.
        assertNotNull(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.textView(decor, "没有搜索到结果")));
    }

    /** Taps the subscription tab's header entry and opens the screen it starts. */
    private static Activity open(Activity home, int entry) {
        // Clears recorded intents first, so the intent read after the click is the one this entry
        // started.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        home.findViewById(entry).performClick();
        return AppStart.start(shadowOf(home.getApplication()).getNextStartedActivity());
    }
}
