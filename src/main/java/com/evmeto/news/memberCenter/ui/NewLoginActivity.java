/*
 * Runs the sign-in screen for phone-and-password login and social-platform login. A password login
 * is checked in login(), its password is encrypted in getLoginMap(), and the map goes to
 * LoginPresenterImpl. A social login passes through authorize(), the ShareSDK callbacks
 * onComplete/onError/onCancel and dealThirdPartyLoginSuccess() before the same presenter answers
 * through loginComplete(). loginComplete() writes the account into ACache and application state,
 * reports behaviour, and routes the user according to the launch flags read in getBundleExtras().
 * EventBus links the steps: the activity posts MessageEvent codes that its own registLoginToast()
 * turns into toasts, dialog dismissal or finish(), and sticky events carry results to and from
 * other screens. The isLogin and isAuthorize flags, plus one in-flight flag for each of the four
 * platforms, stop overlapping requests and keep the progress dialog up while a password login
 * runs.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.jifenMall.CreditPresenterIml;
import com.evmeto.news.jifenMall.CreditView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl;
import com.evmeto.news.memberCenter.view.LoginView;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.safekeyboard.KeyboardEditTextTouchListener;
import com.evmeto.news.safekeyboard.OnKeyboardStateChangeListener;
import com.evmeto.news.safekeyboard.SafeKeyboard;
import com.evmeto.news.util.BCConvert;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.IsInstallClientUtils;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登录
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, CreditView {


    /**
     * Used as the result code in setResult when the login was opened from the H5 mall flow, so the
     * calling screen can tell that a login finished.
     */
    public static final int REQUEST_CODE_LOGIN = 0x11;
    @BindView(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @BindView(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @BindView(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;


    public static String userName;
    public static String passWord;

    private final String TAG = NewLoginActivity.class.getSimpleName();

    private LoginPresenterImpl loginPresenterImpl;
    private String SERVER_ERROR_INFO;
    private String NET_ERROR_INFO;
    private String USERNAME_ISNULL_INFO;
    private String PASSWORD_ISNULL_INFO;
    private String USERNAME_FORMATE_INFO;
    private String USER_PROTOCOL_INFO;
    private String PWD_ERROR;
    /**
     * Event type codes carried in MessageEvent.type; registLoginToast switches on them, so each
     * value it handles has to stay distinct from the others.
     */
    private final int MSG_USERID_FOUND = 1;
    private final int MSG_LOGIN = 2;
    private final int MSG_AUTH_CANCEL = 3;
    private final int MSG_AUTH_ERROR = 4;
    private final int MSG_AUTH_COMPLETE = 5;
    private final int SERVER_ERROR = 6;
    private final int NET_ERROR = 7;
    private final int USERNAME_ISNULL = 8;
    private final int USERNAME_FORMATE_ERROR = 9;
    private final int PASSWORD_ISNULL = 10;
    private final int USER_PROTOCOL = 11;

    /**
     * Public so other classes can use the same outcome codes; loginComplete posts them after a
     * password login and registLoginToast reacts to both.
     */
    public static final int LOGIN_SUCCESS = 12;
    public static final int LOGIN_FAIL = 13;
    private final int LOG_IN = 14;
    private final int LOG_OUT = 15;
    private final int REGIST = 16;
    /**
     * Numeric platform code ("1" Weibo, "2" QQ, "3" WeChat, "4" Facebook), set by
     * dealThirdPartyLoginSuccess and read back by loginComplete to name the login type in the
     * tracking payload.
     */
    String LoginOthersType = "";
    /**
     * Mirrors the privacy-agreement checkbox; registration, password login and every social login
     * stop and show the privacy dialog while it is false.
     */
    private boolean isChexkBoxChecked = false;

    /**
     * Platform tag chosen in onComplete from the platform's toString(); because it is a field, a
     * platform that matches none of the tests keeps the tag from the previous call.
     */
    private String flag = "";
    private HashMap<String, String> result = new HashMap<>();
    /**
     * True from the moment login() sends a password request until an error callback or the end of
     * loginComplete resets it; while true, dimissMdDialog leaves the progress dialog up and
     * onKeyDown returns without calling super.
     */
    private boolean isLogin = false;
    /**
     * Per-platform in-flight flags: a second tap on the same platform only shows a wait toast
     * instead of starting another authorization, and every failure or cancel path clears all four
     * together.
     */
    private boolean isAuthorizeQQ = false;
    private boolean isAuthorizeSina = false;
    private boolean isAuthorizeWechat = false;
    private boolean isAuthorizeFacebook = false;
    /**
     * Set by authorize(); onComplete ignores ShareSDK results unless it is true, and both a back
     * press and onDestroy clear it so late callbacks are dropped.
     */
    private boolean isAuthorize = false;
    private boolean isShowQQLogin = true;//这个属性没有用了
    private boolean isShowWeiXinLogin = true;
    private boolean isShowWeiBoLogin = true;


    private Account mAccount = null;
    private Account account = null;

    ForcePointPresenterImpl forcePointPresenter;


    @BindView(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;


    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;//屏蔽输入法
    /**
     * A single random-layout keyboard shared by the phone and password fields when the config
     * turns it on; isShowingKeyword records whether it is open so that back closes it first.
     */
    private SafeKeyboard safeKeyboard;//屏蔽输入法

    private MaterialDialog materialDialog;//对话框
    private boolean comingFlag = false;
    private boolean isRegist = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @BindView(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @BindView(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @BindView(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @BindView(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @BindView(R.id.country_back_iv)
    ImageView country_back_iv;

    @BindView(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;

    /**
     * Display name and dialing code; the code is sent as countryCode in the login map. Both are
     * defaulted in initView and replaced by getCountryCode when the picker posts a choice.
     */
    private String countryName;
    private String countryCode;

    private SharedPreferences user_info = null;
    private String phone;
    /**
     * Holds the AES output from getLoginMap, not an MD5 hash; it is written to user_info only
     * after a successful password login.
     */
    private String pwdMd5 = null;//保存编码后的密码

    private Boolean isMallCredit = false;//判断从积分商城的首页登录标记
    private Boolean isYouzanLogin = false;//判断从有赞等H5金融商城的登录标记
    private Boolean isYouzanFrom = false;//判断从有赞等H5金融商城的登录标记
    private Boolean isAskBarLogin = false;//判断从问吧等的登录标记
    private Boolean isTopicLogin = false;//判断从话题详情的登录标记
    private Boolean isRedirectLogin = false;//判断从重定向页面的登陆标记
    private Boolean isNewLogin = false;//判断从个人中心过来的登陆页面
    private String redirect;//重定向登录时，返回跳转的链接
    private boolean isFromDetail = false;//判断从详情页过来的

    private boolean isShowingKeyword = false;

    private boolean isNeedLoginIntoApp = false;//是否要进入首页
    private boolean isSplashPage = false;//是否是从闪屏页跳转来的

    private String protocolUrl = "";
    private String privacyUrl = "";

    /**
     * ButterKnife routes all twelve bound views here. Most branches begin with
     * ViewUtil.isFastDoubleClick so a quick double tap runs the action once; the forgot-password
     * branches get the same guard inside forgetPwd.
     */
    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv,
            R.id.img_checkbox, R.id.iv_newlogin_wb, R.id.iv_newlogin_wx, R.id.iv_newlogin_qq,
            R.id.iv_newlogin_facebook, R.id.tv_login_country_code, R.id.tv_protocol_html, R.id.tv_privcay_html})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                //快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // login() does its own privacy check, so this branch needs none, unlike the
                // register branch below.
                login();
                break;

            case R.id.btn_regist://注册
                //快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!isChexkBoxChecked) {
                    showPrivacyDialog();
                    return;
                }
                regist();
                break;

            case R.id.img_checkbox://同意用户协议
                // CompoundButton toggles its own checked state before the click listener runs, so
                // setChecked here normally matches the view already. The field, the cached
                // cache_private_where_or_not_approve string and readApp.isAgreePrivacy are kept in
                // step with that state.
                if (!isChexkBoxChecked) {
                    isChexkBoxChecked = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true;
                } else {
                    isChexkBoxChecked = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false;
                }
                break;

            case R.id.newlogin_forget_password://忘记密码
                forgetPwd();
                break;
            case R.id.newlogin_forget_password_tv://忘记密码
                forgetPwd();
                break;
            case R.id.iv_newlogin_wb://微博第三方登录
                //0.快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                if (!isChexkBoxChecked) {
                    //点击需要打开或优化的登录方式时，先弹窗隐私
                    showPrivacyDialog();
                    return;
                }

                //1、先监测是否安装第三方
                if (!IsInstallClientUtils.checkInstalled(mContext, "com.sina.weibo")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_sina));
                    return;
                }
                // The progress dialog is later removed through dimissMdDialog by the auth cancel
                // or error handlers, by a failed server login or by onDestroy.
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                // authorize() raises isAuthorizeSina, so this branch starts authorization only
                // once until onError, onCancel or a rejected server login clears the flag.
                if (!isAuthorizeSina) {
                    authorize(new SinaWeibo(), "isAuthorizeSina");
                } else {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                }
                break;
            case R.id.iv_newlogin_wx://微信第三方登录
                //0.快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                if (!isChexkBoxChecked) {
                    //点击需要打开或优化的登录方式时，先弹窗隐私
                    showPrivacyDialog();
                    return;
                }

                //1、先监测是否安装第三方
                if (!IsInstallClientUtils.checkInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_wechat));
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                // Same guard as the Weibo branch, using the WeChat flag raised by authorize().
                if (isAuthorizeWechat == false) {
                    authorize(new Wechat(), "isAuthorizeWechat");
                } else {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                }
                break;
            case R.id.iv_newlogin_qq://QQ第三方登录
                //0.快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                if (!isChexkBoxChecked) {
                    //点击需要打开或优化的登录方式时，先弹窗隐私
                    showPrivacyDialog();
                    return;
                }

                //1、先监测是否安装第三方
                if (!IsInstallClientUtils.checkInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_qq));
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                // Same guard, using the QQ flag; QQ authorization goes through the QZone platform
                // object.
                if (isAuthorizeQQ == false) {
                    authorize(new QZone(), "isAuthorizeQQ");
                } else {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                }
                break;
            case R.id.iv_newlogin_facebook://Facebook第三方登录
                //0.快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                if (!isChexkBoxChecked) {
                    //点击需要打开或优化的登录方式时，先弹窗隐私
                    showPrivacyDialog();
                    return;
                }

                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                // Facebook uses the same in-flight guard but skips the installed-client check that
                // the other three platforms make.
                if (isAuthorizeFacebook == false) {
                    authorize(new Facebook(), "isAuthorizeFacebook");
                } else {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                }
                break;
            case R.id.tv_login_country_code://地区区号选择
                //快速点击按钮的时候的判断
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // The picker does not answer through onActivityResult; its choice comes back as a
                // sticky CountryCodeMessageEvent handled by getCountryCode. The current code
                // travels as currentCode.
                Intent intentCountry = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bundleCountry = new Bundle();
                bundleCountry.putString("currentCode", countryCode);
                intentCountry.putExtras(bundleCountry);
                startActivity(intentCountry);
                break;
            case R.id.tv_protocol_html://点击服务协议
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the service agreement in the in-app web view with sharing hidden;
                // protocolUrl is filled by getPrivacyUrls during initView.
                Intent intent = new Intent(this, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                bundle.putString("columnName", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_privcay_html://点击隐私条款
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Same web view for the privacy policy, using privacyUrl from getPrivacyUrls.
                Intent intent2 = new Intent(this, HomeServiceWebViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", privacyUrl);
                bundle2.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                bundle2.putBoolean("isShowShare", false);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false for a missing key, so callers set only the flags for
        // their own entry point. isYouzanFrom and isNewLogin are overwritten only when present and
        // keep their false defaults otherwise; redirect is null when absent.
        isMallCredit = extras.getBoolean("isMallCredit");
        isYouzanLogin = extras.getBoolean("isYouzanLogin");
        if (extras.containsKey("isYouzanFrom")) {
            isYouzanFrom = extras.getBoolean("isYouzanFrom");
        }
        isAskBarLogin = extras.getBoolean("isAskBarLogin");
        isTopicLogin = extras.getBoolean("isTopicLogin");
        isRedirectLogin = extras.getBoolean("isRedirectLogin");
        redirect = extras.getString("redirect");
        isFromDetail = extras.getBoolean("isdetail");
        isNeedLoginIntoApp = extras.getBoolean("need_login_into_app", false);
        isSplashPage = extras.getBoolean("isSplashPage", false);
        if (extras.containsKey("isNewLogin")) {
            isNewLogin = extras.getBoolean("isNewLogin");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Swiping right closes the screen; leftMoveEvent does nothing.
        finish();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Each branch of this condition returns new_login_activity, so the layout does not depend
        // on isNewLogin.
        if ("zwbd".equals("syrb")) {
            if (!isNewLogin) {
                return R.layout.new_login_activity;
            } else {
                return R.layout.new_login_activity;
            }
        } else {
            return R.layout.new_login_activity;
        }
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.new_login_activity_older;
    }


    @Override
    protected void initView() {
        // Tells the rest of the app that the login page is showing; onDestroy sets it back to
        // false.
        readApp.currentIsLoginPage = true;
        // Sends a page-view tracking event only when the force-point SDK is switched on in the
        // server config.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
            forcePointPresenter.forcePoint("login_page_view", "{\"page_title\":\"" + getResources().getString(R.string.login_left_login_name) + "\",\"page_source\":\"个人中心\"}");
        }

        // 注册需要注意此处的Activity一定要注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册EventBus for 登录
        }
        // On API 21 and up the translucent status flag is added and then cleared, leaving
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which the window needs before a status bar colour
        // can be applied.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Returning false from onCreateActionMode stops the selection menu from opening, so text
        // in the password field cannot be copied or cut through it.
        edtLoginPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });


        CursorUtil.setCursorDrawableColor(edtLoginPhone, dialogColor);//设置光标颜色
        CursorUtil.setCursorDrawableColor(edtLoginPassword, dialogColor);//设置光标颜色

        // setRandom shuffles the key positions and setUpperLetter(false) starts in lower case. The
        // touch listeners below pass 1 for the phone field and 5 for the password field as the
        // keyboard type.
        safeKeyboard = SafeKeyboard.newBuilder(this)
                .setRandom(true)
                .setUpperLetter(false)
                .setEditText(edtLoginPhone)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardState(2)
                .setOnKeyboardStateChangeListener(new OnKeyboardStateChangeListener() {
                    @Override
                    public void onboardStateChange(int keyboardState, EditText editText) {
                        // State 1 counts as shown; every other state counts as hidden, which is
                        // what onKeyDown checks before closing the keyboard.
                        if (keyboardState == 1) {
                            isShowingKeyword = true;
                        } else {
                            isShowingKeyword = false;
                        }
                    }
                })
                .build();
        // Without these listeners the fields keep the normal system input method.
        if (readApp.configBean.LeakSetting.openPhoneKeywordRandom) {
            edtLoginPhone.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 1));
        }
        if (readApp.configBean.LeakSetting.openPasswordKeywordRandom) {
            edtLoginPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 5));
        }

        mCache.getAsString("cache_private_where_or_not_approve");
        String isPprove = "";
        if (StringUtils.isBlank(isPprove) || (!StringUtils.isBlank(isPprove) && isPprove.equalsIgnoreCase("false"))) {
            Loger.e("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            isChexkBoxChecked = false;
            imgCheckbox.setChecked(false);
        } else if (!StringUtils.isBlank(isPprove) && !StringUtils.isBlank(isPprove) && isPprove.equalsIgnoreCase("true")) {
            Loger.e("privacy", "首页同意了隐私条款，需要选择同意按钮");
            isChexkBoxChecked = false;
            imgCheckbox.setChecked(false);
        }

        // Must run before the agreement or privacy links are tapped, since both URLs start as
        // empty strings.
        getPrivacyUrls();
        // Receives the user's answer from the privacy dialog. Agreeing checks the box and runs SDK
        // setup and the phone-state permission check; refusing unchecks it.
        setmOnPrivacyClickListener(new onPrivacyClickListener() {
            @Override
            public void onPrivacyClickListener(boolean isAllow) {
                Loger.e("privacy", "listener :" + isAllow);
                isChexkBoxChecked = isAllow;
                imgCheckbox.setChecked(isAllow);
                materialPrivacyDialog = null;

                //在此设置初始化的版本信息
                if (isAllow) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });

        // Private prefs file holding the last mobile number and encrypted password; initData reads
        // the number back, so this assignment has to happen first.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);

        // Each social icon is shown or hidden by its own flag in UserCenterSetting.
        if (readApp.configBean.UserCenterSetting.isShowFacebook) {
            ivNewloginFacebook.setVisibility(View.VISIBLE);
        } else {
            ivNewloginFacebook.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            ivNewLoginQq.setVisibility(View.VISIBLE);
        } else {
            ivNewLoginQq.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            ivNewloginWx.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWx.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            ivNewloginWb.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWb.setVisibility(View.GONE);
        }

        // The header above the social icons depends only on the QQ, WeChat and Weibo flags;
        // Facebook's visibility does not affect it.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin || readApp.configBean.UserCenterSetting.isShowWeiXinLogin
                || readApp.configBean.UserCenterSetting.isShowWeiBoLogin)
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        else
            tvThridLoginTopMsg.setVisibility(View.GONE);

        /***处理黑白效果***/
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(ivNewloginFacebook);
            ColorFilterUtils.setImageView2Gray(ivNewloginWb);
            ColorFilterUtils.setImageView2Gray(ivNewloginWx);
            ColorFilterUtils.setImageView2Gray(ivNewLoginQq);
        }

        tvThridLoginTopMsg.setTextColor(dialogColor);
        tvProtocolHtml.setTextColor(dialogColor);
        tv_privcay_html.setTextColor(dialogColor);

        if (readApp.isDarkMode) {//夜间模式
            country_back_iv.setColorFilter(getResources().getColor(R.color.gray));
        }


        //注册按钮颜色
        GradientDrawable rgd = new GradientDrawable();//创建drawable

        // The register button is filled with the page colour (dark card colour or white) and
        // outlined in a 1px dialogColor stroke, while the login button below is filled with
        // dialogColor.
        rgd.setColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white));

        rgd.setCornerRadius(15);
        rgd.setStroke(1, dialogColor);
        btnRegist.setTextColor(dialogColor);
        btnRegist.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        //登录按钮颜色
        GradientDrawable lgd = new GradientDrawable();//创建drawable
        lgd.setColor(dialogColor);
        lgd.setCornerRadius(15);
        lgd.setStroke(1, dialogColor);
        btnLogin.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, lgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        //忘记密码按钮颜色
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(dialogColor);
        gd.setCornerRadius(32);
        gd.setStroke(1, dialogColor);
        // The forgot-password background switches between the dark and normal drawables with the
        // night-mode flag, and dialogColor is supplied as the second state drawable.
        Drawable forgetPwdBgColor = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, forgetPwdBgColor, gd, forgetPwdBgColor, forgetPwdBgColor));


        // The default region is a fixed "name,code" pair. full2half converts any full-width
        // characters, and a value that does not split into exactly two parts falls back to 中国 and
        // 0086. Example: the string splits into 中国大陆 and 0086, so the label shows 中国大陆 until the
        // picker changes it.
        String selectedDefaultCountry = "中国大陆,0086";
        //全角转换为半角
        selectedDefaultCountry = BCConvert.full2half(selectedDefaultCountry);
        if (!StringUtils.isBlank(selectedDefaultCountry)) {
            String[] countryArray = selectedDefaultCountry.split(",");
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {//格式不对时默认中国
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }


        // All four tint colours start as dialogColor; the change listener then passes Color.GRAY
        // as the first colour while the box is unchecked.
        imgCheckbox.setSupportButtonTintList(BitmapUtil.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//监听
                // Runs on every checked-state change, including those caused by setChecked in
                // onClick and in the privacy listener. It persists both cache keys, and on
                // agreement sets readApp.isAgreePrivacy and runs the SDK setup and the phone-state
                // permission check.
                imgCheckbox.setSupportButtonTintList(BitmapUtil.createColorStateList((isChecked ? dialogColor : Color.GRAY), dialogColor, dialogColor, dialogColor));
                mCache.put("cache_private_where_or_not_approve", isChecked ? "true" : "false");
                mCache.put("cache_private_where_click", isChecked ? "true" : "false");
                if (isChecked) {
                    //在此设置初始化的版本信息
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });


        setLeftBackListener(new LeftBackListener() {
            @Override
            public void leftBackListener() {
                // When the config requires login before the app can be used and no home screen
                // exists yet, the toolbar back button exits the whole app; otherwise it only
                // closes this screen.
                if (readApp.configBean != null && readApp.configBean.UserCenterSetting.is_need_login_into_app
                        && !readApp.isExistsHome) {
                    finish();
                    readApp.exitApp();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getPrivacyUrls() {
        // Both pages are served from readApp.configUrl.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    @Override
    protected void initData() {

        // Message strings are resolved once here for registLoginToast; USERNAME_FORMATE_INFO holds
        // the email-format error text.
        SERVER_ERROR_INFO = getResources().getString(R.string.SERVER_ERROR_INFO);
        NET_ERROR_INFO = getResources().getString(R.string.NET_ERROR_INFO);
        USERNAME_ISNULL_INFO = getResources().getString(R.string.login_input_mobile);
        PASSWORD_ISNULL_INFO = getResources().getString(R.string.login_input_pwd);
        USERNAME_FORMATE_INFO = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        USER_PROTOCOL_INFO = getResources().getString(R.string.login_input_agree);
        PWD_ERROR = getResources().getString(R.string.login_input_pwd_not);
        // Prefills the phone field with the number saved after the last successful password login.
        // This local variable hides the phone field, which only getLoginMap sets.
        String phone = user_info.getString("mobile", "");
        if (!StringUtils.isBlank(phone)) {
            edtLoginPhone.setText(phone);
        }

        // this is passed as both constructor arguments; the presenter answers through the
        // LoginView methods of this class, loginComplete among them.
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();

    }


    /**
     * 设置夜间模式Theme
     *
     * @return 需要设置夜间模式Theme资源ID
     */
    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    /**
     * 设置普通模式Theme
     *
     * @return 需要设置普通模式Theme资源ID
     */
    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    public void showNetError() {
        // Clears the application-wide login flags, which dealThirdPartyLoginSuccess raises before
        // the server answers, and toasts the network error.
        readApp.isLogins = false;
        readApp.isLoginOthers = false;
        dimissMdDialog();
        ToastUtils.show(getResources().getString(R.string.login_neterror));
    }

    @Override
    public void showError(String msg) {
        // isLogin is cleared before dimissMdDialog because that method keeps the dialog up while a
        // password login is marked as running.
        readApp.isLogins = false;
        isLogin = false;
        readApp.isLoginOthers = false;
        dimissMdDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void showException(String msg) {
        // Same reset as showError, for exceptions reported by the presenter.
        readApp.isLogins = false;
        readApp.isLoginOthers = false;
        isLogin = false;
        dimissMdDialog();
        ToastUtils.show(msg);
    }

    /**
     * 成功登录之后的逻辑处理
     *
     * @param account
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {

        // A null account takes the else branch at the end, which clears the platform flags and
        // shows the generic failure toast.
        if (account != null) {
            // This local ACache, built on the application context, hides the inherited mCache for
            // the rest of this block, so the token removal and the writes below all go through it.
            ACache mCache = ACache.get(ReaderApplication.applicationContext);
            mCache.remove("app_token");
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (this.account != null) {
                // Group ids are joined with commas and no leading comma: ids 3 and then 7 give
                // "3,7". An account with no groups leaves an empty string.
                if (this.account.getUserGroupInfo() != null && this.account.getUserGroupInfo().size() > 0) {
                    //那我们保存起来
                    readApp.userGroupIDStr = "";
                    for (AccountBaseInfo.UserGroupInfoEntity info : this.account.getUserGroupInfo()) {
                        readApp.userGroupIDStr = readApp.userGroupIDStr + (StringUtils.isBlank(readApp.userGroupIDStr) ? "" : ",") + info.getId();
                    }
                } else {
                    readApp.userGroupIDStr = "";
                }
            }

            // isLoginOthers comes from the presenter and picks the password branch or the
            // social-login branch.
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    /*************/
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (forcePointPresenter == null)
                            forcePointPresenter = new ForcePointPresenterImpl();
                        forcePointPresenter.forcePoint("login_app", "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}");
                    }
                    /*************/

                    mCache.remove("login");
                    // The uid is stored under user_id and the Gson JSON of the whole account under
                    // login; the read-back that follows only logs it.
                    mCache.put("user_id", "" + account.getUid());
                    mCache.put("login", new Gson().toJson(account));

                    /**********/
                    String account_str = mCache.getAsString("login");
                    Loger.i(TAG_LOG, TAG_LOG + "-baseActivity-get-" + account_str);
                    /**********/

                    readApp.isLogins = true;
                    // Handled right away by registLoginToast in this activity, which toasts
                    // success and finishes unless isMallCredit is set; isFromDetail forces the
                    // finish either way.
                    EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, account.getMsg()));

                    // A first-time account reports both behaviour "1" and behaviour "2"; a
                    // returning account reports only "2", the login behaviour.
                    if (account.isFirstRegister()) {
                        //首次登录还上报注册
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0");
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");
                    } else {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");// 登录
                    }

                    // pwdMd5 and phone are the values getLoginMap captured when the request was
                    // built, not values read again from the fields.
                    user_info.edit().putString("password", pwdMd5).apply();
                    user_info.edit().putString("mobile", phone).apply();

                    // Routing order: entering the app wins over every source flag, then the H5
                    // mall flags, then ask-bar/topic/redirect, then mall credit or detail. Other
                    // callers only get a log line here and rely on the LOGIN_SUCCESS handler to
                    // close the screen.
                    if (isNeedLoginIntoApp) {
                        intoApp();
                    } else {
                        if (isYouzanLogin || isYouzanFrom) {//从有赞登录
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                            Intent intent = new Intent();
                            // Sets REQUEST_CODE_LOGIN as the result code without calling finish
                            // here; the LOGIN_SUCCESS handler posted above is what closes the
                            // screen.
                            setResult(REQUEST_CODE_LOGIN, intent);
                        } else if (isAskBarLogin || isTopicLogin || isRedirectLogin) {//从问吧、话题或重定向页面登录
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent(true));
                            finish();
                        } else if (isMallCredit || isFromDetail) {
                            if (isFromDetail) {
                                // The sticky DetailMessageEvent tells the detail screen that login
                                // finished, even if it registers its subscriber later.
                                EventBus.getDefault().postSticky(new DetailMessageEvent(0, 0, "from_event", "", 0, null));
                                finish();
                            } else {
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                // CreditActivity.IS_WAKEUP_LOGIN is set before the sticky mall
                                // event so the credit screen can see that this login woke it.
                                EventBus.getDefault().postSticky(new MessageEvent.JiFenMallMessageEvent(""));//登录成功，发送姓名和公司信息给积分商城
                                dimissMdDialog();
                                finish();
                            }
                        } else {
                            Loger.e("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                        }
                    }

                    // When getAccountInfo returns an account, its uid drives a request for the
                    // user's base info.
                    final Account loginAccount = getAccountInfo();
                    if (null != loginAccount) {
                        JifenBehaviorService.getInstance().getUserBaseInfo(loginAccount.getUid() + "");//登录后请求用户信息接口
                    }
                } else {
                    // A rejected password login records the server message as the failure reason
                    // and posts LOGIN_FAIL, which registLoginToast shows using this.account's
                    // message.
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (forcePointPresenter == null)
                            forcePointPresenter = new ForcePointPresenterImpl();
                        forcePointPresenter.forcePoint("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}");
                    }


                    isLogin = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL, account.getMsg()));
                }

            } else {//第三方登录
                // Turns LoginOthersType, set in dealThirdPartyLoginSuccess, back into a name for
                // tracking: "3" gives Wechat, and an unknown code leaves the name empty.
                String login_type = "";
                if (LoginOthersType.equals("2")) {
                    login_type = "QQ";
                } else if (LoginOthersType.equals("1")) {
                    login_type = "SinaWeibo";
                } else if (LoginOthersType.equals("3")) {
                    login_type = "Wechat";
                } else if (LoginOthersType.equals("4")) {
                    login_type = "facebook";
                }
                if (account.isSuccess()) {
                    /*************/
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (forcePointPresenter == null)
                            forcePointPresenter = new ForcePointPresenterImpl();
                        forcePointPresenter.forcePoint("login_app", "{\"login_type\":\"" + login_type + "\",\"is_success\":true}");
                    }
                    /*************/
                    mCache.remove("login");
                    mCache.put("user_id", "" + account.getUid());
                    mCache.put("login", new Gson().toJson(account));
                    readApp.isLogins = true;

                    // Sticky, so a screen that subscribes after this one has finished still
                    // receives the logged-in account.
                    EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(this.account));
                    ToastUtils.show(getResources().getString(R.string.login_success));
                    if (account.isFirstRegister()) {
                        //首次登录还上报注册
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0");
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");
                    } else {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");// 登录
                    }


                    if (isNeedLoginIntoApp) {
                        intoApp();
                    } else {
                        // After a social login, the H5 mall, ask-bar, topic and redirect sources
                        // only get a toast; for every successful social login the screen is closed
                        // by the finish() after this block.
                        if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                        } else if (isMallCredit) {//从积分商城登录
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallMessageEvent(""));//登录成功，发送姓名和公司信息给积分商城
                            dimissMdDialog();
                            finish();
                        } else if (isFromDetail) {//从详情页过来
                            EventBus.getDefault().postSticky(new DetailMessageEvent(0, 0, "from_event", "", 0, null));
                        } else {
                            final Account loginAccount = getAccountInfo();
                            if (null != loginAccount) {
                                // A uType above 0 marks a social account. When the config requires
                                // a bound phone and the account has no mobile, OneKeyLoginCommon
                                // is built with isBingPhone true and isChangePhone false.
                                if (loginAccount.getuType() > 0) {//如果是第三方登录成功，查看用户是否绑定了手机号
                                    Intent intent = new Intent();
                                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                        if (StringUtils.isBlank(loginAccount.getMobile())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("isBingPhone", true);
                                            bundle.putBoolean("isChangePhone", false);
                                            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(this, mContext, bundle, true);
                                        }
                                    }
                                }
                                JifenBehaviorService.getInstance().getUserBaseInfo(loginAccount.getUid() + "");//登录后请求用户信息接口
                            }
                        }
                    }


                    // Every successful social login also runs SDK setup and the phone-state
                    // permission check before finishing.
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    finish();
                } else {
                    // A rejected social login clears every in-flight flag so any platform can be
                    // tapped again, and falls back to the generic failure text when the server
                    // message is blank.
                    isAuthorize = false;
                    isAuthorizeQQ = false;
                    isAuthorizeSina = false;
                    isAuthorizeWechat = false;
                    isAuthorizeFacebook = false;
                    isLogin = false;
                    readApp.isLogins = false;
                    readApp.isLoginOthers = false;
                    dimissMdDialog();
                    ToastUtils.show(StringUtils.isBlank(account.getMsg()) ? getResources().getString(R.string.login_fail) : account.getMsg());
                }
            }
            // Reached for every non-null account, successful or not, so the sticky mall login
            // event is posted and UserLogin is tracked even after a rejection.
            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));


            DataAnalysisService.getInstance().FounderTrackEvent("UserLogin", null);

        } else {
            isAuthorizeQQ = false;
            isAuthorizeSina = false;
            isAuthorizeWechat = false;
            isAuthorizeFacebook = false;
            readApp.isLogins = false;
            dimissMdDialog();
            ToastUtils.show(getResources().getString(R.string.login_fail));
        }
        // Reset for every outcome so a new login can start.
        isLogin = false;
    }


    private void intoApp() {
        // From the splash screen the caller gets result code 1222 and decides what opens next;
        // otherwise the home activity chosen by readApp.userNewHome is started. Both paths toast
        // success and finish.
        if (isSplashPage) {
            setResult(1222);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            startActivity(intent);
        }
        ToastUtils.show(getResources().getString(R.string.login_success));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**************************************第三方登录**********************************************************/
    /**
     * 显示对话框
     */
    private void showMdDialog(String content) {
        // Indeterminate progress dialog that a touch outside cannot cancel. Each call builds a new
        // dialog and stores it in materialDialog, so later dismissal reaches only the latest one.
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .widgetColor(dialogColor)
                .progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * 取消对话框
     */
    private void dimissMdDialog() {
        // Skipped while isLogin is true, so a caller that ends a password login has to reset
        // isLogin before calling this.
        if (materialDialog != null && materialDialog.isShowing() && !isLogin) {
            materialDialog.dismiss();
        }
    }

    /**
     * 登录
     */
    private void login() {
        if (!isChexkBoxChecked) {//还没有同意隐私条款时先弹窗
            if (!isChexkBoxChecked) {
                materialPrivacyDialog = null;//重新弹窗。
                showPrivacyDialog();
            }
            return;
        }

        // Checks run in order: an empty phone shows a modal dialog, a trimmed phone longer than 11
        // characters shows a toast, and an empty password posts PASSWORD_ISNULL so
        // registLoginToast shows the prompt. Example: a 12-digit entry stops at the length check;
        // 11 digits or fewer pass.
        if (edtLoginPhone.getText().toString().trim().equals("")) {
            new MaterialDialog.Builder(mContext)
                    .content(getResources().getString(R.string.login_input_mobile)) // 内容
                    .positiveText(getString(R.string.base_sure)) // 按钮
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            return;
        } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }
        if (edtLoginPassword.getText().toString().trim().equals("")) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_ISNULL, ""));
            return;
        }
        // Set before the request so dimissMdDialog leaves the dialog up while the presenter works.
        isLogin = true;
        showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
        loginPresenterImpl.login(getLoginMap());
    }

    /**
     * 注册
     */
    private void regist() {
        isRegist = true;
        comingFlag = false;
        // The fence config picks the target: a matching verify_base_user_sid opens
        // UserInfoVerifyActivity, any other value opens NewRegisterActivity2. Both receive
        // isForgetOrRegist 0 and the need_login_into_app flag.
        if ("zwbd".equals(readApp.configBean.FenceSetting.verify_base_user_sid)) {//根据区域，判断是否进入实名认证和交换互认界面
            Intent intent = new Intent(mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {//进入注册的实名认证填写手机界面
            Intent intent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPwd() {
        //快速点击按钮的时候的判断
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        isRegist = false;
        comingFlag = false;

        // Reuses NewRegisterActivity2 with isForgetOrRegist 2 and passes on the typed phone
        // number, which may be empty.
        Intent intent = new Intent(mContext, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread even when a ShareSDK callback posts from another
     * thread, so the toasts and dialog calls here run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(MessageEvent messageEvent) {
        // Receives every MessageEvent on the bus, including the ones this activity posts to
        // itself. Types not listed are ignored, and that includes MSG_AUTH_COMPLETE posted by
        // onComplete.
        switch (messageEvent.type) {
            case MSG_LOGIN:
                showToast(messageEvent.message);
                break;
            // Cancel and error events come from onCancel/onError after the flags have been reset;
            // here the dialog opened for authorization is dismissed.
            case MSG_AUTH_CANCEL:
                showToast(getResources().getString(R.string.auth_cancel));
                dimissMdDialog();
                break;
            case MSG_AUTH_ERROR:
                showToast(getResources().getString(R.string.auth_error));
                dimissMdDialog();
                break;
            case SERVER_ERROR:
                showToast(SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                showToast(NET_ERROR_INFO);
                break;
            case USERNAME_ISNULL:
                showToast(USERNAME_ISNULL_INFO);
                break;
            case USERNAME_FORMATE_ERROR:
                showToast(USERNAME_FORMATE_INFO);
                break;
            case PASSWORD_ISNULL:
                showToast(PASSWORD_ISNULL_INFO);
                break;
            case USER_PROTOCOL:
                showToast(USER_PROTOCOL_INFO);
                break;
            case LOGIN_SUCCESS://登录成功
                // Posts the sticky LoginInfoMessageEvent for the password path, using the account
                // that loginComplete stored before posting.
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(this.account));
                ToastUtils.show(getResources().getString(R.string.login_success));
                dimissMdDialog();
                // Mall-credit logins are not finished here because loginComplete already finishes
                // them; detail logins finish regardless.
                if (!isMallCredit) {
                    finish();
                }
                if (isFromDetail) finish();
                break;
            case LOGIN_FAIL:
                // Depends on loginComplete having set this.account before posting LOGIN_FAIL.
                ToastUtils.show(this.account.getMsg());
                dimissMdDialog();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(final MessageEvent.LoginMessageEvent loginMessageEvent) {
        // Removing the sticky event stops it from being delivered again to the next login screen
        // that registers.
        EventBus.getDefault().removeStickyEvent(loginMessageEvent);
        if (loginMessageEvent.isFlag) finish();
    }

    /**
     * whichPlat names the flag to raise, and an unknown name raises none. removeAccount(true)
     * drops any cached authorization, then showUser(null) fetches the user's own profile, which
     * ShareSDK reports through onComplete, onError or onCancel with ACTION_USER_INFOR.
     */
    private void authorize(Platform plat, String whichPlat) {
        isAuthorize = true;
        Loger.i("NewLoginActivity", "authorize执行了");
        Loger.i("NewLoginActivity", "plat==" + plat.toString() + "-authorize-" + whichPlat);
        if (whichPlat != null && whichPlat.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true;
        } else if (whichPlat != null && whichPlat.equals("isAuthorizeSina")) {
            isAuthorizeSina = true;
        } else if (whichPlat != null && whichPlat.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true;
        } else if (whichPlat != null && whichPlat.equalsIgnoreCase("isAuthorizeFacebook")) {
            isAuthorizeFacebook = true;
        }
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Results that arrive after a back press or onDestroy find isAuthorize false and are
        // dropped.
        if (isAuthorize) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(new MessageEvent(MSG_AUTH_COMPLETE, getResources().getString(R.string.auth_complete)));
                String plantName;
                // The name shown in the logining toast falls back to the platform's own name, for
                // example for Facebook.
                if (QZone.NAME.equals(platform.getName())) {
                    plantName = "QQ";
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    plantName = getResources().getString(R.string.ssdk_sinaweibo);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    plantName = getResources().getString(R.string.weixin);
                } else {
                    plantName = platform.getName();
                }
                EventBus.getDefault().post(new MessageEvent(MSG_LOGIN, getResources().getString(R.string.logining, plantName)));
            }
            Loger.i("NewLoginActivity", "res===" + res);
            Loger.i("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
            Loger.i("NewLoginActivity", "User ID===" + platform.getDb().getUserId());
            // The tag is picked by substring match on toString(); the Facebook test matches the
            // lower-case text facebook.
            if (platform.toString().contains("SinaWeibo")) {
                flag = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                flag = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                flag = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                flag = "facebook";
            }
            // Passes the platform's stored user id along with the profile map;
            // dealThirdPartyLoginSuccess does nothing more than raise the app flags when the map
            // is empty.
            dealThirdPartyLoginSuccess(flag, res, platform.getDb().getUserId());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures reset the flags and post MSG_AUTH_ERROR; errors for other
        // actions are only printed.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false;
            isAuthorizeQQ = false;
            isAuthorizeSina = false;
            isAuthorizeWechat = false;
            isAuthorizeFacebook = false;
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled user-info request clears every flag, and MSG_AUTH_CANCEL then has
        // registLoginToast dismiss the dialog.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false;
            isAuthorizeQQ = false;
            isAuthorizeSina = false;
            isAuthorizeWechat = false;
            isAuthorizeFacebook = false;
            EventBus.getDefault().post(new MessageEvent(MSG_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * 处理第三方登录的请求过程
     *
     * @param flag
     * @param res
     */
    private void dealThirdPartyLoginSuccess(String flag, HashMap<String, Object> res, String userId) {
        // The application flags are raised before the server answers; showError, showException and
        // showNetError lower them again on failure.
        readApp.isLogins = true;
        readApp.isLoginOthers = true;

        String NICKNAME = "", userPhoto = "", type = "", unionid = "";
        // Each platform reports its profile under different keys, which are mapped here to a type
        // code, a nickname and a photo URL; only WeChat supplies a unionid.
        if (res != null && res.size() > 0) {
            if (flag.equals("QZone")) {
                type = "2";
                NICKNAME = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "figureurl_qq_2");//100X100的头像
            } else if (flag.equals("SinaWeibo")) {
                type = "1";
                NICKNAME = MapUtils.getString(res, "name");
                userPhoto = MapUtils.getString(res, "avatar_large");
            } else if (flag.equals("Wechat")) {
                type = "3";
                NICKNAME = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
                unionid = MapUtils.getString(res, "unionid");
            } else if (flag.equals("facebook")) {
                type = "4";
                NICKNAME = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
            }

            // Example: a 15-character nickname keeps its first 12 characters; getLoginOthersInfo
            // applies the same cut.
            if (NICKNAME != null && NICKNAME.length() > 12) {
                NICKNAME = NICKNAME.substring(0, 12);
            }
            LoginOthersType = type;
            Loger.i("NewLoginActivity", "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto + ",userId===" + userId);
            //设置登录第三方用的用户唯一id临时保存
            mCache.put("thirdPartyUserId", userId);
            loginPresenterImpl.loginOthers(getLoginOthersInfo(type, NICKNAME, userId, unionid), userPhoto);

        }
    }

    /**
     * 获取第三方登录的信息
     *
     * @param type
     * @param nickName
     */
    private HashMap getLoginOthersInfo(String type, String nickName, String userId, String unionid) {
        HashMap<String, String> loginOthersMap = new HashMap<>();
        // The map sends the platform user id as code and the type code as uType. unionid is added
        // only for type "3", and owncity comes from LocationUtil's last located city.
        loginOthersMap.put("sid", "zwbd");
        loginOthersMap.put("code", userId);
        mCache.put("thirdCode", userId);
        loginOthersMap.put("uType", type);
        if (nickName != null && nickName.length() > 12) {//防止用户昵称过长超过指定字符造成注册不成功

            nickName = nickName.substring(0, 12);
        }
        if (type.equals("3")) {
            loginOthersMap.put("unionid", unionid);
        }
        loginOthersMap.put("nickName", nickName);
        loginOthersMap.put("owncity", LocationUtil.getLocCityName());
        return loginOthersMap;
    }

    /**
     * 显示带消息提示的弹出框
     *
     * @param msg 提示信息
     */
    private void showToast(String msg) {
        ToastUtils.show(msg);
    }


/**************************************第三方登录**********************************************************/


    /**
     * 得到 登录参数
     *
     * @return
     */
    private HashMap<String, String> getLoginMap() {

        // Reads the raw password without trimming, unlike the emptiness check in login().
        String s = edtLoginPassword.getText().toString();
        try {
            // AESCrypt encrypts the password with a fixed key before it leaves the device, and any
            // spaces in the result are turned into plus signs. If encryption throws, only the
            // stack trace is printed and pwdMd5 keeps its previous value.
            pwdMd5 = AESCrypt.encrypt("AES_KEY_PLACEHOLDER", s);
            pwdMd5 = pwdMd5.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> loginInfoMap = new HashMap<>();
        phone = edtLoginPhone.getText().toString();
        // countryCode is the dialing code from the picker or the 0086 default; sid is a constant.
        loginInfoMap.put("countryCode", countryCode);
        loginInfoMap.put("mobile", phone);
        loginInfoMap.put("password", pwdMd5);
        loginInfoMap.put("sid", "zwbd");
        return loginInfoMap;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//这个方法时软件盘回车键点击的事件处理
        // actionId 2 is EditorInfo.IME_ACTION_GO, and an Enter key event also submits. Both run
        // the same checks as the login button.
        if ((actionId == 2) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            login();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole app when login is required and no home screen exists, matching the
        // toolbar back listener set in initView.
        if (keyCode == KeyEvent.KEYCODE_BACK && readApp.configBean != null && readApp.configBean.UserCenterSetting.is_need_login_into_app
                && !readApp.isExistsHome) {
            finish();
            readApp.exitApp();
            return true;
        }


        // While a password login is running, the key is reported as unhandled and super is not
        // called.
        if (isLogin)
            return false;
        // An open safe keyboard takes the first back press and is only hidden.
        if (isShowingKeyword && safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        // Clearing isAuthorize makes onComplete ignore a profile that arrives after the user has
        // backed out.
        if (isAuthorize) isAuthorize = false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dimissMdDialog();
        isAuthorize = false;
        // The credit presenter is detached only if getMalllUrlInfo created it. Unregistering pairs
        // with the guarded register in initView, and currentIsLoginPage goes back to false.
        if (creditPresenterIml != null) creditPresenterIml.detachView();
        readApp.currentIsLoginPage = false;
        EventBus.getDefault().unregister(this);
    }


    private CreditPresenterIml creditPresenterIml;

    //获取积分商城的信息
    public void getMalllUrlInfo() {
        // Reloads the stored account into the account field and creates the credit presenter bound
        // to this view; onDestroy detaches it.
        account = getAccountInfo();
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
    }

    @Override
    public void getHomeMallUrl(String url) {

    }

    //接收国家区号选择界面返回的国家名称和区号
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(final MessageEvent.CountryCodeMessageEvent countryCodeMessageEvent) {
        // Sticky, so a choice posted before this subscriber registered is still delivered. The
        // event is removed after use so it is not applied twice, and 中国大陆 is shortened to 中国 for
        // display.
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        if (countryName.equals("中国大陆")) countryName = "中国";
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }

}
