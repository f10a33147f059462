/*
 * Draws a horizontal ruler whose value runs from min to max: the track left of the thumb in a
 * second colour, optional stop marks and labels, and either a thumb label or, while a finger is
 * down, a bubble over the thumb. Settings are written straight into the view's fields by the inner
 * builder, and build() clamps progress and asks for a new layout and draw. Touch events go through
 * seekTo, which turns an x position into a progress value and reports it to the listener before
 * redrawing. On release, and on every step when seeking by section, the value snaps to a stop.
 */
package com.evmeto.news.widget.ruller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The font-size ruler: a track from min to max cut into sections, a mark and a label ({@link #str}) under each
 * section stop, and a thumb showing the current value. Touching the track seeks there; with "seek by section" the
 * thumb snaps to the nearest stop. Configured through {@link #getConfigBuilder()}.
 */
public class BubbleSeekBar extends View {

    /**
     * Callbacks of a touch: onProgressChanged on every seek step, then on release
     * getProgressOnActionUp and getProgressOnFinally, in that order; progress is the value rounded
     * to an int, progressFloat the exact one.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch);
    }

    /** The labels of the section stops, from the smallest size up. */
    public String[] str = {"小", "中", "大", "超大"};

    private float min = 0;
    private float max = 100;
    /**
     * Current value in the same units as min and max; build() keeps it between them.
     */
    private float progress;
    /**
     * Number of gaps between stops, so sectionCount + 1 stops are drawn; the builder keeps it at
     * least 1, which the divisions in onDraw and seekTo rely on.
     */
    private int sectionCount = 10;
    private int trackColor = Color.LTGRAY;
    private int secondTrackColor = Color.DKGRAY;
    private int thumbColor = Color.DKGRAY;
    private boolean showSectionText;
    private int sectionTextColor = Color.GRAY;
    /**
     * Text sizes in this view are held in pixels, converted from sp by sp().
     */
    private int sectionTextSize;
    private boolean showThumbText;
    private int thumbTextColor = Color.DKGRAY;
    private int thumbTextSize;
    private boolean touchToSeek;
    private boolean showSectionMark;
    private boolean seekBySection;
    private int bubbleColor = Color.GRAY;
    private int bubbleTextSize;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it holds, onDraw shows the
     * bubble instead of the thumb text.
     */
    private boolean dragging;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three text sizes default to 14sp, stored in pixels.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sectionTextSize = sp(14);
        thumbTextSize = sp(14);
        bubbleTextSize = sp(14);
    }

    /**
     * Each call returns a fresh builder, but every builder writes this view's own fields, so a
     * setting takes hold as soon as it is called; build() only clamps progress and redraws.
     */
    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The track is inset 16dp from each padded edge, which keeps the 10dp thumb from being cut off
     * at the ends.
     */
    private float trackLeft() {
        return getPaddingLeft() + dp(16);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(16);
    }

    /**
     * Stops past the end of str show their value as a number instead: with min 0, max 100, ten
     * sections and four labels, stop 5 reads round(0 + 100 * 5 / 10) = "50".
     */
    private String sectionLabel(int section) {
        if (section < str.length) return str[section];
        return String.valueOf(Math.round(min + (max - min) * section / sectionCount));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24dp holds the thumb, and each shown text row adds its size plus 8dp; the width is
        // whatever the parent allows, falling back to the suggested minimum.
        int height = dp(24) + (showSectionText ? sectionTextSize + dp(8) : 0) + (showThumbText ? thumbTextSize + dp(8) : 0);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // The thumb text, when shown, sits above the track, so the track moves down by that row.
        float top = getPaddingTop() + (showThumbText ? thumbTextSize + dp(8) : 0);
        float cy = top + dp(12);
        // The max == min guard avoids dividing by zero and puts the thumb at the left end. With
        // min 0, max 3 and progress 1.5 the thumb sits at half the track length.
        float thumbX = left + (right - left) * (max == min ? 0 : (progress - min) / (max - min));
        paint.setStrokeWidth(dp(2));
        paint.setColor(trackColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // The <= draws both end stops: ten sections give eleven marks.
        for (int i = 0; i <= sectionCount; i++) {
            float x = left + (right - left) * i / sectionCount;
            if (showSectionMark) {
                paint.setColor(trackColor);
                canvas.drawCircle(x, cy, dp(4), paint);
            }
            if (showSectionText) {
                paint.setColor(sectionTextColor);
                paint.setTextSize(sectionTextSize);
                canvas.drawText(sectionLabel(i), x, cy + dp(12) + sectionTextSize, paint);
            }
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, cy, dp(10), paint);
        // The label shown is that of the nearest stop: with min 0, max 3, three sections and
        // progress 1.4, round(1.4 / 3 * 3) = 1 picks str[1].
        int section = max == min ? 0 : Math.round((progress - min) / (max - min) * sectionCount);
        if (dragging) {
            float radius = bubbleTextSize * 1.2f;
            paint.setColor(bubbleColor);
            // The bubble sits just above the thumb's 10dp radius, its radius growing with the
            // bubble text size; shifting the baseline down by a third of the text size brings the
            // text near the circle's centre.
            canvas.drawCircle(thumbX, cy - dp(10) - radius, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(bubbleTextSize);
            canvas.drawText(sectionLabel(section), thumbX, cy - dp(10) - radius + bubbleTextSize / 3f, paint);
        } else if (showThumbText) {
            paint.setColor(thumbTextColor);
            paint.setTextSize(thumbTextSize);
            canvas.drawText(sectionLabel(section), thumbX, top - dp(4), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Declining ACTION_DOWN means the rest of the gesture is not delivered here, so
                // the view ignores touches unless touchToSeek was set.
                if (!touchToSeek) return false;
                // Keeps a scrolling parent from taking over the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                seekTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release always snaps to the nearest stop, even when seekBySection is off; the
                // listener hears onProgressChanged from seekTo before the two release callbacks.
                seekTo(event.getX(), true);
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void seekTo(float x, boolean release) {
        float left = trackLeft();
        float right = trackRight();
        // x becomes a fraction of the track clamped to 0..1; when the view is too narrow to have a
        // track the fraction is 0.
        float fraction = right <= left ? 0 : Math.max(0, Math.min(1, (x - left) / (right - left)));
        if (seekBySection || release) {
            // Snapping example: fraction 0.37 with three sections gives round(1.11) = 1, so the
            // fraction becomes 1/3.
            fraction = Math.round(fraction * sectionCount) / (float) sectionCount;
        }
        // The fraction maps back into min..max units: with min 0, max 3 and fraction 1/3, progress
        // is 1.0.
        progress = min + (max - min) * fraction;
        if (listener != null) listener.onProgressChanged(this, Math.round(progress), progress, true);
        invalidate();
    }

    /** The settings of a {@link BubbleSeekBar}, applied by {@link #build()}. */
    public class ConfigBuilder {

        public ConfigBuilder min(float value) {
            min = value;
            return this;
        }

        public ConfigBuilder max(float value) {
            max = value;
            return this;
        }

        public ConfigBuilder progress(float value) {
            progress = value;
            return this;
        }

        public ConfigBuilder sectionCount(int value) {
            // Values below 1 become 1, keeping the section divisions defined.
            sectionCount = Math.max(1, value);
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            thumbColor = color;
            return this;
        }

        public ConfigBuilder showSectionText() {
            showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            sectionTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder sectionTextSize(int size) {
            sectionTextSize = sp(size);
            return this;
        }

        public ConfigBuilder showThumbText() {
            showThumbText = true;
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            thumbTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder thumbTextSize(int size) {
            thumbTextSize = sp(size);
            return this;
        }

        public ConfigBuilder touchToSeek() {
            touchToSeek = true;
            return this;
        }

        /** The colour of the bubble showing the value over the thumb while it is dragged. */
        public ConfigBuilder bubbleColor(int color) {
            bubbleColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder bubbleTextSize(int size) {
            bubbleTextSize = sp(size);
            return this;
        }

        public ConfigBuilder showSectionMark() {
            showSectionMark = true;
            return this;
        }

        public ConfigBuilder seekBySection() {
            seekBySection = true;
            return this;
        }

        /** Marks always sit on the section stops here. */
        public ConfigBuilder autoAdjustSectionMark() {
            return this;
        }

        /** Where the section labels go; this ruler always draws them under the stops (position 2). */
        public ConfigBuilder sectionTextPosition(int position) {
            return this;
        }

        public void build() {
            // Clamps progress into min..max: with min 0, max 3 and progress 5 it becomes 3.
            // requestLayout is needed because the shown text rows change the measured height.
            progress = Math.max(min, Math.min(max, progress));
            requestLayout();
            invalidate();
        }
    }
}
