/*
 * A bottom-anchored dialog whose content slides in and out. The constructor applies the
 * MyDialogStyle theme with no title, full width, content height, a transparent window background
 * and resize-on-keyboard. Builder owns one instance. Its show() shows the dialog if needed and
 * then plays a 300 ms slide-up on dialogLayout. Its dismiss() hides the keyboard, dismisses the
 * window and then plays the matching slide-down, whose end dismisses once more.
 */
package com.evmeto.news.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

public class MyBottomSheetDialog extends Dialog {

    ///动画的整体布局
    LinearLayout dialogLayout;

    /**
     * dialogLayout is the view that both animations run on and must not be null; view becomes the
     * whole dialog content.
     */
    public MyBottomSheetDialog(Context context, View view, LinearLayout dialogLayout) {
        super(context, R.style.MyDialogStyle);
        init(view, dialogLayout);
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void init(View view, LinearLayout dialogLayout) {
        //获取Dialog布局
        Window window = getWindow();
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置内容
        setContentView(view);
        //点击外部可消失
        setCanceledOnTouchOutside(true);
        //设置窗口位置
        window.setGravity(Gravity.BOTTOM);
        //去掉遮盖
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a transparent window background, only the content view's own drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.dialogLayout = dialogLayout;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so an input at the bottom
        // stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.BOTTOM;
        //设置窗口属性
        window.setAttributes(lp);
    }

    /**
     * 添加向上的动画
     */
    private void upAnimation() {
        // Y goes from 1 to 0 of the layout's own height, so it starts one full height below its
        // place and ends in place.
        TranslateAnimation animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);
        dialogLayout.startAnimation(animShow);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the window is still attached; super.dismiss() then
        // runs before the slide-down animation starts.
        hintKeyBoard();
        super.dismiss();
        downAnimation();

    }

    /**
     * 添加向下的动画
     */
    private void downAnimation() {
        // The reverse of the slide-up: from in place to one full height below, over 300 ms.
        TranslateAnimation animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);
        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog.dismiss directly. Calling this.dismiss() here would run the
                // override again and start another slide-down.
                MyBottomSheetDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(animHide);
    }


    public static class Builder {
        private MyBottomSheetDialog bottomSheetDialog;


        public Builder(Context context, View view, LinearLayout dialogLayout) {
            bottomSheetDialog = new MyBottomSheetDialog(context, view, dialogLayout);
        }

        public MyBottomSheetDialog show() {
            // show() is skipped when the dialog is already showing, but the slide-up plays on
            // every call.
            if (!bottomSheetDialog.isShowing()) {
                bottomSheetDialog.show();
            }
            bottomSheetDialog.upAnimation();
            return bottomSheetDialog;
        }

        /**
         * 设置点击外部是否可消失
         *
         * @param cancel
         */
        public void setCanceledOnTouchOutside(boolean cancel) {
            bottomSheetDialog.setCanceledOnTouchOutside(cancel);
        }

        public boolean isShowing() {
            if (bottomSheetDialog != null) {
                return bottomSheetDialog.isShowing();
            }
            return false;
        }

        public MyBottomSheetDialog dismiss() {
            // Goes through the overridden dismiss, so the keyboard is hidden and the slide-down
            // plays.
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

    /**
     * hideSoftInputFromWindow only hides the keyboard, never opens it. HIDE_NOT_ALWAYS leaves a
     * keyboard open if the user explicitly asked for it. The manager comes from the application
     * context; the token is taken from the dialog's window.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) ReaderApplication.getInstace().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
