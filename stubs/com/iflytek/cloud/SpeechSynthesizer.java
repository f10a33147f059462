/* Stand-in for the iFlytek MSC speech synthesizer (com.iflytek.cloud, not on Maven Central): speaks through android.speech.tts.TextToSpeech. */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** Returned by startSpeaking when the platform engine refuses the text, and reported when it fails to start. */
    public static final int ERROR_ENGINE_BUSY = 21003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private TextToSpeech tts;
    private boolean ready;
    private SynthesizerListener listener;
    private String text;
    private int offset;
    private int spokenTo;
    private int utterance;
    private boolean paused;
    /** A text taken before the platform engine had started: spoken once it has. */
    private boolean waiting;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synthesizer.ready = status == TextToSpeech.SUCCESS;
                if (initListener != null) {
                    initListener.onInit(synthesizer.ready ? 0 : ERROR_ENGINE_BUSY);
                }
                synthesizer.speakWaiting();
            }
        });
        synthesizer.tts.setOnUtteranceProgressListener(synthesizer.new Progress());
        return synthesizer;
    }

    /**
     * Only speed, pitch, volume and stream_type are ever read; other keys, voice_name among them,
     * are stored but change nothing, so the platform's default voice speaks.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Maps iFlytek's 0–100 scale by dividing by 50, so "50" gives 1.0, the platform's normal rate
     * or pitch; a missing or unparsable value also gives 1.0.
     */
    private float percentParameter(String key) {
        try {
            return Integer.parseInt(parameters.get(key)) / 50f;
        } catch (RuntimeException e) {
            return 1f;
        }
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        this.text = text == null ? "" : text;
        paused = false;
        return speakFrom(0);
    }

    private void speakWaiting() {
        if (!waiting) {
            return;
        }
        waiting = false;
        if (ready) {
            speakFrom(offset);
        } else if (listener != null) {
            listener.onCompleted(new SpeechError(ERROR_ENGINE_BUSY, "语音引擎未能启动"));
        }
    }

    private int speakFrom(int from) {
        if (tts == null) {
            return ERROR_ENGINE_BUSY;
        }
        offset = from;
        spokenTo = from;
        waiting = !ready;
        if (waiting) {
            return 0;
        }
        tts.setSpeechRate(Math.max(0.1f, percentParameter("speed")));
        tts.setPitch(Math.max(0.1f, percentParameter("pitch")));
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, percentParameter("volume") / 2));
        try {
            params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(parameters.get("stream_type")));
        } catch (RuntimeException e) {
            params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        }
        String id = String.valueOf(++utterance);
        int result = tts.speak(text.substring(from), TextToSpeech.QUEUE_FLUSH, params, id);
        return result == TextToSpeech.SUCCESS ? 0 : ERROR_ENGINE_BUSY;
    }

    public void stopSpeaking() {
        paused = false;
        waiting = false;
        utterance++;
        if (tts != null) {
            tts.stop();
        }
    }

    public void pauseSpeaking() {
        if (tts == null || paused) {
            return;
        }
        paused = true;
        waiting = false;
        utterance++;
        tts.stop();
        if (listener != null) {
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (!paused) {
            return;
        }
        paused = false;
        if (listener != null) {
            listener.onSpeakResumed();
        }
        speakFrom(spokenTo);
    }

    public boolean destroy() {
        stopSpeaking();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return true;
    }

    /**
     * onBufferProgress is never called, unlike the iFlytek synthesizer, which reports buffering as
     * it synthesises.
     */
    private final class Progress extends UtteranceProgressListener {

        private boolean current(String id) {
            return String.valueOf(utterance).equals(id);
        }

        @Override
        public void onStart(final String id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current(id) && listener != null && offset == 0) {
                        listener.onSpeakBegin();
                    }
                }
            });
        }

        @Override
        public void onRangeStart(final String id, final int start, final int end, int frame) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!current(id)) {
                        return;
                    }
                    spokenTo = offset + start;
                    if (listener != null && text.length() > 0) {
                        // Progress arrives only when the platform engine reports word ranges;
                        // otherwise the listener sees none until onDone reports 100.
                        listener.onSpeakProgress(100 * (offset + end) / text.length(), offset + start, offset + end);
                    }
                }
            });
        }

        @Override
        public void onDone(final String id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current(id) && listener != null) {
                        listener.onSpeakProgress(100, text.length(), text.length());
                        listener.onCompleted(null);
                    }
                }
            });
        }

        @Override
        public void onError(String id) {
            onError(id, TextToSpeech.ERROR);
        }

        @Override
        public void onError(final String id, final int errorCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current(id) && listener != null) {
                        // The code is the platform TextToSpeech error code, not an iFlytek one.
                        listener.onCompleted(new SpeechError(errorCode, "语音合成失败"));
                    }
                }
            });
        }
    }
}
