/*
 * Shows one column's videos in a two-column grid and plays the selected item in an embedded player
 * above the grid. initViewsAndEvents builds a NewsColumnPresenterIml, which reports pages through
 * getNewData, getNextData and setHasMoretData. When an item is chosen, checkChannelSavData
 * destroys any existing player and builds a new one in initBravizo, which ends in setPlaySource.
 * The player callbacks, onResume and pausePlay compare pause_index and currentViewpagerIndex with
 * the host's current positions to decide whether to play or to destroy the player. On API 28 and
 * later the player can enter picture-in-picture, where a registered BroadcastReceiver handles the
 * remote buttons; under the home toolbar, vertical drags slide that toolbar and store its state in
 * ReaderApplication.isZoom.
 */
package com.evmeto.news.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.newplayer.AliyunRenderView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.tvcast.adapter.TvVideoDetailsAdapter;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.VolumeChangeObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the TvcastView and the NewsColumnListView for its presenters. The list callbacks
 * and the loading and error callbacks do the real work; several other interface methods are left
 * empty.
 */
public class TvCastVideoDetailsFragment extends BaseFragment implements TvcastView, NewsColumnListView {

    /**
     * The PiP PendingIntents and the receiver's IntentFilter in enterPiPMode both use this action,
     * so the two must always match.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    /**
     * Every call to updatePictureInPictureActions here passes CONTROL_TYPE_PAUSE, and the receiver
     * treats PLAY and PAUSE the same way: it toggles the current state.
     */
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * These request codes must stay different from 111 and 222, which
     * updatePictureInPictureActions uses for the seek intents. PendingIntents with the same action
     * and request code are treated as one, because extras are not compared.
     */
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_PLAY = 1;
    @BindView(R.id.video_list)
    XRecyclerView videoRecyclerView;
    /**
     * openPiP creates this builder and updatePictureInPictureActions reuses it. openPiP must
     * therefore run before any action update, as it does in onPrepared.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder = null;
    /**
     * onCompletion sets this to true; onPrepared and a PiP replay set it back to false. It makes
     * the PiP play button call rePlay instead of toggling a player that has finished.
     */
    private boolean playComplete;
    /**
     * The pull-refresh handler sets isRefresh, and the load-more handler sets isGetBootom; each
     * handler clears the other flag.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    @BindView(R.id.img_left_back)
    ImageView img_left_back;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    @BindView(R.id.pip_hint)
    View pip_hint;

    /**
     * initViewsAndEvents measures these once. The height includes the navigation bar, and
     * updatePlayerViewMode uses both to size the landscape player frame.
     */
    private int displayWith;
    private int displayHeight;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    /**
     * The themeGray value selects the colour in initViewsAndEvents and animToolBar: 1 means the
     * grey resource, 0 means themeColor, and any other value means the configured theme_color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ArrayList<TvcastProgrammeBean> detailBean;
    @BindView(R.id.ll_error)
    LinearLayout layout_error;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;

    private String picUrl;
    private GradientDrawable selectDrawable;
    int dialogColor;
    /**
     * Read from the "currentIndex" argument. Only the value 0 turns on the home-toolbar padding,
     * drag handling and scroll-back in onUserVisible.
     */
    private int currentIndex = 0;
    private TvcastProgrammeBean.SvaListBean bean;
    boolean isHomeScroll = false;
    /**
     * Read from the "column" argument. It supplies the presenter's Column, the activity title and
     * the share dialog's fields, so those paths need the argument to be present.
     */
    ColumnClassifyResponse.ColumnBean columnBeans;
    private boolean isCast;
    NewsColumnPresenterIml mNewsColumnPresenterIml;
    /**
     * Registered only in enterPiPMode. unregisterReceiverMethod runs before every registration, in
     * quitPiPMode and in onStop, so at most one receiver is registered at a time.
     */
    private BroadcastReceiver mReceiver;
    private TvcastParentPresenterImpl tvcastParentPresenter;
    /**
     * Toolbar touch tracking. mFirstX and mFirstY hold the down point; mLastDeltaX and mLastDeltaY
     * hold the previous MOVE sample, so every delta is measured per event.
     */
    ValueAnimator anim;
    int mCurrentX;
    int mCurrentY;
    int mFirstX;
    int mFirstY;
    /**
     * True while the list cannot scroll further up. The scroll listener updates it, and
     * onUserVisible reads it.
     */
    boolean isTop = true;
    private float mStartY = 0.0F;
    private float mLastY = 0.0F;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Through
     * this path the home toolbar fields stay null, and that turns off all toolbar animation.
     */
    public TvCastVideoDetailsFragment() {
    }
    Toolbar homeToolbar;
    LinearLayout logo_search_custom_column_layout, layout_toolbar_container;
    View toolbar_top_v0, toolbar_top_v1;
    View toolHeaderLine;
    int currentIndex1 = 0;
    /**
     * The toolbar views are stored only when toolbar is non-null. The currentIndex parameter goes
     * into currentIndex1, which is separate from the currentIndex read from the arguments.
     */
    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout,View toolHeaderLine,  int currentIndex, View toolbar_top_v0) {

        if (toolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            currentIndex1 = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }

    }
    @Override
    protected void onFirstUserVisible() {
    }
    @Override
    protected void onUserVisible() {
        // When the page comes back into view with the toolbar collapsed (isZoom) and the list at
        // its top, the list scrolls by 46dp to match the collapsed toolbar. isTop then becomes
        // false, so this happens once until the list returns to its top.
        if (isHomeScroll && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isTop && ReaderApplication.getInstace().isZoom) {
            videoRecyclerView.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
            isTop = false;
        }
    }

    @Override
    protected void onUserInvisible() {
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the page destroys the player through pausePlay(true). When the page is shown
        // again, onResume or pausePlay(false) must rebuild it through initBravizo.
        if(hidden) {
            pausePlay(true);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page in a pager that loses the user's view is handled like a hidden page: its player
        // is destroyed, not just paused.
        if(!isVisibleToUser) {
            pausePlay(true);
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tv_cast_video_details_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        noDataLayout.setVisibility(View.GONE);
        // Must run before anything sizes the player. updatePlayerViewMode relies on displayWith
        // and displayHeight.
        getWindowsDisplaySize();
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
        // themeColor and theme_color must be valid colour strings.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        videoRecyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        selectDrawable = DrawableUtils.getDrawable(8, dialogColor, false, 2);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Records the home tab index at setup. Later checks compare it with getHomeCurrent() to
        // learn whether the home activity still shows the tab that holds this page.
        pause_index = getHomeCurrent();

        Column columnBean = ColumnClassifyResponse.columnColumnBean(columnBeans);
        // The presenter returns its results through getNewData, getNextData and setHasMoretData,
        // and these need tvVideoDetailsAdapter, which initRecyclerView creates right after this.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, columnBean, readApp);
        mNewsColumnPresenterIml.initialized();
        initTopLayout();
        initRecyclerView();
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The top padding keeps the first row below the toolbar stack. For example, a
                // 120px toolbar, a 60px status bar and 40dp at density 3 (120px) give 300px.
                int res = ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight + DisplayUtil.dip2px(mContext, 40);
                videoRecyclerView.setPadding(0, res, 0, 0);
                // Vertical drags on the list collapse or expand the home toolbar
                videoRecyclerView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The listener returns false, so the RecyclerView still receives every
                        // event and scrolls as usual; this code only watches the gesture.
                        float curY = motionEvent.getY();


                        float height = homeToolbar.getTranslationY();
                        int direction = 0;
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        boolean mShow = false;
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mFirstY = (int) motionEvent.getY();
                                mFirstX = (int) motionEvent.getX();
                                mLastY = mFirstY;

                                // Seeding mLastDeltaY with the down point makes the first MOVE
                                // measure from where the finger landed.
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_MOVE:

                                mCurrentY = (int) motionEvent.getY();
                                mCurrentX = (int) motionEvent.getX();

                                float currentY1 = curY - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                float cur = currentY1 + height;

                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX) {
                                    mShow = false;
                                }
                                if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                    mShow = false;
                                } else if (Math.abs(mCurrentY - mLastDeltaY) < mTouchSlop) {
                                    mShow = true;
                                }
                                // The toolbar animates only when, since the last sample, the
                                // finger moved less than 20px sideways and more than 20px
                                // vertically. For example, going from (100,500) to (105,470) gives
                                // dx 5 and dy -30, so animToolBar runs with 470 and 500 and the
                                // toolbar collapses.
                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {

                                    animToolBar(direction, mCurrentY, mLastDeltaY);
                                }
                                // Samples update on every MOVE, so a slow drag in which each event
                                // moves 20px or less never triggers the toolbar animation.
                                mLastY = curY;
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
                // Without the toolbar header, the padding is a fixed 46dp plus the status bar
                // height.
                videoRecyclerView.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list is at its top when it cannot scroll further up
                boolean isSlidingToLast = recyclerView.canScrollVertically(-1);
                // onUserVisible reads isTop, which updates only when the scroll state changes, not
                // on every scrolled pixel.
                isTop = !isSlidingToLast;
                Log.d("addOnScrollListener", "-------> ???" + isSlidingToLast);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("addOnScrollListener", "-------> ???" + dy);
            }
        });
    }

    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;

    /**
     * The sign of mCurrentY minus mFirstY sets the direction; here mFirstY is the previous sample,
     * not the down point. A negative value (finger moving up) collapses both toolbar views by 46dp
     * and sets isZoom; zero or a positive value expands them and clears isZoom.
     */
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
            if (mAnimator != null) {
                // A running toolbar animation is cancelled only when the new direction differs
                // from the current isZoom state. Drags that repeat the same direction let it
                // finish.
                if (mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                    mAnimator.cancel();

                }
            }
            if (animator1 != null) {
                if (animator1.isRunning()) {
                    animator1.cancel();

                }
            }
            if (anim != null) {
                if (anim.isRunning()) {
                    anim.cancel();

                }
            }
            // The toolbar animator is rebuilt only on a state change. Otherwise mAnimator keeps
            // its old instance, and the check further down stops it from starting again.
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);


                            // When the collapse ends, toolbar_top_v0 is shown and the status bar
                            // switches to light mode. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API
                            // 23, hence the version check.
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

                            // When the expansion ends, toolbar_top_v0 is hidden and the system UI
                            // flags are reset to LAYOUT_STABLE alone, which drops the light status
                            // bar flag.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }

                    });


                }
            }

            // This compares the new direction with isZoom before isZoom is updated below. If that
            // update moved above this line, the toolbar animation would never start.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            // layout_toolbar_container animates on every call, starting from its current
            // translation. Repeating a target it has already reached changes nothing on screen.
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

    TvVideoDetailsAdapter tvVideoDetailsAdapter;

    private void initRecyclerView() {
        // A two-column vertical grid. The decoration adds 10dp between items and above each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10)));
        // The adapter and the fragment share the same dataLists instance. getNewData and
        // getNextData edit it in place, and reassigning the field would disconnect the adapter.
        tvVideoDetailsAdapter = new TvVideoDetailsAdapter(mContext, dataLists);
        videoRecyclerView.setAdapter(tvVideoDetailsAdapter);
        FooterView footerView = new FooterView(mContext);
        footerView.setTextView("\u67e5\u770b\u66f4\u591a\u65b0\u95fb");
        videoRecyclerView.addLoadingView(footerView);
        videoRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh resets recLastID and asks the presenter for a fresh first page,
                // which comes back through getNewData.
                isRefresh = true;
                isGetBootom = false;
                recLastID = 0;
                mNewsColumnPresenterIml.getNetData(false);
            }

            @Override
            public void onLoadMore() {
                Loger.e("NewsColumnRvListFragment", "onLoadMore====");
                isRefresh = false;
                // Load-more passes the paging values last stored by setHasMoretData, and the
                // results come back through getNextData.
                isGetBootom = true;
                getNextData();
            }
        });

        tvVideoDetailsAdapter.setOnItemPostionClick(new TvVideoDetailsAdapter.OnItemPostionClick() {
            @Override
            public void onItemPostionClick(int postion) {
                // Tapping the item that is already playing does nothing. Any other tap copies that
                // row's videoUrl, videoImgUrl and title into the player fields, then rebuilds the
                // player.
                if (currentPostion != postion) {
                    currentPostion = postion;
                    tvVideoDetailsAdapter.setSelectPostion(postion);
                    tvVideoDetailsAdapter.notifyDataSetChanged();
                    HashMap<String, String> stringStringHashMap = dataLists.get(postion);
                    player_url = stringStringHashMap.get("videoUrl");
                    player_img = stringStringHashMap.get("videoImgUrl");
                    player_name = stringStringHashMap.get("title");
                    checkChannelSavData(postion);
                }
            }
        });

        // The selection highlight starts at the "currentPostion" argument, and getNewData resets
        // it to 0 when data arrives.
        tvVideoDetailsAdapter.setSelectPostion(currentPostion);

    }

    private void getNextData() {
        // Before setHasMoretData has run, the values are thisLastdocID 0, rowNumber -1, adLastID 0
        // and recLastID 0.
        mNewsColumnPresenterIml.getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    /**
     * The old player is destroyed before a new one is built, so only one player view ever sits in
     * player_layout. Each switch replaces the volume observer.
     */
    private void checkChannelSavData(int position) {
        destoryBraviZo();
        // Only the TvCastDetailsActivity host gets the column name as its second title, and that
        // needs columnBeans to be set.
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(columnBeans.getColumnName());

        }
        initTopLayout();
        // initBravizo reads player_url, player_img and player_name. Every caller of
        // checkChannelSavData sets those three fields first.
        initBravizo();

        // The volume listener reads ali_player, so it is registered after the new player exists.
        registSysTemVolume();
    }

    public void destoryBraviZo() {
        // This teardown matches pausePlay(true): destroy the player, remove its view without
        // requesting a layout, and null the field so later null checks skip it.
        if (ali_player != null) {
            ali_player.onDestroy();
            player_layout.removeAllViewsInLayout();
            ali_player = null;
        }
    }


    private void registSysTemVolume() {
        // Hardware volume keys control the music stream. The old observer is unregistered before a
        // new one is created, so only one stays registered, and a volume of 0 shows the muted
        // voice button.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.registerVolumeReceiver();
        volumeChangeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(int volume) {
                Loger.e("tvcast", "volume change : " + volume);
                if (ali_player != null) {
                    if (ali_player.getmControlView() != null) {
                        ali_player.getmControlView().updateVoiceBtn(volume == 0);
                    }
                }
            }
        });
    }

    private VolumeChangeObserver volumeChangeObserver;

    private void getWindowsDisplaySize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWith = point.x;
        // The navigation bar height is added to the reported display height. For example,
        // 1080x2160 with a 126px bar gives displayWith 1080 and displayHeight 2286.
        displayHeight = point.y + StatusBarUtil.getNavigationBarHeight(mContext);
    }

    /**
     * Returns null after any teardown, so callers have to check it.
     */
    public AliyunVodPlayerView getAli_player() {
        return ali_player;
    }

    private AliyunVodPlayerView ali_player;

    @SuppressLint("NewApi")
    public void initBravizo() {

        // Each call creates a new player view and replaces whatever player_layout held, using the
        // theme colour and the grey flag.
        ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray == 1, "");
        player_layout.removeAllViews();
        player_layout.addView(ali_player);
        if (ali_player == null) {
            return;
        }

        ali_player.getmControlView().isShowTitle(true);
        ali_player.checkisCastView(isCast);
        // Only the TvCastDetailsActivity host gets the PiP button and the back arrow, which hands
        // off to the activity's checkConfiguration.
        if (activity instanceof TvCastDetailsActivity) {
            ali_player.mControlView.showRightPiPBtn = true;
            ali_player.openOnMeasure = false;
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TvCastDetailsActivity) activity).checkConfiguration();
                }
            });
            ali_player.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
                @Override
                public void onPipClick() {
                    openPiP();
                }
            });
        }
        // The share button appears only when the column's tvAllowShare is "1". The dialog's link,
        // file ID and referrer are all built from columnID, and picUrl from setPlaySource is its
        // image.
        if (columnBeans != null && "1".equals(columnBeans.tvAllowShare)) {
            ali_player.getmControlView().setShowRightMoreBtn(true);
            ali_player.getmControlView().setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
                @Override
                public void showMore() {
                    String url = "https://config.example/api/".replace("api/", "");
                    String shareUrl = url + "svaDetail/" + columnBeans.columnID + "_zwbd.html";
                    String Fileid = columnBeans.columnID + "";
                    String refer = columnBeans.columnID + "";
                    NewShareAlertDialogRecyclerview alertDialogVoice = new NewShareAlertDialogRecyclerview(mContext,
                            columnBeans.getColumnName(), columnBeans.columnID, columnBeans.columnName,
                            columnBeans.keyword, "0", "0", picUrl, shareUrl, Fileid, refer, null, null);
                    alertDialogVoice.createDialog(activity, false);
                    alertDialogVoice.setCustomReportTargetType("2");
                    alertDialogVoice.hidesharePoster();
                    alertDialogVoice.show();
                }
            });
        }


        // A playing cache directory sits under the app's absolute path, and 60 * 60 passes 3600 as
        // the third argument.
        String path = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        ali_player.setPlayingCache(true, path, 60 * 60, 300);

        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        getParentFragment();
        // With autoplay on, playback can start before onPrepared decides whether this page should
        // play. onPrepared and onRenderingStart then stop it when the page is hidden.
        ali_player.setAutoPlay(true);
        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Loger.e("tvcast", "===onPrepared==");
                // setPlaySource hid the render view, and it is shown again here unless the view is
                // a cast view.
                playComplete = false;
                AliyunRenderView aliyunRenderView = ali_player.getPlayerView();
                if (aliyunRenderView != null && ali_player.getPlayerView().getVisibility() != View.VISIBLE && !isCast) {
                    ali_player.getPlayerView().setVisibility(View.VISIBLE);
                }

                // Pause when this page is not the one currently shown
                boolean isCroller = false;
                // isCroller becomes true in three cases. A direct NewsViewPagerFragment parent is
                // on another page. A TvCastParentFragment nested in a NewsViewPagerFragment sits
                // under a home tab other than pause_index, or on another pager page. A
                // TvCastParentFragment directly in a home activity sits under a different home
                // tab. For example, currentViewpagerIndex 2 with the pager at 3 gives true;
                // onRenderingStart repeats this test, so change both together.
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        NewsViewPagerFragment newsfragment = (NewsViewPagerFragment) getParentFragment();
                        int fatherPostion = newsfragment.getCurrentPosition();
                        if (fatherPostion != currentViewpagerIndex) {
                            isCroller = true;
                        }
                    }
                }
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof TvCastParentFragment) {
                        if (getParentFragment().getParentFragment() != null
                                && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                            if (pause_index == getHomeCurrent()) {
                                NewsViewPagerFragment newsfragment = (NewsViewPagerFragment) getParentFragment().getParentFragment();
                                int fatherPostion = newsfragment.getCurrentPosition();
                                if (fatherPostion != currentViewpagerIndex) {
                                    isCroller = true;
                                }
                            } else {
                                isCroller = true;
                            }
                        } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                            int homeIndex = getHomeCurrent();
                            if (pause_index != homeIndex) {
                                isCroller = true;
                            }
                        }

                    }
                }
                // A hidden page gets pausePlay(true), which destroys the player and leaves
                // ali_player null.
                if (getUserVisibleHint() && !isCroller) {
                    Loger.e("tvcast", "===onPrepared==\u5f00\u59cb\u64ad\u653e\uff0c\u4f46\u662f\u9875\u9762\u53ef\u89c1 " +
                            "\u5f53\u524d\u7535\u89c6\u5728viewpagerfragment\u7684index\uff1a" + currentViewpagerIndex + ";\u5f53\u524d\u7535\u89c6\u5728\u6839\u680f\u76ee\u7684index:" + pause_index);
                    resumePlay();
                } else {
                    pausePlay(true);
                    Loger.e("tvcast", "===onPrepared==\u5f00\u59cb\u64ad\u653e\uff0c\u4f46\u662f\u9875\u9762\u4e0d\u53ef\u89c1 " +
                            "\u5f53\u524d\u7535\u89c6\u5728viewpagerfragment\u7684index\uff1a" + currentViewpagerIndex + ";\u5f53\u524d\u7535\u89c6\u5728\u6839\u680f\u76ee\u7684index:" + pause_index);
                }


                // When the activity reports PiP, as after an item ends and the next one is
                // prepared, the new player is put back into PiP with the pause action.
                if (((BaseActivity) activity).isPIP()) {
                    openPiP();
                    enterPiPMode();
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                }
            }
        });
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (tv_top_layout != null) {
                    // The first rendered frame hides the cover image, which setPlaySource showed.
                    tv_top_layout.setVisibility(View.GONE);
                }

                boolean isCroller = false;
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        NewsViewPagerFragment newsfragment = (NewsViewPagerFragment) getParentFragment();
                        int fatherPostion = newsfragment.getCurrentPosition();
                        if (fatherPostion != currentViewpagerIndex) {
                            isCroller = true;
                        }
                    }
                }
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof TvCastParentFragment) {
                        if (getParentFragment().getParentFragment() != null
                                && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                            if (pause_index == getHomeCurrent()) {
                                NewsViewPagerFragment newsfragment = (NewsViewPagerFragment) getParentFragment().getParentFragment();
                                int fatherPostion = newsfragment.getCurrentPosition();
                                if (fatherPostion != currentViewpagerIndex) {
                                    isCroller = true;
                                }
                            } else {
                                isCroller = true;
                            }
                        } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                            int homeIndex = getHomeCurrent();
                            if (pause_index != homeIndex) {
                                isCroller = true;
                            }
                        }

                    }
                }

                if (getUserVisibleHint() && !isCroller) {
                    Loger.e("tvcast", "===onFirstFrameStart==\u5f00\u59cb\u64ad\u653e\uff0c\u9875\u9762\u53ef\u89c1" + currentViewpagerIndex);
                } else {
                    pausePlay(true);
                    Loger.e("tvcast", "===onFirstFrameStart==\u5f00\u59cb\u64ad\u653e\uff0c\u4f46\u662f\u9875\u9762\u4e0d\u53ef\u89c1" + currentViewpagerIndex);
                }
            }
        });

        // Play the next item in the list when the current one ends
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playComplete = true;
                ali_player.updatePlayBtn();
                // The position advances even after the last item. For example, with 5 items,
                // finishing index 4 moves to 5, which fails the bounds check, so nothing more
                // loads and the player stays completed.
                currentPostion += 1;
                if (currentPostion <= dataLists.size() - 1) {
                    HashMap<String, String> stringStringHashMap = dataLists.get(currentPostion);
                    player_url = stringStringHashMap.get("videoUrl");
                    player_img = stringStringHashMap.get("videoImgUrl");
                    player_name = stringStringHashMap.get("title");
                    tvVideoDetailsAdapter.setSelectPostion(currentPostion);
                    tvVideoDetailsAdapter.notifyDataSetChanged();
                    checkChannelSavData(currentPostion);
                }

            }
        });

        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                // On an error the cover comes back for on-demand sources, but stays hidden when
                // isLiving is true.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (isLiving){
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Loger.e("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });
        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The brightness is applied to the activity window when it is a BaseActivity, and
                // also to the player.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }
                if (ali_player != null) {
                    ali_player.setScreenBrightness(brightness);
                }
            }
        });

        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            /**
             * @param targetVolume  0-100
             */
            @Override
            public void OnScreenVolume(float targetVolume) {
                // The gesture reports a volume from 0 to 100, and the player takes 0 to 1. For
                // example, 40 becomes 0.4.
                ali_player.setCurrentVolume(targetVolume / 100);
            }
        });
        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onHideNetAlert() {
            }
        });
        // islive is always true here, so setPlaySource uses player_img as the cover and isLiving
        // stays true.
        setPlaySource(player_url, player_img, player_img, player_name, true);

    }

    private void setOthersView(boolean hide) {
        // Only true has an effect (it hides the player controls); with false, as quitPiPMode
        // passes, nothing happens.
        if (hide) {
            if (ali_player != null) {
                if (ali_player.getmControlView() != null) {
                    ali_player.getmControlView().hide(ViewAction.HideType.Normal);
                }

            }
        }
    }

    private void openPiP() {
        // PictureInPictureParams and RemoteAction need API 26, and this path runs only when
        // VersionJudgeUtils.API28() holds.
        if (VersionJudgeUtils.API28()) {
            if (ali_player == null) return;
            // After 150ms, a landscape screen is switched to portrait, and a portrait one shows
            // pip_hint. hidePiPHint removes the hint later.
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 150);
            mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            // The ratio comes from the video size minus 8px on each axis; for example, 1920x1080
            // becomes 1912x1072, about 1.784. The platform accepts ratios only between about
            // 1:2.39 and 2.39:1; outside that range enterPictureInPictureMode throws.
            int width = ali_player.getPlayer().getVideoWidth() - 8;
            int height = ali_player.getPlayer().getVideoHeight() - 8;
            float currentRatio = (float) width / (float) (height);
            ratio_framelayout.setRatioCusCode(currentRatio);
            Rational aspectRatio = new Rational(width, height);
            Loger.e("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            // This first build is not kept. The builder is kept in the field so
            // updatePictureInPictureActions can add actions to it.
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            activity.enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            ali_player.pip = true;
            // A stopped player gets the play icon, and a playing one gets the pause icon.
            updatePictureInPictureActions(!ali_player.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause",
                    CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            setOthersView(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiverMethod();
        // Stopping while BaseActivity.isPIP() is true finishes the activity, so closing the PiP
        // window ends the screen instead of leaving it in the background.
        if (((BaseActivity) activity).isPIP()) {
            activity.finish();
        }
    }

    private void unregisterReceiverMethod() {
        if (mReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Nulling the field makes repeated calls harmless.
            activity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // The mode is stored on the application object so other code can read it. The hint is
        // hidden for both directions of the change.
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePiPHint();
        if (isInPictureInPictureMode) {
            enterPiPMode();
        } else {
            quitPiPMode();
        }
    }

    private void hidePiPHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            // The hint is hidden after 200ms, and only if the activity is neither destroyed nor
            // finishing.
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }
    }

    private void quitPiPMode() {
        unregisterReceiverMethod();
        // The receiver is removed at once, and setOthersView(false) runs 200ms later.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOthersView(false);
            }
        }, 200);

    }

    private void enterPiPMode() {
        // Handles the picture-in-picture action buttons
        unregisterReceiverMethod();
        // A "type" extra marks a seek button; if it is absent, the control_type extra is used
        // instead.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (ali_player == null) {
                    return;
                }
                if (intent == null || !ACTION_MEDIA_CONTROL.equals(action)) {
                    return;
                }


                // An intent with no control_type reads 0, which matches no case and does nothing.
                final int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                int type = intent.getIntExtra("type", -1);
                int iconID = R.drawable.pip_pause_icon;
                if (type != -1) {
                    long currentPosition = ali_player.mCurrentPosition;
                    switch (type) {
                        // Seek back 15 seconds
                        case 11:
                            // Seeks step by 15000ms. For example, 10000ms back gives -5000, which
                            // is clamped to 0. Forward is not limited by the duration, so 50000ms
                            // becomes 65000ms.
                            currentPosition -= 15 * 1000;
                            if (currentPosition < 0) {
                                currentPosition = 0;
                            }
                            ali_player.seekTo((int) currentPosition);
                            break;
                        // Seek forward 15 seconds
                        case 22:
                            currentPosition += 15 * 1000;
                            ali_player.seekTo((int) currentPosition);
                            break;
                        default:
                            break;
                    }
                    // After a seek, the actions are rebuilt with the pause icon whatever the play
                    // state.
                    updatePictureInPictureActions(iconID, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                } else {
                    switch (controlType) {
                        case CONTROL_TYPE_PLAY:
                        case CONTROL_TYPE_PAUSE:
                            // Once playback has completed, play or pause replays from the start;
                            // otherwise it toggles between pause and start.
                            if (playComplete) {
                                ali_player.rePlay();
                                playComplete = false;
                            } else {
                                if (ali_player.isPlaying()) {
                                    ali_player.pause();
                                } else {
                                    ali_player.start();
                                }
                            }
                            // The actions are rebuilt after each toggle so the icon follows the
                            // new state.
                            updatePictureInPictureActions(
                                    ali_player.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon,
                                    "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                            break;
                    }
                }
            }
        };
        // Registered for ACTION_MEDIA_CONTROL, which all three PendingIntents from
        // updatePictureInPictureActions send.
        activity.registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        if (ali_player.getmControlView() != null) {
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        // Entering PiP hides the controls and calls ShowSurfaceViewAndPlay on the current player.
        getAli_player().ShowSurfaceViewAndPlay();
        hidePiPHint();
    }

    @SuppressLint("NewApi")
    private void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        if (VersionJudgeUtils.API28()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            if (!ali_player.isLiving && ali_player.getDuration() > 0) {
                PendingIntent RetreatIntent = PendingIntent.getBroadcast(activity, 111,
                        new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 11), 0);
                Icon RetreatIcon = Icon.createWithResource(activity, R.drawable.pip_left_icon);
                actions.add(new RemoteAction(RetreatIcon, "retreat", "\u540e\u9000", RetreatIntent));
            }
            PendingIntent intent = PendingIntent.getBroadcast(activity, requestCode,
                    new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), 0);
            Icon icon = Icon.createWithResource(activity, iconId);
            actions.add(new RemoteAction(icon, title, title, intent));

            if (!ali_player.isLiving && ali_player.getDuration() > 0) {
                PendingIntent ForwardIntent = PendingIntent.getBroadcast(activity, 222,
                        new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 22), 0);
                Icon ForwardIcon = Icon.createWithResource(activity, R.drawable.pip_right_icon);
                actions.add(new RemoteAction(ForwardIcon, "forward", "\u524d\u8fdb", ForwardIntent));
            }

            mPictureInPictureParamsBuilder.setActions(actions);
            activity.setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
        }
    }

    private void initTopLayout() {
        // Shows the cover layer, which the first rendered frame, an error on a live source, or the
        // network alert later hides.
        tv_top_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the render view and controls and shows the cover until the first frame arrives. Off
     * WiFi only the placeholder is shown. initBravizo passes player_img as both poster and
     * live_bg, and always passes islive as true.
     */
    public void setPlaySource(String url, String poster, String live_bg, String title, boolean islive) {
        if (ali_player != null) {
            if (ali_player.getPlayerView() != null) {
                if (ali_player.getmControlView() != null) {
                    ali_player.getPlayerView().setVisibility(View.GONE);
                    ali_player.getmControlView().hide(ViewAction.HideType.Normal);
                    ali_player.getmControlView().setTitleTxt("" + title, true);
                }
            }
        }


        // player_url is replaced even when no player exists, so the next initBravizo plays this
        // URL.
        player_url = url;
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        tv_top_layout.setVisibility(View.VISIBLE);

        // Off WiFi, only the placeholder is shown. On WiFi, Glide loads picUrl at immediate
        // priority, and the image is greyed when themeGray is 1. picUrl also becomes the share
        // dialog's image.
        if (!themeData.isWiFi) {
            tv_top_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            if (islive) {
                picUrl = live_bg;
            } else {
                picUrl = poster;
            }
            Glide.with(mContext)
                    .load(picUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv_top_bg.setImageDrawable(resource);
                }
            });
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(tv_top_bg);
            }
        }

        // The source is always built, but it reaches the player only when one exists.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(player_url);
        // onError reads isLiving to decide whether to show the cover again.
        isLiving = islive;
        if (ali_player != null) {
            // The config is read, changed and written back: a network timeout of 5000 and one
            // retry.
            PlayerConfig playerConfig = ali_player.getPlayerConfig();
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            ali_player.setPlayerConfig(playerConfig);

            urlSource.setTitle(title);
            ali_player.setLocalSource(urlSource, islive);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each argument is optional, and a missing key keeps the field's default. If there are no
        // arguments at all, the exception is caught and printed, and isHomeScroll stays false.
        try {
            if (getArguments().containsKey("column")) {
                columnBeans = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
            }
            if (getArguments().containsKey("currentIndex")) {
                currentIndex = getArguments().getInt("currentIndex");
            }
            if (getArguments().containsKey("currentViewpagerIndex")) {
                currentViewpagerIndex = getArguments().getInt("currentViewpagerIndex");
            }
            if (getArguments().containsKey("currentPostion")) {
                currentPostion = getArguments().getInt("currentPostion");
            }
            isHomeScroll = getArguments().getBoolean("isHomeScroll", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isFirst) {

    }

    /**
     * Defaults used before the arguments and paging data arrive. rowNumber -1 and the zero IDs are
     * what getNextData sends before setHasMoretData runs.
     */
    private int currentViewpagerIndex = -1;
    private int currentPostion = 0;
    private boolean isLiving = true;
    public boolean isHashMore = false;
    private String player_url = "";
    private int adLastID = 0;
    private int rowNumber = -1;
    private int thisLastdocID = 0;
    public String player_img = "";
    public String player_name = "";
    /**
     * Shared with tvVideoDetailsAdapter. Change it only with clear and addAll, never by
     * reassigning it.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    int recLastID = 0;

    @Override
    public void getNewData(int cacheType, ArrayList<HashMap<String, String>> dataLists, boolean isShowTopNotice, boolean isShowMiddleNotice, boolean nextDataNeedNotice) {
        // Presenter callbacks can arrive after the fragment has left, so they are dropped then.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        Log.e("getNewData", "=================>" + dataLists.toString());
        Date dtime = new Date(System.currentTimeMillis());
        Loger.e("NewsColumnRvListFragment", "getNewData====" + dtime.toString());
        // A fresh page always restarts at the first item. A non-empty page replaces the list and
        // starts playing item 0 through checkChannelSavData.
        currentPostion = 0;
        noDataLayout.setVisibility(View.GONE);
        if (dataLists.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            isRefresh = false;
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            player_url = dataLists.get(0).get("videoUrl");
            player_img = dataLists.get(0).get("videoImgUrl");
            player_name = dataLists.get(0).get("title");
            checkChannelSavData(0);
        } else {
            // An empty page shows the no-data layout with a fixed message and clears the list, and
            // the current player is left as it is.
            noDataLayout.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u5185\u5bb9");
            Loger.d("========", "dataLists\u7684\u957f\u5ea6\uff1a" + dataLists.size());
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
        }
        // The highlight is reset and the list refreshed in both cases, then the pull-refresh
        // indicator is stopped.
        tvVideoDetailsAdapter.setSelectPostion(currentPostion);
        tvVideoDetailsAdapter.notifyDataSetChanged();
        if (videoRecyclerView != null) {
            Loger.d("zzz", "key_news_column_update_time_");
            videoRecyclerView.refreshComplete();
        }
    }

    @Override
    public void getNextData(int cacheType, ArrayList<HashMap<String, String>> dataLists) {
        // Only new rows are appended. StringUtils.checkRepeatArticles compares the incoming page
        // with the current list using rowNumber, and any exception it throws leaves the list
        // unchanged.
        if (isDetached() || mContext == null) {
            return;
        }
        if (dataLists.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + dataLists.size());
            ArrayList<HashMap<String, String>> articlesTemp;
            try {
                articlesTemp = StringUtils.checkRepeatArticles(this.dataLists, dataLists, rowNumber);
                if (articlesTemp.size() > 0) {
                    this.dataLists.addAll(articlesTemp);
                    tvVideoDetailsAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty page hides the whole list only when nothing is loaded at all.
            if (this.dataLists.size() == 0) {
                this.videoRecyclerView.setVisibility(View.GONE);
            }
        }
        if (videoRecyclerView != null) {
            videoRecyclerView.loadMoreComplete();
        }
        if (videoRecyclerView != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page turns on no-more, which stops further load-more calls. A non-empty
            // page turns it back off.
            videoRecyclerView.setNoMore(dataLists.size() <= 0);
        }

    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int thisLastdocID, int rowNumber, int adlastid, int recLastID) {
        // Stores the paging values returned with each page. getNextData sends them on the next
        // load-more.
        isHashMore = hasMoreData;
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adlastid;
        this.recLastID = recLastID;
    }
    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> subColumns) {

    }
    @Override
    public void getCurrentColumn(NewColumn newColumn) {

    }
    @Override
    public void showCloseApp() {

    }
    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideLoading() {
        // Returns when the indicator view is null, so the loading layout is left as it is.
        if (avloadingprogressbar == null) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }
    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }
    @Override
    public void showError(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }
    @Override
    public void showException(String message) {


        // Unlike showError and showNetError, this also shows the error layout, and
        // initTvcastProData hides it again.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);

    }
    @Override
    public void showNetError() {

        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }
    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> my_bean) {

        layout_error.setVisibility(View.GONE);
        // Keeps the programme list, and clears any error layout shown by showException.
        detailBean = my_bean;
    }
    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaListBeans, int ColumnID) {

    }
    @Override
    public void emptyData() {

    }

    /**
     * -1 until initViewsAndEvents records the home tab index.
     */
    private int pause_index = -1;

    private int[] exist_list = new int[]{-1, -1, -1};

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Anything other than landscape is handled as portrait.
        updatePlayerViewMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void updatePlayerViewMode(boolean oritation) {
        // These immersive flags are set for both orientations. Leaving landscape restores the
        // virtual buttons through StatusBarUtil and clears FLAG_FULLSCREEN.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (ali_player != null) {

            // The home activity hides its tab or header views in landscape and shows them again in
            // portrait.
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.setTabViewVisible(!oritation);
            } else if (getActivity() != null && getActivity() instanceof HomeActivityNew) {
                HomeActivityNew activity = (HomeActivityNew) getActivity();
                activity.fullScreenHideShowViews(!oritation, inFragmentCurrentIndex, inHomeCurrentIndex);
            }
            tvcast_parent_layout.setBackgroundColor(oritation ? Color.BLACK : Color.WHITE);

            float scaleRatio;
            if (oritation) {

                // Landscape makes the frame fill the screen. For example, displayHeight 2286 and
                // displayWith 1080 give 2.117, and pager swiping is turned off so horizontal
                // gestures stay on the player.
                scaleRatio = (float) displayHeight / (float) displayWith;
                ratio_framelayout.setRatioCusCode(scaleRatio, DisplayUtil.px2dip(getActivity(), displayHeight));
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(false);
                }
            } else {
                // Portrait goes back to a 16:9 frame (1.778) as wide as the display, puts the
                // player in small mode and allows pager swiping again.
                ratio_framelayout.setRatioCusCode(1.778f, DisplayUtil.px2dip(getActivity(), displayWith));
                StatusBarUtil.showVirtualButtons(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(true);
                }
            }
            ali_player.updateBackBtn();
        }
    }

    @OnClick({R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                break;
        }
    }

    private void initDateCheckGroup() {
        initNormalDataCheckState();
    }

    private void initNormalDataCheckState() {

    }

    /**
     * Each item gets half of space on its left and right, so two columns are a full space apart.
     * For example, 10dp at density 3 (30px) gives 15px per side and 30px between columns, plus
     * topSpace above every item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        int topSpace;

        public SpaceItemDecoration(int space, int topSpace) {
            this.space = space;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPos = parent.getChildAdapterPosition(view);
            Log.e("getItemOffsets", "==========>" + itemPos);
            outRect.left = space / 2;
            outRect.top = topSpace;
            outRect.right = space / 2;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no player, a new one is built and started through initBravizo. Otherwise the host
        // type and positions decide between ShowSurfaceViewAndPlay and HideSurfaceViewAndPause,
        // while TvCastDetailsActivity always plays.
        if (ali_player != null) {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {

                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null
                            && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        // Under a nested pager, playback resumes only on this page's tab and pager
                        // position; on another pager position the surface is hidden and paused.
                        if (pause_index == getHomeCurrent()) {
                            NewsViewPagerFragment newsfragment = (NewsViewPagerFragment) getParentFragment().getParentFragment();
                            int fatherPostion = newsfragment.getCurrentPosition();
                            if (fatherPostion == currentViewpagerIndex) {
                                ali_player.ShowSurfaceViewAndPlay();
                            } else {
                                ali_player.HideSurfaceViewAndPause();
                            }
                        }
                    } else if (pause_index == getHomeCurrent()) {
                        // Restart only when the player view is hidden
                        if (ali_player.getPlayerView().getVisibility() != View.VISIBLE) {
                            ali_player.ShowSurfaceViewAndPlay();
                        }
                    }

                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // When the parent is a NewsViewPagerFragment, the same tab-and-position test
                    // runs directly on it.
                    if (pause_index == getHomeCurrent()) {
                        NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
                        int fatherPostion = parentFragment.getCurrentPosition();
                        if (fatherPostion == currentViewpagerIndex) {
                            ali_player.ShowSurfaceViewAndPlay();
                        } else {
                            ali_player.HideSurfaceViewAndPause();
                        }
                    }
                } else {
                    // In any other home layout, only the home tab is checked.
                    if (pause_index == getHomeCurrent()) {
                        ali_player.ShowSurfaceViewAndPlay();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                ali_player.ShowSurfaceViewAndPlay();
            }
        } else {
            initBravizo();
        }
    }

    public void pausePlay(boolean isForced) {
        if (ali_player != null) {
            // With isForced true, the player is destroyed, not paused, and the next play needs
            // initBravizo.
            if (isForced) {
                ali_player.onDestroy();
                player_layout.removeAllViewsInLayout();
                ali_player = null;


            } else {
                // With isForced false, nothing is paused. On the tab recorded in pause_index, or
                // in TvCastDetailsActivity, ShowSurfaceViewAndPlay is called on the existing
                // player.
                if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {

                    boolean isViewPagerFrag = false;
                    NewsViewPagerFragment parentFragment = null;
                    if (getActivity() instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) getActivity();
                        parentFragment = homeActivity.getCurrentNewsViewPagerFragment();
                    } else if (getActivity() instanceof HomeActivityNew) {
                        HomeActivityNew homeActivity = (HomeActivityNew) getActivity();
                        parentFragment = homeActivity.getCurrentNewsViewPagerFragment();
                    }
                    if (isViewPagerFrag && parentFragment instanceof NewsViewPagerFragment) {
                        int fatherPostion = parentFragment.getCurrentPosition();
                        if (fatherPostion == currentViewpagerIndex) {
                            this.ali_player.ShowSurfaceViewAndPlay();
                        } else {
                            this.ali_player.HideSurfaceViewAndPause();
                        }
                    } else {
                        int homeIndex = getHomeCurrent();
                        if (pause_index == homeIndex) {
                            this.ali_player.ShowSurfaceViewAndPlay();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {
                    this.ali_player.ShowSurfaceViewAndPlay();
                }
            }
            // This check runs after either branch, unless the forced branch has already nulled the
            // player.
            if (ali_player != null) {
                // A player that is still starting up can only be destroyed
                if (ali_player.getPlayerState() == -1 || ali_player.getPlayerState() == 1) {
                    Loger.e("tvcast", "\u6682\u505c\u7684\u65f6\u5019\uff0c\u6b63\u5728\u521d\u59cb\u5316\uff0c\u53ea\u80fd\u9500\u6bc1");
                    ali_player.onDestroy();
                    player_layout.removeAllViewsInLayout();
                    ali_player = null;
                }
            }
        } else {
            // A missing player is rebuilt only on the unforced path, so pausePlay(false) also
            // restarts a destroyed player.
            if (!isForced) {
                initBravizo();
            }
        }

    }

    public int getHomeCurrent() {
        // Hosts other than the two home activities give 0. In TvCastDetailsActivity, pause_index
        // is therefore 0 and the tab checks always match.
        int homeIndex = 0;
        if (activity instanceof HomeActivity) {
            homeIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            homeIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        return homeIndex;
    }

    public void resumePlay() {
        if (ali_player != null) {
            // Plays only when the player exists and is not already playing, so repeated calls do
            // not restart it.
            if (!ali_player.isPlaying()) {
                ali_player.ShowSurfaceViewAndPlay();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The player is destroyed before the view hierarchy goes away, which also happens when the
        // fragment's view is destroyed on its own.
        if (ali_player != null) {
            ali_player.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The volume observer is unregistered last, because registSysTemVolume creates a new one
        // for each player switch during the fragment's life.
        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
        if (tvcastParentPresenter != null) {
            tvcastParentPresenter.detachView();
        }
    }


}
