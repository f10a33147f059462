/*
 * A RecyclerView adapter that lists channel lines from a ChannelBean list. Each row shows a
 * Chinese line ordinal based on its position and the bean's ChannelName. The row chosen through
 * selelctChannel gets a theme-colored outline and text, and all other rows are white. Changing the
 * selection rebinds the whole list. A row tap reports its position to an OnItemsClick listener but
 * does not move the highlight; selelctChannel must be called for that.
 */
package com.bravizo.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.R;
import com.bravizo.model.view.BitmapUtil;
import com.galvovex.common.bean.ChannelBean;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    Context mContext;
    OnItemsClick onItemClick;
    /**
     * This defaults to 0, so the first row is highlighted until selelctChannel is called. A value
     * outside 0 to count-1 highlights no row.
     */
    int selectPostion;

    int dialogColor;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list directly. A null argument yields zero items.
     */
    ArrayList<ChannelBean> channelBeans = new ArrayList<ChannelBean>();


    public ChannelAdapter(Context mContext, int theme_color,ArrayList<ChannelBean> channelBeans){
        this.mContext = mContext;
        this.dialogColor = theme_color;
        this.channelBeans = channelBeans;
    }
    /**
     * All rows are rebound because both the previously highlighted row and the new one must be
     * redrawn.
     */
    public void selelctChannel(int selectPostion){
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent means the layout_* attributes on the item root are not
        // applied.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_item, null);
        return new ChannelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder)holder;

        // Positions 0 to 6 map to line one through line seven; positions after that get no label
        // text set here.
        if(position == 0){
            channelHolder.channel_line.setText("线路一");
        }else if(position == 1){
            channelHolder.channel_line.setText("线路二");
        }else if(position == 2){
            channelHolder.channel_line.setText("线路三");
        }else if(position == 3){
            channelHolder.channel_line.setText("线路四");
        }else if(position == 4){
            channelHolder.channel_line.setText("线路五");
        }else if(position == 5){
            channelHolder.channel_line.setText("线路六");
        }else if(position == 6){
            channelHolder.channel_line.setText("线路七");
        }


        channelHolder.channel_name.setText(channelBeans.get(position).ChannelName);


        // Two drawables, each with a 20px corner radius and a 1px stroke, are passed as the four
        // state arguments of BitmapUtil.addStateDrawable1. The selected row uses dialogColor for
        // the stroke and text, and other rows use white.
        if(selectPostion == position){
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(20);
            gd.setStroke(1, dialogColor);
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setCornerRadius(20);
            gd1.setStroke(1, dialogColor);

            channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,gd,gd1,gd1,gd1));

            channelHolder.channel_line.setTextColor(dialogColor);
            channelHolder.channel_name.setTextColor(dialogColor);
            channelHolder.channel_line.setTextColor(dialogColor);
            channelHolder.channel_name.setTextColor(dialogColor);
        }else{
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(20);
            gd.setStroke(1, Color.WHITE);
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setCornerRadius(20);
            gd1.setStroke(1, Color.WHITE);

            channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,gd,gd1,gd1,gd1));

            channelHolder.channel_line.setTextColor(Color.WHITE);
            channelHolder.channel_name.setTextColor(Color.WHITE);
            channelHolder.channel_line.setTextColor(Color.WHITE);
            channelHolder.channel_name.setTextColor(Color.WHITE);
        }

        // The position is captured at bind time, and the listener field is read at click time, so
        // the listener may be set after binding.
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClick != null){
                    onItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This guard covers a null list passed to the constructor.
        if(channelBeans == null){
            return 0;
        }else{
            return channelBeans.size();
        }
    }

    public  void setOnChannelItemClickListener(OnItemsClick onChannelItemClickListener){
        onItemClick =  onChannelItemClickListener;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lay_channel_item;
        TextView channel_name;
        TextView channel_line;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            lay_channel_item = (LinearLayout) itemView.findViewById(R.id.lay_channel_item);
            channel_line = (TextView) itemView.findViewById(R.id.channel_line);
            channel_name = (TextView) itemView.findViewById(R.id.channel_name);

        }
    }

    /**
     * The callback receives the position that was bound to the tapped row.
     */
    public interface OnItemsClick {

        /**
         *
         * @param position clicked item position
         */
        void itemClick(int position);

    }
}
