/*
 * Decides how an X5 WebView showing an activity's detail page handles each link and load result.
 * The String overload of shouldOverrideUrlLoading lets the WebView load http and https links, or
 * reloads them with a referer header when VersionJudgeUtils.API26Less() is true. Links with any
 * other scheme are matched by substring, in order, to actions such as a login check, a payment, an
 * image gallery, video playback, opening a file externally, the comment screen or a new web
 * screen. onReceivedError and onPageFinished share state with the hosting activity through its
 * public fields mNetworkError and mInited, which decide whether its error view stays visible. The
 * remaining callbacks log a line and delegate to the superclass.
 */
package com.evmeto.news.activites.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.activites.ui.ActivitesPostDetailsActivity;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.comment.ui.CommentUtils;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * Implements PayView so it can be passed as the callback object to PayUtils when an appreciation
 * link is tapped.
 */
public class ActivitesWebViewClientX5 extends WebViewCustomClientX5 implements PayView {
    /**
     * Holds the runtime class name, so a subclass logs under its own name.
     */
    private String TAG_LOG = getClass().getName();
    private Activity activity;
    private WebView webView;
    private Context mContext;
    private Account account;
    /**
     * Handed to PayUtils as its parent view for the payment flow.
     */
    private View payParentView;
    /**
     * Passed to the comment screen as the id of the item being commented on.
     */
    private String fileid;

