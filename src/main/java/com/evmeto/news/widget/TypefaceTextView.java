/*
 * TextView that takes the shared typeface from ReaderApplication.getInstace() and drops font
 * padding, then sets line spacing to 1.5 times the font height in every constructor. On platform
 * levels below 21, as reported by getSDKVersionNumber, it also pulls the bottom edge up with a
 * negative padding.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evmeto.news.ReaderApplication;

//为定制客户端开启字体样式。
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);

        }
        //5.0，及以上的不用设置。
        setLineSpacing(0, 1.5f);
        // getLineHeight already includes the 1.5 multiplier set just above, so the order matters:
        // with 20 px font metrics the line height is 30 and the bottom padding becomes -10.
        if (getSDKVersionNumber() < 21) {
            setPadding(0, 0, 0, -getLineHeight()/3);
        }

    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        // Spacing and padding sit outside the edit-mode guard, so they also apply in the layout
        // preview.
        setLineSpacing(0, 1.5f);
        if (getSDKVersionNumber() < 21) {
        setPadding(0, 0, 0, -getLineHeight()/3);
    }
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        setLineSpacing(0, 1.5f);
        if (getSDKVersionNumber() < 21) {
        setPadding(0, 0, 0, -getLineHeight()/3);
    }
    }

    /**
     * Parses the string form of the SDK level; a value that doesn't parse yields 0, which the
     * constructors treat as below 21.
     */
    public int getSDKVersionNumber() {

        int sdkVersion;

        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

            sdkVersion = 0;
        }

        return sdkVersion;
    }
}
