package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;

import stubserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/** A column read full screen (NewsColumnListActivity), as a column card or "more" link opens it, and its rows tapped. */
public final class ColumnScreen {

    private ColumnScreen() {
    }

    public static JsonObject data() throws IOException {
        return JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
    }

    /** The article of data.json with this field value, e.g. ("articleType", "3"). */
    public static JsonObject article(String field, String value) throws IOException {
        for (JsonElement a : data().getAsJsonArray("articles")) {
            if (value.equals(a.getAsJsonObject().get(field).getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the column of data.json with this id full screen, with the "column" extra its callers put. */
    public static Activity open(NewsServer server, String columnID) throws IOException {
        NewColumn column = null;
        for (JsonElement c : data().getAsJsonArray("columns")) {
            if (columnID.equals(c.getAsJsonObject().get("columnID").getAsString())) {
                column = new Gson().fromJson(c.toString().replace("{origin}", server.origin()), NewColumn.class);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NewsColumnListActivity.class);
        intent.putExtra("column", ExchangeColumnBean.exchangeNewColumn(column));
        return AppStart.start(intent);
    }

    /** The list the screen shows, once its rows are in. */
    public static ListView list(Activity screen) {
        return AppStart.waitFor(() -> listView(screen.getWindow().getDecorView()));
    }

    /** Brings the row that shows the title into view, taps it and returns the intent it started. */
    public static Intent tap(Activity screen, String title) {
        Application app = RuntimeEnvironment.getApplication();
        ListView list = list(screen);
        View row = null;
        for (int position = 0; position < list.getCount() && row == null; position++) {
            list.setSelection(position);
            AppStart.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                if (AppStart.texts(list.getChildAt(i)).contains(title)) {
                    row = list.getChildAt(i);
                }
            }
        }
        if (row == null) {
            return null;
        }
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static ListView listView(View view) {
        if (view instanceof ListView && view.getVisibility() == View.VISIBLE && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listView(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
