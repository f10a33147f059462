/*
 * Shows one column's short videos in a two-column grid loaded through a news-column presenter,
 * and, when hosted on the home screen, slides the home toolbar in step with vertical swipes.
 * getBundleExtras supplies the column; initViewsAndEvents builds the presenter, checks user-group
 * access, and wires the grid, pull-to-refresh, load-more and item clicks. The presenter answers
 * through getNewData, getNextData and setHasMoretData; the last of these stores the paging cursors
 * that each load-more sends back. A string snapshot of the last list, kept in the cache per
 * column, decides whether a refresh notifies the adapter. Swipes drive animToolBar, which records
 * the collapsed toolbar state in the application-wide isZoom flag.
 */
package com.evmeto.news.smallVideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.smallVideo.SmallVideoActivity;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.smallVideo.adapter.SmallVideoAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频Fragment
 */
public class SmallVideoFragment extends NewsListBaseFragment implements NewsColumnListView {

    /**
     * Created in initViewsAndEvents for currentColumn; every first load, refresh and page request
     * goes through it, and it reports back through the NewsColumnListView callbacks below.
     */
    NewsColumnPresenterIml mNewsColumnPresenterIml;
    @BindView(R.id.recycler)
    XRecyclerView recycler; //新闻栏目RecyclerView
    @BindView(R.id.no_data)
    LinearLayout no_data; //没有数据的view
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    SmallVideoAdapter smallVideoAdapter;
    /**
     * True once this list has been scrolled 46 dp to match a collapsed toolbar, so onUserVisible
     * applies that shift once and undoes it once rather than on every visit.
     */
    boolean isZoomScroll = false;
    /**
     * Handed to SmallVideoAdapter at construction; getNewData replaces its contents, getNextData
     * appends to it, and both then call notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    public Column currentColumn = null;
    public boolean isHomeScroll = false;

    /**
     * Paging cursors returned by the server through setHasMoretData and sent back on load-more.
     * The empty-view click resets all four to 0; pull-to-refresh resets the first three. rowNumber
     * stays -1 until one of those or a server response sets it.
     */
    private int thisLastdocID = 0;
    private int rowNumber = -1;
    private int adLastID = 0;
    int recLastID = 0;

    /**
     * Set in animToolBar from the theme: the grey resource when themeGray is 1,
     * themeData.themeColor when it is 0, otherwise the app-wide configured theme colour.
     */
    int dialogColor;

    /**
     * With this constructor the toolbar fields stay null, so onUserInvisible, animToolBar and the
     * touch listener setup all skip their toolbar work.
     */
    public SmallVideoFragment() {
    }

    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0, toolbar_top_v1;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    int currentIndex = 0;

