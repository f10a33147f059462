/*
 * Checks the member centre's comment list. A comment is posted through the comment presenter and
 * must appear as the only row, showing author, content and article link. Its id is read from the
 * list's adapter and used to delete it through the same presenter. The deletion is observed as a
 * CommentDeleteMsg on the default EventBus, which is why the test object registers itself around
 * that call. A second opening of the list must show the no-data text and hide the list. Helpers
 * build the comment map and flatten visible rows into "author|content|article" strings for
 * comparison.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** "我的评论": a comment the reader posted is listed with its article; deleting it takes it off the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCommentListTest {

    /**
     * Started once for the class; every posting, listing and deletion below goes to it.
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
     * Runs before and after each test, clearing the service singletons and the last-click time so
     * runs don't leak state.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    /**
     * Holds the delete event so the test thread can wait on it; it stays null until the event
     * arrives.
     */
    private final AtomicReference<CommentDeleteMsg> deleted = new AtomicReference<>();

    /**
     * Receives events only while this instance is registered with EventBus, between the register
     * and unregister calls in the test.
     */
    @Subscribe
    public void onCommentDelete(CommentDeleteMsg msg) {
        deleted.set(msg);
    }

    @Test
    public void postedCommentIsListedAndDeletingRemovesIt() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // The view callback stores the post's success flag; the other callbacks are left empty
        // because the test only checks that flag.
        AtomicReference<Boolean> posted = new AtomicReference<>();
        new CommitCommentPresenterIml(new CommitCommentView() {
            @Override
            public void isCommitCommentSucess(String msg, boolean success, int noAudit) {
                posted.set(success);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showException(String msg) {
            }

            @Override
            public void showNetError() {
            }

            @Override
            public void showError(String errorMsg) {
            }
        }).getCommintComment(comment(10002, "城市公园改造完成向市民开放", "公园改得真好"));
        // Comparing with true fails both when the post reported false and when no result arrived.
        assertEquals(true, AppStart.waitFor(posted::get));

        MyMemberCenterActivity mine = openMyComments();
        assertEquals("我的评论", ((TextView) mine.findViewById(R.id.tv_home_title)).getText().toString());
        // The article cell shows a link label followed by the article title.
        assertEquals(Collections.singletonList("读者小王|公园改得真好|查看原文城市公园改造完成向市民开放"), rows(mine));
        // Position 1 is read as the single comment's entry; rows() likewise skips list children
        // that have no comment-content view.
        int commentID = ((com.evmeto.news.memberCenter.beans.MyComment.ListEntity)
                ((android.widget.ListView) mine.findViewById(R.id.lv_member_center_mycomment)).getItemAtPosition(1)).getCommentID();

        // deleted as the comment list's delete does it (CommentAdapter → CommitCommentPresenterIml)
        EventBus.getDefault().register(this);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", "zwbd");
            params.put("userID", "1001");
            params.put("commentID", commentID + "");
            // The presenter gets no view, so its result is observed only through the EventBus
            // event.
            new CommitCommentPresenterIml(null).deleteCommintComment(params);
            CommentDeleteMsg msg = AppStart.waitFor(deleted::get);
            assertNotNull(msg);
            // The event must name the same comment that was read from the list.
            assertEquals(commentID, msg.getCommentID());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // A fresh activity reloads the list from the server instead of reusing the earlier screen.
        MyMemberCenterActivity again = openMyComments();
        TextView none = again.findViewById(R.id.tv_no_data);
        AppStart.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("暂无评论记录", none.getText().toString());
        // The list is hidden, not just empty, once there are no comments.
        assertEquals(View.GONE, again.findViewById(R.id.lv_member_center_mycomment).getVisibility());
    }

    /** As the user centre opens it ("mctype" 1). */
    private static MyMemberCenterActivity openMyComments() {
        Bundle extras = new Bundle();
        extras.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class).putExtras(extras);
        // setup and visible run the activity's lifecycle so its views are laid out before rows()
        // reads them.
        MyMemberCenterActivity activity = Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().visible().get();
        // The wait ends on either outcome, so the same helper serves both the listed and the empty
        // case.
        AppStart.waitFor(() -> !rows(activity).isEmpty()
                || activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** "author|content|article" of each comment row shown. */
    private static List<String> rows(MyMemberCenterActivity activity) {
        List<String> out = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.lv_member_center_mycomment);
        // A missing or hidden list yields an empty result, which is what lets openMyComments
        // finish on the empty state.
        for (int i = 0; list != null && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView content = row.findViewById(R.id.mycomment_content);
            // Only children with a comment-content view count as comment rows.
            if (content != null) {
                out.add(((TextView) row.findViewById(R.id.text_newcomment_author)).getText() + "|" + content.getText()
                        + "|" + ((TextView) row.findViewById(R.id.mycomment_relate_article)).getText());
            }
        }
        return out;
    }

    /** The map the comment box builds (CommentBaseActivity.getCommintCommentMap) for a top-level comment. */
    private static HashMap<String, String> comment(int newsId, String newsTitle, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "zwbd");
        map.put("rootID", newsId + "");
        // parentID -1 and rootID set to the article id mark a top-level comment on that article.
        map.put("parentID", "-1");
        map.put("sourceType", "0");
        map.put("articleType", "0");
        // The topic is the encoded article title, not the raw text.
        map.put("topic", StringUtils.getEncodeStr(newsTitle));
        map.put("content", content);
        // User id 1001 is the same id the deletion passes, so the deletion targets this user's
        // comment.
        map.put("userID", "1001");
        map.put("userName", "读者小王");
        return map;
    }

}
