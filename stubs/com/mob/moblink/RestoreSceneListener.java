/* Stand-in for MobSDK / MobLink (com.mob, Mob's repository, not on Maven Central; not rebuilt): asked where a restored scene goes. */
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void notFoundScene(Scene scene);

    void completeRestore(Scene scene);
}
