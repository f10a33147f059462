package com.evmeto.news.home.ui.newsFragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Browsing the video column: its home tab lists the server's video articles (NewsColumnRvListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoColumnTest {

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
    public void theVideoTabListsTheColumnsVideos() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        String videoColumn = null;
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if ("视频".equals(column.getAsJsonObject().get("columnStyle").getAsString())) {
                videoColumn = column.getAsJsonObject().get("columnID").getAsString();
            }
        }
        List<String> videos = new ArrayList<>();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("columnID").getAsString().equals(videoColumn)) {
                videos.add(article.getAsJsonObject().get("title").getAsString());
            }
        }
        assertTrue(videos.size() > 1);

        Activity home = AppStart.startHome();
        View tab = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "视频");
        assertNotNull(AppStart.tabs(home).toString(), tab);
        tab.performClick();
        List<String> shown = AppStart.waitFor(() -> {
            RecyclerView list = recyclerShowing(home.getWindow().getDecorView(), videos.get(0));
            return list != null && AppStart.texts(list).containsAll(videos) ? AppStart.texts(list) : null;
        });
        assertNotNull(AppStart.texts(home.getWindow().getDecorView()).toString(), shown);
    }

    /** The visible list that shows the text. */
    private static RecyclerView recyclerShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView && AppStart.texts(view).contains(text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = recyclerShowing(((ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
