package com.example.addresspicker.contract;

/**
 * Told of the items shown in the three linked wheels each time one of them turns.
 */
public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
