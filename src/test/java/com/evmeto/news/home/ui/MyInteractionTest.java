/*
 * Signs in and opens the user centre's "我的" tab, then waits until its menu shows "我的活动" and its
 * fragment holds the user's interaction entity. Tapping that row must start MyInteractionActivity,
 * whose title and count row are checked, and tapping the count row opens the questions screen that
 * lists the answered question. find searches the view tree depth-first for an exact text, and
 * interaction searches fragments and their nested child fragments for the loaded entity. Service
 * singletons and the click time are reset around each test, while one server serves the whole
 * class.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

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
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signed in, the user centre's "我的活动" entry opens "my interactions", which lists the answer the newsroom gave to the user's question. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyInteractionTest {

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
        // Both services and the static click time carry state between tests, so they are reset
        // before and after each one.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void answeredQuestionIsListed() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        find(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "我的").performClick();
        ListView menu = AppStart.waitFor(() -> {
            ListView list = home.findViewById(R.id.user_center_mlv);
            // The list may not exist yet while the user centre inflates, hence the null check. It
            // counts only once it is shown and holds the row.
            return list != null && list.isShown() && find(list, "我的活动") != null ? list : null;
        });
        assertNotNull(menu);
        // the user centre has the user's base info, with what has been answered to them
        assertNotNull(AppStart.waitFor(() -> interaction(((FragmentActivity) home).getSupportFragmentManager())));

        // find returns the text view inside the row, so the loop climbs parents until it reaches
        // the ListView's direct child, the view that getPositionForView and performItemClick
        // expect.
        View row = find(menu, "我的活动");
        while (row.getParent() != menu) {
            row = (View) row.getParent();
        }
        AppStart.nextTap();
        int position = menu.getPositionForView(row);
        // AdapterView.performItemClick returns true only when an item click listener was called,
        // so this also checks that the menu handles the tap.
        assertTrue(menu.performItemClick(row, position, menu.getItemIdAtPosition(position)));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyInteractionActivity.class.getName(), next.getComponent().getClassName());

        Activity interactions = AppStart.start(next);
        assertEquals("我的互动", ((TextView) interactions.findViewById(R.id.tv_home_title)).getText().toString());
        List<String> rows = AppStart.texts(interactions.findViewById(R.id.my_interaction_list));
        // The "(1)" is a count of the user's questions, and the row list is the failure message.
        assertTrue(rows.toString(), rows.contains("我的问政 (1)"));

        // the row opens the user's questions, with the one answered
        ListView list = interactions.findViewById(R.id.my_interaction_list);
        // The same climb as for the menu, from the text view up to the list's row.
        View political = find(list, "我的问政 (1)");
        while (political.getParent() != list) {
            political = (View) political.getParent();
        }
        AppStart.nextTap();
        int at = list.getPositionForView(political);
        list.performItemClick(political, at, list.getItemIdAtPosition(at));
        // Started without a null check, so a missing intent fails here.
        Activity questions = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // rowShowing gives null until the question's row is showing, and the screen's texts
        // explain a failure.
        assertNotNull(AppStart.texts(questions.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.rowShowing(questions.getWindow().getDecorView(), "小区门口道路何时修复")));
    }

    /** What the user centre fragment holds as the user's interactions, once loaded. */
    private static Object interaction(FragmentManager manager) {
        // Fragments are searched depth-first: a fragment's own entity before its child fragments,
        // in the order the manager lists them.
        for (Fragment fragment : manager.getFragments()) {
            // A HomeUserCenterFragmentK with no entity yet is passed over, and its children are
            // still searched.
            if (fragment instanceof HomeUserCenterFragmentK && ((HomeUserCenterFragmentK) fragment).getInteractionEntity() != null) {
                return ((HomeUserCenterFragmentK) fragment).getInteractionEntity();
            }
            Object inner = interaction(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        // Null until some fragment holds a loaded entity, which keeps waitFor waiting.
        return null;
    }

    /** The first text view under a view that shows this text. */
    private static View find(View view, String text) {
        // The whole text must match exactly, so a row that only contains the text is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are visited in index order after the view itself, so the first match in
        // pre-order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no text view under the view shows the text.
        return null;
    }
}
