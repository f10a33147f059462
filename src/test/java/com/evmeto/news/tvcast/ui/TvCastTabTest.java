/*
 * Exercises the home screen's 电视 tab against the stub server. The first test derives from
 * data.json the TV column's child channels and the first channel's programmes, ordered by start
 * time. It taps the tab and expects the pager's current day page to list those times and titles in
 * that order. It also expects the channels in the visible tab strip and the today button checked.
 * The second test registers media info for a replay URL, opens 交通广播, switches to yesterday and
 * taps 回看, confirming the mobile-network prompt, then waits for a MediaPlayer playing that URL.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching TV: the home screen's "电视" tab shows the server's channels, and the first channel today's programmes; the
 * radio channel's past programme offers 回看 and plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TvCastTabTest {

    /**
     * Started before the first test and stopped after the last.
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
                DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void theTvTabShowsItsChannelsAndTodaysProgrammes() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        String tv = null;
        List<String> channels = new ArrayList<>();
        // Relies on the 电视 column coming before its channels in the file: tv is null until then,
        // so no earlier column matches, and each later column whose parentID equals it counts as a
        // channel.
        for (JsonElement column : data.getAsJsonArray("columns")) {
            JsonObject c = column.getAsJsonObject();
            if ("电视".equals(c.get("columnName").getAsString())) {
                tv = c.get("columnID").getAsString();
            } else if (c.get("parentID").getAsString().equals(tv)) {
                channels.add(c.get("columnName").getAsString());
            }
        }
        String firstChannel = null;
        // Maps the first channel's name back to its id; a later column with the same name would
        // overwrite it.
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if (column.getAsJsonObject().get("columnName").getAsString().equals(channels.get(0))) {
                firstChannel = column.getAsJsonObject().get("columnID").getAsString();
            }
        }
        // the first channel's day: each programme's start time and title, in start order
        TreeMap<String, String> day = new TreeMap<>();
        // The TreeMap is keyed on the startTime string, so order follows string comparison, and
        // two programmes with the same start keep only the later title.
        for (JsonElement programme : data.getAsJsonArray("programmes")) {
            JsonObject p = programme.getAsJsonObject();
            if (p.get("columnID").getAsString().equals(firstChannel)) {
                day.put(p.get("startTime").getAsString(), p.get("title").getAsString());
            }
        }
        // expected alternates time and title, as in [t1, a, t2, b], which the ordered check below
        // compares against.
        List<String> expected = new ArrayList<>();
        day.forEach((time, title) -> {
            expected.add(time);
            expected.add(title);
        });

        Activity home = AppStart.startHome();
        // The tab is found by its text within the bottom navigation; on failure the message lists
        // the tabs AppStart finds.
        View tab = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "电视");
        assertNotNull(AppStart.tabs(home).toString(), tab);
        tab.performClick();

        // Returns today's rows once they hold every expected time and title, and null before that.
        List<String> shown = AppStart.waitFor(() -> {
            List<String> rows = today(home);
            return rows.containsAll(expected) ? rows : null;
        });
        assertNotNull("today's page: " + today(home), shown);
        // retainAll removes every other text from the copy but keeps the screen order, so the
        // equality also checks order; a text shown twice would stay twice and fail the check.
        List<String> inOrder = new ArrayList<>(shown);
        inOrder.retainAll(expected);
        assertEquals(expected, inOrder);
        // the channels as the column's tabs
        View strip = visibleTabStrip(home);
        assertNotNull(strip);
        assertTrue(AppStart.texts(strip).toString(), AppStart.texts(strip).containsAll(channels));
        // Today's day button must be checked when the tab opens.
        assertTrue(((RadioButton) home.findViewById(R.id.btn_today)).isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPastRadioProgrammeOffersReplayAndPlays() throws Exception {
        String replay = server.origin() + "/media/p3.mp3";
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; this
        // registers the replay URL as 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replay), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected, so the wait below can find the one
        // playing the replay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity home = AppStart.startHome();
        View decor = home.getWindow().getDecorView();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "电视");
        // Taps the radio channel's tab by its name.
        AppStart.tap(decor, "交通广播");
        // the radio channel's page (its day buttons and day pager): yesterday's 路况播报 offers 回看
        View radio = AppStart.waitFor(() -> channelPage(decor, "路况播报"));
        assertNotNull(AppStart.texts(decor).toString(), radio);
        // Tapping yesterday must turn the day pager to page 1.
        radio.findViewById(R.id.btn_yesterday).performClick();
        ViewPager days = radio.findViewById(R.id.viewpager);
        assertEquals(1, days.getCurrentItem());
        View replayButton = AppStart.waitFor(() -> {
            // The day page's view may still be null before it is laid out; null then keeps the
            // wait going.
            View list = ((FragmentStatePagerAdapter) days.getAdapter()).getItem(1).getView();
            View row = list == null ? null : AppStart.rowShowing(list, "路况播报");
            return row == null ? null : AppStart.textView(row, "回看");
        });
        assertNotNull(AppStart.texts(radio).toString(), replayButton);
        // Captures the screen with 回看 showing, before it is tapped.
        AppStart.screenshot(home, "radio-replay");
        AppStart.nextTap();
        replayButton.performClick();
        // on a mobile network the player asks first: 继续播放
        AppStart.waitFor(() -> AppStart.textView(radio, "继续播放")).performClick();
        // A player counts only when its data source is the replay URL and it is playing, so a
        // merely prepared player, or one for another source, does not end the wait.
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

    /** The channel's page (day buttons, day pager and player) that lists this programme and no other channel's. */
    private static View channelPage(View decor, String programme) {
        // More than one channel page can sit in the window, each with a yesterday button; from
        // each button the search climbs to the first ancestor whose texts include the programme.
        for (View button : all(decor, R.id.btn_yesterday)) {
            View page = button;
            while (page.getParent() instanceof View && !AppStart.texts(page).contains(programme)) {
                page = (View) page.getParent();
            }
            // That ancestor is accepted only if it holds a day pager and exactly one yesterday
            // button; more buttons would mean it spans several channels' pages.
            if (AppStart.texts(page).contains(programme) && page.findViewById(R.id.viewpager) != null
                    && all(page, R.id.btn_yesterday).size() == 1) {
                return page;
            }
        }
        // null when no page fits yet.
        return null;
    }

    /** The texts of the programme page the channel's day pager shows. */
    private static List<String> today(Activity home) {
        ViewPager days = home.findViewById(R.id.viewpager);
        // An empty list is returned while the pager or its adapter is not ready, so the caller
        // waits instead of failing.
        if (days == null || days.getAdapter() == null || days.getAdapter().getCount() == 0) {
            return new ArrayList<>();
        }
        Fragment page = ((FragmentStatePagerAdapter) days.getAdapter()).getItem(days.getCurrentItem());
        // Only the texts inside the page's sav_listview are read.
        return page.getView() == null ? new ArrayList<>() : AppStart.texts(page.getView().findViewById(R.id.sav_listview));
    }

    /**
     * Returns the first main_tab_layout in the window that is shown, since more than one view can
     * carry that id.
     */
    private static View visibleTabStrip(Activity home) {
        for (View strip : all(home.getWindow().getDecorView(), R.id.main_tab_layout)) {
            if (strip.isShown()) {
                return strip;
            }
        }
        return null;
    }

    /**
     * Collects, depth first and in tree order, every view with the id, the starting view included.
     */
    private static List<View> all(View view, int id) {
        List<View> out = new ArrayList<>();
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }
}
