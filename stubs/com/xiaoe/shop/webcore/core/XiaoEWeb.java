/* Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore, not on Maven Central): a WebView that loads the shop URL, carries the login cookie and reports the page title and share data. */
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoEWeb {

    public enum WebViewType {
        X5, Android
    }

    private static String appId;
    private static boolean log;

    private final CustomAndroidWebView webView;
    private JsBridgeListener jsBridgeListener;

    private XiaoEWeb(CustomAndroidWebView webView) {
        this.webView = webView;
    }

    public static void init(Context context, String appId, String sdkAppId, WebViewType type) {
        XiaoEWeb.appId = appId;
    }

    public static void isOpenLog(boolean open) {
        log = open;
    }

    public static void disableSensitiveApi() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public XiaoEWeb loadUrl(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    public void reload() {
        webView.reload();
    }

    public View getRealWebView() {
        return webView;
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        jsBridgeListener = listener;
    }

    private void report(int actionType, String data) {
        if (jsBridgeListener != null) {
            jsBridgeListener.onJsInteract(actionType, new JsCallbackResponse(data));
        }
    }

    /** Shares the page shown: its address and title go to the listener as a share action. */
    public void share() {
        JSONObject data = new JSONObject();
        try {
            data.put("share_link", webView.getUrl() == null ? "" : webView.getUrl());
            data.put("share_title", webView.getTitle() == null ? "" : webView.getTitle());
            data.put("share_content", "");
            data.put("share_image", "");
        } catch (JSONException e) {
            return;
        }
        report(1, data.toString());
    }

    public void sync(XEToken token) {
        String url = webView.getUrl();
        if (token != null && url != null && Uri.parse(url).getHost() != null) {
            CookieManager.getInstance().setCookie(Uri.parse(url).getHost(), token.getTokenKey() + "=" + token.getTokenValue());
            webView.reload();
        }
    }

    public void syncNot() {
    }

    public void loginCancel() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultUI;
        private int indicatorColor;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultUI() {
            defaultUI = true;
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public XiaoEWeb buildWeb() {
            CustomAndroidWebView webView = new CustomAndroidWebView(activity);
            final XiaoEWeb web = new XiaoEWeb(webView);
            final ProgressBar progress = defaultUI ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
            if (progress != null) {
                progress.setProgressTintList(android.content.res.ColorStateList.valueOf(indicatorColor));
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (progress != null) {
                        progress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progress != null) {
                        progress.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    web.report(4, title);
                }
            });
            if (parent != null) {
                parent.addView(webView, layoutParams);
                if (progress != null) {
                    parent.addView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (3 * activity.getResources().getDisplayMetrics().density)));
                }
            }
            return web;
        }
    }
}
