package com.evmeto.news.flyCard.adapterniubility;

import android.view.View;

/**
 * Holds the root view of one page of a {@link ViewPagerLoopAdapter}.
 */
public class ViewPagerHolder {

    public final View itemView;

    public ViewPagerHolder(View itemView) {
        this.itemView = itemView;
    }
}
