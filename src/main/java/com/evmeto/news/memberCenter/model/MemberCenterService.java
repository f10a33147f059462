/*
 * Sends signed member-account requests and turns their replies into listener callbacks. Every
 * request method but registActivateInvite works in three stages. It first asks
 * BaseService.getAppToken for a value and does nothing more until that callback fires. It then
 * builds a sign over the request fields with AESCrypt, adds it to the parameter map and posts
 * through the shared Retrofit interface. Last, it transforms the reply body, parses it as JSON and
 * picks onSuccess or onFail. The single instance also holds an ACache handle and a retry counter,
 * which all methods share; on an "appToken" failure they use them to drop the cached token and
 * resend.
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
import com.evmeto.news.digital.model.CallMessBackListener;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton, reached only through getInstance. Its request methods return at once,
 * and results arrive later through the Retrofit and BaseService callbacks.
 */
public class MemberCenterService {

    /**
     * Static, so it is shared by every instance. The constructor sets it, and each request method
     * replaces it with a newly created client just before posting.
     */
    private static BaseApiInterface baseApiInterface;

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to an object whose construction it cannot yet fully see.
     */
    private static volatile MemberCenterService instance;

    /**
     * Public retry count shared by all request methods and all calls in flight at once. It goes up
     * by one each time an "appToken" failure triggers a resend, and the resend is allowed only
     * while the count is below 3.
     */
    public int firstLoadRetry = 0;

