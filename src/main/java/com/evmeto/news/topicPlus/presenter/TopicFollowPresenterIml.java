/*
 * Handles two actions on topics: following or unfollowing a topic, and praising a discussion.
 * setTopicFollow posts a form through BaseService's token-signed request and gives the raw reply,
 * with the follow type, to TopicFollowView. discussPraiseDy first fetches an app token, builds an
 * AES sign from request headers, posts the praise, and decrypts the reply before checking its
 * "success" flag. A praise rejected for its appToken is retried once with a fresh token and fresh
 * headers; the result goes to the caller's listener rather than to the view.
 */
package com.evmeto.news.topicPlus.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.topicPlus.view.TopicFollowView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TopicFollowPresenterIml implements Presenter {
    private TopicFollowView topicFollowView;
    private Call call;

    public TopicFollowPresenterIml(TopicFollowView topicFollowView) {
        this.topicFollowView = topicFollowView;
    }

    @Override
    public void initialized() {

    }


    /**
     * 关注/取消关注接口地址
     */
    private String getTopicFollowUrl() {
        return "https://apiconfigtest.newsapi.example/api/".replace("api/", "") + "topicApi/topicFollowDy";
    }

    /**
     * type is passed through unchanged to both the form and followResult, so the view can tell
     * which action the reply belongs to.
     */
    public void setTopicFollow(String uid, String topicid, final int type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("topicID", topicid + "");
        map.put("type", type + "");
        // Concatenation of the three values, e.g. uid "7", topicid "42", type 1 gives "7421".
        String signMid  = uid+topicid+type;
        BaseService.getInstance().simplePostRequestWithToken(getTopicFollowUrl(),
                "/topicApi/topicFollowDy", map, signMid, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)){
                            try {
                                 // The view receives the undecoded reply and does any JSON
                                 // checking itself.
                                 if(!StringUtils.isBlank(result) && topicFollowView != null){
                                     topicFollowView.followResult(result, type);
                                 }
                            }catch(Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (topicFollowView != null) {
                            // An empty string is the failure signal to followResult, paired with
                            // the same type.
                            topicFollowView.followResult("", type);
                        }
                    }
                });

    }

    /**
     * Public entry point; starts with tokenRetried false so one token retry is allowed.
     */
    public void discussPraiseDy(final int discussID, final CallBackListener<String> callBackListener){
        discussPraiseDy(discussID, callBackListener, false);
    }

    private void discussPraiseDy(final int discussID, final CallBackListener<String> callBackListener, final boolean tokenRetried){

        // Headers and params are read once per attempt, before the token fetch; the nonce and
        // deviceID from this snapshot are used both to sign the request and to decrypt its reply.
        final HashMap<String,String> headers = TokenUtils.getRequestHeadersAndParams();
        final String uid = headers.get("uid");
        BaseService.getInstance().firstLoadRetry=0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token1) {
                // If encryption throws, sign stays null and the request is still sent with that
                // null value in the form.
                String sign = null;
                final String nonce = headers.get("nonce");
                final String discussID1 = discussID + "";
                final String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String signMiddle = uid + discussID1;
                try {
                    // The key comes from the fetched token and the endpoint path; the signed text
                    // joins tenant, nonce, timestamp, version, appVersion, resVersion, uid plus
                    // discussID, deviceID and source, in that fixed order.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(token1, "/topicApi/discussPraiseDy"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") +
                                    headers.get("version") + headers.get("appVersion") +
                                    resVersion + signMiddle + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // The praise URL comes from TokenUtils rather than the hard-coded base used by
                // setTopicFollow.
                String discussPraiseUrl = TokenUtils.getDiscussPraiseUrl();
                HashMap<String,String> map = new HashMap<String,String>();
                map.put("sid",headers.get("sid"));
                map.put("uid",uid);
                map.put("discussID",discussID1);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign", sign);
                // This overload also receives the header map, nonce and token, so the request
                // carries the same values that were signed.
                BaseService.getInstance().simplePostRequestWithToken(discussPraiseUrl, map,headers,nonce ,token1, new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)) {
                            try {
                                // The reply is decrypted with the nonce and deviceID before
                                // parsing; a decryption or JSON error reaches the catch and
                                // becomes onFail.
                                String decryptResponseResult = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(decryptResponseResult);
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean successBoolean = jsonObj.optBoolean("success");
                                    if (!successBoolean) {
                                        if (msg.contains("appToken") && !tokenRetried) {
                                            // The first failure mentioning appToken drops the cached token
                                            // and starts over, fetching a new token and new
                                            // headers.
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // With tokenRetried true, a second appToken failure
                                            // falls through to onFail instead of looping.
                                            discussPraiseDy(discussID,callBackListener, true);
                                        }
                                        else
                                        {
                                            onFail(msg);
                                        }
                                    } else {
                                        if (callBackListener != null) {
                                            // The caller receives the decrypted JSON text, not the
                                            // encrypted body.
                                            callBackListener.onSuccess(decryptResponseResult);
                                        }
                                    }
                                }else{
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
                            callBackListener.onFail(result);
                        }
                    }
                });

            }

            @Override
            public void onFail(String result) {
                // A failure to obtain the app token is passed straight to the caller; no praise
                // request is sent.
                if (callBackListener != null) {
                    callBackListener.onFail(result);
                }
            }
        });

    }

    /**
     * Only affects setTopicFollow callbacks; discussPraiseDy reports to the listener it was given.
     */
    public void detachView() {
        if (topicFollowView != null) {
            topicFollowView = null;
        }
        if (null != call)
            call.cancel();
    }
}
