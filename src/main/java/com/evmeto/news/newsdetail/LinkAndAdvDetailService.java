/*
 * Shows link and advertisement articles in a web view. A do-nothing Service is started and stopped
 * along with the screen. getBundleExtras reads ids, counts and flags and builds newsUrl with theme
 * query parameters. initView reads those fields to set up the toolbar, the bottom bar, web view
 * settings, the chrome and page clients, and EventBus. initData loads the page and asks
 * NewsDetailPresenter for counts; the results return through getArticleStatCount and getArticle.
 * Page navigation goes through shouldOverrideUrlLoading, which may open native screens, login,
 * payment or an external viewer. Bottom-bar taps reach onClick, which calls the collect, praise,
 * comment and share helpers, and onDestroy reports viewing time.
 */
package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.ScreenAdapterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * This service has no binding and does no work of its own. The activity starts it in initView and
 * stops it in onDestroy.
 */
public class LinkAndAdvDetailService extends Service {

    public LinkAndAdvDetailService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService","onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service, since it holds no state worth restoring.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is used only through startService and
        // stopService.
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    //==============================================================
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements INewsDetailView, View.OnTouchListener,PayView {
        /**
         * This is the fraction of the page scrolled, from 0.0 to 1.0, truncated to two decimals.
         * The scroll listener in initView updates it (API 23 and up only), and onPause reports it.
         * Otherwise it stays at 0.
         */
        float percentage =0.0f;
        /**
         * This is the scrollable distance in pixels: the scaled content height minus the web
         * view's own height.
         */
        float contentHeight;
        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        /*公用参数*/
        Column parentColumn;
        private int columnID=0;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<HashMap<String, String>>();
        private boolean isRelatedArticle;
        private NewsDetailResponse newsDetailResponse;
        private boolean isPrise = false;
        private int countPraise = 0;
        private int countComment = 0;
        /**
         * The id is kept as a string, because it can come from an int extra or from the
         * magic_window_id string. Places that need an int parse it back.
         */
        private String newsID = "0";
        /**
         * This is a static weak reference to the most recently created instance.
         * finishLinkAdvActivity can close that screen from elsewhere without keeping a destroyed
         * activity in memory.
         */
        private static WeakReference<LinkNewsDetailActivity> mActivityWeakReference;
        private NewsDetailPresenter presenter;
        ForcePointPresenterImpl forcePointPresenter;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;

        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;

        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;

        private boolean hideAllBottomButton;
        /**
         * A value of 1 hides the comment button and the count. It comes from the discussClosed
         * extra or from checkCloseAllComment in initView.
         */
        private int discussClosed = 0;
        private boolean isError = false;
        /**
         * While this is true, the next intercepted URL is treated as the page's own first
         * navigation. onTouch clears it on a finger-down, and so does the first interception. The
         * check-login branch sets it back to true.
         */
        private boolean isFirstLoadUrl = true;
        /**
         * mInited latches to true on the first page finish with no earlier connection, timeout or
         * host-lookup error. While mNetworkError is set, onPageFinished shows the error view
         * instead. Tapping the error view clears both flags.
         */
        private boolean mInited = false;
        private boolean mNetworkError = false;
        //是否是通过电子书跳转
        private boolean isFxElecBookUrl = false;
        public String articleType;
        private static final String APP_CACHE_DIRNAME = "/webcache";
        public static int fontSizeZoomRange = 5;
        private static final int M_ZOOM_RANGE = 5;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.error_iv)
        ImageView errorIv;

        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;

        private int contentSize;
        private String newsUrl, newsTitle, newsAbstract, sharePic,leftImageUrl;
        long startTime;
        private boolean fromColumnAdv;

        @BindView(R.id.avi)
        AVLoadingIndicatorView nfProgressBar;

        private boolean isFromGetui;


        @BindView(R.id.layout_content)
        RelativeLayout layout_content;

        @BindView(R.id.img_close)
        ImageView img_close;

        /**
         * A value of 1 in shareClosed or thumbsClosed hides the share or praise block. getArticle
         * sets both from the article data.
         */
        private int shareClosed ;
        private int thumbsClosed ;

        @BindView(R.id.top_toolbar)
        View topToolbar;

        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;

        @BindView(R.id.tv_home_title)
        TextView tv_home_title;

        @BindView(R.id.iv_title_left)
        ImageView mLeftIv;

        @BindView(R.id.content_botom)
        LinearLayout content_botom;

        public String columnFullName ;
        private boolean mIsErrorPage;
        /**
         * This is the last URL seen by shouldOverrideUrlLoading. refreshLoginInfo reloads it after
         * a login.
         */
        String mUrl;
        private static String TEMPLATE_URL = "";

        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        @BindView(R.id.parent_layout)
        LinearLayout top_parent_layout;

        /**
         * isFull and currentView track the full-screen video view added by onShowCustomView.
         * onHideCustomView and onKeyDown use them to restore the normal layout.
         */
        boolean isFull;
        View currentView;

        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;

        /**
         * This is set when a login flow is started from the page. onResume then sends the user
         * info to the page once and clears it.
         */
        public boolean isLoginReturn = false;

        /**
         * Nothing happens if no instance has been created yet or if the referenced activity has
         * been collected.
         */
        public static void finishLinkAdvActivity() {
            if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
                mActivityWeakReference.get().finish();
            }
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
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
        public void setContentView(int layoutResID) {
            // The theme is set before inflation, because views that are already inflated do not
            // pick up a later setTheme.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }


        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // This replaces the reference to any earlier instance, so only the newest detail
            // screen can be closed through finishLinkAdvActivity.
            mActivityWeakReference = new WeakReference<>(this);
        }

