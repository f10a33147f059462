/*
 * Keeps the last known Wi-Fi state, first read at construction, and compares each connectivity
 * broadcast against it to tell the listener which way the connection moved. startWatch and
 * stopWatch register and unregister the receiver on the application context when there is one, and
 * a flag makes repeated calls do nothing. The static check stands apart and reads the current
 * network on demand.
 */
package com.bravizo.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network and tells its listener when the connection goes from Wi-Fi to mobile data,
 * back to Wi-Fi, or is lost, so the player can warn before using mobile data.
 */
public class NetWatchdog {

    private final Context mContext;
    private NetChangeListener mNetChangeListener;
    private boolean mIsWifi;
    private boolean mWatching;

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = activeNetwork(context);
            // With no listener the receiver only keeps the Wi-Fi state current, so a listener set
            // later compares against the right starting point.
            if (mNetChangeListener == null) {
                mIsWifi = isWifi(info);
                return;
            }
            // A lost connection returns before the Wi-Fi state is updated, so the type from before
            // the loss is kept: on Wi-Fi, disconnected, then back on mobile data gives onWifiTo4G.
            if (info == null || !info.isConnected()) {
                mNetChangeListener.onNetDisconnected();
                return;
            } else if (isWifi(info) && !mIsWifi) {
                mNetChangeListener.on4GToWifi();
            } else if (!isWifi(info) && mIsWifi) {
                mNetChangeListener.onWifiTo4G();
            }
            mIsWifi = isWifi(info);
        }
    };

    public NetWatchdog(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mIsWifi = isWifi(activeNetwork(mContext));
    }

    public void setNetChangeListener(NetChangeListener listener) {
        mNetChangeListener = listener;
    }

    public void startWatch() {
        // The flag keeps the receiver registered at most once and keeps stopWatch from
        // unregistering a receiver that is not registered, which Android rejects with an
        // exception.
        if (mWatching) return;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mWatching = true;
    }

    public void stopWatch() {
        if (!mWatching) return;
        mContext.unregisterReceiver(mReceiver);
        mWatching = false;
    }

    /** True when the device is on a connected network that is not Wi-Fi. */
    public static boolean is4GConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && !isWifi(info);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static boolean isWifi(NetworkInfo info) {
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
