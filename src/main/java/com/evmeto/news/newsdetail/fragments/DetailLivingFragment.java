/*
 * Shows the message list of one live broadcast in a pull-to-refresh RecyclerView and reports the
 * broadcast's header data to other screens through sticky EventBus posts of one shared
 * LivingResponseEvent. Pages are requested through DetailLivingPresenterIml using the rowNumber
 * and lastFileId cursors, and the presenter answers through the DetailLivingView callbacks.
 * getLivingData merges each page into dataList, which the adapter displays. When realTimeRefresh
 * is set, a Timer polls for new messages every autoRefreshTime milliseconds and buffers them in
 * dataListFromRealTime. A badge counts the buffered messages, and they are merged into the list
 * when the badge is clicked or the user scrolls to the end. Each flag such as isRefresh,
 * isFirstComing and isGetBottom must be set before getDataFromNet, because getLivingData picks its
 * merge rule from them.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.adapter.DetailLivingListAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Lives inside LivingListItemDetailActivity. The constructor takes that activity, and several
 * methods cast getActivity() or activity to it, so hosting the fragment in any other activity
 * fails at those casts.
 */
public class DetailLivingFragment extends BaseFragment implements DetailLivingView, XRecyclerView.LoadingListener {

    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;
    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;
    @BindView(R.id.v2)
    View v2;

    /**
     * Weak so that posted runnables and the timer task do not keep a finished activity alive;
     * every use checks get() for null first.
     */
    private WeakReference<LivingListItemDetailActivity> weakReferenceActivity;

    private float mLastDeltaY;
    private float mStartY = 0;
    private float mLastY = 0;

    private DetailLivingPresenterIml detailLivingPresenterIml;
    private DetailLivingListAdapter detailLivingListAdapter;
    /**
     * The list the adapter displays. It is handed to the adapter in its constructor and again
     * through setDataList, so changes here show up after the adapter is notified.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();
    /**
     * Holds messages found by the polling timer until the user accepts them through the badge.
     * They are kept out of dataList until then so the visible list does not jump.
     */
    private ArrayList<LivingResponse.MainEntity> dataListFromRealTime = new ArrayList<>();
    /**
     * 是否有跟多数据标签
     */
    private boolean hasMoreData;
    /**
     * true:数据列表填充
     * false：数据列表追加
     */
    private boolean isRefresh;
    /**
     * Offset sent with each request. In paged mode it grows by count per load-more, for example 0,
     * 20, 40; in real-time pull-down it is set to the current list size.
     */
    private int rowNumber = 0;
    /**
     * File ID cursor sent with each request. Reset to 0 for a fresh load, set from the first list
     * item on a real-time pull-down, and set from the last item of each page received.
     */
    private int lastFileId = 0;
    /**
     * Page size. In paged mode a reply of exactly this many items means there may be more, so 20
     * returned keeps load-more on and 13 turns it off.
     */
    private int count = 20;

    private SeeLiving living;
    LivingResponseEvent livingResponseEvent = new LivingResponseEvent();

    LinearLayoutManager linearLayoutManager;

    /**
     * 列表第一次显示数据的标志
     */
    private boolean isFirstComing = false;
    private String abstractTitle, abstractImageUrl;
    private boolean listViewState;
    /**
     * 详情页携带过来的直播内容
     */
    private LivingResponse livingResponseParent;
    private String aid;
    /**
     * True while a load-more request is pending. showError then only stops the indicators, and in
     * real-time mode getLivingData replaces the list instead of appending.
     */
    private boolean isGetBottom = false;
    private boolean isClickTag = false;

    public boolean realTimeRefresh;


    private autoRefreshTimerHandler autoRefreshTimerHandler;
    /**
     * The timer and its task are created together in realTimeAutoRefreshTimer and cancelled and
     * nulled together in stopAutoRefreshTimer; a null timer is what allows a new one to start.
     */
    public TimerTask autoRefreshNewdataTask;

