/*
 * Exercises SearchNewsActivity and SearhHotListDetailsActivity against the stub server. Hot words
 * and topics load from the server, a typed keyword lists only matching articles, and ranked lists
 * keep their numbering and tap targets right after rows are removed or inserted. Each adapter is
 * changed directly through removeData or addData. A row is then tapped through AppStart.tap and
 * the started intent or the filled keyword is checked, so a row still bound to an old position
 * would show up as a wrong item. The class shares one stub server, and BaseService and the click
 * timestamp are reset around each test.
 */
package com.evmeto.news.search.ui;

import android.content.Intent;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.search.adapter.SearchArticleListAdapter;
import com.evmeto.news.search.adapter.SearchHotListAdapter;
import com.evmeto.news.search.adapter.SearchTopicListAdapter;
import com.evmeto.news.search.bean.SearchHotBean;
import com.google.gson.Gson;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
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
        // The lambda returns the texts only once 供暖 is among them, so polling continues while the
        // hot list is empty or partly bound.
        List<String> hot = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(search.findViewById(R.id.hot_recyclerview));
            return texts.contains("供暖") ? texts : null;
        });
        assertTrue(String.valueOf(AppStart.texts(search.getWindow().getDecorView())), hot != null && hot.contains("公交"));

        // The keyword goes straight into the activity's etSearchKeyword field, not into a view
        // looked up by id.
        search.etSearchKeyword.setText("公园");
        search.findViewById(R.id.bt_search_searchbt).performClick();
        List<String> shown = AppStart.waitFor(() -> {
            // sub_vp holds the result pages. Its texts are polled until the park article shows;
            // the bus article, which lacks 公园, must not be there.
            List<String> texts = AppStart.texts(search.findViewById(R.id.sub_vp));
            return texts.contains("城市公园改造完成向市民开放") ? texts : null;
        });
        assertTrue(String.valueOf(AppStart.texts(search.getWindow().getDecorView())), shown != null);
        assertFalse(shown.toString(), shown.contains("市区新增三条公交线路"));
    }

    @Test
    public void aRankedArticleTappedAfterAnEarlierOneIsRemovedOpensItself() {
        // as the search screen's 文章榜 "more" starts the ranking
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearhHotListDetailsActivity.class);
        intent.putExtra("hotOrTopicDetails", 3);
        intent.putExtra("title", "文章榜单");
        // The list extra is parsed from JSON into three articles with fileIDs 10001, 10002 and
        // 10003, ranked in that order.
        intent.putExtra("list", AudioArticleBean.jsonDataArticleList("[{\"fileID\":10001,\"title\":\"市区新增三条公交线路\",\"articleType\":0},"
                + "{\"fileID\":10002,\"title\":\"城市公园改造完成向市民开放\",\"articleType\":0},{\"fileID\":10003,\"title\":\"秋季农产品展销会开幕\",\"articleType\":0}]"));
        SearhHotListDetailsActivity ranking = Robolectric.buildActivity(SearhHotListDetailsActivity.class, intent).setup().visible().get();
        RecyclerView list = ranking.findViewById(R.id.hot_recyclerview);
        AppStart.waitFor(() -> AppStart.textView(list, "城市公园改造完成向市民开放"));

        ((SearchArticleListAdapter) list.getAdapter()).removeData(0);
        // Removing row 0 moves the park article from rank 2 to rank 1. Its shown rank label, the
        // row's first text, must become "1", and its tap must still carry news_id 10002.
        List<String> row = AppStart.waitFor(() -> AppStart.texts(AppStart.rowShowing(list, "城市公园改造完成向市民开放")));
        assertEquals(row.toString(), "1", row.get(0));
        Intent opened = AppStart.tap(list, "城市公园改造完成向市民开放");
        assertEquals(String.valueOf(opened.getExtras()), "10002", String.valueOf(opened.getExtras().get("news_id")));
    }

    @Test
    public void aHotWordOrTopicTappedAfterAnEarlierOneIsRemovedIsItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class);
        intent.putExtra("columnId", "0");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().visible().get();
        RecyclerView topics = search.findViewById(R.id.topic_recyclerview);
        AppStart.waitFor(() -> AppStart.textView(topics, "我的冬日生活"));

        ((SearchTopicListAdapter) topics.getAdapter()).removeData(0);
        // After the first topic is removed, tapping 我的冬日生活 must start a page titled with that same
        // topic and not with a neighbour's.
        Intent opened = AppStart.tap(topics, "我的冬日生活");
        assertEquals("我的冬日生活", opened.getStringExtra("news_title"));

        RecyclerView words = search.findViewById(R.id.hot_recyclerview);
        AppStart.waitFor(() -> AppStart.textView(words, "供暖"));
        ((SearchHotListAdapter) words.getAdapter()).removeData(0);
        // A tapped hot word fills the search box with itself; it is tapped after the first word is
        // removed, so the box must hold the tapped row's current word.
        AppStart.tap(words, "供暖");
        assertEquals("供暖", search.etSearchKeyword.getText().toString());
    }

    @Test
    public void aTopicAddedToFiveKeepsFiveRankedRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class);
        intent.putExtra("columnId", "0");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().visible().get();
        RecyclerView topics = search.findViewById(R.id.topic_recyclerview);
        AppStart.waitFor(() -> AppStart.textView(topics, "我的冬日生活"));
        // Each topic is inserted at the top, so after four inserts the order is 话题4, 话题3, 话题2,
        // 话题1, then the server's two. The texts must equal exactly these ten, so only five rows
        // are ranked and the sixth topic is not shown.
        SearchTopicListAdapter adapter = (SearchTopicListAdapter) topics.getAdapter();
        // the server's two topics and four more: six, of which the first five are ranked
        for (int i = 1; i <= 4; i++) {
            adapter.addData(0, new Gson().fromJson("{\"topicId\":\"9" + i + "\",\"title\":\"话题" + i + "\"}", SearchHotBean.TopicListBean.class));
            // Waiting for the layout pass after each insert lets rank labels be rebound before the
            // next insert shifts them again.
            AppStart.waitFor(() -> !topics.isLayoutRequested());
        }
        List<String> ranked = Arrays.asList("1", "话题4", "2", "话题3", "3", "话题2", "4", "话题1", "5", "说说你身边的新变化");
        // Polled first and then asserted, so a failure prints the texts actually shown.
        AppStart.waitFor(() -> ranked.equals(AppStart.texts(topics)));
        assertEquals(ranked, AppStart.texts(topics));
    }
}
