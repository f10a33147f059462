/* Stand-in for Getui push (com.igexin.sdk, Getui's repository, not on Maven Central; the push service is not rebuilt): the SDK's service, which the app subclasses; it does nothing. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
