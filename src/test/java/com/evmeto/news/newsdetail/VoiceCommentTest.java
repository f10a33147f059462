/*
 * Turns on isOpenCommitDictation, logs in and taps English in SpeechSettingsActivity. It then
 * opens an article from home and its comment dialog. The test opens the speech panel, grants
 * RECORD_AUDIO and starts dictation, expecting the recognizer intent to carry "en-US". A single
 * result injected through ShadowSpeechRecognizer must appear in the comment EditText, with the
 * panel label back to "点击开始". Singletons and ViewUtil's lastClickTime are reset before and after
 * each test.
 */
package com.evmeto.news.newsdetail;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.SpeechSettingsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With DetailsSetting.isOpenCommitDictation on, an article's comment sheet has a microphone: it opens the speech
 * panel, dictation goes out in the language chosen in the speech settings, and what is recognised lands in the
 * comment box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceCommentTest {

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
        // Zeroes the static click time so a value left by an earlier test cannot affect this
        // test's taps.
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void dictationFillsTheCommentBox() throws Exception {
        ReaderApplication.getInstace().configBean.DetailsSetting.isOpenCommitDictation = true;
        Application app = RuntimeEnvironment.getApplication();
        AppStart.logIn("13800000001", "123456");
        // This language choice is what the EXTRA_LANGUAGE assertion below expects to read back as
        // "en-US".
        AppStart.start(new Intent(app, SpeechSettingsActivity.class)).findViewById(R.id.en_layout).performClick();

        Activity home = AppStart.startHome();
        View row = AppStart.rowShowing(home.getWindow().getDecorView(), "推荐：全市重点项目集中开工");
        AppStart.nextTap();
        // Ensures getNextStartedActivity returns the article started by the row click.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Activity article = AppStart.start(shadowOf(app).getNextStartedActivity());
        AppStart.nextTap();
        article.findViewById(R.id.comment_publish_layout1).performClick();
        AppStart.nextTap();
        // The comment sheet is taken as the most recent dialog, the one opened by the
        // comment_publish_layout1 tap.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        sheet.findViewById(R.id.btn_speech).performClick();
        AppStart.nextTap();
        assertTrue(sheet.findViewById(R.id.bottom_speech_layout).isShown());
        // Granted before the start tap, so that tap meets a granted microphone permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        sheet.findViewById(R.id.btn_start_speech).performClick();
        AppStart.nextTap();
        // The label while listening; after a result it must read "点击开始" again.
        assertTrue(AppStart.texts(sheet).toString(), AppStart.texts(sheet).contains("语音输入中...点击暂停"));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en-US", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        // A one-element list under RESULTS_RECOGNITION, the key SpeechRecognizer uses for its
        // candidate texts.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("good news")));
        shadowOf(recognizer).triggerOnResults(results);
        AppStart.nextTap();
        assertEquals("good news", ((EditText) sheet.findViewById(R.id.comment_init_edit)).getText().toString());
        assertTrue(AppStart.texts(sheet).toString(), AppStart.texts(sheet).contains("点击开始"));
    }
}
