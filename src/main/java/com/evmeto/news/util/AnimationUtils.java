package com.evmeto.news.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view out to the right and back.
 */
public class AnimationUtils {

    private static final AnimationUtils instance = new AnimationUtils();

    public static AnimationUtils with() {
        return instance;
    }

    /** Slides the view out past its right edge and hides it. */
    public void moveToViewRight(View view, long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /** Shows the view, sliding it in from the right to its place. */
    public void rightMoveToViewLocation(View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
