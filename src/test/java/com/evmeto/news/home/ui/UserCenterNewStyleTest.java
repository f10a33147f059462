/*
 * Sets the user centre style to 1, signs in, and drives HomeUserCenterFragmentKNew through four
 * paths. The first checks that each top tab opens its screen showing an expected text, and that
 * the menu's last row opens the report screen. The second checks that a draft written in the
 * creation centre can be deleted from its draft box and is gone from both the screen and the
 * server's records. The third checks that a post published in a circle is listed on the profile
 * and can be deleted there. The fourth checks that switching on elder mode lays out the header
 * again with as many tab pages as before.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.socialHub.PublishDynamicSocialActivity;
import com.evmeto.news.socialHub.SocialUserActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import richeditor.RichEditor3;
import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's other style (TopNewSetting.bottom_user_center_style 1, HomeUserCenterFragmentKNew), signed in:
 * its top tabs open the user's screens, a draft deleted in the creation centre is gone, and the user's own post,
 * listed under the profile's 动态, can be deleted there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCenterNewStyleTest {

    /**
     * One server serves the whole class, so records written in one test stay there for the others.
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
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        // The services and the static click time carry state between tests, so they are reset
        // before and after each one.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void topTabsOpenTheUsersScreens() throws Exception {
        Activity home = userCentre();
        // Each row holds a tab's label, the class name of the activity it must start, and a text
        // that must show on that activity.
        String[][] tabs = {
                {"推送", "com.evmeto.news.push.PushHistoryListActivity", "市区新增三条公交线路"},
                // 我创建的: the circle the user owns (data.json)
                {"圈子", "com.evmeto.news.socialHub.MySocialActivity", "摄影圈"},
                {"下载", "com.evmeto.news.audio.download.DownloadActivity", "我的下载"},
                {"话题", "com.evmeto.news.topicPlus.ui.MyTopicPlusHomeActivity", "暂无内容"},
                {"创作中心", "com.evmeto.news.creation.views.CreationUserActivity", "小区的新路灯"}};
        for (String[] tab : tabs) {
            Activity screen = openTab(home, tab[0]);
            assertEquals(tab[1], screen.getClass().getName());
            View decor = screen.getWindow().getDecorView();
            // The message names the tab and lists the screen's texts, so a failure shows which tab
            // opened what.
            assertNotNull(tab[0] + " " + AppStart.texts(decor), AppStart.waitFor(() -> AppStart.textView(decor, tab[2])));
        }

        // the rest of its menu, e.g. its last row, 举报
        ListView menu = home.findViewById(R.id.user_center_mlv);
        // Scrolls to the last row so that "举报" has a view to be found and tapped.
        menu.setSelection(menu.getCount() - 1);
        View row = AppStart.waitFor(() -> AppStart.rowShowing(menu, "举报"));
        AppStart.nextTap();
        int position = menu.getPositionForView(row);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Activity report = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The report screen is recognised by its title.
        assertEquals("举报内容", ((TextView) report.findViewById(R.id.tv_home_title)).getText().toString());
    }

    @Test
    public void aDraftDeletedInTheCreationCentreIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity centre = openTab(userCentre(), "创作中心");
        // The create button queues the form, which the next line starts.
        centre.findViewById(R.id.button_create).performClick();
        Activity form = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.edt_article_title)).setText("河边早市");
        AppStart.nextTap();
        // The content hint opens a separate editor activity, and saving there is what carries the
        // text back to the form.
        form.findViewById(R.id.article_content_hint).performClick();
        Activity editor = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((RichEditor3) editor.findViewById(R.id.editor)).setHtml("<p>天刚亮，河边就摆满了菜摊。</p>");
        AppStart.nextTap();
        editor.findViewById(R.id.baoliao_save).performClick();
        AppStart.nextTap();
        form.findViewById(R.id.button_save).performClick();
        // The dialog is read without a wait, so the save button must show it at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_artical_publish_ok).performClick();
        // The form finishing is the sign that the draft was saved.
        assertTrue(AppStart.waitFor(form::isFinishing));

        // the draft box lists it; 编辑, its box, 删除
        centre.findViewById(R.id.draft).performClick();
        Activity drafts = AppStart.start(shadowOf(app).getNextStartedActivity());
        View decor = drafts.getWindow().getDecorView();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "河边早市"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        AppStart.nextTap();
        // R.id.draft is looked up in the draft box's own screen, not in the centre's.
        drafts.findViewById(R.id.draft).performClick();
        AppStart.nextTap();
        row.findViewById(R.id.draft_button).performClick();
        AppStart.nextTap();
        AppStart.textView(decor, "删除").performClick();
        // Waits until the row is gone from the screen, then checks that the server's contributions
        // no longer hold the title either.
        assertTrue(AppStart.waitFor(() -> AppStart.rowShowing(decor, "河边早市") == null));
        assertFalse(server.records("contributions").contains("河边早市"));
    }

    @Test
    public void ownPostIsListedUnderTheProfileAndDeleted() throws Exception {
        // The sign-in comes first, so userCentre below does not sign in again.
        AppStart.logIn("13800000001", "123456");
        // a post in circle 90001, as its page's publish button opens the form
        Activity form = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), PublishDynamicSocialActivity.class).putExtra("aid", "90001"));
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText("周末去爬山。");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        // The form finishing is the sign that the post was published.
        assertTrue(AppStart.waitFor(form::isFinishing));

        Activity home = userCentre();
        AppStart.textView(home.getWindow().getDecorView(), "个人主页 >").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SocialUserActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = AppStart.start(next);
        View decor = profile.getWindow().getDecorView();
        // The profile shows a count of one post before its list is opened.
        AppStart.waitFor(() -> AppStart.textView(decor, "1动态"));
        profile.findViewById(R.id.dynamic_layout).performClick();
        // The row's text puts a tag before the post's content, separated by two spaces.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "#跑步爱好者  周末去爬山。"));
        assertNotNull(AppStart.texts(decor).toString(), row);

        AppStart.nextTap();
        row.findViewById(R.id.right_more_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertTrue(AppStart.waitFor(() -> AppStart.rowShowing(decor, "#跑步爱好者  周末去爬山。") == null));
        // The post must be gone from the server's posts records as well as from the screen.
        assertFalse(server.records("posts").contains("周末去爬山"));
    }

    @Test
    public void theTopTabsKeepTheirPagesWhenElderModeIsSwitchedOn() throws Exception {
        Activity home = userCentre();
        ((ThemeData) RuntimeEnvironment.getApplication()).elderMode = "1";
        ViewPager before = tabPages(home);
        // The header's pager and its page count are kept so the rebuilt header can be compared
        // with them.
        int pages = before.getAdapter().getCount();
        ListView menu = home.findViewById(R.id.user_center_mlv);
        // Steps the selection down one row at a time until "设置" has a view, or the rows run out.
        for (int i = 0; i < menu.getCount() && AppStart.rowShowing(menu, "设置") == null; i++) {
            menu.setSelection(i);
            // A wait whose condition holds at once, used only to let the list lay out the new
            // selection before the next check.
            AppStart.waitFor(() -> true);
        }
        View row = AppStart.rowShowing(menu, "设置");
        assertNotNull(AppStart.texts(menu).toString(), row);
        int position = menu.getPositionForView(row);
        AppStart.nextTap();
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Activity settings = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The switch is given a touch ACTION_UP at (1, 1) rather than a click.
        settings.findViewById(R.id.older_wiperswitch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The dialog that follows the switch is awaited, and its start button confirms elder mode.
        AppStart.waitFor(ShadowDialog::getLatestDialog).findViewById(R.id.start_older_btn).performClick();
        AppStart.nextTap();
        // The settings screen is finished so the user centre is the screen showing again.
        settings.finish();

        // the header is laid again, in its elder layout, with as many tab pages as before
        ViewPager after = AppStart.waitFor(() -> {
            // A fresh view for menu row 0 is built from the adapter, and its pager is compared by
            // identity. The result stays null while the same pager comes back.
            ViewPager pager = menu.getAdapter().getView(0, null, menu).findViewById(R.id.view_pager);
            return pager != before ? pager : null;
        });
        assertNotNull(after);
        // The rebuilt header must hold as many tab pages as before.
        assertEquals(pages, after.getAdapter().getCount());
    }

    /** The pager of the user centre's top tabs, as its header shows it. */
    private static ViewPager tabPages(Activity home) {
        View item = AppStart.textView(home.findViewById(R.id.user_center_mlv), "推送");
        // Climbs from the "推送" label until it reaches a ViewPager. When the parent is not a View
        // it yields null, which the cast passes through.
        while (item != null && !(item instanceof ViewPager)) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
        }
        return (ViewPager) item;
    }

    /** Signed in, with the other style switched on, the home screen's "我的" tab. */
    private static Activity userCentre() throws InterruptedException {
        // The style is set before the home starts, so the home builds the style-1 user centre.
        ReaderApplication.getInstace().configBean.TopNewSetting.bottom_user_center_style = 1;
        // Signs in only when not already signed in, so a test that signed in earlier is not signed
        // in twice.
        if (!ReaderApplication.getInstace().isLogins) {
            AppStart.logIn("13800000001", "123456");
        }
        Activity home = AppStart.startHome();
        AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "我的").performClick();
        // Ready once the menu exists and shows "创作中心". Until then both lookups give null and
        // waitFor keeps waiting.
        assertNotNull(AppStart.waitFor(() -> home.findViewById(R.id.user_center_mlv) == null ? null : AppStart.textView(home.findViewById(R.id.user_center_mlv), "创作中心")));
        return home;
    }

    /** Taps a top tab of the user centre (on the tab grid's page that holds it) and starts what it opens. */
    private static Activity openTab(Activity home, String name) throws InterruptedException {
        View item = AppStart.textView(home.findViewById(R.id.user_center_mlv), name);
        // Climbs from the label to the GridView's direct child, the cell that the grid's position
        // lookup and item click expect.
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        // Each grid is a page of the header's ViewPager.
        ViewPager pages = (ViewPager) grid.getParent();
        // The grid's child index is used as the page number, which holds only while the pager's
        // children are in page order. Passing false switches pages without animation.
        pages.setCurrentItem(pages.indexOfChild(grid), false);
        AppStart.nextTap();
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tab's name is the failure message when the tap queued no intent.
        assertNotNull(name, next);
        return AppStart.start(next);
    }
}
