package com.evmeto.news.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post published in a social circle with two picked photos: both show in the circle's list and on the post's page;
 * with a picked video: the server keeps the video with its cover, and the post's page shows the cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishDynamicSocialPhotosTest {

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
    public void aPostsTwoPhotosShowInTheCircleAndOnItsPage() throws Exception {
        String post = "湖边的日出。";
        Activity form = writePost(post);
        // the add-photo tile opens the picker; the reader picks two photos
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickPhotos(form, "sunrise.png", "lake.png");
        AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        publish(form);

        // the circle opened again: the post's row shows both photos, and so does the post's page
        View row = postRow(post);
        assertPhotos(row, 2);
        Activity postPage = open(row);
        assertPhotos(postPage.getWindow().getDecorView(), 2);
        AppStart.screenshot(postPage, "circle-post-photos");
    }

    @Test
    public void aKeptDraftsPhotosGoUpWithThePost() throws Exception {
        String post = "草稿里的两张照片。";
        Activity form = writePost(post);
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickPhotos(form, "sunrise.png", "lake.png");
        AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // the reader leaves with the back key and keeps the draft, then opens the form again and publishes it
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog keep = AppStart.waitFor(ShadowDialog::getLatestDialog);
        keep.findViewById(R.id.edit_save).performClick();
        assertTrue(form.isFinishing());
        publish(writePost(post));

        assertPhotos(postRow(post), 2);
    }

    @Test
    public void aKeptDraftsPickedCircleGetsThePost() throws Exception {
        String post = "草稿里选好的圈子。";
        AppStart.logIn("13800000001", "123456");
        // the circle hub's 发布 opens the form with no circle; the reader picks circle 90001 from the list
        Intent hub = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicSocialActivity.class);
        Activity form = AppStart.start(hub);
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(post);
        form.findViewById(R.id.select_social_layout).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity circles = AppStart.start(pick);
        View row = AppStart.waitFor(() -> AppStart.rowShowing(circles.getWindow().getDecorView(), "跑步爱好者"));
        assertNotNull(AppStart.texts(circles.getWindow().getDecorView()).toString(), row);
        row.performClick();
        shadowOf(form).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        // the reader keeps the draft, opens the form again from the hub and publishes it: the post goes to that circle
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.waitFor(ShadowDialog::getLatestDialog).findViewById(R.id.edit_save).performClick();
        publish(AppStart.start(hub));
        assertEquals(server.records("posts"), "90001", server.record("posts", "content", post).get("aid").getAsString());
    }

    @Test
    public void aPostsVideoIsKeptWithItsCoverAndItsPageShowsTheCover() throws Exception {
        String post = "湖边跑步的一段视频。";
        Activity form = writePost(post);
        // the add-video tile opens the picker; the reader picks a video, and the grid shows it alone
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image).performClick();
        File picked = AppStart.pickVideo(form, "run.mp4");
        assertTrue(AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        publish(form);

        // once the upload service sent it, the circle lists the post; the server keeps the uploaded video with its
        // cover, and the post's page shows the cover
        View row = postRow(post);
        JsonObject kept = server.record("posts", "content", post);
        assertNotNull(server.records("posts"), kept);
        JsonObject video = JsonParser.parseString(kept.get("attach").getAsString()).getAsJsonObject().getAsJsonObject("videoInfo");
        assertTrue(video.toString(), AppStart.isImage(video.get("cover").getAsString()));
        try (InputStream served = new URL(video.get("url").getAsString()).openStream()) {
            assertEquals(video.toString(), picked.length(), served.readAllBytes().length);
        }
        Activity postPage = open(row);
        View decor = postPage.getWindow().getDecorView();
        assertNotNull(AppStart.texts(decor).toString(), AppStart.waitFor(() -> {
            ImageView cover = (ImageView) AppStart.shown(decor, R.id.video_img);
            return cover != null && cover.getDrawable() != null ? cover : null;
        }));
        AppStart.screenshot(postPage, "circle-post-video");
    }

    /** A logged-in reader opens circle 90001 and taps 发布; the form has the post's text, nothing picked yet. */
    private static Activity writePost(String post) throws InterruptedException {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View page = AppStart.start(circle()).getWindow().getDecorView();
        // the circle's details are in (its title shows): the publish button hands the form the circle
        AppStart.waitFor(() -> AppStart.texts(page).contains("跑步爱好者"));
        View publish = AppStart.waitFor(() -> AppStart.shown(page, R.id.publish_social));
        shadowOf(app).clearNextStartedActivities();
        publish.performClick();
        Activity form = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(post);
        return form;
    }

    /** The reader ticks the agreement and taps 发布; the form closes once the post went up. */
    private static void publish(Activity form) throws InterruptedException {
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));
    }

    /** The post's row in the circle, opened again. */
    private static View postRow(String post) {
        View decor = AppStart.start(circle()).getWindow().getDecorView();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, post));
        assertNotNull(AppStart.texts(decor).toString(), row);
        return row;
    }

    /** The post's page, opened from its row. */
    private static Activity open(View row) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        return AppStart.start(shadowOf(app).getNextStartedActivity());
    }

    /** Circle 90001 (data.json), as SocialDataCommon.intoSocialDetail opens it. */
    private static Intent circle() {
        return new Intent(RuntimeEnvironment.getApplication(), SocialDetailsActivity.class).putExtra("aid", "90001");
    }

    private static void assertPhotos(View view, int count) {
        RecyclerView photos = (RecyclerView) AppStart.waitFor(() -> AppStart.shown(view, R.id.rv_topic_discuss_image));
        assertNotNull(AppStart.texts(view).toString(), photos);
        assertTrue(AppStart.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == count));
    }
}
