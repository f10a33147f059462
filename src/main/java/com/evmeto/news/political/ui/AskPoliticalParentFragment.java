/*
 * Hosts a second-level political inquiry column as a row of radio-button tabs over a ViewPager of
 * child pages. Depending on the bundle, it either asks GetSunColumnsPresenterIml for sub-columns
 * and maps each visible one to a page by its style, or asks PoliticalPresenterIml for the column
 * settings and then, when catalog search is on, for catalog types that each become a tab after an
 * "all" tab. The titles and fragments lists, the tab ids and the pager position are kept aligned
 * by index, so a tab click and a page selection address the same entry. Access checks, a login
 * flow for asking a question and hiding the tab row in landscape surround this loading.
 */
package com.evmeto.news.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ActivitesFragmentPagerAdapter;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.evmeto.news.audio.ui.AudioListFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.SunColumnsBean;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.epaper.ui.EpaperFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragmentNew;
import com.evmeto.news.home.presenter.GetSunColumnsPresenterIml;
import com.evmeto.news.home.ui.BlankFragment;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.home.ui.HomeScoreMallFragment;
import com.evmeto.news.home.ui.HomeUserCenterFragmentK;
import com.evmeto.news.home.ui.HomeUserCenterFragmentKNew;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsWebViewFragment;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.home.ui.service.HomeServiceClassifyFragmentK;
import com.evmeto.news.home.ui.service.HomeServiceFragment;
import com.evmeto.news.home.view.GetSunColumnsView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.presenter.PoliticalPresenterIml;
import com.evmeto.news.political.view.PoliticalView;
import com.evmeto.news.smallVideo.fragment.SmallVideoFragment;
import com.evmeto.news.subscribe.ui.SubListFragmentK;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment;
import com.evmeto.news.tvcast.ui.TvCastDetailsFragment;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.common.util.Loger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问政栏目父页面(二级界面)
 */
