package com.evmeto.news.home.ui.newsFragments;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.ActivitesViewPagerFragment;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailFragment;
import com.evmeto.news.audio.ui.AudioListFragment;
import com.evmeto.news.baoliao.ui.BaoliaoListFragment;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.creation.fragment.CreationListFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragmentNew;
import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.home.ui.BlankFragment;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.home.ui.HomeScoreMallFragment;
import com.evmeto.news.home.ui.HomeUserCenterFragmentK;
import com.evmeto.news.home.ui.HomeUserCenterFragmentKNew;
import com.evmeto.news.home.ui.HomeWebViewFragment;
import com.evmeto.news.home.ui.XiaoETongWebViewFragment;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.home.ui.service.HomeServiceClassifyFragmentK;
import com.evmeto.news.home.ui.service.HomeServiceFragment;
import com.evmeto.news.home.ui.trade.TradeViewPagerFragment;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.political.ui.AskPoliticalListFragment;
import com.evmeto.news.political.ui.AskPoliticalParentFragment;
import com.evmeto.news.political.ui.FlutterPoliticalFragment;
import com.evmeto.news.smallVideo.fragment.SmallVideoFragment;
import com.evmeto.news.socialHub.SocialHubPagerFragment;
import com.evmeto.news.subscribe.ui.SubListFragmentK;
import com.evmeto.news.topicPlus.fragment.TopicDiscussDetailFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment;
import com.evmeto.news.tvcast.ui.TvCastBannerFragment;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TwoLineColumnRecyclerView;
import com.dm.mdstream.utils.StreamPageUtils;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Hosts the column pages of a home tab. It keeps the toolbar views so that pages on the first tab
 * can be given them, and builds the page list from the column list.
 */
