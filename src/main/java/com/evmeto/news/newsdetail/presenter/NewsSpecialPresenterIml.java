/*
 * Fetches recommended subscription column types, a special column's article list and single
 * articles for a detail screen, and hands results to a DetailSpecialView or to a caller's
 * CallBackListener. The two signed fetches follow one path. Each gets an app token from
 * BaseService, builds headers with TokenUtils, signs the concatenated header fields with AESCrypt
 * and builds a query URL. It then sends the URL through a Retrofit client and decodes the body
 * using the request's nonce and deviceID. Column article results are cached in ACache and split
 * into parent-column and list JSON for the view, and an appToken error drops the cached token and
 * reissues the request up to three times. detachView cancels tracked calls and drops the view,
 * after which view updates are skipped.
 */
package com.evmeto.news.newsdetail.presenter;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.view.DetailSpecialView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsSpecialPresenterIml implements Presenter {

    /**
     * Nulled by detachView; each callback that updates the screen checks it first, so late
     * responses are ignored once detached.
     */
    private DetailSpecialView detailSpecialView;
    private BaseApiInterface baseApiInterface;
    /**
     * call holds the most recent signed request and is overwritten by each fetch; detachView
     * cancels only callSpecial and getArticleCall.
     */
    private Call callSpecial, call, getArticleCall;
    //appToken 失效时的重试次数
    public int firstLoadRetry = 0;
    //use ACache
    public ACache mCache;

    public NewsSpecialPresenterIml(DetailSpecialView detailSpecialView) {
        this.detailSpecialView = detailSpecialView;
        // The cache comes from the application context, so it is ready before the first request
        // and is shared for token removal, result caching and the offline fallback.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getSpecialColumns(String url, CallBackListener callBackListener) {
        // Fires a plain GET for url through the shared BaseService; all three callbacks of that
        // request are empty.
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    public void getRecSubColumnsType(String linkID, final CallBackListener callBackListener) {
        // Fed into the signed string, and kept equal to the subRecType=9 literal written by
        // getRecSubColumnsTypeUrl.
        String type = "9";
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                if (callBackListener != null) {
                    // Only onStart is guarded against a null listener; the later onSuccess and
                    // onFail calls use callBackListener directly.
                    callBackListener.onStart();
                }
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams(linkID);
                try {
                    final String nonce = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    // The signed string is the header values concatenated in a fixed order:
                    // tenant, nonce, timeStamp, version, appVersion, resVersion, linkID, uid,
                    // type, deviceID, source. The other argument to AESCrypt.encrypt comes from
                    // getAppStr with the app token and this endpoint path.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/subscribe/getRecSubColumnsType"), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + linkID + headers.get("uid") + type + headers.get("deviceID") + headers.get("source"));
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String url = getRecSubColumnsTypeUrl(linkID, headers.get("uid"), headers.get("deviceID"), headers.get("source"), sign);
                    // The wToken header is derived from the finished URL, so it must be computed
                    // after the sign has been appended.
                    String wToken = StringUtils.getwToken(url, null);
                    call = baseApiInterface.customGetMethod_appVersion(wToken, url, headers.get("tenant"), appToken, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                // Routing a missing or unsuccessful response into onFailure gives
                                // the caller a single failure path, onFail("").
                                onFailure(null, null);
                                return;
                            } else {
                                String result = response.body().toString();
                                // The body is decoded with the same nonce and deviceID that went
                                // into the request, which is why both are captured as finals
                                // before the call.
                                result = StringUtils.getAESKey(nonce, deviceID, result);
                                callBackListener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            callBackListener.onFail("");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // When signing throws, the exception is only printed, and the caller gets no
                    // callback after onStart.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });

    }


    public void getSpecialColumnArticles(boolean isRefresh, String nextID) {

    }

    /**
     * Loads a special column's sub-columns and pushes them to the view. On failure it offers the
     * caller the cached config string instead.
     */
    public void getSpecialColumnArticles(String linkID, String getArticleID, final CallBackListener callBackListener) {

        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                if (callBackListener != null) {
                    callBackListener.onStart();
                }
                // Fixed at false, so the fallback in onFailure runs whenever a listener was
                // supplied.
                final boolean isLoadLocal = false;
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams(linkID);
                try {
                    final String nonce = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    // The field order differs from getRecSubColumnsType: linkID and getArticleID
                    // come before deviceID, then uid and source, and there is no type field.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/api/getSubColumnsDy"), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + linkID + getArticleID + headers.get("deviceID") + headers.get("uid") + headers.get("source"));
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String url = getNewsSpecialUrl(linkID, getArticleID, headers.get("uid"), headers.get("deviceID"), headers.get("source"), sign);
                    String wToken = StringUtils.getwToken(url, null);
                    call = baseApiInterface.customGetMethod_appVersion(wToken, url, headers.get("tenant"), appToken, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            } else {
                                String result = response.body().toString();
                                // With no view attached, the decoded body is not parsed or cached
                                // at all.
                                if (detailSpecialView != null) {
                                    //如果成功就保存缓存吧
                                    if (result != null && !result.equals("")) {
                                        try {
                                            result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A body reporting success false with a msg mentioning
                                            // appToken removes the cached "app_token", so the next
                                            // getAppToken call cannot reuse it.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    if (jsonObject.optString("msg").contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        // The counter is checked before the re-request and
                                                        // increased after it, and nothing in this class
                                                        // resets it, so at most three re-requests happen
                                                        // over the presenter's life.
                                                        if (firstLoadRetry < 3) {
                                                            getSpecialColumnArticles(linkID, getArticleID, callBackListener);
                                                            firstLoadRetry++;
                                                        }
                                                    } else {
                                                        onFail("");
                                                    }
                                                }
                                            }
                                            // The cache key is the full request URL, sign
                                            // included, behind the "news_special" prefix.
                                            mCache.put("news_special" + url, result);
                                            HashMap<String, String> datas = new HashMap<>();//保存两个JSON数据
                                            // getString throws JSONException when "column" or
                                            // "list" is absent; the catch below turns that into
                                            // showError("no data").
                                            String parentColumn = jsonObject.getString("column");
                                            String columnDataList = jsonObject.getString("list");

                                            datas.put("parentColumn", parentColumn);
                                            datas.put("columnDataList", columnDataList);
                                            detailSpecialView.getSpecialData(datas);
                                        } catch (JSONException e) {
                                            detailSpecialView.showError("no data");
                                        }
                                    } else {
                                        detailSpecialView.showError("no data");
                                    }

                                    // Runs after success, parse errors and empty bodies alike, so
                                    // the spinner is cleared whenever a view is attached.
                                    detailSpecialView.hideLoading();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            //请求失败时回退到本地缓存的配置
                            if (!isLoadLocal && callBackListener != null) {
                                String localCache = mCache.getAsString("cache_config");
                                // A cached value is accepted only if it is non-empty and is not
                                // the literal text "null" in any letter case.
                                if (localCache != null && !"null".equalsIgnoreCase(localCache) && localCache.length() > 0) {
                                    callBackListener.onSuccess(localCache);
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
            public void onFail(String errMsg) {

            }
        });
    }

    public String getRecSubColumnsTypeUrl(String linkID, String uid, String deviceID, String source, String sign) {
        String result = null;
        result = "https://apiconfig.example/api/".replace("api/", "subscribe/") + "getRecSubColumnsType?" + "sid=zwbd" + "&cid=" + linkID + "&uid=" + uid + "&subRecType=9" + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
        return result;
    }

    public String getNewsSpecialUrl(String linkID, String getArticleID, String uid, String deviceID, String source, String sign) {
        String result = null;
        // getArticleID is sent as the type parameter. The parameter order here follows neither
        // signed-string order.
        result = "https://apiconfig.example/api/" + "getSubColumnsDy?" + "sid=zwbd" + "&cid=" + linkID + "&type=" + getArticleID + "&deviceID=" + deviceID + "&uid=" + uid + "&defaultTopCount = 3" + "&source=" + source + "&sign=" + sign;
        return result;
    }


    /**
     * Uses the no-argument header overload only for its sid. It sends a plain GET built by
     * TokenUtils.getArticle, without the app token or signing steps.
     */
    public void getArticle(int id, int columnID) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String url = TokenUtils.getArticle(id, columnID, headers.get("sid"));
        getArticleCall = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String o) {
                // fastjson parses the body into a HashMap. A null result ends the callback
                // silently, and failures never reach the view.
                HashMap<String, String> data = JSON.parseObject(o, HashMap.class);
                if (data == null) {
                    return;
                }
                if (detailSpecialView != null) {
                    detailSpecialView.getArticle(data);
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * Cancels only calls that have already been executed, then drops the view so callbacks still
     * in flight skip their view updates.
     */
    public void detachView() {
        if (callSpecial != null && callSpecial.isExecuted()) {
            callSpecial.cancel();
        }
        if (getArticleCall != null && getArticleCall.isExecuted()) {
            getArticleCall.cancel();
        }
        if (detailSpecialView != null) {
            detailSpecialView = null;
        }
    }
}
