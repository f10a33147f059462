/*
 * Reads the server data file and splits its subColumns by isRecommend into names that must appear
 * and names that must not. It then starts the home screen without logging in, taps the bottom
 * bar's 订阅 tab, and finds the list row holding 推荐订阅号. That row's texts must include every
 * recommended name and none of the others.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home tab "订阅": a reader without subscriptions sees the server's recommended media accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubListTest {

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
     * Runs before and after each test, resetting the services that the home screen and its tabs
     * use.
     */
    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void theSubscriptionTabShowsTheRecommendedAccounts() throws Exception {
        // The path is relative to the working directory. The expected names follow the data file
        // rather than being repeated here.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        List<String> recommended = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // Only isRecommend 1 counts as recommended; 0 or any other value goes to others. For
        // example, two accounts marked 1 and one marked 0 give two names that must show and one
        // that must not.
        for (JsonElement e : data.getAsJsonArray("subColumns")) {
            JsonObject account = e.getAsJsonObject();
            (account.get("isRecommend").getAsInt() == 1 ? recommended : others).add(account.get("columnName").getAsString());
        }

        Activity home = AppStart.startHome();
        // tab searches the whole bottom bar for a TextView reading exactly 订阅 and clicks it.
        tab(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "订阅").performClick();

        View decor = home.getWindow().getDecorView();
        // The 推荐订阅号 header and the recommended accounts are expected in a single list row, which
        // the checks below read as a whole.
        View row = AppStart.waitFor(() -> rowShowing(decor, "推荐订阅号"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        // containsAll passes for an empty list, so this checks something only when the data holds
        // at least one recommended account.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).containsAll(recommended));
        // Each other name is checked on its own, with the row's texts as the failure message.
        for (String name : others) {
            assertFalse(AppStart.texts(row).toString(), AppStart.texts(row).contains(name));
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the given one. Unlike rowShowing, it
     * ignores visibility. contentEquals compares characters, so styled text still matches.
     */
    private static View tab(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tab = tab(((ViewGroup) view).getChildAt(i), text);
                if (tab != null) {
                    return tab;
                }
            }
        }
        return null;
    }

    /** The row of a visible list that shows the text. */
    private static View rowShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (AppStart.texts(((ViewGroup) view).getChildAt(i)).contains(text)) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
