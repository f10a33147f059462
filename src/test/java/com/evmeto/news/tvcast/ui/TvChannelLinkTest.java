/*
 * Checks that a zwbdapp channel link started at the splash screen ends on TvCastDetailsActivity,
 * playing the channel's live stream and titled with the channel name. A stub NewsServer is started
 * once for the class, and it serves the streams. Singleton services are reset around each test.
 * The one test collects every MediaPlayer that gets created, then runs opensAndPlays for TV and
 * then for radio; only the first call answers the mobile-network prompt.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.welcome.ui.SplashActivity;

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
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A channel link (zwbdapp://…?ty=40 for TV, ty=50 for radio, id = the channel) opens the channel's page, which plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TvChannelLinkTest {

    /**
     * Shared by every test of the class: it is created in startServer and stopped in stopServer,
     * and opensAndPlays builds stream URLs from its origin.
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

    /**
     * Carrying both annotations, the reset runs before and after each test, so no service state
     * leaks in or out.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void tvAndRadioLinksOpenTheChannelAndPlayIt() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // From here on, each MediaPlayer any screen creates lands in players, so the search later
        // can find the one playing the stream without knowing which view owns it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        // Order matters: only this first call passes firstPlay true, so the continue prompt is
        // answered on the TV page alone.
        opensAndPlays(app, players, "40", 131, "新闻综合频道", "tv1", true);
        opensAndPlays(app, players, "50", 132, "交通广播", "fm1", false);
    }

    private static void opensAndPlays(Application app, List<MediaPlayer> players, String ty, int id, String name, String stream, boolean firstPlay) throws Exception {
        // For example, the TV call gives origin + "/media/tv1.m3u8".
        String live = server.origin() + "/media/" + stream + ".m3u8";
        // Registers the URL with the shadow player as 600000 ms (ten minutes) long, with a
        // preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Clearing first makes the next getNextStartedActivity return an intent caused by this
        // link rather than a leftover from startHome or the previous call.
        shadowOf(app).clearNextStartedActivities();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zwbdapp://app?ty=" + ty + "&id=" + id + "&ti=" + Uri.encode(name)));
        link.setClass(app, SplashActivity.class);
        AppStart.start(link);
        Intent open = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        // the splash hands the link on to the home screen, which routes it
        while (open != null && !open.getComponent().getClassName().equals(TvCastDetailsActivity.class.getName())) {
            AppStart.start(open);
            open = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        }
        assertNotNull(open);
        Activity page = AppStart.start(open);
        if (firstPlay) {
            // on a mobile network the player asks once: 继续播放
            AppStart.waitFor(() -> AppStart.textView(page.getWindow().getDecorView(), "继续播放")).performClick();
        }
        // The lambda returns null until some collected player has this live URL as its data source
        // and is playing.
        MediaPlayer playing = AppStart.waitFor(() -> {
            for (MediaPlayer p : players) {
                if (DataSource.toDataSource(live).equals(shadowOf(p).getDataSource()) && p.isPlaying()) {
                    return p;
                }
            }
            return null;
        });
        // On failure, the message lists every player that was created.
        assertNotNull(players.toString(), playing);
        // The title must equal the ti name passed in the link.
        assertEquals(name, ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
