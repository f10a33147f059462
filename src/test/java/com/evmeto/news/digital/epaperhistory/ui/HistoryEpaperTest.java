/*
 * Checks that picking an earlier issue replaces the e-paper's content. The paper opens as in the
 * e-paper test and must first show its two pages. A click on the history button starts
 * HistoryEpaperActivity for a result; Robolectric only records that intent, so the test starts the
 * activity from it itself. Clicking the dated row finishes the history screen, and receiveResult
 * hands its result code and intent back to the paper. Then the paper must show one page and the
 * old issue's article, and today's article must be gone.
 */
package com.evmeto.news.digital.epaperhistory.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.model.ApiEpaper;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A back issue of the e-paper: picked by its date in the history screen, the e-paper shows that issue's page and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryEpaperTest {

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

    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class, EpaperService.class,
                ApiEpaper.class, DataAnalysisService.class, UserBehaviorService.class);
        // The static click time is set to 0 before and after, so no click in this test is measured
        // against a time left by another test.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void anEarlierIssueShowsItsPageAndArticles() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        // the e-paper as the home screen's grid opens it (config epaper_style 0: EpaperFragment and HistoryEpaperActivity)
        Intent intent = new Intent(app, EpapaerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("leftOrTab", "0");
        bundle.putBoolean("isHomeLeft", true);
        bundle.putBoolean("isBackVisible", true);
        intent.putExtras(bundle);
        Activity paper = AppStart.start(intent);
        // The paper must hold today's two pages first, so the later drop to one page can only come
        // from the picked issue.
        AppStart.waitFor(() -> pageCount(paper) == 2);
        assertEquals(2, pageCount(paper));

        // Clears intents recorded while home and the paper started, so the next lookup returns the
        // one the history button asked for.
        shadowOf(app).clearNextStartedActivities();
        paper.findViewById(R.id.main_history_btn).performClick();
        // Robolectric does not launch the activity. It records the intent, which the test then
        // starts itself.
        ShadowActivity.IntentForResult asked = shadowOf(paper).getNextStartedActivityForResult();
        assertNotNull(asked);
        // Checks the button asked for the history screen and not some other activity.
        assertEquals(HistoryEpaperActivity.class.getName(), asked.intent.getComponent().getClassName());

        // the paper's issues by date, the earlier one among them
        Activity history = AppStart.start(asked.intent);
        // row gives null until the list exists and a laid-out row shows the date, so waitFor keeps
        // polling until then.
        View issue = AppStart.waitFor(() -> row(history, "2026-12-09"));
        // If no row appears, the failure message lists every text the history screen showed.
        assertNotNull(AppStart.texts(history.getWindow().getDecorView()).toString(), issue);
        // Reset again just before the row click, so the recent history-button click does not count
        // against it.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        issue.performClick();
        // Picking an issue must finish the history screen, which is what lets its result be
        // collected.
        assertTrue(history.isFinishing());
        // Robolectric does not pass results between activities on its own. This call delivers the
        // history screen's result code and intent to the paper.
        shadowOf(paper).receiveResult(asked.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());

        // that issue: its one page, and its article in the article list (not today's)
        AppStart.waitFor(() -> pageCount(paper) == 1);
        // The picked issue has one page, against today's two. This shows the pager was rebuilt
        // from the result.
        assertEquals(1, pageCount(paper));
        paper.findViewById(R.id.l3).performClick();
        AppStart.waitFor(() -> AppStart.texts(paper.getWindow().getDecorView()).contains("老城区改造方案公布"));
        java.util.List<String> shown = AppStart.texts(paper.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("老城区改造方案公布") && shown.contains("第01版：头条"));
        // Today's headline must be absent. That proves the list was replaced by the old issue's
        // articles and not added to.
        assertFalse(shown.toString(), shown.contains("全市重点项目集中开工"));
    }

    /**
     * Scans only the ListView's current children, which are its laid-out rows. A date in a row not
     * yet laid out is not found.
     */
    private static View row(Activity history, String date) {
        ListView list = history.findViewById(R.id.listview_perepaper);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(date)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int pageCount(Activity paper) {
        ViewPager pages = paper.findViewById(R.id.viewPager_epaperlayout2);
        // Gives 0 while the pager is missing or has no adapter, so the count can be polled safely
        // before and after the issue changes.
        return pages == null || pages.getAdapter() == null ? 0 : pages.getAdapter().getCount();
    }
}
