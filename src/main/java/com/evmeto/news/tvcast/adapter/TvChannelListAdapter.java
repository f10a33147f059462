/*
 * RecyclerView adapter for a grid or list of channel icons. Each row loads its bean's imgUrl
 * through Glide with a placeholder, and is greyed in one-key-gray mode. The row at
 * currentSelectIndex gets an outer outline, a translucent inner outline and a tinted "playing"
 * badge. currentSelectIndex is public and never changed here; taps on a row's shadow layout report
 * view and position to the listener, which can move the index and refresh. The application's
 * olderVersion flag picks the row layout.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.shadowLayout.ShadowLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 电视列表 显示类型
 */
public class TvChannelListAdapter extends RecyclerView.Adapter<TvChannelListAdapter.MyViewHolder> {
    /**
     * Copied once from themeData.dialogColor in the constructor, so later changes to that field
     * are not picked up.
     */
    private int themeColor;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> dataList;
    private Context mContext;
    /**
     * Casts the application context to ThemeData to read theme colours.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    public int currentSelectIndex = 0;

    public TvChannelListAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> dataList,
                                Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.themeColor = themeData.dialogColor;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen when a holder is created, so an existing holder keeps its layout if
        // olderVersion changes afterwards.
        View view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.tv_channel_list_item_layout_older : R.layout.tv_channel_list_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ColumnClassifyResponse.ColumnsBean columnMap = dataList.get(position);
        // A null entry skips binding entirely, so a recycled view keeps what its previous row
        // showed.
        if (columnMap != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(columnMap.imgUrl).
                            placeholder(R.drawable.holder_11);
            requestBuilder.into(holder.icon);

            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.icon);
            }

            if (currentSelectIndex == position) {
                // Outer outline: 8dp radius and 1.2dp stroke in the dialog colour, converted to
                // pixels.
                int radius = DisplayUtil.dip2px(mContext, 8);
                int strokeWidth = DisplayUtil.dip2px(mContext, 1.2f);
                GradientDrawable drawable = DrawableUtils.getDrawable(radius, themeColor, false, strokeWidth);
                holder.select_bg.setBackground(drawable);
                int padding = DisplayUtil.dip2px(mContext, 9);
                int strokeWidth2 = DisplayUtil.dip2px(mContext, 2);
                // Replacing "#" with "#50" turns "#RRGGBB" into "#50RRGGBB", the same colour with
                // alpha 0x50, so "#FF0000" becomes "#50FF0000". Only a six-digit theme colour
                // gives a string that Color.parseColor accepts. In gray mode a plain grey is used.
                String color_str = ReaderApplication.getInstace().isOneKeyGray ? "#999999" : themeData.themeColor.replace("#", "#50");
                GradientDrawable drawable2 = DrawableUtils.getDrawable(padding, Color.parseColor(color_str), false, strokeWidth2);
                holder.select_bg2.setBackground(drawable2);

                //正在播放icon
                GradientDrawable drawablePlayingBg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.top_round_red_bg);
                // The badge background is recoloured to the dialog colour before it is shown.
                drawablePlayingBg.setColor(themeColor);
                holder.playing_icon.setBackground(drawablePlayingBg);
                holder.playing_icon.setVisibility(View.VISIBLE);
            } else {
                // The selected-row decorations are reset for other rows because row views are
                // reused.
                holder.playing_icon.setVisibility(View.GONE);//正在播放icon
                holder.select_bg.setBackground(null);//透明色
                holder.select_bg2.setBackground(null);//透明色
            }

            // The listener is set again on each bind and reports the position this row was bound
            // at.
            holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view when the holder is
     * created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;//通道icon
        @BindView(R.id.select_bg)
        ImageView select_bg;//选中背景
        @BindView(R.id.select_bg2)
        ImageView select_bg2;//选中背景
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;
        @BindView(R.id.playing_icon)
        ImageView playing_icon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until set, so taps are ignored until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
