/*
 * ViewPager whose dragging can be switched off from outside, with several flags deciding whether
 * it or its children get touch events. dispatchTouchEvent first records each gesture's horizontal
 * direction and, on release, sets isCheckScrollDistance, which makes onInterceptTouchEvent leave
 * the next gesture to children. Both setCurrentItem overloads replace the caller's animation
 * choice with a stored value first read from configuration. canScrollHorizontally can be made to
 * report that no horizontal scroll is possible.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;

public class ViewPagerSlide extends ViewPager {
    /**
     * When true, interception and touch handling go to ViewPager unchanged, except that
     * isCheckScrollDistance is tested before it in onInterceptTouchEvent.
     */
    private boolean isSlide = false;//默认不可滑动，禁止滑动事件。
    /**
     * Read only when isSlide is false and no fragment is set: true then stops this pager from
     * intercepting.
     */
    private boolean isSlide2 = false;//默认不可滑动，禁止滑动事件。
    private boolean isCheckScrollDistance = false;
    public boolean leftFlag = true;
    public boolean rightFlag = true;
    private boolean stopChildScroll = false;//默认滚动事件可用。
    private int downX;
    private boolean scrollLeftOrRight;
    private NewsViewPagerFragment fragment;
    //切换item时是否平滑滚动
    private boolean disableItemScroll;

    public ViewPagerSlide(Context context) {
        super(context);
        // The stored value is passed as smoothScroll, so the config flag is negated:
        // disableItemScroll true in configuration gives jumps without animation.
        disableItemScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableItemScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;
    }

    public void setCheckScrollDistance(boolean checkScrollDistance) {
        isCheckScrollDistance = checkScrollDistance;
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    public void setStopChildScroll(boolean stopChildScroll) {
        this.stopChildScroll = stopChildScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Here disableItemScroll means animate: true scrolls smoothly, whatever the caller asked
        // for.
        super.setCurrentItem(item, disableItemScroll);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, disableItemScroll);
    }

    /**
     * The argument is stored as given, so true turns animation on.
     */
    public void setIsSmoothScroll(boolean disable) {
        disableItemScroll = disable;
    }

    /**
     * isCheckScrollDistance is checked first. After that, a set fragment blocks interception
     * unless isSlide is true.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCheckScrollDistance) {
            return false;
        }
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            if (null == fragment) {
                if (!isSlide2) {
                    return super.onInterceptTouchEvent(ev);
                }
                return false;
            } else {
                return false;
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        CheckScrollDistanceMethod(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses raw screen X, so the result does not depend on the pager's own offset. On release, a
     * finger ending right of its start counts as rightward; an equal position counts as leftward.
     * Down at 100 and up at 400, with fragment.currentIsFlutterFragment() true and leftFlag false,
     * sets isCheckScrollDistance, so the next gesture is not intercepted.
     */
    private void CheckScrollDistanceMethod(MotionEvent ev) {
        int x = (int) ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = Math.abs(x);
                break;

            case MotionEvent.ACTION_UP:
                int upX = Math.abs(x);
                scrollLeftOrRight = upX > downX ? true : false;
                if (null != fragment && fragment.currentIsFlutterFragment()) {
                    if (scrollLeftOrRight) {
                        isCheckScrollDistance = !leftFlag;
                    } else {
                        isCheckScrollDistance = !rightFlag;
                    }

                } else {
                    // Without such a fragment the flag is reset, so the next gesture is
                    // intercepted by the usual rules.
                    isCheckScrollDistance = false;
                }
                break;
            default:
                break;
        }
    }

    public void setFragment(NewsViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void setSlide2(boolean slide2) {
        isSlide2 = slide2;
    }


    /**
     * With isSlide false and a fragment set, drags are refused so the pager stays put; without a
     * fragment it still scrolls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onTouchEvent(ev);
        } else {
            if (null == fragment) {
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        }
    }

    //控制横向的滚动，是否让子View滚动
    @Override
    public boolean canScrollHorizontally(int direction) {
        // An enclosing ViewPager asks its children this before taking a drag, so returning false
        // lets the parent scroll instead.
        if (stopChildScroll) {
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }
}
