package com.evmeto.news.newsdetail.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.NewSpecialColumnActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A special column (专栏, switchStyle 1): the recommended specials on top, its sub-columns as tabs with their news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewLandSpecialColumnTest {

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
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theSpecialColumnShowsTheRecommendedSpecialsAndItsSubColumns() throws Exception {
        Activity home = AppStart.startHome();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // the 专栏 column, opened as a column grid opens a column
        ActivityUtils.LifeItemClick(home, home, AppStart.column("专栏"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSpecialColumnActivity.class.getName(), open.getComponent().getClassName());
        Activity page = AppStart.start(open);
        View decor = page.getWindow().getDecorView();
        List<String> wanted = Arrays.asList("冬季供暖保障", "教育", "医疗", "中小学午餐供应全面升级");
        AppStart.waitFor(() -> AppStart.texts(decor).containsAll(wanted));
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(wanted));
    }
}
