/*
 * Button that, outside the layout editor, draws its text with the shared typeface from
 * ReaderApplication.getInstace() and turns off extra font padding. Each constructor makes the same
 * two calls after the superclass has read the XML attributes, so they take the place of any
 * typeface or includeFontPadding value set in the layout.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.evmeto.news.ReaderApplication;

//为定制客户端开启字体样式。
public class TypefaceButton extends AppCompatButton {

    public TypefaceButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }
}
