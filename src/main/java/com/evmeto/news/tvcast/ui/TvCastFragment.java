/*
 * Shows a fragment's column groups in a pull-to-refresh list with loading and error views, and can
 * reload them from a presenter by column ID. The column response, column ID and list come from
 * getBundleExtras. initListView filters out hidden entries and attaches TvCastListAdapter. Refresh
 * and error taps go through loadSunIml, and the presenter's reply arrives in getSunColumnsX, which
 * applies the same filter and replaces the adapter data. On the home page with scrolling enabled,
 * a touch listener calls animToolBar to slide the shared home toolbar and its container by 46dp,
 * keeping the collapsed state in ReaderApplication's isZoom flag.
 */
package com.evmeto.news.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.tvcast.adapter.TvCastListAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse.ColumnBean;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse.ColumnsBean;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TvCastFragment extends BaseFragment implements LocationViewK, ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener{

    /**
     * Whether the list is at its top. Both scroll callbacks write it, and onUserVisible reads it
     * to decide on a one-time 46dp scroll.
     */
    boolean isTop=true;

    @BindView(R.id.listView)
    ListViewOfNews listView;
    private List<ColumnsBean> columns = new ArrayList<>();
    /**
     * -1 means no column is known: onRefresh then ends at once, and the error-view tap reloads
     * only for IDs above 0.
     */
    private int columnID = -1;
    private LocationPresenterImlK locPreImlK;
    private TvCastListAdapter tvCastListAdapter;

    @BindView(R.id.layout_error)
    LinearLayout layout_error; //整个页面的 错误页面视图控件
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout; //整个页面的 加载视图控件
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private ColumnClassifyResponse  currentColumn;

    /**
     * With this constructor every toolbar reference stays null, so the home toolbar animation and
     * padding branches, which check homeToolbar, are skipped.
     */
    public TvCastFragment() {
    }

    ValueAnimator anim;
    boolean isHomeScroll;
    Toolbar homeToolbar; //home页返回顶部按钮和标题的容器；
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1, toolbar_top_v0, toolHeaderLine;
    int currentIndex;

    /**
     * The toolbar views and index are stored only when homeToolbar is non-null; otherwise they
     * stay null and currentIndex stays 0.
     */
    public TvCastFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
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
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);

    }

    /**
     * Unlike showException, this also hides the list; getSunColumnsX makes the list visible again
     * when non-empty data arrives.
     */
    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);

    }


    @Override
    public void showException(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the loading views; the error layout keeps its current visibility.
     */
    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Only on the home page with the header shown: if the toolbar is collapsed and the list is
        // at its top, the list scrolls 46dp once, and isTop is cleared so this happens again only
        // after the list returns to the top.
        if (isHomeScroll) { //当前的页面属于首页

            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) { //当前位首页的顶部容器
                if (isTop&&ReaderApplication.getInstace().isZoom) {
                    listView.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isTop=false;
                }
            }
        }

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tvcast_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {

        listView.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);


        initListView();
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once scrolling stops on the first row, isTop is true only when that row's top
                // edge is exactly 0.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listView.getFirstVisiblePosition() == 0) {
                        View firstVisibleItemView = listView.getChildAt(0);
                        if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                            isTop=true;
                            Log.e(TAG_LOG, "" + firstVisibleItemView.getTop() + "===============>" + isTop);
                        } else {
                            isTop=false;
                            Log.e(TAG_LOG, "" + firstVisibleItemView.getTop() + "===============>" + isTop);

                        }
                    }
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // isTop is true only when row 0 is visible and the estimated scroll offset equals
                // the top padding set below (40dp plus home toolbar top height plus status bar
                // height); any other offset clears it.
                int i =  getScrollY();
                if(firstVisibleItem==0&&Math.abs(DisplayUtil.dip2px(mContext, 40)+ReaderApplication.getInstace().homeToolbarTopHeight+readApp.staBarHeight)==Math.abs(i)){
                    isTop = true;
                }else{
                    isTop =false;
                }

            }
        });


        // The top padding reserves room for the header. For example, at 3x density 40dp is about
        // 120 px, so a 60 px toolbar top height and a 72 px status bar give about 252 px. Without
        // the header, the padding is 46dp plus the status bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) { //当前页面是首页
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) { //当前位首页的顶部容器
                listView.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                // Returning false leaves the list free to scroll normally; the listener only
                // watches coordinates to drive the toolbar.
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();

                        float translationY = homeToolbar.getTranslationY();

                        boolean mShow = false;

                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        int direction = 0;
                        switch (event.getAction()) {
                            // A new gesture resets the reference Y to the touch-down point, so the
                            // first move is measured from there.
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

                                {//手动拖拽部分
                                    float mDeltaY = y - mLastY;
                                    Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                    float desY = translationY + mDeltaY;
                                }

                                // 纵向滑动超过阈值且横向偏移较小时，才伸缩顶部栏
                                if (columns.size() > 3) {
                                    // The toolbar animates only when there are more than 3 groups,
                                    // the horizontal drift since the last move is under 20 px and
                                    // the vertical step is over 20 px. For example, a move from y
                                    // 500 to 470 gives -30, so animToolBar collapses the header.
                                    if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX) {
                                        if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                            if (!mShow) {
                                                animToolBar(direction, mCurrentY, mLastDeltaY);
                                            }
                                        }
                                    }
                                }

                                // The reference points move on every event, so the 20 px threshold
                                // applies per move step, not to the whole drag.
                                mLastY = y;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                        }
                        return false;
                    }

                });


            } else {

                listView.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }


        }

    }

    /**
     * Estimates the pixel scroll offset by assuming every row is as tall as the first visible
     * child. For example, first visible position 2, height 300 and top -50 give 50 + 600 = 650. An
     * empty list returns 0.
     */
    public int getScrollY() {
        View child = listView.getChildAt(0);
        if (child == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = child.getTop();
        int scrollY = -top + firstVisiblePosition * child.getHeight();
        return scrollY;
    }

    /**
     * The third argument is the previous move's Y. A negative difference (finger moving up)
     * collapses the header: homeToolbar and layout_toolbar_container go to -46dp and isZoom
     * becomes true. Otherwise both return to 0 and isZoom becomes false. Running animations are
     * cancelled first so two animators never drive the same view.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // mAnimator is cancelled only when the new direction reverses the current state; a
            // repeat in the same direction lets a running collapse or expand finish.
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
                //向下面移动 隐藏头部 隐藏两部分
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));

                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After the collapse, toolbar_top_v0 is shown and, on API 23 and
                            // above, the status bar is switched to light; this call replaces any
                            // other system UI flags.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) { //浅色状态栏
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });
                }
            } else {
                toolbar_top_v1.getLayoutParams();
                //向上面移动  显示头部 隐藏一部分(顶部状态栏和轮播图)
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);

                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After the expand, toolbar_top_v0 is hidden again and the system UI
                            // flags are reset to layout-stable alone.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });

                }

            }
            // mAnimator is started only when the direction differs from the current isZoom state.
            // This check must come before isZoom is updated below, or it could never be true.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // Unlike mAnimator, the container animator is rebuilt and started on every call.
            // isZoom lives on the application object, so other screens read the same collapsed
            // state.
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

    /**
     * These touch coordinates are shared between the touch listener and animToolBar; mLastDeltaY
     * and mLastDeltaX hold the previous move's position.
     */
    int mFirstY = 0;
    int mCurrentY = 0;
    int mFirstX = 0;
    int mCurrentX = 0;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    /**
     * mAnimator moves homeToolbar and animator1 moves layout_toolbar_container. They are kept as
     * fields so the next animToolBar call can cancel them.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;

    /**
     * Groups whose style is "电视" or "广播" are kept whenever their sub-list is non-null, even if it
     * is empty. Other groups are kept only with a non-empty sub-list. Children with isHide other
     * than 0 are removed in place, and survivors keep their original order.
     */
    private void initListView() {

        List<ColumnsBean> columnBeans = new ArrayList<>();
        for (int y = 0; y < columns.size(); y++) {
            if (!columns.get(y).getColumnStyle().equals("电视")&&!columns.get(y).getColumnStyle().equals("广播")) { //既不是电视也不是广播
                if (columns.get(y).getColumns() != null && columns.get(y).getColumns().size() > 0) {
                    for (int i = 0; i < columns.get(y).getColumns().size(); i++) {
                        ListIterator<ColumnBean> columnBeanListIterator = columns.get(y).getColumns().listIterator();
                        while (columnBeanListIterator.hasNext()) {
                            ColumnBean columnBean = columnBeanListIterator.next();
                            if (columnBean.getIsHide() != 0) {
                                columnBeanListIterator.remove();
                            }
                        }
                    }

                    columnBeans.add(columns.get(y));
                }
            } else if (columns.get(y).getColumns() != null) {
                for (int i = 0; i < columns.get(y).getColumns().size(); i++) {
                    ListIterator<ColumnBean> columnBeanListIterator = columns.get(y).getColumns().listIterator();
                    while (columnBeanListIterator.hasNext()) {
                        ColumnBean columnBean = columnBeanListIterator.next();
                        if (columnBean.getIsHide() != 0) {
                            columnBeanListIterator.remove();
                        }
                    }
                }
                columnBeans.add(columns.get(y));
            }
        }

        // columns is refilled rather than replaced, and the adapter is then built on this same
        // list instance.
        columns.clear();
        columns.addAll(columnBeans);

        tvCastListAdapter = new TvCastListAdapter(mContext, columns,dialogColor);
        this.listView.setAdapter(this.tvCastListAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);

        // If no group survives the filter, the error view is shown instead of an empty list.
        if (columns.size() <= 0) {
            showError("");
        }

        // Tapping the error view retries only when a positive column ID is known.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columnID > 0) {
                    loadSunIml(columnID);
                }

            }
        });
    }

    /**
     * The presenter is created lazily on first use and reused afterwards; the column ID is passed
     * as a string.
     */
    private void loadSunIml(int columnID) {
        if (locPreImlK == null) {
            locPreImlK = new LocationPresenterImlK(this);
        }
        locPreImlK.getSunColumnsXData(columnID + "");
    }

    private boolean isRefresh = false;

    /**
     * Without a column ID, the refresh spinner is closed immediately. Otherwise getSunColumnsX
     * closes it when the reply arrives.
     */
    @Override
    public void onRefresh() {
        if (columnID < 0) {
            isRefresh = false;
            listView.onRefreshComplete();
        } else {
            isRefresh = true;
            loadSunIml(columnID);
        }
    }

    @Override
    public void onGetBottom() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without the "column" key, nothing changes: columnID stays -1 and isHomeScroll stays
        // false.
        if (extras.containsKey("column")) {
            currentColumn =   (ColumnClassifyResponse) extras.getSerializable("column");
            columnID = currentColumn.getColumn().getColumnID();
            columns = currentColumn.getColumns();
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
        }
    }

    /**
     * Null or empty data only ends the refresh, leaving the old columns in place. Otherwise the
     * response is parsed, hidden top-level groups are dropped, the same filter as initListView is
     * applied, and the adapter receives the result.
     */
    @Override
    public void getSunColumnsX(String data) {
        if (data == null || data.equals("")) {
            isRefresh = false;
            listView.onRefreshComplete();
        } else {
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(data);
            columns = columnsResponse.getColumns();
            tvCastListAdapter.clearData();

            // Stepping i back after a removal rechecks the element that shifted into slot i. For
            // example, [hidden, hidden, shown] removes index 0 twice and keeps the third element.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }
            List<ColumnsBean> columnBeans = new ArrayList<>();
            for (int y = 0; y < columns.size(); y++) {
                if (!columns.get(y).getColumnStyle().equals("电视")&&!columns.get(y).getColumnStyle().equals("广播")) { //既不是电视也不是广播
                    if (columns.get(y).getColumns() != null && columns.get(y).getColumns().size() > 0) {
                        for (int i = 0; i < columns.get(y).getColumns().size(); i++) {
                            ListIterator<ColumnBean> columnBeanListIterator = columns.get(y).getColumns().listIterator();
                            while (columnBeanListIterator.hasNext()) {
                                ColumnBean columnBean = columnBeanListIterator.next();
                                if (columnBean.getIsHide() != 0) {
                                    columnBeanListIterator.remove();
                                }
                            }
                        }

                        columnBeans.add(columns.get(y));
                    }
                } else if (columns.get(y).getColumns() != null) {

                    for (int i = 0; i < columns.get(y).getColumns().size(); i++) {
                        ListIterator<ColumnBean> columnBeanListIterator = columns.get(y).getColumns().listIterator();
                        while (columnBeanListIterator.hasNext()) {
                            ColumnBean columnBean = columnBeanListIterator.next();
                            if (columnBean.getIsHide() != 0) {
                                columnBeanListIterator.remove();
                            }
                        }
                    }
                    columnBeans.add(columns.get(y));
                }
            }

            columns.clear();
            columns.addAll(columnBeans);
            tvCastListAdapter.setData(columns);
            isRefresh = false;
            listView.onRefreshComplete();
        }

        // This runs for both branches, so an empty reply with an empty existing list also shows
        // the error view.
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (listView.getVisibility()!= View.VISIBLE){
                listView.setVisibility(View.VISIBLE);
            }
            if (layout_error.getVisibility()!=View.GONE){
                layout_error.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The presenter is detached and dropped; a later loadSunIml call would create a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locPreImlK != null) {
            locPreImlK.detachView();
            locPreImlK = null;
        }
    }

}
