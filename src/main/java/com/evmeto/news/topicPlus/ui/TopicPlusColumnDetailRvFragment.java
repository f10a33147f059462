/*
 * Shows one discussion topic inside a news column: a header with image, title, abstract, follow
 * count, end time, ad banner and follow controls, above a paged list of user discussions in an
 * XRecyclerView. getBundleExtras takes the topic id from the column's keyword JSON.
 * initViewsAndEvents builds the header and adapter, registers for EventBus and makes the first
 * request through DetailTopicPlusPresenterIml. Results come back through the view callbacks
 * setTopicDetailBaseInfo and setTopicDetailDiscussListData, which share pageNum, listEntityList
 * and the refresh flags. Scroll gestures can also slide the home toolbar up or down, and a
 * landscape change moves the adapter's video player into a full-screen container.
 */
package com.evmeto.news.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ScreenUtils;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.topicPlus.adapter.TopicAdvBannerAdapter;
import com.evmeto.news.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.view.DetailTopicPlusView;
import com.evmeto.news.topicPlus.view.TopicFollowView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter results arrive through the implemented view interfaces: DetailTopicPlusView for topic
 * info and discussion pages, TopicFollowView for follow results and PriaseView for praise counts.
 * XRecyclerView.LoadingListener supplies the pull-to-refresh and load-more gestures.
 */
