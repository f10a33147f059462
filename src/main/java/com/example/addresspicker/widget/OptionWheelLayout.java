/*
 * Puts a single wheel in a row and passes each turn of it to an optional listener. The listener
 * gets the wheel's new value with the item at that value. The value is the item's index, because
 * WheelView's range starts at 0.
 */
package com.example.addresspicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.addresspicker.contract.OnOptionSelectedListener;

/**
 * One wheel of options that reports each turn.
 */
public class OptionWheelLayout extends LinearLayout {

    private final WheelView wheelView;
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        // As the only child with weight 1, the wheel takes the whole width.
        addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onOptionSelectedListener != null) {
                    // newVal can be used directly as the index into the wheel's data, since the
                    // values run from 0 to size - 1.
                    onOptionSelectedListener.onOptionSelected(newVal, wheelView.getCurrentItem());
                }
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }
}
