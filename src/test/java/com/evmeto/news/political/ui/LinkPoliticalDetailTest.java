/*
 * Opens LinkPoliticalDetailActivity for question 60001 with the extras the political list puts,
 * then checks the web page it loads. Robolectric's web view renders nothing, so the test fetches
 * the loaded URL again through the app's own OkHttp client and searches its HTML for the title,
 * abstract and reply. A second test logs a reader in and checks that the page's request for the
 * reader's details gets a postUserInfo script only for the question's own URL. Service singletons
 * and ViewUtil's lastClickTime are reset around each test so no state carries between tests.
 */
package com.evmeto.news.political.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.digital.utils.ViewUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a question to government: its page shows the question and the department's reply, as the server has them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkPoliticalDetailTest {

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
        // Resetting these around each test keeps the logged-in member of the second test from
        // being seen by the first, in either run order; lastClickTime is zeroed so a click time
        // left by an earlier test does not carry over.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theQuestionPageShowsTheQuestionAndItsReply() throws Exception {
        // The extras a tapped row of the political list puts (ActivityUtils.dealPoliticalClick).
        Bundle extras = new Bundle();
        extras.putInt("news_id", 60001);
        extras.putInt("column_id", 0);
        extras.putInt("discussClosed", 0);
        extras.putString("news_title", "小区门口道路何时修复");
        extras.putString("news_abstract", "小区门口道路破损严重，何时修复？");
        extras.putBoolean("isMyPolitical", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkPoliticalDetailActivity.class).putExtras(extras);
        // setup() takes the activity through create, start and resume, so the web view has begun
        // loading when it is looked up.
        Activity page = Robolectric.buildActivity(LinkPoliticalDetailActivity.class, intent).setup().visible().get();

        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        // The last URL the web view was asked to load is the only trace of the page, so it is
        // polled until set.
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertNotNull(url);
        // The page the web view shows, as the app's own HTTP client fetches it (news.server points it here).
        String html;
        // Try-with-resources closes the response and frees its connection; the body is read as
        // text inside the block.
        try (Response response = OkHttpClientFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            html = response.body().string();
        }
        assertTrue(html, html.contains("小区门口道路何时修复"));
        assertTrue(html, html.contains("小区门口道路破损严重，何时修复？"));
        // The reply comes only from the server's data for question 60001, so this checks that the
        // page carries the answer and not just the extras.
        assertTrue(html, html.contains("已列入本月维修计划。"));
    }

    @Test
    public void theQuestionPageHandsTheReaderToItsOwnPagesOnly() throws Exception {
        // A reader must be logged in for the page to receive user details; uid 1001 checked below
        // belongs to this account on the stub server.
        AppStart.logIn("13800000001", "123456");
        Bundle extras = new Bundle();
        extras.putInt("news_id", 60001);
        extras.putInt("column_id", 0);
        extras.putString("news_title", "小区门口道路何时修复");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkPoliticalDetailActivity.class).putExtras(extras);
        WebView web = AppStart.webView(AppStart.start(intent).getWindow().getDecorView());
        String question = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        // A page on another host must get no postUserInfo script, so the reader's details go only
        // to the question's own page.
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, question);
        // The user info travels as a JSON string escaped inside a JavaScript string literal, hence
        // the backslashed quotes; only the script's start and the uid are checked.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }

}
