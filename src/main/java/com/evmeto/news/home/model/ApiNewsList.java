/*
 * Builds the Retrofit Call that fetches one page of the news list, using one of two request shapes
 * on a shared API client. A lazily created singleton holds that client. getNewsList derives a
 * wToken from the URL parameters. For the article feed in elder or older-version mode it packs the
 * credentials into a header map; otherwise it passes them as separate arguments. The caller
 * enqueues or executes the returned Call.
 */
package com.evmeto.news.home.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 获取新闻列表接口调用
 *
 */
public class ApiNewsList {
    /**
     * Static, so every instance shares one client: first set in getInstance, then replaced with a
     * freshly created one on each getNewsList call.
     */
    private static BaseApiInterface baseApiInterface;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads without taking the lock on every call.
     */
    private static volatile ApiNewsList instance;

    private ApiNewsList() {
    }

    public static ApiNewsList getInstance() {
        if (instance == null) {
            synchronized (ApiNewsList.class) {
                if (instance == null) {
                    instance = new ApiNewsList();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取新闻列表
     */
    public Call getNewsList(String elderMode, String urlParams, HashMap<String, String> params, String token, String nonce) {
        Loger.i("getNewsList", "-getNewsList-" + urlParams);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        String wToken = StringUtils.getwToken(urlParams, null);
        // The header-map form is used only for getArticlesDy URLs, and then only when the app-wide
        // olderVersion flag is set or elderMode is exactly "1". urlParams and params must both be
        // non-null here.
        if (urlParams.contains("getArticlesDy") && (ReaderApplication.getInstace().olderVersion || "1".equals(elderMode))) {
            HashMap<String, String> header_params = new HashMap<>();
            header_params.put("elderMode", elderMode);
            header_params.put("tenant", params.get("tenant"));
            header_params.put("authtoken", token);
            header_params.put("nonce", nonce);
            header_params.put("timestamp", params.get("timeStamp"));
            header_params.put("version", params.get("version"));
            header_params.put("User-Agent", params.get("UserAgent"));
            header_params.put("wToken", wToken);
            return baseApiInterface.customGetMethod_appVersion_HeaderMap(urlParams, header_params);
        } else {
            // This form takes the nonce from params rather than from the nonce argument;
            // NewsListService passes the same map value for both, so the two paths agree there.
            return baseApiInterface.customGetMethod_appVersion(wToken, urlParams, params.get("tenant"), token, params.get("timeStamp"), params.get("nonce"), params.get("version"), params.get("UserAgent"));
        }

    }
}
