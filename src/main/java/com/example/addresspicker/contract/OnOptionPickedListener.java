package com.example.addresspicker.contract;

/**
 * Told of the option confirmed in an option picker.
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
