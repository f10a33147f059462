/*
 * Endless scroll listener whose end and start callbacks are empty, so attaching it adds no
 * behavior at either end of a list.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.widget.EndlessRecyclerOnScrollListener;

class NoOpEndlessScrollListener extends EndlessRecyclerOnScrollListener {
    final SubAdapter subAdapter;

    NoOpEndlessScrollListener(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onScrolledEnd() {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onScrolledStart() {
    }
}