    public Timer autoRefreshTimer;
    /**
     * Used both as the first delay and as the period, so the first poll happens 15 seconds after
     * the timer starts.
     */
    public int autoRefreshTime = 15 * 1000;
    /**
     * Cursor for the polling request, separate from lastFileId so that polling does not disturb
     * user paging.
     */
    public int lastFileIdFromRealTime = 0;
    public int rowNumberFromRealTime = 0;
    /**
     * Number of buffered new messages shown on the badge, capped at 999 by setMoreTvCount. Zero
     * means the badge is hidden.
     */
    public int more_count = 0;

    /**
     * Set just before the badge handler scrolls to the bottom. The next onLoadMore consumes and
     * clears it and returns without loading.
     */
    private boolean fromAutoSmoothScroll = false;

    /**
     * Set when a real-time pull-down starts and passed to the presenter. While true,
     * realTimeAutoSmoothToBottom leaves the layout manager alone.
     */
    public boolean fromRealTimeRefresh = false;


    private boolean scrollUp = false;
    private boolean scrollDown = false;

    /**
     * Static, so one swipe-up event is posted per refresh across all instances of this fragment.
     * getLivingData clears it after a user refresh.
     */
    public static boolean isPostEvent;

    public DetailLivingFragment(LivingListItemDetailActivity livingListItemDetailActivity) {
        weakReferenceActivity = new WeakReference<>(livingListItemDetailActivity);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any of these keys may be absent. A missing livingResponse makes the first load go to the
        // network, and a missing realTimeRefresh reads as false.
        living = (SeeLiving) extras.getSerializable("seeLiving");
        livingResponseParent = (LivingResponse) extras.getSerializable("livingResponse");
        aid = extras.getString("aid");
        realTimeRefresh = extras.getBoolean("realTimeRefresh");
        Loger.e("DetailLivingFragment aid ", aid);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_detail_living_list;
    }

