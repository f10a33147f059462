/*
 * Runs the launch screen. It checks the device and the app signature, fetches the remote app
 * configuration and copies its theme and URL settings into the application objects. It then runs
 * the privacy-consent flow and shows one rotating startup ad (image, GIF, web page or cached
 * video) before opening the help, tag-selection or home screen. Control passes through privacy(),
 * checkPrivacy(), initLoadSplashData() and loadSplashData(), which posts EVENT_SPLASH_SHOW_AD to
 * SplashHandler; displayAd() then renders the ad and a countdown. Every exit path posts
 * EVENT_SPLASH_AD_CLOSE, and the handler navigates only when the static flags isADOver,
 * isbackPress and isGetPermission and the instance flag isIntoAPP allow it. Deep links that arrive
 * as a "zwbdapp" URI or a MobLink scene are packed into bundles and forwarded instead.
 */
package com.evmeto.news.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.HelpActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.classTag.ClassTagCommon;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.IPLocationInterfaceUtil;
import com.evmeto.news.common.ImagePicturesHidden;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.SplashBean;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.beans.IPLBSAddressBean;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.welcome.presenter.SplashPresenter;
import com.evmeto.news.welcome.presenter.SplashPresenterImpl;
import com.evmeto.news.welcome.view.SplashView;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.evmeto.news.widget.SignCheck;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Implements SplashView so the presenter built with this activity can report back through the view
 * methods below, and SceneRestorable so MobLink hands restored link scenes to onReturnSceneData.
 */
