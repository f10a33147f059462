/*
 * Shows a row of child pages, one for each sub-column of the column passed in the arguments, under
 * a themed tab strip, with an optional header of pinned articles above them. Setup resolves the
 * theme colour, styles the tabs, turns off swiping and creates a NewsViewPagerPresenterImpl for
 * the column. The seven-argument initializePageColumns callback receives the chosen sub-columns
 * and builds one fragment for each, using its keyword JSON and columnStyle. It then loads them
 * into a TradeFragmentPagerAdapter and starts a NewsColumnPresenterIml, whose getNewData callback
 * fills the header. A bottom-tab switch event reruns the presenter after a short delay. The flag
 * set by that event lets the existing pages stay when the column count has not changed.
 */
package com.evmeto.news.home.ui.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.epaper.ui.EpaperFragment;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.presenter.NewsViewPagerPresenterImpl;
import com.evmeto.news.home.ui.BlankFragment;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.home.ui.HomeScoreMallFragment;
import com.evmeto.news.home.ui.HomeUserCenterFragmentK;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.home.ui.newsFragments.NewsWebViewFragment;
import com.evmeto.news.home.ui.political.HomePoliticalFragment;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.home.ui.service.HomeServiceClassifyFragmentK;
import com.evmeto.news.home.ui.service.HomeServiceFragment;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.political.ui.AskPoliticalFragment;
import com.evmeto.news.subscribe.ui.SubListFragmentK;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.NewHeaderViewOnClickListener;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, but only the column-list callbacks, getNewData, showError
 * and showTenantExpireDialog do any work; the page-change callbacks only log.
 */
