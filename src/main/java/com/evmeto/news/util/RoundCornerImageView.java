/*
 * Clips the image to a rounded rectangle whose radii are set in dp through setRadius. Until it is
 * called both radii are 0 and the corners stay square. The view's background is drawn before
 * onDraw and is not clipped.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (radii in dp, 0 for square corners).
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radiusX;
    private float radiusY;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radii in dp. */
    public void setRadius(int radiusX, int radiusY) {
        float density = getResources().getDisplayMetrics().density;
        // Example: setRadius(8, 8) on a density of 2.5 gives 20px for both radii, and invalidate
        // redraws with the new clip.
        this.radiusX = radiusX * density;
        this.radiusY = radiusY * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When both radii are 0, no clip is set and the image draws as usual.
        if (radiusX > 0 || radiusY > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
