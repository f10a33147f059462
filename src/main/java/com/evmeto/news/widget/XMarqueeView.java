package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The quick-news ticker of the list headers: a flipper of item views. {@link OnItemScrollListener} is told when it
 * moves on to the next item.
 */
public class XMarqueeView extends ViewFlipper {

    public interface OnItemScrollListener {
        void onItemScrollListener();
    }

    public XMarqueeView(Context context) {
        super(context);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
