/*
 * Robolectric tests of a room's question page, AskBarPlusQuestionDetailActivity, against a shared
 * stub server. Each test builds the room 70001 with the extras the "问答+" list passes, finds the
 * answered question's row with the private helper row and taps it. The test then builds the
 * question page from the intent that the tap started. One test checks the question, the answer and
 * both names. The other destroys the room first, likes the question and reads the sticky
 * TopicPraiseME event that EventBus holds.
 */
package com.evmeto.news.askbarPlus.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A Q&A room's answered question, tapped in the room, opens its page with the question and the guest's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskBarPlusQuestionDetailTest {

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
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void questionPageShowsTheQuestionAndItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the "问答+" list opens a room (AskBarPlusAdapter).
        Bundle bundle = new Bundle();
        bundle.putString("news_title", "冬季供暖问答");
        bundle.putInt("isAskPlus", 1);
        bundle.putInt("news_id", 70001);
        bundle.putString("article_type", "102");
        bundle.putString("columnFullName", "问答");
        Intent intent = new Intent(app, AskBarPlusDetailActivity.class).putExtras(bundle);
        Activity room = Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().visible().get();
        RecyclerView questions = room.findViewById(R.id.lv_askbar_plus_question_list);
        View row = AppStart.waitFor(() -> row(questions, "暖气不热找谁？"));
        assertNotNull(AppStart.texts(questions).toString(), row);

        // The paused main looper's clock moves on one second, running tasks posted with delays up
        // to then, before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, detail).setup().visible().get();
        TextView answer = page.findViewById(R.id.tv_askbar_plus_answer_content);
        // The answer text is filled from the server, so it is waited for before any of the four
        // fields is read.
        AppStart.waitFor(() -> answer.getText().length() > 0);
        assertEquals("暖气不热找谁？", ((TextView) page.findViewById(R.id.tv_askbar_plus_ask_content)).getText().toString());
        assertEquals("请拨打供暖服务热线报修。", answer.getText().toString());
        assertEquals("读者小王", ((TextView) page.findViewById(R.id.tv_askbar_plus_ask_name)).getText().toString());
        assertEquals("供暖公司", ((TextView) page.findViewById(R.id.tv_askbar_plus_answer_name)).getText().toString());
    }

    @Test
    public void aLikeOnTheQuestionHandsOnTheServersCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", "冬季供暖问答");
        bundle.putInt("isAskPlus", 1);
        bundle.putInt("news_id", 70001);
        bundle.putString("article_type", "102");
        bundle.putString("columnFullName", "问答");
        // The controller is kept, not just the activity, so the room can be taken through pause,
        // stop and destroy later on.
        ActivityController<AskBarPlusDetailActivity> room = Robolectric.buildActivity(AskBarPlusDetailActivity.class, new Intent(app, AskBarPlusDetailActivity.class).putExtras(bundle)).setup().visible();
        RecyclerView questions = room.get().findViewById(R.id.lv_askbar_plus_question_list);
        View row = AppStart.waitFor(() -> row(questions, "暖气不热找谁？"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // the room goes, so that the count stays posted for the screens that open next
        room.pause().stop().destroy();
        Activity page = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, detail).setup().visible().get();
        View like = AppStart.waitFor(() -> page.findViewById(R.id.ll_askbar_plus_answer_great));
        AppStart.nextTap();
        like.performClick();
        // The count is read back as EventBus's sticky event, polled until one is posted; a
        // praiseCount of 1 is expected after the single like.
        MessageEvent.TopicPraiseME posted = AppStart.waitFor(() -> EventBus.getDefault().getStickyEvent(MessageEvent.TopicPraiseME.class));
        assertNotNull(posted);
        assertEquals(1, posted.praiseCount);
    }

    /** The row of the room's list that shows the text. */
    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
