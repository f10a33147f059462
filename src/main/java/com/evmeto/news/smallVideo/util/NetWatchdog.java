/*
 * Turns system connectivity broadcasts into listener calls by comparing each broadcast's active
 * network with the last state it recorded. The constructor seeds that state, so the first
 * broadcast is judged against the network at construction time. The receiver runs only between
 * startWatch and stopWatch. Either listener may be replaced at any time, or left null to skip it.
 */
package com.evmeto.news.smallVideo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection for the small-video player: tells NetChangeListener when it goes from
 * Wi-Fi to mobile data, back to Wi-Fi, or is lost, and NetConnectedListener when it is lost or
 * comes back (isReconnect is true when it comes back after a loss).
 */
public class NetWatchdog {

    private final Context mContext;
    private NetChangeListener mNetChangeListener;
    private NetConnectedListener mNetConnectedListener;
    /**
     * Kept through a loss of connection, so the next connection is compared with the network used
     * before the loss: Wi-Fi, then lost, then mobile data gives onWifiTo4G.
     */
    private boolean mIsWifi;
    private boolean mIsConnected;
    private boolean mWatching;

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = activeNetwork(context);
            boolean connected = info != null && info.isConnected();
            boolean wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
            // Every broadcast without a connection calls onNetDisconnected, not just the first one
            // after a loss. A broadcast whose network type is the same as before calls nothing
            // here.
            if (mNetChangeListener != null) {
                if (!connected) {
                    mNetChangeListener.onNetDisconnected();
                } else if (wifi && !mIsWifi) {
                    mNetChangeListener.on4GToWifi();
                } else if (!wifi && mIsWifi) {
                    mNetChangeListener.onWifiTo4G();
                }
            }
            if (mNetConnectedListener != null) {
                if (connected) {
                    mNetConnectedListener.onReNetConnected(!mIsConnected);
                } else {
                    mNetConnectedListener.onNetUnConnected();
                }
            }
            // The state is written only after both listeners have run, because they must see the
            // previous values; writing it first would hide every change.
            if (connected) {
                mIsWifi = wifi;
            }
            mIsConnected = connected;
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetworkInfo info = activeNetwork(mContext);
        mIsConnected = info != null && info.isConnected();
        mIsWifi = mIsConnected && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void setNetChangeListener(NetChangeListener listener) {
        mNetChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        // The flag keeps the receiver from being registered twice, and keeps stopWatch from
        // unregistering a receiver that isn't registered, which the platform rejects with an
        // exception.
        if (mWatching) {
            return;
        }
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mWatching = true;
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        mWatching = false;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
