/* Stand-in for the Youzan shop SDK (com.youzan, not on Maven Central): keeps the client id; a login is a cookie on the shop's pages. */
package com.youzan.androidsdk;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;

public class YouzanSDK {

    private static String clientId;
    private static boolean debug;
    static YouzanToken token;

    public static void init(Context context, String clientId, Object adapter) {
        YouzanSDK.clientId = clientId;
    }

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void sync(Context context, YouzanToken token) {
        YouzanSDK.token = token;
    }

    public static void userLogout(Context context) {
        token = null;
        CookieManager.getInstance().removeAllCookie();
    }
}
