/*
 * Checks the home's WeChat events button against the stub server. When the data lists an event,
 * the button shows and opens a web page carrying the signed-in reader's uid. With wxMsgs removed
 * from the data, the button stays hidden. Each test starts its own server, so fresh runs before
 * and after every test: it resets the service singletons and the click time, and stops whatever
 * server is left.
 */
package com.evmeto.news.home.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's WeChat events button: it shows when the server lists an event, and opens the event's page for the reader; with none it stays hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeWxEventsTest {

    /**
     * Per test, not static, because the second test needs a server built from changed data.
     */
    private NewsServer server;

    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        // lastClickTime is static on ViewUtil, so it is set back to 0 to keep one test's clicks
        // from reaching into the next.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
        // Null before the first test, when no server has been started yet.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theButtonOpensTheEventWithTheReadersUid() throws Exception {
        server = AppStart.startServer();
        AppStart.logIn("13800000001", "123456");
        Activity home = AppStart.startHome();
        View button = home.findViewById(R.id.img_wx_home_msg);
        assertTrue(AppStart.waitFor(button::isShown));
        AppStart.nextTap();
        button.performClick();
        Activity page = AppStart.start(shadowOf(home.getApplication()).getNextStartedActivity());
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The signed-in reader is uid 1001 in the stub data, and the trailing & requires more
        // parameters to follow the uid.
        assertTrue(url, url.startsWith(server.origin() + "/wxMsg/winter-run.html?uid=1001&"));
    }

    @Test
    public void withNoEventTheButtonStaysHidden() throws Exception {
        JsonObject data;
        // The stub data is read from a path relative to the working directory, so the test must
        // run from the project root.
        try (FileReader in = new FileReader("stubs/server/data.json")) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        data.remove("wxMsgs");
        // A server is started from the edited data under the name "no-wx".
        server = AppStart.startServer(data, "no-wx");
        Activity home = AppStart.startHome();
        // Checked at once, without a wait, right after the home starts.
        assertFalse(home.findViewById(R.id.img_wx_home_msg).isShown());
    }
}
