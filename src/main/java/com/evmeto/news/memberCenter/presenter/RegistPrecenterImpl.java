/*
 * Sends the registration screen's server requests. Registration, SMS and voice codes and password
 * reset go through the shared MemberCenterService with this presenter as the callback, while
 * invite activation makes its own signed HTTP call. Each request method first stores a mode in
 * getCodeOrRegest, and onSuccess and onFail read that mode to choose the RegistView method, so
 * overlapping requests report under whichever mode was set last. initialized() must run before
 * invite activation reaches its appToken retry, because that retry uses mCache. Activation fetches
 * an app token, signs header fields with it, and restarts while firstLoadRetry is below 3 when the
 * server reports an appToken error.
 */
package com.evmeto.news.memberCenter.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.CallMessBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.view.RegistView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistPrecenterImpl implements Presenter, CallMessBackListener<String> {
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();
    private RegistView registView;
    /**
     * Created in initialized() and null until then; the invite flow removes its app_token entry
     * when the reply message mentions appToken.
     */
    public ACache mCache;
    private String key = "YOUR_KEY_HERE";
    //默认是0为获取注册接口,1为获取验证码,2为忘记密码,3为获取语音验证码
    private int getCodeOrRegest = 0;

    /**
     * Counts invite-activation restarts caused by appToken replies. It belongs to this presenter
     * instance and is separate from MemberCenterService.firstLoadRetry, which the other request
     * methods reset.
     */
    private int firstLoadRetry;


    /**
     * The view receives every result and is held for the presenter's whole life.
     */
    public RegistPrecenterImpl(RegistView registView) {
        this.registView = registView;
    }

    /**
     * 初始化
     */
    @Override
    public void initialized() {
        // The cache is opened with the application context, not an activity.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * 开始加载数据执行
     */
    @Override
    public void onStart() {
    }

    /**
     * Routes a success by the mode the last request method set. Mode 0 parses the body into an
     * Account, and modes 1 and 3 pass the raw string to the code callbacks. Any other value, which
     * can only be 2 from forgetPwd, goes to forgetPwd. For example, after getVoiceCode() the mode
     * is 3 and the string reaches loadVoiceCode.
     */
    @Override
    public void onSuccess(boolean isFlash, String flag) {
        Loger.i(TAG, TAG + "-regist-onSuccess-" + flag);
        if (getCodeOrRegest == 0) {//注册接口
            Account account = Account.objectFromData(flag);
            Loger.i(TAG, TAG + "-regist-onSuccess-0-" + flag);
            // A non-null Account with an empty message marks success for registComplete; onFail
            // instead passes a null Account with the error text.
            registView.registComplete(isFlash, account, "");
        } else if (getCodeOrRegest == 1) {//获取验证码接口
            registView.loadvalidateCode(isFlash, flag);
        } else if (getCodeOrRegest == 3) {//获取语音验证码接口
            registView.loadVoiceCode(isFlash, flag);
        } else {//忘记密码接口
            registView.forgetPwd(isFlash, flag);
        }

    }

    /**
     * 联网失败后执行
     */
    @Override
    public void onFail(boolean isFlash, String flag) {
        Loger.i(TAG, TAG + "-regist-onFail-" + flag);
        // Uses the same routing as onSuccess, but here flag carries the failure text. The code and
        // password callbacks receive that text through the same parameter they get on success.
        if (getCodeOrRegest == 0) {//注册接口
            Loger.i(TAG, TAG + "-regist-onFail-" + flag);
            registView.registComplete(isFlash, null, flag);
        } else if (getCodeOrRegest == 1) {//获取验证码接口
            registView.loadvalidateCode(isFlash, flag);
        } else if (getCodeOrRegest == 3) {//获取语音验证码接口
            registView.loadVoiceCode(isFlash, flag);
        } else {//忘记密码接口
            registView.forgetPwd(isFlash, flag);
        }
    }

    /**
     * Starts registration: sets mode 0 so the reply is parsed as an Account, and zeroes the
     * service's firstLoadRetry before delegating.
     */
    public void regist(HashMap<String, String> registMap) {
        // 只记录参数名，避免密码等敏感值写入日志
        Loger.d(TAG, "regist: " + (registMap != null ? registMap.keySet() : null));
        // This must be set before the service call, because the reply is routed by this value.
        getCodeOrRegest = 0;
        MemberCenterService.getInstance().firstLoadRetry = 0;
        MemberCenterService.getInstance().registService(registMap, this);
    }

    /**
     * Holds the most recent activation request, so a new activation can cancel an older one that
     * is still pending.
     */
    private Call registActivateInviteCall;
    /**
     * Activates an invite code in three steps: obtain an app token, build a signed GET URL from
     * the common request headers, then parse the JSON reply. Failures other than appToken replies
     * end in the token listener's onFail, which reports registInvitedCode(false, ...). A
     * successful reply reports (true, rawJson).
     */
    public void registActivateInvite(String uid, String invitedCode) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>(){
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                // The signed fields and the outgoing headers come from this map; the invite code
                // is the only caller-supplied value in the signed string.
                HashMap<String, String> requestHeaders = TokenUtils.getRequestHeadersAndParams();
                try {
                    String uid = requestHeaders.get("uid");
                    String timeStamp =requestHeaders.get("timeStamp");
                    String version =requestHeaders.get("version");
                    String appVersion =requestHeaders.get("appVersion");
                    String resVersion =requestHeaders.get("resVersion");
                    String nonce = requestHeaders.get("nonce");
                    String deviceID = requestHeaders.get("deviceID");
                    String tenant_id = requestHeaders.get("tenant");
                    String api = "/api/activateInviteDy";
                    // The signing key is computed from the app token and the endpoint path, so a
                    // different token or path yields a different sign.
                    String token = StringUtils.getAppStr(result, api);
                    // The signed text is a plain concatenation in this fixed order with no
                    // separators, so reordering or adding a field changes the sign.
                    String str = tenant_id  + nonce + timeStamp + version + appVersion + resVersion + uid + invitedCode + deviceID + requestHeaders.get("source");
                    String sign = "";
                    // If encryption throws, sign stays empty and the request is still sent.
                    try {
                        sign = AESCrypt.encrypt(token, str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // Cancels a still-pending earlier activation before the field is replaced.
                    if (registActivateInviteCall != null  && !registActivateInviteCall.isCanceled()) {
                        registActivateInviteCall.cancel();
                    }
                    String url = getActivateInviteDyUrl(invitedCode, sign);
                    // wToken is computed from the finished URL, so it must come after the sign has
                    // been appended.
                    String wToken = StringUtils.getwToken(url, null);
                    // The app token (result) travels as a header, together with tenant, timestamp,
                    // nonce, version and user agent from the same header map.
                    registActivateInviteCall = baseApiInterface.customGetMethod_appVersion(wToken, url,  tenant_id, result, timeStamp, nonce, version, requestHeaders.get("UserAgent"));
                    registActivateInviteCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A missing or non-2xx response is handled like a network failure.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null,null);
                                return;
                            }

                            String json = response.body().toString();
                            if (StringUtils.isBlank(json)) {
                                onFailure(null,null);
                                return;
                            }
                            try {
                                final JSONObject jsResult = new JSONObject(json);
                                // The reply must carry both success and msg; any other shape
                                // counts as a failure.
                                if(jsResult.has("success") && jsResult.has("msg")){
                                    boolean success = jsResult.optBoolean("success");
                                    if(!success){
                                        final String msg=jsResult.optString("msg");
                                        // A msg containing appToken drops the cached app_token and
                                        // restarts the whole flow from getAppToken. This happens
                                        // only while firstLoadRetry is 0, 1 or 2, which allows at
                                        // most three restarts for this presenter.
                                        if(msg.contains("appToken")){
                                            mCache.remove("app_token");
                                            if(firstLoadRetry< 3){
                                                registActivateInvite(uid, invitedCode);
                                                firstLoadRetry=firstLoadRetry+1;
                                            }

                                        }else{
                                            onFailure(null,null);
                                        }
                                    }else{
                                        try{
                                            if (!StringUtils.isBlank(json)) {
                                                // On success the whole JSON text, not a single
                                                // field, goes to the view.
                                                registView.registInvitedCode(true, json);
                                            } else {
                                                onFail("");
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            onFail("");
                                        }
                                    }
                                }else{
                                    onFailure(null,null);
                                }
                            } catch (Exception e) {
                                onFailure(null,null);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Every failure funnels here. onFail("") resolves to the token
                            // listener's onFail, so the view gets false with an empty message.
                            onFail("");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    onFail("");
                }
            }
            @Override
            public void onFail(String result) {
                if(registView != null){
                    registView.registInvitedCode(false, result);
                }
            }

        });
    }

    /**
     * Builds the activation GET URL on a fixed base. sid, uid, deviceID and source come from a
     * fresh read of the header map, while code and sign come from the caller. Values are appended
     * as given; for example, code ABC ends up as &code=ABC in the query.
     */
    public String getActivateInviteDyUrl(String code, String sign) {
        HashMap<String, String> requestHeaders = TokenUtils.getRequestHeadersAndParams();
        String api = "/api/activateInviteDy";
        String apiUrl = "https://apiconfigtest.example"+ api;
        String sid = requestHeaders.get("sid");
        String yingshe_id = requestHeaders.get("deviceID");
        String uid = requestHeaders.get("uid");
        String source = requestHeaders.get("source");
        apiUrl += ("?sid=" + sid + "&uid=" + uid + "&code=" + code + "&deviceID=" + yingshe_id + "&source=" + source + "&sign=" + sign);
        return apiUrl;
    }

    public void getValidateCode(HashMap<String, String> dataMap) {
        // Mode 1 routes the reply to loadvalidateCode.
        getCodeOrRegest = 1;
        MemberCenterService.getInstance().firstLoadRetry = 0;
        MemberCenterService.getInstance().getValidateCodeService(dataMap, this);
    }

    public void getVoiceCode(HashMap<String, String> dataMap) {
        // Mode 3 routes the reply to loadVoiceCode. Unlike the other request methods, this one
        // leaves the service's firstLoadRetry as it is.
        getCodeOrRegest = 3;

        MemberCenterService.getInstance().getVoiceCodeService(dataMap, this);
    }

    public void forgetPwd(HashMap<String, String> registMap) {
        // Mode 2 falls to the else branch in both callbacks and reaches forgetPwd.
        getCodeOrRegest = 2;
        MemberCenterService.getInstance().firstLoadRetry = 0;
        MemberCenterService.getInstance().forgetPwdService(registMap, this);
        // 只记录参数名，避免密码等敏感值写入日志
        Loger.d(TAG, "forgetPwd: " + (registMap != null ? registMap.keySet() : null));
    }
}
