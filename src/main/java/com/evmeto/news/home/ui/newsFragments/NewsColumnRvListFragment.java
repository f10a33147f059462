/*
 * Shows one news column as a pull-to-refresh, paged list of rows held as string maps, and drives
 * inline video playback, a floating column advert and a collapsing home toolbar from the list's
 * touch and scroll events. initColumnData builds the presenter, which calls back getNewData for a
 * first page or refresh, setHasMoretData with cursors the next page request sends back, and
 * getNextData for each appended page. Playback starts and stops from visibility checks and
 * EventBus messages, received only after onFirstUserVisible registers the fragment. position_play,
 * looperFlag and isLooper are shared by the scroll listener, the adapter and outside callers to
 * pick the next row to play.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ScreenUtils;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.observer.SubjectManager;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.RvNewsAdapter;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.FragmentLifecycle;
import com.evmeto.news.widget.FullScreenDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (NewsColumnListView), as the XRecyclerView refresh and load-more
 * listener, and as a receiver of pager and activity lifecycle hooks through FragmentLifecycle.
 */
public class NewsColumnRvListFragment extends NewsListBaseFragment implements NewsColumnListView, XRecyclerView.LoadingListener, FragmentLifecycle {
    @BindView(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;

    @BindView(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    /**
     * Floating advert image; its click opens listBean, so it does nothing until showFloatAdv has
     * found an advert.
     */
    ImageView imgFloatingHomeMsg;
    /**
     * Set from the width reported by initFloatAdvertising; half of it plus the right-margin
     * dimension is how far the advert slides sideways while the list scrolls.
     */
    int imgWight = 0;
    /**
     * mAnimator moves homeToolbar and animator1 moves layout_toolbar_container; animToolBar
     * cancels whichever is still running before it builds new ones.
     */
    ObjectAnimator mAnimator, animator1;
    private float mStartY = 0;
    private float mLastY = 0;
    LinearLayout layoutError, layout_toolbar_container, logo_search_custom_column_layout;
    TextView errorTv;
    ImageView errorIv;
    /**
     * isTop is true while the list cannot scroll further up, refreshed on each scroll state
     * change; isZoomScroll records that the list has been shifted 46 dp to match a collapsed
     * toolbar, so the shift is applied or undone only once.
     */
    boolean isHomeScroll, isAnimator, isTop = true, isZoomScroll;
    /**
     * True while the floating advert rests in place; set false as soon as a scroll starts sliding
     * it aside and back to true by the delayed slide-back task.
     */
    boolean isAnimatorEnd = true;
    /**
     * Touch positions in pixels for the toolbar touch listener; mLastDeltaX and mLastDeltaY keep
     * the previous move event, so each move is measured against the event before it rather than
     * against the down point.
     */
    int mFirstY, mFirstX, mLastDeltaX, mCurrentY, mCurrentX, mLastDeltaY;
    View toolHeaderLine, toolbar_top_v0, toolbar_top_v1;
    private boolean isFromSmallWindows;
    Toolbar homeToolbar;
    /**
     * Null until the first getNewData; refreshColumn and olderVersionSwitch set it back to null so
     * that the next initAdapter builds a fresh adapter.
     */
    public RvNewsAdapter adapter = null;
    /**
     * Advert entry of type 11 picked in showFloatAdv; while non-null the scroll listener slides
     * the floating advert and the image click opens it.
     */
    ColumenAdvBean.ListBean listBean;
    /**
     * Read from the "column" bundle key; initAdapter, getNewData, showFloatAdv and the presenter
     * all use its id.
     */
    public Column currentColumn = null;
    public Column childColumn = null;
    String thisParentColumnName;

    private LinearLayout layout_column_restrict_error;
    private TextView restrict_error_tv;
    private Presenter mNewsColumnPresenterIml;
    /**
     * Paging cursors (last document id, row number, advert and recommendation last ids) stored by
     * setHasMoretData and sent back unchanged by getNextData; they stay at these start values
     * until the first response arrives.
     */
    private int thisLastdocID = 0;
    private int rowNumber = -1;
    private int adLastID = 0;
    ValueAnimator anim;
    int recLastID = 0;

    /**
     * Rows shown by the adapter; getNewData clears and refills this same list, getNextData appends
     * to it, and loadLocalData swaps in the presenter's list instance.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by setSubColumn and handed to the adapter as newsSubColumnsList each time the adapter
     * is built or updated.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<NewColumn>();
    AVLoadingIndicatorView proNewslist;
    XRecyclerView newsListFragment;

    /**
     * From the "TopCount" bundle key; only the value 0 together with isVideoPlayer makes
     * initAdapter use the video constructor of RvNewsAdapter.
     */
    private int topCountNum = -1;
    /**
     * From the "videoPlayer" bundle key; gates the autoplay toggle, the broadcast pause and
     * resume, and playback on bottom tab switches.
     */
    private Boolean isVideoPlayer = false;
    private boolean Details2ListIsAutoPlay = false;
    /**
     * Set by onScrolled once the playing row is more than half off screen, read on the next idle
     * scroll state to pick the next row, then reset to 0 so one scroll makes one choice.
     */
    private int looperFlag = 0;//0.无 1.下滑 2.上滑
    /**
     * Turned on by play() only while the page is visible, resumed and has rows; onScrolled returns
     * at once while it is false.
     */
    private boolean isLooper = false;
    /**
     * Row chosen for playback; -1 means none yet, and play() and onResume then start from 0.
     */
    public int position_play = -1;
    public boolean isShowPage = false;
    /**
     * Set by a type 640 event and consumed once by onResume.
     */
    public boolean isShareResume = false;

    /**
     * From the "isFloatAdv" bundle key; NoOneFloatingAdv can switch it when the parent is a
     * NewsViewPagerFragment.
     */
    boolean isFloatAdv = true;//进入这个列表是否需要显示悬浮广告
    /**
     * Set by NoOneFloatingAdv; while true the scroll listener runs the advert slide even without a
     * listBean.
     */
    boolean isPetsOneFloatAdv;
    /**
     * Only the value 0 enables the toolbar collapse and list offset logic.
     */
    int currentIndex = 0;

    /**
     * The toolbar views are stored only when homeToolbar is non-null; a fragment rebuilt by the
     * system goes through the empty constructor, leaving them null, and the toolbar code then
     * skips itself because it checks homeToolbar first.
     */
    @SuppressLint("ValidFragment")
    public NewsColumnRvListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container
            , View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine
            , int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    /**
     * Everything this fragment needs about its column comes from the arguments bundle, read in
     * getBundleExtras.
     */
    public NewsColumnRvListFragment() {
    }

    @Override
    public void showLoading() {
        // The spinner appears only while the base class flag isFirst is set, so later refreshes
        // show only the list's own pull-to-refresh header.
        if (isFirst) {
            if (proNewslist != null) {
                proNewslist.setVisibility(View.VISIBLE);
            }

        }
        Loger.e("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Reads the launch arguments; any exception is printed and swallowed, so a missing or wrong
     * bundle leaves the remaining fields at their defaults, and a failure at one key skips every
     * key after it.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        try {
            String paendcolumnId = bundle.getString("paentcolumnID");
            Loger.e("NewsColumnRvListFragment", "getBundleExtras");
            thisParentColumnName = bundle.getString("thisParentColumnName", "");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);

            currentColumn = (Column) bundle.getSerializable("column");

            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }
            if (bundle.containsKey("TopCount")) {
                topCountNum = bundle.getInt("TopCount");
            }
            // Defaults to -1, which checkCurrentColumnIsShow compares with the pager's current
            // position to decide whether this page is on screen.
            inFragmentCurrentIndex = bundle.getInt("fragmentIndex", -1);
            if (bundle.containsKey("videoPlayer")) {
                isVideoPlayer = bundle.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Loger.i("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        // Fragments shown through hide and show transactions get no pager visibility call, so
        // showing one is forwarded to setUserVisibleHint(true) to run play(); hiding only stops
        // the current video and leaves isShowPage as it was.
        if (!hidden) {
            setUserVisibleHint(true);
        } else {

            if (adapter != null) {
                adapter.stopCurVideoView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Loger.i("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        // Autoplay resumes from the remembered row, or row 0 when none was chosen, only if this
        // page is the one on screen; without the check every resumed but off-screen page in the
        // pager would start a video.
        if (checkCurrentColumnIsShow())
            adapter.autoPlay(position_play == -1 ? 0 : position_play);
        // isShareResume comes from a type 640 event; it is cleared after one use and resumes the
        // current video only when the autoplay above left it stopped.
        if (checkCurrentColumnIsShow() && isShareResume && !adapter.isCurVideoPlaying()) {
            adapter.playCurVideoView();
            isShareResume = false;

        }

    }

    /**
     * True only when the adapter exists, the fragment is resumed and visible, and it is the page
     * actually on screen. In a home activity the fragment's bottom-tab index must equal the
     * activity's currentIndex and, inside a NewsViewPagerFragment, its page index must equal the
     * pager's position; for example tab 1 of 1 but page 2 while the pager shows 3 gives false. In
     * VideoListFragmentActivity any visible resumed instance counts.
     */
    public boolean checkCurrentColumnIsShow() {

        if (adapter != null && isResumed() && getUserVisibleHint()
                && (getActivity() instanceof HomeActivity
                || getActivity() instanceof HomeActivityNew)) {

            int currentHomeIndex = 0;
            if (getActivity() instanceof HomeActivity) {
                currentHomeIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew) {
                currentHomeIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            Fragment parFragment = getParentFragment();
            //先判断底部栏
            if (getActivity() instanceof HomeActivity
                    || getActivity() instanceof HomeActivityNew) {
                if (inHomeCurrentIndex == currentHomeIndex) {
                    //再判断顶部tab栏
                    if (parFragment instanceof NewsViewPagerFragment) {
                        if (inFragmentCurrentIndex == (((NewsViewPagerFragment) parFragment).getCurrentPosition())) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } else if (adapter != null && isResumed() && getUserVisibleHint()
                && activity instanceof VideoListFragmentActivity) {
            return true;
        }
        return false;

    }

    @Override
    public void onPause() {
        // Playback is stopped on every pause; stopVideoPlay only pauses a full-screen player so
        // the full-screen layout survives a trip to the background.
        super.onPause();
        Loger.i("NewsColumnRvListFragment", "-onPause-");
        stopVideoPlay();
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and, when the reason extra is "homekey", marks that
     * the app went to the background; other reasons change nothing. Registered in
     * initViewsAndEvents and unregistered in onDestroyView.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序到了后台
                    Loger.e("onReceive", "按下了home键");
                    fromHomeKeyAction = true;

                }
            }
        }
    };
    /**
     * Set by the receiver above; stopVideoPlay copies it into a local only.
     */
    public boolean fromHomeKeyAction = false;
    /**
     * Set when stopVideoPlay pauses a full-screen player; onConfigurationChanged uses it to ignore
     * the next landscape change and clears it on any change.
     */
    public boolean fromHomeKeyActionFlag2 = false;

    /**
     * For a playing video in small mode the current view is stopped; in full screen both
     * FullScreePlayer and the adapter's player are only paused, and fromHomeKeyActionFlag2 is set
     * so the landscape change that follows a return leaves the layout alone. The small-window
     * player is paused whenever an adapter exists, playing or not.
     */
    public void stopVideoPlay() {
        if (adapter != null) {

            if (adapter.isCurVideoPlaying()) {
                boolean isFull = adapter.getBraviZo().getmCurrentScreenMode() == AliyunScreenMode.Full;
                boolean isFroGo2HomeActionFlag;//从home键回来
                isFroGo2HomeActionFlag = fromHomeKeyAction;
                if (!isFull) {
                    adapter.stopCurVideoView();
                } else {
                    AliyunVodPlayerView braviZoView = adapter.getBraviZo();
                    if (FullScreePlayer != null) {
                        FullScreePlayer.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                    if (braviZoView != null) {
                        braviZoView.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                }
            }
            adapter.BravizoSmallWindowsPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(MessageEvent.VideoRePlayMessageEvent event) {
        if (event != null && adapter != null) {
            // Only a successful replay event stops playback, using the same path as onPause.
            if (event.success)
                stopVideoPlay();
        }
    }

    /**
     * Each event carries its own type.
     * listenerOnPageSelect, videoEvent and changeIsAutoPlay all receive every MessageEvent and
     * branch on it. Type 100 stops the last player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(MessageEvent event) {
        if (event != null) {
            if (event.type == 100 && adapter != null) {
                adapter.stopLastPlayer();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Loger.e("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        // isShowPage mirrors the last visibility hint so play() and onHiddenChanged agree on
        // whether this page is shown.
        isShowPage = isVisibleToUser;
        play();
    }

    /**
     * Asks the pager which page it shows and returns that page's isVideoPlayer, not this
     * fragment's own; false when the shown page is another fragment type, true when there is no
     * pager parent.
     */
    public boolean currShowFragmentIsPlayer() {
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentShowFragment() instanceof NewsColumnRvListFragment) {
                return ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment()).getCurrentShowFragment()).isVideoPlayer;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Visible, resumed and with rows loaded: autoplay starts at position_play or row 0 and the
     * scroll looper is enabled. Not visible: the current video stops and the looper is disabled.
     * Visible but not resumed, or with no rows yet, changes nothing; getNewData's later adapter
     * set-up and onResume cover that case.
     */
    public void play() {
        if (isDetached()) return;
        if (isShowPage && isResumed() && adapter != null && dataLists.size() > 0) {
            isFirstIn = false;
            adapter.autoPlay(position_play == -1 ? 0 : position_play);
            changeIsLooper(true);
        } else if (!isShowPage && adapter != null) {
            Loger.d("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            adapter.stopCurVideoView();
            changeIsLooper(false);
        }
        Loger.e("NewsColumnRvListFragment", "play");
    }

    /**
     * 懒加载的第一次
     */
    @Override
    protected void onFirstUserVisible() {
        // EventBus rejects a second registration of the same subscriber, so the check allows this
        // hook to run again; sticky events such as ListViewToTopMessageEvent are delivered as soon
        // as registration happens.
        if (!EventBus.getDefault().isRegistered(NewsColumnRvListFragment.this))
            EventBus.getDefault().register(this);
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        Loger.e("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {

        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-" + currentColumn.getColumnName());
        Loger.e("NewsColumnRvListFragment", "onUserVisible");
        // The inner null check repeats the outer one; both only gate restarting the header scroll.
        if (adapter != null) {
            Loger.e("NewsColumnRvListFragment", "onUserVisible");
            if (adapter != null) {
                adapter.StartHeaderScroll();
            }
        }
        // When the toolbar is collapsed (isZoom) and the list sits at its top, the list scrolls 46
        // dp so its content lines up under the smaller header, and scrolls back once the toolbar
        // is expanded again. isZoomScroll keeps each shift to once: collapse gives +46 dp and
        // true, a later expand gives -46 dp and false.
        if (isHomeScroll && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                newsListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;
            } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                newsListFragment.scrollBy(0, -DisplayUtil.dip2px(mContext, 46));
                Loger.i(TAG_LOG, isTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                isZoomScroll = false;
            }
        }
        // A non-zero accessType marks a restricted column; data loads only when
        // checkColumnContainUserGroupID returns true and the user is logged in, otherwise the
        // restriction panel is shown.
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {//如果已经登录
                    showColumnRestrictError(false);
                    // A restricted column that already holds rows is not reloaded on a return
                    // visit; only an empty list in the column currently on screen triggers the
                    // first load.
                    if ((dataLists == null || dataLists.size() <= 0)
                            && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        initColumnData();
                        showFloatAdv();
                    }

                } else {//没有登录
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);

            }
        } else {
            // Unrestricted columns build a new presenter and request the advert each time the page
            // becomes visible while it sits in the current column.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                initColumnData();
                showFloatAdv();
            }

        }

    }

    @Override
    protected void onUserInvisible() {

        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
        if (adapter != null) {
            adapter.StopHeaderScroll();
        }
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                newsListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;
            }
        }
    }

    private boolean isFirstIn = true;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.news_column_rvlist_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // The layout is inflated here only if the base class has not already set rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.news_column_rvlist_fragment, null);
        }
        // Must stay paired with the unregister call in onDestroyView.
        activity.registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        imgFloatingHomeMsg = rootView.findViewById(R.id.img_Floating_home_msg);
        newsListFragment = rootView.findViewById(R.id.fragment_newslist_xrecyclerview);
        proNewslist = rootView.findViewById(R.id.pro_newslist);
        layoutError = rootView.findViewById(R.id.layout_error);
        errorTv = rootView.findViewById(R.id.error_tv);
        errorIv = rootView.findViewById(R.id.error_iv);
        layout_column_restrict_error = rootView.findViewById(R.id.layout_column_restrict_error);
        restrict_error_tv = rootView.findViewById(R.id.restrict_error_tv);
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setLayoutManager(new LinearLayoutManager(mContext));
        newsListFragment.setNestedScrollingEnabled(true);
        // Routes pull-to-refresh and reaching the bottom to onRefresh and onLoadMore below.
        newsListFragment.setLoadingListener(this);

        FooterView footerView = new FooterView(mContext);
        // The footer view gets the same dialogColor and dark-mode setting as the list's spinners a
        // few lines below.
        newsListFragment.addLoadingView(footerView);

        proNewslist.setIndicatorColor(dialogColor);
        newsListFragment.setLoadingColor(dialogColor, readApp.isDarkMode);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);

        // Added before any data loads, so this direction listener sees scroll events from the
        // first row on.
        listenerListViewScrollOrientation();
        // When currentColumn is null the check is skipped and columnRestrict keeps whatever value
        // it already holds; unlike onUserVisible, login state is not consulted here.
        if (currentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                initColumnData();
                showFloatAdv();
            }
        } else {
            showColumnRestrictError(true);
        }
        // Top padding makes room for the overlaid header: with the collapsing header it is 40 dp
        // plus the home toolbar height plus the status bar, otherwise 46 dp plus the status bar.
        // For example at density 3, a 150 px toolbar and a 72 px status bar give 120 + 150 + 72 =
        // 342 px.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) { //滚动显示栏头
                newsListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);

                // Returning false leaves the touch to the RecyclerView, so the list still scrolls
                // while the toolbar animates.
                newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        float deltaY = 0;
                        final float currentY = ev.getY();
                        final float currentTransY = homeToolbar.getTranslationY();

                        boolean mShow = false;
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // The down event only seeds the reference positions; it never
                                // animates.
                                mFirstY = (int) ev.getY();
                                mFirstX = (int) ev.getX();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) ev.getY();
                                mCurrentX = (int) ev.getX();
                                deltaY = currentY - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                float translationY = currentTransY + deltaY;

                                // A move counts as vertical when it drifted under 20 px sideways
                                // and over 20 px up or down since the previous move. From (100,
                                // 500) to (110, 470): 10 < 20 and 30 > 20, so animToolBar runs
                                // with a negative difference and collapses the toolbar.
                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                    if (!mShow) {
                                        animToolBar(0, mCurrentY, mLastDeltaY);
                                    }

                                }
                                // Saved after the check so the next move event is measured from
                                // this one.
                                mLastY = currentY;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                        }
                        return false;
                    }
                });
            } else {
                newsListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }

        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before an advert is found are ignored.
                if (listBean != null) {
                    ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                }
            }
        });
    }

    /**
     * show=true sets the hint: column_restrict_hint when the access check passed or the user is
     * logged out, column_restrict_hint2 for a logged-in user who failed the check. The click
     * listener is attached only when the panel goes from hidden to visible, and reads
     * columnRestrict and login state at click time.
     */
    private void showColumnRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(columnRestrict || !readApp.isLogins ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if(layout_column_restrict_error.getVisibility()!=View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged in with a failed check: the click does nothing.
                        if (columnRestrict || !readApp.isLogins) {
                            // A logged-in user with rows already loaded just gets the panel
                            // hidden; with account info but no rows, the panel hides and the
                            // column loads; anyone else is sent to one-key login with "isdetail"
                            // set.
                            if (readApp.isLogins && dataLists != null && dataLists.size() > 0) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                initColumnData();
                                showFloatAdv();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail",true);
                                new OneKeyLoginCommon(activity,mContext,bundle);
                            }
                        }
                    }
                });
            }

        } else {
            // Hiding only changes visibility; the click listener stays on the view.
            if(layout_column_restrict_error.getVisibility() != View.GONE)
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private void showFloatAdv() {
        if (isFloatAdv)
        {
            // A visible advert is not requested again, so repeated onUserVisible calls make one
            // request per hidden state.
            if (imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
                AdvPresenter advPresenter = new AdvPresenter();
                advPresenter.getColumnWindowAdv(currentColumn.getColumnId() + "", new CallAdvBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s, String columnId) {
                        if (s != null) {
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(s);
                            if (columenAdvBean.getSuccess()) {
                                List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                                // Every matching entry replaces listBean and loads its image, so
                                // with several type 11 entries the last one in the list ends up
                                // shown.
                                for (int i = 0; i < list.size(); i++) {
                                    ColumenAdvBean.ListBean listBeans = list.get(i);
                                    Integer type = listBeans.getType();//11：悬浮信息
                                    if (type == 11) {
                                        // An entry with ad link type 4 is skipped only when the
                                        // config response exists and userContribute is 0; with no
                                        // config response every type 11 entry is used.
                                        if (readApp.configresponse == null || listBeans.getAdLinkType() != 4 || readApp.configresponse.userContribute != 0) {

                                            listBean = listBeans;
                                            String imgUrl = listBean.getImgUrl();
                                            initFloatAdvertising(imgUrl, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccess(Integer data) {
                                                    // This width sets how far the advert slides in the
                                                    // scroll listener in initAdapter.
                                                    imgWight = data;
                                                }

                                                @Override
                                                public void onFail(Integer data) {

                                                }
                                            });
                                        }

                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFail(String s, String columnId) {


                    }
                });
            }
        }
    }

    /**
     * The sign of mmCurrentY - mmLastDeltaY picks the direction: negative (finger moving up)
     * collapses, otherwise expands. toolbarChanged is true only when the shared isZoom differs
     * from that wanted state, so the toolbar animator restarts only on a real change while the
     * container animator restarts on every call. Example: isZoom false and a 30 px upward move
     * give -30, the toolbar and container go to -46 dp and isZoom becomes true; a second upward
     * move only re-targets the container.
     */
    private void animToolBar(final int flag, int mmCurrentY, int mmLastDeltaY) {
        if (homeToolbar != null) {

            boolean toolbarChanged = ReaderApplication.getInstace().isZoom != (mmCurrentY - mmLastDeltaY < 0);
            // A running toolbar animation heading the same way is left to finish; only a reversal
            // cancels it.
            if (toolbarChanged && mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            if (mmCurrentY - mmLastDeltaY < 0) {
                // mAnimator is rebuilt only when its direction differs from isZoom; otherwise the
                // old object stays and toolbarChanged prevents it from starting again.
                if (!ReaderApplication.getInstace().isZoom) {

                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});
                    ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After collapsing, toolbar_top_v0 is shown and, when
                            // VersionJudgeUtils.API23() holds, the status bar is switched to the
                            // light style with dark icons.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {//状态栏白色
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), 0});
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After expanding, toolbar_top_v0 is hidden and the system UI flags
                            // are reset to layout-stable when VersionJudgeUtils.API16() holds.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }
            if (toolbarChanged && mAnimator != null) {
                // Duration comes from the ScrollAnimatorTime integer resource, shared with the
                // container animation.
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

            }

            // isZoom is updated here, after the toolbar animator has been chosen, so the
            // comparison above still sees the state from before this gesture.
            if (mmCurrentY - mmLastDeltaY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", new float[]{layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});

            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", new float[]{layout_toolbar_container.getTranslationY(), 0});
                ReaderApplication.getInstace().isZoom = false;
            }
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    private void listenerListViewScrollOrientation() {
        // Scroll direction is reported only when the config enables automatic location-column
        // checking.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            // Copied once at registration, so later changes to the parent's isHomeLocation are not
            // seen by this listener.
            boolean isHomeLocation = parentFragment.isHomeLocation;
            newsListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Inside a pager, dy > 0 hides the location button and reports
                    // onDownScrolling; any other dy shows it and reports onScrollToTop when row 0
                    // is fully visible, otherwise onUpScrolling.
                    if (dy > 0) {
                        if (isHomeLocation)
                            parentFragment.hideShowHomeLocationBtn(false);
                        Loger.e("NewsColumnRvListFragment", "上滑：" + dy);
                        SubjectManager.getInstance().onDownScrolling(dy);
                    } else {
                        if (isHomeLocation)
                            parentFragment.hideShowHomeLocationBtn(true);
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            Loger.e("NewsColumnRvListFragment", "滑动到顶部了");
                            SubjectManager.getInstance().onScrollToTop();
                        } else {
                            SubjectManager.getInstance().onUpScrolling(dy);
                        }
                        Loger.e("NewsColumnRvListFragment", "下滑：" + dy);
                    }
                }
            });
        } else {
            newsListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Without a pager parent the mapping is reversed: dy > 0 reports onUpScrolling
                    // and everything else onDownScrolling.
                    if (dy > 0) {
                        Loger.e("NewsColumnRvListFragment", "上滑：" + dy);
                        SubjectManager.getInstance().onUpScrolling(dy);
                    } else {
                        Loger.e("NewsColumnRvListFragment", "下滑：" + dy);
                        SubjectManager.getInstance().onDownScrolling(dy);
                    }
                }
            });
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {
        Loger.e("NewsColumnRvListFragment", "loadLocalData====");
        // Replaces the list reference without touching the adapter; the next initAdapter or
        // updateAdapterView passes the new list on.
        this.dataLists = dataLists;
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHasMore) {
        this.isRefresh = isRefresh;
        if (isRefresh && NetworkUtils.isNetworkAvailable(mContext)) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        // Stored here as well as in setHasMoretData; whichever callback runs last decides
        // isHashMore.
        isHashMore = isHasMore;

        Loger.e("NewsColumnRvListFragment", "startLoadNetData====");
    }

    @Override
    public void getNewData(int columID, ArrayList<HashMap<String, String>> dataLists, boolean hasPop, boolean showExitAlert, boolean notShow) {
        // Late presenter callbacks after the fragment is detached or removed are dropped before
        // any view is touched.
        if (mContext == null || isDetached() || !isAdded() || isRemoving()) return;
        Date curDate = new Date(System.currentTimeMillis());
        Loger.e("NewsColumnRvListFragment", "getNewData====" + curDate.toString());

        // Both branches copy the new rows into the same list and update the adapter, so an empty
        // result also clears the old rows; the empty branch shows the no-data message in
        // layoutError as well.
        if (dataLists.size() > 0) {
            isRefresh = false;
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            initAdapter();
            if (layoutError != null) layoutError.setVisibility(View.GONE);
        } else {
            this.layoutError.setVisibility(View.VISIBLE);
            errorTv.setText(R.string.sub_detail_no_data);
            Loger.d("========", "dataLists的长度：" + dataLists.size());
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            initAdapter();
        }

        // Stores the refresh time in milliseconds under a key ending in the column id, so each
        // column keeps its own update time.
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, System.currentTimeMillis() + "");

        if (newsListFragment != null) {
            Loger.d("zzz", "key_news_column_update_time_");
            // Ends the pull-to-refresh header whether or not rows arrived.
            newsListFragment.refreshComplete();
        }
        Loger.e("NewsColumnRvListFragment", "getNewData====");
    }

    @Override
    public void setHasMoretData(boolean hasMoretData, int lastDocId, int rowNumber, int adLastDocId, int recLastDocId) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasMoretData + "," + lastDocId);
        isHashMore = hasMoretData;
        this.thisLastdocID = lastDocId;
        this.rowNumber = rowNumber;
        this.adLastID = adLastDocId;
        this.recLastID = recLastDocId;
        Loger.e("NewsColumnRvListFragment", "setHasMoretData====");
    }

    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> dataLists) {
        Date curDate = new Date(System.currentTimeMillis());
        if (newsListFragment != null) {
            // Ends the load-more footer before handling the result, so it stops even when no rows
            // arrive.
            newsListFragment.loadMoreComplete();
        }
        if (dataLists.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataLists.size());
            this.dataLists.addAll(dataLists);
            updateAdapterView();
        } else {
            Loger.d("getNextData", "没有更多数据");
        }

        // An empty batch marks the list as having no more pages; for example a batch of 0 rows
        // leaves dataLists unchanged and calls setNoMore(true).
        if (newsListFragment != null && !isDetached() && isAdded() && !isRemoving())
            newsListFragment.setNoMore(dataLists.size() <= 0 ? true : false);

        Loger.e("NewsColumnRvListFragment", "getNextData====");
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so startLoadNetData and getNewData see a refresh;
        // without a network only a toast is shown and this method does not end the refresh header.
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        Loger.e("NewsColumnRvListFragment", "onRefresh====");
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        isRefresh = false;
        // isGetBootom marks a bottom load for the base class; without a network the base footer
        // helper is called with false.
        isGetBootom = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onLoadMore-");
            getNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
        Loger.e("NewsColumnRvListFragment", "onLoadMore====");
    }

    /**
     * The adapter is built once: the video constructor, which also takes the RecyclerView, is used
     * only when topCountNum is 0 and isVideoPlayer is true. Later calls hand the same dataLists
     * and sub-columns to the existing adapter and notify it. topCount is 0 in both paths.
     */
    private void initAdapter() {
        int topCount = 0;
        if (adapter == null) {
            if (topCountNum == 0 && isVideoPlayer)
                adapter = new RvNewsAdapter(getContext(), dataLists, 0, currentColumn, "", isVideoPlayer, newsListFragment, this, thisParentColumnName);
            else {
                adapter = new RvNewsAdapter(getContext(), dataLists, topCount, currentColumn, "", this, thisParentColumnName);
            }


            adapter.thisParentColumnId = currentColumn.getColumnId();
            adapter.newsSubColumnsList = subColumnList;
            // The column id is handed to the XRecyclerView before the adapter is attached.
            newsListFragment.setCurrentColumnID("" + currentColumn.getColumnId());
            newsListFragment.setAdapter(adapter);
        } else {

            adapter.newsSubColumnsList = subColumnList;
            adapter.setTopArticleNum(topCount);
            adapter.setNewsDataList(dataLists, "");
            adapter.notifyDataSetChanged();
        }
        newsListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The advert slide runs only when there is an advert from showFloatAdv or the
                // isPetsOneFloatAdv flag is set.
                if (listBean != null || isPetsOneFloatAdv) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // On reaching idle after a scroll, the advert slides back 100 ms later.
                        // The Timer runs its task on its own thread, so the animation is posted to
                        // the view's thread. The offset is imgWight / 2 plus the margin dimension,
                        // with integer division: a width of 201 and a 16 px margin start the slide
                        // 116 px to the right.
                        if (!isAnimatorEnd) {
                            isAnimator = true;
                            //滑动结束了
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    // If scrolling resumed within the 100 ms, the branch below has
                                    // set isAnimator false and the slide-back is skipped; the next
                                    // idle schedules a new one.
                                    if (isAnimator) {
                                        isAnimator = true;
                                        isAnimatorEnd = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        //执行动画相关
                                        imgFloatingHomeMsg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0});
                                                mAnimator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                mAnimator.setDuration(500);
                                                mAnimator.start();
                                                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            };
                            timer.schedule(task, 100);
                        }

                    } else {
                        // Only the first non-idle state after resting slides the advert out and
                        // posts FloatingAdvBean(true); isAnimatorEnd then stays false, so dragging
                        // and settling states that follow do not replay it.
                        if (isAnimatorEnd) {
                            isAnimator = true;
                            newsListFragment.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    //执行动画相关
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{0, imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size)});
                                            mAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);

                                                }
                                            });
                                            mAnimator.setDuration(500);
                                            mAnimator.start();
                                            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                        }
                                    });

                                }
                            });
                        } else if (isAnimator) {
                            isAnimator = false;
                        }
                        isAnimatorEnd = false;
                    }
                }
                // canScrollVertically(-1) is false when the list is at its top, which isTop
                // records for the toolbar offset logic.
                boolean b = recyclerView.canScrollVertically(-1);
                isTop = !b;
                // In small-window mode the playing row is stopped when it is well above the first
                // visible position, for example playing index 3 with first visible 5 gives 4 > 3,
                // or when its screen top plus the list's screen top reaches the screen height.
                if (isFromSmallWindows && adapter.bravizoSmallWindowsIsPlaying()) {

                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    if (adapter.getCurPlayingIndex() >= 0) {
                        if (layoutManager.findFirstVisibleItemPosition() - 1 > adapter.getCurPlayingIndex()) {

                            adapter.stopLastPlayer();
                        }
                        if (layoutManager.findViewByPosition(adapter.getCurPlayingIndex()) != null) {
                            View view = layoutManager.findViewByPosition(adapter.getCurPlayingIndex());
                            int y_t_rv = ScreenUtils.getViewScreenLocation(newsListFragment)[1];
                            int y_t_view = ScreenUtils.getViewScreenLocation(view)[1];
                            if ((y_t_view + y_t_rv >= StatusBarUtil.getScreenHeight(mContext))) {
                                adapter.stopLastPlayer();

                            }
                        }
                    }
                } else if (!isFromSmallWindows && newState == RecyclerView.SCROLL_STATE_IDLE && isLooper && looperFlag != 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    switch (looperFlag) {
                        case 1:
                            scrollBottomMethod(layoutManager);
                            break;
                        case 2:
                            scrollTopMethod(layoutManager);
                            break;
                        default:
                            break;
                    }

                    Loger.e("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (position_play - 1));
                    if (position_play != -1)
                        adapter.playThisItem(position_play - 1, looperFlag);
                    if (looperFlag != 0 && isLooper && newState == RecyclerView.SCROLL_STATE_IDLE)
                        adapter.listenerPlayState(looperFlag);
                    // Reset so that later idle events without a new half-out check do not pick
                    // again.
                    looperFlag = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Looper logic is off in small-window mode, where onScrollStateChanged handles
                // stopping instead.
                if (!isFromSmallWindows) {
                    if (!isLooper)
                        return;
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // The row at position_play + 1 is tested against the direction of motion; once
                    // more than half of it has left the list, the current video stops and the
                    // direction is recorded: dy > 0 gives 2 and dy < 0 gives 1. A dy of 0 changes
                    // nothing.
                    if (dy > 0) {
                        boolean isScrollHalf = checkScrollHalf(position_play + 1, layoutManager, dy > 0 ? true : false, newsListFragment);
                        if (isScrollHalf) {
                            looperFlag = 2;
                            Loger.d("NewsColumnRvListFragment", "上滑消失了一半了" + position_play);
                            adapter.stopCurVideoView();
                        }
                    } else if (dy < 0) {
                        boolean isScrollHalf = checkScrollHalf(position_play + 1, layoutManager, dy > 0 ? true : false, newsListFragment);
                        if (isScrollHalf) {
                            looperFlag = 1;
                            Loger.d("NewsColumnRvListFragment", "下滑消失了一半了" + position_play);
                            adapter.stopCurVideoView();

                        }
                    }
                }
            }

        });
    }

    /**
     * Switches the scroll listener in initAdapter between the small-window stop checks and the
     * autoplay looper.
     */
    public void setIsFromSmallWindows(boolean isFromSmallWindows) {
        this.isFromSmallWindows = isFromSmallWindows;
    }

    /**
     * Returns false when the row at position is not laid out. With isDown, the row counts once its
     * top is above the list's top by more than (height - videoBottomHeight) / 2: height 600,
     * videoBottomHeight 100, list top 200 and row top -60 give 260 > 250, so true. Otherwise its
     * bottom must pass the list's bottom by more than (videoBottomHeight + height) / 2: 360 past
     * with the same sizes beats 350.
     */
    public boolean checkScrollHalf(int position, LinearLayoutManager layoutManager, boolean isDown, RecyclerView recyclerView) {
        boolean isScrollHalf = false;
        View viewByPosition = layoutManager.findViewByPosition(position);
        if (viewByPosition != null) {
            //  RecyclerView在屏幕上的顶点
            int y_t_rv = ScreenUtils.getViewScreenLocation(recyclerView)[1];//顶点Y坐标
            int y_b_rv = y_t_rv + recyclerView.getHeight();//底部Y坐标
            // 该View在屏幕上的顶点
            int y_t_view = ScreenUtils.getViewScreenLocation(viewByPosition)[1];//顶点Y坐标
            int height_view = viewByPosition.getHeight();
            int y_b_view = y_t_view + height_view;

            if (isDown) {

                if ((y_t_rv > y_t_view) && (y_t_rv - y_t_view > (height_view - adapter.videoBottomHeight) * 1.0F / 2.0F)) {//view消失超出一半
                    isScrollHalf = true;
                }

            } else {

                if ((y_b_view > y_b_rv) && (y_b_view - y_b_rv > (adapter.videoBottomHeight + height_view) * 1.0F / 2.0F)) {
                    isScrollHalf = true;
                }
            }
        }
        return isScrollHalf;
    }

    /**
     * The last visible row is chosen unless more than half of it is cut off, in which case the one
     * before it is chosen. When the first visible position is 1 and its top is within half of
     * videoViewHeight, that row wins instead: a top of -200 with a height of 600 gives 200 ≤ 300,
     * so position_play becomes 1.
     */
    public void scrollBottomMethod(LinearLayoutManager layoutManager) {
        int position_lastVisible = layoutManager.findLastVisibleItemPosition();
        boolean isHalf = checkScrollHalf(position_lastVisible, layoutManager, false, newsListFragment);
        if (isHalf) {//底部的已经大于一半
            Loger.d("NewsColumnRvListFragment", "底部的view 消失了一半了" + position_play);

            position_play = position_lastVisible - 1;
        } else {
            position_play = position_lastVisible;
            Loger.d("NewsColumnRvListFragment", "底部的view 可以播放，" + position_play);
        }
        if (layoutManager.findFirstVisibleItemPosition() - 1 == 0) {
            Loger.e("NewsColumnRvListFragment", "应该播第一个");
            int anInt = Math.abs(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
            if (anInt > Math.abs((float) adapter.videoViewHeight * 1 / 2)) {
                Loger.e("NewsColumnRvListFragment", "===============没到一半" + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
            } else {
                Loger.e("NewsColumnRvListFragment", "===============到一半了啊" + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());

                position_play = layoutManager.findFirstVisibleItemPosition();
            }
        } else {
            Loger.e("第一个", layoutManager.findFirstVisibleItemPosition() + "===");
        }
    }


    /**
     * The first visible row is chosen while less than half of (height - videoBottomHeight) is
     * scrolled off, else the next one: height 700, videoBottomHeight 100 and a top of -250 give
     * 250 < 300, so the first visible row stays.
     */
    public void scrollTopMethod(LinearLayoutManager layoutManager) {
        int position_firstVisible = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position_firstVisible);
        int itemHeight = firstVisiableChildView.getHeight();

        int itemGetTop = Math.abs(firstVisiableChildView.getTop());
        if (itemGetTop < (float) (itemHeight - adapter.videoBottomHeight) * 1 / 2) {
            Loger.e("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + position_firstVisible);
            position_play = position_firstVisible;
        } else {
            Loger.e("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + (position_firstVisible + 1));
            position_play = position_firstVisible + 1;

        }

        // When the last visible position minus 1 equals the row count, the list is at its end and
        // that position replaces the choice above; with 20 rows and last visible 21, position_play
        // becomes 20.
        if (layoutManager.findLastVisibleItemPosition() - 1 == dataLists.size()) {
            Loger.e("NewsColumnRvListFragment", "应该播最后一个");
            position_play = layoutManager.findLastVisibleItemPosition() - 1;
        } else {
            Loger.e("NewsColumnRvListFragment", layoutManager.findLastVisibleItemPosition() + "=====" + dataLists.size());
        }
    }

    /**
     * Enables or disables the looper checks in onScrolled and the idle handler.
     */
    public void changeIsLooper(boolean isLooperCG) {
        isLooper = isLooperCG;
    }


    /**
     * Nothing in this class assigns Details2ListIsAutoPlay, so it returns its initial false.
     */
    public boolean getDetails2ListIsAutoPlay() {
        return Details2ListIsAutoPlay;
    }

    public boolean getIsLooper() {
        return isLooper;
    }

    public int getLooperFlag() {
        return looperFlag;
    }

    public void setLooperFlag(int looperFlag) {
        this.looperFlag = looperFlag;
    }

    /**
     * Moves the row that play() and onResume start from.
     */
    public void setPlayPosition(int position_playCG) {
        position_play = position_playCG;
    }

    private void updateAdapterView() {
        Loger.i(TAG_LOG, TAG_LOG + "-updateAdapterView-dataLists.size-" + dataLists.size());
        // With no adapter yet, appended rows stay in dataLists until initAdapter passes them on.
        if (adapter != null) {
            adapter.newsSubColumnsList = subColumnList;
            adapter.setNewsDataList(dataLists, "");
            adapter.notifyDataSetChanged();
        }
    }

    private void getNextData() {
        // The boolean and the four stored cursors go to the presenter; the reply arrives through
        // setHasMoretData and getNextData.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(true, this.thisLastdocID, this.rowNumber, this.adLastID, this.recLastID);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Android throws IllegalArgumentException for a receiver that is not registered; it is
        // caught so destroying the view cannot crash here.
        try {
            activity.unregisterReceiver(mHomeKeyEventReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Loger.d("NewsColumnRvListFragment", "onDestroy");
        // Both the current and the last player are stopped before the subscriber is removed from
        // EventBus.
        if (adapter != null) {
            adapter.stopCurVideoView();
            adapter.stopLastPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> subColumnList) {
        this.subColumnList.clear();
        for (NewColumn column2 : subColumnList) {
            if (column2.isHide == 0 && (
                    column2.columnStyle.endsWith("新闻")
                            || column2.columnStyle.endsWith("新闻icon")
                            || column2.columnStyle.endsWith("外链")
                            || column2.columnStyle.endsWith("报料")
                            || column2.columnStyle.endsWith("关联订阅")
                            || column2.columnStyle.endsWith("话题+")
                            || column2.columnStyle.endsWith("问答+")
                            || column2.columnStyle.endsWith("视频")
                            || column2.columnStyle.endsWith("电视")
                            || column2.columnStyle.endsWith("广播")
                            || column2.columnStyle.endsWith("跳转App")
                            || column2.columnStyle.endsWith("问政")
                            || column2.columnStyle.endsWith("读报")
                            || column2.columnStyle.endsWith("订阅分类")
                            || column2.columnStyle.endsWith("关联订阅")
                            || column2.columnStyle.endsWith("话题详情")
                            || column2.columnStyle.endsWith("音频")
            )) {
                this.subColumnList.add(column2);
            }
        }
    }

    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void showCloseApp() {
        // Only BaseActivity hosts can show the close dialog; other hosts ignore the request.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String deviceNo) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(deviceNo);
        }
    }

    /**
     * Each call builds a new presenter bound to currentColumn and starts it; onRefresh, onLoadMore
     * and the error-panel click all use this field, so it has to run before them.
     */
    public void initColumnData() {
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, readApp);
        mNewsColumnPresenterIml.initialized();
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error panel hides it and requests the first page again.
                layoutError.setVisibility(View.GONE);
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // Removing the sticky event stops it being delivered again to later registrations.
        // ListLocationViewToTop subscribes to the same event type, so every posted event reaches
        // both; this handler itself only writes log lines.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnID);
        if (isVisible() && newsListFragment != null) {
            if (listViewToTopMessageEvent.columnID.equalsIgnoreCase("" + currentColumn.columnId)) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListLocationViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        // Scrolls to the top only when this page is visible and the event's child id matches
        // childColumn's id; without a childID or a childColumn the event is ignored.
        if (listViewToTopMessageEvent != null
                && listViewToTopMessageEvent.childID != null && childColumn != null) {
            if (isVisible() && newsListFragment != null) {
                if (listViewToTopMessageEvent.childID.equals("" + childColumn.columnId)) {
                    newsListFragment.scrollToPosition(0);
                }
            }
            EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshColumn(MessageEvent.LocationSelectME locationSelectME) {
        EventBus.getDefault().removeStickyEvent(locationSelectME);
        // Handles only "bottom_tab" selections when a cached "localTabBean" exists; the two-level
        // column tree is searched for the selected id.
        if (locationSelectME != null && mCache.getAsObject("localTabBean") != null && locationSelectME.state.equals("bottom_tab")) {
            //更新当前栏目
            ColumnClassifyResponse tempBean = (ColumnClassifyResponse) mCache.getAsObject("localTabBean");
            for (int i = 0; i < tempBean.getColumns().size(); i++) {
                for (int j = 0; j < tempBean.getColumns().get(i).getColumns().size(); j++) {
                    if ((tempBean.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(locationSelectME.locationID)) {
                        // Only a column whose style is one of the three listed values is copied
                        // into childColumn, creating it when null.
                        if (("新闻".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "新闻icon".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "生活".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                            if (childColumn == null)
                                childColumn = new Column();
                            childColumn.columnStyle = tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = tempBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(tempBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(tempBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(tempBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = tempBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = tempBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(tempBean.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
            // Sub-columns, rows and the adapter are cleared whether or not a matching column was
            // found, then the presenter reloads from the first page with all cursors at 0, and the
            // next getNewData builds a new adapter.
            if (subColumnList != null)
                subColumnList.clear();
            if (adapter != null && adapter.newsSubColumnsList != null) {//清空子栏目数据
                adapter.newsSubColumnsList.clear();
            }
            if (dataLists != null) {
                dataLists.clear();
            }
            addErrorDataFootViewForListView(0, getResources().getString(R.string.sub_detail_no_data), 100);
            adapter = null;
            if (newsListFragment != null && mNewsColumnPresenterIml != null)
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).loadNewsListData(true, 0,
                        0, 0, 0);
        }
        EventBus.getDefault().removeStickyEvent(locationSelectME);

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(MessageEvent.FreshListME freshListME) {
        if (freshListME != null) {
            // Rows with both "recID" and "recSubs" hold a JSON array of recommended subscriptions;
            // each entry whose column id equals cid is set to unsubscribed when type is "0" and
            // subscribed for any other type, and the array is written back as JSON. The adapter is
            // not notified, so the change shows on the next bind.
            if (freshListME.state) {
                if (dataLists != null) {
                    for (int i = 0; i < dataLists.size(); i++) {
                        if (dataLists.get(i).containsKey("recID")
                                && dataLists.get(i).containsKey("recSubs")) {
                            List<RecSubColumn.RecSubsBean> beanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recSubs").toString());
                            for (int j = 0; j < beanList.size(); j++) {
                                if (freshListME.cid != null)
                                    if (freshListME.cid.equals("" + beanList.get(j).getColumnID())) {
                                        beanList.get(j).setIsSubscribed(freshListME.type.equals("0") ? false : true);
                                    }
                            }
                            dataLists.get(i).put("recSubs", new Gson().toJson(beanList));
                        }

                    }
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(MessageEvent event) {

        // Type 6190 seeks the player to the position carried as message text; a blank message
        // seeks to 0 and non-numeric text throws NumberFormatException from Long.valueOf.
        if (event.type == 6190 && adapter != null) {

            adapter.seekToPos(Long.valueOf(StringUtils.isBlank(event.message) ? "0" : event.message));
        }

    }

    /**
     * Without a threadMode this runs on the posting thread. Type 630 turns adapter autoplay on
     * only when the message exactly matches the enable text and off for any other text; type 640
     * sets isShareResume for the next onResume.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(MessageEvent event) {
        if (event.type == 630) {
            if (adapter != null && isVideoPlayer) {

                String message = event.message;
                adapter.changIsAutoPlay(message.equals("开启自动播放") ? true : false);
            }
        }
        if (event.type == 640) {
            isShareResume = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(MessageEvent.TvcastPlayState s) {

        // Acts only on the broadcast state text and only in home activities, when this fragment's
        // bottom tab is current, it is a video column with an adapter, and the pager is showing a
        // video page; is_hide pauses and otherwise playback starts.
        if (s.state_n.equals("广播电视"))
            if (getActivity() instanceof HomeActivity
                    || getActivity() instanceof HomeActivityNew) {


                int c = 0;
                if (getActivity() instanceof HomeActivity) {
                    c = ((HomeActivity) getActivity()).currentIndex;
                } else if (getActivity() instanceof HomeActivityNew) {
                    c = ((HomeActivityNew) getActivity()).currentIndex;
                }


                if (inHomeCurrentIndex == c && adapter != null && isVideoPlayer && currShowFragmentIsPlayer()) {
                    if (s.is_hide)
                        adapter.BravizoPause();
                    else
                        adapter.BravizoStart();
                }


            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch h) {
        //底部栏的栏目发生改变
        if (h.lastIndex != h.newIndex) {
            if (adapter != null && isVideoPlayer) {
                if (adapter != null && isVideoPlayer) {
                    if (inHomeCurrentIndex == h.newIndex) {
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            if (inFragmentCurrentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                                adapter.BravizoStart();
                            } else {
                                adapter.stopCurVideoView();
                            }
                        }
                    } else {
                        adapter.stopCurVideoView();
                    }
                }

            }
        }
    }

    /**
     * fragmentLifecycle
     */
    @Override
    public void onFragmentPause() {

        // Pager pause hook; only stops the current video.
        if (adapter != null) {

            adapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
    }

    /**
     * activityLifecycle
     */
    private boolean mNeedRestart;/*设置是否需要resume时重新播放*/

    @Override
    public void onActivityPause() {

        if (adapter != null) {
            // mNeedRestart records whether a video was playing; the video is stopped either way.
            if (mNeedRestart = adapter.isCurVideoPlaying()) {
                adapter.stopCurVideoView();
            } else {
                adapter.stopCurVideoView();
            }
        }

    }

    @Override
    public void onActivityResume() {
        if (adapter != null) {
            // Clears the restart flag without starting playback again.
            if (mNeedRestart) {
                mNeedRestart = false;
            }

        }
        Loger.e("NewsColumnRvListFragment", "onActivityResume====");
    }

    @Override
    public void onActivityDestroy() {
        if (adapter != null) {
            adapter.stopCurVideoView();
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Throws ClassCastException when the host is not a HomeActivity, such as HomeActivityNew or
     * VideoListFragmentActivity.
     */
    public HomeActivity getMainActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Paused by stopVideoPlay when it is non-null.
     */
    private AliyunVodPlayerView FullScreePlayer;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // After a full-screen pause, the next landscape change is swallowed without calling super,
        // so returning in landscape keeps the paused full-screen layout as it is; any other change
        // clears the flag and re-lays out.
        if (fromHomeKeyActionFlag2 && isLandscape) {
            fromHomeKeyActionFlag2 = false;
        } else {
            fromHomeKeyActionFlag2 = false;
            super.onConfigurationChanged(newConfig);
            updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Sub-detail activities handle the layout themselves through hideTopView. Elsewhere, video
     * list tabs hide in landscape, and when a player exists it is taken out of its parent in
     * landscape, pager swiping is disabled, BaseActivity shows it full screen with a callback that
     * returns it to the portrait window, and the list container is hidden.
     */
    private void updateConfiguration(boolean isportait) {
        if (activity instanceof SubDetailActivityK) {
            if (adapter != null && adapter.getBraviZo() != null)
                ((SubDetailActivityK) activity).hideTopView(isportait, NewsColumnRvListFragment.this, adapter.getBraviZo());
        } else if (activity instanceof NewSubDetailActivityK) {
            if (adapter != null && adapter.getBraviZo() != null)
                ((NewSubDetailActivityK) activity).hideTopView(isportait, NewsColumnRvListFragment.this, adapter.getBraviZo());

        } else {
            if (getActivity() instanceof VideoListFragmentActivity) {
                ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isportait);
                ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isportait);
            }
            if (adapter != null && adapter.getBraviZo() != null) {
                if (!isportait) {
                    AliyunVodPlayerView playerView0 = adapter.getBraviZo();
                    ViewGroup parent = (ViewGroup) playerView0.getParent();
                    // removeAllViews clears every child of the player's parent, not only the
                    // player, before it moves to the full-screen host.
                    parent.removeAllViews();
                }
                if (activity instanceof HomeActivity) {
                    HomeActivity activity_temp = (HomeActivity) activity;
                    if (activity_temp.getCurrentNewsViewPagerFragment() != null) {
                        activity_temp.getCurrentNewsViewPagerFragment().setViewPagerSlide(isportait);
                    }
                } else if (activity instanceof HomeActivityNew) {
                    HomeActivityNew activity_temp = (HomeActivityNew) activity;
                    if (activity_temp.getCurrentNewsViewPagerFragment() != null) {
                        activity_temp.getCurrentNewsViewPagerFragment().setViewPagerSlide(isportait);
                    }
                }
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFullScreenVideo(isportait, adapter.getBraviZo(), new FullScreenDialog.toPortaitCallBack() {
                        @Override
                        public void toPortaitCallBack(AliyunVodPlayerView aliyunVodPlayerView) {
                            if (aliyunVodPlayerView != null)
                                adapter.check2PortaitWindow(aliyunVodPlayerView);

                        }
                    });
                // The list container, the adapter's full flag, the player's screen mode, its
                // control view and back button all follow the same orientation; gestures are
                // enabled only in full screen.
                fl_newslist_fragment.setVisibility(isportait ? View.VISIBLE : View.GONE);
                adapter.changeIsFull(isportait ? false : true);

                adapter.getBraviZo().setScreenMode(isportait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                adapter.getBraviZo().getmControlView().setScreenModeStatus(isportait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                adapter.getBraviZo().updateBackBtn();
                adapter.getBraviZo().setOpenGesture(isportait ? false : true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean noOneFloatingAdvBean) {
        Log.e("===============>", "=========>zhixingle ");

        if (noOneFloatingAdvBean != null) {
            //true 没有悬浮广告
            if (noOneFloatingAdvBean.isVs()) {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        isFloatAdv = false;
                    }
                }
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null)
                    imgFloatingHomeMsg.setVisibility(View.GONE);

            } else {
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        isFloatAdv = true;
                    }
                }
                isPetsOneFloatAdv = false;
                if (listBean != null) {
                    if (imgFloatingHomeMsg != null)
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent newssosmessageevent) {
        boolean olderVersion = readApp.olderVersion;
        // Dropping the adapter makes the refresh below build a new one in initAdapter from the
        // reloaded rows.
        adapter = null;
        onRefresh();


    }
}
