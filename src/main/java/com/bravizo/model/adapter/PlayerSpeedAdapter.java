/*
 * A RecyclerView adapter for a fixed six-entry playback-speed menu, from 0.5X to 2.0X, that shows
 * the selected entry in the theme color. setScreenModeStatus stores a row height: small mode uses
 * a small fixed padding, and other modes divide a caller-given height among the entries. Each bind
 * turns that height into vertical padding on the text view. A tap parses the label into a float
 * and passes it, with the position, to OnItemsClick. The highlight moves only through
 * selelctChannel.
 */
package com.bravizo.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.R;
import com.bravizo.model.widget.AliyunScreenMode;

import java.util.ArrayList;

public class PlayerSpeedAdapter extends RecyclerView.Adapter {

    Context mContext;
    OnItemsClick onItemClick;
    /**
     * This defaults to 2, the "1.0X" entry, so normal speed is highlighted before any selection is
     * made.
     */
    int selectPostion = 2;
    /**
     * The constructor fills this list. The click parser below relies on each entry being a number
     * followed by x or X.
     */
    public ArrayList<String> list = new ArrayList<String>();
    int dialogColor;
    /**
     * A value of 0 means setScreenModeStatus has not run, and bind leaves the padding alone.
     * WRAP_CONTENT (-2) marks small mode, and any other value is a pixel height.
     */
    private int itemHeight = 0;

    private AliyunScreenMode mode;

    public PlayerSpeedAdapter(Context mContext, int theme_color) {
        this.mContext = mContext;
        this.dialogColor = theme_color;
        initPlayerSpeedData();
    }

    private void initPlayerSpeedData() {
        list.add(0, "0.5X");
        list.add(1, "0.75X");
        list.add(2, "1.0X");
        list.add(3, "1.25X");
        list.add(4, "1.5X");
        list.add(5, "2.0X");
    }

    public void selelctChannel(int selectPostion) {
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.alivc_view_speed_item, null);
        return new ChannelViewHolder(inflate);
    }

    public void setScreenModeStatus(AliyunScreenMode mode, int maxHeight) {
        this.mode = mode;
        if (mode == AliyunScreenMode.Small) {
            itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Example: maxHeight 1080 at density 3.0 gives 1080/6 = 180, minus px2dp(26) =
            // (int)(26/3 + 0.5) = 9, so itemHeight is 171.
            itemHeight = maxHeight / list.size() - px2dp(mContext, 26);
            // On displays at least 2240 pixels wide, the row height is capped at 92.
            if (getScreenWidth(mContext) >= 2240) {
                if (itemHeight > 92) {
                    itemHeight = 92;
                }
            }
        }

        // All rows are rebound so they pick up the new padding.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder mHolder = (ChannelViewHolder) holder;
        // The height is split evenly above and below the text, so an itemHeight of 171 gives 85
        // pixels on each side. Small mode uses dp2px(2) instead, which is 6 pixels at density 3.0.
        if (itemHeight != 0) {
            if (itemHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mHolder.tv.setPadding(0, dp2px(mContext, 2), 0, dp2px(mContext, 2));
            } else {
                mHolder.tv.setPadding(0, itemHeight / 2, 0, itemHeight / 2);
            }
        }
        mHolder.tv.setText(list.get(position));
        if (selectPostion == position) {
            mHolder.tv.setTextColor(dialogColor);
        } else {
            mHolder.tv.setTextColor(Color.WHITE);
        }

        mHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    // The x and X are stripped before parsing, so "1.25X" becomes 1.25f. A label
                    // without a valid number would throw NumberFormatException here.
                    Float aFloat = Float.valueOf(list.get(position).replace("x", "").replace("X", ""));
                    onItemClick.itemClick(position, aFloat);
                }
            }
        });
    }

    /**
     * This reads the full metrics of the default display through WindowManager and returns the
     * pixel height.
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * setScreenModeStatus uses this pixel width from the default display for its 2240 threshold.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * The result is rounded by adding 0.5 before truncating: 2dp at density 2.75 is 5.5 + 0.5 = 6.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * This is the inverse of dp2px with the same rounding; setScreenModeStatus applies it to the
     * constant 26.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void setOnChannelItemClickListener(OnItemsClick onChannelItemClickListener) {
        onItemClick = onChannelItemClickListener;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parent_layout;
        TextView tv;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            parent_layout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            tv = (TextView) itemView.findViewById(R.id.tv);

        }
    }

    /**
     * The callback receives the tapped position and the speed parsed from its label, for example
     * position 4 with 1.5f.
     */
    public interface OnItemsClick {

        /**
         * @param position clicked item position
         * @param speed selected playback speed
         */
        void itemClick(int position, float speed);

    }
}
