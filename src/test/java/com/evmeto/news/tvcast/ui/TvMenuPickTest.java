/*
 * Exercises the TV menu (TvMeunDialogActivity) reached from the live tab's banner: picking a past
 * programme must finish the menu and leave the banner playing that programme's replay stream. The
 * first test walks the whole UI from the home screen and tracks created MediaPlayers. The second
 * test starts the menu on its own. It listens on EventBus's default bus for
 * ChangeTvCastPlayAddressMessageEvent, to check which date a pick carries while another day is
 * loading. A stub NewsServer shared by the class serves lists and media, and singleton services
 * are reset around each test.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.welcome.model.WelcomeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV banner (直播 → 电视直播): a programme of yesterday picked in its menu (回看) plays on the banner once the menu closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TvMenuPickTest {

    /**
     * Shared by both tests: it is started once in startServer and stopped once in stopServer.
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
     * Runs both before and after each test, so neither test inherits service state from the other.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void aProgrammePickedInTheMenuPlays() throws Exception {
        String live = server.origin() + "/media/tv2.m3u8";
        String replay = server.origin() + "/media/p4.mp4";
        // The live and replay URLs are both registered as ten-minute media with no preparation
        // delay, so a shadow player can take either.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replay), new ShadowMediaPlayer.MediaInfo(600000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created during the test is collected, so the banner's player can be found
        // by its data source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // Taps the 直播 entry of the bottom navigation.
        AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "直播").performClick();
        // The menu button of the banner, once it is shown.
        View menu = AppStart.waitFor(() -> AppStart.shown(home.getWindow().getDecorView(), R.id.right_menu_tv));
        assertNotNull(menu);
        // on a mobile network the player asks first: 继续播放
        AppStart.waitFor(() -> AppStart.textView(home.getWindow().getDecorView(), "继续播放")).performClick();
        // Cleared so that the next started activity read below is the menu's.
        shadowOf(app).clearNextStartedActivities();
        AppStart.nextTap();
        menu.performClick();
        // This is read without waiting, so the menu must be launched within the click itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TvMeunDialogActivity.class.getName(), open.getComponent().getClassName());
        // the menu opens from its button down to the screen's bottom: most of the screen
        assertTrue(open.getIntExtra("dialogHeight", 0) > home.getWindow().getDecorView().getHeight() / 2);
        // Home is paused by hand before the menu starts and resumed by hand once the menu
        // finishes, the pair of calls an activity covering it would bring.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        Activity dialog = AppStart.start(open);
        RecyclerView days = dialog.findViewById(R.id.left_date_recyclerview);
        // the third day: yesterday
        days.scrollToPosition(2);
        AppStart.waitFor(() -> days.findViewHolderForAdapterPosition(2)).itemView.performClick();
        // Waits for a 回看 button to appear in the programme list of the picked day.
        View replayButton = AppStart.waitFor(() -> AppStart.textView(dialog.findViewById(R.id.right_menu_recyclerview), "回看"));
        // the day's programmes show beside the days
        assertTrue(replayButton.getGlobalVisibleRect(new Rect()));
        AppStart.nextTap();
        replayButton.performClick();
        // The pick must finish the menu within the click.
        assertTrue(dialog.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // the banner's player shows the programme ready, with its play button
        AppStart.waitFor(() -> AppStart.shown(home.getWindow().getDecorView(), R.id.center_play_icon)).performClick();
        // The lambda gives null until a collected player has the replay URL as its data source and
        // is playing.
        MediaPlayer playing = AppStart.waitFor(() -> {
            for (MediaPlayer p : players) {
                if (DataSource.toDataSource(replay).equals(shadowOf(p).getDataSource()) && p.isPlaying()) {
                    return p;
                }
            }
            return null;
        });
        assertNotNull(players.toString(), playing);
    }

    @Test
    public void aPickWhileAnotherDayLoadsPlaysItOnItsOwnDay() throws Exception {
        // The menu is started alone for column 131, the id the link test uses for the TV channel.
        Activity menu = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), TvMeunDialogActivity.class).putExtra("columnID", 131));
        RecyclerView days = menu.findViewById(R.id.left_date_recyclerview);
        View programmes = menu.findViewById(R.id.right_menu_recyclerview);
        // The first programmes list, which holds 晚间新闻, marks the menu as loaded.
        AppStart.waitFor(() -> AppStart.rowShowing(programmes, "晚间新闻"));
        // yesterday (the third day), then the day before it, whose programmes have not come yet
        days.getChildAt(2).performClick();
        // The replay button is taken from yesterday's row before another day is clicked.
        View replay = AppStart.waitFor(() -> {
            View row = AppStart.rowShowing(programmes, "晚间新闻");
            return row == null ? null : AppStart.textView(row, "回看");
        });
        // The listener is registered only around the two clicks, so it hears only the pick under
        // test.
        Player player = new Player();
        EventBus.getDefault().register(player);
        AppStart.nextTap();
        // Clicking day 1 starts that day's load; the replay button of yesterday's row is then
        // clicked while that load is still pending.
        days.getChildAt(1).performClick();
        replay.performClick();
        EventBus.getDefault().unregister(player);
        // The first event must carry yesterday, DateUtils.getOldDate(-1), not the day clicked
        // last; if no event was posted, get(0) throws and the test fails.
        assertEquals(DateUtils.getOldDate(-1), player.picked.get(0).currentPlayingDate);
    }

    /** Hears the menu's pick as the banner's player does. */
    public static class Player {
        final List<MessageEvent.ChangeTvCastPlayAddressMessageEvent> picked = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent.ChangeTvCastPlayAddressMessageEvent event) {
            picked.add(event);
        }
    }
}
