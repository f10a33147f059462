package com.evmeto.news;

import android.app.Activity;

import com.evmeto.news.home.ui.HomeActivityNew;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: from the launcher, through the privacy notice, to the home screen with the server's columns and news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homeListsTheServersColumnsAndTheFirstColumnsNews() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        List<String> columns = new ArrayList<>();
        List<String> firstColumnTitles = new ArrayList<>();
        String firstColumn = null;
        for (JsonElement column : data.getAsJsonArray("columns")) {
            JsonObject c = column.getAsJsonObject();
            if (c.get("parentID").getAsInt() == 0) {
                columns.add(c.get("columnName").getAsString());
                firstColumn = firstColumn == null ? c.get("columnID").getAsString() : firstColumn;
            }
        }
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("columnID").getAsString().equals(firstColumn)) {
                firstColumnTitles.add(article.getAsJsonObject().get("title").getAsString());
            }
        }

        Activity home = AppStart.startHome();

        assertTrue(home instanceof HomeActivityNew);
        assertEquals(columns, AppStart.tabs(home));
        List<String> titles = AppStart.titles(home);
        assertTrue("news shown: " + titles, titles.containsAll(firstColumnTitles));
    }
}
