/*
 * Singleton that sends a signed profile-change request for the current user. modifyLoginInfo first
 * fetches an app token from BaseService, then reads request headers from TokenUtils and builds an
 * AES sign. It adds device, source and sign to the caller's map and posts the map to the
 * modify-user endpoint. The encrypted reply is decoded with the nonce and device ID and routed to
 * onSuccess or onFail of the caller's listener.
 */
package com.evmeto.news.memberCenter.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @注释描述：个人信息请求数据类
 */
public class PersonnalInfoService {

    /**
     * volatile for the double-checked locking in getInstance, which synchronizes on
     * EpaperService.class rather than on this class.
     */
    private volatile static PersonnalInfoService instance = null;
    public ACache mCache;

    private PersonnalInfoService() {

        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static PersonnalInfoService getInstance() {

        if (instance == null) {

            synchronized (EpaperService.class) {

                if (instance == null) {

                    instance = new PersonnalInfoService();
                }
            }
        }
        return instance;
    }

    /**
     * modiftInfo is changed in place; its password and encryptMode entries go into the sign, and a
     * missing entry becomes the text null in the concatenation.
     */
    public void modifyLoginInfo(HashMap modiftInfo, final CallBackListener callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
                if(callBackListener!=null){
                    callBackListener.onStart();
                }
            }

            @Override
            public void onSuccess(String response) {

                // 请求头信息
                HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                String uid = params.get("uid");
                String deviceID = params.get("deviceID");
                String source = params.get("source");
                String nonce = params.get("nonce");
                String resVersion = params.get("resVersion");
                // Stays null if encryption throws, and that null is then sent as the sign.
                String encryString = null;
                try {
                    // The sign input is these fields concatenated in this exact order, so
                    // reordering or adding a field changes the sign; response here is the app
                    // token from getAppToken.
                    encryString = AESCrypt.encrypt(StringUtils.getAppStr(response,"/api/modifyUserInfoDy"),params.get("tenant")+nonce+params.get("timeStamp")+
                            params.get("version")+params.get("appVersion")+resVersion+uid+modiftInfo.get("password")+
                            modiftInfo.get("encryptMode")+deviceID+source);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // These writes come before getwToken, so the token also covers deviceID, source
                // and sign.
                modiftInfo.put("deviceID",params.get("deviceID"));
                modiftInfo.put("source",params.get("source"));
                modiftInfo.put("sign",encryString);

                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                String wProfierUrl= StringUtils.getwToken(null,modiftInfo);
                Loger.e("test55","modifyUserInfoDy传参："+modiftInfo.keySet().toString());

                // The app token, timestamp, nonce, tenant and version go as header arguments
                // alongside the form map; the same nonce is needed later to decode the reply.
                Call<String> call = baseApiInterface.customPostMethod_appVersion(wProfierUrl,ApiMemberCenter.getInstance().getModifyLoginUrl(),
                        modiftInfo,params.get("tenant"),response,params.get("timeStamp"),nonce,params.get("version"), WebViewUtils.getUserAgent());

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // Inside this callback, response means the Retrofit reply and shadows the
                        // token of the enclosing onSuccess.
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (StringUtils.isBlank(result)) {
                                // A blank body returns without calling the listener, so the caller
                                // gets neither success nor failure.
                                return;
                            }
                            try {

                                // Decodes the body with the request's nonce and deviceID; any
                                // failure here or in parsing ends in onFail with an empty message.
                                String data = StringUtils.getAESKey(nonce,deviceID,result);
                                JSONObject object = new JSONObject(data);
                                if (object.optBoolean("success")) {
                                    if(callBackListener!=null){
                                        // Even when success is true, a non-empty auditStatusList
                                        // reports onFail with the full data: a list of length 1
                                        // fails, while [] or a missing list succeeds.
                                        JSONArray auditStatusList = object.optJSONArray("auditStatusList");
                                        if(auditStatusList!=null && !StringUtils.isBlank(auditStatusList.toString())){
                                            int length = auditStatusList.length();
                                            if(length>0){
                                                if(callBackListener!=null){
                                                    callBackListener.onFail(data);
                                                }
                                            }else{
                                                callBackListener.onSuccess(data);
                                            }
                                        }else{
                                            callBackListener.onSuccess(data);
                                        }
                                    }
                                } else {
                                    if(callBackListener!=null){
                                        callBackListener.onFail(data);
                                    }
                                }

                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null,null);
                            }
                        } else {
                            if (response != null) {
                                try {
                                    // Non-2xx replies pass the HTTP status message, not the body,
                                    // to onFail.
                                    String errorBody = response.message();
                                    if(callBackListener!=null){
                                        callBackListener.onFail(errorBody);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(null,null);
                                }
                            } else {
                                onFailure(null,null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if(callBackListener!=null){
                            callBackListener.onFail("");
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                if(callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
    }

}
