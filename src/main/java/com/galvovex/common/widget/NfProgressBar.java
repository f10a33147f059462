/*
 * Draws a 270-degree arc that turns once a second while the view is visible and attached. A
 * ValueAnimator writes the start angle and invalidates on each frame, and onDraw reads that angle.
 * Visibility changes and window attach and detach start or stop the animator, and start returns
 * early while one is running, so repeated calls never make a second animator.
 */
package com.galvovex.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A small spinning arc shown while a list refreshes. It spins while it is visible.
 */
public class NfProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public NfProgressBar(Context context) {
        this(context, null);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NfProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
        // The stroke is 3dp wide, converted to pixels through the display density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** The arc's colour. */
    public void setColorFilter(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Whether the arc is spinning. */
    public boolean isRuning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any other value, INVISIBLE as well as GONE, stops and drops the animator.
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        if (isRuning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes isRuning report false, so the next start builds a fresh
            // animator.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the endlessly repeating animator from invalidating a view that has
        // left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by the full stroke width keeps the round-capped stroke inside the
        // view: a 40px square view with a 6px stroke draws on a 28px oval.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle, 270f, false, paint);
    }
}
