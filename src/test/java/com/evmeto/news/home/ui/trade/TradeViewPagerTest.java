/*
 * Drives the home screen to the 政情 column and opens 市教育局, then checks that each tab of the trade
 * pager lists its own news: the second tab is reached by a tap and the first by a swipe back. One
 * NewsServer serves the whole class. The fresh hook runs before and after each test and renews the
 * BaseService singletons and ViewUtil's lastClickTime. tradeView finds the pager fragment among
 * the fragments' children. page returns the view of the adapter's fragment at the current index,
 * so the row checks look only at the tab being shown.
 */
package com.evmeto.news.home.ui.trade;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * With FenceSetting.jrnshSetting.open_jrnsh_config on, a column whose keyword says tradeColumn (市教育局 under 政情,
 * data.json) shows TradeViewPagerFragment: its sub-columns as tabs, each tab, tapped or swiped to, with its own news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeViewPagerTest {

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
    public void subColumnTabsListTheirOwnNews() throws Exception {
        // The flag is set before startHome so the column is built with the trade pager when the
        // home screen loads its columns.
        ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config = true;
        Activity home = AppStart.startHome();
        AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "政情").performClick();
        AppStart.waitFor(() -> AppStart.textView(home.getWindow().getDecorView(), "市教育局")).performClick();
        // tradeView gives null until a TradeViewPagerFragment is attached, has a view and is
        // shown, so waitFor keeps asking; assertNotNull fails the test if it never appears.
        View trade = AppStart.waitFor(() -> tradeView((FragmentActivity) home));
        assertNotNull(trade);
        ViewPager pages = trade.findViewById(R.id.vp_news);

        AppStart.waitFor(() -> AppStart.textView(trade, "校园动态")).performClick();
        // Tapping 校园动态 selects index 1. The test waits on the index before asserting so the page
        // is not read before the switch.
        AppStart.waitFor(() -> pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem());
        // page(pages) is evaluated again on every poll, so the lookup follows whichever fragment
        // is current once its news has loaded.
        assertNotNull(AppStart.waitFor(() -> AppStart.rowShowing(page(pages), "校园科技节开幕")));

        // a swipe to the right goes back to the first tab
        long now = SystemClock.uptimeMillis();
        // The drag runs at half the pager's height, from a DOWN at x=100, through MOVE events at
        // x=140, 180 … 620 (13 moves), to an UP at x=620, a 520-pixel drag to the right that moves
        // to the previous page.
        int y = pages.getHeight() / 2;
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int x = 140; x <= 620; x += 40) {
            // now += 10 moves each event 10 ms later, so the pager sees a drag spread over time
            // rather than all events at one instant.
            pages.dispatchTouchEvent(MotionEvent.obtain(now, now += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 620, y, 0));
        AppStart.waitFor(() -> pages.getCurrentItem() == 0);
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(AppStart.waitFor(() -> AppStart.rowShowing(page(pages), "中考报名今日开始")));
    }

    /** The trade pager's view, once the column's page holds it. */
    private static View tradeView(FragmentActivity home) {
        // Only fragments that are added are asked for their child manager, because androidx throws
        // when getChildFragmentManager is called on a fragment that is not attached.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            for (Fragment inner : page.isAdded() ? page.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                // The isShown check skips trade fragments that belong to columns built but not on
                // screen, so the view returned is the one the user sees.
                if (inner instanceof TradeViewPagerFragment && inner.getView() != null && inner.getView().isShown()) {
                    return inner.getView();
                }
            }
        }
        return null;
    }

    /** The view of the page the pager shows. */
    private static View page(ViewPager pages) {
        return ((TradeFragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }
}
