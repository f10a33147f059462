/*
 * Shows a text description inside a WebView, or a no-data placeholder when the description is
 * blank. getBundleExtras stores the description and column ID from the arguments, and
 * initViewsAndEvents then calls initWebView, which picks one of the two branches. In the text
 * branch, plain whitespace is turned into HTML, a new WebView is placed in the frame and link
 * navigation is blocked. After the page finishes loading, the WebView's layout height is pinned to
 * its measured height. The loading, error and visibility callbacks required by BaseFragment are
 * left empty.
 */
package com.evmeto.news.audio.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class AudioIntroFragment extends BaseFragment {
    @BindView(R.id.webviewFrameLayout)
    FrameLayout webviewFrameLayout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    //声明WebView
    private WebView webView;
    //传递过来的简介内容和栏目ID
    private String description,columnID;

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
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_intro_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initWebView();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString yields null for a missing key; initWebView reads description later, so these
        // values must be stored before initViewsAndEvents runs.
        description = extras.getString("description");
        columnID = extras.getString("columnID");
    }

    private void initWebView() {
        // For a blank description, the error layout is reused as a no-data view that is resized
        // and given new text in code, and the WebView frame is hidden, so webView stays null in
        // this branch.
        if (StringUtils.isBlank(description)) {
            layout_error.setVisibility(View.VISIBLE);
            webviewFrameLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
            // The icon becomes a square whose side and top margin are the values
            // DisplayUtil.dip2px returns for 110 and 60.
            layoutParams.height = DisplayUtil.dip2px(mContext, 110);
            layoutParams.width = DisplayUtil.dip2px(mContext, 110);
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 60);
            view_error_iv.setLayoutParams(layoutParams);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_iintro_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            p.topMargin = DisplayUtil.dip2px(mContext, 10);
            view_error_tv.setLayoutParams(p);
            // setTextSize with a bare number uses scaled pixels, so this 14 follows the user's
            // font scale.
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_intro_nodata_hint));
        } else {
            // Clearing the frame first means it holds only one WebView if this branch runs again.
            webviewFrameLayout.removeAllViews();
            webView = new WebView(getContext());
            WebSettings webSettings = webView.getSettings();
            // setForceDark exists only from API 29, so it is called only when both the dark-mode
            // flag on readApp and isQversion() are true.
            if (readApp.isDarkMode && VersionJudgeUtils.isQversion()) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
            // Converts plain-text whitespace to HTML; for example "a b\nc" becomes "a&nbspb<br>c".
            description = description.replaceAll("\n", "<br>");
            // The order matters for "\r\n" line ends: "x\r\ny" becomes "x\r<br>y" after the first
            // call and "x&nbsp<br>y" after this one.
            description = description.replaceAll("\r", "&nbsp");
            description = description.replaceAll(" ", "&nbsp");
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadDataWithBaseURL("", description, "text/html", "utf-8", null);
            webviewFrameLayout.setVisibility(View.VISIBLE);
            webviewFrameLayout.addView(webView);
            //设置WebView的客户端
            webView.setWebViewClient(new WebViewClient() {

                //拦截所有链接跳转，不在WebView中打开
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true consumes every navigation, so tapping a link in the
                    // description leaves the page unchanged.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The layout listener removes itself on its first callback, so each page
                    // finish triggers the resize only once.
                    webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = webviewFrameLayout.getHeight();
                            height = webView.getHeight();
                            // Replaces the MATCH_PARENT height set earlier with the WebView's
                            // current pixel height, which fixes its size at that value.
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = height;
                            webView.setLayoutParams(params);

                        }
                    });
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
