package com.evmeto.news.newsdetail;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.comment.ui.CommentListFragmentNew;
import com.evmeto.news.newsdetail.adapter.ChannelAdapter;
import com.evmeto.news.newsdetail.adapter.ChannelBottomAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.fragments.IntroductionFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.PayCommentBean;
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.Subscription;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;
import java.io.File;
import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.graphics.Point;
import android.view.Display;
import android.view.animation.Animation;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import butterknife.OnClick;
import com.bravizo.model.widget.AliyunScreenMode;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.RecordFlagUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareWxProgramInterface;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;
import java.nio.ByteBuffer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DrawableUtils;
import com.bumptech.glide.RequestBuilder;
import java.text.ParseException;
import java.util.Date;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.BrightnessHelper;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.util.Rational;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.common.DataAnalysisService;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.evmeto.news.util.VertifyUtils;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import com.evmeto.news.comment.ui.UserPayListSheetDialogK;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.widget.ToastPayUtil;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;

/**
 * 专题直播页面
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {

    /**
     * Pages come straight from fragmentArrayList by index. The list and getCount must agree, so
     * change the list and then notify the adapter before the pager asks for a position.
     */
    private class LivingDetailViewPageAdapter extends FragmentStatePagerAdapter {
        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already held in the list rather than creating a new one. The
            // list therefore owns the page fragments.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;

    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final int MESSAGE_ID_RECONNECTING = 1;
    /**
     * Matches any single tag such as "<p>" or "</div>", leaving only the text between tags.
     */
    private static final String REGEX_HTML = "<[^>]+>";
    /**
     * Non-greedy, so each match ends at the first closing script tag. Two script blocks are
     * removed separately, not together with the text between them.
     */
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";
    /**
     * Non-greedy like REGEX_SCRIPT, so each style block is matched on its own.
     */
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final int WXPROGRAM_SHOT_CODE = 221;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    /**
     * live
     */
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    //内容
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;

    //缩放布局
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.join_count)
    TextView join_count;
    @BindView(R.id.pip_hint)
    TextView pip_hint;

    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    //直播文字描述
    @BindView(R.id.layout_des)
    LinearLayout layout_des;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.zoom_context)
    TextView zoomContext;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    //缩放播放器
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    ChannelAdapter channelAdapter;
    /**
     * Not bound by BindView, so every use below is null-checked.
     */
    RecyclerView channelBottomRecyclerView;
    ChannelBottomAdapter channelBottomAdapter;

    /**
     * Public and mutable, so other classes in the package can read and fill the stream list
     * directly.
     */
    /**
     * The index in this list is the line position used by selectChannel and by the adapter's click
     * callbacks.
     */
    /**
     * Indexed by channel position. A clicked position must lie within this list.
     */
    /**
     * When this list is not empty, the channel list is shown after the player is restored to full
     * size.
     */
    /**
     * These are the lines shown in the line lists, and selectChannel indexes this list. A refresh
     * either rebuilds it or replaces it with a new ArrayList of the same items.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<LivingResponse.MainEntity.liveStreamArray>();
    /**
     * 0 means the player is at full size and 1 means it is shrunk to half. Each zoom click toggles
     * it.
     */
    /**
     * A value of 1 makes each source change swap the control view for inflate first.
     */
    /**
     * 0 is the normal layout, where the player is sized 16:9. 1 is reset to 0 when a page without
     * a stream arrives.
     */
    /**
     * When this is 1, every handler below keeps channelRecyclerView hidden, even after an error.
     */
    int zoomState = 0;
    //是否为底部直播
    //直线布局和横竖屏模式的切换
    /**
     * When true, the bottom line list and its adapter are used; when false, the top list is used.
     */
    boolean isBootomLive = true;
    boolean isVideoLive = false;
    boolean isDelete = false;
    //是否在后台
    /**
     * Together with isEnd, this holds the selected line's state: status 4 sets it, 3 sets isEnd,
     * and 2 clears both.
     */
    boolean isPauseChange = false;
    //真实是否结束
    boolean isEnd = false;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;

    /**
     * 播放器
     */
    private AliyunVodPlayerView ali_player;
    /**
     * 广播接收者
     */
    private BroadcastReceiver mReceiver;
    private String liveVideoUrl = "";
    private boolean mIsActivityPaused = false;
    private boolean isFullScreenEnable = false;
    /**
     * Stays false from each rebuild until the first frame renders, so the control bar cannot show
     * before playback starts.
     */
    public boolean mControlBarCanShow = false;
    private boolean isClickVideoScreen = false;
    private boolean isPlaying = false;

    private CommentListFragment mDiscussFragment;
    private CommentListFragmentNew mDiscussFragmentNew;
    IntroductionFragment introductionFragment;

    // 数据
    private Bundle intentBundle;
    private String liveDes = "";


    private MediaProjectionManager mMediaProjectionManager;
    private boolean isFromMyComment = false;
    private boolean isFromGeTui = false;

    /**
     * Backing list for LivingDetailViewPageAdapter; its order is the tab order in the pager.
     */
    /**
     * 导航页
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
    private boolean curSubColumn = true;
    private LivingResponseEvent livingResponseEventF = null;
    /**
     * When true, playback starts without the Wi-Fi check.
     */
    private boolean alwayPlay = false;
    /**
     * Default reward amount and prompt, in place until other values are set.
     */
    /**
     * Kept unless an event reports praiseStatus 1.
     */
    private String amount = "0.66";
    private String payDes = "觉得不错，赞赏一下~！";
    private boolean userListState = true;
    private int pageNum = 0;
    private ArticalPayUserListPreImlK articalPayUserListPreImlK = null;
    private ArrayList<PayCommentBean.ListBean> payDataList = new ArrayList<PayCommentBean.ListBean>();
    private String payFaceUrl = "";
    /**
     * Passed as-is to the live list when the sort button is clicked.
     */
    public int isDesc = 0;
    private int liveShowOrder = 0;
    /**
     * Makes the automatic reorder at reportType 1 happen only once per screen.
     */
    private boolean firstAutoSwichOrder = true;
    String liveLineStyle;
    String liveSetDisplayOrder;
    boolean isFull = false;
    /**
     * Only the first buffering start after a rebuild hides loading_bar.
     */
    boolean firstPlay = true;
    /**
     * Set on a player error and cleared by the next first frame. While it is set, the side channel
     * list is not hidden, so the user can still pick another line.
     */
    boolean isLineError = false;
    /**
     * Starts at 0, so clicking the first line before any switch changes nothing.
     */
    /**
     * Index of the line being played in liveStreamArray. It is reset to 0 when the header is
     * rebuilt or lines are removed.
     */
    /**
     * Index into the stream arrays. A value past the end leads to the no-stream layout.
     */
    int selectChannel = 0;
    public boolean realTimeRefresh = false;
    public int currentPosition = 0;
    /**
     * Starts at -1, outside any valid pager index, until a page position is assigned.
     */
    /**
     * -1 means the page is absent; ViewPager positions are never negative, so it never matches.
     */
    /**
     * 记录直播页item在viewPager中的位置
     */
    public int livingPageInPosition = -1;
    /**
     * Starts at -1, outside any valid pager index, until a page position is assigned.
     */
    /**
     * 记录评论页item在viewPager中的位置
     */
    public int commentPageInPosition = -1;
    //顶部图
    /**
     * 按比例适配
     */
    private String topImg169 = "";


    private boolean firstCheckJoinShow = true;
    /**
     * Set when the header was built on the photo-live path. A later started stream uses it to
     * rebuild the header once.
     */
    private boolean lastIsPicLiving = false;
    /**
     * Set when a refresh finds the stream disabled. A later enabled refresh then clears the stored
     * lines.
     */
    private boolean lastIsLivingPause = false;
    boolean isLiveStop = false;
    public boolean firstIsLivingLine = false;
    private String video_url = "";
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder = null;
    private boolean clickOpenPiP = false;
    private boolean fromOnNewIntent = false;
    private boolean playComplete = false;
    private boolean fromShare = false;

    private DetailLivingPresenterIml detailLivingPresenterIml;
    private NewLivingReminderOnClickListener newLivingReminderOnClickListener;
    //Column 栏目
    Column parentColumn;

    private FragmentManager mFragmentManager;
    //直播列表及评论列表
    private DetailLivingFragment mLivingFragment;
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * 播放器时长统计
     */
    private PlayerTimeStatisticsUtils playerTimeStatisticsUtils;

    /**
     * Static, so the value is shared by every instance of this screen. It outlives a single
     * activity for as long as the process lives.
     */
    /**
     * 静态变量只要控制是否播放动画
     *
     * */
    /**
     * Static, so the value is shared by every instance of this screen. It gates the fade-out of
     * the description on flag 1 and on an empty description.
     */
    public static boolean isClickShowLiveDes = true;

    private ShareAndBusnessUtils shareAndBusnessUtils;
    Bitmap mBitmap;
    int shareClosed;//分享关闭
    private LivingResponse livingResponse;
    private int discussClosed;//评论关闭
    private int isPlayBack;//是否直播回看
    private int columnID;
    private SeeLiving seeLiving;
    private int liveStatus;
    private boolean isFromFragmentRefresh;
    private String joinCount;
    TimerTask mNewdataTask;
    Timer mTimer;
    private int closeTheStory;
    private String topLayoutBgImageUrl;
    private GradientDrawable drawableSel;
    private GradientDrawable drawableNor;

    AlphaAnimation appearAnimation;
    AlphaAnimation disappearAnimation;
    /**
     * Set true when a refresh finds the stream disabled.
     */
    private boolean isRefreshData;
    private int status_bar_height;
    private String sharePic;
    private String liveEndTime;
    private String liveStartTime;
    public String columnFullName;
    private String topImgType;
    private Subscription countDownSubscriber;
    private boolean LiveStreamEnd;
    private String wxImgTemp;
    public boolean currentPlayState;
    private int praiseStatus;
    private Drawable drawable31;
    private Bitmap temWxBitmap;
    private String wxPathTemp;
    private String wxUserNameTemp;
    private String wxTitleSTemp;
    private String wxDescTemp;
    private String wxUrlTemp;
    private String wxIconPathTemp;
    private String shareUrl;
    private LivingDetailViewPageAdapter livingDetailViewPageAdapter;
    /**
     * 直播播放暂停下的view
     */
    View inflate;
    private View view;

    LivingResponse.MainEntity.liveStreamArray liveStream;
    Pattern mPattern;

    /**
     * Comments are refreshed only while discussClosed is not 1. Both comment fragments are
     * refreshed if both exist.
     */
    @Override
    protected void updataCommentList(boolean isUpdata) {
        if (mDiscussFragment != null && discussClosed != 1) {
            mDiscussFragment.loadData();
        }
        if (mDiscussFragmentNew != null && discussClosed != 1) {
            mDiscussFragmentNew.autoRefreshAndSmoothToBottom();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Hides the live content and shows the error layout instead. The message is only logged and is
     * not shown to the user.
     */
    @Override
    public void showError(String msg) {
        Loger.e("living", "showError" + msg);
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Reads the launch extras. After this runs, seeLiving is never null: an empty SeeLiving
     * replaces a missing one.
     */
    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        intentBundle = bundle;
        parentColumn = (Column) bundle.getSerializable("Column");

        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (seeLiving == null)
            seeLiving = new SeeLiving();
        Intent intent = getIntent();
        try {
            // columnID is only assigned when the key exists; otherwise it keeps its default of 0.
            if (bundle.containsKey("column_id")) {
                columnID = bundle.getInt("column_id");
            }
            // A non-empty magic_window_id overrides both linkID and fileId. The literal text
            // "null" is treated the same as no value.
            String magicParamsID = intent.getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                seeLiving.linkID = magicParamsID;
                seeLiving.fileId = magicParamsID;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        isFromMyComment = bundle.getBoolean("isMyComment");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
        // The key is spelled "liveVidoUrl". The sender must use exactly this spelling or the URL
        // will be null.
        liveVideoUrl = bundle.getString("liveVidoUrl");
        // A missing key defaults to 0, which leaves comments open; only 1 closes them.
        discussClosed = bundle.getInt("discussClosed", 0);
        sharePic = bundle.getString("share_pic", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity_land;
    }

    //老版本布局
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.living_list_item_detail_activity_land_older;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_living);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A screen opened from a GeTui push closes through fromGetuiFinish instead of a plain finish.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * The status bar is made transparent after the layout is set, so the content draws underneath
     * it. vLivingContent is then given the status bar height to push the visible content below the
     * bar.
     */
    @Override
    public void setContentView(int getContentViewLayoutID) {
        super.setContentView(getContentViewLayoutID);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        DisplayUtil.setLayoutHeight(vLivingContent, readApp.staBarHeight);
    }

    /**
     * Orientation is chosen before super.onCreate, so the window already has it when the base
     * class creates it. On Android 8.0 (API 26) only, a translucent or floating activity that asks
     * for a fixed orientation throws IllegalStateException. There it is left unspecified; every
     * other version is locked to portrait.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Android 8.0 半透明窗口时不固定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 是否透明或者悬浮，true是透明
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {

            // Reads the platform's internal Window styleable array by reflection. Any exception
            // from the lookup, the attribute read or the invoke leaves the result false, so a
            // failure counts as opaque.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);

            final TypedArray ta = obtainStyledAttributes(styleableRes);

            // isTranslucentOrFloating is static on ActivityInfo, so it is invoked with a null
            // receiver and the activity's own window attributes.
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void initView() {
        setProgressVisible(View.VISIBLE);
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // seeLiving must already be set here, since its linkID is read before any null check.
        shareAndBusnessUtils.setBusnessParames(columnFullName,
                seeLiving.linkID+"", "0", "3");
        //记录阅读时长的起点时间
        startTime = System.currentTimeMillis() / 1000L;

        int screenW = DisplayUtil.getWidth(mContext);
        ViewGroup.LayoutParams params = zoomContext.getLayoutParams();
        // For example, a 1080px-wide screen gives this view 540px.
        params.width = screenW / 2;
        zoomContext.setLayoutParams(params);

        ViewGroup.LayoutParams liveStateTextLp = liveStateText.getLayoutParams();
        // The state text gets the screen width minus 200dp.
        liveStateTextLp.width = screenW - DisplayUtil.dip2px(mContext, 200);
        liveStateText.setLayoutParams(liveStateTextLp);
        if (themeData.themeGray == 1) ColorFilterUtils.setImageView2Gray(ivLiveTopIcon);
        tvLiveTopAppName.setTextColor(dialogColor);
        tvLiveTopAppName.setText("掌握保定");
        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(
                BitmapUtil.createColorStateList(getResources().getColor(R.color.text_color_999),
                dialogColor, dialogColor, dialogColor));
        // mutate() gives each drawable its own state, so setting its color does not recolor other
        // users of the same resource.
        drawableSel = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        drawableSel.setColor(dialogColor);
        drawableNor.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        // setCompoundDrawables uses the drawables' current bounds. Without these bounds the
        // underline would draw with zero size.
        drawableSel.setBounds(0, 0, drawableSel.getIntrinsicWidth(), drawableSel.getIntrinsicHeight());
        drawableNor.setBounds(0, 0, drawableNor.getIntrinsicWidth(), drawableNor.getIntrinsicHeight());
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(36.0F);
        btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        // The guard keeps a repeated initView from registering this activity twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first touch only sets the flag. Later touches clear it unless liveStatus is
                // 0 or 1.
                if (isClickVideoScreen) { //已经点过
                    if (liveStatus != 0 && liveStatus != 1) {
                        isClickVideoScreen = false;
                    }
                } else {
                    isClickVideoScreen = true;
                }
                // Returning false leaves the touch unconsumed, so the frame's children still
                // receive it.
                return false;
            }
        });
        // The cached placeholder file is used only when the theme names a placeholder image and
        // the file exists. Otherwise the bundled holder image is used.
        if(themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)
                &&new File(FileUtils.ImagePictures +"/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +"/bitmap_md31.png"));
        }else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        initLivingIml();
    }
    public void setTvLineStyle(boolean isShow,TextView view){
        if (isShow) {
            view.setCompoundDrawables(null, null, null, drawableSel);
        } else {
            view.setCompoundDrawables(null, null, null, drawableNor);
        }
    }
    public void setProgressVisible(int visible){
        // With no theme or theme color, nothing changes, including the requested visibility.
        // parseColor throws on a color string it cannot parse.
        if (themeData != null && themeData.themeColor != null){
            if(themeData.themeGray == 1){
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            }else{
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }
    private void initRecyclerView() {
        if (isBootomLive) {
            View recyclerView = LayoutInflater.from(mContext).inflate(R.layout.live_bottom_recyclerview,
                    null);
            // Only a RecyclerView at index 0 is removed, so repeated calls replace the old list
            // instead of stacking. Any other first child stays and the new view is inserted before
            // it.
            View child = liveBottomLL.getChildAt(0);
            if (null != child && child instanceof RecyclerView) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(recyclerView, 0);
            channelBottomRecyclerView = recyclerView.findViewById(R.id.channel_bottom_recyclerView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 5);
            seeListItemDetailHeader.setLayoutParams(layoutParams);
            LinearLayoutManager linearLayoutBootomManager = new LinearLayoutManager(mContext);
            linearLayoutBootomManager.setOrientation(RecyclerView.HORIZONTAL);
            channelBottomRecyclerView.setLayoutManager(linearLayoutBootomManager);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
            layoutParams1.leftMargin = DisplayUtil.dip2px(mContext, 10);
            channelBottomRecyclerView.setLayoutParams(layoutParams1);
            createBottomChannelAdapter();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 10);
            seeListItemDetailHeader.setLayoutParams(layoutParams);
            // In the vertical layout, the bottom list is only shown again if it already exists and
            // the page is not full screen.
            if (channelBottomRecyclerView != null && !isFull) {
                channelBottomRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            channelRecyclerView.setLayoutManager(linearLayoutManager);
            ViewGroup.LayoutParams layoutParams1 = channelRecyclerView.getLayoutParams();
            // Sizes the list to a 16:9 frame minus 90dp. Integer division truncates before the
            // multiply: a 1080px width gives 1080/16=67, 67*9=603, and if 90dp is 270px the height
            // is 333.
            layoutParams1.height = DisplayUtil.getWidth(mContext) / 16 * 9 - DisplayUtil.dip2px(mContext, 90);
            channelRecyclerView.setLayoutParams(layoutParams1);
            createChannelAdapter();
        }
    }
    private void initStateListener() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(channelRecyclerView!=null) channelRecyclerView.setVisibility(View.VISIBLE);
                if(channelBottomRecyclerView!=null) channelBottomRecyclerView.setVisibility(View.VISIBLE);
                // The task runs once. It fires 5 seconds after the click, then cancels and clears
                // the timer and itself, so the 5000 ms period never repeats.
                mNewdataTask = new TimerTask() {
                    @Override
                    public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The lists stay visible when isLineError is set; otherwise
                                    // both are hidden again after the delay.
                                    if (!isLineError) {
                                        if(channelRecyclerView!=null)
                                            channelRecyclerView.setVisibility(View.GONE);
                                        Log.e("living", "============>" + isLineError);
                                        if(channelBottomRecyclerView!=null)
                                            channelBottomRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            });
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;

                    }
                };
                // A new timer is only created when none is pending. A click during the 5-second
                // wait shows the lists but does not restart the countdown.
                if (mTimer == null) {
                    mTimer = new Timer();
                    mTimer.schedule(mNewdataTask, 5000, 5000);
                }
            }
        });
    }

    /**
     * This builds the bottom line adapter over liveStreamArray, whose positions are the indexes
     * stored in selectChannel. The adapter is created even when the bottom RecyclerView is null,
     * so later calls on it do not hit null.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(mContext, liveStreamArray);
        channelBottomAdapter.setLiveLineStyle(liveLineStyle);
        if (channelBottomRecyclerView != null) {
            channelBottomRecyclerView.setAdapter(channelBottomAdapter);
        }
        // The adapter is told whether the screen is in full-screen mode, so its layout follows
        // isFull at the time of creation.
        if (isFull) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.isFull(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.isFull(false);
            }
        }

        if (channelBottomRecyclerView != null) {
            channelBottomRecyclerView.setVisibility(View.VISIBLE);
        }


        channelBottomAdapter.setOnChannelClickListener(new ChannelBottomAdapter.OnItemsClick() {
            @Override
            public void itemClick(int postion) {
                // Clicking the line that is already selected skips the switch entirely, and only
                // the full-screen visibility block below runs.
                if (postion != selectChannel) {
                    selectChannel = postion;
                    // The URL is read for the new position before the adapter highlights it. Later
                    // branches depend on liveVideoUrl already belonging to the new line.
                    liveVideoUrl = getLiveVideoUrl(postion);
                    channelBottomAdapter.selelctChannel(selectChannel);
                    zoomBg.setVisibility(View.VISIBLE);
                    // dialogColor comes from the base activity and tints the spinner that shows
                    // while the new line loads.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }

                    if (postion == selectChannel) {
                        // Status 4 marks the line paused, 3 marks it ended, and 2 clears both
                        // flags. Any other status leaves both flags as an earlier click set them,
                        // so that click's branch is taken again.
                        if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                            isPauseChange = true;
                            isEnd = false;
                        } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                            isEnd = true;
                            isPauseChange = false;
                        } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                            isPauseChange = false;
                            isEnd = false;
                        }
                    }

                    if (isPauseChange) {
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        initStateListener();
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                    } else if (isEnd) {
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null) {
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            String livePlayBackUrl = "";
                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {

                                // A missing playback URL is turned into "" so that one equals
                                // check covers both null and empty.
                                if (liveStreamArray.get(selectChannel).getPlaybackUrl() == null) {
                                    livePlayBackUrl = "";
                                } else {
                                    livePlayBackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl();
                                }
                                // With no playback URL, the error text is shown and the player is
                                // torn down instead of switching source.
                                if (livePlayBackUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initStateListener();
                                    setBackVS();
                                    destoryBraviZo();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (ali_player != null) {
                                        // In zoom state 1 the control view is dropped and inflate
                                        // is removed before it is added again. This keeps it
                                        // attached once and on top.
                                        if (zoomState == 1) {
                                            ali_player.removeSubView(ali_player.mControlView);
                                            ali_player.removeSubView(inflate);
                                            ali_player.addSubView(inflate);
                                        }
                                        // This requires livingResponseEventF to be set before any
                                        // line click that reaches a source change, because its
                                        // title is read without a null check.
                                        ali_player.changePlayLocalSource(livePlayBackUrl, livingResponseEventF.liveTitle);
                                    } else {
                                        if (livePlayBackUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initStateListener();
                            }

                        } else {
                            if (!TextUtils.isEmpty(liveVideoUrl)) {
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null) {
                                    if (zoomState == 1) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        ali_player.removeSubView(inflate);
                                        ali_player.addSubView(inflate);
                                    }
                                    ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                } else {
                                    initBraviZo(true);
                                }
                            } else {
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                initStateListener();
                                setBackVS();
                                destoryBraviZo();
                                // With no URL, tapping the overlay shows the bottom line list
                                // again so another line can be picked. The list hides itself again
                                // 5 s later.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                        mNewdataTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    }
                                                });
                                                mTimer.cancel();
                                                mTimer = null;
                                                mNewdataTask.cancel();
                                                mNewdataTask = null;
                                            }
                                        };
                                        // The same single-timer rule as below applies here. A hide
                                        // already pending keeps the existing timer, and this task
                                        // is not scheduled.
                                        if (mTimer == null) {
                                            mTimer = new Timer();
                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (isDelete) {
                        if (ali_player != null) {
                            zoomBg.setVisibility(View.VISIBLE);
                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            ali_player.oldUrl = "";
                            // Only line indexes 0 to 3 have a message. Higher indexes keep
                            // whatever text the label already had.
                            if (selectChannel == 0) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                            } else if (selectChannel == 1) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                            } else if (selectChannel == 2) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                            } else if (selectChannel == 3) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                            }
                            initStateListener();
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    } else {
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (ali_player != null) {
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }

                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);

                        } else {
                            initBraviZo(false);
                        }
                    }

                    // This hides the line list, or restores the bottom list, 5 s after the switch.
                    // It runs once because the task cancels its own timer on its first run, even
                    // though it is scheduled with a 5 s period.
                    mNewdataTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // In bottom mode the list comes back unless the screen is
                                    // full. Otherwise the top list hides, but only when the screen
                                    // is not full and no line error is set.
                                    if (isBootomLive) {
                                        if (channelBottomRecyclerView != null) {
                                            if (!isFull) {
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            channelBottomRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFull && !isLineError) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }

                                }
                            });

                            // This runs on the Timer thread. The view changes were posted to the
                            // UI thread above, so cancelling here does not drop them.
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;
                        }
                    };
                    // If an earlier hide is still pending, the timer is kept and this new task is
                    // never scheduled. The earlier task then does the hiding.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        mTimer.schedule(mNewdataTask, 5000, 5000);
                    }
                }
                // This runs on every click in full screen, including a click on the already
                // selected line. It checks the liveStream field, not the clicked entry.
                if (isFull) {
                    if (liveStream != null && liveStream.liveLineStatus == 3) {
                        String liveUrl = "";
                        // The small error back button is shown only while the current live URL is
                        // empty. Any non-empty URL hides it.
                        if (liveVideoUrl.equals(liveUrl)) {
                            // With more than one line, both line lists stay visible and the
                            // control view is marked as having lines, so the viewer can switch
                            // away. A single line hides them instead.
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null) {
                                    ali_player.getmControlView().isLine = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null) {
                                    channelBottomRecyclerView.setVisibility(View.GONE);
                                }
                                // While isLineError is set, the top line list is left as it is.
                                if (channelRecyclerView != null && !isLineError) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null) {
                                    ali_player.getmControlView().isLine = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !isLineError) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = false;
                        }
                    }
                }
            }
        });
    }
    /**
     * 刷新列表
     */
    public void createChannelAdapter() {
        // A new adapter is built on every refresh. It is attached only if the view is already
        // bound, but its listener is set either way.
        channelAdapter = new ChannelAdapter(mContext, liveStreamArray);
        channelAdapter.setLiveLineStyle(liveLineStyle);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        if (isFull) {
            if (channelAdapter != null) channelAdapter.isFull(true);
        } else {
            if (channelAdapter != null) channelAdapter.isFull(false);
        }
        channelAdapter.setOnChannelClickListener(new ChannelAdapter.OnItemsClick() {
            @Override
            public void itemClick(int postion) {
                //选择的不是当前的直播列表就改变
                if (postion != selectChannel) {
                    // selectChannel is updated before the URL lookup and the status checks, which
                    // all read this index.
                    selectChannel = postion;
                    liveVideoUrl = getLiveVideoUrl(postion);
                    if (channelAdapter != null)
                        channelAdapter.selelctChannel(selectChannel);
                    zoomBg.setVisibility(View.VISIBLE);
                    // The spinner is tinted with dialogColor each time it is shown for a switch.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // Status 4 means paused, 3 means ended and 2 means live. Any other status
                    // keeps the isPauseChange and isEnd values from the previous switch.
                    if (postion == selectChannel) {
                        if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                            isPauseChange = true;
                            isEnd = false;
                        } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                            isEnd = true;
                            isPauseChange = false;
                        } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                            isPauseChange = false;
                            isEnd = false;
                        }
                    }
                    // A paused line stops the player and shows a message instead of loading
                    // anything.
                    if (isPauseChange) {
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                        if (ali_player != null) ali_player.oldUrl = "";
                    } else if (isEnd) {
                        if (ali_player != null) {
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            String mp4Url;
                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                // A null playback URL is treated as empty, which keeps the equals
                                // check below safe.
                                if (liveStreamArray.get(selectChannel).getPlaybackUrl() == null) {
                                    mp4Url = "";
                                } else {
                                    mp4Url = liveStreamArray.get(selectChannel).getPlaybackUrl();
                                }
                                if (mp4Url.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initStateListener();
                                    setBackVS();
                                    // With no playback URL, the player is destroyed, so the next
                                    // playable line goes through initBraviZo.
                                    destoryBraviZo();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (ali_player != null) {
                                        // In zoom state 1 the control view is removed and inflate
                                        // is re-added. Removing inflate first keeps only one copy
                                        // attached.
                                        if (zoomState == 1) {
                                            ali_player.removeSubView(ali_player.mControlView);
                                            ali_player.removeSubView(inflate);
                                            ali_player.addSubView(inflate);
                                        }
                                        // livingResponseEventF starts out null and must be set
                                        // before any channel click reaches this call.
                                        ali_player.changePlayLocalSource(mp4Url, livingResponseEventF.liveTitle);
                                    } else {
                                        // The player is created with true only when the playback
                                        // URL contains ".mp4".
                                        if (mp4Url.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initStateListener();
                            }
                            // oldUrl is cleared on every ended-line path once the player is still
                            // present.
                            if (ali_player != null)
                                ali_player.oldUrl = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(liveVideoUrl)) {
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);

                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null) {
                                    if (zoomState == 1) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        ali_player.removeSubView(inflate);
                                        ali_player.addSubView(inflate);
                                    }
                                    ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                } else {
                                    initBraviZo(true);
                                }
                            } else {
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initStateListener();
                                destoryBraviZo();
                                // After a playback error, tapping the background shows the channel
                                // list again. It hides again after five seconds unless in full
                                // screen or after a line error.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        mNewdataTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFull && !isLineError)
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                });
                                                mTimer.cancel();
                                                mTimer = null;
                                                mNewdataTask.cancel();
                                                mNewdataTask = null;
                                            }
                                        };
                                        if (mTimer == null) {
                                            mTimer = new Timer();
                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // Live line: the spinner stays over zoomBg until playback of liveVideoUrl
                        // starts.
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (ali_player != null) {
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }
                    // Hides the channel list about five seconds after a switch. The task cancels
                    // its own Timer on the first run, so the 5000 ms repeat period never fires
                    // again.
                    mNewdataTask = new TimerTask() {

                        @Override
                        public void run() {
                            // Timer tasks run on the Timer's own thread, so the view changes are
                            // posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When isBootomLive is true, the bottom list is shown, unless
                                    // in full screen, instead of hiding the top list.
                                    if (isBootomLive) {
                                        if (channelBottomRecyclerView != null) {
                                            if (!isFull)
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            channelBottomRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFull && !isLineError) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            // Clearing both fields lets the next switch create a fresh Timer. The
                            // check below only schedules when mTimer is null.
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;
                        }
                    };
                    // A countdown that is still pending is not replaced, so several clicks within
                    // five seconds leave only one Timer running.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        mTimer.schedule(mNewdataTask, 5000, 5000);
                    }

                }
                // This full-screen handling runs on every click, including a click on the line
                // already selected.
                if (isFull) {
                    if (liveStream != null && liveStream.liveLineStatus == 3) {
                        // An ended line with no URL to play: with more than one line, both lists
                        // stay visible and the control view is flagged so the user can switch.
                        // With a single line, they are hidden.
                        if (liveVideoUrl.equals("")) {
                            //如果没有切换到有回看的直播，改为播放失败
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null)
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                if (channelRecyclerView != null)
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                if (ali_player != null && ali_player.getmControlView() != null)
                                    ali_player.getmControlView().isLine = true;
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null)
                                    channelBottomRecyclerView.setVisibility(View.GONE);
                                if (channelRecyclerView != null) {
                                    if (!isLineError)
                                        channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null)
                                    ali_player.getmControlView().isLine = false;
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        // Outside the ended-line case, full screen hides both lists, but a line
                        // error keeps the top list visible.
                        if (channelBottomRecyclerView != null)
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        if (channelRecyclerView != null) {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null)
                            ali_player.getmControlView().isLine = false;
                    }
                }
            }
        });
    }


  /**
   * Both requests go out only on the first call, when the presenter is created; later calls do
   * nothing. pageNum is sent as text, so the first page is "0".
   */
  private void initGetArticleIml() {
    if (articalPayUserListPreImlK == null) {
      articalPayUserListPreImlK = new ArticalPayUserListPreImlK(this);
      articalPayUserListPreImlK.getArticalPayUserList(seeLiving.fileId, pageNum + "");
      articalPayUserListPreImlK.getArticle(Integer.valueOf(seeLiving.fileId),columnID);
    }
  }
  /**
   * Status 2 returns the RTMP URL as it comes. Status 3 returns the playback URL only when
   * isPlayBack is 1, with null turned into "". Any other case returns "". The position must be a
   * valid index into liveStreamArray.
   */
  private String getLiveVideoUrl(int position) {
    String liveVideoUrl = "";
    if (liveStreamArray.get(position).liveLineStatus == 2) {//直播中
      liveVideoUrl = liveStreamArray.get(position).getRtmpUrl();
    } else if (liveStreamArray.get(position).liveLineStatus == 3) {//直播回放
      if (isPlayBack == 1) {
        liveVideoUrl = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(position).getPlaybackUrl();
      }
    }
    return liveVideoUrl;
  }
  /**
   * Runs on every call. The presenter and its display size are set up only once, so a later size
   * change never reaches it. Each call resets firstLoadRetry to 0 and sends all three requests
   * again.
   */
  private void initLivingIml() {
    if (detailLivingPresenterIml == null) {
      detailLivingPresenterIml = new DetailLivingPresenterIml(this);
      detailLivingPresenterIml.initialized();
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      detailLivingPresenterIml.setSize(size);
    }
    detailLivingPresenterIml.firstLoadRetry = 0;
    detailLivingPresenterIml.getLivingData(false, seeLiving.linkID, seeLiving.fileId, null);
    // realTimeRefresh is sent as 1 when true and 0 when false.
    detailLivingPresenterIml.getLivingDataIml(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc, realTimeRefresh ? 1 : 0, false);
    detailLivingPresenterIml.getLivingExtParams(seeLiving.linkID, seeLiving.fileId, null);
  }

  @Override
  protected void initData() {
    appearAnimation = new AlphaAnimation(0, 1);
    appearAnimation.setDuration(500);
    disappearAnimation = new AlphaAnimation(1, 0);
    disappearAnimation.setDuration(500);


    // The description is hidden and the toggle icon cleared only once the 500 ms fade ends, not
    // when it starts.
    disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        img_live_desc_show.setSelected(false);
        tvLiveDescription.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    //==========打点==================
    commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
    markReadStatus(Integer.valueOf(seeLiving.fileId));
    UserBehaviorService.getInstance().postUserBehavior(seeLiving.fileId + "", "0", "0", "0", null);
    commitDataShowAnalysis(columnFullName, seeLiving.fileId, false);
    // The listener gets the value liveStartTime holds right now; assigning the field later does
    // not change what the listener already holds.
    newLivingReminderOnClickListener = new NewLivingReminderOnClickListener(btn_startAlert, liveStartTime, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
    btn_startAlert.setOnClickListener(newLivingReminderOnClickListener);
    // Update the reminder button once the layout is attached
    getWindow().getDecorView().post(new Runnable() {
      @Override
      public void run() {
        // Both branches use a 36-radius fill and the same gray state drawables. With no reminder
        // set the fill is dialogColor; with one set it is text_color_999.
        if (!ReminderHelper.checkReminder2(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
          btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
          GradientDrawable drawable = new GradientDrawable();
          drawable.setColor(dialogColor);
          drawable.setCornerRadius(36.0F);

          btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, drawable,
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        } else {
          btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
          GradientDrawable drawable = new GradientDrawable();
          drawable.setColor(mContext.getResources().getColor(R.color.text_color_999));
          drawable.setCornerRadius(36.0F);
          btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, drawable,
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        }
      }
    });

  }
  @Override
  protected int setNormalModeTheme() {
    return R.style.TopicDetailTheme;
  }
  @Override
  protected int setDarkModeTheme() {
    return R.style.TopicDetailTheme_Dark;
  }

    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing,R.id.see_list_item_Introduction_btn_living, R.id.btn_refresh_start, R.id.layout_error, 2131297778, R.id.see_list_item_detail_tv_pay, R.id.see_list_item_detail_lay_user, R.id.alivc_title_back_small, R.id.alivc_error_back_small, R.id.ll_live_zoom, R.id.img_live_desc_show,R.id.ll_live_order})
    public void onClick(View view) {
        // One handler serves every view bound by @OnClick above and branches on the view id.
        switch (view.getId()) {
            case R.id.ll_live_order:
                if (mLivingFragment != null) {
                    mLivingFragment.liveListDataOrder(isDesc);
                }
                break;
            case R.id.img_live_desc_show:
                // Fades the description out when it is visible and in when it is gone. An
                // INVISIBLE description leaves this click with no effect.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    // Set before the early returns below, so the flag changes even when no
                    // animation runs.
                    isClickShowLiveDes = false;
                    // isDestroyed() is only called on API 17 and above. Below that, only the
                    // animation is checked.
                    if (VersionJudgeUtils.API17()) {
                        if(isDestroyed()||null==disappearAnimation){
                            return;
                        }
                    }else{
                        if(null==disappearAnimation){
                            return;
                        }
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(disappearAnimation);
                    tvLiveDescription.setText(liveDes);
                    if (introductionFragment != null) {
                        introductionFragment.setTextContext(liveDes);
                    }
                    img_live_desc_show.setSelected(false);
                    // DetailLivingFragment.isPostEvent is set true when the description is hidden
                    // and false when it is shown.
                    DetailLivingFragment.isPostEvent = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.isPostEvent = false;
                    isClickShowLiveDes = true;
                    LivingListItemDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.setTextContext(liveDes);
                            }
                            tvLiveDescription.setText(liveDes);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);
                }
                break;
            case R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused across zooms. Its click listener
                // is set again on every zoom click because the restore path clears it.
                if (inflate == null) {
                    inflate = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playVideo = (ImageView) inflate.findViewById(R.id.play_video);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the overlay toggles pause and play and keeps currentPlayState
                        // and the play icon in step with the player.
                        if (ali_player.isPlaying()) {
                            ali_player.pause(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playVideo.setVisibility(View.VISIBLE);
                        } else {
                            ali_player.start();
                            currentPlayState = true;
                            playVideo.setVisibility(View.GONE);
                        }
                    }
                });
                //线路播放失败时不显示播放布局
                if (liveStream == null || liveStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                Log.e("onSnapShotonSnapShot", "==========>player_layout");
                if (ali_player != null) {
                    // A stopped or failed player still counts as "should play". After the zoom
                    // animation ends, start() is called for it as well.
                    if (ali_player.isStop()) {
                        currentPlayState = true;
                    } else if (ali_player.isError()) {
                        currentPlayState = true;
                    } else if (ali_player.isPlaying()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }
                int width = DisplayUtil.getWidth(mContext);
                // The 16:9 player height uses integer division before the multiply. For example, a
                // width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, and the half height is
                // (int) 301.5 = 301.
                int aliPlayHeight = (width / 16) * 9;
                // zoomState is flipped before the animation starts. A fast second click therefore
                // runs the opposite animation at once.
                if (zoomState == 0) { //点击实现由全屏到最小化
                    zoomState = 1;
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Animates the top margin of liveBottomLL from the full player height down to
                    // half of it. The content below then follows the player as it shrinks to 0.5
                    // scale.
                    ValueAnimator animator = ValueAnimator.ofInt(aliPlayHeight, (int) (aliPlayHeight * 0.5));
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Any exception in a frame is printed and that frame's layout change
                            // is skipped. The animation keeps running.
                            try {
                                int currentValue = Integer.parseInt(valueAnimator.getAnimatedValue() + "");
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                                params.topMargin = currentValue;
                                liveBottomLL.setLayoutParams(params);
                                if (isBootomLive) {
                                    if (channelBottomRecyclerView != null&&!isFull) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isLineError) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                int tempCurrentValue = Integer.valueOf(valueAnimator.getAnimatedValue() + "");
                                // True on every frame within 5 px of the half height, and also
                                // below it. Example: with a half height of 301, values from 305
                                // down to 301 qualify.
                                if (tempCurrentValue - (int) (aliPlayHeight * 0.5) < 5) {
                                    videoPlayBg.setImageBitmap(mBitmap);
                                    videoPlayBg.setVisibility(View.GONE);
                                    videoPlayFullBg.setVisibility(View.GONE);
                                    videoLineBg.setVisibility(View.GONE);
                                    videoLineBg.setImageBitmap(null);
                                    videoLineBg.setImageBitmap(mBitmap);
                                }
                                // Runs on the final frame only, when the margin reaches the half
                                // height. The player's control view is swapped for the pause
                                // overlay, and playback resumes if currentPlayState is true.
                                if (tempCurrentValue <= (int) (aliPlayHeight * 0.5)) {
                                    videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                                    ivLiveHeader.setVisibility(View.GONE);
                                    if (ali_player != null) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        // Removing the overlay before adding it keeps it from
                                        // being attached twice when the zoom is repeated.
                                        ali_player.removeSubView(LivingListItemDetailActivity.this.inflate);
                                        ali_player.addSubView(LivingListItemDetailActivity.this.inflate);
                                        if (currentPlayState == false) {
                                            playVideo.setVisibility(View.VISIBLE);
                                        } else {
                                            playVideo.setVisibility(View.GONE);
                                        }
                                    }
                                    llLiveZoom.setEnabled(false);
                                    player_layout.setVisibility(View.VISIBLE);
                                    videoPlayBg.setVisibility(View.GONE);
                                    if (currentPlayState == true) {
                                        ali_player.start();
                                    }
                                    int width = DisplayUtil.getWidth(mContext);
                                    ViewGroup.LayoutParams params1 = liveStateText.getLayoutParams();
                                    // Scales the status text width by the current height ratio.
                                    // Example: 301 / 603 * 1080 gives a width of about 539.
                                    params1.width = (int) ((float) tempCurrentValue / aliPlayHeight * width);
                                    liveStateText.setLayoutParams(params1);
                                }
                                llLiveZoom.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The pivot is the top-right corner, so the player shrinks toward that corner
                    // and keeps its top edge in place.
                    player_parent_video_layout.setPivotX(width);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1.0f, 0.5f);
                    animatorX.setDuration(300);
                    animatorX.start();
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1.0f, 0.5f);
                    animatorY.setDuration(300);
                    animatorY.start();
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    // animatorX and animatorY have already been started above. Here they are also
                    // played together with the margin animator, using the set's 300 ms duration
                    // and decelerate interpolator.
                    animatorSet.play(animator).with(animatorX).with(animatorY);
                    animatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else  { //点击实现由缩小到全屏
                    zoomState = 0;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt((int) (aliPlayHeight * 0.5), aliPlayHeight);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int currentValue = Integer.parseInt(valueAnimator.getAnimatedValue() + "");
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = currentValue;
                            liveBottomLL.setLayoutParams(params);
                            int tempCTemptValue = Integer.valueOf(valueAnimator.getAnimatedValue() + "");
                            // Runs on the final frame of the restore. The control view is put
                            // back, the overlay is detached, and its listener is cleared.
                            if (tempCTemptValue >= aliPlayHeight) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (ali_player != null) {
                                    ali_player.removeSubView(ali_player.mControlView);
                                    ali_player.addSubView(ali_player.mControlView);
                                    ali_player.removeSubView(inflate);
                                    inflate.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    ali_player.start();
                                }
                                int width = DisplayUtil.getWidth(mContext);
                                ViewGroup.LayoutParams params1 = liveStateText.getLayoutParams();
                                // The full-size status text width is the screen width minus 200
                                // dp.
                                params1.width = width - DisplayUtil.dip2px(mContext, 200);
                                liveStateText.setLayoutParams(params1);
                            }
                            llLiveZoom.setEnabled(true);
                            // When lines are available, the channel list in the current layout
                            // mode is shown again after the restore.
                            if (liveStreamArray.size() > 0) {
                                if (isBootomLive) {
                                    if (channelBottomRecyclerView != null) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (isBootomLive) {
                                    if (channelBottomRecyclerView != null&&!isFull) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isLineError) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                    player_parent_video_layout.setPivotX(width);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 0.5f, 1.0f);
                    animatorX.setDuration(300);
                    animatorX.start();
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 0.5f, 1.0f);
                    animatorY.setDuration(300);
                    animatorY.start();

                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(animator).with(animatorX).with(animatorY);
                    animatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                }
                break;
            case R.id.see_list_item_detail_back:
                // Screens opened from a push use their own finish path rather than a plain
                // finish().
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;

            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_btn_living:
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    // liveSetDisplayOrder is a comma-separated list with at least three items, or
                    // the index below throws. The item at index 1 belongs to the middle tab, index
                    // 0 to the left tab and index 2 to the right tab. A value of "2" marks the
                    // live list page, "3" marks the discussion page, and "1" needs no work here.
                    String[] splitOne = liveSetDisplayOrder.split("\\,");
                    String fragment = splitOne[1];//第一次中间
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    setTvLineStyle(true, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                    seeListItemDetailBtnLiving.setTextColor(dialogColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {


                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    // The old discussion fragment is refreshed only when the new
                                    // discussion fragment is not in use.
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    // The sort button shows only when the selected page is the live list and that
                    // list does not refresh in real time.
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }
                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_detail_btn_discussing:
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    String[] splitThree = liveSetDisplayOrder.split("\\,");//第一次右边
                    String fragment = splitThree[2];
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    setTvLineStyle(true, seeListItemDetailBtnDiscussing);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {

                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }

                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_Introduction_btn_living:
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    String[] splitTwo = liveSetDisplayOrder.split("\\,");
                    String fragment = splitTwo[0];//第一次左边
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {

                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }

                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_detail_tv_pay:
                // A logged-in user who must bind a phone gets the binding screen, but the pay
                // dialog still opens right after it. The comment path instead returns at that
                // point.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null) {
                        if (getAccountInfo().getuType() > 0) {
                            if (StringUtils.isBlank(getAccountInfo().getMobile())) {
                                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("isBingPhone", true);
                                    b.putBoolean("isChangePhone", false);
                                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b, true);
                                }
                            }
                        }
                    }
                    showPayDialog();
                } else {

                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b);
                }
                break;
            case R.id.see_list_item_detail_lay_user:
                showUserListPop();
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Commenting is allowed when logged in, or when the config permits comments
                // without login. Otherwise the login screen opens.
                if (readApp.isLogins||readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    if (getAccountInfo() != null) {
                        if (getAccountInfo().getuType() > 0) {
                            if (StringUtils.isBlank(getAccountInfo().getMobile())) {
                                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("isBingPhone", true);
                                    b.putBoolean("isChangePhone", false);
                                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b, true);
                                    // Stops here so that the comment box does not open before the
                                    // phone is bound.
                                    return;
                                }
                            }
                        }
                    }
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, null);
                }
                break;
            case R.id.btn_refresh_start:
                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh" + ":" + "111111");
                try {
                    // Only acts off Wi-Fi. On Wi-Fi this click does nothing.
                    if (!NetworkUtils.isWifi(this)) {
                        alwayPlay = true;
                        // Records that mobile-data playback was accepted.
                        RecordFlagUtils.getInstance().is_agree_play_4g_record = true;//记录已同意使用4G播放
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingResponseEventF);
                        if (isEnd) {

                        } else {
                            // The player is not started while the screen is in the background or
                            // the live has ended.
                            if (!isPauseChange) {
                                initBraviZo(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_error:
                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh" + ":" + "000000");
                // Hides both error and refresh layouts, clears isPlaying and reloads the live data
                // from the start.
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isPlaying = false;
                initLivingIml();
                break;
            case R.id.alivc_error_back_small:
                // Clears the line flag on the control view before the shared back logic below
                // runs.
                if (ali_player != null) {
                    if (ali_player.getmControlView() != null) {
                        ali_player.getmControlView().isLine = false;
                    }
                }
                //继续执行返回逻辑
            case R.id.alivc_title_back_small:
                if (ali_player == null) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 以动画在全高与半高之间切换直播播放器
     */
    public void liveZoom() {
        // The pause overlay is inflated once and reused. Its click listener is attached again on
        // every call and cleared at the end of the expand.
        if (inflate == null) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
        }
        final ImageView playVideo = inflate.findViewById(R.id.play_video);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ali_player.isPlaying()) {
                    ali_player.pause(R.drawable.alivc_playstate_play);
                    currentPlayState = false;

                    playVideo.setVisibility(View.VISIBLE);
                } else {
                    ali_player.start();
                    currentPlayState = true;

                    playVideo.setVisibility(View.GONE);
                }
            }
        });

        // These are hidden for the whole animation and shown again only once the end value is
        // reached.
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);
        Log.e("onSnapShotonSnapShot", "==========>player_layout");
        // The playing state is recorded before the pause below, so the end of either animation can
        // resume playback only if it was playing.
        if (ali_player != null) {
            if (ali_player.isPlaying()) {
                currentPlayState = true;
            } else {
                currentPlayState = false;
            }
        }
        if (ali_player != null)
            ali_player.pause();


        int width = DisplayUtil.getWidth(mContext);
        // Integer division runs first, so the height can fall short of 16:9. For example, a width
        // of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 instead of 607, and the half height is
        // 301.
        final int aliPlayHeight = width / 16 * 9;

        // The line background is always sized at half the screen width and half the player height.
        ViewGroup.LayoutParams params2 = videoLineBg.getLayoutParams();
        params2.height = (int) (aliPlayHeight * 0.5);
        params2.width = (int) (width * 0.5);
        videoLineBg.setLayoutParams(params2);

        // A zoomState of 0 means full height, so this branch shrinks the player to half height.
        // The other branch grows it back, and each branch flips zoomState.
        if (zoomState == 0) {

            ValueAnimator scaleY = ValueAnimator.ofInt(aliPlayHeight, (int) (aliPlayHeight * 0.5));
            scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null && !isFull) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        channelRecyclerView.setVisibility(View.GONE);
                    }

                    // The value goes through a string before parsing, because ofInt yields an
                    // Integer.
                    int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");

                    // This is near the end of the shrink, within 4 px of half height. It also
                    // holds for every later frame, so the background swap may repeat until the
                    // animation stops.
                    if (animatorValue - ((int) (aliPlayHeight * 0.5)) < 5) {

                        videoPlayBg.setImageBitmap(mBitmap);
                        videoPlayBg.setVisibility(View.GONE);

                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(mBitmap);
                    }

                    // This runs only on frames that reach the half height, normally just the final
                    // one.
                    if (animatorValue <= (int) (aliPlayHeight * 0.5)) {
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));


                        ivLiveHeader.setVisibility(View.GONE);
                        if (ali_player != null) {
                            // In half-height mode the overlay replaces the control view. It is
                            // removed before it is added so it is never attached twice.
                            ali_player.removeSubView(ali_player.mControlView);

                            ali_player.removeSubView(inflate);

                            ali_player.addSubView(inflate);
                            if (ali_player.isPlaying()) {
                                playVideo.setVisibility(View.VISIBLE);
                            } else {
                                playVideo.setVisibility(View.GONE);
                            }
                            // A recorded paused state always shows the play button, whatever
                            // isPlaying reported.
                            if (!currentPlayState) {
                                playVideo.setVisibility(View.VISIBLE);
                            }
                        }
                        llLiveZoom.setEnabled(false);
                        // The zoom background shows only when the stream has ended or its pause
                        // state has changed.
                        if (isEnd || isPauseChange) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);
                        if (currentPlayState)
                            ali_player.start();
                        int width = DisplayUtil.getWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // At the end the value equals the half height, so the text takes about
                        // half the screen width. For example, 301 / 603 * 1080 is about 539 px.
                        layoutParams.width = (int) (((float) animatorValue / aliPlayHeight) * width);


                        liveStateText.setLayoutParams(layoutParams);


                    }

                    // This runs on every frame, so the zoom button is enabled again right after
                    // the end frame disables it.
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams params1 = player_parent_layout.getLayoutParams();
                    params1.height = animatorValue;
                    player_parent_layout.setLayoutParams(params1);
                }
            });

            scaleY.setTarget(player_parent_layout);
            scaleY.setDuration(300);
            scaleY.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            zoomState = 1;
        } else {

            ValueAnimator scaleY = ValueAnimator.ofInt((int) (aliPlayHeight * 0.5), aliPlayHeight);
            scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
                    if ((aliPlayHeight - animatorValue) < 5) {

                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(mBitmap);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(mBitmap);

                    }
                    if (animatorValue >= aliPlayHeight) {

                        ivLiveHeader.setVisibility(View.GONE);
                        if (ali_player != null) {
                            // Back at full height the control view is put back and the overlay is
                            // detached, with its listener cleared.
                            ali_player.removeSubView(ali_player.mControlView);
                            ali_player.addSubView(ali_player.mControlView);

                            ali_player.removeSubView(inflate);
                            inflate.setOnClickListener(null);
                            if (ali_player.isPlaying()) {
                                playVideo.setVisibility(View.VISIBLE);
                            } else {
                                playVideo.setVisibility(View.GONE);
                            }


                        }
                        if (isEnd || isPauseChange) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));

                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);
                        if (currentPlayState)
                            ali_player.start();

                        int width = DisplayUtil.getWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // At full height the state text spans the screen width minus 200 dp.
                        layoutParams.width = width - DisplayUtil.dip2px(mContext, 200);
                        liveStateText.setLayoutParams(layoutParams);
                    }
                    llLiveZoom.setEnabled(true);

                    ViewGroup.LayoutParams params1 = player_parent_layout.getLayoutParams();
                    params1.height = animatorValue;
                    // The width follows the height by the same ratio, so the player keeps the
                    // aliPlayHeight-to-width proportion while it grows.
                    params1.width = (int) (((float) animatorValue / aliPlayHeight) * width);
                    player_parent_layout.setLayoutParams(params1);
                    // The channel list shows only when live streams exist. The bottom list is also
                    // shown on the empty path when not in fullscreen.
                    if (liveStreamArray.size() > 0) {
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                    }

                }
            });

            scaleY.setTarget(player_parent_layout);
            scaleY.setDuration(300);
            scaleY.start();
            zoomState = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));

        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
            String[] split = liveSetDisplayOrder.split("\\,");
            // liveSetDisplayOrder needs at least one comma-separated entry per page, because the
            // page position indexes straight into it. String.split drops trailing empty entries.
            String split_position = split[position];
            // A page whose entry is "2" shows the order bar, unless realTimeRefresh is set.
            if (!realTimeRefresh && split_position.equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only the visible page's auto-refresh timer may run. Selecting a page starts its timer and
     * stops the other one, but only in real-time mode.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (position == livingPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.GONE);
            if (mLivingFragment != null) {
                mLivingFragment.lastFileIdFromRealTime = 0;
                mLivingFragment.autoRefreshAndSmoothToBottom();
            }
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.stopAutoRefreshTimer();
            }
        } else if (position == commentPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.autoRefreshAndSmoothToBottom();
            }
            if (mLivingFragment != null) {
                mLivingFragment.stopAutoRefreshTimer();
            }
        } else {
            // On any other page, or when real-time refresh is off, both timers are stopped. The
            // footer is hidden only in real-time mode.
            seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
            if (mLivingFragment != null) {
                mLivingFragment.stopAutoRefreshTimer();
            }
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.stopAutoRefreshTimer();
            }
        }
        // Tab styling assumes the fixed order introduction, living, comments at positions 0 to 2.
        // Any other position leaves the tab styles unchanged.
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);

            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);

            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(dialogColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);

            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnDiscussing);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }

    /**
     * 设置tabbar切换标签
     *
     * @param currentTabIndex
     */
    private void changeButtonState(TextView btn1, TextView btn2, TextView btn3, int currentTabIndex) {
        switch (currentTabIndex) {
            case 0://简介
                btn1.setSelected(true);
                btn2.setSelected(false);
                btn3.setSelected(false);
                btn1.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn2.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.md_transparent);
                btn1.setTextColor(dialogColor);
                btn2.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 1://直播
                btn1.setSelected(false);
                btn2.setSelected(true);
                btn3.setSelected(false);
                btn2.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn1.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.md_transparent);
                btn2.setTextColor(dialogColor);
                btn1.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 2://评论
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(true);
                btn1.setBackgroundResource(R.drawable.md_transparent);
                btn2.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn1.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn2.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(dialogColor);
                break;
        }
    }

    public void shareShow() {
        // The file id is given a fixed suffix; fileId 123 gives ".../live_detail?newsid=123_zwbd".
        shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + seeLiving.fileId+"_zwbd" ;

        String title = "";
        if (mLivingFragment != null) {
            title = mLivingFragment.getAbstractTitle();
        } else {
            title = seeLiving.content;
        }

        String wxDesc = delHTMLTag(liveDes);

        String temImg;
        // The share image comes from sharePic when it is not blank, otherwise from the living
        // fragment's top image.
        if (!StringUtils.isBlank(sharePic)) {
            temImg = sharePic;
        } else {
            if (mLivingFragment != null) {
                temImg = mLivingFragment.getLivingAbstractTopImage();
            } else {
                temImg = seeLiving.content;
            }
        }
        // The dialog is built once and then reused. Later calls show it with the title, URL and
        // image captured the first time.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title,
                    parentColumn != null ? parentColumn.columnId : -1, columnFullName, wxDesc, new String(2 + ""),
                    "10", temImg, shareUrl, seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareWxProgramInterface() {
                @Override
                public void onClickShareWxProgram(String wxUserName, String wxPath, String img, String iconPath, String url, String desc, String titleS) {
                    // These arguments are kept in fields because on API 21+ the share finishes
                    // later in onActivityResult, after the capture permission dialog.
                    wxUserNameTemp = wxUserName;
                    wxPathTemp = wxPath;
                    wxImgTemp = img;
                    wxIconPathTemp = iconPath;
                    wxUrlTemp = url;
                    wxDescTemp = desc;
                    wxTitleSTemp = titleS;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), WXPROGRAM_SHOT_CODE);
                    } else {
                        // Below API 21 the screenshot comes from the drawing cache, so any earlier
                        // cache and bitmap are released before a new one is built.
                        distroyWxBitmap(new MessageEvent.ClearWxBitmap(false,""));
                        int w = getWindow().getDecorView().getRootView().getWidth();
                        int h = getWindow().getDecorView().getRootView().getHeight();
                        temWxBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        view = getWindow().getDecorView().getRootView();
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache();
                        temWxBitmap = view.getDrawingCache();
                        ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(temWxBitmap), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                    }
                }
            });
            shareAlertDialog.createDialog(this, false);
            shareAlertDialog.setCustomReportTargetType("6");
            // The poster option is hidden when the details config turns it off.
            if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                shareAlertDialog.hidesharePoster();
            }
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap messageEvent) {
        // From API 21 screenshots use MediaProjection and never fill the drawing cache, so there
        // is nothing to free.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (messageEvent != null) {
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (!temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                // A toast is shown only when the event carries a non-blank message.
                if(!StringUtils.isBlank(messageEvent.msg)) {
                    ToastUtils.show(messageEvent.msg);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WXPROGRAM_SHOT_CODE is the request code passed with the screen-capture intent in
        // shareShow.
        if (requestCode == WXPROGRAM_SHOT_CODE) {
            // If capture permission is refused, the mini program is still shared, using an icon
            // drawable instead of a screenshot.
            if (resultCode != RESULT_OK) {
                Loger.e("share", "拒绝了权限,传默认logo");
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                if(readApp.configBean.ShareSetting.isShareImageUseNewShareIcon){
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                }
                ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(mBitmap), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                return;

            } else {
                if (VersionJudgeUtils.API21()) {
                    ToastUtils.show("正在截屏分享，请稍后");
                    // A maxImages of 2 gives acquireLatestImage room to drop an older frame and
                    // return the newest one.
                    ImageReader mImageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, 1, 2);
                    MediaProjection mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
                    VirtualDisplay mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
                    // Give the virtual display time to render a frame before reading it
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image image = null;
                            if (VersionJudgeUtils.API19()) {
                                image = mImageReader.acquireLatestImage();
                            }
                            // If no frame has arrived within the delay, nothing is shared and no
                            // fallback image is sent.
                            if (image == null) {
                                mVirtualDisplay.release();
                                mMediaProjection.stop();
                                mImageReader.close();
                                return;
                            }
                            if (VersionJudgeUtils.API19()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                // Only plane 0 is read, so the reader format must give a single
                                // interleaved plane with the same pixel layout as ARGB_8888 for
                                // copyPixelsFromBuffer to work.
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                int rowPadding = rowStride - pixelStride * width;
                                // Rows in the buffer can be longer than width * pixelStride, so
                                // the bitmap is widened to cover the padding. For example, width
                                // 1080, pixelStride 4 and rowStride 4352 give rowPadding 32 and a
                                // bitmap 1088 pixels wide, which is cropped back to 1080 on the
                                // next line.
                                Bitmap mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                mBitmap.copyPixelsFromBuffer(buffer);
                                Bitmap mBitmap1 = Bitmap.createBitmap(mBitmap, 0, 0, width, height);
                                // The image is closed only after its pixels are copied into the
                                // bitmap, because the buffer belongs to the image.
                                image.close();
                                mVirtualDisplay.release();
                                mMediaProjection.stop();
                                mImageReader.close();

                                if (mBitmap1 != null) {
                                    // The kept height is the frame height minus status_bar_height.
                                    ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(mBitmap1, height - status_bar_height, true)), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                                }
                            }
                        }
                    }, 300);
                }
            }
        }
    }

    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null) {
            if (payCommentBean.getList() != null && payCommentBean.getList().size() > 0 && payCommentBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payFaceUrl = payCommentBean.getList().get(0).getFaceUrl();
                Glide.with(mContext).load(payFaceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                // In gray theme mode the refresh background image is gray-filtered as well.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imgRefreshBg);
                }

            } else {//隐藏头像
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {//隐藏头像
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }

    }

    @Override
    public void getArticle(HashMap responseMap) {
        // Each flag is parsed from the value's toString(). A missing key leaves the field's
        // previous value. A non-numeric value throws NumberFormatException.
        if (responseMap.get("shareClosed") != null) {
            shareClosed = Integer.valueOf(responseMap.get("shareClosed").toString());
        }

        if (responseMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(responseMap.get("liveShowOrder").toString());
        }

        if (responseMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(responseMap.get("closeTheStory").toString());
        }
        if (responseMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(responseMap.get("discussClosed").toString());
        }
        if (responseMap.get("sharePic") != null) {
            sharePic = responseMap.get("sharePic").toString();
        }


        if (shareClosed == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }

        // When checkCloseAllComment() holds, discussClosed is forced to 1. Pages are built from
        // discussClosed in getLivingData, so this also drops the discussion page when that build
        // runs after this call.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // INVISIBLE keeps the comment box's space in the footer, unlike GONE.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        if (readApp.isDarkMode) {
            // The comment box background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable drawable = (GradientDrawable) seeListItemDetailComment.getBackground();
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // The footer is hidden only when both sharing and discussion are closed.
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

        // The adapter is created on the first call only. Later calls just tell it to re-read
        // fragmentArrayList. An offscreen limit of 2 keeps all pages of a three-page layout alive.
        if (livingDetailViewPageAdapter == null) {
            //设置ViewPager
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            livingDetailViewPageAdapter = new LivingDetailViewPageAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(livingDetailViewPageAdapter);
        } else {
            livingDetailViewPageAdapter.notifyDataSetChanged();
        }


        // The introduction page, if one was built, gets liveDes as its text.
        if (introductionFragment != null) {
            introductionFragment.setTextContext(liveDes);
        }
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        // These views are switched before the null check, so even a null response ends the loading
        // state.
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if (livingResponse != null) {
            LivingResponse.MainEntity main = livingResponse.getMain();
            if (main != null && main.articleInfo != null) {
                liveLineStyle = main.articleInfo.liveLineStyle;
                realTimeRefresh = main.articleInfo.realTimeRefresh == 1;
                // liveLineStyle must not be null. "0" and "2" use the top channel list
                // (channelAdapter), and "1" and "3" use the bottom one. Any other value keeps the
                // previous isBootomLive, which starts as true. It is decided before
                // initRecyclerView() runs.
                if (liveLineStyle.equals("0")) {
                    isBootomLive = false;
                } else if (liveLineStyle.equals("1")) {
                    isBootomLive = true;
                } else if (liveLineStyle.equals("2")) {
                    isBootomLive = false;
                } else if (liveLineStyle.equals("3")) {
                    isBootomLive = true;
                }
                initRecyclerView();

                if (!TextUtils.isEmpty(main.articleInfo.liveSetDisplayOrder)) {
                    liveSetDisplayOrder = main.articleInfo.liveSetDisplayOrder;
                    // The display order is a comma list of page codes: 1 is the introduction, 2 is
                    // live, 3 is discussion. For example, "2,3,1" builds the pages live,
                    // discussion, introduction. The token at index 0, 1 or 2 also labels one of
                    // the three fixed tab buttons. Tokens past the third get a page but no button.
                    String[] liveSetDisplayOrders = liveSetDisplayOrder.split("\\,");//分割显示顺序
                    // The page list is rebuilt with new fragment instances on every call, so no
                    // page from an earlier response is kept.
                    fragmentArrayList.clear();
                    for (int i = 0; i < liveSetDisplayOrders.length; i++) {//遍历数组
                        if (liveSetDisplayOrders[i].equals("1")) { //介绍
                            introductionFragment = new IntroductionFragment();
                            fragmentArrayList.add(introductionFragment);// 1：简介配置，2：直播配置，3：讨论配置
                        } else if (liveSetDisplayOrders[i].equals("2")) { //直播
                            // livingPageInPosition and commentPageInPosition record the token
                            // index i, not the index in fragmentArrayList. The two match only if
                            // no earlier token was skipped. For example, "3,2" with discussion
                            // closed gives livingPageInPosition = 1, but the live page sits at
                            // pager index 0.
                            livingPageInPosition = i;
                            mLivingFragment = new DetailLivingFragment(this);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("seeLiving", seeLiving);
                            if (livingResponse != null) {
                                if (realTimeRefresh) {
                                    List<LivingResponse.MainEntity> arr = livingResponse.getList();
                                    // Collections.reverse works in place, so this reverses the
                                    // list held by livingResponse itself, and that same object is
                                    // then passed to the live page and stored in
                                    // this.livingResponse. It runs once for each "2" token.
                                    // getList() must not be null here.
                                    Collections.reverse(arr);
                                    livingResponse.setList(arr);
                                }
                                bundle.putSerializable("livingResponse", livingResponse);

                            }
                            bundle.putString("aid", seeLiving.fileId);
                            bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                            // seeLiving.linkID must be a numeric string, or Integer.valueOf throws
                            // NumberFormatException. intentBundle must already be set.
                            intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                            intentBundle.putInt("sourceType", 1);
                            intentBundle.putInt("articleType", 6);
                            intentBundle.putString("topic", seeLiving.title);
                            mLivingFragment.setArguments(bundle);
                            fragmentArrayList.add(mLivingFragment);
                        } else if (liveSetDisplayOrders[i].equals("3")) {//互动
                            if (discussClosed != 1) {
                                commentPageInPosition = i;
                                // Real-time refresh selects CommentListFragmentNew; otherwise
                                // CommentListFragment is used. Both receive the same argument
                                // keys.
                                if (realTimeRefresh) {
                                    mDiscussFragmentNew = new CommentListFragmentNew(this);
                                    intentBundle.putBoolean("showSubmitFrame", true);
                                    intentBundle.putBoolean("isLivingPage", true);
                                    intentBundle.putBoolean("canReply", false);
                                    intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    intentBundle.putString("livingaid", seeLiving.fileId);
                                    intentBundle.putInt("sourceType", 1);
                                    intentBundle.putInt("articleType", 6);
                                    intentBundle.putString("topic", seeLiving.title);
                                    intentBundle.putString("columnFullName", columnFullName);
                                    intentBundle.putBoolean("isLive", true);
                                    intentBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    // The discussion page takes intentBundle itself as its
                                    // arguments. Keys written to intentBundle by the live branch,
                                    // such as newsid and topic, therefore end up in it too.
                                    mDiscussFragmentNew.setArguments(intentBundle);
                                    fragmentArrayList.add(mDiscussFragmentNew);
                                } else {
                                    mDiscussFragment = new CommentListFragment();
                                    intentBundle.putBoolean("showSubmitFrame", true);
                                    intentBundle.putBoolean("isLivingPage", true);
                                    intentBundle.putBoolean("canReply", false);
                                    intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    intentBundle.putString("livingaid", seeLiving.fileId);
                                    intentBundle.putInt("sourceType", 1);
                                    intentBundle.putInt("articleType", 6);
                                    intentBundle.putString("topic", seeLiving.title);
                                    intentBundle.putString("columnFullName", columnFullName);
                                    intentBundle.putBoolean("isLive", true);
                                    intentBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    mDiscussFragment.setArguments(intentBundle);
                                    fragmentArrayList.add(mDiscussFragment);
                                }
                            }
                        }
                        // The first token resets all three tab styles with the first one selected.
                        // The order bar (llLiveOrder) shows only when the first page is live.
                        if (i == 0) {
                            blank_view.setVisibility(View.VISIBLE);
                            seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                            setTvLineStyle(false, seeListItemDetailBtnLiving);
                            llLiveOrder.setVisibility(View.GONE);
                            if (liveSetDisplayOrders[i].equals("1")) { //简介
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {//直播
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                llLiveOrder.setVisibility(View.VISIBLE);
                            } else if (liveSetDisplayOrders[i].equals("3")) {//讨论
                                ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                // The first tab is widened to 70dp when it holds the discussion
                                // label.
                                layoutParams.width = DisplayUtil.dip2px(mContext, 70);
                                seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                if (discussClosed != 1) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    // With discussion closed, the tab for a "3" token and its
                                    // separator are hidden, because no page was added for it.
                                    blank_view.setVisibility(View.GONE);
                                    seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (i == 1) {
                            // The second separator is shown only when a third tab follows.
                            if (liveSetDisplayOrders.length <= 2) {
                                blank_view1.setVisibility(View.GONE);
                            } else {
                                blank_view1.setVisibility(View.VISIBLE);
                            }
                            seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                            if (liveSetDisplayOrders[i].equals("1")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                            } else if (liveSetDisplayOrders[i].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view1.setVisibility(View.GONE);
                                    seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (i == 2) {
                            seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                            if (liveSetDisplayOrders[i].equals("1")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                            } else if (liveSetDisplayOrders[i].equals("2")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                            } else if (liveSetDisplayOrders[i].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
            }

            // The response is stored only after the pages are built from it.
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            // A response without main is shown as unpublished: the placeholder title, publish 0
            // and flag -1.
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // The same list instance is cleared and refilled rather than replaced, so any
                    // holder of a reference to liveStreamArray sees the new streams.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    if (!isBootomLive) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                if (livingResponse.getMain().articleInfo != null) {
                    livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;
                }

                // Once topImgType is "2" it never changes on later calls. The header then always
                // uses topImg169 from the latest response.
                if (!"2".equals(topImgType)) {
                    topImgType = livingResponse.getMain().topImgType;
                }
                topImg169 = livingResponse.getMain().topImg169;

                if ("2".equals(topImgType)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    topLayoutBgImageUrl = topImg169;
                } else {
                    if (livingResponse.getMain().getAttachments() != null) {
                        if (livingResponse.getMain().getAttachments().getPics() != null) {
                            // The header image is the first picture. A null or empty URL becomes
                            // "". With no pictures the event's headerImgUrl keeps its default.
                            if (livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                                String url = livingResponse.getMain().getAttachments().getPics().get(0);
                                if (null != url && !url.equals("")) {
                                    livingResponseEvent.headerImgUrl = url;
                                } else {
                                    livingResponseEvent.headerImgUrl = "";
                                }
                            }
                        }
                    }
                    topLayoutBgImageUrl = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }

            initGetArticleIml();
            setHeaderInfo(livingResponseEvent);

        }
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    /**
     * Merges one refreshed live description into the screen. Photo-live and line-less data rebuild
     * the header and return. A stream that has not started returns. A disabled stream pauses and
     * returns. Otherwise the refreshed lines are compared with the stored ones at the same
     * positions. When anything differs, they are updated for an equal, smaller or larger count,
     * and the selected line's state then decides whether to pause, play its playback URL or play
     * its live URL.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

        if (liveExtParamsBean != null) {
            if (liveExtParamsBean.liveStream != null) {
                isPlayBack = liveExtParamsBean.liveStream.isPlayBack;
            }

            // An empty message on a stream that is not photo live selects header image type "2".
            if (StringUtils.isEmpty(liveExtParamsBean.msg) && !(liveExtParamsBean.liveStream.isPhotoLive == 1)) {
                topImgType = "2";
            }

            LivingResponse.MainEntity.LiveStream livingStream = null;
            ArrayList<LivingResponse.MainEntity.liveStreamArray> liveLineList = null;
            // This covers a photo-live stream, a non-photo stream with isPlayBack 0, and a stream
            // with no lines. In each case the header is rebuilt from this data, the selection
            // resets to 0 and the method returns before the line comparison. liveStream must be
            // non-null for any of these to hold.
            if ((liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isPhotoLive == 1) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isPhotoLive == 0 &&
                            liveExtParamsBean.liveStream.isPlayBack == 0) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStreamArray == null) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStreamArray.size() == 0)
            ) {
                lastIsPicLiving = true;
                livingStream = new LivingResponse.MainEntity.LiveStream();
                livingStream.rtmpUrl = liveExtParamsBean.liveStream.getRtmpUrl();
                livingStream.hlsUrl = liveExtParamsBean.liveStream.getHlsUrl();
                livingStream.playbackUrl = liveExtParamsBean.liveStream.getPlaybackUrl();
                livingStream.streamID = liveExtParamsBean.liveStream.getStreamID();
                livingStream.title = liveExtParamsBean.liveStream.getTitle();
                livingStream.disabled = liveExtParamsBean.liveStream.isDisabled();
                livingStream.pushUrl = liveExtParamsBean.liveStream.getPushUrl();
                livingStream.liveLineImage = liveExtParamsBean.liveStream.getLiveLineImage();
                // livingResponseEventF starts as null and is written here without a check, so it
                // must be assigned before the first refresh arrives.
                livingResponseEventF.liveStream = livingStream;
                liveLineList = new ArrayList<>();
                // The null check sits in the loop condition, so a null line list leaves
                // liveLineList empty.
                for (int x = 0; liveExtParamsBean.liveStreamArray != null && x < liveExtParamsBean.liveStreamArray.size(); x++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray.liveLineID = liveExtParamsBean.liveStreamArray.get(x).getLiveLineID();
                    liveStreamArray.liveLineSort = liveExtParamsBean.liveStreamArray.get(x).getLiveLineSort();
                    liveStreamArray.liveLineName = liveExtParamsBean.liveStreamArray.get(x).getLiveLineName();
                    liveStreamArray.playStatus = liveExtParamsBean.liveStreamArray.get(x).getPlayStatus();
                    liveStreamArray.rtmpUrl = liveExtParamsBean.liveStreamArray.get(x).getRtmpUrl();
                    liveStreamArray.hlsUrl = liveExtParamsBean.liveStreamArray.get(x).getHlsUrl();
                    liveStreamArray.playbackUrl = liveExtParamsBean.liveStreamArray.get(x).getPlaybackUrl();
                    liveStreamArray.converts = liveExtParamsBean.liveStreamArray.get(x).getConverts();
                    liveStreamArray.defaultConvert = liveExtParamsBean.liveStreamArray.get(x).getDefaultConvert();
                    liveStreamArray.liveLineStatus = liveExtParamsBean.liveStreamArray.get(x).getLiveLineStatus();
                    liveStreamArray.disabled = liveExtParamsBean.liveStreamArray.get(x).isDisabled();
                    liveStreamArray.liveLineImage = liveExtParamsBean.liveStreamArray.get(x).getLiveLineImage();
                    liveLineList.add(liveStreamArray);
                }
                // Lines are kept only when the list is non-empty, the stream is not photo live and
                // its line status is not 1. Otherwise the stored line list becomes empty.
                if ((liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() != 0) && (liveExtParamsBean.liveStream.isPhotoLive != 1 && liveExtParamsBean.liveStream.getLiveLineStatus() != 1)) {
                    livingResponseEventF.liveStreamArray = liveLineList;
                } else {
                    livingResponseEventF.liveStreamArray = new ArrayList<>();
                }
                // The stored list is refilled with the same items the event now holds.
                this.liveStreamArray.clear();
                if (livingResponseEventF.liveStreamArray != null) {
                    this.liveStreamArray.addAll(livingResponseEventF.liveStreamArray);
                }

                setHeaderInfo(livingResponseEventF);
                selectChannel = 0;
                return;
            } else if (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isStartLive == 0) {
                topImgType = "2";
                return;
            } else {
                // Reached only for a started stream that the first branch did not cover. The
                // header is rebuilt only when the previous refresh took the photo-live path, and
                // execution continues to the comparison either way.
                if (lastIsPicLiving && (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isStartLive == 1)) {
                    livingStream = new LivingResponse.MainEntity.LiveStream();
                    livingStream.rtmpUrl = liveExtParamsBean.liveStream.getRtmpUrl();
                    livingStream.hlsUrl = liveExtParamsBean.liveStream.getHlsUrl();
                    livingStream.playbackUrl = liveExtParamsBean.liveStream.getPlaybackUrl();
                    livingStream.streamID = liveExtParamsBean.liveStream.getStreamID();
                    livingStream.title = liveExtParamsBean.liveStream.getTitle();
                    livingStream.disabled = liveExtParamsBean.liveStream.isDisabled();
                    livingStream.pushUrl = liveExtParamsBean.liveStream.getPushUrl();
                    livingStream.liveLineImage = liveExtParamsBean.liveStream.getLiveLineImage();
                    livingResponseEventF.liveStream = livingStream;

                    liveLineList = new ArrayList<>();
                    for (int x = 0; x < liveExtParamsBean.liveStreamArray.size(); x++) {
                        LivingResponse.MainEntity.liveStreamArray liveStreamArray = new LivingResponse.MainEntity.liveStreamArray();
                        liveStreamArray.liveLineID = liveExtParamsBean.liveStreamArray.get(x).getLiveLineID();
                        liveStreamArray.liveLineSort = liveExtParamsBean.liveStreamArray.get(x).getLiveLineSort();
                        liveStreamArray.liveLineName = liveExtParamsBean.liveStreamArray.get(x).getLiveLineName();
                        liveStreamArray.playStatus = liveExtParamsBean.liveStreamArray.get(x).getPlayStatus();
                        liveStreamArray.rtmpUrl = liveExtParamsBean.liveStreamArray.get(x).getRtmpUrl();
                        liveStreamArray.hlsUrl = liveExtParamsBean.liveStreamArray.get(x).getHlsUrl();
                        liveStreamArray.playbackUrl = liveExtParamsBean.liveStreamArray.get(x).getPlaybackUrl();
                        liveStreamArray.converts = liveExtParamsBean.liveStreamArray.get(x).getConverts();
                        liveStreamArray.defaultConvert = liveExtParamsBean.liveStreamArray.get(x).getDefaultConvert();
                        liveStreamArray.liveLineStatus = liveExtParamsBean.liveStreamArray.get(x).getLiveLineStatus();
                        liveStreamArray.disabled = liveExtParamsBean.liveStreamArray.get(x).isDisabled();
                        liveStreamArray.liveLineImage = liveExtParamsBean.liveStreamArray.get(x).getLiveLineImage();
                        liveLineList.add(liveStreamArray);
                    }
                    if ((liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() != 0) && (liveExtParamsBean.liveStream.isPhotoLive != 1 && liveExtParamsBean.liveStream.getLiveLineStatus() != 1)) {
                        livingResponseEventF.liveStreamArray = liveLineList;
                    } else {
                        livingResponseEventF.liveStreamArray = new ArrayList<>();
                    }
                    this.liveStreamArray.clear();
                    if (livingResponseEventF.liveStreamArray != null) {
                        this.liveStreamArray.addAll(livingResponseEventF.liveStreamArray);
                    }

                    setHeaderInfo(livingResponseEventF);
                    selectChannel = 0;
                    // Set only on this switch from the photo-live path to a started video stream.
                    isVideoLive = true;
                }
            }

            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            //1.刷新后在此处判断直播是否暂停
            if (liveExtParamsBean.liveStream.disabled) {
                lastIsLivingPause = true;
                if (this.ali_player != null) {
                    this.ali_player.pause();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the player's space in the layout, unlike GONE.
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                isRefreshData = true;
                return;
            } else if (lastIsLivingPause) {
                this.liveStreamArray.clear();
            }

            // When coming back from the paused state outside full screen, the header is rebuilt
            // with disabled cleared. In full screen, or when the refresh layout was not shown, the
            // layout is only hidden and the player made visible again.
            if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !isFull) {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.isFromFragmentRefresh = false;
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.liveStream.disabled = false;
                setHeaderInfo(livingResponseEventF);
            } else {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.liveStream.disabled = false;
                if (player_layout.getVisibility() == View.INVISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
            }


            //2.获取刷新请求到的数据
            //3.(1)判断选择的线路是否变化，（2）判断线路的数量（3）判断图片是否发生改变，
            //4.如果上述状态树发生改变，进行相应改变
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArray1 = liveExtParamsBean.getLiveStreamArray();
            // A null list gives a count of 0.
            if (this.ali_player != null)
                this.ali_player.setOnChannelCount(liveStreamArray1 == null ? 0 : liveStreamArray1.size());
            Boolean isImageChage = true;
            // isImageChage stays true unless the counts match and some image differs. When the
            // counts differ, the count flags carry the change instead.
            if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                for (int i = 0; i < this.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray2 = this.liveStreamArray.get(i);
                    LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(i);
                    if (!liveStreamArray2.liveLineImage.equals(liveStreamArrayBean.liveLineImage)) {//判断线路图片是否变化
                        isImageChage = false;
                    }
                }
            }
            if (this.liveStreamArray.size() >= 0 && liveStreamArray1.size() > 0) {
                boolean isPlayStatus;
                // selectChannel indexes both the stored and the refreshed list here, so the checks
                // below only read it when it is below both sizes.
                boolean inRange = selectChannel < this.liveStreamArray.size() && selectChannel < liveStreamArray1.size();
                if (inRange && this.liveStreamArray.get(selectChannel).playStatus == liveStreamArray1.get(selectChannel).playStatus) {
                    isPlayStatus = true;
                } else {
                    isPlayStatus = false;
                }
                boolean isRtmpUrlEqual = inRange && liveStreamArray1.get(selectChannel).getRtmpUrl().equals(this.liveStreamArray.get(selectChannel).getRtmpUrl());//判断直播源地址
                // A null playback URL on either side is treated as "", so null and empty compare
                // as equal.
                boolean isPbUrlEqual = inRange && (liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl()).equals(this.liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : this.liveStreamArray.get(selectChannel).getPlaybackUrl());//判断回放源地址
                boolean isLineAlert;//判断线路状态
                if (inRange && this.liveStreamArray.get(selectChannel).getLiveLineStatus() == liveStreamArray1.get(selectChannel).getLiveLineStatus()) {
                    isLineAlert = true;
                } else {
                    isLineAlert = false;
                }
                boolean isSort;//判断线路排序
                if (inRange && this.liveStreamArray.get(selectChannel).getLiveLineSort() == liveStreamArray1.get(selectChannel).getLiveLineSort()) {
                    isSort = true;
                } else {
                    isSort = false;
                }
                boolean isCountChange = false;//判断线路个数是否变化
                if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                    isCountChange = true;
                } else {
                    isCountChange = false;
                }
                // Each of the eight flags is true when that aspect matches, and the block below
                // runs only if at least one is false. isCountChange and isPositionChange both mean
                // the counts are equal.
                boolean isPositionChange = false;//再次判断线路个数
                if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                    isPositionChange = true;
                } else {
                    isPositionChange = false;
                }
                //6.无任何变化时不做处理
                if (!(isImageChage && isCountChange && isPositionChange && isPlayStatus && isRtmpUrlEqual && isPbUrlEqual && isLineAlert && isSort)) {


                    //7.开始变化
                    ivHeaderTop0.setVisibility(View.GONE);
                    ivHeaderTop.setVisibility(View.GONE);
                    List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArray2 = liveStreamArray1;
                    //7.1如果线路个数没有变化
                    if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        for (int w = 0; w < liveStreamArray1.size(); w++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray2.get(w);
                            //（0）更改图片
                            //（1）没有上移
                            if (liveStreamArray3.get(w).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                liveStreamArray3.get(w).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(w).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(w).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(w).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(w).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(w).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                liveStreamArray3.get(w).setPlayStatus(liveStreamArrayBean.getPlayStatus());
                                liveStreamArray3.get(w).setLiveLineSort(liveStreamArrayBean.getLiveLineSort());
                                // Each matching slot overwrites these flags in turn, so until the
                                // check after the loop they reflect the last matching slot with
                                // status 2, 3 or 4.
                                if (liveStreamArray3.get(w).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                } else if (liveStreamArray3.get(w).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                } else if (liveStreamArray3.get(w).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                            //（2）移动了
                            else {
                                liveStreamArray3.get(w).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(w).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(w).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(w).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(w).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(w).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                liveStreamArray3.get(w).setPlayStatus(liveStreamArrayBean.getPlayStatus());
                                liveStreamArray3.get(w).setLiveLineSort(liveStreamArrayBean.getLiveLineSort());
                                // When the selected slot now holds a different ID, the selection
                                // moves to the next slot and wraps from the last slot to 0. The
                                // loop keeps going, so a run of changed slots can move it several
                                // times. With three lines all replaced and selection 0, it goes 0
                                // to 1 at w=0, 1 to 2 at w=1, and 2 to 0 at w=2.
                                if (this.selectChannel == w) {
                                    //选中的是最后一条
                                    if (this.selectChannel == liveStreamArray1.size() - 1) {
                                        this.selectChannel = 0;
                                    } else {
                                        this.selectChannel += 1;
                                    }
                                }
                            }
                        }

                        // The flags are taken from the selected line after the loop, overriding
                        // what the per-slot checks set. A status other than 2, 3 or 4 leaves both
                        // flags as they were.
                        if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 4) {
                            isPauseChange = true;
                            isEnd = false;
                        } else if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {
                            isEnd = true;
                            isPauseChange = false;
                        } else if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 2) {
                            isPauseChange = false;
                            isEnd = false;
                        }
                        // The URL is read after the selection may have moved, so it belongs to the
                        // line now selected.
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        // The stored list becomes a new ArrayList holding the same item objects
                        // that were updated in place above.
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (channelAdapter != null) {
                            channelAdapter.selelctChannel(selectChannel);
                        }
                        if (channelBottomAdapter != null)
                            channelBottomAdapter.selelctChannel(selectChannel);
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }

                    }
                    //7.2如果线路个数有变化
                    //7.2.1删除了线路
                    else if (this.liveStreamArray.size() > liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        int posiDelete = -1;
                        for (int q = 0; q < liveStreamArray1.size(); q++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(q);
                            if (liveStreamArray3.get(q).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                // Only name, URLs, status, ID and image are copied here. Play
                                // status and sort keep their stored values, unlike the equal-count
                                // branch.
                                liveStreamArray3.get(q).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(q).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(q).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(q).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(q).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(q).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                            } else {
                                // posiDelete is set only when the selected slot now holds a
                                // different ID, marking that the watched line was removed or
                                // shifted.
                                if (selectChannel == q) {
                                    posiDelete = q;
                                }
                                liveStreamArray3.get(q).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(q).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(q).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(q).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(q).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(q).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                            }

                            if (q == 0) {
                                if (liveStreamArray3.get(q).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                    isEnd = false;
                                } else if (liveStreamArray3.get(q).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                    isPauseChange = false;
                                } else if (liveStreamArray3.get(q).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                        }
                        // The selected index is at or past the new length when the watched line
                        // was in the trimmed tail, for example selection 4 when the list shrinks
                        // from 5 to 3.
                        if ((selectChannel >= liveStreamArray1.size())) {
                            isDelete = true;
                        } else if (posiDelete != -1) {
                            isDelete = true;
                        }
                        selectChannel = 0;
                        int deleNum = liveStreamArray3.size() - liveStreamArray1.size();
                        // 每次删除新列表长度处的元素，直到与新列表等长
                        for (int k1 = 0; k1 < deleNum; k1++) {
                            // Removing at the new length over and over trims the tail. With 5 old
                            // lines and 3 new ones, deleNum is 2: the first remove drops old index
                            // 3 and the list shrinks to 4, then the second drops old index 4.
                            liveStreamArray3.remove(liveStreamArray1.size());
                        }
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (isBootomLive) {
                            // The adapter is rebuilt over the shortened list and gets a fresh
                            // click listener.
                            channelBottomAdapter = new ChannelBottomAdapter(mContext, this.liveStreamArray);
                            channelBottomAdapter.setLiveLineStyle(liveLineStyle);
                            channelBottomRecyclerView.setAdapter(channelBottomAdapter);

                            // Full screen uses a 60 dp left margin and 40 dp item spacing;
                            // otherwise both are 10 dp.
                            if (isFull) {
                                channelBottomAdapter.isFull(true);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                                layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 60);
                                channelBottomRecyclerView.setLayoutParams(layoutParams);
                                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 40));
                            } else {
                                channelBottomAdapter.isFull(false);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                                layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                                channelBottomRecyclerView.setLayoutParams(layoutParams);
                                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 10));
                            }
                            // The listener keeps the liveStreamArray1 captured from this refresh,
                            // so the line count checked in full screen is that of this refresh,
                            // not a later one.
                            channelBottomAdapter.setOnChannelClickListener(new ChannelBottomAdapter.OnItemsClick() {
                                @Override
                                public void itemClick(int postion) {
                                    // A tap on the line that is already selected does nothing.
                                    if (postion != selectChannel) {
                                        selectChannel = postion;
                                        liveVideoUrl = getLiveVideoUrl(postion);
                                        if (channelBottomAdapter != null)
                                            channelBottomAdapter.selelctChannel(selectChannel);
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (postion == selectChannel) {
                                            if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                                                isPauseChange = true;
                                                isEnd = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                                                isEnd = true;
                                                isPauseChange = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                                                isPauseChange = false;
                                                isEnd = false;
                                            }
                                        }
                                        // Here the removal notice runs first and clears isDelete.
                                        // The pause, end or play branch below still runs for the
                                        // tapped line. The top-list listener checks isDelete only
                                        // after the pause and end checks.
                                        if (isDelete) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initStateListener();
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            // With zoomState 1, the control view and inflate are
                                            // removed and inflate is re-added before each source
                                            // change. Every play path in this method repeats this.
                                            if (zoomState == 1) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            isDelete = false;
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                        }
                                        if (isPauseChange) {
                                            ali_player.pause();
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                        } else if (isEnd) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                                loading_bar.setVisibility(View.GONE);
                                                // An ended line with a playback URL switches to it.
                                                // An empty playback URL shows the error text and
                                                // destroys the player.
                                                if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                                    String playbackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectChannel).getPlaybackUrl();
                                                    if (playbackUrl.equals("")) {
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        initStateListener();
                                                        destoryBraviZo();
                                                    } else {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (ali_player != null) {
                                                            if (zoomState == 1) {
                                                                ali_player.removeSubView(ali_player.mControlView);
                                                                ali_player.removeSubView(inflate);
                                                                ali_player.addSubView(inflate);
                                                            }
                                                            ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                        } else {
                                                            // When no player exists, an .mp4 playback URL
                                                            // creates the player with true, and any other URL
                                                            // with false.
                                                            if (playbackUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setBackVS();
                                                    initStateListener();
                                                }
                                                ali_player.oldUrl = "";
                                                zoomBg.setVisibility(View.VISIBLE);
                                            } else if (!TextUtils.isEmpty(liveVideoUrl)) {
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (ali_player != null) {
                                                    if (zoomState == 1) {
                                                        ali_player.removeSubView(ali_player.mControlView);
                                                        ali_player.removeSubView(inflate);
                                                        ali_player.addSubView(inflate);
                                                    }
                                                    ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                                } else {
                                                    initBraviZo(true);
                                                }
                                            } else {
                                                loading_bar.setVisibility(View.GONE);
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initStateListener();
                                                destoryBraviZo();
                                                // A tap on the cover shows the top line list, then
                                                // hides it about 5 s later unless isLineError is set
                                                // or the screen is full.
                                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                        mNewdataTask = new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (!isLineError && !isFull)
                                                                            channelRecyclerView.setVisibility(View.GONE);
                                                                    }
                                                                });
                                                                // The timer is scheduled with a 5 s period, but the
                                                                // task cancels its own timer on the first run, so it
                                                                // fires once.
                                                                mTimer.cancel();
                                                                mTimer = null;
                                                                mNewdataTask.cancel();
                                                                mNewdataTask = null;
                                                            }
                                                        };
                                                        // A timer is created only when none is pending. A
                                                        // tap while one is pending only replaces
                                                        // mNewdataTask, which the pending run then cancels.
                                                        if (mTimer == null) {
                                                            mTimer = new Timer();
                                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // An active line pauses the current playback, shows
                                            // loading and switches to liveVideoUrl.
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null && !isFull)
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);

                                            if (ali_player != null) {
                                                if (zoomState == 1) {
                                                    ali_player.removeSubView(ali_player.mControlView);
                                                    ali_player.removeSubView(inflate);
                                                    ali_player.addSubView(inflate);
                                                }
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                    // In full screen this reads the liveStream field, not
                                    // livingResponseEventF.liveStream. With status 3 and no URL,
                                    // more than one line keeps both line lists visible and sets
                                    // isLine; a single line hides them.
                                    if (isFull) {
                                        if (liveStream != null && liveStream.liveLineStatus == 3) {
                                            if (liveVideoUrl.equals("")) {
                                                if (liveStreamArray1.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    if (channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = true;
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    if (!isLineError && channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = false;
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (channelBottomRecyclerView != null)
                                                channelBottomRecyclerView.setVisibility(View.GONE);
                                            if (!isLineError && channelRecyclerView != null)
                                                channelRecyclerView.setVisibility(View.GONE);
                                            if (ali_player != null && ali_player.getmControlView() != null)
                                                ali_player.getmControlView().isLine = false;
                                        }
                                    }
                                }
                            });
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.selelctChannel(selectChannel);
                            }
                        } else {
                            // The top-list adapter gets only the full-screen flag, with no margin
                            // changes.
                            channelAdapter = new ChannelAdapter(mContext, this.liveStreamArray);
                            channelAdapter.setLiveLineStyle(liveLineStyle);
                            channelRecyclerView.setAdapter(channelAdapter);
                            if (isFull) {
                                channelAdapter.isFull(true);
                            } else {
                                channelAdapter.isFull(false);
                            }
                            channelAdapter.setOnChannelClickListener(new ChannelAdapter.OnItemsClick() {
                                @Override
                                public void itemClick(int postion) {
                                    if (postion != selectChannel) {
                                        selectChannel = postion;
                                        liveVideoUrl = getLiveVideoUrl(postion);
                                        if (channelAdapter != null)
                                            channelAdapter.selelctChannel(selectChannel);
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (postion == selectChannel) {
                                            if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                                                isPauseChange = true;
                                                isEnd = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                                                isEnd = true;
                                                isPauseChange = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                                                isPauseChange = false;
                                                isEnd = false;
                                            }
                                        }

                                        if (isPauseChange) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                        } else if (isEnd) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                                String playbackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectChannel).getPlaybackUrl();
                                                if (playbackUrl.equals("")) {
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initStateListener();
                                                    destoryBraviZo();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (ali_player != null) {
                                                        if (zoomState == 1) {
                                                            ali_player.removeSubView(ali_player.mControlView);
                                                            ali_player.removeSubView(inflate);
                                                            ali_player.addSubView(inflate);
                                                        }
                                                        ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initStateListener();
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else if (isDelete) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initStateListener();
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (zoomState == 1 && ali_player != null) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            if (ali_player != null)
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);

                                        } else {
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null && !isFull)
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);

                                            if (zoomState == 1 && ali_player != null) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            if (ali_player != null)
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);

                                        }
                                    }
                                    if (isFull) {
                                        if (liveStream != null && liveStream.liveLineStatus == 3) {
                                            if (liveVideoUrl.equals("")) {
                                                if (liveStreamArray1.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    if (channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = true;
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    if (!isLineError && channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = false;
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (channelBottomRecyclerView != null)
                                                channelBottomRecyclerView.setVisibility(View.GONE);
                                            if (!isLineError && channelRecyclerView != null)
                                                channelRecyclerView.setVisibility(View.GONE);
                                            if (ali_player != null && ali_player.getmControlView() != null)
                                                ali_player.getmControlView().isLine = false;
                                        }
                                    }
                                }
                            });
                            if (channelAdapter != null) {
                                channelAdapter.selelctChannel(selectChannel);
                            }
                        }
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    //7.2.2增加线路
                    else if (this.liveStreamArray.size() < liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        for (int k = 0; k < liveStreamArray1.size(); k++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(k);
                            if (liveStreamArray3.size() - 1 >= k) {
                                if (liveStreamArray3.get(k).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                    liveStreamArray3.get(k).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    liveStreamArray3.get(k).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    liveStreamArray3.get(k).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    liveStreamArray3.get(k).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    liveStreamArray3.get(k).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    liveStreamArray3.get(k).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                } else {
                                    liveStreamArray3.get(k).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    liveStreamArray3.get(k).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    liveStreamArray3.get(k).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    liveStreamArray3.get(k).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    liveStreamArray3.get(k).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    liveStreamArray3.get(k).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                }
                            } else {
                                // Appended lines get name, URLs, status and ID only. Their image,
                                // play status and sort stay at the defaults of a new object.
                                LivingResponse.MainEntity.liveStreamArray liveStreamArray4 = new LivingResponse.MainEntity.liveStreamArray();
                                liveStreamArray4.setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray4.setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray4.setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray4.setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray4.setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.add(liveStreamArray4);
                            }

                            // The selected line decides the flags. selectChannel is not changed in
                            // this branch, so it keeps the same index in the longer list.
                            if (k == selectChannel) {
                                if (liveStreamArray3.get(k).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                    isEnd = false;
                                } else if (liveStreamArray3.get(k).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                    isPauseChange = false;
                                } else if (liveStreamArray3.get(k).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                        }
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (isBootomLive) {
                            createBottomChannelAdapter();
                        } else {
                            createChannelAdapter();
                        }
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // This replaces any earlier click listener on the cover. In bottom mode a tap
                    // shows the bottom list; in top mode it shows the top list unless zoomState is
                    // 1.
                    zoomBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null)
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            mNewdataTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // When the timer fires, the bottom list stays visible
                                            // outside full screen, and the top list hides unless
                                            // isLineError is set.
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null) {
                                                    if (!isFull)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    channelBottomRecyclerView.setOnClickListener(null);
                                                }

                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    });
                                    mTimer.cancel();
                                    mTimer = null;
                                    mNewdataTask.cancel();
                                    mNewdataTask = null;
                                }
                            };
                            if (mTimer == null) {
                                mTimer = new Timer();
                                mTimer.schedule(mNewdataTask, 5000, 5000);
                            }
                        }
                    });
                    if (isDelete) {
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                        initStateListener();
                        if (ali_player != null)
                            ali_player.pause();
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null)
                            ali_player.oldUrl = "";
                        mNewdataTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        zoomBg.setVisibility(View.GONE);
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                        isDelete = false;
                                        if (isPauseChange) {
                                            loading_bar.setVisibility(View.GONE);
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                            if (ali_player != null)
                                                ali_player.pause();
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                        } else if (isEnd) {
                                            loading_bar.setVisibility(View.GONE);
                                            // Status and playback URL are read from this refresh's
                                            // list when the task runs, using selectChannel as it
                                            // is at that moment.
                                            if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {

                                                String playbackUrl = liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl();
                                                if (playbackUrl.equals("")) {
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initStateListener();
                                                    destoryBraviZo();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (ali_player != null) {
                                                        if (zoomState == 1) {
                                                            ali_player.removeSubView(ali_player.mControlView);
                                                            ali_player.removeSubView(inflate);
                                                            ali_player.addSubView(inflate);
                                                        }
                                                        ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initStateListener();
                                            }
                                            if (ali_player != null) {
                                                ali_player.pause();
                                                ali_player.oldUrl = "";
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (ali_player != null) {
                                                if (zoomState == 1) {
                                                    ali_player.removeSubView(ali_player.mControlView);
                                                    ali_player.removeSubView(inflate);
                                                    ali_player.addSubView(inflate);
                                                }
                                                zoomBg.setVisibility(View.GONE);
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                });
                                mTimer.cancel();
                                mTimer = null;
                                mNewdataTask.cancel();
                                mNewdataTask = null;
                            }
                        };
                        if (mTimer == null) {
                            mTimer = new Timer();
                            // Like the 5 s timers, this task cancels its timer on the first run,
                            // so it fires once after 3 s.
                            mTimer.schedule(mNewdataTask, 3000, 3000);
                        }

                    } else if (isPauseChange) {

                        // A paused line only shows the pause text and pauses the player; no source
                        // change is made.
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                        if (ali_player != null)
                            ali_player.pause();
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null)
                            ali_player.oldUrl = "";
                    } else if (isEnd) {
                        // A status 3 line plays its playback URL when it has one, and otherwise
                        // shows the error and destroys the player. Any other status shows the
                        // ended text.
                        loading_bar.setVisibility(View.GONE);
                        if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {
                            String playbackUrl = liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl();
                            if (playbackUrl.equals("")) {
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initStateListener();
                                destoryBraviZo();
                            } else {
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null) {
                                    if (zoomState == 1) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        ali_player.removeSubView(inflate);
                                        ali_player.addSubView(inflate);
                                    }
                                    ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                } else {
                                    if (playbackUrl.contains(".mp4")) {
                                        initBraviZo(true);
                                    } else {
                                        initBraviZo(false);
                                    }
                                }
                            }

                        } else {
                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                            initStateListener();
                        }
                        if (ali_player != null) {
                            ali_player.pause();
                            ali_player.oldUrl = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        // Nothing blocks playback here. The message is cleared and the selected
                        // line's URL is loaded, or a player is created with false when none
                        // exists.
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (ali_player != null) {
                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                            loading_bar.setVisibility(View.VISIBLE);
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            zoomBg.setVisibility(View.GONE);
                            if (liveVideoUrl != null)
                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }
                }
            }
        }
        // The photo-live, not-started and disabled paths return early and skip this, so the
        // player's line count is only updated after the comparison path.
        if (this.ali_player != null)
            this.ali_player.setLineNum(this.liveStreamArray == null ? 0 : this.liveStreamArray.size());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(final LivingResponseEvent livingResponseEvent) {
        EventBus.getDefault().removeStickyEvent(livingResponseEvent);
        this.livingResponseEventF = livingResponseEvent;

        isFromFragmentRefresh = livingResponseEvent.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // seeLiving must be set before the first event arrives.
        zoomContext.setText(seeLiving.title);
        Loger.e("setHeaderInfo", isClickShowLiveDes +" : "+livingResponseEvent.toString());
        if (livingResponseEvent == null || livingResponseEvent.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);

        layoutLivingContent.setVisibility(View.VISIBLE);
        // Flag 1 leaves the header, badge and player as they are; only the description is faded
        // out.
        if (livingResponseEvent != null && livingResponseEvent.flag == 1) {
            if (isClickShowLiveDes) {
                // The subscriber already runs on the main thread, so runOnUiThread executes this
                // at once. The destroyed/finishing check keeps the animation off a closing screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed() && !isFinishing()) {
                            if (disappearAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(disappearAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }
        // The live is not published yet. The header image and the live_no_submit text are shown,
        // and the stream and times are not evaluated.
        if (livingResponseEvent != null && livingResponseEvent.publish == 0) {  // 文章未提交
            {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.GONE);
                ivHeaderTop0.setVisibility(View.GONE);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                if (introductionFragment != null) {
                    introductionFragment.setTextContext(getResources().getString(R.string.live_no_submit));
                }
                tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            }
            return;
        }

        if (livingResponseEvent != null) {
            if (livingResponseEvent.liveStreamArray != null
                    && livingResponseEvent.liveStreamArray.size() > 0) {
                try {
                    // If selectChannel is past the end of the event's list, get throws, liveStream
                    // becomes null and the page falls into the no-stream layout below.
                    this.liveStream = livingResponseEvent.liveStreamArray.get(selectChannel);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.liveStream = null;
                }
            } else {
                this.liveStream = null;
            }
            topLayoutBgImageUrl = livingResponseEvent.headerImgUrl;
            // topImgType "2" replaces the event's header URL with topImg169. Type "1" instead
            // selects the 3:1 ratio and the drawable31 placeholder further down.
            if ("2".equals(topImgType)) {
                topLayoutBgImageUrl = topImg169;
            }
            LivingResponse.MainEntity.ArticleInfo articleInfo = livingResponseEvent.articleInfo;
            String dataFormat = "yyyy-MM-dd HH:mm";
            if (articleInfo != null) {
                praiseStatus = articleInfo.praiseStatus;
                if (articleInfo.praiseStatus == 1) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                    seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                    amount = articleInfo.praiseAmount + "";
                } else {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                    seeListItemDetailLayUser.setVisibility(View.GONE);
                }
                joinCount = articleInfo.countClick + "";
                liveStartTime = articleInfo.直播开始时间;
                if (null != detailLivingPresenterIml) {
                    detailLivingPresenterIml.startTime = liveStartTime;
                }
                // The start time is handed to the reminder listener only while its own start time
                // is still null, so later events do not overwrite it.
                if (null != newLivingReminderOnClickListener && newLivingReminderOnClickListener.startTime == null) {
                    newLivingReminderOnClickListener.setStartTime(liveStartTime);
                }

                liveEndTime = articleInfo.直播结束时间;

                // The join count appears only when the config allows it and the count string is
                // neither empty nor the literal "null".
                if (readApp.configBean.DetailsSetting.LivingDetailShowJoinCount && null != join_count
                        && null != joinCount
                        && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                    join_count.setVisibility(View.VISIBLE);
                    join_count.setText("参与人数："+joinCount+"人");
                } else {
                    join_count.setVisibility(View.GONE);
                }

                Date DateStart = null;
                String startTime = null;
                int liveDateStyle = livingResponseEvent.liveDateStyle;
                // For liveDateStyle 1, both times are rewritten from "yyyy-MM-dd HH:mm" into the
                // "年月日" pattern, and dataFormat is switched to that pattern too. Every later
                // str2Date and dateToStampYHM call must parse with this same dataFormat.
                if (liveDateStyle == 1) {
                    dataFormat = "yyyy年MM月dd日 HH:mm";
                    try {
                        liveStartTime = DateUtils.StringToDate(liveStartTime, "yyyy-MM-dd HH:mm", dataFormat);
                        liveEndTime = DateUtils.StringToDate(liveEndTime, "yyyy-MM-dd HH:mm", dataFormat);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
                    DateStart = DateUtils.str2Date(liveStartTime, dataFormat);
                    if (DateStart != null) {
                        startTime = DateUtils.compressygDataTime(DateStart, dataFormat, false, liveDateStyle);
                    }
                }
                // The current time is formatted and then parsed again with the same pattern, so
                // seconds are dropped. For example, 10:05:42 becomes 10:05. This lets every
                // comparison below run at minute precision, and it is why startT == currentT can
                // match exactly at the starting minute.
                Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(dataFormat), dataFormat);

                Date DateEnd = null;
                String endTime = null;
                if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
                    DateEnd = DateUtils.str2Date(liveEndTime, dataFormat);
                    if (DateEnd != null) {
                        endTime = DateUtils.compressendDataTime(DateEnd);
                    }
                }
                if (!isFull) {
                    rlLiveTopInfo.setVisibility(View.VISIBLE);
                } else {
                    rlLiveTopInfo.setVisibility(View.GONE);
                }
                seeListItemDetailHeader.setVisibility(View.VISIBLE);
                // With real-time refresh, the footer is shown only while the comment page is
                // selected.
                if (realTimeRefresh) {
                    seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                } else {
                    seeListItemDetailFooter.setVisibility(View.VISIBLE);
                }
                if (realTimeRefresh) {
                    if (currentPosition == commentPageInPosition) {
                        seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                    }
                } else {
                    seeListItemDetailFooter.setVisibility(View.VISIBLE);
                }

                flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);

                // The status badge is set only when both times parsed and the end is after the
                // start. If now equals the start, the stream counts as live. If now equals the end
                // minute, none of the first three tests match, so the badge shows special_living
                // in the theme colour.
                if (DateStart != null && DateEnd != null) {
                    String bgColor = themeData.themeColor;
                    int reportType = 0;
                    long startT = DateStart.getTime();
                    long currentT = currentTime.getTime();
                    if (DateEnd.after(DateStart)) {
                        if (currentTime.before(DateStart)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            bgColor = "#00D0D2";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().reportType;
                            }

                        } else if ((currentTime.after(DateStart) && currentTime.before(DateEnd)) || startT == currentT) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            bgColor = "#0098FF";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().reportType;
                            }
                        } else if (currentTime.after(DateEnd)) {
                            if (liveStream != null) {
                                if (!TextUtils.isEmpty(liveStream.playbackUrl)) {
                                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                } else {
                                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                }
                            } else {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                            bgColor = "#FF9962";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().liveOverReportType;
                            }
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        }
                        if (themeData.themeGray == 1) {
                            bgColor = "#999999";
                        }
                        tvLiveTopInfoStatus.setTextColor(Color.parseColor(bgColor));
                        // Turns the solid text colour into a faint ARGB tint for the badge
                        // background, for example "#0098FF" becomes "#300098FF" (alpha 0x30). This
                        // only parses when bgColor is a six-digit "#RRGGBB" string, which includes
                        // themeData.themeColor when it is used; any other form makes
                        // Color.parseColor throw.
                        bgColor = bgColor.replace("#", "#30");
                        GradientDrawable gradientDrawable = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 4), Color.parseColor(bgColor), 0, 0);
                        tvLiveTopInfoStatus.setBackground(gradientDrawable);


                        // For reportType 1, the live list is reordered to isDesc. This happens
                        // once per screen, 600 ms after the event, and runs on the main thread.
                        if (mLivingFragment!=null && reportType==1)
                        {  // 新到数据自动顺序切换到直播内容顺序
                            if (firstAutoSwichOrder)
                            {
                                firstAutoSwichOrder= false;

                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLivingFragment.liveListDataOrder(isDesc);
                                    }
                                },600);
                            }
                        }
                    }
                }

                //获取文章点赞列表
                if (livingResponseEvent.isRefresh) {
                    // The paid-user list is requested only on refresh events, for page pageNum.
                    articalPayUserListPreImlK.getArticalPayUserList(seeLiving.fileId, pageNum + "");
                }
                // The start tip needs a parsed start. The end is appended as a short time when
                // both fall on the same calendar day, otherwise as a full date. The tip is set
                // only while the start lies in the future; a failed timestamp parse leaves the
                // text unchanged.
                if (null != tv_start_time && null != startTime && startTime.length() > 0
                        && !startTime.equalsIgnoreCase("null")) {
                    int start_year = DateStart.getYear();
                    int start_Month = DateStart.getMonth();
                    int start_day = DateStart.getDate();
                    int end_year = 0;
                    int end_Month = 0;
                    int end_day = 0;
                    if (DateEnd != null) {
                        end_year = DateEnd.getYear();
                        end_Month = DateEnd.getMonth();
                        end_day = DateEnd.getDate();
                    }
                    String richMediaPage_detail_description = String.format(
                            getResources().getString(R.string.live_alert_time),
                            startTime);

                    if (endTime != null && !endTime.equalsIgnoreCase("null")) {
                        if (start_year == end_year && start_Month == end_Month && start_day == end_day) {
                            richMediaPage_detail_description += " - " + endTime;
                        } else {
                            richMediaPage_detail_description += " - " + DateUtils.compressygDataTime(DateEnd, dataFormat, true, liveDateStyle);
                        }
                    }
                    long startLTime = 0;
                    try {
                        startLTime = Long.valueOf(DateUtils.dateToStampYHM(liveStartTime, dataFormat));
                        if (startLTime > System.currentTimeMillis()) {
                            tv_start_time.setText(richMediaPage_detail_description);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // One-shot: on the first event, liveJoinCountShow overrides the visibility chosen from
            // the config. Later events keep the config-based result.
            if (firstCheckJoinShow)
            {
                firstCheckJoinShow= false;

                join_count.setVisibility(livingResponseEvent.liveJoinCountShow==0?View.GONE:View.VISIBLE);
            }

            // With no stream for the selected channel, the page is laid out as a picture or text
            // live. The zoom control and channel lists are hidden, the player is paused and
            // lastIsPicLiving is set for the stream branch above.
            if (this.liveStream == null) {
                llLiveZoom.setVisibility(View.GONE);
                //因为没有liveStream 也就是没有视频播放地址，所以将播放标识符isPlaying设为false
                isPlaying = false;
                lastIsPicLiving = true;
                layoutLiveRefresh.setVisibility(View.GONE);
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelBottomRecyclerView != null) {
                    channelBottomRecyclerView.setVisibility(View.GONE);
                }
                if (ali_player != null) {
                    ali_player.pause();
                }
                if (isFull) {
                    int width = DisplayUtil.getWidth(mContext);
                    int height = DisplayUtil.getHeight(mContext);
                    if (ratio_framelayout != null) {
                        ratio_framelayout.setRatioCusCode(width / height);
                        liveBottomLL.setVisibility(View.GONE);
                    }
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = DisplayUtil.getWidth(mContext) * (width / height);
                    liveBottomLL.setLayoutParams(marginLayoutParams);

                    seeListItemDetailFooter.setVisibility(View.GONE);
                } else {
                    // The header ratio is 16:9, or 3:1 for topImgType "1". The bottom bar sits 1
                    // dp above the header's bottom edge. For example, width 1080 and ratio 1.7778
                    // give 607.5 minus dip2px(1), truncated to an int.
                    float ratio = 1.7778f;
                    if("1".equals(topImgType)){
                        ratio=3.0f;
                    }
                    if (ratio_framelayout != null) {
                        ratio_framelayout.setRatioCusCode(ratio);
                    }
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = (int) (DisplayUtil.getWidth(mContext) / ratio - DisplayUtil.dip2px(mContext, 1));


                    liveBottomLL.setLayoutParams(marginLayoutParams);
                }
                int width = DisplayUtil.getWidth(mContext);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();

                // Header height for type "2" is width / 1.7778, so 1080 gives 607. Otherwise it is
                // width * 0.333, so 1080 gives 359.
                ps.height = (int) ("2".equals(topImgType)?(width / 1.7778f):(width * 0.333));
                ps.width = width;
                player_parent_layout.setLayoutParams(ps);
                if (zoomState == 1) {
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                    zoomState = 0;
                }

                // The description currently on screen is captured before any update. It is used to
                // skip re-animating identical text, and to keep the current layout when there is
                // no start time.
                String showContext = "";
                if (null != tvLiveDescription && null != tvLiveDescription.getText()) {
                    showContext = tvLiveDescription.getText().toString();
                }
                if (null != topLayoutBgImageUrl && !topLayoutBgImageUrl.equalsIgnoreCase("null")) {
                    if (mContext == null) {
                        mContext = this;
                    }
                    ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(topLayoutBgImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .placeholder("1".equals(topImgType)?drawable31:getResources().getDrawable(R.drawable.holder_big_169))
                    )
                            .into(ivLiveHeader);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(ivLiveHeader);
                        ColorFilterUtils.setImageView2Gray(ivLiveHeader0);
                    }
                }
                // Before the start minute, the not-started layout and the reminder button are
                // shown together with the description.
                Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(dataFormat), dataFormat);
                Date timeStart = null;
                if (liveStartTime != null && liveStartTime.length() > 0) {
                    timeStart = DateUtils.str2Date(liveStartTime, dataFormat);
                }
                if (timeStart != null && currentTime.before(timeStart)) {
                    layout_live_notstart.setVisibility(View.VISIBLE);
                    btn_startAlert.setVisibility(View.VISIBLE);
                    if (livingResponseEvent.abstractX != null) {
                        liveDes = livingResponseEvent.abstractX;
                    }
                    if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                        if (null != tvLiveDescription && liveDes.length() > 0) {
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDes);
                            if (null != introductionFragment) {
                                introductionFragment.setTextContext(liveDes);
                            }
                        }
                    }


                    player_layout.setVisibility(View.VISIBLE);
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    ivHeaderTop.setVisibility(View.VISIBLE);
                    ivHeaderTop0.setVisibility(View.GONE);
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    if (livingResponseEvent.abstractX != null) {
                        liveDes = livingResponseEvent.abstractX;
                    }
                    // No start time is known. If the fragment has already posted its event, or a
                    // description is already shown, the layout is left untouched.
                    if (timeStart == null) {//无开始时间
                        if (DetailLivingFragment.isPostEvent || (showContext != null && showContext.length() > 0)) {
                        } else {
                            player_layout.setVisibility(View.GONE);
                            if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                                if (null != tvLiveDescription && liveDes.length() > 0) {
                                    tvLiveDescription.startAnimation(appearAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.GONE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDes);
                                    if (null != introductionFragment) {
                                        introductionFragment.setTextContext(liveDes);
                                    }
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        layout_live_notstart.setVisibility(View.GONE);
                        switch (livingResponseEvent.flag) {
                            case 0:
                                player_layout.setVisibility(View.GONE);
                                // Flag 0 hides the player and shows the description only when it
                                // changed and is not the literal "null".
                                if (null != liveDes && !showContext.equals(liveDes) && !liveDes.equalsIgnoreCase("null")) {

                                    tvLiveDescription.startAnimation(appearAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.GONE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDes);
                                    if (null != introductionFragment) {
                                        introductionFragment.setTextContext(liveDes);
                                    }
                                }

                                // An empty description fades out the text shown earlier.
                                if (null == liveDes || liveDes.length() <= 0) {
                                    if (isClickShowLiveDes) {
                                        // Activity.isDestroyed exists only from API 17, so older
                                        // devices check only the animation. Returning here skips
                                        // the rest of this update.
                                        if (VersionJudgeUtils.API17()) {
                                            if (isDestroyed() || null == disappearAnimation) {
                                                return;
                                            }
                                        } else {
                                            if (null == disappearAnimation) {
                                                return;
                                            }
                                        }
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(disappearAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                }

                                ivLiveHeader.setVisibility(View.VISIBLE);
                                ivLiveHeader0.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (isClickShowLiveDes) {
                                    if (VersionJudgeUtils.API17()) {
                                        if (isDestroyed() || null == disappearAnimation) {
                                            return;
                                        }
                                    } else {
                                        if (null == disappearAnimation) {
                                            return;
                                        }
                                    }
                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(disappearAnimation);
                                    img_live_desc_show.setSelected(false);
                                }
                                break;
                        }
                    }

                }


            } else {
                llLiveZoom.setVisibility(View.VISIBLE);
                if (!isFull) {
                    ratio_framelayout.setRatioCusCode(1.778f);
                }
                //如果是流城直播显示流城直播列表
                if (isBootomLive) {
                    if (channelBottomRecyclerView != null) {
                        if (!isFull) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                        channelBottomRecyclerView.setOnClickListener(null);
                    }
                }
                if (zoomState == 0) {
                    int width = DisplayUtil.getWidth(mContext);
                    RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                    // Integer arithmetic: width 1080 gives 1080 / 16 = 67, times 9 = 603. The
                    // bottom bar margin below uses the same value, so the player and bar stay
                    // aligned.
                    ps.height = width / 16 * 9;
                    ps.width = width;
                    player_parent_layout.setLayoutParams(ps);
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = DisplayUtil.getWidth(mContext) / 16 * 9;
                    liveBottomLL.setLayoutParams(marginLayoutParams);
                }
                // liveDes is overwritten unconditionally here. The text is only re-set and
                // animated when it differs from what is already displayed.
                liveDes = livingResponseEvent.abstractX;
                if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                    if (null != tvLiveDescription && liveDes.length() > 0 && null != tvLiveDescription.getText()
                            && !liveDes.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                        tvLiveDescription.startAnimation(appearAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.GONE);
                        tvLiveDescription.setText(liveDes);
                        if (null != introductionFragment) {
                            introductionFragment.setTextContext(liveDes);
                        }
                    }
                }

                if (this.liveStream != null) {
                    // The event-level stream flag pauses the whole live. The player is torn down,
                    // the refresh overlay is shown and the method returns before any line-specific
                    // handling. lastIsLivingPause lets the status 2 and 3 branches hide this
                    // overlay once playback resumes.
                    if (livingResponseEvent.liveStream.disabled) {
                        lastIsLivingPause = true;
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        destoryBraviZo();
                        btnRefreshStart.setVisibility(View.GONE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                        btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        if (player_layout.getVisibility() != View.INVISIBLE) {
                            player_layout.setVisibility(View.INVISIBLE);
                        }
                        isRefreshData = true;
                        return;
                    }


                    // The selected line is disabled or has status 4, so the overlay is shown. The
                    // timer task cancels its own timer on its first run, so despite the 5000 ms
                    // period it fires only once, 5 s after scheduling. A new timer is started only
                    // when none is pending.
                    if (liveStream.disabled || liveStream.liveLineStatus == 4) {
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        mNewdataTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isBootomLive) {
                                            if (channelBottomRecyclerView != null) {
                                                if (!isFull) {
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                channelBottomRecyclerView.setOnClickListener(null);
                                            }
                                        } else {
                                            if (!isFull && !isLineError) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    }
                                });
                                mTimer.cancel();
                                mTimer = null;
                                mNewdataTask.cancel();
                                mNewdataTask = null;
                            }
                        };
                        // Only one timer runs at a time; an existing timer keeps its schedule.
                        if (mTimer == null) {
                            mTimer = new Timer();
                            mTimer.schedule(mNewdataTask, 5000, 5000);
                        }

                        liveStateText.setText( "当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                    }

                    // Playback starts only on Wi-Fi or when alwayPlay is set. Otherwise the
                    // refresh overlay explains the network state instead.
                    if (NetworkUtils.isWifi(this) || alwayPlay) {
                        player_layout.setVisibility(View.VISIBLE);
                        liveStatus = liveStream.liveLineStatus;
                        // Line status 0 and 1 show the not-started layout. Status 2 plays rtmpUrl,
                        // status 3 plays playbackUrl, and status 4 only arms the overlay tap.
                        if (liveStream.liveLineStatus == 0 || liveStream.liveLineStatus == 1) {//未开始
                            layout_live_notstart.setVisibility(View.VISIBLE);
                        } else {
                            if (liveStream.liveLineStatus == 2) {//直播中
                                // This records that a line was seen live during this screen.
                                // Status 3 then plays the playback URL only if LiveStreamEnd is
                                // set or no line was ever seen live.
                                firstIsLivingLine= true;
                                int visibility = layoutLiveRefresh.getVisibility();
                                if (lastIsLivingPause && visibility == View.VISIBLE) {
                                    layoutLiveRefresh.setVisibility(View.GONE);
                                }
                                img_live_desc_show.setSelected(false);
                                tvLiveDescription.setVisibility(View.GONE);
                                if (liveStreamArray != null && liveStreamArray.size() > 0) {
                                    liveVideoUrl = liveStreamArray.get(selectChannel).rtmpUrl;
                                }
                                layout_live_notstart.setVisibility(View.GONE);
                                if (null != liveVideoUrl && liveVideoUrl.length() > 0) {//有视频数据(直播中)
                                    // The previous event was a picture or text live (set at 464).
                                    // The header images are hidden and the player is created
                                    // fresh, so a stream that appears later replaces the static
                                    // header.
                                    if (lastIsPicLiving) {
                                        if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                            ivLiveHeader.setVisibility(View.GONE);
                                        }
                                        if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                            ivLiveHeader0.setVisibility(View.GONE);
                                        }
                                        lastIsPicLiving = false;
                                        initBraviZo(false);
                                    }
                                    // A refresh triggered by the fragment does not create a new
                                    // player when one exists, and it does not set isPlaying.
                                    if (!isFromFragmentRefresh) {
                                        if (ali_player == null) {
                                            initBraviZo(false);
                                        }
                                        isPlaying = true; //在直播中说明已经有了视频地址
                                    }
                                } else {
                                    // With an empty live URL, the current player is destroyed and
                                    // then created again.
                                    destoryBraviZo();
                                    if (ali_player == null) {
                                        initBraviZo(false);
                                    }
                                }
                            }  else if(liveStream.liveLineStatus == 3){ //已结束
                                if (LiveStreamEnd || (!firstIsLivingLine)) {
                                    if (isPlayBack == 1) {
                                        if (StringUtils.isEmpty(liveStreamArray.get(selectChannel).playbackUrl)) {
                                            ivLiveHeader.setVisibility(View.VISIBLE);
                                        } else {
                                            liveVideoUrl = liveStreamArray.get(selectChannel).playbackUrl == null ? "" : liveStreamArray.get(selectChannel).playbackUrl;
                                            int visibility = layoutLiveRefresh.getVisibility();
                                            if (lastIsLivingPause && visibility == View.VISIBLE) {
                                                layoutLiveRefresh.setVisibility(View.GONE);
                                            }
                                            img_live_desc_show.setSelected(false);
                                            tvLiveDescription.setVisibility(View.GONE);
                                            layout_live_notstart.setVisibility(View.GONE);
                                            if (!StringUtils.isEmpty(liveVideoUrl)) {
                                                isPlaying = true;
                                                try {
                                                    if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                                        ivLiveHeader.setVisibility(View.GONE);
                                                    }
                                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                                        ivLiveHeader0.setVisibility(View.GONE);
                                                    }
                                                    lastIsPicLiving = false;
                                                    // URLs containing ".mp4" are opened with
                                                    // initBraviZo(true); all others use false.
                                                    if(liveVideoUrl.contains(".mp4")) {
                                                        initBraviZo(true);
                                                    }else{
                                                        initBraviZo(false);
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // With a single line, a tap on the error overlay
                                                // shows the channel list. The list is hidden again
                                                // after 5 s unless isLineError is set.
                                                if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                    liveStateText.setText("播放错误");
                                                    initStateListener();
                                                    destoryBraviZo();


                                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                            mNewdataTask = new TimerTask() {
                                                                @Override
                                                                public void run() {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (!isLineError) {
                                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                                channelRecyclerView.setOnClickListener(null);
                                                                            }
                                                                        }
                                                                    });
                                                                    mTimer.cancel();
                                                                    mTimer = null;
                                                                    mNewdataTask.cancel();
                                                                    mNewdataTask = null;
                                                                }
                                                            };
                                                            if (mTimer == null) {
                                                                mTimer = new Timer();
                                                                mTimer.schedule(mNewdataTask, 5000, 5000);
                                                            }
                                                        }
                                                    });
                                                } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                    liveStateText.setText("播放错误");
                                                    initStateListener();
                                                    destoryBraviZo();
                                                }
                                            }
                                        }

                                    }else{
                                        liveVideoUrl = "";
                                        zoomBg.setVisibility(View.VISIBLE);
                                        liveStateText.setText("播放错误");
                                        initStateListener();
                                        destoryBraviZo();
                                    }
                                }
                            } else if (liveStream.liveLineStatus == 4) {
                                // For status 4, a tap on the overlay shows the bottom or top
                                // channel list; the top list stays hidden while zoomed. After 5 s
                                // the timer re-shows the bottom list or hides the top one.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isBootomLive) {
                                            if (channelBottomRecyclerView != null) {
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (zoomState == 1) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            } else {
                                                channelRecyclerView.setVisibility(View.VISIBLE);
                                            }

                                        }


                                        mNewdataTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (isBootomLive) {
                                                            if (channelBottomRecyclerView != null) {

                                                                if (!isFull) {
                                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                                }
                                                                channelBottomRecyclerView.setOnClickListener(null);
                                                            }
                                                        } else {
                                                            if (!isFull && !isLineError) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                channelRecyclerView.setOnClickListener(null);
                                                            }

                                                        }
                                                    }
                                                });
                                                mTimer.cancel();
                                                mTimer = null;
                                                mNewdataTask.cancel();
                                                mNewdataTask = null;
                                            }
                                        };
                                        if (mTimer == null) {
                                            mTimer = new Timer();
                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else {//非wifi
                        // Not on Wi-Fi: the start button and not-Wi-Fi text are shown over a
                        // half-transparent header image. The 4G consent flag is cleared so the
                        // user has to agree again.
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        RecordFlagUtils.getInstance().is_agree_play_4g_record = false;
                        Glide.with(mContext).load(topLayoutBgImageUrl).centerCrop().into(imgRefreshBg);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                    }
                }
            }
        }
    }

//---------------------------------------------方法与监听-------------------------------------------

    private void initBraviZo(boolean isShowCenterPlayBtn) {
        // Unless we came in through a new intent, a player that is already playing is kept and
        // nothing is rebuilt. A new intent always rebuilds.
        if (!fromOnNewIntent){
            if (ali_player!=null && ali_player.isPlaying()){
                return;
            }
        }

        Loger.e("living", "===initAliPlayer==start");
        // The old player is torn down before the new one is created, and removeAllViews below
        // keeps exactly one player view in the layout.
        destoryBraviZo();
        Loger.e("living", "===initAliPlayer==end");
        ColorStateList themeColorStateList = ColorStateList.valueOf(dialogColor);//主题颜色
        loading_bar.setSupportIndeterminateTintList(themeColorStateList);
        if (loading_bar.getVisibility() != View.VISIBLE) loading_bar.setVisibility(View.VISIBLE);
        mControlBarCanShow = false;

        // A null stream list counts as zero channels.
        ali_player = new AliyunVodPlayerView(mContext, LivingListItemDetailActivity.this, dialogColor, themeData.themeGray == 1,
                joinCount, null, liveStreamArray == null ? 0 : liveStreamArray.size());
        player_layout.removeAllViews();
        player_layout.addView(ali_player);
        if (ali_player != null)
            ali_player.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        if (player_layout.getVisibility() != View.VISIBLE) player_layout.setVisibility(View.VISIBLE);


        ali_player.getmControlView().isShowCenterPlayBtn(isShowCenterPlayBtn);
        ali_player.setControlBarCanShow(false);
        ali_player.setSmallPipPaddingTop();
        ali_player.setShowRightMoreBtn(true);

        ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
            @Override
            public void onShareClick(String channel) {
                fromShare = true;
                // The newsid is the fileId plus "_zwbd", so fileId 42 gives newsid=42_zwbd.
                shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_zwbd";
                // Uses the fragment's abstract when the fragment exists, otherwise the live
                // content.
                String shareZhaiyao = mLivingFragment != null ? mLivingFragment.getAbstractTitle() : seeLiving.content;
                String shareTitle = delHTMLTag(liveDes);
                // A non-blank sharePic wins; otherwise the fragment's top image is used.
                String sharePicTitle = !StringUtils.isBlank(sharePic) ?
                        sharePic : mLivingFragment != null ?
                        mLivingFragment.getLivingAbstractTopImage() : seeLiving.content;
                // These channel keys must match the strings the player's share menu sends. Any
                // other key does nothing. The branches differ only in the ShareSDK platform.
                if ("wechatMoments".equals(channel)
                ) {//分享朋友圈
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), seeLiving.linkID, parentColumn);
                } else if ("wechat".equals(channel)
                ) {//分享微信好友
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(Wechat.NAME), seeLiving.linkID, parentColumn);
                } else if ("qq".equals(channel)
                ) {//QQ
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(QQ.NAME), seeLiving.linkID, parentColumn);
                } else if ("sina".equals(channel)
                ) {//新浪微博
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), seeLiving.linkID, parentColumn);
                } else if ("qzone".equals(channel)
                ) {//空间
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(QZone.NAME), seeLiving.linkID, parentColumn);
                } else if ("message".equals(channel)
                ) {//短信
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(ShortMessage.NAME), seeLiving.linkID, parentColumn);
                } else if ("email".equals(channel)
                ) {//邮件
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(Email.NAME), seeLiving.linkID, parentColumn);
                } else if ("copy".equals(channel)
                ) {//复制链接
                    // Prefix and suffix are applied only when appShareSwitch is "1", and empty
                    // ones are skipped. Prefix "A", title "T" and suffix "B" give "ATB".
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    String titleAll = seeLiving.title;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        if (!StringUtils.isEmpty(appShare.titlePrefix)) {
                            String titlePrefix = appShare.titlePrefix;
                            titleAll = titlePrefix + titleAll;
                        }
                        if (!StringUtils.isEmpty(appShare.titleSuffix)) {
                            titleAll += appShare.titleSuffix;
                        }
                    }
                    // The clipboard gets the title, a newline, then the share link.
                    String displayStr = titleAll + "\n" + shareUrl;
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", "" + seeLiving.linkID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? parentColumn.getColumnName() : "", titleAll, shareUrl);
                }
            }
        });
        // The bottom list stays visible unless in full screen. The side list starts hidden.
        if (isBootomLive) {
            if (channelBottomRecyclerView != null) {
                if (!isFull) channelBottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomRecyclerView.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }

        if (ali_player == null) return;
        // If the activity is already closing, no listeners are attached and no source is set.
        if (isFinishing() || isDestroyed()) return;
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        ali_player.setPlayingCache(true, sdDir, 3600, 300);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The player does not start by itself once the source is prepared.
        ali_player.setAutoPlay(false);


        if (ali_player.getmControlView() != null) {
            ali_player.getmControlView().isOpenSmallBack(false);
        }
        ali_player.mControlView.showRightPiPBtn = true;
        ali_player.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
            @Override
            public void onPipClick() {
                openPiP();
            }
        });
        ali_player.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onLineClick(boolean isLine) {
                // Mirrors the line toggle into the control view's isLine flag and shows or hides
                // the matching channel list.
                if (isLine) {
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = true;
                        }
                    } else {
                        if (channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = true;
                        }
                    }
                } else {
                    if (ali_player != null && ali_player.getmControlView() != null) {
                        ali_player.getmControlView().isLine = false;
                    }
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                        if (!isLineError) {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }
        });


        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Loger.e("living", "===onPrepared==");
                // Each prepare clears the completed state from earlier playback.
                playComplete = false;
                if (ali_player.getPlayerView() != null && ali_player.getPlayerView().getVisibility() != View.VISIBLE) {
                    ali_player.getPlayerView().setVisibility(View.VISIBLE);
                }
                // A stopped live stream is paused right after prepare, so it does not play on.
                if (isLiveStop) {//如果停止，再次走prepare的时候，直接暂停
                    ali_player.pause();
                }
                // In picture-in-picture the window is reopened and its actions are reset to the
                // pause icon.
                if (isPIP()) {//如果是小窗口模式，更新小窗口主窗口内容
                    openPiP();
                    enterPiPMode();
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);//更新窗口状态
                }
            }
        });
        //缓冲开始
        ali_player.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
            @Override
            public void OnLoadingBegin() {
                // Buffering after the first time leaves loading_bar as it is.
                if (firstPlay) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstPlay = false;
                mediaEvent("MediaBuffered");

            }

            @Override
            public void OnLoadingEnd() {
            }
        });
        ali_player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {
                // The last snapshot is kept in mBitmap and shown as the header image. The line
                // background is hidden.
                mBitmap = bitmap;
                Log.e("onSnapShotonSnapShot", "==========>onSnapShot");
                BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(bmpDraw);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(bmpDraw);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null)
                    loading_bar.setVisibility(View.GONE);
            }
        });


        ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                mediaEvent("play");
            }

            @Override
            public void pause() {
                if (ali_player != null && ali_player.getCurrentMediaInfo() != null) {
                    mediaEvent("pause");
                }
            }
        });

        //第一帧返回时触发
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Loger.e("living", "===onRenderingStart==");
                // Render callbacks can arrive after the activity has gone, so no views are touched
                // then.
                if (isDestroyed() || isFinishing() || mContext == null) {
                    return;
                }
                isFullScreenEnable = true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);
                ali_player.setControlBarCanShow(true);
                // A frame that renders means the current line works, so the error state and the
                // status text are cleared.
                isLineError = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                // A pending pause is applied as soon as the first frame renders.
                if (isPauseChange) {
                    ali_player.pause();

                }

                // zoomBg stays visible only when the live has ended or a pause is pending and
                // there is no video URL. Every other case hides it.
                if (isEnd || isPauseChange) {
                    if (liveVideoUrl.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
                mediaEvent("play");

            }
        });

        //播放完成
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playComplete = true;
                ali_player.updatePlayBtn();
                mediaEvent("ended");
            }
        });

        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("living", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                ali_player.setControlBarCanShow(true);
                // Marks the line as failed. The channel list is forced visible so another line can
                // be chosen, except the side list when zoomState is 1.
                isLineError = true;
                //如果是错误,强制显示channelRecyclerView
                if (isBootomLive) {
                    if (channelBottomRecyclerView != null) {
                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (zoomState == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }


                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);

                if (errorInfo != null) {
                    ErrorCode code = errorInfo.getCode();
                    String msg = errorInfo.getMsg();
                    // An EIO code, or a message containing "I/O error", is taken as the live
                    // stream having ended. Nothing here clears LiveStreamEnd again.
                    if (code == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isEmpty(msg) && msg.contains("I/O error"))) {
                        LiveStreamEnd = true;
                    }
                }
                mediaEvent("error");
            }
        });

        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The brightness is applied both to the app window and to the player.
                BrightnessHelper.setAppBrightness(brightness, LivingListItemDetailActivity.this);
                if (ali_player != null) {
                    ali_player.setScreenBrightness(brightness);
                }
            }
        });

        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float currentVolume) {
                // The listener reports 0 to 100 and the player takes 0 to 1, so 50 becomes 0.5.
                float viewCurrentVolume = currentVolume / 100;
                ali_player.setCurrentVolume(viewCurrentVolume);
            }
        });

        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
            }

            @Override
            public void onHideNetAlert() {
            }
        });
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
            }
        });

        if (ali_player != null && ali_player.getmControlView() != null) {
            ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void OnControlHideShowListener(boolean isShow) {
                    Loger.d("living", "OnControlHideShowListener:" + isShow);
                    try {
                        // Before the first frame (mControlBarCanShow false) the side list is
                        // hidden unless a line error is showing. After it, the side list follows
                        // the control bar, except in full screen or when zoomState is 1.
                        if (mControlBarCanShow) {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null && !isFull) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    if (!isFull) {
                                        channelRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                                    }

                                }
                            }
                        } else {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null && !isFull) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                                if (!isLineError) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                            if (!isLineError) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            });
        }
        ali_player.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelClick(boolean isShow) {
                Loger.d("living", "onChannelClick:" + isShow);
                // Acts only while the control bar is visible. The side list is then hidden when
                // zoomState is 1, or in full screen unless a line error is showing.
                int visibility = ali_player.getmControlView().mControlBar.getVisibility();
                if (visibility == View.VISIBLE) {
                    if (!isBootomLive) {
                        if (zoomState == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (isFull) {
                            //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                            if (!isLineError) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }
        });

        ali_player.getmControlView().setMarquee(true);
        ali_player.mTipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBack() {
                // Back leaves full screen first. From small mode it closes the screen, through
                // fromGetuiFinish when opened with isFromGeTui.
                if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Same back handling as the tips view, so both back buttons behave the same.
        ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Above API 25 the source is set with setPlaySource, otherwise with setPlaySources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            setPlaySource(liveVideoUrl, seeLiving.title);
        } else {
            setPlaySources(liveVideoUrl, seeLiving.title);
        }
    }

    /**
     * Reports one playback event ("play", "pause", "ended" or another state) for the current live
     * item. It does nothing without a player, a URL and an item. Any exception is only printed, so
     * reporting never interrupts playback.
     */
    private void mediaEvent(String play) {
        try {
            if (ali_player == null || StringUtils.isEmpty(video_url) || seeLiving == null)
                return;

            // The statistics helper is created once and reused. The news ID is set only when
            // linkID is numeric, so an ID like "abc" is never parsed.
            if (playerTimeStatisticsUtils == null) {
                playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();
                if (seeLiving != null && seeLiving.linkID != null && StringUtils.isNumber(seeLiving.linkID)) {
                    playerTimeStatisticsUtils.setNewsID(Integer.valueOf(seeLiving.linkID));
                }
            }
            int totalDuration = 0;
            MediaInfo liveInfo = ali_player.getCurrentMediaInfo();
            if (liveInfo != null) {
                totalDuration = liveInfo.getDuration();
            }
            if (playerTimeStatisticsUtils != null && ("play".equals(play) || "pause".equals(play) || "ended".equals(play))) {
                // Total duration is recorded once, the first time a non-zero value is available,
                // and is not overwritten later.
                if (playerTimeStatisticsUtils.totalDuration == 0)
                    playerTimeStatisticsUtils.totalDuration = totalDuration;
                if ("ended".equals(play)) {
                    // An "ended" event resets the last marked position to 0.
                    playerTimeStatisticsUtils.lastMarkDuration = 0;
                }
            }

            String mediaType = "mp4";
            // split takes a regex, so the dot is escaped. The media type is the text after the
            // last dot, e.g. "x/live.m3u8" gives "m3u8". A URL with no dot yields the whole URL. A
            // URL made only of dots yields an empty array, so "mp4" is kept.
            String[] type_arr = video_url.split("\\.");
            if (type_arr.length > 0)
                mediaType = type_arr[type_arr.length - 1];
            // The share image falls back in order: sharePic, then the fragment's top image, then
            // the item content.
            String shareImg;
            if (!StringUtils.isBlank(sharePic)) {
                shareImg = sharePic;
            } else if (mLivingFragment != null) {
                shareImg = mLivingFragment.getLivingAbstractTopImage();
            } else {
                shareImg = seeLiving.content;
            }
            // Position and duration are in milliseconds and are floored to whole seconds, e.g.
            // 15999 ms is sent as "15".
            DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("video", seeLiving.title, seeLiving.linkID, video_url, mediaType, shareImg, seeLiving.publishtime, play, (int) Math.floor(ali_player.mCurrentPosition * 0.001) + ""
                    , (int) Math.floor(totalDuration * 0.001) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setPlaySource, this also caps the max delay time at 1000.
     */
    public void setPlaySources(String video_url, String video_title) {
        this.video_url = video_url;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            // Network timeout is 30000 ms (30 s), with up to 5 retries.
            config.mNetworkTimeout = 30000;
            config.mMaxDelayTime = 1000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle(video_title);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(video_title);
        }
    }

    /**
     * The player is destroyed before its views are removed. The field is then nulled so later null
     * checks skip it.
     */
    private void destoryBraviZo() {
        if (ali_player != null) {
            ali_player.onDestroy();
            player_layout.removeAllViewsInLayout();
            ali_player = null;
        }
    }

    /**
     * Loads the URL with an empty title, then hides the player view and controls. The bottom
     * channel list is shown only outside fullscreen. The top list stays visible only after a
     * live-line error.
     */
    public void setPlaySource(String video_url) {
        UrlSource urlSource = new UrlSource();
        this.video_url = video_url;
        urlSource.setUri(video_url);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle("");
            ali_player.setLocalSource(urlSource, false);
        }

        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            if (isBootomLive) {
                if (channelBottomRecyclerView != null && !isFull) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isLineError) {//只要不是直播线路error别的都隐藏播放列表
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setPlaySource(String video_url, String video_title) {
        UrlSource urlSource = new UrlSource();
        this.video_url = video_url;
        urlSource.setUri(video_url);
        // Same as setPlaySource(String), but this variant also hides the top header and shows the
        // title.
        ivHeaderTop.setVisibility(View.GONE);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle(video_title);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(video_title);
        }

        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            if (isBootomLive) {
                if (channelBottomRecyclerView != null && !isFull) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isLineError) {//只要不是直播线路error别的都隐藏播放列表
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picture-in-picture needs API 28 here. clickOpenPiP is set before entering so the flag is
     * already true when the mode callbacks run.
     */
    private void openPiP() {
        if (VersionJudgeUtils.API28()) {
            if (ali_player == null)
                return;
            clickOpenPiP = true;
            if (pip_hint != null)
                pip_hint.setVisibility(View.VISIBLE);
            layoutLivingContent.setVisibility(View.GONE);
            if (mPictureInPictureParamsBuilder == null)
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            // 8 px is taken off each side before the ratio is computed, e.g. 1928x1088 becomes
            // 1920x1080, which is 16:9.
            int width = ali_player.getPlayer().getVideoWidth() - 8;
            int height = ali_player.getPlayer().getVideoHeight() - 8;
            float ratio = (float) width / (float) height;
            ratio_framelayout.setRatioCusCode(ratio);
            Rational aspectRatio = new Rational(width, height);
            Loger.e("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            ali_player.pip = true;
            ali_player.openOnMeasure = false;
            // The initial centre button shows pause while playing and play otherwise.
            updatePictureInPictureActions(ali_player.isPlaying() ? R.drawable.pip_pause_icon : R.drawable.pip_play_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            setOthersView(true);
        }
    }

    // Update picture-in-picture activity related to the playback state
    private void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        // The builder is created in openPiP, so this must run only after that.
        if (!VersionJudgeUtils.API28() || ali_player == null)
            return;
        ArrayList<RemoteAction> actions = new ArrayList<>();

        // This is the PendingIntent that is invoked when a user clicks on the action item.
        if (!ali_player.isLiving || ali_player.getDuration() <= 0) {
            // Request codes 111, 222 and the toggle's code differ. Without that, the
            // PendingIntents would share one identity and reuse the wrong extras. "type" 11 means
            // back and 22 means forward, matching the receiver.
            PendingIntent RetreatIntent = PendingIntent.getBroadcast(this, 111, new Intent("media_control").putExtra("type", 11), 0);
            Icon RetreatIcon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(RetreatIcon, "retreat", "后退", RetreatIntent));
        }

        PendingIntent intent = PendingIntent.getBroadcast(this, requestCode, new Intent("media_control").putExtra("control_type", controlType), 0);
        Icon icon = Icon.createWithResource(this, iconId);
        actions.add(new RemoteAction(icon, title, title, intent));


        if (!ali_player.isLiving || ali_player.getDuration() <= 0) {
            PendingIntent forwardIntent = PendingIntent.getBroadcast(this, 222, new Intent("media_control").putExtra("type", 22), 0);
            Icon forwardIcon = Icon.createWithResource(this, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardIntent));
        }

        mPictureInPictureParamsBuilder.setActions(actions);
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page reloads only when the new item's linkID differs, or when either item is null.
        fromOnNewIntent = true;
        SeeLiving seeLiving_t = (SeeLiving) intent.getExtras().getSerializable("seeLiving");
        if (seeLiving_t != null && seeLiving != null) {
            if (!seeLiving_t.linkID.equals(seeLiving.linkID)) {
                reLoadPage(intent);
            }
        } else {
            reLoadPage(intent);
        }
        Loger.e("PictureInPicture", "onNewIntent=========");
    }

    private void reLoadPage(Intent intent) {//重置页面 重新请求
        if (ali_player != null) {
            // The player state is set before onDestroy, ahead of re-reading extras and rebuilding
            // views and data.
            ali_player.setPlayerState(3);
            ali_player.onDestroy();
        }
        Bundle bundle = intent.getExtras();
        getCommentBundleExtras(bundle);
        initView();
        initData();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        clickOpenPiP = isInPictureInPictureMode;
        Loger.e("PictureInPicture", "onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePiPHint();
    }

    private void hidePiPHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            // The hint is hidden 200 ms later. The destroyed and finishing checks stop it from
            // touching a dead activity.
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing() && pip_hint != null)
                        pip_hint.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        clickOpenPiP = isInPictureInPictureMode;
        Loger.e("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        // The control receiver is registered on entering PiP and unregistered on leaving. The
        // other views return 200 ms after leaving.
        if (isInPictureInPictureMode) {
            enterPiPMode();
        } else {
            unregisterReceiverMethod();
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setOthersView(false);
                }
            }, 200);
        }
    }

    private void enterPiPMode() {
        // Handles the PiP buttons. A "type" extra (default -1) means seek and takes priority over
        // "control_type".
        unregisterReceiverMethod();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ali_player == null || intent == null || !"media_control".equals(action))
                    return;
                int controlType = intent.getIntExtra("control_type", 0);
                int type = intent.getIntExtra("type", -1);


                if (type != -1) {
                    long currentPosition = ali_player.mCurrentPosition;
                    // Seeks move 15 s. Going back is clamped at 0, e.g. 10 s goes to 0. Going
                    // forward is not clamped.
                    int milli = 15 * 1000;
                    switch (type) {
                        case 22://前进
                            currentPosition += milli;
                            ali_player.seekTo((int) currentPosition);
                            break;
                        case 11://后退
                            currentPosition -= milli;
                            if (currentPosition < 0) {
                                currentPosition = 0;
                            }
                            ali_player.seekTo((int) currentPosition);
                            break;
                    }
                    // Update the PiP window control buttons
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                } else {
                    switch (controlType) {
                        case CONTROL_TYPE_PLAY://Play/Pause toggle
                        case CONTROL_TYPE_PAUSE:
                            boolean isPlaying = ali_player.isPlaying();
                            // A finished video is replayed whatever isPlaying says.
                            // mIsActivityPaused records a user pause or resume.
                            if (playComplete) {
                                ali_player.rePlay();
                                playComplete = false;
                            } else if (isPlaying) {
                                ali_player.pause();
                                mIsActivityPaused = true;
                            } else {
                                ali_player.start();
                                mIsActivityPaused = false;
                            }
                            // Update the PiP window control buttons
                            updatePictureInPictureActions(isPlaying ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                            break;
                        default:
                            break;
                    }
                }


            }
        };

        // A new receiver is created on every PiP entry. It must be unregistered on exit so
        // instances do not pile up.
        registerReceiver(mReceiver, new IntentFilter("media_control"));
        ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        hidePiPHint();
        layoutLivingContent.setVisibility(View.VISIBLE);
    }

    private void setOthersView(boolean isPiP) {
        // All three views are toggled only when the top info view is bound.
        if (rlLiveTopInfo != null) {
            rlLiveTopInfo.setVisibility(isPiP ? View.GONE : View.VISIBLE);
            liveBottomLL.setVisibility(isPiP ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isPiP ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape counts as the wide player mode.
        updatePlayerViewMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    // Switches the player and the surrounding layout between full-screen and normal mode
    private void updatePlayerViewMode(boolean isfull) {
        // In picture-in-picture mode the layout is left as it is. isFull is also left unchanged.
        if (isPIP()) {
            return;
        }
        isFull = isfull;
        if (isfull) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (ali_player != null) {
                ali_player.mTipsView.setIsFull(true);
            }
            int width = DisplayUtil.getWidth(mContext);
            int height = DisplayUtil.getHeight(mContext);
            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // width / height is integer division, so the factor is a whole number. A 1080x1920
            // portrait screen gives 0, so the bottom bar's top margin is 0. A 1920x1080 landscape
            // screen gives 1, so the margin equals the full width.
            bottomParams.topMargin = DisplayUtil.getWidth(mContext) * (width / height);
            liveBottomLL.setLayoutParams(bottomParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }
            if (isBootomLive) {
                // move the channel list from below the player into the player overlay
                if (liveBottomLL != null) {
                    // A view can have only one parent, and addView on a view that still has one
                    // throws IllegalStateException. The list must therefore leave liveBottomLL
                    // before it joins bottomImgLayout.
                    liveBottomLL.removeView(channelBottomRecyclerView);
                }
                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelBottomRecyclerView);
                }
                channelBottomRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams channelParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                channelParams.leftMargin = DisplayUtil.dip2px(mContext, 60f);
                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 40f));
                channelBottomRecyclerView.setLayoutParams(channelParams);
                if (channelBottomAdapter != null) {
                    channelBottomAdapter.isFull(true);
                }
                channelBottomAdapter.notifyDataSetChanged();
                if (ali_player != null) {
                    ali_player.getmControlView().isBottomLine(true);
                }
            } else {
                if (channelRecyclerView != null) {
                    int screenHeight = DisplayUtil.getHeight(mContext);
                    ViewGroup.LayoutParams channelParams = channelRecyclerView.getLayoutParams();
                    channelParams.height = screenHeight - DisplayUtil.dip2px(mContext, 60f);
                    channelRecyclerView.setLayoutParams(channelParams);
                }
                // When the line is in error, the channel list stays visible in full screen so
                // another line can still be picked.
                if (!isLineError) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.isFull(true);
                }
                if (ali_player != null) {
                    ali_player.getmControlView().isBottomLine(true);
                }
            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (ali_player != null && ali_player.mTipsView != null) {
                ali_player.mTipsView.setIsFull(false);
            }
            DisplayUtil.getWidth(mContext);
            DisplayUtil.getHeight(mContext);
            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // The player keeps a 16:9 height below it. The width is divided by 16 before
            // multiplying by 9, so 1080 px gives 67 * 9 = 603 px, not 607.
            bottomParams.topMargin = DisplayUtil.getWidth(mContext) / 16 * 9;
            liveBottomLL.setLayoutParams(bottomParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }
            if (isBootomLive) {
                // move the channel list back below the player
                if (bottomImgLayout != null) {
                    // The same one-parent rule applies in reverse. Clearing the overlay frees the
                    // list so it can be put back into liveBottomLL.
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    // Any RecyclerView already at index 0 is dropped first, so repeated exits from
                    // full screen never leave two lists in the bar.
                    View childAt = liveBottomLL.getChildAt(0);
                    if (childAt instanceof RecyclerView) {
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(channelBottomRecyclerView, 0);
                }
                ViewGroup.MarginLayoutParams channelParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                channelParams.leftMargin = DisplayUtil.dip2px(mContext, 10f);
                channelBottomRecyclerView.setLayoutParams(channelParams);
                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 10f));
                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();
                if (channelBottomAdapter != null) {
                    channelBottomAdapter.isFull(false);
                }
                if (ali_player != null && ali_player.getmControlView() != null) {
                    ali_player.getmControlView().isBottomLine(false);
                }
            } else {
                if (channelAdapter != null) {
                    channelAdapter.isFull(false);
                }
                if (ali_player != null && ali_player.getmControlView() != null) {
                    ali_player.getmControlView().isBottomLine(false);
                }
                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams channelParams = channelRecyclerView.getLayoutParams();
                // The channel list takes the 16:9 player height less 90dp. At 1080 px wide this is
                // 603 px minus dip2px(90).
                channelParams.height = DisplayUtil.getWidth(mContext) / 16 * 9 - DisplayUtil.dip2px(mContext, 90f);
                channelRecyclerView.setLayoutParams(channelParams);
            }
        }
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(parentParams);
        // All header, footer and background changes depend on the player existing. Without it,
        // only the channel list is rearranged.
        if (ali_player != null) {
            seeListItemDetailFooter.setVisibility(isfull ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(isfull ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(isfull ? View.GONE : View.VISIBLE);
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            if (!readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor(isfull ? Color.BLACK : Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(isfull ? Color.BLACK : Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }
            // 1.778 is roughly 16/9, the normal-mode player ratio.
            float radio = 1.778f;
            if (isfull) {
                // The pay label is only toggled when praiseStatus is 1. It is hidden on entering
                // full screen and shown again on leaving.
                if (praiseStatus == 1 && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                }
                // The full-screen ratio follows the stored screen size. For example, 1920 / 1080
                // gives about 1.778.
                radio = (float) readApp.screenHeight / readApp.screenWidth;
                ratio_framelayout.setRatioCusCode(radio, readApp.screenHeight);
                ViewGroup.LayoutParams ratioParams = ratio_framelayout.getLayoutParams();
                // Height and width are deliberately crossed from the stored
                // screenWidth/screenHeight.
                ratioParams.height = readApp.screenWidth;
                ratioParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(ratioParams);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.hideVirtualButtons(getWindow().getDecorView());
            } else {
                if (praiseStatus == 1 && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                }
                ratio_framelayout.setRatioCusCode(radio, DisplayUtil.px2dip(this, readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                VertifyUtils.showOrHideNavigation(this, true);
                StatusBarUtil.StatusBarLightMode(this);
            }
            ali_player.updateBackBtn();
        }
        // When both discussion and sharing are closed, the footer stays hidden even after the
        // normal-mode show above.
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key event, not to a held back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back only rotates to portrait and consumes the event, so the page
            // stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏转竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // A page opened from a push notification is closed through fromGetuiFinish instead of
            // the default back handling.
            if (isFromGeTui) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        fromGetuiFinish();
                        return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当前详情页退出后，根据服务器配置上报详情浏览打点数据
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, true);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            String fileID = "0";
            if (null != seeLiving) {
                fileID = seeLiving.fileId;
            }
            // The end time is in seconds, so the duration is endTime - startTime in the same unit
            // as startTime.
            long endTime = System.currentTimeMillis() / 1000;
            // The JSON is built by hand and every value is written as a quoted string.
            String param = "{" +
                    "\"news_id\":\"" + fileID + "\"," +
                    "\"news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":\"" + endTime + "\"," +
                    "\"news_view_duration\":\"" + (endTime - startTime) + "\"" +
                    "}";
            forcePointPresenter.forcePoint("news_page_view",
                    param);
        }
        // Unregistering here stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
        // The player is released here, after the analytics calls that read seeLiving.
        if (ali_player !=null){
            ali_player.onDestroy();
        }
        if(articalPayUserListPreImlK != null){
            // Each presenter is detached and set to null, so this block does nothing if it runs
            // again.
            articalPayUserListPreImlK.detachView();
            articalPayUserListPreImlK = null;
        }
        if (detailLivingPresenterIml != null) {
            detailLivingPresenterIml.detachView();
            detailLivingPresenterIml = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        boolean isPIP=isPIP();
        // Playback keeps running in picture-in-picture mode, or while it is being opened by the
        // user's click.
        if (!isPIP && !clickOpenPiP) {
            if (ali_player !=null&&ali_player.isPlaying()){
                ali_player.pause();
                // This flag records that the activity, not the user, paused playback. onResume
                // restarts only playback paused this way.
                mIsActivityPaused=true;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // fromOnNewIntent only applies until the page is next stopped.
        fromOnNewIntent = false;
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? "" + parentColumn.getColumnName() : "", "直播", "", 1f);
        // Playback is paused here as well, because onPause skips pausing in picture-in-picture
        // mode.
        if (ali_player !=null&&ali_player.isPlaying()){
            ali_player.pause();
            mIsActivityPaused=true;
        }
        // The receiver is dropped on every stop, so it must be registered again before it is next
        // needed.
        unregisterReceiverMethod();
        // Stopping while in picture-in-picture ends the activity instead of leaving it hidden in
        // the background.
        if (isPIP()) {
            finish();
        }
    }

    private void unregisterReceiverMethod() {
        if (mReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Setting the field to null makes repeated calls harmless.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsActivityPaused) {
            mIsActivityPaused = false;
            // Auto-resume needs Wi-Fi, or the user's stored consent to play over mobile data.
            // Otherwise the player stays paused.
            if (NetworkUtils.isWifi(mContext) || RecordFlagUtils.getInstance().is_agree_play_4g_record) {
                if (ali_player!=null){
                    if (! ali_player.isPlaying()){
                        // fromShare is a one-shot flag. The first resume after sharing returns to
                        // full-screen landscape before playback restarts.
                        if (fromShare){
                            fromShare =false;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            ali_player.setScreenMode(AliyunScreenMode.Full);
                            ali_player.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
                            ali_player.updateBackBtn();
                        }
                        ali_player.start();
                    }
                }
            }
        }
    }


    /**
     * isDesc 0 shows the ic_live_order icon, and any other value shows the flashbook icon. The
     * label text is always cleared.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        // The normal state uses text_color_999, and the other states all use dialogColor.
        tvLiveOrder.setTextColor(BitmapUtil.createColorStateList(
                getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));
    }

    public void showPayDialog() {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.home_pay_view2, false)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

        // A transparent window background lets only the custom layout's own shape show.
        if (materialDialog.getWindow() != null)
            materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        View view = materialDialog.getCustomView();
        if (view != null) {
            ImageView amountIv = (ImageView) view.findViewById(R.id.pay_view_iv);
            final EditText amountEt2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountEt = (EditText) view.findViewById(R.id.pay_view_amount_tv);
            // The last confirmed amount is stored back in the amount field, so the next dialog
            // opens with it. Rounding is half-up to two places, so 0.66 shows as "0.66".
            Double amountDouble = Double.parseDouble(amount);
            BigDecimal bignum = new BigDecimal(amountDouble);
            amountEt.setText(bignum.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            //限制小数点后保留2位有效数字
            amountEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 删除等特殊字符，直接返回
                    String sourceText = source.toString();
                    String destText = dest.toString();
                    // An empty source means a deletion. Returning "" lets it through unchanged.
                    if (TextUtils.isEmpty(sourceText)) {
                        return "";
                    }
                    //先判断是否是数字
                    mPattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = mPattern.matcher(source);
                    // Returning "" rejects the typed text. Returning dest.subSequence(dstart,
                    // dend) keeps the text that would have been replaced, which also rejects the
                    // edit.
                    if (destText.contains(".")) {
                        if (!matcher.matches()) {
                            return "";
                        } else {
                            if (".".equals(source)) {
                                return "";
                            }
                        }
                        // The value is checked with the new text appended at the end. Anything
                        // above 10000 is refused.
                        double sumText = Double.parseDouble(destText + sourceText);
                        if (sumText > 10000) {
                            return dest.subSequence(dstart, dend);
                        }
                        //验证小数位精度是否正确
                        int index = destText.indexOf(".");
                        // This counts the characters from the point up to the end of the replaced
                        // range. Edits reaching more than 10 past the point are refused.
                        int length = dend - index;
                        //小数点后已有两位时不再追加
                        if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                            String amoArr[] = dest.toString().split("\\.");
                            int indexPoint = dest.toString().indexOf(".");
                            if (dstart <= indexPoint) {
                                if (dend > 0) {
                                    String temp = amoArr[0].substring(0, dend - 1) + sourceText + amoArr[0].substring(dend - 1, amoArr[0].length());
                                    if (Double.parseDouble(temp) > 10000) {
                                        return "";
                                    }
                                }
                            } else {
                                // After the point, a third decimal digit is refused. "12.34" takes
                                // no more digits after the point, while "12." still takes two.
                                if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                        }
                        if (length > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                    } else {
                        //输入框为空时输入小数点，补成 "0."
                        if (source.equals(".") && dest.toString().length() == 0) {
                            // A point typed into an empty field becomes "0.", so the text never
                            // starts with ".".
                            return "0.";
                        }
                        if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                            return "";
                        }

                        String amoArr[] = dest.toString().split("\\.");
                        int indexPoint = dest.toString().indexOf(".");
                        if (dstart <= indexPoint) {
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            if (amoArr.length > 1 && amoArr[amoArr.length - 1].length() >= 2) {
                                return "";
                            }
                            // A point is refused when more than two characters would follow it. In
                            // "1234" with the cursor after "1", three digits would become
                            // decimals, so the point is rejected.
                            if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                return "";
                            }
                        }

                    }
                    // The whole text is capped at 10 characters and a value of 10000, whichever
                    // branch ran above.
                    if ((destText + sourceText).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }
                    if (Double.parseDouble(destText + sourceText) > 10000) {
                        return dest.subSequence(dstart, dend);
                    }
                    return dest.subSequence(dstart, dend) + sourceText;
                }
            }});
            ImageView imgClose = (ImageView) view.findViewById(R.id.pay_view_close_iv);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            TextView tvPaySure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
            tvPaySure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amount = amountEt.getText().toString().trim();
                    if (!StringUtils.isBlank(amount)) {
                        // Commas are removed by splitting and rejoining, so "1,000" becomes "1000"
                        // before parsing.
                        if (amount.contains(",")) {
                            amount.replaceAll("\\,", "");
                            String[] amoArr = amount.split("\\,");
                            String tempAmoStr = "";
                            for (String i : amoArr) {
                                tempAmoStr = tempAmoStr + i;
                            }
                            amount = tempAmoStr;
                        }
                        double tempAmo = Double.valueOf(amount);
                        // A zero or negative amount only shows a toast. Amounts from 0.01 to
                        // 9999.99 close the dialog and, when no account is signed in, start
                        // one-key login. Larger amounts leave the dialog open with no message.
                        if (tempAmo <= 0) {
                            ToastPayUtil.showToast(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (tempAmo > 0 && tempAmo <= 9999.99) {
                            materialDialog.dismiss();
                            //未登录时进入一键登录
                            if (getAccountInfo() == null) {
                                Bundle loginBundle = new Bundle();
                                loginBundle.putBoolean("isdetail", true);
                                loginBundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, loginBundle);
                            }
                        }
                    } else {
                        ToastPayUtil.showToast(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });
            TextView tvPayCancel = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
            tvPayCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            // The gray theme removes colour from the image (saturation 0) and greys the texts.
            // Otherwise both buttons take themeColor, which Color.parseColor must be able to read,
            // such as "#RRGGBB", or it throws.
            if (themeData.themeGray == 1) {
                //灰色主题：图片去色
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                        matrixpic);
                amountIv.setColorFilter(filter);
                amountEt.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                amountEt2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvPayCancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvPaySure.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                tvPayCancel.setTextColor(Color.parseColor(themeData.themeColor));
                tvPaySure.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        //dialog按下返回键事件
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                // Returning false leaves back-key handling to the dialog, so back still closes it
                // even though outside touches do not.
                return false;
            }
        });

    }

    /**
     * Script and style blocks are removed together with their content before the general tag pass.
     * Otherwise their inner code would remain as text. Null or empty input gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (StringUtils.isEmpty(htmlStr)) return "";
        Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>",
                Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        String s = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>",
                Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(s);
        String s1 = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(s1);
        String s2 = m_html.replaceAll(""); // 过滤html标签

        // This removes every whitespace character, including spaces between words, not just the
        // ones at the ends.
        Pattern p_space = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(s2);
        String dest = m_space.replaceAll(""); // 过滤空格回车标签

        // "&nbsp;" is removed as literal text after the tags are gone. Other entities stay as they
        // are.
        dest = dest.replaceAll("&nbsp;", "");

        return dest.trim();  //返回文本字符串
    }

    /*
     * 赞赏用户列表
     * */
    private void showUserListPop() {
        // False marks the bottom user list as shown, matching the field's meaning.
        userListState = false;
        int height = readApp.screenHeight;
        // The sheet gets half the screen height, so a 1920-pixel screen gives 960.
        UserPayListSheetDialogK.Builder userPayListSheetDialogK = new UserPayListSheetDialogK.Builder(this, seeLiving.fileId, height / 2);
        userPayListSheetDialogK.setCanceledOnTouchOutside(true);
        userPayListSheetDialogK.show();

    }

    /*
     * 返回
     * */
    public void setBackVS() {
        // This only acts in full screen. It shows the back button and whichever recommendation
        // list matches isBootomLive, skipping a list that is null.
        if (isFull) {
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if (isBootomLive) {//底部直播流
                if (isFull && channelBottomRecyclerView != null) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (isFull && channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Toggles a local reminder for a live item. The start time is parsed with the pattern
     * "yyyy-MM-dd HH:mm".
     */
    public class NewLivingReminderOnClickListener implements View.OnClickListener {
        TextView tvNewsLivingReminder;
        public Date startTime;
        String fileId;
        String linkId;
        String title;

        public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, String livingKeyStartData
                , String fileId, String linkId, String title) {
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            this.startTime = DateUtils.str2Date(livingKeyStartData, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        public void setStartTime(String startTime) {
            this.startTime = DateUtils.str2Date(startTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();

            // fileId and linkId must be numeric strings, or Integer.valueOf throws
            // NumberFormatException.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);

            // Without a start time no reminder can be scheduled, so the click only shows a toast.
            if (startTime != null) {
                reminderBean.setAlarm(startTime.getTime());

                // The existing reminder is looked up by seeLiving's ids. When none exists, a
                // reminder is inserted and the button turns grey. When one exists, it is deleted
                // from the database, its alarm is removed, and the button colour returns to
                // dialogColor.
                if (!ReminderHelper.checkReminder2(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {//点击预约
                    //插入到本地数据库
                    ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
                    ReminderHelper.removeReminder(mContext, reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(dialogColor);
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    private static String payCommonUrl() {
        // String.replace removes every "api/" occurrence in the base, not only the trailing one,
        // before the payment path is appended.
        return "https://apiconfig.example/api/".replace("api/", "") + "payApi/createPayment";
    }

}
