/*
 * Runs a subscription search screen: a keyword box, a collapsible search history saved in mCache,
 * and two ViewPager tabs. Tab 0 holds a SearchSubMoreFragment that gets the keyword and cid
 * through searchSubMore; tab 1 holds a SearchArticleFragment, which runs its own search only when
 * that page is selected. A search can start from a search button, the keyboard search action, a
 * history item or an activity result with a "keyword" extra; each path resets start, puts the
 * keyword into mKeyWordsStr and shows the result frame. The cid saved in getBundleExtras is copied
 * into both fragments' arguments in initView. initData builds the history list and asks
 * SearchPresenterIml for hot searches, which arrive in loadHotSearchData.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.NewsListBaseActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.search.adapter.SearchHistoryAdapter;
import com.evmeto.news.search.adapter.SearchTopicListAdapter;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.search.presenter.SearchPresenterIml;
import com.evmeto.news.search.view.SearchView;
import com.evmeto.news.subscribe.fragment.SearchArticleFragment;
import com.evmeto.news.subscribe.fragment.SearchSubMoreFragment;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 搜索单独页面
 * 订阅号搜索页面
 */
public class SubSearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListViewOperationInterface,
        TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {

    private SearchPresenterIml mSearchPresenterIml = null;//加载数据类
    /**
     * The current keyword, shared by every search path, by paging in onMyGetBootom and by
     * onPageSelected for the article tab.
     */
    private String mKeyWordsStr = "";//搜索的关键字

    /**
     * Cleared at the start of each new search; its size is the next page offset, and
     * SearchOnItemClickListener reads clicked items from it.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    /**
     * Paging offset: 0 on every new search, and mData.size() when more results are requested;
     * onPageSelected passes it on to the article fragment.
     */
    protected int start = 0;//上个接口搜索的总条数，用作下个接口搜索条件

    /**
     * Key under which historyList is stored in mCache; read once in initHistoryData and rewritten
     * after each add, delete or clear.
     */
    private String cacheKey = "search_all_history";
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * addHistory drops the last entry once the list holds this many, before it adds the new
     * keyword at the front.
     */
    private final int DEFAULT_SHOW_NUMBER = 10;//搜索历史保存的最大条数

    /**
     * True while the history list is hidden; each tap on the history title or icon flips it.
     */
    private boolean isPackUp = false;//搜索历史是否已收起

    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;//删除
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;//搜索

    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;//删除历史记录
    /**
     * One handler for the clear button, both search buttons, the close button, the delete-history
     * button, and the history title and icon that toggle folding.
     */
    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt, R.id.sub_bt_search_searchbt, R.id.img_right_galley, R.id.right_del_btn,R.id.search_history_title,R.id.search_history_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_clearbt://删除
                // Clearing hides the results and empties the box, then shows the history again if
                // it has entries; INVISIBLE keeps the clear button's space in the layout.
                border_detail.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                searchHistoryAdapter.notifyDataSetChanged();
                checkIsShowHistoryViews();
                break;

            case R.id.sub_bt_search_searchbt://搜索
            case R.id.bt_search_searchbt://搜索
                GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                // Paging is reset and old results dropped before the keyword is read, so the new
                // search starts from offset 0.
                start = 0;
                mData.clear();
                //获取输入框中的关键字
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                //显示布局
                border_detail.setVisibility(View.VISIBLE);
                //保存搜索历史
                addHistory();

                //赋值搜索关键字
                if (searchSubMoreFragment != null) {
                    // The fragment is marked as searching before it gets the keyword and cid, and
                    // the tab bar then jumps back to the subscription tab.
                    searchSubMoreFragment.setIsSearch(true);
                    searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
                    viewSlideBar.setCurrentTab(0);
                }
                if (searchArticleFragment != null) {
                    // Only flags the article fragment; its actual search runs in onPageSelected
                    // when tab 1 is shown.
                    searchArticleFragment.setIsSearch(true);
                }
                GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                // This call is outside the null check above, so this path needs
                // searchSubMoreFragment to exist, which initView ensures.
                searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
                viewSlideBar.setCurrentTab(0);
                break;
            case R.id.img_right_galley:
                finish();
                break;
            case R.id.right_del_btn:
                // Empties the shared list, saves the empty list under cacheKey, refreshes the
                // adapter and hides the history views through checkIsShowHistoryViews.
                historyList.clear();
                border_detail.setVisibility(View.GONE);
                mCache.putList(cacheKey, historyList);
                if (searchHistoryAdapter != null) {
                    searchHistoryAdapter.notifyDataSetChanged();
                }
                // Resets the list to a 15dp left padding, the same value the single-item delete
                // path uses when the last entry goes.
                recyclerview_history.setPadding(DisplayUtil.dip2px(mContext,15),0,0,0);
                checkIsShowHistoryViews();
                break;

            case R.id.search_history_icon://展开或收起搜索历史
            case R.id.search_history_title://展开或收起搜索历史
                // If the list is folded (isPackUp true) it is shown with the expand_more icon;
                // otherwise it is hidden with expand_less. The flag flips afterwards.
                if (isPackUp) {
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                isPackUp = !isPackUp;
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1101 with RESULT_OK, non-null data and a non-blank "keyword" extra
        // starts a search; any other result is ignored.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String keyword = data.getStringExtra("keyword");
                if (!StringUtils.isBlank(keyword)) {
                    start = 0;
                    mData.clear();
                    mKeyWordsStr = keyword;

                    border_detail.setVisibility(View.VISIBLE);
                    etSearchKeyword.setText(mKeyWordsStr);//更新Et显示
                    // Puts the cursor at the end of the keyword just written into the box.
                    etSearchKeyword.setSelection(mKeyWordsStr.length());

                    // This path runs the subscription search and saves history, but does not call
                    // setIsSearch or switch tabs as the button path does.
                    searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
                    addHistory();
                }
            }
        }
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
        // The only view callback here with an effect: the presenter's error text is shown as a
        // toast.
        ToastUtils.show(msg);
    }

    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;

    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;

    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;

    /**
     * Frame holding the result tabs: shown when a search starts, hidden when the box is cleared or
     * history is deleted.
     */
    @BindView(R.id.sub_list)
    FrameLayout border_detail;

    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;

    @BindView(R.id.search_history_title)
    TextView search_history_title;

    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;//折叠搜索历史


    SearchArticleFragment searchArticleFragment;//稿件搜索
    SearchSubMoreFragment searchSubMoreFragment;

    /**
     * Read from the launch extras; it stays null when no extras arrive, and is passed as-is to
     * both fragments and to every searchSubMore call.
     */
    String cid ;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sub_search;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return  R.layout.activity_sub_search_older;
    }
    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    /**
     * Kept so that initData can read the isPolitical flag after getBundleExtras has run.
     */
    private Bundle bundle = null;//这个bundle接受外部传输进来的数据

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
        if (bundle != null) {
            cid = bundle.getString("cid");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> result, boolean mHasMore) {

    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }
    /**
     * Newest keyword first, no duplicates, at most DEFAULT_SHOW_NUMBER entries after addHistory;
     * the same instance is held by searchHistoryAdapter.
     */
    private List<String> historyList; //存放历史记录的集合


    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {//上滑列表 是否还有更多
        if (isHashMore) {
            start = mData.size();
            searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
        }
    }

    @Override
    protected void initView() {
        // On API 21+ the translucent status flag is added and then cleared, and the window is set
        // to draw the system bar background itself.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");
        homeSearch.setVisibility(View.VISIBLE);
        // SoftInputManager wraps the edit box; the keyboard is hidden at the end of this setup.
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.setHint("");//设置缺省文字
        // Shows the clear button only while the box holds text; an empty box makes it INVISIBLE.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //用来控制显示删除键
                int length = etSearchKeyword.getText().toString().length();
                if (length == 0) {
                    btSearchClearbt.setVisibility(View.INVISIBLE);
                } else {
                    btSearchClearbt.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        softInputManager.hide();

        // -----------------------------------------------------------------
        //tab初始化
        int indicatorStyle = readApp.configBean.TopNewSetting.tl_indicator_style;

        viewSlideBar.setIndicatorStyle(indicatorStyle);

        if (indicatorStyle == 2){
            ViewGroup.LayoutParams params = viewSlideBar.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext,readApp.olderVersion ?55:45);
            viewSlideBar.setLayoutParams(params);
        }

        viewSlideBar.setTextUnselectColor(readApp.isDarkMode?getResources().getColor(R.color.title_text_color_dark):Color.BLACK);//设置字体颜色

        // The configured indicator color is used unless it is the theme color. In that case
        // dialogColor replaces it, and style 2 draws the selected tab text in white instead of
        // dialogColor.
        int indexColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg);
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg)) {
            indexColor = dialogColor;
            if (indicatorStyle == 2){
                viewSlideBar.setTextSelectColor(Color.WHITE);
            }else {
                viewSlideBar.setTextSelectColor(dialogColor);
            }
        } else {
            viewSlideBar.setTextSelectColor(dialogColor);
        }
        viewSlideBar.setIndicatorColor(indexColor);
        // Indicator size per style: style 0 is 20 wide, style 1 is 6 high and 10 wide, style 2 is
        // 42 high.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);
        }else if (viewSlideBar.getIndicatorStyle() == 2){
            viewSlideBar.setIndicatorHeight(42);
        }