    /**
     * Cache opened from the application context when the instance is built, so
     * ReaderApplication.applicationContext must be set before the first getInstance call. The
     * methods below remove the "app_token" and "login" entries from it and write the "login"
     * entry.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Private, so getInstance is the only way to create the object. Creating it also builds the
     * first API client.
     */
    private MemberCenterService() {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static MemberCenterService getInstance() {
        // 如果未初始化对象则初始化
        if (instance == null) {
            // The monitor is the EpaperService class object, so this block also waits on any other
            // code that synchronizes on that class.
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new MemberCenterService();
                }
            }
        }
        return instance;
    }

    /**
     * Password login. It may replace the mobile in loginInfo with ciphertext, then adds
     * encryptMode, deviceID, source and sign to the same map before posting it. The caller's map
     * is changed in place. On success the listener receives either decrypted signStr text or reply
     * JSON text; on failure it receives a message or "".
     */
    public void loginService(final HashMap<String, String> loginInfo, final CallBackListener callBackListener) {
        // 纯数字手机号先加密再提交
        String mobile = loginInfo.get("mobile");
        // Only a value that is non-empty and accepted by StringUtils.isNumber is encrypted with
        // the fixed key string. If encryption throws GeneralSecurityException, the trace is
        // printed and the original mobile stays in the map and is sent as given.
        if(!StringUtils.isEmpty(mobile) && StringUtils.isNumber(mobile)){
            try {
                String mT = AESCrypt.encrypt("AES_KEY_PLACEHOLDER", mobile);
                loginInfo.put("mobile",mT);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        // All further work waits for the getAppToken callback. If the token cannot be obtained,
        // the onFail below passes BaseService's text to the caller and no login request is sent.
        final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The caller's onStart fires only once a token value is available, so a token
                // failure reaches the caller as onFail with no onStart before it.
                if(callBackListener!= null){
                    callBackListener.onStart();
                }
                
                // One snapshot of the request fields. The same nonce, timeStamp and deviceID read
                // from it feed both the sign and the headers, and later the reply transformation,
                // so they all agree for this one request.
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    // encryptMode goes into the map as "1" and is also one of the strings joined
                    // into the sign input below, so the value sent and the value signed are the
                    // same.
                    String encryptMode = "1";
                    loginInfo.put("encryptMode", encryptMode);
                    String nonce = requestHeadersAndParams.get("nonce");
                    String deviceID = requestHeadersAndParams.get("deviceID");
                    String resVersion = requestHeadersAndParams.get("resVersion");
                    // The sign key comes from the getAppToken result combined with this endpoint's
                    // path. Each method passes its own path, so a sign built for one endpoint uses
                    // a different key from the others.
                    String mobile2 = StringUtils.getAppStr(result,"/api/loginDy");
                    // The sign is the encryption of tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, mobile, password, encryptMode, deviceID and source joined in
                    // that order with no separators. Any change to the order or the set of fields
                    // gives a different sign. A missing value joins as the text "null".
                    String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+loginInfo.get("mobile")+loginInfo.get("password")+encryptMode+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    // These puts come after the sign is computed, so sign is never part of its own
                    // input. deviceID and source appear both inside the signed text and as plain
                    // parameters.
                    loginInfo.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    loginInfo.put("source",requestHeadersAndParams.get("source"));
                    loginInfo.put("sign", sign);
                    // A new client is created for every request and stored in the static field,
                    // replacing the one made by the constructor or by an earlier call.
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    // Built after the puts above, so the map passed to getwToken already holds
                    // deviceID, source and sign along with the caller's fields.
                    String singleBody = StringUtils.getwToken(null, loginInfo);
                    // Posts the body, the login URL and the map, with tenant, the getAppToken
                    // result, timeStamp, nonce, version and a user agent as the remaining
                    // arguments. Only this method takes the user agent from WebViewUtils; the
                    // others read "UserAgent" from the request map.
                    final Call<Object> call2 = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getLoginUrl(), loginInfo, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),WebViewUtils.getUserAgent());

                    call2.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // Failures are checked in layers: a null response, then a non-2xx
                            // status, then a blank body, then a body that cannot be transformed or
                            // parsed. For this login, each of these ends in onFail("").
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            // The raw body is turned into JSON text using the
                                            // nonce and deviceID captured for this same request. A
                                            // reply to an earlier request, signed with a different
                                            // nonce, would therefore not go through the same
                                            // transformation.
                                            result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A reply counts as a status envelope only if it has
                                            // both "success" and "msg". If either is missing, the
                                            // reply is treated as data and handled in the else
                                            // branch further down.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    // appToken失效：清除缓存后重新请求
                                                    if (msg.contains("appToken")) {
                                                        // The cached "app_token" entry is removed before the
                                                        // resend, so the next getAppToken call cannot pick
                                                        // up that entry from this cache. With the counter at
                                                        // 0, failures one, two and three each resend and
                                                        // bring it to 1, 2 and 3. The fourth failure sees 3,
                                                        // fails the test and goes to the else branch.
                                                        mCache.remove("app_token");
                                                        if(firstLoadRetry < 3){
                                                            loginService(loginInfo, callBackListener);
                                                            firstLoadRetry ++ ;
                                                        } else {
                                                            // After the limit is reached, the counter goes back
                                                            // to 0 before the failure is reported, so the next
                                                            // login starts with three fresh resends.
                                                            firstLoadRetry = 0;
                                                            if (callBackListener != null) {
                                                                callBackListener.onFail(msg);
                                                            }
                                                        }
                                                    } else {
                                                        // A server message that is not blank goes to the
                                                        // caller unchanged. A blank one is reported as "",
                                                        // so the caller gets the same empty text here as for
                                                        // transport failures.
                                                        if (!StringUtils.isBlank(msg)) {
                                                            if (callBackListener != null) {
                                                            	if(response != null){
                                                            		Loger.i("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            	}
                                                                callBackListener.onFail(msg);
                                                            }
                                                        } else {
                                                            if (callBackListener != null) {
                                                            	if(response != null){
                                                            		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                                            	}
                                                                callBackListener.onFail("");
                                                            }
                                                        }
                                                    }
                                                }else{
                                                	try {
														// The decryption key for signStr is the fixed key
														// string joined with this request's nonce and
														// deviceID. It is stored on the application object,
														// where later code can read it, and each successful
														// reply overwrites it.
														ReaderApplication.getInstace().deviceIDSource = "AES_KEY_PLACEHOLDER"+requestHeadersAndParams.get("nonce")+requestHeadersAndParams.get("deviceID");
														Loger.i("loginService", "loginService-onResponse:" + response.toString());
														String mobile3 = jsonObject.optString("signStr");
														if(!StringUtils.isEmpty(mobile3)){
															// Turns spaces back into '+' before decrypting.
															// Base64 text whose '+' characters were decoded to
															// spaces by form encoding would otherwise fail to
															// decode.
															mobile3 = mobile3.replaceAll(" ", "+");
	                                                        // The decrypted signStr text, not the reply JSON, is
	                                                        // what reaches onSuccess. A decryption error lands
	                                                        // in the catch below and becomes onFail("").
	                                                        String mT2 = AESCrypt.decrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
	                                                        if (callBackListener != null) {
	                                                            callBackListener.onSuccess(mT2);
	                                                        }
														}else{
															// If the envelope has no signStr, or it is empty,
															// the whole transformed JSON text is passed to
															// onSuccess.
															if (callBackListener != null) {
		                                                        callBackListener.onSuccess(result);
		                                                    }
														}
													} catch (Exception e) {
														if (callBackListener != null) {
                                                        	if(response != null){
                                                        		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                                        	}
                                                            callBackListener.onFail("");
                                                        }
														e.printStackTrace();
													}
                                                }
                                            } else {
                                            	// This branch handles replies with no status
                                            	// envelope. Its userInfo value is run through
                                            	// encrypt and then decrypt with deviceIDSource, and
                                            	// the result is passed on. If userInfo is absent,
                                            	// the whole JSON text is passed on.
                                            	Loger.i("loginService", "loginService-onResponse:" + response.toString());
                                            	String mobile3 = jsonObject.optString("userInfo");
                                            	if(!StringUtils.isEmpty(mobile3)){
                                                    mobile3 = AESCrypt.encrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
                                                    String mT2 = AESCrypt.decrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
	                                                if (callBackListener != null) {
	                                                    callBackListener.onSuccess(mT2);
	                                                }
                                            	}else{
	                                                if (callBackListener != null) {
	                                                    callBackListener.onSuccess(result);
	                                                }
                                            	}
                                            }
                                        } catch (Exception e) {
                                            // Catches failures of the transformation, of JSON
                                            // parsing and of the AESCrypt calls in the branches
                                            // above, and reports them all as onFail("").
                                            if (callBackListener != null) {
                                            	if(response != null){
                                            		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                            	}
                                                callBackListener.onFail("");
                                            }
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Reached when the body is empty or only whitespace. The
                                        // reply is logged and reported with an empty message.
                                        if (callBackListener != null) {
                                        	if(response != null){
                                        		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                        	}
                                            callBackListener.onFail("");
                                        }
                                    }
                                } else {
                                    // Non-2xx HTTP status. The status line from
                                    // response.toString() is logged only, and the caller gets "".
                                    if (callBackListener != null) {
                                    	if(response != null){
                                    		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                    	}
                                        callBackListener.onFail("");
                                    }
                                }
                            } else {
                                // Reached only when Retrofit delivers a null response.
                                if (callBackListener != null) {
                                	if(response != null){
                                		Loger.i("loginService", "loginService-onFailure:" + response.toString());
                                	}
                                    callBackListener.onFail("");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            // Transport failures, such as no network or a timeout, are logged with
                            // the throwable's message, and the caller again receives "".
                            if (callBackListener != null) {
                            	Loger.i("loginService", "loginService-onFailure:" + t.getMessage());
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
                // A failure to get the token is passed on with BaseService's own result text, not
                // replaced by "".
                if (callBackListener != null) {
                    callBackListener.onFail(result);
                }
                
            }
        });
    }

    /**
     * Third-party login. It does not encrypt the mobile, and signs code, uType and nickName in
     * place of mobile, password and encryptMode. It shares the token step, retry counter, reply
     * transformation and signStr decryption of loginService.
     */
    public void loginOthersService(final HashMap<String, String> loginInfo, final CallBackListener callBackListener) {
        
        final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if(callBackListener!= null){
                    callBackListener.onStart();
                }
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
                    // Uses the "/api/loginByOtherDy" path for the sign key;
                    // loginOthersUploadIconService uses the same path.
                    String mobile2 = StringUtils.getAppStr(result,"/api/loginByOtherDy");
                    // Sign input, in this order: tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, code, uType, nickName, deviceID, source.
                    String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+loginInfo.get("code")+loginInfo.get("uType")+loginInfo.get("nickName")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    loginInfo.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    loginInfo.put("source",requestHeadersAndParams.get("source"));
                    loginInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, loginInfo);
                    // Posts to the other-login URL, with the user agent read from the request
                    // map's "UserAgent" entry.
                    final Call<Object> call2 = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getLoginOthersUrl(), loginInfo, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call2.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, final Response<Object> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    // Same "appToken" handling as loginService: up to
                                                    // three resends. When they run out, onFailure(null,
                                                    // null) reports "" and the counter is left at its
                                                    // current value.
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if(firstLoadRetry < 3){
                                                        	loginOthersService(loginInfo, callBackListener);
                                                        	firstLoadRetry ++;
                                                        } else {
                                                        	onFailure(null, null);
                                                        }
                                                    } else {
                                                    	// Unlike loginService, the server's msg is dropped
                                                    	// here. Calling this callback's own onFailure with a
                                                    	// null throwable ends as onFail("").
                                                    	onFailure(null, null);
                                                    }
                                                }else {
                                                	try {
                                                		// Rebuilds the shared decryption key from this
                                                		// request's nonce and deviceID before reading
                                                		// signStr, as in loginService.
                                                		ReaderApplication.getInstace().deviceIDSource = "AES_KEY_PLACEHOLDER"+requestHeadersAndParams.get("nonce")+requestHeadersAndParams.get("deviceID");
                                                		String mobile3 = jsonObject.optString("signStr");
                                                		if(!StringUtils.isEmpty(mobile3)){
    														mobile3 = mobile3.replaceAll(" ", "+");
    														String mT2 = AESCrypt.decrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
    														if (callBackListener != null) {
    		                                                    callBackListener.onSuccess(mT2);
    		                                                }
    													}else{
    														if (callBackListener != null) {
    												          	callBackListener.onSuccess(result);
    												         }
    													}
                    									
                    								} catch (Exception e) {
                    									e.printStackTrace();
                    									onFailure(null, null);
                    								}
                                                }
                                            } else {
                                            	// With no status envelope, the transformed JSON text
                                            	// is passed on as is. userInfo is not re-processed
                                            	// the way loginService does it.
                                            	Loger.i("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                            	if (callBackListener != null) {
	                                                callBackListener.onSuccess(result);
	                                            }
                                            }
                                        } catch (Exception e) {
                                        	// A transformation or parse error is reported through
                                        	// onFailure with a null throwable, which the guard
                                        	// there turns into "".
                                        	onFailure(null, null);
                                            e.printStackTrace();
                                        }

                                    } else {
                                    	// A blank body is also sent through onFailure, so it too
                                    	// ends as onFail("").
                                    	onFailure(null, null);
                                    }
                                } else {
                                    if (callBackListener != null) {
                                    	if(response != null){
                                    		Loger.i("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                                    	}
                                        // For a non-2xx status the caller receives the text of
                                        // response.toString(), not "", which lets it see the HTTP
                                        // status.
                                        callBackListener.onFail(response != null ? response.toString() : "");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                                	if(response != null){
                                		Loger.i("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                                	}
                                    callBackListener.onFail(response != null ? response.toString() : "");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (callBackListener != null) {
                            	// The null checks on t are needed because the branches above call
                            	// this method with null. A real transport failure passes the
                            	// throwable's message.
                            	Loger.i("loginOthersService", "loginOthersService-onFailure:" + (t != null ? t.getMessage() : ""));
                                callBackListener.onFail(t != null ? t.getMessage() : "");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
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
    
    //上传头像的service
    public void loginOthersUploadIconService(final HashMap<String, String> loginInfo, final CallBackListener callBackListener) {
        
        // Uploads data with the same fields, sign path, URL and reply handling as
        // loginOthersService. The differences are the log lines and that every failure, including
        // a non-2xx status, reaches the caller as onFail("").
        final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if(callBackListener!= null){
                    callBackListener.onStart();
                }
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
                    // Same sign path and field order as loginOthersService, so both methods
                    // produce the same sign for the same map and request snapshot.
                    String mobile2 = StringUtils.getAppStr(result,"/api/loginByOtherDy");
                    String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+loginInfo.get("code")+loginInfo.get("uType")+loginInfo.get("nickName")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    loginInfo.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    loginInfo.put("source",requestHeadersAndParams.get("source"));
                    loginInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, loginInfo);
                    final Call<Object> call2 = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getLoginOthersUrl(), loginInfo, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call2.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, final Response<Object> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if(firstLoadRetry < 3){
                                                        	// Resends through this method again, not
                                                        	// loginOthersService, so the retry repeats the same
                                                        	// request with the map that already holds deviceID,
                                                        	// source and sign from the first attempt.
                                                        	loginOthersUploadIconService(loginInfo, callBackListener);
                                                        	firstLoadRetry ++;
                                                        } else {
                                                        	onFailure(null, null);
                                                        }
                                                    } else {
                                                    	onFailure(null, null);
                                                    }
                                                }else {
                                                	try {
                                                		// Same key rebuild as the other login variants;
                                                		// decrypting signStr depends on it.
                                                		ReaderApplication.getInstace().deviceIDSource = "AES_KEY_PLACEHOLDER"+requestHeadersAndParams.get("nonce")+requestHeadersAndParams.get("deviceID");
                                                		String mobile3 = jsonObject.optString("signStr");
                                                		if(!StringUtils.isEmpty(mobile3)){
    														mobile3 = mobile3.replaceAll(" ", "+");
    														String mT2 = AESCrypt.decrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
    														// Logs only when a non-empty signStr was decrypted
    														// successfully.
    														Loger.i("loginOthersService", "loginOthersService-onResponse:" + response.toString());

                                                			if (callBackListener != null) {
    		                                                    callBackListener.onSuccess(mT2);
    		                                                }
    													}else{
    														if (callBackListener != null) {
													          	callBackListener.onSuccess(result);
													         }
    													}
                    									
                    								} catch (Exception e) {
                    									e.printStackTrace();
                    									onFailure(null, null);
                    								}
                                                }
                                            } else {
                                            	// A reply with no status envelope is passed on
                                            	// without being logged.
                                            	if (callBackListener != null) {
	                                                callBackListener.onSuccess(result);
	                                            }
                                            }
                                        } catch (Exception e) {
                                        	onFailure(null, null);
                                            e.printStackTrace();
                                        }

                                    } else {
                                    	onFailure(null, null);
                                    }
                                } else {
                                	// A non-2xx status is collapsed into onFail("") here, unlike
                                	// loginOthersService, which passes response.toString().
                                	onFailure(null, null);
                                }
                            } else {
                            	onFailure(null, null);
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            // Every failure path of this request, including the internal calls
                            // with null arguments, ends in onFail with an empty message.
                            if (callBackListener != null ) {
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
                if (callBackListener != null) {
                    callBackListener.onFail(result);
                }
                
            }
        });
    }
    
    /**
     * Registration. It reports through CallMessBackListener, whose first argument is a success
     * flag: true with onSuccess and false with every onFail here. A mobile accepted by
     * StringUtils.isNumber is encrypted first, as in loginService.
     */
    public void registService(final HashMap<String, String> registInfo, final CallMessBackListener callBackListener) {
    	String mobile = registInfo.get("mobile");
    	// Same mobile pre-encryption as loginService. On failure the plain mobile is kept and
    	// sent.
    	if(!StringUtils.isEmpty(mobile) && StringUtils.isNumber(mobile)){
    		try {
				String mT = AESCrypt.encrypt("AES_KEY_PLACEHOLDER", mobile);
				registInfo.put("mobile",mT);
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
    	}
        final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            	if(callBackListener!= null){
                    callBackListener.onStart();
                }
                
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
                    // Uses the "/api/registerDy" path for the sign key.
                    String mobile2 = StringUtils.getAppStr(result,"/api/registerDy");
                    // Sign input, in this order: tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, mobile, nickName, password, encryptMode, verifyCode, deviceID,
                    // source. encryptMode is read from the caller's map, not set here.
                    String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+registInfo.get("mobile")+registInfo.get("nickName")+registInfo.get("password")+registInfo.get("encryptMode")+registInfo.get("verifyCode")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    registInfo.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    registInfo.put("source",requestHeadersAndParams.get("source"));
                    registInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, registInfo);
                    // Posts to the registration URL with the same header arguments as the
                    // other-login methods.
                    final Call<Object> call2 = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getRegistUrl(), registInfo, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call2.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Loger.i("registService", "registService,onResponse:" + response.toString());
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        // Up to three resends on an "appToken" failure,
                                                        // shared with the other methods. After that the
                                                        // server's msg is reported with the flag false.
                                                        if(firstLoadRetry < 3){
                                                        	registService(registInfo, callBackListener);
                                                        	firstLoadRetry ++ ;
                                                        } else if (callBackListener != null) {
                                                        	callBackListener.onFail(false,msg);
                                                        }
                                                    } else {
                                                        if (!StringUtils.isBlank(msg)) {
                                                            if (callBackListener != null) {
                                                            	if(response != null){
                                                            		Loger.i("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            	}
                                                                // A server message that is not blank is passed to
                                                                // the caller as given.
                                                                callBackListener.onFail(false,msg);
                                                            }
                                                        } else {
                                                            if (callBackListener != null) {
                                                                // A blank message from the server is reported as "".
                                                                callBackListener.onFail(false,"");
                                                                Loger.i("MemberCenterMsg:","result is failure!");
                                                            }
                                                        }
                                                    }
                                                }else{
                                                	// A successful envelope sets the shared decryption
                                                	// key, as the login methods do, before signStr is
                                                	// read.
                                                	ReaderApplication.getInstace().deviceIDSource = "AES_KEY_PLACEHOLDER"+requestHeadersAndParams.get("nonce")+requestHeadersAndParams.get("deviceID");
                                                	Loger.i("loginService", "loginService-onResponse:" + response.toString());
                            						String mobile3 = jsonObject.optString("signStr");
                            						if(!StringUtils.isEmpty(mobile3)){
                            								// Restores '+' characters that arrived as spaces, so
                            								// the Base64 text decodes.
                            								mobile3 = mobile3.replaceAll(" ", "+");
                            								String mT2 = AESCrypt.decrypt(ReaderApplication.getInstace().deviceIDSource, mobile3);
                            								if (callBackListener != null) {
                            		                            // The decrypted text is delivered with the flag
                            		                            // true. If decryption throws, the outer catch
                            		                            // reports onFail(false, "").
                            		                            callBackListener.onSuccess(true,mT2);
                            		                        }
                            						}else{
                            							if (callBackListener != null) {
                            			                    // No signStr means the transformed JSON text is
                            			                    // delivered with the flag true.
                            			                    callBackListener.onSuccess(true,result);
                            			                }
                            						}
                                                }
                                            } else {
                                            	// With no status envelope, the raw body text is
                                            	// cached under "login". This is
                                            	// response.body().toString(), not the transformed
                                            	// result, so the cache holds the reply before
                                            	// transformation.
                                            	mCache.put("login",response.body().toString());
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(true,result);
                                                    Loger.i("MemberCenterMsg:","result is successful!");
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any transformation, parse or decryption failure ends
                                            // as onFail(false, "").
                                            if (callBackListener != null) {
                                                callBackListener.onFail(false,"");
                                            }
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (callBackListener != null) {
                                            callBackListener.onFail(false,"");
                                            Loger.i("MemberCenterMsg:","result is failure!");
                                        }
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFail(false,"");
                                        Loger.i("MemberCenterMsg:","result is failure!");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail(false,"");
                                    Loger.i("MemberCenterMsg:","result is failure!");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                        	Loger.i("registService", "registService,onResponse:" + t.getMessage());
                            if (callBackListener != null) {
                                callBackListener.onFail(false,"");
                                Loger.i("MemberCenterMsg:","result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(false,result);
                }
            }
        });
    }

    /**
     * Activates an invite code with a plain GET on the given URL through BaseService. No token,
     * sign or reply transformation is involved, and the URL must already carry any parameters.
     */
    public void registActivateInvite(String registInvitedCodeUrl, final CallMessBackListener callBackListener) {
        // onStart is sent before the request starts, unlike the token-based methods, which send it
        // only once the token is ready.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        BaseService.getInstance().simpleGetRequest(registInvitedCodeUrl,new CallMessBackListener<String>() {
            @Override
            public void onStart() {
                
            }
            @Override
            public void onSuccess(boolean state,String result) {
                // Any reply that is not blank counts as success and is passed on unparsed, so the
                // caller must inspect its content.
                if (!StringUtils.isBlank(result)) {
                    if (callBackListener != null) {
                        callBackListener.onSuccess(true,result);
                    }
                } else {
                    if (callBackListener != null) {
                        // A blank reply is reported through onFail with the flag true. The flag is
                        // false only when BaseService itself reported failure, so callers can tell
                        // an empty answer from a failed request.
                        callBackListener.onFail(true,"");
                    }
                }
            }
            @Override
            public void onFail(boolean state,String result) {
                // BaseService's failure text is passed on, and the incoming flag is replaced with
                // false.
                if (callBackListener != null) {
                    callBackListener.onFail(false,result);
                }
            }
        });
    }
    
    /**
     * Password reset. The mobile is not encrypted here. Replies go to a CallMessBackListener, and
     * failure callbacks here often carry the whole reply JSON text rather than only msg.
     */
    public void forgetPwdService(HashMap<String, String> registInfo, final CallMessBackListener callBackListener) {
    	final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
            	if(callBackListener!= null){
                    callBackListener.onStart();
                }
                
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
					// Uses the "/api/forgetPasswordDy" path for the sign key.
					String mobile2 = StringUtils.getAppStr(result,"/api/forgetPasswordDy");
                    // Sign input, in this order: tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, mobile, password, encryptMode, countryCode, verifyCode,
                    // deviceID, source.
                    String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+registInfo.get("mobile")+registInfo.get("password")+registInfo.get("encryptMode")+registInfo.get("countryCode")+registInfo.get("verifyCode")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    registInfo.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    registInfo.put("source",requestHeadersAndParams.get("source"));
                    registInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, registInfo);
                    final Call<Object> call2 = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getForgetPwdUrl(), registInfo, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call2.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                        	Loger.i("registService", "registService,onResponse:" + response.toString());
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        // Same three-resend rule. When they run out, the
                                                        // caller receives the whole transformed JSON text,
                                                        // not only msg.
                                                        if(firstLoadRetry < 3){
                                                        	forgetPwdService(registInfo, callBackListener);
                                                        	firstLoadRetry ++ ;
                                                        } else if (callBackListener != null) {
                                                        	callBackListener.onFail(false,result);
                                                        }
                                                    } else {
                                                        if (!StringUtils.isBlank(msg)) {
                                                            if (callBackListener != null) {
                                                            	if(response != null){
                                                            		Loger.i("forgetPwdService", "forgetPwdService msg not null -onFailure:" + response.toString());
                                                            	}
                                                                // The full JSON text is passed whether msg is blank
                                                                // or not. The two branches differ only in what they
                                                                // log.
                                                                callBackListener.onFail(false,result);
                                                            }
                                                        } else {
                                                            if (callBackListener != null) {
                                                                callBackListener.onFail(false,result);
                                                                Loger.i("forgetPwdService:","result is failure!");
                                                            }
                                                        }
                                                    }
                                                }else{
                                                	// A status envelope with success true is still
                                                	// reported through onFail, with the flag true and
                                                	// the full JSON text. Callers must check the flag to
                                                	// tell this case from a real failure, where the flag
                                                	// is false.
                                                	if (callBackListener != null) {
                                                        callBackListener.onFail(success,result);
                                                        Loger.i("forgetPwdService:","result is failure!");
                                                    }
                                                }
                                            } else {
                                            	// In this branch "success" may be missing, and
                                            	// optBoolean then gives false. The cached "login"
                                            	// entry is removed unless isForgetOrRegist is "3"
                                            	// and success is true. So "3" with true keeps the
                                            	// cache, "3" with a missing success removes it, and
                                            	// "1" removes it whatever success holds.
                                            	String isForgetOrRegist = registInfo.get("isForgetOrRegist");
                                        		boolean success = jsonObject.optBoolean("success");
                                        		if(!"3".equals(isForgetOrRegist) || !success){
                                        			mCache.remove("login");
                                        		}
                                                if (callBackListener != null) {
                                                    // Every reply without a status envelope is reported
                                                    // as success with the flag true, whatever the cache
                                                    // step did.
                                                    callBackListener.onSuccess(true,result);
                                                    Loger.i("forgetPwdService:","result is successful!");
                                                }
                                            }
                                        } catch (Exception e) {
                                        	// Transformation or parse failures are reported as
                                        	// onFail(false, "").
                                        	if (callBackListener != null) {
                                                callBackListener.onFail(false,"");
                                                Loger.i("forgetPwdService:","result is failure!");
                                            }
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (callBackListener != null) {
                                            callBackListener.onFail(false,"");
                                            Loger.i("forgetPwdService:","result is failure!");
                                        }
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFail(false,"");
                                        Loger.i("forgetPwdService:","result is failure!");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFail(false,"");
                                    Loger.i("forgetPwdService:","result is failure!");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                        	Loger.i("forgetPwdService", "forgetPwdService,onResponse:" + t.getMessage());
                            if (callBackListener != null) {
                                callBackListener.onFail(false,"");
                                Loger.i("MemberCenterMsg:","result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(false,result);
                }
            }
        });
            
        if (callBackListener != null) {
            callBackListener.onStart();
        }
    }
    
    
    /**
     * Requests a verification code. The mobile is not encrypted here. Failures try to pass the
     * reply's msg value to the caller, which may be a non-String object taken from the JSON.
     */
    public void getValidateCodeService(final HashMap<String, String> parames, final CallMessBackListener callBackListener) {
    	final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if(callBackListener!= null){
                    callBackListener.onStart();
                }
                
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
					// Uses the "/api/sendSMSVerifyCode" path for the sign key; getVoiceCodeService
					// uses the same path.
					String mobile2 = StringUtils.getAppStr(result,"/api/sendSMSVerifyCode");
					// Sign input, in this order: tenant, nonce, timeStamp, version, appVersion,
					// resVersion, mobile, appName, mobile again, deviceID, source. The mobile
					// appears twice in the signed text.
					String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+parames.get("mobile")+parames.get("appName")+parames.get("mobile")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    parames.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    parames.put("source",requestHeadersAndParams.get("source"));
                    parames.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, parames);
                    // Posts to the validate-code URL with the same header arguments as
                    // registService.
                    final Call<Object> call = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getValidateCodeUrl(), parames, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call.enqueue(new Callback<Object>() {

                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                        	 JSONObject jsonObject = new JSONObject(result);
                                             if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                 boolean success = jsonObject.optBoolean("success");
                                                 if (!success) {
 								                	String msg = jsonObject.optString("msg");
 								                	if(msg.contains("appToken")) {
 								                		mCache.remove("app_token");
 							                            // Same three-resend rule on an "appToken" failure.
 							                            // When the resends run out, msg is reported with the
 							                            // flag false.
 							                            if(firstLoadRetry < 3){
 							                            	getValidateCodeService(parames, callBackListener);
 							                            	firstLoadRetry ++ ;
 							                            } else if (callBackListener != null) {
 							                            	callBackListener.onFail(false,msg);
 							                            }
 								                	}else{
 									                    try {
 															// Parses the transformed text again to read msg. get
 															// returns the stored object, which is passed to
 															// onFail as is. A parse failure here is only
 															// printed.
 															JSONObject jsonObject2 = new JSONObject(result);
 															if (jsonObject2.has("msg")) {
 																callBackListener.onFail(false,jsonObject2.get("msg"));
 															}else{
 																callBackListener.onFail(false,"");
 															}
 														} catch (JSONException e1) {
 															e1.printStackTrace();
 														}
 								                	}
                                                 }else{
                                                	try {
 								                        if (callBackListener != null) {
 								                            // A successful envelope passes the whole transformed
 								                            // JSON text with the flag true. Unlike the login
 								                            // methods, nothing is decrypted.
 								                            callBackListener.onSuccess(true,result);
 								                            Loger.i("MemberCenterMsg:","result is successful!");
 								                        }
 								                    } catch (Exception e) {
 								                        e.printStackTrace();
 								                    }
                                                }
                                             } else {
                                                if (callBackListener != null) {
                                                    // With no status envelope, the reply is treated as
                                                    // success and passed on unchanged.
                                                    callBackListener.onSuccess(true,result);
                                                    Loger.i("MemberCenterMsg:","result is successful!");
                                                }
                                            }
                                        } catch (Exception e) {
                                            if (callBackListener != null) {
                                        	try {
												// result here may still be the untransformed body if
												// the transformation itself threw. Then msg is
												// forwarded only if that text parses as JSON.
												JSONObject jsonObject2 = new JSONObject(result);
												if (jsonObject2.has("msg")) {
													callBackListener.onFail(false,jsonObject2.get("msg"));
												}else{
													callBackListener.onFail(false,"");
												}
											} catch (JSONException e1) {
												e1.printStackTrace();
											}
                                            Loger.i("MemberCenterMsg:","result is failure!");
                                            }
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (callBackListener != null) {
                                    	try {
											// This is the blank-body branch, so result is blank
											// here. Parsing it throws JSONException, which is only
											// printed, and no onFail call happens on this path.
											JSONObject jsonObject2 = new JSONObject(result);
											if (jsonObject2.has("msg")) {
												callBackListener.onFail(false,jsonObject2.get("msg"));
											}else{
												callBackListener.onFail(false,"");
											}
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
                                        Loger.i("MemberCenterMsg:","result is failure!");
                                        }
                                    }
                                } else {
                                    if (callBackListener != null) {
                                	try {
										// Outside the successful branch, result is the value from
										// getAppToken, because the body string is declared only
										// inside the successful branch. A msg is forwarded only if
										// that value happens to parse as JSON with a msg key;
										// otherwise the catch reports "".
										JSONObject jsonObject2 = new JSONObject(result);
										if (jsonObject2.has("msg")) {
											callBackListener.onFail(false,jsonObject2.get("msg"));
										}else{
											callBackListener.onFail(false,"");
										}
									} catch (JSONException e1) {
										e1.printStackTrace();
										callBackListener.onFail(false,"");
									}
                                    Loger.i("MemberCenterMsg:","result is failure!");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                            	try {
									// Same scoping as the non-2xx branch: result is the
									// getAppToken value, and any parse failure falls back to
									// onFail(false, "").
									JSONObject jsonObject2 = new JSONObject(result);
									if (jsonObject2.has("msg")) {
										callBackListener.onFail(false,jsonObject2.get("msg"));
									}else{
										callBackListener.onFail(false,"");
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
									callBackListener.onFail(false,"");
								}
                                Loger.i("MemberCenterMsg:","result is failure!");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (callBackListener != null) {
                                // A transport failure reports an empty message with the flag
                                // false.
                                callBackListener.onFail(false,"");
                                Loger.i("MemberCenterMsg:","result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(false,result);
                }
            }
        });
	}
    
    /**
     * Sends to the same endpoint, sign path and URL as getValidateCodeService, after first
     * encrypting a mobile that StringUtils.isNumber accepts, as loginService does.
     */
    public void getVoiceCodeService(HashMap<String, String> parames, final CallMessBackListener callBackListener) {
    	String mobile = parames.get("mobile");
    	// As in the other methods, an encryption error leaves the plain mobile in the map.
    	if(!StringUtils.isEmpty(mobile) && StringUtils.isNumber(mobile)){
    		try {
				String mT = AESCrypt.encrypt("AES_KEY_PLACEHOLDER", mobile);
				parames.put("mobile",mT);
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
    	}
    	final BaseService getAppTokenService = BaseService.getInstance();
        getAppTokenService.getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if(callBackListener!= null){
                    callBackListener.onStart();
                }
                
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = requestHeadersAndParams.get("nonce");
					String deviceID = requestHeadersAndParams.get("deviceID");
					String resVersion = requestHeadersAndParams.get("resVersion");
					// The sign key and field order match getValidateCodeService, but the mobile in
					// the signed text may already be ciphertext from the step above.
					String mobile2 = StringUtils.getAppStr(result,"/api/sendSMSVerifyCode");
					String sign = AESCrypt.encrypt(mobile2, requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion")+resVersion+parames.get("mobile")+parames.get("appName")+parames.get("mobile")+requestHeadersAndParams.get("deviceID")+requestHeadersAndParams.get("source"));
                    parames.put("deviceID",requestHeadersAndParams.get("deviceID"));
                    parames.put("source",requestHeadersAndParams.get("source"));
                    parames.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String singleBody = StringUtils.getwToken(null, parames);
                    final Call<Object> call = baseApiInterface.customPostMethod_appVersion(singleBody,ApiMemberCenter.getInstance().getValidateCodeUrl(), parames, requestHeadersAndParams.get("tenant"), result,requestHeadersAndParams.get("timeStamp"),nonce,requestHeadersAndParams.get("version"),requestHeadersAndParams.get("UserAgent"));
                    call.enqueue(new Callback<Object>() {

                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                        	result = StringUtils.getAESKey(nonce, deviceID, result);
                                        	 JSONObject jsonObject = new JSONObject(result);
                                             if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                 boolean success = jsonObject.optBoolean("success");
                                                 if (!success) {
 								                	String msg = jsonObject.optString("msg");
 								                	if(msg.contains("appToken")) {
 								                		mCache.remove("app_token");
 								                		// Sends again through getValidateCodeService with
 								                		// the same map, which by now holds the encrypted
 								                		// mobile and the deviceID, source and sign from this
 								                		// attempt.
 								                		getValidateCodeService(parames, callBackListener);
 								                	}else{
 									                    // The reply is already known to contain msg here, so
 									                    // its stored value is passed on as given.
 									                    if(jsonObject.has("msg")){
 					                            			callBackListener.onFail(false,jsonObject.get("msg"));
 					                            		}else{
 				                            				callBackListener.onFail(false,"");
 				                            			}
 								                	}
                                                 }else{
                                                	// A successful envelope passes the full JSON text
                                                	// with the flag true.
                                                	callBackListener.onSuccess(true,result);
                                                }
                                             } else {
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(true,result);
                                                    Loger.i("MemberCenterMsg:","result is successful!");
                                                }
                                            }
                                        } catch (Exception e) {
                                        	// Reparses result, which may be untransformed if the
                                        	// transformation threw. The msg value is forwarded if
                                        	// present, and a parse failure is only printed.
                                        	try {
												JSONObject jsonObject = new JSONObject(result);
												if (jsonObject.has("msg")) {
													callBackListener.onFail(false,jsonObject.get("msg"));
												}else{
													callBackListener.onFail(false,"");
												}
											} catch (JSONException e1) {
												e1.printStackTrace();
											}
                                            e.printStackTrace();
                                        }

                                    } else {
                                    	// Blank-body branch. Parsing the blank text throws
                                    	// JSONException, which is printed, and no callback
                                    	// follows.
                                    	try {
											JSONObject jsonObject = new JSONObject(result);
											if (jsonObject.has("msg")) {
												callBackListener.onFail(false,jsonObject.get("msg"));
											}else{
												callBackListener.onFail(false,"");
											}
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
                                    }
                                } else {
                                	// Here result is the getAppToken value, since the body string
                                	// exists only in the successful branch. A parse failure falls
                                	// back to onFail(false, "").
                                	try {
										JSONObject jsonObject = new JSONObject(result);
										if (jsonObject.has("msg")) {
											callBackListener.onFail(false,jsonObject.get("msg"));
										}else{
											callBackListener.onFail(false,"");
										}
									} catch (JSONException e1) {
										e1.printStackTrace();
										callBackListener.onFail(false,"");
									}
                                }
                            } else {
                            	try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.has("msg")) {
										callBackListener.onFail(false,jsonObject.get("msg"));
									}else{
										callBackListener.onFail(false,"");
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
									callBackListener.onFail(false,"");
								}
                            }

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (callBackListener != null) {
                            	// The transport-failure path also parses the getAppToken value,
                            	// not a reply body, and falls back to an empty message if that
                            	// text is not JSON.
                            	try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.has("msg")) {
										callBackListener.onFail(false,jsonObject.get("msg"));
									}else{
										callBackListener.onFail(false,"");
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
									callBackListener.onFail(false,"");
								}
                                Loger.i("MemberCenterMsg:","result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                // A failure to get the token is passed on with BaseService's text and the flag
                // false, before any request is built.
                if (callBackListener != null) {
                    callBackListener.onFail(false,result);
                }
            }
        });
	}
}
