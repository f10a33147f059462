/*
 * Callback receiving scroll state changes of the card pager as ints.
 */
package com.evmeto.news.cardslideview;

public interface OnPageScrollStateChangeListener {
    void onScrollState(int state);
}
