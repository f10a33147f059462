package com.evmeto.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The dialog listing the home screen's districts: shows {@code layout} in a window of {@code width} x
 * {@code height} pixels (0: the screen's width, and the content's height), centred.
 */
public class HomeLocationDialog extends Dialog {

    public HomeLocationDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
