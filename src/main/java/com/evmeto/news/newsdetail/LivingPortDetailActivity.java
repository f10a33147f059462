/*
 * Shows a portrait live-broadcast detail page with a video player on top and a floating layer
 * holding the title, live status, join count and a tab bar that switches between a description, a
 * list of live reports and a chat list. getCommentBundleExtras fills seeLiving and the other page
 * fields from the launch bundle, and initView then starts the two presenters. Their callbacks
 * (getReportListData, getArticleData, getLiveExtParamsData, getCommentListData) fill the views and
 * store liveStreamBean, which setLivingData turns into a stream or playback URL; when that URL
 * changes, initBraviZo rebuilds the player. On a network other than Wi-Fi, playback stays behind
 * an overlay until the refresh button sets agree4GPlay. Lifecycle callbacks pause and resume the
 * player, and onDestroy reports viewing analytics and tears everything down.
 */
package com.evmeto.news.newsdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.adapter.LivePortListRecyclerAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.presenter.LivePortPresenter;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.newsdetail.view.LivePortView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.sharesdk.ShareWxProgramInterface;
import com.evmeto.news.util.AnimationUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.HtmlUtil;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both LivePortView and DetailLivingView, so one instance receives the report-list,
 * comment, article and stream callbacks from LivePortPresenter and DetailLivingPresenterIml and
 * keeps all page state in its own fields.
 */
public class LivingPortDetailActivity extends CommentBaseActivity implements LivePortView, DetailLivingView {

