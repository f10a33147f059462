/*
 * Shows one video article. It reads the launch bundle, loads details and stat counts through
 * presenters, fills in the title, description, credits, related items, attachments and ads, and
 * plays the video in an embedded player view. getBundleExtras fills the ids and flags that
 * initView, initData and later callbacks read. getVideoDetailsData then calls setVideoDetailsData,
 * which builds the player through setPlaySource. The comment result sets isShowFragment, which
 * chooses between the comment fragment and the scroll view and also steers scrolling and
 * picture-in-picture layout. doDestroy releases the timers, handlers, player and EventBus
 * registration exactly once.
 */
package com.evmeto.news.videoPlayer.ui;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.AdvBean;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.CustomizeFieldsBean;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.HtmlFilterUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.adapter.RelatedAdapter;
import com.evmeto.news.videoPlayer.adapter.VideoAttachmentAdapter;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;
import com.evmeto.news.videoPlayer.presenter.VideoDetailsPresneterIml;
import com.evmeto.news.videoPlayer.view.VideoDetailsView;
import com.evmeto.news.view.NonScrollListView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.PosterAlertDialog;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.RecordFlagUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.immersive.NavBarUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both VideoDetailsView and CommentView, so the two presenters created in initData
 * report back into this same instance. Fields used here but not declared here, such as
 * parentColumn, readApp, dialogColor, mContext and commitBundle, come from the superclass chain.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailsView, CommentView {
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Holds the player at a custom aspect ratio. openPiP and updatePlayerViewMode change that
     * ratio through setRatioCusCode, and the loading and error states hide the whole frame.
     */
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    /**
     * Child index 1 of this layout is treated as the player view. initBraviZo removes whatever
     * sits at index 1 before adding a new player, and doDestroy removes it again. Any other
     * content must therefore stay at index 0.
     */
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    /**
     * Its maximum is set to the media duration on the first rendered frame, and the player info
     * callback advances it. Its current value is posted in the back-navigation event as the
     * position to resume from.
     */
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btn_share_wechatmoments;
    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btn_share_wechat;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.btn_share_qq)
    LinearLayout btn_share_qq;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.btn_share_sina)
    LinearLayout btn_share_sina;
    /**
     * Row that holds the four share buttons. initView hides it when every button is turned off by
     * configuration, and getVideoDetailsData hides it when sharing is closed for the article.
     */
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    @BindView(R.id.sina_img)
    ImageView sina_img;
    @BindView(R.id.flag_layout)
    RelativeLayout flag_layout;
    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;
    @BindView(R.id.videoplayer_title)
    TextView videoplayer_title;
    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @BindView(R.id.details_content)
    TextView details_content;
    @BindView(R.id.video_source)
    TextView video_source;
    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;
    @BindView(R.id.attchments_list)
    NonScrollListView attchments_list;
    @BindView(R.id.attachement_parent_layout)
    LinearLayout attachement_parent_layout;
    @BindView(R.id.attachement_splite_view)
    View attachement_splite_view;
    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;
    @BindView(R.id.related_parent_layout)
    LinearLayout related_parent_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.see_count)
    TypefaceTextView see_count;
    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;
    @BindView(R.id.see_progress)
    TextView see_progress;
    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;
    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    /**无网络提示*/
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * setLoading re-tints this indicator with dialogColor every time it is shown or hidden, so
     * theme colour changes reach it.
     */
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView nfProgressBar;

    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;

    /**收藏按钮*/
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    /**分享按钮*/
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    /**评论的*/
    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    /**点赞相关的*/
    @BindView(R.id.great_layout)
    RelativeLayout great_layout;
    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;
    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;

    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;

    @BindView(R.id.like_count)
    TypefaceTextView like_count;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    /**
     * Replay button drawn over the cover image. initView can move it from the centre to a bottom
     * corner. Clicking it restarts playback from the start through rePlay, and it is hidden on
     * errors and after a seek.
     */
    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;

    @BindView(R.id.views_error2)
    ImageView errorIv;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.splite_line_big)
    View splite_line_big;
    @BindView(R.id.splite_line_big1)
    View splite_line_big1;
    @BindView(R.id.splite_line_big2)
    View splite_line_big2;

    /**
     * Cover layer showing the poster. It hides once the first frame renders and shows again when
     * playback completes outside picture-in-picture. While it is visible, the control show/hide
     * listener leaves the bottom progress bar alone.
     */
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;
    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;

    /**
     * Hint shown for a moment as picture-in-picture opens. hidePiPHint removes it 200 ms later,
     * once progress arrives while readApp.isInPictureInPictureMode is set.
     */
    @BindView(R.id.pip_hint)
    TextView pip_hint;

    /**评论fragment的容器*/
    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    /**
     * Comment entry area. It becomes invisible, not gone, when comments are closed, so the
     * surrounding layout keeps its space.
     */
    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;
    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.img_bj2)
    ImageView img_bj2;

    /**广告*/
    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;
    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;
    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;

    /**
     * The application context cast to ThemeData. A themeGray value of 1 turns the share icons, the
     * ad image, the cover and the error image gray, and makes the rich-text description render
     * twice.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Resume position read from the "currentPos" string extra. A non-blank value sets isShoot, and
     * onPrepared then parses the value with Integer.valueOf to seek, so it must hold a whole
     * number.
     */
    private String VideoListCurrPos = "";

    private ShareAndBusnessUtils shareAndBusnessUtils;

    /**
     * Rebuilt by every initBraviZo call. setPlaySource, onNewIntent and doDestroy replace or
     * release the previous instance.
     */
    private AliyunVodPlayerView ali_player;

    private AudioManager audioManager;

    private NewsAnalyticsUtils newsAnalyticsUtils;
    private VideoDetailsPresneterIml videoDetailsPresneterIml = null;
    private CommentPresenterIml commentPresenterIml = null;
    private VideoDetailResponse videoDetailResponse;
    /**
     * Read from "news_id". It stays 0 when the extra is absent, and initData posts the read
     * behaviour and marks the read status only when the value is positive.
     */
    private int newsID;
    public String titleName;
    private String countClick, countPraise;
    private String publishTime;
    private String videoUrl;
    private String articleType;
    /**
     * Passed unchanged to the comment list request and to the comment fragment arguments. It is
     * never changed from 0 in this class.
     */
    private int sourceType = 0;
    private int columnID;
    /**
     * Paging cursor for the comment request, together with rowNumber. "0" and 0 ask for the first
     * page.
     */
    private String lastFileId = "0";
    private int rowNumber = 0;
    private String pic1;
    private String contentStr;
    private String editor_str;
    private boolean isFromGetui;
    /**
     * Screen width and height in pixels from getWindowsDisplaySize. The height includes the
     * navigation bar, and updatePlayerViewMode divides one by the other to get the full-screen
     * ratio.
     */
    private int displayWith;
    private int displayHeight;
    /**
     * Receiver for picture-in-picture actions. It is non-null only between enterPiPMode and
     * unregisterReceiverMethod, and clearing it there keeps a second unregister from running.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Whether the user has already liked this article. It comes from local records when logged out
     * and from the server when logged in, and the like button refuses a second like while it is
     * true.
     */
    private boolean isPrise = false;
    /**
     * True when a resume position was supplied. onPrepared then seeks to VideoListCurrPos.
     */
    private boolean isShoot = false;

    /**
     * Server switches copied from the detail response. A value of 1 hides the share UI, the like
     * UI or the comment UI. discussClosed is also forced to 1 when all comments are closed.
     */
    private int shareClosed;
    private int thumbsClosed;
    private int discussClosed;
    /**
     * Watch progress from the stat count response. It is clamped to 100 before display, and values
     * of 0 or less are shown as "0%".
     */
    private double statProgress;

    /**评论fragment*/
    public CommentListFragment commentListFragment;
    /**账号信息*/
    public Account account = null;

    private String sharePic;

    /**
     * True when the first comment page had entries. It chooses between the comment fragment and
     * the scroll view, and it decides how scrollViewToPos and setOthersView behave.
     */
    private boolean isShowFragment = false;

    private List<AdvBean> advList;
    /**
     * Set on completion and cleared on prepare. While it is true, a play/pause tap in
     * picture-in-picture replays from the start instead of toggling.
     */
    private boolean playComplete = false;

    /**
     * Computed in getBundleExtras from the column keyword JSON, global config and column fields.
     * setVideoDetailsData reads them to hide the read count and the publish time.
     */
    private boolean isHideReadC, isHidePubLishTime;

    public String columnFullName;

    /**
     * The decor root view and its drawing-cache bitmap, captured for the mini-program share image
     * in shareShow. distroyWxBitmap releases both the cache and the bitmap.
     */
    private View view;
    private Bitmap temWxBitmap;

    /**
     * Set after the first completed render in gray mode, so that setRichText renders the content
     * exactly once more.
     */
    private boolean loadedRichText;

    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Read from config. 0 keeps the replay button centred and shows the player's centre play
     * button. 1 and 2 move the replay button to the bottom-left and bottom-right corner.
     */
    private int video_icon_position = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    /**=======================广告======================*/
    private int FLAG = 1;
    private Handler Advhandler;
    /**
     * Index of the ad currently shown. The rotation handler advances it, and openAdvDetailActivity
     * opens the ad at that index, falling back to 0 if the index is out of range.
     */
    private int num = 0;
    /**
     * Ad rotation timer. It is created only when there is more than one ad, and it is cancelled
     * when the comment fragment appears or in doDestroy.
     */
    private Timer timer = null;//广告的轮播图
    private VideoHandler mVideoHandler;
    /**
     * Page entry time in epoch seconds. doDestroy subtracts it from the exit time to report the
     * view duration.
     */
    long startTime ;

    /**
     * Desired paused state that PauseOrPlay applies. Lifecycle callbacks and the
     * picture-in-picture receiver set it before calling PauseOrPlay.
     */
    boolean isPause = false;

    /**
     * Set when a share target is picked from the player's own menu. The next onResume clears it
     * and forces landscape full-screen mode.
     */
    private boolean fromShare = false;

    /**
     * Created in openPiP. updatePictureInPictureActions reuses it, so actions can only be set
     * after openPiP has run.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder = null;
    /**
     * Set by doDestroy. A late onPrepared that sees it releases the player at once.
     */
    boolean fromOnDestroy = false;

    private PlayerTimeStatisticsUtils playerTimeStatisticsUtils = null;

    /**
     * Guard that makes doDestroy run its teardown only once.
     */
    private boolean mIsDestroyed = false;

    /**
     * Runs after getBundleExtras. It starts the viewing clock and statistics for newsID, measures
     * the screen, registers for EventBus, applies gray mode and configuration to the share buttons
     * and replay button, and prepares the share helper. onNewIntent calls it again for a new
     * article.
     */
    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000 ;
        mVideoHandler = new VideoHandler(this);
        playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();
        // newsID must already hold the bundle value at this point. That is why getBundleExtras has
        // to run before initView.
        playerTimeStatisticsUtils.setNewsID(newsID);
        getWindowsDisplaySize();
        // The guard matters because onNewIntent runs initView again on the same instance.
        // Registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(themeData.themeGray==1) {
            ColorFilterUtils.setImageView2Gray(wechat_img);
            ColorFilterUtils.setImageView2Gray(wechatmoments_img);
            ColorFilterUtils.setImageView2Gray(sina_img);
            ColorFilterUtils.setImageView2Gray(qq_img);
        }
        // For positions 1 and 2, the centring rule is dropped and the button is anchored to the
        // bottom and to the left or right edge. Position 0 keeps the layout's default placement.
        if(video_icon_position == 1 || video_icon_position == 2){
            RelativeLayout.LayoutParams layoutParams1;// 布局参数
            layoutParams1 = (RelativeLayout.LayoutParams)controller_stop_play2.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(video_icon_position == 1){
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }else if(video_icon_position == 2){
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            controller_stop_play2.setLayoutParams(layoutParams1);
        }
        // Counts the share buttons turned off by configuration. The whole share row hides only
        // when all four are off: three hidden still leaves the row with one button.
        int notShowCount = 0;

        if(!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments){
            btn_share_wechatmoments.setVisibility(View.GONE);
            notShowCount +=1;
        }
        if(!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat){
            btn_share_wechat.setVisibility(View.GONE);
            notShowCount +=1;
        }
        if(!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ){
            btn_share_qq.setVisibility(View.GONE);
            notShowCount +=1;
        }
        if(!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina){
            btn_share_sina.setVisibility(View.GONE);
            notShowCount +=1;
        }
        if(notShowCount==4){
            share_line_layout.setVisibility(View.GONE);
        }
        // After the privacy dialog, agreement initialises the SDKs and checks the phone-state
        // permission. Refusal only clears the dialog reference.
        setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
            @Override
            public void onPrivacyClickListener(boolean isAllow) {
                materialPrivacyDialog = null;
                if (isAllow) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });

        // The share helper is a shared instance. Its business parameters are reset here to this
        // article's column name and id.
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareAndBusnessUtils.setBusnessParames(columnFullName, newsID + "", "0", "3");
    }
    //记录阅读状态
    private void markReadStatus() {

        if (ReadStatusHelper.isReadStatusMarked(mContext,newsID + "")) {
            ReadStatusHelper.newsRead(mContext, newsID);
        }
    }
    /**
     * Builds a fresh player for each source. It stops the three audio managers, swaps the player
     * view at index 1 of player_layout, configures caching, scaling and autoplay, and attaches
     * every listener that feeds statistics, UI state and picture-in-picture handling.
     */
    private void initBraviZo() {
        AudioPlayerManager.destoryAllAudioMedia(false);
        AudioMp3Manager.destoryAllAudioMedia(false,false);
        AudioContentManager.destoryAllAudioMedia(false,false);
        // Removes the previous player view so that repeated setPlaySource calls never stack
        // players.
        View videoView  = player_layout.getChildAt(1);
        if(videoView!=null) {
            player_layout.removeViewAt(1);
        }
        ali_player = new AliyunVodPlayerView(mContext, this,dialogColor,themeData.themeGray == 1,"");
        player_layout.addView(ali_player);
        if (ali_player == null) {
            return;
        }
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        // The play cache goes under the app's storage path in a "video_save_cache" folder.
        String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";
        //开启缓存（开启后会缓存播放过程中的视频）
        ali_player.setPlayingCache(true, sdDir, 60 * 60 /*时长, 分* 秒 */, 300 /*大小，MB*/);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        ali_player.setAutoPlay(true);
        if(ali_player.getmControlView()!=null) {
            ali_player.getmControlView().isOpenSmallBack(false);
            // The centre play button appears only when video_icon_position is 0, matching the
            // replay button placement chosen in initView.
            ali_player.getmControlView().isShowCenterPlayBtn(video_icon_position ==0);
        }
        //开启定时器,无操作时,app默认返回首页
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).reset();
        }
        // 支持小窗
        ali_player.setShowRightMoreBtn(true);
        ali_player.mControlView.showRightPiPBtn = true;
        ali_player.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
            @Override
            public void onPipClick() {
                openPiP();

            }
        });
        // Each share type from the player menu uses the same arguments. The text is the abstract,
        // or contentStr when the abstract is blank. The image is sharePic, or pic1 from the
        // response when sharePic is blank. Then come this article's share URL and the matching
        // platform. Nothing is shared before the details response has arrived.
        ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
            @Override
            public void onShareClick(String shareType) {
                fromShare = true;
                if("wechatMoments".equals(shareType)) {
                    if (videoDetailResponse != null) {
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX()) ? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "" , StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID, mContext), ShareSDK.getPlatform(WechatMoments.NAME), newsID + "", parentColumn);
                    }
                }else if("wechat".equals(shareType)) {
                    if (videoDetailResponse != null) {
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX()) ? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "" , StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID, mContext), ShareSDK.getPlatform(Wechat.NAME), newsID + "", parentColumn);
                    }
                }else if("qq".equals(shareType)) {
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(QQ.NAME), newsID+"",parentColumn);
                    }
                }else if("sina".equals(shareType)) {
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(SinaWeibo.NAME), newsID+"",parentColumn);
                    }
                }else if("qzone".equals(shareType)) {
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(QZone.NAME), newsID+"",parentColumn);
                    }
                }else if("message".equals(shareType)) {
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(ShortMessage.NAME), newsID+"",parentColumn);
                    }
                }else if("email".equals(shareType)) {
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(Email.NAME), newsID+"",parentColumn);
                    }
                }else if("copy".equals(shareType)) {
                    // Copy puts the title and share URL on the clipboard, separated by a newline.
                    // When the app share switch is "1", the title gets the configured prefix and
                    // suffix: prefix "[", title "T" and suffix "]" give "[T]".
                    if (videoDetailResponse != null) {
                        ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                        String title = titleName;
                        if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                            if (!StringUtils.isEmpty(appShare.titlePrefix)) {
                                title = appShare.titlePrefix + title;
                            }
                            if (!StringUtils.isEmpty(appShare.titleSuffix)) {
                                title = title + appShare.titleSuffix;
                            }
                        }

                        String displayStr = title + "\n" + shareAndBusnessUtils.getShareUrl(newsID, mContext);
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                        cmb.setPrimaryClip(clip);
                        ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                        GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", newsID + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", title, shareAndBusnessUtils.getShareUrl(newsID, mContext));
                    }
                }
            }
        });

        // Starting playback stops the three audio managers, so article audio never plays over the
        // video. Pausing reports an event only once media info exists.
        ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                AudioMp3Manager.destoryAllAudioMedia(false,false);
                AudioContentManager.destoryAllAudioMedia(false,false);
                AudioPlayerManager.destoryAllAudioMedia(false);
                mediaEvent("play");
            }

            @Override
            public void pause() {
                if(ali_player!=null&&ali_player.getCurrentMediaInfo()!=null) {
                    mediaEvent("pause");
                }
            }
        });
        ali_player.setAgreement4GPlayListener(new AliyunVodPlayerView.OnAgreement4GPlayListener() {
            @Override
            public void onAgreement4GPlay() {
           }
        });
        //监听视频准备完成
        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                playComplete = false;
                if(fromOnDestroy && ali_player!=null) {
                    ali_player.onDestroy();
                }
                if (isFinishing() || isDestroyed() || mContext == null) {
                    return;
                }

                if (ali_player.getPlayerView() != null && ali_player.getPlayerView().getVisibility() != View.VISIBLE) {
                    ali_player.getPlayerView().setVisibility(View.VISIBLE);
                }

                // Integer.valueOf throws on a non-numeric "currentPos" string. The value is passed
                // unchanged to seekTo.
                if(isShoot){
                    ali_player.seekTo(Integer.valueOf(VideoListCurrPos));
                }

                if (isPIP()) {
                    openPiP();
                    unregisterReceiverMethod();
                    enterPiPMode();
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                }
            }
        });

        ali_player.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int stratProgress) {
                Loger.e("视频统计埋点","触发的拖动条onSeekStart："+stratProgress);
            }
            // Records a played section at the player's current position, with the seek flag true.
            // The new progress is kept as lastMarkDuration for the statistics helper, and the
            // replay button is hidden.
            @Override
            public void onSeekEnd(int inProgress) {
                long curMillis = ali_player.mCurrentPosition;
                Loger.e("视频统计埋点","触发的拖动条onSeekEnd："+inProgress+"  mCurrentPosition:"+curMillis);
                if(playerTimeStatisticsUtils!=null){
                    if(playerTimeStatisticsUtils.lastMarkDuration ==0){
                        playerTimeStatisticsUtils.addPlayedSection((int)curMillis,true);
                    }else{
                        playerTimeStatisticsUtils.addPlayedSection((int)curMillis,true);
                    }
                    playerTimeStatisticsUtils.lastMarkDuration = inProgress;
                }
                if(controller_stop_play2!=null){
                    controller_stop_play2.setVisibility(View.GONE);
                }

            }
        });
        // On the first frame, the cover hides and the progress bar maximum becomes the media
        // duration. For a 90 s clip that is 90000, so progress values from the info callback map
        // straight onto the bar.
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (isDestroyed() ||ali_player == null || isFinishing() || mContext == null)  {
                    return;
                }
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                MediaInfo mediaInfo = ali_player.getCurrentMediaInfo();
                int duration = mediaInfo.getDuration();
                bottom_progress_bar.setMax(duration);
                mediaEvent("play");
            }
        });
        // At the end of playback outside picture-in-picture, the cover and replay button come
        // back. In picture-in-picture the remote action switches to a play icon instead. In both
        // cases an "ended" event is reported.
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playComplete = true;
                if (!isPIP()) {
                    ali_player.updatePlayBtn();
                    if (video_top_layout != null) {
                        video_top_layout.setVisibility(View.VISIBLE);
                        controller_stop_play2.setVisibility(View.VISIBLE);
                    }
                }else{
                    updatePictureInPictureActions(R.drawable.pip_play_icon, "start", CONTROL_TYPE_PLAY, REQUEST_PLAY);
                }
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                }
                mediaEvent("ended");
            }
        });
        ali_player.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
            @Override
            public void OnLoadingBegin() {
                mediaEvent("MediaBuffered");
            }

            @Override
            public void OnLoadingEnd() {

            }
        });
        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                controller_stop_play2.setVisibility(View.GONE);
                mediaEvent("error");
            }
        });
        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                setWindowBrightness(brightness);
                if (ali_player != null) {
                    ali_player.setScreenBrightness(brightness);
                }
            }
        });
        // The gesture value is scaled by 100, so a value of 50 sets the volume to 0.5.
        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(final float mOldY) {
                ali_player.setCurrentVolume(mOldY / 100F);//setCurrentVolume 范围参数 是  0~1
            }
        });
        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHideNetAlert() {
            }
        });

        // Progress updates are ignored when the position is past the media duration. Positions
        // reported while inSeek is set move the bar but are not added as played sections. The
        // picture-in-picture hint hides once progress arrives in that mode.
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {

            @Override
            public void mOutPlayerInfoListener(long currPos) {
                MediaInfo mediaInfo = ali_player.getCurrentMediaInfo();
                if (mediaInfo != null) {
                    if((int)currPos<=mediaInfo.getDuration()) {
                        bottom_progress_bar.setProgress((int) currPos);
                        if(!ali_player.inSeek){
                            playerTimeStatisticsUtils.addPlayedSection((int)currPos,false);
                            playerTimeStatisticsUtils.setCurrentDuration((int)currPos);
                        }
                        if(pip_hint!=null && pip_hint.getVisibility()==View.VISIBLE) {
                            if(readApp.isInPictureInPictureMode) {
                                hidePiPHint();
                            }
                        }
                    }
                }
            }

        });
        if(ali_player!=null&&ali_player.getmControlView()!=null) {
            // When the controls show, the thin bottom bar hides, and it reappears when the
            // controls hide. This is skipped while the cover is visible or in picture-in-picture.
            ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void OnControlHideShowListener(boolean showFlag) {
                    if(video_top_layout.getVisibility() == View.VISIBLE){
                        return;
                    }
                    if(!isPIP()){
                        bottom_progress_bar.setVisibility(showFlag ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }

            // In full screen, back returns to small mode. In small mode, it posts event 6190 with
            // the current bar progress and closes the page, going through fromGetuiFinish when the
            // page was opened from a push.
            ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {

                @Override
                public void onClick() {
                    if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                        ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                        EventBus.getDefault().post(new MessageEvent(6190, bottom_progress_bar.getProgress() + ""));
                        if (isFromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
            });
    }

    /**
     * Reports a media event for this article. It fills the statistics total duration on the first
     * play, pause or end, and resets lastMarkDuration when playback ends. It sends title, URL,
     * file extension, cover, publish time in milliseconds, and the position and duration in whole
     * seconds. Any failure, such as a null videoUrl or an unparsable publish time, is caught and
     * the event is skipped.
     */
    private void mediaEvent(String eventName){
        try{
            MediaInfo mediaInfo = ali_player.getCurrentMediaInfo();
            int duration  = 0;
            if(mediaInfo!=null){
                duration = mediaInfo.getDuration();
            }
            if (playerTimeStatisticsUtils != null
                    && ("play".equals(eventName)||"pause".equals(eventName)||"ended".equals(eventName))) {
                if (playerTimeStatisticsUtils.totalDuration == 0) {
                    playerTimeStatisticsUtils.totalDuration = duration;
                }
                if ("ended".equals(eventName)) {
                    playerTimeStatisticsUtils.lastMarkDuration = 0;
                }
            }
            // The type is the text after the last dot: "a/b/clip.m3u8" gives "m3u8". A URL with no
            // dot yields the whole URL, because split returns one element.
            String mediaType = "mp4";
            String[] strArr = videoUrl.split("\\.");
            if (strArr.length > 0) {
                mediaType = strArr[strArr.length - 1];
            }
            if (videoDetailResponse != null) {
                // The publish time must match "yyyy-MM-dd HH:mm:ss". The position and duration are
                // in milliseconds and are floored to seconds, so 65432 becomes 65.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String createTime = "" + sdf.parse(videoDetailResponse.getpublishtime()).getTime();
                DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("video", videoDetailResponse.getTitle(), newsID + "", videoUrl, mediaType, videoDetailResponse.getPic1(), createTime, eventName, (int) Math.floor(ali_player.mCurrentPosition * 0.001) + "", (int) Math.floor(duration * 0.001) + "");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Creates a new player through initBraviZo and loads the URL as a local source. On API levels
     * above N_MR1, the player view and controls are hidden until onPrepared makes the view visible
     * again. The source is set only when the player returns a non-null config.
     */
    public void setPlaySource(String url, String title){
        initBraviZo();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
                ali_player.getPlayerView().setVisibility(View.GONE);
                ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if(ali_player!=null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            if(config!=null) {
                //最大延迟。注意：这个时间设置太短可能会导致连接中断。单位ms
                config.mNetworkTimeout = 30000;
                //最大重试次数。重试策略只有在打开流失败或者网络连接中断才会生效
                config.mNetworkRetryCount = 5;
                ali_player.setPlayerConfig(config);
                urlSource.setTitle(title);
                ali_player.setLocalSource(urlSource,false);
            }
        }
    }

    /**
     * The display size excludes the navigation bar, so its height is added. For example, 2200 plus
     * a 120-pixel bar stores 2320 as displayHeight.
     */
    private void getWindowsDisplaySize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWith = size.x;
        displayHeight = size.y + StatusBarUtil.getNavigationBarHeight(mContext);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Records the visit and loads data. Read behaviour is posted only for unread articles or when
     * config asks for a count on every visit. Credit points and read status follow, and any
     * exception there is swallowed. Analytics is started when enabled. Finally the presenters are
     * created and loading begins.
     */
    @Override
    protected void initData() {
        if(newsID>0 ){
            try {
                if (!ReadStatusHelper.isRead(mContext, newsID) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                    UserBehaviorService.getInstance().postUserBehavior(newsID + "", "0", "0", "0", null);
                }
                commitJifenUserBehavior(newsID);
                markReadStatus();
            }catch (Exception e){
             }
        }
        if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
            String userid = "";
            Account account = getAccountInfo();
            if(readApp.isLogins&&account!=null){
                userid =   String.valueOf( account.getUid());
            }

            // The analytics page URL is the header URL plus "/news_detail?newsid=" plus the id and
            // a fixed suffix. The user id is sent only when logged in with an account.
            String url = HeaderUrlUtils.getInstance().getHeaderUrl()+"/news_detail?newsid="+newsID+"_zwbd";
            newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
            newsAnalyticsUtils.setNewsInfoParames(userid,"","","",String.valueOf(newsID),StringUtils.isBlank(url)?"":url,readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalyticsUtils.comeIn();
        }
        videoDetailsPresneterIml = new VideoDetailsPresneterIml(this);
        commentPresenterIml = new CommentPresenterIml(this);
        netWorkLoadData();
    }

    /**
     * Loads everything when the network is up. That means comment initialisation, the article
     * request with the session id from the token headers, the stat counts, and the first comment
     * page. Offline, it shows the error and no-data layouts. Tapping layout_error calls this
     * again.
     */
    private void netWorkLoadData() {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                commentPresenterIml.initialized();
                HashMap<String, String> header = TokenUtils.getRequestHeadersAndParams();
                videoDetailsPresneterIml.getVideoDetailsData(TokenUtils.getArticle(newsID, columnID, header.get("sid")));
                videoDetailsPresneterIml.setView(this);
                videoDetailsPresneterIml.getArticleStatCount(String.valueOf(newsID));
                getNomalComments();
            } else {
                layoutError.setVisibility(View.VISIBLE);
                nodata_layout.setVisibility(View.VISIBLE);
                setLoading(false);
            }
    }
    private void getNomalComments() {
        commentPresenterIml.getNomalDyComments(newsID+"", sourceType, lastFileId, rowNumber,0,false,null);
    }
    /**
     * Shows exactly one of the collect and cancel-collect buttons. The cancel icon is a mutate()
     * copy tinted with dialogColor, so the shared drawable resource keeps its original colour.
     */
    public void showCollectBtn(boolean isCollect) {
        imgBtnDetailCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE);

        // 修改图片颜色
        Drawable drawable = getResources().getDrawable(R.drawable.btn_collect_nor_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        imgBtnDetailCollectCancle.setImageDrawable(drawable);
    }

    /**
     * After inflation, the status bar is made transparent, and vCommentContent is sized to the
     * status bar height and painted black, so it acts as a spacer behind the status bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.transparencyBar(this);
        DisplayUtil.setLayoutHeight(vCommentContent, readApp.staBarHeight);
        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_video_details_older;
    }

    /**
     * Reads the launch extras into fields and writes back the keys used by comment posting before
     * storing the bundle as commitBundle. The whole block sits in one try, so a failure part-way
     * leaves every later field at its old value.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        try {
            parentColumn = (Column) bundle.getSerializable("Column");
            newsID = bundle.getInt("news_id");
            columnID = bundle.getInt("column_id");
            articleType = bundle.getString("article_type");
            titleName = bundle.getString("news_title");
            videoUrl = bundle.getString("liveVidoUrl");
            pic1 = bundle.getString("pic1");
            sharePic=bundle.getString("share_pic","");


            bundle.putBoolean("isVideoDeatils", true);
            // A missing or non-numeric "article_type" makes parseInt throw here. The counts, the
            // resume position, the hide flags, commitBundle and isFromGetui are then all left
            // unset.
            bundle.putInt("articleType", Integer.parseInt(articleType));
            bundle.putString("topic", titleName);
            bundle.putInt("newsid", newsID);
            countClick = bundle.getString("countClick");
            publishTime = bundle.getString("publishTime");
            countPraise = bundle.getString("countPraise");

            //视频持续观看
            VideoListCurrPos = bundle.getString("currentPos");
            if (!StringUtils.isBlank(VideoListCurrPos)) {
                isShoot = true;
            } else {
                isShoot = false;
            }

            // The column keyword is read as JSON. "hideReadCount" equal to 1 hides the read count,
            // and invalid JSON just leaves the flag false.
            boolean hideReadCountT = false;
            if(parentColumn!=null){
                String comJsonStr = parentColumn.keyword;
                try {
                    JSONObject jsonObject = new JSONObject(comJsonStr);
                    if( jsonObject.has("hideReadCount")){
                        hideReadCountT = 1 == jsonObject.optInt("hideReadCount");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The read count is hidden when the column JSON asks for it, when global config is
            // "0", or when the column's showColRead is "1". The flag is only ever set to true
            // here, never reset.
            if((hideReadCountT || ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("0"))||(parentColumn!=null&&"1".equals(parentColumn.showColRead))){
                isHideReadC = true;
            }
            if(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoPublishTime.equals("0")||(parentColumn!=null&&"1".equals(parentColumn.showColPubTime))){
                isHidePubLishTime = true;
            }
            commitBundle = bundle;
            isFromGetui = bundle.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * Hides the bottom bar, the error layout and the player frame while loading. hideLoading shows
     * the frame and bottom bar again.
     */
    @Override
    public void showLoading() {
            bottom_layout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            ratio_framelayout.setVisibility(View.GONE);
            setLoading(true);
    }

    @Override
    public void hideLoading() {
            ratio_framelayout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            setLoading(false);
    }


    /**
     * Posts to the UI thread, so presenter callbacks on any thread can call it. It always re-tints
     * the indicator and toggles the indicator and its background together.
     */
    public void setLoading(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * In gray mode, the error image gets a colour matrix with saturation 0 so it shows in
     * grayscale. The player frame and scroll view are hidden.
     */
    @Override
    public void showError(String info) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0.0f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
        }
    }

    @Override
    public void showException(String errorMsg) {
    }


    @Override
    public void showNetError() {
    }

    /**
     * Main callback for the article request. It rejects a finishing activity, a null response or
     * file id 0, then copies the share picture, attachments, switches, ads and credits, builds the
     * comment fragment, fills the page through setVideoDetailsData, starts the ads and reports the
     * page show.
     */
    @Override
    public void getVideoDetailsData(VideoDetailResponse videoDetailResponse) {
        if (isFinishing() || isDestroyed() || videoDetailResponse ==null || videoDetailResponse.getFileID()==0) {
            // File id 0 means the article is gone, so the error text changes to a deleted notice.
            // Every rejected case still reports the page show.
            if (videoDetailResponse != null && videoDetailResponse.getFileID()==0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
            commitDataShowAnalysis(columnFullName,newsID+"",false);
            return;
        }
        this.videoDetailResponse = videoDetailResponse;

        sharePic = videoDetailResponse.getSharePic();
        // Attachments come from the response widgets when present. Otherwise the article JSON is
        // fetched from contentUrl and read back from the local template file.
        if (videoDetailResponse.getWidgets() != null) {
            ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> arrayBeans = videoDetailResponse.getWidgets().file;
            loadAttachMentsView(arrayBeans);
        } else {
            if (!StringUtils.isEmpty(videoDetailResponse.getContentUrl())) {
                String url = videoDetailResponse.getContentUrl();
                NewsDetailService.getInstance().getNewsJsonFromServer(url, columnID, newsID, videoDetailResponse.getVersion(), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The fetched template is expected at
                        // filesDir/FounderReader/localClientTemplate/article_<id>.js. The "var
                        // gArticleJson = " prefix is stripped. "{}" or "{ }" means no data, and
                        // anything else is parsed as a detail response whose widgets are copied
                        // into videoDetailResponse.
                        String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                        String articalString = FileUtils.readJS(new File(folderName + "/article_" + newsID + ".js"));
                        String stuffstart = "var gArticleJson = ";
                        NewsDetailResponse detailResponse = null;
                        if (!StringUtils.isBlank(articalString)) {
                            articalString = articalString.replace(stuffstart, "");
                            if ("{}".equalsIgnoreCase(articalString) || "{ }".equalsIgnoreCase(articalString) || StringUtils.isBlank(articalString)) {
                                detailResponse = null;
                            } else {
                                detailResponse = NewsDetailResponse.objectFromData(articalString.trim());
                            }
                        }

                        if (detailResponse != null) {
                            NewsDetailResponse.WidgetsBean widgetsBean = detailResponse.getWidgets();
                            VideoDetailsActivity.this.videoDetailResponse.setWidgets(detailResponse.getWidgets());
                            loadAttachMentsView(widgetsBean != null ? widgetsBean.file : null);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                    }
                });
            }
        }



        shareClosed = videoDetailResponse.getShareClosed();
        thumbsClosed = videoDetailResponse.getThumbsClosed();
        discussClosed = videoDetailResponse.getDiscussClosed();

        // A global close-all-comments setting overrides the article switch. Hidden comment widgets
        // are made invisible or gone.
        if(checkCloseAllComment()){//判断是否关闭所有评论
            discussClosed = 1;
        }
        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            comment_list_layout.setVisibility(View.INVISIBLE);
            not_data_layout.setVisibility(View.GONE);
            commit_tv.setVisibility(View.GONE);
            img_bj2.setVisibility(View.GONE);
        }
        if (shareClosed == 1) {
            imgBtnDetailShare.setVisibility(View.GONE);
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);
        }
        if (thumbsClosed == 1) {
            great_layout.setVisibility(View.GONE);
            like_count.setVisibility(View.GONE);
        }
        advList = videoDetailResponse.adv;
        columnFullName = videoDetailResponse.getColumnName();
        titleName = videoDetailResponse.getTitle();
        img_bj.setBackgroundColor(dialogColor);
        img_bj2.setBackgroundColor(dialogColor);

        String reporter = videoDetailResponse.getReporter();
        String author = videoDetailResponse.getAuthor();
        String editor = videoDetailResponse.getEditor();
        String liability = videoDetailResponse.getLiability();
        List<CustomizeFieldsBean> customizeFields = videoDetailResponse.customizeFields;
        // Builds the credit line from reporter, author, editor, liability and custom fields,
        // skipping blank ones. By default, reporter "A" and editor "B" give " 【记者】A 【编辑】B". With
        // videodetails_tag_splite equal to 1, the same data gives "   记者：A   编辑：B".
        StringBuilder t = new StringBuilder("");
        String startStr = " 【";
        String endStr = "】";

        int videodetails_tag_splite = readApp.configBean.DetailsSetting.videodetails_tag_splite;
        if (videodetails_tag_splite == 1) {
            startStr = "   ";
            endStr = "：";
        }

        if (!StringUtils.isBlank(reporter)) {
            t.append(startStr+"记者"+endStr + reporter);
        }
        if (!StringUtils.isBlank(author)) {
            t.append(startStr+"作者"+ endStr + author);
        }
        if (!StringUtils.isBlank(editor)) {
            String editStartStr = "编辑";
            // The editor label can be replaced from config. A blank config value keeps the default
            // label.
            String video_editor_start_str = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            if (!StringUtils.isEmpty(video_editor_start_str)) {
                editStartStr = video_editor_start_str;
            }
            t.append(startStr+editStartStr + endStr + editor);
        }
        if (!StringUtils.isBlank(liability)) {
            t.append(startStr+"责任编辑"+endStr + liability);
        }
        if (customizeFields != null) {
            for (CustomizeFieldsBean id : customizeFields) {
                String str = startStr + id.getName() + endStr + id.getValue();
                t.append(str);
            }
        }

        // The assembled text goes through Html.fromHtml, compact mode on API 24 and up, and back
        // to plain text. Custom field values may therefore carry HTML entities or tags.
        Spanned info1;
        if (VersionJudgeUtils.API24()) {
            info1 = Html.fromHtml(t.toString(), Html.FROM_HTML_MODE_COMPACT);
        } else {
            info1 = Html.fromHtml(t.toString());
        }
        editor_str = info1.toString();
        // In colon style, the result is forced to begin with a space if the conversion dropped it.
        if(videodetails_tag_splite==1&&!(editor_str.startsWith(" "))) {
            editor_str = " "+editor_str;
        }
        // The fragment must exist before setVideoDetailsData, because that method passes data to
        // it through sendToCommentList.
        setCommentFragment();
        layoutError.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        setVideoDetailsData(videoDetailResponse);


        // Ads show unless config is "0". One ad is shown once. Two or more rotate every three
        // seconds through initAdvTimer. An empty or null list hides the banner.
        if(!"0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv)){
            if(advList!=null && advList.size() != 0){
                if(advList.size() == 1){
                    setAdvData(0);
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    tv_news_item_title_ad.setTextColor(dialogColor);
                }else {
                    tv_news_item_title_ad.setTextColor(dialogColor);
                    initAdvTimer();
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                }
            }else{
                news_list_ad_par_lay.setVisibility(View.GONE);
            }
        }else{
            news_list_ad_par_lay.setVisibility(View.GONE);
        }
        commitDataShowAnalysis(columnFullName,newsID+"",false);
    }

    /**
     * Shows the attachment list with a dialogColor divider only when there is at least one entry.
     * Null or empty input leaves the section as it was.
     */
    private void loadAttachMentsView(ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> arrayBeans) {
        if (arrayBeans != null && arrayBeans.size() > 0) {
            attachement_parent_layout.setVisibility(View.VISIBLE);
            attachement_splite_view.setBackgroundColor(dialogColor);
            VideoAttachmentAdapter videoAttachmentAdapter = new VideoAttachmentAdapter(mContext, arrayBeans);
            attchments_list.setAdapter(videoAttachmentAdapter);
        }
    }

    /**
     * Applies like, collect and watch-progress state. When logged out, like and collect come from
     * local records and progress is hidden. When logged in, they come from the server flags.
     * Progress shows only if enabled: 130 displays as 100%, and -5 displays as "0%". The same text
     * is mirrored to the comment fragment.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

        if(articalStatCountBean!=null){
        countClick = String.valueOf(articalStatCountBean.getCountClick());
        countPraise = String.valueOf(articalStatCountBean.getCountPraise());
        if (!readApp.isLogins) {
            isPrise = PriseProviderManager.getInstance().selectOneNews(newsID+"");
            showPriseBtn(isPrise);
            boolean isCollect = CollectProviderManager.getInstance().selectOneNews(newsID+"");
            showCollectBtn(isCollect);

            see_progress.setVisibility(View.GONE);
            if(commentListFragment!=null){
                commentListFragment.setSeeProgressTv("");
            }
        }else {
            isPrise = articalStatCountBean.getIsPraise() != 0 ? true : false;
            showCollectBtn(articalStatCountBean.getIsCollect() != 0 ? true : false);
            showPriseBtn(isPrise);

            if (readApp.configBean.FenceSetting.isOpenVideoStatistics) {//是否开启视频播放进度统计功能
                see_progress.setVisibility(View.VISIBLE);
                statProgress = articalStatCountBean.getStatProgress();
                if (statProgress > 100) {
                    statProgress = 100;
                }
                if (statProgress <= 0) {
                    see_progress.setText("观看进度:" + "0" + "%");
                } else {
                    see_progress.setText("观看进度:" + statProgress + "%");
                }

                if(commentListFragment!=null){
                    commentListFragment.setSeeProgressTv(see_progress.getText().toString());
                }
            } else {
                see_progress.setVisibility(View.GONE);
            }
        }
        }
    }
    /**
     * Reuses the fragment already in the container unless it belongs to another news id, as
     * happens after onNewIntent. A new fragment gets the article data as arguments and replaces
     * the old one. commitAllowingStateLoss lets the commit run even after the state has been
     * saved.
     */
    private void setCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        // 将需要传入 fragment 的参数封装
        if (commentListFragment == null || (commentListFragment.getArguments() != null
                && commentListFragment.getArguments().getInt("newsid") != newsID)) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsID);
            bundle.putString("topic", titleName);
            bundle.putString("editor", StringUtils.isBlank(editor_str) ? "" : editor_str);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetailResponse!=null?videoDetailResponse.getContent():contentStr);
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);
            bundle.putSerializable("attachment",
                    videoDetailResponse != null&&videoDetailResponse.getWidgets()!=null ? videoDetailResponse.getWidgets().file : null);
            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("isVideoDeatils", true);
            bundle.putString("countClick", StringUtils.isEmpty(countClick) ? "0" : countClick);
            bundle.putString("publishTime", StringUtils.isEmpty(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isEmpty(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(bundle);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commitAllowingStateLoss();
            // The commit presenter is created only together with a new fragment. A reused fragment
            // keeps the presenter made earlier.
            commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
        }
    }
    /**
     * The Timer thread only sends FLAG messages, and the Handler, bound to the looper of the
     * thread that created it, updates the views. The first tick fires at once, so with three ads
     * the banner shows index 1, then 2, 0, 1 and so on every 3000 ms.
     */
    private void initAdvTimer() {
        Advhandler = new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == FLAG) {
                    num++;
                    if (num > advList.size() - 1) {
                        num = 0;
                    }
                    setAdvData(num);
                }
                return false;
            }
        });
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = FLAG;
                Advhandler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 3000);
    }

    /**
     * Shows the ad at the index, with title, subscript and image. GIF URLs get a 720x240
     * fill-resize query, and other URLs get the same query plus a webp format step. The image
     * loads only while the activity is alive.
     */
    private void setAdvData(int num) {
        AdvBean advBean = advList.get(num);
        tv_news_item_title.setText(advBean.title);
        tv_news_item_title_ad.setText(advBean.adSubscript);
        if (mContext != null && !isFinishing() && !isDestroyed()) {
            Glide.with(mContext).load(advBean.imgUrl + (advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif") || advBean.imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(img_news_item_image);
        }

        if(themeData.themeGray==1) {
            ColorFilterUtils.setImageView2Gray(img_news_item_image);
        }
    }

    /**
     * Data reaches the fragment directly when it exists, and is also posted on EventBus for any
     * other subscriber.
     */
    private void sendToCommentList(String name, String keywords, String pic1, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> adv, String count, String abstractString) {
        if (commentListFragment != null) {
            commentListFragment.getVideoDetailsData2(new MessageEvent.VideoDetailsEvent(name, keywords, pic1, related, adv, count, abstractString));
        }
        EventBus.getDefault().post(new MessageEvent.VideoDetailsEvent(name, keywords, pic1, related, adv, count, abstractString));
    }

    /**
     * Fills the page from the response. It picks the video URL, starts the player, loads the
     * cover, stores counts and plain-text content, feeds the comment list, and sets title, font,
     * source, tag, read count, time, rich description, credits, comment count and related list. It
     * finishes by hiding the loader.
     */
    private void setVideoDetailsData(VideoDetailResponse data) {
        // The URL from the bundle wins. Otherwise the first entry of the video list is used, and
        // an empty list only shows a playback-failed toast. When the stored 4G agreement flag is
        // set, the replay button is clicked at once to start playing.
        if(StringUtils.isBlank(videoUrl)){
            if(data!=null&&data.getVideos()!=null&&data.getVideos().size()!=0){
                videoUrl = data.getVideos().get(0).getVideoUrl();
                setPlaySource(videoUrl,data.getTitle());
                if(RecordFlagUtils.getInstance().is_agree_play_4g_record){
                    controller_stop_play2.performClick();
                }
            }else{
                ToastUtils.show("播放失败");
            }
        }else {
            setPlaySource(videoUrl,data.getTitle());
            if(RecordFlagUtils.getInstance().is_agree_play_4g_record){
                controller_stop_play2.performClick();
            }
        }

        // A trailing newline is cut off the cover URL before the 720x405 resize query is appended.
        String pic1Url = data.getPic1();
        if (pic1Url != null && pic1Url.endsWith("\n")) {
            pic1Url = pic1Url.substring(0, pic1Url.length() - 1);
        }
        if (mContext != null && !isFinishing() && !isDestroyed()) {
            Glide.with(mContext).load(pic1Url + (pic1Url != null && (pic1Url.endsWith(".gif") || pic1Url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    video_top_bg.setImageDrawable(resource);
                }
            });

            if(themeData.themeGray==1) {
                ColorFilterUtils.setImageView2Gray(video_top_bg);
            }
        }
        countClick = data.getCountClick();
        publishTime = data.getpublishtime();
        countPraise = data.getCountPraise();
        String abstractString = data.getContent();
        // contentStr is the description with HTML tags removed. It serves as the share text
        // whenever the abstract is blank.
        contentStr = HtmlFilterUtil.delHTMLTag(abstractString);
        sendToCommentList(columnFullName, data.getKeywords(), StringUtils.isEmpty(sharePic)?data.getPic1():sharePic, data.getRelated(), advList, String.valueOf(data.getCountClick()), contentStr);
        // The praise count string is parsed with Float.valueOf and formatted by getCountRule. The
        // count stays invisible when likes are closed or when it is "0".
        like_count.setText(StringUtils.getCountRule(Float.valueOf(data.getCountPraise())));
        if (thumbsClosed == 1) {
            like_count.setVisibility(View.INVISIBLE);
        } else if ("0".equalsIgnoreCase(data.getCountPraise())) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }
        videoplayer_title.setText(data.getTitle());


        // A configured title font is loaded from assets/fonts. A missing file only prints a stack
        // trace, and the default font stays.
        if (!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name_title)) {
            try {
                AssetManager mgr = getAssets();//得到AssetManager
                Typeface tf = Typeface.createFromAsset(mgr, "fonts/" + readApp.configBean.OverallSetting.font_name_title);//根据路径得到Typeface
                videoplayer_title.setTypeface(tf);//设置字体
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (StringUtils.isBlank(data.getSource())) {
            video_source.setVisibility(View.GONE);
        } else {
            video_source.setText(data.getSource());
            video_source.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlank(data.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(data.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                GradientDrawable drawable = (GradientDrawable) video_item_flag.getBackground();
                drawable.setStroke(0, getResources().getColor(R.color.item_bg_color_dark));
                drawable.setColor(getResources().getColor(R.color.transparent));
            }
        }
        if (readApp.isDarkMode) {
            GradientDrawable drawablecommit = (GradientDrawable) imgBtnCommentPublish.getBackground();
            drawablecommit.setStroke(0, getResources().getColor(R.color.card_bg_color_dark));
            drawablecommit.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }


        // The read count appears only when config is "1", the count is not "0", and isHideReadC is
        // false. It is shown as the number followed by a read label.
        if(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("1")){
            if ("0".equalsIgnoreCase(data.getCountClick())) {
                see_count.setVisibility(View.GONE);
            } else {
                if(isHideReadC){
                    see_count.setVisibility(View.GONE);
                }else{
                    see_count.setVisibility(View.VISIBLE);
                    see_count.setText(data.getCountClick() + "阅读");
                }

            }
        }else{
            see_count.setVisibility(View.GONE);
        }

        if(isHidePubLishTime){
            video_create_time.setVisibility(View.GONE);
        }else{

            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(data.getpublishtime());
        }

        if(StringUtils.isEmpty(data.getContent())) {
            details_content.setVisibility(View.GONE);
        } else {
            details_content.setVisibility(View.VISIBLE);

            // Escaped angle brackets are turned back into tags before rendering, so "&lt;p&gt;"
            // becomes "<p>".
            String content = data.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            setRichText(content,details_content);
        }
        if(!StringUtils.isBlank(editor_str)){
            videoplayer_editor.setText(editor_str);
            videoplayer_editor.setVisibility(View.VISIBLE);
        }else{
            videoplayer_editor.setVisibility(View.GONE);
        }

        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(dialogColor);
        // The comment count keeps its space but turns invisible at "0". Other values are parsed as
        // floats and formatted.
        if ("0".equalsIgnoreCase(data.getCountDiscuss())) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.getCountRule(Float.valueOf(data.getCountDiscuss())));
        }
        // getRelated() must not be null here. A non-empty list fills the related adapter and shows
        // its section and divider, and an empty one hides them.
        if (data.getRelated().size() > 0) {
            setRelatedAdapter(data.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_parent_layout.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);

        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_parent_layout.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }
        setLoading(false);
    }

    /**
     * Renders HTML into the text view with RichText. It first drops a fixed max-width style block,
     * then renames font and span tags, so "<span a>x</span>" becomes "<myspan a>x</myspan>". Link
     * and image clicks are routed to in-app pages or a web view.
     */
    private void setRichText(String content ,TextView textView){
        if(content.contains("<style>\n" +
                "    * {max-width:100%;}\n</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n</style>","");
        }
        if(content.contains("<font")) {
            content = content.replaceAll("<font","<myfont");
            content = content.replaceAll("/font>","/myfont>");
        }
        if(content.contains("<span")) {
            content = content.replaceAll("<span","<myspan");
            content = content.replaceAll("/span>","/myspan>");
        }

        String finalContent1 = content;
        RichText.from(content) // text 支持html及普通String
                .autoFix(true) // 是否自动修复html标签
                .oneKeyGray(themeData.isOneKeyGray)//一键置灰
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside) // 图片缩放方式
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE) // 最大size限制
                .urlClick(new OnUrlClickListener() {//点击图片和超链接文字都会触发这个回调
                    // Runs only when the intent-activity switch is on. "askPlusColumn" links open
                    // the Q&A detail, "topicColumn" links open a topic page, and any other link or
                    // a parse failure opens HomeServiceWebViewActivity. With the switch off, every
                    // link goes to the web view. Returning true marks the click as handled.
                    @Override
                    public boolean urlClicked(String url) {

                        if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (url.contains("askPlusColumn")) {
                                try {
                                    String linkUrl = url;
                                    if(linkUrl.contains("?version")){
                                        String[] topUlrStr = linkUrl.split("\\?version");
                                        linkUrl = topUlrStr[0];
                                    }
                                    // For ".../askPlusColumn?newsid=123_4?version=2", the version
                                    // part is dropped, "newsid=" is removed and the text is split
                                    // on "_", giving id 123. A non-numeric id throws and falls
                                    // back to the web view.
                                    String mUrls = linkUrl.split("askPlusColumn\\?")[1];
                                    String NewsIDStr = mUrls.replace("newsid=", "");
                                    String[] NewsIDS = NewsIDStr.split("_");
                                    String NewsID = NewsIDS[0];

                                    Log.e("uuuuuuuuuuuuu", NewsID);
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(NewsID));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            } else if (url.contains("topicColumn")) {
                                Log.e("yyyyyy", "=====>" + url);
                                String url1 = url;
                                try {
                                    int topicDetailTypeT = 1;
                                    String sss2 = "topicColumn/";
                                    String linkUrl = url1;
                                    if(linkUrl.contains("?version")){
                                        String[] topUrl = linkUrl.split("\\?version");
                                        linkUrl = topUrl[0];
                                    }
                                    // A "?topicDetailType=" query sets the page type:
                                    // "2&version=3" gives 2, and no query keeps 1. A non-numeric
                                    // value throws into the web fallback.
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] topicTypes = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = topicTypes[0];
                                        String typstr = topicTypes[1];
                                        if (typstr.contains("&version")) {
                                            String[] typstr2 = typstr.split("&version");
                                            Log.e("lllllllllllllllllllll", "====>" + typstr2[0]);
                                            topicDetailTypeT = Integer.parseInt(typstr2[0]);
                                        } else if (!StringUtils.isBlank(typstr)) {
                                            topicDetailTypeT = Integer.parseInt(typstr);
                                        }
                                    }
                                    // The path after "topicColumn/" is split on "/". For
                                    // "x/55/77", the topic id is 55 and the discussion id is 77,
                                    // which opens the discussion page. For "x/55", only the topic
                                    // id is set and the column page opens with keyword
                                    // "{topicDetailID:55}". The bare parseInt calls only check
                                    // that each part is numeric.
                                    String[] strArr = linkUrl.split(sss2);
                                    String mUrl = strArr[1].replace(sss2, "");
                                    String[] str = mUrl.split("/");
                                    String topicDetailID = "";
                                    String discussID = "";
                                    String keyword = "{";
                                    if (str.length >= 3) {
                                        for (int i = 0; i < str.length; i++) {
                                            Log.e("yyyyyyyyyyyy", str[i]);
                                            if (i == 1) {
                                                Integer.parseInt(str[1]);
                                                topicDetailID = str[1];
                                                keyword = keyword + "topicDetailID:" + str[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(str[2]);
                                                discussID = str[2];
                                                keyword = keyword + ",discussID:" + str[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < str.length; i++) {
                                            Log.e("yyyyyyyyyyyy", str[i]);
                                            if (i == 1) {
                                                Integer.parseInt(str[1]);
                                                topicDetailID = str[1];
                                                keyword = keyword + "topicDetailID:" + str[1] + "}";
                                            }
                                        }
                                    }


                                    NewColumn column = new NewColumn();
                                    column.keyword = keyword;
                                    if (str.length >= 3) {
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
                                    } else {
                                        column.linkUrl = url1;
                                        column.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailTypeT);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url1);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                        return true;
                    }
                })
                .done(new com.zzhoujay.richtext.callback.Callback() {
                    @Override
                    public void done(boolean b) {
                        // 置灰模式下图片加载完成后重新渲染一次
                        if (b && themeData.themeGray == 1 && !loadedRichText) {
                            loadedRichText = true;
                            setRichText(finalContent1,textView);
                        }
                    }
                })
                .into(textView,mContext);
        String finalContent = content;
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // The listener is never removed, so it runs before every draw. For paragraph content
        // without "rgb" it limits the text to two lines fewer than laid out, for example 10 lines
        // to 8. A limit set lays the text out and draws again, so it is set only when it changes.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (!finalContent.contains("rgb") && finalContent.contains("<p")){
                    final int lineCount = textView.getLineCount();
                    final int lineHeight = textView.getLineHeight();
                    final int measureheight = textView.getHeight();
                    if(lineCount>1 && textView.getMaxLines() != lineCount - 2) {
                        textView.setMaxLines(lineCount - 2);
                    }
                }
                return true;
            }
        });
    }
    private RelatedAdapter relatedAdapter;

    /**
     * Related items open this activity again when the item is type 2 and the new video detail page
     * is enabled. Every other item opens the general news detail activity. Both receive the title,
     * id and column id.
     */
    private void setRelatedAdapter(List<VideoDetailResponse.RelatedEntity> related) {
        relatedAdapter = new RelatedAdapter(mContext, related);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClick(new RelatedAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos, VideoDetailResponse.RelatedEntity ItemBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", ItemBean.getTitle());
                bundle.putInt("news_id", ItemBean.getRelId());
                bundle.putInt("column_id", ItemBean.getColumnID());
                if(ItemBean.getArticleType() == 2 && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails){
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(mContext, VideoDetailsActivity.class);
                }
                else{
                    intent.setClass(mContext, com.evmeto.news.newsdetail.NewsDetailService.NewsDetailActivity.class);
                }
                    intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_cancel_great, R.id.img_great_nor,R.id.img_btn_detail_collect,R.id.img_btn_detail_collect_cancle,R.id.img_btn_detail_share, R.id.layout_error, R.id.news_list_ad_par_lay,
            R.id.img_back,R.id.img_btn_comment_publish,R.id.img_btn_commont_viewer,R.id.btn_share_qq,R.id.btn_share_sina,R.id.btn_share_wechat,R.id.btn_share_wechatmoments,R.id.controller_stop_play2, 2131297846})
    public void onViewClicked(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ViewUtil.isFastDoubleClick()) return;
        int vId = v.getId();
        // Share buttons open the privacy dialog instead of sharing when the user has neither
        // agreed to privacy nor had the SDKs initialised.
        if ((vId == R.id.btn_share_wechatmoments||vId == R.id.btn_share_wechat||vId == R.id.btn_share_qq||vId == R.id.btn_share_sina||vId == R.id.img_btn_detail_share) && !readApp.isAgreePrivacy && !readApp.isInitedSDK) {
            showPrivacyDialog();
        } else {
            switch (v.getId()) {
                // Replay restarts the current source, then hides the cover and the button.
                case R.id.controller_stop_play2:
                    if(ali_player !=null ) {
                        ali_player.rePlay();
                        video_top_layout.setVisibility(View.GONE);
                        controller_stop_play2.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_share_qq:
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(QQ.NAME), newsID+"",parentColumn);
                    }
                    break;
                case R.id.btn_share_sina:
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(SinaWeibo.NAME), newsID+"",parentColumn);
                    }
                    break;
                case R.id.btn_share_wechat:
                    if(videoDetailResponse!=null){
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX())? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "" , StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID,mContext), ShareSDK.getPlatform(Wechat.NAME), newsID+"",parentColumn);
                    }

                    break;

                case R.id.btn_share_wechatmoments:
                    if (videoDetailResponse != null) {
                        shareAndBusnessUtils.showShareAssignWhere(StringUtils.isBlank(videoDetailResponse.getAbstractX()) ? contentStr : videoDetailResponse.getAbstractX(),
                                titleName, "" , StringUtils.isBlank(sharePic) ? videoDetailResponse.getPic1() : sharePic, shareAndBusnessUtils.getShareUrl(newsID, mContext), ShareSDK.getPlatform(WechatMoments.NAME), newsID + "", parentColumn);
                    }
                    break;
                case R.id.img_btn_commont_viewer:
                    scrollViewToPos();
                    break;
                // Both comment buttons scroll to the comment area. The publish button also opens
                // the input sheet through showCommit.
                case R.id.img_btn_comment_publish:
                    scrollViewToPos();
                    showCommit();
                    break;
                case R.id.img_back:
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.img_btn_detail_collect:
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    collectOperator(false);
                    break;

                case R.id.img_btn_detail_share:
                    shareShow();
                    break;

                case R.id.news_list_ad_par_lay:
                    openAdvDetailActivity();
                    break;


                case R.id.img_cancel_great://取消点赞
                    priseOperator(false);
                    break;
                // A second like attempt only shows an already-liked toast. Cancelling a like goes
                // through priseOperator(false), which shows the same toast.
                case R.id.img_great_nor:
                    if (!isPrise) {
                        priseOperator(true);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.had_prise));
                    }
                    break;

                case R.id.layout_error:
                    netWorkLoadData();
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Outside picture-in-picture, leaving the foreground pauses playback. In picture-in-picture
     * the video keeps playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Loger.e("PictureInPicture","onPause=========");
        if (!readApp.isInPictureInPictureMode) {
            isPause = true;
            PauseOrPlay();
        }
    }

    /**
     * Stopping always reports the page stay time, pauses playback and drops the picture-in-picture
     * receiver. When isPIP() reports true, the activity also finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Loger.e("PictureInPicture","onStop=========");
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent(columnID+"",parentColumn!=null?parentColumn.getColumnId()+"":"",
                parentColumn!=null?parentColumn.getColumnName()+"":"",titleName,"",1);
        isPause = true;
        PauseOrPlay();
        unregisterReceiverMethod();
        if (isPIP()) {
            finish();
        }
    }

    /**
     * Applies isPause. Pausing passes state 3 and pauses. Resuming passes state 4 and starts, but
     * only while no poster dialog is showing.
     */
    private void PauseOrPlay() {
        Loger.e("PictureInPicture","PauseOrPlay=========");
        if (ali_player != null) {
            if (isPause) {
                ali_player.setPlayerState(3);
                ali_player.pause();
            } else {
                if (!PosterAlertDialog.isShowing) {
                    ali_player.setPlayerState(4);
                    ali_player.start();
                }
            }
        }
    }

    /**
     * After a share from the player menu, the screen is forced back to landscape full screen.
     * Playback then resumes unless the app is in picture-in-picture.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Loger.e("PictureInPicture","onResume=========");
        if(fromShare){
            fromShare = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ali_player.setScreenMode(AliyunScreenMode.Full);
            ali_player.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
            ali_player.updateBackBtn();
        }
        isPause = false;
        if (!readApp.isInPictureInPictureMode) {
            PauseOrPlay();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Loger.e("PictureInPicture","onConfigurationChanged========="+newConfig.orientation);
        updatePlayerViewMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Stores the mode in the application flag. Entering installs the action receiver and hides the
     * controls, and leaving drops the receiver and restores the surrounding views after 200 ms.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        Loger.e("PictureInPicture","onPictureInPictureModeChanged 含Configuration========="+newConfig.orientation);
        if (isInPictureInPictureMode) {
            enterPiPMode();
        } else {
            quitPiPMode();
        }
    }

    /**
     * Unregisters only a live receiver, then clears it, so repeated calls from onStop, onPrepared
     * and quitPiPMode are harmless.
     */
    private void unregisterReceiverMethod() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void quitPiPMode() {
        unregisterReceiverMethod();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOthersView(false);
            }
        }, 200);

    }

    /**
     * Request codes 1 and 2 keep the play and pause PendingIntents apart. The seek intents use
     * their own codes, 111 and 222, in updatePictureInPictureActions.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final String EXTRA_CONTROL_TYPE = "control_type";

    /**
     * Registers a receiver for the remote actions, hides the player controls and hint, and hides
     * the bottom bar. It must run before the actions are tapped, because their broadcasts have no
     * other handler.
     */
    private void enterPiPMode() {

        /**
         * Receiver for the picture-in-picture actions: seeks backward/forward,
         * or plays/pauses the video based on the current state.
         */
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ali_player != null && intent != null && ACTION_MEDIA_CONTROL.equals(action)) {

                    int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);

                    int type = intent.getIntExtra("type", -1);
                    int drawableRes = R.drawable.pip_pause_icon;
                    // Type 11 seeks back 15000 ms and type 22 seeks forward 15000 ms, starting
                    // from the current position. At 10000 ms, going back clamps to 0. At 60000 ms,
                    // going forward seeks to 75000. After a seek the icon shows pause and isPause
                    // is cleared.
                    if (type != -1) {
                        long beginPos = ali_player.mCurrentPosition;
                        switch (type) {
                            case 11:
                                int seekTime = 15;
                                beginPos -= seekTime * 1000;
                                if (beginPos < 0) {
                                    beginPos = 0;
                                }
                                ali_player.seekTo((int) beginPos);
                                break;
                            case 22:
                                int forwardTime = 15;
                                beginPos += forwardTime * 1000;
                                ali_player.seekTo((int) beginPos);
                                break;
                            default:
                                break;
                        }
                        isPause = false;
                        updatePictureInPictureActions(drawableRes, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                    } else {
                        // The play/pause action replays when playback had completed. Otherwise it
                        // flips isPause and applies it. The icon then shows play while paused and
                        // pause while playing.
                        switch (controlType) {
                            case CONTROL_TYPE_PLAY:
                            case CONTROL_TYPE_PAUSE:
                                if (playComplete) {
                                    ali_player.rePlay();
                                    playComplete = false;
                                } else {
                                    isPause = !isPause;
                                    PauseOrPlay();
                                }
                                updatePictureInPictureActions(isPause ? R.drawable.pip_play_icon : drawableRes, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                                break;
                        }
                    }
                }
            }
        };

        registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));

        ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        hidePiPHint();
        bottom_progress_bar.setVisibility(View.GONE);
    }

    /**
     * Hides the hint 200 ms later, and only if it is visible and the activity is still alive when
     * the delay ends.
     */
    private void hidePiPHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    if(pip_hint!=null) {
                        pip_hint.setVisibility(View.GONE);
                    }
                }
            }, 200);

        }
    }

    /**
     * API 28 and up only. It shows the hint after 150 ms, sets the application flag, shapes the
     * window from the video size minus 8 pixels on each side, enters picture-in-picture, installs
     * the actions and hides the surrounding views. For a 1928x1088 video, w is 1920 and h is 1080,
     * giving a ratio of about 1.778.
     */
    private void openPiP() {
        if(VersionJudgeUtils.API28()) {
            if(ali_player==null){
                return;
            }
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);

            readApp.isInPictureInPictureMode = true;
            mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            int w = ali_player.getPlayer().getVideoWidth()-8;
            int h = ali_player.getPlayer().getVideoHeight()-8;
            float ratiow = (float) w/h;
            ratio_framelayout.setRatioCusCode(ratiow);
            Rational rational = new Rational(w,h);//第一个参数是宽度，第二个是高度，保证宽高比例的一致性
            Loger.e("PictureInPicture","minimize=========width: "+w+"    height:"+h);
            mPictureInPictureParamsBuilder.setAspectRatio(rational).build();
            enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            ali_player.pip = false;
            updatePictureInPictureActions(ali_player.isPlaying() ? R.drawable.pip_pause_icon : R.drawable.pip_play_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);

            vCommentContent.setVisibility(View.GONE);
            setOthersView(true);
        }
    }

    /**
     * true hides the bottom bar, back button, progress bar, title and flag row, and false shows
     * them. Only the active content area is toggled: the comment fragment when isShowFragment is
     * set, otherwise the scroll view.
     */
    private void setOthersView(boolean pipClick){
        if(ali_player==null){
            return;
        }
        if(ali_player.getmControlView()!=null){
            ali_player.getmControlView().isOpenSmallBack(false);
        }
        ali_player.updateBackBtn();
        bottom_layout.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        img_back.setVisibility(pipClick ? View.GONE : View.VISIBLE);

        bottom_progress_bar.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        videoplayer_title.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        flag_layout.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        if(isShowFragment){
            comment_fragment_container.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        }else{
            scrollview.setVisibility(pipClick ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds three remote actions in order: back, play/pause, forward. Each is a broadcast to
     * ACTION_MEDIA_CONTROL. The play/pause intent carries the control type and uses the given
     * request code, so intents with different codes stay separate PendingIntents. It requires the
     * builder created in openPiP.
     */
    private void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        if(VersionJudgeUtils.API28()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            PendingIntent RetreatIntent = PendingIntent.getBroadcast(VideoDetailsActivity.this, 111, new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 11), 0);
            Icon RetreatIcon = Icon.createWithResource(VideoDetailsActivity.this, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(RetreatIcon, "retreat", "后退", RetreatIntent));

            PendingIntent playPauseIntent = PendingIntent.getBroadcast(VideoDetailsActivity.this,
                    requestCode, new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), 0);
            Icon icon = Icon.createWithResource(VideoDetailsActivity.this, iconId);

            actions.add(new RemoteAction(icon, title, title, playPauseIntent));

            PendingIntent forwardIntent = PendingIntent.getBroadcast(VideoDetailsActivity.this, 222, new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 22), 0);
            Icon forwardIcon = Icon.createWithResource(VideoDetailsActivity.this, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardIntent));

            mPictureInPictureParamsBuilder.setActions(actions);

            setPictureInPictureParams(mPictureInPictureParamsBuilder.build());

        }
    }


    /**
     * PIP change callback
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Keeps the application flag in step with the system for this single-argument callback and
        // hides the hint.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Loger.e("PictureInPicture","onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePiPHint();
    }

    @Override
    public boolean onPictureInPictureRequested() {
        Loger.e("PictureInPicture","onPictureInPictureRequested=========");
        return super.onPictureInPictureRequested();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Loger.e("PictureInPicture","onRestart=========");
    }

    /**
     * Reuses this instance for a new article. It releases the current player, re-reads the extras,
     * and runs initView and initData again. setCommentFragment later replaces the fragment because
     * the news id differs. Any exception is only printed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
        try {
            if (ali_player != null) {
                ali_player.setPlayerState(3);
                ali_player.onDestroy();
            }
            Bundle extras = intent.getExtras();
            getBundleExtras(extras);
            initView();
            initData();
            Loger.e("PictureInPicture","onNewIntent=========");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the ad currently shown. Link type 1 opens a credit page, with the uid appended when
     * logged in, if the URL contains a certain marker, and a link detail page otherwise. Link type
     * 2 builds a bundle for getActivityFromLinkType. Nothing starts if that returns null.
     */
    private void openAdvDetailActivity() {
        if (advList != null && advList.size() > 0) {
            int pos = num < advList.size() ? num : 0;
            int adLinkType = advList.get(pos).adLinkType;

            if (adLinkType == 1) {
                if(advList.get(pos).contentUrl.toLowerCase().contains("duiba") ){
                    Account account = getAccountInfo();
                    String urlUse = advList.get(pos).contentUrl;
                    if(account!=null){
                        urlUse = urlUse+"&uid="+account.getUid();
                    }
                    Intent intent = new Intent(mContext, CreditActivity.class);
                    intent.putExtra("url",urlUse);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", titleName);
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", newsID);
                    bundle.putString("leftImageUrl", advList.get(pos).imgUrl);
                    bundle.putString("share_pic", advList.get(pos).sharePic);
                    bundle.putInt("discussClosed", 0);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    startActivity(intent);
                }
            } else if (adLinkType == 2) {
                int adArticleType = advList.get(pos).adArticleType;//文章类型
                int adlink_article_id = advList.get(pos).articleLinkID;//Link文章类型
                int adarticle_id = advList.get(pos).articleID;//文章id
                String ti = advList.get(pos).title;//标题
                String url = advList.get(pos).contentUrl;//外链地址


                Bundle bundle = new Bundle();
                // Article types 6 and 3 use the link article id for "id", and type 20 uses it for
                // "aid". All other types use the plain article id for both.
                bundle.putInt("id", (adArticleType == 6||adArticleType==3) ? adlink_article_id : adarticle_id);
                bundle.putInt("aid", (adArticleType == 20) ? adlink_article_id : adarticle_id);
                bundle.putString("ti", ti);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", url);

                Intent itent = getActivityFromLinkType(bundle);

                if (itent != null) {
                    mContext.startActivity(itent);
                }

            }
        }
    }

    /**
     * With the fragment visible, scrolling is delegated through event 2003. Otherwise the divider
     * position captured at focus time is used. A position below the screen height scrolls fully
     * down after the next layout pass, a smaller one smooth-scrolls to it, and 0 measures the
     * divider now.
     */
    private void scrollViewToPos() {
        if (isShowFragment) {
            EventBus.getDefault().post(new MessageEvent(2003, "滑动"));
        } else {
            if (location2[1] != 0) {
                if (location2[1] > StatusBarUtil.getScreenHeight(mContext)) {
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    scrollview.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                                }
                                            });
                                }
                            });
                } else {
                    scrollview.smoothScrollTo(0,location2[1]);
                }
            } else {
                splite_line_big2.getLocationOnScreen(location2);
                scrollview.smoothScrollTo(0, location2[1]);
            }
        }
    }

    /**
     * Screen position of the divider above the comments. It is filled when the window gains focus,
     * so it stays null until the first focus.
     */
    private int[] location2;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            location2 = new int[2];
            splite_line_big2.getLocationOnScreen(location2);
        }
    }

    /**
     * Back in landscape only rotates to portrait. In portrait, it posts the progress event 6190
     * unless the page came from a push, then closes through the matching finish path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    EventBus.getDefault().post(new MessageEvent(6190, bottom_progress_bar.getProgress() + ""));
                    finish();
                }
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when isPIP() reports true. Full screen uses the display ratio, 2320/1080 being
     * about 2.148, and hides the status and navigation bars, turning the bar black after 500 ms on
     * API 28 and up. Portrait uses 1.778 at the display width and restores the bars. The top
     * container gets the screen width as its height in full screen.
     */
    private void updatePlayerViewMode(boolean full) {
        if(isPIP()) return;
        if (ali_player != null) {
            bottom_layout.setVisibility(full ? View.GONE : View.VISIBLE);
            float min = 1.778F;
            if (full) {
                vCommentContent.setVisibility(View.GONE);
                min = ((float) displayHeight) / ((float) displayWith);
                ratio_framelayout.setRatioCusCode(min, DisplayUtil.px2dip(this, displayHeight));
                StatusBarUtil.hideVirtualButtons(getWindow().getDecorView());//隐藏虚拟按键
                getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if(VersionJudgeUtils.API28()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()) {
                                return;
                            }
                            int screenOrientation = getResources().getConfiguration().orientation;
                            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                NavBarUtils.setNavBarColor(VideoDetailsActivity.this, Color.BLACK);
                            }
                        }
                    }, 500);
                }
                mediaEvent("fullscreen");
            } else {
                ratio_framelayout.setRatioCusCode(min, DisplayUtil.px2dip(this, displayWith));
                StatusBarUtil.showVirtualButtons(getWindow().getDecorView());//显示虚拟按键
                StatusBarUtil.setColor(VideoDetailsActivity.this, Color.BLACK);
                if(VersionJudgeUtils.API28()) {
                    NavBarUtils.setNavBarColor(VideoDetailsActivity.this, Color.WHITE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_player.changeScreenMode(AliyunScreenMode.Small, false);
            }
            ViewGroup.LayoutParams videoParentLayoutParams = top_layout.getLayoutParams();
            if (full) {
                videoParentLayoutParams.height = readApp.screenWidth;
            } else {
                videoParentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            top_layout.setLayoutParams(videoParentLayoutParams);
            img_back.setVisibility(full?View.GONE:View.VISIBLE);
            ali_player.updateBackBtn();
        }
    }

    /**
     * Logged-out users who may not comment get the login flow. Accounts with a positive user type
     * and no phone number, when binding is required, get the phone-binding flow. Everyone else
     * gets the input sheet.
     */
    private  void showCommit(){
        Intent intent = new Intent();
        if (!readApp.isLogins&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            new OneKeyLoginCommon(this,mContext,null);
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone",true);
            bundle.putBoolean("isChangePhone",false);
            new OneKeyLoginCommon(this,mContext,bundle,true);
        } else {
            setIsDetail(true);
            showCommentComit(false);
            mMyBottomSheetDialog.show();
        }
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
    }

    @Override
    protected void updataCommentList(boolean isUpdata, int noAudit) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Runs once. It closes the statistics section and reports the page show with the leave flag.
     * It sends the page view with its start, end and duration in seconds, so a start of 1000 and
     * an end of 1090 gives "90". It then removes and releases the player, detaches the presenter,
     * stops the ad timer and both handlers, and unregisters from EventBus.
     */
    private void doDestroy() {
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        if(playerTimeStatisticsUtils!=null){
            playerTimeStatisticsUtils.returnSectionMethod();
        }
        fromOnDestroy = true;
        //调用分析
        commitDataShowAnalysis(columnFullName,newsID+"",true);

        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if (null==forcePointPresenter){
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long end = System.currentTimeMillis()/1000 ;

            String s = "{\"news_id\":\""+newsID+"\"," +
                    "\"news_view_start\":\"" +startTime +"\"," +
                    "\"news_view_duration_end\":\"" +end +"\"," +
                    "\"news_view_duration\":\"" +(( end - startTime))+"\"" +
                    "}";
            forcePointPresenter.forcePoint("news_page_view",s);
        }
        //调用分析end

        if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
            newsAnalyticsUtils.leave();
        }
        if (player_layout != null && player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }
        if (ali_player != null) {
            ali_player.onDestroy();
        }
        if(videoDetailsPresneterIml!=null){
            videoDetailsPresneterIml.detachView();
            videoDetailsPresneterIml=null;
        }
        commentListFragment = null;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (Advhandler != null) {
            Advhandler.removeCallbacksAndMessages(null);
            Advhandler = null;
        }

        if(mVideoHandler!=null){
            mVideoHandler.removeCallbacksAndMessages(null);
            mVideoHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        doDestroy();
    }

    /**分享相关*/
    public void shareShow() {
        if (ali_player != null) {//先暂停播放
            if (ali_player.isPlaying()) {
                ali_player.pause();
            }
        }
        final String shareUrl = shareAndBusnessUtils.getShareUrl(newsID,mContext);
        if (titleName != null && !titleName.equals("") && shareUrl != null && !shareUrl.equals("")) {
            //获取微信小程序分享到图片
            if(readApp.configBean.ShareSetting.isShowWxMinProgram){
                // Releases any earlier screenshot before capturing a new one, so only one cached
                // bitmap is held.
                distroyWxBitmap(new MessageEvent.ClearWxBitmap(false,""));
                int w = getWindow().getDecorView().getRootView().getWidth();
                int h = getWindow().getDecorView().getRootView().getHeight();
                temWxBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
                view = getWindow().getDecorView().getRootView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                temWxBitmap = view.getDrawingCache();
            }
            if (!StringUtils.isBlank(titleName)&&!StringUtils.isBlank(shareUrl)) {
                if (shareAlertDialog == null&&videoDetailResponse!=null) {
                    shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, titleName, parentColumn != null ? parentColumn.columnId : -1, columnFullName, StringUtils.isBlank(videoDetailResponse.getAbstractX()) ? contentStr : videoDetailResponse.getAbstractX(), "0","0", !StringUtils.isEmpty(sharePic)?sharePic:pic1, shareUrl, newsID + "",newsID + "",BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap, temWxBitmap != null ? (temWxBitmap.getHeight() - getStatusBarHeight()) : 0, true)),null);
                    shareAlertDialog.createDialog(this, false);
                    shareAlertDialog.setCustomReportTargetType("2");
                    if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                        shareAlertDialog.hidesharePoster();
                    }
                    shareAlertDialog.show();
                    if (shareAlertDialog != null) {
                        shareAlertDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (ali_player != null) {
                                    if (!ali_player.isPlaying() && !AppDateCommon.getInstance().isBackground) {
                                        ali_player.start();
                                        shareAlertDialog = null;
                                    }
                                }
                            }
                        });
                    }
                } else {
                    shareAlertDialog.show();
                }

                if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                    newsAnalyticsUtils.forward();
                }
            }
        }
    }

    /**
     * Flag 1000 pauses the player with state 3, and flag 1001 starts it with state 4. Other flags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(MessageEvent.ShareClickMessageEvent event) {
        if(event!=null && event.flag == 1000){
            if (ali_player != null) {
                ali_player.setPlayerState(3);
                ali_player.pause();
                return;
            }
        }
        if(event!=null && event.flag == 1001){
            if (ali_player != null) {
                ali_player.setPlayerState(4);
                ali_player.start();
            }
        }


    }

    /**
     * Releases the screenshot: it frees the drawing cache and recycles the bitmap once. A
     * non-blank message is shown as a toast, but only when a bitmap existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap s) {
        if(s!=null) {
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (!temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                if (!StringUtils.isBlank(s.msg)) {
                    ToastUtils.show(s.msg);
                }
            }
        }
    }

    /**
     * Only logged-in users can collect. The behaviour code "6" collects and "7" cancels, and
     * everyone else gets the login flow.
     */
    public void collectOperator(boolean isCollect){
        if (ReaderApplication.getInstace().isLogins) {//已经登录
            if (isCollect) {
                collectOrCancle("6");
            }else {
                collectOrCancle("7");
            }
        } else {//未登录
            new OneKeyLoginCommon(this,mContext,null);
        }
    }

    /**收藏或者取消收藏操作*/
    private void collectOrCancle(final String collectType) {
        // On a collect response, the collect button follows the server's success flag and success
        // is reported. On cancel, the button is reset to uncollected whatever the result. A
        // network failure only shows the failure toast.
        UserBehaviorService.getInstance().postUserBehavior(newsID + "", "0", collectType, "0", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse result) {
                boolean isSuccess = result.isSuccess();
                if ("6".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true,columnID+"",
                            parentColumn!=null?parentColumn.getColumnId()+"":"",
                            parentColumn!=null?parentColumn.getColumnName():"",titleName,"");
                    showCollectBtn(isSuccess);
                    DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");

                    ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false,columnID+"",
                            parentColumn!=null?parentColumn.getColumnId()+"":"",
                            parentColumn!=null?parentColumn.getColumnName():"",titleName,"");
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
     * Marks the article liked before the request returns and reports the like. On success it shows
     * the server count, records the like locally and updates the button. The count becomes visible
     * unless comments are closed.
     */
    public void priseOperator(boolean isPrises){
        if(isPrises){
            isPrise = true;
            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
            if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                newsAnalyticsUtils.praise();
            }
            UserBehaviorService.getInstance().postUserBehavior(newsID + "", "0", "2", "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent("" + columnID,
                    parentColumn!=null?parentColumn.getColumnId()+"":"",
                    parentColumn!=null?parentColumn.getColumnName():"",titleName,"");
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    like_count.setText(result.getCountPraise() + "");
                    isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID+"");
                    showPriseBtn(isPrise);

                    if(like_count.getVisibility()!=View.VISIBLE) {//点赞数在没有点过赞之前是没有显示的
                        if (discussClosed != 1) {
                            like_count.setVisibility(View.VISIBLE);
                        }
                    }
                    DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
                }

                @Override
                public void onFail(EventResponse result) {
                    if(videoDetailResponse!=null)
                    like_count.setText(videoDetailResponse.getCountPraise()+"1");
                }
            });
        }else{
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }
    /**
     * Shows exactly one of the like and liked icons. The liked icon is tinted with dialogColor and
     * uses the gray variant in gray mode.
     */
    public void showPriseBtn(boolean isPrise){
        img_great_nor.setVisibility(isPrise?View.GONE:View.VISIBLE);
        img_cancel_great.setVisibility(isPrise?View.VISIBLE:View.GONE);

        if(isPrise) {
            Drawable  drawable  =  BitmapUtil.tintDrawable(mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray:R.drawable.great_cancel_button_new), dialogColor);
            img_cancel_great.setImageDrawable(drawable);
        }
    }


    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotlistEntities) {

    }

    /**
     * A non-empty first comment page shows the comment fragment. An empty or null page shows the
     * scroll view with a no-comments notice.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listEntities,String discussShowType) {
        if (listEntities != null && listEntities.size() > 0) {
            isShowFragment = true;
        } else {
            isShowFragment = false;
        }
        showOrhideFragment(isShowFragment);
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> listEntities) {

    }

    private void showOrhideFragment(boolean isno) {
        if (isno) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            isShowFragment = true;

            //加载评论取消定时器
            if(timer!=null){
                timer.cancel();
                timer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            isShowFragment = false;
        }
    }


    /**
     * 当发送评论成功的时候通知更新视频详情的UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(MessageEvent event) {
        // This reads the type and message of the event
        // passed in. The first comment switches from the empty state to the fragment with a count
        // of 1; later ones scroll after 1 s.
        if (event.type == 2001 && event.message.equals("刷新")&&!isShowFragment) {
            showOrhideFragment(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }

        }else if(event.type == 2001 && event.message.equals("刷新")){
            if(mVideoHandler!=null){
                mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(VideoHandler.VIDEODETAILSACTIVITY_MESSAGE_HOMEPAGE_SCROLLVIEW_TO_BOTTOM),1000);
            }
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
    }

    /**
     * Holds the activity weakly, so a delayed scroll message does not keep a closed page in
     * memory. A message that arrives after the activity is gone does nothing.
     */
    private static class VideoHandler extends Handler {
        public static final int VIDEODETAILSACTIVITY_MESSAGE_HOMEPAGE_SCROLLVIEW_TO_BOTTOM = 0x0003;
        private final WeakReference<VideoDetailsActivity> weakReference;

        public VideoHandler(VideoDetailsActivity aty) {
            weakReference = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            VideoDetailsActivity home = weakReference.get();
            if (home != null) {
                switch (msg.what) {
                    case VIDEODETAILSACTIVITY_MESSAGE_HOMEPAGE_SCROLLVIEW_TO_BOTTOM:
                        home.scrollViewToPos();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
