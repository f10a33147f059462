/*
 * Fetches the app configuration and the column lists from the server, keeps them in on-device
 * caches, and puts the client template files in place. Each network load first asks BaseService
 * for an app token. It then builds a signature by AES-encrypting a path string with a key made
 * from request header values, enqueues a Retrofit call, and decrypts the reply with the same nonce
 * and deviceID before parsing it. A reply whose message mentions appToken clears the cached token
 * and repeats the load; firstLoadRetry or a per-loader flag limits these repeats. Config failures
 * fall back to the cached config, and the in-flight requests are kept so detachView can cancel
 * them.
 */
package com.evmeto.news.welcome.model;

import android.app.Activity;
import android.content.res.AssetManager;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheColumns;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is shared by every caller, so the retry counter, the retry flags and the two
 * in-flight call references are shared state across all screens that use it.
 */
public class WelcomeService {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance rather than a partly initialised one.
     */
    private volatile static WelcomeService instance = null;
    /**
     * Retry counter for loadAppConfig. It lives on the singleton, and every caller sets it to 0
     * before the call, so the limit of 3 covers each call.
     */
    public int firstLoadRetry = 0;
    /**
     * Set to true just before loadAllColumns repeats itself after an appToken message. The next
     * response reads it and clears it, so a second appToken reply in a row goes to onFailure
     * instead of starting a third load.
     */
    private boolean columnsTokenRetried;
    /**
     * Plays the same one-repeat role for loadAllColumnsNew; keeping it separate from
     * columnsTokenRetried stops the two loaders from using up each other's repeat.
     */
    private boolean columnsNewTokenRetried;
    /**
     * General cache that holds app_token, cache_config, the theme colour and the template name. It
     * is created with the singleton, so ReaderApplication.applicationContext must already be set
     * before the first getInstance call.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Column cache holding column lists keyed by parent column id and app version name, plus the
     * serverColumnChange_ flags that loadAllColumns writes.
     */
    public ACacheColumns mCacheColumns = ACacheColumns.get(ReaderApplication.applicationContext);
    /**
     * Created in the constructor and created again at the start of every config request.
     */
    private BaseApiInterface baseApiInterface;
    /**
     * The config request in flight, kept so detachView can cancel it.
     */
    private Call call;
    /**
     * Shared by both column loaders. Starting a new column load replaces the reference, so
     * detachView cancels only the most recent column request.
     */
    private Call call2;

    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private WelcomeService() {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
    }

    /**
     * The outer null check avoids locking once the instance exists. The inner check, made under
     * the class lock, stops two threads that both saw null from each building an instance.
     */
    public static WelcomeService getInstance() {
        if (null == instance) {
            synchronized (WelcomeService.class) {
                if (null == instance) {
                    instance = new WelcomeService();
                }
            }
        }
        return instance;
    }