        @Override
        protected void initView() {
            super.initView();

            // Points for visiting the column are recorded only when a Column extra was passed in.
            if(parentColumn != null)
                readApp.commitColumnJiFenBehavior(parentColumn.columnId+"", parentColumn.columnName);

            if(checkCloseAllComment())
                discussClosed = 1;

            boolean isJC2FormatUrl = this.isFxElecBookUrl;

            // The start time is stored in whole seconds. onDestroy subtracts it from the end time
            // to report the view duration.
            this.startTime = System.currentTimeMillis() / 1000;
            //设置不能拖动关闭
            setSwipeBackEnable(false);
            // Starting the service ties it to this screen; onDestroy stops it.
            startService(new Intent(this, LinkAndAdvDetailService.class));

            setToolBarView();

            if (this.hideAllBottomButton)
                this.content_botom.setVisibility(View.GONE);

            // INVISIBLE keeps the comment button's space, so the other bottom buttons do not
            // shift. The count alone may use GONE when the config value isShowDiscussCount is not
            // "1".
            if(discussClosed ==1){
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            }else {
                commontBtn.setVisibility(View.VISIBLE);
                if("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount))
                    commentNumTV.setVisibility(View.VISIBLE);
                else
                    commentNumTV.setVisibility(View.GONE);
            }

            // Type "8" is the advertisement type in getBundleExtras. It hides praise, comment and
            // collect, and shows both blank spacers to fill the empty bottom bar.
            if("8".equalsIgnoreCase(articleType)){
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }else
                layout_praise.setVisibility(View.VISIBLE);

            // The isRegistered guard avoids registering twice: EventBus throws when the same
            // subscriber is registered again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Compatibility mode lets an https page load some http sub-resources instead of
            // blocking them all. The mode exists only from Android 5.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置WebView混合模式，适配Android5.0
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);


            //缓存设置
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);


            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            //设置支持DomStorage
            settings.setDomStorageEnabled(true);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: content height 2000, scale 1.5 and view height 1000 give 3000 -
                        // 1000 = 2000. A scrollY of 1950 passes 1950 + 100 > 2000, so the result
                        // is 1.0. A scrollY of 500 gives 0.25.
                        contentHeight = (webView.getContentHeight() * webView.getScale() - webView.getHeight());

