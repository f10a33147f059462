package com.evmeto.news.widget.tabSlideLayout;

/**
 * Callbacks for a tab being selected, or selected again, by position.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
