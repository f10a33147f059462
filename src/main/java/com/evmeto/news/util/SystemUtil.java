/*
 * Answers static queries about the device and the installed app from android.os.Build, a passed
 * Context and the application-wide context held by ReaderApplication; it keeps no state between
 * calls. The operator query maps the SIM operator string onto a small int code instead of
 * returning the raw string.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evmeto.news.ReaderApplication;

/**
 * The device and the app: model, brand, system version, package, version name, operator.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask only for basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, is returned when the package manager cannot find this
            // package.
            return "";
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or unknown. */
    public static int getSubscriptionOperatorType() {
        // This uses the static application context, so callers need no Context, but that field
        // must already be set.
        TelephonyManager tm = (TelephonyManager) ReaderApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Both a missing telephony service and a null operator string collapse to null here, and
        // then to code 0.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            // Any string not in the lists above, including an empty one, gives 0.
            default:
                return 0;
        }
    }
}
