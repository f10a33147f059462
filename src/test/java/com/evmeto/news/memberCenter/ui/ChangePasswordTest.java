/*
 * Logs in as MOBILE and walks 我的 → 设置 → 账号与安全 → 修改密码 to NewRegisterActivity2. It completes the
 * reset there: the slider dialog's WebView is driven by calling its messageHandlers interface
 * directly, the code the server issued for the number is typed with a new password, and the screen
 * is confirmed. The outcome is checked by logging in with both passwords. The server is shared by
 * the class, and freshServices renews the service singletons and the click timestamp around each
 * test.
 */
package com.evmeto.news.memberCenter.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, 我的 → 设置 → 账号与安全 → 修改密码 opens the reset for the account's own number with its code row:
 * the SMS code and a new password change it; the new password then logs in and the old one is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePasswordTest {

    /**
     * The account whose uid, 1003, the final login asserts.
     */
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
    public void signedInUserSetsANewPasswordWithTheSmsCode() throws Exception {
        AppStart.logIn(MOBILE, "123456");
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "我的");
        // The user centre list counts as ready only once it is shown with more than two rows;
        // until then the lambda returns null and waitFor asks again.
        ListView menu = AppStart.waitFor(() -> {
            ListView list = home.findViewById(R.id.user_center_mlv);
            return list != null && list.isShown() && list.getChildCount() > 2 ? list : null;
        });
        // 设置 may lie below the rows on screen. The loop moves the selection one position at a time
        // and lets waitFor run a pass after each move, stopping once the row shows or the
        // positions run out.
        for (int i = 0; i < menu.getCount() && AppStart.rowShowing(menu, "设置") == null; i++) {
            menu.setSelection(i);
            AppStart.waitFor(() -> true);
        }
        View row = AppStart.rowShowing(menu, "设置");
        // performItemClick is given the row's own position and id, so the list's listener gets the
        // values a real tap would send.
        int position = menu.getPositionForView(row);
        AppStart.nextTap();
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        // Under Robolectric, starting an activity only records the intent on the application
        // shadow; AppStart.start builds the activity from it.
        Activity settings = AppStart.start(shadowOf(home.getApplication()).getNextStartedActivity());
        Activity safety = AppStart.start(AppStart.tap(settings.getWindow().getDecorView(), "账号与安全"));
        Activity change = AppStart.start(AppStart.tap(safety.getWindow().getDecorView(), "修改密码"));
        assertEquals(NewRegisterActivity2.class, change.getClass());
        // the number is the account's own, not asked for; the code row shows
        assertEquals(View.GONE, change.findViewById(R.id.phone_layout).getVisibility());
        // The number is prefilled from the logged-in account, and its row is hidden.
        assertEquals(MOBILE, ((EditText) change.findViewById(R.id.edit_phone_num)).getText().toString());
        EditText codeField = change.findViewById(R.id.edt_regist_code);
        assertTrue(codeField.isShown());

        AppStart.tap(change.getWindow().getDecorView(), "获取验证码");
        WebView page = AppStart.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The shadow WebView loads nothing, so the client's onPageStarted is called by hand with
        // the last loaded URL, as a real load would do.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Object handlers = shadowOf(page).getJavascriptInterface("messageHandlers");
        // The handler's type is not known to the test, so getSlideData is found by reflection, and
        // setAccessible lets it be invoked even if the class is not public. The JSON passed in
        // describes a finished slider with scene "forget".
        Method slid = handlers.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(handlers, "{\"nc_token\":\"t\",\"scenenc\":\"forget\",\"csessionid\":\"s\",\"sig\":\"g\"}");
        // lastSmsCode is null until the server has issued a code for this number, so waitFor polls
        // for it.
        String code = AppStart.waitFor(() -> server.lastSmsCode(MOBILE));
        assertNotNull(code);

        codeField.setText(code);
        ((EditText) change.findViewById(R.id.edt_regist_pwd_one)).setText("new24680");
        AppStart.tap(change.getWindow().getDecorView(), "确认");
        // The screen finishes once the server accepts the reset, and only then is the toast read.
        AppStart.waitFor(change::isFinishing);
        assertEquals("重置密码成功", AppStart.latestToast());

        ACache cache = ACache.get(ReaderApplication.applicationContext);
        // The cached account is removed so that the refused login can be shown to store nothing:
        // assertNull below can hold only if the failed attempt writes no login.
        cache.remove("login");
        AppStart.submitLogIn(MOBILE, "123456");
        AppStart.waitFor(() -> "密码错误".equals(AppStart.latestToast()));
        assertEquals("密码错误", AppStart.latestToast());
        assertNull(cache.getAsString("login"));
        // The new password must log in to the same account, uid 1003.
        AppStart.logIn(MOBILE, "new24680");
        assertEquals(1003, Account.objectFromData(cache.getAsString("login")).getUid());
    }
}
