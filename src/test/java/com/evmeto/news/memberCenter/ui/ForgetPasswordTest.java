/*
 * On NewLoginActivity, the number is typed and the checkbox ticked, then forgot-password is tapped
 * and NewRegisterActivity2 is built from the started intent. The slider's WebView is driven
 * through its messageHandlers interface with scene "forget". The code the server issued is read
 * back and entered with a new password, and submitting finishes the screen with
 * FORGETPW_SUCCESS_INFO. Two logins then show the server refuses the old password and accepts the
 * new one for uid 1002.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password: from the login screen's "forgot password", an SMS code and a new password; the old one no longer logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForgetPasswordTest {

    /**
     * The account whose uid, 1002, the last login asserts.
     */
    private static final String MOBILE = "13800000002";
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
    public void smsCodeSetsTheNewPasswordInPlaceOfTheOld() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(MOBILE);
        login.findViewById(R.id.img_checkbox).performClick();
        AppStart.nextTap();
        login.findViewById(R.id.newlogin_forget_password_tv).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent must target NewRegisterActivity2, the screen the password reset uses.
        assertEquals(NewRegisterActivity2.class.getName(), intent.getComponent().getClassName());
        Activity reset = Robolectric.buildActivity(NewRegisterActivity2.class, intent).setup().visible().get();
        // the number typed on the login screen is carried over
        assertEquals(MOBILE, ((EditText) reset.findViewById(R.id.edit_phone_num)).getText().toString());

        AppStart.nextTap();
        reset.findViewById(R.id.layout_get_code).performClick();
        Dialog slider = ShadowDialog.getLatestDialog();
        // The get-code tap must open the slider dialog; the test fails here, before the WebView is
        // searched, if it does not.
        assertNotNull(slider);
        WebView page = AppStart.webView(slider.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // Nothing loads in the shadow WebView, so onPageStarted is called by hand with the URL the
        // dialog loaded, as a real load would do.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        Object handlers = shadowOf(page).getJavascriptInterface("messageHandlers");
        // getSlideData is found by reflection on the handler object, whose type the test does not
        // know. The JSON passed in describes a finished slider with scene "forget", after which
        // the server is asked for the code.
        Method slid = handlers.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(handlers, "{\"nc_token\":\"t\",\"scenenc\":\"forget\",\"csessionid\":\"s\",\"sig\":\"g\"}");
        // The code is read from the server's record for MOBILE; waitFor polls until the request
        // has arrived.
        String code = AppStart.waitFor(() -> server.lastSmsCode(MOBILE));
        assertNotNull(code);

        ((EditText) reset.findViewById(R.id.edt_regist_code)).setText(code);
        ((EditText) reset.findViewById(R.id.edt_regist_pwd_one)).setText("xyz98765");
        AppStart.nextTap();
        reset.findViewById(R.id.btn_regist).performClick();
        AppStart.waitFor(reset::isFinishing);
        // The screen finishes only after the server accepts the new password, and then the success
        // toast is compared.
        assertEquals(reset.getString(R.string.FORGETPW_SUCCESS_INFO), AppStart.latestToast());

        ACache cache = ACache.get(ReaderApplication.applicationContext);
        // The old password 123456 is sent first and must be refused with 密码错误, leaving no account
        // in the cache.
        AppStart.submitLogIn(MOBILE, "123456");
        AppStart.waitFor(() -> "密码错误".equals(AppStart.latestToast()));
        assertEquals("密码错误", AppStart.latestToast());
        assertNull(cache.getAsString("login"));

        AppStart.submitLogIn(MOBILE, "xyz98765");
        // The new password must log in: waitFor waits until "login" is cached, and the account
        // read from it has uid 1002.
        AppStart.waitFor(() -> cache.getAsString("login"));
        assertEquals(1002, Account.objectFromData(cache.getAsString("login")).getUid());
    }
}
