/*
 * Opens SearchPoliticalActivity with the extras the political column's search button puts, types
 * 斑马线 and presses search. It then polls the result list until the stub server's matching question
 * shows, and checks that the other question stays absent. BaseService and ViewUtil's lastClickTime
 * are reset around each test, and the stub server lives for the whole class.
 */
package com.evmeto.news.political.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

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

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Searching the questions to government: a keyword finds the server's question that holds it, and only that one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchPoliticalTest {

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
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aKeywordFindsItsQuestion() {
        // As the political column's search button opens the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPoliticalActivity.class)
                .putExtra("isPolitical", true).putExtra("allowDiscuss", 1).putExtra("column_id", 0);
        Activity search = Robolectric.buildActivity(SearchPoliticalActivity.class, intent).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_search_keyword1)).setText("斑马线");
        // The results come back from the server after the click, so the list below is polled
        // rather than read at once.
        search.findViewById(R.id.bt_search_searchbt).performClick();

        ListView results = search.findViewById(R.id.lv_search_searchresult);
        View row = AppStart.waitFor(() -> rowShowing(results, "学校周边能否增设斑马线"));
        assertNotNull(AppStart.texts(results).toString(), row);
        // The negative check catches a search that lists every question: 小区门口道路何时修复 lacks the
        // keyword and must not appear.
        assertFalse(AppStart.texts(results).toString(), AppStart.texts(results).contains("小区门口道路何时修复"));
    }

    /**
     * Scans only the rows the ListView has laid out, so a match scrolled off screen is not found;
     * returning null lets the caller's wait keep polling.
     */
    private static View rowShowing(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
