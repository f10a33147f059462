/* Stand-in for the Sensors-based analytics SDK (com.sensorsdata.analytics.android.sdk, this fork not on Maven Central; the analytics service is not rebuilt): events are dropped. */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static void initSDK(String serverUrl, Context context, String channel, String uid, JSONObject superProperties,
                               boolean enableLog, boolean debug) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, JSONObject properties, String uid) {
    }

    public void trackEventAndFlush(String eventName, JSONObject properties, String uid) {
    }
}
