/*
 * Draws a shape filled with the colour from setColor, made of the top half of the view's rectangle
 * over a half-ellipse spanning the lower half. When the config's follow_banner_change_style is 2,
 * the fill fades downward. A non-zero stroke colour adds a 1dp outline along the same path.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.ReaderApplication;

/**
 * 右侧直边、底部半圆弧的填充背景，可选竖向渐变
 */
public class CustomRoundView extends View {

    private int paintColor = 0x00000000;
    private Paint paint;
    /** Outline colour; 0 draws no outline. */
    private int strokeColor = 0;

    public CustomRoundView(Context context) {
        super(context);
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        super.onDraw(canvas);

        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);

        Path path = new Path();
        path.lineTo(width, 0);
        path.lineTo(width, height);
        RectF rect = new RectF(0, 0, width, height);
        // Start angle -360 is 0°, the right end of the oval's horizontal midline. arcTo first
        // draws a line there from the bottom-right corner, then sweeps 180° clockwise through the
        // bottom to the left midpoint. Filling implicitly closes back to the top-left.
        path.arcTo(rect, -360, 180);
        if (ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change_style == 2) {
            // 渐变终点色：同色，透明度 0x70
            int endColor = (paintColor & 0x00FFFFFF) | 0x70000000;
            // For example, paintColor 0xFF3366CC fades to 0x703366CC at the bottom edge; CLAMP
            // holds the end colours outside the gradient's span.
            paint.setShader(new LinearGradient(0, 0, 0, rect.bottom, paintColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path, paint);
        if (strokeColor != 0) {
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            // One density unit wide, so 1dp: 3 px on a density-3.0 screen.
            strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(path, strokePaint);
        }

    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        postInvalidate();
    }

    public void setColor(int color) {
        paintColor = color;
        // paint exists only after the first onDraw. Before that, the colour is just stored, and
        // the first draw uses it because onDraw rebuilds paint from paintColor.
        if (paint != null) {
            paint.setColor(color);
            postInvalidate();
        }
    }
}
