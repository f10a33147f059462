/*
 * Picks a sex from one wheel. The wheel's options are rebuilt by fill() in the constructor and
 * again whenever the secrecy option or the default changes, and each rebuild selects the default
 * again. When OK is tapped, the listener is given the wheel's position and the chosen string.
 */
package com.example.addresspicker;

import android.app.Activity;

import com.example.addresspicker.contract.OnOptionPickedListener;
import com.example.addresspicker.widget.OptionWheelLayout;
import com.example.addresspicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks 男 or 女, and 保密 when asked to include it.
 */
public class SexPicker extends ModalPicker {

    private final OptionWheelLayout wheelLayout;
    private boolean includeSecrecy = false;
    /**
     * Stored so every refill can select it again.
     */
    private Object defaultValue;
    private OnOptionPickedListener onOptionPickedListener;

    public SexPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBody(wheelLayout);
        // Fills the wheel at once so it has options before any setter is called.
        fill();
    }

    @Override
    protected String titleText() {
        return "选择性别";
    }

    public void setIncludeSecrecy(boolean includeSecrecy) {
        this.includeSecrecy = includeSecrecy;
        fill();
    }

    /** Selects the option equal to this value (for example "女"), if there is one. */
    public void setDefaultValue(Object value) {
        defaultValue = value;
        fill();
    }

    private void fill() {
        List<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        if (includeSecrecy) options.add("保密");
        WheelView wheelView = wheelLayout.getWheelView();
        wheelView.setData(options);
        // WheelView.setData moves back to the first item, so the default has to be selected again
        // after each refill.
        if (defaultValue != null) {
            // Matches by toString. A value that isn't listed gives -1, which setDefaultPosition
            // ignores, so 男 stays selected; "保密" without includeSecrecy is one such case.
            wheelView.setDefaultPosition(options.indexOf(defaultValue.toString()));
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null) {
            WheelView wheelView = getWheelView();
            onOptionPickedListener.onOptionPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }
}
