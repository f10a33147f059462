/*
 * Logs in and opens the system message list as the user centre would. It checks the two messages'
 * titles, their red unread dots, and the (未读N) label. Tapping the first row must start the details
 * screen and clear that row's dot, dropping the label to (未读1); the started intent is then opened
 * to check the title and time. A second list built afresh must show the same read state, which
 * only the NewsServer can supply. row finds an item's view by adapter position, and title and
 * unread read from it.
 */
package com.evmeto.news.systemMsg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader's system messages: the server's messages with their unread state; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemMsgTest {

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
     * Runs before and after each test.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();

        SystemMsgActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The server's order: 欢迎使用 is item 0 and 服务升级通知 is item 1.
        assertEquals(Arrays.asList("欢迎使用", "服务升级通知"), Arrays.asList(title(rows, 0), title(rows, 1)));
        assertEquals(Arrays.asList(true, true), Arrays.asList(unread(rows, 0), unread(rows, 1)));
        // The count shows in baoliao_save; with both messages unread it reads (未读2).
        assertEquals("(未读2)", ((TextView) list.findViewById(R.id.baoliao_save)).getText().toString());

        AppStart.nextTap();
        // One click both starts the details screen and marks item 0 read in the list.
        row(rows, 0).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMsgDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The dot may clear after the click returns, so it is awaited before both rows are
        // compared.
        AppStart.waitFor(() -> !unread(rows, 0));
        assertEquals(Arrays.asList(false, true), Arrays.asList(unread(rows, 0), unread(rows, 1)));
        // One fewer unread message: 2 becomes (未读1).
        assertEquals("(未读1)", ((TextView) list.findViewById(R.id.baoliao_save)).getText().toString());

        // Opens the intent the click started, as its own details screen.
        Activity detail = Robolectric.buildActivity(SystemMsgDetailsActivity.class, details).setup().visible().get();
        TextView title = detail.findViewById(R.id.title);
        // The title is filled once the message arrives, so an empty title means it has not loaded
        // yet.
        AppStart.waitFor(() -> title.getText().length() > 0);
        assertEquals("欢迎使用", title.getText().toString());
        // The time is compared exactly as displayed, in this format.
        assertEquals("2026-12-01 08:00:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());

        // The server keeps it read: the list opened again shows only the other one unread.
        SystemMsgActivity again = openList();
        // A list screen built anew by openList, so the read state shown comes from the server.
        RecyclerView rowsAgain = again.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(false, true), Arrays.asList(unread(rowsAgain, 0), unread(rowsAgain, 1)));
    }

    /** As the user centre opens it: with the menu's name as title. */
    private static SystemMsgActivity openList() {
        // The title extra holds 站内信, the name of the menu entry.
        Bundle extras = new Bundle();
        extras.putString("title", "站内信");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class).putExtras(extras);
        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class, intent).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until item 1's row is laid out with a title, so both rows are bound before the
        // caller reads them. title gives an empty string for a missing row, which keeps the wait
        // going.
        AppStart.waitFor(() -> row(rows, 1) != null && title(rows, 1).length() > 0);
        assertNotNull(row(rows, 1));
        return list;
    }

    /** The view of the adapter's item at this position (XRecyclerView puts its refresh header before the items). */
    private static View row(RecyclerView rows, int item) {
        // Adapter position 0 is the refresh header, so item n sits at position n + 1; for example,
        // the child at adapter position 2 is item 1. Children without a red_dot, such as that
        // header, never match. A row that is not laid out gives null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child.findViewById(R.id.red_dot) != null && rows.getChildAdapterPosition(child) - 1 == item) {
                return child;
            }
        }
        return null;
    }

    private static String title(RecyclerView rows, int item) {
        View row = row(rows, item);
        return row == null ? "" : ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Needs the row to be laid out; a VISIBLE red_dot means unread.
     */
    private static boolean unread(RecyclerView rows, int item) {
        return row(rows, item).findViewById(R.id.red_dot).getVisibility() == View.VISIBLE;
    }

}
