/*
 * A LinearLayoutManager that keeps the adapter's reference and overrides only the vertical-scroll
 * check.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class DuplicateVerticalScrollLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    DuplicateVerticalScrollLayoutManager(final SubAdapter adapter, Context context) {
        // The one-argument constructor gives a vertical, non-reversed layout.
        super(context);
        this.adapter = adapter;
    }

    /**
     * Always true, even if the orientation is changed to horizontal.
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
