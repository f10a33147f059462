package com.evmeto.news.util;

import android.content.Context;

/**
 * The device's local IP address.
 */
public class IpUtils {

    public static String getLocalIpAddress(Context context) {
        return StringUtils.getLocalIpAddress(context);
    }
}
