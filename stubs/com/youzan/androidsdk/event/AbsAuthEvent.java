/* Stand-in for the Youzan shop SDK (com.youzan, not on Maven Central): the shop page asks the app for a signed-in user. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
