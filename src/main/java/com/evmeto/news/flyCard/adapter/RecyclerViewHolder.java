/*
 * Plain view holder that also keeps its item view in a field readable through getView.
 */
package com.evmeto.news.flyCard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private View view;
    public RecyclerViewHolder(View view){
        super(view);
        this.view=view;
    }
    public View getView(){
        return view;
    }
}
