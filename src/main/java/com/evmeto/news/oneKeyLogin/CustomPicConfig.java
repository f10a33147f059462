/*
 * Builds the look and click handling of a one-key phone login or phone-binding page on top of
 * PhoneNumberAuthHelper. The constructor prepares a bounded thread pool and a cache, which back
 * the adapter that paints the custom layout's background. configAuthPage first clears any earlier
 * registration, then registers the custom XML layout and installs a click listener for the back
 * and login buttons. It finishes with one AuthUIConfig whose button and checkbox drawables are
 * tinted from the theme color or a gray mode. isBindingPhone switches titles, button text and
 * toasts between login and binding wording, and the terms checkbox starts unticked.
 */
package com.evmeto.news.oneKeyLogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPicConfig extends BaseUIConfig {
    /**
     * The cast assumes the application context object is a ThemeData; its themeColor is used below
     * as a color string.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Redeclares the base class field of the same name. Code in this class reads this copy, which
     * the constructor sets to the same value as the base one.
     */
    public boolean isBindingPhone = false;
    private ExecutorService mThreadExecutor;
    private CacheManage mCacheManage;
    private NativeBackgroundAdapter nativeBackgroundAdapter;

    public CustomPicConfig(Activity activity, PhoneNumberAuthHelper authHelper, boolean isBindingPhone) {
        super(activity, authHelper, isBindingPhone);
        this.isBindingPhone = isBindingPhone;
        mCacheManage = new CacheManage(activity.getApplication());
        // Core and maximum pool sizes both equal the processor count, with a 10-slot queue. When
        // every thread is busy and the queue is full, CallerRunsPolicy runs the task on the
        // submitting thread instead of rejecting it.
        mThreadExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 0L, TimeUnit.SECONDS, new ArrayBlockingQueue(10), new ThreadPoolExecutor.CallerRunsPolicy());

        // The adapter takes the cache and pool created above, so both must exist before this line.
        nativeBackgroundAdapter = new NativeBackgroundAdapter(mCacheManage, mThreadExecutor, activity, "imagePath", "white_bg.png");

    }

    @Override
    public void configAuthPage() {
        int dialogColor = ReaderApplication.getInstace().dialogColor;

        // Clears registrations left by any earlier call, so configuring the page again does not
        // stack layouts or views.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // 用于控制页面横竖屏显示
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API 26 does the page take the orientation of the activity behind it; every other
        // version requests sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.authsdk_widget_custom_layout, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                FrameLayout fly_container = (FrameLayout)view.findViewById(R.id.fly_container);

                // Paints the custom layout's container with the theme color once the SDK has
                // inflated that layout.
                nativeBackgroundAdapter.solveView(fly_container, themeData.themeColor);
            }
        }).build());

        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // jsonObject stays an empty object when jsonObj is empty.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    // Malformed JSON also falls back to an empty object, so later lookups return
                    // defaults instead of throwing.
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    //返回点击事件回调
                    case "700000":
                        Loger.e("CustomPicConfig", "点击了授权页默认返回按钮");
                        // The page is closed first. When the app config requires login to enter
                        // the app, backing out also logs the exit, marks the user logged out,
                        // posts a sticky logout event and exits the app.
                        mAuthHelper.quitLoginPage();
                            if (ReaderApplication.getInstace().configBean.UserCenterSetting.is_need_login_into_app) {
                                DataAnalysisService.getInstance().DMAPPExitEvent();
                                ReaderApplication.getInstace().isLogins = false;
                                EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                                ReaderApplication.getInstace().exitApp();
                            }
                        break;
                    //登录点击事件回调
                    case "700002":
                        // optBoolean yields false for a missing key, so an empty or unparsable
                        // payload counts as unticked and shows the terms toast.
                        boolean isChecked = jsonObject.optBoolean("isChecked");
                        if (!isChecked) {
                            ToastUtils.show("请先勾选“阅读并同意各项服务条款”");
                        } else {
                            // The wording follows this class's isBindingPhone, matching the title
                            // and button text set in the UI config.
                            ToastUtils.show(isBindingPhone ? "绑定中" : "登录中");

                        }
                        break;
                    default:
                        break;
                }
            }
        });

        String packageName = AppUtils.getPackageName(mActivity);
        Drawable normal = mContext.getResources().getDrawable(R.drawable.login_btn_normal);
        // Gray mode tints all three button states gray; otherwise each state is derived from
        // themeColor.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            normal.setColorFilter(mContext.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
        } else {
            normal.setColorFilter(Color.parseColor(themeData.themeColor), PorterDuff.Mode.SRC_IN);
        }
        Drawable press = mContext.getResources().getDrawable(R.drawable.login_btn_press);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            press.setColorFilter(Color.parseColor("#90666666"), PorterDuff.Mode.SRC_IN);

        } else {
            // Prepends alpha 0x90 to the theme color, so "#FF0000" becomes "#90FF0000". This
            // expects themeColor in "#RRGGBB" form, because an alpha already present would make
            // the string too long to parse.
            press.setColorFilter(Color.parseColor("#90" + themeData.themeColor.replace("#", "")), PorterDuff.Mode.SRC_IN);

        }
        Drawable unable = mContext.getResources().getDrawable(R.drawable.login_btn_unable);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            unable.setColorFilter(Color.parseColor("#90666666"), PorterDuff.Mode.SRC_IN);

        } else {
            // Uses the same derivation with alpha 0x70, so the disabled state is fainter than the
            // pressed one: "#FF0000" gives "#70FF0000".
            unable.setColorFilter(Color.parseColor("#70" + themeData.themeColor.replace("#", "")), PorterDuff.Mode.SRC_IN);
        }
        StateListDrawable drawable = new StateListDrawable();

        // A StateListDrawable uses the first state that matches, so pressed is checked before the
        // activated states. A pressed button therefore shows the press drawable whether or not it
        // is activated.
        drawable.addState(new int[]{android.R.attr.state_pressed}, press);
        // A button that is not activated shows the disabled look; an activated one falls through
        // to the normal look on the next line.
        drawable.addState(new int[]{-android.R.attr.state_activated}, unable);
        drawable.addState(new int[]{android.R.attr.state_activated}, normal);


        //添加checkbox的drawable 实现checkbox动态修改背景
        Drawable normal1 = mActivity.getResources().getDrawable(R.drawable.checkbox_normal).mutate();
        // mutate gives each checkbox drawable its own state, so tinting here does not alter the
        // same resource drawn elsewhere in the app.
        Drawable check = mActivity.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
        // Only the ticked image takes the dialog color, while the unticked one keeps its resource
        // colors. Both go, together with the button drawable, into the AuthUIConfig built next,
        // which also points the two privacy links at configUrl.
        check.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        //将Drawable传入AuthUIConfig中
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 设置授权页面的协议及协议颜色
                .setAppPrivacyOne("《" + ReaderApplication.getInstace().getResources().getString(R.string.user_rule) + "》", ReaderApplication.getInstace().configUrl + "/protocol.html")
                .setAppPrivacyTwo("《" + ReaderApplication.getInstace().getResources().getString(R.string.privacy_title_nor) + "》", ReaderApplication.getInstace().configUrl + "/privacy.html")
                .setAppPrivacyColor(Color.GRAY, dialogColor).
                // 设置协议web页标题栏主色调
                        setWebNavColor(dialogColor).
                // 设置协议web页状态栏主题色
                        setWebViewStatusBarColor(dialogColor)
                // 设置是否隐藏导航栏，true表示隐藏，false表示不隐藏
                .setNavHidden(false)
                // 设置导航栏标题文字
                .setNavText(isBindingPhone ? "绑定手机号" : "一键登录")
                // 设置导航栏文字颜色
                .setNavColor(dialogColor)
                // 设置授权页LOGO是否隐藏
                .setLogoHidden(false)
                // 设置授权页LOADING是否关闭显示
                .setHiddenLoading(false)
                //设置授权页登录按钮点击置灰状态反馈toast是否隐藏
                .setLogBtnToastHidden(true)
                // 设置授权页slogan是否隐藏
                .setSloganHidden(false)
                .setPackageName(packageName)
                .setSloganOffsetY(170)
                .setNumFieldOffsetY(210)
                // 设置切换账号按钮是否隐藏
                .setSwitchAccHidden(false)
                .setSwitchAccText(isBindingPhone ? "切换手机号" : "其他登录方式")
                // 设置当前运营商授权协议被勾选或未被勾选状态（true时被默认勾选， false时默认不勾选）
                .setPrivacyState(false)
                // 设置协议栏CheckBox图片
                .setUncheckedImgDrawable(normal1)
                .setCheckedImgDrawable(check)
                .setLightColor(true)
                // 设置状态栏颜色
                .setStatusBarColor(dialogColor)
                // 设置协议栏文字字体大小
                .setPrivacyTextSizeDp(16)
                // 设置状态栏UI标志
                .setStatusBarUIFlag(1)
                // 设置手机号字体大小
                .setNumberSizeDp(20)
                // 设置手机号码字体颜色，十六进制色值，如："#000000"
                .setNumberColor(Color.parseColor("#000000"))
                // 设置授权页面进场动画
                .setAuthPageActIn("in_activity", "out_activity")
                // 设置授权页面退场动画
                .setAuthPageActOut("in_activity", "out_activity")
                // 设置供应商条款边界符"《"
                .setVendorPrivacyPrefix("《")
                // 设置供应商条款边界符"》"
                .setVendorPrivacySuffix("》")
                //设置LOGO相关属性
                .setLogoImgPath(ReaderApplication.getInstace().isOneKeyGray ? "icon_gray" : "icon")
                //设置返回按钮图标
                .setNavReturnImgDrawable(mActivity.getResources().getDrawable(R.drawable.ic_back))
                //设置登录按钮背景：按下状态、不可用状态、普通状态
                .setLogBtnBackgroundDrawable(drawable)
                .setLogBtnText(isBindingPhone ? "绑定" : "一键登录")
                // 设置授权页面方向
                .setScreenOrientation(orientation)

                .create());
    }

}
