/*
 * Scales ViewPager pages between 0.9 and 1.0 by their offset from the centre and shifts side pages
 * slightly toward it.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;//设置你需要的缩放比例
    private static final float MAX_SCALE = 1.0f;
    @Override
    public void transformPage(View view, float position) {
        // At position 0.5 the scale is 0.5 × 0.1 + 0.9 = 0.95, and at ±1 it is 0.9; pages beyond
        // +1 are fixed at 0.9.
        if (position <= MAX_SCALE) {
            // 按 position 在 MIN_SCALE 与 MAX_SCALE 之间缩放
            float scaleFactor = (1.0f - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;
            view.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts the page by twice the scale in pixels toward the centre, for example −1.9
                // px at position 0.5.
                view.setTranslationX(-scaleFactor * 2);
            }
            else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {
            // 右侧屏幕外的页面保持最小比例
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
