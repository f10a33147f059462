/*
 * Draws its own text instead of the text view's normal drawing. When the text is wider than the
 * space inside the padding, it moves left by speed pixels each frame. offset counts how far it has
 * moved, and restart resets offset whenever the text or the scroll type changes. The looping types
 * draw a second copy after a 60-pixel gap and wrap offset back by the text width plus the gap. The
 * single-scroll type stops after moving that far and then draws the text still. Each scrolling
 * frame asks for another on the next animation frame while the view is visible.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls its text from right to left by itself, whether or not it has focus.
 * Scroll types: 1 scrolls once from the start, 2 loops entering from the right edge, 3 loops starting from the
 * start (text shown first, then scrolling). The speed type is the step in pixels per frame (1 to 10).
 */
public class MarqueeViewCustom extends AppCompatTextView {

    public static final int SCROLL_ONCE = 1;
    public static final int SCROLL_FROM_RIGHT = 2;
    public static final int SCROLL_FROM_START = 3;
    /**
     * Pixels between the end of the text and the next copy; the gap is also part of one scroll
     * cycle.
     */
    private static final int GAP_PX = 60;

    private int scrollType = SCROLL_FROM_START;
    private int speed = 2;
    /**
     * Pixels the text has moved left; the text is drawn at the left padding minus this.
     */
    private float offset;
    /**
     * Set when a single scroll has run its course; the text is then drawn still until restart.
     */
    private boolean finished;

    public MarqueeViewCustom(Context context) {
        super(context);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        restart();
    }

    public void setSpeedType(int speedType) {
        // Clamped to the range 1 to 10, so 15 becomes 10 and 0 becomes 1. Does not restart the
        // scroll.
        this.speed = Math.max(1, Math.min(10, speedType));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        restart();
    }

    private void restart() {
        finished = false;
        // The right-edge type starts at minus the view width, which puts the text just past the
        // right edge; before layout the width is 0, so it starts at the left.
        offset = scrollType == SCROLL_FROM_RIGHT ? -Math.max(getWidth(), 0) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float textWidth = paint.measureText(text);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text vertically: top is negative and bottom positive, so the middle of the
        // font box lands on the middle of the view.
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2f;
        // Text that fits, or a finished single scroll, is drawn at the left padding with no
        // further frames requested.
        if (textWidth <= available || finished) {
            canvas.drawText(text, getPaddingLeft(), baseline, paint);
            return;
        }
        float x = getPaddingLeft() - offset;
        canvas.save();
        // Clips to the padded area, so text passing under the padding is hidden.
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawText(text, x, baseline, paint);
        if (scrollType != SCROLL_ONCE) {
            canvas.drawText(text, x + textWidth + GAP_PX, baseline, paint);
        }
        canvas.restore();
        offset += speed;
        // Example: for text 300 px wide at speed 2, offset reaches 360 = 300 + 60 after 180
        // frames; the second copy then sits where the first began, so the wrap shows no jump.
        if (offset >= textWidth + GAP_PX) {
            if (scrollType == SCROLL_ONCE) {
                finished = true;
                offset = 0;
            } else {
                offset -= textWidth + GAP_PX;
            }
        }
        // Frames continue only while this view's own visibility is VISIBLE.
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
