/*
 * Opens the home's left menu and scrolls its list to the last row, so that the "关于我们" row gets a
 * view. It then taps that row and checks that AboutActivity is the next started activity. Only the
 * static click time is reset around each test; the server is shared by the class.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.ui.AboutActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home's side menu: its 关于我们 row opens the about page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavigationDrawerTest {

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
    public void freshClicks() {
        // lastClickTime is static and is set to 0 before and after each test, so no earlier click
        // carries over.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theAboutRowOpensTheAboutPage() throws Exception {
        Activity home = AppStart.startHome();
        // The menu's list is read after this tap.
        home.findViewById(R.id.left_navagation_menu_layout2).performClick();
        ListView menu = home.findViewById(R.id.list_left_drawer);
        // the row is near the end of the menu
        AppStart.waitFor(() -> menu.getCount() > 0);
        // A ListView only has child views for rows on screen, so the list is scrolled to its last
        // row to bring "关于我们" into view.
        menu.setSelection(menu.getCount() - 1);
        View row = AppStart.waitFor(() -> AppStart.rowShowing(menu, "关于我们"));
        // The menu's texts are the failure message, so a miss shows which rows were showing.
        assertNotNull(AppStart.texts(menu).toString(), row);
        AppStart.nextTap();
        // Clearing the queue makes the next started activity the row's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The position comes from the row's view, as the adapter knows it, not from a child index.
        int position = menu.getPositionForView(row);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }
}
