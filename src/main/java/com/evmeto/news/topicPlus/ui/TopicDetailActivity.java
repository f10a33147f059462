/*
 * Shows one discussion topic: a header with title, description, follow count and closing time, an
 * optional ad banner, and a paged list of discussions that can be refreshed, extended and praised.
 * getBundleExtras reads the topic id, the column and the layout variant into topicTop, and
 * initView uses that variant to choose between a collapsing app bar and a plain toolbar. initData
 * requests the main info, and the ads, only when the column access check passes. The results come
 * back through the view callbacks setTopicDetailBaseInfo and setTopicDetailDiscussListData, which
 * fill listEntityList, the same list the adapter draws. Follow toggles go through the follow
 * presenter to followResult, and sticky EventBus events patch praise or comment counts or trigger
 * a reload.
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ScreenUtils;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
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
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
 * Acts as the view for two presenters, as the praise callback, as the app bar offset listener and
 * as the discussion dialog's permission and success listener, so most methods below are entered
 * from those collaborators rather than from the activity lifecycle.
 */
public class TopicDetailActivity extends BaseActivity implements DetailTopicPlusView, TopicFollowView, PriaseView,
        AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.CheckPemission,
        ShowCommitDiscussDialogView.CommitTopicDiscussSuccessListener {

    /**
     * Layout variant read from the bundle key topicDetailType, which defaults to 2 there. 0 hides
     * the app bar and uses a plain padded toolbar. 1 uses the tall collapsing header with the top
     * info block. Any other value shows the bottom info block and the abstract header row.
     */
    public int topicTop = 1;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.topic_adv_bottom_info)
    RelativeLayout topic_adv_bottom_info;
    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_title_bottom)
    TextView tvTopicDetailTitleBottom;
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @BindView(R.id.tv_topic_follow_count_bottom)
    TypefaceTextViewInCircle tvTopicFollowCountBottom;
    @BindView(R.id.tv_topic_start_end_time_bottom)
    TypefaceTextViewInCircle tvTopicStartEndTimeBottom;

    @BindView(R.id.tv_topic_follow_count_bottom2)
    TextView tv_topic_follow_count_bottom2;
    @BindView(R.id.tv_topic_start_end_time_bottom2)
    TextView tv_topic_start_end_time_bottom2;
    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;


    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;

    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.join_tv)
    TextView joinTv;
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @BindView(R.id.ll_topic_discuss_top_info_bottom)
    RelativeLayout llTopicDiscussTopInfoBottom;
    @BindView(R.id.ll_topic_img_bottom)
    ImageView llTopicimgBottom;
    @BindView(R.id.ll_topic_discuss_layout)
    RelativeLayout llTopicDiscussLayout;
    @BindView(R.id.swipe_target)
    XRecyclerView lvTopicDiscussList;
    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.right_flow_btn_bottom)
    TextView rightFlowBtnBottom;
    @BindView(R.id.topic_toolbar_layout)
    RelativeLayout topicToolbarlayout;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @BindView(R.id.history_topic_layout)
    FrameLayout history_topic_layout;
    /**
     * Expand/collapse arrow inside the inflated list header, so ButterKnife does not bind it;
     * initView looks it up together with the other header children below.
     */
    ImageView topicImgSwitch;
    @BindView(R.id.left_error_back)
    ImageView left_error_back;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    FrameLayout topicAbstractLayout;
    /**
     * Header inflated from R.layout.topic_item. It is added to the list only when topicTop is not
     * 0, but its children still hold the abstract and the no-data message.
     */
    View topicItemHeader;
    View topicItemView;
    TypefaceTextView tvSpecialAbstract;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    LinearLayout imgSwitchLayout;
    /**
     * Side last reported by the floating share button's touch listener; the button background is
     * rebuilt only when this side changes.
     */
    boolean lastPosition = true;
    /**
     * The ad container and banner come from different layout ids depending on topicTop; initView
     * picks them.
     */
    FrameLayout topic_adv_layout;
    Banner adv_banner;
    /**
     * Column passed in the bundle. It can stay null, and then columnID is used for ads and sharing
     * and the access check is skipped.
     */
    Column parentColumn;
    /**
     * Share image from the main info; when it is non-empty it replaces the topic image in the
     * share dialog.
     */
    String shareImg;
    /**
     * Start of viewing in whole seconds, set in initView and subtracted from the end time in
     * onDestroy.
     */
    long startTime;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    private TopicFollowPresenterIml topicFollowPresenterIml;
    /**
     * Built from the int extra news_id plus an empty string, so a missing key gives the text "0".
     */
    private String topicID;
    private String columnID;
    private String newsTitle;
    private String columnFullName;
    /**
     * Account uid as text, refreshed in onResume and initAttention. The load-more request sends
     * it, so it stays null until one of those runs while an account is present.
     */
    private String uid;
    private LinearLayoutManager layoutManager;
    private TopicColumnDetailRvAdapter detailTopicRVListAdapter;
    /**
     * Latest main info from the presenter. It is null until setTopicDetailBaseInfo receives a
     * non-null response, and initAttention does nothing while it is null.
     */
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    /**
     * Header image URL. It comes first from the bundle and is then replaced by the main info
     * image; setTopicDetailDiscussListData loads it into the top image.
     */
    private String imageTopPathUrl;
    /**
     * Starts from the bundle, true by default, and decides whether ads are requested. The ad
     * callbacks then overwrite it with whether ads are actually shown, and onOffsetChanged reads
     * it before restoring the bottom info bar.
     */
    private boolean showTopicAdv;
    private TopicAdvBannerAdapter topicAdvBannerAdapter;
    /**
     * Ads that passed the type and topic filter. The banner adapter and the page listener index
     * into this list, not into the raw response.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<ColumenAdvBean.ListBean>();
    /**
     * No-data view found inside the header on the first empty result and reused after that.
     */
    private View notDataErrorFooter;
    /**
     * Discussion dialog builder. checkPemission, onPause and onActivityResult reach it only
     * through this field.
     */
    private ShowCommitDiscussDialogView.Builder showCommitDiscussDialogView;


    /**
     * True while the full abstract is shown; both toggle listeners in setTopicData flip it after
     * each click.
     */
    public boolean isAbstractShow = false;

    /**
     * isRefresh marks a reload from page 0, so the next discussion page replaces the list.
     * isLoadMore marks a running next-page request and, after an empty page, also blocks further
     * load-more calls until a refresh clears it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean isFirstIn = true;
    /**
     * Next page to request. It starts at 0, is reset on refresh and goes up by one for each
     * non-empty discussion page.
     */
    private int pageNum = 0;
    //是否在可以讨论的状态
    private boolean isTopicDiscuss = false;
    /**
     * This same list instance is handed to the adapter. It must be changed in place, never
     * replaced, and changes show only after notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();

    private boolean mIsTheTitleVisible = false;

    private boolean mIsTheTitleContainerVisible = true;

    /**
     * isFollow mirrors the follow state and decides between follow (1) and unfollow (0) in
     * initAttention. initAttention returns early while isFolowOpt is true, and followResult sets
     * it back to false.
     */
    private boolean isFollow = false;
    private boolean isFolowOpt = false;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    /**
     * Reads the launch extras. The column may arrive under "Column" or "column", and the
     * capitalised key wins. A failed cast is only printed, which leaves parentColumn null.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle.containsKey("Column")) {
            try {
                parentColumn = (Column) bundle.getSerializable("Column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bundle.containsKey("column")) {
            try {
                parentColumn = (Column) bundle.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without topicDetailType the page uses variant 2, the bottom info layout.
        topicTop = bundle.getInt("topicDetailType", 2);
        topicID = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title", "");
        columnFullName = bundle.getString("columnFullName");
        imageTopPathUrl = bundle.getString("imageTopPathUrl");
        showTopicAdv = bundle.getBoolean("showTopicAdv", true);//从详情页点击专题跳转标识，默认显示，否则不显示
        isFromGetui = bundle.getBoolean("isFromGeTui", false);
        // columnID falls back to the cid extra when it is missing or empty. The share link built
        // in shareShowTopicPlus uses the same names, topicDetailType and cid, for its query
        // parameters.
        columnID = bundle.getString("columnID", "");
        if (StringUtils.isEmpty(columnID)) {
            columnID = bundle.getString("cid", "");
        }

    }

    /**
     * On API 21 and above the window draws system bar backgrounds with a transparent status bar,
     * which lets content appear under the status bar. This is set before the layout is inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Builds the screen for the chosen topicTop variant: it sizes the header, picks the ad views,
     * registers for EventBus, tints the icons, inflates the list header and wires the adapter and
     * scrolling. topicDetailMainInfoResponse is still null at this point, so the adapter is
     * created with null and gets the real data later in setTopicDetailBaseInfo.
     */
    @Override
    protected void initView() {
        if (topicTop == 1) {
            ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
            // Header height is a 16:9 band of the screen width plus 25dp, computed with integer
            // division. On a 1080px screen at density 3: 1080/16 = 67, 67*9 = 603, plus 75 for
            // 25dp, giving 678px.
            layoutParams.height = DisplayUtil.getWidth(mContext) / 16 * 9 + DisplayUtil.dip2px(mContext, 25);
            collapsingTopic.setLayoutParams(layoutParams);
        }
        // Variant 0 uses the ad views in the normal layout section; the other variants use the
        // ones inside the collapsing header.
        if (topicTop == 0) {
            topic_adv_layout = findViewById(R.id.topic_adv_layout_normal);
            adv_banner = findViewById(R.id.adv_banner_normal);
        } else {
            topic_adv_layout = findViewById(R.id.topic_adv_layout);
            adv_banner = findViewById(R.id.adv_banner);
        }
        // Seconds since the epoch. onDestroy subtracts this value from its own end time.
        startTime = System.currentTimeMillis() / 1000;
        /**
         * 事件分发注册
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //禁止滑动
        setSwipeBackEnable(false);
        // Pill-shaped background for the take-part button, filled with dialogColor from the base
        // class, with 80px on all eight corner radius values.
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        rgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(rgd);

        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(dialogColor);
        lgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(lgd);

        // Icons on the expanded header are tinted white so they show over the image. The toolbar
        // icons below are tinted gray for the light collapsed bar.
        collapsingLeftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));

        leftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources()
                .getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));

        // Inflated without a parent, so its layout params are resolved only when it is attached as
        // a list header.
        topicItemHeader = LayoutInflater.from(mContext).inflate(R.layout.topic_item, null);
        topicItemView = topicItemHeader.findViewById(R.id.topic_item_view);
        topicAbstractLayout = topicItemHeader.findViewById(R.id.topic_abstract_layout);
        tvSpecialAbstract = topicItemHeader.findViewById(R.id.tv_special_abstract);
        imgSwitchLayout = topicItemHeader.findViewById(R.id.img_switch_layout);
        topicImgSwitch = topicItemHeader.findViewById(R.id.topic_img_switch);


        // Variant 0 has no header row, so the abstract widgets are never attached to the list
        // there.
        if (topicTop != 0) {
            lvTopicDiscussList.addHeaderView(topicItemHeader);
        }

        detailTopicRVListAdapter = new TopicColumnDetailRvAdapter(ScreenUtils.getViewScreenLocation(lvTopicDiscussList), this, mContext, this
                , topicDetailMainInfoResponse, listEntityList, columnFullName, true, topicTop);
        lvTopicDiscussList.setAdapter(detailTopicRVListAdapter);

        // Reacts only to the start of a drag: any more-actions layout the adapter remembers as
        // open is hidden, so it does not stay open while the list moves.
        lvTopicDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 开始拖动时隐藏上次展开的更多操作布局
                 */
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (detailTopicRVListAdapter.lastMoreDialogLayout != null) {
                        detailTopicRVListAdapter.lastMoreDialogLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        /**
         * 防止刷新闪一下
         */
        ((SimpleItemAnimator) lvTopicDiscussList.getItemAnimator()).setSupportsChangeAnimations(false);
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        // Nested scrolling lets the list collapse the AppBarLayout, and its offsets then arrive in
        // onOffsetChanged, registered next.
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        appbarLayoutTopic.addOnOffsetChangedListener(this);

        // The loading indicator and the footer follow dialogColor and the dark mode flag.
        lvTopicDiscussList.setLoadingColor(dialogColor,readApp.isDarkMode);
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor,readApp.isDarkMode);
        lvTopicDiscussList.addLoadingView(footerView);

        // A view keeps only its last click listener, so the scroll-to-top listener set in initData
        // replaces this empty one.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The empty listener makes the toolbar layout clickable and consumes taps on it without
        // doing anything.
        topicToolbarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Variant 0: the app bar is hidden, the plain bar is padded by the status bar height, the
        // title comes from the column name or a fixed fallback, and the base status bar styling is
        // applied.
        if (topicTop == 0) {
            appbarLayoutTopic.setVisibility(View.GONE);
            toorbar_back_lay.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            toorbar_back_lay.setPadding(0, statusBarHeight, 0, 0);
            tv_title.setText(parentColumn != null ? parentColumn.columnName : "话题详情");
            setStatusBar();
        } else if (topicTop == 1) {
            rlyTopicBottom.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfo.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
        } else {
            rlyTopicBottom.setVisibility(View.GONE);
            llTopicDiscussTopInfo.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);
            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);
            topicAbstractLayout.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }
        // Dark mode changes only the bottom info bar background here; other colors come from the
        // theme.
        if (readApp.isDarkMode){
            rlyTopicBottom.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    /**
     * Finishes directly instead of using the default back handling. When isFromGetui is set,
     * onKeyDown handles the back key first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Creates both presenters and issues the first requests. If the column check passes, page 0 of
     * the main info is requested, plus the ads when a column id is known and showTopicAdv is true.
     * If it fails, only the restriction message is shown. The refresh, load-more, follow, back,
     * scroll-to-top and share handlers are wired in both cases.
     */
    @Override
    protected void initData() {
        initOSS();
        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        // Without a parent column the access check is skipped, and columnRestrict keeps the value
        // the base class holds.
        if (parentColumn != null) {
            columnRestrict = checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }

        if (columnRestrict) {
            // Sends the account uid, or an empty string when signed out, with pageNum still at 0.
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");

            if (parentColumn != null || !StringUtils.isEmpty(columnID)) {//当栏目Id存在时则请求广告，否则不请求广告
                if (showTopicAdv) {//判断是否请求广告，当为true时请求广告，为false时则不请求广告
                    // Ads are looked up by the parent column id when there is a column, otherwise
                    // by columnID.
                    detailTopicPlusPresenterIml.getTopicAdv(parentColumn != null ? parentColumn.columnId + "" : columnID, new CallBackListener<List<ColumenAdvBean.ListBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<ColumenAdvBean.ListBean> advListData) {
                            //广告请求成功数据
                            if (null != advListData && advListData.size() > 0) {//当广告数据不为null，且广告集合大于0的时候进来，否则不显示广告
                                if (advListData.size() > 0) {
                                    for (int i = 0; i < advListData.size(); i++) {
                                        ColumenAdvBean.ListBean bean = advListData.get(i);

                                        // Only ad types 12 and 8 are kept. An ad with adTopicType
                                        // 1 applies to every topic. Any other ad is kept when its
                                        // adTopicIDs text contains topicID, for example "12,35"
                                        // contains "35".
                                        Integer adType = bean.getType();
                                        if (adType == 12 || adType == 8) {
                                            Integer adTopicType = bean.getAdTopicType();
                                            String adTopicIDs = bean.getAdTopicIDs();
                                            boolean isContain = adTopicType == 1 ? true : adTopicIDs.contains(topicID);  //adTopicType不为1时，判断topicID是否存在adTopicIDs

                                            if (isContain) {
                                                advList.add(bean);
                                            }
                                        }
                                    }
                                }


                                // With at least one ad left, the blocks that would overlap the
                                // banner are adjusted, and the first ad's size scale sets the
                                // banner height.
                                if (advList.size() > 0) {//当广告集合大于0时则显示广告
                                    showTopicAdv = true;
                                    if (topicTop == 0 || topicTop == 2) {
                                        llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
                                    }
                                    // The first ad is checked again with the same topic rule used
                                    // by the filter above.
                                    ColumenAdvBean.ListBean listBean = advList.get(0);
                                    boolean adTopicShow = listBean.getAdTopicType() == 1 ? true : listBean.getAdTopicIDs().contains(topicID);//判断广告中是否存在当前专题ID
                                    if (adTopicShow) {
                                        topic_adv_layout.setVisibility(View.VISIBLE);
                                        Integer sizeScale = advList.get(0).getSizeScale();
                                        ViewGroup.LayoutParams layoutParams = topic_adv_layout.getLayoutParams();
                                        // Banner height is the screen width divided by the ad's
                                        // size scale, for example 1080 / 4 = 270px.
                                        layoutParams.height = readApp.screenWidth / sizeScale;
                                        topic_adv_layout.setLayoutParams(layoutParams);
                                        if (topicTop == 1) {
                                            ViewGroup.LayoutParams layoutParams1 = collapsingTopic.getLayoutParams();
                                            // Variant 1 grows the collapsing header to make room
                                            // for the banner: 25dp + banner + 25dp + the 16:9
                                            // band. With 75px per 25dp, a 270px banner and a 603px
                                            // band, the header becomes 1023px.
                                            layoutParams1.height = DisplayUtil.dip2px(mContext, 25) + layoutParams.height + DisplayUtil.dip2px(mContext, 25) + DisplayUtil.getWidth(mContext) / 16 * 9;
                                            collapsingTopic.setLayoutParams(layoutParams1);
                                        }
                                        // When a banner is shown, variants 1 and 2 show the ad's
                                        // bottom info block in place of the regular bottom bar.
                                        if (topicTop == 1 || topicTop == 2) {
                                            topic_adv_bottom_info.setVisibility(View.VISIBLE);
                                            rlyTopicBottom.setVisibility(View.GONE);
                                        }
                                        topicAdvBannerAdapter = new TopicAdvBannerAdapter(mContext, advList);//创建适配器
                                        adv_banner.setAdapter(topicAdvBannerAdapter).setOrientation(Banner.HORIZONTAL);

                                        // adLinkType 1 opens the ad's content URL in a web page
                                        // when one is set. Type 5 opens another topic page for the
                                        // ad's article id, with the same column and showTopicAdv
                                        // false, so that page requests no ads. No topicDetailType
                                        // is passed, so the new page uses variant 2. Other link
                                        // types do nothing.
                                        topicAdvBannerAdapter.setAdvItemClickListener(new TopicAdvBannerAdapter.advItemClickListener() {
                                            @Override
                                            public void advItemClickListener(ColumenAdvBean.ListBean data) {
                                                if (data != null) {
                                                    if (data.getAdLinkType() == 1) {//href模式
                                                        //跳转广告页面
                                                        if (!StringUtils.isEmpty(data.getContentUrl())) {
                                                            Bundle bundle = new Bundle();
                                                            Intent intent = new Intent();
                                                            bundle.putString("url", data.getContentUrl());
                                                            intent.putExtras(bundle);
                                                            intent.setClass(mContext, HomeServiceWebViewActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    } else if (data.getAdLinkType() == 5) {//内容编号模式
                                                        //跳转详情页
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(mContext, TopicDetailActivity.class);
                                                        bundle.putInt("news_id", data.getArticleID());
                                                        bundle.putSerializable("column", parentColumn);
                                                        bundle.putBoolean("showTopicAdv", false);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });

                                        // Each page change resizes the ad container to the
                                        // selected ad's size scale, so banners with different
                                        // ratios keep their shape. The position indexes advList.
                                        adv_banner.addOnPageChangeListener(new OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                if (null != advListData) {
                                                    ColumenAdvBean.ListBean listBean = advList.get(position);
                                                    Integer sizeScale = listBean.getSizeScale();
                                                    ViewGroup.LayoutParams layoutParams = topic_adv_layout.getLayoutParams();
                                                    layoutParams.height = readApp.screenWidth / sizeScale;
                                                    topic_adv_layout.setLayoutParams(layoutParams);
                                                }
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {
                                            }
                                        });
                                    }
                                } else {
                                    // No ad passed the filter: the container is hidden, and
                                    // showTopicAdv false lets onOffsetChanged restore the bottom
                                    // bar.
                                    topic_adv_layout.setVisibility(View.GONE);
                                    showTopicAdv = false;
                                }
                            } else {
                                // An empty or null ad response is handled the same way as an empty
                                // filtered list.
                                topic_adv_layout.setVisibility(View.GONE);
                                showTopicAdv = false;
                            }
                        }

                        // A failed ad request hides the container and clears showTopicAdv, exactly
                        // like an empty result.
                        @Override
                        public void onFail(List<ColumenAdvBean.ListBean> advList) {
                            //广告请求失败
                            topic_adv_layout.setVisibility(View.GONE);
                            showTopicAdv = false;
                        }
                    });
                }
            }
        } else {
            // The access check failed, so only the restriction message is shown and no topic data
            // is requested.
            showColumnRestrictError(true);
        }

        // onRefresh restarts from page 0 through the main info request. onLoadMore asks for the
        // next discussion page with the current pageNum and uid, and does nothing while isLoadMore
        // is already true. That flag covers both a running request and the state after an empty
        // page.
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                pageNum = 0;
                detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
            }

            @Override
            public void onLoadMore() {
                if (!isLoadMore) {
                    isRefresh = false;
                    isLoadMore = true;
                    /**
                     * 请求更多讨论列表数据
                     */
                    detailTopicPlusPresenterIml.getTopicDetailDiscussListData(topicID, uid, pageNum + "");
                }

            }
        });

        // Follow button on the header; it goes through the same guarded initAttention path as the
        // toolbar follow buttons in OnClick.
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 关注
                 */
                initAttention();
            }
        });

        // Back link. With isFromGetui set, the base class's fromGetuiFinish runs instead of a
        // plain finish, the same as in onKeyDown.
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });
        /**
         * 点击toolbar滚动到顶部
         */
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling the list alone would leave the app bar collapsed, so every variant
                // that has an app bar also expands it with animation.
                lvTopicDiscussList.scrollToPosition(0);
                if (topicTop != 0) {
                    appbarLayoutTopic.setExpanded(true, true);
                }
            }
        });
        /**
         * 全局分享
         */
        Bitmap plabit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        // The normal share icon and a copy tinted with dialogColor are combined into a state
        // background; the tinted copy fills the last three state arguments.
        plabit1 = BitmapUtil.tintBitmap(plabit1, dialogColor);
        Drawable drawable1 = new BitmapDrawable(plabit1);
        imgBtnDetailShare.setBackgroundDrawable(
                BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable1, drawable1, drawable1));
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });

        // The collapsed toolbar starts fully transparent; onOffsetChanged fades it in as the
        // header scrolls away.
        topicToolbar.setAlpha(0);
    }

    /**
     * Shows or hides the restriction overlay. A signed-in user whose column check failed gets the
     * second hint, and everyone else gets the first. The click listener is attached only when the
     * overlay goes from hidden to visible.
     */
    private void showColumnRestrictError(boolean isShowError) {
        left_error_back.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        if (isShowError) {
            restrict_error_tv.setText(getResources()
                    .getString(columnRestrict == false && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap does nothing for a signed-in user whose check failed. A signed-in
                        // user with discussions loaded just gets the overlay hidden. A signed-in
                        // user with an account gets the overlay hidden and page data reloaded.
                        // Anyone else goes to login with fromColumnRestrictLogin set, so onResume
                        // runs the check again.
                        if (columnRestrict || !readApp.isLogins) { //判断栏目是否满足权限，
                            if (readApp.isLogins && (listEntityList != null && listEntityList.size() > 0)) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""
                                        , pageNum + "");
                            } else {
                                fromColumnRestrictLogin = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(TopicDetailActivity.this, mContext, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set before the login screen is opened from the restriction overlay; onResume reads it to
     * check access again after returning.
     */
    private boolean fromColumnRestrictLogin;

    /**
     * Toggles the follow state. It returns early when there is no main info yet, on a fast
     * repeated click, or while isFolowOpt is set. Signed-out users get the login flow. Signed-in
     * users with a positive uType, no mobile number and a config that requires a bound phone get
     * the phone binding flow. Everyone else sends 1 to follow when not following, otherwise 0.
     */
    private void initAttention() {
        if (topicDetailMainInfoResponse == null) {
            return;
        }
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        if (isFolowOpt) {
            return;
        }
        /**
         * 关注
         */
        if (ReaderApplication.getInstace().isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(this, mContext, bundle, true);
            } else {
                // uid is refreshed from the account before the request, so later load-more calls
                // also use the current user.
                uid = getAccountInfo().getUid() + "";
                if (topicFollowPresenterIml != null) {
                    topicFollowPresenterIml.setTopicFollow(uid, topicID + "", !isFollow ? 1 : 0);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskBarLogin", true);
            new OneKeyLoginCommon(this, mContext, bundle);
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeAskBar;
    }

    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Requests camera and storage permissions with a message chosen by config, then forwards the
     * result to the discussion dialog: true when granted, false when refused.
     */
    @Override
    public void checkPemission() {
        String pemission = "";
        // The config flag chooses between the plain storage text and a formatted denial text
        // filled with a fixed name.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            pemission = mContext.getResources().getString(R.string.storage);
        } else {
            pemission = String.format(mContext.getResources().getString(R.string.storage_denied), "掌握保定");
        }
        showPermissionDialog(pemission, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                showCommitDiscussDialogView.selectedImagesForDiscuss(true);

            }

            @Override
            public void onFail(Boolean result) {
                showCommitDiscussDialogView.selectedImagesForDiscuss(false);

            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * ButterKnife routes the listed view ids here. Publishing requires login; with login it opens
     * the publish screen with the topic id and, once the config is loaded, its talkAbout, hintWord
     * and description texts. Both follow buttons go through initAttention, both share icons
     * through shareShowTopicPlus, and the back icons finish the page.
     */
    @OnClick(value = {R.id.collapsing_right_share, R.id.collapsing_left_back, R.id.edt_topic_input_topic,
            R.id.right_flow_btn, R.id.right_share, R.id.left_error_back, R.id.right_flow_btn_bottom, R.id.tv_topic_detail_i_take,
            R.id.left_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edt_topic_input_topic:
            case R.id.tv_topic_detail_i_take:
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(this, mContext, null);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TopicPublishActivity.class);
                    intent.putExtra("topicid", topicID);
                    if (topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getConfig() != null) {
                        intent.putExtra("talkAbout", topicDetailMainInfoResponse.getConfig().getTalkAbout());
                        intent.putExtra("hintWord", topicDetailMainInfoResponse.getConfig().getHintWord());
                        intent.putExtra("description", topicDetailMainInfoResponse.getConfig().getDescription());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.right_flow_btn:
            case R.id.right_flow_btn_bottom:
                /**
                 * 关注
                 */
                initAttention();
                break;
            case R.id.left_error_back:
                finish();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowTopicPlus();
                //分享专题zt
                break;
            case R.id.collapsing_left_back:
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * Last app bar state handled in onOffsetChanged. Each branch compares against it, so its
     * one-time work runs only when the state actually changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private CollapsingToolbarLayoutState state;

    /**
     * Maps the app bar offset to header fading. Fading starts halfway through the scroll range.
     * With a 600px range the midpoint is 300, and an offset of -450 gives (450-300)/300 = 0.5, so
     * the top info and the toolbar are both at alpha 0.5. At -600 the toolbar is fully opaque.
     * Separately, a small state machine switches the status bar style between expanded and
     * collapsed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        int appBarScrollHeight = (appBarLayout.getTotalScrollRange()) / 2;

        int absoluteOffset = Math.abs(verticalOffset);

        if (absoluteOffset >= appBarScrollHeight) {
            /**
             *  Alpha的变化慢于Height的变化,即期望在一半的滑动度中隐藏
             */
            float percentage = (float) (absoluteOffset - appBarScrollHeight) / (float) appBarScrollHeight;
            Log.e("oooooooooooo", "====>" + percentage);
            // Alphas that fade out and alphas that fade in always add up to 1. The white strips
            // behind the back area and the bottom image fade in together with the toolbar.
            llTopicDiscussTopInfo.setAlpha(1f - percentage);
            tvTopicIsFollow.setAlpha(1f - percentage);
            // In variant 1 the bottom bar fades too and is taken out of the layout once it is
            // fully transparent; the expanded branch below brings it back.
            if (topicTop == 1) {
                rlyTopicBottom.setAlpha(1f - percentage);
                if ((1f - percentage) <= 0) {
                    rlyTopicBottom.setVisibility(View.GONE);
                }
            }

            topic_toolbar_view.setAlpha(percentage);
            topicToolbar.setAlpha(percentage);

            imgTopicDetailBackTopImg.setAlpha(percentage);
            imgTopicDetailBackTopImg.setBackgroundColor(Color.WHITE);

            llTopicimgBottom.setAlpha(percentage);
            llTopicimgBottom.setBackgroundColor(Color.WHITE);

            Loger.i(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1f - percentage));
        }
        // Fully expanded: the top info returns to opaque, the toolbar and the white strips are
        // hidden, the stable layout flag replaces the light status bar flag, and on API 21+ the
        // status bar is made transparent again. The bottom bar returns only when no ad banner is
        // shown, because the ad's own bottom block takes its place.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1f);
                tvTopicIsFollow.setAlpha(1f);

                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                llTopicimgBottom.setAlpha(0);
                if (topicTop == 1) {
                    rlyTopicBottom.setAlpha(1f);
                    if (!showTopicAdv) {
                        rlyTopicBottom.setVisibility(View.VISIBLE);
                    }
                }

                //设置状态栏透明
                if (VersionJudgeUtils.API21()) {
                    Window window = this.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2) - DisplayUtil.dip2px(mContext, 20)) {
            // The collapsed state starts 20dp before the midpoint. With a 600px range and 60px for
            // 20dp, any offset of 240px or more switches to a light status bar, once per entry
            // into this state.
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Between the two states: coming back from collapsed restores the top info alpha once.
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1f);
                    tvTopicIsFollow.setAlpha(1f);
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * The loading and error callbacks of the presenter interfaces do nothing on this screen.
     */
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

    /**
     * Refreshes uid. After a login started from the restriction overlay, it checks access again
     * for columns with a non-zero accessType. On success the overlay is hidden, and the main info
     * is requested when no discussions are loaded; otherwise the overlay stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }

        if (fromColumnRestrictLogin) {
            if (readApp.isLogins) {
                if (parentColumn != null && parentColumn.accessType != 0) {
                    columnRestrict = checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);

                    if (columnRestrict) {
                        if (readApp.isLogins) {
                            showColumnRestrictError(false);
                            if (listEntityList == null || listEntityList.size() <= 0) {
                                detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? getAccountInfo()
                                        .getUid() + "" : "", pageNum + "");
                            }
                        } else {
                            showColumnRestrictError(true);
                        }
                    } else {
                        showColumnRestrictError(true);
                    }
                }
            }
        }
    }

    /**
     * Closes an open discussion dialog whenever the page pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (showCommitDiscussDialogView != null && showCommitDiscussDialogView.isShowing()) {
            showCommitDiscussDialogView.dismiss();
        }
        Loger.i(TAG_LOG, TAG_LOG + "--AAAA--onPause-");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Loger.i(TAG_LOG, TAG_LOG + "--AAAA--onStop-");
    }

    /**
     * Fades a view in for VISIBLE, or out for any other value, over duration ms. fillAfter keeps
     * the final alpha after the animation ends, but the view's visibility property is not changed.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Handles the follow presenter's JSON reply; follows is the requested state, 1 for followed
     * and 0 for not. On success all three follow buttons get new text and colors, the count
     * changes locally by one, a cache flag and a sticky event publish the change, and isFollow is
     * updated. A false success or a parse error shows the failure toast. isFolowOpt is cleared in
     * every case.
     */
    @Override
    public void followResult(String result, int follows) {
        try {
            JSONObject item = new JSONObject(result);
            boolean success = item.getBoolean("success");
            if (success) {
                tvTopicIsFollow.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtn.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtnBottom.setText(follows == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                // The gray theme uses one_key_grey and other themes use the theme color.
                // Unfollowed (0) gets filled buttons with white text. Followed (1) gets a filled
                // tvTopicIsFollow in the followed color and outlined white buttons with gray text.
                if (themeData.themeGray == 1) {
                    if (follows == 0) {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        myGradFollow.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollow.setTextColor(Color.WHITE);
                        GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                        myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        myGradRight.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);
                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.white));
                        myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));
                        GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                        myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        myGradRight.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (follows == 0) {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        myGradFollow.setColor(Color.parseColor(themeData.themeColor));
                        tvTopicIsFollow.setTextColor(Color.WHITE);
                        GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                        myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        myGradRight.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);
                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                        myGradBottom.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                        myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.white));
                        myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));
                        GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                        myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        myGradRight.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                        GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                        myGradBottom.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                // The toast inserts the config's attention label into the success string for the
                // new state.
                ToastUtils.show(
                        follows == 1 ? getResources().getString(R.string.topic_follow_success, topicDetailMainInfoResponse.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_success, topicDetailMainInfoResponse.getConfig().getAttention()));

                Loger.i(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-0-" + topicDetailMainInfoResponse.getInterestCount());
                // The count changes locally instead of being fetched again, for example 41 becomes
                // 42 after a follow or 40 after an unfollow. It is then shown as the count
                // followed directly by the attention label.
                topicDetailMainInfoResponse.setInterestCount(follows == 1 ? (topicDetailMainInfoResponse.getInterestCount()) + 1
                        : (topicDetailMainInfoResponse.getInterestCount()) - 1);

                Loger.i(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-1-" + topicDetailMainInfoResponse.getInterestCount());
                tvTopicFollowCount.setText(topicDetailMainInfoResponse.getInterestCount()
                        + topicDetailMainInfoResponse.getConfig().getAttention());
                tvTopicFollowCountBottom.setText(topicDetailMainInfoResponse.getInterestCount()
                        + topicDetailMainInfoResponse.getConfig().getAttention());

                tv_topic_follow_count_bottom2.setText(topicDetailMainInfoResponse.getInterestCount()
                        + topicDetailMainInfoResponse.getConfig().getAttention());
                isFollow = follows == 1;
                // This activity also subscribes to the sticky event posted here in
                // UpdateMyDiscuss. Because isUpdate is true, that handler reloads the main info
                // from page 0.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new MessageEvent.MyTopicFollowsDataMessageEvent(true, topicID, follows));

            } else {
                ToastUtils.show(
                        follows == 1 ? getResources().getString(R.string.topic_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()));
            }
        } catch (Exception e) {
            ToastUtils.show(
                    follows == 1 ? getResources().getString(R.string.topic_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention())
                            : getResources().getString(R.string.topic_un_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()));
        }
        isFolowOpt = false;
    }

    /**
     * Applies the main info. For a non-null response: the error views are hidden, the app bar is
     * shown except in variant 0, the response is kept for later callbacks, and the header texts,
     * abstract, follow state, counts, closing time and share button are set up. For null, the
     * deleted-topic error page replaces the app bar.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        if (topicDetailMainInfoResponse != null) {
            shareImg = topicDetailMainInfoResponse.getShareImg();
            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }
            if (error_bottom_layout.getVisibility() == View.VISIBLE) {
                error_bottom_layout.setVisibility(View.GONE);
            }
            if (appbarLayoutTopic.getVisibility() == View.GONE) {
                if (topicTop != 0) {
                    appbarLayoutTopic.setVisibility(View.VISIBLE);
                }
            }
            this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
            // isShowAllTopics 1 shows an entry that opens the past topics list. When
            // readApp.isOneKeyGray is set, that entry takes dialogColor as its background.
            if (topicDetailMainInfoResponse.getIsShowAllTopics() == 1) {
                if (null != history_topic_layout) {
                    history_topic_layout.setVisibility(View.VISIBLE);
                    if (readApp.isOneKeyGray) {
                        history_topic_layout.setBackgroundColor(dialogColor);
                    }
                    history_topic_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startTopicListActivity(TopicDetailActivity.this, 0, false, "往期话题", 0);
                        }
                    });
                }
            }
            // The adapter receives the same response object here, because it was created with null
            // in initView.
            detailTopicRVListAdapter.setTopicDetailMainInfoResponse(topicDetailMainInfoResponse);
            newsTitle = topicDetailMainInfoResponse.getTitle();
            tvTopicDetailTitle.setText(topicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleBottom.setText(topicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleDes.setText(topicDetailMainInfoResponse.getDescription());

            setTopicData(topicDetailMainInfoResponse.getDescription());

            // Replaces the image URL from the bundle; the header image itself is loaded in
            // setTopicDetailDiscussListData.
            imageTopPathUrl = topicDetailMainInfoResponse.getImgUrl();

            // Follow labels come from the config: the hasAttention text when isFollow is 1,
            // otherwise the attention text.
            tvTopicIsFollow.setText(
                    topicDetailMainInfoResponse.getIsFollow() == 1 ? topicDetailMainInfoResponse.getConfig()
                            .getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtn.setText(
                    topicDetailMainInfoResponse.getIsFollow() == 1 ? topicDetailMainInfoResponse.getConfig()
                            .getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtnBottom.setText(
                    topicDetailMainInfoResponse.getIsFollow() == 1 ? topicDetailMainInfoResponse.getConfig()
                            .getHasAttention() : topicDetailMainInfoResponse.getConfig().getAttention());
            String hintWord = topicDetailMainInfoResponse.getConfig().getHintWord();
            // An empty or blank hintWord falls back to the built-in take-part text.
            joinTv.setText(!StringUtils.isBlank(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
            // Uses the same color rules as followResult, keyed on the server's isFollow. The
            // button backgrounds are cast to GradientDrawable, so these buttons need shape
            // backgrounds in the layout.
            if (themeData.themeGray == 1) {
                if (topicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradFollow.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollow.setTextColor(Color.WHITE);
                    GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                    myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradRight.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);
                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.white));
                    myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));
                    GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                    myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    myGradRight.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (topicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    myGradFollow.setColor(Color.parseColor(themeData.themeColor));
                    tvTopicIsFollow.setTextColor(Color.WHITE);
                    GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                    myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    myGradRight.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor(themeData.themeColor));
                    myGradBottom.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradFollow = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGradFollow.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.white));
                    myGradFollow.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));
                    GradientDrawable myGradRight = (GradientDrawable) rightFlowBtn.getBackground();
                    myGradRight.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    myGradRight.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    GradientDrawable myGradBottom = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    myGradBottom.setStroke(DisplayUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.one_key_grey));
                    myGradBottom.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // Counts above 9999 are shown as "9999+". The label is the config's attention text, or
            // the default follow string when the config or that text is null or empty. So 12000
            // shows "9999+" followed by the label, and 37 shows "37" followed by the label.
            if (topicDetailMainInfoResponse.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (topicDetailMainInfoResponse.getConfig() == null || topicDetailMainInfoResponse
                        .getConfig().getAttention() == null || topicDetailMainInfoResponse.getConfig().getAttention()
                        .equals("") ? mContext.getResources().getString(R.string.topic_follow) : topicDetailMainInfoResponse
                        .getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText("9999+" + (topicDetailMainInfoResponse.getConfig() == null || topicDetailMainInfoResponse
                        .getConfig().getAttention() == null || topicDetailMainInfoResponse.getConfig().getAttention()
                        .equals("") ? mContext.getResources().getString(R.string.topic_follow) : topicDetailMainInfoResponse
                        .getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText("9999+" + (topicDetailMainInfoResponse.getConfig() == null || topicDetailMainInfoResponse
                        .getConfig().getAttention() == null || topicDetailMainInfoResponse.getConfig().getAttention()
                        .equals("") ? mContext.getResources().getString(R.string.topic_follow) : topicDetailMainInfoResponse
                        .getConfig().getAttention()) + "");
            } else {
                tvTopicFollowCount.setText(topicDetailMainInfoResponse.getInterestCount() + (topicDetailMainInfoResponse
                        .getConfig() == null || topicDetailMainInfoResponse.getConfig().getAttention() == null
                        || topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? mContext.getResources()
                        .getString(R.string.topic_follow) : topicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText(topicDetailMainInfoResponse.getInterestCount() + (topicDetailMainInfoResponse
                        .getConfig() == null || topicDetailMainInfoResponse.getConfig().getAttention() == null
                        || topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? mContext.getResources()
                        .getString(R.string.topic_follow) : topicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText(topicDetailMainInfoResponse.getInterestCount() + (topicDetailMainInfoResponse
                        .getConfig() == null || topicDetailMainInfoResponse.getConfig().getAttention() == null
                        || topicDetailMainInfoResponse.getConfig().getAttention().equals("") ? mContext.getResources()
                        .getString(R.string.topic_follow) : topicDetailMainInfoResponse.getConfig().getAttention()) + "");
            }
            // The publish prompt shows the config's talkAbout text on a rounded input background.
            edtTopicInputTopic.setText(topicDetailMainInfoResponse.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(
                    mContext.getResources().getDrawable(R.drawable.border_bg_askbar_plus_input_ask_comment_cornner));
            // Both times are parsed with the same pattern. Before the end time, the remaining time
            // is shown and discussion is open. After it, the closed text is shown and discussion
            // is closed. An unparsable end time leaves both the labels and isTopicDiscuss
            // unchanged, and an end time equal to now matches neither branch.
            Date curDate = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils.str2Date(topicDetailMainInfoResponse.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (endTime != null) {
                if (curDate.before(endTime)) {//计算结束时间距离当前时间
                    String date = DateUtils.compressDataTimeForTopic(curDate, endTime);
                    if (!StringUtils.isBlank(date)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, date));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, date));
                        tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_end_time, date));
                    }
                    isTopicDiscuss = true;
                } else if (curDate.after(endTime)) { //当前时间与结束时间比较
                    DateUtils.compressDataTimeForAskBar(curDate, endTime);//计算当前时间距离结束时间的时间差
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_info_close));
                    isTopicDiscuss = false;
                }
            }
            // The comment input is always hidden here; the topic input appears only while
            // isTopicDiscuss is true.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicDiscuss ? View.VISIBLE : View.GONE);
            // The server's follow state is where initAttention's next toggle starts from.
            isFollow = topicDetailMainInfoResponse.getIsFollow() == 1;

            /**
             * 底部留出
             */
            llTopicDiscussTopInfoBottom.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the pending layout pass, so getHeight returns the measured height
                    // of the bottom info block. Copying it onto llTopicimgBottom makes that strip
                    // cover exactly the same height.
                    int height = llTopicDiscussTopInfoBottom.getHeight();
                    Log.e("9090909", "==================>" + height);
                    ViewGroup.LayoutParams layoutParams = llTopicimgBottom.getLayoutParams();
                    layoutParams.height = height;
                    llTopicimgBottom.setLayoutParams(layoutParams);
                }
            });
            share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShowTopicPlus();
                }
            });
            // The touch listener reports which side the floating button is on: true picks the
            // left-half shape, false the right-rounded one. Each drawable is mutated before
            // recoloring so the shared resource is not altered, and nothing is redrawn when the
            // side is unchanged.
            share_layout.setOnCustomTouchListener(null, new ScrollFloatinigButton.OnCustomTouchListener() {
                @Override
                public void onCustomTouchListener(boolean position) {
                    if (lastPosition == position) {
                        return;
                    }
                    GradientDrawable gradientDrawable = null;
                    if (position) {
                        gradientDrawable = (GradientDrawable) getResources()
                                .getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                    } else {
                        gradientDrawable = (GradientDrawable) getResources()
                                .getDrawable(R.drawable.shape_right_radius).mutate();
                    }
                    // Putting 90 after the hash adds an alpha byte, so "#1E88E5" becomes
                    // "#901E88E5", about 56% opaque. This needs themeColor to be a six-digit
                    // #RRGGBB string.
                    gradientDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                    share_layout.setBackground(gradientDrawable);
                    lastPosition = position;
                }
            });
            share_layout.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) share_layout.getBackground();
            // Initial button color: semi-transparent gray when readApp.isOneKeyGray is set,
            // otherwise the theme color with the same 90 alpha prefix.
            if (readApp.isOneKeyGray) {//设置灰色
                gradientDrawable.setColor(Color.parseColor("#90999999"));
            } else {
                gradientDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
            }
        } else {
            // Null response: on light themes with API 23+ the status bar gets dark icons. The
            // error page and its bottom back bar are shown, taps on the error area are consumed,
            // and the back bar finishes the page.
            if (!readApp.isDarkMode) {
                if (VersionJudgeUtils.API23()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            view_error_tv.setText("话题已删除");
        }
    }

    /**
     * Merges one page of discussions into listEntityList and ignores results that arrive once the
     * activity is finishing or destroyed. A non-empty page is appended, after clearing on refresh,
     * and pageNum advances. An empty page shows the no-data view and stops further load-more. The
     * method then ends the refresh, redraws the adapter and, after a load-more, scrolls back to
     * the last row loaded before.
     */
    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The cast expects the response list to be an ArrayList; a null list goes to the
        // empty-page branch.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>)
                topicDetailDiscussListResponse.getList();
        // Size before merging. It tells a first load from a later one and is also the scroll
        // target.
        int currentListNum = this.listEntityList.size();

        // The header image is loaded on every page; RESOURCE disk caching stores the transformed
        // image. The gray theme adds a gray filter, and with no URL the image becomes a dimmed
        // black block.
        if (!StringUtils.isBlank(imageTopPathUrl)) {

            Glide.with(mContext)
                    .load(imageTopPathUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3f);
        }
        // A non-empty page advances pageNum, so once page 0 has arrived the next load-more asks
        // for page 1.
        if (null != listEntityList && listEntityList.size() > 0) {
            pageNum++;
            if (isRefresh) {//当刷新
                this.listEntityList.clear();
            }
            Loger.i(TAG_LOG, TAG_LOG + "-isLoadMore-0-" + isLoadMore);
            if (isLoadMore) {//当加载更多
                lvTopicDiscussList.loadMoreComplete();
            }
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-0-");
            this.listEntityList.addAll(listEntityList);
            isLoadMore = false;

            // A refresh that returns data hides the no-data view left by an earlier empty result.
            if (isRefresh) {
                if (notDataErrorFooter != null) {
                    notDataErrorFooter.setVisibility(View.GONE);
                    lvTopicDiscussList.removeHeaderView(notDataErrorFooter);
                }
            }
        } else {
            // Empty page on a refresh or first load: the list is emptied, and the no-data view
            // inside the header is set up once, sized to the screen width, with the no-data text
            // and image.
            if (isRefresh || currentListNum == 0) {
                this.listEntityList.clear();

                if (notDataErrorFooter == null) {
                    notDataErrorFooter = topicItemHeader.findViewById(R.id.layout_error);
                    ViewGroup.LayoutParams layoutParams = notDataErrorFooter.getLayoutParams();
                    layoutParams.width = DisplayUtil.getWidth(mContext);
                    notDataErrorFooter.setLayoutParams(layoutParams);

                    ImageView view_error_iv = topicItemHeader.findViewById(R.id.view_error_iv);
                    TypefaceTextView view_error_tv = topicItemHeader.findViewById(R.id.view_error_tv);

                    notDataErrorFooter.setVisibility(View.VISIBLE);
                    view_error_iv.setVisibility(View.VISIBLE);
                    view_error_tv.setVisibility(View.VISIBLE);
                    view_error_tv.setText(mContext.getResources().getText(R.string.str_not_data));
                    view_error_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                }
            }
            Loger.i(TAG_LOG, TAG_LOG + "-isLoadMore-1-" + isLoadMore);
            // An empty page during load-more shows the end-of-list footer. isLoadMore then stays
            // true, so onLoadMore ignores further calls until onRefresh resets it.
            if (isLoadMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            isLoadMore = true;
        }
        if (isRefresh) {
            lvTopicDiscussList.refreshComplete();
        }
        detailTopicRVListAdapter.notifyDataSetChanged();
        // After a load-more the list scrolls to the last row that existed before; with 20 rows
        // already loaded it calls scrollToPosition(19).
        if (currentListNum > 0) {
            if (!isRefresh) {
                lvTopicDiscussList.scrollToPosition(currentListNum - 1);
            }
        }
        isRefresh = false;
    }

    @Override
    public void isUpdateTopicList(boolean isUpdate) {
        // Any update notice starts the list's own refresh, whatever the value of isUpdate.
        lvTopicDiscussList.refresh();
    }

    /**
     * Opens the share dialog. The link joins the header URL, a fixed path, the topic id and the
     * query parameters topicDetailType and cid; topic 123 in variant 1 with column 45 ends in
     * 123?topicDetailType=1&cid=45. Nothing is shown while newsTitle is blank, which holds until
     * the bundle or the main info supplies a title.
     */
    public void shareShowTopicPlus() {
        String sharenewsUrl = new StringBuilder().append(HeaderUrlUtils.getInstance().getHeaderUrl()).append("/")
                .append("topicColumn/").append("zwbd").append("/").append(topicID)
                .append("?topicDetailType=").append(topicTop).append("&cid=")
                .append(parentColumn != null ? parentColumn.columnId : columnID).toString();
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {
            String imgUrl = topicDetailMainInfoResponse != null ? topicDetailMainInfoResponse.getImgUrl() : "";
            String content = topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getDescription() != null ? topicDetailMainInfoResponse.getDescription() : "";
            // The summary is cut to its first 50 characters, and a non-empty shareImg replaces the
            // topic image.
            if (content.length() > 50) {
                content = content.substring(0, 50);
            }
            if (!StringUtils.isEmpty(shareImg)) {
                imgUrl = shareImg;
            }
            // Without a column, the dialog and the report column id use -1. The topic id fills
            // both id arguments.
            final NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext, newsTitle, parentColumn != null ?
                    parentColumn.columnId : -1, columnFullName, content
                    , "0", "-1", imgUrl, sharenewsUrl, "" + topicID
                    , "" + topicID, null, null);

            dialog.createDialog(this, false);
            dialog.setCustomReportTargetType("104");
            dialog.hidesharePoster();  //隐藏"分享海报"
            dialog.setCustomReportColumnID(parentColumn != null ? parentColumn.columnId + "" : "-1");
            dialog.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 returns the photos picked for a discussion under dataList; the dialog
        // is shown again with those paths. A null data intent is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理上传讨论图片事件
         */
        if (requestCode == 200 && data != null) {
            ArrayList<String> photos = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            Loger.i(TAG_LOG, TAG_LOG + ",photos:" + photos.toString());
            showCommitDiscussDialogView.show();
            showCommitDiscussDialogView.setUpdateDiscussImages(photos);
        }
    }

    /**
     * Sticky event delivered on the main thread. For a positive id, it copies the praise and
     * comment counts into the matching discussion and redraws. The event is removed in every case,
     * so a later registration does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (null != detailTopicRVListAdapter) {
                detailTopicRVListAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    /**
     * Sticky event that followResult also posts, delivered on the posting thread because no mode
     * is given. isUpdate true reloads the main info from page 0. This handler leaves the sticky
     * event in place.
     */
    @Subscribe(sticky = true)
    /**
     * 专题订阅详情
     */ public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent event) {
        if (event != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            updateMyFollow(event.isUpdate);
        }
    }

    private boolean isFromGetui;


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(MessageEvent.TopicPraiseME event) {
        if (event != null) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (("" + listEntity.getDiscussID()).equals(event.discussID)) {
                    listEntity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (null != detailTopicRVListAdapter) {
                detailTopicRVListAdapter.notifyDataSetChanged();
            }

            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Needs the presenter created in initData; before that the call does nothing. It sets
     * isRefresh so the next discussion page replaces the list instead of appending.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate && detailTopicPlusPresenterIml != null) {
            isRefresh = true;
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
        }
    }

    /**
     * The praise reply JSON holds praiseCount and discussID, and the matching discussion gets the
     * new count. A blank reply is ignored, and a malformed one is dropped with the list left as it
     * was.
     */
    @Override
    public void priaseResult(String result) {

        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                detailTopicRVListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Detaches the follow presenter, reports the viewing time when the config enables it,
     * unregisters from EventBus and pauses Glide requests when the page is finishing. The report
     * is a JSON string with start, end and duration in seconds; start 1000 and end 1045 give a
     * duration of 45.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        topicFollowPresenterIml.detachView();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endtime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + topicID + "\",\"" +
                    "news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":" +
                    "\"" + endtime + "\"," +
                    "\"news_view_duration\":" +
                    "\"" + (endtime - startTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (VersionJudgeUtils.API17()) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(mContext).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(mContext).pauseRequests();
            }
        }
    }


    /**
     * Shows the topic abstract, collapsed to three lines with an expand arrow when it is longer.
     * An empty or blank description hides the whole abstract area. The formatted text is kept in
     * descriptionStr and shared by the layout listener and both click listeners.
     */
    private void setTopicData(String description) {
        if (null == description || description.trim().equals("")) {
            tvSpecialAbstract.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
            return;
        }
        tvSpecialAbstract.setVisibility(View.VISIBLE);
        if (StringUtils.formatString(description, mContext).equals("")) {
            topicAbstractLayout.setVisibility(View.GONE);
        } else {
            tvSpecialAbstract.setText(StringUtils.formatString(description, mContext));
        }
        final StringBuffer descriptionStr = new StringBuffer(StringUtils.formatString(description, mContext));
        ViewTreeObserver vto = tvSpecialAbstract.getViewTreeObserver();
        // The line count is known only after layout, so a one-shot global layout listener reads it
        // and then removes itself. Over three lines, the text is cut at the end of the third line
        // minus four characters and "..." is added; if line three ends at index 96, the first 92
        // characters stay.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tvSpecialAbstract.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                int count = tvSpecialAbstract.getLineCount();
                if (count > 3) {//话题简介超过三行时则只显示前三行作为预览折叠，并显示展开栏
                    int lineEndIndex = tvSpecialAbstract.getLayout().getLineEnd(2);
                    String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                    tvSpecialAbstract.setText(text);
                    topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    topicImgSwitch.setVisibility(View.VISIBLE);
                    imgSwitchLayout.setVisibility(View.VISIBLE);
                } else {//话题简介不超过三行则不显示展开栏
                    topicImgSwitch.setVisibility(View.GONE);
                    imgSwitchLayout.setVisibility(View.GONE);
                }
            }
        });
        // A tap on the arrow row toggles the abstract. Collapse reuses the three-line cut. Expand
        // shows the full text, appends a newline if two more characters would add a line, and
        // tints the arrow. This listener recomputes dialogColor from the theme before tinting; the
        // arrow's own listener below uses the current dialogColor.
        imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (isAbstractShow) {//箭头点击时，隐藏全部显示
                    int lineEndIndex = tvSpecialAbstract.getLayout().getLineEnd(2);
                    String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                    tvSpecialAbstract.setText(text);
                    topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                } else {//点击箭头时，展开全部
                    tvSpecialAbstract.setText(descriptionStr);
                    int count1 = tvSpecialAbstract.getLineCount();
                    String descriptionStrTemp = descriptionStr + "你好";
                    tvSpecialAbstract.setText(descriptionStrTemp);
                    int count2 = tvSpecialAbstract.getLineCount();
                    // count1 < count2 means the last line is almost full, and the trailing newline
                    // then adds an empty line after the text.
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
                    Drawable an1 = BitmapUtil.tintDrawable(getResources()
                            .getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                    topicImgSwitch.setBackgroundDrawable(an1);
                }
                isAbstractShow = !isAbstractShow;
            }
        });
        // The same toggle bound to the arrow itself, so a tap on either view flips isAbstractShow;
        // fast repeated taps are ignored.
        topicImgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (isAbstractShow) {//箭头点击时，隐藏全部显示
                    int lineEndIndex = tvSpecialAbstract.getLayout().getLineEnd(2);
                    String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                    tvSpecialAbstract.setText(text);
                    topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                } else {//点击箭头时，展开全部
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
                    Drawable an1 = BitmapUtil.tintDrawable(getResources()
                            .getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                    topicImgSwitch.setBackgroundDrawable(an1);
                }
                isAbstractShow = !isAbstractShow;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isFromGetui is set, the back key runs fromGetuiFinish and is consumed. Other keys,
        // and pages opened normally, take the default path.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
