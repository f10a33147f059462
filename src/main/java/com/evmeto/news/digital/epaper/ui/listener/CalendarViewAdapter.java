/*
 * Maps a calendar cell view and its DateBean to the TextViews that should be filled.
 */
package com.evmeto.news.digital.epaper.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.evmeto.news.digital.epaper.bean.DateBean;

public interface CalendarViewAdapter {

    public TextView[] convertView(View view, DateBean date);

}
