package com.evmeto.news.network;

import com.evmeto.news.util.NetworkUtils;

/**
 * 网络连接状态监听器
 */
public interface NetChangeObserver {

    /**
     *  网络状态变为有网络
     * @param type 网络类型
     */
    void onNetConnected(NetworkUtils.NetType type);

    /**
     *  网络状态变为没有网络
     */
    void onNetDisConnect();
}
