/*
 * Lazily created shared holder for a flag recording whether playback over a 4G network has been
 * agreed to.
 */
package com.galvovex.common.util;

public class RecordFlagUtils {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static RecordFlagUtils sInstance = null;

    public static RecordFlagUtils getInstance() {
        if (sInstance == null) {
            synchronized (RecordFlagUtils.class) {
                if (sInstance == null) {
                    sInstance = new RecordFlagUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this, the next getInstance builds a fresh instance, so the flag goes back to false.
     */
    public static void releaseInstance() {
        sInstance = null;
    }

    public RecordFlagUtils() {
    }

    /** 4G网络下是否已同意播放的标志*/
    public boolean is_agree_play_4g_record = false;
}
