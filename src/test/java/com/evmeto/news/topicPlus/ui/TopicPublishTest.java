package com.evmeto.news.topicPlus.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;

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
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in reader joins a topic ("我要参与") with a text post, or with photos; the server keeps it and the topic lists
 * it; a post's page shows its pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicPublishTest {

    private static final String POST = "小区门口的公交站换了新站牌。";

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
        Fresh.singletons(BaseService.class, MemberCenterService.class, ReminderVideoProgressUtils.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        // the picker's own double-tap guard reads the clock, which each test starts afresh
        Fresh.set(DoubleUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void aPostToATopicIsListedUnderIt() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Activity topic = openTopic();
        shadowOf(app).clearNextStartedActivities();
        topic.findViewById(R.id.tv_topic_detail_i_take).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertNotNull(publish);
        assertEquals(TopicPublishActivity.class.getName(), publish.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(TopicPublishActivity.class, publish).setup().visible().get();
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(POST);
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        // The screen closes once the server took the post.
        assertTrue(AppStart.waitFor(form::isFinishing));

        // The topic opened again lists it, as its author sees it.
        RecyclerView discussions = openTopic().findViewById(R.id.swipe_target);
        AppStart.waitFor(() -> AppStart.texts(discussions).contains(POST));
        assertTrue(AppStart.texts(discussions).toString(), AppStart.texts(discussions).containsAll(java.util.Arrays.asList(POST, "读者小王")));
    }

    @Test
    public void aPostWithTwoPhotosShowsThemOnItsPage() throws Exception {
        String post = "雪后的街心公园。";
        Activity form = writePost(post);
        // the add-photo tile opens the picker; the reader picks two photos
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickPhotos(form, "park.png", "snow.png");
        AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        // the post's page, opened from the topic, shows its two uploaded photos
        Activity page = postPage(post);
        RecyclerView photos = page.findViewById(R.id.rv_topic_discuss_image);
        assertTrue(server.records("discussions"), AppStart.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2));
        AppStart.screenshot(page, "topic-post-photos");
        JsonArray pics = attachments(post).getAsJsonArray("pics");
        assertEquals(2, pics.size());
        for (JsonElement pic : pics) {
            assertTrue(pic.toString(), AppStart.isImage(pic.getAsJsonObject().get("url").getAsString()));
        }
    }

    @Test
    public void aPostWithAVideoOpensWithItsCoverAndPlaysIt() throws Exception {
        String post = "傍晚的护城河边，有人在放风筝。";
        Activity form = writePost(post);
        // the add-video tile opens the picker; the reader picks a video, and the grid shows it alone
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickVideo(form, "kite.mp4");
        assertTrue(AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        // the screen closes once the video, its cover and the post went up
        assertTrue(AppStart.waitFor(form::isFinishing));

        // the post's page, opened from the topic, shows the uploaded video's cover, and its play button plays the video
        Activity page = postPage(post);
        View cover = page.findViewById(R.id.img_news_item_big_riv_image);
        assertTrue(AppStart.waitFor(() -> cover.isShown() && ((android.widget.ImageView) cover).getDrawable() != null));
        AppStart.screenshot(page, "topic-post-video");
        JsonObject att = attachments(post);
        assertTrue(att.toString(), AppStart.isImage(att.getAsJsonArray("videoPics").get(0).getAsJsonObject().get("url").getAsString()));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.controller_stop_play2).performClick();
        assertEquals(att.getAsJsonArray("videos").get(0).getAsJsonObject().get("url").getAsString(),
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aOnePicturePostOpensWithItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView discussions = openTopic().findViewById(R.id.swipe_target);
        shadowOf(app).clearNextStartedActivities();
        AppStart.rowShowing(discussions, "家门口新开了社区食堂。").performClick();
        Activity page = AppStart.start(shadowOf(app).getNextStartedActivity());
        // the picture's size comes first (OSS image/info), then the picture, sized to it
        View picture = page.findViewById(R.id.img_topic_discuss_one_pic);
        assertTrue(AppStart.waitFor(() -> picture.isShown() && picture.getHeight() > 0));
        AppStart.screenshot(page, "one-picture-post");
    }

    /** A logged-in reader taps 我要参与 on the topic and writes the post; nothing picked yet. */
    private static Activity writePost(String post) throws InterruptedException {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity topic = openTopic();
        shadowOf(app).clearNextStartedActivities();
        topic.findViewById(R.id.tv_topic_detail_i_take).performClick();
        Activity form = Robolectric.buildActivity(TopicPublishActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(post);
        return form;
    }

    /** The post's page, opened from its row in the topic. */
    private static Activity postPage(String post) {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView discussions = openTopic().findViewById(R.id.swipe_target);
        View row = AppStart.waitFor(() -> AppStart.rowShowing(discussions, post));
        assertNotNull(server.records("discussions"), row);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        return AppStart.start(shadowOf(app).getNextStartedActivity());
    }

    /** The attachments (attUrls) the server keeps for the post. */
    private static JsonObject attachments(String post) {
        JsonObject discussion = server.record("discussions", "content", post);
        return discussion == null ? null : JsonParser.parseString(discussion.get("attUrls").getAsString()).getAsJsonObject();
    }

    /** As the topic list opens topic 80001 (data.json). */
    private static Activity openTopic() {
        Bundle extras = new Bundle();
        extras.putInt("news_id", 80001);
        extras.putString("news_title", "说说你身边的新变化");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtras(extras);
        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().visible().get();
        RecyclerView discussions = topic.findViewById(R.id.swipe_target);
        // its own first post shows, or the reader's newer posts above it
        AppStart.waitFor(() -> AppStart.texts(discussions).contains("家门口新开了社区食堂。") || AppStart.texts(discussions).contains("读者小王"));
        return topic;
    }

}
