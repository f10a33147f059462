/*
 * Fetches the column pop-up ad and the column feed ad for a column id, and hands the outcome to a
 * CallAdvBackListener. Each request first gets an app token from BaseService, signs the request
 * fields with AESCrypt, builds the full GET URL, derives a wToken from it and sends it through a
 * Retrofit client. The response body is converted using the request's nonce and deviceID, parsed
 * as JSON and routed to onSuccess or onFail. An appToken error clears the cached token and
 * retries, within the shared firstLoadRetry limit.
 */
package com.evmeto.news.adv.persenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Presenter, so initialized() is the setup hook. One instance serves both ad requests,
 * and they share mCache and firstLoadRetry.
 */
public class AdvPresenter implements Presenter {

    /**
     * Null until initialized() runs. The appToken-error branches call remove on it, so on that
     * path an uninitialized presenter throws a NullPointerException.
     */
    ACache mCache ;
    @Override
    public void initialized() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }


    /**
     * 获取栏目窗口广告
     * @param cid
     */
    public void getColumnWindowAdv(final String cid, final CallAdvBackListener callBackListeners){
        // The whole request is built inside this callback, because the token it delivers is both
        // the authtoken header and part of the signed value.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            /**
             * interface to make network request
             */
            @Override
            public void onStart() {

            }

            /**
             * interface to get String result
             *
             * @param result
             */
            @Override
            public void onSuccess(final String result) {
                // Takes one snapshot of the header fields. nonce and deviceID are final because
                // the response callback must use the same values that went out with the request.
                HashMap<String, String> heandAndRequestParams = TokenUtils.getRequestHeadersAndParams();

                final String tenant = heandAndRequestParams.get("tenant");
                final String nonce = heandAndRequestParams.get("nonce");
                final String timeStamp = heandAndRequestParams.get("timeStamp");
                final String version = heandAndRequestParams.get("version");
                final String deviceID = heandAndRequestParams.get("deviceID");
                final String source = heandAndRequestParams.get("source");
                final String appVersion = heandAndRequestParams.get("appVersion");
                final String uid = heandAndRequestParams.get("uid");
                final String resVersion = heandAndRequestParams.get("resVersion");
                final String authtoken = result ;
                String sign = null;
                try {
                    // The signed text joins fields with no separators in a fixed order: tenant,
                    // nonce, timeStamp, version, appVersion, resVersion, cid, uid, deviceID,
                    // source. Reordering any of them changes the sign. sid is sent in the URL but
                    // is not part of the signed text.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(result,"/api/getColumnWindowAdv"),
                            tenant+nonce+timeStamp+version+appVersion+resVersion+cid+uid+deviceID+source);
                } catch (GeneralSecurityException e) {
                    // A GeneralSecurityException is only logged, so the request still goes out
                    // with sign null, which the URL builder writes as the text null. Any other
                    // exception returns here without calling the listener.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // The URL must be final before wToken is derived from it, so any change to the
                    // query string belongs in getColumnWindowAdvUrl.
                    String getColumnWindowAdvUrl = getColumnWindowAdvUrl(cid, sign);
                    String wToken = null;
                    wToken = StringUtils.getwToken(getColumnWindowAdvUrl, null);
                    String userAgent = WebViewUtils.getUserAgent();
                    Call call = baseApiInterface.simpleGetMethod(wToken,tenant,authtoken,timeStamp,nonce
                            ,version,appVersion,getColumnWindowAdvUrl,userAgent);
                    // enqueue returns immediately. The outcome reaches the listener only through
                    // onResponse or onFailure below, never as a return value of
                    // getColumnWindowAdv.
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A null or non-2xx response goes straight to onFail. Only a
                            // successful response with a non-blank body is converted and parsed.
                            if(response!=null&&response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // result is replaced by the StringUtils.getAESKey output
                                        // for this request's nonce and deviceID. From here on,
                                        // both the JSON parse and the listener see that converted
                                        // text.
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        JSONObject o = new JSONObject(result);
                                        // success is examined only when both the success and msg
                                        // keys exist. A JSON object missing either key falls to
                                        // the else branch and is delivered as a success.
                                        if (o.has("success") && o.has("msg")) {
                                            boolean success = o.optBoolean("success");
                                            if (!success) {
                                                // A failure whose msg mentions appToken is treated
                                                // as a rejected token. The cached app_token entry is
                                                // dropped, and the full request, including a new
                                                // token fetch, sign and URL, is issued again.
                                                boolean is = o.optString("msg").contains("appToken");
                                                if (is) {
                                                    // 清除appToken
                                                    mCache.remove("app_token");
                                                    // firstLoadRetry is shared with getColumnAllAdv and
                                                    // is not reset anywhere in this class. Retries run
                                                    // at values 0, 1 and 2, so at most three happen
                                                    // across both methods. At 3 the token failure is
                                                    // dropped and the listener hears nothing.
                                                    if(firstLoadRetry<3){
                                                        getColumnWindowAdv(cid,callBackListeners);
                                                        firstLoadRetry++ ;
                                                    }
                                                } else {
                                                    // Any other failure message is reported as onFail
                                                    // with null data. msg is known to exist here from
                                                    // the outer key check.
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        if (jsonObject.has("msg")) {

                                                            callBackListeners.onFail(null,cid);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                //请求成功，返回结果
                                                if(callBackListeners!=null){
                                                    // A true success flag passes the whole converted
                                                    // JSON text to the listener, not just a data field.
                                                    callBackListeners.onSuccess(result,cid);
                                                }
                                            }
                                        } else {
                                            if (callBackListeners != null) {
                                                callBackListeners.onSuccess(result,cid);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception in conversion or parsing reports onFail
                                        // with result. If getAESKey threw, result still holds the
                                        // raw body; if the JSON parse threw, it holds the
                                        // converted text.
                                        if (callBackListeners != null) {
                                            callBackListeners.onFail(result,cid);
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A blank body counts as a failure even though the HTTP status
                                    // was successful.
                                    if (callBackListeners != null) {
                                        callBackListeners.onFail(result,cid);
                                    }
                                }
                            }else{
                                //请求异常
                                if(callBackListeners!=null){
                                    callBackListeners.onFail(result,cid);
                                }
                            }
                        }
                        // Transport failures, such as no connection or a timeout, arrive here and
                        // report onFail with null data.
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListeners != null) {
                                callBackListeners.onFail(null,cid);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while building or enqueuing the call is only logged, so the
                    // listener gets no callback in that case.
                    e.printStackTrace();
                }
            }

            /**
             * interface to get exception result
             *
             * @param error
             */
            @Override
            public void onFail(String error) {
                // If the app token cannot be obtained, no request is sent and the listener gets
                // onFail with null data.
                if (callBackListeners != null) {
                    callBackListeners.onFail(null,cid);
                }
            }
        });

    }

    /**
     * Public and never reset in this class, so later requests get fresh retries only if a caller
     * sets it back to 0.
     */
    public int firstLoadRetry = 0 ;//app token请求失败  重新请求次数

    /**
     * 获取栏目信息流广告
     * @param cid
     * @param type
     */
    public void getColumnAllAdv(final String cid,final String type, final CallAdvBackListener callBackListeners){

        // Follows the same flow as getColumnWindowAdv, with type added to the URL. The token,
        // sign, parsing, callback and retry rules are the same.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            /**
             * interface to make network request
             */
            @Override
            public void onStart() {

            }

            /**
             * interface to get String result
             *
             * @param result
             */
            @Override
            public void onSuccess(final String result) {
                HashMap<String, String> heandAndRequestParams = TokenUtils.getRequestHeadersAndParams();

                final String tenant = heandAndRequestParams.get("tenant");
                final String nonce = heandAndRequestParams.get("nonce");
                final String timeStamp = heandAndRequestParams.get("timeStamp");
                final String version = heandAndRequestParams.get("version");
                final String deviceID = heandAndRequestParams.get("deviceID");
                final String source = heandAndRequestParams.get("source");
                final String appVersion = heandAndRequestParams.get("appVersion");
                final String uid = heandAndRequestParams.get("uid");
                final String resVersion = heandAndRequestParams.get("resVersion");
                final String authtoken = result ;
                String sign = null;
                try {
                    // The signed order differs from the window request: here uid comes before cid
                    // (resVersion, uid, cid, deviceID). type is sent in the URL but not signed, so
                    // the two sign strings are not interchangeable.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(result,"/api/getColumnAllAdv"),
                            tenant+nonce+timeStamp+version+appVersion+resVersion+uid+cid+deviceID+source);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // type goes only into the query string. Two requests that differ only in type
                    // carry signs computed from the same field values.
                    String getColumnAllAdvUrl = getColumnAllAdvUrl(cid, type, sign);
                    String wToken = null;
                    wToken = StringUtils.getwToken(getColumnAllAdvUrl, null);
                    String userAgent = WebViewUtils.getUserAgent();
                    Call call = baseApiInterface.simpleGetMethod(wToken,tenant,authtoken,timeStamp,nonce
                            ,version,appVersion,getColumnAllAdvUrl,userAgent);
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if(response!=null&&response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        JSONObject o = new JSONObject(result);
                                        if (o.has("success") && o.has("msg")) {
                                            boolean success = o.optBoolean("success");
                                            if (!success) {
                                                boolean is = o.optString("msg").contains("appToken");
                                                if (is) {
                                                    // 清除appToken
                                                    mCache.remove("app_token");
                                                    if(firstLoadRetry<3){
                                                        // The retry repeats the request with the same cid
                                                        // and type, and draws on the same firstLoadRetry
                                                        // budget as the window request.
                                                        getColumnAllAdv(cid,type,callBackListeners);
                                                        firstLoadRetry++ ;
                                                    }
                                                } else {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        if (jsonObject.has("msg")) {

                                                            callBackListeners.onFail(null,cid);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                //请求成功，返回结果
                                                if(callBackListeners!=null){
                                                    callBackListeners.onSuccess(result,cid);
                                                }
                                            }
                                        } else {
                                            if (callBackListeners != null) {
                                                callBackListeners.onSuccess(result,cid);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // As in the window request, a failed getAESKey leaves the
                                        // raw body in result, and a failed parse leaves the
                                        // converted text.
                                        if (callBackListeners != null) {
                                            callBackListeners.onFail(result,cid);
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (callBackListeners != null) {
                                        callBackListeners.onFail(result,cid);
                                    }
                                }
                            }else{
                                //请求异常
                                if(callBackListeners!=null){
                                    callBackListeners.onFail(result,cid);
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListeners != null) {
                                callBackListeners.onFail(null,cid);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * interface to get exception result
             *
             * @param error
             */
            @Override
            public void onFail(String error) {
                if (callBackListeners != null) {
                    callBackListeners.onFail(null,cid);
                }
            }
        });

    }

    //栏目获取信息流广告
    public String getColumnAllAdvUrl(String cid,String type, String sign) {
        // Reads the header map again instead of using the caller's snapshot, so sid, uid, deviceID
        // and source come from this second read.
        HashMap<String, String> heandAndRequestParams = TokenUtils.getRequestHeadersAndParams();
        final String sid = heandAndRequestParams.get("sid");
        final String uid = heandAndRequestParams.get("uid");
        final String deviceID = heandAndRequestParams.get("deviceID");
        final String source = heandAndRequestParams.get("source");

        // Values are inserted as is, without URL encoding, and a null becomes the text null. For
        // example, cid 12 and type 1 give
        // getColumnAllAdv?sid=S&cid=12&uid=U&type=1&deviceID=D&source=R&sign=G, where S, U, D and
        // R come from the map above and G is the passed sign.
        return "https://apiconfig.example/api/getColumnAllAdv"+"?"+"sid="+sid+"&cid="+cid+"&uid="+uid+"&type="+type+
                "&deviceID="+deviceID+"&source="+source+"&sign="+sign;
    }

    //栏目获取窗口广告
    public String getColumnWindowAdvUrl(String cid, String sign) {

        // Uses the same layout as getColumnAllAdvUrl but without type. With cid 12 the query runs
        // sid, cid=12, uid, deviceID, source and sign, in that order, again unencoded.
        HashMap<String, String> heandAndRequestParams = TokenUtils.getRequestHeadersAndParams();
        final String sid = heandAndRequestParams.get("sid");
        final String uid = heandAndRequestParams.get("uid");
        final String deviceID = heandAndRequestParams.get("deviceID");
        final String source = heandAndRequestParams.get("source");
        return  "https://apiconfig.example/api/getColumnWindowAdv"+"?"+"sid="+sid+"&cid="+cid+"&uid="+uid+
                "&deviceID="+deviceID+"&source="+source+"&sign="+sign;
    }
    //检测下广告是否是指定返回显示的
    public static boolean checkAdvAccordColumn(String columnStyle) {
        // Null or blank input returns false before any comparison is made.
        if(StringUtils.isBlank(columnStyle)){
            return  false ;
        }
        // Returns true only when columnStyle exactly equals one of the 24 listed literals.
        // Matching is case-sensitive with no trimming, so a listed value with a trailing space or
        // an extra suffix returns false.
        boolean flag = columnStyle.equals("\u65b0\u95fb")
                || columnStyle.equals("\u8bfb\u62a5")
                || columnStyle.equals("\u5916\u94fe")
                || columnStyle.equals("\u76f4\u64ad")
                || columnStyle.equals("\u672c\u5730")
                || columnStyle.equals("\u751f\u6d3b")
                || columnStyle.equals("\u653f\u60c5")
                || columnStyle.equals("\u65b0\u95fbicon")
                || columnStyle.equals("\u95ee\u7b54+")
                || columnStyle.equals("\u8bdd\u9898+")
                || columnStyle.equals("\u8bdd\u9898\u8be6\u60c5")
                || columnStyle.equals("\u63a8\u8350")
                || columnStyle.equals("\u8ba2\u9605")
                || columnStyle.equals("\u89c6\u9891")
                || columnStyle.equals("\u5c0f\u89c6\u9891")
                || columnStyle.equals("\u5b9a\u4f4d\u680f\u76ee")
                || columnStyle.equals("\u7535\u89c6")
                || columnStyle.equals("\u5e7f\u64ad")
                || columnStyle.equals("\u95ee\u653f")
                || columnStyle.equals("\u6d3b\u52a8")
                || columnStyle.equals("\u5730\u65b9")
                || columnStyle.equals("\u97f3\u9891")
                || columnStyle.equals("\u8bdd\u9898")
                || columnStyle.equals("\u95ee\u7b54");
       return  flag ;
    }
}
