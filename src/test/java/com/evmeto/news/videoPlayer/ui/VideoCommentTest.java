/*
 * Takes a logged-in user through the new video screen. The test opens the video article from a
 * ty=2 link bundle, fills in and sends the comment sheet, and expects the posted text in the
 * comment list the screen turns to. A stub NewsServer is shared by the class. Before and after
 * each test, singleton services are reset and ViewUtil's lastClickTime is set to 0.
 */
package com.evmeto.news.videoPlayer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The video screen (isUseNewOriginalVideDetails): a comment posted there shows in its comment list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoCommentTest {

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
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aPostedCommentShowsOnTheVideoScreen() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        // Set after startHome and the login but before the link is turned into an intent, so
        // getActivityFromLinkType already sees the flag.
        ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails = true;
        // the video article, as a link to it opens (ty=2)
        Bundle link = new Bundle();
        link.putInt("ty", 2);
        link.putInt("id", 10006);
        link.putString("ti", "视频：河道治理回访");
        // Builds the intent exactly as the app does for a link bundle of type 2 with id 10006 and
        // this title.
        Intent open = ((BaseActivity) home).getActivityFromLinkType(link);
        Activity video = AppStart.start(open);
        // The title showing means the article has loaded.
        AppStart.waitFor(() -> AppStart.texts(video.getWindow().getDecorView()).contains("视频：河道治理回访"));
        video.onWindowFocusChanged(true); // the window has the focus, as Android gives it once shown
        AppStart.nextTap();
        video.findViewById(R.id.img_btn_comment_publish).performClick();
        // The latest dialog is the comment sheet the publish tap just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("河道清了，点赞");
        AppStart.nextTap();
        sheet.findViewById(R.id.comment_btn_right).performClick();
        // the screen turns to its comment list; the reader scrolls down to the newest
        ListView comments = AppStart.waitFor(() -> list(video.findViewById(R.id.comment_fragment_container)));
        assertNotNull(comments);
        // Each attempt first selects the last item, so that the newest comment can be laid out
        // even when it lies below the visible rows; on an empty list getCount() - 1 is -1.
        AppStart.waitFor(() -> {
            comments.setSelection(comments.getCount() - 1);
            return AppStart.texts(comments).contains("河道清了，点赞");
        });
        // The repeated check fails with the list's texts as its message.
        assertTrue(AppStart.texts(comments).toString(), AppStart.texts(comments).contains("河道清了，点赞"));
    }

    /**
     * Depth-first search that returns the first ListView that is shown. A ListView that is not
     * shown is not returned, but its children are still searched; a leaf that matches nothing
     * yields null.
     */
    private static ListView list(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
