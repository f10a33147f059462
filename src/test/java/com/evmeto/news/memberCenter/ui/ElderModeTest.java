/*
 * Starts its own server with elderMode set to "1" and stops it in finally, so a failing assertion
 * does not leave it running. It records the size of a home news row's text, walks 我的 → 设置, checks
 * the version text, turns the elder switch on, and confirms in the dialog. It then checks
 * olderVersion and that settings rebuilt its views, with a new, checked switch and larger text. It
 * also checks the user centre's 我的收藏 row, the home row at a larger size, and an article's text.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * With elder mode offered (the configuration's elderMode), 设置 → 长辈模式 turns it on: settings lays itself out
 * again in its elder layout with larger text, and the user centre, the home's news rows and an article then show in
 * theirs. Settings shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ElderModeTest {

    @Test
    public void elderModeFromTheSettings() throws Exception {
        NewsServer server = AppStart.startServer("elderMode", "1");
        try {
            // list style 1 lists the news with SubAdapter, whose rows have elder layouts (NewsAdapter, the shipped style 0, has none)
            ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style = 1;
            Activity home = AppStart.startHome();
            // rowText is the row's size in normal mode, the baseline for the later check.
            float rowText = AppStart.waitFor(() -> AppStart.textView(home.getWindow().getDecorView(), "推荐：本周天气回暖")).getTextSize();
            AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "我的");
            ListView menu = AppStart.waitFor(() -> {
                ListView list = home.findViewById(R.id.user_center_mlv);
                return list != null && list.isShown() && list.getChildCount() > 2 ? list : null;
            });
            for (int i = 0; i < menu.getCount() && AppStart.rowShowing(menu, "设置") == null; i++) {
                menu.setSelection(i);
                AppStart.waitFor(() -> true);
            }
            View row = AppStart.rowShowing(menu, "设置");
            int position = menu.getPositionForView(row);
            AppStart.nextTap();
            menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
            Activity settings = AppStart.start(org.robolectric.Shadows.shadowOf(home.getApplication()).getNextStartedActivity());
            // On failure the message lists every text on the settings screen.
            assertTrue(AppStart.texts(settings.getWindow().getDecorView()).toString(),
                    AppStart.texts(settings.getWindow().getDecorView()).contains("V4.7.0"));

            float settingText = AppStart.textView(settings.getWindow().getDecorView(), "清除缓存").getTextSize();
            View elderSwitch = settings.findViewById(R.id.older_wiperswitch);
            // The switch is sent a single ACTION_UP at (1, 1); the test then expects a
            // confirmation dialog, which waitFor takes as the latest one.
            elderSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            Dialog ask = AppStart.waitFor(ShadowDialog::getLatestDialog);
            ask.findViewById(R.id.start_older_btn).performClick();
            AppStart.nextTap();
            assertTrue(ReaderApplication.getInstace().olderVersion);
            // The switch is looked up again: assertNotSame shows settings inflated a new layout
            // rather than restyling the old views.
            CompoundButton relaid = settings.findViewById(R.id.older_wiperswitch);
            assertNotSame(elderSwitch, relaid);
            assertTrue(relaid.isChecked());
            // settings and the home's news rows (item_sub_home_nomal_older) show larger text
            assertTrue(AppStart.textView(settings.getWindow().getDecorView(), "清除缓存").getTextSize() > settingText);
            settings.finish();

            // the user centre's rows (user_center_item_older) and an article (activity_newdetail_older)
            assertNotNull(AppStart.texts(menu).toString(), AppStart.waitFor(() -> AppStart.rowShowing(home.findViewById(R.id.user_center_mlv), "我的收藏")));
            AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "推荐");
            // The lambda is true only once the title is found and its text is larger than rowText.
            assertTrue(AppStart.waitFor(() -> {
                TextView title = AppStart.textView(home.getWindow().getDecorView(), "推荐：本周天气回暖");
                return title != null && title.getTextSize() > rowText;
            }));
            Activity article = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), "推荐：本周天气回暖"));
            assertNotNull(AppStart.webView(article.getWindow().getDecorView()));
            // The article must show a WebView and the text 说点什么…; on failure the message lists the
            // article's texts.
            assertTrue(AppStart.texts(article.getWindow().getDecorView()).toString(),
                    AppStart.texts(article.getWindow().getDecorView()).contains("说点什么…"));
        } finally {
            server.stop();
        }
    }
}
