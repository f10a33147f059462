/*
 * Intercepts navigation in an article WebView and turns special URLs into native actions instead
 * of page loads. shouldOverrideUrlLoading tests the URL against an ordered chain of cases: in-page
 * share, token signing for logged-in trusted pages, map apps, dialing, payment apps, points pages,
 * invite codes and other external schemes; the first match wins. A branch returns true when it has
 * consumed the URL and otherwise falls back to the default WebViewClient decision. The article
 * fields given to the constructor are held only so the share branch can pass them on. Native
 * screens are started through activity, and intents and resources go through mContext.
 */
package com.evmeto.news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.IsInstallClientUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class WebViewCustomClient extends WebViewClient {
    /**
     * Used to start in-app screens and, in the share, sendCode and privacy paths, is cast to
     * BaseActivity; mContext is used for system intents, package checks and string resources.
     */
    private Activity activity;
    private Context mContext;

    public void setActivity(Activity activity){
        this.activity = activity;
    }
    /**
     * Article details kept only for the share handler at the appShare branch.
     */
    String columnId;
    String customDes;
    Column column;
    String imgUrl;
    String title;
    String newsID;

    public WebViewCustomClient (String imgUrl, Column column, String customDes, String newsID,String columnId, String title, Context context, Activity activity) {
        this.mContext = context;
        this.column =column;
        this.columnId = columnId;
        this.title = title;
        this.newsID = newsID;
        this.customDes = customDes;
        this.imgUrl = imgUrl;
        this.setActivity(activity);
    }


    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The branches are tested in order and use contains or startsWith, so a URL that holds an
        // earlier marker anywhere is never seen by a later branch.
        if (!StringUtils.isBlank(url)&&url.contains("xkyapp://appShare?")) {
            // Until privacy is accepted, the share request is consumed and only the dialog is
            // shown; accepting does not replay the share, so the page must send it again.
            if (!ReaderApplication.getInstace().isAgreePrivacy){
                if(activity instanceof BaseActivity){
                    ((BaseActivity)activity).showPrivacyDialog();
                    ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                        @Override
                        public void onPrivacyClickListener(boolean isAllow) {
                            ((BaseActivity)activity).materialPrivacyDialog = null;
                            if(isAllow){
                                ((BaseActivity)activity).initSDKMethod();
                                ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                    return true;
                }
            }
            //内部js交互函数
            StringUtils.ArticalDetailCustomeForAppShare(mContext,customDes,newsID,url,webView,column,columnId,title,imgUrl);
            return true;
        }else if (url.toLowerCase().contains("getaccounttokensign")&&ReaderApplication.getInstace().isLogins&&isTrustedPage(webView)) {
                try{
                    // Turns each lone '%' not followed by two hex digits into "%25" so
                    // URLDecoder.decode does not throw; for example "a%zz" becomes "a%25zz", which
                    // decodes back to "a%zz".
                    url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    // The regex matches the literal "//?", so for
                    // "...getAccountTokenSign//?str=abc" urls[1] is "str=abc"; without that marker
                    // the query string is empty.
                    String[] urls = URLDecoder.decode(url, "UTF-8").split("//\\?");
                    String queryString = urls.length > 1 ? urls[1] : "";
                    final String str = StringUtils.getValueByName(queryString, "str");

                    // The token arrives asynchronously, so the URL is consumed at once and the
                    // result is pushed into the page later.
                    BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                // Checked again because the WebView may have navigated to another
                                // page while the token request was pending.
                                if (!isTrustedPage(webView)) {
                                    return;
                                }
                                // The token is encrypted together with the page-supplied str, and
                                // both the sign and the plain token are returned.
                                String sign = AESCrypt.encrypt(s,str);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("sign",sign);
                                jsonObject.put("token",s);

                                // The JSON is wrapped in single quotes and passed to the page's
                                // getAccountTokenSign function through a javascript: URL.
                                String getAccountTokenSign = "javascript: getAccountTokenSign('"+jsonObject.toString()+"')";

                                Loger.i("WebViewCustomClient", "getAccountTokenSign");
                                webView.loadUrl(getAccountTokenSign, WebViewUtils.getRefererHeader(webView.getUrl()));

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                    return true;
                }catch (Exception ex){
                    ex.printStackTrace();
                    // A decoding failure leaves the URL to the default handling.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
        }else if (!StringUtils.isBlank(url) &&
                    (url.contains("baidumap://")||url.contains("androidamap://"))){
            String type = "baidu";
            // androidamap is tested first, so a URL containing both markers is treated as gaode.
            if(url.contains("androidamap"))
                type = "gaode";
            else if(url.contains("baidumap"))
                type = "baidu";
            try {
                String keyword;
                String normalUri;
                //百度地图
                if(type.equalsIgnoreCase("baidu")){
                    // The keyword segment runs from "query=" to the first '&'; for
                    // "...search?query=%E4%B8%AD&src=" it is "query=%E4%B8%AD", which is decoded
                    // and swapped back into the URL. If '&' is absent or comes before "query=",
                    // substring throws and the catch falls back.
                    int start_query = url.indexOf("query=");
                    int end_src = url.indexOf("&");
                    String keywords =url.substring(start_query, end_src);
                    keyword = keywords.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    keyword = URLDecoder.decode(keyword, "UTF-8");
                    normalUri =  url.replace(keywords,keyword);
                    // The app's package name is appended to the very end of the rebuilt URL.
                    normalUri = normalUri+mContext.getPackageName();
                }else{
                    //高德地图
                    int start_query = url.indexOf("&keywords=");
                    int end_dev = url.length();
                    int one_query = url.indexOf("amap&keywords=");
                    int tow_query = url.indexOf("keywords=");
                    end_dev = url.indexOf("&dev");
                    // For gaode the segment runs from "&keywords=" up to "&dev"; both must be
                    // present and in that order or substring throws.
                    String keywords =url.substring(start_query, end_dev);
                    keyword = keywords.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    keyword = URLDecoder.decode(keyword, "UTF-8");
                    normalUri =  url.replace(keywords,keyword);
                }
                //调用地图客户端方法
                boolean isMap = TunedUpMap(normalUri,keyword,type,0.0,0.0,"我的位置","目的地");
                if(isMap){
                    return true;
                }else {
                    // When the map app is missing or fails to start, the page is asked to run its
                    // own startH5Location instead; with a null webView the URL goes to default
                    // handling.
                    if(webView != null) {
                        String startH5 = "javascript: startH5Location()";
                        webView.loadUrl(startH5, WebViewUtils.getRefererHeader(webView.getUrl()));
                        return true;
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }else if (!StringUtils.isBlank(url) && url.startsWith("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // From Android 9 (P), starting an activity from a non-Activity Context requires
                // FLAG_ACTIVITY_NEW_TASK, and mContext may be such a Context.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
        }
        else if (url.startsWith("weixin://wap/pay?")||url.startsWith("weixin")|| url.startsWith("wechat")) {
                try {
                    if (IsInstallClientUtils.checkInstalled(mContext, "com.tencent.mm")) {
                        Intent intent2 = new Intent();
                        intent2.setAction(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse(url));
                        if (VersionJudgeUtils.API28()) {
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent2);
                    } else {
                        ToastUtils.show("未检测到微信客户端，请安装后重试。");
                    }
                } catch (Exception ex) {
                    ToastUtils.show("未检测到微信客户端，请安装后重试。");
                }
                // Consumed whether or not the app launched, so the WebView never tries to load the
                // custom scheme itself.
                return true;
        }else if (url.startsWith("alipays:")||url.startsWith("alipay")) {
                try {
                    if (IsInstallClientUtils.checkAliPayInstalled(mContext)) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (VersionJudgeUtils.API28()) {
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent2);
                    } else {
                        ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                    }
                } catch (Exception ex) {
                    ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                }
                return true;
        }else if (url.startsWith("upwrp://")) {
                try{
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (VersionJudgeUtils.API28()) {
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent3);
                    return true;
                }catch (Exception ex){
                    ex.printStackTrace();
                    return super.shouldOverrideUrlLoading(webView, url);
                }
        }else if (url.contains("webjifen")) {
                Intent intent = new Intent();
                // Needs a non-null activity, since the Context given to the constructor is not
                // used here.
                intent.setClass(activity, CreditActivity.class);
                activity.startActivity(intent);
                return true;
        }else if (url.contains("jifenrule")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The rules page URL is the configured header base plus a fixed path, opened in
                // the in-app web screen with a localized title.
                String jfRuleUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/uc/ruleDefine?sc=zwbd";
                String columnName = mContext.getString(R.string.home_jifen_rule_tips);
                bundle.putString("url", jfRuleUrl);
                bundle.putString("columnName", columnName);
                intent.putExtras(bundle);
                intent.setClass(activity, HomeServiceWebViewActivity.class);
                activity.startActivity(intent);
                return true;
        }else if (url.contains("sendCode")) {
                // The "code" parameter is stored as the account's invite code; this assumes
                // activity is a BaseActivity, and the URL is consumed even when no code is
                // present.
                String code = MapUtils.getString(StringUtils.getUrlParamsMap(url), "code");
                if (code != null && code.length() > 0) {
                    Account userinfo = ((BaseActivity)activity).getAccountInfo();
                    if (userinfo != null) {
                        userinfo.inviteCode = code;
                        ((BaseActivity)activity).updateAccountInfo(new Gson().toJson(userinfo));
                    }
                }
                return true;
        }else if (StringUtils.isTrilateralUrl(url)) {
            try{
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (VersionJudgeUtils.API28()) {
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent3);
                return true;
            }catch (Exception ex){
                ex.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    /**
     * Checks the page currently shown in the WebView, not the URL being requested, so token
     * release depends on which page asked for it.
     */
    private boolean isTrustedPage(WebView webView) {
        return WebViewUtils.isTrustedPage(webView.getUrl(), null);
    }

    /**
     * 调起地图客户端。
     *
     * @param uri 地图跳转url
     * @param keywords 地点关键字
     * @param location   baidu或gaode
     * @param endlon  终点经度
     * @param endlat  终点纬度
     * @param startName 起点名字
     * @param endName 终点名字
     * @return true:调用成功 false:调用失败
     */
    private boolean TunedUpMap(String uri, String keywords, String location, double endlon, double endlat, String startName, String endName) {
        //现阶段适配百度地图、高德地图
        String packageName = location.contains("baidu")?"com.baidu.BaiduMap":"com.autonavi.minimap";
        // Returns false when the target map app is not installed or fails to start, which sends
        // the caller to its H5 location fallback.
        if (IsInstallClientUtils.checkInstalled(mContext,packageName)) {
            try {
                Intent intent = new Intent();
                String normalUri = "";
                // A non-blank uri is used as given; otherwise a URI is built from the keywords for
                // the chosen app.
                if(!StringUtils.isBlank(uri)){
                    normalUri = uri;
                }else if(location.contains("baidu")){
                    normalUri = "baidumap://map/place/nearby?"+keywords+"&src="+mContext.getPackageName();
                }else{
                    // Only this generated URI pins the intent to the map package with a VIEW
                    // action and default category.
                    normalUri = "androidamap://poi?sourceApplication=softname"+keywords+"&dev=0";
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //应用包名
                    intent.setPackage("com.autonavi.minimap");
                }
                intent.setData(Uri.parse(normalUri));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
