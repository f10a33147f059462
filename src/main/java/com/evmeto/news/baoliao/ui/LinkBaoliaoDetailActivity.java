/*
 * Shows one tip-off detail page inside an X5 WebView and wraps it in native controls: either a
 * configurable top toolbar or a bottom bar with comment, praise, collect and share buttons, plus a
 * mini audio player and a host for full-screen video. getBundleExtras fills the id, title, URLs
 * and flags from the launching intent, and initView needs those values to build the page URL and
 * install the chrome and page clients. initData restores the saved collect and praise state and
 * calls loadData, which asks PoliticalPresenterIml for counts and details and loads the page. The
 * page drives the app by navigating to special URLs that shouldOverrideUrlLoading intercepts:
 * image galleries, audio, video, login, downloads, comments and links to other articles. Results
 * return through the PoliticalView and AudioPlayerView callbacks, and onDestroy releases the
 * WebView, the audio binding and the EventBus registration and reports the viewing time.
 */
package com.evmeto.news.baoliao.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.ui.CommentUtils;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.presenter.PoliticalPresenterIml;
import com.evmeto.news.political.view.IPoliticalView;
import com.evmeto.news.political.view.PoliticalView;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements both PoliticalView and IPoliticalView so that one PoliticalPresenterIml can report
 * back to this screen; of those callbacks only getPoliticalStat and getPoliticalDetailsData act,
 * the rest are left empty.
 */
