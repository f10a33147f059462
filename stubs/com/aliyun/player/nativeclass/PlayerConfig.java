/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): buffering and network settings (kept; MediaPlayer manages its own buffers). */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public int mMaxDelayTime = 5000;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public boolean mClearFrameWhenStop = false;
}
