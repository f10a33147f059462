/*
 * Start, success and failure callbacks of an async request; failure still passes a result.
 */
package com.evmeto.news.digital.model;

public interface CallBackListener <T> {

    void onStart();
    void onSuccess(T result);
    void onFail(T result);

}
