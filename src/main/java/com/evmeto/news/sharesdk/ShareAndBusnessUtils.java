/*
 * Wraps the ShareSDK sharing flow for news items in one process-wide singleton that both builds
 * share requests and receives their results. A caller sets business parameters and, optionally, a
 * WebView before calling showShareAssignWhere or showShareAssignWhereImage. These fill
 * Platform.ShareParams for the target platform and register this instance as the listener.
 * onComplete, onError and onCancel record the channel through setShareWhere, then post a Message
 * through UIHandler to handleMessage, which shows toasts, reports analytics, notifies the page's
 * JavaScript and schedules status-bar notifications. All of this state lives in fields of the one
 * shared instance, so a second share started before the first result arrives overwrites the values
 * that the first result will report. The static helpers for WeChat mini programs and for launching
 * other apps keep no instance state.
 */
package com.evmeto.news.sharesdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.IsInstallClientUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the PlatformActionListener for every share it starts, and as the Handler.Callback that
 * UIHandler invokes with the messages those listener methods build.
 */
public class ShareAndBusnessUtils implements PlatformActionListener, Handler.Callback {

    /**
     * Double-checked locking in getInstance depends on this field being volatile, so that another
     * thread never sees a partly constructed instance.
     */
    private static volatile ShareAndBusnessUtils instance;

    private ShareAndBusnessUtils() {
    }

    /**
     * 关于分享要给后台上传的id
     */
    public String id;
    /**
     * 关于分享要给后台上传的type
     */
    public String type;
    /**
     * 关于分享要给后台上传的eventType
     */
    public String eventType;

    //点击的是哪一个栏目
    public String columnFullName;

    /**
     * Captured from the first getInstance call only, and the context passed on later calls is
     * ignored. handleMessage and the listener methods resolve strings through it, and
     * handleMessage does nothing while it is null.
     */
    private Context context;
    /**
     * These are the codes handleMessage switches on: toast text, a result carrying arg1 1, 2 or 3
     * from the complete, error or cancel paths, and a delayed request to cancel the notification
     * whose id is in arg1.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;


    /**
     * 分享上传event用的 data
     */
    public Column column;
    /**
     * Set by showShareAssignWhere and read by setShareWhere when it reports a successful share to
     * GetuiGsDataAnalysis.
     */
    public String mNewsID;
    /**
     * Channel code written by setShareWhere and by requestShareEvent. Only requestShareEvent sends
     * it to UserBehaviorService.
     */
    public String shareWhere;
    /**
     * A second per-platform code that differs from shareWhere. It is only passed to the page's
     * xkyShareNotify callback in handleMessage.
     */
    private String shareWhereWebView;

    /**
     * Holds the full title of the last share, stored before the 100-character cut in
     * showShareAssignWhere, and used for analytics.
     */
    public String title;
    private String textStr;
    /**
     * handleMessage clears this to null after every toast, so it only holds the URL from a share
     * call until its first result message.
     */
    private String shareUrl;
    /**
     * When set, handleMessage reports each share outcome to this page; it stays on the singleton
     * until setWebView replaces it.
     */
    private WebView webView;
    private boolean isShareMusic = false;
    private String musicUrl = "";
    /**
     * Channel label passed to ArticalShareEvent on success. It starts as "other", and
     * setShareWhere overwrites it for each recognised platform.
     */
    private String chtype = "other";


