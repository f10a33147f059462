/*
 * Request callbacks like CallBackListener, where success and failure also pass a hasVoice flag.
 */
package com.evmeto.news.digital.model;

public interface CallMessBackListener<T>{
    void onStart();
    void onSuccess(boolean hasVoice,T result);
    void onFail(boolean hasVoice,T result);
}
