package com.evmeto.news.flyCard;

import android.app.Activity;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the start, a fly-card column opens the fly-card screen, which shows its cards and reads its top card's article aloud, sentence after sentence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyCardReadAloudTest {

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
    public void theTopCardIsReadAloud() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "政情");
        // the fly-card column (data.json 204) opens its own screen: its sub-columns' news as cards
        Activity fly = AppStart.start(AppStart.tap(home.getWindow().getDecorView(), "政务速览"));
        // the top card (data.json 10041) shows on the screen
        TextView card = AppStart.waitFor(() -> AppStart.textView(fly.getWindow().getDecorView(), "市政务服务中心延时办公"));
        assertTrue(card.getGlobalVisibleRect(new Rect()));
        View read = fly.findViewById(R.id.audio_layout);
        AppStart.waitFor(() -> read.getVisibility() == View.VISIBLE);
        AppStart.nextTap();
        read.performClick();
        TextToSpeech tts = AppStart.waitFor(ShadowTextToSpeech::getLastTextToSpeechInstance);
        // the device's speech engine starts a moment later
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppStart.waitFor(() -> shadowOf(tts).getSpokenTextList().size() >= 2);
        // the top card's article, sentence after sentence, each shown in the reading panel as it is read
        assertEquals(Arrays.asList("市政务服务中心延时办公", "本文为本地新闻服务的示例稿件，内容由演示数据提供"), shadowOf(tts).getSpokenTextList());
        assertEquals("本文为本地新闻服务的示例稿件，内容由演示数据提供", ((TextView) fly.findViewById(R.id.fly_audio_title)).getText().toString());
        AppStart.screenshot(fly, "fly-card-read-aloud");
    }

    @Test
    public void leavingTheScreenEndsTheReading() throws Exception {
        Activity home = AppStart.startHome();
        AppStart.tap(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "政情");
        ActivityController<FlyCardHomeActivity> screen = Robolectric.buildActivity(FlyCardHomeActivity.class,
                AppStart.tap(home.getWindow().getDecorView(), "政务速览")).setup().visible();
        AppStart.waitFor(() -> AppStart.textView(screen.get().getWindow().getDecorView(), "市政务服务中心延时办公"));
        View read = screen.get().findViewById(R.id.audio_layout);
        AppStart.waitFor(() -> read.getVisibility() == View.VISIBLE);
        AppStart.nextTap();
        read.performClick();
        TextToSpeech tts = AppStart.waitFor(ShadowTextToSpeech::getLastTextToSpeechInstance);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppStart.waitFor(() -> !shadowOf(tts).getSpokenTextList().isEmpty());
        // the reader goes back while the article is being read: the speech ends with the screen
        screen.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }
}
