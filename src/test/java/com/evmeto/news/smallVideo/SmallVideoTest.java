/*
 * Reads the stub server's data.json to find the short videos (articleType 21), registers each of
 * their files with Robolectric's ShadowMediaPlayer, and records every MediaPlayer the app creates.
 * The test taps the 小视频 tab on the home screen and waits for all the short-video titles. It taps
 * the first one, starts the SmallVideoListPlayerActivity it requests, and looks for a created
 * player whose data source is the first video's file. The titles, the first URL and the create
 * listener are set up before the home screen starts, so no player is created unseen.
 */
package com.evmeto.news.smallVideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short videos: the home screen's "小视频" tab shows the column's short videos; the first, tapped, plays its file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmallVideoTest {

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
    public void theTabShowsTheShortVideosAndTheFirstPlaysItsFile() throws Exception {
        // The expected titles and files are taken from the data file rather than written here, so
        // they stay in step with it.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        List<String> titles = new ArrayList<>();
        String url = null;
        for (JsonElement a : data.getAsJsonArray("articles")) {
            JsonObject article = a.getAsJsonObject();
            if ("21".equals(article.get("articleType").getAsString())) {
                titles.add(article.get("title").getAsString());
                // The stored URL holds an {origin} placeholder, replaced by the running server's
                // origin so the file resolves against the stub server.
                String file = article.get("videoUrl").getAsString().replace("{origin}", server.origin());
                // Keeps the first short video's URL in file order; later matches leave it
                // unchanged.
                url = url == null ? file : url;
                // the platform player knows the file (Robolectric plays no media by itself)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(15000, 0));
            }
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the app creates is recorded, whichever screen creates it, so the one
        // playing the file can be searched for afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // The tab is found by its text inside the bottom navigation; AppStart.tabs only builds the
        // failure message when it is missing.
        View tab = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "小视频");
        assertNotNull(AppStart.tabs(home).toString(), tab);
        // The text view may not be clickable itself, so the click goes to its nearest clickable
        // ancestor, where the tab's listener sits.
        clickable(tab).performClick();
        // Returns the first title's view only once every short-video title is on screen; null
        // keeps the wait going.
        View first = AppStart.waitFor(() -> AppStart.texts(home.getWindow().getDecorView()).containsAll(titles)
                ? AppStart.textView(home.getWindow().getDecorView(), titles.get(0)) : null);
        assertNotNull(AppStart.texts(home.getWindow().getDecorView()).toString(), first);

        // Cleared so the intent read after the tap is the one the tap starts.
        shadowOf(app).clearNextStartedActivities();
        clickable(first).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SmallVideoListPlayerActivity.class.getName(), open.getComponent().getClassName());
        Activity player = AppStart.start(open);
        assertTrue(AppStart.texts(player.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.texts(player.getWindow().getDecorView()).contains(titles.get(0))));
        // A copy is needed because url is reassigned in the loop and so cannot be captured by the
        // lambda.
        String firstUrl = url;
        MediaPlayer playing = AppStart.waitFor(() -> {
            for (MediaPlayer p : players) {
                // Both sides are DataSource values built from the same URL string, the same form
                // addMediaInfo was keyed with.
                if (DataSource.toDataSource(firstUrl).equals(shadowOf(p).getDataSource())) {
                    return p;
                }
            }
            return null;
        });
        assertNotNull(players.toString(), playing);
    }

    /**
     * Walks up the parents until it reaches a clickable view or a parent that is not a View; in
     * the latter case the topmost view is returned.
     */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
