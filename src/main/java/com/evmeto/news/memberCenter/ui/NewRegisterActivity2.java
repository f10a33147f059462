/*
 * Drives one phone-number screen for four jobs: registering a new account, resetting a forgotten
 * password, binding a phone to the signed-in account, or changing that phone. The extras read in
 * getBundleExtras pick the job. Asking for a code first opens a dialog with a slider page in a
 * WebView. When that page calls back through the messageHandlers bridge, the slider data goes to
 * the presenter to request an SMS or voice code, and the Handler then counts the wait down once a
 * second. The submit button validates the form and registsOrForget sends registration, reset or
 * binding. Presenters answer through the RegistView, LoginView and PersonalInfoView callbacks, and
 * EventBus carries the chosen region in and login state out.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.SMSVerifyCodeBean;
import com.evmeto.news.memberCenter.beans.ValidateCodeResponse;
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl;
import com.evmeto.news.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.evmeto.news.memberCenter.presenter.RegistPrecenterImpl;
import com.evmeto.news.memberCenter.view.Interface;
import com.evmeto.news.memberCenter.view.LoginView;
import com.evmeto.news.memberCenter.view.PersonalInfoView;
import com.evmeto.news.memberCenter.view.RegistView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.BCConvert;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.MD5Util;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewRegisterActivity2 extends BaseActivity implements RegistView, LoginView, PersonalInfoView{

    private final String TAG = NewRegisterActivity2.class.getSimpleName();
    /**
     * Localized message texts, loaded from string resources in initView and shown by
     * receivedRegistEvent when an event of the matching type code arrives.
     */
    private String SERVER_ERROR_INFO, NET_ERROR_INFO, USERNAME_OR_PASSWORD_ISNULL_INFO, EMAIL_FORMATE_ERROR_INFO, PASSWORD_CONFIRM_ERROR_INFO, REGIST_SUCCESS_INFO,
            REGIST_FAIL_INFO, PASSWORD_LENTH_ERROR_INFO, LOGIN_SUCCESS_INFO, LOGIN_FAIL_INFO;

    public Account account = null;

    /**
     * Type codes carried inside MessageEvent instances posted by this activity and matched in
     * receivedRegistEvent to choose which toast, if any, appears.
     */
    private final int SERVER_ERROR = 3;
    private final int NET_ERROR = 4;
    private final int USERNAME_OR_PASSWORD_ISNULL = 5;
    private final int EMAIL_FORMATE_ERROR = 6;
    private final int PASSWORD_LENTH_ERROR = 7;
    private final int PASSWORD_CONFIRM_ERROR = 8;
    private final int REGIST_SUCCESS = 9;
    private final int REGIST_FAIL = 10;
    private final int LOGIN_SUCCESS = 11;
    private final int LOGIN_ERROR = 12;
    private final int LOGIN_FAIL = 13;


    /**
     * Phone number last read from the input. checkPhoneNum, getRegistMap, getMakeEntity and
     * getModifyBingInfo each refresh it, and the login that follows registration reuses it as the
     * user name.
     */
    private String phone;
    /**
     * Snapshot of the first password field, taken untrimmed in registsOrForget. The later
     * callbacks encrypt and store it, and log in with it after registration.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    /**
     * Invitation code captured on submit. When it is blank after registration the activity logs in
     * at once; otherwise it first activates the invitation and logs in from registInvitedCode.
     */
    public String shareToCode;
    private RegistPrecenterImpl registPrecenterImpl;
    private LoginPresenterImpl loginPresenterImpl;
    private Bundle bundle;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    private MaterialDialog materialDialog;

    @BindView(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @BindView(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @BindView(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @BindView(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @BindView(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @BindView(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    /**
     * Status line under the code field. It shows the voice countdown text while that runs and the
     * no-code hint when it ends.
     */
    @BindView(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;
    /**
     * Container of the voice-code entry; the SMS countdown hides it and shows it again when it
     * reaches zero.
     */
    @BindView(R.id.vercode)
    LinearLayout Vercode;
    @BindView(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;

    @BindView(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @BindView(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @BindView(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @BindView(R.id.tv_voice_regist)
    TextView tvVoiceCode;

    @BindView(R.id.ll_new_login_country_code)
    LinearLayout ll_new_login_country_code;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;

    /**
     * Toggled by the eye icon; true means the first password field shows plain text.
     */
    private boolean isPwdShow;

    @BindView(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;
    @BindView(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;

    private SharedPreferences user_info = null;
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;

    /**
     * AES key passed to every AESCrypt.encrypt call in this class, both for the password stored in
     * user_info and for passwords sent in requests.
     */
    private String key = "YOUR_AES_KEY";

    /**
     * Which kind of code was last requested. sendPhoneCode sets the SMS flag and clears the voice
     * flag, and sendPhoneVoiceCode does the reverse, so exactly one is true. The submit handler
     * uses them so that registsOrForget runs once per tap.
     */
    private boolean isCheckSendCode = true;
    private boolean isCheckVoiceCode;

    /**
     * Countdown length in seconds given to showTime and showVoiceTime before a request; 60 means
     * sixty one-second Handler ticks.
     */
    private int GET_CODE_DEFAULT_TIME_60 = 60;
    private int GET_CODE_DEFAULT_TIME_300 = 300;
    /**
     * Number as sent for binding: the country code is prepended unless the code is 0086 or blank.
     * modifyInfo posts a profile refresh only when this is non-blank.
     */
    private String phoneCountryCode;
    /**
     * Display name and dialing code of the selected region. initData sets the default, and
     * getCountryCode replaces both when the picker returns.
     */
    private String countryName, countryCode, countryCodeForSMSSDK;
    private static final String DEFAULT_COUNTRY_ID = "42";

    /**
     * Mode from the launching extras. 0 registers; 2 and 3 both reset the password, and 3 also
     * hides the region, invitation and phone rows. It stays -1 until getBundleExtras runs.
     */
    private int isForgetOrRegist = -1;

    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;

    @BindView(R.id.country_right_back)
    ImageView country_right_back;

    @BindView(R.id.tv_role_regist)
    TextView tvRole;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    int nIndexParent = -1;

    @BindView(R.id.iv_back)
    ImageView imgLeftNavagationBack;

    /**
     * WebView of the slider dialog now shown. initWebView replaces it each time a dialog opens,
     * and onResume resumes it.
     */
    WebView SmSWebview;
    /**
     * Host of the slider URL this activity loads, and host of the page the WebView last started.
     * They are volatile because the JavaScript bridge reads them off the main thread while the
     * WebViewClient writes them.
     */
    private volatile String slideHost;
    private volatile String slidePageHost;
    /**
     * Slider result parsed from the page. Its session id, token, scene and signature go into every
     * code request built by getValidateCodeParams.
     */
    SMSVerifyCodeBean smsVerifyCodeBean;
    private String forgetPhone;     //获取忘记密码的手机号码

    /**
     * Launch flags. otherID is added to registration when non-blank; isBingPhone and isChangePhone
     * turn the screen into phone binding; isFromVerify reopens the verify screen on back;
     * isNeedLoginIntoApp opens the home screen after login.
     */
    private String otherID = null;
    private boolean isBingPhone = false;
    private boolean isChangePhone = false;
    private boolean isFromVerify = false;
    private boolean isNeedLoginIntoApp;
    String inviteUserCode;

    /**
     * Theme color for dialogs, cursors, hint texts and buttons, chosen in initView.
     */
    int dialogColor;
    /**
     * The application context is cast to ThemeData, so the application object must implement that
     * type or the cast fails.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;

    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;

    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the user answers the privacy prompt. The SDKs are set up and the phone-state
        // permission is checked only when consent is given, and the dialog reference is cleared in
        // both cases.
        setmOnPrivacyClickListener(new onPrivacyClickListener() {
            @Override
            public void onPrivacyClickListener(boolean isAllow) {
                Loger.e("privacy", "listener :" + isAllow);

                if (isAllow) {
                    initSDKMethod();

                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });
    }

    /**
     * One ButterKnife click handler for six views. In each branch that has the fast-double-click
     * guard, a second tap that comes too quickly ends the handling at once.
     */
    @OnClick({R.id.btn_regist, R.id.iv_back, R.id.layout_get_code, R.id.lay_regist_pwd_show, R.id.tv_login_country_code, R.id.tv_voice_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.lay_regist_pwd_show:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                // Flipping the input type shows or masks the first password field; the
                // visible-password variation is added only while shown, and the icon is swapped to
                // match.
                isPwdShow = !isPwdShow;
                if (isPwdShow) {//显示密码
                    Glide.with(mContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btn_regist:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Registration and code requests are blocked until privacy consent is given; the
                // privacy dialog opens instead.
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                // Checks run in this order: phone present, phone no longer than 11 characters, new
                // password present in mode 2, password accepted by StringUtils.checkDataValid
                // unless binding or changing phone, then a code entered. For example, a 12-digit
                // number stops at the second check with a toast.
                if (StringUtils.isBlank(editPhoneNum.getText().toString().trim())) {
                    new MaterialDialog.Builder(mContext)
                            .content(getResources().getString(R.string.login_input_mobile))
                            .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                            .show();
                } else if (!StringUtils.isBlank(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(getResources().getString(R.string.login_phone_error));
                    return;
                }else if (isForgetOrRegist==2 && StringUtils.isBlank(edtRegistPwdOne.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.str_input_new_pwd));
                    return;
                    //密码校验错误提示
                } else if (!isBingPhone && !isChangePhone && !StringUtils.checkDataValid( edtRegistPwdOne.getText().toString().trim())) {
                    customEasyDalog(this,dialogColor,"",getResources().getString(R.string.login_pwd_error),"确定",true,null,null);
                    return;
                }else
                {
                    if (StringUtils.isBlank(edtRegistCode.getText().toString())) {
                        new MaterialDialog.Builder(mContext)
                                .content(getResources().getString(R.string.please_input_mm_code))
                                .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        return;
                    }
                    String vCode = edtRegistCode.getText().toString();
                    //判断验证码是否输入
                    if (vCode.length() <= 0) {
                        new MaterialDialog.Builder(mContext)
                                .content(getResources().getString(R.string.please_input_mm_code))
                                .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        return;
                    }
                    // The two flags are never both true, so at most one of these calls runs.
                    // Before any code request isCheckSendCode is already true, so a typed code is
                    // submitted even without a request.
                    if (isCheckVoiceCode) {
                        registsOrForget();
                    }
                    //注册时判断用户验证码是否已输入
                    if (isCheckSendCode && vCode !=null && vCode.length() > 0) {
                        registsOrForget();
                    }
                }
                break;
            case R.id.layout_get_code:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // While the SMS countdown is above zero another request is ignored. The countdown
                // returns to 0 at the end of the Handler ticks or after a failed request.
                if (showTime > 0) {
                    return;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                // Opens the slider check only; the code itself is requested after the slider page
                // reports back through the bridge.
                checkPhoneNum(smsVerifyCodeBean);
                break;

            case R.id.tv_login_country_code:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                //点击跳转到国家区号选择页
                Intent intentCountry = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bundleCountry = new Bundle();
                bundleCountry.putString("currentCode", countryCode);//当前选中地区
                intentCountry.putExtras(bundleCountry);
                startActivity(intentCountry);

                break;
            //获取语音验证码按钮
            case R.id.tv_voice_regist:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                initVoice_regist();
                break;
        }
    }

    private int showTime;
    private int showVoiceTime;
    private boolean isValidateCode;
    private boolean isVoiceCode;
    private ConfigResponse configresponse = new ConfigResponse();
    String verifyCode = "";

    // 语音验证码
    private void initVoice_regist() {
        // 检查输入
        if (StringUtils.isBlank(editPhoneNum.getText().toString().trim())) {
            new MaterialDialog.Builder(mContext)
                    .content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            return;
        } else if (!StringUtils.isBlank(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }

        // Reaching this point means the number is non-blank and no longer than 11 characters.
        if (editPhoneNum.getText() != null && editPhoneNum.getText().toString() != null && editPhoneNum.getText().toString().length() <= 11) {
            // A fresh verifyCode is drawn only when neither an SMS nor a voice countdown is
            // active, so the value stays the same during a wait.
            if (!isVoiceCode && !isValidateCode) {
                verifyCode = MD5Util.verifyCode(4);
            }
            // 弹框提示
            AlertDialog.Builder builderVoice = new AlertDialog.Builder(this);
            final View inflateCodeVoice = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);
            // Type 1 makes the slider callback request a voice code instead of an SMS.
            initWebView(inflateCodeVoice,1);
            builderVoice.setView(inflateCodeVoice);
            // Kept in alertDialog so the bridge callbacks and loadvalidateCode can dismiss the
            // dialog later.
            alertDialog = builderVoice.create();
            alertDialog.show();
        }
    }

    /**
     * 检测手机号
     */
    public void checkPhoneNum(SMSVerifyCodeBean smsVerifyCodeBean) {

        phone = editPhoneNum.getText().toString();

        // 判断电话号格式是否正确
        if (editPhoneNum.getText() != null && phone != null && phone.length() > 0) {
            // A number longer than 11 characters only gets a toast; the slider dialog below opens
            // only for 1 to 11 characters.
            if (editPhoneNum.getText() != null && phone != null && phone.length() > 11 && phone.length() > 0) {
                ToastUtils.show(getResources().getString(R.string.login_phone_error));
            }
            if (editPhoneNum.getText() != null && phone != null && phone.length() <= 11) {
                // 弹框提示
                if (!isValidateCode && !isVoiceCode)
                    // 未在倒计时中，重新生成验证码
                    verifyCode = MD5Util.verifyCode(4);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View inflateCode = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);
                initWebView(inflateCode,0);
                builder.setView(inflateCode);
                alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            // With an empty field this shows a dialog asking for the mobile number.
            builder.content((phone != null && phone.length() > 0 ? (phone + "\n") : ("" + getResources().getString(R.string.login_input_mobile)))).positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                    .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        }
    }

    /**
     * 发送验证码到后台，后台发送短信
     *
     */
    public void sendPhoneCode(SMSVerifyCodeBean smsVerifyCodeBean) {
        // Marks SMS as the active code type, shows a progress dialog and starts the request.
        // showTime is set to 60 before the reply, so further taps are ignored while waiting.
        // loadvalidateCode then dismisses the dialog and either starts the ticks or sets showTime
        // back to 0.
        String desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert);
        desc = String.format(desc, editPhoneNum.getText().toString());
        isCheckVoiceCode = false;
        isCheckSendCode = true;
        showMdDialog("发送验证码中...");
        // 间隔时间
        if (isCheckSendCode) {
            showTime = GET_CODE_DEFAULT_TIME_60;
            Loger.e("======showTime======", isCheckSendCode + "" + showTime);
            registPrecenterImpl.getValidateCode(getValidateCodeParams(countryCode, editPhoneNum.getText().toString(), "0",smsVerifyCodeBean));
        } else{
            showTime = GET_CODE_DEFAULT_TIME_60;
            Loger.e("======showTime======", isCheckSendCode + "" + showTime);
            isCheckSendCode = true;
//            需去掉国家区号前自动添加的00
            countryCodeForSMSSDK = countryCode.substring(2, countryCode.length());
            Loger.i(TAG_LOG, TAG_LOG + ",countryCodeForSMSSDK:" + countryCodeForSMSSDK);

        }
    }

    /**
     * 发送语音验证码到后台，后台发送短信
     */
    public void sendPhoneVoiceCode() {
        // Voice counterpart of sendPhoneCode with isVoice 1. It reads the smsVerifyCodeBean field
        // that the slider callback has just set, and it opens no progress dialog.
        isCheckVoiceCode = true;
        isCheckSendCode=false;
        showVoiceTime = GET_CODE_DEFAULT_TIME_60;
        registPrecenterImpl.getVoiceCode(getValidateCodeParams(countryCode, editPhoneNum.getText().toString(), "1",smsVerifyCodeBean));
    }

    /**
     * 初始化发送验证码参数
     */
    private HashMap<String, String> getValidateCodeParams(String countryCode, String phone, String isVoice,SMSVerifyCodeBean smsVerifyCodeBean) {

        // Reads the four slider values, so smsVerifyCodeBean must be non-null. The slider callback
        // sets it just before calling either send method.
        String csessionid=smsVerifyCodeBean.getCsessionid();
        String nc_token=smsVerifyCodeBean.getNc_token();
        String nc_scene=smsVerifyCodeBean.getScenenc();
        String sig=smsVerifyCodeBean.getSig();

        TokenUtils.getRequestHeadersAndParams("");
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "zwbd");
        params.put("appName", "掌握保定");
        params.put("countryCode", countryCode);
        params.put("mobile", phone);
        // "0" asks for an SMS and "1" for a voice call, matching the two send methods.
        params.put("isVoice", isVoice);
        params.put("Platform", "1");
        params.put("csessionid",csessionid);
        params.put("nc_token",nc_token);
        params.put("nc_scene",nc_scene);
        params.put("sig",sig);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return params;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // initView and ActivityTitle read these values, so they must be set first. Optional keys
        // default to false or an empty string when absent.
        bundle = extras;
        // Bundle.getInt returns 0 for a missing key, which selects registration mode.
        isForgetOrRegist = extras.getInt("isForgetOrRegist");
        if (bundle.containsKey("forgetPhone"))
            forgetPhone = bundle.getString("forgetPhone");
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        isBingPhone = bundle.getBoolean("isBingPhone", false);
        isChangePhone = bundle.getBoolean("isChangePhone", false);
        otherID = bundle.getString("otherID", "");
        isFromVerify = bundle.getBoolean("isFromVerify", false);

        // Invitation code from the launcher. initView prefills it into the invitation field, and
        // registInvitedCode appends it to the invite page URL.
        inviteUserCode = bundle.getString("inviteCode");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newregister2;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.newregister2_older;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Title precedence: binding, then changing phone, then registration for mode 0. Every
        // other mode is titled as a password change. Binding also reveals the role text.
        if (isBingPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        }
        if (isChangePhone)
            return getResources().getString(R.string.other_bing_phone_again_text);


        if (isForgetOrRegist == 0) {
            return getResources().getString(R.string.login_create_user);
        } else {
            return getString(R.string.modify_password);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    AlertDialog alertDialog;
    ProgressBar loadingPbar;  //loading


    @Override
    protected void initView() {
        // Mode 3 hides the region, invitation and phone rows. The number then comes only from
        // forgetPhone, which the last branch further down puts into the field.
        if (isForgetOrRegist ==3){
            //忘记密码要隐藏国家地区选择栏目和邀请码栏目
            ll_new_login_country_code.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
            phone_layout.setVisibility(View.GONE);

            edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));

        }


        //密码禁止拷贝
        edtRegistPwdOne.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false from onCreateActionMode stops the selection menu from appearing, so
            // copy and cut are never offered on the password field.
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
        /***加载页面 埋点******申请开通用户********/
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && isForgetOrRegist==0){
            // The page-view event is sent only in registration mode and only while the analytics
            // switch in the config is on.
            ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
            forcePointPresenter.forcePoint("regis_page_view","{\"page_title\":\""+ getResources().getString(R.string.login_create_user)+"\",\"page_source\":\"登录\"}");
        }


        SERVER_ERROR_INFO = getResources().getString(R.string.SERVER_ERROR_INFO);
        NET_ERROR_INFO = getResources().getString(R.string.NET_ERROR_INFO);
        USERNAME_OR_PASSWORD_ISNULL_INFO = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        EMAIL_FORMATE_ERROR_INFO = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        //密码长度错误显示
        PASSWORD_LENTH_ERROR_INFO = getResources().getString(R.string.login_pwd_error);

        PASSWORD_CONFIRM_ERROR_INFO = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        REGIST_SUCCESS_INFO = getResources().getString(R.string.login_register_success);
        REGIST_FAIL_INFO = getResources().getString(R.string.login_register_fail);
        LOGIN_SUCCESS_INFO = getResources().getString(R.string.login_success);
        LOGIN_FAIL_INFO = getResources().getString(R.string.login_fail);
        //灰度模式
        if (themeData.themeGray == 1) {
            // themeGray 1 uses the fixed gray, 0 parses the theme color string, and any other
            // value parses the configured default. Color.parseColor throws on a malformed string.
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The translucent flag is added and then cleared, leaving system-bar drawing enabled so
        // setStatusBar can color the bar.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 取消设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        CursorUtil.setCursorDrawableColor(edtRegistPwdOne, dialogColor);
        CursorUtil.setCursorDrawableColor(edtRegistPwdTwo, dialogColor);
        CursorUtil.setCursorDrawableColor(editPhoneNum, dialogColor);
        CursorUtil.setCursorDrawableColor(edtRegistCode, dialogColor);

        CursorUtil.setCursorDrawableColor(edtRegistShareTToCode, dialogColor);

        //获取传递过来的邀请码信息
        if (inviteUserCode != null && !inviteUserCode.equals("")) {
            edtRegistShareTToCode.setText(inviteUserCode);
        }

        pwd_hint_parent_layout.setVisibility(View.VISIBLE);
        pwd_hint_1.setTextColor(dialogColor);
        pwd_hint_2.setTextColor(dialogColor);

        // The check avoids a second registration, which EventBus rejects for the same subscriber;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenters are created here, so a submit or callback that came before initView would
        // find them null.
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();
        registPrecenterImpl = new RegistPrecenterImpl(this);
        personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        personnalInfoPrensenterImpl.initialized();

        // Binding and changing phone need no password or invitation, so those rows are hidden and
        // the button reads finish.
        if (isBingPhone || isChangePhone) {
            if (isBingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (isChangePhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else if (isForgetOrRegist == 0) {
            btnRegist.setText(getResources().getString(R.string.str_register));
            //默认部分功能隐藏
            layRegistPwdTwo.setVisibility(View.GONE);
        } else {
            editPhoneNum.setText(forgetPhone);
            edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
            btnRegist.setText(getResources().getString(R.string.base_sure1));
        }
        // Builds the submit button background: a filled rounded rectangle in the theme color with
        // a 1-pixel stroke. BitmapUtil.addStateDrawable2 combines it with the press drawables.
        int strokeWidth = 1;
        int roundRadius = 15;
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            ColorFilterUtils.setImageView2Gray(ivRegistShareToCode);
        }
        tvVoiceCode.setTextColor(dialogColor);

        //========注册按钮背景色============
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        rgd.setCornerRadius(roundRadius);
        rgd.setStroke(strokeWidth, dialogColor);

        btnRegist.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

//========获取验证码按钮边框色、字体色============
        GradientDrawable lgd = (GradientDrawable) tvGetGode.getBackground();
        lgd.setStroke(1, dialogColor);
        tvGetGode.setTextColor(dialogColor);
        CursorUtil.setCursorDrawableColor(edtRegistPwdOne, dialogColor);
        CursorUtil.setCursorDrawableColor(edtRegistPwdTwo, dialogColor);

        CursorUtil.setCursorDrawableColor(edtRegistShareTToCode, dialogColor);

        CursorUtil.setCursorDrawableColor(editPhoneNum, dialogColor);
        CursorUtil.setCursorDrawableColor(edtRegistCode, dialogColor);

    }

    @Override
    protected void initData() {
        // The default string is split on the comma into name and code. A string without exactly
        // one comma falls back to 中国 and 0086.
        String selectedDefaultCountry = "中国大陆,0086";
        //默认国家和区号
        String currentCodeInfo = selectedDefaultCountry;
        currentCodeInfo = BCConvert.full2half(currentCodeInfo);
        // 格式不符时，显示默认中国地区和中国区号
        if (!StringUtils.isBlank(currentCodeInfo)) {
            String[] countryArray = currentCodeInfo.split(",");
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // user_info holds the encrypted password written after registration, login or reset.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        verifyCode = MD5Util.verifyCode(4);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void registComplete(boolean state, Account account, String msg) {
        dimissMdDialog();

        if (account != null) {
            if (account.isSuccess()) {
                try {
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));

                    // PASSWORD is the untrimmed snapshot taken in registsOrForget before the
                    // request was sent.
                    String t = AESCrypt.encrypt(key, PASSWORD);
                    user_info.edit().putString("password", t).apply();

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // shareToCode comes from the field text in registsOrForget before the request, so
                // it is non-null here.
                if (StringUtils.isBlank(shareToCode.trim())) {
                    DataAnalysisService.getInstance().RegisterFounderEvent();
                    /***注册用户埋点*********/
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && isForgetOrRegist==0){
                        ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
                        forcePointPresenter.forcePoint("register_app","{\"user_nickname\":\""+ account.getNickName()+"\",\"phone_number\":\""+account.getMobile()+"\",\"is_success\":true}");
                    }

                    ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                    loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                } else
                    registPrecenterImpl.registActivateInvite("" + account.getUid(), shareToCode);

                // SDK setup and the phone-state permission check run after every successful
                // registration, whichever of the two branches above was taken.
                initSDKMethod();

                checkReadPhoneStatusPermissions();
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                /*** 错误提示埋点***************/
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && isForgetOrRegist==0){
                    ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
                    // The failure event JSON is built by concatenation: is_success is sent as the
                    // quoted string false, and the phone comes from the field when the account has
                    // none.
                    forcePointPresenter.forcePoint("register_app","{\"user_nickname\":\""+ (account.getNickName()!=null?account.getNickName():"")+"\",\"phone_number\":\""+(account.getMobile()!=null?account.getMobile():editPhoneNum.getText().toString().trim())+"\",\"is_success\":\""+false+"\",\"fail_reason\":\""+(!StringUtils.isBlank(account.getMsg())?account.getMsg():"")+"\"}");
                }
                ToastUtils.show(getResources().getString(R.string.login_register_fail_simple) + (!StringUtils.isBlank(account.getMsg()) ? "," + account.getMsg() : ""));
            }
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            /*** 错误提示埋点***************/
            ToastUtils.show(!StringUtils.isBlank(msg) ? msg : REGIST_FAIL_INFO);

            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && isForgetOrRegist==0){
                ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
                forcePointPresenter.forcePoint("register_app","{\"user_nickname\":\"\",\"phone_number\":\""+editPhoneNum.getText().toString().trim()+"\",\"is_success\":\""+false+"\",\"fail_reason\":\""+(!StringUtils.isBlank(msg)?msg:"")+"\"}");
            }
        }
    }

    @Override
    public void registInvitedCode(boolean state, String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.optBoolean("success");
            if (!success) {
                EventBus.getDefault().postSticky(new MessageEvent.RegistLoginMessageEvent(false, edtRegistShareTToCode.getText().toString()));
                Intent intent = new Intent();
                ToastUtils.show(jsonObject.optString("msg"));
                //邀请码跳转到网页进行绑定
                if (!readApp.isOpenWebView) {
                    Bundle bundle = new Bundle();
                    Account account = getAccountInfo();
                    String inviteCode = "";
                    if (null != account) {
                        inviteCode = account.inviteCode;
                    }
                    int inviteNum = 0;
                    // inviteNum is always 0 here. The inviter code from the launcher, if any, is
                    // appended as an inviteCode query parameter.
                    String url = TokenUtils.getInviteCodeUrl(inviteCode, inviteNum);
                    if (inviteUserCode != null && !inviteUserCode.equals("")) {
                        url += "&inviteCode=" + inviteUserCode;
                    }
                    bundle.putString("url", url);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            } else {
                EventBus.getDefault().postSticky(new MessageEvent.RegistLoginMessageEvent(true, edtRegistShareTToCode.getText().toString()));
            }
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-0-");
        } catch (Exception e) {
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-1-");
            ToastUtils.show(getResources().getString(R.string.shareto_code_error));
        }
        // Login waits 2 * 1000 milliseconds; runOnUiThread makes the toast, login call and dialog
        // dismissal run on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-2-");
                        try {
                            String t = AESCrypt.encrypt(key, PASSWORD);
                            user_info.edit().putString("password", t).apply();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }

                        ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                        loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                        dimissMdDialog();
                    }
                });
            }
        }, 2 * 1000);
    }

    /**
     * 语音验证码接口回填结果
     */
    @Override
    public void loadVoiceCode(boolean state, String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        // 验证码
        dimissMdDialog();
        if (state && !StringUtils.isBlank(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                if (response.success) {
                    isVoiceCode = true;
                    tvVoiceCode.setClickable(true);
                    // 开始语音验证码倒计时
                    Message msg = handler.obtainMessage(2);
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    isVoiceCode = false;
                    tvVoiceCode.setClickable(true);
                    showVoiceTime = 0;
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    try {
                        JSONObject jsonObject= new JSONObject(response.msg);
                        String msgNew=jsonObject.optString("msg");
                        Loger.i(TAG_LOG, TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.show(msgNew);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        } else {
            // A transport failure or an empty reply sets the countdown to 0 so the user can retry;
            // an empty reply is reported as a network problem.
            showVoiceTime = 0;
            if (StringUtils.isBlank(result)) {


                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(result);
            }
        }
    }


    /**
     * 注册后登录接口回填结果
     *
     * @param account
     * @param isLoginOthers
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        // Login after registration or invitation, acted on only when isLoginOthers is false.
        // Success posts LOGIN_SUCCESS, stores the encrypted password, commits two points
        // behaviors, posts a sticky LoginMessageEvent, opens home if asked, and finishes. A null
        // account means registration worked but login did not, so the screen closes with that
        // message.
        if (account != null) {
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    // This event also reaches receivedRegistEvent in this activity, which marks
                    // the app logged in and posts the stored account.
                    EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, getResources().getString(R.string.login_success)));
                    try {
                        String t = AESCrypt.encrypt(key, PASSWORD);
                        user_info.edit().putString("password", t).apply();

                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0");
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0");

                    EventBus.getDefault().postSticky(new MessageEvent.LoginMessageEvent(true));

                    if (isNeedLoginIntoApp) {
                        Intent intent = new Intent();
                        // readApp.userNewHome chooses which home activity opens, and the intent is
                        // built from the application context.
                        intent.setClass(NewRegisterActivity2.this.getApplication().getApplicationContext(),
                                readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(getResources().getString(R.string.login_success));
                    }
                    finish();
                    // overridePendingTransition(0, 0) closes the screen without animation.
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL, account.getMsg()));
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }


    /**
     * 短信验证码接口回填结果
     */
    @Override
    public void loadvalidateCode(boolean state, String result) {
        // SMS code reply. Success sets isValidateCode, toasts and starts the countdown with
        // message 1 one second later, so showTime stays at 60 until the first tick. Failure sets
        // showTime back to 0 so the button accepts taps again.
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        // 验证码
        dimissMdDialog();
        if (state && !StringUtils.isBlank(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                if (response.success) {
                    isValidateCode = true;
                    ToastUtils.show(getResources().getString(R.string.register_vercode_success));
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    isValidateCode = false;
                    showTime = 0;
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }

                    try {
                        JSONObject jsonObject= new JSONObject(response.msg);
                        String msgNew=jsonObject.optString("msg");
                        Loger.i(TAG_LOG, TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.show(msgNew);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        } else {
            showTime = 0;
            if (StringUtils.isBlank(result)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(result);
            }

            //发送请求失败后手动关闭滑动页
            if (alertDialog != null && alertDialog.isShowing()) {
                if (SmSWebview != null)
                    SmSWebview.loadUrl("about:blank", WebViewUtils.getRefererHeader(SmSWebview.getUrl()));
                alertDialog.dismiss();
            }

        }
    }

    /**
     * 注册或忘记密码接口回填结果
     */
    @Override
    public void forgetPwd(boolean state, String result) {
        // Reset result. A non-blank reply is parsed into Account. Success shows the reset message
        // for mode 3 or the generic one otherwise and stores the encrypted new password. A failed
        // reply shows the server msg, and anything else shows the generic failure. The activity
        // finishes in every case.
        dimissMdDialog();
        Account account = new Account();
        if (!StringUtils.isBlank(result))
            account = account.objectFromData(result);
        if (account != null && account.isSuccess()) {
            //重置密码文案
            if (isForgetOrRegist == 3){
                ToastUtils.show("重置密码成功");
            }else {
                ToastUtils.show(getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
            }

            try {
                // Stores the trimmed new password, encrypted with the same key as the other stored
                // passwords.
                String t = edtRegistPwdOne.getText().toString().trim();
                t = AESCrypt.encrypt(key, t);
                user_info.edit().putString("password", t).apply();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        } else if (account != null && !account.isSuccess() && result != null && result.length() > 0) {
            // The failure message is read by parsing the reply again as ValidateCodeResponse.
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            ToastUtils.show(response.msg + "");
        } else
            ToastUtils.show(getResources().getString(R.string.RORGETPW_FAIL_INFO));
        finish();
    }

    /**
     * Builds the registration request. The password is AES-encrypted, and any spaces in the cipher
     * text become plus signs. If encryption throws, the plain trimmed text is sent instead.
     */
    private HashMap<String, String> getRegistMap() {
        String t = edtRegistPwdOne.getText().toString().trim();
        try {
            t = AESCrypt.encrypt(key, t);
            t = t.replaceAll(" ", "+");

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        String nickName;
        phone = editPhoneNum.getText().toString();
        String strConfig = "";
        strConfig = mCache.getAsString("cache_config");
        String appName = "掌握保定";

        // The app name comes from the in-memory config when present, otherwise from the cached
        // config string; the literal text null counts as missing.
        if (strConfig != null &&  !"null".equalsIgnoreCase(strConfig) && strConfig.length() > 0) {
            if (themeData.configResponse != null) {
                configresponse = themeData.configResponse;
            } else
                configresponse = ConfigResponse.objectFromData(strConfig);
        }
        if (configresponse != null) {
            if (!StringUtils.isBlank(configresponse.getAppName())) {
                appName = configresponse.getAppName();
            }
        }
        // The app name is cut to its first 6 characters, and the nickname adds the last 6
        // characters of the number. For 12345678901 the suffix is 678901; a 4-digit number gives
        // all 4 because of Math.max(0, …).
        if (appName.length() > 6) {
            appName = appName.substring(0, 6);

        }
        nickName = appName + phone.substring(Math.max(0, phone.length() - 6), phone.length());
        // With regist_app_normal_name set, the nickname is only the number suffix, without the app
        // name.
        if (readApp.configBean.UserCenterSetting.regist_app_normal_name) {
            nickName = phone.substring(Math.max(0, phone.length() - 6), phone.length());
        }

        params.put("nickName", nickName);
        params.put("countryCode", countryCode);
        if (phone == null)
            phone = mCache.getAsString("voicephone");


        params.put("mobile", phone);
        params.put("password", t);
        String verifyCodeCheck = edtRegistCode.getText().toString().trim();
        params.put("verifyCode", verifyCodeCheck);
        params.put("sid", "zwbd");
        params.put("owncity", LocationUtil.getLocCityName());
        params.put("encryptMode", "1");


        // otherID from the launch extras is sent only when non-blank.
        if(!StringUtils.isBlank(otherID)){
            params.put("otherID",otherID);
        }

        return params;
    }

    private void registsOrForget() {
        // Disables the submit button and snapshots the password, confirmation and invitation
        // fields before checking. Each rejection posts an event that receivedRegistEvent turns
        // into a toast, then re-enables the button. Binding and changing phone go to
        // modifyBingPhoneInfo, mode 0 registers, and modes 2 and 3 reset. In any other mode
        // nothing is sent and the button stays disabled.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        if (!isBingPhone && !isChangePhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_OR_PASSWORD_ISNULL, USERNAME_OR_PASSWORD_ISNULL_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            //密码校验错误提示
        } else if (!isBingPhone && !isChangePhone && PASSWORD.length() < 6 || PASSWORD.length() > 18) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_LENTH_ERROR, PASSWORD_LENTH_ERROR_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else {
            if (isBingPhone) {
                showMdDialog(getResources().getString(R.string.other_binging_phone));
                //递交绑定手机信息
                modifyBingPhoneInfo();
            } else if (isChangePhone) {
                showMdDialog(getResources().getString(R.string.other_changing_phone));
                //递交更换绑定手机号码信息
                modifyBingPhoneInfo();

            } else {
                if (isForgetOrRegist == 0) {
                    showMdDialog(getResources().getString(R.string.login_registering));
                    registPrecenterImpl.regist(getRegistMap());
                } else if (isForgetOrRegist == 2 || isForgetOrRegist==3) {
                    showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                    registPrecenterImpl.forgetPwd(getMakeEntity());
                }
            }
        }
    }

    /**
     * Builds the reset request. The number gets the country code in front unless the code is 0086
     * or blank, and the password is encrypted without the space-to-plus step in getRegistMap. Any
     * exception returns null instead of a map.
     */
    private HashMap<String, String> getMakeEntity() {
        HashMap<String, String> map = new HashMap<>();
        phone = editPhoneNum.getText().toString();
        try {
            if(!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")){
                String phoneCountryCode = countryCode+phone;
                map.put("mobile", phoneCountryCode);
            }else{
                String phoneCountryCode = phone;
                map.put("mobile", phoneCountryCode);
            }
            String t = edtRegistPwdOne.getText().toString().trim();
            t = AESCrypt.encrypt(key, t);
            map.put("password", t);
            map.put("sid", "zwbd");
            map.put("encryptMode", "1");
            map.put("countryCode", countryCode);
            map.put("isForgetOrRegist",""+isForgetOrRegist);
            String verifyCodeCheck = edtRegistCode.getText().toString().trim();
            map.put("verifyCode", verifyCodeCheck);
            return map;
        } catch (Exception e) {
        }
        return null;
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(MessageEvent.LoginMessageEvent loginMessageEvent) {
    }

    /**
     * Login parameters used after registration. If encryption throws, the password is sent as an
     * empty string rather than stopping the login.
     */
    private HashMap<String, String> getLoginMapForRegist(String username, String pwd) {
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        String pwds = "";
        try {
            pwds = AESCrypt.encrypt(key, pwd);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        loginInfo.put("countryCode", countryCode);
        loginInfo.put("mobile", username);
        loginInfo.put("password", pwds);
        loginInfo.put("sid", "zwbd");
        return loginInfo;
    }


    //接收注册、登录结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(MessageEvent message) {
        switch (message.type) {
            case LOGIN_SUCCESS:

            case LOGIN_ERROR:
                readApp.isLogins = true;
                // account is the value loginComplete stored just before posting LOGIN_SUCCESS.
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.show(getResources().getString(R.string.login_success));
                finish();
                break;
            case SERVER_ERROR:
                ToastUtils.show(SERVER_ERROR_INFO);
                break;
            case NET_ERROR:
                ToastUtils.show(NET_ERROR_INFO);
                break;
            case USERNAME_OR_PASSWORD_ISNULL:
                ToastUtils.show(USERNAME_OR_PASSWORD_ISNULL_INFO);
                break;
            case EMAIL_FORMATE_ERROR:
                ToastUtils.show(EMAIL_FORMATE_ERROR_INFO);
                break;
            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.show(PASSWORD_CONFIRM_ERROR_INFO);
                break;
            case PASSWORD_LENTH_ERROR:
                ToastUtils.show(PASSWORD_LENTH_ERROR_INFO);

                break;
            case REGIST_SUCCESS:
                ToastUtils.show(REGIST_SUCCESS_INFO);
                break;
        }
    }

    private void showMdDialog(String content) {
        // Progress dialog with a spinner that a touch outside does not cancel. Each call
        // overwrites the reference, so dimissMdDialog closes only the latest one.
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void dimissMdDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }


    /**
     * 选择国家地区返回结果
     *
     * @param countryCodeMessageEvent eventbus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(MessageEvent.CountryCodeMessageEvent countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;

        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }

        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }


    @Override
    public void setLayoutErrorShow(boolean isShow) {

    }

    @Override
    public void modifyInfo(String result) {
        String msgEr = "";
        boolean succcess;
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                succcess = jsonObject.optBoolean("success");

                if (succcess) {
                    /*设置成功*/
                    msgEr = "";
                    if (isBingPhone) {
                        msgEr = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        msgEr = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isBlank(msgEr)) {
                        ToastUtils.show(msgEr);
                    }

                    dimissMdDialog();

                    // getModifyBingInfo fills phoneCountryCode before the request, so it is
                    // non-blank whenever a number was entered. The event carries the separate code
                    // and number.
                    if (!StringUtils.isBlank(phoneCountryCode)) {
                        //提交手机号信息后发送Eventbus到个人信息界面
                        EventBus.getDefault().postSticky(new MessageEvent.RefreshUserInfoMessageEvent(countryCode, phone));
                    }

                    if(ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && !isChangePhone){
                        Intent intent = new Intent();
                        intent.setClass(mContext,PersonalInfoActivity.class );
                        startActivity(intent);
                    }

                    finish();
                } else {
                    /*请求失败*/
                    msgEr = jsonObject.optString("msg");
                    if (!StringUtils.isBlank(msgEr)) {
                        ToastUtils.show(msgEr);
                        dimissMdDialog();
                    }
                }

            } catch (Exception e) {
                msgEr = "";
                if (isBingPhone) {
                    msgEr = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    msgEr = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isBlank(msgEr)) {
                    ToastUtils.show(msgEr);
                }
                dimissMdDialog();
                e.printStackTrace();
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + ",modifyInfo:" + result);
    }


    private void modifyBingPhoneInfo() {

        Account account = getAccountInfo();
        if (account != null) {
            HashMap modifyInfo = getModifyBingInfo(account);

            personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);

        }

    }

    /**
     * Builds the binding request from the account uid and the number, with the country code in
     * front except for 0086. The cached thirdCode value is sent as password when present. Only the
     * map's keys are logged, not its values.
     */
    private HashMap getModifyBingInfo(Account account) {

        String thirdUserId = mCache.getAsString("thirdCode");

        HashMap<String, String> modifyBingInfo = new HashMap<>();
        phone = editPhoneNum.getText().toString();
        if(!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")){
            phoneCountryCode = countryCode+phone;
        }else{
            phoneCountryCode = phone;
        }
        modifyBingInfo.put("sid", "zwbd");
        modifyBingInfo.put("uid", String.valueOf(account.getUid()));
        if (thirdUserId != null) {
            modifyBingInfo.put("password", thirdUserId);
        }
        modifyBingInfo.put("encryptMode", "1");
        modifyBingInfo.put("otherPhone", phoneCountryCode);
        Loger.e("getModifyInfo ", "modifyBingInfo : " + modifyBingInfo.keySet());
        return modifyBingInfo;


    }

    /**
     * 键盘点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) calls onBackPressed; the event is then passed to the
        // superclass as well.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) { // 表示按下的为回退键
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化webview,type:0短信，1语音
     */
    private void initWebView(View view,int type) {

        TextView message = (TextView) view.findViewById(R.id.message);
        SmSWebview = (WebView) view.findViewById(R.id.webview);
        loadingPbar = (ProgressBar) view.findViewById(R.id.loading_pbar);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadingPbar.setIndeterminateTintList(colorStateList);
        }

        //读取userAgentString
        String userAgent = SmSWebview.getSettings().getUserAgentString();
        //设置userAgentString（设置当前的UA）
        SmSWebview.getSettings().setUserAgentString(userAgent + " xkyApp");

        // A wide viewport with overview mode fits the page to the dialog width, and caching is off
        // so each load fetches the page again.
        SmSWebview.getSettings().setUseWideViewPort(true);
        SmSWebview.getSettings().setLoadWithOverviewMode(true);
        SmSWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A WebView keeps only its last WebViewClient, so the client set further down replaces
        // this one.
        SmSWebview.setWebViewClient(new WebViewClient() {
            //  覆写shouldOverrideUrlLoading实现内部显示网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        SmSWebview.getSettings().setJavaScriptEnabled(true);
        //注意,调用addJavascriptInterface方法必须设置webview的JavascriptEnabled
        //messageHandlers是JS中调用的对象名
        SmSWebview.addJavascriptInterface(new Interface() {
            @JavascriptInterface
            public void getSlideData(String msg) {
                // Runs on a WebView background thread; the volatile host check comes first, and
                // the UI work moves to the main thread below.
                if (!isSlidePageLoaded()) {
                    return;
                }
                //此方法用于JS回调得到验证后数据
//                保存这个数据用于下一步请求
                smsVerifyCodeBean = SMSVerifyCodeBean.arraySMSVerifyCodeBean(msg);

                Log.e("HTML5App", "==================>" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // type is the parameter captured when this dialog was built, so each
                        // dialog always requests the same kind of code.
                        if (type==0){
                            sendPhoneCode(smsVerifyCodeBean);
                        }else if (type==1){
                            sendPhoneVoiceCode();
                        }

                        alertDialog.dismiss();
                    }
                });
            }

            @JavascriptInterface
            public void closeSlideAlert(){
                if (!isSlidePageLoaded()) {
                    return;
                }
                alertDialog.dismiss();
            }
        }, "messageHandlers");


        SmSWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the host of every page that starts loading, including navigations inside
                // the WebView, so isSlidePageLoaded always follows the current page.
                slidePageHost = url != null ? Uri.parse(url).getHost() : null;
                super.onPageStarted(view, url, favicon);
                loadingPbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingPbar.setVisibility(View.GONE);
            }
        });


        SmSWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("setWebChromeClient","===============>"+newProgress);
                // The spinner hides once progress passes 80 percent, which can come before
                // onPageFinished.
                if (newProgress > 80) {
                    loadingPbar.setVisibility(View.GONE);
                }
            }
        });

        // The current time is formatted and parsed back at millisecond precision to give
        // milliseconds. That number becomes the time parameter, so each load asks for a different
        // URL.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String currentTime = formatter.format(new Date());
        Date date = null;
        try {
            date = formatter.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        String id = "" + ts;
        // Strips api/ from the base address and adds the zmguid path; slideHost stores the host
        // that the bridge check compares against.
        String newUrl = "https://apiconfig.example/api/".replace("api/", "");
        String url = newUrl + "zmguid?time="+id;
        slideHost = Uri.parse(url).getHost();
        SmSWebview.loadUrl(url);

        // The new WebView and its JavaScript timers are resumed so the slider page runs at once.
        SmSWebview.onResume();
        SmSWebview.resumeTimers();
    }

    /**
     * True only when a slider URL has been loaded and the latest started page has the same host,
     * compared without regard to case; a null host gives false.
     */
    private boolean isSlidePageLoaded() {
        String expected = slideHost;
        return expected != null && expected.equalsIgnoreCase(slidePageHost);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the most recently created slider WebView and its timers when the activity comes
        // back to the foreground.
        if (SmSWebview != null) {
            SmSWebview.onResume();
            SmSWebview.resumeTimers();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getAccountInfo()!=null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            boolean isDelete = mCache.remove("login");
            Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
            readApp.isLogins = false;
            /** 给主界面发送注销的消息，处理相关Tab **/
            EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
            if (readApp.isAgreePrivacy) {
                if (readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                    YouzanSDK.userLogout(mContext);
                }
            }

            new OneKeyLoginCommon(this, mContext, null);
        }
        if (isFromVerify) {
            Intent intent = new Intent(mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (readApp.mobSceneData != null && readApp.isNeedLoginIntoApp && readApp.isLogins) {
            mobLinkJumpArticle(readApp.mobSceneData,null);
        }
    }

    /**
     * Main-thread Handler driving both countdowns with one message per second: what 1 for SMS and
     * what 2 for voice. Each tick lowers its counter, updates the label and posts itself again
     * while above 0. At 0 it clears both code flags and restores the controls. For showTime 60 the
     * labels run 59秒 to 1秒, then the resend text on the sixtieth tick.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1://倒计时handler

                    --showTime;
                    tvGetGode.setText(showTime + "秒");

                    if (showTime > 0) {
                        Message msgRedister = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msgRedister, 1000);
                        //倒计时执行时隐藏语音验证码入口
                        Vercode.setVisibility(View.GONE);
                    } else {
                        isValidateCode = false;
                        isVoiceCode = false;
                        showTime = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                        // The voice entry comes back only when the SMS countdown ends, so both
                        // code kinds cannot count down together.
                        Vercode.setVisibility(View.VISIBLE);

                    }
                    break;

                case 2:  //语音获取验证码倒计时

                    --showVoiceTime;
                    String desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert);
                    desc = String.format(desc, showVoiceTime + "");
                    tvVercodeNull.setText(desc);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    // During the voice countdown the voice link and the SMS code button are both
                    // hidden; each comes back when showVoiceTime reaches 0.
                    tvVoiceCode.setVisibility(View.GONE);

                    if (showVoiceTime > 0) {
                        Message msgVoiceRegister = handler.obtainMessage(2);
                        handler.sendMessageDelayed(msgVoiceRegister, 1000);
                        tvGetGode.setVisibility(View.INVISIBLE);
                    } else {
                        isValidateCode = false;
                        isVoiceCode = false;
                        showVoiceTime = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        tvGetGode.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
