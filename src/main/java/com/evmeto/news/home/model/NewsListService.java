/*
 * Loads one page of the news list, either the general article feed or articles of followed tags,
 * and serves cached copies around the network call. It first asks BaseService for an app token.
 * With that token it builds a signed module_auth value, the URL parameters and a cache key, may
 * hand a cached page to the listener, then requests the page through ApiNewsList. Replies that
 * look like JSON are cached, appToken errors trigger up to three retries, and network or parse
 * failures fall back to the cache. The singleton shares its retry count and follow-tag cursor
 * across all calls.
 */
package com.evmeto.news.home.model;

import android.app.Activity;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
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
 * 负责新闻列表的加载
 */
public class NewsListService {
    private static volatile NewsListService instance;
    /**
     * Cache shared by every load; pages are stored under "news_list_" followed by the key built in
     * loadNewsList.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Shared by all calls, so overlapping loads add to the same count. It is reset to 0 on any
     * reply taken as a page and after the retries run out.
     */
    public int firstLoadRetry = 0;
    private static boolean isFirst = true;
    /**
     * Cursor for followed-tag paging: set to 0 on a first load and replaced by the server's
     * currentFollowRowNumber after each tag reply. It is then fed into the signature, URL and
     * cache key of the next tag load.
     */
    private int currentFollowRowNumber;

    private NewsListService() {

    }

