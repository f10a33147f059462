/*
 * Shows a paged, pull-to-refresh list of tip-off entries beneath a header that holds a marquee,
 * two action buttons, a type-13 advert banner and a wrapping tag bar that filters the list.
 * Loading starts from initViewsAndEvents or onUserVisible, which first check access on the parent
 * Column and then call loadData to fire the presenter requests, while getTipOffListBean and
 * getBaoLiaoMarQuee take the list and marquee results. Paging state lives in lastFileID and
 * rowNumber, which reset on refresh and advance after each page, and classifyID carries the
 * selected tag into every list request. When built with the home toolbar views, vertical drags on
 * the list slide the toolbar and its container by 46dp and store the collapsed state in the
 * application-wide ReaderApplication.isZoom flag, which onUserVisible and onUserInvisible read to
 * offset the list.
 */
package com.evmeto.news.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.baoliao.adapter.BaoLiaoClassAdapter;
import com.evmeto.news.baoliao.adapter.BaoliaoListAdapter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.TipOffClassBean;
import com.evmeto.news.home.model.TipOffListBean;
import com.evmeto.news.home.presenter.BaoliaoListPresenter;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.adapter.TopicAdvBannerAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.MarQueeTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoListFragment extends BaseFragment {
    @BindView(R.id.baoliao_recycler)
    com.jcodecraeer.xrecyclerview.XRecyclerView baoliaoRecycler;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * The header views below come from the header layout inflated in initViewsAndEvents, not from
     * ButterKnife, so they stay null until that method runs; the callbacks that touch
     * class_parent_layout and adv_layout check them for null first.
     */
    private Banner adv_banner;
    private FrameLayout adv_layout;
    private LinearLayout class_parent_layout;
    LinearLayout logo_search_custom_column_layout;
    private RecyclerView class_recyclerview;
    private TextView class_more_tv;
    /**
     * These toolbar-related views are handed in by the seven-argument constructor and stay null
     * when the no-argument constructor is used.
     */
    View toolbar_top_v0, toolbar_top_v1;
    private FlexboxLayoutManager layoutManager;

    private BaoLiaoClassAdapter baoLiaoClassAdapter;
    private TopicAdvBannerAdapter topicAdvBannerAdapter;

    /**
     * Decides whether the tag bar loads: only the value 4 requests tags. getBundleExtras sets it,
     * mapping a column value of 0 to 2, or reading extras with a default of 2 when no column is
     * passed.
     */
    private int tipOffType;
    int sid;
    Column parentColumn;
    BaoliaoListAdapter baoliaoListAdapter;
    /**
     * Paging cursor: lastFileID is the id of the last item held and rowNumber counts the items
     * received since the last refresh. Both are sent as strings to getTipOffList and go back to 0
     * on refresh.
     */
    int lastFileID = 0;
    int rowNumber = 0;
    /**
     * Id of the selected tag, 0 until a tag is tapped; every page request sends it.
     */
    int classifyID = 0;

    /**
     * Read from the "isHomeScroll" extra; it gates the list padding, the drag listener and the
     * 46dp list offsets in onUserVisible.
     */
    boolean isHomeScroll = false;

    /**
     * True while a pull-to-refresh request is pending, so the next page result replaces the list
     * instead of appending to it; load-more clears it.
     */
    boolean isRefresh = false;
    /**
     * Backing list handed to baoliaoListAdapter. getTipOffListBean may swap it for a new list, and
     * it then passes that list to the adapter explicitly.
     */
    List<TipOffListBean.TipOffList> tipOffListBeans = new ArrayList<>();

    /**
     * True when the list cannot scroll further up. onScrollStateChanged updates it, and it is
     * checked before the list is shifted by 46dp.
     */
    boolean isTop = true;
    /**
     * Tab position passed by the host; toolbar animation and the matching list offsets run only
     * when it is 0.
     */
    int currentIndex = 0;

    LinearLayout llBaoLiaoMarquee;
    MarQueeTextView tvBaoLiaoMarquee;
    BaoliaoListPresenter baoliaoPresenterIml;

    /**
     * Touch positions for the drag listener. mLastDeltaY and mLastDeltaX hold the previous MOVE
     * event's coordinates, which are used for the 20px thresholds.
     */
    int mFirstX, mFirstY, mCurrentY, mCurrentX;
    ValueAnimator anim;
    /**
     * mAnimator moves homeToolbar and animator1 moves layout_toolbar_container. They are kept as
     * fields so animToolBar can cancel a running one before starting the next.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    LinearLayout layout_toolbar_container;
    Toolbar homeToolbar;
    View toolHeaderLine;

    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;

    /**
     * Records that the list was scrolled down 46dp to follow a collapsed toolbar, so that shift is
     * undone exactly once when the toolbar expands again.
     */
    boolean isZoomScroll = false;
    /**
     * True while the tag bar is collapsed to two lines with the down arrow showing; each press of
     * the more button flips it.
     */
    private boolean isShowAllClass = true;
    /**
     * Latest tag list from the server, passed to BaoLiaoActivity by the help button; it is null
     * until the first tag load returns.
     */
    private ArrayList<TipOffClassBean> topClassTagList = null;
    /**
     * Holds the tags cut off by hideMoreData; they are appended back when the tag bar expands.
     */
    ArrayList<TipOffClassBean> mDataT = new ArrayList<>();
    /**
     * Set when a tag tap triggers the refresh, so onRefresh skips reloading the tag list and the
     * tag success handler skips the collapse check.
     */
    private boolean fromClassTagSelect = false;
    /**
     * Banner entries of type 13 from the last advert response; the list is cleared and refilled on
     * each successful response.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();

    public BaoliaoListFragment() {

    }


    /**
     * The toolbar views are stored only when homeToolbar is non-null. Otherwise all of them stay
     * null, and every homeToolbar check below skips the toolbar animation and the list offsets.
     */
    public BaoliaoListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container,
                               View toolbar_top_v1, LinearLayout logo_search_custom_column_layout,
                               View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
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

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment shown again through a hide/show transaction also goes through onUserVisible,
        // so the access check and loading run again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // Columns with a nonzero accessType are checked against the user's groups on every visit.
        // When the check passes and the user is logged in, data loads only if the list is still
        // empty and this fragment belongs to the current column.
        if (parentColumn != null && parentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if ((tipOffListBeans == null || tipOffListBeans.size() <= 0) && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        loadData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if (!loadedSuccessData) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                loadData();
            }
        }
        // Keeps the list in line with the shared toolbar state. Example: with isZoom true, isTop
        // true and isZoomScroll false, the list scrolls down by the pixel value of 46dp and
        // isZoomScroll becomes true; once isZoom is false again, the same amount is scrolled back.
        if (isHomeScroll && !isDetached() && isAdded() && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {

                if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                    baoliaoRecycler.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isZoomScroll = true;
                } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                    baoliaoRecycler.scrollBy(0, -DisplayUtil.dip2px(mContext, 46));
                    Loger.i(TAG_LOG, isTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    isZoomScroll = false;
                }
            }
        }

    }

    /**
     * Starts the marquee, list, tag and banner requests. The list request uses the current cursor
     * and tag, so on a first load it sends classifyID 0, "0" and "0".
     */
    private void loadData() {
        baoliaoPresenterIml.getBaoLiaoMarQueeMsg();
        baoliaoPresenterIml.getTipOffList(classifyID, "" + lastFileID, "" + rowNumber);
        getClassTagData();
        getTopAdv("");
    }

    /**
     * Only tipOffType 4 requests tags; for other types class_parent_layout keeps whatever
     * visibility the header layout gives it.
     */
    private void getClassTagData() {
        if (tipOffType == 4) {
            baoliaoPresenterIml.getTipOffClassList("1", new CallBackListener<ArrayList<TipOffClassBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<TipOffClassBean> result) {
                    // Stored even when the result is null or empty, so the help button forwards
                    // whatever the last response held.
                    topClassTagList = result;
                    if (result != null && result.size() > 0 && class_parent_layout != null) {
                        class_parent_layout.setVisibility(View.VISIBLE);
                        int singleCount = 4;
                        // The layout manager, adapter and click listener are built on the first
                        // non-empty result; later results only swap the adapter's data.
                        if (baoLiaoClassAdapter == null) {
                            layoutManager = new FlexboxLayoutManager(mContext);
                            layoutManager.setFlexDirection(FlexDirection.ROW);
                            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                            class_recyclerview.setLayoutManager(layoutManager);

                            baoLiaoClassAdapter = new BaoLiaoClassAdapter(true, singleCount, result, mContext);
                            class_recyclerview.setAdapter(baoLiaoClassAdapter);
                            baoLiaoClassAdapter.setOnItemClickListener(new BaoLiaoClassAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View v, int position, TipOffClassBean data) {
                                    // A tag tap marks the selection, redraws the tags and calls
                                    // refresh(), which goes through onRefresh to reload the list
                                    // from the first page with the new classifyID. onRefresh sees
                                    // fromClassTagSelect and does not fetch the tags again.
                                    fromClassTagSelect = true;
                                    baoLiaoClassAdapter.selectClassifyID = data.id;
                                    baoLiaoClassAdapter.notifyDataSetChanged();
                                    classifyID = data.id;
                                    baoliaoRecycler.refresh();
                                }
                            });
                        } else {
                            baoLiaoClassAdapter.setData(result, true);
                        }
                        // The collapse check runs only after a fresh tag load, not after a tag
                        // tap. The 200ms delay on the decor view gives FlexboxLayoutManager time
                        // to lay out, so getFlexLines reflects the real line breaks.
                        if (!fromClassTagSelect) {
                            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed task can run after the screen is left, so it
                                    // returns early when the activity is gone, finishing, or the
                                    // fragment is detached.
                                    if (activity == null || activity.isFinishing() || isDetached()) return;
                                    List<FlexLine> flexLines = layoutManager.getFlexLines();
                                    // With more than two wrapped lines, the extra tags are hidden
                                    // and the more toggle appears with a down arrow. Example: 11
                                    // tags on lines starting at 0, 4 and 8 keep tags 0–7 and move
                                    // tags 8–10 into mDataT.
                                    if (flexLines.size() > 2) {
                                        hideMoreData(flexLines, result);
                                        Drawable drawable = getResources().getDrawable(R.drawable.btn_down_icon);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        class_more_tv.setCompoundDrawables(null, null, drawable, null);
                                        isShowAllClass = true;
                                        class_more_tv.setVisibility(View.VISIBLE);
                                        class_more_tv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // While collapsed, the hidden tags are appended back
                                                // to result and all tags are shown. While expanded,
                                                // hideMoreData cuts at the third flex line again.
                                                // The arrow shows down when collapsed and up when
                                                // expanded.
                                                if (isShowAllClass) {
                                                    result.addAll(mDataT);
                                                    baoLiaoClassAdapter.setAllData(result, false);
                                                } else {
                                                    hideMoreData(flexLines, result);
                                                }
                                                isShowAllClass = !isShowAllClass;
                                                Drawable drawable = getResources().getDrawable(isShowAllClass ? R.drawable.btn_down_icon : R.drawable.btn_up_icon);
                                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                                class_more_tv.setCompoundDrawables(null, null, drawable, null);
                                            }
                                        });
                                    } else {
                                        // Two lines or fewer need no toggle, so it is hidden.
                                        class_more_tv.setVisibility(View.GONE);
                                    }
                                }
                            }, 200);
                        }
                        // Reset here so the next tag load, for example after a manual
                        // pull-to-refresh, runs the collapse check again.
                        fromClassTagSelect = false;
                    }
                }

                // Moves every tag from the third flex line onward into mDataT so only two lines show
                private void hideMoreData(List<FlexLine> flexLines, final ArrayList<TipOffClassBean> result) {
                    // mDataT is rebuilt on each call, so collapsing again does not duplicate the
                    // tags.
                    mDataT.clear();
                    int firstIndex = 0;
                    // firstIndex stays 0 when there are fewer than three lines, and in that case
                    // the loop moves every tag.
                    if (flexLines.size() >= 3) {
                        FlexLine flexLine = flexLines.get(2);
                        firstIndex = flexLine.getFirstIndex();
                    }
                    // Removing at i and then stepping i back keeps i on firstIndex, so each pass
                    // takes the next tag at that position until the list ends. Example: with size
                    // 11 and firstIndex 8, tags 8, 9 and 10 move in order and result keeps 8 tags.
                    for (int i = 0; i < result.size(); i++) {
                        if (i == firstIndex) {
                            mDataT.add(result.get(i));
                            result.remove(i);
                            i--;
                        }
                    }
                    baoLiaoClassAdapter.setData(result, false);
                }

                @Override
                public void onFail(ArrayList<TipOffClassBean> result) {

                }
            });
        }

    }

    /**
     * Nothing is requested without a parentColumn, because the request is keyed by its columnId.
     */
    private void getTopAdv(String type) {
        if (parentColumn != null) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.getColumnAllAdv(parentColumn.columnId + "", type, new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    // A null result or an unsuccessful response leaves the banner exactly as it
                    // was.
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            advList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                // Only entries whose type is 13 go into the banner.
                                if (type == 13) {
                                    advList.add(listBeans);
                                }
                            }
                            if (advList.size() > 0 && adv_layout != null) {
                                adv_layout.setVisibility(View.VISIBLE);
                                // The banner height uses the first entry's sizeScale as a
                                // width-to-height ratio with integer division. Example:
                                // screenWidth 1080 and sizeScale 3 give a height of 360 px.
                                Integer sizeScale = advList.get(0).getSizeScale();
                                ViewGroup.LayoutParams layoutParams = adv_layout.getLayoutParams();
                                layoutParams.height = readApp.screenWidth / sizeScale;
                                adv_layout.setLayoutParams(layoutParams);
                                // A new banner adapter and click listener are built on every
                                // successful response.
                                topicAdvBannerAdapter = new TopicAdvBannerAdapter(mContext, advList);
                                adv_banner.setAdapter(topicAdvBannerAdapter).setOrientation(Banner.HORIZONTAL);
                                topicAdvBannerAdapter.setAdvItemClickListener(new TopicAdvBannerAdapter.advItemClickListener() {
                                    @Override
                                    public void advItemClickListener(ColumenAdvBean.ListBean listBean) {
                                        if (listBean != null) {
                                            // Link type 1 opens the content URL in
                                            // HomeServiceWebViewActivity and is skipped when the
                                            // URL is empty. Link type 2 opens the article in
                                            // NewsDetailActivity with title, id, URL and type
                                            // "13". Any other link type does nothing.
                                            if (listBean.getAdLinkType() == 1) {
                                                if (!StringUtils.isEmpty(listBean.getContentUrl())) {
                                                    Bundle bundle = new Bundle();
                                                    Intent intent = new Intent();
                                                    bundle.putString("url", listBean.getContentUrl());
                                                    intent.putExtras(bundle);
                                                    intent.setClass(activity, HomeServiceWebViewActivity.class);
                                                    activity.startActivity(intent);
                                                }
                                            } else if (listBean.getAdLinkType() == 2) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();

                                                bundle.putString("news_title", listBean.getTitle());
                                                bundle.putInt("news_id", listBean.getArticleID());
                                                bundle.putString("column_url", listBean.getContentUrl());
                                                bundle.putString("type", "13");
                                                intent.putExtras(bundle);
                                                intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                adv_banner.addOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {

                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                        // Applies the same height rule to the page now shown, so
                                        // entries with different ratios each get their own
                                        // container height.
                                        if (advList != null && adv_layout != null) {
                                            Integer sizeScale = advList.get(i).getSizeScale();
                                            ViewGroup.LayoutParams layoutParams = adv_layout.getLayoutParams();
                                            layoutParams.height = readApp.screenWidth / sizeScale;
                                            adv_layout.setLayoutParams(layoutParams);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {

                                    }
                                });
                            } else if (adv_layout != null) {
                                // When the response has no type-13 entries, the banner area is
                                // hidden.
                                adv_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFail(String result, String cid) {

                }
            });

        }
    }

    @Override
    protected void onUserInvisible() {
        // On leaving, if the shared toolbar is collapsed and the list sits at the top, the list is
        // pushed down 46dp to match the toolbar. Only this direction is handled here;
        // onUserVisible handles both directions.
        if (!isDetached() && isAdded() && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                    baoliaoRecycler.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isZoomScroll = true;
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_baoliao_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The header is inflated separately and added with addHeaderView further down; its button
        // row is stretched to the full screen width.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_baoliao_fragment_header, null);
        LinearLayout baoliao_btn_layout = inflate.findViewById(R.id.baoliao_btn_layout);
        ViewGroup.LayoutParams baoliao_btn_layout_layoutParams = baoliao_btn_layout.getLayoutParams();
        baoliao_btn_layout_layoutParams.width = DisplayUtil.getWidth(mContext);
        baoliao_btn_layout.setLayoutParams(baoliao_btn_layout_layoutParams);
        ImageView baoliaoHelp = inflate.findViewById(R.id.baoliao_help);
        ImageView baoliaoRespond = inflate.findViewById(R.id.baoliao_respond);
        ImageView ivBaoLiaoMarquee = inflate.findViewById(R.id.iv_baoliao_marquee);
        llBaoLiaoMarquee = inflate.findViewById(R.id.ll_baoliao_marquee);
        tvBaoLiaoMarquee = inflate.findViewById(R.id.tv_baoliao_marquee);
        adv_layout = inflate.findViewById(R.id.adv_layout);
        adv_banner = inflate.findViewById(R.id.adv_banner);
        class_parent_layout = inflate.findViewById(R.id.class_parent_layout);
        class_recyclerview = inflate.findViewById(R.id.class_recyclerview);
        class_more_tv = inflate.findViewById(R.id.class_more_tv);
        // The gray theme greys the three header icons. The marquee icon is then greyed in every
        // case and tinted with dialogColor.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(ivBaoLiaoMarquee);
            ColorFilterUtils.setImageView2Gray(baoliaoHelp);
            ColorFilterUtils.setImageView2Gray(baoliaoRespond);
        }
        ColorFilterUtils.setImageView2Gray(ivBaoLiaoMarquee);
        ivBaoLiaoMarquee.setColorFilter(dialogColor);
        // The presenter has to exist before loadData runs just below.
        baoliaoPresenterIml = new BaoliaoListPresenter(this);
        // The access check runs only when a column is known. Otherwise columnRestrict keeps its
        // inherited value, which alone decides between loading and showing the restriction panel.
        if (parentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                loadData();
            }
        } else {
            showColumnRestrictError(true);
        }
        baoliaoHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button opens BaoLiaoActivity with the last tag list, which may still be
                // null, plus the isHomeLeft flag.
                Intent intent = new Intent();
                intent.setClass(mContext, BaoLiaoActivity.class);
                intent.putExtra("topClassTagList", topClassTagList);
                intent.putExtra("isHomeLeft", true);
                activity.startActivity(intent);
            }
        });
        baoliaoRespond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent();
                Bundle bundle = new Bundle();
                // The reply list needs both a login and account info. Without them the one-key
                // login flow starts with isRedirectLogin set.
                if (readApp.isLogins && getAccountInfo() != null) {
                    intent = new Intent();
                    bundle.putString("columnName", getString(R.string.my_tipoffs));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, MySourceReplyListActivity.class);
                    startActivity(intent);
                } else {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(activity, mContext, extras);
                }
            }
        });
        baoliaoRecycler.setLoadingColor(dialogColor, readApp.isDarkMode);
        baoliaoRecycler.setLoadingMoreEnabled(true);
        baoliaoRecycler.setPullRefreshEnabled(true);
        baoliaoRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Pull-to-refresh restarts paging at 0 and sets isRefresh, so getTipOffListBean clears
            // the old items when the new page arrives.
            @Override
            public void onRefresh() {


                Loger.e("audio", "audio list onRefresh");
                isRefresh = true;

                lastFileID = 0;
                rowNumber = 0;
                baoliaoPresenterIml.getTipOffList(classifyID, "" + lastFileID, "" + rowNumber);
                // After a tag tap the tags are already current; only a manual pull reloads them.
                if (fromClassTagSelect) {
                    fromClassTagSelect = false;
                } else {
                    getClassTagData();
                }


            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                baoliaoPresenterIml.getTipOffList(classifyID, "" + lastFileID, "" + rowNumber);
                Loger.e("audio", "audio list onLoadMore");


            }
        });
        baoliaoRecycler.addHeaderView(inflate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baoliaoRecycler.setLayoutManager(linearLayoutManager);
        // The adapter receives tipOffListBeans, and appends in getTipOffListBean are followed only
        // by notifyDataSetChanged.
        baoliaoListAdapter = new BaoliaoListAdapter(getContext(), tipOffListBeans, dialogColor);
        baoliaoRecycler.setAdapter(baoliaoListAdapter);
        baoliaoListAdapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TipOffListBean.TipOffList tipOffList = tipOffListBeans.get(position);
                ActivityUtils.dealLinkClick(mContext, tipOffList, "4", parentColumn);
            }
        });
        // The drag-driven toolbar is active only for tab 0 when the header setting is "1". The top
        // padding leaves room for the overlaid bar: 40dp plus the toolbar top height plus the
        // status bar height.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                baoliaoRecycler.setPadding(
                        0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight
                        , 0, 0);
                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        // Returns false so the RecyclerView still scrolls; this listener only
                        // watches the drag.
                        float y1 = ev.getY();
                        float toolbarTranslationY = homeToolbar.getTranslationY();
                        int direction = 0;
                        int mTouchSlop = 20, mTouchSlopX = 20;
                        boolean mShow = false;

                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // DOWN sets the previous-Y values. mLastDeltaX is not reset here,
                                // so the first MOVE compares X against the last MOVE of the
                                // earlier gesture.
                                mFirstY = (int) ev.getY();
                                mFirstX = (int) ev.getX();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) ev.getY();
                                mCurrentX = (int) ev.getX();
                                float dy = y1 - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                float translationY = toolbarTranslationY + dy;
                                // A vertical step over 20px with horizontal drift under 20px
                                // between two MOVE events drives animToolBar. Example: previous Y
                                // 500 and current 470 give -30, so the toolbar collapses; a
                                // current Y of 530 gives +30, so it expands. direction and mShow
                                // are fixed locals, so only the deltas decide.
                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && mShow == false) {
                                    animToolBar(direction, mCurrentY, mLastDeltaY);
                                }
                                // The previous positions are updated after each MOVE, so the
                                // thresholds compare consecutive events rather than the distance
                                // from touch-down.
                                mLastY = y1;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // Other tabs using home scroll get fixed top padding for a 46dp bar plus the
                // status bar.
                baoliaoRecycler.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mmRvScrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isTop becomes true once the list can no longer scroll upward.
                boolean b = recyclerView.canScrollVertically(-1);
                isTop = !b ? true : false;
                if (!isTop && Math.abs(mmRvScrollY) == Math.abs(DisplayUtil.dip2px(mContext, 46))) {
                    isTop = true;
                    Log.d("getDistance", mmRvScrollY + "----1111111111111111---> ???" + isTop);
                }
                Log.d("getDistance", mmRvScrollY + "-------> ???" + b);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Passing true shows the restriction panel and hides the list; passing false does the reverse.
     * Visibility is set only when it changes, and a new click listener is attached each time the
     * panel turns visible.
     */
    private void showColumnRestrictError(boolean b) {
        if (b) {
            // column_restrict_hint2 is shown to a logged-in user who failed the group check;
            // everyone else, guests included, sees column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who failed the group check gets no response to clicks.
                        // A logged-in user with items already loaded just gets the list back. A
                        // logged-in user with account info but no items gets the list back and a
                        // load. Anyone else starts one-key login with isdetail.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
                        if (readApp.isLogins && tipOffListBeans != null && tipOffListBeans.size() > 0) {
                            showColumnRestrictError(false);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            loadData();
                        } else {
                            Bundle extras = new Bundle();
                            extras.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, extras);
                        }
                    }
                });
            }
            if (baoliaoRecycler.getVisibility() != View.GONE) {
                baoliaoRecycler.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (baoliaoRecycler.getVisibility() != View.VISIBLE) {
                baoliaoRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the column, the "thisAttID" value and the home-scroll flag. tipOffType comes from
        // the column with 0 mapped to 2, or from extras with a default of 2 when no column is
        // passed.
        parentColumn = ((Column) extras.getSerializable("column"));
        sid = extras.getInt("thisAttID", 0);
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        if (parentColumn != null) {
            tipOffType = parentColumn.tipOffType;
            if (tipOffType == 0) {
                this.tipOffType = 2;
            }
        } else {
            this.tipOffType = extras.getInt("tipOffType", 2);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Empties the adapter and puts the message into view_error_tv; the visibility of
        // layout_error is not changed here.
        if (layout_error != null) {
            if (baoliaoListAdapter != null) {
                baoliaoListAdapter.emptyDataNotify();
            }
            view_error_tv.setText("" + msg);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    public void getTipOffListBean(TipOffListBean tipOffListBean, String msg) {
        // Results that arrive after the view is gone or the fragment is detached are dropped.
        if (baoliaoRecycler == null || isDetached() || !isAdded())
            return;
        // This is set before the null check, so even an empty or null result stops onUserVisible
        // from reloading an open column.
        loadedSuccessData = true;
        if (null != tipOffListBean) {
            // A refresh result replaces the list: the error view is hidden, the list is shown and
            // the old items are cleared.
            if (isRefresh) {
                layout_error.setVisibility(View.GONE);
                baoliaoRecycler.setVisibility(View.VISIBLE);
                isRefresh = false;
                tipOffListBeans.clear();
            }
            tipOffListBeans.addAll(tipOffListBean.getList());

            if (tipOffListBeans.size() > 0) {
                baoliaoRecycler.refreshComplete();
                // Advances the cursor: lastFileID becomes the last item's id and rowNumber grows
                // by this page's size. Example: pages of 20 and 15 items give rowNumber 35 and the
                // id of item 35.
                lastFileID = tipOffListBeans.get(tipOffListBeans.size() - 1).getId();
                rowNumber = rowNumber + tipOffListBean.getList().size();
                baoliaoListAdapter.notifyDataSetChanged();
            } else {
                // When no items are held at all, the spinner stops and msg is toasted if one was
                // given.
                baoliaoRecycler.refreshComplete();
                if (msg != null) {
                    ToastUtils.show(msg);
                }
            }
        } else {
            // A null result gives a fresh list holding one placeholder marked emptyData and
            // carrying msg. Because the field now points at a new list, that list is handed to the
            // adapter explicitly.
            tipOffListBeans = new ArrayList<>();
            final TipOffListBean.TipOffList itemEmptyData = new TipOffListBean.TipOffList();
            itemEmptyData.emptyData = true;
            itemEmptyData.emptyDataHint = msg;
            tipOffListBeans.add(itemEmptyData);
            baoliaoListAdapter.setTipOffListBeans(tipOffListBeans);
            baoliaoListAdapter.notifyDataSetChanged();
            baoliaoRecycler.refreshComplete();
        }
    }

    public void getBaoLiaoMarQuee(String marqueeMsg, boolean hideMarQuee) {
        // hideMarQuee overrides any text, and blank text also hides the marquee bar.
        if (hideMarQuee) {
            marqueeMsg = "";
        }
        if (!StringUtils.isBlank(marqueeMsg)) {
            tvBaoLiaoMarquee.setText(marqueeMsg);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels running toolbar animators that are about to be replaced, so the new animation starts
     * from the current translation. A negative delta moves the toolbar and its container up 46dp and sets isZoom.
     * Otherwise both return to 0 and isZoom is cleared. mAnimator is replaced only when isZoom
     * differs from the target state, while the container animator is rebuilt on every call.
     */
    private void animToolBar(int flag, final int mCurrentY, final int mFirstY) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // isZoom is flipped as soon as an animation starts. A repeated drag in the same
            // direction therefore leaves the running mAnimator alone, while a reversal cancels it.
            if (mAnimator != null && mAnimator.isRunning() && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // A new toolbar animator is created only on a state change, either collapsing while
            // expanded or expanding while collapsed; otherwise mAnimator still points to the
            // previous object.
            if ((mCurrentY - mFirstY) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is fully up, toolbar_top_v0 becomes visible; the
                            // status-bar flag is set only on API 23 and above.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //字体变暗
                            }
                        }
                    });
                }
            } else {
                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is back at 0, toolbar_top_v0 is hidden and the
                            // system UI flags are reset to LAYOUT_STABLE, which drops the light
                            // status bar flag.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }

            // This comparison must read isZoom before it is updated below. Starting the animator
            // only on a state change keeps a finished animator from replaying.
            if (mAnimator != null && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The container always animates from its current offset toward the target, even when
            // the state does not change. isZoom is updated here for the next call and for
            // onUserVisible and onUserInvisible.
            if ((mCurrentY - mFirstY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

}
