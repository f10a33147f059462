package com.evmeto.news.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that intercepts every touch so it can both swipe and detect taps. An up event within
 * 10 px of the down point on both axes is forwarded to the attached MapAreaView's onTouchEvent,
 * not to paging. Unlike the layout variant, down events still reach ViewPager, so drags start
 * paging normally. setImageView must be called before a tap, and it clears the previous view's
 * highlight.
 */
public class NewsViewPager extends ViewPager {
    PointF downP = new PointF();
    PointF curP = new PointF();



    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;//拦截所有事件，交由NewsViewPager的OnTouchEvent处理
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        curP.x = ev.getX();
        curP.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 记录按下时的坐标
            downP.x = ev.getX();
            // The down event is not returned early, so ViewPager still sees it and can track a
            // swipe from its start.
            downP.y = ev.getY();

        }

        int action = ev.getAction();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                // 代表点击事件
                singleTouch(ev);
                // Returning false after a tap keeps ViewPager from handling that up event.
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    private MapAreaView imageView;


    public void singleTouch(MotionEvent ev) {

        imageView.onTouchEvent(ev);
        return;

    }



    public void setImageView(MapAreaView imageView) {
        if (this.imageView != null) {
            // Dropping focus and redrawing removes the highlight from the page being replaced.
            this.imageView.mFocus.clear();
            this.imageView.invalidate();
        }
        this.imageView = imageView;
    }

}
