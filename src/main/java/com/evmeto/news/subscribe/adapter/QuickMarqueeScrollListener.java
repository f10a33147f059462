/*
 * Restarts the quick-news marquee's horizontal text scrolling each time the marquee scrolls to
 * another item.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.widget.XMarqueeView;

class QuickMarqueeScrollListener implements XMarqueeView.OnItemScrollListener {
    final SubAdapter adapter;

    QuickMarqueeScrollListener(final SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemScrollListener() {
        // The restart is skipped while the holder has no marquee adapter.
        if (null != adapter.viewHolderQuick.marqueeViewAdapter) {
            adapter.viewHolderQuick.marqueeViewAdapter.reStartHorizontalScrollTextViews();
        }
    }
}
