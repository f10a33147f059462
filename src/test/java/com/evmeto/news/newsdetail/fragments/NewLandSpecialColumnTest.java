package com.evmeto.news.newsdetail.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.newsdetail.NewSpecialColumnActivity;
import com.google.gson.JsonArray;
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

import java.io.FileReader;
import java.util.Arrays;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A special column (专栏, switchStyle 1) as a home sub-tab, tapped the first time: the recommended specials on top (one tapped opens its column), its sub-columns as tabs with their news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewLandSpecialColumnTest {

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
    public void freshServices() {
        Fresh.singletons(BaseService.class);
    }

    @Test
    public void theSpecialColumnSubTabShowsTheRecommendedSpecialsAndItsSubColumns() throws Exception {
        View decor = openTheSpecialColumn();
        for (String text : new String[] {"冬季供暖保障", "教育", "医疗", "中小学午餐供应全面升级"}) {
            assertShown(decor, text);
        }
        // the recommended special, tapped, opens its column with its sub-columns
        Intent open = AppStart.tap(decor, "冬季供暖保障");
        assertNotNull(open);
        assertEquals(NewSpecialColumnActivity.class.getName(), open.getComponent().getClassName());
        View special = AppStart.start(open).getWindow().getDecorView();
        assertTrue(AppStart.texts(special).toString(), AppStart.waitFor(() -> AppStart.texts(special).containsAll(Arrays.asList("供暖政策", "暖心服务"))));
    }

    @Test
    public void aSubColumnWithNoNewsAheadLeavesTheOthersTheirOwnNews() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        JsonArray columns = new JsonArray();
        for (JsonElement column : data.getAsJsonArray("columns")) {
            if (column.getAsJsonObject().get("columnID").getAsInt() == 2031) {
                // an empty sub-column 文化 ahead of 教育 under 民生专栏
                JsonObject empty = column.getAsJsonObject().deepCopy();
                empty.addProperty("columnID", 2030);
                empty.addProperty("columnName", "文化");
                columns.add(empty);
            }
            columns.add(column);
        }
        data.add("columns", columns);
        server.stop();
        server = AppStart.startServer(data, "empty-subcolumn");
        // 教育's page, the first tab, shows 教育's news
        assertShown(openTheSpecialColumn(), "中小学午餐供应全面升级");
    }

    private static View openTheSpecialColumn() {
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "政情");
        View decor = home.getWindow().getDecorView();
        // the column's third sub-tab, not loaded before it is shown
        AppStart.tap(decor, "民生专栏");
        return decor;
    }

    private static void assertShown(View decor, String text) {
        // shown on the screen, not only laid out beside the pager's current page
        assertTrue(text + " in " + AppStart.texts(decor), AppStart.waitFor(() -> {
            // the pager scrolls to the tapped page as the screen is drawn
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            View shown = AppStart.textView(decor, text);
            return shown != null && shown.getGlobalVisibleRect(new Rect());
        }));
    }
}
