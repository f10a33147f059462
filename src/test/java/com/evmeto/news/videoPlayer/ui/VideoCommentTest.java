package com.evmeto.news.videoPlayer.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.NewsServer;

import static org.junit.Assert.assertTrue;

/** The video screen (isUseNewOriginalVideDetails): a comment posted there shows in its comment list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    static android.widget.ListView findList(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.widget.ListView l = findList(((android.view.ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }

    @Test
    public void aPostedCommentShowsOnTheVideoScreen() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails = true;
        // the video article, as a link to it opens (ty=2)
        Bundle link = new Bundle();
        link.putInt("ty", 2);
        link.putInt("id", 10006);
        link.putString("ti", "视频：河道治理回访");
        Intent open = ((BaseActivity) home).getActivityFromLinkType(link);
        Activity video = AppStart.start(open);
        AppStart.waitFor(() -> AppStart.texts(video.getWindow().getDecorView()).contains("视频：河道治理回访"));
        video.onWindowFocusChanged(true); // the window has the focus, as Android gives it once shown
        AppStart.nextTap();
        video.findViewById(R.id.img_btn_comment_publish).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("河道清了，点赞");
        AppStart.nextTap();
        sheet.findViewById(R.id.comment_btn_right).performClick();
        boolean shown = AppStart.waitFor(() -> AppStart.texts(video.getWindow().getDecorView()).contains("河道清了，点赞"));
        AppStart.screenshot(video, "video_comment");
        System.out.println("TEXTS " + AppStart.texts(video.getWindow().getDecorView()));
        System.out.println("TOAST " + AppStart.latestToast());
        System.out.println("FRAG " + ((VideoDetailsActivity) video).commentListFragment + " " + (((VideoDetailsActivity) video).commentListFragment != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(((VideoDetailsActivity) video).commentListFragment)));
        String all = server.records("comments"); System.out.println("COMMENTS " + all.contains("河道清了") + " " + all.length());
        System.out.println("CONTAINER " + video.findViewById(R.id.comment_fragment_container).getVisibility());
        android.widget.ListView lv = findList(video.findViewById(R.id.comment_fragment_container));
        System.out.println("LIST " + lv + " " + (lv == null ? -1 : lv.getAdapter().getCount()));
        if (lv != null) { for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println("ITEM " + lv.getAdapter().getItem(i)); lv.setSelection(lv.getAdapter().getCount() - 1); AppStart.waitFor(() -> true); System.out.println("TEXTS2 " + AppStart.texts(video.getWindow().getDecorView())); AppStart.screenshot(video, "video_comment2"); }
        assertTrue(AppStart.texts(video.getWindow().getDecorView()).toString(), shown);
    }
}
