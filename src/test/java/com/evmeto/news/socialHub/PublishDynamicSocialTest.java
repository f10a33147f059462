/*
 * Drives a circle's publish form against a local stub server. One test goes from circle 90001's
 * publish button, through the form, to the reopened circle, where the new post must show beside a
 * seeded one. The other restarts the server on edited data so the circle shows places, grants
 * location, feeds a GPS fix and checks the city the form shows. ShadowCityGeocoder answers that
 * city and records whether the main thread called it. Services, the click time and the found city
 * are reset before and after each test, so no test sees another's state.
 */
package com.evmeto.news.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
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
import com.evmeto.news.util.LocationUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileReader;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader publishes a text post in a social circle; the server keeps it and the circle's post list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishDynamicSocialTest {

    private static final String POST = "周末去湖边跑了半程。";

    /**
     * Static, and replaced in the location test, so stopServer stops whichever server is current
     * when the class ends.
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
        // Runs both before and after each test; zeroing the last click time keeps an earlier
        // test's tap from being weighed against the first tap here.
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        // the place found is kept for the process, which a new one starts without
        Fresh.set(LocationUtil.class, "locCityName", "");
    }

    @Test
    public void aPublishedPostShowsInTheCircle() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Activity circle = openCircle();
        // Clearing first makes getNextStartedActivity return the activity the publish tap starts,
        // not one left from opening the circle.
        shadowOf(app).clearNextStartedActivities();
        // The page's own button (the circle list inside has one too, hidden here).
        AppStart.shown(circle.getWindow().getDecorView(), R.id.publish_social).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertNotNull(publish);
        assertEquals(PublishDynamicSocialActivity.class.getName(), publish.getComponent().getClassName());
        // The form learns its circle only through the aid extra, which must be the circle's own
        // id.
        assertEquals("90001", publish.getStringExtra("aid"));

        // setup runs the lifecycle up to resumed, and visible attaches the window, so the form's
        // views are laid out and take clicks.
        Activity form = Robolectric.buildActivity(PublishDynamicSocialActivity.class, publish).setup().visible().get();
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(POST);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        // The form finishing is the sign this test takes that the post was accepted.
        assertTrue(AppStart.waitFor(form::isFinishing));

        // The circle opened again shows it among its posts.
        View decor = openCircle().getWindow().getDecorView();
        AppStart.waitFor(() -> AppStart.texts(decor).contains(POST));
        // Both the new post and the seeded 今天晨跑十公里。 must show, so the new post is added to the
        // list and does not replace it.
        assertTrue(AppStart.texts(decor).toString(), AppStart.texts(decor).containsAll(java.util.Arrays.asList(POST, "今天晨跑十公里。")));
    }

    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void aCircleThatShowsThePlaceGetsTheCityOfTheFixWhileTheScreenGoesOn() throws Exception {
        // the circle's posts show where they were made; the app may locate the reader
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        // (circle 90001, the first)
        data.getAsJsonArray("circles").get(0).getAsJsonObject().addProperty("showPosition", 1);
        server.stop();
        // Only this in-memory copy turns showPosition on for circle 90001; the data file on disk
        // is left as it was.
        server = AppStart.startServer(data, "circle-position");
        Application app = RuntimeEnvironment.getApplication();
        // Turns on the app-wide location setting in the loaded config before the form opens.
        ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission = true;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppStart.logIn("13800000001", "123456");
        Activity circle = openCircle();
        shadowOf(app).clearNextStartedActivities();
        AppStart.shown(circle.getWindow().getDecorView(), R.id.publish_social).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(PublishDynamicSocialActivity.class, publish).setup().visible().get();
        // Waits for the place row before feeding the fix, so the fix arrives once the form shows
        // the place.
        assertNotNull(AppStart.waitFor(() -> AppStart.shown(form.getWindow().getDecorView(), R.id.location_parent_layout)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The fix at latitude 30.27, longitude 120.15 goes through the shadow LocationManager as a
        // GPS update.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        TextView city = form.findViewById(R.id.location_tv);
        // The shadow geocoder returns 杭州市 for any coordinates, so this label can only come from a
        // geocoder lookup.
        assertTrue(AppStart.waitFor(() -> "杭州市".equals(city.getText().toString())));
        assertFalse("the screen waited for the geocoder", ShadowCityGeocoder.onMainThread);
    }

    /** The platform's geocoder, whose lookup goes over the network: it names one city, and notes whether the main thread waited for it. */
    @Implements(Geocoder.class)
    public static class ShadowCityGeocoder {
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The |= keeps a true from any single call, so a later call off the main thread cannot
            // hide an earlier one on it; nothing here resets the flag.
            onMainThread |= Looper.getMainLooper().isCurrentThread();
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            // Latitude, longitude and maxResults are ignored: the answer is always one address
            // with that locality.
            return Collections.singletonList(address);
        }
    }

    /** As SocialDataCommon.intoSocialDetail opens circle 90001 (data.json), with its posts shown. */
    private static Activity openCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialDetailsActivity.class).putExtra("aid", "90001");
        Activity circle = Robolectric.buildActivity(SocialDetailsActivity.class, intent).setup().visible().get();
        View decor = circle.getWindow().getDecorView();
        // Waits for the seeded post's text, so callers start from a page whose post list has
        // loaded.
        assertTrue(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.texts(decor).contains("今天晨跑十公里。")));
        return circle;
    }
}
