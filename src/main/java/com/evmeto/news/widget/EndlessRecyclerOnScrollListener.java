package com.evmeto.news.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list when it has been scrolled to its end ({@link #onScrolledEnd()}) or back to its start
 * ({@link #onScrolledStart()}).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrollingForward;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx != 0 || dy != 0) scrollingForward = dx > 0 || dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        boolean vertical = recyclerView.getLayoutManager() == null || recyclerView.getLayoutManager().canScrollVertically();
        if (scrollingForward && !(vertical ? recyclerView.canScrollVertically(1) : recyclerView.canScrollHorizontally(1))) {
            onScrolledEnd();
        } else if (!scrollingForward && !(vertical ? recyclerView.canScrollVertically(-1) : recyclerView.canScrollHorizontally(-1))) {
            onScrolledStart();
        }
    }

    /** The list has reached its end (load more). */
    public abstract void onScrolledEnd();

    /** The list is back at its start (refresh). */
    public abstract void onScrolledStart();
}
