package com.evmeto.news.core.cache;

import android.content.Context;

import java.io.File;

/**
 * An {@link ACache} kept in its own folder, so clearing one cache leaves the other alone.
 */
public class ACacheAudioDownloadArgs extends ACache {

    private static ACacheAudioDownloadArgs instance;

    private ACacheAudioDownloadArgs(File cacheDir) {
        super(cacheDir);
    }

    public static synchronized ACacheAudioDownloadArgs get(Context ctx) {
        if (instance == null) {
            instance = new ACacheAudioDownloadArgs(new File(ctx.getCacheDir(), "ACacheAudioDownloadArgs"));
        }
        return instance;
    }
}
