/* Stand-in for MobSDK / MobLink (com.mob, Mob's repository, not on Maven Central; not rebuilt): SDK start-up and the user's privacy answer (kept, nothing is sent). */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
