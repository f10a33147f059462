/*
 * TextView with the shared typeface and no font padding that imitates bold by stroking the glyph
 * outlines as well as filling them. Like the plain variant, its constructors set 1.5x line spacing
 * and, below platform level 21, a negative bottom padding of a third of the line height. onDraw
 * sets up the paint again before every draw.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evmeto.news.ReaderApplication;

//为定制客户端开启字体样式。
public class TypefaceTextViewBold extends AppCompatTextView {

    public TypefaceTextViewBold(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //5.0，及以上的不用设置。
        setLineSpacing(0, 1.5f);
        if (getSDKVersionNumber() < 21) {
            setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }

    public TypefaceTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //5.0，及以上的不用设置。
        setLineSpacing(0, 1.5f);
        if (getSDKVersionNumber() < 21) {
            setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }

    public TypefaceTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //5.0，及以上的不用设置。
        setLineSpacing(0, 1.5f);
        if (getSDKVersionNumber() < 21) {
            setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }

    /**
     * Returns 0 when the SDK string does not parse, which the constructors take as an old platform
     * and so apply the negative padding.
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

    /**
     * The stroke settings go on the view's own TextPaint right before super.onDraw, so each frame
     * draws text filled plus a 1.5 px outline, which thickens every glyph of the typeface.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp=getPaint();
        tp.setStrokeWidth(1.5f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
