/*
 * Clips the image to a rounded rectangle whose four corner radii are set separately, in pixels.
 * Each setter stores one radius and invalidates. onDraw rebuilds the path from the view size and
 * all four values.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with its own radius (in pixels) for each of its four corners.
 */
public class RoundImageView4 extends AppCompatImageView {

    /**
     * All radii start at 0, so the corners stay square until a setter is called.
     */
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView4(Context context) {
        super(context);
    }

    public RoundImageView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftTopRadius(float radius) {
        leftTopRadius = radius;
        invalidate();
    }

    public void setRightTopRadius(float radius) {
        rightTopRadius = radius;
        invalidate();
    }

    public void setRightBottomRadius(float radius) {
        rightBottomRadius = radius;
        invalidate();
    }

    public void setLeftBottomRadius(float radius) {
        leftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The array holds an x and a y radius for each corner, clockwise from the top left: top
        // left, top right, bottom right, bottom left. Giving both the same value keeps each corner
        // circular.
        clipPath.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        // Restoring to the saved count removes the clip before later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
