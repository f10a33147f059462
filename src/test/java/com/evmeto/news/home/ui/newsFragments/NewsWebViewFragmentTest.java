/*
 * Opens the 关于 link tab for a logged-in reader and checks what the tab's web page is given when it
 * asks for the reader. The tab's fragment may sit inside other fragments, so a recursive search
 * through child fragment managers finds the visible one. The same request is then made for a page
 * on another host and for the tab's own loaded page, and the JavaScript each gets back is
 * compared.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link column's tab (外链, such as 关于): its page gets the logged-in reader when it asks, and a page on another host does not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsWebViewFragmentTest {

    /**
     * Started once for the class and stopped after the last test.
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
     * Before and after each test, clears the service singletons and the stored click time so login
     * state and clicks do not leak between tests.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theTabsPageGetsTheReaderAndAPageOnAnotherHostDoesNot() throws Exception {
        // The login has to come before the home screen starts so the tab's page has a reader to
        // receive.
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "关于");
        NewsWebViewFragment tab = AppStart.waitFor(() -> linkTab(((FragmentActivity) home).getSupportFragmentManager()));
        assertNotNull(tab);
        WebView web = AppStart.webView(tab.getView());
        // The tab's first loaded URL is its own page, used below as the host the reader is handed
        // to.
        String page = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, page);
        // The reply is a javascript: URL calling postUserInfo with escaped JSON whose first field
        // is uid 1001.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }

    /**
     * Searches depth first and returns the first visible NewsWebViewFragment, looking into each
     * fragment's child manager before going on to its next sibling; null when none is visible.
     */
    private static NewsWebViewFragment linkTab(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof NewsWebViewFragment && fragment.isVisible()) {
                return (NewsWebViewFragment) fragment;
            }
            NewsWebViewFragment inner = linkTab(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
