/*
 * Shows one news column as a pull-to-refresh list. On view setup it checks whether the user's
 * group may open the column, then either shows a restriction panel or starts loading. Loading runs
 * through NewsColumnPresenterIml, or for bottom-tab entries through LocationPresenterImlK, which
 * calls back into getNewData, setSubColumn and getCurrentColumn. getNewData refills the shared
 * dataLists, refreshes the NewListAdapter and pre-fetches article details to local files. The
 * fields that initViewsAndEvents relies on, such as currentColumn, clickFrom and the header-bar
 * flags, are set only in getBundleExtras.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.LocationActivityK;
import com.evmeto.news.home.ui.LocationSwitchActivity;
import com.evmeto.news.home.ui.adapter.NewListAdapter;
import com.evmeto.news.home.ui.persenter.NewsListDetailPresenter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.provider.RecommendColumnHelper;
import com.evmeto.news.search.ui.SearchNewsActivity;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.LocationBar;
import com.evmeto.news.widget.SearchBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for both the column presenter and the location presenter, and becomes the
 * list's refresh and load-more listener once initAdapter registers it.
 */
public class NewsListFragment extends BaseFragment implements NewsColumnListView, LocationViewK, XRecyclerView.LoadingListener {

    /**
     * Floating ad image; a tap opens listBean, which stays null until showFloatAdv finds a
     * matching ad.
     */
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Empty or failure panel; a tap on it hides the panel and reloads through getNetData(true).
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Panel shown instead of the list when the column is not open to the user;
     * showColumnRestrictError sets its text and click action.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.loadingIndicatorView)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.parent_layot)
    RelativeLayout parent_layot;
    private NewsColumnPresenterIml newsColumnPresenterIml;
    private LocationPresenterImlK locPreImlK;
    private String paentcolumnID;
    private String clickFrom;
    private boolean isShowSearchBar;
    private boolean isReccomend;
    private boolean isFllowBannerBg;
    /**
     * isLocationBar is set by initColumnData from the column style and decides whether empty
     * results still reach the adapter.
     */
    private boolean isLocationBar, isPetsOneFloatAdv;
    private boolean isFloatAdv, isHomeScroll, isAskPolitical;
    private boolean audioList;     // 是否为 电台音频列表 页

    private int thisColumnID = 0;//当前栏目的id
    private int thisLastdocID = 0;//当前栏目稿件ID
    /**
     * Starts at -1, and getNewData replaces it with the row count only when it is exactly 0.
     */
    private int rowNumber = -1;//加载的篇数
    private int adLastID = 0;//当前广告的位置
    private NewListAdapter newListAdapter;
    int recLastID = 0;// 当前推荐最后一条稿件ID
    /**
     * Refilled in place, never reassigned, so the list object given to the NewListAdapter
     * constructor is the one later cleared and updated.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    private float mStartY = 0;
    private float mLastY = 0;
    /**
     * Sent as "cid" to LocationSwitchActivity when showCityPlace is not 1.
     */
    private String localColumnParentColumnID;

    private boolean isRefresh;
    private RecommendColumnHelper recHelper;
    /**
     * Row total read from RecommendColumnHelper; queryRecTotal refreshes it.
     */
    private int recTotal;
    /**
     * Taken from the bundle, replaced by getCurrentColumn, and its topCount is overwritten by
     * setSubColumn.
     */
    private Column currentColumn;
    /**
     * When its style is 新闻, 新闻icon or 生活, the presenter loads this child column instead of
     * currentColumn.
     */
    private Column childColumn;
    private LocationBar locationBar;
    private SearchBar searchBar;
    /**
     * A value of 1 sends location-bar taps to LocationActivityK; any other value sends them to
     * LocationSwitchActivity.
     */
    private int showCityPlace;
    /**
     * True when the banner count differs from the previous column data; set by getCurrentColumn
     * and setSubColumn.
     */
    private boolean topBannerChange;

    /**
     * Defaults to 1 when the bundle has no "topStyle" key.
     */
    private int topStyle;
    private int topCountNum;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.recyclerview_list_fragment;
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
        // Skips all setup once the fragment is detached, so no listeners are bound to a fragment
        // that has left its activity.
        if (isDetached()) return;
        if (loadingIndicatorView != null)
            loadingIndicatorView.setIndicatorColor(dialogColor);
        if (imgFloatingHomeMsg != null)
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listBean != null)
                        ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                }
            });
        layout_error.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                layout_error.setVisibility(View.GONE);
                newsColumnPresenterIml.getNetData(true);
            }
        });
        // Each bar is created only once per fragment instance, so later header changes remove and
        // re-add the same instance.
        if (searchBar == null) {
            searchBar = new SearchBar(mContext, isFllowBannerBg);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    //将要搜索的栏目ID传递给搜索
                    intent.putExtra("columnId", "0");
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
        if (locationBar == null) {
            locationBar = new LocationBar(mContext);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 按地市列表方式按栏目方式切换处理 **/
                    Intent intent = new Intent();
                    // With showCityPlace 1, the city list opens with the current column id;
                    // otherwise the switch screen opens with the parent column id and a
                    // fromNewsList flag.
                    if (showCityPlace == 1) {
                        intent.setClass(mContext, LocationActivityK.class);
                        intent.putExtra("cid", "" + currentColumn.columnId);
                    } else {
                        intent.setClass(mContext, LocationSwitchActivity.class);
                        intent.putExtra("fromNewsList", true);
                        intent.putExtra("cid", localColumnParentColumnID);
                    }
                    // A blank clickFrom is sent as the literal text "null", not as a missing
                    // extra.
                    intent.putExtra("clickFrom", !StringUtils.isBlank(clickFrom) ? clickFrom : "null");
                    intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                    // Copies the selected child id into the cache under selectBottomID, using "0"
                    // when there is no child column.
                    mCache.put("selectBottomID", childColumn == null ? "0" : childColumn.columnId + "");
                    mContext.startActivity(intent);
                }
            });

        }

        // columnRestrict true means access is granted; when currentColumn is null it keeps
        // whatever value it already had.
        if (currentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        if (columnRestrict) {
            // Loading starts only when IsLocatedInCurrentColumn_Fragment returns true for the
            // parent fragment; otherwise the list stays unloaded until something else calls
            // initListData.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                initListData();
        } else {
            showColumnRestrictError(true);
        }

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void startLoadNetData(boolean init, boolean findAr) {

    }

    @Override
    public void getNewData(int mWebColumnID, ArrayList<HashMap<String, String>> dataLists
            , boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop) {
        // Drops results that arrive after the fragment has been detached or before a context
        // exists.
        if (isDetached() || mContext == null) return;
        // Marking a successful load stops initColumnData from rebuilding the presenter on later
        // calls.
        loadedSuccessData = true;
        this.hasTopNotice = hasTopNotice;
        this.hasNotice = hasNotice;
        this.noticeIsTop = noticeIsTop;
        // Only for banner-background fragments inside HomeActivityNew: inIndex0PageNotQuick
        // becomes true whenever a top notice exists or the notice is pinned on top.
        if (isFllowBannerBg && activity instanceof HomeActivityNew) {
            if (hasTopNotice || noticeIsTop) {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
            } else {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
            }
        }

        // Ends the pull-to-refresh animation before any branch runs, so it also stops on an empty
        // result.
        if (recyclerview != null)
            recyclerview.refreshComplete();

        queryRecTotal();// 获取新闻推荐的记录数

        // A non-empty result replaces all current rows; on a refresh the older rows are not kept.
        if (dataLists.size() > 0) {
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            if (rowNumber == 0)
                rowNumber = this.dataLists.size();// 首刷获取数据刷新之后传递总体数据
            initAdapter();
            isRefresh = false;
            if (layout_error != null) {
                layout_error.setVisibility(View.GONE);
            }
        } else {
            // An empty result on a non-local column shows the no-data panel. A local column still
            // passes the empty list to the adapter, and initAdapter shows the error only if there
            // are also no sub-columns.
            if (!isLocationBar) {
                if (dataLists.size() == 0)
                    if (layout_error != null) {
                        this.dataLists.clear();
                        showError("");
                    }
            } else {
                this.dataLists.clear();
                this.dataLists.addAll(dataLists);
                initAdapter();
            }
        }
        // Records the refresh time under a per-column key; for example, column 12 writes
        // "key_news_column_update_time_12".
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, "" + System.currentTimeMillis());
        // Pre-fetches details for the incoming rows, not for the copy already in this.dataLists.
        cacheLocal(dataLists);
    }

    @Override
    public void getNextData(int mWebColumnID, ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void setHasMoretData(boolean more, int thisLastdocID, int rowNumber, int addColumn, int recLastID) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Shows the fixed no-data text whatever msg holds, and hides the list only when no rows
        // are present, so earlier rows stay visible.
        layout_error.setVisibility(View.VISIBLE);
        errorTv.setText(mContext.getResources().getString(R.string.sub_detail_no_data));
        if (dataLists.size() == 0)
            recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {


    }

    @Override
    public void showNetError() {

    }

    /**
     * Last floating ad chosen by showFloatAdv; the floating image's click handler reads it.
     */
    ColumenAdvBean.ListBean listBean;

    private void initAdapter() {
        // The column's own count only decides whether a global count applies; a non-zero
        // ReaderHelper.topColumnAndAdvCount always overrides it. For example, child topCount 3
        // with a global value of 5 and 4 rows gives 5, which is then capped to 4. With a global
        // value of 0 and 2 rows it gives 3, capped to 2.
        int topCount;
        if (isLocationBar) {
            if (childColumn != null && childColumn.topCount != 0) {
                topCount = childColumn.topCount;
                if (ReaderHelper.topColumnAndAdvCount != 0) {
                    topCount = ReaderHelper.topColumnAndAdvCount;
                }
            } else {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        } else {
            if (currentColumn != null && currentColumn.getColumnTopNum() != 0) {
                topCount = currentColumn.getColumnTopNum();
                if (ReaderHelper.topColumnAndAdvCount != 0) {
                    topCount = ReaderHelper.topColumnAndAdvCount;
                }
            } else {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        }
        if (dataLists.size() < topCount) {
            topCount = dataLists.size();
        }

        // Recommended columns get no banner rows whatever count was computed.
        if (isReccomend)
            topCount = 0;// 个性化推荐没有banner
        // The first call sets up the layout manager, footer and listener and passes topCount, the
        // notice flags and subColumnList to the constructor. Later calls only notify, so a changed
        // topCount or changed notice flags do not reach an existing adapter.
        if (newListAdapter == null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setRefreshProgressStyle(22);
            recyclerview.setLoadingMoreProgressStyle(22);
            recyclerview.setNestedScrollingEnabled(true);
            recyclerview.setLoadingListener(this);
            FooterView footerView = new FooterView(mContext);
            recyclerview.setLoadingColor(dialogColor, readApp.isDarkMode);
            footerView.setGrayColor(dialogColor, readApp.isDarkMode);
            recyclerview.addLoadingView(footerView);
            newListAdapter = new NewListAdapter(mContext, currentColumn, dataLists, topCount, hasTopNotice, hasNotice, noticeIsTop, subColumnList);
            recyclerview.setAdapter(newListAdapter);
            newListAdapter.notifyDataSetChanged();
        } else {
            newListAdapter.notifyDataSetChanged();
        }
        if (recyclerview.getVisibility() != View.VISIBLE) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        // Returns early when the fragment is not attached, skipping the empty-state check.
        if (!isAdded()) {
            return;
        }
        // The error shows only when there are neither sub-columns nor article rows.
        if (subColumnList.size() == 0 && dataLists.size() == 0) showError("");
    }

    private void initListData() {
        // Hides the restriction panel before loading, so a retry after login shows the list area
        // again.
        showColumnRestrictError(false);
        showFloatAdv();
        // Entries from the bottom tab request sub-column data for the current column through
        // LocationPresenterImlK instead of calling initColumnData.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            if (locPreImlK == null)
                locPreImlK = new LocationPresenterImlK(this);
            locPreImlK.getSunColumnsXData("" + currentColumn.columnId);
        } else {
            initColumnData();
        }
    }

    @Override
    public void getSunColumnsX(String sunColumnsJson) {

    }

    public void initColumnData() {
        // The 本地 style comparison ignores case and the 推荐 style comparison does not; both flags
        // are recomputed on every call.
        if (currentColumn != null && currentColumn.columnStyle != null && "本地".equalsIgnoreCase(currentColumn.columnStyle)) {
            isLocationBar = true;
        } else {
            isLocationBar = false;
        }
        if (currentColumn != null && currentColumn.columnStyle != null && currentColumn.columnStyle.equals("推荐")) {
            isReccomend = true;
        } else {
            isReccomend = false;
        }

        // A new presenter is built when none exists or the last load did not succeed. After a
        // successful getNewData, later calls reuse the presenter and skip initialized().
        if (newsColumnPresenterIml == null || !loadedSuccessData) {
            // The recommended variant also passes the device id and the account uid, or an empty
            // string when there is no account.
            if (isReccomend) {
                newsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this,
                        childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : currentColumn, isReccomend,
                        TokenUtils.getDeviceID(), getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", readApp);
            } else {
                newsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this,
                        childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : currentColumn, readApp);
            }
            // The top count is set before initialized() so the first request uses it.
            if (currentColumn != null)
                newsColumnPresenterIml.setTopCount(currentColumn.topCount);
            newsColumnPresenterIml.initialized();
        }
        queryRecTotal();// 获取新闻推荐的记录数
        if (isFllowBannerBg) {
            // 顶部背景色去除
            parent_layot.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isLocationBar) {// 如果是本地栏目，添加位置信息条
            // Removing before adding keeps repeated initColumnData calls from stacking the same
            // header twice.
            recyclerview.removeHeaderView(locationBar);
            recyclerview.addHeaderView(locationBar);
            recyclerview.setTag(R.id.location_bar_id, locationBar);// 设置tag，避免locationBar重复添加到view中
        }

        if (isShowSearchBar) {
            if (searchBar != null) {
                // Same remove-then-add pattern as the location bar; the search bar is then told
                // isShow(false).
                recyclerview.removeHeaderView(searchBar);
            }
            recyclerview.addHeaderView(searchBar);
            recyclerview.setTag(R.id.search_bar_id, searchBar);// 设置tag，避免searchBar重复添加到view中
            searchBar.isShow(false);
        }

    }

    /**
     * Width reported back by initFloatAdvertising once the floating ad image is ready.
     */
    private int imgWight;

    private void showFloatAdv() {
        // Fetches only when floating ads are enabled and the image is not already visible, so a
        // shown ad is not requested again.
        if (isFloatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            String columnID = currentColumn.getColumnId() + "";
            advPresenter.getColumnWindowAdv(columnID + "", new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                public void onSuccess(String result, String key) {
                    ColumenAdvBean columenAdvBean = null;
                    // A null result is ignored. Otherwise every list entry is checked, and each
                    // type 11 entry is loaded into the same image view, so with several matches
                    // listBean ends up as the last one.
                    if (result != null) {
                        columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                listBeans.getSizeScale();
                                // Entries whose adLinkType is 4 are skipped when a config response
                                // exists and its userContribute is 0.
                                if (type == 11 // 悬浮窗
                                        && !(readApp.configresponse != null && listBeans.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0)) {
                                    listBean = listBeans;
                                    String url = listBean.getImgUrl();
                                    initFloatAdvertising(url, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer imgWight) {
                                            NewsListFragment.this.imgWight = imgWight;
                                        }

                                        @Override
                                        public void onFail(Integer integer) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                public void onFail(String errorMsg, String key) {
                }

            });
        }


    }

    /**
     * 是否显示栏目限制错误页面
     */
    private void showColumnRestrictError(boolean restrict) {
        if (restrict) {
            // Uses column_restrict_hint when access was granted or the user is logged out, and
            // column_restrict_hint2 for a logged-in user without access.
            restrict_error_tv.setText(getResources().getString(columnRestrict || readApp.isLogins == false ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls while it is shown do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A logged-in user with rows just gets the panel hidden, and a logged-in
                        // user with an account info triggers a fresh initListData. Anyone else
                        // gets the one-key login flow with isdetail set. A logged-in user whose
                        // columnRestrict is false gets no reaction.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && dataLists.size() > 0) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                initListData();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
            if (recyclerview.getVisibility() != View.GONE) {
                recyclerview.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (recyclerview.getVisibility() != View.VISIBLE) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A true isVs() hides the floating ad, and a false one shows it again only if an ad was
     * already found. isFloatAdv changes only for fragments hosted in NewsViewPagerFragment, which
     * affects whether showFloatAdv fetches again.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isPetsOneFloatAdv = false;
                if (listBean != null)
                    if (imgFloatingHomeMsg != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
            }

        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null extras throw inside the try and are caught; every field read before the failure
        // keeps its value and the rest keep their defaults.
        try {
            paentcolumnID = extras.getString("paentcolumnID");
            localColumnParentColumnID = extras.getString("localColumnParentColumnID");
            isFloatAdv = extras.getBoolean("isFloatAdv", false);
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            currentColumn = (Column) extras.getSerializable("column");
            // showCityPlace is copied once here; later column changes in getCurrentColumn do not
            // update it.
            if (currentColumn != null)showCityPlace = currentColumn.showCityPlace;
            audioList = extras.getBoolean("audioList");
            isAskPolitical = extras.getBoolean("isAskPolitical", false);
            if (extras.containsKey("childColumn")) {
                childColumn = (Column) extras.getSerializable("childColumn");
            }

            isShowSearchBar = extras.getBoolean("searchbar");
            isFllowBannerBg = extras.getBoolean("news_top_banner_bg");
            if (extras.containsKey("clickFrom")) {
                clickFrom = extras.getString("clickFrom");
            }

            if (extras.containsKey("topStyle")) {
                topStyle = extras.getInt("topStyle");
            } else {
                topStyle = 1;
            }
            if (extras.containsKey("TopCount")) {
                topCountNum = extras.getInt("TopCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filtered sub-columns; cleared and refilled in place by setSubColumn, given to the adapter at
     * creation, and checked by initAdapter for the empty state.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    private boolean hasTopNotice, hasNotice, noticeIsTop, lifeColumnChange;
    private NewColumn lifeColumn = null;

    @Override
    public void setSubColumn(final NewColumn subColumn, ArrayList<NewColumn> subColumnss) {
        if (isDetached() || mContext == null) return;
        // Takes the previous sub-column count and banner count before they are overwritten, so the
        // change flags below can compare old and new.
        int subColumnLastSize = subColumnList.size();
        int subBannerSize = currentColumn.topCount;
        lifeColumn = subColumn;
        // The sub-column's banner count replaces the current column's, and later reads of
        // currentColumn.topCount see the new value.
        currentColumn.topCount = subColumn.topCount;
        subColumnList.clear();
        for (NewColumn newColumn : subColumnss) {
            // Keeps only entries with isHide 0 whose style ends with one of the supported names;
            // because endsWith is used, a style with any prefix before such a name also passes.
            if (newColumn.isHide == 0 && (newColumn.columnStyle.endsWith("新闻") || newColumn.columnStyle.endsWith("新闻icon") || newColumn.columnStyle.endsWith("外链")
                    || newColumn.columnStyle.endsWith("生活") || newColumn.columnStyle.endsWith("专栏") || newColumn.columnStyle.endsWith("报料")
                    || newColumn.columnStyle.endsWith("关联订阅") || newColumn.columnStyle.endsWith("话题+") || newColumn.columnStyle.endsWith("问答+")
                    || newColumn.columnStyle.endsWith("视频") || newColumn.columnStyle.endsWith("电视") || newColumn.columnStyle.endsWith("广播")
                    || newColumn.columnStyle.endsWith("本地") || newColumn.columnStyle.endsWith("跳转App") || newColumn.columnStyle.endsWith("问政")
                    || newColumn.columnStyle.endsWith("读报") || newColumn.columnStyle.endsWith("订阅分类") || newColumn.columnStyle.endsWith("话题详情")
                    || newColumn.columnStyle.endsWith("书架") || newColumn.columnStyle.endsWith("音频"))) {// 只显示未隐藏且为支持样式的子栏目
                subColumnList.add(newColumn);
            }
        }

        // lifeColumnChange is true when the sub-column list goes between empty and non-empty.
        if (subColumnLastSize > 0 && subColumnList.size() <= 0) {
            lifeColumnChange = true;
        } else if (subColumnLastSize <= 0 && subColumnList.size() > 0) {
            lifeColumnChange = true;
        } else {
            lifeColumnChange = false;
        }
        // Only when the list did not change this way are the banner counts compared;
        // topBannerChange is recomputed only in this branch and otherwise keeps its earlier value.
        // For example, 2 sub-columns before and after with topCount going from 0 to 3 sets both
        // flags true.
        if (!lifeColumnChange) {
            if (subBannerSize > 0 && currentColumn.topCount <= 0) {
                lifeColumnChange = true;
            } else if (subBannerSize <= 0 && currentColumn.topCount > 0) {
                lifeColumnChange = true;
            } else {
                lifeColumnChange = false;
            }
            if (subBannerSize > 0 && currentColumn.topCount <= 0) {
                topBannerChange = true;
            } else if (subBannerSize <= 0 && currentColumn.topCount > 0) {
                topBannerChange = true;
            } else {
                topBannerChange = false;
            }
        }
    }

    @Override
    public void getCurrentColumn(NewColumn column) {
        // A null column leaves all state unchanged; with no earlier column the previous count is
        // taken as 0.
        if (column != null) {
            int lastTopCount = 0;
            if (currentColumn != null)
                lastTopCount = currentColumn.topCount;
            currentColumn = Column.NewColumn2ColumnBean(column);
            // Any change in the banner count, not just a crossing of zero, sets topBannerChange.
            topBannerChange = lastTopCount != currentColumn.topCount;
            // A negative banner count turns off the banner background for this fragment, and
            // nothing shown here turns it back on.
            if (isFllowBannerBg && currentColumn.topCount < 0) {
                isFllowBannerBg = false;
            }

            Fragment parentfragment = getParentFragment();
            // Only the first page of a NewsViewPagerFragment with banner background sets
            // index0flag, which is true when the column has positive banners.
            if (inFragmentCurrentIndex == 0 && isFllowBannerBg && parentfragment != null && parentfragment instanceof NewsViewPagerFragment) {// 在首页导航栏中第1位置的fragment显示全屏背景
                ((NewsViewPagerFragment) parentfragment).index0flag = currentColumn.topCount > 0;

                if (!((NewsViewPagerFragment) parentfragment).index0flag && activity instanceof HomeActivityNew) {// 恢复红色背景
                    ((HomeActivityNew) activity).setTopRedImgAlpha(1f, false);
                }
            }
        }
    }

    @Override
    public void showCloseApp() {
        // Does nothing when the host is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String msg) {
        // Does nothing when the host is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(msg);
        }
    }

    /**
     * 缓存本地文章详情
     */
    private void cacheLocal(ArrayList<HashMap<String, String>> localDocList) {
        // Only rows whose articleType is "0" are pre-fetched; the rest are skipped.
        for (int i = 0; i < localDocList.size(); i++) {
            HashMap<String, String> thisMap = localDocList.get(i);
            int newsID = MapUtils.getInteger(thisMap, "fileID");
            int columnId = currentColumn != null ? currentColumn.columnId : 0;
            String remoteVersion = MapUtils.getString(thisMap, "version");
            String contentUrl = MapUtils.getString(thisMap, "contentUrl");

            if (MapUtils.getString(thisMap, "articleType").equalsIgnoreCase("0")) {
                int isactive = 0;
                String startTime = MapUtils.getString(thisMap, "活动开始时间");
                // An activity start time that is present and not the text "null" marks the article
                // as an activity, with isactive set to 1.
                if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0)
                    isactive = 1;

                int articleType = MapUtils.getInteger(thisMap, "articleType");
                // The version flag key and the file path both use column id and file id; for
                // example column 12, file 345, version 3 gives "news_detail_12_345_3" and
                // "12/article_345.js" under the "files" directory.
                String hasDownThisVersion = mCache.getAsString("news_detail_" + columnId + "_" + newsID + "_" + remoteVersion);

                String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath();
                fileDir += "/" + columnId + "/" + "article_" + newsID + ".js";

                File fileCache = new File(fileDir);
                boolean isLocalCache = false;
                if (fileCache.exists()) {// 检查本地文件是否存在 文件比较保险
                    isLocalCache = true;
                }
                //	本地没有或者版本信息不相等
                if (!"true".equalsIgnoreCase(hasDownThisVersion) || !isLocalCache) {
                    new NewsListDetailPresenter(columnId, newsID, contentUrl, remoteVersion, isactive, articleType).loadNewsDetail();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes false, while the error-panel retry passes true.
        newsColumnPresenterIml.getNetData(false);
    }

    @Override
    public void onLoadMore() {

    }

    private void queryRecTotal() {
        // Creates the helper on first use; any exception is printed and recTotal keeps its
        // previous value.
        try {
            if (recHelper == null)
                recHelper = new RecommendColumnHelper(mContext);
            recTotal = recHelper.queryTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int mCurrentX;
    int mCurrentY;
    int mFirstX;
    int mFirstY;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;

}
