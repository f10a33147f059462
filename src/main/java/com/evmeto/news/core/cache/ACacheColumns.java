package com.evmeto.news.core.cache;

import android.content.Context;

import java.io.File;

/**
 * An {@link ACache} kept in its own folder, so clearing one cache leaves the other alone.
 */
public class ACacheColumns extends ACache {

    private static ACacheColumns instance;

    private ACacheColumns(File cacheDir) {
        super(cacheDir);
    }

    public static synchronized ACacheColumns get(Context ctx) {
        if (instance == null) {
            instance = new ACacheColumns(new File(ctx.getCacheDir(), "ACacheColumns"));
        }
        return instance;
    }
}
