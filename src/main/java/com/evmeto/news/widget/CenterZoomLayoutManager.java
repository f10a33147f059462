/*
 * Shrinks the visible items of a linear list by their distance from its middle. Scales are
 * recomputed after each layout and after each scroll along the list's own orientation, so they
 * follow the items as they move.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose items shrink the farther they are from its middle, so the middle item stands out.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    private static final float SHRINK_AMOUNT = 0.15f;
    private static final float SHRINK_DISTANCE = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        float d1 = SHRINK_DISTANCE * middle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float childMiddle = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float d = Math.min(d1, Math.abs(middle - childMiddle));
            // Scale falls linearly from 1 at the middle to 0.85 at d1, which is 90% of the way to
            // the edge, and stays there beyond it. A 1000-pixel-wide list has middle 500 and d1
            // 450, so an item centred at 275 scales to 1 - 0.15 * 225 / 450 = 0.925. The d1 check
            // avoids dividing by zero before the list has a size.
            float scale = 1f - SHRINK_AMOUNT * d / (d1 == 0 ? 1 : d1);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (getOrientation() == HORIZONTAL) scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (getOrientation() == VERTICAL) scaleChildren();
        return scrolled;
    }
}
