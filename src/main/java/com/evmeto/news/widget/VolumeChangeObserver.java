/*
 * Listens for the system volume-change broadcast and reacts only to changes of the music stream,
 * passing the listener that stream's current volume as read back from the AudioManager. Callers
 * set the listener, call registerVolumeReceiver to start and call unregisterVolumeReceiver to
 * stop. Either call does nothing when the observer is already in that state, so repeated pairs are
 * harmless.
 */
package com.evmeto.news.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the new media volume each time the system media volume changes.
 */
public class VolumeChangeObserver {

    public interface OnVolumeChangeListener {
        void onVolumeChange(int volume);
    }

    /**
     * Action and extra keys of the system broadcast, compared as plain strings against each
     * incoming intent.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context context;
    private final AudioManager audioManager;
    private OnVolumeChangeListener onVolumeChangeListener;
    private BroadcastReceiver volumeReceiver;

    public VolumeChangeObserver(Context context) {
        // The application context is kept, so registration and unregistration always use the same
        // context, whatever the caller passed.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener onVolumeChangeListener) {
        this.onVolumeChangeListener = onVolumeChangeListener;
    }

    public void registerVolumeReceiver() {
        // Only one receiver exists at a time; a second call while registered returns without
        // registering a duplicate.
        if (volumeReceiver != null) return;
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other stream types are dropped. A missing stream extra reads as
                // -1, which never equals STREAM_MUSIC.
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                        && onVolumeChangeListener != null && audioManager != null) {
                    onVolumeChangeListener.onVolumeChange(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }
        };
        context.registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterVolumeReceiver() {
        if (volumeReceiver == null) return;
        try {
            context.unregisterReceiver(volumeReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered any more
        }
        // Cleared even when unregistering threw, so the next registerVolumeReceiver builds a fresh
        // receiver.
        volumeReceiver = null;
    }
}
