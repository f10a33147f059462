/*
 * Binds ActivitesListBean rows into activites_list_item_layout views. On every bind, the status
 * tag is worked out from the activity's start and end times by ActivitesTagManager and coloured
 * with the app's dialogColor until the activity ends, then gray. Taps report the bound position to
 * the listener set through setOnItemClickListener.
 */
package com.evmeto.news.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.widget.ActivitesTagManager;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

/**
 * Rows of an activity group's list: picture, title, activity time and a not started / in progress
 * / ended tag; a tap goes to the listener, which opens the activity.
 */
public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.MyViewHolder> {

    /**
     * Shared with the caller and read on every count and bind, so changes need a notify call
     * before the next layout.
     */
    private ArrayList<ActivitesListBean> dataList;
    private Context mContext;

    public ActivitesListAdapter(ArrayList<ActivitesListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activites_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ActivitesListBean activity = dataList.get(position);
        // Read on each bind, so a change to dialogColor shows as rows are rebound.
        int themeColor = ReaderApplication.getInstace().dialogColor;
        holder.title.setText(StringUtils.formatString(activity.getTitle(), mContext));
        // Start and end times are shown as sent, joined by " - " after the label.
        holder.start_time.setText("活动时间：" + activity.getActiveStartTime() + " - " + activity.getActiveEndTime());
        // A blank or missing picture URL skips Glide and sets the placeholder directly. That also
        // replaces any picture left over from the item this holder showed before.
        if (!StringUtils.isBlank(activity.getPic1())) {
            Glide.with(mContext).load(activity.getPic1()).placeholder(R.drawable.holder_169).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.holder_169);
        }
        // 0 not started, 1 in progress, anything else ended
        int status = ActivitesTagManager.getlivingStatus(activity.getActiveStartTime(), activity.getActiveEndTime());
        // Status 0 and 1 use the theme colour. Any other value, for example 2, uses the gray
        // colour resource.
        int color = status == 0 || status == 1 ? themeColor : mContext.getResources().getColor(R.color.activites_gray);
        // Nested choice: 0 gives the not-started label, 1 the in-progress label, and anything else
        // the ended label.
        holder.left_type.setText(status == 0 ? "活动未开始" : status == 1 ? "活动进行中" : "活动已结束");
        holder.left_type.setTextColor(color);
        // The tag's rounded outline takes the same colour as its text.
        holder.left_type.setBackground(DrawableUtils.getRoundRectDrawable(30, 0, color, 1));
        // The listener field is read at click time, so a listener set after binding still gets
        // taps. The position is the index at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Caches the row's four views, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView start_time;
        TextView left_type;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            start_time = view.findViewById(R.id.start_time);
            left_type = view.findViewById(R.id.left_type);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set, and taps are dropped while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
