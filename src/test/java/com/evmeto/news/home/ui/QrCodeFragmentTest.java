/*
 * Hands QrCodeFragment two scanned strings directly and reads the url extra of each activity it
 * starts. A link to another site comes back unchanged. A link under the app's own header URL comes
 * back with the signed-in reader's uid and an xky_sign parameter. The home is started and the
 * reader signed in before the scan screen opens.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.sharesdk.HeaderUrlUtils;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's scan: a scanned link opens in the service web screen, with the reader's uid and signature only on the app's own site. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QrCodeFragmentTest {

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
        // Both services hold state between tests, so they are reset before and after each one.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
    }

    @Test
    public void aScannedLinkGetsTheReaderOnlyOnTheAppsOwnSite() throws Exception {
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        Activity scan = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        // The fragment is taken from the scan screen's container, and the assertion turns a
        // missing fragment into a clear failure.
        QrCodeFragment fragment = (QrCodeFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        String foreign = "https://elsewhere.example/page.html";
        // The scan result is passed in directly, with no camera involved.
        fragment.onScanQRCodeSuccess(foreign);
        // The extra is the same string, so nothing was added to the other site's link.
        assertEquals(foreign, shadowOf(scan).getNextStartedActivity().getStringExtra("url"));
        // The own-site link is built from the header URL the app holds, so the check follows
        // whatever URL that is.
        fragment.onScanQRCodeSuccess(HeaderUrlUtils.getInstance().getHeaderUrl() + "/page.html");
        Uri own = Uri.parse(shadowOf(scan).getNextStartedActivity().getStringExtra("url"));
        // 1001 is the uid of the reader signed in above.
        assertEquals("1001", own.getQueryParameter("uid"));
        // Only the signature's presence is checked, not its value.
        assertNotNull(own.getQueryParameter("xky_sign"));
    }
}
