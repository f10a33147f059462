/*
 * Hooks acting on a Tencent smtt WebView: going back, login checks, title and bottom-bar
 * visibility, and opening a share dialog.
 */
package com.evmeto.news.home.view;

import com.tencent.smtt.sdk.WebView;

public interface StoreListener{
    void windowsBack(WebView webView);
    void webviewGoBack(WebView webView);
    void checkIsLogin(WebView webView);
    void setTitleVisiable(WebView webView,boolean isVisiable,String title);
    void setBottomColumnsVisiable(WebView webView,boolean isVisiable);
    void showShareDialog(String title, String shareContent, String shareUrl, String imagePath);
}
