/*
 * Hosts a points-mall web page inside an X5 WebView and connects it to the app's login, sharing,
 * clipboard and payment flows. onCreate works out the theme colours, builds the toolbar, creates
 * the WebView through initView, attaches the duiba_app JavaScript bridge and the chrome and web
 * clients, then loads getUrl(). Each navigation goes through shouldOverrideUrlByMaiLe or
 * shouldOverrideUrlByDuiba, chosen by the fromMaiLeJifen extra, while calls from page script reach
 * the static creditsListener. Every instance is pushed onto a static activityStack, so special
 * back URLs can close one page or unwind every page above the first one, and onResume reloads the
 * page when ifRefresh or IS_WAKEUP_LOGIN was set.
 */
package com.evmeto.news.jifenMall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.IsInstallClientUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Stack;

import org.json.JSONObject;

/**
 * Implements CreditView so that CreditPresenterIml, created in getMalllUrlInfo, can call back into
 * this activity, which owns all web and toolbar state.
 */
public class CreditActivity extends Activity implements CreditView{

    /**
     * Appended to the WebView user agent in onCreate as " Duiba/" followed by this value.
     */
    public static final String VERSION_2="1.0.8";

    // 当前的Activity应该显示的容器
    protected LinearLayout mLinearLayout;
    /**
     * Built in code by initWebView rather than inflated, so it stays null until initView has run
     * in onCreate.
     */
    protected ScrollWebViewX5 mWebView;
    /**
     * 返回icon
     */
    protected ImageView mBackView;
    /**
     * Starts invisible and unclickable; it becomes visible once a dbshare URL supplies four share
     * fields, or on a detail page that already has share data.
     */
    protected TextView mShare;
    /**
     * 点击取消返回原来的网站
     */
    protected ImageView img_close;
    /**
     * 金币排名
     */
    protected ImageView img_score_rank;
    /**
     * 说明
     */
    protected ImageView imgScoreMall;
    protected TextView mTitle;
    /**
     * Shown while a load is below 100 percent, except that onPageStarted leaves it alone during a
     * pull-to-refresh.
     */
    protected AVLoadingIndicatorView mdProgress;

    protected RelativeLayout mNavigationBar;
    /**
     * Start address from the "url" extra after getUrl() has added its parameters; navigation URLs
     * equal to it are reloaded in place, and it is passed to isTrustedPage before user data is
     * sent.
     */
    protected String url;
    /**
     * Becomes true on the first onPageFinished and then stays true, so every later page finish
     * clears isRefreshing.
     */
    private boolean mInited = false;
    private boolean mNetworkError = false;
    private Account account = null;
    /**
     * App-wide cache; getAccountInfo reads the cached "login" entry from it as the source of the
     * current account.
     */
    public  ACache mCache= ACache.get(ReaderApplication.applicationContext);
    /**
     * One-shot flag, used only by the first progress callback when fromLinkAdv is set.
     */
    private boolean isFirstInWindowFocusChanged=true;
    /**
     * The four share fields are written together by setShareInfo from a dbshare URL and read by
     * the share button and by onPageFinished.
     */
    protected String shareUrl;
    protected String shareThumbnail;
    protected String shareTitle;
    protected String shareSubtitle;

    protected RelativeLayout mLeftRay;
    protected Toolbar mToolbar;
    private static String ua;
    /**
     * Selects the MaiLe navigation rules, hides the rank, help and share buttons, skips the uid
     * and device parameters in getUrl, and makes back walk the web history.
     */
    private boolean fromMaiLeJifen;
    /**
     * When true, the first progress event schedules the link/ad detail activity to finish.
     */
    protected boolean fromLinkAdv;
    /**
     * Set on the bottom entry of activityStack by a dbbackrootrefresh URL; onResume then reloads
     * getUrl() and clears it.
     */
    protected Boolean ifRefresh = false;
    protected Boolean delayRefresh = false;
    /**
     * Used as the result code, together with a "url" extra, when a dbbackrefresh URL closes this
     * page.
     */
    private int RequestCode = 100;
    /**
     * Also colours the toolbar, the loading indicator and the status bar; it is computed in
     * onCreate before setStatusBar reads it.
     */
    private int dialogColor;//弹出框颜色
    /**
     * Falls back to dialogColor when the configured icon colour is the theme colour, and becomes
     * white in gray mode.
     */
    private int iconColor;//导航icon颜色
    /**
     * The application context cast to ThemeData; onCreate fills its theme fields from config when
     * themeColor has not been set yet.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext ;
    /**
     * Static so it outlives the login screen: the page's login() bridge call sets it, and the next
     * onResume reloads the page and clears it.
     */
    public static boolean IS_WAKEUP_LOGIN = false;
    protected SwipeRefreshLayout swipeRefreshWebview;
    /**
     * True from a pull-to-refresh until the next onPageFinished; while set, the swipe spinner is
     * shown in place of mdProgress.
     */
    private boolean isRefreshing = false;
    /**
     * Created only by getMalllUrlInfo; onDestroy detaches it if it exists.
     */
    private CreditPresenterIml creditPresenterIml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in animation is set before super.onCreate; finish() plays the matching
        // slide-out.
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        try {
            url = getIntent().getStringExtra("url");
            fromMaiLeJifen = getIntent().getBooleanExtra("fromMaiLeJifen", false);
            // getUrl() branches on fromMaiLeJifen, so that flag has to be read before this call;
            // if reading extras throws, the error is printed and url may stay null.
            url = getUrl();
            fromLinkAdv = getIntent().getBooleanExtra("fromLinkAdv", false);
        }  catch (Exception e) {
            e.printStackTrace();
        }

