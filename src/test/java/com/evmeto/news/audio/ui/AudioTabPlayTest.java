/*
 * Plays an episode reached from the home screen's 音频 tab instead of the column screen, and checks
 * that the player posts a notification naming it. Fake media and Wi-Fi are set up as in the other
 * audio tests. The stub server is shared by the class and stopped after it. No singletons are
 * reset here, and the class holds a single test.
 */
package com.evmeto.news.audio.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.evmeto.news.AppStart;
import com.evmeto.news.home.ui.HomeActivityNew;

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

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's 音频 tab: an album's episode, tapped, plays its file and shows the player's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioTabPlayTest {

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
    public void anEpisodeUnderTheAudioTabPlaysAndShowsItsNotification() {
        String title = "早间新闻 12月11日";
        // The file of 早间新闻 12月11日 on the stub server. The same DataSource is both registered at
        // 60000 ms and compared with each created player.
        DataSource file = DataSource.toDataSource(server.origin() + "/media/audio2.mp3");
        // the platform player knows the episode's file (Robolectric plays no media by itself)
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        // on Wi-Fi (on mobile data the player first asks before it streams)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivityNew home = (HomeActivityNew) AppStart.startHome();
        // The tab button is picked by the position of 音频 among the tab titles, so the tap still
        // lands on the audio tab if the bottom bar is reordered.
        home.llHomeBottomNavigationBottom.getChildAt(AppStart.tabs(home).indexOf("音频")).performClick();
        // The album row is searched inside the home window itself, because the tab shows its list
        // within the home activity. The tapped album then opens as its own activity.
        AppStart.waitFor(() -> AppStart.rowShowing(home.getWindow().getDecorView(), "早间新闻")).performClick();
        Activity album = AppStart.start(shadowOf(app).getNextStartedActivity());
        AppStart.waitFor(() -> AppStart.rowShowing(album.getWindow().getDecorView(), title)).performClick();
        // The player activity is started but not kept, since the checks below look only at the
        // created players and the posted notification.
        AppStart.start(shadowOf(app).getNextStartedActivity());

        // Passes once a created player has the episode's file as its data source.
        assertNotNull(players.toString(), AppStart.waitFor(() -> players.stream().filter(p -> file.equals(shadowOf(p).getDataSource())).findFirst().orElse(null)));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification as the player's.
        Notification shown = AppStart.waitFor(() -> shadowOf(notifications).getAllNotifications().stream().findFirst().orElse(null));
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so their texts
        // can be read, and the episode's title must be among them.
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertTrue(AppStart.texts(view).toString(), AppStart.texts(view).contains(title));
    }
}
