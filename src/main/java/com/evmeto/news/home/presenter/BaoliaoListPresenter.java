/*
 * Loads data for a BaoliaoListFragment: the marquee message through BaoliaoPresenterIml, the paged
 * tip-off list through a signed request built here, and the classification list through
 * BaseService for a caller's listener. List loading first obtains an app token and signs the
 * parameters with it. It then runs the response through StringUtils.getAESKey before parsing. When
 * the server reports an appToken problem, the cached token is removed and the request is reissued,
 * capped by retry counters. Reported failures reach the fragment as a null bean with a message, or
 * the listener as a null error.
 */
package com.evmeto.news.home.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoliaoListFragment;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.TipOffClassBean;
import com.evmeto.news.home.model.TipOffListBean;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoListPresenter implements Presenter {

    /**
     * May be null; every callback checks it before use, so results that arrive with no fragment
     * are dropped.
     */
    BaoliaoListFragment fragment;
    /**
     * Created lazily on the first marquee request and reused after that.
     */
    BaoliaoPresenterIml baoliaoPresenterIml;

    /**
     * Taken from the application context, so it outlives the fragment; the list request removes
     * the cached app_token entry from it before retrying.
     */
    ACache mCache;

    //加载重试次数
    public int firstLoadRetry = 0;

    /**
     * Counts consecutive appToken failures of the classification request. It is reset to 0 on
     * success or when the request gives up, so each failing run retries at most three times.
     */
    private int classListRetry = 0;

    public BaoliaoListPresenter(BaoliaoListFragment fragment) {
        this.fragment = fragment;
        //初始化缓存
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
    }

    public void getBaoLiaoMarQueeMsg(){

        if (baoliaoPresenterIml == null) {
            baoliaoPresenterIml = new BaoliaoPresenterIml(null);
        }
        baoliaoPresenterIml.getBaoLiaoMarQueeMsg(new CallBackListener<JSONObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject data) {

                try {
                    boolean loop = true;

                    // getBoolean and getString throw when success or rollMsg is absent; the catch
                    // below then logs the error and the fragment gets no update.
                    if(data.getBoolean("success") && !StringUtils.isBlank(data.getString("rollMsg"))){
                        //switchRoll为1代表不循环，为0代表循环
                        if(fragment != null){
                            // optInt gives 0 when switchRoll is missing, so loop is true then as
                            // well; any nonzero value, not only 1, turns looping off.
                            fragment.getBaoLiaoMarQuee(data.getString("rollMsg"),(data.optInt("switchRoll") != 0 ? false : true));
                        }

                    }else{
                        if(fragment != null){
                            // A blank message or success false clears the marquee, with looping
                            // left at its default of true.
                            fragment.getBaoLiaoMarQuee("",loop);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(JSONObject error) {

                if(fragment != null){
                    // A failed request clears the marquee the same way as a blank message.
                    fragment.getBaoLiaoMarQuee("",true);
                }
            }
        });
    }

    /**
     * lastFileID and rowNumber go into both the URL and the signed string, while classifyID and
     * sid go only into the URL. All three parameters are final so that a retry can reuse them.
     */
    public void getTipOffList(final int classifyID, final String lastFileID, final String rowNumber) {

        // The whole request is built inside the token callback, so nothing is sent if getting the
        // token fails, because onFail is empty.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String authToken) {

                // One header map per attempt supplies the tenant, nonce, timestamp and version
                // values, so the signed string and the sent headers come from the same snapshot.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();

                String tenant = headers.get("tenant");
                String Nonce = headers.get("nonce");
                String timeStamp = headers.get("timeStamp");
                String version = headers.get("version");
                String deviceID = headers.get("deviceID");
                String source = headers.get("source");
                String appVersion = headers.get("appVersion");
                String resVersion = headers.get("resVersion");
                String appToken = authToken;


                try {
                    // The signing key is derived by StringUtils.getAppStr from the token and the
                    // same endpoint path that getTipOffListUrl targets.
                    String part = StringUtils.getAppStr(authToken, "/api/getTipOffList");
                    // Fields are joined in this fixed order with no separators, so lastFileID 0
                    // and rowNumber 20 contribute the adjacent text 020; a missing header
                    // contributes the text null.
                    String values = tenant + Nonce + timeStamp + version + appVersion + resVersion + lastFileID + rowNumber + deviceID + source;
                    // A GeneralSecurityException here skips the request entirely and is only
                    // logged.
                    String sign = AESCrypt.encrypt(part, values);

                    // 　　接口，用于请求网络
                    BaseApiInterface apiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String sid = headers.get("sid");

                    String getTipOffListUrl = getTipOffListUrl(sid, classifyID, lastFileID, rowNumber, deviceID, source, sign);

                    // wToken is derived from the complete query URL, including the sign.
                    String wToken = StringUtils.getwToken(getTipOffListUrl, null);
                    final Call call = apiInterface.simpleGetMethod(wToken, tenant, appToken, timeStamp, Nonce, version, appVersion, getTipOffListUrl, WebViewUtils.getUserAgent());

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {

                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {

                                    try {
                                        // The body goes through StringUtils.getAESKey with the
                                        // same nonce and device ID that went into the signature,
                                        // before any JSON parsing.
                                        result = StringUtils.getAESKey(Nonce, deviceID, result);
                                        JSONObject jsonObj = new JSONObject(result);

                                        // Only a body with both success and msg is checked for
                                        // errors; a body lacking either is parsed directly as list
                                        // data.
                                        if (jsonObj.has("success") && jsonObj.has("msg")) {
                                            boolean success = jsonObj.optBoolean("success");

                                            if (!success) {
                                                // app token 过期，自动重连登录

                                                if (jsonObj.optString("msg").contains("appToken")) {
                                                    mCache.remove("app_token");
                                                    // Retries happen only while firstLoadRetry is below
                                                    // 3, and the shown code only ever increments it; at
                                                    // 3, an appToken failure produces no fragment
                                                    // callback.
                                                    if (firstLoadRetry < 3) {
                                                        getTipOffList(classifyID, lastFileID, rowNumber);
                                                        firstLoadRetry++;
                                                    }

                                                } else {
                                                    try {
                                                        JSONObject jsonObj1 = new JSONObject(result);
                                                        if (fragment != null) {
                                                            if (jsonObj1.has("msg")) {
                                                                fragment.getTipOffListBean(null, jsonObj1.get("msg").toString());
                                                            } else {
                                                                fragment.getTipOffListBean(null, "");
                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                // 服务成功返回数据
                                                if (fragment != null) {
                                                    // TipOffListBean.objectFromData parses the processed
                                                    // text, and the fragment receives the result with an
                                                    // empty message.
                                                    TipOffListBean tipOffListBean = TipOffListBean.objectFromData(result);

                                                    fragment.getTipOffListBean(tipOffListBean, "");
                                                    Loger.i("MemberCenterMsg:", "result is successful!");

                                                }
                                            }
                                        } else {
                                            if (fragment != null) {
                                                TipOffListBean tipOffListBean = TipOffListBean.objectFromData(result);

                                                fragment.getTipOffListBean(tipOffListBean, "");
                                                Loger.i("MemberCenterMsg:", "result is successful!");

                                            }

                                        }

                                    } catch (Exception e) {
                                        // result holds the processed text if getAESKey succeeded,
                                        // otherwise the raw body. A msg is forwarded only if that
                                        // text parses as JSON; if it does not, the fragment gets
                                        // no callback.
                                        if (fragment != null) {
                                            try {
                                                JSONObject jsonObj2 = new JSONObject(result);
                                                if (jsonObj2.has("msg")) {
                                                    fragment.getTipOffListBean(null, jsonObj2.get("msg").toString());
                                                } else {
                                                    fragment.getTipOffListBean(null, "");
                                                }

                                            } catch (JSONException e2) {
                                                e2.printStackTrace();
                                            }
                                            Loger.i("MemberCenterMsg:", "result is failure!");
                                        }

                                        e.printStackTrace();
                                    }

                                } else {
                                    if (fragment != null) {
                                        try {
                                            JSONObject jsonObj3 = new JSONObject(result);
                                            if (jsonObj3.has("msg")) {
                                                fragment.getTipOffListBean(null, jsonObj3.get("msg").toString());
                                            } else {
                                                fragment.getTipOffListBean(null, "");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Loger.i("MemberCenterMsg:", "result is failure!");
                                    }
                                }
                            } else {

                                // For a null or non-2xx response, the message is read from
                                // authToken parsed as JSON; if that text is not JSON, the fragment
                                // still gets an empty message.
                                if (fragment != null) {
                                    try {
                                        JSONObject jsonObj3 = new JSONObject(authToken);
                                        if (jsonObj3.has("msg")) {
                                            fragment.getTipOffListBean(null, jsonObj3.get("msg").toString());
                                        } else {
                                            fragment.getTipOffListBean(null, "");
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        fragment.getTipOffListBean(null, "");
                                    }
                                    Loger.i("MemberCenterMsg:", "result is failure!");
                                }


                            }
                        }

                        @Override
                        public void onFailure(final Call call, Throwable t) {
                            // 服务请求异常
                            if (fragment != null) {
                                fragment.getTipOffListBean(null, "");
                                Loger.i("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Values are concatenated as given, without encoding, so they must already be valid query
     * text. For example, classifyID 5 ends the query with classifyID=5 followed by the sign.
     */
    public String getTipOffListUrl(String sid, int classifyID,String lastFileID,String rowNumber,String deviceID,String source,String sign){
        return "https://api.example/" + "api/getTipOffList?" + "sid=" + sid + "&" + "lastFileID=" + lastFileID + "&" + "rowNumber=" + rowNumber + "&" + "deviceID=" + deviceID + "&" + "source=" + source + "&" + "classifyID=" + classifyID + "&" + "sign=" + sign;
    }

    /**
     * type is sent as the query value and also passed to simpleGetRequestWithToken.
     * callBackListener receives either onSuccess with the parsed list or onFail with null, never
     * an error message.
     */
    public void getTipOffClassList(final String type, final CallBackListener<ArrayList<TipOffClassBean>> callBackListener) {

        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets BaseService's shared retry counter before each classification request, including
        // the appToken retries issued below.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().simpleGetRequestWithToken("/api/getTipOffClassify" , getTipOffClassListUrl(headers.get("sid"),type), type, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // optString with a default leaves msg empty, rather than throwing, when
                        // msg is missing.
                        String msg = jsonObj.optString("msg", "");
                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");
                            if (!success) {
                                // app token 过期，自动重连登录
                                if (msg.contains("appToken") && classListRetry < 3) {
                                    // Example: three appToken failures in a row raise
                                    // classListRetry to 3 and issue three retries; a fourth
                                    // failure resets it to 0 and reports onFail.
                                    classListRetry++;
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    // The retry reuses the same type and listener, so the caller
                                    // sees only the final outcome.
                                    getTipOffClassList(type, callBackListener);
                                } else {
                                    classListRetry = 0;
                                    // Calls this anonymous listener's own onFail, which forwards
                                    // null to callBackListener, so msg itself is not passed on.
                                    onFail(msg);
                                }
                            } else {

                                classListRetry = 0;
                                // getString throws if list is missing; the catch below then
                                // reports the failure.
                                String listStr = jsonObj.getString("list");

                                ArrayList<TipOffClassBean> data
                                        = TipOffClassBean.arrayListFromData(listStr);

                                if (callBackListener != null) {
                                    callBackListener.onSuccess(data);
                                }
                            }
                        } else {
                            // A body without success is treated as a failure, even if it holds a
                            // list.
                            onFail(msg);
                        }
                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                if (callBackListener != null) {
                    // The error text is dropped: callers learn only that the request failed.
                    callBackListener.onFail(null);
                }
            }
        });

    }

    /**
     * As in getTipOffListUrl, values are concatenated without encoding; sid comes from the request
     * header map.
     */
    private String getTipOffClassListUrl(String sid, String type) {

        return "https://api.example/" + "api/getTipOffClassify?" + "sid=" + sid + "&" + "type=" + type;

    }

}
