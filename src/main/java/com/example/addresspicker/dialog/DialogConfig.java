/*
 * Holds one static style and one colour set for the whole process. ModalPicker reads both in its
 * constructor, so a change affects only dialogs made afterwards.
 */
package com.example.addresspicker.dialog;

/**
 * The style ({@link DialogStyle}) and colours every picker dialog opened afterwards uses.
 */
public class DialogConfig {
    private static int dialogStyle = DialogStyle.Default;
    private static DialogColor dialogColor = new DialogColor();

    public static void setDialogStyle(@DialogStyle int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static void setDialogColor(DialogColor color) {
        // null falls back to fresh default colours, so getDialogColor never returns null.
        dialogColor = color == null ? new DialogColor() : color;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
