/*
 * Shows one system message in full, with its title, its time and its HTML body rendered in a
 * WebView. The message arrives as a serialized extra and is then fetched again through the
 * presenter by its id and type. The presenter's result comes back in getMsgDetails, which fills
 * the views or shows the error layout. Links tapped in the body never navigate the WebView itself.
 * They go either to the system viewer or to an in-app web page.
 */
package com.evmeto.news.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.activites.view.MsgStatusListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.systemMsg.presenter.MsgStatusPresenterIml;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.MyWebView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

/**
 * @Description: 消息详情
 */
public class SystemMsgDetailsActivity extends BaseActivity implements MsgStatusListView {


    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;

    /**
     * Set only from the "bean" extra or from a details result; initData needs it to decide whether
     * to request details.
     */
    private MsgListBean bean;
    private String uid;
    private String titleStr;
    private MsgStatusPresenterIml presenterIml;

    @BindView(R.id.title)
    TypefaceTextViewInCircle title;
    @BindView(R.id.time)
    TypefaceTextViewInCircle time;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.system_left_icon)
    ImageView system_left_icon;
    @BindView(R.id.webview)
    MyWebView webview;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }


    @Override
    protected void initView() {
        // The translucent-status flag is added and then cleared, so only the system-bar-background
        // flag stays set.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // In gray theme mode only these two icons are desaturated.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(viewErrorIv);
            ColorFilterUtils.setImageView2Gray(system_left_icon);
        }
        getToolbarTitle().setVisibility(View.INVISIBLE);
        // Created here and detached in onDestroy; initData uses it, so it needs initView to have
        // run first.
        presenterIml = new MsgStatusPresenterIml(mContext, this);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            // Concatenating with "" turns the numeric uid into a string, so a uid of 42 becomes
            // "42".
            uid = getAccountInfo().getUid() + "";
        }
        if (bean != null) {
            // The answer is delivered to getMsgDetails.
            presenterIml.loadMsgDetails(bean.getId(), bean.getMsgType());
        } else {
            // With no message there is nothing to request, so the error layout is shown at once
            // and no load starts.
            layoutError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_msg_list_item_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The cast throws ClassCastException if the "bean" extra is some other Serializable
            // type.
            bean = (MsgListBean) extras.getSerializable("bean");
            if (bean != null) {
                titleStr = "";
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }


    @Override
    public void showCloseApp() {

    }

    //网络错误
    @Override
    public void showNetError() {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView has
        // created the presenter.
        if (presenterIml != null) {
            presenterIml.detachView();
        }
    }

    @OnClick({ R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Tapping the error layout matches this case but triggers no reload.
            case R.id.layout_error:
                //网络错误请检查网络连接
                break;
        }
    }


    @Override
    public void getUnReadIdList(ArrayList<String> array) {

    }


    @Override
    public void getMsgDetails(MsgListBean data) {
        // A null result is ignored, so whatever the screen showed before stays visible.
        if (data != null) {
            bean = data;
            // A result with a blank id counts as not found: the error layout replaces the content
            // and the stored bean keeps the blank result.
            if (!StringUtils.isBlank(data.getId())) {
                layoutError.setVisibility(View.GONE);
                title.setText(bean.getTitle());
                time.setText(bean.getTime());
                setRichText(bean.getContent());
            } else {
                layoutError.setVisibility(View.VISIBLE);
                // In dark mode the error background becomes light gray "#e3e3e3"; otherwise it is
                // white.
                layoutError.setBackgroundColor(readApp.isDarkMode == true ? Color.parseColor("#e3e3e3") : Color.WHITE);
            }
        }
    }

    private void setRichText(String content) {
        // The user agent is read back before " xkyApp" is appended, so each call to this method
        // appends the marker once more.
        String ua = webview.getSettings().getUserAgentString();
        webview.getSettings().setUserAgentString(ua + " xkyApp");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Cached resources are used when present, even if stale, and the network only when they
        // are missing.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.setWebViewClient(new WebViewClient() {

            // Returning true at the end stops the WebView from loading any link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 可下载文件交给系统打开，其余链接在应用内网页中打开
                if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                    // If no app can handle ACTION_VIEW for this URI, startActivity throws
                    // ActivityNotFoundException.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // Any other link opens in HomeServiceWebViewActivity with an empty title and
                    // sharing turned off; a blank URL also ends up here.
                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });

        // JavaScript is enabled before the content loads, so scripts in the message body run.
        webview.getSettings().setJavaScriptEnabled(true);
        // The HTML string is rendered with an empty base URL and no history URL.
        webview.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
    }
}
