/*
 * Plays short videos in a vertically paged RecyclerView, using one list player that always plays
 * the item on the selected page. Column data comes in through the NewsColumnListView callbacks
 * getNewData and getNextData. Each one copies rows into dataLists, registers every row's videoUrl
 * with the player under an MD5 uid built from its fileID, and stores a SparseArray that maps
 * adapter positions to those uids. The pager listener calls startPlay and stopPlay as pages are
 * selected and released. Those two methods move one shared container (TextureView, play icon,
 * progress bar) into the current ViewHolder. Player listeners update the hosting activity's
 * overlays, the progress bar, the playback statistics and the analytics events sent by mediaEvent,
 * so setVideoActivity is expected to be called before the player reports any state.
 */
package com.evmeto.news.smallVideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.NetWatchdog;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.smallVideo.adapter.AliyunRecyclerViewAdapter;
import com.evmeto.news.smallVideo.adapter.PagerLayoutManager;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.smallVideo.listener.OnViewPagerListener;
import com.evmeto.news.util.MD5Util;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.RecordFlagUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 就是负责ListPlayerView的基本显示功能，包括列表页的加载等。
 * 具体业务相关的专门放在ListPlayerActivity中去。
 * 以便于定制列表页的UI
 */
public class AliyunListPlayerView extends FrameLayout implements NewsColumnListView {
    /**
     * Hosting activity, set by setVideoActivity; the listeners read its speedLayout, promptLayout,
     * isUnConect, isDelete and is4G members and call its getVideoArticle.
     */
    SmallVideoListPlayerActivity SmallVideoListPlayerActivity;
    //视频播放器
    public AliListPlayer mAliListPlayer;
    /**
     * Created only by setColumn. Both getNextData() and the SmartRefreshLayout pull-refresh call
     * it, and its answers come back through the NewsColumnListView callbacks at the end of this
     * class.
     */
    NewsColumnPresenterIml mNewsColumnPresenterIml;
    //列表页播放视图的根布局
    private View mListPlayerContainer;
    //列表
    public RecyclerView mListPlayerRecyclerView;
    //列表适配器
    private AliyunRecyclerViewAdapter mRecyclerViewAdapter;
    //向左的轻扫、向右的轻扫事件检测
    private GestureDetector mGestureDetector;
    private StsInfo mStsInfo;
    //刷新界面视图 下拉刷新控件
    private com.evmeto.news.smallVideo.view.refresh.AlivcSwipeRefreshLayout mRefreshView;
    //刷新按钮
    private TextView mRefreshTextView;
    //播放视图
    private TextureView mListPlayerTextureView;
    //播放按钮
    public ImageView mPlayIconImageView;
    //存放预加载的数据列表
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    //播放器实例map
    public ArrayList<AliListPlayer> listPlayers = new ArrayList<>();

    //所有的异常提示
    TipsView mTipsView;
    /**
     * Paging cursor stored by setHasMoretData and sent back unchanged in the next
     * getNextDataFromNet request, together with rowNumber, adLastID and recLastID.
     */
    public int thisLastdocID = 0;
    public int rowNumber = -1;
    public int adLastID = 0;
    public boolean isHashMore = false;

    /**
     * Load-more switch of this layout follows currentColumn: on when a column is set, off when
     * null; pull-refresh is kept off in both cases.
     */
    SmartRefreshLayout refreshLayout;
    Column currentColumn;
    /**
     * Application context cast to ThemeData; initVideoView copies the configured theme color into
     * it and reads its themeGray flag to choose dialogColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    String columnID;
    String aid;
    boolean isPrise;
    /**
     * While true, onInitComplete skips startPlay and onPageRelease skips stopPlay; onInitComplete
     * then resets it to false.
     */
    boolean isClickPraise = false;
    MaterialProgressBar progress;
    /**
     * Per-article stat counts keyed by aid; setPraise and priseOperator change the entry in place
     * and hand the same map back to the adapter.
     */
    HashMap<String, ArticalStatCountBean> stringListHashMap;

    /**
     * Set by pausePlay and by completion, cleared by startPlay and resumePlay. While true,
     * onPrepared does not start playback and every state change pauses the player again.
     */
    public boolean mIsPause;//是否暂停播放
    public boolean isRefresh = false;
    private boolean mIsLoadingData;
    /**
     * 表示当前Activity是否失去焦点
     * 这个属性主要用来处理
     * 应用处于后台，播放器重新渲染
     * 导致的重新播放的问题
     */
    private boolean mIsOnBackground;
    /**
     * 上次停止播放的位置，
     * 这是个根据ViewHolder来的position
     */
    private int mLastStopPosition = -1;
    /**
     * Adapter position of the page now playing; onPageSelected updates it only after the
     * statistics for the outgoing page have been flushed.
     */
    public int mCurrentPosition;

    private boolean mIsRePlay = false;//是否允许重新播放

    /**
     * Both values are whole seconds, floored from milliseconds in onInfo; for example 12,345 ms
     * gives 12. mediaEvent reports them as strings.
     */
    private long currentProgress; //当前播放进度
    private long totalProgress; //总时长

    /**
     * Theme color used to tint the progress bar and passed to TipsView; it is chosen in
     * initVideoView.
     */
    int dialogColor = 0;

