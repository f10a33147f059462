/*
 * Starts FeedBackActivity with an empty bundle, types a nine-character message and submits it.
 * After the activity finishes, the test checks that the server's feedbacks record holds the
 * content and that the toast thanks the reader. toastText reads a toast whether it carries only
 * text or a view of its own. The class shares one server, and only BaseService is renewed around
 * each test; no login is made.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → "意见反馈": the typed text reaches the server, which keeps it; the screen thanks and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedBackTest {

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
    }

    @Test
    public void sentFeedbackIsKeptByTheServer() {
        // as the settings screen starts it: an empty bundle
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtras(new Bundle());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().visible().get();
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tv_home_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_feedback_content)).setText("夜间模式下字太小了");
        // The counter shows the length of the typed text: 夜间模式下字太小了 has 9 characters.
        assertEquals("9", ((TextView) activity.findViewById(R.id.tv_feedback_wordnum)).getText().toString());
        // a second passes before the tap (ButterKnife takes one click a frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_feedback_commit).performClick();

        AppStart.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The stored feedback must contain the JSON pair "content":"夜间模式下字太小了", so the text
        // reached the server unchanged. On failure the message prints the whole record.
        assertTrue(server.records("feedbacks"), server.records("feedbacks").contains("\"content\":\"夜间模式下字太小了\""));
        assertEquals("反馈提交成功", toastText());
    }

    /** The text of the latest toast, plain or in the app's own toast layout. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // For a toast with its own view, the texts of that view are joined. Otherwise the shadow's
        // text is used, and String.valueOf turns a missing text into "null".
        return toast == null || toast.getView() == null ? String.valueOf(ShadowToast.getTextOfLatestToast())
                : String.join("", AppStart.texts(toast.getView()));
    }
}
