package com.evmeto.news.digital.epaper.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.ApiEpaper;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;

import butterknife.internal.DebouncingOnClickListener;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-paper article page's bottom bar: collect keeps the article on the device, cancel removes it; comment opens its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EpaperArticleBarTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind),
     * and the guards against double taps count no tap of another test. */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class, EpaperService.class,
                ApiEpaper.class, DataAnalysisService.class, UserBehaviorService.class, CollectProviderManager.class, PriseProviderManager.class,
                MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        // nor a tap of another test's, whose re-enabling went with that test's main looper
        Fresh.set(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void collectKeepsTheArticleAndCancelRemovesIt() {
        AppStart.startHome();
        Activity page = AppStart.start(tapFirstArticle());
        String id = "96201";
        View collect = page.findViewById(R.id.img_btn_detail_collect);
        View cancel = page.findViewById(R.id.img_btn_detail_collect_cancle);
        assertFalse(CollectProviderManager.getInstance().selectOneNews(id));
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());

        collect.performClick();
        assertTrue(CollectProviderManager.getInstance().selectOneNews(id));
        assertEquals(View.GONE, collect.getVisibility());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // the bar's buttons take one tap at a time: the next is taken once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        cancel.performClick();
        assertFalse(CollectProviderManager.getInstance().selectOneNews(id));
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());
    }

    /** Signed in (comments are for signed-in readers here), the comment viewer button opens this article's comments. */
    @Test
    public void commentButtonOpensTheArticlesComments() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.img_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.waitFor(() -> ReaderApplication.getInstace().isLogins));

        Activity page = AppStart.start(tapFirstArticle());
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.img_btn_commont_viewer).performClick();
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertNotNull(comments);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(96201, comments.getIntExtra("newsid", 0));
        assertEquals("全市重点项目集中开工", comments.getStringExtra("topic"));
        assertFalse(comments.getBooleanExtra("isInput", true));
    }

    /** Opens today's paper and its article list as EpaperTest does, taps the first article; the intent it starts. */
    private static Intent tapFirstArticle() {
        Application app = RuntimeEnvironment.getApplication();
        // today's paper and its article list, as EpaperTest opens them
        Intent intent = new Intent(app, EpapaerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("leftOrTab", "0");
        bundle.putBoolean("isHomeLeft", true);
        bundle.putBoolean("isBackVisible", true);
        intent.putExtras(bundle);
        Activity paper = AppStart.start(intent);
        AppStart.waitFor(() -> paper.findViewById(R.id.viewPager_epaperlayout2) != null && AppStart.texts(paper.getWindow().getDecorView()).contains("2026-12-10   星期四"));
        paper.findViewById(R.id.l3).performClick();
        View row = AppStart.waitFor(() -> clickable(text(paper.getWindow().getDecorView(), "全市重点项目集中开工")));
        assertNotNull(row);
        // the list's guard against double taps (half a second, real time) does not count the tab's tap as the first
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertNotNull(article);
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("96201", String.valueOf(article.getIntExtra("news_id", 0)));
        return article;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest parent that takes clicks. */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
