/*
 * Runs the home screen and the draft box against one server started for the class, finding list
 * rows by their text. The first test opens the contributions tab and checks that published titles
 * appear with an author while a draft title stays absent. The second logs in and checks that the
 * draft box holds that user's draft but not a published title. The third saves eight drafts, ticks
 * one across an edit-mode round trip, deletes it, and checks on the server that only it went.
 * Singletons and the double-tap time are reset around each test.
 */
package com.evmeto.news.creation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.creation.beans.CreationSubmitBean;
import com.evmeto.news.creation.presenter.CreationConfigPresenterIml;
import com.evmeto.news.creation.views.CreationUserActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.NewsServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Lists of contributions (投稿): the home tab lists the published ones with their authors; my draft box only my drafts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationListTest {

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
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        // Zeroing the last click time lets the first tap of a test pass the double-tap guard,
        // whatever tap came before.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theTabListsThePublishedContributionsWithTheirAuthors() {
        Activity home = AppStart.startHome();
        AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "投稿").performClick();
        View decor = home.getWindow().getDecorView();
        // Polls until a row showing the title is on screen and returns it.
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "老街新貌"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("记者老李"));
        assertNotNull(AppStart.texts(decor).toString(), AppStart.rowShowing(decor, "小区的新路灯"));
        // This title is the one the draft box test finds, so its absence here keeps drafts off the
        // public tab.
        assertFalse(AppStart.texts(decor).toString(), AppStart.texts(decor).contains("巷子里的老店"));
    }

    @Test
    public void theDraftBoxListsOnlyMyDrafts() throws Exception {
        AppStart.logIn("13800000001", "123456");
        Intent drafts = new Intent(RuntimeEnvironment.getApplication(), CreationUserActivity.class).putExtra("isDraft", true);
        View decor = AppStart.start(drafts).getWindow().getDecorView();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, "巷子里的老店"));
        assertNotNull(AppStart.texts(decor).toString(), row);
        assertFalse(AppStart.texts(decor).toString(), AppStart.texts(decor).contains("小区的新路灯"));
    }

    @Test
    public void aTickedDraftIsTheOnlyOneDeletedAfterEditingIsLeftAndTakenAgain() throws Exception {
        // A separate account, so these eight drafts stay out of the other draft box test, which
        // shares the class's server.
        AppStart.logIn("13800000003", "123456");
        for (int i = 1; i <= 8; i++) {
            // as the contribution screen saves a draft
            CreationSubmitBean draft = new CreationSubmitBean();
            draft.title = "草稿" + i;
            draft.content = "<p>草稿</p>";
            draft.isDarft = 1;
            AtomicReference<Boolean> saved = new AtomicReference<>();
            new CreationConfigPresenterIml(RuntimeEnvironment.getApplication()).submitContributeArticl(draft, new CallBackListener<Boolean>() {
                public void onStart() {
                }

                public void onSuccess(Boolean result) {
                    saved.set(true);
                }

                public void onFail(Boolean result) {
                    saved.set(false);
                }
            });
            // waitFor returns the stored flag, so a false from onFail fails here instead of
            // letting the loop go on.
            assertTrue(AppStart.waitFor(saved::get));
        }
        Activity box = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), CreationUserActivity.class).putExtra("isDraft", true));
        View list = box.findViewById(R.id.recyclerView);
        // Waits for the row of the last saved draft to be bound before entering edit mode.
        AppStart.waitFor(() -> AppStart.rowShowing(list, "草稿8"));
        View edit = box.findViewById(R.id.draft);
        edit.performClick();
        // Called before each tap that follows another, so that tap passes the double-tap guard.
        AppStart.nextTap();
        // Ticks the last saved draft while in edit mode.
        AppStart.rowShowing(list, "草稿8").performClick();
        // 取消, then 编辑 again: the rows are bound anew, each checkbox to another draft
        edit.performClick();
        AppStart.nextTap();
        edit.performClick();
        AppStart.nextTap();
        box.findViewById(R.id.draft_delete_tv).performClick();
        // Polls the server's contributions until no record carries the ticked title, so the delete
        // has reached the server.
        AppStart.waitFor(() -> server.record("contributions", "title", "草稿8") == null);
        // Each of the other seven is still stored: the tick stayed with its draft after the rows
        // were bound again.
        for (int i = 1; i <= 7; i++) {
            assertNotNull("草稿" + i, server.record("contributions", "title", "草稿" + i));
        }
    }
}
