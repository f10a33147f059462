/*
 * Shows one column's activity list in a pull-to-refresh, load-more list, backed by
 * ActivitesListPresenterIml, which calls back into getNewData and getNextData. The last file ID
 * and row count of the shown list form the paging cursor that onLoadMore sends back to the
 * presenter, while onRefresh and a tap on the error layout reset the presenter's cursor to zero.
 * When the bundle asks for a floating advert, the first type-11 advert result is loaded into an
 * image that the scroll listener slides half off screen while the list moves and brings back 100
 * ms after it stops. When the host passes a toolbar, animToolBar holds logic that slides it and
 * its container by 46 dp and records the state in the shared ReaderApplication isZoom flag.
 */
package com.evmeto.news.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.adapter.ActivitesListAdapter;
import com.evmeto.news.activites.adapter.MyActivitesListAdapter;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.bean.ActivitesGroupBean;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.bean.ActivitesSataBean;
import com.evmeto.news.activites.presenter.ActivitesListPresenterIml;
import com.evmeto.news.activites.view.ActivitesListView;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list view for the presenter and as the XRecyclerView loading listener, so
 * pull-to-refresh and load-more gestures arrive in onRefresh and onLoadMore.
 */
public class ActivitesChildListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ActivitesListView {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    private ActivitesListPresenterIml presenterIml;
    private ActivitesListAdapter adapter;
    private MyActivitesListAdapter myAdapter;
    /**
     * Row count of dataList after the last successful page, sent with lastFileID as the load-more
     * cursor.
     */
    private int rowNumber;
    /**
     * File ID of the last item of the most recent non-empty page; an empty page leaves it
     * unchanged.
     */
    private int lastFileID;
    private boolean isRefresh;
    private int cid;
    private int parentColumnId;
    private boolean isHashMore;
    private String columnName;
    /**
     * True means the floating advert may be dragged and is not hidden while scrolling; the
     * advert's displayLocation overrides it once loaded.
     */
    private boolean isSlideAdv = false;
    ImageView imgFloatingHomeMsg;
    /**
     * Loaded advert image width in pixels; the scroll animations move the image by half of it plus
     * the right margin dimension.
     */
    int imgWight = 0;
    /**
     * True while the floating advert is fully shown; a scroll start sets it false and the delayed
     * idle task sets it back to true.
     */
    boolean isAnimatorEnd = true;
    /**
     * Cancels a pending show task: set true when one is scheduled, set false if scrolling resumes
     * before it runs.
     */
    boolean isAnimator = false;
    ScrollFloatinigButton adv_layout;
    boolean isPetsOneFloatAdv = false;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place, never replaced, and notifyDataSetChanged then redraws it.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<ActivitesListBean>();
    /**
     * True when the list cannot scroll further up, as recorded at each scroll state change.
     */
    boolean isTop = true;
    /**
     * Advert chosen from the column window advert response; while it is null and adverts are
     * enabled, the scroll listener skips all advert animation.
     */
    ColumenAdvBean.ListBean listBean;

    public ActivitesChildListFragment() { }

    /**
     * Used when the host supplies the floating advert image and its draggable container but no
     * toolbar, so animToolBar does nothing.
     */
    public ActivitesChildListFragment(ImageView imgFloatingHomeMsg, boolean isSlideAdv, ScrollFloatinigButton adv_layout) {
        this.imgFloatingHomeMsg = imgFloatingHomeMsg;
        this.isSlideAdv = isSlideAdv;
        this.adv_layout = adv_layout;
    }