    @Override
    public void showLoading() {
        // The progress bar appears only for the first load; pull-down and load-more use the
        // refresh layout's own indicators.
        if (isFirstComing) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isFirstComing) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load-more keeps the current list and only stops the indicators.
        if (isGetBottom) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            if (isRefresh && realTimeRefresh) {  //实时刷新时的自动刷新不展示错误页
                if (xRecyclerView != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            } else {
                // Any other failure swaps the list for the error layout and posts flag 0, so
                // listeners get the failure as well.
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
                xRecyclerView.setVisibility(View.GONE);
                livingResponseEvent.flag = 0;
                EventBus.getDefault().postSticky(livingResponseEvent);
            }

        }

    }

    @Override
    public void showException(String msg) {
        showError(msg);

    }

    @Override
    public void showNetError() {
        showError("");
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        //设置加载框颜色
        if (themeData.themeGray == 1) {
            // A themeGray value of 1 selects the fixed grey; otherwise themeColor must be a string
            // that Color.parseColor accepts, or that call throws.
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        v2.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);

        header_view.setProgressViewColor(dialogColor);
        // In real-time mode load-more stays enabled even when the list does not fill the screen,
        // because there it reloads the newest page instead of paging.
        if (realTimeRefresh) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more is never a real-time pull-down, so the flag that tells
                // realTimeAutoSmoothToBottom to stay put is cleared here.
                fromRealTimeRefresh = false;

                // Swallows the single load-more caused by the badge's own scroll to the bottom.
                if (fromAutoSmoothScroll) {
                    fromAutoSmoothScroll = false;
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    return;
                }
                // In paged mode hasMoreData comes from the last page size; in real-time mode
                // getLivingData always sets it to true once a page arrives.
                if (hasMoreData) {
                    isRefresh = false;
                    isFirstComing = false;
                    isGetBottom = true;
                    // Real-time load-more asks again from the start, and getLivingData then
                    // replaces the list because isGetBottom is set. Paged mode moves the offset
                    // one page on.
                    if (realTimeRefresh) {
                        rowNumber = 0;
                        lastFileId = 0;
                    } else {
                        rowNumber = rowNumber + count;
                    }
                    getDataFromNet();
                } else {
                    if (realTimeRefresh) {
                        if (more_count > 0) {
                        }

                    }
                    // With nothing more to load, the indicator is still stopped so the footer does
                    // not keep spinning.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saves the refresh time under the key the ClassicsHeader reads to show its last
                // update time.
                SharedPreferences mShared = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (mShared != null) {
                    mShared.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }

                // Offline: posts flag -1 and returns without starting a request. The refresh
                // indicator is not finished on this path.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    livingResponseEvent.flag = -1;
                    Loger.i(TAG_LOG, TAG_LOG + "--1--点击屏幕重新加载");
                    EventBus.getDefault().postSticky(livingResponseEvent);
                    return;
                }
                // Real-time pull-down asks for items newer than the current first item. For
                // example, a list of 30 whose first file ID is 512 sends rowNumber 30 and
                // lastFileId 512, and getLivingData puts the reply in front.
                if (realTimeRefresh) {
                    rowNumber = dataList != null ? dataList.size() : 0;
                    lastFileId = (dataList != null && dataList.size() > 0) ? dataList.get(0).getFileID() : 0;
                    fromRealTimeRefresh = true;
                } else {
                    rowNumber = 0;
                    lastFileId = 0;
                }
                // These three flags choose the refresh branch of getLivingData and must be set
                // before getDataFromNet.
                isRefresh = true;
                isFirstComing = false;
                isGetBottom = false;
                getDataFromNet();

            }
        });
        xRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The presenter must exist before getDataFromNet, which does nothing while it is null.
        detailLivingPresenterIml = new DetailLivingPresenterIml(this);
        detailLivingPresenterIml.initialized();

        isRefresh = false;
        // Marks the first load, so getDataFromNet can use the response passed in from the detail
        // page and the progress bar is shown.
        isFirstComing = true;

        int themeGray = themeData.themeGray;
        //文字大小以及颜色通用配置
        view_error_tv.setTextSize(14f);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));


        // The adapter keeps this dataList instance, so later changes to dataList only need a
        // notify.
        detailLivingListAdapter = new DetailLivingListAdapter(mContext, activity, dataList);
        xRecyclerView.setAdapter(detailLivingListAdapter);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        //获取直播列表数据
        getDataFromNet();

        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the fragment is no longer attached, the touch is consumed and ignored, so
                // the views below are never touched.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                final float mCurrentY = event.getY();
                float mTranslationY = listview_top.getTranslationY();
                // Slides listview_top with the finger. The move is applied only while the new
                // offset stays between minus the bar's height and 0. For example, with a height of
                // 100 and an offset of -30, a drag of -50 gives -80 and is applied, while a drag
                // of -90 would give -120 and is skipped.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = mCurrentY;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float mDeltaY = mCurrentY - mLastY;
                        final float newTansY = mTranslationY + mDeltaY;
                        if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTansY);
                        }
                        mLastY = mCurrentY;
                        mLastDeltaY = mDeltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A last move that went upward posts flag 1 once; isPostEvent blocks
                        // repeats until getLivingData clears it after a user refresh.
                        if (mLastDeltaY < 0) {
                            scrollUp = true;
                            scrollDown = false;
                            if (!isPostEvent) {
                                isPostEvent = true;
                                livingResponseEvent.flag = 1;
                                Loger.i(TAG_LOG, TAG_LOG + "---1--点击屏幕重新加载");
                                Loger.e("livingResponseEvent", livingResponseEvent.toString());
                                EventBus.getDefault().postSticky(livingResponseEvent);
                            }
                        } else {
                            scrollDown = true;
                            scrollUp = false;
                        }
                        break;

                    default:
                        break;
                }
                // Returning false lets the RecyclerView still handle the touch and scroll.
                return false;
            }
        });

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only in real-time mode, once scrolling stops. The value named visibleItemCount
                // actually holds the last visible position.
                if (realTimeRefresh && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();// 当前屏幕看到的第一个的子View的position
                    int visibleItemCount = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();// 当前屏幕看到的最后一个子View的position
                    int lastCompletelyVisiableItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();// 当前屏幕最后一个完全可见的子View的position
                    int totalItemCount = layoutManager.getItemCount();// 列表item总数
                    if (more_count > 0) {
                        // Reaching the last item merges the buffered messages as if the badge were
                        // clicked. For example, with 30 items the last visible position 29 is at
                        // least 29, so the merge runs.
                        if (layoutManager.getChildCount() > 0 && visibleItemCount >= totalItemCount - 1) {
                            more_tv_view.performClick();
                        }
                    }
                }
            }
        });


        //定时器更新数据
        if (realTimeRefresh) {
            // The handler is created here, on the thread running this setup, so the badge updates
            // it receives from setMoreTvCount run on that thread.
            if (autoRefreshTimerHandler == null) {
                autoRefreshTimerHandler = new autoRefreshTimerHandler(this);
            }
            more_tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting the badge moves every buffered message to the end of the visible
                    // list and resets the count.
                    more_count = 0;
                    more_tv_view.setVisibility(View.GONE);
                    dataList.addAll(dataListFromRealTime);
                    detailLivingListAdapter.notifyDataSetChanged();
                    if (dataList.size() > 0 && xRecyclerView.getVisibility() != View.VISIBLE) {
                        xRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (layout_error.getVisibility() != View.GONE) {
                        layout_error.setVisibility(View.GONE);
                    }

                    // Cleared after the copy, so the same messages cannot be added twice.
                    dataListFromRealTime.clear();

                    int delayMillis = 300;
                    if (null != weakReferenceActivity.get()) {
                        // The 300 ms delay lets the list lay out the added rows before scrolling,
                        // so the scroll reaches the new end.
                        weakReferenceActivity.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached() || !isAdded() || weakReferenceActivity.get().isFinishing()) {
                                    return;
                                }
                                // Set before the scroll, so the load-more that reaching the bottom
                                // may fire is ignored once.
                                fromAutoSmoothScroll = true;
                                xRecyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
                            }
                        }, delayMillis);
                    }
                }
            });

        }

    }

    /**
     * 列表是否滑到底部标志位
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list is at the bottom when visible extent plus scroll offset reaches the total
        // range. For example, 800 + 1200 >= 2000 gives true.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 定时刷新任务
     */
    public void realTimeAutoRefreshTimer() {
        boolean cur = false;
        // The timer starts only while the activity's current page is the live page; on other pages
        // this method does nothing.
        if (activity instanceof LivingListItemDetailActivity) {
            int currentPosition = ((LivingListItemDetailActivity) activity).currentPosition;
            int livingPage_in_position = ((LivingListItemDetailActivity) activity).livingPageInPosition;
            cur = currentPosition == livingPage_in_position;
        }
        if (cur && realTimeRefresh) {
            // A running timer is kept, so repeated calls do not stack several polling timers.
            if (autoRefreshTimer == null) {
                autoRefreshNewdataTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread and stops quietly once the
                        // fragment is detached or the activity is finishing.
                        if (null != weakReferenceActivity.get()) {
                            if (isDetached() || !isAdded() || weakReferenceActivity.get().isFinishing()) {
                                return;
                            }
                            Loger.i("realTimeAutoRefreshTimer", "查询是否有新的直播列表消息");
                            // The presenter is rebuilt if onDestroyView has dropped it while the
                            // task was still scheduled.
                            if (detailLivingPresenterIml == null) {
                                detailLivingPresenterIml = new DetailLivingPresenterIml(DetailLivingFragment.this);
                                detailLivingPresenterIml.initialized();
                            }
                            if (detailLivingPresenterIml != null) {
                                Display defaultDisplay = weakReferenceActivity.get().getWindowManager().getDefaultDisplay();
                                Point point = new Point();
                                defaultDisplay.getSize(point);
                                detailLivingPresenterIml.setSize(point);
                                detailLivingPresenterIml.firstLoadRetry = 0;
                                // The first poll starts after the last message already shown;
                                // later polls use the cursor set by getLivingDataFromRealTime.
                                if (lastFileIdFromRealTime <= 0) {
                                    if (dataList != null && dataList.size() > 0) {
                                        lastFileIdFromRealTime = dataList.get(dataList.size() - 1).getFileID();
                                    }
                                }
                                // The final argument true marks a polling request, which
                                // getDataFromNet sends as false; the other arguments match a
                                // normal load.
                                detailLivingPresenterIml.getLivingDataIml(living.linkID,
                                        lastFileIdFromRealTime, rowNumberFromRealTime, aid, ((LivingListItemDetailActivity) getActivity()).isDesc, realTimeRefresh ? 1 : 0, true);
                            }
                        }
                    }
                };
                // The Timer thread lives until stopAutoRefreshTimer cancels it.
                autoRefreshTimer = new Timer();
                //按autoRefreshTime周期刷新
                autoRefreshTimer.schedule(autoRefreshNewdataTask, autoRefreshTime, autoRefreshTime);
            }
        }
    }


    /**
     * 刷新数据并滑动到底部
     */
    public void autoRefreshAndSmoothToBottom() {
        // Starts over from the first page, clears the shown list and notifies the adapter before
        // reloading, so old rows are not left on screen.
        lastFileId = 0;
        rowNumber = 0;
        isFirstComing = false;
        dataList.clear();
        detailLivingListAdapter.notifyDataSetChanged();
        getDataFromNet();

        // Polling starts 300 ms after the reload is requested, and only if the activity is still
        // there.
        if (null != weakReferenceActivity.get()) {
            weakReferenceActivity.get().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || !isAdded() || weakReferenceActivity.get().isFinishing()) {
                        return;
                    }
                    realTimeAutoRefreshTimer();
                }
            }, 300);

        }

    }

    /**
     * RecyclerView滑动到底部
     */
    public void realTimeAutoSmoothToBottom() {
        // Applies only on the live page, in real-time mode, and not after a real-time pull-down,
        // whose new items go at the top.
        boolean cur = false;
        if (activity instanceof LivingListItemDetailActivity) {
            int currentPosition = ((LivingListItemDetailActivity) activity).currentPosition;
            int livingPage_in_position = ((LivingListItemDetailActivity) activity).livingPageInPosition;
            cur = currentPosition == livingPage_in_position;
        }

        if (cur && realTimeRefresh && !fromRealTimeRefresh) {
            RecyclerView.LayoutManager layoutManager = xRecyclerView.getLayoutManager();

            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int lastCompletelyVisiableItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

            LinearLayoutManager newLayoutManager = new LinearLayoutManager(mContext);
            // If the first item is visible and the last visible item is also fully visible,
            // everything fits and the list stays top-aligned; otherwise a new manager stacks from
            // the end so the newest rows sit at the bottom.
            if (firstItemPosition == 0 && lastItemPosition == lastCompletelyVisiableItemPosition) {  //当前页不可滑动时，不从底部排列
                newLayoutManager.setStackFromEnd(false);
            } else {
                newLayoutManager.setStackFromEnd(true);
            }
            // Swapping in a new layout manager is what makes the stack-from-end setting take
            // effect.
            xRecyclerView.setLayoutManager(newLayoutManager);

        }
    }

    /**
     * 停止定时更新消息
     */
    public void stopAutoRefreshTimer() {
        //停止更新，把已获取的新消息添加到直播列表中
        if (more_count > 0 && dataListFromRealTime.size() > 0) {
            // Messages already fetched are kept by moving them into the visible list before the
            // buffer is dropped.
            dataList.addAll(dataListFromRealTime);
            dataListFromRealTime.clear();
        }
        // The badge is reset and hidden even when nothing was buffered.
        more_count = 0;
        more_tv_view.setVisibility(View.GONE);
        dataListFromRealTime.clear();

        // Both are nulled after cancel, so realTimeAutoRefreshTimer can build a fresh pair later.
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
        if (autoRefreshNewdataTask != null) {
            autoRefreshNewdataTask.cancel();
            autoRefreshNewdataTask = null;
        }

    }

    public void setMoreTvCount(int listCount) {
        // Once the count has reached 999 further batches are ignored. Otherwise the count grows by
        // the batch size, and above 999 it is capped and marked; for example, 990 + 15 gives 999
        // and the badge reads 999+.
        if (more_count < 999) {
            if (more_count <= 0) {
                more_count = listCount;
            } else {
                more_count = more_count + listCount;
            }

            if (more_count > 999) {
                more_count = 999;
                bottomCountBeyond = true;
            }

            // The badge view is updated through the handler, which runs on the thread it was
            // created on, not on the thread making this call.
            if (null != autoRefreshTimerHandler) {
                autoRefreshTimerHandler.sendMessage(autoRefreshTimerHandler.obtainMessage(0));
            }
        }
    }

    /**
     * Set once the badge count has been capped; the handler then adds a plus sign after the
     * number.
     */
    boolean bottomCountBeyond = false;

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        // A null response changes nothing but still stops both indicators at the end.
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (xRecyclerView != null && xRecyclerView.getVisibility() != View.VISIBLE) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            if (livingResponse.getMain() != null) {
                // Header data is collected only on the first load or a refresh. It is stored in
                // the shared event object here, and posted below only after a user refresh.
                if (isRefresh || isFirstComing) {
                    livingResponseEvent.flag = 0;
                    livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                    livingResponseEvent.isRefresh = isRefresh;
                    if (livingResponse.getMain() != null) {
                        livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                        livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                        livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    }

                    abstractTitle = livingResponse.getMain().getContent();
                    livingResponseEvent.liveTitle = abstractTitle;
                    if (livingResponse.getMain().getAttachments() != null) {
                        // Only the first picture is used as the header image; an empty string
                        // clears it in the event.
                        if (livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                            String pic = livingResponse.getMain().getAttachments().getPics().get(0);
                            if (pic != null && !pic.equals("")) {
                                abstractImageUrl = pic;
                                livingResponseEvent.headerImgUrl = pic;
                            } else {
                                livingResponseEvent.headerImgUrl = "";
                            }
                        }

                    }
                }
            } else {
                // With no main entry, the event gets the not-submitted title and publish 0
                // instead.
                if (isRefresh || isFirstComing) {
                    livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);   //没有数据的时候的标题更新
                    livingResponseEvent.publish = 0;
                    livingResponseEvent.isRefresh = isRefresh;
                }

            }

            List<LivingResponse.MainEntity> dataListResult = livingResponse.getList();
            // An empty page leaves the cursors unchanged and goes to the empty branch below.
            if (dataListResult != null && dataListResult.size() > 0) {
                //非实时刷新时：下拉，清空当前列表
                if (isRefresh && !realTimeRefresh) {
                    dataList.clear();
                }
                //实时刷新时始终允许加载更多
                if (realTimeRefresh) {
                    // Real-time lists always allow load-more, because there it reloads the newest
                    // page.
                    hasMoreData = true;
                } else {
                    // In paged mode a short page ends paging and disables load-more, and a full
                    // page turns it back on.
                    hasMoreData = dataListResult.size() == count;
                    if (!hasMoreData) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }

                // Real-time pull-down: the reply goes in front of the current list. For example,
                // shown [A, B] and received [X] gives [X, A, B].
                if (isRefresh && realTimeRefresh) {
                    ArrayList<LivingResponse.MainEntity> dataList2 = new ArrayList<>();
                    dataList2.addAll(dataList);

                    dataList.clear();
                    dataList.addAll(livingResponse.getList());

                    dataList.addAll(dataList2);
                } else if (realTimeRefresh && isGetBottom) {
                    // Real-time load-more reloads from the start, so the reply replaces the list.
                    dataList.clear();
                    dataList.addAll(livingResponse.getList());
                } else {
                    // First load and paged load-more append. In paged mode a pull-down has already
                    // cleared the list above, so it ends with just the new page.
                    dataList.addAll(livingResponse.getList());
                }
                // The next paged request continues after the last item of this reply.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();

                detailLivingListAdapter.setDataList(dataList);

                // After 300 ms the layout manager is adjusted so the newest rows are at the
                // bottom; the delay lets the new rows lay out first.
                if (realTimeRefresh) {
                    if (null != weakReferenceActivity.get()) {
                        weakReferenceActivity.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached() || !isAdded() || weakReferenceActivity.get().isFinishing()) {
                                    return;
                                }
                                realTimeAutoSmoothToBottom();
                            }
                        }, 300);

                    }
                }

                v2.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
            } else {
                // Only a refresh empties the list on an empty reply; an empty load-more keeps what
                // is shown.
                if (isRefresh) {
                    dataList.clear();
                }
                if (dataList.isEmpty()) {
                    layout_error.setVisibility(View.VISIBLE);
                    view_error_tv.setText(getResources().getString(R.string.str_not_data));
                    xRecyclerView.setVisibility(View.GONE);
                }

            }

            // Posts the event only after a user refresh, not on the first load, and re-allows the
            // single swipe-up post.
            if (isRefresh && !isFirstComing) {
                isPostEvent = false;
                livingResponseEvent.isFromFragmentRefresh = true;
                EventBus.getDefault().postSticky(livingResponseEvent);
            }

        }
        // Both indicators are stopped on every path, whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {
        if (livingResponse != null) {
            if (livingResponse.getList() != null && livingResponse.getList().size() > 0) {

                // New items go before the current ones. For example, shown [A, B] and received [X,
                // Y] gives [X, Y, A, B]. The refresh indicator is stopped only when items arrived.
                ArrayList<LivingResponse.MainEntity> dataList2 = new ArrayList<>();

                dataList2.addAll(livingResponse.getList());
                dataList2.addAll(dataList);

                dataList.clear();
                dataList.addAll(dataList2);

                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {
        // An empty or missing poll result buffers nothing and leaves the cursor as it is.
        if (livingResponse == null || livingResponse.getList() == null || livingResponse.getList().size() <= 0) {

        } else {
            // Searches from the end of both lists for any file ID shared by the reply and the
            // shown list, and stops at the first match.
            boolean longRepetition = false;
            outer:
            for (int i = dataList.size() - 1; i >= 0; i--) {
                for (int j = livingResponse.getList().size() - 1; j >= 0; j--) {
                    if (dataList.get(i).getFileID() == livingResponse.getList().get(j).getFileID()) {
                        longRepetition = true;
                        break outer;
                    }
                }
            }
            // A batch is buffered only if none of its IDs is already shown. For example, shown IDs
            // [10, 11, 12] and received [13, 14] adds 2 to the badge, buffers both and moves the
            // cursor to 14.
            if (!longRepetition) {
                setMoreTvCount(livingResponse.getList().size());
                dataListFromRealTime.addAll(livingResponse.getList());
                lastFileIdFromRealTime = dataListFromRealTime.get(dataListFromRealTime.size() - 1).getFileID();
            } else {
                // Any overlap drops the whole batch and sets the cursor back to the last shown
                // item. For example, received [12, 13] buffers nothing and sets the cursor to 12.
                if (dataList.size() > 0) {
                    lastFileIdFromRealTime = dataList.get(dataList.size() - 1).getFileID();
                }
            }
        }

        // Stopped in every case, including an empty reply.
        refreshLayout.finishLoadMore();
    }


    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

        refreshLayout.finishLoadMore();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 获取直播列表数据
     */
    private void getDataFromNet() {
        // Nothing is requested while the presenter is null, such as after onDestroyView, or once
        // the activity is gone.
        if (detailLivingPresenterIml != null && weakReferenceActivity.get() != null) {
            Display defaultDisplay = weakReferenceActivity.get().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            detailLivingPresenterIml.setSize(point);
            // On the first load the response passed in from the detail page is used directly, with
            // no request.
            if (livingResponseParent != null && isFirstComing) {
                getLivingData(livingResponseParent);
            } else {
                // Each call resets the presenter's retry counter and passes on whether this is a
                // real-time pull-down; the final false marks a normal load as opposed to a poll.
                detailLivingPresenterIml.firstLoadRetry = 0;
                detailLivingPresenterIml.fromRealTimeRefresh = fromRealTimeRefresh;
                detailLivingPresenterIml.getLivingDataIml(living.linkID,
                        lastFileId, rowNumber, aid, ((LivingListItemDetailActivity) getActivity()).isDesc, realTimeRefresh ? 1 : 0, false);
            }
        }
    }

    public String getAbstractTitle() {
        return abstractTitle;
    }

    public String getLivingAbstractTopImage() {
        return abstractImageUrl;
    }

    @Override
    public void onDestroyView() {
        // The presenter is dropped first so that callbacks stop and getDataFromNet does nothing
        // afterwards.
        detailLivingPresenterIml.detachView();
        detailLivingPresenterIml = null;
        // Pending badge messages are removed so none can touch the views after they are gone.
        if (null != autoRefreshTimerHandler) {
            autoRefreshTimerHandler.removeCallbacksAndMessages(null);
            autoRefreshTimerHandler = null;
        }
        // Cancels polling and moves any buffered messages into dataList.
        stopAutoRefreshTimer();
        super.onDestroyView();
    }


    //滑到顶部，已在顶部时刷新
    public void onScrollTopAndRefresh() {
        isClickTag = true;
        try {
            // Applies only to the paged list. If the first item is already showing, a pull-down
            // refresh is triggered, which runs onRefresh; otherwise the list only jumps to the
            // top.
            if (!realTimeRefresh) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    refreshLayout.autoRefresh();
                } else {
                    xRecyclerView.scrollToPosition(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播列表排序
     */
    public void liveListDataOrder(int isDesc) {
        // Sorting reloads from the first page as a refresh, so the paged branch of getLivingData
        // clears the list before adding the reply.
        rowNumber = 0;
        lastFileId = 0;
        isRefresh = true;
        isFirstComing = false;
        isGetBottom = false;
        //滑到顶部
        LinearLayoutManager layoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > 0) {
            xRecyclerView.smoothScrollToPosition(0);
        }
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(isDesc == 0 ? 1 : 0);
        // Runs after updateLiveOrderInfo, and reads the activity's isDesc when it builds the
        // request.
        getDataFromNet();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Offline: posts flag -1 and stays on the error layout.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.base_check_net_setting));
                    livingResponseEvent.flag = -1;
                    Loger.i(TAG_LOG, TAG_LOG + "--1--点击屏幕重新加载");
                    EventBus.getDefault().postSticky(livingResponseEvent);
                    return;
                }
                // If new messages are waiting in real-time mode, tapping the error layout merges
                // them; otherwise it reloads from the first page as a refresh.
                if (realTimeRefresh && more_count > 0) {
                    more_tv_view.performClick();
                } else {
                    rowNumber = 0;
                    lastFileId = 0;
                    isRefresh = true;
                    isFirstComing = false;
                    isGetBottom = false;
                    getDataFromNet();
                }
                break;
        }
    }


    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment
     * alive.
     */
    private static class autoRefreshTimerHandler extends Handler {
        WeakReference<DetailLivingFragment> weakReference;

        public autoRefreshTimerHandler(DetailLivingFragment livingFragment) {
            weakReference = new WeakReference<DetailLivingFragment>(livingFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 0 shows the badge and writes the count, plus a plus sign once the count is
            // capped, before the new-reports label.
            switch (msg.what) {
                case 0:
                    if (weakReference.get() != null) {

                        RelativeLayout relativeLayout = weakReference.get().more_tv_view;
                        if (relativeLayout.getVisibility() != View.VISIBLE) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        String add = weakReference.get().bottomCountBeyond ? "+" : "";
                        weakReference.get().more_tv.setText(weakReference.get().more_count + add + "条新报道");
                    }
                    break;
            }

        }
    }
}
