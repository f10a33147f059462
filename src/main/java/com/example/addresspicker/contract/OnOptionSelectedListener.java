package com.example.addresspicker.contract;

/**
 * Told of the option under the wheel's mark each time the wheel turns.
 */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
