package com.evmeto.news.widget.customRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into groups with a header each, for {@link StickyRecyclerHeadersDecoration}.
 * Rows with the same header id (for example the char code of a name's first letter) share one header; a negative
 * id means no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
