/*
 * Forwards each call to the matching android.util.Log level with the same tag; String.valueOf
 * turns a null message into the text "null", so Log always gets a message string.
 */
package com.galvovex.common.util;

import android.util.Log;

/**
 * The app's logger: hands each message on to {@link android.util.Log}.
 */
public class Loger {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
