/*
 * Sends two signed form POST requests for the Youzan shop integration, one to set up a token and
 * one to log in, and passes each reply string to the YouZanView. Each public call first builds its
 * parameter map, with an AES sign over appId plus the device and user fields. It then posts the
 * map through the BaseService singleton and hands the callback result to the view. Success replies
 * reach the view only when they are not blank, while failure text is always forwarded to the same
 * view method.
 */
package com.evmeto.news.home.presenter;

import android.content.Context;

import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.YouZanView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class YouzanPresenterIml implements Presenter {

    private Context context;
    private AbsAuthEvent absAuthEvent;
    private YouZanView youzanView;
    public YouzanPresenterIml(Context context, AbsAuthEvent absAuthEvent,YouZanView youzanView){
        this.context=context;
        this.absAuthEvent=absAuthEvent;
        this.youzanView=youzanView;
    }

    public void initToken(String sid,String deviceID) {
        // The map passed here is null when signing throws, because initTokenHashMap catches the
        // exception and falls through to return null.
        BaseService.getInstance().simplePostRequest(initTokenUrl(),initTokenHashMap(sid,deviceID),new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank success body is dropped, so the view gets no call at all for an empty
                // reply.
                if (!StringUtils.isBlank(result)){
                    Loger.e("===onSuccess===","" + result);
                    youzanView.initTokenView(result);
                }
            }

            @Override
            public void onFail(String result) {
                Loger.e("===onFail===","" + result);
                // Failure text goes to the same view method as a success, so initTokenView cannot
                // tell the two cases apart by which method was called.
                youzanView.initTokenView(result);
            }
        });
    }

    public void login(String sid, String uid,String deviceID){
        BaseService.getInstance().simplePostRequest(loginUrl(),loginHashMap(sid,uid,deviceID),new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)){
                    Loger.e("===onSuccess===","" + result);
                    youzanView.loginView(result);
                }
            }

            @Override
            public void onFail(String result) {
                Loger.e("===onFail===","" + result);
                youzanView.loginView(result);
            }
        });
    }

    private String initTokenUrl(){
        String baseUrl = "https://api.newsportal.example/api/youzanInitToken?";//测试
        return baseUrl;
    }

    private String loginUrl(){
        String baseUrl = "https://api.newsportal.example/api/youzanLogin?";//测试
        return baseUrl;
    }

    /**
     * The sign is the AES encryption, under the fixed key, of appId directly followed by deviceID,
     * with no separator. For deviceID "d1" the plaintext is appId + "d1". Any exception while
     * signing makes the method return null instead of a map.
     */
    private HashMap initTokenHashMap(String sid, String deviceID){
        try {
            String appId = "YOUR_APP_ID";
            String key = "YOUR_AES_KEY";
            // 签名：appId + deviceID 经 AES 加密
            String s_data = appId + deviceID;
            String sign = AESCrypt.encrypt(key,s_data);
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("sid",sid);
            hashMap.put("deviceID",deviceID);
            hashMap.put("sign",sign);
            Loger.i("====initTokenHashMap====","initTokenHashMap-hashMap:" + hashMap);
            return hashMap;
        }catch (Exception e){}
        return null;
    }

    private HashMap loginHashMap(String sid,String uid, String deviceID){
        try {
            String appId = "YOUR_APP_ID";
            String key = "YOUR_AES_KEY";
            // 签名：appId + uid + deviceID 经 AES 加密
            String s_data = appId + uid + deviceID;
            // The plaintext is appId, uid and deviceID joined with no separator, in that order, so
            // the receiver must concatenate in the same order to check the sign.
            String sign = AESCrypt.encrypt(key,s_data);
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("sid",sid);
            hashMap.put("uid",uid);
            // This map sends the device under the lowercase key deviceid, while the token request
            // sends it as deviceID.
            hashMap.put("deviceid",deviceID);
            hashMap.put("sign",sign);
            Loger.i("====loginHashMap====","loginHashMap-hashMap:" + hashMap);
            return hashMap;
        }catch (Exception e){}
        return null;
    }

    @Override
    public void initialized() {

    }
}
