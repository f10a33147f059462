/*
 * Builds a round image button whose icon is centred with 12 dp of padding on each side. Unless the
 * XML sets the android namespace's background attribute, the background becomes an oval
 * GradientDrawable filled with the theme's colorAccent.
 */
package com.evmeto.news.floatingAction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round action button with an icon; without a background of its own it is a filled circle in
 * the theme's accent colour.
 */
public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A button built in code has null attrs (the one-argument constructor passes null), so it
        // always gets the circle; a background given in XML is kept untouched.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(accentColor(context));
            setBackground(circle);
        }
        setScaleType(ScaleType.CENTER);
        // Converts dp to pixels, e.g. density 2.0 gives 24 px; the cast truncates.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    private static int accentColor(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        // The accent is used only when it resolves to a colour-int type; any other resolved type
        // falls through to the fixed colour.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Fallback when the theme gives no usable accent colour.
        return Color.parseColor("#FF4081");
    }
}
