/*
 * Draws the normal image clipped to a circle centred in the padded area, then strokes an optional
 * ring on top of it. The clip path is rebuilt on every draw from the current size, so no size
 * callback is needed. The ring stays hidden until setBorderColor gives it a colour, and that first
 * call also fixes its width.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image cut to a circle, with an optional ring around it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero means no ring; only setBorderColor raises it.
     */
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A transparent default makes onDraw skip the ring until a colour is set.
        borderPaint.setColor(Color.TRANSPARENT);
    }

    /** Draws a one-dp ring of this colour around the image. */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        if (borderWidth == 0) {
            // The width is one dp rounded down and at least 1 px, set once; for example, density
            // 2.75 gives 2 px.
            borderWidth = Math.max(1, (int) getResources().getDisplayMetrics().density);
            borderPaint.setStrokeWidth(borderWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller inner side; an inner area of 200 by 120 gives radius 60.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Save and restore keep the clip from cutting the ring drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0 && borderPaint.getColor() != Color.TRANSPARENT) {
            // A stroke is centred on its path, so insetting by half the width keeps the ring
            // inside the circle; radius 60 with width 2 draws at 59, covering 58 to 60.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
