/*
 * UnderlineSpan whose draw-state update turns underlining off, so the text it covers draws plain.
 */
package com.evmeto.news.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);//去掉下划线
    }
}
