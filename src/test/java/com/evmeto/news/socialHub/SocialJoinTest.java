/*
 * Logs in as reader 1001 and opens circle 90001, which another user owns. It taps the join control
 * and waits for the state label to change, then opens the circle in a new activity and checks the
 * label there. openCircle waits until the title and a non-empty state are shown.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader opens a circle someone else owns and taps "加入": the page shows joined, and does again when opened anew. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJoinTest {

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
        // Reset before and after each test so neither the services nor earlier taps carry over.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        Fresh.set(Utils.class, "lastClickTime", 0L);
    }

    @Test
    public void joiningACircleIsKept() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // Circle 90001 (data.json) is owned by user 1002; the reader is 1001.
        Activity circle = openCircle();
        // The same TextView is read before and after the tap, so the page must update it in place.
        TextView state = circle.findViewById(R.id.follow_state_tv);
        assertEquals("加入", state.getText().toString());
        AppStart.nextTap();
        circle.findViewById(R.id.follow_layout).performClick();
        // The label must change without the page being reopened, and the test waits for it.
        assertTrue(AppStart.waitFor(() -> "已加入".equals(state.getText().toString())));

        // A fresh activity loads the detail again, so its label shows the joined state was kept,
        // not only set on the first page.
        TextView again = openCircle().findViewById(R.id.follow_state_tv);
        assertEquals("已加入", again.getText().toString());
    }

    /** As SocialDataCommon.intoSocialDetail opens a circle, with its detail loaded. */
    private static Activity openCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialDetailsActivity.class).putExtra("aid", "90001");
        Activity circle = Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
        TextView state = circle.findViewById(R.id.follow_state_tv);
        // Waiting for a non-empty label as well as the title keeps callers from reading the label
        // before it is set; the wait's result is not checked here.
        AppStart.waitFor(() -> AppStart.texts(circle.getWindow().getDecorView()).contains("跑步爱好者") && state.getText().length() > 0);
        return circle;
    }

}
