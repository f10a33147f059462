/*
 * Wraps the social-circle server calls in callback methods: creating a circle, publishing a post,
 * following a user, editing notices, and reading or deleting circles, posts, categories, areas and
 * settings. The four write calls share one path. getAppToken supplies a token and TokenUtils a
 * headers map, AESCrypt signs header values plus the encoded fields, the form is POSTed, and
 * StringUtils.getAESKey turns the reply into JSON using the same nonce and deviceID. The read and
 * delete calls instead pass an endpoint path, a URL and a sign-middle value to
 * simpleGetRequestWithToken, and parse the reply body directly. Each request method first sets the
 * shared BaseService.firstLoadRetry to 0, and each write call keeps its own boolean flag so that a
 * reply naming the app token triggers at most one rerun.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.socialHub.bean.CategoryBean;
import com.evmeto.news.socialHub.bean.CreatSocialPostBean;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialConfigPresenterIml implements Presenter {
    private static final String TAG = SocialConfigPresenterIml.class.getSimpleName();
    private boolean isLoadMore;
    private boolean isRefresh;
    private boolean isFirstPage;
    private Context mContext;
    private int adLastID = 0;
    public ACache mCache;
    /**
     * The four retry flags are instance state, one per write operation, so calls of the same
     * operation on one presenter instance share a flag while different operations do not touch
     * each other's. A flag is true only from the moment a token rerun is scheduled until the next
     * reply of that operation, which reads and clears it.
     */
    private boolean createTokenRetried;
    private boolean publishTokenRetried;
    private boolean followTokenRetried;
    private boolean noticeTokenRetried;
    public int lastFileID;
    public int rowNum = 0;

    public void detachView() {

    }

    @Override
    public void initialized() {

    }

    /**
     * The passed context is stored in mContext, while the cache handle comes from
     * ReaderApplication.applicationContext rather than from the argument.
     */
    public SocialConfigPresenterIml(Context context) {
        mContext = context;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Creates a circle in two asynchronous hops: the token first, then the signed POST. The
     * listener gets "true" on success or "" on any reported failure, and a blank reply body ends
     * without calling it. title and description are encoded once, and the same encoded strings go
     * into both the sign and the form.
     */
    public void createSocial(final CallBackListener<String> callBackListener, String title, String description, String circleAvatar, String imgUrl) {
        // firstLoadRetry is a field on the BaseService singleton, shared with every other request,
        // and it is set to 0 before the token call starts.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            // result here is the app token from getAppToken. It feeds getAppStr as key material
            // for the sign and is passed again to simplePostRequestWithToken. The inner listener's
            // own result parameter shadows it.
            @Override
            public void onSuccess(String result) {
                // The headers map is rebuilt on each attempt. nonce and deviceID are kept as
                // locals because the reply below is decoded with the same values that went out
                // with this request.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String sign = null;
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String titleTemp = StringUtils.getEncodeStr(title);
                String descriptionTemp = StringUtils.getEncodeStr(description);
                try {
                    // AESCrypt.encrypt gets a key string made from the token and the endpoint
                    // path. Its message concatenates tenant, nonce, timeStamp, version,
                    // appVersion, resVersion, uid, the encoded title and description,
                    // circleAvatar, imgUrl, deviceID and source, in that order, so reordering or
                    // dropping any piece changes the sign. If encryption throws, sign stays null
                    // and the form is still sent with a null sign entry.
                    sign = AESCrypt.encrypt(
                            StringUtils.getAppStr(result, "/socialCircle/creatSocialCircle"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                                    + headers.get("appVersion") + resVersion + headers.get("uid")
                                    + titleTemp + descriptionTemp + circleAvatar + imgUrl + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                final String finalSign = sign;
                final String url = TokenUtils.createSocialUrl();
                // The form carries the same values that went into the signed message, plus sid,
                // which is not part of that message.
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", headers.get("sid"));
                map.put("uid", headers.get("uid"));
                map.put("title", titleTemp);
                map.put("description", descriptionTemp);
                map.put("circleAvatar", circleAvatar);
                map.put("imgUrl", imgUrl);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign", finalSign);
                // simplePostRequestWithToken receives the form, the same headers map, the nonce
                // and the token, so the nonce sent matches the one used to decode the reply.
                BaseService.getInstance().simplePostRequestWithToken(url, map, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The flag is copied into a local and cleared before the body is
                        // inspected, so every reply resets it. Trace: the first reply fails with a
                        // message containing appToken while retried is false, so the flag is set
                        // and createSocial runs again. The second reply then reads true and clears
                        // the flag, and a second appToken failure goes to onFail.
                        final boolean retried = createTokenRetried;
                        createTokenRetried = false;
                        if (!StringUtils.isBlank(result)) {
                            try {
                                // The value returned by getAESKey is parsed as the JSON reply. It
                                // is given the nonce and deviceID captured for this attempt, not
                                // for any later one.
                                String aesKey = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(aesKey);
                                // A reply without a "success" key counts as a failure, as does any
                                // error caught below; both reach this listener's onFail with an
                                // empty message.
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObj.optString("msg", "");
                                        // Any failure message containing "appToken" drops the
                                        // cached "app_token" and reruns the whole method once,
                                        // including a new getAppToken call and a new headers map.
                                        // The cache key is removed before the recursive call so
                                        // the retry does not start from the rejected token. The
                                        // same listener is passed on, so the caller still gets
                                        // exactly one outcome per attempt chain.
                                        if (msg.contains("appToken") && !retried) {
                                            createTokenRetried = true;
                                            //清除token缓存后重试
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // The unencoded title and description are passed on,
                                            // so the rerun encodes them from scratch instead of
                                            // encoding them twice.
                                            createSocial(callBackListener, title, description, circleAvatar, imgUrl);
                                        } else {
                                            onFail(msg);
                                        }
                                    } else {
                                        // The server's msg is toasted, or a default text when it
                                        // is absent. success is true in this branch, so the caller
                                        // always receives the string "true".
                                        String msg = jsonObj.optString("msg", "创建成功，申请已提交至后台审核");
                                        ToastUtils.show(msg);
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess("" + success);
                                        }
                                    }
                                } else {
                                    onFail("");
                                }
                            } catch (Exception e) {
                                // Decode or parse errors are logged under the "JSON" tag before
                                // being reported as a failure.
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // The failure toast and the "" callback happen only when a listener was
                        // supplied; with a null listener a failed reply is silent.
                        if (callBackListener != null) {
                            ToastUtils.show("创建圈子失败，请稍后重试4," + result);
                            callBackListener.onFail("");
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // A token fetch failure toasts whether or not a listener exists and then reports
                // "". The caller therefore cannot tell a token failure from a request failure by
                // the argument.
                ToastUtils.show("创建圈子失败，请稍后重试5," + result);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * Publishes a post from a CreatSocialPostBean, using the same token, sign, POST and single
     * token-retry path as createSocial. A null bean is replaced by an empty one so the field reads
     * below have an object, and that same bean is handed to any rerun.
     */
    public void publishDynamicSocial(final CallBackListener<String> callBackListener, CreatSocialPostBean creatSocialPostBean) {
        if (creatSocialPostBean == null) {
            creatSocialPostBean = new CreatSocialPostBean();
        }
        // The final copy lets the anonymous listeners and the recursive retry use the bean that
        // may have just been replaced.
        final CreatSocialPostBean finalCreatSocialPostBean = creatSocialPostBean;
        BaseService.getInstance().firstLoadRetry = 0;
        // aid is read once here, before the token call, and that value is used in both the sign
        // and the form.
        final String finalAid = creatSocialPostBean.aid;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String sign = null;
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String contentTemp = StringUtils.getEncodeStr(finalCreatSocialPostBean.content);
                try {
                    // The signed message covers the encoded content, aid, attach and attachType
                    // after the header prefix. gpsPosition, the photo fields, categoryID and
                    // areaID are not signed and travel in the form only.
                    sign = AESCrypt.encrypt(
                            StringUtils.getAppStr(result, "/socialCircle/creatSocialPost"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                                    + headers.get("appVersion") + resVersion + headers.get("uid")
                                    + contentTemp + finalAid
                                    + finalCreatSocialPostBean.attach
                                    + finalCreatSocialPostBean.attachType + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                final String finalSign = sign;
                final String url = TokenUtils.publishDynamicSocialUrl();
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", headers.get("sid"));
                map.put("uid", headers.get("uid"));
                map.put("content", contentTemp);
                map.put("aid", finalAid);
                // gpsPosition, takePhotoTime, takePhotoPosition and attach are left out of the
                // form when empty, whereas categoryID, areaID and attachType are put in even when
                // null.
                if (!StringUtils.isEmpty(finalCreatSocialPostBean.gpsPosition)) {
                    map.put("gpsPosition", finalCreatSocialPostBean.gpsPosition);
                }
                if (!StringUtils.isEmpty(finalCreatSocialPostBean.takePhotoTime)) {
                    map.put("takePhotoTime", finalCreatSocialPostBean.takePhotoTime);
                }
                if (!StringUtils.isEmpty(finalCreatSocialPostBean.takePhotoPosition)) {
                    map.put("takePhotoPosition", finalCreatSocialPostBean.takePhotoPosition);
                }
                map.put("categoryID", finalCreatSocialPostBean.categoryID);
                map.put("areaID", finalCreatSocialPostBean.areaID);
                if (!StringUtils.isEmpty(finalCreatSocialPostBean.attach)) {
                    map.put("attach", finalCreatSocialPostBean.attach);
                }
                map.put("attachType", finalCreatSocialPostBean.attachType);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign", finalSign);
                // As in createSocial, the headers, nonce and token of this attempt go with the
                // POST so the reply can be decoded with them.
                BaseService.getInstance().simplePostRequestWithToken(url, map, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // Same read-then-clear handling as in createSocial, using
                        // publishTokenRetried, so one appToken rerun at most follows a failing
                        // reply.
                        final boolean retried = publishTokenRetried;
                        publishTokenRetried = false;
                        if (!StringUtils.isBlank(result)) {
                            try {
                                String aesKey = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(aesKey);
                                // msg is read before the success check so the branch without a
                                // "success" key can forward the server's message instead of an
                                // empty string.
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        if (msg.contains("appToken") && !retried) {
                                            publishTokenRetried = true;
                                            //清除token缓存后重试
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            publishDynamicSocial(callBackListener, finalCreatSocialPostBean);
                                        } else {
                                            onFail(msg);
                                        }
                                    } else {
                                        // A success toasts the server msg or a default, and the
                                        // caller gets "true".
                                        String msgT = jsonObj.optString("msg", "发布成功");
                                        ToastUtils.show(msgT);
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess("" + success);
                                        }
                                    }
                                } else {
                                    onFail(msg);
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                // A decode or parse error passes the exception message to onFail,
                                // which shows it in the toast, while the listener still receives
                                // "".
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (callBackListener != null) {
                            ToastUtils.show("动态发布失败，请稍后重试3" + result);
                            callBackListener.onFail("");
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                ToastUtils.show("动态发布失败，请稍后重试4" + result);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 获取圈子配置
     */
    public void getSocialConfig(final CallBackListener<String> callBackListener) {
        // Fetches the circle settings with a GET. Unlike the POST calls, the reply is parsed as
        // plain JSON without getAESKey.
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = headers.get("uid");
        // simpleGetRequestWithToken receives the endpoint path, the URL built from sid and uid,
        // and signParamsMid, which here is just the uid. Each GET method below picks its own
        // signParamsMid.
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getCircleSetting", TokenUtils.getSocialConfigUrl(headers.get("sid"), headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body returns without calling the listener, and onFail below is
                // empty, so on either path the caller may not hear back.
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    // Settings sit under "info". When that key is absent nothing is stored and the
                    // listener is not called.
                    JSONObject info = new JSONObject(result).optJSONObject("info");
                    if (info != null) {
                        String moduleName = info.optString("moduleName");
                        ReaderApplication.getInstace().soCialAuditType = info.optString("auditType");
                        ReaderApplication.getInstace().createDeclare = info.optString("createDeclare");
                        ReaderApplication.getInstace().publishDeclare = info.optString("publishDeclare");
                        if (callBackListener != null) {
                            // The three application fields above are set before the caller is
                            // called back, so a listener reads the new values. Missing keys come
                            // back as "" from optString.
                            callBackListener.onSuccess(moduleName);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; the listener receives no call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    // 获取分类
    public void getCategory(final String aid, final int showPosition, final CallBackListener<ArrayList<CategoryBean>> callBackListener) {
        // Loads one circle's categories. The sign-middle value is aid alone, and showPosition is
        // sent in the URL but is not part of that value.
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = aid;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getCategory", TokenUtils.getCategoryUrl(headers.get("sid"), aid, showPosition), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // "list" is read as a string and parsed by CategoryBean.arrayListFromData; a
                    // missing key hands "" to that parser.
                    String list = jsonObj.optString("list");
                    if (callBackListener != null) {
                        ArrayList<CategoryBean> categoryBeans = CategoryBean.arrayListFromData(list);
                        callBackListener.onSuccess(categoryBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException from the outer object is routed to this listener's own
                    // onFail, which reports null to the caller, so parse errors and request
                    // failures look the same.
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    // 获取区域分类
    public void getAreaList(final String aid, final CallBackListener<ArrayList<CategoryBean>> callBackListener) {
        // Same flow as getCategory, against the area-list endpoint, signed on aid only, with the
        // "list" string parsed into CategoryBean items.
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = aid;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getAreaList", TokenUtils.getAreaListUrl(headers.get("sid"), aid), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String list = jsonObj.optString("list");
                    if (callBackListener != null) {
                        ArrayList<CategoryBean> categoryBeans = CategoryBean.arrayListFromData(list);
                        callBackListener.onSuccess(categoryBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getCategory, a parse error becomes a null failure for the caller.
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    // 获取圈子详情
    public void getSocialDetail(final String aid, final CallBackListener<SocialDetailBean> callBackListener) {
        // Loads a circle's details. The sign-middle value is uid followed by aid; for example, uid
        // "12" and aid "7" give "127".
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = headers.get("uid") + aid;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getSocialInfo", TokenUtils.getSocialInfoUrl(headers.get("sid"), aid, headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    // The whole body, not a sub-object, is handed to
                    // SocialDetailBean.objectFromData. Any exception is printed, and the listener
                    // then gets neither success nor failure.
                    SocialDetailBean recSocialListBean = SocialDetailBean.objectFromData(result);
                    if (callBackListener != null) {
                        callBackListener.onSuccess(recSocialListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    // 删除动态
    public void deleteDynamic(final String id, final CallBackListener<String> callBackListener) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        // Deletes one post, with a sign-middle value of uid followed by the post id.
        String signParamsMid = headers.get("uid") + id;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/deleteSocialCirclePost", TokenUtils.deleteDynamic(headers.get("sid"), id, headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // success is read with optString, so a JSON true arrives as "true", false as
                    // "false" and a missing key as "". Callers must compare strings.
                    String success = jsonObj.optString("success");
                    if (callBackListener != null) {
                        callBackListener.onSuccess(success);
                    }
                } catch (Exception e) {
                    // An exception here is printed only, and the listener receives no call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    // 删除圈子
    public void deleteSocial(final String aid, final CallBackListener<String> callBackListener) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        // Deletes a circle, with a sign-middle value of uid followed by aid, and handles the reply
        // the same way as deleteDynamic.
        String signParamsMid = headers.get("uid") + aid;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/deleteSocialCircle", TokenUtils.deleteSocial(headers.get("sid"), aid, headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String success = jsonObj.optString("success");
                    if (callBackListener != null) {
                        callBackListener.onSuccess(success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    // Unlike the other GET methods, which pass null, this forwards the failure
                    // text it received.
                    callBackListener.onFail(result);
                }
            }
        });
    }

    // 获取公告内容
    public void getSocialNoticeDetail(final String noticeID, final CallBackListener<SocialDetailBean.infoBean> callBackListener) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        // Loads one notice. The sign-middle value is noticeID alone, although the URL also carries
        // uid.
        String signParamsMid = noticeID;
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getSocialCircleNoticeInfo", TokenUtils.getSocialNoticeDetail(headers.get("sid"), noticeID, headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0){
                    return;
                }
                try {
                    // The "info" sub-object is taken as a string and parsed by objectFromData2; a
                    // missing key yields "".
                    String info = new JSONObject(result).optString("info");
                    SocialDetailBean.infoBean bean = SocialDetailBean.objectFromData2(info);
                    if (callBackListener != null) {
                        callBackListener.onSuccess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    //关注用户
    public void userFollow(final String from_uid, final String to_uid, final String type, final CallBackListener<String> callBackListener) {
        // Follows or unfollows a user through the token, sign, POST and single-retry path shared
        // with createSocial, keyed on followTokenRetried. type picks the toast wording: "follow"
        // selects the follow text and any other value the unfollow text.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String sign = null;
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                try {
                    // from_uid, to_uid and type sit between resVersion and deviceID in the signed
                    // message. The header uid is not in this sign, although the form also sends
                    // it.
                    sign = AESCrypt.encrypt(
                            StringUtils.getAppStr(result, "/api/userFollow"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                                    + headers.get("appVersion") + resVersion + from_uid + to_uid + type + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                final String finalSign = sign;
                final String url = TokenUtils.userFollow();
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", headers.get("sid"));
                map.put("uid", headers.get("uid"));
                map.put("from_uid", from_uid);
                map.put("to_uid", to_uid);
                map.put("type", type);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign", finalSign);
                BaseService.getInstance().simplePostRequestWithToken(url, map, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        final boolean retried = followTokenRetried;
                        followTokenRetried = false;
                        if (!StringUtils.isBlank(result)) {
                            try {
                                String aesKey = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(aesKey);
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    // On success the caller gets the reply's "type" field, or ""
                                    // when it is absent, rather than the success flag.
                                    String callbackType = jsonObj.optString("type", "");
                                    if (!success) {
                                        String msg = jsonObj.optString("msg", "");
                                        if (msg.contains("appToken") && !retried) {
                                            followTokenRetried = true;
                                            //清除token缓存后重试
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            userFollow(from_uid, to_uid, type, callBackListener);
                                        } else {
                                            onFail(msg);
                                        }
                                    } else {
                                        ToastUtils.show(("follow".equals(type) ? "关注" : "取消关注") + "成功");
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess(callbackType);
                                        }
                                    }
                                } else {
                                    onFail("");
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (callBackListener != null) {
                            // The toast shows the failure text followed by ",4"; for the
                            // empty-message cases that is just ",4".
                            ToastUtils.show(result + ",4");
                            callBackListener.onFail("");
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // A token fetch failure shows the action-specific failure toast whether or not a
                // listener exists.
                ToastUtils.show(("follow".equals(type) ? "关注" : "取消关注") + "失败，请稍后重试4");
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }

    // 操作公告
    public void operateSocialNotice(final String aid, final String type, final String noticeID, final String title, final String content, final CallBackListener<String> callBackListener) {
        // Creates, edits or deletes a circle notice through the same token, sign, POST and
        // single-retry path, keyed on noticeTokenRetried. A type of "delete" picks the delete
        // wording in toasts, and any other type uses the publish wording.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String sign = null;
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String titleEncode = StringUtils.getEncodeStr(title);
                String contentEncode = StringUtils.getEncodeStr(content);
                try {
                    // After the common header prefix, the signed order is aid, type, uid,
                    // noticeID, the encoded title, the encoded content, then deviceID and source.
                    // title and content are encoded once, so the sign and the form share the same
                    // encoded strings.
                    sign = AESCrypt.encrypt(
                            StringUtils.getAppStr(result, "/socialCircle/operateSocialCircleNotice"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                                    + headers.get("appVersion") + resVersion + aid + type + headers.get("uid") + noticeID + titleEncode + contentEncode + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                final String finalSign = sign;
                final String url = TokenUtils.operaSocial();
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", headers.get("sid"));
                map.put("uid", headers.get("uid"));
                map.put("title", titleEncode);
                map.put("noticeID", noticeID);
                map.put("content", contentEncode);
                map.put("type", type);
                map.put("aid", aid);
                map.put("deviceID", headers.get("deviceID"));
                map.put("source", headers.get("source"));
                map.put("sign", finalSign);
                BaseService.getInstance().simplePostRequestWithToken(url, map, headers, nonce, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        final boolean retried = noticeTokenRetried;
                        noticeTokenRetried = false;
                        if (!StringUtils.isBlank(result)) {
                            try {
                                String aesKey = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(aesKey);
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObj.optString("msg", "");
                                        if (msg.contains("appToken") && !retried) {
                                            noticeTokenRetried = true;
                                            //清除token缓存后重试
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // The rerun gets the original, unencoded title and
                                            // content, so they are encoded once inside the new
                                            // attempt rather than twice.
                                            operateSocialNotice(aid, type, noticeID, title, content, callBackListener);
                                        } else {
                                            onFail(msg);
                                        }
                                    } else {
                                        ToastUtils.show(("delete".equals(type) ? "删除" : "发布") + "成功");
                                        if (callBackListener != null) {
                                            // A success reports "true" to the caller after the
                                            // toast.
                                            callBackListener.onSuccess("" + success);
                                        }
                                    }
                                } else {
                                    onFail("");
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                // Any exception while decoding or parsing becomes an empty failure
                                // message, which yields the generic notice failure toast.
                                onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (callBackListener != null) {
                            ToastUtils.show(("delete".equals(type) ? "删除" : "发布") + "公告失败，请稍后重试3," + result);
                            callBackListener.onFail("");
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                ToastUtils.show(("delete".equals(type) ? "删除" : "发布") + "公告失败，请稍后重试4");
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }
}
