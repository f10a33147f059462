/*
 * Intercepts the URLs an X5 WebView is about to load and turns app-specific ones into native
 * actions: sharing, saving an invite code, opening points screens, handing a signed token back to
 * page JavaScript, and launching map, dialer, WeChat, Alipay or other non-http handlers.
 * shouldOverrideUrlLoading tests the URL against each marker in a fixed order, the first match
 * wins, and returning true stops the WebView from loading it; unmatched URLs go to the superclass.
 * The activity given to a constructor or setActivity is cast to BaseActivity for account, privacy
 * and SDK calls. newsID, defaulting to "0", is passed to both share calls.
 */
package com.evmeto.news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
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
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Keeps mContext for starting activities and reading resources and activity for BaseActivity calls
 * and explicit intents; the two are stored separately even when they are the same object.
 */
public class WebViewCustomClientX5 extends WebViewClient {
    private Context mContext;
    /**
     * Article id forwarded to the share helper; stays "0" unless a constructor or setNewsID
     * supplies one.
     */
    private String newsID="0";
    private Activity activity;
    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }
    public WebViewCustomClientX5(Context context, Activity activity){
        this.mContext=context;
        this.setActivity(activity);

    }

    public WebViewCustomClientX5(Context context, Activity activity,String newsID){
        this.mContext=context;
        this.newsID=newsID;
        this.setActivity(activity);
    }
    private boolean fromCredit= false;

    public void setFromCredit(boolean fromCredit) {
        this.fromCredit = fromCredit;
    }

    /**
     * Both constructors go through here, so replacing the activity later redirects every branch
     * that casts it or starts screens from it.
     */
    public void setActivity(Activity activity){
        this.activity = activity;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }
    /**
     * A URL matching several markers takes the earliest branch; for example, one containing both
     * "userShare" and "webjifen" is handled as a share. Each branch that handles the URL returns
     * true so the WebView never navigates to the custom URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Sharing waits for privacy consent: if consent is missing and the host is a BaseActivity,
        // the dialog is shown and the URL is consumed without sharing, and agreeing only
        // initialises the SDKs and checks the phone permission, so the page must send the share
        // again. A host that is not a BaseActivity skips the dialog and shares directly.
        if(!StringUtils.isBlank(url)&&url.contains("xkyapp://appShare?")){//分享
            if(!ReaderApplication.getInstace().isAgreePrivacy){
                if (activity instanceof BaseActivity){
                    ((BaseActivity)activity).showPrivacyDialog();
                    ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                        @Override
                        public void onPrivacyClickListener(boolean isAllow) {
                            ((BaseActivity)activity).materialPrivacyDialog = null;
                            if (isAllow){
                                ((BaseActivity)activity).initSDKMethod();
                                ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                    return true;
                }
            }
            StringUtils.ArticalDetailCustomeForAppShareX5(mContext,newsID,url,view);
            return true;
        }
        // code is saved as the account's invite code before type is checked, so it is stored even
        // when no share follows.
        if (url.contains("userShare"))
        {
            HashMap<String,String> paramsMap = StringUtils.getUrlParamsMap(url);
            String type = MapUtils.getString(paramsMap,"type");
            String code = MapUtils.getString(paramsMap,"code");
            String inviteImgUrl = MapUtils.getString(paramsMap,"imgUrl");
            Account account =  ((BaseActivity)activity).getAccountInfo();
            if(account!=null){
                account.inviteCode=code;
                ((BaseActivity)activity).updateAccountInfo(new Gson().toJson(account));
            }
            Loger.e("contains-inviteImgUrl", inviteImgUrl);
            Loger.e("contains", url +type);
            // A missing, empty or literal "null" type ends the request here without sharing.
            if (type == null||"".equals(type)||type.equalsIgnoreCase("null")) {
                return true;
            }

           String desc = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
           String shareTitle = String.format(desc,"掌握保定",code);
            String sid = "zwbd";
            // The link shared is built from the header base URL and the code, not from the page
            // URL; code ABC gives <base>/invitecode_share?code=ABC&sid=zwbd&sc=zwbd&app=1.
            String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl()+"/invitecode_share?code="+code+"&sid="+sid+"&sc=zwbd&app=1";

            StringUtils.ArticalDetailCustomeForAppShareX5(mContext,""+newsID,shareUrl,view);

            return true;
        }
        else if (url.contains("webjifen")) {
        Intent intent = new Intent();
            intent.setClass(activity,CreditActivity.class);
            activity.startActivity(intent);
            return true;
        }else if (url.contains("jifenrule")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", HeaderUrlUtils.getInstance().getHeaderUrl() + "/uc/ruleDefine?sc=zwbd");
            bundle.putString("columnName",mContext.getString(R.string.home_jifen_rule_tips));
            intent.putExtras(bundle);
            intent.setClass(activity, HomeServiceWebViewActivity.class);
            activity.startActivity(intent);
            return true;
        }
        else if(url.contains("sendCode"))
        {
            HashMap<String,String> paramsMap = StringUtils.getUrlParamsMap(url);
            String code = MapUtils.getString(paramsMap,"code");
            if(code!=null && code.length() > 0) {
                Account account =  ((BaseActivity) activity).getAccountInfo();
                if(account!=null) {
                    account.inviteCode=code;
                    ((BaseActivity) activity).updateAccountInfo(new Gson().toJson(account));
                }
            }
            return true;
        }
        else if(url.contains("activateInvite"))
        {
            Account account =  ((BaseActivity) activity).getAccountInfo();
            if(account!=null){
                JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid()+"");
            }
            return true;
        }else if(url.toLowerCase().contains("getaccounttokensign") && ReaderApplication.getInstace().isLogins)
        {
            // The token goes only to a page WebViewUtils accepts, judged by the WebView's current
            // URL rather than by the intercepted one.
            if(!isTrustedPage(view)){
                return true;
            }
            try {
                // The decoded URL is split on the literal "//?" and str is read from the part
                // after it; with no such separator, str is looked up in an empty string.
                String raw = URLDecoder.decode(url,"UTF-8");//首先，对参数进行url解码，得到解码后的字符串
                String params_str[] = raw.split("//\\?");//此时，参数字符串中不含有url编码
                String param = params_str.length > 1 ? params_str[1] : "";
                String str = StringUtils.getValueByName(param,"str");
                BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        // Checked again because the token arrives asynchronously and the WebView
                        // may have moved to another page in the meantime.
                        if(!isTrustedPage(view)){
                            return;
                        }
                        try{
                            // The token is encrypted with str, and sign and token travel together
                            // as one JSON string into the page's getAccountTokenSign function,
                            // loaded with headers from WebViewUtils.getRefererHeader for the
                            // current URL.
                            String sign = AESCrypt.encrypt(token,str);
                            JSONObject signJO = new JSONObject();
                            signJO.put("sign",sign);
                            signJO.put("token",token);
                            String getAccountTokenSign = "javascript: getAccountTokenSign('"+signJO.toString()+"')";
                            Loger.i("WebViewCustomClient","getAccountTokenSign:"+getAccountTokenSign);
                            view.loadUrl(getAccountTokenSign, WebViewUtils.getRefererHeader(view.getUrl()));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Failures are dropped, so the page receives no callback.
                    @Override
                    public void onFail(String message) {

                    }
                });
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return  super.shouldOverrideUrlLoading(view, url);
            }
        }
        else if(!StringUtils.isBlank(url) && (url.contains("baidumap://")||url.contains("androidamap://"))){
            String mapType = "baidu";
            if(url.contains("androidamap")){
                mapType = "gaode";
            }else if(url.contains("baidumap")){
                mapType = "baidu";
            }
          try
          {
              int startPos = 0;
              int endPos = 0;
              String tempString = "";
              String replaceString = "";
              String replaceUrl = "";
              // Takes the segment from "query=" up to the first '&' in the whole URL, escapes any
              // '%' not followed by two hex digits so decoding cannot fail on it, decodes it and
              // swaps it back in; "query=50%off" becomes "query=50%25off" and decodes to
              // "query=50%off". The package name is then appended. If either marker is missing or
              // '&' comes first, substring throws and the catch passes the URL to super.
              if(mapType.equalsIgnoreCase("baidu")){
                   startPos = url.indexOf("query=");
                   endPos = url.indexOf("&");
                   tempString = url.substring(startPos,endPos);
                   replaceString = tempString.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                   replaceString = URLDecoder.decode(replaceString,"UTF-8");
                   replaceUrl = url.replace(tempString,replaceString)+mContext.getPackageName();
              }else{
                   startPos = url.indexOf("&keywords=");
                   endPos = url.indexOf("amap&keywords=");
                   endPos = url.indexOf("keywords=");
                   endPos = url.indexOf("&dev");
                   tempString = url.substring(startPos,endPos);
                   replaceString = tempString.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                   replaceString = URLDecoder.decode(replaceString,"UTF-8");
                   replaceUrl = url.replace(tempString,replaceString);
              }
              // replaceString, the decoded segment with its "query=" or "&keywords=" prefix,
              // serves as keywords, which TunedUpMap reads only when the URI is blank; the end
              // coordinates here are zero.
              boolean tunedUp = TunedUpMap(replaceUrl,replaceString,mapType,0,0,"我的位置","目的地");
              if(tunedUp){//拉起地图，中止原请求
                return  true;
              }else{
                  if(null != view){
                      String startH5LocationStr = "javascript: startH5Location()";
                      view.loadUrl(startH5LocationStr, WebViewUtils.getRefererHeader(view.getUrl()));
                      return true;
                  }
                  return  super.shouldOverrideUrlLoading(view, url);
              }
          }
          catch (Exception e)
          {
              e.printStackTrace();
              return  super.shouldOverrideUrlLoading(view, url);
          }
        }

        // 处理app拨打电话
        else if (!StringUtils.isBlank(url) && url.startsWith("tel:"))
        {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Android9.0需要增加
            }
            mContext.startActivity(intent);
            return true;
        }
        else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            try {


                if (IsInstallClientUtils.checkInstalled(mContext, "com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if(VersionJudgeUtils.API28())
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Android9.0需要增加
                    }
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show( "未检测到微信客户端，请安装后重试。");
                }

            } catch (Exception e) {
                ToastUtils.show( "未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                if (IsInstallClientUtils.checkAliPayInstalled(mContext)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if(VersionJudgeUtils.API28())
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Android9.0需要增加
                    }
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show( "未检测到支付宝客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtils.show( "未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }
        //增加非http/https协议的跳转处理
        else if(StringUtils.isTrilateralUrl(url))
        {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (VersionJudgeUtils.API28()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }


        }
        else
        {
            return super.shouldOverrideUrlLoading(view, url);

        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * A null WebView becomes a null URL for WebViewUtils.isTrustedPage.
     */
    private boolean isTrustedPage(WebView view) {
        return WebViewUtils.isTrustedPage(view == null ? null : view.getUrl(), null);
    }

    /**
     * 唤起百度或高德地图
     * @param uri 地址
     * @param keywords 搜索关键字
     * @param mapType 地图类型
     * @param endLon 终点经度
     * @param endLat 终点纬度
     * @param startName 起点名称
     * @param endName 终点名称
     * @return 是否已唤起地图
     */
    private boolean TunedUpMap(String uri, String keywords, String mapType, double endLon, double endLat,
                               String startName, String endName){
        // Targets the Amap package unless mapType contains "baidu"; if the chosen app is not
        // installed, returns false without building an intent.
        String type = "com.autonavi.minimap";
        if(mapType.contains("baidu")){
            type = "com.baidu.BaiduMap";
        }

        if(IsInstallClientUtils.checkInstalled(mContext,type)){
            try {
                Intent navigation = new Intent();
                String uriMap = uri;
                // A fallback URI is built only when uri is blank; otherwise the given uri is used
                // unchanged. The Amap fallback also sets ACTION_VIEW, the default category and the
                // Amap package on the intent.
                if(StringUtils.isBlank(uri)){
                    if(mapType.contains("baidu")){
                        uriMap =  "baidumap://map/place/nearby?"+keywords+"&src="+mContext.getPackageName();
                    }else{
                        uriMap =  "androidamap://poi?sourceApplication=softname"+keywords+"&dev=0";
                        navigation.setAction(Intent.ACTION_VIEW);
                        navigation.addCategory(Intent.CATEGORY_DEFAULT);
                        navigation.setPackage("com.autonavi.minimap");
                    }
                }
                navigation.setData(Uri.parse(uriMap));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Android9.0需要增加
                }
                mContext.startActivity(navigation);
                return true;
            }catch (Exception x){
                x.printStackTrace();
                return  false;
            }
        }else{
            return false;
        }
    }
}
