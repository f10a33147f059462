/*
 * Checks the start against the stub data. The first test derives the expected tabs from the
 * top-level columns, in file order, and the expected news from the first of those columns. It then
 * compares them with what the home screen shows. The second test serves the data with the privacy
 * version raised from a second server and dismisses the notice without answering. It then checks
 * that the next launch asks again, and afterwards points the app back at the class's server.
 */
package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.evmeto.news.home.ui.HomeActivityNew;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: from the launcher, through the privacy notice, to the home screen with the server's columns and news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Shared by the class's tests; the second test adds a server of its own for a while.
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
    public void homeListsTheServersColumnsAndTheFirstColumnsNews() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        List<String> columns = new ArrayList<>();
        List<String> firstColumnTitles = new ArrayList<>();
        String firstColumn = null;
        for (JsonElement column : data.getAsJsonArray("columns")) {
            JsonObject c = column.getAsJsonObject();
            // A parentID of 0 marks a top-level column; firstColumn takes only the first of these.
            if (c.get("parentID").getAsInt() == 0) {
                columns.add(c.get("columnName").getAsString());
                firstColumn = firstColumn == null ? c.get("columnID").getAsString() : firstColumn;
            }
        }
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("columnID").getAsString().equals(firstColumn)) {
                firstColumnTitles.add(article.getAsJsonObject().get("title").getAsString());
            }
        }

        Activity home = AppStart.startHome();

        assertTrue(home instanceof HomeActivityNew);
        // assertEquals on lists also checks the tab order.
        assertEquals(columns, AppStart.tabs(home));
        List<String> titles = AppStart.titles(home);
        // containsAll lets the home list show more rows than the first column's articles.
        assertTrue("news shown: " + titles, titles.containsAll(firstColumnTitles));
    }

    /** A privacy notice of a raised version that the user closed the app on is shown again at the next start. */
    @Test
    public void aRaisedPrivacyVersionIsAskedAgainUntilAnswered() throws Exception {
        // One full start on the class's server first, so the raised version meets a user who has
        // been through the start before.
        AppStart.startHome();
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // Changes only the parsed copy; the data file on disk stays as it is.
        data.getAsJsonObject("config").addProperty("privateUpdateVersion", "2");
        NewsServer raised = AppStart.startServer(data, "privacy");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Each call removes one recorded start, so the empty loop drains the queue and later
            // checks see only the new launch.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the first start's screens are done with
            }
            // the raised notice shows; the user closes the app on it
            Activity splash = AppStart.startApp(AppStart.launcher());
            Dialog notice = AppStart.waitFor(StartTest::privacyNotice);
            assertNotNull(notice);
            // Dismissed without touching the accept button, so the raised notice stays unanswered.
            notice.dismiss();
            splash.finish();

            AppStart.startApp(AppStart.launcher());
            // Waits for whichever comes first, the notice or the next screen's start, so the
            // assertion below decides between them.
            AppStart.waitFor(() -> privacyNotice() != null || shadowOf(app).peekNextStartedActivity() != null);
            assertTrue("the raised notice is asked again", privacyNotice() != null);
        } finally {
            raised.stop();
            // Points the app's server property back at the class's server for the tests that
            // follow.
            System.setProperty("news.server", server.origin());
        }
    }

    /**
     * Only a showing dialog that holds the privacy accept button counts; any other latest dialog
     * gives null.
     */
    private static Dialog privacyNotice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_ok) != null ? dialog : null;
    }
}