        // Created lazily and shared by every instance, so dbbackroot-style URLs can close pages
        // opened by other instances.
        if (activityStack == null)
            activityStack = new Stack<CreditActivity>();
        activityStack.push(this);

        // configBean is read below for fallback colours, so it is initialised here if it is
        // missing.
        if(ReaderApplication.getInstace().configBean==null){
            ReaderApplication.getInstace().initConfigBean();
        }

        // Fills the theme only once: from configBean when there is no config response, otherwise
        // by copying the gray flag and the other theme fields from configresponse.theme.
        if (themeData != null && themeData.themeColor == null) {
            if (ReaderApplication.getInstace().configresponse == null) {
                themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            } else if (ReaderApplication.getInstace().configresponse.theme != null) {
                themeData.themeGray = ReaderApplication.getInstace().configresponse.theme.themeGray;
                ReaderApplication.getInstace().isOneKeyGray = themeData.themeGray == 1 ? true : false;
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
                themeData.themTopBg = ReaderApplication.getInstace().configresponse.theme.themTopBg;
                themeData.isHideAllReadCount = ReaderApplication.getInstace().configresponse.theme.isHideAllReadCount;
                themeData.isHideAllPublishDate = ReaderApplication.getInstace().configresponse.theme.isHideAllPublishDate;
                themeData.placeVoice =  ReaderApplication.getInstace().configresponse.theme.placeVoice;
                themeData.placeholderImg =  ReaderApplication.getInstace().configresponse.theme.placeholderImg;
            }
        }
        // Covers a response theme that had no colour, so that Color.parseColor below gets a value.
        if (StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
        }

