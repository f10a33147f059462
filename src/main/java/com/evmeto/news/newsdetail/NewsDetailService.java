package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.bean.NewsSimpleDetail;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeto.news.BuildConfig;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioListActivity;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.baoliao.ui.BaoliaoListActivity;
import com.evmeto.news.base.BaseActivity;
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
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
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
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.ScreenAdapterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.elmevio.floatingview.FloatingView;
import com.luck.picture.lib.immersive.NavBarUtils;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.evmeto.news.newsdetail.bean.TTSContentBean;
import com.evmeto.news.newsdetail.model.AudioDurationEvent;
import com.evmeto.news.pay.ui.UserListPopWindowK;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.util.NetworkUtils;
import java.net.URLEncoder;
import android.view.MotionEvent;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.evmeto.news.base.PermissionActivity;
import com.evmeto.news.common.FileUtils;
import java.util.Calendar;
import java.util.Locale;

/**
 * Each lifecycle callback only forwards to Service, and the service keeps no fields. Because
 * onBind returns null, a bindService call against it never delivers a binder, so the activity only
 * starts and stops it. Its static helpers build server URLs for the activity.
 */
public class NewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY tells the system not to recreate the service after its process is
        // killed. It comes back only when a later startService call arrives, such as the next
        // initView.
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
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients that bind get no IBinder. All playback binding in this file
        // goes to AudioService instead.
        return null;
    }

    /**
     * shouldOverrideUrlLoading uses this to ask the server what kind of article a link points to.
     * The endpoint already carries a query string, so the id is joined with "&aid=". For
     * innerNewsID 42 the result is the fixed getArticle endpoint followed by "&aid=42".
     */
    public static String getNewsSimpleUrl(int innerNewsID) {
        String columnFileUrl = "https://config.example/api/getArticle?sid=zwbd";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl);
        urlSB.append("&aid=");
        urlSB.append(innerNewsID);
        return urlSB.toString();
    }

    /**
     * Removing the "api/" segment from the base and then appending "payApi/createPayment" puts the
     * payment endpoint at the host root rather than under api/.
     */
    private static String payCommonUrl() {
        return "https://config.example/api/".replace("api/", "") + "payApi/createPayment";
    }


    /**
     * Acts as the presenter's view (INewsDetailView), the target of payment results (PayView) and
     * a player view that AudioService drives (AudioPlayerView). readApp, mContext, mCache,
     * dialogColor, themeData, mToolbar and the comment sheet are not declared here, so they come
     * from the superclasses.
     */
    public static class NewsDetailActivity extends CommentBaseActivity implements
            INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {
        private static final String APP_CACHE_DIRNAME = "/webcache";
        private static final int M_ZOOM_RANGE = 5;
        public static final int REQUEST_CODE = 1234;
        /**
         * This field is static, so all open NewsDetailActivity instances share one value.
         * refreshView rebuilds it for each article, and loadHtmlActiveAlertDialog compares the
         * current page URL against it. Opening a second article therefore changes the value that
         * the first instance compares against.
         */
        private static String TEMPLATE_URL = "";
        public static int fontSizeZoomRange = 5;
        /**
         * Static flag. A pinch in a new-version article clears it, and onDestroy sets it back to
         * true.
         */
        public static boolean firstInFontChangeDialog = true;
        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;
        AnimationDrawable animationDrawable;
        private ArticalStatCountBean articalStatCountBean;
        //audio
        private AudioService.AudioBinder audioBinder;
        int audioDuration;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        private int audioRatio;
		// 媒体播放相关
        private ServiceConnection audioServiceConnection;
        private String audioUrl;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        public String columnFullName;
        public int columnID;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.comment_parent_layout)
        RelativeLayout comment_parent_layout;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        /**
         * Scrollable distance in pixels: the scaled content height minus the view height. The
         * scroll listener recomputes it on every scroll event before it derives percentage.
         */
        float contentHeight;
        private int contentSize;
        private String contentUrl;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        /**
         * Built on the first tap on the voice title from AudioService.newsDetailResponse, then
         * reused for later taps. A value already set is never rebuilt.
         */
        private HashMap<String, String> curNewsDetailInfo;
        //全屏显示的VIEW
        View currentView;
        @BindView(R.id.view_error_iv)
        ImageView errorIv;
        ValueCallback<Uri[]> filePathCallbacks;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        ForcePointPresenterImpl forcePointPresenter;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        //语音播放相关
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        private Uri imageUri;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        private int innerNewsID;
        private int ipSwitch;
        private boolean isAudioDetailsInto;
        /**
         * Comes from the "isAudio" extra. When true, initData skips the points upload, refreshView
         * always reloads the template with audioImageScale, and shareShow shares the audioInfo URL
         * with report type "22".
         */
        private boolean isAudioInto;
		/**
		 * 是否展示语音板块, 是否是播放的音频
		 */
        private boolean isAudioOrVoice;
        //从个推跳转的时候
        private boolean isFromGetui;
        /**
         * True while a page video is shown full screen through onShowCustomView. onHideCustomView
         * restores the normal layout only when this is set.
         */
        boolean isFull;
        private boolean isRelatedArticle;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        private String leftImageUrl;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        private String[] mCloudVoicersEntries;
        private String[] mCloudVoicersValue;
        private boolean mIsErrorPage;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.img_left_navagation_back)
        ImageView mLeftIv;
        /**
         * Recompiled on every keystroke by the amount input filter in showPayDialog; nothing else
         * reads it.
         */
        Pattern mPattern;
        /**
         * File-chooser callbacks for the page. Each is answered at most once and then set to null,
         * by chooseAbove, chooseBelow, onActivityResult or a denied permission.
         */
        private ValueCallback<Uri[]> mUploadCallbackAboveL;
        private ValueCallback<Uri> mUploadCallbackBelow;
        public BaseWebview mWebView;
        private String newsAbstract;
        private NewsAnalyticsUtils newsAnalyticsUtils;
        private NewsDetailResponse newsDetailResponse;
        /**
         * 当前新闻ID
         */
        private int newsID;
        private NewsSimpleDetail newsSimpleDetail;
        private String newsTitle;
        private String newsUrl;
        String nextNewsTitle;
        @BindView(R.id.loading_view)
        AVLoadingIndicatorView nfProgressBar;
        Column parentColumn;
        //点赞按钮组件
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        private NewsDetailPresenter presenter;
        /**
         * Delayed job scheduled in onPageFinished that hides the first-use tips. hideFirstTips
         * removes it from handler so it cannot run a second time.
         */
        Runnable runnable;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        /**
         * A value of 1 turns sharing off for this article: getArticle hides the share group, and
         * shareShow hides every share target in the dialog.
         */
        private int shareClosed;
        private String sharePic;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        /**
         * 生命周期计时
         */
        long startTime;
        /**
         * Screenshot of the window taken by shareShow for the mini-program card. distroyWxBitmap
         * releases the drawing cache and recycles this bitmap.
         */
        private Bitmap temWxBitmap;
        /**
         * A value of 1 hides the praise group. It comes from the article, or is forced by the
         * hide-all-likes setting in getArticle; showPriseBtn leaves the count hidden while it is
         * 1.
         */
        private int thumbsClosed;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        private String type;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        private View view;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        private ArrayList<HashMap<String, String>> relatedArticles = new ArrayList<>();
        /**
         * 举报类型
         */
        public String articleType = "0";
        /**
         * 是否点赞
         */
        private boolean isPrise = false;
        private int countPraise = 0;
        private int shareCount = 0;
        private int countComment = 0;
        /**
         * A value of 1 turns comments off: the comment button is hidden, the left swipe to
         * comments is ignored and the value is passed to the template. It is also forced to 1
         * whenever checkCloseAllComment returns true.
         */
        private int discussClosed = 0;
        private boolean isError = false;
        private boolean hadCache = false;
        private String articleVersion = "";
        /**
         * Written by the page through SendTTSText.androidTouch as the inverse of its argument.
         * leftMoveEvent opens comments only while this is true.
         */
        public boolean touch = true;
        /**
         * Distances in pixels between two fingers, recorded by dispatchTouchEvent when the second
         * finger goes down and when one of the two lifts.
         */
        private double downLenght = 0.0;
        private double upLenght = 0.0;
        /**
         * Four labels shown in the font-size toasts, matched by index to allFontSize.
         */
        private String[] allFontSizeDes = {"\u5c0f", "\u4e2d", "\u5927", "\u8d85\u5927"};
        /**
         * 当前支持的字体尺寸
         */
        private String[] allFontSize = {"sm", "md", "lg", "hg"};
        /**
         * Index into allFontSize. It starts at 1 (md), and the pinch gesture and the share
         * dialog's size slider move it.
         */
        private int currentFontSize = 1;
        private String logoUrl = "";
        private int isactive = 0;
        //是否是语音朗读
        private boolean fromVoicePlay = false;
        private boolean isAudioPlaying = true;
        private Handler handler = new Handler();
        float percentage = 0.0F;
        /**
         * Set by the page's pauseTtsPlay call so that the next pauseVoice pauses speech even when
         * the ready and playing flags are false. pauseVoice clears it after use.
         */
        private boolean fromH5Pause = false;
        /**
         * Tip amount as text. analysisBean and showPayDialog replace it with the article's
         * praiseAmount, and the confirm button replaces it with the typed value.
         */
        private String amount = "0.66";
        private String payDes = "\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
        /**
         * Guards the paid-users popup: false while the popup is up and true again on dismiss, so
         * repeated apparticalpaylist links do not open a second popup.
         */
        private boolean userListState = true;
        private boolean isBind = false;
        private boolean isSameVideo = false;
        /**
         * Set on the first onPageFinished. Mini-program sharing waits for it, so the screenshot is
         * taken of a loaded page.
         */
        private boolean isLoadWebviewFinished = false;
        private String TAG = "NewsDetailActivity";
        /**
         * Playlist flag and entries taken from the extras. They are passed unchanged to
         * AudioService.initAudio whenever this article's audio is queued.
         */
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        /**
         * This screen's own copy of the paragraph texts that the page returns through
         * getTTSTextNew. While it is empty, the play-voice link only shows a wait toast.
         */
        private List<String> contentParagraphListSingleCurrent = new ArrayList<>();
        Handler handlerAudio = new Handler();
        /**
         * Extra jQuery selectors; the leading comma lets them follow the video-box selector in
         * js2JavaDocumentNew. Every element they match is removed before the text is read aloud.
         * The page can replace this value through getJsTag.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";
        /**
         * Map key that onClickArticleTitle reads to tell a question item apart from an ad with the
         * same articleType "4".
         */
        private String askStartTime = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
        /**
         * Set from the article data in getArticle and pushed to the page through sendTerritoryIP
         * when loading reaches 100.
         */
        private String ipAddress = "";
        private String ip = "";


        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return false;
        }

        @Override
        public void leftMoveEvent() {//向左滑动 跳入评论页面
            // A left swipe opens the comment list without the keyboard, but only when comments are
            // open and the page has not taken over touches through androidTouch.
            if (discussClosed != 1 && touch)
                gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {//向右滑动 结束当前页面
            // Activities opened from a push notification close through fromGetuiFinish instead of
            // a plain finish; onKeyDown and the back button follow the same rule.
            if (isFromGetui) {
                fromGetuiFinish();
            } else
                finish();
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
            // The theme has to be set before super.setContentView inflates the layout so that the
            // inflated views pick it up. The @BindView fields used below must already be bound
            // when this method returns, since it touches them directly.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);

            // themeData is filled from the application when the superclass has not set it yet.
            if (themeData == null)
                themeData = (ThemeData) ReaderApplication.applicationContext;

            // With detailToolbarTopping the custom top toolbar and its share button are shown and
            // tinted from config. Otherwise the toolbar is hidden, the back button and title are
            // shown, and the status bar becomes transparent with dark icons.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                //显示分享按钮
                img_right_share.setVisibility(View.VISIBLE);
                // Icon tinting needs isChangeImageColor; the logo icon is tinted only when
                // isChangeLogoImageColor is also set. All of them use imgColor.
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {// 判断返回 分享按钮图片颜色修改
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {// 判断换头换肤图片颜色修改
                        tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    //头部 分享按钮图片变更
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable rgd = new GradientDrawable();
                GradientDrawable lgd = new GradientDrawable();
                // When the toolbar background follows the theme colour, dialogColor is the
                // default. In both branches a non-zero detailToolbarColor together with
                // isOpenToolbarColr overrides the default for the toolbar and the divider.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    rgd.setColor(dialogColor);

                    //判断是否修改了头部背景色
                    int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(color);
                        mLineV.setBackgroundColor(color);
                        // With open_jrnsh_config the status bar keeps dialogColor even when the
                        // toolbar takes the custom colour.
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
                    // 取当前头部色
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
                        rgd.setColor(Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after the branch above, so in this path the status bar always ends
                    // as toolbar_bg, or as dialogColor under the gray theme. That holds even when
                    // the toolbar itself took the custom colour.
                    StatusBarUtil.setStatusBarColors(this, Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        rgd.setColor(dialogColor);
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                    }
                }
                lgd.setColor(getResources().getColor(R.color.icon_selector_press));
                // The gray theme overrides every colour chosen above: icons become white on a
                // one_key_grey toolbar and divider.
                if (themeData.themeGray == 1) {//灰色换肤，设置灰色
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (mLeftIv != null) {
                    Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    getResources().getColor(R.color.white);
                    // Without the gray theme, icons take imgColor when isChangeImageColor is on,
                    // and a fixed gray otherwise.
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        //判断是否修改了换头换肤图标颜色
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        //判断是否修改返回
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
                        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
                    }

                }

                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                // backBtn is hidden while the custom toolbar is up. INVISIBLE keeps its space in
                // the layout, while GONE (used when the publish dialog is on) removes it.
                backBtn.setVisibility(readApp.configBean.DetailsSetting.news_details_show_publish_dialog ? View.GONE : View.INVISIBLE);
                tv_title.setVisibility(View.GONE);

                //如果换头设置为可见，则显示换头按钮
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
            } else {
                //不显示分享按钮
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);

                //状态栏设置界面优化
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.StatusBarLightMode(this);
            }

            // The spacer view takes the height of the status bar so that content starts below it.
            DisplayUtil.setLayoutHeight(vNewsDetailContent, readApp.staBarHeight);
        }

        @Override
        protected void initView() {

            // When the publish dialog is on, the comment presenter is created here; the comment
            // sheet opened by showCommitDialog needs it.
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                blank_view.setVisibility(View.GONE);
                comment_publish_layout1.setVisibility(View.VISIBLE);
                commitCommentPresenterIml = new CommitCommentPresenterIml(this);
            }
            if (!readApp.configBean.DetailsSetting.news_details_show_publish_button) {
                comment_parent_layout.setVisibility(View.GONE);
            }
            vNewsDetailContent.setVisibility(View.GONE);
            // Start time in whole seconds; onDestroy subtracts it from the end time to report
            // viewing time.
            startTime = System.currentTimeMillis() / 1000;
            startTime = System.currentTimeMillis() / 1000;
            // Started here and stopped in onDestroy. The service never binds, so this pair is its
            // whole lifecycle.
            Intent startServiceIntent = new Intent(this, NewsDetailService.class);
            startService(startServiceIntent);

            // Speech reading is turned on when either the newspaper switch or the detail switch is
            // "1". The flag lives in the AudioContentManager singleton, so it applies to every
            // screen that reads it.
            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)//读报
                    || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {//详情
                AudioContentManager.get().isShowSpeechTSS = true;
            } else {
                AudioContentManager.get().isShowSpeechTSS = false;
            }
            layoutVoice.setVisibility(View.GONE);

            // EventBus throws when the same subscriber is registered twice, hence the guard.
            // onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mWebView = new BaseWebview(ReaderApplication.applicationContext);
            // When a scanned QR code resolves to one or more entries, a dialog lists them. A
            // picked, non-blank URL opens in HomeServiceWebViewActivity with sharing off; failures
            // are only logged.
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
            // addView throws if the WebView already has a parent, so it is detached from any
            // previous container before it goes into flNewsDetailWebViewContaner.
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

            // setOnScrollChangeListener exists on View only from API 23, so on older devices
            // percentage stays 0. Example: content 3000 px at scale 1 in a 1000 px view gives
            // contentHeight 2000; scrollY 500 yields 0.25.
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
                        // Values longer than four characters are cut to two decimals with
                        // ROUND_DOWN: 0.3333333 becomes 0.33. onPause reports the result.
                        if (String.valueOf(percentage).length() > 4) {
                            percentage = new BigDecimal(String.valueOf(percentage)).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                        }
                    }
                });
            }

            // Screen density picks the default zoom: low becomes CLOSE, high becomes FAR, and
            // medium or any other density keeps MEDIUM.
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
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // The WebView always fetches from the network instead of its HTTP cache, although
            // database and app-cache storage still point at the webcache folder below.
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

            // The default user agent is replaced entirely by WebViewUtils.getUserAgent; the value
            // read just above is not reused.
            mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
            Loger.i(TAG_LOG, TAG_LOG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Loger.i("databasepath", mWebView.getSettings().getDatabasePath());
            // Remote debugging through Chrome DevTools is on only in debug builds.
            BaseWebview.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);//是否开启调试模式
            if (VersionJudgeUtils.API21()) {
                // Lets a page mix http sub-resources into an https page on API 21+, where WebView
                // blocks them by default.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            settings.setSavePassword(false);
            // Removes these three bridge names from the WebView, so page script cannot call them.
            // The only bridge added afterwards is tts_text.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setSaveFormData(true);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // Downloads are not handled in-app: the URL goes to whichever app answers ACTION_VIEW.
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
                    // Entering full screen first silences native playback: service audio is
                    // toggled, or speech is paused, and every AudioPlayerManager player is
                    // destroyed.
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
                    // Only one custom view can be shown at a time. A second request is dismissed
                    // at once through its callback.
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
                    // Restores only when a full-screen video was shown; it undoes the visibility,
                    // flags and toolbar colours that onShowCustomView changed.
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
                        // Recomputes the toolbar and status bar colours with the same rules as
                        // setLoading, because leaving full screen dropped the status bar colour.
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
                    // All page setup waits for 100%: network images are unblocked, the font size
                    // is applied and the IP data is sent.
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Loger.i(TAG_LOG, TAG_LOG + "-onProgressChanged-");
                        // While speech playback is active the font size is left alone, so a reload
                        // during playback keeps the current zoom.
                        if (!fromVoicePlay) {
                            if (isNewVersion()) {
                                // New-version articles use the configured default index, capped at
                                // 3. A configured 5 becomes 3, the hg step at textZoom 150; a
                                // negative value applies nothing.
                                int size = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                                if (size >= 0) {
                                    if (size >= allFontSize.length)
                                        size = allFontSize.length - 1;
                                    changeDefaultFontSize(allFontSize[size]);
                                    currentFontSize = size;
                                }
                            } else {
                                // Older articles use the index cached under "detailFontSize",
                                // capped at 3. With nothing cached, sm is applied and "1" is
                                // cached.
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
                        // Sends a JSON string such as {"ipAddress":"…","ip":"…","ipSwitch":1} to
                        // the page function sendTerritoryIP, wrapped in single quotes.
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
            // The client is built with the share image, abstract and title held at this moment.
            // These come from the extras, because the article response has not been parsed yet.
            WebViewCustomClient mWebViewCustomClient = new WebViewCustomClient(StringUtils.isBlank(sharePic) ? leftImageUrl : sharePic, parentColumn, newsAbstract, "" + newsID, "" + columnID, newsTitle, ReaderApplication.getInstace()
                    .getApplicationContext(), NewsDetailActivity.this) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-errorCode:" + errorCode);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-description:" + description);
                    Loger.i(TAG_LOG, TAG_LOG + "-onReceivedError-failingUrl:" + failingUrl);
                    // Code -1 is WebViewClient.ERROR_UNKNOWN and goes to the base client. Any
                    // other code shows the error layout (gray-filtered under the gray theme) and
                    // hides the WebView and the content frame.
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
                    // The page is ready for sharing from here on. The WebView is also published as
                    // ReaderApplication.mWebView, which refreshView checks so it does not reload
                    // the template.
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

                    // Asks the page for the article text so that the play-voice link has something
                    // to read.
                    loadArticalContentForTTs();
                    // Until the tips have been dismissed (cache key "1" set to "1"), they hide
                    // themselves after 2000 ms through runnable.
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
                    // Before StringUtils handles the link, it is stored in
                    // preparLoadMaileJifenUrl. For a guest, fromMaileJiFenLoginLoad is also set,
                    // so the link can be reopened after login.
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
                        // Example: a link ending in "index=3" splits on "=" into two parts, and
                        // "3" becomes the start index of the gallery. The gallery gets it through
                        // a sticky DetailMessageEvent posted just before ImageViewActivity starts.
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
                                Loger.e("video", curIndex.substring(Math.max(0, curIndex.indexOf("http"))));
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

                            // Paragraphs come back from the page asynchronously after
                            // onPageFinished. Until they arrive, the tap only shows a toast.
                            if (contentParagraphListSingleCurrent.size() == 0) {
                                ToastUtils.show("正在获取播报文本，请稍后重试");
                                return true;
                            }
                            //判断是否同一篇文章
                            String viewNewsID = AudioContentManager.get().currentPlayingNewsID;
                            // Decides whether the speech already loaded in the shared manager
                            // belongs to this article. If it does, it is resumed or paused instead
                            // of being restarted.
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

                            // Records speech as the active audio type (the clientplayaudio branch
                            // sets 2) and pauses long-form audio.
                            ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            AudioPlayerManager.pauseAudio();
                            Loger.e("clientplayvoice", "clientplayvoice");
                            if (!isCurrentArticle) {//如果不是同一篇文章，先把音频停掉，否则不停
                                AudioMp3Manager.destoryAllAudioMedia(false, false);
                            }
                            // The playing flag is read before resetPlayContent, which may change
                            // it. It decides whether the floating view shows play or pause.
                            final boolean ttsIsPlay = AudioContentManager.get().ttsIsPlay;
                            AudioContentManager.get().resetPlayContent(mContext, isCurrentArticle, newsTitle, leftImageUrl, contentParagraphListSingleCurrent);
                            // After 350 ms the floating view is added if missing and always
                            // refreshed. The immediate post below refreshes it only when no
                            // article was playing before.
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
                            // The progress bar belongs to service audio; speech has no length to
                            // show, so the bar is emptied and hidden.
                            try {
                                audioProgressBar.setMax(0);
                                audioProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Service audio is paused so that both players never sound at once.
                            if (audioBinder != null) {
                                audioBinder.getService().PauseAudioWithTts();
                            }

                            //判断是否同一篇文章
                            if (isCurrentArticle) {//是同一篇文章，检测是否正在播放，进行播放
                                ttsPlayController();
                            } else {//不是同一篇文章，不需要暂停，直接播放
                                // Clearing isReadyStartPlay sends ttsPlayController down its start
                                // path at paragraph 0, instead of toggling the previous article's
                                // speech.
                                AudioContentManager.get().isReadyStartPlay = false;
                                ttsPlayController();
                            }
                            // Marks this article as the one loaded, so the next tap takes the
                            // same-article path.
                            AudioContentManager.get().currentPlayingNewsID = "" + newsID;
                        } else if (url.contains("clientplayaudio")) {
                            boolean isShowFloatingView = FloatingView.get().isShowing();
                            // Speech and the other players are torn down before service audio
                            // starts.
                            PlayerUtils.destoryAllAudioMedia(false, !isShowFloatingView);
                            ReaderApplication.getInstace().currentPlayingAudioType = 2;
                            // Long-form audio is paused unless the service is already holding this
                            // article's audio.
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
                            // Nothing starts while the app is in the background. The local
                            // newsTitle here hides the field and holds the response's audio title,
                            // or "" when no response has been parsed.
                            if (!AppDateCommon.getInstance().isBackground) {
                                String newsTitle = "";
                                String audioFile = "";
                                if (newsDetailResponse != null) {
                                    newsTitle = newsDetailResponse.音频标题;
                                }
                                if (newsDetailResponse != null)
                                    audioFile = newsDetailResponse.音频文件;
                                // First use binds AudioService. On connect, this activity is
                                // registered as a player view and this article's audio is queued
                                // and initialised.
                                if (audioServiceConnection == null) {
                                    final Intent serviceIntent = new Intent(mContext, AudioService.class);
                                    AudioService.enqueueWork(mContext, serviceIntent);
                                    final String finalTitle = newsTitle;
                                    final String finalAudioFile = audioFile;
                                    audioServiceConnection = new ServiceConnection() {
                                        @Override
                                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                            // Checked again because the connection completes
                                            // asynchronously, after the app may have gone to the
                                            // background.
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
                                    // When already bound, a tap on the same article toggles play
                                    // and pause; a different article is queued and initialised
                                    // instead.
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
                            // userListState is false while the popup is open, so a second link
                            // does nothing until it is dismissed.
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
                            // Remaining links are parsed into query parameters and classified by
                            // substring: ads, in-app content types, or external and web pages.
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
                                    // Example: adArticleType 3 with articleID 10 and articleLinkID
                                    // 20 puts id 20 and aid 10. For type 20, aid takes the link id
                                    // and id takes the article id.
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
                                // Parameters default to topicDetailType "2" and aid "0". The
                                // chosen values open TopicDetailActivity with a fixed title; sid
                                // is read but not used.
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
                                    // The column's data is fetched by cid, and columnStyle picks
                                    // the screen to open. A style matching no branch opens
                                    // nothing.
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
                                                        // A credit-mall link stored on the column goes back
                                                        // through this same method, so it gets the login
                                                        // bookkeeping above.
                                                        shouldOverrideUrlLoading(view, column.linkUrl);
                                                    } else if (StringUtils.isXiaoETongUrl(column.linkUrl, mContext, true)) {
                                                    } else {
                                                        // Links matched by this substring check open
                                                        // CreditActivity, with "&uid=" and the user id
                                                        // appended when logged in.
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
                                                    // News columns with sub-columns open as a paged list
                                                    // at top level (parentID 0), and as a plain list
                                                    // otherwise.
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
                                                    // Tip-off type 1 opens the submit form unless an
                                                    // earlier upload is still in progress, which shows a
                                                    // wait toast instead; other types open the list.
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
                                                    // Subscription columns use colSubRelID as their id.
                                                    // Integer.valueOf throws if it is not numeric.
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
                                    // The text between "activeInfo/" and the next "_" is the
                                    // activity id. "activeInfo/123_x.html" gives "123", and
                                    // non-numeric text becomes "0".
                                    int start = url.indexOf("activeInfo/") + "activeInfo/".length();
                                    int enda = url.indexOf("_", start);
                                    String targetStr = url.substring(start, enda);
                                    String detailID = "" + newsID;
                                    ActivityUtils.ActivitesDetailsItemClick(mContext, detailID, -1, (StringUtils.isNumber(targetStr)) ? targetStr : "0", "2", columnFullName, sharePic, parentColumn);
                                    return true;
                                } else if (url.contains("audioInfo")) {
                                    final Bundle bundle = new Bundle();
                                    // The local columnID hides the field. Example:
                                    // "audioInfo/55_7_" followed by the sid gives aid 55 and
                                    // column 7, opened as link type 22.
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
                                    // Same parsing as audioInfo, but only the first part is used:
                                    // it becomes the id of a link type 21 screen.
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
                                // Without a usable id the link is dropped.
                                if (innerNewsID == 0) {
                                    return true;
                                }
                                final String finalUrl = url;
                                // The server reports the target's articleType, and the link's own
                                // marker (news_detail, special_detail, link_detail or live_detail)
                                // picks the handler.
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
                                                    // Plain articles open another NewsDetailActivity.
                                                    // This screen's presenter is first pointed at the
                                                    // new id with an empty contentUrl.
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
                                                // A link article whose contentUrl is a credit-mall
                                                // link goes back through this method; other link
                                                // articles go to the ad handler.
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
                                // App-share links skip this block and are only consumed by the
                                // final return.
                                if (!url.contains("xkyapp://appShare?")) {
                                    Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                                    // Non-web schemes are swallowed here.
                                    if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                                        return true;
                                    }
                                    // The only branch that navigates inside this WebView. It sends
                                    // the current page as referer.
                                    if (url.contains("xky_newpage=0")) {
                                        fromVoicePlay = false;
                                        mWebView.loadUrl(url, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                                        return true;
                                    }
                                    // Links whose file extension VertifyUtils counts as a download
                                    // go to an external viewer.
                                    if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        return true;
                                    }
                                    // With isOpenIntentActivity, question and topic links open
                                    // native screens. Parsing failures fall back to the in-app web
                                    // page.
                                    if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                        // Example: "…askPlusColumn?newsid=88_x" gives "88_x" after
                                        // the split and the "newsid=" removal, then "88" before
                                        // "_". A "?version" suffix is cut off first.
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
                                                // Any parse error, such as a missing newsid or a
                                                // non-numeric id, opens the link as a shareable web
                                                // page instead.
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
                                        // Example:
                                        // "…topicColumn/t/12/34?topicDetailType=3&version=1" gives
                                        // type 3 and segments t, 12, 34. That opens discussion 34
                                        // of topic 12; with only "t/12", topic 12 opens as a
                                        // column.
                                        if (url.contains("topicColumn")) {
                                            Log.e("yyyyyy", "=====>" + url);
                                            String url1 = url;
                                            int topicDetailType = 1;
                                            try {
                                                String baseU = "topicColumn/";
                                                String linkUrl = url1;
                                                if (linkUrl.contains("?version")) {
                                                    linkUrl = linkUrl.split("\\?version")[0];
                                                }
                                                // The type is the text after "?topicDetailType=",
                                                // cut at "&version" when present. A blank value
                                                // leaves the default 1.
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
                                                // Everything after "topicColumn/" is split on "/".
                                                // Index 0 is skipped, index 1 is the topic id and
                                                // index 2 the discussion id.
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
                                                // Three or more segments open the discussion screen.
                                                // Otherwise keyword, the original URL and the
                                                // current columnID describe the topic column.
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
                                        // Any other web link in this mode opens
                                        // HomeServiceWebViewActivity with sharing on, carrying
                                        // this article's title, id, image and abstract.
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
                                    // Without isOpenIntentActivity every remaining web link opens
                                    // the same shareable web page.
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
                    // Reached by the credit-mall, shop and button-style branches that do not
                    // return earlier.
                    return true;
                }
            };
            mWebView.setWebViewClient(mWebViewCustomClient);
            // The tips stub is inflated only until the user dismisses it; dismissal caches "1"
            // under key "1", which later launches check.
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
            // Speech settings are read from the "tts_setting" preferences, and the default voice
            // comes from resources.
            AudioContentManager.get().mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
            AudioContentManager.get().voicer = getResources().getString(R.string.tts_voice_name);// 设置默认发音人
            // The scripts injected by js2JavaDocument, js2JavaDocumentNew and the template call
            // back through the name "tts_text".
            mWebView.addJavascriptInterface(new SendTTSText(), "tts_text");
            // Makes sure a theme colour exists on the shared config response, filling it from the
            // overall setting when it is missing.
            if (ReaderApplication.getInstace().configresponse == null) {
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }
            if (ReaderApplication.getInstace().configresponse.theme == null || ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else {
                    if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                        ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                    }
                }
            }
            // Counters and the comment and share icons are tinted with dialogColor. The tinted
            // copy serves as the pressed, focused and selected states over the plain drawable.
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
        @Override
        public void showAudio(String name, String pic) {
            // Any call from the service marks the bar as showing service audio rather than speech.
            isAudioOrVoice = true;
            voiceArticleTitle.setText(name);
        }

        @Override
        public void setPlayerPause(boolean isPlay) {
            isAudioOrVoice = true;
            AudioDurationEvent audioDurationEvent;
            if (isPlay) {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                isAudioPlaying = true;
                audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                if (audioBinder != null && !audioBinder.getService().getCurAudioInfoModel().getNewsId().equals("" + newsID)) {
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.audioDurationStr;
                }
                loadHtmlAudioTime(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.stop();
                isAudioPlaying = false;
                audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;
                if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals("" + newsID)) {
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.duration = AudioService.audioDurationStr;
                }
                loadHtmlAudioTime(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void stopandKillAudio() {
            isAudioOrVoice = false;
            layoutVoice.setVisibility(View.GONE);
        }

        @Override
        public void setAudioProgressBar(int progress) {
            if (isAudioOrVoice) {
                audioProgressBar.setProgress(progress);
            }
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void initAudioList(boolean state, ArrayList<HashMap<String, String>> dataList) {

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

        //暂停
        private void pauseH5Video() {
            // Asks the page, through videoAudioPlayOne(1), to stop its own media before native
            // playback.
            String baseJS = "javascript: videoAudioPlayOne(1)";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }
        private void pauseVoice() {
            try {
                // Speech is paused only when it has started and is playing, or when the page asked
                // for a pause. The page's request flag is used up here.
                if ((AudioContentManager.get().isReadyStartPlay && AudioContentManager.get().ttsIsPlay) || fromH5Pause) {
                    fromH5Pause = false;

                    AudioContentManager.get().TTSPause();

                    animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                    animationDrawable.stop();
                    //小窗口语音播放暂停
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * js解析content，并上传到java方法。
         */
        private void js2JavaDocument() {
            // Replaces every HTML tag in doc-content-div with "&&" and hands the result to
            // getTTSText. Example: "<p>A。B</p><p>C</p>" becomes "&&A。B&&&&C&&".
            String stringJs = "function doGetTTSText(){\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var innerhtml = doc_content_div_element.innerHTML;\n" +
                    "var wer = innerhtml.replace(/<.*?>/g, '&&');\n" +
                    "tts_text.getTTSText(wer)}\n" +
                    "doGetTTSText();";
            // evaluateJavascript exists from API 19; older versions fall back to a javascript:
            // URL, with fromVoicePlay cleared first.
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(stringJs, null);
            } else {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + stringJs, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }
        //新的js传值
        private void js2JavaDocumentNew() {
            // Clones doc-content-div, removes video boxes and the jsTag selectors, and splits the
            // remaining text on "。". The array goes to getTTSTextNew after 150 ms; if the script
            // throws, null is sent instead.
            String stringJs =  "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" +jsTag+"').remove().end().text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(stringJs, null);
            } else {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + stringJs, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * The dialog is shown before it is filled in. The prefilled amount comes from the article,
         * and the title text is set elsewhere.
         */
        public void showPayDialog() {
            final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                    .customView(R.layout.home_pay_view2, false)
                    .canceledOnTouchOutside(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            amount = newsDetailResponse!=null?newsDetailResponse.praiseAmount:"";
            if (materialDialog.getWindow() != null) {
                materialDialog
                        .getWindow()
                        .setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.md_transparent)
                        );
            }
            final View view = materialDialog.getCustomView();
            if (view != null) {
                ImageView amountIv = (ImageView) view.findViewById(R.id.pay_view_iv);
                final EditText amountEt2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
                final EditText amountEt = (EditText) view.findViewById(R.id.pay_view_amount_tv);
                // An article without praiseAmount leaves the field empty for the reader's own amount.
                if (!StringUtils.isBlank(amount)) {
                    // The article amount is shown with two decimals rounded half up: "5" appears
                    // as "5.00".
                    Double amountDouble = Double.parseDouble(amount);
                    BigDecimal bignum = new BigDecimal(amountDouble);
                    amountEt.setText(""+bignum.setScale(2, BigDecimal.ROUND_HALF_UP));
                }
                // The filter returns "" to reject a keystroke, or the text being replaced to leave
                // the field unchanged. It caps the value at 10000, the text at 10 characters and
                // the fraction at two digits.
                amountEt.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        String sourceText = source.toString();
                        String destText = dest.toString();

                        //验证删除等按键
                        if (TextUtils.isEmpty(sourceText)) {
                            // Deletions arrive as an empty source and are always allowed.
                            return "";
                        }

                        //验证非数字或者小数点的情况
                        mPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = mPattern.matcher(source);

                        /**
                         * 已经存在小数点的情况下，只能输入数字
                         */
                        if (destText.contains(".")) {

                            // When the field already has a point, a second point is rejected; so
                            // are non-digits and any total over 10000.
                            if (!matcher.matches()) {
                                return "";
                            } else {
                                if (".".equals(source)) {
                                    return "";
                                }

                                double sumText = Double.parseDouble(dest.toString() + sourceText);
                                if (sumText > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }

                                //验证小数点精度，保证小数点后只能输入两位
                                int index = destText.indexOf(".");
                                int length = dend - index;

                                // Example: "12.3" plus "4" at the end gives "12.34". "12.34" plus
                                // "5" is rejected, because two fractional digits already exist and
                                // the cursor is past the point.
                                if (null != dest.toString() && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                    String[] amoArr = dest.toString().split("\\.");
                                    int indexPoint = dest.toString().indexOf(".");
                                    if (dstart <= indexPoint) {
                                        if (dend > 0) {
                                            String temp = amoArr[0].substring(0, dend - 1) + sourceText + amoArr[0].substring(dend - 1, amoArr[0].length());
                                            if (Double.parseDouble(temp) > 10000) {
                                                return "";
                                            }
                                        }
                                    } else {
                                        if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                }

                                if (length > 10) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                        } else if (source.equals(".") && dest.toString().length() == 0) {
                            // Typing "." into an empty field inserts "0.".
                            return "0.";

                        } else if (null != dest.toString() && dest.toString().length() > 0 && (Double.parseDouble(dest.toString()) > 10000)) {
                            // Once the existing text is over 10000, nothing more is accepted.
                            return "";
                        } else {

                            // Without a point in the field, indexPoint is -1, so the fraction
                            // checks apply. A point typed into "1234" at position 1 is rejected,
                            // because it would leave three digits after it.
                            String[] amoArr = dest.toString().split("\\.");
                            int indexPoint = dest.toString().indexOf(".");
                            if (dstart <= indexPoint) {
                                if (null != dest.toString() && dest.toString().length() > 0 && Double.parseDouble(dest.toString())
                                        > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                            } else {
                                if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                    return "";
                                }

                                if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                    return "";
                                }
                            }


                        }

                        // Keystrokes that would take the text past 10 characters are dropped.
                        if ((destText + sourceText).length() > 10) {
                            return dest.subSequence(dstart, dend);
                        }

                        /**
                         * 最大只能输入10000
                         */
                        if (Double.parseDouble(destText + sourceText) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        // For a plain insertion dstart equals dend, so this returns just the typed
                        // text.
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});

                ImageView ivClose = (ImageView) view.findViewById(R.id.pay_view_close_iv);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                });
                TextView tvPayCancel = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
                TextView tvPaySure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
                tvPaySure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Commas are removed by splitting on "," and joining the pieces: "1,000.5"
                        // becomes "1000.5".
                        amount = amountEt.getText().toString().trim();
                        if (!StringUtils.isBlank(amount)) {
                            if (amount.contains(",")) {
                                amount.replaceAll("\\,", "");
                                String[] amoArr = amount.split("\\,");

                                String tempAmoStr = "";
                                for (String i : amoArr) {
                                    tempAmoStr = tempAmoStr + i;
                                }
                                amount = tempAmoStr;
                            }

                            // Zero or less shows a toast; above 9999.99 neither branch runs and
                            // the dialog stays open. Payment sends Math.round(amount × 100), so
                            // 5.2 becomes 520 even though 5.2 × 100 is slightly above 520 in
                            // floating point.
                            double tempAmo = Double.valueOf(amount);
                            if (tempAmo <= 0) {
                                ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (tempAmo > 0 && tempAmo <= 9999.99) {
                                materialDialog.dismiss();
                                if (null == getAccountInfo()) {
                                    Bundle loginBundle = new Bundle();
                                    loginBundle.putBoolean("isdetail", true);
                                    loginBundle.putBoolean("isRedirectLogin", true);
                                    new OneKeyLoginCommon(NewsDetailActivity.this, mContext, loginBundle);
                                } else {
                                    // the tip for this article, in fen
                                    new PayUtils(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this)
                                            .gotoWxPay(newsTitle, (int) Math.round(tempAmo * 100), "wxpay", String.valueOf(newsID), "", "");
                                }
                            }
                        } else {
                            ToastUtils.show(mContext.getResources().getString(R.string.pay_no_amount_tip));
                        }

                    }
                });
                //灰色主题
                if (themeData.themeGray == 1) {
                    // Saturation 0 turns the icon grayscale for the gray theme.
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    amountIv.setColorFilter(filter);

                    amountEt.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    amountEt2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));

                }

                tvPayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                });

                tvPayCancel.setTextColor(dialogColor);
                tvPaySure.setTextColor(dialogColor);

            }


            // The listener always returns false, so the back key still dismisses the dialog as
            // usual.
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });


        }

        /**
         * The flag goes false before the popup shows, and the dismiss listener sets it back.
         * Together they keep apparticalpaylist from opening a second popup.
         */
        private void showUserListPop() {
            userListState = false;
            UserListPopWindowK userListPopWindowK = new UserListPopWindowK(this, readApp.screenHeight, ""+newsID);
            userListPopWindowK.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);

            userListPopWindowK.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    userListState = true;
                }
            });
        }

        //语音播放相关
        private void loadArticalContentForTTs() {
            // isReadyTTS is set back to true right after the script is requested. The text arrives
            // later through getTTSTextNew, so readiness here does not mean the lists are filled.
            AudioContentManager.get().isReadyTTS = false;
            if (AudioContentManager.get().isShowSpeechTSS) {
                llDetailTTS.setVisibility(View.GONE);
                js2JavaDocumentNew();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            AudioContentManager.get().isReadyTTS = true;
        }



        /**
         * 清空语音播放的朗读的底色
         */
        private void clearWebViewFontColorBg() {
            // Strips every opening and closing speaker tag from the article, which removes the
            // highlight and keeps the text.
            String jsClearColor = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                    "doClearTTSText()";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {//<4.4
                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + jsClearColor, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }

        /**
         * 给当前朗读的句子加上底色
         */
        private void changeWebViewFontColorBg() {
            // Finds the sentence now being read and the paragraph that holds it, saves both
            // cursors in AudioContentManager, then wraps that paragraph in a highlighted speaker
            // element. start and end are only logged.
            int start = 0;
            int end = 0;
            int i_signle;
            int i;
            int isBreak = 0;


            // Searches forward from the saved sentence cursor, so sentences already read are not
            // matched again.
            for (i_signle = AudioContentManager.get().indexPSingle; i_signle < AudioContentManager.get().contentParagraphListSingle.size(); i_signle++) {
                String currentPStr = null;//当前解析的段落的页面内容
                TTSContentBean currentPStrMap = AudioContentManager.get().contentParagraphMap.get(i_signle);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + AudioContentManager.get().currentTTSContent);
                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + currentPStrMap.getIndexP() + ",content:" + currentPStrMap.getContentPSingle());
                String indexPStr = null;

                if(AudioContentManager.get().currentTTSContent!=null){
                    if(currentPStrMap!=null){
                        // A sentence matches when its text equals the current speech text after
                        // trimming. Its indexP, the paragraph's position in strTTSArray, is then
                        // used.
                        indexPStr = currentPStrMap.getContentPSingle().equals(AudioContentManager.get().currentTTSContent.trim())?currentPStrMap.getIndexP():"";
                    }
                }

                Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                if (!StringUtils.isBlank(indexPStr)) {
                    if (AudioContentManager.get().contentParagraphList != null) {
                        // Searches paragraphs from the saved paragraph cursor for one containing
                        // the spoken text. The first hit stops both loops.
                        for (i = AudioContentManager.get().indexP; i < AudioContentManager.get().contentParagraphList.size(); i++) {
                            if (AudioContentManager.get().contentParagraphList.get(i) != null) {
                                currentPStr = AudioContentManager.get().contentParagraphList.get(i).trim();
                            }
                            if (!StringUtils.isBlank(currentPStr)) {
                                if (currentPStr.indexOf(AudioContentManager.get().currentTTSContent) != -1 && isBreak == 0) {
                                    AudioContentManager.get().currentIndexPTemp = Integer.valueOf(indexPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-after:" + AudioContentManager.get().currentIndexPTemp + ",currentIndexP:" + AudioContentManager.get().currentIndexP);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + AudioContentManager.get().currentTTSContent);
                                    start = currentPStr.indexOf(AudioContentManager.get().currentTTSContent);
                                    if (AudioContentManager.get().currentTTSContent != null) {
                                        end = start + AudioContentManager.get().currentTTSContent.length();
                                    }
                                    //开始和末尾点
                                    AudioContentManager.get().indexP = i;//每个段落分句的游标
                                    // Saving both cursors lets the next call start from this
                                    // sentence and paragraph.
                                    AudioContentManager.get().indexPSingle = i_signle;
                                    Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    isBreak = 1;
                                    break;
                                }
                            }
                        }
                    }
                }


                if (isBreak == 1) {
                    break;
                }
            }


            Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            //转义后放入js单引号字符串
            String befText = String.valueOf(AudioContentManager.get().strTTSArray[AudioContentManager.get().currentIndexPTemp])
                    .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // JavaScript replace with a string changes only the first match. So only the first
            // ">text<" occurrence of that paragraph is wrapped: "<p>C</p>" becomes "<p><speaker
            // id=speakingSpan …>C</speaker></p>".
            String jsColor2 = "function doChangeTTSText(){\n" +
                    "var element = document.getElementById('doc-content-div');\n" +
                    "var befText = '" + befText + "';\n" +
                    "var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');}\n" +
                    "doChangeTTSText()";
            if (VersionJudgeUtils.API19()) {
                mWebView.evaluateJavascript(jsColor2, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Loger.i(TAG_LOG, TAG_LOG + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {//<4.4

                fromVoicePlay = false;
                mWebView.loadUrl("javascript:" + jsColor2, WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
            // Scrolls so that the new highlight stays in view.
            webViewAutoScroll();
        }

		private void webViewAutoScroll(){
			// Animates the page over 1000 ms so the speakingSpan element sits 30 px below the top.
			// It needs the jQuery that the template page provides.
			String jsCode = "function webviewAutoScroll(){\n" +
					"                    $(" + '\'' + "html, body" + '\'' + ").animate({\n" +
					"                     scrollTop: $(" + '\'' + "#speakingSpan" + '\'' + ").offset().top - 30\n" +
					"                     },1000);\n" +
					"                     }\n" +
					"                     webviewAutoScroll()";
			if (VersionJudgeUtils.API19()) {
				mWebView.evaluateJavascript(
						jsCode,
						new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String value) {
								Loger.i(TAG_LOG, TAG_LOG + ",webViewAutoScroll:" + value);
							}
						}
				);
			} else{
				fromVoicePlay = false;
				mWebView.loadUrl("javascript:" + jsCode, WebViewUtils.getRefererHeader(mWebView.getUrl()));
			}
		}

		/**
		 * Dismisses the tips, remembers that in the cache, and cancels the delayed auto-hide.
		 */
		public void hideFirstTips() {
			layout_firsttips.setVisibility(View.GONE);
			mCache.put("1","1");
			handler.removeCallbacks(runnable);
		}

		@Override
		protected void initData() {
			// The loading state is shown until onPageFinished clears it.
			setLoading(true);
			showContentLayout(false);
			// Entries from direct audio reading skip the points upload.
			if (!isAudioInto) {
				// 语音直读的页面不上传积分
				commitJifenUserBehavior(newsID);
			}
			// 这里是埋点
			if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
				String userId = "";
				Account accountInfo = getAccountInfo();
				if (readApp.isLogins && accountInfo != null) {
					userId = String.valueOf(accountInfo.getUid());
				}
				// The analytics record carries the article's public page URL, built from the
				// header URL and newsID.
				String newsH5 = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsID + "_zwbd";
				newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
				newsAnalyticsUtils.setNewsInfoParames(
						userId,
						"",
						"",
						"",
						String.valueOf(newsID),
						StringUtils.isBlank(newsH5) ? "" : newsH5,
						readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id
				);
				newsAnalyticsUtils.comeIn();
			}
			// A view is posted only on the first visit, unless every_add_count counts each visit.
			// Marking read comes after, so this visit's check still sees the old state.
			if (!ReadStatusHelper.isRead(mContext, newsID)
					|| readApp.configBean.DetailsSetting.news_details_every_add_count) {
				//这里是点击次数统计
				UserBehaviorService.getInstance().postUserBehavior("" + newsID, type, "0", "0", null);
			}
			markReadStatus(newsID);
			loadData();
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
		protected void onResume() {
			super.onResume();
			// Both players learn which article is on screen; onDestroy clears these ids.
			AudioMp3Manager.get().newsID = ""+newsID;
			AudioContentManager.get().newsID = ""+newsID;
			// Service audio is reconnected only while speech has not started. When the service
			// still has audio with a non-empty URL, the player bar is shown for it.
			if (!AudioContentManager.get().isReadyStartPlay) {
				if (audioServiceConnection == null) {
					Intent audioIntent = new Intent(mContext, AudioService.class);
					AudioService.enqueueWork(mContext, audioIntent);

					audioServiceConnection = new ServiceConnection() {
						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {
							audioBinder = (AudioService.AudioBinder) service;
							audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);
							if (audioBinder.getService().getCurAudioInfoModel() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurAudioInfoModel().getAudioUrl())) {
								Loger.e("layoutVoice visible", "onPageFinished"+ audioBinder.getService().getCurAudioInfoModel().getAudioUrl()+"A");
								isAudioOrVoice = true;
								audioBinder.getService().showAudio();
							}
						}

						@Override
						public void onServiceDisconnected(ComponentName name) {
						}
					};
					bindService(audioIntent, audioServiceConnection, BIND_AUTO_CREATE);
				} else {
					if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurAudioInfoModel().getAudioUrl())) {
						Loger.e("layoutVoice visible", "onPageFinished"+ audioBinder.getService().getCurAudioInfoModel().getAudioUrl()+"A");
						isAudioOrVoice = true;
						audioBinder.getService().showAudio();
					}
				}
			}
			// WebView timers are paused and resumed for all WebViews in the process, not per view.
			mWebView.onResume();
			mWebView.resumeTimers();
		}

		@Override
		protected void onPause() {
			super.onPause();

			// Reports time on the page with how far it was scrolled, 0 to 1.
			GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? "" + parentColumn.getColumnName() : "", newsTitle, "", percentage);
		}

		@Override
		protected int getContentViewLayoutID() {
			return R.layout.activity_newdetail;
		}

		@Override
		protected int getContentViewLayoutOlderVersionID() {
			return R.layout.activity_newdetail_older;
		}

		@Override
		protected void getCommentBundleExtras(Bundle bundle) {
		}

		@Override
		protected void getBundleExtras(Bundle bundle) {
			// All values come from the starting Intent's extras. Missing keys fall back to the
			// Bundle defaults, such as type "0" and audioRatio 1.
			if (bundle != null) {
				parentColumn = (Column) bundle.getSerializable("Column");
				columnID = bundle.getInt("column_id");
				contentUrl = bundle.getString("column_url");
				type = bundle.getString("type", "0");
				newsID = bundle.getInt("news_id");
				newsTitle = bundle.getString("news_title");
				newsAbstract = bundle.getString("news_abstract");
				leftImageUrl = bundle.getString("leftImageUrl");
				countPraise = bundle.getInt("countPraise");
				countComment = bundle.getInt("countComment");
				discussClosed = bundle.getInt("discussClosed");
				articleVersion = bundle.getString("article_version");
				isactive = bundle.getInt("isactive");
				audioUrl = bundle.getString("article_audiourl");
				columnFullName = bundle.getString("columnFullName");
				logoUrl = bundle.getString("logourl");
				isFromGetui = bundle.getBoolean("isFromGeTui", false);
				audioListState = bundle.getBoolean("audioListState");
				// The unchecked cast relies on the sender having put an ArrayList of maps under
				// "dataList".
				dataList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
				sharePic = bundle.getString("share_pic", "");
				isAudioInto = bundle.getBoolean("isAudio");
				audioRatio = bundle.getInt("audioRatio", 1);
				isAudioDetailsInto = bundle.getBoolean("isAudioDetailsInto", false);
			}
			try {
				// 获取intent对象传来的magic_window_id
				String magic_window_id = this.getIntent().getStringExtra("magic_window_id");
				// A magic_window_id such as "345" replaces newsID with 345. A non-numeric id
				// throws before commitBundle is set, so commitBundle keeps its previous value
				// while newsID keeps the bundle's value.
				if (null != magic_window_id && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
					newsID = Integer.parseInt(magic_window_id);
				}
				commitBundle = bundle;
				commitBundle.putInt("newsid", newsID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected boolean isHideNavigation() {
			return false;
		}

		/**
		 * Maps a level to WebView textZoom: sm 100, md 110, lg 125, hg 150. Any other string gives
		 * 110.
		 */
		private void changeDefaultFontSize(String fontLevel) {
			int textSize = 110;
			if ("sm".equals(fontLevel)) {
				textSize = 100;
			} else if ("md".equals(fontLevel)) {
				textSize = 110;
			} else if ("lg".equals(fontLevel)) {
				textSize = 125;
			} else if ("hg".equals(fontLevel)) {
				textSize = 150;
			}
			mWebView.getSettings().setTextZoom(textSize);
		}

		/**
		 * Returning true consumes every touch on the voice item, so taps do not fall through to
		 * the views behind it.
		 */
		@OnTouch(R.id.voice_layout_item)
		public boolean onTouchEvent(View v) {
			return true;
		}

		/**
		 * Every branch except img_right_share and img_left_navagation_back ignores a rapid second tap via
		 * isFastDoubleClick; comment_publish_layout1 only does so when it opens the comment list.
		 */
		@OnClick({R.id.layoutError, R.id.lldetail_back, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_collect, R.id.img_detail_praise_cancle, R.id.img_detail_praise, R.id.comment_publish_layout1, R.id.img_left_navagation_back, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.img_btn_commont_viewer, R.id.img_right_share, R.id.img_btn_detail_share, R.id.img_btn_comment_publish, R.id.icon_iv_voice, R.id.tv_detail_tts_play_pause_resume, R.id.voice_tv_acticletitle})
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.layoutError: // 重新加载
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// Retry: the error state is cleared and the article is requested again through
					// loadData.
					setLoading(true);
					isError = false;
					layoutError.setVisibility(View.GONE);
					loadData();
					break;
				case R.id.lldetail_back: // 返回
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					if (isFromGetui) {
						fromGetuiFinish();
					} else {
						finish();
					}
					break;
				case R.id.img_right_share:
					shareShow();
					break;
				case R.id.img_btn_detail_share:// 分享
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					shareShow();
					break;
				case R.id.img_btn_detail_collect_cancle:// 取消收藏
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					collectOperator(false);
					break;
				case R.id.img_btn_detail_collect:// 收藏
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					collectOperator(true);
					break;
				case R.id.img_detail_praise:// 赞
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// The praise button does nothing after a praise this session. The cancel
					// button only shows the "already praised" toast through priseOperator(false).
					if (!isPrise) {
						priseOperator(true);
					}
					break;
				case R.id.img_detail_praise_cancle:// 取消赞
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					priseOperator(false);
					break;
				case R.id.img_left_navagation_back:
					finish();
					break;
				case R.id.voice_layout_controller:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					// Closing stops service audio through killAudio when it is active. Otherwise
					// the bar is hidden and speech is cancelled.
					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().killAudio(true);
						}
					} else {
						layoutVoice.setVisibility(View.GONE);
						AudioContentManager.get().TTSCancel();
					}
					break;
				case R.id.voice_layout_controller_play_pause:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					pauseH5Video();

					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().playOrPauseAudio();
						}
					} else {
						// The icon is flipped in advance only when speech has started, because
						// ttsPlayController is about to toggle it. Before the first start, the
						// controller starts reading without touching the icon.
						if (newsDetailResponse != null && AudioContentManager.get().isReadyTTS && AudioContentManager.get().isReadyStartPlay) {
							if (AudioContentManager.get().ttsIsPlay) {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.stop();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
							} else {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.start();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
							}
						}
						ttsPlayController();
					}
					break;
				case R.id.icon_iv_voice:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().playOrPauseAudio();
						}
					} else {
						if (newsDetailResponse != null && AudioContentManager.get().isReadyTTS && AudioContentManager.get().isReadyStartPlay) {
							if (AudioContentManager.get().ttsIsPlay) {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.stop();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
							} else {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.start();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
							}
						}
						ttsPlayController();
					}
					break;
				case R.id.tv_detail_tts_play_pause_resume:
					// For 语音直读
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// 语音播放按键
					ttsPlayController();
					break;
				case R.id.img_btn_commont_viewer: // 查看评论
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					gotoCommentActivity(false);
					break;
				case R.id.comment_publish_layout1:
					// 点击查看评论
					if (readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) {
						if (ViewUtil.isFastDoubleClick()) {
							return;
						}
						gotoCommentActivity(true);
					} else {
						showCommitDialog();
					}
					break;

				case R.id.img_btn_comment_publish: // 评论/写评论
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					gotoCommentActivity(true);
					break;

				case R.id.voice_tv_acticletitle:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// A tap on the title of the article already on screen does nothing.
					if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel()!= null
							&& audioBinder.getService().getCurAudioInfoModel() != null
							&& audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(newsID + "")) {
						return;
					}
					Loger.e("voiceArticleClick ", newsID + "");
					// The map is built from the service's own article, so the tap opens the
					// article whose audio is playing. articleType "0" is added only when that
					// response has related data.
					if (curNewsDetailInfo == null && AudioService.newsDetailResponse != null) {
						curNewsDetailInfo = new HashMap<String, String>();
						curNewsDetailInfo.put("fileID", AudioService.newsDetailResponse.fileId + "");
						curNewsDetailInfo.put("title", AudioService.newsDetailResponse.title + "");
						curNewsDetailInfo.put("abstract", AudioService.newsDetailResponse.attAbstract + "");
						curNewsDetailInfo.put("version", AudioService.newsDetailResponse.version + "");
						curNewsDetailInfo.put("countPraise", AudioService.newsDetailResponse.countPraise + "");
						curNewsDetailInfo.put("音频文件", AudioService.newsDetailResponse.音频文件 + "");
						curNewsDetailInfo.put("voiceTitle", AudioService.newsDetailResponse.音频标题 + "");
						if (AudioService.newsDetailResponse.getRelated() != null) {
							// 有关联成功
							curNewsDetailInfo.put("articleType", "0");
						}
					}
					onClickArticleTitle(curNewsDetailInfo);
					break;
				default:
					break;
			}
		}

		/**
		 * articleType selects the opener: "4" with a question start time is a question and "4"
		 * without one is an ad. "0" and "7" open as text, "8" as an ad, and other values do
		 * nothing.
		 */
		public void onClickArticleTitle(HashMap<String, String> map) {
			if (map == null) {
				return;
			}
			String articleType = MapUtils.getString(map, "articleType");

			int thisParentColumnId = columnID;

			String askTime = map.get(askStartTime);
			if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
				ActivityUtils.dealAsk(mContext, map);// 提问
			} else if (articleType.equalsIgnoreCase("0")) {// 文字
				ActivityUtils.dealItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equalsIgnoreCase("2")) {//视频
				ActivityUtils.dealVideoItemClick(mContext, map, parentColumn);
			} else if (articleType.equalsIgnoreCase("1")) {//图文
				ActivityUtils.dealImageItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equalsIgnoreCase("3")) {//专题
				ActivityUtils.dealSpecial(mContext, map);
			} else if (articleType.equalsIgnoreCase("4")) {//广告
				ActivityUtils.dealAdItemClick(mContext, map, articleType, parentColumn);
			} else if (articleType.equalsIgnoreCase("6")) {//直播
				ActivityUtils.dealLive(mContext, map, parentColumn);
			} else if (articleType.equals("7")) {
				ActivityUtils.dealItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equals("8")) {
				ActivityUtils.dealAdItemClick(mContext, map, articleType, parentColumn);
			}
		}


		/**
		 * Does nothing until the text is ready. Once speech has started it toggles pause and
		 * resume; otherwise it starts from paragraph 0, or hides the bar with a toast when there
		 * is no text.
		 */
		public void ttsPlayController() {
			if (AudioContentManager.get().isReadyTTS) {
				if (AudioContentManager.get().isReadyStartPlay) {
					if (AudioContentManager.get().ttsIsPlay) {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - pause");
						AudioContentManager.get().TTSPause();
					} else {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - resume");
						AudioContentManager.get().TTSResume();
					}
				} else {
					Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - start paly");
					AudioContentManager.get().currentIndexP = 0;
					// currentIndexP was just set to 0, so only the non-empty check decides this
					// branch.
					if (AudioContentManager.get().currentIndexP <= AudioContentManager.get().contentParagraphListSingle.size()  && AudioContentManager.get().contentParagraphListSingle.size()>0) {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + ",currentTTSContent:" + AudioContentManager.get().currentTTSContent);
						AudioContentManager.get().getNextTTSText();
					} else {
						layoutVoice.setVisibility(View.GONE);
						AudioContentManager.get().TTSCancel();
						ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
					}
				}
			}
		}

		/**
		 * The presenter is created once, with the ids known at that time; later calls reuse it.
		 * Each call restarts it and requests both the counters and the article.
		 */
		public void loadData() {
			if (presenter == null) {
				presenter = new NewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
				presenter.setView(this);
			}

			presenter.start();
			presenter.getArticleStatCount(String.valueOf(newsID)); // 获取新闻新加相关数字
			presenter.getArticle(newsID, columnID);// 获取文章
		}

        @Override
        public void setLoading(final boolean loading) {
            // When loading ends without the custom toolbar, the status bar turns white. When
            // loading starts with it, the toolbar, divider and status bar are coloured by the
            // rules used in setContentView, with the gray theme last.
            if (!loading){
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
                    StatusBarUtil.setStatusBarColor(this, R.color.white);
                }
            }else {
                StatusBarUtil.StatusBarLightMode(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(color);
                            mLineV.setBackgroundColor(color);
                            StatusBarUtil.setStatusBarColors(this,color);
                        } else {
                            StatusBarUtil.setStatusBarColors(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    }else {
                        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(color);
                            mLineV.setBackgroundColor(color);
                            StatusBarUtil.setStatusBarColors(this,color);
                        }else {
                            StatusBarUtil.setStatusBarColors(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    if (themeData.themeGray == 1) {
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            // runOnUiThread runs at once on the main thread and posts otherwise, so the presenter
            // may call from any thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    if(loading){
                        nfProgressBar.setVisibility(View.VISIBLE);
                    }
                    else{
                        nfProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void showError(final boolean show, Throwable error) {
            // Shows or hides the error layout; the icon turns gray only when shown under the gray
            // theme.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (show && themeData.themeGray==1){
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                }
            });
        }

        @Override
        public void showContentLayout(final boolean show) {
            // The show argument is not read; the content frame is made visible on every call.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void refreshView(Object data) {
            // Templates live in the localClientTemplate folder under the app's files directory.
            // Article type 65 and type 70 use their own fixed pages without parameters.
            String tmplate = "file://" + ReaderApplication.getInstace().getApplicationContext()
                    .getFilesDir() + "/FounderReader/localClientTemplate/";
            if (!StringUtils.isBlank(articleType) && articleType.equals("65")) {
                TEMPLATE_URL = tmplate + "food_template.html";
            } else if (!StringUtils.isBlank(articleType) && articleType.equals("70")) {
                TEMPLATE_URL = tmplate + "content_template_gift.html";
            } else {
                String isLoginInfo = "";
                Account account = getAccountInfo();
                if (account != null) {
                    // Logged-in users add uid and uname, with an empty uname when there is no full
                    // name.
                    isLoginInfo = "&uid=" + account.getUid() + "&uname="
                            + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
                }
                String netStatus = "";
                if (NetworkUtils.isWifi(mContext)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                String theme_color = "";
                // The leading "#" is dropped, so "#1E90FF" is sent as "1E90FF".
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    //从1开始截取，去掉那个#号
                    theme_color = themeData.themeColor.substring(1, themeData.themeColor.length());
                }

                // Both flags are set to true here, so thirdType is always "1,1".
                boolean avilibleWechat = true;
                boolean avilibleQQ = true;
                String chat;
                if (avilibleWechat) {
                    chat = "1";
                } else {
                    chat = "0";
                }
                String qq;
                if (avilibleQQ) {
                    qq = "1";
                } else {
                    qq = "0";
                }
                String thirdType = chat + "," + qq;
                String baseUrl;
                //接口源请求域名
                baseUrl = "https://api.example/api/".replace("/api/", "");
                baseUrl = URLEncoder.encode(baseUrl);

                // The comment switch is re-checked so that the template gets the final
                // discussClosed.
                if (checkCloseAllComment()){
                    this.discussClosed = 1;
                }

                TEMPLATE_URL = tmplate + "news_detail.html?" + "sid=zwbd"
                        + "&cid=" + columnID + "&isactive=" + isactive + "&showvoice="
                        + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                        || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus="
                        + netStatus + isLoginInfo + "&deviceID=" + TokenUtils.getDeviceID()
                        + "&themeColor=" + theme_color + "&themeGray=" + themeData.themeGray
                        + "&themeDark=" + (themeData.isDarkMode ? 1 : 0) + "&placeVoice=" + themeData.placeVoice
                        + ((!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name)) ?
                        "&fontName=" + readApp.configBean.OverallSetting.font_name : "")
                        + "&thirdType=" + thirdType + "&baseUrl=" + baseUrl + "&aid=" + newsID
                        + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation+ "&discussClosed=" + discussClosed+"&relPicRatio=" + StringUtils.getRelPicRatio();
            }
            // "?" or "&" is chosen from whether the URL already has a query. The food page gets
            // "?audioImageScale=…", while the news page gets "&…".
            if (isAudioInto) {
                TEMPLATE_URL = TEMPLATE_URL + (TEMPLATE_URL.contains("?") ? "&" : "?") + "audioImageScale=" + audioRatio;

            }
            TEMPLATE_URL = TEMPLATE_URL + (TEMPLATE_URL.contains("?") ? "&" : "?") + "videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Loger.e("TEMPLATE_URL", "" + TEMPLATE_URL);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = mWebView.getUrl();
                        // Special pages and audio entries always load. The news page loads only
                        // when no shared WebView is recorded or the current URL is blank. A null
                        // URL makes equals throw, and the catch loads the template anyway.
                        if (articleType.equals("65") || articleType.equals("70") || isAudioInto){
                            mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        } else {
                            if (readApp.mWebView == null || url.equals("about:blank") || url.equals("")){
                                mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                    }
                }
            });
        }

        /**
         * Parses only the first JSON delivered, and later calls are ignored. The tip amount and
         * text are taken from it; the title and abstract come from it only when no abstract
         * arrived in the extras.
         */
        private void analysisBean(String result) {
            try {
                if (result != null && newsDetailResponse == null) {
                    newsDetailResponse = NewsDetailResponse.objectFromData(result);
                    if (newsDetailResponse != null) {
                        amount = newsDetailResponse.praiseAmount;
                        payDes = newsDetailResponse.praiseDescription;


                        if (StringUtils.isBlank(newsAbstract)) {
                            if (newsDetailResponse != null) {
                                newsAbstract = newsDetailResponse.attAbstract;
                                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                                    newsAbstract = this.getResources().getString(R.string.share_left_text) + "掌握保定" + this.getResources().getString(R.string.share_right_text);
                                }
                                newsTitle = newsDetailResponse.title;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean detailResponse) {
            // A null response leaves the counters and buttons as they are.
            if (detailResponse != null) {
                articalStatCountBean = detailResponse;
                countPraise = detailResponse.getCountPraise();
                shareCount = detailResponse.getCountShareClick();
                boolean isCollect;
                // Server flags are non-zero for true. For guests they are replaced further down by
                // the local collect and praise stores.
                isPrise = detailResponse.getIsPraise() != 0;
                showPriseBtn(detailResponse.getIsPraise() != 0);
                showCollectBtn(detailResponse.getIsCollect() != 0);

                //未点赞但已有点赞数时，给点赞按钮着色
                if (!isPrise && countPraise > 0) {
                    // An unpraised button is tinted with dialogColor once the article has any
                    // praise.
                    Bitmap plabit2 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                    plabit2 = BitmapUtil.tintBitmap(plabit2, dialogColor);
                    Drawable drawable2 = new BitmapDrawable(plabit2);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,
                            getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                            drawable2, drawable2, drawable2));
                }

                praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.getCountRule(countPraise));

                //配置项：详情页显示分享数
                if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                    // The share count is shown only when it is positive and the setting is on.
                    if (shareCount > 0) {
                        tv_detail_share_count_num.setVisibility(View.VISIBLE);
                        tv_detail_share_count_num.setText(StringUtils.getCountRule(shareCount));
                    }
                }

                // Guests see their state from the local provider stores instead of the server
                // flags.
                if (!readApp.isLogins) {
                    isCollect = CollectProviderManager.getInstance().selectOneNews(newsID + "");
                    showCollectBtn(isCollect);

                    isPrise = PriseProviderManager.getInstance().selectOneNews(newsID + "");
                    showPriseBtn(isPrise);
                    praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean detailResponse) {

        }

        @Override
        public void getArticle(HashMap detailData) {
            // Late results for a closing screen are ignored.
            if (detailData == null || isFinishing() || mContext == null) {
                return;
            }

            Object shareClose = detailData.get("shareClosed");
            Object thumbsClose = detailData.get("thumbsClosed");
            Object articleType = detailData.get("articleType");
            Object discussCloseObj = detailData.get("discussClosed");

            Object countDiscussObj = detailData.get("countDiscuss");

            // IP fields are kept for the sendTerritoryIP call made when page progress reaches 100.
            ipAddress = (String) detailData.get("ipAddress");
            ip = (String) detailData.get("ip");
            ipSwitch = (int) detailData.get("ipSwitch");
            // Missing or blank flags keep their current values; present ones are unboxed as int.
            if (shareClose != null && !"".equalsIgnoreCase(shareClose.toString())){
                shareClosed = (int) detailData.get("shareClosed");
            }
            if (thumbsClose != null && !"".equalsIgnoreCase(thumbsClose.toString())){
                thumbsClosed = (int) detailData.get("thumbsClosed");
            }
            if (discussCloseObj != null && !"".equalsIgnoreCase(discussCloseObj.toString())){
                discussClosed = (int) detailData.get("discussClosed");
            }

            int countDiscuss = 0;
            if (countDiscussObj != null && !"".equalsIgnoreCase(countDiscussObj.toString())){
                countDiscuss = (int) detailData.get("countDiscuss");
            }

            // Global switches override the article: every comment can be closed, and every like
            // button hidden.
            if (checkCloseAllComment()){
                this.discussClosed = 1;
            }
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                this.thumbsClosed = 1;
            }
            // With comments closed the button keeps its space and the count disappears. Otherwise
            // the count shows only when isShowDiscussCount is "1" and there is at least one
            // comment.
            if(this.discussClosed == 1 ){
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.GONE);
            }else {
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && countDiscuss > 0) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
                commentNumTV.setText(StringUtils.getCountRule(countDiscuss));
            }

            if (articleType != null && !"".equalsIgnoreCase(articleType.toString())){
                int articleTypeT = (int) detailData.get("articleType");
                this.articleType = articleTypeT+"";
            }

            // count is the number of hidden bottom groups. One adds a spacer and two add both,
            // which keeps the remaining buttons spread out.
            int count = 0;
            if(this.shareClosed == 1){
                share_parent_layout.setVisibility(View.GONE);
                count++;
            }
            if (this.thumbsClosed ==1){
                layout_praise.setVisibility(View.GONE);
                count++;
            }
            if (count == 1){
                blank_view1.setVisibility(View.VISIBLE);
            }else if (count == 2){
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onItemClick(View v) {

        }

        /**
         * 显示评论窗口
         */
        public void showCommitDialog() {
            //是否开启游客评论
            if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                // Guests can comment only when isOpenNotLoggedInCommitComment is set; otherwise
                // login opens. Accounts that must bind a phone are sent there first.
                new OneKeyLoginCommon(this, mContext, null);
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                        ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isBingPhone", true);
                    bundle1.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, mContext, bundle1, true);
                } else {
                    showCommentComit(false);
                    this.mMyBottomSheetDialog.show();
                }
            }
        }

        @Override
        public void showToast(final String tip) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(tip);
                }
            });

        }

        /**
         * Uses the same login and phone gates as showCommitDialog, then opens CommentActivity.
         * isInput decides whether the input opens at once.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent commentIntentViewer = new Intent();
            //是否开启游客评论
            if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginCommon(this, mContext, null);
            } else {
                //是否需要强制绑定手机号
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                        ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isBingPhone", true);
                    bundle1.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, mContext, bundle1, true);
                } else {
                    commentIntentViewer.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putSerializable("Column", parentColumn);
                    // sourceType is the numeric type from the extras, or 0 when it is not a
                    // number.
                    bundleVier.putInt("sourceType", StringUtils.isNumber(type) ? Integer.valueOf(type) : 0);
                    if (newsDetailResponse != null) {
                        // Articles with both activity times are sent as type 7; others send the
                        // numeric articleType.
                        if (!StringUtils.isEmpty(newsDetailResponse.活动开始时间) && !StringUtils.isEmpty(newsDetailResponse.活动结束时间)) {
                            bundleVier.putInt("articleType", 7);
                        } else {
                            bundleVier.putInt("articleType", Integer.valueOf(articleType));
                        }
                    }
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                    startActivity(commentIntentViewer);
                }
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Clearing the ids tells both players that no detail page is on screen.
            AudioMp3Manager.get().newsID = "";
            AudioContentManager.get().newsID = "";
            if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                newsAnalyticsUtils.leave();
            }
            // The last flag marks this report as the exit report.
            commitDataShowAnalysis(columnFullName, columnID + "", true);

            // Destroys the WebView recorded in onPageFinished and clears the shared reference, so
            // refreshView reloads the template next time.
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            firstInFontChangeDialog = true;
            Loger.e("newsDetailService", "newsDetailService:" + isBind);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                // Reports viewing time in seconds: a start at 1000 and an end at 1065 give a
                // duration of 65.
                long endTime = System.currentTimeMillis()/1000;
                forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\""+newsID+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}");
            }
            if (presenter != null) {
                presenter.detachView();
            }
            // Audio map data is kept only while service audio belongs to this screen.
            if(!isAudioOrVoice){
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.destroyBaseWebview();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }

            commitDataBackAnalysis(columnFullName, columnID + "");
            // The view is removed from the service before unbinding, so the service holds no
            // reference to the destroyed activity. audioBinder may still be null if the service
            // never connected.
            if (audioServiceConnection != null) {
                if (audioBinder != null) {
                    audioBinder.getService().removeAudioPlayerView(this);
                }
                audioBinder = null;
                unbindService(audioServiceConnection);
            }
            // Unregistered after all other teardown; this pairs with the guarded register in
            // initView.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));

        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {
        }


        @Override
        public void onNetDisConnect() {
        }
        /**
         * 返回
         */
        @Override
        public void onBackPressed() {

            // Deletes article.js from the template's android folder before finishing, and ignores
            // failures.
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            Loger.e("folderName: ", folderName + "/" + "article.js");
            try {
                File file = new File(folderName + "/" + "article.js");
                boolean b = file.delete();
                Loger.e("delete", b + "");
            } catch (Exception e) {

            }

            finish();


        }

        /**
         * Ad links open the link detail screen as article type "8" with comments open.
         */
        private void openAdvDetailActivity(int newsID, String imageUrl, String mShareTitle) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("news_title", mShareTitle);
            mBundle.putString("article_type", String.valueOf(8));
            mBundle.putInt("news_id", newsID);
            mBundle.putString("leftImageUrl", imageUrl);
            mBundle.putInt("discussClosed", 0);
            intent.putExtras(mBundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false lets the WebView handle its own touches; swipes and pinches are read
            // in dispatchTouchEvent.
            return false;
        }


        /**
         * Guests are sent to login. Logged-in users post behaviour "6" to collect or "7" to
         * cancel.
         */
        public void collectOperator(boolean isCollect) {
            if (ReaderApplication.getInstace().isLogins) {
                if (isCollect) {
                    collectOrCancle("6");
                } else {
                    collectOrCancle("7");
                }
            } else {
                new OneKeyLoginCommon(this, this.mContext, null);
            }
        }

        private void collectOrCancle(final String collectType) {
            // The server reply sets the button: a collect shows as collected only when the result
            // reports success, while a cancel always shows as not collected.
            UserBehaviorService.getInstance().postUserBehavior(newsID + "", type, collectType, "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    boolean state = result.isSuccess();
                    if ("6".equalsIgnoreCase(collectType)) {
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, "" + columnID, parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        //如果收藏成功，收藏按钮改成已收藏状态，否则不变
                        showCollectBtn(state);
                        DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                        ToastUtils.show(getResources().getString(state ? R.string.collect_success : R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(collectType)) {
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, "" + columnID, parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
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
         * Swaps the two buttons and tints the collected icon with dialogColor.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Only true posts behaviour "2"; false only shows the "already praised" toast. On success
         * the local store is written, isPrise is taken from what the save returns, and the count
         * from the server is shown.
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                UserBehaviorService.getInstance().postUserBehavior(newsID + "", type, "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        //点赞成功，点赞按钮改成已点赞状态
                        NewsDetailActivity.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        // 设置点赞
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText(result.getCountPraise() + "");
                        showPriseBtn(true);
                        DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
                    }

                    @Override
                    public void onFail(EventResponse result) {
                    }

                });
                if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                    newsAnalyticsUtils.praise();
                }
            } else {
                // Praise cannot be withdrawn here; the cancel button only shows this toast.
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        }

        public void showPriseBtn(boolean isPrise) {
            // The count becomes visible unless likes are hidden for this article.
            if (praiseNumTV.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(drawable);

        }

        /**
         * Needs a title. For mini-program sharing it waits for page load and captures the window.
         * The share URL and report type depend on whether this is an audio entry.
         */
        public void shareShow() {
            if (newsTitle != null && !newsTitle.equals("")) {
                if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                    if (!isLoadWebviewFinished) {
                        return;
                    }
                    distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));
                    // Any earlier capture is released first, and then the decor view's drawing
                    // cache becomes the new screenshot.
                    int width = getWindow().getDecorView().getRootView().getWidth();
                    int height = getWindow().getDecorView().getRootView().getHeight();
                    temWxBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    view = getWindow().getDecorView().getRootView();
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    temWxBitmap = view.getDrawingCache();
                }
                Loger.e("NewsDetailShareShow", newsTitle + newsUrl);
                String url = "";
                if (isAudioInto) {

                        // The setting is checked with contains, so any value holding "1.3" picks
                        // ratio 1. Example: news 55 in column 7 with ratio 1 shares
                        // "audioInfo/55_7_1_", then the sid and ".html".
                        int ratio = 2;
                        if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {//图片比例 1：4：3  2:16:9
                            ratio = 1;
                        } else {
                            ratio = 2;
                        }
                        url = "https://apiconfig.example/api/".replace("api/", "") + "audioInfo/" + newsID + "_" + columnID + "_" + ratio + "_zwbd.html";

                } else {
                    url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsID + "_zwbd";
                }
                // The screenshot is cut at its height minus the status bar height, or at 0 when
                // there is none, then drawn as a mini-program card.
                NewShareAlertDialogRecyclerview advShareAlertDialog = new NewShareAlertDialogRecyclerview
                        (mContext, newsTitle, columnID, columnFullName, newsAbstract, type, "0", !StringUtils.isBlank(sharePic) ? sharePic : leftImageUrl,
                                url, newsID + "", newsID + "", BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap, temWxBitmap != null ? temWxBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
                advShareAlertDialog.createDialog(this, false);
                advShareAlertDialog.showFontSizeChange(true, isNewVersion(), new NewShareAlertDialogRecyclerview.OnRulerSwitchListener() {
                    @Override
                    public void switchSize(int pro) {
                        // Slider positions above 3 are clamped. The chosen level is applied and
                        // cached for older-version articles.
                        Loger.e("init data ", pro + "");
                        if (pro >= allFontSize.length) {
                            pro = allFontSize.length - 1;
                        }
                        changeDefaultFontSize(allFontSize[pro]);
                        currentFontSize = pro;
                        mCache.put("detailFontSize", currentFontSize + "");
                    }

                });
                // Reports use type "22" for audio entries and the articleType otherwise.
                advShareAlertDialog.setCustomReportTargetType((isAudioInto ? "22" : articleType));
                if (shareClosed == 1) {
                    advShareAlertDialog.hideAllShare();
                }
                advShareAlertDialog.show();
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    newsAnalyticsUtils.forward();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(MessageEvent.ClearWxBitmap eventMessage) {
            // Called both as an event handler and directly from shareShow, and does nothing until
            // a capture exists. A non-blank msg is shown as a toast.
            if (eventMessage != null && view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (temWxBitmap != null && (!temWxBitmap.isRecycled())) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                if (!StringUtils.isBlank(eventMessage.msg)) {
                    ToastUtils.show(eventMessage.msg);
                }
            }
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DetailMessageEvent event) {
            // New-detail events push the account to the page. Any other event, including null,
            // checks whether the account must bind a phone.
            if (event == null || !event.isNewDetail) {

            } else {
                loadHtmlActiveAlertDialog();
                return;
            }
            Account accountInfo = getAccountInfo();
            if (accountInfo != null && accountInfo.getuType() > 0){
                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isBlank(accountInfo.getMobile())){//绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, this.mContext, bundle,true);
                }
           }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(MessageEvent.SubRecStateMessEvent event) {
            // When a subscription change is reported, the page refreshes its subscribe toggle
            // through subChangeTog.
            if (event.state) {
                if (mWebView != null) {
                    fromVoicePlay = false;
                    mWebView.loadUrl("javascript: subChangeTog()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                }
            }
        }

        /**
         * Overwrites the title, image, article id and column id with the simple detail; a null
         * value changes nothing.
         */
        public void setNewsSimpleDetail(NewsSimpleDetail newsSimpleDetail) {
            this.newsSimpleDetail = newsSimpleDetail;
            if (newsSimpleDetail != null) {
                newsTitle = newsSimpleDetail.title;
                leftImageUrl = newsSimpleDetail.pic1;
                newsID = newsSimpleDetail.fileID;
                columnID = newsSimpleDetail.columnID;
            }
        }


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Reads a two-finger pinch to change the font size. The event always continues to
            // super, so the WebView still scrolls and zooms.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    //有两个触摸点时， 获取距离
                    if (ev.getPointerCount() == 2) {
                        // The distance is recorded when the second finger lands.
                        downLenght = getDistance(ev);
                    }
                    break;

                }
                case MotionEvent.ACTION_POINTER_UP: {
                    if (ev.getPointerCount() == 2) {
                        // getPointerCount still counts the lifting finger, so this runs when one
                        // of two fingers lifts.
                        upLenght = getDistance(ev);
                        Loger.e("ACTION_POINTER_UP", downLenght + " : " + upLenght + " :" + (upLenght - downLenght));
                        String sizeStr = mCache.getAsString("detailFontSize");
                        String size;
                        // New-version articles start from currentFontSize; older ones start from
                        // the cached index, defaulting to "1".
                        if (isNewVersion()) {
                            firstInFontChangeDialog = false;
                            size = currentFontSize + "";
                        } else {
                            if (StringUtils.isNotNull(sizeStr)) {
                                size = sizeStr;
                            } else {
                                size = "1";
                            }
                        }
                        int len = Integer.parseInt(size);
                        // A spread over 100 px grows one step up to 3: 200 px down and 350 px up
                        // moves md to lg. A pinch over 100 px shrinks one step down to 0.
                        if (upLenght - downLenght > 100) {
                            if (len < 3) {
                                len++;
                                changeDefaultFontSize(allFontSize[len]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[len]);
                                mCache.put("detailFontSize", len + "");
                                currentFontSize++;
                            } else if (len == 3) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                            // After any clear pinch the page's swiperUpdateTranslate realigns its
                            // image sliders.
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        } else if (upLenght - downLenght < -100) {
                            if (len > 0) {
                                len--;
                                changeDefaultFontSize(allFontSize[len]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[len]);
                                mCache.put("detailFontSize", len + "");
                                currentFontSize--;
                            } else if (len == 0) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        private double getDistance(MotionEvent event) {
            // Straight-line distance between pointers 0 and 1: fingers at (0,0) and (3,4) are 5 px
            // apart.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }


        private void loadHtmlActiveAlertDialog() {
            Account accountInfo = this.getAccountInfo();
            // Runs only for a logged-in user, and only when WebViewUtils.isTrustedPage accepts the
            // current URL against TEMPLATE_URL.
            if (accountInfo != null && WebViewUtils.isTrustedPage(mWebView.getUrl(), TEMPLATE_URL)) {
                final String s4;
                if (StringUtils.isBlank(accountInfo.getFullName())) {
                    s4 = "";
                } else {
                    s4 = accountInfo.getFullName();
                }
                final String userPhone = accountInfo.getMobile();
                final int userID = accountInfo.getUid();

                // The name, phone and uid go to the page function clientCallHtml first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fromVoicePlay = false;
                        Loger.e("newsdetail runOnUiThread:", s4 + " : " + userPhone + " : " + userID);
                        mWebView.loadUrl("javascript: clientCallHtml('" + s4 + "','" + userPhone + "','" + userID + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                    }
                });

                // The full user info is sent second, as one JSON-quoted string built with the
                // derived password hash.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fromVoicePlay = false;
                        String md5Pwd = Account.getAesToMd5Pwd(mContext);
                        mWebView.loadUrl("javascript: postUserInfo(" + org.json.JSONObject.quote(Account.getPostUserInfo(accountInfo, md5Pwd)) + ")", WebViewUtils.getRefererHeader(mWebView.getUrl()));

                    }
                });
            }
        }

        /**
         * 通知系统媒体库扫描图片
         */
        private void updatePhotos() {
            // Broadcasts a media scan for imageUri so the captured photo appears in the gallery.
            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent2.setData(imageUri);
            this.sendBroadcast(intent2);

        }


        /**
         * 处理单个Uri回调的选图结果
         **/
        private void chooseBelow(int resultCode, Intent data) {
            // Delivers one URI to the single-URI chooser callback. A null Intent is taken as a
            // camera capture written to imageUri; a cancel delivers null.
            Log.e("ChooseFile", "返回调用方法--chooseBelow");
            if (RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        Log.e("ChooseFile", "系统返回URI：" + result.toString());
                        mUploadCallbackBelow.onReceiveValue(result);
                    } else {
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                } else {
                    Log.e("ChooseFile", "自定义结果：" + imageUri.toString());
                    mUploadCallbackBelow.onReceiveValue(imageUri);

                }

            } else {
                mUploadCallbackBelow.onReceiveValue(null);

            }
            // The callback is cleared after one answer, so it is never answered twice.
            mUploadCallbackBelow = null;
        }

        /**
         * 处理Uri数组回调的选图结果
         **/
        private void chooseAbove(int resultCode, Intent data) {
            // The array form of chooseBelow: a picked URI, the camera's imageUri, or null on
            // cancel.
            Log.e("ChooseFile", "返回调用方法--chooseAbove");
            if (RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        Uri[] results = new Uri[]{result};
                        for (Uri uri : results) {
                            Log.e("ChooseFile", "系统返回URI：" + uri.toString());
                        }
                        mUploadCallbackAboveL.onReceiveValue(results);
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                } else {
                    Log.e("ChooseFile", "自定义结果：" + imageUri.toString());
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;

        }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request 10001 installs the cached update file when a path is stored, whatever the
            // result code.
            if (requestCode == 10001) {
                if (!StringUtils.isBlank(mCache.getAsString("download_new_version_path"))) {
                    installApk(mCache.getAsString("download_new_version_path"));
                }
                /* 顺利的接收到拍照之后返回的结果 */
            } else if (resultCode == RESULT_OK) {
                // A successful result for REQUEST_CODE goes to whichever chooser callback is
                // waiting; any other successful request code throws IllegalStateException.
                switch (requestCode) {
                    case REQUEST_CODE:
                        if (mUploadCallbackBelow != null) {
                            chooseBelow(resultCode, data);
                        } else if (mUploadCallbackAboveL != null) {
                            chooseAbove(resultCode, data);
                        } else {
                            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + requestCode);
                }


                /* 当照相机或手机相册返回空的时候设置为null */
            } else if (resultCode != RESULT_OK) {
                // A non-OK result answers both pending callbacks with null, so the page's file
                // input is released.
                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                if (null != mUploadCallbackBelow) {
                    mUploadCallbackBelow.onReceiveValue(null);
                    mUploadCallbackBelow = null;
                }
                return;
            }
        }

        /**
         * 准备调用相机、相册等
         */
        private void takePhoto() {
            // Camera and storage permissions are asked together; denial answers any pending
            // callback with null and leads to settings.
            checkPermissions(new PermissionActivity.CheckPermListener() {
                @Override
                public void superPermission() {
                    String photoSavePath = VersionJudgeUtils.getAbsolutePath(mContext);
                    String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File mediaFile = FileUtils.createFile(photoSavePath, fileName);
                    Intent takeCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {/*7.0以上要通过FileProvider将File转化为Uri*/
                        takeCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(NewsDetailActivity.this, "com.evmeto.news.fileprovider", mediaFile);
                        takeCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {/*7.0以下则直接使用Uri的fromFile方法将File转化为Uri*/
                        imageUri = Uri.fromFile(mediaFile);
                        takeCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                    // Opens a gallery picker with the camera offered as an extra choice; the
                    // result returns through REQUEST_CODE.
                    Intent fileChooser = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent chooserIntent = Intent.createChooser(fileChooser, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takeCapture});
                    startActivityForResult(chooserIntent, REQUEST_CODE);
                }

                @Override
                public void onPermissionsDenied() {
                    if (null != mUploadCallbackAboveL) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (null != mUploadCallbackBelow) {
                        mUploadCallbackBelow.onReceiveValue(null);
                        mUploadCallbackBelow = null;
                    }
                    onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? mContext.getResources().getString(R.string.permission_camera_rationale) : String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied), "掌握保定"));
                }
            }, readApp.configBean.OverallSetting.isAuthorityDenied ? mContext.getResources().getString(R.string.permission_camera_rationale) : String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied), "掌握保定"), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

        }

        /**
         * 把音频播放状态传给网页
         */
        private void loadHtmlAudioTime(final AudioDurationEvent audioDurationEvent) {
            // Runs on the main thread and only when the WebView has a URL. On API 17+ a destroyed
            // activity is skipped, because isDestroyed exists only from that level.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("loadHtmlAudioTime", "load start");

                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (VersionJudgeUtils.API17()) {
                            if (!NewsDetailActivity.this.isDestroyed()) {
                                fromVoicePlay = false;
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                                Loger.e("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            fromVoicePlay = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                            Loger.e("loadHtmlAudioTime", "load end");
                        }
                    }

                }
            });
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        }


        // 打赏回调
        @Override
        public void payCallback(final boolean success, final String result) {
            // Passes the payment result string to the page's appreciateResult; the success flag is
            // not used.
            Loger.e(TAG_LOG, "payCallback:" + result);
            if (null != mWebView) {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript: appreciateResult('" + result + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }


        /**
         * 处理从个推跳转过来时的返回键
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Back from a push-opened article goes through fromGetuiFinish and consumes the key.
            if (this.isFromGetui && KeyEvent.KEYCODE_BACK == keyCode) {

                this.fromGetuiFinish();
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }

        public boolean isNewVersion() {
            // Editor version "2" marks a new-version article, which uses the configured font size
            // instead of the cached one.
            return newsDetailResponse != null && "2".equals(newsDetailResponse.editorVersion);
        }

        /**
         * Methods are called by page script on a WebView thread, so those that touch shared state
         * or views post to the UI thread.
         */
        public class SendTTSText {
            @JavascriptInterface
            public void androidTouch(boolean canTouch) {

                // The page passes whether it handles touches itself. The inverse gates the left
                // swipe to comments.
                touch = !canTouch;

            }

            //TTS播放获取文字内容
            @JavascriptInterface
            public void getTTSText(final String contentParagraphStr) {
                // Rebuilds the sentence and paragraph lists from the "&&"-joined text. Each
                // sentence records its piece's index, which later indexes strTTSArray for
                // highlighting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + contentParagraphStr);
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        // String.split drops trailing empty pieces but keeps leading ones:
                        // "&&A。B&&&&C&&" gives "", "A。B", "", "C", and "C" keeps index 3.
                        AudioContentManager.get().strTTSArray = contentParagraphStr.split("&&");
                        for (int i = 0; i < AudioContentManager.get().strTTSArray.length; i++) {
                            String strtts = AudioContentManager.get().strTTSArray[i];
                            Loger.i(TAG_LOG, TAG_LOG + "-str---------tts:" + strtts);
                            // 按句末标点拆分，并把标点补回每一句末尾
                            Matcher m = p.matcher(strtts);
                            // "A。B" splits into "A" and "B"; the first match reattaches "。" to
                            // give "A。", and "B" has no punctuation to take.
                            String[] strTTSArraySingle = p.split(strtts);
                            if (strTTSArraySingle.length > 0) {
                                for (int count = 0; count < strTTSArraySingle.length; count++) {
                                    if (m.find()) {
                                        strTTSArraySingle[count] = strTTSArraySingle[count] + m.group();
                                    }
                                }
                            }
                            for (int j = 0; j < strTTSArraySingle.length; j++) {
                                String strttsSingle = null;
                                if (strTTSArraySingle[j] != null) {
                                    strttsSingle = strTTSArraySingle[j].trim();
                                }
                                // Blank sentences are skipped, but the paragraph index still
                                // counts their piece.
                                if (strttsSingle == null || StringUtils.isBlank(strttsSingle.trim())) {
                                    continue;
                                }
                                Loger.i(TAG_LOG, TAG_LOG + "-strttsSingle------:" + strttsSingle);
                                TTSContentBean ttsContentBean = new TTSContentBean(i + "", strttsSingle);
                                // 朗读按小段落读
                                AudioContentManager.get().contentParagraphListSingle.add(strttsSingle);
                                AudioContentManager.get().contentParagraphMap.add(ttsContentBean);
                            }
                            // Only non-blank pieces become paragraphs, so paragraph positions can
                            // differ from strTTSArray indexes.
                            if (!StringUtils.isBlank(strtts)) {
                                Loger.i(TAG_LOG,TAG_LOG+"-strtts:"+strtts);
                                AudioContentManager.get().contentParagraphList.add(strtts);
                            }
                        }
                        for (String str : AudioContentManager.get().contentParagraphList) {
                            Loger.i(TAG_LOG, TAG_LOG + "-tts-content:"+str);
                        }


                    }
                });

            }

            //另起一个通道设置JSTag
            @JavascriptInterface
            public void getJsTag(String tag) {
                // A blank tag leaves the current selectors in place.
                if (!StringUtils.isEmpty(tag)) {
                    jsTag = tag;
                }
            }

            //TTS播放获取文字内容
            @JavascriptInterface
            public void getTTSTextNew(final String[] contentParagraph) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + contentParagraph);

                        // A null or empty array changes nothing, which is what the script sends
                        // when it fails.
                        if (contentParagraph != null && contentParagraph.length > 0) {
                            for (int i = 0; i < contentParagraph.length; i++) {
                                List<String> cList = AudioContentManager.get().contentParagraphList;
                                // The shared list stops growing once its size equals the incoming
                                // count, so a repeated delivery adds nothing.
                                if (cList.size() != contentParagraph.length) {
                                    AudioContentManager.get().contentParagraphList.add(contentParagraph[i]);
                                }
                                // This screen's own list is always appended. Its non-emptiness is
                                // what lets the play-voice link start.
                                contentParagraphListSingleCurrent.add(contentParagraph[i]);
                            }
                        }

                    }
                });

            }

            /**
             * 暂停播放
             */
            @android.webkit.JavascriptInterface
            public void pauseTtsPlay() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayerManager.destoryAllAudioMedia(false);
                        // Marks the pause as page-requested, so pauseVoice pauses speech even when
                        // the ready flags are false. Service audio is paused through the service
                        // instead.
                        fromH5Pause = true;
                        if (isAudioOrVoice) {
                            if (audioBinder != null) {
                                audioBinder.getService().pause(true);
                            }
                        } else {
                            pauseVoice();
                        }

                    }
                });
            }

            @JavascriptInterface
            public void getJsonStr(String jsonStr) {
                // Empty strings are ignored; analysisBean keeps only the first response.
                if (!StringUtils.isEmpty(jsonStr)) {
                    analysisBean(jsonStr);
                }
            }

        }
    }
}