// --------------------------------------------------------------Fragment配置begin
        ArrayList<String> sub_Ars = new ArrayList<>();
        // Title order must match subFragments order: index 0 is the subscription tab, index 1 the
        // article search that onPageSelected checks for.
        sub_Ars.add("订阅号");
        sub_Ars.add("搜稿件");


        ArrayList<Fragment> subFragments = new ArrayList<>();

        // Each fragment gets a back reference to this activity and the cid in its arguments; the
        // article fragment also gets a colStyle value.
        searchSubMoreFragment = new SearchSubMoreFragment();
        searchSubMoreFragment.searchSubActivity(SubSearchNewsActivity.this);
        // This local bundle hides the bundle field, which keeps the launch extras.
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        searchSubMoreFragment.setArguments(bundle);

        searchArticleFragment = new SearchArticleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("cid", cid);
        bundle2.putString("colStyle", "订阅");
        searchArticleFragment.setArguments(bundle2);

        searchArticleFragment.searchSubActivity(SubSearchNewsActivity.this);
        subFragments.add(searchSubMoreFragment);
        subFragments.add(searchArticleFragment);

        NewsFragmentPagerAdapter2 fragmentPagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(),subFragments,sub_Ars);
        viewPagerSlide.setAdapter(fragmentPagerAdapter);

