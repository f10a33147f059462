package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a live: a list's live row opens the live screen, which shows the live's text feed from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LivingListItemDetailTest {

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
    }

    @Test
    public void theLiveShowsItsTextFeed() throws Exception {
        assertTheFeedShows(JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject());
    }

    @Test
    public void anEntryWithTwoPicturesAndNoLinksShows() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // an entry of the live with two pictures and an empty list of their links
        JsonObject pictures = JsonParser.parseString("{pics: ['{origin}/img/video3.png', '{origin}/img/video3.png'], picLinks: []}").getAsJsonObject();
        data.getAsJsonArray("lives").get(1).getAsJsonObject().add("attachments", pictures);
        server.stop();
        server = AppStart.startServer(data, "two-pictures");
        assertTheFeedShows(data);
    }

    @Test
    public void thePictureLiveShowsItsFeedUnderItsTopImage() throws Exception {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "10008";
        seeLiving.linkID = "10008";
        seeLiving.title = "直播：市民议事会";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LivingPicListItemDetailActivity.class);
        open.putExtra("seeLiving", seeLiving);
        View decor = AppStart.start(open).getWindow().getDecorView();
        assertTrue(AppStart.waitFor(() -> AppStart.texts(decor).contains("市民代表发言。")));
        // the header, with the live's title and top image, above the feed
        assertNotNull(AppStart.shown(decor, R.id.see_list_item_detail__living_fragment__header_bg));
    }

    @Test
    public void aReplyInTheLivesDiscussionShowsWhomItAnswers() throws Exception {
        View list = openTheDiscussion(0);
        View reply = AppStart.waitFor(() -> AppStart.rowShowing(list, "几点开始？"));
        TextView whom = reply.findViewById(R.id.text_newcomment_parentUserName);
        // in the theme's colour, as the other comment lists show it
        assertEquals(AppStart.texts(reply).toString(), ReaderApplication.getInstace().dialogColor, whom.getCurrentTextColor());
    }

    @Test
    public void commentsPolledAfterAPullToRefreshAreAnnounced() throws Exception {
        // more comments than the discussion's first page: its poll, which asks for those after the last one shown, brings one
        RecyclerView list = openTheDiscussion(11);
        // the discussion's page, whose list stands in its refresh layout
        View discussion = (View) list.getParent().getParent();
        // the discussion, once shown, reloads to its foot: its list then stacks from the end
        assertTrue(AppStart.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).getStackFromEnd()));
        // the pull to refresh, as the refresh layout reports it
        ((SmartRefreshLayout) discussion.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(AppStart.waitFor(() -> list.getAdapter().getItemCount() > 10));
        assertNotNull(AppStart.waitFor(() -> AppStart.textView(discussion, "1条新消息")));
    }

    /** Opens the discussion of a live refreshed in real time, which holds a reply to another comment and more comments after it; gives its list. */
    private static RecyclerView openTheDiscussion(int more) throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // a live refreshed in real time, whose discussion holds a reply to another comment
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if ("10008".equals(article.getAsJsonObject().get("fileID").getAsString())) {
                article.getAsJsonObject().addProperty("realTimeRefresh", 1);
                article.getAsJsonObject().addProperty("linkID", 10008);
            }
        }
        data.getAsJsonArray("comments").add(JsonParser.parseString("{commentID: 30901, rootID: 10008, parentID: 30900, sourceType: 1, articleType: 6, content: '几点开始？',"
                + " userID: 1003, userName: '市民小张', parentUserName: '读者小王', parentContent: '在哪里看回放？', createTime: '2026-12-12 09:00:00', countPraise: 0, ipLocation: '本地'}"));
        for (int i = 1; i <= more; i++) {
            data.getAsJsonArray("comments").add(JsonParser.parseString("{commentID: " + (30910 + i) + ", rootID: 10008, parentID: -1, sourceType: 1, articleType: 6,"
                    + " content: '第" + i + "条', userID: 1003, userName: '市民小张', createTime: '2026-12-12 09:00:00', countPraise: 0, ipLocation: '本地'}"));
        }
        server.stop();
        server = AppStart.startServer(data, "live-discussion");

        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "10008");
        row.put("linkID", "10008");
        row.put("title", "直播：市民议事会");
        ActivityUtils.dealLive(Robolectric.buildActivity(Activity.class).setup().get(), row, null);
        Activity live = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View decor = live.getWindow().getDecorView();
        // the discussion has loaded behind the live's page
        RecyclerView list = (RecyclerView) AppStart.waitFor(() -> AppStart.shown(decor, R.id.comment_list));
        assertTrue(AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0));
        AppStart.waitFor(() -> AppStart.textView(decor, "讨论")).performClick();
        return list;
    }

    private static void assertTheFeedShows(JsonObject data) {
        // the live row of the news list, as the list holds it (every field a string)
        HashMap<String, String> row = new HashMap<>();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if ("6".equals(article.getAsJsonObject().get("articleType").getAsString())) {
                for (Map.Entry<String, JsonElement> field : article.getAsJsonObject().entrySet()) {
                    row.put(field.getKey(), field.getValue().getAsString().replace("{origin}", server.origin()));
                }
                break;
            }
        }
        List<String> feed = new ArrayList<>();
        for (JsonElement live : data.getAsJsonArray("lives")) {
            if (live.getAsJsonObject().get("aid").getAsString().equals(row.get("fileID"))) {
                feed.add(live.getAsJsonObject().get("content").getAsString());
            }
        }
        assertTrue(feed.size() > 1);

        Application app = RuntimeEnvironment.getApplication();
        // a list's tap, from the activity that shows the list
        ActivityUtils.dealLive(Robolectric.buildActivity(Activity.class).setup().get(), row, null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(LivingListItemDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity live = AppStart.start(open);
        List<String> shown = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(live.getWindow().getDecorView());
            return texts.containsAll(feed) ? texts : null;
        });
        assertNotNull(AppStart.texts(live.getWindow().getDecorView()).toString(), shown);
    }
}