    /**
     * The unsynchronised null check keeps the common path free of locking. The second check inside
     * the lock stops two threads that both saw null from each building an instance.
     */
    public static ShareAndBusnessUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareAndBusnessUtils.class) {
                if (instance == null) {
                    instance = new ShareAndBusnessUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * initData runs from here, so SDK setup happens only once, on the first getInstance call.
     */
    private ShareAndBusnessUtils(Context context) {
        this.context = context;
        initData();
    }

    /**
     * 关于业务用
     *
     * @param columnFullName
     * @param id
     * @param type
     * @param eventType
     */
    public void setBusnessParames(String columnFullName, String id, String type, String eventType) {

        // These values stay on the singleton until the next call. handleMessage, requestShareEvent
        // and onComplete read them when the share result arrives, so they must be set before the
        // share is started.
        this.columnFullName = columnFullName;
        this.id = id;
        this.type = type;
        this.eventType = eventType;
    }


    public void setShareMusic(boolean isMusic, String url) {

        this.isShareMusic = isMusic;
        this.musicUrl = url;
    }

    private void initData() {
        /** 初始化分享SDK */
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            // MobSDK is only initialised once the user has agreed to the privacy policy; the Weibo
            // setting below runs regardless.
            MobSDK.init(context.getApplicationContext());
        }
        // The one-element array lets the anonymous thread write into a variable that the enclosing
        // method declares final.
        final Platform[][] temp = {null};
        if (temp[0] == null || temp[0].length == 0) {

            new Thread() {
                @Override
                public void run() {

                    temp[0] = ShareSDK.getPlatformList();
                }
            }.start();

        }
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (plat != null) {
            plat.SSOSetting(false);  //设置为true 使用SSO授权
        }
    }

    /**
     * Pass the page that started the share so its xkyShareNotify function receives the result.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }


    /**
     * 分享到指定地方
     */
    public void showShareAssignWhere(String text, String title,
                                     String imagePath, String newsIconUrl,
                                     String url, final Platform platform, String newsID, Column column) {
        // Text containing this client-name marker counts as no summary, so the configured summary
        // or the blank placeholder below takes its place.
        if (text.contains("》 新闻客户端")) {
            text = "";
        }

        // The cast requires the Application object to be a ThemeData. The appShare block of the
        // fetched config may rewrite the title, the summary and the image.
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

        ConfigResponse.appShareBean appShareBean =  themeData.configresponse.theme.appShare;

        // With the switch at "1", the prefix and suffix wrap the title: prefix "[", title "News"
        // and suffix "]" give "[News]". showAbstractType "1" forces the configured summary, or
        // three spaces when it is empty. Any other type uses the summary only when the caller gave
        // no text.
        if(appShareBean!=null && "1".equals(appShareBean.appShareSwitch)){ //字段为1显示
            if(!StringUtils.isEmpty(appShareBean.titlePrefix)){
                title = appShareBean.titlePrefix+title;
            }
            if(!StringUtils.isEmpty(appShareBean.titleSuffix)){
                title = title+appShareBean.titleSuffix;
            }
            String showType =  appShareBean.showAbstractType;
            if("1".equals(showType)){
                if(!StringUtils.isEmpty(appShareBean.summary)){
                    text = appShareBean.summary;
                }else{
                    text = "   ";
                }
            }else{
                if(StringUtils.isEmpty(text)){
                    text = appShareBean.summary;
                }
            }
            // A configured thumbnail clears imagePath and replaces the icon URL. The app-icon
            // fallback below then runs only if isShareImageOnlyAppIcon is YES.
            if(!StringUtils.isEmpty(appShareBean.thumbnail)){
                imagePath = "";
                newsIconUrl = appShareBean.thumbnail;
            }
        }
        // URLs containing zwbd get a relPicRatio parameter joined with ? or &. For example,
        // "a_zwbd.html" becomes "a_zwbd.html?relPicRatio=R" and "x?newsid=1_zwbd" becomes
        // "x?newsid=1_zwbd&relPicRatio=R", where R is StringUtils.getRelPicRatio().
        if (url.contains("zwbd")) {
            url = url + (url.contains("?") ? "&" : "?") + "relPicRatio=" + StringUtils.getRelPicRatio();
        }

        // These fields are stored before the title checks below, so a share that is rejected for a
        // missing title still updates them. The callbacks and handleMessage read them later.
        this.column = column;
        this.mNewsID = newsID;
        this.title = title;
        this.textStr = text;
        this.shareUrl = url;

        // Without a context no icon can be decoded and no strings resolved, so the method stops
        // after storing the fields.
        if (context == null) return;

        if (imagePath == null) {
            imagePath = "";
        }

        // A blank summary becomes six spaces in both text and textStr, so the platform branches
        // below receive a run of spaces instead of the blank value.
        if (StringUtils.isBlank(text)) {
            textStr = "      ";
            text = textStr;
        }

        // A missing title, or the literal "null" in any letter case, aborts with a toast. No
        // listener is registered and no callback follows.
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {

            ToastUtils.show(ReaderApplication.getInstace().getResources()
                    .getString(R.string.share_title_no));
            return;
        }
        // Only the local title is cut to its first 100 characters; the title field set above keeps
        // the full value.
        if (title.length() > 100) {
            title = title.substring(0, 100);
        }
        // SHARE_WEBPAGE is the default for all platforms, and the WeChat branches set it again
        // together with the URL.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);

        // The app icon becomes the share image when the caller supplied neither a local path nor
        // an icon URL, or when the config says YES. The comparison uppercases the value first, so
        // "yes" also matches. imagePath is only consulted here and is never passed to the share
        // parameters.
        if ((TextUtils.isEmpty(imagePath) && (TextUtils.isEmpty(newsIconUrl)) || ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES"))) {
            String path = FileUtils.ImageCacheSD + "/share_image/";
            String iconPath = path + "share_icon.png";
            File pathFile = new File(path);
            pathFile.mkdirs();
            File icon = new File(iconPath);
            // Both branches end with a freshly written PNG. An existing file is deleted and
            // recreated, so a change of isShareImageUseNewShareIcon takes effect on the next
            // share.
            if (!icon.exists()) {
                try {
                    icon.createNewFile();
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

                    // The new share icon replaces the default icon only when this config flag is
                    // true.
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(icon);
                    // The quality argument of 100 has no effect for PNG, which Android compresses
                    // losslessly.
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    icon.delete();
                    icon.createNewFile();
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(icon);
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sp.setImagePath(iconPath);
        }

        // QZone gets the title, summary, title URL, site name and the HeaderUrlUtils site URL,
        // plus the icon URL when one is present. A blank summary puts the title into the text
        // field instead.
        if (QZone.NAME.equals(platform.getName())) {

            if (StringUtils.isBlank(text)) {
                sp.setText(title);
            } else {
                sp.setTitle(title);
                sp.setText(textStr);
            }
            sp.setTitleUrl(url);
            sp.setSite("掌握保定");
            sp.setSiteUrl(HeaderUrlUtils.getInstance().getHeaderUrl());
            if (!TextUtils.isEmpty(newsIconUrl)) {
                sp.setImageUrl(newsIconUrl);
            }
        }

        // platformName stays empty when platform is null, so none of the name comparisons below
        // match.
        String platformName = "";
        if (platform != null) {
            platformName = platform.getName();
        }
        // QQ 点击
        if (QQ.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(textStr);
            /**qq分享url，图片url**/
            sp.setTitleUrl(url);
            if (!TextUtils.isEmpty(newsIconUrl)) {
                sp.setImageUrl(newsIconUrl);
            }
        }
        // 微博 点击
        if (SinaWeibo.NAME.equals(platformName)) {
            sp.setText(title + " " + url);
            if (!TextUtils.isEmpty(newsIconUrl)) {
                sp.setImageUrl(newsIconUrl);
            }
        }

        // Email and SMS carry only the link as body text and set the image URL to null, so no
        // picture is attached from a URL.
        if (Email.NAME.equals(platformName)) {
            sp.setText(url);
            sp.setImageUrl(null);
        }

        // short msg
        if (ShortMessage.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(url);
            sp.setImageUrl(null);
        }

        // 微信
        if (Wechat.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(text);
            if (!TextUtils.isEmpty(newsIconUrl)) {
                sp.setImageUrl(newsIconUrl);
            }
        }
        // 微信朋友圈
        if (WechatMoments.NAME.equals(platformName)) {
            sp.setTitle(title);
            sp.setText(text);
            if (!TextUtils.isEmpty(newsIconUrl)) {
                sp.setImageUrl(newsIconUrl);
            }
        }

        // Both WeChat targets need the link in setUrl, while the other platforms take it through
        // setTitleUrl or the text.
        if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {

            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(url);
        }
        // Registering this instance sends the result to onComplete, onError or onCancel, which in
        // turn post to handleMessage.
        platform.setPlatformActionListener(this);
        platform.share(sp);

    }


    /**
     * 分享到指定地方
     *
     * @param imageUrl
     * @param iconPath
     * @param platform
     */
    public void showShareAssignWhereImage(String imageUrl, String iconPath,
                                          final Platform platform) {
        // Nothing is shared when both sources are blank, and a remote URL wins over a local path
        // when both are given. The result goes through the same listener callbacks as a page
        // share, but none of the title, URL or news fields are refreshed here.
        if (StringUtils.isBlank(imageUrl) && StringUtils.isBlank(iconPath)) {
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);

        if (!StringUtils.isBlank(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(iconPath);
        }

        platform.setPlatformActionListener(this);
        platform.share(sp);

    }

    public void destoryShare() {

    }

    /**
     * Handles every Message posted through UIHandler with this instance as the callback, and
     * always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while context is null are dropped without any toast or
        // notification.
        if (context == null) return false;
        switch (msg.what) {
            case MSG_TOAST: {
                String text = String.valueOf(msg.obj);
                ToastUtils.show(text);

                // A success also reports ArticalShareEvent with columnFullName, id and the chtype
                // that setShareWhere chose just before this message was posted.
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        "11".equals(eventType);
                    } catch (Exception e) {
                        // do nothing
                    }
                    DataAnalysisService.getInstance().ArticalShareEvent(columnFullName, id, chtype);
                }

                // The page learns the result through xkyShareNotify: status 1 for success, 0 for
                // error and -1 for cancel, together with shareUrl and the per-platform
                // shareWhereWebView code. The Referer header is derived from the page's current
                // URL.
                if (webView != null) {
                    if (context.getString(R.string.share_success).equals(text)) {
                        webView.loadUrl(
                                "javascript: xkyShareNotify('" +
                                        StringUtils.getShareSucessCallBack(1, shareUrl, shareWhereWebView) +
                                        "')", WebViewUtils.getRefererHeader(webView.getUrl()));

                    } else if (context.getString(R.string.share_error).equals(text)) {
                        webView.loadUrl(
                                "javascript: xkyShareNotify('" +
                                        StringUtils.getShareSucessCallBack(0, shareUrl, shareWhereWebView) +
                                        "')", WebViewUtils.getRefererHeader(webView.getUrl()));

                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        webView.loadUrl(
                                "javascript: xkyShareNotify('" +
                                        StringUtils.getShareSucessCallBack(-1, shareUrl, shareWhereWebView) +
                                        "')", WebViewUtils.getRefererHeader(webView.getUrl()));

                    }
                }

                // This runs after every toast, including toasts that did not come from a share, so
                // the next callback without a new share call sees a null URL.
                shareUrl = null;
            }
            break;

            case MSG_ACTION_CCALLBACK: {

                // arg1 is 1, 2 or 3, set by the default branches of onComplete, onError and
                // onCancel. Each outcome becomes a status-bar notification removed after 2000 ms.
                switch (msg.arg1) {
                    case 1: { //成功
                        showNotification(2 * 1000, context.getString(R.string.auth_success));
                    }
                    break;
                    case 2: { // 失败
                        // For errors, msg.obj is the Throwable from onError, and the text chosen
                        // depends only on its simple class name.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2 * 1000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2 * 1000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2 * 1000, "GooglePlusClientNotExistException");
                        } else {
                            showNotification(2 * 1000, context.getString(R.string.auth_error));
                        }
                    }
                    break;
                    case 3: {  // 取消
                        showNotification(2 * 1000, context.getString(R.string.auth_cancle));
                    }
                    break;
                }
            }
            break;

            case MSG_CANCEL_NOTIFY: {
                // msg.obj and arg1 come from showNotification, which schedules this cancel after
                // its delay.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;

        }
        return false;
    }

    /**
     * Maps the displayed channel label to a channel code and posts it together with id, type and
     * eventType. For example, the QQ label gives "3" and the WeChat Moments label gives "2". An
     * unmatched label leaves shareWhere at whatever the previous share set.
     */
    public void requestShareEvent(String shareChannel) {
        if ("QQ空间".equals(shareChannel)) {
            shareWhere = "4";
        } else if ("QQ".equals(shareChannel)) {
            shareWhere = "3";
        } else if ("短信".equals(shareChannel)) {
            shareWhere = "6";
        } else if ("邮件".equals(shareChannel)) {
            shareWhere = "7";
        } else if ("微信朋友圈".equals(shareChannel)) {
            shareWhere = "2";
        } else if ("微信好友".equals(shareChannel)) {
            shareWhere = "1";
        } else if ("新浪微博".equals(shareChannel)) {
            shareWhere = "9";
        }
        UserBehaviorService.getInstance().postUserBehavior(id, type, eventType, shareWhere, null);
    }

    /**
     * 点击了哪一个分享
     *
     * @param platform
     * @param isSuccess
     */
    public void setShareWhere(Platform platform, boolean isSuccess) {
        // A null platform changes nothing. A platform name not listed below also leaves
        // shareWhere, shareWhereWebView and chtype unchanged.
        if (platform == null) {
            return;
        }

        // The two codes differ for each platform; for example, WeChat friends give shareWhere "1"
        // but shareWhereWebView "2". The Facebook branch sets no shareWhereWebView, so it keeps
        // the previous share's value.
        if (ShortMessage.NAME.equals(platform.getName())) {
            shareWhere = "6";
            shareWhereWebView = "7";
            chtype = "other";

            if (isSuccess) {
                // On success, each branch sends the same analytics event with a channel label,
                // mNewsID, and the column id and name. mNewsID becomes "null" through string
                // concatenation when unset, and the column values become empty strings when column
                // is null.
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("短信", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (Email.NAME.equals(platform.getName())) {
            shareWhere = "7";
            shareWhereWebView = "6";
            chtype = "other";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("邮箱", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (Wechat.NAME.equals(platform.getName())) {
            shareWhere = "1";
            shareWhereWebView = "2";
            chtype = "wechat";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("微信", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (WechatMoments.NAME.equals(platform.getName())) {  // Wechat.NAME == 微信 ,  WechatMoments.NAME == 朋友圈
            shareWhere = "2";
            shareWhereWebView = "1";
            chtype = "moments";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("微信朋友圈", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (QQ.NAME.equals(platform.getName())) {
            shareWhere = "3";
            shareWhereWebView = "5";
            chtype = "qq";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("QQ", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (QZone.NAME.equals(platform.getName())) {
            shareWhere = "4";
            shareWhereWebView = "4";
            chtype = "qzone";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("QQ空间", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            shareWhere = "5";
            shareWhereWebView = "3";
            chtype = "weibo";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("新浪微博", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        } else if (Facebook.NAME.equals(platform.getName())) {
            shareWhere = "9";
            chtype = "other";
            if (isSuccess) {
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("Facebook", mNewsID + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", title, shareUrl);
            }
        }
    }

    /**
     * Called by ShareSDK with an action code. Whatever the branch, the Message is handed to
     * UIHandler with this instance, so handleMessage does the visible work.
     */
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Loger.i("onCancel", "onComplete:" + action);
        Message msg = new Message();
        switch (action) {
            // Action 1 only toasts the auth success string. Codes other than 1 and ACTION_SHARE go
            // to the MSG_ACTION_CCALLBACK path with arg1 = 1.
            case 1:
                msg.what = MSG_TOAST;
                msg.obj = context.getString(R.string.auth_success);
                break;
            case Platform.ACTION_SHARE:
                // setShareWhere must run before the message is posted, because handleMessage reads
                // the chtype and shareWhereWebView values it sets.
                setShareWhere(platform, true);
                msg.what = MSG_TOAST;
                msg.obj = context.getString(R.string.share_success);
                // Points behaviour "4" is committed with id only when the app flags a login and a
                // cached account string parses to an Account.
                if (ReaderApplication.getInstace().isLogins) {
                    Account account = getAccountInfo();
                    if (account != null) {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("4", id + "");
                    }
                }
                break;
            default:
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returns null when nothing is cached under "login" or the cached string is blank after
     * trimming. Otherwise the parsing is left to Account.objectFromData.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = ACache.get(ReaderApplication.applicationContext).getAsString("login");
        Loger.i("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + account_str);

        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * With customType -1 the result is header + "/news_detail?newsid=42_zwbd&relPicRatio=R" for
     * newsId 42. Any other customType gives header + "/detailsvd/42_7_zwbd.html?relPicRatio=R" for
     * columnId 7.
     */
    public String getShareUrl(int newsId, Context mContext, int customType, int columnId) {
        String shareUrl = "";
        if (customType == -1) {
            shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() +"/news_detail" + "?newsid=" + newsId + "_zwbd";
        } else {
            shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() +"/detailsvd/" + newsId + "_" + columnId + "_zwbd.html";
        }

        // The join character depends on the branch: the news_detail form already has "?", so "&"
        // is used, and the detailsvd form gets "?".
        shareUrl = shareUrl + (shareUrl.contains("?") ? "&" : "?") + "relPicRatio=" + StringUtils.getRelPicRatio();

        Loger.e("shareUrl", "url: " + shareUrl);
        return shareUrl;
    }

    /**
     * No relPicRatio is added here. Because the URL contains zwbd, showShareAssignWhere appends it
     * when the URL is shared.
     */
    public String getShareUrl(int newsId, Context mContext) {
        String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() +"/news_detail" + "?newsid=" + newsId + "_zwbd";
        Loger.e("shareUrl", "url: " + shareUrl);
        return shareUrl;
    }

    /**
     * Share failures toast a fixed text chosen by platform name. Any name containing "wechat" in
     * any case, such as Wechat or WechatMoments, gets the install-WeChat text. setShareWhere is
     * not called, so the channel fields keep the previous share's values.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Loger.i("onCancel", "onError:" + action);
        Message msg = new Message();
        switch (action) {
            case 1:
                msg.what = MSG_TOAST;
                msg.obj = context.getString(R.string.auth_error);
                break;

            case Platform.ACTION_SHARE:
                msg.what = MSG_TOAST;
                String platformName = platform.getName();
                if (!StringUtils.isEmpty(platformName) && platformName.toLowerCase().contains("wechat")) {
                    msg.obj = "尚未安装微信，请安装微信";
                } else {
                    msg.obj = "分享失败，请确认是否已安装该应用";
                }
                break;
            // The Throwable travels as msg.obj so that handleMessage can pick the notification
            // text from its class name.
            default:
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * A cancel with action 1 still posts a Message, but its what stays 0. No case in handleMessage
     * matches 0, so nothing visible happens.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Loger.i("onCancel", "onCancel:" + action);
        Message msg = new Message();
        switch (action) {
            case 1:
                break;
            case Platform.ACTION_SHARE:
                // Passing false updates the channel codes without sending the success analytics.
                setShareWhere(platform, false);
                msg.what = MSG_TOAST;
                msg.obj = context.getString(R.string.share_cancel);
                break;
            default:
                msg.what = MSG_ACTION_CCALLBACK;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Uses the same rule and file as the icon block in showShareAssignWhere, but returns the path
     * for the caller. A null result means the caller's own image or icon URL applies. The PNG is
     * rewritten on every qualifying call.
     */
    public String getIconPath(Context context, String imagePath, String newsIconUrl) {
        if ((TextUtils.isEmpty(imagePath) && (TextUtils.isEmpty(newsIconUrl))) ||
                ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES")) {
            // iconPath and iconPath2 share one directory. Only the directory is created with
            // mkdirs before the file itself is written.
            String iconPath = FileUtils.ImageCacheSD + "/share_image/";
            iconPath += "share_icon.png";

            String iconPath2 = FileUtils.ImageCacheSD + "/share_image/";
            File pathFile = new File(iconPath2);
            pathFile.mkdirs();

            File icon = new File(iconPath);
            if (!icon.exists()) {
                try {
                    icon.createNewFile();
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(icon);
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    icon.delete();
                    icon.createNewFile();
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(icon);
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return iconPath;
        }
        return null;
    }

    // 在状态栏提示分享操作
    private void showNotification(long cancelTime, String text) {
        // Any exception, such as a failure to get the notification service or to post the
        // notification, is caught and only logged.
        try {
            Context appContext = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) appContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // The fixed id is 165191050 (Integer.MAX_VALUE / 13 = 165191049, plus 1). Cancelling
            // it first replaces an earlier share notification instead of stacking them.
            final int id = Integer.MAX_VALUE / 13 + 1;
            nm.cancel(id);

            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            PendingIntent.getActivity(appContext, 0, new Intent(), 0);
            // FLAG_AUTO_CANCEL makes the system remove the notification when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            // The delayed cancel is only scheduled after privacy consent; without consent, the
            // notification stays until the user clears it.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = MSG_CANCEL_NOTIFY;
                msg.obj = nm;
                msg.arg1 = id;
                if (ReaderApplication.getInstace().isAgreePrivacy) {
                    UIHandler.sendMessageDelayed(msg, cancelTime, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity
     * @param context
     * @param columnName 栏目名称
     * @param wxUserName 微信原始ID
     * @param wxPath     小程序页面路径
     */
    public static void openWxMiniProgram(Activity activity, Context context, String columnName, String wxUserName, String wxPath) {
        // The dialog is shown only when its custom view exists. Otherwise the method returns with
        // no visible effect.
        MaterialDialog gotoMiniAppDialog = new MaterialDialog.Builder(context).customView(R.layout.goto_mini_appview, false)
                .canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        View view = gotoMiniAppDialog.getView();
        if (view != null) {
            TextView mini_app_view_title = (TextView) view.findViewById(R.id.mini_app_view_title);
            mini_app_view_title.setText("温馨提示");
            mini_app_view_title.getPaint().setFakeBoldText(true);  //设置是否粗体

            TextView mini_app_view_message = (TextView) view.findViewById(R.id.mini_app_view_message);
            mini_app_view_message.setText("即将离开掌握保定\n打开" + columnName);

            TextView mini_app_view_positive_button = (TextView) view.findViewById(R.id.mini_app_view_positive_button);
            mini_app_view_positive_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The WeChat app id comes from configBean. Any exception while creating
                        // the API or sending the request becomes the not-installed toast, and the
                        // dialog is dismissed in both cases.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, ReaderApplication.getInstace().configBean.thirdParam.wechat.appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                        req.userName = wxUserName;//原始id
                        req.path = wxPath;                  //拉起的小程序页面的可带参路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        iwxapi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("尚未安装微信，请安装微信");
                    }
                    gotoMiniAppDialog.dismiss();
                }
            });

            final TextView mini_app_view_negative_button = (TextView) view.findViewById(R.id.mini_app_view_negative_button);
            mini_app_view_negative_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel rather than dismiss, so a cancel listener on the dialog, if any, also
                    // fires.
                    gotoMiniAppDialog.cancel();
                }
            });
            gotoMiniAppDialog.show();
        }

    }

    /**
     * 新版本小程序分享
     *
     * @param context
     * @param wxUserName
     * @param wxPath
     * @param imgUrl
     * @param iconPath
     * @param url
     * @param bitamp     // bitmap 分享
     */
    public static void shareWxMiniProgram(final Context context, final String wxUserName, final String wxPath, final String imgUrl, final String iconPath, final String url, Bitmap bitamp, String text, final String title, Column column,
                                          String newsID) {

        // A blank text is replaced by a default built from two string resources around the app
        // name.
        if (StringUtils.isBlank(text)) {
            text = context.getResources().getString(R.string.share_left_text) + "掌握保定" + context.getResources().getString(R.string.share_right_text);
        }

        // A sticky ClearWxBitmap event is posted when the config flag is off, when an exception is
        // thrown, and from each listener callback. A sticky event stays available to subscribers
        // that register later. If getPlatform returns null, no event is posted at all.
        if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
            try {
                final Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setUrl(url);
                // Image source priority is the bitmap first, then the image URL, then the local
                // icon path.
                if (bitamp != null) {
                    sp.setImageData(bitamp);
                } else if (!StringUtils.isBlank(imgUrl)) {
                    sp.setImageUrl(imgUrl);
                } else {
                    sp.setImagePath(iconPath);
                }
                sp.setWxMiniProgramType(0);    //拉起微信小程序打开   正式版本
                sp.setWxPath(wxPath);           //拉起的小程序页面的可带参路径
                //原始id
                sp.setWxUserName(wxUserName);
                sp.setWxWithShareTicket(true);   //带着群里分享出去 是否是带着分享到不同群
                sp.setShareType(11);


                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                if (weChat != null) {
                    // This listener is set on the WeChat platform object for this share. It
                    // reports analytics from the parameters captured by the closure, not from the
                    // singleton's fields.
                    weChat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (platform != null) {
                                if (ShortMessage.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("短信", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (Email.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("邮箱", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (Wechat.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("微信", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (WechatMoments.NAME.equals(platform.getName())) {  // Wechat.NAME == 微信 ,  WechatMoments.NAME == 朋友圈
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("微信朋友圈", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (QQ.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("QQ", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (QZone.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("QQ空间", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("新浪微博", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                } else if (Facebook.NAME.equals(platform.getName())) {
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("Facebook", newsID + "",
                                            column != null ? (column.getColumnId() + "") : "",
                                            column != null ? column.getColumnName() : "", title, url);
                                }
                            }
                            Loger.d("ShareSDK", "onComplete ----> 分享成功");
                            // The success event carries true and the share_success string; error
                            // and cancel both send false with their own strings.
                            EventBus.getDefault().postSticky(new MessageEvent.ClearWxBitmap(true, context.getString(R.string.share_success)));
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Loger.d("ShareSDK", "onError ----> 分享失败" + throwable.getStackTrace().toString());
                            Loger.d("ShareSDK", "onError ----> 分享失败" + throwable.getMessage());

                            EventBus.getDefault().postSticky(new MessageEvent.ClearWxBitmap(false, context.getString(R.string.share_error)));
                            throwable.getMessage();
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Loger.d("ShareSDK", "onCancel ----> 分享取消");
                            EventBus.getDefault().postSticky(new MessageEvent.ClearWxBitmap(false, context.getString(R.string.share_cancel)));
                        }
                    });
                    weChat.share(sp);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("尚未安装微信，请安装微信");
                EventBus.getDefault().postSticky(new MessageEvent.ClearWxBitmap(false, ""));
            }


        } else {
            EventBus.getDefault().postSticky(new MessageEvent.ClearWxBitmap(false, ""));
        }
    }



    public static void checkIsInstall(Context ctx, String targetPackageName, String columnName) {
        MaterialDialog gotoMiniAppDialog = new MaterialDialog.Builder(ctx).customView(R.layout.goto_mini_appview, false)
                .canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        View view = gotoMiniAppDialog.getView();
        if (view != null) {
            TextView mini_app_view_title = (TextView) view.findViewById(R.id.mini_app_view_title);
            mini_app_view_title.setText("温馨提示");
            mini_app_view_title.getPaint().setFakeBoldText(true);  //设置是否粗体

            TextView mini_app_view_message = (TextView) view.findViewById(R.id.mini_app_view_message);
            mini_app_view_message.setText("即将离开掌握保定\n打开" + columnName);

            final TextView mini_app_view_positive_button = (TextView) view.findViewById(R.id.mini_app_view_positive_button);
            mini_app_view_positive_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the target app is not found, the user sees a toast. If privacy consent
                    // is also missing and ctx is a BaseActivity, the privacy dialog is shown
                    // instead; on consent, the SDKs are initialised and permissions are checked.
                    if (!IsInstallClientUtils.checkInstalled(ctx, targetPackageName)) {
                        ToastUtils.show("未安装" + columnName + "，或未同意隐私政策");
                        //同意隐私政策 --------
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            if (ctx instanceof BaseActivity) {
                                //展示隐私政策弹框
                                ((BaseActivity) ctx).showPrivacyDialog();
                                ((BaseActivity) ctx).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClickListener(boolean isAllow) {
                                        //置空，下次再显示隐私政策展示框
                                        ((BaseActivity) ctx).materialPrivacyDialog = null;
                                        if (isAllow) {
                                            ((BaseActivity) ctx).initSDKMethod();
                                            ((BaseActivity) ctx).checkReadPhoneStatusPermissions();
                                            // performClick re-runs this listener, so the install
                                            // check happens again after consent and launches the
                                            // app if it is found.
                                            mini_app_view_positive_button.performClick();
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(targetPackageName);
                        ctx.startActivity(intent);
                    }
                    // The dialog is dismissed right after the click in both branches, even while
                    // the privacy dialog is still waiting for an answer.
                    gotoMiniAppDialog.dismiss();
                }
            });

            final TextView mini_app_view_negative_button = (TextView) view.findViewById(R.id.mini_app_view_negative_button);
            mini_app_view_negative_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMiniAppDialog.cancel();
                }
            });
            gotoMiniAppDialog.show();
        }
    }
}
