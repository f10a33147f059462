/*
 * Shows a live stream's lines as RecyclerView items, one item for each entry of liveStreamArray,
 * as either text cards or image cards. liveLineStyle picks a single card type for the whole list,
 * so setLiveLineStyle must be called before the first layout. isFull switches between the large
 * and small item sizes, and selelctChannel moves the highlight to another position. Both of these
 * rebind every item through notifyDataSetChanged. Taps go back out by position through the
 * OnItemsClick listener set with setOnChannelClickListener.
 */
package com.evmeto.news.newsdetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * The highlighted position starts at 0, so the first line is drawn as selected until
     * selelctChannel is called.
     */
    int selectPostion;
    /**
     * The constructor keeps the caller's list by reference. getItemCount and onBindViewHolder read
     * it directly, so anyone who changes the list must also notify the adapter.
     */
    ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;
    /**
     * Compared with "2" in getItemViewType, where any other value selects the text card. It must
     * be non-null before the RecyclerView asks for view types, because equals is called on it.
     */
    String liveLineStyle;
    /**
     * True selects the larger card sizes and text sizes applied in onBindViewHolder.
     */
    boolean full;
    OnItemsClick onItemClick;

    public ChannelAdapter(Context mContext, ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray) {
        this.mContext = mContext;
        this.liveStreamArray = liveStreamArray;
    }

    /**
     * Every item is rebound, so the old selection loses its accent border and the new one gains it
     * in the same pass.
     */
    public void selelctChannel(int post) {
        selectPostion = post;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value. Unlike isFull and selelctChannel it does not notify, so a change
     * shows only after the adapter is refreshed.
     */
    public void setLiveLineStyle(String liveLineStyle){
        this.liveLineStyle = liveLineStyle;
    }

    public void isFull(boolean isFull){
        this.full = isFull;
        notifyDataSetChanged();
    }

    /**
     * The result is the same for every position: 1 (image card) when liveLineStyle is "2",
     * otherwise 0 (text card).
     */
    @Override
    public int getItemViewType(int position) {
        if(liveLineStyle.equals("2")){
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates fragment_channel_item for ChannelViewHolder. Any other type inflates
        // fragment_channel_img_item for ChannelImgViewHolder.
        if(viewType == 0){
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_item, null);
            return new ChannelViewHolder(inflate);
        }else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_img_item, null);
            return new ChannelImgViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from liveLineStyle. The casts below match the holder built in
        // onCreateViewHolder only while that style stays the same.
        int itemViewType = getItemViewType(position);
        // The accent colour from the application instance, used for the selected item's border,
        // text and icon tint.
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        if(itemViewType ==1){
            ChannelImgViewHolder channelimgHolder = (ChannelImgViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = channelimgHolder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParamsDistance = (ViewGroup.MarginLayoutParams) channelimgHolder.lineDistance.getLayoutParams();
            // Sizes are set on every bind because a recycled holder may still carry the other
            // mode's values. For example, full gives a 107x60 dp card with a 12 dp top margin;
            // otherwise the card is 75x43 dp with an 8 dp margin. dip2px converts each value to
            // pixels.
            if(full){
                layoutParamsDistance.topMargin = DisplayUtil.dip2px(mContext,12);
                layoutParams.width = DisplayUtil.dip2px(mContext,107);
                layoutParams.height = DisplayUtil.dip2px(mContext,60);
                channelimgHolder.channel_name.setTextSize(12);
            }else {
                layoutParamsDistance.topMargin = DisplayUtil.dip2px(mContext,8);
                layoutParams.width = DisplayUtil.dip2px(mContext,75);
                layoutParams.height = DisplayUtil.dip2px(mContext,43);
                channelimgHolder.channel_name.setTextSize(8);
            }
            channelimgHolder.lineDistance.setLayoutParams(layoutParamsDistance);
            channelimgHolder.lay_channel_item.setLayoutParams(layoutParams);

            LivingResponse.MainEntity.liveStreamArray liveStream = liveStreamArray.get(position);
            String channelImg = liveStream.getLiveLineImage();
            // A null or empty image URL becomes an empty string, so Glide always gets a non-null
            // string model.
            if(TextUtils.isEmpty(channelImg)){
                channelImg = "";
            }
            Glide.with(mContext).
                    load(channelImg).
                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                    placeholder(R.drawable.holder_big_21).
                    centerCrop()
                    .into(channelimgHolder.channelImg);
            // Selected: the unSelectBg layer is hidden, and the card gets a 1 dp rounded border in
            // the accent colour. Unselected: the layer is shown, and the border keeps its 1 dp
            // width but is transparent, so the card size is the same in both states.
            if(selectPostion == position){
                channelimgHolder.unSelectBg.setVisibility(View.GONE);
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);

                channelimgHolder. lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelimgHolder.channel_line.setTextColor(dialogColor);
                channelimgHolder.channel_name.setTextColor(dialogColor);
            }else {
                channelimgHolder.unSelectBg.setVisibility(View.VISIBLE);
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);

                channelimgHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelimgHolder.channel_line.setTextColor(Color.WHITE);
                channelimgHolder.channel_name.setTextColor(Color.WHITE);
            }
            // Ordinal labels are defined only for positions 0 to 3.
            if (position == 0) {
                channelimgHolder. channel_line.setText("线路一");
            } else if (position == 1) {
                channelimgHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelimgHolder. channel_line.setText("线路三");
            } else if (position == 3) {
                channelimgHolder. channel_line.setText("线路四");
            }
            channelimgHolder.channel_name.setText(liveStream.getLiveLineName());

        }else {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // lineLayout and lay_channel_item get the same width and height, for example 107x60 dp
            // when full and 75x45 dp otherwise. lineDistance gets only a top margin.
            ViewGroup.LayoutParams layoutParams = channelHolder.lineLayout.getLayoutParams();
            ViewGroup.LayoutParams layoutlay = channelHolder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParamsDistance = (ViewGroup.MarginLayoutParams) channelHolder.lineDistance.getLayoutParams();
            if(full){
                layoutParamsDistance.topMargin = DisplayUtil.dip2px(mContext,12);
                layoutParams.width = DisplayUtil.dip2px(mContext,107);
                layoutParams.height = DisplayUtil.dip2px(mContext,60);
                layoutlay.width = DisplayUtil.dip2px(mContext,107);
                layoutlay.height = DisplayUtil.dip2px(mContext,60);
                // setTextSize with one argument uses sp. When full, the name is 15 and the line
                // label is 12; otherwise they are 12 and 10.
                channelHolder.channel_name.setTextSize(15);
                channelHolder.channel_line.setTextSize(12);
            }else {
                layoutParamsDistance.topMargin = DisplayUtil.dip2px(mContext,8);
                layoutParams.width = DisplayUtil.dip2px(mContext,75);
                layoutParams.height = DisplayUtil.dip2px(mContext,45);
                layoutlay.width = DisplayUtil.dip2px(mContext,75);
                layoutlay.height = DisplayUtil.dip2px(mContext,45);
                channelHolder.channel_name.setTextSize(12);
                channelHolder.channel_line.setTextSize(10);
            }
            channelHolder.lineDistance.setLayoutParams(layoutParamsDistance);
            channelHolder.lay_channel_item.setLayoutParams(layoutlay);
            channelHolder.lineLayout.setLayoutParams(layoutParams);

            // Card fill colours read from resources: b3_black for unselected cards and D3_black
            // for the selected one.
            int d11Grey;
            int d3Black;

            if(full){
                d11Grey = mContext.getResources().getColor(R.color.b3_black);
                d3Black = mContext.getResources().getColor(R.color.D3_black);
            }else {
                d11Grey = mContext.getResources().getColor(R.color.b3_black);
                d3Black = mContext.getResources().getColor(R.color.D3_black);
            }
            // Selected: accent border and accent text, and the select_line_rect icon tinted
            // through a single-colour ColorStateList. Unselected: transparent 1 dp border, white
            // text and the untinted line_rect icon.
            if(selectPostion == position){
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
                rgd.setColor(d3Black);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
                lgd.setColor(d3Black);

                channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelHolder.channel_line.setTextColor(dialogColor);
                channelHolder.channel_name.setTextColor(dialogColor);
                channelHolder.imgSelelct.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.select_line_rect), ColorStateList.valueOf(dialogColor)));
            }else {
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);
                rgd.setColor(d11Grey);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setColor(d11Grey);
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);

                channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelHolder.channel_line.setTextColor(Color.WHITE);
                channelHolder.channel_name.setTextColor(Color.WHITE);
                channelHolder.imgSelelct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.line_rect));
            }
            if (position == 0) {
                channelHolder. channel_line.setText("线路一");
            } else if (position == 1) {
                channelHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelHolder. channel_line.setText("线路三");
            } else if (position == 3) {
                channelHolder. channel_line.setText("线路四");
            }
            channelHolder.channel_name.setText(liveStreamArray.get(position).getLiveLineName());
        }
        // A new listener is attached on every bind. It captures the position given to this bind
        // and does nothing while no OnItemsClick is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick !=null){
                    onItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A single line is not offered as a choice
        if (liveStreamArray == null) {
            return 0;
        } else if (liveStreamArray != null && liveStreamArray.size() <= 1) {
            return 0;
        }
        return liveStreamArray.size();
    }

    /**
     * Holder for the text card. ButterKnife.bind fills the annotated fields from itemView, and
     * every id must exist in the layout or binding fails. Here lay_channel_item is a plain View,
     * so only its layout params and background are used.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.line_layout)
        LinearLayout lineLayout;

        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        @BindView(R.id.channel_line)
        TextView channel_line;

        @BindView(R.id.channel_name)
        TextView channel_name;


        @BindView(R.id.lay_channel_item)
        View lay_channel_item;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the image card. It adds the channelImg target for Glide and the unSelectBg layer
     * that is toggled by selection state. lay_channel_item is typed as a LinearLayout.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.channel_img)
        ImageView channelImg;

        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        @BindView(R.id.channel_line)
        TextView channel_line;

        @BindView(R.id.channel_name)
        TextView channel_name;

        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;

        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;


        public ChannelImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops click callbacks, because onClick checks
     * for null.
     */
    public void setOnChannelClickListener(OnItemsClick onItemsClick) {
        this.onItemClick = onItemsClick;
    }

    /**
     * Receives the position of the tapped item. The adapter never changes the selection itself, so
     * the receiver calls selelctChannel to move the highlight.
     */
    public interface OnItemsClick {
        void itemClick(int post);
    }
}
