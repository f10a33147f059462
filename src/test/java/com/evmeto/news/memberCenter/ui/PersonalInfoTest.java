/*
 * Edits the nickname on the profile screen of a logged-in reader. The screen is built with no
 * extras, its nickname field is checked to start from the stored account, then changed and
 * confirmed. After the activity finishes, the stub server's users record for uid 1001 and the
 * account cached under "login" must both hold the new nickname.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.model.PersonnalInfoService;

import com.google.gson.JsonObject;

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

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile: a new nickname, confirmed, is kept by the server and by the stored account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalInfoTest {

    /**
     * Started once for the class; serverNickName reads its stored records.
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
        // The personal-info service is reset as well because this screen's save goes through it.
        Fresh.singletons(BaseService.class, MemberCenterService.class, PersonnalInfoService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void newNicknameIsKeptByTheServerAndTheStoredAccount() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // as the reader's own page ("编辑") starts it: no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().visible().get();
        EditText nickname = activity.findViewById(R.id.personal_info_et_nickname);
        // The field starts with the nickname of the account logged in above, showing that the
        // screen read the stored account.
        assertEquals("读者小王", nickname.getText().toString());
        nickname.setText("晨读的小王");
        AppStart.nextTap();
        activity.findViewById(R.id.personal_info_confirm).performClick();

        // The screen finishing is the sign that the confirm completed; the checks below rely on
        // the save being done by then.
        AppStart.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("晨读的小王", serverNickName(1001));
        // The cached "login" entry is parsed back into an Account to show the local copy was
        // updated too, not only the server.
        Account stored = Account.objectFromData(ACache.get(ReaderApplication.applicationContext).getAsString("login"));
        assertEquals("晨读的小王", stored.getNickName());
    }

    private static String serverNickName(int uid) {
        JsonObject user = server.record("users", "uid", String.valueOf(uid));
        // Returns null when the server has no record for that uid, so a missing user fails the
        // comparison instead of throwing.
        return user == null ? null : user.get("nickName").getAsString();
    }

}
