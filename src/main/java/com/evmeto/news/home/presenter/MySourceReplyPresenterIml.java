/*
 * Fetches one page of the user's reply list for MySourceReplyView, paged by lastFileID and
 * rowNumber and filtered by replyType. Both constructors show the loading state at once; each load
 * first obtains an appToken from BaseService, then signs and sends a GET built by TokenUtils
 * through a fresh BaseApiInterface client. The body is transformed with the request's nonce and
 * deviceID, parsed as JSON, and then retried on an appToken complaint, reported through showError,
 * or mapped into MySourceReplyListResponse items. Every path that hands the view a list or an
 * error also calls hideLoading.
 */
package com.evmeto.news.home.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.MySourceReplyView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySourceReplyPresenterIml implements Presenter {

    private Context mContext;
    private MySourceReplyView mySourceReplyView;
    private Call mySourceReplyCall;
    /**
     * Counts appToken retries; it is only incremented in this class and never set back to 0, so
     * the limit of three is shared by every load made through one presenter.
     */
    public int firstLoadRetry = 0;
    private int replyType;

    /**
     * This constructor leaves replyType at 0, and that 0 is still signed and sent with each
     * request.
     */
    public MySourceReplyPresenterIml(Context context, MySourceReplyView itemView) {
        mContext = context;
        mySourceReplyView = itemView;
        if (mySourceReplyView != null) {
            mySourceReplyView.showLoading();
        }
    }

    public MySourceReplyPresenterIml(Context context, int replyType, MySourceReplyView itemView) {
        mContext = context;
        this.replyType = replyType;
        mySourceReplyView = itemView;
        if (mySourceReplyView != null) {
            mySourceReplyView.showLoading();
        }
    }

    public void getMySourceReplyListData(String uid, final int lastFileID, final int rowNumber) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                HashMap<String, String> commonHead = TokenUtils.getRequestHeadersAndParams();
                // Declared outside the try so the url below can read it; it stays null if
                // encryption throws.
                String encryptStr = null;
                String nonce = commonHead.get("nonce");
                final String deviceID = commonHead.get("deviceID");
                String resVersion = commonHead.get("resVersion");
                try {
                    // The whole chain is text concatenation, so uid "7", replyType 1, lastFileID 0
                    // and rowNumber 10 become "71010" in the signed text; the field order here is
                    // part of what gets encrypted.
                    encryptStr = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/api/getMyTipOffsDy"),
                            commonHead.get("tenant") + nonce + commonHead.get("timeStamp") + commonHead.get("version") +
                                    commonHead.get("appVersion") + resVersion + uid + replyType + lastFileID + rowNumber + commonHead.get("deviceID") + commonHead.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                String url = TokenUtils.getMyTipOffsUrl(commonHead.get("sid"), uid, lastFileID, rowNumber,
                        commonHead.get("deviceID"), commonHead.get("source"), encryptStr, replyType);

                // A new client is created for every load rather than kept in a field.
                BaseApiInterface apiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                // The key depends on the finished url, which already includes encryptStr.
                String key = StringUtils.getwToken(url, null);
                // The common values are passed one by one, with appToken from the token callback
                // and the same nonce used for the signature.
                mySourceReplyCall = apiInterface.customGetMethod_appVersion(key, url, commonHead.get("tenant"),
                        appToken, commonHead.get("timeStamp"), nonce, commonHead.get("version"),
                        commonHead.get("UserAgent"));
                mySourceReplyCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response == null) {
                            onFailure(null, null);
                            return;
                        }
                        if (response.isSuccessful()) {
                            String resultData = response.body().toString();
                            if (!StringUtils.isBlank(resultData)) {
                                try {
                                    // The same nonce and deviceID sent with the request are needed
                                    // to turn the body back into JSON; a throw here or in parsing
                                    // ends in onFailure through the catch.
                                    resultData = StringUtils.getAESKey(nonce, deviceID, resultData);
                                    JSONObject jsonObj = new JSONObject(resultData);
                                    // A body carrying "msg" with "success" false never yields a
                                    // list. An appToken message retries, and every other
                                    // message goes to onFailure. Otherwise the list is read.
                                    if (jsonObj.has("success") && jsonObj.has("msg") && !jsonObj.optBoolean("success")) {
                                        boolean success = jsonObj.optBoolean("success");
                                        if (!success) {
                                            if (jsonObj.optString("msg").contains("appToken")) {
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");

                                                //重新获取token失败，重试3次
                                                if (firstLoadRetry < 3) {
                                                    // Each retry repeats the full sequence with the same
                                                    // page arguments, starting with a new token request
                                                    // now that the cached token is removed.
                                                    getMySourceReplyListData(uid, lastFileID, rowNumber);
                                                    firstLoadRetry++;
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // Without a view the list is not parsed at all; optString
                                        // returns an empty string when "list" is absent.
                                        if (mySourceReplyView != null) {
                                            String list = jsonObj.optString("list");
                                            ArrayList<MySourceReplyListResponse> mySourceReplyListResponses =
                                                    MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(list);
                                            mySourceReplyView.getMySourceReplyList(mySourceReplyListResponses);
                                            mySourceReplyView.hideLoading();
                                        }
                                    }
                                } catch (Exception exception) {
                                    Loger.i("JSON", "JSON:" + exception.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                        return;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Network failures and every explicit onFailure(null, null) above end here
                        // with an empty error message.
                        if (mySourceReplyView != null) {
                            mySourceReplyView.showError("");
                            mySourceReplyView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                // A failed token request is reported the same way as a failed list request.
                if (mySourceReplyView != null) {
                    mySourceReplyView.showError("");
                    mySourceReplyView.hideLoading();
                }
            }
        });
    }


    @Override
    public void initialized() {

    }

    /**
     * Retrofit reports a cancelled call through onFailure, and since mySourceReplyView is not
     * cleared, that callback still reaches showError and hideLoading.
     */
    public void detachView() {
        if (mySourceReplyCall != null) {
            mySourceReplyCall.cancel();
            mySourceReplyCall = null;
        }
    }
}
