/*
 * Callback told the position of the newly selected card page.
 */
package com.evmeto.news.cardslideview;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
