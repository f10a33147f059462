package com.evmeto.news.core.network.api;

import retrofit2.Callback;

/**
 * 泛型网络请求回调
 * The type Base callback.
 * <p>
 * <T> the type parameter
 */
public interface BaseCallBack<T> extends Callback {

    /**
     * 开始加载
     */
    void onStart();
}
