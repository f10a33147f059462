/*
 * Drives the app under Robolectric against a stub news server shared by the whole class, and
 * checks which activity, and with which extras, each entry route opens: the splash advert, a
 * tapped push with the app closed or the home open, a push handed on through the transit activity,
 * and a column's floating advert. Every test reads the result from the application shadow's queue
 * of started activities. Tests that start the home first clear that queue, so the first intent
 * read afterwards is the one under test. tapPush carries a payload through the push service, the
 * notification manager and ReceiveGeTuiData. floatingAdvert picks the advert out of a column
 * page's direct children.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.push.GeTuiIntentService;
import com.evmeto.news.push.GetuiTransitActivity;
import com.evmeto.news.push.ReceiveGeTuiData;
import com.evmeto.news.welcome.ui.SplashActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the splash, a push and the columns hand the home screen opens: the advert's page, the pushed article, the floating advert's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeOpensWhatItIsHandedTest {

    /**
     * Static, so one server runs for all tests. It is started before the first test and stopped
     * after the last, and its origin() is the start of every expected link.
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

    @Test
    public void theSplashAdvertTappedOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher's intent for the package is started, and the cast holds only while that
        // intent leads to SplashActivity.
        SplashActivity splash = (SplashActivity) AppStart.startApp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The advert image is only awaited once the privacy dialog's OK has been tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_ok).performClick();
        // The drawable must be non-null before the tap, so the tap lands on an advert that is
        // actually showing.
        assertNotNull(AppStart.waitFor(() -> splash.ivSpash.getDrawable()));
        splash.ivSpash.performClick();
        // The intent the tap queues is only a step: it is started itself, and the intent that
        // activity queues in turn is the one checked below.
        AppStart.start(AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity()));

        Intent opened = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.origin() + "/aboutus.html", opened.getStringExtra("newsLink"));
    }

    @Test
    public void aPushTappedWithTheAppClosedOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is running when this push arrives, so the activity the tap queues is started as
        // the home and the article comes from that home.
        tapPush("{\"ty\":7,\"id\":10001,\"ti\":\"市区新增三条公交线路\"}");
        AppStart.startHome(shadowOf(app).getNextStartedActivity());

        Intent opened = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // With 0 as the default, a missing news_id fails the assertion instead of passing
        // unnoticed.
        assertEquals(10001, opened.getIntExtra("news_id", 0));
    }

    @Test
    public void aPushTappedWithTheHomeOpenOpensItsPhotoSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        // Starting the home queues intents of its own, and clearing them makes the next one read
        // the push's.
        shadowOf(app).clearNextStartedActivities();
        // In these tests ty 7 leads to the article screen, ty 1 to the photo set and ty 8 to the
        // link page.
        tapPush("{\"ty\":1,\"id\":10005,\"ti\":\"图集：城市夜景\"}");

        Intent opened = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ImageViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10005, opened.getIntExtra("news_id", 0));
    }

    @Test
    public void aPushOfALinkTappedWithTheHomeOpenOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        shadowOf(app).clearNextStartedActivities();
        tapPush("{\"ty\":8,\"id\":10009,\"ti\":\"链接：政务服务网上办\"}");

        Intent opened = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppStart.start(opened);
        // The link page is started and the URL its web view last loaded is read. Until it loads
        // this is null, and the loop keeps waiting.
        String loaded = AppStart.waitFor(() -> shadowOf(AppStart.webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        // The loaded URL is the failure message, so a wrong page shows what was loaded instead.
        assertTrue(loaded, loaded != null && loaded.contains("newsid=10009_zwbd"));
    }

    @Test
    public void aVendorChannelPushWithTheHomeOpenOpensItsArticle() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startHome();
        shadowOf(app).clearNextStartedActivities();
        // as the vendor's channel hands a tapped push on: the payload under "stringType"
        AppStart.start(new Intent(app, GetuiTransitActivity.class).putExtra("stringType", "{\"ty\":7,\"id\":10002,\"ti\":\"城市公园改造完成向市民开放\"}"));

        Intent opened = AppStart.waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10002, opened.getIntExtra("news_id", 0));
    }

    @Test
    public void aParentColumnsFloatingAdvertShowsAndOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivityNew home = (HomeActivityNew) AppStart.startHome();
        // The tab's index in AppStart.tabs is used as a child index of the bottom bar, so the
        // bar's children must be in the same order as that list.
        home.llHomeBottomNavigationBottom.getChildAt(AppStart.tabs(home).indexOf("政情")).performClick();
        // floatingAdvert gives null until the advert is laid out and visible, so this waits for it
        // to show.
        View advert = AppStart.waitFor(() -> floatingAdvert((ViewGroup) home.getCurrentNewsViewPagerFragment().getView()));
        assertNotNull(advert);
        shadowOf(app).clearNextStartedActivities();
        advert.performClick();

        // Read without a wait, so the advert's click must start its page at once.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.origin() + "/service/convenience.html", opened.getStringExtra("newsLink"));
    }

    /** A push arrives (Getui hands on its payload), its notification shows, and the user taps it. */
    private static void tapPush(String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GTTransmitMessage message = new GTTransmitMessage();
        // The payload field is private and there is no received message here, so reflection writes
        // the payload into a message built by hand.
        Field field = GTTransmitMessage.class.getDeclaredField("payload");
        field.setAccessible(true);
        // Encoded as UTF-8 so the Chinese title survives the trip to bytes.
        field.set(message, payload.getBytes(StandardCharsets.UTF_8));
        // The service is created and handed the message through the same callback the push SDK
        // uses.
        Robolectric.buildService(GeTuiIntentService.class).create().get().onReceiveMessageData(app, message);
        // Takes the first notification the manager holds, which must be the one this push posted.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The saved intent of the notification's content PendingIntent goes to ReceiveGeTuiData,
        // and startCommand(0, 1) runs its start with flags 0 and start id 1, as a tap on the
        // notification would.
        Robolectric.buildService(ReceiveGeTuiData.class, shadowOf(shown.contentIntent).getSavedIntent()).create().startCommand(0, 1);
    }

    /** The column pager's own floating advert (not its columns' lists'), once it shows. */
    private static View floatingAdvert(ViewGroup page) {
        // Only the page's direct children are searched, so adverts nested inside the columns'
        // lists are never matched.
        for (int i = 0; i < page.getChildCount(); i++) {
            View advert = page.getChildAt(i);
            // A width above 0 requires a layout pass, so a visible but not yet measured advert
            // still counts as not shown.
            if (advert.getId() == R.id.img_Floating_home_msg && advert.getVisibility() == View.VISIBLE && advert.getWidth() > 0) {
                return advert;
            }
        }
        // Null until the advert shows, which lets waitFor keep asking.
        return null;
    }
}