public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    View toolbar_top_v0;
    Toolbar homeToolbar;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    LinearLayout logo_search_custom_column_layout;
    View toolHeaderLine;
    FrameLayout layoutContainer;
    public int theParentColumnId = 0;
    private String theParentColumnName = "";

    int currentIndex;
    private NewColumn currentColumn;
    private int currentPosition = 0;
    /**
     * Shadowed inside getNewsViewPagerFragments, which returns a new list rather than filling this
     * one.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private boolean isHaveFirstLoadColumnIndex = false;
    private String isShowIcon;
    private Column childColumn = new Column();
    private boolean isExistTvCastColumn = false;
    ColumenAdvBean.ListBean listBean;
    /**
     * Static, so it is shared by every instance and never reset in this class. It decides which
     * single news or local column may get the search bar.
     */
    private static boolean isFirstNewsColumn = false;
    public int lastFragmentIndex;
    public String customColumnName = "";

    /**
     * Builds one page per column, choosing the fragment class from columnStyle and from flags in
     * keyword and linkUrl, then filling its arguments. It also updates currentPosition,
     * lastFragmentIndex, currentColumn, customColumnName and isExistTvCastColumn, plus the shared
     * banner index and search bar flag. Styles that match no branch fall back to a news list.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<NewColumn> columns) {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // When the fragment is detached or has no context, an empty list is returned and the
        // existing pages are left untouched.
        if (isDetached() || mContext == null) {
            return new ArrayList<Fragment>();
        }
        // A null or empty list also returns an empty list. detachFragments runs only when there
        // are columns to replace the current pages.
        if (columns != null && columns.size() > 0) {
            detachFragments();
            for (int i = 0; i < columns.size(); i++) {
                NewColumn nc = columns.get(i);
                // 跳过自定义栏目
                if (nc.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) {
                    continue;
                }
                // Only a one-column list records its name, and never when that single column is
                // the skipped custom column.
                if (columns.size() == 1) {
                    customColumnName = nc.columnName;
                }
                Fragment newfragment = null;
                // Until a default column is found, lastFragmentIndex follows i. It ends at the
                // default column's index or, with none, at the last non-skipped column. The flag
                // is an instance field and is not cleared here, so once set this method no longer
                // changes currentPosition on later rebuilds.
                if (!isHaveFirstLoadColumnIndex) {
                    lastFragmentIndex = i;
                    // Fly-card columns never become the default page, even when flagged.
                    if (nc.defaultSwitchPostion == 1 && !FlyCardDataCommon.checkIsFlyCardColumn(nc.columnStyle)) {
                        currentPosition = i;
                        isHaveFirstLoadColumnIndex = true;
                    }
                }
                // Applies only to the first column while on the first tab. A news column with top
                // items, or a news-icon column, leaves the top image alone. Any other first column
                // makes the activity's top red image fully opaque, provided the top background has
                // loaded and the top style is not 3.
                if (i == 0 && currentIndex == 0 && !(nc.topCount > 0 && "新闻".equalsIgnoreCase(nc.columnStyle)) && !"新闻icon".equalsIgnoreCase(nc.columnStyle)) {
                    if (activity instanceof HomeActivityNew) {
                        if (readApp.configBean.TopNewSetting.top_style_type != 3 && ((HomeActivityNew) activity).TopBgisLoadSuccess) {
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                        }
                    }
                }
                Bundle bundle1 = new Bundle();
                // Both keys hold i, the position in columns, not in the returned list. A skipped
                // custom column or a dropped null page makes the two differ.
                bundle1.putInt("currentViewpagerIndex", i);
                bundle1.putInt("fragmentIndex", i);
                int isTrade = 0;
                // tradeColumn is read from the column's JSON keyword. Bad JSON is logged and
                // leaves isTrade 0, so the column falls through to its style branch.
                try {
                    if (!StringUtils.isBlank(nc.keyword)) {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(nc.keyword);
                        if (jsonObject.has("tradeColumn")) {
                            isTrade = jsonObject.optInt("tradeColumn");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The trade flag is checked before any style, so a trade column gets the trade
                // pager whatever its columnStyle says, but only while the jrnsh setting is open.
                if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isTrade == 1) { //如果是trade栏目
                    newfragment = new TradeViewPagerFragment();
                    bundle1.putInt("currentIndex", i);
                    bundle1.putInt("thisParentColumnId", theParentColumnId);
                    bundle1.putSerializable("column", nc);
                    newfragment.setArguments(bundle1);
                    // currentColumn ends as the last trade, news or local column in the list,
                    // because later ones overwrite it.
                    currentColumn = nc;
                } else if ("会员投稿".equalsIgnoreCase(nc.columnStyle)) {
                    newfragment = new CreationListFragment();
                    bundle1.putString("page_type", "2");
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("cid", nc.columnID);
                    bundle1.putSerializable("NewColumn", nc);
                    newfragment.setArguments(bundle1);
                } else if ("社圈".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // The toolbar views are handed to the page only when the fence scrolls,
                        // this is the first bottom tab and the toolbar header setting is "1".
                        // Every branch below uses the same test; otherwise the no-argument
                        // constructor is used.
                        newfragment = new SocialHubPagerFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SocialHubPagerFragment();
                    }
                    // isFloatAdv is true only when no column advertisement bean is held.
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        // currentIndex here is the activity's tab index, while the political
                        // branches pass this fragment's own currentIndex.
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle1);
                    // Set for social-hub, activity and TV/radio columns alike, and never cleared
                    // here.
                    isExistTvCastColumn = true;
                } else if ("活动".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new ActivitesViewPagerFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new ActivitesViewPagerFragment();
                    }
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("activites_ismine", "0");
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle1);
                    isExistTvCastColumn = true;
                } else if ("音频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new AudioListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new AudioListFragment();
                    }
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putString("columnID", "" + nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    newfragment.setArguments(bundle1);
                } else if ("电视".equalsIgnoreCase(nc.columnStyle) || "广播".equalsIgnoreCase(nc.columnStyle)) {
                    // columnShowStyle 3 uses the banner page, which never receives the toolbar
                    // views. Its tab indexes go under their own keys.
                    if (nc.columnShowStyle == 3) {
                        newfragment = new TvCastBannerFragment();
                        bundle1.putInt("currentIndexFragment", i);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle1.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new TvCastParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new TvCastParentFragment();
                        }
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    bundle1.putSerializable("column", nc);
                    newfragment.setArguments(bundle1);
                    isExistTvCastColumn = true;
                } else if ("新闻".equalsIgnoreCase(nc.columnStyle) || "新闻icon".equalsIgnoreCase(nc.columnStyle)
                        || "推荐".equalsIgnoreCase(nc.columnStyle)) {
                    boolean isWenzheng = false;
                    try {
                        // Any exception while parsing keyword means the column is not treated as
                        // political. Values other than 0 and 1 also leave it false.
                        JSONObject jsonObject = new JSONObject(nc.keyword);
                        if (jsonObject.has("wenzheng")) {
                            int wenzhengInt = jsonObject.getInt("wenzheng");
                            switch (wenzhengInt) {
                                case 1:
                                    isWenzheng = true;
                                    break;
                                case 0:
                                    isWenzheng = false;
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        isWenzheng = false;
                    }
                    if (isWenzheng) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new AskPoliticalParentFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("columnName", nc.columnName);
                        bundle1.putString("isShowIcon", isShowIcon);
                        // Unlike most branches, the political page gets this fragment's own
                        // currentIndex. parentColumnIsNews marks it as built from a news column.
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putBoolean("parentColumnIsNews", true);
                        bundle1.putSerializable("column", nc);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0, layoutContainer);
                        } else {
                            newfragment = new NewsColumnListFragment();
                        }
                        // Fires only while readApp.followBannerScrollIndex is still -1, and only
                        // once the default column has been met at or before i. Because the guard
                        // requires isHaveFirstLoadColumnIndex, the stored value is always
                        // currentPosition, never i.
                        if (readApp.configBean.TopNewSetting.top_style_type != 3 && readApp.followBannerScrollIndex == -1 && isHaveFirstLoadColumnIndex) {
                            readApp.followBannerScrollIndex = isHaveFirstLoadColumnIndex ? currentPosition : i;
                            if (activity instanceof HomeActivityNew) {
                                // The index goes to the current tab slide layout when there is
                                // one, otherwise to the activity's own field.
                                if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                    ((HomeActivityNew) activity).getCurrentTabSlideLayout().customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                } else {
                                    ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                }
                            }
                            bundle1.putBoolean("news_top_banner_bg", true);
                        }
                        // isFirstNewsColumn is static, so this branch runs once per process, for
                        // the first news-list or local column built by any instance. Every later
                        // one, in any tab or rebuild, gets searchbar false. The pull search bar
                        // also requires the column to sit at position 0.
                        if (!isFirstNewsColumn) {
                            isFirstNewsColumn = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle1.putBoolean("searchbar", true);
                            } else {
                                bundle1.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle1.putBoolean("searchbar", false);
                        }
                        bundle1.putString("paentcolumnID", "" + theParentColumnId);
                        bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                        bundle1.putBoolean("isHomeScroll", true);
                        // The news list gets a converted Column, while currentColumn below keeps
                        // the original NewColumn.
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    }
                    newfragment.setArguments(bundle1);
                    currentColumn = nc;
                } else if ("读报".equalsIgnoreCase(nc.columnStyle)) {
                    // epaper_style 1 selects the newer epaper page, which also gets the column and
                    // a tab index. The older page gets only the id and flags.
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new EpaperFragmentNew(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new EpaperFragmentNew();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("epaper", 1);
                        bundle1.putInt("from_state", 1);
                        bundle1.putString("columnId", "" + nc.columnID);
                        bundle1.putSerializable("column", nc);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            // Outside HomeActivityNew the position is passed as a string instead:
                            // "2" on the first tab, "1" otherwise.
                            bundle1.putString("ColumnLvPosition", currentIndex == 0 ? "2" : "1");
                        }
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new EpaperFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new EpaperFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("epaper", 1);
                        bundle1.putInt("from_state", 1);
                        bundle1.putString("columnId", "" + nc.columnID);
                        newfragment.setArguments(bundle1);
                    }
                } else if ("书架".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceBookCaseFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceBookCaseFragment();
                    }

                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("NewColumn", nc);
                    newfragment.setArguments(bundle1);
                } else if ("服务".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceFragment();
                    }

                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    newfragment.setArguments(bundle1);
                } else if ("服务分类".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceClassifyFragmentK(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceClassifyFragmentK();
                    }

                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    newfragment.setArguments(bundle1);
                } else if ("外链".equalsIgnoreCase(nc.columnStyle)) {
                    // External links are routed by URL content in this order: askPlusColumn,
                    // topicColumn, isXiaoETongUrl, isMaiLeJiFenUrl, then a generic web page. A
                    // link that matches several goes to the first.
                    if (nc.linkUrl.contains("askPlusColumn")) {
                        try {
                            // Example: "…askPlusColumn?newsid=123_abc" splits into a second part
                            // "newsid=123_abc". Stripping "newsid=" and cutting at the first "_"
                            // leaves "123". If no "?" follows askPlusColumn there is no second
                            // part, so str[1] throws and the catch below builds a web page
                            // instead.
                            String[] str = nc.linkUrl.split("askPlusColumn\\?");
                            if (nc.linkUrl.contains("?version")) {
                                // contains looks for the literal "?version", but split takes a
                                // regex, so the "?" must be escaped there. Everything from
                                // "?version" on is dropped before the id is cut out.
                                str = nc.linkUrl.split("\\?version")[0].split("askPlusColumn\\?"); //防止传过来version字段
                            }
                            String cid = str[1].replace("newsid=", "").split("_")[0];
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new AskBarPlusDetailFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new AskBarPlusDetailFragment();
                            }
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putBoolean("isHome", true);
                            bundle1.putSerializable("column", nc);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            // parseInt runs after the fragment and most of its arguments are
                            // already set. A non-numeric id throws here and the catch replaces
                            // newfragment, but bundle1 keeps the keys already put into it, and
                            // they reach the web page too.
                            bundle1.putInt("news_id", Integer.parseInt(cid));
                            bundle1.putString("news_title", nc.columnName);
                            newfragment.setArguments(bundle1);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new NewsWebViewFragment();
                            }
                            bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putInt("theParentColumnID", nc.columnID);
                            bundle1.putString("theParentColumnName", nc.columnName);
                            bundle1.putInt("fragmentIndex", i);
                            bundle1.putString("URL", nc.linkUrl);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            newfragment.setArguments(bundle1);
                        }
                    } else if (nc.linkUrl.contains("topicColumn")) {
                        try {
                            String keyword = "";
                            // 2 is the default detail type. It is kept when the URL has no
                            // topicDetailType or a blank one.
                            int detailType = 2; //默认为2
                            String urlTemp = nc.linkUrl;
                            // Only a "?version" suffix is stripped here; an "&version" after the
                            // type is handled below.
                            if (urlTemp.contains("?version")) {
                                urlTemp = urlTemp.split("\\?version")[0]; //防止传过来version字段
                            }
                            if (urlTemp.contains("?topicDetailType")) {
                                // If urlTemp ends right after "?topicDetailType=", split drops the
                                // trailing empty string and temps has one element. temps[1] then
                                // throws, and the column becomes a web page.
                                String[] temps = urlTemp.split("\\?topicDetailType=");
                                urlTemp = temps[0];
                                String detailTypestr = temps[1];
                                //有&version
                                if (detailTypestr.contains("&version")) {
                                    // With "&version" the type is the part before it:
                                    // "1&version=3" gives 1.
                                    String[] detailTypeTemps = detailTypestr.split("&version");
                                    detailType = Integer.parseInt(detailTypeTemps[0]);
                                } else if (!StringUtils.isBlank(detailTypestr)) {
                                    detailType = Integer.parseInt(detailTypestr);
                                }
                            }
                            String[] str = urlTemp.split("topicColumn/");
                            // Example: "…/topicColumn/a/42/7?topicDetailType=1&version=3" gives
                            // detailType 1 and urlSplit ["a","42","7"]. Element 0 is never read,
                            // and keyword becomes "{topicDetailID:42,discussID:7}". With
                            // ["a","42"] the keyword is "{topicDetailID:42}".
                            String[] urlSplit = str[1].replace("topicColumn/", "").split("/");
                            keyword = "{";
                            // Three or more segments lead to the discussion page below, and
                            // segments after index 2 are ignored. A single segment leaves keyword
                            // as just "{".
                            if (urlSplit.length >= 3) {
                                for (int j = 0; j < urlSplit.length; j++) {
                                    switch (j) {
                                        case 1:
                                            // The parsed value is discarded. The call only makes a
                                            // non-numeric id throw into the catch below, before
                                            // any fragment is chosen.
                                            Integer.parseInt(urlSplit[1]);
                                            keyword = keyword + "topicDetailID:" + urlSplit[1];
                                            break;
                                        case 2:
                                            Integer.parseInt(urlSplit[2]);
                                            keyword = keyword + (",discussID:" + urlSplit[2]) + "}";
                                            break;
                                    }
                                }
                            } else {
                                for (int j = 0; j < urlSplit.length; j++) {
                                    switch (j) {
                                        case 1:
                                            Integer.parseInt(urlSplit[1]);
                                            keyword = keyword + "topicDetailID:" + urlSplit[1] + "}";
                                            break;
                                    }
                                }
                            }


                            // This writes into the NewColumn held in the caller's list, so the
                            // column keeps the built keyword after this method returns. Every
                            // parse that can throw runs before this line, so a failed parse leaves
                            // keyword untouched.
                            nc.keyword = keyword;
                            if (urlSplit.length < 3) {
                                if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    newfragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                                } else {
                                    newfragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    newfragment = new TopicDiscussDetailFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                                } else {
                                    newfragment = new TopicDiscussDetailFragment();
                                }
                            }
                            bundle1.putInt("topicDetailType", detailType);
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putBoolean("isHome", true);
                            bundle1.putBoolean("isWebLink", true);
                            bundle1.putString("topicTitle", nc.fullColumn);
                            newfragment.setArguments(bundle1);


                        } catch (Exception e) {
                            // Fallback when the topic link cannot be parsed: a web page on the
                            // unchanged linkUrl.
                            e.printStackTrace();
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new NewsWebViewFragment();
                            }

                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putInt("theParentColumnID", nc.columnID);
                            bundle1.putString("theParentColumnName", nc.columnName);
                            bundle1.putString("URL", nc.linkUrl);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            newfragment.setArguments(bundle1);
                        }
                    } else if (StringUtils.isXiaoETongUrl(nc.linkUrl, mContext, false)) {
                        // This page gets no toolbar views and reads the link under "url", while
                        // the generic web page reads "URL".
                        newfragment = new XiaoETongWebViewFragment();
                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("url", nc.linkUrl);
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    } else if (StringUtils.isMaiLeJiFenUrl(nc.linkUrl)) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new HomeWebViewFragment();
                        }
                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("url", nc.linkUrl);
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new NewsWebViewFragment();
                        }

                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("URL", nc.linkUrl);
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    }
                } else if ("报料".equalsIgnoreCase(nc.columnStyle)) {
                    // Tip-off types 1 and 3 use the home tip-off page. Every other value gets the
                    // list page with the converted column.
                    if (nc.getTipOffType() == 1 || nc.getTipOffType() == 3) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new HomeBaoliaoFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new HomeBaoliaoFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putSerializable("column", nc);
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new BaoliaoListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new BaoliaoListFragment();
                        }

                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        newfragment.setArguments(bundle1);
                    }
                } else if ("政情".equalsIgnoreCase(nc.columnStyle)) {
                    // With left-and-right political lists on, the tab page is used without toolbar
                    // views and without isHomeScroll.
                    if (readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight) {
                        newfragment = new HomePoliticalTabFragment();
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new FlutterPoliticalFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new FlutterPoliticalFragment();
                        }

                    }
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    newfragment.setArguments(bundle1);
                } else if ("问答+".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new AskBarPlusColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new AskBarPlusColumnListFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("话题+".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new TopicPlusColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new TopicPlusColumnListFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    // -1 means no detail type was set. 2 matches the default used when parsing
                    // topic links.
                    if (nc.getTopicDetailType() == -1) {
                        bundle1.putInt("topicDetailType", 2);
                    } else {
                        bundle1.putInt("topicDetailType", nc.getTopicDetailType());
                    }

                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("话题详情".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new TopicPlusColumnDetailRvFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    if (nc.getTopicDetailType() == -1) {
                        bundle1.putInt("topicDetailType", 2);
                    } else {
                        bundle1.putInt("topicDetailType", nc.getTopicDetailType());
                    }

                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("个人中心".equalsIgnoreCase(nc.columnStyle)) {
                    // bottom_user_center_style 0 picks HomeUserCenterFragmentK; any other value
                    // picks HomeUserCenterFragmentKNew.
                    if (readApp.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        newfragment = new HomeUserCenterFragmentK();
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    } else {
                        newfragment = new HomeUserCenterFragmentKNew();
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    }

                } else if ("专栏".equalsIgnoreCase(nc.columnStyle)) {
                    newfragment = new NewSpecialColumnFragemnt();
                    // linkID is the column id as a string, and fileID comes from the column's live
                    // address. The title and abstract are passed empty.
                    String linkID = nc.getColumnID() + "";
                    String fileID = nc.getLiveAddress();
                    String imageUrl = nc.getImgUrl();
                    String switchStyle = nc.switchStyle;
                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putString("specialTitle", "");
                    bundle1.putString("abstract", "");
                    bundle1.putString("linkID", linkID);
                    bundle1.putString("fileID", fileID);
                    bundle1.putString("switchStyle", switchStyle);
                    bundle1.putInt("columnID", nc.getColumnID());
                    bundle1.putString("titleImageUrl", imageUrl);
                    bundle1.putString("columnFullName", nc.getColumnName());
                    bundle1.putString("share_pic", nc.getImgUrl());
                    newfragment.setArguments(bundle1);
                } else if ("订阅".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new SubListFragmentK(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SubListFragmentK();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("积分商城".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeScoreMallFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeScoreMallFragment();
                    }
                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putString("columnName", nc.columnName);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("url", nc.linkUrl);
                    newfragment.setArguments(bundle1);
                } else if ("本地".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnListFragment();
                    }
                    // Shares the static flag with the news branch; whichever of the two is built
                    // first takes it.
                    if (!isFirstNewsColumn) {
                        isFirstNewsColumn = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                            bundle1.putBoolean("searchbar", true);
                        } else {
                            bundle1.putBoolean("searchbar", false);
                        }
                        // The global search icon setting overrides the choice above. When it is
                        // "1" the local column never gets the pull search bar.
                        if (("1".equalsIgnoreCase(readApp.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon))) { //如果全局开启搜索，头部搜索就隐藏
                            bundle1.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle1.putBoolean("searchbar", false);
                    }
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putString("localColumnParentColumnID", nc.columnID + "");
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putSerializable("childColumn", childColumn);
                    bundle1.putString("clickFrom", "top_tab");
                    newfragment.setArguments(bundle1);
                    currentColumn = nc;
                } else if ("人民日报推荐".equalsIgnoreCase(nc.columnStyle)) {
                    // The stream list needs both the SDK switch and the user's privacy consent.
                    // Otherwise a blank page keeps a slot for the column instead of dropping it at
                    // the null check below.
                    if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
                        newfragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                    } else {
                        newfragment = new BlankFragment();
                    }
                } else if ("视频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnRvListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnRvListFragment();
                    }
                    bundle1.putString("thisParentColumnName", theParentColumnName);
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putBoolean("videoPlayer", true);
                    bundle1.putInt("TopCount", 0);
                    bundle1.putInt("fragmentIndex", i);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("小视频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new SmallVideoFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SmallVideoFragment();
                    }

                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("videoPlayer", true);
                    bundle1.putInt("TopCount", 0);
                    newfragment.setArguments(bundle1);
                } else if ("问政".equalsIgnoreCase(nc.columnStyle)) {
                    String keyword = nc.keyword;
                    int politicsType = nc.politicsType;

                    // politicsType 0 shows the parent political page. Any other value shows the
                    // list filtered by that type.
                    if (politicsType == 0) {

                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new AskPoliticalParentFragment();
                        }

                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("columnName", nc.columnName);
                        bundle1.putString("isShowIcon", isShowIcon);
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putSerializable("column", nc);
                        newfragment.setArguments(bundle1);
                    } else {
                        String politicsTypeTemp = "";
                        boolean isShowAskPoliticalButton = false;

                        politicsTypeTemp = politicsType + "";
                        if (politicsType == 0) {
                            politicsTypeTemp = "";
                            isShowAskPoliticalButton = false;
                        } else if (politicsType == 1) {
                            // Only type 1 shows the ask button. Other non-zero types are passed on
                            // as their number in text, with the button hidden.
                            isShowAskPoliticalButton = true;
                        } else if (politicsType == 2) {
                            isShowAskPoliticalButton = false;
                        }

                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);

                        } else {
                            newfragment = new AskPoliticalListFragment();

                        }

                        // The list page gets a fresh column carrying only the id and name, not the
                        // original.
                        NewColumn column = new NewColumn();
                        column.columnID = nc.columnID;
                        column.columnName = nc.columnName;

                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putSerializable("column", column);
                        bundle1.putString("columnId", "");
                        bundle1.putString("politicsType", politicsTypeTemp);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        newfragment.setArguments(bundle1);
                    }


                } else {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnListFragment();
                    }
                    // This style never gets the floating advertisement; other fallback styles
                    // follow listBean.
                    if ("快讯公告".equalsIgnoreCase(nc.columnStyle)) {
                        bundle1.putBoolean("isFloatAdv", false);
                    } else {
                        bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    }
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    // Same one-time banner index rule as in the news branch.
                    if (readApp.configBean.TopNewSetting.top_style_type != 3 && readApp.followBannerScrollIndex == -1 && isHaveFirstLoadColumnIndex) {
                        readApp.followBannerScrollIndex = isHaveFirstLoadColumnIndex ? currentPosition : i;
                        if (activity instanceof HomeActivityNew) {
                            if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                ((HomeActivityNew) activity).getCurrentTabSlideLayout().customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                            } else {
                                ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                            }
                        }
                        bundle1.putBoolean("news_top_banner_bg", true);
                    }
                    newfragment.setArguments(bundle1);
                }

                // A null page is dropped, so later pages shift against the i stored in their
                // arguments.
                if (newfragment != null) {
                    fragments.add(newfragment);
                }
            }
        }
        return fragments;
    }
}