    /**
     * Toolbar views, the index, the slide flag and the advert container are stored only when
     * homeToolbar is non-null; the floating image is stored in every case.
     */
    public ActivitesChildListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0, ImageView imgFloatingHomeMsg, boolean sisSlideAdv, ScrollFloatinigButton adv_layout) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
            isSlideAdv = sisSlideAdv;
            this.adv_layout = adv_layout;
        }
        this.imgFloatingHomeMsg = imgFloatingHomeMsg;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

        // Only the first tab with a header-toolbar config of "1" takes part; if the toolbar is
        // collapsed at that moment, isTop is cleared.
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom) {
                isTop = false;
            }
        }

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // isFloatAdv and cid are read from the arguments in getBundleExtras.
        if (isFloatAdv) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.getColumnWindowAdv(cid + "", new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data, String flag) {
                    if (data != null) {

                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(data);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                // Type 11 marks a column window advert; entries with link type 4
                                // are skipped when the config reports userContribute as 0. The
                                // loop does not break, so each later match replaces listBean and
                                // loads its image again.
                                if (type == 11) {
                                    if (readApp.configresponse != null && listBeans.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0) {
                                        continue;
                                    }
                                    listBean = listBeans;
                                    String imgUrl = listBean.getImgUrl();
                                    // A displayLocation of 1 makes the advert draggable, and the
                                    // container's scroll flag follows the same value.
                                    isSlideAdv = listBean.displayLocation == 1;
                                    if (adv_layout != null) {
                                        adv_layout.mScrollEnable = isSlideAdv;
                                        adv_layout.setAdsorb(false);
                                        adv_layout.setOnCustomTouchListener(getParentFragment(), null);
                                    }
                                    initFloatAdvertising(imgUrl, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer imgWidth) {
                                            // Keeps the width so that later slide animations know
                                            // how far to move the image.
                                            imgWight = imgWidth;
                                        }

                                        @Override
                                        public void onFail(Integer errorInfo) {

                                        }
                                    });

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String data, String flag) {

                }
            });
        }

        // Sets up the refresh and load-more indicators in the dialog colour and attaches the
        // adapter, before the first request is sent.
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(this.dialogColor);
        recyclerView.setLoadingColor(this.dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new ActivitesListAdapter(dataList, mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ActivitesListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position reported by the adapter indexes dataList directly; the file ID is
                // passed twice along with the column name and share image.
                ActivitesListBean bean = dataList.get(position);
                ActivityUtils.ActivitesDetailsItemClick(mContext, bean.getFileID() + "",
                        bean.getActiveListType(), bean.getFileID() + "", "0", columnName, bean.getSharePic(), null);
            }

        });


        // parentColumnId, read from the "thisAttID" argument, selects the list; the first page is
        // requested as soon as the views are set up.
        presenterIml = new ActivitesListPresenterIml(mContext, this, parentColumnId, readApp);
        presenterIml.getActivitesList(1);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //记录列表是否已滚动到顶部
                boolean b = recyclerView.canScrollVertically(-1);
                isTop = !b;
                if (listBean == null && isFloatAdv) {
                    return;
                }
                // Idle with the advert hidden schedules a show task. Any other state with the
                // advert shown hides it. Any other state with the advert already hidden cancels a
                // pending show by clearing isAnimator.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isAnimatorEnd) {
                        if (!isSlideAdv) {
                            isAnimator = true;
                            // The task runs after 100 ms on the Timer thread. If dragging resumes
                            // in that window, isAnimator becomes false and the task does nothing,
                            // so the advert stays hidden until the next idle state.
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    if (isAnimator) {
                                        isAnimator = true;
                                        isAnimatorEnd = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        // The animation is posted back to the list's UI thread
                                        // because the TimerTask runs on a background thread.
                                        recyclerView.post(new Runnable() {
                                            public void run() {
                                                // 改变控件属性
                                                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0});
                                                mAnimator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                mAnimator.setDuration(500);
                                                mAnimator.start();
                                                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

                                            }
                                        });
                                    }
                                }
                            };
                            timer.schedule(task, 100);
                        }

                    }
                } else {
                    if (isAnimatorEnd) {
                        if (!isSlideAdv) {
                            isAnimator = true;
                            recyclerView.post(new Runnable() {
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    recyclerView.post(new Runnable() {
                                        public void run() {
                                            // 改变控件属性
                                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{0, imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size)});
                                            mAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            mAnimator.setDuration(500);
                                            mAnimator.start();
                                            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        }

                    } else {
                        if (isAnimator) {
                            isAnimator = false;
                        }
                    }
                    // Marks the advert as hidden, so further non-idle states within the same
                    // gesture do not start the hide animation again.
                    isAnimatorEnd = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Touch tracking applies only when the scroll fence setting is on and this is the first
        // tab of a host with a header toolbar.
        if (readApp.configBean.FenceSetting.isScroll && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float y = event.getY();
                    float translationY = homeToolbar.getTranslationY();
                    int mTouchSlop = 20;
                    int mTouchSlopX = 20;
                    boolean mShow = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // ACTION_DOWN resets the baseline, so distances are measured from the
                            // start of each gesture.
                            mFirstY = (int) event.getY();
                            mFirstX = (int) event.getX();
                            mLastY = mFirstY;
                            mLastDeltaY = mFirstY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mCurrentY = (int) event.getY();
                            mCurrentX = (int) event.getX();
                            float mDeltaY = y - mLastY;
                            Log.d("ScrollTouch", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));

                            float newTranslation = translationY + mDeltaY;
                            if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                            }
                            // Stores the current position as the baseline for the next ACTION_MOVE
                            // event.
                            mLastY = y;
                            mLastDeltaY = mCurrentY;
                            mLastDeltaX = mCurrentX;
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d("ScrollTouch", "Action_up");
                            break;
                        default:
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the list still scrolls
                    // normally.
                    return false;
                }

            });
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults apply when a key is missing: false for both advert flags, 0 for both IDs and an
        // empty column name.
        isPetsOneFloatAdv = extras.getBoolean("isPetsOneFloatAdv", false);

        cid = extras.getInt("cid", 0);
        isFloatAdv = extras.getBoolean("isFloatAdv", false);
        parentColumnId = extras.getInt("thisAttID", 0);
        columnName = extras.getString("activites_columnName", "");
    }

    /**
     * Touch positions of the current gesture, in pixels relative to the list.
     */
    int mCurrentY;
    int mFirstY;
    int mFirstX;
    int mCurrentX;
    Toolbar homeToolbar;
    View toolHeaderLine;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    int currentIndex = 0;
    /**
     * Toolbar animator; it is replaced only when the slide direction changes the collapsed state.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    View toolbar_top_v0;
    boolean isFloatAdv = false;
    ValueAnimator anim;

    /**
     * The sign of mCurrentY minus mFirstY picks the direction. For example, first 500 and current
     * 420 gives -80, an upward swipe, which collapses the toolbar to -46 dp. Zero or more expands
     * it. The container always gets a new animation.
     */
    private void animToolBar(int i, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // Running animators are cancelled first (the toolbar's only when it is replaced), so a
            // new animation never competes with a running one for the same translationY.
            if (mAnimator != null && mAnimator.isRunning() && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {//停止属性动画
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {//停止属性动画
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {//停止属性动画
                anim.cancel();
            }

            // The toolbar animator is created only when the swipe would change state: up while
            // expanded, or down while collapsed.
            if ((mCurrentY - mFirstY) < 0) {//上滑
                if (!ReaderApplication.getInstace().isZoom) {

                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});
                    toolbar_top_v1.getLayoutParams();

                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is hidden, the top spacer is shown and light status
                            // bar icons are requested on API 23 and above.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });

                }


            } else {//下滑
                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", new float[]{homeToolbar.getTranslationY(), 0});

                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is back, the top spacer is removed and the window
                            // returns to a stable layout flag.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Compares the direction with the old isZoom value, which is updated only below. The
            // animator is therefore started only in the cases where it was just created.
            if (mAnimator != null && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is shared through ReaderApplication, so onUserVisible and other users of the
            // flag see the new toolbar state.
            if ((mCurrentY - mFirstY) < 0) {//上滑
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", new float[]{layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46)});
            } else {//下滑
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", new float[]{layout_toolbar_container.getTranslationY(), 0});
                ReaderApplication.getInstace().isZoom = false;

            }
            // Both animators use the same duration and linear interpolator so that toolbar and
            // container move together.
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> items) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean data) {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> items) {
        // Returns early when the views are not bound or the fragment is leaving, which prevents
        // updates to released views after a late response.
        if (recyclerView == null || layoutError == null) {
            return;
        }
        if (items == null || isRemoving() || isDetached()) {
            return;
        }
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        // A non-empty first page replaces the list in place; with 10 items whose last file ID is
        // 345, the cursor becomes lastFileID 345 and rowNumber 10.
        if (items.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(items);
            lastFileID = items.get(items.size() - 1).getFileID();
            rowNumber = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(dataList, mContext);
            }
        } else {
            //设置空的布局

            try {
                showError(getResources().getString(R.string.activites_no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
        // Called on both branches so that the pull-to-refresh indicator always stops.
        recyclerView.refreshComplete();


    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> items) {
        if (items == null || recyclerView == null || isRemoving() || isDetached()) {
            return;
        }
        // Appends the page and moves the cursor forward; after pages of 10 and 8 items, rowNumber
        // is 18 and lastFileID is that of the 18th item.
        if (items.size() > 0) {
            isRefresh = false;
            dataList.addAll(items);
            lastFileID = items.get(items.size() - 1).getFileID();
            rowNumber = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(dataList, mContext);
            }
        }
        recyclerView.loadMoreComplete();
        // An empty page tells the list there is no more data, which stops further load-more calls
        // until the state is reset.
        recyclerView.setNoMore(items.size() > 0 ? false : true);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCloseApp() {
        // The close dialog is shown only when the host activity is a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showError(String msg) {
        // Makes the error layout visible; tapping it triggers a reload through onViewClicked.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(msg);

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        // Online, the presenter's own cursor is reset to 0 and the first page is fetched again,
        // and the result arrives in getNewData. Offline, a toast is shown and the refresh
        // indicator is stopped.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                presenterIml.lastFileID = 0;
                presenterIml.rowNum = 0;
                presenterIml.getNetData();
            }

        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                // Passes the fragment's cursor, not the presenter's fields, so the next page
                // starts after the last row received.
                presenterIml.getNextData(lastFileID, rowNumber);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Stops the load-more indicator so the footer does not keep spinning when offline.
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base cleanup.
        if (presenterIml != null) {
            presenterIml.detachView();
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Hides the error layout and reloads the first page in the same way as onRefresh,
                // but without checking the network first.
                layoutError.setVisibility(View.GONE);
                if (presenterIml != null) {
                    presenterIml.lastFileID = 0;
                    presenterIml.rowNum = 0;
                    presenterIml.getNetData();
                }
                break;
            default:
                break;
        }
    }


}
