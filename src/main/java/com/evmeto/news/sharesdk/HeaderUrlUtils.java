/*
 * Works out the base web address used for sharing. getHeaderUrl calls initHeaderUrl only while the
 * static shareHeaderUrl is empty. initHeaderUrl reads the cached "cache_config" JSON and strips
 * the "/api/" segment from its webUrl. The result is kept in the static field for every later
 * call.
 */
package com.evmeto.news.sharesdk;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.welcome.beans.ConfigResponse;

/**
 * 分享的头部地址取自配置中的webUrl
 */
public class HeaderUrlUtils {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance.
     */
    private static volatile HeaderUrlUtils instance = null;

    public ACache mCache;

    private static String shareHeaderUrl = "";

    public static HeaderUrlUtils getInstance() {
        if (instance == null) {
            synchronized (HeaderUrlUtils.class) {
                if (instance == null) {
                    instance = new HeaderUrlUtils();
                }
            }
        }
        return instance;
    }

    private HeaderUrlUtils() {

    }

    private HeaderUrlUtils(Context context) {

    }


    private String initHeaderUrl() {
        if (mCache == null) {
            // Created lazily from the application instance the first time a lookup runs.
            mCache = ACache.get(ReaderApplication.getInstace());
        }

        /*
        1-读取缓存的数据
         */
        String jsonData = mCache.getAsString("cache_config");

        ConfigResponse configBean = null;
        if (jsonData != null && jsonData.length() > 0) {
            configBean = ConfigResponse.objectFromData(jsonData);
        }

        if (configBean != null && configBean.webUrl != null && !configBean.webUrl.equalsIgnoreCase("null")) {
            shareHeaderUrl = configBean.webUrl;
            shareHeaderUrl = shareHeaderUrl.replace("/api/", "");
            return shareHeaderUrl;
        }
        // Used when nothing is cached, parsing yields no bean, or webUrl is null or the text
        // "null"; it is stripped the same way.
        String url = "https://apiconfigtest.example/api/";
        String url1 = url.replace("/api/", "");

        return url1;
    }

    public String getHeaderUrl() {
        // An empty string means not yet resolved. Once the field is set, later config changes are
        // not picked up, because the field is static.
        if (shareHeaderUrl.length() <= 0) {
            shareHeaderUrl = initHeaderUrl();
        }
        return shareHeaderUrl;
    }
}
