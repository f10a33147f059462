/*
 * Plays audio through the app's screens against the stub server, with the platform media player
 * and the network faked through Robolectric shadows. The first test reads the stub's data.json to
 * pick an album and its last two episodes, and registers fake media for their files. It then walks
 * from column to album to episode to the player screen, checking the played file, the shown
 * duration, previous and next, and the plays the server recorded. The second test logs in, opens
 * the player for a fixed episode and taps collect twice. Both tests set Wi-Fi as the active
 * network before starting the home screen.
 */
package com.evmeto.news.audio.ui;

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
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing audio: an album's episode, tapped, opens the player screen with its title and plays that episode's file;
 * previous and next play the episode beside it, showing its title and duration, and the server keeps each play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioPlayTest {

    /**
     * Started before the first test and stopped after the last, so both tests read the same stub
     * data.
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

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind). */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class, MemberCenterService.class);
    }

    @Test
    public void anEpisodeOpensThePlayerWithItsTitleAndPlaysItsFile() throws Exception {
        // The expected titles, files and ids come from the same data.json the stub server serves,
        // so the test follows the data and not fixed strings. The path is resolved against the
        // test run's working directory.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // The first entry of audioAlbums is the album under test, and its columnID links it to its
        // episodes in audios.
        JsonObject album = data.getAsJsonArray("audioAlbums").get(0).getAsJsonObject();
        JsonObject episode = null;
        JsonObject before = null;
        // Walks every audio and keeps the last two that belong to this album. After the loop,
        // episode is the last match and before is the one just before it; for example, matches A,
        // B, C leave episode = C and before = B. Fewer than two matches leaves before null, which
        // fails the test below.
        for (JsonElement audio : data.getAsJsonArray("audios")) {
            if (audio.getAsJsonObject().get("columnID").getAsString().equals(album.get("columnID").getAsString())) {
                before = episode;
                episode = audio.getAsJsonObject();
            }
        }
        String title = episode.get("title").getAsString();
        // audioUrl holds an {origin} placeholder, which is replaced by the stub server's origin so
        // the URL equals the one the app hands to the player.
        String url = episode.get("audioUrl").getAsString().replace("{origin}", server.origin());
        // the platform player knows the episode's file (Robolectric plays no media by itself)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        String beforeUrl = before.get("audioUrl").getAsString().replace("{origin}", server.origin());
        // The two files get different durations, 60000 ms and 90000 ms. The player's total time
        // then shows which one is loaded: 01:00 for the first and 01:30 for the second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beforeUrl), new ShadowMediaPlayer.MediaInfo(90000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created from here on is collected, so the test can find the one whose
        // data source is the episode's file.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Application app = RuntimeEnvironment.getApplication();
        // on Wi-Fi (on mobile data the player first asks before it streams)
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = AppStart.startHome();
        // Clears the intents recorded during home start-up, so the next recorded intent is the
        // audio column's.
        shadowOf(app).clearNextStartedActivities();
        // the album, as the audio column lists it
        ActivityUtils.AudioListActivity(home, album.get("parentID").getAsString(), "音频");
        Activity list = AppStart.start(shadowOf(app).getNextStartedActivity());
        View albumRow = AppStart.waitFor(() -> AudioListTest.rowWith(list.getWindow().getDecorView(), album.get("columnName").getAsString()));
        assertNotNull(AppStart.texts(list.getWindow().getDecorView()).toString(), albumRow);
        albumRow.performClick();
        Activity content = AppStart.start(shadowOf(app).getNextStartedActivity());
        View row = AppStart.waitFor(() -> AudioListTest.rowWith(content.getWindow().getDecorView(), title));
        assertNotNull(AppStart.texts(content.getWindow().getDecorView()).toString(), row);

        // The tapped episode must open the player screen, and the episode's title then has to show
        // there.
        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(AudioDialogActivity.class.getName(), open.getComponent().getClassName());
        Activity player = AppStart.start(open);
        assertTrue(AppStart.texts(player.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.texts(player.getWindow().getDecorView()).contains(title)));
        // Scans the created players for one whose data source equals the episode's URL; a player
        // on any other file does not count.
        MediaPlayer playing = AppStart.waitFor(() -> {
            for (MediaPlayer p : players) {
                if (DataSource.toDataSource(url).equals(shadowOf(p).getDataSource())) {
                    return p;
                }
            }
            return null;
        });
        assertNotNull(players.toString(), playing);
        TextView total = player.findViewById(R.id.total_time);
        // Total time must read 01:00, which matches the 60000 ms registered for this file, so the
        // player prepared the right episode.
        assertTrue(total.getText().toString(), AppStart.waitFor(() -> "01:00".equals(total.getText().toString())));

        // previous: the episode listed before it; next: back to this one
        String beforeTitle = before.get("title").getAsString();
        // AppStart.nextTap is called before every player button tap in these tests, but not before
        // the list taps.
        AppStart.nextTap();
        // last_check_btn moves to the previous episode, so the screen must show the before
        // episode's title and 01:30, its 90000 ms duration.
        player.findViewById(R.id.last_check_btn).performClick();
        assertTrue(AppStart.texts(player.getWindow().getDecorView()).toString(), AppStart.waitFor(() ->
                AppStart.texts(player.getWindow().getDecorView()).contains(beforeTitle) && "01:30".equals(total.getText().toString())));
        AppStart.nextTap();
        // next_check_btn moves forward again, back to the first episode's title and 01:00.
        player.findViewById(R.id.next_check_btn).performClick();
        assertTrue(AppStart.texts(player.getWindow().getDecorView()).toString(), AppStart.waitFor(() ->
                AppStart.texts(player.getWindow().getDecorView()).contains(title) && "01:00".equals(total.getText().toString())));
        // The stub server's audioPlays records hold each play the app reported. Both episodes'
        // fileID values must appear as an aid, so each episode reached through previous and next
        // sent its own play.
        String plays = server.records("audioPlays");
        assertTrue(plays, plays.contains("\"aid\":\"" + before.get("fileID").getAsString() + "\"")
                && plays.contains("\"aid\":\"" + episode.get("fileID").getAsString() + "\""));
    }

    @Test
    public void aCollectedEpisodeTappedAgainIsNoLongerCollected() throws Exception {
        // Logs in before anything starts, so every screen opened afterwards runs for that reader.
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The fixed path is the file the 早间新闻 12月11日 episode, opened below, is expected to play,
        // and it is registered at 60000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.origin() + "/media/audio2.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity home = AppStart.startHome();
        shadowOf(app).clearNextStartedActivities();
        ActivityUtils.AudioListActivity(home, "12", "音频");
        Activity list = AppStart.start(shadowOf(app).getNextStartedActivity());
        // Unlike the first test, these waits are not asserted: a row that never appears makes
        // performClick throw on null.
        AppStart.waitFor(() -> AudioListTest.rowWith(list.getWindow().getDecorView(), "早间新闻")).performClick();
        Activity content = AppStart.start(shadowOf(app).getNextStartedActivity());
        AppStart.waitFor(() -> AudioListTest.rowWith(content.getWindow().getDecorView(), "早间新闻 12月11日")).performClick();
        Activity player = AppStart.start(shadowOf(app).getNextStartedActivity());
        AppStart.waitFor(() -> AppStart.texts(player.getWindow().getDecorView()).contains("早间新闻 12月11日"));

        AppStart.nextTap();
        // The first tap on collect must end in the collect_success toast; the wait lets the
        // server's answer arrive before the toast is checked.
        player.findViewById(R.id.audio_collect_btn).performClick();
        AppStart.waitFor(() -> app.getString(R.string.collect_success).equals(AppStart.latestToast()));
        assertEquals(app.getString(R.string.collect_success), AppStart.latestToast());
        AppStart.nextTap();
        // The second tap on the same button must end in the collect_cancle toast, the resource
        // name as it stands.
        player.findViewById(R.id.audio_collect_btn).performClick();
        // the second tap takes the episode out of the reader's collection
        AppStart.waitFor(() -> app.getString(R.string.collect_cancle).equals(AppStart.latestToast()));
        assertEquals(app.getString(R.string.collect_cancle), AppStart.latestToast());
    }
}
