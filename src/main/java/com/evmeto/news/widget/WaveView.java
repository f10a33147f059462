/*
 * Draws two filled sine waves, each closed down to the view's bottom edge; the lower one is a
 * cosine, a quarter period ahead of the upper. Both are animated by one shared phase that advances
 * after every frame. Each onDraw rebuilds both paths, reports the upper wave's offset at the
 * horizontal middle to the listener, and schedules the next frame while the view is shown.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two waves rolling along the bottom of the user centre's header, one above the other. Each frame tells the
 * {@link OnWaveAnimationListener} the height of the upper wave at the middle, so a view can ride on it.
 */
public class WaveView extends View {

    public interface OnWaveAnimationListener {
        void onWaveAnimation(float y);
    }

    /**
     * Phase step in radians per frame. At one frame every 20 ms this is 3 radians per second, so
     * one full wave passes in about 2.1 seconds.
     */
    private static final float SPEED = 0.06f;

    private final Paint abovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint belowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path abovePath = new Path();
    private final Path belowPath = new Path();
    private float phase;
    private OnWaveAnimationListener onWaveAnimationListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        abovePaint.setColor(Color.WHITE);
        belowPaint.setColor(Color.WHITE);
        // The lower wave is semi-transparent (alpha 80 of 255), so the opaque upper wave stands
        // out in front of it.
        belowPaint.setAlpha(80);
    }

    public void setColor(int aboveColor, int belowColor) {
        abovePaint.setColor(aboveColor);
        belowPaint.setColor(belowColor);
        // setColor replaces the whole colour, alpha included, so the lower wave's transparency
        // must be set again here.
        belowPaint.setAlpha(80);
        invalidate();
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener onWaveAnimationListener) {
        this.onWaveAnimationListener = onWaveAnimationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing can be drawn before layout. Returning here also schedules no further frame until
        // something invalidates the view.
        if (width == 0 || height == 0) return;
        float amplitude = height / 4f;
        // One full sine period spans the view width; for example, a width of 1080 gives omega ≈
        // 0.0058 radians per pixel.
        double omega = 2 * Math.PI / width;
        abovePath.reset();
        belowPath.reset();
        abovePath.moveTo(0, height);
        belowPath.moveTo(0, height);
        // A point every 4 px; a width of 1080 gives 271 points per wave.
        for (int x = 0; x <= width; x += 4) {
            abovePath.lineTo(x, (float) (amplitude * Math.sin(omega * x + phase) + height / 2f));
            belowPath.lineTo(x, (float) (amplitude * Math.cos(omega * x + phase) + height / 2f));
        }
        abovePath.lineTo(width, height);
        belowPath.lineTo(width, height);
        // The lower wave is drawn first so the upper wave paints over it.
        canvas.drawPath(belowPath, belowPaint);
        canvas.drawPath(abovePath, abovePaint);
        if (onWaveAnimationListener != null) {
            // The reported value is the sine term alone. It is an offset from the vertical centre
            // in the range -height/4..height/4, not an absolute y.
            onWaveAnimationListener.onWaveAnimation((float) (amplitude * Math.sin(omega * width / 2f + phase)));
        }
        phase += SPEED;
        // While the view is visible, a redraw is requested 20 ms later. Once hidden, the loop
        // stops and resumes only when something invalidates the view.
        if (isShown()) postInvalidateDelayed(20);
    }
}
