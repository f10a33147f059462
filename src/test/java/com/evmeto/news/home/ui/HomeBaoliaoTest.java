package com.evmeto.news.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.baoliao.ui.MySourceReplyListActivity;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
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
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in reader sends a text tip (报料) from the tip form; the server keeps it and "my tips" lists it as awaiting reply.
 * A tip with two photos: they are uploaded, the server keeps the tip with their addresses, and its page shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBaoliaoTest {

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
    public void aSentTipIsListedAmongMyTips() throws Exception {
        Activity form = filledForm("桥下积水", "东风桥下雨后积水很深，车辆难行。");
        AppStart.nextTap();
        form.findViewById(R.id.btn_commit_bl).performClick();
        // A form opened this way closes once the server took the tip.
        assertTrue(AppStart.waitFor(form::isFinishing));

        Bundle extras = new Bundle();
        extras.putString("columnName", "我的报料");
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySourceReplyListActivity.class).putExtras(extras)).setup().visible().get();
        ListView rows = mine.findViewById(R.id.lv_my_tipoffs);
        View row = AppStart.waitFor(() -> rowShowing(rows, "桥下积水"));
        assertNotNull(AppStart.texts(rows).toString(), row);
        // Not yet reviewed by the newsroom.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("待审核"));
    }

    @Test
    public void aTipWithTwoPhotosIsKeptWithTheirUploadedAddresses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = filledForm("路面塌陷", "建设路口路面塌陷，已拍下两张照片。");

        // the add-photo tile opens the picker; the reader picks two photos
        RecyclerView grid = form.findViewById(R.id.grid_recycler);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickPhotos(form, "crack.png", "road.png");
        AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        AppStart.screenshot(form, "tip-photos");
        AppStart.nextTap();
        form.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        JsonObject tip = tip("路面塌陷");
        assertNotNull(server.records("tipOffs"), tip);
        List<String> pics = new ArrayList<>();
        for (JsonElement pic : JsonParser.parseString(tip.get("attachment").getAsString()).getAsJsonObject().getAsJsonArray("pics")) {
            pics.add(pic.getAsString());
        }
        assertEquals(tip.toString(), 2, pics.size());
        // the tip's page shows both photos, and each address serves its photo
        String page = AppStart.fetch(server.origin() + "/tipOff_detail/" + tip.get("id").getAsString() + "_zwbd.html");
        for (String pic : pics) {
            assertTrue(page, page.contains("<img src=\"" + pic + "\""));
            assertTrue(pic, AppStart.isImage(pic));
        }
    }

    @Test
    public void aTipWithAVideoIsKeptWithTheUploadedVideoAndItsCover() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = filledForm("河道漂浮物", "府河桥下漂着很多垃圾，拍了一段视频。");

        // the add-video tile opens the picker; the reader picks a video, and the grid shows it alone
        RecyclerView grid = form.findViewById(R.id.grid_recycler);
        grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image).performClick();
        java.io.File video = AppStart.pickVideo(form, "river.mp4");
        assertTrue(AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        AppStart.screenshot(form, "tip-video");
        AppStart.nextTap();
        form.findViewById(R.id.btn_commit_bl).performClick();

        JsonObject tip = AppStart.waitFor(() -> tip("河道漂浮物"));
        assertNotNull(server.records("tipOffs"), tip);
        JsonObject attachment = JsonParser.parseString(tip.get("attachment").getAsString()).getAsJsonObject();
        assertEquals(tip.toString(), 1, attachment.getAsJsonArray("videos").size());
        assertEquals(tip.toString(), 1, attachment.getAsJsonArray("videoPics").size());
        String url = attachment.getAsJsonArray("videos").get(0).getAsString();
        String cover = attachment.getAsJsonArray("videoPics").get(0).getAsString();
        // the uploaded video is the one picked, its cover a picture; the tip's page names both
        assertEquals(new String(java.nio.file.Files.readAllBytes(video.toPath()), java.nio.charset.StandardCharsets.UTF_8), AppStart.fetch(url));
        assertTrue(cover, AppStart.isImage(cover));
        String page = AppStart.fetch(server.origin() + "/tipOff_detail/" + tip.get("id").getAsString() + "_zwbd.html");
        assertTrue(page, page.contains("<video src=\"" + url + "\" poster=\"" + cover + "\""));
    }

    @Test
    public void aTipWhoseVideoUploadFailsEndsTheSend() throws Exception {
        NewsServer own = AppStart.startServer();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity form = filledForm("站牌倒了", "解放路公交站牌被风吹倒了，拍了一段视频。");
            RecyclerView grid = form.findViewById(R.id.grid_recycler);
            grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image).performClick();
            AppStart.pickVideo(form, "lamp.mp4");
            assertTrue(AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 1));
            // the upload host can no longer be reached: the send ends, the form is cleared and closes, no tip is kept
            AppStart.stopUploads(own);
            AppStart.nextTap();
            form.findViewById(R.id.btn_commit_bl).performClick();
            assertTrue(AppStart.waitFor(form::isFinishing));
            assertEquals("", ((EditText) form.findViewById(R.id.et_baoliao_title)).getText().toString());
            assertNull(own.record("tipOffs", "topic", "站牌倒了"));
        } finally {
            own.stop();
            System.setProperty("news.server", server.origin());
        }
    }

    @Test
    public void aVideoPickedAfterAnIncompleteSendShowsInTheGrid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the reader taps 提交 before giving a title: the form asks for it and stays
        Activity form = filledForm("", "人民路口的井盖不见了，拍了一段视频。");
        AppStart.nextTap();
        form.findViewById(R.id.btn_commit_bl).performClick();
        assertEquals(form.getString(R.string.baoliao_topic_tips), AppStart.latestToast());

        // then picks a video: the grid shows it alone
        RecyclerView grid = form.findViewById(R.id.grid_recycler);
        AppStart.nextTap();
        grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickVideo(form, "manhole.mp4");
        assertTrue(AppStart.waitFor(() -> grid.getChildCount() == 1));
    }

    /** The tip form as the tips list's "报料" button opens it, filled in by a logged-in reader, the agreement ticked. */
    private static Activity filledForm(String title, String content) throws InterruptedException {
        AppStart.logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("isHomeLeft", true);
        Activity form = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().visible().get();
        // The form is ready once its upload settings came: its loading bar goes.
        AppStart.waitFor(() -> form.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText(content);
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText("13800000001");
        form.findViewById(R.id.cb_agreement_layout).performClick();
        return form;
    }

    private static JsonObject tip(String topic) {
        return server.record("tipOffs", "topic", topic);
    }

    private static View rowShowing(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

}
