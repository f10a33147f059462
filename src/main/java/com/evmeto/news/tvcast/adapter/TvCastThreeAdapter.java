/*
 * RecyclerView adapter for a row of text labels with single selection, where index 0 is selected
 * at first. saveItemState maps each index to selected. A selected item is drawn with dialogColor
 * text and background, and the others with grey text on a light-grey background. A tap only
 * reports the position and view to the listener; moving the highlight takes setStateMap followed
 * by a refresh call from outside, since neither the click handler nor setStateMap calls a notify
 * method.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;

import java.util.HashMap;
import java.util.List;

public class TvCastThreeAdapter extends RecyclerView.Adapter {

    /**
     * Colour for the selected item's text and background.
     */
    private int dialogColor = 0;
    private Context context;
    /**
     * Must be non-null: the constructor iterates over it and getItemCount reads its size.
     */
    private List<String> list;

    /**
     * One entry per index. onBindViewHolder unboxes get(position), so each bound position needs a
     * key.
     */
    private HashMap<Integer, Boolean> saveItemState;

    public TvCastThreeAdapter(Context context, List<String> list, int dialogColor) {
        this.context = context;
        this.list = list;
        this.dialogColor = dialogColor;
        initItemState();
    }

    /**
     * An empty list leaves the map empty, so nothing is selected.
     */
    private void initItemState() {
        //记录每个item的选中状态，默认选中第一个
        saveItemState = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            saveItemState.put(i, false);
        }
        if (saveItemState.size() > 0) {
            saveItemState.put(0, true);
        }
    }

    /**
     * Clears every index and marks pos. A pos outside the list adds an extra key. The adapter is
     * not refreshed here.
     */
    public void setStateMap(int pos) {
        for (int i = 0; i < list.size(); i++) {
            saveItemState.put(i, false);
        }
        saveItemState.put(pos, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout, parent, false);
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String s = list.get(position);
        ((DemoViewHolder) holder).mText.setText(s);

        // Both backgrounds are rebuilt on each bind from 4dp converted to pixels, one in
        // dialogColor and one in light grey. Only one of them is used.
        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 4), dialogColor, false, 2);
        GradientDrawable drawable2 = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 4), Color.parseColor("#DDDDDD"), false, 2);
        if (saveItemState.get(position)) {
            ((DemoViewHolder) holder).mText.setTextColor(dialogColor);
            ((DemoViewHolder) holder).mText.setBackgroundDrawable(drawable);
        } else {
            ((DemoViewHolder) holder).mText.setTextColor(Color.parseColor("#666666"));
            ((DemoViewHolder) holder).mText.setBackgroundDrawable(drawable2);
        }

        // The position captured at bind time is reported as it is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class DemoViewHolder extends RecyclerView.ViewHolder {
        private TextView mText;

        public DemoViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.three_item_tv);
        }
    }

    /**
     * Callback that receives the tapped index and item view.
     */
    public interface onItemClick {
        void onItemClick(int pos, View view);
    }

    private onItemClick onItemClick;

    public void setOnItemClick(TvCastThreeAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
