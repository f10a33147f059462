package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The e-paper page list, which the page scrolls to the chosen edition's rows.
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
