/*
 * Hosts the news search screen: a keyword box, a saved history of up to ten keywords, hot word,
 * topic and article lists fetched by a presenter, and three result tabs sorted by relevance, time
 * and title. Extras arrive through getBundleExtras before initView and initData read them, and
 * initView builds the tab fragments before initData loads history and hot data. A keyword can come
 * from the keyboard's search action, the search button, a history chip, a hot word or a detail
 * page's result, and each source sets mKeyWordsStr before asking the fragments to search. History
 * is kept in mCache under cacheKey, and most changes write it back at once.
 */
package com.evmeto.news.search.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.search.adapter.SearchArticleListAdapter;
import com.evmeto.news.search.adapter.SearchHistoryAdapter;
import com.evmeto.news.search.adapter.SearchHotListAdapter;
import com.evmeto.news.search.adapter.SearchNewsReyclerviewAdapter;
import com.evmeto.news.search.adapter.SearchTopicListAdapter;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.search.presenter.SearchPresenterIml;
import com.evmeto.news.search.view.SearchView;
import com.evmeto.news.subscribe.fragment.SearchArticleFragment;
import com.evmeto.news.util.CursorUtil;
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
 * Acts as the presenter's SearchView, handles the IME search action on the keyword box, and
 * listens for tab changes so each sorted fragment can search when its page is shown.
 */
