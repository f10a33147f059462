/*
 * Click listener that holds a SubAdapter but does nothing on click, so a view using it takes
 * clicks with no effect.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

class DuplicateNoOpClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;

    DuplicateNoOpClickListener(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
