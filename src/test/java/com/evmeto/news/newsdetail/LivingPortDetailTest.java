/*
 * Finds the article whose liveMode is 1 in the stub data and collects the content of every live
 * entry whose aid matches its fileID, requiring more than one. Tapping that article in its column
 * must target LivingPortDetailActivity. The activity is then built from that intent through an
 * ActivityController, and the test waits until its window shows the title and every feed text. The
 * controller is taken through pause, stop and destroy in a finally block, so the screen ends even
 * when a check fails.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Watching a portrait live: the news list's portrait live row (liveMode 1) opens the portrait screen with the live's title and text feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LivingPortDetailTest {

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
    public void thePortraitLiveShowsItsTitleAndTextFeed() throws Exception {
        // When several articles have liveMode 1 the loop keeps the last one; when none has, live
        // stays null and the next loop throws a NullPointerException.
        JsonObject live = null;
        for (JsonElement article : ColumnScreen.data().getAsJsonArray("articles")) {
            // has is checked first because not every article carries liveMode.
            if (article.getAsJsonObject().has("liveMode") && "1".equals(article.getAsJsonObject().get("liveMode").getAsString())) {
                live = article.getAsJsonObject();
            }
        }
        List<String> feed = new ArrayList<>();
        for (JsonElement item : ColumnScreen.data().getAsJsonArray("lives")) {
            if (item.getAsJsonObject().get("aid").getAsString().equals(live.get("fileID").getAsString())) {
                feed.add(item.getAsJsonObject().get("content").getAsString());
            }
        }
        // More than one entry is required, so the check covers a feed and not a single item.
        assertTrue(feed.size() > 1);

        String title = live.get("title").getAsString();
        Activity column = ColumnScreen.open(server, live.get("columnID").getAsString());
        Intent open = ColumnScreen.tap(column, title);
        assertNotNull(open);
        assertEquals(LivingPortDetailActivity.class.getName(), open.getComponent().getClassName());
        // Built through a controller instead of AppStart.start, so the test holds the lifecycle
        // and can end it in the finally block.
        ActivityController<LivingPortDetailActivity> screen = Robolectric.buildActivity(LivingPortDetailActivity.class, open).setup().visible();
        try {
            List<String> shown = AppStart.waitFor(() -> {
                List<String> texts = AppStart.texts(screen.get().getWindow().getDecorView());
                // The lambda returns null until the title and the whole feed are on screen, which
                // keeps the wait going.
                return texts.containsAll(feed) && texts.contains(title) ? texts : null;
            });
            assertNotNull(AppStart.texts(screen.get().getWindow().getDecorView()).toString(), shown);
        } finally {
            // its presenter polls the server every 3 s until the screen goes
            screen.pause().stop().destroy();
        }
    }
}
