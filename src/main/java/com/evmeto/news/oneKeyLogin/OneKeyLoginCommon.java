/*
 * Runs a one-tap phone-number login, or phone binding, through the gateway auth SDK. When the SDK
 * is not configured, or the token or server request fails, it falls back to the ordinary login or
 * binding screen. Each constructor copies routing flags from the caller's Bundle and then
 * configures the SDK, shows its authorization page and asks for a token, with no separate start
 * call. A token from the SDK is exchanged, through an app token and a signed request, for account
 * data. That data is stored in the application singleton and ACache and announced over EventBus,
 * and the next screen is chosen from the Bundle flags.
 */
package com.evmeto.news.oneKeyLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.memberCenter.ui.NewRegisterActivity2;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Constructing an instance starts the whole flow. Fields such as AliToken, mProgressDialog and the
 * listener in mTokenResultListener belong to that run.
 */
public class OneKeyLoginCommon {

    //sdk最初需要的对象
    private Activity activity;
    private Context mContext;
    private Bundle bundle;
    private String TAG = "OneKeyLoginCommon";
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener,mCheckListener;
    private BaseUIConfig mUIConfig;
    private boolean sdkAvailable = true;
    private boolean needForResult;
    private int needForResult_FLAG;
    private boolean isMallCredit;
    private boolean isFromDetail;
    private boolean isAskBarLogin;
    private boolean isTopicLogin,isRedirectLogin;
    private String redirect;
    private boolean isNeedLoginIntoApp;
    private boolean isYouzanLogin,isYouzanFrom;
    private boolean isNewLogin;
    private ACache mCache = null;
    private String loginFailNormalMsg = "一键登录失败,为您切换到其他登录方式";
    private String bindFailNormalMsg = "一键绑定失败,为您切换到其他绑定方式";
    private LoginCallBack loginCallBack;
    private boolean isBindingPhone = false;
    private String AliToken;
    private boolean isSplash = false;

    //初始化
    public OneKeyLoginCommon(Activity activity, Context mContext, Bundle bundle) {
        this.activity = activity;
        this.mContext = mContext;
        this.bundle = bundle;
        // getBundleData must run before setInit, because setInit can jump straight to
        // intoNormalLoginPage, which reads needForResult, needForResult_FLAG and the bundle.
        getBundleData();
        setInit();
    }

    //初始化
    public OneKeyLoginCommon(Activity activity, Context mContext, Bundle bundle, LoginCallBack loginCallBack, boolean isSplash) {
        this.activity = activity;
        this.mContext = mContext;
        this.bundle = bundle;
        this.loginCallBack = loginCallBack;
        this.isSplash = isSplash;
        // loginCallBack and isSplash are set before setInit because the result handler built
        // during it reads them. With the other constructors loginCallBack stays null and isSplash
        // false.
        getBundleData();
        setInit();
    }

    //绑定手机号
    public OneKeyLoginCommon(Activity activity, Context mContext, Bundle bundle, boolean isBindingPhone) {
        this.activity = activity;
        this.mContext = mContext;
        this.bundle = bundle;
        // isBindingPhone must be set before setInit: BaseUIConfig.init receives it, and
        // intoNormalLoginPage uses it to pick the binding screen over the login screen.
        this.isBindingPhone = isBindingPhone;
        getBundleData();
        setInit();
    }

    /**
     * With a null Bundle every flag keeps its field default (false, 0 or null). Absent boolean
     * keys read as false and the absent int key as 0.
     */
    private void getBundleData(){
        if(bundle!=null){
            needForResult = bundle.getBoolean("needForResult");
            needForResult_FLAG = bundle.getInt("needForResult_FLAG");
            isMallCredit = bundle.getBoolean("isMallCredit");
            isYouzanLogin = bundle.getBoolean("isYouzanLogin");
            // isYouzanFrom and isNewLogin are overwritten only when their key is present;
            // otherwise they keep false.
            if(bundle.containsKey("isYouzanFrom")){
                isYouzanFrom = bundle.getBoolean("isYouzanFrom");
            }
            isAskBarLogin = bundle.getBoolean("isAskBarLogin");
            isTopicLogin = bundle.getBoolean("isTopicLogin");
            isRedirectLogin = bundle.getBoolean("isRedirectLogin");
            redirect = bundle.getString("redirect");
            isFromDetail = bundle.getBoolean("isdetail");
            isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
            if(bundle.containsKey("isNewLogin")){
                isNewLogin = bundle.getBoolean("isNewLogin");
            }
        }
    }

