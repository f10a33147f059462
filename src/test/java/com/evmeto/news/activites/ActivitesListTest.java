/*
 * Robolectric tests of the events screens, run against a stub news server that starts once for the
 * class and is shared by every test. The list test builds the events list for the "活动" column and
 * waits for rows to arrive from the server. It taps a row and reads the intent that the tap
 * started, then builds the details page from that same intent so the page gets exactly what the
 * list hands over. The other tests start the details page directly with file id "93001", some
 * after logging in, and drive its sign-up text, comment box and document upload. fresh() clears
 * the shared service singletons around each test so no state carries from one to the next.
 */
package com.evmeto.news.activites;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.ActivityViewCaseActivity;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: the "活动" column lists the server's events, and a tapped event opens its page (the server's H5 page of it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitesListTest {

    /**
     * Shared by every test in the class; it is assigned in startServer before any test runs and
     * stopped in stopServer after the last.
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

    @Before
    @After
    public void fresh() {
        // Runs both before and after each test, so a login or cached response held by these
        // singletons cannot reach the next test; lastClickTime is put back to 0 so a value left by
        // an earlier test does not carry over.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void listShowsTheEventsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewColumn column = AppStart.column("活动");
        // As ActivityUtils opens an "活动" column.
        Intent intent = new Intent(app, ActivityViewCaseActivity.class);
        intent.putExtra("column", column);
        // setup() runs create, start and resume; visible() attaches the window so the views are
        // measured and laid out before rows are searched.
        Activity list = Robolectric.buildActivity(ActivityViewCaseActivity.class, intent).setup().visible().get();
        View decor = list.getWindow().getDecorView();
        // Rows come from an asynchronous server response, so the row is polled through waitFor;
        // each assertion message dumps every text on screen, so a failure shows what was there
        // instead.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "冬季长跑活动报名"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        assertNotNull(AppStart.texts(decor).toString(), AppStart.rowShowing(decor, "摄影作品征集"));

        // Clearing earlier intents makes getNextStartedActivity return the one started by this
        // click and not an older one.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(ActivitesDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The file id travels as a string extra; the same "93001" must show up in the page's URL
        // below.
        assertEquals("93001", detail.getStringExtra("activites_fileid"));

        // The event's page is the server's H5 page for it.
        Activity page = Robolectric.buildActivity(ActivitesDetailsActivity.class, detail).setup().visible().get();
        // The details page is built from the intent the list produced, so this checks the
        // hand-over as well as the page.
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        // The URL is polled because the page loads it only after the event's data comes back; the
        // contains check ties it to id 93001.
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url != null && url.contains("activeInfo/93001_zwbd.html"));
        // The event's details came in (a deleted event keeps the bar hidden and shows an error).
        View bar = page.findViewById(R.id.bottom_layout);
        // Waiting first and then asserting the same condition makes a timeout fail with the actual
        // visibility value in the message.
        AppStart.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }


    @Test
    public void anEventThatTakesSignUpsOffersThem() {
        // its page, as a row of the list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitesDetailsActivity.class).putExtra("activites_fileid", "93001");
        // This test starts the page the way a list row would, without logging in.
        Activity page = AppStart.start(intent);
        TextView signUp = page.findViewById(R.id.tv_sign_up);
        AppStart.waitFor(signUp::isShown);
        assertEquals("我要报名", signUp.getText().toString());
    }

    /** The comment box of an event's page brings the keyboard up; cancelling the box puts it away. */
    @Test
    public void cancellingTheCommentBoxPutsTheKeyboardAway() throws Exception {
        // The comment box is reached only after logging in with the stub server's test account.
        AppStart.logIn("13800000001", "123456");
        Activity page = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), ActivitesDetailsActivity.class).putExtra("activites_fileid", "93001"));
        View bar = page.findViewById(R.id.bottom_layout);
        AppStart.waitFor(bar::isShown);
        InputMethodManager keyboard = page.getSystemService(InputMethodManager.class);
        // nextTap comes before each of this test's two clicks, so both are handled as taps.
        AppStart.nextTap();
        page.findViewById(R.id.left_comment).performClick();
        // The newest dialog is taken to be the comment box that the click opened.
        Dialog box = AppStart.waitFor(ShadowDialog::getLatestDialog);
        // The keyboard state is read from the shadow InputMethodManager, so both the shown and the
        // hidden state can be asserted.
        assertTrue(AppStart.waitFor(() -> shadowOf(keyboard).isSoftInputVisible()));
        AppStart.nextTap();
        box.findViewById(R.id.comment_btn_left).performClick();
        AppStart.waitFor(() -> !box.isShowing());
        assertFalse(box.isShowing());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aDocumentSentWithASignUpStaysOnTheDevice() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted before the form opens; the test then expects the
        // bridge call to start a chooser, not a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = AppStart.start(new Intent(app, ActivitesDetailsActivity.class).putExtra("activites_fileid", "93001"));
        TextView signUp = page.findViewById(R.id.tv_sign_up);
        AppStart.waitFor(signUp::isShown);
        // tap finds "我要报名" on the page and yields the intent that it started, which then opens the
        // form.
        Activity form = AppStart.start(AppStart.tap(page.getWindow().getDecorView(), "我要报名"));
        WebView web = AppStart.waitFor(() -> AppStart.webView(form.getWindow().getDecorView()));
        // the form's page asks for a document (accept type 6) for its field
        Object bridge = shadowOf(web).getJavascriptInterface("activites_app");
        AppStart.nextTap();
        bridge.getClass().getMethod("checkIsHasWritePermissions", String.class, String.class).invoke(bridge, "6", "f1");
        ShadowActivity.IntentForResult chooser = AppStart.waitFor(() -> shadowOf(form).getNextStartedActivityForResult());
        assertNotNull(chooser);
        // A small file in the external cache dir stands in for the picked document; its bytes
        // begin with a PDF header.
        File document = new File(form.getExternalCacheDir(), "entry.pdf");
        Files.write(document.toPath(), "%PDF-1.4 entry".getBytes());
        // The chooser result is delivered as RESULT_OK with the file's Uri, just as a picker would
        // return it.
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // uploaded, the document's address goes to the page; the reader's own file is left where it was
        assertNotNull(AppStart.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("setSubmitFile") ? true : null));
        // After the upload the reader's own file must still exist.
        assertTrue(document.exists());
    }
}
