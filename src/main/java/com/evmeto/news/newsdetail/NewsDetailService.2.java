package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioListActivity;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.baoliao.ui.BaoliaoListActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.QRCodeBean;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.WebViewCustomClient;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.common.reminder.ReminderProgressUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.ActivityViewCaseActivity;
import com.evmeto.news.home.ui.HomePoliticalActivity;
import com.evmeto.news.home.ui.HomeServiceActivity;
import com.evmeto.news.home.ui.HomeServiceBookCaseActivity;
import com.evmeto.news.home.ui.NewsAgentActivity;
import com.evmeto.news.home.ui.NewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.smallVideo.SmallVideoActivity;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubListActivityK;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListActivity;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.ScreenAdapterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.elmevio.floatingview.FloatingView;
import com.luck.picture.lib.immersive.NavBarUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {

    public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        //全屏显示的VIEW
        View currentView;
        boolean isFull;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;//分享数相关
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        AnimationDrawable animationDrawable;//语音播放中动画
        public BaseWebview mWebView;
        private String contentUrl;
        private int newsID;
        public int columnID;
        private String sharePic;
        private String newsAbstract;
        public String columnFullName;
        private String logoUrl = "";
        private String newsTitle;
        private boolean isAudioOrVoice;
        private NewsDetailResponse newsDetailResponse;
        private NewsDetailPresenter presenter;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        private boolean fromVoicePlay = false;
        @BindView(R.id.comment_parent_layout)
        RelativeLayout comment_parent_layout;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(2131297770)
        public LinearLayout layoutError;
        @BindView(R.id.errorIv)
        ImageView errorIv;
        private Handler handler = new Handler();
        float percentage = 0;
        float contentHeight;
        private boolean userListState = true;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        private boolean isLoadWebviewFinished = false;
        private ArticalStatCountBean articalStatCountBean;

        private ServiceConnection audioServiceConnection;
        private AudioService.AudioBinder audioBinder;
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        private List<String> contentParagraphListSingleCurrent = new ArrayList<>();//用于TTS语音播放的内容
        private String leftImageUrl;
        Column parentColumn;
        private int innerNewsID;
        Runnable runnable;
        long startTime;
        ForcePointPresenterImpl forcePointPresenter;
        private View view;
        private boolean isError = false;
        private String[] allFontSize = {"sm", "md", "lg", "hg"};
        private int currentFontSize = 1;
        private int ipSwitch;
        private String ipAddress = "";
        private String ip = "";

        @Override
        protected void initView() {

            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                blank_view.setVisibility(View.GONE);
                comment_publish_layout1.setVisibility(View.VISIBLE);
                commitCommentPresenterIml = new CommitCommentPresenterIml(this);
            }
            if (!readApp.configBean.DetailsSetting.news_details_show_publish_button) {
                comment_parent_layout.setVisibility(View.GONE);
            }
            vNewsDetailContent.setVisibility(View.GONE);
            startTime = System.currentTimeMillis() / 1000;
            startTime = System.currentTimeMillis() / 1000;
            Intent startServiceIntent = new Intent(this, NewsDetailService.class);
            startService(startServiceIntent);

            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)//读报
                    || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {//详情
                AudioContentManager.get().isShowSpeechTSS = true;
            } else {
                AudioContentManager.get().isShowSpeechTSS = false;
            }
            layoutVoice.setVisibility(View.GONE);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mWebView = new BaseWebview(ReaderApplication.applicationContext);
            mWebView.setReturnScanQrCodeData(new BaseWebview.ReturnScanQrCodeData() {
                @Override
                public void returnScanQrCodeData(String data,String img_type) {
                    ScanQrUrlData("zwbd", data,img_type, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(String result) {
                            List<QRCodeBean.ListBean> listBeans = getScanQrJson2Str(result);
                            if(listBeans !=null && listBeans.size() >0){
                                showScanDialog(mContext, listBeans, new BaseActivity.onWebviewScanQrResult() {
                                    @Override
                                    public void ScanQrResult(String data) {
                                        Loger.e("qrcode", "ScanQrResult data:" + data);
                                        if(!StringUtils.isBlank(data)){
                                            Intent intent_p = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundle_bundleqrcode = new Bundle();
                                            bundle_bundleqrcode.putString("url", data);
                                            bundle_bundleqrcode.putString("title","");
                                            bundle_bundleqrcode.putBoolean("isShowShare", false);
                                            intent_p.putExtras(bundle_bundleqrcode);
                                            startActivity(intent_p);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            Loger.e("qrcode", "onFail：" + result);
                        }
                    });
                }
            });
            mWebView.removeAllViews();
            if (mWebView != null){
                ViewGroup parentView = (ViewGroup)mWebView.getParent();
                if (parentView != null){
                    parentView.removeView(mWebView);
                }
            }

            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnTouchListener(this);

            if (VersionJudgeUtils.API23()) {
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        contentHeight = (mWebView.getContentHeight() * mWebView.getScale()) - mWebView.getHeight();
                        // percentage 为当前页面滚动的百分比
                        if (scrollY + 100 > contentHeight) {
                            percentage = 1;
                        } else {
                            percentage = scrollY / contentHeight;
                        }
                        if (String.valueOf(percentage).length() > 4) {
                            String num = String.valueOf(percentage);
                            num = num.substring(0, 4);
                            percentage = Float.valueOf(num);
                        }
                    }
                });
            }

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int mDensity = metrics.densityDpi;
            ZoomDensity density = ZoomDensity.MEDIUM;
            switch (mDensity) {
                case DisplayMetrics.DENSITY_LOW:
                    density = ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    density = ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    density = ZoomDensity.FAR;
                    break;
            }

            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true); //设置可以支持Javascript
            settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
            settings.setDefaultZoom(density);
            settings.setAllowFileAccess(true); // 允许访问文件
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(readApp.isDarkMode);
            settings.setAllowUniversalAccessFromFileURLs(readApp.isDarkMode);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview 不使用缓存
            settings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            String cachePath = getFilesDir().getAbsolutePath() + "/webcache";

            Loger.i("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);

            String userAgent = mWebView.getSettings().getUserAgentString();

            mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
            Loger.i(TAG_LOG, TAG_LOG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Loger.i("databasepath", mWebView.getSettings().getDatabasePath());
            BaseWebview.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);//是否开启调试模式
            if (VersionJudgeUtils.API21()) {
                mWebView.getSettings().setMixedContentMode(0);
            }

            settings.setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSaveFormData(true);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    //播放视频的时候把音频播放关闭掉
                    if (isAudioOrVoice) {
                        if (audioBinder != null) {
                            audioBinder.getService().playOrPauseAudio();
                        }
                    } else {
                        pauseVoice();
                    }
                    AudioPlayerManager.destoryAllAudioMedia(false);
                    if (currentView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    currentView = view;
                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);
                    isFull = true;
                    //判断是否是刘海屏
                    if (ScreenAdapterUtils.hasNotchScreen(NewsDetailActivity.this)){
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (VersionJudgeUtils.API28()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        NavBarUtils.setNavBarColor(NewsDetailActivity.this, Color.BLACK);
                                }
                            },500);
                        }
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (isFull) {
                        setSwipeBackEnable(true);
                        if (currentView == null) {
                            return;
                        }
                        currentView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(currentView);
                        currentView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        content_botom.setVisibility(View.VISIBLE);
                        vNewsDetailContent.setVisibility(View.GONE);
                        isFull = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        VertifyUtils.showOrHideNavigation(NewsDetailActivity.this, true);
                        StatusBarUtil.StatusBarLightMode(NewsDetailActivity.this);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                            boolean themeColor = ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg);
                            if (themeColor) {
                                int bar = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if (bar != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                    mToolbar.setBackgroundColor(bar);
                                    mLineV.setBackgroundColor(bar);
                                    StatusBarUtil.setStatusBarColors(NewsDetailActivity.this, bar);
                                } else {
                                    StatusBarUtil.setStatusBarColors(NewsDetailActivity.this, dialogColor);
                                }
                            } else {
                                int bar = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if (bar != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                    mToolbar.setBackgroundColor(bar);
                                    mLineV.setBackgroundColor(bar);
                                    StatusBarUtil.setStatusBarColors(NewsDetailActivity.this, bar);
                                } else {
                                    StatusBarUtil.setStatusBarColors(NewsDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                                }
                                if (themeData.themeGray == 1) {
                                    StatusBarUtil.setStatusBarColors(NewsDetailActivity.this, dialogColor);
                                }
                            }
                        }
                    }
                }

                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Loger.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        if (!fromVoicePlay) {
                            if (isNewVersion()) {
                                int size = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                                if (size >= 0) {
                                    if (size >= allFontSize.length)
                                        size = allFontSize.length - 1;
                                    changeDefaultFontSize(allFontSize[size]);
                                    currentFontSize = size;
                                }
                            } else {
                                String index = mCache.getAsString("detailFontSize");
                                Loger.e("init data ", "" + index);
                                if (StringUtils.isNotNull(index)) {
                                    int size = Integer.parseInt(index);
                                    if (size >= allFontSize.length)
                                        size = allFontSize.length - 1;
                                    changeDefaultFontSize(allFontSize[size]);
                                } else {
                                    changeDefaultFontSize("sm");
                                    mCache.put("detailFontSize", "1");
                                }
                            }
                        }
                        if (mWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ipAddress", ipAddress);
                            jsonObject.put("ip", ip);
                            jsonObject.put("ipSwitch", ipSwitch);
                            String ipJsonString = jsonObject.toString();
                            mWebView.loadUrl("javascript:sendTerritoryIP('" + ipJsonString + "')");
                        }
                    }
                }
            });
            WebViewCustomClient mWebViewCustomClient = new WebViewCustomClient(StringUtils.isBlank(sharePic) ? leftImageUrl : sharePic, parentColumn, newsAbstract, "" + newsID, "" + columnID, newsTitle, ReaderApplication.getInstace()
                    .getApplicationContext(), NewsDetailActivity.this) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-errorCode:" + errorCode);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-description:" + description);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-failingUrl:" + failingUrl);
                    if (errorCode != -1) {
                        isError = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {//灰色主题
                            ColorFilterUtils.setImageView2Gray(errorIv);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isLoadWebviewFinished = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    //页面加载完成后展示文章内容
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);

                    Loger.i(TAG_LOG, TAG_LOG + "-onPageFinished-url-" + url);
                    ReaderApplication.getInstace().mWebView = mWebView;
                    commitDataShowAnalysis(columnFullName, columnID + "", false);

                    loadArticalContentForTTs();
                    if (!"1".equals(mCache.getAsString("1"))) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(runnable, 2000);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Loger.e(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url.toString());
                    String finalUrl1 = url;
                    if (StringUtils.isMaiLeJiFenUrl(url)) {
                        StringUtils.isMaiLeJiFenUrl(url, NewsDetailActivity.this, true, new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                                if (!ReaderApplication.getInstace().isLogins) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = finalUrl1;
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                            @Override
                            public void onFail(String result) {
                            }
                        });
                    } else if (StringUtils.isXiaoETongUrl(url, mContext, true)) {

                    } else {
                        if (url.contains("image") && url.contains("index")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            String[] strs = url.split("=");
                            if (strs != null && strs.length >= 2) {
                                String curIndex = strs[1];
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("news_title", newsTitle);
                                bundle.putSerializable("Column", parentColumn);
                                intent.putExtra("news_id", newsID);
                                intent.putExtra("articalStatCountBean", articalStatCountBean);
                                intent.putExtra("isNewDetailStr", "from_event");
                                DetailMessageEvent event = new DetailMessageEvent(newsID, columnID, "from_event", newsTitle, Integer.parseInt(curIndex), null);
                                EventBus.getDefault().postSticky(event);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, ImageViewActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else if (url.contains("video") && url.contains("url=")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            String[] strs = url.split("=");
                            if (strs != null && strs.length >= 2) {
                                String curIndex = strs[1];
                                Loger.e("video", curIndex);
                                Loger.e("video", curIndex.substring(curIndex.indexOf("http")));
                                Intent intent = new Intent();

                                intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", curIndex);
                                startActivity(intent);
                            }
                        } else if (url.toLowerCase().contains("checkuserlogin")) {
                            if (!readApp.isLogins) {
                                Bundle bundle_login = new Bundle();

                                bundle_login.putBoolean("isdetail", true);

                                new OneKeyLoginCommon(NewsDetailActivity.this, mContext, bundle_login);
                            }else if(getAccountInfo()!=null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                                Bundle bundle_check_isbingphone = new Bundle();
                                bundle_check_isbingphone.putBoolean("isBingPhone",true);
                                bundle_check_isbingphone.putBoolean("isChangePhone",false);
                                new OneKeyLoginCommon(NewsDetailActivity.this, mContext, bundle_check_isbingphone,true);
                            }
                            loadHtmlActiveAlertDialog();
                        } else if (url.contains("downfile")) {
                            //下载文件直接靠内置浏览器下载
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            if (StringUtils.isFxElecBookUrl(url)) {
                                String newUrl = url.replace("downfile:///", "").replace("downfile://", "").replace("downfile:/", "");
                                Intent intent = new Intent(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("newsLink", newUrl);
                                bundle.putBoolean("isFxElecBookUrl", true);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                                return true;
                            }
                            String httpUrl = "http:";
                            String httpsUrl = "https:";
                            String[] urlStrings = url.split(httpUrl);
                            if (urlStrings != null && urlStrings.length >= 2) {
                                Loger.e("downfile", "downfile：" + urlStrings[1]);
                                try {
                                    Uri uri = Uri.parse(httpUrl + urlStrings[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                            } else {
                                urlStrings = url.split(httpsUrl);
                                if (urlStrings != null && urlStrings.length >= 2) {
                                    Loger.e("downfile", "downfile：" + urlStrings[1]);
                                    try {
                                        Uri uri = Uri.parse(httpsUrl + urlStrings[1]);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                            return true;
                        } else if (url.contains("clientplayvoice")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }

                            if (contentParagraphListSingleCurrent.size() == 0) {
                                ToastUtils.show("正在获取播报文本，请稍后重试");
                                return true;
                            }
                            //判断是否同一篇文章
                            String viewNewsID = AudioContentManager.get().currentPlayingNewsID;
                            boolean isCurrentArticle = ("" + newsID).equals(viewNewsID);

                            //读报等页面引导隐私协议弹框同意后，点击语音播放，需要显示语音播报。
                            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                                showPrivacyDialog();
                                setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClickListener(boolean isAgree) {
                                        materialPrivacyDialog = null;
                                        if (isAgree) {
                                            //播放器全局状态
                                            if (!isCurrentArticle) {
                                                PlayerUtils.destoryAllAudioMedia(false);
                                            }
                                            initSDKMethod();
                                            checkReadPhoneStatusPermissions();

                                            //判断是否开启语音
                                            if (AudioContentManager.get().isShowSpeechTSS) {
                                                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                                AudioContentManager.get().mTts = SpeechSynthesizer.createSynthesizer(mContext, AudioContentManager.get().mTtsInitListener);
                                                AudioContentManager.get().setTTSParam();
                                            }

                                        }
                                    }
                                });
                                return true;
                            }

                            //读报等页面引导隐私协议弹框之前已经同意了，点击播放需要显示语音播报。
                            if (readApp.isAgreePrivacy) {
                                if (!isCurrentArticle) {//如果不是同一篇文章，先把音频停掉，否则不停
                                    //播放器全局状态
                                    PlayerUtils.destoryAllAudioMedia(false);
                                }
                                readApp.initXunfeiSDK();
                                //判断是否开启语音
                                if (AudioContentManager.get().isShowSpeechTSS) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    AudioContentManager.get().mTts = SpeechSynthesizer.createSynthesizer(mContext, AudioContentManager.get().mTtsInitListener);
                                    AudioContentManager.get().setTTSParam();
                                }
                            }

                            ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            AudioPlayerManager.pauseAudio();
                            Loger.e("clientplayvoice", "clientplayvoice");
                            if (!isCurrentArticle) {//如果不是同一篇文章，先把音频停掉，否则不停
                                AudioMp3Manager.destoryAllAudioMedia(false, false);
                            }
                            final boolean ttsIsPlay = AudioContentManager.get().ttsIsPlay;
                            AudioContentManager.get().resetPlayContent(mContext, isCurrentArticle, newsTitle, leftImageUrl, contentParagraphListSingleCurrent);
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isShowFloatingView = FloatingView.get().isShowing();
                                    if (!isShowFloatingView) {
                                        AudioContentManager.get().addFloatingView();
                                    }
                                    //继续播放
                                    AudioContentManager.get().updateFloatingView(!isCurrentArticle || !ttsIsPlay);
                                }
                            }, 350);

                            getWindow().peekDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isShowFloatingView = FloatingView.get().isShowing();
                                    if (!isShowFloatingView) {
                                        AudioContentManager.get().addFloatingView();
                                    }
                                    if (StringUtils.isEmpty(viewNewsID)) {
                                        AudioContentManager.get().updateFloatingView(!isCurrentArticle || !ttsIsPlay);
                                    }
                                }
                            });

                            isAudioOrVoice = false;
                            fromVoicePlay = true;
                            pauseH5Video();
                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            voiceArticleTitle.setText(newsTitle);
                            try {
                                audioProgressBar.setMax(0);
                                audioProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (audioBinder != null) {
                                audioBinder.getService().PauseAudioWithTts();
                            }

                            //判断是否同一篇文章
                            if (isCurrentArticle) {//是同一篇文章，检测是否正在播放，进行播放
                                ttsPlayController();
                            } else {//不是同一篇文章，不需要暂停，直接播放
                                AudioContentManager.get().isReadyStartPlay = false;
                                ttsPlayController();
                            }
                            AudioContentManager.get().currentPlayingNewsID = "" + newsID;
                        } else if (url.contains("clientplayaudio")) {
                            boolean isShowFloatingView = FloatingView.get().isShowing();
                            PlayerUtils.destoryAllAudioMedia(false, !isShowFloatingView);
                            ReaderApplication.getInstace().currentPlayingAudioType = 2;
                            if (audioBinder == null || audioBinder.getService().getCurAudioInfoModel() == null || !audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(String.valueOf(newsID))) {
                                AudioPlayerManager.pauseAudio();//暂停长音频
                            }
                            AudioContentManager.destoryAllAudioMedia(false, false);
                            AudioContentManager.get().TTSCancel();
                            isAudioOrVoice = true;
                            pauseH5Video();
                            audioProgressBar.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {//灰色主题
                                audioProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                            }
                            if (!AppDateCommon.getInstance().isBackground) {
                                String newsTitle = "";
                                String audioFile = "";
                                if (newsDetailResponse != null) {
                                    newsTitle = newsDetailResponse.音频标题;
                                }
                                if (newsDetailResponse != null)
                                    audioFile = newsDetailResponse.音频文件;
                                if (audioServiceConnection == null) {
                                    final Intent serviceIntent = new Intent(mContext, AudioService.class);
                                    AudioService.enqueueWork(mContext, serviceIntent);
                                    final String finalTitle = newsTitle;
                                    final String finalAudioFile = audioFile;
                                    audioServiceConnection = new ServiceConnection() {
                                        @Override
                                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                            if (!AppDateCommon.getInstance().isBackground) {
                                                audioBinder = (AudioService.AudioBinder) iBinder;
                                                audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);
                                                final AudioInfoModel audioInfoModel = new AudioInfoModel(String.valueOf(newsID), finalTitle, finalAudioFile, leftImageUrl);
                                                audioBinder.getService().addAudio(audioInfoModel);
                                                audioBinder.getService().initAudio(String.valueOf(newsID), audioListState, dataList);
                                            }
                                        }

                                        @Override
                                        public void onServiceDisconnected(ComponentName componentName) {
                                        }
                                    };
                                    bindService(serviceIntent, audioServiceConnection, BIND_AUTO_CREATE);
                                } else {
                                    if (audioBinder != null) {
                                        if (audioBinder.getService().getCurAudioInfoModel() != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(String.valueOf(newsID))) {
                                            audioBinder.getService().playOrPauseAudio();
                                        } else {
                                            final AudioInfoModel audioInfoModel = new AudioInfoModel(String.valueOf(newsID), newsTitle, audioFile, leftImageUrl);
                                            audioBinder.getService().addAudio(audioInfoModel);
                                            audioBinder.getService().initAudio(String.valueOf(newsID), audioListState, dataList);
                                        }
                                    }
                                }
                            }
                        } else if (url.contains("goappreciate://")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            final PayUtils payUtils = new PayUtils(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                            payUtils.goToPay(url);
                        } else if (url.contains("apppayment://")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            if (readApp.isLogins) {
                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new OneKeyLoginCommon(NewsDetailActivity.this, mContext, bundle, true);
                                }
                                showPayDialog();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginCommon(NewsDetailActivity.this, mContext, bundle);
                            }

                        } else if (url.contains("apparticalpaylist://")) {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            if (userListState)
                                showUserListPop();
                        } else if (url.contains("showCommentPage")) {
                            gotoCommentActivity(false);
                        } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                            Intent intentSubColumnDetail = null;
                            if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                intentSubColumnDetail = new Intent(mContext, SubDetailActivityK.class);
                            } else {
                                intentSubColumnDetail = new Intent(mContext, NewSubDetailActivityK.class);
                            }
                            intentSubColumnDetail.putExtra("click_from", "service_h5");
                            intentSubColumnDetail.putExtra("cid", newsDetailResponse != null ? newsDetailResponse.columnID + "" : "");
                            intentSubColumnDetail.putExtra("logourl", logoUrl);
                            startActivity(intentSubColumnDetail);
                        } else {
                            if (ViewUtil.isFastDoubleClick()) {
                                return true;
                            }
                            HashMap<String, String> paramsMap = StringUtils.getUrlParamsMap(url);
                            Loger.i(TAG_LOG, TAG_LOG + "-0000000-");
                            if (url.contains("adv_detail")) {
                                int adLinkType = MapUtils.getInteger(paramsMap, "adLinkType");
                                if (adLinkType == 1) {
                                    openAdvDetailActivity(MapUtils.getInteger(paramsMap, "aid"), MapUtils.getString(paramsMap, "imgUrl"), MapUtils.getString(paramsMap, "title"));
                                } else if (adLinkType == 2) {
                                    int adArticleType = MapUtils.getInteger(paramsMap, "adArticleType");
                                    int articleID = MapUtils.getInteger(paramsMap, "articleID");
                                    int articleLinkID = MapUtils.getInteger(paramsMap, "articleLinkID");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                                    bundle.putInt("aid", (adArticleType == 20 ? articleLinkID : articleID));
                                    bundle.putString("ti", MapUtils.getString(paramsMap, "title"));
                                    bundle.putInt("ty", adArticleType);
                                    bundle.putString("link", url);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            } else if (url.contains("column_view") || url.contains("topicColumn") || url.contains("audioInfo")
                                    || url.contains("detailsvd") || url.contains("activeInfo")
                                    || url.contains("news_detail") || url.contains("special_detail")
                                    || url.contains("live_detail") || url.contains("link_detail")) {
                                if (url.contains("topicColumn")) {//新版话题
                                    String topicDetailType = "2";
                                    if (paramsMap.containsKey("topicDetailType")) {
                                        topicDetailType = paramsMap.get("topicDetailType");
                                    }
                                    String aid = "0";
                                    if (paramsMap.containsKey("aid")) {
                                        aid = paramsMap.get("aid");
                                    }
                                    String sid = "";
                                    if (paramsMap.containsKey("sid")) {
                                        sid = paramsMap.get("sid");
                                    }
                                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicTitle", "外链");
                                    if (aid != null && !aid.equals(""))
                                        bundle.putInt("news_id", Integer.parseInt(aid));
                                    bundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                                    bundle.putString("news_title", "外链");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if (url.contains("column_view")) {
                                    String cid = "0";
                                    if (paramsMap.containsKey("cid")) {
                                        cid = paramsMap.get("cid");
                                    }
                                    String sid = "";
                                    if (paramsMap.containsKey("sid")) {
                                        sid = paramsMap.get("sid");
                                    }
                                    BaseService.getInstance().getColumnsDyRequest(cid, "", new CallBackListener<String>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            if (result != null && result.length() > 0) {
                                                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                                                NewColumn column = response.column;
                                                column.getColumnStyle();
                                                if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                                                    ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                    ActivityUtils.tvcastItemClick(mContext, columnBean);
                                                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    if (StringUtils.isMaiLeJiFenUrl(column.linkUrl)) {
                                                        shouldOverrideUrlLoading(view, column.linkUrl);
                                                    } else if (StringUtils.isXiaoETongUrl(column.linkUrl, mContext, true)) {
                                                    } else {
                                                        if (column.linkUrl != null && column.linkUrl.contains("duiba")) {
                                                            final Account accountInfo = getAccountInfo();
                                                            String realUrl = column.linkUrl;
                                                            if (accountInfo != null) {
                                                                realUrl += "&uid=" + accountInfo.getUid();
                                                            }
                                                            intent.putExtra("url", realUrl);
                                                            Loger.e("duiba url", realUrl);
                                                            intent.setClass(mContext, CreditActivity.class);
                                                            mContext.startActivity(intent);
                                                        } else {
                                                            bundle.putString("url", column.linkUrl);
                                                            bundle.putString("columnName", column.columnName);
                                                            intent.putExtras(bundle);
                                                            intent.setClass(mContext, HomeServiceWebViewActivity.class);
                                                            mContext.startActivity(intent);
                                                        }
                                                    }
                                                } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent(mContext, SmallVideoActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle)
                                                        || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, NewsListActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, EpapaerActivity.class);
                                                    bundle.putString("leftOrTab", "0");
                                                    bundle.putBoolean("isHomeLeft", true);
                                                    bundle.putBoolean("isBackVisible", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                                    if (column.parentID == 0) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("thisAttID", column.columnID + "");
                                                        bundle.putString("columnName", column.columnName + "");
                                                        bundle.putSerializable("column", column);
                                                        intent.putExtras(bundle);
                                                        intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                        intent.putExtras(bundle);
                                                        intent.setClass(mContext, NewsListActivity.class);
                                                        mContext.startActivity(intent);
                                                    }
                                                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                                    if (column.getTipOffType() == 1) {
                                                        //判断提交的总进度是否完成
                                                        if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            intent.setClass(mContext, BaoLiaoActivity.class);
                                                            intent.putExtra("isHomeLeft", true);
                                                            intent.putExtra("title", column.columnName);
                                                            intent.putExtras(bundle);
                                                            mContext.startActivity(intent);
                                                        } else {
                                                            ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(mContext, BaoliaoListActivity.class);
                                                        intent.putExtra("thisAttID", column.columnID);
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                    }
                                                } else if ("话题+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, TopicPlusColumnListActivity.class);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("话题详情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, TopicPlusColumnDetailActivity.class);
                                                    bundle.putString("topicID", column.columnID + "");
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("视频".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    Column column1 = new Column();
                                                    column1.setColumnStyle(column.columnStyle);
                                                    column1.setColumnType(column.channelType);
                                                    column1.setColumnId(column.columnID);
                                                    column1.setColumnName(column.columnName);
                                                    column1.setDescription(column.description);
                                                    column1.setLinkUrl(column.linkUrl);
                                                    column1.setColumnImgUrl(column.imgUrl);
                                                    column1.setTopCount(column.topCount);
                                                    column1.hasSubColumn = column.hasSubColumn;
                                                    column1.setKeyword(column.keyword);
                                                    column1.setFullNodeName(column.fullColumn);
                                                    column1.showColRead = column.showColRead + "";
                                                    bundle.putSerializable("column", column1);
                                                    bundle.putString("style", column.columnStyle);
                                                    bundle.putString("thisAttID", column.columnID + "");
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, VideoListFragmentActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("问答+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, AskBarPlusColumnListActivity.class);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putBoolean("isFromMyAskbar", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnName", column.columnName);
                                                    bundle.putBoolean("isMyPolitical", false);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, MyPoliticalListActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, HomeServiceActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("订阅".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, SubListActivityK.class);
                                                    Column column1 = ColumnClassifyResponse.columnColumnsBean(column);
                                                    column1.columnId = Integer.valueOf(column.colSubRelID);
                                                    bundle.putSerializable("column", column1);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {//人民日报推荐
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, NewsAgentActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("政情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, HomePoliticalActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putBoolean("isLv1Column", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, ActivityViewCaseActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putString("activites_ismine", "0");
                                                    bundle.putBoolean("isNewsViewPager", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("书架".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, HomeServiceBookCaseActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("音频".equalsIgnoreCase(column.columnStyle)) {
                                                    //音频
                                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                        if (forcePointPresenter == null)
                                                            forcePointPresenter = new ForcePointPresenterImpl();
                                                        forcePointPresenter.forcePoint("news_page_click"
                                                                , "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"" + "音频" + "\",\"section_source\":\"" + "新闻图文列表栏" + "\"}");
                                                    }
                                                    Intent intent = new Intent();
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putString("columnID", column.columnID + "");
                                                    bundle1.putString("title", column.getColumnName());
                                                    intent.putExtras(bundle1);
                                                    intent.setClass(mContext, AudioListActivity.class);
                                                    mContext.startActivity(intent);

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(String result) {

                                        }
                                    });
                                } else if (url.contains("activeInfo")) {
                                    int start = url.indexOf("activeInfo/") + "activeInfo/".length();
                                    int enda = url.indexOf("_", start);
                                    String targetStr = url.substring(start, enda);
                                    String detailID = "" + newsID;
                                    ActivityUtils.ActivitesDetailsItemClick(mContext, detailID, -1, (StringUtils.isNumber(targetStr)) ? targetStr : "0", "2", columnFullName, sharePic, parentColumn);
                                    return true;
                                } else if (url.contains("audioInfo")) {
                                    final Bundle bundle = new Bundle();
                                    int aid = 0, columnID = 0;
                                    String sid = "zwbd";
                                    int start = url.indexOf("audioInfo/") + "audioInfo/".length();
                                    int enda = url.indexOf("_" + sid, start);
                                    String targetStr = url.substring(start, enda);
                                    String[] spliteds = targetStr.split("_");
                                    if (spliteds.length >= 2) {
                                        aid = StringUtils.isNumber(spliteds[0]) ? Integer.valueOf(spliteds[0]) : 0;
                                        columnID = (StringUtils.isNumber(spliteds[1])) ? Integer.valueOf(spliteds[1]) : 0;
                                    }
                                    bundle.putInt("ty", 22);
                                    bundle.putInt("id", columnID);
                                    bundle.putInt("aid", aid);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (url.contains("detailsvd")) {
                                    final Bundle bundle = new Bundle();
                                    int aid = 0, columnID = 0;
                                    String sid = "zwbd";
                                    int start = url.indexOf("detailsvd/") + "detailsvd/".length();
                                    int enda = url.indexOf("_" + sid, start);
                                    String targetStr = url.substring(start, enda);
                                    String[] spliteds = targetStr.split("_");
                                    if (spliteds.length >= 2) {
                                        aid = StringUtils.isNumber(spliteds[0]) ? Integer.valueOf(spliteds[0]) : 0;
                                        columnID = (StringUtils.isNumber(spliteds[1])) ? Integer.valueOf(spliteds[1]) : 0;
                                    }
                                    bundle.putInt("ty", 21);
                                    bundle.putInt("id", aid);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (!StringUtils.isBlank(paramsMap.get("aid"))) {
                                    innerNewsID = MapUtils.getInteger(paramsMap, "aid");
                                } else if (!StringUtils.isBlank(paramsMap.get("newsid"))) {
                                    try {
                                        String newsIDSid = MapUtils.getString(paramsMap, "newsid");
                                        String[] newsIdStr = newsIDSid.split("_");
                                        innerNewsID = Integer.valueOf(newsIdStr[0]);
                                    } catch (Exception e) {
                                        innerNewsID = 0;
                                    }
                                }
                                if (innerNewsID == 0) {
                                    return true;
                                }
                                final String finalUrl = url;
                                BaseService.getInstance().simpleGetRequest(NewsDetailService.getNewsSimpleUrl(innerNewsID), new CallBackListener<String>() {
                                    @Override
                                    public void onStart() {
                                        Loger.i("mazt", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        Loger.i("mazt", "-newsID-" + newsID);
                                        HashMap<String, String> map = JSON.parseObject(result, HashMap.class);
                                        if (map != null && map.containsKey("articleType")) {
                                            String headerType = MapUtils.getString(map, "articleType");
                                            if (finalUrl.contains("news_detail")) {
                                                if (headerType.equalsIgnoreCase("2")) {
                                                    ActivityUtils.dealVideoItemClick(mContext, map, null);
                                                } else if (headerType.equalsIgnoreCase("1")) {
                                                    ActivityUtils.dealImageItemClick(mContext, map, 0);
                                                } else {
                                                    presenter.contentUrl = "";
                                                    presenter.newsID = innerNewsID;
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                    bundle.putInt("news_id", innerNewsID);
                                                    bundle.putInt("column_id", columnID);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            } else if (finalUrl.contains("special_detail")) {
                                                ActivityUtils.dealSpecial(mContext, map);
                                            } else if (finalUrl.contains("link_detail")) {
                                                if (!StringUtils.isEmpty(MapUtils.getString(map, "contentUrl")) && StringUtils.isMaiLeJiFenUrl(MapUtils.getString(map, "contentUrl"))) {
                                                    shouldOverrideUrlLoading(view, MapUtils.getString(map, "contentUrl"));
                                                } else {
                                                    ActivityUtils.dealAdItemClick(mContext, map, headerType, null);
                                                }
                                            } else if (finalUrl.contains("live_detail")) {
                                                ActivityUtils.dealLive(mContext, map, parentColumn);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {
                                        Loger.i("mazt", "获取文章类型onFail");
                                    }
                                });
                            } else {
                                if (url.contains("duiba")) {
                                    Account account = ReaderApplication.getInstace().getAccountInfo();
                                    if (account != null) {
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("url", url);
                                    Loger.e("duiba url", url);
                                    intent.setClass(mContext, CreditActivity.class);
                                    mContext.startActivity(intent);
                                    return true;
                                }
                                if (!url.contains("xkyapp://appShare?")) {
                                    Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                                    if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                                        return true;
                                    }
                                    if (url.contains("xky_newpage=0")) {
                                        fromVoicePlay = false;
                                        mWebView.loadUrl(url, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                                        return true;
                                    }
                                    if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        return true;
                                    }
                                    if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                        if (url.contains("askPlusColumn")) {
                                            try {
                                                String baseUl = "askPlusColumn\\?";
                                                String linkUrl = url;
                                                if (linkUrl.contains("?version")) {
                                                    linkUrl = linkUrl.split("\\?version")[0];
                                                }
                                                String[] split1 = linkUrl.split(baseUl);
                                                String replaceUrl = split1[1].replace("newsid=", "");
                                                String replace = replaceUrl.split("_")[0];
                                                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("news_id", Integer.parseInt(replace));
                                                bundle.putString("news_title", "问答");
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                                return true;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                                Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url);
                                                bundle.putString("columnName", newsTitle);
                                                bundle.putInt("fileId", newsID);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", leftImageUrl);
                                                bundle.putString("newsAbstract", newsAbstract);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                return true;
                                            }
                                        }
                                        if (url.contains("topicColumn")) {
                                            Log.e("yyyyyy", "=====>" + url);
                                            String url1 = url.replace("?", "");
                                            int topicDetailType = 1;
                                            try {
                                                String baseU = "topicColumn/";
                                                String linkUrl = url1;
                                                if (linkUrl.contains("?version")) {
                                                    linkUrl = linkUrl.split("\\?version")[0];
                                                }
                                                if (linkUrl.contains("?topicDetailType")) {
                                                    String[] split = linkUrl.split("\\?topicDetailType=");
                                                    linkUrl = split[0];
                                                    String linkUrls = split[1];
                                                    if (linkUrls.contains("&version")) {
                                                        String[] split1 = linkUrls.split("&version");
                                                        Log.e("lllllllllllllllllllll", "====>" + split1[0]);
                                                        topicDetailType = Integer.parseInt(split1[0]);
                                                    } else if (!StringUtils.isBlank(linkUrls)) {
                                                        topicDetailType = Integer.parseInt(linkUrls);
                                                    }
                                                }
                                                String[] split = linkUrl.split(baseU)[1].replace(baseU, "").split("/");
                                                String keyword = "{";
                                                String topicDetailID = "";
                                                String discussID = "";
                                                if (split.length >= 3) {
                                                    for (int j = 0; j < split.length; j++) {
                                                        Log.e("yyyyyyyyyyyy", split[j]);
                                                        if (j == 1) {
                                                            //校验是否为数字，不是则抛异常走外链
                                                            Integer.parseInt(split[1]);
                                                            topicDetailID = split[1];
                                                            keyword = keyword + "topicDetailID:" + split[1];
                                                        } else if (j == 2) {
                                                            Integer.parseInt(split[2]);
                                                            discussID = split[2];
                                                            keyword = keyword + ",discussID:" + split[2] + "}";
                                                        }
                                                    }
                                                } else {
                                                    for (int j = 0; j < split.length; j++) {
                                                        Log.e("yyyyyyyyyyyy", split[j]);
                                                        if (j == 1) {
                                                            Integer.parseInt(split[1]);
                                                            topicDetailID = split[1];
                                                            keyword = keyword + "topicDetailID:" + split[1] + "}";
                                                        }
                                                    }
                                                }
                                                NewColumn newColumn = new NewColumn();
                                                newColumn.keyword = keyword;
                                                if (split.length >= 3) {
                                                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("topicTitle", "话题");
                                                    bundle.putString("topicID", topicDetailID);
                                                    bundle.putInt("discussID", Integer.parseInt(discussID));
                                                    bundle.putString("newsTitle", "话题");
                                                    bundle.putString("columnFullName", "话题");
                                                    bundle.putBoolean("isFromTopicDetail", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                    return true;
                                                }
                                                newColumn.linkUrl = url1;
                                                newColumn.columnID = columnID;
                                                Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", newColumn);
                                                bundle.putString("topicTitle", "话题");
                                                bundle.putInt("topicDetailType", topicDetailType);
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                                return true;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                                Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url1);
                                                bundle.putString("columnName", newsTitle);
                                                bundle.putInt("fileId", newsID);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", leftImageUrl);
                                                bundle.putString("newsAbstract", newsAbstract);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                return true;
                                            }
                                        }
                                        Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                                        Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", newsTitle);
                                        bundle.putInt("fileId", newsID);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", leftImageUrl);
                                        bundle.putString("newsAbstract", newsAbstract);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        return true;
                                    }
                                    Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", newsTitle);
                                    bundle.putInt("fileId", newsID);
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", leftImageUrl);
                                    bundle.putString("newsAbstract", newsAbstract);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                return true;
                            }
                        }
                    }
                    return true;
                }
            };
            mWebView.setWebViewClient(mWebViewCustomClient);
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            AudioContentManager.get().mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            AudioContentManager.get().voicer = getResources().getString(R.string.tts_voice_name);// 设置默认发音人
            mWebView.addJavascriptInterface(new SendTTSText(), "tts_text");
            if (ReaderApplication.getInstace().configresponse == null) {
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }
            if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else {
                    if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                        ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                    }
                }
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            tv_detail_share_count_num.setTextColor(dialogColor);
            Bitmap plabit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            plabit1 = BitmapUtil.tintBitmap(plabit1, dialogColor);
            //增加状态
            Drawable drawable1 = new BitmapDrawable(plabit1);
            commontBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable1, drawable1, drawable1));
            Bitmap plabit3 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit3 = BitmapUtil.tintBitmap(plabit3, dialogColor);
            //增加状态
            Drawable drawable3 = new BitmapDrawable(plabit3);
            shareBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable3, drawable3, drawable3));

        }
    }
}
