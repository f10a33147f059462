/*
 * Requests the parent columns for parent id "0", keeps the visible ones, and makes each a bottom
 * tab. A tab's NewsViewPagerFragment is created only when the tab is first shown; homeFragments
 * holds null placeholders until then. currentIndex ties together the tab colours, the shown page,
 * the toolbar tab strip (tabSlideLayouts, keyed by column id and index) and the column editor. On
 * start it also fetches the WeChat event, then opens what the launch extras point to: a splash
 * link, a push or a tapped splash advert. From initView until onDestroy it is registered with
 * EventBus and stored on readApp, so pushes tapped while it is open reach it.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.HomeWxResponse;
import com.evmeto.news.home.model.SplashBean;
import com.evmeto.news.home.presenter.HomePresenterIml;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.CustomUnderColumnAdapter;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.HomeView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.view.DragGridView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.CustomRoundView;
import com.evmeto.news.widget.LinearGradientView;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.evnenia.foethedog.Rota3DSwithView;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen. It loads the top-level columns (parent column 0) into the bottom navigation;
 * each bottom tab hosts a NewsViewPagerFragment for that column, whose tab strip lives in this
 * activity's toolbar (getTabSlideLayout). It also hosts the custom-column editor
 * (ll_column_custmer) and the side drawer.
 */
public class HomeActivityNew extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, HomeView {

    public SwipeRefreshLayout swipeRefreshWebview;
    public TextView shequTitle;
    public RelativeLayout shequ;
    public LinearLayout shequWebLayout;
    public ScrollWebViewX5 home_webview;
    public Rota3DSwithView rota3DSwithView;
    public ImageView back_btn;
    public ImageView img_left_close;
    public View view_toolbar_bottom_line;
    public TextView btnSplashSkip;
    public FrameLayout huashuSplashView;
    public ImageView huashuSplashImgaeView;
    public FrameLayout top_big_img_parent_layout;
    public CustomRoundView top_big_img;
    public LinearGradientView top_big_img_style2;
    public ImageView top_big_img_shadow_bg;
    public ImageView top_big_img_style_bg;
    public LinearLayout layout_toolbar_container;
    public FrameLayout flNewsNiceTabContaner;
    public FrameLayout columns_parent_layout;
    public RelativeLayout columns_layout1;
    public RelativeLayout columns_layout;
    public View tabslide_bg;
    public TextView column_title;
    public ImageView right_custom_img;
    public View status_bar_view;
    public View bottom_splite_line;
    public RelativeLayout rl_home_bottom_navigation_bottom;
    public AVLoadingIndicatorView contentInitProgressbar;
    public FrameLayout layoutContainer;
    public LinearLayout layoutError;
    public RelativeLayout left_navagation_menu_layout2;
    public ImageView left_navagation_menu2;
    public ImageView left_navagation_menu_red_dot2;
    public ImageView imgFloatingHomeMsg;
    public ImageView imgWxHomeMsg;
    public LinearLayout baoliaoNotification;
    public TextView textView;
    public TextView textTitle;
    public ImageView img_score_rank;
    public LinearLayout llHomeBottomNavigationBottom;
    public View popViewSubScribe;
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
    public TextView tvColumnComplete;
    public TextView my_category_tip_text;
    public TextView my_category_text;
    public TextView more_category_text;
    public TextView more_category_tip_text;
    public RelativeLayout column_back_layout;
    public ImageView column_left_back;
    public LinearLayout custom_layout1;
    public TextView custom_channel_text1;
    public TextView custom_tip_text1;
    public CustomGridView custom_gridview1;
    public LinearLayout custom_layout2;
    public TextView custom_channel_text2;
    public TextView custom_tip_text2;
    public CustomGridView custom_gridview2;
    public LinearLayout custom_layout3;
    public TextView custom_channel_text3;
    public TextView custom_tip_text3;
    public CustomGridView custom_gridview3;
    public TextView moreNodata;
    public TextView moreNodata1;
    public TextView moreNodata2;
    public TextView moreNodata3;
    public ImageView column_left_custom_btn;

