package com.evmeto.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title that slides up from the bottom of the screen when shown and back down when closed.
 */
public class AnimDialog extends Dialog {

    public AnimDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }
}
