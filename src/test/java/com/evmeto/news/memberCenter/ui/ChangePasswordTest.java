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
import static org.robolectric.Shadows.shadowOf;

/** Change the password while signed in: the account security screen opens the reset for the account's own number; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePasswordTest {

    private static final String MOBILE = "13800000003";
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
    public void signedInUserSetsANewPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(ReaderApplication.applicationContext);
        AppStart.submitLogIn(MOBILE, "123456");
        AppStart.waitFor(() -> cache.getAsString("login"));
        AppStart.waitFor(() -> ReaderApplication.getInstace().isLogins);

        Activity safety = Robolectric.buildActivity(UserSafetyActivity.class).setup().get();
        AppStart.nextTap();
        safety.findViewById(R.id.btn_password_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), intent.getComponent().getClassName());
        Activity change = Robolectric.buildActivity(NewRegisterActivity2.class, intent).setup().visible().get();
        // the number is the account's own, not asked for
        assertEquals(MOBILE, ((EditText) change.findViewById(R.id.edit_phone_num)).getText().toString());
        assertEquals(View.GONE, change.findViewById(R.id.phone_layout).getVisibility());

        AppStart.nextTap();
        change.findViewById(R.id.layout_get_code).performClick();
        WebView page = AppStart.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Object handlers = shadowOf(page).getJavascriptInterface("messageHandlers");
        Method slid = handlers.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(handlers, "{\"nc_token\":\"t\",\"scenenc\":\"forget\",\"csessionid\":\"s\",\"sig\":\"g\"}");
        String code = AppStart.waitFor(() -> server.lastSmsCode(MOBILE));
        assertNotNull(code);

        ((EditText) change.findViewById(R.id.edt_regist_code)).setText(code);
        ((EditText) change.findViewById(R.id.edt_regist_pwd_one)).setText("new24680");
        AppStart.nextTap();
        change.findViewById(R.id.btn_regist).performClick();
        AppStart.waitFor(change::isFinishing);
        assertEquals("重置密码成功", AppStart.latestToast());

        cache.remove("login");
        AppStart.submitLogIn(MOBILE, "new24680");
        AppStart.waitFor(() -> cache.getAsString("login"));
        assertEquals(1003, Account.objectFromData(cache.getAsString("login")).getUid());
    }
}
