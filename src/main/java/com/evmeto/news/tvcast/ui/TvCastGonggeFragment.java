/*
 * Shows a vertical list of sub-column groups for one TV or radio column, and lets the user reload
 * it and slide the home toolbar out of the way. getBundleExtras fills `columns` and `columnID`
 * from the "column" argument, then initViewsAndEvents calls initListView, which filters the groups
 * and hands the same list to the adapter. Pull-to-refresh and taps on the error layout call
 * loadSunIml, whose presenter returns JSON to getSunColumnsX; that method filters the data the
 * same way and replaces the adapter's contents. When built with a home toolbar on home page 0 with
 * the configured header on, vertical drags slide the toolbar and its container by 46dp.
 * ReaderApplication.isZoom is the shared "collapsed" flag for that toolbar.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.tvcast.adapter.TvCastRvGonggeListAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

//电视广播公告
public class TvCastGonggeFragment extends BaseFragment implements LocationViewK {
    @BindView(R.id.tv_recyclerView)
    XRecyclerView tvRecyclerView;

    /**
     * True while the list cannot scroll further up. It is refreshed whenever the scroll state
     * changes and cleared after onUserVisible shifts the list.
     */
    boolean isTop=true;
    /**
     * Holds the groups the adapter shows. getBundleExtras replaces it with the argument's own
     * list, and getSunColumnsX replaces it with parsed response data; both paths then filter it in
     * place.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    /**
     * Stays -1 unless a "column" argument supplies an id. onRefresh loads for any value of 0 or
     * more, but an error-layout tap loads only for values above 0.
     */
    private int columnID = -1;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Created on first use in loadSunIml and reused after that. onDestroy detaches it and sets it
     * back to null.
     */
    private LocationPresenterImlK locPreImlK;
    TvCastRvGonggeListAdapter tvCastRvGonggeListAdapter;
    private ColumnClassifyResponse currentColumn;
    private float mStartY = 0;
    private float mLastY = 0;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * These hold the touch coordinates of the previous move event, not of the first touch. The
     * drag threshold in the touch listener compares the current event against them.
     */
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    int mFirstX;
    int mFirstY;
    int mCurrentX;
    int mCurrentY;
    /**
     * Set from the "isHomeScroll" extra, which defaults to false. It gates the padding, the
     * toolbar drag handling and the onUserVisible offset.
     */
    boolean isHomeScroll;
    View toolbar_top_v1;
    View toolbar_top_v0;
    Toolbar homeToolbar;
    /**
     * These are kept as fields so a new drag step can cancel a run that is still animating before
     * it starts another.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    ValueAnimator anim;
    View toolHeaderLine;
    int currentIndex;//用户主页面的当前位置
    LinearLayout layout_toolbar_container;
    LinearLayout logo_search_custom_column_layout;
    /**
     * With this constructor every view field stays null. homeToolbar == null then turns off all
     * toolbar sliding.
     */
    public TvCastGonggeFragment() {
        // Required empty public constructor
    }

    public TvCastGonggeFragment(Toolbar mToolbar, LinearLayout layout_toolbar_container
            , View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        // The views and index are stored only when a toolbar is given. Otherwise currentIndex
        // stays 0 and the views stay null.
        if (mToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = mToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据完成
     */
    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }


    /**
     * 加载完成，但没有请求到数据
     */
    @Override
    public void showError(String toastMsg) {
        // The message is ignored. The list is hidden and the error layout is shown, and tapping
        // that layout reloads the column.
        avloadingprogressbar.setVisibility(View.GONE);

        tvRecyclerView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);

    }

    @Override
    public void showException(String toastMsg) {
        // Hides loading and shows the error layout, but unlike showError it leaves the list's
        // visibility as it is.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完成，但没有请求到数据
     */
    @Override
    public void showNetError() {
        // Only the loading views are hidden here. No error layout is shown.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        if (isHomeScroll && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // Only when the list is at the top and the toolbar is collapsed, the list is scrolled
            // by the same 46dp the toolbar slides. isTop is then cleared, so this repeats only
            // after a scroll state change finds the list at the top again.
            if (isTop) {
                //动态改变RecycleView坐标
                if (ReaderApplication.getInstace().isZoom) {
                    tvRecyclerView.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isTop = false;
                }
            }
        }


    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tvcast_gongge_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        tvRecyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // This must run first, because it installs the layout manager and the adapter that the
        // listeners below work on.
        initListView();
        tvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the very top. So isTop changes on
                // scroll state changes, not on every scrolled pixel.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                isTop = !canScrollVertically;
                Log.d("addOnScrollListener", "-------> ???" + canScrollVertically);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("addOnScrollListener", "-------> ???" + dy);
            }
        });
        // Top padding reserves room for the overlaid header. With the toolbar header it is 40dp
        // plus the toolbar's top height plus the status bar; otherwise it is 46dp plus the status
        // bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                //当自定义栏目在列表时，高度要加上标题列表高度。
                tvRecyclerView.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                // The listener returns false, so the RecyclerView still gets every event and
                // scrolls normally. This code only watches the gesture.
                tvRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float ty = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        float mShow = 0;
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                // Each gesture starts from the touch-down point, so the first move
                                // is measured against it.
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
                                float deltaY = ty - mLastY;
                                Log.d("xinwa", mLastDeltaY + ("Action_up") + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                float y = translationY + deltaY;
                                //大于0时，toolbar应该不断上移，
                                if ((Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX) && (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) && (mShow == 0)) {
                                    animToolBar(0, mCurrentY, mLastDeltaY);
                                }
                                mLastY = ty;
                                // These are updated after the comparison, so each move event is
                                // measured only against the event before it.
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                tvRecyclerView.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
    }

    /**
     * A negative mCurrentY - mFirstY, meaning the finger moved up, collapses: both the toolbar and
     * its container go to -46dp and isZoom becomes true. Zero or a positive value expands both
     * back to 0 and sets isZoom false. The toolbar animator is rebuilt only when that direction
     * differs from the current isZoom. The container animator is rebuilt on every call.
     */
    private void animToolBar(final int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            //homeToolbar正在动画执行，先取消锁住流程
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            //homeToolbar正在动画执行，先取消锁住流程
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            //homeToolbar正在动画执行，先取消锁住流程
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }

            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                                              @Override
                                              public void onAnimationEnd(Animator animation) {
                                                  super.onAnimationEnd(animation);
                                                  // When collapsing ends, toolbar_top_v0 is shown, and
                                                  // on API 23 and above the status bar is switched to
                                                  // light mode.
                                                  toolbar_top_v0.setVisibility(View.VISIBLE);
                                                  if (VersionJudgeUtils.API23()) {
                                                      getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                                              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                                  }
                                              }
                                          }
                    );
                }
            } else {

                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                                              @Override
                                              public void onAnimationEnd(Animator animation) {
                                                  super.onAnimationEnd(animation);
                                                  // When expanding ends, toolbar_top_v0 is hidden and
                                                  // the decor view goes back to LAYOUT_STABLE.
                                                  toolbar_top_v0.setVisibility(View.GONE);

                                                  if (VersionJudgeUtils.API16()) {
                                                      getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                                              View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                                  }
                                              }
                                          }
                    );
                }

            }
            // This test is true only in the two cases where a fresh animator was just created
            // above. An older finished animator is therefore never restarted.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }


