/*
 * A FrameLayout that follows a finger drag and, on release, animates to the nearer side edge.
 * startTouch records the finger and view positions on each down; both touch handlers then measure
 * the finger's offset against them. Once the offset passes the touch slop, the view moves by that
 * offset, with Y kept inside the parent. A release without a drag calls the listener's onClick
 * instead.
 */
package com.elmevio.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that floats over the page: it follows the finger when dragged and, when let go, slides
 * to the nearer side edge. A tap that does not move reports a click.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Margin in dp, scaled by screen density in moveToEdge; at density 3 it is 39 px.
     */
    private static final int MARGIN_EDGE = 13;

    private MagnetViewListener mMagnetViewListener;
    /**
     * Finger start in screen coordinates, so the offset stays correct while the view itself moves.
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    /**
     * Once set, a gesture stays a drag until the next down, so small later moves still move the
     * view.
     */
    private boolean mMoved;
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Drags are taken from the child buttons; plain taps still reach them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(event);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the gesture from the child, and later moves arrive in
            // onTouchEvent.
            return Math.abs(event.getRawX() - mOriginalRawX) > mTouchSlop || Math.abs(event.getRawY() - mOriginalRawY) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mOriginalRawX;
                float dy = event.getRawY() - mOriginalRawY;
                // With a slop of 16 px, a 10 px move does nothing; at 20 px the view jumps the
                // full 20 px, not 4.
                if (mMoved || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                    setX(mOriginalX + dx);
                    setY(clampY(mOriginalY + dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) moveToEdge();
                break;
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    private void startTouch(MotionEvent event) {
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mOriginalX = getX();
        mOriginalY = getY();
        mMoved = false;
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) return y;
        // With parent height 1000 and view height 200, a y of 900 becomes 800 and -5 becomes 0.
        return Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
    }

    /** Slides to the left or right edge, whichever is nearer. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float margin = MARGIN_EDGE * getResources().getDisplayMetrics().density;
        float middle = parent.getWidth() / 2f;
        float centre = getX() + getWidth() / 2f;
        // With parent width 1080, view width 200 and a 39 px margin, a centre at 700 is past 540,
        // so targetX is 841.
        float targetX = centre < middle ? margin : parent.getWidth() - getWidth() - margin;
        animate().setDuration(300).x(targetX).start();
    }

    /** Takes the view out of its parent and tells the listener. */
    public void onRemove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }
}
