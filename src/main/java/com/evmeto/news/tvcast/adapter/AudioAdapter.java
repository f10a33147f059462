/*
 * Binds a list of column entries to a RecyclerView of image cells, loads each cell's image with
 * Glide and passes taps to a listener that the host registers with setOnItemClickListener. Entries
 * with customFlag set are drawn as blank cells that ignore taps. All other entries show their
 * image over the circle background.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> dataList;
    private int themeColor;

    public AudioAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> dataList, int themeColor, Context mContext) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tvcast_audio_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ColumnClassifyResponse.ColumnsBean columnMap = dataList.get(position);
        if (columnMap != null) {
            // Holders are recycled, so both branches set visibility and the click listener
            // explicitly. Without the null listener, a custom cell reusing a normal cell's view
            // would keep the old tap handler.
            if (columnMap.customFlag) {
                holder.img.setVisibility(View.INVISIBLE);
                holder.bg_circle.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                holder.bg_circle.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(columnMap.imgUrl).placeholder(R.drawable.holder_11).into(holder.img);
                // The gray filter is applied after the Glide request is started, when the app-wide
                // gray mode flag is on.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.img);
                }
                // The listener captures this entry and its bind-time position, and reads
                // mOnItemClickListener at tap time rather than at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that arrive before a listener is registered are dropped.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(columnMap, position);
                        }
                    }
                });
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView bg_circle;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            bg_circle = view.findViewById(R.id.bg_circle);
        }
    }

    //监听接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(ColumnClassifyResponse.ColumnsBean data, int position);
    }

    /**
     * The listener can be replaced at any time. Cells that are already bound use the new one on
     * their next tap because the field is read inside onClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    //点击监听器
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