public class TopicPlusColumnDetailRvFragment extends NewsListBaseFragment  implements DetailTopicPlusView,
        PriaseView, XRecyclerView.LoadingListener, TopicFollowView {

    /**
     * True when the list cannot scroll further up. The second scroll listener in
     * initViewsAndEvents sets it; onUserVisible reads it to nudge the list once by 46dp and then
     * clears it.
     */
    boolean isTop = true;

    /**
     * Header layout mode, read from the "topicDetailType" extra with 2 as default. 0 hides the
     * header blocks, 1 shows the compact header with the follow button at the top, and any other
     * value shows the abstract block with the follow button at the bottom.
     */
    public int topicTop = 2;
    /**
     * getBundleExtras overwrites this on every path: with the "topicDetailID" value from the
     * column keyword JSON, or with null. A null or blank id makes initViewsAndEvents show the
     * error block instead of loading.
     */
    private String topicID;
    private TopicColumnDetailRvAdapter topicColumnDetailAdapter;
    private TopicAdvBannerAdapter topicAdvBannerAdapter;
    /**
     * Holds the player that was moved into video_layout in landscape, so that the portrait branch
     * of onConfigurationChanged can hand that same view back to the adapter.
     */
    private AliyunVodPlayerView FullScreePlayer;

    @BindView(R.id.topic_detail_fragment)
    XRecyclerView topicDetailFragment;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    View topicTopView;
    LinearLayout layoutError;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    ImageView errorIv;
    TextView errorTv;
    TextView tvTopicIsFollow, rightFlowBtnBottom;
    ImageView imgTopicDetailTopImg;
    TextView tvTopicDetailTitle;
    TextView tvTopicDetailTitleDes;
    RelativeLayout rlyTopicBottom;
    RelativeLayout rlyTopicBottom2;
    RelativeLayout ll_topicDiscussLayout;
    FrameLayout topicAbstractLayout;
    View topicItemView;
    RelativeLayout llTopicDiscussTopInfoBottom;
    TextView tvTopicFollowCount, tvTopicFollowCount2, tvTopicFollowCountBottom;
    TextView tvTopicStartEndTime;
    TextView tvTopicStartEndTime2;
    TextView tvTopicStartEndTimeBottom;
    private FrameLayout history_topic_layout;
    private FrameLayout topic_adv_layout;
    private Banner adv_banner;
    TextView tvTopicDetailTitleBottom;
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    TopicFollowPresenterIml topicFollowPresenterIml;
    /*记录是否关注操作到完成中*/
    private boolean isFolowOpt = false;
    /**
     * Follow state as last confirmed by the server. initAttention sends 0 when it is true and 1
     * when it is false, so this flag decides whether a tap unfollows or follows.
     */
    private boolean isFollow = false;
    /**
     * isPullRefresh and isGetBottom keep showLoading from showing the center spinner during
     * gestures that have their own list indicators. isRefresh decides whether an arriving
     * discussion page replaces the list or is appended to it. setTopicDetailDiscussListData resets
     * the first two flags.
     */
    private boolean isGetInRefresh = false;
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    private boolean isRefresh = false;
    /**
     * showTopicAdv starts true in initViewsAndEvents, before the ad request, and is cleared when
     * the ad result is empty or fails. showHistoryTopic comes from getIsShowAllTopics of the topic
     * info.
     */
    private boolean showHistoryTopic;
    private boolean showTopicAdv;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    /**
     * initViewsAndEvents calls getColumnName and getColumnId on this without a null check, so the
     * fragment needs a "column" extra before its views are built.
     */
    public Column currentColumn = null;
    boolean isHomeScroll = false;
    boolean isWebLink = false;

    private String imageTopPathUrl;
    /**
     * Page index sent with each request. It goes back to 0 on refresh and on event-driven reloads,
     * and it rises only when a non-empty page arrives, so after an empty page the next load-more
     * asks for the same page again.
     */
    private int pageNum = 0;
    /**
     * This same list object is handed to the adapter constructor. This class mutates it in place
     * and then calls notifyDataSetChanged; it never assigns a new list to the field.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();
    /**
     * Ads kept after filtering by type and topic in the ad callback. The banner pages are indexed
     * by this list, which onPageSelected uses to pick each page's size ratio.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();
    private Bundle parentExtras = new Bundle();
    String newsTitle, description;
    private String shareImg;
    private LinearLayout header_top_layout;
    private View topic_item_view;
    View toolbar_top_v0;
    View toolbar_top_v1;
    LinearLayout layout_toolbar_container;
    LinearLayout logo_search_custom_column_layout;

    /**
     * The toolbar collapse and the 46dp nudge apply only when this is 0, together with a non-null
     * homeToolbar.
     */
    int currentIndex = 0;

    /**
     * The toolbar views are stored only when homeToolbar is non-null. Otherwise every toolbar
     * field stays null or 0, and the collapse code, which checks homeToolbar != null first, is
     * skipped.
     */
    public TopicPlusColumnDetailRvFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                           LinearLayout logo_search_custom_column_layout, View toolHeaderLine,
                                           int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null){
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
     * homeToolbar stays null here, so the toolbar collapse paths never run for a fragment built
     * this way.
     */
    public TopicPlusColumnDetailRvFragment() {
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh and load-more already show the list's own indicators, set up in
        // initViewsAndEvents, so the center spinner appears only for loads not started by those
        // gestures.
        if (!isPullRefresh && !isGetBottom) {
            avloadingprogressbar.setIndicatorColor(dialogColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    /**
     * The error block belongs to the header view topicTopView, which is why the list stays visible
     * in both branches. With true the spinner is hidden and the "no data" text is shown. With
     * false the call goes through showLoading, so the spinner appears only if no gesture flag is
     * set.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // A saturation of 0 removes all color, so in the gray theme the error icon is
                // drawn in grayscale.
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.VISIBLE);

        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * Presenter exceptions are ignored here: no error block and no toast.
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show/hide gets this callback instead of a visibility change, so
        // becoming unhidden runs the same checks as becoming visible.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // Columns with an accessType other than 0 are restricted. They load only when
        // checkColumnContainUserGroupID allows the user's group and the user is logged in, and
        // only if no discussions are loaded yet. Unrestricted columns load once, until
        // loadedSuccessData becomes true. In both cases the fragment must be located in the
        // current column of its parent.
        if (currentColumn != null && currentColumn.accessType != 0) {
            // A true result means access is allowed. showColumnRestrictError uses the case where
            // this is false and the user is logged in to choose the second hint text.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if (listEntityList != null && listEntityList.size() > 0) {
                        showColumnRestrictError(false);
                    } else {
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                            initListData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (!loadedSuccessData) {
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                    initListData();
            }
        }
        // When the list is at the top and the shared isZoom flag says the home toolbar is
        // collapsed, the list is scrolled by 46dp, the same distance the toolbar moved, so the
        // first rows are not left under a gap. isTop is then cleared so this happens once.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isTop && ReaderApplication.getInstace().isZoom) {
                    topicDetailFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isTop = false;
                }
            }
        }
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
    protected void getBundleExtras(Bundle extras) {
        // topicTop falls back to 2 and isHomeScroll and isWebLink fall back to false when their
        // extras are absent.
        topicTop = extras.getInt("topicDetailType", 2);
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        topicID = extras.getString("topicID", "0");
        isWebLink = extras.getBoolean("isWebLink", false);
        try {
            // Example: a keyword of {"topicDetailID":"57"} gives topicID "57". A missing key makes
            // optString return an empty string, which the later isBlank checks treat like null.
            // Invalid JSON or a failed cast lands in the catch block and sets null.
            currentColumn = (Column) extras.getSerializable("column");
            if (currentColumn != null) {
                String keyword = currentColumn.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject obj = new JSONObject(keyword);
                    topicID = obj.optString("topicDetailID");
                } else {
                    topicID = null;
                }
            } else {
                topicID = null;
            }
        } catch (Exception e) {
            topicID = null;
        }
        // The whole Bundle is kept, not only the values read above.
        parentExtras = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.topic_column_detail_rv_fragment;
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // EventBus throws when the same subscriber registers twice, and this method runs again
        // whenever the view is rebuilt. Registering here also delivers any stored sticky events at
        // once, before the presenter below exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built from the shared header URL, a fixed path, the topic id, the
                // layout mode and the column id. Example: with topicTop 2 and column 12 the query
                // is ?topicDetailType=2&cid=12. The cid value is empty when there is no column.
                String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/" + "topicColumn/" + "zwbd" + "/" + topicID
                        + "?topicDetailType=" + topicTop + "&cid=" + (currentColumn != null ? currentColumn.columnId : "");

                // The dedicated share image from the topic info, when present, replaces the header
                // image as the share picture.
                if (!StringUtils.isEmpty(shareImg))
                    imageTopPathUrl = shareImg;
                NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview;
                newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, newsTitle, currentColumn != null ? currentColumn.columnId : -1, currentColumn != null?
                        currentColumn.columnName:newsTitle, description, "105", "-1", imageTopPathUrl, sharenewsUrl,""+topicID,
                       ""+topicID,null,null);
                newShareAlertDialogRecyclerview.createDialog(activity, false);
                newShareAlertDialogRecyclerview.setCustomReportTargetType("105");
                newShareAlertDialogRecyclerview.hidesharePoster();
                newShareAlertDialogRecyclerview.setCustomReportColumnID(currentColumn != null ? currentColumn.columnId + "" : topicID + "");
                newShareAlertDialogRecyclerview.show();
            }
        });
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);

        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        // The eight values are x/y radius pairs for the four corners, 80px each, which gives a
        // pill shape in the theme color. The second drawable replaces the first. The join button
        // stays hidden until setTopicDetailDiscussListData makes it visible.
        rgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(rgd);
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(dialogColor);
        lgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(lgd);
        // The list's on-screen position is taken now, before any layout change below, and passed
        // to the adapter.
        int[] listScreenLocation = ScreenUtils.getViewScreenLocation(topicDetailFragment);
        // topicDetailMainInfoResponse is still null at this point. setTopicDetailBaseInfo hands
        // the loaded info to the adapter later through setTopicDetailMainInfoResponse.
        topicColumnDetailAdapter = new TopicColumnDetailRvAdapter(listScreenLocation, getActivity(), mContext, this, topicDetailMainInfoResponse, listEntityList,
                currentColumn.getColumnName(),topicTop);
        topicDetailFragment.setCurrentColumnID(String.valueOf(currentColumn.getColumnId()));
        topicDetailFragment.setAdapter(topicColumnDetailAdapter);
        topicDetailFragment.setLoadingListener(this);
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(mContext));
        topicDetailFragment.setNestedScrollingEnabled(true);
        topicDetailFragment.setLoadingColor(dialogColor, readApp.isDarkMode);
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //为空判断，防止报空异常
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // When a drag starts, the "more" popup the adapter left open is hidden so it
                    // does not stay over rows that scroll away.
                    if (topicColumnDetailAdapter.lastMoreDialogLayout != null) {
                        topicColumnDetailAdapter.lastMoreDialogLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // All header lookups must finish before any presenter callback touches these fields. The
        // first request below is made only after this block.
        topicTopView = LayoutInflater.from(mContext).inflate(R.layout.topic_column_top_item, null);
        layoutError = topicTopView.findViewById(R.id.layout_error);
        errorIv = topicTopView.findViewById(R.id.error_iv);
        errorTv = topicTopView.findViewById(R.id.error_tv);


        tvTopicIsFollow = topicTopView.findViewById(R.id.tv_topic_is_follow);
        rightFlowBtnBottom = topicTopView.findViewById(R.id.right_flow_btn_bottom);
        imgTopicDetailTopImg = topicTopView.findViewById(R.id.img_topic_detail_top_img);
        tvTopicDetailTitle = topicTopView.findViewById(R.id.tv_topic_detail_title);
        tvTopicDetailTitleBottom = topicTopView.findViewById(R.id.tv_topic_detail_title_bottom);
        tvTopicDetailTitleDes = topicTopView.findViewById(R.id.tv_topic_detail_title_des);
        topicItemView = topicTopView.findViewById(R.id.topic_item_view);
        llTopicDiscussTopInfoBottom = topicTopView.findViewById(R.id.ll_topic_discuss_top_info_bottom);

        rlyTopicBottom = topicTopView.findViewById(R.id.collapsing_topic_rly);
        rlyTopicBottom2 = topicTopView.findViewById(R.id.collapsing_topic_rly_2);

        ll_topicDiscussLayout = topicTopView.findViewById(R.id.ll_topic_discuss_layout);
        tvTopicFollowCount = topicTopView.findViewById(R.id.tv_topic_follow_count);
        tvTopicFollowCount2 = topicTopView.findViewById(R.id.tv_topic_follow_count_2);
        tvTopicFollowCountBottom = topicTopView.findViewById(R.id.tv_topic_follow_count_bottom);
        tvTopicStartEndTimeBottom = topicTopView.findViewById(R.id.tv_topic_start_end_time_bottom);
        topicAbstractLayout = topicTopView.findViewById(R.id.topic_abstract_layout);
        header_top_layout = topicTopView.findViewById(R.id.header_top_layout);
        topic_item_view = topicTopView.findViewById(R.id.topic_item_view);
        adv_banner = topicTopView.findViewById(R.id.adv_banner);
        topic_adv_layout = topicTopView.findViewById(R.id.topic_adv_layout);
        history_topic_layout = topicTopView.findViewById(R.id.history_topic_layout);
        tvSpecialAbstract = topicTopView.findViewById(R.id.tv_special_abstract);
        tvTopicStartEndTime = topicTopView.findViewById(R.id.tv_topic_start_end_time);
        tvTopicStartEndTime2 = topicTopView.findViewById(R.id.tv_topic_start_end_time_2);
        imgSwitchLayout = topicTopView.findViewById(R.id.img_switch_layout);
        topicImgSwitch = topicTopView.findViewById(R.id.topic_img_switch);
        // Set before the asynchronous ad request so that the topicTop 1 check further down already
        // sees ads as enabled. The ad callback clears it if no matching ad comes back.
        showTopicAdv = true;
        if (topicTop == 0) {
        }
        topicDetailFragment.addHeaderView(topicTopView);
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断是否滑动到RecycleView顶部
                boolean canScrollUp = recyclerView.canScrollVertically(-1);

                // canScrollVertically(-1) is false only when the list is at its very top. isTop is
                // updated only when the scroll state changes, not on every scrolled pixel.
                isTop = !canScrollUp;
                Log.d("addOnScrollListener", "-------> ???" + canScrollUp);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("addOnScrollListener", "-------> ???" + dy);
            }
        });

        // Adds a third scroll listener, but only when the config and the parent fragment allow the
        // home location button.
        listenerListViewScrollOrientation();

        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        // Without a usable topic id no request is made and the error block is shown. Otherwise
        // access is checked first, and a denied column shows the restriction message instead of
        // loading.
        if (topicID == null || StringUtils.isBlank(topicID)) {
            showError(true);
        } else {
            if (currentColumn != null)
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                initListData();
        } else {
            showColumnRestrictError(true);
        }
        }
        // The visibility choices here rely on the header fields found above. The isWebLink block
        // further down can hide the follow buttons again, so it must stay after this one.
        if (topicTop == 0) {
            header_top_layout.setVisibility(View.GONE);
            topic_item_view.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
        } else if (topicTop == 1) {
            rightFlowBtnBottom.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);
            rlyTopicBottom.setVisibility(View.VISIBLE);
            topicTopView.setVisibility(View.VISIBLE);
            ll_topicDiscussLayout.setVisibility(View.VISIBLE);
            topicAbstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
            if (readApp.isDarkMode) {
                rlyTopicBottom.setBackgroundColor(Color.rgb(0, 0, 0));
                rlyTopicBottom2.setBackgroundColor(Color.rgb(0, 0, 0));
            }
        } else {
            rightFlowBtnBottom.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.GONE);
            ll_topicDiscussLayout.setVisibility(View.GONE);
            rlyTopicBottom.setVisibility(View.GONE);
            rlyTopicBottom2.setVisibility(View.GONE);
            topicTopView.setVisibility(View.VISIBLE);
            topicAbstractLayout.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }
        if (showTopicAdv && topic_adv_layout != null && currentColumn != null) {
            detailTopicPlusPresenterIml.getTopicAdv("" + currentColumn.columnId, new CallBackListener<List<ColumenAdvBean.ListBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<ColumenAdvBean.ListBean> result) {
                    // The inner size check repeats the outer one. A null or empty result, a
                    // failure and a result with no matching ad all end the same way: the ad layout
                    // is hidden and showTopicAdv is set to false.
                    if (result != null && result.size() > 0) {
                        if (result.size() > 0) {
                            ColumenAdvBean.ListBean listBeans;
                            advList.clear();
                            for (int i = 0; i < result.size(); i++) {
                                listBeans = result.get(i);
                                Integer type = listBeans.getType();
                                // Only ad types 12 and 8 are considered. These are boxed Integer
                                // values compared with ==, which unboxes them.
                                if (type == 12 || type == 8) {
                                    Integer adTopicType = listBeans.getAdTopicType();
                                    String adTopicIDs = listBeans.getAdTopicIDs();
                                    boolean in;
                                    // An adTopicType of 1 shows the ad on every topic. Otherwise
                                    // the topic id must occur in the adTopicIDs string. Example:
                                    // adTopicIDs "12,57" and topicID "57" gives true, so the ad is
                                    // kept.
                                    if (adTopicType == 1) {
                                        in = true;
                                    } else {
                                        //使用contains方法判断当前数据类adTopicIDs中是否包含正在显示的某个专栏/资讯内容所关联到的某一个专题id
                                        in = topicID != null && adTopicIDs.contains(topicID);
                                    }
                                    if (in) {
                                        advList.add(listBeans);
                                    }
                                }
                            }
                            if (advList.size() > 0) {
                                showTopicAdv = true;
                                // In modes 0 and 2 the bottom info row is hidden whenever the
                                // banner is shown. Mode 1 keeps its layout.
                                if (topicTop == 0 || topicTop == 2) {
                                    llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
                                }
                                topic_adv_layout.setVisibility(View.VISIBLE);
                                Integer sizeScale = advList.get(0).getSizeScale();
                                ViewGroup.LayoutParams layoutParams = topic_adv_layout.getLayoutParams();
                                // Integer division of the screen width by the ad's ratio. Example:
                                // a width of 1080 and a sizeScale of 3 give a banner 360px high.
                                // The first ad sets the starting height.
                                layoutParams.height = readApp.screenWidth / sizeScale;
                                topic_adv_layout.setLayoutParams(layoutParams);
                                topicAdvBannerAdapter = new TopicAdvBannerAdapter(mContext, advList);
                                adv_banner.setAdapter(topicAdvBannerAdapter).setOrientation(Banner.HORIZONTAL);
                                topicAdvBannerAdapter.setAdvItemClickListener(new TopicAdvBannerAdapter.advItemClickListener() {
                                    @Override
                                    public void advItemClickListener(ColumenAdvBean.ListBean data) {
                                        if (data != null) {
                                            // Link type 1 opens the content URL in a web view, but
                                            // only when the URL is not empty. Type 5 opens another
                                            // topic detail with the ad's article id and
                                            // showTopicAdv set to false. Any other type does
                                            // nothing.
                                            if (data.getAdLinkType() == 1) {
                                                if (!StringUtils.isEmpty(data.getContentUrl())) {
                                                    Bundle bundle = new Bundle();
                                                    Intent intent = new Intent();
                                                    bundle.putString("url", data.getContentUrl());
                                                    intent.putExtras(bundle);
                                                    intent.setClass(activity, HomeServiceWebViewActivity.class);
                                                    activity.startActivity(intent);
                                                }
                                            } else if (data.getAdLinkType() == 5) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(mContext, TopicDetailActivity.class);
                                                bundle.putInt("news_id", data.getArticleID());
                                                bundle.putSerializable("column", currentColumn);
                                                bundle.putBoolean("showTopicAdv", false);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                adv_banner.addOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        if (result != null) {
                                            //滑动时改变父视图的宽高
                                            Integer sizeScale = advList.get(position).getSizeScale();
                                            // Each page resizes the container to its own ad's
                                            // ratio, so a banner that mixes ratios changes height
                                            // as it pages.
                                            ViewGroup.LayoutParams layoutParams = topic_adv_layout.getLayoutParams();
                                            layoutParams.height = readApp.screenWidth / sizeScale;
                                            topic_adv_layout.setLayoutParams(layoutParams);

                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                            } else {
                                topic_adv_layout.setVisibility(View.GONE);
                                showTopicAdv = false;
                            }
                        } else {
                            topic_adv_layout.setVisibility(View.GONE);
                            showTopicAdv = false;
                        }
                    } else {
                        topic_adv_layout.setVisibility(View.GONE);
                        showTopicAdv = false;
                    }
                }

                @Override
                public void onFail(List<ColumenAdvBean.ListBean> result) {
                    topic_adv_layout.setVisibility(View.GONE);
                    showTopicAdv = false;
                }
            });
        }

        // In mode 1 the header switches to the second bottom layout when ads or the history link
        // are enabled. showHistoryTopic is set only once topic info arrives, so here it still
        // holds its default or an earlier value.
        if ((showHistoryTopic || showTopicAdv) && topicTop == 1) {
            rlyTopicBottom.setVisibility(View.GONE);
            rlyTopicBottom2.setVisibility(View.VISIBLE);
        }
        // Follow buttons appear only when the topic was opened as a web link. This overrides
        // whatever the topicTop block above made visible.
        if (!isWebLink) {
            rightFlowBtnBottom.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);
        }
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The top padding leaves room for the floating home toolbar. Example: at 3x
                // density, with homeToolbarTopHeight 60 and staBarHeight 72, the padding is 120 +
                // 60 + 72 = 252px.
                topicDetailFragment.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                topicDetailFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float y = event.getY();
                        final float toolBarPositionY = homeToolbar.getTranslationY();
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        boolean mShow = false;

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A new gesture resets the Y baseline. mLastDeltaY then holds the
                                // Y of the previous event, so each move is compared with the one
                                // before it, not with the first touch.
                                mFirstY = (int) event.getY();
                                mFirstX = (int) event.getX();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();
                                mCurrentX = (int) event.getX();
                                final float dy = y - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));

                                final float toolBarY = toolBarPositionY + dy;

                                // Short lists of 8 or fewer discussions never move the toolbar. A
                                // move counts only when it is mostly vertical: less than 20px
                                // sideways and more than 20px up or down since the previous event.
                                // Example: Y going from 500 to 470 gives -30, which collapses the
                                // toolbar.
                                if (listEntityList != null && listEntityList.size() > 8)
                                    //滑动超过最小值判断是上滑还是下滑
                                    if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                        int flag = 0;
                                        if (!mShow) {
                                            //执行动画
                                            animToolBar(flag, mCurrentY, mLastDeltaY);
                                        }
                                    }
                                mLastY = y;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the list still scrolls
                        // normally under the toolbar animation.
                        return false;
                    }
                });
            } else {
                // Without the collapsing toolbar, the list is padded by a fixed 46dp plus the
                // status bar height.
                topicDetailFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // While a video upload is still submitting, new posts are refused with a wait toast. Fast
        // repeated taps are dropped, and logged-out users are sent to one-key login with
        // isRedirectLogin set.
        if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
            if (ViewUtil.isFastDoubleClick()) return;
            Intent intent = new Intent();
            if (!readApp.isLogins) {
                Bundle loginBundle = new Bundle();
                loginBundle.putBoolean("isRedirectLogin", true);
                new OneKeyLoginCommon(activity, mContext, loginBundle);
            } else {
                intent.setClass(mContext, TopicPublishActivity.class);
                intent.putExtra("topicid", topicID);
                // The publish screen gets the topic's prompt texts only when topic info with a
                // config has loaded. Otherwise it starts with just the topic id.
                if (topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getConfig() != null) {
                    intent.putExtra("talkAbout", topicDetailMainInfoResponse.getConfig().getTalkAbout());
                    intent.putExtra("hintWord", topicDetailMainInfoResponse.getConfig().getHintWord());
                    intent.putExtra("description", topicDetailMainInfoResponse.getConfig().getDescription());
                }
                startActivity(intent);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
        }
    }
});
        rightFlowBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAttention();
            }
        });
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAttention();
            }
        });
    }

    private void initListData() {
        // restrict error is hidden before the request. The uid is sent as an empty string when
        // there is no account. pageNum is sent as it stands, so callers that need the first page
        // reset it beforehand.
        if (topicID != null && !StringUtils.isBlank(topicID)) {
            showColumnRestrictError(false);
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // The second hint is chosen when the user is logged in but the column is not
            // permitted. Every other denied case gets the first hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the block turns visible, so repeated calls
            // while it is shown do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing for a logged-in user without access. It hides the
                        // block if discussions are already loaded, loads the topic if the user is
                        // logged in with an account, and otherwise opens one-key login.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        } else if (readApp.isLogins && listEntityList != null && listEntityList.size() > 0) {
                            showColumnRestrictError(false);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            initListData();
                        } else {
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, bundleLogin);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private void initAttention() {
        // Taps before the topic info loads are ignored, as are fast repeats and taps while
        // isFolowOpt is set.
        if (topicDetailMainInfoResponse != null) {
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            if (!isFolowOpt) {
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with a uType above 0 and no mobile number must bind a
                    // phone first when the config requires it. The follow request is sent only
                    // after that.
                    if (getAccountInfo()!=null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(activity, mContext, bundle, true);

                    } else {
                        String uid = "" + getAccountInfo().getUid();
                        if (topicFollowPresenterIml != null)
                            topicFollowPresenterIml.setTopicFollow(uid, "" + topicID, isFollow ? 0 : 1);
                    }
                } else {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isAskBarLogin", true);
                    new OneKeyLoginCommon(activity, mContext, loginBundle);
                }
            }
        }
    }

    ValueAnimator anim;
    int mCurrentX;
    int mCurrentY;
    int mFirstX;
    int mFirstY;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0;
    private float mLastY = 0;
    /**
     * mLastDeltaY and mLastDeltaX hold the coordinates of the previous move event. The touch
     * listener passes mLastDeltaY to animToolBar as its mFirstY argument.
     */
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    Toolbar homeToolbar;
    View toolHeaderLine;
    /**
     * The sign of mCurrentY - mFirstY picks the direction. A negative value means the finger moved
     * up and collapses the toolbar; a zero or positive value expands it. The shared isZoom flag
     * records whether the toolbar is collapsed, so repeated moves in the same direction do not
     * restart the toolbar animation.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            // dialogColor is recomputed from the theme: the grey resource when themeGray is 1, the
            // theme color when it is 0, and the config's overall theme color otherwise.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // A running toolbar animation is cancelled only when the new direction differs from
            // isZoom, which is exactly when a new one is about to replace it. The container and
            // value animators are always cancelled.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
           if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar 46dp up from its current offset. When the animation ends, the
                // upper strip is shown and, on API 23 and later, dark status bar icons are
                // requested.
                mAnimator = ObjectAnimator.ofFloat(
                        homeToolbar,
                        "translationY",
                        homeToolbar.getTranslationY(),
                        -DisplayUtil.dip2px(mContext, 46)
                );
                    toolbar_top_v1.getLayoutParams();
                mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar back to offset 0 only if it is collapsed. When the
                    // animation ends, the strip is hidden again and the default stable layout flag
                    // is restored.
                    mAnimator = ObjectAnimator.ofFloat(
                        homeToolbar,
                        "translationY",
                        homeToolbar.getTranslationY(),
                        0
                );
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // The check runs before isZoom is updated below. Example: with isZoom false and a move
            // of -30, (true) != false starts the collapse, and then isZoom becomes true.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The toolbar container is animated to match on every qualifying move, from its
            // current offset to -46dp or 0. Its isZoom update is what the next call compares
            // against.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(
                        layout_toolbar_container,
                        "translationY",
                        layout_toolbar_container.getTranslationY(),
                        -DisplayUtil.dip2px(mContext, 46)
                );
            } else {
                animator1 = ObjectAnimator.ofFloat(
                        layout_toolbar_container,
                        "translationY",
                        layout_toolbar_container.getTranslationY(),
                        0
                );
                ReaderApplication.getInstace().isZoom = false;
            }
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Nothing moves unless the adapter currently has a player.
        if (topicColumnDetailAdapter != null && topicColumnDetailAdapter.getBraviZo() != null) {
            if (isPortait) {
                if (video_layout.getChildCount() > 0) {
                    // Back in portrait, the full-screen container is emptied and the player saved
                    // in landscape is returned to the adapter's list cell.
                    video_layout.removeAllViews();
                    topicColumnDetailAdapter.check2PortaitWindow(FullScreePlayer);
                }
            } else {
                // 横屏时把播放器移到全屏容器中
                AliyunVodPlayerView braviZo = topicColumnDetailAdapter.getBraviZo();
                // Every child of the player's current container is removed, not only the player,
                // before the player is added to the full-screen container.
                ViewGroup parent = (ViewGroup) braviZo.getParent();
                parent.removeAllViews();
                FullScreePlayer = braviZo;
                video_layout.removeAllViews();
                video_layout.addView(braviZo);
            }
            // The full-screen container is shown only in landscape. bringToFront keeps it above
            // the list. Gestures on the player are enabled only in full-screen mode.
            video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);
            topicColumnDetailAdapter.getBraviZo().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            topicColumnDetailAdapter.getBraviZo().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            topicColumnDetailAdapter.getBraviZo().updateBackBtn();
            topicColumnDetailAdapter.getBraviZo().setOpenGesture(!isPortait);
            video_layout.bringToFront();
        }
    }

    private void listenerListViewScrollOrientation() {
        // Three conditions must all hold: the config switch, a NewsViewPagerFragment parent, and
        // that parent marked as the home location.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment))
            return;
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isHomeLocation)
            return;
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the home location button. Scrolling up, or a zero
                // delta, shows it.
                if (dy > 0) {
                    parentFragment.hideShowHomeLocationBtn(false);
                } else {
                    parentFragment.hideShowHomeLocationBtn(true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 0 and reloads the topic info, with isRefresh set
        // so the next discussion page replaces the list. Any playing video is stopped first.
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        pageNum = 0;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            topicColumnDetailAdapter.stopLastPlayer();
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, (getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : ""), String.valueOf(pageNum));

        } else {
            // When offline, the refresh indicator is closed right away, otherwise it would keep
            // spinning.
            ToastUtils.show(getResources().getString(R.string.network_error));
            topicDetailFragment.refreshComplete();
            topicColumnDetailAdapter.stopLastPlayer();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the current pageNum. setTopicDetailDiscussListData raises pageNum
        // only after a non-empty page arrives.
        isPullRefresh = false;
        isGetBottom = true;
        isRefresh = false;

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getTopicDiscussListData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    private void getTopicDiscussListData() {
        detailTopicPlusPresenterIml.getTopicDetailDiscussListData(topicID, (getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : ""), String.valueOf(pageNum));
    }

    @Override
    public void followResult(String followResultJson, int isFollow) {
        // Before the success check, the count labels are rewritten from the cached interestCount
        // and the follow text of the loaded info.
        tvTopicFollowCount.setText(topicDetailMainInfoResponse.getInterestCount() + topicDetailMainInfoResponse.getConfig().getAttention());
        tvTopicFollowCount2.setText(tvTopicFollowCount.getText().toString());
        tvTopicFollowCountBottom.setText(topicDetailMainInfoResponse.getInterestCount() + topicDetailMainInfoResponse.getConfig().getAttention());
        try {
            JSONObject jsonObject = new JSONObject(followResultJson);
            if (jsonObject.getBoolean("success")) {
                rightFlowBtnBottom.setText(isFollow == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                tvTopicIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                // With the gray theme the colors follow the new state passed in as isFollow. Other
                // themes take them from getIsFollow() of the loaded topic info.
                if (themeData.themeGray == 1) {
                    if (isFollow == 0) {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                        myGradFollow.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white));
                        myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (topicDetailMainInfoResponse.getIsFollow() == 0) {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                        myGradFollow.setColor(Color.parseColor(themeData.themeColor));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                        myGradBottom.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white));
                        myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                // Updated only on success, so after a failed request the next tap sends the same
                // value again.
                this.isFollow = isFollow == 1;
                // The cache flag and the sticky event tell other screens that the followed topics
                // changed. postSticky also delivers the event at once to UpdateMyDiscuss in this
                // fragment, which reloads the topic info and so refreshes the counts.
                mCache.put("is_update_my_topic_follows_list", "1");//改动关注情况需要改动个人中心关注页面
                EventBus.getDefault().postSticky(new MessageEvent.MyTopicFollowsDataMessageEvent(true, topicID, isFollow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when the JSON cannot be parsed, because the catch block above falls through
        // to this line.
        isFolowOpt = false;
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse detailMainInfoResponse) {
        if (detailMainInfoResponse == null) {
            showError(true);
        } else {
            // Marking success stops onUserVisible from reloading an unrestricted column.
            // showError(false) hides the error block but may still show the spinner.
            loadedSuccessData = true;
            showError(false);
            topicDetailMainInfoResponse = detailMainInfoResponse;
            shareImg = topicDetailMainInfoResponse.getShareImg();
            showHistoryTopic = detailMainInfoResponse.getIsShowAllTopics() == 1;
            // The history link opens the topic list activity with fixed arguments and is tinted
            // with dialogColor in one-key gray mode.
            if (showHistoryTopic && history_topic_layout != null) {
                history_topic_layout.setVisibility(View.VISIBLE);
                if (readApp.isOneKeyGray) {
                    history_topic_layout.setBackgroundColor(dialogColor);
                }
                history_topic_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startTopicListActivity(activity, 0, false, "往期话题", 0);

                    }
                });
            }
                // Titles, the abstract, the hint word, the follow texts and the share button are
                // all set only when the info has a config. Without one the share button keeps its
                // previous visibility.
                if (topicDetailMainInfoResponse.getConfig() != null) {
                newsTitle = detailMainInfoResponse.getTitle();
                tvTopicDetailTitle.setText(newsTitle);
                tvTopicDetailTitleBottom.setText(newsTitle);
                tvTopicDetailTitleDes.setText(detailMainInfoResponse.getDescription());

                // The formatted description goes to the collapsible abstract. The raw description
                // was set on tvTopicDetailTitleDes above.
                String description = StringUtils.formatString(detailMainInfoResponse.getDescription(), mContext);
                setTopicData(description);
                imageTopPathUrl = detailMainInfoResponse.getImgUrl();

                    String hintWord = detailMainInfoResponse.getConfig().getHintWord();
                    join_tv.setText(!StringUtils.isBlank(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
                tvTopicIsFollow.setText(detailMainInfoResponse.getIsFollow() == 1 ? detailMainInfoResponse.getConfig().getHasAttention() : detailMainInfoResponse.getConfig().getAttention());
                rightFlowBtnBottom.setText(detailMainInfoResponse.getIsFollow() == 1 ? detailMainInfoResponse.getConfig().getHasAttention() : detailMainInfoResponse.getConfig().getAttention());
                share_layout.setOnCustomTouchListener(getParentFragment(), new ScrollFloatinigButton.OnCustomTouchListener() {
                    @Override
                    public void onCustomTouchListener(boolean leftOrRight) {
                        // Swiping the floating share button to a side switches it between
                        // left-rounded and right-rounded shapes. lastPosition skips the rebuild
                        // when the side has not changed.
                        if(lastPosition == leftOrRight)
                            return;
                        GradientDrawable gradientDrawable;
                        if(leftOrRight){
                            // mutate() gives this button its own drawable state, so changing the
                            // color does not tint other views that use the same shape resource.
                            gradientDrawable = (GradientDrawable)getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                        }else {
                            gradientDrawable = (GradientDrawable)getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                        }
                        // Replacing "#" with "#90" adds an alpha byte. Example: "#FF0000" becomes
                        // "#90FF0000", which is red at alpha 0x90, or 144 of 255. This holds for
                        // six-digit theme colors.
                        gradientDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                        share_layout.setBackground(gradientDrawable);

                        lastPosition = leftOrRight;
                    }
                });
                share_layout.setVisibility(View.VISIBLE);
                GradientDrawable background = (GradientDrawable) share_layout.getBackground();
                if (readApp.isOneKeyGray) {
                    background.setColor(Color.parseColor("#90999999"));
                } else {
                    background.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                }
                }

            if (themeData.themeGray == 1) {
                // Same color scheme as in followResult, here keyed on the follow state that just
                // loaded: the filled theme color when not followed, the white outline style when
                // followed.
                if (detailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradFollow.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white));
                    myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (detailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                    myGradFollow.setColor(Color.parseColor(themeData.themeColor));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                    myGradBottom.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white));
                    myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }

            if (detailMainInfoResponse != null) {
                if (detailMainInfoResponse.getConfig() != null) {
                    // The config is stored in the cache as a JSON string.
                    mCache.put("topicDetailConfig", GsonUtils.object2String(detailMainInfoResponse.getConfig()));
                }
            }
            this.isFollow = detailMainInfoResponse.getIsFollow() == 1;
            // Counts above 9999 show as "9999+". Example: 12345 followers show "9999+" plus the
            // follow text, and 250 shows "250" plus that text. When the config's attention text is
            // null or empty, the string resource is used instead.
            if (detailMainInfoResponse.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" +
                        (detailMainInfoResponse.getConfig() != null && detailMainInfoResponse.getConfig().getAttention() != null && !detailMainInfoResponse.getConfig().getAttention().equals("") ? detailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCountBottom.setText("9999+" + (detailMainInfoResponse.getConfig() != null && detailMainInfoResponse.getConfig().getAttention() != null && !detailMainInfoResponse.getConfig().getAttention().equals("") ? detailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)) + "");
            } else {
                tvTopicFollowCount.setText(detailMainInfoResponse.getInterestCount() + (detailMainInfoResponse.getConfig() != null && detailMainInfoResponse.getConfig().getAttention() != null && !detailMainInfoResponse.getConfig().getAttention().equals("") ? detailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCountBottom.setText(detailMainInfoResponse.getInterestCount() + (detailMainInfoResponse.getConfig() != null && detailMainInfoResponse.getConfig().getAttention() != null && !detailMainInfoResponse.getConfig().getAttention().equals("") ? detailMainInfoResponse.getConfig().getAttention() : mContext.getResources().getString(R.string.topic_follow)) + "");
            }
            tvTopicFollowCount2.setText(tvTopicFollowCount.getText().toString());


            //第一步：解析两个时间
            Date now = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            // End times use the yyyy-MM-dd HH:mm:ss format. An end time that cannot be parsed
            // gives null, and then the time labels and isTopicDiscuss are left unchanged.
            Date date = DateUtils.str2Date(detailMainInfoResponse.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                //第二步：判断时间
                if (now.before(date)) {
                    //当前时间在结束时间之前，距离结束时间的时间
                    String time = DateUtils.compressDataTimeForTopic(now, date);
                    // Before the end time, the remaining time goes into the end-time string when
                    // it is not blank, and the topic is marked as open for discussion.
                    if (!StringUtils.isBlank(time)) {

                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, time));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, time));
                    }
                    isTopicDiscuss = true;
                } else if (now.after(date)) {
                    //当前时间在结束时间之后
                    DateUtils.compressDataTimeForAskBar(now, date);
                    // After the end time the labels read closed. A "now" exactly equal to the end
                    // time matches neither branch.
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    isTopicDiscuss = false;
                }
                tvTopicStartEndTime2.setText(tvTopicStartEndTime.getText().toString());
            }

            topicColumnDetailAdapter.setTopicDetailMainInfoResponse(topicDetailMainInfoResponse);
        }
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityTmpList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();
        listEntityList.size();
        // The header image comes from the topic's image URL, or else from the first discussion on
        // this page. If neither exists, the header becomes black at 30% alpha. This runs for every
        // page, load-more included.
        if (!StringUtils.isBlank(imageTopPathUrl)) {
            Glide.with(mContext).load(imageTopPathUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (listEntityTmpList != null && listEntityTmpList.size() > 0 && !StringUtils.isBlank(listEntityTmpList.get(0).getImgUrl())) {
            Glide.with(mContext).load(listEntityTmpList.get(0).getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3F);
        }

        if (listEntityTmpList != null && listEntityTmpList.size() > 0) {
            // A non-empty page advances pageNum and either replaces the list after a refresh or
            // closes the load-more footer before appending.
            pageNum++;
            if (isRefresh) {
                listEntityList.clear();
            } else {
                topicDetailFragment.loadMoreComplete();
            }
            listEntityList.addAll(listEntityTmpList);
            showError(false);

            topicColumnDetailAdapter.setPicConfig(topicDetailDiscussListResponse.getConfig());
            topicColumnDetailAdapter.notifyDataSetChanged();

        } else {
            // An empty page after a refresh clears the list. The error block appears only when
            // nothing at all is loaded. A null list skips this step.
            if (isRefresh) {
                listEntityList.clear();
            }
                if (listEntityTmpList != null) {
                    Loger.d("==========","setTopicDetailDiscussListData:"+listEntityTmpList.size());
            if ( listEntityList.size() == 0) {
                showError(true);
            }
            topicDetailFragment.setNoMore(false);
        }

        }

        // Only refreshes close the refresh header. After any page the gesture flags are reset and
        // the join button becomes visible.
        if (isRefresh) {
            topicDetailFragment.refreshComplete();
        }
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String priaseCountStr) {
        // The payload is JSON with praiseCount and discussID. Only the first entry with that id is
        // updated. A payload that is not valid JSON or lacks either key is ignored without any
        // message.
        if (!StringUtils.isBlank(priaseCountStr)) {
            try {
                JSONObject jsonObject = new JSONObject(priaseCountStr);
                int countPraise = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                topicColumnDetailAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is detached and the EventBus subscription ends together with the view.
        // initViewsAndEvents registers again when a new view is built.
        detailTopicPlusPresenterIml.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This sticky event is not removed, so EventBus delivers the last one again each time this
     * fragment registers. That delivery comes before the presenter exists, and initViewsAndEvents
     * then makes the first request itself.
     */
    @Subscribe(sticky = true)//编辑确定后更新话题列表
    public void UpdateTopicList(MessageEvent.TopicPublishMessEvent topicPublishMessEvent) {
        // No threadMode is given, so EventBus runs this on the thread that posted the event.
        updateMyTopic(topicPublishMessEvent.isUpdate);

    }

    /**
     * Reloads the topic info from page 0 with isRefresh set, so the next discussion page replaces
     * the list. Calls that arrive before the presenter exists, or with isUpdate false, are
     * ignored.
     */
    public void updateMyTopic(boolean isUpdate) {
        if (isUpdate && detailTopicPlusPresenterIml != null) {
            isRefresh = true;
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, (getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : ""), String.valueOf(pageNum));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(final MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");
        // Ids of 0 or below carry no discussion. Otherwise the praise and comment counts of the
        // first matching entry are updated in place.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity temp : listEntityList) {
                if (temp.getDiscussID() == topicDataMessageEvent.id) {
                    temp.setPraiseCount(topicDataMessageEvent.praiseCount);
                    temp.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (topicColumnDetailAdapter != null) {
                topicColumnDetailAdapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event keeps a later registration from applying the same counts
        // again.
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {
        // This sticky event stays stored, so it is delivered again on each registration and also
        // right after this fragment's own followResult posts it. Each delivery with isUpdate true
        // reloads the topic info.
        if (myTopicFollowsDataMessageEvent != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            updateMyFollow(myTopicFollowsDataMessageEvent.isUpdate);
            if (topicColumnDetailAdapter != null)
                topicColumnDetailAdapter.notifyDataSetChanged();

        }
    }

    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate && detailTopicPlusPresenterIml != null) {
            isRefresh = true;
            pageNum = 0;
            // Same reload as updateMyTopic, with the ids built by string concatenation.
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, (getAccountInfo() != null ? ("" + getAccountInfo().getUid()) : ""), ("" + pageNum));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // The event is removed before the checks, so a scroll request for a hidden fragment or
        // another column is dropped, not kept for later.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);

        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + ","+listViewToTopMessageEvent.columnID);
        // Column ids are compared as strings, ignoring case, and the list scrolls only while this
        // fragment is visible.
        if (isVisible() && topicDetailFragment != null && listViewToTopMessageEvent.columnID.equalsIgnoreCase(""+currentColumn.columnId)) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicDetailFragment.scrollToPosition(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectLoginMessageEvent) {
        // The event is only removed from the sticky store; nothing else happens.
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);

    }

    LinearLayout imgSwitchLayout;
    ImageView topicImgSwitch;
    TypefaceTextView tvSpecialAbstract;
    /**
     * True while the abstract shows its full text. Both toggle listeners flip it after each
     * accepted tap.
     */
    public boolean isAbstractShow = false;
    /**
     * True while the current time is before the topic's end time. setTopicDetailBaseInfo sets it.
     */
    private boolean isTopicDiscuss = false;

    /**
     * Whitespace-only or null descriptions hide the abstract block. Otherwise the full text is
     * shown, and after the next layout pass it is cut to three lines when it is longer.
     */
    private void setTopicData(String strDescription) {
        if (strDescription != null && !strDescription.trim().equals("")) {
            tvSpecialAbstract.setVisibility(View.VISIBLE);
            if (!strDescription.equals("")) {
                tvSpecialAbstract.setText(strDescription);
            } else {
                topicAbstractLayout.setVisibility(View.GONE);
            }
            // Keeps the untruncated text so the toggles can restore or re-cut it after the view
            // has been shortened.
            final StringBuffer descriptionStr = new StringBuffer(strDescription);
            ViewTreeObserver vto = tvSpecialAbstract.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = tvSpecialAbstract.getViewTreeObserver();
                    // The listener removes itself on its first run, so truncation happens once for
                    // each setTopicData call.
                    obs.removeGlobalOnLayoutListener(this);
                    if (tvSpecialAbstract.getLineCount() > 3) {
                        // getLineEnd(2) is the offset where the third line ends. Example: if that
                        // line ends at offset 120, the text becomes the first 116 characters plus
                        // "...".
                        int endPosition = tvSpecialAbstract.getLayout().getLineEnd(2);
                        String str = descriptionStr.subSequence(0, endPosition - 4) + "...";
                        tvSpecialAbstract.setText(str);
                        topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        topicImgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        topicImgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }

            });
            // On expand, the full text's line count is compared with the count after appending a
            // two-character probe. If the probe adds a line, a trailing newline is appended;
            // otherwise the full text is shown as is. The arrow is then tinted with a freshly
            // computed dialogColor.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (!isAbstractShow) {
                            tvSpecialAbstract.setText(descriptionStr);
                            int count1 = tvSpecialAbstract.getLineCount();
                            String descriptionStrTemp = descriptionStr + "你好";
                            tvSpecialAbstract.setText(descriptionStrTemp);
                            int count2 = tvSpecialAbstract.getLineCount();
                            if (count1 < count2) {
                                tvSpecialAbstract.setText(descriptionStr + "\n");
                            } else {
                                tvSpecialAbstract.setText(descriptionStr);
                            }
                            if (themeData.themeGray == 1) {
                                dialogColor = getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                dialogColor = Color.parseColor(themeData.themeColor);
                            } else {
                                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                            }
                            Drawable an1 = BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.special_top),
                                    ColorStateList.valueOf(dialogColor));
                            topicImgSwitch.setBackgroundDrawable(an1);
                        } else {
                            // Collapsing cuts the text again at the end of the third line of the
                            // current layout, with the same four-character cut as the first
                            // truncation.
                            int endPosition = tvSpecialAbstract.getLayout().getLineEnd(2);
                            String str = descriptionStr.subSequence(0, endPosition - 4) + "...";
                            tvSpecialAbstract.setText(str);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
            // Same toggle as the layout's listener, except that the arrow uses dialogColor as it
            // stands, without recomputing it from the theme.
            topicImgSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (!isAbstractShow) {
                            tvSpecialAbstract.setText(descriptionStr);
                            int count1 = tvSpecialAbstract.getLineCount();
                            String descriptionStrTemp = descriptionStr + "你好";
                            tvSpecialAbstract.setText(descriptionStrTemp);
                            int count2 = tvSpecialAbstract.getLineCount();
                            if (count1 < count2) {
                                tvSpecialAbstract.setText(descriptionStr + "\n");
                            } else {
                                tvSpecialAbstract.setText(descriptionStr);
                            }
                            Drawable an1 = BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.special_top),
                                    ColorStateList.valueOf(dialogColor));
                            topicImgSwitch.setBackgroundDrawable(an1);
                        } else {
                            int endPosition = tvSpecialAbstract.getLayout().getLineEnd(2);
                            String str = descriptionStr.subSequence(0, endPosition - 4) + "...";
                            tvSpecialAbstract.setText(str);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
        } else {
            tvSpecialAbstract.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts as true, so the first swipe callback with true is skipped and the background set in
     * setTopicDetailBaseInfo stays.
     */
    boolean lastPosition = true;
}
