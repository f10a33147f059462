/* Stand-in for Shuwen analytics (com.shuwen.analytics, not on Maven Central; the analytics service is not rebuilt): events are dropped. */
package com.shuwen.analytics;

import android.content.Context;

import java.util.Map;

public class SHWAnalytics {

    public static void init(Context context) {
    }

    public static void init(Context context, SHWAnalyticsConfig config) {
    }

    public static void recordEvent(String event, Map<String, String> properties) {
    }

    public static void recordEvent(String event, Map<String, String> properties, boolean immediately) {
    }
}
