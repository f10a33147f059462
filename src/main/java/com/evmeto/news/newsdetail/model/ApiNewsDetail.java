/*
 * Builds Retrofit calls for news detail requests: a plain GET, a download GET, and a POST that
 * sends a form map. Each method gets a client from ApiGenerator, computes a token with
 * StringUtils.getwToken, and passes the token together with the WebView user agent.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 功能：新闻详情的获取
 */

public class ApiNewsDetail {

    /**
     * Shared client. Each request method rebuilds it before use, so whatever getInstance stored
     * here is replaced on the first request.
     */
    private static BaseApiInterface baseApiInterface;

    private static volatile ApiNewsDetail instance;

    private ApiNewsDetail() {
    }

    /**
     * Double-checked locking on the volatile field gives one instance across threads, and the
     * client field is first filled inside the lock.
     */
    public static ApiNewsDetail getInstance() {
        if (instance == null) {
            synchronized (ApiNewsDetail.class) {
                if (instance == null) {
                    instance = new ApiNewsDetail();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    /**
     * 描述：获取新闻详情
     */
    public Call getNewsDetail(String urlParams) {
        Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);

        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String mWtoken = StringUtils.getwToken(urlParams, null);

        // Only builds the call; nothing is sent until the caller executes or enqueues the returned
        // Call.
        Call call = baseApiInterface.simpleGetMethod(mWtoken, urlParams, WebViewUtils.getUserAgent());
        return call;
    }

    public Call getNewsDetailFile(String urlParams) {
        Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);

        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String mWtoken = StringUtils.getwToken(urlParams, null);
        Call call = baseApiInterface.downloadGetMethod(mWtoken, urlParams, WebViewUtils.getUserAgent());
        return call;
    }

    public Call getPriseDetail(String urlParams, HashMap hashMap) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        // Here the token is computed from the form map, with no URL passed.
        String mWtoken = StringUtils.getwToken(null, hashMap);
        Call call = baseApiInterface.PostMethodMemBer(mWtoken, urlParams, hashMap, WebViewUtils.getUserAgent());
        return call;
    }


}
