/*
 * Checks that tapping a topic article (articleType 3) in its column's list starts
 * NewsSpecialActivity. It also checks that the opened screen shows every column whose parentID
 * equals the topic's linkID, along with the titles of that column's articles. The expected texts
 * come from ColumnScreen.data() rather than fixed strings. A stub server is shared by the class,
 * started once before the tests and stopped after them.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.core.network.service.BaseService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A special topic (专题) tapped in a news list opens with its sub-columns and their articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsSpecialTest {

    /**
     * Shared by every test in the class; set in startServer and stopped in stopServer.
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
        // Annotated both @Before and @After, so the BaseService singletons are reset on either
        // side of each test.
        Fresh.singletons(BaseService.class);
    }

    @Test
    public void topicShowsItsSubColumnsAndTheirArticles() throws Exception {
        JsonObject data = ColumnScreen.data();
        // The topic (articleType 3) in its column's list, tapped.
        JsonObject article = ColumnScreen.article("articleType", "3");
        // Sub-columns are recognised by a parentID equal to this value, not by the topic's own
        // columnID.
        String linkID = article.get("linkID").getAsString();
        Activity column = ColumnScreen.open(server, article.get("columnID").getAsString());
        Intent intent = ColumnScreen.tap(column, article.get("title").getAsString());
        assertNotNull(intent);
        // Without this check, AppStart.start below could pass while exercising a different screen.
        assertEquals(NewsSpecialActivity.class.getName(), intent.getComponent().getClassName());

        Activity topic = AppStart.start(intent);
        View decor = topic.getWindow().getDecorView();
        // Its sub-columns (columns whose parent is the topic's column) and each one's articles.
        List<String> wanted = new ArrayList<>();
        // Collects each matching sub-column's name followed by its articles' titles; sub-columns A
        // and B with two articles each give [A, a1, a2, B, b1, b2].
        for (JsonElement c : data.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("parentID").getAsString().equals(linkID)) {
                String sub = c.getAsJsonObject().get("columnID").getAsString();
                wanted.add(c.getAsJsonObject().get("columnName").getAsString());
                for (JsonElement a : data.getAsJsonArray("articles")) {
                    if (a.getAsJsonObject().get("columnID").getAsString().equals(sub)) {
                        wanted.add(a.getAsJsonObject().get("title").getAsString());
                    }
                }
            }
        }
        // An empty or tiny list would make containsAll pass vacuously, so the stub data must yield
        // at least a few names and titles.
        assertTrue(wanted.toString(), wanted.size() >= 4);
        AppStart.waitFor(() -> AppStart.texts(decor).containsAll(wanted));
        // Asserted again after waitFor so a failure message lists the texts actually on screen.
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(wanted));
    }
}
