/*
 * Shows one news column as a pull-to-refresh grid of cover images with titles, three or four per
 * row. getBundleExtras reads the column and its flags, then initViewsAndEvents builds the grid,
 * the adapter and a presenter. The presenter calls back through loadLocalData, getNewData,
 * getNextData and setHasMoretData, and the paging cursor saved by the last of these is sent back
 * on each load-more. Column access is checked against the user's group before anything loads, and
 * a restriction panel can start login. On the home screen's first tab, vertical drags slide the
 * host toolbar up or down by 46 dp, and the application's shared isZoom flag records which way it
 * last went.
 */
package com.evmeto.news.bookcase.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.FooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HomeServiceBookCaseFragment extends BaseFragment implements NewsColumnListView, XRecyclerView.LoadingListener {

    /**
     * The column being shown. It comes from the "NewColumn" argument and stays null when that
     * extra is absent or cannot be cast.
     */
    private NewColumn newColumn;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.news_list_fragment)
    XRecyclerView newsListFragment;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Created in initData and cast to NewsColumnPresenterIml wherever a paging or refresh call is
     * needed.
     */
    private Presenter mNewsColumnPresenterIml;
    private int theParentColumnId = 0;
    private String theParentColumnName;
    /**
     * The adapter's backing list. Each map holds one article's fields, such as title, bookRackPic,
     * pic1, articleType and fileID. getNewData replaces its contents in place, getNextData appends
     * to it, and loadLocalData swaps the reference.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * Together with the next three cursor fields, this is set by setHasMoretData and passed
     * unchanged to getNextDataFromNet on the next load-more.
     */
    private int thisLastdocID = 0;//最后一篇文档的ID
    private int rowNumber = -1;
    private int adLastID = 0;
    private boolean isRefresh;
    private boolean isHashMore;
    private Drawable drawable;
    private MyRecylerViewAdapter myRecylerViewAdapter;
    /**
     * Reset to 0 by onRefresh before the first page is reloaded; the other cursor fields keep
     * their values until the presenter reports new ones.
     */
    int recLastID = 0;
    /**
     * Number of grid columns, default 3. initData overrides it from the column's keyword JSON and
     * clamps it to 3 or 4, and onCreateViewHolder uses it to choose the item layout.
     */
    private int showCols = 3;
    private WebView creditWebView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        // Missing keys fall back to 0 for the column id and to an empty name.
        theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
        theParentColumnName = extras.containsKey("theParentColumnName") ? extras.getString("theParentColumnName") : "";
        // getString can still return null when the key is present but mapped to null, so the name
        // is trimmed only when it is non-null.
        if (theParentColumnName != null) {
            theParentColumnName = theParentColumnName.trim();
        }

        // A value of another type makes the cast throw. The exception is printed and newColumn
        // keeps its previous value.
        try {
            newColumn = (NewColumn) extras.getSerializable("NewColumn");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        // Taps that ViewUtil judges too quick after the previous one are ignored, so a double tap
        // cannot start two refreshes.
        if (ViewUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_error:
                // Hides the error panel and shows the spinner before asking the list to refresh.
                showError(false);
                newsListFragment.refresh();
                break;
        }
    }


    /**
     * With true, it hides the spinner, shows the error panel (greyed in the gray theme) and hides
     * the list; with false, it does the reverse and shows the spinner. It returns early once the
     * fragment is detached or being removed.
     */
    public void showError(boolean b) {
        if (isDetached() || isRemoving()) {
            return;
        }
        if (b) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            newsListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            newsListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_bookcase_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Set from the "isHomeScroll" argument. Together with the config scroll switch, it decides the
     * list's top padding and whether initData installs the toolbar-hiding touch listener.
     */
    public boolean isHomeScroll;
    /**
     * These host views are passed in only through the second constructor and stay null with the
     * no-argument one. Every toolbar path checks homeToolbar for null before using them.
     */
    Toolbar homeToolbar;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    View toolHeaderLine;
    View toolbar_top_v0;
    /**
     * Toolbar hiding and the scroll compensation apply only when this is 0.
     */
    int currentIndex = 0;
    /**
     * Touch coordinates of the current gesture. mLastDeltaX and mLastDeltaY hold the previous
     * ACTION_MOVE position, and each move is measured against them.
     */
    int mFirstX;
    int mCurrentX;
    int mFirstY;
    int mCurrentY;
    ValueAnimator anim;
    /**
     * At the start of animToolBar, any of these animators that is running is cancelled, so a new
     * step never overlaps an old one.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    /**
     * Records that the list was scrolled by 46 dp to match a hidden toolbar. This lets
     * onUserVisible and onUserInvisible apply that offset once and undo it once.
     */
    boolean isZoomScroll = false;
    /**
     * True while the list is at its top. The scroll listener in listenerListViewScrollOrientation
     * updates it, and it is read when the fragment becomes visible or invisible.
     */
    boolean isTop = true;


    public HomeServiceBookCaseFragment() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming unhidden runs the same visibility logic as onUserVisible.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // This keeps the list aligned with the toolbar state, which may have changed while the
        // fragment was away. If the toolbar was hidden (isZoom) while this list sat at the top, it
        // scrolls down 46 dp; if the toolbar was shown again, it scrolls back. Example: isTop
        // true, isZoom true and isZoomScroll false, so scrollBy(0, +46 dp) runs and isZoomScroll
        // becomes true.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                newsListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;
            } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                newsListFragment.scrollBy(0, -DisplayUtil.dip2px(mContext, 46));
                Loger.i(TAG_LOG, isTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                isZoomScroll = false;
            }
        }
        // For a restricted column, data loads only when the group check passes, the user is logged
        // in, nothing is loaded yet and this is the current column of the parent; otherwise the
        // restriction panel is shown. With accessType 0, or no column, it initializes whenever
        // this is the current column.
        if (newColumn != null && newColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {//登录啦
                    showColumnRestrictError(false);
                    if ((dataLists == null || dataLists.size() <= 0) && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        mNewsColumnPresenterIml.initialized();
                    }
                } else {//未登录
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                mNewsColumnPresenterIml.initialized();
        }

    }

    @Override
    protected void onUserInvisible() {
        // Applies only the downward 46 dp offset and, unlike onUserVisible, does not check the
        // fence scroll setting.
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                newsListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;
            }
        }
    }

    /**
     * Keeps the host's toolbar views only when homeToolbar is non-null; otherwise they all stay
     * null and currentIndex stays 0.
     */
    public HomeServiceBookCaseFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.homeToolbar = homeToolbar;
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localDataList) {
        // Assigns the presenter's list itself, with no copy, so the later clear and addAll calls
        // in getNewData and getNextData change that same list.
        dataLists = localDataList;
        if (myRecylerViewAdapter != null) {
            myRecylerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isHashMore) {
        // Only records the flags; loading itself is driven by the presenter.
        this.isRefresh = isRefresh;
        this.isHashMore = isHashMore;
    }

    /**
     * 第一次或者刷新获取栏目列表数据
     *
     * @param columnID
     * @param dataList
     */
    @Override
    public void getNewData(int columnID, ArrayList<HashMap<String, String>> dataList, boolean hasTopNotice, boolean hasNotice, boolean isTop) {
        if (!fragmentIsExist()) {
            return;
        }
        // A non-empty page replaces the list contents in place, so the adapter keeps the same
        // reference. An empty page shows the error panel instead of an empty grid.
        if (dataList.size() > 0) {
            loadedSuccessData = true;
            this.dataLists.clear();
            this.dataLists.addAll(dataList);
            if (layoutError != null)
                layoutError.setVisibility(View.GONE);
            if (myRecylerViewAdapter != null) {
                myRecylerViewAdapter.notifyDataSetChanged();
            }
        } else {
            showError("");
        }

        // Saves the refresh time in milliseconds under a per-column key; for column 12 the key is
        // key_news_column_update_time_12. It runs even when the page was empty.
        mCache.put("key_news_column_update_time_" + newColumn.columnID, "" + System.currentTimeMillis());
        // Ends the pull-to-refresh spinner whether or not data arrived.
        if (newsListFragment != null) {
            newsListFragment.refreshComplete();
        }

    }


    @Override
    public void getCurrentColumn(NewColumn currentNewColumn) {

    }

    /**
     * 垂直滚动添加下一页文档列表数据
     *
     * @param columnID
     * @param dataList
     */
    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> dataList) {
        // The result is dropped once the fragment has left its activity or lost its context.
        if (isDetached() || !isAdded() || isRemoving() || mContext == null) {
            return;
        }

        // Appends the page. After that, an empty page marks the list as having no more items, and
        // a non-empty one keeps load-more enabled.
        if (dataList.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataList.size());
            dataLists.addAll(dataList);
            if (myRecylerViewAdapter != null) {
                myRecylerViewAdapter.notifyDataSetChanged();
            }
        }
        if (newsListFragment != null) {
            newsListFragment.loadMoreComplete();
        }
        if (newsListFragment != null && !isDetached() && isAdded() && !isRemoving()) {
            newsListFragment.setNoMore(dataList.size() > 0 ? false : true);
        }
    }

    /**
     * 垂直滚动获取下一页文档列表数据
     */
    private void getNextData() {
        // Sends the cursor from the last setHasMoretData call. Before any page has arrived, the
        // values are 0, -1, 0 and 0.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        // The presenter calls this after each page to store where the next load-more should
        // continue.
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasMore + "," + thisLastdocID);
        this.isHashMore = hasMore;
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
    }

    @Override
    public void onRefresh() {
        recLastID = 0;
        // With a network, it reloads the first page through getNetData(false). Without one, it
        // toasts and must end the refresh spinner itself, because no data callback will arrive.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (mNewsColumnPresenterIml != null)
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.refreshComplete();
        }

    }

    @Override
    public void onLoadMore() {
        // Without a network, the footer spinner is closed here for the same reason: no next page
        // will be delivered.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {
        if (contentInitProgressbar != null) {
            // The spinner tint follows the theme: fixed grey in gray mode, otherwise themeColor
            // parsed as a colour string. Color.parseColor throws if that string is not a valid
            // colour.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (contentInitProgressbar != null)
            contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subColumn) {

    }

    @Override
    public void showCloseApp() {
        // Dialogs are delegated to the host activity and skipped when it is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String tag) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(tag);
        }
    }

    @Override
    public void showException(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showNetError() {
        // Shows the same error panel as showError(true), plus a network toast.
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String errorMsg) {
        // The message is ignored, so every error shows the same panel.
        showError(true);
    }

    @Override
    protected void initViewsAndEvents() {
        initData();

    }

    private void initData() {

        // Sets up the header and footer spinners and routes refresh and load-more callbacks to
        // this fragment. It also adds a footer view tinted for the dialog colour and dark mode.
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setNestedScrollingEnabled(true);

        newsListFragment.setLoadingListener(this);
        FooterView footerView = new FooterView(mContext);
        newsListFragment.setLoadingColor(dialogColor, readApp.isDarkMode);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        newsListFragment.addLoadingView(footerView);
        // The column's keyword may hold JSON such as {"showCols":4}. Values below 3 become 3 and
        // values above 4 become 4, so 6 gives 4 and 2 gives 3. optInt returns 0 for a non-number,
        // which is clamped to 3, and invalid JSON is printed and leaves the default.
        if (newColumn != null && !StringUtils.isBlank(newColumn.keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(newColumn.keyword);
                if (jsonObject.has("showCols")) {
                    showCols = jsonObject.optInt("showCols");
                    if (showCols < 3) {
                        showCols = 3;
                    } else if (showCols > 4) {
                        showCols = 4;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Must come after showCols is parsed, because both the layout manager and
        // onCreateViewHolder depend on it.
        newsListFragment.setLayoutManager(new GridLayoutManager(mContext, showCols));
        initAdapter();

        // The presenter gets this fragment as its view and the column converted by
        // Column.NewColumn2ColumnBean.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, Column.NewColumn2ColumnBean(newColumn), readApp);

        // With no column, columnRestrict is not updated here.
        if (newColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        // When the check passes, data loads only if this fragment is the current page of its
        // parent; the page is otherwise loaded later by onUserVisible.
        if (columnRestrict) {//可检查栏目权限，则进行相应判断
            if ((IsLocatedInCurrentColumn_Fragment(getParentFragment())))
            {
                mNewsColumnPresenterIml.initialized();
            }
        } else {
            showColumnRestrictError(true);
        }
        // The grid has 6 dp padding on all sides. When a scrolling toolbar overlays the first tab,
        // the top padding becomes 40 dp plus the toolbar top height plus the status bar height, so
        // the first row starts below the toolbar. Other tabs with scrolling on get 46 dp plus the
        // status bar height.
        int h = DisplayUtil.dip2px(mContext, 6);
        if (isHomeScroll) {
            if (readApp.configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    newsListFragment.setPadding(h, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, h, h);
                    // The listener returns false, so it only watches drags and the list still
                    // scrolls normally.
                    newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float evMoveY = event.getY();
                            float mToolBarHeight = homeToolbar.getTranslationY();
                            int action = event.getAction();
                            int mTouchSlop = 20;
                            int mTouchSlopX = 20;
                            boolean mShow = false;
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    // A new gesture resets the vertical reference, so the first
                                    // move is measured from the touch-down point.
                                    mFirstY = (int) event.getY();
                                    mFirstX = (int) event.getX();
                                    mLastY = mFirstY;
                                    mLastDeltaY = mFirstY;
                                    break;
                                case MotionEvent.ACTION_UP:

                                    Log.d("xinwa", "Action_up");


                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    mCurrentY = (int) event.getY();
                                    mCurrentX = (int) event.getX();

                                    float dy = evMoveY - mLastY;
                                    Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                    float toMoveY = mToolBarHeight + dy;
                                    // 判断滑动方向并执行动画：上滑隐藏，下滑显示
                                    if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX) {
                                        // 滑动大于mTouchSlop才生效
                                        if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                            // Only a move event that changes Y by more than 20 px
                                            // and X by less than 20 px since the previous move
                                            // reaches animToolBar. Example: y from 300 to 270 with
                                            // X unchanged gives -30, which hides the toolbar; 300
                                            // to 310 is ignored.
                                            animToolBar(0, mCurrentY, mLastDeltaY);
                                        }
                                    }
                                    // 记录上一次滑动的位置
                                    mLastY = evMoveY;
                                    // Positions are saved after every move, even ignored ones.
                                    // Each step is therefore measured from the previous event, so
                                    // a slow drag made of many 5 px steps never triggers the
                                    // toolbar.
                                    mLastDeltaY = mCurrentY;
                                    mLastDeltaX = mCurrentX;

                                    break;
                            }


                            return false;
                        }
                    });
                } else {


                    newsListFragment.setPadding(h, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, h, h);

                }
            } else {
                newsListFragment.setPadding(h, h, h, h);
            }
        } else {
            newsListFragment.setPadding(h, h, h, h);
        }
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // setOnTouchListener holds only one listener. When both conditions hold, this one
            // replaces the listener set above; it uses the same 20 px rule and does not depend on
            // isHomeScroll.
            newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float evMoveY = event.getY();
                    float mToolBarHeight = homeToolbar.getTranslationY();
                    int action = event.getAction();
                    int mTouchSlop = 20;
                    int mTouchSlopX = 20;
                    boolean mShow = false;
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            mFirstY = (int) event.getY();
                            mFirstX = (int) event.getX();
                            mLastY = mFirstY;
                            mLastDeltaY = mFirstY;
                            break;
                        case MotionEvent.ACTION_UP:

                            Log.d("xinwa", "Action_up");


                            break;
                        case MotionEvent.ACTION_MOVE:
                            mCurrentY = (int) event.getY();
                            mCurrentX = (int) event.getX();

                            float dy = evMoveY - mLastY;
                            Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                            float toMoveY = mToolBarHeight + dy;
                            // 判断滑动方向并执行动画：上滑隐藏，下滑显示
                            if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX) {
                                // 滑动大于mTouchSlop才生效
                                if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                    animToolBar(0, mCurrentY, mLastDeltaY);
                                }
                            }
                            // 记录上一次滑动的位置
                            mLastY = evMoveY;
                            mLastDeltaY = mCurrentY;
                            mLastDeltaX = mCurrentX;

                            break;
                    }


                    return false;
                }
            });
        }
    }

    /**
     * Runs one drag step. A finger moving up (mCurrentY below the previous Y) slides the toolbar
     * and its container to -46 dp, and moving down brings them back to 0. The third parameter
     * receives the previous move's Y. The shared isZoom flag holds the hidden state and is flipped
     * near the end, so the toolbar animation starts only when the step direction differs from the
     * current state.
     */
    private void animToolBar(int action, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {

            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // A running toolbar animation is cancelled only when this step would reverse the
            // state. The other two animators are cancelled whenever they are running.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom)
                mAnimator.cancel();
            if (animator1 != null && animator1.isRunning())
                animator1.cancel();
            if (anim != null && anim.isRunning())
                anim.cancel();
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                    // When hiding finishes, toolbar_top_v0 becomes visible. On API 23 and later,
                    // the status bar is then switched to dark icons with
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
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
                ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0f);
                    // When showing finishes, toolbar_top_v0 is hidden and the window UI flags are
                    // set to LAYOUT_STABLE alone, which clears the light status bar flag.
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
            // Reads isZoom before it is updated below, so the step direction is compared with the
            // old state. Example: isZoom false and finger moving up gives true != false, so the
            // hide animation runs for ScrollAnimatorTime ms. A second upward step sees isZoom true
            // and starts nothing.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is updated after the toolbar decision, so the next step is compared against
            // this step's direction. The container animates on every step, from its current
            // translation to the target.
            if (mCurrentY - mFirstY < 0) {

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

    private void initAdapter() {

        myRecylerViewAdapter = new MyRecylerViewAdapter();
        newsListFragment.setAdapter(myRecylerViewAdapter);


        newsListFragment.setItemAnimator(new DefaultItemAnimator());
        // An item click opens the article according to its articleType. Before dispatch, the
        // current column name is written into the item map as columnFullColumn. Analytics records
        // every click whose articleType is present, including unrecognised types, and items
        // without articleType do nothing.
        myRecylerViewAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position comes from onBindViewHolder, so it indexes dataLists directly.
                HashMap<String, String> data = dataLists.get(position);
                String headerType = MapUtils.getString(data, "articleType");
                if (headerType != null) {
                    String nowColumnFullName = "";
                    if (!StringUtils.isBlank(newColumn.columnName)) {
                        nowColumnFullName = newColumn.columnName;
                    }
                    data.put("columnFullColumn", nowColumnFullName);
                    if (headerType.equalsIgnoreCase("0")) {//文字新闻
                        ActivityUtils.dealItemClick(mContext, data, newColumn.columnID);
                    } else if (headerType.equalsIgnoreCase("2")) {//视频新闻
                        ActivityUtils.dealVideoItemClick(mContext, data, null);
                    } else if (headerType.equalsIgnoreCase("1")) {//图组新闻
                        ActivityUtils.dealImageItemClick(mContext, data, newColumn.columnID);
                    } else if (headerType.equalsIgnoreCase("3")) {//专题
                        ActivityUtils.dealSpecial(mContext, data);
                    } else if (headerType.equalsIgnoreCase("4"))//广告
                    {
                        ActivityUtils.dealAdItemClick(mContext, data, headerType, null);
                    } else if (headerType.equalsIgnoreCase("6"))//直播
                    {
                        ActivityUtils.dealLive(mContext, data, ExchangeColumnBean.exchangeNewColumn(newColumn));
                    } else if (headerType.equals("7"))//微博
                    {
                        ActivityUtils.dealItemClick(mContext, data, newColumn.columnID);
                    } else if (headerType.equals("8"))//投票广告
                    {
                        ActivityUtils.dealAdItemClick(mContext, data, headerType, ExchangeColumnBean.exchangeNewColumn(newColumn));
                    } else if (headerType.equals("16")) {//政务
                        // discussClosed falls back to 0 when blank. fileID and a non-blank
                        // discussClosed must parse as integers, or Integer.valueOf throws
                        // NumberFormatException.
                        ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(data, "discussClosed")), MapUtils.getString(data, "title"), MapUtils.getString(data, "content"), newColumn.columnID, false);
                    }
                    //STAT
                    DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));
                }
            }
        });

    }

    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            // Uses column_restrict_hint2 when a logged-in user fails the group check, and
            // column_restrict_hint otherwise.
            restrict_error_tv.setText(getResources().getString((!columnRestrict) && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The tap listener is attached only when the panel changes to visible, so repeated
                // calls while it is already shown do not replace it.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the user is logged in and data exists, the panel is simply hidden. If
                        // the user is logged in with account info, it is hidden and loading
                        // starts. Otherwise one-key login opens with isdetail set. A logged-in
                        // user who fails the group check gets no response.
                        if (columnRestrict || !readApp.isLogins) {//可检查栏目权限，则进行相应判断
                            if (readApp.isLogins && dataLists != null && dataLists.size() > 0) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                mNewsColumnPresenterIml.initialized();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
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


    private void listenerListViewScrollOrientation() {

        // The scroll tracking is added only when the auto location-column config is on and the
        // parent is a NewsViewPagerFragment in home-location mode.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) return;
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment))
            return;
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isHomeLocation) return;
        newsListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll since this listener was added.
            int mmRvScrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean b = recyclerView.canScrollVertically(-1);
                // 列表无法下拉说明已经滑动到顶部
                if (!b)
                    isTop = true;
                else
                    isTop = false;

                // The list also counts as at the top when the total scroll is exactly 46 dp. That
                // equals the scrollBy offset used in onUserVisible and onUserInvisible to sit
                // under a hidden toolbar.
                if (isTop == false && Math.abs(mmRvScrollY)
                        == Math.abs(DisplayUtil.dip2px(mContext, 46))) {
                    isTop = true;
                    Log.d("getDistance", mmRvScrollY + "----1111111111111111---> ???" + isTop);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mmRvScrollY += dy;
                // Calls hideShowHomeLocationBtn(false) when the content moves by a positive dy,
                // and (true) otherwise, including dy of 0.
                if (dy > 0) {
                    parentFragment.hideShowHomeLocationBtn(false);
                } else {
                    parentFragment.hideShowHomeLocationBtn(true);
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the presenter after the superclass teardown.
        if (mNewsColumnPresenterIml != null && mNewsColumnPresenterIml instanceof NewsColumnPresenterIml) {
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).detachView();
        }
    }

    /***************************************适配器********************************************************/
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        /**
         * Set by initAdapter. Clicks are dropped while it is null.
         */
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return dataLists == null ? 0 : dataLists.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
         * binding class.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.item_parent_layout)
            LinearLayout item_parent_layout;// 最底层的根容器

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Three columns use the grid item layout and four use grid4. showCols is fixed in
            // initData before the adapter exists, so all items share one layout.
            if (showCols == 3) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_bookcase_grid_item, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_bookcase_grid4_item, parent, false);
            }
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            if (readApp.isDarkMode) {
                // In dark mode, the item's background is cast to GradientDrawable, which throws if
                // the layout supplies another drawable type. It is then recoloured with the dark
                // card colour and a 0.5 dp stroke.
                GradientDrawable drawable = (GradientDrawable) holder.item_parent_layout.getBackground();
                drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
                drawable.setStroke(DisplayUtil.dip2px(mContext, 0.5f), Color.parseColor("#efefef"));
            }

            final HashMap<String, String> columnMap = dataLists.get(position);
            if (columnMap != null) {
                // The cover prefers bookRackPic and falls back to pic1 when that is empty.
                String homeServiceItemPic = columnMap.get("bookRackPic");
                if (StringUtils.isEmpty(homeServiceItemPic)) {
                    homeServiceItemPic = columnMap.get("pic1");
                }
                String title = columnMap.get("title");
                drawable = mContext.getResources().getDrawable(R.drawable.holder_color_bg);
                // The image loads only when a URL exists and themeData.isWiFi is set; otherwise
                // the placeholder is shown directly. In the gray theme, the loaded image view also
                // gets a gray filter.
                if (!StringUtils.isBlank(homeServiceItemPic) && themeData.isWiFi) {
                    ((RequestBuilder) Glide.with(mContext).load(homeServiceItemPic).placeholder(drawable)).into(holder.homeServiceGriditemImage);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(drawable);
                }
                holder.homeServiceGriditemTitle.setText(StringUtils.formatString(title, mContext));

            }
            // Each bind sets a new click listener that forwards the position it was bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
    }

    /**
     * RecyclerView item点击事件的接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked view and the position that was passed to onBindViewHolder.
         */
        void onItemClick(View view, int position);
    }
}
