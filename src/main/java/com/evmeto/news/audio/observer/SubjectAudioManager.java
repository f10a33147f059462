/*
 * Fans out audio-player events to every registered IObserverAudioListener. A single instance comes
 * from getInstance, but the listener list is static, so it is shared by every instance and
 * outlives the reset done in unregistrationObserverOnDestroy. Each dispatch method checks that the
 * list is non-empty, then calls the listener method of the same name on each non-null entry in
 * registration order, passing its arguments through unchanged. Listeners only receive events
 * dispatched after they register and before they are removed or the list is cleared.
 */
package com.evmeto.news.audio.observer;

import com.evmeto.news.audio.bean.AudioArticleBean;

import java.util.ArrayList;

/**
 * 事件分发类
 */

public class SubjectAudioManager {
    /**
     * Created lazily by getInstance and set back to null by unregistrationObserverOnDestroy, so
     * the next getInstance builds a fresh instance that sees the same static list.
     */
    private static SubjectAudioManager mManager;
    private String mMsg;
    /**
     * Static, so registrations belong to the class rather than to mManager; ArrayList keeps
     * insertion order, which is the order events are delivered in.
     */
    private static ArrayList<IObserverAudioListener> observerList = new ArrayList<IObserverAudioListener>();

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized SubjectAudioManager getInstance() {
        if (null == mManager) {
            mManager = new SubjectAudioManager();
        }
        return mManager;
    }

    // 注册观察者
    public void registrationObserver(IObserverAudioListener observer) {

        // Null observers are ignored, so the list holds no nulls from this path; duplicates are
        // not filtered, so an observer registered twice receives every event twice.
        if (observerList != null && observer != null) {
            observerList.add(observer);
        }
    }

    // 注销观察者
    public void unregistrationObserver(IObserverAudioListener observer) {
        // ArrayList.remove(Object) drops only the first equal entry, so an observer registered
        // twice keeps getting events after one call; removing an absent observer does nothing.
        if (observerList != null && observer != null) {
            observerList.remove(observer);
        }
    }

    /**
     * Static so it can run without an instance; it empties the list for every holder of the
     * manager and discards the instance.
     */
    public static void unregistrationObserverOnDestroy() {


        if (observerList != null) {
            observerList.clear();
            if (mManager != null) {
                mManager = null;
            }
        }

    }


    /** 刚开始播放 */
    public void firstFrameStart(int allTime) {
        // The size check and per-entry null check are the same guard used by every dispatch method
        // below; with no listeners the call does nothing.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.firstFrameStart(allTime);
                }
            }
        }
    }

    /** 播放下一条 */
    public void playNext() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.playNext();
                }
            }
        }
    }

    /** 播放上一条 */
    public void playLast() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.playLast();
                }
            }
        }
    }

    /** 开始播放/恢复播放 */
    public void start() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.start();
                }
            }
        }
    }

    /** 暂停播放 */
    public void pause() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.pause();
                }
            }
        }
    }

    /** 销毁播放器--stop方法 */
    public void stop() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.stop();
                }
            }
        }
    }

    /** 销毁播放器--destory方法 */
    public void destory() {

        // Distinct from stop: listeners receive destory, a separate callback, so code reacting to
        // both must handle each.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.destory();
                }
            }
        }
    }

    /** 一首结束后播放下一首 */
    public void onCompletion() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.onCompletion();
                }
            }
        }
    }

    //自动停止计时
    public void onTimingClosed() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.onTimingClosed();
                }
            }
        }
    }

    //缓存信息
    public void bufferListener(long second) {
        // The second value is forwarded as given; no unit conversion or filtering happens here.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.bufferListener(second);
                }
            }
        }
    }

    //显示加载中
    public void loadingStart() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.loadingStart();
                }
            }
        }
    }

    //取消显示加载中
    public void loadingEnd() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.loadingEnd();
                }
            }
        }
    }

    //当前播放位置
    public void playInfoListener(long currPos) {
        // Called for each position update, so every listener runs on each tick in registration
        // order.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.playInfoListener(currPos);
                }
            }
        }
    }

    //返回小喇叭图标,当前播放的位置.以及播放
    public void articleRecall(int num, String fileId) {
        // num and fileId reach every listener unchanged; nothing here checks fileId for null.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.articleRecall(num, fileId);
                }
            }
        }
    }

    //媒体文件未找到
    public void noMediaSource() {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.noMediaSource();
                }
            }
        }
    }

    //是否可以播放下一首
    public void CanPlayNext(boolean canNext) {
        // Forwards the flag only; deciding whether a next item exists is left to the caller.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.CanPlayNext(canNext);
                }
            }
        }
    }

    //是否可以播放上一首
    public void CanPlayLast(boolean canLast) {
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.CanPlayLast(canLast);
                }
            }
        }
    }

    //获取当前音频播放的信息
    public void playingArticleData(AudioArticleBean audioArticleBean) {
        // All listeners receive the same bean reference, so a change one listener makes to it is
        // visible to the listeners called after it.
        if (observerList != null && observerList.size() > 0) {
            for (IObserverAudioListener observerFragment : observerList) {
                if (observerFragment != null) {
                    observerFragment.playingArticleData(audioArticleBean);
                }
            }
        }
    }


}
