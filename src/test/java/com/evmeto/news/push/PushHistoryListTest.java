/*
 * Opens PushHistoryListActivity with no extras, as the user centre does. It checks that the list
 * shows the stub server's two pushes, newest first, each as title plus push time, and that the
 * error layout stays hidden. rows reads the laid-out child views of the RecyclerView, so the
 * assertion sees what the screen shows rather than the adapter's data. BaseService and ApiNewsList
 * singletons are reset before and after each test.
 */
package com.evmeto.news.push;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;

/** The user centre's "推送" entry: the push history the server keeps, newest first, with the push times. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushHistoryListTest {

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
        Fresh.singletons(BaseService.class, ApiNewsList.class);
    }

    @Test
    public void listsTheServersPushHistory() {
        // as the user centre starts it: no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushHistoryListActivity.class);
        PushHistoryListActivity activity = Robolectric.buildActivity(PushHistoryListActivity.class, intent).setup().visible().get();
        RecyclerView rows = activity.findViewById(R.id.xRecyclerView);
        // The list fills only after the server answers; the wait ends once exactly two titled rows
        // are laid out, and the next assertion checks their order.
        AppStart.waitFor(() -> rows(rows).size() == 2);
        assertEquals(Arrays.asList(
                "市区新增三条公交线路 2026-12-10 08:00:00",
                "城市公园改造完成向市民开放 2026-12-09 08:00:00"), rows(rows));
        // The error layout must stay GONE once the rows have loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());
    }

    /** "title time" of each row shown (the list's refresh header and footer hold no row title). */
    private static List<String> rows(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            TextView time = row.findViewById(R.id.time);
            // The refresh header and footer lack a title or time view, or have an empty title, so
            // they are skipped; two pushes plus a header give two entries.
            if (title != null && time != null && title.getText().length() > 0) {
                out.add(title.getText() + " " + time.getText());
            }
        }
        return out;
    }
}
