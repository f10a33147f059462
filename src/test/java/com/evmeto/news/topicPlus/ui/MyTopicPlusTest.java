/*
 * Drives the 我参与的 list of a logged-in reader's topic posts against a stub news server that is
 * started once for the class. The first test finds a rejected post's row with its status and
 * reason, opens the post's page and checks that its change button targets TopicPublishActivity.
 * The second starts from an empty list and pauses it. It then posts to topic 80001 and follows
 * that topic, and expects the new post once the list resumes. Service singletons and the
 * click-time field are reset before and after every test, so no state carries from one test to the
 * next.
 */
package com.evmeto.news.topicPlus.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My topic posts (我参与的): a rejected post shows why, and its page lets the reader edit it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTopicPlusTest {

    /**
     * Shared by both tests; it is started before the first test and stopped after the last.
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
        // Runs as both @Before and @After, so each test starts with fresh singletons and leaves
        // none behind.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        // lastClickTime is zeroed so that a tap time recorded in an earlier test does not carry
        // into this one.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aRejectedPostCanBeEditedAgain() throws Exception {
        // Each test logs in with its own phone number, so each sees its own posts on the stub
        // server: this reader has a rejected post, while the second test's reader has none.
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // as the user centre's 我的话题 → 我参与的 opens it
        Activity mine = AppStart.start(new Intent(app, MyTopicPlusActivity.class).putExtra("myTopicTitle", "我参与的").putExtra("topicPageType", 0));
        // The whole window is searched, since the list is built inside a pager only after the
        // answers arrive.
        View decor = mine.getWindow().getDecorView();
        // The row is looked up by its post text; if it never shows, the assertion message below
        // dumps every text on screen.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "周末在家看了三部电影。"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        // The status 未通过 and the rejection reason must both sit in the same row as the post text,
        // not elsewhere on the screen.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).containsAll(java.util.Arrays.asList("未通过", "内容与话题无关")));

        // Clearing the queue first means the next started activity is the one this click opens,
        // not one queued earlier.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Activity page = AppStart.start(shadowOf(app).getNextStartedActivity());
        View change = page.findViewById(R.id.topic_discuss_detail_change_tv);
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(change.isShown());
        AppStart.nextTap();
        change.performClick();
        // The change button's intent is only read, not started; the test checks just that it
        // targets the publish screen.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicPublishActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void aFirstPostShowsWhenTheEmptyListComesBack() throws Exception {
        AppStart.logIn("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // 我参与的 while the reader has no post yet: the no-data view shows
        ActivityController<MyTopicPlusActivity> mine = Robolectric.buildActivity(MyTopicPlusActivity.class,
                new Intent(app, MyTopicPlusActivity.class).putExtra("myTopicTitle", "我参与的").putExtra("topicPageType", 0)).setup().visible();
        // the pager and its list come with the answers, which may arrive after setup
        View decor = mine.get().getWindow().getDecorView();
        // The no-data view must show first, so the final check proves that the list was reloaded
        // rather than filled on its first load.
        assertNotNull(AppStart.waitFor(() -> AppStart.shown(decor, R.id.ll_my_topic_discuss_no_data)));
        // Pausing the list here lets the later resume drive the reload while the topic screens are
        // in front.
        mine.pause();

        // the reader joins topic 80001 with a post, then follows it
        Bundle extras = new Bundle();
        // Topic 80001 is the one whose own first post, 家门口新开了社区食堂。, is waited for below.
        extras.putInt("news_id", 80001);
        Activity topic = AppStart.start(new Intent(app, TopicDetailActivity.class).putExtras(extras));
        // Waits for the topic's first post, so the page has loaded before its join button is
        // tapped.
        AppStart.waitFor(() -> AppStart.texts(topic.getWindow().getDecorView()).contains("家门口新开了社区食堂。"));
        shadowOf(app).clearNextStartedActivities();
        topic.findViewById(R.id.tv_topic_detail_i_take).performClick();
        Activity form = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText("第一次参与话题。");
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        // The form finishes once the server took the post, so the follow below comes after the
        // post exists.
        assertTrue(AppStart.waitFor(form::isFinishing));
        AppStart.nextTap();
        // Following the topic is the update the list reloads on when it resumes.
        topic.findViewById(R.id.right_flow_btn).performClick();

        // back on 我参与的, the follow update reloads it and the post shows in place of the no-data view
        mine.resume();
        // If the new post's row never shows, the whole window's texts are printed.
        assertNotNull(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.rowShowing(decor, "第一次参与话题。")));
    }
}
