/*
 * Generic callback: a start hook, then success or failure with payload and string.
 */
package com.evmeto.news.digital;

public interface CallAdvBackListener<T> {
    void onSuccess(T t, String result);
    void onFail(T t, String error);
    void onStart();
}
