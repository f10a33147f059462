/*
 * Gives callers one lazily created single-thread executor, so tasks submitted to it run one after
 * another in submission order. getInstance and getSingle each create their object on first use,
 * checking inside a lock on the class. destroyThreadPool shuts the executor down and clears it,
 * and the next getSingle creates a fresh one.
 */
package com.evmeto.news.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//加入线程池管理，单线程管理
public class SingleThreadPool {
    private ExecutorService singleThreadExecutor;
    private static SingleThreadPool mInstance;

    //用来确保getInstance方法不会出现任何并发问题。
    public static SingleThreadPool getInstance() {
        if (mInstance == null) {
            synchronized (SingleThreadPool.class) {
                if (mInstance == null) {
                    mInstance = new SingleThreadPool();
                }
            }
        }
        return mInstance;
    }

    //私有化的构造函数，只有单例模式自己才可以调用自己的构造函数
    private SingleThreadPool(){

    }

    //负责创建和启动线程池。
    public ExecutorService getSingle(){
        // Created only on first request, so destroyThreadPool before any getSingle finds null; the
        // resulting exception is caught and printed.
        if (singleThreadExecutor == null) {
            synchronized (SingleThreadPool.class) {
                if (singleThreadExecutor == null) {
                    singleThreadExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleThreadExecutor;
    }

    //释放资源的destroyThreadPool方法
    public static void destroyThreadPool() {
        // shutdownNow interrupts the running task and discards queued ones; later submissions need
        // a new getSingle call.
        try {
            getInstance().singleThreadExecutor.shutdownNow();
            getInstance().singleThreadExecutor = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
