/*
 * Slides a view down out of sight and back into place in response to vertical drags on another
 * view. It also supplies two TranslateAnimation factories. All state is static, so every caller
 * shares one shown/hidden flag and one animation lock. setObjectAnimator installs a touch listener
 * that compares each move with the previous one: an upward step of more than 5 px hides the view,
 * and a downward step of more than 5 px shows it again. MyAnimatorListener sets isAnim while an
 * animation runs, and the listener skips all touches during that time.
 */
package com.evmeto.news.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
    /**
     * This is true while the moved view sits in its resting position. Every caller shares it, and
     * showBackBtn and hideBackBtn are the ones that change it.
     */
    public static boolean isShow = true;
    /**
     * When true, the next ACTION_MOVE resets the drag baseline. A show or hide also sets it, so
     * measuring starts over after every toggle.
     */
    private static boolean isUp;
    private static View lastView;

    public static void setObjectAnimator(View listenerView, final View moveView) {
        isUp = true;
        // The listener always returns false, so it never consumes events and listenerView still
        // gets its normal scrolling and clicks.
        listenerView.setOnTouchListener(new View.OnTouchListener() {
            float startY;
            float newY;
            float dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While an animation is running, touches are ignored entirely, so a drag that
                // continues during the slide cannot trigger a second one.
                if (isAnim) {
                    return false;
                }

                System.out.println("" + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isUp = false;
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (isUp) {
                            startY = event.getY();
                            isUp = false;
                        }

                        newY = event.getY();

                        // Example: if the previous Y was 300 and this move reports 290, dY is -10.
                        // That is below -5, so a shown view gets hidden.
                        dY = newY - startY;
                        if (dY < -5 && isShow) {
                            hideBackBtn(moveView);
                        }
                        if (dY > 5 && !isShow) {
                            showBackBtn(moveView);
                        }
                        // The baseline moves with every event, so the 5 px threshold applies to
                        // each single move step, not to the total drag distance.
                        startY = newY;
                        break;
                    case MotionEvent.ACTION_UP:
                        isUp = true;
                        break;
                }

                return false;
            }
        });
    }

    public static void resetView(View moveView) {
        if (!isShow) {
            showBackBtn(moveView);
        }
    }

    /**
     * 显示返回按钮
     */
    public static boolean showBackBtn(View view) {
        isShow = true;
        // Slides from 200 px below back to the resting position over 200 ms. The hide slide runs
        // the same distance but over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
        animator.addListener(new MyAnimatorListener());
        animator.setDuration(200).start();
        System.out.println("showBackBtn");
        isUp = true;
        return true;
    }

    /**
     * 隐藏返回按钮
     */
    public static void hideBackBtn(View view) {
        isShow = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 200);
        animator.addListener(new MyAnimatorListener());
        animator.setDuration(500).start();
        System.out.println("hideBackBtn");
        isUp = true;
    }

    /**
     * Moves the view from its own position down by 100% of its own height over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


    /**
     * This is the reverse of moveToViewBottom: it starts one view-height lower and ends at the
     * resting position, and time is the duration in milliseconds.
     */
    public static TranslateAnimation moveToViewLocation(int time) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(time);
        return mHiddenAction;

    }

    private static boolean isAnim;

    /**
     * Only the start and end callbacks are used; they set and clear the shared isAnim lock.
     */
    private static class MyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnim = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnim = false;
        }


        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
