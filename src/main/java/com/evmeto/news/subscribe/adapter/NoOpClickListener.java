/*
 * Gives a view a click handler that does nothing, which still makes the view clickable once the
 * handler is registered.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SubAdapter adapter;

    NoOpClickListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //点击不做任何处理
    }
}
