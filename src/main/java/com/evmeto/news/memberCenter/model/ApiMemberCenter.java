/*
 * Lazily created singleton that builds member-center request URLs and Retrofit calls for comments,
 * registration, login, third-party login, profile and avatar changes, password reset and SMS or
 * voice codes. URL getters append an endpoint name to the user-center base from ReaderApplication,
 * except the comment list, which uses a fixed host. Each call method rebuilds the shared static
 * client and computes a token with StringUtils.getwToken, from the URL for GETs or from the
 * parameter map for POSTs. It then returns an unexecuted Call, so the caller must enqueue or
 * execute it.
 */
package com.evmeto.news.memberCenter.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiMemberCenter {

    private static final String TAG = ApiMemberCenter.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static ApiMemberCenter instance = null;
    private static String baseUrl = "https://apiconfig.example/api/";
    private static BaseApiInterface baseApiInterface;

    private ApiMemberCenter() {
    }

    public static ApiMemberCenter getInstance() {
        if (instance == null) {
            synchronized (ApiMemberCenter.class) {
                if (instance == null) {
                    instance = new ApiMemberCenter();
                    // The client made here does not last, because every request method reassigns
                    // this static field before use.
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getMyComments(String url) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        // GET requests derive the token from the full URL and pass null for the map.
        String wProfierUrl= StringUtils.getwToken(url,null);
        return baseApiInterface.simpleGetMethod(wProfierUrl,url, WebViewUtils.getUserAgent());
    }
    public String getMyComentUrl(String userId, int rowNumber, String lastFileID, String deviceID, String source, String sign) {

        // Values are concatenated as given; for example, userId 42 and rowNumber 20 give
        // ...getMyCommentDy?sid=zwbd&userID=42&rowNumber=20&lastFileID=... with the remaining
        // parameters following in this order.
        String load= "https://apiconfig.example/api/getMyCommentDy?sid=zwbd&userID=" + userId + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileID + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
        Loger.i(TAG,TAG+"-loadingData-"+load);

        return load;
    }

    public Call getRegist(String url, HashMap<String, String> mRegisterInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        // POST requests derive the token from the form map instead of the URL, so the token
        // reflects the map as it is at this moment and not any later change to it.
        String wProfierUrl= StringUtils.getwToken(null,mRegisterInfo);
        return baseApiInterface.PostMethodMemBer(wProfierUrl,url, mRegisterInfo,WebViewUtils.getUserAgent());
    }
    public String getRegistUrl() {
        // The result is the base plus the endpoint name with no separator added, so a base ending
        // in /uc/ gives .../uc/registerDy.
        String url = ReaderApplication.getInstace().getUcUrl() + "registerDy";
        return url;
    }

    public String getLoginUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "loginDy";
        return url;
    }

    /**
     * The raw HashMap is passed straight through as the form body, together with the token
     * computed from it.
     */
    public Call getLoginOthers(String url, HashMap mLoginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String wProfierUrl= StringUtils.getwToken(null,mLoginInfo);
        return baseApiInterface.PostMethodMemBer(wProfierUrl,url,mLoginInfo,WebViewUtils.getUserAgent());
    }
    public String getLoginOthersUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "loginByOtherDy";
        return url;
    }

    public String getModifyLoginUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "modifyUserInfoDy";
        return url;
    }

    //修改用户头像
    public Call modifyUserIcon(String url, HashMap mLoginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String wProfierUrl= StringUtils.getwToken(null,mLoginInfo);
        return baseApiInterface.PostMethodMemBer(wProfierUrl,url,mLoginInfo,WebViewUtils.getUserAgent());
    }
    //忘记密码接口
    public Call getForgetPwd(String url, HashMap<String, String> mRegisterInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String wProfierUrl= StringUtils.getwToken(null,mRegisterInfo);
        return baseApiInterface.PostMethodMemBer(wProfierUrl,url,mRegisterInfo,WebViewUtils.getUserAgent());
    }
    //发送短信验证码
    public Call getValidateCodeService(String url, HashMap<String, String> mRegisterInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String wProfierUrl= StringUtils.getwToken(null,mRegisterInfo);
        return baseApiInterface.PostMethodMemBer(wProfierUrl,url,mRegisterInfo,WebViewUtils.getUserAgent());
    }
    //获取语音验证码
    public Call getVoiceCodeService(String url) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        String wProfierUrl= StringUtils.getwToken(url,null);
        return baseApiInterface.simpleGetMethod(wProfierUrl,url,WebViewUtils.getUserAgent());
    }


    public String getForgetPwdUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "forgetPasswordDy";
        return url;
    }
    public String getValidateCodeUrl() {
        String url = ReaderApplication.getInstace().getUcUrl() + "sendSMSVerifyCode";
        return url;
    }
}
