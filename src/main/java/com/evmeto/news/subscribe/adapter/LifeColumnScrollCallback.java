/*
 * Drives a horizontal life column RecyclerView from vertical list scroll events. It keeps the last
 * absolute dy in the adapter's lifeLastScrollX, so each step scrolls by the change rather than the
 * full offset. Reaching the top resets that state and scrolls the column back to position 0.
 */
package com.evmeto.news.subscribe.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.home.Interface.LifeScrollCallBack;
import com.galvovex.common.util.Loger;

class LifeColumnScrollCallback implements LifeScrollCallBack {
    final SubAdapter subAdapter;
    final RecyclerView lifeRecy;
    final LinearLayoutManager layoutManager;

    LifeColumnScrollCallback(final SubAdapter subAdapter, final RecyclerView lifeRecy, final LinearLayoutManager layoutManager) {
        this.subAdapter = subAdapter;
        this.lifeRecy = lifeRecy;
        this.layoutManager = layoutManager;
    }

    @Override
    public void LifeScrollCallbackDown(int dy) {
        int scrollX = 1;
        // With lastX 20 and dy -35 the step is 35-20=15; with lastX 40 and dy 30 the difference is
        // negative, so the full 30 is used; dy of 10 or less, or no previous value, scrolls just
        // 1.
        if (subAdapter.lifeLastScrollX != 0 && Math.abs(dy) > 10) {
            scrollX = Math.abs(dy) - subAdapter.lifeLastScrollX < 0 ? Math.abs(dy) : Math.abs(dy) - subAdapter.lifeLastScrollX;
        }
        lifeRecy.scrollBy(scrollX, 0);
        subAdapter.lifeLastScrollX = Math.abs(dy);
    }

    /**
     * listView 向上滚动
     */
    @Override
    public void LifeScrollCallbackUp(int dy) {
        int scrollX = -1;
        if (subAdapter.lifeLastScrollX == 0) {
            scrollX = -1;
        } else {
            // With lastX 30 and dy 25 the step is -5; a jump above 10, such as lastX 10 and dy 40,
            // falls back to -1.
            if (Math.abs(dy) - subAdapter.lifeLastScrollX <= 10) {
                scrollX = Math.abs(dy) - subAdapter.lifeLastScrollX;
            } else {
                scrollX = -1;
            }
        }

        lifeRecy.scrollBy(scrollX, 0);
        subAdapter.lifeLastScrollX = Math.abs(dy);
    }

    @Override
    public void LifeScrollToTop() {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            if (subAdapter.lifeLastScrollX != 0) {
                Loger.e("life", "listview滑动到顶部了，把生活栏目滑动到最前面");
                // Clearing lastX makes the next downward event start again with a 1-pixel step.
                subAdapter.lifeLastScrollX = 0;
                lifeRecy.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void LifeScrollToBottom() {
        Loger.e("life", "滑动到底部");
    }
}
