/* Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore, not on Maven Central): the platform WebView that shows the shop. */
package com.xiaoe.shop.webcore.core.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class CustomAndroidWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CustomAndroidWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }
}
