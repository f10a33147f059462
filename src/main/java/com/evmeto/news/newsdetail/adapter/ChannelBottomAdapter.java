/*
 * Supplies a row of selectable line chips, each naming one entry of liveStreamArray. Callers
 * configure it through setLiveLineStyle, setMaginDistance, isFull and selelctChannel. The last two
 * rebind every item, while the first two only take effect on the next bind. onBindViewHolder picks
 * a picture layout or a text layout from liveLineStyle and sizes each chip for full or normal
 * mode. It draws a theme-colored border on the selected position and forwards taps to the
 * OnItemsClick listener with the tapped position.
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
import com.evmeto.news.ThemeData;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ChannelBottomAdapter extends RecyclerView.Adapter {
    /**
     * Casts the application context, so the Application object must implement ThemeData. Its
     * themeGray is read at construction and again on each bind.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    /**
     * Index of the highlighted item, defaulting to 0, so the first line appears selected until
     * selelctChannel is called.
     */
    int selectPostion;
    /**
     * True selects the larger 107x60 dp chip size and, for text chips, the dark fill colors.
     */
    boolean full;
    Context mContext;
    ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;
    /**
     * Theme accent resolved once in the constructor and used for selected borders, selected text
     * and all text in grey mode.
     */
    int dialogColor;
    /**
     * The value "3" switches every item to the picture layout, and any other non-null value uses
     * the text layout.
     */
    String liveLineStyle;

    /**
     * Right margin in pixels after each chip. A value of 0 means unset and is replaced by 10 dp on
     * the first bind, after which it stays non-zero.
     */
    int distance;

    public ChannelBottomAdapter(Context mContext, ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray){
        this.mContext = mContext;
        this.liveStreamArray = liveStreamArray;
        // themeGray 1 uses the grey resource, 0 parses the theme's own color string, and any other
        // value falls back to the configured overall theme color. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if(themeData.themeGray ==  1){
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray ==  0){
            dialogColor = Color.parseColor(themeData.themeColor);
        } else{
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
    }

    public void isFull(boolean full){
        this.full = full;
        notifyDataSetChanged();
    }

    public void selelctChannel(int selectPostion){
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so it must be set before the first layout pass, since
     * getItemViewType reads it for every position.
     */
    public void setLiveLineStyle(String liveLineStyle){
        this.liveLineStyle = liveLineStyle;
    }

    /**
     * Expects pixels. Like the style setter it triggers no rebind, so it applies only to items
     * bound afterwards.
     */
    public void setMaginDistance(int distance){
        this.distance = distance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the text chip and any other type the picture chip, matching the two
        // values getItemViewType returns.
        if(viewType == 0){
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_bottom_item, null);
            return new ChannelViewHolder(inflate);
        }else{
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_channel_bottom_img_item, null);
            return new ChannelImgViewHolder(inflate);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The result is the same for every position, so the list never mixes the two layouts.
        return liveLineStyle.equals("3") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 1){
            ChannelImgViewHolder channelimgHolder = (ChannelImgViewHolder)holder;

            // The default is written back to the field, so the later comparison with 10 dp sees
            // it.
            if(distance == 0){
                distance = DisplayUtil.dip2px(mContext, 10);
            }
            // The line_distance container is resized on every bind because a recycled holder may
            // still carry the other mode's size: 107x60 dp when full, 90x52 dp otherwise.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)channelimgHolder.lineDistance.getLayoutParams();
            layoutParams.rightMargin = distance;
            if(full){
                layoutParams.width = DisplayUtil.dip2px(mContext, 107);
                layoutParams.height = DisplayUtil.dip2px(mContext, 60);
            }else{
                layoutParams.width = DisplayUtil.dip2px(mContext, 90);
                layoutParams.height = DisplayUtil.dip2px(mContext, 52);
            }
            channelimgHolder.lineDistance.setLayoutParams(layoutParams);

            LivingResponse.MainEntity.liveStreamArray liveStreamArray1 = liveStreamArray.get(position);
            String liveLineImage = liveStreamArray1.getLiveLineImage();
            // Null is normalised to an empty string before being handed to Glide, and the
            // placeholder shows while the image loads.
            liveLineImage = TextUtils.isEmpty(liveLineImage) ? "" : liveLineImage;
            Glide.with(mContext)
                    .load(liveLineImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)
                    .centerCrop()
                    .into(channelimgHolder.channelImg);

            // Selected picture chip: the overlay is hidden and a 1 dp theme-colored border with 4
            // dp corners is drawn. rgd and lgd are configured identically, so whichever states
            // addStateDrawable1 maps them to look the same.
            if(selectPostion == position){
                channelimgHolder.unSelectBg.setVisibility(View.GONE);
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);

                channelimgHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelimgHolder.channel_line.setTextColor(dialogColor);
                channelimgHolder.channel_name.setTextColor(dialogColor);
                if(themeData.themeGray == 1){
                    channelimgHolder.channel_line.setTextColor(dialogColor);
                    channelimgHolder.channel_name.setTextColor(dialogColor);
                }
            }else{
                int logoColor;
                // The unselected text color depends on the margin: grey 666 with the default 10 dp
                // margin, white with any other. For example, setMaginDistance(0) still yields
                // grey, because 0 is replaced by 10 dp first.
                if(DisplayUtil.dip2px(mContext, 10) == distance){
                    logoColor = mContext.getResources().getColor(R.color.text_color_666);
                }else{
                    logoColor = Color.WHITE;
                }
                // Unselected picture chips show the overlay frame and get a transparent stroke, so
                // no border is visible.
                channelimgHolder.unSelectBg.setVisibility(View.VISIBLE);
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);

                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);

                channelimgHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelimgHolder.channel_line.setTextColor(logoColor);
                channelimgHolder.channel_name.setTextColor(logoColor);
                // In grey mode the theme color overrides the text color on selected and unselected
                // chips alike, so all labels look the same.
                if(themeData.themeGray == 1){
                    channelimgHolder.channel_line.setTextColor(dialogColor);
                    channelimgHolder.channel_name.setTextColor(dialogColor);
                }
            }
            // Only positions 0 to 3 receive a fixed line label. channel_name always comes from the
            // entry's live line name.
            if (position == 0) {
                channelimgHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelimgHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelimgHolder.channel_line.setText("线路三");
            } else if (position == 3) {
                channelimgHolder.channel_line.setText("线路四");
            }
            channelimgHolder.channel_name.setText(liveStreamArray.get(position).getLiveLineName());
        }else{
            ChannelViewHolder channelHolder = (ChannelViewHolder)holder;
            int unseelctFullColor;
            int selectFullcolor;
            if(distance == 0){
                distance = DisplayUtil.dip2px(mContext, 10);
            }
            // Text chip colors: in full mode unselected chips are filled b3_black and selected
            // ones D3_black. In normal mode the fill is white, and gray_999999 serves as the
            // unselected border and text color.
            if(full){
                unseelctFullColor = mContext.getResources().getColor(R.color.b3_black);
                selectFullcolor = mContext.getResources().getColor(R.color.D3_black);
            }else{
                unseelctFullColor = mContext.getResources().getColor(R.color.gray_999999);
                selectFullcolor = mContext.getResources().getColor(R.color.D3_black);
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)channelHolder.lineDistance.getLayoutParams();
            layoutParams.rightMargin = distance;
            // The name's top margin is set to 5 dp in full mode and 0 otherwise, on every bind.
            ViewGroup.MarginLayoutParams layoutchannelNmaeParams = (ViewGroup.MarginLayoutParams)channelHolder.channel_name.getLayoutParams();
            if(full){
                layoutParams.width = DisplayUtil.dip2px(mContext, 107);
                layoutParams.height = DisplayUtil.dip2px(mContext, 60);
                layoutchannelNmaeParams.topMargin = DisplayUtil.dip2px(mContext, 5);
            }else{
                layoutParams.width = DisplayUtil.dip2px(mContext, 90);
                layoutParams.height = DisplayUtil.dip2px(mContext, 52);
                layoutchannelNmaeParams.topMargin = DisplayUtil.dip2px(mContext, 0);
            }
            channelHolder.lineDistance.setLayoutParams(layoutParams);
            if(selectPostion == position){
                //底部样式通过代码控制，背景以及选中状态
                GradientDrawable rgd = new GradientDrawable();
                // The corner radius here is 20 raw pixels, not dp, unlike the picture chip's 4 dp.
                rgd.setCornerRadius(20);
                rgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
                if(full) {
                    rgd.setColor(selectFullcolor);
                }else{
                    rgd.setColor(Color.WHITE);
                }
                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(20);
                lgd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);

                if(full) {
                    lgd.setColor(selectFullcolor);
                }else{
                    lgd.setColor(Color.WHITE);
                }
                channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                channelHolder.channel_line.setTextColor(dialogColor);
                channelHolder.channel_name.setTextColor(dialogColor);
                if(themeData.themeGray == 1){
                    channelHolder.channel_line.setTextColor(dialogColor);
                    channelHolder.channel_name.setTextColor(dialogColor);
                }
                // The selection marker is tinted with the theme color. Unselected chips use the
                // untinted line_rect or line_rect_gray drawables instead.
                channelHolder.imgSelelct.setImageDrawable( BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.select_line_rect), ColorStateList.valueOf(dialogColor)));
            }else{
                GradientDrawable rgd = new GradientDrawable();
                rgd.setCornerRadius(20);
                // Full mode hides the border and relies on the dark fill, while normal mode draws
                // a gray border on white.
                if(full) {
                    rgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);
                }else{
                    rgd.setStroke(DisplayUtil.dip2px(mContext, 1), unseelctFullColor);
                }
                if(full) {
                    rgd.setColor(unseelctFullColor);
                }else{
                    rgd.setColor(Color.WHITE);
                }
                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadius(20);
                if(full) {
                    lgd.setColor(unseelctFullColor);
                }else{
                    lgd.setColor(Color.WHITE);
                }
                if(full) {
                    lgd.setStroke(DisplayUtil.dip2px(mContext, 1), Color.TRANSPARENT);
                }else{
                    lgd.setStroke(DisplayUtil.dip2px(mContext, 1), unseelctFullColor);
                }
                channelHolder.lay_channel_item.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
                if(full){
                    channelHolder.channel_line.setTextColor(Color.WHITE);
                    channelHolder.channel_name.setTextColor(Color.WHITE);
                    channelHolder.imgSelelct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.line_rect));
                }else{
                    channelHolder.channel_line.setTextColor(unseelctFullColor);
                    channelHolder.channel_name.setTextColor(unseelctFullColor);
                    channelHolder.imgSelelct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.line_rect_gray));
                }
                if(themeData.themeGray == 1){
                    channelHolder.channel_line.setTextColor(dialogColor);
                    channelHolder.channel_name.setTextColor(dialogColor);
                }
            }
            if(position == 0){
                channelHolder.channel_line.setText("线路一");
            }else if(position == 1){
                channelHolder.channel_line.setText("线路二");
            }else if(position == 2){
                channelHolder.channel_line.setText("线路三");
            }else if(position == 3){
                channelHolder.channel_line.setText("线路四");
            }
            channelHolder.channel_name.setText(liveStreamArray.get(position).getLiveLineName());
        }

        // A new listener is set on every bind and captures this bind's position. onItemClick is
        // read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    // The adapter does not change selectPostion itself, so the listener must call
                    // selelctChannel to move the highlight.
                    onItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero or one line yields an empty list, so the chip row only appears when there are at
        // least two lines to choose from. For example, size 1 gives 0 and size 3 gives 3.
        if (liveStreamArray == null) {
            return 0;
        } else if (liveStreamArray != null && liveStreamArray.size() <= 1) {
            return 0;
        }
        return liveStreamArray.size();
    }

    /**
     * Text chip holder. ButterKnife.bind fills its fields in the constructor, which requires every
     * listed id in the item layout.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picture chip holder, where unSelectBg is the overlay shown on unselected items.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.channel_img)
        ImageView channelImg;
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;

        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Null until setOnChannelClickListener is called, and taps are ignored while it is null.
     */
    OnItemsClick onItemClick;

    public void setOnChannelClickListener(OnItemsClick onChannelClick){
        this.onItemClick = onChannelClick;
    }

    /**
     * Receives the adapter position of the tapped chip as captured at its last bind.
     */
    public interface OnItemsClick {
        void itemClick(int position);
    }
}
