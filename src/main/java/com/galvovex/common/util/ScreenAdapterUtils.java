/*
 * Reports whether the activity's window has a display cutout with at least one bounding rectangle.
 * Before API 28 (P), for a null activity, or while the decor view has no root insets yet, it
 * answers false.
 */
package com.galvovex.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Screen shape: whether the screen has a notch (a display cutout).
 */
public class ScreenAdapterUtils {

    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
