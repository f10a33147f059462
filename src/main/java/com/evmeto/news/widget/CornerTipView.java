/*
 * Builds a styled tag label in code. The constructors chain into one that sets up a shared
 * GradientDrawable background, the text style and the padding, and setTipBackgroundColor recolours
 * that same drawable afterwards.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small tag in the corner of a picture: short white text on a coloured block with a rounded corner.
 */
public class CornerTipView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        background.setColor(Color.parseColor("#E53935"));
        // Radii come in top-left, top-right, bottom-right, bottom-left pairs, so only the
        // bottom-right corner is rounded, by 4dp.
        background.setCornerRadii(new float[]{0, 0, 0, 0, 4 * density, 4 * density, 0, 0});
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setPadding((int) (5 * density), (int) (2 * density), (int) (5 * density), (int) (2 * density));
    }

    public void setTipBackgroundColor(int color) {
        // This changes the drawable already set as the background, so invalidate is what makes the
        // new colour appear.
        background.setColor(color);
        invalidate();
    }
}