    public static NewsListService getInstance() {
        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new NewsListService();

                }
            }
        }
        return instance;
    }

    /**
     * callBackListener may be null; the load still runs and caches, but reports nothing. A
     * non-null listener can get onSuccess twice for one call: first with a cached page, then with
     * the fresh one.
     */
    public void loadNewsList(final String elderMode, boolean isClassTag, final Activity activity, int cid, int lastFileID, final int num, final int recommendFileid, boolean rec, final boolean isFirstLoad, int recLastID, final CallBackListener callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> requestHeadersAndParams1 = TokenUtils.getRequestHeadersAndParams();
                try {
                    String _nonce1 = requestHeadersAndParams1.get("nonce");
                    String deviceID = requestHeadersAndParams1.get("deviceID");
                    String resVersion = requestHeadersAndParams1.get("resVersion");
                    // url is built from the token result and the article-feed path, and is also
                    // used as the first argument of AESCrypt.encrypt.
                    String url = StringUtils.getAppStr(result, "/api/getArticlesDy");
                    // Values are joined with no separators and in a fixed order. For example, cid
                    // 5, lastFileID 0 and num 20 contribute "5020" in their slot, and a missing
                    // map value adds the text "null".
                    String module_auth_string = requestHeadersAndParams1.get("tenant") + _nonce1 + requestHeadersAndParams1.get("timeStamp") + requestHeadersAndParams1.get("version") + requestHeadersAndParams1.get("appVersion") + resVersion + cid + lastFileID + num + requestHeadersAndParams1.get("deviceID") + requestHeadersAndParams1.get("source");
                    String module_auth = AESCrypt.encrypt(url, module_auth_string);
                    // Built for the general feed even when isClassTag replaces it below.
                    String urlParams = TokenUtils.getNewsListUrl(recLastID, requestHeadersAndParams1.get("sid"), cid, lastFileID, num, requestHeadersAndParams1.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version, recommendFileid, requestHeadersAndParams1.get("uid"), rec, requestHeadersAndParams1.get("source"), module_auth);
                    if (isClassTag) {
                        if (isFirstLoad) {
                            // A first load restarts paging from row 0 before the cursor is signed
                            // and placed in the URL.
                            currentFollowRowNumber = 0;
                        }
                        url = StringUtils.getAppStr(result, "/api/getMyFollowTagArticles");
                        // The tag variant adds uid before cid and the cursor after num. With
                        // cursor 40, the tail reads cid, lastFileID, num, "40", deviceID, source.
                        module_auth_string = requestHeadersAndParams1.get("tenant") + _nonce1 + requestHeadersAndParams1.get("timeStamp") + requestHeadersAndParams1.get("version") + requestHeadersAndParams1.get("appVersion") + resVersion + requestHeadersAndParams1.get("uid") + cid + lastFileID + num + currentFollowRowNumber + requestHeadersAndParams1.get("deviceID") + requestHeadersAndParams1.get("source");
                        module_auth = AESCrypt.encrypt(url, module_auth_string);
                        urlParams = TokenUtils.getClassTagNewsListUrl(requestHeadersAndParams1.get("sid"), cid, currentFollowRowNumber, lastFileID, num, requestHeadersAndParams1.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version, requestHeadersAndParams1.get("uid"), requestHeadersAndParams1.get("source"), module_auth);
                    }
                    Loger.i("", "-loadNewsList-urlParams:" + urlParams);
                    // Example: elderMode "0", general feed, cid 5, lastFileID 0, num 20,
                    // recommendFileid 0, rec false, recLastID 0 and uid "12" give
                    // "0_false_5_0_20_0_false_0_12". A tag load appends "_" and the cursor, so
                    // each tag page gets its own entry.
                    String cacheParams = elderMode + "_" + isClassTag + "_" + cid + "_" + lastFileID + "_" + num + "_" + recommendFileid + "_" + rec + "_" + recLastID + "_" + requestHeadersAndParams1.get("uid") + (isClassTag ? "_" + currentFollowRowNumber : "");
                    String cacheResult = mCache.getAsString("news_list_" + cacheParams);
                    // A cached page is offered only on first loads and never when rec is true; the
                    // literal text "null" counts as no cache.
                    if (cacheResult != null && !"null".equalsIgnoreCase(cacheResult) && cacheResult.length() > 0 && !rec) {
                        if (callBackListener != null && isFirstLoad) {
                            callBackListener.onStart();
                            Loger.i("loadNewsList", "loadNewsList-result:" + cacheResult);
                            callBackListener.onSuccess(cacheResult);
                        }
                    }
                    // onStart fires again before the network call, even when a cached page was
                    // just delivered.
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    // Holds the cache key suffix, not the URL parameters, so the reply is stored
                    // under the same key it was looked up by, even after the cursor changes.
                    final String finalUrlParams = cacheParams;
                    ApiNewsList.getInstance().getNewsList(elderMode, urlParams, requestHeadersAndParams1, result, _nonce1).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            JSONObject jsonObj = new JSONObject(result);
                                            if (isClassTag) {
                                                // Updated from every parsed tag reply, failed ones
                                                // included; it falls back to 0 when the key is
                                                // missing.
                                                currentFollowRowNumber = jsonObj.optInt("currentFollowRowNumber", 0);
                                            }
                                            // Only a reply holding both success and msg is checked
                                            // for failure; any other JSON is treated as a page.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    // The tenant-expired message opens the dialog only
                                                    // when activity is a BaseActivity. Otherwise it
                                                    // falls through to the checks below and, lacking
                                                    // "appToken", is reported through onFail.
                                                    if ("租户已到期".equals(msg) && activity != null && activity instanceof BaseActivity) {
                                                        ((BaseActivity) activity).showTenantExpireDialog("404");
                                                    } else if (msg.contains("appToken")) {
                                                        // Drops the cached app_token entry and reissues the
                                                        // whole load. The counter is raised after the call,
                                                        // which returns before its reply arrives. Example:
                                                        // failures at counts 0, 1 and 2 retry; the fourth
                                                        // resets to 0 and reports msg.
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            loadNewsList(elderMode, isClassTag, activity, cid, lastFileID, num, recommendFileid, rec, isFirstLoad, recLastID, callBackListener);
                                                            firstLoadRetry++;
                                                        } else {
                                                            firstLoadRetry = 0;
                                                            // onFail here is the token listener's onFail below,
                                                            // which forwards the message to callBackListener.
                                                            onFail(msg);
                                                        }
                                                    } else {
                                                        onFail(msg);
                                                    }
                                                } else {
                                                    firstLoadRetry = 0;
                                                    if (testJson(result)) {
                                                        // testJson only checks the outer bracket pair; a
                                                        // page that fails it is still delivered, just not
                                                        // cached.
                                                        mCache.put("news_list_" + finalUrlParams, result);
                                                    }
                                                    if (callBackListener != null) {
                                                        callBackListener.onSuccess(result);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                }
                                            } else {
                                                firstLoadRetry = 0;
                                                if (testJson(result)) {
                                                    mCache.put("news_list_" + finalUrlParams, result);

                                                }
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(result);
                                                }
                                            }

                                        } catch (Exception e) {

                                            Loger.i("JSON", "JSON:" + e.getMessage());

                                            // Parse errors, and any exception thrown by the
                                            // listener's onSuccess inside this try, both end in
                                            // the cache fallback.
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                // Unsuccessful HTTP statuses also go to the cache fallback.
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListener != null) {
                                String cacheResult = mCache.getAsString("news_list_" + finalUrlParams);
                                if (cacheResult != null && !"null".equalsIgnoreCase(cacheResult) && cacheResult.length() > 0 && !rec) {
                                    Loger.i("loadNewsList", "loadNewsList-result:" + cacheResult);
                                    callBackListener.onSuccess(cacheResult);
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
            public void onFail(String message) {
                if (callBackListener != null) {
                    callBackListener.onFail("" + message);
                }
            }

        });
    }

    /**
     * Checks only that the text starts and ends with a matching bracket pair, not that it parses.
     * "{...}" and "[...]" pass, while "{...]" or text with leading whitespace fails.
     */
    private boolean testJson(String result) {
        boolean isJson = false;
        if (result.startsWith("[")) {
            if (result.endsWith("]")) {
                isJson = true;
            }
        } else if (result.startsWith("{")) {
            if (result.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}
