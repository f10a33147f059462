/*
 * Drives the e-paper screen in Robolectric against a stub news server that is started once for the
 * class. The test opens home, then EpapaerActivity with the grid's extras. It polls until the page
 * pager holds two pages and checks the issue's date line. It then clicks l3 and waits until the
 * article titles and their page name show. Singletons are reset before and after the test, so its
 * application builds these services afresh against the same server.
 */
package com.evmeto.news.digital.epaper.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.ApiEpaper;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading today's e-paper: the paper's first page shows, and the article list shows the paper's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EpaperTest {

    /**
     * Shared by every test in the class: created before the first test and stopped after the last.
     */
    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind). */
    @Before
    @After
    public void freshServices() {
        // Each listed class has its singleton cleared. Any service or model the e-paper path holds
        // statically has to be listed here, or a later test reuses it.
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class, EpaperService.class,
                ApiEpaper.class, DataAnalysisService.class, UserBehaviorService.class);
    }

    @Test
    public void todaysPaperShowsItsPageAndItsArticleList() {
        Application app = RuntimeEnvironment.getApplication();
        // Home is started before the e-paper, as when the grid opens it from there.
        AppStart.startHome();
        // the extras the home screen's grid (ActivityUtils, column style "读报") puts
        Intent intent = new Intent(app, EpapaerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("leftOrTab", "0");
        bundle.putBoolean("isHomeLeft", true);
        bundle.putBoolean("isBackVisible", true);
        intent.putExtras(bundle);
        // The intent carries the three extras exactly as the grid puts them. A different leftOrTab
        // or flag value may send the screen down another branch.
        Activity paper = AppStart.start(intent);
        // the paper's latest date, and its two pages in the page pager
        AppStart.waitFor(() -> pageCount(paper) == 2);
        assertEquals(2, pageCount(paper));
        // The whole text list is the failure message, so a missing date line shows what the screen
        // held instead.
        assertTrue(AppStart.texts(paper.getWindow().getDecorView()).toString(),
                AppStart.texts(paper.getWindow().getDecorView()).contains("2026-12-10   星期四"));

        // The article list fills only after this click, so the next line waits for one title
        // before the asserts read the texts.
        paper.findViewById(R.id.l3).performClick();
        AppStart.waitFor(() -> AppStart.texts(paper.getWindow().getDecorView()).contains("社区食堂受欢迎"));
        assertTrue(AppStart.texts(paper.getWindow().getDecorView()).toString(),
                AppStart.texts(paper.getWindow().getDecorView()).contains("全市重点项目集中开工"));
        assertTrue(AppStart.texts(paper.getWindow().getDecorView()).contains("社区食堂受欢迎"));
        // each article under its page's name
        assertTrue(AppStart.texts(paper.getWindow().getDecorView()).contains("第01版：要闻"));
    }

    private static int pageCount(Activity paper) {
        ViewPager pages = paper.findViewById(R.id.viewPager_epaperlayout2);
        // Gives 0 while the pager is not found or has no adapter yet. This lets waitFor poll
        // before the issue's data arrives without a NullPointerException.
        return pages == null || pages.getAdapter() == null ? 0 : pages.getAdapter().getCount();
    }
}
