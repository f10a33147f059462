package com.evmeto.news.subscribe.adapter;

import android.view.View;

class SubAdapter$11 implements View.OnClickListener {
    final SubAdapter subAdapter;
    final View convertView;

    SubAdapter$11(final SubAdapter subAdapter, final View convertView) {
        this.subAdapter = subAdapter;
        this.convertView = convertView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the whole row, so the row's own click handler runs.
        convertView.performClick();
    }
}
