/*
 * WebView subclass that adds no behaviour of its own. Each of its four constructors passes its
 * arguments straight to the matching WebView constructor.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView2 extends WebView {

    public MyWebView2(Context context) {
        super(context);
    }

    public MyWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebView2(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }
}