    /**
     * Request code passed to startActivityForResult when the Wx mini-program share asks for
     * screen-capture permission.
     */
    private static final int WXPROGRAM_SHOT_CODE = 221;
    private static final int MESSAGE_ID_RECONNECTING = 1;
    /**
     * Background colour string passed to Color.parseColor for the tab buttons, the description and
     * comment panels, the share icon and the status pill.
     */
    public static String iconBgColor = "#50000000";
    /**
     * Corner radius in dp. Each use converts it with DisplayUtil.dip2px before it is passed to
     * DrawableUtils.
     */
    public static int borderRadius = 15;//默认圆角大小

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.bottom_type_btn_layout)
    RadioGroup bottom_type_btn_layout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.floating_hide_show)
    ImageView floating_hide_show;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.player_bg_img)
    ImageView player_bg_img;
    @BindView(R.id.normal_bg_img)
    ImageView normal_bg_img;
    @BindView(R.id.top_live_status)
    TextView top_live_status;
    @BindView(R.id.top_live_join)
    TextView top_live_join;
    @BindView(R.id.des_scrollview)
    ScrollView des_scrollview;
    @BindView(R.id.living_recyclerview)
    RecyclerView living_recyclerview;
    @BindView(R.id.see_list_item_detail_comment)
    TextView see_list_item_detail_comment;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.floating_layout)
    RelativeLayout floating_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.left_red)
    TextView left_red;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.bottom_parent_layout)
    LinearLayout bottom_parent_layout;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;

    /**
     * The current player view. initBraviZo replaces it and destoryBraviZo nulls it, so every use
     * outside those two methods first checks for null.
     */
    private AliyunVodPlayerView ali_player;
    private LivePortPresenter livePortPresenter;
    private ForcePointPresenterImpl forcePointPresenter;
    private SeeLiving seeLiving;
    private String columnFullName;
    private String liveStartTime;
    private String liveEndTime;
    private int columnID;
    private int discussClosed;
    private LivePortListRecyclerAdapter livePortListRecyclerAdapter;
    private boolean isFromMyComment;
    /**
     * Read from the bundle in getCommentBundleExtras and not read anywhere else in this class.
     */
    private boolean isFromGeTui;//maidian
    /**
     * Set whenever this class pauses a playing player, either in onStop or before opening the
     * login flow from the comment button. onResume restarts playback only when it is set, then
     * clears it.
     */
    private boolean fromOnStopPause;
    private int isDesc = 0;//列表排序 0 降序 1 升序
    /**
     * Passed into the comment bundle as "realTimeRefresh". Nothing in this class changes it from
     * true.
     */
    private boolean realTimeRefresh = true;
    private ArrayList<LivingResponse.MainEntity> reportList = new ArrayList<>();
    /**
     * Not read or written anywhere else in this class.
     */
    private boolean fromOnNewIntent = false;
    private Bundle intentBundle;
    private String liveVideoUrl = ""; //视频直播源url
    private boolean mIsActivityPaused = false;//页面是否pause,默认onResume为false
    private boolean isFullScreenEnable = false;//是否可以开启全屏，默认 false
    public boolean mControlBarCanShow = false;//控制条是否可现实
    boolean isLineError = false;//直播源是否异常
    int distanceX, distanceY;
    float xDown, yDown, xUp, yUp, xMove, yMove;
    long xDownTime, xUpTime;

    private String topImg916;
    /**
     * True when the player shows playback rather than a live stream. setLivingData sets it, and
     * initBraviZo uses it to choose the control layout and extra bottom margins.
     */
    public boolean isPlayBack;
    /**
     * Set by the player error listener after an I/O error. Once it is set, status 3 in
     * setLivingData switches to playback handling even if firstIsLivingLine is true.
     */
    private boolean LiveStreamEnd;
    /**
     * Extended stream parameters from getLiveExtParamsData. Its isPlayBack flag (1 or not) decides
     * whether a finished stream offers playback and which "gone/end" label setTimeStatus shows.
     */
    LiveExtParamsBean.LiveStreamBean liveStream;
    private boolean playComplete = false;//播放完成
    /**
     * Makes sure the first non-empty report batch is reversed once and later batches are appended
     * in the order received.
     */
    private boolean first = true;

    private View view;
    private Bitmap temWxBitmap;
    private MediaProjectionManager mMediaProjectionManager;
    /**
     * Arguments from the Wx mini-program share callback, kept in fields so the share can be
     * finished after screen capture.
     */
    private String wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, wxDescTemp, wxTitleSTemp;
    private int liveDateStyle = 0;//直播的时间显示样式，1是中文显示，0是原来的样式

    /**
     * Comments converted into report entities so that LivePortListRecyclerAdapter can render them
     * in comment_recyclerview. It grows with every getCommentListData call.
     */
    ArrayList<LivingResponse.MainEntity> commentList = new ArrayList<>();
    private LivePortListRecyclerAdapter commentPortListRecyclerAdapter;
    /**
     * One-shot guards so that each of the description panel, the comment button and the share and
     * hide icons gets its rounded background only once, even though getArticleData may run many
     * times.
     */
    private boolean setDesBg, setCommentBg, setShareBg;

    private DetailLivingPresenterIml detailLivingPresenterIml;
    LivingResponse.MainEntity.LiveStream liveStreamBean;
    private LivingResponse livingResponse;

    /**
     * Makes floating_layout visible on the first successful article response only.
     */
    private boolean firstGetArticle = true;
    /**
     * Makes the first setLivingData call on a network other than Wi-Fi stop early even when
     * agree4GPlay is already true. Later calls honour agree4GPlay.
     */
    private boolean firstSetLivingData = true;
    /**
     * While false, stream status 3 in setLivingData goes straight to playback handling instead of
     * keeping the current live URL.
     */
    public boolean firstIsLivingLine = false;
    /**
     * Becomes true only when the user taps btn_refresh_start. Until then checkWifi pauses the
     * player and shows the overlay whenever the device is not on Wi-Fi.
     */
    public boolean agree4GPlay = false;

    /**
     * Tracks whether floating_layout is on screen. It is flipped after each hide/show animation
     * and preset by a quick horizontal swipe in dispatchTouchEvent.
     */
    private boolean floatLayoutIsShow = true;
    private String sharePic;
    /**
     * The first scroll to the end of each list is posted 500 ms later so the RecyclerView has time
     * to lay out. After that the scroll happens at once.
     */
    private boolean firstScrollReportList = true;
    private boolean firstScrollCommentList = true;
    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {

        // Guarded registration, because the EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The window is made transparent behind the status bar, so the two padding lines below
        // push floating_layout and left_back down by the status-bar height.
        StatusBarUtil.setTransparentForWindow(this);
        // Stops the three audio managers' playback before the live video starts, so their sound
        // does not overlap the stream.
        AudioMp3Manager.destoryAllAudioMedia(false,false);
        //关闭音频播放
        AudioContentManager.destoryAllAudioMedia(false, false);
        //关闭音频播放
        AudioPlayerManager.destoryAllAudioMedia(false);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);//状态栏高度
        floating_layout.setPadding(0, statusBarHeight, 0, 0);
        left_back.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10) + statusBarHeight, 0, 0);

        // The tab content area is a quarter of the stored screen height. For example, a screen
        // height of 2400 px gives page_layout a height of 600 px.
        ViewGroup.LayoutParams layoutParams = page_layout.getLayoutParams();
        layoutParams.height = readApp.screenHeight / 4;
        page_layout.setLayoutParams(layoutParams);

        //初始化评论View
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);

        // seeLiving must already be set here, because initLivingIml reads linkID and fileId from
        // it without checking for null.
        initLivingIml();

    }

    /**
     * Starts both data loads: the presenter that delivers the article and stream data, and the one
     * that delivers the report and comment lists. The detail presenter is built once, gets the
     * display size, and is shared with LivePortPresenter.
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

        // The retry count is reset before each fresh load so that the presenter can retry the
        // first request again.
        detailLivingPresenterIml.firstLoadRetry = 0;
        detailLivingPresenterIml.getLivingData(true, seeLiving.linkID, seeLiving.fileId, null);

        livePortPresenter = new LivePortPresenter(this);
        livePortPresenter.mContext = mContext;
        livePortPresenter.cid = columnID;
        livePortPresenter.seeLiving = seeLiving;
        livePortPresenter.detailLivingPresenterIml = detailLivingPresenterIml;

        // isDesc is passed as the sort order for the report list, and results come back through
        // getReportListData.
        livePortPresenter.requestReportList(seeLiving.linkID, seeLiving.fileId, isDesc);

        if (detailLivingPresenterIml == null) {
            detailLivingPresenterIml = new DetailLivingPresenterIml(this);
            detailLivingPresenterIml.initialized();

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            detailLivingPresenterIml.setSize(size);

            livePortPresenter.seeLiving = seeLiving;
            livePortPresenter.detailLivingPresenterIml = detailLivingPresenterIml;
        }
    }

    @Override
    protected void initData() {

        // Integer.valueOf throws NumberFormatException unless fileId is a decimal integer string,
        // so seeLiving.fileId must be numeric before initData runs.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));

        UserBehaviorService.getInstance().postUserBehavior(seeLiving.fileId + "", "0", "0", "0", null);


        // The false flag marks this as the page-entry report. onDestroy sends the matching call
        // with true.
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, false);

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
        return R.layout.living_port_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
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
    public void getReportListData(LivingResponse livingResponse) {

        // A null response means the request failed, and the else branch asks the detail presenter
        // for the living data again.
        if(livingResponse != null){
            this.livingResponse = livingResponse;

            LivingResponse.MainEntity topData = livingResponse.getMain();
            if (topData != null) {

                // A fileID of 0 is treated as no header data, so the join-count views and the time
                // status are updated only for a real item.
                if (topData.getFileID() != 0) {
                    int liveJoinCountShow = topData.liveJoinCountShow;
                    if (liveJoinCountShow == 1) {
                        top_live_join.setVisibility(View.VISIBLE);
                        left_red.setVisibility(View.VISIBLE);
                    } else {
                        top_live_join.setVisibility(View.GONE);
                        left_red.setVisibility(View.GONE);
                    }

                    liveDateStyle = topData.liveDateStyle;
                    setTimeStatus();
                }

                // The 9:16 cover is used when present and the 16:9 cover otherwise. Both stay
                // unchanged when topImg169 is null, even if topImg916 is set.
                if (topData.topImg169 != null) {
                    topImg916 = topData.topImg916;
                    if (StringUtils.isEmpty(topImg916)) {
                        topImg916 = topData.topImg169;
                    }
                }

                // Until a stream URL is known, the cover image fills the player area as a
                // placeholder.
                if (StringUtils.isEmpty(liveVideoUrl)) {
                    Glide.with(mContext).load(topImg916).into(player_bg_img);
                    player_bg_img.setVisibility(View.VISIBLE);
                }

                // A stream block in the main data replaces liveStreamBean and runs setLivingData
                // again, which may rebuild or resume the player.
                if (topData.liveStream != null) {
                    liveStreamBean = topData.liveStream;
                    setLivingData();
                }
            }
            List<LivingResponse.MainEntity> reportListT = livingResponse.getList();
            if (reportListT != null && reportListT.size() > 0) {
                // Only the first batch is reversed. For example, [c, b, a] becomes [a, b, c], and
                // a later batch [d] is appended as-is to give [a, b, c, d].
                if (first) {
                    Collections.reverse(reportListT);
                    first = false;
                }
                reportList.addAll(reportListT);
                // The adapter keeps a reference to reportList, so later batches only need
                // notifyDataSetChanged and no new adapter.
                if (livePortListRecyclerAdapter == null) {
                    livePortListRecyclerAdapter = new LivePortListRecyclerAdapter(mContext, reportList);
                    living_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    living_recyclerview.setAdapter(livePortListRecyclerAdapter);
                } else {
                    livePortListRecyclerAdapter.notifyDataSetChanged();
                }

                // Runs only for a non-empty batch, so reportList.size() - 1 is at least 0 when it
                // is called from here.
                scrollReportListToBottom();
            }
        }else{
            //重新加载main数据
            detailLivingPresenterIml.getLivingData(true, seeLiving.linkID, seeLiving.fileId, null);
        }
    }

    //获取评论数据
    @Override
    public void getCommentListData(List<NewsComment.ListEntity> list) {
        // Each comment becomes a MainEntity carrying only content and user name, appended to
        // commentList. Repeated calls add to the list and never replace it.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LivingResponse.MainEntity t = new LivingResponse.MainEntity();
                t.setContent(list.get(i).getContent());
                t.setUserName(list.get(i).getUserName());
                t.setUserType(-2);//设置为评论标记
                commentList.add(t);
            }

            // Created lazily on the first non-empty batch, bound to commentList, and refreshed in
            // place afterwards.
            if (commentPortListRecyclerAdapter == null) {
                commentPortListRecyclerAdapter = new LivePortListRecyclerAdapter(mContext, commentList);
                comment_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                comment_recyclerview.setAdapter(commentPortListRecyclerAdapter);
            } else {
                commentPortListRecyclerAdapter.notifyDataSetChanged();
            }

            scrollCommentListToBottom();
        }
    }

    @Override
    public void getArticleData(AudioArticleParentBean audioArticleParentBean) {

        // Returns silently when the response or its data is null, so the floating layer stays
        // hidden until a valid article arrives.
        if (audioArticleParentBean != null && audioArticleParentBean.data != null) {

            AudioArticleBean audioArticleBean = audioArticleParentBean.data;

            if (firstGetArticle) {
                firstGetArticle = false;
                floating_layout.setVisibility(View.VISIBLE);
            }
            // A comma-separated list of tab codes. The tab bar is rebuilt only when the string is
            // non-empty and differs from lastTabOrder, so the same order coming back on refresh
            // keeps the current tab selection.
            String liveSetDisplayOrder = audioArticleBean.getLiveSetDisplayOrder();
            if (!TextUtils.isEmpty(liveSetDisplayOrder) && !liveSetDisplayOrder.equals(lastTabOrder)) {
                lastClickGroupId = -1;
                lastTabOrder = liveSetDisplayOrder;
                // For example, "2,1,3" gives the tabs for codes 2, 1 and 3 with button ids 0, 1
                // and 2. Id 0 is checked, and showPageType(2) then shows the report list first.
                String[] split = liveSetDisplayOrder.split("\\,");
                if (split.length == 0) {
                    bottom_type_btn_layout.removeAllViews();
                } else {
                    bottom_type_btn_layout.removeAllViews();

                    // Each button id is the token's index in split and not a running count. When
                    // code 3 is skipped because discussion is closed, the remaining buttons keep
                    // their original indexes.
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].equals("1")) {
                            getGroupButton(i, "简介");
                            if (!setDesBg) {
                                setDesBg = true;
                                GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                des_scrollview.setBackground(drawable);
                            }
                        } else if (split[i].equals("2")) {
                            getGroupButton(i, "直播");
                        } else if (split[i].equals("3")) {
                            // With discussClosed equal to 1, no chat tab is created and the
                            // comment entry is made invisible. The click handler also ignores it.
                            if(discussClosed!=1) {
                                getGroupButton(i, "聊天室");
                                see_list_item_detail_comment.setVisibility(View.VISIBLE);
                                if (!setCommentBg) {
                                    setCommentBg = true;
                                    GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                    see_list_item_detail_comment.setBackground(drawable);
                                }
                            }else{
                                see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                    //未配置聊天室时隐藏评论入口
                    if (!liveSetDisplayOrder.contains("3")) {
                        see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                    }

                    //设置显示默认显示的那一个view
                    if (split[0].equals("1")) {
                        showPageType(1);
                    } else if (split[0].equals("2")) {
                        showPageType(2);
                    } else if (split[0].equals("3")) {
                        showPageType(3);
                    }
                }
            }

            //shareClosed 为 1 时隐藏分享
            if (audioArticleBean.getShareClosed() == 1) {
                // Hiding the share icon moves the comment button over by a 25 dp right margin to
                // take its place.
                share.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) see_list_item_detail_comment.getLayoutParams();
                mLayoutParams.rightMargin = DisplayUtil.dip2px(mContext, 25);
                see_list_item_detail_comment.setLayoutParams(mLayoutParams);
            }
            if (!setShareBg) {
                setShareBg = true;
                GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 50), Color.parseColor(iconBgColor), true, 0);
                share.setBackground(drawable);

                floating_hide_show.setBackground(drawable);
            }

            // The title is set only when it changes. The one-shot layout listener waits for the
            // text to be measured, then left-aligns titles that wrap onto more than one line.
            if (!top_title.getText().toString().equals(audioArticleBean.getTitle())) {
                top_title.setText(audioArticleBean.getTitle());
                top_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        top_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // getLineCount is only valid after layout, which is why this check runs
                        // inside onGlobalLayout and not straight after setText.
                        if (top_title.getLineCount() > 1) {
                            top_title.setGravity(Gravity.LEFT);
                        }
                    }
                });
            }

            // The count appears only when getReportListData made top_live_join visible
            // (liveJoinCountShow equal to 1).
            top_live_join.setText("参与人数：" + (audioArticleBean.getCountClick()) + "人");

            // Start and end times are replaced only when the start is present, and the end is
            // copied as-is even if it is null. setTimeStatus runs either way, using whatever
            // values the fields already hold.
            if (audioArticleBean.getStartTime() != null) {
                liveStartTime = audioArticleBean.getStartTime();
                liveEndTime = audioArticleBean.getEndTime();
            }
            setTimeStatus();

            // The description is written only when it differs from the text already shown. Empty
            // content shows a placeholder in a dimmer colour.
            String content = audioArticleBean.getContent();
            if(!des_tv.getText().toString().equals(content)) {//防止重复在页面刷新
                if (!StringUtils.isEmpty(content)) {
                    String textStr = HtmlUtil.htmlDecode(content);
                    des_tv.setText(textStr);
                    des_tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    des_tv.setText("暂无简介");
                    des_tv.setTextColor(Color.parseColor("#60ffffff"));
                }
            }
        }
    }

    /**
     * Works out the live status label, the status icon and the start-time banner from
     * liveStartTime, liveEndTime and the current time, all compared at minute precision in the
     * active format. It is called from both getReportListData and getArticleData.
     */
    private void setTimeStatus() {

        Date startDate = null, endDate = null;
        String startTime = null;
        String format = "yyyy-MM-dd HH:mm";
        // Style 1 rewrites both time fields in place from the dash format to the Chinese date
        // format, and the rest of the method parses using that format. A ParseException is only
        // logged.
        if (liveDateStyle == 1) {
            if (liveStartTime != null && liveEndTime != null) {

                format = "yyyy年MM月dd日 HH:mm";
                try {
                    liveStartTime = DateUtils.StringToDate(liveStartTime, "yyyy-MM-dd HH:mm", format);
                    liveEndTime = DateUtils.StringToDate(liveEndTime, "yyyy-MM-dd HH:mm", format);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        //格式化直播起始时间
        if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
            // startTime is the compressed text for the start, and startDate remains null when
            // parsing fails, which turns off both the status and banner logic below.
            startDate = DateUtils.str2Date(liveStartTime, format);

            //格式化完起始时间后，压缩起始时间
            if (startDate != null) {
                startTime = DateUtils.compressygDataTime(startDate, format, false, liveDateStyle);
            }
        }
        //当前时间
        Date currDate = DateUtils.str2Date(DateUtils.getCurrentTime(format), format);
        //格式化直播终端时间
        String endTime = null;
        // The literal string "null" is treated the same as a missing end time.
        if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
            endDate = DateUtils.str2Date(liveEndTime, format);
            if (endDate != null) {
                endTime = DateUtils.compressendDataTime(endDate);
            }
        }
        Drawable drawableUnit = null;
        // currDate comes from formatting the current time and parsing it back, which drops
        // seconds. Status is only decided when both dates parsed and the end is after the start.
        if (startDate != null && endDate != null) {

            long millisStart = startDate.getTime();
            long currMillis = currDate.getTime();
            // Example with start 10:00 and end 11:00: at 09:59 it is a preview; at 10:00 the
            // millis are equal, so it is live; at 10:30 it is live; at 11:00 it is neither before
            // nor after the end, so it falls to the last branch; at 11:01 it has ended.
            if (endDate.after(startDate)) {
                //直播入口直播状态变化
                if (currDate.before(startDate)) {//时间直播预告
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    drawableUnit = null;
                    Glide.with(mContext).load(topImg916).into(normal_bg_img);
                    normal_bg_img.setVisibility(View.VISIBLE);
                    start_time_tv.setVisibility(View.VISIBLE);
                } else if ((currDate.after(startDate) && currDate.before(endDate)) || millisStart == currMillis) {
                    // Only the live state gets a left icon, tinted grey when one-key gray mode is
                    // on and the theme dialogColor otherwise, with its bounds set so
                    // setCompoundDrawables can draw it.
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                    drawableUnit = getResources().getDrawable(R.drawable.live_left_status_icon);
                    drawableUnit.setColorFilter(new PorterDuffColorFilter(readApp.isOneKeyGray ? getResources().getColor(R.color.gray) : dialogColor, PorterDuff.Mode.SRC_IN));
                    drawableUnit.setBounds(0, 0, drawableUnit.getIntrinsicWidth(), drawableUnit.getIntrinsicHeight());
                    start_time_tv.setVisibility(View.GONE);
                } else if (currDate.after(endDate)) {
                    // The "gone" label is chosen only when a playback URL exists and the extended
                    // stream flag isPlayBack is 1. Every other ended case uses the "end" label.
                    if (liveStreamBean != null) {
                        if (!TextUtils.isEmpty(liveStreamBean.playbackUrl)) {
                            top_live_status.setText(ReaderApplication.getInstace().getResources().getString((liveStream != null && liveStream.isPlayBack == 1) ? R.string.live_gone : R.string.live_end));
                        } else {
                            top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    } else {
                        top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                    }

                    drawableUnit = null;
                    start_time_tv.setVisibility(View.GONE);
                } else {
                    // Reached only when the current minute equals the end minute, so the
                    // start-time banner is hidden here as well.
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    start_time_tv.setVisibility(View.GONE);
                }

                // The status pill and the red dot get their backgrounds only inside this branch,
                // so they keep their previous look when the dates are missing or out of order.
                GradientDrawable roundRectDrawable = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 20),
                        Color.parseColor(iconBgColor), 0, 0);
                top_live_status.setBackground(roundRectDrawable);
                top_live_status.setCompoundDrawables(drawableUnit, null, null, null);


                GradientDrawable roundRectDrawable2 = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 50),
                        themeData.themeGray == 1 ? Color.GRAY : dialogColor, 0, 0);
                left_red.setBackground(roundRectDrawable2);
            }
        }

        // A non-null startTime means startDate parsed successfully, so startDate can be
        // dereferenced safely inside this block.
        if (start_time_tv != null && startTime != null && startTime.length() > 0 && !startTime.equalsIgnoreCase("null")) {

            int start_year = startDate.getYear();
            int start_Month = startDate.getMonth();
            int start_day = startDate.getDate();

            // 结束时间可能缺失，此时下面不会用到这些值
            int end_year = endDate != null ? endDate.getYear() : -1;
            int end_Month = endDate != null ? endDate.getMonth() : -1;
            int end_day = endDate != null ? endDate.getDate() : -1;
            // The resource string is formatted with the compressed start text, and an end part is
            // appended after " - " when an end time exists.
            String allDesc = String.format(getResources().getString(R.string.live_alert_time), startTime);
            if (endTime != null && !endTime.equalsIgnoreCase("null")) {
                // On the same calendar day only the short end text is appended. Otherwise the end
                // is compressed again with the flag set to true. Date.getYear and getMonth are
                // deprecated but are still used here only to compare days.
                if (start_year == end_year && start_Month == end_Month && start_day == end_day) {
                    allDesc = allDesc + " - " + endTime;
                } else {
                    allDesc = allDesc + " - " + DateUtils.compressygDataTime(endDate, format, true, liveDateStyle);
                }
            }

            try {
                // The banner text is set only when the start is still in the future. Any failure
                // while converting the start to a timestamp is caught and logged, which leaves the
                // banner as it was.
                long liveStartMillis = Long.valueOf(DateUtils.dateToStampYHM(liveStartTime, format));

                if (liveStartMillis > System.currentTimeMillis()) {
                    start_time_tv.setText(allDesc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getLivingData(LivingResponse getLivingData) {
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse getLivingData) {
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse getLivingData) {
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {
        // The extended parameters supply both the isPlayBack flag (liveStream) and a converted
        // stream bean that replaces liveStreamBean, and setLivingData then acts on the new values.
        if (liveExtParamsBean != null) {
            liveStream = liveExtParamsBean.liveStream;
            liveStreamBean = LivingResponse.LiveStreamBean2LiveStream(liveExtParamsBean.liveStream);
            setLivingData();
        }
    }

    @OnClick({R.id.floating_hide_show, R.id.share, R.id.see_list_item_detail_comment, R.id.left_back, R.id.btn_refresh_start})
    public void onClick(View view) {
        // Every click bound here is dropped when it comes too soon after the previous one,
        // including the performClick sent from dispatchTouchEvent.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_refresh_start:
                // Tapping refresh gives lasting consent to play off Wi-Fi. The flag is never reset
                // in this class, so later checkWifi calls from the first-frame and network
                // callbacks are skipped.
                agree4GPlay = true;
                if (ali_player!=null) {
                    ali_player.start();
                }
                layoutLiveRefresh.setVisibility(View.GONE);
                if (player_layout.getVisibility() != View.VISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.see_list_item_detail_comment:
                if(discussClosed==1){
                    return;
                }
                // The comment entry acts only while visible. It is made invisible when the tab
                // order has no code 3 or discussion is closed.
                if (see_list_item_detail_comment.getVisibility() == View.VISIBLE) {
                    // These extras are added to the bundle the page was opened with, and that same
                    // bundle is what gets passed on to the comment flow.
                    intentBundle.putBoolean("showSubmitFrame", true);
                    intentBundle.putBoolean("isLivingPage", true);
                    intentBundle.putBoolean("canReply", false);
                    // Integer.valueOf needs linkID to be a decimal integer string, otherwise it
                    // throws NumberFormatException.
                    intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                    intentBundle.putString("livingaid", seeLiving.fileId);
                    intentBundle.putInt("sourceType", 1);
                    intentBundle.putInt("articleType", 6);
                    intentBundle.putString("topic", seeLiving.title);
                    intentBundle.putString("columnFullName", columnFullName);
                    intentBundle.putBoolean("isLive", true);
                    intentBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                    // A guest who is not allowed to comment is sent to one-key login, and a
                    // playing stream is paused with fromOnStopPause set so that onResume can
                    // continue it.
                    if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                        new OneKeyLoginCommon(this, mContext, null);
                        if (ali_player != null && ali_player.isPlaying()) {
                            ali_player.pause();
                            fromOnStopPause = true;
                        }
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // This branch runs for a logged-in user whose uType is above 0, who has no
                        // mobile number, and whose app config requires a bound phone. It opens the
                        // login flow in phone-binding mode, and the pause works the same way as
                        // for the guest login.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(this, mContext, bundle, true);
                        if (ali_player != null && ali_player.isPlaying()) {
                            ali_player.pause();
                            fromOnStopPause = true;
                        }
                    } else {
                        // The comment sheet is prepared with false before mMyBottomSheetDialog is
                        // shown.
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                }
                break;
            case R.id.floating_hide_show:
                // Each tap slides floating_layout out to the right or back in over 200 ms and
                // swaps the icon to match.
                if (floatLayoutIsShow) {
                    AnimationUtils.with().moveToViewRight(floating_layout, 200);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon2));
                } else {
                    AnimationUtils.with().rightMoveToViewLocation(floating_layout, 200);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon));
                }
                floatLayoutIsShow = !floatLayoutIsShow;
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.share:
                shareShow();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pause is flagged only when the player was actually playing, so onResume does not
        // start a player that the user had paused.
        if (ali_player != null && ali_player.isPlaying()) {
            ali_player.pause();
            fromOnStopPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes automatically only on Wi-Fi, and the flag is cleared in every case so
        // it cannot trigger a start later.
        if (fromOnStopPause && ali_player != null && isWifi()) {
            ali_player.start();
        }
        fromOnStopPause = false;
    }

    //初始化播放器
    private void initBraviZo() {

        Loger.e("living", "===initAliPlayer==start");
        // The old player is destroyed before the new one is created, so player_layout never holds
        // two players.
        destoryBraviZo();
        Loger.e("living", "===initAliPlayer==end");

        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        normal_bg_img.setVisibility(View.GONE);
        player_bg_img.setVisibility(View.GONE);

        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }

        // A new player view is built with the theme colour and gray-mode flag and becomes the only
        // child of player_layout.
        ali_player = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray==1, "", null, 0);
        player_layout.removeAllViews();
        player_layout.addView(ali_player);
        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }

        //直播和回放的主界面间距
        ali_player.setAdvPlayer(!isPlayBack);//直播true 回放false
        // In playback mode only the centre play icon shows, and both the bottom panel and the
        // player's bottom controls get extra margins of 44 dp and 55 dp.
        ali_player.setOnlyShowCenterPlayIcon(isPlayBack);
        if (isPlayBack) {
            ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) bottom_parent_layout.getLayoutParams();
            bottomLayoutParams.topMargin = DisplayUtil.dip2px(mContext, 44);
            bottom_parent_layout.setLayoutParams(bottomLayoutParams);
            if (ali_player != null && ali_player.getmControlView() != null) {
                ali_player.getmControlView().setBottomLayoutMargin(DisplayUtil.dip2px(mContext, 55));
            }
        }

        //ControlView 控制条 === show  and  hide  是否可以执行
        ali_player.setControlBarCanShow(false);//开始设置为false  直到第一帧数据解析出来，然后在设置为 true
        //首次加载帧的时候各种状态改变
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {

            // Runs when the first frame renders. The control bar is held back until this point,
            // then enabled along with full-screen and the controller fields, and the loading bar
            // is hidden.
            @Override
            public void onRenderingStart() {
                Loger.e("living", "===onRenderingStart==");
                // Callbacks can arrive after the page starts finishing, so the views are only
                // touched while the activity is alive.
                if (!isDestroyed() && !isFinishing() && mContext != null) {

                    if(isPlayBack && ali_player!=null && ali_player.mControlView !=null){
                        ali_player.mControlView.show();
                    }

                    isFullScreenEnable = true;
                    mControlBarCanShow = true;

                    loading_bar.setVisibility(View.GONE);
                    ali_player.setControlBarCanShow(true);
                    isLineError = false;
                    // Without the refresh consent, checkWifi pauses the stream and shows the
                    // overlay when the device is not on Wi-Fi.
                    if (!agree4GPlay) {
                        if (!checkWifi()) {
                            agree4GPlay = false;
                        }
                    }
                }
            }
        });
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // playComplete is recorded and the player's play button updated so it reflects the
                // finished state.
                playComplete = true;
                ali_player.updatePlayBtn();
            }
        });
        // The info listeners below only log positions and info codes.
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
                Loger.e("test55", "mOutPlayerInfoListener currPos:" + currPos);
            }
        });
        ali_player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {

                InfoCode infoCode = infoBean.getCode();
                Loger.e("test55 ", "onInfo name :" + infoCode.name() + "   getValue : " + infoCode.getValue() + "  " + infoBean.toString());
            }
        });
        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ali_player.setControlBarCanShow(true);//当出现异常是，直播界面的状态不变，不然无法在设置直播源。
                // Every error clears the loading bar and marks the line as failed.
                isLineError = true;
                loading_bar.setVisibility(View.GONE);
                if (errorInfo != null) {
                    Loger.e("test55", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

                    ErrorCode errorCode = errorInfo.getCode();
                    String errorMsg = errorInfo.getMsg();

                    // An EIO error code or an "I/O error" message is taken to mean the stream has
                    // ended. LiveStreamEnd is set and the living data fetched again, so that the
                    // next setLivingData moves status 3 to playback.
                    if (errorCode == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isEmpty(errorMsg) && errorMsg.contains("I/O error"))) {
                        LiveStreamEnd = true;
                        detailLivingPresenterIml.getLivingData(true, seeLiving.linkID, seeLiving.fileId, null);
                    }
                }
            }
        });
        // Both network-alert callbacks are empty, so the Wi-Fi overlay is driven only by checkWifi
        // and setLivingData.
        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
            }

            @Override
            public void onHideNetAlert() {
            }
        });

        //播放界面智能创建
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Devices newer than API 25 use setPlaySource, which adds a delay limit and hides the
            // player view and controls. Older devices use setPlaySources without them.
            setPlaySource(liveVideoUrl, seeLiving.title);
        } else {
            setPlaySources(liveVideoUrl, seeLiving.title);
        }

        // An empty URL leaves the new player with nothing to show, so the cover image is shown in
        // its place.
        if (StringUtils.isEmpty(liveVideoUrl)) {
            Glide.with(mContext).load(topImg916).into(player_bg_img);
            player_bg_img.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 判断是否允许在4G网络下播放视频
    * */
    private boolean checkWifi() {
        // Returns whether the device is on Wi-Fi. When it is not, the player is paused and the
        // refresh overlay is shown with the not-Wi-Fi text and the refresh button visible.
        boolean isWifi = isWifi();
        if (!isWifi) {
            if (ali_player != null) {
                ali_player.pause();
            }
            btnRefreshStart.setVisibility(View.VISIBLE);
            tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the player's space in the layout while the overlay covers it.
            if (player_layout.getVisibility() != View.INVISIBLE) {
                player_layout.setVisibility(View.INVISIBLE);
            }
        }
        return isWifi;
    }

    /**
     * Stores videoUrl in liveVideoUrl even when no player exists, so the URL comparison in
     * setLivingData stays in step with what was requested.
     */
    public void setPlaySource(String videoUrl, String videoName) {
        UrlSource urlSource = new UrlSource();
        liveVideoUrl = videoUrl;
        urlSource.setUri(videoUrl);
        if (ali_player != null) {
            // The player's config is changed to a 30 000 ms network timeout, a 1 000 ms maximum
            // delay and 5 retries, then written back before the source is set.
            PlayerConfig mPlayerConfig = ali_player.getPlayerConfig();
            mPlayerConfig.mNetworkTimeout = 30 * 1000;
            mPlayerConfig.mMaxDelayTime = 1000;
            mPlayerConfig.mNetworkRetryCount = 5;

            ali_player.setPlayerConfig(mPlayerConfig);

            urlSource.setTitle(videoName);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(videoName);
        }


        // The player surface and the control bar start hidden. The first-frame listener later
        // enables the control bar.
        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Same as setPlaySource except it leaves out mMaxDelayTime and does not hide the player view
     * or controls.
     */
    public void setPlaySources(String videoUrl, String videoName) {
        liveVideoUrl = videoUrl;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        if (ali_player != null) {

            PlayerConfig mPlayerConfig = ali_player.getPlayerConfig();
            mPlayerConfig.mNetworkTimeout = 30 * 1000;
            mPlayerConfig.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(mPlayerConfig);

            urlSource.setTitle(videoName);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(videoName);
        }
    }

    //跟进视频状态重复
    private void setLivingData() {
        // Off Wi-Fi this returns early on the first call, or whenever consent is missing. In both
        // cases checkWifi has already paused the player and shown the overlay, and the first-call
        // flag is cleared.
        if (!checkWifi()) {
            if (!agree4GPlay || firstSetLivingData) {
                firstSetLivingData = false;
                return;
            }
        }
        firstSetLivingData = false;

        if (liveStreamBean != null) {

            // A disabled stream pauses the player and shows the pause message with the refresh
            // button hidden, so the user cannot start it from the overlay.
            if (liveStreamBean.disabled) {
                if (ali_player != null) {
                    ali_player.pause();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // An enabled stream removes any overlay and makes sure the player area is visible
            // before a URL is chosen.
            layoutLiveRefresh.setVisibility(View.GONE);
            if (player_layout.getVisibility() != View.VISIBLE) {
                player_layout.setVisibility(View.VISIBLE);
            }

            String livingUrl = "";
            // Status 2 plays rtmpUrl live. Status 3 with extended parameters keeps the current URL
            // or switches to playback. Status 4, and any other status, leaves livingUrl empty.
            int liveLineStatus = liveStreamBean.liveLineStatus;
            //直播回放设置为false
            if (liveLineStatus == 2) {
                livingUrl = liveStreamBean.rtmpUrl;
                isPlayBack = false;
            } else if (liveLineStatus == 3 && liveStream != null) {
                // When the stream is flagged as ended, or this is not a live line, the choice
                // depends on isPlayBack: 1 uses playbackUrl when present and shows the cover
                // otherwise; any other value clears both URLs and shows the cover.
                if (LiveStreamEnd || !firstIsLivingLine) {
                    //直播已结束,回放显示开始
                    if (liveStream.isPlayBack == 1) {
                        if(StringUtils.isEmpty(liveStreamBean.playbackUrl)){
                            isPlayBack = true;
                            if(StringUtils.isEmpty(liveVideoUrl)) {
                                Glide.with(mContext).load(topImg916).into(player_bg_img);
                                player_bg_img.setVisibility(View.VISIBLE);
                            }
                        }else {
                            livingUrl = liveStreamBean.playbackUrl;
                            isPlayBack = true;
                        }
                    } else {
                        isPlayBack = true;
                        liveVideoUrl = "";
                        livingUrl  = "";
                        Glide.with(mContext).load(topImg916).into(player_bg_img);
                        player_bg_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    //沿用当前的直播URL
                    livingUrl = liveVideoUrl;
                }
            } else if (liveLineStatus == 4) {
                // isPlayBack is cleared but livingUrl stays empty, so the comparison below tears
                // the player down and rebuilds it whenever a URL was previously set.
                isPlayBack = false;
            }

            // A changed URL rebuilds the player from scratch through initBraviZo. The same URL
            // only resumes, and only for a live stream (status 2). Playback or an idle line keeps
            // whatever state the player is already in.
            if (!liveVideoUrl.equals(livingUrl)) {
                // initBraviZo reads liveVideoUrl, so it has to be assigned before that call.
                liveVideoUrl = livingUrl;
                initBraviZo();
            } else {
                if (ali_player != null) {
                    if (!isPlayBack) {
                        if (liveLineStatus == 2) {
                            ali_player.start();
                        }
                    }
                }
            }

            // With no URL chosen, the player area is removed from the layout entirely.
            if (StringUtils.isEmpty(liveVideoUrl)) {
                player_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onDestroy is called before the view reference is dropped, and removeAllViewsInLayout
     * detaches it without asking for a new layout pass.
     */
    private void destoryBraviZo() {
        //防止播放器死掉
        if (ali_player != null) {
            ali_player.onDestroy();
            player_layout.removeAllViewsInLayout();
            ali_player = null;
        }
    }

    /**
     * Holds the button id (a tab-order index) of the last tab clicked. It is reset to -1 whenever
     * the tab order changes so the first click after a rebuild always goes through.
     */
    private int lastClickGroupId;//防止多次点击一个群组按钮，
    /**
     * The last applied tab-order string. An identical string on the next article response skips
     * rebuilding the tabs.
     */
    private String lastTabOrder;//指点排序是否和上一次响应，不响应不更改。

    /**
     * Builds one tab button with id i, a colour that switches on checked state, no radio circle
     * and a rounded background, then adds it to bottom_type_btn_layout. The label string picks
     * which page its click shows.
     */
    private RadioButton getGroupButton(int i, String name) {
        RadioButton tv = new RadioButton(mContext);
        // The id doubles as the index in the tab order, and lastClickGroupId compares against it.
        tv.setId(i);
        tv.setTextSize(13);
        // The two colour arrays line up by position: white when checked and a light grey for the
        // empty state set, which matches every other state.
        int[] colors = new int[]{Color.WHITE, Color.parseColor("#c5c5c5")};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        tv.setTextColor(colorList);
        tv.setButtonDrawable(null);
        tv.setGravity(Gravity.CENTER);
        tv.setText(name);
        int paddingLeftRight = DisplayUtil.dip2px(mContext, 10);
        int paddingTopBottom = DisplayUtil.dip2px(mContext, 2);
        tv.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        RadioGroup.LayoutParams params = getLayoutParams();
        tv.setLayoutParams(params);
        tv.setMinWidth(DisplayUtil.dip2px(mContext, 65));

        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);

        tv.setBackgroundDrawable(drawable);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second click on the active tab is ignored, so the list is not scrolled again.
                if (lastClickGroupId == tv.getId()) {
                    return;
                }

                // The tab's name decides the page: description shows page 1, the report tab shows
                // page 2 and scrolls to the newest report, and the chat tab shows page 3 and
                // scrolls to the newest comment.
                if ("简介".equals(name)) {
                    showPageType(1);
                } else if ("直播".equals(name)) {
                    showPageType(2);
                    scrollReportListToBottom();
                    firstScrollReportList = false;
                } else if ("聊天室".equals(name)) {
                    showPageType(3);
                    scrollCommentListToBottom();

                }
                lastClickGroupId = tv.getId();
            }
        });
        // Only the button built from the first token is checked, matching the page that
        // getArticleData shows by default.
        if (tv.getId() == 0) {
            tv.setChecked(true);
        }

        bottom_type_btn_layout.addView(tv, params);
        return tv;
    }

    /**
     * Hides all three content views and then shows the one for i. Any other value leaves all three
     * hidden.
     */
    private void showPageType(int i) {
        des_scrollview.setVisibility(View.GONE);
        living_recyclerview.setVisibility(View.GONE);
        comment_recyclerview.setVisibility(View.GONE);
        if (i == 1) {
            des_scrollview.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            living_recyclerview.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            comment_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the last report. The first call defers by 500 ms through a Handler so the freshly
     * bound list has been laid out.
     */
    private void scrollReportListToBottom() {
        if (firstScrollReportList) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    living_recyclerview.smoothScrollToPosition(reportList.size() - 1);
                }
            }, 500);
        } else {
            living_recyclerview.smoothScrollToPosition(reportList.size() - 1);
        }
    }

    /**
     * Same as the report version but for commentList. firstScrollCommentList is never cleared in
     * this class, so this scroll is always deferred.
     */
    private void scrollCommentListToBottom() {
        if (firstScrollCommentList) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
                }
            }, 500);
        } else {
            comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
        }
    }

    /**
     * A fixed 25 dp height and a 5 dp right margin. getGroupButton uses the same instance for
     * setLayoutParams and addView.
     */
    private RadioGroup.LayoutParams getLayoutParams() {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 25));
        params.rightMargin = DisplayUtil.dip2px(mContext, 5);
        return params;
    }


    /**
     * Keeps the launch bundle for later reuse as the comment extras, and fills seeLiving, column
     * data and flags. seeLiving is never left null here, since later code reads its fields
     * directly.
     */
    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        this.intentBundle = bundle;

        parentColumn = (Column) bundle.getSerializable("Column");
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");

        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }

        Intent intent = getIntent();

        try {

            // The column id lookup and the deep-link id are in a try block, so an exception in
            // either one is only logged.
            if (bundle.containsKey("column_id")) {
                columnID = bundle.getInt("column_id");
            }

            // A non-empty deep-link id other than "null" replaces both linkID and fileId, so the
            // same value is used for the article, the reports and the comments.
            String id = intent.getStringExtra("magic_window_id");

            if (id != null && !id.equalsIgnoreCase("null") && id.length() > 0) {
                seeLiving.linkID = id;
                seeLiving.fileId = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isFromMyComment = bundle.getBoolean("isMyComment");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
        // The bundle key is read exactly as spelled, and the default of "" keeps liveVideoUrl
        // non-null for the equals call in setLivingData.
        liveVideoUrl = bundle.getString("liveVidoUrl", "");

        // 1 closes the chat room. Any other value, including the default 0, leaves it open.
        discussClosed = bundle.getInt("discussClosed", 0);
        sharePic = bundle.getString("share_pic", "");
    }

    /**
     * Watches every touch before the views get it to spot a quick horizontal swipe, then always
     * passes the event on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Distances are reset on each new press so a tap does not reuse the previous
                // gesture's values.
                distanceX = 0;
                distanceY = 0;
                xDown = event.getRawX();
                yDown = event.getRawY();
                xDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                distanceX = (int) (xMove - xDown);
                distanceY = (int) (yMove - yDown);
                break;
            case MotionEvent.ACTION_UP:
                xUp = event.getRawX();
                yUp = event.getRawY();
                xUpTime = System.currentTimeMillis();
                distanceX = (int) (xUp - xDown);
                distanceY = (int) (yUp - yDown);
                // 快速横向滑动时切换浮层显示
                if ((xUpTime - xDownTime) <= 500 && Math.abs(distanceX) >= 200) {
                    // Example: a press at x=100 released at x=350 within 300 ms gives distanceX
                    // 250. floatLayoutIsShow becomes true, and the click then slides the layer
                    // out. A leftward swipe sets it false, so the click slides the layer back in.
                    floatLayoutIsShow = distanceX > 0;
                    floating_hide_show.performClick();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isWifi() {
        return NetworkUtils.isWifi(mContext);
    }

    /**
     * Called when the network connects. On a type other than Wi-Fi without consent, checkWifi
     * pauses playback and shows the overlay. Wi-Fi reconnects do nothing here.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        if (type != NetworkUtils.NetType.WIFI) {
            if (!agree4GPlay) {
                checkWifi();
            }
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    private String shareUrl;

    /**
     * Opens the share dialog. The share URL is built from the header URL and fileId, the
     * description falls back to seeLiving.content, and the image prefers share_pic over the cover.
     */
    public void shareShow() {

        shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_zwbd";
        String content = des_tv.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            content = seeLiving.content;
        }
        String img = !StringUtils.isBlank(sharePic) ? sharePic : topImg916;
        // The dialog is built once with the values known at that moment. Later calls only show it
        // again, even though shareUrl, content and img are recomputed each time.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title, parentColumn != null ? parentColumn.columnId : -1, columnFullName, content, "2",
                    "10", img, shareUrl, seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareWxProgramInterface() {
                @Override
                public void onClickShareWxProgram(String wxUserName, String wxPath, String img, String wxIconPath, String wxUrl, String wxDesc, String wxTitleS) {
                    // The mini-program arguments are stored in fields so the share can be finished
                    // after screen capture.
                    wxUserNameTemp = wxUserName;
                    wxPathTemp = wxPath;
                    wxImgTemp = img;
                    wxIconPathTemp = wxIconPath;
                    wxUrlTemp = wxUrl;
                    wxDescTemp = wxDesc;
                    wxTitleSTemp = wxTitleS;

                    //5.0及以上版本使用的API
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21 and above the system screen-capture prompt is launched, and
                        // its result comes back under WXPROGRAM_SHOT_CODE.
                        mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), WXPROGRAM_SHOT_CODE);
                    } else {//5.0以下使用的方式
                        // On older devices any earlier capture is released first. The root view's
                        // drawing cache is then used as the screenshot for the mini-program share.
                        distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));

                        int width = getWindow().getDecorView().getRootView().getWidth();
                        int height = getWindow().getDecorView().getRootView().getHeight();
                        temWxBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                        view = getWindow().getDecorView().getRootView();
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache();
                        temWxBitmap = view.getDrawingCache();

                        ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp,
                                BitmapUtil.drawWXMiniBitmap(temWxBitmap), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");

                    }
                }

            });
            // createDialog must run before the report type is set or the poster option hidden, and
            // the poster option depends on the isShowNewsPoster config flag.
            shareAlertDialog.createDialog(this, false);
            shareAlertDialog.setCustomReportTargetType("6");
            if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                shareAlertDialog.hidesharePoster();
            }
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    /**
     * EventBus subscriber on the main thread that releases the pre-API-21 screenshot and, when the
     * event carries a message, shows it as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap s) {
        // On API 21 and above no drawing-cache screenshot is taken, so there is nothing to
        // release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (s == null || view == null || temWxBitmap == null) {
            return;
        }

        // The drawing cache is destroyed and disabled before the bitmap is recycled, so the view
        // does not keep a handle to recycled memory.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard on isRegistered avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The true flag marks this as the exit report paired with the entry report sent in
        // initData.
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, true);

        //强制埋点：上报页面浏览时长
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The forced analytics event sends a JSON string with the news id and view start, end
            // and duration. endTime is in seconds, so startTime has to hold seconds for the
            // duration to be correct.
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            String id = "0";
            if (seeLiving != null) {
                id = seeLiving.fileId;
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + id + "\",\"news_view_start\":\"" + startTime +
                    "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");

        // The player is destroyed here so its resources are freed along with the page, and the
        // presenter is detached so late callbacks do not reach a dead activity.
        destoryBraviZo();

        if (livePortPresenter != null) {
            livePortPresenter.detachView();
            livePortPresenter = null;
        }

    }

}
