/*
 * Loads the hot comments and the paged normal comments of one item, identified by id and
 * sourceType, and hands them to a CommentView or, when no view is attached, to the caller's
 * CallBackListener. Each load first obtains an app token from BaseService, then builds a signed
 * request URL, sends it as a GET through a Retrofit call and parses the JSON reply. When the
 * server rejects the token, the cached "app_token" entry is dropped and the same load is reissued,
 * limited by the firstLoadRetry counter that both loads share. The pending calls are kept in
 * fields so that detachView can cancel them and cut the presenter off from its view.
 */
package com.evmeto.news.comment.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenterIml implements Presenter {

    /**
     * Set to null by detachView; the result paths test it to choose between updating the view and
     * calling the listener.
     */
    private CommentView commentView;
    /**
     * Application-wide cache, read for the logged-in account under "login" and cleared of
     * "app_token" when the server rejects the token.
     */
    public ACache mCache;
    /**
     * Hold only the latest hot and normal requests; a second load overwrites the reference, so
     * detachView cancels only the most recent call of each kind.
     */
    private Call callHot;
    private Call callNomal;
    /**
     * Counts token-rejection retries for both loads together, starting at 0 and rising by one per
     * retry, so after three retries in total a further rejection is not retried; it is public and
     * not reset in this class.
     */
    public int firstLoadRetry;

    public CommentPresenterIml(CommentView commentView) {
        this.commentView = commentView;
        mCache = ACache.get(ReaderApplication.applicationContext);
        firstLoadRetry = 0;
    }

    @Override
    public void initialized() {

    }

    /**
     * Results reach only the view; failures only hide the loading indicator and no error is shown.
     */
    public void getHotDyComments(final String id, final int sourceType) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onSuccess(final String result) {
                // nonce, tenant and timeStamp are read once from this map and passed into
                // getHotCommentDataUrl, so the signature, the request headers and the reply
                // decoding all use the same values.
                HashMap headers = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = (String) headers.get("nonce");
                    final String tenant = (String) headers.get("tenant");
                    final String timeStamp = (String) headers.get("timeStamp");
                    final String hotCommentDataUrlUrl = getHotCommentDataUrl(id, sourceType, nonce, tenant, timeStamp, result);
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // The wToken is derived from the complete signed URL, so it can only be
                    // computed after the URL is built.
                    String wToken = StringUtils.getwToken(hotCommentDataUrlUrl, null);
                    String version = (String) headers.get("version");
                    String userAgent = (String) headers.get("UserAgent");
                    // The app token from BaseService travels as a header next to tenant,
                    // timeStamp, nonce, version and user agent; the Call is kept so detachView can
                    // cancel it.
                    callHot = baseApiInterface.customGetMethod_appVersion(wToken, hotCommentDataUrlUrl, tenant, result, timeStamp, nonce, version, userAgent);
                    callHot.enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                try {
                                    String body = response.body().toString();
                                    // json_key is the body decoded with the nonce and deviceID;
                                    // both the success check and the comment list read it.
                                    String json_key = StringUtils.getAESKey(nonce, (String) headers.get("deviceID"), body);
                                    JSONObject jsonObject = new JSONObject(json_key);
                                    // Replies carrying both success and msg are checked for
                                    // errors; any other JSON is read straight as a comment
                                    // payload.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean isSucess = jsonObject.optBoolean("success");
                                        if (!isSucess) {
                                            String msg = jsonObject.optString("msg");
                                            // A msg mentioning appToken means the token was
                                            // rejected: the cached "app_token" entry is dropped
                                            // and the load is reissued from the token step while
                                            // firstLoadRetry is below 3, the counter being raised
                                            // after the reissue call returns.
                                            if (msg.contains("appToken")) {
                                                mCache.remove("app_token");
                                                if (firstLoadRetry < 3) {
                                                    getHotDyComments(id, sourceType);
                                                    firstLoadRetry++;
                                                }
                                            } else {
                                                // onFail resolves to the enclosing token listener
                                                // here, since Retrofit's Callback declares no such
                                                // method.
                                                onFail("");
                                            }
                                        } else {
                                            if (commentView != null) {
                                                try {
                                                    NewsComment newsComment = NewsComment.objectFromData(json_key);
                                                    if (newsComment != null) {
                                                        // Only the list is passed on; a null NewsComment
                                                        // leaves the view unchanged apart from the
                                                        // hideLoading below.
                                                        commentView.getHotCommentsData(newsComment.getList());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    onFail("");
                                                }
                                            }
                                        }
                                        // Runs after every outcome of the success/msg branch, the
                                        // retry case included.
                                        if (commentView != null) {
                                            commentView.hideLoading();
                                        }
                                    } else {
                                        try {
                                            NewsComment newsComment = NewsComment.objectFromData(json_key);
                                            if (newsComment != null) {
                                                commentView.getHotCommentsData(newsComment.getList());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            onFail("");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFail("");
                                }
                            } else {
                                onFail("");
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network errors, and cancellation through detachView, end here.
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
                if (commentView != null) {
                    commentView.hideLoading();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Builds the signed hot-comment URL; the hot list is not paged, so lastFileID and rowNumber
     * are fixed at 0 both in the query and in the signed string.
     */
    public String getHotCommentDataUrl(String id, int sourceType, String nonce, String tenant, String timeStamp, String appToken) {

        String enString = null;
        Account account = getAccountInfo();
        // appVersion comes from the app configuration here, while getGeneralCommentDataUrl takes
        // it from the header map.
        String appVersion = (ReaderApplication.getInstace().configBean).EngineerSetting.appVersion;
        // Without a cached login the request is made as user "-2".
        String userId = "-2";
        if (account != null) {
            userId = account.getUid() + "";
        }
        // appStr is derived from the token and this path, so the path must match the one in the
        // returned URL.
        String urlPath = "/api/getHotCommentsDy";
        String appStr = StringUtils.getAppStr(appToken, urlPath);
        HashMap map = TokenUtils.getRequestHeadersAndParams();
        String version = (String) map.get("version");
        String resVersion = (String) map.get("resVersion");
        String deviceId = (String) map.get("deviceID");
        String source = (String) map.get("source");
        try {
            // The signed string joins tenant, nonce, timeStamp, version, appVersion, resVersion,
            // userId, id, sourceType, 0, 0, deviceId and source in that order. Because the
            // expression is a String from its first operand, sourceType 3 followed by the two
            // zeros appends "300", and a missing map value appends "null".
            enString = AESCrypt.encrypt(appStr, tenant + nonce + timeStamp + version + appVersion + resVersion + userId + id + sourceType + 0 + 0 + deviceId + source);
        } catch (GeneralSecurityException e) {
            // If encryption fails, enString stays null and the URL ends with sign=null.
            e.printStackTrace();
        }
        return "https://api.news-service.example/api/getHotCommentsDy?sid=YOUR_SID&userID=" + userId + "&rootID=" + id + "&sourceType=" + sourceType + "&lastFileID=" + 0 + "&rowNumber=" + 0 + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + enString;
    }

    /**
     * Returns the logged-in Account parsed from the cached "login" JSON, or null when that entry
     * is missing or blank.
     */
    public Account getAccountInfo() {
        Account loginBean = null;
        String json = mCache.getAsString("login");
        if (json != null && !json.trim().equals("")) {
            loginBean = Account.objectFromData(json);
        }
        return loginBean;
    }

    /**
     * @param lastFileId 上一页最后一条的commentID，第一页为 0
     * @param rowNumber  网络一次请求评论数
     */

    public void getNomalDyComments(final String id, final int sourceType, final String lastFileId, final int rowNumber,
                                   final int isRelTime, final boolean fromAutoRefrsh, final CallBackListener<NewsComment> callBackListener) {
        // With fromAutoRefrsh set, a view receives the list through
        // getNomalCommentsDataFromRealTime, and paging state and the loading indicator are left
        // untouched.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap headers = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = (String) headers.get("nonce");
                    final String tenant = (String) headers.get("tenant");
                    final String timeStamp = (String) headers.get("timeStamp");
                    // Integer.parseInt throws for a non-numeric id; the catch below only prints
                    // it, so neither view nor listener is told.
                    final String nomalCommentDataUrl = getGeneralCommentDataUrl(Integer.parseInt(id), sourceType, lastFileId, rowNumber, isRelTime, nonce, tenant, timeStamp, result);
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String wToken = StringUtils.getwToken(nomalCommentDataUrl, null);

                    String version = (String) headers.get("version");
                    String userAgent = (String) headers.get("UserAgent");
                    // Kept in callNomal so detachView can cancel it.
                    callNomal = baseApiInterface.customGetMethod_appVersion(wToken, nomalCommentDataUrl, tenant, result, timeStamp, nonce, version, userAgent);
                    callNomal.enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                try {
                                    // Unlike the hot load, this reply is parsed as JSON directly,
                                    // with no getAESKey decoding.
                                    String result = response.body().toString();
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean isSucess = jsonObject.optBoolean("success");
                                        if (!isSucess) {
                                            String msg = jsonObject.optString("msg");
                                            if (msg.contains("appToken")) {
                                                mCache.remove("app_token");
                                                // Once three retries have been used in total, the
                                                // rejection is reported as a failure.
                                                if (firstLoadRetry < 3) {
                                                    getNomalDyComments(id, sourceType, lastFileId, rowNumber, isRelTime, fromAutoRefrsh, callBackListener);
                                                    firstLoadRetry++;
                                                } else {
                                                    // onFailure(null, null) is this Callback's own
                                                    // method, so each failure forwarded from here
                                                    // reaches showNomalCommentsFail.
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // With a view attached, a null result makes getList
                                            // throw, which the catch turns into a failure; without
                                            // a view the listener receives it as is.
                                            NewsComment newsComment = NewsComment.objectFromData(result);
                                            if (commentView != null) {
                                                if (!fromAutoRefrsh) {
                                                    // discussShowType defaults to "0" when the reply
                                                    // lacks it.
                                                    String discussShowType = jsonObject.optString("discussShowType", "0");
                                                    commentView.getNomalCommentsData(newsComment.getList(), discussShowType);
                                                    if (newsComment.getList() != null && newsComment.getList().size() > 0) {
                                                        int size = newsComment.getList().size();
                                                        // More pages exist only when this page has over 10
                                                        // comments, and the last comment's ID becomes the
                                                        // next lastFileId. For example 15 comments ending
                                                        // with ID 9021 give (true, "9021"), while exactly 10
                                                        // give (false, "0").
                                                        if (size > 0 && size > 10) {
                                                            int commentID = (newsComment.getList().get(newsComment.getList().size() - 1)).getCommentID();
                                                            commentView.setHasMoretData(true, commentID + "");
                                                        } else {
                                                            commentView.setHasMoretData(false, "" + 0);
                                                        }
                                                    } else {
                                                        commentView.setHasMoretData(false, "" + 0);
                                                    }
                                                    if (commentView != null) {
                                                        commentView.hideLoading();
                                                    }
                                                } else {
                                                    commentView.getNomalCommentsDataFromRealTime(newsComment.getList());
                                                }
                                            } else {
                                                // No view is attached, because none was given or
                                                // detachView ran, so the caller's listener gets the
                                                // parsed comments.
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(newsComment);
                                                }
                                            }
                                        }
                                    } else {
                                        // A reply without success and msg is handled like a
                                        // successful one, except that the loading indicator is not
                                        // hidden on the view path.
                                        NewsComment newsComment = NewsComment.objectFromData(result);
                                        if (commentView != null) {
                                            if (!fromAutoRefrsh) {
                                                String discussShowType = jsonObject.optString("discussShowType", "0");
                                                commentView.getNomalCommentsData(newsComment.getList(), discussShowType);
                                                if (newsComment.getList() != null && newsComment.getList().size() > 0) {
                                                    int size = newsComment.getList().size();
                                                    if (size > 0 && size > 10) {
                                                        int commentID = (newsComment.getList().get(newsComment.getList().size() - 1)).getCommentID();
                                                        commentView.setHasMoretData(true, commentID + "");
                                                    } else {
                                                        commentView.setHasMoretData(false, "" + 0);
                                                    }
                                                } else {
                                                    commentView.setHasMoretData(false, "" + 0);
                                                }
                                            } else {
                                                commentView.getNomalCommentsDataFromRealTime(newsComment.getList());
                                            }
                                        } else {
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(newsComment);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse errors and exceptions thrown while updating the view
                                    // go through the same failure path.
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }


                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Reached for network errors, for cancellation and for failures
                            // forwarded from onResponse; after detachView the view is null, so a
                            // non-null listener gets onSuccess(null).
                            showNomalCommentsFail(callBackListener);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If the token fetch fails, the view or the listener is notified as for a failed load.
            @Override
            public void onFail(String result) {
                showNomalCommentsFail(callBackListener);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * A failed load of normal comments: with a view attached, the error is shown and paging stops.
     * Without a view, the listener receives onSuccess(null), so listeners must treat null as failure.
     */
    private void showNomalCommentsFail(CallBackListener<NewsComment> callBackListener) {
        if (commentView != null) {
            commentView.showError("");
            commentView.setHasMoretData(false, "" + 0);
            commentView.hideLoading();
        } else {
            if (callBackListener != null) {
                callBackListener.onSuccess(null);
            }
        }
    }

    /**
     * Builds the signed URL for one page of normal comments. The signed string follows the
     * hot-comment order with lastFileId and rowNumber in place of the two zeros, and isRelTime is
     * appended to the query only, not signed.
     */
    public String getGeneralCommentDataUrl(int id, int sourceType, String lastFileId, int rowNumber, int isRelTime, String nonce, String tenant, String timeStamp, String appToken) {

        String enString = null;
        Account account = getAccountInfo();
        HashMap map = TokenUtils.getRequestHeadersAndParams();
        String userId = "-2";
        if (account != null) {
            userId = account.getUid() + "";
        }
        String version = (String) map.get("version");
        String resVersion = (String) map.get("resVersion");
        String deviceId = (String) map.get("deviceID");
        String source = (String) map.get("source");
        String appVersion = (String) map.get("appVersion");
        // The path given to getAppStr must stay equal to the path of the returned URL.
        String appStr = StringUtils.getAppStr(appToken, "/api/getCommentsDy");
        try {
            // Values are appended as text, so lastFileId "0" and rowNumber 20 add "020" after
            // sourceType.
            enString = AESCrypt.encrypt(appStr, tenant + nonce + timeStamp + version + appVersion + resVersion + userId + id + sourceType + lastFileId + rowNumber + deviceId + source);
        } catch (GeneralSecurityException e) {
            // On failure enString stays null and the URL carries sign=null.
            e.printStackTrace();
        }

        return "https://api.news-service.example/api/getCommentsDy?sid=YOUR_SID&userID=" + userId + "&rootID=" + id + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&deviceID=" + deviceId + "&source=" + source + "&isRelTime=" + isRelTime + "&sign=" + enString;
    }

    /**
     * Drops the view and cancels the latest requests. Retrofit reports a cancelled in-flight call
     * through onFailure, so a pending normal load with a listener ends in onSuccess(null), while a
     * pending hot load finds no view and does nothing.
     */
    public void detachView() {
        if (commentView != null) {
            commentView = null;
        }
        if (callHot != null) {
            callHot.cancel();
        }
        if (callNomal != null) {
            callNomal.cancel();
        }

    }
}
