/*
 * Calls the contribution endpoints: submitting an article, reading the user's contribution
 * statistics, the contribution config, one contributed article, and deleting an article. Each
 * method reads a fresh header set from TokenUtils, sets BaseService's shared firstLoadRetry to 0,
 * sends one request through the BaseService singleton and answers through the caller's
 * CallBackListener. Responses are JSON with a success flag and a msg; when success is false and
 * msg mentions appToken, the cached app_token is removed from ACache and the same method calls
 * itself again with its original arguments. Only submitContributeArticl limits that to one retry,
 * through the tokenRetried field shared by all calls on one instance.
 */
package com.evmeto.news.creation.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.creation.beans.CreationConfigBean;
import com.evmeto.news.creation.beans.CreationStatBean;
import com.evmeto.news.creation.beans.CreationSubmitBean;
import com.evmeto.news.creation.views.CreationPushView;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

public class CreationConfigPresenterIml implements Presenter {

    private static final String TAG = CreationConfigPresenterIml.class.getSimpleName();

    /**
     * Cache opened on the application context; the token-refusal paths below remove app_token
     * through a fresh ACache.get call rather than through this field.
     */
    public ACache mCache;
    /**
     * Set when a submit is repeated after a token refusal and cleared as soon as the next submit
     * response arrives; since it lives on the instance, overlapping submits on the same presenter
     * read and reset the same flag.
     */
    private boolean tokenRetried;
    private Context mContext;

    private boolean isFirstPage;

    private CreationPushView creationPushView;

    private String uid = "";

