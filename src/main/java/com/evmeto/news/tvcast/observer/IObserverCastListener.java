/*
 * Callback contract for casting playback events. SubjectCastManager forwards each event to every
 * registered implementation through the same-named method, so adding a method here needs a
 * matching broadcast method there and an implementation in every listener.
 */
package com.evmeto.news.tvcast.observer;

import com.evmeto.news.audio.bean.AudioArticleBean;

/**
 * 观察者接口
 */
public interface IObserverCastListener {
    void firstFrameStart(int i);
    void playNext();
    void playLast();

    void fromListClickPlay();
    void start();
    void pause();
    void stop();
    void destory();
    void onCompletion();
    void onTimingClosed();
    void bufferListener(long buffer);
    void loadingStart();
    void loadingEnd();
    void playInfoListener(long currPos);
    void articleRecall(int errorCode,String errorMessage);
    void noMediaSource();
    void CanPlayNext(boolean canNext);
    void CanPlayLast(boolean canLast);

    void playingArticleData(AudioArticleBean audioBean);

}
