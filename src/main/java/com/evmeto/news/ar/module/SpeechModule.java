/*
 * Holds the platform speech recogniser for an AR screen and tears it down. The constructor creates
 * the recogniser only when the device reports recognition available, so a null field means there
 * is none and every later call skips it.
 */
package com.evmeto.news.ar.module;

import android.app.Activity;
import android.speech.SpeechRecognizer;

import com.baidu.ar.DuMixController;

/**
 * Speech input for an AR case ("show_mic" messages), with the platform's speech recogniser; it
 * tells the screen when the device has none.
 */
public class SpeechModule implements IModule {

    private SpeechRecognizer mSpeechRecognizer;
    private ModuleListener mModuleListener;

    public SpeechModule(Activity activity, DuMixController duMixController) {
        if (SpeechRecognizer.isRecognitionAvailable(activity)) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        }
    }

    @Override
    public void setModuleListener(ModuleListener listener) {
        this.mModuleListener = listener;
        // The tip about the missing recogniser goes out when a listener is set, not in the
        // constructor, because no listener exists before then. A null listener gets nothing.
        if (mSpeechRecognizer == null && listener != null) {
            listener.showModuleTips("语音识别不可用");
        }
    }

    public void pause() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.cancel();
        }
    }

    public void release() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
            // Clearing the field makes a later pause or release do nothing.
            mSpeechRecognizer = null;
        }
        mModuleListener = null;
    }
}
