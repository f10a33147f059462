/*
 * An image view that draws a translucent black layer over its picture while pressed, and takes the
 * colour out with a zero-saturation filter when built with themeGray 1.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A poster picture that darkens while pressed, and shows in grey under the grey theme ({@code themeGray} 1).
 */
public class MaskableImageView extends AppCompatImageView {

    /**
     * Black at alpha 0x44, roughly a quarter opaque.
     */
    private static final int PRESSED_MASK = 0x44000000;

    public MaskableImageView(Context context, int themeGray) {
        super(context);
        if (themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on every drawable state change, so the mask appears and disappears with the
        // pressed state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            // Drawn after the picture, so it covers the whole canvas, picture included.
            canvas.drawColor(PRESSED_MASK);
        }
    }
}