    public CreationConfigPresenterIml(Context context){
        mContext = context;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized(){

    }

    public void detachView(){

    }

    /**
     * 提交投稿
     */
    public void submitContributeArticl(final CreationSubmitBean parameter, final CallBackListener<Boolean> callBackListener){

        // Headers are read once and reused for the signature, the request and the response
        // decoding, so the same nonce serves all three; uid is taken from these headers, not from
        // the uid field.
        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        final String uid = headers.get("uid");
        BaseService.getInstance().firstLoadRetry = 0;
        // The submit request is built only inside onSuccess, after getAppToken yields a token; a
        // token failure goes to the outer onFail, which toasts and reports false to the caller.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {

                final String nonce = headers.get("nonce");
                final String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");

                // Only the encoded content is sent, and content does not take part in the sign
                // string.
                String contentTemp = StringUtils.getEncodeStr(parameter.content);
                // Blank pictures become empty strings so that a null picture adds nothing to the
                // sign instead of the text null; for pic1 "a.jpg" with pic2 and pic3 blank, the
                // sign gets "a.jpg" followed by two empty parts, while the map below carries only
                // pic1.
                String pic1 = "";
                if (!StringUtils.isBlank(parameter.pic1)) {
                    pic1 = parameter.pic1;
                }
                String pic2 = "";
                if (!StringUtils.isBlank(parameter.pic2)) {
                    pic2 = parameter.pic2;
                }
                String pic3 = "";
                if (!StringUtils.isBlank(parameter.pic3)) {
                    pic3 = parameter.pic3;
                }

                // The sign is AESCrypt.encrypt over a value that StringUtils.getAppStr builds from
                // the token and the endpoint path, and a fixed-order concatenation of header
                // values and submit fields; reordering, adding or dropping a part changes the
                // sign. If encryption throws, sign stays null and is still put into the map.
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(
                            StringUtils.getAppStr(token, "/api/submitContributeArticle"),
                            headers.get("tenant") + nonce + headers.get("timeStamp")
                                    + headers.get("version") + headers.get("appVersion")
                                    + resVersion + uid
                                    + parameter.bigPic + parameter.isThreeArticleImg + parameter.title
                                    + pic1 + pic2 + pic3 + parameter.linkID
                                    + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                String url = TokenUtils.submitContributeArticleUrl();
                // sid, aid, isDarft, content and the request map's own copies of deviceID and
                // source are sent; of these only deviceID and source also take part in the sign,
                // and the fields are turned into strings with +"".
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sid", headers.get("sid"));
                map.put("uid", uid);
                map.put("title", parameter.title);
                map.put("aid", parameter.aid+"");
                map.put("isDarft", parameter.isDarft+"");
                map.put("bigPic", parameter.bigPic+"");
                map.put("isThreeArticleImg", parameter.isThreeArticleImg+"");
                if (!StringUtils.isBlank(parameter.pic1)) {
                    map.put("pic1", parameter.pic1);
                }
                if (!StringUtils.isBlank(parameter.pic2)) {
                    map.put("pic2", parameter.pic2);
                }
                if (!StringUtils.isBlank(parameter.pic3)) {
                    map.put("pic3", parameter.pic3);
                }
                map.put("linkId", parameter.linkID + "");
                map.put("content", contentTemp);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign",sign);

                // The token, nonce and original headers go along with the map, so the request uses
                // the same values the sign was computed from.
                BaseService.getInstance().simplePostRequestWithToken(url, map, headers, nonce, token, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The flag is read and reset before parsing, so a submit repeats at most
                        // once: on the first refusal retried is false, the flag is set and the
                        // method submits again; on a second refusal retried is true and the
                        // refusal goes to onFail.
                        final boolean retried = tokenRetried;
                        tokenRetried = false;

                        // A blank response reaches neither of the caller's callbacks.
                        if (!StringUtils.isBlank(result)) {
                            try {

                                // Unlike the other requests, the submit response is first passed
                                // through StringUtils.getAESKey with the nonce and device id, and
                                // its return value is what gets parsed as JSON.
                                String aesKey = StringUtils.getAESKey(nonce, deviceID, result);

                                JSONObject jsonObj = new JSONObject(aesKey);
                                // 请求的操作是否成功
                                String msg = jsonObj.optString("msg", "");

                                // A response without a success key is treated as a failure
                                // carrying its msg.
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        // A msg mentioning appToken means the token was refused.
                                        // The cached app_token is removed and the whole submit
                                        // runs again once, including the header read and token
                                        // lookup.
                                        if (msg.contains("appToken") && !retried) {
                                            tokenRetried = true;
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            submitContributeArticl(parameter, callBackListener);
                                        } else {
                                            onFail(msg);
                                        }
                                    } else {

                                        // The server's msg, or a default success text when it is
                                        // missing, is toasted before the caller receives true.
                                        String msgT = jsonObj.optString("msg", "上传成功");
                                        ToastUtils.show(msgT);
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess(success);
                                        }

                                    }

                                } else {
                                    onFail(msg);
                                }

                            } catch (Exception e) {
                                // Parse errors, and any exception thrown from the caller's
                                // onSuccess or from the repeated submit, are routed to onFail with
                                // the exception message.
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // The failure toast appears only when a listener was given; the caller
                        // always receives false, never the message.
                        if (callBackListener != null) {
                            ToastUtils.show("投稿失败，请稍后重试3" + result);
                            callBackListener.onFail(false);
                        }
                    }

                });
            }

            @Override
            public void onFail(String result) {
                // Unlike the inner onFail, this toast is shown even without a listener.
                ToastUtils.show("投稿失败，请稍后重试4" + result);
                if (callBackListener!=null){
                    callBackListener.onFail(false);
                }
            }

        });

    }


    /**
     * 获取投稿统计数
     */
    public void getUserContributeStat(final String uid, final CallBackListener<CreationStatBean> callBackListener){

        // Headers supply only sid here; uid comes from the caller. The third argument to
        // simpleGetRequestWithToken is the uid, the slot the list presenter fills with its
        // signParamsMid string.
        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        final String sid = headers.get("sid");
        BaseService.getInstance().simpleGetRequestWithToken("/api/getUserContributeStat", TokenUtils.getUserContributeStatUrl(uid, sid), uid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isBlank(result)) {
                    try {

                        JSONObject jsonObj = new JSONObject(result);
                        // 请求的操作是否成功
                        String msg = jsonObj.optString("msg", "");

                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                // Each appToken refusal clears the cached token and runs this
                                // method again with the same uid and listener; no retry count is
                                // kept for this request.
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    getUserContributeStat(uid,callBackListener);
                                } else {
                                    onFail( msg);
                                }
                            } else {


                                // The whole response text, not its info field, is parsed into
                                // CreationStatBean.
                                CreationStatBean creationStatBean = CreationStatBean.objectFromData2(result);

                                if (callBackListener!=null){
                                    callBackListener.onSuccess(creationStatBean);
                                }

                            }

                        } else {
                            onFail(msg);
                        }

                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {

                if (callBackListener!=null){
                    // Every failure reaches the caller as onFail(null); a blank response reaches
                    // neither callback.
                    callBackListener.onFail(null);
                }
            }

        });

    }

    /**
     * 获取投稿配置信息
     */
    public void getUserContributeConfig(final String uid, final CallBackListener<CreationConfigBean> callBackListener){

        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        final String sid = headers.get("sid");
        // Same flow as the statistics request, against /api/getContributeConfig with the config
        // URL.
        BaseService.getInstance().simpleGetRequestWithToken("/api/getContributeConfig", TokenUtils.getUserContributeConfigUrl(uid, sid), uid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isBlank(result)) {
                    try {

                        JSONObject jsonObj = new JSONObject(result);
                        // 请求的操作是否成功
                        String msg = jsonObj.optString("msg", "");

                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    getUserContributeConfig(uid,callBackListener);
                                } else {
                                    onFail( msg);
                                }
                            } else {

                                // Only the info field is parsed; when info is missing, optString
                                // yields an empty string, which is what
                                // CreationConfigBean.objectFromData2 receives.
                                CreationConfigBean info = CreationConfigBean.objectFromData2(jsonObj.optString("info"));

                                if (callBackListener!=null){
                                    callBackListener.onSuccess(info);
                                }

                            }

                        } else {
                            onFail(msg);
                        }

                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {

                if (callBackListener!=null){
                    callBackListener.onFail(null);
                }
            }

        });

    }

    /**
     * 获取投稿稿件内容
     */
    public void getContributeArticleInfo(final String uid,final String aid, final CallBackListener<AudioArticleBean> callBackListener){

        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        final String sid = headers.get("sid");
        // The URL comes from the three-argument getUserContributeStatUrl with the aid, and the
        // third argument is uid followed by aid, so uid "7" and aid "15" give "715".
        BaseService.getInstance().simpleGetRequestWithToken("/api/getContributeArticleInfo", TokenUtils.getUserContributeStatUrl(uid, sid, aid), uid+aid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isBlank(result)) {
                    try {

                        JSONObject jsonObj = new JSONObject(result);
                        // 请求的操作是否成功
                        String msg = jsonObj.optString("msg", "");

                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    getContributeArticleInfo(uid, aid,callBackListener);
                                } else {
                                    onFail( msg);
                                }
                            } else {


                                // The info field becomes one AudioArticleBean, the same type the
                                // list presenter builds its entries from.
                                AudioArticleBean info = AudioArticleBean.objectFromData2(jsonObj.optString("info"));

                                if (callBackListener!=null){
                                    callBackListener.onSuccess(info);
                                }

                            }

                        } else {
                            onFail(msg);
                        }

                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {

                if (callBackListener!=null){
                    callBackListener.onFail(null);
                }
            }

        });

    }

    /**
     * 删除投稿内容
     */
    public void deleteUserContributeArticle(final String aid, final CallBackListener<Boolean> callBackListener){
        // uid comes from the headers here, and aid+"" gives the aid's string form for the URL; the
        // third argument is again uid followed by aid.
        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        final String uid = headers.get("uid");
        BaseService.getInstance().simpleGetRequestWithToken("/api/deleteUserContribute", TokenUtils.getDelteUserContributeArticleUrl(uid, aid+"", headers.get("sid")), uid+aid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isBlank(result)) {
                    try {

                        JSONObject jsonObj = new JSONObject(result);
                        // 请求的操作是否成功
                        String msg = jsonObj.optString("msg", "");

                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");
                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    deleteUserContributeArticle(aid,callBackListener);
                                } else {
                                    onFail( msg);
                                }
                            } else {

                                // On success the server's msg, or a default delete text, is
                                // toasted and the caller receives true.
                                String msgT = jsonObj.optString("msg", "删除成功");
                                ToastUtils.show(msgT);
                                if (callBackListener!=null){
                                    callBackListener.onSuccess(success);
                                }

                            }

                        } else {
                            onFail(msg);
                        }

                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // A non-blank failure text is toasted, and the caller receives false either way.
                if (!StringUtils.isBlank(result)){
                    ToastUtils.show(result);
                }

                if (callBackListener!=null){
                    callBackListener.onFail(false);
                }
            }
        });
    }
}