    /**
     * Views are stored only when a toolbar is given. The toolbar collapse behaviour also needs
     * currentIndex 0 and the isShowToolsBarHeader config flag set to "1".
     */
    public SmallVideoFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (toolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    SmallVideoActivity smallVideoActivity;

    /**
     * When hosted this way, getNewData writes the first item's originColumnName into the
     * activity's title view.
     */
    public SmallVideoFragment(SmallVideoActivity activity) {
        smallVideoActivity = activity;
    }

    @Override
    protected void onFirstUserVisible() {
    }
    /**
     * A hide/show transaction reveals this fragment again, so the access and toolbar-offset checks
     * in onUserVisible are re-run here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }
    @Override
    protected void onUserVisible() {
        // 如果是分好群组的栏目,判断群组权限
        if (currentColumn != null && currentColumn.accessType != 0) {
            // checkColumnContainUserGroupID stores its result in the inherited columnRestrict,
            // where true means the user's group may open the column. If access is allowed and the
            // user is logged in, the error is hidden, and data is fetched only when the list is
            // still empty and this is the column selected in the parent. Every other case shows
            // the restriction message.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if (dataLists == null || dataLists.size() <= 0) {
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                            mNewsColumnPresenterIml.initialized();
                        }
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);

            }
        } else {
            // A column with no access restriction keeps loading on each visit until getNewData
            // receives a non-empty list and sets loadedSuccessData. After an empty response, the
            // next visit tries again.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                if (!loadedSuccessData) {
                    mNewsColumnPresenterIml.initialized();
                }
            }

        }
        if (isHomeScroll) {
            if (homeToolbar != null
                    && currentIndex == 0
                    && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // isZoom is shared across fragments, so another tab may have collapsed the
                // toolbar. Example: the toolbar is collapsed, the user returns here and the list
                // sits at its top. The list scrolls down by 46 dp once and isZoomScroll becomes
                // true. If the toolbar was expanded again later, the next visit scrolls back by 46
                // dp and clears the flag.
                if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                    recycler.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isZoomScroll = true;
                }else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                    recycler.scrollBy(0, -DisplayUtil.dip2px(mContext, 46));
                    Loger.i(TAG_LOG, isTop+"-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    isZoomScroll = false;
                }
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        // Applies only the forward 46 dp shift, under the same conditions as onUserVisible; the
        // reverse shift is done only when the fragment becomes visible.
        if (homeToolbar != null
                && currentIndex == 0
                && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                recycler.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;
            }
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        // Clears this column's list snapshot. An empty list's toString is "[]", never "", so the
        // first getNewData after this always notifies the adapter.
        mCache.put("small_video_list" + currentColumn.columnId, "");

        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, readApp);
        // 如果是分好群组的栏目,判断群组权限
        if (currentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                mNewsColumnPresenterIml.initialized();
            }
        } else {
            showColumnRestrictError(true);
        }


        // Two spans per row, so videos appear in pairs.
        smallVideoAdapter = new SmallVideoAdapter(getContext(), dataLists);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(smallVideoAdapter);
        // Load-more footer, tinted with dialogColor and adjusted for dark mode, the same as the
        // refresh indicator.
        FooterView footerView = new FooterView(mContext);
        footerView.setTextView("查看更多新闻");
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);

        recycler.setLoadingColor(dialogColor, readApp.isDarkMode);
        recycler.addLoadingView(footerView);

        // With a collapsible toolbar, the top padding is 40 dp plus the measured toolbar top
        // height plus the status bar. Otherwise it is a fixed 46 dp plus the status bar, so the
        // first row is never hidden under the header.
        if (isHomeScroll) {
            if (readApp.configBean.FenceSetting.isScroll) {
                if (currentIndex == 0
                        && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")
                        && homeToolbar != null) {
                    recycler.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    recycler.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float mZoom = 0;
                            float y = event.getY(); // 获取到距离顶部的距离
                            float mCurrentTranslationY = homeToolbar.getTranslationY();
                            // Each MOVE is compared with the previous MOVE, not with the DOWN
                            // point. Example: the finger goes from y=500 to y=470 while x moves 5
                            // px. dy is -30, beyond the 20 px slop, and dx is 5, within its 20 px
                            // limit, so animToolBar(0, 470, 500) runs and collapses the toolbar.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mFirstY = (int) event.getY();
                                    mFirstX = (int) event.getX();

                                    mLastY = mFirstY;
                                    mLastDeltaY = mFirstY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    mCurrentY = (int) event.getY();
                                    mCurrentX = (int) event.getX();
                                    mZoom = y - mLastY;
                                    Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                    //不从xrecyclerview左右上下侧边触发
                                    float mToolBarTranslationY = mCurrentTranslationY + mZoom;
                                    // Slop values are raw pixels, not dp, so the trigger distance
                                    // varies with screen density.
                                    int mTouchSlop = 20;
                                    int mTouchSlopX = 20;
                                    boolean mShow = false;
                                    int direction = 0;
                                    if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                        animToolBar(direction, mCurrentY, mLastDeltaY);
                                    }
                                    mLastY = y;
                                    mLastDeltaY = mCurrentY;
                                    mLastDeltaX = mCurrentX;

                                    break;
                                case MotionEvent.ACTION_UP:
                                    Log.d("xinwa", "Action_up");
                                    break;
                            }

                            // Returning false leaves the event to RecyclerView, so the list still
                            // scrolls and refreshes normally while the toolbar animates.
                            return false;
                        }

                    });


                } else {
                    recycler.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
                }
            }
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isTop is updated only when the scroll state changes. It is true when the list
                // cannot scroll further up, and onUserVisible and onUserInvisible read it before
                // shifting the list.
                boolean isShow = recyclerView.canScrollVertically(-1);
                isTop = !isShow;
                Log.d("addOnScrollListener", "-------> ???" + isShow);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("addOnScrollListener", "-------> ???" + dy);
            }


        });

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        }

        // Tapping the empty view resets every paging cursor, including recLastID, and reloads the
        // list as a fresh refresh.
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recLastID = 0;
                isRefresh = true;
                isGetBootom = false;
                thisLastdocID = 0;
                rowNumber = 0;
                adLastID = 0;
                mNewsColumnPresenterIml.getNetData(false);
            }
        });

        smallVideoAdapter.setOnClickPostion(new SmallVideoAdapter.OnClickPostion() {
            @Override
            public void clickPostion(int postion) {
                // The whole list goes into the cache under "small_video_dataMapList". The bundle
                // carries the tapped position, its fileID as "aid", its columnID, the column under
                // two keys and the current paging cursors. An analytics click event follows, using
                // "" when the item has no title.
                Intent intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
                mCache.put("small_video_dataMapList", dataLists);
                ArrayList<HashMap<String, String>> resultNewsDatardataMapList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", currentColumn);
                bundle.putBoolean("isSmallVideo", true);
                bundle.putInt("currentPostion", postion);
                bundle.putString("aid", dataLists.get(postion).get("fileID"));
                bundle.putString("columnID", dataLists.get(postion).get("columnID"));
                bundle.putSerializable("currentColumn", currentColumn);
                bundle.putInt("lastFileID", thisLastdocID);
                bundle.putInt("rowNumber", rowNumber);
                intent.putExtras(bundle);
                startActivity(intent);
                GetuiGsDataAnalysis.getInstance()
                        .articleClickEvent("" + dataLists.get(postion).get("columnID"),
                                "" + currentColumn.getColumnId(),
                                currentColumn.getColumnName(),
                                dataLists.get(postion).get("title") == null ? "" : dataLists.get(postion).get("title"),
                                readApp.theParentColumnName);
            }
        });


        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging from zero for every cursor except recLastID and
                // asks the presenter for fresh network data.
                isRefresh = true;
                isGetBootom = false;
                thisLastdocID = 0;
                rowNumber = 0;
                adLastID = 0;
                mNewsColumnPresenterIml.getNetData(false);
            }

            @Override
            public void onLoadMore() {
                Loger.e("NewsColumnRvListFragment", "onLoadMore====");
                // Load-more sends the cursors stored by the last setHasMoretData call.
                isRefresh = false;
                isGetBootom = true;
                getNextData();
            }
        });

    }

    /**
     * 群组权限错误提示
     *
     * @param value
     */
    private void showColumnRestrictError(boolean value) {
        // The message is column_restrict_hint when access is allowed or nobody is logged in, and
        // column_restrict_hint2 when a logged-in user lacks group access. The click listener is
        // attached only when the layout changes from hidden to visible.
        if (value) {
            restrict_error_tv.setText(getResources().getString((columnRestrict || !readApp.isLogins) ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without group access gets no action. A logged-in user
                        // with data only hides the message; one with account info but no data also
                        // triggers a load. Anyone else is sent to one-key login with isdetail set.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
                        if (readApp.isLogins && dataLists != null && dataLists.size() > 0) {
                            showColumnRestrictError(false);
                        } else {
                            if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                mNewsColumnPresenterIml.initialized();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundle);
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
     * mAnimator moves homeToolbar and animator1 moves layout_toolbar_container. They are kept as
     * fields so that a new swipe can cancel the ones still running.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;

    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }

            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // The running toolbar animation is cancelled only when this swipe changes the
            // collapsed state. The container animator is always cancelled and rebuilt.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // A negative difference means the finger moved up. If the toolbar is expanded, it
            // slides to -46 dp; when that ends, toolbar_top_v0 is shown and, on API 23+, the
            // status bar switches to dark icons.
            if ((mCurrentY - mFirstY) < 0) {//下滑
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});
                    toolbar_top_v1.getLayoutParams();

                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//字体变黑
                            }
                        }
                    });
                }

            } else {//上滑
                toolbar_top_v1.getLayoutParams();

                // Finger moved down with the toolbar collapsed: it slides back to 0. At the end v0
                // is hidden, and LAYOUT_STABLE replaces the whole flag set, which also clears the
                // light-status-bar flag set above.
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), 0});
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);
                            // !message.需要Android 4.1 (API 16)才能用
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // mAnimator may still hold an older animator, so it is started only when the state
            // changes. Example: isZoom is true and another upward swipe arrives; (true != true) is
            // false, so nothing restarts.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom and the container animation are updated on every call. When the state does
            // not change, the container animates from its current offset to the target it already
            // has, so it does not move.
            if ((mCurrentY - mFirstY) < 0) {//下滑
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", new float[]{layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});
            } else {//上滑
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

    ValueAnimator anim;
    /**
     * Touch-tracking state for the listener above. isTop starts true because a new list is at its
     * top.
     */
    private float mStartY = 0;
    private float mLastY = 0;
    int mCurrentY, mCurrentX;
    int mFirstY, mFirstX;
    int mLastDeltaY = 0, mLastDeltaX = 0;
    boolean isTop = true;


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
        // The log line calls currentColumn.toString(), so the arguments must contain a "column"
        // entry. isHomeScroll defaults to false.
        currentColumn = (Column) extras.getSerializable("column");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        Log.e("currentColumn", "==========>" + currentColumn.toString());
    }

    private void getNextData() {
        // The leading true and the four cursors are passed unchanged; the result arrives in
        // getNextData(int, ArrayList).
        mNewsColumnPresenterIml.getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    /**
     * These callbacks are empty, so loading state, errors, network failures, sub-columns and local
     * data cause no UI change here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> dataLists) {

    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showException(String excMsg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isGetBackstage) {

    }


    @Override
    public void getNewData(int count, ArrayList<HashMap<String, String>> dataMapLists, boolean isSitemRead, boolean isTopNotice, boolean isThereNotice) {

        // Responses that arrive after the view is unbound or the fragment is leaving are dropped
        // before any view is touched.
        if (no_data == null || activity == null || isRemoving() || isDetached() || mContext == null) return;
        Date format = new Date(System.currentTimeMillis());

        Loger.e("NewsColumnRvListFragment", "getNewData====" + format.toString());


        //加载成功
        if (dataMapLists.size() > 0) {
            // A non-empty result marks the column as loaded, hides the empty view and replaces the
            // whole list. Any exception from the title update is caught so the list still shows.
            loadedSuccessData = true;
            no_data.setVisibility(View.GONE);
            isRefresh = false;
            this.dataLists.clear();
            this.dataLists.addAll(dataMapLists);
            try {
                String originColumnName = dataMapLists.get(0).get("originColumnName");
                if (smallVideoActivity != null) {
                    smallVideoActivity.tv_title.setText(originColumnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // An empty result shows the empty view and empties the list.
            no_data.setVisibility(View.VISIBLE);
            Loger.d("========", "dataLists的长度：" + dataMapLists.size());
            this.dataLists.clear();
            this.dataLists.addAll(dataMapLists);
        }


        // The adapter is notified only when the new list's string form differs from the cached
        // snapshot. Example: the same items returned twice give equal strings, so the grid is not
        // rebound.
        String small_video_list = mCache.getAsString("small_video_list" + currentColumn.columnId);

        if (!small_video_list.equals(dataMapLists.toString())) {
            // 数据有变化时才刷新列表
            smallVideoAdapter.notifyDataSetChanged();
        }
        mCache.put("small_video_list" + currentColumn.columnId, dataMapLists.toString());
        // 记录上次完全更新时间
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, "" + System.currentTimeMillis());

        //如果当前的Fragment的recycler不为null，就执行操作
        if (recycler != null) {
            Loger.d("zzz", "key_news_column_update_time_");
            // Ends the pull-to-refresh indicator even when the list did not change.
            recycler.refreshComplete();
        }
        Loger.e("NewsColumnRvListFragment", "getNewData====");

    }

    /**
     * @param count
     * @param dataMapLists 为列表添加新数据
     */
    @Override
    public void getNextData(int count, ArrayList<HashMap<String, String>> dataMapLists) {
        // Same staleness guard as getNewData, except that no_data is not checked.
        if (activity == null || isRemoving() || isDetached() || mContext == null) return;
        // 加载数据成功
        if (dataMapLists.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataMapLists.size());
            try {
                // checkRepeatArticles receives the current list, the new page and rowNumber and
                // returns the items to append. Only a non-empty result changes the list.
                ArrayList<HashMap<String, String>> newtemp = StringUtils.checkRepeatArticles(dataLists, dataMapLists, rowNumber);
                if (newtemp.size() > 0) {
                    dataLists.addAll(newtemp);
                    // Clears the snapshot so that the next refresh notifies the adapter even if
                    // its first page matches the previous snapshot.
                    mCache.put("small_video_list" + currentColumn.columnId, "");
                    smallVideoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //加载失败
            if (dataLists.size() == 0) {
                //之前没有数据时隐藏列表
                recycler.setVisibility(View.GONE);
            }
        }

        //标记加载结束
        if (recycler != null) {
            // loadMoreComplete always runs, then setNoMore is true after an empty page and false
            // otherwise.
            recycler.loadMoreComplete();
        }

        if (recycler != null && !isDetached() && isAdded() && !isRemoving()) {
            if (dataMapLists.size() <= 0 && isAdded()) {
                recycler.setNoMore(true);
            } else {
                recycler.setNoMore(false);

            }
        }
    }

    /**
     * 设置是否有更多数据
     *
     * @param isHashMore
     */
    @Override
    public void setHasMoretData(boolean isHashMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        // Stores the server's more-data flag and cursors for the next getNextData, then lets the
        // base class update the footer.
        if (activity == null || isRemoving() || isDetached() || mContext == null) return;
        this.isHashMore = isHashMore;
        //接口返回的字段，用于下次加载使用
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
        addFootViewForListView(isHashMore);
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showTenantExpireDialog(String message) {
        // Forwarded only when the host activity is a BaseActivity; otherwise the message is
        // dropped.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    /**
     * Runs on the main thread when the older-version switch event is posted, rebinding every item
     * through notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent msg) {
        boolean olderVersion = readApp.olderVersion;

        if (smallVideoAdapter != null) {
            smallVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the EventBus subscription added in initViewsAndEvents, checked first in the
        // same way as registration.
        super.onDestroy();
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
    }

}
