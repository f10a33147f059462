/*
 * Samples the app's received-byte speed on a background Timer and posts each reading to a Handler,
 * so the handler's own thread gets the text. The delay and period are read only when
 * startSpeedTimer runs.
 */
package com.evmeto.news.smallVideo.util;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reads NetSpeed on a timer and sends each reading to the handler as a message with what
 * NET_SPEED_TIMER_DEFAULT (101010) and the speed text in obj.
 */
public class NetSpeedTimer {

    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private final Context mContext;
    private final NetSpeed mNetSpeed;
    private final Handler mHandler;
    /**
     * Both times are in milliseconds and go to Timer.schedule, which throws for a negative delay
     * or for a period of zero or less.
     */
    private long mDelayTime = 0;
    private long mPeriodTime = 1000;
    private Timer mSpeedTimer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.mContext = context;
        this.mNetSpeed = netSpeed;
        this.mHandler = handler;
    }

    public NetSpeedTimer setDelayTime(long delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.mPeriodTime = periodTime;
        return this;
    }

    public void startSpeedTimer() {
        // A cancelled Timer can't be reused, so any old one is cancelled and a fresh one is made,
        // and repeated starts never leave two timers running.
        stopSpeedTimer();
        final int uid = mContext.getApplicationInfo().uid;
        mSpeedTimer = new Timer();
        mSpeedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendMessage(mHandler.obtainMessage(NET_SPEED_TIMER_DEFAULT, mNetSpeed.getNetSpeed(uid)));
            }
        }, mDelayTime, mPeriodTime);
    }

    public void stopSpeedTimer() {
        if (mSpeedTimer != null) {
            mSpeedTimer.cancel();
            mSpeedTimer = null;
        }
    }
}
