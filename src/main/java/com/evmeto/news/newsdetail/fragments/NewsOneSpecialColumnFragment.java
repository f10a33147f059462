/*
 * getBundleExtras reads the topic's ids first. initViewsAndEvents then wires the back, share,
 * retry and tab handlers and starts loadData through NewsSpecialPresenterIml, with this fragment
 * as its view. The answer arrives either at getSpecialData or at the show* methods. getSpecialData
 * rebuilds dataList, sectionStarts and the tabs together. The show* methods all end in the error
 * layout, and a tap on it retries. The tab listener reads dataList and sectionStarts, so those
 * three must stay in step.
 */
package com.evmeto.news.newsdetail.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.newsdetail.NewSpecialColumnActivity;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.newsdetail.presenter.NewsSpecialPresenterIml;
import com.evmeto.news.newsdetail.view.DetailSpecialView;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A special topic shown as one list: the articles of all its sub-columns one after another in
 * lvSpecial, with a tab per sub-column (shown when there is more than one) that scrolls the list
 * to that sub-column's first article. NewSpecialColumnFragemnt adds it when the topic has at most
 * one visible sub-column; it reads the same arguments.
 */
public class NewsOneSpecialColumnFragment extends NewsListBaseFragment implements DetailSpecialView {

    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_tv)
    TextView viewErrorTv;
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;

    private String linkID;
    private String fileID;
    public String columnFullName;
    private Column parentColumn;
    private NewsSpecialPresenterIml newsSpecialPresenterIml;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /** The position in dataList where each tab's sub-column starts. */
    private final ArrayList<Integer> sectionStarts = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_one_special_column_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Cast from the Serializable extra. A missing key gives a null parentColumn, which is
        // passed on to NewsAdapter as is.
        parentColumn = (Column) extras.getSerializable("Column");
        linkID = extras.getString("linkID");
        fileID = extras.getString("fileID");
        columnFullName = extras.getString("columnFullName");
        // An empty linkID or fileID becomes "0", but a missing one stays null. Writing "".equals
        // this way round avoids a NullPointerException when the extra is absent.
        if ("".equals(linkID)) {
            linkID = "0";
        }
        if ("".equals(fileID)) {
            fileID = "0";
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        imgSpecialBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // Only the special-topic screen knows how to share the topic.
        imgSpecialShare.setVisibility(activity instanceof NewSpecialColumnActivity ? View.VISIBLE : View.GONE);
        // The cast holds because, under any other host activity, the button is GONE and so gets no
        // taps.
        imgSpecialShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSpecialColumnActivity) activity).shareShow();
            }
        });
        // Tapping the error layout hides it and repeats the request, which gives a retry after
        // showError.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                loadData();
            }
        });
        topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Finds the selected tab's index by identity, because tab i was added in the same
                // pass as sectionStarts[i]. Example: sub-columns with 3, 0 and 4 articles give
                // tabs for the first and third only, with sectionStarts [0, 3]. Choosing the
                // second tab selects list position 3 plus the header count.
                for (int i = 0; i < sectionStarts.size(); i++) {
                    if (topTabLayout.getTabAt(i) == tab) {
                        // ListView positions count header views, while sectionStarts indexes
                        // dataList, hence the offset.
                        lvSpecial.setSelection(sectionStarts.get(i) + lvSpecial.getHeaderViewsCount());
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting forwards to onTabSelected, so tapping the current tab jumps back to
                // its section's first article.
                onTabSelected(tab);
            }
        });
        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);
        loadData();
    }

    private void loadData() {
        showLoading();
        // Each load first shows the progress indicator. This class hides it again in showError.
        newsSpecialPresenterIml.getSpecialColumnArticles(linkID, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, null);
    }

    @Override
    public void getSpecialData(HashMap<String, String> data) {
        // Clearing all three first stops a retry or a repeated answer from stacking duplicate tabs
        // or rows.
        dataList.clear();
        sectionStarts.clear();
        topTabLayout.removeAllTabs();
        // A null data map or a missing "columnDataList" key makes fromJson return null, so nothing
        // is added and the no-data error follows.
        List<NewsSpecialDataResponse> columns = data == null ? null
                : NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(data.get("columnDataList"));
        if (columns != null) {
            for (NewsSpecialDataResponse column : columns) {
                if (column.getList() == null || column.getList().isEmpty()) {
                    continue;
                }
                // The section's start is recorded before its articles are added, so it equals the
                // current size of dataList.
                sectionStarts.add(dataList.size());
                topTabLayout.addTab(topTabLayout.newTab().setText(column.getColumn() == null ? "" : column.getColumn().getColumnName()));
                dataList.addAll(toMaps(GsonUtils.SpecialColumnlist2String(column.getList())));
            }
        }
        // The tab bar shows only when two or more sub-columns have articles; a single section has
        // nothing to jump between.
        top_tabLayoutParent.setVisibility(sectionStarts.size() > 1 ? View.VISIBLE : View.GONE);
        // When no sub-column has any article, the error layout shows the no-data message instead
        // of an empty list.
        if (dataList.isEmpty()) {
            showError(getString(R.string.detail_column_no_data));
            return;
        }
        layoutError.setVisibility(View.GONE);
        // Each successful answer sets a new adapter over the refilled dataList.
        lvSpecial.setAdapter(new NewsAdapter(mContext, dataList, 0, columnFullName, parentColumn));
    }

    /** One string map per article, as NewsAdapter reads them. */
    private ArrayList<HashMap<String, String>> toMaps(String jsonArray) {
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // toString flattens each value. Numbers become their text, nested objects or
                    // arrays become their JSON text, and JSON null becomes the string "null".
                    map.put(key, object.get(key).toString());
                }
                maps.add(map);
            }
        } catch (Exception e) {
            // The error is only printed; the maps parsed before the failure are still returned.
            e.printStackTrace();
        }
        return maps;
    }

    @Override
    public void getArticle(HashMap<String, String> newsContent) {
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        viewErrorTv.setText(msg);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {
        // Exceptions and network failures end in the same error layout as an empty answer, so one
        // retry tap covers all of them.
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.detail_column_no_data));
    }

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
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }
}