public class SearchNewsActivity extends BaseActivity implements SearchView, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.article_recyclerview)
    RecyclerView article_recyclerview;
    @BindView(R.id.img_right_share)
    ImageView imgRightShare;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.baoliao_save)
    TextView baoliaoSave;

    @BindView(R.id.hot_title_layout)
    LinearLayout hot_title_layout;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.topic_recyclerview)
    RecyclerView topic_recyclerview;

    @BindView(R.id.hot_more_tv)
    TextView hot_more_tv;
    @BindView(R.id.topic_more_tv)
    TextView topic_more_tv;
    @BindView(R.id.article_more_tv)
    TextView article_more_tv;

    @BindView(R.id.article_title_layout)
    LinearLayout article_title_layout;

    @BindView(R.id.top_title_layout)
    LinearLayout top_title_layout;

    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;

    @BindView(R.id.hot_blank_line)
    View hot_blank_line;
    @BindView(R.id.article_blank_line)
    View article_blank_line;
    @BindView(R.id.topic_blank_line)
    View topic_blank_line;

    @BindView(R.id.article_splite_line)
    View article_splite_line;
    @BindView(R.id.history_splite_line)
    View history_splite_line;
    @BindView(R.id.hot_splite_line)
    View hot_splite_line;

    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;
    @BindView(R.id.sub_list)
    FrameLayout sub_list;

    private Bundle bundle = null;
    private SearchPresenterIml mSearchPresenterIml = null;
    /**
     * Result rows cleared at the start of each search; loadSearchData here leaves it untouched, so
     * it only stays empty in step with mAdapter.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    /**
     * Paging offset, reset to 0 on every new search and passed to the time and title fragments
     * when their tab is selected.
     */
    protected int start = 0;
    private SoftInputManager softInputManager;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Cache key that holds the search history list, shared by every read and write of history in
     * this screen.
     */
    private String cacheKey = "search_all_history";
    /**
     * Upper bound on the saved history; addHistory drops the last entry once the list holds this
     * many before inserting the new keyword.
     */
    private final int DEFAULT_SHOW_NUMBER = 10;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Backs the history adapter, so it must be changed in place and followed by
     * notifyDataSetChanged for the chips to match.
     */
    private List<String> historyList;
    /**
     * addHistory points this at historyList, so the two names refer to the same list after the
     * first insert.
     */
    private List<String> historyListT = new ArrayList<>();
    /**
     * Keyword for the current search; it is also what addHistory saves and what onPageSelected
     * sends to the time and title tabs.
     */
    private String mKeyWordsStr;
    private SearchNewsReyclerviewAdapter mAdapter;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    /**
     * True while the history chips are collapsed; the title and the arrow icon both toggle it.
     */
    private boolean isPackUp = false;
    private boolean fromSpecial;
    private boolean isPolitical;
    /**
     * When set, the hot search request is skipped and the presenter is told the search comes from
     * this source.
     */
    private boolean fromEaperSearch;
    /**
     * Optional article passed in by the caller; its title becomes the box hint, and a search with
     * an empty box then opens it.
     */
    private AudioArticleBean hotArticle;
    public String columnID;
    public String linkID;
    public String fileID;

    /**
     * A single handler routes the clicks for back, clear, search, collapse, delete-all and the
     * three "more" links by view id.
     */
    @OnClick({R.id.img_right_galley, R.id.search_history_title, R.id.bt_search_searchbt, R.id.hot_more_tv, R.id.topic_more_tv, R.id.bt_search_clearbt, R.id.article_more_tv, R.id.right_del_btn, R.id.search_history_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_galley:
                finish();
                break;
            // Clearing the box also hides the result tabs and reloads history from the cache, so
            // the screen returns to its idle state showing saved keywords.
            case R.id.bt_search_clearbt:
                sub_list.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                // The history refresh and keyboard hide happen only when a cache exists; without
                // one, only the box, the clear button and the result tabs change.
                if (!(mCache == null)) {
                    historyList.clear();
                    List<String> listT = mCache.getAsList(cacheKey);
                    if (!(listT == null)) {
                        historyList.addAll(listT);
                    }
                    checkIsShowHistoryViews();
                    searchHistoryAdapter.notifyDataSetChanged();
                    InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
                }
                break;
            // Only a non-blank trimmed keyword starts a search; writing it back puts the trimmed
            // text in the box and moves the cursor to its end.
            case R.id.bt_search_searchbt:
                String s = etSearchKeyword.getText().toString().trim();
                if (s.length() > 0) {
                    start = 0;
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                    etSearchKeyword.setText(mKeyWordsStr);
                    etSearchKeyword.setSelection(mKeyWordsStr.length());
                    if (searchHistoryAdapter != null) {
                        // Calls the history adapter's stored listener directly with a null view
                        // and position 0, so the search runs through whatever handler that field
                        // holds, and that handler must accept a null view.
                        searchHistoryAdapter.mListener.onClick(null, 0, mKeyWordsStr);
                    }
                    GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                    addHistory();
                }
                break;
            // Empties history in place and saves the empty list, so the adapter that shares the
            // list shows nothing after the notify.
            case R.id.right_del_btn:
                if (historyList != null) {
                    historyList.clear();
                    mCache.putList(cacheKey, historyList);
                }
                sub_list.setVisibility(View.GONE);
                if (searchHistoryAdapter != null) {
                    searchHistoryAdapter.notifyDataSetChanged();
                }
                // Only the left padding of 15dp is kept once history is empty, the same padding
                // the delete listener applies when the last chip goes.
                recyclerview_history.setPadding(DisplayUtil.dip2px(mContext, 15), 0, 0, 0);
                break;
            // Tapping the title or arrow flips between showing and hiding the chips; the arrow
            // picks the icon for the new state before isPackUp is flipped.
            case R.id.search_history_title:
            case R.id.search_history_icon:
                if (isPackUp) {
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                isPackUp = !isPackUp;
                break;
            // The hot word list page is opened for a result on request 1101, so a word picked
            // there comes back as a full search in onActivityResult.
            case R.id.hot_more_tv:
                Intent intent1 = new Intent();
                intent1.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
                Bundle bundle1 = new Bundle();
                // hotOrTopicDetails tells the detail page which list it gets: 0 for hot words, 1
                // for topics, 3 for articles.
                bundle1.putInt("hotOrTopicDetails", 0);
                bundle1.putString("title", "热点榜");
                bundle1.putSerializable("list", hotList);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 1101);
                break;
            // Topics are opened without a result request, so nothing chosen there returns to this
            // screen.
            case R.id.topic_more_tv:
                Intent intent2 = new Intent();
                intent2.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("hotOrTopicDetails", 1);
                bundle2.putString("title", "话题榜");
                bundle2.putSerializable("list", topicList);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            // Request 1102 only records the returned keyword in history, it does not search.
            case R.id.article_more_tv:
                Intent intent3 = new Intent();
                intent3.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("hotOrTopicDetails", 3);
                bundle3.putString("title", "文章榜单");
                bundle3.putSerializable("list", articleList);
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, 1102);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1101 comes from the hot list page and runs a full search. Request 1102 comes
        // from the article list page and only records the keyword in history.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1101) {
                String keywords = data.getStringExtra("keyword");
                if (!StringUtils.isBlank(keywords)) {
                    start = 0;
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mKeyWordsStr = keywords;
                    etSearchKeyword.setText(mKeyWordsStr);
                    etSearchKeyword.setSelection(mKeyWordsStr.length());
                    if (searchHistoryAdapter != null) {
                        searchHistoryAdapter.mListener.onClick(null, 0, mKeyWordsStr);
                    }
                    GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                    addHistory();
                }
            } else if (requestCode == 1102) {
                String keywords = data.getStringExtra("keyword");
                if (!StringUtils.isBlank(keywords)) {
                    mKeyWordsStr = keywords;
                    addHistory();
                    // Cleared right after saving so the recorded keyword does not become the
                    // current search.
                    mKeyWordsStr = "";
                }
            }
        }
    }

    /**
     * The loading and error callbacks of SearchView do nothing here; only showError reaches the
     * user, as a toast.
     */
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

    /**
     * Relevance-sorted result fragment on tab 0; created in initVp and searched first by every
     * keyword source.
     */
    SearchArticleFragment searchArticleFragment;

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_search_older;
    }

    /**
     * Keeps the launch extras so initView and initData can read them; both assume this runs first,
     * as they dereference bundle without a null check.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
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

    /**
     * A right swipe closes the screen like the cancel button.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {
        //状态栏透明
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        setStatusBar();
        // The base title is hidden and the right-hand text becomes a cancel button, while the
        // share icon is kept only as a 10dp wide spacer.
        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");
        ViewGroup.LayoutParams params = imgRightShare.getLayoutParams();
        params.width = DisplayUtil.dip2px(mContext, 10.0f);
        imgRightShare.setLayoutParams(params);
        imgRightSubmit.setVisibility(View.GONE);
        baoliaoSave.setVisibility(View.GONE);
        homeSearch.setVisibility(View.VISIBLE);
        // The older layout gets a fixed 45dp search bar and 18sp text in the box and the history
        // title.
        if (readApp.olderVersion) {
            //如果是旧版本，就强制45dp
            ViewGroup.LayoutParams paramsSearch = search_child_layout.getLayoutParams();
            paramsSearch.height = DisplayUtil.dip2px(mContext, 45.0f);
            search_child_layout.setLayoutParams(paramsSearch);
            etSearchKeyword.setTextSize(18);
            search_history_title.setTextSize(18);
        }
        //标题栏背景为白色时，给搜索框设置默认灰色背景
        if (-1 == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            GradientDrawable background = (GradientDrawable) search_child_layout.getBackground();
            background.setColor(Color.parseColor("#ededed"));
        }
        hot_blank_line.setBackgroundColor(dialogColor);
        article_blank_line.setBackgroundColor(dialogColor);
        topic_blank_line.setBackgroundColor(dialogColor);
        // IDs default to "0" when absent; a "0" column id then falls back to the int extra
        // column_id, and if that is absent too getInt gives 0, so columnID is still "0".
        columnID = bundle.getString("columnID", "0");
        linkID = bundle.getString("linkID", "0");
        fileID = bundle.getString("fileID", "0");
        fromSpecial = bundle.getBoolean("fromSpecial", false);
        if ("0".equals(columnID)) {
            int cid = bundle.getInt("column_id");
            columnID = "" + cid;
        }
        fromEaperSearch = bundle.getBoolean("fromEaperSearch");
        hotArticle = (AudioArticleBean) bundle.getSerializable("hotArticle");
        CursorUtil.setCursorDrawableColor(etSearchKeyword, dialogColor);
        softInputManager = SoftInputManager.from(etSearchKeyword);
        // With a hot article, the keyboard opens after a 500ms delay on the decor view, giving the
        // window time to be ready to take focus.
        if (hotArticle != null) {
            etSearchKeyword.setHint(hotArticle.getTitle());
            //有热点稿件时延时获取焦点并弹出软键盘
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etSearchKeyword.requestFocus();
                    etSearchKeyword.setFocusable(true);
                    softInputManager.show();
                }
            }, 500);
        } else {
            etSearchKeyword.setHint("");
            softInputManager.hide();
        }

        etSearchKeyword.setOnEditorActionListener(this);
        // The clear button shows only while the box holds text: an empty box gives INVISIBLE, one
        // character or more gives VISIBLE.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(length == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // View.setOnScrollChangeListener exists from API 23, hence the version check; below it the
        // keyboard is not hidden on scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only the first scroll hides the keyboard; the flag is cleared so later
                    // scrolls leave it alone.
                    if (firstScroll) {
                        firstScroll = false;
                        softInputManager.hide();
                    }
                }
            });
        }

        initVp();
    }

    private void initVp() {
        int tl_indicator_style = readApp.configBean.TopNewSetting.tl_indicator_style;
        viewSlideBar.setIndicatorStyle(tl_indicator_style);
        // Indicator style 2 gets a taller tab bar, 55dp on the older layout and 45dp otherwise.
        if (tl_indicator_style == 2) {
            ViewGroup.LayoutParams params = viewSlideBar.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext, readApp.olderVersion ? 55 : 45);
            viewSlideBar.setLayoutParams(params);
        }
        viewSlideBar.setTextUnselectColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        String colorSelete = readApp.configBean.TopNewSetting.toolbar_news_indicator_bg;
        int color = Color.parseColor(colorSelete);
        // When the configured indicator colour is the theme colour, the indicator uses dialogColor
        // instead, and selected text turns white for style 2 so it stays readable over the filled
        // indicator; any other colour keeps dialogColor text.
        if (readApp.isThemeColor(colorSelete)) {
            color = dialogColor;
            if (tl_indicator_style == 2) {
                viewSlideBar.setTextSelectColor(Color.WHITE);
            } else {
                viewSlideBar.setTextSelectColor(dialogColor);
            }
        } else {
            viewSlideBar.setTextSelectColor(dialogColor);
        }

        viewSlideBar.setIndicatorColor(color);
        // Indicator sizes depend on style: 0 sets only width 20, 1 sets height 6 and width 10, 2
        // sets height 42.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            //设置下划线
            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42);
        }

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("综合");
        mTitles.add("按时间");
        mTitles.add("按标题");
        ArrayList<Fragment> fragmentsArray = new ArrayList<>();

        // cid marks where the search runs: 1 when launched from a special column, -1 otherwise,
        // and all three fragments get the same value.
        int cid = fromSpecial ? 1 : -1;
        searchArticleFragment = new SearchArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sortMethod", "0");//0按综合  1按时间  -20按标题
        bundle.putString("cid", columnID);
        bundle.putInt("isSearchSubColumn", cid);//1 是在专题中进行的搜索，-1是正常的搜索
        bundle.putBoolean("fromEaperSearch", fromEaperSearch);
        searchArticleFragment.setArguments(bundle);
        // Each fragment is given this activity before the pager attaches it.
        searchArticleFragment.searchActivity(SearchNewsActivity.this);

        searchArticleFragmentTime = new SearchArticleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("sortMethod", "1");//0按综合  1按时间  -20按标题
        bundle2.putString("cid", columnID);
        bundle2.putInt("isSearchSubColumn", cid);//1 是在专题中进行的搜索，-1是正常的搜索
        bundle2.putBoolean("fromEaperSearch", fromEaperSearch);
        searchArticleFragmentTime.setArguments(bundle2);
        searchArticleFragmentTime.searchActivity(SearchNewsActivity.this);

        searchArticleFragmentTitle = new SearchArticleFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("sortMethod", "-20");//0按综合  1按时间  -20按标题
        bundle3.putString("cid", columnID);
        bundle3.putInt("isSearchSubColumn", cid);//1 是在专题中进行的搜索，-1是正常的搜索
        bundle3.putBoolean("fromEaperSearch", fromEaperSearch);
        searchArticleFragmentTitle.setArguments(bundle3);
        searchArticleFragmentTitle.searchActivity(SearchNewsActivity.this);

        fragmentsArray.add(searchArticleFragment);
        fragmentsArray.add(searchArticleFragmentTime);
        fragmentsArray.add(searchArticleFragmentTitle);
        String tl_indicator_view_color_open = "0";
        NewsFragmentPagerAdapter2 tabSlideAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragmentsArray, mTitles);
        viewPagerSlide.setAdapter(tabSlideAdapter);
        viewPagerSlide.addOnPageChangeListener(this);
        // A limit of 2 with three pages keeps every tab's fragment alive from any position, so the
        // fragment fields stay valid while switching tabs.
        viewPagerSlide.setOffscreenPageLimit(2);
        viewSlideBar.setViewPager(viewPagerSlide, 0, mTitles, tl_indicator_view_color_open);
        // Tab 0 starts selected with bold text; the three titles match the fragments' order of
        // relevance, time and title.
        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateFirstTvBold(0);
    }

    /**
     * Set false by the first scroll of the scroll view.
     */
    private boolean firstScroll = true;

    SearchArticleFragment searchArticleFragmentTime;
    SearchArticleFragment searchArticleFragmentTitle;


    @Override
    protected void initData() {
        // The presenter is created after initView, so the fragments already exist when history and
        // hot data start to use them.
        isPolitical = bundle.getBoolean("isPolitical");
        mSearchPresenterIml = new SearchPresenterIml(mContext, this);
        initHistoryData();
        // Searches from this source hide the history divider and skip the hot list request; other
        // searches request hot data with the retry count reset to 0.
        if (fromEaperSearch) {
            history_splite_line.setVisibility(View.GONE);
            mSearchPresenterIml.setFromEaperSearch(fromEaperSearch);
        } else {
            mSearchPresenterIml.firstLoadRetry = 0;
            mSearchPresenterIml.getHotSearch(null);
        }
    }

    /**
     * History chips wrap left to right in a flexbox grid; the list read from the cache becomes the
     * adapter's own list, so later changes to historyList show up after a notify.
     */
    private void initHistoryData() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(SearchNewsActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);
        historyList = mCache.getAsList(cacheKey);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        checkIsShowHistoryViews();
        searchHistoryAdapter = new SearchHistoryAdapter(historyList, this);
        recyclerview_history.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(View mView, int Position, String mySearchHistoryBean) {
                Loger.e("search", "搜索历史点击事件：" + mySearchHistoryBean);
                if (softInputManager != null) {
                    softInputManager.hide();
                }
                mKeyWordsStr = mySearchHistoryBean;
                GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                etSearchKeyword.setText(mKeyWordsStr);
                etSearchKeyword.setSelection(mKeyWordsStr.length());
                start = 0;
                sub_list.setVisibility(View.VISIBLE);
                if (searchArticleFragment != null) {
                    viewSlideBar.setCurrentTab(0);
                    searchArticleFragment.setIsSearch(true);
                    // A fragment whose adapter is still null gets searchNewsKeyWordsStr, and one
                    // that already has an adapter gets searchNews.
                    if (null == searchArticleFragment.mAdapter) {
                        searchArticleFragment.searchNewsKeyWordsStr(mKeyWordsStr);
                    } else {
                        searchArticleFragment.searchNews(mKeyWordsStr);
                    }
                }
                if (searchArticleFragmentTime != null) {
                    searchArticleFragmentTime.setIsSearch(true);
                    if (null == searchArticleFragmentTime.mAdapter) {
                        searchArticleFragmentTime.searchNewsKeyWordsStr(mKeyWordsStr);
                    } else {
                        searchArticleFragmentTime.searchNews(mKeyWordsStr);
                    }
                }
                if (searchArticleFragmentTitle != null) {
                    searchArticleFragmentTitle.setIsSearch(true);
                    if (null == searchArticleFragmentTitle.mAdapter) {
                        searchArticleFragmentTitle.searchNewsKeyWordsStr(mKeyWordsStr);
                    } else {
                        searchArticleFragmentTitle.searchNews(mKeyWordsStr);
                    }
                }
            }
        });
        searchHistoryAdapter.setOnItemDeleteListener(new SearchHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View rootView, int Position) {
                Loger.e("search", "删除搜索历史：" + Position);
                historyList.remove(Position);
                mCache.putList(cacheKey, historyList);
                searchHistoryAdapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    recyclerview_history.setPadding(DisplayUtil.dip2px(mContext, 15), 0, 0, 0);
                }
            }
        });
    }

    /**
     * The history header, chips and divider are shown or hidden together: a null or empty list
     * hides all three.
     */
    private void checkIsShowHistoryViews() {
        if (historyList == null || historyList.size() <= 0) {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
            history_splite_line.setVisibility(View.GONE);
        } else {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
            history_splite_line.setVisibility(View.VISIBLE);
        }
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
     * Result rows are loaded by the fragments, so this callback does nothing.
     */
    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> data, boolean from_more) {
    }


    /**
     * Lists below are the backing data of the topic, hot and article adapters, and the detail
     * pages receive them serialized.
     */
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private SearchTopicListAdapter topicListAdapter;

    private ArrayList<SearchHotBean.WordListBean> hotList = new ArrayList<>();
    private SearchHotListAdapter hotListAdapter;

    private ArrayList<AudioArticleBean> articleList = new ArrayList<>();
    private SearchArticleListAdapter articleListAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // 点击了稿件进去浏览后，需要模拟让搜索栏的软键盘收起（第一次收起软键盘可能无效，所以需要onResume中延时再处理一次）
        if (!firstIn) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        if (softInputManager != null) {
                            softInputManager.hide();
                        }
                    }
                }
            }, 50);
        }
        firstIn = false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Set back to true by each keyboard search.
     */
    private boolean isFirst = true;

    @Override
    public void loadHotSearchData(SearchHotBean searchDatabean) {
        // Special-column searches never show hot data, and a reply arriving while the activity is
        // finishing is dropped.
        if (isFinishing() || fromSpecial) {
            return;
        }
        // A null reply becomes an empty bean so the size checks below can run; the article list is
        // left unset and fails its null check.
        if (searchDatabean == null) {
            searchDatabean = new SearchHotBean();
            ArrayList<SearchHotBean.WordListBean> wordListBeans = new ArrayList<>();
            searchDatabean.setWordList(wordListBeans);
            ArrayList<SearchHotBean.TopicListBean> topicListBeans = new ArrayList<>();
            searchDatabean.setTopicList(topicListBeans);
        }
        // The hot and topic lists are rebuilt when either has data or history is non-empty; new
        // words are appended, so a second reply would add to the first. Example: 0 words, 0 topics
        // and 2 saved keywords still call both init methods, which then hide their empty sections.
        if ((hotList != null && searchDatabean != null && (searchDatabean.getTopicList().size() > 0 || searchDatabean.getWordList().size() > 0)) || historyList.size() > 0) {
            hotList.addAll(searchDatabean.getWordList());
            topicList.addAll(searchDatabean.getTopicList());
            initHotList();
            initTopicList();
        }
        // Articles replace the previous list rather than adding to it.
        if (searchDatabean.getArticleList() != null && searchDatabean.getArticleList().size() > 0) {
            //文章榜
            articleList.clear();
            articleList.addAll(searchDatabean.getArticleList());
            initArticleList();
        }
    }

    private void initArticleList() {
        // The list cannot scroll by itself, so it shows all rows and leaves scrolling to the outer
        // ScrollView; the hot list does the same.
        LinearLayoutManager articleManager = new LinearLayoutManager(SearchNewsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        article_recyclerview.setLayoutManager(articleManager);
        articleListAdapter = new SearchArticleListAdapter(articleList, SearchNewsActivity.this, themeData.themeGray == 1, false);
        article_recyclerview.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemClickListener(new SearchArticleListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int Position, AudioArticleBean mybean, boolean fromDetails) {
                searchHintDetail(mybean.getTitle(), mybean);
            }
        });
        article_title_layout.setVisibility(View.VISIBLE);
        article_recyclerview.setVisibility(View.VISIBLE);
        // The article divider depends on the topic list, so topics must be set before this runs;
        // loadHotSearchData sets them first.
        article_splite_line.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void initTopicList() {
        LinearLayoutManager topicManager = new LinearLayoutManager(mContext);
        topic_recyclerview.setLayoutManager(topicManager);
        // The topic adapter gets the keyboard manager so its own clicks can hide the keyboard.
        topicListAdapter = new SearchTopicListAdapter(topicList, SearchNewsActivity.this, themeData.themeGray == 1);
        topic_recyclerview.setAdapter(topicListAdapter);
        topicListAdapter.setSoftInputManager(softInputManager);
        top_title_layout.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);
        topic_recyclerview.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void initHotList() {
        LinearLayoutManager manager = new LinearLayoutManager(SearchNewsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hot_recyclerview.setLayoutManager(manager);
        hotListAdapter = new SearchHotListAdapter(hotList, SearchNewsActivity.this, false, themeData.themeGray == 1);
        hot_recyclerview.setAdapter(hotListAdapter);
        hotListAdapter.setOnItemClickListener(new SearchHotListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int Position, SearchHotBean.WordListBean myIndexBean, boolean fromDetails) {
                start = 0;
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mKeyWordsStr = myIndexBean.getTitle();
                GetuiGsDataAnalysis.getInstance().searchClickEvent(mKeyWordsStr);
                etSearchKeyword.setText(mKeyWordsStr);
                etSearchKeyword.setSelection(mKeyWordsStr.length());
                sub_list.setVisibility(View.VISIBLE);
                if (searchArticleFragment != null) {
                    viewSlideBar.setCurrentTab(0);
                    searchArticleFragment.setIsSearch(true);
                    if (null == searchArticleFragment.mAdapter) {
                        searchArticleFragment.searchNewsKeyWordsStr(mKeyWordsStr);
                    } else {
                        searchArticleFragment.searchNews(mKeyWordsStr);
                    }
                }
                if (searchArticleFragmentTime != null) {
                    searchArticleFragmentTime.setIsSearch(true);
                }
                if (searchArticleFragmentTitle != null) {
                    searchArticleFragmentTitle.setIsSearch(true);
                }
                addHistory();
                if (softInputManager != null) {
                    softInputManager.hide();
                }
            }
        });
        hot_title_layout.setVisibility(hotList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_recyclerview.setVisibility(hotList.size() > 0 ? View.VISIBLE : View.GONE);
        // The hot divider shows when either hot words or articles exist; with 0 hot words and 3
        // articles it is still visible.
        hot_splite_line.setVisibility(hotList.size() <= 0 && articleList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves mKeyWordsStr at the front of history with duplicates removed, then persists and
     * notifies. Example: ["b","a"] with keyword "a" becomes ["a","b","a"], then ["a","b"]. With
     * ten entries the last is dropped before inserting, so a keyword already elsewhere in the list
     * leaves nine after removing duplicates.
     */
    private void addHistory() {
        if (!StringUtils.isBlank(mKeyWordsStr)) {
            try {
                if (historyList.size() >= DEFAULT_SHOW_NUMBER) {
                    historyList.remove(historyList.size() - 1);
                }
                // historyListT now names the same list as historyList, so the inserts below change
                // the list the adapter shows.
                historyListT = historyList;
                if (historyListT == null) {
                    historyListT = new ArrayList<>();
                }

                if (historyListT.size() == 0) {
                    historyListT.add(mKeyWordsStr);
                } else {
                    historyListT.add(0, mKeyWordsStr);
                }
                // 去重并保持顺序
                LinkedHashSet<String> mList = new LinkedHashSet<>();
                if (historyList != null && historyList.size() > 0) {
                    mList.addAll(historyList);
                }
                // The set was filled before this clear, so clearing the shared list does not lose
                // the entries copied back next.
                historyListT.clear();
                if (mList.size() > 0) {
                    historyListT.addAll(mList);
                }
                mCache.putList(cacheKey, historyListT);
                if (searchHistoryAdapter != null) {
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; any other action returns false so default
        // handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String hint = etSearchKeyword.getHint().toString();
            String s = etSearchKeyword.getText().toString().trim();
            // An empty box whose hint is the hot article's title opens that article instead of
            // searching; returning false leaves the event to default handling.
            if (StringUtils.isBlank(s)) {
                if (hotArticle != null) {
                    if (hotArticle.getTitle().equals(hint)) {
                        searchHintDetail(hint, hotArticle);
                        return false;
                    }
                }
            }
            // The text is already trimmed, so this check matches the blank check above.
            if (!StringUtils.isEmpty(s)) {
                isFirst = true;
                start = 0;
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mKeyWordsStr = s;
                softInputManager.hide();
                sub_list.setVisibility(View.VISIBLE);
                // History is saved before the fragments search, so the chip appears even if the
                // search fails.
                addHistory();
                if (searchArticleFragment != null) {
                    viewSlideBar.setCurrentTab(0);
                    searchArticleFragment.setIsSearch(true);
                    if (null == searchArticleFragment.mAdapter) {
                        searchArticleFragment.searchNewsKeyWordsStr(mKeyWordsStr);
                    } else {
                        searchArticleFragment.searchNews(mKeyWordsStr);
                    }
                }
                if (searchArticleFragmentTime != null) {
                    searchArticleFragmentTime.setIsSearch(true);
                }
                if (searchArticleFragmentTitle != null) {
                    searchArticleFragmentTitle.setIsSearch(true);
                }
                // Returning true consumes the action so the keyboard does not handle it again.
                return true;
            }
        }
        return false;
    }

    /**
     * Opens an article from a hint or the article list, after saving mHint in history; articleType
     * picks both the extra fields and which ids are used.
     */
    public void searchHintDetail(String mHint, AudioArticleBean myBeans) {
        Bundle tuibundle = new Bundle();
        String ty = myBeans.getArticleType() + "";
        // Type 220 passes click count, praise text and total; type 22 passes picture, editor,
        // reporter and audio length.
        if ("220".equalsIgnoreCase(ty)) {
            tuibundle.putString("colLifeBg", "");
            tuibundle.putString("countClick", "" + myBeans.getCountClick());
            tuibundle.putString("description", myBeans.getPraiseDescription());
            tuibundle.putString("total", myBeans.getTotal());
        } else if ("22".equalsIgnoreCase(ty)) {
            tuibundle.putString("pic", myBeans.getPic1());
            tuibundle.putString("editor", myBeans.getEditor());
            tuibundle.putString("reporter", myBeans.getReporter());
            tuibundle.putString("audioTime", myBeans.getAudioTime());
        }
        mKeyWordsStr = mHint;
        addHistory();
        // Both ids default to the file id. Types 3 and 6 use the link id as link and the file id
        // as post, and type 20 uses the link id for both.
        String postID = myBeans.getFileID() + "";
        String linkID = myBeans.getFileID() + "";
        if ("3".equals(ty)) {
            linkID = myBeans.getLinkID() + "";
            postID = myBeans.getFileID() + "";
        } else if ("6".equals(ty)) {
            linkID = myBeans.getLinkID() + "";
            postID = myBeans.getFileID() + "";
        } else if ("20".equals(ty)) {
            linkID = myBeans.getLinkID() + "";
            postID = myBeans.getLinkID() + "";
        }
        initLinkIntent(tuibundle, linkID, postID, ty, myBeans.getTitle(), null, "", "", "", "1");
        softInputManager.hide();
        // Cleared after navigating so the opened title does not stay as the current keyword.
        mKeyWordsStr = "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tabs 1 and 2 search again with the current keyword when selected, resetting their more-pages
     * flag first and then passing the shared offset; tab 0 is searched by each keyword source
     * directly.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            searchArticleFragmentTime.isHashMore = false;
            searchArticleFragmentTime.searchNews(mKeyWordsStr);
            searchArticleFragmentTime.setStart(start);
        } else if (position == 2) {
            searchArticleFragmentTitle.isHashMore = false;
            searchArticleFragmentTitle.searchNews(mKeyWordsStr);
            searchArticleFragmentTitle.setStart(start);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy, so later replies do not
        // reach this view.
        if (mSearchPresenterIml != null) {
            mSearchPresenterIml.detachView();
            mSearchPresenterIml = null;
        }
        super.onDestroy();
    }

    /**
     * True until the end of the first onResume.
     */
    private boolean firstIn = true;
}
