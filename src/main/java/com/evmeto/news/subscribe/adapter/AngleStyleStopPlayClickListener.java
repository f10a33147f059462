/*
 * Forwards a click to the big row's controller_stop_play2 view, but only when the listener was
 * built with is_angle_style2 true; otherwise the click does nothing.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

class AngleStyleStopPlayClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final boolean is_angle_style2;
    final SubAdapter.ViewHolderBig finalViewHolderBig;

    AngleStyleStopPlayClickListener(final SubAdapter subAdapter, final boolean is_angle_style2, final SubAdapter.ViewHolderBig finalViewHolderBig) {
        this.subAdapter = subAdapter;
        this.is_angle_style2 = is_angle_style2;
        this.finalViewHolderBig = finalViewHolderBig;
    }

    @Override
    public void onClick(View v) {
        // The flag is fixed when the listener is built, so each bound row decides once whether
        // clicks are forwarded.
        if (is_angle_style2) {
            finalViewHolderBig.controller_stop_play2.performClick();
        }
    }
}
