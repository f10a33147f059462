/*
 * A lazily created singleton that fans scroll events out to registered IObserverListener instances
 * in registration order. The listener list is static, so it is shared by every manager instance.
 * It lasts until unregistrationObserverOnDestroy clears it and drops the singleton, and the next
 * getInstance then builds a new manager.
 */
package com.evmeto.news.home.observer;

import java.util.ArrayList;

public class SubjectManager {

    private static SubjectManager mManager;

    /**
     * Duplicates are not filtered: registering the same listener twice delivers each event twice,
     * and remove drops only one occurrence.
     */
    private static ArrayList<IObserverListener> observerList = new ArrayList<>();
    private String mMsg;

    /**
     * synchronized so that concurrent first calls cannot build two managers.
     */
    public static synchronized SubjectManager getInstance() {
        if (mManager == null) {
            mManager = new SubjectManager();
        }
        return mManager;
    }

    public void registrationObserver(IObserverListener observer) {
        if (observerList != null && observer != null) {
            observerList.add(observer);
        }
    }

    public void unregistrationObserver(IObserverListener observer) {
        if (observerList != null && observer != null) {
            observerList.remove(observer);
        }
    }

    /**
     * 销毁全部的观察者
     */
    public static void unregistrationObserverOnDestroy() {
        if (observerList != null) {
            observerList.clear();
            if (mManager != null) {
                mManager = null;
            }
        }
    }

    public void onUpScrolling(int dy){
        if (observerList != null && observerList.size() > 0) {
            // The loop iterates the live list, so listeners must not register or unregister from
            // inside their callback, or ArrayList's iterator throws
            // ConcurrentModificationException.
            for (IObserverListener observer : observerList) {
                if (observer != null) {
                    observer.onUpScrolling(dy);
                }
            }
        }
    }

    public void onDownScrolling(int dy){
        if (observerList != null && observerList.size() > 0) {
            for (IObserverListener observer : observerList) {
                if (observer != null) {
                    observer.onDownScrolling(dy);
                }
            }
        }
    }

    public void onScrollToTop(){
        if (observerList != null && observerList.size() > 0) {
            for (IObserverListener observer : observerList) {
                if (observer != null) {
                    observer.onScrollToTop();
                }
            }
        }
    }

    public void onScrollToBottom(){
        if (observerList != null && observerList.size() > 0) {
            for (IObserverListener observer : observerList) {
                if (observer != null) {
                    observer.onScrollToBottom();
                }
            }
        }
    }
}
