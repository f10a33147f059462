package com.evmeto.news.subscribe.adapter;

import android.view.View;

class SubAdapter$15 implements View.OnClickListener {
    final SubAdapter subAdapter;

    SubAdapter$15(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    /**
     * Empty handler: a click on this view does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
