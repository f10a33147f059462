/*
 * Contract for card pages: inflate a card view, then fill it with one item's data.
 */
package com.evmeto.news.cardslideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CardHolder<T> {
    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void onBindView(CardViewHolder holder,T data, int position);
}