    /*
    获取app配置文件
     */
    public void loadAppConfig(final CallBackListener<ConfigCallBackBean> callBackListener) {

        // All request work happens in onSuccess, which receives the app token as result; that
        // token feeds the signed path string and a request header.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                //获取token成功
                if (callBackListener != null)
                    callBackListener.onStart();
                boolean isLoadLocal = false;
                // Every header and signature value is taken from this one map, so the signature
                // key, the URL and the request headers share the same nonce and timestamp.
                HashMap<String, String> headMap = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headMap.get("nonce");
                final String deviceID = headMap.get("deviceID");
                final String resVersion = headMap.get("resVersion");
                String appName = "/api/getConfigDy";
                // The token combined with the config path is the plaintext that gets encrypted
                // into sign.
                String urlParam = StringUtils.getAppStr(result, appName);
                String siteid = headMap.get("tenant");
                String timeStamp = headMap.get("timeStamp");
                String version = headMap.get("version");
                String appVersion = headMap.get("appVersion");
                String sign = "";
                try {
                    // The key joins tenant, nonce, timestamp, version, appVersion, resVersion,
                    // deviceID and source in that order, so reordering them changes sign. Java
                    // string joining turns a missing value into the four letters null; for
                    // example, an absent source makes the key end in deviceID followed by null.
                    sign = AESCrypt.encrypt(urlParam, siteid + nonce + timeStamp + version + appVersion + resVersion + deviceID + headMap.get("source"));
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // The URL carries sid, uid, deviceID and source along with the signature just
                    // computed.
                    String url = ApiWelcome.getInstance().getWelcomAppConfigUrl(headMap.get("sid"), headMap.get("uid"), headMap.get("deviceID"), headMap.get("source"), sign);
                    // wToken is derived from the finished URL, so it must be computed after sign
                    // is already part of that URL.
                    final String wToken = StringUtils.getwToken(url, null);
                    // Sends tenant, the app token, timestamp, nonce, version and UserAgent as
                    // headers next to wToken. The call is stored in the call field so detachView
                    // can cancel it.
                    call = baseApiInterface.customGetMethod_appVersion(wToken, url, headMap.get("tenant"), result, headMap.get("timeStamp"), headMap.get("nonce"),headMap.get("version"),headMap.get("UserAgent"));

                    final boolean finalIsLoadLocal = isLoadLocal;
                    //请求app配置
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Any non-success HTTP reply goes to the local onFailure, which serves
                            // the cached config when there is one.
                            if (response != null && response.isSuccessful()) {
                                // The body's string form is the encrypted payload; a blank payload
                                // is also sent to onFailure.
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // result is replaced by what StringUtils.getAESKey returns
                                        // for this request's nonce and deviceID, and that text is
                                        // what gets parsed and cached below.
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        ConfigResponse configResponse = ConfigResponse.objectFromData(result);
                                        if (configResponse != null) {
                                            // Codes 404 and 405 go straight to the listener with
                                            // the parsed response and its code, and nothing is
                                            // written to the cache.
                                            if ("404".equals(configResponse.code) || "405".equals(configResponse.code)) {
                                                ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                                                configCallBackBean.configResponse = configResponse;
                                                configCallBackBean.code = configResponse.code;
                                                callBackListener.onSuccess(configCallBackBean);
                                            } else if (!configResponse.success && !StringUtils.isBlank(configResponse.msg)) {
                                                if (configResponse.success) {
                                                    onFailure(null, null);
                                                } else {

                                                    if (configResponse.msg.contains("appToken")) {//msg 包含 appToken 时清除token后重试
                                                        mCache.remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            Loger.e("log", "第一次失败，再次请求一次.");
                                                            // Once the counter reaches 3, this branch reports
                                                            // the failure instead of retrying.
                                                            loadAppConfig(callBackListener);
                                                            firstLoadRetry++;
                                                        } else {
                                                            // When the retry limit is reached, the cached-config
                                                            // fallback in onFailure handles the reply instead.
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        // A failure message that does not mention appToken
                                                        // is not retried; it goes to the cached-config
                                                        // fallback.
                                                        onFailure(null, null);
                                                    }
                                                }
                                            } else {//配置文件返回成功

                                                // The decrypted text is cached rather than the raw
                                                // body, which is why onFailure can parse the cached
                                                // value directly with objectFromData.
                                                mCache.put("cache_config", result);

                                                // The theme colour is written only when the config
                                                // has a non-blank one; otherwise the previously
                                                // cached colour stays in place.
                                                if (null != configResponse.theme && !StringUtils.isBlank(configResponse.theme.themeColor)) {
                                                    String themeColor = configResponse.theme.themeColor;
                                                    mCache.put("cache_config_theme_color", themeColor);
                                                }

                                                // The parsed config is also stored on the
                                                // application object, so other code can read it
                                                // without parsing the cache.
                                                ReaderApplication.getInstace().configresponse = configResponse;

                                                if (!finalIsLoadLocal && callBackListener != null) {
                                                    ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                                                    configCallBackBean.configResponse = configResponse;
                                                    configCallBackBean.code = configResponse.code;
                                                    callBackListener.onSuccess(configCallBackBean);
                                                }
                                            }
                                        } else {
                                            // A reply that parses to null is handled like a
                                            // network failure.
                                            onFailure(null, null);
                                        }
                                    } catch (Exception e) {
                                        // Any exception from decrypting or parsing leads to the
                                        // cached-config fallback first; the stack trace is printed
                                        // after that.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else onFailure(null, null);

                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // With a null listener the fallback does nothing at all.
                            if (!finalIsLoadLocal && callBackListener != null) {
                                String cacheConfig = mCache.getAsString("cache_config");
                                // A missing entry, an empty entry, or the literal text null in any
                                // letter case counts as no cached config and yields onFail(null).
                                if (cacheConfig == null || "null".equalsIgnoreCase(cacheConfig) || cacheConfig.length() <= 0) {
                                    callBackListener.onFail(null);
                                } else {
                                    // 请求失败时使用缓存的配置文件
                                    try {
                                        // If the cached text fails to parse, or parses to null so
                                        // that reading code throws, the exception is printed and
                                        // the listener gets no further callback.
                                        ConfigResponse configResponse = ConfigResponse.objectFromData(cacheConfig);
                                        ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                                        configCallBackBean.configResponse = configResponse;
                                        configCallBackBean.code = configResponse.code;
                                        callBackListener.onSuccess(configCallBackBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // If encryption fails, only a stack trace is printed; the request is never
                    // sent and the listener is not called.
                    e.printStackTrace();
                }
            }

            // Token failures share firstLoadRetry with the appToken branch above, so both kinds of
            // failure count toward the same limit before onFail(null) is reported.
            @Override
            public void onFail(String result) {
                //获取token失败
                if (firstLoadRetry < 3) {
                    Loger.e("log", "第一次失败，再次请求一次.");
                    loadAppConfig(callBackListener);
                    firstLoadRetry++;
                } else if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /*
        获取所有栏目
         */
    public void loadAllColumns(final Activity activity, boolean needColmnCache, final String parentColumnId, final CallBackListener callBackListener) {

        // As with the config load, everything runs only after a token is obtained. The onFail
        // handler below is empty, so a token failure gives this listener no callback at all.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                //获取token成功
                HashMap<String, String> headMap = TokenUtils.getRequestHeadersAndParams();
                // Only GeneralSecurityException is caught here; any other exception thrown while
                // building the request propagates out of onSuccess.
                try {
                    final String nonce = headMap.get("nonce");
                    final String deviceID = headMap.get("deviceID");
                    String siteid = headMap.get("tenant");
                    String timeStamp = headMap.get("timeStamp");
                    String version = headMap.get("version");
                    String appVersion = headMap.get("appVersion");
                    final String resVersion = headMap.get("resVersion");
                    String appName = "/api/getColumnsDy";
                    String app_Str = StringUtils.getAppStr(result, appName);
                    // Unlike the config key, this key inserts parentColumnId between resVersion
                    // and deviceID. The order is tenant, nonce, timestamp, version, appVersion,
                    // resVersion, parentColumnId, deviceID, source.
                    String sign = AESCrypt.encrypt(app_Str, siteid + nonce + timeStamp + version + appVersion + resVersion + parentColumnId + headMap.get("deviceID") + headMap.get("source"));
                    // configBean and its EngineerSetting are dereferenced here, so the
                    // configuration must be loaded before columns are requested.
                    final String url = TokenUtils.getColumnsDyUrl(headMap.get("sid"), parentColumnId, headMap.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version, headMap.get("uid"), headMap.get("source"), sign);
                    // onStart is called before any cached result is handed over, so listeners see
                    // the start before data.
                    if (callBackListener != null) callBackListener.onStart();
                    final String cacheColumnStr = getColumnCacheStrFromCid(parentColumnId);
                    // Cached data is served first only when a non-empty cached string exists and
                    // the caller asked for it. For example, with needColmnCache true and a cached
                    // list, the listener gets the cache now and the network reply only refreshes
                    // the cache and change flag.
                    final boolean isLoadLocal = (null != cacheColumnStr && cacheColumnStr.length() > 0) && needColmnCache;
                    if (isLoadLocal) {
                        if (callBackListener != null) callBackListener.onSuccess(cacheColumnStr);
                    }

                    String wToken = StringUtils.getwToken(url, null);
                    // The request is kept in call2 so that detachView can cancel it.
                    call2 = ApiWelcome.getInstance().getAllColumns(wToken, url, headMap, nonce, result);
                    final boolean finalIsLoadLocal1 = isLoadLocal;
                    call2.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // The flag is read and cleared at the start of every response, so it
                            // affects only the response that follows a repeat.
                            final boolean retried = columnsTokenRetried;
                            columnsTokenRetried = false;
                            if (response != null && response.isSuccessful()) {
                                // A null body produces no callback at all, because this check has
                                // no else branch.
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObj = new JSONObject(result);
                                            // A reply holding both success and msg is treated as a
                                            // status envelope, not as column data. Even a
                                            // successful envelope goes to onFailure; column data
                                            // is recognised by lacking one of these keys.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msgValue = jsonObj.optString("msg");
                                                    // The fixed expiry message shows the expiry dialog
                                                    // and returns without notifying the listener, but
                                                    // only when the activity is a BaseActivity.
                                                    // Otherwise it falls through to the appToken check.
                                                    if ("租户已到期".equals(msgValue) && activity != null && activity instanceof BaseActivity) {
                                                        ((BaseActivity) activity).showTenantExpireDialog("404");
                                                        return;
                                                    }
                                                    if (msgValue.contains("appToken") && !retried) {//msg 包含 appToken 时清除token后重试
                                                        // The flag is set before the repeat so that the
                                                        // response to the repeated request sees retried as
                                                        // true.
                                                        columnsTokenRetried = true;
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        // An appToken message clears the token and starts
                                                        // another load, once.
                                                        loadAllColumns(activity, needColmnCache, parentColumnId, callBackListener);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                //正常返回栏目数据,与本地缓存对比是否有变化
                                                String cacheStr = getColumnCacheStrFromCid(parentColumnId);
                                                if (!StringUtils.isBlank(cacheStr)) {
                                                    ColumnsResponse columnsResponseOld = ColumnsResponse.objectFromData(cacheStr);
                                                    ColumnsResponse columnsResponseNew = ColumnsResponse.objectFromData(result);

                                                    // If either side fails to parse or has a null column
                                                    // list, no change flag is written and the stored
                                                    // flag keeps its earlier value.
                                                    if (columnsResponseOld != null && columnsResponseNew != null
                                                            && columnsResponseOld.columns != null && columnsResponseNew.columns != null) {
                                                        // Lists of different sizes are marked changed at
                                                        // once. Lists of equal size are compared position by
                                                        // position, so a reordering counts as a change.
                                                        if (columnsResponseOld.columns.size() == columnsResponseNew.columns.size()) {
                                                            int count = 0;
                                                            for (int i = 0; i < columnsResponseOld.columns.size(); i++) {
                                                                // count records the last index visited and is used
                                                                // only in the log line below.
                                                                count = i;
                                                                NewColumn newColumnOld = columnsResponseOld.columns.get(i);
                                                                NewColumn newColumnNew = columnsResponseNew.columns.get(i);
                                                                // Versions decide only when both are non-blank; a
                                                                // blank version on either side falls through to the
                                                                // field checks.
                                                                if (!StringUtils.isBlank(newColumnOld.version) && !StringUtils.isBlank(newColumnNew.version)
                                                                        && !newColumnOld.version.equals(newColumnNew.version)) {
                                                                    mCacheColumns.put("serverColumnChange_" + parentColumnId, "1");
                                                                    break;
                                                                }
                                                                // The name is compared ignoring case, then the ID,
                                                                // default switch position and fixed position. A
                                                                // keyword counts as changed when blank turns
                                                                // non-blank or back, or when both differ; for
                                                                // example, a blank keyword becoming sports sets the
                                                                // flag. A null columnName on the cached entry
                                                                // throws, and that ends in onFailure before the
                                                                // cache is saved.
                                                                if (!newColumnOld.columnName.equalsIgnoreCase(newColumnNew.columnName) ||
                                                                        newColumnOld.columnID != newColumnNew.columnID ||
                                                                        newColumnOld.defaultSwitchPostion != newColumnNew.defaultSwitchPostion ||
                                                                        newColumnOld.fixedPosition != newColumnNew.fixedPosition ||
                                                                        (!StringUtils.isBlank(newColumnOld.keyword) && StringUtils.isBlank(newColumnNew.keyword)) ||
                                                                        (StringUtils.isBlank(newColumnOld.keyword) && !StringUtils.isBlank(newColumnNew.keyword)) ||
                                                                        (!StringUtils.isBlank(newColumnOld.keyword) && !StringUtils.isBlank(newColumnNew.keyword) && !newColumnOld.keyword.equals(newColumnNew.keyword))) {
                                                                    mCacheColumns.put("serverColumnChange_" + parentColumnId, "1");
                                                                    break;
                                                                }
                                                            }
                                                            Loger.e("onResponse", count + " : " + columnsResponseOld.columns.size());

                                                            // The flag is written as 0 only when it is not
                                                            // already 1, and nothing in this method clears a 1.
                                                            // For example, a stored 1 followed by an identical
                                                            // list stays 1.
                                                            String isServerDataChange = WelcomeService.getInstance().mCacheColumns.getAsString("serverColumnChange_" + parentColumnId);
                                                            if (!"1".equals(isServerDataChange)) {//栏目未变化
                                                                mCacheColumns.put("serverColumnChange_" + parentColumnId, "0");
                                                            }
                                                        } else {
                                                            mCacheColumns.put("serverColumnChange_" + parentColumnId, "1");
                                                        }
                                                    }
                                                } else {
                                                    Loger.i("loadColumns", "没有本地栏目缓存 "+parentColumnId);
                                                }
                                                // The new text is saved whether or not it changed,
                                                // under the key for this column and the current app
                                                // version.
                                                saveColumnCacheStrFromCid(parentColumnId, result);
                                                // The listener receives the decrypted JSON string,
                                                // and only when it was not already given the cached
                                                // string.
                                                if (!finalIsLoadLocal1 && callBackListener != null)
                                                    callBackListener.onSuccess(result);
                                            }
                                        } catch (Exception e) {
                                            // A JSON parse error, or any other exception in this
                                            // block, is logged and handled as a failure.
                                            Loger.i("JSON","JSON:"+e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else onFailure(null, null);

                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // When cached data was already delivered, a failure is silent;
                            // otherwise the listener gets onFail with an empty string.
                            if (!finalIsLoadLocal1 && callBackListener != null)
                                callBackListener.onFail("");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
    }


    /*
      新--获取所有栏目
       */
    public void loadAllColumnsNew(final Activity activity, boolean needColmnCache, final String parentColumnId, final CallBackListener<ColumnsResponse> callBackListener) {

        // Builds the same signed request as loadAllColumns, but works with ColumnsResponse
        // objects, never serves the cache before the network reply, and compares columns by
        // version alone. Its token-failure handler below is also empty.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                //获取token成功
                final HashMap<String, String> headMap = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = headMap.get("nonce");
                    final String deviceID = headMap.get("deviceID");
                    String siteid = headMap.get("tenant");
                    String timeStamp = headMap.get("timeStamp");
                    String version = headMap.get("version");
                    String appVersion = headMap.get("appVersion");
                    final String resVersion = headMap.get("resVersion");
                    String appName = "/api/getColumnsDy";
                    String app_Str = StringUtils.getAppStr(result, appName);
                    String sign = AESCrypt.encrypt(app_Str, siteid + nonce + timeStamp + version + appVersion + resVersion + parentColumnId + headMap.get("deviceID") + headMap.get("source"));
                    final String url = TokenUtils.getColumnsDyUrl(headMap.get("sid"), parentColumnId, headMap.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version, headMap.get("uid"), headMap.get("source"), sign);
                    if (callBackListener != null) callBackListener.onStart();

                    // The cached object is read before the request is sent; it is what the reply
                    // is compared against and possibly returned.
                    final ColumnsResponse localColumnsResponse = getColumnCacheBeanFromCid(parentColumnId);
                    boolean isLoadLocal = false;

                    String wToken = StringUtils.getwToken(url, null);
                    // This shares call2 with loadAllColumns, so running both loaders at once
                    // leaves only the later call cancellable.
                    call2 = ApiWelcome.getInstance().getAllColumns(wToken, url, headMap, nonce, result);
                    final boolean finalIsLoadLocal = isLoadLocal;

                    call2.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // The same read-and-clear pattern as loadAllColumns, but on its own
                            // flag.
                            final boolean retried = columnsNewTokenRetried;
                            columnsNewTokenRetried = false;
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            result = StringUtils.getAESKey(nonce, deviceID, result);

                                            JSONObject jsonObj = new JSONObject(result);
                                            // The status-envelope rule, the expiry dialog and the
                                            // single appToken repeat work as in loadAllColumns.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msgValue = jsonObj.optString("msg");
                                                    if ("租户已到期".equals(msgValue) && activity != null && activity instanceof BaseActivity) {
                                                        ((BaseActivity) activity).showTenantExpireDialog("404");
                                                        return;
                                                    }
                                                    if (msgValue.contains("appToken") && !retried) {//msg 包含 appToken 时清除token后重试
                                                        columnsNewTokenRetried = true;
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        loadAllColumnsNew(activity, needColmnCache, parentColumnId, callBackListener);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else
                                                    onFailure(null, null);
                                                //--------- 正常拿服务器数据
                                            } else {

                                                // The list counts as changed when there is no cache,
                                                // when the server reply parses to null, when either
                                                // list is null, when the sizes differ, or when any
                                                // position has differing versions.
                                                boolean isServerDataChange = false;
                                                final ColumnsResponse serviceColumnsResponse = ColumnsResponse.objectFromData(result);
                                                if (null != localColumnsResponse) {
                                                    if (null == serviceColumnsResponse) {
                                                        isServerDataChange = true;
                                                    } else {
                                                        if (null == localColumnsResponse.columns || null == serviceColumnsResponse.columns) {
                                                            isServerDataChange = true;
                                                        } else {
                                                            if (localColumnsResponse.columns.size() != serviceColumnsResponse.columns.size()) {
                                                                isServerDataChange = true;
                                                            } else {
                                                                // Positions where either entry is null are skipped.
                                                                // A cached entry with a null version throws, and
                                                                // that ends in onFailure.
                                                                for (int i = 0; i < localColumnsResponse.columns.size(); i++) {
                                                                    NewColumn newColumnOld = localColumnsResponse.columns.get(i);
                                                                    NewColumn newColumnNew = serviceColumnsResponse.columns.get(i);
                                                                    if (null != newColumnOld && null != newColumnNew
                                                                            && !newColumnOld.version.equals(newColumnNew.version)) {
                                                                        isServerDataChange = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    Loger.i("loadColumns", "没有本地栏目缓存 " + parentColumnId);
                                                    isServerDataChange = true;
                                                }
                                                ColumnsResponse columnsResponseResult;
                                                // When nothing changed, the cached object is tagged
                                                // localData, saved back and returned, so fields that
                                                // changed on the server while the versions stayed
                                                // equal are not passed on. For example, a renamed
                                                // column with the same version still reaches the
                                                // listener under its old name.
                                                if (!isServerDataChange && null != localColumnsResponse) {
                                                    localColumnsResponse.serviceOrLocalData = "localData";
                                                    saveColumnCacheBeanFromCid(parentColumnId, localColumnsResponse);
                                                    columnsResponseResult = localColumnsResponse;
                                                } else {
                                                    // The reply is parsed again and tagged serviceData.
                                                    // If that parse gives null, nothing is saved and the
                                                    // listener receives null.
                                                    columnsResponseResult = ColumnsResponse.objectFromData(result);
                                                    if (columnsResponseResult != null) {
                                                        columnsResponseResult.serviceOrLocalData = "serviceData";
                                                        saveColumnCacheBeanFromCid(parentColumnId, columnsResponseResult);
                                                    }
                                                }
                                                if (!finalIsLoadLocal && callBackListener != null)
                                                    callBackListener.onSuccess(columnsResponseResult);
                                            }
                                        } catch (Exception e) {
                                            Loger.i("JSON","JSON:"+e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else
                                        onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Unlike loadAllColumns, failures here are always reported, as
                            // onFail(null), because no cached data was delivered first.
                            if (callBackListener != null)
                                callBackListener.onFail(null);
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
            }
        });

    }

    /*
      获取对应cid栏目缓存string
       */
    public String getColumnCacheStrFromCid(String columnId) {
        // The key joins the column id and the app version name; for column 12 and version name x
        // it is cache_allColumns_12_x. After the version name changes, older entries are no longer
        // found.
        return mCacheColumns.getAsString("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName);
    }


    /*
        获取对应cid栏目缓存bean
        */

    public ColumnsResponse getColumnCacheBeanFromCid(String columnId) {
        // Returns the object stored under the same key the string methods use, or null. The cast
        // throws ClassCastException if something other than a ColumnsResponse is stored there.
        return (ColumnsResponse) mCacheColumns.getAsObject("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName) == null ? null : (ColumnsResponse) mCacheColumns.getAsObject("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName);
    }

    /*
    保存对应cid栏目缓存
    */
    public void saveColumnCacheStrFromCid(String columnId, String result) {
        // Saves the string form that loadAllColumns compares against on its next run.
        mCacheColumns.put("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName, result);
    }

    /**
     * Static, so it reaches the cache through getInstance; it writes under the same key as
     * saveColumnCacheStrFromCid.
     */
    public static void saveColumnCacheBeanFromCid(String columnId, ColumnsResponse result) {
        WelcomeService.getInstance().mCacheColumns.put("cache_allColumns_" + columnId + "_" + ReaderApplication.getInstace().appVersionName, result);
    }


    public static final int CONTENT = 0;
    public static final int WEATHER = 1;


    /**
     * Returns true only when the cached template name equals the given name and the
     * localClientTemplate location from FileUtils.getFile exists. Either check failing means the
     * template is set up again.
     */
    public boolean isNewTemplateAndExists(String newtemplateName) {
        String Template_Name = mCache.getAsString("cache_Template_Name_");
        File fileOld = FileUtils.getFile(null, "FounderReader", "localClientTemplate", FileUtils.STORE_PLACE_PHONE);
        if ((Template_Name != null && Template_Name.equals(newtemplateName)) && fileOld.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /*
     获取模板文件
      */
    public Call downloadTemplateFile(String urlParam, final CallBackListener callBackListener) {
        // Stays null when the template is already present, so callers must expect a null return.
        Call<ResponseBody> call = null;
        if (callBackListener != null)
            callBackListener.onStart();

        // The template name is the text after the last slash; a/b/tpl.zip gives tpl.zip. A URL
        // with no slash gives the whole string, and a null URL gives an empty name.
        String newTemplateName = "";
        if (urlParam != null) {
            newTemplateName = (String) urlParam.subSequence(urlParam.lastIndexOf("/") + 1, urlParam.length());
        }
        // A matching name with existing files reports success at once, with no copying and no
        // network request.
        if (isNewTemplateAndExists(newTemplateName)) {
            if (callBackListener != null)
                callBackListener.onSuccess(null);
        } else {//下载
            // The bundled template zip is copied and unzipped synchronously on the calling thread
            // before the download starts, so a local template exists even if the download fails.
            InputStream is = null;
            OutputStream out = null;
            AssetManager am = ReaderApplication.getInstace().getAssets();
            try {
                is = am.open("template/localClientTemplate.zip");
                File file = new File(FileUtils.DIR_DOWNLOAD, "localTemplate.zip");
                out = new FileOutputStream(file);
                // Copies the asset in 1024-byte chunks until read returns -1.
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                // Unzips the copied archive into the store location with a null input stream.
                FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0, null);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block flushes and closes the output stream and then closes the
                // input, whether the copy succeeded or not.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // Enqueues the download of the named template from the given URL.
            call = ApiWelcome.getInstance().downloadTemplateFile(urlParam, newTemplateName);
            final String finalNewName = newTemplateName;
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Continues only when the reply has a body and a byte stream; anything else
                    // reports onFail with an empty string.
                    if (response != null && response.body() != null && response.body().byteStream() != null) {
                        Loger.i("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
                        //启用线程防止阻塞UI线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Writes the downloaded bytes to localTemplate.zip, the same file
                                // name the asset copy used.
                                File filetemp = FileUtils.write2SDFromInput("localTemplate.zip", response.body().byteStream(), true);
                                if (filetemp != null && filetemp.exists()) {
                                    // Without a listener, the template name is not cached and
                                    // nothing is unzipped.
                                    if (callBackListener != null) {
                                        WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
                                        // The template name is recorded before unzipping, so the
                                        // next isNewTemplateAndExists check can match even when
                                        // the unzip below returns -1.
                                        mCache.put("cache_Template_Name_", finalNewName);
                                        InputStream is = null;
                                        AssetManager am = ReaderApplication.getInstace().getAssets();
                                        try {
                                            is = am.open("fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                                            if (is != null) {
                                                is.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Unzip returning -1 means failure; any other value
                                        // reports success.
                                        int flag = FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0, is);
                                        if (flag != -1) {
                                            callBackListener.onSuccess(null);
                                        } else {
                                            if (callBackListener != null)
                                                callBackListener.onFail("");
                                        }


                                    }
                                } else {
                                    // A failed or missing written file reports onFail with an
                                    // empty string.
                                    if (callBackListener != null)
                                        callBackListener.onFail("");
                                }
                            }
                        }).start();
                    } else {
                        if (callBackListener != null)
                            callBackListener.onFail("");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callBackListener != null)
                        callBackListener.onFail("");
                }
            });

        }
        // The download call is returned but not stored in call or call2, so detachView does not
        // cancel it; the caller has to cancel it directly.
        return call;

    }


    /**
     * Cancels and clears both stored requests. A second call does nothing, because both references
     * are then null.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (call2 != null) {
            call2.cancel();
            call2 = null;
        }
    }
}
