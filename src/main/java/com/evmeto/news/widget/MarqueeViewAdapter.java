package com.evmeto.news.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an {@link XMarqueeView}: horizontally scrolling titles, each tap reported by position.
 */
public class MarqueeViewAdapter {

    public interface OnItemTopFlashClickListener {
        void onClickListener(int position);
    }

    private final List<HorizontalScrollTextView> horizontalScrollTextViews = new ArrayList<>();

    /** Rewinds every title row and starts it scrolling again (after the ticker has moved on). */
    public void reStartHorizontalScrollTextViews() {
        for (HorizontalScrollTextView textView : horizontalScrollTextViews) {
            textView.releaseScrollTextState();
        }
    }
}
