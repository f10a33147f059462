/*
 * Shows a themed X5 WebView that loads one of two pages. A logged-in user opened with the
 * isAccountCancel flag gets the account cancellation page, loaded with signed query parameters and
 * headers. Anyone else gets a plain page. getBundleExtras reads the title, URL and flag, initView
 * configures and attaches the WebView, and initData chooses the load path. The page talks back
 * through custom URLs caught in shouldOverrideUrlLoading: one asks for a token and AES sign, which
 * are passed back by a JavaScript call, and one reports a finished cancellation, after which the
 * app clears its login state and closes.
 */
package com.evmeto.news.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号
 */
public class AccountCancelActivity extends WebViewBaseActivity{

    @BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    String web_title;
    String web_url;
    /**
     * Set only from the isAccountCancel extra. The signed load in initData and both page callbacks
     * require it, so without it the screen acts as a plain web page.
     */
    private boolean isAccountCancel = false;

    @Override
    protected void initView() {
        super.initView();
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            // Adding and then clearing the translucent status flag leaves it off. With
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the window paints its own status bar
            // background.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        WebSettings webSettings = webView.getSettings();
        // With no cache, each load goes to the network instead of reusing a stored copy of the
        // page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//  设置 缓存模式
        if (VersionJudgeUtils.API21()) {
            webView.getSettings().setMixedContentMode(0);
        }
        //设置WebViewClient
        webView.setWebViewClient(new AccountCancelWebViewClientX5());
        //设置WebChromeClient
        webView.setWebChromeClient(new AccountCancelWebChromeClient());
        // The WebView comes from the base class and is placed in this container here; onDestroy
        // later removes it from the same container.
        flAccountCancel.addView(webView);
    }

