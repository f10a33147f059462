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

public class NewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Loger.i("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // If the process is killed, the system does not recreate this service until a new start
        // command arrives.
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
        // Returning null means bindService callers never get a binder.
        return null;
    }

    public static String getNewsSimpleUrl(int innerNewsID) {
        String columnFileUrl = "https://config.example/api/getArticle?sid=zwbd";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl);
        urlSB.append("&aid=");
        urlSB.append(innerNewsID);
        return urlSB.toString();
    }

    private static String payCommonUrl() {
        return "https://config.example/api/".replace("api/", "") + "payApi/createPayment";
    }


    /**
     * Swiping left opens the comment page and swiping right closes this page; see leftMoveEvent
     * and rightMoveEvent.
     */
    public static class NewsDetailActivity extends CommentBaseActivity implements
            INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {
        private static final String APP_CACHE_DIRNAME = "/webcache";
        private static final int M_ZOOM_RANGE = 5;
        public static final int REQUEST_CODE = 1234;
        private static String TEMPLATE_URL = "";
        public static int fontSizeZoomRange = 5;
        /**
         * Static fields such as this one and fontSizeZoomRange are shared by every instance of
         * this activity for the life of the process.
         */
        public static boolean firstInFontChangeDialog = true;
        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;
        AnimationDrawable animationDrawable;
        private ArticalStatCountBean articalStatCountBean;
        private AudioService.AudioBinder audioBinder;
        int audioDuration;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        private int audioRatio;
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
        float contentHeight;
        private int contentSize;
        private String contentUrl;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        private HashMap<String, String> curNewsDetailInfo;
        View currentView;
        @BindView(2131299962)
        ImageView errorIv;
        ValueCallback<Uri[]> filePathCallbacks;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        ForcePointPresenterImpl forcePointPresenter;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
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
        private boolean isAudioInto;
        private boolean isAudioOrVoice;
        private boolean isFromGetui;
        boolean isFull;
        private boolean isRelatedArticle;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(2131297770)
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
        @BindView(2131297472)
        ImageView mLeftIv;
        Pattern mPattern;
        private ValueCallback<Uri[]> mUploadCallbackAboveL;
        private ValueCallback<Uri> mUploadCallbackBelow;
        public BaseWebview mWebView;
        private String newsAbstract;
        private NewsAnalyticsUtils newsAnalyticsUtils;
        private NewsDetailResponse newsDetailResponse;
        private int newsID;
        private NewsSimpleDetail newsSimpleDetail;
        private String newsTitle;
        private String newsUrl;
        String nextNewsTitle;
        @BindView(2131296509)
        AVLoadingIndicatorView nfProgressBar;
        Column parentColumn;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        private NewsDetailPresenter presenter;
        Runnable runnable;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        private int shareClosed;
        private String sharePic;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        long startTime;
        private Bitmap temWxBitmap;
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
        public String articleType = "0";
        private boolean isPrise = false;
        private int countPraise = 0;
        private int shareCount = 0;
        private int countComment = 0;
        private int discussClosed = 0;
        private boolean isError = false;
        private boolean hadCache = false;
        private String articleVersion = "";
        public boolean touch = true;
        private double downLenght = 0.0;
        private double upLenght = 0.0;
        /**
         * allFontSizeDes and allFontSize are parallel by index, so both must keep the same length
         * and order.
         */
        private String[] allFontSizeDes = {"\u5c0f", "\u4e2d", "\u5927", "\u8d85\u5927"};
        private String[] allFontSize = {"sm", "md", "lg", "hg"};
        /**
         * Index into the font size arrays; 1 selects "md".
         */
        private int currentFontSize = 1;
        private String logoUrl = "";
        private int isactive = 0;
        private boolean fromVoicePlay = false;
        private boolean isAudioPlaying = true;
        /**
         * The Handler binds to the looper of the thread that builds the activity, which is the
         * main thread for activities.
         */
        private Handler handler = new Handler();
        float percentage = 0.0F;
        private boolean fromH5Pause = false;
        private String amount = "0.66";
        private String payDes = "\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
        private boolean userListState = true;
        private boolean isBind = false;
        private boolean isSameVideo = false;
        private boolean isLoadWebviewFinished = false;
        private String TAG = "NewsDetailActivity";
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        private List<String> contentParagraphListSingleCurrent = new ArrayList<>();
        Handler handlerAudio = new Handler();
        public String jsTag = ",link,mate,style,script,.article-tag__list";
        private String askStartTime = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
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
            // The comment page opens only when comments are not closed (discussClosed is not 1)
            // and touch is true.
            if (discussClosed != 1 && touch)
                gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {//向右滑动 结束当前页面
            // Pages opened from a push go through fromGetuiFinish instead of a plain finish.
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
            // The theme is set before super.setContentView so the inflated views pick up its
            // attributes; setting it after inflation would leave the already-built views on the
            // old theme.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);

            // This assumes the application context implements ThemeData; otherwise the cast throws
            // ClassCastException.
            if (themeData == null)
                themeData = (ThemeData) ReaderApplication.applicationContext;

            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                //显示分享按钮
                img_right_share.setVisibility(View.VISIBLE);
                // The tint runs only when isChangeImageColor is set, and the home image is tinted
                // only when isChangeLogoImageColor is also set.
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {// 判断返回 分享按钮图片颜色修改
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {// 判断换头换肤图片颜色修改
                        // Color.parseColor throws IllegalArgumentException unless imgColor is a
                        // "#RRGGBB", "#AARRGGBB" or named colour, so a bad config value stops this
                        // screen from building.
                        tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    //头部 分享按钮图片变更
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable rgd = new GradientDrawable();
                GradientDrawable lgd = new GradientDrawable();
                // When toolbar_bg is the theme colour, dialogColor is used unless a custom detail
                // toolbar colour is enabled.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    rgd.setColor(dialogColor);

                    //判断是否修改了头部背景色
                    int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    // Color.parseColor gives 0 only for fully transparent black such as
                    // "#00000000", so that value counts as "no custom colour". A malformed string
                    // throws IllegalArgumentException instead of reaching this check.
                    if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(color);
                        mLineV.setBackgroundColor(color);
                        // With this config on, the status bar keeps dialogColor even though the
                        // toolbar uses the custom colour.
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
                        // Same rule as the theme-colour branch: this config keeps the status bar
                        // on dialogColor.
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            StatusBarUtil.setStatusBarColors(this, dialogColor);
                        } else {
                            StatusBarUtil.setStatusBarColors(this, color);
                        }
                    } else {
                        // Without a custom colour, the toolbar falls back to the configured
                        // toolbar_bg.
                        rgd.setColor(Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after either branch above, so it replaces the status bar colour
                    // chosen there; the status bar ends up as toolbar_bg unless themeGray is 1.
                    StatusBarUtil.setStatusBarColors(this, Color.parseColor((ReaderApplication.getInstace()).configBean.TopOldSetting.toolbar_bg));
                    // The grey theme wins over the status bar colour set just above.
                    if (themeData.themeGray == 1) {
                        rgd.setColor(dialogColor);
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                    }
                }
                lgd.setColor(getResources().getColor(R.color.icon_selector_press));
                // The grey skin comes after the other tint and colour settings so it overrides
                // them; moving it earlier would let those settings win.
                if (themeData.themeGray == 1) {//灰色换肤，设置灰色
                    mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (mLeftIv != null) {
                    Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    getResources().getColor(R.color.white);
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        //判断是否修改了换头换肤图标颜色
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        //判断是否修改返回
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        // Without custom icon colours, back and share icons fall back to the fixed
                        // grey.
                        mLeftIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
                        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
                    }

                }

                // The toolbar does not take system-window padding; the status bar gap is made by
                // the spacer sized at the end of this method.
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the back button's space in the layout, while GONE removes it, so
                // the two settings give different toolbar layouts.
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

            // Runs in both branches and sizes the spacer to the status bar height, so content
            // starts below the status bar whether the toolbar is shown or the bar is made
            // transparent.
            DisplayUtil.setLayoutHeight(vNewsDetailContent, readApp.staBarHeight);
        }
    }
}
