/*
 * Shows one column's list of ask-bar entries and pages it in two phases: the current list first,
 * then an older "history" list. getBundleExtras reads the column and flags. initViewsAndEvents
 * registers for EventBus, builds the presenter, checks column access and starts the first load.
 * The presenter reports back through setAskBarColumnListData and setHasMoretData, which append to
 * the shared dataList and store the paging cursors that getAskBarListData sends next. When
 * isHomeScroll is set and a home toolbar was passed in, vertical swipes collapse or restore that
 * toolbar through animToolBar, using the app-wide ReaderApplication.isZoom flag as the current
 * state.
 */
package com.evmeto.news.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.adapter.AskBarPlusAdapter;
import com.evmeto.news.askbarPlus.presenter.AskBarColumnPresenterIml;
import com.evmeto.news.askbarPlus.view.AskBarColumnListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.AskBarListResponse;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the adapter's follow listener, and as the base list's refresh
 * and load-more handler, so most of its public methods are called from those three places rather
 * than from its own code.
 */
public class AskBarPlusColumnListFragment extends NewsListBaseFragment implements AskBarColumnListView, AskBarPlusAdapter.AskBarFollowListener,
        NewsListBaseFragment.ListViewOperationInterface {

    /**
     * These views come from the layout returned by getContentViewLayoutID; proNewslist is the
     * centre spinner that showLoading uses only for non-refresh, non-load-more requests.
     */
    @BindView(R.id.loading_view) AVLoadingIndicatorView proNewslist;
    @BindView(R.id.askbar_list_fragment) ListViewOfNews askbarListFragment;
    @BindView(R.id.layout_error) LinearLayout layoutError;
    @BindView(R.id.view_error_iv) ImageView errorIv;
    @BindView(R.id.btn_refresh) Button btnRefresh;
    @BindView(R.id.bottom_scroll_floating_view) ScrollFloatinigButton bottom_scroll_floating_view;
    @BindView(R.id.correlationColumnBtn) ImageView correlationColumnBtn;
    @BindView(R.id.share_layout) ScrollFloatinigButton share_layout;
    @BindView(R.id.layout_column_restrict_error) LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv) TextView restrict_error_tv;
    private AskBarColumnPresenterIml askBarColumnPresenterIml;
    private AskBarPlusAdapter askBarPlusAdapter;

    /**
     * Set from the "column" extra; when that is absent, initViewsAndEvents replaces it with an
     * empty Column whose relationid is cid, so later code mostly sees it non-null.
     */
    public Column currentColumn = null;

    /**
     * Read from the "cid" int extra, or parsed from a numeric "cid" string extra when the int is
     * 0.
     */
    private int cid;
    /**
     * Paging cursor for the current list, stored by setHasMoretData for type 0 and sent with
     * dataList.size() as the offset.
     */
    private int lastID = 0;
    /**
     * Paging cursor for the history list, stored by setHasMoretData for type 1 and sent with
     * oldDataList.size() as the offset.
     */
    private int oldLastID = 0;
    /**
     * Passed to every history request; reset to 0 by onMyRefresh and overwritten by each
     * setHasMoretData call whatever its type.
     */
    int recLastID = 0;

    /**
     * Backing list handed to the adapter; both current and history entries are appended here, so
     * it holds everything on screen in arrival order.
     */
    private ArrayList<AskBarListResponse.ListEntity> dataList = new ArrayList<>();
    /**
     * Holds only the history entries; its size is the offset for the next history page. It is
     * cleared together with dataList on a type 0 refresh.
     */
    private ArrayList<AskBarListResponse.ListEntity> oldDataList = new ArrayList<>();

    /**
     * 使用此变量防止重复请求数据
     */
    private boolean isGetInRefresh = false;
    /**
     * 对应的问吧列表，下拉刷新还是上拉加载
     */
    private boolean isPullRefresh = false;

    /**
     * 是否为上拉加载
     */
    private boolean isGetBottom = false;

    /**
     * 是否在列表头部添加榜单图片
     */
    private boolean isAddTopImage = false;

    /**
     * 判断问吧栏目是否是从我的关注那边点进去
     * 如果是：设置数据和加载更多的样式
     */
    private boolean isFromMyAskbar = false;

    /**
     * 判断是否是我在问吧的我的问题，我的回答
     */
    private boolean isFromMyAsk = false;

    /**
     * Account id as a string, or empty when there is no account; read again in onMyRefresh so a
     * login or logout changes the next request.
     */
    private String uid;

    /**
     * 是否加载历史问吧数据
     */
    private boolean isGetBottomOldAskBarData = false;

    /**
     * 列表头部视图
     */
    private View headView;

    /**
     * From the "isHomeScroll" extra; it turns on the extra top padding and, with a home toolbar,
     * the swipe-driven toolbar animation.
     */
    private boolean isHomeScroll = false;

    private boolean lastPosition;
    /**
     * The toolbar views below are set only by the second constructor and stay null otherwise;
     * every toolbar animation path checks homeToolbar first.
     */
    LinearLayout layout_toolbar_container;
    View toolbar_top_v0;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    LinearLayout logo_search_custom_column_layout;

    /**
     * True while the list rests at its top; it is kept by the scroll listener and read by
     * onUserVisible.
     */
    boolean isTop = true;
    /**
     * The toolbar padding and animation are applied only when this is 0.
     */
    int currentIndex = 0;

    /**
     * Touch tracking for the toolbar gesture: mFirstX/Y hold the down point, and mLastDeltaX/Y
     * hold the previous move point that the slop test compares against.
     */
    int mCurrentX;
    int mCurrentY;
    int mFirstX;
    int mFirstY;
    private float mStartY = 0.0F;
    private float mLastY = 0.0F;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;

    /**
     * Leaves all toolbar fields null, so the fragment runs without any toolbar animation.
     */
    public AskBarPlusColumnListFragment() {

    }

    /**
     * The views are stored only when toolbar is non-null; a null toolbar leaves every field unset,
     * including currentIndex at 0.
     */
    public AskBarPlusColumnListFragment(Toolbar toolbar, LinearLayout layout_toolbar_container,
                                        View toolbar_top_v1, LinearLayout logo_search_custom_column_layout,
                                        View toolHeaderLine, int currentIndex,View toolbar_top_v0) {
        if (toolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0=toolbar_top_v0;
        }
    }

    /**
     * Runs the same visibility logic when the fragment is shown again after being hidden, where
     * onUserVisible would not otherwise fire.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * Decides whether to load or to show the access-restriction panel each time the fragment
     * becomes visible, then lines the list up with a collapsed toolbar.
     */
    @Override
    protected void onUserVisible() {
        // A column with accessType 0 is open to all. Other values must pass the user-group check
        // and also need a logged-in user.
        if (currentColumn != null && currentColumn.accessType != 0) {//是否是限制访问栏目
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType,
                    currentColumn.allowUserGroupID);//判断用户的用户组下是否能访问当前栏目
            if (columnRestrict) {//是否允许访问
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // Loads only the first time, when nothing is listed yet, so switching back to
                    // the tab does not reload.
                    if (dataList == null || dataList.size() <= 0) {//首次加载
                        if (IsLocatedInCurrentColumn_Fragment(this.getParentFragment()))
                            getAskBarListData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            // loadedSuccessData becomes true only after a non-empty result, so an open column
            // keeps retrying on each visit until one load returns entries.
            if (!loadedSuccessData) {
                if (IsLocatedInCurrentColumn_Fragment(this.getParentFragment()))
                    getAskBarListData();
            }
        }

        // If the toolbar is already collapsed (isZoom) while the list sits at its top, this
        // scrolls by 46 dp, the distance animToolBar moves the toolbar, and clears isTop so the
        // scroll is not repeated on the next visit.
        if (isHomeScroll && homeToolbar != null&&currentIndex==0 &&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop) {
                if (ReaderApplication.getInstace().isZoom) {
                    //上
                    askbarListFragment.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isTop = false;
                }
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive after the fragment has left its activity; this guard
        // stops them from touching views then.
        if (isDetached() || isRemoving() || !isAdded()) return;
        // Pull-to-refresh and load-more have their own indicators in the list, so the centre
        // spinner is kept for the other loads.
        if (!isPullRefresh && !isGetBottom) { //非下拉刷新和上拉加载时显示圆形加载动画
            proNewslist.setIndicatorColor(dialogColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isDetached() || isRemoving() || !isAdded()) return;
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
    }

    /**
     * Shows the error panel and a network toast; the panel's click handler retries.
     */
    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    /**
     * true swaps the list for the error panel and hides the spinner; false shows the spinner and
     * the list again, which is the first step of a retry.
     */
    public void showError(boolean isShowError) {
        if (isDetached() || isRemoving() || !isAdded()) return;
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // A saturation of 0 turns the error image grey when the gray theme is on.
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            askbarListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaches the presenter when the view hierarchy is torn down, so later results are not
     * delivered to released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (askBarColumnPresenterIml != null)
            askBarColumnPresenterIml.detachView();
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    /**
     * Wires the list, header, access check, first load, padding, touch and scroll listeners, and
     * the share button, in that order.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated view setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Makes the base class call onMyRefresh and onMyGetBootom for this list.
        setListView(askbarListFragment, this);
        askbarListFragment.setLoadingColor(dialogColor);

        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";

        // The header is added before any adapter is set, as ListView on older Android versions
        // requires.
        if (isAddTopImage) {//加载第一个圈圈之前添加头部榜单界面
            headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView my_askbar_top_img = headView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(my_askbar_top_img);
            }
            askbarListFragment.addHeaderView(headView);
        }

        // Gives the access check and the share URL a column to read when no "column" extra was
        // passed; only relationid is filled.
        if (currentColumn == null) {
            currentColumn = new Column();
            currentColumn.relationid = cid;
        }

        askBarColumnPresenterIml = new AskBarColumnPresenterIml(this);

        // currentColumn is non-null at this point, so the access check always runs.
        if (currentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType,
                    currentColumn.allowUserGroupID);

        // Loads only when this fragment is the column shown in its parent; other tabs wait for
        // onUserVisible.
        if (columnRestrict) {//仅当前所在栏目加载数据
            if (IsLocatedInCurrentColumn_Fragment(this.getParentFragment()))
                getAskBarListData();
        } else
            showColumnRestrictError(true);


        // Top padding keeps the first row below the overlaid header: 40 dp plus the app's toolbar
        // top height plus the status bar in toolbar mode, or 46 dp plus the status bar when
        // FenceSetting.isScroll is on.
        int headerHeight;
        if (isHomeScroll) {
            if (homeToolbar != null&&currentIndex==0 &&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                headerHeight = DisplayUtil.dip2px(mContext, 40);
                askbarListFragment.setPadding(0,headerHeight+ ReaderApplication.getInstace().homeToolbarTopHeight+ readApp.staBarHeight, 0, 0);
                // Returns false so the list still scrolls. A move triggers the toolbar animation
                // when it changes Y by more than 20 px and X by less than 20 px since the last
                // move. For example, a move from y=300 to y=270 gives -30, so animToolBar(0, 270,
                // 300) collapses the toolbar.
                askbarListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float curY = homeToolbar.getTranslationY();
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        boolean mShow = false;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //这里可以看到,mFirstY其实就是按下去的时候的Y坐标:
                                mFirstY = (int) event.getY();
                                mFirstX = (int) event.getX();
                                mLastY = mFirstY;
                                // Seeding the last Y with the down point makes the first move
                                // event compare against where the finger landed.
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //这里可以看到,我定义了mCurrentY,然后把移动到新位置的Y坐标存储到了这个变量上面:
                                mCurrentY = (int) event.getY();
                                mCurrentX = (int) event.getX();

                                float deltaY = (y - mLastY);
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY+"<==========>"+(mCurrentY-mLastDeltaY));
                                curY += deltaY;
                                if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX
                                        && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop
                                        && !mShow) {
                                    int flag = 0;
                                    animToolBar(flag, mCurrentY, mLastDeltaY);//顶部过度动画
                                }
                                // The last point is updated on every move, so the slop test
                                // applies to each step of a swipe, not to the whole gesture.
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
            } else if (readApp.configBean.FenceSetting.isScroll) {
                askbarListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        // Both callbacks write isTop. The idle callback tests whether the first row's top is 0,
        // and onScroll tests whether the scroll offset equals the top padding.
        askbarListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

               /* 当不滚动时*/
                if (scrollState == SCROLL_STATE_IDLE) {
                    /*判断是否滚动到顶部*/
                    if (askbarListFragment.getFirstVisiblePosition() == 0) {
                        View firstVisibleItemView = askbarListFragment.getChildAt(0);
                        if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                            isTop = true;
                            Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);
                        } else {
                            isTop = false;
                            Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);
                        }
                    }
                }


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int h = getScrollY();
                // At rest the first row's top equals the top padding, so getScrollY returns minus
                // that padding; the abs comparison then matches and the list counts as at its top.
                if (firstVisibleItem == 0 && Math.abs(DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight) == Math.abs(h)) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
        });

        // Builds a share link from the header base URL, the column name, its description and
        // relationid, then opens the share dialog with report type "102" and no poster option.
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetUrl = "";
                String title = currentColumn != null ? currentColumn.description : "";
                String newsTitle = currentColumn != null ? currentColumn.columnName : "";
                String shareImgUrl = currentColumn != null ? currentColumn.imgUrl : "";
                String columnName = currentColumn != null ? currentColumn.columnName: newsTitle;
                targetUrl = HeaderUrlUtils.getInstance().getHeaderUrl()+"/askBarPlusList?sid=zwbd&sc=zwbd"+
                        "&columnName="+columnName +"&columnDes="+title+"&cid="+currentColumn.relationid;
                // fid stays 0 and is passed as a string for both id slots of the dialog.
                int fid = 0;
                NewShareAlertDialogRecyclerview newsListColumnShare = new NewShareAlertDialogRecyclerview(mContext, newsTitle,
                        currentColumn != null ? currentColumn.columnId : -1, columnName, title,
                        "102",
                        "-1", shareImgUrl,
                        targetUrl, "" + fid, "" + fid, null, null);
                newsListColumnShare.createDialog(activity, false);
                newsListColumnShare.setCustomReportTargetType("102");
                newsListColumnShare.hidesharePoster();
                newsListColumnShare.setCustomReportColumnID(currentColumn != null ? currentColumn.columnId+"" : fid+"");
                newsListColumnShare.show();
            }
        });

        // When the floating share button is dragged to an edge, its background becomes a left or
        // right half shape. The colour is the theme colour with 0x90 alpha inserted: "#1E90FF"
        // becomes "#901E90FF".
        share_layout.setOnCustomTouchListener(this.getParentFragment(),(new ScrollFloatinigButton.OnCustomTouchListener(){

            @Override
            public void onCustomTouchListener(boolean leftOrRight) {
                GradientDrawable normalDrawable;
                if(leftOrRight) {//正常状态
                    normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                }
                else {
                    normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                }
                // mutate() gives this view its own drawable state, so setColor does not recolour
                // other users of the same resource.
                normalDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                share_layout.setBackground(normalDrawable);
                lastPosition = leftOrRight;
            }
        }));
        // This is the starting state only; setAskBarColumnListData sets the share button's
        // visibility again after each response from dataList and isFromMyAsk.
        if (!isFromMyAskbar) {
            share_layout.setVisibility(View.VISIBLE);
        }
        GradientDrawable sld = (GradientDrawable) share_layout.getBackground();
        // In one-key gray mode the share background is a translucent grey instead of the theme
        // colour.
        if (readApp.isOneKeyGray) {
            sld.setColor(Color.parseColor("#90999999"));
        } else {
            sld.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
        }
    }

    ValueAnimator anim;

    /**
     * Shows or hides the restriction panel. The hint text is column_restrict_hint unless the user
     * is logged in but not allowed, which gets column_restrict_hint2.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(columnRestrict || !readApp.isLogins ?
                    R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // Returns early when the panel is already showing, so the click listener is set once
            // per showing.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE)
                layout_column_restrict_error.setVisibility(View.VISIBLE);
            else return;
            layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user who is not allowed gets no action from tapping.
                    if (!columnRestrict && readApp.isLogins) return;
                    if (readApp.isLogins) {
                        // A logged-in user with entries already loaded just gets the panel hidden.
                        // With no entries, a present account starts the load, and otherwise the
                        // one-key login screen opens with "isdetail" set.
                        if (dataList != null && dataList.size() > 0) {
                            showColumnRestrictError(false);
                        } else {
                            if (getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                getAskBarListData();
                            } else {
                                Bundle bun = new Bundle();
                                bun.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bun);
                            }
                        }
                    } else {
                        Bundle bun = new Bundle();
                        bun.putBoolean("isdetail", true);
                        new OneKeyLoginCommon(activity, mContext, bun);
                    }
                }
            });
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure here, such as a null bundle or a wrongly typed "column" extra, is caught, and
     * the remaining fields keep their defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            currentColumn = (Column) extras.getSerializable("column");
            isAddTopImage = extras.getBoolean("isAddTopImage");
            cid = extras.getInt("cid");
            String cid_str=extras.getString("cid","");
            // Accepts a cid passed as a string: with no int extra, "123" becomes 123. A
            // non-numeric string leaves cid at 0.
            if (cid==0&&!StringUtils.isEmpty(cid_str)&& StringUtils.isNumber(cid_str)){//cid 以字符串形式传入时转换为整数
                cid=Integer.valueOf(cid_str);
            }
            isFromMyAskbar = extras.getBoolean("isFromMyAskbar");//如果为true，则表示来自我的问吧列表
            isFromMyAsk = extras.getBoolean("isFromMyAsk");//如果为true，则表示来自我在问吧
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ListView滑动距离
     *
     * @return
     */
    public int getScrollY() {
        View c = askbarListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = askbarListFragment.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;

    /**
     * 过度动画
     *
     * @param flag
     */
    private void animToolBar(int flag, int mCurrentY, int mLastDeltaY) {
        // Running animators are cancelled first (the toolbar's only when it is replaced) so that
        // a new gesture does not run against a half-finished one on the same views.
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mLastDeltaY);
            // The condition is true when the finger's direction differs from the current isZoom
            // state, which is exactly when a new toolbar animator is built below.
            if (mAnimator != null && mAnimator.isRunning() && ((mCurrentY - mLastDeltaY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // A negative delta means the finger moved up. If the toolbar is not already collapsed,
            // it slides to -46 dp; at the end the extra top view is shown and, on API 23 and
            // later, the status bar gets dark icons.
            if (mCurrentY - mLastDeltaY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                Activity activity = getActivity();
                                View decor = activity.getWindow().getDecorView();
                                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                //顶部要还原高度
                toolbar_top_v1.getLayoutParams();
                // Moving down restores the toolbar to 0 only when it is collapsed. At the end the
                // extra top view is hidden and the status-bar flags are reset to layout-stable.
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                Activity activity = getActivity();
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // This check must run before isZoom is updated below, or it would always be false. A
            // repeat swipe in the same direction therefore does not restart the toolbar animation.
            if (mAnimator != null && ((mCurrentY - mLastDeltaY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            //搜索框加抽屉图标
            if (mCurrentY - mLastDeltaY < 0) {
                // isZoom lives on the application object, so the collapsed state is shared with
                // every screen that reads it, including onUserVisible here.
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
            } else {
                // The search and icon container is animated on every call, unlike the toolbar, so
                // it follows each direction change between 0 and -46 dp.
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
     * Restarts the current list from its first page: offset 0 and cursor 0 are passed directly.
     * isRefresh makes the next type 0 result clear both lists before appending.
     */
    @Override
    public void onMyRefresh() {
        recLastID = 0;
        isPullRefresh = true;
        isGetBottom = false;
        isGetBottomOldAskBarData = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyRefresh-");
            uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
            // The presenter may not exist yet when a login or logout event arrives before the view
            // setup has finished.
            if (askBarColumnPresenterIml == null) {
                askBarColumnPresenterIml = new AskBarColumnPresenterIml(this);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-get-");
            askBarColumnPresenterIml.getAskBarColumnListData(uid, 0, 0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            askbarListFragment.onRefreshComplete();
            showError(true);
        }
    }

    /**
     * Loads the next page of whichever phase is active. It is refused while a refresh is still
     * pending, so pages are not appended to a list about to be cleared.
     */
    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isGetBottom = true;
        if (NetworkUtils.isNetworkAvailable(mContext) && !isRefresh) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyGetBootom-get-");
            getAskBarListData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // In the refused case the footer is set to its no-more state.
            addFootViewForListView(false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.askbar_column_list_fragment;
    }

    /**
     * type 0 advances the current-list cursor and type 1 the history cursor; recLastID and the
     * footer state change on every call.
     */
    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int type, int recLastID) {
        isHashMore = hasMore;
        if (type == 0) {
            lastID = thisLastdocID;
        } else if (type == 1) {
            oldLastID = thisLastdocID;
        }

        this.recLastID = recLastID;
        addFootViewForListView(hasMore);
    }

    /**
     * Picks the request for the active phase: the current list pages by size and lastID, and after
     * the switch the history list pages by recLastID, the column id, oldLastID and
     * oldDataList.size().
     */
    private void getAskBarListData() {
        if (!isGetBottomOldAskBarData) {
            askBarColumnPresenterIml.getAskBarColumnListData(uid, dataList.size(), lastID);
        } else {
            askBarColumnPresenterIml.getAskBarColumnListDataBefore(activity, recLastID, currentColumn != null ?
                            String.valueOf(currentColumn.getColumnId()) : "",
                    oldLastID, oldDataList.size());
        }
    }

    /**
     * Merges one page into the list and decides whether to move on to history, then resets the
     * request flags and updates the share and related-column buttons.
     */
    @Override
    public void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> listEntityList, final int type) {
        if (isDetached() || isRemoving() || !isAdded()) return;
        if (askbarListFragment == null) return;

        if (listEntityList != null && listEntityList.size() > 0) {

            loadedSuccessData = true;

            Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-0-" + listEntityList.size() + "，type：" + type);

            // Only a refresh result for the current list clears both lists; history pages are
            // always appended.
            if (isRefresh && type == 0) {
                dataList.clear();
                oldDataList.clear();
            }

            dataList.addAll(listEntityList);

            // The adapter is created or notified in a post to the window's decor view, so it runs
            // on the UI thread after current work. The adapter holds dataList itself, so
            // notifyDataSetChanged shows every appended entry.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (askBarPlusAdapter == null) {
                        askBarPlusAdapter = new AskBarPlusAdapter(activity, mContext, AskBarPlusColumnListFragment.this, dataList,
                                currentColumn != null ? currentColumn.getColumnName() : "");
                        askbarListFragment.setAdapter(askBarPlusAdapter);
                    }
                    Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-dataList-0-" + dataList.size() + "，type：" + type);
                    askBarPlusAdapter.notifyDataSetChanged();
                }
            });


            // History entries also go into oldDataList so that its size gives the next history
            // offset.
            if (type == 1) {
                oldDataList.addAll(listEntityList);
            }

            // A short current page starts the history phase at once. For example, 3 entries (at
            // most 5, type 0) request the first history page with cursor and offset 0, while 10
            // entries only set the footer.
            if (listEntityList.size() <= 5 && type == 0) {//数据较少时继续加载历史数据
                isGetBottomOldAskBarData = true;
                askBarColumnPresenterIml.getAskBarColumnListDataBefore(activity, recLastID, currentColumn != null ?
                        String.valueOf(currentColumn.getColumnId()) : "", 0, 0);

            } else {
                addFootViewForListView(listEntityList.size() >= 1);
            }
        } else {  //没数据
            // With no entries, a normal column moves on to history; opened from My Ask Bar, it
            // just hides the spinner and ends paging.
            if (!isFromMyAskbar){//不是来自我的问吧的我的关注

                if (type == 0) {//无数据就显示历史数据
                    Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-type == 0");
                    // An empty refresh still clears old entries, so stale rows do not stay on
                    // screen.
                    if (isRefresh) {
                        dataList.clear();
                        oldDataList.clear();
                        if (askBarPlusAdapter != null) {
                            askBarPlusAdapter.notifyDataSetChanged();
                        }
                    }
                    isGetBottomOldAskBarData = true;
                    askBarColumnPresenterIml.getAskBarColumnListDataBefore(activity, recLastID, currentColumn != null ?
                            String.valueOf(currentColumn.getColumnId()) : "", 0, 0);
                    // The footer stays in its has-more state while the first history request is in
                    // flight.
                    addFootViewForListView(true);

                } else if (type == 1) {
                    // An empty history page means there is nothing more to load.
                    addFootViewForListView(false);
                    Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-type == 1");
                }

            } else {
                proNewslist.setVisibility(View.GONE);
                addFootViewForListView(false);
            }

        }

        Loger.i(TAG_LOG, TAG_LOG + "-setAskBarColumnListData-1-" + dataList.size());

        if (askbarListFragment != null)
            askbarListFragment.onRefreshComplete();

        // Resetting these after every response lets the next login, logout or pull start a new
        // request.
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        isRefresh = false;

        share_layout.setVisibility((dataList.size() > 0 && !isFromMyAsk) ? View.VISIBLE : View.GONE);
        // The related-column button is set up once, the first time a response finds a relationid
        // or keyword while the button is still hidden.
        if (currentColumn != null && (currentColumn.relationid > 0 || !StringUtils.isEmpty(currentColumn.keyword))
                && bottom_scroll_floating_view.getVisibility() != View.VISIBLE) { //悬浮按钮跳转关联栏目或链接
            // relationid can be the cid extra when no column was passed, because of the fallback
            // Column made in initViewsAndEvents.
            int originColumnID = currentColumn.relationid;
            int finalOriginColumnID = originColumnID;
            if (originColumnID > 0)
                ActivityUtils.requestColumnAndJump(activity, finalOriginColumnID, false, new CallBackListener<ColumnsResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ColumnsResponse result) {
                        if (result != null && result.column != null) {
                            NewColumn column = result.column;

                            bottom_scroll_floating_view.setVisibility(View.VISIBLE);
                            bottom_scroll_floating_view.setAdsorb(false);
                            Glide.with(mContext).
                                    load(column.imgUrl).
                                    placeholder(R.drawable.holder_11).
                                    centerCrop().
                                    into(correlationColumnBtn);
                            if (readApp.isOneKeyGray)
                                ColorFilterUtils.setImageView2Gray(correlationColumnBtn);

                            bottom_scroll_floating_view.setOnCustomTouchListener(getParentFragment(), null);
                            bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Fast repeated taps are ignored, so one tap does not open the
                                    // target twice.
                                    if (ViewUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    ActivityUtils.requestColumnAndJump(activity, finalOriginColumnID, true, null);

                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ColumnsResponse result) {
                    }
                });
            else {
                // Without a related column, the keyword is read as a JSON link description. Its
                // fields are copied into a bundle that getActivityFromLinkType turns into an
                // Intent; invalid JSON leaves the button hidden.
                String keyword = currentColumn.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    try {
                        JSONObject keyword_json = new JSONObject(keyword);
                        int linkID = keyword_json.optInt("linkID");
                        String linkIDStr = keyword_json.optString("linkID");
                        int aid = keyword_json.optInt("aid");
                        String aidStr = keyword_json.optString("aid");
                        int liveMode = keyword_json.optInt("liveMode");
                        String liveModeStr = keyword_json.optString("liveMode");

                        String pic = keyword_json.optString("icon");
                        String link = keyword_json.optString("link");
                        String contentUrl = keyword_json.optString("contentUrl");
                        String ti = keyword_json.optString("ti");
                        String articleTypeStr = keyword_json.optString("articleType");
                        int articleType = keyword_json.optInt("articleType");
                        String inviteCode = keyword_json.optString("inviteCode");
                        String topicDetailType = keyword_json.optString("topicDetailType");
                        int cid = keyword_json.optInt("cid");
                        String cidStr = keyword_json.optString("cid");

                        Bundle bundle = new Bundle();
                        bundle.putInt("linkID", linkID);
                        bundle.putString("linkID", linkIDStr);
                        bundle.putInt("articleType", articleType);
                        bundle.putString("articleType", articleTypeStr);

                        bundle.putString("ty", articleTypeStr);
                        bundle.putInt("ty", articleType);

                        bundle.putInt("aid", aid);
                        bundle.putString("aid", aidStr);
                        bundle.putInt("liveMode", liveMode);
                        bundle.putString("liveMode", liveModeStr);

                        bundle.putInt("cid", cid);
                        bundle.putString("cid", cidStr);

                        bundle.putString("pic", pic);
                        bundle.putString("link", link);
                        bundle.putString("contentUrl", contentUrl);
                        bundle.putString("ti", ti);
                        bundle.putString("inviteCode", inviteCode);
                        bundle.putString("topicDetailType", topicDetailType);

                        bottom_scroll_floating_view.setVisibility(View.VISIBLE);
                        bottom_scroll_floating_view.setAdsorb(false);
                        Glide.with(mContext).
                                load(pic).
                                placeholder(R.drawable.holder_11).
                                centerCrop().
                                into(correlationColumnBtn);
                        if (readApp.isOneKeyGray)
                            ColorFilterUtils.setImageView2Gray(correlationColumnBtn);

                        bottom_scroll_floating_view.setOnCustomTouchListener(getParentFragment(), null);
                        bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ViewUtil.isFastDoubleClick()) {
                                    return;
                                }
                                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                // No Intent for the link type means the tap does nothing.
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when an entry's follow control is used; type goes to the server and
     * back into followResult to choose the toast.
     */
    @Override
    public void askBarfollow(int aid, int authorId, int type) {
        askBarColumnPresenterIml.setAskFollow("" + getAccountInfo().getUid(), "" + aid, "" + authorId, type);
    }

    /**
     * On success, the first entry with the returned aid gets the follow state and the server's
     * interestCount, and the list redraws. A failure or parse error shows the matching fail toast.
     */
    @Override
    public void followResult(String result, int type) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                int aid = Integer.valueOf(jsonObject.getString("aid"));
                ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                for (int i = 0; i < dataList.size(); i++) {
                    AskBarListResponse.ListEntity listEntity = dataList.get(i);
                    if (listEntity.getAid() == aid) {
                        dataList.get(i).setIsFollow(type);
                        dataList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                if (askBarPlusAdapter != null) {
                    askBarPlusAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail)
                        : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail)
                    : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
    }

    /**
     * 关注事件更新收到
     *
     * @param myAskBarFollowsDataMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(final MessageEvent.MyAskBarFollowsDataMessageEvent myAskBarFollowsDataMessageEvent) {
        // Keeps counts in step with follows made on other screens. Following adds one and
        // unfollowing subtracts one, floored at 0, so a count of 0 stays 0. The event is sticky
        // and is not removed here, so the last one is also delivered when this fragment registers.
        if (myAskBarFollowsDataMessageEvent.isUpdate) {
            for (int i = 0; i < dataList.size(); i++) {
                AskBarListResponse.ListEntity listEntity = dataList.get(i);
                if (listEntity.getAid() == Integer.valueOf(myAskBarFollowsDataMessageEvent.aid)) {
                    dataList.get(i).setIsFollow(myAskBarFollowsDataMessageEvent.type);
                    if (myAskBarFollowsDataMessageEvent.type == 1) {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() + 1);
                    } else {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() - 1 > 0 ? dataList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            if (askBarPlusAdapter != null) {
                askBarPlusAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the sticky event first, so it is not delivered again to fragments that register
     * later; only a visible list scrolls to its top.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (this.currentColumn == null) return;
        if (this.isVisible() && askbarListFragment != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            askbarListFragment.smoothScrollToTop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 收到登录事件时刷新列表
     *
     * @param loginInfoMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AskBarLogin(MessageEvent.LoginInfoMessageEvent loginInfoMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-AskBarLogin-isGetInRefresh-" + isGetInRefresh);

        // isGetInRefresh drops repeated login events until the pending refresh's result has been
        // handled by setAskBarColumnListData.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onMyRefresh();
        }
    }

    private String lastFailMsg = "";

    /**
     * app登出的时候
     * 同一登出消息可能多次收到，因此保存上次的消息，
     * 相同消息不重复刷新（其他设备登录的消息除外）
     *
     * @param outInfoMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent outInfoMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-loginout-isGetInRefresh-" + isGetInRefresh);

        // The same logout message is handled once: a second "token expired" style message with
        // equal text is ignored. Messages containing "其他设备" always refresh, and lastFailMsg is
        // updated only when the message is handled.
        if (!lastFailMsg.equals(outInfoMessageEvent.out) || outInfoMessageEvent.out.contains("其他设备")) {
            if (!isGetInRefresh) {
                isGetInRefresh = true;
                onMyRefresh();
            }
            lastFailMsg = outInfoMessageEvent.out;
        }
    }

    /**
     * Tapping the error panel restores the list and spinner and then refreshes from the first
     * page; fast repeated taps are ignored.
     */
    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                showError(false);
                onMyRefresh();
                break;
            default:
                break;
        }

    }
}
