/*
 * Holds two tests on a link article (articleType 4) from the stub data. The first taps the article
 * in its column and checks that the tap targets LinkNewsDetailActivity, nested in
 * LinkAndAdvDetailService. It also checks that the browser's WebView loads /link_detail with the
 * article's newsid and the device id. The second logs in, opens the same page and uses
 * AppStart.pageAsksForReader to check which URLs get the reader's details. The loaded link page
 * must get them; an outside address must not.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link article (外链) tapped in its column opens the in-app browser on the article's link page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkNewsDetailTest {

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
        Fresh.singletons(BaseService.class, MemberCenterService.class);
    }

    @Test
    public void linkArticleLoadsItsLink() throws Exception {
        JsonObject article = ColumnScreen.article("articleType", "4");
        Activity column = ColumnScreen.open(server, article.get("columnID").getAsString());
        Intent intent = ColumnScreen.tap(column, article.get("title").getAsString());
        assertNotNull(intent);
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity browser = AppStart.start(intent);
        WebView web = AppStart.webView(browser.getWindow().getDecorView());
        assertNotNull(web);
        // The browser opens the backend's link page of this article (link_detail, which leads on to the link),
        // for this device.
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertNotNull(url);
        Uri page = Uri.parse(url);
        // Each assertion carries the full URL as its message, so a failure shows what was loaded.
        assertEquals(url, "/link_detail", page.getPath());
        // The newsid is the article's fileID with _zwbd appended; a fileID of 123 would give
        // 123_zwbd.
        assertEquals(url, article.get("fileID").getAsString() + "_zwbd", page.getQueryParameter("newsid"));
        // The device id must equal the deviceID that TokenUtils puts into request headers and
        // params.
        assertEquals(url, TokenUtils.getRequestHeadersAndParams().get("deviceID"), page.getQueryParameter("xky_deviceid"));
    }

    @Test
    public void theLinkPageHandsTheReaderToItsOwnPagesOnly() throws Exception {
        // Logging in first gives a reader whose details a page could be handed.
        AppStart.logIn("13800000001", "123456");
        JsonObject article = ColumnScreen.article("articleType", "4");
        Activity column = ColumnScreen.open(server, article.get("columnID").getAsString());
        Activity browser = AppStart.start(ColumnScreen.tap(column, article.get("title").getAsString()));
        WebView web = AppStart.webView(browser.getWindow().getDecorView());
        String link = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        // An address outside the link page must not be given the postUserInfo script.
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, link);
        // For the loaded link page, the script passes postUserInfo a JSON string whose first field
        // is the logged-in reader's uid, 1001.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }

}
