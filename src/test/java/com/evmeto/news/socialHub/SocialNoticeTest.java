/*
 * Runs two tests on circle notices against the stub server. One opens circle 90001 without logging
 * in, taps its notice, and checks the detail page's title and the HTML loaded into its WebView.
 * The other logs in, opens waterfall circle 90002, and writes a notice through the form and its
 * separate rich-text editor. It saves both and reopens the circle to check the notice title.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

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

import richeditor.RichEditor3;
import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A circle's notices: the notice under the circle's title opens with its title and text; a notice its owner publishes shows as written. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialNoticeTest {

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
        // Zeroed before and after each test so an earlier tap's time doesn't count against this
        // test's first tap.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theNoticeOpensWithItsTitleAndText() throws Exception {
        Activity circle = openCircle("90001");
        TextView notice = circle.findViewById(R.id.notice_tv);
        // contentEquals compares the shown CharSequence directly, so styled text still matches.
        AppStart.waitFor(() -> "周六晨跑集合".contentEquals(notice.getText()));
        // Cleared so the next started activity is the one the notice tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        notice.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SocialNoticeDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = AppStart.start(open);
        TextView title = detail.findViewById(R.id.title_tv);
        AppStart.waitFor(() -> title.getText().length() > 0);
        assertEquals("周六晨跑集合", title.getText().toString());
        // The body is read from the last loadDataWithBaseURL call on the page's WebView; contains
        // lets any markup around the text pass.
        String shown = shadowOf(AppStart.webView(detail.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("周六七点公园东门集合。"));
    }

    @Test
    public void aPublishedNoticeShowsAsWritten() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // the owner's button on the page of the circle (a waterfall one) writes a notice
        Activity circle = openCircle("90002");
        // For this reader the style2 button on circle 90002 must read 发公告 before it is tapped.
        AppStart.waitFor(() -> "发公告".contentEquals(((TextView) circle.findViewById(R.id.style2_follow_tv)).getText()));
        shadowOf(app).clearNextStartedActivities();
        circle.findViewById(R.id.style2_follow_layout).performClick();
        Intent write = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishSocialNoticeActivity.class.getName(), write.getComponent().getClassName());
        Activity form = AppStart.start(write);
        ((EditText) form.findViewById(R.id.title)).setText("摄影展 & 交流会");
        // The body is not typed in the form: this tap opens a separate editor activity, which is
        // started from the captured intent.
        form.findViewById(R.id.content_layout).performClick();
        Activity editor = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((RichEditor3) editor.findViewById(R.id.editor)).setHtml("<p>周日下午两点，图书馆二楼。</p>");
        AppStart.nextTap();
        // The editor is saved before the form, and each of the two clicks is preceded by nextTap.
        editor.findViewById(R.id.baoliao_save).performClick();
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        // The form finishing is taken as the notice being published.
        assertTrue(AppStart.waitFor(form::isFinishing));

        TextView notice = openCircle("90002").findViewById(R.id.notice_tv);
        // The wait returns the text or null, so assertNotNull fails if the notice never fills in.
        assertNotNull(AppStart.waitFor(() -> notice.getText().length() > 0 ? notice.getText() : null));
        // The title with an ampersand must show exactly as typed.
        assertEquals("摄影展 & 交流会", notice.getText().toString());
    }

    /** As the circle lists open a circle (SocialDataCommon.intoSocialDetail). */
    private static Activity openCircle(String aid) {
        // No waiting here; each caller waits for the views it checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialDetailsActivity.class).putExtra("aid", aid);
        return Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
    }
}