public class AskPoliticalParentFragment extends BaseFragment implements View.OnClickListener,
        PoliticalView, ViewPager.OnPageChangeListener, GetSunColumnsView {
    /**
     * Tab titles, filled in the same order as fragments so that index n names page n for the pager
     * adapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Child pages in pager order. Whether this list is empty decides in onUserVisible whether
     * loadData still needs to run.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PoliticalPresenterIml politicalPresenterIml;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    private String columnName;
    private boolean isMyPolitical;
    private int currentPosition;
    /**
     * Set when the ask button sends a logged-out user to login, so only a login started there
     * opens the ask page in loginSuccessToAskPage. That method clears it again.
     */
    private boolean isFromLoginToAskQuestion = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * From the bundle. True sends loading to the sub-column presenter and getSunColumnsData; false
     * sends it to the political column settings and catalog path.
     */
    private boolean parentColumnIsNews;
    /**
     * Catalog id of the clicked tab in the political path: empty for the all tab and the catalog
     * id otherwise. The sub-column path never changes it.
     */
    private String columnId = "";
    /**
     * Column passed in the bundle. Its accessType and allowUserGroupID drive the access check, and
     * its columnID keys the sub-column request and the search page.
     */
    private NewColumn columns;
    private GetSunColumnsPresenterIml sunColumnsPresenterIml;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    /**
     * Id of the last clicked tab, which equals its index. A click on the same tab returns at once,
     * so onPageSelected does not reprocess a page that a tab click just chose.
     */
    private int lastClickGroupId = -1;
    /**
     * When non-zero, initViewPager uses this instead of currentPosition. The code shown leaves it
     * at 0.
     */
    private int autoCheckPosition = 0;

    private String uid;
    /**
     * Settings of the political column from getPoliticalColumnsData, read for search support and
     * the anonymity, agreement and discussion flags. It stays null until that callback runs.
     */
    private PoliticalColumnsResponse columnsResponse;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;

    boolean isHomeScroll;

    @BindView(R.id.political_layout)
    RelativeLayout political_layout;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    @BindView(R.id.splie_line)
    View  splie_line;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    /**
     * Set once a TV or radio sub-column page is built. onHiddenChanged posts play-state events
     * only while this is true.
     */
    private boolean isExistTvCastColumn = false;
    public AskPoliticalParentFragment() {
    }

    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    int currentIndex;
    View toolbar_top_v0;

    /**
     * Keeps the home toolbar views only when homeToolbar is non-null. They are handed to child
     * list and short video pages built while scrolling with the toolbar header on the first home
     * tab.
     */
    public AskPoliticalParentFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container,
                                      View toolbar_top_v1,LinearLayout logo_search_custom_column_layout,
                                      View toolHeaderLine, int currentIndex, View toolbar_top_v0) {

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
    private boolean loaded = false;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Presenter callbacks can arrive after the fragment has left its host, so views change
        // only while it is added, not detached and not being removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Same lifecycle guard as hideLoading. msg is not shown; the error layout is the only
        // feedback.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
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
    protected void onUserVisible() {
        // With the home toolbar header shown on the first home tab, content moves down by 88 dp
        // plus the status bar. For example, at density 3 with a 72 px status bar, the top padding
        // is about 264 + 72 = 336 px.
        if (homeToolbar!=null&&currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom)
                political_layout.setPadding(0, DisplayUtil.dip2px(mContext, 88) + readApp.staBarHeight, 0, 0);
            else {
                political_layout.setPadding(0, DisplayUtil.dip2px(mContext, 88) + readApp.staBarHeight, 0, 0);
            }
        }
        // A null column, or accessType 0, skips the group check and only needs a first load. Any
        // other accessType goes through the check.
        if (columns!=null && columns.accessType!=0) {
            // A column that failed the check is re-checked only once the user is logged in, so
            // coming back after a login can unlock it. A passed check is kept.
            if(!columnRestrict&&readApp.isLogins){
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(columns.accessType, columns.allowUserGroupID);
            }
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);//权限处理错误显示
                    // The restriction notice is hidden. Data is requested only if no page exists
                    // yet and the parent currently shows this column.
                    if ( fragments==null||fragments.size() <= 0) {
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) loadData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }else {
        // Unrestricted column: it loads once, when no page has been built and the parent shows
        // this column.
        if ((fragments==null||fragments.size() <= 0) && IsLocatedInCurrentColumn_Fragment(getParentFragment()))loadData();
        }
    }
    @Override
    protected void onUserInvisible() {
        // On leaving, video list pages stop playback and TV or radio pages have onPause called
        // directly. Other page types are left as they are.
        if (fragments!=null&& fragments.size() > 0) {
            for (int j=0;j< fragments.size();j++){
                Fragment fragment=fragments.get(j);
                if (fragment instanceof NewsColumnRvListFragment) {
                    ((NewsColumnRvListFragment) fragment).stopVideoPlay();
                } else if (fragment instanceof TvCastParentFragment) {
                    ((TvCastParentFragment) fragment).onPause();
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_political_parent_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Callers must supply these keys. Missing booleans default to false, and a missing column
        // leaves columns null.
        columnName = extras.getString("columnName");
        isMyPolitical = extras.getBoolean("isMyPolitical", false);
        parentColumnIsNews = extras.getBoolean("parentColumnIsNews", false);
        columns = (NewColumn) extras.getSerializable("column");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration is guarded because the view can be rebuilt, and onDestroyView unregisters.
        // Both subscribers are sticky, so a login event posted before registration is still
        // delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tints the search icon with a fixed line color resource rather than the theme color.
        btn_search.setImageDrawable(BitmapUtil.
                tintDrawable(getResources().getDrawable(R.drawable.icon_left_search),
                        ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));
        // Keeps two pages on each side of the current one alive, so nearby child pages keep their
        // state when tabs switch.
        vpNews.setOffscreenPageLimit(2);
        // Calls setSlide(false) and setStopChildScroll(true) on the pager. Tab clicks then move
        // pages through setCurrentPosition.
        setViewPagerSlide(false);
        vpNews.setSlide2(true);
        // Gray mode (themeGray 1) gives the loading indicator a fixed grey; any other value parses
        // the theme color string.
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "-1";
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // columns must be non-null here, because its columnID goes into the intent.
                // allowDiscuss is added only once the political settings have loaded.
                Intent searchIntent = new Intent(mContext, SearchPoliticalActivity.class)
                        .putExtra("isPolitical",true)
                        .putExtra("column_id", columns.columnID);
                if (columnsResponse != null) {
                    searchIntent.putExtra("allowDiscuss",columnsResponse.getAllowDiscuss());
                }
                startActivity(searchIntent);
            }
        });
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Logged-in users with an account go straight to the ask page, with the anonymity
                // and agreement flags if settings are loaded. Others start the one-key login, and
                // the flag set below lets the login events reopen this step.
                if (readApp.isLogins && getAccountInfo() != null) {
                    bundle.putString("columnName", mContext.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if(columnsResponse!=null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(mContext, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isdetail", true);
                    bundle1.putBoolean("isRedirectLogin",true);
                    new OneKeyLoginCommon(activity, mContext, bundle1);
                    isFromLoginToAskQuestion = true;
                }
            }
        });

        // Padding applies only when the fence setting scrolls and the caller marked this as a home
        // scroll page. It is 88 dp plus the status bar under the toolbar header on the first home
        // tab, and 46 dp plus the status bar otherwise.
        if (readApp.configBean.FenceSetting.isScroll) {//上下滑就生效
            if (isHomeScroll) {
                if (homeToolbar!=null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    political_layout.setPadding(0, DisplayUtil.dip2px(mContext, 88) + readApp.staBarHeight, 0, 0);
                } else {
                    political_layout.setPadding(0, DisplayUtil.dip2px(mContext, 44+2) + readApp.staBarHeight, 0, 0);
                }
            }
        }
        politicalPresenterIml = new PoliticalPresenterIml(mContext, this);
        if(columns!=null) {
            // A true result lets data load. A null column leaves columnRestrict at its current
            // value.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(columns.accessType, columns.allowUserGroupID);
        }
        // When access is not allowed, the restriction notice replaces the content. Nothing is
        // requested until its click handler or onUserVisible loads.
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) loadData();
        }else{
            showColumnRestrictError(true);//权限处理错误显示
        }
        // A click on the error layout retries only the sub-column request; see onClick.
        layout_error.setOnClickListener(this);
    }

    private void loadData() {
        // Sub-column mode resets the presenter retry count before each first request. Political
        // mode always requests the column settings; own-questions and public modes differ only in
        // whether the ask button is shown and how it looks.
        if (parentColumnIsNews) {
            sunColumnsPresenterIml = new GetSunColumnsPresenterIml(this);
            sunColumnsPresenterIml.firstLoadRetry = 0;
            sunColumnsPresenterIml.getSunColumnsData(columns.columnID);
        } else {
            if (isMyPolitical) {
                politicalPresenterIml.getPoliticalColumnsData();
                tv_political_detail_i_take.setVisibility(View.GONE);
            } else {
                politicalPresenterIml.getPoliticalColumnsData();
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));//置灰处理
                } else {
                    // Builds the ask button background in code so it follows the runtime theme
                    // color.
                    GradientDrawable bgCopyright = new GradientDrawable();
                    bgCopyright.setColor(Color.parseColor(themeData.themeColor));//背景颜色
                    int temp = DisplayUtil.dip2px(mContext, 20);
                    // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left.
                    // Only the left corners are rounded by 20 dp, giving a half-pill on the left
                    // side.
                    float[] floats = {temp,temp, 0, 0, 0, 0, temp, temp};//四个角的弧度
                    bgCopyright.setCornerRadii(floats);
                    tv_political_detail_i_take.setBackgroundDrawable(bgCopyright);
                }
            }
        }
    }

    /**展示权限错误UI*/
    private void showColumnRestrictError(boolean isShowError) {
        // Uses hint2 when a logged-in user failed the group check, and the general hint otherwise,
        // for example for a logged-out user.
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the notice turns visible. It reads
            // columnRestrict and the login state at click time, not when it was attached.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who still lacks access gets no action. A logged-in
                        // allowed user with pages just loses the notice, one with an account loads
                        // data, and a logged-out user starts the one-key login.
                        if (columnRestrict ||  !readApp.isLogins) {
                            if (readApp.isLogins && fragments != null && fragments .size() > 0) {
                                showColumnRestrictError(false);
                            }
                            else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                loadData();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }

        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * b true allows swiping and child scrolling; false blocks both, as initViewsAndEvents sets.
     */
    public void setViewPagerSlide(boolean b){
        vpNews.setSlide(b);
        vpNews.setStopChildScroll(!b);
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
        // Pairs with the guarded register in initViewsAndEvents, so no events arrive once the
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the political presenter so its later callbacks do not reach this fragment.
        if (politicalPresenterIml != null) politicalPresenterIml.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // In political mode this click does nothing. The sub-column presenter is created
                // here if loadData never ran, and its retry counter is reset as in loadData.
                if (parentColumnIsNews) {
                    if (sunColumnsPresenterIml == null)
                        sunColumnsPresenterIml = new GetSunColumnsPresenterIml(this);
                    sunColumnsPresenterIml.firstLoadRetry = 0;
                    sunColumnsPresenterIml.getSunColumnsData(columns.columnID);
                }
                break;
        }
    }


    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalListResponseArrayList) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalListResponseArrayList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {
        // Reads the settings stored by getPoliticalColumnsData. Without catalog search, or for the
        // user's own questions, the tab row and divider hide, and only the own-questions case
        // builds its single page, with column id "0".
        if (columnsResponse.getSearch() != 1 || isMyPolitical) {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            if (isMyPolitical) {
                // Uses the toolbar-aware constructor under the same scroll and header conditions
                // as the other pages, so this child receives the home toolbar views.
                AskPoliticalListFragment askPoliticalListFragment = null;
                if (readApp.configBean.FenceSetting.isScroll &&  currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    askPoliticalListFragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                } else {
                    askPoliticalListFragment = new AskPoliticalListFragment();
                }
                final Bundle args = new Bundle();
                args.putBoolean("isAskPolitical", true);
                args.putSerializable("column", columns);
                args.putBoolean("isMyPolitical", isMyPolitical);
                args.putString("columnId", 0+"");
                askPoliticalListFragment.setArguments(args);
                fragments.add(askPoliticalListFragment);
                initViewPager(fragments);
            }
        } else {
            group_parent_layout.setVisibility(View.VISIBLE);
            splie_line.setVisibility(View.VISIBLE);
            // Catalog search is on for the public column: one tab per catalog type follows an all
            // tab.
            initGroupLayout(politicalCatalogRespons);
        }
    }

    private void initGroupLayout(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {
        // The loaded flag builds the tabs and pages only once, so a repeated catalog callback does
        // not add a second set of radio buttons.
        if(loaded)return;
        loaded=true;
        // Both lists are cleared before index 0 is filled, so tab ids, titles and pages stay
        // aligned from the start.
        titles.clear();
        fragments.clear();
        String allStr ="全部";
        // Index 0 is the all tab. Its page uses the parent column with column id "0".
        getGroupButton(0, allStr, "");
        titles.add(allStr);
        AskPoliticalListFragment askPoliticalListFragment = null;
        if (readApp.configBean.FenceSetting.isScroll &&  currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            askPoliticalListFragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout,
                    toolHeaderLine, currentIndex, toolbar_top_v0);
        } else {
            askPoliticalListFragment = new AskPoliticalListFragment();
        }
        final Bundle args = new Bundle();
        args.putBoolean("isAskPolitical", true);
        args.putSerializable("column", columns);
        args.putBoolean("isMyPolitical", isMyPolitical);
        args.putInt("fragmentIndex",inFragmentCurrentIndex);
        args.putString("columnId", 0+"");
        askPoliticalListFragment.setArguments(args);
        fragments.add(askPoliticalListFragment);

        // The catalog type at list index i-1 becomes tab and page i, because slot 0 is taken. For
        // example, three types give tabs 0 to 3 and four pages.
        for (int i = 1; i <= politicalCatalogRespons.getType().size(); i++) {
            final PoliticalCatalogResponse.ListBean.RegionBean bean = politicalCatalogRespons.getType().get(i - 1);
            getGroupButton(i, bean.getName(), bean.getId() + "");
            titles.add(bean.getName());
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentIndex",inFragmentCurrentIndex);
            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            bundle.putBoolean("isAskPolitical", true);
            // Each catalog page gets its own NewColumn, with only the id and name set from the
            // catalog type.
            NewColumn columnsT = new NewColumn();
            columnsT.columnID=bean.getId();
            columnsT.columnName=bean.getName();
            bundle.putSerializable("column", columnsT);
            bundle.putString("columnId",bean.getId() + "");
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        initViewPager(fragments);
    }


    /**
     * Builds one tab whose id i must equal both its child index in political_group_layout and its
     * pager page. Clicks look up the child by i, and page selection looks up children by position.
     * cid is the catalog id used in political mode.
     */
    private RadioButton getGroupButton(final int i, final String name, final String cid) {
        final RadioButton tv = new RadioButton(mContext);
        tv.setId(i);
        tv.setTextSize(13);
        int[] colors = null;
        if (readApp.isDarkMode) {
            colors = new int[]{dialogColor, getResources().getColor(R.color.title_text_color_dark)};
        } else {
            colors = new int[]{dialogColor, getResources().getColor(R.color.gray_999_light)};
        }
        // The checked state comes first because the empty state set matches every state. Checked
        // tabs show dialogColor; others show the dark or light grey.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        tv.setTextColor(colorList);
        tv.setButtonDrawable(null);
        tv.setGravity(Gravity.CENTER);
        tv.setText(name);
        int paddingL = DisplayUtil.dip2px(mContext, 10);
        int paddingT = DisplayUtil.dip2px(mContext, 2);
        tv.setPadding(paddingL, paddingT, paddingL, paddingT);
        final RadioGroup.LayoutParams rprms = getLayoutParams();
        tv.setLayoutParams(rprms);
        tv.setMinWidth(DisplayUtil.dip2px(mContext, 65));
        tv.setBackgroundDrawable(DrawableUtils.getGroupDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, mContext, 4));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-clicking the current tab does nothing. This also ends the chain
                // onPageSelected starts for a page a tab has just chosen.
                if (lastClickGroupId == tv.getId()) return;
                //屏幕中间
                int screemWidth = readApp.screenWidth;
                //当前点击item
                View view1 = political_group_layout.getChildAt(i);
                // A missing child stops the click. Otherwise the tab is centered: with a 1080 px
                // screen, a tab at left 900 with width 200 scrolls to 900 - (540 - 100) = 460.
                if (view1 == null) return;
                //item宽度
                final int width = view1.getWidth();
                //滚动到中间
                top_scroll_view.smoothScrollTo(view1.getLeft() - (screemWidth / 2 - width / 2), 0);
                if (!parentColumnIsNews) {
                    if (tv.getId() == 0) {
                        columnId = "";
                    } else {
                        columnId = cid;
                    }
                }
                lastClickGroupId = tv.getId();
                // The id and index i are equal here, so both branches select page i.
                if (tv.getId() == 0) {
                    setCurrentPosition(0, false);
                } else {
                    setCurrentPosition(i, false);
                }
                // In sub-column mode the page now shown is refreshed: political lists through
                // refreshMethod2, news lists by starting the pull-refresh animation and then
                // onMyRefresh. Other page types are not refreshed.
                if (parentColumnIsNews) {
                    Fragment currentShowFragment = getCurrentShowFragment();
                    if (currentShowFragment != null) {
                        if (currentShowFragment instanceof AskPoliticalListFragment) {
                            ((AskPoliticalListFragment) currentShowFragment).refreshMethod2();
                        } else if (currentShowFragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) currentShowFragment).listViewOfNews.autoTouchRefreshing();
                            ((NewsColumnListFragment) currentShowFragment).onMyRefresh();
                        }
                    }
                }
            }
        });
        // Only the first tab starts checked, which matches the pager's starting page 0.
        if (tv.getId() == 0) {
            tv.setChecked(true);
        }
        political_group_layout.addView(tv, rprms);
        return tv;
    }

    /**
     * Each tab wraps its text, is 25 dp tall and leaves a 14 dp gap on its right.
     */
    private RadioGroup.LayoutParams getLayoutParams() {
        RadioGroup.LayoutParams rprms = new RadioGroup.
                LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 25));
        rprms.rightMargin = DisplayUtil.dip2px(mContext, 14);
        return rprms;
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

    int themeColor;


    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumns) {
        // Marks loading as successful before branching. With search value 1, the tabs wait for the
        // catalog request. Otherwise one all page with column id "0" is built at once and the
        // loading view is hidden.
        loadedSuccessData = true;
        if (politicalColumns.getSearch() == 1) {//是否支持分类检索1：支持;0：不支持;
            politicalPresenterIml.getPoliticalCatalogListData();
        } else {
            hideLoading();
            titles.clear();
            String allStr = "全部";
            titles.add(allStr);
            AskPoliticalListFragment askPoliticalListFragment = null;
            if (readApp.configBean.FenceSetting.isScroll &&  currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                askPoliticalListFragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container,
                        toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
            } else {
                askPoliticalListFragment = new AskPoliticalListFragment();
            }
            Bundle args = new Bundle();
            args.putBoolean("isAskPolitical", true);
            args.putInt("fragmentIndex", inFragmentCurrentIndex);
            args.putSerializable("column", columns);
            args.putBoolean("isMyPolitical", isMyPolitical);
            args.putString("columnId", 0 + "");
            askPoliticalListFragment.setArguments(args);
            fragments.add(askPoliticalListFragment);
            initViewPager(fragments);
        }
        // Stored after branching. getPoliticalCatalogList, onPageSelected and the click handlers
        // read it later.
        columnsResponse = politicalColumns;
    }

    /**
     * Sticky delivery covers a login that finished while this fragment was not registered. The
     * event is then removed so it is not replayed to this or later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectLoginMessageEvent) {
        loginSuccessToAskPage();
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(MessageEvent.LoginInfoMessageEvent event) {
        // The event is removed even when null is delivered. The ask page opens only if this
        // fragment started the login.
        if (event != null) {
            loginSuccessToAskPage();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The adapter is built on the child fragment manager, so the pages belong to this fragment.
     * The stored position is restored afterwards.
     */
    private void initViewPager(ArrayList<Fragment> fragmentList) {
        ActivitesFragmentPagerAdapter pagerAdapter = new ActivitesFragmentPagerAdapter(
                getChildFragmentManager(), fragmentList, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // A stored position past the end of the list is pulled back: currentPosition 5 with three
        // pages becomes 2.
        if (currentPosition > fragmentList.size()) currentPosition = fragmentList.size() - 1;
        if (autoCheckPosition != 0) {
            currentPosition = autoCheckPosition;
        }
        setCurrentPosition(currentPosition, false);

    }

    /**
     * Also called from tab clicks. currentPosition is updated even if the pager view is null, so
     * getCurrentShowFragment still follows the last request.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        Loger.i(TAG_LOG,TAG_LOG+"-setCurrentPosition-"+position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, smoothScroll);
        }
        this.currentPosition = position;
    }

    private void loginSuccessToAskPage() {
        if (isFromLoginToAskQuestion) {
            isFromLoginToAskQuestion = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", mContext.getString(R.string.political_ask_title));
            bundle.putBoolean("isAskQuesPolitical", true);
            if (columnsResponse != null) {
                bundle.putInt("anonymous", columnsResponse.getAnonymous());
                bundle.putInt("agreement", columnsResponse.getAgreement());
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Acts only in catalog mode with search value 1. The tab at the page index is clicked, so
        // the row scrolls and lastClickGroupId follows the page.
        if (columnsResponse != null && columnsResponse.getSearch() == 1&&political_group_layout!=null) {
            View view = political_group_layout.getChildAt(position);
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public Fragment getCurrentShowFragment() {
        // Returns null for a negative position or one no page backs yet.
        if (currentPosition < 0) return null;
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when a TV or radio page was built and is the one showing.
        if (isExistTvCastColumn && (getCurrentShowFragment() instanceof TvCastParentFragment
                || getCurrentShowFragment() instanceof TvCastDetailsFragment)) {
            // The home tab index comes from either home activity, or is -1 when hosted elsewhere.
            // It is posted along with the hidden flag and the pager position.
            int homeCurrentIndex;
            if (getActivity() instanceof HomeActivity){
                homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew){
                homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            } else {
                homeCurrentIndex = -1;
            }
            EventBus.getDefault().post(new MessageEvent.TvcastPlayState("广播电视", hidden, homeCurrentIndex, currentPosition));
        }

    }

    @Override
    public void getSunColumnsData(NewColumn column, List<SunColumnsBean.ColumnsBeanX> columns) {
        hideLoading();
        // A null list means no data: the tabs hide and the error view shows. A non-null empty list
        // marks success but builds no tabs or pages.
        if (columns != null) {
            loadedSuccessData = true;
            if (columns.size() > 0) {
                group_parent_layout.setVisibility(View.VISIBLE);
                splie_line.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                titles.clear();
                int length = 0;
                // Columns with isHide 1 get no title, tab or page. Tab ids count only shown
                // columns, while fragmentIndex keeps the raw index: with A shown, B hidden and C
                // shown, C gets tab 1 and fragmentIndex 2.
                for (int i = 0; i < columns.size(); i++) {
                    SunColumnsBean.ColumnsBeanX c = columns.get(i);
                    if (c.isHide != 1) {
                        titles.add(c.columnName);
                        getGroupButton(length, c.columnName, c.columnID + "");
                        length += 1;
                        Fragment fragment = null;
                        Bundle bundle = new Bundle();;
                        bundle.putInt("fragmentIndex", i);
                        // columnStyle picks the page type by case-insensitive string match. An
                        // unmatched style falls back to a news list.
                        if ("新闻".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        } else if ("问政".equalsIgnoreCase(c.columnStyle)) {
                            boolean isShowAskPoliticalButton = false;
                            int askType = c.politicsType;
                            String askTypeTemp = askType + "";
                            // Worked cases: politicsType 0 passes "" and hides the ask button, 1
                            // passes "1" and shows it, and 2 passes "2" and hides it.
                            if (askType == 0) {//0:不支持 1:支持 2:仅机构发起+
                                askTypeTemp = "";
                                isShowAskPoliticalButton = false;
                            } else if (askType == 1) {
                                isShowAskPoliticalButton = true;
                            } else if (askType == 2) {
                                isShowAskPoliticalButton = false;
                            }
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout,
                                        toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                fragment = new AskPoliticalListFragment();
                            }
                            NewColumn columnsT = new NewColumn();
                            columnsT.columnID = c.columnID;
                            columnsT.columnName = c.columnName;
                            bundle.putBoolean("isAskPolitical", true);
                            // Overwrites the raw index put above with inFragmentCurrentIndex, and
                            // passes an empty columnId.
                            bundle.putInt("fragmentIndex", inFragmentCurrentIndex);
                            bundle.putSerializable("column", columnsT);
                            bundle.putString("columnId", "");
                            bundle.putString("politicsType", askTypeTemp);
                            bundle.putBoolean("isMyPolitical", isMyPolitical);
                            bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        } else if ("电视".equalsIgnoreCase(c.columnStyle) || "广播".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new TvCastParentFragment();
                            bundle.putInt("thisAttID", c.columnID);
                            bundle.putString("theParentColumnName", c.columnName);
                            if (getActivity() instanceof HomeActivity){
                                bundle.putInt("currentIndex",((HomeActivity) getActivity()).currentIndex);
                            } else if (getActivity() instanceof HomeActivityNew){
                                bundle.putInt("currentIndex",((HomeActivityNew) getActivity()).currentIndex);
                            }
                            // The TV page receives the raw sub-column index together with the home
                            // tab index taken from the host activity.
                            bundle.putInt("currentViewpagerIndex",i);
                            bundle.putBoolean("isNewsViewPager",true);
                            isExistTvCastColumn = true;
                        } else if ("读报".equalsIgnoreCase(c.columnStyle)) {
                            // epaper_style 1 selects the newer e-paper page. Both page types get
                            // the same e-paper, origin and column id arguments.
                            if(readApp.configBean.EpaperSetting.epaper_style==1){
                                fragment = new EpaperFragmentNew();
                                bundle.putInt("epaper", 1);
                                bundle.putInt("from_state", 1);
                                bundle.putString("columnId", c.columnID+"");
                                fragment.setArguments(bundle);
                            }else {
                                fragment = new EpaperFragment();
                                bundle.putInt("epaper", 1);
                                bundle.putInt("from_state", 1);
                                bundle.putString("columnId", c.columnID+"");
                            }
                        } else if ("书架".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new HomeServiceBookCaseFragment();
                            bundle.putInt("thisAttID", c.columnID);
                            // The bookshelf page receives the parent column object, not the
                            // sub-column.
                            bundle.putSerializable("NewColumn",column);
                        } else if ("音频".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new AudioListFragment();
                            bundle.putString("columnID", c.columnID + "");
                            fragment.setArguments(bundle);
                        } else if ("服务".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new HomeServiceFragment();
                            bundle.putInt("thisAttID", c.columnID );
                        } else if ("服务分类".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new HomeServiceClassifyFragmentK();
                            bundle.putInt("thisAttID", c.columnID );
                        } else if ("外链".equalsIgnoreCase(c.columnStyle)) {
                            Account accountInfo;
                            String uid = "0";
                            // themeGray 1 uses the grey resource, 0 uses the theme color, and any
                            // other value uses the configured overall theme color.
                            if (themeData.themeGray == 1) {//themeGrey:1 变灰
                                themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                            } else {
                                if (themeData.themeGray == 0) {//无变灰
                                    themeColor = Color.parseColor(themeData.themeColor);
                                } else {
                                    themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                                }
                            }
                            accountInfo = ReaderApplication.getInstace().getAccountInfo();
                            if (accountInfo != null) {
                                uid = accountInfo.getUid() + "";
                            }
                            String ColumnlinkUrl="";
                            // The link starts from a base address with its api/ segment removed.
                            // It then adds the sub-column id with a fixed suffix, the device id
                            // from TokenUtils, the theme color, the gray flag and the uid, which
                            // stays "0" for a guest.
                            ColumnlinkUrl = "https://apiconfig.example/api/".replace("api/","")+"columnLink_detail?newsid="+ c.getColumnID() +"_zwbd&xky_deviceid="+
                                            TokenUtils.getRequestHeadersAndParams().get("deviceID")+ "&themeColor="+String.valueOf(themeColor).replace("#","")+"&themeGray="+
                                            themeData.themeGray+"&uid=" +uid;
                            fragment = new NewsWebViewFragment();
                            bundle.putInt("theParentColumnID", c.columnID);
                            bundle.putString("theParentColumnName", c.columnName);
                            bundle.putString("URL", ColumnlinkUrl);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        } else if ("报料".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new HomeBaoliaoFragment();
                            bundle.putInt("thisAttID",  c.columnID );
                            bundle.putString("theParentColumnName", c.columnName);
                            fragment.setArguments(bundle);
                        } else if ("政情".equalsIgnoreCase(c.columnStyle)) {
                            //政情列表，和政情tab布局区分
                            if(readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight) {
                                fragment = new HomePoliticalTabFragment();
                            }else {
                                fragment = new FlutterPoliticalFragment();
                            }
                            // Both political affairs page types get the same id and name
                            // arguments; the config flag above chooses between them.
                            bundle.putInt("thisAttID",  c.columnID );
                            bundle.putString("theParentColumnName", c.columnName);
                        } else if ("问答+".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new AskBarPlusColumnListFragment();
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        }  else if ("话题+".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new TopicPlusColumnListFragment();
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        }else if ("话题详情".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new TopicPlusColumnDetailRvFragment();
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        }else if ("个人中心".equalsIgnoreCase(c.columnStyle)) {
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                            if(readApp.configBean.TopNewSetting.bottom_user_center_style==0) {//我的左右两边的布局
                                fragment = new HomeUserCenterFragmentK();
                            }else {
                                fragment = new HomeUserCenterFragmentKNew();
                            }
                        } else if ("订阅".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new SubListFragmentK();
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        } else if ("积分商城".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new HomeScoreMallFragment();
                            bundle.putInt("thisAttID", c.columnID);
                            bundle.putString("url", c.linkUrl);
                        } else if ("本地".equalsIgnoreCase(c.columnStyle)) {
                            // The local page receives every sibling sub-column, hidden ones
                            // included, each converted to Column.
                            ArrayList<Column> childColumn = new ArrayList<>();
                            if (columns.size() > 0) {
                                for (int j = 0; j < columns.size(); j++) {
                                    childColumn.add(SunColumnsBean.ColumnsBeanX2ColumnBean(columns.get(j)));
                                }
                            }
                            fragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                            bundle.putSerializable("childColumn", childColumn);
                            bundle.putString("clickFrom", "top_tab");
                        } else if ("人民日报推荐".equalsIgnoreCase(c.columnStyle)) {//人民号
                            // The StreamPageUtils list is used only when the SDK switch is on and
                            // privacy has been accepted. Otherwise a BlankFragment keeps the tab
                            // with an empty page.
                            if(readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag&&readApp.isAgreePrivacy) {
                                fragment = StreamPageUtils.createStreamListFragment (readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                            }else{
                                fragment = new BlankFragment();
                            }
                        } else if ("视频".equalsIgnoreCase(c.columnStyle)) {
                            fragment = new NewsColumnRvListFragment();
                            bundle.putBoolean("videoPlayer", true);
                            bundle.putInt("TopCount",0);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        } else if ("小视频".equalsIgnoreCase(c.columnStyle)) {
                            // Makes the same toolbar-aware choice as the political lists. The
                            // short video page is always marked as a home scroll page.
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new SmallVideoFragment(homeToolbar, layout_toolbar_container,
                                        toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                fragment = new SmallVideoFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                            bundle.putBoolean("videoPlayer", true);
                            bundle.putInt("TopCount", 0);//是否在列表顶部置顶几个小视频
                            fragment.setArguments(bundle);
                        }  else {
                            fragment = new NewsColumnListFragment();
                            bundle.putBoolean("searchbar", false);
                            bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(c));
                        }
                        // Only a non-null page gets its arguments and joins the list. Arguments
                        // are set here for every style, even those that set them earlier.
                        if (fragment != null) {
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                    }
                }
                // The pager is built only when at least one page exists.
                if (fragments.size() > 0) {
                    initViewPager(fragments);
                }
            }

        } else {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            Loger.e(TAG_LOG, "暂无子栏目数据");
            showError("");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the tab row and divider if they are shown and records this in
        // fromConfigFull. Back in portrait they reappear only if this code hid them, so a row
        // hidden for other reasons stays hidden.
        boolean isFull  = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if(isFull){
            if(group_parent_layout.getVisibility() == View.VISIBLE){
                group_parent_layout.setVisibility(View.GONE);fromConfigFull = true;
                if(splie_line.getVisibility() == View.VISIBLE) splie_line.setVisibility(View.GONE);
            }

        }else {
            if(fromConfigFull){
                group_parent_layout.setVisibility(View.VISIBLE);fromConfigFull = false;
                splie_line.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * True only between a landscape hide and the next portrait change.
     */
    private boolean fromConfigFull = false;
}
