/*
 * Draws and turns the wheel from one pixel offset, mScrollY. onDraw places item i at i *
 * itemHeight - mScrollY from the centre. Dragging changes the offset directly, while flings,
 * snaps, taps and animated selection hand it to the Scroller, which computeScroll copies back each
 * frame. When the wheel rests on a whole row, settle converts the offset to a position and calls
 * the listener only if that position changed. The non-cyclic offset is clamped to 0 through (count
 * - 1) * itemHeight; the cyclic offset is unbounded and wrapped by modulo wherever it is read.
 */
package com.evmeto.news.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items turned by dragging and flinging; it comes to rest with one item on the
 * middle row, which is the selected one. It can wrap round (cyclic), mark the middle row with
 * lines (indicator) or a band (curtain), and shrink and fade the rows away from the middle
 * (atmospheric).
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Items are shown through String.valueOf, so any object works and a null item shows as null.
     */
    private final List<Object> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mTracker;
    private OnItemSelectedListener mOnItemSelectedListener;

    private int mVisibleItemCount = 7;
    private boolean isCyclic = false;
    private boolean hasIndicator = false;
    private boolean hasAtmospheric = false;
    private boolean hasCurtain = false;
    private final int mTextColor = 0xFF888888;
    private final int mSelectedTextColor = 0xFF333333;
    private final int mIndicatorColor = 0xFFDDDDDD;
    private final int mCurtainColor = 0x22888888;
    private final float mTextSize;
    /**
     * Row height is 2.2 times the text size; scaledDensity 2 gives 36 px text and 79 px rows,
     * truncated.
     */
    private final int mItemHeight;

    /** Scroll offset in pixels: the item at offset / itemHeight is on the middle row. */
    private int mScrollY = 0;
    /**
     * mLastY gives the step of each move event; mDownY is kept only to test the touch slop.
     */
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    /**
     * Changed only by settle and by an unanimated setSelectedItemPosition, not while the wheel
     * moves.
     */
    private int mSelectedPosition = 0;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextSize = 18 * density;
        mItemHeight = (int) (mTextSize * 2.2f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<?> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // Stopping the scroller keeps an old fling from moving the offset over the new items.
        mScroller.forceFinished(true);
        // No callback follows the reset, because settle then finds position 0 equal to the stored
        // selection.
        mSelectedPosition = 0;
        mScrollY = 0;
        // Layout is requested because the measured width depends on the longest item text.
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Turns the wheel to the position, smoothly if animated; a position outside the items is ignored. */
    public void setSelectedItemPosition(int position, boolean animated) {
        // An empty wheel ignores every position.
        if (position < 0 || position >= mData.size()) return;
        mScroller.forceFinished(true);
        int target = position * mItemHeight;
        if (isCyclic) {
            // Turn the shorter way round from where the wheel stands.
            int current = positionAt(mScrollY);
            // With rows of 100 px, 10 items and mScrollY 1250, current is round(12.5) = 13, which
            // wraps to 3; choosing 5 gives a target of 1300 + 200 = 1500, near the current offset.
            target = Math.round((float) mScrollY / mItemHeight) * mItemHeight + (position - current) * mItemHeight;
        }
        if (animated) {
            // The animated path leaves mSelectedPosition to settle once the scroller finishes, and
            // the listener fires then.
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 300);
            postInvalidateOnAnimation();
        } else {
            // The selection is stored directly, so the later settle sees no change and the
            // listener is not called.
            mScrollY = target;
            mSelectedPosition = position;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        hasIndicator = indicator;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        hasAtmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        hasCurtain = curtain;
        invalidate();
    }

    /** Number of rows shown; an even number is raised to the next odd one so a row sits in the middle. */
    public void setVisibleItemCount(int count) {
        // 4 becomes 5, 0 becomes 1, and negative counts end at 1.
        mVisibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    private int positionAt(int scrollY) {
        // -1 marks no items; settle and the tap code rely on it.
        if (mData.isEmpty()) return -1;
        // Math.round takes halves upward, so an offset exactly between two rows picks the later
        // one.
        int index = Math.round((float) scrollY / mItemHeight);
        if (isCyclic) {
            // Java's % keeps the sign, so -3 with 10 items stays -3 and is lifted to 7 on the next
            // line.
            index %= mData.size();
            if (index < 0) index += mData.size();
            return index;
        }
        return Math.max(0, Math.min(mData.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        for (Object item : mData) {
            maxTextWidth = Math.max(maxTextWidth, (int) mPaint.measureText(String.valueOf(item)));
        }
        // One extra row height is added across as side margin for the widest text.
        int width = maxTextWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int height = mItemHeight * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // rowTop is the top of the middle row, which the curtain fills and the indicator lines
        // border.
        float rowTop = centerY - mItemHeight / 2f;
        if (hasCurtain) {
            mPaint.setColor(mCurtainColor);
            canvas.drawRect(0, rowTop, getWidth(), rowTop + mItemHeight, mPaint);
        }
        if (hasIndicator) {
            mPaint.setColor(mIndicatorColor);
            // Each line is 2 px thick, centred on an edge of the middle row.
            canvas.drawRect(0, rowTop - 1, getWidth(), rowTop + 1, mPaint);
            canvas.drawRect(0, rowTop + mItemHeight - 1, getWidth(), rowTop + mItemHeight + 1, mPaint);
        }
        if (mData.isEmpty()) return;
        // One extra row on each side draws the rows cut at the edges; mScrollY 250, 100 px rows
        // and 7 visible give first -2 and last 7.
        int first = (int) Math.floor((float) mScrollY / mItemHeight) - mVisibleItemCount / 2 - 1;
        int last = first + mVisibleItemCount + 2;
        // The selected colour follows the row nearest the centre while moving, not
        // mSelectedPosition.
        int selected = positionAt(mScrollY);
        for (int i = first; i <= last; i++) {
            int index = i;
            if (isCyclic) {
                index %= mData.size();
                if (index < 0) index += mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            // The unwrapped i places repeated items of a cyclic wheel on their own rows.
            float offset = i * mItemHeight - mScrollY;
            float y = centerY + offset;
            // Distance goes from 0 at the centre to 1 at half the visible height; with 7 rows of
            // 100 px, offset 175 gives 0.5, scale 0.85 and alpha 165.
            float distance = Math.min(1f, Math.abs(offset) / (mItemHeight * (mVisibleItemCount / 2f + 0.5f)));
            float scale = hasAtmospheric ? 1f - 0.3f * distance : 1f;
            mPaint.setTextSize(mTextSize * scale);
            // setColor also replaces the alpha, so the alpha must be set after it.
            mPaint.setColor(index == selected ? mSelectedTextColor : mTextColor);
            mPaint.setAlpha(hasAtmospheric ? (int) (255 * (1f - 0.7f * distance)) : 255);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on the row's middle line.
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - (metrics.ascent + metrics.descent) / 2f, mPaint);
        }
        // The paint is shared with onMeasure, so its size and alpha are put back after drawing.
        mPaint.setAlpha(255);
        mPaint.setTextSize(mTextSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty wheel lets the touch go to other views.
        if (mData.isEmpty()) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is asked not to intercept, so a scrolling container does not take the
                // drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // Touching the wheel stops any running fling or snap where it is.
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop do not scroll, so a short touch is still treated as
                // a tap.
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    // Moving the finger up raises the offset, bringing later items to the middle.
                    mScrollY = clampScroll(mScrollY + (int) (mLastY - event.getY()));
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is measured in pixels per second and capped at the system maximum.
                    mTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        // The cyclic limits are halved to leave room for the Scroller's sums
                        // without int overflow.
                        int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = isCyclic ? Integer.MAX_VALUE / 2 : (mData.size() - 1) * mItemHeight;
                        // The velocity is negated because the offset moves against the finger.
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, min, max);
                        int finalY = mScroller.getFinalY();
                        // Rounding the end point to a whole row makes the fling stop exactly on a
                        // row.
                        mScroller.setFinalY(Math.round((float) finalY / mItemHeight) * mItemHeight);
                    } else {
                        snap();
                    }
                } else {
                    // A tap on a row above or below the middle turns to it.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    if (rows != 0) {
                        mScroller.startScroll(0, mScrollY, 0, clampScroll(mScrollY + rows * mItemHeight) - mScrollY, 250);
                    } else {
                        snap();
                    }
                    // Calling performClick from the touch path lets click listeners and
                    // accessibility services see the tap.
                    performClick();
                }
                mDragging = false;
                postInvalidateOnAnimation();
                // The tracker is recycled at the end of each gesture, and the next ACTION_DOWN
                // obtains a new one.
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancelled gesture still snaps, so the wheel is not left between rows.
                snap();
                postInvalidateOnAnimation();
                releaseTracker();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    private int clampScroll(int scrollY) {
        if (isCyclic) return scrollY;
        // With 5 items of 100 px, the offset stays within 0 to 400.
        return Math.max(0, Math.min((mData.size() - 1) * mItemHeight, scrollY));
    }

    private void snap() {
        int target = Math.round((float) mScrollY / mItemHeight) * mItemHeight;
        // The snap target is clamped, so a non-cyclic wheel does not run past either end.
        mScroller.startScroll(0, mScrollY, 0, clampScroll(target) - mScrollY, 200);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Clamping each frame holds the offset inside the range even when a scroll overshoots.
            mScrollY = clampScroll(mScroller.getCurrY());
            postInvalidateOnAnimation();
            // The selection is taken when the scroller stops, not at every frame.
            if (mScroller.isFinished()) {
                settle();
            }
        } else if (!mDragging && mScrollY % mItemHeight == 0 && !mData.isEmpty()) {
            settle();
        }
    }

    private void settle() {
        int position = positionAt(mScrollY);
        // The listener fires only when the resting position differs from the stored one.
        if (position >= 0 && position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
            }
        }
    }
}
