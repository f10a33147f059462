/*
 * Loads a user's profile and reports point-earning user actions to a scoring service, publishing
 * results as sticky EventBus events. Profile lookups go through
 * BaseService.simpleGetRequestWithToken; for the signed-in user they copy the nickname, avatar,
 * group ids and pending-review avatar and nickname into fields of the ReaderApplication instance,
 * then post a JiFenMessageEvent. CommitJiFenUserBehavior first obtains an app token, signs the
 * request from the TokenUtils header values plus the action type and id, and posts it. On a scored
 * response it shows a toast, posts an event and calls getUserBaseInfo to refresh the profile. The
 * tokenRetried field is shared across calls, so a token-related rejection triggers only one
 * resubmission.
 */
package com.evmeto.news.common;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.persenter.XiaoETongPresenterIml;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lazily created singleton obtained through getInstance; the volatile instance field lets the
 * double-checked creation publish a fully built object to other threads.
 */
public class JifenBehaviorService {

    private static volatile JifenBehaviorService instance;

    public int firstLoadRetry = 0;
    /**
     * Set just before the single resubmission in CommitJiFenUserBehavior and read-then-cleared at
     * the start of each success callback, so the resubmitted call sees true and does not retry
     * again.
     */
    private boolean tokenRetried;

    /**
     * Cache obtained once for this instance from the application; in this class it only stores the
     * refresh flag written after points are awarded.
     */
    private ACache mCache = ACache.get(ReaderApplication.getInstace());

    private JifenBehaviorService() {
    }

    //单例模式
    public static JifenBehaviorService getInstance() {
        if (instance == null) {
            // The second null check inside the lock means two threads that both saw null create
            // only one instance; the monitor is the UserBehaviorService class object.
            synchronized (UserBehaviorService.class) {
                if (instance == null) {
                    instance = new JifenBehaviorService();
                }
            }
        }
        return instance;
    }