//------------------------------放下------------------------------
            if (mCurrentY - mFirstY < 0) {
                // isZoom is written only here, after the toolbar branches above have read its old
                // value. Moving this earlier would flip those checks.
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
     * TV or radio groups ("电视", "广播") are kept even with no children, after their hidden children
     * (isHide != 0) are removed. Other groups are kept only if they had a non-empty child list
     * before filtering. For example, a group with 3 children, 2 of them hidden, stays with 1
     * child. Child lists are changed in place.
     */
    private void initListView() {
        List<ColumnClassifyResponse.ColumnsBean> newColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                for (int cSize = 0; cSize < columns.get(i).getColumns().size(); cSize++) {
                    ListIterator<ColumnClassifyResponse.ColumnBean> iteratorColumn = columns.get(i).getColumns().listIterator();
                    while (iteratorColumn.hasNext()) {
                        ColumnClassifyResponse.ColumnBean column = iteratorColumn.next();
                        if (column.getIsHide() != 0) {
                            iteratorColumn.remove();
                        }
                    }
                }
                newColumns.add(columns.get(i));
            } else {
                //移除过滤不需要展现的栏目
                if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                    for (int cSize = 0; cSize < columns.get(i).getColumns().size(); cSize++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iteratorColumn = columns.get(i).getColumns().listIterator();
                        while (iteratorColumn.hasNext()) {
                            ColumnClassifyResponse.ColumnBean column = iteratorColumn.next();
                            if (column.getIsHide() != 0) {
                                iteratorColumn.remove();
                            }
                        }
                    }
                    newColumns.add(columns.get(i));
                }
            }
        }
        // The list is emptied and refilled in place, not replaced. After getBundleExtras it is the
        // argument object's own list, so that list ends up filtered too.
        columns.clear();
        columns.addAll(newColumns);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tvRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this same list instance, and getSunColumnsX later passes it data
        // through setData.
        tvCastRvGonggeListAdapter = new TvCastRvGonggeListAdapter(mContext, columns, dialogColor);
        tvRecyclerView.setAdapter(tvCastRvGonggeListAdapter);
        //判断栏目列表，是否存在有效内容。
        if (columns.size() <= 0) {
            showError("");
        } else {
            tvRecyclerView.setVisibility(View.VISIBLE);
        }
        //点击刷新事件
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids of 0 or below never reload from this tap.
                if (columnID > 0) {
                    loadSunIml(columnID);
                }
            }
        });

        // 刷新数据
        tvRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                // When there is no column id, the refresh indicator is stopped at once so it does
                // not spin forever.
                if (columnID < 0) {
                    isRefresh = false;
                    tvRecyclerView.refreshComplete();
                } else {
                    isRefresh = true;
                    loadSunIml(columnID);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more only logs; the whole list comes from a single request.
                Loger.e("NewsColumnRvListFragment", "onLoadMore====");
            }
        });
    }
    private boolean isRefresh = false;

    /**
     * 创建presenter 获取栏目直播间列表
     *
     * @param columnID
     */
    private void loadSunIml(int columnID) {
        // The result comes back asynchronously through getSunColumnsX on this fragment.
        if (locPreImlK == null)
            locPreImlK = new LocationPresenterImlK(this);
        locPreImlK.getSunColumnsXData("" + columnID);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The column comes from getArguments() but isHomeScroll comes from extras. Any exception,
        // such as missing arguments or a null getColumn(), is printed and leaves the defaults in
        // place: id -1, an empty list and isHomeScroll false.
        try {
            if (getArguments().containsKey("column")) {
                currentColumn = (ColumnClassifyResponse) getArguments().getSerializable("column");
                columnID = currentColumn.getColumn().getColumnID();
                //获取子栏目列表
                columns = currentColumn.getColumns();
                isHomeScroll = extras.getBoolean("isHomeScroll", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getSunColumnsX(String data) {
        // Null or empty data only stops the refresh. The current columns stay, but the empty-list
        // check below still runs.
        if (data != null && !data.equals("")) {
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(data);
            columns = columnsResponse.getColumns();
            tvCastRvGonggeListAdapter.clearData();
            // Hidden top-level groups are removed by index. After a removal i steps back one, so
            // the next item is not skipped. For example, with [A hidden, B], A is removed, i goes
            // to -1, and the next pass checks B at index 0.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }
            // This is the same group and child filtering as initListView, applied to the fresh
            // data.
            List<ColumnClassifyResponse.ColumnsBean> newColumns = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                    for (int cSize = 0; cSize < columns.get(i).getColumns().size(); cSize++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iteratorColumn = columns.get(i).getColumns().listIterator();
                        while (iteratorColumn.hasNext()) {
                            ColumnClassifyResponse.ColumnBean column = iteratorColumn.next();
                            if (column.getIsHide() != 0) {
                                iteratorColumn.remove();
                            }
                        }
                    }
                    newColumns.add(columns.get(i));
                } else {
                    //移除过滤不需要展现的栏目
                    if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                        for (int cSize = 0; cSize < columns.get(i).getColumns().size(); cSize++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> iteratorColumn = columns.get(i).getColumns().listIterator();
                            while (iteratorColumn.hasNext()) {
                                ColumnClassifyResponse.ColumnBean column = iteratorColumn.next();
                                if (column.getIsHide() != 0) {
                                    iteratorColumn.remove();
                                }
                            }
                        }
                        newColumns.add(columns.get(i));
                    }
                }
            }
            columns.clear();
            columns.addAll(newColumns);
            // The adapter was cleared before filtering. It now receives the filtered list.
            tvCastRvGonggeListAdapter.setData(columns);
            isRefresh = false;
            tvRecyclerView.refreshComplete();
        } else {
            isRefresh = false;
            tvRecyclerView.refreshComplete();
        }
        //判断栏目列表，是否存在有效内容。
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (tvRecyclerView.getVisibility() != View.VISIBLE) {
                tvRecyclerView.setVisibility(View.VISIBLE);
            }
            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and dropped. A later loadSunIml would create a new one.
        if (locPreImlK != null) {
            locPreImlK.detachView();
            locPreImlK = null;
        }
    }
}