                        if (scrollY + 100 > contentHeight)
                            percentage = 1.0f;
                        else
                            percentage = ((float) scrollY / contentHeight);
                        // A string longer than 4 characters means more than two decimals. For
                        // example, 0.33333334 becomes (int)(33.333334) / 100f = 0.33, and 0.25 is
                        // left as is.
                        if(String.valueOf(percentage).length() > 4)
                            percentage = (int) (percentage * 100) / 100f;
                    }
                });
            }


            webView.setWebChromeClient(new WebViewCustomChromeClientX5(this){

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    super.onShowCustomView(view, customViewCallback);

                    // Only from the API level that VersionJudgeUtils.API27 checks does the screen
                    // follow the sensor while video is full screen; onHideCustomView locks it back
                    // to portrait.
                    if (VersionJudgeUtils.API27())
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                    // A second custom view is refused at once through its callback, not stacked on
                    // the first; currentView stays the one already shown.
                    if (currentView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    }
                    if(fullVieoLayout.getVisibility() == View.GONE)
                        fullVieoLayout.setVisibility(View.VISIBLE);

                    // The video view goes into fullVieoLayout, and the page, the toolbar and the
                    // status-bar spacer are hidden. isFull marks the state that onHideCustomView
                    // and the back key undo.
                    fullVieoLayout.addView(view);
                    currentView = view;
                    top_parent_layout.setVisibility(View.GONE);
                    topToolbar.setVisibility(View.GONE);
                    vLinkAndAdvDetailContent.setVisibility(View.GONE);
                    isFull = true;

                    // On notch screens the window keeps its status bar. On other screens the
                    // layout goes full screen. Both cases hide the navigation buttons.
                    if (!ScreenAdapterUtils.hasNotchScreen(LinkNewsDetailActivity.this)) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    StatusBarUtil.hideVirtualButtons(getWindow().getDecorView());
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // The isFull check stops restores for hide calls that come without a matching
                    // show.
                    if (isFull) {

                        if (VersionJudgeUtils.API27())
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        if (currentView == null) return;
                        currentView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(currentView);
                        currentView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        top_parent_layout.setVisibility(View.VISIBLE);
                        vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                        isFull = false;
                        // onShowCustomView hid topToolbar, but this branch does not show it
                        // directly. setToolBarView shows it again in toolbar mode.
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping)
                            setToolBarView();

                        StatusBarUtil.showVirtualButtons(getWindow().getDecorView());

                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The int overload only adjusts the status bar. The boolean calls below show
                    // or hide the loading spinner.
                    setLoading(newProgress);

                    // At 100 the spinner is hidden. The close button is shown only when the web
                    // view has history to go back through, so a single page needs only the back
                    // button.
                    if (newProgress == 100) {
                        setLoading(false);

                        if (layout_content.getVisibility() != View.VISIBLE)
                            layout_content.setVisibility(View.VISIBLE);

                        if(view.canGoBack())
                            img_close.setVisibility(View.VISIBLE);
                        else
                            img_close.setVisibility(View.GONE);
                    } else {
                        setLoading(true);
                    }
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    Loger.i("console", "[" + consoleMessage.messageLevel() + "]" + " " + consoleMessage.message() + "(" + consoleMessage
                            .sourceId() + ":" + consoleMessage.lineNumber() + ")");
                    return super.onConsoleMessage(consoleMessage);
                }
            });


            // The client gets the value newsID has at this point, which getBundleExtras has
            // already set.
            webView.setWebViewClient(new WebViewCustomClientX5(ReaderApplication.getInstace().getApplicationContext(),this,newsID) {

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    showError();

                    // Only connection, timeout and host-lookup errors set mNetworkError. That
                    // stops onPageFinished from latching mInited, so the error view stays up
                    // instead of the page.
                    if(errorCode == android.webkit.WebViewClient.ERROR_CONNECT || errorCode == android.webkit.WebViewClient.ERROR_TIMEOUT
                            || errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP) {
                        mNetworkError = true;
                    }

                    Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);


                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    //判断是否是电子书页面
                    checkIsFxElecBookUrl(url);

                    // mInited latches once. After that, each onPageFinished hides the error view
                    // and shows the web view, even if showError ran for that load.
                    if (!mInited && !mNetworkError) {
                        mInited = true;
                    }

                    try {
                        if (mInited) {
                            layoutError.setVisibility(View.GONE);
                            LinkNewsDetailActivity.this.webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {

                    }

                    // This runs on every page finish, including in-page navigations, with the last
                    // argument false. onDestroy sends the same call with true.
                    commitDataShowAnalysis(columnFullName, newsID + "", false);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);

                    Loger.e("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    mUrl = url;
                    // The check is reached only while isFirstLoadUrl is still true, and it clears
                    // the flag. URLs containing "duiba" then open in CreditActivity and are
                    // consumed here.
                    if (isFirstLoadUrl) { //控制onTouch和shouldOverrideUrlLoading 重复加载Url
                        isFirstLoadUrl = false;
                        if (url.toLowerCase().contains("duiba")) {
                            Intent sharIntent = new Intent(LinkNewsDetailActivity.this.mContext, CreditActivity.class);
                            sharIntent.putExtra("fromLinkAdv", true);
                            sharIntent.putExtra("url", url);
                            LinkNewsDetailActivity.this.mContext.startActivity(sharIntent);
                            return true;
                        }
                    }

                    // Blank URLs are consumed without loading anything.
                    if (StringUtils.isBlank(url)) {
                        return true;
                    } else if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {

                        if (!isFirstLoadUrl) {
                            isLoginReturn = false;
                            // URLs containing xky_newpage=0 stay in this web view and are loaded
                            // with a Referer header built from the current page.
                            if(url.contains("xky_newpage=0")){
                                LinkNewsDetailActivity.this.webView.loadUrl(url, WebViewUtils.getRefererHeader(LinkNewsDetailActivity.this.webView.getUrl()));
                                return true;
                            }

                            //通过点击事件确定跳转方式
                            WebView.HitTestResult hit = view.getHitTestResult();
                            Loger.i(LinkNewsDetailActivity.TAG_LOG, LinkNewsDetailActivity.TAG_LOG + "-BaseFragment-hit-" + hit);
                            if (null != hit) {
                                int hitType = hit.getType();
                                Loger.i(LinkNewsDetailActivity.TAG_LOG, LinkNewsDetailActivity.TAG_LOG + "-BaseFragment-hitType-" + hitType);
                                // hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE  为被点击事件
                                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                                        hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                                    if (!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Intent intent = new Intent(LinkNewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", newsTitle);
                                        intent.putExtras(bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                    return true;
                                    //hitType == WebView.HitTestResult.UNKNOWN_TYPE  为未知事件
                                } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                    view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                                    return true;
                                }

                                return false;
                            } else {
                                view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                                return true;
                            }


                        } else {
                            Account account = getAccountInfo();
                            if (account != null) {
                                if (!url.contains("?")) {
                                    url = url + "?";
                                }
                                url = url + "&uid=" + account.getUid();
                            }
                            LinkNewsDetailActivity.this.webView.loadUrl(url, WebViewUtils.getRefererHeader(LinkNewsDetailActivity.this.webView.getUrl()));
                        }
                    } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.mContext, bundle);
                        } else {
                            if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                new OneKeyLoginCommon(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.mContext, bundle, true);

                            }
                            isFirstLoadUrl = true;
                            isLoginReturn = true;
                            //发送userinfo数据
                            postUserInfoToHtml();
                        }

                        Loger.e("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                    } else if (url.contains("goappreciate://")) {
                        // 防止快速点击产生多个订单
                        if (ViewUtil.isFastDoubleClick()) {
                            return true;
                        }
                        // PayUtils starts payment for the URL. The result returns through
                        // payCallback, which passes the trade number to the page.
                        PayUtils payUtils = new PayUtils(LinkNewsDetailActivity.this,LinkNewsDetailActivity.this.findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                        payUtils.goToPay(url);

                    } else if(url.contains("jumpAPP=1")){
                        // A URL containing jumpAPP=1 closes this screen.
                        finish();
                    }
                    // Every branch that gets here reports the URL as handled, so any unmatched
                    // scheme is dropped and not passed to the web view.
                    return true;
                }

            });

            // The web view comes from the base class. It is inserted into the container here,
            // after its clients are set.
            mLayoutNewDetal.addView(webView);

            // The comment and share icons are turned into bitmaps and tinted with dialogColor. The
            // original icon and the tinted copy then form a state drawable for the button.
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            commontBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable, drawable, drawable));

            plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            drawable = new BitmapDrawable(plabit);
            shareBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));
        }


        /**
         * Once a URL is recognised as an e-book page, isFxElecBookUrl is set to true. Nothing in
         * this method sets it back to false.
         */
        private void checkIsFxElecBookUrl(String url){
            if (StringUtils.isEmpty(url))
                return;

            //首次识别为电子书页面
            if(!this.isFxElecBookUrl && StringUtils.isFxElecBookUrl(url)){
                this.isFxElecBookUrl = true;
            }
            else if(this.isFxElecBookUrl && null != this.layoutBottom){
                if(View.GONE == this.layoutBottom.getVisibility()) {

                }
            }
        }



        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        //===============================================

        private void setToolBarView() {

            // There are two modes. With detailToolbarTopping, the top toolbar is shown and its
            // colours follow the config. Without it, the toolbar is hidden, the status bar is made
            // transparent with light mode, and a spacer is sized to the status bar.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {

                topToolbar.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.VISIBLE);
                tv_home_title.setVisibility(View.GONE);
                backBtn.setVisibility(View.INVISIBLE);

                //根据后台配置决定是否修改图片色值
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    //改变顶部栏返回键的颜色
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting
                            .DetailTopSetting.imgColor)));
                }

                GradientDrawable rgd = new GradientDrawable();
                GradientDrawable lgd = new GradientDrawable();

                // This branch runs when the configured toolbar background counts as the theme
                // colour. The right gradient then takes dialogColor.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    rgd.setColor(dialogColor);


                    int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);

                    //灰色模式下toolbarColor一直是灰色
                    if (readApp.isOneKeyGray)
                        toolbarColor = dialogColor;

                    // Color.parseColor returns 0 only for fully transparent black, such as
                    // "#00000000", so that value counts as "no custom toolbar colour".
                    if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(toolbarColor);
                        mLineV.setBackgroundColor(toolbarColor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config)
                            StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,dialogColor);
                        else
                            StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,toolbarColor);
                    }else {
                        StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,dialogColor);
                        mToolbar.setBackgroundColor(dialogColor);
                    }

                } else {

                    int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    // notChangBackground records that the status bar already has the custom
                    // toolbar colour, so the toolbar_bg colour below does not replace it.
                    boolean notChangBackground = false;
                    if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(toolbarColor);
                        mLineV.setBackgroundColor(toolbarColor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config)
                            StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,dialogColor);
                        else {
                            notChangBackground = true;
                            StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,toolbarColor);
                        }
                    }else {
                        rgd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }

                    if(!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !notChangBackground){
                        StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }

                    // In gray theme, dialogColor wins for the gradient and the status bar,
                    // whatever was set above.
                    if (themeData.themeGray == 1) {
                        rgd.setColor(dialogColor);
                        StatusBarUtil.setStatusBarColors(LinkNewsDetailActivity.this,dialogColor);
                    }
                }
                lgd.setColor(getResources().getColor(R.color.icon_selector_press));

                // In gray theme, the back and logo icons are tinted white on the one_key_grey
                // bars, replacing the tints set earlier in this method.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color
                            .white)));
                    tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));


                } else if (mLeftIv != null) {

                    int navBackgroundColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);

                    int imageColor = getResources().getColor(R.color.white);
                    //根据是否是详情进行图片颜色色值
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {

                        //改变logo图片的颜色
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean
                                    .DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        // Without image-colour config, the back icon falls back to a gray_888888
                        // tint.
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean
                                .DetailsSetting.DetailTopSetting.imgColor)));
                    } else
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color
                                .gray_888888)));
                }

                topToolbar.setFitsSystemWindows(false);

                // isShowImageView has the final say on the logo, overriding the VISIBLE set at the
                // start of this branch.
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView)
                    tvHomeImg.setVisibility(View.VISIBLE);
                else
                    tvHomeImg.setVisibility(View.GONE);

            } else {

                // In this mode the page sits under a transparent status bar. The spacer's height
                // is set to the status bar's height so the content starts below it.
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                StatusBarUtil.transparencyBar(LinkNewsDetailActivity.this);
                StatusBarUtil.StatusBarLightMode(LinkNewsDetailActivity.this);

                DisplayUtil.setLayoutHeight(vLinkAndAdvDetailContent, readApp.staBarHeight);

            }

        }

        /**
         * Query param 转Map
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            // Only the text between the first and second '?' is parsed. Example: "a?x=1&x=2&y"
            // gives {x: [1, 2], y: [""]}. In "k=a=b", only "a" is kept for k. If decoding fails,
            // for example on a malformed percent escape, the exception is thrown again as an
            // AssertionError.
            try {
                Map<String, List<String>> params = new HashMap<String, List<String>>();
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    for (String param : query.split("&")) {
                        String[] pair = param.split("=");
                        String key = URLDecoder.decode(pair[0], "UTF-8");
                        String value = "";
                        if (pair.length > 1) {
                            value = URLDecoder.decode(pair[1], "UTF-8");
                        }

                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<String>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }
                return params;
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        }
        /**
         * This shows the error layout and hides the web view and its container. The flow is
         * reversed by onPageFinished once mInited is set, or by tapping the error view.
         */
        public void showError() {
            isError = true;
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                // A saturation of 0 turns the error image grayscale to match the gray theme.
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        //==============================
        @Override
        protected void onResume() {
            super.onResume();

            // The user info is posted only once after returning from a login started by the page,
            // and then the flag is cleared.
            if (isLoginReturn){
                postUserInfoToHtml();
                isLoginReturn = false;
            }

            // resumeTimers affects the JavaScript timers of every web view in the process, not
            // just this one.
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }


        @Override
        protected void initData() {


            setLoading(true);

            // Example: countPraise 5 shows "6" when isPrise is already true, and "5" otherwise.
            praiseNumTV.setText(isPrise ? "" + (countPraise + 1) : "" + countPraise);

            // A missing, "null", empty or non-numeric id skips the points and read-status calls;
            // the parse error is swallowed.
            if(this.newsID != null && !this.newsID.equalsIgnoreCase("null") && !"".equals(this.newsID)){
                try {
                    int id = Integer.parseInt(this.newsID);
                    commitJifenUserBehavior(id);
                    markReadStatus(id);
                } catch (Exception e){
                }
            }

            loadData();
            // The comment count from the extras is shown only when it is positive.
            // getArticleStatCount may overwrite it later.
            if(countComment > 0)
                commentNumTV.setText(countComment + "");
        }

        @Override
        protected int setDarkModeTheme() {
            return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int setNormalModeTheme() {
            return R.style.TopicDetailTheme;
        }

        //==================================================
        @Override
        public void getArticleStatCount(ArticalStatCountBean newsStatCountBean) {
            // Server counts and flags replace the values from the extras. A null bean leaves the
            // UI as it is.
            if (newsStatCountBean != null) {
                countPraise = newsStatCountBean.getCountPraise();
                isPrise = newsStatCountBean.getIsPraise() != 0;
                showPriseBtn(newsStatCountBean.getIsPraise() != 0);
                showCollectBtn(newsStatCountBean.getIsCollect() != 0);

                if(discussClosed ==1){
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                }else {

                    // The comment count is shown only when the config value isShowDiscussCount is
                    // "1" and there is at least one comment.
                    if("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && newsStatCountBean.getCountDiscuss() >0)
                        commentNumTV.setVisibility(View.VISIBLE);
                    else
                        commentNumTV.setVisibility(View.GONE);

                    // When the user has not praised but others have, the praise icon is rebuilt as
                    // a state drawable tinted with dialogColor.
                    if (!isPrise && newsStatCountBean.getCountPraise() > 0) {
                        praiseBtn.setImageDrawable(null);
                        Bitmap plabit = BitmapUtil.drawableToBitmap3(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
                        Drawable drawable = new BitmapDrawable(plabit);
                        praiseBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable,
                                drawable, drawable));
                    }

                    // Advertisement pages (type 8) keep their count views as initView left them.
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(newsStatCountBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                        // The getCountRule helper formats the comment and praise counts for
                        // display.
                        commentNumTV.setText(StringUtils.getCountRule(Float.valueOf(newsStatCountBean.getCountDiscuss())));
                        praiseNumTV.setText(StringUtils.getCountRule(Float.valueOf(newsStatCountBean.getCountPraise())));
                    }

                    // When the user is not logged in, the local collect and praise stores replace
                    // the server's flags set above.
                    if (!readApp.isLogins) {
                        boolean isExist = CollectProviderManager.getInstance().selectOneNews("" + newsID);
                        showCollectBtn(isExist);
                        isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
                        showPriseBtn(isPrise);
                    }
                }
            }
        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {

        }

        @Override
        public void getArticle(HashMap data) {
            if (data != null) {
                // An empty-string value is skipped. Any other value must be an Integer, because it
                // is cast directly to int.
                Object shareClosed = data.get("shareClosed");
                Object thumbsClosed = data.get("thumbsClosed");
                if (shareClosed != null && !"".equalsIgnoreCase(shareClosed.toString()))
                    this.shareClosed = (int) data.get("shareClosed");

                if (thumbsClosed != null && !"".equalsIgnoreCase(thumbsClosed.toString()))
                    this.thumbsClosed = (int) data.get("thumbsClosed");

                // Each closed block hides one section and adds a spacer. Example: share and praise
                // both closed give hideCount 2, so both blank views are shown.
                int hideCount = 0;
                if(this.shareClosed == 1){
                    share_parent_layout.setVisibility(View.GONE);
                    hideCount ++;
                }
                if(this.thumbsClosed == 1){
                    layout_praise.setVisibility(View.GONE);
                    hideCount ++;
                }

                if(hideCount == 1){
                    blank_view1.setVisibility(View.VISIBLE);
                }else if(hideCount == 2){
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_ad;
        }

        @Override
        protected int getContentViewLayoutOlderVersionID() {
            return R.layout.activity_ad_older;
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {

                if (extras.containsKey("Column"))
                    this.parentColumn = (Column) extras.get("Column");

                if(extras.containsKey("column_id"))
                    this.columnID = extras.getInt("column_id");

                this.hideAllBottomButton = extras.getBoolean("hideAllBottomButton",false);
                this.isFxElecBookUrl = extras.getBoolean("isFxElecBookUrl",false);
                this.countPraise = extras.getInt("countPraise");
                this.countComment = extras.getInt("countComment");
                this.newsTitle = extras.getString("news_title");
                this.newsAbstract = extras.getString("news_abstract");
                // A missing news_id extra reads as 0, giving "0", which skips the URL rebuild
                // below.
                this.newsID = "" + extras.getInt("news_id");
                this.leftImageUrl = extras.getString("leftImageUrl");
                this.sharePic = extras.getString("share_pic", "");
                this.discussClosed = extras.getInt("discussClosed");
                this.articleType = extras.getString("article_type");
                this.columnFullName = extras.getString("columnFullName");
                this.fromColumnAdv = extras.getBoolean("from_column_adv_dialog");


                // A missing, empty or "null" type defaults to "4", the link type.
                if (null == this.articleType || "".equals(articleType) || articleType.equalsIgnoreCase("null"))
                    this.articleType = String.valueOf(4);

                String magicParamsID = extras.getString("magic_window_id");
                // A non-empty magic_window_id replaces the numeric id.
                if (null != magicParamsID && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0)
                    this.newsID = magicParamsID;

                this.newsUrl = extras.getString("newsLink");
                checkIsFxElecBookUrl(this.newsUrl);

                // For a non-zero id, types 8 and 4 get a server-built detail URL in place of
                // newsLink. The base is a fixed string with its trailing "api/" removed. Type 4
                // also carries the device id and uid from the request headers.
                if (!"0".equals(this.newsID) && !"".equals(this.newsID)) {
                    if (8 == Integer.parseInt(this.articleType)) { //广告位
                        this.newsUrl = "https://config.example/api/".replace("api/", "") + "adv_detail?newsid=" + this.newsID + "_zwbd";
                    } else if (4 == Integer.parseInt(this.articleType)) {  //连接
                        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                        this.newsUrl = "https://config.example/api/".replace("api/", "") + "link_detail?newsid=" + this.newsID + "_zwbd&xky_deviceid=" + headers.get("deviceID") + "&uid=" + headers.get("uid");
                    }
                }

                this.isFirstLoadUrl = true;
                String param = "?";
                // This picks the separator so theme parameters append correctly. Example:
                // "...?newsid=12_zwbd" takes "&", while a URL with no query takes "?". newsUrl
                // must not be null here, so either newsLink or a rebuilt URL is required.
                if (newsUrl.contains("?")) {
                    param = "&";
                }

                // substring(1) drops the first character of themeColor. Example: "#1E88E5" becomes
                // "1E88E5".
                this.newsUrl = newsUrl + param + "themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&" +
                        "themeGray=" + themeData.themeGray;

                if (readApp.isDarkMode) {
                    newsUrl = newsUrl + "&themeDark=" +(themeData.isDarkMode?1:0);
                }

                Loger.e("newsUrl", "" + newsUrl);

                isFromGetui = extras.getBoolean("isFromGeTui",false);

            }
        }

        @Override
        protected boolean isHideNavigation() {

            return false;
        }



        private void setDefaultContentSize() {
            String fontSizeStr = ACache.get(this).getAsString("detailFontSize");
            // A missing, empty or "null" cached size falls back to the configured normal font
            // size. Any other cached value must parse as an int.
            if(fontSizeStr == null || "".equalsIgnoreCase(fontSizeStr) || "null".equalsIgnoreCase(fontSizeStr)){
                contentSize = readApp.configBean.FenceSetting.font_size_normal_size;
            }
            else{
                contentSize = Integer.parseInt(fontSizeStr);
            }

            changeDefaultFontSize(contentSize);
        }

        private void changeDefaultFontSize(int fontSize) {
            // The result is a javascript: URL that calls the page's changeFontSize. Example: size
            // 18 gives javascript:changeFontSize('18').
            String baseJS = "javascript:" + "changeFontSize" + "('" + fontSize + "')";
            if(null != webView)
                webView.loadUrl(baseJS, WebViewUtils.getRefererHeader(webView.getUrl()));
        }

        /**
         * 底部按钮、返回、关闭及错误页的点击处理
         */
        @OnClick({R.id.lldetail_back, R.id.img_btn_detail_share,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.img_btn_comment_publish,R.id.img_btn_commont_viewer,R.id.img_close,R.id.iv_title_left,R.id.layout_error})
        public void onClick(View view) {
            // All handled ids except close and title-left ignore a tap that
            // ViewUtil.isFastDoubleClick flags as too fast.
            switch (view.getId()) {
                //取消收藏
                case R.id.img_btn_detail_collect_cancle:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    collectOperator(false);
                    break;
                //添加收藏
                case R.id.img_btn_detail_collect:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    collectOperator(true);
                    break;
                //取消赞
                case R.id.img_detail_praise_cancle:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    priseOperator(false);
                    break;
                //点赞
                case R.id.img_detail_praise:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // Praise is sent only when it has not been given yet. The cancel button
                    // instead calls priseOperator(false), which only shows a toast.
                    if (!isPrise) {
                        priseOperator(true);
                    }
                    break;
                //评论
                case R.id.img_btn_comment_publish:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    gotoCommentActivity(false);
                    break;
                //返回
                case R.id.lldetail_back:
                    if (ViewUtil.isFastDoubleClick())
                        return;

                    // A screen opened from a Getui push is closed through fromGetuiFinish.
                    // Otherwise back first steps through the web history.
                    if(this.isFromGetui)
                        fromGetuiFinish();
                    else
                    {
                        if (webView.canGoBack())
                            webView.goBack();
                        else
                            finish();
                    }
                    break;
                //分享
                case R.id.img_btn_detail_share:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    shareShow();
                    break;
                case R.id.img_close:
                    finish();
                    break;
                case R.id.iv_title_left:
                    finish();
                    break;
                case R.id.layout_error:
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // For a retry, both load flags are reset so the next onPageFinished can latch
                    // mInited again, and then the page is reloaded.
                    mNetworkError = false;
                    mInited = false;
                    setLoading(true);

                    isError = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                default:
                    break;
            }
        }


        //==================================================
        public void loadData() {
            // The presenter is created on the first call only, so counts and article data are
            // requested once, while each call reloads newsUrl. newsID must parse as an int here.
            if (null == presenter) {
                presenter = new NewsDetailPresenter();
                presenter.setView(this);
                presenter.getArticleStatCount(newsID);
                presenter.getArticle(Integer.valueOf(newsID), columnID);
            }
            webView.loadUrl(newsUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
        }

        @Override
        public void setLoading(boolean visible) {

            // The spinner is recoloured with dialogColor on every call before its visibility is
            // set.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        public void setLoading(int newProgress) {
            // This applies only when there is no top toolbar. At 10% progress or more, the status
            // bar turns white. Below that, it is set to light mode.
            if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                if (newProgress >= 10) {
                    StatusBarUtil.setStatusBarColor(LinkNewsDetailActivity.this, R.color.white);
                } else {
                    StatusBarUtil.StatusBarLightMode(LinkNewsDetailActivity.this);
                }
            }

        }

        @Override
        public void showError(boolean visible, Throwable error) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean visible) {

            mLayoutNewDetal.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        @Override
        public void refreshView(Object object) {

        }

        @Override
        public void onItemClick(View view) {

        }

        @Override
        public void showToast(String toastString) {
            ToastUtils.show(toastString);
        }

        /**
         * 跳转到评论列表页面
         */
        public void gotoCommentActivity(boolean isInput) {

            Intent commentIntentViewer = new Intent();

            // Comments open when the user is logged in or the config allows guests. A logged-in
            // user whose account needs a bound phone is sent to phone binding first. Anyone else
            // is sent to login and returned to this page afterwards.
            if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new com.evmeto.news.oneKeyLogin.OneKeyLoginCommon(LinkNewsDetailActivity.this, mContext, bundle, true);
                    return;
                } else {
                    commentIntentViewer.setClass(mContext,CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    // An id that does not parse is simply left out of the bundle, and the same
                    // goes for articleType below.
                    if (null != this.newsID && !this.newsID.equalsIgnoreCase("null") && !"".equals(this.newsID)) {
                        try {
                            int id = Integer.parseInt(this.newsID);
                            bundleVier.putInt("newsid", id);
                        } catch (Exception e) {
                        }
                    }
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putSerializable("Column", parentColumn);
                    bundleVier.putInt("sourceType",0);
                    bundleVier.putString("columnFullName",columnFullName);
                    try {
                        bundleVier.putInt("articleType",Integer.parseInt(articleType));
                    } catch (Exception e){
                    }

                    commentIntentViewer.putExtras(bundleVier);
                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);//登录后是否返回到原页面
                new com.evmeto.news.oneKeyLogin.OneKeyLoginCommon(LinkNewsDetailActivity.this, mContext, bundle);
                return;
            }
            commentIntentViewer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(commentIntentViewer);
        }

        /**
         * 对收藏操作的监听
         */
        public void collectOperator(boolean isadd) {
            // Behaviour code "6" adds a collect and "7" removes it. A user who is not logged in
            // gets the login flow, and nothing is sent.
            if (ReaderApplication.getInstace().isLogins) {
                if (isadd)
                    collectOrCancle("6");
                else
                    collectOrCancle("7");
            } else {
                new com.evmeto.news.oneKeyLogin.OneKeyLoginCommon(LinkNewsDetailActivity.this, mContext, null);
            }

        }

        /**
         * 对收藏或取消收藏操作生效
         *
         * @param collectType
         */
        private void collectOrCancle(final String collectType) {
            UserBehaviorService.getInstance().postUserBehavior(this.newsID + "", 0 + "", collectType, 0 + "",
                    new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse eventResponse) {
                            boolean isSuccess = eventResponse.isSuccess();
                            // An add shows the collected state only if the server reports success.
                            // A remove always shows the uncollected state.
                            if ("6".equalsIgnoreCase(collectType)) {
                                GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, columnID + "", parentColumn !=null ? parentColumn.getColumnId() + "":"", parentColumn !=null ? parentColumn.getColumnName() :"",
                                        newsTitle, newsUrl);
                                showCollectBtn(isSuccess);
                                DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                                ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                            } else if ("7".equalsIgnoreCase(collectType)) {
                                GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, columnID + "", parentColumn !=null ? parentColumn.getColumnId() + "":"", parentColumn !=null ? parentColumn.getColumnName() :"",
                                        newsTitle, newsUrl);
                                showCollectBtn(false);
                                ToastUtils.show(getResources().getString(R.string.collect_cancle));
                            }
                        }

                        @Override
                        public void onFail(EventResponse eventResponse) {
                            ToastUtils.show(getResources().getString(R.string.collect_fail));
                        }
                    });
        }

        public void showCollectBtn(boolean isExist) {
            // Exactly one of the two collect buttons is visible. The cancel button's pressed icon
            // is retinted with dialogColor on every call.
            collectBtn.setVisibility(isExist ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isExist ? View.VISIBLE : View.GONE);

            Bitmap plabit = BitmapUtil.drawableToBitmap3(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * 对点赞操作的监听
         */
        public void priseOperator(final boolean isAdd) {
            if (isAdd) {
                // Behaviour code "2" records a praise on the server.
                UserBehaviorService.getInstance().postUserBehavior(this.newsID + "", 0 + "", "2", 0 + "",
                        new CallBackListener<EventResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse eventResponse) {
                                if (null != eventResponse && eventResponse.isSuccess()) {
                                    // isPrise takes the result of saving the id in the local
                                    // praise store, which the not-logged-in path in
                                    // getArticleStatCount reads back.
                                    isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID+"");
                                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent( columnID+"", parentColumn !=null ? parentColumn.getColumnId() + "":"", parentColumn !=null ?parentColumn.getColumnName():"",
                                            newsTitle, newsUrl);
                                    showPriseBtn(true);
                                    ToastUtils.show(getResources().getString(R.string.prise_sucess));

                                    // The count shown comes from the server response. Any
                                    // exception here, like an unsuccessful or null response above,
                                    // goes to onFail.
                                    try {
                                        int countPraise = eventResponse.getCountPraise();
                                        praiseNumTV.setText("" + countPraise);
                                        if(praiseNumTV.getVisibility() != View.VISIBLE)
                                            praiseNumTV.setVisibility(View.VISIBLE);
                                        DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
                                    } catch (Exception ex) {
                                        onFail(null);
                                    }
                                } else {
                                    onFail(null);
                                }
                            }

                            @Override
                            public void onFail(EventResponse eventResponse) {
                                isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID+"");
                                showPriseBtn(isPrise);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                praiseNumTV.setText("" + (++countPraise));
                            }
                        });
            } else {
                // This is reached only from the praise-cancel button, so a praise cannot be undone
                // from this screen.
                ToastUtils.show("您已经点过赞了");
            }
        }

        public void showPriseBtn(boolean isPraise) {
            praiseBtn.setVisibility(isPraise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPraise ? View.VISIBLE : View.GONE);

            Bitmap plabit = BitmapUtil.drawableToBitmap3(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * 分享的监听
         */
        public void shareShow() {
            // Only types 8 and 4 get a share URL. Any other type leaves contentUrl empty, so no
            // dialog appears.
            String contentUrl = "";
            if ((8 == Integer.parseInt(this.articleType)))
                contentUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/adv_detail?newsid=" + newsID + "_zwbd";
            else if ((4 == Integer.parseInt(this.articleType)))
                contentUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/link_detail?newsid=" + newsID + "_zwbd";

            // A missing title falls back to the loaded page's title.
            if (null == this.newsTitle || "".equals(this.newsTitle) || this.newsTitle.equalsIgnoreCase("null"))
                this.newsTitle = this.webView.getTitle();

            if ((!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(contentUrl))) {
                NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(this.mContext, newsTitle, null != parentColumn ?parentColumn.columnId:-1, columnFullName,
                        newsAbstract, "0", "-1", !StringUtils.isBlank(sharePic) ? sharePic : leftImageUrl, contentUrl, "" + newsID, "" + newsID, null, null);
                shareAlertDialog.createDialog(this, false);
                shareAlertDialog.setCustomReportTargetType(articleType);
                shareAlertDialog.hidesharePoster();
                shareAlertDialog.show();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(DetailMessageEvent mesg) {
            // Any DetailMessageEvent triggers the same phone-binding prompt as the comment flow,
            // for logged-in users without a phone.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(LinkNewsDetailActivity.this, mContext, bundle, true);
            }
        }

        /**
         * 跳转登录页面后，发送广播刷新登录信息
         *
         * @param mesg
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void refreshLoginInfo(MessageEvent.JiFenMallMessageEvent mesg) {
            // Because the subscription is sticky, an event posted before registration is still
            // delivered. It is removed after the reload so it does not fire again for a later
            // subscriber.
            Loger.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-0:" + mesg.redirectUrl);
            if (webView != null) {
                webView.loadUrl(mUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
                EventBus.getDefault().removeStickyEvent(mesg);
            }
        }

        private void postUserInfoToHtml() {

            Account account = getAccountInfo();
            // userID is filled from uid before the account is serialised for the page.
            if (account != null)
                account.userID = account.getUid()+"";

            // The info is sent only when the user is logged in and WebViewUtils.isTrustedPage
            // accepts the current URL against newsUrl. JSONObject.quote turns the payload into a
            // quoted, escaped JavaScript string literal.
            if (null != account && WebViewUtils.isTrustedPage(webView.getUrl(), newsUrl))
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        String str = Account.getAesToMd5Pwd(mContext);
                        Loger.i("newsdetail runOnUiThread:", "javascript: postUserInfo");
                        webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, str)) + ")",
                                WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                });
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Override
        protected void onPause() {
            super.onPause();
            // The time on the page is reported together with the scroll fraction, 0.0 if the
            // scroll listener never ran.
            GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent(columnID + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() + "" : "",
                    newsTitle, newsUrl, percentage);

        }

        @Override
        protected void onDestroy() {
            // The web view is torn down before super.onDestroy, while the container still exists.
            onDestroyWebViewX5(mLayoutNewDetal, webView);
            super.onDestroy();

            commitDataShowAnalysis(columnFullName, newsID + "", true);


            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){

                if (this.forcePointPresenter == null)
                    this.forcePointPresenter = new ForcePointPresenterImpl();

                long endTime = System.currentTimeMillis()/1000;
                // Times are in seconds. Example: a start of 1000 and an end of 1060 report a
                // duration of 60.
                this.forcePointPresenter.forcePoint("news_page_view","{\"news_id\":\""+newsID+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}");

            }

            commitDataBackAnalysis(columnFullName, newsID + "");
            // Unregistering here pairs with the guarded register in initView, and stopping the
            // service pairs with its start there.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, LinkAndAdvDetailService.class));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            if(this.isFromGetui)
                fromGetuiFinish();
            else
                finish();
        }







        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The first finger-down marks that the user has interacted, so
            // shouldOverrideUrlLoading no longer treats the next navigation as the page's first
            // load.
            if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Loger.e("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }

            return false;
        }

        @Override
        public void payCallback(boolean isSuccessPay, String tadeNo) {
            Loger.e("newsdetail onWxPayResult:", tadeNo);
            // The trade number is passed to the page's appreciateResult function; the success flag
            // is not sent.
            if (webView != null)
                webView.loadUrl("javascript: appreciateResult('" + tadeNo + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The back key is handled in this order: leave full-screen video and reload the page,
            // then close a push-opened screen, then step back through the web history. Only if
            // none applies does the default handling run.
            if (keyCode == KeyEvent.KEYCODE_BACK && isFull && currentView != null) {
                webView.getWebChromeClient().onHideCustomView();
                webView.reload();
                return true;
            } else if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
