/*
 * A single receiver, registered once on the application context, turns each connectivity broadcast
 * into a call on every observer in a static list. Each observer gets onNetConnected with the
 * current network type when a network is available, and onNetDisConnect otherwise. Observers join
 * and leave through the static register and remove methods.
 */
package com.evmeto.news.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evmeto.news.util.NetworkUtils;

import java.util.ArrayList;

/**
 * Listens for connectivity changes and tells the registered observers when the network comes up
 * (with its kind) or goes down.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean available = NetworkUtils.isNetworkAvailable(context);
        NetworkUtils.NetType type = NetworkUtils.getAPNType(context);
        // Iterating a copy lets an observer register or remove itself inside its callback without
        // a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (available) {
                observer.onNetConnected(type);
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    /** Starts listening (once). */
    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new NetStateReceiver();
        // Registering on the application context keeps the receiver from being tied to whichever
        // activity passed the context.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
