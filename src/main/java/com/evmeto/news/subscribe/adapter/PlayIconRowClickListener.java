/*
 * Forwards any click on its view to convertView through performClick, so the row's listener
 * handles it as a tap on the whole row.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

class PlayIconRowClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final View convertView;

    PlayIconRowClickListener(final SubAdapter subAdapter, final View convertView) {
        this.subAdapter = subAdapter;
        this.convertView = convertView;
    }

    @Override
    public void onClick(View v) {
        convertView.performClick();
    }
}
