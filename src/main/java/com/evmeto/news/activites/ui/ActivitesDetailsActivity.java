/*
 * Shows one activity's detail page in an embedded web view, with a native bottom bar for comment,
 * like, collect, call, share and sign-up. getBundleExtras must fill fileid and activeListType
 * before initData runs. initData builds the page URL at once only when activeListType is 0,
 * attaches the web view and asks the presenter for detail and statistics data. The presenter
 * callbacks getActivitesDetailsData and getActivitesSataData then fill the bottom bar and, when
 * the type was not passed, pick the URL to load. Fields such as url, shareUrl, detailsBean,
 * isLiked, isCollected and the sign-up flags link those callbacks to the click handlers. The
 * return flags make onResume resume a sign-up after login and reload data after the sign-up page
 * closes.
 */
package com.evmeto.news.activites.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.bean.ActivitesGroupBean;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.bean.ActivitesSataBean;
import com.evmeto.news.activites.presenter.ActivitesListPresenterIml;
import com.evmeto.news.activites.view.ActivitesListView;
import com.evmeto.news.activites.view.ActivitesListener;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.activites.widget.ActivitesTagManager;
import com.evmeto.news.activites.widget.ActivitesWebViewClientX5;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.CommentUtils;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.dm.mdstream.utils.SystemBarTintManager;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observer;

