/*
 * Tilts, scales and fades a card page by its offset: it rotates about Y when direction is 0 and
 * about X otherwise, pivoting on an edge chosen by the offset's sign.
 */
package com.evmeto.news.cardslideview;

import android.view.View;

public class ScaleTransformer implements  PageTransformer {
    @Override
    public void transformPage(View view, float offsetPercent, int direction){
        float degree = 1 - Math.min(Math.abs(offsetPercent),2)/2;
        // Offset 1 gives degree 0.5, rotation -30 degrees, scale 0.9 and alpha 0.5^0.8, about
        // 0.57; rotation reaches its 60-degree limit from offset 2.
        float rotation = -60f*(1-degree)*(offsetPercent>=0?1:-1);
        if (direction == 0) {
            if (offsetPercent > 0) {
                view.setPivotX(view.getWidth());
                view.setPivotY(view.getHeight() / 2f);
            } else {
                view.setPivotX(0);
                view.setPivotY(view.getHeight() / 2f);
            }
            view.setRotationY(rotation);
        } else {
            if (offsetPercent > 0) {
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight());
            } else {
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(0);
            }
            view.setRotationX(-rotation);
        }

        float scaleRate = .8f + degree*.2f;
        view.setScaleX(scaleRate);
        view.setScaleY(scaleRate);
        degree = (float) Math.pow(degree,0.8);
        view.setAlpha(degree);
    }

}
