/*
 * Holds the text view and the relative layout found by id in one RecyclerView item, so that other
 * code can fill them directly.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;

public class TvVideoHolder extends RecyclerView.ViewHolder {
    //视播布局
    public TextView video_layout;
    public RelativeLayout player_layout;

    public TvVideoHolder(View view) {
        super(view);
        video_layout = view.findViewById(R.id.video_layout);
        // The cast assumes the player_layout view is a RelativeLayout, and throws
        // ClassCastException otherwise.
        player_layout = (RelativeLayout) view.findViewById(R.id.player_layout);
    }

}
