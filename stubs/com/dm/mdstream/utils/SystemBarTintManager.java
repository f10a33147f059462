/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): colours the status bar of an activity, from a colour resource or a colour. */
package com.dm.mdstream.utils;

import android.app.Activity;

public class SystemBarTintManager {

    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintEnabled) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(res));
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
