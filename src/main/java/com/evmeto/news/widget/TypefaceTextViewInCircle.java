/*
 * TextView that, in each constructor and outside the layout editor, switches to the shared
 * typeface from ReaderApplication.getInstace() and turns off font padding. Without that padding
 * the view's text bounds hug the glyphs, with no extra space above or below. Both calls are
 * skipped in the layout preview, so the preview does not touch the application instance.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evmeto.news.ReaderApplication;

//在圆环中的直径文字。
public class TypefaceTextViewInCircle extends AppCompatTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

}
