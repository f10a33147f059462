/*
 * Posts a top-level comment through CommitCommentPresenterIml and waits for its view callback. It
 * then asks CommentPresenterIml for the same article's comments and checks that the posted one is
 * among them. Both presenters reach the one server started for the class, and the BaseService
 * singleton is reset around each test. Each presenter gets a Views whose callbacks do nothing
 * except the one the step overrides. Results come back through AtomicReference holders that the
 * test polls with AppStart.waitFor.
 */
package com.evmeto.news.comment;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.core.network.service.BaseService;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post a comment on an article (CommitCommentPresenterIml) and read it back in its comment list (CommentPresenterIml). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Shared by every test of the class: started once before them and stopped once after.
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

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind). */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class);
    }

    @Test
    public void postedCommentShowsInTheArticlesList() {
        // Stays null until the callback fills it, and that is what waitFor polls for; a holder is
        // needed because the anonymous class can capture only effectively final locals.
        AtomicReference<Object[]> posted = new AtomicReference<>();
        new CommitCommentPresenterIml(new Views() {
            @Override
            public void isCommitCommentSucess(String msg, boolean success, int noAudit) {
                // Keeps the second and third callback arguments in that order; they are read below
                // as index 0 and 1.
                posted.set(new Object[]{success, noAudit});
            }
        }).getCommintComment(comment("7001", "1001", "读者小王", "写得好，点赞"));
        AppStart.waitFor(posted::get);
        assertEquals(true, posted.get()[0]);
        assertEquals(1, posted.get()[1]);

        AtomicReference<List<NewsComment.ListEntity>> list = new AtomicReference<>();
        // Reads comments for article 7001, the rootID the posted comment was given, so both steps
        // meet on the same article.
        new CommentPresenterIml(new Views() {
            @Override
            public void getNomalCommentsData(List<NewsComment.ListEntity> listDatas, String nextId) {
                // A null list is stored as empty so the wait still ends and the assertion below
                // reports an empty list.
                list.set(listDatas == null ? new ArrayList<>() : listDatas);
            }
        }).getNomalDyComments("7001", 0, "0", 0, 0, false, null);
        AppStart.waitFor(list::get);
        List<String> contents = new ArrayList<>();
        for (NewsComment.ListEntity item : list.get()) {
            // Joined as name, colon, space and content, the same form as the expected entry below.
            contents.add(item.getUserName() + ": " + item.getContent());
        }
        // The whole list is the failure message, so a miss shows what did arrive.
        assertTrue(contents.toString(), contents.contains("读者小王: 写得好，点赞"));
    }

    /** The map the comment box builds (CommentBaseFragment.getCommintCommentMap) for a top-level comment. */
    private static HashMap<String, String> comment(String rootID, String userID, String userName, String content) {
        // Nine string entries: rootID names the article, parentID is -1 and topic is empty for a
        // top-level comment, and sid, sourceType and articleType are fixed.
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "zwbd");
        map.put("rootID", rootID);
        map.put("parentID", "-1");
        map.put("sourceType", "0");
        map.put("articleType", "0");
        map.put("topic", "");
        map.put("content", content);
        map.put("userID", userID);
        map.put("userName", userName);
        return map;
    }

    /** Both views, answering nothing but what a test overrides. */
    private static class Views implements CommitCommentView, CommentView {
        @Override
        public void isCommitCommentSucess(String postID, boolean isComment, int failcode) {
        }

        @Override
        public void getNomalCommentsData(List<NewsComment.ListEntity> listDatas, String nextId) {
        }

        @Override
        public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> listDatas) {
        }

        @Override
        public void getHotCommentsData(List<NewsComment.ListEntity> listDatas) {
        }

        @Override
        public void setHasMoretData(boolean hasMore, String lastCode) {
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
    }
}
