package com.evmeto.news.search.ui;

import android.content.Intent;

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

import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search news: the search screen shows the server's hot words; a word typed and searched lists the articles holding it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchNewsTest {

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
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void searchingAWordListsTheArticlesHoldingIt() {
        // as the home list's search bar starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class);
        intent.putExtra("columnId", "0");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().visible().get();
        List<String> hot = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(search.findViewById(R.id.hot_recyclerview));
            return texts.contains("供暖") ? texts : null;
        });
        assertTrue(String.valueOf(AppStart.texts(search.getWindow().getDecorView())), hot != null && hot.contains("公交"));

        search.etSearchKeyword.setText("公园");
        search.findViewById(R.id.bt_search_searchbt).performClick();
        List<String> shown = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(search.findViewById(R.id.sub_vp));
            return texts.contains("城市公园改造完成向市民开放") ? texts : null;
        });
        assertTrue(String.valueOf(AppStart.texts(search.getWindow().getDecorView())), shown != null);
        assertFalse(shown.toString(), shown.contains("市区新增三条公交线路"));
    }
}
