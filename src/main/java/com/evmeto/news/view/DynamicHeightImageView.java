/*
 * Measures itself as its width times a ratio whenever that ratio is positive, and otherwise defers
 * to the normal ImageView measure.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height is its width times a ratio; a ratio of 0 keeps the normal measure.
 */
public class DynamicHeightImageView extends AppCompatImageView {

    private double mHeightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // A new layout pass is requested only when the ratio actually changes.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            // The spec's size is used whatever its mode; width 300 with ratio 0.75 gives a height
            // of 225, truncated toward zero.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            // Ratios of zero or below, including negative ones, take this path.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
