/*
 * Shows the about-us page in the base class's X5 WebView, which initView configures and adds to
 * the fl_about_us container before initData loads the page. The URL carries the theme color
 * without its first character plus the gray flag, and in-page links reload in the same view with a
 * referer header. The loading indicator is tinted by theme and shown while loading. When progress
 * reaches 100, the gray and dark-mode page scripts run and the indicator hides 700 ms later.
 * onDestroy passes the container and the WebView to the base teardown before calling super.
 */
package com.evmeto.news.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 关于我们
 */
public class AboutActivity extends WebViewBaseActivity {

    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    /**
     * A semi-transparent overlay, made visible only in dark mode.
     */
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.member_about_us);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar color before
        // setStatusBar runs.
        if(VersionJudgeUtils.API21()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Every load goes to the network, so page changes show without any cache being cleared.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(VersionJudgeUtils.API21()){
            // Lets an HTTPS page load HTTP subresources; the setter exists from API 21 onward,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new AboutWebViewClientX5());
        webView.setWebChromeClient(new AboutWebChromeClient());
        // The WebView is attached here, so onDestroy must detach it from this same container.
        flAboutUs.addView(webView);
        //深色模式设置半透明遮罩
        if(readApp.isDarkMode){
            blank_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // substring(1) drops the first character, so "#1E88E5" becomes "1E88E5"; themeColor must
        // be non-empty or this throws. The referer is taken from the WebView's current URL.
        webView.loadUrl(readApp.configUrl + "/aboutus.html?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray, WebViewUtils.getRefererHeader(webView.getUrl()));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the page and its JavaScript timers, which resumeTimers restarts for every
        // WebView in the process.
        webView.onResume();
        webView.resumeTimers();
    }
    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.about;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // The right-move event closes the page; the left-move event does nothing.
        finish();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super, so the WebView leaves its container while the activity is
        // still alive.
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    /**
     * WebViewClientx5
     */
    private class AboutWebViewClientX5 extends WebViewCustomClientX5 {

        private AboutWebViewClientX5() {
            // The base client receives the application context and this activity.
            super(ReaderApplication.getInstace().getApplicationContext(), AboutActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // themeGray 1 uses the fixed grey; otherwise themeColor is parsed, so it must be a
            // valid color string.
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                //网页载入时Loadingbar颜色
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // Every navigation reloads in this same WebView with the current page as referer;
            // returning true stops the default handling.
            webView.loadUrl(url,WebViewUtils.getRefererHeader(webView.getUrl()));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * WebChromeClientx5跟踪加载进度条
     */
    private class AboutWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can still arrive while the activity is finishing or destroyed, and these
            // checks skip UI work then.
            if (!AboutActivity.this.isFinishing() && !AboutActivity.this.isDestroyed() && AboutActivity.this.mContext != null) {
                if (newProgress == 100) {
                    if (themeData.themeGray == 1) {
                        js2JavaDocumentOneKeyGray(view);
                    }
                    if(readApp.isDarkMode){
                        js2JavaDocumentDarkMode(view); // 深色模式class识别
                    }
                    // A new Timer is created for each completed load. Its task runs off the UI
                    // thread, so the visibility change is posted back with runOnUiThread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avLoadingIndicatorView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 700);
                } else {
                    // Below 100 the indicator is re-tinted and shown again, so it reappears for
                    // each new load.
                    if (themeData.themeGray == 1) {
                        avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    }
                    avLoadingIndicatorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
