/*
 * A mutable set of picker colours, given as ARGB ints. The setters return this so calls can be
 * chained. ModalPicker reads the getters once, while it builds a dialog.
 */
package com.example.addresspicker.dialog;

import android.graphics.Color;

/**
 * Colours of the picker dialogs, set fluently.
 */
public class DialogColor {
    /**
     * Only read: no method here changes it.
     */
    private int contentBackgroundColor = Color.WHITE;
    /**
     * The 0xFF top byte makes each of these default colours fully opaque.
     */
    private int topLineColor = 0xFFDDDDDD;
    private int titleTextColor = 0xFF666666;
    private int cancelTextColor = 0xFF333333;
    private int okTextColor = 0xFF0081FF;

    public DialogColor topLineColor(int color) {
        topLineColor = color;
        return this;
    }

    public DialogColor titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }

    public int contentBackgroundColor() {
        return contentBackgroundColor;
    }

    public int topLineColor() {
        return topLineColor;
    }

    public int titleTextColor() {
        return titleTextColor;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public int okTextColor() {
        return okTextColor;
    }
}
