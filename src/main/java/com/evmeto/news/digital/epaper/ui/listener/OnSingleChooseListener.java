/*
 * Callback that receives the view and the date picked in single-choice selection.
 */
package com.evmeto.news.digital.epaper.ui.listener;

import android.view.View;

import com.evmeto.news.digital.epaper.bean.DateBean;

public interface OnSingleChooseListener {

    public void onSingleChoose(View view, DateBean date);

}
