/*
 * Static checks on what the device is showing: whether this app's process is in the foreground,
 * whether a launcher's activity is on top, and whether any presentation display (a second screen,
 * mirroring or recording) is attached. The three methods share no state and can be called in any
 * order.
 */
package com.evmeto.news.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.List;

/**
 * Checks against a screen being covered by another app (hijacking) or mirrored.
 */
public class AntiHijackingUtil {

    /** Whether this app's process is in the foreground (nothing else covers its screens). */
    public static boolean checkActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no activity service the check cannot be made, so the app counts as foreground.
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The process is found by its name matching the package name. A process running under
            // another name, such as a ":remote" one, never matches.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // Reached when no listed process bears the package name.
        return false;
    }

    /** Whether the home screen (a launcher) is what is showing. */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the single topmost task is asked for.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Lists every installed home activity. The method returns true when the top task's package
        // is one of them.
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : homes) {
            if (info.activityInfo.packageName.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen is being mirrored to another display (casting, recording). */
    public static boolean isReflectScreen(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return false;
        }
        // Any presentation display at all, one or more, counts as mirroring.
        Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        return displays != null && displays.length > 0;
    }
}
