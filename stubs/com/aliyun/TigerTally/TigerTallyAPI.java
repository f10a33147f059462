/* Stand-in for Aliyun TigerTally (com.aliyun.TigerTally, native SDK not on Maven Central; the risk service is not rebuilt): never initialises. */
package com.aliyun.TigerTally;

import android.content.Context;

public class TigerTallyAPI {

    /** The code this stand-in returns: the risk engine is not in this build. */
    public static final int NOT_AVAILABLE = -1;

    public enum CollectType {
        DEFAULT
    }

    public static int init(Context context, String appKey, CollectType type) {
        return NOT_AVAILABLE;
    }

    public static void setAccount(String account) {
    }
}
