/*
 * Draws one special-topic sub-column as a LinearLayout with a header, the column name and a nested
 * list of its articles. The constructor inflates the row layout into this view, binds the views
 * and creates one NewsAdapter for the nested list. setSpecialItemData then feeds new article data
 * into that same adapter on every bind. Articles go from beans to a JSON string, then through
 * getSubColumnData to string maps, before the adapter sees them.
 */
package com.evmeto.news.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {
    private View subView;
    @BindView(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @BindView(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @BindView(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;


    private NewsSpecialDataResponse columnData;
    /**
     * Starts empty and is the list given to the inner adapter at creation; later data reaches the
     * adapter through setNewsDataList, not through this list.
     */
    private ArrayList<HashMap<String, String>> subColumnData = new ArrayList<HashMap<String, String>>();
    private NewsAdapter newsAdapter;

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        super(context);

        initLayoutInfo(context,activity,subColumnData,position);
    }

    private void initLayoutInfo(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // subView and this SpecialItemView are the same object.
        subView = LayoutInflater.from(context).inflate(R.layout.news_special_item, this);
        // Because subView is this view, the binding finds the annotated views inside it; it must
        // happen before mlvSubColumnList is used below.
        ButterKnife.bind(subView);

        final NewsSpecialDataResponse.ColumnEntity subColumn = subColumnData.get(position).getColumn();
        final String subColumnName = subColumn.getColumnName();

        // The column details passed here come from the position that created the view; later binds
        // update only the article rows and the column name.
        newsAdapter = new NewsAdapter(context, this.subColumnData, 0, subColumnName, ExchangeColumnBean.exchangeSpecialColumn(subColumn));
        mlvSubColumnList.setAdapter(newsAdapter);
    }

    public void setSpecialItemData(NewsSpecialDataResponse columnData,boolean hideReadCountFromServer){
        this.columnData = columnData;
        final List<NewsSpecialDataResponse.ListEntity> subListData = columnData.getList();

        // A null or empty article list hides the header, name and nested list and returns early,
        // so the row takes no space.
        if(subListData == null || subListData.size() <=0){
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
            return;
        }

        String subData = GsonUtils.SpecialColumnlist2String(subListData);
        ArrayList<HashMap<String, String>> subColumnData = getSubColumnData(subData);

        // Views hidden for an earlier empty sub-column are shown again here, since a recycled row
        // may arrive hidden.
        if (subColumnData.size() > 0){
            rlNewsSpecailItem.setVisibility(View.VISIBLE);
            tvSpecialSubColumnName.setVisibility(View.VISIBLE);
            mlvSubColumnList.setVisibility(View.VISIBLE);

            if (newsAdapter != null){
                newsAdapter.setNewsDataList(subColumnData, columnData.getColumn().getColumnName());
                // The flag is set before notifyDataSetChanged so the redraw already uses it.
                newsAdapter.setHideReadCountFromServer(hideReadCountFromServer);
                newsAdapter.notifyDataSetChanged();
            }
            tvSpecialSubColumnName.setText(columnData.getColumn().getColumnName());
        }
    }

    /**
     * Builds one string map per non-empty JSON object, with each value in its string form. For
     * example, [{"title":"x"},{}] gives the single map {title="x"}. A parse failure returns the
     * maps built before it, so the result is never null.
     */
    private ArrayList<HashMap<String, String>> getSubColumnData(String columnDataList) {
        //获取列表实体类
        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray docsList = new JSONArray(columnDataList);
            if (docsList != null && docsList.length() > 0) {
                int listSize = docsList.length();

                for (int j = 0; j < listSize; j++) {
                    JSONObject jsonObj = new JSONObject(docsList.get(j).toString());
                    HashMap<String, String> columnsMap = new HashMap<String, String>();

                    Iterator iter = jsonObj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        String value = jsonObj.get(key).toString();

                        columnsMap.put(key, value);
                    }
                    if (columnsMap.size() > 0) {
                        columnList.add(columnsMap);
                    }
                }
            }

        } catch (Exception e) {

        }

        return columnList;
    }

}
