/*
 * Feeds special-topic sub-columns to a list view and draws each row with a SpecialItemView. A row
 * view is created once, using the sub-column at the position that first needs it. After that,
 * every bind passes the current sub-column and the hideReadCountFromServer flag to
 * setSpecialItemData. The flag is shared by all rows and reaches each row the next time it is
 * bound.
 */
package com.evmeto.news.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题详情专用的adapter
 */

public class NewsSpecialAdapter2 extends BaseAdapter {
    private Context context;
    private Activity activity;

    /**
     * Must be non-null whenever the list view asks for rows, since the count, item and row lookups
     * all read it directly.
     */
    private ArrayList<NewsSpecialDataResponse> subColumnData;

    /**
     * Applied on every bind, so a change shows only after the list view rebinds its rows, for
     * example after notifyDataSetChanged.
     */
    private boolean hideReadCountFromServer = false;

    public NewsSpecialAdapter2(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;
    }

    /**
     * Only swaps the list; rows change after notifyDataSetChanged is called.
     */
    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData){
        this.subColumnData = subColumnData;
    }

    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The constructor reads the sub-column at this position to set up the row's inner
            // article adapter; other positions reuse this view and only pass new data through
            // setSpecialItemData.
            convertView = new SpecialItemView(context,activity,subColumnData,position);
            viewHolder = new ViewHolder();
            viewHolder.specialItemView = (SpecialItemView)convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Loger.i("NewsSpecialAdapter2","NewsSpecialAdapter2-hideReadCountFromServer-1:"+hideReadCountFromServer);
        // Runs for new and recycled rows alike, so the shown articles, name and read-count setting
        // match the current position.
        viewHolder.specialItemView.setSpecialItemData(subColumnData.get(position),hideReadCountFromServer);

        return convertView;
    }

    /**
     * Builds one string map per non-empty JSON object in the array, with nested values kept as
     * JSON text. A parse failure returns the maps built before it, so the result is never null.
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

    static class ViewHolder {
        /**
         * The row view itself, kept so a recycled row can be rebound without another cast.
         */
        SpecialItemView specialItemView;
    }
}
