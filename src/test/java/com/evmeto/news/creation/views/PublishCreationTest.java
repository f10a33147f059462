/*
 * Drives the contribution flow through activities built by Robolectric. The form starts the editor
 * page, the editor's save hands the body back, and publish shows a confirmation dialog whose OK
 * sends the contribution. One test checks that the contribution then appears in the user's
 * creations list as under review. Another checks that a failed send leaves the form open with its
 * title, and a third that picking a cover under a ratio of 2 leads to a cropper producing a file.
 * Started intents are read from the application shadow and built by hand, since Robolectric
 * records them without launching them.
 */
package com.evmeto.news.creation.views;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.socialHub.ArticalPublishContentActivity2;
import com.evmeto.news.util.CropperActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import richeditor.RichEditor3;
import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader writes a contribution (投稿) with a title and body and publishes it; the server keeps it and "my creations" lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishCreationTest {

    /**
     * Typed as the title and then looked for in the list and on the form, so one constant ties the
     * steps together.
     */
    private static final String TITLE = "护城河边的早市";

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
    }

    @Test
    public void aPublishedContributionIsListedAmongMine() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Built, set up and made visible by hand, as each later screen of this test is.
        Activity mine = Robolectric.buildActivity(CreationUserActivity.class, new Intent(app, CreationUserActivity.class)).setup().visible().get();
        // Clears recorded starts so the next read returns the intent this tap starts.
        shadowOf(app).clearNextStartedActivities();
        mine.findViewById(R.id.button_create).performClick();
        Intent write = shadowOf(app).getNextStartedActivity();
        assertNotNull(write);
        assertEquals(PublishCreationActivity.class.getName(), write.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(PublishCreationActivity.class, write).setup().visible().get();
        ((EditText) form.findViewById(R.id.edt_article_title)).setText(TITLE);

        // The body is written on the editor page, which hands it back when done.
        AppStart.nextTap();
        // Opens the editor page; its intent is read next and built into an activity.
        form.findViewById(R.id.article_content_hint).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticalPublishContentActivity2.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(ArticalPublishContentActivity2.class, edit).setup().visible().get();
        ((RichEditor3) editor.findViewById(R.id.editor)).setHtml("<p>天刚亮，河边就摆满了菜摊。</p>");
        AppStart.nextTap();
        editor.findViewById(R.id.baoliao_save).performClick();
        assertTrue(editor.isFinishing());

        AppStart.nextTap();
        form.findViewById(R.id.button_publish).performClick();
        // Publishing first shows a confirmation dialog; it lists both fields as set only if the
        // typed title and the saved body have both reached the form.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(confirm.getWindow().getDecorView()).toString(),
                AppStart.texts(confirm.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("稿件标题:已设置", "稿件内容:已设置")));
        // The OK button sends the contribution; the form finishing is taken as the sign that
        // sending succeeded.
        confirm.findViewById(R.id.tv_artical_publish_ok).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        // My creations opened again list it, awaiting review.
        Activity again = Robolectric.buildActivity(CreationUserActivity.class, new Intent(app, CreationUserActivity.class)).setup().visible().get();
        // A second instance of the list screen, built after publishing, so its rows are loaded
        // with the new contribution already on the server.
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // Uses the helper below, which looks only at the rows currently laid out.
        View row = AppStart.waitFor(() -> rowShowing(list, TITLE));
        assertNotNull(AppStart.texts(again.getWindow().getDecorView()).toString(), row);
        // The row's status text must read as under review.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("审核中"));
    }

    @Test
    public void aContributionThatCannotBeSentStaysOnTheForm() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Opened directly instead of through the list screen, since only the send matters here.
        Activity form = Robolectric.buildActivity(PublishCreationActivity.class, new Intent(app, PublishCreationActivity.class)).setup().visible().get();
        ((EditText) form.findViewById(R.id.edt_article_title)).setText(TITLE);
        AppStart.nextTap();
        form.findViewById(R.id.article_content_hint).performClick();
        Activity editor = Robolectric.buildActivity(ArticalPublishContentActivity2.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((RichEditor3) editor.findViewById(R.id.editor)).setHtml("<p>天刚亮，河边就摆满了菜摊。</p>");
        AppStart.nextTap();
        editor.findViewById(R.id.baoliao_save).performClick();

        // the connection is lost: the server is gone when the reader publishes
        AppStart.startServer().stop();
        // The finally block runs even when the wait or an assertion fails, so the setting is
        // restored for later tests.
        try {
            AppStart.nextTap();
            form.findViewById(R.id.button_publish).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_artical_publish_ok).performClick();
            // Waits for a failure toast; String.valueOf turns a missing toast into the text null
            // rather than throwing.
            AppStart.waitFor(() -> String.valueOf(AppStart.latestToast()).contains("投稿失败"));
            assertTrue(AppStart.latestToast(), String.valueOf(AppStart.latestToast()).contains("投稿失败"));
        } finally {
            // The server started and stopped above leaves the app aimed at an origin with nothing
            // listening, so the setting goes back to the class's server.
            System.setProperty("news.server", server.origin());
        }
        // the reader's work is still there to send again
        assertFalse(form.isFinishing());
        // The typed title is still in the field, so the failed send cleared nothing.
        assertEquals(TITLE, ((EditText) form.findViewById(R.id.edt_article_title)).getText().toString());
    }

    @Test
    public void aCoverPickedUnderARatioOfTwoOpensTheCropperAndIsCropped() throws Exception {
        // the app's configuration gives covers a ratio of 2, one that the cropper has no preset for
        ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio = "2";
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted and external storage reported mounted before the form
        // opens, for the cover picking and cropping that follow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity form = Robolectric.buildActivity(PublishCreationActivity.class, new Intent(app, PublishCreationActivity.class)).setup().visible().get();
        AppStart.nextTap();
        // Tapping the cover area opens a dialog menu; the wait below polls the latest dialog for
        // the local-pick entry.
        form.findViewById(R.id.single_image_layout).performClick();
        // the cover's menu: pick from the phone (本地选择), then one photo in the picker
        View item = AppStart.waitFor(() -> AppStart.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地选择"));
        // Climbs from the entry's text view to the ListView's direct child, which performItemClick
        // needs together with its position.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ((ListView) item.getParent()).performItemClick(item, ((ListView) item.getParent()).getPositionForView(item), 0);
        // Hands the form a picked photo, after which the form is expected to start the cropper.
        AppStart.pickPhotos(form, "cover.png");
        // Read as a start for result, since the form launches the cropper that way.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().visible().get();
        AppStart.nextTap();
        // Confirming the crop must end with RESULT_OK and a path to a file that exists.
        cropper.findViewById(R.id.tv_cropper_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(new File(shadowOf(cropper).getResultIntent().getStringExtra("cropper_image")).exists());
    }

    /**
     * Returns the first attached child whose text includes the given text, or null so that waitFor
     * keeps polling; rows scrolled out of the list are not seen.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}
