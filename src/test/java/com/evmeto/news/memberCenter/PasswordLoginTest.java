package com.evmeto.news.memberCenter;

import android.os.Looper;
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
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind),
     * and the screen's guard against double taps does not count another test's tap. */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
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
        AppStart.waitFor(() -> "密码错误".equals(AppStart.latestToast()));
        assertEquals("密码错误", AppStart.latestToast());
        assertNull(cache.getAsString("login"));
    }

    private static ACache login(String mobile, String password) {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.img_checkbox).performClick();
        // a second passes before the next tap (ButterKnife takes one click a frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_login).performClick();
        return ACache.get(ReaderApplication.applicationContext);
    }
}
