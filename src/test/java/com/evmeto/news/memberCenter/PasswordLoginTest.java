package com.evmeto.news.memberCenter;

import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Log in with mobile number and password on the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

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
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
    }

    /** The account the server answers lands in ACache under "login" (and "user_id"), where the app reads it. */
    @Test
    public void rightPasswordStoresTheAccount() {
        ACache cache = login("13800000001", "123456");
        AppStart.waitFor(() -> cache.getAsString("login"));
        Account account = Account.objectFromData(cache.getAsString("login"));
        assertEquals(1001, account.getUid());
        assertEquals("1001", cache.getAsString("user_id"));
    }

    /** A wrong password shows the server's message and stores no account. */
    @Test
    public void wrongPasswordShowsTheErrorAndStoresNothing() {
        ACache cache = login("13800000001", "654321");
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(cache.getAsString("login"));
    }

    private static ACache login(String mobile, String password) {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.img_checkbox).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        return ACache.get(ReaderApplication.applicationContext);
    }
}
