/*
 * Builds Retrofit calls for the e-paper service: four GET requests (paper dates, page layouts, a
 * day's articles and one article) and two form POSTs to a separate card service. Each method
 * assembles its URL or parameter map, derives a wToken from it through StringUtils.getwToken, and
 * passes that with the user agent to a BaseApiInterface method. The client and base URL are static
 * and are first set inside getInstance, so callers obtain the object there before using any
 * method. A returned Call does not run until the caller executes or enqueues it.
 */
package com.evmeto.news.digital.model;

import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ApiEpaper {
    private static String baseUrl;
    private static BaseApiInterface baseApiInterface;
    private static volatile ApiEpaper instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance, and the client and base URL are set under the same lock on first use only.
     */
    public static ApiEpaper getInstance() {
        if (instance == null) {
            synchronized (ApiEpaper.class) {
                if (instance == null) {
                    instance = new ApiEpaper();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    baseUrl = "https://epaper-api.example/api/";
                }
            }
        }
        return instance;
    }

    public Call getPerEpaperList(String cid, String type) {
        // For example, a cid of 5 and a type of 1 give baseUrl followed by
        // getPaperDates?sid=zwbd&cid=5&type=1.
        String getPerEpaperUrl = baseUrl + "getPaperDates"
                + "?sid=zwbd"
                + "&cid=" + cid
                + "&type=" + type;

        // Recreates the default client only if none exists; a client left by the card methods is
        // not null and is reused as it is.
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        // The token is derived from the finished URL string, query included.
        String wToken = StringUtils.getwToken(getPerEpaperUrl, null);
        return baseApiInterface.simpleGetMethod(wToken, getPerEpaperUrl, WebViewUtils.getUserAgent());
    }

    public Call getPerEpaperLayout(String cid, String date) {
        String getPerEpaperUrl = baseUrl + "getLayouts"
                + "?sid=zwbd"
                + "&cid=" + cid
                + "&date=" + date;

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(getPerEpaperUrl, null);
        return baseApiInterface.simpleGetMethod(wToken, getPerEpaperUrl, WebViewUtils.getUserAgent());
    }

    public Call getPerList(String cid, String date) {
        String getPerEpaperUrl = baseUrl + "getPaperArticles"
                + "?sid=zwbd"
                + "&cid=" + cid
                + "&date=" + date;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(getPerEpaperUrl, null);
        return baseApiInterface.simpleGetMethod(wToken, getPerEpaperUrl, WebViewUtils.getUserAgent());
    }

    public Call getPaperArticle(String aid) {
        String getPerEpaperUrl = baseUrl + "getPaperArticle"
                + "?sid=zwbd"
                + "&aid=" + aid;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(getPerEpaperUrl, null);
        return baseApiInterface.simpleGetMethod(wToken, getPerEpaperUrl, WebViewUtils.getUserAgent());
    }

    /**
     * 激活期刊卡
     */
    public Call activateEpaperCardNum(String uid, String pcno) {
        String activateCardBaseUrl = "http://203.0.113.10:8099/";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pcno", pcno);
        // Builds a client for the card service's own base URL and stores it in the shared static
        // field, replacing the default client.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class, activateCardBaseUrl);
        // For the POSTs the token is derived from the parameter map instead of a URL.
        String wToken = StringUtils.getwToken(null, params);
        return baseApiInterface.customPostMethodNoHead(wToken, "amuc/api/pcard/activate", params, WebViewUtils.getUserAgent());
    }

    /**
     * 获取期刊卡
     */
    public Call getCurPCard(String uid) {
        String activateCardBaseUrl = "http://203.0.113.10:8099/";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Unlike activateEpaperCardNum, this client is built with an explicit form-encoded
        // Content-Type header.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class, activateCardBaseUrl, headers, null);
        String wToken = StringUtils.getwToken(null, params);
        return baseApiInterface.customPostMethodNoHead(wToken, "amuc/api/pcard/getCurPCard", params, WebViewUtils.getUserAgent());
    }

}
