package com.evmeto.news.subscribe.adapter;

import android.view.View;

/**
 * Registering this listener makes the view clickable, so taps stop here.
 */
class SubAdapter$8 implements View.OnClickListener {
    final SubAdapter adapter;

    SubAdapter$8(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //点击不做任何处理
    }
}
