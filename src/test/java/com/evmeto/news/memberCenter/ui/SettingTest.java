/*
 * Logs a reader in on the login screen and waits until both the cached "login" entry and the
 * application's isLogins flag show the login. It then opens the settings screen as the user centre
 * does, taps logout, checks the confirm dialog's text and presses its positive button. After the
 * main looper drains, the cached account must be gone, isLogins false and the settings activity
 * finishing.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: a logged-in reader logs out, and the stored account is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingTest {

    /**
     * Started once for the class; the login here goes to it.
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
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void logOutRemovesTheStoredAccount() throws Exception {
        // The same cache is read before and after logout, so the test sees the account appear and
        // then vanish.
        ACache cache = ACache.get(ReaderApplication.applicationContext);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.img_checkbox).performClick();
        AppStart.nextTap();
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login has written the account to the cache; the assertion fails if it
        // never appears.
        assertNotNull(AppStart.waitFor(() -> cache.getAsString("login")));
        // isLogins is also awaited, so the settings screen built next sees a logged-in reader and
        // shows its logout entry.
        AppStart.waitFor(() -> ReaderApplication.getInstace().isLogins);

        // As the user centre's "settings" opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtras(new Bundle());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        View logout = settings.findViewById(R.id.setting_logout_tv);
        assertEquals(View.VISIBLE, logout.getVisibility());
        AppStart.nextTap();
        logout.performClick();
        // The logout tap must open a MaterialDialog; the cast fails if another kind of dialog is
        // shown.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The dialog must ask the login_exit question, showing it is the logout confirmation.
        assertEquals(settings.getString(R.string.login_exit), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Running the main looper's pending work lets whatever the confirm posted finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(cache.getAsString("login"));
        assertFalse(ReaderApplication.getInstace().isLogins);
        // Settings closes itself after logout.
        assertTrue(settings.isFinishing());
    }

}
