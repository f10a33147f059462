/*
 * Linear layout manager whose list never scrolls vertically by itself.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class DuplicateNoScrollLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    DuplicateNoScrollLayoutManager(final SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * Returning false makes RecyclerView ignore vertical scroll gestures for this list.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
