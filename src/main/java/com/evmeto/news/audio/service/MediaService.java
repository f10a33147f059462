package com.evmeto.news.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The audio service that AudioPlayerManager binds (and hands to AudioService's work queue), keeping
 * the app's audio alive while its screens are gone. Playback itself runs through the player views
 * (AliyunVodPlayerView); no caller asks this service to play.
 */
public class MediaService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
