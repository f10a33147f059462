/*
 * Robolectric test of the "问答+" column list against a stub server that is started once for the
 * class. It builds AskBarPlusColumnListActivity with the column's extras, waits for the room
 * "冬季供暖问答" to appear as a row and checks that the row also names its guest. Tapping the row should
 * start AskBarPlusDetailActivity with the room's numeric news_id. fresh() resets the BaseService
 * singleton and the click time before and after each test.
 */
package com.evmeto.news.askbarPlus.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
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

/** Q&A rooms: the "问答+" column lists the server's rooms, and a tapped room opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskBarPlusColumnListTest {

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
        // No login happens in this test, so only BaseService is reset.
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void listShowsTheRoomsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewColumn column = AppStart.column("问答+");
        // As ActivityUtils opens a "问答+" column.
        Intent intent = new Intent(app, AskBarPlusColumnListActivity.class);
        intent.putExtra("column", column);
        // These two flags are passed as the comment above says ActivityUtils passes them when it
        // opens this column.
        intent.putExtra("isAddTopImage", true);
        intent.putExtra("isFromMyAskbar", true);
        Activity list = Robolectric.buildActivity(AskBarPlusColumnListActivity.class, intent).setup().visible().get();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(list.getWindow().getDecorView(), "冬季供暖问答"));
        assertNotNull(AppStart.texts(list.getWindow().getDecorView()).toString(), row);
        // The row must also show "供暖公司", the room's guest, and not only its title.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("供暖公司"));

        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(AskBarPlusDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is read with a default of -1, so a missing extra fails with -1 rather than
        // passing; 70001 is the same room id the detail tests open.
        assertEquals(70001, detail.getIntExtra("news_id", -1));
    }

}
