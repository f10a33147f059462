/*
 * Robolectric tests of a Q&A room page, AskBarPlusDetailActivity, against a shared stub server.
 * openRoom builds a fresh room with the extras the "问答+" list passes, and each test reads the
 * room's question RecyclerView. One test logs in, asks a question through the bottom sheet and
 * checks that the question shows both in the same room and in a second room loaded again from the
 * server. Another taps a question's like button and checks the count. A third swaps the adapter's
 * data to a longer and then a shorter list and checks that no stale rows remain.
 */
package com.evmeto.news.askbarPlus.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Q&A room: a logged-in reader asks the guest a question; it is sent, the server keeps it, and the room lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskBarPlusDetailTest {

    /**
     * Typed into the sheet, then searched for in the live list and in a freshly opened room.
     */
    private static final String QUESTION = "小区几号开始供暖？";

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
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void askingAQuestionSendsItAndTheRoomKeepsIt() throws Exception {
        // Asking a question needs a signed-in reader.
        AppStart.logIn("13800000001", "123456");
        Activity room = openRoom();
        RecyclerView questions = room.findViewById(R.id.lv_askbar_plus_question_list);
        // The answered question of data.json shows; the new one not yet.
        AppStart.waitFor(() -> AppStart.texts(questions).contains("暖气不热找谁？"));
        assertTrue(AppStart.texts(questions).toString(), AppStart.texts(questions).contains("暖气不热找谁？"));

        AppStart.nextTap();
        room.findViewById(R.id.tv_topic_detail_i_take).performClick();
        // The sheet is read as the newest dialog right after the click, without waiting.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        ((EditText) sheet.findViewById(R.id.edit_askbar_question_content)).setText(QUESTION);
        AppStart.nextTap();
        sheet.findViewById(R.id.comment_btn_right).performClick();
        // The search for the new question starts only after the sheet has closed.
        AppStart.waitFor(() -> !sheet.isShowing());
        // The room reloads after a question is sent: the asker sees it in the list.
        AppStart.waitFor(() -> AppStart.texts(questions).contains(QUESTION));
        assertTrue(AppStart.texts(questions).toString(), AppStart.texts(questions).contains(QUESTION));

        // The server keeps it: the room opened afresh lists it too.
        Activity again = openRoom();
        RecyclerView questionsAgain = again.findViewById(R.id.lv_askbar_plus_question_list);
        AppStart.waitFor(() -> AppStart.texts(questionsAgain).contains(QUESTION));
        assertTrue(AppStart.texts(questionsAgain).toString(), AppStart.texts(questionsAgain).contains(QUESTION));
    }

    @Test
    public void aLikeOnAQuestionOfTheRoomRaisesItsCountByOne() throws Exception {
        // This test does not log in before liking.
        RecyclerView questions = openRoom().findViewById(R.id.lv_askbar_plus_question_list);
        View row = AppStart.waitFor(() -> AppStart.rowShowing(questions, "暖气不热找谁？"));
        AppStart.nextTap();
        row.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        // the server answers while the "+1" still plays
        Thread.sleep(1000);
        AppStart.nextTap();
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_askbar_plus_answer_great_count)).getText().toString());
    }

    @Test
    public void aShorterQuestionListHandedToTheRoomShowsOnlyItsQuestions() throws Exception {
        Activity room = openRoom();
        RecyclerView questions = room.findViewById(R.id.lv_askbar_plus_question_list);
        AppStart.waitFor(() -> AppStart.rowShowing(questions, "暖气不热找谁？"));
        // The adapter is private, so it is read by reflection; the field name has to match exactly
        // or getDeclaredField throws NoSuchFieldException.
        Field field = AskBarPlusDetailActivity.class.getDeclaredField("detailAskBarPlusQuestionRVListAdapter");
        field.setAccessible(true);
        DetailAskBarPlusQuestionRVListAdapter adapter = (DetailAskBarPlusQuestionRVListAdapter) field.get(room);
        // A copy of the entries on screen, which here hold the question "暖气不热找谁？" once.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> one = new ArrayList<>(adapter.listEntityList);
        // The same entries three times, so the question should appear as 3 rows; shrinking back to
        // one then checks that the list drops the 2 stale rows.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> three = new ArrayList<>(one);
        three.addAll(one);
        three.addAll(one);
        adapter.setDataList(three);
        AppStart.waitFor(() -> Collections.frequency(AppStart.texts(questions), "暖气不热找谁？") == 3);
        adapter.setDataList(one);
        AppStart.waitFor(() -> Collections.frequency(AppStart.texts(questions), "暖气不热找谁？") == 1);
        assertEquals(AppStart.texts(questions).toString(), 1, Collections.frequency(AppStart.texts(questions), "暖气不热找谁？"));
    }

    /** As the "问答+" list opens a room (AskBarPlusAdapter). */
    private static Activity openRoom() {
        // Each call builds and shows a new activity, so calling it twice gives two independent
        // loads of the room.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", "冬季供暖问答");
        bundle.putInt("isAskPlus", 1);
        bundle.putInt("news_id", 70001);
        bundle.putString("article_type", "102");
        bundle.putString("columnFullName", "问答");
        Intent intent = new Intent(app, AskBarPlusDetailActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().visible().get();
    }

}