public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {

    //定义一个静态的Weak Reference实例
    private static WeakReference<SplashActivity> mActivityWeakReference;
    /**
     * Request code passed to the one-key login flow in isNeedLogin. onActivityResult treats a
     * result carrying this code as a finished login and calls intoAPP only when readApp.isLogins
     * is set.
     */
    public static final int needLoginResult = 1222;
    /**
     * Hosts the player view created in downloadSplashVideo. destoryAdvVideo empties it, and it
     * becomes visible only once a cached video is attached.
     */
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout;
    /**
     * layoutContent and layoutError swap visibility. showError hides the content and shows the
     * error layout, and a tap on the error layout restores the content and reruns privacy().
     */
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * Replay settings come from the chosen ad. replayVideoSum_sencond collects the seconds played
     * across replays and currentReplayVideoCount counts finished plays; the player listeners
     * compare both with pageTime.
     */
    private boolean isReplayVideoState = false; // 是否重播视频
    private int replayVideoSum_sencond = 1; // 视频累计播放时长
    private int currentReplayVideoCount = 0; // 视频累计播放次数
    /**
     * Created only when a cached video file exists, and set back to null by destoryAdvVideo, so
     * callers check it before use.
     */
    private AliyunVodPlayerView mVideoView;
    @BindView(R.id.ivSpash)
    public ImageView ivSpash;
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;
    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;

    /**
     * Message codes for mHandler. A show-ad message carries the ad kind in arg2, the countdown
     * seconds in arg1 and, for web ads, the URL in obj. A close message asks the handler to leave
     * the splash screen.
     */
    private static final int EVENT_SPLASH_SHOW_AD = 206; // 显示视频或者广告图
    private static final int EVENT_SPLASH_AD_CLOSE = 207; // 广告关闭
    /**
     * These flags are static, so their values outlive this activity instance for as long as the
     * process runs. The close handler requires isADOver and isGetPermission to be true and
     * isbackPress to be false before it navigates.
     */
    private static boolean isbackPress = false; // 是否点击后退按钮
    private static boolean isADOver = false;//广告是否播放完毕
    private static boolean isGetPermission = false;

    /**
     * Set in onPrepared from the player's getDuration and treated as milliseconds, for example
     * when compared with pageTime * 1000. It stays 0 until the video is prepared.
     */
    private int videoRawDuration; // 视频时长

    /**
     * The ad picked by getAppWelComeAd. Tap handling checks its link fields, and intoAPP passes it
     * on when the user tapped it.
     */
    ConfigResponse.AdvEntity advEntity;//广告页数据实体

    /**
     * Launch extras captured in getBundleExtras. intoAPP and goToHomePage add keys to this same
     * bundle before starting the next screen, and getPrivateBundle hands it to other classes.
     */
    private Bundle bundle;
    private Bitmap splashBitmap;
    /**
     * Active countdown subscription. countDownAds starts a new one only when this is null or
     * already unsubscribed; skip, back and onDestroy cancel it.
     */
    private Subscription countDownSubscriber;//计时订阅
    /**
     * Ad display time in seconds. It is the countdown length for image and web ads and the
     * play-time target for video replays.
     */
    private int pageTime;
    public Scene scene;

    /**
     * Lets other screens close the splash activity without holding a strong reference to it.
     * Nothing happens when no instance was created or the referenced one has been collected.
     */
    public static void finishSplashActivity() {
        if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
            mActivityWeakReference.get().finish();
        }
    }

    /**
     * Returns the launch extras of the instance reachable through the weak reference, or null when
     * none is reachable.
     */
    public static Bundle getPrivateBundle() {
        if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
            return mActivityWeakReference.get().bundle;
        }
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "Splash";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Loger.i(TAG_LOG, TAG_LOG + "SplashActivity getBundleExtras-extras " + extras);
        bundle = extras;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onReturnSceneData(Scene scene) {
        Loger.e("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        this.scene = scene;
        if (scene != null) {
            // 获取从Mob平台跳转到App端的数据
            Loger.e("MobLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            // App端根据url中携带的数据进行相应的处理
            HashMap<String, Object> params = scene.getParams();
            String id = (String) params.get("id");
            String aid = (String) params.get("aid");
            String ty = (String) params.get("ty");
            String ti = (String) params.get("ti");
            String json = (String) params.get("contentUrl");// 外链地址
            String link = (String) params.get("link");
            String key = (String) params.get("key");
            String inviteCode = (String) params.get("inviteCode");

            String topicDetailType = (String) params.get("topicDetailType");

            String isComment = (String) params.get("isComment");
            String fileID = (String) params.get("fileID");

            if (ReaderApplication.getInstace().isMoblink) {
                Bundle tuibundle = new Bundle();
                // Only type "220" copies these four extra display fields into the bundle; every
                // other type passes just the common keys.
                if ("220".equalsIgnoreCase(ty)){
                    tuibundle.putString("colLifeBg", (String) params.get("colLifeBg"));
                    tuibundle.putString("countClick", (String) params.get("countClick"));
                    tuibundle.putString("description", (String) params.get("description"));
                    tuibundle.putString("total", (String) params.get("total"));
                }

                String cid = (String) params.get("cid");
                String liveMode = (String) params.get("liveMode");
                tuibundle.putString("cid", cid);
                tuibundle.putString("liveMode", liveMode);
                // isComment is stored as an int only when it is non-empty and numeric, so a value
                // such as "abc" is dropped instead of making Integer.valueOf throw.
                if (!StringUtils.isEmpty(isComment) && StringUtils.isNumber(isComment)) {
                    tuibundle.putInt("isComment", Integer.valueOf(isComment));
                }

                // The same numeric test guards fileID before Integer.valueOf parses it.
                if (!StringUtils.isEmpty(fileID) && StringUtils.isNumber(fileID)) {
                    tuibundle.putInt("fileID", Integer.valueOf(fileID));
                    tuibundle.putString("fileID", fileID);
                }

                initLinkIntent(tuibundle, id, aid, ty, ti, json, link, key, inviteCode, topicDetailType);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Loger.e("MobLinkScheme", "=========onNewIntent===========>");
        setIntent(intent);
        if (readApp.isAgreePrivacy && readApp.isInitedSDK)
            MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false); //设置滑动侧滑不关闭页面
        readApp.isNeedLoginIntoApp = readApp.configBean.UserCenterSetting.is_need_login_into_app;

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            forcePointPresenter.forcePoint("app_launch", "");
        }
        /*引导页*/
        if (readApp.configBean.ListFunctionSetting.use_help) {
            isShowHelp = VertifyUtils.isShowHelp(mContext, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the app settings screen repeats initLoadSplashData's logic. The
        // configResponse already held is used if it has a theme; otherwise the presenter loads the
        // config. Permissions are then marked as granted so the close handler may navigate.
        if (requestCode == REQUEST_APP_SETTINGS) {
            Loger.i(TAG_LOG, TAG_LOG + "-onActivityResult-1:");
            if (configResponse != null && configResponse.theme != null)
                loadSplashData(configResponse);
            else {
                if (null == mSplashPresenter) {
                    mSplashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
                }
                mSplashPresenter.loadConfigData();
            }
            isGetPermission = true;
        } else if (requestCode == needLoginResult) {
            if (readApp.isLogins) {
                intoAPP();
            }
        } else if (requestCode == 19988) {
            goToHomePage("", "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        if (readApp.isAgreePrivacy) {
            // The no-media step is posted to run after the decor view is attached, and only once
            // privacy has been agreed.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ImagePicturesHidden.CreatNoMedia();
                }
            });
        }
        // A positive checkAPPSafe shows a dialog that cannot be cancelled; its button finishes the
        // activity and exits the process. The flags set first keep any close message from
        // navigating in the meantime.
        if (checkAPPSafe()) {
            isADOver = false;
            isbackPress = true;
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Root和模拟器检测")
                    .setMessage("检测该手机已Root或模拟器，程序将退出。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            System.exit(0);//退出程序
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // When the debugger detector is on and a debugger is attached, startup stops here and
            // the config is never requested.
            if (readApp.configBean.LeakSetting.openDebuggableDetector) {
                boolean b = checkDebuggerConnected();
                if (b) {
                    return;
                }
            }
            // The signature check runs only in release builds and only when the config enables it.
            // A failed check shows its own tips and stops before privacy().
            if (!BuildConfig.DEBUG) {
                if (readApp.configBean.LeakSetting.openSignCheck) {
                    SignCheck signCheck = new SignCheck(this, readApp.configBean.LeakSetting.SignSHA1);
                    if (!signCheck.check()) {
                        signCheck.showCheckErrorTips();
                        return;
                    }
                }
            }
            if (null != layoutError)
                layoutError.setVisibility(View.GONE);/*初始化失败时候的layout*/

            privacy();

        }
    }

    /**
     * Resets the retry counter and requests the remote config when a network is available. With no
     * network, or when the call throws, the error layout is shown, and a tap on it calls privacy()
     * again. The consent listener at the end is registered on every call, after the request has
     * been started.
     */
    private void privacy() {

        try {

            if (NetworkUtils.isNetworkAvailable(mContext)) {
                WelcomeService.getInstance().firstLoadRetry = 0;
                WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        if (result != null) {
                            try {
                                // Codes "404" and "405" open the tenant-expired dialog and end the
                                // flow here. Any other code is treated as a config payload.
                                if ("404".equals(result.code)) {
                                    showTenantExpireDialog("404");
                                } else if ("405".equals(result.code)) {
                                    showTenantExpireDialog("405");
                                } else {
                                    configResponse = result.configResponse;
                                    if (configResponse != null) {
                                        ThemeData themeData = (ThemeData) getApplication();
                                        // Theme colour order: the server colour, or the built-in
                                        // colour when the server's is blank; after that a cached
                                        // colour may replace it. For example, with the cached
                                        // custom dark-mode entry equal to "" and the system in
                                        // dark mode, flag becomes false and the server colour
                                        // stays.
                                        if (StringUtils.isBlank(configResponse.theme.themeColor)) {
                                            themeData.themeColor = getThemeColorStr();
                                        } else {
                                            themeData.themeColor = configResponse.theme.themeColor;
                                        }
                                        readApp.configresponse = configResponse;//保存广告配置
                                        // Color.parseColor throws on a malformed colour string.
                                        // The surrounding catch then calls onFail(null), which
                                        // shows the error layout.
                                        readApp.dialogColor = Color.parseColor(themeData.themeColor);
                                        DataAnalysisService.getInstance().DMAppStartEvent();

                                        String isCustomDarkMode = mCache.getAsString("dark_mode_cache_custom_");
                                        String themeColor = mCache.getAsString("cache_config_theme_color");
                                        boolean flag = true;
                                        if ("".equals(isCustomDarkMode)) {
                                            boolean darkModeStatus = VertifyUtils.getDarkModeStatus(SplashActivity.this);
                                            if (darkModeStatus) {
                                                flag = false;
                                            }
                                        }
                                        if (flag && ("false".equals(isCustomDarkMode) || "".equals(isCustomDarkMode)) && !StringUtils.isEmpty(themeColor)) {
                                            themeData.themeColor = themeColor;
                                            if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                                readApp.configresponse.theme.themeColor = themeColor;
                                            }
                                        }
                                        themeData.themeGray = configResponse.theme.themeGray;
                                        themeData.jifenMallType = configResponse.jifenMallType;
                                        themeData.jifenMaileHostMatch = configResponse.jifenMaileHostMatch;
                                        themeData.fxElecBookHostMatch = configResponse.fxElecBookHostMatch;
                                        // A themeGray of 0 with no server colour becomes 2, which
                                        // getPassButtonDrawable handles in its last branch with
                                        // getThemeColor(). Only the value 1 turns on grayscale
                                        // images and isOneKeyGray.
                                        if (configResponse.theme.themeGray == 0) {
                                            if (StringUtils.isBlank(configResponse.theme.themeColor)) {
                                                themeData.themeGray = 2;
                                            }
                                        }

                                        readApp.isOneKeyGray = themeData.themeGray == 1;
                                        themeData.themTopBg = configResponse.theme.themTopBg;
                                        themeData.themeTopLogo = configResponse.theme.themeTopLogo;
                                        themeData.newHomeFlag = configResponse.theme.newHomeFlag;
                                        readApp.userNewHome = true;
                                        themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                                        themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                                        themeData.placeholderImg = configResponse.theme.placeholderImg;
                                        themeData.placeVoice = configResponse.theme.placeVoice;
                                        themeData.placeVideo = configResponse.theme.placeVideo;
                                        themeData.elderMode = configResponse.theme.elderMode;

                                        themeData.ipSwitch = configResponse.theme.ipSwitch;
                                        themeData.interestLabelCheck = configResponse.theme.interestLabelCheck;
                                        themeData.darkSwitch = configResponse.theme.darkSwitch;
                                        themeData.closeDiscuss = configResponse.theme.closeDiscuss;
                                        themeData.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
                                        themeData.configResponse = configResponse;

                                        // Elder mode "0" stores "false" in the cache and clears
                                        // the application's olderVersion flag; any other value
                                        // leaves both unchanged.
                                        if("0".equals(themeData.elderMode)){
                                            mCache.put("olderVersion","false");
                                            ReaderApplication.getInstace().olderVersion = false;
                                        }

                                        readApp.memberCenterServer = configResponse.getUcUrl();// 保存会员中心路径

                                        readApp.pnvsAndroidEncrypt = configResponse.getPnvsAndroidEncrypt();
                                        readApp.pnvsStatus = configResponse.getPnvsStatus();
                                        readApp.mallUrl = configResponse.getMallUrl();
                                        readApp.configUrl = configResponse.getConfigUrl();

                                        readApp.privateTitle = configResponse.privateTitle;
                                        readApp.privateText = configResponse.privateText;
                                        readApp.privateUpdateVersion = configResponse.privateUpdateVersion;
                                        readApp.closeAppContent = configResponse.closeAppContent;
                                        readApp.closeAppTitle = configResponse.closeAppTitle;

                                        // closeApp "1" shows the close-app dialog instead of the
                                        // privacy check, so no ad and no navigation follow.
                                        if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                                            showCloseApp();
                                        } else {
                                            checkPrivacy();
                                        }
                                    } else {
                                        Loger.i("onFail , ConfigResponse", "result:" + result);
                                        onFail(null);
                                    }
                                }
                            } catch (Exception e) {
                                onFail(null);
                                e.printStackTrace();
                            }

                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(ConfigCallBackBean result) {
                        Loger.i("onFail , checkPrivacy", "result:" + result);
                        showError(mContext.getString(R.string.loading_error));
                    }
                });
            } else {
                showError(mContext.getString(R.string.loading_error));
            }
        } catch (Exception e) {
            showError(mContext.getString(R.string.loading_error));
            Loger.i(TAG_LOG, TAG_LOG + "-checkPrivacy-" + e.getMessage());
        }
        // Consent callback. It saves the server privacy version as the accepted one and
        // initialises the SDKs only when the user allows. Splash loading continues in either case.
        setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
            @Override
            public void onPrivacyClickListener(boolean isAllow) {
                SharedPreferencesUtils.putString(mContext, "privacy_version_code", readApp.privateUpdateVersion);
                if (isAllow)
                    initSDKMethod();

                initLoadSplashData();

            }
        });
    }

    @Override
    public void checkPrivacy() {
        String isFirst = mCache.getAsString("cache_private_first_in");
        String isPprove = mCache.getAsString("cache_private_where_or_not_approve");
        boolean hasNewVersion = false;


        String privacyCode = SharedPreferencesUtils.getString(mContext, "privacy_version_code");
        if (!StringUtils.isBlank(privacyCode)
                && !StringUtils.isBlank(readApp.privateUpdateVersion)) {
            if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(privacyCode))
                hasNewVersion = true;
            else
                hasNewVersion = false;
        } else {
            hasNewVersion = false;
        }
        // Saved before any dialog is shown, so the next launch compares against this version. A
        // newer version is saved only once the user answers the dialog. A user who never clicked
        // is still prompted again by the branch below.
        if (!hasNewVersion)
            SharedPreferencesUtils.putString(mContext, "privacy_version_code", readApp.privateUpdateVersion);

        // The checks run in order: first install, then a dialog shown but never answered, then a
        // newer version. Startup continues without a dialog only when none of these apply and an
        // earlier approval exists with a network present. With no approval record or no network,
        // this method starts nothing further.
        if (StringUtils.isBlank(isFirst)) {
            Loger.e("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isBlank(mCache.getAsString("cache_private_where_click"))) {
            Loger.e("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (hasNewVersion) {
            Loger.e("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        } else if ((!StringUtils.isBlank(isPprove)) && NetworkUtils.isNetworkAvailable(mContext)) {
            // When the launch came through a MobLink scene (isMoblink), SDK initialisation and
            // splash loading are skipped here, and onReturnSceneData takes that path.
            if (!readApp.isMoblink) {
                initSDKMethod();
                // Debug builds show a warning toast and may load a style preview config. The
                // preview URL gets a file name appended and part of its host rewritten, and it is
                // fetched only when the device's local address contains the prefix checked below.
                // A request failure or a non-matching address falls back to normal splash loading.
                if (BuildConfig.DEBUG) {
                    ToastUtils.show("当前为【测试版本】，请在上线时打包【发布版本】");
                    if (StringUtils.isEmpty(readApp.configresponse.appStylePreviewUrl)) {
                        initLoadSplashData();
                    } else {
                        readApp.configresponse.appStylePreviewUrl += "/android_config.json";
                        readApp.configresponse.appStylePreviewUrl = readApp.configresponse.appStylePreviewUrl.replace(".199", ".185");

                        String localIpAddress = StringUtils.getLocalIpAddress(mContext);
                        if (!StringUtils.isBlank(localIpAddress) &&
                                localIpAddress.contains("172.19.")) {
                            BaseService.getInstance().simpleGetRequest(readApp.configresponse.appStylePreviewUrl, new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {

                                    if (!StringUtils.isBlank(result)) {
                                        // A non-blank preview response replaces the listed config
                                        // sections and forces use_home_style to 1 before splash
                                        // loading continues.
                                        ConfigBean configBeanTemp = ConfigBean.objectFromData(result);
                                        readApp.configBean.OverallSetting = configBeanTemp.OverallSetting;
                                        readApp.configBean.ListFunctionSetting = configBeanTemp.ListFunctionSetting;
                                        readApp.configBean.DetailsSetting = configBeanTemp.DetailsSetting;
                                        readApp.configBean.use_home_style = 1;
                                        readApp.configBean.TopOldSetting = configBeanTemp.TopOldSetting;
                                        readApp.configBean.TopNewSetting = configBeanTemp.TopNewSetting;
                                        readApp.configBean.NewsListSetting = configBeanTemp.NewsListSetting;

                                        readApp.configBean.BannerSetting = configBeanTemp.BannerSetting;
                                        readApp.configBean.ShareSetting = configBeanTemp.ShareSetting;
                                        readApp.configBean.UserCenterSetting = configBeanTemp.UserCenterSetting;
                                        readApp.configBean.EpaperSetting = configBeanTemp.EpaperSetting;
                                        readApp.configBean.LeakSetting = configBeanTemp.LeakSetting;
                                        readApp.configBean.FenceSetting = configBeanTemp.FenceSetting;

                                        initLoadSplashData();
                                    }

                                }

                                @Override
                                public void onFail(String result) {
                                    initLoadSplashData();
                                }
                            });
                        } else {
                            initLoadSplashData();
                        }
                    }
                } else {
                    initLoadSplashData();
                }
            }
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.SplashThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.SplashTheme;
    }

    /**
     * Uses the configResponse from privacy() when it has a theme; otherwise the presenter loads
     * the config and reports back through the view callbacks. Setting isGetPermission here is what
     * lets EVENT_SPLASH_AD_CLOSE navigate; without it the handler ignores close messages.
     */
    private void initLoadSplashData() {
        if (configResponse != null && configResponse.theme != null)
            loadSplashData(configResponse);
        else {
            if (null == mSplashPresenter) {
                mSplashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
            }
            mSplashPresenter.loadConfigData();
        }
        isGetPermission = true;
    }

    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error, R.id.ivSpashGif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (countDownSubscriber != null) countDownSubscriber.unsubscribe();
                //获取资源结束
                isADOver = true;
                Message msgSkip = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                msgSkip.sendToTarget();
                break;
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                if (advEntity != null) {
                    boolean b = false;
                    // 1：外链广告，2：文章广告
                    if (advEntity.getAdLinkType() == 1) {
                        if (!StringUtils.isBlank(advEntity.getContentUrl()))
                            b = true;
                    } else if (advEntity.getAdLinkType() == 2) {
                        if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0)
                            b = true;
                    }
                    if (b) {
                        btnSplashSkip.setVisibility(View.GONE);
                        //获取资源结束
                        isADOver = true;
                        isHasAdArticalContent = true;
                        Message msgSplash = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
                        msgSplash.sendToTarget();
                    }
                }
                break;
            // Retry from the error layout restores the content view and repeats the whole config
            // request.
            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                privacy();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_SPLASH_AD_CLOSE);
            mHandler.removeMessages(EVENT_SPLASH_SHOW_AD);
            mHandler = null;
        }
        if (countDownSubscriber != null) countDownSubscriber.unsubscribe();
        isADOver = false;
        isbackPress = true;
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityWeakReference = new WeakReference<SplashActivity>(this);
        if (null == themeData) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
            themeData.themeColor = getThemeColorStr();
        } else {
            if (StringUtils.isBlank(themeData.themeColor))
                themeData.themeColor = getThemeColorStr();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (readApp.isFirstOpen) {
            Uri url = getIntent().getData();
            if (url != null) {
                String scheme = url.getScheme();
                try {
                    if (scheme.equals("zwbdapp")) {
                        splashBean = new SplashBean();
                        String aid = url.getQueryParameter("aid");
                        String ti = url.getQueryParameter("ti");
                        String id = url.getQueryParameter("id");
                        String isComment = url.getQueryParameter("isComment");
                        String fileID = url.getQueryParameter("fileID");
                        if (ti != null)
                            ti = URLDecoder.decode(ti);
                        else ti = "";
                        String ty = url.getQueryParameter("ty");
                        if (ty != null)
                            ty = URLDecoder.decode(ty);
                        else ty = "";
                        String json = url.getQueryParameter("contentUrl");
                        if (json != null)
                            json = URLDecoder.decode(json);
                        else json = "";
                        String link = url.getQueryParameter("link");
                        if (link != null)
                            link = URLDecoder.decode(link);
                        else link = "";
                        String liveMode = url.getQueryParameter("liveMode");
                        String cid = url.getQueryParameter("cid");
                        String inviteCode = url.getQueryParameter("inviteCode");
                        if (aid != null)
                            splashBean.setAid(aid);
                        if (ti != null)
                            splashBean.setTi(ti);
                        if (id != null)
                            splashBean.setId(id);
                        if (liveMode != null)
                            splashBean.setLiveMode(liveMode);
                        if (cid != null)
                            splashBean.setCid(cid);
                        if (ty != null)
                            splashBean.setTy(ty);
                        if (isComment != null)
                            splashBean.setIsComment(isComment);
                        if (fileID != null)
                            splashBean.setFileID(fileID);
                        if (json != null)
                            splashBean.setJson(json);
                        if (link != null)
                            splashBean.setLink(link);
                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }

                        EventBus.getDefault().post(splashBean);
                        final Bundle tuibundle = new Bundle();
                        if (splashBean != null) {
                            initappLinkIntent(tuibundle, splashBean);
                            finish();
                        }
                        Loger.e("appLinkScheme", url.toString() + "=======splashResume=======>" + url);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }

            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        destoryAdvVideo();
        if (null != flSplashWebview)
            onDestroyWebViewX5(flSplashWebview, webView);

        if (countDownSubscriber != null && !countDownSubscriber.isUnsubscribed()) {
            countDownSubscriber.unsubscribe();
        }
        if (mSplashPresenter != null) {
            ((SplashPresenterImpl) mSplashPresenter).onDestroy();
        }
        if (null != splashBitmap && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
    }

    @Override
    public void showLoading() {
        Loger.i(TAG_LOG, TAG_LOG + "开始加载配置文件");
    }

    @Override
    public void showError(String msg) {
        Loger.i(TAG_LOG, TAG_LOG + "-showError-" + msg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        Loger.i(TAG_LOG, TAG_LOG + "-showNetError-");
        showError("");
    }

    @Override
    public void hideLoading() {
        Loger.i(TAG_LOG, TAG_LOG + "配置文件加载完成");
    }

    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        getIpAddressConfig();

        if (configResponse != null) {
            if (!StringUtils.isBlank(configResponse.getOfficialIcon())) {
                mCache.put("officialicon", configResponse.getOfficialIcon());
            }
        }

        ConfigResponse.AdvEntity advEntity = getAppWelComeAd(configResponse);

        if (null != advEntity) {
            this.advEntity = advEntity;
            // Replay is on only when the ad's flag equals 1.
            isReplayVideoState = advEntity.isReplayVideoState() == 1;
            Message msg = mHandler.obtainMessage(EVENT_SPLASH_SHOW_AD);
            pageTime = advEntity.getPageTime();
            int position = advEntity.getType();
            // 9：视频，0：图片，8：网页
            if (position == 9) {
                if (!StringUtils.isBlank(advEntity.getVideoUrl())) {
                    videoURL = advEntity.getVideoUrl();
                    // Video messages carry no arg1; the player listeners read the pageTime field
                    // instead.
                    msg.arg2 = BACK_VIDEO;
                    msg.sendToTarget();
                } else {
                    sendMsgintoHomeActivity();
                }
            } else if (position == 0) {
                Loger.e(TAG_LOG, TAG_LOG + "屏幕比例：" + readApp.screenHeight / readApp.screenWidth);
                // Example: a 1080x2340 screen gives 2.17, which is at least 19/9 (2.11) but below
                // 2.2, so switchRatio 3 selects getImgUrl199(). 1080x1920 gives 1.78 and the
                // default image, and 1080x2400 gives 2.22 and getImgUrl209(). A blank
                // size-specific URL falls back to getImgUrl().
                float screenHeight = readApp.screenHeight;
                float screenWidth = readApp.screenWidth;
                float ratio = screenHeight / screenWidth;
                if (ratio >= RATIO_20_9) {
                    switchRatio = 4;
                } else if (ratio >= RATIO_18_9 && ratio < RATIO_19_9) {
                    switchRatio = 2;
                } else if (ratio >= RATIO_19_9 && ratio < RATIO_20_9) {
                    switchRatio = 3;
                } else {
                    switchRatio = 1;
                }
                Loger.e(TAG_LOG, TAG_LOG + "屏幕比例采用：" + switchRatio);

                switch (switchRatio) {
                    case 1:
                        imageURL = advEntity.getImgUrl();
                        break;
                    case 2:
                        imageURL = advEntity.getImgUrl189();
                        break;
                    case 3:
                        imageURL = advEntity.getImgUrl199();
                        break;
                    case 4:
                        imageURL = advEntity.getImgUrl209();
                        break;
                }
                if (StringUtils.isBlank(imageURL)) {
                    imageURL = advEntity.getImgUrl();
                }

                msg.arg1 = pageTime;
                msg.arg2 = BACK_JPG_PNG;
                msg.sendToTarget();
            } else if (position == 8) {
                if (!StringUtils.isBlank(advEntity.getContentUrl())) {
                    msg.arg1 = pageTime;
                    msg.arg2 = BACK_HTML;
                    msg.obj = advEntity.getContentUrl();
                    msg.sendToTarget();
                } else {
                    sendMsgintoHomeActivity();
                }
            } else {
                sendMsgintoHomeActivity();
            }
        } else {
            sendMsgintoHomeActivity();
        }
    }

    private void getIpAddressConfig() {
        // Runs only when location permission is enabled in the config. The listener drops the
        // location singleton once it delivers non-null data; a null result leaves the singleton in
        // place.
        if (readApp.configBean.OverallSetting.open_location_permission) {
            IPLocationInterfaceUtil.getInstance().firstLoadRetry = 0;
            IPLocationInterfaceUtil.getInstance().setOnGetIpDataListener(new IPLocationInterfaceUtil.onGetIpDataListener() {
                @Override
                public void onGetIpDataListener(IPLBSAddressBean iplbsAddressBean) {
                    if (null != iplbsAddressBean) {
                        IPLocationInterfaceUtil.getInstance().DestoryInstance();
                    }
                }
            });
            IPLocationInterfaceUtil.getInstance().getIpAddressConfig();
        }
    }

    @Override
    public void showCloseApp() {
        Loger.e("CloseApp", "close app");
        showCloseAppDialog();
    }

    /**
     * 显示启动页图片，优先使用本地缓存，没有则下载
     *
     * @param time     倒计时秒数
     * @param imageURL 图片地址
     * @param imgName  缓存名
     */
    private void downloadSplashImg(final int time, String imageURL, final String imgName) {
        // The GIF test looks at the URL suffix. displayAd appends a query only to non-GIF URLs, so
        // a GIF URL keeps its suffix here. Static images try the cache under imgName first; a hit
        // fades in over 500 ms and starts the countdown at once.
        boolean isGif = imageURL.endsWith(".gif") || imageURL.endsWith(".GIF");
        if (!isGif) {
            splashBitmap = mCache.getAsBitmap(imgName);
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Animation animation = new AlphaAnimation(0, 1f);
                animation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(animation);
                countDownAds(time, true);
            } else {
                // On a cache miss Glide loads the image. A load failure leaves the splash screen
                // right away. On success the countdown starts only once the image is ready, so
                // download time does not use up the display time. Returning false lets Glide also
                // put the drawable into the target.
                Glide.with(mContext).load(imageURL).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                sendMsgintoHomeActivity();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                countDownAds(time, true);
                                Bitmap bitmap = BitmapUtil.drawable2Bitmap(resource);
                                if (bitmap != null) {
                                    // 缓存一天
                                    mCache.put(imgName, bitmap, 86400);
                                }
                                ivSpash.setImageBitmap(bitmap);
                                return false;
                            }
                        }).into(ivSpash);
            }
            // With themeGray 1 the image view is set to gray through ColorFilterUtils, for both
            // the cached and the downloaded path.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(ivSpash);
            }
        } else {
            // GIFs are stretched to fill ivSpashGif, and the countdown starts when Glide reports
            // the resource ready; a failure leaves the screen.
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            ivSpashGif.setVisibility(View.VISIBLE);
            Glide.with(mContext).asGif().load(imageURL).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            sendMsgintoHomeActivity();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            countDownAds(time, true);
                            return false;
                        }
                    }).into(ivSpashGif);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(ivSpashGif);
            }
        }
    }

    /**
     * 视频或图片显示
     */
    private void displayAd(Message msg) {

        // Renders the ad kind in msg.arg2 when a network is available. Without one it marks the ad
        // over and posts the close message, so offline launches go straight on. The skip button
        // background is built from themeGray first.
        if (getPassButtonDrawable(themeData.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(getPassButtonDrawable(themeData.themeGray));
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) { // 当前有网络
            // Image ads start the countdown here if the skip button is not showing yet. The later
            // call in downloadSplashImg then finds the subscription active and does nothing.
            if (msg.arg2 == BACK_JPG_PNG || msg.arg2 == BACK_GIF) {
                //3.无按钮显示但是，只有有些广告类型需要开启倒计时
                if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                    countDownAds(msg.arg1, true);
                }
            }
            switch (msg.arg2) {
                case BACK_HTML:
                    ivSpash.setVisibility(View.GONE);
                    String url = (String) msg.obj;
                    loadLinkWebView(url, msg.arg1);
                    break;
                case BACK_GIF:
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);
                    break;
                case BACK_JPG_PNG:
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    // The cache name is the last path segment of the plain URL, for example
                    // ".../ads/a1.jpg" gives "a1.jpg", so the query added below does not change
                    // the key. Non-GIF URLs ask the image server for webp output through that
                    // query.
                    String[] strs = imageURL.split("/");
                    String imgName = strs[strs.length - 1];
                    if (!imageURL.endsWith(".gif") && !imageURL.endsWith(".GIF")) {
                        String img_url = imageURL + "?x-oss-process=image/format,webp";
                        Loger.i(TAG_LOG, TAG_LOG + "-download splash image:" + img_url);
                        downloadSplashImg(msg.arg1, img_url, imgName);
                    } else {
                        ivSpash.setVisibility(View.GONE);
                        downloadSplashImg(msg.arg1, imageURL, imgName);
                    }

                    break;
                case BACK_VIDEO:
                    ivSpash.setVisibility(View.GONE);
                    downloadSplashVideo(videoURL);
                    break;
            }
        } else {
            isADOver = true;
            //获取资源结束
            Message msg2 = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
            msg2.sendToTarget();
        }
    }

    private void loadLinkWebView(String url, int time) {
        // When webView is null, the base class initView is called to create it. The view is
        // attached and the URL loaded only if both the container and the view exist.
        if (null == webView)
            SplashActivity.super.initView();

        if (null != flSplashWebview && null != webView) {
            flSplashWebview.addView(webView);
            setWebView(webView, time);
            webView.loadUrl(url);
        }
    }

    protected void setWebView(com.tencent.smtt.sdk.WebView webView, final int time) {
        // Starts the skip countdown as soon as the page is set up, not when it finishes loading.
        // Links inside the page open in the same view with a referer header taken from the current
        // URL. At 100 percent progress, the full-screen and translucent-navigation flags are
        // cleared, the status bar gets dark icons on API 23 and later, and the container is shown.
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            countDownAds(time, true);
        }
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));

                    return true;
                }
            });
            webView.setWebChromeClient(new WebViewCustomChromeClientX5(SplashActivity.this) {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int i) {
                    super.onProgressChanged(view, i);
                    if (i == 100) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (VersionJudgeUtils.API23())
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

    }

    /**
     * 下载视频
     *
     * @param videoURL
     */
    private void downloadSplashVideo(final String videoURL) {
        // The cache file is named after the URL's last path segment inside the splash video
        // folder. The folder and an empty file are created if they are missing, so a size above
        // zero is the test for a finished earlier download. A cached file plays at once; otherwise
        // the screen moves on straight away and the file download runs for a later launch.
        String[] strs = videoURL.split("/");
        String fileName = strs[strs.length - 1];
        boolean exists = false;
        long fileSize = 0;
        File video = new File(FileUtils.getFilesDirSplashVideo(ReaderApplication.getInstace()), fileName);
        try {
            File file = video.getParentFile();
            if (!file.exists()) {
                video.getParentFile().mkdirs();
            }
            if (!video.exists()) {
                video.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileSize = FileUtils.getFileSize2(video);
            exists = fileSize <= 0 ? false : true;
            Loger.i(TAG_LOG, TAG_LOG + "，video-path:" + video.getPath());
            Loger.i(TAG_LOG, TAG_LOG + "，video-exists:" + video.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (exists && video.exists()) {
            mVideoView = new AliyunVodPlayerView(mContext, this, Color.parseColor(themeData.themeColor), themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(mVideoView);
            mVideoView.setKeepScreenOn(true);
            mVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            mVideoView.setAdvPlayer(true);
            mVideoView.setAutoPlay(true);
            mVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // 视频播放结束
                    if (isReplayVideoState && videoRawDuration < (pageTime * 1000)) {
                        currentReplayVideoCount++;
                        if (replayVideoSum_sencond >= pageTime) {
                            sendMsgintoHomeActivity();
                        } else {
                            if (mVideoView != null)
                                mVideoView.rePlay();
                            else
                                sendMsgintoHomeActivity();
                        }
                    } else {
                        sendMsgintoHomeActivity();
                    }
                }
            });
            mVideoView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void mOutPlayerInfoListener(long currPos) {
                    // For a video longer than pageTime, the skip button appears once playback
                    // passes pageTime seconds; for example, a 15 s video with pageTime 5 shows it
                    // after 5 s. For a shorter video that replays, it appears once the played
                    // seconds reach pageTime. When the duration in whole seconds equals pageTime,
                    // nothing changes here.
                    if (videoRawDuration / 1000 != pageTime) {
                        if (videoRawDuration > pageTime * 1000) {
                            if (currPos > pageTime * 1000) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isReplayVideoState && videoRawDuration < (pageTime * 1000)) {
                                replayVideoSum_sencond = (int) (currPos / 1000);
                                if (currentReplayVideoCount > 0) {
                                    replayVideoSum_sencond = (replayVideoSum_sencond + ((videoRawDuration / 1000) * currentReplayVideoCount));
                                }
                                if (replayVideoSum_sencond >= pageTime) {
                                    btnSplashSkip.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
            mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // The duration is read only once the video is prepared; before that
                    // videoRawDuration is 0, so the listeners above treat the video as shorter
                    // than pageTime.
                    videoRawDuration = (int) mVideoView.getDuration();
                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                }
            });

            mVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Any playback error releases the player and leaves the splash screen.
                    Loger.i(TAG_LOG, TAG_LOG + ",errorCode:" + errorInfo.getCode());
                    destoryAdvVideo();
                    sendMsgintoHomeActivity();
                }
            });
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(video.getAbsolutePath());

            if (mVideoView != null) {
                // The local file is played as a URL source with a 30 s network timeout and 5
                // retries set on the player config.
                PlayerConfig playerConfig = mVideoView.getPlayerConfig();
                playerConfig.mNetworkTimeout = 30000;
                playerConfig.mNetworkRetryCount = 5;
                mVideoView.setPlayerConfig(playerConfig);
                urlSource.setTitle("");
                mVideoView.setLocalSource(urlSource, false);
            }
            player_layout.setVisibility(View.VISIBLE);

        } else {
            sendMsgintoHomeActivity();
            BaseService.getInstance().downloadFile(true, videoURL, fileName, false, new CallBackListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadSplashImg-onSuccess:" + result);
                }

                @Override
                public void onFail(Object result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadSplashImg-onFail:" + result);
                }
            });
        }
    }

    /**
     * Can run more than once: after the first call mVideoView is null and only removeAllViews
     * repeats. It is called from the end of the countdown, from player errors and from onDestroy.
     */
    private void destoryAdvVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (null != player_layout)
            player_layout.removeAllViews();

    }

    /**
     * //定时发送消息 进入到首页
     */
    private void sendMsgintoHomeActivity() {
        // Marks the ad as finished and posts the close message; whether navigation happens is
        // still up to the handler's gate. The handler clears isADOver before acting, so a second
        // close message posted before it runs is ignored.
        isADOver = true;
        //获取资源结束
        Message msg = mHandler.obtainMessage(EVENT_SPLASH_AD_CLOSE);
        msg.sendToTarget();
    }

    /**
     * 获取广告资源
     *
     * @param configResponse
     */
    private ConfigResponse.AdvEntity getAppWelComeAd(ConfigResponse configResponse) {
        // Keeps the ads whose start-to-now and now-to-end differences, as computed by DateUtils,
        // are both positive and whose pageTime is above 1. It then steps through them with a
        // cached index so successive launches show different ads. Example with three eligible ads:
        // a stored "1" returns the second ad and stores "2"; a stored "2" returns the third and
        // stores "0"; a stored "5" left from a longer list stores "0" and returns the first.
        String currentTime = DateUtils.getCurrentTime();
        if (configResponse != null && configResponse.getAdv() != null && configResponse.getAdv().size() > 0) {
            ArrayList<ConfigResponse.AdvEntity> advEntities = new ArrayList<>();
            for (int i = 0; i < configResponse.getAdv().size(); i++) {
                ConfigResponse.AdvEntity advEntity = configResponse.getAdv().get(i);
                Timestamp timestampStart = DateUtils.string2Timestamp(advEntity.getStartTime());
                Timestamp timestampEnd = DateUtils.string2Timestamp(advEntity.getEndTime());
                Timestamp timestampCurrent = DateUtils.string2Timestamp(currentTime);
                long startTamp = DateUtils.subTimeStamp2Second(timestampStart, timestampCurrent);
                long end = DateUtils.subTimeStamp2Second(timestampCurrent, timestampEnd);

                if (startTamp > 0 && end > 0 && advEntity.getPageTime() > 1) {
                    advEntities.add(advEntity);
                }
            }
            if (advEntities.size() > 0) {
                String realAdPositionStr = mCache.getAsString("current_start_ad");
                int realAdPosition = 0;
                if (!StringUtils.isBlank(realAdPositionStr)) {
                    // The stored index must be numeric, or Integer.valueOf throws.
                    realAdPosition = Integer.valueOf(realAdPositionStr);
                }
                if (realAdPosition >= advEntities.size() - 1) {
                    mCache.put("current_start_ad", "0");
                } else {
                    mCache.put("current_start_ad", String.valueOf(realAdPosition + 1));
                }
                if (realAdPosition > advEntities.size() - 1) {
                    realAdPosition = 0;
                }
                Loger.i(TAG_LOG, TAG_LOG + "cur-pos:" + realAdPosition);
                return advEntities.get(realAdPosition);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private void isNeedLogin() {
        // Used when login is required to enter the app. Without an account, the one-key login
        // starts for a result with needLoginResult; its callback enters the app on success and
        // otherwise shows a toast with an error code. With an account, the app is entered and this
        // activity finishes.
        if (getAccountInfo() == null) {
            Bundle loginBundle = new Bundle();
            loginBundle.putBoolean("need_login_into_app", true);//need_login_into_app为ture
            loginBundle.putBoolean("isSplashPage", true);
            loginBundle.putBoolean("needForResult", true);
            loginBundle.putInt("needForResult_FLAG", needLoginResult);
            new OneKeyLoginCommon(this, mContext, loginBundle, new OneKeyLoginCommon.LoginCallBack() {
                @Override
                public void loginCallBack(boolean result) {
                    if (result) {
                        intoAPP();
                    } else {
                        ToastUtils.show("登录失败,errorCode:1355");
                    }
                }
            }, true);
        } else {
            intoAPP();
            finish();
        }
    }


    private void intoAPP() {

        // isIntoAPP is set first so later close messages are ignored. The tapped ad, if any, and
        // the config go into the launch bundle. A due help page comes first. Otherwise, with
        // interest-label checking on, a logged-in user with a uid other than "0" is sent to the
        // tag picker only when the server returns no tags, and a failed fetch goes home.
        isIntoAPP = true;
        //把是否有启动页广告事件与启动页广告详情传递到homeactivity
        if (isHasAdArticalContent) {
            bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            bundle.putSerializable("AdArticalContent", advEntity);
        }
        bundle.putSerializable("configresponse", configResponse);
        if (!readApp.configBean.ListFunctionSetting.use_help) {
            isShowHelp = false;
        }
        if (isShowHelp) {
            Intent first_quick_intent = new Intent();
            first_quick_intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (bundle != null) {
                bundle.putBoolean("isGray", themeData.themeGray == 1);
                first_quick_intent.putExtras(bundle);
            }
            startActivity(first_quick_intent);
            finish();
        } else {
            //有栏目选择，则判断有无栏目并进栏目选择页面或Main页面,无栏目选择，则直接进Main页
            if (themeData.interestLabelCheck == 1) {
                Account accountInfo = readApp.getAccountInfo();
                if (accountInfo != null) {
                    readApp.isLogins = true;
                    //判断是哪个平台登录
                    if (accountInfo.isIsThirdPartyLogin()) {
                        readApp.isLoginOthers = true;
                    }
                }
                // When the user is not logged in or the uid is "0", the saved shown-state decides:
                // already shown goes home, otherwise the tag picker opens.
                boolean inSplashDisplayedTagPage = ClassTagCommon.getInstance().isInSplashDisplayedTagPage(readApp.isLogins);
                if (!inSplashDisplayedTagPage && readApp.isLogins && !"0".equals(TokenUtils.getRequestHeadersAndParams().get("uid"))) {
                    ClassTagCommon.getInstance().getMyColumnTag(0, new CallBackListener<ArrayList<ClassTagBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ArrayList<ClassTagBean> result) {
                            if (result != null && result.size() > 0) {
                                goToHomePage("", "");
                            } else {
                                ClassTagCommon.getInstance().intoClassTagSelectPage(SplashActivity.this, 0, 0, readApp.isLogins);
                            }
                        }

                        @Override
                        public void onFail(ArrayList<ClassTagBean> result) {
                            goToHomePage("", "");
                        }
                    });
                } else {
                    if (inSplashDisplayedTagPage) {
                        goToHomePage("", "");
                    } else {
                        ClassTagCommon.getInstance().intoClassTagSelectPage(this, 0, 0, readApp.isLogins);
                    }
                }
            } else {
                goToHomePage("", "");
            }
        }
    }

    public void goToHomePage(String type, String id) {
        // Rebuilds the SplashBean from a "zwbdapp" URI, without URL-decoding, and marks an
        // app-link launch. It then assembles the bundle for HomeActivityNew: magic-window keys
        // only when both type and id are non-empty, isFromGeTui when the bundle is marked
        // isFromManyGeTui, plus the scene and the SplashBean when present. The activity finishes
        // after starting the home screen.
        Uri url = getIntent().getData();
        //======================应用内地址跳转=================================================
        if (url != null) {
            String scheme = url.getScheme();
            try {
                if (scheme.equals("zwbdapp")) {
                    String aid = url.getQueryParameter("aid");
                    String ti = url.getQueryParameter("ti");
                    String id1 = url.getQueryParameter("id");
                    String ty = url.getQueryParameter("ty");
                    String json = url.getQueryParameter("contentUrl");
                    String isComment = url.getQueryParameter("isComment");
                    String fileID = url.getQueryParameter("fileID");
                    String liveMode = url.getQueryParameter("liveMode");
                    String cid = url.getQueryParameter("cid");
                    String link = url.getQueryParameter("link");
                    String inviteCode = url.getQueryParameter("inviteCode");
                    splashBean = new SplashBean();
                    splashBean.setAid(aid);
                    splashBean.setTi(ti);
                    splashBean.setIsComment(isComment);
                    splashBean.setFileID(fileID);
                    splashBean.setId(id1);
                    splashBean.setLiveMode(liveMode);
                    splashBean.setCid(cid);
                    splashBean.setTy(ty);
                    splashBean.setJson(json);
                    splashBean.setLink(link);
                    splashBean.setInviteCode(inviteCode);
                    readApp.isFirstapplinkOpen = true;
                    Loger.e("appLinkScheme", url.toString() + "=======splashPage=======>" + aid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //====================================================================================
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivityNew.class);

        if (bundle == null)
            bundle = new Bundle();


        if (!"".equals(id) && !"".equals(type)) {
            bundle.putString("magic_window_id", id);
            bundle.putString("magic_window_type", type);
            bundle.putBoolean("magic_window_flag", true);
        }
        if (bundle.getBoolean("isFromManyGeTui")) {
            bundle.putBoolean("isFromGeTui", true);
            bundle.putString("getuiData", bundle.getString("getuiData"));
        }

        if (scene != null) {
            bundle.putSerializable("scene", scene);
        }

        // A scene already in the bundle, for example from the launch extras, is read back into the
        // scene field and stored again.
        if (bundle.getSerializable("scene") != null) {
            Loger.e(TAG_LOG, "启动页进来的，把scene数据传过来");
            try {
                scene = (Scene) bundle.getSerializable("scene");
                bundle.putSerializable("scene", scene);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (splashBean != null) {
            bundle.putSerializable("splashBean", splashBean);
        }

        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }


    /**
     * StateListDrawable uses the first state set that matches, in the order the sets were added.
     * With themeGray 1, a pressed button matches the first entry and is gray, and an idle one
     * matches {-focused, -pressed} and gets the fixed fill. With themeGray 0, the theme colour
     * shows only while focused. Any other value uses getThemeColor() for pressed and focused.
     */
    private StateListDrawable getPassButtonDrawable(int themeGray) {
        //一个默认的drawable，对应的state是默认的
        GradientDrawable gd_nomal = new GradientDrawable();
        // GradientDrawable.setCornerRadius takes pixels, so this radius does not scale with screen
        // density.
        int roundRadius = 8;
        int fillColor = Color.parseColor("#50000000");
        gd_nomal.setColor(fillColor);
        gd_nomal.setCornerRadius(roundRadius);
        StateListDrawable stalistDrawable = new StateListDrawable();
        int pressed = android.R.attr.state_pressed;
        int focused = android.R.attr.state_focused;
        if (themeGray == 1) {
            GradientDrawable gd_gray = new GradientDrawable();
            fillColor = getResources().getColor(R.color.one_key_grey);
            gd_gray.setColor(fillColor);
            gd_gray.setCornerRadius(roundRadius);
            stalistDrawable.addState(new int[]{pressed}, gd_gray);
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{+focused}, gd_gray);
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);
        } else if (themeGray == 0) {
            GradientDrawable gd_theme = new GradientDrawable();
            fillColor = Color.parseColor(themeData.themeColor);
            gd_theme.setColor(fillColor);
            gd_theme.setCornerRadius(roundRadius);
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{+focused}, gd_theme);
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);
        } else {
            GradientDrawable gd_theme = new GradientDrawable();
            gd_theme.setColor(getThemeColor());
            gd_theme.setCornerRadius(roundRadius);
            //设置按下时的背景
            stalistDrawable.addState(new int[]{pressed}, gd_theme);
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{+focused}, gd_theme);
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);
        }
        return stalistDrawable;
    }

    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;

    /**
     * Ad kinds carried in msg.arg2. They are separate from the ad type codes 9, 0 and 8 that
     * loadSplashData maps into them.
     */
    private static final int BACK_JPG_PNG = 5;//图片
    private static final int BACK_GIF = 6;//gif
    private static final int BACK_VIDEO = 7;//视频
    private static final int BACK_HTML = 8;//html5
    private int position = -1;
    private boolean isHasAdArticalContent = false;
    private boolean isShowHelp = false;
    private boolean isIntoAPP = false;
    private String imageURL = null;
    private String videoURL = null;
    private SplashPresenter mSplashPresenter = null;
    private ForcePointPresenterImpl forcePointPresenter = null;
    SplashBean splashBean;
    /**
     * Starts as an empty object rather than null, so the theme check in onActivityResult and
     * initLoadSplashData decides whether the presenter must load the config.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    /**
     * Created along with the activity; onBackPressed sets it to null after clearing its messages.
     */
    private SplashHandler mHandler = new SplashHandler(this);

    /**
     * 倒计时
     *
     * @param time          秒
     * @param isShowCount
     */
    private void countDownAds(final int time, boolean isShowCount) {
        // Emits time, time - 1, and so on down to 0, once per second on the main thread. interval
        // starts at 0, the map subtracts the tick from time, and take(time + 1) stops after the
        // zero. Example: time 3 shows 3s, 2s, 1s, 0s over three seconds, then onCompleted releases
        // the video and posts the close message. A call made while a countdown is active does
        // nothing.
        Loger.i(TAG_LOG, TAG_LOG + ",video-duration:" + time);
        if (countDownSubscriber == null || countDownSubscriber != null && countDownSubscriber.isUnsubscribed()) {
            Animation animation = new AlphaAnimation(0, 1f);
            animation.setDuration(500);
            btnSplashSkip.setVisibility(View.VISIBLE);
            btnSplashSkip.setAnimation(animation);
            countDownSubscriber = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long increaseTime) {
                            return (time - increaseTime.intValue());
                        }
                    })
                    .take(time + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            destoryAdvVideo();
                            sendMsgintoHomeActivity();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The button shows the localized skip text, followed by the seconds
                            // left when isShowCount is true.
                            btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + (isShowCount ? (integer + "s") : ""));
                        }
                    });
        }
    }

    /**
     * Aspect-ratio thresholds for choosing the image size; the top tier starts at 2.2.
     */
    private static final double RATIO_16_9 = 16.0 / 9;
    private static final double RATIO_18_9 = 18.0 / 9;
    private static final double RATIO_19_9 = 19.0 / 9;
    private static final double RATIO_20_9 = 2.2;
    /**
     * Set by loadSplashData: 1 by default, 2 from 18:9 up to 19:9, 3 from 19:9 up to 2.2, and 4
     * from 2.2.
     */
    int switchRatio = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, which is the main thread. Messages are handled only while the weakly held
     * activity is still reachable.
     */
    private class SplashHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        SplashHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 定义一个Activity的对象，Activity中有一个弱引用，这个弱引用指向SplashActivity这个实例
            Activity activity = mActivityReference.get();
            // 判断这个Activity是否为空，如果不为空，则处理
            if (activity != null) {
                switch (msg.what) {
                    // Show-ad messages are passed straight to displayAd with their arg1, arg2 and
                    // obj.
                    case EVENT_SPLASH_SHOW_AD:
                        // 显示广告或视频
                        displayAd(msg);
                        break;
                    case EVENT_SPLASH_AD_CLOSE:
                        //进入到首页
                        if (isADOver && !isbackPress && !isIntoAPP && isGetPermission) {
                            isADOver = false;
                            if (readApp.isNeedLoginIntoApp)
                                isNeedLogin();
                            else
                                intoAPP();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
