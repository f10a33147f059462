/*
 * Checks that the 我的 tab's menu leads to the collection screen, driven through Robolectric against
 * a stub news server started once for the class. The test taps the bottom tab and waits until the
 * menu list is shown with its 我的收藏 entry. It then clicks that row as the ListView itself would and
 * reads the Intent the shadow application recorded. Last, it starts that Intent by hand to check
 * the new screen's title.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's "我的" tab shows the user centre; tapping its "我的收藏" entry opens the collection screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCenterTest {

    /**
     * Shared by every test in the class, so it is set in the class-level setup and stopped only
     * once after all of them.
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

    /**
     * Runs both before and after each test, so a click time stored by one test never carries over
     * into the next.
     */
    @Before
    @After
    public void freshClicks() {
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void tappingMyCollectionOpensIt() throws Exception {
        Activity home = AppStart.startHome();
        View tab = find(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "我的");
        // When no tab shows 我的, the failure message lists the tabs that were found.
        assertNotNull(AppStart.tabs(home).toString(), tab);
        tab.performClick();
        // The menu may fill in after the tab switch, so this waits until the list is on screen and
        // already holds the entry.
        ListView menu = AppStart.waitFor(() -> {
            ListView list = home.findViewById(R.id.user_center_mlv);
            return list != null && list.isShown() && find(list, "我的收藏") != null ? list : null;
        });
        assertNotNull(menu);

        View row = find(menu, "我的收藏");
        // The matching TextView sits inside the row layout, so this climbs to the list's direct
        // child, which getPositionForView and performItemClick need.
        while (row.getParent() != menu) {
            row = (View) row.getParent();
        }
        // Runs pending main-looper work for one second and lets real time pass before the item
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        int position = menu.getPositionForView(row);
        assertTrue(menu.performItemClick(row, position, menu.getItemIdAtPosition(position)));

        // Robolectric records the started activity rather than launching it, so the test starts
        // the recorded Intent itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyMemberCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity collection = AppStart.start(next);
        assertEquals("我的收藏", ((TextView) collection.findViewById(R.id.tv_home_title)).getText().toString());
    }

    /** The first text view under a view that shows this text. */
    private static View find(View view, String text) {
        // Searches depth first in child order and returns the first exact text match, the view
        // itself included, or null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
