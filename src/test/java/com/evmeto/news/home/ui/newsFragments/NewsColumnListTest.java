/*
 * Opens one column's full-screen list against the stub server and checks it against the column's
 * articles in the stub data. Titles are collected by scrolling: the banner page by page, then the
 * list row by row, with the list allowed to load more pages as its end is reached. The offline
 * test reads the column once while the server answers, then points the news.server system property
 * at a port with no server, and restores it afterwards. The live-row test reads the time label
 * each of three live articles shows.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One column read full screen: its name on top, its top news in the banner and, scrolled to the end, all the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsColumnListTest {

    /**
     * Shared by all tests; the offline test reads its origin to restore the server address.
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
     * Clears the service singletons before and after each test, so none keeps state from another
     * test.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class);
    }

    @Test
    public void columnShowsItsTopNewsAndAllItsNews() throws Exception {
        JsonObject data = ColumnScreen.data();
        // If several columns share the name, the last one in the data wins.
        JsonObject column = null;
        for (JsonElement c : data.getAsJsonArray("columns")) {
            if ("新闻".equals(c.getAsJsonObject().get("columnName").getAsString())) {
                column = c.getAsJsonObject();
            }
        }
        String columnID = column.get("columnID").getAsString();
        int topCount = column.get("topCount").getAsInt();
        // Keeps the column's titles in data order; the first topCount of them are expected in the
        // banner and the rest in the list.
        List<String> titles = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if (columnID.equals(a.getAsJsonObject().get("columnID").getAsString())) {
                titles.add(a.getAsJsonObject().get("title").getAsString());
            }
        }
        // Without top news and at least one article beyond them, the banner and list checks below
        // would prove nothing.
        assertTrue(topCount > 0 && titles.size() > topCount);
        Activity screen = ColumnScreen.open(server, columnID);
        assertTrue(AppStart.texts(screen.findViewById(R.id.tv_home_title)).contains(column.get("columnName").getAsString()));

        // The column's first (top) news in the banner above the list, page by page.
        ListView list = ColumnScreen.list(screen);
        Banner banner = screen.findViewById(R.id.header_banner);
        Set<String> inBanner = new LinkedHashSet<>();
        // Each page is made current without animation, and the always-true wait lets the UI settle
        // before its texts are read; the set removes repeats and keeps first-seen order.
        for (int page = 0; page < banner.getItemCount(); page++) {
            banner.setCurrentItem(page, false);
            AppStart.waitFor(() -> true);
            inBanner.addAll(AppStart.texts(banner));
        }
        // With topCount 2, for example, the first two titles must appear among all the banner
        // pages' texts.
        assertTrue(inBanner.toString(), inBanner.containsAll(titles.subList(0, topCount)));

        // The rest, in order, scrolled row by row to the end; the next page comes in as the end is reached.
        Set<String> inList = new LinkedHashSet<>();
        // The bound is read on every pass, so rows added by a newly loaded page extend the scroll.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            AppStart.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Skips empty rows and the header row that holds the banner, so banner titles are
                // not counted as list rows.
                if (!AppStart.texts(list.getChildAt(i)).isEmpty() && !(list.getChildAt(i) instanceof ViewGroup && ((ViewGroup) list.getChildAt(i)).findViewById(R.id.header_banner) != null)) {
                    inList.addAll(AppStart.texts(list.getChildAt(i)));
                }
            }
            // At the last row with titles still missing, this waits for the count to grow, so the
            // loop goes on into the next page.
            if (position == list.getCount() - 1 && !inList.containsAll(titles.subList(topCount, titles.size()))) {
                int count = list.getCount();
                AppStart.waitFor(() -> list.getCount() > count);
            }
        }
        // Drops every other text, such as times, while keeping first-seen order, so the equality
        // checks both that top news is left out and the list's order.
        inList.retainAll(titles);
        assertEquals(titles.subList(topCount, titles.size()), new ArrayList<>(inList));
    }

    /** A column read once shows its news again when the network is gone. */
    @Test
    public void aColumnReadOnceShowsItsNewsOffline() throws Exception {
        // the 新闻 column's first news below its two top ones
        List<String> titles = new ArrayList<>();
        for (JsonElement a : ColumnScreen.data().getAsJsonArray("articles")) {
            if ("2".equals(a.getAsJsonObject().get("columnID").getAsString())) {
                titles.add(a.getAsJsonObject().get("title").getAsString());
            }
        }
        String title = titles.get(2);
        // This first visit happens while the server answers, so the later offline visit can show
        // the same rows.
        Activity online = ColumnScreen.open(server, "2");
        assertNotNull(AppStart.waitFor(() -> AppStart.rowShowing(online.getWindow().getDecorView(), title)));
        online.finish();
        // no server answers there, as with no network
        System.setProperty("news.server", "http://127.0.0.1:9");
        try {
            Activity offline = ColumnScreen.open(server, "2");
            assertNotNull(AppStart.waitFor(() -> AppStart.rowShowing(offline.getWindow().getDecorView(), title)));
        } finally {
            // Restored in finally, so later tests reach the stub server again even if the offline
            // check fails.
            System.setProperty("news.server", server.origin());
        }
    }

    /** The 新闻 column's live rows, as their times place them around now. */
    @Test
    public void liveRowsShowTheirState() throws Exception {
        ListView list = ColumnScreen.list(ColumnScreen.open(server, "2"));
        Map<String, List<String>> rows = new HashMap<>();
        // Each row's texts are stored under its title; a row seen again replaces the earlier copy.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            AppStart.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = AppStart.texts(list.getChildAt(i));
                for (String title : new String[]{"直播：市民议事会", "直播：跨年音乐会", "竖屏直播：新春灯会"}) {
                    if (texts.contains(title)) {
                        rows.put(title, texts);
                    }
                }
            }
        }
        // one running (time to its end), one upcoming (time to its start), one ended (no time)
        assertTrue(rows.toString(), rows.get("直播：市民议事会").get(0).matches("(\\d+小时)?(\\d+分钟)?后结束"));
        // The first text is the time label: for instance 1天3小时后开始, which places the start between
        // one and two days from now.
        assertTrue(rows.toString(), rows.get("直播：跨年音乐会").get(0).matches("1天(\\d+小时)?(\\d+分钟)?后开始"));
        // An ended live row holds its title and nothing else.
        assertEquals(Collections.singletonList("竖屏直播：新春灯会"), rows.get("竖屏直播：新春灯会"));
    }
}
