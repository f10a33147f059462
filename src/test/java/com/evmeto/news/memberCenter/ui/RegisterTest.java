/*
 * Registers a new account from the login screen. The register button's started intent is checked,
 * then used to build the register activity. Requesting a code opens a dialog whose WebView hosts a
 * slider check; the test feeds a result into that page's JavaScript interface. It then reads the
 * SMS code the stub server recorded for the number, and submits code and password. Success means
 * the screen finishes after a "登录成功" toast and the cached account holds the number and a positive
 * uid. Both tests run the same steps, one with a normal number and one with a five-digit number.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code: from the login screen's "register", a code is sent, typed in, and the new account logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterTest {

    /**
     * A number used only by this class.
     */
    private static final String MOBILE = "13900000077";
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
    public void smsCodeRegistersAndLogsTheNewAccountIn() throws Exception {
        registerAndLogIn(MOBILE);
    }

    /** A number shorter than the six digits that the new nickname takes from its end registers all the same. */
    @Test
    public void shortNumberRegistersToo() throws Exception {
        // With "12345", any six-digit suffix taken from the number would have only five digits to
        // use.
        registerAndLogIn("12345");
    }

    private static void registerAndLogIn(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The checkbox is ticked before the register button is clicked.
        login.findViewById(R.id.img_checkbox).performClick();
        AppStart.nextTap();
        login.findViewById(R.id.btn_regist).performClick();
        // Robolectric records the intent the login screen asked to start without launching it, so
        // the test builds the next activity from that intent to keep its extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), intent.getComponent().getClassName());
        Activity register = Robolectric.buildActivity(NewRegisterActivity2.class, intent).setup().visible().get();

        ((EditText) register.findViewById(R.id.edit_phone_num)).setText(mobile);
        AppStart.nextTap();
        register.findViewById(R.id.layout_get_code).performClick();
        // The code is sent once the slider check in the dialog's page hands its result to the app.
        Dialog slider = ShadowDialog.getLatestDialog();
        assertNotNull(slider);
        // The slider dialog's WebView is found inside its window's views.
        WebView page = AppStart.webView(slider.getWindow().getDecorView());
        assertNotNull(page);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is part of the message, so a failure shows which page was loaded instead.
        assertTrue(url, url.contains("zmguid"));
        // Called by hand because Robolectric's WebView loads nothing, so the client's page-start
        // handling runs before the result arrives.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        Object handlers = shadowOf(page).getJavascriptInterface("messageHandlers");
        // The interface object's class isn't visible here, so its method is found and invoked by
        // reflection.
        Method slid = handlers.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        // The JSON carries the fields the handler reads; their values are arbitrary test values.
        slid.invoke(handlers, "{\"nc_token\":\"t\",\"scenenc\":\"register\",\"csessionid\":\"s\",\"sig\":\"g\"}");
        // Polls the stub server until it has recorded a code for this number, which happens only
        // once the slider result was accepted.
        String code = AppStart.waitFor(() -> server.lastSmsCode(mobile));
        assertNotNull(code);

        ((EditText) register.findViewById(R.id.edt_regist_code)).setText(code);
        ((EditText) register.findViewById(R.id.edt_regist_pwd_one)).setText("abc12345");
        AppStart.nextTap();
        register.findViewById(R.id.btn_regist).performClick();
        // Registered, the screen logs the new account in with the number and password, says so and closes.
        AppStart.waitFor(() -> register.isFinishing() && "登录成功".equals(AppStart.latestToast()));
        assertTrue(register.isFinishing());
        assertEquals("登录成功", AppStart.latestToast());
        Account account = Account.objectFromData(ACache.get(ReaderApplication.applicationContext).getAsString("login"));
        assertEquals(mobile, account.getMobile());
        // A positive uid shows that the server assigned an id to the new account.
        assertTrue(account.getUid() > 0);
    }
}
