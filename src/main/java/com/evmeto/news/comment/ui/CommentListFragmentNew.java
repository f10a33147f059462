/*
 * Shows a news item's comment list in a RecyclerView, loading it through a comment presenter and,
 * when real-time refresh is on, polling for newer comments on a timer. Normal loads go out from
 * getNomalComments with a paging cursor held in lastFileId and rowNumber; getNomalCommentsData
 * then replaces the list on a bottom reload or appends to it on a pull-to-refresh, and may start
 * the timer. Polled batches go to getNomalCommentsDataFromRealTime, which buffers them and only
 * updates a "new messages" counter until the user taps the banner to merge them. Touch tracking
 * slides a header view, and EventBus events reset a shared flag and remove deleted comments.
 */
package com.evmeto.news.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.adapter.CommentAdapterNew;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's CommentView and as the adapter's row listener, so list results
 * and row taps both arrive here. mComment is the list the adapter was built with, so it is always
 * changed in place.
 */
public class CommentListFragmentNew extends CommentBaseFragment implements CommentView, CommentAdapterNew.OnCommentItemClickListener {

    @BindView(R.id.comment_list)
    RecyclerView comment_list;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.more_tv)
    TypefaceTextView more_tv;//更多

    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.more_tv_view)
    RelativeLayout more_tv_view;
    /**
     * Paging cursor for normal loads. "0" means start from the beginning; otherwise loadData sets
     * it to the ID of the first shown comment.
     */
    private String lastFileId = "0";
    private CommentAdapterNew mCommentAdapter;
    Column parentColumn;
    private CommentPresenterIml commentPresenterIml = null;
    /**
     * Backing list of the adapter. Every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<NewsComment.ListEntity>();
    /**
     * Set by loadData and cleared when a normal result is handled. While it is true, polled
     * batches are dropped and the timer is not started.
     */
    private boolean isRefresh = false;
    /**
     * Set by autoRefreshAndSmoothToBottom. It makes getNomalCommentsData replace the list instead
     * of appending, and discard the banner and buffer.
     */
    private boolean isGetBottom = false;
    private boolean isFirstComming = false;
    /**
     * Row count sent with each normal load: 0 on a reset, or the current list size in loadData.
     */
    private int rowNumber = 0;
    private int theNewsID;
    private String theNewsTitle;
    private int sourceType;

    /**
     * Touch tracking for the header slide. mLastDeltaY keeps the last move's direction, which is
     * read when the finger is lifted.
     */
    private float mLastY = 0, mStartY = 0, mLastDeltaY;
    private boolean isLive;
    public boolean realTimeRefresh = false;
    /**
     * Number of buffered new comments shown on the banner. setMoreTvCount caps it at 999.
     */
    public int more_count=0;//计数
    public TimerTask autoRefreshNewdataTask;
    public Timer autoRefreshTimer;
    /**
     * Milliseconds used both as the first delay and as the period of the polling timer.
     */
    public int autoRefreshTime = 15 * 1000;
    /**
     * Cursor for timer queries. It holds the ID of the last buffered polled comment, or else the
     * ID of the last shown comment.
     */
    public int lastFileIdFromRealTime = 0;
    /**
     * Sent as the row number of every timer query.
     */
    public int rowNumberFromRealTime = 0;
    private boolean setAdaptered = false;
    boolean bottomCountBeyond = false;//新评论条数是否超过999
    private boolean lastListIsNullFlag = false;//前一次取来的内容数量是否为0
    /**
     * Polled comments waiting for the user to tap the banner; they are not shown until merged into
     * mComment.
     */
    private ArrayList<NewsComment.ListEntity> mCommentsListFromRealTime = new ArrayList<>();
    private autoRefreshTimerHandler autoRefreshTimerHandler;//刷新数据handler
    private boolean fromEventBusCommentMsg=false;

    /**
     * Host activity, held weakly so the fragment and its timer task do not keep it alive. When it
     * is empty, the delayed re-layout and the timer's queries are skipped.
     */
    private WeakReference<LivingListItemDetailActivity> weakReference;

    public CommentListFragmentNew(LivingListItemDetailActivity activity) {
        weakReference=new WeakReference<>(activity);
    }

    /**
     * Starts with an empty reference. initViewsAndEvents fills it in if the attached activity
     * turns out to be a LivingListItemDetailActivity.
     */
    public CommentListFragmentNew() {
        weakReference=new WeakReference<>(null);
    }

    /**
     * A no-argument Handler is bound to the Looper of the thread that creates it, here the main
     * thread in initViewsAndEvents. The banner update therefore runs on the UI thread whichever
     * thread calls setMoreTvCount.
     */
    private class autoRefreshTimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                // Shows the banner with the count. For example, more_count 12 gives "12条新消息", and
                // 999 with bottomCountBeyond set gives "999+条新消息".
                case 0:
                    //显示更多评论,
                    if (more_tv_view.getVisibility() != View.VISIBLE)
                        more_tv_view.setVisibility(View.VISIBLE);
                    String aa="";
                    if (bottomCountBeyond){
                        aa="+";
                    }
                    more_tv.setText(more_count+aa+"条新消息");
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        // The spinner is shown only after initViewsAndEvents has set isFirstComming. The view may
        // be null before views are bound, hence the check.
        if (isFirstComming) {
            if (contentInitProgressbar != null) {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar != null && contentInitProgressbar.getVisibility() != View.GONE) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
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

    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        // The column is optional. The other keys fall back to 0, null or false when absent.
        if(bundle.containsKey("Column")){
            parentColumn=(Column)bundle.get("Column");
        }
        theNewsID = bundle.getInt("newsid");
        theNewsTitle = bundle.getString("topic");
        sourceType = bundle.getInt("sourceType");
        isLive = bundle.getBoolean("isLive", false);
        realTimeRefresh = bundle.getBoolean("realTimeRefresh");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list_new;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment may have been built with the no-argument constructor, so the reference is
        // filled in here from the attached activity when possible.
        if (weakReference.get() == null && activity instanceof LivingListItemDetailActivity) {
            weakReference = new WeakReference<>((LivingListItemDetailActivity) activity);
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter must exist before the first load below.
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        contentInitProgressbar.setVisibility(View.VISIBLE);
        rowNumber = 0;
        // Sets up the empty-state view as a 240dp square image with its hint text.
        ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, 240);
        layoutParams.height = DisplayUtil.dip2px(mContext, 240);
        ivNoData.setLayoutParams(layoutParams);
        tvNoData.setText(getResources().getString(R.string.str_not_diss));
        ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
        tvNoData.setVisibility(View.VISIBLE);
        noDataLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // setStackFromBottom later swaps this layout manager for a fresh one.
        comment_list.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mCommentAdapter = new CommentAdapterNew(mContext, mComment, this);
        comment_list.setAdapter(mCommentAdapter);
        // First load, with cursor "0" and row count 0, so the list fills from the start.
        getNomalComments();
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        header_view.setProgressViewColor(dialogColor);
        // Allows a pull-up even when the rows do not fill the screen, which is the only way to
        // trigger the full reload in that case.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉到底部 重新加载列表
                autoRefreshAndSmoothToBottom();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the shared flag so the next upward swipe can post a LivingResponseEvent
                // again, then appends newer comments via loadData.
                DetailLivingFragment.isPostEvent=false;
                loadData();
            }
        });
        commitCommentPresenterIml = new CommitCommentPresenterIml(getContext(), this);

        // Moves listview_top along with the finger. On release after an upward move, it posts one
        // sticky LivingResponseEvent with flag 1. DetailLivingFragment.isPostEvent blocks further
        // posts until a refresh or a CommentMsg event clears it.
        comment_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touch once the fragment is detached, so nothing below touches
                // released views.
                if(isDetached() || !isAdded()|| listview_top==null)
                    return true;
                float y = event.getY();
                float translationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = y;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A negative last delta means the finger was moving up (y decreasing) when
                        // it lifted.
                        if (mLastDeltaY < 0) {
                            if(!DetailLivingFragment.isPostEvent){
                                DetailLivingFragment.isPostEvent=true;
                                LivingResponseEvent livingResponseEvent=new LivingResponseEvent();
                                livingResponseEvent.flag=1;
                                EventBus.getDefault().postSticky(livingResponseEvent);

                            }

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float mDeltaY = y - mLastY;
                        translationY += mDeltaY;
                        // Translation stays between minus the header height and 0, and
                        // out-of-range moves are skipped rather than clamped. For example, with a
                        // 100px header at -30, a move of -80 would give -110, so the header stays
                        // at -30.
                        if (translationY <= 0 && (translationY >= -listview_top.getHeight())) {
                            listview_top.setTranslationY(translationY);
                        }
                        mLastY = y;
                        mLastDeltaY = mDeltaY;
                        break;

                }


                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }

        });

        // The banner and its handler exist only when real-time refresh was requested in the
        // arguments.
        if (realTimeRefresh) {

            if (autoRefreshTimerHandler == null) {
                autoRefreshTimerHandler = new autoRefreshTimerHandler();
            }

            more_tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    more_count=0;
                    more_tv_view.setVisibility(View.GONE);
                    // Records whether the list was empty before the merge.
                    // realTimeAutoRefreshTimer reads this flag to decide whether to re-stack from
                    // the bottom.
                    if (mComment.size() == 0) {
                        lastListIsNullFlag = true;
                    } else {
                        lastListIsNullFlag = false;
                    }
                    if (noDataLayout.getVisibility() != View.GONE) {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // Appends the buffered comments after the shown ones, then empties the buffer
                    // so they are not merged twice.
                    mComment.addAll(mCommentsListFromRealTime);

                    mCommentsListFromRealTime.clear();
                    mCommentAdapter.notifyDataSetChanged();
                    // setStackFromBottom chooses stacking from the visible positions. The second
                    // pass, 300 ms later on the decor view, measures again after the merged rows
                    // are laid out.
                    setStackFromBottom(false);
                    if(weakReference.get()!=null){
                        weakReference.get().getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed run may come after the fragment or activity has
                                // gone, so it stops here.
                                if(isDetached() || !isAdded()|| weakReference.get()==null||weakReference.get().isFinishing())
                                    return;
                                setStackFromBottom(true);
                            }
                        },300);
                    }
                }
            });
        }

        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, it only shows a toast.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
                    return;
                }

                // If new comments are waiting, tapping the empty view merges them through the
                // banner's click handler instead of starting a reload.
                if (realTimeRefresh && more_count > 0) {
                    more_tv_view.performClick();
                } else {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * 显示更新数量
     * 首次进来第一次改变数量，
     */
    public void setMoreTvCount(int count) {
        // Adds count to the banner total and caps it at 999. For example, from 990 adding 20 gives
        // 1010, which is cut to 999, and bottomCountBeyond adds the plus sign. Once the total is
        // at 999, later calls change nothing and send no message.
        if (more_count < 999) {
            //首次进来第一次改变数量
            if (more_count <= 0) {
                more_count = count;
            } else {
                more_count = more_count + count;
            }
            if (more_count > 999) {
                more_count = 999;
                bottomCountBeyond = true;
            }
            // The handler is null when real-time refresh is off, so the count changes silently.
            if (autoRefreshTimerHandler != null) {
                autoRefreshTimerHandler.sendMessage(autoRefreshTimerHandler.obtainMessage(0));
            }
        }
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {

    }

    private void getNomalComments() {
        // realTimeRefresh is sent as 1 or 0. The false argument marks a normal load, unlike the
        // timer's query, which passes true.
        commentPresenterIml.getNomalDyComments("" + theNewsID, sourceType, lastFileId, rowNumber, realTimeRefresh ? 1 : 0, false,null);

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> listEntities) {

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listEntities, String discussShowType) {
        // Records emptiness before applying this result. realTimeAutoRefreshTimer uses the flag to
        // decide on bottom stacking.
        if (mComment.size() == 0) {
            lastListIsNullFlag = true;
        } else {
            lastListIsNullFlag = false;
        }
        // A bottom reload starts from cursor "0", so the pending banner count and the buffered
        // comments are dropped.
        if (isGetBottom) {
            more_count = 0;
            more_tv_view.setVisibility(View.GONE);
            mCommentsListFromRealTime.clear();
        }
        if (listEntities != null && listEntities.size() > 0) {
            if (isGetBottom) {
                // Clears and notifies before refilling, so the adapter never sees the old and new
                // rows mixed.
                mComment.clear();
                mCommentAdapter.notifyDataSetChanged();
                mComment.addAll(listEntities);
                mCommentAdapter.setmCommentData(mComment);
            } else {
                // A pull-to-refresh result is appended after the existing rows.
                mComment.addAll(listEntities);
                mCommentAdapter.notifyDataSetChanged();
            }
            if (noDataLayout != null && noDataLayout.getVisibility() != View.GONE) {
                noDataLayout.setVisibility(View.GONE);
            }
            if (contentInitProgressbar != null && contentInitProgressbar.getVisibility() != View.GONE) {
                contentInitProgressbar.setVisibility(View.GONE);
            }

        } else {
            // An empty answer clears the list only on a bottom reload; after a pull-to-refresh the
            // current rows stay.
            if (isGetBottom) {
                mComment.clear();
                mCommentAdapter.notifyDataSetChanged();
                if (noDataLayout != null && noDataLayout.getVisibility() != View.VISIBLE) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // With no rows, the cursor returns to its starting values and the empty view is shown.
        if (mComment.size() == 0) {
            lastFileId = "0";
            rowNumber = 0;
            if (noDataLayout != null && noDataLayout.getVisibility() != View.VISIBLE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
        }
        // Both are finished because either gesture may have started this load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The real-time timer is started only from loads that are not pull-to-refresh loads. A
        // pull-to-refresh load ends here, so real-time results are taken again.
        if (!isRefresh) {
            realTimeAutoRefreshTimer();

        }
        isRefresh = false;
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> listEntities) {
        if (listEntities != null && listEntities.size() > 0) {
            // While a pull-to-refresh load is in flight, real-time results are ignored. Its
            // answer, or a bottom load, sets isRefresh false again.
            if (isRefresh) {
                return;
            }

            // If any incoming ID already appears in mComment, the whole batch counts as already
            // shown. For example, shown IDs 5, 6, 7 and incoming 7, 8 set repetition, so nothing
            // is buffered and the cursor moves to the last shown ID, 7.
            boolean repetition = false;
            for (int i = mComment.size() - 1; i >= 0; i--) {
                for (int j = listEntities.size() - 1; j >= 0; j--) {
                    if (mComment.get(i).getCommentID() == listEntities.get(j).getCommentID()) {
                        repetition = true;
                        break;
                    }
                }
                if (repetition) {
                    break;
                }
            }
            if (!repetition) {
                // A fresh batch is counted on the banner and buffered. The cursor moves to the
                // last buffered ID: a buffer ending in 42 makes the next timer query start at 42.
                setMoreTvCount(listEntities.size());
                mCommentsListFromRealTime.addAll(listEntities);
                lastFileIdFromRealTime = mCommentsListFromRealTime.get(mCommentsListFromRealTime.size() - 1).getCommentID();

            } else {
                if (mComment.size() > 0) {
                    lastFileIdFromRealTime = mComment.get(mComment.size() - 1).getCommentID();
                }
            }

        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {

    }


    /**
     * Starts an appending load. The row count is the current size and the cursor is the first
     * shown ID: 20 comments headed by ID 315 send 20 and "315". With an empty list it sends 0 and
     * "0". isRefresh blocks polled batches until the answer is handled.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        if (mComment.size() > 0) {
            rowNumber = mComment.size();
            lastFileId = mComment.get(0).getCommentID() + "";
        } else {
            rowNumber = 0;
            lastFileId = "0";
        }
        getNomalComments();


    }

    public void autoRefreshAndSmoothToBottom() {
        // Reloads from the start. isGetBottom makes the result replace the list, and isRefresh
        // false lets the timer start afterwards.
        rowNumber = 0;
        lastFileId = "0";
        isRefresh = false;
        isGetBottom = true;
        getNomalComments();
    }

    /***
     * 定时刷新评论，查询是否有消息
     * 只有在评论页面的时候才需要刷新
     */
    public void realTimeAutoRefreshTimer() {
        // cur is true only when the host is a living detail activity whose current page index
        // equals the comment page's index, so polling starts only while the comment page is
        // showing.
        boolean cur=false;
        if(activity instanceof LivingListItemDetailActivity){
            int currentPosition = ((LivingListItemDetailActivity) activity).currentPosition;
            int commentPageInPosition = ((LivingListItemDetailActivity) activity).commentPageInPosition;
            if(currentPosition==commentPageInPosition)
                cur=true;
        }
        // Re-stacks from the bottom only if the list was not empty before the last load.
        if (cur&&realTimeRefresh && !lastListIsNullFlag) {
            setStackFromBottom(true);
        }
        // The timer is created once. While autoRefreshTimer is non-null, later calls only
        // re-stack.
        if (cur&&realTimeRefresh && autoRefreshTimer == null) {
            // The task runs on the Timer's own background thread every autoRefreshTime
            // milliseconds.
            autoRefreshNewdataTask = new TimerTask() {
                @Override
                public void run() {

                    if (weakReference.get() != null) {
                        if(isDetached() || !isAdded()|| weakReference.get()==null||weakReference.get().isFinishing())
                            return;
                        Loger.i("realTimeAutoRefreshTimer", "查询是否有新的评论列表消息");
                        // Recreates the presenter if onDetach has dropped it.
                        if (commentPresenterIml == null) {
                            commentPresenterIml = new CommentPresenterIml(CommentListFragmentNew.this);
                            commentPresenterIml.initialized();
                        }

                        // The cursor falls back to the last shown ID when none has been set yet,
                        // and is forced to 0 while the list is empty.
                        if (lastFileIdFromRealTime <= 0 && mComment != null && mComment.size() > 0) {
                            lastFileIdFromRealTime = mComment.get(mComment.size() - 1).getCommentID();
                        }
                        if (mComment.size() == 0) {
                            lastFileIdFromRealTime = 0;
                        }

                        commentPresenterIml.getNomalDyComments("" + theNewsID, sourceType, lastFileIdFromRealTime + "", rowNumberFromRealTime, realTimeRefresh ? 1 : 0, true,null);
                    }

                }
            };

            if (autoRefreshTimer == null) {

                autoRefreshTimer = new Timer();
                // First query after 15 s, then every 15 s until the timer is cancelled.
                autoRefreshTimer.schedule(autoRefreshNewdataTask, autoRefreshTime, autoRefreshTime);

            }
        }
    }

    /**
     * 重新设置列表的LayoutManager，
     * 内容超出一屏时从列表底部开始显示，否则从顶部显示
     *
     * @param stackFromEnd
     */
    public void setStackFromBottom(boolean stackFromEnd) {

        // Builds a new layout manager on each call and chooses stacking from the current one's
        // visible positions. It stacks from the end when the first visible row is past 0 or the
        // last visible row is only partly shown; otherwise, and always for an empty list, it
        // stacks from the top. For example, three short rows give 0, 2 and 2, so top stacking.
        RecyclerView.LayoutManager currentManager=comment_list.getLayoutManager();
        int firstVisiableItem = ((LinearLayoutManager) currentManager).findFirstVisibleItemPosition();
        int lastItemPosition = ((LinearLayoutManager) currentManager).findLastVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) currentManager).findLastCompletelyVisibleItemPosition();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        if(mComment.size() == 0){
            layoutManager.setStackFromEnd(false);
        }else if (firstVisiableItem > 0 || lastItemPosition != lastVisibleItemPosition) { // 如果RecyclerView的item项填不满父容器(LayoutManager)，默认总是显示在顶部
            layoutManager.setStackFromEnd(true);
        }else {
            layoutManager.setStackFromEnd(false);
        }
        comment_list.setLayoutManager(layoutManager);
    }

    /**
     * 停止定时查询
     * 先把暂存的新评论并入当前列表
     */
    public void stopAutoRefreshTimer() {
        // Merges the buffer only when both the count and the buffer are non-zero. Either way it
        // hides the banner and re-stacks.
        if (more_count > 0 && mCommentsListFromRealTime.size() > 0) {
            mComment.addAll(mCommentsListFromRealTime);
            mCommentsListFromRealTime.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        more_count = 0;
        more_tv_view.setVisibility(View.GONE);

        setStackFromBottom(false);
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            // Nulling the fields lets a later realTimeAutoRefreshTimer call create a new Timer,
            // since a cancelled java.util.Timer cannot schedule again.
            autoRefreshTimer = null;
        }
        if (autoRefreshNewdataTask != null) {
            autoRefreshNewdataTask.cancel();
            autoRefreshNewdataTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        // A posted comment clears isPostEvent, so the next upward swipe posts a
        // LivingResponseEvent again.
        fromEventBusCommentMsg=true;
        DetailLivingFragment.isPostEvent=false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        // Shows the result toast, then removes each row whose ID matches the event's. Removing
        // through the iterator keeps the loop valid, and each removal updates lastListIsNullFlag
        // and re-stacks.
        if (event.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(event.msg);
        }

        Iterator<NewsComment.ListEntity> iterator = mComment.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity entity = iterator.next();

            if (entity.getCommentID() == event.getCommentID()) {
                iterator.remove();
                mCommentAdapter.notifyDataSetChanged();
                if (mComment.size() == 0) {
                    lastListIsNullFlag = true;
                } else {
                    lastListIsNullFlag = false;
                }
                setStackFromBottom(true);
            }
        }
        // Only live pages show the empty view after a deletion empties the list.
        if (isLive && mComment.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onCommentItemClick(Object object) {
        Intent mIntent = new Intent();
        // Goes on only when Utils.isFastClick() returns true.
        if (!Utils.isFastClick()) {
            return;
        }
       // Logged-in users with uType above 0, no mobile number, and mandatory phone binding are
       // sent to phone binding. Other logged-in users get the reply dialog, unless
       // checkCloseAllComment stops it. Guests are sent to login.
       if(readApp.isLogins){
           if(getAccountInfo()!=null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
               Bundle bundle=new Bundle();
               bundle.putBoolean("isBingPhone",true);
               bundle.putBoolean("isChangePhone",false);
               new OneKeyLoginCommon(activity,mContext,bundle,true);
           }else {
               if(checkCloseAllComment())
                   return;
               NewsComment.ListEntity   comment = (NewsComment.ListEntity)object;
               // The hint joins the reply string with the user name passed through
               // VertifyUtils.conversionMobile. The tapped comment's ID is passed to setCommitData
               // together with the news ID, title and column.
               String hintText=getResources().getString(R.string.base_replay)+VertifyUtils.conversionMobile(comment.getUserName());
               setCommitData(comment.getCommentID(), theNewsID, theNewsTitle, hintText,parentColumn);
               showCommentComit(true);
               if (!mMyBottomSheetDialog.isShowing()) {
                   mMyBottomSheetDialog.show();
               }
           }
       }else {
           new OneKeyLoginCommon(activity,mContext,null);
       }
    }

    @Override
    public void onCommentItemDelete(HashMap map) {
        // Deletion requires a login. The result comes back as a CommentDeleteMsg event.
        if(readApp.isLogins){
            commitCommentPresenterIml.deleteCommintComment(map);
        }else {
            new OneKeyLoginCommon(activity,mContext,null);
        }
    }

    @Override
    public void onDetach() {
        // Drops the presenter and cancels polling. Unlike stopAutoRefreshTimer, it does not merge
        // buffered comments into the list.
        super.onDetach();
        commentPresenterIml.detachView();
        commentPresenterIml=null;
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
        if (autoRefreshNewdataTask != null) {
            autoRefreshNewdataTask.cancel();
            autoRefreshNewdataTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
