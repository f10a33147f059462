package com.evmeto.news.safekeyboard;

import android.widget.EditText;

/**
 * Told when the safe keyboard shows (state 1) or hides (state 2), and for which edit box.
 */
public interface OnKeyboardStateChangeListener {

    void onboardStateChange(int keyboardState, EditText editText);
}
