/*
 * Callback for a tap on a card, with its data and position.
 */
package com.evmeto.news.cardslideview;

import android.view.View;

public interface OnPageItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
