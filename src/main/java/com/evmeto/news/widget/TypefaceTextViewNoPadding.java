/*
 * TextView that, in every constructor, replaces the typeface with the one held by
 * ReaderApplication.getInstace() and disables the extra top and bottom space fonts reserve. Both
 * steps run after the superclass has read XML attributes, so they take the place of layout values.
 * In the layout editor they are skipped and the view renders with defaults.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evmeto.news.ReaderApplication;

/**
 * 使用定制字体且不含字体内边距的TextView。
 */
public class TypefaceTextViewNoPadding extends AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

}
