/*
 * Fetches one page of a user's article list for a column, signs the request and caches good
 * replies. loadNewsList first asks BaseService for an app token. It then builds request values
 * from the TokenUtils headers, encrypts a joined parameter string with AESCrypt and hands
 * everything to ApiNewsList. The ACache is read before the call for first pages, and again when
 * the call or its reply fails. Fresh replies that look like JSON are written back under the same
 * sign-free key. The singleton's firstLoadRetry counter is shared by every caller and limits
 * retries after appToken errors.
 */
package com.evmeto.news.userCenter;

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

public class ReadListService {
    /**
     * Counts retries issued after appToken errors. It is public so callers can reset it to 0
     * before a new load, as ReadPresenterImpl does. It is shared across all loads because the
     * service is a singleton.
     */
    public int firstLoadRetry = 0;
    /**
     * Cache for list replies, keyed by "news_list_" plus the request's URL parameters with the
     * sign removed.
     */
    public ACache mCache;
    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a partly
     * built instance to another thread.
     */
    private static volatile ReadListService instance;

    private ReadListService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each building one.
     */
    public static ReadListService getInstance() {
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
     * All work runs only after getAppToken succeeds. On a token failure callBackListener gets
     * onFail with the token error.
     */
    public void loadNewsList(final int cid, final int lastFileID, final int rowNumber, final int adLastID,final String historyType,final String reqType, final boolean isFirstPage, final CallBackListener callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String resultTxt) {
                // Header values such as nonce, deviceID, tenant, timeStamp, uid and source come
                // from this map. The same map is later passed to getNewsList.
                HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
                String dataVersion = "1";
                String resVersion = "";
                String nonce = "";
                String deviceID = "";

                nonce = map.get("nonce");
                deviceID = map.get("deviceID");
                resVersion = map.get("resVersion");

                try {
                    String strUrl = StringUtils.getAppStr(resultTxt, "/api/getMyArticlesStat");
                    // The values are joined with no separators in this fixed order, so changing
                    // the order or adding a value changes the encrypted result. A null map value
                    // is joined as the text "null" by Java string concatenation.
                    String igrParam = "" +//
                            map.get("tenant") + //
                            nonce + //
                            map.get("timeStamp") + //
                            map.get("version") + //
                            map.get("appVersion") + //
                            resVersion + //
                            map.get("uid") + //
                            reqType +//
                            cid +//
                            dataVersion +//
                            lastFileID +//
                            rowNumber +//
                            map.get("deviceID") + //
                            map.get("source")
                            ;
                    // The encrypted parameter string is passed to getMyArticlesStatUrl as strParm,
                    // together with the URL path returned by getAppStr.
                    String strParm = AESCrypt.encrypt(strUrl, igrParam);
                    String urlParams = TokenUtils.getMyArticlesStatUrl(map.get("sid"), cid, lastFileID, rowNumber, map.get("deviceID"), historyType,reqType,adLastID,map.get("uid"),map.get("source"), strParm, dataVersion);
                    Loger.i("", "-loadNewsList-urlParams:" + urlParams);
                    // The cache key is built from urlParams less the sign, which changes with
                    // each request's nonce.
                    String result = mCache.getAsString("news_list_" + urlParams.replaceAll("&sign=[^&]*", ""));
                    // A cached reply is delivered at once only for first pages. The network
                    // request still follows, so the listener can receive onSuccess twice: first
                    // cached, then fresh.
                    if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
                        if (null != callBackListener && isFirstPage) {
                            callBackListener.onStart();
                            Loger.i("loadNewsList", "loadNewsList-result:" + result);
                            callBackListener.onSuccess(result);
                        }
                    }
                    // onStart fires again before the network call even when it already fired for
                    // the cached reply.
                    if(null != callBackListener){
                        callBackListener.onStart();
                    }
                    // Sent as "1" when the application's olderVersion flag is set, otherwise "0".
                    String olderVersionFlag = "0";
                    if (ReaderApplication.getInstace().olderVersion) {
                        olderVersionFlag = "1";
                    }
                    String finalNonce = nonce;
                    String finalDeviceID = deviceID;
                    // This is the same sign-free key used for the cache read above, so a reply
                    // written here is found by the next identical request whatever its nonce.
                    String finalUrlParams = urlParams.replaceAll("&sign=[^&]*", "");
                    ApiNewsList.getInstance().getNewsList(olderVersionFlag, urlParams, map, resultTxt, finalNonce).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // An HTTP error or a missing response takes the same path as a network
                            // failure: the cache fallback or onFail.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }
                            if (null == response.body() || null == response.body().toString()) {
                                return;
                            }
                            String result = response.body().toString();
                            if (StringUtils.isBlank(result)) {
                                onFailure(null, null);
                                return;
                            }
                            try {
                                // The body is passed through StringUtils.getAESKey with this
                                // request's nonce and device ID before it is parsed as JSON, so
                                // the values captured at request time must be used.
                                result = StringUtils.getAESKey(finalNonce, finalDeviceID, result);
                                JSONObject jsonObj = new JSONObject(result);
                                // Any reply carrying both "success" and "msg" keys is handled as
                                // an error reply. Only replies without them are treated as list
                                // data, cached and delivered.
                                if (jsonObj.has("success") && jsonObj.has("msg")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        // An appToken error drops the stored token so the next
                                        // getAppToken fetches a new one. A retry is issued only
                                        // while firstLoadRetry is below 3. Other failures, and the
                                        // last appToken error, fall back to the cache.
                                        if (jsonObj.optString("msg").contains("appToken")) {
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            if (firstLoadRetry < 3) {
                                                loadNewsList(cid, lastFileID, rowNumber, adLastID,historyType,reqType, isFirstPage, callBackListener);
                                                firstLoadRetry += 1;
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // A reply with success true that still carries msg also
                                        // falls back to the cache.
                                        onFailure(null, null);
                                    }
                                } else {
                                    // Only text passing the bracket check is cached, but onSuccess
                                    // receives the reply either way.
                                    if (testJson(result)) {
                                        mCache.put("news_list_" + finalUrlParams, result);
                                    }
                                    if (null != callBackListener) {
                                        callBackListener.onSuccess(result);
                                    }
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (null != callBackListener) {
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
            public void onFail(String fail) {
                if (null != callBackListener) {
                    callBackListener.onFail(fail);
                }
            }
        });
    }

    /**
     * Checks only the first and last characters. "[1,2]" and "{}" pass, "[1}" and the empty string
     * fail, and no parsing is done.
     */
    private boolean testJson(String string){
        boolean isJson = false;
        if (string.startsWith("[")){
            if (string.endsWith("]")) {
                isJson = true;
            }
        } else if(string.startsWith("{")) {
            if (string.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}
