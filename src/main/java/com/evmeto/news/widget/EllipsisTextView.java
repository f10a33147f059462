/*
 * After each layout, reads the last line of the text's layout and tells the one listener whether
 * text was cut off and by how many characters. It takes the ellipsis count the layout gives for
 * that line. When that count is zero but the last laid-out line ends before the text does, it
 * counts the characters left after that line instead.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A text in the app's typeface that tells its listener, after each layout, whether its text was cut short and by how many characters.
 */
public class EllipsisTextView extends TypefaceTextView {

    public interface OnEllipsisListener {
        void onEllipsis(boolean isEllipsis, int ellipsisCount);
    }

    private OnEllipsisListener onEllipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener onEllipsisListener) {
        this.onEllipsisListener = onEllipsisListener;
        // Lays out again so that a new listener hears the current state without waiting for a text
        // change.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // Nothing is reported without a listener, before a layout exists, or when the layout has
        // no lines.
        if (onEllipsisListener == null || layout == null || layout.getLineCount() == 0) return;
        int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
        // Example: a 120-character text whose last line ends at character 90 with no ellipsis
        // reports true and 30.
        if (ellipsisCount == 0 && layout.getLineEnd(layout.getLineCount() - 1) < getText().length()) {
            ellipsisCount = getText().length() - layout.getLineEnd(layout.getLineCount() - 1);
        }
        onEllipsisListener.onEllipsis(ellipsisCount > 0, ellipsisCount);
    }
}
