package com.evmeto.news.political.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader asks the government a question (text only, or with a photo); the server keeps it and "my questions" lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskQuestionTest {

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
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        // the picker's own double-tap guard reads the clock, which each test starts afresh
        Fresh.set(DoubleUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void anAskedQuestionIsListedAmongMyQuestions() throws Exception {
        Activity form = filledForm("公园路灯不亮");
        form.findViewById(R.id.img_right_galley).performClick();
        // The form closes once the server took the question.
        assertTrue(AppStart.waitFor(form::isFinishing));
        assertNotNull(myQuestion("公园路灯不亮"));
    }

    @Test
    public void aQuestionWithAPhotoShowsItOnItsPage() throws Exception {
        Activity form = filledForm("路口积水");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the add-picture tile offers the album; the reader picks a photo
        GridView pictures = form.findViewById(R.id.grideview_images_bl);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        AppStart.pickPhotos(form, "water.png");
        AppStart.waitFor(() -> pictures.getCount() == 2);
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        // its page, opened from "my questions", shows the uploaded photo
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        myQuestion("路口积水").performClick();
        Activity page = AppStart.start(shadowOf(app).getNextStartedActivity());
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        String html = AppStart.fetch(AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl()));
        String photo = JsonParser.parseString(server.records("politics")).getAsJsonArray().get(0).getAsJsonObject().get("attachment").getAsString();
        String url = JsonParser.parseString(photo).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(html, html.contains("<img src=\"" + url + "\""));
        assertTrue(url, AppStart.isImage(url));
    }

    @Test
    public void aQuestionWhoseVideoUploadFailsSaysSo() throws Exception {
        NewsServer own = AppStart.startServer();
        try {
            Activity form = filledForm("涵洞积水");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // the add-video tile offers the album; the reader picks a video
            GridView videos = form.findViewById(R.id.grideview_video_bl);
            videos.performItemClick(videos.getChildAt(0), 0, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.see_select_images_popupwindow_btn_2).performClick();
            AppStart.pickVideo(form, "culvert.mp4");
            AppStart.waitFor(() -> !videos.getAdapter().getItem(0).toString().contains("default"));
            // the upload host can no longer be reached: the send stops and says the upload failed, no question is kept
            AppStart.stopUploads(own);
            AppStart.nextTap();
            form.findViewById(R.id.img_right_galley).performClick();
            String failed = form.getString(R.string.upload_fail);
            assertTrue(AppStart.latestToast(), AppStart.waitFor(() -> failed.equals(AppStart.latestToast())));
            assertNull(own.record("politics", "title", "涵洞积水"));
        } finally {
            own.stop();
            System.setProperty("news.server", server.origin());
        }
    }

    /** The question form, as the political column's "我要提问" opens it, filled in by a logged-in reader. */
    private static Activity filledForm(String title) throws InterruptedException {
        AppStart.logIn("13800000001", "123456");
        // As the political column's "我要提问" opens the form (the column allows anonymous questions, no secrecy choice).
        Bundle extras = new Bundle();
        extras.putString("columnName", "我要提问");
        extras.putBoolean("isAskQuesPolitical", true);
        extras.putInt("anonymous", 1);
        extras.putInt("agreement", 0);
        Activity form = Robolectric.buildActivity(MyPoliticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPoliticalListActivity.class).putExtras(extras)).setup().visible().get();
        AppStart.waitFor(() -> form.findViewById(R.id.political_title_edit));
        ((EditText) form.findViewById(R.id.political_title_edit)).setText(title);
        ((EditText) form.findViewById(R.id.political_content_edit)).setText("滨河公园晚上路灯不亮，散步很不安全。");

        // Question type and department: each picker wheel settles on its first row.
        pick(form, R.id.political_class_dialog, "城市建设");
        pick(form, R.id.political_group_dialog, "住建局");
        // Region: a district, then its street.
        form.findViewById(R.id.political_city_dialog).performClick();
        Dialog regions = AppStart.waitFor(ShadowDialog::getLatestDialog);
        ListView list = regions.findViewById(R.id.listview);
        AppStart.waitFor(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        AppStart.waitFor(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("城区东街道", ((TextView) form.findViewById(R.id.political_city_dialog)).getText().toString());

        ((CheckBox) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        AppStart.nextTap();
        return form;
    }

    /** The row of "my questions" that shows the question. */
    private static View myQuestion(String title) {
        // As the user centre's "我的问政" opens the list.
        NewColumn mine = new NewColumn();
        mine.columnName = "我的问政";
        mine.columnID = -1;
        Bundle listExtras = new Bundle();
        listExtras.putString("columnName", "我的问政");
        listExtras.putBoolean("isMyPolitical", true);
        listExtras.putSerializable("column", mine);
        Activity host = Robolectric.buildActivity(MyPoliticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPoliticalListActivity.class).putExtras(listExtras)).setup().visible().get();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(host.getWindow().getDecorView(), title));
        assertNotNull(AppStart.texts(host.getWindow().getDecorView()).toString(), row);
        return row;
    }

    /** Taps a picker's label and lets its wheel settle; the label then shows the row picked. */
    private static void pick(Activity form, int label, String expected) throws InterruptedException {
        AppStart.nextTap();
        // The picker's own dialog (the log-in's or the last picker's may still be the latest). Until the catalog has
        // loaded a tap opens nothing, and the user taps again.
        Dialog dialog = AppStart.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.wheelListview) != null) {
                return latest;
            }
            form.findViewById(label).performClick();
            return null;
        });
        assertNotNull(dialog);
        // The user touches the wheel and lets go where it stands.
        View wheel = dialog.findViewById(R.id.wheelListview);
        AppStart.waitFor(() -> wheel.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        TextView text = form.findViewById(label);
        AppStart.waitFor(() -> expected.equals(text.getText().toString()));
        assertEquals(expected, text.getText().toString());
        dialog.dismiss();
        AppStart.nextTap();
    }

}
