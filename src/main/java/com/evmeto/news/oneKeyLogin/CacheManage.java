package com.evmeto.news.oneKeyLogin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Remembers where the one-key login page's background files were stored, by key, so they are
 * copied out only once.
 */
public class CacheManage {
    private final Application mApplication;
    private final SharedPreferences mPreferences;

    public CacheManage(Application application) {
        this.mApplication = application;
        this.mPreferences = application.getSharedPreferences("one_key_login_cache", Context.MODE_PRIVATE);
    }

    /**
     * The stored path under key, or null when none is stored or its file is gone.
     */
    public String getCachePath(String key) {
        String path = mPreferences.getString(key, null);
        return path != null && new File(path).exists() ? path : null;
    }

    public void saveCachePath(String key, String path) {
        mPreferences.edit().putString(key, path).apply();
    }

    /**
     * The folder the background files are copied into.
     */
    public File getCacheDir() {
        return mApplication.getCacheDir();
    }
}
