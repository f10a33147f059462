/*
 * Sends audio statistics events and fetches audio article details. addColumnStatEvent gets an app
 * token, signs the column and article IDs, and posts them with Retrofit. It then converts the
 * response with the request's nonce and deviceID. When the server's message mentions appToken, it
 * removes the cached token and retries, and firstLoadRetry limits those retries across calls.
 * getArticle makes a plain GET for one article and reports every outcome through the listener's
 * onSuccess, with a flag saying whether an article came back.
 */
package com.evmeto.news.audio.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.audio.view.AudioArticleCallBackListener;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioEventPresenterIml implements Presenter {
    private Context mContext;
    public ACache mCache;
    public int lastFileID;

    /**
     * Latest stat-event request. Each addColumnStatEvent call replaces it, so detachView cancels
     * only the most recent one.
     */
    private Call columnStatEventCall;

    public AudioEventPresenterIml(Context context) {
        this.mContext = context;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    /**
     * Counts token-failure retries for this instance. Nothing here resets it, so at most three
     * retries happen over the object's lifetime, not three per event.
     */
    public int firstLoadRetry = 0; //appToken失效时的重试次数

    //新增音频事件统计
    public void addColumnStatEvent(final String cid, final String aid) {
        //获取tokenApp
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String tokenApp) {
                // nonce and deviceID are held in finals because the response callback needs the
                // same values to convert the body.
                final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = params.get("nonce");
                    final String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");

                    // The signature covers tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, cid, aid, deviceID and source, joined in that order with no
                    // separators. The first argument is derived from tokenApp and the stat path.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(tokenApp, "/audio/columnStatEvent"),
                            params.get("tenant") + nonce + params.get("timeStamp")
                            + params.get("version") + params.get("appVersion") + resVersion + cid
                            + aid + params.get("deviceID") + params.get("source"));

                    BaseApiInterface apiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // Form fields for the POST. The same map feeds getwToken, so it must be
                    // complete before that call.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sid", params.get("sid"));
                    map.put("deviceID", params.get("deviceID"));
                    map.put("source", params.get("source"));
                    map.put("cid", cid);
                    map.put("aid", aid);
                    map.put("sign", sign);

                    String wToken = StringUtils.getwToken(null, map);
                    // tenant, token, timeStamp, nonce, version and UserAgent are passed separately
                    // from the form map.
                    columnStatEventCall = apiInterface.customPostMethod_appVersion(wToken, TokenUtils.columnStatEventUrl(),
                            map, params.get("tenant"), tokenApp, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
                    columnStatEventCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A null or non-2xx response goes to the empty onFailure, so the event
                            // is dropped without notice.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null); //请求失败
                                return;
                            }

                            String string_result = response.body().toString();
                            if (!StringUtils.isBlank(string_result)) {
                                try {
                                    string_result = StringUtils.getAESKey(nonce, deviceID, string_result);
                                    JSONObject jsonObject = new JSONObject(string_result);
                                    // A response missing either "success" or "msg" cancels the
                                    // call instead of being handled.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean error = jsonObject.optBoolean("success");
                                        if (!error) { //请求失败
                                            String msg = jsonObject.optString("msg");
                                            // When the failure message mentions appToken, the
                                            // cached "app_token" is removed before the retry. The
                                            // retry is issued before the counter increments.
                                            // Example: a failure with the counter at 0 retries and
                                            // sets it to 1; a later failure that finds it at 3
                                            // stops retrying.
                                            if (msg.contains("appToken")) { //token失效，重新请求token
                                                mCache.remove("app_token");
                                                if(firstLoadRetry <3){
                                                    addColumnStatEvent(cid,aid);
                                                    firstLoadRetry++;
                                                }

                                                return;
                                            }
                                            // Any other failure message goes to the empty
                                            // onFailure.
                                            onFailure(null, null);
                                        } else {
                                            try {
                                                // On success only the flag is logged; nothing is
                                                // reported back to callers.
                                                boolean success = jsonObject.optBoolean("success", false);
                                                Loger.d("columnStatEvent", success + "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        return;
                                    } else {
                                        call.cancel();
                                    }
                                } catch (Exception e) {
                                    // Conversion and JSON errors are dropped after printing the
                                    // trace.
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            //请求失败
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // If signing fails, no request is sent.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String fail) {
                //请求失败
            }
        });
    }


    /**
     * 获取详情接口
     *
     * @param aid
     */
    public void getArticle(int aid, int cid, AudioArticleCallBackListener<AudioArticleParentBean> callBackListener) {
        // Only sid is taken from the params; this request carries no sign or token.
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();

        String articleUrl = TokenUtils.getArticle(aid, cid, params.get("sid"));

        BaseService.getInstance().simpleGetRequest(articleUrl, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String string) {
                try {
                    // The body is parsed directly as JSON, without the nonce and deviceID
                    // conversion that addColumnStatEvent applies.
                    JSONObject jsonObject = new JSONObject(string);
                    // An explicit success:false is reported as a missing article, not as an error.
                    if (jsonObject.has("success") && !jsonObject.optBoolean("success")) { //没有数据
                        if (callBackListener != null) {
                            callBackListener.onSuccess(new AudioArticleParentBean(null, false));
                        }
                        return;
                    }

                    //获取数据
                    AudioArticleBean audioArticleBean = AudioArticleParentBean.objectFromData(string);
                    // The flag is true only when parsing yields an article; a null article comes
                    // back with false.
                    if (audioArticleBean != null && callBackListener != null) {
                        callBackListener.onSuccess(new AudioArticleParentBean(audioArticleBean, true));
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(new AudioArticleParentBean(audioArticleBean, false));
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, and network failures below, also arrive through onSuccess with
                    // a null article and false. Callers tell the outcomes apart by the flag, not
                    // by which method is called.
                    if (callBackListener != null) {
                        callBackListener.onSuccess(new AudioArticleParentBean(null, false));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String fail) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(new AudioArticleParentBean(null, false));
                }
            }
        });
    }

    public void detachView() {
        // getArticle keeps no call reference, so detachView affects only the stat request.
        if (columnStatEventCall != null) {
            columnStatEventCall.cancel();
            columnStatEventCall = null;
        }
    }
}
