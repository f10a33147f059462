package com.evmeto.news.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for one view.
 */
public class SoftInputManager {

    private final View view;
    private final InputMethodManager imm;

    private SoftInputManager(View view) {
        this.view = view;
        this.imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static SoftInputManager from(View view) {
        return new SoftInputManager(view);
    }

    public void show() {
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hide() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isShow() {
        return imm != null && imm.isActive(view);
    }
}
