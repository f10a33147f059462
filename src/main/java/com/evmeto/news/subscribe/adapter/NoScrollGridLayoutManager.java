/*
 * Grid layout manager whose grid never scrolls vertically by itself.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {
    final SubAdapter adapter;

    NoScrollGridLayoutManager(final SubAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    /**
     * Returning false makes RecyclerView ignore vertical scroll gestures for this grid.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
