/*
 * Binds recommended articles to RecyclerView cells showing a title and a Glide-loaded cover from
 * pic1. The cover height depends on the screen width and on the type given to the constructor.
 * Taps go to an optional listener along with the article and its bound position.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.bean.RecSubColumn;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of a column's recommended articles in the TV/radio banner page: a cover and a title each.
 * Type 1 shows a square cover, others a 16:9 one.
 */
public class SingleColumnRecListAdapter extends RecyclerView.Adapter<SingleColumnRecListAdapter.ViewHolder> {
    /**
     * Fixed for the adapter's life. Only the value 1 changes the cover shape.
     */
    private int type;
    /**
     * Held by reference. A null list gives a count of 0.
     */
    private List<RecSubColumn.RecArticlesBean> data;
    private int themeColor;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public SingleColumnRecListAdapter(int type, List<RecSubColumn.RecArticlesBean> data, int themeColor, Context context) {
        this.type = type;
        this.data = data;
        this.themeColor = themeColor;
        this.context = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(RecSubColumn.RecArticlesBean bean, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tvcast_rec_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RecSubColumn.RecArticlesBean bean = data.get(position);
        holder.title.setText(bean.title);
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
        // With a 1080 px screen the width is 432, so type 1 gives a height of 432 (square) and any
        // other type gives 243. Only the height is set here.
        holder.image.getLayoutParams().height = type == 1 ? width : width * 9 / 16;
        Glide.with(context).load(bean.pic1).placeholder(R.drawable.holder_43).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after binding. The position
                // passed is the one from bind time.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
