package com.evmeto.news.socialHub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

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

/** A logged-in reader publishes a text post in a social circle; the server keeps it and the circle's post list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishDynamicSocialTest {

    private static final String POST = "周末去湖边跑了半程。";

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
    public void aPublishedPostShowsInTheCircle() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Activity circle = openCircle();
        shadowOf(app).clearNextStartedActivities();
        // The page's own button (the circle list inside has one too, hidden here).
        AppStart.shown(circle.getWindow().getDecorView(), R.id.publish_social).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertNotNull(publish);
        assertEquals(PublishDynamicSocialActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("90001", publish.getStringExtra("aid"));

        Activity form = Robolectric.buildActivity(PublishDynamicSocialActivity.class, publish).setup().visible().get();
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(POST);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        // The circle opened again shows it among its posts.
        View decor = openCircle().getWindow().getDecorView();
        AppStart.waitFor(() -> AppStart.texts(decor).contains(POST));
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(java.util.Arrays.asList(POST, "今天晨跑十公里。")));
    }

    /** As SocialDataCommon.intoSocialDetail opens circle 90001 (data.json), with its posts shown. */
    private static Activity openCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialDetailsActivity.class).putExtra("aid", "90001");
        Activity circle = Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
        View decor = circle.getWindow().getDecorView();
        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.texts(decor).contains("今天晨跑十公里。")));
        return circle;
    }
}
