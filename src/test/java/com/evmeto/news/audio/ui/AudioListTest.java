/*
 * Drives the audio screens through Robolectric against a stub news server that is started once for
 * the class and stopped after it. The test opens the home screen, starts the audio column as the
 * home screen would, and then follows each recorded intent from column to album. The static server
 * is shared by the whole class, while the service singletons are reset around each test. rowWith
 * walks a window's view tree to find the list row that shows a given text, and the other audio
 * tests reuse it.
 */
package com.evmeto.news.audio.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.ApiEpaper;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.common.ActivityUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing audio: the audio column lists its albums; tapping one opens the album with its episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioListTest {

    /**
     * Shared by every test of the class, so the stub's data stays the same from one test to the
     * next.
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
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class, EpaperService.class,
                ApiEpaper.class, DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void theAudioColumnListsItsAlbumAndTheAlbumItsEpisodes() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // Drops the intents the home screen started while it came up, so the next
        // getNextStartedActivity returns the audio column's intent and not an earlier one.
        shadowOf(app).clearNextStartedActivities();
        // as the home screen's grid and links open the audio column
        ActivityUtils.AudioListActivity(home, "12", "音频");
        // Robolectric only records a started intent, so the recorded intent is handed to
        // AppStart.start to bring up the column screen.
        Activity list = AppStart.start(shadowOf(app).getNextStartedActivity());
        // The album row appears only after the column's data arrives from the stub server, hence
        // the wait. On failure, the assertion message dumps every text in the window.
        View album = AppStart.waitFor(() -> rowWith(list.getWindow().getDecorView(), "早间新闻"));
        assertNotNull(AppStart.texts(list.getWindow().getDecorView()).toString(), album);

        // The tap has to start exactly the album screen, so its intent is checked before it is
        // started.
        album.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(AudioContentActivity.class.getName(), open.getComponent().getClassName());
        Activity content = AppStart.start(open);
        // The album must list both dated episodes: the 11th is found as a row and the 10th
        // anywhere among the window's texts.
        View episode = AppStart.waitFor(() -> rowWith(content.getWindow().getDecorView(), "早间新闻 12月11日"));
        assertNotNull(AppStart.texts(content.getWindow().getDecorView()).toString(), episode);
        assertTrue(AppStart.texts(content.getWindow().getDecorView()).contains("早间新闻 12月10日"));
    }

    /** The row of a visible list that shows the text. */
    static View rowWith(View view, String text) {
        // A hidden view and everything under it are skipped, so a row on an invisible screen or
        // tab never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only direct children of a RecyclerView or AbsListView count as rows. The first child
        // whose texts include the text is returned whole, so a click on it reaches the row's own
        // listener.
        if (view instanceof RecyclerView || view instanceof android.widget.AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // When no row of this list matched, or the view is not a list at all, the search goes
        // depth-first into each child and returns the first match. For example, a decor view that
        // holds a visible RecyclerView whose second row shows the text returns that second row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        // Null when no visible list row under view shows the text.
        return null;
    }
}
