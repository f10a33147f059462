/*
 * Logs a reader in, then opens the invite-code web page with the extras the side menu uses.
 * AppStart.pageAsksForReader reports the script the page would get when it asks for the reader
 * from a given address. A page on another host must not get the reader at all. The invite URL must
 * get a script that calls postUserInfo with the reader's data as escaped JSON.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.TokenUtils;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The side menu's invite-code page: it gets the logged-in reader when it asks, and a page on another host does not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeInviteCodeWebViewTest {

    /**
     * Shared by the class: created before the test and stopped after it.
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

    @Before
    @After
    public void fresh() {
        // Both singletons are cleared before and after, so the test builds these services afresh
        // in its own application.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theInvitePageGetsTheReaderAndAPageOnAnotherHostDoesNot() throws Exception {
        // Logging in must come before the page opens, because the reader data in the expected
        // script comes from this log-in.
        AppStart.logIn("13800000001", "123456");
        // as NavigationDrawerFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInviteCodeWebViewActivity.class)
                .putExtra("url", TokenUtils.getInviteCodeUrl("", 0))
                .putExtra("columnName", RuntimeEnvironment.getApplication().getString(R.string.share_invite_code))
                .putExtra("isInviteCode", "1")
                .putExtra("isMall", true);
        WebView web = AppStart.webView(AppStart.start(intent).getWindow().getDecorView());
        // The foreign host is asked first, and its answer must lack the postUserInfo call
        // entirely.
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, intent.getStringExtra("url"));
        // The script must be a javascript: call to postUserInfo whose argument is a JSON string
        // with escaped quotes, starting with uid 1001. The whole script is the failure message.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }
}