    //根据uid查询用户
    public void getUserBaseInfo(final String uid) {
        String TAG_LOG = DataAnalysisService.TAG_LOG;
        BaseService.getInstance().firstLoadRetry = 0;//每次登录清0
        // The uid alone is the sign parameter string, and the URL asks only for the user's own
        // record because seeOtherUser is false and to_uid is empty.
        BaseService.getInstance().simpleGetRequestWithToken("/api/getUserBaseInfoDy",getUserBaseInfoUrl(uid, "", false), uid, new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A response that does not parse into an AccountBaseInfo is treated as having no
                // login info, and the else branch posts LoginInfoMessageEvent(null).
                AccountBaseInfo baseInfo = AccountBaseInfo.objectFromData(result);
                if (baseInfo != null) {
                    Loger.i(TAG_LOG, TAG_LOG + "-getUserBaseInfo-0-" + result);
                    ReaderApplication.getInstace().originName = baseInfo.getNickName();
                    ReaderApplication.getInstace().originPic = baseInfo.getFaceUrl();
                    if (baseInfo.getUserGroupInfo() != null && baseInfo.getUserGroupInfo().size() > 0) {
                        // Group ids are joined with commas: the field is cleared, then each id is
                        // appended, with a comma only when the string is already non-blank.
                        // Example: ids 3 and 7 give "3", then "3,7".
                        ReaderApplication.getInstace().userGroupIDStr = "";
                        for (AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : baseInfo.getUserGroupInfo()) {
                            ReaderApplication.getInstace().userGroupIDStr = ReaderApplication.getInstace().userGroupIDStr + (StringUtils.isBlank(ReaderApplication.getInstace().userGroupIDStr) ? "" : ",") + userGroupInfoEntity.getId() + "";
                        }
                    } else {
                        ReaderApplication.getInstace().userGroupIDStr = "";
                    }
                    // Type 1 entries carry a pending avatar and type 2 entries a pending nickname.
                    // Each one found replaces the value in baseInfo so the posted event shows it,
                    // while originName and originPic above keep the values read before the swap.
                    // If several entries share a type, the last one wins.
                    if (baseInfo.getAuditStatusList() != null && baseInfo.getAuditStatusList().size() > 0) {
                        boolean hasPic = false;
                        boolean hasName = false;
                        for (int i = 0; i < baseInfo.getAuditStatusList().size(); i++) {
                            if (baseInfo.getAuditStatusList().get(i).type == 1) {
                                ReaderApplication.getInstace().AuditingPic = baseInfo.getAuditStatusList().get(i).auditFaceUrl;
                                ReaderApplication.getInstace().isAuditingPic = true;
                                //让头像显示审核中的头像
                                baseInfo.setFaceUrl(baseInfo.getAuditStatusList().get(i).auditFaceUrl);
                                hasPic = true;
                            }
                            if (baseInfo.getAuditStatusList().get(i).type == 2) {
                                ReaderApplication.getInstace().AuditingName = baseInfo.getAuditStatusList().get(i).auditNickName;
                                ReaderApplication.getInstace().isAuditingName = true;
                                //让昵称显示审核中的昵称
                                baseInfo.setNickName(baseInfo.getAuditStatusList().get(i).auditNickName);
                                hasName = true;
                            }
                        }
                        // When the list has entries but none of a given type, that type's audit
                        // string and flag are both cleared.
                        if (!hasPic) {
                            ReaderApplication.getInstace().AuditingPic = "";
                            ReaderApplication.getInstace().isAuditingPic = false;
                            baseInfo.setFaceUrl(baseInfo.getFaceUrl());
                        }
                        if (!hasName) {
                            ReaderApplication.getInstace().AuditingName = "";
                            ReaderApplication.getInstace().isAuditingName = false;
                            baseInfo.setNickName(baseInfo.getNickName());
                        }
                    } else {
                        // With no audit list only the two flags are reset; AuditingPic and
                        // AuditingName keep whatever strings they held before.
                        ReaderApplication.getInstace().isAuditingName = false;
                        ReaderApplication.getInstace().isAuditingPic = false;
                    }
                    // Posted sticky, so subscribers that register after this point still receive
                    // the latest profile.
                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMessageEvent(baseInfo.getScores(), 0,
                            baseInfo.getInviteNum(), baseInfo.getInteraction(),
                            baseInfo.getNickName(), baseInfo.getAddress(), baseInfo.getFaceUrl(), baseInfo.getUserDes(), baseInfo.getUserCover(), baseInfo.getSex()));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));
                }
            }

            @Override
            public void onFail(String result) {
                //失败时登出app
                XiaoETongPresenterIml.xiaoeLoginOut(uid, null);
                EventBus.getDefault().postSticky(new MessageEvent.AccountFailedMessageEvent(false, result));
            }
        });
    }

    /**
     * 查询用户信息；to_uid 为当前登录用户时只查询自己，否则查询他人信息
     */
    public void getUserBaseInfoAndOtherUser(final String uid, String to_uid, CallBackListener<AccountBaseInfo> callBackListener) {
        String TAG_LOG = DataAnalysisService.TAG_LOG;
        BaseService.getInstance().firstLoadRetry = 0;//每次登录清0
        String _fromUid = "";
        HashMap<String, String> header = TokenUtils.getRequestHeadersAndParams();
        // Throws NullPointerException if the header map has no uid. When the target is the
        // logged-in user, to_uid is blanked and this becomes a self lookup; otherwise _fromUid is
        // the logged-in uid.
        if (!header.get("uid").equals(to_uid)) {
            _fromUid = header.get("uid");
        } else {
            to_uid = "";
        }
        // Example: logged-in uid "10" and to_uid "10" give strParms equal to uid alone; to_uid
        // "25" gives uid + "10" + "25".
        String strParms = uid + _fromUid + to_uid;//生成sign用的参数
        // seeOtherUser is true only when to_uid is still non-empty after the blanking above.
        BaseService.getInstance().simpleGetRequestWithToken("/api/getUserBaseInfoDy",getUserBaseInfoUrl(uid, to_uid, !StringUtils.isEmpty(to_uid)), strParms, new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AccountBaseInfo baseInfo = AccountBaseInfo.objectFromData(result);
                if (baseInfo != null) {
                    // Only a profile whose uid matches the requested uid updates the shared
                    // application fields and posts the event. Any other user's profile goes
                    // straight to the caller without touching shared state.
                    if (("" + baseInfo.getUid()).equals(uid)) {
                        Loger.i(TAG_LOG, TAG_LOG + "-getUserBaseInfo-0-" + result);
                        ReaderApplication.getInstace().originName = baseInfo.getNickName();
                        ReaderApplication.getInstace().originPic = baseInfo.getFaceUrl();
                        if (baseInfo.getUserGroupInfo() != null && baseInfo.getUserGroupInfo().size() > 0) {
                            ReaderApplication.getInstace().userGroupIDStr = "";
                            for (AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : baseInfo.getUserGroupInfo()) {
                                ReaderApplication.getInstace().userGroupIDStr = ReaderApplication.getInstace().userGroupIDStr + (StringUtils.isBlank(ReaderApplication.getInstace().userGroupIDStr) ? "" : ",") + userGroupInfoEntity.getId() + "";
                            }
                        } else {
                            ReaderApplication.getInstace().userGroupIDStr = "";
                        }
                        if (baseInfo.getAuditStatusList() != null && baseInfo.getAuditStatusList().size() > 0) {
                            boolean hasPic = false;
                            boolean hasName = false;
                            for (int i = 0; i < baseInfo.getAuditStatusList().size(); i++) {
                                if (baseInfo.getAuditStatusList().get(i).type == 1) {
                                    ReaderApplication.getInstace().AuditingPic = baseInfo.getAuditStatusList().get(i).auditFaceUrl;
                                    ReaderApplication.getInstace().isAuditingPic = true;
                                    //让头像显示审核中的头像
                                    baseInfo.setFaceUrl(baseInfo.getAuditStatusList().get(i).auditFaceUrl);
                                    hasPic = true;
                                }
                                if (baseInfo.getAuditStatusList().get(i).type == 2) {
                                    ReaderApplication.getInstace().AuditingName = baseInfo.getAuditStatusList().get(i).auditNickName;
                                    ReaderApplication.getInstace().isAuditingName = true;
                                    baseInfo.setNickName(baseInfo.getAuditStatusList().get(i).auditNickName);
                                    hasName = true;
                                }
                            }
                            if (!hasPic) {
                                ReaderApplication.getInstace().AuditingPic = "";
                                ReaderApplication.getInstace().isAuditingPic = false;
                                baseInfo.setFaceUrl(baseInfo.getFaceUrl());
                            }
                            if (!hasName) {
                                ReaderApplication.getInstace().AuditingName = "";
                                ReaderApplication.getInstace().isAuditingName = false;
                                baseInfo.setNickName(baseInfo.getNickName());
                            }
                        } else {
                            ReaderApplication.getInstace().isAuditingName = false;
                            ReaderApplication.getInstace().isAuditingPic = false;
                        }
                        EventBus.getDefault().postSticky(new MessageEvent.JiFenMessageEvent(baseInfo.getScores(), 0,
                                baseInfo.getInviteNum(), baseInfo.getInteraction(),
                                baseInfo.getNickName(), baseInfo.getAddress(), baseInfo.getFaceUrl(), baseInfo.getUserDes(), baseInfo.getUserCover(), baseInfo.getSex()));
                        if (callBackListener != null) {
                            // The caller receives baseInfo after the pending-review avatar and
                            // nickname have been swapped in.
                            callBackListener.onSuccess(baseInfo);
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(baseInfo);
                        }
                    }
                } else {
                    // A response that does not parse and a failed request both report
                    // onFail(null), so callers get no error text.
                    if (callBackListener != null) {
                        callBackListener.onFail(null);
                    }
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

    /**
     * 用户积分与行为接口（规则系统）调用
     */
    public synchronized void CommitJiFenUserBehavior(final String uType, final String id) {
        // Flow: fetch an app token, build the signed parameter map, post it, then handle the
        // result in the nested success callback.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                String appToken = result;
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                String scoreEventUrl;
                String nonce = requestHeadersAndParams.get("nonce");
                String deviceID = requestHeadersAndParams.get("deviceID");
                String resVersion = requestHeadersAndParams.get("resVersion");
                String sign = null;
                try {
                    // The salt joins tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // id, uType, uid, deviceID and source in exactly this order. Changing the
                    // order or any value changes the signature. The key is derived from the app
                    // token and the endpoint path.
                    String salt = requestHeadersAndParams.get("tenant") + nonce + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersion  + id + uType + requestHeadersAndParams.get("uid") + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source");
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(appToken, "/api/scoreEventPro"), salt);
                } catch (GeneralSecurityException e) {
                    // If signing throws, sign stays null and the request is still built and sent
                    // with that null sign.
                    e.printStackTrace();
                }
                scoreEventUrl = TokenUtils.getScoreEventUrl();
                // sid, uid, deviceID and source come from the same header map used for the salt,
                // so the sent values match the signed ones.
                HashMap jifenBehaviorMap = getJifenBehaviorMap(requestHeadersAndParams.get("sid"), id, requestHeadersAndParams.get("uid"), uType, requestHeadersAndParams.get("deviceID"), requestHeadersAndParams.get("source"), sign);
                BaseService.getInstance().simplePostRequestWithToken(scoreEventUrl, jifenBehaviorMap, requestHeadersAndParams, nonce, appToken, new CallBackListener<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The flag is captured and cleared before parsing, so a later, unrelated
                        // submission starts fresh; only the resubmitted call inherits true.
                        final boolean retried = tokenRetried;
                        tokenRetried = false;
                        Loger.i("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + result);
                        if (!StringUtils.isBlank(result)) {
                             try {

                                // The body is transformed with this request's nonce and deviceID
                                // before JSON parsing. Any exception here or in parsing lands in
                                // the catch block and reports onFail("").
                                result = StringUtils.getAESKey(nonce, deviceID, result);
                                JSONObject jsonObj = new JSONObject(result);
                                if (jsonObj.has("success")) {
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObj.optString("msg", "");
                                        // A failure message that mentions appToken drops the
                                        // cached token and resubmits once, so getAppToken has to
                                        // fetch a fresh one.
                                        if (msg.contains("appToken") && !retried) {
                                            tokenRetried = true;
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            CommitJiFenUserBehavior(uType, id);//重新获取token
                                        } else {
                                            // This onFail is the inner listener's own method,
                                            // which only logs the message.
                                            onFail(msg);
                                        }
                                    } else {
                                        JiFenResponse jiFenResponse =  JiFenResponse.objectFromData(result);
                                        // Points count only when score is above 0. A successful
                                        // response with a zero score gives no toast, no event and
                                        // no profile refresh.
                                        if (jiFenResponse != null && jiFenResponse.isSuccess() && (jiFenResponse.getScore() > 0)) {
                                            ToastUtils.show(jiFenResponse.getMsg());
                                            EventBus.getDefault().postSticky(new MessageEvent.JiFenMessageEvent(0, jiFenResponse.getScore(), 0, uType, null));
                                            // Refreshing the profile makes the new score total
                                            // arrive through another JiFenMessageEvent.
                                            getUserBaseInfo(requestHeadersAndParams.get("uid"));
                                            // The flag "1" is stored with a lifetime of 4 * 60 =
                                            // 240, which ACache treats as seconds, so it expires
                                            // after four minutes.
                                            mCache.put("score_mall_url_refresh", "1", 4 * 60);
                                        }
                                    }
                                } else {

                                    onFail("");
                                }
                            } catch (Exception ex) {
                                Loger.i("JSON", "JSON:" + ex.getMessage());
                                onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        Loger.i("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior1-onFail:" + result);
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // If the token fetch fails, the action is only logged and is not resubmitted.
                Loger.i("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:" + result);

            }

        });

    }

    /**
     * 积分行为接口的请求参数，含签名 sign
     */
    private HashMap getJifenBehaviorMap(String sid, String id, String uid, String uType,
                                        String deviceID, String source, String sign) {
        // Raw map of the seven request fields; sign may be null if signing failed.
        HashMap map = new HashMap();
        map.put("sid", sid);//sid	R	子库编码
        map.put("id", id);//id	R	文章id
        map.put("uid", uid);//uid	R	用户id
        map.put("uType", uType);//1	R	用户行为类型
        map.put("source", source);//source	R	终端code
        map.put("deviceID", deviceID);// deviceID	R	设备号
        map.put("sign", sign);//sign	R	签名
        return map;
    }

    private String getScoreTypeToast(String uType) {
        String scoreToast = null;
        // Maps uType "1" through "5" to string resources; any other value returns null, and a null
        // uType throws NullPointerException at the switch.
        switch (uType) {
            case "1":
                scoreToast = ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);
                break;
            case "2":
                scoreToast = ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);
                break;
            case "3":
                scoreToast = ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);
                break;
            case "4":
                scoreToast = ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);
                break;
            case "5":
                scoreToast = ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);
                break;
        }
        return scoreToast;
    }

    /**
     * Both URL forms start from getUcUrl. Example: uid "10" and to_uid "25" give
     * "getUserBaseInfoDy?uid=10&from_uid=10&to_uid=25" after that base.
     */
    private String getUserBaseInfoUrl(String uid, String to_uid, boolean seeOtherUser) {
        if (seeOtherUser) {
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid + "&from_uid=" + uid + "&to_uid=" + to_uid;

        } else {
            return ReaderApplication.getInstace().getUcUrl() + "getUserBaseInfoDy?uid=" + uid;
        }
    }

}
