package com.evmeto.news.util;

import android.content.Context;

/**
 * Checks before (re)connecting a live stream.
 */
public class LiveVideoUtils {

    /** Live streams can be played (the platform's player is there). */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
