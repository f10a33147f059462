/*
 * Opens a 外链 column's service page in HomeServiceWebViewActivity with the jrnsh setting switched
 * on and a reader logged in. The test fetches the store_app object the page's WebView was given
 * and calls its methods by reflection, as page script would. After each call it checks what the
 * app did: the JavaScript reply loaded into the WebView, the share dialog, the geolocation answer
 * given once permission is granted, and the screen finishing.
 */
package com.evmeto.news.home.ui.service;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With FenceSetting.jrnshSetting.open_jrnsh_config on, a service page (a 外链 column, as the service list opens it)
 * gets the app's store_app bridge: its script's calls for the sign-in state, a share, the location and going back
 * reach the app and are answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeServiceBridgeTest {

    /**
     * Started once for the class; its origin serves as the origin in the geolocation prompt.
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
    public void pageScriptCallsReachTheApp() throws Exception {
        // The flag has to be set before the activity starts for the bridge to be attached.
        ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config = true;
        // With a reader logged in, checkIsLogin is expected to answer true.
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        NewColumn column = AppStart.column("外链");
        // Extras match what the service list passes: the link URL, the name, the ID as a string
        // and the converted column.
        Intent intent = new Intent(app, HomeServiceWebViewActivity.class).putExtra("url", column.linkUrl)
                .putExtra("columnName", column.columnName).putExtra("columnID", column.columnID + "")
                .putExtra("Column", ExchangeColumnBean.exchangeNewColumn(column));
        Activity page = AppStart.start(intent);
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertEquals(column.linkUrl, shadowOf(web).getLastLoadedUrl());
        // The bridge's class is not known to the test, so its methods are found and called by
        // reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("store_app");

        // store_app.checkIsLogin(): the page's checkIsLogin gets the answer
        bridge.getClass().getMethod("checkIsLogin").invoke(bridge);
        // Waits until the last loaded URL is a javascript: one, the app's reply to the call.
        assertEquals("javascript: checkIsLogin('true')", AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript") ? shadowOf(web).getLastLoadedUrl() : null));

        // store_app.showShareDialog(...): the app's share sheet with the share channels
        bridge.getClass().getMethod("showShareDialog", String.class, String.class, String.class, String.class)
                .invoke(bridge, "天气", column.linkUrl, "今日天气", "");
        // Waits for the latest dialog, expected to be the share sheet.
        Dialog share = AppStart.waitFor(ShadowDialog::getLatestDialog);
        assertTrue(AppStart.texts(share.getWindow().getDecorView()).toString(), share.isShowing()
                && AppStart.texts(share.getWindow().getDecorView()).containsAll(Arrays.asList("微信好友", "微信朋友圈", "QQ")));

        // navigator.geolocation: asked once the location permission is granted
        AtomicReference<String> answer = new AtomicReference<>();
        // The callback records "origin allow"; it staying null next shows the app holds the answer
        // until permission is settled.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.origin(), (origin, allow, retain) -> answer.set(origin + " " + allow));
        assertNull(answer.get());
        // Grants the permissions first, so the result delivered next matches the real permission
        // state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 2 with both results 0, which is PackageManager.PERMISSION_GRANTED.
        page.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0, 0});
        assertEquals(server.origin() + " true", answer.get());

        // store_app.webviewGoBack(): the page closes
        bridge.getClass().getMethod("webviewGoBack").invoke(bridge);
        // Waits until the activity is finishing after the go-back call.
        assertTrue(AppStart.waitFor(page::isFinishing));
    }
}
