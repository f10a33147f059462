/* Stand-in for PictureSelector v2's NavBarUtils (missing from the served PictureSelector v3): sets the window's navigation bar colour. */
package com.luck.picture.lib.immersive;

import android.app.Activity;

public class NavBarUtils {

    public static void setNavBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
