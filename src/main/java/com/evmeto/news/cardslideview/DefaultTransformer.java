/*
 * Scales and fades a card page by its offset, pivoting on the right or bottom edge for positive
 * offsets and on the left or top edge otherwise, depending on direction.
 */
package com.evmeto.news.cardslideview;

import android.view.View;

public class DefaultTransformer implements PageTransformer {
    @Override
    public void transformPage(View view, float offsetPercent, int direction) {

        if (direction == 0) {
            if (offsetPercent > 0) {
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2f);
            } else {
                view.setPivotX(0);
                view.setPivotY(view.getHeight() / 2f);
            }

        } else {
            if (offsetPercent > 0) {
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight());
            } else {
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(0);
            }
        }
        // Offsets are clamped to 2: offset 1 gives degree 0.5 and scale 0.9, and offset 2 or more
        // gives degree 0 and the minimum scale 0.8.
        float degree = 1 - Math.min(Math.abs(offsetPercent),2)/2;
        float scaleRate = .8f + degree*.2f;
        view.setScaleX(scaleRate);
        view.setScaleY(scaleRate);
        degree = (float) Math.pow(degree,0.8);
        // Alpha stays 1 until degree reaches 0 at offset 2 or more, where the page becomes fully
        // transparent.
        if(degree<=0) {
            view.setAlpha(degree);
        }else{
            view.setAlpha(1);
        }
    }
}
