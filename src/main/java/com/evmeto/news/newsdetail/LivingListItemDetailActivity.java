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
    @BindView(2131297770)
    public LinearLayout layoutError;
    @BindView(2131299962)
    ImageView errorIv;
    @BindView(2131299963)
    TypefaceTextView view_error_tv;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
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
    RecyclerView channelBottomRecyclerView;
    ChannelBottomAdapter channelBottomAdapter;

    /**
     * Public and mutable, so other classes in the package can read and fill the stream list
     * directly.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<LivingResponse.MainEntity.liveStreamArray>();
    int zoomState = 0;
    boolean isBootomLive = true;
    boolean isVideoLive = false;
    boolean isDelete = false;
    boolean isPauseChange = false;
    boolean isEnd = false;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;

    private AliyunVodPlayerView ali_player;
    /**
     * 广播接收者
     */
    private BroadcastReceiver mReceiver;
    private String liveVideoUrl = "";
    private boolean mIsActivityPaused = false;
    private boolean isFullScreenEnable = false;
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
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
    private boolean curSubColumn = true;
    private LivingResponseEvent livingResponseEventF = null;
    private boolean alwayPlay = false;
    /**
     * Default reward amount and prompt, in place until other values are set.
     */
    private String amount = "0.66";
    private String payDes = "觉得不错，赞赏一下~！";
    private boolean userListState = true;
    private int pageNum = 0;
    private ArticalPayUserListPreImlK articalPayUserListPreImlK = null;
    private ArrayList<PayCommentBean.ListBean> payDataList = new ArrayList<PayCommentBean.ListBean>();
    private String payFaceUrl = "";
    public int isDesc = 0;
    private int liveShowOrder = 0;
    private boolean firstAutoSwichOrder = true;
    String liveLineStyle;
    String liveSetDisplayOrder;
    boolean isFull = false;
    boolean firstPlay = true;
    boolean isLineError = false;
    int selectChannel = 0;
    public boolean realTimeRefresh = false;
    public int currentPosition = 0;
    /**
     * Starts at -1, outside any valid pager index, until a page position is assigned.
     */
    public int livingPageInPosition = -1;
    /**
     * Starts at -1, outside any valid pager index, until a page position is assigned.
     */
    public int commentPageInPosition = -1;
    //顶部图
    private String topImg169 = "";


    private boolean firstCheckJoinShow = true;
    private boolean lastIsPicLiving = false;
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

}