    @Override
    protected void initData() {
        // The signed path needs a login, a URL to append to and the cancel flag. In every other
        // case web_url is loaded unchanged, with a Referer built from whatever URL the WebView
        // currently shows.
        if (readApp.isLogins && web_url != null && isAccountCancel){
            loadAccountCancel();
        }else{
            webView.loadUrl(web_url, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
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
        return R.layout.activity_account_cancel;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults are set first and replaced only by non-blank extras, so a missing or empty
        // web_title or web_url keeps the built-in value.
        web_title = getResources().getString(R.string.scan_help_title);
        String web_title1 = extras.getString("web_title");
        if (!StringUtils.isBlank(web_title1)) {
            web_title = web_title1;
        }
        web_url = "https://static.newsportal.example/mobile/config/ar_about.html";
        String web_url2 = extras.getString("web_url");
        if (!StringUtils.isBlank(web_url2)) {
            web_url = web_url2;
        }
        // An absent flag defaults to false, which sends initData down the plain load path.
        isAccountCancel = extras.getBoolean("isAccountCancel",false);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return web_title;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private class AccountCancelWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            // A TimerTask runs on a background thread, so hiding the indicator is posted back with
            // runOnUiThread. The 700 ms delay keeps it visible briefly after full progress. A new
            // Timer is created each time progress reports 100.
            if (newProgress == 100) {
                Timer delayTimer = new Timer();
                delayTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                avLoadingIndicatorView.setVisibility(View.GONE);
                                            }
                                        });
                            }
                        },
                        700);
            }else{
                // A themeGray of 1 switches the indicator to grey. Otherwise themeColor is parsed
                // as a colour string, so it must be in a form Color.parseColor accepts, such as
                // "#RRGGBB".
                if (themeData.themeGray == 1){
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else{
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }

    }

    private class AccountCancelWebViewClientX5 extends WebViewCustomClientX5 {
        private AccountCancelWebViewClientX5() {
            super(ReaderApplication.getInstace().getApplicationContext(), AccountCancelActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            // Uses the same colour rule as the progress callback, so the indicator is shown and
            // tinted as soon as a page starts, before any progress arrives.
            if (themeData.themeGray == 1){
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            }else{
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // Every http and https link is loaded in this WebView with a Referer header. The
            // checks below therefore only ever see URLs with other schemes.
            if (url.startsWith("http://") || url.startsWith("https://")) {//在webview中打开
                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }else if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
            } else if (url.toLowerCase().contains("getaccounttokensign")) {//网页请求 token 签名
                if (readApp.isLogins && isAccountCancel && isAccountCancelPage(view)){
                    try {
                        String urlDecode = URLDecoder.decode(url, "UTF-8");
                        String[] urls = urlDecode.split("//\\?");
                        String params = "";
                        if (urls.length > 1) {
                            params = urls[1];
                        }
                        String strValue = StringUtils.getValueByName(params, "str");
                        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                            @Override
                            public void onStart() {}

                            @Override
                            public void onSuccess(String token) {
                                try {
                                    // The page's str value is encrypted with the fresh token as
                                    // the key. The sign and the token are then sent back as a JSON
                                    // string argument to the page's getAccountTokenSign function
                                    // through a javascript: URL.
                                    String sign = AESCrypt.encrypt(token, strValue);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("sign", sign);
                                    jsonObject.put("token", token);
                                    String getAccountTokenSign = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                                    Loger.i(TAG_LOG, TAG_LOG + ",getAccountTokenSign");
                                    webView.loadUrl(getAccountTokenSign, WebViewUtils.getRefererHeader(webView.getUrl()));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // If the token request fails, the page gets no reply.
                            @Override
                            public void onFail(String token) { }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (url.toLowerCase().contains("logoutaccount")){//注销账号成功
                // The order here matters. First the cached login is removed. Then sticky events
                // are posted, so subscribers that register later still receive them. Then the
                // in-memory login flag is cleared. The Youzan SDK is logged out only when privacy
                // was accepted and its init switch is on. Finally the screen is closed.
                if (readApp.isLogins && isAccountCancel){
                    mCache.remove("login");
                    EventBus.getDefault().postSticky(
                            new MessageEvent.JiFenMallLoginMessageEvent(true));
                    readApp.isLogins = false;
                    EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                    if (readApp.isAgreePrivacy) {
                        if (readApp.configBean.OverallSetting.OthersSDK != null &&
                                readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch){
                            YouzanSDK.userLogout(mContext);
                        }
                    }
                    onBackPressed();
                }
            }
            // Returning true for every URL means the WebView never navigates by itself, and any
            // scheme not matched above is ignored.
            return true;
        }
    }

    private boolean isAccountCancelPage(WebView view) {
        String currentUrl = view != null ? view.getUrl() : null;
        if (currentUrl == null || web_url == null) {
            return false;
        }
        Uri expected = Uri.parse(web_url);
        Uri current = Uri.parse(currentUrl);
        return expected.getHost() != null && expected.getScheme() != null
                && expected.getHost().equalsIgnoreCase(current.getHost())
                && expected.getScheme().equalsIgnoreCase(current.getScheme());
    }

    /**
     * Fetches an app token, then builds the cancellation URL and its headers from the shared
     * request parameters. The sign is AES over tenant, nonce, timeStamp, version, appVersion,
     * resVersion, uid, utype, phone, deviceID and source, joined in that order, with a key derived
     * from the token and the "/appAccountCancel" path. Nothing loads if the token request fails or
     * signing throws.
     */
    public void loadAccountCancel() {
        // 获取token
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                String sid, uid, utype, deviceID, phone, source, appVersion, resVersion, tenant, version, nonce, timeStamp;
                try {
                    sid = requestHeadersAndParams.get("sid");
                    uid = requestHeadersAndParams.get("uid");
                    // utype is fixed at "0" and appears both in the signed text and in the query,
                    // so the two must stay the same.
                    utype = "0";
                    phone = readApp.getAccountInfo().getMobile();
                    deviceID = requestHeadersAndParams.get("deviceID");
                    source = requestHeadersAndParams.get("source");
                    tenant = requestHeadersAndParams.get("tenant");
                    version = requestHeadersAndParams.get("version");
                    appVersion = requestHeadersAndParams.get("appVersion");
                    resVersion = requestHeadersAndParams.get("resVersion");
                    nonce = requestHeadersAndParams.get("nonce");
                    timeStamp = requestHeadersAndParams.get("timeStamp");
                    String appStr = StringUtils.getAppStr(token, "/appAccountCancel");
                    String s_data = tenant + nonce + timeStamp + version + appVersion + resVersion + uid + utype + phone + deviceID + source;
                    String sign = AESCrypt.encrypt(appStr, s_data);
                    // The page name is appended to web_url itself, so web_url must end where
                    // "appAccountCancel" belongs, for example with a slash. The first character of
                    // themeColor is dropped, so "#3A7BD5" goes into the query as "3A7BD5".
                    web_url += "appAccountCancel?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&sid=" + sid
                            + "&uid=" + uid + "&utype=" + utype + "&phone=" + phone + "&deviceID=" + deviceID + "&resVersion=" + resVersion
                            + "&source=" + source
                            + "&sign=" + sign;
                    //增加header
                    HashMap<String, String> addHeaders = new HashMap<>();
                    // tenant, nonce, timeStamp, version and appVersion are signed but sent only
                    // here as headers, next to the token. The server can then rebuild the
                    // plaintext from the query and headers together.
                    addHeaders.put("Content-Type", "application/x-www-form-urlencoded");
                    addHeaders.put("tenant", requestHeadersAndParams.get("tenant"));
                    addHeaders.put("nonce", nonce);
                    addHeaders.put("timeStamp", timeStamp);
                    addHeaders.put("version", requestHeadersAndParams.get("version"));
                    addHeaders.put("appVersion", requestHeadersAndParams.get("appVersion"));
                    addHeaders.put("resVersion", resVersion);
                    addHeaders.put("authtoken", token);
                    addHeaders.put("User-Agent", requestHeadersAndParams.get("UserAgent"));
                    webView.loadUrl(web_url, addHeaders);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) { }
        });
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down and detached from its container before the base class finishes
        // its own destruction.
        onDestroyWebViewX5(flAccountCancel, webView);
        super.onDestroy();
    }
}
