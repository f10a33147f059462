/*
 * EditText that, outside the layout editor, swaps in the shared typeface from
 * ReaderApplication.getInstace() and disables extra font padding in each constructor, after the
 * superclass has read the XML attributes. It also declares setCustomSelectionActionModeCallback,
 * which takes an appcompat ActionMode.Callback and has an empty body, so nothing passed to it is
 * kept or registered.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatEditText;

import com.evmeto.news.ReaderApplication;

//为定制客户端开启字体样式。
public class TypefaceEditText extends AppCompatEditText {

	public TypefaceEditText(Context context) {
		super(context);
		if (!isInEditMode()) {
			setTypeface(ReaderApplication.getInstace().getTypeface());
			setIncludeFontPadding(false);
		}
	}

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

	public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
		}
	}
	/* 忽略传入的callback，不做任何处理 */
	public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
	}
}
