package com.evmeto.news.socialHub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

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

import java.util.Arrays;

import stubserver.NewsServer;

import static org.junit.Assert.assertTrue;

/** Social circles: "发现更多" lists the server's circles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreSocialTest {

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
    public void fresh() {
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void showsTheCircles() {
        Application app = RuntimeEnvironment.getApplication();
        // As SocialHubListFragment's "more" opens it.
        Intent intent = new Intent(app, MoreSocialActivity.class);
        intent.putExtra("title", "发现更多");
        Activity more = Robolectric.buildActivity(MoreSocialActivity.class, intent).setup().visible().get();
        View decor = more.getWindow().getDecorView();
        AppStart.waitFor(() -> AppStart.texts(decor).containsAll(Arrays.asList("跑步爱好者", "摄影圈")));
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(Arrays.asList("跑步爱好者", "摄影圈")));
    }
}