    /** Index of the selected bottom tab; the fragments compare their own index with it. */
    public int currentIndex = 0;
    /** Bottom tab of the local ("本地") column, whose districts the location dialog offers; -1 when there is none. */
    public int LocationColumnPos = -1;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    public CustomAboveColumnAdapter aboveAdapter;
    public CustomUnderColumnAdapter underColumnAdapter;
    public CustomUnderColumnAdapter customColumnAdapter1, customColumnAdapter2, customColumnAdapter3;
    /** "0" puts the user entry at the left of the toolbar (config TopNewSetting.UserOrTab). */
    public String leftOrTab = "1";
    /**
     * These public flags are read and written from outside this class; the code here only
     * initialises them.
     */
    public boolean showDotStarted = false;
    public boolean inIndex0Page = true;
    public boolean inIndex0PageNotQuick = true;
    /**
     * Last non-empty url passed to setTopBigBgImg; clearing the image leaves this value unchanged.
     */
    public String topBigImgUrl = "";
    /**
     * Set true as soon as loading starts, not when Glide finishes; an empty url sets it back to
     * false.
     */
    public boolean TopBgisLoadSuccess = false;
    /**
     * Stays -1 until setTopRedImgAlpha is called with isSave true.
     */
    public float lastRedImgAlpha = -1f;
    /**
     * Starts fully opaque (1) until setTopColumnsBgAlpha saves another value.
     */
    public float lastColumnsBgAlpha = 1f;
    public int customFollowColumnColorIndex = 0;

