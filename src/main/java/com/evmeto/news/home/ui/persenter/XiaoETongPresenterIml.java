/*
 * Gets a login record from a login endpoint and caches its decrypted JSON under
 * xiaoeLoginCacheKey, and sends the matching logout request, which drops that entry. Both flows
 * first ask BaseService.getAppToken for a token. They then AES-encrypt a fixed concatenation of
 * request header values to make a sign, post with simplePostRequestWithToken, and decrypt the
 * reply with the same nonce and deviceID. A reply with success false whose msg contains "appToken"
 * makes the flow run once more, and loginTokenRetried and logoutTokenRetried stop a second repeat.
 * Failures reach the caller as onFail(null), without the message.
 */
package com.evmeto.news.home.ui.persenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.XiaoELoginBean;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

public class XiaoETongPresenterIml implements Presenter {

    private static final String TAG = XiaoETongPresenterIml.class.getSimpleName();
    /**
     * Key for the decrypted login JSON; static so that the static xiaoeLoginOut reads and rewrites
     * the same entry as the instance login.
     */
    public static String xiaoeLoginCacheKey = "xiaoeLoginCacheKey";
    private String uid = "";
    public ACache mCache;
    /**
     * True only while a repeated login is in flight. The next reply reads and clears it, so a
     * second appToken failure is reported rather than repeated. It is kept per presenter instance.
     */
    private boolean loginTokenRetried;
    /**
     * The logout counterpart of loginTokenRetried. It is static because xiaoeLoginOut is static,
     * so it is shared by all logout calls.
     */
    private static boolean logoutTokenRetried;

    public XiaoETongPresenterIml() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void detachView() {

    }

