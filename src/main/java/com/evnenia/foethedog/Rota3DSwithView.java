/*
 * Shows one child at a time and turns to the next one when tapped, as long as it holds more than
 * one child. Touches go to the frame itself through onInterceptTouchEvent, and onTouchEvent starts
 * the turn on finger-up. rotateToNext runs two chained 150 ms half-turns and swaps the visible
 * child while the frame is edge-on. mCurrent holds the visible child's index and mRotating blocks
 * new turns until the second half ends.
 */
package com.evnenia.foethedog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one of its children at a time and, when tapped, turns over in 3D about its
 * vertical axis to show the next one.
 */
public class Rota3DSwithView extends FrameLayout {

    /**
     * Index of the only visible child; it wraps to 0 after the last child.
     */
    private int mCurrent = 0;
    /**
     * True from the start of the first half-turn until the second ends; taps during that time are
     * ignored.
     */
    private boolean mRotating = false;

    public Rota3DSwithView(Context context) {
        this(context, null);
    }

    public Rota3DSwithView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the inflated children are attached, so every child except the first is hidden
        // from the start.
        showOnly(mCurrent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With several children and no click listener, this frame takes every touch away from its
        // children, so the frame's own handler sees the tap.
        return getChildCount() > 1 && !hasOnClickListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() > 1 && event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            rotateToNext();
        }
        // Returning true from ACTION_DOWN claims the gesture, which is what lets ACTION_UP reach
        // this handler.
        return getChildCount() > 1 || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Turns half-way, swaps to the next child while edge-on, and turns back to face the viewer. */
    private void rotateToNext() {
        if (mRotating) return;
        mRotating = true;
        // Moves the virtual camera back so the view isn't stretched near 90 degrees; scaling by
        // density keeps the look alike across screens.
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        animate().rotationY(90f).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With 3 children and index 2 this gives (2 + 1) % 3 = 0, back to the first child.
                mCurrent = (mCurrent + 1) % getChildCount();
                showOnly(mCurrent);
                // Starting the second half at -90 makes the new child come in edge-on from the
                // opposite side, so the whole turn reads as one flip of 300 ms.
                setRotationY(-90f);
                animate().rotationY(0f).setDuration(150).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRotating = false;
                    }
                }).start();
            }
        }).start();
    }

    private void showOnly(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