public class TradeViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener,
        NewsColumnListView {
    @BindView(R.id.main_tab_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Theme colour resolved once in initViewsAndEvents; it must be set before initTabLayout, which
     * paints the tab text and indicator with it.
     */
    private int dialogColor;
    private String theParentColumnName = "";
    private String theParentColumnStyle = "";

    private String isShowIcon;
    /**
     * Home tab index taken from the arguments and passed unchanged to the "问政" page.
     */
    private int currentIndex;
    /**
     * Parent column id from the arguments, handed to the pinned-article header view.
     */
    private int thisParentColumnId;

    private TradeFragmentPagerAdapter pagerAdapter;

    private NewColumn currentColumn;

    /**
     * 当前选择的频道的索引
     */
    private int currentPosition = 0;

    /**
     * Tab titles in the same order as fragments, so index i of one matches index i of the other.
     */
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Page count from the last build, compared with the next chosen-column count to decide whether
     * the pages can be kept.
     */
    private int lastFragmentSize = 0;
    private Presenter mNewsViewPagerPresenter = null;
    private NewsColumnPresenterIml mNewsColumnPresenterIml;
    /**
     * Default Column given to "本地" pages; its columnId is also what gets written to the cache as
     * selectTabID.
     */
    private Column childColumn = new Column();

    /**
     * Number of pinned articles for the header; 0 or fewer hides the header, and the value also
     * sets the isTrade argument of several child pages.
     */
    private int topCount = 0;
    /**
     * themeGray 1 means gray mode, 0 means use themeColor, and any other value falls back to the
     * configured overall theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by the bottom-switch event and cleared by the next initializePageColumns that keeps the
     * pages.
     */
    private boolean isFromOnUserInvisible = false;
    /**
     * Position of this fragment in the home activity's bottom bar, captured once at setup and
     * matched against switch events.
     */
    private int inHomeCurrentIndex;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;
    /**
     * True only when the column keyword JSON holds hideReadCount equal to 1; passed to the header
     * view.
     */
    private boolean hideReadCountFromServer;

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void startLoadNetData(boolean isRefreash, boolean isShowLoading) {

    }

    @Override
    public void getNewData(int columnID, ArrayList<HashMap<String, String>> dataLists,
                           boolean hasTopNotice, boolean hasNotice, boolean isNoticeTop) {
        // Guards against presenter results arriving after the fragment has left its activity,
        // because building the header needs mContext and the bound layout.
        if (isDetached() || isRemoving() || !isAdded() || mContext == null) {
            return;
        }
        // Only the first topCount entries of this list reach the header; the rest are ignored
        // here.
        setHeaderData(dataLists);
    }

    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int upDataCount,
                                int dataCount, int adDataCount, int wxAdDataCount) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showTenantExpireDialog(String tenantName) {
        // Delegates the dialog to the hosting activity, and does nothing if the host is not a
        // BaseActivity.
        if (this.activity instanceof BaseActivity){
            ((BaseActivity)this.activity).showTenantExpireDialog(tenantName);
        }
    }


    @Override
    public void showException(String showType) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.trade_view_pager;
    }

    /**
     * 重新初始化页面信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch event) {
        // Reacts only to a real change of bottom tab whose target is this fragment's own slot; a
        // tap on the already selected tab is ignored.
        if (event.lastIndex != event.newIndex) {
            if (inHomeCurrentIndex == event.newIndex) {
                // Tells initializePageColumns that this reload comes from a tab switch, so it may
                // keep the current pages.
                isFromOnUserInvisible = true;
                // 延时后重新初始化
                final Handler handler = new Handler();
                // The reload runs 150 ms later on a handler created here, so it runs on the thread
                // that delivered the event, which is the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAllDataAndViews();
                        // Clears anything still queued on this per-event handler; other handlers
                        // are not touched.
                        handler.removeCallbacksAndMessages(null);
                    }
                }, 150);

            }
        }
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-" + currentColumn.columnName);
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-" + currentColumn.columnName);
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }


    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");
        // Registration here is paired with unregister in onDestroy, so events reach this fragment
        // from setup until destruction.
        EventBus.getDefault().register(this);
        // Example: themeGray 0 with themeColor "#D32F2F" gives that colour; gray mode uses the
        // one_key_grey resource instead.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        if (activity instanceof HomeActivity) {
            // Read once, so a later change of the activity's index does not update this value.
            inHomeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        initTabLayout();
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when selected.
        vpNews.setOffscreenPageLimit(2);
        // Swiping between pages is off, so pages change only through the tab strip.
        setViewPagerSlide(false);// 关闭viewpage滑动
        // Needs currentColumn, which getBundleExtras reads from the arguments before this point.
        initAllDataAndViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the arguments with getArguments() rather than the bundle parameter.
        currentColumn = (NewColumn) getArguments().getSerializable("column");
        isShowIcon = getArguments().getString("isShowIcon");
        currentIndex = getArguments().getInt("currentIndex");
        thisParentColumnId = getArguments().getInt("thisParentColumnId");
        if (currentColumn != null) {
            // topCount starts from the argument column and is replaced later by the column the
            // presenter returns.
            topCount = currentColumn.topCount;
        }
        try {
            // The keyword is a JSON object string, for example {"hideReadCount":1} sets the flag,
            // while {"hideReadCount":0} leaves it false.
            if (!StringUtils.isBlank(currentColumn.keyword)) {
                JSONObject object = new JSONObject(currentColumn.keyword);
                // getInt throws when the key is missing or not numeric; the catch below swallows
                // that, so the flag stays false.
                if (1 == object.getInt("hideReadCount")) {
                    hideReadCountFromServer = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initAllDataAndViews() {
        // A new presenter is created on every call, always for the argument column's id, so a
        // bottom-tab switch reloads the same column.
        mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(this.activity, false, mContext, this, currentColumn.columnID, readApp);
        mNewsViewPagerPresenter.initialized();
    }

    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> chosenColumn,
                                      ArrayList<NewColumn> unChosenColumns) {
    }

    /**
     * 获取所有栏目
     *  @param currentColumn
     * @param chosenColumn
     * @param unChosenColumns
     * @param channel
     * @param channelList
     * @param localColumnStytle
     */
    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> chosenColumn,
                                      ArrayList<NewColumn> unChosenColumns, ArrayList<ColumnsResponse.ChannelBean> channel,
                                      HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytle, boolean isChannelListData) {
        // From here on, the presenter's column replaces the one from the arguments for tab, header
        // and click handling.
        this.currentColumn = currentColumn;

        topCount = this.currentColumn.topCount;

        // 底部栏切换回来且栏目数量未变时不重建页面
        if (isFromOnUserInvisible && lastFragmentSize == chosenColumn.size()) {
            // Cleared so that only the first reload after a switch can skip the rebuild.
            isFromOnUserInvisible = false;
        } else {
            initColumnTabTitle(chosenColumn);

            fragments = getNewsViewPagerFragments(chosenColumn);
            initViewPager(fragments);
        }
        // Recorded after either branch, so the next comparison uses the page count that is
        // actually shown.
        lastFragmentSize = fragments.size();

        // Loads the column's article list; its getNewData callback leads to setHeaderData.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, Column.NewColumn2ColumnBean(this.currentColumn), readApp);
        mNewsColumnPresenterIml.initialized();
    }

    @Override
    public void initializeUnChosenColumns(ArrayList<NewColumn> arrayUnChosenColumn) {

    }

    public void setHeaderData(ArrayList<HashMap<String, String>> dataLists) {
        // Example: topCount 3 with 5 items shows items 0 to 2; with only 2 items the header is
        // hidden instead of being partly filled.
        if (topCount > 0 && dataLists.size() >= topCount) {
            ArrayList<HashMap<String, String>> mTopDataList = new ArrayList<>();
            for (int i = 0; i < topCount; i++) {
                mTopDataList.add(dataLists.get(i));
            }

            // The header ignores its own item clicks, because the listener passed below does
            // nothing.
            NewHeaderView adapter = new NewHeaderView(mContext,
                    false, topCount, thisParentColumnId, hideReadCountFromServer,
                    1, Column.NewColumn2ColumnBean(currentColumn),
                    new NewHeaderViewOnClickListener() {
                        @Override
                        public void onClick(HashMap<String, String> articleItem) {
                            //不在列表触发Header点击
                        }
                    }, false,mTopDataList,false,activity);
            adapter.updateDataList(mTopDataList);
            adapter.updateTopArticleNum(topCount);
            /**
             * 只有pagerView数量大于0才显示
             */
            if (topCount > 0) {
                // Clears the old header first, so reloads replace it instead of stacking a second
                // one.
                header_layout.removeAllViews();
                header_layout.addView(adapter);
            }
            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化顶部滑动tab栏的标题
     *
     * @param chosenColumn
     */
    private void initColumnTabTitle(ArrayList<NewColumn> chosenColumn) {
        // The list is reused across rebuilds, so it is emptied before being refilled in
        // chosen-column order.
        titles.clear();

        for (NewColumn temp : chosenColumn) {
            titles.add(temp.columnName);
        }
    }

    /**
     * 初始化viewpager
     *
     * @param fragments
     */
    private void initViewPager(ArrayList<Fragment> fragments) {
        // A fresh adapter on the child fragment manager binds the new fragment list and titles.
        pagerAdapter = new TradeFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // Tab layout colour code "0" normally and "2" in gray mode; TabSlideLayout reads this
        // code.
        String mTabLayoutColor = "0";
        if (themeData.themeGray == 1 && mTabLayoutColor.equals("0")) {
            mTabLayoutColor = "2";
        }
        viewSlideBar.setIsTradeView(true);
        // Links the tab strip to the pager, with the tab at index 0 passed as the start position.
        viewSlideBar.setViewPager(vpNews, 0, new ArrayList<String>(), new ArrayList<String>(), mTabLayoutColor);
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        // Moves the pager first and then syncs the tab highlight to the same index.
        setCurrentPosition(currentPosition);
        viewSlideBar.operationUpdateTabSelection(currentPosition, false);
    }


    public void setCurrentPosition(int currentPosition) {
        Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + currentPosition);
        // The pager may not be bound yet; the index is stored anyway, so initViewPager applies it
        // later.
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition,false);
        }
        this.currentPosition = currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int position) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);
    }

    public Fragment getCurrentShowFragment() {
        // Returns null when the stored index is past the end, for example when no pages were
        // built.
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns one fragment per chosen column in the same order, each given its loop index as
     * fragmentIndex where it takes one, so list position matches the tab title.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<NewColumn> chosenColumn) {
        Fragment newfragment = null;
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        if (isDetached() || mContext == null) {
            // A detached fragment or missing context gives an empty page list, not a partial one.
            return new ArrayList<>();
        }

        if (chosenColumn == null || chosenColumn.size() <= 0) {
            return fragments;
        }

        for (int i = 0; i < chosenColumn.size(); i++) {
            NewColumn newColumn = chosenColumn.get(i);
            // Both trade flags default to 0 and stay 0 when the keyword is blank, lacks the key or
            // fails to parse.
            int tradeDeposit = 0;
            int tradeOnline = 0;
            try {
                if (!StringUtils.isBlank(newColumn.keyword)) {
                    JSONObject object = new JSONObject(newColumn.keyword);
                    if (object.has("tradeDeposit")) {
                        tradeDeposit = object.optInt("tradeDeposit");
                    }
                    if (object.has("tradeOnline")) {
                        tradeOnline = object.optInt("tradeOnline");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The trade flags take priority over columnStyle: a column with style "新闻" and keyword
            // {"tradeOnline":1} still becomes a TradeListFragment.
            if (tradeDeposit == 1 || tradeOnline == 1) {
                newfragment = new TradeListFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putInt("fragmentIndex", i);
                newsviewpagerBundle.putInt("TopCount", newColumn.topCount);
                // The parent id here is this fragment's column, not the sub-column.
                newsviewpagerBundle.putInt("thisParentColumnId", currentColumn.columnID);

                newsviewpagerBundle.putInt("tradeDeposit", tradeDeposit);
                newsviewpagerBundle.putInt("tradeOnline", tradeOnline);

                newsviewpagerBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new TvCastParentFragment();

                Bundle b = new Bundle();
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                b.putString("isShowIcon", isShowIcon);
                if (getActivity() instanceof HomeActivity) {
                    // The home tab index is added only when the host is HomeActivity; otherwise
                    // the key is absent.
                    b.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                b.putInt("currentViewpagerIndex", i);
                b.putBoolean("isNewsViewPager", true);
                newfragment.setArguments(b);
            } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle)
                    || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new NewsColumnRvListFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putBoolean("videoPlayer", false);
                // Passes this fragment's topCount, not the sub-column's own, and marks the page as
                // trade when a header is shown.
                newsviewpagerBundle.putInt("TopCount", topCount);
                newsviewpagerBundle.putBoolean("isTrade", topCount > 0);
                newsviewpagerBundle.putInt("fragmentIndex", i);
                newsviewpagerBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new EpaperFragment();
                Bundle args = new Bundle();
                args.putInt("epaper", 1);
                args.putInt("from_state", 1);
                args.putString("columnId", "" + newColumn.columnID);
                newfragment.setArguments(args);
            } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeServiceBookCaseFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putInt("thisAttID", newColumn.columnID);
                newsviewpagerBundle.putSerializable("NewColumn", newColumn);
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeServiceFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putInt("thisAttID", newColumn.columnID);
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeServiceClassifyFragmentK();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", newColumn.columnID);
                newfragment.setArguments(bundle);
            } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new NewsWebViewFragment();
                Bundle bdl = new Bundle();
                bdl.putInt("theParentColumnID", newColumn.columnID);
                bdl.putString("theParentColumnName", newColumn.columnName);
                bdl.putString("URL", newColumn.linkUrl);
                bdl.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(bdl);
            } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeBaoliaoFragment();
                Bundle args = new Bundle();
                args.putInt("thisAttID", newColumn.columnID);
                args.putString("theParentColumnName", newColumn.columnName);
                newfragment.setArguments(args);
            } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                // A global config switch picks the tab-style political page over the plain one.
                if (readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight) {
                    newfragment = new HomePoliticalTabFragment();
                } else {
                    newfragment = new HomePoliticalFragment();
                }
                Bundle b = new Bundle();
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                newfragment.setArguments(b);
            } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new AskBarPlusColumnListFragment();
                Bundle args = new Bundle();
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(args);
            } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new TopicPlusColumnListFragment();
                Bundle args = new Bundle();
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(args);
            } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new TopicPlusColumnDetailRvFragment();
                Bundle args = new Bundle();
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(args);
            } else if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeUserCenterFragmentK();
                Bundle args = new Bundle();
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(args);
            } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new SubListFragmentK();
                Bundle args = new Bundle();
                args.putInt("fragmentIndex", i);
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(args);
            } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new HomeScoreMallFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", newColumn.columnID);
                newfragment.setArguments(bundle);
            } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new NewsColumnListFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putBoolean("searchbar", false);
                newsviewpagerBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newsviewpagerBundle.putSerializable("childColumn", childColumn);
                newsviewpagerBundle.putString("clickFrom", "top_tab");
                newsviewpagerBundle.putInt("fragmentIndex", i);
                newsviewpagerBundle.putBoolean("isTrade", topCount > 0);
                // Stores the default child column's id under selectTabID each time a "本地" page is
                // built.
                mCache.put("selectTabID", childColumn.columnId + "");
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                // The stream list page is created only when the SDK switch is on and the user has
                // agreed to the privacy terms; otherwise an empty placeholder page keeps the tab
                // count unchanged.
                if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
                    newfragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                } else {
                    newfragment = new BlankFragment();
                }
            } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new NewsColumnRvListFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putBoolean("videoPlayer", true);
                // Video pages never get pinned articles, so TopCount is 0 for them.
                newsviewpagerBundle.putInt("TopCount", 0);
                newsviewpagerBundle.putInt("fragmentIndex", i);
                newsviewpagerBundle.putBoolean("isTrade", topCount > 0);
                newsviewpagerBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(newsviewpagerBundle);
            } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                newfragment = new AskPoliticalFragment();
                Bundle args = new Bundle();
                args.putInt("thisAttID", newColumn.columnID);
                args.putString("columnName", newColumn.columnName);
                args.putString("isShowIcon", isShowIcon);
                args.putInt("currentIndex", currentIndex);
                args.putBoolean("isMyPolitical", false);
                args.putSerializable("column", newColumn);
                newfragment.setArguments(args);
            } else {
                // Any style not matched above, including a null one, falls back to a plain news
                // list page.
                newfragment = new NewsColumnListFragment();
                Bundle newsviewpagerBundle = new Bundle();
                newsviewpagerBundle.putInt("fragmentIndex", i);
                newsviewpagerBundle.putBoolean("isTrade", topCount > 0);
                newsviewpagerBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                newfragment.setArguments(newsviewpagerBundle);
            }
            // Exactly one fragment is added per column, so the result is as long as chosenColumn.
            fragments.add(newfragment);
        }
        return fragments;
    }


    /**
     * 设置是否能滑动
     *
     * @param canScroll
     */
    public void setViewPagerSlide(boolean canScroll) {
        // Swipe and child-scroll blocking are always set as opposites of each other.
        vpNews.setSlide(canScroll);
        vpNews.setStopChildScroll(!canScroll);
    }

    /**
     * 初始化头部的tabLayout
     */

    private void initTabLayout() {
        ViewGroup.LayoutParams params = viewSlideBar.getLayoutParams();

        // Fixes the tab strip at 40 dp; the layout params object is changed and then set again so
        // the change takes effect.
        params.height = DisplayUtil.dip2px(mContext, 40);
        viewSlideBar.setLayoutParams(params);

        viewSlideBar.setIsNewsIcon(false, themeData.themeGray == 1);

        // Normal theme: colour text and indicator on white; gray mode: white text and indicator on
        // the theme background.
        if (themeData.themeGray != 1) {
            viewSlideBar.setTextSelectColor(dialogColor);
            viewSlideBar.setTextUnselectColor(Color.parseColor("#999999"));
            viewSlideBar.setIndicatorColor(dialogColor);
            viewSlideBar.setBackgroundColor(Color.WHITE);
        } else if (themeData.themeGray == 1) {
            viewSlideBar.setBackgroundColor(dialogColor);
            int tempColor = getResources().getColor(R.color.white);
            viewSlideBar.setTextUnselectColor(tempColor);
            // With indicator style 2 the selected text uses the theme colour instead of white.
            viewSlideBar.setTextSelectColor(viewSlideBar.getmIndicatorStyle() == 2 ? dialogColor : tempColor);
            viewSlideBar.setIndicatorColor(tempColor);
        }

        // Indicator size depends on the strip's style: 0 sets width 20, 1 sets height 6 and width
        // 10, 2 sets height 42; other styles keep the defaults.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42);
        }
    }

    @OnClick({})
    public void onClick(View v) {
        // No view ids are bound, so this handler is never wired to a view.
        v.getId();
    }

    /**
     * trade顶部 点击头部数据
     *
     * @param map
     */
    public void onClickArticleTitle(HashMap<String, String> map) {

        // Ignores clicks once the fragment is detached, since the handlers below need mContext.
        if (isDetached()) return;

        if (map == null || !map.isEmpty()) {
            // articleType picks the handler: "0" and "7" open as articles with the column id, "1"
            // as images, "2" as video, "3" as a special, "6" as live, and "4" or "8" as ads; any
            // other type does nothing.
            String articleType = MapUtils.getString(map, "articleType");
            int thisColumnID = currentColumn.columnID;
            if ("0".equalsIgnoreCase(articleType)) {
                ActivityUtils.dealItemClick(mContext, map, thisColumnID);
            } else if ("2".equalsIgnoreCase(articleType)) {
                ActivityUtils.dealVideoItemClick(mContext, map, null);
            } else if ("1".equalsIgnoreCase(articleType)) {
                ActivityUtils.dealImageItemClick(mContext, map, thisColumnID);
            } else if ("3".equalsIgnoreCase(articleType)) {
                ActivityUtils.dealSpecial(mContext, map);
            } else if ("4".equalsIgnoreCase(articleType)) {//广告类型的数据走广告跳转
                ActivityUtils.dealAdItemClick(mContext, map, articleType, null);
            } else if ("6".equalsIgnoreCase(articleType)) {
                ActivityUtils.dealLive(mContext, map, null);
            } else if ("7".equals(articleType)) {
                ActivityUtils.dealItemClick(mContext, map, thisColumnID);
            } else if ("8".equals(articleType)) {
                ActivityUtils.dealAdItemClick(mContext, map, articleType, null);
            }
        }
    }
}
