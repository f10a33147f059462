/*
 * Draws three circles around the centre, each ring's radius and fade worked out from the system
 * uptime clock, so the animation keeps no state of its own. Each ring runs a third of the
 * 2.4-second cycle ahead of the one before. A ring grows from nothing to half the smaller side
 * while its alpha falls from the colour's own alpha to zero. Each frame schedules the next after
 * about 16 ms while the view is shown.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that grow out of the view's centre and fade, one after another, while the view is shown (a "live" or
 * "new" mark).
 */
public class RippleView extends View {

    private static final int RING_COUNT = 3;
    private static final long DURATION = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.RED;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /** {@code strokeWidthDp} 0 fills the rings; above 0 draws them as outlines of that width. */
    public void setRippleColor(int color, int strokeWidthDp) {
        rippleColor = color;
        if (strokeWidthDp > 0) {
            paint.setStyle(Paint.Style.STROKE);
            // The width is given in dp and multiplied by the screen density; e.g. 2 dp at density
            // 3 gives 6 px.
            paint.setStrokeWidth(strokeWidthDp * getResources().getDisplayMetrics().density);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Before layout, or with a side of 0, nothing is drawn and no further frame is scheduled.
        if (maxRadius <= 0) return;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < RING_COUNT; i++) {
            // Example: at now = 1000, ring 0 is at 1000/2400 ≈ 0.42, ring 1 at 1800/2400 = 0.75,
            // and ring 2 at 2600 % 2400 = 200, ≈ 0.08.
            float fraction = ((now + i * DURATION / RING_COUNT) % DURATION) / (float) DURATION;
            // The colour is set before the alpha because setColor also replaces the alpha.
            paint.setColor(rippleColor);
            paint.setAlpha((int) (Color.alpha(rippleColor) * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        // Stops asking for frames once the view or an ancestor is not visible; the animation
        // resumes only when something else redraws the view.
        if (isShown()) postInvalidateDelayed(16);
    }
}
