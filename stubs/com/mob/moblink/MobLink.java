/* Stand-in for MobSDK / MobLink (com.mob, Mob's repository, not on Maven Central; not rebuilt): scene restore needs Mob's link service, so no scene is ever restored. */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {

    private static RestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
