/*
 * Opens the 话题+ column's topic list against the stub server and checks one topic row for its title
 * and summary. It then follows that row's click into TopicDetailActivity. The detail page must
 * show the topic's first post and a published discussion with its author and a time ending in
 * 12:00本地. Only the base service singleton and the click-time field are reset around each test.
 */
package com.evmeto.news.topicPlus.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

import java.io.FileReader;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics: the "话题+" column lists the server's topics, and a tapped topic opens with its discussions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicPlusColumnListTest {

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

    @Before
    @After
    public void fresh() {
        // Runs both before and after each test, so the network service singleton never carries
        // over between tests.
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void listShowsTheTopicsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // AppStart.column looks the column up by name; it travels in the intent as the column
        // extra.
        NewColumn column = AppStart.column("话题+");
        // As ActivityUtils opens a "话题+" column.
        Intent intent = new Intent(app, TopicPlusColumnListActivity.class);
        intent.putExtra("isAddTopImage", true);
        intent.putExtra("column", column);
        // setup drives the activity through create, start and resume, and visible attaches its
        // window, so that isShown and clicks work on its views.
        Activity list = Robolectric.buildActivity(TopicPlusColumnListActivity.class, intent).setup().visible().get();
        // The row is matched by the topic title with its # marks, as the list shows it.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(list.getWindow().getDecorView(), "#说说你身边的新变化#"));
        assertNotNull(AppStart.texts(list.getWindow().getDecorView()).toString(), row);
        // The summary must be in the same row as the title, not merely somewhere on screen.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("晒出你身边的新变化"));

        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        // The shadow application only records the intent; the detail page is built from it below.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().visible().get();
        View decor = page.getWindow().getDecorView();
        // Waits on the topic's own first post, which the last assertion checks again across the
        // whole window.
        AppStart.waitFor(() -> AppStart.texts(decor).contains("家门口新开了社区食堂。"));
        // The topic's published discussion (data.json "discussions") shows in its list.
        RecyclerView discussions = page.findViewById(R.id.swipe_target);
        // The discussions list fills separately from the topic, so its author is waited for on its
        // own before it is asserted.
        AppStart.waitFor(() -> AppStart.texts(discussions).contains("市民小张"));
        assertTrue(AppStart.texts(discussions).toString(), AppStart.texts(discussions).contains("市民小张"));
        // its time with the place it was posted from
        assertTrue(AppStart.texts(discussions).toString(), AppStart.texts(discussions).stream().anyMatch(t -> t.endsWith("12:00本地")));
        // Checked against the whole window rather than the discussion list.
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).contains("家门口新开了社区食堂。"));
    }

}
