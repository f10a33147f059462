/*
 * Callback for pager changes (date array, page count, position) and for pager initialisation.
 */
package com.evmeto.news.digital.epaper.ui.listener;

public interface OnPagerChangeListener {

    public void onPagerChanged(int[] date, int pagerSize, int currentPosition);

    public void onPageInitListener(int pagerSize, int pagerPosition);
}
