/*
 * Opens screens that touch their toolbar or buttons at once, each reached by taps from the home
 * screen, and checks the content they show. One test goes from an events column, through an
 * event's sign-up button, to the form page loaded in a WebView. Another goes from an article's
 * share sheet to the report screen. The last scrolls the news tab to a live row and opens its pay
 * dialog. The first and last tests sign in before starting home.
 */
package com.evmeto.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evmeto.news.activites.ui.ActivitesPostDetailsActivity;
import com.evmeto.news.home.ui.ActivityViewCaseActivity;
import com.evmeto.news.home.ui.ReportActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens whose code reaches for their toolbar or buttons as soon as they open: each opens from the start and shows its content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolbarScreensTest {

    /**
     * Started once for the class and stopped after its last test.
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

    @Test
    public void anEventsSignUpOpensItsForm() throws Exception {
        AppStart.logIn("13800000001", "123456");
        AppStart.startHome();
        // The events screen is started directly, with the "column" extra taken from
        // AppStart.column by the column's name.
        Intent events = new Intent(RuntimeEnvironment.getApplication(), ActivityViewCaseActivity.class);
        events.putExtra("column", AppStart.column("活动"));
        // The started events screen is searched for the event's title, and the intent that tap
        // starts opens the event screen.
        Activity event = AppStart.start(AppStart.tap(AppStart.start(events).getWindow().getDecorView(), "冬季长跑活动报名"));
        Activity form = AppStart.start(AppStart.tap(event.getWindow().getDecorView(), "我要报名"));
        assertEquals(ActivitesPostDetailsActivity.class, form.getClass());
        assertTrue(AppStart.texts(form.getWindow().getDecorView()).contains("报名信息"));
        WebView web = AppStart.webView(form.getWindow().getDecorView());
        // String.valueOf keeps a null URL from throwing, so the check simply fails.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("activeSub/93001_zwbd.html"));
    }

    @Test
    public void anArticlesShareSheetOpensTheReportForm() throws Exception {
        Activity home = AppStart.startHome();
        Activity article = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), "推荐：本周天气回暖"));
        AppStart.nextTap();
        article.findViewById(R.id.img_btn_detail_share).performClick();
        // The latest dialog is taken as the share sheet the button click opened.
        Dialog share = AppStart.waitFor(ShadowDialog::getLatestDialog);
        Activity report = AppStart.start(AppStart.tap(share.getWindow().getDecorView(), "举报"));
        assertEquals(ReportActivity.class, report.getClass());
        // The message lists every text on the report screen when the heading is missing.
        assertTrue(AppStart.texts(report.getWindow().getDecorView()).toString(), AppStart.texts(report.getWindow().getDecorView()).contains("举报内容"));
    }

    @Test
    public void aLivesTipButtonOpensThePayDialog() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        // Switches home to the news tab before its list is looked for.
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "新闻");
        ListView list = AppStart.waitFor(() -> newsList(home.getWindow().getDecorView()));
        // Moves the selection one position at a time until the live row is laid out, or stops at
        // the list's end.
        for (int i = 0; i < list.getCount() && AppStart.rowShowing(list, "直播：市民议事会") == null; i++) {
            list.setSelection(i);
            AppStart.waitFor(() -> true);
        }
        Activity live = AppStart.start(AppStart.tap(list, "直播：市民议事会"));
        AppStart.nextTap();
        live.findViewById(R.id.see_list_item_detail_tv_pay).performClick();
        Dialog pay = AppStart.waitFor(ShadowDialog::getLatestDialog);
        View view = pay.getWindow().getDecorView();
        // The pay dialog must show the amount and both of its buttons.
        assertTrue(AppStart.texts(view).toString(), AppStart.texts(view).containsAll(java.util.Arrays.asList("0.66", "取消", "确定")));
    }

    /**
     * Depth-first search for the first shown ListView with more than one row; isShown also
     * requires every ancestor to be visible, and null means none is found.
     */
    private static ListView newsList(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 1) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView list = newsList(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
