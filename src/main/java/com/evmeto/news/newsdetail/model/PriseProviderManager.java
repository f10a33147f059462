/*
 * Records that a news ID has been marked, and checks that mark later. The store depends on whether
 * write-SD permission is granted: without it, the mark goes to an ACache string entry; with it, a
 * row is inserted through the PriseProvider content URI. selectOneNews repeats the same permission
 * check to pick where to look, so a mark saved under one permission state is not found after the
 * state changes.
 */
package com.evmeto.news.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.provider.PriseProvider;
import com.evmeto.news.util.CheckPermission;
import com.evmeto.news.util.StringUtils;

public class PriseProviderManager {

    /**
     * Volatile so the double-checked lazy init in getInstance never exposes a half-built instance
     * to another thread.
     */
    private volatile static PriseProviderManager instance;
    /**
     * Cache built from the application context when the singleton is created; marks are stored
     * under the key "prise_save_news_" + newsID with the value "true".
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);


    private PriseProviderManager() {

    }


    public static PriseProviderManager getInstance() {
        if (instance == null) {
            synchronized (PriseProviderManager.class) {
                if (instance == null) {
                    instance = new PriseProviderManager();
                }
            }
        }

        return instance;
    }


    /**
     * A null context leaves providerEnable false, so the mark goes to the cache.
     */
    public boolean saveNews(Context context, String newsID) {

        boolean result = false;

        boolean providerEnable = false;

        if (context != null) {
            providerEnable = CheckPermission.checkHasWriteSDPermissions(context);

        }

        // Cache path; for newsID "42" it stores key "prise_save_news_42" with value "true".
        if (!(providerEnable)) {
            // 无写权限时改存到缓存
            mCache.put("prise_save_news_" + newsID, "true");
            result = true;
        } else {
            Uri uri = PriseProvider.CONTENT_URI;

            ContentValues contentValues = new ContentValues();
            // Same column name that selectOneNews filters on.
            contentValues.put("PRISED_NEWSID", newsID);

            ContentResolver cr = ReaderApplication.getInstace().getContentResolver();

            cr.insert(uri, contentValues);

            if (uri != null) {

                result = true;
            }
        }

        return result;

    }

    /**
     * Permission is read from the application instance rather than a passed context; any exception
     * falls through to the catch and returns false.
     */
    public boolean selectOneNews(String newsID) {
        boolean result = false;
        try{
        boolean providerEnable = false;
        if (ReaderApplication.getInstace() != null) {
            providerEnable = CheckPermission.checkHasWriteSDPermissions(ReaderApplication.getInstace());
        }
        if (!(providerEnable)) {
            String str = mCache.getAsString("prise_save_news_" + newsID);
            // A missing or blank entry means the news ID was never marked in the cache.
            if (StringUtils.isBlank(str)) {
                return false;
            }
            return str != null && str.equals("true");
        } else {
            // newsID is passed as a selection argument, so it is bound rather than spliced into
            // the WHERE text.
            Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(PriseProvider.CONTENT_URI,
                    new String[]{"PRISED_NEWSID"}, "PRISED_NEWSID = ?", new String[]{newsID},
                    null);
            // Any matching row counts, so repeated saves of one ID still give true.
            if (cursor.getCount() > 0) {
                result = true;
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            return result;
        }
    }catch (Exception e){

        }

        return result;
    }


}
