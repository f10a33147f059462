/*
 * Callback that receives a year and month whose view data is requested.
 */
package com.evmeto.news.digital.epaper.ui.listener;

public interface GetCurrentMonthViewsListener {

    public void getCurrentMonthViewsData(int year, int month);
}
