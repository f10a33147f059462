/*
 * Shows the comment list under an article or video and keeps it in step with the server. Hot and
 * normal comments are requested separately through CommentPresenterIml. The view callbacks hold
 * each result until both have arrived, then merge them and rebuild the adapter; a load-more page
 * is appended in place instead. On video pages the first non-empty result also adds a header with
 * sharing, praise, related items, attachments and a rotating ad. That header uses fields filled
 * from the bundle extras and from VideoDetailsEvent, so those must be set before it is built.
 * EventBus messages trigger reloads, deletions and scrolling to the first comment.
 */
package com.evmeto.news.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.CommentBaseFragment;
import com.evmeto.news.bean.AdvBean;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.comment.adapter.CommentAdapter;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.PayCommentBean;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.HtmlFilterUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.videoPlayer.adapter.RelatedAdapter;
import com.evmeto.news.videoPlayer.adapter.VideoAttachmentAdapter;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.view.NonScrollListView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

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
 * Acts as the list's refresh and bottom listener, as the view the comment presenter reports to, as
 * the adapter's item click and delete handler, and as the click listener for the video header's
 * share and praise buttons.
 */
public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener,
        CommentView, CommentAdapter.OnCommentItemClickListener, View.OnClickListener {

    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    /**
     * Read from the optional "Column" extra and passed on to sharing and to the reply dialog. It
     * stays null when the extra is absent.
     */
    Column parentColumn;
    /**
     * 文章id
     */
    private int theNewsID;
    /**
     * 文章标题
     */
    private String theNewsTitle;
    /**
     * 用户编号
     */
    private String userId = "-1";
    /**
     * 评论列表标志号
     */
    private String lastFileId = "0";
    /**
     * 评论逻辑类
     */
    private CommentPresenterIml commentPresenterIml = null;
    /**
     * 评论列表数据
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();
    /**
     * 热门评论
     */
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    /**
     * 普通评论
     */
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();
    /**
     * 是否获得热门评论数据
     */
    private boolean isGetHotData = false;
    /**
     * 是否获得普通评论数据
     */
    private boolean isGetNomalData = false;
    /**
     * 普通评论返回的显示类型
     */
    private String nomalShowType = "";
    /**
     * 是否还有更多的评论数据
     */
    private boolean hasMore = false;
    /**
     * 是否刷新
     */
    private boolean isRefresh = false;
    /**
     * 是否滚动到底部
     */
    private boolean isGetBottom = false;
    /**
     * 是否第一次进入评论列表
     */
    private boolean isFirstComming = false;
    /**
     * listviewfooter
     */
    private FooterView footerView = null;
    @BindView(R.id.comment_list)
    ListViewOfNews lvCommentList;
    /**
     * 评论适配器
     */
    private CommentAdapter mCommentAdapter;
    /**
     * 显示热门评论的个数
     */
    private int showHotCount = 5;
    /**
     * Upper limit on hot comments placed at the top of the merged list; getCommentData recomputes
     * showHotCount from it on every merge.
     */
    private static final int MAX_HOT_COUNT = 5;
    /**
     * 评论起始标好
     */
    private int rowNumber = 0;
    /**
     * 是否点击首条
     */
    private boolean isClickTag = false;
    /**
     * Y of the last ACTION_DOWN, used as the starting point for the first move delta.
     */
    private float mStartY = 0;
    /**
     * 滑动结束时候的y坐标
     */
    private float mLastY = 0;
    /**
     * Delta of the most recent ACTION_MOVE. A negative value means the finger last moved up, which
     * is what ACTION_UP checks before posting the living event.
     */
    private float mLastDeltaY;
    /**
     * Looked up once in initViewsAndEvents; when present, its uid replaces the default userId of
     * "-1".
     */
    private Account account;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    private String payFaceUrl = "";
    private int pageNum = 0;
    private ArrayList<PayCommentBean.ListBean> payDataList = new ArrayList<>();
    private String livingaid = "";
    /**
     * Guards the video header so it is added to the list at most once, however many times setData
     * runs.
     */
    private boolean isAddVideoHeader = false;
    private String countClick, publishTime, countPraise;
    /**
     * Holds the progress text given to setSeeProgressTv so a header built later can still show it.
     */
    private String statProgress = "";
    /**
     * Null until setVideoHeader runs, so setSeeProgressTv only stores the text before that point.
     */
    private TextView see_progress;
    /**
     * Local praise state, read from PriseProviderManager when the header is built and updated
     * after a praise request.
     */
    private boolean isPrise = false;
    private String columnFullName;
    private String keyWords, pic1;
    private List<VideoDetailResponse.RelatedEntity> related;
    private RelatedAdapter relatedAdapter;
    private String abstractX, editor;
    private String contentStr;
    private ShareAndBusnessUtils shareAndBusnessUtils;
    /**
     * Only read on video pages; a value of 1 gives the adapter an empty list and makes loadData
     * finish the refresh without any request.
     */
    private int discussClosed;
    /**
     * A value of 1 hides the share row and share buttons in the video header.
     */
    private int shareClosed;
    /**
     * Supplied by VideoDetailsEvent. With zero entries the ad is hidden, with one it is static,
     * and with more it rotates on a timer.
     */
    private List<AdvBean> advList;
    ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> attachment;

    private boolean canReply;
    private boolean isLivingPage;
    private Boolean isInput;
    private boolean isLive;

    /**
     * Starts true so the first scroll message can jump straight away. After that it follows the
     * idle state reported by the listener that ScrollListToLineY installs.
     */
    private boolean isStopScroll = true;

    /**
     * 广告 相关views
     */

    private TypefaceTextViewInCircle tv_news_item_title;
    private TypefaceTextView tv_news_item_title_ad;
    private ImageView img_news_item_image;
    /**
     * Set on the first gray-theme re-render in setRichText's done callback and never reset, so
     * that re-render happens once per fragment.
     */
    private boolean loadedRichText;

    /**
     * 其他 相关views
     */
    private ImageView img_great_nor;
    private ImageView img_cancel_great;
    private TypefaceTextView like_count;

    private boolean isVideoDeatils;
    private int sourceType;

    /**
     * Message code the ad timer sends. The handler ignores any other code.
     */
    private int FLAG = 1;
    /**
     * Created only when there are two or more ads; onDestroy cancels it.
     */
    private Timer timer = null;
    /**
     * Index of the ad on screen. It is -1 before the first tick, which sends openAdvDetailActivity
     * to entry 0.
     */
    private int num = -1;
    /**
     * Created in initAdvTimer on the thread building the header, so the timer thread's messages
     * are handled there.
     */
    private Handler handler;

    @Override
    public void showLoading() {
        // The full-screen spinner is only for the first load. Later loads show progress in the
        // footer only, and the footer text changes only when another page is expected.
        if (isFirstComming && contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            if (hasMore) {
                footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * The initial spinner is hidden in getCommentData, and refresh state ends through
     * onRefreshComplete, so nothing is done here.
     */
    @Override
    public void hideLoading() {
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

    public boolean isDetail = false;

    public void setIsDetail(boolean isDetails) {
        isDetail = isDetails;
    }

    public boolean fromPush = false;

    /**
     * Called with the fragment's arguments before initViewsAndEvents. canReply defaults to true
     * and isInput to false, while other missing ints and booleans come back as 0 and false.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        if (extras.containsKey("Column")) {
            parentColumn = (Column) extras.get("Column");
        }
        fromPush = extras.getBoolean("fromPush", false);

        theNewsID = extras.getInt("newsid");
        theNewsTitle = extras.getString("topic");
        editor = extras.getString("editor");
        abstractX = extras.getString("abstractX");
        canReply = extras.getBoolean("canReply", true);
        sourceType = extras.getInt("sourceType");
        isInput = extras.getBoolean("isInput", false);
        if (extras.containsKey("livingaid")) {
            livingaid = extras.getString("livingaid");
        }
        if (extras.containsKey("isLivingPage")) {
            isLivingPage = extras.getBoolean("isLivingPage");
        }

        isLive = extras.getBoolean("isLive");

        isVideoDeatils = extras.getBoolean("isVideoDeatils");
        // The counts, closed flags and attachment list are read only for video pages; on other
        // pages they keep their defaults.
        if (isVideoDeatils) {
            countClick = extras.getString("countClick");
            publishTime = extras.getString("publishTime");
            countPraise = extras.getString("countPraise");

            discussClosed = extras.getInt("discussClosed");
            shareClosed = extras.getInt("shareClosed");
            // The unchecked cast sits in a try block, so an extra of the wrong type leaves
            // attachment null and the header shows no attachment section.
            try {
                attachment = (ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean>) extras.getSerializable("attachment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Lets onResume tell the first resume, which follows the initial load, apart from later ones.
     */
    private boolean first = true;

    @Override
    public void onResume() {
        super.onResume();
        //第一次时候不执行这里
        if (fromPush) {
            if (!first) {
                onScrollTopAndRefresh();
            }
        }
        first = false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // columnFullName holds whatever getVideoDetailsData or getVideoDetailsData2 stored before
        // this call, and is otherwise null.
        shareAndBusnessUtils.setBusnessParames(columnFullName, theNewsID + "", "0", "3");
        commentPresenterIml = new CommentPresenterIml(this);
        commentPresenterIml.initialized();
        // While this flag is true, both data callbacks clear their lists before adding and
        // showLoading shows the spinner. getCommentData clears it after the first merge.
        isFirstComming = true;
        // The list stays hidden behind the spinner until getCommentData reveals it.
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // Hot and normal requests go out together with row 0 and the initial cursor "0". Their
        // results can arrive in either order, and the merge waits for both.
        getHotComments();
        rowNumber = 0;
        getNomalComments();
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            noDataLayout.setBackgroundColor(getResources().getColor(R.color.no_data_bg_color_dark));
        }
        account = getAccount();
        if (account != null) {
            userId = account.getUid() + "";
        }
        // The footer is built here but only attached by addFootViewForListView when the server
        // reports more pages.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        lvCommentList.setLoadingColor(dialogColor);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        // Used by onCommentItemDelete to send delete requests.
        commitCommentPresenterIml = new CommitCommentPresenterIml(getContext(), this);

        // This listener only fires a refresh when isClickTag was set by onScrollTopAndRefresh and
        // the list has come to rest at position 0. It is replaced when ScrollListToLineY handles a
        // "滑动" message.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int position = lvCommentList.getFirstVisiblePosition();
                        if (position == 0) {
                            if (isClickTag) {
                                // isClickTag is cleared after starting the refresh, so reaching
                                // the top again later does not refresh a second time.
                                lvCommentList.onRefreshing();
                                onRefresh();
                                isClickTag = false;
                            }
                        }
                        break;
                    //滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;

                    //惯性滑动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Slides listview_top with the finger and posts a sticky living event when a gesture ends
        // moving upwards. It returns false, so the list still scrolls normally.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consumes the event when the fragment is not attached or the bound views are
                // gone, so nothing touches a missing listview_top.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                float mDeltaY;
                float y = event.getY();
                float translationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartY = y;
                        mLastY = mStartY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mDeltaY = y - mLastY;
                        float newTansY = translationY + mDeltaY;
                        // The offset is only applied if it stays between minus the header height
                        // and 0; it is not clamped. Example: height 100, translation -30, delta
                        // -50 gives -80, which is applied; delta -80 gives -110, which is
                        // rejected, and the offset stays -30.
                        if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTansY);
                        }
                        mLastY = y;
                        mLastDeltaY = mDeltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // isPostEvent makes this post at most once until onRefresh or a CommentMsg
                        // resets it.
                        if (mLastDeltaY < 0 && !DetailLivingFragment.isPostEvent) {
                            DetailLivingFragment.isPostEvent = true;
                            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                            livingResponseEvent.flag = 1;
                            EventBus.getDefault().postSticky(livingResponseEvent);
                        }
                        break;
                }
                return false;
            }
        });

    }

    //获取热门评论数据并显示
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> list) {

        // A non-empty hot list replaces the old hot list on refresh or first load, and is appended
        // otherwise. An empty hot list clears things only on refresh, so an empty first response
        // leaves the lists as they were.
        if ((list != null) && (list.size() > 0)) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment.clear();
            }

            mHotComment.addAll(list);
        } else {
            if (isRefresh) {
                mHotComment.clear();
                mComment.clear();
            }
        }
        // Marks the hot half as arrived. The merge below runs only if the normal half is already
        // in, so whichever callback arrives second does the merge.
        isGetHotData = true;
        if (isGetNomalData && isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            String discussShowTypes = nomalShowType;
            // A global theme value of "1" overrides the type from the normal response. Type "1"
            // drops all hot comments before the merge, so the adapter gets only normal ones and
            // showHotCount becomes 0.
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                discussShowTypes = "1";
            }
            if ("1".equals(discussShowTypes)) {
                mHotComment.clear();
            }
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData(mComment, discussShowTypes);

        }

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list, String discussShowType) {
        String discussShowTypes = discussShowType;
        // Kept so getHotCommentsData can use the same show type when the hot result arrives after
        // this one.
        nomalShowType = discussShowType;
        isGetNomalData = true;
        if ((list != null) && (list.size() > 0)) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }

            mNomalComment.addAll(list);
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                // Appending to mComment keeps the hot block at the front and the adapter's hot
                // count correct. The same items were also added to mNomalComment, so the next full
                // merge contains them.
                mComment.addAll(list);
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                }
                // Clearing the flag here stops the merge block below from rebuilding the adapter
                // for a load-more page.
                isGetNomalData = false;
                lvCommentList.onRefreshComplete();
            }
        } else {
            if (isRefresh) {
                mNomalComment.clear();
                mComment.clear();
            }
            if (isGetBottom) {
                // An empty load-more page also clears the flag, so reaching the end leaves the
                // current adapter untouched.
                isGetNomalData = false;
            }
            lvCommentList.onRefreshComplete();
        }
        // Both flags are true only for a first load or a refresh whose hot half is already in.
        if (isGetNomalData && isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA|-getNomalCommentsData-0-" + mComment.size());
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                discussShowTypes = "1";
            }
            if ("1".equals(discussShowTypes)) {
                mHotComment.clear();
            }
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData(mComment, discussShowTypes);
        }


    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {

    }

    /**
     * Resets both arrival flags so the next load waits for both halves again. On the first merge
     * it swaps the spinner for the list. It builds a new list: up to MAX_HOT_COUNT hot entries,
     * each marked hot, then every normal entry. Example: 7 hot and 10 normal give 5 marked hot
     * plus 10 normal, 15 items, with showHotCount 5.
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {

        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
        isGetNomalData = false;
        isGetHotData = false;
        if (isFirstComming) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstComming = false;
        }
        if (isRefresh) {
            lvCommentList.onRefreshComplete();
        }

        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();
        if ((hotCommentData != null) && (hotCommentData.size() > 0)) {
            // Caps the hot section at the number actually returned. For example, a limit of 5 with
            // 3 hot comments gives 3. Each response works it out again from the full limit.
            showHotCount = MAX_HOT_COUNT <= hotCommentData.size() ? MAX_HOT_COUNT : hotCommentData.size();
            for (int i = 0; i < showHotCount; i++) {
                // The hot flag is set on the entity itself, so the same objects in mHotComment
                // also carry it.
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            // With no hot entries the adapter is told there are no hot rows, so no hot section is
            // shown.
            showHotCount = 0;
        }
        if ((nomalCommentData != null) && (nomalCommentData.size() > 0)) {
            data.addAll(nomalCommentData);
        }

        return data;
    }


    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        // lastFileId is the cursor getNomalComments sends for the next page; loadData resets it to
        // "0".
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    //刷新适配器
    private void setData(ArrayList<NewsComment.ListEntity> mCommentData, String discussShowType) {
        // Each call ends a loading round: it clears both arrival flags and the refresh mode, and
        // with data it replaces the adapter with a new one built on the merged list. mCommentData
        // is the same list object as mComment, so the in-place appends in getNomalCommentsData and
        // the deletions reach this adapter.
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mCommentData.size());
        if (mCommentData.size() > 0) {
            // Reached only with at least one comment. The first such call on a video page inserts
            // the header before the adapter is set, and a closed discussion gets an empty adapter
            // on a white background.
            if (!isAddVideoHeader && isVideoDeatils) {
                lvCommentList.addHeaderView(setVideoHeader());
                isAddVideoHeader = true;
                mCommentAdapter = new CommentAdapter(mContext, discussClosed == 1 ? new ArrayList<NewsComment.ListEntity>() : mCommentData, showHotCount, this, false);
                if (discussClosed == 1) {
                    lvCommentList.setBackgroundColor(Color.WHITE);
                }
            } else if (isVideoDeatils) {
                mCommentAdapter = new CommentAdapter(mContext, mCommentData, showHotCount, this, false);
            } else {
                mCommentAdapter = new CommentAdapter(mContext, mCommentData, showHotCount, this, false);
            }
            // The adapter receives the show type in effect for this merge, "1" when the theme
            // overrides it.
            mCommentAdapter.discussShowType = discussShowType;
            lvCommentList.setAdapter(mCommentAdapter);
            lvCommentList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

        } else {
            // Sizes the empty-state image by page type: 240dp on live pages, 80dp on video pages,
            // and 40dp otherwise. The 80dp set here is the default that the other branches
            // override.
            ViewGroup.LayoutParams layoutParams1 = ivNoData.getLayoutParams();
            layoutParams1.width = DisplayUtil.dip2px(mContext, 80);
            layoutParams1.height = DisplayUtil.dip2px(mContext, 80);
            ivNoData.setLayoutParams(layoutParams1);
            if (isLive) {
                ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(mContext, 240);
                layoutParams.height = DisplayUtil.dip2px(mContext, 240);
                ivNoData.setLayoutParams(layoutParams);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            } else if (isVideoDeatils) {
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(mContext, 40);
                layoutParams.height = DisplayUtil.dip2px(mContext, 40);
                ivNoData.setLayoutParams(layoutParams);
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }

            tvNoData.setVisibility(View.VISIBLE);
            // With the gray theme the empty-state image is fully desaturated through a
            // saturation-0 color matrix.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivNoData.setColorFilter(filter);
            }
        }

    }

    /**
     * Stores the text first so a header built later also shows it, and updates the header's view
     * at once if it already exists.
     */
    public void setSeeProgressTv(String tv) {
        statProgress = tv;
        if (see_progress != null) {
            see_progress.setText(tv);
        }
    }

    /**
     * Inflates and fills the video header from the title, editor and counts read from the extras,
     * and from the keywords, related list, ads, cover picture and abstract set by
     * VideoDetailsEvent. It also wires the share, praise and ad click handlers to this fragment.
     * The view is returned for setData to add once as a list header.
     */
    private View setVideoHeader() {
        View VideoHeaderView = LayoutInflater.from(mContext).inflate(R.layout.video_top_layout, null);
        TextView titleTv = VideoHeaderView.findViewById(R.id.videoplayer_title);
        see_progress = VideoHeaderView.findViewById(R.id.see_progress);
        TypefaceTextView videoplayer_editor = VideoHeaderView.findViewById(R.id.videoplayer_editor);
        TypefaceTextView video_item_flag = VideoHeaderView.findViewById(R.id.video_item_flag);
        TypefaceTextView see_count = VideoHeaderView.findViewById(R.id.see_count);
        ImageView videoplayer_eye = VideoHeaderView.findViewById(R.id.videoplayer_eye);
        ImageView img_bj = VideoHeaderView.findViewById(R.id.img_bj);
        TypefaceTextView video_create_time = VideoHeaderView.findViewById(R.id.video_create_time);

        img_cancel_great = VideoHeaderView.findViewById(R.id.img_cancel_great);
        img_great_nor = VideoHeaderView.findViewById(R.id.img_great_nor);
        like_count = VideoHeaderView.findViewById(R.id.like_count);

        TextView header_details_content = VideoHeaderView.findViewById(R.id.details_content);
        LinearLayout btn_share_wechatmoments = VideoHeaderView.findViewById(R.id.btn_share_wechatmoments);
        ImageView wechatmoments_img = VideoHeaderView.findViewById(R.id.wechatmoments_img);
        LinearLayout btn_share_wechat = VideoHeaderView.findViewById(R.id.btn_share_wechat);
        ImageView wechat_img = VideoHeaderView.findViewById(R.id.wechat_img);
        LinearLayout btn_share_qq = VideoHeaderView.findViewById(R.id.btn_share_qq);
        ImageView qq_img = VideoHeaderView.findViewById(R.id.qq_img);
        LinearLayout btn_share_sina = VideoHeaderView.findViewById(R.id.btn_share_sina);
        ImageView sina_img = VideoHeaderView.findViewById(R.id.sina_img);


        tv_news_item_title = VideoHeaderView.findViewById(R.id.tv_news_item_title);
        tv_news_item_title_ad = VideoHeaderView.findViewById(R.id.tv_news_item_title_ad);
        img_news_item_image = VideoHeaderView.findViewById(R.id.img_news_item_image);
        LinearLayout news_list_ad_par_lay = VideoHeaderView.findViewById(R.id.news_list_ad_par_lay);
        FrameLayout related_framelayout = VideoHeaderView.findViewById(R.id.related_framelayout);
        TypefaceTextView view1 = VideoHeaderView.findViewById(R.id.related_tv);
        LinearLayout related_parent_layout = VideoHeaderView.findViewById(R.id.related_parent_layout);
        NonScrollListView listview_related = VideoHeaderView.findViewById(R.id.listview_related);
        View splite_line_big = VideoHeaderView.findViewById(R.id.splite_line_big);

        LinearLayout share_line_layout = VideoHeaderView.findViewById(R.id.share_line_layout);
        LinearLayout share_btn_layout = VideoHeaderView.findViewById(R.id.share_btn_layout);

        LinearLayout attachement_parent_layout = VideoHeaderView.findViewById(R.id.attachement_parent_layout);
        View attachement_splite_view = VideoHeaderView.findViewById(R.id.attachement_splite_view);
        NonScrollListView attchments_list = VideoHeaderView.findViewById(R.id.attchments_list);

        // The attachment section only becomes visible when the extras supplied a non-empty list.
        if (attachment != null && attachment.size() > 0) {
            attachement_parent_layout.setVisibility(View.VISIBLE);
            attachement_splite_view.setBackgroundColor(dialogColor);
            VideoAttachmentAdapter videoAttachmentAdapter = new VideoAttachmentAdapter(mContext, attachment);
            attchments_list.setAdapter(videoAttachmentAdapter);
        }
        if (!StringUtils.isEmpty(statProgress)) {
            see_progress.setText(statProgress);
            see_progress.setVisibility(View.VISIBLE);
        } else {
            see_progress.setVisibility(View.GONE);
        }
        titleTv.setText(theNewsTitle);
        if (shareClosed == 1) {
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);
        }
        img_bj.setBackgroundColor(dialogColor);
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(wechatmoments_img);
            ColorFilterUtils.setImageView2Gray(wechat_img);
            ColorFilterUtils.setImageView2Gray(qq_img);
            ColorFilterUtils.setImageView2Gray(sina_img);
        }
        if (!StringUtils.isBlank(editor)) {
            videoplayer_editor.setText(editor);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(keyWords)) {
            video_item_flag.setText(keyWords);
            video_item_flag.setVisibility(View.VISIBLE);
        } else {
            video_item_flag.setVisibility(View.GONE);
        }
        // countClick must be a decimal integer string; Integer.valueOf throws otherwise. Zero
        // hides the view count and its icon. Example: "1500" shows "999+", "42" shows "42".
        if ((Integer.valueOf(countClick) == 0)) {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        } else {
            see_count.setText((Integer.valueOf(countClick) > 999) ? 999 + "+" : countClick);
            see_count.setVisibility(View.VISIBLE);
            videoplayer_eye.setVisibility(View.VISIBLE);
        }

        video_create_time.setText(publishTime);
        like_count.setText(countPraise);
        initVideoHeaderLike();
        // contentStr is the abstract with HTML tags removed and becomes the text of every share.
        contentStr = HtmlFilterUtil.delHTMLTag(abstractX);
        if (StringUtils.isEmpty(abstractX)) {
            header_details_content.setVisibility(View.GONE);
        } else {
            header_details_content.setVisibility(View.VISIBLE);
            String content = abstractX;
            // The abstract may arrive with escaped angle brackets, so they are restored before the
            // rich text renderer parses the tags.
            content = content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            setRichText(content, header_details_content);
        }
        // The related section is hidden only for a non-null empty list; a null list takes the else
        // branch and gets an adapter.
        if (related != null && related.size() <= 0) {
            related_framelayout.setVisibility(View.GONE);
            related_parent_layout.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
        } else {
            related_framelayout.setVisibility(View.VISIBLE);
            related_parent_layout.setVisibility(View.VISIBLE);
            splite_line_big.setVisibility(View.VISIBLE);
            setVideoRelatedAdapter(listview_related);
        }
        // Counts the share buttons turned off in config. When all four are off the whole share row
        // is hidden too.
        int flag = 0;
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments) {
            btn_share_wechatmoments.setVisibility(View.GONE);
            flag++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            btn_share_wechat.setVisibility(View.GONE);
            flag++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            btn_share_qq.setVisibility(View.GONE);
            flag++;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            btn_share_sina.setVisibility(View.GONE);
            flag++;
        }
        if (flag == 4) {
            share_line_layout.setVisibility(View.GONE);
        }
        // Ads show unless the config value is "0": none hides the block, one is shown statically,
        // and more start the rotation timer.
        if (!"0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv)) {
            if (advList == null || advList.size() == 0) {
                news_list_ad_par_lay.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                setAdvData(0);
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                tv_news_item_title_ad.setTextColor(dialogColor);
            } else {
                initAdvTimer();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                tv_news_item_title_ad.setTextColor(dialogColor);
            }
        } else {
            news_list_ad_par_lay.setVisibility(View.GONE);
        }
        // ViewUtil.isFastDoubleClick filters out repeat taps before the ad detail opens.
        news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                openAdvDetailActivity();
            }
        });
        btn_share_wechatmoments.setOnClickListener(this);
        btn_share_wechat.setOnClickListener(this);
        btn_share_qq.setOnClickListener(this);
        btn_share_sina.setOnClickListener(this);
        img_cancel_great.setOnClickListener(this);
        img_great_nor.setOnClickListener(this);
        return VideoHeaderView;
    }

    /**
     * Renders HTML into the text view after removing one exact style block and renaming font and
     * span tags (openings and closings) to myfont and myspan. Link taps are routed by URL: when
     * isOpenIntentActivity is on, askPlusColumn and topicColumn links open native screens and
     * others a web view; when it is off, every link opens the web view. Returning true marks each
     * tap handled.
     */
    private void setRichText(String content, TextView text) {
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" + "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" + "</style>", "");
        }
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        String finalContent1 = content;
        RichText.from(content).oneKeyGray(themeData.isOneKeyGray)
                .autoFix(true)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (url.contains("askPlusColumn")) {
                                try {
                                    // Example: "…askPlusColumn?newsid=123_456?version=2" drops the
                                    // "?version" tail, splits on "askPlusColumn?", removes
                                    // "newsid=", and takes the part before "_", giving id 123. Any
                                    // failed split or parse lands in the catch, which opens the
                                    // URL in the web view.
                                    String baseUl = "askPlusColumn\\?";
                                    String linkUrl = url;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    String[] split1 = linkUrl.split(baseUl);
                                    String[] urlS = split1[1].replace("newsid=", "").split("_");
                                    String replace = urlS[0];
                                    Log.e("uuuuuuuuuuuuu", replace);
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle extras = new Bundle();

                                    extras.putInt("news_id", Integer.parseInt(replace));
                                    extras.putString("news_title", "问答");
                                    intent.putExtras(extras);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", url);
                                    extras.putString("columnName", "");
                                    extras.putBoolean("isShowShare", false);
                                    intent.putExtras(extras);
                                    mContext.startActivity(intent);
                                }

                            } else if (url.contains("topicColumn")) {
                                Log.e("yyyyyy", "=====>" + url);
                                try {
                                    // Example: "…topicColumn/a/12/34?topicDetailType=2&version=1".
                                    // The type split gives linkUrl "…topicColumn/a/12/34" and
                                    // "2&version=1", so type 2. The segments [a,12,34] give detail
                                    // id 12 and discussion id 34, which opens the discussion
                                    // screen. With only "a/12" the keyword becomes
                                    // "{topicDetailID:12}" and the column screen opens with type
                                    // 2.
                                    String baseU = "topicColumn/";
                                    int topicDetailType = 1;

                                    String linkUrl = url;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] split = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = split[0];
                                        String linkUrls = split[1];
                                        if (linkUrls.contains("&version")) {
                                            String[] split1 = linkUrls.split("&version");
                                            Log.e("lllllllllllllllllllll", "====>" + split1[0]);
                                            topicDetailType = Integer.parseInt(split1[0]);
                                        } else if (!StringUtils.isBlank(linkUrls)) {
                                            topicDetailType = Integer.parseInt(linkUrls);
                                        }
                                    }
                                    String[] split1 = linkUrl.split(baseU);
                                    String[] split = split1[1].replace(baseU, "").split("/");
                                    String keyword = "{";
                                    String topicDetailID = "";
                                    String discussID = "";
                                    if (split.length >= 3) {
                                        for (int j = 0; j < split.length; j++) {
                                            Log.e("yyyyyyyyyyyy", split[j]);
                                            if (j == 1) {
                                                // The parsed value is not used; parsing only checks
                                                // that the detail id is numeric, and a non-numeric
                                                // one goes to the catch branch and the web view.
                                                int detailsID = Integer.parseInt(split[1]);
                                                topicDetailID = split[1];
                                                keyword = keyword + "topicDetailID:" + split[1];
                                            } else if (j == 2) {
                                                // 非数字的讨论id直接走异常分支
                                                Integer.parseInt(split[2]);
                                                discussID = split[2];
                                                keyword = keyword + ",discussID:" + split[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < split.length; j++) {
                                            Log.e("yyyyyyyyyyyy", split[j]);
                                            if (j == 1) {
                                                int detailsID = Integer.parseInt(split[1]);
                                                topicDetailID = split[1];
                                                keyword = keyword + "topicDetailID:" + split[1] + "}";
                                            }
                                        }
                                    }
                                    // The keyword built above is only carried by the column
                                    // screen's NewColumn. The discussion screen gets the ids as
                                    // separate extras.
                                    NewColumn newColumn = new NewColumn();
                                    newColumn.keyword = keyword;
                                    if (split.length >= 3) {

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
                                        newColumn.linkUrl = url;
                                        newColumn.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newColumn);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", url);
                                    extras.putString("columnName", "");
                                    extras.putBoolean("isShowShare", false);
                                    intent.putExtras(extras);
                                    mContext.startActivity(intent);
                                }

                            } else {
                                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                Bundle extras = new Bundle();
                                extras.putString("url", url);
                                extras.putString("columnName", "");
                                extras.putBoolean("isShowShare", false);
                                intent.putExtras(extras);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle extras = new Bundle();
                            extras.putString("url", url);
                            extras.putString("columnName", "");
                            extras.putBoolean("isShowShare", false);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);
                        }
                        return true;
                    }
                }).done(new Callback() {
            @Override
            public void done(boolean imageLoadDone) {
                // With the gray theme, once images finish loading, the same content is rendered a
                // second time. loadedRichText keeps the second render's own done callback from
                // starting a third.
                if (imageLoadDone && themeData.themeGray == 1) {
                    if (!loadedRichText) {
                        loadedRichText = true;
                        setRichText(finalContent1, text);
                    }
                }
            }

        }).into(text, mContext);
        ViewTreeObserver vto = text.getViewTreeObserver();
        String finalContent = content;
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // For content with paragraph tags but no "rgb", the shown lines are capped at two
                // fewer than laid out. Example: 6 lines become at most 4; a single line is left
                // uncapped.
                if (!finalContent.contains("rgb") && finalContent.contains("<p")) {
                    int lineCount;
                    int lineHeight = text.getLineHeight();
                    int lineTop = text.getHeight();
                    lineCount = text.getLineCount();
                    if (lineCount > 1) {
                        text.setMaxLines(lineCount - 2);
                    }
                }
                // once: the cap does not change the line count, so setting it again each frame relaid the list without end
                text.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Opens the ad currently on screen: index num when the timer has run, otherwise 0. Link type 1
     * opens an external link and type 2 an article; other types do nothing. advList must be
     * non-empty here.
     */
    private void openAdvDetailActivity() {
        int pos = 0;
        if (advList.size() > 0 && num != -1) {
            pos = num;
        } else {
            pos = 0;
        }
        int adLinkType = advList.get(pos).adLinkType;
        if (adLinkType == 1) {//外链
            // The URL test is case-insensitive. Matching links open CreditActivity, with "&uid="
            // added when an account is found.
            if (advList.get(pos).contentUrl.toLowerCase().contains("duiba")) {//兑吧广告自定义链接
                Account account = getAccountInfo();
                String url = advList.get(pos).contentUrl;
                if (account != null) {
                    url += "&uid=" + account.getUid();
                }
                Intent intent = new Intent(mContext, CreditActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            } else {//非兑吧广告自定义链接
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString("news_title", theNewsTitle);
                bundle.putString("article_type", String.valueOf(8));

                bundle.putInt("news_id", theNewsID);
                bundle.putString("leftImageUrl", advList.get(pos).imgUrl);
                bundle.putString("share_pic", advList.get(pos).sharePic);
                bundle.putInt("discussClosed", 0);

                intent.putExtras(bundle);
                intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mContext.startActivity(intent);
            }

        } else if (adLinkType == 2) {//稿件
            int adArticleType = advList.get(pos).adArticleType;
            int articleLinkID = advList.get(pos).articleLinkID;
            int articleID = advList.get(pos).articleID;
            String title = advList.get(pos).title;
            String link = advList.get(pos).contentUrl;

            Bundle bundle = new Bundle(); //传递的数据对象
            // Article types 6 and 3 send articleLinkID as "id", and type 20 sends it as "aid";
            // everything else uses articleID. Example: type 3, link id 10, article id 20 gives id
            // 10 and aid 20.
            bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);
            bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
            bundle.putString("ti", title);
            bundle.putInt("ty", adArticleType);
            bundle.putString("link", link);
            // The hosting activity picks the target screen from the bundle; when it returns null
            // nothing opens.
            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * The TimerTask runs on the Timer's background thread and only sends a message. The UI update
     * happens in the handler on the thread that created it. The first tick fires at once and the
     * rest every 3000 ms.
     */
    private void initAdvTimer() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == FLAG) {
                    // num wraps to 0 after the last ad. Example with 3 ads: -1 becomes 0, then 1,
                    // 2, 0, and so on.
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
                Message msg = new Message();
                msg.what = FLAG;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 0, 3000);
    }

    private void setAdvData(int num) {
        AdvBean bean = advList.get(num);
        tv_news_item_title.setText(bean.title);
        tv_news_item_title_ad.setText(bean.adSubscript);
        if (mContext != null) {
            // The resize query is appended to every image URL. URLs ending in .gif or .GIF get the
            // suffix without the trailing format part that other images get.
            Glide.with(mContext).load(bean.imgUrl + (bean.imgUrl != null && (bean.imgUrl.endsWith(".gif") || bean.imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31)
                    .into(img_news_item_image);
        }
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(img_news_item_image);
        }
    }

    /**
     * Tapping a related item opens the video details screen only for article type 2 when the new
     * video details setting is on; every other item opens the news detail screen.
     */
    private void setVideoRelatedAdapter(NonScrollListView listview_related) {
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
                if (ItemBean.getArticleType() == 2 && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(mContext, VideoDetailsActivity.class);
                } else {
                    intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化视频头部喜欢按钮
     */
    private void initVideoHeaderLike() {
        // The initial praise state comes from the local record for this news id, not from the
        // server.
        isPrise = PriseProviderManager.getInstance().selectOneNews(theNewsID + "");
        showPriseBtn(isPrise);
    }

    /**
     * 根据喜欢进度条并隐藏和显示对应的点赞图标
     *
     * @param isShow
     */
    public void showPriseBtn(boolean isShow) {
        // Exactly one of the two icons is visible: the praised icon when isShow is true, the
        // normal icon otherwise.
        img_great_nor.setVisibility(isShow ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(MessageEvent.VideoDetailsEvent event) {
        // Runs on the main thread. These values only reach the header if they arrive before
        // setData builds it, and countClick here replaces the value from the extras.
        if (event != null) {
            columnFullName = event.columnFullName;
            keyWords = event.keyWords;
            pic1 = event.pic1;
            related = event.related;
            advList = event.advList;
            countClick = event.countClick;
            abstractX = event.content;
        }
    }

    public void getVideoDetailsData2(MessageEvent.VideoDetailsEvent event) {
        // Same assignments as the subscriber for callers that pass the event directly. It has no
        // null check, so event must not be null.
        columnFullName = event.columnFullName;
        keyWords = event.keyWords;
        pic1 = event.pic1;
        related = event.related;
        advList = event.advList;
        countClick = event.countClick;
        abstractX = event.content;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(MessageEvent event) {
        if (event != null) {
            // Only the "滑动" message is handled. It replaces the list's scroll listener, which
            // drops the top-refresh listener from initViewsAndEvents, with one that only tracks
            // whether scrolling has stopped.
            if (event.message.equals("滑动")) {
                lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    /**
                     * 状态改变时调用
                     */
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {// 如果滚动停止了，
                            isStopScroll = true;
                        } else {//处于滚动状态中
                            isStopScroll = false;
                        }
                    }

                    /**
                     * 正在滚动时回调（滚动监听） 移动item项的时候也会回调
                     */
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {

                    }
                });
                // isStopScroll is read before the new listener has reported anything, so this uses
                // the last known state, true at first.
                if (isStopScroll) {
                    lvCommentList.post(new Runnable() {
                        @Override
                        public void run() {
                            // Selecting the position equal to the header count puts the first row
                            // after the headers at the top; with the video header present that is
                            // position 1.
                            lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (((v.getId() == R.id.btn_share_wechatmoments) ||
                (v.getId() == R.id.btn_share_wechat)
                || (v.getId() == R.id.btn_share_qq)
                || (v.getId() == R.id.btn_share_sina)) && (activity != null && activity instanceof BaseActivity)) {
            // Share taps are stopped and the privacy dialog shown only when privacy has not been
            // agreed and the SDK is not initialised; either one being true lets sharing go ahead.
            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                ((BaseActivity) activity).showPrivacyDialog();
                return;
            }
        }
        switch (v.getId()) {
            case R.id.btn_share_qq:
                shareAndBusnessUtils.showShareAssignWhere(contentStr, theNewsTitle, "", pic1, shareAndBusnessUtils.getShareUrl(theNewsID, mContext),
                        ShareSDK.getPlatform(QQ.NAME), "" + theNewsID, parentColumn);
                break;
            case R.id.btn_share_sina:
                shareAndBusnessUtils.showShareAssignWhere(contentStr, theNewsTitle, "", pic1, shareAndBusnessUtils.getShareUrl(theNewsID, mContext),
                        ShareSDK.getPlatform(SinaWeibo.NAME), "" + theNewsID, parentColumn);
                break;
            case R.id.btn_share_wechat:
                shareAndBusnessUtils.showShareAssignWhere(contentStr, theNewsTitle, "", pic1, shareAndBusnessUtils.getShareUrl(theNewsID, mContext),
                        ShareSDK.getPlatform(Wechat.NAME), "" + theNewsID, parentColumn);
                break;
            case R.id.btn_share_wechatmoments:
                shareAndBusnessUtils.showShareAssignWhere(contentStr, theNewsTitle, "", pic1, shareAndBusnessUtils.getShareUrl(theNewsID, mContext),
                        ShareSDK.getPlatform(WechatMoments.NAME), "" + theNewsID, parentColumn);
                break;
            case R.id.like_count:
                ToastUtils.show("like_count");
                break;
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            case R.id.img_great_nor:
                // The normal icon only starts a praise request while the local state is not
                // praised. The praised icon passes false, which just shows the already-praised
                // toast.
                if (!isPrise) {
                    priseOperator(true);
                }
                break;
            default:
                break;
        }
    }

    public void priseOperator(boolean isPrises) {
        if (isPrises) {
            // On server success the praise is saved locally and the count comes from the response.
            // Any failure, including an exception while applying the result, goes through onFail,
            // which also saves locally and shows the original count plus one. Example: "12"
            // becomes "13"; a non-numeric value is shown unchanged.
            UserBehaviorService.getInstance().postUserBehavior(theNewsID + "", "0", "2", "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse result) {
                    if (result != null && result.isSuccess()) {
                        CommentListFragment.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, theNewsID + "");
                        showPriseBtn(isPrise);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {
                            float countPraise = result.getCountPraise();
                            like_count.setText(StringUtils.getCountRule(countPraise));
                            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, theNewsID + "");
                        } catch (Exception e) {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse result) {
                    CommentListFragment.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, theNewsID + "");
                    showPriseBtn(CommentListFragment.this.isPrise);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    try {
                        like_count.setText(String.valueOf(Integer.parseInt(countPraise) + 1));
                    } catch (NumberFormatException e) {
                        like_count.setText(countPraise);
                    }

                }
            });

        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }

    }

    /**
     * Measures every adapter row with no size limit and sets the list height to the row total plus
     * one divider between each pair of rows. Example: 3 rows of 100px and a 2px divider give a
     * height of 304, while the method returns 300. With no adapter it returns 0 and leaves the
     * layout as it is.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {

    }

    @Override
    public void onRefresh() {
        // Resetting isPostEvent lets the next upward swipe post the living event again. It is
        // reset even when the double-click check below then drops the refresh.
        DetailLivingFragment.isPostEvent = false;
        if (isDoubleClick()) {
            return;
        }
        loadData();
    }

    /**
     * 滚动到底部加载更多评论数据
     */
    @Override
    public void onGetBottom() {
        // Load-more offsets from the normal comments already loaded. Example: 20 loaded gives
        // rowNumber 20, sent with the lastFileId cursor. When hasMore is false no request is made.
        isRefresh = false;
        isGetBottom = true;
        if (hasMore) {
            rowNumber = mNomalComment.size();
            getNomalComments();
        }
    }

    /**
     * 加载最新的评论
     */
    public void loadData() {
        // Starts a full reload in refresh mode: cursor "0", row 0, and both halves requested
        // again. A video page with a closed discussion only ends the refresh animation. Video
        // pages also post a MessageEvent with code 2001.
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        if (isVideoDeatils && (discussClosed == 1)) {
            lvCommentList.onRefreshComplete();
            return;
        }
        getHotComments();
        getNomalComments();
        if (isVideoDeatils) {
            EventBus.getDefault().post(new MessageEvent(2001, "刷新"));
        }
    }

    /**
     * 添加底部footerview
     *
     * @param hasMore
     */
    private void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the count is not already 1, so repeated pages do not
            // stack footers; hasMore false removes it.
            if (lvCommentList.getFooterViewsCount() != 1)
                lvCommentList.addFooterView(footerView);
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    /**
     * 获取热门评论
     */
    private void getHotComments() {
        // Requests hot comments for the news id sent as a string with the page's sourceType; the
        // result comes back through getHotCommentsData.
        commentPresenterIml.getHotDyComments(theNewsID + "", sourceType);
    }

    /**
     * 获取评论
     */
    private void getNomalComments() {
        // Requests one page of normal comments from the lastFileId cursor and rowNumber offset;
        // the result comes back through getNomalCommentsData and the cursor through
        // setHasMoretData.
        commentPresenterIml.getNomalDyComments(theNewsID + "", sourceType, lastFileId, rowNumber, 0, false, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        // A CommentMsg reloads the whole list, and also re-enables the living event as onRefresh
        // does.
        DetailLivingFragment.isPostEvent = false;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        // The toast is shown first, and matching entries are then removed whatever the result.
        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }


        // Deletes the matching comment from the merged list the adapter shows. mHotComment and
        // mNomalComment still hold it, so a later merge from those lists brings it back until a
        // reload returns fresh data.
        Iterator<NewsComment.ListEntity> iterator = mComment.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity listEntity = iterator.next();
            if (listEntity.getCommentID() == msg.getCommentID()) {
                iterator.remove();
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        // Only live pages switch to the empty state after a deletion empties the list.
        if (isLive && mComment.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.str_not_diss));
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);

        }

    }

    /**
     * 点击评论触发的操作
     *
     * @param object
     */
    @Override
    public void onCommentItemClick(Object object) {
        // Taps pass through Utils.isFastClick first. Without login the login flow opens. A
        // logged-in account with uType above 0 and no mobile is sent to phone binding when the
        // config requires it. Closed comments end here; otherwise the reply dialog opens aimed at
        // the tapped comment.
        Intent intent = new Intent();
        if (Utils.isFastClick()) {
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())) {
                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle extras = new Bundle();
                        extras.putBoolean("isBingPhone", true);
                        extras.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(activity, mContext, extras, true);
                        return;
                    }
                }
                if (checkCloseAllComment())
                    return;

                NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
                // The hint joins the reply prefix with the commenter's name as returned by
                // VertifyUtils.conversionMobile.
                String hintText = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(comment.getUserName());
                setCommitData(comment.getCommentID(), theNewsID, theNewsTitle, hintText, parentColumn);
                showCommentComit(true);
                // The dialog is only shown if it is not already showing.
                if (!mMyBottomSheetDialog.isShowing()) {
                    mMyBottomSheetDialog.show();
                }
            } else {
                new OneKeyLoginCommon(activity, mContext, null);
            }
        }
    }

    @Override
    public void onCommentItemDelete(HashMap map) {
        // The analytics call is wrapped so a failure there cannot stop the delete.
        try {
            GetuiGsDataAnalysis.getInstance().commentDeleteEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deleting needs a login; without one the login flow opens and the map is not sent.
        if (readApp.isLogins) {
            commitCommentPresenterIml.deleteCommintComment(map);
        } else {
            new OneKeyLoginCommon(activity, mContext, null);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is detached and cleared here, so no load may start after detach or
        // getHotComments and getNomalComments would fail.
        commentPresenterIml.detachView();
        commentPresenterIml = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ad rotation messages once the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unregistering matches the one-time registration in initViewsAndEvents so no events reach
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * When the list is already at the top it refreshes at once. Otherwise it scrolls up, and
     * isClickTag makes the idle scroll listener refresh when it gets there. Exceptions are caught
     * and printed.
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
}
