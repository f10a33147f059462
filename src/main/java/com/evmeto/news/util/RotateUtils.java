/*
 * Plays a one-shot rotation on an arrow ImageView around its centre and leaves it at the final
 * angle.
 */
package com.evmeto.news.util;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateUtils {

    private RotateUtils() {
    }


    /**
     * 给箭头ImagView，设置动画
     * @param view 箭头
     * @param direction true 从180度转到360度，false 从0度转到180度
     * @param duration 动画时间
     */
    public static void rotateArrow(ImageView view, boolean direction, int duration) {
        // Pivots are absolute pixels; before layout, width and height are 0, so the arrow would
        // spin around its top-left corner.
        float pivotX = view.getWidth() / 2f;
        float pivotY = view.getHeight() / 2f;
        //设置旋转角度
        float fromDegrees;
        float toDegrees;
        // Alternating false and then true flips the arrow down and back up, since fill-after keeps
        // it at 180 and the true case restarts from 180.
        if (direction) {
            //从180度顺时针旋转到360度
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            //顺时针旋转180度
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        //设置动画持续时长
        animation.setDuration(duration);//ms
        //设置保持动画最后的状态
        animation.setFillAfter(true);
        //设置动画
        view.startAnimation(animation);
    }
}
