/*
 * Shows one social notice. It reads title and noticeID from the launch bundle, asks
 * SocialConfigPresenterIml for the notice, then fills the title and time views and renders the
 * HTML body in a WebView. The time text is the creation time, either formatted with the configured
 * pattern or turned into relative time, followed by the IP location. The body goes through
 * setRichText, which normalizes quotes, wraps the text in a paragraph and adds word-break styles
 * through webViewBreak before loading it. Links tapped inside the body open outside this screen
 * instead of in the same WebView.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.MyWebView2;
import com.galvovex.common.util.VersionJudgeUtils;

public class SocialNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.webview)
    MyWebView2 webview;
    /**
     * Set from the launch bundle. When it is empty, the bar shows "公告" instead.
     */
    private String title;
    /**
     * The id sent to getSocialNoticeDetail. It comes only from getBundleExtras, so initData
     * depends on that call having run first.
     */
    private String noticeID;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return StringUtils.isEmpty(title) ? "公告" : title;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // In olderVersion mode the text grows to 22 and 18, which a plain float setTextSize treats
        // as sp.
        if (ReaderApplication.getInstace().olderVersion) {
            title_tv.setTextSize(22);
            time_tv.setTextSize(18);
        }
    }

    @Override
    protected void initData() {
        SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
        // onStart and onFail do nothing, so after a failed request the views keep their layout
        // defaults.
        socialConfigPresenterIml.getSocialNoticeDetail(noticeID, new CallBackListener<SocialDetailBean.infoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SocialDetailBean.infoBean responseString) {
                title_tv.setText(responseString.title);

                boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                String creatTime = responseString.creatTime;
                // A null or empty time is shown as it is, without any formatting.
                if (creatTime != null && !creatTime.equals("")) {
                    if (isUnifyPublishTimeFormat) {//是否统一发布时间格式
                        // A value that contains "T" and ends with "Z" goes to getFormatTime, and
                        // any other value goes to getFormatTime3. Both use unifyPatternFormat.
                        if (creatTime.contains("T") && creatTime.endsWith("Z")) { //是否ISO格式
                            creatTime = DateUtils.getFormatTime(creatTime, unifyPatternFormat);
                        } else {
                            creatTime = DateUtils.getFormatTime3(creatTime, unifyPatternFormat);
                        }
                    } else { //相对时间
                        creatTime = DateUtils.transRelativeTime(creatTime);
                    }
                }
                String ipLocation = responseString.getIpLocation();
                // The IP location is appended straight after the time, with no separator.
                time_tv.setText(creatTime +ipLocation);

                setRichText(responseString.content);
            }

            @Override
            public void onFail(SocialDetailBean.infoBean errorString) {

            }
        });
    }

    /**
     * 替换webview不能对长英文及数字截断功能
     */
    public String webViewBreak(String str) {
        // Each tag from <p> to <h5> is rewritten only when both its opening and closing forms
        // occur. For example, "<p>ab</p>" (9 characters) becomes "<p
        // style=\"word-break:break-all\">ab</p>". Only bare opening tags match, so a tag such as
        // "<p class=\"x\">" is left unchanged.
        if (str.length() > 7) {
            if (str.contains("<p>") && str.contains("</p>")) {
                str = str.replaceAll("<p>", "<p style=\"word-break:break-all\">");
            }
        }
        if (str.length() > 7) {
            if (str.contains("<h1>") && str.contains("</h1>")) {
                str = str.replaceAll("<h1>", "<h1 style=\"word-break:break-all\">");
            }
        }
        if (str.length() > 7) {
            if (str.contains("<h2>") && str.contains("</h2>")) {
                str = str.replaceAll("<h2>", "<h2 style=\"word-break:break-all\">");
            }
        }
        if (str.length() > 7) {
            if (str.contains("<h3>") && str.contains("</h3>")) {
                str = str.replaceAll("<h3>", "<h3 style=\"word-break:break-all\">");
            }
        }
        if (str.length() > 7) {
            if (str.contains("<h4>") && str.contains("</h4>")) {
                str = str.replaceAll("<h4>", "<h4 style=\"word-break:break-all\">");
            }
        }
        if (str.length() > 7) {
            if (str.contains("<h5>") && str.contains("</h5>")) {
                str = str.replaceAll("<h5>", "<h5 style=\"word-break:break-all\">");
            }
        }
        return str;
    }

    private void setRichText(String content) {
        // Curly double quotes become plain ones. The text is then made to start with <p> and end
        // with </p>, so "abc" becomes "<p>abc</p>" and webViewBreak always finds a paragraph pair
        // to style.
        content = content.replaceAll("“", "\"").replaceAll("”", "\"");
        if (!content.startsWith("<p>")) {
            content = "<p>" + content;
        }

        if (!content.endsWith("</p>")) {
            content = content + "</p>";
        }
        content = webViewBreak(content);
        // The app marker is appended to the WebView's existing user agent rather than replacing
        // it.
        String UserAgent = webview.getSettings().getUserAgentString();
        webview.getSettings().setUserAgentString(UserAgent + " xkyApp");
        // setForceDark exists only from Android Q onward, which is why the version is checked.
        // This branch also switches off file-URL access.
        if (readApp.isDarkMode && VersionJudgeUtils.isQversion()) { //android Q  Phone暗黑模式设置
            webview.getSettings().setAllowFileAccessFromFileURLs(false);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }

        webview.getSettings().setSupportZoom(true);// 设置内置的缩放控件
        webview.getSettings().setBuiltInZoomControls(true);//设置出现缩放工具
        webview.getSettings().setLoadWithOverviewMode(true); //适应内容大小
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//设置网页布局类型
        // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever they are present, even expired
        // ones.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先加载缓存
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebViewClient's default for this overload calls the String overload below with
                // the request's URL, so both paths share its handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL whose extension VertifyUtils counts as a download file goes to an
                // ACTION_VIEW intent for the system to open. Any other URL opens in
                // HomeServiceWebViewActivity with an empty title and sharing turned off. Returning
                // true stops this WebView from navigating itself.
                if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                    //查看附件时不用App自带的webview，而显示系统webview
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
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
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The HTML string is loaded as UTF-8, with an empty base URL and no history URL.
        webview.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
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
        return R.layout.social_notice_detail_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // With a null bundle, title and noticeID stay null.
        if (bundle != null) {
            title = bundle.getString("title");
            noticeID = bundle.getString("noticeID");
        }
    }
}
