package com.evmeto.news.audio.observer;

import com.evmeto.news.audio.bean.AudioArticleBean;

/**
 * Events that SubjectAudioManager forwards, in registration order, to each registered listener. A
 * listener added twice gets every event twice, so implementations should register once.
 */
public interface IObserverAudioListener {

    //刚开始播放
    void firstFrameStart(int allTime);
    //播放下一条
    void playNext();
    //播放上一条
    void playLast();
    //开始播放/恢复播放
    void start();
    //暂停播放
    void pause();
    //销毁播放器--stop方法
    void stop();
    //销毁播放器--destory方法
    void destory();
    //一首结束后播放下一首
    void onCompletion();
    //自动停止计时
    void onTimingClosed();
    //缓存信息
    void bufferListener(long second);
    //显示加载中
    void loadingStart();
    //取消显示加载中
    void loadingEnd();
    //当前播放位置
    void playInfoListener(long currPos);
    //返回小喇叭图标,当前播放的位置.以及播放
    void articleRecall(int num, String fileId);
    //媒体文件未找到
    void noMediaSource();
    //是否可以播放上一首
    void CanPlayLast(boolean canPlayLast);
    //是否可以播放下一首
    void CanPlayNext(boolean canPlayNext);
    //获取当前音频播放的信息
    void playingArticleData(AudioArticleBean audioArticleBean);

}
