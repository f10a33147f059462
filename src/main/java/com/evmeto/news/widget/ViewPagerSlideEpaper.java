package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The e-paper's pager between the page view and the title list. The user switches with the buttons, not by
 * swiping (the pages themselves take the swipes), and a switch jumps without sliding.
 */
public class ViewPagerSlideEpaper extends ViewPager {

    public ViewPagerSlideEpaper(Context context) {
        super(context);
    }

    public ViewPagerSlideEpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
