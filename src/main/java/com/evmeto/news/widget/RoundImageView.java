/*
 * Clips the image's drawing to a circle or a rounded rectangle, built fresh on each draw from the
 * view's current size. The setters only store values and invalidate. onDraw builds the path and
 * confines the ImageView's own drawing to it.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn as a circle ({@link #TYPE_CIRCLE}) or with rounded corners ({@link #TYPE_ROUND}, the default).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private static final int DEFAULT_BORDER_RADIUS_DP = 4;

    private int type = TYPE_ROUND;
    /**
     * Held in pixels: setBorderRadius converts from dp, and the default is 4 dp.
     */
    private int borderRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderRadius = dp2px(DEFAULT_BORDER_RADIUS_DP);
    }

    /** {@link #TYPE_CIRCLE} or {@link #TYPE_ROUND}. */
    public void setType(int type) {
        if (this.type != type) {
            // Any value other than TYPE_CIRCLE is stored as TYPE_ROUND.
            this.type = type == TYPE_CIRCLE ? TYPE_CIRCLE : TYPE_ROUND;
            invalidate();
        }
    }

    /** Corner radius in dp, for {@link #TYPE_ROUND}. */
    public void setBorderRadius(int borderRadius) {
        int px = dp2px(borderRadius);
        if (this.borderRadius != px) {
            this.borderRadius = px;
            invalidate();
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout there is no shape to clip to, so the image is drawn unclipped.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // Centred on the view, with half the shorter side as the radius: a 200 by 100 view
            // gets a circle at (100, 50) with radius 50.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Saving and restoring around the clip keeps it from affecting anything drawn on this
        // canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
