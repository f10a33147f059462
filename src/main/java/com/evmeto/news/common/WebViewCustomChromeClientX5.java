package com.evmeto.news.common;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The web page client (X5) of the app's web views: a page's file input is handed to the
 * OpenFileChooserCallBack given, or, for a fragment, to its activity when that is one.
 */
public class WebViewCustomChromeClientX5 extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private OpenFileChooserCallBack callBack;
    private Fragment fragment;

    public WebViewCustomChromeClientX5(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    public WebViewCustomChromeClientX5(Fragment fragment) {
        this.fragment = fragment;
    }

    private OpenFileChooserCallBack callBack() {
        if (callBack == null && fragment != null && fragment.getActivity() instanceof OpenFileChooserCallBack) {
            return (OpenFileChooserCallBack) fragment.getActivity();
        }
        return callBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        OpenFileChooserCallBack target = callBack();
        if (target == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return target.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    /**
     * The file input of pages on systems before Android 5.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        OpenFileChooserCallBack target = callBack();
        if (target != null) {
            target.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }
}
