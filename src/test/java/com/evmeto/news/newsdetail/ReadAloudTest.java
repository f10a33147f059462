package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.app.Application;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmevio.floatingview.FloatingView;
import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 听新闻: with the config's read-aloud switch on, an article is spoken paragraph after paragraph and the floating player shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudTest {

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
    public void anArticleIsReadAloudParagraphAfterParagraph() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // The switch is a string flag and is set before the article row is clicked.
        ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS = "1";
        View row = AppStart.rowShowing(home.getWindow().getDecorView(), "推荐：本周天气回暖");
        assertNotNull(AppStart.titles(home).toString(), row);
        // Empties the started-activity queue so the next call returns the activity this click
        // starts, not one queued while home was starting.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Activity detail = AppStart.start(shadowOf(app).getNextStartedActivity());
        WebView web = AppStart.webView(detail.getWindow().getDecorView());
        // String.valueOf makes a null URL read as "null", so contains cannot throw; the lambda
        // yields null until the detail template has been loaded, which keeps waitFor polling.
        String url = AppStart.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("news_detail.html") ? shadowOf(web).getLastLoadedUrl() : null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page has loaded; its script hands the article's sentences to tts_text, as the template's text gives them.
        client.onPageFinished(web, url);
        // The spoken list at the end must equal this list exactly, in order and count.
        List<String> sentences = Arrays.asList("推荐：本周天气回暖", "本文为本地新闻服务的示例稿件，内容由演示数据提供");
        ((NewsDetailService.NewsDetailActivity.SendTTSText) shadowOf(web).getJavascriptInterface("tts_text"))
                .getTTSTextNew(sentences.toArray(new String[0]));
        AppStart.nextTap();

        // 听新闻 on the page
        client.shouldOverrideUrlLoading(web, "http://clientplayvoice/");
        // the device's speech engine starts a moment later
        TextToSpeech tts = AppStart.waitFor(ShadowTextToSpeech::getLastTextToSpeechInstance);
        // The init listener is invoked by the test with SUCCESS; speech begins only after this
        // call.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Waits for as many utterances as sentences, two here, before comparing contents.
        AppStart.waitFor(() -> shadowOf(tts).getSpokenTextList().size() == sentences.size());
        assertEquals(sentences, shadowOf(tts).getSpokenTextList());
        assertTrue(FloatingView.get().isShowing());
        assertNotNull(FloatingView.get().getView().findViewById(R.id.start_btn));
        detail.findViewById(R.id.layout_firsttips).performClick();
        AppStart.screenshot(detail, "read-aloud");
    }
}
