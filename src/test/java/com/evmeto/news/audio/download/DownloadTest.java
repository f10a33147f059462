/*
 * Robolectric test of the audio download flow against a shared stub server, with the device set to
 * a connected Wi-Fi network. It opens the home screen, goes to the "音频" tab and opens the first
 * album listed in ColumnScreen.data(). It presses the album's download button, selects an episode
 * in the queue screen and queues it, then opens the downloads screen through "管理". It waits for
 * the episode to show as fully stored and checks the file's length on disk. Last, it taps the
 * episode and checks that a MediaPlayer is created with that stored file as its source.
 */
package com.evmeto.news.audio.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.R;
import com.evmeto.news.common.FileUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's download button lists its episodes; one queued for download is fetched, shows under 我的下载 and plays from the stored file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {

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
    public void aQueuedEpisodeDownloadsAndPlaysFromMyDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected Wi-Fi network before any screen starts, so any
        // code that asks ConnectivityManager sees one.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The first album in the screen data; its columnName is the text tapped below to open it.
        JsonObject album = ColumnScreen.data().getAsJsonArray("audioAlbums").get(0).getAsJsonObject();
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "音频");
        Activity content = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), album.get("columnName").getAsString()));
        // More than 8 texts on screen is taken as the sign that the album's content has loaded.
        AppStart.waitFor(() -> AppStart.texts(content.getWindow().getDecorView()).size() > 8);
        shadowOf(app).clearNextStartedActivities();
        content.findViewById(R.id.download_btn).performClick();
        // The download button's started intent is taken from the shadow application and opened as
        // the queue screen.
        Activity queue = AppStart.start(shadowOf(app).getNextStartedActivity());
        View row = AppStart.waitFor(() -> AppStart.rowShowing(queue.getWindow().getDecorView(), "早间新闻 12月10日"));
        assertNotNull(AppStart.texts(queue.getWindow().getDecorView()).toString(), row);
        // The row is selected first, then "下载" queues it.
        row.performClick();
        AppStart.tap(queue.getWindow().getDecorView(), "下载");

        Activity downloads = AppStart.start(AppStart.tap(queue.getWindow().getDecorView(), "管理"));
        assertEquals(DownloadActivity.class, downloads.getClass());
        View decor = downloads.getWindow().getDecorView();
        // the server's file, stored whole: the episode shows under 我的下载 with its size
        View done = AppStart.waitFor(() -> {
            View listed = AppStart.rowShowing(decor, "早间新闻 12月10日");
            // A row matches only once it shows "19.5KB", the whole file's size: 19968 bytes / 1024
            // = 19.5.
            return listed != null && AppStart.texts(listed).contains("19.5KB") ? listed : null;
        });
        assertNotNull(AppStart.texts(decor).toString(), done);
        // The pager must take more than half the window's height, so the list is laid out and not
        // collapsed.
        assertTrue(downloads.findViewById(R.id.viewpager).getHeight() > decor.getHeight() / 2);

        // and plays from the stored file
        // in the episode's own folder, named by its fileID, so episodes sharing a title keep their own files
        String file = FileUtils.media_downloads + "/94101/早间新闻 12月10日.mp3";
        assertEquals(19968, new File(file).length());
        // Robolectric's media player shadow needs info registered for a data source before that
        // source is used; here the duration is 5000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created after this point is recorded, so the one that plays can be
        // found by its source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppStart.start(AppStart.tap(done, "早间新闻 12月10日"));
        // The test passes once any recorded player's data source equals the stored file.
        assertNotNull(players.toString(), AppStart.waitFor(() -> players.stream()
                .filter(p -> DataSource.toDataSource(file).equals(shadowOf(p).getDataSource())).findFirst().orElse(null)));
    }
}