    /**
     * The activity is used for instanceof checks and for flags on ActivitesDetailsActivity or
     * ActivitesPostDetailsActivity. The context is used for every startActivity call.
     */
    public ActivitesWebViewClientX5(Activity activity, WebView mWebview, Context context, Account account, String fileid) {
        super(context, activity);
        this.webView = mWebview;
        this.activity = activity;
        this.mContext = context;
        this.account = account;
        this.fileid = fileid;
        setActivity(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The superclass result is discarded, so only the branches below decide the return value.
        super.shouldOverrideUrlLoading(view, url);
        Loger.i("=========shouldOverrideUrlLoading======",  TAG_LOG + "-shouldOverrideUrlLoading" + "-url-" + url);
        // A URL whose extension VertifyUtils treats as a download file is handed to an external
        // ACTION_VIEW handler. There is no return here, so the same URL still runs through the
        // checks below; for example, an https link ending in .pdf then also takes the http branch.
        if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }

        if (url.startsWith("http://")||url.startsWith("https://")){
            // With a true API26Less(), the link is reloaded in this view with a referer built from
            // the current page, and true stops the default load. Otherwise false lets the WebView
            // load it itself.
            if (VersionJudgeUtils.API26Less()){
                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
                return true;
            }else{
                return false;
            }
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))){
            // The match ignores case, so both checkUserLogin and checkuserlogin take this branch.
            if (url.toLowerCase().contains("checkuserlogin")) {
                Account account = null;
                if (activity instanceof BaseActivity) {
                    account = ((BaseActivity) activity).getAccountInfo();
                }
                // With no logged-in account, the activity is flagged as returning from login,
                // OneKeyLoginCommon is built with isdetail set, and the method returns without
                // posting user info.
                if (account == null) {
                    if (activity instanceof ActivitesDetailsActivity) {
                        ((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
                    } else if (activity instanceof ActivitesPostDetailsActivity) {
                        ((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
                    }
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail", true);
                    OneKeyLoginCommon mLoginUtil = new OneKeyLoginCommon(activity, mContext, bundleLogin);
                    return true;
                } else {
                    // A logged-in user with uType above zero and no mobile number, under a config
                    // that requires phone binding, gets the phone-binding flow. Control then falls
                    // through to post user info anyway.
                    if (account != null && (account.getuType() > 0) && (StringUtils.isBlank(account.getMobile())) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        OneKeyLoginCommon mLoginUtil = new OneKeyLoginCommon(activity, mContext, bundle, true);
                    }
                }
                // For a logged-in account, the activity pushes the user's info to the page through
                // postUserInfoToHtml.
                if (activity instanceof ActivitesDetailsActivity) {
                    ((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
                    ((ActivitesDetailsActivity) activity).postUserInfoToHtml();
                } else if (activity instanceof ActivitesPostDetailsActivity) {
                    ((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
                    ((ActivitesPostDetailsActivity) activity).postUserInfoToHtml();
                }
                return true;
            } else if (url.contains("goappreciate://")) {
                // ViewUtil.isFastDoubleClick() suppresses a repeated tap; the URL is still
                // consumed by returning true.
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                PayUtils payUtils = new PayUtils(activity, payParentView, this);
                payUtils.goToPay(url);
                return true;
            } else if (url.contains("image") && url.contains("index")) {
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                //获取图片查看项
                String[] strs = url.split("=");
                if (strs != null && strs.length >= 3) {
                    //图片显示顺序
                    String curIndex = strs[1];
                    String[] tempSplite = strs[1].split("&");
                    // String.split always returns at least one element, so this test always holds
                    // and curIndex becomes the text before the first "&".
                    if (tempSplite.length > 0) {
                        curIndex = tempSplite[0];
                    }
                    String images = strs[2];
                    //解析成附件
                    ArrayList<PoliticalDetailsResponse.AttachmentBean> atts = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(images);
                    ArrayList<String> mIamgeIds = new ArrayList<String>();
                    //取所有图片
                    for (int i = 0; i < atts.size(); i++) {
                        PoliticalDetailsResponse.AttachmentBean bean = atts.get(i);
                        // Only the imageUrl field of this bean is collected; the i + 1 argument
                        // counts from one.
                        NewsDetailResponse.ImagesBean.ImagearrayBean imaBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", bean.getUrl(), i + 1);
                        mIamgeIds.add(imaBean.imageUrl);
                    }
                    //跳入图片轮播展示界面
                    Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", mIamgeIds);
                    // Integer.valueOf needs curIndex to be a plain decimal integer; anything else
                    // throws NumberFormatException.
                    bundle.putInt("current_image_positon", Integer.valueOf(curIndex));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } else if (url.contains("video") && url.contains("url=")) {
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                //跳转播放
                String[] strs = url.split("=");
                if (strs != null && strs.length >= 2) {
                    String mVideoUrl = strs[1];
                    Loger.e("video", mVideoUrl);
                    // Math.max turns the -1 returned by indexOf when "http" is absent into 0, so
                    // the substring is then the whole value. Only the log uses this trimmed form;
                    // the intent gets mVideoUrl unchanged.
                    Loger.e("video", mVideoUrl.substring(Math.max(0, mVideoUrl.indexOf("http"))));
                    //尝试播放
                    Intent intent = new Intent();
                    intent.setClass(activity, VideoBraviZoViewActivity.class);
                    intent.putExtra("url", mVideoUrl);
                    mContext.startActivity(intent);
                }
            } else if (url.contains("downfile")) {
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                // 跳转浏览器处理
                String[] strs = url.split("http:");
                String[] strs2;
                if (strs != null && strs.length >= 2) {
                    Loger.e("downfile", "downfile：" + strs[1]);
                    // Starting ACTION_VIEW with no app able to handle it throws. The empty catch
                    // blocks swallow that, so the tap does nothing.
                    try {
                        Uri uri = Uri.parse("http:" + strs[1]);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if ((strs2 = url.split("https:")) != null && strs2.length >= 2) {
                    Loger.e("downfile", "downfile：" + strs2[1]);
                    try {
                        Uri uri = Uri.parse("https:" + strs2[1]);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            } else if (url.contains("showCommentPage")) {
                String title = "";
                if (activity instanceof ActivitesDetailsActivity) {
                    ActivitesDetailsBean detailsBean = ((ActivitesDetailsActivity) activity).getDetailsBean();
                    title = detailsBean != null ? detailsBean.getInfo().getTitle() : "";
                }
                CommentUtils.gotoCommentActivity(activity, false, ReaderApplication.getInstace(), mContext,
                        account, fileid, title, "活动", 20, 10);
            } else {
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                StringUtils.getUrlParamsMap(url);
                Loger.i(TAG_LOG, TAG_LOG + "-0000000-");
                if (url.contains("xkyapp://appShare?")) {

                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-2222222-");
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {

                        // A xky_newpage=0 flag keeps the link in this view with a referer header
                        // instead of opening a new screen.
                        if (url.contains("xky_newpage=0")) {
                            webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
                            return true;
                        }

                        Loger.i(TAG_LOG, TAG_LOG + "-3333333-");
                        String newsTitle = "";
                        String newsID = "";
                        String leftImageUrl = "";
                        String newsAbstract = "";
                        if (activity instanceof ActivitesDetailsActivity) {
                            ActivitesDetailsBean detailsBean = ((ActivitesDetailsActivity) activity).getDetailsBean();
                            if (detailsBean != null) {
                                newsTitle = detailsBean.getInfo().getTitle();
                                newsID = detailsBean.getInfo().getFileID() + "";
                                leftImageUrl = !StringUtils.isBlank(detailsBean.getInfo().getSharePic()) ? detailsBean.getInfo().getSharePic() : detailsBean.getInfo().getPic1();
                                newsAbstract = detailsBean.getInfo().getActiveContent();
                            }
                        }
                        Intent ment = new Intent(mContext, HomeServiceWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", newsTitle);
                        // Integer.valueOf requires newsID to be numeric. It is filled from the
                        // bean's file ID only when the host is ActivitesDetailsActivity and its
                        // details bean is present.
                        bundle.putInt("fileId", Integer.valueOf(newsID));
                        bundle.putBoolean("isShowShare", true);
                        bundle.putString("imageUrl", leftImageUrl);
                        bundle.putString("newsAbstract", newsAbstract);
                        ment.putExtras(bundle);
                        mContext.startActivity(ment);

                    }
                }
            }

            // Every URL that reaches this chain is reported as handled, including those that match
            // no branch.
            return true;
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity instanceof ActivitesDetailsActivity){
            ((ActivitesDetailsActivity) activity).showError(true);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT) {
                ((ActivitesDetailsActivity) activity).mNetworkError = true;
            }
        }else if (activity instanceof ActivitesPostDetailsActivity){
            ((ActivitesPostDetailsActivity) activity).showError(true);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT) {
                ((ActivitesPostDetailsActivity) activity).mNetworkError = true;
            }
        }
        Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // mInited latches true on the first finished load that had no network error and is never
        // reset here. Once it is true, every later finish hides the error view. For example, a
        // first load that times out sets mNetworkError, leaves mInited false, and keeps the error
        // view shown.
        if (activity instanceof ActivitesDetailsActivity) {
            if (!((ActivitesDetailsActivity) activity).mInited && !((ActivitesDetailsActivity) activity).mNetworkError) {
                ((ActivitesDetailsActivity) activity).mInited = true;
            }
            if (((ActivitesDetailsActivity) activity).mInited) {
                ((ActivitesDetailsActivity) activity).showError(false);
            } else {
                ((ActivitesDetailsActivity) activity).showError(true);
            }
            final boolean canBack = webView.canGoBack();
        } else if (activity instanceof ActivitesPostDetailsActivity) {
            ((ActivitesPostDetailsActivity) activity).showError(true);
            if (!((ActivitesPostDetailsActivity) activity).mInited && !((ActivitesPostDetailsActivity) activity).mNetworkError) {
                ((ActivitesPostDetailsActivity) activity).mInited = true;
            }
            if (((ActivitesPostDetailsActivity) activity).mInited) {
                ((ActivitesPostDetailsActivity) activity).showError(false);
            } else {
                ((ActivitesPostDetailsActivity) activity).showError(true);
            }
            final boolean canBack = webView.canGoBack();
        }
    }

    @Override
    public void payCallback(boolean success, String payJson) {

    }

    /**
    *
    * 特定url拦截跳转
    * @param webView
    * @param webResourceRequest
    * @return
    */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Request-based overload: it adds only a log line, and the result is whatever the
        // superclass returns.
        Loger.e(TAG_LOG, "shouldOverrideUrlLoading ... 拦截超链接 ");
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Loger.e(TAG_LOG, "onPageStarted ... 通知主程序页面开始加载 ");
        // Logs before delegating, so the log line comes ahead of any work the superclass does when
        // the page starts.
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        Loger.e(TAG_LOG, "onLoadResource ... 通知主程序WebView将加载指定url的资源 ");
        // Runs for each resource the page loads, so this log line is written once per resource.
        super.onLoadResource(webView, s);
    }


    /**
     *
     * 数据加载前调用
     * @param webView
     * @param s
     */
    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        Loger.e(TAG_LOG, "onPageCommitVisible ... HTTP的body标签加载前调用，仅在主frame调用 ");
        // Logs and defers to the superclass, with no change to what is shown.
        super.onPageCommitVisible(webView, s);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        Loger.e(TAG_LOG, "shouldInterceptRequest ... 不推荐使用");
        // The String overload of request interception passes its result straight through, so a
        // null from the superclass lets the WebView load the resource normally.
        return super.shouldInterceptRequest(webView, s);
    }

    /**
     *
     * 截取所有的请求及资源
     * @param webView
     * @param webResourceRequest
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Loger.e(TAG_LOG, "shouldInterceptRequest ... 通知主程序资源请求并可以返回资源数据 ");
        // Returns the superclass response unchanged; this class serves no resource data of its
        // own.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        Loger.e(TAG_LOG, "shouldInterceptRequest ... 弃用 ");
        // The two messages are forwarded untouched, so the superclass decides whether loading
        // continues.
        super.onTooManyRedirects(webView, message, message1);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Loger.e(TAG_LOG, "onReceivedError ... 向主机应用程序报告Web资源加载错误 ");
        // The request-based error overload does not touch the host's error view; only the legacy
        // overload above does that.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Loger.e(TAG_LOG, "onReceivedHttpError ... 通知主机应用程序在加载资源时从服务器接收到HTTP错误 ");
        // HTTP status errors are only logged here and never change mNetworkError or the error
        // view.
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        Loger.e(TAG_LOG, "onFormResubmission ... 当浏览器重新提交表单调用，默认是不会重新发送的 ");
        // Whether the form is resent is decided by the superclass through the two messages passed
        // along.
        super.onFormResubmission(webView, message, message1);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
        Loger.e(TAG_LOG, "doUpdateVisitedHistory ... 通知主程序更新浏览记录到数据库 ");
        // History updates pass through unchanged.
        super.doUpdateVisitedHistory(webView, s, b);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Loger.e(TAG_LOG, "onReceivedSslError ... 通知主机应用程序在加载资源时发生SSL错误 ");
        // How the SSL error is resolved through sslErrorHandler is left entirely to the
        // superclass.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        Loger.e(TAG_LOG, "onReceivedClientCertRequest ... 通知主机应用程序处理SSL客户端证书请求。如果需要，主机应用程序负责显示UI并提供密钥 ");
        // The client certificate request is passed on unchanged, so any UI or key choice comes
        // from the superclass.
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        Loger.e(TAG_LOG, "onReceivedHttpAuthRequest ... 通知主机应用程序WebView接收到HTTP身份验证请求 ");
        // Authentication handling, including any use of httpAuthHandler, stays with the
        // superclass.
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        Loger.e(TAG_LOG, "shouldOverrideKeyEvent ... 重写此方法才能够处理在浏览器中的按键事件 ");
        // Returns the superclass answer, so this class never claims a key event for itself.
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        Loger.e(TAG_LOG, "onUnhandledKeyEvent ... 提醒主机应用程序,除了系统按键外,WebView不处理其他按键操作 ");
        // Unhandled keys are logged and passed on.
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {
        Loger.e(TAG_LOG, "onScaleChanged ... 通知主机应用程序应用到WebVIEW的比例尺改变了 ");
        // Both scale values, old then new, are forwarded without being stored.
        super.onScaleChanged(webView, v, v1);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
        Loger.e(TAG_LOG, "onReceivedLoginRequest ... 通知主机应用程序请求自动登录用户已被处理 ");
        // The three login request strings are forwarded as received.
        super.onReceivedLoginRequest(webView, s, s1, s2);
    }
}
