/*
 * Draws a filled rounded rectangle behind the children with a shadow from Paint.setShadowLayer,
 * inset by the shadow radius so the blur stays inside the view. The constructor adds that radius
 * to each side's padding, so the children sit on the card.
 */
package com.evmeto.news.widget.shadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card: its children sit on a rounded background with a soft shadow around it. The shadow takes a margin of
 * padding on each side.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final float shadowRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        shadowRadius = 5 * density;
        paint.setColor(Color.WHITE);
        // A 5dp blur, shifted down by 1dp, in a faint translucent black.
        paint.setShadowLayer(shadowRadius, 0, density, 0x22000000);
        // Software rendering lets the shadow layer show under a shape, which hardware-accelerated
        // drawing does not do on every Android version.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this the card would not be drawn.
        setWillNotDraw(false);
        int pad = (int) shadowRadius;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    /** The colour of the card under the children. */
    public void setLayoutBackground(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card is inset by the shadow radius on each side: in a 300 by 200 px view with a 10
        // px radius it spans 10..290 across and 10..190 down.
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
