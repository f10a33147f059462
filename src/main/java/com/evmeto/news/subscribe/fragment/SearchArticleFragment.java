/*
 * Shows keyword search results as a paged news list and opens the chosen article by its type. A
 * keyword handed in through searchNewsKeyWordsStr starts a search when the view is created, while
 * searchNews starts one later. Both searches and next-page loads go through SubSearchPresenterIml
 * with the keyword, column id, offset and the options from the arguments. The presenter calls back
 * through the SearchView methods: showLoading and hideLoading toggle a mask, and loadSearchData
 * fills the shared mData list that backs the adapter. The isFirst and isSearch flags decide
 * whether old rows are cleared.
 */
package com.evmeto.news.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.search.adapter.SearchNewsAdapter;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.search.presenter.SubSearchPresenterIml;
import com.evmeto.news.search.ui.SearchNewsActivity;
import com.evmeto.news.search.view.SearchView;
import com.evmeto.news.subscribe.ui.SubSearchNewsActivity;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */

public class SearchArticleFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, SearchView {

    SearchNewsActivity searchNewsActivity;
    SubSearchNewsActivity subSearchNewsActivity;
    /**
     * Created in initViewsAndEvents and cleared in onDestroyView; searchNews builds a new one when
     * it is null, while onMyGetBootom just skips the request.
     */
    private SubSearchPresenterIml mSearchPresenterIml = null;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Keyword of the current search, reused for every further page request.
     */
    String mKeyWordsStr;
    public SearchNewsAdapter mAdapter;
    /**
     * Backs the adapter directly, so it is cleared and appended in place rather than replaced; the
     * click listener indexes into it.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    /**
     * Offset sent with each request: 0 for a new search, and the current row count when loading
     * the next page.
     */
    public int start = 0;
    /**
     * When true, the next search first empties mData, which lets a new keyword run while old
     * results are still shown; it is reset right after.
     */
    boolean isSearch;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    /**
     * Comes from the cid argument, default "0", and is replaced by the host SearchNewsActivity's
     * columnID in initViewsAndEvents.
     */
    String cid;
    String colStyle = "";
    String sortMethod = "";
    /**
     * -1 when the arguments do not supply it.
     */
    int isSearchSubColumn;
    private boolean fromEaperSearch;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_search_article;
    }


    @Override
    protected void initViewsAndEvents() {
        // The presenter gets this fragment as its SearchView, so results and loading state come
        // back through the callbacks below.
        mSearchPresenterIml = new SubSearchPresenterIml(this);
        mSearchPresenterIml.setFromEaperSearch(fromEaperSearch);
        mSearchPresenterIml.firstLoadRetry = 0;

        lvSearchSearchresult.setLoadingColor(dialogColor);

        // Only a SearchNewsActivity host overrides cid; under any other host the argument value
        // stays.
        if (activity instanceof SearchNewsActivity) {
            cid = ((SearchNewsActivity) activity).columnID;

        }
        setListView(lvSearchSearchresult, this);
        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchOnItemClickListener());

        // A search runs at view creation only when a keyword was stored beforehand, and only if no
        // rows are already held.
        if (!StringUtils.isBlank(mKeyWordsStr)) {
            if (isSearch) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                isSearch = false;
            }
            if (mData.size() <= 0) {
                isFirst = true;
                mKeyWordsStr = mKeyWordsStr;
                if (mSearchPresenterIml == null) {
                    mSearchPresenterIml = new SubSearchPresenterIml(this);
                    mSearchPresenterIml.setFromEaperSearch(fromEaperSearch);
                    mSearchPresenterIml.firstLoadRetry = 0;
                }
                // The paper flag is true only when the config's isSearchPaper setting is exactly
                // "1".
                mSearchPresenterIml.searchNews(mKeyWordsStr, cid, start,
                        readApp.configBean.EpaperSetting.isSearchPaper.equals("1"), colStyle, sortMethod, isSearchSubColumn);
            }

        }
    }

    private class SearchOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The list position is one ahead of the data index, so position 1 reads mData.get(0).
            int nPos = position - 1;

            HashMap<String, String> mHashMap = mData.get(nPos);

            Loger.i(TAG_LOG, TAG_LOG + "-onClick: " + mHashMap.toString());
            // Routes the click by the articleType string. "0" and "7" both open as regular items,
            // "4" and "8" both go to the ad handler with their own code, and any code not listed
            // does nothing.
            String articleType = MapUtils.getString(mHashMap, "articleType");

            int columnID = MapUtils.getInteger(mHashMap, "columnID");

            if (articleType.equalsIgnoreCase("0")) {
                ActivityUtils.dealItemClick(mContext, mHashMap, columnID);
            } else if (articleType.equalsIgnoreCase("2")) {
                ActivityUtils.dealVideoItemClick(mContext, mHashMap, null);
            } else if (articleType.equalsIgnoreCase("1")) {
                ActivityUtils.dealImageItemClick(mContext, mHashMap, columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
                ActivityUtils.dealSpecial(mContext, mHashMap);
            } else if (articleType.equalsIgnoreCase("4")) {

                ActivityUtils.dealAdItemClick(mContext, mHashMap, articleType, null);
            } else if (articleType.equalsIgnoreCase("6")) {
                ActivityUtils.dealLive(mContext, mHashMap, null);
            } else if (articleType.equals("7")) {
                ActivityUtils.dealItemClick(mContext, mHashMap, columnID);
            } else if (articleType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext, mHashMap, articleType, null);
            } else if (articleType.equals("99")) {
                // 电子报
                ActivityUtils.dealPaperItemClick(mContext, mHashMap);
            } else if (articleType.equals("21")) {// 小视频
                ActivityUtils.dealSmallVideoItemClick(mContext, mHashMap, null);
            } else if (articleType.equals("22")) {// 音频
                Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isLinkInto", true);// 判断是否点击进入
                mBundle.putString("columnID", "" + mHashMap.get("columnID"));// 栏目id
                // fileID must be a numeric string here; a missing or non-numeric value makes
                // parseInt throw.
                mBundle.putInt("playingID", Integer.parseInt(mHashMap.get("fileID")));
                mBundle.putBoolean("showLoading", true);
                tuiIntent.putExtras(mBundle);
                startActivity(tuiIntent);
            } else if (articleType.equals("20")) {//活动详情
                String activeListType = mHashMap.get("activeListType");
                String fileID = mHashMap.get("fileID");
                String columnName = mHashMap.get("columnName");
                String sharePic = mHashMap.get("sharePic");
                // Stays -1 when activeListType is null or blank; otherwise it is parsed, so "3"
                // gives 3.
                int type = -1;
                if (activeListType != null && !StringUtils.isBlank(activeListType))
                    type = Integer.valueOf(activeListType);
                ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, type, mHashMap.get("linkID"), "2", columnName, sharePic, null);
            }
        }


    }


    public void searchNewsKeyWordsStr(String mKeyWordsStr) {
        this.mKeyWordsStr = mKeyWordsStr;

    }

    /**
     * Starts a search from offset 0 after logging a SearchButtonClick event with the term. The
     * request is skipped while rows are shown unless isSearch was set, so callers set it first to
     * replace old results.
     */
    public void searchNews(String mKeyWordsStr) {
        start = 0;
        JSONObject eventAttributes = new JSONObject();
        // A JSONException while building the event is only printed; the search still goes ahead.
        try {
            eventAttributes.put("search_term", mKeyWordsStr);
            DataAnalysisService.getInstance().FounderTrackEvent("SearchButtonClick", eventAttributes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSearch) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }
        if (mData.size() <= 0) {
            // isFirst makes loadSearchData replace the list and lets showLoading tint the progress
            // bar for this first page.
            isFirst = true;
            this.mKeyWordsStr = mKeyWordsStr;
            if (mSearchPresenterIml == null) {
                mSearchPresenterIml = new SubSearchPresenterIml(this);
                mSearchPresenterIml.setFromEaperSearch(fromEaperSearch);
                mSearchPresenterIml.firstLoadRetry = 0;
            }
            mSearchPresenterIml.searchNews(mKeyWordsStr, cid, start,
                    readApp.configBean.EpaperSetting.isSearchPaper.equals("1"), colStyle, sortMethod, isSearchSubColumn);
        }

    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    protected void initAdapter() {
        mAdapter = new SearchNewsAdapter(mContext, mData, false);
        lvSearchSearchresult.setAdapter(mAdapter);
    }

    public void searchSubActivity(SubSearchNewsActivity subSearchNewsActivity) {
        this.subSearchNewsActivity = subSearchNewsActivity;

    }

    public void searchActivity(SearchNewsActivity searchNewsActivity) {
        this.searchNewsActivity = searchNewsActivity;

    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            colStyle = extras.getString("colStyle", "");
            cid = extras.getString("cid", "0");
            isSearchSubColumn = extras.getInt("isSearchSubColumn", -1);
            sortMethod = extras.getString("sortMethod", "");
            fromEaperSearch = extras.getBoolean("fromEaperSearch", false);
        }
    }

    @Override
    public void showLoading() {
        // Tint is set only on the first page: grey when the theme is gray, the theme colour when
        // gray is off and one is set, else the app config colour.
        if (isFirst) {
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)));
            }
        }
        llSearchLoadingMask.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        // The mask field is null once bindings are cleared, and the fragment may be leaving, so
        // the mask is hidden only when both checks pass.
        if (null != llSearchLoadingMask && !isRemoving() && !isDetached()) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onMyRefresh() {
        // Only resets the offset; no request is sent from here.
        start = 0;
    }

    @Override
    public void onMyGetBootom() {
        // The next page starts after the rows already held: with 20 rows loaded, start becomes 20.
        start = mData.size();
        if (mSearchPresenterIml != null) {
            mSearchPresenterIml.searchNews(mKeyWordsStr, cid, start,
                    readApp.configBean.EpaperSetting.isSearchPaper.equals("1"), colStyle, sortMethod, isSearchSubColumn);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSearchPresenterIml != null) {// 释放掉
            mSearchPresenterIml.detachView();
            // Nulling it lets a later searchNews call build a fresh presenter.
            mSearchPresenterIml = null;
        }
    }


    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> result, boolean hasMore) {

        // Results that arrive while the fragment or its activity is going away are dropped without
        // touching any view.
        if (isDetached() || isRemoving() || activity.isFinishing())
            return;

        isHashMore = hasMore;

        // A first page replaces earlier rows; later pages are appended to them.
        if (isFirst) {
            mData.clear();
        }

        if (result.size() > 0) {

            mData.addAll(result);

            mAdapter.setData(mData, mKeyWordsStr);
            lvSearchSearchresult.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

        } else { // 没有搜索结果
            // An empty first page shows the no-data text; an empty later page leaves the current
            // list as it is.
            if (isFirst) {
                tvNoData.setVisibility(View.VISIBLE);
                lvSearchSearchresult.setVisibility(View.GONE);
            }

        }
        if (isFirst) {
            isFirst = false;
        }
        // Ends the list's loading state, then adds or removes the footer according to hasMore.
        lvSearchSearchresult.onRefreshComplete();

        addFootViewForListView(hasMore);
    }

    @Override
    public void loadHotSearchData(SearchHotBean result) {

    }

}
