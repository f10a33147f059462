/* Stand-in for the Baidu speech SDK's log helper (com.baidu.speech.utils, not on Maven Central): writes to logcat. */
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String message) {
        Log.e("BaiduSpeech", String.valueOf(message));
    }
}
