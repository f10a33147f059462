/*
 * Backs one channel's grid of columns that can be added to the strip. A leading column whose
 * columnID is -1 is skipped through offset, so getCount and getItem see only real columns. Every
 * change goes through notifyDataSetChanged, which also toggles the empty hint.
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
import com.evmeto.news.bean.NewColumn;

import java.util.ArrayList;

/**
 * The columns of one channel that are not on the tab strip, shown in the custom-column editor.
 * A leading entry with columnID -1 is a placeholder and is not shown. Its hint view shows while
 * the list is empty.
 */
public class CustomUnderColumnAdapter extends BaseAdapter {

    private Context mContext;
    private boolean isDarkMode;
    private TextView noDataView;
    /**
     * Read by CustomAboveColumnAdapter to pick the cache key when a deleted column lands in this
     * list.
     */
    public int channelID;
    private ArrayList<NewColumn> columns = new ArrayList<>();

    public CustomUnderColumnAdapter(Context mContext, boolean isDarkMode, TextView noDataView, int channelID) {
        this.mContext = mContext;
        this.isDarkMode = isDarkMode;
        this.noDataView = noDataView;
        this.channelID = channelID;
    }

    public void setUnderAdapterData(ArrayList<NewColumn> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show after the next
     * notify.
     */
    public ArrayList<NewColumn> getColumns() {
        return columns;
    }

    /**
     * For [placeholder -1, X, Y], offset is 1, getCount is 2 and getItem(0) is X; an empty list
     * gives offset 0.
     */
    private int offset() {
        return columns.size() > 0 && columns.get(0).columnID == -1 ? 1 : 0;
    }

    @Override
    public int getCount() {
        return columns.size() - offset();
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position + offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (noDataView != null) {
            // The hint is only updated here, so it keeps its layout visibility until the first
            // notify.
            noDataView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_column_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.custom_item_text);
        text.setText("+ " + getItem(position).columnName);
        text.setTextColor(isDarkMode ? Color.LTGRAY : Color.DKGRAY);
        convertView.findViewById(R.id.custom_item_image).setVisibility(View.GONE);
        return convertView;
    }
}
