/*
 * Strokes one dashed line through the centre of the view along its longer side, as thick as the
 * shorter side, so the dashes fill the view's width or height. setLineColor recolours it.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line along the view's longer side (the time line of the live lists).
 */
public class DashViews extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashViews(Context context) {
        this(context, null);
    }

    public DashViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // Dashes are 4dp long with 3dp gaps, scaled by screen density.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // Renders this view on a software layer rather than through the hardware renderer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        path.reset();
        // A square view takes this branch and draws vertically. The path is reset first because
        // the same Path object is reused on every draw.
        if (height >= width) {
            paint.setStrokeWidth(width);
            path.moveTo(width / 2f, 0);
            path.lineTo(width / 2f, height);
        } else {
            paint.setStrokeWidth(height);
            path.moveTo(0, height / 2f);
            path.lineTo(width, height / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
