/*
 * Shows one social post as a list header above its comments: hot comments first, then normal
 * comments, with pull-to-refresh and paging. Hot and normal comments are requested together
 * through the comment presenter, and each arrives in its own callback. Each callback sets a flag,
 * and only when both flags are set are the two lists merged and a new adapter is installed.
 * Scrolling further down asks for the next page of normal comments, which is appended in place.
 * Event-bus messages trigger a reload after a new comment or remove a deleted one, and an upward
 * swipe on the list posts a sticky event for the live detail screen.
 */
package com.evmeto.news.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.adapter.SocialCommentAdapter;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.PayCommentBean;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialCommentListFragment extends CommentBaseFragment
        implements ListViewOfNews.OnListViewRefreshListener,
        ListViewOfNews.OnListViewGetBottomListener, CommentView,
        SocialCommentAdapter.OnCommentItemClickListener {
    /**
     * Read from getAccount() during setup; when present, its uid is copied into userId as a
     * string.
     */
    private Account account;
    /**
     * Set by onScrollTopAndRefresh when the list was not yet at the top; the scroll listener then
     * refreshes once scrolling stops at position 0 and clears it.
     */
    private boolean isClickTag;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;


    Column parentColumn;
    /**
     * The post shown as the list header, read from the "header" extra; when it is null the header
     * view is inflated but left unfilled.
     */
    private DynamicSocialListBean header;
    /**
     * Ensures the header view is added to the list only once, on the first setData call, even
     * though the adapter is rebuilt on every merge.
     */
    private boolean isAddVideoHeader;
    @BindView(R.id.listview_top)
    TextView listview_top;
    /**
     * Touch tracking for the top bar: mLastY is the previous event's y, and mLastDeltaY is the
     * last move step, whose sign at ACTION_UP decides whether the sticky event is posted.
     */
    private float mStartY = 0;
    private float mLastDeltaY;
    private float mLastY = 0;
    /**
     * Stays "-1" unless an account is found during initViewsAndEvents.
     */
    private String userId = "-1";

    private ArrayList<PayCommentBean.ListBean> payDataList = new ArrayList<>();

    @Override
    public void showLoading() {
        // The full-screen spinner is only for the first load; refreshes and paging use the list's
        // own indicator and the footer.
        if (isFirstComming) {
            if (null != contentInitProgressbar) {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        if (null != footerView) {
            // The footer switches to the loading text only when more pages exist; its progress
            // indicator is shown either way.
            if (hasMore) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String errorType) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        // "Column" is optional and is only passed on to setCommitData when replying; a missing key
        // leaves parentColumn null.
        if (extras.containsKey("Column")) {
            parentColumn = (Column) extras.get("Column");
        }
        header = (DynamicSocialListBean) extras.getSerializable("header");
        theNewsID = extras.getInt("newsid");
        theNewsTitle = extras.getString("topic");
        // Replies are allowed by default and the input mode is off by default when the caller
        // omits these keys.
        canReply = extras.getBoolean("canReply", true);
        sourceType = extras.getInt("sourceType");
        isInput = extras.getBoolean("isInput", false);
    }

    private int sourceType;

    private CommentPresenterIml commentPresenterIml = null;
    private int theNewsID;
    private String theNewsTitle;
    /**
     * Cursor for normal comment paging: "0" means start from the beginning, loadData resets it,
     * and setHasMoretData replaces it with the last record ID the server returned.
     */
    private String lastFileId = "0";
    /**
     * The merged list the adapter shows: up to MAX_HOT_COUNT hot comments followed by all loaded
     * normal comments. Paging appends to it directly, and deletions remove from it.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();

    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();
    /**
     * Completion flags for the two parallel requests; the merge runs only when both are true, and
     * getCommentData and setData clear them afterwards.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    private boolean isFirstComming = false;
    private FooterView footerView = null;
    private static final int MAX_HOT_COUNT = 5;
    /**
     * How many entries at the head of mComment are hot; it is recomputed on each merge and given
     * to the adapter.
     */
    private int showHotCount = MAX_HOT_COUNT;
    /**
     * Offset for the normal comment request: 0 for a fresh load, otherwise the number of normal
     * comments already held.
     */
    private int rowNumber = 0;
    private boolean canReply;
    private Boolean isInput;

    @BindView(R.id.comment_list)
    ListViewOfNews lvCommentList;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private SocialCommentAdapter mCommentAdapter;

    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;


    /**
     * 获取布局文件
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_comment_list;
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

    /**
     * Order matters here: the first-load flag and visibility are set before the two requests
     * start, so their callbacks treat the results as a fresh list. rowNumber is reset before the
     * normal request because getNomalComments reads it.
     */
    @Override
    protected void initViewsAndEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commentPresenterIml = new CommentPresenterIml(SocialCommentListFragment.this);
        commentPresenterIml.initialized();
        isFirstComming = true;
        // The list stays hidden behind the spinner until getCommentData runs for the first time.
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        getHotComments();
        rowNumber = 0;
        getNomalComments();
        account = getAccount();
        if (account != null) {
            userId=account.getUid() + "";
        }
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        lvCommentList.setLoadingColor(dialogColor);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        commitCommentPresenterIml = new CommitCommentPresenterIml(getContext(), this);
        // Completes the tap-to-top refresh: when scrolling settles with the first visible row at 0
        // and isClickTag is set, the refresh runs once and the flag is cleared.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        int position = lvCommentList.getFirstVisiblePosition();
                        if (position == 0 && isClickTag) {
                            lvCommentList.onRefreshing();
                            onRefresh();
                            isClickTag = false;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Slides the top bar with the finger and keeps its translation within [-height, 0]. For a
        // height of 100 and a translation of -10, a move of +15 would give 5, which is out of
        // range, so the bar stays at -10.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Consumes the event without action once the fragment is detached or the bar is
                // gone.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }

                final float y = ev.getY();
                final float tansY = listview_top.getTranslationY();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = y;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float mDeltaY = y - mLastY;
                        final float newTansY = tansY + mDeltaY;
                        if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTansY);
                        }
                        mLastY = y;
                        mLastDeltaY = mDeltaY;
                        break;
                    case MotionEvent.ACTION_UP: {
                        // An upward final step posts the sticky live event.
                        // DetailLivingFragment.isPostEvent allows only one post until onRefresh or
                        // a new comment message clears it.
                        if (mLastDeltaY < 0 && !DetailLivingFragment.isPostEvent) {
                            DetailLivingFragment.isPostEvent = true;
                            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                            livingResponseEvent.flag = 1;
                            EventBus.getDefault().postSticky(livingResponseEvent);
                        }
                        break;
                    }
                }
                // Returning false lets the list still scroll and handle the same touches.
                return false;
            }
        });
    }

    /**
     * A non-empty hot result replaces the old hot list on refresh or first load and otherwise adds
     * to it. An empty result clears the lists only on refresh. The merge waits until the normal
     * comments have also arrived.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(dataBeans);
        } else {
            if (isRefresh) {
                mHotComment.clear();
                mComment.clear();
            }
        }
        isGetHotData = true;
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData(mComment);
        }
    }


    /**
     * Paging results bypass the merge: on a bottom load, new comments are appended straight to
     * mComment and the adapter is notified. Clearing isGetNomalData then stops the merge block
     * below from rebuilding the list.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> dataBeans, String lastCreateTime) {
        isGetNomalData = true;
        if (dataBeans != null && dataBeans.size() > 0) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(dataBeans);
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(dataBeans);
                mCommentAdapter.notifyDataSetChanged();
                isGetNomalData = false;
                lvCommentList.onRefreshComplete();
            }
        } else {
            if (isRefresh) {
                mNomalComment.clear();
                mComment.clear();
            }
            // An empty page on a bottom load also clears the flag, so nothing is merged and the
            // current list stays as it is.
            if (isGetBottom) {
                isGetNomalData = false;
            }
            lvCommentList.onRefreshComplete();
        }

        // Reached on first load or refresh; the list is merged and rebuilt only if the hot
        // callback has already come back.
        if (isGetNomalData && isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData(mComment);
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> dataBeans) {
    }


    /**
     * Builds a new list instead of editing mComment. With 8 hot comments, showHotCount becomes 5
     * and only the first five are flagged hot and added; with 3 it becomes 3; with none it becomes
     * 0. All normal comments follow in order.
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {

        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());

        // Clears both flags so the next pair of callbacks must both arrive before another merge.
        isGetNomalData = false;
        isGetHotData = false;
        // The first successful merge swaps the spinner for the list.
        if (isFirstComming) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstComming = false;
        }
        if (isRefresh) {
            lvCommentList.onRefreshComplete();
        }
        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();

        if (hotCommentData != null && hotCommentData.size() > 0) {
            showHotCount = MAX_HOT_COUNT > hotCommentData.size() ? hotCommentData.size() : MAX_HOT_COUNT;
            for (int i = 0; i < showHotCount; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            showHotCount = 0;
        }

        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }

        return data;
    }


    /**
     * Called by the presenter with the paging state; the stored hasMore gates onGetBottom and
     * decides whether the footer is shown.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastRecordID) {
        this.hasMore = hasMore;
        this.lastFileId = lastRecordID;
        addFootViewForListView(hasMore);
    }

    /**
     * A new adapter is built on every merge. The header view is added before the first adapter is
     * set, and on that first call an empty list is passed instead when discussClosed is 1.
     */
    private void setData(ArrayList<NewsComment.ListEntity> mCommentData) {
        Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mCommentData.size());
        if (!isAddVideoHeader) {
            lvCommentList.addHeaderView(setVideoHeader());
            isAddVideoHeader = true;
            mCommentAdapter = new SocialCommentAdapter(mContext, discussClosed == 1 ? new ArrayList<>() : mCommentData, showHotCount, SocialCommentListFragment.this, false);
        } else {
            mCommentAdapter = new SocialCommentAdapter(mContext, mCommentData, showHotCount, SocialCommentListFragment.this, false);
        }
        // Equivalent to isRefresh || !isGetBottom. On a fresh load or refresh with no comments,
        // one entry marked with setCustomFlag(true) is added to the list just given to the
        // adapter.
        if (isRefresh || (!isRefresh && !isGetBottom)) {
            if (mCommentData.size() <= 0) {
                NewsComment.ListEntity mPayEntity = new NewsComment.ListEntity();
                mPayEntity.setCustomFlag(true);
                mCommentData.add(mPayEntity);
            }
        }
        lvCommentList.setAdapter(mCommentAdapter);
        lvCommentList.setVisibility(View.VISIBLE);

        tvNoData.setVisibility(View.GONE);
        ivNoData.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        // Resets the load state, so the next callback is treated as neither a refresh nor a merge
        // in progress.
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
    }

    private int discussClosed;

    private SocialDataCommon socialDataCommon;
    /**
     * Inflates the older layout variant when readApp.olderVersion is set. It fills the view from
     * header through SocialDataCommon, with side margins removed and the bottom action bar hidden.
     * The follow button appears only when the post's author is not the current user.
     */
    private View setVideoHeader() {
        if (socialDataCommon == null) {
            socialDataCommon = new SocialDataCommon();
        }
        View headerView = LayoutInflater.from(mContext).inflate(readApp.olderVersion?R.layout.social_list_item_layout_older:R.layout.social_list_item_layout, null);
        ImageView header_img = headerView.findViewById(R.id.header_img);
        RelativeLayout layout = headerView.findViewById(R.id.layout);
        View bottom_line = headerView.findViewById(R.id.bottom_line);
        TextView author_tv = headerView.findViewById(R.id.author_tv);
        TextView title = headerView.findViewById(R.id.title);
        TextView content = headerView.findViewById(R.id.content);
        TextView time = headerView.findViewById(R.id.time);
        TextView dianzan_tv = headerView.findViewById(R.id.dianzan_tv);
        ImageView dianzan_iv = headerView.findViewById(R.id.dianzan_iv);
        TextView comment_tv = headerView.findViewById(R.id.comment_tv);
        TextView follow_tv = headerView.findViewById(R.id.follow_tv);
        LinearLayout comment_layout = headerView.findViewById(R.id.comment_layout);
        LinearLayout ll_videoplayer = headerView.findViewById(R.id.ll_videoplayer);
        ImageView image1 = headerView.findViewById(R.id.image1);
        ImageView video_img = headerView.findViewById(R.id.video_img);
        ImageButton center_play_icon = headerView.findViewById(R.id.center_play_icon);
        RecyclerView rvTopicDiscussImage = headerView.findViewById(R.id.rv_topic_discuss_image);
        RelativeLayout bottom_layout = headerView.findViewById(R.id.bottom_layout);

        TextView categoryName = headerView.findViewById(R.id.categoryName);
        TextView takePhotoTime = headerView.findViewById(R.id.takePhotoTime);
        TextView areaName = headerView.findViewById(R.id.areaName);
        TextView takePhotoPosition = headerView.findViewById(R.id.takePhotoPosition);
        TextView gpsPosition = headerView.findViewById(R.id.gpsPosition);

        if (header != null) {
            bottom_line.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                bottom_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
            } else {
                bottom_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_divider_color_light));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layout.setLayoutParams(layoutParams);
            header.isHeaderView=true;
            socialDataCommon.setSocialListItemData(false, false, header,
                    mContext, header_img, author_tv, dialogColor, content,
                    title, false, time,
                    dianzan_tv, dianzan_iv, false,
                    comment_layout, comment_tv, ll_videoplayer, image1,rvTopicDiscussImage,themeData.themeGray==1,
                    video_img,center_play_icon,categoryName ,
                    takePhotoTime , areaName , takePhotoPosition , gpsPosition);
            bottom_layout.setVisibility(View.GONE);
            boolean orUserHeadVisible = socialDataCommon.isMyUserData(header.userInfo.uid);
            if (!orUserHeadVisible) {
                follow_tv.setVisibility(View.VISIBLE);
                // Records whether relateType equals "3"; updateRelateType receives this value to
                // compute the new relation after a follow request succeeds.
                isEachOther = "3".equals(header.userInfo.relateType);
                socialDataCommon.setJoinTvStatus(mContext, header.userInfo.relateType, follow_tv);
            }


            follow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are rejected with a toast before any login check or request.
                    if (ViewUtil.isFastDoubleClick()) {
                        ToastUtils.show("请勿频繁点击");
                        return;
                    }
                    // A visitor who is not logged in goes to the OneKeyLoginCommon login flow
                    // instead of sending a follow request.
                    if (!readApp.isLogins) {
                        OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, null);
                    } else {
                        // The presenter is created on the first logged-in tap and reused
                        // afterwards.
                        if (socialConfigPresenterIml == null) {
                            socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
                        }
                        String followType = socialDataCommon.getFollowType(header.userInfo.relateType);

                        socialConfigPresenterIml.userFollow(socialDataCommon.getUid(), header.userInfo.uid, followType, new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            // The follow request's result updates the header's relateType, so the
                            // next tap computes its follow type from the new state, and the button
                            // text is refreshed.
                            @Override
                            public void onSuccess(String result) {
                                header.userInfo.relateType=socialDataCommon.updateRelateType(header.userInfo.relateType,isEachOther,result);
                                socialDataCommon.setJoinTvStatus(mContext, header.userInfo.relateType, follow_tv);
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
                    }
                }
            });
        }
        return headerView;
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {

    }

    /**
     * Clearing isPostEvent lets the next upward swipe post the live event again; isDoubleClick()
     * blocks a repeated refresh.
     */
    @Override
    public void onRefresh() {
        DetailLivingFragment.isPostEvent=false;
        if (!isDoubleClick()) {
            loadData();
        }
    }

    /**
     * Marks the request as a bottom load so the normal callback appends instead of merging. The
     * offset is the count of normal comments held, so after 20 the next request starts at row 20.
     * Nothing is requested when hasMore is false.
     */
    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBottom = true;
        if (hasMore) {
            rowNumber = mNomalComment.size();
            getNomalComments();
        }
    }

    /**
     * Resets paging to the start and requests both lists as a refresh. When discussClosed is 1, no
     * request is made and only the refresh indicator is stopped.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        if (discussClosed == 1) {
            lvCommentList.onRefreshComplete();
        } else {
            getHotComments();
            getNomalComments();
        }
    }

    /**
     * The footer is added only when the list does not already report one footer, so repeated calls
     * with hasMore true do not stack copies.
     */
    private void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));

            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }

        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private int pageNum = 0;

    private void getHotComments() {

        commentPresenterIml.getHotDyComments(theNewsID + "", sourceType);
    }

    private void getNomalComments() {
        // Sends the current cursor and row offset, so onGetBottom and loadData must set lastFileId
        // and rowNumber before calling it.
        commentPresenterIml.getNomalDyComments(theNewsID + "", sourceType, lastFileId, rowNumber, 0, false, null);

    }


    /**
     * If the list is already at the top, the refresh starts at once. Otherwise isClickTag lets the
     * scroll listener start it when scrolling settles at position 0. Any exception from the list
     * is only printed.
     */
    public void onScrollTopAndRefresh() {
        try {
            lvCommentList.smoothScrollToTop();
            isClickTag = true;
            int position = lvCommentList.getFirstVisiblePosition();
            if (position == 0) {
                lvCommentList.autoTouchRefreshing();
                lvCommentList.onRefreshing();
                onRefresh();
            } else {
                lvCommentList.smoothScrollToTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A comment-posted message reloads both lists and allows the live event to be posted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        DetailLivingFragment.isPostEvent=false;
        loadData();
    }

    /**
     * Shows a success toast or the event's message, then removes every entry in mComment whose ID
     * matches the event's comment ID. The removal runs whether or not the event reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        if(event.isSuccess()){
            ToastUtils.show("删除成功");
        }else{
            ToastUtils.show(event.msg);
        }
        Iterator<NewsComment.ListEntity> iterator = mComment.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity mList = iterator.next();
            if(mList.getCommentID() == event.getCommentID()){
                iterator.remove();
                mCommentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Continues only when Utils.isFastClick() returns true. A logged-in user with a positive
     * uType, no mobile number and a config that requires phone binding is sent to the binding
     * flow. Otherwise, unless checkCloseAllComment() is true, the reply sheet opens aimed at the
     * tapped comment.
     */
    @Override
    public void onCommentItemClick(Object object) {
        Intent intent = new Intent();
        if (Utils.isFastClick()) {
            if (readApp.isLogins) {
                if (getAccountInfo() != null &&  getAccountInfo().getuType()>0&& StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, bundle, true);
                } else {
                    if (!checkCloseAllComment()) {
                        NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
                        // The hint is the reply label followed by the commenter's name as returned
                        // by VertifyUtils.conversionMobile.
                        String hintText = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(comment.getUserName());
                        setCommitData(comment.getCommentID(), theNewsID, theNewsTitle, hintText, parentColumn);
                        showCommentComit(true);

                        if (!mMyBottomSheetDialog.isShowing()) {
                            mMyBottomSheetDialog.show();
                        }
                    }
                }
            } else {
                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, null);
            }
        }
    }

    @Override
    public void onCommentItemDelete(HashMap hashMap) {
        try {
            // Any exception from the analytics call is printed and does not stop the deletion.
            GetuiGsDataAnalysis.getInstance().commentDeleteEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only logged-in users send the delete request; its outcome comes back as a
        // CommentDeleteMsg event.
        if (readApp.isLogins) {
            commitCommentPresenterIml.deleteCommintComment(hashMap);
        } else {
            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, null);
        }
    }

    /**
     * After this the presenter field is null, so no load may be started once the fragment is
     * detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        commentPresenterIml.detachView();
        commentPresenterIml = null;
    }
    /**
     * Unregisters from the event bus that initViewsAndEvents registered with, so no more comment
     * or delete events are delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isEachOther;
    private SocialConfigPresenterIml socialConfigPresenterIml;
}
