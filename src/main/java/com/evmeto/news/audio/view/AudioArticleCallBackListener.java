package com.evmeto.news.audio.view;

/**
 * 音频中的网络请求状态
 */
public interface AudioArticleCallBackListener<T> {

    /**
     * 请求开始时调用
     */
    void onStart();

    /**
     * 请求成功时调用
     */
    void onSuccess(T content);

    /**
     * 请求失败时调用
     */
    void onFail(T content);
}
