package com.evmeto.news.widget;

/**
 * A pull-to-refresh header: told when the refresh starts.
 */
public interface SwipeRefreshTrigger {

    void onRefresh();
}
