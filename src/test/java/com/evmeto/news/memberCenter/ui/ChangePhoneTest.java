/*
 * Logs in as 13800000002, opens PersonalInfoActivity, taps the rebind button, and builds the
 * NewRegisterActivity2 it started from the recorded intent. A new number is typed. The slider
 * WebView's getSlideData is invoked with scene "register" so the server sends a code to that
 * number, and the code is entered and submitted. The screen then finishes with the success string,
 * and a login with the new number and the old password shows the server moved the account to it.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.model.PersonnalInfoService;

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

import java.lang.reflect.Method;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile → 重新绑定: a new number with its SMS code becomes the account's number at the server, and logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePhoneTest {

    private static final String NEW_MOBILE = "13900000088";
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
        // PersonnalInfoService is renewed as well, because the profile screen is used here.
        Fresh.singletons(BaseService.class, MemberCenterService.class, PersonnalInfoService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void newNumberIsTheAccountsAndLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.logIn("13800000002", "123456");
        // visible() attaches the activity's window, so the button's click and the views behave as
        // they do on screen.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().visible().get();
        AppStart.nextTap();
        info.findViewById(R.id.tv_bing_phone_btn).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Built from the captured intent, the screen gets whatever extras the profile screen put
        // on it for rebinding.
        NewRegisterActivity2 change = Robolectric.buildActivity(NewRegisterActivity2.class, intent).setup().visible().get();

        ((EditText) change.findViewById(R.id.edit_phone_num)).setText(NEW_MOBILE);
        AppStart.nextTap();
        change.findViewById(R.id.layout_get_code).performClick();
        // The latest dialog is the slider that the get-code tap opened.
        Dialog slider = ShadowDialog.getLatestDialog();
        WebView page = AppStart.webView(slider.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Object handlers = shadowOf(page).getJavascriptInterface("messageHandlers");
        Method slid = handlers.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(handlers, "{\"nc_token\":\"t\",\"scenenc\":\"register\",\"csessionid\":\"s\",\"sig\":\"g\"}");
        // The code is awaited for NEW_MOBILE, not the logged-in number, so the SMS must have gone
        // to the new number.
        String code = AppStart.waitFor(() -> server.lastSmsCode(NEW_MOBILE));
        assertNotNull(code);
        ((EditText) change.findViewById(R.id.edt_regist_code)).setText(code);
        AppStart.nextTap();
        change.findViewById(R.id.btn_regist).performClick();

        // a phone account has no cached third-party code: the request goes without it
        AppStart.waitFor(change::isFinishing);
        // Only a finished screen with the rebind success string counts as success.
        assertEquals(change.getString(R.string.other_changing_phone_succes), AppStart.latestToast());
        // The old password 123456 must log in with the new number, since only the number changed.
        AppStart.logIn(NEW_MOBILE, "123456");
    }
}
