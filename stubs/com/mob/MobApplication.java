/* Stand-in for MobSDK / MobLink (com.mob, Mob's repository, not on Maven Central; not rebuilt): the SDK's Application base class. */
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
