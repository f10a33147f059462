/*
 * Keeps one shared scheduled executor with a single core thread, so delayed tasks run one at a
 * time on that thread. getInstance creates the holder lazily with double-checked locking on a
 * volatile field. destroyThreadPool shuts the executor down and clears it, and the next
 * addScheduledThreadPool builds a new one. Both methods lock on the class, so scheduling and
 * shutdown never overlap.
 */
package com.evmeto.news.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 延时执行定时任务
 */
public class ScheduledThreadPool {
    private static int corePoolSize = 1;// 核心线程数，活动的线程数
    private ScheduledExecutorService threadExecutor;
    private static volatile ScheduledThreadPool mInstance;
    //用来确保getInstance方法不会出现任何并发问题。
    public static ScheduledThreadPool getInstance() {
        if (mInstance == null) {
            synchronized (ScheduledThreadPool.class) {
                if (mInstance == null) {
                    mInstance = new ScheduledThreadPool();
                }
            }
        }
        return mInstance;
    }

    //私有化的构造函数，只有单例模式自己才可以调用自己的构造函数
    private ScheduledThreadPool(){
        threadExecutor = Executors.newScheduledThreadPool(corePoolSize);
    }


    /**
     * The delay is in milliseconds. The executor is created again if destroyThreadPool has run.
     */
    public static void addScheduledThreadPool(Runnable runnable, int delay_milliseconds) {
        // The class lock is also held by the static synchronized destroyThreadPool, so the null
        // check and the schedule call cannot interleave with a shutdown.
        ScheduledThreadPool pool = getInstance();
        synchronized (ScheduledThreadPool.class) {
            if (pool.threadExecutor == null) {
                pool.threadExecutor = Executors.newScheduledThreadPool(corePoolSize);
            }
            pool.threadExecutor.schedule(runnable, delay_milliseconds, TimeUnit.MILLISECONDS);
        }
    }

    //释放资源的destroyThreadPool方法
    public static synchronized void destroyThreadPool() {
        // shutdownNow interrupts running tasks and drops pending ones; a second call finds the
        // executor null, and the resulting NullPointerException is caught and printed.
        try {
            getInstance().threadExecutor.shutdownNow();
            getInstance().threadExecutor = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
