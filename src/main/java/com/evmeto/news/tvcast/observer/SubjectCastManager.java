/*
 * Broadcasts casting playback events to registered IObserverCastListener objects. Listeners are
 * added and removed through the register methods. Each event method walks the shared static list
 * in registration order, skips null entries, and calls the same-named listener method with the
 * same arguments. The singleton from getInstance is only a handle: the observer list is static, so
 * every instance, including ones built with the public constructor, reaches the same listeners.
 * unregistrationObserverOnDestroy clears that list and drops the singleton.
 */
package com.evmeto.news.tvcast.observer;

import com.evmeto.news.audio.bean.AudioArticleBean;

import java.util.ArrayList;

/**
 * 被观察者对象
 */
public class SubjectCastManager {

    //单例模式 懒汉模式，首次使用时创建
    private static SubjectCastManager mManager;

    /**
     * Synchronized lazy creation, so concurrent first calls return one instance. After
     * unregistrationObserverOnDestroy this creates a fresh one.
     */
    public static synchronized SubjectCastManager getInstance(){
        if (mManager == null) {
            mManager = new SubjectCastManager();
        }
        return mManager;
    }



    private String mMsg;//类似于要被观察者发出的事件

    /**
     * Static, so it outlives any one manager instance and is shared by all of them. It is never
     * reassigned, so the null checks below always pass.
     */
    private static ArrayList<IObserverCastListener> observerList = new ArrayList<>();

    public SubjectCastManager() {
    }


    /**
     * 内部注册 观察者
     */
    public void registrationObserver(IObserverCastListener observer){
        // Duplicates are not checked. An observer added twice is called twice per event, and one
        // unregistration removes only one of the copies.
        if (observerList != null && observer != null) {

            observerList.add(observer);
        }

    }


    // 判断观察者（消息接收者）是否已经注册；
    public boolean isRegisterObserver(IObserverCastListener observer){
        if ( observerList != null && observer != null) {
            // Membership uses the observer's equals, which for listeners without an override means
            // the same object.
            return observerList.contains(observer);
        }
        return false;
    }


    //注销 观察者
    public void unregistrationObserver(IObserverCastListener observer){
        if ( observerList != null && observer != null) {

            observerList.remove(observer);
        }
    }

    //注销全部观察者并释放单例
    public static void unregistrationObserverOnDestroy(){
        // Clears every listener before dropping the singleton, so a later getInstance returns a
        // new manager with no observers until they register again.
        if ( observerList != null) {
            observerList.clear();

            if (mManager != null){
                mManager = null;
            }
        }

    }

    /**
     * Each broadcast method has this shape. Listeners must not register or unregister from inside
     * a callback, because changing the list during the for-each loop makes its iterator throw
     * ConcurrentModificationException.
     */
    public void firstFrameStart(int i){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.firstFrameStart(i);
                }
            }
        }
    }


    public void playNext(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.playNext();
                }
            }
        }

    }

    public void playLast(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.playLast();
                }
            }
        }
    }


    public void fromListClickPlay(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.fromListClickPlay();
                }
            }
        }
    }




    public void start(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.start();
                }
            }
        }
    }

    public void pause(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.pause();
                }
            }
        }
    }

    public void stop(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.stop();
                }
            }
        }
    }

    public void destory(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.destory();
                }
            }
        }
    }

    public void onCompletion(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.onCompletion();
                }
            }
        }
    }

    public void onTimingClosed(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.onTimingClosed();
                }
            }
        }
    }



    /**
     * Passes the buffer value through unchanged; the manager does no conversion on it.
     */
    public void bufferListener(long currBuffer){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.bufferListener(currBuffer);
                }
            }
        }
    }

    public void loadingStart(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.loadingStart();
                }
            }
        }
    }

    public void loadingEnd(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.loadingEnd();
                }
            }
        }
    }


    /**
     * Forwards the current playback position as given, without storing it.
     */
    public void playInfoListener(long currPos){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.playInfoListener(currPos);
                }
            }
        }
    }


    /**
     * Arguments are forwarded by position to the listener's articleRecall, the first as its int
     * and the second as its String parameter.
     */
    public void articleRecall(int currPos,String fileID){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.articleRecall(currPos,fileID);
                }
            }
        }
    }


    public void noMediaSource(){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.noMediaSource();
                }
            }
        }
    }


    /**
     * Forwards the flag for whether a next item can be played. The manager keeps no record of it,
     * so listeners that register later do not receive the last value.
     */
    public void CanPlayNext(boolean b){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.CanPlayNext(b);
                }
            }
        }
    }



    public void CanPlayLast(boolean b){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.CanPlayLast(b);
                }
            }
        }
    }


    /**
     * Passes the same AudioArticleBean reference to each listener, so a listener that changes it
     * affects the ones called after it.
     */
    public void playingArticleData(AudioArticleBean b){
        if ( observerList != null && observerList.size() > 0) {
            for (IObserverCastListener observer: observerList){
                if (observer != null){
                    observer.playingArticleData(b);
                }
            }
        }
    }


}