        //供弹出框使用
        if(themeData.themeGray==1){
            // Gray mode uses a fixed grey resource whatever themeColor holds.
            dialogColor= getResources().getColor(R.color.one_key_grey);
        }else{
            // themeGray 0 makes one more attempt to fill themeColor, first from the response theme
            // and then from configBean (writing it back into the response theme), and parses it;
            // any other nonzero value uses configBean's colour directly.
            if(themeData.themeGray==0){
                if(ReaderApplication.getInstace().configresponse!=null&&ReaderApplication.getInstace().configresponse.theme!=null){
                    if(StringUtils.isEmpty(themeData.themeColor)){
                        if(!StringUtils.isEmpty(ReaderApplication.getInstace().configresponse.theme.themeColor)){
                            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
                        } else if(!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
                            themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                            if(ReaderApplication.getInstace().configresponse.theme!=null){
                                ReaderApplication.getInstace().configresponse.theme.themeColor = themeData.themeColor;
                            }
                        }
                    }
                }
                dialogColor= Color.parseColor(themeData.themeColor);
            }else {
                dialogColor= Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }
        //导航icon颜色值
        if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_icon_bg)){
            iconColor=dialogColor;
        }else{
            iconColor=Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_icon_bg);
        }
        if(themeData.themeGray==1){
            iconColor=getResources().getColor(R.color.white);
        }

        // setStatusBar compares against and falls back to dialogColor, so it must run after
        // dialogColor is set above.
        setStatusBar();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        img_close=(ImageView)findViewById(R.id.img_close) ;
        mLeftRay = (RelativeLayout) findViewById(R.id.rl_left_navagation_menu);
        mBackView = (ImageView) findViewById(R.id.img_left_navagation_menu);
        mBackView.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        mTitle = (TextView) findViewById(R.id.tv_credit_title);
        mShare = (TextView) findViewById(R.id.tv_credit_mall_share_title);
        mdProgress = (AVLoadingIndicatorView) findViewById(R.id.pb_progress);

        //填充内容,加载 WebView
        mLinearLayout = (LinearLayout) findViewById(R.id.container);
        swipeRefreshWebview = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_webview);
        imgScoreMall =  findViewById(R.id.img_scoremall);
        imgScoreMall.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(iconColor)));
        imgScoreMall.setVisibility(View.VISIBLE);
        img_score_rank=(ImageView)findViewById(R.id.img_score_rank);
        img_score_rank.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(iconColor)));
        img_score_rank.setVisibility(View.VISIBLE);
        // The share button stays hidden and unclickable until share info arrives.
        mShare.setVisibility(View.INVISIBLE);
        mShare.setClickable(false);
        mBackView.setClickable(true);

        // A theme-coloured toolbar gets a dialogColor background with white text; an explicit
        // toolbar colour is used as the background, with dialogColor text.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {

            mToolbar.setBackgroundColor(dialogColor);
            mLeftRay.setBackgroundColor(dialogColor);
            imgScoreMall.setBackgroundColor(dialogColor);
            img_score_rank.setBackgroundColor(dialogColor);
            mTitle.setTextColor(Color.WHITE);
            mShare.setTextColor(Color.WHITE);
        } else {

            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            mLeftRay.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            imgScoreMall.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            img_score_rank.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            mTitle.setTextColor(dialogColor);
            mShare.setTextColor(dialogColor);
        }

        mdProgress.setIndicatorColor(dialogColor);

        // initView creates mWebView and adds it to the container; the JS bridge, settings and
        // clients below all depend on it.
        initView();

        // The close button exists only in MaiLe mode and calls finish() directly; onDestroy then
        // removes this instance from activityStack.
        if(fromMaiLeJifen){
            img_close.setVisibility(View.VISIBLE);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //返回
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        //积分说明
        imgScoreMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!fromMaiLeJifen) {// 如果是从积分入口进来，不显示积分面板
                    Intent mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // Opens the rules page in HomeServiceWebViewActivity from the configured
                    // header URL plus a fixed path.
                    bundle.putString("url", HeaderUrlUtils.getInstance().getHeaderUrl() + "/uc/ruleDefine?sc=zwbd");
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    mIntent.putExtras(bundle);
                    mIntent.setClass(CreditActivity.this, HomeServiceWebViewActivity.class);
                    CreditActivity.this.startActivity(mIntent);
                }
            }
        });

        //积分排名
        img_score_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, and does nothing at all in MaiLe mode.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if(fromMaiLeJifen){
                    return;
                }
                Intent mIntent = new Intent();
                // With a logged-in flag and a cached account it opens the score page for that uid;
                // otherwise it builds OneKeyLoginCommon with an isdetail bundle.
                if (ReaderApplication.getInstace().isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = "zwbd";
                    String  url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/myScore?uid=" + uid+"&sid="+sid;
                    bundle.putString("url", url);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall",true);
                    bundle.putString("columnName",  "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
                    mIntent.putExtras(bundle);
                    mIntent.setClass(CreditActivity.this, HomeInviteCodeWebViewActivity.class);
                    CreditActivity.this.startActivity(mIntent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(CreditActivity.this, CreditActivity.this,bundle);
                }
            }
        });
        if(mShare!=null) {
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to whichever listener the static field holds at click time, which
                    // may belong to another component.
                    if(creditsListener != null) {
                        creditsListener.onShareClick(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }
        // Page script reaches CreditJsInterface under the name duiba_app.
        mWebView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");

        if(VersionJudgeUtils.API21()) {
            // 允许混合内容
            mWebView.getSettings().setMixedContentMode(0);
        }

        // Appended to the app's common user agent so pages can detect this bridge and its version.
        mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent() + " Duiba/" + VERSION_2);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                CreditActivity.this.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first progress event after creation does this; the link/ad activity is
                // closed 1000 ms later.
                if(fromLinkAdv&&isFirstInWindowFocusChanged){
                    isFirstInWindowFocusChanged=false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinkAndAdvDetailService. LinkNewsDetailActivity. finishLinkAdvActivity();

                        }
                    }, 1000);
                }

                // At 100 the indicator is hidden and the swipe spinner stopped; below 100 the
                // indicator shows, and during a pull-to-refresh the spinner is switched back on if
                // it was dropped.
                if (newProgress == 100) {
                    mdProgress.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);
                } else {
                    mdProgress.setVisibility(View.VISIBLE);

                    if (!swipeRefreshWebview.isRefreshing()) {
                        if(isRefreshing)
                            swipeRefreshWebview.setRefreshing(true);
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewCustomClientX5(ReaderApplication.getInstace().getApplicationContext(),this) {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // During a pull-to-refresh the swipe spinner shows progress, so the indicator
                // stays hidden.
                if(!isRefreshing) {
                    mdProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // MaiLe mode is decided entirely by the MaiLe rules; otherwise the superclass is
                // still called for its side effects, its return value is dropped, and the Duiba
                // rules decide.
                if (fromMaiLeJifen) {
                    return shouldOverrideUrlByMaiLe(view, url);
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    return shouldOverrideUrlByDuiba(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sets mInited on the first finish, which makes every finish clear isRefreshing.
                if (!mInited) mInited = true;

                if (mInited)
                    isRefreshing = false;
                Loger.e("CreditActivity", url);
                // In MaiLe mode all three buttons are hidden. A URL containing "detail" (ignoring
                // case) hides help and rank and shows share only when shareUrl and shareTitle are
                // both set; for example, a detail page opened before any dbshare URL shows no
                // share. Every other page shows help and rank and hides share.
                if(fromMaiLeJifen){
                    imgScoreMall.setVisibility(View.GONE);
                    img_score_rank.setVisibility(View.GONE);
                    mShare.setVisibility(View.GONE);
                } else if(url!=null&& url.toLowerCase().contains("detail")){
                    imgScoreMall.setVisibility(View.GONE);
                    img_score_rank.setVisibility(View.GONE);
                    if(StringUtils.isEmpty(shareUrl)||StringUtils.isEmpty(shareTitle)){
                        mShare.setVisibility(View.GONE);
                    }else{
                        mShare.setVisibility(View.VISIBLE);
                    }
                }else{
                    imgScoreMall.setVisibility(View.VISIBLE);
                    img_score_rank.setVisibility(View.VISIBLE);
                    mShare.setVisibility(View.GONE);
                }
                Loger.e("onPageFinished", "LinkAndAd : " + url);
            }
        });

        // The first load; the referer is built from mWebView.getUrl() before anything has loaded.
        mWebView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(mWebView.getUrl()));

        // Installs this activity's listener only if no other listener is already in the static
        // field.
        initCreditListener();
    }

    /**
     * 获取积分商城的地址
     */
    public void getMalllUrlInfo(){
        // The presenter receives this activity as its CreditView; onDestroy detaches it.
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
    }

    @Override
    public void getHomeMallUrl(String result) {
    }

    /**
     * 获取登录的用户信息
     * @return
     */
    public  Account getAccountInfo() {
        // Returns null when the cached "login" string is missing or only whitespace, otherwise the
        // parsed Account; several callers use null to mean "not logged in".
        String account_str = mCache.getAsString("login");
        Loger.i("-baseActivity-get-","-baseActivity-get-"+account_str);
        Account account = null;
        if (account_str != null && !account_str.trim().equals(""))
        {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    protected void onBackClick() {
        // MaiLe mode steps back through the web history and finishes only at the first page. The
        // other mode closes the activity at once with result 99 and removes it from activityStack.
        if (fromMaiLeJifen) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent();
            setResult(99, intent);
            finishActivity(CreditActivity.this);
        }
    }

    protected void initView() {
        // initWebView must run first, since addView and everything below need the created WebView.
        initWebView();
        mLinearLayout.addView(mWebView);
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the load as a refresh so the progress callbacks keep the swipe spinner
                // instead of the indicator, and rebuilds the URL with getUrl() to get current uid
                // parameters.
                isRefreshing = true;
                mWebView.loadUrl(getUrl() ,  WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        });

        // The tag stores the refresh layout's current enabled state as a Boolean, starting at
        // true, so setEnabled is called only when that state changes.
        swipeRefreshWebview.setTag(true);
        mWebView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
                Loger.i("onScrollChanged","onScrollChanged-ScrollWebView-y-"+y);
                // Pull-to-refresh is allowed only with the page at the very top; for example,
                // scrolling to y=120 disables it and sets the tag to false, and returning to y=0
                // enables it again.
                if(y==0) {
                    if(!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    if(Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });

        /**
         * 设置刷新时动画的颜色
         */
        swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onStop();
    }

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    protected void initWebView() {
        // Created with this activity as context and sized to fill its container.
        mWebView = new ScrollWebViewX5(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        // Remote content debugging is switched on only when the app is debuggable, and then set to
        // BuildConfig.DEBUG.
        if (VersionJudgeUtils.API19()) {
            ApplicationInfo appInfo = getApplicationInfo();
            if ((0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
            }
        }
        // JavaScript is required for the duiba_app bridge and for the javascript: URLs this
        // activity loads to call page functions.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(false);

        // Cookies are accepted globally through the X5 CookieManager.
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webSettings.setSupportMultipleWindows(true);
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        // The app cache, database and DOM storage are all enabled for the mall pages.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }

    protected void onReceivedTitle(WebView view, String title) {

        // A title that is itself a URL is replaced by fixed text, and its RIGHT_OF rule is
        // removed.
        if (StringUtils.isURL(title)) {
            mTitle.setText("掌握保定");
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
            mTitle.setLayoutParams(layoutParams);
        } else {
            mTitle.setText(title);
            // Titles longer than 15 characters (16 or more) are pinned between the back menu and
            // the right layout; shorter ones only lose RIGHT_OF, and any LEFT_OF rule set earlier
            // remains.
            if (!StringUtils.isBlank(title)&&title.length()>15){
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.rl_left_navagation_menu);
                layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.right_layout);
                mTitle.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                mTitle.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Rules are checked in order and the first match wins; it returns false only for a non-http(s)
     * URL that no earlier rule took, which leaves the load to the WebView.
     */
    protected boolean shouldOverrideUrlByMaiLe(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Opens a fresh CreditActivity with no extras, which therefore runs in the non-MaiLe mode
        // and builds its default URL in getUrl.
        if (url.contains("webjifen")) {
            Intent mIntent = new Intent();
            mIntent.setClass(CreditActivity.this, CreditActivity.class);
            startActivity(mIntent);
            return true;
        }
        if (url.contains("jifenrule")) {
            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", HeaderUrlUtils.getInstance().getHeaderUrl() + "/uc/ruleDefine?sc=zwbd");
            bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
            mIntent.putExtras(bundle);
            mIntent.setClass(CreditActivity.this, HomeServiceWebViewActivity.class);
            startActivity(mIntent);
            return true;
        }
        // Only when logged in; otherwise the URL falls through to the later rules. The page's str
        // value is used to encrypt the app token with AESCrypt, and the sign and token are passed
        // as JSON to the page's getAccountTokenSign function once the token arrives, after this
        // method has already returned true.
        if (url.toLowerCase().contains("getaccounttokensign") && ReaderApplication.getInstace().isLogins) {
            try {
                final String BDNEWS_STR = "str";
                // If the split pattern is not found there is only one element, urlParam stays
                // empty, and str is looked up in an empty string.
                String[] urls = URLDecoder.decode(url, "UTF-8").split("//\\?");
                String urlParam = "";
                if (urls.length > 1) {
                    urlParam = urls[1];
                }
                final String str = StringUtils.getValueByName(urlParam, BDNEWS_STR);

                BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        try {
                            String sign = AESCrypt.encrypt(token, str);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sign", sign);
                            jsonObject.put("token", token);
                            String getAccountTokenSign = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                            Loger.i("WebViewCustomClient", "getAccountTokenSign:" + getAccountTokenSign);
                            mWebView.loadUrl(getAccountTokenSign, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String object) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if(!StringUtils.isBlank(url) && url.startsWith("tel:")){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // The new-task flag is added from Android P onward before the dial screen starts.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent); //执行动作
            return true;
        }
        if ((url.startsWith("weixin://wap/pay?")) || (url.startsWith("weixin")) || (url.startsWith("wechat"))) {
            try {
                // Opens the scheme only if the WeChat package is installed; a missing client or
                // any failure to start shows the same toast, and the URL counts as handled either
                // way.
                if (IsInstallClientUtils.checkInstalled(CreditActivity.this, "com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri weixinUri = Uri.parse(url);
                    intent.setData(weixinUri);
                    if (VersionJudgeUtils.API28()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show("未检测到微信客户端，请安装后重试。");
                }
            } catch (Exception localException1) {
                ToastUtils.show("未检测到微信客户端，请安装后重试。");
            }
            return true;
        }

        if ((url.startsWith("alipays:")) || (url.startsWith("alipay"))) {
            try {
                // Same pattern as WeChat: the URL is opened only if Alipay is installed, a toast
                // is shown otherwise, and it always counts as handled.
                if (IsInstallClientUtils.checkAliPayInstalled(CreditActivity.this)) {
                    Intent alipay = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (VersionJudgeUtils.API28()) {
                        alipay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(alipay);
                } else {
                    ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                }

            } catch (Exception localException1) {
                ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }
        //第三方 url 则跳出去
        if (StringUtils.isTrilateralUrl(url)) {
            // Failures to start an external handler are only printed, and the URL is still
            // reported as handled.
            try {
                Intent trilateral = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (VersionJudgeUtils.API28()) {
                    trilateral.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(trilateral);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }


        // With no cached account it starts the login flow flagged isMallCredit; otherwise it sends
        // the user info to the page.
        if (url.toLowerCase().startsWith("checkuserlogin".toLowerCase())) {
            if (getAccountInfo() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMallCredit", true);
                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(CreditActivity.this, CreditActivity.this, bundle);
            } else {
                postUserInfoToHtml();
            }
            return true;
        }

        // The start URL is reloaded in this view with a referer header instead of being left to
        // the WebView's default load.
        if (url.equals(this.url)) {
            view.loadUrl(url,WebViewUtils.getRefererHeader(view.getUrl()));
            return true;
        }
        // content must split on '|' into exactly four parts, in the order url, thumbnail, title,
        // subtitle; for example "u|t|T|S" sets all four and reveals the share button. Nothing
        // happens without a listener, but the URL is consumed either way.
        if ("/client/dbshare".equals(uri.getPath())) {
            String content = uri.getQueryParameter("content");
            if(creditsListener != null) {
                if (content != null) {
                    String[] dd = content.split("\\|");
                    if (dd.length == 4) {
                        setShareInfo(dd[0], dd[1], dd[2], dd[3]);
                        mShare.setVisibility(View.VISIBLE);
                        mShare.setClickable(true);
                    }
                }
            }
            return true;
        }
        if ("/client/dblogin".equals(uri.getPath())) {
            if(creditsListener != null) {
                // Posted so that onLoginClick runs on the view's thread with the URL current at
                // that moment.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }
            return true;
        }
        // The dbback tokens are tested from longest to shortest because "dbback" is contained in
        // all of them and "dbbackroot" is a prefix of "dbbackrootrefresh"; swapping the order
        // would send a refresh token down a plain back branch.
        if (url.contains("hdtool")) {
            view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
        } else if (url.contains("dbbackrefresh")) {
            try {
                // Returns result 100 with the URL after the token is replaced by "none", then
                // closes this page.
                String tempURL = url.replace("dbbackrefresh", "none");
                Intent mIntent = new Intent();
                mIntent.putExtra("url", tempURL);
                setResult(RequestCode, mIntent);
                finishActivity(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("dbbackrootrefresh")) {
            String tempURL = url.replace("dbbackrootrefresh", "none");
            // With a single entry this page just closes; otherwise the oldest instance is flagged
            // to reload in onResume and every entry above it is finished.
            if (activityStack.size() == 1) {
                finishActivity(this);
            } else {
                activityStack.get(0).ifRefresh = true;
                finishUpActivity();
            }
        } else if (url.contains("dbbackroot")) {
            String tempURL = url.replace("dbbackroot", "none");
            if (activityStack.size() == 1) {
                finishActivity(this);
            } else {
                finishUpActivity();
            }
        } else if (url.contains("dbback")) {
            String tempURL = url.replace("dbback", "none");
            finishActivity(this);

        } else if (!(url.startsWith("http://") ||url.startsWith("https://")) ) {
            return false;
        } else {
            // An .apk link, including one followed by a query string, goes to an external
            // ACTION_VIEW handler instead of loading in the page.
            if (url.endsWith(".apk") || url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
            }
        }
        return true;
    }
    /**
     * Follows the same rules as the MaiLe variant without its scheme handlers; here the http(s)
     * check comes before dbshare and dblogin, so those two paths only match on http(s) URLs.
     */
    protected boolean shouldOverrideUrlByDuiba(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (url.toLowerCase().startsWith("checkuserlogin".toLowerCase())) {
            if (getAccountInfo() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMallCredit", true);
                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(CreditActivity.this, CreditActivity.this, bundle);
            }else{
                postUserInfoToHtml();
            }
            return true;
        }

        if (url.equals(this.url)) {
            view.loadUrl(url,WebViewUtils.getRefererHeader(view.getUrl()));
            return true;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }

        if ("/client/dbshare".equals(uri.getPath())) {
            String content = uri.getQueryParameter("content");
            if(creditsListener != null) {
                if (content != null) {
                    String[] dd = content.split("\\|");
                    if (dd.length == 4) {
                        setShareInfo(dd[0], dd[1], dd[2], dd[3]);
                        mShare.setVisibility(View.VISIBLE);
                        mShare.setClickable(true);
                    }
                }
            }
            return true;
        }
        if ("/client/dblogin".equals(uri.getPath())) {
            if(creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }
            return true;
        }

        if (url.contains("hdtool")) {
            view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
        } else if (url.contains("dbbackrefresh")) {
            try {
                String tempURL=url.replace("dbbackrefresh","none");
                Intent mIntent = new Intent();
                mIntent.putExtra("url", tempURL);
                setResult(RequestCode, mIntent);
                finishActivity(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("dbbackrootrefresh")) {
            String tempURL=url.replace("dbbackrootrefresh","none");
            if (activityStack.size() == 1) {
                finishActivity(this);
            } else {
                activityStack.get(0).ifRefresh = true;
                finishUpActivity();
            }
        } else if (url.contains("dbbackroot")) {
            String tempURL=url.replace("dbbackroot","none");
            if (activityStack.size() == 1) {
                finishActivity(this);
            } else {
                finishUpActivity();
            }
        }else if (url.contains("dbback")) {
            String tempURL=url.replace("dbback","none");
            finishActivity(this);
        }
        else{
            if (url.endsWith(".apk")||url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            } else {
                view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics are reported only after the privacy agreement and SDK initialisation.
        if(ReaderApplication.getInstace().isAgreePrivacy&&ReaderApplication.getInstace().isInitedSDK) {
            MobclickAgent.onResume(this);
        }

        // A pending root refresh takes priority; next comes a login that started from page script;
        // otherwise the page is only notified.
        if (ifRefresh) {
            try {
                Loger.i("CreditActivity","CreditActivity-onResume-url:"+url);
                mWebView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(mWebView.getUrl()));
                ifRefresh = false;
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            if(IS_WAKEUP_LOGIN){
                Loger.i("CreditActivity","CreditActivity-onResume-IS_WAKEUP_LOGIN:"+IS_WAKEUP_LOGIN);
                mWebView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(mWebView.getUrl()));
                IS_WAKEUP_LOGIN = false;
              }else{
                Loger.i("CreditActivity","CreditActivity-onResume-123:");

                // Calls the page's onDBNewOpenBack only if the page defines it; the returned value
                // is ignored.
                mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

            }
        }

        // Resumes the view and its JavaScript timers on every resume.
        mWebView.onResume();
        mWebView.resumeTimers();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(ReaderApplication.getInstace().isAgreePrivacy&&ReaderApplication.getInstace().isInitedSDK) {
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Live instances in creation order, so index 0 is the oldest page; it is pushed in onCreate
     * and removed in finishActivity and onDestroy.
     */
    private static Stack<CreditActivity> activityStack;




    private void initCreditListener() {
        if (creditsListener == null) {
            // Also kept in ownCreditsListener so that onDestroy clears the static field only if it
            // still holds this instance's listener.
            creditsListener = ownCreditsListener = new CreditsListener() {
                @Override
                public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                    String desc= ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                    // The share description is a string resource formatted with fixed text; the
                    // dialog opens only when both the title and the URL are non-blank.
                    desc = String.format(desc, "掌握保定");
                    if(!StringUtils.isBlank(shareTitle)&&!StringUtils.isBlank(shareUrl)) {
                        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(ReaderApplication.applicationContext, shareTitle,-1, "", desc, "0", "-1", shareThumbnail,shareUrl, "0", "0", null, null);
                        newShareAlertDialogRecyclerview.createDialog(CreditActivity.this, false);
                        newShareAlertDialogRecyclerview.setCustomReportTargetType("1");
                        newShareAlertDialogRecyclerview.hidesharePoster();
                        newShareAlertDialogRecyclerview.show();
                    }
                }

                @Override
                public void onLoginClick(WebView webView, String currentUrl) {
                    // Starts the login flow only when the app is not logged in, passing the
                    // current page as the redirect.
                    if(!ReaderApplication.getInstace().isLogins) {
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isMallCredit",true);
                        bundle.putString("redirect",currentUrl);
                        OneKeyLoginCommon oneKeyLoginCommon =new OneKeyLoginCommon(CreditActivity.this,CreditActivity.this,bundle);
                    }
                }

                @Override
                public void onCopyCode(WebView webView, final String code) {
                    // Shows the code in a dialog, and only the positive button copies it to the
                    // clipboard.
                    new MaterialDialog.Builder(CreditActivity.this)
                            .title(getString(R.string.home_quan_title))
                            .content(getString(R.string.home_quan_already_title) + code)
                            .positiveText(getString(R.string.base_yes)).positiveColor(dialogColor)
                            .negativeText(getString(R.string.base_no)).negativeColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    StringUtils.copy(CreditActivity.this, code);
                                    dialog.dismiss();
                                }
                            })
                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                }

                @Override
                public void onLocalRefresh(WebView webView, String credits) {
                    // Shows the new credit total, then refreshes the user's base info by uid when
                    // an account is cached.
                    ToastUtils.show(getResources().getString(R.string.home_jifen_total_title) + credits);
                    Account account = getAccountInfo();
                    if (account != null) {
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + account.getUid());
                    }
                }
            };
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截系统后退键
        if (keyCode == event.KEYCODE_BACK) {
            //后退Activity
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public String getUrl() {
        // In MaiLe mode the URL is returned unchanged. Otherwise a missing URL becomes the default
        // login address with sid and uid; a URL holding "uid=0" or no uid has "&uid=0" removed and
        // the current uid appended; and the device ID is added if absent. For example,
        // "...?a=1&uid=0" with uid 42 and device d becomes "...?a=1&uid=42&xkydeviceid=d".
        String url = this.url;
        if(!fromMaiLeJifen) {
            HashMap<String, String> reqParam = TokenUtils.getRequestHeadersAndParams();
            String uid = reqParam.get("uid");
            String sid = reqParam.get("sid");
            if (StringUtils.isEmpty(url)) {
                url = "https://api.example/api/duibaLogin?sid=" + sid + "&uid=" + uid;
            }
            if (!url.contains("uid") || url.contains("uid=0")) {
                url = url.replace("&uid=0", "");
                url = url + "&uid=" + uid;
            }
            if(!url.contains("xkydeviceid=")){
                url=url+"&xkydeviceid="+reqParam.get("deviceID");
            }

        }
        return url;
    }
    protected void setShareInfo(String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
        // Only stores the values; the share button's visibility is handled by the callers and by
        // onPageFinished.
        this.shareUrl = shareUrl;
        this.shareThumbnail = shareThumbnail;
        this.shareSubtitle = shareSubtitle;
        this.shareTitle = shareTitle;
    }
    public void finishUpActivity() {
        // The size is read once, so size-1 entries are popped; for example, a stack of 3 finishes
        // the two newest and keeps index 0.
        int size =  activityStack.size();
        for(int i = 0;i < size - 1; i++){
            activityStack.pop().finish();
        }
    }
    public void finishActivity(Activity activity) {
        // Removes the activity from the shared stack before finishing it, so stack-size checks see
        // the change right away.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
    @Override
    public void finish() {
        // Plays the slide-out that matches the slide-in set in onCreate.
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private void setStatusBar() {
        // Starts from the theme colour, uses the detail status colour if one is configured, and
        // falls back to dialogColor when the result equals the theme colour.
        int mStatusBarColorNomal= Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        if(!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_details)){
            mStatusBarColorNomal =Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_details);
        }
        if(mStatusBarColorNomal==Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
            mStatusBarColorNomal=dialogColor;
        }
        //白色设置状态颜色
        if (mStatusBarColorNomal == getResources().getColor(R.color.white) && VersionJudgeUtils.API23()) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if(themeData.themeGray==1){
            if(VersionJudgeUtils.API16()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal=dialogColor;
        }
            if(VersionJudgeUtils.API21()) {
                getWindow().setStatusBarColor(mStatusBarColorNomal);
            }
    }
    public  void postUserInfoToHtml() {
        // Sends data only when an account is cached and isTrustedPage accepts the current URL
        // against the start URL; JSONObject.quote turns the payload into a JS string literal, and
        // the load runs on the UI thread.
        final Account account = getAccountInfo();
        if(account !=null && WebViewUtils.isTrustedPage(mWebView.getUrl(), url)){
            runOnUiThread(new Runnable() {
                public void run() {
                    String pwd = Account.getAesToMd5Pwd(CreditActivity.this);
                    String postUserInfo = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, pwd)) + ")";
                    mWebView.loadUrl(postUserInfo, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                }
            });
        }
    }

    /**
     * Callbacks the page triggers through URLs or the JS bridge; all four receive the activity's
     * WebView.
     */
    public static interface CreditsListener{

         void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);
         void onLoginClick(WebView webView, String currentUrl);
         void onCopyCode(WebView webView, String code);
         void onLocalRefresh(WebView webView, String credits);
    }

    /**
     * Static and shared by all instances; a component that sets it before onCreate keeps it,
     * because initCreditListener only fills an empty field.
     */
    public static CreditsListener creditsListener;
    private CreditsListener ownCreditsListener;

    /**
     * Exposed to page script as duiba_app; each method does nothing without a listener and posts
     * its work to the WebView's thread.
     */
    public class CreditJsInterface{

        @JavascriptInterface
        public void login(){
            if(creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the login starts so that the next onResume reloads the page
                        // with the new session.
                        IS_WAKEUP_LOGIN = true;
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }
        }

        @JavascriptInterface
        public void copyCode(final String code){
            if(creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onCopyCode(mWebView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String credits){
            if(creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLocalRefresh(mWebView, credits);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(creditPresenterIml!=null){
            creditPresenterIml.detachView();
        }
        // Removes the instance even if it was finished through finish() rather than
        // finishActivity, keeping the stack limited to live pages.
        if (activityStack != null) {
            activityStack.remove(this);
        }
        if (ownCreditsListener != null && creditsListener == ownCreditsListener) {
            creditsListener = null;
        }
    }
}
