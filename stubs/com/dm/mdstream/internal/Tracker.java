/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): the SDK's usage tracker (records nothing). */
package com.dm.mdstream.internal;

import android.content.Context;

public class Tracker {

    public Tracker(Context context) {
    }

    public void setUserId(String userId) {
    }

    public void setAppKey(String appKey) {
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
