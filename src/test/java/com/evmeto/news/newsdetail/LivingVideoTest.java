/*
 * Two tests open the live screen for article 10008 the way a list row does, through
 * ActivityUtils.dealLive. Each taps the screen's video tile and starts the full-screen player from
 * the intent the tap produced. ShadowMediaPlayer gets media info for the video URL and a create
 * listener that records every MediaPlayer, so each test can find the player that is playing. The
 * first test confirms 继续播放 before playback starts. The second makes Wi-Fi the active network and
 * expects playback without that prompt. It then broadcasts a drop and a switch to mobile data, and
 * expects the prompt back and playback stopped.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.google.gson.JsonElement;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A live item's video, tapped, plays full screen (VideoBraviZoViewActivity) once the user goes on (继续播放). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LivingVideoTest {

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
    public void aLiveItemsVideoPlaysFullScreen() throws Exception {
        String video = server.origin() + "/media/video3.mp4";
        // ShadowMediaPlayer needs info registered for a data source before a player can use it;
        // 60000 is the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created from here on is collected, which is how the test reaches the app's
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HashMap<String, String> row = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : ColumnScreen.article("fileID", "10008").entrySet()) {
            // Every field is turned into a string, as a list row holds it, and {origin} is
            // replaced so media URLs point at the running server.
            row.put(field.getKey(), field.getValue().getAsString().replace("{origin}", server.origin()));
        }
        Application app = RuntimeEnvironment.getApplication();
        // dealLive is given a bare activity; the live screen it starts is taken from the
        // application's queue of started activities.
        ActivityUtils.dealLive(Robolectric.buildActivity(Activity.class).setup().get(), row, null);
        Activity live = AppStart.start(shadowOf(app).getNextStartedActivity());
        View tile = AppStart.waitFor(() -> AppStart.shown(live.getWindow().getDecorView(), R.id.living_list_item_video));
        assertNotNull(tile);
        tile.performClick();
        // The tile's tap starts the player, and getNextStartedActivity returns that intent so its
        // target can be checked.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoBraviZoViewActivity.class.getName(), open.getComponent().getClassName());
        Activity full = AppStart.start(open);
        // on a mobile network the player asks first: 继续播放
        AppStart.waitFor(() -> AppStart.textView(full.getWindow().getDecorView(), "继续播放")).performClick();
        MediaPlayer playing = AppStart.waitFor(() -> {
            for (MediaPlayer p : players) {
                // A player counts only if its data source is this video and it is playing; other
                // players created on the way are skipped.
                if (DataSource.toDataSource(video).equals(shadowOf(p).getDataSource()) && p.isPlaying()) {
                    return p;
                }
            }
            return null;
        });
        assertNotNull(players.toString(), playing);
    }

    @Test
    public void aVideoOnWifiAsksFirstWhenMobileDataTakesOverAfterADrop() throws Exception {
        String video = server.origin() + "/media/video3.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active network before any screen opens, so the player sees it from the
        // start.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HashMap<String, String> row = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : ColumnScreen.article("fileID", "10008").entrySet()) {
            row.put(field.getKey(), field.getValue().getAsString().replace("{origin}", server.origin()));
        }
        ActivityUtils.dealLive(Robolectric.buildActivity(Activity.class).setup().get(), row, null);
        Activity live = AppStart.start(shadowOf(app).getNextStartedActivity());
        AppStart.waitFor(() -> AppStart.shown(live.getWindow().getDecorView(), R.id.living_list_item_video)).performClick();
        Activity full = AppStart.start(shadowOf(app).getNextStartedActivity());
        // on Wi-Fi it plays without asking
        MediaPlayer playing = AppStart.waitFor(() -> players.stream().filter(MediaPlayer::isPlaying).findFirst().orElse(null));
        assertNotNull(playing);
        // Wi-Fi drops, then mobile data connects
        shadowOf(network).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the drop be handled before the mobile connection is announced.
        AppStart.waitFor(() -> true);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(AppStart.waitFor(() -> AppStart.textView(full.getWindow().getDecorView(), "继续播放")));
        // The player that was playing on Wi-Fi must have stopped once the prompt is back.
        assertFalse(playing.isPlaying());
    }
}
