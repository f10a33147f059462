/*
 * Fetches one page of a member's article list. It first obtains an app token from BaseService,
 * then builds a signed query from the shared request headers, sends it through ApiNewsList and
 * hands the JSON text to a CallBackListener. Page bodies that look like JSON are stored in ACache
 * under a key made from the query without its sign. That same entry answers early for first pages
 * and stands in when a request fails. A rejected appToken clears the cached "app_token" entry and
 * reruns the whole load once, and callers may see onStart and onSuccess more than once for a
 * single load.
 */
package com.evmeto.news.memberCenter.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that signs, sends and caches read-list requests. Responses are cached under
 * "news_list_" plus the URL parameters but the sign, in the same ACache the presenters use.
 */
public class ReadListService {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ReadListService instance;
    /**
     * Shared by every load on the singleton; it marks that the request in flight is already a
     * rerun after an appToken rejection.
     */
    private boolean tokenRetried;
    public ACache mCache;

    private ReadListService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static ReadListService getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ReadListService.class) {
                if (instance == null) {
                    instance = new ReadListService();
                }
            }
        }
        return instance;
    }

    /**
     * cid, lastFileID, rowNumber and reqType are both signed and sent, while adLastID and
     * historyType are sent unsigned. isFirstPage only decides whether a cached copy is delivered
     * before the network answer, because the request is made either way.
     */
    public void loadNewsList(final int cid, final int lastFileID, final int rowNumber, final int adLastID, String historyType, String reqType, final boolean isFirstPage, final CallBackListener callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(final String token) {
                String urlParams = "";
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                // Fixed data version, used both in the signed text and as a URL parameter, so the
                // two places must carry the same value.
                final String dataVersion = "1";
                try {
                    final String nonce = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String appStr = StringUtils.getAppStr(token,"/api/getMyArticlesStat");
                    String resVersion  = headers.get("resVersion");

                    // Field order matters for the signature: header values come first, then
                    // reqType, cid, dataVersion, lastFileID and rowNumber, then deviceID and
                    // source.
                    String signData = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                            + headers.get("appVersion") + resVersion + headers.get("uid") +
                            reqType + cid + dataVersion + lastFileID + rowNumber + headers.get("deviceID") + headers.get("source");

                    // The signature is signData encrypted with the string getAppStr builds from
                    // the token and this endpoint path; it is passed to getMyArticlesStatUrl with
                    // the other parameters.
                    String encrypted = AESCrypt.encrypt(appStr, signData);

                    urlParams = TokenUtils.getMyArticlesStatUrl(headers.get("sid"), cid, lastFileID, rowNumber,
                            headers.get("deviceID"), historyType, reqType, adLastID,headers.get("uid"),
                            headers.get("source"), encrypted, dataVersion);

                    Loger.i("", "-loadNewsList-urlParams:" + urlParams);

                    // The key holds every URL parameter but the sign, which changes with each
                    // request's nonce, so each column, cursor and row combination has its own
                    // entry. A stored text of "null" counts as no entry.
                    String result = mCache.getAsString("news_list_" + urlParams.replaceAll("&sign=[^&]*", ""));
                    if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
                        // Only first-page loads get the cached copy early; the request below still
                        // runs, so a cached first page is normally delivered twice, cached and
                        // then fresh.
                        if (callBackListener != null && isFirstPage) {
                            callBackListener.onStart();
                            Loger.i("loadNewsList", "loadNewsList-result:" + result);
                            callBackListener.onSuccess(result);
                        }
                    }
                    // onStart fires here for every load, after any early cached delivery, so a
                    // first page with a cache hit sees it twice.
                    if (callBackListener != null)
                        callBackListener.onStart();

                    // Same sign-free key as the lookup above, e.g. "cid=3&sign=ab12&rowNumber=20"
                    // becomes "cid=3&rowNumber=20", so stores and fallbacks use the entry that
                    // lookup reads.
                    final String finalUrlParams = urlParams.replaceAll("&sign=[^&]*", "");
                    // The first argument is "1" when the application's olderVersion flag is set
                    // and "0" otherwise.
                    ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0",  urlParams,headers,token, nonce).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Read into a local before clearing, so the response to a rerun sees
                            // that a retry already happened and a second appToken rejection goes
                            // to the cache fallback instead of looping.
                            final boolean retried = tokenRetried;
                            tokenRetried = false;
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();

                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            // The body is replaced by what getAESKey returns for
                                            // this request's nonce and deviceID, and that text is
                                            // parsed; a parse error lands in the catch and falls
                                            // back to the cache.
                                            result = StringUtils.getAESKey(nonce, deviceID, result);

                                            JSONObject jsonObj = new JSONObject(result);
                                            // A body with both success and msg is treated as a
                                            // status envelope, never as page data. Only an
                                            // appToken message retries, once. Anything else falls
                                            // back to the cache.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (success == false) {
                                                    if (jsonObj.optString("msg").contains("appToken") && !retried) {
                                                        tokenRetried = true;
                                                        ACache aCache = ACache.get(ReaderApplication.applicationContext);
                                                        // Removes the stored "app_token" entry before the
                                                        // whole load, token step included, runs again with
                                                        // the same arguments.
                                                        aCache.remove("app_token");
                                                        loadNewsList(cid, lastFileID, rowNumber, adLastID, historyType, reqType, isFirstPage, callBackListener);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                // Only text that starts and ends with matching
                                                // brackets is cached, but the listener receives the
                                                // body either way.
                                                if (testJson(result)) {
                                                    mCache.put("news_list_" + finalUrlParams, result);
                                                }

                                                if (callBackListener != null)
                                                    callBackListener.onSuccess(result);
                                            }

                                        } catch (Exception e) {
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        // Also called directly from onResponse with nulls, so transport errors,
                        // rejected envelopes and unreadable bodies all share this cache fallback;
                        // without a listener nothing happens.
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListener != null) {
                                String result = mCache.getAsString("news_list_" + finalUrlParams);
                                if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
                                    Loger.i("loadNewsList", "loadNewsList-result:" + result);
                                    callBackListener.onSuccess(result);
                                } else {
                                    callBackListener.onFail("");
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String result) {
                // A token failure is passed straight to the listener without consulting the cache.
                if (callBackListener != null) {
                    callBackListener.onFail(result);
                }
            }
        });
    }

    /**
     * Checks only the first and last characters, not full syntax: "[]" and "{x}" pass, while empty
     * text, " {}" with a leading space, or a lone "{" fail.
     */
    private boolean testJson (String string) {
        boolean isJson = false;
        if (string.startsWith("[")) {
            if (string.endsWith("]")) {
                isJson = true;
            }

        } else if (string.startsWith("{")) {
            if (string.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}
