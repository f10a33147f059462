/*
 * Shows a list of episode titles in a RecyclerView. The row at currentEpisodesPos gets the theme
 * color as text and a translucent tinted rounded background, while other rows get gray text on
 * white. Tapping a row stores its position as the current one and forwards the tap to an optional
 * OnRecyclerViewItemClickListener. MyViewHolder binds its single text view through ButterKnife.
 */
package com.evmeto.news.audio.download;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

public class EpisodesListAdapter extends RecyclerView.Adapter<EpisodesListAdapter.MyViewHolder> {

    private ArrayList<String> dataList;
    private int themeColor;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Cast of the application context to ThemeData; its themeColor string supplies the highlight
     * tint.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int currentEpisodesPos = 0;

    public EpisodesListAdapter(ArrayList<String> dataList, int themeColor, Context context, int curPos) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = context;
        this.currentEpisodesPos = curPos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return null == dataList ? 0 : dataList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.episodes_item_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView will not reuse its view for another
        // position.
        holder.setIsRecyclable(false);
        holder.episodes_tv.setText(dataList.get(position));
        if (position == currentEpisodesPos) {
            holder.episodes_tv.setTextColor(themeColor);
            String bgColor = "#5013b7f6";
            if (!StringUtils.isEmpty(themeData.themeColor)) {
                // Prepends alpha 50 to the theme color's hex digits: "#13b7f6" splits into "" and
                // "13b7f6", giving "#5013b7f6". The theme color must contain a '#', or index 1
                // does not exist.
                bgColor = "#50" + themeData.themeColor.split("#")[1];
            }
            holder.episodes_tv.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), Color.parseColor(bgColor),
                    true, 0));
        } else {
            holder.episodes_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            holder.episodes_tv.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), Color.WHITE,
                    true, 0));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {//添加点击事件
            @Override
            public void onClick(View v) {
                // Only the field changes here; the adapter issues no notify call, so the highlight
                // moves only when rows are next bound.
                currentEpisodesPos = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episodes_tv)
        TextView episodes_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
