/*
 * Drives the article screen from a column tap to its share button. It checks that the dialog that
 * opens lists five channels by their labels. It then checks that tapping the WeChat friends
 * channel ends in a toast saying WeChat is not installed. The NewsServer, started once for the
 * class, serves the column and the article, and the service singletons and the click timestamp are
 * reset around the test.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.model.UserBehaviorService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing an article: the share panel lists the channels the config names, and a channel tapped goes to its client. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleShareTest {

    /**
     * Shared by every test in the class; it is started once in startServer and stopped in
     * stopServer.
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
        Fresh.singletons(BaseService.class, UserBehaviorService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theSharePanelListsTheChannels() throws Exception {
        AppStart.startHome();
        Activity column = ColumnScreen.open(server, "2");
        Activity article = AppStart.start(AppStart.waitFor(() -> ColumnScreen.tap(column, "老旧小区加装电梯进展顺利")));
        AppStart.nextTap();
        article.findViewById(R.id.img_btn_detail_share).performClick();
        // The share panel is a dialog, and its decor view is the tree searched for the channel
        // labels below.
        View panel = AppStart.waitFor(ShadowDialog::getLatestDialog).getWindow().getDecorView();
        List<String> channels = Arrays.asList("微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博");
        // The panel's texts are the assertion message, so a failure shows which labels were
        // actually there.
        assertTrue(AppStart.texts(panel).toString(), AppStart.waitFor(() -> AppStart.texts(panel).containsAll(channels)));
        // the ShareSDK stand-in has no WeChat client
        ShadowToast.reset();
        View wechat = AppStart.textView(panel, "微信好友");
        // The view found by its text is not itself clickable; the loop climbs to the nearest
        // clickable ancestor, the row that takes the tap.
        while (!wechat.isClickable()) {
            wechat = (View) wechat.getParent();
        }
        wechat.performClick();
        // The toast is read only after at least one has shown since the reset above, so an earlier
        // toast cannot satisfy the check.
        assertEquals("尚未安装微信，请安装微信", AppStart.waitFor(() -> ShadowToast.shownToastCount() > 0 ? AppStart.latestToast() : null));
    }
}