// 设置ViewPager的侧滑监听
        viewPagerSlide.addOnPageChangeListener(this);
        // Links the tab bar to the pager with the given titles, starting at tab 0.
        viewSlideBar.setViewPager(viewPagerSlide, 0, sub_Ars, "0");
// ---------------------------------------------------------------Fragment配置完毕
        viewSlideBar.setCurrentTab(0);//这里是设置默认选中频道
        viewSlideBar.setTextSizeSame(true);//字体大小是否一致
        viewSlideBar.updateFirstTvBold(0);//是否加粗

        // Older-version mode uses a 45dp search bar and 18sp text for the box and the history
        // title.
        if (readApp.olderVersion){
            ViewGroup.LayoutParams params1 = search_child_layout.getLayoutParams();
            params1.height = DisplayUtil.dip2px(mContext,45);
            search_child_layout.setLayoutParams(params1);

            etSearchKeyword.setTextSize(18);
            search_history_title.setTextSize(18);
        }
        // With a white old-style toolbar, the search bar background is filled light grey. The cast
        // needs that background to be a GradientDrawable.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)){
            GradientDrawable gradientDrawable = (GradientDrawable) search_child_layout.getBackground();
            gradientDrawable.setColor(Color.parseColor("#ededed"));
        }
    }


    protected void initAdapter() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the flag from the stored extras, so bundle must be non-null here.
        isPolitical = bundle.getBoolean("isPolitical");
        initHistoryData();


        // The presenter reports back through this SearchView; getHotSearch(null) leads to
        // loadHotSearchData.
        mSearchPresenterIml = new SearchPresenterIml(mContext, this);
        mSearchPresenterIml.firstLoadRetry = 0;
        mSearchPresenterIml.getHotSearch(null);//获取热搜话题

    }

    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;


    private SoftInputManager softInputManager;
    private boolean isPolitical;//是否是政务要闻type

    /**
     * 输入法搜索键处理
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Keyboard search resets isFirst, paging, results and isHashMore, then hides the keyboard.
        // All spaces are removed only for the empty check: "   " gives a toast, while " a b "
        // searches "a b".
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索按钮

            isFirst = true;
            start = 0;
            mData.clear();
            //获取输入框中的关键字
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            softInputManager.hide();

            isHashMore = false;

            String keyStr = mKeyWordsStr.replaceAll(" ", "");
            if (keyStr.equals("")) {
                ToastUtils.show("请输入关键字...");
            } else {

                border_detail.setVisibility(View.VISIBLE);
                addHistory();
                //赋值搜索关键字
                if (searchSubMoreFragment != null) {
                    searchSubMoreFragment.setIsSearch(true);
                    searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
                    viewSlideBar.setCurrentTab(0);
                }
                if (searchArticleFragment != null) {
                    searchArticleFragment.setIsSearch(true);
                }
            }
            // Returning true consumes the search action; any other action returns false and gets
            // default handling.
            return true;
        }
        return false;
    }

    private void initHistoryData() {
        //布局管理
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //主轴方向
        manager.setFlexDirection(FlexDirection.ROW);//从左到右
        //主轴对齐
        manager.setJustifyContent(JustifyContent.FLEX_START);

        // Flexbox in ROW direction with FLEX_START lays out history entries left to right and
        // wraps them onto new lines.
        recyclerview_history.setLayoutManager(manager);
        // getAsList can give null when nothing is cached yet; an empty list is used then.
        historyList = mCache.getAsList(cacheKey);//得到搜索缓存集合
        //如果是默认情况下是集合为空
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        checkIsShowHistoryViews();
        // The adapter shares historyList, so every change to the list is followed by
        // notifyDataSetChanged.
        searchHistoryAdapter = new SearchHistoryAdapter(historyList, this);
        recyclerview_history.setAdapter(searchHistoryAdapter);
        //点击事件
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, String data) {
                Loger.e("search", "搜索历史点击事件：" + data);
                // A history tap reuses the stored keyword and resets the offset, but does not
                // reorder the history or clear mData.
                mKeyWordsStr = data;
                etSearchKeyword.setText(mKeyWordsStr);
                etSearchKeyword.setSelection(mKeyWordsStr.length());

                start = 0;
                //显示布局
                border_detail.setVisibility(View.VISIBLE);

                searchSubMoreFragment.setIsSearch(true);
                searchSubMoreFragment.searchSubMore(mKeyWordsStr, cid);
                viewSlideBar.setCurrentTab(0);

                if (searchArticleFragment != null) {
                    searchArticleFragment.setIsSearch(true);
                }
            }
        });
        searchHistoryAdapter.setOnItemDeleteListener(new SearchHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int i) {
                Loger.e("search", "删除搜索历史：" + i);
                // Removes the entry at the adapter index and saves the list. Once the last one
                // goes, the padding is reset and the history views are hidden.
                historyList.remove(i);
                mCache.putList(cacheKey, historyList);
                searchHistoryAdapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    recyclerview_history.setPadding(DisplayUtil.dip2px(mContext,15),0,0,0);
                    checkIsShowHistoryViews();
                }
            }
        });
    }

    private void checkIsShowHistoryViews() {
        // History header and list are shown together only when the list has at least one entry,
        // and hidden together otherwise.
        if (historyList != null && historyList.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
        }
    }

    private SearchTopicListAdapter topicListAdapter;

    private ArrayList<SearchHotBean.WordListBean> hotList = new ArrayList<>();
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();

    /**
     * 搜索接口关键词回调
     *
     * @param bean
     */
    @Override
    public void loadHotSearchData(SearchHotBean bean) {

        // A null result is replaced by a bean with empty lists, so the size checks below can run.
        if (bean == null) {//接口无数据时使用空数据
            bean = new SearchHotBean();
            ArrayList<SearchHotBean.WordListBean> wordListBeans = new ArrayList<>();
            bean.setWordList(wordListBeans);
            ArrayList<SearchHotBean.TopicListBean> topicListBeans = new ArrayList<>();
            bean.setTopicList(topicListBeans);
        }
        // Copies data when either hot list has entries or the history is non-empty. addAll without
        // clearing means repeated callbacks add to hotList and topicList.
        if (bean != null && (bean.getTopicList().size() > 0 || bean.getWordList().size() > 0) || historyList.size() > 0) {
            hotList.addAll(bean.getWordList());
            topicList.addAll(bean.getTopicList());
            initHotList();
            initTopicList();
        }
    }

    private void initTopicList() {
        // Built from topicList, with the gray style on when themeData.themeGray equals 1.
        topicListAdapter = new SearchTopicListAdapter(topicList, this, themeData.themeGray == 1);
    }

    private void initHotList() {
        new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }


    /**
     * In addHistory this is pointed at historyList itself, so both names refer to the same list.
     */
    private List<String> historyListT = new ArrayList<>();

    /**
     * 保存搜索历史记录
     */
    private void addHistory() {
        // A blank keyword is never saved.
        if (StringUtils.isBlank(mKeyWordsStr)) return;

        //超过最大条数时移除最早的一条
        if (historyList.size() >= DEFAULT_SHOW_NUMBER) {
            // Trims from the end, where the oldest entries sit. E.g. 10 entries give 9; the new
            // keyword is added at the front to make 10, and if it was already listed, removing
            // duplicates leaves 9.
            this.historyList.remove(historyList.size() - 1);
        }
        // Because of this alias, the clear and addAll below rewrite historyList in place, the same
        // list the adapter shows.
        historyListT = historyList;
        historyListT.add(0, mKeyWordsStr);//给原list添加元素
        //去重并保持顺序
        LinkedHashSet<String> strings = new LinkedHashSet<>();
        // LinkedHashSet keeps the first occurrence in order, so a repeated keyword moves to the
        // front: ["b","a"] plus "a" gives ["a","b","a"], then ["a","b"].
        strings.addAll(historyList);
        historyListT.clear();
        historyListT.addAll(strings);
        mCache.putList(cacheKey, historyListT);
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a result from mData, choosing the ActivityUtils handler or screen by the item's
     * articleType.
     */
    private class SearchOnItemClickListener implements AdapterView.OnItemClickListener {
        public SearchOnItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position is lowered by one before indexing mData, so row p opens mData
            // entry p-1.
            position = position - 1;
            Intent tuiIntent = null;

            HashMap<String, String> itemData = mData.get(position);
            Loger.i(TAG_LOG, TAG_LOG + "-onClick: " + itemData.toString());
            String headerType = MapUtils.getString(itemData, "articleType");
            int columnID = MapUtils.getInteger(itemData, "columnID");

            // Type codes: 0 and 7 use dealItemClick, 4 and 8 use dealAdItemClick with the type
            // passed on, and other codes use their own handlers. An unlisted code does nothing.
            if (headerType.equalsIgnoreCase("0")) {
                //普通文章
                ActivityUtils.dealItemClick(mContext, itemData, columnID);
            } else if (headerType.equalsIgnoreCase("2")) {
                //视频
                ActivityUtils.dealVideoItemClick(mContext, itemData, null);

            } else if (headerType.equalsIgnoreCase("1")) {
                //图集
                ActivityUtils.dealImageItemClick(mContext, itemData, columnID);
            } else if (headerType.equalsIgnoreCase("3")) {
                //专题special
                ActivityUtils.dealSpecial(mContext, itemData);

            } else if (headerType.equalsIgnoreCase("4")) {
                //4-广告文章
                ActivityUtils.dealAdItemClick(mContext, itemData, headerType, null);

            } else if (headerType.equalsIgnoreCase("6")) {
                //6-直播 articletype
                ActivityUtils.dealLive(mContext, itemData, null);

            } else if (headerType.equals("7")) {
                //问吧 ->直接到问吧详情页
                ActivityUtils.dealItemClick(mContext, itemData, columnID);

            } else if (headerType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext, itemData, headerType, null);

            } else if (headerType.equals("99")) {
                //电子报
                ActivityUtils.dealPaperItemClick(mContext, itemData);

            } else if (headerType.equals("21")) {
                //短视频  点击事件
                ActivityUtils.dealSmallVideoItemClick(mContext, itemData, null);

            } else if (headerType.equals("22")) {
                //音频
                tuiIntent = new Intent(SubSearchNewsActivity.this, AudioDialogActivity.class);
                // Audio opens AudioDialogActivity directly. fileID must parse as an int for
                // playingID, and columnID is passed as a string.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" + itemData.get("columnID"));
                bundle.putInt("playingID", Integer.parseInt(itemData.get("fileID")));
                bundle.putBoolean("showLoading", true);
                tuiIntent.putExtras(bundle);
                startActivity(tuiIntent);

            } else if (headerType.equals("20")) {//活动频道详情页
                String activeListType = itemData.get("activeListType");
                String fileID = itemData.get("fileID");

                // activeListType becomes -1 when it is missing or blank; otherwise it is parsed as
                // an int.
                int t = -1;
                if (activeListType != null && !StringUtils.isBlank(activeListType)) {
                    t = Integer.valueOf(activeListType);
                }
                ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, t, itemData.get("linkID"), "2", itemData.get("columnName"), itemData.get("sharePic"), null);

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and drops the reference before the base class tears down.
        if (mSearchPresenterIml != null) {
            mSearchPresenterIml.detachView();
            mSearchPresenterIml = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }


    @Override
    public void onPageSelected(int index) {
        // On the article tab, the fragment's paging is reset and it searches the current keyword;
        // then the activity's own start value is handed to it.
        if (index == 1) {//切换到搜稿件
            searchArticleFragment.isHashMore = false;
            searchArticleFragment.start = 0;
            searchArticleFragment.searchNews(mKeyWordsStr);
            searchArticleFragment.setStart(start);
        }

    }
}
