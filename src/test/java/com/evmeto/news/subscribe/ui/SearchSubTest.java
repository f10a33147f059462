/*
 * Opens the media-account search screen with cid 11, as the 订阅 column's 更多 page does, against the
 * NewsServer. The test searches 文化 and waits for the 文化周末 row. It then searches 天文 and expects the
 * no-result toast and a hidden result list.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Searching media accounts (订阅 → 更多 → search): a word finds the accounts named with it; a word that matches none gets the app's message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchSubTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs before and after each test, so the BaseService reset and the zero lastClickTime hold at
     * both ends.
     */
    @Before
    @After
    public void freshServices() {
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aSearchListsTheMatchingAccounts() throws Exception {
        // as the 订阅 column's 更多 page opens the search (SubMoreActivity, cid of the column)
        Activity search = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchSubActivityK.class).putExtra("cid", "11"));
        // Looked up before the searches so its visibility can be checked after the search that
        // finds nothing.
        View list = search.findViewById(R.id.sub_more_lv);
        ((EditText) search.findViewById(R.id.sub_more_search_tv)).setText("文化");
        search.findViewById(R.id.sub_more_search_iv).performClick();
        // On failure the message lists every text on the screen, showing what the search produced
        // instead.
        assertNotNull(AppStart.texts(search.getWindow().getDecorView()).toString(), AppStart.waitFor(() -> AppStart.rowShowing(list, "文化周末")));

        ((EditText) search.findViewById(R.id.sub_more_search_tv)).setText("天文");
        // Called before the second tap on the same search icon, as every test here does before a
        // later tap.
        AppStart.nextTap();
        search.findViewById(R.id.sub_more_search_iv).performClick();
        // The supplier gives the latest toast only once it equals the expected message, and null
        // otherwise. An earlier or different toast therefore does not end the wait.
        assertEquals("暂无相关订阅号信息!", AppStart.waitFor(() -> "暂无相关订阅号信息!".equals(AppStart.latestToast()) ? AppStart.latestToast() : null));
        // With no match the list is GONE, not merely empty.
        assertEquals(View.GONE, list.getVisibility());
    }
}
