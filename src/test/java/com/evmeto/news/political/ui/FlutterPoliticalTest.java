/*
 * Drives the political column's Flutter form under Robolectric against a stub news server. The
 * test starts the home screen, opens HomePoliticalActivity for column 20, and polls the fragment
 * tree until a resumed FlutterPoliticalFragment appears and the engine cache holds an engine keyed
 * by that column id. It then hands the fragment a goZqDetail MethodCall directly, as the Dart side
 * would send it. Through the shadow application it checks that the started intent targets
 * HomePoliticalDetailActivity, whose page must then show the column name. The class shares one
 * server, started before all tests and stopped after them.
 */
package com.evmeto.news.political.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evmeto.news.AppStart;
import com.evmeto.news.home.ui.HomePoliticalActivity;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A 政情 column in its Flutter form runs on the engine group the app's start made; a call on its channel (goZqDetail) opens the detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlutterPoliticalTest {

    /**
     * Shared by every test in the class; its origin() also builds the image URL passed in the
     * channel arguments.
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
    public void goZqDetailOnTheChannelOpensTheDetailScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // a 政情 column with sub-columns opens in its Flutter form, as the recommended-columns list opens it (column 20 in data.json)
        Intent column = new Intent(home, HomePoliticalActivity.class).putExtra("thisAttID", 20).putExtra("theParentColumnName", "政情");
        FragmentActivity page = (FragmentActivity) AppStart.start(column);
        // find searches nested fragment managers, so the fragment is found even when it sits
        // inside another fragment; the lambda returns null until one is resumed, which keeps the
        // wait going.
        FlutterPoliticalFragment political = AppStart.waitFor(() -> find(page.getSupportFragmentManager()));
        assertNotNull(political);
        // its engine runs under the column's id (20 in data.json)
        assertNotNull(AppStart.waitFor(() -> FlutterEngineCache.getInstance().get("engine_id20")));

        // the Flutter page asks for a person's detail, as its Dart code calls the channel
        HashMap<String, Object> person = new HashMap<>();
        // These entries are the arguments the channel call carries; columnName 市政府 is the text the
        // detail screen is checked for afterwards.
        person.put("columnName", "市政府");
        person.put("articleType", 0);
        person.put("description", "市政府领导");
        // Built from the running server's origin so the image request goes to the stub server and
        // not to a fixed host.
        person.put("imgUrl", server.origin() + "/img/c201.png");
        person.put("showColRead", "1");
        person.put("showColPubTime", "1");
        person.put("keyword", "");
        person.put("columnID", 201);
        // Cleared first, so the next started activity read below is the one the channel call
        // starts and not one left from opening the column.
        shadowOf(app).clearNextStartedActivities();
        // Both result callbacks ignore what they receive; the call is judged only by the activity
        // it starts.
        political.onMethodCall(new MethodCall("goZqDetail", person), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void notImplemented() {
            }
        });
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(HomePoliticalDetailActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the intent, so the test starts the detail screen from it.
        Activity detail = AppStart.start(open);
        // The message lists every text on screen, so a failure shows what the detail screen showed
        // instead of 市政府.
        assertTrue(AppStart.texts(detail.getWindow().getDecorView()).toString(),
                AppStart.waitFor(() -> AppStart.texts(detail.getWindow().getDecorView()).contains("市政府")));
        AppStart.screenshot(detail, "zq-detail");
    }

    /**
     * Depth-first: a resumed FlutterPoliticalFragment at this level is returned at once; any other
     * fragment, including one not yet resumed, has its children searched in turn. Null means none
     * is resumed yet.
     */
    private static FlutterPoliticalFragment find(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof FlutterPoliticalFragment && f.isResumed()) {
                return (FlutterPoliticalFragment) f;
            }
            // Child managers are read only for added fragments, because getChildFragmentManager
            // throws on a fragment that is not attached to a host.
            FlutterPoliticalFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

}
