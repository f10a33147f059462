package com.evmeto.news.swipeBack;

/**
 * Implemented by activities that host a SwipeBackLayout and can be swiped away to finish.
 */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    void scrollToFinishActivity();

}
