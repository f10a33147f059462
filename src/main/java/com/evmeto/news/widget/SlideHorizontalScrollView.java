package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal row the user may slide, unless sliding is switched off ({@link #setSlide(boolean)}) or left to a
 * child that slides by itself, such as a banner ({@link #setInterceptSlide(boolean)}). The code may still scroll it.
 */
public class SlideHorizontalScrollView extends HorizontalScrollView {

    private boolean slide = true;
    private boolean interceptSlide;

    public SlideHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the user may slide the row. */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    /** When true the row keeps still and leaves the swipes to its children. */
    public void setInterceptSlide(boolean interceptSlide) {
        this.interceptSlide = interceptSlide;
    }

    private boolean canSlide() {
        return slide && !interceptSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSlide() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSlide() && super.onTouchEvent(ev);
    }
}
