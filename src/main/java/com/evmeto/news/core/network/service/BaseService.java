/*
 * Sends the app's HTTP requests through one lazily created instance that wraps a Retrofit API
 * interface: plain and signed GETs, form and JSON POSTs, multipart uploads and file or bitmap
 * downloads, each reported through CallBackListener callbacks. The signed methods first get an app
 * token from getAppToken, which reads it from ACache under "app_token" or fetches and caches it.
 * They then AES-sign a concatenation of TokenUtils header values, send the request with those
 * headers, and pass the reply through StringUtils.getAESKey before reading its JSON success and
 * msg fields. When msg mentions appToken they drop the cached token and call themselves again,
 * gated by the shared firstLoadRetry counter. Many calls are stored in callHashMap by URL so
 * cancleRequest can cancel them, and downloads write their bodies on a new Thread.
 */
package com.evmeto.news.core.network.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.CallMessBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single process-wide instance reached through getInstance; the constructor is private, so all
 * callers share callHashMap, firstLoadRetry and the cached token store.
 */
public class BaseService {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile BaseService instance;

    /**
     * Keyed by the URL string each method was given (or the URL prefix for the signed GET). A
     * second request with the same key replaces the earlier entry, so cancleRequest can only reach
     * the latest call for that key, and entries are not removed when calls finish.
     */
    private HashMap<String, Call> callHashMap = new HashMap<>();

    private WeakReference<HashMap<String, Call>> mapWeakReference;

    /**
     * Created in the constructor; most request methods re-create it when it is null before use, so
     * they keep working if it was cleared.
     */
    BaseApiInterface baseApiInterface;

    /**
     * Retry gate shared by every signed method: before re-issuing a request after an appToken
     * error they check it is below 3 and then increment it. Only the five-argument
     * simplePostRequestWithToken resets it to zero; the other retry paths only raise it.
     */
    public int firstLoadRetry = 0;

    /**
     * Disk-backed cache holding the app token under "app_token" and splash bitmaps under their
     * file names.
     */
    public ACache mCache;

    private BaseService() {
        // ACache needs a Context, so the application context is used to keep the cache independent
        // of any Activity.
        mCache = ACache.get(ReaderApplication.applicationContext);

        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        mapWeakReference = new WeakReference<>(callHashMap);
    }

    /**
     * Double-checked locking: the unsynchronized first test keeps the common path lock-free, and
     * the second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static BaseService getInstance() {
        if (instance == null) {
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        return instance;
    }

    /**
     * @param urlParams 地址
     * @return
     */
    public Call simpleGetRequest(final String urlParams, final CallBackListener callBackListener) {
        // Unsigned GET: onStart fires at once, then the call is queued. A successful reply with a
        // body gives onSuccess(body.toString()), a successful reply without a body gives
        // onFail("no return value : "), and an HTTP error or network failure gives onFail("").
        Loger.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        // For GETs the wToken is derived from the URL alone; the POST methods below instead pass a
        // null URL and the parameter map.
        String wToken = StringUtils.getwToken(urlParams, null);
        Call call = baseApiInterface.simpleGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        // enqueue returns at once; the outcome arrives later in onResponse or onFailure, never as
        // a return value of this method.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit leaves body() null for non-2xx replies, so the isSuccessful test routes
                // those to onFail("") before the body is touched.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        // Registered only after enqueue, so cancleRequest(urlParams) can cancel the call that is
        // now in flight.
        callHashMap.put(urlParams, call);
        return call;
    }

