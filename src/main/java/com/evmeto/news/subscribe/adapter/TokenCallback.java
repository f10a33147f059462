/*
 * Receives the app token for a subscription change and posts the signed request. It reads the
 * shared request headers, then builds a sign from them plus the user ID, column ID and type. These
 * values go into the form parameters, and the post is sent with a SubscribeResultCallback that
 * holds the same nonce and device ID.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

//获取token后发起订阅接口请求的callback函数
class TokenCallback implements CallBackListener<String> {
    final SubscribeClickListener clickListener;
    private final String uid;
    private final String cid;
    /**
     * "0" unsubscribes and "1" subscribes. The result callback also reads this value for its state
     * event.
     */
    final String type;

     TokenCallback(SubscribeClickListener clickListener, String uid, String cid, String type){
        this.clickListener = clickListener;
        this.uid = uid;
        this.cid = cid;
        this.type = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {

        //获得必要的(post请求)信息
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String nonce = headers.get("nonce");
        String deviceID = headers.get("deviceID");
        String resVersion = headers.get("resVersion");
        String sign = null;
        try {
            // The key comes from the token and the endpoint path. The plaintext joins header
            // fields with uid, cid, type, device ID and source in a fixed order, and any change to
            // that order gives a different sign.
            sign = AESCrypt.encrypt(
                    StringUtils.getAppStr(token,"/subscribe/subColFollowDy"),
                    headers.get("tenant") + nonce + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") +
                            resVersion +uid+cid+type+headers.get("deviceID")+headers.get("source").toString());

        } catch (Exception e) {
            // If signing throws, the exception is printed, sign stays null, and the request below
            // is still sent.
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // Sent with the same fixed value on every request.
        params.put("sid", "zwbd");
        params.put("cid", cid);
        params.put("uid", uid);
        params.put("type", type);

        params.put("deviceID", headers.get("deviceID").toString());
        params.put("source", headers.get("source").toString());
        params.put("sign", sign);

        // The base address loses its "api/" segment before the endpoint path is appended.
        BaseService.getInstance().simplePostRequestWithToken("https://config.example/api/".replace
                        ("api/","")
                + "subscribe/subColFollowDy", params, headers, nonce, token, new SubscribeResultCallback(this,nonce,deviceID));
    }

    /**
     * A failed token request ends the flow with nothing shown.
     */
    @Override
    public void onFail(String token) {

    }
}