@SuppressLint("NewApi")
public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivitesListView ,CommitCommentView {
    /**
     * Activity id from the extras, used in page URLs, presenter requests and behavior posts. Share
     * and commitComment pass it through Integer.valueOf, so there it must be numeric or a
     * NumberFormatException is thrown.
     */
    private String fileid;
    /**
     * Added to the local page URL as the fileID query parameter, but only in initData and only
     * when not empty.
     */
    private String articleFileID;
    /**
     * Taken from the extras with default "0" and sent unchanged as the isMine query parameter.
     */
    private String isMine;
    /**
     * Page address. appendUrlPerm appends to it on every call, so each call site assigns a fresh
     * base URL first; otherwise the parameters would repeat.
     */
    private String url;
    /**
     * Set by initActivitesJsInterface. The JS bridge forwards map URLs through it only while it is
     * non-null.
     */
    public ActivitesListener activitesListener;
    private NewsAnalyticsUtils newsAnalyticsUtils;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.collect_layout)
    RelativeLayout collectLayout;
    @BindView(R.id.collect_right_line)
    View collect_right_line;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.call_layout)
    RelativeLayout callLayout;
    @BindView(R.id.left_comment)
    TextView left_comment;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.comment_tv)
    TypefaceTextViewInCircle commentTv;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.like_tv)
    TypefaceTextViewInCircle likeTv;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Distance between the first two pointers, recorded when a second finger touches down.
     */
    private double downLenght = 0;
    private double upLenght = 0;

    /**
     * Matching arrays: the label at index i describes the size code at the same index. For
     * example, index 0 pairs the "small" label with "sm" and index 3 pairs "extra large" with
     * "hg".
     */
    private String[] allFontSizeDes = new String[]{"小", "中", "大", "超大"};
    private String[] allFontSize = new String[]{"sm", "md", "lg", "hg"};
    private String columnFullName = "";
    private String newsTitle;
    private String newsAbstract2 = "";
    private String newsAbstract;
    private ActivitesListPresenterIml presenterIml;
    public boolean mInited = false;
    public boolean mNetworkError = false;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Kept in step with the collect icon by setCollectStatus. It decides whether the next collect
     * tap adds or removes.
     */
    private boolean isCollected = false;
    private boolean isLiked = false;
    /**
     * setSignUpStatus always assigns this and cancleActivitesSubmit together, and at most one of
     * them is true. They choose between the sign-up path and the cancel path in intoSignUpPage.
     */
    private boolean whetherToAllowSignUp = false;
    private boolean cancleActivitesSubmit = false;
    /**
     * Set when detail data comes back null. It blocks sharing and keeps the error layout from
     * being hidden by showError(false).
     */
    private boolean isDeleteActivites = false;
    /**
     * Set just before the login screen is opened from intoSignUpPage; read and cleared once in
     * onResume.
     */
    public boolean isFromSignLoginReturn = false;       //判断是否是从登录页面返回的
    /**
     * Set just before the sign-up page is started; read and cleared once in onResume.
     */
    public boolean isFromSubmitReturn = false;          //判断是否是从报名页面返回的
    /**
     * Reply target sent with each comment. This class only ever assigns it 0, after each commit
     * result.
     */
    private int parentID;

    /**
     * Set by startSpeech and cleared by stopSpeech. The start-speech button uses it to choose
     * between starting and stopping.
     */
    private boolean isSpeeching = false;

    /**
     * Builder for the comment sheet that is currently shown, replaced by every showCommentComit
     * call. Commit results and the sheet's cancel button dismiss it, so those paths expect the
     * sheet to have been shown first.
     */
    private MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    /**
     * Read from the extras with default -1. initData loads the local page only for 0.
     * initBottomViews loads it for -1 when the detail reports type 0.
     */
    private int activeListType;            //0:直接加载活动页面，-1:未传入，等详情返回后再判断

    //语音-科大讯飞
    private SpeechRecognizer mIat;
    /**
     * Created only when dictation is enabled in the config. The start-speech click returns early
     * while it is null.
     */
    private RxPermissions rxPermissions;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return " ";
    }

    @Override
    protected void initView() {
        super.initView();

        // Dark mode uses the base status bar style; light mode uses dark status icons on a white
        // bar so the icons stay visible.
        if(readApp.isDarkMode){
            setStatusBar(4);
        }else{
            StatusBarUtil.StatusBarLightMode(this);
            ActivitesDetailsActivity.setStatusBarColor(this, Color.WHITE);
        }
        setToolbarBackgroundColor(readApp.isDarkMode? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, true,readApp.isDarkMode? getResources().getColor(R.color.title_text_color_dark) :  Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));

        // Padding is cleared so the heights set below fully control the toolbar. Both views get
        // the status bar height plus the toolbar dimension, cast to int. For example, 72.0 + 168.0
        // gives 240 px, so content starts below the status bar.
        mToolbar.setPadding(0,0,0,0);

        ViewGroup.LayoutParams toolbarBackLayout=toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams toolbarParam=mToolbar.getLayoutParams();

        //动态统一计算appBar的高度
        float toolbarHeight=getResources().getDimension(R.dimen.toolbar_height);
        toolbarBackLayout.height=(int) (readApp.staBarHeight+toolbarHeight);
        toolbarParam.height=(int) (readApp.staBarHeight+toolbarHeight);

        toorbar_back_lay.setLayoutParams(toolbarBackLayout);
        mToolbar.setLayoutParams(toolbarParam);

        // The share icon stays hidden until initBottomViews finds that sharing is not closed for
        // this activity.
        img_right_share.setVisibility(View.GONE);
        img_right_share.setImageDrawable(getResources().getDrawable(R.drawable.share_img));

        loadingView.setIndicatorColor(dialogColor);
        // The bottom bar stays hidden until getActivitesDetailsData receives non-null detail data.
        bottom_layout.setVisibility(View.GONE);
        commentTv.setTextColor(dialogColor);
        likeTv.setTextColor(dialogColor);
        isCheckLeftCanGoBack(true);
        setLeftBackListener(new LeftBackListener() {
            @Override
            public void leftBackListener() {
                checkWebviewBack();
            }
        });

        // Creates the comment presenter here so commitComment has one whenever a sheet submits.
        initComment();
    }

    /**
     * 设置沉浸式状态栏的颜色
     *
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // On Lollipop and later, the window draws the bar itself in the given color. On KitKat,
        // the bar is made translucent and a tint view draws the color behind it. Below KitKat,
        // nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag has to be cleared, or the color set by setStatusBarColor would
            // not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(
                    activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NewApi") public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw behind the now
            // transparent bar, with insets that do not change when the bars show or hide.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initComment(){
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
        softInputManagerComment = SoftInputManager.from(left_comment);
    }

    @Override
    protected void initData() {
        // Only numeric ids are marked read, so Integer.valueOf never sees a non-numeric id here.
        if (StringUtils.isNumber(fileid)) {
            markReadStatus(Integer.valueOf(fileid));
        }

        // Opens an analytics session with comeIn that onDestroy closes with leave, under the same
        // config check. userid stays empty unless the user is logged in and has account info.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String userid = "";
            Account accountInfo = getAccountInfo();
            if (readApp.isLogins && accountInfo != null) {
                userid = String.valueOf(accountInfo.getUid());
            }

            newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
            newsAnalyticsUtils.setNewsInfoParames(
                    userid,
                    "",
                    "",
                    "",
                    fileid,
                    StringUtils.isBlank(url) ? "" : url,
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id
            );
            newsAnalyticsUtils.comeIn();
        }

        if (readApp.isDarkMode) {
            frameLayout.setVisibility(View.GONE);
        }

        // The local page URL is known at once: the base address with "api/" removed, then
        // activeInfo/<fileid>_zwbd.html, then ?fileID=<articleFileID> if given. For example,
        // fileid 12 with no article id ends in activeInfo/12_zwbd.html before appendUrlPerm adds
        // the theme parameters.
        if(activeListType==0){
            this.url = "https://apiconfig.demohost.example/api/".replace("api/","") +"activeInfo/"+fileid+"_zwbd.html"+ (!StringUtils.isEmpty(articleFileID)?"?fileID="+articleFileID:"");
            // shareUrl is copied before appendUrlPerm runs, so the shared link carries no theme or
            // user parameters.
            shareUrl=url;
            appendUrlPerm();
            // The bridge is registered under "activites_app" before loading, so the page can call
            // it from its first script. initActivitesJsInterface supplies the listener that the
            // bridge forwards to.
            webView.addJavascriptInterface(new ActivitesJsInterface(),"activites_app");
            initActivitesJsInterface();
            webView.loadUrl(this.url, WebViewUtils.getRefererHeader(webView.getUrl()));
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The web view joins frameLayout here, and onDestroyWebViewX5 later receives both.
        frameLayout.addView(webView);

        // App cache is turned off only when a URL exists and does not contain the marker string.
        // When url is still null (activeListType not 0), this step is skipped.
        if (url != null && !url.contains("demohost")){
            WebSettings settings= webView.getSettings();
            settings.setAppCacheEnabled(false);
        }

        webView.setWebViewClient(new ActivitesWebViewClientX5(this,webView,mContext,getAccountInfo(),fileid));
        webView.setWebChromeClient(new LinkWebChromeClientX5());

        // Both requests go out back to back. Their results arrive through getActivitesDetailsData
        // and getActivitesSataData.
        loadPresenterData();
    }

    /**
     * Appends the theme and user query parameters to url, using "&" when a query already exists
     * and "?" otherwise. The first character of themeColor is dropped, so it must be at least one
     * character long. For example, ".../5_zwbd.html" with "#C00000", gray 0, isMine "0", light
     * mode and logged out becomes
     * "...?themeColor=C00000&themeGray=0&isMine=0&themeDark=0&thirdType=1,1". thirdType is always
     * "1,1" because both flags are fixed to true.
     */
    private void appendUrlPerm() {
        String theme_color = themeData.themeColor;
        theme_color = theme_color.substring(1, theme_color.length());
        if (url.contains("?")) {
            url += "&themeColor=" + theme_color + "&themeGray=" + themeData.themeGray;
        } else {
            url += "?themeColor=" + theme_color + "&themeGray=" + themeData.themeGray;
        }
        url += "&isMine="+isMine +"&themeDark="+(readApp.isDarkMode?1:0);

        boolean avilibleWechat = true;
        boolean avilibleQQ = true;
        String avilibleType = (avilibleWechat?"1":"0")+","+(avilibleQQ?"1":"0");
        if(readApp.isLogins&&readApp.getAccountInfo() != null){
            url += "&uid=" + readApp.getAccountInfo().getUid();
        }
        url += "&thirdType=" + avilibleType;
    }

    /**
     * Creates the presenter once, lazily, and resets its retry counter before each load. It is
     * called from initData, from onResume after the sign-up page, and after a successful cancel.
     */
    private void loadPresenterData(){
        if (presenterIml == null) {
            presenterIml = new ActivitesListPresenterIml(mContext, this, -1,readApp);
        }
        presenterIml.firstLoadRetry=0;

        presenterIml.getActivitesDetailData(fileid);
        presenterIml.getActivitesSataData(fileid);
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
    protected int getContentViewLayoutID() {
        return R.layout.activites_details_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back logged in resumes the sign-up attempt that needed the login. User info is
        // pushed to the page either way, and postUserInfoToHtml does nothing without an account.
        if (isFromSignLoginReturn) {                         //判断是否是从登录回来的
            isFromSignLoginReturn = false;
            if (readApp.isLogins) {
                intoSignUpPage();
            }
            postUserInfoToHtml();
        }

        // Reloads after the sign-up page so the sign-up state and the counters reflect what
        // happened there.
        if (isFromSubmitReturn) {
            isFromSubmitReturn = false;
            loadPresenterData();
        }

        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onDestroy() {
        // Closes the analytics session that initData opened under the same condition.
        if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalyticsUtils.leave();
        }

        onDestroyWebViewX5(frameLayout,webView);
        super.onDestroy();

        // Unregisters only when something registered this activity with the event bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The work is posted with runOnUiThread, so this can be called from any thread. It does
     * nothing without an account or when the current page is not on the base host.
     * JSONObject.quote turns the payload into one escaped JavaScript string literal for
     * postUserInfo.
     */
    public void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An external activity link (type 1) never receives the user info, because its
                    // host differs from the base address.
                    if (!isActivitesPage(webView.getUrl())) {
                        return;
                    }
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    String postUserInfo = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo");
                    webView.loadUrl(postUserInfo, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    private boolean isActivitesPage(String pageUrl) {
        if (StringUtils.isBlank(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse("https://apiconfig.demohost.example/api/".replace("api/", ""));
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> dataList) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> dataList) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> data) {

    }

    private ActivitesDetailsBean detailsBean;

    /**
     * Non-null detail fills and shows the bottom bar. Null is treated as a deleted activity: the
     * error layout is shown and sharing is blocked through isDeleteActivites.
     */
    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {
        if (data != null) {
            isDeleteActivites = false;
            initBottomViews(data);
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            //有可能活动已被删除
            isDeleteActivites = true;
            showError(true);
        }
    }

    private ActivitesSataBean sataBean;

    /**
     * Counts arrive as strings and are parsed with Float.valueOf, so a non-numeric count throws.
     * When logged out, the like state comes from the local store. When logged in, it comes from
     * the server flags.
     */
    @Override
    public void getActivitesSataData(ActivitesSataBean data) {
        if (data != null) {
            sataBean = data;

            String countPraise = data.getCountPraise();
            String countDiscuss = data.getCountDiscuss();
            if (!readApp.isLogins) {                                     //未登录
                isLiked = PriseProviderManager.getInstance().selectOneNews(fileid);
                setLikeStatus(isLiked);


                // A local like is added to the server count. For example, "4" with a local like
                // shows 5, and "0" without one hides the badge.
                float tempCountPraise = Float.valueOf(countPraise);
                if (isLiked)
                    tempCountPraise += 1;

                if (tempCountPraise > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.getCountRule(tempCountPraise));
                } else {
                    likeTv.setVisibility(View.GONE);
                }

                if (Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.getCountRule(Float.valueOf(countDiscuss)));
                } else {
                    commentTv.setVisibility(View.GONE);
                }

            } else {
                if (Float.valueOf(countPraise) > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.getCountRule(Float.valueOf(countPraise)));
                } else {
                    likeTv.setVisibility(View.GONE);
                }

                if (Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.getCountRule(Float.valueOf(countDiscuss)));
                } else {
                    commentTv.setVisibility(View.GONE);
                }

                String isCollect = data.getIsCollect();
                String isPraise = data.getIsPraise();

                // Only "1", in any case, sets the state. Any other value leaves isCollected and
                // isLiked as they already were.
                if ("1".equalsIgnoreCase(isCollect)) {
                    setCollectStatus(true);
                    isCollected = true;
                }

                if ("1".equalsIgnoreCase(isPraise)) {
                    setLikeStatus(true);
                    isLiked = true;
                }
            }
        }
    }

    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    /**
     * Stores the detail, then picks the page. Type 1 loads the external address from the detail
     * and skips setSignUpStatus. Type 0 loads the local page only when activeListType was -1; when
     * it was 0, initData already loaded it. It then sets the bottom bar's visibility, weights and
     * share data from the detail flags.
     */
    private void initBottomViews(ActivitesDetailsBean data) {
        detailsBean = data;

        ActivitesDetailsBean.InfoBean info = data.getInfo();

        if(info.getActiveListType()==1){
            this.url = info.getActiveAdress();
            shareUrl=url;
            appendUrlPerm();
            webView.loadUrl(this.url, WebViewUtils.getRefererHeader(webView.getUrl()));
        }else {
            //原有流程
            if (info.getActiveListType() == 0) {
                if (activeListType == -1) {
                    this.url = "https://apiconfig.demohost.example/api/".replace("api/","") + "activeInfo/" + fileid + "_zwbd.html";
                    shareUrl=url;
                    appendUrlPerm();
                    webView.addJavascriptInterface(new ActivitesJsInterface(), "activites_app");
                    initActivitesJsInterface();
                    webView.loadUrl(this.url, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            }

            //报名状态
            setSignUpStatus();
        }

        //夜间模式下设置底部控件背景色
        if (readApp.isDarkMode) {
            // The casts expect these views to have GradientDrawable backgrounds; any other
            // drawable type throws ClassCastException.
            GradientDrawable myGrad = (GradientDrawable) left_comment.getBackground();
            myGrad.setColor(getResources().getColor(R.color.card_bg_color_dark));

            GradientDrawable myGrads = (GradientDrawable)commentTv.getBackground();
            myGrads.setColor(getResources().getColor(R.color.item_bg_color_dark));

            GradientDrawable myGradq = (GradientDrawable)likeTv.getBackground();
            myGradq.setColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        newsTitle = info.getTitle();
        String activeContent = info.getActiveContent();
        // HTML tags are stripped for the share abstract. A blank content gives "".
        newsAbstract = StringUtils.isBlank(activeContent) ? "" : StringUtils.delHTMLTag(activeContent);
        newsAbstract2 = newsAbstract;
        newsAbstract2 = StringUtils.delHTMLTag(newsAbstract2);
        // A share picture from the extras wins. Otherwise the detail's share picture is used, then
        // pic1.
        if (StringUtils.isEmpty(sharePic)) {
            sharePic = info.getSharePic();
            if (StringUtils.isEmpty(sharePic)) sharePic = info.getPic1();
        }

        // Counts how many of comment and like are closed. A value of 2 means both are hidden.
        int videTagNum = 0;

        // Comment is hidden when this activity closes it or when checkCloseAllComment reports
        // comments closed everywhere.
        if(data.getInfo().getActiveDiscussClosed()==1||checkCloseAllComment()){
            //关闭评论
            left_comment.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            videTagNum++;
        }else {
            left_comment.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        }

        if(data.getInfo().getActiveTumbsClosed()==1){
            //关闭点赞
            likeLayout.setVisibility(View.GONE);
            videTagNum++;
        }else {
            likeLayout.setVisibility(View.VISIBLE);
        }

        // When sharing is closed, the icon keeps the GONE state from initView, and shareClose also
        // makes the share dialog hide all targets.
        if(data.getInfo().getActiveShareClosed()==1){
            //关闭分享
            shareClose=true;
        }else {
            img_right_share.setVisibility(View.VISIBLE);
        }

        // With comment and like both hidden and no sign-up, call and collect share the bar with
        // equal weight 2.
        if(videTagNum==2&&info.getActiveIsEnter()==0){
            //评论和点赞都关闭且不需要报名时，电话和收藏均分底部栏
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 2);
            callLayout.setLayoutParams(lp);
            collectLayout.setLayoutParams(lp);
        }

        if(StringUtils.isBlank(info.getActiveSponsorOrBus())){
            //如果操作人员电话为空，则隐藏
            callLayout.setVisibility(View.GONE);
        }else {
            callLayout.setVisibility(View.VISIBLE);
        }

        left_comment.setText(getResources().getString(R.string.askbar_question_comment_hint_bottom));

        // Without sign-up and with comments open, the comment entry gets weight 1 and a
        // wrap-content height.
        if (info.getActiveIsEnter() != 1
                && info.getActiveDiscussClosed() == 0
                && !checkCloseAllComment()) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            left_comment.setLayoutParams(lp);
        }
    }


    /**
     * Only the map callback does any work. It opens the map URL in a service web page titled with
     * the activity title, with sharing turned off.
     */
    private void initActivitesJsInterface(){
        activitesListener=new ActivitesListener() {
            @Override
            public void setTopTitle(WebView view, int type,String showtxt) {

            }

            @Override
            public void checkIsHasWritePermissions(String acceptType, String fileId) {

            }

            @Override
            public void submitSuccess(boolean success) {

            }

            @Override
            public void getH5LocationMapUrl(String mapUrl) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext, HomeServiceWebViewActivity.class);
                bundle.putString("url",  mapUrl);
                bundle.putString("columnName", newsTitle);
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
    }

    /**
     * The tag manager styles tv_sign_up and returns a code: 1 means sign-up is open, 2 means
     * already signed up, and anything else means neither. For example, code 2 clears
     * whetherToAllowSignUp and sets cancleActivitesSubmit. The button shows only when sign-up is
     * required and the page is not an external link.
     */
    private void setSignUpStatus() {
        if (detailsBean != null && detailsBean.getInfo() != null) {
            int signUpType = ActivitesTagManager.setDetailsTypeStyle(detailsBean, tv_sign_up, dialogColor);

            if (signUpType == 1) {           //可报名状态
                whetherToAllowSignUp = true;
                cancleActivitesSubmit = false;
            } else if (signUpType == 2) {    //已报名状态
                whetherToAllowSignUp = false;
                cancleActivitesSubmit = true;
            } else {
                whetherToAllowSignUp = false;
                cancleActivitesSubmit = false;
            }

            //设置报名状态
            if (detailsBean.getInfo().getActiveIsEnter() == 1) {                   //1需要报名
                if (detailsBean.getInfo().getActiveListType()==1) {          //直接通过链接进入的活动
                    tv_sign_up.setVisibility(View.GONE);
                }else {
                    tv_sign_up.setVisibility(View.VISIBLE);
                }
            } else {
                tv_sign_up.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Collect and the bottom comment entry need a login. A logged-in user with uType above 0 and
     * no phone number is sent to bind a phone first when the config demands it.
     */
    @OnClick({R.id.img_right_share, R.id.img_collect, R.id.img_call, R.id.comment_img, R.id.like_img, R.id.left_comment, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up:                       //进入报名页
                if (ViewUtil.isFastDoubleClick()) return;
                intoSignUpPage();
                break;
            case R.id.img_collect:             //收藏
                Intent intent = new Intent();
                if (readApp.isLogins) {             //判断用户是否已登录
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { //如果用户信息不为空、登录不为官方会员、未手机号为空
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);

                        //跳转到手机获取页面
                        new OneKeyLoginCommon(ActivitesDetailsActivity.this, mContext, bundle,true);
                    } else {
                        requestCollectPort();
                    }
                } else {
                    new OneKeyLoginCommon(ActivitesDetailsActivity.this, mContext, null);
                }
                break;
            case R.id.img_right_share:      //分享
                // Sharing needs an activity that is not deleted, plus a title and a share URL.
                // Both are set only after detail and URL are known. fileid must be numeric for
                // Integer.valueOf.
                if(!isDeleteActivites && !StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(shareUrl)) {
                    if (StringUtils.isBlank(sharePic)) sharePic = "";
                    NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(
                            mContext,
                            newsTitle,
                            Integer.valueOf(fileid),
                            columnFullName,
                            newsAbstract,
                            "10",
                            "-1",
                            sharePic,
                            shareUrl,
                            "" + fileid,
                            "" + fileid,
                            null,
                            null
                    );
                    shareAlertDialog.createDialog(this,false);
                    shareAlertDialog.setCustomReportTargetType("20");
                    shareAlertDialog.hidesharePoster();
                    if (shareClose) {
                        shareAlertDialog.hideAllShare();
                    }
                    shareAlertDialog.show();
                }
                break;
            case R.id.left_comment:      //底部进入评论框
                Intent intent1 = new Intent();
                if (readApp.isLogins) {             //判断用户是否已登录
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { //如果用户信息不为空、登录不为官方会员、未手机号为空
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);

                        //跳转到手机获取页面
                        new OneKeyLoginCommon(ActivitesDetailsActivity.this, mContext,bundle,true);
                    } else {
                        showCommentComit(false);
                    }
                } else {
                    new OneKeyLoginCommon(ActivitesDetailsActivity.this,mContext,null);
                }
                break;
            case R.id.img_call:             //拨打电话
                showConfirmDialog(0,detailsBean.getInfo().getActiveSponsorOrBus(),"呼叫");
                break;
            case R.id.comment_img:                       //点击评论
                CommentUtils.gotoCommentActivity(this, true,readApp,mContext,getAccountInfo(),fileid,newsTitle,columnFullName, 20, 10);
                break;
            case R.id.like_img:                        //点赞
                requestLikePort();
                break;
        }
    }

    //进入报名页
    private void intoSignUpPage() {
        if (whetherToAllowSignUp && detailsBean.getInfo().getActiveIsEnter() == 1) {                   //如果达到报名要求的时候，进入报名页
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(getResources().getString(R.string.network_error));
                return;
            }

            final Intent intent = new Intent();

            if (readApp.isLogins){
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { //如果用户信息不为空、登录不为官方会员、未手机号为空

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);

                    //跳转到手机获取页面
                    new OneKeyLoginCommon(ActivitesDetailsActivity.this, mContext,bundle,true);
                }else{
                    // Set before starting the sign-up page so onResume reloads the data when the
                    // user comes back.
                    isFromSubmitReturn = true;

                    Bundle bundle = new Bundle();
                    bundle.putString("activites_fileid",fileid);
                    intent.setClass(mContext, ActivitesPostDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }else {
                isFromSignLoginReturn=true;                 //判断是否是从登录页面返回
                new OneKeyLoginCommon(ActivitesDetailsActivity.this, mContext,null);
            }
        } else if (cancleActivitesSubmit) {            //取消报名
            String shoChiStr = "是否确定取消报名";
            // For activity type 2, the prompt names the points spent and warns they are not
            // refunded. For example, an integral of 50 puts "50" into the message.
            if(detailsBean != null && detailsBean.getInfo().getActiveType()==2){
                shoChiStr = "活动报名消耗"+detailsBean.getInfo().getActiveIntegral()+"积分，取消报名后积分不退，是否确定取消报名";
            }

            showConfirmDialog(1,shoChiStr,"确定");
        }
    }

    /**
     * A success with a message shows it, reloads the data, and posts a sticky event that
     * subscribers registering later still receive. A success with a blank message shows the
     * generic cancel toast and does not reload.
     */
    private void cancleActivitesSubmitPresenter(){
        if (presenterIml == null) {
            presenterIml = new ActivitesListPresenterIml(mContext, this, -1,readApp);
        }
        presenterIml.firstLoadRetry=0;

        presenterIml.cancleActivitesSubmitMethod(fileid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isBlank(result)){
                    ToastUtils.show(result);

                    //重新请求报名，更新
                    loadPresenterData();
                    EventBus.getDefault().postSticky(new MessageEvent.ActiviteCancleMessageEvent(true));
                }else {
                    ToastUtils.show(getResources().getString(R.string.activits_cancle_toast));
                }
            }

            @Override
            public void onFail(String result) {
                if(!StringUtils.isBlank(result)){
                    ToastUtils.show(result);
                }else {
                    ToastUtils.show(getResources().getString(R.string.activits_cancle_toast));
                }
            }
        });
    }

    public CommitCommentPresenterIml commitCommentPresenterIml;
    public SoftInputManager softInputManagerComment;
    private ViewHolder viewHolder;

    /**
     * Builds a new sheet and holder on every call. With dictation enabled, the speech row is shown
     * and the right submit button is made INVISIBLE, so it keeps its space. showComit true clears
     * the hint. softInputManagerComment is re-pointed at this sheet's edit box, replacing the one
     * set in initComment.
     */
    public void showCommentComit(boolean showComit) {
        initSpeech();

        LinearLayout layout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(layout);
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {                   //启用语音评论
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);               //是否开启语音替换发表按钮的位置
            viewHolder.commentInitEdit.setFocusable(true);
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();
        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }
        if(showComit)viewHolder.commentInitEdit.setHint("");

        softInputManagerComment = SoftInputManager.from(viewHolder.commentInitEdit);

        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext,layout,viewHolder.bottom_sheet_dialog_layout);

        // On the API level checked here, focus and the keyboard are posted to run after the edit
        // box is laid out.
        if (VersionJudgeUtils.API28()){
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }

        mMyBottomSheetDialog.show();
    }

    //语音-科大讯飞

    private void initSpeech() {
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {                   //启用语音评论
            rxPermissions = new RxPermissions(this);
        }
    }

    /**
     * noAudit equal to 1 picks the no-audit success text. A success posts a CommentMsg, records
     * points when logged in, and logs an analytics event. A failure shows the server's message, or
     * a generic one when it is blank.
     */
    @Override
    public void isCommitCommentSucess(String item,boolean isSucess,int noAudit) {
        if (isSucess) {
            ToastUtils.show(noAudit!=-1&&noAudit==1? getResources().getString(R.string.commit_success_noAudit):getResources().getString(R.string.commit_success));
            EventBus.getDefault().post(new CommentMsg(item,noAudit));

            if (ReaderApplication.getInstace().isLogins && getAccountInfo() != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("3", fileid);
            }
            DataAnalysisService.getInstance().ArticalCommentEvent(columnFullName, fileid);
        } else {
            ToastUtils.show(!StringUtils.isBlank(item) ? item : getResources().getString(R.string.commit_fail));
        }

        // runOnUiThread lets the dismiss run on the UI thread whichever thread delivers the
        // result. parentID goes back to 0 after both success and failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentID=0;
            }
        });
    }

    /**
     * Resets the speech indicator and label, then stops and destroys the recognizer if one was
     * ever created. It is reached from toggles, from errors and from the final result.
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        isSpeeching = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");

        if (null != mIat) {
            // 退出时释放连接
            mIat.stopListening();
            mIat.destroy();
        }
    }

    /**
     * Creates a recognizer, sets it to cloud recognition with plain-text results and starts
     * listening. The language comes from the cached setting: blank or "zh_cn" gives zh_cn, "en_us"
     * gives en_us, and any other value falls back to zh_cn.
     */
    public void startSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech, TypefaceEditText commentInitEdit) {
        isSpeeching = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");

        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Loger.e("speech", "init : " + code);
            }
        });

        //设置听写参数
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        //设置返回结果格式
        mIat.setParameter("result_type", "plain");
        mIat.setParameter("engine_type", "cloud");


        //读取缓存的识别语言
        String c_language= mCache.getAsString("cache_speech_lanauage");
        if(StringUtils.isBlank(c_language)|| c_language.equalsIgnoreCase("zh_cn")){
            mIat.setParameter("language", "zh_cn");
        }else if(!StringUtils.isBlank(c_language)&& c_language.equalsIgnoreCase("en_us")){
            mIat.setParameter("language", "en_us");
        }else {
            mIat.setParameter("language", "zh_cn");
        }
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_bos", "2000");
        mIat.setParameter("vad_eos", "3000");
        mIat.setParameter("asr_ptt", "1");
        //开始听写
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int code, byte[] bytes) {
                Loger.e("speech", "onVolumeChanged : " + code);
            }

            @Override
            public void onBeginOfSpeech() {
                Loger.e("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Loger.e("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Loger.e("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed existing text with no separator, and
                    // the caret moves to the trimmed length. For example, "good" followed by
                    // "morning" gives "goodmorning". A true flag marks the last result and ends
                    // the session.
                    commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
                    if (b) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo, tv_start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Loger.e("speech", "onError : " + speechError.toString());
                stopSpeech(speech_bo, tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Loger.e("speech", "onEvent");
            }
        });
    }

    // 提交评论
    private void commitComment(String content) {
        String userid = "";
        String username = "";
        if (getAccountInfo() != null) {
            userid = "" + getAccountInfo().getUid();
            username = ReaderApplication.getInstace().originName;
        } else {
            userid = "-2";
            username = getString(R.string.base_mobile_user);
        }

        HashMap params = CommentUtils.getCommintCommentMap(mContext, parentID,  Integer.valueOf(fileid), newsTitle, content, 10, 20, userid, username);
        commitCommentPresenterIml.getCommintComment(params);
    }


    /**
     * The action code is chosen from the current isCollected. isCollected and the icon flip only
     * on success; a failure leaves both unchanged. The analytics event after the request fires on
     * every tap, whatever the request's result.
     */
    private void requestCollectPort() {
        UserBehaviorService.getInstance().postUserBehavior(fileid, "10", !isCollected ? "6" : "7", "0", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse result) {
                isCollected = !isCollected;
                ToastUtils.show(isCollected ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));
                if (isCollected) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(
                            true,
                            "" + fileid,
                            (parentColumn != null ? ("" + parentColumn.getColumnId()) : ""),
                            (parentColumn != null ? parentColumn.getColumnName() : ""),
                            newsTitle,
                            ""
                    );
                } else {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(
                            false,
                            "" + fileid,
                            (parentColumn != null ? ("" + parentColumn.getColumnId()) : ""),
                            (parentColumn != null ? parentColumn.getColumnName() : ""),
                            newsTitle,
                            ""
                    );
                }

                setCollectStatus(isCollected);
            }

            @Override
            public void onFail(EventResponse result) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }
        });

        DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, fileid);
    }

    /**
     * 上传点赞信息接口
     */
    private void requestLikePort() {
        // Likes cannot be undone: an already liked state only shows a toast. On success, the local
        // store's return value becomes isLiked, and the badge shows the count from the server
        // response.
        if (!isLiked) {
            UserBehaviorService.getInstance().postUserBehavior(fileid, "10", "2", "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    isLiked = PriseProviderManager.getInstance().saveNews(mContext, fileid);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    setLikeStatus(isLiked);

                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(
                            "" + fileid,
                            (parentColumn != null ? ("" + parentColumn.getColumnId()) : ""),
                            (parentColumn != null ? parentColumn.getColumnName() : ""),
                            newsTitle,
                            ""
                    );

                    if (likeTv.getVisibility() != View.VISIBLE)
                        likeTv.setVisibility(View.VISIBLE);

                    likeTv.setText(StringUtils.getCountRule(result.getCountPraise()));
                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.prise_failed));
                }
            });

            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, fileid);

            if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalyticsUtils.praise();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Tints the selected icon with the theme color using SRC_IN, so only its opaque pixels take
     * the color. It also syncs isCollected. setLikeStatus does not touch isLiked; its callers set
     * that themselves.
     */
    private void setCollectStatus(boolean isCollect) {
        if (isCollect) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.collect_sel_btn);
            //修改状态
            drawable1.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            imgCollect.setImageDrawable(drawable1);
        } else {
            imgCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_normal_btn));
        }

        isCollected = isCollect;
    }

    private void setLikeStatus(boolean isLike) {
        if (isLike) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.like_sel_btn);
            //修改状态
            drawable1.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            likeImg.setImageDrawable(drawable1);
        } else {
            likeImg.setImageDrawable(getResources().getDrawable(R.drawable.like_normal_btn));
        }
    }

    private boolean shareClose;
    private String sharePic;
    private String shareUrl;
    /**
     * Type 0 opens the dialer with the sponsor number through ACTION_DIAL, which needs no call
     * permission. Any other type cancels the sign-up. The width is set after show so it takes
     * effect. Integer division runs first: 1080/3*2 gives 720 and 1000/3*2 gives 666.
     */
    private void showConfirmDialog(final int type, String contentStr, String okTv){
        View  v= LayoutInflater.from(mContext).inflate(R.layout.activites_cancle_confirm_custom_view,null);

        TypefaceTextView content=v.findViewById(R.id.content);
        View view1=v.findViewById(R.id.view1);
        View view2=v.findViewById(R.id.view2);

        TypefaceTextView ok=v.findViewById(R.id.ok);
        TypefaceTextView cancle=v.findViewById(R.id.cancle);

        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        ok.setText(okTv);
        content.setText(contentStr);
        ok.setTextColor(dialogColor);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    // 打开拨号界面
                    Intent intent_phone_call = new Intent(Intent.ACTION_DIAL);
                    Uri u = Uri.parse("tel:" + detailsBean.getInfo().getActiveSponsorOrBus());
                    intent_phone_call.setData(u);
                    startActivity(intent_phone_call);
                }else {
                    cancleActivitesSubmitPresenter();
                }

                alertDialog1.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        int widthss = StatusBarUtil.getScreenWidth(mContext);
        alertDialog1.getWindow().setLayout(widthss / 3 * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * true shows the error layout, grayed in the gray theme, with a no-data or network message
     * chosen by connectivity, and hides the web frame. false does nothing for a deleted activity.
     * In dark mode it leaves the frame to the chrome client, which reveals it after loading.
     */
    public void showError(boolean showError) {
        if (showError) {
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray==1){
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            errorIv.setImageDrawable(getResources().getDrawable(R.drawable.activites_no_data_icon));

            if (NetworkUtils.isNetworkAvailable(mContext)) {
                view_error_tv.setText(getResources().getString(R.string.activites_no_data_details));
            } else {
                view_error_tv.setText(getResources().getString(R.string.network_error));
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            if(!isDeleteActivites){
                layoutError.setVisibility(View.GONE);

                if (!readApp.isDarkMode) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    Column parentColumn;

    /**
     * Defaults: isMine "0", articleFileID "", a default column label and activeListType -1. Null
     * extras leave every field, fileid included, unset.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras != null) {
            parentColumn = (Column) extras.getSerializable("Column");
            isMine=extras.getString("activites_ismine","0");

            fileid = extras.getString("activites_fileid");
            articleFileID = extras.getString("article_fileid", "");
            sharePic = extras.getString("activites_sharePic");
            columnFullName = extras.getString("activites_columnName","活动");
            activeListType = extras.getInt("activites_activeListType",-1);
        }
    }

    /**
     * Records the pinch start distance when the second finger goes down. The event is always
     * passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    downLenght = getDistance(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Straight-line distance between pointers 0 and 1. For example, dx 30 and dy 40 give 50.
     */
    private double getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Calls the page's zoomFont with a size code such as those in allFontSize. It does nothing
     * while webView is null.
     */
    private void changeDefaultFontSize(String size) {
        String baseJS = "javascript:zoomFont('" + size + "')";
        if (webView != null) {
            webView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    public void showNetError() {
    }

    /**
     * Holds the views of one comment sheet and handles all of its taps. As an inner class, it
     * reaches the activity's speech state, dialog and comment presenter.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;     //dialog的布局

        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;

        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;

        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;

        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;

        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;

        @BindView(R.id.btn_speech)
        ImageView btn_speech;

        @BindView(R.id.btn_key)
        ImageView btn_key;

        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;

        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;

        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;

        @BindView(R.id.speech_bo)
        ImageView speech_bo;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick({R.id.btn_speech, R.id.btn_key, R.id.comment_init_edit,R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.right_bottom_submit, R.id.btn_start_speech})
        public void onClick(View v) {
            switch (v.getId()) {

                // Switches back to the keyboard: hides the speech panel, focuses the edit box,
                // shows the soft input and stops any dictation.
                case R.id.btn_key:                                 //键盘输入
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // Switches to speech: hides the keyboard, shows the panel, grays its images in the
                // gray theme and stops any running session so it starts fresh.
                case R.id.btn_speech:                          //语音监听
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);

                    if (themeData.themeGray == 1) {                             //修改图片
                        ColorFilterUtils.setImageView2Gray(speech_bo);
                        ColorFilterUtils.setImageView2Gray(btn_start_speech);
                    }

                    InputMethodManager mm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_start_speech:                    //点击开始开启语音
                    // Acts as a toggle. Each start asks for RECORD_AUDIO; a grant starts dictation
                    // and a denial shows a toast.
                    if (isSpeeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    } else {
                        if (rxPermissions == null) return;
                        rxPermissions
                                .request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                        } else {
                                            ToastUtils.show("录音权限被拒绝");
                                        }
                                    }
                                });
                    }
                    break;
                // Tapping the edit box leaves speech mode and stops dictation.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;

                case R.id.comment_btn_left:
                    softInputManagerComment.hide();
                    mMyBottomSheetDialog.dismiss();
                    break;

                // Both submit buttons share this path. Empty text after trimming is rejected. The
                // minimum-length check counts the untrimmed text: with a limit of 5, "abc  "
                // passes but is sent as "abc".
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    softInputManagerComment.hide();
                    if (commentInitEdit.getText().toString().trim().equals("")) {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    } else {
                        // 判断是否启用最小字数限制评论
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            return;
                        }

                        commitComment(commentInitEdit.getText().toString().trim());
                    }
                    break;
            }
        }
    }

    /**
     * The loading indicator shows while progress is 10 or less. At 100, the gray filter is applied
     * in the gray theme, and in dark mode the frame hidden in initData is revealed 500 ms later.
     */
    private class LinkWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private LinkWebChromeClientX5() {
            super(ActivitesDetailsActivity.this);
        }
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {

            if (newProgress > 10) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }

            if (newProgress == 100 ){

                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }

                if (readApp.isDarkMode) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            frameLayout.setVisibility(View.VISIBLE);
                        }
                    },500);
                }
            }
        }
    }

    /**
     * Methods callable from page script as activites_app. Only the map call does anything, and it
     * posts to the web view before using the listener.
     */
    public class ActivitesJsInterface {
        @JavascriptInterface
        public void setTopTitle(int isHiddenTop,String showtxt) {
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(String url1,String isLive) {

        }

        @JavascriptInterface
        public void submitSuccess(boolean success) {

        }

        /**
         * Does nothing when the listener is null, as on pages loaded without
         * initActivitesJsInterface.
         */
        @JavascriptInterface
        public void getH5LocationMapUrl(String mapUrl) {
            if(activitesListener!=null){
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.getH5LocationMapUrl(mapUrl);
                    }
                });
            }
        }
    }
}
