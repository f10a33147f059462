package com.evmeto.news.smallVideo.util;

import android.net.TrafficStats;

/**
 * Measures the download speed of this app from the bytes it has received since the last reading.
 */
public class NetSpeed {

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * The speed since the previous call, as text such as "12.5 kb/s"; the first call reads "0 kb/s".
     */
    public String getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        long speed = 0;
        if (lastTimeStamp > 0 && nowTimeStamp > lastTimeStamp) {
            speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        }
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        if (speed >= 1024 * 1024) {
            return String.format("%.1f mb/s", speed / 1024f / 1024f);
        }
        return String.format("%.1f kb/s", speed / 1024f);
    }

    private long getTotalRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
