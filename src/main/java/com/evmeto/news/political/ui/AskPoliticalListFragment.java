/*
 * Shows a paged list of question items, either the signed-in user's own questions or the items of
 * one column, and fetches its data through a PoliticalPresenterIml that reports back through the
 * PoliticalView callbacks. Bundle extras pick the mode, the column id and the review type, and
 * initViewsAndEvents builds the adapter, sets the theme colours and issues the first requests.
 * Refresh, load-more, retry and visibility changes all send a request after setting the isRefresh
 * and isGetMore flags. getPoliticalList and getMyPoliticalList then read those flags, together
 * with firstLoadData and lastLoadNotData, to choose between replacing the adapter data and
 * appending to it. When embedded in the home screen's scrolling header, the toolbar views passed
 * to the constructor are used to pad the list and to slide the toolbar.
 */
package com.evmeto.news.political.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.memberCenter.ui.fragments.MyCollectFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.adapter.MyPoliticalListAdatper;
import com.evmeto.news.political.adapter.PoliticalListAdatper;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.presenter.PoliticalPresenterIml;
import com.evmeto.news.political.view.PoliticalView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 功能描述：提问板块
 */
public class AskPoliticalListFragment extends NewsListBaseFragment implements
        NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener, PoliticalView {

    /**
     * No-argument constructor. It leaves every toolbar field null, so the home-header padding and
     * toolbar animation branches that test homeToolbar do nothing.
     */
    public AskPoliticalListFragment() {

    }

    /**
     * Stores the shared home toolbar views and the tab index only when homeToolbar is non-null. If
     * it is null, every argument is ignored and currentIndex stays 0.
     */
    public AskPoliticalListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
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

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.lv_political)
    ListViewOfNews lvPolitical;
    //==========滑动详情======
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    /**
     * Column whose items are requested. getBundleExtras turns the value "0" into an empty string
     * when a column object is supplied and this is not the user's own list.
     */
    private String columnId = "";
    private String politicsType;//终审类型
    private NewColumn columns;
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<>();
    private PoliticalListAdatper politicalListAdatper;
    private MyPoliticalListAdatper myPoliticalListAdatper;
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    /**
     * Casts the application context to ThemeData to read themeGray and themeColor, so the
     * application object must implement ThemeData.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private PoliticalPresenterIml politicalPresenterIml;
    private String columnName;
    /**
     * Chooses the data source: true requests by uid through getMyPoliticalListData and uses
     * MyPoliticalListAdatper; false requests by columnId and uses PoliticalListAdatper.
     */
    private boolean isMyPolitical; // 是否是我的提问
    private boolean isShowAskPoliticalButton;
    private boolean isAskPolitical; //是否是提问页列表
    private String uid;
    /**
     * Comes from the "isHomeScroll" extra. Together with the FenceSetting.isScroll config flag, it
     * turns on the home-header padding, the touch tracking and the top re-alignment in
     * onUserVisible.
     */
    boolean isHomeScroll = false;
    private boolean isFromLoginToAskQuestion = false;
    int currentIndex = 0;
    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }


    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // View access is guarded so a late presenter callback does nothing while the fragment is
        // detached, not yet added or being removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Uses the same lifecycle guard as hideLoading. The msg argument is ignored, and a fixed
        // empty-content text is always shown instead.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无问政内容");
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onUserVisible() {
        // When the home header is collapsed (isZoom) while this first tab sits at the top, the
        // list is scrolled by 46dp to stay aligned under the hidden toolbar, except on the ask
        // page. isTop is then cleared so the next visit does not apply the shift again. Data is
        // reloaded every time the page becomes visible.
        if (isHomeScroll&&readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isTop) {
                if (ReaderApplication.getInstace().isZoom) {
                    if(!isAskPolitical) {
                        lvPolitical.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    }
                    isTop = false;
                }
            }
        }
        getListData();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Jumps the list back to the top before refreshing, so the first page that replaces the data
     * is shown from its start.
     */
    public void refreshMethod2() {
        lvPolitical.smoothScrollToTop();
        onMyRefresh();
    }

    /**
     * Refresh sets isRefresh so the callbacks replace the adapter data rather than append to it.
     * For column lists, the presenter's firstLoadRetry counter is reset before asking for page
     * start (0, 0). The pull indicator is closed as soon as the request is sent, and again when
     * the network check fails.
     */
    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            if (isMyPolitical) {
                politicalPresenterIml.getMyPoliticalListData(uid, 0, 0);
            } else {
                politicalPresenterIml.firstLoadRetry = 0;
                politicalPresenterIml.getPoliticalListData(columnId, 0, 0);
            }
            lvPolitical.onRefreshComplete();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvPolitical.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {

        // Paging uses the last loaded item's fileID and the current item count as the cursor. For
        // example, with 20 items whose last fileID is 987, the request is (columnId, 987, 20). It
        // expects at least one loaded item. When offline it shows a toast and calls
        // addFootViewForListView(false).
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            if (isMyPolitical) {
                politicalPresenterIml.getMyPoliticalListData(uid, myPoliticalListAdatper.getListEntityList().get(myPoliticalListAdatper.getCount() - 1).getFileID(), myPoliticalListAdatper.getListEntityList().size());

            } else {
                politicalPresenterIml.getPoliticalListData(columnId, politicalListAdatper.getListEntityList().get(politicalListAdatper.getCount() - 1).getFileID(), politicalListAdatper.getListEntityList().size());

            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_political_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        columnName = extras.getString("columnName");
        columnId = extras.getString("columnId");
        politicsType = extras.getString("politicsType");
        isMyPolitical = extras.getBoolean("isMyPolitical", false);
        isShowAskPoliticalButton = extras.getBoolean("isShowAskPoliticalButton", false);
        isAskPolitical = extras.getBoolean("isAskPolitical", false); //是否是提问页进入
        columns = (NewColumn) extras.getSerializable("column");
        // Applies only to column lists opened with a column object and no explicit politicsType:
        // the type is taken from the column, and a column id of "0" is replaced by an empty
        // string.
        if (!isMyPolitical && columns != null && StringUtils.isEmpty(politicsType)) {
            politicsType = "" + columns.politicsType;
            if ("0".equals(columnId)) {
                columnId = "";
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Registers this fragment as the list's refresh and load-more handler, which in turn calls
        // onMyRefresh and onMyGetBootom.
        setListView(lvPolitical, this);
        if (isHomeScroll&&readApp.configBean.FenceSetting.isScroll) {
            // The extra top padding only applies to the first tab while the config shows the
            // tools-bar header. There it is 40dp plus the home toolbar top height plus the status
            // bar height, skipped on the ask page. Other tabs get 46dp plus the status bar height.
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if(!isAskPolitical) {
                    lvPolitical.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                }
                // Records the finger's first, current and last positions in the fragment's fields
                // on each touch event. It returns false so the ListView still receives the event
                // and scrolls as usual.
                lvPolitical.setOnTouchListener(new View.OnTouchListener() {
                    int mTouchSlop = 20;
                    float y;
                    float mDeltaY;
                    float newTranslationY;
                    boolean mShow;
                    float translationY;
                    int mTouchSlopX = 20;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        y = event.getY();
                        translationY = homeToolbar.getTranslationY();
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
                                // mDeltaY is the vertical movement since the previous MOVE event.
                                // It is added to the toolbar's current translationY to give a
                                // candidate offset.
                                mDeltaY = y - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                newTranslationY = translationY + mDeltaY;
                                //抖动校验
                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                }
                                // Updates the last positions after each MOVE, so the next event
                                // measures only its own step and not the whole gesture.
                                mLastY = y;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                        }
                        return false;
                    }
                });
            } else {
                lvPolitical.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        lvPolitical.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Once scrolling stops with item 0 first, the list counts as at the top only when
                // that row's top edge is exactly 0.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lvPolitical.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = lvPolitical.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isTop = true;
                        Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);

                    } else {
                        isTop = false;
                        Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);
                    }

                }


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
                // isTop is also set during scrolling. It becomes true only while item 0 is first
                // and the computed scroll offset equals the header padding, which is 40dp plus the
                // toolbar top height plus the status bar height.
                int mScrollY = getScrollY();
                if (firstVisiableItem == 0 && Math.abs((DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight)) == Math.abs(mScrollY)) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
        });

        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            lvPolitical.setDividerHeight(DisplayUtil.dip2px(mContext, 1));
        } else {
            lvPolitical.setDividerHeight(DisplayUtil.dip2px(mContext, 1));
        }

        // In gray mode both loading indicators use a fixed grey; otherwise themeColor is parsed as
        // a colour string, so it must be in a format Color.parseColor accepts.
        if (themeData.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }

        // With no account the uid is "-1", and that value is sent as-is when requesting the user's
        // own questions.
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {  //"我要提问"弹窗点击事件监听
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //如果已经登录，进行提问
                if (readApp.isLogins && getAccountInfo() != null) {
                    bundle.putString("columnName", mContext.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if (columnsResponse != null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(mContext, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else { //进行登录
                    //一键登录接入
                    Bundle bl = new Bundle();
                    bl.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(activity, mContext, bl);
                    isFromLoginToAskQuestion = true;
                }

            }
        });

        // The presenter must exist before either branch below, because both request data straight
        // away. The review type is set only when politicsType is not blank.
        politicalPresenterIml = new PoliticalPresenterIml(mContext, this);
        if (!StringUtils.isBlank(politicsType)) {
            politicalPresenterIml.setReplyType(politicsType); //初始化终审类型
        }

        if (isMyPolitical) { //我的提问
            // The user's own list reads columns.columnID, so this mode needs the "column" extra.
            // It loads the columns settings and the first page of this uid's questions directly,
            // without the current-column check.
            myPoliticalListAdatper = new MyPoliticalListAdatper(activity, mContext, this.politicalList, columns.columnID);
            lvPolitical.setAdapter(myPoliticalListAdatper);
            politicalPresenterIml.getPoliticalColumnsData(); //获取问政列表栏目数据
            politicalPresenterIml.getMyPoliticalListData(uid, 0, 0);  //请求数据源
        } else {
            //显示提问按钮
            if (isShowAskPoliticalButton) {
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    // Builds the ask button background from themeColor. The eight radii are x/y
                    // pairs for the top-left, top-right, bottom-right and bottom-left corners, so
                    // with temp equal to 20dp only the two left corners are rounded.
                    GradientDrawable bgCopyright = new GradientDrawable();
                    bgCopyright.setColor(Color.parseColor(themeData.themeColor));
                    int temp = DisplayUtil.dip2px(mContext, 20);
                    float[] floats = {temp, temp, 0, 0, 0, 0, temp, temp};
                    bgCopyright.setCornerRadii(floats);
                    tv_political_detail_i_take.setBackgroundDrawable(bgCopyright);
                }
            } else {
                tv_political_detail_i_take.setVisibility(View.GONE);
            }
            politicalListAdatper = new PoliticalListAdatper(activity, mContext, this.politicalList, columns.columnID);
            lvPolitical.setAdapter(politicalListAdatper);
            // Column lists load through getListData, which fetches only when this page is located
            // in the current column.
            getListData();
        }
        layout_error.setOnClickListener(this);


    }

    int mCurrentX;
    int mCurrentY;
    int mFirstX;
    int mFirstY;

    /**
     * Climbs up to two levels of parent fragments and asks IsLocatedInCurrentColumn_Fragment
     * whether that ancestor is in the current column. Only if it is does it mark a refresh and
     * request both the columns settings and the first page. Otherwise nothing is fetched.
     */
    private void getListData() {
        Fragment newsListFragment = getParentFragment();
        if (newsListFragment != null && newsListFragment.getParentFragment() != null) {
            newsListFragment = newsListFragment.getParentFragment();
        }
        boolean locate = IsLocatedInCurrentColumn_Fragment(newsListFragment);
        if (locate) {
            isRefresh = true;
            isGetMore = false;
            politicalPresenterIml.getPoliticalColumnsData(); //获取问政列表栏目数据
            politicalPresenterIml.firstLoadRetry = 0;
            politicalPresenterIml.getPoliticalListData(columnId, 0, 0);  //请求数据源
        }
    }

    /**
     * Estimates the scroll offset from the first visible row, which assumes every row has that
     * row's height. For example, position 2 with rows 100px high and a top edge of -30 gives 30 +
     * 200 = 230. It returns 0 when no row is laid out.
     */
    public int getScrollY() {
        View c = lvPolitical.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvPolitical.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }


    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    ValueAnimator anim;

    /**
     * 动画控制toobar
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {

        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // The main toolbar animator is cancelled only when the new direction differs from the
            // current isZoom state, so a slide already heading the same way keeps running.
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
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // When the hide finishes, toolbar_top_v0 is shown, and on API 23 and
                            // above the status bar is switched to light mode.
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
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // When the show finishes, toolbar_top_v0 is hidden and the decor
                            // view's flags are reset to layout-stable, which clears the light
                            // status bar flag.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // The toolbar slide only starts when the direction changes the isZoom state. isZoom is
            // updated after this check, so the comparison still sees the old state.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }
            //搜索框自定义栏目
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                animator1.start();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without detaching, the presenter would keep a reference to this view after the fragment
        // is destroyed.
        politicalPresenterIml.detachView();  //解除presenter绑定
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the error view retries the first page without changing the isRefresh flag.
            // The result still replaces the data, because lastLoadNotData was set by the empty
            // response that showed the error.
            case R.id.layout_error:
                if (politicalPresenterIml != null) {
                    if (isMyPolitical) {
                        politicalPresenterIml.getMyPoliticalListData(uid, 0, 0);
                    } else {
                        politicalPresenterIml.firstLoadRetry = 0;
                        politicalPresenterIml.getPoliticalListData(columnId, 0, 0);
                    }
                }
                break;
        }
    }


    /**
     * Stays null until the columns callback arrives. The ask button reads its anonymous and
     * agreement values from here.
     */
    private PoliticalColumnsResponse columnsResponse;
    int dialogColor;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    private float mStartY = 0, mLastY = 0;
    boolean isTop = true;
    /**
     * firstLoadData is true until the first list response. lastLoadNotData is true while the most
     * recent first-page response was empty, so the next response is treated as a first page again.
     */
    private boolean firstLoadData = true;
    private boolean lastLoadNotData = false;

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalItems) {
        // Replaces the data when refreshing, on the very first load, or after an empty first page.
        // An empty result shows the error view and hides the list. Otherwise isRefresh stays true
        // until onMyGetBootom clears it, so every response until then also replaces the data.
        if (isRefresh || firstLoadData || lastLoadNotData) {
            loadedSuccessData = true;
            if (politicalItems.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                lastLoadNotData = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalListAdatper.setNewData(politicalItems);
                } else {
                    politicalListAdatper.setNewData(politicalItems);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            firstLoadData = false;
        } else {
            // After load-more, new items are appended and the "load more" footer stays only if
            // this page returned items. For example, 10 items keeps the footer, and 0 items
            // removes it.
            lastLoadNotData = false;
            if (isMyPolitical) {
                myPoliticalListAdatper.setNextData(politicalItems);
            } else {
                politicalListAdatper.setNextData(politicalItems);
            }
            addFootViewForListView(politicalItems.size() == 0 ? false : true);//是否还显示加载更多
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalItems) {
        // Uses the same replace-or-append rules as getPoliticalList. The difference is that it
        // does not set loadedSuccessData and does not update the load-more footer after appending.
        if (isRefresh || firstLoadData || lastLoadNotData) {
            if (politicalItems.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                lastLoadNotData = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalListAdatper.setNewData(politicalItems);
                } else {
                    politicalListAdatper.setNewData(politicalItems);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            firstLoadData = false;
        } else {
            lastLoadNotData = false;
            if (isMyPolitical) {
                myPoliticalListAdatper.setNextData(politicalItems);
            } else {
                politicalListAdatper.setNextData(politicalItems);
            }
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {

    }

    @Override
    public void evaluatePolitical(boolean success) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumns) {
        // Keeps the response for the ask button and passes the allow-discuss setting to whichever
        // adapter is active. The string form of the value is checked for blankness, with 0 as the
        // fallback.
        if (isMyPolitical) {
            columnsResponse = politicalColumns;
            myPoliticalListAdatper.setAllowDiscuss(!StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? columnsResponse.getAllowDiscuss() : 0);
        } else {
            columnsResponse = politicalColumns;
            politicalListAdatper.setAllowDiscuss(!StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? columnsResponse.getAllowDiscuss() : 0);
        }

        // The same allow-discuss value is pushed to MyCollectFragment through a static setter, so
        // the collection screen uses the setting loaded most recently here.
        MyCollectFragment.setAllowPoliticalDiscuss(!StringUtils.isBlank(columnsResponse.getAllowDiscuss() + "") ? columnsResponse.getAllowDiscuss() : 0);

    }
}
