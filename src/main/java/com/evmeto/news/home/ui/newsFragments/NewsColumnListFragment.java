package com.evmeto.news.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.classTag.ClassTagCommon;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.CallDownListener;
import com.evmeto.news.home.Interface.LifeScrollCallBack;
import com.evmeto.news.home.observer.SubjectManager;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.LocationActivityK;
import com.evmeto.news.home.ui.LocationSwitchActivity;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.ui.persenter.NewsListDetailPresenter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.provider.RecommendColumnHelper;
import com.evmeto.news.search.ui.SearchNewsActivity;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.thread.ScheduledThreadPool;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.FullScreenDialog;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.LocationBar;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.SearchBar;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsColumnListFragment extends NewsListBaseFragment implements NewsColumnListView, NewsListBaseFragment.ListViewOperationInterface, LocationViewK, CallDownListener {
    /**
     * Player view moved into video_layout when the NewsAdapter path goes landscape; portrait hands
     * it back through check2PortaitWindow, stopVideoPlay pauses it, onDestroy destroys it and
     * nulls it.
     */
    private AliyunVodPlayerView FullScreePlayer;
    /**
     * Container around the list; it is hidden while the access restriction panel is shown and
     * while a video fills the screen in landscape.
     */
    FrameLayout fl_newslist_fragment;
    /**
     * Holds the full-screen player in landscape for the NewsAdapter path; it is emptied again when
     * the screen returns to portrait.
     */
    RelativeLayout video_layout;

    /**
     * Bound by the ButterKnife annotation rather than findViewById; showColumnRestrictError
     * toggles it against fl_newslist_fragment, so the two are never visible together.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Panel for empty results and refresh errors; tapping it hides it and asks the presenter for a
     * fresh first page.
     */
    LinearLayout layoutError;
    TextView errorTv;
    View parent_layout;
    ImageView errorIv;
    /**
     * Wrapper around the floating ad image; its mScrollEnable starts false and becomes true only
     * for ads whose displayLocation is 1.
     */
    ScrollFloatinigButton adv_layout;
    AVLoadingIndicatorView proNewslist;
    private LinearLayout tag_layout;
    Drawable drawableLeft;

    /**
     * The article list view itself; its top padding, touch listener and scroll listener all depend
     * on the toolbar mode chosen in initViewsAndEvents.
     */
    ListViewOfNews newsListFragment;

    /**
     * initAdapter creates at most one of these two per listStyle: subAdapter for styles 1 and 2,
     * adapter for every other style; most callers still null-check both.
     */
    public NewsAdapter adapter = null;
    public SubAdapter subAdapter = null;

    /**
     * Flags passed on to the adapters; getNewData overwrites the three notice flags on each
     * first-page load, and hasTopNotice or noticeIsTop also set inIndex0PageNotQuick on
     * HomeActivityNew.
     */
    public boolean audioList;
    public boolean isAskPolitical;
    public boolean hasNotice;
    public boolean hasTopNotice;
    public boolean noticeIsTop;

    /**
     * Read from the "isHomeScroll" extra; together with isAskPolitical it gates the toolbar
     * padding, the touch listeners and the scroll restore in onUserVisible.
     */
    boolean isHomeScroll = false;

    /**
     * When true, showFloatAdv fetches a window ad for the column; while it is true and no ad has
     * been chosen yet, the scroll listener returns before any ad animation.
     */
    boolean isFloatAdv = false;   //是否是漂浮广告
    /**
     * True when the chosen ad has displayLocation 1; such an ad can be dragged, and the slide-out
     * and slide-back animations on scroll are skipped for it.
     */
    private boolean isSlideAdv = false;
    boolean isPetsOneFloatAdv = false;   //首页 宠物一封漂浮广告
    /**
     * Ad chosen by showFloatAdv; clicks on adv_layout are ignored until it is set, and
     * NoOneFloatingAdv shows the image again only when it exists.
     */
    ColumenAdvBean.ListBean listBean;
    ImageView imgFloatingHomeMsg;
    /**
     * Width reported by initFloatAdvertising; half of it plus the float_adv_margin_right_size
     * dimension is how far the ad slides out, e.g. 120 px wide and 16 px margin gives 76 px.
     */
    int imgWight = 0;
    /**
     * True while the ad sits at rest; any non-idle scroll state sets it false and the 100 ms idle
     * task sets it back to true after sliding the ad home.
     */
    boolean isAnimatorEnd = true;
    /**
     * Lets a pending 100 ms idle task run its slide-back only if no new scroll cleared this flag
     * in between.
     */
    boolean isAnimator = false;
    /**
     * Opacity from 0 to 1 for the top bar images of HomeActivityNew, recomputed in onScroll from
     * how far the list moved past the banner bottom.
     */
    private float alpha;  //首页透明度渐变比例 导航栏

    /**
     * Comes from the "column" extra and is replaced by getCurrentColumn when the presenter reports
     * fresh column data.
     */
    public Column currentColumn = null;  //导航一级分类对象

    /**
     * Falls back to currentColumn in getBundleExtras; getSunColumnsX and refreshColumn overwrite
     * its fields with the selected local sub-column.
     */
    public Column childColumn = null;
    /**
     * First visible position seen by the previous onScroll, compared with the new one to tell
     * scrolling down the list from scrolling back up.
     */
    int mLastItem = 0;

    /**
     * True when the first row sits exactly at the toolbar padding offset, i.e. the list is fully
     * at its top.
     */
    boolean isTop = true;
    private int mlastScroll;
    /**
     * True only during SCROLL_STATE_TOUCH_SCROLL; onScroll shows the search bar only while the
     * finger drags and hides it only when it does not.
     */
    private boolean listViewState;//ListView的状态
    /**
     * Lets onUserVisible scroll the list back to 0 only once; onUserInvisible resets it when it
     * leaves the list offset by 46 dp.
     */
    boolean isZoomScroll = false;
    /**
     * Lets getNewData fetch one extra page right after the first when topCount is 10 or more;
     * onMyRefresh sets it true again.
     */
    boolean topNextState = true;
    /**
     * First visible position recorded by onScroll; the banner-follow touch listener stretches the
     * banner only while it is 0.
     */
    private int firstVisiableItemFlag;

    /**
     * Created on first use in initListData for columns opened from the bottom tab, to load their
     * sub-columns.
     */
    private LocationPresenterImlK locPreImlK;
    ValueAnimator anim;

    /**
     * Typed as Presenter but cast to NewsColumnPresenterIml everywhere; created in initColumnData
     * and detached in onDestroy.
     */
    private Presenter mNewsColumnPresenterIml;
    private LifeScrollCallBack lifeScrollCallBack;
    /**
     * Runs delayed work on the thread that created it in initViewsAndEvents: LOAD_DATA, the
     * monitor timer restart, the search bar hide and delayed refreshes.
     */
    private LoadDataHandler loadDataHandler;

    /**
     * Set in initColumnData for "推荐" columns; loading more then reads the local recommend table
     * instead of the network, and initAdapter uses no header articles.
     */
    private boolean isReccomend = false;

    /**
     * Set together with startSelected in the forward pass of getSunColumnsX; once either is true
     * the backward fallback pass there does not pick a column.
     */
    boolean firstSelected = false;

    boolean startSelected = false;

    /**
     * Copied from currentColumn; 1 sends location bar taps to LocationActivityK with this column's
     * id, any other value to LocationSwitchActivity with localColumnParentColumnID.
     */
    private int showCityPlace = 0;

    private String clickFrom;
    private String devID;
    private String uid;

    /**
     * Defaults to 1 when the "topStyle" extra is absent; passed to SubAdapter when it is created.
     */
    private int topStyle = 0;
    /**
     * Values 1 and 2 select SubAdapter; without a "listStyle" extra it comes from the app's
     * NewsListSetting.
     */
    private int listStyle = 0;
    /**
     * -1 means the "TopCount" extra was not given; an explicit 0 makes both adapters show no
     * header articles whatever the column's top count.
     */
    private int topCountNum = -1;

    /**
     * Row count of the local recommend table; getRecDBData uses it as a backward cursor,
     * decrementing it before each read.
     */
    private int recTotal;
    String paentcolumnID;

    String localColumnParentColumnID;

    /**
     * Set by setSubColumn when the sub-column list or the top banner switches between empty and
     * non-empty; initAdapter then builds a new SubAdapter instead of refreshing the old one.
     */
    private boolean lifeColumnChange = false;  //lifeColumn变化 topCount变化

    /**
     * Set by getCurrentColumn and setSubColumn when the top count changes; like lifeColumnChange
     * it forces a new SubAdapter.
     */
    private boolean topBannerChange = false; //topBanner变化，刷新

    /**
     * From the "news_top_banner_bg" extra; makes the list transparent and drives banner alpha and
     * stretching, and getCurrentColumn clears it when topCount is negative.
     */
    private boolean isFllowBannerBg = false;

    /**
     * Article rows shown by the list; getNewData replaces its content, getNextData appends to it,
     * and the adapters receive it through their constructors and setNewsDataList.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    /**
     * Visible sub-columns kept by setSubColumn; handed to both adapters and cleared by
     * refreshColumn when the local sub-column changes.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<NewColumn>();
    private NewColumn lifeColumn = null;

    boolean isScrollZoom = true;
    int isFistScrollZoom = -1;
    /**
     * From the "searchbar" extra; adds the SearchBar header in initColumnData and lets onScroll
     * show or hide it.
     */
    private boolean isShowSearchBar = false;
    /**
     * Recomputed by initColumnData from parentIsLocationBar or a "本地" style; it adds the
     * LocationBar header and changes how initAdapter and getNewData treat the data.
     */
    private boolean isLocationBar = false;

    /**
     * 搜索
     **/
    private SearchBar searchBar;
    private LocationBar locationBar;
    /**
     * Created lazily by queryRecTotal and reused by getRecDBData for single-row reads.
     */
    private RecommendColumnHelper recHelper;
    /**
     * Posted with a delay by initListData; by the time it runs the fragment may be gone or the
     * parent may show another page, so it loads only when still on the current column page.
     */
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {

            if (fragmentIsExist()) {
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                    initColumnData();
                }
            }
        }
    };

    /**
     * Set by stopVideoPlay when it pauses a full-screen player; the next onConfigurationChanged is
     * then consumed without work, and onUserVisible also clears it.
     */
    public boolean fromHomeKeyActionFlag2 = false;

    private boolean noTransparent = false;

    /**
     * These toolbar views come from the host through the constructors; with the no-argument
     * constructor they stay null, and animToolBar does nothing because homeToolbar is null.
     */
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    LinearLayout logo_search_custom_column_layout;
    FrameLayout layoutContainer;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;
    int currentIndex;
    /**
     * Set by login, logout and image-setting events; initAdapter then rebuilds SubAdapter once and
     * clears it.
     */
    private boolean formLoginFlag = false;
    /**
     * Last logout message acted on; refreshListLogout skips repeats of the same text unless it
     * contains "其他设备".
     */
    private String lastFailMsg = "";

    /**
     * Leaves every toolbar field null and currentIndex at 0, so all toolbar-dependent branches are
     * skipped.
     */
    public NewsColumnListFragment() {
    }

    /**
     * The views are stored only when homeToolbar is non-null; passing a null toolbar leaves this
     * instance like one made with the no-argument constructor.
     */
    public NewsColumnListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine,
                                  int currentIndex, View toolbar_top_v0
    ) {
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

    /**
     * Same as the constructor above but also keeps layoutContainer, again only when homeToolbar is
     * non-null.
     */
    public NewsColumnListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine,
                                  int currentIndex, View toolbar_top_v0, FrameLayout layoutContainer
    ) {
        if (homeToolbar != null) {
            this.layoutContainer = layoutContainer;
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }


    /**
     * The spinner appears only while isFirst is set; later loads rely on the list's own refresh
     * indicator.
     */
    @Override
    public void showLoading() {
        if (isFirst) {
            if (proNewslist != null) {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }


    @Override
    public void showNetError() {

    }

    /**
     * Ends the pull-to-refresh only while a refresh is running; the error panel with the message
     * text appears only for "关注" columns.
     */
    @Override
    public void showError(String msg) {
        if (newsListFragment != null && isRefresh) {
            newsListFragment.onRefreshComplete();
            if ((currentColumn != null) && ("关注".equals(currentColumn.columnStyle))) {
                layoutError.setVisibility(View.VISIBLE);
                errorTv.setText("" + msg);
            }
        }
    }


    /**
     * The whole read sits in one try block, so any exception, e.g. a missing "column" extra
     * reaching currentColumn.columnStyle, skips the remaining extras and leaves their fields at
     * defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            paentcolumnID = extras.getString("paentcolumnID");
            this.localColumnParentColumnID = extras.getString("localColumnParentColumnID");
            isFloatAdv = extras.getBoolean("isFloatAdv", false);
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            currentColumn = (Column) extras.getSerializable("column");
            if (currentColumn != null) {
                showCityPlace = currentColumn.showCityPlace;
                // Remembered so initColumnData treats a "本地" parent column as a location column.
                parentIsLocationBar = "本地".equals(currentColumn.columnStyle) ? true : false;
            }
            audioList = extras.getBoolean("audioList");
            isAskPolitical = extras.getBoolean("isAskPolitical", false);
            if (extras.containsKey("childColumn")) {
                childColumn = (Column) extras.getSerializable("childColumn");
            }
            // A null style becomes "新闻" so the style comparisons elsewhere have a value to test.
            if(currentColumn.columnStyle==null){
                currentColumn.columnStyle = "新闻";
            }
            // Without a usable child column (absent, or id 0 with an empty style) the parent
            // column stands in, so the presenter and location bar always get a column.
            if (childColumn == null || (childColumn.columnId == 0 && StringUtils.isEmpty(childColumn.columnStyle))) {
                childColumn = currentColumn;
            }

            isShowSearchBar = extras.getBoolean("searchbar");
            isFllowBannerBg = extras.getBoolean("news_top_banner_bg");
            if (extras.containsKey("clickFrom")) {
                clickFrom = extras.getString("clickFrom");
            }
            // An absent "topStyle" extra gives 1, not 0.
            if (extras.containsKey("topStyle")) {
                topStyle = extras.getInt("topStyle");
            } else {
                topStyle = 1;
            }

            // An explicit "listStyle" extra wins over the app-wide list style setting.
            if (extras.containsKey("listStyle")) {
                listStyle = extras.getInt("listStyle");
            } else {
                listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
            }
            // Left at -1 when absent, which initAdapter treats differently from an explicit 0.
            if (extras.containsKey("TopCount")) {
                topCountNum = extras.getInt("TopCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Loger.i(TAG_LOG, TAG_LOG + "-onHiddenChanged-" + hidden + "====index:" + inFragmentCurrentIndex);

    }

    /**
     * When the page becomes invisible to the user, any inline video playing in either adapter is
     * stopped so audio does not continue off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Loger.i(TAG_LOG, TAG_LOG + "-setUserVisibleHint-" + isVisibleToUser + "====index:" + inFragmentCurrentIndex);
        if (!isVisibleToUser) {
            if (adapter != null && adapter.getBraviZo() != null) {
                adapter.stopLastPlayer();
            }
            if (subAdapter != null && subAdapter.getBraviZo() != null) {
                subAdapter.stopLastPlayer();
            }

        }
    }

    /**
     * TAG_LOG may hold the text "null"; it is replaced with the class name before logging.
     */
    @Override
    protected void onFirstUserVisible() {
        if ("null".equals(TAG_LOG)) {
            TAG_LOG = this.getClass().getSimpleName();
        }
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-" + "====index:" + inFragmentCurrentIndex);
    }

    /**
     * Runs each time the page becomes visible: it restores the toolbar scroll offset, restarts
     * header scrolling, then loads data or shows the access panel depending on the column's access
     * type and login state.
     */
    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-" + "====index:" + inFragmentCurrentIndex);
        // The offset work applies only to the first home tab with the toolbar header enabled and
        // data already loaded.
        if (isHomeScroll && !isAskPolitical && dataLists.size() > 0 && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // A collapsed toolbar (isZoom) keeps the list scrolled by 46 dp; an expanded one
            // scrolls back to 0 once, guarded by isZoomScroll.
            if (isTop && ReaderApplication.getInstace().isZoom) {
                newsListFragment.scrollTo(0, DisplayUtil.dip2px(mContext, 46));
            } else if (isTop && !ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                newsListFragment.scrollTo(0, 0);

                Loger.i(TAG_LOG, "" + isTop + "-onUserInvisible之行到此-" + "" + ReaderApplication.getInstace().isZoom);
                isZoomScroll = true;
            }
        }

        if (adapter != null) {
            adapter.StartHeaderScroll();
        }

        if (subAdapter != null) {
            subAdapter.StartHeaderScroll();
        }

        // Leaving the flag set would make the next rotation skip its layout work.
        if (fromHomeKeyActionFlag2) {
            fromHomeKeyActionFlag2 = false;
        }
        // accessType 0 means an open column and loads at once; otherwise
        // checkColumnContainUserGroupID decides, and a true result still needs login before data
        // loads or the panel hides.
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    if (dataLists.size() > 0) {
                        showColumnRestrictError(false);
                    } else if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        initListData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                initListData();
            }
        }

        // Reports each visit of the column through the application object.
        if (currentColumn != null) {
            readApp.commitColumnJiFenBehavior("" + currentColumn.columnId, currentColumn.columnName);
        }
    }

    /**
     * Keeps the list offset by 46 dp when the toolbar is collapsed at the top, and resets
     * isZoomScroll so the next onUserVisible may scroll back to 0.
     */
    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-" + "====index:" + inFragmentCurrentIndex);

        // The same first-tab and header-enabled conditions as onUserVisible, plus the list being
        // at its top with the toolbar collapsed.
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isTop && ReaderApplication.getInstace().isZoom) {
            newsListFragment.scrollTo(0, DisplayUtil.dip2px(mContext, 46));
            isZoomScroll = false;
        }
        if (adapter != null) {
            adapter.StopHeaderScroll();
        }

        if (subAdapter != null) {
            subAdapter.StopHeaderScroll();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    /**
     * Called after the base class inflates rootView; binds views, installs every list listener,
     * creates the bars and handler once, then checks access and starts loading.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // A detached fragment has no usable context, so nothing is bound or registered.
        if (isDetached()) {
            return;
        }
        // EventBus throws when an object registers twice, so repeated runs of this method must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fallback inflation when the base class did not provide a root view.
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.news_column_list_fragment, null);
        }
        imgFloatingHomeMsg = rootView.findViewById(R.id.img_Floating_home_msg);
        adv_layout = rootView.findViewById(R.id.adv_layout);
        newsListFragment = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);
        fl_newslist_fragment = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);
        video_layout = (RelativeLayout) rootView.findViewById(R.id.video_layout);
        proNewslist = (AVLoadingIndicatorView) rootView.findViewById(R.id.frgment_home_pro);
        layoutError = (LinearLayout) rootView.findViewById(R.id.layout_news_error);
        errorTv = (TextView) rootView.findViewById(R.id.tv_newslist_finds_error);
        parent_layout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        errorIv = (ImageView) rootView.findViewById(R.id.tv_newslist_fragment_error_yinxiazhong_image);
        // Only "关注" columns show the tag bar, tinted with dialogColor; a non-null tag_layout later
        // marks the presenter as a class-tag one and makes onResume refresh.
        if ((currentColumn != null) && ("关注".equals(currentColumn.columnStyle))) {
            tag_layout = (LinearLayout) rootView.findViewById(R.id.tag_layout);
            TextView tag_tv = (TextView) rootView.findViewById(R.id.tag_tv);
            ImageView tag_icon = (ImageView) rootView.findViewById(R.id.tag_icon);
            tag_tv.setTextColor(dialogColor);
            tag_icon.setColorFilter(dialogColor);
            tag_layout.setVisibility(View.VISIBLE);
            tag_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassTagCommon.getInstance().intoClassTagSelectPage(activity, currentColumn.columnId, 1, readApp.isLogins);
                }
            });
        }

        // With follow_banner_change the list background turns transparent so the banner image
        // behind it shows through.
        if (readApp.configBean.TopNewSetting.follow_banner_change) {
            parent_layout.setBackgroundColor(Color.TRANSPARENT);
            if (newsListFragment != null) {
                newsListFragment.setHeaderBgColor(Color.TRANSPARENT);
            }
        }
        if (proNewslist != null) {
            proNewslist.setIndicatorColor(dialogColor);
        }
        if (newsListFragment != null) {
            newsListFragment.setLoadingColor(dialogColor);
        }
        showLoading();
        // The click handler is installed whenever the image view exists; it acts only once
        // showFloatAdv has chosen listBean.
        if (imgFloatingHomeMsg != null) {
            adv_layout.mScrollEnable = false;
            adv_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listBean != null) {
                        ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                    }
                }
            });

        }
        // Home-scroll mode: either the collapsing toolbar (FenceSetting.isScroll) or, failing
        // that, banner stretching when isFllowBannerBg is set.
        if (!isAskPolitical && isHomeScroll) {
            if (readApp.configBean.FenceSetting.isScroll) {
                // Top padding is 40 dp plus homeToolbarTopHeight plus the status bar, e.g. 120 +
                // 150 + 72 = 342 px at density 3; the scroll listeners compare the first row's top
                // with this same sum to detect the top.
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    newsListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    // The listener returns false so the list still scrolls; it only watches
                    // vertical drags to collapse or expand the toolbar.
                    newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY();
                            float translationY = homeToolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mFirstY = (int) event.getY();
                                    mFirstX = (int) event.getX();
                                    mLastY = mFirstY;
                                    mLastDeltaY = mFirstY;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Loger.d("xinwa", "Action_up");
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    boolean mShow = false;
                                    // Both slops are 5 px: a move counts as vertical only when it
                                    // shifts under 5 px sideways and over 5 px up or down since
                                    // the last move event.
                                    int mTouchSlop = 5;
                                    int mTouchSlopX = 5;
                                    mCurrentY = (int) event.getY();
                                    mCurrentX = (int) event.getX();
                                    float mDeltaY = y - mLastY;
                                    Loger.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                    float newTranslationY = translationY + mDeltaY;
                                    // 横向位移小、纵向位移超过阈值时收起或展开顶部栏
                                    if (dataLists.size() > 6 && Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && mShow == false) {
                                        animToolBar(0, mCurrentY, mLastDeltaY);
                                    }
                                    mLastY = y;  //将当前值赋值给lastY，用于下次计算
                                    mLastDeltaY = mCurrentY;
                                    mLastDeltaX = mCurrentX;
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    // Without the collapsing toolbar the list only clears a fixed 46 dp bar plus
                    // the status bar.
                    newsListFragment.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
                }


            } else if (isFllowBannerBg) {


                // Banner-follow mode: while the first row is at the top, dragging down stretches
                // the banner by half the drag, e.g. a 200 px banner dragged 100 px becomes 250 px.
                newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        float y = event.getY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mFirstY = (int) event.getY();
                                mFirstX = (int) event.getX();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_UP:
                                // 松手时恢复顶部背景图的原始高度
                                if (firstVisiableItemFlag == 0 && activity instanceof HomeActivityNew) {
                                    // On release the banner returns to its dimension-defined
                                    // height.
                                    int w = (int) mContext.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                    ((HomeActivityNew) activity).setTopBigBgImgWH(w);
                                }
                                // Zeroing mFirstY makes the next MOVE event start a new drag from
                                // its own position.
                                mFirstY = 0;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();    //当前y坐标
                                mCurrentX = (int) event.getX();    //当前x坐标
                                // A drag whose DOWN was not seen starts counting from its first
                                // MOVE.
                                if (mFirstY == 0) {
                                    mFirstY = mCurrentY;
                                }
                                mLastY = y;  //将当前值赋值给lastY，用于下次计算
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                // The stretch uses the signed distance, so dragging up shrinks the
                                // banner below its base height.
                                if (firstVisiableItemFlag == 0) {
                                    int w = (int) mContext.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                    if (activity instanceof HomeActivityNew) {
                                        int distance = mCurrentY - mFirstY;
                                        ((HomeActivityNew) activity).setTopBigBgImgWH(distance / 2 + w);
                                    }

                                }
                                break;
                        }
                        return false;
                    }
                });
            }

        }
        // Scroll direction callbacks are set apart from the OnScrollListener below, which handles
        // toolbar, ad, video and search bar work.
        listenerListViewScrollOrientation();

        // Each scroll event here can update the toolbar, floating ad, banner alpha, inline video
        // and header bars, in that order.
        newsListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, final int scrollState) {

                // When a scroll settles on the first row, an exact match between its top and the
                // padding sum means the list is at its top, and the toolbar is expanded (2 minus 1
                // is positive).
                if (scrollState == SCROLL_STATE_IDLE && newsListFragment.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = newsListFragment.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == Math.abs(DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight)) {
                        isTop = true;
                        Log.e(TAG_LOG, "" + firstVisibleItemView.getTop() + "===============>" + isTop);
                        animToolBar(0, 2, 1);

                    } else if (firstVisibleItemView != null) {
                        isTop = false;
                        Log.e(TAG_LOG, "" + firstVisibleItemView.getTop() + "===============>" + isTop);
                    }
                }


                // FLING and IDLE both clear listViewState; only a finger drag sets it.
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        listViewState = false;
                        break;
                    case SCROLL_STATE_IDLE:
                        listViewState = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        listViewState = true;
                        break;
                }

                // The floating ad animates only for "新闻", "新闻icon", "直播", "地方", "视频", "生活" and
                // "活动" columns; any other style, or a null column, skips the whole block.
                if (currentColumn == null || currentColumn.columnStyle == null
                        || !(currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("新闻icon") || currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("地方") ||
                        currentColumn.columnStyle.equals("视频") || currentColumn.columnStyle.equals("生活") || currentColumn.columnStyle.equals("活动"))) {
                } else {
                    // With float ads enabled but none chosen yet there is nothing to animate.
                    if ((listBean == null) && isFloatAdv) {
                        return;
                    }
                    // On idle a slid-out ad returns after 100 ms; the delay lets a quick new drag
                    // clear isAnimator and cancel the return.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (!isAnimatorEnd && !isSlideAdv) {
                            isAnimator = true;
                            // The Timer runs its task on its own thread, so the view work is
                            // posted back to the image view's thread.
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    if (isAnimator) {
                                        isAnimator = true;
                                        isAnimatorEnd = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        imgFloatingHomeMsg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Slides from the hidden offset back to 0 over 500
                                                // ms, after posting FloatingAdvBean(false) for other
                                                // listeners.
                                                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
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

                    } else {
                        // On drag or fling start an ad at rest slides out by imgWight/2 plus the
                        // margin and FloatingAdvBean(true) is posted.
                        if (isAnimatorEnd && !isSlideAdv) {
                            isAnimator = true;
                            newsListFragment.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reverse of the slide-back: from 0 to the same
                                            // hidden offset, also over 500 ms.
                                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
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

                        } else {
                            // Scrolling again while the ad is already out clears isAnimator, so a
                            // pending idle task does not slide it back yet.
                            if (isAnimator) {
                                isAnimator = false;
                            }
                        }
                        // Marks the ad as not at rest for any non-idle state, whether or not it
                        // moved.
                        isAnimatorEnd = false;

                    }


                }

            }

            // In banner-follow mode this computes the banner alpha; otherwise it collapses or
            // expands the toolbar by the change in first visible position; then it updates isTop,
            // stops off-screen video and toggles the header bars.
            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount
            ) {
                // The alpha work runs only inside a NewsViewPagerFragment whose current page is
                // this one and only for a HomeActivityNew host.
                if (isFllowBannerBg) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        firstVisiableItemFlag = firstVisiableItem;
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {  //top-banner是否显示
                            int scrollY = Math.abs(getScrollY());
                            int lastY = Math.abs(mlastScroll);
                            int bannerBottomOnScreenY = Math.abs(readApp.bannerBottomOnScreenY);

                            int bannerHeight = Math.abs(readApp.bannerHeight);
                            if (activity instanceof HomeActivityNew) {
                                // Upward scrolling is detected by comparing the estimated scroll
                                // with the previous one in mlastScroll.
                                if (scrollY > mlastScroll) {//上拉
                                    // Java groups this as (scrollY below the banner bottom and
                                    // first row past 1) or first row past 2; either makes the bar
                                    // fully opaque.
                                    if ((scrollY < bannerBottomOnScreenY) && (firstVisiableItem > 1) || (firstVisiableItem > 2)) {
                                        alpha = 1;
                                    } else {
                                        // Alpha grows with the distance past the banner bottom,
                                        // e.g. bannerBottomOnScreenY 300 and scrollY 450 gives
                                        // 0.5, while scrollY 200 gives a negative value.
                                        alpha = ((float) scrollY - (float) bannerBottomOnScreenY) / (float) bannerBottomOnScreenY;
                                    }
                                } else if (lastY > scrollY) {//下拉
                                    if (firstVisiableItem > 2) {
                                        alpha = 1;
                                    } else {
                                        if (scrollY > 0 && scrollY <= bannerBottomOnScreenY) {
                                            alpha = 1;
                                        } else {
                                            alpha = ((float) scrollY - (float) bannerBottomOnScreenY) / (float) bannerBottomOnScreenY;
                                        }
                                    }
                                }

                                // Values under 0.1, including the negative ones above, leave the
                                // previous alpha on screen.
                                if (alpha >= 0.1) {
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(alpha, true);
                                    if (StringUtils.isEmpty(((HomeActivityNew) activity).topBigImgUrl) || firstVisiableItemFlag > 1) {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(alpha, true);
                                    } else {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(((HomeActivityNew) activity).lastColumnsBgAlpha, true);
                                    }
                                }
                                mlastScroll = scrollY;
                                // At the first row the top image is transparent unless the notice
                                // flag inIndex0PageNotQuick is set or no big image URL exists, in
                                // which case it is fully opaque.
                                if (newsListFragment.getFirstVisiblePosition() == 0) {
                                    alpha = 0;
                                    boolean inIndex0 = ((HomeActivityNew) activity).inIndex0PageNotQuick;
                                    String topBigImgUrl = ((HomeActivityNew) activity).topBigImgUrl;
                                    if (inIndex0 || StringUtils.isEmpty(topBigImgUrl)) {
                                        alpha = 1;
                                    }
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(alpha, true);
                                }
                            }
                        }
                    }

                } else if (firstVisiableItem > mLastItem) {//上拉
                    animToolBar(0, 1, 2);
                } else if (firstVisiableItem < mLastItem) {//下拉
                    animToolBar(0, 2, 1);
                }
                mLastItem = firstVisiableItem;
                // getScrollY returns minus the padding when the list is at its top, so the
                // absolute values of both are compared.
                int scrollY = getScrollY();
                if (firstVisiableItem == 0 && Math.abs(DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight) == Math.abs(scrollY)) {
                    isTop = true;
                } else {
                    isTop = false;
                }

                // Once the first row has scrolled away, a playing inline video is stopped when its
                // bottom anchor leaves the window at either edge or its top anchor falls below the
                // screen.
                if (firstVisiableItem >= 1) {
                    if (adapter != null && adapter.isCurVideoPlaying()) {

                        View BottomAnChorView = adapter.getBottomAnchorView();

                        if (BottomAnChorView != null) {
                            int[] bottom_location = new int[2];
                            BottomAnChorView.getLocationInWindow(bottom_location);

                            // Window coordinates at or below 0 or at or beyond
                            // readApp.screenHeight count as off screen.
                            if (bottom_location[1] <= 0 || bottom_location[1] >= readApp.screenHeight) {
                                adapter.stopLastPlayer();
                                Loger.e("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View TopAnChorView = adapter.getTopAnchorView();
                        if (TopAnChorView != null) {
                            int[] top_location = new int[2];
                            TopAnChorView.getLocationInWindow(top_location);
                            // Only the lower edge matters for the top anchor: it has scrolled
                            // below the screen.
                            if (top_location[1] >= readApp.screenHeight) {
                                adapter.stopLastPlayer();
                                Loger.e("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                    }

                    if (subAdapter != null && subAdapter.isCurVideoPlaying()) {
                        View BottomAnChorView = subAdapter.getBottomAnchorView();
                        if (BottomAnChorView != null) {
                            int[] bottom_location = new int[2];
                            BottomAnChorView.getLocationInWindow(bottom_location);

                            if (bottom_location[1] <= 0 || bottom_location[1] >= readApp.screenHeight) {
                                subAdapter.stopLastPlayer();
                                Loger.e("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View TopAnChorView = subAdapter.getTopAnchorView();
                        if (TopAnChorView != null) {
                            int[] top_location = new int[2];
                            TopAnChorView.getLocationInWindow(top_location);
                            if (top_location[1] >= readApp.screenHeight) {
                                subAdapter.stopLastPlayer();
                                Loger.e("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }


                    }

                }


                // The view tag marks whether a bar is currently shown, so each bar is toggled only
                // once per state change rather than on every scroll event.
                if (firstVisiableItem >= 1) {
                    // The search bar hides only when the list is not under a finger, i.e. during a
                    // fling or after it settles.
                    if (!listViewState && isShowSearchBar) {
                        Object obj = newsListFragment.getTag(R.id.search_bar_id);
                        if (obj != null) {
                            Loger.e("====NewsColumnListF==111===", "" + newsListFragment.getHeaderViewsCount());
                            searchBar.isShow(false);
                            Loger.e("====NewsColumnListF==666===", "" + newsListFragment.getHeaderViewsCount());
                            newsListFragment.setTag(R.id.search_bar_id, null);
                            Loger.e("onScroll", "GONE 3 : " + firstVisiableItem);
                        }
                    }
                    if (isLocationBar) {
                        Object obj = newsListFragment.getTag(R.id.location_bar_id);
                        if (obj != null) {
                            locationBar.isShow(true);
                            newsListFragment.setTag(R.id.location_bar_id, null);
                        }
                    }
                } else if (listViewState && isShowSearchBar) {
                    // Near the first row a finger drag shows the search bar again and sets its
                    // tag.
                    Loger.e("====NewsColumnListF==222===", "" + newsListFragment.getHeaderViewsCount());
                    searchBar.isShow(true);
                    newsListFragment.setTag(R.id.search_bar_id, searchBar);
                }
            }
        });

        // Retry reloads the first page from the network after hiding the panel.
        layoutError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(true);
            }
        });
        // Hands the list and this object, as ListViewOperationInterface, to the base class.
        setListView(newsListFragment, this);
        newsListFragment.setHeaderDividersEnabled(false);
        // The header bars are created once and reused; initColumnData removes each before adding
        // it, so it never appears twice.
        if (searchBar == null) {
            searchBar = new SearchBar(mContext, isFllowBannerBg);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("columnId", "0");
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
        // Location bar taps open a city picker chosen by showCityPlace.
        if (locationBar == null) {
            locationBar = new LocationBar(mContext);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // showCityPlace 1 passes this column's id; any other value opens the switcher
                    // with the parent id and fromNewsList set.
                    if (showCityPlace == 1) {
                        intent.setClass(mContext, LocationActivityK.class);
                        intent.putExtra("cid", "" + currentColumn.columnId);
                    } else {
                        intent.setClass(mContext, LocationSwitchActivity.class);
                        intent.putExtra("fromNewsList", true);
                        intent.putExtra("cid", localColumnParentColumnID);
                    }
                    intent.putExtra("clickFrom", StringUtils.isBlank(clickFrom) ? "null" : clickFrom);
                    intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                    // Cached so a later getSunColumnsX can select the same sub-column again.
                    mCache.put("selectBottomID", childColumn == null ? "0" : "" + childColumn.columnId);
                    mContext.startActivity(intent);
                }
            });
        }
        // Created once so delayed tasks posted earlier stay on the same handler.
        if (loadDataHandler == null) {
            loadDataHandler = new LoadDataHandler(activity);
        }

        // Without a column the columnRestrict value from the base class decides.
        if (currentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                initListData();
            }
        } else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Switches between the access restriction panel and the list; true shows the panel and hides
     * the list, false does the opposite.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // hint2 is for a logged-in user whose group lacks access; any other case gets the
            // plain hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The click listener is set only when the panel turns visible, so it is installed
                // once per appearance.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action; with data present the
                        // panel just hides; with an account the list loads; otherwise the one-key
                        // login opens.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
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
                });
            }

            // Visibility is changed only when it differs, which avoids needless layout passes.
            if (fl_newslist_fragment.getVisibility() != View.GONE) {
                fl_newslist_fragment.setVisibility(View.GONE);
            }

        } else {

            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }

            if (fl_newslist_fragment.getVisibility() != View.VISIBLE) {
                fl_newslist_fragment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the restriction panel, requests the floating ad, then starts the column load.
     */
    private void initListData() {
        showColumnRestrictError(false);
        showFloatAdv();
        // Columns opened from the bottom tab first fetch their sub-columns; the answer arrives in
        // getSunColumnsX, which calls initColumnData itself.
        if (clickFrom != null && !clickFrom.equals("")) {
            if (clickFrom.equals("bottom_tab")) {
                if (locPreImlK == null) {
                    locPreImlK = new LocationPresenterImlK(this);
                }
                locPreImlK.getSunColumnsXData("" + currentColumn.columnId);
            } else {
                // The load waits 50 ms when VersionJudgeUtils.API28() is true and 600 ms
                // otherwise.
                loadDataHandler.postDelayed(LOAD_DATA, VersionJudgeUtils.API28() ? 50 : 600);
            }
        } else {
            loadDataHandler.postDelayed(LOAD_DATA, VersionJudgeUtils.API28() ? 50 : 600);
        }
    }

    /**
     * Fetches the column's window ad only when float ads are enabled and the image is not already
     * showing.
     */
    private void showFloatAdv() {
        if (isFloatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            String columnId = currentColumn.getColumnId() + "";
            advPresenter.getColumnWindowAdv("" + columnId, new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Every matching item is applied in list order, so the last type 11
                            // item that passes wins listBean.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                String SizeScale = String.valueOf(listBeans.getSizeScale());
                                // Type 11 items are used; those with ad link type 4 are dropped
                                // only when configresponse exists and its userContribute is 0.
                                if (type == 11 && (readApp.configresponse == null || listBeans.getAdLinkType() != 4 || readApp.configresponse.userContribute != 0)) {
                                    listBean = listBeans;
                                    isSlideAdv = listBean.displayLocation == 1 ? true : false;
                                    String imgUrl = listBean.getImgUrl();
                                    adv_layout.mScrollEnable = isSlideAdv;
                                    adv_layout.setAdsorb(false);
                                    adv_layout.setOnCustomTouchListener(getParentFragment(), null);
                                    // initFloatAdvertising loads the image and reports its width,
                                    // which sets the slide distance.
                                    initFloatAdvertising(imgUrl, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer result) {
                                            imgWight = result;
                                        }

                                        @Override
                                        public void onFail(Integer result) {

                                        }
                                    });
                                }

                            }

                        }
                    }
                }

                @Override
                public void onFail(String result, String cid) {

                }
            });
        }
    }

    /**
     * 首页的宠物一封漂浮广告活动
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        // A true isVs hides the floating ad and, inside the home view pager, turns float ads off;
        // false reverses both, showing the image only when an ad was already chosen.
        Log.e("===============>", "=========>zhixingle 121212");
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
                if (listBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Uses the cached status bar height and measures it only when the cache holds 0.
     */
    @Override
    public int getStatusBarHeight() {
        int result = readApp.staBarHeight;
        int tempBarHeight = readApp.staBarHeight;
        if (tempBarHeight == 0) {
            result = StatusBarUtil.getStatusBarHeight(mContext);
        }
        return result;
    }

    /**
     * Touch positions shared by both touch listeners; the int pairs feed animToolBar's direction
     * test.
     */
    private float mLastY = 0;        //最后y坐标
    private float mStartY = 0;        //起始y坐标
    int mFirstY;    //第一次y坐标
    int mCurrentY;    //当前y坐标
    int mFirstX;    //第一次x坐标
    int mCurrentX;    //当前x坐标
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;

    /**
     * mAnimator moves the toolbar and animator1 moves its container; both are kept so a new call
     * can cancel a running animation.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;

    //Toolbar的显示和隐藏动画
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        // Only the sign of (mCurrentY - mFirstY) matters: negative collapses the toolbar by 46 dp,
        // anything else expands it; the container always animates, but the toolbar animates only
        // when the shared isZoom state changes.
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", "" + mCurrentY + "<==========>" + mFirstY);
            // toolbarChanged is true when the requested state differs from isZoom, e.g. isZoom
            // false and a negative difference.
            boolean toolbarChanged = ReaderApplication.getInstace().isZoom != ((mCurrentY - mFirstY) < 0);
            // A running toolbar animation is cancelled only on a direction change, so repeated
            // calls in one direction let it finish.
            if (toolbarChanged && mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // When isZoom already equals the request, mAnimator keeps its old object; the later
            // start is gated by toolbarChanged, so it is not restarted.
            if ((mCurrentY - mFirstY) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -(DisplayUtil.dip2px(mContext, 46)));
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
                // On expand the status bar icons go dark only when the configured toolbar_bg
                // colour equals the white resource.
                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {

                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);

                            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            } else {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // Duration comes from the ScrollAnimatorTime integer resource, shared with the
            // container animation.
            if (toolbarChanged && mAnimator != null) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom lives on the application object, so other fragments read the collapsed state
            // in their visibility callbacks.
            if ((mCurrentY - mFirstY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -(DisplayUtil.dip2px(mContext, 46)));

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
     * The callback is forwarded scroll events only while subAdapter exists.
     */
    public void setLifeScrollCallBack(LifeScrollCallBack lifeScrollCallBack) {
        this.lifeScrollCallBack = lifeScrollCallBack;
    }

    /**
     * Set in getBundleExtras for "本地" parent columns and read by initColumnData.
     */
    private boolean parentIsLocationBar = false;
    /**
     * Forwards list scroll direction to SubjectManager observers and to lifeScrollCallBack; inside
     * a NewsViewPagerFragment it also hides or shows the home location button.
     */
    private void listenerListViewScrollOrientation() {
        final NewsViewPagerFragment parentFragment = getParentFragment() instanceof NewsViewPagerFragment?
                (NewsViewPagerFragment) getParentFragment() : null;
        // The parent-aware variant calls hideShowHomeLocationBtn(true) on upward scroll and at the
        // top, false on downward scroll and at the bottom, only when isHomeLocation is set.
        if (parentFragment != null) {
            newsListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onUpScrolling(int y) {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.hideShowHomeLocationBtn(true);
                    }
                    if (subAdapter != null && lifeScrollCallBack != null) {
                        lifeScrollCallBack.LifeScrollCallbackUp(y);
                    }
                    SubjectManager.getInstance().onUpScrolling(y);
                }

                @Override
                public void onDownScrolling(int y) {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.hideShowHomeLocationBtn(false);
                    }
                    if (subAdapter != null && lifeScrollCallBack != null) {
                        lifeScrollCallBack.LifeScrollCallbackDown(y);
                    }
                    SubjectManager.getInstance().onDownScrolling(y);
                }

                @Override
                public void onScrollToTop() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.hideShowHomeLocationBtn(true);
                    }
                    if (subAdapter != null && lifeScrollCallBack != null) {
                        lifeScrollCallBack.LifeScrollToTop();
                    }
                    SubjectManager.getInstance().onScrollToTop();
                }

                @Override
                public void onScrollToBottom() {
                    if (parentFragment != null && parentFragment.isHomeLocation) {
                        parentFragment.hideShowHomeLocationBtn(false);
                    }
                    if (subAdapter != null && lifeScrollCallBack != null) {
                        lifeScrollCallBack.LifeScrollToBottom();
                    }
                    SubjectManager.getInstance().onScrollToBottom();
                }
            });
        } else {
            // Outside the view pager only the observers and the callback are notified.
            if (newsListFragment != null) {
                newsListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                    @Override
                    public void onUpScrolling(int y) {
                        if (subAdapter != null && lifeScrollCallBack != null) {
                            lifeScrollCallBack.LifeScrollCallbackUp(y);
                        }
                        SubjectManager.getInstance().onUpScrolling(y);
                    }

                    @Override
                    public void onDownScrolling(int y) {
                        if (subAdapter != null && lifeScrollCallBack != null) {
                            lifeScrollCallBack.LifeScrollCallbackDown(y);
                        }
                        SubjectManager.getInstance().onDownScrolling(y);
                    }

                    @Override
                    public void onScrollToTop() {
                        if (subAdapter != null && lifeScrollCallBack != null) {
                            lifeScrollCallBack.LifeScrollToTop();
                        }
                        SubjectManager.getInstance().onScrollToTop();
                    }

                    @Override
                    public void onScrollToBottom() {
                        if (subAdapter != null && lifeScrollCallBack != null) {
                            lifeScrollCallBack.LifeScrollToBottom();
                        }
                        SubjectManager.getInstance().onScrollToBottom();
                    }
                });
            }
        }
    }

    /**
     * Keeps the given list object itself as dataLists, not a copy of its rows.
     */
    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {
        this.dataLists = dataLists;
    }

    /**
     * The refresh indicator shows only for refreshes with a network; isHashMore records whether
     * more pages may follow.
     */
    @Override
    public void startLoadNetData(boolean isRefresh, boolean loadMore) {
        this.isRefresh = isRefresh;
        if (isRefresh && NetworkUtils.isNetworkAvailable(mContext)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                newsListFragment.onRefreshing();
            } else {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        isHashMore = loadMore;
    }

    /**
     * First-page callback: it fills dataLists, builds or refreshes the adapter, stamps the update
     * time, may fetch one extra page, prefetches article details and restarts the monitor timer.
     */
    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> dataLists, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop) {

        // Callbacks can arrive after the fragment is gone; without a context the views and
        // resources cannot be used.
        if (isDetached() || mContext == null) {
            return;
        }
        loadedSuccessData = true;
        this.hasTopNotice = hasTopNotice;
        this.hasNotice = hasNotice;
        this.noticeIsTop = noticeIsTop;
        // Banner-follow pages tell HomeActivityNew whether notices sit at the top, which onScroll
        // then reads for the top image alpha.
        if (isFllowBannerBg) {
            if (activity instanceof HomeActivityNew) {
                if (hasTopNotice || noticeIsTop) {
                    ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
                } else {
                    ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
                }
            }
        }

        // Ending the pull indicator first keeps it from spinning when the result is empty.
        if (newsListFragment != null) {
            newsListFragment.onRefreshComplete();
        }
        // Refreshes recTotal so load-more on a recommend column starts from the current table
        // size.
        queryRecTotal();
        // rowNumber is set from the first page only while it is 0; setHasMoretData otherwise
        // supplies it.
        if (dataLists.size() > 0) {
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            if (rowNumber == 0) {
                rowNumber = this.dataLists.size();
            }

            initAdapter();
            isRefresh = false;
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
        } else if (!isLocationBar) {
            // An empty result on a non-location column shows the no-data panel and hides the list.
            if (dataLists.size() == 0 && layoutError != null) {
                this.dataLists.clear();
                layoutError.setVisibility(View.VISIBLE);
                errorTv.setText(mContext.getResources().getString(R.string.sub_detail_no_data));
                if (this.dataLists.size() == 0) {
                    newsListFragment.setVisibility(View.GONE);
                }
            }

        } else {
            // An empty location column still builds the adapter so the location header stays
            // usable.
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            initAdapter();
        }

        // updateDateRefresh reads this per-column time stamp, stored as milliseconds in text form.
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, "" + System.currentTimeMillis());
        // Columns with 10 or more top articles fetch one more page at once; topNextState keeps
        // this to once per refresh.
        if (currentColumn.topCount >= 10 && topNextState) {
            getNextData();
            topNextState = false;
        }

        // Prefetching runs on a background thread so the list appears first.
        cacheLocal(dataLists);
        // The monitor timer is reset now and restarted 500 ms later, with CLOSE_FLAG false in
        // between.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1 * 1000).reset();
            loadDataHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1 * 1000).start();
                }
            }, 500);

        }

    }

    /**
     * Any exception leaves recTotal at its previous value.
     */
    private void queryRecTotal() {
        try {
            if (recHelper == null) {
                recHelper = new RecommendColumnHelper(mContext);
            }
            recTotal = recHelper.queryTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads article detail files for plain articles (articleType "0") on a new thread,
     * skipping those whose current version is marked downloaded and whose file exists.
     */
    private void cacheLocal(final ArrayList<HashMap<String, String>> data) {
        // Each call starts its own thread; large lists are walked entirely off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> detailNewsJsonList = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    int columnId = 0;
                    if (currentColumn != null) {
                        columnId = currentColumn.columnId;
                    }
                    HashMap<String, String> thisMap = data.get(i);
                    int newsID = MapUtils.getInteger(thisMap, "fileID");
                    String articleVersion = MapUtils.getString(thisMap, "version");
                    String contentUrl = MapUtils.getString(thisMap, "contentUrl");
                    // Only articleType "0" rows are prefetched; any other type is skipped.
                    if (MapUtils.getString(thisMap, "articleType").equalsIgnoreCase("0")) {
                        //判断是否为活动的新闻
                        int    isactive  = 0;
                        // A non-empty start time that is not the text "null" marks the article as
                        // an activity (isactive 1).
                        String startTime = MapUtils.getString(thisMap, "活动开始时间");
                        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                            isactive = 1;
                        }
                        int articleType = MapUtils.getInteger(thisMap, "articleType");
                        // For column 12, article 345, version 3 the key is news_detail_12_345_3
                        // and the file is files/12/article_345.js in the private app directory;
                        // both must be present to skip.
                        String    hasDownThisVersion = mCache.getAsString("news_detail_" + columnId + "_" + newsID + "_" + articleVersion);
                        String    fileDir            = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/article_" + newsID + ".js";
                        File      fileCache          = new File(fileDir);
                        boolean isLocalCache = false;
                        if (fileCache.exists()) {
                            isLocalCache = true;
                        }
                        // 当前版本已下载且本地文件存在时跳过
                        if ("true".equalsIgnoreCase(hasDownThisVersion) && isLocalCache) {
                            continue;
                        }
                        // The presenter downloads and stores one article's detail for the given
                        // version.
                        NewsListDetailPresenter newsDetailPresenter = new NewsListDetailPresenter(columnId, newsID, contentUrl, articleVersion, isactive, articleType);
                        newsDetailPresenter.loadNewsDetail();
                    }
                }
            }
        }).start();

    }

    /**
     * Stores the paging cursors the next getNextDataFromNet call sends, and shows or hides the
     * load-more footer by hasMore.
     */
    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + hasMore + "," + thisLastdocID);
        isHashMore = hasMore;
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
        addFootViewForListView(hasMore);
    }


    /**
     * Paging cursors; rowNumber -1 means not yet known, and getNewData fills it only while it is
     * 0.
     */
    private int thisColumnID = 0;
    private int thisLastdocID = 0;
    private int rowNumber = -1;
    private int adLastID = 0;
    int recLastID = 0;

    /**
     * Next-page callback: rows are appended, prefetched and shown; an empty page on an empty list
     * hides the list.
     */
    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> data) {
        if (isDetached() || mContext == null) {
            return;
        }
        // The prefetch has its own try so a failure there does not skip the adapter update.
        if (data.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + data.size());
            try {
                if (data.size() > 0) {
                    dataLists.addAll(data);
                    try {
                        cacheLocal(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateAdapterView();
                } else {
                    addErrorDataFootViewForListView(0, getResources().getString(R.string.map_no_data), 100);
                    addErrorDataFootViewForListView(1, getResources().getString(R.string.map_no_data), 100);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // An empty page on a list that already has rows changes nothing.
            if (dataLists.size() == 0) {
                newsListFragment.setVisibility(View.GONE);
            }
        }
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
     * Resets paging and the one-extra-page flag, stops marquees and reloads the first page; with
     * no presenter yet the whole call does nothing.
     */
    @Override
    public void onMyRefresh() {
        // A refresh restarts recommend paging from the beginning.
        recLastID = 0;
        // setTopNextState(true) on the presenter mirrors topNextState so both allow the extra page
        // again.
        if (mNewsColumnPresenterIml != null) {
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).setTopNextState(true);
            topNextState = true;
            if (adapter != null) {
                adapter.stopMarqueeFlipping();
            }
            if (subAdapter != null) {
                subAdapter.stopMarqueeFlipping();
            }
            queryRecTotal();
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
                if (mNewsColumnPresenterIml != null) {
                    ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.network_error));
                newsListFragment.onRefreshComplete();
            }
        }

    }

    /**
     * Load-more: recommend columns read the next local row after 500 ms, others ask the network;
     * offline shows a toast and a footer without more.
     */
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The 500 ms delay lets the footer appear before the local read.
            if (isReccomend) {
                loadDataHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecDBData();
                    }
                }, 500);
            } else {
                // A network page arrives in getNextData(cid, data).
                getNextData();
            }
        } else {
            // The network check happens before the recommend branch, so even local recommend reads
            // need a connection.
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    /**
     * Picks the header article count, then refreshes the current adapter or builds a new one; e.g.
     * topCount 5 with only 4 rows becomes 4, and a recommend column uses 0.
     */
    private void initAdapter() {
        int topCount = 0;

        // Location columns use the child column's top count and other columns their own, but a
        // non-zero ReaderHelper.topColumnAndAdvCount overrides both.
        if (isLocationBar && childColumn != null && childColumn.topCount != 0) {
            topCount = childColumn.topCount;

            if (ReaderHelper.topColumnAndAdvCount != 0) {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        } else if (!isLocationBar && currentColumn != null && currentColumn.getColumnTopNum() != 0) {
            topCount = currentColumn.getColumnTopNum();
            if (ReaderHelper.topColumnAndAdvCount != 0) {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        } else {
            topCount = ReaderHelper.topColumnAndAdvCount;
        }
        Loger.e("ReaderHelper.topCount", "topCount:" + topCount);
        // 头部条目数不超过数据条数
        if (dataLists.size() < topCount) {
            // Capping at the row count means the header never asks for more rows than exist.
            topCount = dataLists.size();
        }
        // Recommend columns never show header articles.
        if (isReccomend) {
            topCount = 0;
        }

        // List styles 1 and 2 use SubAdapter; every other style uses NewsAdapter.
        if (listStyle == 1 || listStyle == 2) {
            // The existing SubAdapter is refreshed in place unless the sub-column or banner shape
            // changed or a login event asked for a rebuild.
            if (subAdapter != null && !lifeColumnChange && !topBannerChange && !formLoginFlag) {
                subAdapter.isFllowBannerBg = isFllowBannerBg;
                if (topCountNum == 0) {
                    subAdapter.setTopArticleNum(0);
                } else {
                    subAdapter.setTopArticleNum(topCount);
                }

                subAdapter.setNewsDataList(dataLists);
                subAdapter.releaseParmsValues(audioList, noticeIsTop, hasTopNotice, hasNotice, subColumnList, lifeColumn);
                subAdapter.notifyDataSetChanged();
            } else {
                // A rebuild consumes formLoginFlag, so the next load refreshes in place again.
                formLoginFlag = false;
                subAdapter = new SubAdapter(mContext, this, dataLists, topCountNum == 0 ? 0 : topCount, currentColumn, topStyle, listStyle,
                        false);
                subAdapter.isFllowBannerBg = isFllowBannerBg;
                subAdapter.thisParentColumnId = currentColumn.getColumnId();
                newsListFragment.setAdapter(subAdapter);
                subAdapter.releaseParmsValues(audioList, noticeIsTop, hasTopNotice, hasNotice, subColumnList, lifeColumn);
                newsListFragment.setDivider(null);
                newsListFragment.setDividerHeight(0);

                newsListFragment.setDateByColumnId(currentColumn.getColumnId());
            }
            if (newsListFragment.getVisibility() != View.VISIBLE) {
                newsListFragment.setVisibility(View.VISIBLE);
            }
        } else {
            // NewsAdapter is built once and then only refreshed.
            if (adapter == null) {
                adapter = new NewsAdapter(mContext, dataLists, topCountNum == 0 ? 0 : topCount, currentColumn);
                adapter.thisParentColumnId = currentColumn.getColumnId();
                adapter.newsSubColumnsList = subColumnList;
                newsListFragment.setAdapter(adapter);
                adapter.AudioListState(audioList);
                newsListFragment.setDivider(null);
                newsListFragment.setDividerHeight(0);
                newsListFragment.setDateByColumnId(currentColumn.getColumnId());
            } else {
                adapter.newsSubColumnsList = subColumnList;
                if (topCountNum == 0) {
                    adapter.setTopArticleNum(0);
                } else {
                    adapter.setTopArticleNum(topCount);
                    adapter.AudioListState(audioList);
                }
                adapter.setNewsDataList(dataLists);
                adapter.notifyDataSetChanged();
            }
        }

        // getResources needs an attached fragment, so a late callback stops before the footers.
        if (!isAdded()) {
            return;
        }
        // A footer of type 0 is always added; type 2 is added too when there are no rows and no
        // sub-columns and the footer count is not 1.
        addErrorDataFootViewForListView(0, getResources().getString(R.string.map_no_data), 100);
        if (subColumnList.size() == 0 && dataLists.size() == 0 && newsListFragment.getFooterViewsCount() != 1) {
            addErrorDataFootViewForListView(2, getResources().getString(R.string.map_no_data), 100);
        }

    }

    /**
     * Refreshes whichever adapter exists without building one, so rows from getNextData stay
     * hidden until initAdapter has run.
     */
    private void updateAdapterView() {
        Loger.i(TAG_LOG, TAG_LOG + "-updateAdapterView-dataLists.size-" + dataLists.size());

        // Unlike initAdapter this passes no header count, so the header split set earlier stays.
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.newsSubColumnsList = subColumnList;
                subAdapter.refreshAdapterFlags(false);
                subAdapter.setNewsDataList(dataLists);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (adapter != null) {
                adapter.newsSubColumnsList = subColumnList;
                adapter.setNewsDataList(dataLists);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /***
     * 获取下一页数据
     */

    private void getNextData() {
        // Requests the next page with the current cursors; the presenter answers through
        // getNextData(cid, data) and setHasMoretData.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        // Class-tag pages with no rowNumber yet take it from the list size and, when adLastID is
        // not positive, parse the last row's fileID, which needs at least one row with a numeric
        // fileID.
        if (rowNumber == -1 && tag_layout != null) {
            rowNumber = dataLists.size();
            if (adLastID <= 0) {
                adLastID = Integer.valueOf(dataLists.get(dataLists.size() - 1).get("fileID"));
            }
        }

        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    /**
     * Rotation moves the video between the list and full screen, unless stopVideoPlay has just set
     * fromHomeKeyActionFlag2.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Loger.e("newsColumnListFragment", "onConfigurationChanged");
        // The flag is consumed here, so only one configuration change is skipped, and super is not
        // called for it.
        if (fromHomeKeyActionFlag2) {
            fromHomeKeyActionFlag2 = false;
            return;
        }
        super.onConfigurationChanged(newConfig);
        updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    /**
     * Moves the playing video in or out of full screen for the new orientation; the NewsAdapter
     * path uses video_layout, the SubAdapter path uses the host activity's full-screen dialog.
     */
    private void updateConfiguration(boolean isPortait) {

        // currentFragment is true only when this page is the view pager's current page and, on
        // HomeActivityNew, its home tab is the current one; outside a view pager it stays true.
        boolean currentFragment = true;
        // Swiping pages is turned off in landscape so drags on a full-screen video do not change
        // pages.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            ((NewsViewPagerFragment) getParentFragment()).setViewPagerSlide(isPortait);
            currentFragment = inFragmentCurrentIndex == ((NewsViewPagerFragment) getParentFragment()).currentFragmentIndex;
            if (currentFragment && activity instanceof HomeActivityNew) {
                currentFragment = inHomeCurrentIndex == ((HomeActivityNew) activity).currentIndex;
            }
        }
        // The NewsAdapter branch does not check currentFragment.
        if (adapter != null && adapter.getBraviZo() != null) {
            if (isPortait) {
                // In portrait a player that sits in video_layout goes back to its list row.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    adapter.check2PortaitWindow(FullScreePlayer);
                }
                if (activity instanceof HomeActivityNew) {
                    StatusBarUtil.setTransparentForWindow(activity);
                }
            } else {
                // The player is detached from its row and put into the black video_layout, and
                // FullScreePlayer remembers it for the return.
                AliyunVodPlayerView braviZo = adapter.getBraviZo();
                ViewGroup parent = (ViewGroup) braviZo.getParent();
                parent.removeAllViews();
                FullScreePlayer = braviZo;
                video_layout.removeAllViews();
                video_layout.addView(braviZo);
                video_layout.setBackgroundColor(Color.BLACK);

            }
            // The list and video_layout swap visibility, and the tag bar follows the list.
            fl_newslist_fragment.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);
            if (tag_layout != null) {
                tag_layout.setVisibility(video_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }


            adapter.getBraviZo().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getBraviZo().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getBraviZo().updateBackBtn();
            adapter.getBraviZo().setOpenGesture(!isPortait);
            video_layout.bringToFront();
        }
        // SubAdapter players move only for the page that is actually showing.
        if (subAdapter != null && currentFragment) {
            if (subAdapter.getBraviZo() != null) {

                if (isPortait) {
                    if (video_layout.getChildCount() > 0) {
                        video_layout.removeAllViews();
                        subAdapter.check2PortaitWindow(FullScreePlayer);
                    }
                    if (activity instanceof HomeActivityNew) {
                        StatusBarUtil.setTransparentForWindow(activity);
                    }
                } else {
                    // In landscape the player is detached from its row and the system bars are
                    // hidden before the activity's full-screen dialog takes it.
                    AliyunVodPlayerView braviZo = subAdapter.getBraviZo();
                    ViewGroup parent = (ViewGroup) braviZo.getParent();
                    parent.removeAllViews();
                    StatusBarUtil.hideSystemUI(activity);
                }
                // showFullScreenVideo gets the orientation and player; its callback returns the
                // player to its row when the dialog switches back to portrait.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFullScreenVideo(isPortait, subAdapter.getBraviZo(), new FullScreenDialog.toPortaitCallBack() {
                        @Override
                        public void toPortaitCallBack(AliyunVodPlayerView fullScreenBravizo) {
                            if (fullScreenBravizo != null) {
                                subAdapter.check2PortaitWindow(fullScreenBravizo);

                                if (activity instanceof HomeActivityNew) {
                                    StatusBarUtil.setTransparentForWindow(activity);
                                }
                            }
                        }
                    });
                }


                fl_newslist_fragment.setVisibility(isPortait ? View.VISIBLE : View.GONE);
                subAdapter.getBraviZo().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getBraviZo().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getBraviZo().updateBackBtn();
                subAdapter.getBraviZo().setOpenGesture(!isPortait);

            } else {
                // Without an inline player a remembered full-screen player is started again.
                if (FullScreePlayer != null) {
                    FullScreePlayer.start();
                }
            }
        }
    }


    /**
     * Stops or pauses video when the page pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        Loger.e("newsColumnListFragment", "onPause");
        stopVideoPlay();
    }

    /**
     * Inline players are stopped outright; full-screen ones are only paused and
     * fromHomeKeyActionFlag2 is set, so the next configuration change is ignored.
     */
    private void stopVideoPlay() {
        if (adapter != null) {
            if (adapter.getBraviZo() != null) {
                // getmCurrentScreenMode decides the branch: Full pauses, anything else stops.
                boolean isFull = adapter.getBraviZo().getmCurrentScreenMode() == AliyunScreenMode.Full;

                if (!isFull) {
                    adapter.stopLastPlayer();
                } else {
                    AliyunVodPlayerView braviZo = adapter.getBraviZo();
                    if (FullScreePlayer != null) {
                        FullScreePlayer.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                    if (braviZo != null) {
                        braviZo.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                }
            }
        }

        // The SubAdapter branch also pauses a leftover full-screen player when the adapter has
        // none of its own.
        if (subAdapter != null) {
            if (subAdapter.getBraviZo() != null) {
                boolean isFull = subAdapter.getBraviZo().getmCurrentScreenMode() == AliyunScreenMode.Full;
                if (!isFull) {
                    subAdapter.stopLastPlayer();
                } else {
                    AliyunVodPlayerView braviZo = subAdapter.getBraviZo();
                    if (FullScreePlayer != null) {
                        FullScreePlayer.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                    if (braviZo != null) {
                        braviZo.pause();
                        fromHomeKeyActionFlag2 = true;
                    }
                }
            } else {
                // Only a player still in Full mode is paused here.
                if (FullScreePlayer != null && FullScreePlayer.getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    FullScreePlayer.pause();
                    fromHomeKeyActionFlag2 = true;
                }
            }
        }
    }

    /**
     * A successful replay event applies the same stop-or-pause rules as onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(MessageEvent.VideoRePlayMessageEvent event) {
        if (event != null && event.success) {
            stopVideoPlay();
        }
    }

    /**
     * Marquees stop while the page is stopped; onResume starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (adapter != null) {
            adapter.stopMarqueeFlipping();
        }

        if (subAdapter != null) {
            subAdapter.stopMarqueeFlipping();
        }
    }

    /**
     * Releases the full-screen player, detaches the presenter and unregisters from EventBus, in
     * that order, after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player view is hidden before the player is destroyed.
        if (FullScreePlayer != null) {
            if (FullScreePlayer.getPlayerView() != null) {
                FullScreePlayer.getPlayerView().setVisibility(View.GONE);
            }
            FullScreePlayer.onDestroy();
            FullScreePlayer = null;
        }

        // Detaching lets late presenter callbacks stop reaching this view.
        if (mNewsColumnPresenterIml != null && mNewsColumnPresenterIml instanceof NewsColumnPresenterIml) {
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).detachView();
        }
        // Matches the guarded registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this);

    }

    /**
     * On a bottom tab change, video in the home view pager resumes when this page's tab is the new
     * one and stops otherwise; outside the view pager it stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch event) {

        // An event naming the same tab twice changes nothing.
        if (event.lastIndex != event.newIndex) {
            if (adapter != null && adapter.getBraviZo() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        if (inHomeCurrentIndex == event.newIndex) {
                            adapter.getBraviZo().ShowSurfaceViewAndPlay();
                        } else {
                            adapter.stopLastPlayer();
                        }
                    }
                } else {
                    // Without the view pager parent the tab index is not checked at all.
                    adapter.stopLastPlayer();
                    Loger.e("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }

        if (event.lastIndex != event.newIndex) {
            if (subAdapter != null && subAdapter.getBraviZo() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        if (inHomeCurrentIndex == event.newIndex) {
                            subAdapter.getBraviZo().ShowSurfaceViewAndPlay();
                        } else {
                            subAdapter.stopLastPlayer();
                        }
                    }
                } else {
                    subAdapter.stopLastPlayer();
                    Loger.e("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }
    }

    /**
     * Reacts only to "广播电视" play-state events, and only while this fragment's home tab is current;
     * hide pauses, show plays only when the event's page index matches this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(MessageEvent.TvcastPlayState state) {
        // Only NewsAdapter players are handled here.
        if (state.state_n.equals("广播电视")) {
            boolean hide = state.is_hide;
            int viewpagerfragment_index = state.viewpagerfragment_index;
            boolean isCurrent = false;
            // Without a HomeActivityNew host isCurrent stays false and the event is ignored.
            if (activity instanceof HomeActivityNew) {
                isCurrent = inHomeCurrentIndex == ((HomeActivityNew) activity).currentIndex;
            }
            if (isCurrent) {
                if (adapter != null && adapter.getBraviZo() != null) {
                    if (hide) {
                        adapter.getBraviZo().HideSurfaceViewAndPause();
                    } else {
                        // Showing is limited to the matching page so other pages do not start
                        // playing.
                        if (inFragmentCurrentIndex == viewpagerfragment_index) {
                            adapter.getBraviZo().ShowSurfaceViewAndPlay();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sticky delivery lets a scroll-to-top request reach a fragment that registers later; removing
     * it first keeps it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // The logging below reads currentColumn, so a column must be set before this event
        // arrives.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnID);
        // Only a visible page whose column id matches, compared as text ignoring case, scrolls.
        if (isVisible() && newsListFragment != null) {
            if (listViewToTopMessageEvent.columnID.equalsIgnoreCase("" + currentColumn.columnId)) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
                newsListFragment.smoothScrollToTop();
            }
        }

    }

    /**
     * Handles the same event type by child column id, for local sub-columns, and also updates the
     * home title with the child's name.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(MessageEvent.ListViewToTopMessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The sticky event is removed before these checks, so a request that does not fit is
        // dropped, not kept.
        if (event == null || event.childID == null || childColumn == null) {
            return;
        }

        if (isVisible() && newsListFragment != null) {
            // The id is compared with exact case, unlike the column match in ListViewToTop.
            if (event.childID.equals("" + childColumn.columnId)) {
                newsListFragment.smoothScrollToTop();
                EventBus.getDefault().postSticky(new MessageEvent.RefreshHomeTitleME(currentColumn.columnId, childColumn.getColumnName()));
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onSuccess(Object result, Object isactive) {

    }

    @Override
    public void onFail(Object result) {

    }

    /**
     * Handler whose only job here is the delayed posts; it holds the activity through a
     * WeakReference.
     */
    private class LoadDataHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        LoadDataHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                Context context = mContext;
            }
        }
    }

    /**
     * @param columnsJson 二级分类
     */
    @Override
    public void getSunColumnsX(String columnsJson) {
        // Chooses the local sub-column to show: first a match by cached selectBottomID or, with no
        // cached id, by located city name; failing that, the first eligible child; then it posts
        // the title, caches the tree as "localTabBean" and loads.
        if (columnsJson != null && !columnsJson.equals("")) {
            String localName = "";
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(columnsJson);
            if (columnsResponse != null) {
                // Sub-columns count only when the column reports hasSubColumn above 0 and lists
                // groups; otherwise the column itself becomes childColumn.
                if (columnsResponse.getColumn() != null && columnsResponse.getColumn().getHasSubColumn() > 0 && columnsResponse.getColumns().size() > 0) {
                    for (int i = 0; i < columnsResponse.getColumns().size(); i++) {
                        if (columnsResponse.getColumns().get(i).getIsHide() == 0 && columnsResponse.getColumns().get(i).getColumns() != null &&
                                columnsResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < columnsResponse.getColumns().get(i).getColumns().size(); j++) {

                                // selectBottomID is written when the location bar is tapped.
                                String selectBottomID = mCache.getAsString("selectBottomID");
                                // Eligible children are visible and styled "新闻", "新闻icon" or "生活";
                                // with a cached id an eligible child must match it, and the
                                // city-name test below is not reached.
                                if (selectBottomID != null && (columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 &&
                                        ("新闻".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                                "新闻icon".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                    if (selectBottomID.equals("" + columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID())) {
                                        this.startSelected = true;
                                        firstSelected = true;
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        childColumn.setColumnStyle(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                } else if ((columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                        "新闻icon".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                        "生活".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) &&
                                        LocationUtil.getLocCityName().indexOf(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                    // Without a cached id a child whose name occurs in the located
                                    // city name is picked; later matches overwrite earlier ones.
                                    this.startSelected = true;
                                    firstSelected = true;
                                    if (childColumn == null) {
                                        childColumn = new Column();
                                    }
                                    childColumn.setColumnStyle(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                    childColumn.setColumnId(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                    childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                    childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                    childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                    childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                    childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                    childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    localName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                }
                            }
                        }
                    }
                    // The fallback walks groups and children backwards and overwrites childColumn
                    // on each eligible child, so the first eligible child in forward order is the
                    // one kept.
                    if (!this.startSelected) {
                        // For groups [A: a1, a2] the walk visits a2 then a1, so a1 wins.
                        for (int i = columnsResponse.getColumns().size() - 1; i >= 0; i--) {
                            if (columnsResponse.getColumns().get(i).getIsHide() == 0 && columnsResponse.getColumns().get(i).getColumns() != null
                                    && columnsResponse.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = columnsResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if ((columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0) && !firstSelected && ("新闻".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "新闻icon".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "生活".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        childColumn.columnStyle = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                }
                            }
                        }
                    }
                    // The title event is posted here and again below, so this branch posts it
                    // twice with the same name.
                    EventBus.getDefault().postSticky(new MessageEvent.RefreshHomeTitleME(currentColumn.columnId, localName));
                    mCache.put("localTabBean", columnsResponse);
                } else {
                    // Without sub-columns the top column's own data fills childColumn.
                    if (childColumn == null) {
                        childColumn = new Column();
                    }
                    childColumn.columnStyle = columnsResponse.getColumn().getColumnStyle();
                    childColumn.columnId = columnsResponse.getColumn().getColumnID();
                    childColumn.setColumnName(columnsResponse.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(columnsResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(columnsResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = columnsResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = columnsResponse.getColumn().getTopCount();
                    childColumn.setDescription(columnsResponse.getColumn().getDescription());
                    localName = columnsResponse.getColumn().getColumnName();
                }
                // A refresh title is sent even when localName stayed empty.
                EventBus.getDefault().postSticky(new MessageEvent.RefreshHomeTitleME(currentColumn.columnId, localName));
                // Loading starts only after childColumn is settled, because initColumnData hands
                // it to the presenter.
                initColumnData();
            }
        }
    }

    /**
     * 底部栏目切换本地子栏目后重新加载列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(MessageEvent.LocationSelectME event) {
        // Sticky removal first, so a later subscriber does not repeat the reload.
        EventBus.getDefault().removeStickyEvent(event);
        // Works only for "bottom_tab" selections and only after getSunColumnsX has cached the
        // column tree.
        if (event != null && mCache.getAsObject("localTabBean") != null && event.state.equals("bottom_tab")) {
            ColumnClassifyResponse tempBean = (ColumnClassifyResponse) mCache.getAsObject("localTabBean");
            for (int i = 0; i < tempBean.getColumns().size(); i++) {
                for (int j = 0; j < tempBean.getColumns().get(i).getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = tempBean.getColumns().get(i).getColumns().get(j);
                    if (("" + columnBean.getColumnID()).equals(event.locationID) && ("新闻".equalsIgnoreCase(columnBean.getColumnStyle()) ||
                            "新闻icon".equalsIgnoreCase(columnBean.getColumnStyle()) ||
                            "生活".equalsIgnoreCase(columnBean.getColumnStyle()))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = columnBean.getColumnStyle();
                        childColumn.columnId = columnBean.getColumnID();
                        childColumn.setColumnName(columnBean.getColumnName());
                        childColumn.setColumnImgUrl(columnBean.getImgUrl());
                        childColumn.setFullNodeName(columnBean.getFullColumn());
                        childColumn.hasSubColumn = columnBean.getHasSubColumn();
                        childColumn.topCount = columnBean.getTopCount();
                        childColumn.setDescription(columnBean.getDescription());
                    }
                }
            }
            // Old sub-columns and rows are cleared so the new selection does not show mixed
            // content.
            if (subColumnList != null) {
                subColumnList.clear();
            }
            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null && subAdapter.newsSubColumnsList != null) {
                    subAdapter.newsSubColumnsList.clear();
                }
            } else {
                if (adapter != null && adapter.newsSubColumnsList != null) {
                    adapter.newsSubColumnsList.clear();
                }
            }
            if (dataLists != null) {
                dataLists.clear();
            }
            // A no-data footer stands until the new first page arrives.
            addErrorDataFootViewForListView(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Dropping both adapters makes initAdapter build a fresh one for the new column.
            adapter = null;
            subAdapter = null;
            // Reloads the first page with every cursor at 0, the same as a fresh start.
            if (newsListFragment != null && mNewsColumnPresenterIml != null) {
                recLastID = 0;
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).loadNewsListData(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Keeps the visible sub-columns with supported style suffixes and flags whether the sub-column
     * area or the top banner appeared or vanished, which forces a new SubAdapter.
     */
    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> list) {
        if (isDetached() || mContext == null) {
            return;
        }
        // Old sizes are captured before the list and topCount are overwritten.
        int subColumnLastSize = subColumnList.size();
        int subBannerSize = currentColumn.topCount;
        lifeColumn = column;
        currentColumn.topCount = column.topCount;
        subColumnList.clear();
        // Styles are matched by suffix, so a style that ends in one of these words also passes.
        for (NewColumn newsSubColumnBean : list) {
            if (newsSubColumnBean.isHide == 0 && (newsSubColumnBean.columnStyle.endsWith("新闻") || newsSubColumnBean.columnStyle.endsWith("新闻icon") || newsSubColumnBean.columnStyle.endsWith("外链") || newsSubColumnBean.columnStyle.endsWith("生活") || newsSubColumnBean.columnStyle.endsWith("专栏")
                    || newsSubColumnBean.columnStyle.endsWith("报料") || newsSubColumnBean.columnStyle.endsWith("关联订阅") || newsSubColumnBean.columnStyle.endsWith("话题+") || newsSubColumnBean.columnStyle.endsWith("问答+") || newsSubColumnBean.columnStyle.endsWith("视频") || newsSubColumnBean.columnStyle.endsWith("电视") || newsSubColumnBean.columnStyle.endsWith("广播") || newsSubColumnBean.columnStyle.endsWith("本地") || newsSubColumnBean.columnStyle.endsWith("跳转App") || newsSubColumnBean.columnStyle.endsWith("问政") || newsSubColumnBean.columnStyle.endsWith("读报")
                    || newsSubColumnBean.columnStyle.endsWith("订阅分类") || newsSubColumnBean.columnStyle.endsWith("话题详情") || newsSubColumnBean.columnStyle.endsWith("书架") || newsSubColumnBean.columnStyle.endsWith("音频"))) {
                subColumnList.add(newsSubColumnBean);
            }
        }
        // Only a switch between empty and non-empty counts, e.g. 0 to 3 sub-columns; 2 to 5 is not
        // a change.
        if (subColumnLastSize > 0 && subColumnList.size() <= 0) {
            lifeColumnChange = true;
        } else if (subColumnLastSize <= 0 && subColumnList.size() > 0) {
            lifeColumnChange = true;
        } else {
            lifeColumnChange = false;
        }
        // With the sub-column shape unchanged, the same empty or non-empty test is applied to
        // topCount; topBannerChange is computed only here and otherwise keeps its old value.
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

    /**
     * Replaces currentColumn with fresh presenter data, marks a topCount change, and on the first
     * page of the home view pager tells the parent whether a banner exists.
     */
    @Override
    public void getCurrentColumn(NewColumn column) {
        if (column != null) {
            int lastTopCount = 0;
            if (currentColumn != null) {
                lastTopCount = currentColumn.topCount;
            }
            // Column.NewColumn2ColumnBean converts the presenter's NewColumn into the Column type
            // this class keeps.
            currentColumn = Column.NewColumn2ColumnBean(column);  // 获取当前对象
            // Any topCount difference, e.g. 3 to 4, forces the next SubAdapter rebuild.
            topBannerChange = (lastTopCount != currentColumn.topCount);
            // A negative topCount turns banner-follow off.
            if (isFllowBannerBg && currentColumn.topCount < 0) {
                isFllowBannerBg = false;
            } else {
                newsListFragment.setHeaderBgColor(Color.TRANSPARENT);
            }

            Fragment homeFragment = getParentFragment();
            // index0flag records whether the first page has a banner; without one the top image is
            // made fully opaque.
            if (inFragmentCurrentIndex == 0 && isFllowBannerBg && homeFragment != null && homeFragment instanceof NewsViewPagerFragment) {
                ((NewsViewPagerFragment) homeFragment).index0flag = currentColumn.topCount > 0;
                if (!((NewsViewPagerFragment) homeFragment).index0flag) {
                    if (activity instanceof HomeActivityNew) {
                        float alpha = 1;
                        ((HomeActivityNew) activity).setTopRedImgAlpha(alpha, false);
                    }
                }
            }
        }
    }


    /**
     * Both dialogs are delegated to the host when it is a BaseActivity and ignored otherwise.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }


    @Override
    public void showTenantExpireDialog(String code) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(code);
        }
    }

    /**
     * Restarts marquees stopped in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-" + inFragmentCurrentIndex);
        if (adapter != null) {
            adapter.startMarqueeFlipping();
        }

        if (subAdapter != null) {
            subAdapter.startMarqueeFlipping();
        }
        // Class-tag pages that are current reload on every resume.
        if (tag_layout != null && IsLocatedInCurrentColumn_Fragment(this)) {
            onRefresh();
        }
    }

    /**
     * After the monitor timer finishes, scrolls to the top and, 550 ms later, refreshes; the
     * finished flag is then cleared so this runs once per timer cycle.
     */
    public void updateDateRefresh() {
        Long currentTime = System.currentTimeMillis();
        // Nothing happens until getNewData has stored a time stamp for this column.
        String lastUpdateTimeStr = mCache.getAsString("key_news_column_update_time_" + currentColumn.columnId);

        if (!StringUtils.isBlank(lastUpdateTimeStr)) {
            Long lastUpTimes = Long.valueOf(lastUpdateTimeStr);
            if (readApp.isMonitorTimerFinished) {
                Loger.i(TAG_LOG, TAG_LOG + "-updateDataRefresh-new-column-list-updata-");
                newsListFragment.smoothScrollToTop();
                // The 550 ms wait lets the scroll to the top settle before the refresh.
                loadDataHandler.postDelayed(new Runnable() {
                    public void run() {
                        newsListFragment.autoTouchRefreshing(); // 请求刷新获取数据
                        onMyRefresh();
                    }

                }, 550);

            }
            // Cleared even though the delayed refresh has not yet run.
            if (readApp.isMonitorTimerFinished) {
                readApp.isMonitorTimerFinished = false;
            }
        }
    }

    /**
     * Reads one stored recommend row per call, newest index first: recTotal 3 reads rows 2, 1 and
     * 0, and the next call only shows the footer without more.
     */
    private void getRecDBData() {
        /*热点倒叙查*/
        if (recTotal >= 1) {
            /*个数减一*/
            recTotal--;
            String bigart = recHelper.queryOne(recTotal);
            addFootViewForListView(true);

            /* 封装解析 */
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("version", "0");
            map.put("hasMore", true);
            // A result of two characters or fewer is left out of the map.
            if (bigart != null && bigart.length() > 2) {
                map.put("articles", bigart);
            }
            // The row is parsed like a network article list, with the column's top count.
            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map, currentColumn.getColumnTopNum());
            /* 判断Lastid条件 */
            int datasize = dataLists.size();
            // The last row's fileID becomes the next cursor; an empty parse ends paging.
            if (datasize > 0) {
                HashMap<String, String> lastItem = dataLists.get(datasize - 1);
                if (lastItem != null && lastItem.containsKey("fileID")) {
                    thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                }
            } else {
                // The rows still go through getNextData so the list updates the same way as
                // network pages.
                setHasMoretData(false, thisLastdocID, 0, 0, recLastID);
            }
            /* 数据写入*/
            getNextData(childColumn.columnId, dataLists);
            hideLoading();
        } else {
            // With no rows left the footer shows that nothing more will load.
            addFootViewForListView(false);
        }
    }

    /**
     * Decides the location and recommend modes, builds and starts the presenter when needed, then
     * adds the header bars.
     */
    public void initColumnData() {

        // The parent column's "本地" flag wins; otherwise the current style decides.
        if (parentIsLocationBar) {
            isLocationBar = true;
        } else if (currentColumn != null && currentColumn.columnStyle != null && "本地".equalsIgnoreCase(currentColumn.columnStyle)) {
            isLocationBar = true;
        } else {
            isLocationBar = false;
        }
        // Only an exact "推荐" style enables the local recommend paging.
        if (currentColumn != null && currentColumn.columnStyle != null && currentColumn.columnStyle.equals("推荐")) {
            isReccomend = true;
        } else {
            isReccomend = false;
        }
        devID = TokenUtils.getDeviceID();
        uid = getAccountInfo() == null ? "" : getAccountInfo().getUid() + "";

        // The presenter is rebuilt unless one exists and has already delivered data, so a failed
        // first load gets a new presenter on the next call.
        if (!(mNewsColumnPresenterIml != null && loadedSuccessData)) {
            if (isReccomend) {
                // The presenter loads childColumn when its style is "新闻", "新闻icon" or "生活",
                // otherwise currentColumn; the recommend variant also gets the device id and user
                // id.
                mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : currentColumn,
                        isReccomend, devID, uid, readApp);
            } else {
                mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : currentColumn,
                        readApp);
            }
            // The presenter needs the top count to split header articles from the list.
            if (currentColumn != null) {
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).setTopCount(currentColumn.topCount);
            }
            // A tag bar on screen marks the presenter as a class-tag one.
            if (tag_layout != null) {
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).isClassTag = true;
            }
            // initialized runs through ScheduledThreadPool rather than on the calling thread.
            Runnable initialized = new Runnable() {
                @Override
                public void run() {
                    mNewsColumnPresenterIml.initialized();
                }
            };
            // Results come back through the NewsColumnListView callbacks of this class.
            ScheduledThreadPool.addScheduledThreadPool(initialized, 1);
        }
        queryRecTotal();
        if (isFllowBannerBg) {
            newsListFragment.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each header is removed before being added so repeated calls leave one copy; the view tag
        // records that it is showing.
        if (isLocationBar) {
            newsListFragment.removeHeaderView(locationBar);
            newsListFragment.addHeaderView(locationBar);
            newsListFragment.setTag(R.id.location_bar_id, locationBar);
        }
        if (isShowSearchBar) {
            Loger.e("====NewsColumnListF==333===", "" + newsListFragment.getHeaderViewsCount());
            if (searchBar != null) {
                newsListFragment.removeHeaderView(searchBar);
            }
            newsListFragment.addHeaderView(searchBar);
            Loger.e("====NewsColumnListF==555===", "" + newsListFragment.getHeaderViewsCount());
            newsListFragment.setTag(R.id.search_bar_id, searchBar);

            // The search bar hides itself 2 s after loading if still showing; the check guards
            // against the fragment being gone by then.
            Runnable hideSearchBarTitle = new Runnable() {
                @Override
                public void run() {
                    // 有时候页面没展示出来就已经回调结束，那这时候上下文等资源不存在，所以做此处理
                    if (!isAdded() || isDetached() || newsListFragment == null) {
                        return;
                    }
                    Object obj = newsListFragment.getTag(R.id.search_bar_id);
                    if (obj != null) {
                        searchBar.isShow(false);
                        newsListFragment.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            // The delay is measured from the end of initColumnData, not from when data arrives.
            loadDataHandler.postDelayed(hideSearchBarTitle, 2000);
        }
    }

    /**
     * Switching the older-style layout drops subAdapter so the refresh builds a new one, then the
     * search bar switches its view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent event) {
        boolean olderVersion = readApp.olderVersion;
        // Setting subAdapter to null makes initAdapter take its rebuild branch.
        subAdapter = null;
        onMyRefresh();
        if (isShowSearchBar && searchBar != null) {
            searchBar.setOlderView(olderVersion);
        }
    }

    /**
     * Estimates the list's vertical scroll from the first child, assuming every row has its
     * height; with no child it returns 0.
     */
    public int getScrollY() {
        View c = newsListFragment.getChildAt(0);
        if (c == null) {
            return 0;
        }
        // 这个方法可以获取第一项是第几项
        int firstVisiblePosition = newsListFragment.getFirstVisiblePosition();
        // 这个方法可以获取第一项的顶部坐标
        int top = c.getTop();
        // First row 3, height 200 and top -50 give 50 + 600 = 650; at the top with padding P the
        // result is -P.
        return -top + firstVisiblePosition * c.getHeight();
    }


    /**
     * 来自登录后回调刷新
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(MessageEvent.LoginInfoMessageEvent event) {

        // After login the sticky event is removed, a SubAdapter rebuild is requested and the list
        // refreshes with the indicator shown.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // formLoginFlag makes initAdapter build a new SubAdapter for the new account.
            formLoginFlag = true;
            if (newsListFragment != null) {
                newsListFragment.autoTouchRefreshing();
            }
            onMyRefresh();
            Loger.e("=====NewsColumnListFragment====", "refreshListLogin");
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(MessageEvent.LoginOutInfoMessageEvent event) {
        // A logout refreshes only for a new message, or for any message containing "其他设备".
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // lastFailMsg is updated only when a refresh happens, so a repeated message is
            // ignored.
            if (!lastFailMsg.equals(event.out) || event.out.contains("其他设备")) {
                formLoginFlag = true;
                if (newsListFragment != null) {
                    newsListFragment.autoTouchRefreshing();
                }
                onMyRefresh();
                lastFailMsg = event.out;
            }
            Loger.e("=====NewsColumnListFragment====", "refreshListLogout");
        }

    }

    //非wifi网络修改加载图片开关
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchNetLoadImg(MessageEvent.SwitchNetLoadMessageEvent event) {
        // The image-loading switch reuses the login refresh path, so the adapter is rebuilt with
        // the new setting.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // The rebuild is forced even when no other state changed.
            formLoginFlag = true;
            if (newsListFragment != null) {
                newsListFragment.autoTouchRefreshing();
            }
            onMyRefresh();
            Loger.e("=====NewsColumnListFragment====", "切换网络加载图片开关，刷新栏目");
        }
    }

}