    /**
     * Delivers a login bean from the cache when one parses; otherwise it runs the token fetch, the
     * signed post and the reply decryption, in that order. On a cache hit the listener is called
     * before this method returns; otherwise any call comes from the network callbacks.
     */
    public void xiaoeLogin(CallBackListener<XiaoELoginBean> callBackListener) {
        String cache = mCache.getAsString(xiaoeLoginCacheKey);
        // The cache is consulted only when a listener exists. With a null listener the network
        // login still runs, but the success branch then neither caches nor calls back.
        if (!StringUtils.isEmpty(cache) && callBackListener != null) {
            try {
                XiaoELoginBean userInfo = XiaoELoginBean.objectFromData(cache);
                callBackListener.onSuccess(userInfo);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Read once so that the signed values, the sent values and the later decryption
                // all use the same nonce and deviceID.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                // Stays empty when the config or its xiaoe block is missing, and the empty string
                // is still signed and sent.
                String app_id = "";
                if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getXiaoe() != null){
                    app_id = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
                }
                String appStr = StringUtils.getAppStr(result, "/xiaoe/xiaoeLogin");
                String sign = null;
                try {
                    // Header values joined with no separator in this order: tenant, nonce,
                    // timeStamp, version, appVersion, resVersion, app_id, uid, deviceID, source.
                    // Changing the order or the set of values changes the sign the server must
                    // reproduce, and a missing header adds the text null.
                    String str = headers.get("tenant") + nonce
                            + headers.get("timeStamp")
                            + headers.get("version")
                            + headers.get("appVersion")
                            + resVersion +
                            app_id
                            + headers.get("uid")
                            + headers.get("deviceID")
                            + headers.get("source");
                    // Encrypts the joined string with appStr, which comes from the token and the
                    // login path. If this throws, sign stays null and the post is still sent.
                    sign = AESCrypt.encrypt(appStr, str);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.xiaoeLoginUrl();
                HashMap<String, String> params = new HashMap<String, String>();
                // Only sid, uid, app_id, deviceID, source and sign go into params; the other
                // signed values are only in the headers map passed alongside.
                params.put("sid", headers.get("sid"));
                params.put("uid", headers.get("uid"));
                params.put("app_id", app_id);
                params.put("deviceID", headers.get("deviceID"));
                params.put("source", headers.get("source"));
                params.put("sign", sign);

                BaseService.getInstance().simplePostRequestWithToken(url, params, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // Read and cleared before any parsing, so only the retry branch below can
                        // leave it set for the next reply.
                        final boolean retried = loginTokenRetried;
                        loginTokenRetried = false;
                        // A blank reply ends the flow with no listener call.
                        if (!StringUtils.isBlank(result)) {
                            try {
                                // 获取k,解析数据
                                String decrypt = StringUtils.getAESKey(nonce, deviceID, result);
                                //判断成功
                                JSONObject jsonObj = new JSONObject(decrypt);
                                // Defaults to empty, so a reply without msg never matches the
                                // appToken test.
                                String msg = jsonObj.optString("msg", "");

                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (success) {
                                        // 处理正常逻辑
                                        if (callBackListener != null) {
                                            XiaoELoginBean loginBean = XiaoELoginBean.objectFromData(decrypt);
                                            if (loginBean != null) {
                                                // Caches the decrypted text, not the bean, using
                                                // loginInfo.data.expires as the entry's lifetime. A
                                                // missing loginInfo or data throws and lands in the
                                                // catch below as a failure.
                                                mCache.put(xiaoeLoginCacheKey, decrypt, loginBean.loginInfo.data.expires);
                                                callBackListener.onSuccess(loginBean);
                                            }
                                        }
                                    } else {
                                        // A failure whose msg mentions appToken clears both the
                                        // cached login and the stored app token. It then repeats
                                        // the whole login once, which fetches a new token.
                                        if (msg.contains("appToken") && !retried) {
                                            // Set before the recursive call so that the repeated
                                            // request's reply sees retried as true and reports a
                                            // second appToken failure through onFail.
                                            loginTokenRetried = true;
                                            // 无效token，重新刷新token
                                            mCache.remove(xiaoeLoginCacheKey);
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            xiaoeLogin(callBackListener);
                                            // Returns so this callback does nothing more; the
                                            // repeated login reports to the same listener.
                                            return;
                                        } else {
                                            // This is the inner callback's own onFail, which
                                            // discards msg and passes null to the listener.
                                            onFail(msg);
                                        }
                                    }
                                } else {
                                    onFail(msg);
                                }
                            } catch (Exception e) {
                                // Decryption, JSON and bean parsing errors all end here and are
                                // reported as a failure.
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Acts only when FenceSetting.open_xiaoetong_sdk is on and a parseable cached login exists;
     * otherwise it returns without calling the listener. originUid stands in for the uid when the
     * request headers carry an empty one.
     */
    public static void xiaoeLoginOut(final String originUid, final CallBackListener<XiaoELoginBean> callBackListener) {
        if (!ReaderApplication.getInstace().configBean.FenceSetting.open_xiaoetong_sdk){
            return;
        }
        String cache = ACache.get(ReaderApplication.applicationContext).getAsString(xiaoeLoginCacheKey);
        if (StringUtils.isEmpty(cache)) {
            return;
        }
        final String tokenCache;
        try {
            XiaoELoginBean userInfo = XiaoELoginBean.objectFromData(cache);
            // The cached token_value is read before any network call and is used both as the token
            // parameter and inside the sign.
            tokenCache = userInfo.loginInfo.data.token_value;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String uid = headers.get("uid");
                if (StringUtils.isEmpty(uid)) {
                    uid = originUid;
                }
                String app_id = "";
                if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getXiaoe() != null){
                    app_id = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
                }
                String appStr = StringUtils.getAppStr(result, "/xiaoe/xiaoeLogout");
                String sign = null;
                try {
                    // Same order as the login sign, with the cached token added after uid: tenant,
                    // nonce, timeStamp, version, appVersion, resVersion, app_id, uid, token,
                    // deviceID, source. Here uid may be originUid.
                    String str = headers.get("tenant") + nonce
                            + headers.get("timeStamp")
                            + headers.get("version")
                            + headers.get("appVersion")
                            + resVersion + app_id
                            + uid + tokenCache
                            + headers.get("deviceID")
                            + headers.get("source");
                    sign = AESCrypt.encrypt(appStr, str);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.xiaoeLoginOutUrl();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sid", headers.get("sid"));
                params.put("uid", uid);
                params.put("app_id", app_id);
                params.put("token", tokenCache);
                params.put("deviceID", headers.get("deviceID"));
                params.put("source", headers.get("source"));
                params.put("sign", sign);

                BaseService.getInstance().simplePostRequestWithToken(url, params, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // Same read-and-clear as in login, on the static flag that all logout
                        // calls share.
                        final boolean retried = logoutTokenRetried;
                        logoutTokenRetried = false;
                        if (!StringUtils.isBlank(result)) {
                            try {
                                // The cached login is dropped as soon as any non-blank reply
                                // arrives, before decryption or the success check. A failed logout
                                // still clears the local login, unless it is restored for an
                                // app token retry.
                                ACache.get(ReaderApplication.applicationContext).remove(xiaoeLoginCacheKey);
                                // 获取k,解析数据
                                String decrypt = StringUtils.getAESKey(nonce, deviceID, result);
                                //判断成功
                                JSONObject jsonObj = new JSONObject(decrypt);
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (success) {
                                        // 处理正常逻辑
                                        if (callBackListener != null) {
                                            // The bean passed to the listener is parsed from the
                                            // logout reply, and nothing is cached on success.
                                            XiaoELoginBean loginBean = XiaoELoginBean.objectFromData(decrypt);
                                            if (loginBean != null) {
                                                callBackListener.onSuccess(loginBean);
                                            }
                                        }
                                    } else {
                                        if (msg.contains("appToken") && !retried) {
                                            logoutTokenRetried = true;
                                            // 无效token，重新刷新token
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // The login entry was removed above, so it is written
                                            // back from the original cache string with its own
                                            // expires. Without this, the repeated xiaoeLoginOut
                                            // would stop at its empty-cache check.
                                            XiaoELoginBean cachedBean = XiaoELoginBean.objectFromData(cache);
                                            ACache.get(ReaderApplication.applicationContext).put(xiaoeLoginCacheKey, cache, cachedBean.loginInfo.data.expires);
                                            xiaoeLoginOut(originUid, callBackListener);
                                        } else {
                                            onFail(msg);
                                        }
                                    }
                                } else {
                                    onFail(msg);
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (callBackListener != null) {
                            callBackListener.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }
}
