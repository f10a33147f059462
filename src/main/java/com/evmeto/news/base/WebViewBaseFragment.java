package com.evmeto.news.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.WebSettings;

/**
 * Base of the fragments that show a web page. initViewsAndEvents makes a new, configured web view
 * in webView (each call, so a destroyed one can be rebuilt); the subclass adds it to its layout,
 * sets its clients and loads the page. rootView is the fragment's view.
 */
public abstract class WebViewBaseFragment extends BaseFragment {

    public ScrollWebViewX5 webView;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * The web pages (HomeWebViewFragment, HomeScoreMallFragment, NewsWebViewFragment) override
     * this with their own answer; a plain web page answers false.
     */
    public boolean stopSoftSpeed() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        webView = new ScrollWebViewX5(mContext);
        if (ReaderApplication.getInstace().isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSavePassword(false);
        webSettings.setUserAgentString(WebViewUtils.getUserAgent());
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
    }
}
