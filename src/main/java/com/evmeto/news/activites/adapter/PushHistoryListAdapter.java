/*
 * Shows push history entries held as plain string maps, reading "title" and "pushTime" for
 * display. A tap hands the whole map and its "columnID" to ActivityUtils.dealItemClick, which
 * decides what opens. No listener is exposed to the caller.
 */
package com.evmeto.news.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the push history: the pushed article's title and push time; a tap opens the article.
 */
public class PushHistoryListAdapter extends RecyclerView.Adapter<PushHistoryListAdapter.MyViewHolder> {

    /**
     * Each item is a map of strings from the push history reply, read through MapUtils.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private Context mContext;

    public PushHistoryListAdapter(ArrayList<HashMap<String, String>> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.push_history_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // final so the click listener keeps the map of this bind. A recycled holder gets a new
        // listener when it is bound again.
        final HashMap<String, String> thisMap = dataList.get(position);
        holder.title.setText(MapUtils.getString(thisMap, "title"));
        holder.time.setText(MapUtils.getString(thisMap, "pushTime"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // columnID is read as an integer at click time, not at bind time.
                ActivityUtils.dealItemClick(mContext, thisMap, MapUtils.getInteger(thisMap, "columnID"));
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
        }
    }
}
