/*
 * Gives an activity the left-edge swipe-to-close gesture. It creates a SwipeBackLayout in onCreate
 * and moves the window content into it in onPostCreate. By then a subclass's onCreate has already
 * set its content view.
 */
package com.evmeto.news.swipeBack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose content can be swiped away from the left edge (see SwipeBackLayout).
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but not yet attached; until onPostCreate, the gesture has no content to
        // move.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Only switches touch handling; the layout stays attached.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
