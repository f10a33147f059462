package com.evmeto.news.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the safe keyboard of a type (1 digits, 5 letters and digits) when its edit box is touched,
 * instead of the system input method.
 */
public class KeyboardEditTextTouchListener implements View.OnTouchListener {

    private final SafeKeyboard safeKeyboard;
    private final int keyboardType;

    public KeyboardEditTextTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
        this.safeKeyboard = safeKeyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText && safeKeyboard != null) {
            safeKeyboard.showKeyboard((EditText) v, keyboardType);
        }
        return false;
    }
}
