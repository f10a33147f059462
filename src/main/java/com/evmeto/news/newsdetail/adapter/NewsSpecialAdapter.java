/*
 * Feeds a list of special-topic sub-columns to a list view, one row per sub-column with its name,
 * an inner list of its articles and a "more" link. For each row, getView turns the sub-column's
 * article beans into a JSON string. getSubColumnData parses that string back into string maps,
 * which a fresh NewsAdapter shows in the row's nested list. The "more" link opens
 * HomeServiceNewsListActivity for that sub-column, or shows a toast when the sub-column has no
 * articles. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.evmeto.news.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.ui.service.HomeServiceNewsListActivity;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.widget.MyListView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题详情专用的adapter
 */

public class NewsSpecialAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;

    /**
     * Backs every count, item and row lookup, so it must be non-null whenever the list view asks
     * for rows.
     */
    private ArrayList<NewsSpecialDataResponse> subColumnData;

    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;
    }

    /**
     * Only swaps the list; the list view shows the new rows after notifyDataSetChanged is called.
     */
    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }

    @Override
    public int getCount() {
        return subColumnData.size();
    }

    @Override
    public Object getItem(int position) {
        return subColumnData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different sub-column once the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its holder stored in the tag only when there is no recycled view;
        // otherwise the stored holder is reused, so every view below must be set again on each
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_special_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsSpecialDataResponse.ColumnEntity subColumn = subColumnData.get(position).getColumn();
        final String subColumnName = subColumn.getColumnName();
        viewHolder.tvSpecialSubColumnName.setText(subColumnName);
        final List<NewsSpecialDataResponse.ListEntity> subListData = subColumnData.get(position).getList();
        String subData = GsonUtils.SpecialColumnlist2String(subListData);
        // This local list shadows the adapter field and holds the parsed article maps for this one
        // row; for example, two articles give two maps.
        ArrayList<HashMap<String, String>> subColumnData = getSubColumnData(subData);

        if (subListData.size() > 0) {
            // A new inner adapter is built on each bind, so a recycled row shows only the current
            // sub-column's articles.
            NewsAdapter subAdapter = new NewsAdapter(context, subColumnData, 0, subColumnName, ExchangeColumnBean.exchangeSpecialColumn(subColumn));
            viewHolder.mlvSubColumnList.setAdapter(subAdapter);
            viewHolder.mlvSubColumnList.setDividerHeight(0);
        } else {
            // Clearing the adapter keeps a recycled row from showing the articles of the
            // sub-column it displayed before.
            viewHolder.mlvSubColumnList.setAdapter(null);
        }

        // The listener is replaced on every bind and captures this row's column and article list,
        // so a click acts on the row currently shown.
        viewHolder.tvSpecialSubMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subListData.size() > 0) {
                    Intent it = new Intent();
                    Bundle bdl = new Bundle();
                    // Concatenating with an empty string turns each value into text, so a null
                    // value is sent as the text "null".
                    bdl.putString("thisAttID", "" + subColumn.getColumnID());
                    bdl.putString("columnName", "" + subColumn.getColumnName());
                    bdl.putString("showColRead", "" + subColumn.showColRead);
                    bdl.putString("showColPubTime", "" + subColumn.showColPubTime);

                    it.putExtras(bdl);
                    it.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);

                    activity.startActivity(it);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.detail_column_no_data));
                }
            }
        });
        return convertView;
    }

    /**
     * Turns a JSON array of objects into one map per object, with every value in its string form,
     * so nested objects or arrays become JSON text. For example, [{"id":7,"tags":["a"]},{}] gives
     * one map, {id="7", tags="[\"a\"]"}, because empty objects are dropped. A malformed string or
     * an element that is not an object ends parsing, and the maps built so far are returned; the
     * result is never null.
     */
    private ArrayList<HashMap<String, String>> getSubColumnData(String columnDataList) {
        //获取列表实体类
        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray docsList = new JSONArray(columnDataList);
            if (docsList != null && docsList.length() > 0) {
                int listSize = docsList.length();

                for (int j = 0; j < listSize; j++) {
                    // Each element is re-read from its text form, so an element that is not a JSON
                    // object throws here and ends the loop.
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

    /**
     * Holds the three row views, found by id once in the constructor, so getView does not search
     * the row on each bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_special_sub_column_name)
        TextView tvSpecialSubColumnName;
        @BindView(R.id.tv_special_sub_more)
        TextView tvSpecialSubMore;
        @BindView(R.id.mlv_sub_column_list)
        MyListView mlvSubColumnList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
