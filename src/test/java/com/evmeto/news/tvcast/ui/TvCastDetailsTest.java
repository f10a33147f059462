/*
 * Checks two TV screens against the stub server and its data.json. The first test picks a channel
 * from the columns and collects that channel's programme titles. It opens the channel through
 * ActivityUtils.tvcastItemClick from the home screen, then expects all those titles on the page
 * and the channel name as its title. The second test opens the programme menu for channel 131,
 * picks yesterday in its day list and expects 晚间新闻 to offer 回看. The listed service singletons are
 * reset before and after each test.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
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

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A TV/radio channel's own page (as the service grid and links open it): the channel's name and its programmes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TvCastDetailsTest {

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
    public void aChannelPageShowsTheChannelAndItsProgrammes() throws Exception {
        // The expected channel and programmes come from the same data.json the stub server answers
        // from, so the test follows the data file rather than fixed names.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // the radio channel: the last channel of the TV column
        JsonObject channel = null;
        // Every 电视-style column with a non-zero parent counts as a channel; each match overwrites
        // the last, so channel ends as the last such column in file order.
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if ("电视".equals(column.getAsJsonObject().get("columnStyle").getAsString())
                    && column.getAsJsonObject().get("parentID").getAsInt() != 0) {
                channel = column.getAsJsonObject();
            }
        }
        List<String> programmes = new ArrayList<>();
        // A programme belongs to the channel when its columnID, compared as a string, equals the
        // channel's.
        for (JsonElement programme : data.getAsJsonArray("programmes")) {
            if (programme.getAsJsonObject().get("columnID").getAsString().equals(channel.get("columnID").getAsString())) {
                programmes.add(programme.getAsJsonObject().get("title").getAsString());
            }
        }
        // An empty list would make the containsAll check below pass on any screen, so at least one
        // programme must be expected.
        assertTrue(programmes.size() > 0);

        Application app = RuntimeEnvironment.getApplication();
        // The home activity is the context that tvcastItemClick starts from.
        Activity home = AppStart.startHome();
        shadowOf(app).clearNextStartedActivities();
        // the channel as the server lists it, opened as the grids and links open a channel
        ActivityUtils.tvcastItemClick(home, ColumnClassifyResponse.ColumnBean.objectFromData(channel.toString()));
        // The shadow application records the intent that tvcastItemClick started.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(TvCastDetailsActivity.class.getName(), open.getComponent().getClassName());
        // AppStart.start brings up the channel page from the recorded intent.
        Activity page = AppStart.start(open);

        // The lambda returns the window's texts only once every programme title is among them, and
        // null before that.
        List<String> shown = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(page.getWindow().getDecorView());
            return texts.containsAll(programmes) ? texts : null;
        });
        // If the titles never all show, the message prints the page's texts.
        assertNotNull(AppStart.texts(page.getWindow().getDecorView()).toString(), shown);
        // The page title must equal the channel's columnName in the data file.
        assertEquals(channel.get("columnName").getAsString(), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theMenuOffersYesterdaysProgrammesForReplay() {
        // as the banner TV page's menu button opens it for channel 131
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMeunDialogActivity.class).putExtra("columnID", 131);
        // The menu opens straight from its intent, with no home screen before it.
        Activity menu = AppStart.start(intent);
        androidx.recyclerview.widget.RecyclerView days = menu.findViewById(R.id.left_date_recyclerview);
        // More than three day rows must be laid out before the third one can be clicked.
        AppStart.waitFor(() -> days.getChildCount() > 3);
        // today's programmes show first (their answer would otherwise land after yesterday's)
        android.view.View programmes = menu.findViewById(R.id.right_menu_recyclerview);
        AppStart.waitFor(() -> AppStart.rowShowing(programmes, "晚间新闻"));
        // the days run from three days back to three ahead: yesterday is the third
        days.getChildAt(2).performClick();
        // A row counts only when it carries 回看; today's 晚间新闻 row, which has no 回看, yields null and
        // the wait goes on.
        android.view.View evening = AppStart.waitFor(() -> {
            android.view.View row = AppStart.rowShowing(programmes, "晚间新闻");
            return row != null && AppStart.texts(row).contains("回看") ? row : null;
        });
        // On failure, prints the texts of the programme list.
        assertNotNull(AppStart.texts(programmes).toString(), evening);
    }
}
