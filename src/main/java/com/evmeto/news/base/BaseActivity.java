/*
 * Shared base for the app's screens. It builds the screen's theme from the cached server config,
 * styles the toolbar, ties lifecycle hooks to analytics, the floating player and the network
 * observer, and runs the screen-hijack and debugger checks that the LeakSetting flags turn on. It
 * also owns the update, privacy, close-app, tenant and permission dialogs, the WebView
 * file-chooser round trip through onActivityResult, APK installation, and deep-link routing, which
 * turns a numeric "ty" into a target screen in getActivityFromLinkType. onCreate must fill
 * readApp, mCache and themeData before setContentView runs. setContentView computes dialogColor
 * and iconColor once, and the dialogs, spans and toolbar helpers reuse them.
 */
package com.evmeto.news.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.AppConstants;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.adv.bean.UpdateAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.downloadManager.DownloadManager;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioContentActivity;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.baoliao.ui.LinkBaoliaoDetailActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.QRCodeBean;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UploadOSSService;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.common.checkRoot.RootBeer;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.adapter.QRCodeAdapter;
import com.evmeto.news.home.model.SplashBean;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.network.NetChangeObserver;
import com.evmeto.news.network.NetStateReceiver;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.LivingPortDetailActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.political.ui.LinkPoliticalDetailActivity;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.socialHub.MoreSocialActivity;
import com.evmeto.news.socialHub.SocialDetailsActivity;
import com.evmeto.news.socialHub.SocialDynamicActivity;
import com.evmeto.news.socialHub.SocialUserActivity;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.ui.CastDialogActivity;
import com.evmeto.news.tvcast.ui.TvCastDetailsActivity;
import com.evmeto.news.updateVersion.DownloadNewVersionReceiver;
import com.evmeto.news.updateVersion.DownloadNewVersionService;
import com.evmeto.news.util.AntiHijackingUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.FullScreenDialog;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.NoUnderlineSpan;
import com.evmeto.news.widget.PosterAlertDialog;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.TaskCommon;
import com.galvovex.common.util.VersionJudgeUtils;
import com.getui.gs.sdk.GsManager;
import com.hjq.toast.ToastUtils;
import com.elmevio.floatingview.FloatingView;
import com.mob.MobSDK;
import com.mob.moblink.Scene;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends PermissionActivity implements WebViewCustomChromeClientX5.OpenFileChooserCallBack {
    /**
     * dialogColor is the resolved theme color that setContentView computes: the one-key gray
     * resource when themeGray is 1, the parsed themeData.themeColor when themeGray is 0, and
     * otherwise the server theme_color. iconColor is the toolbar icon tint, and it becomes white
     * in gray mode.
     */
    public int dialogColor, iconColor;
	public TextView tv_title;
    public Toolbar mToolbar;
	public View mLineV;
	public WebView mWebView;
	/**
	 * Static, so every activity shares the same click clock. isDoubleClick reads it and writes it
	 * only when a click is accepted.
	 */
	public static long lastClickTime;
	/**
	 * Set through setLeftBackListener. When it is non-null, the back arrow wired in
	 * backFinishActivity calls it instead of finishing the screen.
	 */
	private LeftBackListener leftBackListener;
	public boolean initSuccessOss;
	/**
	 * These poster and share dialogs are set by callers before a storage permission request.
	 * onRequestPermissionsResult picks them up under RC_PERM_UTILS and then drops the references.
	 */
	public PosterAlertDialog posterAlertDialog;
	public NewShareAlertDialogRecyclerview shareAlertDialog;
	/**
	 * While true, dispatchTouchEvent returns before doing anything else, so no child view, swipe
	 * tracker or idle timer sees any touch.
	 */
	public boolean ForbidScrollFlag =false ;
	/**
	 * Holds the isSettingCheck argument of the last checkUpdate call. After an asynchronous
	 * storage permission grant, intoDownLoadService is then called with the same value.
	 */
	private boolean isSettingCheckF;
	/**
	 * Filled only by checkUpdate and then read by intoDownLoadService for the version, URL and
	 * description. The download path therefore assumes checkUpdate ran first on this instance.
	 */
	private ConfigResponse configResponse;
	/**
	 * A value of 1, copied from the config by checkUpdate, makes every way of leaving the update
	 * dialog (close, cancel, back) exit the whole app.
	 */
	public int forceUpdate = 0;
	/**
	 * When this is 1, openChooserFile does nothing, so the WebView's file callback is never
	 * answered from this class.
	 */
	public int openFileChooserType = 0;
	public boolean columnRestrict = true;
	/**
	 * Creates the X5 WebView lazily with a double-checked lock on WebView.class. It uses the
	 * application context, so the instance does not hold a reference to this activity.
	 */
	public WebView getWebViewInstance() {
		if(mWebView == null) {
			synchronized(WebView.class) {
				if(mWebView == null) {
					mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
				}
			}
		}
		return mWebView;
	}
	/**
	 * The title placed into tv_title by setContentView. Returning null or an empty string keeps
	 * whatever text the layout has.
	 */
	protected abstract String ActivityTitle();

	/**
	 * When this returns true, setContentView looks up the back-style toolbar views, styles them
	 * and calls backFinishActivity. When it returns false, none of those views are touched.
	 */
	protected abstract boolean ActivityIsBackUp();

	/**
	 * Called on the observer created in onCreate when the network comes back, with the detected
	 * network type.
	 */
	public abstract void onNetConnected(NetworkUtils.NetType networkType);

	/**
	 * Called when connectivity is lost. Any audio that is playing is stopped right after this
	 * returns.
	 */
	public abstract void onNetDisConnect();

	/**
	 * Created in onCreate and handed to the static NetStateReceiver. It must be removed in
	 * onDestroy, because the anonymous observer holds this activity.
	 */
	protected NetChangeObserver netChangeObserver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the observer stops the receiver's static list from calling into, and keeping
		// alive, a destroyed activity.
		if(null != netChangeObserver) {
			NetStateReceiver.removeObserver(netChangeObserver);
		}
		// Analytics calls run only after privacy consent and SDK setup. This ends the "pageBrowse"
		// page that onCreate started under the same check.
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onPageEnd("pageBrowse");
		}
	}
	/**
	 * 销毁webview资源
	 */
	public void onDestroyWebViewX5( FrameLayout webviewContainer , WebView webView) {

		// The view is detached from its container before teardown so that the layout no longer
		// references it.
		if(webviewContainer!=null){
			webviewContainer.removeView(webView);
		}
		
		if(webView != null) {
			// Loading a blank page first stops the current page's scripts and media before the
			// caches are cleared. The referer header is taken from the URL being left.
			webView.loadUrl("about:blank", WebViewUtils.getRefererHeader(webView.getUrl()));
			webView.removeAllViews();
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearSslPreferences();
			webView.clearDisappearingChildren();
			webView.clearHistory();
			webView.clearAnimation();
			webView.freeMemory();
			webView.clearMatches();
			// destroy is the final step. After it the WebView must not be used again, and
			// mWebView, if it was the same object, is not reset here.
			webView.destroy();
		}
	}
	/**
	 * 清理webview资源
	 */
	public void onDestroyWebView( FrameLayout webviewContainer , android.webkit.WebView webView) {

		if(webviewContainer!=null){
			webviewContainer.removeView(webView);
		}

		if(webView != null) {
			webView.removeAllViews();
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearSslPreferences();
			webView.clearDisappearingChildren();
			webView.clearHistory();
			webView.clearAnimation();
			webView.freeMemory();
			webView.clearMatches();
		}
	}

	/**
	 * The application object doubles as the ThemeData holder, so theme fields written here are
	 * shared by every activity in the process.
	 */
	public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	protected void setStatusBar() {
		// The status bar color is chosen in steps: start from toolbar_status_color; use
		// toolbar_status_color_details instead if it is non-empty; if the result equals the server
		// theme_color, use dialogColor, which may be a cached or gray color.
		int mStatusBarColorNomal=0;
		mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
		if(!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_details)){
			mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_details);
		}
		if(mStatusBarColorNomal==Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
            mStatusBarColorNomal = dialogColor;
		}

		// A pure white bar gets the light-status flag on API 23 and up, so the system icons are
		// drawn dark and stay visible.
		if (mStatusBarColorNomal == getResources().getColor(R.color.white) && VersionJudgeUtils.API23()) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// setSystemUiVisibility replaces all earlier flags, so in gray mode the light-status flag
		// set just above is dropped and only LAYOUT_STABLE remains. The bar then takes the gray
		// dialogColor.
		if(themeData.themeGray == 1){
			if(VersionJudgeUtils.API16()){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			mStatusBarColorNomal = dialogColor;
		}
		// setStatusBarColor exists only from API 21. On older releases the computed color is
		// unused.
		if (VersionJudgeUtils.API21()) {
			getWindow().setStatusBarColor(mStatusBarColorNomal);
		}
	}
	/**
	 *
	 * @param i 1自己 2主题 3白色 4黑色
	 */
	protected void setStatusBar(int i) {
		// Any i outside 1 to 4 leaves 0, a fully transparent color, as the bar color unless gray
		// mode replaces it.
		int mStatusBarColorNomal = 0;
		if (i == 1) {
			mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
			// Mode 1 follows the same rule as setStatusBar(): when the configured status color
			// equals the theme color, the possibly cached or gray dialogColor wins.
			if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
				mStatusBarColorNomal = dialogColor;
			}
		} else if (i == 2) {
			mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
			if (VersionJudgeUtils.API21()) {
				// Modes 2 and 4 let the content lay out behind the status bar.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		} else if (i == 3) {
			mStatusBarColorNomal = getResources().getColor(R.color.white);
		} else if (i == 4) {
			mStatusBarColorNomal = getResources().getColor(R.color.black);
			if (VersionJudgeUtils.API21()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}

		if (mStatusBarColorNomal == getResources().getColor(R.color.white) && VersionJudgeUtils.API23()) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Gray mode overrides modes 1 to 3 with dialogColor and clears any earlier UI flags.
		if(themeData.themeGray == 1){
			if(VersionJudgeUtils.API16()){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			mStatusBarColorNomal = dialogColor;
		}

		// Mode 4 is applied again after the gray block, so a black bar with layout-behind flags
		// survives even in gray mode.
		if (i == 4) {
			mStatusBarColorNomal = getResources().getColor(R.color.black);
			if (VersionJudgeUtils.API21()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}

		if (VersionJudgeUtils.API21()) {
			getWindow().setStatusBarColor(mStatusBarColorNomal);
		}
	}

	/**
	 * All theme and toolbar styling happens here, not in onCreate. A subclass gets it by calling
	 * setContentView after super.onCreate, because this code reads readApp and mCache, which
	 * onCreate fills.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// FLAG_SECURE blocks screenshots and screen recording of this window when the config asks
		// for it.
		if(ReaderApplication.getInstace().configBean.LeakSetting.forbidScreenShot){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		Loger.d("zzz", "当前类的类名：" + TAG_LOG);
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		mLineV = findViewById(R.id.view_toolbar_bottom_line);
		if(themeData == null){
			themeData = (ThemeData) ReaderApplication.applicationContext;
		}
		// configBean is rebuilt if the process was recreated before anything loaded it, because
		// every color read below dereferences it.
		if(ReaderApplication.getInstace().configBean ==null){
			readApp.initConfigBean();
		}

		// The server config is restored from the "cache_config" entry, or replaced by an empty
		// object, so the theme fields below can always be read.
		if (readApp.configresponse == null) {
			String result = mCache.getAsString("cache_config");
			if(!StringUtils.isEmpty(result)){
				readApp.configresponse = ConfigResponse.objectFromData(result);
			}else{
				readApp.configresponse = new ConfigResponse();
			}
			themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
		}
		if(readApp.configresponse == null){
			readApp.configresponse = new ConfigResponse();
		}
		// theme is made non-null, seeded with the server theme_color, so later reads of
		// configresponse.theme never dereference null.
		if(readApp.configresponse.theme==null){
			readApp.configresponse.theme = new ConfigResponse.ThemeBean();
			readApp.configresponse.theme.themeColor = readApp.configBean.OverallSetting.theme_color;
		}

		// Theme fields are copied from the config only while themeData.themeColor is still null.
		// The first screen therefore fills the shared ThemeData, and later screens keep what it
		// set.
		if (themeData != null && themeData.themeColor == null && readApp.configresponse.theme != null ) {
			themeData.themeGray = readApp.configresponse.theme.themeGray;
			readApp.isOneKeyGray = themeData.themeGray == 1;
			themeData.themeColor = readApp.configresponse.theme.themeColor;
			themeData.themTopBg = readApp.configresponse.theme.themTopBg;
			themeData.isHideAllReadCount = readApp.configresponse.theme.isHideAllReadCount;
			themeData.isHideAllPublishDate = readApp.configresponse.theme.isHideAllPublishDate;
			themeData.placeVoice = readApp.configresponse.theme.placeVoice;
			themeData.placeholderImg = readApp.configresponse.theme.placeholderImg;
		}
		if(StringUtils.isEmpty(themeData.themeColor)){
			themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
		}
		// themeGray selects the source of dialogColor: 1 uses the gray resource; 0 uses
		// themeData.themeColor, falling back to the cached theme and then the server color; any
		// other value, such as 2, uses the server theme_color directly.
		if(themeData.themeGray ==1){
			dialogColor = getResources().getColor(R.color.one_key_grey);
		}
		else if(themeData.themeGray ==0){//一键灰取缓存，主题色取缓存
			if(StringUtils.isEmpty(themeData.themeColor)){
				if(!StringUtils.isEmpty(readApp.configresponse.theme.themeColor)){
					themeData.themeColor = readApp.configresponse.theme.themeColor;
				}else if(!StringUtils.isEmpty(readApp.configBean.OverallSetting.theme_color)){
					themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
					if(readApp.configresponse.theme != null){
						readApp.configresponse.theme.themeColor=themeData.themeColor;
					}
				}
			}
			dialogColor = Color.parseColor(themeData.themeColor);
		}else{//默认服务器配置的theme_color
			dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}
		// Gray mode 0 with no usable color is moved to 2, so later reads take the server-color
		// branch above.
		if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)){
			themeData.themeGray = 2;
		}
    	// isThemeColor decides whether the configured icon value means "use the theme color".
    	// Otherwise the value is parsed as a literal color, and gray mode then forces white.
    	if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_icon_bg)){
    		iconColor = dialogColor;
    	}else{
			iconColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_icon_bg);
    	}
    	if(themeData.themeGray ==1){
			iconColor = getResources().getColor(R.color.white);
		}
        // The application's dialogColor is overwritten on every setContentView, but its iconColor
        // is set only while it is still 0, so the first screen's icon color sticks.
        readApp.dialogColor = dialogColor;

        if(readApp.iconColor == 0){
            readApp.iconColor = iconColor;
        }

        // The toolbar becomes the action bar with its built-in title hidden, because the custom
        // tv_title view shows the title instead.
        if(mToolbar!=null){
			setSupportActionBar(mToolbar);
			if(getSupportActionBar()!=null)
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			// The toolbar background and the bottom line use the theme color when the config asks
			// for it, otherwise the literal config color. Gray mode always repaints them with the
			// gray dialogColor.
			if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)){
				mToolbar.setBackgroundColor(dialogColor);
			}else{
				mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
				if(themeData.themeGray ==1){
					mToolbar.setBackgroundColor(dialogColor);
				}
			}
			if(mLineV!=null){
				if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)){
					mLineV.setBackgroundColor(dialogColor);
				}else{
					mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
				if(themeData.themeGray ==1){
					mLineV.setBackgroundColor(dialogColor);
				}
				}
			}
		}
        // Each view looked up here may be missing from a given layout, which is why every use
        // below is null-checked.
        if(ActivityIsBackUp()){
        	backFinishActivity(canBackFinish());
        	tvHomeImg = (ImageView)findViewById(R.id.tv_home_img);
        	tv_title = (TextView) findViewById(R.id.tv_home_title);
        	mRightTv = (TextView) findViewById(R.id.img_right_galley);
			etSearchKeyword = (TypefaceEditText)findViewById(R.id.et_search_keyword);
			homeSearch = (LinearLayout)findViewById(R.id.home_search);
        	RelativeLayout toorbar_back_lay = (RelativeLayout)findViewById(R.id.toorbar_back_lay);
        	mLeftIv = (ImageView)findViewById(R.id.img_left_navagation);
        	mRightIv = (ImageView)findViewById(R.id.img_right_submit);
			img_right_share = (ImageView)findViewById(R.id.img_right_share);
			img_left_close = (ImageView) findViewById(R.id.img_left_close);

        	if (tv_title != null) {
				tv_title.setVisibility(View.VISIBLE);
				if(ActivityTitle() != null && !ActivityTitle().equals("")){
        			tv_title.setText(ActivityTitle());
        		}
        		if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)){
					tv_title.setTextColor(dialogColor);
					if(mRightTv!=null){
						mRightTv.setTextColor(dialogColor);
					}
				}else{
					// The title is white when the configured font color differs from the toolbar
					// background and that background is not white; otherwise it uses dialogColor.
					// For example, background "#FF0000" with font "#000000" gives white, while a
					// white background gives dialogColor.
					tv_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)!=Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)&&Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)!=getResources().getColor(R.color.white)?getResources().getColor(R.color.white):dialogColor );
					if(mRightTv!=null){
						mRightTv.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)!=Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)&&Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)!=getResources().getColor(R.color.white)?getResources().getColor(R.color.white):dialogColor);
					}
				}
				if(themeData.themeGray ==1){
					tv_title.setTextColor(getResources().getColor(R.color.white));
					if(mRightTv!=null){
						mRightTv.setTextColor(getResources().getColor(R.color.white));
					}
				}

				// Older-version (larger text) mode uses 21 sp for the title instead of 18 sp.
				if (readApp.olderVersion) {
					tv_title.setTextSize(21);
				} else {
					tv_title.setTextSize(18);
				}
        	}
        	
        	// rgd is the toolbar-colored normal-state background and lgd is the pressed-state
        	// color. addStateDrawable1 gets rgd first and lgd for its other three states.
        	GradientDrawable rgd = new GradientDrawable();
        	GradientDrawable lgd = new GradientDrawable();
      		if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)){
				rgd.setColor(dialogColor);
			}else{
				rgd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
				if(themeData.themeGray ==1){
					rgd.setColor(dialogColor);
				}
			}
        	lgd.setColor(getResources().getColor(R.color.icon_selector_press));
			if(themeData.themeGray ==1){
				if(mLeftIv!=null)
					mLeftIv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(mRightIv!=null)
					mRightIv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(img_right_share!=null)
					img_right_share.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(img_left_close!=null)
					img_left_close.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(mRightTv!=null)
					mRightTv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));


			}
			else{
				if(mLeftIv!=null) {
					mLeftIv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
					// On a white toolbar, the back arrow and close icon are tinted with
					// dialogColor so they do not vanish against the background.
					if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white))
						mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), dialogColor));
				}
				if(mRightIv!=null)
					mRightIv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(img_right_share!=null)
					img_right_share.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
				if(img_left_close!=null) {
					img_left_close.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
					if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white))
						img_left_close.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_close), dialogColor));
				}

				if(mRightTv!=null)
					mRightTv.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
			}
        	
        	// Older-version mode enlarges the back bar and the toolbar to toolbar_height_older and
        	// scales the right-hand text to match.
        	if(readApp.olderVersion){
				if (toorbar_back_lay != null) {
					ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
					layoutParams.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
					toorbar_back_lay.setLayoutParams(layoutParams);
				}

				if (mToolbar != null){
				ViewGroup.LayoutParams mToolbarLayoutParams = mToolbar.getLayoutParams();
				mToolbarLayoutParams.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
				mToolbar.setLayoutParams(mToolbarLayoutParams);
				}

				if(mRightTv!=null)
					mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toolbar_tv_size_older));
			}
        }

		// A fresh AdvPresenter is created and initialized on every setContentView call.
		advPresenter = new AdvPresenter();
		advPresenter.initialized();
	}

	/**
	 * The action-bar home button closes the screen. The event still goes on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		// Every screen except the audio dialog, cast dialog and small-video player attaches the
		// floating player. Any exception, including one from super.onStart, is only printed.
		try {
			super.onStart();
			if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity
					|| this instanceof SmallVideoListPlayerActivity) {
			} else {
				FloatingView.get().attach(this);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity
				|| this instanceof SmallVideoListPlayerActivity) {
		} else {
			// The same three screen types are skipped on detach, to match the attach in onStart.
			FloatingView.get().detach(this);
		}
		// When the prevent detector is on, a worker thread checks whether a foreign screen covers
		// the app. It warns only if the top screen is not ours, the user did not send the app to
		// the background, and the screen is not being mirrored.
		if(readApp.configBean.LeakSetting.openPreventDetector){
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean safe = AntiHijackingUtil.checkActivity(getApplicationContext());//顶层界面不正常就报警
					boolean isHome=AppDateCommon.getInstance().isBackground;//如果主动退到后台就不报警
					boolean isReflectScreen=AntiHijackingUtil.isReflectScreen(getApplicationContext());
					if (!safe&&!isHome&&!isReflectScreen) {
						// Looper.prepare gives the worker thread a message loop so the toast can
						// be shown from it, and Looper.loop keeps that thread serving the loop.
						Looper.prepare();
						ToastUtils.show("掌握保定进入后台运行");
						Looper.loop();
					}
				}
			}).start();		}

	}
	/**
	 * The first resume is skipped by the hijack check below, so the warning can only appear when
	 * the user comes back to an already shown screen.
	 */
	private boolean firstOnResume = true;
	@Override
	protected void onResume() {
		super.onResume();
		// The current screen's class name is recorded on every resume, as it is in onCreate, so
		// the shared task helper always knows which screen is in front.
		TaskCommon.getInstance(readApp).currentActivityName = getClass().getName();

		if(readApp.configBean.LeakSetting.openDebuggableDetector) {
			checkDebuggerConnected();	//防调试检测
		}
		if (firstOnResume) {
			firstOnResume = false;
		} else {
			if(readApp.configBean.LeakSetting.openPreventDetector){
				try {
					new Thread(new Runnable() {
						@Override
						public void run() {
							boolean safe = AntiHijackingUtil.checkActivity(getApplicationContext());//顶层界面不正常就报警
							boolean isHome=AntiHijackingUtil.isHome(getApplicationContext());
							boolean isReflectScreen=AntiHijackingUtil.isReflectScreen(getApplicationContext());
							// On resume the test is wider than in onStop: it warns if the top
							// screen is foreign, or the home screen is on top, or the screen is
							// mirrored.
							if (!safe||isHome||isReflectScreen) {
								Looper.prepare();
								ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
								Looper.loop();
							}
						}
					}).start();

				} catch (Exception e) {
					ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
					e.printStackTrace();
				}
			}
		}

		// After a login that started from the points-mall flow, the pending
		// preparLoadMaileJifenUrl is opened once, and the flag is cleared first so it cannot
		// repeat.
		if (readApp.isLogins && readApp.fromMaileJiFenLoginLoad) {
			readApp.fromMaileJiFenLoginLoad = false;
			if (!StringUtils.isEmpty(readApp.preparLoadMaileJifenUrl) || readApp.preparLoadMaileJifenUrl.equals("home")) {
				StringUtils.isMaiLeJiFenUrl(readApp.preparLoadMaileJifenUrl, this, true, null);
			}
		}

		boolean isBegin = FloatingView.get().isBegin();
		if (isBegin) {
			if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity
					|| this instanceof SmallVideoListPlayerActivity) {
			} else {
				// The floating view is reattached after 500 ms if it is not showing. The screen
				// type and liveness are checked again because the delayed task can run after the
				// screen finishes.
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public void run() {
						boolean showing = FloatingView.get().isShowing();
						if (!showing && !(BaseActivity.this instanceof AudioDialogActivity
								|| BaseActivity.this instanceof CastDialogActivity
								|| BaseActivity.this instanceof SmallVideoListPlayerActivity)
								&& !BaseActivity.this.isDestroyed()
								&& !BaseActivity.this.isFinishing()) {
							FloatingView.get().attach(BaseActivity.this);
						}
					}
				}, 500);
			}
		}
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onResume(this);
			MobclickAgent.onEvent(this, "cololn");
		}
		// When returning from the idle monitor's trip home, a sticky-free refresh event asks the
		// lists to reload.
		if(readApp.isMonitorTimerFronmBackground&& readApp.configBean.FenceSetting.isOpeanMonitorReturnHome){
			EventBus.getDefault().post(new MessageEvent.refreshList("refresh", 0));
		}
	}

    @Override
	protected void onPause() {
		super.onPause();
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onPause(this);
		}
	}

	/**
	 * Before the system may kill the screen, the login flag goes into the bundle, the listener is
	 * cleared through setmListener(null), and the theme bean is saved. The theme is saved only if
	 * checkUpdate has filled configResponse on this instance.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		isFromSaveInstance = true;
		boolean isLogins = readApp.isLogins;
		readApp.isLogins = isLogins;
		outState.putBoolean("isLogins", isLogins);
		setmListener(null);
		if(mCache != null){
			if (readApp.isLogins){
				mCache.put("login", mCache.getAsString("login"));
			}
		}
		if (configResponse != null && configResponse.theme != null) {
			outState.putSerializable("theme_data",configResponse.theme);
		}

		Loger.e("onSaveInstanceState","base onSaveInstanceState");
	}

	public boolean isFromSaveInstance =false;
	public boolean isFromonRestoreInstanceState =false;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		isFromonRestoreInstanceState = true;
		boolean isLogins = savedInstanceState.getBoolean("isLogins");
		readApp.isLogins = isLogins;
		setmListener(null);
		Loger.e("onRestoreInstanceState","onRestoreInstanceState:"+isLogins);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readApp, mCache and themeData are filled before anything else, because setContentView
		// and most helpers dereference them without checks.
		if(readApp == null){
			readApp = ReaderApplication.getInstace();
		}

		if (mCache == null){
			mCache = ACache.get(ReaderApplication.applicationContext);
		}

		if(themeData == null){
			themeData = (ThemeData) ReaderApplication.applicationContext;
		}

		// On recreation, or when no config is loaded, the cached config is parsed again. The
		// cached theme color is reused only when the dark-mode cache is "false", or is empty while
		// the system is not in dark mode. For example, an empty cache with the system in dark mode
		// skips it, and "true" always skips it.
		if(savedInstanceState !=null || readApp.configresponse == null){
			String AsResult = mCache.getAsString("cache_config");
			if (AsResult != null) {
				readApp.configresponse = ConfigResponse.objectFromData(AsResult);

				String result = mCache.getAsString("dark_mode_cache_custom_");
				String result2 = mCache.getAsString("cache_config_theme_color");
				boolean isNeedDarkMode = true;
				if("".equals(result)){
					boolean defaultDark=VertifyUtils.getDarkModeStatus(BaseActivity.this);
					if(defaultDark){
						isNeedDarkMode=false;
					}
				}
				if ((isNeedDarkMode) && ("false".equals(result) || "".equals(result)) && !StringUtils.isEmpty(result2)) {
					themeData.themeColor = result2;
				}
			}

			if(savedInstanceState != null){
				String result = savedInstanceState.getString("login");
				if(!StringUtils.isBlank(result)){
					updateAccountInfo(result);
					ReaderApplication.getInstace().isLogins = true;
					ReaderApplication.getInstace().isSavedInstanceStateData = true;
				}
			}

			if(themeData != null){
				themeData.configresponse = readApp.configresponse;
			}
			// A recreated or cold-started screen stops all audio players, so no stale playback
			// survives from the old process state.
			AudioPlayerManager.destoryAllAudioMedia(true);
			PlayerUtils.destoryAllAudioMedia(true);
		}

		// A theme bean saved in onSaveInstanceState replaces the freshly parsed theme, so the
		// recreated screen keeps the theme it had. configResponse is updated only if it was
		// already set.
		if(savedInstanceState !=null) {
			ConfigResponse.ThemeBean isDefultBg = (ConfigResponse.ThemeBean) savedInstanceState.getSerializable("theme_data");
			if (readApp.configresponse != null && isDefultBg != null) {
				readApp.configresponse.theme = isDefultBg;
				if(themeData != null){
					themeData.configresponse = readApp.configresponse;
				}
				if(configResponse != null){
					configResponse = readApp.configresponse;
				}
			}
		}

		TaskCommon.getInstance(readApp).currentActivityName = getClass().getName();
		// The audio and cast dialogs slide in with their own animations, and every other screen
		// fades in.
		if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity) {
			overridePendingTransition(R.anim.audio_dialog_enter1, R.anim.audio_dialog_exit1);
		} else {
			overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out_b);
		}

		// The observer forwards to the subclass's network methods. On disconnect it also stops
		// audio that is playing, so playback does not stall on a dead stream.
		netChangeObserver = new NetChangeObserver() {
			@Override
			public void onNetConnected(NetworkUtils.NetType netType) {
				Loger.e("network", "onNetConnected :" + netType);
				BaseActivity.this.onNetConnected(netType);
			}

			@Override
			public void onNetDisConnect() {
				Loger.e("network", "onNetDisConnect :");
				BaseActivity.this.onNetDisConnect();
				if(AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing){
					AudioPlayerManager.get().stop();
				}
			}
		};
		// Registration here pairs with the removal in onDestroy, and the matching analytics page
		// start is gated by the same consent check.
		NetStateReceiver.registerObserver(netChangeObserver);
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onPageStart("pageBrowse");
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// The dialog-style screens play their exit animation, which has to be set right after
		// super.finish to take effect.
		if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity) {
			overridePendingTransition(R.anim.audio_dialog_enter2, R.anim.audio_dialog_exit2);
		}
	}

	/**
	 * Returns the cached login as an Account, or null if the cache is empty or blank. An account
	 * without a session id counts as logged out, and its cache entry is deleted.
	 */
	public Account getAccountInfo() {
		Account account = null;
		String account_str = mCache.getAsString("login");
		Loger.i(TAG_LOG, TAG_LOG + "-baseActivity-get-" + (account_str != null));
		if (account_str != null && !account_str.trim().equals("")) {
			account = Account.objectFromData(account_str);
		}
		if (account != null && account.getSid() == null) {
			account = null;
			mCache.remove("login");
		}
		return account;
	}

	/**
	 * Overwrites the cached login wholesale. getAccountInfo parses whatever string is stored here.
	 */
	public void updateAccountInfo(String accountInfo) {
		Loger.i(TAG_LOG, TAG_LOG + "-baseActivity-update-" + (accountInfo != null));
		mCache.put("login", accountInfo);
	}

	/**
	 * Submits behavior type "5" for the item only when the user is logged in, a cached account
	 * exists, and ReadStatusHelper.isRead is false for that id.
	 */
	public void commitJifenUserBehavior(int fileId) {
		if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isRead(mContext, fileId)) {
			Account account = getAccountInfo();
			if (account != null) {
				JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", "" + fileId);
			}
		}
	}

	/**
	 * Acts only when ReadStatusHelper.isReadStatusMarked is true for the id given as a string. It
	 * then calls newsRead and logs the result of isRead.
	 */
	public void markReadStatus(int fileid) {
		if (ReadStatusHelper.isReadStatusMarked(mContext, "" + fileid)) {
			ReadStatusHelper.newsRead(mContext, fileid);
			boolean isRead = ReadStatusHelper.isRead(mContext, fileid);
			Loger.i(TAG_LOG, TAG_LOG + "--isRead--" + isRead);
		}
	}

	@SuppressLint("NewApi")
    public void backFinishActivity(final boolean isFinish) {
		if (ActivityIsBackUp() && isFinish) {
			ImageView imgLeftNavagationBack =  findViewById(R.id.img_left_navagation);
			if (imgLeftNavagationBack != null) {
				imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable( R.drawable.new_title_imagebtn_back ),ColorStateList.valueOf(iconColor)));
				imgLeftNavagationBack.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (leftCanGoBack && leftBackListener != null) {
								leftBackListener.leftBackListener();
							} else if(leftBackListener != null){
								leftBackListener.leftBackListener();
							} else {
								finish();
							}
						}
					});
			}
		}
	}

	/**
	 * Overrides the platform setTitleColor to color the custom toolbar title instead.
	 */
	@Override
	public void setTitleColor(int titleColor){
		if (tv_title != null) {
			tv_title.setTextColor(titleColor);
		}
	}
	public void setTitleParmLayout(RelativeLayout.LayoutParams layout){
		if (tv_title != null) {
			tv_title.setLayoutParams(layout);
		}
	}

	/**
	 * Blank titles and titles that look like URLs are ignored, so a page address never replaces a
	 * real title.
	 */
	public void setTitle(String title) {
		if (tv_title != null && !StringUtils.isBlank(title) && !StringUtils.isURL(title)) {
			tv_title.setText(title);
		}
	}

	/**
	 * 添加左边图标点击事件监听
	 */
	public void setLeftBackListener(LeftBackListener listener) {
		this.leftBackListener = listener;
	}

	/**
	 * 获取主题色（ int ）
	 */
	public int getThemeColor() {
		return Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
	}
	/**
	 * 获取主题色（ string )
	 */
	public String getThemeColorStr() {
		return ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
	}
	/**
	 * 点击左边图标是否可以回退事件
	 */
	private boolean leftCanGoBack = false;
	/**
	 * Only sets leftCanGoBack, which the back-arrow click reads together with leftBackListener.
	 */
	public void isCheckLeftCanGoBack(boolean isCanGoback) {
		leftCanGoBack = isCanGoback;
	}

	/**
	 * 是否可以回退直接结束
	 */
	public boolean canBackFinish() {
		return true;
	}

	/**
	 * These toolbar views are looked up in setContentView only when ActivityIsBackUp is true, so
	 * they stay null on other screens.
	 */
	public ImageView tvHomeImg,mLeftIv,img_left_close,mRightIv,img_right_share;
	public TextView mRightTv;//右边文字
	public TypefaceEditText etSearchKeyword;//点击搜索功能bar的样式
	public LinearLayout homeSearch;//点击搜索功能bar的样式

	/**
	 * Recreated by each setContentView call.
	 */
	public AdvPresenter advPresenter;

	private VelocityTracker mVelocityTracker;
	/**
	 * Hook called by dispatchTouchEvent after a short right-to-left swipe; empty by default.
	 */
	public void leftMoveEvent() {

	}

	/**
	 * Hook with an empty default; nothing in this class calls it.
	 */
	public void rightMoveEvent() {

	}

	/**
	 * The tracker is created on demand and fed every touch event. It is recycled on ACTION_UP, and
	 * the next touch creates a new one.
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		if(mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * 返回y方向滑动的速度
	 */
	private int getScrollVelocity() {
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getYVelocity();
		return Math.abs(velocity);
	}

	/**
	 * Raw screen coordinates and times of the current gesture, filled by dispatchTouchEvent.
	 */
	private float xDown;
	private float yDown;
	private float xMove;
	private float yMove;
	private float xUp;
	private float yUp;
	private long xDownTime;
	private long xUpTime;
    private static final int XDISTANCE_MIN = 500;
	private static final int YDISTANCE_MIN = 100;
    private static final int YSPEED_MIN = 1500;

	int distanceX = 0;
	int distanceY = 0;
	int ySpeed = 0;
	/**
	 * materialDialog is shared by the update, close-app and tenant dialogs and by
	 * intoDownLoadService, so whichever is built first is the instance the others show again.
	 * materialPrivacyDialog is kept apart.
	 */
	private MonitorTimer monitorTimer;
	private MaterialDialog materialDialog;
	public MaterialDialog materialPrivacyDialog;
	/**
	 * Kept between showFullScreenVideo calls. It is non-null only while a landscape full-screen
	 * player is showing.
	 */
	FullScreenDialog fullScreenDialog;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the idle-return feature is on, the timer singleton is fetched with the configured
		// timeout and a one-second tick. ACTION_DOWN resets it and ACTION_UP starts it, so it
		// measures idle time after the last touch.
		boolean openAutoTest=readApp.configBean.FenceSetting.isOpeanMonitorReturnHome;
		if(openAutoTest){
			//多长时间不操作回首页
			monitorTimer = MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L);
		}
        if (ForbidScrollFlag) {
            return true;
        }
		createVelocityTracker(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(openAutoTest){
					monitorTimer.reset();
				}
				distanceX = 0;
				distanceY = 0;
				ySpeed = 0;
				xDown = event.getRawX();
				yDown = event.getRawY();
				xDownTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				xMove = event.getRawX();
				yMove = event.getRawY();
				distanceX = (int) (xMove - xDown);
				distanceY = (int) (yMove - yDown);
				ySpeed = getScrollVelocity();
				if (distanceX > 300) {
				}
				break;
			case MotionEvent.ACTION_UP:
				if(openAutoTest){
					monitorTimer.start();
				}
				xUp = event.getRawX();
				yUp = event.getRawY();
				xUpTime = System.currentTimeMillis();
				distanceX = (int) (xUp - xDown);
				distanceY = (int) (yUp - yDown);
				long timeSpace = xUpTime - xDownTime;
				// A swipe counts when it moves more than 220 px leftward, less than 300 px
				// vertically, and lasts 100 to 300 ms. For example, down at x=800 and up at x=500
				// after 200 ms with dy=40 gives distanceX -300, so leftMoveEvent fires unless
				// ViewUtil reports a fast double click.
				if (-distanceX > 220) {
					if (Math.abs(distanceY) < 300 && (distanceY < 300 && distanceY > -300)) {
						if((timeSpace>=100)&&(timeSpace<=300)){
							if(ViewUtil.isFastDoubleClick()){
								break;
							}
							leftMoveEvent();
						}
					}
				}
				recycleVelocityTracker();
				break;
			default:
				break;
		}


		// Touches are always passed on after tracking, so swipe detection never blocks normal
		// clicks or scrolling.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 取消动作
	 */
	public void cancelAction() {
		new MaterialDialog.Builder(this).content(getString(R.string.base_activity_dialog_title))
				.positiveText(getString(R.string.base_sure))
				.positiveColor(dialogColor)
				.negativeText(getString(R.string.base_cancle))
				.negativeColor(dialogColor)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						finish();
					}
				}).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
	}

	/**
	 * Compares the installed versionName with the config's Android version and shows the update
	 * dialog when a newer one is found. It returns true only when that dialog is shown. Every
	 * other path continues the startup chain through checkReadPhoneStatusPermissions and returns
	 * false.
	 */
	public boolean checkUpdate(final boolean isSettingCheck) throws Exception{
		isSettingCheckF = isSettingCheck;
		String newVersionCode, result;
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		int versionCode = packInfo.versionCode;
		String currentVersionName = packInfo.versionName;
		result = mCache.getAsString("cache_config");
		String ignoreVersionCode = mCache.getAsString("ignore_version");
		// The in-memory config on ThemeData is preferred. The cached "cache_config" string is
		// parsed only when that is missing.
		if(themeData.configResponse != null){
			configResponse = themeData.configResponse;
		}else{
			configResponse = ConfigResponse.objectFromData(result);
		}
		newVersionCode = configResponse.getAndroidVer();
		forceUpdate = configResponse.getForceUpdate();

		if(isSettingCheck || StringUtils.isBlank(ignoreVersionCode)
				|| !newVersionCode.equals(ignoreVersionCode)
				|| !ignoreVersionCode.equals(newVersionCode)
				|| forceUpdate != 1){
		}

		boolean isHasIgnoreVersion = false;
		// Without both a version and a download URL there is nothing to offer, so startup
		// continues.
		if(StringUtils.isBlank(newVersionCode) || StringUtils.isBlank(configResponse.getAndroidUrl())){
			checkReadPhoneStatusPermissions();
			return false;
		}

		boolean isNewVersion = false;
		boolean isOlderVersion = false;
		// Once the installed version equals the advertised one, the remembered ignored version is
		// cleared.
		if(newVersionCode.equals(currentVersionName)){
			mCache.remove("ignore_version");
		}
		String currentVersion[] = currentVersionName.split("\\.");
		String newVersion[] = newVersionCode.split("\\.");
		Loger.i(TAG_LOG, TAG_LOG + ","
				+ "currentVersion:" + Arrays.asList(currentVersion) + ","
				+ "size:" + currentVersion.length + ","
				+ "newVersion:" + Arrays.asList(newVersion)+","
				+ "size:" + newVersion.length
		);
		// When the installed version has at least as many dot-separated parts, only the first
		// newVersion.length parts are compared, and the first differing part decides. For example,
		// current "2.3.1" and new "2.4" give 4 > 3, so an update. A blank part counts as new, and
		// a non-numeric part counts as not new.
		if(currentVersion.length >= newVersion.length){
			for (int i = 0; i < newVersion.length; i++) {
				if(StringUtils.isBlank(currentVersion[i]) || StringUtils.isBlank(newVersion[i])){
					isNewVersion = true;
					break;
				}else{
					//newVersionCode比currentVersionName版本低，不用更新,
					// newVersionCode比currentVersionName版本高，选择性更新
					try{
						int currentVersionInt  = Integer.valueOf(currentVersion[i]);
						int newVersionInt = Integer.valueOf(newVersion[i]);
						Loger.i(TAG_LOG, TAG_LOG + ","
								+ "currentVersionInt:" + currentVersionInt + ","
								+ "newVersionInt:" + newVersionInt
						);
						if(newVersionInt < currentVersionInt){
							isNewVersion = false;
							break;
						}else if(newVersionInt > currentVersionInt){
							isNewVersion = true;
							break;
						}
					}catch(Exception e){
						Loger.i(TAG_LOG, TAG_LOG + "-checkUpdate-Integer.valueOf:" + e.getMessage());
						isNewVersion = false;
						break;
					}
				}
			}
		}else{
			// When the advertised version has more parts, the installed version's parts are
			// compared. A smaller advertised part sets isOlderVersion, so the length rule below
			// cannot call it new.
			for (int i = 0; i < currentVersion.length; i++) {
				if(StringUtils.isBlank(currentVersion[i]) || StringUtils.isBlank(newVersion[i])){
					isNewVersion = true;
					break;
				}else{
					//newVersionCode比currentVersionName版本低，不用更新,
					// newVersionCode比currentVersionName版本高，选择性更新
					try{
						int newVersionInt = Integer.valueOf(newVersion[i]);
						int currentVersionInt  = Integer.valueOf(currentVersion[i]);
						Loger.i(TAG_LOG, TAG_LOG + ","
								+ "currentVersionInt:" + currentVersionInt + ","
								+ "newVersionInt:" + newVersionInt
						);
						if(newVersionInt < currentVersionInt){
							isNewVersion = false;
							isOlderVersion = true;
							break;
						}else if(newVersionInt > currentVersionInt){
							isNewVersion = true;
							break;
						}else{
							//这一位版本一致，比较下一位
						}
					}catch(Exception e){
						Loger.i(TAG_LOG, TAG_LOG + "-checkUpdate-Integer.valueOf:" + e.getMessage());
						isNewVersion = false;
						break;
					}
				}
			}
		}

		// If every compared part is equal and the advertised version is longer, it is new. For
		// example, current "2.3" and new "2.3.1" give an update, while current "2.4" and new
		// "2.3.9" stop at 3 < 4 and do not.
		if(!isNewVersion){
			if(currentVersion.length != newVersion.length){
				if(newVersion.length > currentVersion.length && !isOlderVersion){
					isNewVersion = true;
				}
			}
		}
		// On automatic checks, once the user has closed the dialog, it returns only when the
		// advertised version differs from the last one shown (update_local_version). A manual
		// check or a forced update always shows it.
		boolean isShowUpdate = true;
		String isClickedUpdate = mCache.getAsString("update_dialog_clicked");
		//非手动检查且更新弹窗点击过时，只有出现另一个新版本才再次弹出
		if (!isSettingCheck && !StringUtils.isBlank(isClickedUpdate) && "1".equalsIgnoreCase(isClickedUpdate)) {
			isShowUpdate = false;
			String update_local_version = mCache.getAsString("update_local_version");
			if (!StringUtils.isBlank(update_local_version) && isNewVersion && !newVersionCode.equalsIgnoreCase(update_local_version)) {
				isShowUpdate = true;
			}
		}
		if (forceUpdate == 1) {
			isShowUpdate = true;
		}
		// Stores "true" or "false" so other screens can read whether an update exists, even when
		// the dialog is suppressed.
		mCache.put("update_is_new_version", "" + isNewVersion);
		if(isNewVersion && !isHasIgnoreVersion && isShowUpdate){
			// The shown version is remembered for the rule above. A sticky event lets subscribers
			// registered later learn that the update dialog is open.
			mCache.put("update_local_version", newVersionCode);
			EventBus.getDefault().postSticky(new UpdateAdvBean(true));
			materialDialog = new MaterialDialog.Builder(this)
					.customView(R.layout.home_update_custom_view, false)
					.canceledOnTouchOutside(false)
					.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
					.show();
			if (materialDialog.getWindow() != null){
				materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
			}
			View view = materialDialog.getCustomView();
			if(view != null) {
				LinearLayout button_layout = (LinearLayout) view.findViewById(R.id.button_layout);

				ImageView ivUpdate = (ImageView) view.findViewById(R.id.iv_update);

				TextView updateContent = (TextView) view.findViewById(R.id.tv_update_content);
				updateContent.setMovementMethod(new ScrollingMovementMethod());
				if(!StringUtils.isBlank(configResponse.getAndroidDes())){
					updateContent.setText(configResponse.getAndroidDes());
				}
				final ImageView  imgUpdateClose = (ImageView)view.findViewById(R.id.img_update_close);
				// Closing marks the dialog as handled (only for automatic checks) and reports it
				// closed. It exits the app when the update is forced, otherwise it continues
				// startup.
				imgUpdateClose.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								EventBus.getDefault().postSticky(new UpdateAdvBean(false));
								if(!isSettingCheck) {
									mCache.put("update_dialog_clicked", "1");
								}
								materialDialog.dismiss();
								if(forceUpdate == 1){
									DataAnalysisService.getInstance().DMAPPExitEvent();
									finish();
									getBaseApplication().exitApp();
								}else{
									checkReadPhoneStatusPermissions();
								}
							}
						}
				);
				TextView tvUpdateOk = (TextView) view.findViewById(R.id.tv_update_ok);
				tvUpdateOk.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(final View v) {
								// Downloading needs write storage access. Without it, a request
								// goes out under UPDATE_PERMISSIONS_FLAG, and
								// onRequestPermissionsResult resumes the download on grant.
								if (EasyPermissions.hasPermissions(mContext,
										Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
									intoDownLoadService(isSettingCheck);
								} else {
									EasyPermissions.requestPermissions(BaseActivity.this,
											readApp.configBean.OverallSetting.isAuthorityDenied ?
													mContext.getResources().getString(R.string.storage) :
													String.format(mContext.getResources().getString(R.string.storage_denied),"掌握保定"), UPDATE_PERMISSIONS_FLAG,
											Manifest.permission.WRITE_EXTERNAL_STORAGE);
								}
							}
						}
				);
				TextView tvUpdateCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
				View splite_line = view.findViewById(R.id.splite_line);
				tvUpdateCancel.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (!isSettingCheck) {
									mCache.put("update_dialog_clicked", "1");
								}
								EventBus.getDefault().postSticky(new UpdateAdvBean(false));
								materialDialog.dismiss();
								if (forceUpdate == 1) {
									DataAnalysisService.getInstance().DMAPPExitEvent();
									finish();
									getBaseApplication().exitApp();
								} else {
									checkReadPhoneStatusPermissions();
								}
							}
						}
				);
				// Style 1 hides the decline button and its divider, leaving only the confirm
				// action.
				if(ReaderApplication.getInstace().configBean.DetailsSetting.update_decline_button_style==1){//update_decline_button_style 0左右 style 1 左
					tvUpdateCancel.setVisibility(View.GONE);
					splite_line.setVisibility(View.GONE);
				}
				GradientDrawable lgd = new GradientDrawable();
				// GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right
				// and bottom-left. lgd rounds only the bottom-left corner and rgd only the
				// bottom-right, each by 12 px, to fit the dialog's lower corners.
				lgd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 12, 12 });

				GradientDrawable rgd = new GradientDrawable();
				rgd.setCornerRadii(new float[] { 0, 0, 0, 0, 12, 12, 0, 0 });

				// In gray mode a zero-saturation matrix turns the update artwork gray to match the
				// rest of the UI.
				if(themeData.themeGray ==1){
					ColorMatrix matrixpic = new ColorMatrix();
					matrixpic.setSaturation(0);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
					ivUpdate.setColorFilter(filter);
				}
				tvUpdateOk.setTextColor(BitmapUtil.createColorStateList(dialogColor,getResources().getColor(R.color.white),getResources().getColor(R.color.white),getResources().getColor(R.color.white) ));
				tvUpdateCancel.setTextColor(BitmapUtil.createColorStateList(dialogColor,getResources().getColor(R.color.white),getResources().getColor(R.color.white),getResources().getColor(R.color.white))	);

				lgd.setColor(dialogColor);
				rgd.setColor(dialogColor);

				tvUpdateCancel.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this,getResources().getDrawable(R.drawable.shape_left_bottom_nomal),lgd, lgd, lgd));
				tvUpdateOk.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this,getResources().getDrawable(R.drawable.shape_right_bottom_nomal),rgd, rgd, rgd));
				// Dark mode recolors the button bar through its background, which must be a
				// GradientDrawable in the layout or this cast fails.
				if (ReaderApplication.getInstace().isDarkMode) {
					Drawable background = button_layout.getBackground();
					GradientDrawable backgroundShape = (GradientDrawable) background;
					backgroundShape.setColor(getResources().getColor(R.color.card_bg_color_dark));
					tvUpdateCancel.setBackground(getResources().getDrawable(R.drawable.selector_update_left_textview_dark));
					tvUpdateOk.setBackground(getResources().getDrawable(R.drawable.selector_update_right_textview_dark));
				}
			}
		} else {
			checkReadPhoneStatusPermissions();
			return false;
		}
		// Back on the update dialog exits when the update is forced and otherwise continues
		// startup. Returning false leaves the key to the dialog's own handling.
		materialDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-update-" + forceUpdate);
					if(forceUpdate == 1){
						DataAnalysisService.getInstance().DMAPPExitEvent();
						finish();
						getBaseApplication().exitApp();
					}else{
						checkReadPhoneStatusPermissions();
					}
				}
				return false;
			}
		});
		return true;
	}

	/**
	 * Marks the dialog as handled for automatic checks, dismisses materialDialog (creating a
	 * throwaway one if none exists), clears the ignore and new-version flags, and starts the
	 * download service. The service gets the version, URL, and a receiver that carries the force
	 * flag and description.
	 */
	private void intoDownLoadService(boolean isSettingCheck) {
		if (!isSettingCheck) {
			mCache.put("update_dialog_clicked", "1");
		}
		if (materialDialog == null) {
			materialDialog = new MaterialDialog.Builder(this)
					.customView(R.layout.close_app_custom_view, false)
					.canceledOnTouchOutside(false)
					.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
					.show();
			materialDialog.dismiss();
		}else{
			materialDialog.show();
			materialDialog.dismiss();
		}
		mCache.remove("ignore_version");
		mCache.remove("update_is_new_version");
		Intent intent = new Intent(mContext, DownloadNewVersionService.class);
		intent.putExtra("new_version_code", configResponse.getAndroidVer());
		intent.putExtra("new_version_url", configResponse.getAndroidUrl());
		intent.putExtra("receiver", new DownloadNewVersionReceiver(this, new Handler(), forceUpdate == 1?true:false, configResponse.getAndroidDes()));
		mContext.startService(intent);
	}

	/**
	 * Returns true when root checking is enabled, privacy is agreed, and any of the two root
	 * probes or the emulator probe fires. In every other case it returns false.
	 */
	protected boolean checkAPPSafe(){
		if (  readApp.configBean.LeakSetting.open_root_check&&  ReaderApplication.getInstace().isAgreePrivacy) {
			RootBeer rootBeer = new RootBeer(mContext);
			boolean r1 = rootBeer.isRooted();
			boolean r2 = rootBeer.isRoot();
			Boolean r3 = rootBeer.CheckEmulatorBuild(mContext);
			Loger.e("root", "root检测，r1:" + r1 + "  r2:" + r2 + "  r3:" + r3);
			if (r1 || r2 || r3) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The next startup step, manifest parsing, runs only after privacy consent. The update, dialog
	 * and settings paths all end here.
	 */
	public void checkReadPhoneStatusPermissions(){
		if (readApp.isAgreePrivacy) {
			readApp.parseManifests();
		}
	}

	/**
	 * Picture-in-picture is reported only on API 28 and up. Earlier releases always get false.
	 */
	public boolean isPIP(){
		if(VersionJudgeUtils.API28()){
			if (isInPictureInPictureMode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A screen opened from a push without the home screen behind it starts home first, so
	 * finishing does not leave an empty task.
	 */
	public void fromGetuiFinish(){
		if(!readApp.isExistsHome){
			Intent intent = new Intent();
			intent.setClass(this, readApp.userNewHome?HomeActivityNew.class:HomeActivity.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * The privacy dialog appears on first install, on every launch until the user taps a button,
	 * or once when the server privacy version number rises. The stored version is overwritten
	 * before the decision, so stored "3" and server "4" show it once, and the next call sees "4"
	 * equal to "4". Both values must parse as integers.
	 */
	public void checkPrivacy(){
		String isFirst = mCache.getAsString("cache_private_first_in");
		boolean hasNewVersion = false;
		String privacyCode = SharedPreferencesUtils.getString(mContext, "privacy_version_code");
		if(!StringUtils.isBlank(privacyCode) && !StringUtils.isBlank(readApp.privateUpdateVersion)){
			if(Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(privacyCode)){
				hasNewVersion = true;
			}else{
				hasNewVersion = false;
			}
		}
		SharedPreferencesUtils.putString(mContext, "privacy_version_code", readApp.privateUpdateVersion);
		if(StringUtils.isBlank(isFirst)){
			Loger.e("privacy","首次安装，提示隐私条款");
			mCache.put("cache_private_first_in","true");
			showPrivacyDialog();
		}else{
			if(StringUtils.isBlank(mCache.getAsString("cache_private_where_click"))) {
				Loger.e("privacy","首次弹框，他没有点击，继续提示");
				showPrivacyDialog();
			}else{
				if (hasNewVersion){
					Loger.e("privacy","隐私提示 版本有更新，再次提示");
					showPrivacyDialog();
				}
			}
		}
	}

	/**
	 * With no privacy title or text, the listener is told false at once. A non-null
	 * materialPrivacyDialog means one was already built on this instance, and since the field is
	 * never cleared here, the dialog appears at most once per screen.
	 */
	public void showPrivacyDialog() {
		if (StringUtils.isBlank(readApp.privateText) && StringUtils.isBlank(readApp.privateTitle)) {
			if (mOnPrivacyClickListener != null) {
				mOnPrivacyClickListener.onPrivacyClickListener(false);
			}
			return;
		}

		if (materialPrivacyDialog != null) {
			return;
		}
		materialPrivacyDialog = new MaterialDialog.Builder(this)
				.customView(R.layout.check_privacy_custom_view, false)
				.canceledOnTouchOutside(false)
				.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
				.show();
		materialPrivacyDialog.setCancelable(false);
		if (materialPrivacyDialog.getWindow() != null){
			materialPrivacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
		}
		View view = materialPrivacyDialog.getCustomView();
		if(view != null){
			LinearLayout button_layout = (LinearLayout) view.findViewById(R.id.button_layout);
			TypefaceTextView tv_privacy_title = (TypefaceTextView) view.findViewById(R.id.tv_privacy_title);
			TypefaceTextView tv_privacy_content = (TypefaceTextView) view.findViewById(R.id.tv_privacy_content);
			TypefaceTextView tv_privacy_cancel = (TypefaceTextView) view.findViewById(R.id.tv_privacy_cancel);
			TypefaceTextView tv_privacy_ok = (TypefaceTextView) view.findViewById(R.id.tv_privacy_ok);
			tv_privacy_cancel.setTextColor(dialogColor);
			tv_privacy_ok.setTextColor(dialogColor);
			tv_privacy_title.setText(!StringUtils.isBlank(readApp.privateTitle) ?readApp.privateTitle:getResources().getString(R.string.privacy_title_nor));
			Spanned htmlSpanned;
			// FROM_HTML_MODE_COMPACT exists only from API 24. Older releases use the
			// single-argument parse.
			if (VersionJudgeUtils.API24()) {
				htmlSpanned = Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT);
			} else {
				htmlSpanned = Html.fromHtml(readApp.privateText);
			}
			// The policy text is limited to a third of the screen height. LinkMovementMethod both
			// scrolls it and makes the rewritten links clickable.
			tv_privacy_content.setMaxHeight(StatusBarUtil.getScreenHeight(mContext) / 3);
			tv_privacy_content.setText(getClickableHtml(htmlSpanned));
			tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
			removeHyperLinkUnderline(tv_privacy_content);

			// Declining records the choice and the fact that a button was tapped. checkPrivacy
			// then stops asking until the version rises, and the app keeps running without
			// consent.
			tv_privacy_cancel.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mCache.put("cache_private_where_or_not_approve", "false");
							mCache.put("cache_private_where_click", "true");
							readApp.isAgreePrivacy = false;
							if (materialPrivacyDialog != null)
								materialPrivacyDialog.dismiss();
							if (mOnPrivacyClickListener != null) {
								mOnPrivacyClickListener.onPrivacyClickListener(false);
							}
						}
					}
			);
			// Accepting sets consent before parseManifests, which checkReadPhoneStatusPermissions
			// also gates on consent.
			tv_privacy_ok.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mCache.put("cache_private_where_or_not_approve", "true");
							mCache.put("cache_private_where_click", "true");
							readApp.isAgreePrivacy = true;
							if (materialPrivacyDialog != null)
								materialPrivacyDialog.dismiss();
							readApp.parseManifests();
							if(mOnPrivacyClickListener != null){
								mOnPrivacyClickListener.onPrivacyClickListener(true);
							}
						}
					}
			);

			if (readApp.isDarkMode) {
				tv_privacy_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
				tv_privacy_title.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
				tv_privacy_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
				tv_privacy_content.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
				button_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
				tv_privacy_cancel.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
				tv_privacy_ok.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
			}
		}
		// If materialDialog already holds an update or close dialog, its back key is swallowed
		// from here on.
		if (materialDialog != null){
			materialDialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-update-" + forceUpdate);
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Shows a blocking notice whose only button exits the app. It reuses materialDialog, so the
	 * layout built by the first dialog type that created it is the one that gets filled in.
	 */
	public void showCloseAppDialog(){
		if(materialDialog == null){
			materialDialog = new MaterialDialog.Builder(this)
					.customView(R.layout.close_app_custom_view, false)
					.canceledOnTouchOutside(false)
					.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
					.show();
		}else{
			materialDialog.show();
		}
		if (materialDialog.getWindow() != null){
			materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
		}
		View view = materialDialog.getCustomView();
		if(view != null){
			TypefaceTextView tv__title = (TypefaceTextView) view.findViewById(R.id.tv_title);
			TypefaceTextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
			TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
			tv__title.setText(readApp.closeAppTitle);
			Spanned htmlSpanned;
			if (VersionJudgeUtils.API24()) {
				htmlSpanned = Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT);
			} else {
				htmlSpanned = Html.fromHtml(readApp.closeAppContent);
			}
			tv_content.setText(getClickableHtml(htmlSpanned));
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
			removeHyperLinkUnderline(tv_content);
			tv_ok.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						DataAnalysisService.getInstance().DMAPPExitEvent();
						finish();
						getBaseApplication().exitApp();
					}
				}
			);
		}
		// Back is consumed, so the notice can only be left through its button.
		materialDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Status "404" shows the maintenance title; any other code shows the missing-tenant title. The
	 * dialog is 75% of the screen width, so a 1080 px screen gives 810 px.
	 */
	public void showTenantExpireDialog(String statusCode){
		if(materialDialog == null){
			materialDialog = new MaterialDialog.Builder(this)
					.customView(R.layout.close_app_custom_view2, false)
					.canceledOnTouchOutside(false)
					.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
					.show();
		}else{
			materialDialog.show();
		}
		if (materialDialog.getWindow() != null){
			materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
			WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();     //获取对话框当前的参数值
			p.width = (int) (ReaderApplication.getInstace().screenWidth*0.75);
			materialDialog.getWindow().setAttributes(p);
		}
		View view = materialDialog.getCustomView();
		if(view != null){
			TypefaceTextView tv__title = (TypefaceTextView) view.findViewById(R.id.tv_title);
			TypefaceTextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
			TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
			tv__title.setText(("404".equals(statusCode) ? "系统更新维护中..." : "租户不存在"));
			tv_content.setVisibility(View.GONE);
			tv_ok.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							DataAnalysisService.getInstance().DMAPPExitEvent();
							finish();
							getBaseApplication().exitApp();
						}
					}
			);
		}
		materialDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
	}
	/**
	 *  显示隐私条款协议的回调
	 */
	public interface onPrivacyClickListener {
		void onPrivacyClickListener(boolean isAgree);
	}
	private onPrivacyClickListener mOnPrivacyClickListener = null;
	public void setmOnPrivacyClickListener(onPrivacyClickListener mOnPrivacyClickListener) {
		this.mOnPrivacyClickListener = mOnPrivacyClickListener;
	}

	/**
	 * Only permissionName[0] is checked and keys the cache flag "flag_" plus that name, so at
	 * least one name is required. If it is granted, onSuccess runs at once. If it was denied after
	 * an earlier request, onFail runs with no dialog. Otherwise a full-screen explanation covers
	 * the system prompt, and either outcome records the flag.
	 */
	public void showPermissionDialog(String permissionContent,CallBackListener<Boolean> callBackListener,String... permissionName) {
		boolean isRequestedPermission = false;
		String cacheFlagName="flag_"+(permissionName[0]);
		if(mCache!=null){
			String flag = mCache.getAsString(cacheFlagName);
			if(!StringUtils.isEmpty(flag)){
				isRequestedPermission=true;
			}

		}
		boolean isAllow=false;
		if(ActivityCompat.checkSelfPermission(this,permissionName[0]) == PackageManager.PERMISSION_DENIED){
			if(isRequestedPermission){
				if(callBackListener!=null){
					callBackListener.onFail(false);
				}
				return;//已请求过且被拒绝，不再弹出
			}
		}else{
			isAllow=true;
		}
		if(isAllow){
			if(callBackListener!=null){
				callBackListener.onSuccess(true);
			}
			return;
		}

		MaterialDialog perMissionlDialog = new MaterialDialog.Builder(this)
				.customView(R.layout.request_permission_dialog_view, false)
				.canceledOnTouchOutside(false)
				.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
				.show();
		if (perMissionlDialog.getWindow() != null){
			perMissionlDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.gray_999999));
			WindowManager.LayoutParams p = perMissionlDialog.getWindow().getAttributes();     //获取对话框当前的参数值
			// The explanation dialog is sized to the full screen width and height stored on the
			// application.
			p.width = 1*ReaderApplication.getInstace().screenWidth;
			p.height = ReaderApplication.getInstace().screenHeight;
			perMissionlDialog.getWindow().setAttributes(p);
		}
		View view = perMissionlDialog.getCustomView();
		if(view != null){
			TypefaceTextView permission_content = (TypefaceTextView) view.findViewById(R.id.permission_content);
			permission_content.setText(""+permissionContent);
		}
		checkPermissions(new CheckPermListener() {
			@Override
			public void superPermission() {
				if (callBackListener != null) {
					callBackListener.onSuccess(true);
				}
				perMissionlDialog.dismiss();
				mCache.put(cacheFlagName, "true");
			}

			@Override
			public void onPermissionsDenied() {
				if (callBackListener != null) {
					callBackListener.onFail(false);
				}
				perMissionlDialog.dismiss();
				mCache.put(cacheFlagName, "true");

			}
		}, "",permissionName);
		// Back cannot dismiss the explanation while the system prompt is pending.
		perMissionlDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Replaces the pressed-state backgrounds set in setContentView with a flat color. Icons are
	 * recolored only when isCustomIconColor is true, and the iconColor parameter hides the field
	 * of the same name.
	 */
	public void setToolbarBackgroundColor(int BgColor, boolean isCustomIconColor, int iconColor) {
		if (mToolbar != null) {
			mToolbar.setBackgroundColor(BgColor);
		}
		if (mLeftIv != null) {
			mLeftIv.setBackgroundColor(BgColor);
			if (isCustomIconColor){
				mLeftIv.setColorFilter(iconColor);
			}
		}
		if (mRightIv != null) {
			mRightIv.setBackgroundColor(BgColor);
			if (isCustomIconColor){
				mRightIv.setColorFilter(iconColor);
			}
		}
		if (img_right_share != null) {
			img_right_share.setBackgroundColor(BgColor);
			if (isCustomIconColor){
				img_right_share.setColorFilter(iconColor);
			}
		}
		if (mLineV != null) {
			mLineV.setBackgroundColor(BgColor);
		}
	}


	public TextView getToolbarTitle() {
		return tv_title;
	}

	/**
	 * Initialization is asynchronous, so initSuccessOss stays false until one of the callbacks
	 * stores the result.
	 */
	public void initOSS() {
		UploadOSSService.getInstance().initialized(new CallBackListener<Boolean>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(Boolean result) {

                Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + result);
                initSuccessOss = result;
            }

            @Override
            public void onFail(Boolean result) {
                Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onFail-" + result);
                initSuccessOss = result;
            }
        });

    }

	/**
	 * The positive button reports onSuccess(true). Its color is applied in onShow because
	 * AlertDialog creates its buttons only when shown, and getButton returns null before that.
	 */
	public void customEasyDalog(Activity activity,int themeColor,String title,String msg,String positiveStr,boolean enableCancle,CallBackListener callBackListener,DialogInterface.OnDismissListener dismissListener){
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(callBackListener!=null){
							callBackListener.onSuccess(true);
						}
					}
				})
				.create();
		dialog.setCancelable(enableCancle);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
		@Override
		public void onShow(DialogInterface d) {
			Button button=dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setTextColor(themeColor);

		}
    	} );
        if(dismissListener!=null) {
			dialog.setOnDismissListener(dismissListener);
		}

        dialog.show();

    }



	@Override
	public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		// Only the first accept type is kept, so the chooser filters for a single MIME type. The
		// array must have at least one entry. Returning true tells the WebView this class will
		// answer the callback.
		uploadMessageAboveL = filePathCallback;
		acceptType = fileChooserParams.getAcceptTypes()[0];
		openChooserFile();
		return true;	}

	private Uri mCameraUri;
	private String mCameraFilePath;
	/**
	 * Needs storage and camera access. The shortcut in showPermissionDialog tests only storage,
	 * which is first in the list. On success the chooser opens under FILE_CHOOSER_RESULT_CODE, and
	 * the answer arrives in onActivityResult.
	 */
	public void openChooserFile(){
		if (openFileChooserType != 1) {
			String content = "";
			if (readApp.configBean.OverallSetting.isAuthorityDenied) {
				content = mContext.getResources().getString(R.string.storage);
			} else {
				content = String.format(mContext.getResources().getString(R.string.storage_denied),"掌握保定");
			}
			showPermissionDialog(content, new CallBackListener<Boolean>() {
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(Boolean result) {
					Loger.i(TAG_LOG, TAG_LOG + "-superPermission-");
					Loger.i(TAG_LOG, TAG_LOG + "-openChooserFile-acceptType:" + acceptType);
					Intent i = createDefaultOpenableIntent();
					startActivityForResult(
							Intent.createChooser(i, "文件选择"),
							FILE_CHOOSER_RESULT_CODE);
				}

				@Override
				public void onFail(Boolean result) {
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE
					, Manifest.permission.CAMERA);
		}
	}

	private Intent createDefaultOpenableIntent() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		String hype = "";
		if (StringUtils.isBlank(acceptType)) {
			hype = "*/*";
		} else {
			hype = acceptType;
		}
		i.setType(hype);
		Intent chooser = null;
		if (hype.contains("video")) {
			chooser = createChooserIntent(createCamcorderIntent());
		} else if (hype.contains("image")) {
			chooser = createChooserIntent(createCameraIntent());
		} else {
			chooser = createChooserIntent(createSoundRecorderIntent());
		}
		chooser.putExtra(Intent.EXTRA_INTENT, i);
		return chooser;
	}

	/**
	 * Builds a plain GET_CONTENT intent against the video or image MediaStore collection, with no
	 * capture option and no chooser.
	 */
	public Intent createDefaultOpenableIntentNoFileChoosr() {
		Uri uri = null;
		String hype = "";
		if (StringUtils.isBlank(acceptType)) {
			hype = "*/*";
		} else {
			hype = acceptType;
		}
		if (hype.contains("video")) {
			uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		} else {
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Intent openFileIntent = new Intent(Intent.ACTION_GET_CONTENT, uri);
		openFileIntent.setType(hype);
		openFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
		return openFileIntent;
	}

	private Intent createChooserIntent(Intent... intents) {
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
		return chooser;
	}

	/**
	 * On Android Q and up the output goes to a new MediaStore row. Below that it goes to a file
	 * shared through FileProvider on N and up, because file URIs cannot be handed to other apps
	 * there. mCameraUri is kept so onActivityResultAboveL can return the photo when the picker
	 * reports nothing.
	 */
	private Intent createCameraIntent() {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		Uri tempUri = null;
		File file = null;
		if (VersionJudgeUtils.isQversion()) {
			tempUri = createImageUri();
		} else {
			try {
				file = createImageFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (file != null) {
				mCameraFilePath = file.getAbsolutePath();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					tempUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
				} else {
					tempUri = Uri.fromFile(file);
				}
			}
		}
		mCameraUri = tempUri;
		if (tempUri != null) {
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
			cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		return cameraIntent;
	}

	/**
	 * The name is a timestamp such as 20240101_120000 with no extension, inside the app's external
	 * Pictures folder. It returns null unless that storage is mounted.
	 */
	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = timeStamp;
		File file = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!file.exists()) {
			file.mkdir();
		}
		File tempFile = new File(file, imageFileName);
		if (!"mounted".equals(EnvironmentCompat.getStorageState(tempFile))) {
			return null;
		}
		return tempFile;
	}

	/**
	 * Inserts an empty image row and returns its URI as the camera's output target, on external
	 * storage when mounted, otherwise internal.
	 */
	private Uri createImageUri() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		} else {
			return mContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
		}
	}

	private Intent createCamcorderIntent() {
		return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	}

	private Intent createSoundRecorderIntent() {
		return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
	}

	/**
	 * The single-URI callback used by older WebView versions. It shares openChooserFile and the
	 * request code with the multi-URI path.
	 */
	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
		uploadMessage = uploadMsg;
		this.acceptType = acceptType;
		openChooserFile();
	}

	/**
	 * Both analytics helpers pass the column name and id straight through to the shared service.
	 */
	public void commitDataShowAnalysis(String columnFullName, String id, boolean isFromMessageShowCount) {
		DataAnalysisService.getInstance().ArticalDetailShowEvent(columnFullName, id ,isFromMessageShowCount);
	}

	public void commitDataBackAnalysis(String columnFullName, String id) {
		DataAnalysisService.getInstance().ArticalDetailBackEvent(columnFullName, id);

	}

	/**
	 * Uses the height cached on the application and measures it again only when that cache is 0.
	 */
	public int getStatusBarHeight() {
		int tempBarHeight = readApp.staBarHeight;
		int result = tempBarHeight;
		if (tempBarHeight == 0) {
			result = StatusBarUtil.getStatusBarHeight(mContext);
		}
		return result;
	}

	/**
	 * Sets or clears just the translucent-status bit and leaves the other window flags as they
	 * were.
	 */
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Maps 0–255 onto the window's 0–1 brightness range, so 128 gives about 0.502.
	 */
	public void setWindowBrightness(int brightness) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.screenBrightness = brightness / 255.0f;
		window.setAttributes(lp);
	}

	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * Request code for the file chooser. 10001 is used separately for the unknown-sources settings
	 * screen.
	 */
	public final static int FILE_CHOOSER_RESULT_CODE = 10000;
	public String acceptType;
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			if (null == uploadMessage && null == uploadMessageAboveL)
				return;
			// A cancelled pick or a missing intent gives null, which the old-style callback
			// receives as "no file".
			Uri result = data == null || resultCode != RESULT_OK ? null
					: data.getData();
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (uploadMessage != null) {
				Loger.i(TAG_LOG, TAG_LOG + "-onActivityResult:" + result);
				uploadMessage.onReceiveValue(result);
				// Each callback is answered once and then cleared, so a later result cannot reach
				// a page that has moved on.
				uploadMessage = null;
				mCameraFilePath = null;
			}
		} else if (requestCode == 10001) {//跳转未知应用安装授权页面
			// After returning from the unknown-sources settings, the downloaded package at the
			// cached path is offered for install again.
			if (!StringUtils.isBlank(mCache.getAsString("download_new_version_path"))) {
				installApk(mCache.getAsString("download_new_version_path"));
			}
		} else if (requestCode == REQUEST_APP_SETTINGS) {
			Loger.i(TAG_LOG, TAG_LOG + "-onActivityResult-1:");
			checkReadPhoneStatusPermissions();
		}
	}

	/**
	 * Below N the package is opened by file URI. From N it goes through FileProvider with a read
	 * grant. From O, if the app may not install packages, it opens the settings screen and
	 * returns, and onActivityResult with 10001 retries.
	 */
	public void installApk(String destPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.setDataAndType(Uri.fromFile(new File(destPath)),
					"application/vnd.android.package-archive");
		} else
		{
			// 1.兼容Android7.0，使用 FileProvider
			Uri contentUri = FileProvider.getUriForFile(mContext, "com.evmeto.news.fileprovider", new File(destPath));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

			// 2、兼容8.0 (如果不支持安装未知来源应用)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean b = getPackageManager().canRequestPackageInstalls();
				if (!b) {
					startInstallPermissionSettingActivity();
					return;   //安装权限不足，打开设置页面
				}
			}
		}
		// NEW_TASK is needed because the installer is started from the base context rather than
		// the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getBaseContext().startActivity(intent);
	}

	private void startInstallPermissionSettingActivity() {
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(intent, 10001);
	}

	/**
	 * 安卓5.0以上使用这个回调，返回图片选择
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */

	public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
			return;
		}
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String dataString = data.getDataString();
				try {
					ClipData clipData = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						clipData = data.getClipData();
					}
					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							Uri uri = item.getUri();
							results[i] = uri;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dataString != null) {
					results = new Uri[]{Uri.parse(dataString)};
				}
			}
		}

		if (results != null) {
			uploadMessageAboveL.onReceiveValue(results);
		} else {
			if (uploadMessageAboveL != null) {
				if (mCameraUri != null) {
					uploadMessageAboveL.onReceiveValue(new Uri[]{mCameraUri});
				} else {
					uploadMessageAboveL.onReceiveValue(null);
				}
			} else {
				uploadMessageAboveL.onReceiveValue(null);
			}
		}
		if (results != null) {
			Loger.i(TAG_LOG, TAG_LOG + "-onActivityResultAboveL:" + Arrays.toString(results));
		}
		if (mCameraFilePath != null) {
			Loger.i(TAG_LOG, TAG_LOG + "-onActivityResultAboveL-mCameraFilePath:" + mCameraFilePath + "," + mCameraFilePath.isEmpty()
					+ "," + new File(mCameraFilePath).exists());
		}
		uploadMessageAboveL = null;
		mCameraFilePath = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// RC_PERM_UTILS covers saving and sharing posters. A poster inside the share dialog takes
		// priority, where flag 0 downloads and 1 resumes sharing. Otherwise a standalone
		// posterAlertDialog downloads. On denial both references are dropped and the user is sent
		// to settings.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == RC_PERM_UTILS) {
			if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				boolean isDownLoad=false;
				if(shareAlertDialog!=null){
					PosterAlertDialog dialog=	shareAlertDialog.getPosterAlertDialog();
					if(dialog!=null){
						if(dialog.isRequestPermissionsDownloadOrShare==0){
							dialog.downloadFile();
						}else if (dialog.isRequestPermissionsDownloadOrShare==1){
							dialog.continueSharePoster();
						}
						isDownLoad=true;
						shareAlertDialog=null;
					}
				}
				if(!isDownLoad){
					if(posterAlertDialog!=null){
						posterAlertDialog.downloadFile();
						posterAlertDialog = null;
					}

				}
			} else {
				onPermissionsGoSetting(getString(R.string.permission_download));
				if(shareAlertDialog!=null)
				shareAlertDialog=null;
				if(posterAlertDialog!=null)
				posterAlertDialog=null;
			}
		} else if (requestCode == UPDATE_PERMISSIONS_FLAG) {
			// Storage granted for an update resumes the download with the remembered
			// isSettingCheck. Denial explains that updating needs storage.
			if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				intoDownLoadService(isSettingCheckF);
			} else {
				onPermissionsGoSetting("拒绝存储权限之后无法使用版本更新功能");
			}
		} else if (requestCode == RE_VIDEO_LIST_FLAG) {//视频收藏
			// The video favourite is saved or removed in both branches. A denial also points the
			// user to settings.
			if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				videoListCollectMethod();
			} else {
				videoListCollectMethod();
				String content = "";
				if (readApp.configBean.OverallSetting.isAuthorityDenied) {
					content = mContext.getResources().getString(R.string.storage_1);
				} else {
					content = String.format(mContext.getResources().getString(R.string.storage_denied),"掌握保定");
				}
				onPermissionsGoSetting(content);
			}
		}
	}

	private boolean videoListIsCollect = false;
	private String pic1 = "";
	private String fileID = "";
	private String title = "";

	/**
	 * Must be called before requesting RE_VIDEO_LIST_FLAG, because videoListCollectMethod reads
	 * these fields when the result arrives.
	 */
	public void setVideoListCollectParm(boolean isCollect, String picture, String id, String titlle) {
		videoListIsCollect = isCollect;
		pic1 = picture;
		fileID = id;
		title = titlle;
	}

	/**
	 * Saves the item under type "6" when marked as collected, otherwise deletes it by id.
	 */
	private void videoListCollectMethod() {
		if (videoListIsCollect) {
			CollectProviderManager.getInstance().saveNews(mContext, title,
					pic1, fileID, "6", "");
		} else {
			CollectProviderManager.getInstance().deleteNews(fileID);
		}
	}

	/**
	 * Sends one event with a single key/value attribute, only after consent and SDK setup.
	 */
	public void AnalysisColumnClickCount(String analysisId, String analysisKey, String analysisValue) {
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			HashMap<String, String> analysisMap = new HashMap<>();
			analysisMap.put(analysisKey, analysisValue);
			Loger.i(TAG_LOG, TAG_LOG + ",eventID=" + analysisId + ",hashMap=" + analysisMap.toString());
			MobclickAgent.onEvent(mContext, analysisId, analysisMap);
		}
	}

	/**
	 * Shows the decoded QR codes as a bottom sheet, and tapping one hands its URL to scanQrResult
	 * after the sheet closes.
	 */
	public void showScanDialog(Context context, List<QRCodeBean.ListBean> scanQrJson2Str, onWebviewScanQrResult scanQrResult) {
		Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.view_dialog_layout, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		ListView dialog_scan_qr = (ListView) view.findViewById(R.id.qrCode_list);
		TypefaceTextView dialog_cancel = (TypefaceTextView) view.findViewById(R.id.dialog_cancel);
		QRCodeAdapter qrCodeAdapter = new QRCodeAdapter(mContext, scanQrJson2Str);
		dialog_scan_qr.setAdapter(qrCodeAdapter);
		// Posted so it runs after layout. More than five codes caps the list at 250 dp, so six
		// entries scroll inside 250 dp.
		dialog_scan_qr.post(new Runnable() {
			@Override
			public void run() {
				dialog_scan_qr.getHeight();
				//二维码超过5个时限制列表高度
				if (scanQrJson2Str.size() > 5) {
					ViewGroup.LayoutParams layoutParams = dialog_scan_qr.getLayoutParams();
					layoutParams.height = DisplayUtil.dip2px(mContext, 250);
					Loger.e("xuuuuuuuuxxxxxxx", "============>" + DisplayUtil.dip2px(mContext, 250));
					dialog_scan_qr.setLayoutParams(layoutParams);
				}
			}
		});
		dialog_scan_qr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				dialog.dismiss();
				QRCodeBean.ListBean listBean = scanQrJson2Str.get(position);
				String url = listBean.getUrl();
				if (scanQrResult != null) {
					scanQrResult.ScanQrResult(url);
				}
			}
		});
		dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Sends the scan request built from session id, image and type, and delivers the raw response
	 * to callBackListener.
	 */
	public void ScanQrUrlData(String sid, String image, String image_type, CallBackListener callBackListener) {
		BaseService.getInstance().simpleGetRequest(TokenUtils.getScanUrl(sid, image, image_type), callBackListener);
	}

	/**
	 * Parses the scan response. The returned list can be null if the response has none.
	 */
	public List<QRCodeBean.ListBean> getScanQrJson2Str(String result) {
		QRCodeBean qrCodeBean = QRCodeBean.objectFromData(result);
		List<QRCodeBean.ListBean> list = qrCodeBean.getList();
		return list;
	}

	/**
	 * Hook with an empty default; nothing in this class calls it.
	 */
	public void initappLink(Uri uri, SplashBean beans) {

	}

	/**
	 * Numeric cid, liveMode, isComment and fileID strings are stored as ints before routing.
	 * Non-numeric ones are left out, and a null or empty Ty routes nowhere.
	 */
	public void initappLinkIntent(Bundle tuibundle,SplashBean beans) {
		try{
			String Id = beans.getId();
			String Ty = beans.getTy();
			String Aid = beans.getAid();
			String Ti =	beans.getTi();
			String LinkId = beans.getLink();
			String ky = beans.getKey();
			String topicDetailType=beans.getTopicDetailType();
			String inviteCode=beans.getInviteCode();
			String json = beans.getJson();

			String isComment = beans.getIsComment();
			String fileID = beans.getFileID();

			String liveMode = beans.getLiveMode();
			String cid = beans.getCid();

			if (!StringUtils.isEmpty(cid)) {
				if (StringUtils.isNumber(cid)) {
					tuibundle.putInt("cid", Integer.valueOf(cid));
				}
			}
			if (!StringUtils.isEmpty(liveMode)) {
				if (StringUtils.isNumber(liveMode)) {
					tuibundle.putInt("liveMode", Integer.valueOf(liveMode));
				}
			}
			if (!StringUtils.isEmpty(isComment)) {
				if (StringUtils.isNumber(isComment)) {
					tuibundle.putInt("isComment", Integer.valueOf(isComment));
				}
			}
			if (!StringUtils.isEmpty(fileID)) {
				if (StringUtils.isNumber(fileID)) {
					tuibundle.putInt("fileID", Integer.valueOf(fileID));
				}
			}
			if(Ty != null && !Ty.equals("")){
				if(!Ty.equals("")){
					// Every branch makes the same initLinkTyIntent call. The parseInt calls only
					// matter because a non-numeric Ty throws into the catch, which opens the home
					// screen.
					if(Integer.parseInt(Ty) == 108 || Integer.parseInt(Ty) == 107) {
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}
					else  if(Integer.parseInt(Ty) == 4){
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}else {
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}
				}else{
					initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			Intent intent = new Intent(this, readApp.userNewHome?HomeActivityNew.class:HomeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Same routing as initappLinkIntent, for callers that already filled the bundle. No numeric
	 * fields are copied here.
	 */
	public void initLinkIntent(Bundle tuibundle,String Id, String Aid, String Ty, String Ti, String json, String LinkId,String ky,String inviteCode,String topicDetailType) {
		try{
			if(Ty != null && !Ty.equals("")){
				if(!Ty.equals("")){
					if(Integer.parseInt(Ty) == 108 || Integer.parseInt(Ty) == 107) {
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}
					else  if(Integer.parseInt(Ty) == 4){
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}else {
						initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
					}
				}else{
					initLinkTyIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,inviteCode,topicDetailType);
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			Intent intent = new Intent(this, readApp.userNewHome?HomeActivityNew.class:HomeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * A link, an id or an invite code each copy the same fields into the bundle and route through
	 * getActivityFromLinkType. Id, Ty and Aid must parse as integers, or the catch opens home
	 * instead.
	 */
	public void initLinkTyIntent(Bundle tuibundle,String Id, String Aid, String Ty, String Ti, String json, String LinkId,String ky,String inviteCode,String topicDetailType) {
		try {
			if(LinkId != null && !LinkId.equals("")){//有连接跳内置浏览器
				if(Id != null && !Id.equals("")){
					tuibundle.putInt("id", Integer.parseInt(Id));
				}
				if(Ti != null && !Ti.equals("")){
					tuibundle.putString("ti", Ti);
				}
				if(Ty != null && !Ty.equals("")){
					tuibundle.putInt("ty", Integer.parseInt(Ty));
				}
				if(Aid != null && !Aid.equals("")){
					tuibundle.putInt("aid", Integer.parseInt(Aid));
				}
				if(LinkId != null ){
					tuibundle.putString("link", LinkId);
				}
				if(json != null ){
					tuibundle.putString("json", json);
				}
				if(inviteCode != null ){
					tuibundle.putString("inviteCode", inviteCode);
				}
				if(topicDetailType!=null){
					tuibundle.putString("topicDetailType", topicDetailType);
				}
				Intent intent = getActivityFromLinkType(tuibundle);
				if(intent != null){
					startActivity(intent);
				}
			}else {
				if(Id != null && !Id.equals("")){
					if(Id != null && !Id.equals("")){
						tuibundle.putInt("id", Integer.parseInt(Id));
					}
					if(Ti != null && !Ti.equals("")){
						tuibundle.putString("ti", Ti);
					}
					if(Ty != null && !Ty.equals("")){
						tuibundle.putInt("ty", Integer.parseInt(Ty));
					}
					if(Aid != null && !Aid.equals("")){
						tuibundle.putInt("aid", Integer.parseInt(Aid));
					}
					if(LinkId != null ){
						tuibundle.putString("link", LinkId);
					}
					if(json != null ){
						tuibundle.putString("json", json);
					}
					if(inviteCode != null ){
						tuibundle.putString("inviteCode", inviteCode);
					}
					if(topicDetailType!=null){
						tuibundle.putString("topicDetailType", topicDetailType);
					}
					Intent intent = getActivityFromLinkType(tuibundle);
					if(intent != null){
						startActivity(intent);
					}
				}else {
					if(inviteCode != null && !inviteCode.equals("")){
						if(Id != null && !Id.equals("")){
							tuibundle.putInt("id", Integer.parseInt(Id));
						}
						if(Ti != null && !Ti.equals("")){
							tuibundle.putString("ti", Ti);
						}
						if(Ty != null && !Ty.equals("")){
							tuibundle.putInt("ty", Integer.parseInt(Ty));
						}
						if(Aid != null && !Aid.equals("")){
							tuibundle.putInt("aid", Integer.parseInt(Aid));
						}
						if(LinkId != null ){
							tuibundle.putString("link", LinkId);
						}
						if(json != null ){
							tuibundle.putString("json", json);
						}
						if(inviteCode != null ){
							tuibundle.putString("inviteCode", inviteCode);
						}
						if(topicDetailType!=null){
							tuibundle.putString("topicDetailType", topicDetailType);
						}
						Intent intent = getActivityFromLinkType(tuibundle);
						if(intent != null){
							startActivity(intent);
						}
					}else{
						// Reaching here with Id non-null means Id was an empty string, which opens
						// home. A null Id does nothing at all.
						if(Id != null){
							Intent intent = new Intent(this, readApp.userNewHome?HomeActivityNew.class:HomeActivity.class);
							startActivity(intent);
						}
					}
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			Intent intent = new Intent(this, readApp.userNewHome?HomeActivityNew.class:HomeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Maps the numeric type in extras to a target screen and its arguments; missing ints read as
	 * 0. It returns null when it opens comments itself, or for type 402 without a link, and any
	 * exception returns the home screen. Every returned intent carries NEW_TASK.
	 */
	public Intent getActivityFromLinkType(Bundle extras) {
		Intent tuiIntent = null;
		Bundle bundle = new Bundle();
		try{
			int int_ty = extras.getInt("ty");
			int int_isComment = extras.getInt("isComment");

			if (int_ty == -1) {
				tuiIntent = new Intent(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
			} else if (int_ty == 4) {
                if(int_isComment==1) {//评论
					goToCommentActivity(extras, 0);
					return null;
				}
				Account account = ReaderApplication.getInstace().getAccountInfo();
				String uid = "0";
				if(account != null){
					uid = account.getUid()+"";
				}
				String ColumnlinkUrl = "https://config.example/api/".replace("api/",  "")+"columnLink_detail?newsid="+extras.getInt("id")+"_zwbd&xky_deviceid="+ TokenUtils.getRequestHeadersAndParams().get("deviceID")+"&themeColor="+ themeData.themeColor.replace("#","")+"&themeGray="+themeData.themeGray+"&uid="+uid;
				tuiIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("article_type", String.valueOf(4));
				bundle.putString("newsLink", ColumnlinkUrl);
			} else if (int_ty == 114) {
				tuiIntent = new Intent(this, LinkBaoliaoDetailActivity.class);
				bundle.putString("title", extras.getString("ti"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("news_abstract", extras.getString("ti"));
				// news_id prefers aid and falls back to id. The int put under "aid" replaces the
				// string put just before it.
				int aid = extras.getInt("aid");
				int id = extras.getInt("id");
				bundle.putString("aid", "" + aid);
				bundle.putInt("aid", aid);
				bundle.putInt("news_id", aid != 0 ? aid : id);
				bundle.putInt("column_id", id);
			} else if (int_ty == 301) {
				tuiIntent = new Intent(this, SocialDetailsActivity.class);
				bundle.putString("title", extras.getString("ti"));
				bundle.putString("aid", "" + extras.getInt("aid"));
			} else if (int_ty == 302) {
				tuiIntent = new Intent(this, SocialDynamicActivity.class);
				bundle.putString("title", extras.getString("ti"));
				bundle.putString("aid", "" + extras.getInt("id"));
				// The second put replaces the first, so "aid" ends up holding the aid extra.
				bundle.putString("aid", "" + extras.getInt("aid"));
			} else if (int_ty == 300) {
				tuiIntent = new Intent(this, MoreSocialActivity.class);
				bundle.putString("listDataType", "socialNewPage");
				bundle.putString("title", extras.getString("ti"));
				bundle.putString("aid", "" + extras.getInt("aid"));
			} else if (int_ty == 666) {
				tuiIntent = new Intent(this, SocialUserActivity.class);
				bundle.putString("originUid", "" + extras.getInt("aid"));
				bundle.putInt("listType", 4);
			} else if (int_ty == 40) {
				tuiIntent = new Intent(this, TvCastDetailsActivity.class);
				bundle.putString("title", extras.getString("ti"));
				bundle.putInt("aid", extras.getInt("aid"));
				bundle.putInt("id", extras.getInt("id"));
				bundle.putBoolean("appArouse", true);
			} else if (int_ty == 50) {
				tuiIntent = new Intent(this, TvCastDetailsActivity.class);
				bundle.putString("title", extras.getString("ti"));
				bundle.putInt("aid", extras.getInt("aid"));
				bundle.putInt("id", extras.getInt("id"));
				bundle.putBoolean("appArouse", true);
			} else if (int_ty == 1) {
				if(int_isComment==1) {//评论
					goToCommentActivity(extras, 0);
					return null;
				}
				tuiIntent = new Intent(this, ImageViewActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putInt("countPraise", 0);
				bundle.putString("news_title", extras.getString("ti"));
			} else if (int_ty == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
				tuiIntent = new Intent(this, VideoDetailsActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("article_type", String.valueOf(2));
			} else if (int_ty == 3) {
				tuiIntent=new Intent(this, NewsSpecialActivity.class);
				bundle.putString("specialTitle",extras.getString("ti"));
				bundle.putString("linkID","" + extras.getInt("id"));
				bundle.putString("fileID","" + extras.getInt("aid"));

			} else if (int_ty == 6) {
				// liveMode is read both ways because initappLinkIntent stores it as an int while
				// mobLinkJumpArticle stores it as a string. Either form with value 1 selects the
				// portrait live screen.
				int liveMode = extras.getInt("liveMode",0);
				String liveMode2 = extras.getString("liveMode","0");

				if(liveMode == 1 || liveMode2.equals("1")) {
					tuiIntent = new Intent(this, LivingPortDetailActivity.class);
				}
				else {
					tuiIntent = new Intent(this, LivingListItemDetailActivity.class);
				}
				SeeLiving seeLiving = new SeeLiving();
				int aid=extras.getInt("aid");
				if (!StringUtils.isBlank(aid+"")) {
					seeLiving.fileId = aid+"";
				} else {
					seeLiving.fileId = extras.getInt("id")+"";
				}
				seeLiving.linkID=extras.getInt("id")+"";
				seeLiving.title = extras.getString("ti");
				bundle.putSerializable("seeLiving", seeLiving);
				bundle.putString("aid", aid + "");
			} else if (int_ty == 7) {
				if(int_isComment==1) {//评论
					goToCommentActivity(extras, 0);
					return null;
				}
				tuiIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putString("news_title", extras.getString("ti"));
			} else if (int_ty == 8) {
				Account account = ReaderApplication.getInstace().getAccountInfo();
				String uid = "0";
				if(account != null){
					uid = account.getUid()+"";
				}
				String ColumnlinkUrl = "https://config.example/api/".replace("api/",  "")+"columnLink_detail?newsid="+extras.getInt("id")+"_zwbd&xky_deviceid="+ TokenUtils.getRequestHeadersAndParams().get("deviceID")+"&themeColor="+ themeData.themeColor.replace("#","")+"&themeGray="+themeData.themeGray+"&uid="+uid;
				tuiIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("newsLink", ColumnlinkUrl);
			} else if (int_ty == 9) {
				tuiIntent = new Intent(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
			} else if (int_ty == 10) {
				tuiIntent = new Intent(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
			} else if (int_ty == 16) {//是否是我的2.0政事圈子    是
				tuiIntent = new Intent(this, LinkPoliticalDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("news_abstract", extras.getString("ti"));
				bundle.putBoolean("isMyPolitical", true);
			} else if (int_ty == 21) {
				// The small-video player opens with an empty list, and the article id is passed as
				// "aid" for it to load.
				tuiIntent = new Intent(this, SmallVideoListPlayerActivity.class);
				ArrayList<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();
				bundle.putSerializable("dataMapList", dataMapList);
				bundle.putInt("currentPostion", 0);
				bundle.putString("aid", extras.getInt("id") + "");
				bundle.putString("columnID", "0");

				bundle.putSerializable("currentColumn", null);
			} else if (int_ty == 23) {//是否是我的2.0宝料圈子    否
				tuiIntent = new Intent(this, LinkBaoliaoDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("news_abstract", extras.getString("ti"));
			} else if (int_ty == 1020) {
				tuiIntent = new Intent(this, AskBarPlusColumnListActivity.class);
				int id = extras.getInt("id");
				int aid = extras.getInt("aid");
				int cid = extras.getInt("cid");
				String cidone = extras.getString("cid");
				String title = extras.getString("ti");

				bundle.putBoolean("isAddTopImage", true);
				bundle.putInt("aid", aid);
				bundle.putInt("id", id);
				bundle.putInt("cid", cid);
				// The string "cid" put replaces the int put under the same key, so the target
				// reads the string form.
				bundle.putString("cid",cidone);
				bundle.putString("titile", title);
				bundle.putBoolean("isFromMyAskbar", true);
			} else if (int_ty == 102) {//问吧2.0
				tuiIntent = new Intent(this, AskBarPlusDetailActivity.class);
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				bundle.putInt("news_id", extras.getInt("aid"));
				bundle.putString("article_type", String.valueOf(102));
			} else if (int_ty == 103||int_ty == 104) {
				tuiIntent = new Intent(this, TopicDetailActivity.class);
				try {
					// An unparseable topicDetailType is skipped and the screen opens without it. A
					// non-zero int cid is stored, and a non-empty string cid replaces it.
					bundle.putInt("topicDetailType", Integer.parseInt(extras.getString("topicDetailType")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putInt("isAskPlus", 1);
                int cid = extras.getInt("cid");
                String cidStr = extras.getString("cid", "");
                if (cid != 0) {
                    bundle.putInt("cid", cid);
                }
				if (!StringUtils.isEmpty(cidStr)) {
					bundle.putString("cid", cidStr);
				}
				bundle.putInt("news_id", extras.getInt("aid"));
				bundle.putString("article_type", String.valueOf(103));
			} else if (int_ty == 105) {//话题

				tuiIntent = new Intent(this, TopicDiscussDetailFragmentActivity.class);
				bundle.putString("topicID",""+extras.getInt("aid"));
				bundle.putString("topicTitle",extras.getString("ti"));
				bundle.putInt("discussID",extras.getInt("id"));
				bundle.putString("newsTitle",extras.getString("ti"));
				bundle.putString("columnFullName",extras.getString("ti"));
				bundle.putBoolean("isFromTopicDetail",true);

			} else if (int_ty == 106) {//订阅
                // Subscribe_style 0 uses SubDetailActivityK and any other value uses
                // NewSubDetailActivityK.
                int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
				if (subStyle == 0) {
                    Loger.d("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                    tuiIntent = new Intent(this, SubDetailActivityK.class);
                } else {
                    Loger.d("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                    tuiIntent = new Intent(this, NewSubDetailActivityK.class);
                }
				bundle.putString("cid", "" + extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("columnFullName", extras.getString("ti"));
				bundle.putString("click_from", "service_h5");
			}else if (int_ty == 107) {
				tuiIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("article_type", String.valueOf(4));
				bundle.putString("newsLink", extras.getString("link"));
			} else if (int_ty == 108) {
				tuiIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putString("news_title", extras.getString("ti"));
				bundle.putString("article_type", String.valueOf(4));
				bundle.putString("newsLink", extras.getString("link"));
			} else if (int_ty == 109) {
                // The invite page address comes from the account's invite code and count, with
                // empty or zero values when logged out. An invite code in the link is appended and
                // kept on the application.
                Account account = getAccountInfo();
                String inviteCode = "";
                String uid = "";
				int type = 0;
				if (account != null) {
                    uid = "" + account.getUid();
                    type = account.getInviteNum();
					inviteCode = account.inviteCode;
				}
				String Url = TokenUtils.getInviteCodeUrl(inviteCode, type);

				if (extras.getString("inviteCode") != null && !extras.getString("inviteCode").equals("")) {
					Url = Url + "&inviteCode=" + extras.getString("inviteCode");
					readApp.inviteCode = extras.getString("inviteCode");
				}
				tuiIntent = new Intent(this, HomeInviteCodeWebViewActivity.class);
				bundle.putString("url", Url);
				if (extras.getString("inviteCode") != null && !extras.getString("inviteCode").equals("")) {
					bundle.putString("inviteCode", extras.getString("inviteCode"));
				}
				bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
				bundle.putString("isInviteCode", "1");
			} else if (int_ty == 99) {
				tuiIntent = new Intent(this, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
				bundle.putString("news_title", extras.getString("ti"));
				if (extras.getString("json") != null && !extras.getString("json").equals("")) {
					bundle.putString("column_url", extras.getString("json"));
				}
				bundle.putString("news_abstract", "");
			} else if (int_ty == 20) {
				// The activity id prefers aid over id. The article file id prefers the int fileID
				// and falls back to its string form.
				tuiIntent = new Intent(this, ActivitesDetailsActivity.class);
				int id_t = extras.getInt("id", 0);
				int aid_t = extras.getInt("aid", 0);
				int fileID_t = extras.getInt("fileID", 0);
				String id3 = "" + (aid_t != 0 ? aid_t : id_t);
				String fileID3 = extras.getString("fileID","");
				bundle.putString("activites_fileid", id3);
				bundle.putString("activites_ismine", "0");
				bundle.putString("activites_sharePic",extras.getString("img"));
				bundle.putString("activites_columnName",extras.getString("ti"));
				bundle.putString("article_fileid",fileID_t != 0 ? "" + fileID_t : fileID3);
				bundle.putInt("activites_activeListType", 0);
			} else if (int_ty == 221 ||int_ty == 22) {//2.0音频
				tuiIntent = new Intent(this, AudioDialogActivity.class);
				bundle.putBoolean("isLinkInto",true);
				bundle.putString("columnID", "" + extras.getInt("id"));
				bundle.putInt("playingID", extras.getInt("aid"));
				bundle.putString("activites_sharePic",extras.getString("sharePic"));
			}else if (int_ty == 220) {//2.0点播
				tuiIntent = new Intent(this, AudioContentActivity.class);
				bundle.putString("topTitle",extras.getString("ti"));
				bundle.putString("columnName",extras.getString("ti"));
				bundle.putString("columnID","" + extras.getInt("aid"));
				bundle.putString("parentColumnID","" + extras.getInt("id"));
				bundle.putInt("ratio",extras.getInt("ratio"));
				bundle.putString("colLifeBg",extras.getString("colLifeBg"));
				if(!StringUtils.isBlank(extras.getString("countClick"))) {
					bundle.putString("clickCount", extras.getString("countClick"));
				}else {
					bundle.putString("clickCount", "0");
				}
				bundle.putString("total",extras.getString("total"));
				bundle.putString("description",extras.getString("description"));
				bundle.putInt("allowShare",extras.getInt("allowShare"));
				bundle.putString("activites_sharePic",extras.getString("sharePic"));

			}
			else if (int_ty == 402) {
				// An external link opens in the service WebView. With no link, no intent is
				// created and null is returned.
				String url = extras.getString("link");
				if (!StringUtils.isBlank(url)) {
					int id_t = extras.getInt("id");
					tuiIntent = new Intent(this, HomeServiceWebViewActivity.class);
					bundle.putString("url", url);
					bundle.putString("columnName", "外链");
				}
			}
			else {
				// Unknown types open comments when isComment is 1, otherwise the standard news
				// detail.
				if(int_isComment==1) {//评论
					goToCommentActivity(extras, 0);
					return null;
				}
				tuiIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", extras.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putString("news_title", extras.getString("ti"));
			}
		}catch (Exception ex){
			ex.printStackTrace();
			tuiIntent = new Intent(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
		}
		if (tuiIntent != null) {
			tuiIntent.putExtras(bundle);
			tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return tuiIntent;
	}

	/**
	 * Scene parameters take priority over the data map. Values are cast to String, so a non-string
	 * value throws and ends routing. readApp.mobSceneData is cleared on every path, so a scene is
	 * handled at most once.
	 */
	public void mobLinkJumpArticle(Scene scene,HashMap<String, Object> data) {
		HashMap<String, Object> map = null;
		try {
			if(scene != null){
				map = scene.params;
			}else if(data != null){
				map = data;
			}
			if(map != null){
				String Id = (String)map.get("id");
				String Aid = (String)map.get("aid");
				String Ty = (String)map.get("ty");
				String Ti = (String)map.get("ti");
				String liveMode = (String)map.get("liveMode");
				String fileID = (String)map.get("fileID");

				String json = (String)map.get("contentUrl");
				String LinkId = (String)map.get("link");
				String ky = (String)map.get("key");
				String inviteCode = (String)map.get("inviteCode");
				String topicDetailType = (String)map.get("topicDetailType");
				Bundle tuibundle = new Bundle();
				// Type 220 audio pages need their extra display fields, which only this entry
				// point copies into the bundle.
				if ("220".equalsIgnoreCase(Ty)) {
					String colLifeBg = (String) map.get("colLifeBg");
					String countClick = (String) map.get("countClick");
					String description = (String) map.get("description");
					String total = (String) map.get("total");

					tuibundle.putString("colLifeBg",colLifeBg);
					tuibundle.putString("countClick",countClick);
					tuibundle.putString("description",description);
					tuibundle.putString("total",total);
				}
				String cid = (String) map.get("cid");
				tuibundle.putString("cid",cid);
				tuibundle.putString("liveMode",liveMode);

				tuibundle.putString("fileID",fileID);
				initLinkIntent(tuibundle,Id, Aid, Ty, Ti, json, LinkId, ky,  inviteCode,topicDetailType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		readApp.mobSceneData = null;
	}

	/**
	 * Writes the comment fields into the caller's own extras bundle before starting the comment
	 * screen, so the caller sees those changes.
	 */
	public void goToCommentActivity(Bundle extras, int sourceType) {
		Intent commentIntentViewer = new Intent();
        commentIntentViewer.setClass(mContext, CommentActivity.class);
		extras.putBoolean("isInput", false);
		int newsID= extras.getInt("id",0);
		String newsTitle= extras.getString("ti","");
		extras.putInt("newsid", newsID);
		extras.putString("topic", newsTitle);
		extras.putInt("sourceType", sourceType);

		int ty = extras.getInt("ty");

		extras.putInt("articleType", ty);

		extras.putBoolean("fromPush", true);
		extras.putString("columnFullName","");//埋点

		commentIntentViewer.putExtras(extras);
		startActivity(commentIntentViewer);
	}

	/**
	 * 设置可点击的html内容
     */
	public CharSequence getClickableHtml(Spanned spannedHtml) {
		SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
		URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(),
				URLSpan.class);
		for (final URLSpan span : urls) {
			setLinkClickable(clickableHtmlBuilder, span);
		}
		return clickableHtmlBuilder;
	}

	private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
								  final URLSpan urlSpan) {
		int start = clickableHtmlBuilder.getSpanStart(urlSpan);
		int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
		int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {

				String url = urlSpan.getURL();

				Loger.e("privacy","url ："+url);
				String s = clickableHtmlBuilder.toString();
				String censusTitle = "";
				// The visible link text becomes the page title, falling back to the user-rule
				// string. For example, a link reading "User Agreement" opens a page titled "User
				// Agreement".
				if(!StringUtils.isBlank(s)&&s.length()>=end){
					censusTitle=s.substring(start,end);
				}
				Intent intent = new Intent(BaseActivity.this, HomeServiceWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("columnName", !StringUtils.isBlank(censusTitle) ? censusTitle : getResources().getString(R.string.user_rule));
				bundle.putBoolean("isShowShare",false);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		};
		// The click and theme-color spans are added only for a valid range, with the original span
		// flags.
		if(start>=0&&end>0){
			clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
			clickableHtmlBuilder.setSpan(new ForegroundColorSpan(dialogColor), start, end, flags);
		}

	}
	/**
	 * 去掉超链接的下划线
	 * @param textView
     */
	public void removeHyperLinkUnderline(TextView textView) {
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			Spannable s = (Spannable) textView.getText();
			NoUnderlineSpan underlineSpan = new NoUnderlineSpan();
			if (text.length() > 0){
				s.setSpan(underlineSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Runs the third-party setup once after consent. isInitedSDK is set last and is also what the
	 * analytics calls elsewhere check. The install-channel event is sent only while the channel
	 * flag in the cache is empty.
	 */
	public void initSDKMethod(){
		if(ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
			ReaderApplication.getInstace().initAliTigerTally();
			String isUploadedAppInstall = mCache.getAsString("cache_install_channel_flag");
			if (StringUtils.isEmpty(isUploadedAppInstall)) {
				try {
					ApplicationInfo appInfo = this.getPackageManager()
							.getApplicationInfo(getPackageName(),
									PackageManager.GET_META_DATA);
					String UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL","");
					DataAnalysisService.getInstance().ChannelInstallEvent(UMENG_CHANNEL);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			GsManager.getInstance().init(ReaderApplication.applicationContext);
			MobSDK.submitPolicyGrantResult(readApp.isAgreePrivacy, null);
			ReaderApplication.getInstace().initUMengSDK();
			ReaderApplication.getInstace().initXunfeiSDK();
			ReaderApplication.getInstace().initShuWenSDK();
			ReaderApplication.getInstace().initXiaoETongSDK();
			ReaderApplication.getInstace().initTbsSdk();
			ReaderApplication.getInstace().initMobSDK();
			ReaderApplication.getInstace().isInitSuccessMob = true;
			ReaderApplication.getInstace().initYouzanSDK();
			ReaderApplication.getInstace().initAdvSDK();
			ReaderApplication.getInstace().isInitedSDK = true;
		}
	}

	/**
	 * Landscape with no dialog showing attaches the player to a full-screen dialog. Any other call
	 * detaches it and drops the dialog, so the next landscape call builds a new one.
	 */
	public void showFullScreenVideo(boolean isPortait, AliyunVodPlayerView player, FullScreenDialog.toPortaitCallBack toPortaitCallBack){
		if(fullScreenDialog == null){
			fullScreenDialog = new FullScreenDialog(mContext,this,toPortaitCallBack);
		}
		fullScreenDialog.setPortait(isPortait);
		if(!isPortait && !fullScreenDialog.isShowing()){
			fullScreenDialog.show();
			fullScreenDialog.setFullScreenBravizo(player);
		} else {
			fullScreenDialog.detachFullScreenVideo();
			fullScreenDialog = null;
		}
	}

	/**
	 * Comments count as closed only when the config is loaded and closeDiscuss is exactly "1".
	 */
	public boolean checkCloseAllComment() {
		if (themeData.configResponse != null) {
			return "1".equals(themeData.closeDiscuss);
		}
		return false;
	}

	/**
	 * Toolbar height, analytics, speech, audio download and rich-text cache are set up
	 * unconditionally. The WeChat registration, web SDKs and WebView data directory wait for
	 * privacy consent. The WeChat app is registered again on each refresh broadcast.
	 */
	public void firstInitSDKMethod(){
		ReaderApplication.getInstace().homeToolbarTopHeight = DisplayUtil.dip2px(ReaderApplication.getInstace(), 46);
		// 友盟初始化
		ReaderApplication.getInstace().initUMengSDK();
		//讯飞初始化
		ReaderApplication.getInstace().initXunfeiSDK();
		//音频下载初始化
		ReaderApplication.getInstace().downloadManager = DownloadManager.getInstance();
		ReaderApplication.getInstace().downloadManager.initialize(ReaderApplication.applicationContext, 1);
		//文字初始化
		RichText.initCacheDir(BaseActivity.this);
		if (ReaderApplication.getInstace().isAgreePrivacy){
			if(!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.thirdParam.wechat.appId)) {
				final IWXAPI api = WXAPIFactory.createWXAPI(mContext, ReaderApplication.getInstace().configBean.thirdParam.wechat.appId, true);
				api.registerApp(ReaderApplication.getInstace().configBean.thirdParam.wechat.appId);
				registerReceiver(new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						api.registerApp(ReaderApplication.getInstace().configBean.thirdParam.wechat.appId);
					}
				}, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
			}
			//数文初始化
			ReaderApplication.getInstace().initShuWenSDK();
			//X5浏览器初始化
			ReaderApplication.getInstace().initTbsSdk();
			//小鹅通初始化
			ReaderApplication.getInstace().initXiaoETongSDK();
			//有赞初始化
			ReaderApplication.getInstace().initYouzanSDK();
			//webview初始化
			ReaderApplication.getInstace().initWebViewDataDirectory(BaseActivity.this);
		}
		//网络监听初始化
		NetStateReceiver.registerNetworkStateReceiver(ReaderApplication.applicationContext);

	}

	/**
	 * Access type 0 is open to all. Type 2 needs a logged-in user sharing at least one group id
	 * with the column. Any other type needs login only. For example, user groups "3,7" and column
	 * groups "5,7" match on 7.
	 */
	public boolean checkColumnContainUserGroupID(int columnAccessType,String currColumnGroupID){
		boolean isHasPermission = false;
		if(columnAccessType== 0){//所有人可见
			isHasPermission = true;
		}else if(columnAccessType== 2){//指定用户组可见
			if(readApp != null && !StringUtils.isEmpty(currColumnGroupID)){
				if(readApp.isLogins){
					String userGroupIDStr=readApp.userGroupIDStr;
					if(StringUtils.isBlank(userGroupIDStr)){
						// The user's group ids are built once from the cached account into a
						// comma-separated string on the application. With no groups, type-2
						// columns are denied.
						if(getAccountInfo() != null){
							Account account = getAccountInfo();
							ArrayList<AccountBaseInfo.UserGroupInfoEntity> userGroupInfo = account.getUserGroupInfo();
							if(userGroupInfo != null){
								for(AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : userGroupInfo){
									readApp.userGroupIDStr = readApp.userGroupIDStr + (StringUtils.isBlank(readApp.userGroupIDStr) ? "" : ",") +userGroupInfoEntity.getId();
								}
							}
						}
						if(StringUtils.isBlank(readApp.userGroupIDStr)){
							return false;
						}
					}

					String[] userGroupIDsplit = readApp.userGroupIDStr.split(",");
					String[] columnIDGroupIDsplit = currColumnGroupID.split(",");
					for(int i=0; i<userGroupIDsplit.length; i++){
						for(int j=0; j<columnIDGroupIDsplit.length; j++){
							if(userGroupIDsplit[i].equals(columnIDGroupIDsplit[j])){
								isHasPermission = true;
								break;
							}
						}
						if(isHasPermission){
							break;
						}
					}
				}
			}
		}else{//登陆后可见
			if(readApp.isLogins){
				isHasPermission = true;
			}
		}
		return isHasPermission;
	}

	/**
	 * Both the column and its parent must allow access. A null parent counts as allowed.
	 */
	public boolean checkAdvDialogHasPermission(NewColumn currentColumn,NewColumn parentColumn){
		boolean columnRestrictT = checkColumnContainUserGroupID(currentColumn.accessType,currentColumn.allowUserGroupID);
		boolean columnRestrictParentT = true;
		if(parentColumn != null){
			columnRestrictParentT = checkColumnContainUserGroupID(parentColumn.accessType,parentColumn.allowUserGroupID);
		}
		return (columnRestrictT && columnRestrictParentT);
	}
	/**
	 * Injects a script that applies a grayscale filter to the page's root html element for one-key
	 * gray mode. evaluateJavascript is used from KitKat, and a javascript: URL before that.
	 */
	public void js2JavaDocumentOneKeyGray(android.webkit.WebView webView) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("function oneKeyGray(){");
		stringBuilder.append("var curHtml = document.getElementsByTagName('html')[0];");
		stringBuilder.append("curHtml.style['-webkit-filter'] = 'grayscale(100%)';");
		stringBuilder.append("curHtml.style['-moz-filter'] = 'grayscale(100%)';");
		stringBuilder.append("curHtml.style['-ms-filter'] = 'grayscale(100%)';");
		stringBuilder.append("curHtml.style['-o-filter'] = 'grayscale(100%)';");
		stringBuilder.append("curHtml.style['filter'] = 'grayscale(100%)';");
		stringBuilder.append("curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';");
		stringBuilder.append("}");
		stringBuilder.append("\n");
		stringBuilder.append("oneKeyGray();");
		String js = stringBuilder.toString();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.evaluateJavascript(js, null);
		} else {
			webView.loadUrl("javascript:" + js, WebViewUtils.getRefererHeader(mWebView.getUrl()));
		}
	}

	/**
	 * Reports a click within 500 ms of the last accepted one. A rejected click does not move the
	 * clock. For clicks at 0, 300 and 600 ms, the one at 300 is rejected and the one at 600 is
	 * accepted, since 600 is 600 ms after the click at 0.
	 */
	public static boolean isDoubleClick() {
		long currentClickTime = System.currentTimeMillis();
		long lastTimeDiff = currentClickTime - lastClickTime;
		if (0L < lastTimeDiff && lastTimeDiff < 500L) {
			return true;
		}
		lastClickTime = currentClickTime;
		return false;
	}

	/**
	 * Receives the URL of the QR code the user picked in showScanDialog.
	 */
	public interface onWebviewScanQrResult {
		void ScanQrResult(String url);
	}


	/**
	 * 防调试检测
	 * @return
     */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public boolean checkDebuggerConnected() {
		// Only after consent, a connected debugger or ADB being enabled shows a non-cancelable
		// dialog whose button ends the process. A traced process gets the same dialog. It returns
		// true whenever the dialog is shown.
		if (ReaderApplication.getInstace().isAgreePrivacy){
			try {
				boolean enableDebug = Settings.Secure.getInt(this.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
				if (Debug.isDebuggerConnected() || enableDebug) {
					final AlertDialog dialog = new AlertDialog.Builder(mContext)
							.setTitle("动态调试风险检测")
							.setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
									System.exit(0);
								}
							})
							.create();
					dialog.setCancelable(false);
					dialog.show();
					return true;
				}else if (isUnderTraced()){
					final AlertDialog dialog = new AlertDialog.Builder(mContext)
							.setTitle("动态调试风险检测")
							.setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
									System.exit(0);
								}
							})
							.create();
					dialog.setCancelable(false);
					dialog.show();
					return true;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * 通过读取 /proc/{PID}/status 文件的 TracerPid 字段可以验证是否有调试器 attach 来判断是否被调试
	 * @return
	 */
	private boolean isUnderTraced(){
		try {
			// The path to the currently running process
			String processStatusFilePath  = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
			File procInfoFile = new File(processStatusFilePath);
			BufferedReader reader = new BufferedReader(new FileReader(procInfoFile));
			String line ;
			// The TracerPid line reads like "TracerPid:\t0". Splitting on ":" gives two parts, and
			// a non-zero trimmed value, such as 1234, means another process is tracing this one.
			while ((line = reader.readLine()) != null) {
				if (line.contains("TracerPid")) {
					final String[] tracerInfo = line.split(":");
					if (tracerInfo.length == 2) {
						final int tracerPid = Integer.parseInt(tracerInfo[1].trim());
						if (tracerPid != 0) {
							// The process is being traced, perhaps by a Debugger
							return true;
						}
					}
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
