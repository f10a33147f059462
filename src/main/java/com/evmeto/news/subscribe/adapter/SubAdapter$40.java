package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.widget.XMarqueeView;

class SubAdapter$40 implements XMarqueeView.OnItemScrollListener {
    final SubAdapter adapter;

    SubAdapter$40(final SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemScrollListener() {
        // Restarts horizontal text scrolling after each marquee step. This is skipped while
        // marqueeViewAdapter is null.
        if (null != adapter.viewHolderQuick.marqueeViewAdapter) {
            adapter.viewHolderQuick.marqueeViewAdapter.reStartHorizontalScrollTextViews();
        }
    }
}
