package com.evmeto.news.widget;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of one activity's window.
 */
public class BrightnessHelper {

    /** Sets the window's brightness to {@code brightness} percent (0 to 100). */
    public static void setAppBrightness(int brightness, Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(params);
    }
}
