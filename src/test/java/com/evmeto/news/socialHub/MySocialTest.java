/*
 * Opens the my-circles page as a logged-in reader after the home screen, then checks its three tab
 * labels. It then taps the second tab and checks the pager's height and selected page; one stub
 * server serves the whole class.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.NewsServer;

import static org.junit.Assert.assertTrue;

/** 我的圈子, as the user centre opens it for a signed-in reader: its three tabs over a pager that fills the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MySocialTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void myCirclesShowsItsTabsAndPages() throws Exception {
        // Logs in before any page opens, so every page starts as a signed-in reader's.
        AppStart.logIn("13800000001", "123456");
        AppStart.startHome();
        Activity mine = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MySocialActivity.class));
        View decor = mine.getWindow().getDecorView();
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(Arrays.asList("我创建的", "我加入的", "我的动态")));
        AppStart.tap(decor, "我加入的");
        View pager = mine.findViewById(R.id.vp_news);
        // The window is 640dp at xhdpi, so the decor is 1280px tall and the pager must be taller
        // than 640px.
        assertTrue(pager.getHeight() > decor.getHeight() / 2);
        // Index 1 is the second tab, 我加入的, just tapped; index 0 would mean the tap did not move
        // the pager.
        assertTrue(((androidx.viewpager.widget.ViewPager) pager).getCurrentItem() == 1);
    }
}
