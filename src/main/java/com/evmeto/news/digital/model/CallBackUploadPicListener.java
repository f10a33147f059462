/*
 * Adds upload start, success and failure callbacks to those of CallBackListener.
 */
package com.evmeto.news.digital.model;

public interface CallBackUploadPicListener<T> extends CallBackListener<T>{
    void onUploadStart();
    void onUploadSuccess(T result);
    void onUploadFail(T result);
}
