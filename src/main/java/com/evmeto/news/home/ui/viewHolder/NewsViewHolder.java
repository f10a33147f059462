/*
 * Holds the views of one RecyclerView item; the constructor has ButterKnife fill the three public
 * fields from the item layout, so an adapter can use them as soon as the holder exists.
 */
package com.evmeto.news.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;

    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;

    @BindView(R.id.imageview)
    public RoundImageView imageview;

    public NewsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
