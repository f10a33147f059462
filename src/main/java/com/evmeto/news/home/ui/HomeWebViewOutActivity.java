/*
 * Shows a single web page in a full-screen activity, with a close button, a loading spinner and a
 * tap-to-retry error view. The url and a fallback title arrive as extras. initView configures the
 * shared webView (no cache, plus a device id and uid query for vote pages) and attaches it to the
 * container, and initData then loads it. The inner client classes drive the spinner, page title
 * and error view, and intercept every navigation: downloads go to an external app, login checks go
 * to a login flow and payment links go to PayUtils. The flags mInited, mNetworkError and
 * isLoginReturn carry state between these callbacks, onClick and onResume.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import org.json.JSONObject;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayView {
    private  String thisColumnName;
    private String m_url;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * mInited turns true at the first page finish without a network error. mNetworkError is set by
     * connection, timeout or host-lookup errors. A retry resets both.
     */
    private boolean mInited= false;
    private boolean mNetworkError = false;
    /**
     * Set when the page asks for a login check, so onResume can send the account to the page once
     * the login screen returns.
     */
    private boolean isLoginReturn = false;
    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Retry path: the flags are cleared first so that onPageFinished can mark the
                // reload as successful. The page is then reloaded and the error view hidden while
                // it loads.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                mNetworkError = false;
                mInited = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // url may be absent; initView checks it for null before reading it.
        thisColumnName = extras.getString("columnName");
        m_url = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // A blank placeholder; onPageFinished replaces it with the page title or the column name.
        return " ";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // Pages are always fetched fresh rather than taken from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));
        setStatusBar(1);
        // Application cache stays on only for urls containing "newaircloud"; a null url skips this
        // step and the next one.
        if(m_url != null && !m_url.contains("newaircloud")){
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Vote pages get the device id and uid appended. For example "…/voteTopicDetail?id=5"
        // becomes "…/voteTopicDetail?id=5&xky_deviceid=D&uid=U", while a url without "?" starts
        // its query with "?" instead.
        if(m_url != null && m_url.contains("voteTopicDetail")){
            HashMap<String, String> deviceIdUid = TokenUtils.getRequestHeadersAndParams();
            if(m_url.contains("?")){
                m_url = m_url + "&xky_deviceid="+deviceIdUid.get("deviceID")+"&uid="+deviceIdUid.get("uid");
            } else {
                m_url = m_url + "?xky_deviceid="+deviceIdUid.get("deviceID")+"&uid="+deviceIdUid.get("uid");
            }
        }
        // The clients are set before the webView is added and before initData loads the url, so
        // the first page already goes through the interception below.
        webView.setWebViewClient(new HomeWebViewClientX5());
        webView.setWebChromeClient(new HomeWebChromeClientX5());
        webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
        flHomeWebviewActivity.addView(webView);
    }

    @Override
    protected void initData() {
        // The referer header is built from the webView's current url.
        webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark ;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the login screen opened by a checkuserlogin request. The flag
        // is cleared so that later resumes don't resend the user info.
        if(isLoginReturn){
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // webView may be null here, so it is resumed and its timers restarted only when it exists.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        // User info is sent only when an account exists and WebViewUtils accepts the current page
        // against the starting url; otherwise nothing is posted.
        if(account != null && WebViewUtils.isTrustedPage(webView.getUrl(), m_url)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn =false;
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    // JSONObject.quote escapes the payload into a JavaScript string literal before
                    // it is passed to the page's postUserInfo function.
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }
    /**
     * Swaps the error layout and the webView container, so exactly one of them is visible after
     * the call.
     */
    public void showError(boolean isShowError){
        if(isShowError){
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray ==1){// 黑白主题
                // In the gray theme, a saturation of 0 turns the error image to grayscale.
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // The webView is torn down with its container before the base class finishes destroying
        // the activity.
        this.onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
    }
    private class HomeWebViewClientX5 extends WebViewCustomClientX5 {
        private HomeWebViewClientX5(){
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewOutActivity.this);
        }
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
            // The spinner color follows the theme: a fixed gray in the gray theme, otherwise the
            // parsed themeColor string.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The method always returns true, so the WebView never follows a link by itself. Each
            // branch decides what happens, and urls that match no branch are dropped.
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // Checks run in order. File downloads go to an external viewer, then login checks are
            // handled, then payment links, and finally plain http or https urls load in this
            // webView with a referer header.
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                // 用浏览器下载
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if(url.toLowerCase().startsWith("checkuserlogin")) {
                // Set first so onResume can post the user info after the login screen closes; in
                // the logged-in branch, postUserInfoToHtml clears the flag again.
                isLoginReturn = true;
                if(getAccountInfo() == null){
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail",true);
                    new OneKeyLoginCommon(HomeWebViewOutActivity.this, mContext, bundleLogin);
                } else {
                    postUserInfoToHtml();
                }
            } else if(url.contains("goappreciate://")){
                // Debounced so a double tap doesn't start two payments; returning true still
                // consumes the url.
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                // The activity is both the host and the PayView, so the payment result comes back
                // through payCallback.
                PayUtils payUtils = new PayUtils(HomeWebViewOutActivity.this,findViewById(R.id.homeservice_rl),HomeWebViewOutActivity.this);

                payUtils.goToPay(url);
            }  else if (!StringUtils.isBlank(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
            return true;
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int code, String s, String s1) {
            super.onReceivedError(webView, code, s, s1);
            // Any error shows the error view. Only connect, timeout and host-lookup errors also
            // set mNetworkError, which stops onPageFinished from marking the page as loaded.
            showError(true);
            if (code == ERROR_CONNECT || code == ERROR_TIMEOUT || code == ERROR_HOST_LOOKUP) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", code + " : " + s1);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            String title = webView.getTitle();
            // A title that is blank, or is itself a url, falls back to the column name from the
            // extras.
            if(!StringUtils.isBlank(title) && !StringUtils.isURL(webView.getTitle())){
                setTitle(webView.getTitle());
            } else {
                setTitle(thisColumnName);
            }
            // Example: a page that loads cleanly sets mInited and hides the error view, while
            // after a host-lookup error mInited stays false and the error view stays up. Once
            // mInited is true, later finishes hide the error view even after a network error.
            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
        }
    }
    private class HomeWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private HomeWebChromeClientX5() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            // At 100 the spinner hides; every lower value recolors it and shows it again.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void payCallback(boolean isAlipay, String json) {
        Loger.e("newsdetail onWxPayResult:",json);
        // The payment result json goes to the page's appreciateResult function; nothing happens if
        // the webView is already gone.
        if (webView != null)
            webView.loadUrl("javascript: appreciateResult('" + json + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
    }
}
