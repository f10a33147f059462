package com.evmeto.news.baoliao.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;
import com.evmeto.news.core.network.service.BaseService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a published tip: its page holds the tip's text and the newsroom's reply from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkBaoliaoDetailTest {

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
        Fresh.singletons(BaseService.class);
    }

    @Test
    public void tipPageShowsTheTipsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the extras a tapped row of the tips list puts (ActivityUtils.dealLinkClick), tip 50001 of data.json
        Intent intent = new Intent(app, LinkBaoliaoDetailActivity.class);
        intent.putExtra("news_id", 50001);
        intent.putExtra("column_id", 50001);
        intent.putExtra("stopShare", 1);
        intent.putExtra("isMyPolitical", true);
        Activity page = AppStart.start(intent);
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertNotNull(url);
        // The platform WebView draws nothing here: the page it loads is fetched as the app's network reaches the server.
        try (Response reply = OkHttpClientFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = reply.body().string();
            assertTrue(html, html.contains("路灯不亮") && html.contains("某路段路灯连续三晚不亮。") && html.contains("已转交城管部门处理。"));
        }
    }

}
