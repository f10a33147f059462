/*
 * Lets the button be dragged within its parent by translating it, while taps still reach it as
 * clicks. Tracking starts on the down event in onInterceptTouchEvent or onTouchEvent. Once the
 * finger moves past the touch slop, a drag takes over and shifts the view by raw-coordinate deltas
 * clamped to the parent. On release, settle picks the side, may animate to that edge, and reports
 * the side to the listener.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * A floating button the user may drag about its parent (while {@link #mScrollEnable}); on release it snaps to the
 * nearer side edge when adsorbing, and tells its listener which side it rests on (true: the right edge).
 */
public class ScrollFloatinigButton extends LinearLayout {

    public interface OnCustomTouchListener {
        void onCustomTouchListener(boolean leftOrRight);
    }

    public boolean mScrollEnable = true;
    private boolean adsorb = true;
    private OnCustomTouchListener onCustomTouchListener;
    /**
     * The system touch slop in pixels: a finger that stays within this distance of the down point
     * counts as a tap.
     */
    private final int touchSlop;
    /**
     * The down point is kept for the slop test and the last point for per-move deltas. Raw screen
     * coordinates do not shift as the view itself moves.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public ScrollFloatinigButton(Context context) {
        this(context, null);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the button snaps to the nearer side edge when released. */
    public void setAdsorb(boolean adsorb) {
        this.adsorb = adsorb;
    }

    /**
     * {@code fragment} is the page hosting the button; while the button is dragged its parents (the host's pager
     * among them) are asked not to take the touch, so the page does not swipe.
     */
    public void setOnCustomTouchListener(Fragment fragment, OnCustomTouchListener listener) {
        this.onCustomTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dragging switched off, touches pass through unchanged.
        if (!mScrollEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = ev.getRawX();
                downRawY = lastRawY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop on either axis, the button takes the gesture from its children, so
                // a drag that starts on a child still moves the button.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScrollEnable) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                // The superclass sees the down event, so pressing and a later click work when no
                // drag follows.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    // Clears the pressed state once the gesture becomes a drag, so the release is
                    // not treated as a click.
                    setPressed(false);
                }
                if (dragging) {
                    // Keeps parents, such as a pager, from taking the gesture in the middle of a
                    // drag.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    moveBy(dx, dy);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets parents intercept again once the gesture ends.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    settle();
                    return true;
                }
                // A release without a drag goes to the superclass, which performs the click.
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) return;
        // The new translation is the current translation plus the delta. It is clamped so the
        // view's edges stay inside the parent: no lower than minus its left, no higher than the
        // room to its right.
        float x = Math.max(-getLeft(), Math.min(getX() + dx - getLeft(), parent.getWidth() - getRight()));
        float y = Math.max(-getTop(), Math.min(getY() + dy - getTop(), parent.getHeight() - getBottom()));
        setTranslationX(x);
        setTranslationY(y);
    }

    private void settle() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        // The side is chosen by the button's centre. In a 1000 px parent, a 100 px button at x 420
        // has its centre at 470, which is below 500, so it goes left.
        boolean onRight = getX() + getWidth() / 2f >= parent.getWidth() / 2f;
        if (adsorb) {
            float targetX = onRight ? parent.getWidth() - getWidth() : 0;
            // Animates the translation so that left plus translation lands on 0 or on the parent
            // width minus the button width.
            animate().translationX(targetX - getLeft()).setDuration(200).start();
        }
        // The listener is told the side even when adsorbing is off.
        if (onCustomTouchListener != null) onCustomTouchListener.onCustomTouchListener(onRight);
    }
}