    private void setInit(){
        if(mCache == null){
            mCache = ACache.get(ReaderApplication.applicationContext);
        }
        String secretInfo = ReaderApplication.getInstace().pnvsAndroidEncrypt;
        // If no SDK secret is configured or pnvsStatus is not exactly "1", the fallback screen
        // opens and no helper is created. mPhoneNumberAuthHelper then stays null, so
        // accelerateLoginPage and getLoginToken must not be called on this instance.
        if(StringUtils.isEmpty(secretInfo) || !"1".equals(ReaderApplication.getInstace().pnvsStatus)){
            intoNormalLoginPage();
            return;
        }
        // This first listener is handed to getInstance. getLoginToken, called at the end of this
        // method, installs its own listener through setAuthListener before it requests the token.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 600001 is only logged, as the auth page opening; code 600000 carries
                    // the token.
                    if ("600001".equals(tokenRet.getCode())) {
                        Loger.i("TAG","唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Loger.i("TAG","获取token成功");
                        ToastUtils.show("获取token成功，调用一键登录的接口：" + s);
                        AliToken = tokenRet.getToken();
                        // Detaching the listener after a token arrives stops later SDK callbacks
                        // from reaching this handler.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }

            @Override
            public void onTokenFailed(String s) {
                Loger.e(TAG,"获取token失败："+s);
                hideLoadingDialog();
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 finishes the host activity. Any other code shows the fallback
                    // toast and opens the ordinary screen. A response that fails to parse only
                    // prints its stack trace.
                    if ("700000".equals(tokenRet.getCode())) {
                        activity.finish();
                    } else {
                        if (!StringUtils.isBlank(loginFailNormalMsg)) {
                            ToastUtils.show(loginFailNormalMsg);
                        }
                        intoNormalLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after either branch and after a parse failure, so this listener is always
                // detached once a failure is reported.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener);
        if(mPhoneNumberAuthHelper!=null){
            // SDK logging follows the build type: it is on in debug builds only.
            mPhoneNumberAuthHelper.getReporter().setLoggerEnable(BuildConfig.DEBUG);
            // The secret is set before the environment check and the token request, which both
            // follow in this method.
            mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
            // The UI config keeps a reference to this helper and to isBindingPhone. configAuthPage
            // and getLoginToken later apply it to the auth page.
            mUIConfig = BaseUIConfig.init(0, activity, mPhoneNumberAuthHelper, isBindingPhone);
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(ReaderApplication.applicationContext, mTokenResultListener);
            mPhoneNumberAuthHelper.checkEnvAvailable();

            mPhoneNumberAuthHelper.closeAuthPageReturnBack(true);
            mUIConfig.configAuthPage();
            // The token request may take at most 15000 ms, that is 15 seconds.
            getLoginToken(15000);
        }else{
            intoNormalLoginPage();
        }
    }

    /**
     * The caller's Bundle is passed on to NewLoginActivity, so that screen gets the same routing
     * flags. The binding screen instead gets a new Bundle with only the isBingPhone and
     * isChangePhone flags.
     */
    private void intoNormalLoginPage(){
        hideLoadingDialog();
        if(isBindingPhone) {
            Intent intent = new Intent();
            // This local bundle hides the field of the same name within this branch only.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(mContext, NewRegisterActivity2.class);
            mContext.startActivity(intent);
            ToastUtils.show(bindFailNormalMsg);
        }else {

            Intent intentLogin = new Intent();
            intentLogin.setClass(mContext, NewLoginActivity.class);
            if (bundle != null) {
                intentLogin.putExtras(bundle);
            }
            // A result request needs an Activity. With needForResult false or a null activity, the
            // login screen is started from mContext and returns no result.
            if (needForResult && activity != null) {
                activity.startActivityForResult(intentLogin, needForResult_FLAG);
            } else {
                mContext.startActivity(intentLogin);
            }
        }
    }

    /**
     * 预取号接口，可以提高授权页的加载速度
     *
     * @param timeOut 此次预取号的超时时间，超过这个时间则放弃预取号，单位ms
     */
    public void accelerateLoginPage(int timeOut) {

        // Both outcomes are only logged. A failed pre-fetch does not stop a later getLoginToken
        // call.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Loger.e(TAG,"预取号成功: " + vendor);

            }

            @Override
            public void onTokenFailed(String vendor, String s1) {
                Loger.e(TAG,"预取号失败：, " + s1);
            }
        });
    }

    /**
     * getLoginToken接口调用拉起授权页接口
     *
     * @param timeOut 期望获取token的超时时间,单位为ms
     */
    public void getLoginToken(int timeOut) {
        // The UI config is applied again here, so a direct call to this method also gets a
        // configured auth page.
        mUIConfig.configAuthPage();
        showLoadingDialog("正在唤起授权页");
        // This listener replaces the one built in setInit and handles the whole chain: SDK token,
        // app token, signed user-info request, then storing the account and navigating.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Loger.i(TAG,"唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        AliToken = tokenRet.getToken();
                        // An empty token is routed into onTokenFailed("token null") instead of
                        // starting the network calls.
                        if (!StringUtils.isEmpty(AliToken)) {
                            showLoadingDialog(isBindingPhone?"绑定中":"登录中");
                            // The app token returned here, strResult, is used twice: to build the
                            // encryption key for the sign, and as an argument of the user-info
                            // request.
                            BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFail(String strResult) {
                                    // Failures of the app-token call go to the same onTokenFailed
                                    // as SDK failures, so they can also fall back to the ordinary
                                    // screen.
                                    onTokenFailed(strResult);
                                }

                                @Override
                                public void onSuccess(String strResult) {
                                    // nonce and deviceID are read once from these header values.
                                    // The same values go into the sign, the URL and the decryption
                                    // of the reply, so they must stay the same across all three.
                                    HashMap<String, String> headerParams = TokenUtils.getRequestHeadersAndParams();
                                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                    //三方绑定必须的参数
                                    String thirdPartyUserId = mCache.getAsString("thirdPartyUserId");
                                    String nonce = headerParams.get("nonce");
                                    String deviceID = headerParams.get("deviceID");
                                    // mobile stays empty and verify_mode is fixed at "1". When
                                    // binding, user_type becomes "bind" and password carries the
                                    // cached thirdPartyUserId; otherwise they are "login" and
                                    // empty.
                                    String verify_mode = "1";
                                    String user_type = "login";
                                    String uid = "0";
                                    String password = "";
                                    String mobile = "";
                                    if(isBindingPhone){
                                        user_type = "bind";
                                        password = thirdPartyUserId;
                                    }
                                    // With no current account, uid stays "0".
                                    if(accountInfo!=null){
                                        uid = accountInfo.getUid()+"";
                                    }
                                    // The stored password in the user_info preferences is cleared
                                    // to an empty string before every one-tap request.
                                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
                                    sharedPreferences.edit().putString("password", "").apply();
                                    // Example: a login with no current account gives "" + token +
                                    // "1" + "login" + "0" + "", that is token followed by
                                    // "1login0".
                                    String signMiddleStr = mobile + AliToken +verify_mode +user_type +uid +password;
                                    String sign = null;
                                    try {
                                        // The signed text is tenant, nonce, timeStamp, version,
                                        // appVersion, resVersion, the middle string, deviceID and
                                        // source, joined in that order. Changing the order changes
                                        // the sign. The key comes from the app token and the API
                                        // path "/api/getAppDypnsUserInfo".
                                        sign = AESCrypt.encrypt(StringUtils.getAppStr(strResult, "/api/getAppDypnsUserInfo"),
                                                headerParams.get("tenant") + nonce + headerParams.get("timeStamp") + headerParams.get("version") + headerParams.get("appVersion") + headerParams.get("resVersion") + signMiddleStr + headerParams.get("deviceID") + headerParams.get("source"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The query repeats every value that went into signMiddleStr,
                                    // adds sid, deviceID and source from the headers, and ends
                                    // with the sign.
                                    String url = ReaderApplication.getInstace().getUcUrl() + "getAppDypnsUserInfo?sid=" + headerParams.get("sid") + "&mobile=" + mobile + "&token=" + AliToken + "&verify_mode=" + verify_mode + "&user_type=" + user_type + "&uid=" + uid + "&password=" + password + "&deviceID=" + deviceID + "&source=" + headerParams.get("source") + "&sign=" + sign;
                                    // The auth header value is computed from the full URL, so any
                                    // change to the URL must happen before this line.
                                    String xauth = StringUtils.getwToken(url, null);
                                    BaseService.getInstance().simpleGetRequestWithToken(xauth, nonce, url,
                                            headerParams, strResult, new CallBackListener<String>() {
                                                @Override
                                                public void onStart() {
                                                }

                                                @Override
                                                public void onSuccess(String strResult) {
                                                    hideLoadingDialog();
                                                    if (!StringUtils.isBlank(strResult)) {
                                                        try {
                                                            // The cached app_token is removed before the reply
                                                            // is decoded, on every non-blank reply.
                                                            mCache.remove("app_token");
                                                            // The reply is decoded with the nonce and deviceID
                                                            // sent in this request. The decoded text is then
                                                            // stored as the application's account info before it
                                                            // is parsed into an Account.
                                                            strResult = StringUtils.getAESKey(nonce, deviceID, strResult);
                                                            ReaderApplication.getInstace().updateAccountInfo(strResult);
                                                            Account account = Account.objectFromData(strResult);
                                                            // isLoginOthers is reset to false and becomes true
                                                            // only for a phone binding, which is also marked as
                                                            // a third-party login.
                                                            ReaderApplication.getInstace().isLoginOthers = false;
                                                            if (account != null) {
                                                                if (isBindingPhone) {
                                                                    account.setIsThirdPartyLogin(true);
                                                                    ReaderApplication.getInstace().isLoginOthers = true;
                                                                }
                                                                // Group ids are joined with commas. For ids 3 and 7,
                                                                // the first pass sees a blank string and adds "3",
                                                                // and the second adds ",7", giving "3,7". No groups
                                                                // gives "".
                                                                if (account.getUserGroupInfo() != null && account.getUserGroupInfo().size() > 0) {
                                                                    ReaderApplication.getInstace().userGroupIDStr = "";
                                                                    for (AccountBaseInfo.UserGroupInfoEntity userInfo : account.getUserGroupInfo()) {
                                                                        ReaderApplication.getInstace().userGroupIDStr += (StringUtils.isBlank(ReaderApplication.getInstace().userGroupIDStr) ? "" : ",") + userInfo.getId();
                                                                    }
                                                                } else {
                                                                    ReaderApplication.getInstace().userGroupIDStr = "";
                                                                }
                                                            }
                                                            // On success the next screen follows this order:
                                                            // isNeedLoginIntoApp first, then the Youzan flags,
                                                            // then ask-bar, topic or redirect, then mall or
                                                            // detail. If none applies, the flags are only
                                                            // logged.
                                                            if (account.isSuccess()) {
                                                                // The analytics force point is sent only when
                                                                // MaidianSDK.isOpenForce is set in the app config,
                                                                // here and in the failure branch.
                                                                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                                    ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
                                                                    String params = "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}";
                                                                    forcePointPresenter.forcePoint("login_app", params);
                                                                }
                                                                // The cached login JSON and user_id are replaced,
                                                                // and isLogins is set, before event 12 is posted, so
                                                                // subscribers see the new account state.
                                                                mCache.remove("login");
                                                                mCache.put("user_id", account.getUid() + "");
                                                                mCache.put("login", new Gson().toJson(account));
                                                                ReaderApplication.getInstace().isLogins = true;
                                                                EventBus.getDefault().post(new MessageEvent(12, account.getMsg()));
                                                                // A first registration commits behaviours "1" and
                                                                // "2"; a returning user commits only "2".
                                                                if (account.isFirstRegister()) {
                                                                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0");
                                                                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");
                                                                } else {
                                                                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");
                                                                }
                                                                //判断是否需要登录完成回首页并弹出吐析提示
                                                                if (isNeedLoginIntoApp) {
                                                                    ToastUtils.show(mContext.getResources().getString(R.string.login_success));
                                                                    // From the splash screen no navigation happens here;
                                                                    // the caller finds out through loginCallBack.
                                                                    if (!isSplash) {
                                                                        Intent intent = new Intent();
                                                                        // The home screen class depends on userNewHome. The
                                                                        // current activity is finished only if it is not
                                                                        // already one of the two home activities.
                                                                        intent.setClass(activity, ReaderApplication.getInstace().userNewHome ? HomeActivityNew.class : HomeActivity.class);
                                                                        mContext.startActivity(intent);
                                                                        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
                                                                            activity.finish();
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Youzan logins skip the other routes. They post a
                                                                    // sticky redirect event and set result code 17, but
                                                                    // do not finish the activity here.
                                                                    if (!isYouzanLogin && !isYouzanFrom) {
                                                                        if (isAskBarLogin || isTopicLogin || isRedirectLogin) {
                                                                            ToastUtils.show(mContext.getResources().getString(R.string.login_success));
                                                                            // Sticky posting lets subscribers that register
                                                                            // after this point still receive the event.
                                                                            EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                                                                            if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
                                                                                activity.finish();
                                                                            }
                                                                        } else if (isMallCredit || isFromDetail) {
                                                                            if (isFromDetail) {
                                                                                EventBus.getDefault().postSticky(new DetailMessageEvent(0, 0, "from_event", "", 0, null));
                                                                                if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
                                                                                    activity.finish();
                                                                                }
                                                                            } else {
                                                                                // The static CreditActivity flag is set before the
                                                                                // sticky mall event is posted.
                                                                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                                                                EventBus.getDefault().postSticky(new MessageEvent.JiFenMallMessageEvent(""));
                                                                                if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
                                                                                    activity.finish();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            Loger.e("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                                                                        }
                                                                    } else {
                                                                        ToastUtils.show(mContext.getResources().getString(R.string.login_success));
                                                                        EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                                                                        Intent intent = new Intent();
                                                                        activity.setResult(17, intent);
                                                                    }
                                                                }
                                                                // The user's base info is then fetched for the new
                                                                // uid, whichever route was taken.
                                                                if (account != null) {
                                                                    //登录后获取用户信息
                                                                    JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid() + "");
                                                                }
                                                            } else {
                                                                //登录失败
                                                                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                                    ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
                                                                    String params = "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}";
                                                                    forcePointPresenter.forcePoint("login_app", params);
                                                                }
                                                                // On a server-side failure the user is marked logged
                                                                // out and event 13 carries the server message. There
                                                                // is no fallback to the ordinary screen on this
                                                                // path.
                                                                ReaderApplication.getInstace().isLogins = false;
                                                                EventBus.getDefault().post(new MessageEvent(13, account.getMsg()));
                                                            }
                                                            // The callback reports account.isSuccess() only for
                                                            // a parsed reply. It is not called when the SDK, the
                                                            // network, decoding or parsing fails.
                                                            if (loginCallBack != null) {
                                                                loginCallBack.loginCallBack(account.isSuccess());
                                                            }
                                                            // The auth page is closed and the listener detached
                                                            // after every parsed reply, successful or not.
                                                            mPhoneNumberAuthHelper.quitLoginPage();
                                                            mPhoneNumberAuthHelper.setAuthListener(null);
                                                            // A BaseActivity host re-runs its SDK setup and
                                                            // phone-state permission check after login.
                                                            if (activity != null && activity instanceof BaseActivity) {
                                                                ((BaseActivity) activity).initSDKMethod();
                                                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                            }
                                                            // These two events are posted after every parsed
                                                            // reply, including failed logins.
                                                            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                                                            DataAnalysisService.getInstance().FounderTrackEvent("UserLogin", null);

                                                        } catch (Exception e) {
                                                            // Any exception while decoding, parsing or routing
                                                            // goes through onFail("") to onTokenFailed(""),
                                                            // which falls back to the ordinary screen.
                                                            onFail("");
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // A blank server reply is treated the same as an
                                                        // exception.
                                                        onFail("");
                                                    }
                                                }

                                                @Override
                                                public void onFail(String strResult) {
                                                    // Network failures pass the server text to
                                                    // onTokenFailed.
                                                    onTokenFailed(strResult);
                                                }
                                            });
                                }
                            });
                        }else {
                            // The empty-token case ends in the same failure handler as SDK errors.
                            onTokenFailed("token null");
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A malformed SDK success payload is also handled as a failure.
                    onTokenFailed("");
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Loger.e(TAG,"获取token失败："+s);
                // Only the SDK's own loading view is hidden here. The app spinner is dismissed
                // through intoNormalLoginPage on the fallback paths.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                        // When code 700000 arrives while binding and the app config makes binding
                        // mandatory, the user is logged out. The login cache and user_id are
                        // cleared, isLogins is set to false, and sticky logout events are posted.
                        // Code 700000 never opens the ordinary screen.
                        if("700000".equals(tokenRet.getCode()) && isBindingPhone && ("1").equals(ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone)){
                            mCache.remove("login");
                            mCache.put("user_id", "");
                            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                            ReaderApplication.getInstace().isLogins = false;
                            EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                        }
                    } else {
                        //其他错误时切换到其他登录方式并提示登录失败
                        if(!"700001".equals(tokenRet.getCode()) && !"600009".equals(tokenRet.getCode())) {
                            if (!StringUtils.isBlank(loginFailNormalMsg)) {
                                ToastUtils.show(loginFailNormalMsg);
                            }
                        }
                        // Every code other than 700000 reaches the ordinary screen. Codes 700001
                        // and 600009 skip the failure toast.
                        intoNormalLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A payload that cannot be parsed also falls back to the ordinary screen.
                    intoNormalLoginPage();
                }
                // The auth page is closed and the listener detached on every failure path,
                // including 700000.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // 拉起授权页
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        // The listener is installed just before the request, so the result of this call goes to
        // it.
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeOut);
    }

    /**
     * The dialog is created once and reused; later calls only change its message. It is shown only
     * if it is not already showing and the activity is not finishing.
     */
    public void showLoadingDialog(String hint) {
        if (activity != null) {
            // new Handler() binds to the calling thread's Looper, so this method must be called
            // from a thread that has one. The work runs on a later pass of that queue.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(mContext);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }
                    mProgressDialog.setMessage(hint);
                    mProgressDialog.setCancelable(true);
                    if (!mProgressDialog.isShowing() && activity != null && !activity.isFinishing() && mContext != null) {
                        mProgressDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Created lazily by showLoadingDialog and shared with hideLoadingDialog. It stays null until
     * the first show.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Both methods post to the calling thread's queue. A hide issued after a show on the same
     * thread therefore runs after it, and the dialog does not stay visible.
     */
    public void hideLoadingDialog() {
        if (activity != null) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // If no dialog was ever shown, nothing is dismissed.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * 动态视图view
     *
     * @return TextView
     */
    private View initDynamicView() {
        // Builds a grey 13sp label, 50dp high, centred horizontally and 450dp from the top of a
        // RelativeLayout. Sizes are converted from dp to pixels with DisplayUtil.
        TextView switchTV = new TextView(mContext);
        RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 50));
        mLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mLayoutParams2.setMargins(0, DisplayUtil.dip2px(mContext, 450), 0, 0);
        switchTV.setText("-----  自定义view  -----");
        switchTV.setTextColor(0xff999999);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        switchTV.setLayoutParams(mLayoutParams2);
        return switchTV;
    }

    /**
     * Implemented by callers of the splash constructor. It receives account.isSuccess() once a
     * server reply has been decoded and parsed.
     */
    public interface LoginCallBack {
        void loginCallBack(boolean isSuccess);
    }
}
