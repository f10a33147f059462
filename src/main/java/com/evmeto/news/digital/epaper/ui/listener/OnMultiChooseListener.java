/*
 * Callback told which view and date were toggled, and whether the date is now chosen.
 */
package com.evmeto.news.digital.epaper.ui.listener;

import android.view.View;

import com.evmeto.news.digital.epaper.bean.DateBean;

public interface OnMultiChooseListener {

    public void onMultiChoose(View view, DateBean date, boolean isChoosed);

}
