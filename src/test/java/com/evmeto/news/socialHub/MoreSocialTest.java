/*
 * Covers the social-circle screens, logging a reader in where needed. MoreSocialActivity must list
 * the stub server's circles. A circle created through 社圈 → 创建, with avatar and background picked,
 * must later appear there with its description. Backing out of the form and discarding must leave
 * the next form empty. openCreate waits for the create button on the home screen, taps it and
 * starts the recorded intent; both form tests use it. BaseService, MemberCenterService and the
 * click timestamp are reset around each test, and the stub server lives for the whole class.
 */
package com.evmeto.news.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social circles: "发现更多" lists the server's circles, and a circle created from 社圈 → 创建 under its plain name; a discarded draft leaves 创建 opening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreSocialTest {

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
        // Resetting these around each test keeps one test's logged-in member or services from
        // reaching the next; lastClickTime is zeroed so a click time left by an earlier test does
        // not carry over.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void showsTheCircles() {
        Application app = RuntimeEnvironment.getApplication();
        // As SocialHubListFragment's "more" opens it.
        Intent intent = new Intent(app, MoreSocialActivity.class);
        intent.putExtra("title", "发现更多");
        Activity more = Robolectric.buildActivity(MoreSocialActivity.class, intent).setup().visible().get();
        View decor = more.getWindow().getDecorView();
        // Waits for both circles; the assertion after it repeats the check so a failure prints
        // every text shown.
        AppStart.waitFor(() -> AppStart.texts(decor).containsAll(Arrays.asList("跑步爱好者", "摄影圈")));
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(Arrays.asList("跑步爱好者", "摄影圈")));
    }

    @Test
    public void aCreatedCircleIsListedUnderItsName() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the form opens, so the photo picks below do not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppStart.startHome();
        // The 社圈 tab must be showing before its create button can be found.
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "社圈");
        Activity form = openCreate(home);
        ((EditText) form.findViewById(R.id.edit_name)).setText("读书会");
        ((EditText) form.findViewById(R.id.edit_des)).setText("每月共读一本书");
        // the circle's avatar and its background, each picked in the picker
        form.findViewById(R.id.upload_11).performClick();
        AppStart.pickPhotos(form, "avatar.png");
        AppStart.nextTap();
        form.findViewById(R.id.upload_21).performClick();
        AppStart.pickPhotos(form, "background.png");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        // The form must finish after the save; a form still open when the wait gives up fails
        // here.
        assertTrue(AppStart.waitFor(form::isFinishing));

        // Opened fresh after saving, so the circles are fetched again and must include the new
        // one.
        Activity more = AppStart.start(new Intent(app, MoreSocialActivity.class).putExtra("title", "发现更多"));
        View decor = more.getWindow().getDecorView();
        // rowShowing finds the row that holds the name; the description is then checked in that
        // same row, not anywhere on screen.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "读书会"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("每月共读一本书"));
        AppStart.screenshot(more, "created-circle");
    }

    @Test
    public void aDiscardedDraftLeavesTheFormOpening() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "社圈");
        Activity form = openCreate(home);
        ((EditText) form.findViewById(R.id.edit_name)).setText("读书会");
        // the reader leaves with the back key and discards the draft, then opens the form again: it opens empty
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key raises a leave dialog; the latest shown dialog is polled until one exists.
        Dialog leave = AppStart.waitFor(ShadowDialog::getLatestDialog);
        // After the discard button in the dialog is clicked, the form must already be finishing.
        leave.findViewById(R.id.edit_cancle).performClick();
        assertTrue(form.isFinishing());
        Activity again = openCreate(home);
        // The reopened form's name must be empty, so the discarded 读书会 was not kept as a draft.
        assertEquals("", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
    }

    /** Taps 社圈's 创建 and starts the form it opens. */
    private static Activity openCreate(Activity home) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The create button appears only once the 社圈 tab has loaded, so it is polled until shown.
        View create = AppStart.waitFor(() -> AppStart.shown(home.getWindow().getDecorView(), R.id.create_social));
        // Cleared so the intent read after the click is the one the create button starts.
        shadowOf(app).clearNextStartedActivities();
        AppStart.nextTap();
        create.performClick();
        // Robolectric only records the started intent, so the form is started here from it.
        return AppStart.start(shadowOf(app).getNextStartedActivity());
    }
}
