/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so a RecyclerView using it does
 * no vertical scrolling of its own.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NoScrollLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    NoScrollLayoutManager(final SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
