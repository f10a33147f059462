/*
 * Submits a new comment and deletes one of the user's comments through signed form POSTs. Both
 * operations first obtain an app token from BaseService, add deviceID and source to the caller's
 * map, sign a concatenation of header values and map fields, store that as "sign" in the same map
 * and post it. A submit result goes to the CommitCommentView, whose loading indicator is then
 * hidden; a delete result is posted as a CommentDeleteMsg on the default EventBus. The msg field
 * is shared by both operations and holds the last server message read.
 */
package com.evmeto.news.comment.presenter;

import android.content.Context;
import android.util.Log;

import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommitCommentPresenterIml implements Presenter {
    private CommitCommentView commitCommentView;
    private BaseApiInterface baseApiInterface;
    /**
     * Set only by the two-argument constructor; it stays null with the other one.
     */
    private Context context;
    private static final String TAG = CommitCommentPresenterIml.class.getSimpleName();
    /**
     * Latest submit or delete request; each call overwrites it.
     */
    Call call;

    public CommitCommentPresenterIml(Context context, CommitCommentView commitCommentView) {
        this.commitCommentView = commitCommentView;
        this.context = context;
    }

    public CommitCommentPresenterIml(CommitCommentView commitCommentView) {
        this.commitCommentView = commitCommentView;
    }

    /**
     * Shared by submit and delete; the failure paths report whatever it last held, which may be
     * null or a message from an earlier reply.
     */
    String msg;

    @Override
    public void initialized() {

    }

    /**
     * commintInfo is expected to hold userID, userName, rootID, parentID, sourceType, topic and
     * articleType; absent keys read with String.valueOf are signed as "null". deviceID, source and
     * sign are added to the map in place.
     */
    public void getCommintComment(HashMap commintInfo) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap headers = TokenUtils.getRequestHeadersAndParams("");
                try {
                    commintInfo.put("deviceID", (String)headers.get("deviceID"));
                    commintInfo.put("source", (String)headers.get("source"));

                    final String topic = (String) commintInfo.get("topic");
                    // Only the signed string uses the encoded userName; the map keeps the caller's
                    // value.
                    final String userNAme = StringUtils.getEncodeStr((String) commintInfo.get("userName"));
                    final String nonce = (String) headers.get("nonce");
                    final String deviceID = (String) headers.get("deviceID");
                    final String resVersion =(String)headers.get("resVersion");

                    String appStr = StringUtils.getAppStr(result, "/api/submitCommentPro");
                    // Sign order: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // userID, encoded userName, rootID, parentID, sourceType, topic, articleType,
                    // deviceID, source; reordering or adding a field changes the sign.
                    String e = (String) headers.get("tenant") + nonce + (String) headers.get("timeStamp")
                            + (String) headers.get("version") +(String)headers.get("appVersion")+resVersion+String.valueOf(commintInfo.get("userID")) + userNAme + String.valueOf(commintInfo.get("rootID"))
                            + String.valueOf(commintInfo.get("parentID")) + String.valueOf(commintInfo.get("sourceType")) +topic +
                            String.valueOf(commintInfo.get("articleType")) + (String) headers.get("deviceID") + (String) headers.get("source");

                    String sign = AESCrypt.encrypt(appStr, e);
                    // sign is added before getwToken runs, so the token is computed over the map
                    // including it.
                    commintInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String newsSpecialUrl = getCommintCommentUrl();
                    String wToken = StringUtils.getwToken(null, commintInfo);
                    call = baseApiInterface.customPostMethod_appVersion(wToken, newsSpecialUrl,commintInfo, (String) headers.get("tenant"), result,(String) headers.get("timeStamp"), nonce, (String) headers.get("version")  ,(String)headers.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                Log.e("baseApiInterfaceresult", "=============>" + result);
                                try {
                                    // The reply is decoded with this request's nonce and deviceID
                                    // before parsing.
                                    String json_key = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject jsonObject =new JSONObject(json_key);
                                    // getBoolean and getInt throw when success or noAudit is
                                    // missing, and the catch then reports failure with noAudit -1.
                                    // For example a reply with success and msg "ok" but no noAudit
                                    // reports ("ok", false, -1), because msg was stored first.
                                    boolean isSucess = jsonObject.getBoolean("success");
                                      msg = jsonObject.optString("msg", "");
                                    int noAudit =jsonObject.getInt("noAudit");
                                    commitCommentView.isCommitCommentSucess(msg,isSucess,noAudit);
                                } catch (JSONException e) {

                                    commitCommentView.isCommitCommentSucess(msg,false,-1);
                                }
                                commitCommentView.hideLoading();
                            } else {

                                // An HTTP error or a null response reports ("", false, -1).
                                commitCommentView.isCommitCommentSucess("",false,-1);
                                commitCommentView.hideLoading();
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            commitCommentView.isCommitCommentSucess("",false,-1);
                            commitCommentView.hideLoading();
                        }
                    });
                } catch (GeneralSecurityException e) {

                    // An encryption failure only prints the stack trace; the view gets no callback
                    // and its loading indicator is not hidden.
                    e.printStackTrace();
                }
            }
            @Override
            public void onStart() {

            }
            // A token failure gives the view no callback.
            @Override
            public void onFail(String result) {

            }
        });
    }
    /**
     * commintInfo is expected to hold userID and commentID; deviceID, source and sign are added to
     * it in place.
     */
    public  void deleteCommintComment(HashMap commintInfo){
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap headers = TokenUtils.getRequestHeadersAndParams("");
                try {
                    commintInfo.put("deviceID", (String)headers.get("deviceID"));
                    commintInfo.put("source", (String)headers.get("source"));
                    final String nonce = (String) headers.get("nonce");
                    final String deviceID = (String) headers.get("deviceID");
                    final String resVersion =(String)headers.get("resVersion");

                    String appStr = StringUtils.getAppStr(result, "/api/delMyCommentDy");
                    // Sign order: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // userID, commentID, deviceID, source.
                    String e = (String) headers.get("tenant") + nonce + (String) headers.get("timeStamp")
                            + (String) headers.get("version") + (String)headers.get("appVersion")+ resVersion+
                            String.valueOf(commintInfo.get("userID")) + String.valueOf(commintInfo.get("commentID")) + (String) headers.get("deviceID") + (String) headers.get("source");

                    String sign = AESCrypt.encrypt(appStr, e);
                    commintInfo.put("sign", sign);
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String newsSpecialUrl = getDeleteCommintCommentUrl();
                    String wToken = StringUtils.getwToken(null, commintInfo);
                    call = baseApiInterface.customPostMethod_appVersion(wToken, newsSpecialUrl,commintInfo, (String) headers.get("tenant"), result,(String) headers.get("timeStamp"), nonce, (String) headers.get("version")  ,(String)headers.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // An unsuccessful HTTP response posts no event.
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();

                                String json_key = StringUtils.getAESKey(nonce, deviceID, result);
                                try {
                                    JSONObject jsonObject =new JSONObject(json_key);
                                    boolean isSucess = jsonObject.getBoolean("success");
                                    msg = jsonObject.optString("msg", "");
                                    // The commentID in the event comes from the reply, not from
                                    // commintInfo, and is parsed to int.
                                    String commentID =jsonObject.getString("commentID");
                                    // Both branches post the same fields; subscribers tell success
                                    // from failure by isSuccess.
                                    if(isSucess){
                                        EventBus.getDefault().post(new CommentDeleteMsg(msg,Integer.parseInt(commentID),true));
                                    }else {
                                        EventBus.getDefault().post(new CommentDeleteMsg(msg,Integer.parseInt(commentID),false));
                                    }

                                }catch(JSONException e)
                                {

                                    // An unreadable reply posts commentID -1 with the last stored
                                    // msg.
                                    EventBus.getDefault().post(new  CommentDeleteMsg(msg,-1,false));
                                }

                            }
                        }
                        @Override
                        public void onFailure(Call call, Throwable t) {

                            // Network errors and cancellation post a failure event with commentID
                            // -1.
                            EventBus.getDefault().post(new  CommentDeleteMsg(msg,-1,false));
                        }
                    });
                } catch (GeneralSecurityException e) {

                    e.printStackTrace();
                }
            }

            // A token failure posts no event.
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    // 提交评论
    public String getCommintCommentUrl() {

        // Must match the path passed to getAppStr in getCommintComment, since the sign is built
        // from that appStr.
        return "https://api.news-service.example/api/submitCommentPro";
    }

    // 删除评论
    public String getDeleteCommintCommentUrl() {

        // Must match the path passed to getAppStr in deleteCommintComment, since the sign is built
        // from that appStr.
        return "https://api.news-service.example/api/delMyCommentDy";
    }


}
