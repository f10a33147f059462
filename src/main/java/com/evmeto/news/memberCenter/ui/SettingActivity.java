/*
 * Builds and drives the settings screen. It reads stored preferences and app-wide config into
 * switches and labels, and writes each change back at once. initData loads values from
 * SharedPreferences, the ACache store and SharedPreferencesUtils before it attaches change
 * listeners, so restoring a switch does not save it again. Clicks go through one onClick switch
 * that opens other screens or dialogs. Cache clearing is posted as a SettingMessageEvent on
 * EventBus and handled by clearCacheEvent on a background thread. Elder mode swaps the content
 * layout and reruns initView and initData, and a dark-mode change that alters the current look
 * restarts the whole process.
 */
package com.evmeto.news.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.classTag.ClassTagCommon;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.imageload.GlideUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.AccountCancelActivity;
import com.evmeto.news.home.ui.ScanActivity;
import com.evmeto.news.home.ui.persenter.XiaoETongPresenterIml;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.model.SettingMessageEvent;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes state held by BaseActivity (readApp, themeData, mCache, dialogColor, mContext),
 * so changes made here reach other screens through those objects and through sticky EventBus
 * posts.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setting_version)
    TextView settingVersion;
    @BindView(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @BindView(R.id.setting_logout_tv)
    TextView tvLogout;
    @BindView(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @BindView(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;

    @BindView(R.id.clientid)
    TextView clientid;
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @BindView(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;
    //基本设置
    @BindView(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;//推送通知
    /**
     * Push on/off as read by getSetting from the checkStateMsg preferences; it is true when never
     * stored.
     */
    private boolean pushState;
    @BindView(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;

    @BindView(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    /**
     * Mirrors the "quitepush_cache_" ACache entry; a missing entry is treated as true and written
     * back in initData.
     */
    private boolean quite_pushState;

    @BindView(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;//清除缓存
    @BindView(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;//检查更新
    @BindView(R.id.fontsizeset)
    TypefaceTextView fontsizeset;

    @BindView(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;
    @BindView(R.id.speech_language)
    TypefaceTextView speech_language;

    @BindView(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;
    @BindView(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    /**
     * State of the mobile-data switch from "net_cache_"; an absent entry means false.
     */
    private boolean switchNet;

    @BindView(R.id.setting_isautoplay_ray)
    RelativeLayout setting_isautoplay_ray;
    @BindView(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;
    /**
     * Autoplay state copied from SharedPreferencesUtils, which yields true when the key was never
     * set.
     */
    private boolean switchIsAutoPlay;

    @BindView(R.id.setting_isautoplay_smallvideo_sc)
    SwitchCompat setting_isautoplay_smallvideo_sc;
    @BindView(R.id.setting_download_ray)
    RelativeLayout setting_download_ray;
    @BindView(R.id.setting_download_sc)
    SwitchCompat setting_download_sc;

    @BindView(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    //关于
    @BindView(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @BindView(R.id.btn_setting_permission)
    RelativeLayout btn_setting_permission;
    @BindView(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @BindView(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;
    @BindView(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;

    @BindView(R.id.btn_setting_scan)
    RelativeLayout rlScan;

    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    private String TAG = "SettingActivity";
    /**
     * Font-size labels looked up by the dialog row index. initData appends the four labels each
     * time it runs, so after an elder-mode reload the list holds eight entries, and indexes 0 to 3
     * still give the same labels.
     */
    private ArrayList<String> areas = new ArrayList<>();

    /**
     * Holds "pushState", read in getSetting and written in savePushState.
     */
    private SharedPreferences checkStateMsg;
    /**
     * Holds "contentViewFontSize", read only by getSetting.
     */
    protected SharedPreferences readerMsg;

    /**
     * initData loads the stored dialog index (0 to 3) into this field, while saveSetting replaces
     * it with a zoom offset derived from fontSizeZoomRange.
     */
    private int contentSize = 0;
    /**
     * Label chosen in the font dialog; saveSetting maps it to an offset and falls back to medium
     * for an unknown label.
     */
    String fontsize = "中";
    /**
     * Selected row of the font dialog (0 small, 1 medium, 2 large, 3 extra large). This index, not
     * contentSize, is what gets persisted under "detailFontSize".
     */
    int nIndexParent = 0;

    /**
     * Formatted size of the Glide photo cache, filled by getFileSize and shown in
     * mysettingClearTv.
     */
    private String length;//缓存

    @BindView(R.id.view_is_new_version)
    View viewIsNewVersion;

    @BindView(R.id.btn_user_layout)
    RelativeLayout btn_user_layout;

    @BindView(R.id.btn_older_layout)
    RelativeLayout btn_older_layout;

    @BindView(R.id.older_wiperswitch)
    SwitchCompat older_wiperswitch;

    @BindView(R.id.btn_setting_quiet_push)
    RelativeLayout btn_setting_quiet_push;

    /**
     * Both URLs are filled by getPrivacyUrls from readApp.configUrl and stay empty until initData
     * has run.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";

    @BindView(R.id.rl_setting_dark)
    RelativeLayout rl_setting_dark;

    @BindView(R.id.dark_tv)
    TextView dark_tv;
    /**
     * 当前模式
     */
    private int currentDarkModeIndex;

    /**
     * Kept in a field so that a new tap can dismiss a prompt still showing before a new one is
     * built, and so the button handlers can reach it.
     */
    private AlertDialog olderAlertDialog = null;

    @Override
    protected int getContentViewLayoutID() {
        // Normal layout; saveOlderVersionState switches between this and the elder layout.
        return R.layout.activity_setting;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_setting_older;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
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
    public void leftMoveEvent() {

    }

    /**
     * Only a right swipe closes the screen; leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Applies config-driven colors and row visibility. It can run more than once, because
     * saveOlderVersionState calls it again after swapping layouts.
     */
    @Override
    protected void initView() {
        // When the toolbar uses the theme color, the bar is painted with dialogColor behind a
        // transparent status bar, and view1 is sized to the status bar height so the content
        // starts below it. Otherwise the bar takes the configured color, and the title and back
        // arrow are tinted with dialogColor.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            StatusBarUtil.setTransparentForWindow(SettingActivity.this);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(SettingActivity.this.mContext);
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view1.setLayoutParams(layoutParams);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        // A pure white toolbar gets BaseActivity's setStatusBar treatment in addition to the
        // branch above.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            SettingActivity.this.setStatusBar();
        }

        // Shows the Getui push client id, and shows the text "clientid:null" when the SDK returns
        // none.
        if (readApp.configBean.FenceSetting.showGeTuiClientID) {
            String clientid_load = PushManager.getInstance().getClientid(mContext);
            if (StringUtils.isEmpty(clientid_load)) {
                clientid_load = "clientid:null";
            }
            clientid.setText(clientid_load);
            clientid.setVisibility(View.VISIBLE);
        }
        // Tints the new-version dot; the cast requires the view's background to be a
        // GradientDrawable.
        GradientDrawable gd = (GradientDrawable) viewIsNewVersion.getBackground();
        gd.setColor(dialogColor);

        // Guarded because initView reruns after an elder-mode switch, and EventBus throws if the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Maps the stored choice to an index into dark_mode_values. "true" gives 1, any other
        // non-empty text gives 2, and an empty or missing value leaves the field as it is, which
        // is 0 on the first run.
        String isCustomDarkMode = mCache.getAsString("dark_mode_cache_custom_");
        if (!StringUtils.isEmpty(isCustomDarkMode)) {
            //自定义深色
            if ("true".equals(isCustomDarkMode)) {
                //深色模式
                currentDarkModeIndex = 1;
            } else {
                //自定义浅色
                currentDarkModeIndex = 2;
            }
        }
        String[] stringArray = getResources().getStringArray(R.array.dark_mode_values);
        // The index must stay within dark_mode_values, so the array needs at least three entries.
        String s = stringArray[currentDarkModeIndex];

        dark_tv.setText(s);

        // The appearance row is made visible only when the theme's darkSwitch is "1", the config
        // switch is on and VersionJudgeUtils.isQversion() is true. It is never hidden here, so
        // otherwise it keeps the visibility the layout declares.
        if ("1".equals(themeData.darkSwitch) && SettingActivity.this.readApp.configBean.OverallSetting.openDarkModeSwitch && VersionJudgeUtils.isQversion()) {
            rl_setting_dark.setVisibility(View.VISIBLE);
        }

        // The TTS row shows when either the Xunfei setting or the details setting has
        // isShowSpeechTSS equal to "1", ignoring case.
        if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }

        // The two literals differ, so this test is false, the about row is shown and the scan row
        // is hidden.
        if ("zwbd".equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            //扫一扫页面
            rlScan.setVisibility(View.VISIBLE);
        } else {
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        // The logout and account-cancel rows follow the login flag; loginout repeats this when a
        // logout event arrives.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

        // The elder-mode row is hidden when themeData.elderMode is "0"; onResume applies the same
        // rule again.
        btn_older_layout.setVisibility("0".equals(themeData.elderMode) ? View.GONE : View.VISIBLE);

        if (btn_older_layout.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) btn_user_layout.getLayoutParams();
            // Inside this branch the visibility check is true, so the top margin becomes 0 dp
            // whatever olderVersion holds.
            l.topMargin = DisplayUtil.dip2px(mContext, (btn_older_layout.getVisibility() == View.VISIBLE) ? 0 : (readApp.olderVersion ? 16 : 5));
            btn_user_layout.setLayoutParams(l);
        }
        // The account row stays visible only for a user who is logged in and not through the
        // isLoginOthers path.
        if (!(readApp.isLogins && !readApp.isLoginOthers)) {
            //账号三方登录，不展示账号安全
            btn_user_layout.setVisibility(View.GONE);
        }

        // Logout background with a 15 px corner radius, filled and stroked in dialogColor.
        GradientDrawable lgd = new GradientDrawable();//创建drawable
        lgd.setCornerRadius(15);
        lgd.setColor(dialogColor);
        lgd.setStroke(1, dialogColor);
        tvLogout.setBackgroundDrawable(lgd);

        // When dictation is enabled, the label reads the "cache_speech_lanauage" entry. "en_us"
        // gives English, while "zh_cn", a blank value or anything else gives Chinese.
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            rl_setting_speech.setVisibility(View.VISIBLE);
            String c_language = mCache.getAsString("cache_speech_lanauage");
            if (!StringUtils.isBlank(c_language) && c_language.equalsIgnoreCase("zh_cn")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isBlank(c_language) && c_language.equalsIgnoreCase("en_us")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }
        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }
    }

    /**
     * Both documents live under readApp.configUrl; a base of X yields X + "/protocol.html" and X +
     * "/privacy.html".
     */
    private void getPrivacyUrls() {
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * Order matters here: the preferences must be opened before getSetting reads them, and
     * getFileSize must fill length before it is shown.
     */
    @Override
    protected void initData() {
        //从XML文件中获取数据的方法
        readerMsg = this.getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStateMsg = this.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        getSetting();
        getFileSize();
        getPrivacyUrls();
        mysettingClearTv.setText(length);

        // 文字大小
        String contentSizeStr = ACache.get(SettingActivity.this).getAsString("detailFontSize");
        // A missing, empty or "null" value falls back to font_size_normal_size from config.
        // Anything else must be an integer, or parseInt throws NumberFormatException.
        if (contentSizeStr == null || "".equalsIgnoreCase(contentSizeStr)
                || "null".equalsIgnoreCase(contentSizeStr))
            contentSize = readApp.configBean.FenceSetting.font_size_normal_size;
        else
            contentSize = Integer.parseInt(contentSizeStr);

        // Maps the stored index to a label. Any value other than 0 to 3 leaves the label from the
        // layout and keeps the previous nIndexParent.
        if (1 == contentSize) {
            fonstsize.setText("中");
            nIndexParent = 1;
        } else if (contentSize == 0) {
            fonstsize.setText("小");
            nIndexParent = 0;
        } else if (contentSize == 2) {
            fonstsize.setText("大");
            nIndexParent = 2;
        } else if (contentSize == 3) {
            fonstsize.setText("超大");
            nIndexParent = 3;
        }


        // Every switch on the screen takes its checked color from dialogColor.
        setSwitchColor(pushWiperswitch, dialogColor);
        setSwitchColor(quiet_push_wiperswitch, dialogColor);
        setSwitchColor(scSettingNet, dialogColor);
        setSwitchColor(setting_isautoplay_sc, dialogColor);
        setSwitchColor(older_wiperswitch, dialogColor);
        setSwitchColor(setting_isautoplay_smallvideo_sc, dialogColor);
        setSwitchColor(setting_download_sc, dialogColor);

        //推送状态
        pushWiperswitch.setChecked(pushState);
        // The listener is attached after setChecked, so loading the stored value neither saves it
        // again nor counts an analytics click.
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                savePushState(isChecked);
                // Each change of a switch reports a "setting_use" click carrying the row's label.
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });

        String quitepush_cache_ = mCache.getAsString("quitepush_cache_");

        // Three-way read: "true" and "false" are honored. Anything else defaults to on and is
        // stored, so later reads find "true".
        if ("true".equals(quitepush_cache_)) {
            quite_pushState = true;
        } else if ("false".equals(quitepush_cache_)) {
            quite_pushState = false;
        } else {
            quite_pushState = true;
            mCache.put("quitepush_cache_", "true");
        }

        quiet_push_wiperswitch.setChecked(quite_pushState);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                savePushQuiteState(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
            }
        });


        //流量
        String net_cache_ = mCache.getAsString("net_cache_");
        // An unset value leaves the switch off and sets themeData.isWiFi and
        // readApp.isAgreeWifiLoadPic to true, without writing the cache.
        if ("true".equals(net_cache_)) {
            switchNet = true;
        } else if ("false".equals(net_cache_)) {
            switchNet = false;
        } else {
            switchNet = false;
            themeData.isWiFi = true;
            readApp.isAgreeWifiLoadPic = themeData.isWiFi;
        }

        scSettingNet.setChecked(switchNet);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The raw boolean is stored as "true" or "false" before saveNetState recomputes
                // the Wi-Fi flags.
                mCache.put("net_cache_", b + "");
                saveNetState(b);

                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });
        //自动播放
        boolean isautoplay_cache_ = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "isautoplay_cache_", "true"));
        // The value is stored as text; a missing key reads as "true", so autoplay starts on.
        switchIsAutoPlay = isautoplay_cache_;
        setting_isautoplay_sc.setChecked(isautoplay_cache_);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                saveIsAutoPlayState(b);

                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });

        //仅WIFI下载
        boolean not_wifi_status_download_cache_ = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "not_wifi_status_download_cache_"));
        // getString is called without a default here. Boolean.valueOf returns false for anything
        // but "true" (ignoring case), null included, so the switch starts off.
        setting_download_sc.setChecked(not_wifi_status_download_cache_);
        setting_download_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesUtils.putString(mContext, "not_wifi_status_download_cache_", b + "");
            }
        });

        //小视频自动播放
        boolean smallVideoAutoNormal = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;
        // "isCustomSmallVideoAuto" exists only once the user has flipped this switch.
        String isCustomSmallVideoAuto = mCache.getAsString("isCustomSmallVideoAuto");
        // With no custom value, the switch shows the inverse of the config flag; for example,
        // smallVideoAuto true shows the switch unchecked.
        if (StringUtils.isEmpty(isCustomSmallVideoAuto)) {
            //没有做过自定义设置
            setting_isautoplay_smallvideo_sc.setChecked(!smallVideoAutoNormal);
        } else {
            setting_isautoplay_smallvideo_sc.setChecked("true".equals(isCustomSmallVideoAuto));
        }
        setting_isautoplay_smallvideo_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCache.put("isCustomSmallVideoAuto", b + "");
            }
        });


        // The touch handling below stops a tap from flipping this switch directly; the change
        // arrives only through the prompt's start button.
        older_wiperswitch.setChecked(readApp.olderVersion);
        older_wiperswitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP a prompt is built whose text and button label depend on the current
                // mode. Returning true consumes the gesture, so the switch's own toggle does not
                // run.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //  弹出长辈模式处理的弹框
                    if (olderAlertDialog != null && olderAlertDialog.isShowing()) {
                        olderAlertDialog.dismiss();
                    }
                    // Inflated with a null parent because the AlertDialog hosts the view.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.setting_older_custom_view, null);
                    ImageView close_btn = inflate.findViewById(R.id.close_btn);
                    ImageView top_img = inflate.findViewById(R.id.top_img);
                    Button start_older_btn = inflate.findViewById(R.id.start_older_btn);
                    TextView title = inflate.findViewById(R.id.title);
                    title.setText(!readApp.olderVersion ? "大号字，大图标，操作简单，长辈的专属版本" : "关闭长辈模式后，将切回常规模式");
                    start_older_btn.setText((!readApp.olderVersion ? "开启" : "关闭") + "长辈模式");
                    // When the app is in gray mode, the header image is grayed as well.
                    if (readApp.isOneKeyGray) {

                        ColorFilterUtils.setImageView2Gray(top_img);
                    }

                    start_older_btn.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4f), dialogColor, true, 0));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(inflate);
                    // Not cancelable, so only the close button or the start button dismisses it.
                    builder.setCancelable(false);
                    olderAlertDialog = builder.create();
                    olderAlertDialog.show();
                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (olderAlertDialog.isShowing()) {
                                olderAlertDialog.dismiss();
                            }
                        }
                    });

                    start_older_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (olderAlertDialog.isShowing()) {
                                olderAlertDialog.dismiss();
                            }
                            // Setting the switch in code fires the checked-change listener below,
                            // which applies the mode. For example, with olderVersion false the
                            // switch becomes checked and saveOlderVersionState(true) runs.
                            older_wiperswitch.setChecked(!readApp.olderVersion);
                        }
                    });

                    return true;
                }
                return false;
            }
        });
        older_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Rebuilds the whole screen; see saveOlderVersionState.
                saveOlderVersionState(b);

            }
        });

        areas.add("小");
        areas.add("中");
        areas.add("大");
        areas.add("超大");

        settingVersionUpdate.setText("V" + readApp.appVersionName);

        String isNewVersionCode = mCache.getAsString("update_is_new_version");
        // The dot shows only when "update_is_new_version" reads "true" in any letter case.
        viewIsNewVersion.setVisibility((!StringUtils.isBlank(isNewVersionCode)) && "true".equalsIgnoreCase(isNewVersionCode) ? View.VISIBLE : View.GONE);


    }

    /**
     * One handler serves every annotated view id. Ids with no case here, such as
     * setting_unused_click, pass the double-click guard and then do nothing.
     */
    @Override
    @OnClick({R.id.btn_setting_feedback, R.id.btn_user_layout, R.id.btn_setting_scan, R.id.btn_setting_clean,
            R.id.btn_setting_update, R.id.btn_setting_fontsize, R.id.btn_setting_mine, R.id.btn_setting_permission,
            R.id.btn_setting_protocol, R.id.btn_setting_privacy, R.id.rl_setting_tts, R.id.rl_setting_dark,
            R.id.rl_setting_speech, R.id.setting_logout_cancellation, R.id.setting_logout_tv, R.id.left_back, R.id.setting_unused_click})
    public void onClick(View view) {
        // Drops rapid repeated taps, as judged by ViewUtil.isFastDoubleClick.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // 扫一扫
            case R.id.btn_setting_scan: {
                String camera_can = mContext.getResources().getString(R.string.camera_can);
                // The camera permission is requested first. On grant the scanner opens and a
                // left-function click is logged; on denial the user is sent toward the system
                // settings with the same explanation text.
                showPermissionDialog(camera_can, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        SettingActivity.this.startActivity(intent);

                        AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);

                    }

                    @Override
                    public void onFail(Boolean result) {
                        onPermissionsGoSetting(camera_can);
                    }
                }, Manifest.permission.CAMERA);

                break;
            }
            // 用户反馈
            case R.id.btn_setting_feedback:
                Intent intent = new Intent(this, FeedBackActivity.class);
                // Attaches an empty Bundle, so FeedBackActivity gets no extras from here.
                Bundle b = new Bundle();
                intent.putExtras(b);
                startActivity(intent);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;
            // 清除缓存
            case R.id.btn_setting_clean:
                clearCache();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            // 检查更新
            case R.id.btn_setting_update:
                checkNewVersionUpdate();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            // 字体设置
            case R.id.btn_setting_fontsize:
                setFontSize();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;
            // 关于
            case R.id.btn_setting_mine:
                Intent intent_about = new Intent(this, AboutActivity.class);
                startActivity(intent_about);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.btn_user_layout:
                // Account security needs both the login flag and a non-null getAccountInfo().
                // Otherwise the login flow is started only by constructing OneKeyLoginCommon, and
                // the instance is not kept.
                if (readApp.isLogins && getAccountInfo() != null) {
                    Intent intentUserSafe = new Intent();
                    intentUserSafe.setClass(SettingActivity.this, UserSafetyActivity.class);
                    startActivity(intentUserSafe);
                } else {
                    new OneKeyLoginCommon(SettingActivity.this, mContext, null);
                }
                break;
            case R.id.btn_setting_permission:
                Intent intent1 = new Intent();
                intent1.setClass(mContext, PrivacyListActivity.class);
                startActivity(intent1);
                break;

            case R.id.btn_setting_protocol:

                // Both documents open in the in-app web view with sharing turned off and a title
                // taken from resources.
                Intent intent_p = new Intent(SettingActivity.this, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                bundle.putString("columnName", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                intent_p.putExtras(bundle);
                startActivity(intent_p);
                break;
            case R.id.btn_setting_privacy:
                Intent intent_p2 = new Intent(SettingActivity.this, HomeServiceWebViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", privacyUrl);
                bundle2.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                bundle2.putBoolean("isShowShare", false);
                intent_p2.putExtras(bundle2);
                startActivity(intent_p2);
                break;
            case R.id.left_back:
                finish();
                break;

            case R.id.rl_setting_dark:
                darkModeSwitch();
                break;

            case R.id.rl_setting_tts:
                Intent intent_tts = new Intent(this, TtsSettingActivity.class);
                startActivity(intent_tts);

                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            case R.id.rl_setting_speech:
                Intent intent2 = new Intent(SettingActivity.this, SpeechSettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_logout_cancellation: {
                Intent intent_3 = new Intent(SettingActivity.this, AccountCancelActivity.class);
                Bundle bundle3 = new Bundle();
                String apiAddress = "https://api.news-config.example/api/";
                // Drops the last four characters, so an address ending in "api/" becomes the same
                // address ending at the slash before it.
                bundle3.putString("web_url", apiAddress.substring(0, apiAddress.length() - 4));
                bundle3.putString("web_title", "注销账号");
                bundle3.putBoolean("isAccountCancel", true);
                intent_3.putExtras(bundle3);
                startActivity(intent_3);
                break;
            }
            // 登出
            case R.id.setting_logout_tv:
                // Logout confirmation. Its positive button first logs out of the XiaoE session,
                // then branches on is_need_login_into_app.
                final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                XiaoETongPresenterIml.xiaoeLoginOut("", null);
                                // When login is optional, the login entry is removed, sticky
                                // events tell other screens about the logout, and only this screen
                                // closes.
                                if (!readApp.configBean.UserCenterSetting.is_need_login_into_app) {
                                    mCache.remove("login");
                                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                                    // 有赞商城登出
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
                                        YouzanSDK.userLogout(SettingActivity.this.mContext);
                                    tvLogout.setVisibility(View.GONE);
                                    finish();
                                } else {
                                    // When login is required, a second confirmation is shown, and
                                    // confirming it exits the whole app instead of closing the
                                    // screen.
                                    new MaterialDialog.Builder(mContext)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                                            .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Sends the app-exit analytics event before the
                                                    // login entry is removed.
                                                    DataAnalysisService.getInstance().DMAPPExitEvent();
                                                    // remove reports whether an entry was deleted; the
                                                    // result is only logged.
                                                    boolean isDelete = mCache.remove("login");
                                                    Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
                                                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                                                    // 有赞商城登出
                                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
                                                        YouzanSDK.userLogout(SettingActivity.this.mContext);
                                                    tvLogout.setVisibility(View.GONE);
                                                    // Ends the app through the base application rather
                                                    // than finishing only this screen.
                                                    getBaseApplication().exitApp();
                                                }
                                            })
                                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                            .show();
                                }
                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null checks cover a missing themeData or an unbound row; the elder-row rule is applied
        // again each time the screen returns to the foreground.
        if (themeData != null && btn_older_layout != null)
            btn_older_layout.setVisibility("0".equals(themeData.elderMode) ? View.GONE : View.VISIBLE);

    }


    /**
     * Fetches the app config again, then asks BaseActivity's checkUpdate whether a newer version
     * exists.
     */
    private void checkNewVersionUpdate() {
        // Skips the check while a new version is already downloading.
        if (readApp.is_downloading_newversion) return;
        // Resets the retry counter so this manual fetch starts from zero retries.
        WelcomeService.getInstance().firstLoadRetry = 0;
        WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ConfigCallBackBean result) {
                try {
                    // A false result from checkUpdate(true) produces the "no new version" toast.
                    // The dot is hidden in both cases once a check succeeds.
                    boolean isNewVersion = checkUpdate(true);
                    if (!isNewVersion) ToastUtils.show("没有新版本");
                    viewIsNewVersion.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while handling the result shows the same error toast as a failed
                    // fetch.
                    onFail(null);
                }
            }

            @Override
            public void onFail(ConfigCallBackBean result) {
                ToastUtils.show(getResources().getString(R.string.setting_update_error));
            }
        });
    }

    // 更改字体设置
    private void setFontSize() {
        // Logs the label list, the current index and the current label.
        Loger.e("setFontSize : ", areas.toString() + ":" + nIndexParent + this.fontsize);
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(nIndexParent,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog,
                                                       View itemView, int which, CharSequence text) {
                                // The index and label are updated before saveSetting reads them;
                                // returning true accepts the choice.
                                nIndexParent = which;
                                fontsize = areas.get(which);
                                Loger.i(TAG_LOG, TAG_LOG + "-fontsize-" + fontsize);
                                saveSetting();
                                return true;
                            }
                        }).positiveText(getResources().getString(R.string.base_sure)).positiveColor(dialogColor).typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface()).show();
    }


    /**
     * Lets the user pick an appearance mode, and restarts the app if the choice changes how the
     * app currently looks.
     */
    private void darkModeSwitch() {
        new MaterialDialog.Builder(this)
                .title("模式选择")
                .items(R.array.dark_mode_values)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(currentDarkModeIndex,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog,
                                                       View itemView, int which, CharSequence text) {
                                boolean toggledDarkMode = false;
                                // Picking the row that is already selected changes nothing.
                                if (which != currentDarkModeIndex) {
                                    dark_tv.setText(text);
                                    currentDarkModeIndex = which;
                                    // With onKeyDown set, isDarkMode is cleared before the restart
                                    // decision below.
                                    if (readApp.onKeyDown) readApp.isDarkMode = false;
                                    // Cached theme color, used to restore a light theme.
                                    String themeColor = mCache.getAsString("cache_config_theme_color");
                                    // Rows are matched by their text, not their index, against
                                    // dark_mode_tv and follow_system_mode_tv; every other row
                                    // counts as custom light.
                                    if (text.toString().equals(getResources().getString(R.string.dark_mode_tv))) {
                                        // 深色模式
                                        toggledDarkMode = !readApp.isDarkMode;
                                        mCache.put("dark_mode_cache_custom_", "true");
                                        if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                            if (!StringUtils.isEmpty(readApp.configresponse.theme.darkThemeColor))
                                                themeData.themeColor = readApp.configresponse.theme.darkThemeColor;
                                            else
                                                themeData.themeColor = readApp.configBean.OverallSetting.theme_color_dark;
                                        }
                                    } else if (text.toString().equals(getResources().getString(R.string.follow_system_mode_tv))) {
                                        // 跟随系统模式
                                        boolean systemCurrentDarkModeStatus = VertifyUtils.getSystemDarkModeStatus(mContext);
                                        // A restart is needed when the system setting differs from
                                        // the current mode; for example, a dark system with a
                                        // light app gives true. The empty cache value marks the
                                        // follow-system choice.
                                        toggledDarkMode = systemCurrentDarkModeStatus != readApp.isDarkMode;
                                        mCache.put("dark_mode_cache_custom_", "");

                                        if (systemCurrentDarkModeStatus) {
                                            if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                                themeData.themeColor = readApp.configresponse.theme.darkThemeColor;
                                            }
                                        } else {
                                            if (themeColor != null) {
                                                themeData.themeColor = themeColor;
                                            }
                                        }
                                    } else {
                                        // 自定义浅色
                                        toggledDarkMode = readApp.isDarkMode;
                                        // A restart is needed only when the app is currently dark.
                                        // The normal theme color is applied only if a cached theme
                                        // color exists.
                                        mCache.put("dark_mode_cache_custom_", "false");
                                        if (themeColor != null)
                                            themeData.themeColor = readApp.normalThemeColor;
                                    }
                                    // The update flag is written, read and then set to "" before
                                    // the delayed restart, so it holds an empty string afterwards.
                                    if (toggledDarkMode) {
                                        // 切换模式更新。修改缓存值，再重启应用
                                        mCache.put("dark_mode_cache_custom_update_flag", "true");
                                        mCache.getAsString("dark_mode_cache_custom_update_flag");
                                        final MaterialDialog dialog2 = new MaterialDialog.Builder(mContext)
                                                .customView(R.layout.loading_dialog_layout, false).show();
                                        // Clears the dialog window background so only the custom
                                        // loading view shows, and the user cannot dismiss it.
                                        dialog2.getWindow().getDecorView().setBackground(null);
                                        dialog2.setCanceledOnTouchOutside(false);
                                        dialog2.setCancelable(false);
                                        ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.progress);
                                        TextView tv = (TextView) dialog2.findViewById(R.id.tv);
                                        tv.setTextColor(dialogColor);
                                        ColorStateList colorStateList = ColorStateList.valueOf(dialogColor);
                                        // Tints the spinner only on API 21 and later, where
                                        // setIndeterminateTintList exists.
                                        if (VersionJudgeUtils.API21()) {
                                            progressBar.setIndeterminateTintList(colorStateList);
                                            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
                                        }


                                        mCache.put("dark_mode_cache_custom_update_flag", "");


                                        // After 1000 ms the launch intent starts in a fresh task
                                        // and the process is killed, so the next start reads the
                                        // new dark-mode cache.
                                        SettingActivity.this.getWindow().peekDecorView().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the restart if the screen was closed during
                                                // the delay.
                                                if (mContext == null || dialog2 == null || isFinishing() || isDestroyed())
                                                    return;
                                                dialog2.dismiss();
                                                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                                                // CLEAR_TASK together with NEW_TASK removes the
                                                // existing task, so the launcher activity starts
                                                // alone.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                mContext.startActivity(intent);

                                                // Killing the process drops in-memory state such as
                                                // readApp.isDarkMode.
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                                System.exit(0);
                                            }
                                        }, 1000);
                                    }
                                }
                                return true;
                            }
                        }).positiveText(getResources().getString(R.string.base_sure)).positiveColor(dialogColor).typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Asks for confirmation, then posts a SettingMessageEvent of type 1; the deletion itself runs
     * in clearCacheEvent.
     */
    private void clearCache() {
        new MaterialDialog.Builder(this)
                .content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel)).negativeColor(dialogColor)//取消按钮
                .positiveText(getResources().getString(R.string.base_sure)).positiveColor(dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EventBus.getDefault().post(
                                new SettingMessageEvent(1, getResources().getString(R.string.setting_clear_cache1)));
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Reads the font size and push state. initData later overwrites contentSize with the ACache
     * value.
     */
    private void getSetting() {

        contentSize = readerMsg.getInt("contentViewFontSize",
                0 /* Default Font Size 中 */);
        // Push defaults to on.
        pushState = checkStateMsg.getBoolean("pushState", true);
    }

    /**
     * Converts the chosen label into a zoom offset held in contentSize and updates the label. With
     * a range of r, small gives -2r, medium 0, large 2r and extra large 3r; an unknown label falls
     * back to medium.
     */
    private void saveSetting() {
        TextView tv = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontsize)) {
            contentSize = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("小");
        } else if ("中".equals(fontsize)) {
            contentSize = 0;
            tv.setText("中");
        } else if ("大".equals(fontsize)) {
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("大");
        } else if ("超大".equals(fontsize)) {
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            tv.setText("超大");
        } else {
            contentSize = 0;
            tv.setText("中");
        }

        // Persists the dialog index, which initData reads back as "detailFontSize".
        saveContentFontSize(nIndexParent);

    }


    /**
     * Stored as text; for example, index 2 becomes "2".
     */
    private void saveContentFontSize(int fontsize) {
        ACache.get(SettingActivity.this)
                .put("detailFontSize", fontsize + "");

    }

    // 推送状态保存
    protected void savePushState(boolean pushState) {
        // apply writes in the background; getSetting reads the value back the next time the screen
        // opens.
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("pushState", pushState);
        editor.apply();
        // The SDK is touched only after privacy consent and Getui initialization; otherwise only
        // the preference changes.
        if (this.readApp.isAgreePrivacy && this.readApp.isInitedSDK_GeTui) {
            if (pushState) {
                // 重新初始化并开启个推推送
                PushManager.getInstance().initialize(this.getApplicationContext());
                PushManager.getInstance().turnOnPush(this.getApplicationContext());
            } else {
                // 关闭个推推送
                PushManager.getInstance().turnOffPush(this.getApplicationContext());
            }
        }
    }

    // 静音推送状态保存
    protected void savePushQuiteState(boolean pushState) {
        // Stored as the text "true" or "false", which initData reads back.
        if (pushState)
            mCache.put("quitepush_cache_", "true");
        else
            mCache.put("quitepush_cache_", "false");
    }


    // 流量状态保存
    protected void saveNetState(boolean b) {
        // With the switch off, isWiFi and isAgreeWifiLoadPic become true whenever any network is
        // available. With it on, they are true only on a Wi-Fi connection, and a null network type
        // counts as not Wi-Fi.
        if (!b) {
            themeData.isWiFi = NetworkUtils.isNetworkAvailable(mContext);
            readApp.isAgreeWifiLoadPic = themeData.isWiFi;
        } else {
            NetworkUtils.NetType netWorkType = NetworkUtils.getAPNType(mContext);
            themeData.isWiFi = netWorkType != null
                    && NetworkUtils.NetType.WIFI == netWorkType;
            readApp.isAgreeWifiLoadPic = themeData.isWiFi;
        }
    }

    // 长辈模式保存
    protected void saveOlderVersionState(boolean b) {
        // Later toasts use the layout that matches the new mode and appear 100 dp above the
        // bottom.
        ToastUtils.setView(b ? R.layout.older_toast_layout : R.layout.normal_toast_layout);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(this, 100));
        // The order is cache, app flag, sticky event and then the layout swap, so initView and
        // initData see the new olderVersion.
        this.mCache.put("olderVersion", b + "");
        readApp.olderVersion = b;
        EventBus.getDefault().postSticky(new MessageEvent.SwitchOlderVersionMessageEvent(b));

        // Replaces the content view and reruns setup; initData appends to areas again and attaches
        // the listeners again.
        setContentView(b ? getContentViewLayoutOlderVersionID() : getContentViewLayoutID());
        initView();
        initData();

    }

    //自动播放存储
    protected void saveIsAutoPlayState(boolean b) {
        // Stored as text, which initData reads with a default of "true".
        SharedPreferencesUtils.putString(mContext, "isautoplay_cache_", b + "");
        // The sticky event carries code 630 and a message naming the new state.
        EventBus.getDefault().postSticky(new MessageEvent(630, (b ? "开启" : "关闭") + "自动播放"));

    }


    // 获取缓存大小
    private void getFileSize() {

        // Glide缓存
        File glideCacheDir = Glide.getPhotoCacheDir(mContext);
        // Measures only the Glide photo cache directory; length receives the formatted total.
        long glideCacheSize = FileUtils.getFilesAndFolderSize(glideCacheDir);
        length = FileUtils.getFileSize(glideCacheSize);

    }

    /**
     * Sticky, so a logout posted before this screen registered is delivered on registration; it
     * runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same language mapping as initView, driven by a sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(MessageEvent.SpeechLanguageSwitch s) {
        if (!StringUtils.isBlank(s.language) && s.language.equalsIgnoreCase("zh_cn")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isBlank(s.language) && s.language.equalsIgnoreCase("en_us")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }
    }

    /**
     * Runs off the main thread for file deletion; UI updates go through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        if (settingMessageEvent.type == 1) {
            //清除缓存
            GlideUtils.getInstance(getApplicationContext()).clearCacheDir();
            // 删除已下载的分享图
            File imageCachePath = new File(FileUtils.ImageCacheSD + "/share_image/");
            if (imageCachePath.exists()) {
                FileUtils.deleteFiles(imageCachePath);
            }
            // The login entry, the user id and the splash tag-page state are captured before
            // clear() wipes the whole ACache.
            String account_str = mCache.getAsString("login");
            String uid = mCache.getAsString("user_id");
            boolean inSplashDisplayedTagPage = ClassTagCommon.getInstance().isInSplashDisplayedTagPage(readApp.isLogins);
            mCache.clear();
            // The login entry is restored only for a logged-in user with a non-blank value;
            // user_id is written back in every case.
            if (readApp.isLogins && !StringUtils.isBlank(account_str))
                mCache.put("login", account_str);
            //登出后，uid也不用清理
            mCache.put("user_id", uid);
            if (inSplashDisplayedTagPage) {
                ClassTagCommon.getInstance().displayedTagPage(readApp.isLogins);
            }
        }
        // Runs for every SettingMessageEvent, so the success toast and size refresh also follow
        // other event types.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getResources().getString(R.string.setting_clear_cache_success));
                // Recomputes the size after deletion; mysettingClearTv is null-checked before use.
                getFileSize();
                if (mysettingClearTv != null)
                    mysettingClearTv.setText(length);
            }
        });
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tints the thumb and the track by checked state. The checked state is listed first because
     * ColorStateList uses the first matching set, and the empty set matches everything.
     */
    public void setSwitchColor(SwitchCompat v, int color) {
        // Opaque light gray used for an unchecked thumb.
        int colorLight = 0xFFF1F1F1;
        DrawableCompat.setTintList(v.getThumbDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        colorLight
                }
        ));
        // An unchecked track uses gray_999999 in dark mode, else 0x4D2F2F2F, a dark gray at alpha
        // 0x4D (about 30% opaque).
        DrawableCompat.setTintList(v.getTrackDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        readApp.isDarkMode ? getResources().getColor(R.color.gray_999999) : 0x4D2F2F2F
                }
        ));
    }
}
