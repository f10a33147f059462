/*
 * Runs a single shared countdown that, when it finishes, clears isStart and posts a refresh event
 * through CountTimer. start() and reset() do not touch the countdown themselves. They send message
 * 0 or 1 to a TimerHandler, and the handler sets isStart and starts or cancels the timer.
 * getInstance must run before start, because it creates the CountTimer. releaseInstance cancels it
 * and clears the instance.
 */
package com.evmeto.news.widget.operateMonitor;

import android.os.Handler;
import android.os.Message;

import com.galvovex.common.util.Loger;

public class MonitorTimer {

    private static volatile MonitorTimer sInstance = null;
    /**
     * Static, so it outlives releaseInstance until the next getInstance replaces it.
     */
    private static CountTimer countTimer;
    //计时器是否已启动
    public static volatile boolean isStart = false;
    //用来控制计时器关闭
    public static volatile boolean CLOSE_FLAG = true;

    private static Handler handler;

    // 单例，返回一个实例
    public static MonitorTimer getInstance(long millisInFuture, long countDownInterval) {
        if (sInstance == null) {
            synchronized (MonitorTimer.class) { // 加锁
                if (sInstance == null) {
                    sInstance = new MonitorTimer();
                    // Only the call that creates the instance uses these durations; later calls
                    // get the existing timer whatever values they pass.
                    countTimer = new CountTimer(millisInFuture, countDownInterval);
                }
            }
        }
        return sInstance;
    }

    //启动计时器
    public void start(){
        // isStart becomes true only when the handler handles message 0, not here. CLOSE_FLAG set
        // to false blocks any start.
        if (!isStart && CLOSE_FLAG) {
            // A new handler for each start, bound to the calling thread's Looper, so the countdown
            // starts on that thread.
            handler = new TimerHandler();
            handler.sendMessage(handler.obtainMessage(0));
            Loger.e("monitorTimer", "start启动");
        }else {
            Loger.e("monitorTimer", "已经启动");
        }
    }

    //重置计时器
    public void reset(){
        if (isStart) {
            isStart = false;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1));
            }
            Loger.e("monitorTimer", "reset重置");
        }else {
            Loger.e("monitorTimer", "没有启动");
        }
    }

    /**
     * Cancels directly rather than through the handler, so the cancel takes effect at once.
     */
    public static void releaseInstance() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        isStart = false;
        sInstance = null;
    }

    private class TimerHandler extends Handler{
        public TimerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Loger.e("monitorTimer", "handler 0 启动，开始计时");
                    isStart = true;
                    countTimer.start();
                    break;
                case 1:
                    Loger.e("monitorTimer", "handler 1 重置");
                    isStart = false;
                    countTimer.cancel();
                    break;
            }
        }
    }
}
