/*
 * Shows a subscription ranking page in an X5 WebView and links that page to native login,
 * subscription detail screens and subscription events. initView must run before initData, because
 * it builds the page URL from request headers, the rank ID and theme settings, and installs the
 * clients that initData's load depends on. The two inner clients drive loading feedback: the
 * chrome client shows and hides the progress indicator, and the view client routes link clicks and
 * sets mInited and mNetworkError, which decide whether showError reveals the error layout.
 * EventBus events and the isLoginReturn flag send login and subscription state back into the page
 * through JavaScript calls, and onDestroy reports how long the page was viewed.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SubRankingLinkDetailsActivity extends WebViewBaseActivity {

    /**
     * Becomes true on the first onPageFinished that follows no network error; once true, every
     * later finished load hides the error layout until a retry click resets it.
     */
    private boolean mInited = false;  //判断是否加载完成
    private boolean mNetworkError = false;  //是否加载出错
    /**
     * Set when the page asks for login; onResume then posts user info to the page and clears the
     * flag.
     */
    private boolean isLoginReturn = false;  //是否返回了个人信息到h5
    private String columnName;
    private String columnID;
    /**
     * Sent in the page URL, and sent as news_id in the view-duration analytics event.
     */
    private String rankID;

    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    private String url = "";

    /**
     * The generated view binding wires both the back image and the error layout to this handler.
     */
    @OnClick({R.id.img_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back steps through the web history first and closes the activity only when there
                // is no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layout_error:
                // Retry clears both flags so the next onPageFinished decides error visibility
                // again, as it does on the first load.
                if (ViewUtil.isFastDoubleClick()) return;
                mNetworkError = false;
                mInited = false;
                initData();
                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }


    @BindView(R.id.error_iv) ImageView errorIv;
    @BindView(R.id.layout_error) public LinearLayout layoutError;

    @BindView(R.id.img_back) ImageView img_left_navagation_back;

    @BindView(R.id.nf_progressbar) AVLoadingIndicatorView nfProgressBar;


    /**
     * Theme state is shared through the application object. A themeGray of 1 selects the grey
     * resource colour, 0 parses themeColor, and any other value falls back to the configured theme
     * colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int dialogColor;

    ForcePointPresenterImpl forcePointPresenter;
    long startTime;

    @Override
    protected void initView() {
        super.initView();
        // Whole seconds since the epoch; onDestroy subtracts this from its own reading to get the
        // view duration.
        startTime = System.currentTimeMillis() / 1000;

        //设置状态栏为透明
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A zero themeGray with no themeColor is rewritten to 2, so the configured colour is used
        // and a blank string is never parsed.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // webView is inherited rather than declared here, and it must be attached to the container
        // before it loads.
        flWebView.addView(webView);

        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);//添加缓存优化设置
        }

        // Kept in a field; its sid, uid and deviceID values fill the query string below.
        headers = TokenUtils.getRequestHeadersAndParams();
        // The replace drops the trailing api/ path segment, so subscribe/subRankDetail is appended
        // to the host root. The theme colour loses its leading # and is sent as plain hex, and
        // themeDark is 1 in dark mode and 0 otherwise.
        url = "https://apiconfigtest.news.example/api/".replace("api/", "") + "subscribe/subRankDetail?sid="+headers.get("sid")+"&rankID="+rankID +
                "&uid="+headers.get("uid")+"&deviceID="+headers.get("deviceID")+"&themeColor="+themeData.themeColor.replace("#", "") +
                "&themeGray="+themeData.themeGray+ "&themeDark="+(readApp.isDarkMode ? 1 : 0);
        webView.setWebViewClient(new LinkWebViewClientX5());
        webView.setWebChromeClient(new LinkWebChromeClientX5());
    }

    @Override
    protected void initData() {
        // The retry click also calls this, so a retry reloads the same URL that initView built.
        webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.sub_rank_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // columnName becomes the toolbar title through ActivityTitle; columnID is only stored.
        columnName = extras.getString("columnName");
        columnID = extras.getString("columnID");
        rankID = extras.getString("rankID");
    }
    private HashMap<String, String> headers;

    /**
     * 将用户信息传给html
     */

    private void postUserInfoToHtml() {
        //将用户信息传过去
        final Account account = getAccountInfo();
        // User info is posted only when an account exists and isTrustedPage accepts the current
        // page against the URL built in initView.
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), url)) {

            //开启UI线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared only when info is actually sent. If nothing is posted,
                    // the flag set by the login branch stays until onResume, which clears it after
                    // its own attempt.
                    isLoginReturn = false;
                    String md5Pwd = Account.getAesToMd5Pwd(mContext);
                    // JSONObject.quote turns the user info into an escaped, quoted JavaScript
                    // string literal, so postUserInfo receives it as a single argument.
                    String postUserSubInfojs = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, md5Pwd)) + ")";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo:" + postUserSubInfojs);
                    webView.loadUrl(postUserSubInfojs, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the user returns from a login screen that the page started, the account is pushed
        // to the page once.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        if (webView != null) {
            webView.onResume();

            // Restarts the WebView's JavaScript timers alongside its onResume.
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

    }

    //eventbus 刷新登录信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent messageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-" + (messageEvent.account != null ? messageEvent.account.getNickName() : null));
        if (messageEvent.account != null && webView != null) {
            // Login changes call subChangeTog with 0 as the first two arguments and the new uid as
            // the third; refreshSubStatus instead passes a column ID, an action code and 0.
            String subChangeStatus = "javascript: subChangeTog(" + 0 + "," + 0 + "," + messageEvent.account.getUid() + ")";
            webView.loadUrl(subChangeStatus, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    //eventbus 刷新订阅状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSubStatus(MessageEvent.SubRecAddMessEvent event) {
        if (event != null && webView != null) {
            // Example: isAdd true for column 15 gives subChangeTog(15,1,0), and isAdd false gives
            // subChangeTog(15,2,0).
            String subChangeStatus = "javascript: subChangeTog(" + event.colsId + ","+(event.isAdd ? "1" : "2")+",0)";
            webView.loadUrl(subChangeStatus, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
        // Because the subscription is sticky, removing the event stops it from being replayed when
        // a subscriber next registers.
        EventBus.getDefault().removeStickyEvent(event);// 处理完删除sticky类型的此消息
    }

    //返回键：网页可后退时后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    private class LinkWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private LinkWebChromeClientX5() {
            super(SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive after the activity is finishing or its views are
            // unbound, so nothing is touched in that case.
            if (isFinishing()||isDestroyed()||mContext == null|| nfProgressBar == null) {
                return;
            } else {
                // At 100 the indicator hides. Below 100 it is recoloured for the current theme on
                // each call and shown.
                if (newProgress == 100) {
                    nfProgressBar.setVisibility(View.GONE);
                } else {
                    if (themeData.themeGray == 1) {
                        nfProgressBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        nfProgressBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    }
                    nfProgressBar.setVisibility(View.VISIBLE);
                }
            }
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
        //回收掉WebView
        onDestroyWebViewX5(flWebView,mWebView);

        super.onDestroy();
        // When forced analytics are on in config, a news_page_view event records rankID with the
        // start time, end time and duration in seconds; for example, start 1000 and end 1045 give
        // a duration of 45.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + rankID + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }


        //EventBus反注册
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    //加载显示错误时显示错误图片并设置颜色
    public void showError(boolean show) {
        // The error layout and the web container are never visible together; in the grey theme the
        // error image also gets a grayscale filter.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //黑白滤镜
                ColorMatrix matrixpic = new ColorMatrix();
                // Saturation 0 reduces each pixel to its luminance, so the image renders in grey.
                matrixpic.setSaturation(0);  //饱和度 0
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter); //设置错误图片为灰色
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    private class LinkWebViewClientX5 extends WebViewCustomClientX5 {
        private LinkWebViewClientX5() {
            // The base client receives the application context and this activity.
            super(ReaderApplication.getInstace().getApplicationContext(),SubRankingLinkDetailsActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The base handling runs first, but its return value is not used; the result comes
            // only from the checks below.
            super.shouldOverrideUrlLoading(webView,  url);
            Loger.i("=========shouldOverrideUrlLoading======", TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            //增加下载
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            //限制页面中链接跳转，webView 替代策略
            if (url.startsWith("http://") || url.startsWith("https://")) {
                SubRankingLinkDetailsActivity.this.webView.loadUrl(url, WebViewUtils.getRefererHeader(SubRankingLinkDetailsActivity.this.webView.getUrl()));
                return true;
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                //登录
                if (getAccountInfo() == null) {
                    // With no account, the flag is set so that onResume posts user info once this
                    // activity resumes after the login screen from OneKeyLoginCommon.
                    isLoginReturn = true;
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail", true);
                    //启动登录页面
                    new OneKeyLoginCommon(SubRankingLinkDetailsActivity.this, mContext, bundleLogin);
                } else {
                    //双重验证是否登录，调起绑定手机号页
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // A logged-in account with a positive uType, no mobile number and a config
                        // that requires binding is sent to the phone-binding flow. User info is
                        // still posted right away.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone",false);
                        new OneKeyLoginCommon((Activity) mContext, mContext, bundle, true);
                    }
                    isLoginReturn = true;
                    postUserInfoToHtml();
                }
                // Login requests are always consumed, so the WebView does not load the custom URL
                // itself.
                return true;
            } else if (url.toLowerCase().contains("opensubcolumndetail")) {
                //跳转详情
                String[] stringArray = url.split("=");
                if (stringArray != null && stringArray.length > 1) {
                    ActivityUtils.dealSubDetailsItemClick(SubRankingLinkDetailsActivity.this, mContext, stringArray[1], "", "", null, "");

                    return true;
                } else {
                    // Without an '=' there is no ID, so the URL is left to the WebView.
                    return false;
                }
            }
            return false;
        }

        //页面加载出错时执行
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError( webView,  errorCode,  description, failingUrl);

            // Any load error shows the error layout immediately.
            showError(true);
            //连接失败、超时、域名解析失败
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                // These connection errors set mNetworkError, so onPageFinished keeps the error
                // layout visible; with other codes the first finish counts as loaded and hides it.
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        //页面加载完成时执行的方法
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Trace: a first load that fails with -2 sets mNetworkError, mInited stays false and
            // the error stays shown. A retry clears both flags, and a clean finish then sets
            // mInited and hides the error.
            if (!mInited) {
                if (!mNetworkError) {
                    mInited = true;
                }
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }

            SubRankingLinkDetailsActivity.this.webView.canGoBack();
        }
    }
}
