/*
 * Shows one parent column as a swipeable pager of sub-column pages, with a styled tab strip above
 * it. getBundleExtras reads the parent id, name and column. initView then colours the toolbar and
 * tab strip from the app config and theme and builds the presenter. It either asks the presenter
 * to load or shows an access-restriction panel when the user may not open the column.
 * getServiceViewPagerColumns, the view callback, filters the column list and passes it to
 * initServiceViewPagerNewsListFragments, where each column's style picks a fragment type and fills
 * the lists read by the adapter and tab strip. onResume and the panel's click listener retry
 * loading after login, and orientation changes switch between fullscreen and normal layout.
 */
package com.evmeto.news.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.ActivitesViewPagerFragment;
import com.evmeto.news.audio.ui.AudioListFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.epaper.ui.EpaperFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragmentNew;
import com.evmeto.news.home.presenter.ServiceViewPagerNewListPresenterIml;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsWebViewFragment;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.home.view.HomeViewPagerNewsListView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.ui.FlutterPoliticalFragment;
import com.evmeto.news.smallVideo.fragment.SmallVideoFragment;
import com.evmeto.news.subscribe.ui.SubListFragmentK;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements HomeViewPagerNewsListView, ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;

    @BindView(R.id.vp_service_news)
    ViewPagerSlide vpServiceNews;
    @BindView(R.id.mainSlideLayout)
    TabSlideLayout mainSlideLayout;
    @BindView(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @BindView(R.id.img_navagationbar_left_btn)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Stays 0 when the extras lack thisAttID; passed on as paentcolumnID to the video and audio
     * pages.
     */
    private int theParentColumnId = 0;
    private String theParentColumnName;
    /**
     * fragments, titles and the two icon lists are parallel: each column appends one entry to all
     * four in the same loop pass, so index i in each list belongs to the same page.
     * fragments.size() also decides whether the tab strip is shown.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();
    private NewsFragmentPagerAdapter2 pagerAdapter;
    private ArrayList<String> iconUnSelectImagesList = new ArrayList<String>();
    private ArrayList<String> iconSelectImagesList = new ArrayList<String>();
    private ServiceViewPagerNewListPresenterIml serviceViewPagerNewListPresenterIml;
    /**
     * Updated only by onPageSelected and holds the pager's last selected page.
     */
    public int currentIndex = 0;
    /**
     * Converted form of newColumn; its columnId keys the presenter and its columnStyle switches
     * the tab strip into icon mode.
     */
    private Column column;
    /**
     * Raw column from the extras; its accessType and allowUserGroupID feed the access check in
     * initView and onResume.
     */
    NewColumn newColumn;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // thisAttID arrives as a string and is parsed. A non-numeric value throws, the catch below
        // swallows it, and the name and column read after it stay unset because the parse runs
        // first.
        try {
            theParentColumnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")) : 0;
            theParentColumnName = extras.getString("columnName");
            newColumn = (NewColumn) extras.getSerializable("column");
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // The tab strip is hidden while loading; the spinner is grey under the gray theme and
        // otherwise the parsed theme colour.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
    }

    @Override
    public void hideLoading() {
        // The strip comes back only with more than one page, so a single-page or empty pager keeps
        // it hidden after loading.
        if(fragments.size()>1){
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initView() {
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();
        // The title and back icon are restyled only when the configured header colour equals the
        // white resource; any other header colour keeps the layout defaults.
        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
                // isShowLogoThemeColor forces white text. Otherwise the text is dialogColor when
                // toolbar_font_bg counts as the theme colour, and the parsed toolbar_font_bg value
                // in every other case.
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : dialogColor);
            } else {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) :
                        Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
            }
            if (themeData.themeGray == 1) {//置灰时标题固定为白色
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            // The back arrow is tinted by the same rule as the title, white or iconColor, and the
            // title text is set only inside this white-header branch.
            imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    ColorStateList.valueOf(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));
            tvHomeTitle.setText(theParentColumnName);
        }
        // Icon tabs are used only when the parent column's style matches the icon-news string; a
        // null column is compared as an empty string, so icon tabs stay off.
        mainSlideLayout.setIsNewsIcon("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : ""), themeData.themeGray == 1);
        mainSlideLayout.setIndicatorStyle(readApp.configBean.TopNewSetting.tl_indicator_style);

        // Only a ColorDrawable background can be read as one colour; a strip painted in the theme
        // colour is repainted with dialogColor.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable) {
            ColorDrawable colordDrawable = (ColorDrawable) mainSlideLayout.getBackground();
            int color = colordDrawable.getColor();
            if (color == Color.parseColor(readApp.configBean.OverallSetting.theme_color)) {
                mainSlideLayout.setBackgroundColor(dialogColor);
            }
        }
        // The indicator is sized by style: style 0 sets width 20, style 1 sets height 6 and width
        // 10, and style 2 sets height 42. Any other style keeps the layout's sizes.
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20);
        } else if (mainSlideLayout.getIndicatorStyle() == 1) {
            mainSlideLayout.setIndicatorHeight(6);
            mainSlideLayout.setIndicatorWidth(10);
        } else if (mainSlideLayout.getIndicatorStyle() == 2) {
            mainSlideLayout.setIndicatorHeight(42);
        }

        // Gray theme: white unselected text and indicator on a dialogColor strip. Selected text is
        // dialogColor only for style 2 with a non-theme tab background, and one_key_grey
        // otherwise.
        if (themeData.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            mainSlideLayout.setTextSelectColor(mainSlideLayout.getmIndicatorStyle() == 2 &&
                    !readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ? dialogColor : getResources().getColor(R.color.one_key_grey));
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            flNewsNiceTabContaner.setBackgroundColor(dialogColor);
        } else {
            mainSlideLayout.setIndicatorColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));
            int select_color = Color.parseColor(readApp.configBean.TopNewSetting.top_column_select_color);
            int un_select_color = Color.parseColor(readApp.configBean.TopNewSetting.top_column_un_select_color);
            // When the strip background is the theme colour, any text colour that is also the
            // theme colour is replaced by white.
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_select_color)) {
                    select_color = Color.WHITE;//横向tab选中字体颜色
                }
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_un_select_color)) {
                    un_select_color = Color.WHITE;//横向tab未选中字体颜色
                }
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) &&
                        readApp.configBean.TopNewSetting.top_column_un_select_color.equals("#000000") &&
                        select_color == Color.WHITE) {//背景为theme_color 选中为白色,未选中#000000需改为白色
                    un_select_color = Color.WHITE;
                }
            }
            mainSlideLayout.setTextSelectColor(select_color);
            mainSlideLayout.setTextUnselectColor(un_select_color);
            // An empty top_column2_bg_color leaves the strip background as the layout set it; a
            // theme-colour value maps to dialogColor.
            if (!StringUtils.isEmpty(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                flNewsNiceTabContaner.setBackgroundColor(readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ?
                        dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.top_column2_bg_color));
            }
        }
        // Swiping is on in portrait; onConfigurationChanged turns it off in landscape and back on.
        vpServiceNews.setSlide(true);
        // The presenter is keyed by the parent column id as a string and reports back to this
        // activity through the view interface.
        serviceViewPagerNewListPresenterIml = new ServiceViewPagerNewListPresenterIml(mContext, "" + column.columnId, this);
        // Without a column from the extras, columnRestrict keeps the value it already holds.
        if(newColumn!=null){
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        // Loading starts only when access is allowed. Otherwise the restriction panel shows, and
        // the presenter is not initialized until onResume or a tap on the panel.
        if(columnRestrict){
            serviceViewPagerNewListPresenterIml.initialized();
        }else{
            showColumnRestrictError(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only for a column with a non-zero accessType whose restriction panel is visible
        // and only once the user is logged in, such as on returning from the login screen the
        // panel opened.
        if(newColumn!=null&&newColumn.accessType!=0&&layout_column_restrict_error.getVisibility() == View.VISIBLE && readApp.isLogins){
            if(newColumn!=null){
                columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            }
            // Loading restarts before the panel is hidden. If access is still refused,
            // showColumnRestrictError(true) switches the text to the logged-in hint.
            if(columnRestrict){
                serviceViewPagerNewListPresenterIml.initialized();
                showColumnRestrictError(false);
            }else{
                showColumnRestrictError(true);
            }
        }
    }

    /**
     * Switches between the restriction panel and the tab strip. The hint is column_restrict_hint2
     * when the user is logged in but refused, and column_restrict_hint otherwise, including when
     * logged out.
     */
    private void showColumnRestrictError(boolean isShowError){
        if(isShowError){
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is set only on the hidden-to-visible change, so repeated calls
            // while the panel shows only refresh its text.
            if(layout_column_restrict_error.getVisibility() != View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing for a logged-in user who is refused. A logged-out
                        // user is sent to one-key login. A logged-in user with access has the
                        // panel hidden when pages already exist, or hidden and loading restarted
                        // when account info is present; failing both, login is opened.
                        if(columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && fragments != null && fragments.size() > 0) {
                                showColumnRestrictError(false);
                            }else if(readApp.isLogins && getAccountInfo() != null){
                                showColumnRestrictError(false);
                                serviceViewPagerNewListPresenterIml.initialized();
                            }else{
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(HomeServiceViewPagerNewsListActivity.this, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
            // The tab strip hides while the panel shows; the else branch shows it again whatever
            // the page count.
            if(flNewsNiceTabContaner.getVisibility() != View.GONE){
                flNewsNiceTabContaner.setVisibility(View.GONE);
            }
        }else{
            if(layout_column_restrict_error.getVisibility() != View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if(flNewsNiceTabContaner.getVisibility() != View.VISIBLE){
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageSelected(int position) {
        // The other page-change callbacks are empty, so this index is the only state the listener
        // keeps.
        this.currentIndex = position;
    }

    @Override
    public void getServiceViewPagerColumns(NewColumn parentColumn, ArrayList<NewColumn> columns) {
        // Hidden columns (isHide non-zero) are removed in place through the iterator, which avoids
        // a ConcurrentModificationException that removing inside a for-each loop would raise.
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            NewColumn newColumn = (NewColumn) it.next();
            if (newColumn.isHide != 0) {
                it.remove();
            }
        }
        // If any visible column has one of the two quick-news styles, the pager shows only the
        // parent column as a single page. For example, with [A visible, B hidden, C quick-news], B
        // is removed, C sets hasQuick, and the pager gets [parent].
        boolean hasQuick = false;
        for (int i = 0; i < columns.size(); i++) {
            NewColumn newColumn = columns.get(i);
            if (newColumn.columnStyle.equals("快讯公告") || newColumn.columnStyle.equals("置顶快讯")) {
                hasQuick = true;
                break;
            }
        }
        if (columns.size() >= 1 && hasQuick) {
            ArrayList<NewColumn> parents = new ArrayList<>();
            parents.add(parentColumn);
            initServiceViewPagerNewsListFragments(parents);
        } else {
            initServiceViewPagerNewsListFragments(columns);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes fullscreen with the system buttons, toolbar and tab strip hidden.
        // Portrait restores them and resets the status bar to dialogColor.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏显示
            StatusBarUtil.hideVirtualButtons(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            //横屏时禁用掉viewPager滑动
            vpServiceNews.setSlide(false);
            vpServiceNews.setSlide2(true);
        } else {
            StatusBarUtil.showVirtualButtons(getWindow().getDecorView());
            StatusBarUtil.setColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);
            vpServiceNews.setSlide2(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key press is consumed and the screen is switched back to portrait, so
        // back leaves fullscreen instead of closing the activity. Portrait key handling goes to
        // the base class.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds one page per column, appending its icons, title and fragment in the same pass. Styles
     * are matched case-insensitively against fixed strings, and an unmatched style gets
     * NewsColumnListFragment. Null or empty input still installs an empty adapter.
     */
    private void initServiceViewPagerNewsListFragments(ArrayList<NewColumn> columns) {
        Fragment newfragment;
        // Never changes, so in the newer epaper branch only the first page gets ColumnLvPosition 2
        // and every other page gets 1.
        int theParentColumnIndex = 0;
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                NewColumn newColumn = columns.get(i);
                // Fixed base address, used only by the external-link branch after its "api/"
                // segment is removed.
                String columns_url_parent = "https://apiconfigtest.newsplatform.example/api/";
                iconUnSelectImagesList.add(newColumn.imgUrlUncheck);
                iconSelectImagesList.add(newColumn.imgUrl);
                titles.add(newColumn.columnName);

                // A config flag picks between the left-right political tab fragment and the
                // Flutter-based one; both get the same arguments.
                if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                    if(readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight){
                        newfragment = new HomePoliticalTabFragment();
                    }else{
                        newfragment = new FlutterPoliticalFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    newfragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    // uid stays "0" when no account is logged in.
                    String uid = "0";
                    if (account != null) {
                        uid = account.getUid() + "";
                    }
                    // The link page URL is the base without "api/", then columnLink_detail with
                    // newsid set to the column id plus a fixed suffix. The device id from the
                    // request headers, the theme colour without its '#', the gray flag and the uid
                    // follow. For example, a theme colour of "#E60012" is sent as
                    // themeColor=E60012.
                    String ColumnlinkUrl = columns_url_parent.replace("api/", "") + "columnLink_detail?newsid=" + newColumn.getColumnID() + "_zwbd"
                            + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&themeColor=" + String.valueOf(themeData.themeColor)
                            .replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                    newfragment = new NewsWebViewFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("theParentColumnID", newColumn.columnID);
                    bundle2.putString("theParentColumnName", newColumn.columnName);
                    bundle2.putString("URL", ColumnlinkUrl);
                    bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(bundle2);
                } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Video columns reuse the list fragment with the video player on, no top
                    // items, and the parent id and page index passed in.
                    newfragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("paentcolumnID", "" + theParentColumnId);
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(bundle);
                } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                    // epaper_style 1 selects the newer fragment, which also receives
                    // ColumnLvPosition; any other value uses the older fragment without it.
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        newfragment = new EpaperFragmentNew();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + newColumn.columnID);
                        bundle.putString("ColumnLvPosition", "" + (i == theParentColumnIndex ? 2 : 1));
                        newfragment.setArguments(bundle);
                    }else{
                        newfragment = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + newColumn.columnID);
                        newfragment.setArguments(bundle);
                    }
                } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) ||
                        "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                    // TV and radio columns share one fragment, which is told its pager index and
                    // that it lives inside a news pager.
                    newfragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new SubListFragmentK();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new SmallVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    newfragment.setArguments(bundle);
                } else if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new ActivitesViewPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    // This branch stores the raw NewColumn under "column", while most other
                    // branches store the converted Column under that key.
                    bundle.putSerializable("column", newColumn);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle);
                } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new AudioListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putString("columnID", "" + newColumn.columnID);
                    bundle.putString("paentcolumnID", "" + theParentColumnId);
                    newfragment.setArguments(bundle);
                } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new HomeServiceBookCaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    // The bookcase page receives the raw NewColumn under its own "NewColumn" key.
                    bundle.putSerializable("NewColumn", newColumn);
                    newfragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new HomeServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    newfragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                    newfragment = new HomeServiceClassifyFragmentK();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    newfragment.setArguments(bundle);
                } else {
                    newfragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(bundle);
                }
                // Exactly one fragment is added per column, which keeps fragments aligned with
                // titles and icons.
                fragments.add(newfragment);
            }
        }

        // The adapter receives these same list objects. The offscreen limit of 2 keeps up to two
        // pages on each side of the current one alive.
        pagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(HomeServiceViewPagerNewsListActivity.this);
        vpServiceNews.setOffscreenPageLimit(2);
        // headShow starts as "0" and becomes "2" only under the gray theme, which picks the grey
        // navigation style.
        String headShow = "0";
        if (themeData.themeGray == 1 && headShow.equals("0")) {
            headShow = "2";//导航栏置灰时使用的样式
        }
        // isShowIcon is 0 for a parent column that is not icon-style. For an icon-style parent it
        // is 2 when isShowToolsBarHeader is "1", and 1 otherwise.
        int isShowIcon = 0;
        if("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : "")){
            if("1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader)){
                isShowIcon = 2;//显示、隐藏toolsbar
            }else{
                isShowIcon = 1;
            }
        }
        // The strip reads its titles from the pager adapter; the icon lists must follow the same
        // order as the pages.
        mainSlideLayout.setViewPager(vpServiceNews, isShowIcon, iconUnSelectImagesList, iconSelectImagesList, headShow);
        mainSlideLayout.updateFirstTvBold(0);
        // With exactly one page the strip is hidden, and a blank parent name is replaced by that
        // page's title. With zero pages this check fails, so titles.get(0) is never reached.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            if(StringUtils.isBlank(theParentColumnName)){
                tvHomeTitle.setText(titles.get(0));
            }
        }
    }
}
