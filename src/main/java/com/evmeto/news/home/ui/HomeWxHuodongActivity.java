/*
 * Hosts a campaign web page in an X5 WebView and connects it to the app's login and to WeChat
 * subscribe-message authorization. initData builds the page address from the entity passed in the
 * extras, adds uid, device id and theme parameters, and loads it. The page talks back by
 * navigating to non-http URLs, which the custom WebViewClient catches. These can start login or
 * send user info, open WeChat authorization, open the invite page, or close the activity. The
 * WeChat result comes in as a sticky EventBus event and is posted to the server through the
 * presenter; the outcome goes back to the page as a JavaScript call. The flags isLoginReturn and
 * wXAuthFlag carry state out to login or WeChat and back into onResume.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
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
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.model.HomeWxResponse;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.presenter.HomePresenterIml;
import com.evmeto.news.home.view.HomeDetailView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.UrlBuilder;
import com.evmeto.news.util.VertifyUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements HomeDetailView {

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    /**
     * Becomes true on the first page finish seen without a flagged network error; once true, every
     * later page finish hides the error layout.
     */
    private boolean mInited = false;
    /**
     * Set only by onReceivedError for three specific error codes, and nothing in this class resets
     * it, so mInited can no longer become true after that.
     */
    private boolean mNetworkError = false;
    /**
     * Set when the page asks for a login check; onResume then fixes the uid in the page URL, posts
     * user info and clears it.
     */
    private boolean isLoginReturn = false;
    /**
     * Set when WeChat authorization is requested. If onResume runs before the WeChat event
     * arrives, it reports code 2 to the page; getWxSubmsg clears the flag, so code 2 is skipped
     * when the event comes first.
     */
    private boolean wXAuthFlag = false;

    private IWXAPI api;

    private HomePresenterIml homePresenterIml;//主页网络请求
    private HomeWxResponse.WxListEntity wxListEntity;
    /**
     * The full page URL with its query parameters appended; also used for the history check in
     * onClick and the host check in isWxMsgPage.
     */
    private String wxMsgUrl;
    private Account account;
    /**
     * Filled from the WeChat event and forwarded to the server by sendWXActivityMsg.
     */
    private String openid;
    private String template_id;
    private String reserved;
    private String scene;

    /**
     * The back arrow walks the WebView history before it leaves the activity. Landing back on the
     * campaign URL reloads that page so it re-reads its state. The close icon always leaves at
     * once.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (webView.getUrl().contains(wxMsgUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before pullWXAuth, which uses api; initData calls it first.
     */
    private void wxInit() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, readApp.configBean.thirdParam.wechat.appId, true);
        // 将应用的appId注册到微信
        api.registerApp(readApp.configBean.thirdParam.wechat.appId);
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Styles the toolbar and both buttons with dialogColor, then puts the base class's webView
     * into flWebView so initData can load into it.
     */
    @Override
    protected void initView() {
        super.initView();

        setSwipeBackEnable(false);

        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//更改状态栏颜色

        }
        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);

        imgRightSubmit.setBackgroundColor(dialogColor);

        imgLeftNavagationBack.setBackgroundColor(dialogColor);
        mToolbar.setBackgroundColor(dialogColor);

        setStatusBar();

        flWebView.addView(webView);
        homePresenterIml = new HomePresenterIml(this, this);

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Example: getWxMsgUrl() is "/a" and uid is 12, so the URL becomes
     * "/a?uid=12&deviceid=…&themeColor=…&themeGray=…". If the entity or its URL is blank, nothing
     * is loaded.
     */
    @Override
    protected void initData() {
        wxInit();
        webView.setWebViewClient(new HomeWxMsgClientX5());
        webView.setWebChromeClient(new HomwWxMsgChromeClientX5());
        if (wxListEntity != null && !StringUtils.isBlank(wxListEntity.getWxMsgUrl())) {
            wxMsgUrl = wxListEntity.getWxMsgUrl();
            account = getAccountInfo();

            // The separator makes uid a valid query parameter whether or not the URL already has a
            // query; every later parameter can then safely use "&".
            String tmpMark = "?";
            if (wxMsgUrl.contains("?")) {
                tmpMark = "&";
            }
            // A logged-out user gets uid=0, which onResume replaces once login succeeds.
            if (account != null) {
                wxMsgUrl = wxMsgUrl + tmpMark + "uid=" + account.getUid();
            } else {
                wxMsgUrl = wxMsgUrl + tmpMark + "uid=" + 0;
            }

            // substring(1) drops the first character of themeColor, so "#FF0000" is sent as
            // "FF0000".
            wxMsgUrl = wxMsgUrl + "&deviceid=" + TokenUtils.getDeviceID()
                    + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                    + "&themeGray=" + themeData.themeGray;

            //不启用缓存
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
            webView.loadUrl(wxMsgUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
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
    protected void onResume() {
        super.onResume();

        // Example: "…?uid=0&deviceid=x" becomes "…?uid=12&deviceid=x" and is reloaded. A URL that
        // already has a non-zero uid is left as it is and not reloaded.
        if (isLoginReturn) {
            //登录完成后，如果是已经登录了，
            if (!StringUtils.isEmpty(wxMsgUrl) && readApp.isLogins) {
                Account account = getAccountInfo();
                int uid = account.getUid();
                if (!wxMsgUrl.contains("uid=")) {
                    wxMsgUrl = wxMsgUrl + "&uid=" + uid;
                    webView.loadUrl(wxMsgUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
                } else if (wxMsgUrl.contains("uid=0")) {
                    String tmpUrl = wxMsgUrl.replace("uid=0", "uid=" + uid);
                    wxMsgUrl = tmpUrl;
                    webView.loadUrl(wxMsgUrl, WebViewUtils.getRefererHeader(webView.getUrl()));
                }

            }
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        webView.onResume();
        webView.resumeTimers();
        // Code 2 tells the page the user came back from WeChat; it is sent only while the app is
        // in the foreground.
        if (!AppDateCommon.getInstance().isBackground) {
            if (wXAuthFlag) {
                notifyH5WxSuccess(2);
                wXAuthFlag = false;
            }
        }

    }


    /**
     * 网络连接还原
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * 当前没有网络
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy; unregistering pairs with the
        // registration in initView.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // On a failed cast the exception is only printed and wxListEntity stays null, so initData
        // loads nothing and the title is empty.
        try {
            wxListEntity = (HomeWxResponse.WxListEntity) extras.getSerializable("wx_activity_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        if (wxListEntity != null && !StringUtils.isBlank(wxListEntity.getWxMsgPageTitle())) {
            return wxListEntity.getWxMsgPageTitle();
        }
        return "";
    }

    /**
     * @param event EventBus stick
     *              接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWxSubmsg(MessageEvent.WXSubscribeMessageEvent event) {

        // Because the event is sticky, one posted before this activity registered is still
        // delivered. Removing it after handling stops it being delivered again on a later
        // registration. Clearing wXAuthFlag stops onResume from also sending code 2.
        if (null != event) {
            wXAuthFlag = false;
            openid = event.openid;
            template_id = event.template_id;
            reserved = event.reserved;
            scene = event.scene;
            /**发送请求**/
            sendWXActivityMsg();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The flag is set before anything that can throw, so it stays true even if the request fails;
     * the result of sendReq is only logged.
     */
    private void pullWXAuth() {
        wXAuthFlag = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // Math.random() is below 1, so scene ranges from 0 to 9999.
            int scene = (int) (Math.random() * 10000);
            req.scene = scene;
            String template_id = readApp.configBean.thirdParam.wechat.wxAppTemplateId;
            req.templateID = template_id;
            req.reserved = URLEncoder.encode(StringUtils.getRandomString(5), "UTF-8");
            boolean result = api.sendReq(req);
            Loger.i(TAG_LOG, TAG_LOG + ",pullWXAuth-result:" + result);
        } catch (Exception e) {

        }
    }

    /**
     * @param result 服务端返回的推送结果
     */
    @Override
    public void sendWxSubMsgResult(String result) {
        // Expects JSON with a boolean "success" and a "msg". A missing "success" reads as false
        // and reports code 0. Text that cannot be parsed reports nothing to the page.
        try {
            JSONObject wxsubResult = new JSONObject(result);
            Loger.i(TAG_LOG, TAG_LOG + ",onSuccess-result:" + wxsubResult.toString());
            if (wxsubResult.optBoolean("success")) {
                ToastUtils.show("发送成功");
                notifyH5WxSuccess(1);
            } else {
                ToastUtils.show(wxsubResult.optString("msg"));
                notifyH5WxSuccess(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * uid falls back to "0" when no account is present. If any step throws, the exception is only
     * logged and the request still goes out with the fields added before it.
     */
    private void sendWXActivityMsg() {
        HashMap<String, String> wxPostData = new HashMap<>();
        String uid = "0";
        Account account = getAccountInfo();
        if (account != null) {
            uid = String.valueOf(account.getUid());
        }
        try {
            wxPostData.put("sid", "YOUR_SITE_ID");
            wxPostData.put("uid", uid);
            wxPostData.put("wxMsgID", String.valueOf(wxListEntity.getWxMsgID()));
            wxPostData.put("openid", openid);
            wxPostData.put("template_id", template_id);
            wxPostData.put("scene", scene);
            wxPostData.put("wx_appid", readApp.configBean.thirdParam.wechat.appId);
            wxPostData.put("wx_appsecret", readApp.configBean.thirdParam.wechat.wxAppSecret);
            wxPostData.put("deviceid", TokenUtils.getDeviceID());

            // The sign input joins sid, uid and wxMsgID; StringUtils.dataSort reorders it before
            // AES encryption with the sign key.
            String signData = "YOUR_SITE_ID" + uid + String.valueOf(wxListEntity.getWxMsgID());
            String signSortData = StringUtils.dataSort(signData);
            String sign = AESCrypt.encrypt("YOUR_SIGN_KEY", signSortData);
            wxPostData.put("sign", sign);

        } catch (Exception e) {
            Loger.i(TAG_LOG, TAG_LOG + e.getMessage());
        }

        homePresenterIml.sendWxSubMsg(wxPostData);
    }


    //显示错误
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);

            // Saturation 0 turns the error image grey to match the grey theme.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }

            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    private class HomwWxMsgChromeClientX5 extends WebViewCustomChromeClientX5 {

        private HomwWxMsgChromeClientX5() {
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {

            // Progress values below 100 show the indicator, tinted by the theme; 100 hides it.
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                // 设置加载进度条颜色
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    // parseColor needs the full "#RRGGBB" string, which is the unstripped
                    // themeColor here.
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class HomeWxMsgClientX5 extends WebViewCustomClientX5 {
        private HomeWxMsgClientX5() {
            super(ReaderApplication.getInstace().getApplicationContext()
                    , HomeWxHuodongActivity.this);
        }

        /**
         * Always returns true, so the WebView never navigates by itself: http(s) URLs are loaded
         * again with a referer header, and every other scheme is a bridge command. A download URL
         * is also handed to ACTION_VIEW, and if it is http(s) it still loads in the page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + ",url:" + url);
            if (!StringUtils.isBlank(url)) {
                String fileEnd = VertifyUtils.getURLExtensionName(url);
                boolean isDownLoad = VertifyUtils.isDownloadFile(fileEnd);
                if (isDownLoad) {
                    // 下载文件
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
            } else {

                // Commands are matched as lower-case substrings in this order, so a URL holding
                // several keywords runs only the first match.
                if (url.toLowerCase().contains("checkuserlogin")) {
                    Account acount = getAccountInfo();
                    // Logged out: start one-key login and let onResume finish the work. Logged in:
                    // send the user info at once.
                    if (acount == null) {
                        isLoginReturn = true;
                        Bundle tmpData = new Bundle();
                        tmpData.putBoolean("isdetail", true);
                        new OneKeyLoginCommon(HomeWxHuodongActivity.this, mContext, tmpData);
                        return true;
                    } else {
                        isLoginReturn = true;
                        postUserInfoToHtml();
                        return true;
                    }
                } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                    // The result comes back later through getWxSubmsg and onResume.
                    pullWXAuth();

                } else if (url.toLowerCase().contains("goshareinvitecode")) {
                    String shareInviteCodeUrl = UrlBuilder.getShareInviteCodeUrl();
                    webView.loadUrl(shareInviteCodeUrl, WebViewUtils.getRefererHeader(webView.getUrl()));

                } else if (url.toLowerCase().contains("gohomenews")) {

                    finish();

                }

            }

            return true;
        }

        /**
         * Example: the first load fails with a flagged network code, so mInited stays false and
         * every later finish shows the error layout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();

        }


        /**
         * The error layout is shown for any error, but only these three codes mark the network as
         * failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);

            if (errorCode == -6
                    || errorCode == -8
                    || errorCode == -2) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }
    }

    //通知H5是否发送成功
    private void notifyH5WxSuccess(final int success) {
        // Codes sent: 0 failed, 1 sent, 2 returned from WeChat. Nothing is sent when logged out.
        // The script call is posted to the UI thread and passes the code as a quoted string, for
        // example notifyWXSubMsgSended('1').
        Account acount = getAccountInfo();
        if (acount != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // 将发送结果注入到网页
                    String wxNotifyH5 = "javascript: notifyWXSubMsgSended('" + success + "')";
                    Loger.i(TAG_LOG, TAG_LOG + ",wxNotifyH5:" + wxNotifyH5);
                    webView.loadUrl(wxNotifyH5, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    //发送用户信息
    private void postUserInfoToHtml() {
        // Nothing is sent when logged out.
        Account acount = getAccountInfo();
        if (acount != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // Keeps user info from reaching a page on another host that the view has moved
                    // to.
                    if (!isWxMsgPage()) {
                        return;
                    }
                    String userInfoStr = Account.getAesToMd5Pwd(mContext);
                    // 构建用户信息的json消息并注入到网页
                    String userInfo = Account.getPostUserInfo(acount, userInfoStr);
                    // JSONObject.quote escapes the JSON so it reaches the page as one JavaScript
                    // string literal.
                    String postUserInfo = "javascript: postUserInfo(" + JSONObject.quote(userInfo) + ")";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo:" + postUserInfo);
                    webView.loadUrl(postUserInfo, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    //当前页面是否属于活动页面所在站点
    private boolean isWxMsgPage() {
        // Hosts are compared case-insensitively, so the same host with a different path or query
        // still matches; a blank URL on either side gives false.
        String currentUrl = webView.getUrl();
        if (StringUtils.isBlank(currentUrl) || StringUtils.isBlank(wxMsgUrl)) {
            return false;
        }
        String host = Uri.parse(wxMsgUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }
}
