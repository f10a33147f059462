/*
 * Checks the video column in two ways against the stub server. The first test reads
 * stubs/server/data.json to find the video column's article titles, taps the 视频 tab and waits for
 * a visible RecyclerView holding all of them. The second test sets a white header color, opens the
 * video column's own screen the way ActivityUtils does, draws its back button into a bitmap with
 * native graphics, and requires at least one pixel that is not fully transparent.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /**
     * Started once for the class and stopped after the last test.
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

    @Test
    public void theVideoTabListsTheColumnsVideos() throws Exception {
        // Read straight from the stub data file, so the expected titles are the ones the server
        // returns.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        String videoColumn = null;
        for (JsonElement column : data.getAsJsonArray("columns")) {
            // If more than one column has this style, the last one in the file is used.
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
        // At least two videos are needed so the list check covers more than a single row.
        assertTrue(videos.size() > 1);

        Activity home = AppStart.startHome();
        View tab = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "视频");
        assertNotNull(AppStart.tabs(home).toString(), tab);
        tab.performClick();
        // Returns the list's texts once a visible list shows the first video and holds every
        // title, and null until then.
        List<String> shown = AppStart.waitFor(() -> {
            RecyclerView list = recyclerShowing(home.getWindow().getDecorView(), videos.get(0));
            return list != null && AppStart.texts(list).containsAll(videos) ? AppStart.texts(list) : null;
        });
        // On failure the message dumps every text on the screen.
        assertNotNull(AppStart.texts(home.getWindow().getDecorView()).toString(), shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVideoColumnsOwnScreenShowsItsBackButtonUnderAWhiteHeader() throws Exception {
        AppStart.startHome();
        // Set after the home screen starts and before the video screen opens, so the new screen
        // reads the white header setting.
        ReaderApplication.getInstace().configBean.TopOldSetting.toolsbar_header_theme_color = "#FFFFFF";
        // as ActivityUtils opens a "视频" column
        NewColumn column = AppStart.column("视频");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoListFragmentActivity.class);
        open.putExtra("column", Column.NewColumn2ColumnBean(column));
        open.putExtra("columnName", column.columnName);
        View back = AppStart.start(open).findViewById(R.id.img_left_navagation_back);
        Bitmap drawn = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        back.draw(new Canvas(drawn));
        // Counts pixels whose alpha is above zero; a count of 0 means nothing visible was drawn
        // for the back button.
        int shown = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                shown += Color.alpha(drawn.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        assertTrue(shown > 0);
    }

    /** The visible list that shows the text. */
    private static RecyclerView recyclerShowing(View view, String text) {
        // Skips any subtree that is not VISIBLE, so a list in a hidden tab never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A RecyclerView whose texts lack the title is not returned, but its children are still
        // searched.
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
