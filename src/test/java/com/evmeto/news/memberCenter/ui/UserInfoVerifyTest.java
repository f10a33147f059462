/*
 * Tests registration when a real-name check is switched on. The check is enabled by setting
 * verify_base_user_sid on the application's config bean; the login screen's register button must
 * then start UserInfoVerifyActivity instead of registration. The test types a name and number the
 * stub server knows and submits them. The next started activity must be NewRegisterActivity2, with
 * the id the check returned as its otherID extra.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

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

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up behind the real-name check (config verify_base_user_sid): a person the check knows goes on to register, with the id it found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoVerifyTest {

    /**
     * Started once for the class; it answers the verification request.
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
        // Only the base service is reset here, along with the last-click time.
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aVerifiedPersonGoesOnToRegister() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The config is set after the login screen is built but before the register click, which
        // is where the register button chooses the verify screen.
        ReaderApplication.getInstace().configBean.FenceSetting.verify_base_user_sid = "zwbd";
        login.findViewById(R.id.img_checkbox).performClick();
        AppStart.nextTap();
        login.findViewById(R.id.btn_regist).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoVerifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity verify = AppStart.start(intent);

        ((EditText) verify.findViewById(R.id.edit_verify_name)).setText("李明");
        ((EditText) verify.findViewById(R.id.edit_verify_pwd)).setText("361025");
        AppStart.nextTap();
        verify.findViewById(R.id.btn_user_info_verify).performClick();
        // Polls until the verify screen starts another activity; the message shows the latest
        // toast when none is started.
        Intent register = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(AppStart.latestToast(), register);
        assertEquals(NewRegisterActivity2.class.getName(), register.getComponent().getClassName());
        // The extra carries the id the server's check returned for this person on to registration.
        assertEquals("P20001", register.getStringExtra("otherID"));
    }
}
