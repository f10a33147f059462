package com.evmeto.news.core.network.service;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.classTag.ClassTagCommon;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.model.CallBackListener;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signed requests (BaseService.simpleGetRequestWithToken, as ClassTagCommon makes them) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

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
        Fresh.singletons(BaseService.class, ClassTagCommon.class);
    }

    /** Fetches the app token, signs with it, decrypts the reply: the tags of the server's data file arrive. */
    @Test
    public void signedCallGetsTheServersData() {
        List<String> names = new ArrayList<>();
        for (ClassTagBean tag : allColumnTags()) {
            names.add(tag.tagName);
        }
        assertTrue(names.toString(), names.contains("时政") && names.contains("民生"));
    }

    /** A call signed with another endpoint's key is refused, and the app hands the server's message to onFail. */
    @Test
    public void callSignedWithAnotherEndpointsKeyIsRefused() {
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<String> success = new AtomicReference<>();
        BaseService.getInstance().simpleGetRequestWithToken("/api/getMyColumnTags",
                TokenUtils.getAllColumnTag(params.get("uid"), params.get("sid"), 1), params.get("uid") + 1,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        success.set(result);
                    }

                    @Override
                    public void onFail(String result) {
                        failure.set(result);
                    }
                });
        AppStart.waitFor(() -> failure.get() != null || success.get() != null);
        assertEquals(null, success.get());
        assertEquals("sign error", failure.get());
    }

    /** A cached token the server does not know is dropped, a new one fetched and cached, and the call goes through. */
    @Test
    public void staleTokenIsReplacedAndTheCallGoesThrough() {
        BaseService.getInstance().mCache.put("app_token", "stale");
        assertFalse(allColumnTags().isEmpty());
        String token = BaseService.getInstance().mCache.getAsString("app_token");
        assertNotNull(token);
        assertFalse(token.isEmpty() || "stale".equals(token));
    }

    private static List<ClassTagBean> allColumnTags() {
        AtomicReference<List<ClassTagBean>> tags = new AtomicReference<>();
        AtomicReference<Boolean> failed = new AtomicReference<>();
        ClassTagCommon.getInstance().getAllColumnTag(1, new CallBackListener<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> result) {
                tags.set(result);
            }

            @Override
            public void onFail(ArrayList<ClassTagBean> result) {
                failed.set(true);
            }
        });
        AppStart.waitFor(() -> tags.get() != null || failed.get() != null);
        assertNotNull("no tags (failed: " + failed.get() + ")", tags.get());
        return tags.get();
    }
}
