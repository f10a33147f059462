/*
 * Inserts itself between the window's decor view and the activity content, then lets
 * ViewDragHelper move that content horizontally when a drag starts at the left edge. Drag
 * positions are stored in contentLeft and applied in onLayout, while computeScroll keeps a settle
 * animation running frame by frame. The activity finishes once the content reaches the full width,
 * whether after a fling, a release past the threshold or scrollToFinishActivity. Nothing takes
 * effect until attachToActivity has run, because touch handling and layout both check contentView.
 */
package com.evmeto.news.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that dragging it from the left edge to the right slides it away
 * and finishes the activity; let go before a third of the width, it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * The content's current x offset, recorded on each drag step so that layout passes keep it in
     * place.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Moves the activity's content (the decor view's child) into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // Returns without change when there is no content or the layout is already attached, so a
        // second call does nothing.
        if (decorChild == null || decorChild == this) {
            return;
        }
        // Gives the content an opaque background so whatever lies beneath does not show through
        // the sliding content.
        if (decorChild.getBackground() == null) {
            decorChild.setBackground(new ColorDrawable(Color.WHITE));
        }
        // The child must leave the decor before it can be added here, because a view can have only
        // one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        // Before attachment there is nothing to slide, so the activity finishes at once.
        if (contentView == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // Slides to x = width. onViewPositionChanged finishes the activity when the content
        // reaches that position.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        // Any exception from the helper here is swallowed and reported as not intercepted, which
        // leaves the touch to the child views.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Places the content at the stored offset rather than at 0, so a layout pass during a
            // drag does not snap it back.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and asks for another until the helper reports it has
        // finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the content can be captured, and only when the pointer went down on the left
            // edge; other touches reach the content's own views.
            return child == contentView && dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left within 0..width. For example, with a width of 1080, -20 becomes 0 and
            // 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // The isFinishing check stops a second finish if the width is reached again during the
            // same settle.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                // Turns off the window transition, because the content has already slid off
                // screen.
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward fling, or a release past 30% of the width, settles at the width;
            // otherwise the content returns to 0. For example, with a width of 1000 and no
            // velocity, a release at 350 finishes the activity, while a release at 250 slides
            // back.
            int left = xvel > 0 || releasedChild.getLeft() > getWidth() * SCROLL_THRESHOLD ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
