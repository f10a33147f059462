package com.evmeto.news.util;

/**
 * Guards against a double tap: true when the click comes 500 ms or more after the last one (callers go on only then).
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean apart = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return apart;
    }
}
