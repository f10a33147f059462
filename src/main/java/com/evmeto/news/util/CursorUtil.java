/*
 * Builds a solid cursor in the given colour and installs it on an edit box. On API 29 and up this
 * uses the public setter; below that it writes the editor's private cursor fields by reflection.
 */
package com.evmeto.news.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Colours an edit box's text cursor.
 */
public class CursorUtil {

    public static void setCursorDrawableColor(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        // The cursor is 2 dp wide and as tall as the text size in px.
        cursor.setSize(DisplayUtil.dip2px(editText.getContext(), 2), (int) editText.getTextSize());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(cursor);
            return;
        }
        try {
            // Older platforms have no public setter, so the private editor object is reached
            // through TextView.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableField.setAccessible(true);
            // The platform field holds two drawables, and both get the same cursor.
            drawableField.set(editor, new android.graphics.drawable.Drawable[]{cursor, cursor});
        } catch (Exception e) {
            // the platform keeps its own cursor
        }
    }
}
