/*
 * Logs a reader in, starts CreditActivity the way the side menu does with the config's
 * duibaMallUrl, and inspects its WebView through the Robolectric shadow. The first test checks
 * that the loaded address is the server's duibaLogin URL for uid 1001. The second checks that the
 * reader's details go to the page's JavaScript only for the mall's own address. One server serves
 * the class, and freshServices renews two service singletons and the click timestamp around each
 * test.
 */
package com.evmeto.news.jifenMall;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.ReaderApplication;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall (the side menu's 积分商城): it opens the backend's auto-login address for the logged-in reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreditTest {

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
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theMallOpensTheAutoLoginAddressOfTheReader() throws Exception {
        // startHome runs before logIn and before configresponse.duibaMallUrl is read for the
        // intent.
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        // as NavigationDrawerFragment opens it, with the mall address the backend's config handed over
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class)
                .putExtra("url", ReaderApplication.getInstace().configresponse.duibaMallUrl);
        Activity mall = AppStart.start(intent);
        WebView web = AppStart.webView(mall.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        // Only the prefix up to xkydeviceid= is compared, so whatever value follows it does not
        // affect the result. On failure the message shows the whole URL.
        assertTrue(url, url.startsWith(server.origin() + "/api/duibaLogin?sid=zwbd&uid=1001&xkydeviceid="));
    }

    @Test
    public void theMallHandsTheReaderToItsOwnPagesOnly() throws Exception {
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class)
                .putExtra("url", ReaderApplication.getInstace().configresponse.duibaMallUrl);
        WebView web = AppStart.webView(AppStart.start(intent).getWindow().getDecorView());
        String mall = shadowOf(web).getLastLoadedUrl();
        // For an address outside the mall, pageAsksForReader must give no postUserInfo call, so
        // the reader's details are not passed to that page.
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, mall);
        // For the mall address that was actually loaded, the script is a javascript: postUserInfo
        // call whose escaped JSON begins with uid 1001. The assertion message prints the script if
        // it does not.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }
}
