package com.evmeto.news.flyCard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.flyCard.adapter.GalleryLayoutManager2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the fly-card screen a tapped tab of the strip shows its column's cards and comes to the centre; a swipe of the cards moves the strip along. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyCardTabTest {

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
    public void aTappedTabShowsItsCardsInTheCentre() throws Exception {
        for (String flag : new String[] {"isViewPagerScrolling", "isTabBarScrolling", "isViewPagerTouch"}) {
            Fresh.set(FlyCardDataCommon.class, flag, false);
        }
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "政情");
        Activity fly = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), "政务速览"));
        assertTrue(AppStart.waitFor(() -> shows(fly, "今日要闻", "市政务服务中心延时办公")));
        GalleryLayoutManager2 tabs = (GalleryLayoutManager2) ((RecyclerView) fly.findViewById(R.id.topTabBar)).getLayoutManager();
        // data.json 2041-2043 in a row without end: the tab beside the centred one, then one two tabs away
        int centre = (int) tabs.findCenterView().getTag();
        tapTab(tabs, centre + 1);
        assertTrue(AppStart.waitFor(() -> shows(fly, "便民提示", "元旦期间公交线路调整")));
        tapTab(tabs, centre - 1);
        assertTrue(AppStart.waitFor(() -> shows(fly, "办事指南", "社保卡补办一次办好")));
        AppStart.nextTap();
        assertTrue("stays", shows(fly, "办事指南", "社保卡补办一次办好"));
        AppStart.screenshot(fly, "fly-card-tab");
        // a swipe of the cards to the left turns to the next column, and the strip follows
        View pager = fly.findViewById(R.id.viewPager);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            fly.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 600 - 50 * Math.min(i, 10), y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(AppStart.waitFor(() -> shows(fly, "今日要闻", "市政务服务中心延时办公")));
    }

    private static void tapTab(GalleryLayoutManager2 tabs, int position) throws InterruptedException {
        AppStart.nextTap();
        tabs.findViewByPosition(position).performClick();
    }

    /** The card shows on the screen (drawn as a screen draws it, which moves the pager) and the tab rests in the strip's centre. */
    private static boolean shows(Activity fly, String tab, String card) {
        View decor = fly.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        RecyclerView strip = fly.findViewById(R.id.topTabBar);
        // the strip gets its layout manager once the columns have come
        View centred = strip.getLayoutManager() instanceof GalleryLayoutManager2 ? ((GalleryLayoutManager2) strip.getLayoutManager()).findCenterView() : null;
        TextView shown = AppStart.textView(decor, card);
        return shown != null && shown.getGlobalVisibleRect(new Rect()) && centred != null
                && Math.abs(centred.getLeft() + centred.getRight() - strip.getWidth()) <= 2
                && tab.equals(((TextView) centred.findViewById(R.id.title)).getText().toString());
    }
}
