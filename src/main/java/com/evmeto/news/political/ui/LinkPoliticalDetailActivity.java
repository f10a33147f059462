/*
 * Shows one government-affairs item as a web page inside an X5 WebView, with a native bottom bar
 * for comments, praise, collect and share, plus an audio mini-player. getBundleExtras fills
 * newsID, newsUrl and the display fields; initView must then run to build newsUrl, if none was
 * passed, and to install the web clients, before initData calls loadData to request stats and
 * details and load the page. Links tapped in the page are caught by shouldOverrideUrlLoading and
 * routed to the image viewer, AudioService, the video player, login, downloads, comments or other
 * article screens. Stats come back through getPoliticalStat and set the bar's counts and button
 * states. AudioService pushes playback state back through the AudioPlayerView methods. onDestroy
 * tears down the web view, reports view time, unbinds audio and unregisters from EventBus.
 */
package com.evmeto.news.political.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.view.MotionEvent;
import android.view.View;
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
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.WebViewBaseActivity;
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
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView, AudioPlayerView, IPoliticalView {

    /**
     * Shown only when the detailToolbarTopping config is on; otherwise initView hides it and pads
     * the content by the status bar height.
     */
    @BindView(R.id.top_toolbar)
    View topToolbar;
    //初次加载url
    private boolean isFirstLoadUrl = true;
    /**
     * Created lazily in onDestroy, and only when the MaidianSDK isOpenForce setting is on.
     */
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * Holds the WebView, which is added at the end of initView. showError hides it, and it stays
     * hidden in dark mode.
     */
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    /**
     * praiseBtn and praiseCancleBtn are a pair: showPriseBtn makes exactly one of them visible.
     */
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    /**
     * collectBtn and collectCancleBtn are a pair: showCollectBtn makes exactly one of them
     * visible.
     */
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.collect_parent_layout)
    public FrameLayout collectParentLayout;

    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    /**
     * Its visibility depends on discussClosed, on articleType "8" and on the isShowDiscussCount
     * config, in initView and again in getPoliticalStat.
     */
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    /**
     * Shown by showAudio and hidden by stopandKillAudio when AudioService reports a new audio or a
     * stop.
     */
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    /**
     * Made visible by showError. A tap on it goes to onClick, which resets the load flags and
     * calls loadData again.
     */
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;
    //创建时间
    private String createTime;

    /**
     * Copied from the details response. checkIsShowShareBtn hides the share layout when it is 0.
     */
    private int currentStatus;

    /**
     * getBundleExtras sets it to "16". initView compares it with "8", and the comment screens get
     * it through Integer.valueOf.
     */
    public String articleType;

    /**
     * Set by dispatchTouchEvent to the distance between the first two pointers when the second
     * finger lands.
     */
    private double downLenght = 0;
    private double upLenght = 0;
    private boolean isPrised = false;

    private String[] allFontSizeDes = {"小", "中", "大", "超大"};
    private String[] allFontSize = {"sm", "md", "lg", "hg"};
    private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();

    private static final String APP_CACHE_DIRNAME = "/webcache";

    private static final int M_ZOOM_RANGE = 5;
    public static int fontSizeZoomRange = M_ZOOM_RANGE;

    private NewsDetailResponse newsDetailResponse;

    private String newsTitle;

    private String newsAbstract;

    private String leftImageUrl;
    public String columnFullName;
    public int columnID;
    private int contentSize;
    private String sharePic;

    /**
     * Whether this item counts as praised. When logged out it comes from PriseProviderManager,
     * when logged in from the server's isPraise, and it is updated after a praise request. onClick
     * only sends a praise while it is false.
     */
    private boolean isPrise = false;
    /**
     * Starts from the extras and is replaced by getPoliticalStat. Only the praise onFail path
     * increments it. The success path shows the server count through a local variable of the same
     * name and leaves this field unchanged.
     */
    private int countPraise = 0;
    private int countComment = 0;

    /**
     * String form of the int extra news_id, which is "-1" when that extra is missing. It is parsed
     * back to an int for read marking, for jifen reporting and for the web-page bundle.
     */
    private String newsID = "0";
    /**
     * Id taken from the last tapped in-page article link. 0 makes that link be ignored. If a link
     * has neither aid nor newsid, the value from the previous link stays.
     */
    private int innerNewsID;

    private int discussClosed = 0; //1：表示评论关闭

    /**
     * Set by showError and cleared when the error layout is tapped to retry.
     */
    private boolean isError = false;

    /**
     * mInited and mNetworkError track the page load. onPageFinished marks success only if
     * onReceivedError recorded no network-type error, and a retry tap resets both flags.
     */
    private boolean mInited = false;
    private boolean mNetworkError = false;

    /**
     * Seconds since the epoch when initView ran. onDestroy subtracts it from the end time to
     * report the view duration.
     */
    long startTime;

    AnimationDrawable animationDrawable;
    private Intent audioService;
    /**
     * Non-null only after AudioService has connected. The video-link path and onDestroy clear it
     * after removing this activity as player view.
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * Non-null means a bind has been requested. The first audio link creates it. The video-link
     * path unbinds and nulls it, so the next audio tap binds again.
     */
    private ServiceConnection audioServiceConnection;

    private boolean mIsErrorPage;

    private static String TEMPLATE_URL = "";

    /**
     * Public so the login flow can set it. onResume then pushes user info to the page and clears
     * it.
     */
    public boolean isLoginReturn = false;
    private boolean isRelatedArticle;
    private boolean isMyPolitical;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.iv_title_left)
    ImageView mLeftIv;
    /**
     * Either passed in the extras or built in initView. It is also the reference page that
     * isTrustedPage checks before user data is sent to JavaScript.
     */
    private String newsUrl;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }


    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    /**
     * The theme has to be set before super inflates the layout, because theme attributes are
     * resolved when the views are inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        // 取消自带特效
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected void initView() {
        super.initView();
        //若评论模块关闭，则不显示相关元素
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        startTime = System.currentTimeMillis() / 1000;

        setSwipeBackEnable(false);

        // Only deviceID is read from this map, to build the default URL.
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        // Toolbar mode: a native top bar with tinted icons and colors chosen from the config. The
        // else branch instead makes the status bar transparent.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            backBtn.setVisibility(View.INVISIBLE);
            //设置tvHomeImg 的颜色
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(
                            mContext.getResources().getDrawable(R.drawable.detail_top_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(
                        mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            }

            //设置详情页顶部颜色
            GradientDrawable rgd = new GradientDrawable();

            GradientDrawable lgd = new GradientDrawable();

            //若为用户主题色，顶部按钮栏使用主题色
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//用户主题色
                rgd.setColor(dialogColor);

                //这里添加根据配置文件设置颜色
                int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);

                //一键置灰时使用主题色
                if (readApp.isOneKeyGray) {
                    color = dialogColor;
                }

                if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(color);
                    mLineV.setBackgroundColor(color);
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
                // Not a user theme color. The detail toolbar color applies under the same rules;
                // otherwise toolbar_bg colors the toolbar.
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

                // This runs after the branch above, so with jrnsh config off the status bar ends
                // up as toolbar_bg even if it was just set to the detail toolbar color.
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    StatusBarUtil.setStatusBarColors(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // The gray theme has the last word on the status bar color.
                if (themeData.themeGray == 1) {
                    rgd.setColor(dialogColor);
                    StatusBarUtil.setStatusBarColors(this, dialogColor);
                }

            }
            lgd.setColor(getResources().getColor(R.color.icon_selector_press));

            // The gray theme runs last and overrides the earlier icon and toolbar colors: white
            // icons on the one_key_grey color.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(
                        mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        mContext.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(
                        mContext.getResources().getDrawable(R.drawable.detail_top_img),
                        mContext.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));

            } else {
                // Icons use the configured imgColor when isChangeImageColor is on; otherwise the
                // back icon is tinted gray_888888.
                if (mLeftIv != null) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(
                                    mContext.getResources().getDrawable(R.drawable.detail_top_img),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(
                                mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(
                                mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                mContext.getResources().getColor(R.color.gray_888888)));
                    }
                }
            }
            topToolbar.setFitsSystemWindows(false);
            //判断详情页顶部是否显示logo
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            // Without the top bar, the page draws under a transparent status bar, so the spacer
            // view is sized to the status bar height to keep content below it.
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
            DisplayUtil.setLayoutHeight(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }

        // Both flags are constant true, so thirdType is always "1,1".
        boolean avilibleWechat = true;
        boolean avilibleQQ = true;

        String wechatType = avilibleWechat ? "1" : "0";
        String qqType = avilibleQQ ? "1" : "0";
        String thirdType = wechatType + "," + qqType;
        // A default URL is built only when the extras carried none. The path ends in
        // "<newsID>_zwbd.html", and the query carries deviceID, thirdType, themeColor without its
        // first character (for example "#C7000B" becomes "C7000B"), themeGray and themeDark 1 or
        // 0.
        if (newsUrl == null || newsUrl.equals("")) {
            newsUrl = "https://api-config.example/api/".replace("api/", "")
                    + "politicsDetail/"
                    + newsID + "_zwbd.html"
                    + "?deviceID=" + params.get("deviceID") + "&" + "thirdType=" + thirdType + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                    + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }

        //登陆状态
        if (readApp.isLogins && readApp.getAccountInfo() != null) {
            // Appended with "&", after the query that the built URL already carries.
            newsUrl += "&uid=" + readApp.getAccountInfo().getUid();
        }

        // Vote topic pages also get xky_deviceid and uid. "?" or "&" is chosen by whether the URL
        // already has a query.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> deviceIdUid = TokenUtils.getRequestHeadersAndParams();
            if (newsUrl.contains("?")) {
                newsUrl = newsUrl + "&xky_deviceid=" + deviceIdUid.get("deviceID")
                        + "&uid=" + deviceIdUid.get("uid");
            } else {
                newsUrl = newsUrl + "?xky_deviceid=" + deviceIdUid.get("deviceID")
                        + "&uid=" + deviceIdUid.get("uid");
            }
        }
        isFirstLoadUrl = true; //初次加载
        Loger.e("newsUrl", newsUrl + "");
        // Dark mode hides the web container. Otherwise scrollbars are turned off on both the
        // standard view and the X5 extension, if present.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        } else {
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }

        //根据discussClosed隐藏评论按钮和数量
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

        //若当前新闻类型为广告则隐藏点赞和评论按钮
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//设置默认字体大小
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Load progress drives the status bar style and the native spinner; the spinner hides only
        // at 100.
        webView.setWebChromeClient(new WebViewCustomChromeClientX5(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);//根据进度设置状态栏
                if (newProgress == 100) {//加载完成时，取消原生的加载进度圈
                    setLoading(false);

                } else {
                    setLoading(true);
                }
            }
        });
        // Every link tapped in the page is handled here rather than by the WebView, and load
        // failures switch to the error layout.
        webView.setWebViewClient(new WebViewCustomClientX5(
                ReaderApplication.getInstace().getApplicationContext(),
                this) {

            // This field shadows the activity's audioService. The Intent created for an audio
            // link, and the one stopped before video playback, is this client's own field.
            private Intent audioService;


            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == ERROR_TIMEOUT
                        || errorCode == ERROR_HOST_LOOKUP
                        || errorCode == ERROR_CONNECT) {
                    mNetworkError = true;
                }
                Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mInited && !mNetworkError) {
                    mInited = true;
                }

                try {
                    if (mInited) {
                        // 加载成功才显示
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                }
                commitDataShowAnalysis(columnFullName, "" + newsID, false);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Loger.e("shouldOverrideUrlLoading", "political : " + url);

                // Image tap. The URL is split on "=" and needs at least three pieces. For
                // "...image?index=2&data=X" the index is "2", taken up to the first "&", and "X"
                // is passed to PoliticalAttachFromData. Any further "=" in the data cuts it short.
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

                        // Each attachment URL goes into an ImagearrayBean with position i+1, and
                        // its imageUrl is collected for the viewer.
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> list = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(strs[2]);
                        ArrayList<String> imgs = new ArrayList<>();
                        PoliticalDetailsResponse.AttachmentBean bean;
                        for (int i = 0; i < list.size(); i++) {
                            bean = list.get(i);
                            imgs.add(new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", bean.getUrl(), i + 1).imageUrl);
                        }
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imgs);
                        bundle.putInt("current_image_positon", Integer.valueOf(curIndex));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // Audio tap. Other audio media are stopped first. The audio URL is the text
                    // between the first and second "=", so for "...?url=A" it is "A".
                    AudioPlayerManager.destoryAllAudioMedia(false);

                    String[] strs = url.split("=");
                    if (strs != null && strs.length >= 2) {
                        final String audioUrl = strs[1];
                        //点击音频播放
                        if (audioServiceConnection == null) {

                            audioService = new Intent(mContext, AudioService.class);
                            startService(audioService);
                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {

                                    audioBinder = (AudioService.AudioBinder) service;
                                    audioBinder.getService().addAudioPlayerView(LinkPoliticalDetailActivity.this);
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
                            if (audioBinder.getService().getCurAudioInfoModel() != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(String.valueOf(newsID))) {
                                audioBinder.getService().playOrPauseAudio();
                            } else {
                                AudioInfoModel audioInfoModel = new AudioInfoModel(String.valueOf(newsID), newsTitle, audioUrl, leftImageUrl);
                                audioBinder.getService().addAudio(audioInfoModel);
                                audioBinder.getService().initAudio(String.valueOf(newsID));
                            }
                        }

                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    // Video tap. Any bound audio service is fully torn down first: kill, remove
                    // the view, reset, stop, unbind. The connection is nulled so a later audio tap
                    // binds again. Then the text after the first "=" is passed to the video
                    // player.
                    AudioPlayerManager.destoryAllAudioMedia(false);
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    //点击播放视频
                    if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().killAudio(true);
                        audioBinder.getService().removeAudioPlayerView(LinkPoliticalDetailActivity.this);
                        audioBinder.getService().audioReset();
                        audioBinder = null;
                        if (audioService != null) {
                            stopService(audioService);
                        }
                        unbindService(audioServiceConnection);
                        audioServiceConnection = null;
                    }
                    String[] strs = url.split("=");
                    if (strs != null && strs.length >= 2) {
                        String url1 = strs[1];
                        Loger.e("video", url1);
                        Loger.e("video", url1.substring(Math.max(0, url1.indexOf("http"))));
                        Intent intent = new Intent();

                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url1);

                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    // Not logged in opens login. A logged-in account with uType above 0, no
                    // mobile, and the isMustBingPhone config set opens phone binding. In both
                    // cases the user info is then offered to the page, which sends nothing without
                    // an account.
                    if (!readApp.isLogins) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginCommon(LinkPoliticalDetailActivity.this, mContext, bundle);
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(LinkPoliticalDetailActivity.this, mContext, bundle, true);
                    }
                    loadHtmlActiveAlertDialog();
                } else if (url.contains("downfile")) {
                    // Download link. The part after the first "http:", up to the next one, is
                    // reopened with "http:" and handed to ACTION_VIEW. If there is no "http:",
                    // "https:" is tried the same way. Failures such as a missing handler are
                    // swallowed.
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    String[] url2 = url.split("http:");

                    if (url2 != null && url2.length >= 2) {
                        Loger.e("downfile", "downfile：" + url2[1]);
                        try {
                            Uri uri = Uri.parse("http:" + url2[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        url2 = url.split("https:");
                        if (url2 != null && url2.length >= 2) {
                            Loger.e("downfile", "downfile：" + url2[1]);
                            try {
                                Uri uri = Uri.parse("https:" + url2[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }

                } else if (url.contains("showCommentPage")) {
                    // false opens the comment list for viewing; onClick passes true for the
                    // publish button.
                    CommentUtils.gotoCommentActivity(LinkPoliticalDetailActivity.this, false, readApp, mContext, getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    //防止重复点击
                    if (ViewUtil.isFastDoubleClick()) {
                        return true;
                    }
                    HashMap<String, String> paramsMap = StringUtils.getUrlParamsMap(url);
                    Loger.i(TAG_LOG, TAG_LOG + "-0000000-");

                    // Links to other articles. The id comes from aid, or from newsid before its
                    // first "_" (for example "456_7" gives 456). A simple-info request then reads
                    // articleType to pick the screen for news_detail links: "2" video, "1" image
                    // set, else the news detail activity.
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains("link_detail")) {

                        if (!StringUtils.isBlank(paramsMap.get("aid"))) {
                            innerNewsID = MapUtils.getInteger(paramsMap, "aid");
                        } else if (!StringUtils.isBlank(paramsMap.get("newsid"))) {
                            try {
                                String newsIDSid[] = MapUtils.getString(paramsMap, "newsid").split("_");
                                innerNewsID = Integer.valueOf(newsIDSid[0]);
                            } catch (Exception e) {
                                innerNewsID = 0;
                            }
                        }
                        //url 不合法
                        if (innerNewsID == 0) {
                            return true;
                        }
                        BaseService.getInstance().simpleGetRequest(NewsDetailService.getNewsSimpleUrl(innerNewsID), new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                                Loger.i("mazt", "获取文章类型Start");
                            }

                            @Override
                            public void onSuccess(String result) {
                                Loger.i("mazt", "-newsID-" + newsID);
                                HashMap<String, String> data = JSON.parseObject(result, HashMap.class);
                                if (data != null && data.containsKey("articleType")) {
                                    String headerType = MapUtils.getString(data, "articleType");
                                    if (url.contains("news_detail")) {
                                        if (headerType.equalsIgnoreCase("2")) {//视频
                                            ActivityUtils.dealVideoItemClick(mContext, data, null);
                                        } else if (headerType.equalsIgnoreCase("1")) {//图集
                                            ActivityUtils.dealImageItemClick(mContext, data, 0);
                                        } else {//新闻
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            bundle.putInt("news_id", innerNewsID);
                                            bundle.putInt("column_id", columnID);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else if (url.contains("special_detail")) {//专题
                                        ActivityUtils.dealSpecial(mContext, data);
                                    } else if (url.contains("link_detail")) {//外链
                                        ActivityUtils.dealAdItemClick(mContext, data, headerType, null);
                                    } else if (url.contains("live_detail")) {//直播
                                        ActivityUtils.dealLive(mContext, data, null);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                Loger.i("mazt", "获取文章类型onFail");
                            }
                        });

                    } else if (url.contains("adv_detail")) {
                        // 广告
                        openAdvDetailActivity("" + MapUtils.getInteger(paramsMap, "aid"), MapUtils.getString(paramsMap, "imgUrl"),
                                MapUtils.getString(paramsMap, "title"));
                    } else if (!url.contains("xkyapp://appShare?")) {
                        Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            if (url.contains("xky_newpage=0")) {//后台配置跳转地址在当前网页打开
                                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
                            } else {
                                Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                //跳转到webview
                                Intent intent = new Intent(LinkPoliticalDetailActivity.this, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", newsTitle);
                                //传递稿件ID
                                bundle.putInt("fileId", Integer.valueOf(newsID));
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", leftImageUrl);
                                bundle.putString("newsAbstract", newsAbstract);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                return true;
            }


        });

        // The web view is attached only after both clients are installed.
        mLayoutNewDetal.addView(webView);
        // Bottom-bar icons are tinted with dialogColor. The untinted and tinted drawables are
        // combined into a state drawable by BitmapUtil.addStateDrawable1.
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        Bitmap pbit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        pbit1 = BitmapUtil.tintBitmap(pbit1, dialogColor);
        Drawable pdrawable1 = new BitmapDrawable(pbit1);
        commontBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), pdrawable1, pdrawable1, pdrawable1));

        Bitmap pbit3 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        pbit3 = BitmapUtil.tintBitmap(pbit3, dialogColor);
        Drawable pdrawable3 = new BitmapDrawable(pbit3);
        shareBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), pdrawable3, pdrawable3, pdrawable3));

    }

    /**
     * Called from onReceivedError and from onPageFinished when no successful load was marked. In
     * the gray theme the error image is desaturated, since saturation 0 gives grayscale. The web
     * view and its container are hidden.
     */
    public void showError() {
        isError = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {  //设置灰色主题，则图片也需要变灰色
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                    matrixpic);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    /**
     * Runs only with an account and when WebViewUtils.isTrustedPage accepts the current URL
     * against newsUrl. It calls the page's clientCallHtml(name, phone, uid) and then postUserInfo
     * with the account payload. runOnUiThread runs immediately on the UI thread and posts
     * otherwise, so the two calls keep their order.
     */
    private void loadHtmlActiveAlertDialog() {

        final String fullName;
        final String userPhone;
        final int userID;

        final Account account = getAccountInfo();

        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), newsUrl)) {
            if (StringUtils.isBlank(account.getFullName())) {
                fullName = "";
            } else {
                fullName = account.getFullName();
            }

            userPhone = account.getMobile();
            userID = account.getUid();

            runOnUiThread(new Runnable() {
                public void run() {
                    Loger.e("newsdetail runOnUiThread:", fullName + " : " + userPhone + " : " + userID);
                    // 转义姓名中的引号，避免破坏js字符串
                    String safeName = fullName.replace("\\", "\\\\").replace("'", "\\'");
                    webView.loadUrl("javascript: clientCallHtml('" + safeName + "','" + userPhone
                            + "','" + userID + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });

            runOnUiThread(new Runnable() {
                public void run() {
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    // JSONObject.quote turns the payload into a double-quoted, escaped JavaScript
                    // string literal.
                    webView.loadUrl("javascript: postUserInfo("
                            + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * 打开广告详情页
     */
    private void openAdvDetailActivity(String advID, String advImageUrl, String advTitle) {
        // Opens the link detail screen as an ad item: article_type "8", comments open, and the ad
        // image used as both list image and share picture.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", advTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(advID));
        bundle.putString("leftImageUrl", advImageUrl);
        bundle.putString("share_pic", advImageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);//传递过去的Activity
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before login is launched from this page; the page gets the new user info once the
        // activity returns.
        if (isLoginReturn) {//详情页唤醒登录时，登陆成功需要手动刷新网页信息
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        // The web view paused elsewhere is resumed along with its JavaScript timers.
        webView.onResume();
        webView.resumeTimers();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // When logged out, praise and collect state come from the local providers. When logged in,
        // they come from the server in getPoliticalStat.
        setLoading(true);
        //未登陆
        if (!readApp.isLogins) {
            isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
            showPriseBtn(isPrise);
            boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
            showCollectBtn(isCollect);
        }

        // The jifen report is skipped for a null, "null", empty or non-numeric id.
        if (newsID != null && !newsID.equalsIgnoreCase("null") && !("").equals(newsID)) {
            try {
                int nid = Integer.parseInt(newsID);
                commitJifenUserBehavior(nid);
            } catch (Exception e) {
            }
        }

        //记录已读
        markReadStatus(Integer.parseInt(newsID));
        // This needs initView to have run already, since it loads newsUrl and uses the web view.
        loadData();

        // The count from the extras is shown at once and replaced when getPoliticalStat returns.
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

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_political_older;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            columnID = extras.getInt("column_id", -1);
            countPraise = extras.getInt("countPraise");
            countComment = extras.getInt("countComment");
            newsTitle = extras.getString("news_title");

            newsAbstract = extras.getString("news_abstract");
            newsID = "" + extras.getInt("news_id", -1);
            leftImageUrl = extras.getString("leftImageUrl");
            discussClosed = extras.getInt("discussClosed");
            articleType = "16";//政务

            columnFullName = extras.getString("columnFullName");
            isMyPolitical = extras.getBoolean("isMyPolitical",false);
            newsUrl = extras.getString("newsUrl");
            sharePic = extras.getString("share_pic", "");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Reads the cached "detailFontSize". A null, empty or "null" value means 0. The result goes to
     * the page's changeFontSize.
     */
    private void setDefaultContentSize() {
        //直接读取缓存中的字体大小
        String contentSizeStr = ACache.get(this)
                .getAsString("detailFontSize");
        if (contentSizeStr == null || ("").equalsIgnoreCase(contentSizeStr)
                || ("null").equalsIgnoreCase(contentSizeStr)) {
            contentSize = 0;
        } else {
            contentSize = Integer.parseInt(contentSizeStr);
        }
        changeDefaultFontSize(contentSize);
    }

    /**
     * Runs the page's changeFontSize with the number as a string. The String overload below calls
     * zoomFont instead.
     */
    private void changeDefaultFontSize(int i) {
        String fontSizes = "" + i;
        String baseJS = "javascript:changeFontSize('" + fontSizes + "')";
        if (webView != null) {
            webView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.lldetail_back, R.id.img_btn_detail_share, R.id.iv_title_left,
            R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause,
            R.id.icon_iv_voice
    })
    public void onClick(View view) {
        // Most buttons ignore a fast double click. Audio controls do nothing until AudioService
        // has connected. Praise is sent only while isPrise is false.
        switch (view.getId()) {
            case R.id.icon_iv_voice://播放任务
                if (audioBinder != null)
                    audioBinder.getService().playOrPauseAudio();
                break;

            case R.id.img_btn_comment_publish://点击发表评论
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                CommentUtils.gotoCommentActivity(LinkPoliticalDetailActivity.this, true, readApp, mContext, getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_commont_viewer://点击查看评论
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                CommentUtils.gotoCommentActivity(LinkPoliticalDetailActivity.this, false, readApp, mContext, getAccountInfo(), newsID, newsTitle, columnFullName, Integer.valueOf(articleType), 9);

                break;
            case R.id.img_btn_detail_collect://点击收藏
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                collectOperator(true);

                break;
            case R.id.img_btn_detail_collect_cancle://取消收藏
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                collectOperator(false);

                break;

            case R.id.img_btn_detail_share://分享
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_detail_praise://点赞
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!isPrise) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle://已点赞
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                priseOperator(false);
                break;

            case R.id.iv_title_left:
            case R.id.lldetail_back://点击返回按钮
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.layout_error://点击错误页重新加载
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Flags are reset before reloading, so the next onPageFinished can mark success
                // again.
                mNetworkError = false;
                mInited = false;
                setLoading(true);
                isError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.voice_layout_controller://关闭任务
                if (audioBinder != null)
                    audioBinder.getService().killAudio(true);
                break;
            case R.id.voice_layout_controller_play_pause://暂停或播放任务
                if (audioBinder != null)
                    audioBinder.getService().playOrPauseAudio();

                break;
            default:
                break;
        }
    }

    /**
     * Created again on each loadData. Its results come back through getPoliticalStat and
     * getPoliticalDetailsData.
     */
    private PoliticalPresenterIml presenterIml;

    /**
     * Stats, then details, are requested, and the page URL is loaded with a referer built from the
     * current URL.
     */
    public void loadData() {
        presenterIml = new PoliticalPresenterIml(mContext, this);
        presenterIml.setNewsDetailView(this);
        presenterIml.getPoliticalStat(newsID);
        presenterIml.getPoliticalDetailsData(newsID);

        webView.loadUrl(newsUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
    }


    /**
     * Only without the top toolbar: from 10% progress on the status bar is set to white, and below
     * that light mode is applied. Example: progress 5 applies light mode, progress 50 sets white.
     */
    public void setLoading(int newProgress) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {

            if (newProgress >= 10) {
                //矫正
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtil.StatusBarLightMode(this);
            }
        }

    }

    /**
     * The status bar follows the same toolbar rule: white when done, light mode while loading. The
     * spinner is colored with dialogColor and shown or hidden through runOnUiThread.
     */
    public void setLoading(final boolean isLoading) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!isLoading) {
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            } else {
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

    public void showContentLayout(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView nfProgressBar;

    /**
     * 收藏与取消收藏文章
     *
     * @param isCollect
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                collectOrCancle("6");
            } else {
                collectOrCancle("7");
            }

        } else {
            new OneKeyLoginCommon(this, mContext, null);
        }
    }

    private void collectOrCancle(final String collectType) {
        UserBehaviorService.getInstance().postUserBehavior("" + newsID, "9", collectType, "0", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {
            }

            // For "6" the button shows the result's success, and the collect analytics event is
            // sent either way. For "7" the uncollected state is shown whatever the result. onFail
            // only shows a toast and leaves the button as it was.
            @Override
            public void onSuccess(EventResponse result) {
                boolean isSuccess = result.isSuccess();
                if ("6".equalsIgnoreCase(collectType)) {
                    showCollectBtn(isSuccess);
                    DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, "" + newsID);
                    ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectType)) {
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
     * The pressed icon is re-tinted with dialogColor on every call.
     */
    public void showCollectBtn(boolean isCollect) {
        collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

        Bitmap pbit0 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        pbit0 = BitmapUtil.tintBitmap(pbit0, dialogColor);
        Drawable pdrawable0 = new BitmapDrawable(pbit0);

        collectCancleBtn.setBackgroundDrawable(pdrawable0);

    }

    /**
     * true sends a praise. A success result saves the praise locally and shows the server count. A
     * non-success result or any exception goes through onFail. false only shows the
     * already-praised toast, which is what the praised button triggers.
     */
    public void priseOperator(boolean isPrises) {
        if (isPrises) {
            UserBehaviorService.getInstance().postUserBehavior("" + newsID, "9", "2", "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse result) {
                    if (result != null && result.isSuccess()) {

                        isPrise = PriseProviderManager.getInstance().saveNews(mContext, "" + newsID);

                        showPriseBtn(isPrise);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {

                            int countPraise = result.getCountPraise();
                            praiseNumTV.setText("" + countPraise);
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }

                            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, "" + newsID);
                        } catch (Exception e) {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse result) {//请求失败时仍按点赞成功处理，本地点赞数+1
                    // Example: stats gave 4 praises and the request fails, so the field becomes 5
                    // and "5" is shown.
                    isPrise = PriseProviderManager.getInstance().saveNews(mContext, "" + newsID);

                    showPriseBtn(isPrise);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    praiseNumTV.setText("" + ++countPraise);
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
     * Same pattern as showCollectBtn, with the praise icons.
     */
    public void showPriseBtn(boolean isPrise) {
        praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);

        Bitmap pbit0 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        pbit0 = BitmapUtil.tintBitmap(pbit0, dialogColor);
        Drawable pdrawable0 = new BitmapDrawable(pbit0);

        praiseCancleBtn.setBackgroundDrawable(pdrawable0);

    }

    public void shareShow() {
        // A missing title, including the string "null", falls back to the page title. Sharing
        // stops when title or URL is still blank. The share image is sharePic when set, else
        // leftImageUrl.
        if (newsTitle == null || ("").equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsUrl)
                || StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        } else {
            NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(mContext,
                    newsTitle, -1, columnFullName, newsAbstract, "9", "-1",
                    (!StringUtils.isBlank(sharePic)) ? sharePic : leftImageUrl,
                    newsUrl, "" + newsID, "" + newsID, null, null);

            newShareAlertDialog.createDialog(this, false);
            newShareAlertDialog.setCustomReportTargetType("16");//需要web数据上报的自定义文章类型
            newShareAlertDialog.hidesharePoster();//隐藏 生成海报的分享
            newShareAlertDialog.show();
        }
    }

    /**
     * Delivered on the main thread. It opens phone binding under the same condition as the
     * checkUserLogin link: uType above 0, no mobile, and the isMustBingPhone config set.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(DetailMessageEvent detailMessageEvent) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginCommon(LinkPoliticalDetailActivity.this, mContext, bundle, true);
        }
    }


    /**
     * 登录返回后向网页传递用户信息
     */
    private void postUserInfoToHtml() {

        // userID is filled from the uid before the payload is built. The payload is sent only when
        // isTrustedPage accepts the current URL against newsUrl.
        final Account account = getAccountInfo();

        if (account != null) {
            account.userID = "" + account.getUid();
        }

        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), newsUrl)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    isLoginReturn = false;
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    Loger.i("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    webView.loadUrl("javascript: postUserInfo("
                            + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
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

    @Override
    protected void onDestroy() {

        onDestroyWebViewX5(mLayoutNewDetal, webView);

        super.onDestroy();
        commitDataShowAnalysis(columnFullName, "" + newsID, true);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {

            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }

            long endTime = System.currentTimeMillis() / 1000;
            // View time is sent as JSON strings in seconds. Example: start 1000 and end 1090 give
            // a duration of "90".
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + newsID
                    + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime
                    + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
            unbindService(audioServiceConnection);
            audioBinder.getService().killAudio(true);
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
        }

        commitDataBackAnalysis(columnFullName, "" + newsID);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // finish is also called explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch-down marks that the user has interacted, so isFirstLoadUrl becomes false.
        // Returning false lets the touch continue to the view.
        if (webView != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false; //用户进入详情页拖动，不回调返回请求
            Loger.e("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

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
    public void evaluatePolitical(boolean success) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {
        if (politicalStatResponse != null) {
            countPraise = politicalStatResponse.getCountPraise();
            countComment = politicalStatResponse.getCountDiscuss();

            if(discussClosed == 1){
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            }else{
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                    if (politicalStatResponse.getCountDiscuss() > 0) {
                        commentNumTV.setText(StringUtils.getCountRule((float) politicalStatResponse.getCountDiscuss()));//评论数
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            if (politicalStatResponse.getCountPraise() > 0) {
                praiseNumTV.setText(StringUtils.getCountRule((float) politicalStatResponse.getCountPraise()));//点赞用户数
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }

            if (readApp.isLogins) {//用户登录时显示收藏与点赞状态
                isPrise = (politicalStatResponse.getIsPraise() == 0) ? false : true;
                showPriseBtn(politicalStatResponse.getIsPraise() == 0? false:true);
                showCollectBtn(politicalStatResponse.getIsCollect() == 0 ? false : true);
            }
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
        if (politicalDetailsResponse != null) {
            createTime = politicalDetailsResponse.getCreateTime();
            newsTitle = politicalDetailsResponse.getTitle();
            currentStatus = politicalDetailsResponse.getCurrentStatus();
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {

    }

    private void checkIsShowShareBtn() {
        if (currentStatus == 0) {//状态为0时不显示分享
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void initAudioList(boolean state, ArrayList<HashMap<String, String>> dataList) {

    }

    @Override
    public void showAudio(String name, String pic) {
        voiceArticleTitle.setText(name);
        if (iconVoice != null && themeData.themeGray == 1) {//设置灰色主题，则图片也需要变灰色
            ColorFilterUtils.setImageView2Gray(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);

    }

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

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);

    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);

    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2)
                    downLenght = getDistance(event);
            }
            break;
            default:
                break;
        }


        return super.dispatchTouchEvent(event);
    }

    /**
     * Straight-line distance between pointers 0 and 1. Example: (0,0) and (3,4) give 5.
     */
    private double getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Same as the int overload but calls the page's zoomFont with the value.
     */
    private void changeDefaultFontSize(String i) {
        String fontSizes = "" + i;
        String baseJS = "javascript:zoomFont('" + fontSizes + "')";
        if (webView != null) {
            webView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }
}