    /**
     * Maps an adapter position to the uid under which that row's video was added to the player;
     * startPlay reads it to call moveTo.
     */
    private SparseArray<String> mSparseArray;
    /**
     * The list last passed to setData. When setData is called from getNewData or getNextData this
     * is the same object as dataLists, so it carries the fileID, title and videoUrl lookups used
     * by statistics and mediaEvent.
     */
    private ArrayList<HashMap<String, String>> mVideoListBean = new ArrayList<>();
    private static final int DEFAULT_PRELOAD_NUMBER = 5;
    private PagerLayoutManager mPagerLayoutManager;
    //播放状态统计工具
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Cleared by setData; while true, onInitComplete does not mark a load as running.
     */
    private boolean isEnd;
    /**
     * Resolved in initListPlayer. When true, the player loops and completion seeks back to 0; when
     * false, completion moves on to the next page instead.
     */
    private boolean smallVideoAuto = true;

    /**
     * Each of the three constructors runs the same initVideoView setup after the FrameLayout
     * constructor.
     */
    public AliyunListPlayerView(@NonNull Context context) {
        super(context);
        initVideoView();
    }

    public AliyunListPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunListPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * True only when themeGray is 1; TipsView uses it together with dialogColor.
     */
    boolean is_gray = false;

    /**
     * The order of steps matters here. dialogColor is set first because initListPlayerView tints
     * the progress bar with it, and initPagerLayoutManager must run before initRecyclerView, which
     * installs mPagerLayoutManager as the layout manager.
     */
    public void initVideoView() {
        playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();
        // Any link in this configuration chain may throw; in that case the exception is printed
        // and themeData keeps its earlier themeColor.
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a theme color set, themeGray 1 selects the grey resource, 0 parses themeColor, and
        // any other value parses the configured theme_color. With no theme color, theme_color is
        // always used.
        if (themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        is_gray = themeData.themeGray == 1;

        initListPlayer();
        initListPlayerView();
        initPagerLayoutManager();
        initRecyclerView();
        //初始化网络监测工具
        initNetWatchdog();
    }

    /**
     * 初始化网络监测
     */
    private void initNetWatchdog() {
        Context context = getContext();
        new NetWatchdog(context);
    }

    /**
     * 初始化播放器
     */
    private void initListPlayer() {
        //初始化播放器实例
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        // listPlayers holds the single player created here, so it has one entry after
        // construction.
        listPlayers.add(mAliListPlayer);
        //硬件解码开启
        mAliListPlayer.enableHardwareDecoder(true);
        //设置预加载个数，如果发现偶尔在连续滑或者一直滑动时加载缓慢，可以调整加大此设置
        mAliListPlayer.setPreloadCount(1);
        // The configured default applies only when nothing is cached under isCustomSmallVideoAuto.
        // A cached "true" gives smallVideoAuto = false, and any other non-empty value gives true,
        // so "false" turns looping on.
        boolean smallVideoAutoLocal = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;
        String isCustomSmallVideoAuto = ACache.get(ReaderApplication.applicationContext).getAsString("isCustomSmallVideoAuto");
        if (StringUtils.isEmpty(isCustomSmallVideoAuto)) {
            smallVideoAuto = smallVideoAutoLocal;
        } else {
            smallVideoAuto = !"true".equals(isCustomSmallVideoAuto);
        }
        // Looping follows smallVideoAuto, which is why onCompletion seeks back to 0 only in that
        // mode.
        mAliListPlayer.setLoop(smallVideoAuto);
        //设置缓存的各种策略
        PlayerConfig config = mAliListPlayer.getConfig();
        // The times below are in milliseconds: at most 30 s of delay, a 50 s buffer cap, 30 s as
        // the high mark, and 100 ms of buffer before playback starts. The frame is cleared on stop
        // so a stopped video's last image does not remain.
        config.mClearFrameWhenStop = true;
        config.mMaxDelayTime = 30 * 1000;
        config.mMaxBufferDuration = 50 * 1000;
        config.mHighBufferDuration = 30 * 1000;
        config.mStartBufferDuration = 100;
        //配置到mAliListPlayer中
        mAliListPlayer.setConfig(config);
        //设置屏幕常亮
        setKeepScreenOn(true);

        // 设置加载监听
        mAliListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            // The speed overlay is first shown and then hidden again when the activity reports no
            // connection or a deleted item, so those two flags override the buffering indicator.
            @Override
            public void onLoadingBegin() {
                // 缓冲开始。
                if (SmallVideoListPlayerActivity != null) {
                    SmallVideoListPlayerActivity.speedLayout.setVisibility(View.VISIBLE);

                    if (SmallVideoListPlayerActivity.isUnConect) {
                        SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                    }
                    if (SmallVideoListPlayerActivity.isDelete) {
                        SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                    }
                }
                if (mTipsView != null) {
                    mTipsView.showBufferLoadingTipView();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                // 网络缓冲进度，随视频播放进度更新.
            }

            // Buffering finished, so the activity's speed overlay is hidden.
            @Override
            public void onLoadingEnd() {
                if (SmallVideoListPlayerActivity != null) {
                    SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                }
                // 缓冲结束
                if (SmallVideoListPlayerActivity.isUnConect) {
                    SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                }
            }
        });

        //监听视频的各个状态数据
        mAliListPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            // The checks run in order and later ones win. A deleted item hides the overlay and
            // calls pausePlay. Started hides both overlays. For example, a started state on 4G
            // without consent first hides promptLayout and then shows it again, and the final
            // check pauses the player.
            @Override
            public void onStateChanged(int newState) {
                //新的状态，参考AliPlayerConstants下STATE_*
                Log.e("SmallVideoListPlayerActivity", SmallVideoListPlayerActivity.isDelete + "==================>onStateChanged" + newState);
                if (SmallVideoListPlayerActivity.isDelete) {
                    if (SmallVideoListPlayerActivity != null) {
                        SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlay();
                }
                if (newState == IPlayer.started) {
                    if (SmallVideoListPlayerActivity != null) {
                        SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                    }
                    SmallVideoListPlayerActivity.promptLayout.setVisibility(View.GONE);
                }

                if (SmallVideoListPlayerActivity.isUnConect) {
                    SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                }

                if (SmallVideoListPlayerActivity.is4G && !RecordFlagUtils.getInstance().is_agree_play_4g_record) {
                    SmallVideoListPlayerActivity.promptLayout.setVisibility(View.VISIBLE);
                }

                // Any state change is followed by a pause while the view is paused or 4G playback
                // lacks consent, so the player cannot keep running in those cases.
                if (mIsPause || (SmallVideoListPlayerActivity.is4G && !RecordFlagUtils.getInstance().is_agree_play_4g_record)) {
                    mAliListPlayer.pause();
                }
            }
        });

