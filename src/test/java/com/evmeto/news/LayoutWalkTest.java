package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's walk on a phone of 360 by 740 dp, by touches from the start: the privacy notice, the home screen and
 * each of its column tabs, the drawer and its sign-in, a news row's article. On each screen every control that shows
 * is larger than 0 px, lies on the screen (or in a list or pager that scrolls to it) and is what a touch at its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LayoutWalkTest {

    private static NewsServer server;

    /** What the walk finds wrong, screen by screen. */
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void everyControlOnTheWayInShowsAndTakesTouches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startApp(AppStart.launcher());
        Dialog privacy = AppStart.waitFor(ShadowDialog::getLatestDialog);
        assertNoFaults("privacy notice", privacy.getWindow().getDecorView());
        touch(privacy.findViewById(R.id.tv_privacy_ok));
        Activity home = AppStart.followTo("HomeActivityNew");
        View decor = home.getWindow().getDecorView();
        AppStart.waitFor(() -> AppStart.titles(home).isEmpty() ? null : true);
        assertNoFaults("home", decor);

        String title = AppStart.titles(home).get(1);
        touch(AppStart.rowShowing(decor, title));
        Intent article = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(title, article);
        Activity detail = AppStart.start(article);
        settle(detail.getWindow().getDecorView());
        View tips = AppStart.shown(detail.getWindow().getDecorView(), R.id.layout_firsttips);
        if (tips != null) {
            touch(tips);
            AppStart.nextTap();
        }
        assertNoFaults("article", detail.getWindow().getDecorView());

        for (String tab : AppStart.tabs(home)) {
            View view = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), tab);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            AppStart.waitFor(() -> true);
            touch(view);
            settle(decor);
            assertNoFaults("tab " + tab, decor);
        }

        touch(home.findViewById(R.id.left_navagation_menu_layout2));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // the drawer slides as frames are drawn (Robolectric draws none by itself)
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(faults.toString(), AppStart.waitFor(() -> {
            decor.draw(frame);
            return drawer.isDrawerOpen(home.findViewById(R.id.navigation_drawer));
        }));
        assertNoFaults("drawer", decor, home.findViewById(R.id.navigation_drawer));
        shadowOf(app).clearNextStartedActivities();
        touch(home.findViewById(R.id.title_nickname_left));
        Intent login = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.evmeto.news.memberCenter.ui.NewLoginActivity", login.getComponent().getClassName());
        Activity signIn = AppStart.start(login);
        settle(signIn.getWindow().getDecorView());
        assertNoFaults("sign-in", signIn.getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Runs the looper till the sizes of the shown views stay the same for half a second (the server's answers are in), 10 s at most. */
    private static void settle(View root) throws InterruptedException {
        String last = "";
        for (int same = 0, polls = 0; same < 5 && polls < 100; polls++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            String now = sizes(root);
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    private static String sizes(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder().append(view.getWidth()).append('x').append(view.getHeight()).append(';');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(sizes(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A user's touch at the view's centre, down and up, through the window as Android hands it on. */
    private static void touch(View view) {
        assertNotNull(view);
        View root = view.getRootView();
        View hit = atCentre(root, view);
        assertTrue(view + " is not reached by a touch", hit != null && related(hit, view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        Fresh.set(com.evmeto.news.digital.utils.ViewUtil.class, "lastClickTime", 0L);
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.waitFor(() -> true);
    }

    private void assertNoFaults(String screen, View root) {
        assertNoFaults(screen, root, root);
    }

    /** The controls under a part of the window (its root) have no fault. */
    private void assertNoFaults(String screen, View root, View part) {
        List<String> found = new ArrayList<>();
        faults(part, root, found);
        if (!found.isEmpty()) {
            faults.add(screen + ": " + found);
        }
    }

    /** The controls under a view that are 0 px, off the screen or covered by another that takes the touch. */
    private static void faults(View view, View root, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || closedDrawer(view)) {
            return;
        }
        if (view.hasOnClickListeners() && shows(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = view.getId() >>> 24 != 0x7f ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            boolean scrolls = scrolls(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolls && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
                faults.add(name + " is off the screen");
            } else if (!scrolls) {
                View hit = atCentre(root, view);
                if (hit != null && !related(hit, view)) {
                    faults.add(name + " is under " + hit.getClass().getSimpleName());
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            faults(((ViewGroup) view).getChildAt(i), root, faults);
        }
    }

    /** A control shows something: it is no group, or a group with a shown child. */
    private static boolean shows(View view) {
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Inside a list, a scroll view or a pager, which a user scrolls to bring the view on the screen. */
    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean closedDrawer(View view) {
        return view.getParent() instanceof DrawerLayout && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != 0
                && !((DrawerLayout) view.getParent()).isDrawerOpen(view);
    }

    /** The view that a touch at this point of the window goes to: the topmost one there that takes touches. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The view that a touch at the centre of this one goes to. */
    private static View atCentre(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** One view is the other or lies within it: a touch that goes to either reaches the control. */
    private static boolean related(View one, View other) {
        return within(one, other) || within(other, one);
    }

    private static boolean within(View view, View ancestor) {
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