    public Call simpleGetDyRequest(final String urlParams, String token, final CallBackListener callBackListener) {
        // Same flow as simpleGetRequest, but the request goes through customGetMethod_appVersion
        // with tenant, timeStamp, nonce, version and UserAgent from TokenUtils plus the token the
        // caller passes in. No sign is added and the reply is passed on without decryption.
        Loger.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The header values are read once and used for this single request, so all headers come
        // from the same snapshot.
        HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(urlParams, null);
        Call call = baseApiInterface.customGetMethod_appVersion(wToken, urlParams, requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"), requestHeadersAndParams.get("nonce"), requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        callHashMap.put(urlParams, call);
        return call;
    }

    /**
     * Overload for CallMessBackListener: the same request as the first simpleGetRequest, but
     * results carry a flag, true with the body on success and false with a message on any failure.
     */
    public Call simpleGetRequest(final String urlParams, final CallMessBackListener callBackListener) {
        Loger.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(urlParams, null);
        Call call = baseApiInterface.simpleGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(true, response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail(false, "no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail(false, "");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail(false, "");
                }
            }
        });
        callHashMap.put(urlParams, call);
        return call;
    }

    /**
     * 带加密的get请求  AES_Key  是getAppToken() 中返回里取 authToken值
     *
     * @param append            签名用的接口路径
     * @param urlParamsPrefix   请求地址前缀
     * @param callBackListener
     * @return
     */
    public Call[] simpleGetRequestWithToken(String append, String urlParamsPrefix, final String signParamsMid, final CallBackListener callBackListener) {
        // Signed GET: the caller's listener gets onStart only after a token is available, then the
        // signed URL is sent and the reply is decrypted and checked. The one-element array lets
        // the anonymous callback below store the call it creates, since a local variable captured
        // by an inner class must be effectively final.
        Call[] calls = new Call[1];
        // getAppToken runs its onSuccess synchronously when the token is cached and only after a
        // network round trip otherwise; all request building below happens inside that callback.
        getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                // nonce and deviceID are kept in finals because the reply handler must decrypt
                // with the same values that went into this request's headers and sign.
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                final String nonce;
                final String deviceID;
                final String resVersion;
                try {
                    nonce = requestHeadersAndParams.get("nonce");
                    deviceID = requestHeadersAndParams.get("deviceID");
                    resVersion = requestHeadersAndParams.get("resVersion");
                    String appendT = append;
                    // The path must start with a slash before StringUtils.getAppStr combines it
                    // with the token, e.g. "api/getUser" becomes "/api/getUser", so callers may
                    // pass either form and get the same first argument for AESCrypt.encrypt.
                    if (!appendT.startsWith("/")) {
                        appendT = "/" + appendT;
                    }
                    String mName;
                    // getUserBaseInfoDy requests add the single-login flag to the signed text,
                    // between signParamsMid and deviceID, and add sid and isSingleLogin to the
                    // URL. For example, with isSingleLogin true the signed text ends in
                    // signParamsMid + "1" + deviceID + source and the URL gains
                    // "&isSingleLogin=1".
                    if (urlParamsPrefix.contains("getUserBaseInfoDy")) {
                        String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, appendT), requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion + signParamsMid + (ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "1" : "0") + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));
                        mName = urlParamsPrefix + "&sid=" + requestHeadersAndParams.get("sid") + "&isSingleLogin=" + (!ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "0" : "1") + "&deviceID=" + requestHeadersAndParams.get("deviceID") + "&source=" + requestHeadersAndParams.get("source") + "&sign=" + sign;
                    } else {
                        // All other URLs sign tenant, nonce, timeStamp, version, appVersion,
                        // resVersion, signParamsMid, deviceID and source in that order and append
                        // only deviceID, source and sign to the prefix; the order of concatenation
                        // determines the sign value.
                        String Str = requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion + signParamsMid + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source");
                        Loger.e("test55", "签名之前:" + Str);
                        String strKey = StringUtils.getAppStr(result, appendT);
                        String sign = AESCrypt.encrypt(strKey, Str);
                        mName = urlParamsPrefix + "&deviceID=" + requestHeadersAndParams.get("deviceID") + "&source=" + requestHeadersAndParams.get("source") + "&sign=" + sign;
                    }
                    Loger.i("simpleGetRequest urlParams ", mName);
                    // The caller's onStart fires here rather than before the token request, and it
                    // fires again on every appToken retry because the retry re-enters this method.
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    if (baseApiInterface == null) {
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    }
                    // wToken is computed from the final URL, so it covers the sign and the
                    // appended query values.
                    String wToken = StringUtils.getwToken(mName, null);
                    // The token header carries the app token just obtained, not a caller-supplied
                    // one.
                    calls[0] = baseApiInterface.customGetMethod_appVersion(wToken, mName, requestHeadersAndParams.get("tenant"), result, requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
                    calls[0].enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    // Blank bodies fail with onFail(""); any other body is
                                    // decrypted with the request's nonce and deviceID before it is
                                    // inspected.
                                    String mResult = response.body().toString();
                                    String resultValue = "";
                                    if (!StringUtils.isBlank(mResult)) {
                                        try {
                                            mResult = StringUtils.getAESKey(nonce, deviceID, mResult);
                                            // A decrypted reply that starts with "[{" is a JSON
                                            // array and goes straight to onSuccess without the
                                            // success or msg checks, which only apply to objects.
                                            if (!StringUtils.isEmpty(mResult) && mResult.startsWith("[{")) {
                                                if (null != callBackListener) {
                                                    callBackListener.onSuccess(mResult);
                                                }
                                            } else {
                                                JSONObject jsonObj = new JSONObject(mResult);
                                                // Only objects carrying both success and msg are
                                                // inspected; an object missing either goes to
                                                // onSuccess as decrypted text.
                                                if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                    boolean success = jsonObj.optBoolean("success");
                                                    if (!success) {
                                                        String msgV = jsonObj.optString("msg");
                                                        // A non-blank msg becomes the failure text;
                                                        // otherwise the listener gets an empty string.
                                                        if (!StringUtils.isBlank(msgV)) {
                                                            resultValue = msgV;
                                                        }
                                                        // A msg that mentions appToken is treated as an
                                                        // expired token: removing "app_token" forces the
                                                        // recursive call's getAppToken to fetch a new one.
                                                        // For example, with firstLoadRetry at 0 the request
                                                        // is re-issued and the counter becomes 1; after
                                                        // three such replies it reaches 3 and the next one
                                                        // goes to onFail(msg).
                                                        if (msgV.contains(("appToken"))) {
                                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                            if (firstLoadRetry < 3) {
                                                                // The recursive call only queues work and returns,
                                                                // so the increment below runs before its reply can
                                                                // arrive.
                                                                simpleGetRequestWithToken(append, urlParamsPrefix, signParamsMid, callBackListener);
                                                                firstLoadRetry++;
                                                            } else {
                                                                if (null != callBackListener) {
                                                                    callBackListener.onFail(resultValue);
                                                                }
                                                            }
                                                        } else {
                                                            if (null != callBackListener) {
                                                                callBackListener.onFail(resultValue);
                                                            }
                                                        }
                                                    } else {
                                                        // On success, getUserBaseInfoDy replies also set
                                                        // deviceIDSource on the application from a fixed
                                                        // prefix, the nonce and the deviceID before the
                                                        // reply is handed on.
                                                        if (urlParamsPrefix.contains("getUserBaseInfoDy")) {
                                                            try {
                                                                ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_ID_SOURCE_KEY" + requestHeadersAndParams.get("nonce") + requestHeadersAndParams.get("deviceID");
                                                                JSONObject jsonObject = new JSONObject(mResult);
                                                                // optBoolean defaults to true here, so an object
                                                                // without success still counts as successful; only
                                                                // an explicit false reports msg through onFail.
                                                                boolean itemObjSuccess = jsonObject.optBoolean("success", true);
                                                                if (!itemObjSuccess) {
                                                                    String msg = jsonObject.optString("msg");
                                                                    if (null != callBackListener) {
                                                                        callBackListener.onFail(StringUtils.isBlank(msg) ? "" : msg);
                                                                    }
                                                                } else {
                                                                    if (null != callBackListener) {
                                                                        callBackListener.onSuccess(mResult);
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                // A parse failure of the decrypted text reports
                                                                // onFail("") instead of letting the exception leave
                                                                // the callback.
                                                                e.printStackTrace();
                                                                if (null != callBackListener) {
                                                                    callBackListener.onFail("");
                                                                }
                                                            }
                                                        } else {
                                                            // For every other URL the decrypted text goes to
                                                            // onSuccess unchanged; the caller parses it.
                                                            if (null != callBackListener) {
                                                                callBackListener.onSuccess(mResult);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (null != callBackListener) {
                                                        callBackListener.onSuccess(mResult);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Catches failures from getAESKey as well as JSON
                                            // parsing, so an undecryptable or non-JSON reply
                                            // becomes onFail("").
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            if (null != callBackListener) {
                                                callBackListener.onFail("");
                                            }
                                        }
                                    } else {
                                        if (null != callBackListener) {
                                            callBackListener.onFail("");
                                        }
                                    }
                                } else {
                                    if (null != callBackListener) {
                                        callBackListener.onFail("no return value : ");
                                    }
                                }
                            } else {
                                if (null != callBackListener) {
                                    callBackListener.onFail("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (null != callBackListener) {
                                callBackListener.onFail("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        // When getAppToken answers from the cache, its onSuccess has already run inside the call
        // above, so calls[0] holds the queued request by this point.
        callHashMap.put(urlParamsPrefix, calls[0]);
        return calls;
    }

    /**
     * 带加密的get请求
     *
     * @param wToken
     * @param nonce
     * @param urlParams
     * @param callBackListener
     * @return
     */
    public Call[] simpleGetRequestWithToken(String wToken, String nonce, final String urlParams, HashMap<String, String> requestHeadersAndParams, final String token, final CallBackListener callBackListener) {
        // Signed GET for callers that have already built wToken, nonce, the headers map and token
        // themselves. The reply body is passed to onSuccess as is, without decryption or JSON
        // checks.
        Call[] calls = new Call[1];
        Loger.e("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        // The nonce argument overrides the map's nonce header, so the caller can keep it
        // consistent with the nonce used in their sign.
        Call call = baseApiInterface.customGetMethod_appVersion(wToken, urlParams, requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        callHashMap.put(urlParams, call);
        // The array holds the call at return, matching the return type of the token-fetching
        // overload.
        calls[0] = call;
        return calls;
    }

    public Call simpleGetRequestRefer(final String urlParams, final CallBackListener callBackListener) {
        // Same as simpleGetRequest but sent through simpleGetMethodRefer; the outcome mapping and
        // the cancellation key are identical.
        Loger.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(urlParams, null);
        Call call = baseApiInterface.simpleGetMethodRefer(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        callHashMap.put(urlParams, call);
        return call;
    }

    public Call[] getArticlesDyRequest(final Activity activity, final int recLastID, final String cid, final int lastFileID, final int rowNumber, final CallBackListener callBackListener) {
        // Signed article-list GET: the sign covers cid, lastFileID and rowNumber but not
        // recLastID, which only goes into the URL. With a token, TokenUtils builds the URL, the
        // reply is decrypted and checked, and an appToken error re-issues the request through the
        // shared retry counter.
        Call[] calls = new Call[1];
        getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                final String nonce;
                final String deviceID;
                final String resVersion;
                try {
                    nonce = requestHeadersAndParams.get("nonce");
                    deviceID = requestHeadersAndParams.get("deviceID");
                    resVersion = requestHeadersAndParams.get("resVersion");
                    // The numbers are concatenated without separators: cid "12", lastFileID 0 and
                    // rowNumber 20 contribute "12020" between resVersion and deviceID. The first
                    // argument to encrypt combines the token with "/api/getArticlesDy".
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/getArticlesDy"), requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion + cid + lastFileID + rowNumber + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));

                    // The URL carries sid, uid and the same deviceID and source that went into the
                    // sign.
                    String urlParams = TokenUtils.getArticlesDyUrl(recLastID, requestHeadersAndParams.get("sid"), cid, lastFileID, rowNumber, requestHeadersAndParams.get("deviceID"), requestHeadersAndParams.get("uid"), requestHeadersAndParams.get("source"), sign);

                    Loger.i("simpleGetRequest urlParams ", urlParams);
                    // The caller's onStart fires only once the token is available and the URL is
                    // built.
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    if (baseApiInterface == null) {
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    }
                    String wToken = StringUtils.getwToken(urlParams, null);
                    Call call = baseApiInterface.customGetMethod_appVersion(wToken, urlParams, requestHeadersAndParams.get("tenant"), result, requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String mResult = response.body().toString();
                                    if (!StringUtils.isBlank(mResult)) {
                                        // Decryption uses the nonce and deviceID captured for this
                                        // request, so the reply must be decoded with the same
                                        // snapshot that produced the headers.
                                        mResult = StringUtils.getAESKey(nonce, deviceID, mResult);
                                        try {
                                            JSONObject jsonObj = new JSONObject(mResult);
                                            // Decrypted objects lacking success or msg are handed
                                            // to onSuccess as text.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    // For the tenant-expired message, a BaseActivity
                                                    // shows its tenant-expire dialog and the method
                                                    // returns without calling the listener; without such
                                                    // an activity the message falls through to the
                                                    // appToken check.
                                                    if ("租户已到期".equals(msg)) {
                                                        if (activity != null && activity instanceof BaseActivity) {
                                                            ((BaseActivity) activity).showTenantExpireDialog("404");
                                                            return;
                                                        }
                                                    }
                                                    if (msg.contains(("appToken"))) {
                                                        // The cached token is removed so the recursive call
                                                        // fetches a new one; once firstLoadRetry reaches 3,
                                                        // further token errors are reported as failures.
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            getArticlesDyRequest(activity, recLastID, cid, lastFileID, rowNumber, callBackListener);
                                                            firstLoadRetry++;
                                                        } else {
                                                            // this.onFailure refers to the anonymous Callback's
                                                            // own onFailure, so these branches all end in
                                                            // callBackListener.onFail("").
                                                            this.onFailure(null, null);
                                                        }
                                                    } else {
                                                        this.onFailure(null, null);
                                                    }
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                if (null != callBackListener) {
                                                    callBackListener.onSuccess(mResult);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            // Parse errors of the decrypted text end in onFail("")
                                            // through the same onFailure path.
                                            this.onFailure(null, null);
                                        }
                                    } else {
                                        this.onFailure(null, null);
                                    }
                                } else {
                                    if (null != callBackListener) {
                                        callBackListener.onFail("no return value : ");
                                    }
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (null != callBackListener) {
                                callBackListener.onFail("");
                            }
                        }
                    });
                    // Registered under the full signed URL, so cancelling needs that exact string,
                    // including the sign.
                    callHashMap.put(urlParams, call);
                    calls[0] = call;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return calls;
    }

    public Call[] getColumnsDyRequest(final String cid, final String version, final CallBackListener callBackListener) {
        // Signed column-list GET: the sign covers cid but not version. A blank version selects the
        // URL builder that omits it, and the reply handling and appToken retry match
        // getArticlesDyRequest.
        Call[] calls = new Call[1];
        getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                final String nonce;
                final String deviceID;
                final String resVersion;
                try {
                    nonce = requestHeadersAndParams.get("nonce");
                    deviceID = requestHeadersAndParams.get("deviceID");
                    resVersion = requestHeadersAndParams.get("resVersion");
                    // The signed text is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, cid, deviceID, source; the first argument to encrypt combines
                    // the token with "/api/getColumnsDy".
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/getColumnsDy"), requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion + cid + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));
                    String url;
                    // StringUtils.isBlank decides the URL: for a null or blank version the
                    // versionless builder is used, otherwise version is passed as an extra query
                    // value.
                    if (StringUtils.isBlank(version)) {
                        url = TokenUtils.getColumnsDyNoVersionUrl(requestHeadersAndParams.get("sid"), cid, requestHeadersAndParams.get("deviceID"), requestHeadersAndParams.get("uid"), requestHeadersAndParams.get("source"), sign);
                    } else {
                        url = TokenUtils.getColumnsDyUrl(requestHeadersAndParams.get("sid"), cid, requestHeadersAndParams.get("deviceID"), version, requestHeadersAndParams.get("uid"), requestHeadersAndParams.get("source"), sign);
                    }

                    Loger.i("simpleGetRequest urlParams ", url);
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    if (baseApiInterface == null) {
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    }
                    String wToken = StringUtils.getwToken(url, null);
                    Call call = baseApiInterface.customGetMethod_appVersion(wToken, url, requestHeadersAndParams.get("tenant"), result, requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String mResult = response.body().toString();
                                    if (!StringUtils.isBlank(mResult)) {
                                        try {
                                            // Inside the try, so a decryption failure becomes
                                            // onFail("") just like a JSON error.
                                            mResult = StringUtils.getAESKey(nonce, deviceID, mResult);
                                            JSONObject jsonObj = new JSONObject(mResult);
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    // An appToken message drops the cached token and
                                                    // re-issues the same request while the shared
                                                    // counter is below 3; any other message ends in
                                                    // onFail("").
                                                    if (msg.contains(("appToken"))) {
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            getColumnsDyRequest(cid, version, callBackListener);
                                                            firstLoadRetry++;
                                                        } else {
                                                            this.onFailure(null, null);
                                                        }
                                                    } else {
                                                        this.onFailure(null, null);
                                                    }
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                // Only objects without both success and msg are
                                                // handed on as decrypted text.
                                                if (null != callBackListener) {
                                                    callBackListener.onSuccess(mResult);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            this.onFailure(null, null);
                                        }
                                    } else {
                                        this.onFailure(null, null);
                                    }
                                } else {
                                    if (null != callBackListener) {
                                        callBackListener.onFail("no return value : ");
                                    }
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (null != callBackListener) {
                                callBackListener.onFail("");
                            }
                        }
                    });
                    // The cancellation key is the full URL including the sign.
                    callHashMap.put(url, call);
                    calls[0] = call;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return calls;
    }

    /**
     * @param urlParams 地址
     * @param params    请求参数
     * @return
     */
    public Call simplePostRequestRefer(final String urlParams, HashMap params, final CallBackListener callBackListener) {
        // Form POST through PostMethodMemBerRefer. Unlike the GETs, an HTTP error reports
        // onFail("no return value : ") rather than an empty string, and the call is not stored in
        // callHashMap, so cancleRequest cannot reach it; the returned Call is the only handle.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        // For POSTs the wToken is derived from the parameter map, with no URL.
        String wToken = StringUtils.getwToken(null, params);
        Call call = baseApiInterface.PostMethodMemBerRefer(wToken, urlParams, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * @param urlParams 地址
     * @param params    请求参数
     * @return
     */
    public Call simplePostRequest(final String urlParams, HashMap params, final CallBackListener callBackListener) {
        // Same as simplePostRequestRefer but through PostMethodMemBer; not registered for
        // cancellation.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        String wToken = StringUtils.getwToken(null, params);
        Call call = baseApiInterface.PostMethodMemBer(wToken, urlParams, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    public Call simplePostRequestWithToken(final String urlParams, HashMap params, HashMap<String, String> requestHeadersAndParams, String nonce, String token, final CallBackListener callBackListener) {
        // Form POST with caller-supplied tenant, timeStamp, version and UserAgent headers plus the
        // given nonce and token. The body is passed through undecrypted; the five-argument
        // overload below uses this and does the decryption itself.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        String wToken = StringUtils.getwToken(null, params);
        Call call = baseApiInterface.customPostMethod_appVersion(wToken, urlParams, params, requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }


    /**
     * @param urlParams 地址
     * @param jsonStr   请求参数
     * @return
     */
    public Call simplePostRequestJson(final String urlParams, String jsonStr, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        // The JSON string is sent as an application/json body, and no wToken is computed for this
        // call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        Call call = baseApiInterface.PostMethodJson(urlParams, requestBody, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * @param urlParams 地址
     * @param params    请求参数
     * @return
     */
    public Call simplePostRequestNoHead(final String urlParams, HashMap params, final CallBackListener callBackListener) {
        // Form POST through customPostMethodNoHead with only wToken and the user agent; outcome
        // mapping matches the other POSTs and the call is not registered for cancellation.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        String wToken = StringUtils.getwToken(null, params);
        Call call = baseApiInterface.customPostMethodNoHead(wToken, urlParams, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * @param urlParams   下载地址
     * @param fileName    名称
     * @param fileFolder  目录
     * @param storePlace  存储位置
     */
    public void simpleDownFile(final String urlParams, final String fileName, final String fileFolder, final int storePlace, final CallBackListener callBackListener) {

        // onStart fires before the download is queued; on success the listener gets Boolean true,
        // not the file path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        String wToken = StringUtils.getwToken(urlParams, null);
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx reply has a null body in Retrofit, so HTTP errors also end in
                // onFail("no return value : ").
                if (response != null && response.body() != null && response.body().byteStream() != null) {
                    // The stream is read and written on a new thread, so onSuccess and onFail for
                    // this method run on that thread, not the callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // FileUtils.writeFile decides the location from fileFolder, fileName
                            // and storePlace and returns whether saving worked; false becomes
                            // onFail("save file failed").
                            boolean state = FileUtils.writeFile(ReaderApplication.getInstace(), fileFolder, fileName, response.body().byteStream(), storePlace);
                            if (state) {
                                if (callBackListener != null) {
                                    callBackListener.onSuccess(state);
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail("save file failed");
                                }
                            }
                        }
                    }).start();
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        // Registered by URL, so cancleRequest can stop the transfer before the reply arrives.
        callHashMap.put(urlParams, call);
    }

    public void downloadFile(final boolean isFromSplash, final String urlParams, final String fileName, boolean isCoverd, final CallBackListener callBackListener) {
        // callBackListener must be non-null: it is called without a check on every path, and no
        // onStart is sent.
        String wToken = StringUtils.getwToken(urlParams, null);
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response != null && response.body() != null && response.body().byteStream() != null) {
                    Loger.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file;
                            // isFromSplash picks the splash-video writer; both writers get
                            // isCoverd unchanged and return the written File or null.
                            if (isFromSplash) {
                                file = FileUtils.write2SDFromInputSplashVideo(fileName, response.body().byteStream(), isCoverd);
                            } else {
                                file = FileUtils.write2SDFromInput(fileName, response.body().byteStream(), isCoverd);
                            }

                            // Success needs a non-null File that exists on disk; the listener then
                            // gets its path string, from the worker thread.
                            if (file != null && file.exists()) {
                                Loger.i("downloadFile", "-downloadFile-0" + file.getAbsolutePath());
                                callBackListener.onSuccess(file.getPath());
                            } else {
                                Loger.i("downloadFile", "-downloadFile-1");
                                callBackListener.onFail("");
                            }
                        }
                    }).start();
                } else {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBackListener.onFail("");
            }
        });
    }

    public void downloadNewVersionFile(final String urlParams, final String fileName, boolean isCoverd, final CallBackListener callBackListener) {
        // callBackListener must be non-null, since onStart and every outcome are called without
        // checks.
        callBackListener.onStart();
        String wToken = StringUtils.getwToken(urlParams, null);
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Returns early on a missing body, which also covers non-2xx replies, so the
                // worker thread only starts when there is a stream to read.
                if (response == null || response.body() == null) {
                    callBackListener.onFail("");
                    return;
                }
                Loger.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // isCoverd is passed to the writer unchanged; a null or missing file
                        // afterwards is reported as onFail("").
                        File file = FileUtils.write2SDFromInput(fileName, response.body().byteStream(), isCoverd);
                        if (file != null && file.exists()) {
                            Loger.i("downloadFile", "-downloadFile-0" + file.getAbsolutePath());
                            callBackListener.onSuccess(file.getPath());
                        } else {
                            Loger.i("downloadFile", "-downloadFile-1");
                            callBackListener.onFail("");
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBackListener.onFail("");
            }
        });
    }

    public void downloadImagesFile(final String urlParams, final String fileName, final CallBackListener callBackListener) {
        // Without external storage no request is sent: a toast is shown and the listener gets no
        // callback at all.
        if (FileUtils.ExistSDCard()) {
            String wToken = StringUtils.getwToken(urlParams, null);
            Call<ResponseBody> call = baseApiInterface.downloadGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        Loger.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The image writer runs on a new thread, and the listener is
                                // checked for null before either outcome is reported.
                                File file = FileUtils.writeImages2SDFromInput(fileName, response.body().byteStream());
                                if (callBackListener != null) {
                                    if (file != null && file.exists()) {
                                        Loger.i("downloadFile", "-downloadFile-0" + file.getAbsolutePath());
                                        callBackListener.onSuccess(file.getPath());
                                    } else {
                                        Loger.i("downloadFile", "-downloadFile-1");
                                        callBackListener.onFail("");
                                    }
                                }
                            }
                        }).start();
                    } else {
                        if (callBackListener != null) {
                            // Delegates to this Callback's onFailure, which reports onFail("").
                            this.onFailure(null, null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    public void downloadSplashImageFiles(final String urlParams, final String fileName, final CallBackListener callBackListener) {
        // Decodes the body straight into a Bitmap instead of a file and caches it under fileName;
        // callBackListener must be non-null.
        String wToken = StringUtils.getwToken(urlParams, null);
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(wToken, urlParams, WebViewUtils.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The thread starts for every reply, and the null checks run inside it, so
                // failures are also reported from the worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.body() != null) {
                            Bitmap bitmap = null;
                            try {
                                // A decoding exception is ignored and leaves bitmap null, which
                                // ends in onFail("") below.
                                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            } catch (Exception e) {
                            }

                            if (bitmap != null && !bitmap.isRecycled()) {
                                // 24 * 60 * 60 = 86400, the number of seconds in a day, is the
                                // saveTime handed to ACache for this entry.
                                mCache.put(fileName, bitmap, 24 * 60 * 60);
                                callBackListener.onSuccess(bitmap);
                            } else {
                                callBackListener.onFail("");
                            }
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBackListener.onFail("");
            }
        });
    }

    public void uploadOneFile(String urlParams, String fileAbsolutePath, final CallBackListener callBackListener) {
        // Multipart upload of a single file; the body type is String, so onSuccess receives
        // response.body() directly rather than through toString().
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        HashMap<String, RequestBody> map = new HashMap<>();
        File file = new File(fileAbsolutePath);
        // A missing file sends no request and reports onFail("File is not find"); that call has no
        // null check, so a listener is needed then.
        if (file.exists()) {
            String filename = file.getName();
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key embeds quotes so that, used as the part name in the Content-Disposition
            // header, it reads name="file"; filename="a.png" for a file named a.png.
            map.put("file\"; filename=\"" + filename, photo);
            Call call = baseApiInterface.customMultiFileUpload(urlParams, map, WebViewUtils.getUserAgent());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    if (response != null && response.isSuccessful()) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            });
            callHashMap.put(urlParams, call);
        } else {
            callBackListener.onFail("File is not find");
        }
    }

    public Call uploadMultipleFile(String urlParams, ArrayList<String> fileAbsolutePathList, final CallBackListener callBackListener) {
        // Returns null when no request is sent, which happens when none of the paths exist.
        Call call = null;
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        HashMap<String, RequestBody> map = new HashMap<>();
        // Paths that don't exist are skipped. Two files with the same name, e.g. /x/a.png and
        // /y/a.png, produce the same key, so the later one replaces the earlier in the map and
        // only one is uploaded.
        for (String fileAbsolutePath : fileAbsolutePathList) {
            File file = new File(fileAbsolutePath);
            if (file.exists()) {
                String filename = file.getName();
                RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                map.put("file\"; filename=\"" + filename, photo);
            }
        }
        // An empty map, for example from an empty list, reports onFail("list files not exists")
        // instead of sending an empty upload.
        if (map.size() > 0) {
            call = baseApiInterface.customMultiFileUpload(urlParams, map, WebViewUtils.getUserAgent());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    if (response != null && response.isSuccessful()) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("no return value : ");
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            });
            callHashMap.put(urlParams, call);
        } else {
            if (callBackListener != null) {
                callBackListener.onFail("list files not exists");
            }
        }
        return call;
    }

    public void cancleRequest(String urlParams) {
        // Only calls that were stored in callHashMap can be cancelled; an unknown key does
        // nothing, and any exception from cancel is ignored.
        Call call = callHashMap.get(urlParams);
        if (call != null) {
            try {
                if (!call.isCanceled()) {
                    // Cancelling a queued Retrofit call makes it end in onFailure, so the listener
                    // of a cancelled request receives onFail with an empty or exception message.
                    call.cancel();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取app的token，用作aes加密密钥
     */
    public void getAppToken(final CallBackListener callBackListener) {
        // Returns the app token through the listener: a non-blank cached "app_token" is returned
        // at once, synchronously. Otherwise a signed POST fetches a new token, which is cached for
        // 98 percent of its reported lifetime before onSuccess. Every signed method in this class
        // starts here.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String appToken = mCache.getAsString("app_token");
        if (!StringUtils.isBlank(appToken)) {
            if (null != callBackListener) {
                callBackListener.onSuccess(appToken);
                Loger.i("AppTokenMsg:", "result cache!");
            }
        } else {
            HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
            try {
                String nonce = requestHeadersAndParams.get("nonce");
                String deviceID = requestHeadersAndParams.get("deviceID");
                // This sign uses deviceID as the first argument to encrypt because no token exists
                // yet. The signed text is tenant, nonce, timeStamp, version, appVersion,
                // resVersion, deviceID and source.
                String sign = AESCrypt.encrypt(deviceID, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + requestHeadersAndParams.get("resVersion") + deviceID + requestHeadersAndParams.get("source"));
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", requestHeadersAndParams.get("sid"));
                params.put("deviceID", deviceID);
                params.put("source", requestHeadersAndParams.get("source"));
                params.put("sign", sign);

                if (baseApiInterface == null) {
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
                String wToken = StringUtils.getwToken(null, params);
                // The endpoint is fixed rather than caller-supplied, and this request has no token
                // header because the token is what it fetches.
                Call call = baseApiInterface.customPostAppTokenMethod_appVersion(wToken, "https://apiconfig.example/api/getAppToken?", params, requestHeadersAndParams.get("tenant"), requestHeadersAndParams.get("timeStamp"), nonce, requestHeadersAndParams.get("version"), requestHeadersAndParams.get("UserAgent"));
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optBoolean returns false when success is missing, so such
                                    // replies go to the failure branch and only explicit true
                                    // caches a token.
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success) {
                                        String authtoken = jsonObject.optString("authtoken");
                                        int expires_in = jsonObject.optInt("expires_in");
                                        // Caching for 98 percent of expires_in drops the token
                                        // slightly before the server's limit: 7200 gives (int)
                                        // 7056. A missing expires_in reads as 0 through optInt and
                                        // gives a lifetime of 0.
                                        mCache.put("app_token", authtoken, (int) (expires_in * 0.98));
                                        Loger.i("AppTokenMsg:", "result is successful!");
                                        if (null != callBackListener) {
                                            callBackListener.onSuccess(authtoken);
                                        }
                                    } else {
                                        String msg = jsonObject.optString("msg");
                                        Loger.e("AppTokenMsg:", msg);
                                        if (null != callBackListener) {
                                            callBackListener.onFail("");
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.e("AppTokenMsg:", e.getMessage());
                                    if (null != callBackListener) {
                                        callBackListener.onFail("");
                                    }
                                }
                            } else {
                                Loger.e("AppTokenMsg:", "result is blank!");
                                if (null != callBackListener) {
                                    callBackListener.onFail("");
                                }
                            }
                        } else {
                            Loger.e("AppTokenMsg:", "result is failure! onFail");
                            Loger.e("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (null != callBackListener) {
                                // An HTTP error passes the response's status message to the
                                // listener, unlike most methods here, which pass an empty string.
                                callBackListener.onFail(response.message());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Loger.e("AppTokenMsg:", "result is failure!");
                        Loger.e("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (null != callBackListener) {
                            // The Throwable's message is appended to "", so a null message is
                            // passed on as the text "null".
                            callBackListener.onFail("" + t.getMessage());
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                // When signing fails, no request is sent and the listener receives onFail("").
                if (null != callBackListener) {
                    Loger.e("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callBackListener.onFail("");
                }
            }
        }
    }

    public Call[] simplePostRequestWithToken(String url, String appendWithwToken, final HashMap<String, String> parameterMap, final String signParamsMid, final CallBackListener<String> callBackListener) {
        // Signed form POST whose parameters go into caller's parameterMap, which is changed in
        // place. After decryption, a success false reply whose msg mentions appToken is retried at
        // most three times, counted through firstLoadRetry.
        Call[] calls = new Call[1];
        // Reset on every entry, including retries, which is why the retry branch below saves and
        // restores the count around its recursive call.
        firstLoadRetry = 0;
        getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                String sign = null;
                final String nonce = requestHeadersAndParams.get("nonce");
                final String deviceID = requestHeadersAndParams.get("deviceID");
                final String resVersion = requestHeadersAndParams.get("resVersion");
                try {
                    // If encryption throws, sign stays null and the request is still sent with a
                    // null sign entry.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(result, appendWithwToken), requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion + signParamsMid + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // These entries overwrite any caller values with the same keys, so sid, deviceID,
                // source and sign always come from this request's header snapshot.
                parameterMap.put("sid", requestHeadersAndParams.get("sid"));
                parameterMap.put("deviceID", requestHeadersAndParams.get("deviceID"));
                parameterMap.put("source", requestHeadersAndParams.get("source"));
                parameterMap.put("sign", sign);
                String uid = parameterMap.get("uid");
                // A uid the caller put in the map is kept; only an empty or missing one is filled
                // from the headers.
                if (StringUtils.isEmpty(uid)) {
                    parameterMap.put("uid", requestHeadersAndParams.get("uid"));
                }

                // The six-argument overload does the sending; its raw reply is decrypted in the
                // listener below with the nonce and deviceID captured above.
                BaseService.getInstance().simplePostRequestWithToken(url, parameterMap, requestHeadersAndParams, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String mResult) {
                        if (!StringUtils.isBlank(mResult)) {
                            try {
                                mResult = StringUtils.getAESKey(nonce, deviceID, mResult);
                                JSONObject jsonObj = new JSONObject(mResult);
                                // msg defaults to "" so the contains check and onFail calls below
                                // never see null.
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        if (msg.contains(("appToken"))) {
                                            // The counter is raised and the cached token removed
                                            // before the recursive call, so that call fetches a
                                            // fresh token instead of reusing the rejected one.
                                            if (firstLoadRetry < 3) {
                                                firstLoadRetry++;
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                // The recursive call zeroes firstLoadRetry at its
                                                // start; restoring the saved value keeps the count.
                                                // Tracing it: the first token error sets 1, the
                                                // retry resets to 0, the restore gives 1, and after
                                                // the third error it stays at 3, so the next one
                                                // goes to onFail(msg).
                                                int retried = firstLoadRetry;
                                                simplePostRequestWithToken(url, appendWithwToken, parameterMap, signParamsMid, callBackListener);
                                                firstLoadRetry = retried;
                                                // Returning here skips onFail, so the caller hears
                                                // nothing until the retried request ends.
                                                return;
                                            }
                                        }

                                        // Calls this inner listener's onFail, which passes msg on
                                        // to the caller's listener.
                                        onFail(msg);

                                    } else {
                                        if (null != callBackListener) {
                                            callBackListener.onSuccess(mResult);
                                        }
                                    }
                                } else {
                                    // A decrypted object with no success key is treated as a
                                    // failure and its msg, or "", is passed on.
                                    onFail(msg);
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                // Decryption and JSON errors pass the exception message to the
                                // caller's onFail.
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (null != callBackListener) {
                            callBackListener.onFail(result);
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // A token fetch failure passes getAppToken's message on unchanged, for example an
                // HTTP status message or a network error text.
                if (null != callBackListener) {
                    callBackListener.onFail(result);
                }
            }
        });
        return calls;
    }
}
