/*
 * Loads sun-column data for one cid into GetSunColumnsView in two asynchronous steps: BaseService
 * first supplies an appToken, then a signed Retrofit request built from the TokenUtils header map
 * is queued. The nonce and deviceID read for that request are reused to turn the response body
 * back into JSON, whose success flag chooses between delivering the parsed SunColumnsBean and
 * failing. Every failure path ends in the token listener's onFail, which hands the view a pair of
 * nulls. An appToken complaint restarts the whole sequence, counted by firstLoadRetry, and
 * detachView drops the view so late callbacks skip it.
 */
package com.evmeto.news.home.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.SunColumnsBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.GetSunColumnsView;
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

public class GetSunColumnsPresenterIml implements Presenter {

    private GetSunColumnsView getSunColumnsView;
    /**
     * Holds the latest request; each call to getSunColumnsData overwrites it, and detachView only
     * checks it to decide whether to clear the view.
     */
    private Call getsunColumnsCall;
   /**
    * Caps the appToken retries at three. It is reset once a load succeeds or the retries run out.
    */
   public int firstLoadRetry = 0;

    public GetSunColumnsPresenterIml(GetSunColumnsView itemView) {
        this.getSunColumnsView = itemView;
    }

    /**
     * Nothing is returned; the outcome reaches the view later through its getSunColumnsData,
     * either with the column data or with two nulls.
     */
    public void getSunColumnsData(int cid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                HashMap<String, String> commonHead = TokenUtils.getRequestHeadersAndParams();
                try {
                    int apiVersion = 2;
                    String nonce = commonHead.get("nonce");
                    String deviceID = commonHead.get("deviceID");
                    String resVersion = commonHead.get("resVersion");
                    // Because the chain starts with a String, every + is text concatenation, so
                    // cid 12 and apiVersion 2 appear as "122" in the signed text rather than 14;
                    // reordering or dropping a field changes encryptStr.
                    String encryptStr = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/api/getSunColumnsDy"),
                            commonHead.get("tenant") + nonce + commonHead.get("timeStamp") + commonHead.get("version") +
                                    commonHead.get("appVersion") + resVersion + cid + apiVersion + commonHead.get("deviceID") + commonHead.get("source"));
                    String url = TokenUtils.getSunColumnsUrl(commonHead.get("sid"), cid + "", commonHead.get("deviceID")
                            , commonHead.get("uid"), commonHead.get("source"), encryptStr);
                    // The key is derived from the finished url, so it has to be computed after the
                    // url is built.
                    String key = StringUtils.getwToken(url, null);

                    getsunColumnsCall = ApiWelcome.getInstance().getAllColumns(key, url, commonHead, nonce, appToken);

                    getsunColumnsCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null) {
                                onFailure(null, null);
                                return;
                            }
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String resultData = response.body().toString();
                                    if (!StringUtils.isBlank(resultData)) {

                                        try {
                                            // The body is transformed with the same nonce and
                                            // deviceID that went into this request; if that or the
                                            // JSON parse throws, the catch below counts it as a
                                            // failure.
                                            resultData = StringUtils.getAESKey(nonce, deviceID, resultData);

                                            JSONObject jsonObj = new JSONObject(resultData);
                                            // A body with no success field defaults to true and is
                                            // treated as data.
                                            boolean success = jsonObj.optBoolean("success", true);
                                            if (!success) {
                                                if (jsonObj.optString("msg").contains("appToken")) {
                                                    // A message mentioning appToken drops the cached
                                                    // token and asks again. Once three retries are used,
                                                    // the view gets the null result.
                                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                    //重新获取token失败，重试3次
                                                    if (firstLoadRetry < 3) {
                                                        getSunColumnsData(cid);
                                                        firstLoadRetry++;
                                                    } else {
                                                        firstLoadRetry = 0;
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                firstLoadRetry = 0;
                                                try {
                                                    SunColumnsBean sunColumnsBeanNew = SunColumnsBean.objectFromData(resultData);
                                                    if (getSunColumnsView != null) {
                                                        // Only the column and columns fields of the bean are
                                                        // handed to the view.
                                                        getSunColumnsView.getSunColumnsData(sunColumnsBeanNew.getColumn(), sunColumnsBeanNew.getColumns());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception exception) {
                                            Loger.i("JSON", "JSON:" + exception.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                            return;
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Retrofit failures and every onFailure(null, null) above are routed
                            // into the token listener's onFail, so the view sees the same two
                            // nulls whatever went wrong.
                            onFail("");
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // The null check covers callbacks that complete after detachView has cleared the
                // view.
                if (getSunColumnsView != null) {
                    getSunColumnsView.getSunColumnsData(null, null);
                }
            }
        });
    }

    @Override
    public void initialized() {

    }

    /**
     * Clears references without cancelling the request; the view is dropped only when a request
     * has been started, so a presenter that never loaded keeps its view.
     */
    public void detachView() {
        if (getsunColumnsCall != null) {
            getsunColumnsCall = null;
            getSunColumnsView = null;
        }
    }
}