public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements View.OnTouchListener,
        PoliticalView, AudioPlayerView, IPoliticalView {
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    private boolean isPrised = false;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    //收藏按钮父容器
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    @BindView(R.id.praise_layout)
    LinearLayout praise_layout;
    @BindView(R.id.comment_publish_layout)
    LinearLayout comment_publish_layout;
    @BindView(R.id.img_right_share)
    public ImageView img_right_share;
    @BindView(R.id.top_toolbar)
    View topToolbar;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * Back arrow of the top toolbar; a tap on it or on lldetail_back finishes the screen in
     * onClick.
     */
    @BindView(R.id.ll_back)
    ImageView mLeftIv;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView nfProgressBar;

    //fontSizeZoomRange 文字尺寸的等级,默认5
    private static final int M_ZOOM_RANGE = 5;

    /**
     * Public and static, so every instance shares this value and any class can change it;
     * M_ZOOM_RANGE holds the same default of 5 as a constant.
     */
    public static int fontSizeZoomRange = 5;

    /**
     * Spacing in pixels between the first two fingers, recorded by dispatchTouchEvent when the
     * second pointer goes down.
     */
    private double downLenght = 0;
    private double upLenght = 0;

    private String leftImageUrl;
    public String articleType;
    /**
     * Parallel to allFontSize: index i pairs the size label shown to users with the code at the
     * same index, e.g. index 2 pairs 大 with "lg".
     */
    private String[] allFontSizeDes = new String[]{"小", "中", "大", "超大"};
    private String[] allFontSize = new String[]{"sm", "md", "lg", "hg"};
    private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();

    private boolean isPrise = false;
    private int countPraise = 0;
    private int countComment = 0;
    /**
     * Kept as text; getBundleExtras writes the int extra news_id into it, giving "-1" when that
     * extra is absent, and it is parsed back to int where a number is needed (markReadStatus, the
     * fileId extra).
     */
    private String newsID = "0";
    /**
     * Id of an article linked from inside the page, parsed in shouldOverrideUrlLoading; being a
     * field, a link without aid or newsid leaves the previous link's value here.
     */
    private int innerNewsID;
    private String newsTitle;
    private String newsAbstract;
    public String columnFullName;
    public int columnID;
    private int discussClosed = 0;//1:关闭评论 0:开启评论

    /**
     * Page address; taken from the newsUrl extra when given, otherwise built in initView from
     * newsID and the theme settings.
     */
    private String newsUrl;
    /**
     * Link handed to the share dialog; initView fills it from newsID when empty, without the query
     * parameters that newsUrl receives.
     */
    String shareUrl = "";
    Column parentColumn;
    private boolean isError = false;
    private NewsDetailResponse newsDetailResponse;
    private String sharePic;
    /**
     * From the isFromGeTui extra; when true, Back calls fromGetuiFinish instead of stepping back
     * through page history.
     */
    private boolean isFromGetui;

    private final static String APP_CACHE_DIRNAME = "/webcache";

    private static String TEMPLATE_URL = "";
    private boolean mInited = false;//html Page initialize flag
    private boolean mNetworkError = false;//error page flag


    //音频播放控件
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * Intent, binder and connection for AudioService: a non-null connection means a bind was
     * started, a non-null binder means it completed, and the video branch and onDestroy test that
     * pair before unbinding.
     */
    private Intent audioService;
    private AudioService.AudioBinder audioBinder;
    private ServiceConnection audioServiceConnection;
    /**
     * Animation of the voice icon, started and stopped by setPlayerPause.
     */
    AnimationDrawable animationDrawable;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;

    /**
     * 显示自定义View的布局
     */
    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;

    /**
     * 自定义View
     */
    View currentView;

    /**
     * 自定义View是否正在显示
     */
    boolean isFull;

    /**
     * Both are filled from the details response in getPoliticalDetailsData.
     */
    private String create_time;
    private int statu_code;

    private boolean mIsErrorPage = false;
    private boolean isRelatedArticle;

    private boolean isMyPolitical;
    /**
     * Created lazily in onDestroy, and only when the config's force-point switch is on.
     */
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * From the stopShare extra, default 0; 0 hides the share container, and exactly 1 also shows
     * the top-right share icon in the toolbar-topping layout.
     */
    int stopShare;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * Swipe gestures get no action on this screen.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    long startTime;

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    /**
     * The theme has to be set before super.setContentView inflates the layout, otherwise the views
     * are built with the previous theme's attributes.
     */
    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    /**
     * Builds the controls and the WebView; it relies on getBundleExtras having run already, since
     * it reads stopShare, newsID, newsUrl and articleType.
     */
    @Override
    protected void initView() {
        super.initView();
        // This check can only close comments; it never reopens a page whose extra already set
        // discussClosed to 1.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // The publish, praise and collect containers are hidden here regardless of config; later
        // visibility changes only touch buttons inside them.
        comment_publish_layout.setVisibility(View.GONE);
        praise_layout.setVisibility(View.GONE);
        collect_parent_layout.setVisibility(View.GONE);
        // Start of viewing in whole seconds; onDestroy subtracts it from the end time for the
        // force-point report.
        startTime = System.currentTimeMillis() / 1000;
        checkIsShowShareBtn();
        setSwipeBackEnable(false);
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        // detailToolbarTopping picks one of two layouts: a coloured top toolbar with the bottom
        // bar hidden, or a transparent status bar with the bottom bar shown and the content padded
        // by the status bar height.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            content_botom.setVisibility(View.GONE);
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            // The top-right share icon appears only when stopShare is exactly 1; any other value
            // leaves it as the layout has it.
            if (stopShare == 1) {
                img_right_share.setVisibility(View.VISIBLE);
            }
            backBtn.setVisibility(View.INVISIBLE);

            // Color.parseColor throws IllegalArgumentException on a malformed imgColor, so the
            // config must hold a value such as "#333333".
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable
                            (mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor
                                    (readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                mLeftIv.setImageDrawable(BitmapUtil.tintDrawable
                        (mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor
                                (readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));

                img_right_share.setImageDrawable(BitmapUtil.tintDrawable
                        (mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor
                                (readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));


            }
            // rgd and lgd only receive colours in this method; neither is attached to a view here.
            GradientDrawable rgd = new GradientDrawable();
            GradientDrawable lgd = new GradientDrawable();
            // isThemeColor decides whether the toolbar follows the app theme colour (dialogColor)
            // or the configured toolbar_bg.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//系统设置背景 0 从后台获取背景，示例 #f73532
                rgd.setColor(dialogColor);
                int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                // One-key gray mode replaces the configured colour with dialogColor before the
                // check below.
                if (readApp.isOneKeyGray) {
                    color = dialogColor;
                }
                // A parsed colour of 0, e.g. from "#00000000", counts as unset, so the toolbar and
                // status bar fall back to dialogColor.
                if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(color);
                    mLineV.setBackgroundColor(color);
                    // With open_jrnsh_config on, the status bar keeps dialogColor even though the
                    // toolbar takes the configured colour.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                    } else {
                        StatusBarUtil.setStatusBarColors(this, color);
                    }
                } else {
                    StatusBarUtil.setStatusBarColors(this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);
                }
            } else {
                int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(color);
                    mLineV.setBackgroundColor(color);
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                    } else {
                        StatusBarUtil.setStatusBarColors(this, color);
                    }
                } else {
                    rgd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // Runs after either branch above, so with open_jrnsh_config off the status bar
                // ends up as toolbar_bg even when the toolbar took detailToolbarColor.
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    StatusBarUtil.setStatusBarColors(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // The gray theme sets the status bar last, so it wins over both earlier settings.
                if (themeData.themeGray == 1) {
                    rgd.setColor(dialogColor);
                    StatusBarUtil.setStatusBarColors(this, dialogColor);
                }
            }
            lgd.setColor(getResources().getColor(R.color.icon_selector_press));
            // In the gray theme the back and home icons are forced white on a one_key_grey toolbar
            // and line, replacing any tint applied above.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtil.tintDrawable
                        (mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable
                        (mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                // Outside the gray theme the icons are tinted from config again, or the back arrow
                // gets a fixed gray when image tinting is off.
                if (mLeftIv != null) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable
                                    (mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor
                                            (readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable
                                (mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor
                                        (readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable
                                (mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));

                    }
                }
            }
            topToolbar.setFitsSystemWindows(false);
            // isShowImageView has the final say on the home image, overriding the VISIBLE set at
            // the start of this branch.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            content_botom.setVisibility(View.VISIBLE);
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
            // Pads the content by the status bar height so the transparent status bar does not
            // cover it.
            DisplayUtil.setLayoutHeight(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }
        // Both share channels are flagged on, which puts thirdType "1,1" into the page URL.
        String wechatType = "1";
        String qqType = "1";
        String thirdType = wechatType + "," + qqType;
        if (shareUrl == null || shareUrl.equals("")) {
            // Removing "api/" from the API base leaves the site root, so the link becomes root +
            // "tipOff_detail/" + id + "_zwbd.html"; for newsID "42" it ends in
            // tipOff_detail/42_zwbd.html.
            shareUrl = "https://news-api.example/api/".replace("api/", "") + "tipOff_detail/" + newsID + "_zwbd.html";
        }

        if (newsUrl == null || newsUrl.equals("")) {
            // The page gets the device id, share channels, theme colour without its first
            // character ("#f73532" becomes "f73532"), the gray flag and a dark flag of 1 or 0.
            newsUrl = "https://news-api.example/api/".replace("api/", "") + "tipOff_detail/" + newsID + "_zwbd.html" +
                    "?deviceID=" + params.get("deviceID") + "&thirdType=" + thirdType + "&themeColor=" +
                    themeData.themeColor.substring(1, themeData.themeColor.length()) +
                    "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }

        // The uid is joined with '&', which expects newsUrl to carry a query already, as the URL
        // built above does.
        if (readApp.isLogins && readApp.getAccountInfo() != null) {
            newsUrl = newsUrl + "&uid=" + readApp.getAccountInfo().getUid();
        }

        // Vote topic pages also get the device id and uid under xky_deviceid and uid, joined with
        // '?' or '&' depending on whether the URL already has a query.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> deviceIdUid = TokenUtils.getRequestHeadersAndParams();
            if (newsUrl.contains("?")) {
                newsUrl += "&xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            }
        }

        // Reset on every initView; onTouch clears it on the first finger down.
        isFirstLoadUrl = true;
        Loger.e("newsUrl", "" + newsUrl);
        // A new WebView is created on each initView; scroll bars are switched off only in light
        // mode.
        mWebView = new WebView(LinkBaoliaoDetailActivity.this);
        if (!readApp.isDarkMode) {
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            if (mWebView.getX5WebViewExtension() != null)
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // Closed comments hide the button and count with INVISIBLE, keeping their space in the
        // bar.
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // Here the count follows isShowDiscussCount alone; getPoliticalStat hides it again
            // when the server count is zero.
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // Type "8" hides praise and comments; getBundleExtras sets articleType to "16" whenever
        // extras are present.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }
        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //不使用缓存，只从网络获取数据
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebViewCustomChromeClientX5(this) {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // When VersionJudgeUtils.API27() holds, the screen turns landscape before the
                // video view is added.
                if (VersionJudgeUtils.API27()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // Only one custom view is held at a time; a second request is dismissed at once
                // through its own callback.
                if (currentView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                setSwipeBackEnable(false);
                if (fullVieoLayout.getVisibility() == View.GONE) {
                    fullVieoLayout.setVisibility(View.VISIBLE);
                }
                // Width and height are swapped (screenHeight wide, screenWidth high) so the view
                // fills the screen once it is landscape.
                ViewGroup.LayoutParams LayoutParameters = new ViewGroup.LayoutParams(readApp.screenHeight, readApp.screenWidth);
                view.setLayoutParams(LayoutParameters);

                fullVieoLayout.addView(view);
                // currentView and isFull together mark full screen; onKeyDown and onHideCustomView
                // test them.
                currentView = view;
                fullVieoLayout.setVisibility(View.VISIBLE);
                content_botom.setVisibility(View.GONE);
                vLinkAndAdvDetailContent.setVisibility(View.GONE);
                topToolbar.setVisibility(View.GONE);
                isFull = true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Returns early when not in full screen, so repeated hide calls do not restore the
                // layout twice.
                if (isFull == false)
                    return;
                if (VersionJudgeUtils.API27())
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                setSwipeBackEnable(true);
                if (currentView == null) {
                    return;
                }
                currentView.setVisibility(View.GONE);
                fullVieoLayout.removeView(currentView);
                currentView = null;
                fullVieoLayout.setVisibility(View.GONE);
                // The bottom bar comes back only in the non-topping layout, matching the choice
                // made in initView.
                content_botom.setVisibility(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping ? View.GONE : View.VISIBLE);
                vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                topToolbar.setVisibility(View.VISIBLE);
                isFull = false;
            }

            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Both overloads run on each progress tick: the int one sets the status bar style,
                // the boolean one keeps the spinner until progress reaches 100.
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);//加载完毕关闭
                } else {
                    setLoading(true);//开始加载
                }
            }
        });

        webView.setWebViewClient(new WebViewCustomClientX5(ReaderApplication.getInstace().getApplicationContext(), this, newsID) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    mNetworkError = true;
                }
                Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // mInited is set on the first finish without a network error and then stays true,
                // so later finishes show content; a tap on the error layout resets both flags.
                if (!mInited && !mNetworkError) {
                    mInited = true;
                }
                // Any exception from these view updates is ignored, leaving visibility as it was.
                try {
                    if (mInited) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception ignored) {

                }
                // A show event is reported on every page finish, including pages reached by
                // navigating in place.
                commitDataShowAnalysis(columnFullName, newsID + "", false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Loger.e("shouldOverrideUrlLoading","political : "+ url);
                //for image show(放大图片)
                if (url.contains("image") && url.contains("index")) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] strs = url.split("=");

                    if (strs != null && strs.length >= 3) {
                        String curIndex = strs[1];

                        String[] tempSplite = strs[1].split("&");
                        if (tempSplite.length > 0) {
                            curIndex = tempSplite[0];
                        }
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> list = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(strs[2]);
                        ArrayList<String> imgs = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean bean = list.get(i);
                            // Each attachment URL passes through ImagearrayBean only to read back
                            // its imageUrl; the position i+1 counts from 1.
                            imgs.add(new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", bean.getUrl(),i+1).imageUrl);
                        }

                        Intent intent = new Intent(mContext,
                                TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imgs);
                        // Integer.valueOf throws NumberFormatException if the index part is not a
                        // number.
                        bundle.putInt("current_image_positon", Integer.valueOf(curIndex));
                        intent.putExtras(bundle);

                        mContext.startActivity(intent);
                    }

                }

                //for audio play
                else if (url.contains("clientplayaudio") && url.contains("url=")) {

                    String[] strs = url.split("=");

                    if (strs != null && strs.length >= 2) {
                        String audioUrl = strs[1];

                        // The first request starts and binds AudioService; the connection callback
                        // then registers this screen as the player view and starts the audio for
                        // newsID. Until that callback fires the connection is set but the binder
                        // is null, so further taps do nothing.
                        if (audioServiceConnection == null) {
                            audioService = new Intent(mContext, AudioService.class);
                            startService(audioService);
                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.AudioBinder) service;
                                    audioBinder.getService().addAudioPlayerView(LinkBaoliaoDetailActivity.this);
                                    AudioInfoModel audioInfoModel = new AudioInfoModel(String.valueOf(newsID), newsTitle, audioUrl, leftImageUrl);
                                    audioBinder.getService().addAudio(audioInfoModel);
                                    audioBinder.getService().initAudio(String.valueOf(newsID));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            };
                            bindService(audioService, audioServiceConnection, BIND_AUTO_CREATE);
                        } else if (audioBinder != null) {
                            // Same article already loaded: toggle play and pause. Otherwise add
                            // this article's audio and start it.
                            if (audioBinder.getService().getCurAudioInfoModel() != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(String.valueOf(newsID))) {
                                audioBinder.getService().playOrPauseAudio();
                            } else {
                                AudioInfoModel audioInfoModel = new AudioInfoModel(String.valueOf(newsID), newsTitle, audioUrl, leftImageUrl);
                                audioBinder.getService().addAudio(audioInfoModel);
                                audioBinder.getService().initAudio(String.valueOf(newsID));
                            }

                        }
                    }

                }

                //for video play
                else if (url.contains("video") && url.contains("url=")) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().killAudio(true);
                        audioBinder.getService().removeAudioPlayerView(LinkBaoliaoDetailActivity.this);
                        audioBinder.getService().audioReset();
                        audioBinder = null;
                        if (audioService != null)
                            stopService(audioService);
                        unbindService(audioServiceConnection);
                        audioServiceConnection = null;
                    }

                    String[] strs = url.split("=");

                    if (strs != null && strs.length >= 2) {
                        String videoUrl = strs[1];
                        Loger.e("video", videoUrl);
                        // indexOf returns -1 when there is no "http", and Math.max turns that into
                        // 0 so the whole string is logged.
                        Loger.e("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        startActivity(intent);
                    }
                }
                // for login
                else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    if (!readApp.isLogins) {
                        Bundle bundleLogin = new Bundle();
                        bundleLogin.putBoolean("isdetail", true);
                        OneKeyLoginCommon mOneKeyLogin = new OneKeyLoginCommon(LinkBaoliaoDetailActivity.this, mContext,
                                bundleLogin);
                    } else {                      //已经登录的情况又可能没绑定手机号需要先做一下判断
                        // An account with uType above 0 and no mobile must bind a phone when
                        // isMustBingPhone is on; getData runs the same check.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace()
                                .configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);

                            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(LinkBaoliaoDetailActivity.this,
                                    mContext, bundle, true);

                        }
                    }
                    // Runs in both branches, but sends nothing unless an account exists.
                    loadHtmlActiveAlertDialog();
                }
                //下载文件
                else if (url.contains("downfile")) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] url2 = url.split("http:");
                    if (url2 != null && url2.length >= 2) {
                        Loger.e("downfile", "downfile：" + url2[1]);
                        try {
                            Uri uri = Uri.parse("http:" + url2[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the link; that exception is ignored.
                            startActivity(intent);
                        } catch (Exception ignored) {

                        }
                    } else {
                        String[] url3 = url.split("https:");
                        if (url3 != null && url3.length >= 2) {
                            Loger.e("downfile", "downfile：" + url3[1]);
                            try {
                                Uri uri = Uri.parse("https:" + url3[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (url.contains("showCommentPage")) {
                    // Opens the comment list for this article, the same call the comment-viewer
                    // button makes.
                    CommentUtils.gotoCommentActivity(LinkBaoliaoDetailActivity.this, false, readApp, mContext,
                            getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    // Everything below is debounced; links to other articles, ads and web pages
                    // are handled here.
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }

                    HashMap<String, String> paramsMap = StringUtils.getUrlParamsMap(url);
                    Loger.i(TAG_LOG, TAG_LOG + "-0000000-");

                    // Article links: the id comes from aid, or from the first '_'-separated part
                    // of newsid ("123_5" gives 123); an unparsable newsid gives 0, and 0 stops
                    // here.
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail")
                            || url.contains("link_detail")) {
                        if (!StringUtils.isBlank(paramsMap.get("aid"))) {
                            innerNewsID = MapUtils.getInteger(paramsMap, "aid");
                        } else if (!StringUtils.isBlank(paramsMap.get("newsid"))) {
                            try {
                                String[] newsIDSid = MapUtils.getString(paramsMap, "newsid").split("_");
                                innerNewsID = Integer.valueOf(newsIDSid[0]);
                            } catch (Exception ignored) {
                                innerNewsID = 0;
                            }
                        }
                        if (innerNewsID == 0) {
                            return true;
                        }
                        // Fetches the linked article's summary only to learn its articleType
                        // before choosing which screen to open.
                        BaseService.getInstance()
                                .simpleGetRequest(NewsDetailService.getNewsSimpleUrl(innerNewsID), new CallBackListener<String>() {
                                    public void onStart() {
                                        Loger.i("detaillog", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        Loger.i("detaillog", "-newsID-" + newsID);
                                        HashMap<String, String> data = JSON.parseObject(result, HashMap.class);
                                        if (data != null && data.containsKey("articleType")) {
                                            String headerType = MapUtils.getString(data, "articleType");

                                            if (url.contains("news_detail")) {

                                                // For news_detail links, type "2" goes to the video
                                                // handler, "1" to the image-set handler, and any
                                                // other type opens NewsDetailActivity with the inner
                                                // id and this page's column id.
                                                if (headerType.equalsIgnoreCase("2")) {// 视频头条
                                                    ActivityUtils.dealVideoItemClick(mContext, data, parentColumn);
                                                } else if (headerType.equalsIgnoreCase("1")) {//组图头条
                                                    ActivityUtils.dealImageItemClick(mContext, data, 0);
                                                } else {//文字头条和图片文字头条和音频头条
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                    bundle.putInt("news_id", innerNewsID);
                                                    bundle.putInt("column_id", columnID);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }

                                            } else if (url.contains("special_detail")) {
                                                ActivityUtils.dealSpecial(mContext, data);

                                            } else if (url.contains("link_detail")) {
                                                ActivityUtils.dealAdItemClick(mContext, data, headerType, null);

                                            } else if (url.contains("live_detail")) {
                                                ActivityUtils.dealLive(mContext, data, null);

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {
                                        Loger.i("detaillog", "获取文章类型onFail");
                                    }
                                });
                    } else if (url.contains("adv_detail")) {
                        // The ad's id, image and title go to the ad screen only; this page keeps its
                        // own.
                        openAdvDetailActivity("" + MapUtils.getInteger(paramsMap, "aid"), MapUtils.getString(paramsMap, "imgUrl"),
                                MapUtils.getString(paramsMap, "title"));
                    } else if (url.contains("xkyapp://appShare?")) {

                    } else {
                        // Remaining http or https links load in place when they carry
                        // xky_newpage=0, or else open in HomeServiceWebViewActivity with this
                        // article's title, id, image and abstract for sharing; links with other
                        // schemes are swallowed.
                        Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(url, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                                return true;
                            }
                            Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                            Intent intent = new Intent(LinkBaoliaoDetailActivity.this, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", newsTitle);
                            // Integer.valueOf works because newsID only ever holds the default "0"
                            // or int text written by getBundleExtras.
                            bundle.putInt("fileId", Integer.valueOf(newsID));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl", leftImageUrl);
                            bundle.putString("newsAbstract", newsAbstract);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    }

                }
                return true;
            }
        });

        // In dark mode the container starts hidden; onPageFinished shows it through
        // showContentLayout once the page has loaded.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        }
        mLayoutNewDetal.addView(webView);
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        // The comment and share icons are tinted with dialogColor and passed to
        // BitmapUtil.addStateDrawable1 alongside the untinted icon to form the buttons' state
        // backgrounds.
        Bitmap plabit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        plabit1 = BitmapUtil.tintBitmap(plabit1, dialogColor);
        Drawable drawable1 = new BitmapDrawable(plabit1);
        commontBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable1, drawable1, drawable1));

        Bitmap plabit3 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        plabit3 = BitmapUtil.tintBitmap(plabit3, dialogColor);
        Drawable drawable3 = new BitmapDrawable(plabit3);
        shareBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable3, drawable3, drawable3));


    }

    /**
     * Back is handled in priority order: leave full-screen video and reload the page, close a
     * push-opened page through fromGetuiFinish, step back in page history, then the default
     * action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //全屏时按返回键执行退出全屏方法
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFull && currentView != null) {
            webView.getWebChromeClient().onHideCustomView();
            webView.reload();
            return true;
        }

        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ButterKnife binds these like the fields above; where they sit in the class has no effect.
     */
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;

    @BindView(R.id.ll_error)
    public LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;

    /**
     * True until the first finger down reported to onTouch.
     */
    private boolean isFirstLoadUrl = true;

    /**
     * Hides the WebView and its container and shows the error layout, desaturated in the gray
     * theme; onPageFinished or a tap on the error layout brings content back.
     */
    public void showError() {
        isError = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    //把用户信息传给网页
    private void loadHtmlActiveAlertDialog() {
        // Sends the user to the page in two JavaScript calls, clientCallHtml with name, phone and
        // id, then postUserInfo with a JSON string; nothing is sent without an account, or when
        // the WebView has left the page's host.
        Account account = getAccountInfo();
        if (account != null) {
            String fullName;
            if (StringUtils.isBlank(account.getFullName())) {
                fullName = "";
            } else {
                fullName = account.getFullName();
            }

            final String userPhone = account.getMobile();
            final int userID = account.getUid();
            //转义后放入JS字符串参数
            final String s = fullName.replace("\\", "\\\\").replace("'", "\\'");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the Runnable, at send time, so a page change between
                    // scheduling and running drops the call.
                    if (!isNewsPageUrl(mWebView.getUrl())) {
                        return;
                    }
                    Loger.e("newsdetail runOnUiThread:", s + " : " + userPhone + " : " + userID);
                    mWebView.loadUrl("javascript: clientCallHtml('" + s + "','" + userPhone + "','" + userID
                            + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isNewsPageUrl(mWebView.getUrl())) {
                        return;
                    }
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    // JSONObject.quote wraps the user info in double quotes and escapes it, so the
                    // page receives it as a single JavaScript string literal.
                    mWebView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) +
                            ")", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                }
            });
        }
    }

    //当前页面是否与详情页同一主机
    private boolean isNewsPageUrl(String url) {
        // Only hosts are compared, case-insensitively: another path on the same host passes. A
        // null current URL, a null newsUrl or a URL without a host returns false.
        if (url == null || newsUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(newsUrl).getHost());
    }

    //广告详情页（直接跳转到原生界面）
    private void openAdvDetailActivity(String advID, String advImageUrl, String advTitle) {
        // Opens the ad natively as article type "8" with comments open, with the ad link's id,
        // image and title.
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();;
        bundle.putString("news_title", advTitle);
        bundle.putString("article_type", String.valueOf(8));
        // Integer.valueOf throws NumberFormatException if advID is not numeric; the caller builds
        // it from MapUtils.getInteger.
        bundle.putInt("news_id", Integer.valueOf(advID));
        bundle.putString("leftImageUrl", advImageUrl);
        bundle.putString("share_pic", advImageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLoginReturn is public and set from outside; after a login returns here the user info
        // is posted to the page once and the flag cleared.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // Resumes the page and its JavaScript timers after the activity returns to the front.
        webView.onResume();
        webView.resumeTimers();
    }

    public boolean isLoginReturn = false;//是否是账号登录后跳转回来

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initData() {
        // Collect and praise buttons show the locally saved state before any network reply;
        // markReadStatus parses newsID, which is "-1" when the extra was missing.
        setLoading(true);
        boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
        showCollectBtn(isCollect);
        isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
        showPriseBtn(isPrise);
        markReadStatus(Integer.parseInt(newsID));
        loadData();
        // countComment here is the launcher's value; getPoliticalStat overwrites it and the label
        // once the server answers.
        if (countComment > 0) {
            commentNumTV.setText("" + countComment);
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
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
        return R.layout.activity_political;
    }

    //老版本布局
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_political_older;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras every field keeps its default, including newsID "0" and a null
        // articleType.
        if (extras != null) {
            // Column from the launcher, used for the share dialog and analytics; it may be null,
            // and its users check for that.
            parentColumn = (Column) extras.getSerializable("Column");
            stopShare = extras.getInt("stopShare", 0);

            // column_id defaults to -1 and is passed on when an inner article link opens
            // NewsDetailActivity.
            columnID = extras.getInt("column_id", -1);
            countPraise = extras.getInt("countPraise");
            countComment = extras.getInt("countComment");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            newsID = "" + extras.getInt("news_id", -1);
            leftImageUrl = extras.getString("leftImageUrl");
            discussClosed = extras.getInt("discussClosed");
            // Fixed at "16" whatever the extras say; comment screens receive it as an int.
            articleType = "16";
            columnFullName = extras.getString("columnFullName");
            isMyPolitical = extras.getBoolean("isMyPolitical",false);
            newsUrl = extras.getString("newsUrl");
            sharePic = extras.getString("share_pic", "");
            isFromGetui = extras.getBoolean("isFromGeTui", false);
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    private int contentSize;

    /**
     * Reads the saved size under detailFontSize from ACache, using the config's normal size when
     * nothing, "" or "null" is stored; any other non-numeric value makes Integer.parseInt throw.
     * The result goes to the page through changeFontSize.
     */
    private void setDefaultContentSize() {
        String contentSizeStr = ACache.get(this).getAsString("detailFontSize");
        if (contentSizeStr == null || "".equalsIgnoreCase(contentSizeStr) || "null".equalsIgnoreCase(contentSizeStr)) {
            contentSize = readApp.configBean.FenceSetting.font_size_normal_size;
        } else {
            contentSize = Integer.parseInt(contentSizeStr);
        }
        changeDefaultFontSize(contentSize);
    }


    private void changeDefaultFontSize(int i) {
        // The \' escapes are just quotes, so size 3 produces javascript:changeFontSize('3').
        final String baseJS = "javascript:changeFontSize(\'" + i + "\')";
        if (webView != null) {
            webView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    @OnClick({R.id.ll_error, R.id.img_btn_comment_publish, R.id.lldetail_back, R.id.voice_layout_controller,
            R.id.voice_layout_controller_play_pause, R.id.icon_iv_voice, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share,
            R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_right_share, R.id.ll_back
    })
    public void onClick(View view) {
        // Every button except the three audio controls is debounced with isFastDoubleClick.
        switch (view.getId()) {
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    // Audio controls act only once the service is bound; voice_layout_controller
                    // kills the audio, the other two toggle play and pause.
                    audioBinder.getService().playOrPauseAudio();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().killAudio(true);
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().playOrPauseAudio();
                }
                break;
            case R.id.ll_error:
                if (ViewUtil.isFastDoubleClick())
                    return;
                // Retry clears both page flags so the next onPageFinished can mark the page
                // initialized again, then reloads counts, details and the page.
                mNetworkError = false;
                mInited = false;
                setLoading(true);
                isError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.img_right_share:
            case R.id.img_btn_detail_share:
                if (ViewUtil.isFastDoubleClick())
                    return;
                shareShow();
                break;
            case R.id.img_btn_detail_collect:
                if (ViewUtil.isFastDoubleClick())
                    return;
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ViewUtil.isFastDoubleClick())
                    return;
                collectOperator(false);
                break;
            case R.id.img_detail_praise://点赞
                if (ViewUtil.isFastDoubleClick())
                    return;
                // Praise is sent only when not yet praised; the cancel button calls
                // priseOperator(false), which only shows the already-praised toast.
                if (!isPrise) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ViewUtil.isFastDoubleClick())
                    return;
                priseOperator(false);
                break;
            case R.id.lldetail_back:
            case R.id.ll_back:
                if (ViewUtil.isFastDoubleClick())
                    return;
                finish();
                break;
            case R.id.img_btn_comment_publish://发表评论
                if (ViewUtil.isFastDoubleClick())
                    return;
                CommentUtils.gotoCommentActivity(LinkBaoliaoDetailActivity.this, true, readApp, mContext,
                        getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_commont_viewer://查看评论

                if (ViewUtil.isFastDoubleClick())
                    return;
                CommentUtils.gotoCommentActivity(LinkBaoliaoDetailActivity.this, false, readApp, mContext,
                        getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
        }
    }

    /**
     * Creates a new presenter on every call, first load or retry; counts and details arrive later
     * through getPoliticalStat and getPoliticalDetailsData while the page loads with a referer
     * taken from the current URL.
     */
    public void loadData() {
        presenterIml = new PoliticalPresenterIml(mContext,LinkBaoliaoDetailActivity.this);
        presenterIml.setNewsDetailView(LinkBaoliaoDetailActivity.this);
        presenterIml.getPoliticalStat(newsID);
        presenterIml.getPoliticalDetailsData(newsID);
        webView.loadUrl(newsUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
    }

    /**
     * Only in the non-topping layout: at 10 percent or more the status bar turns white, below that
     * it switches to light mode.
     */
    public void setLoading(int newProgress) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (newProgress >= 10) {
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
    }

    /**
     * The spinner change is posted with runOnUiThread so the method can be called from any thread.
     */
    public void setLoading(final boolean isLoading) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!isLoading)
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            else {
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Posted to the UI thread for the same reason as setLoading.
     */
    public void showContentLayout(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Logged-out users get the login flow instead of a request; collect sends type "6" and cancel
     * sends "7", and the callback tells them apart by those same codes.
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                collectOrCancle("6");
            } else {
                collectOrCancle("7");
            }
        } else {
            OneKeyLoginCommon mOneKeyLogin = new OneKeyLoginCommon(this, mContext, null);
        }
    }

    /**
     * After collect the button follows the server's isSuccess; after cancel it always returns to
     * the uncollected state. A failed request only shows a toast and leaves the buttons as they
     * were.
     */
    private void collectOrCancle(final String collectType) {
        UserBehaviorService.getInstance()
                .postUserBehavior(newsID + "", "9", collectType, "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        boolean isSuccess = result.isSuccess();
                        if ("6".equalsIgnoreCase(collectType)) {

                            //个推统计，点赞喜欢
                            GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, columnID + "",
                                    parentColumn != null ? parentColumn.getColumnId() + "" : "",
                                    parentColumn != null ? parentColumn.getColumnName() : "",
                                    newsTitle, "");

                            showCollectBtn(isSuccess);
                            DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                            ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                        } else if ("7".equalsIgnoreCase(collectType)) {
                            //个推统计，点赞喜欢
                            GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, columnID + "",
                                    parentColumn != null ? parentColumn.getColumnId() + "" : "",
                                    parentColumn != null ? parentColumn.getColumnName() : "",
                                    newsTitle, "");
                            showCollectBtn(false);
                            ToastUtils.show(getResources().getString(R.string.collect_cancle));
                        }
                    }

                    @Override
                    public void onFail(EventResponse result) {
                        ToastUtils.show(getResources().getString(R.string.collect_fail));
                    }
                });
    }

    /**
     * isShow true means collected: the cancel button replaces the collect button, with the pressed
     * icon tinted in dialogColor as its background; the bitmap is rebuilt on every call.
     */
    public void showCollectBtn(boolean isShow) {

        collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_collect_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        collectCancleBtn.setBackgroundDrawable(drawable);

    }

    /**
     * On a successful reply the article is saved as praised locally and the server count shown; if
     * reading the count throws, or the reply is not a success, onFail runs, which also saves the
     * praise and shows countPraise plus one. With countPraise 4 from getPoliticalStat, a failed
     * request shows 5.
     */
    public void priseOperator(boolean isPrises) {
        if (isPrises) {
            UserBehaviorService.getInstance()
                    .postUserBehavior(newsID + "", "9", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse result) {
                            if (result != null && result.isSuccess()) {
                                isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                                showPriseBtn(isPrise);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                try {
                                    int countPraise = result.getCountPraise();
                                    praiseNumTV.setText(countPraise + "");
                                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                        praiseNumTV.setVisibility(View.VISIBLE);
                                    }

                                    DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
                                } catch (Exception e) {
                                    onFail(null);
                                }

                            } else {
                                onFail(null);
                            }
                        }

                        @Override
                        public void onFail(EventResponse result) {
                            isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                            showPriseBtn(isPrise);
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            praiseNumTV.setText(++countPraise + "");
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            ToastUtils.show("您已经点过赞了");
        }
    }


    /**
     * Same pattern as showCollectBtn: isShow true swaps in the cancel button, whose background is
     * the pressed praise icon tinted with dialogColor.
     */
    public void showPriseBtn(boolean isShow) {
        praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_dianzan_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        praiseCancleBtn.setBackgroundDrawable(drawable);
    }

    /**
     * A missing, empty or "null" title is replaced by the WebView's page title; with no title or
     * no newsUrl no dialog appears. The image is sharePic when set, otherwise leftImageUrl, and
     * the link is shareUrl, not newsUrl.
     */
    public void shareShow() {
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        }
        if (StringUtils.isBlank(this.newsTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        }
        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext,
                this.newsTitle,
                parentColumn != null ? parentColumn.columnId : -1, columnFullName,
                newsAbstract,
                "9",
                "-1",
                !StringUtils.isBlank(sharePic) ? sharePic : leftImageUrl,
                shareUrl,
                newsID + "",
                newsID + "", null, null);
        newShareAlertDialogRecyclerview.createDialog(LinkBaoliaoDetailActivity.this, false);
        // The poster and report buttons are hidden between createDialog and show.
        newShareAlertDialogRecyclerview.hidesharePoster();
        newShareAlertDialogRecyclerview.hideReportButton();
        newShareAlertDialogRecyclerview.show();

    }

    /**
     * Any DetailMessageEvent, whatever it carries, triggers the phone-binding check;
     * ThreadMode.MAIN makes it run on the main thread, where the login helper can open its UI.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(final DetailMessageEvent detailMessageEvent) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace()
                .configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);

            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(LinkBaoliaoDetailActivity.this, mContext, bundle, true);
        }
    }

    /**
     * Copies the uid into account.userID as text before the post data is built; isLoginReturn is
     * cleared again inside the Runnable, and the post is dropped when the WebView is off the
     * page's host.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            account.userID = account.getUid() + "";
        }
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    if (!isNewsPageUrl(webView.getUrl())) {
                        return;
                    }
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    Loger.i("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account,passwordMD5)) + ")",
                            WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private PoliticalPresenterIml presenterIml;

    /**
     * Tears the WebView down before super.onDestroy, then sends analytics and the force-point
     * report, releases audio and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {

        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();
        commitDataShowAnalysis(columnFullName, newsID + "", true);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // Times are in seconds: start 1000 and end 1090 give news_view_duration 90. The JSON
            // is assembled by string concatenation with newsID inserted as is.
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + newsID + "\",\"news_view_start\":\"" +
                    startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        // Unbinds only when the bind completed; unlike the video branch, stopService is not called
        // here.
        if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
            unbindService(audioServiceConnection);
            audioBinder.getService().killAudio(true);
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
        }
        commitDataBackAnalysis(columnFullName, newsID + "");

        // Unregistering last keeps getData reachable until the screen is fully torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Any finger down clears isFirstLoadUrl; returning false lets the touch continue to the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (webView != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Loger.e("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalListResponseArrayList) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalListResponseArrayList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogResponseArrayList) {

    }

    @Override
    public void evaluatePolitical(boolean isSuccess) {

    }

    /**
     * Server counts replace the launcher's. A closed discussion hides the comment button and
     * count; otherwise the count shows only when isShowDiscussCount is "1" and it is above 0. The
     * praise count likewise shows only above 0, formatted by StringUtils.getCountRule.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {
        if (politicalStatResponse != null) {
            countPraise = politicalStatResponse.getCountPraise();
            countComment = politicalStatResponse.getCountDiscuss();
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {

                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) &&
                        politicalStatResponse.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.getCountRule(politicalStatResponse.getCountDiscuss().floatValue()));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            if (politicalStatResponse.getCountPraise() > 0) {
                praiseNumTV.setText(StringUtils.getCountRule(politicalStatResponse.getCountPraise().floatValue()));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
        // Overwrites newsTitle with the server's title, which shareShow, the audio model and the
        // comment screens then use.
        if (politicalDetailsResponse != null) {
            create_time = politicalDetailsResponse.getCreateTime();
            newsTitle = politicalDetailsResponse.getTitle();
            statu_code = politicalDetailsResponse.getCurrentStatus();
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * stopShare 0 hides the share container and any other value shows it; initView calls this
     * after getBundleExtras has set stopShare.
     */
    private void checkIsShowShareBtn() {
        if (stopShare == 0) {
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initAudioList(boolean hasAudio, ArrayList<HashMap<String, String>> audioList) {

    }

    /**
     * Called by AudioService: shows the player bar with the title and grays the icon in the gray
     * theme.
     */
    @Override
    public void showAudio(String title, String text) {
        voiceArticleTitle.setText(title);

        if (iconVoice != null && themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    /**
     * isPlay true starts the icon animation and shows the pause image; false stops it and shows
     * the play image. iconVoice must hold an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setPlayerPause(boolean isPlay) {
        if (isPlay) {
            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
            animationDrawable.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
            animationDrawable.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    /**
     * Hides the player bar when the service stops and kills the audio.
     */
    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * Positions are measured against the scale set by setAudioProgressBarMax.
     */
    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * Masking with ACTION_MASK strips the pointer index bits so ACTION_POINTER_DOWN matches for
     * any finger; the spacing is recorded only when exactly two pointers are down, and the event
     * is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    downLenght = getDistance(ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Straight-line distance between pointers 0 and 1, so points (0,0) and (3,4) give 5; the event
     * must hold at least two pointers.
     */
    private double getDistance(MotionEvent ev) {
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Calls the page's zoomFont with a size code such as "lg" from allFontSize, while the int
     * overload calls changeFontSize; the referer is read from webView and the call goes through
     * mWebView.
     */
    private void changeDefaultFontSize(String i) {
        final String baseJS = "javascript:zoomFont(\'" + i + "\')";
        if (mWebView != null) {
            mWebView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }
}
