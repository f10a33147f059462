/*
 * Loads the service columns for a column id. It obtains the app token, signs the request fields,
 * sends the request, decrypts the reply and passes the parsed column and column list to the view.
 * If the server rejects the app token, the cached token is cleared and the load is retried,
 * counted by firstLoadRetry. Every other failure path ends in the token listener's onFail, which
 * hands null data to the view. detachView drops the view, so later results are ignored.
 */
package com.evmeto.news.home.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ServiceBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.GetServiceColumnsView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.model.ApiWelcome;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSerViceColumnsPresenterIml implements  Presenter {
    /**
     * Token retry counter. The values 0, 1 and 2 each allow one retry, so the fourth token
     * rejection in a row resets it to 0 and reports failure.
     */
    public int firstLoadRetry = 0;
    /**
     * Latest request, kept only so detachView can release it.
     */
    private Call getsunColumnsCall;
    private GetServiceColumnsView getSunColumnsView;
    public GetSerViceColumnsPresenterIml(GetServiceColumnsView getSunColumnsView) {
        this.getSunColumnsView = getSunColumnsView;
    }

    public void getSunColumnsData(final int cid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String appToken) {
                HashMap<String,String> map = TokenUtils.getRequestHeadersAndParams();
                // apiVersion enters the signed string only, right after cid, and is not passed to
                // the URL builder.
                int apiVersion = 2;
                try {
                    String nonce = map.get("nonce");
                    String deviceID=map.get("deviceID");
                    String resVersion = map.get("resVersion");
                    // The signed string joins tenant, nonce, timestamp, versions, cid, apiVersion,
                    // deviceID and source in a fixed order.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/api/getSunColumnsDy"),
                            map.get("tenant") + nonce + map.get("timeStamp")
                                    + map.get("version") + map.get("appVersion")
                                    + resVersion + cid + apiVersion + deviceID + map.get("source"));

                    String url = TokenUtils.getSunColumnsUrl(map.get("sid"), cid+"", map.get("deviceID"), map.get("uid"), map.get("source"), sign);

                    // The wToken is derived from the full URL with no form map.
                    String wToken = StringUtils.getwToken(url, null);

                    getsunColumnsCall = ApiWelcome.getInstance().getAllColumns(wToken,url,map,nonce,appToken);
                    getsunColumnsCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Every path that lacks a usable body calls onFailure, which resolves
                            // to the token listener's onFail and gives the view nulls.
                            if(response!=null && response.isSuccessful()) {
                                String result =null;
                                if(response.body()!=null && response.body().toString()!=null){
                                    result = response.body().toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {
                                            result = StringUtils.getAESKey(nonce, map.get("deviceID"), result);
                                            JSONObject jsonObj = new JSONObject(result);

                                            // A reply without a success key is treated as a
                                            // success.
                                            boolean success = jsonObj.optBoolean("success",true);
                                            if(!success){
                                                String msg = jsonObj.optString("msg");
                                                if(msg.contains("appToken")) {
                                                    //会员token失效,刷新token
                                                    ACache mCache = ACache.get(ReaderApplication.applicationContext);
                                                    mCache.remove("app_token");
                                                    // Removing the cached token makes getAppToken obtain
                                                    // a new one on the retry. After three retries the
                                                    // view receives null data.
                                                    if (firstLoadRetry < 3) {
                                                        // The retry restarts from the token fetch. The
                                                        // counter is raised right after the new request is
                                                        // started, before its reply can arrive.
                                                        getSunColumnsData(cid);
                                                        firstLoadRetry++;
                                                    } else {
                                                        firstLoadRetry = 0;
                                                        onFailure(null,null);
                                                    }

                                                }else{
                                                    onFailure(null,null);
                                                }
                                            }else{
                                                // A successful reply resets the retry count for the
                                                // next load.
                                                firstLoadRetry = 0;
                                                try {
                                                    // Parse errors here are only printed, so the view
                                                    // receives no call at all.
                                                    ServiceBean sunColumnsBeanNew = ServiceBean.objectFromData(result);
                                                    if(getSunColumnsView!=null)
                                                        getSunColumnsView.getSunColumnsData(sunColumnsBeanNew.getColumn(),sunColumnsBeanNew.getColumns());

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }catch(Exception e) {
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            // Decryption or JSON errors hand null data to the
                                            // view.
                                            onFailure(null,null);
                                        }
                                    }else{
                                        onFailure(null,null);
                                    }
                                }else{
                                    onFailure(null,null);
                                }
                            }else{
                                onFailure(null,null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            onFail("");
                        }
                    });
                } catch (GeneralSecurityException e1) {
                    // If signing throws, no request is sent and the view is not called.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                // A failed token fetch and every request failure end here with null column data
                // for an attached view.
                if(getSunColumnsView!=null)
                    getSunColumnsView.getSunColumnsData(null,null);
            }
        });

    }

    @Override
    public void initialized() {

    }


    /**
     * The view reference is always cleared. The call itself keeps running, and its
     * result is dropped because the view is null.
     */
    public void detachView() {
        if(getsunColumnsCall != null){
            getsunColumnsCall = null;
        }
        getSunColumnsView = null;
    }
}
