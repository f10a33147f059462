/*
 * Forwards a tap on the ad image row to finalConvertView by calling its performClick, so whatever
 * click handler the list item view has runs instead of a separate action.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

class AdImageRowClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final View finalConvertView;

    AdImageRowClickListener(SubAdapter adapter, View finalConvertView) {
        this.adapter = adapter;
        this.finalConvertView = finalConvertView;
    }

    @Override
    public void onClick(View view) {
        finalConvertView.performClick();
    }
}
