/*
 * Checks that tapping a news row opens that article, and that the article page passes the
 * signed-in reader to its own template but not to a page on another host. One stub server serves
 * the whole class, and the BaseService and MemberCenterService singletons are dropped around each
 * test. The first test maps titles to file ids from the stub data and taps the first home-list row
 * that shows a known title. It then follows the started intent to the detail screen and checks the
 * WebView's template URL and the article script beside it. The second test signs in, opens column
 * 2 directly and taps an article in it.
 */
package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.evmeto.news.core.network.service.BaseService;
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

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article: the home screen's first news row, tapped, opens the article screen with that article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTest {

    /**
     * Started once before the first test and stopped after the last, so both tests share its
     * state.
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
     * Runs both before and after each test, so neither this class's tests nor a following class
     * meet singletons built against another application.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
    }

    @Test
    public void tappingTheFirstNewsOpensItsArticle() throws Exception {
        // The path is relative to the working directory; with duplicate titles, HashMap keeps the
        // last article's fileID.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        Map<String, String> ids = new HashMap<>();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            ids.put(article.getAsJsonObject().get("title").getAsString(), article.getAsJsonObject().get("fileID").getAsString());
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        ListView list = firstListView(home.getWindow().getDecorView());
        assertNotNull(list);
        // The first news row: the first row that shows an article's title.
        View row = null;
        String title = null;
        // Stops at the first row showing any known title; the inner row == null check keeps that
        // row's first matching text.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            for (String text : AppStart.texts(list.getChildAt(i))) {
                if (row == null && ids.containsKey(text)) {
                    row = list.getChildAt(i);
                    title = text;
                }
            }
        }
        assertNotNull(row);
        String shown = title;
        // The id is bracketed by "&" so that, for fileID 12, "&aid=12&" does not match a URL
        // carrying "&aid=123&".
        String aid = "&aid=" + ids.get(shown) + "&";
        // Drops the intents recorded while home started, so the next read returns the one this tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertNotNull(article);
        assertEquals("com.evmeto.news.newsdetail.NewsDetailService$NewsDetailActivity", article.getComponent().getClassName());

        Activity detail = AppStart.start(article);
        // The article shows in the app's HTML template (a platform WebView): the page loaded is the template for
        // this article, and the article script beside it, which the template reads, holds the article.
        WebView web = AppStart.webView(detail.getWindow().getDecorView());
        assertNotNull(web);
        // String.valueOf turns a not-yet-loaded null URL into "null" rather than throwing; the
        // lambda yields null until the loaded URL carries this article's aid.
        String url = AppStart.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(aid) ? shadowOf(web).getLastLoadedUrl() : null);
        // On failure the message shows the URL the WebView actually loaded last.
        assertNotNull(shadowOf(web).getLastLoadedUrl(), url);
        assertTrue(url, url.startsWith("file:") && url.contains("/news_detail.html?"));
        // Uri.getPath drops the query, so the script is looked up in the template file's own
        // directory.
        File script = new File(new File(Uri.parse(url).getPath()).getParentFile(), "article.js");
        String js = new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
        assertTrue(js, js.startsWith("var gArticleJson =") && js.contains(shown));
    }

    @Test
    public void theArticlePageGetsTheReaderAndAPageOnAnotherHostDoesNot() throws Exception {
        AppStart.logIn("13800000001", "123456");
        AppStart.startHome();
        Activity column = ColumnScreen.open(server, "2");
        // ColumnScreen.tap returns null while the row is not yet in the list, so the wait repeats
        // the search.
        Activity detail = AppStart.start(AppStart.waitFor(() -> ColumnScreen.tap(column, "老旧小区加装电梯进展顺利")));
        WebView web = AppStart.webView(detail.getWindow().getDecorView());
        String template = AppStart.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("file:") ? shadowOf(web).getLastLoadedUrl() : null);
        assertNotNull(shadowOf(web).getLastLoadedUrl(), template);
        // The same reader request on a foreign host must yield a script without postUserInfo.
        assertFalse(AppStart.pageAsksForReader(web, "https://elsewhere.example/page.html").contains("postUserInfo"));
        String js = AppStart.pageAsksForReader(web, template);
        // For the template page, the script must call postUserInfo with the reader as escaped
        // JSON, starting with uid 1001.
        assertTrue(js, js.startsWith("javascript: postUserInfo(\"{\\\"uid\\\":1001,"));
    }

    /**
     * Depth-first search for the first visible ListView that has rows; invisible subtrees are
     * skipped, and it returns null if nothing matches.
     */
    private static ListView firstListView(View view) {
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = firstListView(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
