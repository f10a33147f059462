/*
 * Adapts a list of LivingResponse.MainEntity to rows of live_port_list_item. onCreateViewHolder
 * inflates a row, its ViewHolder finds the three text views once, and onBindViewHolder fills them
 * for a position. The list is kept by reference, so changes to it show only after the adapter is
 * notified.
 */
package com.evmeto.news.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.newsdetail.bean.LivingResponse;

import java.util.List;

/**
 * The reports or the comments of a portrait live screen: the writer's name, the text and, for a
 * report, its time. Comments come wrapped as MainEntity with userType -2 and carry no time.
 */
public class LivePortListRecyclerAdapter extends RecyclerView.Adapter<LivePortListRecyclerAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LivingResponse.MainEntity> dataList;

    public LivePortListRecyclerAdapter(Context context, List<LivingResponse.MainEntity> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_port_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LivingResponse.MainEntity item = dataList.get(position);
        holder.userName.setText(item.getUserName());
        holder.content.setText(item.getContent());
        // Rows are recycled, so both branches set visibility: a holder that last showed a comment
        // is GONE and must be made VISIBLE again for a report.
        if (item.getUserType() == -2 || item.getPublishTime() == null) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(item.getPublishTime());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder, which does not check for null, is
        // never called on it.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView content;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_live_port_user_name);
            content = itemView.findViewById(R.id.tv_live_port_content);
            time = itemView.findViewById(R.id.tv_live_port_time);
        }
    }
}
