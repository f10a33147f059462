/*
 * Wraps a TextToSpeech engine whose start-up is asynchronous. onInit marks the engine ready, sets
 * Chinese, and speaks any text that arrived early; if start-up failed, it shows a tip instead. tts
 * speaks at once when the engine is ready and otherwise parks the text. pause stops speech and
 * pauses the AR scene, resume only resumes the scene, and release shuts the engine down for good.
 */
package com.evmeto.news.ar.module;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import com.baidu.ar.DuMixController;

import java.util.Locale;

/**
 * Reads out the text an AR case sends ("tts" messages), with the platform's text-to-speech; the
 * case's scene pauses while it speaks.
 */
public class TtsModule implements IModule {

    private final DuMixController mDuMixController;
    private TextToSpeech mTextToSpeech;
    private ModuleListener mModuleListener;
    private boolean mReady;
    private String mPendingText;

    public TtsModule(Activity activity, DuMixController duMixController) {
        this.mDuMixController = duMixController;
        mTextToSpeech = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A failed start-up leaves mReady false for good, so later tts calls only
                // overwrite mPendingText and nothing is spoken.
                mReady = status == TextToSpeech.SUCCESS;
                if (mReady) {
                    mTextToSpeech.setLanguage(Locale.CHINESE);
                    if (mPendingText != null) {
                        tts(mPendingText);
                        mPendingText = null;
                    }
                } else if (mModuleListener != null) {
                    mModuleListener.showModuleTips("语音合成不可用");
                }
            }
        });
    }

    @Override
    public void setModuleListener(ModuleListener listener) {
        this.mModuleListener = listener;
    }

    /**
     * Text that comes before the engine is ready is spoken once it is.
     */
    public void tts(String text) {
        if (mTextToSpeech == null) {
            return;
        }
        if (!mReady) {
            // Only one pending text is kept: calling tts with "a" and then "b" before onInit
            // speaks only "b".
            mPendingText = text;
            return;
        }
        // QUEUE_FLUSH drops whatever is still being spoken or queued, so each new text cuts off
        // the last one.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ar_tts");
    }

    public void pause() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
        if (mDuMixController != null) {
            mDuMixController.pauseScene();
        }
    }

    public void resume() {
        if (mDuMixController != null) {
            mDuMixController.resumeScene();
        }
    }

    public void release() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            // Nulling the engine makes any later tts, pause or release return without touching it.
            mTextToSpeech = null;
        }
        mModuleListener = null;
    }
}
