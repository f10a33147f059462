/* Stand-in for the Youzan shop SDK (com.youzan, not on Maven Central): an X5 WebView that loads the shop URL, carries the login cookie and tells the app when a page has loaded. */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pages on the X5 WebView and wraps any client it is given in StateClient. StateClient
 * passes every callback on to that client and then, after each finished page, calls every
 * subscribed AbsStateEvent. sync writes the token's cookie for the current page's host and
 * reloads, but only once a URL has loaded. syncNot clears every cookie. pageGoBack reports whether
 * there was a page to go back to, and a picked file is never taken here.
 */
public class YouzanBrowser extends WebView {

    private final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    public void sync(YouzanToken token) {
        if (token == null || token.getCookieKey() == null || getUrl() == null) {
            return;
        }
        String host = Uri.parse(getUrl()).getHost();
        if (host != null) {
            CookieManager.getInstance().setCookie(host, token.getCookieKey() + "=" + token.getCookieValue());
        }
        reload();
    }

    public void syncNot() {
        CookieManager.getInstance().removeAllCookie();
    }

    /** Goes back a page if there is one; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** A file picked for the page; the page's own file input has no callback here. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }

    private void pageLoaded() {
        for (Event event : events) {
            if (event instanceof AbsStateEvent) {
                ((AbsStateEvent) event).call(getContext());
            }
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new StateClient(client == null ? new WebViewClient() : client));
    }

    /** Hands every page event on to the app's client and reports a finished page to the AbsStateEvent. */
    private final class StateClient extends WebViewClient {
        private final WebViewClient client;

        StateClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
            pageLoaded();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            client.onReceivedHttpError(view, request, response);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }
    }
}
