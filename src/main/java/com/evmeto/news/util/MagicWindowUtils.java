/*
 * Holds one lazily created instance per process that carries an ACache obtained from the first
 * caller's context, plus two public key strings for router entries in that cache.
 */
package com.evmeto.news.util;

import android.content.Context;

import com.evmeto.news.core.cache.ACache;

import java.util.HashMap;

public class MagicWindowUtils {
    private static volatile MagicWindowUtils instance;
    private Context context;

    public static String keys = "router";
    public static String aCacheRouterKeys = "aCacheRouterKeys";
    public ACache mCache;
    private HashMap<String, String> allActivityMap = new HashMap<>();

    private MagicWindowUtils() {
    }

    public MagicWindowUtils(Context context) {
        this.context = context;
        if (mCache == null){
            mCache = ACache.get(context);
        }
    }

    /**
     * Uses double-checked locking on the volatile field; later calls ignore their context argument
     * and return the first instance.
     */
    public static MagicWindowUtils getInstance(Context context){
        if (instance == null){
            synchronized (MagicWindowUtils.class){
                if (instance == null){
                    instance = new MagicWindowUtils(context);
                }
            }
        }
        return instance;
    }
}
