/*
 * Lists the districts of the location dialog and colours the one whose column ID equals
 * selectColumnID. A null list is replaced by an empty one, so the count is 0 rather than a crash.
 */
package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * The districts of the home location dialog; the one whose column is showing is marked.
 */
public class HomeLocationAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Column ID of the district now showing, compared with each bean's getColumnID.
     */
    private int selectColumnID;

    public HomeLocationAdapter(Context mContext, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int selectColumnID) {
        this.mContext = mContext;
        this.columns = columns == null ? new ArrayList<ColumnClassifyResponse.ColumnsBean>() : columns;
        this.selectColumnID = selectColumnID;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public ColumnClassifyResponse.ColumnsBean getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_location, parent, false);
        }
        TextView name = convertView.findViewById(R.id.home_location_name);
        ColumnClassifyResponse.ColumnsBean bean = columns.get(position);
        name.setText(bean.getColumnName());
        if (bean.getColumnID() == selectColumnID) {
            // The application object is cast to ThemeData to read the theme settings.
            ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
            // A gray theme (themeGray 1) or a missing or empty theme colour falls back to plain
            // gray. Otherwise Color.parseColor reads the colour string and throws
            // IllegalArgumentException if it cannot parse it.
            boolean noThemeColor = themeData.themeGray == 1 || themeData.themeColor == null || themeData.themeColor.isEmpty();
            name.setTextColor(noThemeColor ? Color.GRAY : Color.parseColor(themeData.themeColor));
        } else {
            // Other rows are set back to dark gray, since a recycled row may still carry the
            // selected colour.
            name.setTextColor(Color.DKGRAY);
        }
        return convertView;
    }
}
