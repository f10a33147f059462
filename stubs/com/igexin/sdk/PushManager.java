/* Stand-in for Getui push (com.igexin.sdk, Getui's repository, not on Maven Central; the push service is not rebuilt): push stays off; no client id is ever assigned. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        log("push service not available in this build");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** No push service has registered this device: null, as before registration. */
    public String getClientid(Context context) {
        return null;
    }

    public void turnOnPush(Context context) {
        log("turnOnPush: push service not available in this build");
    }

    public void turnOffPush(Context context) {
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
