/*
 * Shows an in-app keyboard in a KeyboardView and types its keys into one EditText at a time,
 * keeping the system input method off that box. A Builder gathers the view, the first edit box,
 * the type, the start state, the shuffle and case flags and a listener. The private constructor
 * wires the key handler and may show a keyboard at once. showKeyboard and hideKeyboard switch the
 * view and report each change through setState, while the key handler edits whichever box was
 * targeted last. The two Keyboard objects are cached unless shuffling is on, in which case every
 * show rebuilds and reshuffles them.
 */
package com.evmeto.news.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evmeto.news.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-app keyboard for phone numbers and passwords, so that no system input method sees what is
 * typed. Its digit keys (and letter keys) can be shuffled each time it shows.
 * Keyboard types: 1 digits, 5 letters and digits.
 */
public class SafeKeyboard {

    public static final int STATE_SHOW = 1;
    public static final int STATE_HIDE = 2;

    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_LETTER = 5;

    private final Activity activity;
    private final KeyboardView keyboardView;
    private final boolean random;
    private boolean upperLetter;
    private int keyboardType;
    private int keyboardState;
    private EditText editText;
    private final OnKeyboardStateChangeListener stateChangeListener;
    private Keyboard numberKeyboard;
    private Keyboard letterKeyboard;

    /**
     * Without a KeyboardView nothing is wired or drawn, and showKeyboard later returns at once.
     */
    private SafeKeyboard(Builder builder) {
        activity = builder.activity;
        keyboardView = builder.keyboardView;
        random = builder.random;
        upperLetter = builder.upperLetter;
        keyboardType = builder.keyboardType;
        keyboardState = builder.keyboardState;
        editText = builder.editText;
        stateChangeListener = builder.stateChangeListener;
        if (keyboardView != null) {
            keyboardView.setPreviewEnabled(false);
            // actionListener is a field initialiser, which Java runs before this constructor body,
            // so it is already set here even though it is declared further down.
            keyboardView.setOnKeyboardActionListener(actionListener);
            keyboardView.setVisibility(keyboardState == STATE_SHOW ? View.VISIBLE : View.GONE);
            if (keyboardState == STATE_SHOW) {
                // Starting in the shown state needs a keyboard set now; any type other than 5 gets
                // the digit keyboard.
                keyboardView.setKeyboard(keyboardType == TYPE_LETTER ? letterKeyboard() : numberKeyboard());
            }
        }
        if (editText != null) {
            // Keeps the system keyboard from opening when this box gains focus.
            editText.setShowSoftInputOnFocus(false);
        }
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    /** Shows the keyboard of the type for the edit box (the system input method is hidden). */
    public void showKeyboard(EditText target, int type) {
        if (keyboardView == null) {
            return;
        }
        // The new target replaces the old one, so later key presses and the state callback refer
        // to this box.
        editText = target;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        keyboardType = type;
        // With shuffling on, each call builds a fresh keyboard, so the key order changes on every
        // show.
        keyboardView.setKeyboard(type == TYPE_LETTER ? letterKeyboard() : numberKeyboard());
        keyboardView.setVisibility(View.VISIBLE);
        setState(STATE_SHOW);
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
        setState(STATE_HIDE);
    }

    /**
     * Records the state and passes it to the listener with the current target box, which is null
     * if no box was ever set.
     */
    private void setState(int state) {
        keyboardState = state;
        if (stateChangeListener != null) {
            stateChangeListener.onboardStateChange(state, editText);
        }
    }

    private Keyboard numberKeyboard() {
        // Built from the XML on first use, and on every call when shuffling; a cached keyboard is
        // reused only with random off.
        if (numberKeyboard == null || random) {
            numberKeyboard = new Keyboard(activity, R.xml.safe_keyboard_number);
            if (random) {
                shuffle(numberKeyboard, '0', '9');
            }
        }
        return numberKeyboard;
    }

    private Keyboard letterKeyboard() {
        if (letterKeyboard == null || random) {
            letterKeyboard = new Keyboard(activity, R.xml.safe_keyboard_letter);
            if (random) {
                shuffle(letterKeyboard, 'a', 'z');
            }
            // Case is set after shuffling because shuffle only picks codes from 'a' to 'z', which
            // upper-case letters would not match.
            setLetterCase(letterKeyboard, upperLetter);
        }
        return letterKeyboard;
    }

    /** Gives the keys whose codes lie in [from, to] those codes in a random order. */
    private static void shuffle(Keyboard keyboard, char from, char to) {
        // Collects the matching keys and their first codes in layout order, shuffles only the
        // codes, then deals them back one per key. The keys keep their places and the set of
        // characters stays the same; for example, digit keys 1, 2, 3 might end up as 7, 0, 4.
        List<Keyboard.Key> keys = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Keys with no codes, and special keys with negative codes such as delete, fall
            // outside the range and are left alone.
            if (key.codes.length > 0 && key.codes[0] >= from && key.codes[0] <= to) {
                keys.add(key);
                codes.add(key.codes[0]);
            }
        }
        Collections.shuffle(codes);
        for (int i = 0; i < keys.size(); i++) {
            keys.get(i).codes = new int[]{codes.get(i)};
            keys.get(i).label = String.valueOf((char) codes.get(i).intValue());
        }
    }

    private static void setLetterCase(Keyboard keyboard, boolean upper) {
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only keys whose first code is a letter change; each becomes a single-code key whose
            // label shows its new code.
            if (key.codes.length > 0 && Character.isLetter(key.codes[0])) {
                int code = upper ? Character.toUpperCase(key.codes[0]) : Character.toLowerCase(key.codes[0]);
                key.codes = new int[]{code};
                key.label = String.valueOf((char) code);
            }
        }
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (editText == null) {
                return;
            }
            Editable editable = editText.getText();
            // getSelectionStart and getSelectionEnd return -1 when the box has no cursor, hence
            // the clamp to 0.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    // With only a cursor, one character before it is removed; at position 0
                    // nothing happens.
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                upperLetter = !upperLetter;
                // Builds the letter keyboard if it does not exist yet, then flips its case in
                // place, so a shuffled layout keeps its order; invalidateAllKeys then redraws the
                // labels.
                setLetterCase(letterKeyboard == null ? letterKeyboard() : letterKeyboard, upperLetter);
                keyboardView.invalidateAllKeys();
            } else if (primaryCode > 0) {
                // Any other positive code is typed as one character and replaces the selection.
                // For example, with the cursor after "ab" in "abc", code '5' gives "ab5c". Codes
                // of 0 or below not handled above are ignored.
                editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public static class Builder {
        private final Activity activity;
        private boolean random;
        private boolean upperLetter;
        private EditText editText;
        private KeyboardView keyboardView;
        private int keyboardType = TYPE_NUMBER;
        private int keyboardState = STATE_HIDE;
        private OnKeyboardStateChangeListener stateChangeListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Shuffle the digit and letter keys each time the keyboard shows. */
        public Builder setRandom(boolean random) {
            this.random = random;
            return this;
        }

        /** Letters start in upper case. */
        public Builder setUpperLetter(boolean upperLetter) {
            this.upperLetter = upperLetter;
            return this;
        }

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        /** The state to start in: 1 shown, 2 hidden. */
        public Builder setKeyboardState(int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        public Builder setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener listener) {
            this.stateChangeListener = listener;
            return this;
        }

        /**
         * The constructor sets up the view and the edit box at once, so they must be set on the
         * builder before this call.
         */
        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