    /**
     * Launch extras kept from getBundleExtras so initData can read them after the views exist.
     */
    private Bundle homeExtras;
    /** One page per bottom tab, created when the tab is first shown (null until then). */
    private final ArrayList<Fragment> homeFragments = new ArrayList<>();
    private final ArrayList<TextView> bottomTabs = new ArrayList<>();
    /** One tab strip per parent column, kept in columns_layout and shown for the current tab. */
    private final HashMap<String, View> tabSlideLayouts = new HashMap<>();
    private TabSlideLayout fixedColumnTabSlide;
    private DrawerLayout drawerLayout;
    /** The WeChat event that img_wx_home_msg opens (the first of the server's list). */
    private HomeWxResponse.WxListEntity wxListEntity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_new;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        homeExtras = extras;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void initView() {
        readApp.homeActivityNew = this;
        readApp.isExistsHome = true;
        // This registration is matched by the unregister in onDestroy; onTuiSongMessage is its
        // subscriber method.
        EventBus.getDefault().register(this);
        // the player that the audio tab's lists play through, set up as AudioListActivity sets it up
        AudioPlayerManager.get().setActivity(this);
        firstInitSDKMethod();
        // Without this config the default "1" applies. Otherwise UserOrTab is turned into text, so
        // 0 becomes "0" and shows left_navagation_menu_layout2 below, while any other value hides
        // it.
        if (readApp.configBean != null && readApp.configBean.TopNewSetting != null) {
            leftOrTab = String.valueOf(readApp.configBean.TopNewSetting.UserOrTab);
        }
        popViewSubScribe.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        huashuSplashView.setVisibility(View.GONE);
        baoliaoNotification.setVisibility(View.GONE);
        shequ.setVisibility(View.GONE);
        img_score_rank.setVisibility(View.GONE);
        right_custom_img.setVisibility(View.GONE);
        // The right icon and the left button open the same editor; the back layout closes it.
        right_custom_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCustom();
            }
        });
        column_left_custom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnCustom();
            }
        });
        column_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeColumnCustom();
            }
        });
        // Closes the editor first, then moves the current page's pager to the tapped position; pos
        // is taken as a pager index, so the grid must list columns in pager order.
        customGridviewAbove.setDragGridViewItemClickListener(new DragGridView.OnDragGridViewItemClickListener() {
            @Override
            public void OnDragGridViewItemClick(int pos) {
                closeColumnCustom();
                NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
                if (fragment != null && fragment.getViewPager() != null) {
                    fragment.getViewPager().setCurrentItem(pos);
                }
            }
        });
        left_navagation_menu_layout2.setVisibility("0".equals(leftOrTab) ? View.VISIBLE : View.GONE);
        left_navagation_menu_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tap to the shared onClick, whose switch opens the drawer for this id.
                HomeActivityNew.this.onClick(v);
            }
        });
        initDrawer();
    }

    private void initDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        // A layout without drawer_layout gets no drawer, leaving mNavigationDrawerFragment null;
        // onClick and onBackPressed both test for that.
        if (drawerLayout == null) {
            return;
        }
        mNavigationDrawerFragment = new NavigationDrawerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_drawer, mNavigationDrawerFragment).commitNow();
        // No toolbar is passed here; the drawer is opened from the menu buttons through onClick.
        mNavigationDrawerFragment.setUp(this, null, R.id.navigation_drawer, drawerLayout, leftOrTab);
    }

    @Override
    protected void initData() {
        setStatusBar();
        loadParentColumns();
        // The presenter reports back through getWxActivityData below.
        new HomePresenterIml(this, this).getWxActivityData();
        // Launch extras are checked in order: a splash link with a non-empty ty first, then a
        // push, then a tapped advert; at most one of them is opened.
        SplashBean splashBean = homeExtras != null ? (SplashBean) homeExtras.getSerializable("splashBean") : null;
        if (splashBean != null && !StringUtils.isEmpty(splashBean.getTy())) {
            initappLinkIntent(new Bundle(), splashBean);
        } else if (homeExtras != null && homeExtras.getBoolean("isFromGeTui")) {
            openPush(homeExtras.getString("getuiData"));
        } else if (homeExtras != null && homeExtras.getBoolean("isHasAdArticalContent")) {
            // the splash advert that was tapped opens as the home's other adverts do
            ConfigResponse.AdvEntity adv = (ConfigResponse.AdvEntity) homeExtras.getSerializable("AdArticalContent");
            // The advert is copied into a ColumenAdvBean.ListBean through Gson JSON; fields whose
            // names match carry over and the rest are dropped.
            ActivityUtils.FloatingHomeMsgClick(this, new Gson().fromJson(new Gson().toJson(adv), ColumenAdvBean.ListBean.class));
        }
    }

    /** The WeChat events (HomePresenterIml): the button shows the first, when there is one. */
    @Override
    public void getWxActivityData(HomeWxResponse mResponse) {
        // A missing response or an empty list leaves the button as it is and wxListEntity unset.
        if (isFinishing() || isDestroyed() || mResponse == null || mResponse.getWxList() == null || mResponse.getWxList().isEmpty()) {
            return;
        }
        wxListEntity = mResponse.getWxList().get(0);
        Glide.with(this).load(wxListEntity.getWxMsgImg()).into(imgWxHomeMsg);
        imgWxHomeMsg.setVisibility(View.VISIBLE);
    }

    /** A push tapped while the home is open (ReceiveGeTuiData). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiSongMessage(MessageEvent.TuiSongMessageEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so openPush can start screens
        // directly.
        openPush(event.getuiData);
    }

    /** Opens what a push carries (its JSON: ty, id, aid, ti, link ...) through the app's link router. */
    private void openPush(String getuiData) {
        // optString gives an empty string for a missing key, so absent fields reach the router as
        // empty rather than null; a body that is not valid JSON is printed and ignored.
        try {
            JSONObject push = new JSONObject(getuiData);
            initLinkIntent(new Bundle(), push.optString("id"), push.optString("aid"), push.optString("ty"), push.optString("ti"),
                    null, push.optString("link"), null, push.optString("inviteCode"), push.optString("topicDetailType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the top-level columns; each visible one becomes a bottom tab.
     */
    private void loadParentColumns() {
        // Shows the spinner and hides any earlier error before asking again, so a retry from the
        // error page starts clean.
        contentInitProgressbar.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        WelcomeService.getInstance().loadAllColumnsNew(this, true, "0", new CallBackListener<ColumnsResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ColumnsResponse result) {
                // A reply that arrives while the activity is closing is dropped without touching
                // views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                contentInitProgressbar.setVisibility(View.GONE);
                ArrayList<NewColumn> parentColumns = new ArrayList<>();
                if (result != null && result.columns != null) {
                    for (NewColumn column : result.columns) {
                        // Hidden columns get no tab; for example, 4 columns with one hidden give 3
                        // tabs, numbered 0 to 2 in reply order.
                        if (column.isHide == 0) {
                            parentColumns.add(column);
                        }
                    }
                }
                if (parentColumns.size() == 0) {
                    layoutError.setVisibility(View.VISIBLE);
                    return;
                }
                initHomeColumns(parentColumns);
            }

            @Override
            public void onFail(ColumnsResponse result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                contentInitProgressbar.setVisibility(View.GONE);
                // After pages exist, a failed reload leaves them on screen rather than showing the
                // error page.
                if (homeFragments.size() == 0) {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initHomeColumns(ArrayList<NewColumn> parentColumns) {
        // Pages are built once; a later successful load does not rebuild the tabs.
        if (homeFragments.size() > 0) {
            return;
        }
        AppDateCommon.getInstance().parentColumns = parentColumns;
        // Empties the bar first so each tab's position matches its index in bottomTabs and
        // homeFragments.
        llHomeBottomNavigationBottom.removeAllViews();
        bottomTabs.clear();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < parentColumns.size(); i++) {
            NewColumn column = parentColumns.get(i);
            // The first column styled "本地" becomes the location tab and later ones are ignored; it
            // is set before that index's page is created, because createNewsViewPagerFragment
            // reads LocationColumnPos.
            if (LocationColumnPos == -1 && "本地".equals(column.columnStyle)) {
                LocationColumnPos = i;
            }
            // Only the current tab gets a page now. For example, with 4 columns and currentIndex
            // 0, homeFragments becomes [page, null, null, null] until goToHome fills the other
            // slots.
            homeFragments.add(i == currentIndex ? createNewsViewPagerFragment(column, i) : null);
            if (i == currentIndex) {
                transaction.add(R.id.container, homeFragments.get(i), "home_" + i);
            }
            TextView tab = new TextView(this);
            tab.setText(column.columnName);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setPadding(24, 0, 24, 0);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToHome(index);
                }
            });
            llHomeBottomNavigationBottom.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bottomTabs.add(tab);
        }
        transaction.commitAllowingStateLoss();
        // A single column needs no bottom bar, so it is hidden; two or more columns show it.
        rl_home_bottom_navigation_bottom.setVisibility(parentColumns.size() > 1 ? View.VISIBLE : View.GONE);
        updateBottomTabs();
        // tabSlideLayouts may still be empty here; getTabSlideLayout sets each strip's visibility
        // itself when it is added later.
        showTabSlideLayout();
    }

    private NewsViewPagerFragment createNewsViewPagerFragment(NewColumn column, int index) {
        // The no-argument constructor is used, with everything the page needs passed as arguments.
        NewsViewPagerFragment fragment = new NewsViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", column.columnID);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("isShowIcon", "0");
        bundle.putInt("currentIndex", index);
        // Marks the page built for the location column found in initHomeColumns.
        bundle.putBoolean("isHomeLocation", index == LocationColumnPos);
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateBottomTabs() {
        int selectColor = getThemeColor();
        for (int i = 0; i < bottomTabs.size(); i++) {
            bottomTabs.get(i).setTextColor(i == currentIndex ? selectColor : Color.GRAY);
        }
    }

    /** Shows the tab strip of the current bottom tab and hides the others. */
    private void showTabSlideLayout() {
        // Strips of other tabs stay in columns_layout, only hidden, so switching back reuses them.
        String key = currentParentColumnKey();
        for (String k : tabSlideLayouts.keySet()) {
            tabSlideLayouts.get(k).setVisibility(k.equals(key) ? View.VISIBLE : View.GONE);
        }
    }

    private String currentParentColumnKey() {
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        // An empty key matches no strip, so showTabSlideLayout then hides them all.
        if (currentIndex < 0 || currentIndex >= parentColumns.size()) {
            return "";
        }
        // For example, column 12 at index 2 gives "12_2"; getTabSlideLayout builds keys of the
        // same shape, and the two must stay in agreement.
        return parentColumns.get(currentIndex).columnID + "_" + currentIndex;
    }

    /**
     * The tab strip of one parent column; created on first use inside columns_layout. Its
     * TabSlideLayout has the id main_tab_layout.
     */
    public View getTabSlideLayout(String parentColumnId, int index) {
        String key = parentColumnId + "_" + index;
        View view = tabSlideLayouts.get(key);
        if (view == null) {
            // columns_layout is passed only for layout params; attachToRoot is false, so addView
            // on the next line attaches the strip.
            view = LayoutInflater.from(this).inflate(R.layout.home_tab_slide_layout, columns_layout, false);
            columns_layout.addView(view);
            tabSlideLayouts.put(key, view);
        }
        // A strip asked for by a tab in the background is kept hidden.
        view.setVisibility(index == currentIndex ? View.VISIBLE : View.GONE);
        return view;
    }

    public TabSlideLayout getCurrentTabSlideLayout() {
        View view = tabSlideLayouts.get(currentParentColumnKey());
        // Null when the current tab has not created its strip yet.
        return view == null ? null : (TabSlideLayout) view.findViewById(R.id.main_tab_layout);
    }

    /** Keeps the tab strip that has a fixed (leftSlideFixed) column. */
    public void setFixedColumnListener(TabSlideLayout tabSlide) {
        fixedColumnTabSlide = tabSlide;
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentIndex < 0 || currentIndex >= homeFragments.size()) {
            return null;
        }
        Fragment fragment = homeFragments.get(currentIndex);
        return fragment instanceof NewsViewPagerFragment ? (NewsViewPagerFragment) fragment : null;
    }

    /** Switches the bottom tab. */
    public void goToHome(int index) {
        if (index < 0 || index >= homeFragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A slot can be null, so hiding is skipped when there is no page there.
        if (homeFragments.get(currentIndex) != null) {
            transaction.hide(homeFragments.get(currentIndex));
        }
        // On a first visit, the page is created and added with its home_ tag; later visits only
        // show the page kept hidden.
        if (homeFragments.get(index) == null) {
            homeFragments.set(index, createNewsViewPagerFragment(AppDateCommon.getInstance().parentColumns.get(index), index));
            transaction.add(R.id.container, homeFragments.get(index), "home_" + index);
        } else {
            transaction.show(homeFragments.get(index));
        }
        currentIndex = index;
        transaction.commitAllowingStateLoss();
        updateBottomTabs();
        showTabSlideLayout();
        // Switching tabs closes an open column editor; closeColumnCustom does nothing when the
        // editor is already hidden.
        closeColumnCustom();
    }

    /** Either the column tabs or, for a single column, its title. */
    public void setShowColumns(boolean isShow) {
        columns_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        column_title.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /** The button that opens the custom-column editor. */
    public void setCustomColumnIcon(boolean isShow) {
        right_custom_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Opens the custom-column editor for the current tab's columns. */
    public void columnCustom() {
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment == null) {
            return;
        }
        // The page prepares the editor, then the panel is shown; with no page yet, nothing opens.
        fragment.ShowOrHideSubscribePopWindown();
        popViewSubScribe.setVisibility(View.VISIBLE);
    }

    private void closeColumnCustom() {
        // Returns at once when the editor is not open, so tab switches, back presses and item taps
        // can all call this without checking first.
        if (popViewSubScribe.getVisibility() != View.VISIBLE) {
            return;
        }
        popViewSubScribe.setVisibility(View.GONE);
        // Puts the edit button label back to "编辑" for the next opening.
        tvColumnComplete.setText("编辑");
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            fragment.setCustmerColumnDismiss();
        }
    }

    public void setTopRedImgAlpha(float alpha, boolean isSave) {
        top_big_img.setAlpha(alpha);
        // With isSave false the alpha is only applied for now, and the remembered value stays.
        if (isSave) {
            lastRedImgAlpha = alpha;
        }
    }

    public void setTopColumnsBgAlpha(float alpha, boolean isSave) {
        if (columns_parent_layout.getBackground() != null) {
            // mutate gives this view its own drawable state, so other views sharing the background
            // keep their alpha. An alpha of 0 to 1 maps to 0 to 255; for example, 0.5 gives 127.
            columns_parent_layout.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        if (isSave) {
            lastColumnsBgAlpha = alpha;
        }
    }

    /** Loads the big top background; an empty url clears it. */
    public void setTopBigBgImg(String url, int position) {
        // An empty url clears the image and hides its layout, and the saved url is kept.
        if (StringUtils.isEmpty(url)) {
            top_big_img_style_bg.setImageDrawable(null);
            top_big_img_parent_layout.setVisibility(View.GONE);
            TopBgisLoadSuccess = false;
            return;
        }
        topBigImgUrl = url;
        top_big_img_parent_layout.setVisibility(View.VISIBLE);
        // Glide loads asynchronously, so the flag below is set before the image has arrived.
        Glide.with(this).load(url).into(top_big_img_style_bg);
        TopBgisLoadSuccess = true;
    }

    public void setTopBigBgImgWH(int height) {
        // Only the height changes; the width rule of the layout params is kept.
        ViewGroup.LayoutParams layoutParams = top_big_img_parent_layout.getLayoutParams();
        layoutParams.height = height;
        top_big_img_parent_layout.setLayoutParams(layoutParams);
    }

    public void setStatusBarBeforeColor() {
        setStatusBar();
    }

    /** A tab web page asks to show or hide its title in the toolbar. */
    public void setCurrentColumnName(WebView webView, boolean isShow, String title) {
        column_title.setText(title);
        column_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setBottomColumnShowOrHide(boolean isShow) {
        rl_home_bottom_navigation_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** A full-screen player on the current tab hides the toolbar and the bottom navigation. */
    public void fullScreenHideShowViews(boolean isFull, int inFragmentCurrentIndex, int inHomeCurrentIndex) {
        // Calls about a tab that is not shown are ignored, so a page in the background cannot hide
        // the bars.
        if (inHomeCurrentIndex != currentIndex) {
            return;
        }
        layout_toolbar_container.setVisibility(isFull ? View.GONE : View.VISIBLE);
        rl_home_bottom_navigation_bottom.setVisibility(isFull ? View.GONE : View.VISIBLE);
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            // Page swipes stop while full screen and resume on exit.
            fragment.setViewPagerSlide(!isFull);
        }
    }

    /** The districts of the home location column. */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        // Returns a new empty list when there is no location tab or it has no districts; a new
        // list is built on each call.
        if (LocationColumnPos >= 0 && LocationColumnPos < parentColumns.size() && parentColumns.get(LocationColumnPos).columns != null) {
            columns.addAll(parentColumns.get(LocationColumnPos).columns);
        }
        return columns;
    }

    /** Puts the chosen district in place of the location tab's column. */
    public void updateHomeLocationData(NewColumn column) {
        // Does nothing when there is no location tab or its index is outside the built pages.
        if (LocationColumnPos < 0 || LocationColumnPos >= homeFragments.size()) {
            return;
        }
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        // The chosen district takes over the old entry's list of districts, so
        // getHomeLocationColumns can still offer all of them after the swap.
        column.columns = parentColumns.get(LocationColumnPos).columns;
        parentColumns.set(LocationColumnPos, column);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old page is removed even when hidden, because it shows the previous district.
        if (homeFragments.get(LocationColumnPos) != null) {
            transaction.remove(homeFragments.get(LocationColumnPos));
        }
        Fragment fragment = null;
        // A page is made now only when the location tab is showing; otherwise the slot goes back
        // to null and goToHome builds it on the first visit.
        if (LocationColumnPos == currentIndex) {
            fragment = createNewsViewPagerFragment(column, LocationColumnPos);
            transaction.add(R.id.container, fragment, "home_" + LocationColumnPos);
        }
        homeFragments.set(LocationColumnPos, fragment);
        transaction.commitAllowingStateLoss();
        // The bottom tab takes the district's name.
        bottomTabs.get(LocationColumnPos).setText(column.columnName);
        showTabSlideLayout();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                loadParentColumns();
                break;
            case R.id.img_wx_home_msg:
                // Passes the event chosen in getWxActivityData under the key wx_activity_key.
                startActivity(new Intent(this, HomeWxHuodongActivity.class).putExtra("wx_activity_key", wxListEntity));
                break;
            case R.id.left_navagation_menu_layout:
            case R.id.left_navagation_menu_layout2:
                if (mNavigationDrawerFragment != null) {
                    mNavigationDrawerFragment.openDrawer();
                }
                break;
            default:
                // Other ids are only logged.
                Loger.i(TAG_LOG, "click " + view.getId());
                break;
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order, an open drawer, then an open column editor, and only then lets
        // the activity handle it.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return;
        }
        if (popViewSubScribe.getVisibility() == View.VISIBLE) {
            closeColumnCustom();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleared only if readApp still points at this instance, so a newer home is not cleared
        // when an older one is destroyed.
        if (readApp.homeActivityNew == this) {
            readApp.homeActivityNew = null;
            readApp.isExistsHome = false;
        }
        // Matches the register in initView, so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
