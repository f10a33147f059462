/*
 * Callback set that receives URL strings, a com.tencent.smtt.sdk WebView with an int type and a
 * title, and a boolean submit result.
 */
package com.evmeto.news.activites.view;

import com.tencent.smtt.sdk.WebView;

public interface ActivitesListener {
    void getH5LocationMapUrl(String url);
    void setTopTitle(WebView webView, int type, String topTitle);
    void checkIsHasWritePermissions(String webURl,String url);
    void submitSuccess(boolean isSuccess);
}
