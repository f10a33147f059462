/*
 * Wraps a swipe-lockable ViewPager in a layout and advances it on a main-thread handler. The
 * playNext runnable moves one page on and reposts itself. restartPlay is the one place that
 * schedules it, and setAdapter, setPlayDelay, attaching and the end of a touch all call it; a
 * touch down or detaching only cancels. Measuring replaces the height spec with one derived from
 * the width and the ratio.
 */
package com.evmeto.news.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a ViewPager that rolls on to the next page every {@link #setPlayDelay(int)} milliseconds (0: never),
 * may have swiping switched off, and takes its height from its width and a width-to-height ratio.
 */
public class RollPagerView extends RelativeLayout {

    /**
     * The inner pager, created in the constructor and added to fill this layout; setSlide switches
     * its touch handling.
     */
    private final SlideViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay;
    private double ratio;
    /**
     * Rolling stops because the runnable does not repost when there is no adapter, one page or
     * fewer, or a delay of 0 or less. With 3 pages on page 2, next is 3, which wraps to page 0.
     */
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1 && playDelay > 0) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new SlideViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            // Jumps to the loop adapter's start position at once, without a slide, before rolling
            // restarts.
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        restartPlay();
    }

    /** Milliseconds between pages; 0 or less stops rolling. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        restartPlay();
    }

    /** Whether the user may swipe between pages. */
    public void setSlide(boolean slide) {
        viewPager.slide = slide;
    }

    /** Width divided by height; the height follows the width when it is above 0. */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    void restartPlay() {
        // Removing first keeps at most one roll pending, so repeated calls never make pages
        // advance faster.
        handler.removeCallbacks(playNext);
        // Nothing is posted while the view is not attached; onAttachedToWindow calls this again to
        // start rolling.
        if (playDelay > 0 && isAttachedToWindow()) {
            handler.postDelayed(playNext, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses rolling so the page does not move under the user. Lifting or
        // cancelling waits a full delay again before the next roll.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending roll so no page change is scheduled while the view is off screen.
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only with a positive ratio and a width that is not unspecified. For example,
        // width 1080 and ratio 2.0 force an exact height of 540, with the cast dropping any
        // fraction. Otherwise the parent's height spec is used as given.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static class SlideViewPager extends ViewPager {
        boolean slide = true;

        SlideViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With sliding off, the pager neither intercepts nor handles touches, so swipes never
            // move it; setCurrentItem still does.
            return slide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return slide && super.onTouchEvent(ev);
        }
    }
}
