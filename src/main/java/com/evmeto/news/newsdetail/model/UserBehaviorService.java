/*
 * Sends user action events to a server. Each method first asks BaseService for an app token; all
 * later work runs in that token callback. It takes one snapshot of common headers from TokenUtils,
 * builds an AES signature over a fixed concatenation of header values and event fields, posts the
 * params to the event URL, decrypts the reply with the snapshot's nonce and deviceID, and passes
 * an EventResponse to the caller's listener. If the token request fails, the caller's listener is
 * not called. A ForcePointPresenterImpl is created on first use and shared by later calls.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBehaviorService {
    /**
     * Volatile so the double-checked lazy init in getInstance is seen fully built by every thread.
     */
    private volatile static UserBehaviorService instance;
    /**
     * Read by postUserBehaviorLive for the cached "login" account.
     */
    private ACache aCache = ACache.get(ReaderApplication.getInstace());

    private UserBehaviorService() {

    }

    public static UserBehaviorService getInstance() {
        // 标准 double check
        if (instance == null) {
            synchronized (UserBehaviorService.class) {
                if (instance == null) {
                    instance = new UserBehaviorService();
                }
            }
        }
        return instance;
    }

    /**
     * 上报用户行为事件
     */
    public void postUserBehavior(final String id, final String type, final String eventType,
                                         final String shareWhere, final CallBackListener<EventResponse> callBackListener) {
        // Nothing is sent until the token arrives; onStart and onFail of this token callback do
        // nothing.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {
                // The map is read once and reused, so the nonce and timeStamp in the signature,
                // the headers and the decryption are all the same values.
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();


                String sign = null;
                String nonce = requestHeadersAndParams.get("nonce");
                final String deviceID = requestHeadersAndParams.get("deviceID");
                String resVersion = requestHeadersAndParams.get("resVersion");
                try {
                    // The key comes from the token and the path "/api/eventPro". The plaintext is
                    // tenant, nonce, timeStamp, version, appVersion, resVersion, uid, id, type,
                    // eventType, deviceID, source, in that order; for id "123", type "1" and
                    // eventType "2", the middle part is "12312". A null value is joined as the
                    // text "null". Changing the order or the set of fields changes the signature.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(token, "/api/eventPro"), requestHeadersAndParams.get("tenant")
                            + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version")
                            + requestHeadersAndParams.get("appVersion") + resVersion + requestHeadersAndParams.get("uid")
                            + id + type + eventType + requestHeadersAndParams.get("deviceID")
                            + requestHeadersAndParams.get("source"));
                } catch (GeneralSecurityException e) {
                    // The request is still sent after this, with sign left null.
                    e.printStackTrace();
                }

                // 提交结果到服务器
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", "zwbd");
                params.put("id", id);
                params.put("uid", requestHeadersAndParams.get("uid"));
                params.put("type", type);
                params.put("eventType", eventType);
                params.put("deviceID", requestHeadersAndParams.get("deviceID"));
                params.put("source", requestHeadersAndParams.get("source"));
                // resVersion, appVersion, tenant and timeStamp are signed but are not put in
                // params; tenant and timeStamp travel as headers instead.
                params.put("sign", sign);


                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                // The first argument comes from getwToken over the finished params, so every param
                // must be put before this call. Tenant, token, timeStamp, nonce and version are
                // passed from the same snapshot along with the WebView user agent.
                final Call<String> call = baseApiInterface.customPostMethod_appVersion(
                        StringUtils.getwToken(null, params), TokenUtils.getEventDyUrl(), params,
                        requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"),
                        requestHeadersAndParams.get("nonce"), requestHeadersAndParams.get("version"), WebViewUtils.getUserAgent());

                // Captured for the callback, which runs after this method has returned.
                final String finalNonce = nonce;
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // success
                        if (null != response && response.isSuccessful()) {
                            String result = response.body().toString();

                            // An empty body returns without calling the listener at all, neither
                            // onSuccess nor onFail.
                            if (StringUtils.isBlank(result)) {
                                return;
                            }
                            try {
                                // Decrypts the body with the nonce and deviceID that were sent. A
                                // bad payload or invalid JSON throws and lands in the catch below.
                                result = StringUtils.getAESKey(finalNonce, deviceID, result);
                                JSONObject jsonObject = new JSONObject(result);


                                if (StringUtils.isBlank(jsonObject.toString())) {
                                    onFailure(null, null);
                                    return;
                                }

                                // With no listener, the reply is still parsed but neither the
                                // EventResponse nor the force point is produced.
                                if (null != callBackListener) {

                                    // 优先使用info字段的数据
                                    String oldInfo = jsonObject.optString("info");
                                    // optString gives "" when "info" is missing, so the whole
                                    // decrypted body is used instead.
                                    EventResponse eventResponse = EventResponse.eventFromData(!StringUtils.isEmpty(oldInfo) ? oldInfo : result);

                                    callBackListener.onSuccess(eventResponse);


                                    // Extra tracking runs only when the MaidianSDK isOpenForce
                                    // setting is on, and only after the listener has received
                                    // onSuccess.
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        // Created once and kept in the field, so
                                        // postVideoPlayEvent reuses the same presenter.
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long time = System.currentTimeMillis();
                                        String forceTime = (time / 1000) + "";
                                        // eventType "2" sends "news_like_click" and "6" sends
                                        // "news_collect_click"; any other eventType sends no force
                                        // point.
                                        if (eventType.equals("2")) {
                                            forcePointPresenter.forcePoint("news_like_click", "{\"news_id\":\"" + id + "\",}");
                                        } else if (eventType.equals("6")) {
                                            forcePointPresenter.forcePoint("news_collect_click", "{\"news_id\":\"" + id + "\",}");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                // onFailure ignores its arguments, so passing nulls only routes to
                                // listener.onFail(null).
                                onFailure(null, null);
                                return;
                            }
                        } else {
                            // Reached for a null response or a non-2xx status.
                            onFailure(null, null);
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != callBackListener) {
                            // The listener never gets an error message; it is always null.
                            callBackListener.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Created lazily by postUserBehavior or postVideoPlayEvent and kept for the life of the
     * singleton.
     */
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * 上报直播间用户行为事件
     */
    public void postUserBehaviorLive(final String id, final String type, final String eventType,
                                         final String shareWhere, final CallBackListener<EventResponse> callBackListener) {
        // Same flow as postUserBehavior with four differences: the raw token is the key, uid is
        // left out of both the signature and params, the whole decrypted body becomes the
        // EventResponse, and no force point is sent.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();


                String sign = null;
                String nonce = requestHeadersAndParams.get("nonce");
                final String deviceID = requestHeadersAndParams.get("deviceID");
                String resVersion = requestHeadersAndParams.get("resVersion");
                try {
                    // The plaintext is the postUserBehavior order without uid: tenant, nonce,
                    // timeStamp, version, appVersion, resVersion, id, type, eventType, deviceID,
                    // source.
                    sign = AESCrypt.encrypt(token, requestHeadersAndParams.get("tenant")
                            + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version")
                            + requestHeadersAndParams.get("appVersion") + resVersion + id + type + eventType
                            + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // 提交结果到服务器
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", "zwbd");
                params.put("id", id);
                params.put("type", type);
                params.put("eventType", eventType);
                params.put("deviceID", requestHeadersAndParams.get("deviceID"));
                params.put("source", requestHeadersAndParams.get("source"));
                // No uid param is added, matching its absence from the signature.
                params.put("sign", sign);


                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                final Call<String> call = baseApiInterface.customPostMethod_appVersion(
                        StringUtils.getwToken(null, params), TokenUtils.getEventDyUrl(), params,
                        requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"),
                        requestHeadersAndParams.get("nonce"), requestHeadersAndParams.get("version"), WebViewUtils.getUserAgent());

                final String finalNonce = nonce;
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // success
                        if (null != response && response.isSuccessful()) {
                            String result = response.body().toString();

                            if (StringUtils.isBlank(result)) {
                                return;
                            }
                            try {
                                result = StringUtils.getAESKey(finalNonce, deviceID, result);
                                JSONObject jsonObject = new JSONObject(result);


                                // A parsed object that prints as blank is treated as a failure.
                                if (StringUtils.isBlank(jsonObject.toString())) {
                                    onFailure(null, null);
                                    return;
                                }

                                if (null != callBackListener) {
                                    // The "info" field is not preferred here; the whole decrypted
                                    // result is used.
                                    EventResponse eventResponse = EventResponse.eventFromData(result);
                                    callBackListener.onSuccess(eventResponse);


                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                                return;
                            }
                        } else {
                            onFailure(null, null);
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != callBackListener) {
                            callBackListener.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }
        });
        // Runs right after the token request is issued, before its callback has run.
        Account account = null;

        String account_str = aCache.getAsString("login");
        // A missing or whitespace-only "login" entry leaves account null and uid "".
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }


        String uid = "";
        if (account != null) {
            // getUid is joined with "" to make a string, so a numeric uid 7 becomes "7".
            uid = account.getUid() + "";
        }
    }

    public void postVideoPlayEvent(final String id, final String type, final String eventType,String videoType,
                                           final String videoProgress,String videoDuration, final CallBackListener<EventResponse> callBackListener) {
        // Same flow as postUserBehavior, plus video fields in both the signature and params.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();


                String sign = null;
                String nonce = requestHeadersAndParams.get("nonce");
                final String deviceID = requestHeadersAndParams.get("deviceID");
                String resVersion = requestHeadersAndParams.get("resVersion");

                // For uid "7", id "123", type "1", eventType "3", videoType "v", progress "30" and
                // duration "120", this gives "712313v30120".
                String middleSrc = requestHeadersAndParams.get("uid")
                        + id + type + eventType + videoType + videoProgress + videoDuration;
                try {
                    // The key is derived as in postUserBehavior; middleSrc sits between resVersion
                    // and deviceID.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(token, "/api/eventPro"),
                            requestHeadersAndParams.get("tenant")
                            + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version")
                            + requestHeadersAndParams.get("appVersion") + resVersion + middleSrc
                            + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // 提交结果到服务器
                HashMap<String, String> params = new HashMap<>();
                params.put("videoType", videoType);
                // videoProgress must not be null, or contains throws inside the token callback. A
                // value with both brackets, such as "[0,30]", is sent as recordProgress; a plain
                // value such as "30" is sent as videoProgress. Either way it is signed the same.
                if(videoProgress.contains("[")&&videoProgress.contains("]")){
                    params.put("recordProgress", videoProgress);
                }else{
                    params.put("videoProgress", videoProgress);
                }
                params.put("videoDuration", videoDuration);
                // The rest of the params match postUserBehavior, so only the video keys differ
                // between the two requests.
                params.put("sid", "zwbd");
                params.put("id", id);
                params.put("uid", requestHeadersAndParams.get("uid"));
                params.put("type", type);
                params.put("eventType", eventType);
                params.put("deviceID", requestHeadersAndParams.get("deviceID"));
                params.put("source", requestHeadersAndParams.get("source"));
                params.put("sign", sign);


                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                final Call<String> call = baseApiInterface.customPostMethod_appVersion(
                        StringUtils.getwToken(null, params), TokenUtils.getEventDyUrl(), params,
                        requestHeadersAndParams.get("tenant"), token, requestHeadersAndParams.get("timeStamp"),
                        requestHeadersAndParams.get("nonce"), requestHeadersAndParams.get("version"), WebViewUtils.getUserAgent());

                final String finalNonce = nonce;
                // The reply is handled exactly as in postUserBehavior, including the "info"
                // preference.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // success
                        if (null != response && response.isSuccessful()) {
                            String result = response.body().toString();

                            if (StringUtils.isBlank(result)) {
                                return;
                            }
                            try {
                                result = StringUtils.getAESKey(finalNonce, deviceID, result);
                                JSONObject jsonObject = new JSONObject(result);


                                if (StringUtils.isBlank(jsonObject.toString())) {
                                    onFailure(null, null);
                                    return;
                                }

                                if (null != callBackListener) {

                                    // 优先使用info字段的数据
                                    String oldInfo = jsonObject.optString("info");
                                    // A missing or empty "info" falls back to the whole decrypted
                                    // body.
                                    EventResponse eventResponse = EventResponse.eventFromData(!StringUtils.isEmpty(oldInfo) ? oldInfo : result);
                                    callBackListener.onSuccess(eventResponse);


                                    // The force-point mapping is keyed only on eventType, so a
                                    // video event with eventType "2" or "6" also sends the like or
                                    // collect point.
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long time = System.currentTimeMillis();
                                        String forceTime = (time / 1000) + "";
                                        if (eventType.equals("2")) {
                                            forcePointPresenter.forcePoint("news_like_click", "{\"news_id\":\"" + id + "\",}");
                                        } else if (eventType.equals("6")) {
                                            forcePointPresenter.forcePoint("news_collect_click", "{\"news_id\":\"" + id + "\",}");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                                return;
                            }
                        } else {
                            // A null response or a non-2xx status ends at the listener's
                            // onFail(null).
                            onFailure(null, null);
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != callBackListener) {
                            callBackListener.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }
        });


    }


}