        //视频播放结束
        mAliListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            // Completion marks the view paused. Without looping, the next page is fetched when the
            // view nears the end of the list: with 10 rows and current 6, 7 >= 7 requests more.
            // Then it advances one page, or wraps to 0 when the last row is done and no more data
            // exists.
            @Override
            public void onCompletion() {
                // 播放结束事件。
                mIsPause = true;
                if (smallVideoAuto) {
                    mAliListPlayer.seekTo(0);
                } else {
                    if (!isNoMoreData && mCurrentPosition + 1 >= dataLists.size() - 3) {
                        getNextData();
                    }
                    if (isNoMoreData && mCurrentPosition == dataLists.size() - 1) {
                        setMovePostion(0, true);
                    } else {
                        setMovePostion(mCurrentPosition + 1, true);
                    }

                }
                mPlayIconImageView.setVisibility(View.VISIBLE);
                // An "ended" analytics event is sent for the finished position, together with the
                // statistics handling in mediaEvent.
                mediaEvent("ended", mCurrentPosition);
            }
        });

        //视频准备成功事件
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Clears the retry marker so a later error on this uid may retry once more. Playback
            // starts only when the view is neither paused nor in the background, and only on Wi-Fi
            // or with 4G consent. The "play" event is sent under the first condition even when the
            // network check held start back.
            @Override
            public void onPrepared() {
                mErrorRetriedUid = null;
                if (!mIsPause && !mIsOnBackground) {
                    if (NetworkUtils.isWifi(getContext()) || RecordFlagUtils.getInstance().is_agree_play_4g_record) {
                        mAliListPlayer.start();
                    }
                    mediaEvent("play", mCurrentPosition);
                }
                if (SmallVideoListPlayerActivity.isDelete) {
                    if (SmallVideoListPlayerActivity != null) {
                        SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlay();
                }
            }
        });

        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            // Runs once the first frame is drawn. The play icon of the current holder is hidden at
            // once, and its cover is hidden after a 200 ms sleep on this callback's thread.
            @Override
            public void onRenderingStart() {
                // 视频开始渲染。
                if (mListPlayerRecyclerView != null) {
                    // The cover that onPageRelease made visible is hidden here, so each page shows
                    // its still image until real frames arrive.
                    AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                    if (mViewHolder != null) {
                        mViewHolder.getPlayIcon().setVisibility(View.GONE);
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mViewHolder.getCoverView().setVisibility(View.GONE);
                    }
                }
            }
        });

        // For CurrentPosition events, extraValue is the play position in milliseconds. Progress is
        // a percentage: 15,000 of 60,000 ms sets 25. Position and duration are also stored in
        // whole seconds for mediaEvent.
        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // 各种信息事件
                if (infoBean != null) {
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        float extraValue = infoBean.getExtraValue();
                        long duration = mAliListPlayer.getDuration();
                        if (progress != null) {
                            progress.setProgress((int) ((extraValue / duration) * 100));
                        }
                        currentProgress = (int) Math.floor(extraValue * 0.001);
                        totalProgress = (int) Math.floor(duration * 0.001);

                        // When the position equals the duration, the statistics for this fileID
                        // are flushed and the mark is reset. Otherwise the played section is
                        // extended and the current duration is updated.
                        if (playerTimeStatisticsUtils != null) {
                            if (extraValue == duration) {
                                if (mVideoListBean != null && mCurrentPosition < mVideoListBean.size()) {
                                    String newsID = String.valueOf("" + mVideoListBean.get(mCurrentPosition).get("fileID"));
                                    playerTimeStatisticsUtils.setNewsID(Integer.valueOf(newsID));
                                }
                                if (playerTimeStatisticsUtils.totalDuration == 0) {
                                    playerTimeStatisticsUtils.totalDuration = (int) duration;
                                }
                                playerTimeStatisticsUtils.returnSectionMethod();
                                playerTimeStatisticsUtils.lastMarkDuration = 0;
                            } else {
                                playerTimeStatisticsUtils.addPlayedSection((int) extraValue, false);
                                playerTimeStatisticsUtils.setCurrentDuration((int) extraValue);
                            }
                        }
                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                        Log.e("extraValue", "缓存成功事件");
                        // 缓存成功
                    } else if (infoBean.getCode() == InfoCode.CacheError) {
                        Log.e("extraValue", "缓存失败事件" + infoBean.getExtraMsg());
                        // 缓存失败。
                    }
                }
            }
        });

        //出错事件
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // videoUrl holds the uid last passed to the player, so an error reloads the same
                // item once, until that item prepares again.
                if (videoUrl != null && !videoUrl.equals(mErrorRetriedUid)) {
                    mErrorRetriedUid = videoUrl;
                    moveTo(videoUrl);
                }
                // The error is logged and an "error" event is sent whether or not the reload above
                // ran.
                Log.e("OnErrorListener", errorInfo.getCode() + " --- " + errorInfo.getMsg() + "---" + errorInfo.getExtra());
                mediaEvent("error", mCurrentPosition);
            }
        });

    }

    /**
     * 初始化滑动提示view
     */
    private void initTipsView() {
        // Builds the tip overlay in theme colors. Stop hides it and finishes the hosting activity,
        // continue only hides it, and the other actions do nothing.
        mTipsView = new TipsView(getContext(), dialogColor, is_gray);
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onStopPlay() {
                //停止播放
                mTipsView.hideAll();
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onRetryPlay() {
            }

            @Override
            public void onRefreshSts() {
            }

            @Override
            public void onContinuePlay() {
                mTipsView.hideAll();
            }

            @Override
            public void onReplay() {
            }
        });
        addSubView(mTipsView);
    }

    /**
     * 将View添加到根布局中间
     *
     * @param view
     */
    private void addSubView(View view) {
        // The given view is added so that it fills this view.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(view, rlp);
    }

    /**
     * 初始化播放视图
     */
    private void initListPlayerView() {
        // Inflated with no parent, so startPlay and stopPlay can move this one container between
        // ViewHolders.
        mListPlayerContainer = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        mPlayIconImageView = mListPlayerContainer.findViewById(R.id.iv_play_icon);
        mListPlayerTextureView = mListPlayerContainer.findViewById(R.id.list_player_textureview);
        progress = mListPlayerContainer.findViewById(R.id.progress);
        progress.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        progress.setProgressTintList(ColorStateList.valueOf(dialogColor));
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
                // Only one Surface is kept: the old one is released before the new texture is
                // wrapped. Then the player is pointed at it and redrawn so the current frame
                // appears.
                if (mListPlayerSurface != null) {
                    mListPlayerSurface.release();
                }
                mListPlayerSurface = new Surface(surfaceTexture);
                if (mAliListPlayer != null) {
                    mAliListPlayer.setSurface(mListPlayerSurface);
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (mAliListPlayer != null) {
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the view release the SurfaceTexture itself.
                if (mAliListPlayer != null) {
                    // The player is detached first so it no longer draws into the Surface released
                    // below.
                    mAliListPlayer.setSurface(null);
                }
                if (mListPlayerSurface != null) {
                    mListPlayerSurface.release();
                    mListPlayerSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // A confirmed single tap toggles pause. onDown returns true so that, through the touch
        // listener below, the container keeps receiving the rest of the gesture.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onPauseClick();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        mListPlayerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups below search its new children.
        View mListPlayerRecyclerViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);

        refreshLayout = (SmartRefreshLayout) (mListPlayerRecyclerViewRoot.findViewById(R.id.refreshLayout));
        // This runs from the constructor while currentColumn is still null, so both switches start
        // off; setCurrentColumn applies them again later.
        if (currentColumn == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        // Pull-refresh asks the presenter for fresh data when one exists, then stores the current
        // time under LAST_UPDATE_TIME in the ClassicsHeader preferences.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mNewsColumnPresenterIml != null) {
                    mNewsColumnPresenterIml.getNetData(false);
                }
                SharedPreferences mShared = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (mShared != null) {
                    //记录刷新时间
                    mShared.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });
        // Load-more requests the next page with the cursor stored by setHasMoretData.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getNextData();
            }
        });
        mListPlayerRecyclerView = mListPlayerRecyclerViewRoot.findViewById(R.id.list_player_recyclerview);
        mRefreshView = mListPlayerRecyclerViewRoot.findViewById(R.id.refresh_view);
        mRefreshTextView = mListPlayerRecyclerViewRoot.findViewById(R.id.tv_refresh);
        mRefreshView.setColorSchemeColors(0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000);
        // Marks a load as running and hands the refresh to the outside listener; setData later
        // clears the flag and the spinner.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        // The text button starts the spinner itself before taking the same path as a swipe
        // refresh.
        mRefreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击刷新监听
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(true);
                }
                if (onRefreshDataListener != null) {
                    mIsLoadingData = true;
                    onRefreshDataListener.onRefresh();
                }
            }
        });
        mListPlayerRecyclerView.setHasFixedSize(true);
        // Pages are driven by mPagerLayoutManager, whose listener is attached in
        // initPagerLayoutManager.
        mListPlayerRecyclerView.setLayoutManager(mPagerLayoutManager);
        // The adapter starts with no column; setCurrentColumn writes one into
        // adapter.currentColumn later.
        mRecyclerViewAdapter = new AliyunRecyclerViewAdapter(getContext(), currentColumn);
        mListPlayerRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setPriseListener(this);
    }

    /**
     * Needs mNewsColumnPresenterIml from setColumn. The presenter answers through getNextData(int,
     * ArrayList) and setHasMoretData.
     */
    private void getNextData() {
        mNewsColumnPresenterIml.getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    /**
     * The manager is created once and a listener is attached only when none is set, so repeated
     * calls keep the existing one.
     */
    private void initPagerLayoutManager() {
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext());
            mPagerLayoutManager.setItemPrefetchEnabled(true);
        }
        if (mPagerLayoutManager.viewPagerListenerIsNull()) {
            mPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                                                           // After the first layout, the first visible position
                                                           // becomes current, unless it is -1, in which case
                                                           // the old value stays. With fewer than 5 rows left,
                                                           // the flag is set only as a marker. Playback starts
                                                           // unless a praise click is pending, and the stop
                                                           // marker is reset.
                                                           @Override
                                                           public void onInitComplete() {
                                                               //初始化完成
                                                               int position = mPagerLayoutManager.findFirstVisibleItemPosition();
                                                               if (position != -1) {
                                                                   mCurrentPosition = position;
                                                               }
                                                               int itemCount = mRecyclerViewAdapter.getItemCount();
                                                               //剩余条目少于5条，并且之前没有在加载数据，标记为正在加载
                                                               if ((itemCount - position) < 5 && !mIsLoadingData && !isEnd) {
                                                                   mIsLoadingData = true;
                                                               }
                                                               Log.e("onPage", "========================>onInitComplete" + position);
                                                               if (!isClickPraise) {
                                                                   startPlay(mCurrentPosition);
                                                               }
                                                               isClickPraise = false;
                                                               mLastStopPosition = -1;
                                                           }

                                                           @Override
                                                           public void onPageRelease(boolean isNext, int position, View view) {
                                                               Log.e("onPage", "========================>onPageRelease" + position);
                                                               //当前播放位置
                                                               if (mCurrentPosition == position) {
                                                                   RecyclerView.ViewHolder viewHolderForLayoutPosition = mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                                                                   if (viewHolderForLayoutPosition != null) {
                                                                       AliyunRecyclerViewAdapter.ViewHolder holder = (AliyunRecyclerViewAdapter.ViewHolder) viewHolderForLayoutPosition;
                                                                       holder.loading_pbar.setVisibility(View.GONE);
                                                                       mLastStopPosition = position;
                                                                       if (!isClickPraise) {
                                                                           stopPlay();
                                                                       }
                                                                       //显示封面
                                                                       AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                                                                       if (mViewHolder != null) {
                                                                           mViewHolder.getCoverView().setVisibility(View.VISIBLE);
                                                                       }
                                                                   }
                                                               }
                                                           }

                                                           @Override
                                                           public void onPageSelected(int position, boolean bottom, View view) {
                                                               Log.e("onPage", "========================>onPageSelected" + position);
                                                               if (currentColumn == null) {
                                                                   return;
                                                               }
                                                               SmallVideoListPlayerActivity.isDelete = false;
                                                               AliyunRecyclerViewAdapter.ViewHolder viewHolderForLayoutPosition = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                                                               if (mCurrentPosition == position && mLastStopPosition != position) {
                                                                   return;
                                                               }
                                                               progress.setProgress(0);
                                                               mRecyclerViewAdapter.getItemCount();

                                                               AliyunRecyclerViewAdapter.ViewHolder holder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
                                                               // This looks up the holder again without a null
                                                               // check and shows its loading spinner before
                                                               // playback starts.
                                                               holder.loading_pbar.setVisibility(View.VISIBLE);
                                                               startPlay(position);
                                                               // When the list is idle or not computing a layout,
                                                               // the activity gets the new position and fetches
                                                               // that page's article.
                                                               if (mListPlayerRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mListPlayerRecyclerView.isComputingLayout()
                                                               ) {
                                                                   if (SmallVideoListPlayerActivity != null) {
                                                                       SmallVideoListPlayerActivity.speedLayout.setVisibility(View.GONE);
                                                                       SmallVideoListPlayerActivity.currentPostion = position;
                                                                       SmallVideoListPlayerActivity.getVideoArticle(position);
                                                                   }
                                                               }
                                                               // mCurrentPosition still points at the outgoing page
                                                               // here, so its statistics are flushed under its own
                                                               // fileID before the update below.
                                                               if (playerTimeStatisticsUtils != null && playerTimeStatisticsUtils.totalDuration > 0) {
                                                                   if (mVideoListBean != null && mCurrentPosition < mVideoListBean.size()) {
                                                                       String newsID = String.valueOf("" + mVideoListBean.get(mCurrentPosition).get("fileID"));
                                                                       playerTimeStatisticsUtils.setNewsID(Integer.valueOf(newsID));
                                                                   }
                                                                   playerTimeStatisticsUtils.returnSectionMethod();
                                                                   playerTimeStatisticsUtils.lastMarkDuration = 0;
                                                               }
                                                               mCurrentPosition = position;
                                                           }
                                                       }

            );
        }
    }

    /**
     * Forwards a load-more request to the outside listener, if one is set.
     */
    private void loadMore() {
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onLoadMore();
        }
    }

    /**
     * 开始播放
     *
     * @param position
     */
    public void startPlay(int position) {
        // Clears the paused state and hides the shared play icon. The container is then taken from
        // its old parent and added at index 0 of the holder's container, so the holder's other
        // children draw over the video.
        if (position < 0 || position > mVideoListBean.size()) {
            return;
        }
        mIsPause = false;
        mPlayIconImageView.setVisibility(View.GONE);
        AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
        //注意！！这里一定要从oldView(list_play_view)的父布局中移除，否则在recycler view 中crash
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent instanceof FrameLayout) {
            ((ViewGroup) viewParent).removeView(mListPlayerContainer);
        }
        if (mViewHolder != null) {
            mViewHolder.getContainerView().addView(mListPlayerContainer, 0);
        }

        // The uid comes from the correlation table; a position with no entry gives null.
        videoUrl = mSparseArray.get(position);

        // In the background only videoUrl is updated and nothing is loaded.
        if (!mIsOnBackground) {
            //播放器复位，播放新的资源。
            mAliListPlayer.moveTo(videoUrl);
            // Sends one "pause" event for the page that was left, using the last progress from
            // onInfo. The same progress value is not sent twice in a row: two switches both at 8 s
            // send only the first.
            if (mLastStopPosition != -1 && currentProgress != 0 && currentProgress != lastUploadProgressPosition) {
                mediaEvent("pause", mLastStopPosition);
                lastUploadProgressPosition = currentProgress;
            }
        }
    }

    /**
     * Progress value last sent with the leave-page "pause" event above.
     */
    private long lastUploadProgressPosition = 0;
    private Surface mListPlayerSurface;
    /**
     * Uid that has already been reloaded once after an error; onPrepared clears it.
     */
    private String mErrorRetriedUid;
    public String videoUrl = "";

    /**
     * Same container move and moveTo as startPlay, but it keeps mIsPause and sends no leave-page
     * event. A paused view therefore stays paused: onPrepared will not start the player.
     */
    public void startConnectPlay(int position) {
        if (position < 0 || position > mVideoListBean.size()) {
            return;
        }
        mPlayIconImageView.setVisibility(View.GONE);
        AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(position);
        //注意！！这里一定要从oldView(list_play_view)的父布局中移除，否则在recycler view 中crash
        ViewParent viewParent = mListPlayerContainer.getParent();
        if (viewParent instanceof FrameLayout) {
            ((ViewGroup) viewParent).removeView(mListPlayerContainer);
        }
        if (mViewHolder != null) {
            mViewHolder.getContainerView().addView(mListPlayerContainer, 0);
        }

        videoUrl = mSparseArray.get(position);

        if (!mIsOnBackground) {
            //播放器复位，播放新的资源。
            mAliListPlayer.moveTo(videoUrl);
        }
    }


    /**
     * 点击暂停!播放
     */
    public void onPauseClick() {
        // Toggles between the two states using mIsPause; the gesture detector's single tap calls
        // it.
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * 设置sts
     *
     * @param stsInfo
     */
    public void setStsInfo(StsInfo stsInfo) {
        mStsInfo = stsInfo;
    }

    /**
     * 设置新的数据源，如果以前有源，会自动重置,并直接准备播放此源
     *
     * @param url
     */
    public void moveTo(String url) {
        // The argument is used as the uid of a source already added with addUrl or addVid; onError
        // passes the uid held in videoUrl.
        if (mAliListPlayer != null) {
            mAliListPlayer.moveTo(url);
        }
    }

    public void moveTo(String uid, StsInfo stsInfo) {
        if (mAliListPlayer != null) {
            mAliListPlayer.moveTo(uid, stsInfo);
        }
    }

    /**
     * Adds a source to the list player under the given uid without playing it; moveTo can later
     * select it by that uid.
     */
    public void addVid(String vid, String uid) {
        if (mAliListPlayer != null) {
            mAliListPlayer.addVid(vid, uid);
        }
    }

    public void addUrl(String url, String uid) {
        if (mAliListPlayer != null) {
            mAliListPlayer.addUrl(url, uid);
        }
    }

    /**
     * Resets the end and loading markers, stops the swipe spinner and gives the list to the
     * adapter. The same list object becomes mVideoListBean, which startPlay and setMovePostion use
     * for range checks.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {
        clearNotShowVideo(dataList);
        isEnd = false;
        mIsLoadingData = false;

        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }

        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setData(dataList);
            mRecyclerViewAdapter.notifyDataSetChanged();
            mVideoListBean = dataList;
        }
    }

    /**
     * Like the setters below, this hands data to the adapter and then redraws every row with
     * notifyDataSetChanged.
     */
    public void setDataMap(HashMap map) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setDataMap(map);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setAritleDelete(HashMap map) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setAritleDelete(map);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Jumps so that item n sits at offset 0, or scrolls smoothly to it, and in both cases then
     * sets stack-from-end on the manager.
     */
    public static void MoveToPosition(PagerLayoutManager manager, RecyclerView mRecyclerView, int n, boolean isShowScrollAnimation) {
        if (!isShowScrollAnimation) {
            manager.scrollToPositionWithOffset(n, 0);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
        manager.setStackFromEnd(true);
    }

    /**
     * 当前activity失去焦点，例如跳到通知中心时
     *
     * @param isOnBackground
     */
    public void setOnBackground(boolean isOnBackground) {
        // Because pausePlay sets mIsPause, a call with false after a background pause takes the
        // first branch and pauses again. A resume happens only if the view was not paused and the
        // activity has not marked the item deleted.
        mIsOnBackground = isOnBackground;
        if (mIsPause) {
            pausePlay();
        } else {
            if (isOnBackground) {
                //进入后台
                pausePlay();
            } else {
                if (!SmallVideoListPlayerActivity.isDelete) {
                    //恢复数据
                    resumePlay();
                }
            }
        }
    }

    /**
     * Unlike setOnBackground, going to the background pauses the player directly and leaves
     * mIsPause false, so a later call with false resumes playback.
     */
    public void setOnStateBackground(boolean isOnBackground) {
        mIsOnBackground = isOnBackground;
        if (mIsPause) {
            mAliListPlayer.pause();
        } else {
            if (isOnBackground) {
                //进入后台
                mAliListPlayer.pause();
            } else {
                if (!SmallVideoListPlayerActivity.isDelete) {
                    //恢复数据
                    resumePlay();
                }
            }
        }
    }

    public void setVideoActivity(SmallVideoListPlayerActivity SmallVideoListPlayerActivity) {
        this.SmallVideoListPlayerActivity = SmallVideoListPlayerActivity;
    }

    /**
     * Only creates the presenter that getNextData and pull-refresh use; the column is not stored
     * in currentColumn, which setCurrentColumn sets.
     */
    public void setColumn(Column currentColumn) {
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(getContext(), this, currentColumn, ReaderApplication.getInstace());
    }

    /**
     * Needs refreshLayout and the adapter, which the constructor has already created. Load-more is
     * enabled only for a non-null column.
     */
    public void setCurrentColumn(Column currentColumn) {
        this.currentColumn = currentColumn;
        if (currentColumn == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        mRecyclerViewAdapter.currentColumn = currentColumn;
    }

    public void setCloseRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Positions at or beyond the current list size are ignored.
     */
    public void setMovePostion(int postion, boolean isShowScrollAnimation) {
        if (postion < mVideoListBean.size() && mListPlayerRecyclerView != null && mPagerLayoutManager != null) {
            MoveToPosition(mPagerLayoutManager, mListPlayerRecyclerView, postion, isShowScrollAnimation);
        }
    }

    public void setRelatedData(List<SmallRelatedVideoBean> relatedData) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setRelatedData(relatedData);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> relatedListData) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setRelatedListData(relatedListData);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String url) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setEditorData(url);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    public void setColumnID(String columnID) {
        this.columnID = columnID;
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setColumnID(columnID);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setMapCountBean(stringListHashMap);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setIsPrise(boolean isPrise) {
        this.isPrise = isPrise;
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setIsPrise(isPrise);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects stringListHashMap to hold an entry for aid. It marks the entry praised, adds one to
     * its count and refreshes the praise UI of the current page's holder.
     */
    public void setPraise(String aid) {
        if (stringListHashMap != null) {
            ArticalStatCountBean articalStatCountBean = stringListHashMap.get(aid);
            articalStatCountBean.setIsPraise(1);
            articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
            mRecyclerViewAdapter.setMapCountBean(stringListHashMap);
        }
        AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
        mRecyclerViewAdapter.initPraise(mViewHolder, aid);
    }

    public void setCommentDiscuss(int discuss) {
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.setCommentDiscuss(discuss);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With isPrises true, the praise is posted to the server and, when enabled, to news analytics.
     * Otherwise the user is told the item was already praised.
     */
    public void priseOperator(boolean isPrises, String aid) {
        if (isPrises) {
            UserBehaviorService.getInstance().postUserBehavior("" + aid, "0", "2", "0", new CallBackListener<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse response) {
                    // The item is saved as praised locally before the response's success flag is
                    // checked.
                    isPrise = PriseProviderManager.getInstance().saveNews(getContext(), "" + aid);
                    if (response.isSuccess()) {
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        if (stringListHashMap != null) {
                            ArticalStatCountBean articalStatCountBean = stringListHashMap.get(aid);
                            articalStatCountBean.setIsPraise(1);
                            articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
                            mRecyclerViewAdapter.setMapCountBean(stringListHashMap);
                            AliyunRecyclerViewAdapter.ViewHolder mViewHolder = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
                            mRecyclerViewAdapter.initPraise(mViewHolder, aid);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.prise_failed));
                    }
                }

                @Override
                public void onFail(EventResponse t) {

                }
            });

            // The user id stays empty unless the user is logged in and account info exists; the
            // page url is built from the header url, the "/news_detail" path and aid with a
            // "_zwbd" suffix.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                String userid = "";
                Account account = PayUtils.getAccountInfo();
                if (ReaderApplication.getInstace().isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }
                String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail" + "?newsid=" + aid + "_zwbd";

                NewsAnalyticsUtils analyticsUtils = NewsAnalyticsUtils.getInstance(getContext());
                analyticsUtils.setNewsInfoParames(userid,
                                "",
                                "",
                                "",
                                String.valueOf(aid),
                                StringUtils.isBlank(url) ? "" : url,
                                ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsUtils.praise();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    private void clearNotShowVideo(ArrayList<HashMap<String, String>> dataList) {
    }

    /**
     * 显示刷新动画
     */
    public void showRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }

    /**
     * 隐藏刷新动画
     */
    public void hideRefresh() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * 暂停播放,需要activity onPause时调用
     */
    public void pausePlay() {
        mIsPause = true;
        mPlayIconImageView.setVisibility(View.VISIBLE);
        mAliListPlayer.pause();
        mediaEvent("pause", mCurrentPosition);
    }

    /**
     * 恢复播放
     * 需要在activity onResume时调用
     */
    public void resumePlay() {
        mIsPause = false;
        mPlayIconImageView.setVisibility(View.GONE);
        mAliListPlayer.start();
        mediaEvent("play", mCurrentPosition);
    }


    /**
     * Reads the row at the given position. For play, pause and ended events it fills a missing
     * total duration from the player, and ended also resets the statistics mark. The media type is
     * the text after the last dot: "a/clip.mp4" gives "mp4", and a url with no dot gives the whole
     * string. Any exception, such as a bad index or a non-numeric fileID, skips the event.
     */
    private void mediaEvent(String mediaPlayType, int mCurrentPosition) {
        String mediaUrl = "";
        String publishtime = "";
        String title = "";
        String fileID = "";
        String picUrl = "";
        try {
            if (mVideoListBean != null) {
                mediaUrl = mVideoListBean.get(mCurrentPosition).get("videoUrl");
                publishtime = mVideoListBean.get(mCurrentPosition).get("publishtime");
                title = mVideoListBean.get(mCurrentPosition).get("title");
                fileID = String.valueOf("" + mVideoListBean.get(mCurrentPosition).get("fileID"));
                picUrl = mVideoListBean.get(mCurrentPosition).get("pic1");
            }
            playerTimeStatisticsUtils.setNewsID(Integer.valueOf(fileID));
            if (playerTimeStatisticsUtils != null && ("play".equals(mediaPlayType)
                    || "pause".equals(mediaPlayType)
                    || "ended".equals(mediaPlayType))) {
                if (playerTimeStatisticsUtils.totalDuration == 0 && mAliListPlayer != null) {
                    playerTimeStatisticsUtils.totalDuration = (int) mAliListPlayer.getDuration();
                }
                if ("ended".equals(mediaPlayType)) {
                    playerTimeStatisticsUtils.lastMarkDuration = 0;
                }
            }
            if (mAliListPlayer != null) {
                String type = "mp4";
                String[] videoTypeArr = mediaUrl.split("\\.");
                if (videoTypeArr.length > 0) {
                    type = videoTypeArr[videoTypeArr.length - 1];
                }
                String createTimeStr = "";
                if (!StringUtils.isEmpty(publishtime)) {
                    // publishtime is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone and
                    // sent as epoch milliseconds.
                    SimpleDateFormat mediaHttpTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    createTimeStr = "" + mediaHttpTime.parse(publishtime).getTime();
                }

                DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("smallvideo",
                        title,
                        fileID,
                        mediaUrl,
                        type,
                        picUrl,
                        createTimeStr,
                        mediaPlayType,
                        "" + currentProgress,
                        "" + totalProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置位置与播放源uid的对应关系
     *
     * @param correlationTable
     */
    public void setCorrelationTable(SparseArray<String> correlationTable) {
        // The table is replaced as a whole; getNewData and getNextData rebuild it for the full
        // list each time.
        this.mSparseArray = correlationTable;
    }

    /**
     * 获取对应关系
     *
     * @return 对应关系
     */
    public SparseArray<String> getCorrelationTable() {
        return mSparseArray;
    }

    /**
     * 这里在停止播放前一定要将mListPlayerContainer从它的父布局中移除，否则会引起crash
     */
    public void stopPlay() {
        // The container leaves its holder before the player stops and the surface is cleared;
        // startPlay adds it back, and the texture listener provides a new surface once the texture
        // is available again.
        ViewParent parent = mListPlayerContainer.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mListPlayerContainer);
        }
        mAliListPlayer.stop();
        mAliListPlayer.setSurface(null);
    }

    /**
     * Stops and releases the player; no player method of this view should be called after this.
     */
    public void destroy() {
        if (mAliListPlayer != null) {
            mAliListPlayer.stop();
            mAliListPlayer.release();
        }
    }

    /**
     * These NewsColumnListView callbacks have no effect in this view; only the data and paging
     * callbacks further down act.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> colums) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showTenantExpireDialog(String errorCode) {

    }

    /**
     * onRefresh is triggered by the swipe spinner and by the refresh text; onLoadMore is triggered
     * by loadMore.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshDataListener onRefreshDataListener;

    /**
     * Stores the listener that the swipe spinner, the refresh text and loadMore call; it may be
     * left unset, since each caller checks for null.
     */
    public void setOnRefreshDataListener(OnRefreshDataListener refreshDataListener) {
        this.onRefreshDataListener = refreshDataListener;
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localData) {
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean needReLoad) {
    }

    /**
     * Replaces dataLists with the new rows; isRefresh is reset only when earlier rows existed.
     * Then the layout's refresh is finished and the activity fetches the article for the current
     * position.
     */
    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> dataList, boolean isTop, boolean isFloatTop, boolean isDragerTop) {
        Date curDate = new Date(System.currentTimeMillis());
        Loger.e("NewsColumnRvListFragment", "getNewData====" + curDate.toString());
        if (dataLists.size() > 0) {
            isRefresh = false;
            dataLists.clear();
            dataLists.addAll(dataList);
        } else {
            Loger.d("========", "dataLists的长度：" + dataLists.size());
            dataLists.clear();
            dataLists.addAll(dataList);
        }
        if (dataLists != null && dataLists.size() > 0) {
            SparseArray<String> mSparseArray = new SparseArray<>();
            for (int i = 0; i < dataLists.size(); i++) {
                // vid key设置到对应关系表里。
                String s = MD5Util.md5("" + dataLists.get(i).get("fileID"));
                addUrl(dataLists.get(i).get("videoUrl"), s);
                mSparseArray.put(i, s);
            }
            // setData passes dataLists itself, so mVideoListBean and dataLists become the same
            // list.
            setData(dataLists);
            setCorrelationTable(mSparseArray);

        }
        // 刷新数据
        mRecyclerViewAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        SmallVideoListPlayerActivity.getVideoArticle(mCurrentPosition);
    }

    int recLastID = 0;

    /**
     * Non-empty pages are passed through checkRepeatArticles with rowNumber, and only rows it
     * returns are appended. Then every row from index 0 is registered again and the table is
     * rebuilt. An empty page sets isNoMoreData. In both cases load-more is finished.
     */
    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> dataList) {
        if (dataList.size() > 0) {
            isNoMoreData = false;
            ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
            try {
                tempList = StringUtils.checkRepeatArticles(dataLists, dataList, rowNumber);
                if (tempList.size() > 0) {
                    dataLists.addAll(tempList);
                    tempList = new ArrayList<>();
                    if (dataLists != null && dataLists.size() > 0) {
                        SparseArray<String> mSparseArray = new SparseArray<>();
                        for (int i = 0; i < dataLists.size(); i++) {
                            // vid key设置到对应关系表里。
                            String s = MD5Util.md5("" + dataLists.get(i).get("fileID"));
                            addUrl(dataLists.get(i).get("videoUrl"), s);
                            mSparseArray.put(i, s);
                        }
                        setData(dataLists);
                        setCorrelationTable(mSparseArray);
                    }
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (dataList.size() == 0) {
            isNoMoreData = true;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Set when a next-page request returns no rows and cleared when one returns rows; onCompletion
     * uses it to wrap from the last row to the first.
     */
    public boolean isNoMoreData = false;

    /**
     * Stores the paging cursor the presenter reports; getNextData() sends these values back in its
     * next request.
     */
    @Override
    public void setHasMoretData(boolean isHashMoretData, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        this.isHashMore = isHashMoretData;
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
    }

    /**
     * Hides the current page's loading spinner; a missing holder throws, which is caught and
     * printed.
     */
    public void setLoadingGone() {
        try {
            AliyunRecyclerViewAdapter.ViewHolder viewHolderForLayoutPosition = (AliyunRecyclerViewAdapter.ViewHolder) mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition);
            viewHolderForLayoutPosition.loading_pbar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
