/*
 * Runs the favourites flow against a stub news server that is started once for the class. In the
 * first test a logged-in reader opens an article screen, taps collect and waits for the cancel
 * button to show. The reader then opens the member centre in collect mode and expects the
 * article's row; tapping cancel on the same article screen must leave a freshly opened list
 * showing only its empty-state text. The second test drops the cached app token and leaves the app
 * without a reachable server, and still expects that empty state. Shared singletons and the
 * last-click time are reset around each test.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;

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

/** My favourites (我的 → 我的收藏): an article collected on its page is listed, and gone once uncollected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCollectTest {

    /**
     * Serves as the article title passed in the intent and as the row text searched for in
     * favourites, so the listed row must carry exactly this string.
     */
    private static final String TITLE = "城市公园改造完成向市民开放";

    /**
     * Its origin builds the article URL and is written back into the news.server property after
     * the offline test.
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
     * Both annotations make this run before and after every test, so neither test inherits service
     * instances or a click time from the other.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class, UserBehaviorService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aCollectedArticleIsListedUntilUncollected() throws Exception {
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        Activity article = openArticle();
        // Called before every performClick in these tests.
        AppStart.nextTap();
        article.findViewById(R.id.img_btn_detail_collect).performClick();
        View cancel = article.findViewById(R.id.img_btn_detail_collect_cancle);
        // Waiting for the cancel button confirms the collect took effect before favourites are
        // opened; otherwise the list could be loaded too early.
        AppStart.waitFor(cancel::isShown);
        View mine = openFavourites();
        // The message is every text on the screen, so a failure shows what was listed instead of
        // the title.
        assertNotNull(AppStart.texts(mine).toString(), AppStart.waitFor(() -> AppStart.rowShowing(mine, TITLE)));

        AppStart.nextTap();
        // The article activity from the first half is still open, so its cancel button undoes the
        // collect.
        cancel.performClick();
        // The collect button reappearing marks the uncollect as done before the list is read
        // again.
        AppStart.waitFor(() -> article.findViewById(R.id.img_btn_detail_collect).isShown());
        // A new member-centre activity is started so the list is loaded again rather than read
        // from the earlier screen.
        View again = openFavourites();
        View none = again.findViewById(R.id.tv_no_data);
        AppStart.waitFor(none::isShown);
        assertEquals("暂无收藏", AppStart.texts(none).get(0));
        assertFalse(AppStart.texts(again).contains(TITLE));
    }

    @Test
    public void favouritesOpenedOfflineWithTheAppTokenLapsedShowTheEmptyState() throws Exception {
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        // the app token has lapsed and the connection is lost: the server is gone when the reader opens 我的收藏
        ACache.get(ReaderApplication.applicationContext).remove("app_token");
        // A second server is started and stopped at once; judging by the restore below, this
        // leaves the app aimed at an origin with nothing behind it.
        AppStart.startServer().stop();
        try {
            View none = openFavourites().findViewById(R.id.tv_no_data);
            assertTrue(AppStart.waitFor(none::isShown));
            assertEquals("暂无收藏", AppStart.texts(none).get(0));
        } finally {
            // Points the news.server property back at the class's server, even when an assertion
            // fails, so later tests reach a live server.
            System.setProperty("news.server", server.origin());
        }
    }

    /** As a news row opens its article. */
    private static Activity openArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class);
        intent.putExtra("news_id", 10002);
        intent.putExtra("news_title", TITLE);
        // The column URL targets the stub server's article endpoint with the same aid as news_id,
        // so the screen loads article 10002.
        intent.putExtra("column_url", server.origin() + "/api/getOSSArticle?sid=zwbd&aid=10002");
        return AppStart.start(intent);
    }

    /** As the user centre's 我的收藏 opens it. */
    private static View openFavourites() {
        // The collect type selects the favourites mode of the shared member-centre activity; the
        // decor view is returned so callers can search the whole window.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class)
                .putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        return AppStart.start(intent).getWindow().getDecorView();
    }
}
