package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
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

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tipping an article: the 打赏 dialog's amount and an H5 page's payment link each reach the server's order call, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTipTest {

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
        Fresh.singletons(BaseService.class, UserBehaviorService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aTipAndAPaymentLinkAreOrderedAndReportedUnpaid() throws Exception {
        AppStart.startHome();
        AppStart.logIn("13800000001", "123456");
        Activity column = ColumnScreen.open(server, "2");
        Activity article = AppStart.start(AppStart.waitFor(() -> ColumnScreen.tap(column, "老旧小区加装电梯进展顺利")));
        WebView page = AppStart.waitFor(() -> AppStart.webView(article.getWindow().getDecorView()));
        // Waits until the page has loaded a URL, so the WebViewClient is in place before URLs are
        // passed to it.
        AppStart.waitFor(() -> shadowOf(page).getLastLoadedUrl());
        // the page's tip button (apppayment://): the dialog, an amount of the reader's own, 确定
        AppStart.nextTap();
        // Calling shouldOverrideUrlLoading directly gives the client the URL as if the page had
        // navigated to it; the tip dialog it opens is then the latest dialog.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "apppayment://");
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.pay_view_amount_tv)).setText("1.5");
        ShadowToast.reset();
        tip.findViewById(R.id.pay_view_sure_tv).performClick();
        assertEquals("订单已创建，尚未支付", AppStart.waitFor(() -> ShadowToast.shownToastCount() > 0 ? AppStart.latestToast() : null));
        String orders = server.records("orders");
        // The typed 1.5 must be recorded as 150, the amount in hundredths (1.5 × 100 = 150), with
        // the order carrying aid 10004.
        assertTrue(orders, orders.contains("\"aid\":\"10004\"") && orders.contains("\"amount\":\"150\""));

        // an H5 page's payment link
        ShadowToast.reset();
        AppStart.nextTap();
        // Unlike the dialog's typed amount, total_fee=200 is expected in the order as 200,
        // unscaled.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goappreciate://pay?text=%E8%AF%BB%E8%80%85%E6%89%93%E8%B5%8F&total_fee=200&pay_type=wxpay&otherOrderNo=10004");
        assertEquals("订单已创建，尚未支付", AppStart.waitFor(() -> ShadowToast.shownToastCount() > 0 ? AppStart.latestToast() : null));
        orders = server.records("orders");
        // server.records gives all recorded orders as one string, so this checks only that some
        // order carries the amount 200.
        assertTrue(orders, orders.contains("\"amount\":\"200\""));
    }
}
