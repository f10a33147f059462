/*
 * Success passes two values of type T, the second named imageFile; failure passes one.
 */
package com.evmeto.news.digital.model;

public interface CallDownListener <T> {
    void onSuccess(T result, T imageFile);
    void onFail(T result);
}
