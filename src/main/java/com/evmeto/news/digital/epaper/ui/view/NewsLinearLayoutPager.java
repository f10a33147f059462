/*
 * Layout that intercepts every touch, treats an up event within 10 px of the down point on both
 * axes as a tap, and forwards it to the attached MapAreaView. Down events are recorded and
 * consumed; any other movement falls through to LinearLayout. setImageView must run before the
 * first tap, and swapping views clears the old view's highlight.
 */
package com.evmeto.news.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NewsLinearLayoutPager extends LinearLayout {
    PointF downP = new PointF();
    PointF curP = new PointF();



    public NewsLinearLayoutPager(Context context) {
        super(context);
    }

    public NewsLinearLayoutPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;//拦截所有事件，交由NewsLinearLayoutPager的OnTouchEvent处理
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        curP.x = ev.getX();
        curP.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 记录按下时的坐标
            downP.x = ev.getX();
            downP.y = ev.getY();
            super.onTouchEvent(ev);
            // Consuming the down event keeps the following move and up events coming to this
            // layout.
            return true;

        }

        int action = ev.getAction();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                // 代表点击事件
                singleTouch(ev);
                // A tap is handed to the map view and is not passed on to LinearLayout.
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
            // Clears the old page's highlight so it doesn't stay drawn after the switch.
            this.imageView.mFocus.clear();
            this.imageView.invalidate();
        }
        this.imageView = imageView;
    }

}
