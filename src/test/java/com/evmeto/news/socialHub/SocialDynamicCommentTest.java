/*
 * Opens circle 90001, finds the seeded post's text row, taps it and checks that
 * SocialDynamicActivity starts. It then opens that page, waits for the post's text, opens the
 * comment sheet, types and sends a comment, and waits for the comment on the post page. shownText
 * walks the view tree for a visible text view with an exact text.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.util.Utils;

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

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader opens a post from its circle, reads it and comments on it; the comment is listed under the post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialDynamicCommentTest {

    private static final String POST = "今天晨跑十公里。";
    private static final String COMMENT = "坚持就是胜利，加油！";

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
        // Both ViewUtil's and Utils' last click times are zeroed before and after each test, so
        // taps from earlier tests don't count here.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        Fresh.set(Utils.class, "lastClickTime", 0L);
    }

    @Test
    public void aCommentShowsUnderThePost() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Circle 90001 (data.json) and its post 91001, tapped in the circle's list.
        Intent intent = new Intent(app, SocialDetailsActivity.class).putExtra("aid", "90001");
        Activity circle = Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
        // The row is the first visible text view whose text equals POST exactly; its click must
        // start the post page.
        View row = AppStart.waitFor(() -> shownText(circle.getWindow().getDecorView(), POST));
        assertNotNull(AppStart.texts(circle.getWindow().getDecorView()).toString(), row);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SocialDynamicActivity.class.getName(), open.getComponent().getClassName());

        Activity post = Robolectric.buildActivity(SocialDynamicActivity.class, open).setup().visible().get();
        View decor = post.getWindow().getDecorView();
        // The post's text, after its circle's tag.
        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.texts(decor).stream().anyMatch(t -> t.endsWith(POST))));

        AppStart.nextTap();
        post.findViewById(R.id.comment_publish_layout1).performClick();
        // The latest dialog after the click is taken as the comment sheet, and it must be showing
        // before text goes into it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(COMMENT);
        AppStart.nextTap();
        // The send button is comment_btn_right when shown, else right_bottom_submit; if neither is
        // visible, the click throws on null.
        View send = AppStart.shown(sheet.getWindow().getDecorView(), R.id.comment_btn_right);
        (send != null ? send : AppStart.shown(sheet.getWindow().getDecorView(), R.id.right_bottom_submit)).performClick();

        // The comment is looked for among the post page's own views, not in the sheet.
        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.texts(decor).contains(COMMENT)));
    }

    /** The shown text view with this text. */
    private static View shownText(View view, String text) {
        // An invisible view ends the search of its whole subtree, so a visible child of a hidden
        // parent is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact: on the post page the text is the circle's tag followed by POST,
        // which this would miss, so that check uses endsWith instead.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth first in child order, so the first match in that order
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null tells the caller that nothing matched yet.
        return null;
    }
}
