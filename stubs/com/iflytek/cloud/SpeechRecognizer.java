/* Stand-in for the iFlytek MSC dictation engine (com.iflytek.cloud, not on Maven Central; its cloud engine is not rebuilt): hands dictation on to the platform's android.speech.SpeechRecognizer, in the language the "language" parameter names (zh_cn unless set), and reports the recognised text as one plain, last result. */
package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechRecognizer {

    private final android.speech.SpeechRecognizer platform;
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer(Context context) {
        platform = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /**
     * Any key is kept, but only "language" is ever read; other settings the iFlytek engine would
     * apply do nothing here.
     */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        // "zh_cn" -> "zh-CN", "en_us" -> "en-US"
        String[] language = parameters.containsKey("language") ? parameters.get("language").split("_") : new String[]{"zh", "cn"};
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language[0] + (language.length > 1 ? "-" + language[1].toUpperCase(Locale.ROOT) : ""));
        platform.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
                listener.onBeginOfSpeech();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                // Volume is the platform's RMS dB cast to int, not iFlytek's 0–30 scale, and no
                // audio bytes are passed.
                listener.onVolumeChanged((int) rmsdB, null);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                // Carries the platform's recognizer error code, not an iFlytek error code.
                listener.onError(new SpeechError(error, "语音听写出错"));
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
                listener.onResult(new RecognizerResult(texts == null || texts.isEmpty() ? "" : texts.get(0)), true);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                listener.onEvent(eventType, 0, 0, params);
            }
        });
        platform.startListening(intent);
        return 0;
    }

    public void stopListening() {
        platform.stopListening();
    }

    public boolean destroy() {
        platform.destroy();
        return true;
    }
}
