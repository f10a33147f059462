/*
 * Shows one column's topics as a paged list and lets the user follow or unfollow a topic from a
 * row. TopicColumnPresenterIml fetches each page and calls back into getTopicColumnListData and
 * setHasMoretData. dataList and configBean reach TopicColumnListAdapter through the shared
 * hashData map, so each callback mutates the list and then notifies the adapter. Access checks on
 * the column decide whether to load or to show the restriction panel. EventBus events trigger a
 * refresh on logout, scroll the list to the top and patch follow state. On the home tab, vertical
 * touch drags slide the external toolbar views in or out.
 */
package com.evmeto.news.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.creation.views.TopicSelectListActivity;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.adapter.TopicColumnListAdapter;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.presenter.TopicColumnPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.view.TopicColumnListView;
import com.evmeto.news.topicPlus.view.TopicFollowView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment is the view for both presenters and the list-operation callback target for the base
 * fragment; it also receives follow taps from the adapter rows.
 */
public class TopicPlusColumnListFragment extends NewsListBaseFragment implements TopicColumnListView, TopicFollowView, NewsListBaseFragment.ListViewOperationInterface, TopicColumnListAdapter.TopicFollowListener {


    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.btn_error_img)
    ImageView errorIv;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;



    private TopicColumnPresenterIml topicColumnPresenterIml;
    private TopicFollowPresenterIml topicFollowPresenterIml;
    private String uid;
    private View headView;

    /**
     * Set by the scroll listeners when the list sits at its top offset; onUserVisible reads it to
     * decide whether to shift the list under a hidden toolbar.
     */
    boolean isTop = true;
    public Column currentColumn = null;

    /**
     * Paging cursor returned by the last page response and sent back with the next bottom load; a
     * pull refresh requests with 0 instead.
     */
    private int lastID = 0;

    /**
     * The same list instance is placed in hashData and read by the adapter, so it must be mutated
     * in place rather than replaced.
     */
    private ArrayList<TopicListBean.ListBean> dataList = new ArrayList<>();
    private HashMap<String, Object> hashData = new HashMap<>();
    private TopicListBean.ConfigBean configBean = null;
    private TopicListBean topicListBean;


    /**
     * Guards the logout-triggered refresh so repeated events do not start overlapping requests;
     * cleared when a page response arrives.
     */
    private boolean isGetInRefresh = false;
    /**
     * Together with isGetBottom, tells showLoading to stay hidden while the list's own pull or
     * footer indicator is active.
     */
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    private boolean isAddTopImage = false;
    private boolean isHomeScroll = false;
    private boolean selectTopicList = false;
    private long selectTopicID;
    private TopicColumnListAdapter topicColumnListAdapter;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    public int topicDetailType = 0;

    /**
     * topicDetailType set here can be overwritten by getBundleExtras, which reads the bundle value
     * with a default of 2.
     */
    public TopicPlusColumnListFragment(int type) {
        this.topicDetailType = type;
    }
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;

    public TopicPlusColumnListFragment() {

    }
    int currentIndex = 0;

    /**
     * The toolbar views are stored only when tool is non-null; otherwise homeToolbar stays null,
     * which disables the toolbar animation and its special padding later on.
     */
    public TopicPlusColumnListFragment(Toolbar tool, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (tool != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            homeToolbar = tool;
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
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // A restricted column loads only when the list is still empty. An unrestricted column
        // likewise loads only when the list is still empty.
        if (currentColumn != null && currentColumn.accessType != 0) {  //是受限栏目
            // A true columnRestrict means the user's group may open the column; false shows the
            // restriction panel.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins){  //已登录就显示内容
                    showColumnRestrictError(false);
                    //这里加载数据
                    if (dataList.size() <= 0 && IsLocatedInCurrentColumn_Fragment(getParentFragment()) && !(activity instanceof TopicSelectListActivity)) {
                        getTopicListData();
                    }
                }else {  //受限栏目，未登录，显示
                    showColumnRestrictError(true);
                }
            } else {         //受限栏目，未授权，显示
                showColumnRestrictError(true);
            }
        } else { //不是受限栏目
            if (dataList.size() <= 0 && IsLocatedInCurrentColumn_Fragment(getParentFragment()) && !(activity instanceof TopicSelectListActivity)) {
                getTopicListData();
            }
        }
        if (null != homeToolbar) {
            // When the home toolbar has been slid away (isZoom) and the list is at its top,
            // scrolling by 46dp keeps the first row from sitting under the space the toolbar left.
            if (currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if ((isTop) && ReaderApplication.getInstace().isZoom) {
                    topicListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46.0F));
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
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // isHomeScroll and selectTopicList default to false, and selectTopicID defaults to 0 when
        // absent.
        currentColumn = (Column) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        selectTopicList = extras.getBoolean("selectTopicList", false);
        selectTopicID = extras.getLong("selectTopicID", 0L);
        topicDetailType = extras.getInt("topicDetailType",2);
    }

    @Override
    public void showLoading() {
        // The centre indicator appears only for first or error-retry loads; it takes the grey
        // colour in grey theme mode, otherwise the theme colour string.
        if (!isPullRefresh && !isGetBottom) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    /**
     * true hides the loader and list and shows the error panel; false shows the loader and list
     * again, ready for a retry.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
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
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registration is guarded so repeated view setup does not register twice; onDestroy is the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListView(topicListFragment, this);
        proNewslist.setIndicatorColor(dialogColor);
        topicListFragment.setLoadingColor(dialogColor);
        proNewslist.setVisibility(View.VISIBLE);
        // uid becomes an empty string when there is no account, and it is sent as-is to the
        // presenter.
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        if (isAddTopImage) {
            // The optional header image is added before setAdapter, as ListView header views are
            // expected to be.
            headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView topImgIv = headView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(topImgIv);
            }
            topicListFragment.addHeaderView(headView);
        }
        // configBean is still null here; getTopicColumnListData puts the real value once the first
        // page arrives.
        hashData.put("topiclist", dataList);
        hashData.put("topicconfig", configBean);
        topicColumnListAdapter = new TopicColumnListAdapter(currentColumn, selectTopicList, selectTopicID, activity, mContext, this, hashData, currentColumn != null ? currentColumn.getColumnName() : "",topicDetailType);
        topicListFragment.setAdapter(topicColumnListAdapter);
        if (selectTopicList) {
            // In selection mode a tapped row ends the activity, returning the topic id and name as
            // string extras with result code 18812.
            topicColumnListAdapter.setSelectItemListener(new TopicColumnListAdapter.SelectItemListener() {
                @Override
                public void selectItemListener(int topicID, String topicName) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", topicID + "");
                    bundle.putString("name", topicName);
                    intent.putExtras(bundle);
                    activity.setResult(18812, intent);
                    activity.finish();
                }
            });
        }
        listenerListViewScrollOrientation();
        topicColumnPresenterIml = new TopicColumnPresenterIml(this);
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        if (currentColumn != null) {
            // When currentColumn is null the check is skipped and columnRestrict keeps the value
            // it already holds.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        if (columnRestrict) {  //有访问权限
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                getTopicListData();
            }

        } else {       //无访问权限
            showColumnRestrictError(true);
        }
        topicListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at position 0, the list counts as at the top only if the
                // first child's top edge is exactly 0.
                if (scrollState == SCROLL_STATE_IDLE && topicListFragment.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = topicListFragment.getChildAt(0);
                    if (null != firstVisibleItemView && firstVisibleItemView.getTop() == 0) {
                        //已经到达顶部
                        isTop = true;
                        Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);

                    } else {
                        isTop = false;
                        Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                int mScrollY = getScrollY();
                // Here the list counts as at the top only when the scroll offset equals the top
                // padding set below, 40dp plus the toolbar top height plus the status bar height.
                // For example, 120px + 60px + 72px means a scrollY of 252 while row 0 is first.
                if (firstVisibleItem == 0 && Math.abs(DisplayUtil.dip2px(mContext, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight) == Math.abs(mScrollY)) {
                    isTop=true;
                } else {
                    isTop=false;
                }
            }
        });

        // All padding and touch setup below applies only when the config allows scrolling and the
        // bundle asked for home scroll behaviour.
        if (readApp.configBean.FenceSetting.isScroll) {  //另加动画
            if (isHomeScroll) {
                if (homeToolbar != null && currentIndex == 0) {
                    if (readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // Top padding leaves room for the overlaid toolbar stack so the first row
                        // starts below it.
                        topicListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                        topicListFragment.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Tracks each move against the previous event; a move counts only
                                // if it drifted under 20px sideways and over 20px vertically. For
                                // example, 400 to 370 with 5px sideways calls animToolBar with
                                // current 370 and previous 400, which hides the bar.
                                float currentY = event.getY();
                                float currentTranslationY = homeToolbar.getTranslationY();
                                int mTouchSlop = 20;
                                int mTouchSlopX = 20;
                                boolean mShow = false;
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // The first-touch coordinates also seed the previous-Y
                                        // values so the first MOVE measures from the press point.
                                        mFirstY = (int) event.getY();
                                        mFirstX = (int) event.getX();
                                        mLastY = mFirstY;
                                        mLastDeltaY = mFirstY;
                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        mCurrentY = (int) event.getY();
                                        mCurrentX = (int) event.getX();
                                        float y1 = currentY - mLastY;
                                        Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                        float translationY = currentTranslationY + y1;
                                        if ((Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX)) {
                                            if ((Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) && (mShow != true)) {
                                                animToolBar(0, mCurrentY, mLastDeltaY);
                                            }
                                        }

                                        mLastY = currentY;
                                        mLastDeltaY = mCurrentY;
                                        mLastDeltaX = mCurrentX;
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        Log.d("xinwa", "Action_up");
                                        break;
                                    default:
                                        break;
                                }

                                // Returning false leaves the event to the ListView, so scrolling
                                // and pull-to-refresh still work while the toolbar animates.
                                return false;
                            }
                        });
                    } else {
                        // Without the toolbar header, or off the first tab, the padding is a fixed
                        // 46dp plus the status bar.
                        topicListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46.0F) + readApp.staBarHeight, 0, 0);
                    }
                } else {
                    topicListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46.0F) + readApp.staBarHeight, 0, 0);
                }
            }
        }
    }

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // hint2 is for a logged-in user whose group lacks access; every other case gets the
            // general hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel changes from hidden to visible,
            // so repeated calls do not rebuild it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action from the tap.
                        if (columnRestrict || !readApp.isLogins) { //已授权或未登录时响应点击
                            if (readApp.isLogins && dataList.size() > 0) { //已登录，有数据不需要调接口
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) { //已登录，没数据需要拿接口
                                showColumnRestrictError(false);
                                getTopicListData();
                            } else { //未登录
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                // Constructing OneKeyLoginCommon with the isdetail flag is the
                                // whole login step here; the object is not kept.
                                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, bundleLogin);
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
     * Estimates scroll distance from the first visible child, assuming rows share its height. For
     * example, position 2, child top -30 and height 100 give 30 + 200 = 230.
     */
    public int getScrollY() {
        View c = topicListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = topicListFragment.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Touch state written by the list's touch listener and read across successive MOVE events.
     */
    int mCurrentX; //当前触摸X坐标
    int mCurrentY; //当前触摸Y坐标
    int mFirstX;
    int mFirstY; //按下时Y坐标
    ValueAnimator anim;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0; //上一次触摸Y坐标
    int mLastDeltaX = 0; //上一次触摸X坐标

    /**
     * A negative mCurrentY - mFirstY means the finger moved up, which hides the toolbar; zero or
     * positive shows it. The shared isZoom flag on the application records the hidden state
     * between calls and across fragments.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        //根据滑动方向用属性动画隐藏或显示顶部栏
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // A running toolbar animation is cancelled only when the new direction would change
            // the state, so a repeated drag the same way lets it finish.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning())
                anim.cancel();
            // The toolbar slides up by 46dp; when its slide ends, the top spacer view appears and,
            // on API 23+, the status bar switches to light mode.
            if ((mCurrentY - mFirstY) < 0) { //隐藏Top
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), -(DisplayUtil.dip2px(mContext, 46.0F)));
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

                // Showing runs only if the bar is currently hidden; when the slide ends, the
                // spacer view is hidden and the window returns to the stable layout flag.
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(),
                            0);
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
            // mAnimator may still hold an earlier animation, so it starts only when the drag
            // direction differs from the isZoom state, that is, hiding while shown or showing
            // while hidden.
            if (null != mAnimator && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is flipped here, after the direction check above, so both checks see the
            // state from before this drag.
            if ((mCurrentY - mFirstY) < 0) { //隐藏Top
                ReaderApplication.getInstace().isZoom = true;
                // The container slide is rebuilt and started on every qualifying move, always
                // targeting -46dp or 0 from its current offset.
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY",
                        layout_toolbar_container.getTranslationY(),
                        -(DisplayUtil.dip2px(mContext, 46.0F)));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY",
                        layout_toolbar_container.getTranslationY(),
                        0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (null != animator1) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    private void listenerListViewScrollOrientation() {
        // Location button syncing needs both the config flag and a NewsViewPagerFragment parent in
        // home-location mode.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (!parentFragment.isHomeLocation)
                return;
            topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onUpScrolling(int y) {
                    // Passes true on upward scrolling and reaching the top, and false on downward
                    // scrolling and reaching the bottom.
                    parentFragment.hideShowHomeLocationBtn(true);
                }

                @Override
                public void onDownScrolling(int y) {
                    parentFragment.hideShowHomeLocationBtn(false);
                }

                @Override
                public void onScrollToTop() {
                    parentFragment.hideShowHomeLocationBtn(true);
                }

                @Override
                public void onScrollToBottom() {
                    parentFragment.hideShowHomeLocationBtn(false);
                }
            });
        }
    }

    private void getTopicListData() {
        // The offset is the number of rows already held, and lastID is the cursor from the
        // previous page. For example, 20 rows and cursor 57 request offset 20 after id 57.
        topicColumnPresenterIml.getTopicColumnListData(uid, dataList.size(), lastID, 0);
    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, TopicListBean topicListBean) {
        // isHashMore and the footer both follow the server's has-more flag; lastID feeds the next
        // getTopicListData call.
        isHashMore = hasMore;
        lastID = thisLastdocID;
        this.topicListBean = topicListBean;
        addFootViewForListView(hasMore);
    }

    @Override
    public void getTopicColumnListData(TopicListBean topicListBean) {
        // An empty or null page leaves the rows as they are unless this is a refresh, which then
        // clears them.
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
            loadedSuccessData = true;
            this.topicListBean = topicListBean;
            Loger.i(TAG_LOG, TAG_LOG + "-getTopicColumnListData-0-" + topicListBean.getList().size());
            if (isRefresh) {
                // On refresh the old rows are cleared before the new page is appended, so the list
                // holds only the first page.
                dataList.clear();
            }
            dataList.addAll(topicListBean.getList());
            configBean = topicListBean.getConfig();
            // Putting the same list back is harmless; configBean is a new object per response, so
            // the map entry must be refreshed for the adapter to see it.
            hashData.put("topiclist", dataList);
            hashData.put("topicconfig", configBean);
            topicColumnListAdapter.notifyDataSetChanged();
            // A page of fewer than 10 rows is treated as the last one. For example, 7 rows removes
            // the footer and 10 keeps it.
            addFootViewForListView((topicListBean.getList().size() < 10) ? false : true);

        } else {
            if (isRefresh) {
                dataList.clear();
            }
            addFootViewForListView(false);
        }
        if (topicListFragment != null)
            topicListFragment.onRefreshComplete();
        // Clearing these flags lets the centre loader and the logout refresh work again for the
        // next request.
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
    }

    @Override
    public void followResult(String result, int followType) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // On success, the first row whose id matches the returned topicID takes the new follow
            // type and interestCount; a missing interestCount becomes 0 through optInt.
            if (jsonObject.getBoolean("success")) {
                int topicID = Integer.valueOf(jsonObject.getString("topicID"));
                // Toast texts are formatted with the attention label from the latest page's
                // config.
                ToastUtils.show(followType == 1 ?
                        getResources().getString(R.string.topic_follow_success, topicListBean.getConfig().getAttention()) :
                        getResources().getString(R.string.topic_un_follow_success, topicListBean.getConfig().getAttention()));
                for (int i = 0; i < dataList.size(); i++) {
                    TopicListBean.ListBean listEntity = dataList.get(i);
                    if (listEntity.getTopicID() == topicID) {
                        dataList.get(i).setIsFollow(followType);
                        dataList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                topicColumnListAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(followType == 1 ?
                        getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) :
                        getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(followType == 1 ?
                    getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) :
                    getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void onMyRefresh() { //下拉刷新
        isPullRefresh = true;
        isGetBottom = false;
        // isRefresh makes the next page response replace the rows instead of appending.
        isRefresh = true;//是否是下拉刷新数据
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
            // Presenters are recreated if onDestroy already released them, so a late refresh still
            // has somewhere to send the request.
            if (topicColumnPresenterIml == null)
                topicColumnPresenterIml = new TopicColumnPresenterIml(this);
            if (topicFollowPresenterIml == null)
                topicFollowPresenterIml = new TopicFollowPresenterIml(this);
            // A refresh always asks for the first page, with offset 0 and cursor 0, whatever
            // lastID holds.
            topicColumnPresenterIml.getTopicColumnListData(uid, 0, 0, 0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Without a network, the pull spinner is stopped and the error panel replaces the
            // list.
            topicListFragment.onRefreshComplete();
            showError(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isGetBottom = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getTopicListData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Removing the footer on a failed bottom load stops the list from retrying at once; a
            // refresh brings paging back.
            addFootViewForListView(false);
        }
    }

    @Override
    public void topicfollow(int topicID, int followType) { //关注和取关 接口
        // getAccountInfo() must be non-null here, so follow taps assume a logged-in user.
        topicFollowPresenterIml.setTopicFollow("" + getAccountInfo().getUid(), "" + topicID, followType);
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private String lastFailMsg = "";

    //退出登录
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        Loger.i(TAG_LOG, TAG_LOG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        // Acts only when the logout message differs from the last one handled, or when it contains
        // the fixed marker text, which always triggers a refresh.
        if (!lastFailMsg.equals(event.out) || event.out.contains("其他设备")) {
            if (!isGetInRefresh) {
                isGetInRefresh = true;
                onMyRefresh();
            }
            lastFailMsg = event.out;
        }
    }

    //控制ListView滚动至顶部
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // The sticky event is removed so it is not replayed to subscribers that register later.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        // Only a visible fragment with a list scrolls, so hidden tabs ignore the request.
        if (isVisible() && topicListFragment != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicListFragment.smoothScrollToTop();
        }
    }

    //更新关注数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {
        // Adjusts the count locally instead of reloading; an unfollow never drops below zero. For
        // example, 1 becomes 0, and 0 stays 0.
        if (myTopicFollowsDataMessageEvent.isUpdate) {
            for (int i = 0; i < dataList.size(); i++) {
                TopicListBean.ListBean listEntity = dataList.get(i);
                if (listEntity.getTopicID() == Integer.valueOf(myTopicFollowsDataMessageEvent.topicID)) {
                    dataList.get(i).setIsFollow(myTopicFollowsDataMessageEvent.type);
                    if (myTopicFollowsDataMessageEvent.type == 1) {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() + 1);
                    } else {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() - 1 > 0 ? dataList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            if (topicColumnListAdapter != null)
                topicColumnListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:// 点击区域刷新
                // Double taps are ignored; otherwise the loader and list come back first and a
                // full refresh follows.
                if (ViewUtil.isFastDoubleClick()) return;
                showError(false);
                onMyRefresh();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void updateConfiguration(boolean isPort) {
        // Only inside HomeActivity, the whole content area is hidden in landscape and shown again
        // in portrait.
        if (parent_layout != null && activity instanceof HomeActivity) {
            parent_layout.setVisibility(isPort ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching a destroyed view, and the null fields
        // tell onMyRefresh to rebuild them.
        if (null != topicColumnPresenterIml) {
            topicColumnPresenterIml.detachView();
            topicColumnPresenterIml = null;
        }
        if (null != topicFollowPresenterIml) {
            topicFollowPresenterIml.detachView();
            topicFollowPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
