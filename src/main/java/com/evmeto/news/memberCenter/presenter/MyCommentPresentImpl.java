/*
 * Loads the signed-in user's comment list page by page for a MyCommentView. Both loadingData
 * (refresh) and getNextData (next page) fetch an app token, build request values from TokenUtils
 * and sign them with AESCrypt. They then send a GET through a Retrofit client and, on response,
 * decode the body, cache it and hand the list to the view. The isRefresh and isLoadMore fields
 * decide whether the list replaces the view's data or is appended. The call field holds the latest
 * request so detachView can cancel it, and since every view update is guarded against a null view,
 * responses arriving after detachView are dropped.
 */
package com.evmeto.news.memberCenter.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.MyComment;
import com.evmeto.news.memberCenter.model.ApiMemberCenter;
import com.evmeto.news.memberCenter.view.MyCommentView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentPresentImpl implements Presenter, CallBackListener<String> {
    private MyCommentView mMyCommentView;
    private Context mContext;
    private ReaderApplication readApp;

    private String userId;

    private BaseApiInterface baseApiInterface;
    /**
     * Overwritten by each loadingData or getNextData, so it refers only to the most recent
     * request, and detachView can cancel only that one.
     */
    private Call call;

    /**
     * Read inside the response callbacks when the response arrives, not when the request was sent,
     * so the mode set by the latest call decides how any pending response is delivered.
     */
    boolean isRefresh = false,isLoadMore = false;


    private Call callMyComment = null;
    /**
     * Cache built on the application context; decoded pages are stored here under "my_comment"
     * plus the row number.
     */
    ACache mCache = ACache.get(ReaderApplication.applicationContext);


    public MyCommentPresentImpl(Context context,ReaderApplication reapApp,MyCommentView myCommentView,String userId){
        this.mContext=context;
        this.readApp=reapApp;
        this.mMyCommentView= myCommentView;
        this.userId = userId;
    }

    @Override
    public void initialized() {
        // Starts with the first page, using row number 0 and last file ID 0.
        loadingData(0, 0);
    }

    /**
     * Both parameters go into the signature and into the URL, and lastFileID is sent as text.
     */
    public void loadingData(final int rowNumber, final int lastFileID){
        isRefresh = true;
        isLoadMore = false;

        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String humkSalt) {
                // The header values (nonce, timestamp, device ID and so on) are generated once
                // here and reused for the signature, the URL, the request headers and the response
                // decoding. The nonce and device ID captured below are therefore the same ones
                // sent with the request.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams(userId);
                try {
                    final String nonce =  headers.get("nonce");
                    final String deviceId = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    // The plain text is the values joined without separators in a fixed order:
                    // tenant, nonce, timeStamp, version, appVersion, resVersion, userId,
                    // lastFileID, rowNumber, deviceID, source. For the first page, lastFileID and
                    // rowNumber contribute "00". The key argument comes from getAppStr, given the
                    // token and the endpoint path.
                    final String sign = AESCrypt.encrypt(StringUtils.getAppStr(humkSalt, "/api/getMyCommentDy"),(headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion")+resVersion+userId+lastFileID+rowNumber+headers.get("deviceID")+headers.get("source")));

                    // A fresh API client is created for every request.
                    baseApiInterface =  ApiGenerator.createApiClient(BaseApiInterface.class);
                    String comentUrl = ApiMemberCenter.getInstance().getMyComentUrl(userId,rowNumber, lastFileID+"", headers.get("deviceID"),headers.get("source"),sign);
                    // The wToken value is derived from the finished URL, so it can only be
                    // computed after the signed URL is built.
                    String wToken = StringUtils.getwToken(comentUrl,null);
                    // The token from getAppToken is sent as a header argument alongside tenant,
                    // timestamp, nonce, uid, version and user agent.
                    call = baseApiInterface.customGetMethod_Uid_appVersion(wToken,comentUrl,headers.get("tenant"),humkSalt,headers.get("timeStamp"), nonce,headers.get("uid"),headers.get("version"),headers.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        if (response != null && response.isSuccessful()) {
                                            if (!StringUtils.isEmpty(result)) {
                                                // 解密返回数据
                                                result = StringUtils.getAESKey(nonce, deviceId, result);
                                                // The decoded text, not the raw body, is cached
                                                // under "my_comment" plus the row number, e.g.
                                                // "my_comment0" for the first page, replacing any
                                                // earlier entry for that row.
                                                mCache.put("my_comment" + rowNumber, result);
                                                // Any exception from decoding or parsing goes to
                                                // onFailure(null, null), which shows an empty error
                                                // and hides loading.
                                                ArrayList<MyComment.ListEntity> myCommentData = (ArrayList) MyComment.objectFromData(result).getList();
                                                if (myCommentData != null && myCommentData.size() > 0) {
                                                    if (mMyCommentView != null) {
                                                        // A full page is 20 items: exactly 20 means more may
                                                        // follow, while fewer, say 13, marks the end of the
                                                        // list.
                                                        if (myCommentData.size() == 20) {
                                                            mMyCommentView.setHasMoretData(true);
                                                        } else {
                                                            mMyCommentView.setHasMoretData(false);
                                                        }
                                                    }
                                                    // After either entry point exactly one of the two
                                                    // flags is true, so the list either replaces the
                                                    // view's data or is appended to it.
                                                    if (isRefresh && mMyCommentView != null) {
                                                        mMyCommentView.loadMyCommentData(myCommentData);
                                                    }
                                                    if (isLoadMore && mMyCommentView != null) {
                                                        mMyCommentView.loadNextData(myCommentData);
                                                    }
                                                } else if (mMyCommentView != null) {
                                                    // An empty or missing list clears the view on
                                                    // refresh; on load-more it appends nothing and also
                                                    // turns off further paging.
                                                    if (isRefresh) {
                                                        mMyCommentView.loadMyCommentData(null);
                                                    } else if (isLoadMore) {
                                                        mMyCommentView.loadNextData(null);
                                                        mMyCommentView.setHasMoretData(false);
                                                    }
                                                }
                                                // Loading is hidden here only after a non-empty
                                                // decoded result; when the decoded string is empty,
                                                // no view method is called.
                                                if (mMyCommentView != null) {
                                                    mMyCommentView.hideLoading();
                                                }
                                            }
                                        } else {
                                            onFail("");
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // t is null when this is called directly from the branches above,
                            // which shows an empty error message.
                            if (mMyCommentView != null) {
                                mMyCommentView.showError(t != null ? t.getMessage() : "");
                                mMyCommentView.hideLoading();
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed: no request is sent and the view gets no
                    // callback.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {
                // A token failure shows the token error and hides loading.
                if (mMyCommentView != null) {
                    mMyCommentView.showError(error);
                    mMyCommentView.hideLoading();
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Shows loading and tells the view which mode is active, taken from the current flag
        // values.
        if (mMyCommentView != null) {
            mMyCommentView.showLoading();
            mMyCommentView.startLoadData(isRefresh,isLoadMore);
        }
    }

    /**
     * Left empty; the list requests report through their own inline callbacks.
     */
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFail(String error) {

    }

    /**
     * Same request as loadingData but in load-more mode, using the caller-supplied row number and
     * last file ID.
     */
    public void getNextData(final int rowNumber, final int lastFileID){
        isRefresh = false;
        isLoadMore = true;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String humkSalt) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams(userId);
                try {
                    final String nonce =  headers.get("nonce");
                    final String deviceId = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    // This string is built in the same order and with the same content as the one
                    // in loadingData.
                    final String sign = AESCrypt.encrypt(StringUtils.getAppStr(humkSalt, "/api/getMyCommentDy"),(headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion")+resVersion+userId+lastFileID+rowNumber+headers.get("deviceID")+headers.get("source")));
                    baseApiInterface =  ApiGenerator.createApiClient(BaseApiInterface.class);

                    String comentUrl = ApiMemberCenter.getInstance().getMyComentUrl(userId,rowNumber, lastFileID+"", headers.get("deviceID"),headers.get("source"),sign);
                    String wToken = StringUtils.getwToken(comentUrl,null);
                    call = baseApiInterface.customGetMethod_Uid_appVersion(wToken,comentUrl,headers.get("tenant"),humkSalt,headers.get("timeStamp"), nonce,headers.get("uid"),headers.get("version"),headers.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        if (response != null && response.isSuccessful()) {
                                            // 解密返回数据
                                            result = StringUtils.getAESKey(nonce, deviceId, result);
                                            // Unlike loadingData, decoding runs before the
                                            // emptiness check here, so the check applies to the
                                            // decoded text rather than the raw body.
                                            if (!StringUtils.isEmpty(result)) {
                                                mCache.put("my_comment" + rowNumber, result);
                                                ArrayList<MyComment.ListEntity> myCommentData = (ArrayList) MyComment.objectFromData(result).getList();
                                                if (myCommentData != null && myCommentData.size() > 0) {
                                                    if (mMyCommentView != null) {
                                                        if (myCommentData.size() == 20) {
                                                            mMyCommentView.setHasMoretData(true);
                                                        } else {
                                                            mMyCommentView.setHasMoretData(false);
                                                        }
                                                    }
                                                    if (isRefresh && mMyCommentView != null) {
                                                        mMyCommentView.loadMyCommentData(myCommentData);
                                                    }
                                                    if (isLoadMore && mMyCommentView != null) {
                                                        mMyCommentView.loadNextData(myCommentData);
                                                    }
                                                } else if (mMyCommentView != null) {
                                                    if (isRefresh) {
                                                        mMyCommentView.loadMyCommentData(null);
                                                    } else if (isLoadMore) {
                                                        mMyCommentView.loadNextData(null);
                                                        mMyCommentView.setHasMoretData(false);
                                                    }
                                                }
                                                if (mMyCommentView != null) {
                                                    mMyCommentView.hideLoading();
                                                }
                                            }
                                        } else {
                                            onFail("");
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (mMyCommentView != null) {
                                mMyCommentView.showError(t != null ? t.getMessage() : "");
                                mMyCommentView.hideLoading();
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {
                if (mMyCommentView != null) {
                    mMyCommentView.showError(error);
                    mMyCommentView.hideLoading();
                }
            }
        });
    }

    /**
     * Clearing the view makes every pending callback skip its view updates, and cancelling call
     * stops only the latest request.
     */
    public void detachView() {
        if (mMyCommentView != null) {
            mMyCommentView = null;
        }
        if (call != null) {
            call.cancel();
        }
    }
}
