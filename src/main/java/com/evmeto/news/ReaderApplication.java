/*
 * Application object that sets up process-wide state when the app starts and holds fields that
 * other screens read and write through the static instance. onCreate first reads the cached
 * privacy consent, then loads and patches the bundled config into configBean. It then sets up
 * toasts, crash recovery, the typeface and foreground/background tracking. Third-party SDKs that
 * need consent are started only when consent was cached as "true"; otherwise sensitive APIs are
 * disabled. The remaining init methods read configBean, configresponse and isAgreePrivacy, so they
 * are meant to run after onCreate has filled those values.
 */
package com.evmeto.news;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.evmeto.news.ar.FileUtil;
import com.evmeto.news.audio.downloadManager.DownloadManager;
import com.evmeto.news.base.BaseAppManager;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheAudioDownloadArgs;
import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.util.ConfigAESUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.beans.IPLBSAddressBean;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.welcome.ui.SplashActivity;
import com.galvovex.common.util.Loger;
import com.galvovex.common.widget.LibLibrary;
import com.getui.gs.sdk.GsManager;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.shuwen.analytics.SHWAnalytics;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReaderApplication extends MobApplication {
	private static String TAG = "ReaderApplication";
	/**
	 * Static handle to this instance, set at the start of onCreate and returned by getInstace; it
	 * is null until onCreate runs.
	 */
	public static ReaderApplication applicationContext;
	public LocationUtil locationUtil;
	public String city;
	public String province;
	public String district;
	public String ip;
	public String nation;
	public BaseWebview mWebView;
	public boolean onKeyDown = false;
	/**
	 * Web views kept by string key so screens can look up a shared BaseWebview instance.
	 */
	public HashMap<String,BaseWebview> mapFragments = new HashMap<>();
	public int webNum =  -1;
	public boolean isZoom = false;
	public int homeToolbarTopHeight = 0;
	public static int siteid = 1;
	public HashMap<String, Boolean> advMap = new HashMap<>();
	public List<AlertDialog> AdvalertDialog = new ArrayList<>();
	public List<Integer> AdvalertDialogCid = new ArrayList<>();
	/**
	 * Flutter method channels kept by name so native code can reach a channel created elsewhere.
	 */
	public HashMap<String, MethodChannel> channel = new HashMap<>();
	public boolean isMoblink = false;
	public boolean isInitSuccessMob = false;
	public int isMoblinkSplash = 0;
	public boolean isOpenWebView = false;


	public int thisColumnID = 0;
	public boolean isLogins = false;
	public boolean isLoginOthers = false;
	/**
	 * Makes the task-switch listener skip its first foreground callback, which is fired by the
	 * initial launch rather than a return from background.
	 */
	private boolean isFirstStart = true;
    public volatile boolean isDarkMode = false;
	public volatile boolean isMonitorTimerFinished = false;
	public volatile boolean isMonitorTimerFronmBackground = false;
	public volatile boolean isExistsHome = false;

	public volatile boolean is_downloading_newversion = false;
	public boolean isUpdate;
	public DownloadManager downloadManager;
	public volatile boolean downloadedTemplate;


	public boolean fromMaileJiFenLoginLoad;
	public String preparLoadMaileJifenUrl;

	public boolean isSavedInstanceStateData = false;
	public boolean isFirstOpen = false;
	public boolean isFirstapplinkOpen = false;
	public String appVersionName;
	public static boolean isManualFlush = false;
	/**
	 * Copied from OverallSetting.isAllTextBold in onCreate; the value "0" selects the bold default
	 * typeface.
	 */
	private String isAllBold = "1";
	/**
	 * Chosen once in onCreate and handed out by getTypeface; it stays null if getTypeface is
	 * called before onCreate.
	 */
	private Typeface typeface;
	public ACache mCache;//缓存工具类

	public boolean permissionDetailsIsDestory = true;

	public boolean isAuditingPic = false;
	public String AuditingPic = "";
	public String originPic = "";

	public volatile String userGroupIDStr = "";
	public boolean isAuditingName = false;
	public String AuditingName = "";
	public String originName = "";
	public ACacheAudioDownloadArgs mAcacheAudioDownloadArgs;
	public ConfigBean configBean;
	public ConfigResponse configresponse;
	public String isPprove;
	public HashMap<String, String> audioMapData = null;

	public FlutterEngineGroup flutterEngineGroup;
	public boolean isRegisterNetworkFlag = false;
	public boolean isAgreePrivacy = false;
	public boolean isInitedSDK = false;
	public boolean isInitedSDK_GeTui = false;
	public volatile boolean olderVersion = false;
	public Fragment linkColumnFragment = null;
	public boolean hasRecColumn = false;
	public HashMap<String,Integer> fllowBannerBgColorMap = new HashMap<>();
	public int bannerBottomOnScreenY = 1;
	public int bannerHeight = 1;

	public boolean userNewHome = true;//是否使用新的homeActivity
	public int followBannerScrollIndex = -1;
	public boolean bannerInWindowsVisiable = false;
	public int dialogColor = 0;
	public int iconColor = 0;
	public boolean isOneKeyGray = false;

	public boolean isAgreeWifiLoadPic = true;//是否在WiFi下加载

	public int unReadSystemCount = 0;
	public String appJNIStr = "";

	public AudioService.AudioBinder audioBinder;
	public BaoliaoServicePresenterIml baoliaoPresenterIml;
	public String socialModuleName = "";
	public int currentPlayingAudioType = -1;
	public int staBarHeight;
	public int screenWidth,screenHeight;
	public String theParentColumnName;

	public boolean isInPictureInPictureMode;
	/**
	 * Counter checked by initAliTigerTally before it calls itself again after a non-zero init
	 * result.
	 */
	private int  retryAliTigerCount = 0;
	public boolean initedAlitiger =false;//避免重复初始化
	public CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
	/**
	 * Last scene handed over by MobLink through SceneListener; it stays null until a link is
	 * restored.
	 */
	public Scene mobSceneData = null;
	public boolean isNeedLoginIntoApp = false;
	public volatile boolean currentIsLoginPage = false;

	Timer mTimer;
	TimerTask mTimerTask;


	public static ColumnClassifyResponse.ColumnBean homeLocationColumn = null;

	public static int homeCurrentLocationId = 0;
	public static volatile IPLBSAddressBean iplbsAddressBean = null;

	public String pnvsAndroidEncrypt ;
	public String pnvsStatus;
	public String publishDeclare; 	//投稿声明
	public String createDeclare;  //创作声明
	public String privateUpdateVersion;
	public String privateTitle;
	public String privateText;
	public String inviteCode;
	public String mallUrl;
	public String soCialAuditType;
	public String deviceIDSource;
	public String memberCenterServer;


	public String closeAppTitle;
	public String closeAppContent;

	//背景色
	public String normalThemeColor;
	public String darkThemeColor;
	public String configUrl;

	/**
	 * Writes the static field, so one scroll listener is shared by the whole process and a later
	 * call replaces the earlier one.
	 */
	public void setFollowBannerScroll(FollowBannerScroll scroll){
		this.followBannerScroll = scroll;
	}

	/**
	 * Static listeners set through instance setters, so only the most recently set listener of
	 * each kind receives callbacks.
	 */
	public static FollowBannerScroll followBannerScroll;
    public static BanneronWindowVisibilityChangedListener banneronWindowVisibilityChangedListener;
	public void setBanneronWindowVisibilityChangedListener(BanneronWindowVisibilityChangedListener banneron){
		this.banneronWindowVisibilityChangedListener = banneron;
	}
	/**
	 * Callback for passing a column's scroll position and direction to the banner that follows it.
	 */
	public interface FollowBannerScroll{
		void followBannerScroll(String columnid,int scrollX,int scrollY,boolean isUp);
	}
	/**
	 * Callback for passing the banner's window visibility value to a listener.
	 */
	public interface BanneronWindowVisibilityChangedListener{
		void banneronWindowVisibilityChangedListener(int visibility);
	}

	public HomeActivityNew homeActivityNew;


	/**
	 * MultiDex.install must run right after super.attachBaseContext so classes in secondary dex
	 * files can be loaded before onCreate runs on older platform versions.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate()
	{
		// Assigned before anything else because initConfigBean and other helpers read
		// applicationContext; the cache opened next holds the privacy and config entries read
		// below.
		applicationContext = (ReaderApplication) getApplicationContext();

		//获取系统缓存类
		mCache = ACache.get(this);

		//获取隐私调用状态
		isPprove = mCache.getAsString("cache_private_where_or_not_approve");
		// Blank means consent was never stored, and only the exact text "true" turns consent on;
		// any other cached value leaves both flags at their default false.
		if(StringUtils.isBlank(isPprove)){
			isAgreePrivacy = false;
			isInitedSDK = false;
		} else if("true".equals(isPprove))  {
			isAgreePrivacy = true;
			isInitedSDK = true;
		}
		super.onCreate();

		// Fallback in case super.onCreate left the static field cleared; initConfigBean, called
		// next, depends on applicationContext and mCache and must run before any read of
		// configBean below.
		if (applicationContext==null){
			applicationContext = (ReaderApplication) getApplicationContext();
		}

		//文件解密，解析文件等初始化
		initConfigBean();

		//读取JNI中的字符串
		try {
			LibLibrary libLibrary = new LibLibrary();
			String string = libLibrary.getString();
			appJNIStr = string;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing entry means the normal layout; otherwise only "true" switches the toast to the
		// older-version layout chosen below.
		if(StringUtils.isBlank(mCache.getAsString("olderVersion"))) {
			olderVersion = false;
		} else  {
			olderVersion = "true".equals(mCache.getAsString("olderVersion"));
		}

		// Screen and status bar sizes are measured once here and kept in public fields for later
		// layout code.
		this.screenWidth = StatusBarUtil.getScreenWidth(ReaderApplication.this);
		this.screenHeight = StatusBarUtil.getScreenRealHeight(ReaderApplication.this);
		this.staBarHeight = StatusBarUtil.getStatusBarHeight(ReaderApplication.this);

		// Toast init must come before setView and setGravity; the layout picked depends on
		// olderVersion, so that flag is read first.
		ToastUtils.init(this);
		//初始化toast样式
		ToastUtils.setView(olderVersion ? R.layout.older_toast_layout : R.layout.normal_toast_layout);
		ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(this, 100));//底部向上偏移100dp

		// Passes the consent result to MobSDK before any Mob call is made in the consent branch
		// below.
		MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);

		// Push, Mob and location start only after consent; location also needs
		// open_location_permission to be on in the config.
		if (isAgreePrivacy){
			parseManifests();

			//广告聚合
			initAdvSDK();
			//MobSDK
			initMobSDK();


			//定位
			if(configBean.OverallSetting.open_location_permission){
				locationUtil = new LocationUtil(ReaderApplication.this);
				locationUtil.startLocation();
			}
		}else {
			// Without consent the X5 web core is given a bundle with fixed model and serial
			// entries, and both web SDKs are told not to use sensitive APIs.
			Bundle data = new Bundle();
			data.putString("model", "model");
			data.putString("serial", "serial");
			QbSdk.setUserID(applicationContext,data);
			QbSdk.disableSensitiveApi();
			XiaoEWeb.disableSensitiveApi();
		}

		// Crash recovery is set up after initConfigBean, so userNewHome decides the main page
		// regardless of consent.
		initCaptureCarsh();
		// 政情栏目（FlutterPoliticalFragment）的 Flutter 引擎由此创建
		flutterEngineGroup = new FlutterEngineGroup(this);
		// Routes the push SDK's debug output to the app log under the "push" tag.
		PushManager.getInstance().setDebugLogger(applicationContext, new IUserLoggerInterface() {
			@Override
			public void log(String s) {
				Loger.e("push", s);
			}
		});

		//个性化字体支持
		isAllBold = configBean.OverallSetting.isAllTextBold;
		// With no font name the weight comes from isAllBold; with a name the file is loaded from
		// assets/fonts, and if loading throws the same bold rule is used as a fallback.
		if(StringUtils.isBlank(configBean.OverallSetting.font_name)){
			if( null!=isAllBold && isAllBold.equals("0")){
				typeface =  Typeface.DEFAULT_BOLD;
			}else{
				typeface = Typeface.DEFAULT;
			}
		}else {
			try {
				typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + configBean.OverallSetting.font_name);
			} catch (Exception e) {
				if(null!=isAllBold&&isAllBold.equals("0")){
					typeface =  Typeface.DEFAULT_BOLD;
				}else{
					typeface = Typeface.DEFAULT;
				}
			}
		}

		Loger.i(TAG,TAG+"-onCreate-");

		// Registers foreground/background callbacks that update AppDateCommon.isBackground and,
		// when isOpenForce is on, send an app_foreground or app_background point.
		BaseTaskSwitch.init(this)
				.setOnTaskSwitchListener(new BaseTaskSwitch.OnTaskSwitchListener() {
					/**
					 * 切换到前台时回调
					 *
					 */
					@Override
					public void onTaskSwitchToForeground() {
						// The first call only clears isFirstStart, so the launch itself is never
						// reported as a return to foreground.
						if (!isFirstStart) {
							Loger.d(TAG, "切换到前台");
							AppDateCommon.getInstance().isBackground = false;
							if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
								//打点
								ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
								forcePointPresenter.forcePoint("app_foreground","");
							}
						}
						isFirstStart = false;
					}

					/**
					 * 切换到后台是回调
					 */
					@Override
					public void onTaskSwitchToBackground() {
						Loger.d(TAG, "切换到后台");
						AppDateCommon.getInstance().isBackground = true;
						// openPreventDetector shows a toast each time the app moves to background.
						if(ReaderApplication.this.configBean.LeakSetting.openPreventDetector){
							ToastUtils.show("掌握保定进入后台运行");
						}
						if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
							//打点
							ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
							forcePointPresenter.forcePoint("app_background","");
						}
					}
				});
		// Version name read from the package manager; on failure appVersionName stays null.
		try {
			String pkName = this.getPackageName();
			appVersionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts the push SDK when the stored pushState (default true) is on, consent was given and
	 * push has not been marked started. The started flag is set only when the app's manifest
	 * metadata can be read and is non-null.
	 */
	public void parseManifests() {

		//推送
		SharedPreferences sp = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
		if (sp != null ){
			boolean pushState = sp.getBoolean("pushState", true);
			if (pushState && isAgreePrivacy && !isInitedSDK_GeTui) {
				PushManager.getInstance().initialize(getApplicationContext());
				String packageName = getApplicationContext().getPackageName();
				if(!StringUtils.isBlank(packageName )){
					try {
						ApplicationInfo appInfo = this.getPackageManager()
								.getApplicationInfo(packageName , PackageManager.GET_META_DATA);
						if(appInfo.metaData!=null){
							isInitedSDK_GeTui = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Builds configBean from assets/config.json, taking a cached copy first in debug builds, and
	 * then fills every null section it checks with a default bean. The result is that code reading
	 * those sections later does not need null checks.
	 */
	public void initConfigBean() {

		//动态配置中控文件
		String configCache = "";
		String configCacheKey = "configCacheKey";
		String s = FileUtil.getStringFromAssert(applicationContext, "config.json");

		// The plain file contains the quoted package id; when that text is absent the asset is
		// treated as encrypted and decrypted. If decryption throws, the raw text is kept and
		// parsed as is.
		if(!s.contains("\"com.baoding.news\"")){//说明没有对应字段，需要进行解密config配置文件
			try {
			s= ConfigAESUtil.decrypt(s, "CONFIG_AES_KEY_PLACEHOLDER");
			Loger.e("config", "启动位置，解密config配置项成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only debug builds read the cached config, so a release build parses the asset every
		// launch.
		if(BuildConfig.DEBUG){
			configCache = mCache.getAsString(configCacheKey);
		}

		// A non-empty cached string wins over the asset text.
		if(!StringUtils.isEmpty(configCache)){
			configBean = ConfigBean.objectFromData(configCache);
		}else{
			configBean = ConfigBean.objectFromData(s);
		}

		// A parse failure gives a null bean, which is replaced by built-in defaults. On success
		// the asset text, not the cached text, is written back under the cache key.
		if(configBean == null){
			//默认
			configBean = new ConfigBean().createConfigBean();
		}else{
			mCache.put(configCacheKey,s);
		}

		// app_name_en is overwritten with postSid whatever the config file holds.
		configBean.app_name_en = configBean.postSid;

		// The checks below cover the sections that later code dereferences directly; a section
		// found in the file is kept unchanged.
		if(configBean.OverallSetting == null){
			configBean.OverallSetting = new ConfigBean.OverallSettingBean();
		}

		if(configBean.OverallSetting.OthersSDK == null){
			configBean.OverallSetting.OthersSDK = new ConfigBean.OthersSDKBean();
		}


		if(configBean.OverallSetting.XunfeiSDK == null){
			configBean.OverallSetting.XunfeiSDK = new ConfigBean.XunfeiSDKBean();
		}


		if(configBean.thirdParam == null){
			configBean.thirdParam = new ConfigBean.thirdParamBean();
		}

		if(configBean.ListFunctionSetting == null){
			configBean.ListFunctionSetting = new ConfigBean.ListFunctionSettingBean();
		}
		if(configBean.DetailsSetting == null){
			configBean.DetailsSetting = new ConfigBean.DetailsSettingBean();
		}
		if(configBean.TopOldSetting == null){
			configBean.TopOldSetting = new ConfigBean.TopOldSettingBean();
		}
		if(configBean.TopNewSetting == null){
			configBean.TopNewSetting = new ConfigBean.TopNewSettingBean();
		}
		if(configBean.NewsListSetting == null){
			configBean.NewsListSetting = new ConfigBean.NewsListSettingBean();
		}
		if(configBean.BannerSetting == null){
			configBean.BannerSetting = new ConfigBean.BannerSettingBean();
		}
		if(configBean.ShareSetting == null){
			configBean.ShareSetting = new ConfigBean.ShareSettingBean();
		}
		if(configBean.UserCenterSetting == null){
			configBean.UserCenterSetting = new ConfigBean.UserCenterSettingBean();
		}
		if(configBean.EpaperSetting == null){
			configBean.EpaperSetting = new ConfigBean.EpaperSettingBean();
		}
		if(configBean.EngineerSetting==null){
			configBean.EngineerSetting = new ConfigBean.EngineerSettingBean();
		}
		if(configBean.LeakSetting==null){
			configBean.LeakSetting = new ConfigBean.LeakSettingBean();
		}
		if(configBean.FenceSetting==null){
			configBean.FenceSetting = new ConfigBean.FenceSettingBean();
		}
		// These engineer values are fixed in code and override whatever the config file sets for
		// them.
		configBean.EngineerSetting.app_token_version ="4.0";
		configBean.EngineerSetting.addWebviewRefererHeader = true;
		configBean.EngineerSetting.appVersion = "20230517";
		configBean.EngineerSetting.version = "13";
		configBean.EngineerSetting.app_source = "4";

	}

	/**
	 * True when the string equals the configured theme color text, or when it parses to the same
	 * ARGB value as the theme_color resource. Because of the short-circuit, a text match skips
	 * parsing; otherwise Color.parseColor throws on text it cannot read, such as "red1".
	 */
	public boolean isThemeColor(String color){
		boolean isthemeColor = false;
		if(!StringUtils.isEmpty(color)){
			isthemeColor = color.equals(configBean.OverallSetting.theme_color) || (applicationContext.getResources().getColor(R.color.theme_color)== Color.parseColor(color));
		}
		return isthemeColor;
	}
	/**
	 * Color.parseColor throws IllegalArgumentException if theme_color is null or not a valid color
	 * string.
	 */
	public int getThemeColor(){
		return Color.parseColor(configBean.OverallSetting.theme_color);
	}


	public void initAdvSDK() {
	}

	/**
	 * Does nothing when the native string is empty or the flag is already set. The init call is
	 * made only with consent; otherwise ret stays 0.
	 */
	public void initAliTigerTally(){
		try {
			if(!StringUtils.isEmpty(appJNIStr) && !initedAlitiger){
				int ret = 0;
				if(isAgreePrivacy){
					ret = TigerTallyAPI.init(getApplicationContext(), appJNIStr, TigerTallyAPI.CollectType.DEFAULT);
				}
				Loger.d("AliSDK", "ret:" + ret);
				// On a zero result the logged-in account's uid is bound as a string; with no
				// stored login no account is set.
				if(ret == 0){
					Account account = getAccountInfo();
					if(account != null){
						TigerTallyAPI.setAccount("" + account.getUid());
					}
				}else if(retryAliTigerCount <= 3){
					initedAlitiger = true;
					retryAliTigerCount++;
					initAliTigerTally();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after consent; the listener it registers stores each restored link scene in
	 * mobSceneData.
	 */
	public void initMobSDK(){
		MobSDK.init(this);
		MobLink.setRestoreSceneListener(new SceneListener());
	}

	/**
	 * MobLink callbacks that keep the latest scene on the application, so SplashActivity or later
	 * screens can read its path and params.
	 */
	class SceneListener implements RestoreSceneListener {
		@Override
		public Class<? extends Activity> willRestoreScene(Scene scene){
			Loger.e("MobLinkScheme", "=========SplashonReturnSceneData===========>" + scene.getPath());
			 mobSceneData = scene;
			return SplashActivity.class;
		}
		@Override
		public void notFoundScene(Scene scene){
		       mobSceneData = scene;
				Loger.e("MobLinkScheme", "willRestoreScene ----application----> "+mobSceneData.getParams().toString());
				Loger.e("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + scene.getPath());
		}
		@Override
		public void completeRestore(Scene scene){
			mobSceneData = scene;
			Loger.e("MobLinkScheme", "willRestoreScene ----application----> "+mobSceneData.getParams().toString());
			Loger.e("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + scene.getPath());
		}

	}
		/**
		 * Starts the analytics SDK only when both use_news_analytics and
		 * news_analytics_upload_immediately are on.
		 */
		public void initShuWenSDK(){
			if(configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately&&configBean.OverallSetting.MaidianSDK.use_news_analytics){
				SHWAnalytics.init(this);
			}
		}
		/**
		 * Needs consent plus the speech flag "1" (any case) in either the overall Xunfei section
		 * or the details settings; the configured app id is passed as "appid=<id>".
		 */
		public void initXunfeiSDK(){

			if(isAgreePrivacy&& ("1".equalsIgnoreCase(configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
					|| "1".equalsIgnoreCase(configBean.DetailsSetting.isShowSpeechTSS))
					&&configBean.OverallSetting.XunfeiSDK!=null
			){
				SpeechUtility.createUtility(this, "appid=" + configBean.OverallSetting.XunfeiSDK.xunfeiAppID);
			}
		}

		/**
		 * Needs consent, the fence switch and a server config that includes the xiaoe section; in
		 * every other case sensitive APIs are disabled. SDK logging follows BuildConfig.DEBUG.
		 */
		public void initXiaoETongSDK(){

			if(isAgreePrivacy&&configBean.FenceSetting.open_xiaoetong_sdk&&configresponse!=null&&configresponse.getXiaoe()!=null){
				XiaoEWeb.init(this, configresponse.getXiaoe().getApp_id(),configresponse.getXiaoe().getSdk_app_id(), XiaoEWeb.WebViewType.X5);
				XiaoEWeb.isOpenLog(BuildConfig.DEBUG);
			}else{
				XiaoEWeb.disableSensitiveApi();
			}

		}

		//Founder SDK
		public void initFounderSDK(String url){


			// Starts the Sensors analytics SDK with the given server url and the uid taken from
			// the current request headers; it does nothing without consent or with an empty url.
			if(isAgreePrivacy&&!StringUtils.isEmpty(url)){

				String uid =TokenUtils.getRequestHeadersAndParams().get("uid");
				SensorsDataAPI.initSDK(url, this,
						null, uid,
						null, true, false);
			}

		}


		/**
		 * Finds this process's name by matching Process.myPid() against the running app processes.
		 * It returns null for a null context, when no entry matches or when the lookup throws.
		 */
		public static String getProcessName(Context context){
			if (context == null) return null;
			try{
				ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
				for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses){
					if (processInfo.pid == Process.myPid()){
						return processInfo.processName;
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}


		/**
		 * On API 28 and later, each process other than the main one gets its own WebView data
		 * folder. WebView.setDataDirectorySuffix must be called before any WebView is created in
		 * that process, so this has to run early.
		 */
		public void initWebViewDataDirectory(Context context){

				// 通过Suffix隔离不同进程的WebView目录，并在lock文件无法加锁时删除重建
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAgreePrivacy){
					// Example: package com.evmeto.news in process com.evmeto.news:push gives
					// suffix com.evmeto.news:push and folder app_webview_com.evmeto.news:push. The
					// main process keeps suffix "" and folder app_webview.
					try {
						String processName = getProcessName(context);
						String packageName = context.getPackageName();
						String suffix = "" ;
						// A null process name also differs from the package name, and then the
						// package name is used as the suffix.
						if (!TextUtils.equals(packageName, processName)) {
							// 非主进程使用自己的目录
							suffix = TextUtils.isEmpty(processName) ? packageName : processName;
							if(!StringUtils.isEmpty(suffix)){
								WebView.setDataDirectorySuffix(suffix);
								suffix = "_"+suffix;
							}
						}
						// The suffix now carries a leading underscore, matching the folder name
						// WebView builds from it.
						tryLockOrRecreateFile(context,suffix);
					} catch (Exception e){
						e.printStackTrace();
					}
				}else{
					return;
				}

		}

	/**
	 * Looks at the WebView lock file in the data folder for the given suffix and does nothing if
	 * that file does not exist.
	 */
	private void tryLockOrRecreateFile(Context context, String suffix) {
		String dirPath = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix;
		String lockFilePath = dirPath + "/webview_data.lock";
		File lockFile = new File(lockFilePath);
		if (lockFile.exists()) {
			try {
				// tryLock returns a lock when no other process holds the file; the lock is
				// released at once because only its availability is tested.
				RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
				FileChannel channel = raf.getChannel();
				FileLock tryLocl  = channel.tryLock();
				// A null lock means another process holds the file, so it is deleted and created
				// again through FileUtils.createFile, which receives the delete result.
				if (tryLocl != null) {
					// 能加锁，释放锁
					tryLocl.close();
				} else {
					// 无法加锁，删除后重建
					FileUtils.createFile(lockFile, lockFile.delete());
				}
			} catch (Exception e) {
				// Any error while testing the lock also leads to deleting the file if present and
				// creating it again.
				e.printStackTrace();
				// recreate
				boolean result = false;
				if (lockFile.exists()) {
					result = lockFile.delete();
				}
				FileUtils.createFile(lockFile, result);
				e.printStackTrace();
			}
		}
	}

	/**
	 * With consent Umeng is fully started with page auto-collection and logging on, and the GeTui
	 * GS SDK follows when getui_gs_point is set. Without consent only preInit runs.
	 */
	public void initUMengSDK(){

			if(isAgreePrivacy){
				UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
				MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
				UMConfigure.setLogEnabled(true);
				if (configBean.OverallSetting.MaidianSDK.getui_gs_point){
					GsManager.getInstance().init(applicationContext);
				}

			}else{
				// Pre-init reads UMENG_APPKEY and UMENG_CHANNEL from manifest metadata, with ""
				// when a key is absent; only NameNotFoundException is caught here.
				try {
					ApplicationInfo appInfo = this.getPackageManager()
							.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
					String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY","");
					String UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL","");
					UMConfigure.preInit(this, UMENG_APPKEY, UMENG_CHANNEL);

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}


	}
	/**
	 * Configures Recovery to restore the activity stack after a crash, opening HomeActivityNew or
	 * HomeActivity depending on userNewHome. All crash details are only written to the log under
	 * "crash".
	 */
	private void initCaptureCarsh(){
		Recovery.getInstance()
				.debug(true)
				.recoverInBackground(false)
				.recoverStack(true)
				// 设置主页Activity类
				.mainPage( this.userNewHome?HomeActivityNew.class: HomeActivity.class)
				.recoverEnabled(true)
				// 设置错误日志的回调监听
				.callback(new RecoveryCallback() {
					@Override
					public void stackTrace(String stackTrace) {
						Loger.e("crash", "stackTrace:" + stackTrace);
					}

					@Override
					public void cause(String cause) {
						Loger.e("crash", "cause:" + cause);
					}

					@Override
					public void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
						Loger.e("crash", "exception:" + throwExceptionType
								+ "---throwClassName:" + throwClassName
								+ "---throwMethodName:" + throwMethodName + "---throwLineNumber:" + throwLineNumber);
					}

					@Override
					public void throwable(Throwable throwable) {
						Loger.e("crash", "throwable:" + throwable.getMessage());
					}
				})
				.silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
				// 开始初始化
				.init(this);
	}

	/**
	 * Parses the JSON stored under "login"; a null or blank entry gives null. A parsed account
	 * with no sid counts as invalid: the entry is removed and null is returned.
	 */
	public Account getAccountInfo() {
		Account account = null;
		String account_str = mCache.getAsString("login");

		if (account_str != null && !account_str.trim().equals("")) {
			account = Account.objectFromData(account_str);
		}

		if (account != null) {
			if (account.getSid() == null) {
				account = null;
				mCache.remove("login");
			}
		}
		return account;
	}


	/**
	 * Stores the raw account JSON without checking it; getAccountInfo validates it when read.
	 */
	public void updateAccountInfo(String accountInfo) {
		mCache.put("login", accountInfo);
	}


	/**
	 * Returns the instance set in onCreate, so callers that run before onCreate get null.
	 */
	public static ReaderApplication getInstace()
	{
        return applicationContext;
	}

	public Typeface getTypeface(){
		return typeface;
	}


	@Override
	public void onLowMemory() {
		Loger.i(TAG,TAG+"-onLowMemory-");
		// The app ends its own process as soon as the system reports low memory.
		Process.killProcess(Process.myPid());
		super.onLowMemory();
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		// Lets Umeng save its data before the process ends; a failure there does not stop the
		// exit.
		try {
			MobclickAgent.onKillProcess(applicationContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseAppManager.getInstance().clear();
		System.exit(0);
	}

	/**
	 * Starts Youzan only when the OthersSDK section exists and its init switch is on, using the
	 * configured client id with the X5 adapter.
	 */
	public void initYouzanSDK(){
		if (null!=configBean.OverallSetting.OthersSDK&&configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch){
			YouzanSDK.init(this, configBean.OverallSetting.OthersSDK.youzanClientId, new YouZanSDKX5Adapter());
		}

	}

	/**
	 * TBS settings have to be applied before initX5Environment so the X5 core loads with them; the
	 * callbacks only log init, download and install progress.
	 */
	public void initTbsSdk(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("use_speedy_classloader", true);
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onViewInitFinished(boolean arg0) {
				// x5内核初始化完成的回调
				Loger.e("app"," onViewInitFinished is "+arg0);
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		QbSdk.setTbsListener(new TbsListener() {
			@Override
			public void onDownloadFinish(int i) {
				Loger.d("app", "onDownloadFinish");
			}

			@Override
			public void onInstallFinish(int i) {
				Loger.d("app", "onInstallFinish");
			}

			@Override
			public void onDownloadProgress(int i) {
				Loger.d("app", "onDownloadProgress:" + i);
			}
		});
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

	/**
	 * Falls back to a built-in address when memberCenterServer is blank and adds "/api/" when that
	 * text appears nowhere in it. For example "host" becomes "host/api/". The field itself is
	 * rewritten, so later calls return the fixed value.
	 */
	public String getUcUrl(){

		if(StringUtils.isBlank(memberCenterServer)){
			memberCenterServer = "https://h5-uc-api.example/api/";
		}
		if(!memberCenterServer.contains("/api/")){
			memberCenterServer = memberCenterServer+"/api/";
		}
		return memberCenterServer;
	}


	/**
	 * Sends column behavior code "16" for the column id, but only when the login flag is set and a
	 * valid stored account exists.
	 */
	public void commitColumnJiFenBehavior(String column_id,String column_name){
		if(ReaderApplication.getInstace().isLogins){
			Account AccountInfo = ReaderApplication.getInstace().getAccountInfo();
			if(AccountInfo != null){
				Loger.i(TAG,TAG+"-JifenBehaviorService-栏目积分,"+column_name);
				JifenBehaviorService.getInstance().CommitJiFenUserBehavior("16",column_id);
			}
		}
	}

	/**
	 * True only when the server config, its theme section and ipSwitch == "1" are all present.
	 */
	public boolean showIPLocation(){
		return configresponse!=null&& configresponse.theme !=null&&"1".equals(configresponse.theme.ipSwitch);
	}

	/**
	 * Returns "" when the switch is off. If the switch is on: location empty with a public IP
	 * gives "   IP：未知", both empty gives "", and a non-empty location gives "   IP：" plus the
	 * location. For example "Hebei" yields "   IP：Hebei".
	 */
	public String getIpLocationStr(String ipLocation,String publicIP){
		String ipLocationShow = "";
		if (!getInstace().showIPLocation()) {
			ipLocationShow = "";
		} else {
			if(StringUtils.isEmpty(ipLocation)&&!StringUtils.isEmpty(publicIP)){
				ipLocationShow = "   IP：未知";
			}else if(StringUtils.isEmpty(ipLocation)&&StringUtils.isEmpty(publicIP)){
				ipLocationShow = "";
			}else if(!StringUtils.isEmpty(ipLocation)){
				ipLocationShow = "   IP：" + ipLocation;
			}
		}
		return ipLocationShow;
	}
}
