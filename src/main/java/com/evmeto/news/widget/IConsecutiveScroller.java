/*
 * Declares two queries: the views that scroll and the one currently scrolling.
 */
package com.evmeto.news.widget;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {
    List<View> getScrolledViews();
    View getCurrentScrollerView();
}
