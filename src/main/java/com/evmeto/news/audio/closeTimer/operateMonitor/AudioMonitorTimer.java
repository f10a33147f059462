/*
 * Keeps one shared AudioCountTimer behind a lazily built singleton, and rebuilds that timer when a
 * different duration is requested. start and reset never touch the timer directly. Instead they
 * post messages to a TimerHandler, which starts or cancels the countdown and sets the static
 * isStart flag on the thread whose Looper the handler was created on. start needs CLOSE_FLAG true
 * and isStart false; reset needs isStart true.
 */
package com.evmeto.news.audio.closeTimer.operateMonitor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.galvovex.common.util.Loger;

/**
 * 操作监测类
 */

public class AudioMonitorTimer{
    /**
     * //计时器是否启动
     */
    public volatile static boolean isStart = false;
    /**
     * start posts nothing while this is false.
     */
    public volatile static boolean CLOSE_FLAG = true;

    private static volatile AudioMonitorTimer sInstance = null;
    private static AudioCountTimer countTimer;//计时
    private static Handler handler;
    /**
     * Zero until the first getInstance; each later duration is compared with it to decide whether
     * the countdown must be rebuilt.
     */
    private static long lastSelectCloseTimer = 0;//上次选择的关闭时长

    public static  AudioMonitorTimer getInstance(long millisInFuture, long countDownInterval) {
        if (sInstance == null) {
            synchronized (AudioMonitorTimer.class) {
                if (sInstance == null) {
                    lastSelectCloseTimer =millisInFuture;
                    sInstance = new AudioMonitorTimer();
                    countTimer = new AudioCountTimer(millisInFuture, countDownInterval);
                }
            }
        }else{
            // Example: a first call with 1800000 ms and a second with 3600000 ms cancels the old
            // countdown, builds a 3600000 ms one and clears isStart so start will run it.
            // Repeating the same duration keeps the current countdown, and the new interval is
            // ignored.
            if(lastSelectCloseTimer!=0&&lastSelectCloseTimer!=millisInFuture){
                countTimer.cancel();
                countTimer = new AudioCountTimer(millisInFuture, countDownInterval);
                isStart=false;//重置
            }
            lastSelectCloseTimer =millisInFuture;
        }
        return sInstance;
    }

    /**
     * 开启计时
     */
    public void start() {
        if (!isStart&&CLOSE_FLAG) {
            // A fresh handler is made on each start, so reset posts to whichever handler the
            // latest start created.
            handler = new TimerHandler();
            handler.sendMessage(handler.obtainMessage(0));
            Loger.e("monitorTimer","start启动");
        }else{
            Loger.e("monitorTimer","已经启动");
        }
    }

    /***
     * 重置计时
     */
    public  void reset() {
        if (isStart) {
            if(null!=handler) handler.sendMessage(handler.obtainMessage(1));
            Loger.e("monitorTimer","reset重置");
        }else{
            Loger.e("monitorTimer","没有启动");
        }
    }


    @SuppressLint("HandlerLeak")
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://启动
                    Loger.e("monitorTimer","handler 0 启动，开始计时");
                    isStart = true;
                    countTimer.start();
                    break;
                case 1://重置
                    Loger.e("monitorTimer","handler 1 重置");
                    isStart = false;
                    countTimer.cancel();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Once sInstance is null, the next getInstance takes the first branch and builds a new
     * singleton and countdown.
     */
    public static void releaseInstance() {
        if(null!=countTimer) countTimer.cancel();
        isStart = false;
        sInstance = null;
    }
}
