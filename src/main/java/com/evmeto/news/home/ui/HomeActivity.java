/*
 * Fetches the parent columns for parent id "0", keeps those with isHide 0, and in one transaction
 * builds a NewsViewPagerFragment and a bottom text tab for each. A tab tap calls goToHome, which
 * hides the shown page, shows the chosen one and recolours the tabs. currentIndex is the shared
 * state read by the tab colours, the fragment lookup and the slide and full-screen helpers. The
 * column list is also stored in AppDateCommon.parentColumns. Small helpers called from the pages
 * toggle the toolbar, the title and the bottom bar.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.view.DragGridView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evnenia.foethedog.Rota3DSwithView;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * The old home screen (started only where readApp.userNewHome is false): a toolbar with the side
 * drawer, the top-level columns as bottom tabs, and a NewsViewPagerFragment per tab.
 */
public class HomeActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * initView and the load callbacks use many of these views at once, so they must be set before
     * initView runs.
     */
    public SwipeRefreshLayout swipeRefreshWebview;
    public TextView shequTitle;
    public RelativeLayout shequ;
    public LinearLayout shequWebLayout;
    public ScrollWebViewX5 home_webview;
    public Rota3DSwithView rota3DSwithView;
    public ImageView back_btn;
    public ImageView img_left_close;
    public DrawerLayout drawer_layout;
    public RelativeLayout home_layout;
    public RelativeLayout rl_home_bottom_navigation_bottom;
    public AVLoadingIndicatorView contentInitProgressbar;
    public LinearLayout llHomeBottomNavigationBottom;
    public TextView btnSplashSkip;
    public FrameLayout huashuSplashView;
    public ImageView huashuSplashImgaeView;
    public LinearLayout layoutError;
    public LinearLayout layout_toolbar_container;
    public FrameLayout layoutContainer;
    public View popViewSubScribe;
    public View vCateGory;
    public View vCateGoryMore;
    public TextView tvColumnComplete;
    public TextView my_category_tip_text;
    public TextView my_category_text;
    public TextView more_category_text;
    public TextView more_category_tip_text;
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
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
    public ImageView imgFloatingHomeMsg;
    public ImageView imgWxHomeMsg;
    public Toolbar homeToolbar;
    public View bottom_splite_line;
    public View toolbar_top_v2;
    public View toolbar_top_v0;
    public LinearLayout baoliaoNotification;
    public TextView textView;
    public TextView textTitle;

    /**
     * Index into homeFragments and bottomTabs of the shown page; starting at 0 leaves the first
     * visible column on screen when the pages are built.
     */
    public int currentIndex = 0;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    /** Bottom tabs drawn raised above the bar. */
    public ArrayList<Integer> bottomHumpIndexs = new ArrayList<>();
    /** Bottom tab of the store (score mall) page, -1 when there is none. */
    public int storePageIndex = -1;

    private final ArrayList<Fragment> homeFragments = new ArrayList<>();
    private final ArrayList<TextView> bottomTabs = new ArrayList<>();
    private boolean isFull = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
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
        // The screen starts with the column editor, error page, splash, tip-off notice and
        // community panel hidden; the load callbacks show the error page when needed.
        popViewSubScribe.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        huashuSplashView.setVisibility(View.GONE);
        baoliaoNotification.setVisibility(View.GONE);
        shequ.setVisibility(View.GONE);
        mNavigationDrawerFragment = new NavigationDrawerFragment();
        // commitNow adds the drawer fragment at once, so it is attached before setUp is called on
        // it on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_drawer, mNavigationDrawerFragment).commitNow();
        mNavigationDrawerFragment.setUp(this, homeToolbar, R.id.navigation_drawer, drawer_layout, "0");
    }

    @Override
    protected void initData() {
        // The status bar is set before the columns request, so it is in place while the spinner
        // shows.
        setStatusBar();
        loadParentColumns();
    }

    private void loadParentColumns() {
        // Shows the spinner and clears any earlier error first, so a retry from the error page
        // starts from a clean screen.
        contentInitProgressbar.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        WelcomeService.getInstance().loadAllColumnsNew(this, true, "0", new CallBackListener<ColumnsResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ColumnsResponse result) {
                // A reply can arrive after the activity has started closing; it is dropped then
                // instead of touching views that are going away.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                contentInitProgressbar.setVisibility(View.GONE);
                ArrayList<NewColumn> parentColumns = new ArrayList<>();
                if (result != null && result.columns != null) {
                    for (NewColumn column : result.columns) {
                        // Only columns with isHide 0 become tabs; for example, a reply of 5
                        // columns with 2 hidden gives 3 tabs, indexed 0 to 2 in reply order.
                        if (column.isHide == 0) {
                            parentColumns.add(column);
                        }
                    }
                }
                // A reply with no visible column is handled like a failure and shows the error
                // page.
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
                // When pages already exist, a failed request leaves them on screen instead of
                // covering them with the error page.
                if (homeFragments.size() == 0) {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initHomeColumns(ArrayList<NewColumn> parentColumns) {
        // A second successful load leaves the pages already built untouched, so the tabs are never
        // doubled.
        if (homeFragments.size() > 0) {
            return;
        }
        AppDateCommon.getInstance().parentColumns = parentColumns;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages with a home_ tag that the fragment manager restored would otherwise sit under the
        // new ones in the container; they are removed in the same transaction that adds the new
        // pages.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getTag() != null && restored.getTag().startsWith("home_")) {
                transaction.remove(restored);
            }
        }
        for (int i = 0; i < parentColumns.size(); i++) {
            NewColumn column = parentColumns.get(i);
            NewsViewPagerFragment fragment = new NewsViewPagerFragment(homeToolbar, layout_toolbar_container, toolbar_top_v2, null, bottom_splite_line, i, toolbar_top_v0, layoutContainer, imgFloatingHomeMsg);
            // Each page receives its column id, name, index and the column itself through its
            // arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", column.columnID);
            bundle.putString("theParentColumnName", column.columnName);
            bundle.putString("isShowIcon", "0");
            bundle.putInt("currentIndex", i);
            bundle.putSerializable("column", column);
            fragment.setArguments(bundle);
            homeFragments.add(fragment);
            transaction.add(R.id.container, fragment, "home_" + i);
            // Every page except the current one is added hidden, so all pages are created at once
            // but only one is visible.
            if (i != currentIndex) {
                transaction.hide(fragment);
            }
            TextView tab = new TextView(this);
            tab.setText(column.columnName);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            // Copied into a final local for the click listener, because i keeps changing as the
            // loop runs.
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
        // commitAllowingStateLoss lets the transaction run even if the reply comes after the
        // activity saved its state.
        transaction.commitAllowingStateLoss();
        updateBottomTabs();
    }

    private void updateBottomTabs() {
        // Paints the selected tab in the theme colour and every other tab grey.
        int selectColor = getThemeColor();
        for (int i = 0; i < bottomTabs.size(); i++) {
            bottomTabs.get(i).setTextColor(i == currentIndex ? selectColor : Color.GRAY);
        }
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        // Returns null before the columns have loaded, while homeFragments is still empty.
        if (currentIndex < 0 || currentIndex >= homeFragments.size()) {
            return null;
        }
        Fragment fragment = homeFragments.get(currentIndex);
        return fragment instanceof NewsViewPagerFragment ? (NewsViewPagerFragment) fragment : null;
    }

    public void goToHome(int index) {
        // An out-of-range index or a tap on the current tab does nothing, so no empty transaction
        // is committed.
        if (index < 0 || index >= homeFragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(homeFragments.get(currentIndex));
        transaction.show(homeFragments.get(index));
        // Set before the commit, which runs later, so updateBottomTabs already reads the new
        // index.
        currentIndex = index;
        transaction.commitAllowingStateLoss();
        updateBottomTabs();
    }

    public void setViewPagerSlide(boolean isSlide) {
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            fragment.setViewPagerSlide(isSlide);
        }
    }

    /** Portrait shows the toolbar and bottom tabs; full screen hides them. */
    public void setTabViewVisible(boolean isVisible) {
        hideOrShowToolbar(isVisible);
        rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // In full screen, setViewPagerSlide(false) stops page swipes while the bars are hidden.
        setViewPagerSlide(isVisible);
    }

    public void hideShowFullScreenViews(boolean isPortrait) {
        // Portrait (true) shows the toolbar and bottom bar; anything else hides them through
        // setTabViewVisible.
        setTabViewVisible(isPortrait);
    }

    public void hideOrShowToolbar(boolean isShow) {
        layout_toolbar_container.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void changeFullFlag(boolean isFull) {
        this.isFull = isFull;
    }

    public void setIsShowSubScribe(boolean isShow) {
        popViewSubScribe.setVisibility(View.GONE);
    }

    public void setIsShowNiceTab(boolean isShowForOneColumn, boolean isNewsViewPager, String columnName) {
        textTitle.setText(columnName);
        // The toolbar stays visible when the page is a news pager or a single column asks for it,
        // and hides otherwise.
        layout_toolbar_container.setVisibility(isNewsViewPager || isShowForOneColumn ? View.VISIBLE : View.GONE);
    }

    public void setCurrentColumnName(WebView webView, boolean isShow, String title) {
        textTitle.setText(title);
        textTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setBottomColumnShowOrHide(boolean isShow) {
        rl_home_bottom_navigation_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        // The error page retries the column load, and the webview back button only steps back when
        // the page has history to return to.
        switch (view.getId()) {
            case R.id.layout_error:
                loadParentColumns();
                break;
            case R.id.img_wx_home_msg:
                startActivity(new Intent(this, HomeWxHuodongActivity.class));
                break;
            case R.id.imgbtn_webview_back:
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stops there; the activity handles back only when
        // the drawer is closed.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    /**
     * No reaction to network changes is defined on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
