/*
 * Drives the social circle and user profile screens against a NewsServer that is started once for
 * the class. The follow test logs in and opens circle 90001. It climbs from a post's text to that
 * post's row, taps the author's avatar, and opens the captured profile intent twice. The second
 * screen can therefore only show 已关注 and the fan count from what the server stored. The other test
 * opens profile 1002 directly and takes it through stop and restart, then checks that the author's
 * name is still shown.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.util.Utils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader taps a post's author in a circle, sees the author's profile and follows them; the profile opened anew shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialUserFollowTest {

    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last.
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

    /**
     * JUnit runs this both before and after each test. Each test therefore starts and ends with
     * Fresh.singletons applied to the listed services, and with the lastClickTime fields of
     * ViewUtil and Utils set to 0.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        Fresh.set(Utils.class, "lastClickTime", 0L);
    }

    @Test
    public void followingAnAuthorIsKept() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Post 91001 of circle 90001 (data.json) is by user 1002, 记者老李; the reader is 1001.
        Intent intent = new Intent(app, SocialDetailsActivity.class).putExtra("aid", "90001");
        // setup() takes the activity through create, start and resume. visible() attaches its
        // window so that its views count as shown.
        Activity circle = Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
        // The circle's posts arrive after the screen is up, so this waits. shownText returns null
        // until the post's exact text is displayed.
        View post = AppStart.waitFor(() -> shownText(circle.getWindow().getDecorView(), "今天晨跑十公里。"));
        assertNotNull(post);
        View row = post;
        // Climbs from the text view to its first ancestor whose subtree holds a header_img, which
        // is this post's own row. The click below then hits this post's author and not another
        // row's avatar.
        while (row.findViewById(R.id.header_img) == null) {
            row = (View) row.getParent();
        }
        // Drops any intents recorded earlier, so the next started activity read below is the one
        // this click launched.
        shadowOf(app).clearNextStartedActivities();
        row.findViewById(R.id.header_img).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(SocialUserActivity.class.getName(), profile.getComponent().getClassName());

        Activity user = openProfile(profile);
        TextView follow = user.findViewById(R.id.edit_tv);
        assertEquals("关注", follow.getText().toString());
        AppStart.nextTap();
        follow.performClick();
        assertTrue(AppStart.waitFor(() -> "已关注".equals(follow.getText().toString())));

        // A new activity built from the same intent, not the first screen. Both 已关注 and 1粉丝 must
        // come from the follow the server kept, not from the first screen's views.
        Activity again = openProfile(profile);
        assertEquals("已关注", ((TextView) again.findViewById(R.id.edit_tv)).getText().toString());
        assertEquals("1粉丝", ((TextView) again.findViewById(R.id.fans_count)).getText().toString());
    }

    @Test
    public void anotherUsersProfileKeepsItsHeaderAfterAnotherScreen() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialUserActivity.class).putExtra("originUid", "1002");
        ActivityController<SocialUserActivity> controller = Robolectric.buildActivity(SocialUserActivity.class, intent).setup().visible();
        TextView name = controller.get().findViewById(R.id.user_name);
        assertTrue(AppStart.waitFor(() -> "记者老李".equals(name.getText().toString())));
        // Another screen opens over the profile and is closed again.
        controller.pause().stop().restart().start().resume();
        // Runs whatever the lifecycle calls posted to the main looper before the name is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("记者老李", name.getText().toString());
    }

    /** The profile page, with the user loaded. */
    private static Activity openProfile(Intent intent) {
        Activity user = Robolectric.buildActivity(SocialUserActivity.class, intent).setup().visible().get();
        TextView name = user.findViewById(R.id.user_name);
        // The name arrives after the screen is up, so it is awaited. On failure the message lists
        // every text on the screen.
        assertTrue(AppStart.texts(user.getWindow().getDecorView()).toString(), AppStart.waitFor(() -> "记者老李".equals(name.getText().toString())));
        return user;
    }

    /** The shown text view with this text. */
    private static View shownText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never searched.
        // For example, an INVISIBLE list holding the post yields null.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches: a view showing 今天晨跑十公里。 followed by more words is passed
        // over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth first in child order and returns the first match, so an earlier copy of
        // the same text wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
