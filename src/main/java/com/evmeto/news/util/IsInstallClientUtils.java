/*
 * Answers whether a given client app is present on the device, either by resolving an intent for a
 * custom URI scheme or by package name. checkInstalled gates every real lookup on the
 * application-wide privacy-consent flag: before consent it answers from a fixed list of three
 * package ids without touching the package manager. After consent, those three ids are checked
 * through the ShareSDK platform objects when READ_PHONE_STATE is granted, and every other case
 * falls back to scanning the installed-package list.
 */
package com.evmeto.news.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.evmeto.news.ReaderApplication;

import java.util.List;

public class IsInstallClientUtils {
    public static boolean checkAliPayInstalled(Context context) {
        boolean hasInstalled = false;
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // resolveActivity returns null when no installed activity handles the VIEW intent for this
        // URI, so a non-null component means some app registered the scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        hasInstalled = componentName != null;
        return hasInstalled;
    }

    /**
     * 判断是否安装了应用
     */
    public  static boolean checkInstalled(Context context, String id){
        // These must stay final locals initialised with string literals, because the switch below
        // uses them as case labels and Java requires compile-time constants there.
        final String WEIXIN_NAME = "com.tencent.mm";
        final String QQ_NAME = "com.tencent.mobileqq";
        final String SINA_NAME = "com.sina.weibo";

        //  判断是否同意协议，同意的话才能去扫描是否安装了该应用，否则了，只要是该Rom,就默认安装过该应用，反正不能去调用
        PackageManager packageManager;
        List<PackageInfo> pinfo;
        try {
            boolean isWX = WEIXIN_NAME.equals(id);
            boolean isQQ = QQ_NAME.equals(id);
            boolean isSina = SINA_NAME.equals(id);

            boolean isAgreePrivacy = ReaderApplication.getInstace().isAgreePrivacy;
            // Before consent nothing is queried: the three known ids report installed, and any
            // other id, including null, reports not installed.
            if (!isAgreePrivacy){
                if (isWX || isQQ || isSina){
                    return true;
                }else {
                    return false;
                }
            }

          if ( isWX || isQQ  || isSina ){
              // The ShareSDK client checks are used only when this permission is granted;
              // otherwise the same three ids go through the package scan below.
              int permission = context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
              if (permission == PackageManager.PERMISSION_GRANTED){
                  boolean isClientValid = true;
                  switch (id) {
                      // When ShareSDK returns no registered platform object, a fresh one is built
                      // only to ask whether its client is valid.
                      case WEIXIN_NAME:
                          Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                          if (wx != null) {
                              isClientValid = wx.isClientValid();
                          }else {
                              Wechat wechat = new Wechat();
                              isClientValid = wechat.isClientValid();
                          }
                          break;
                  case QQ_NAME:
                      Platform qq = ShareSDK.getPlatform(QQ.NAME);
                      if (qq != null) {
                          isClientValid = qq.isClientValid();
                      }else {
                          cn.sharesdk.tencent.qq.QQ tcenentQQ = new QQ();
                          isClientValid = tcenentQQ.isClientValid();
                      }
                      break;
                  case SINA_NAME:
                      Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                      if (sina != null) {
                          isClientValid = sina.isClientValid();
                      }else {
                          cn.sharesdk.sina.weibo.SinaWeibo sinaWeibo = new SinaWeibo();
                          isClientValid = sinaWeibo.isClientValid();
                      }
                      break;
              }
                  return isClientValid;
              }else {
                  if (!ReaderApplication.getInstace().isAgreePrivacy) {
                      return true;
                  }
                  packageManager = context.getPackageManager();
                  // Flag 0 asks for basic PackageInfo only; on newer Android versions the returned
                  // list depends on the app's package-visibility declarations.
                  pinfo = packageManager.getInstalledPackages(0);
                  if (pinfo != null) {
                      for (int i = 0; i < pinfo.size(); i++) {
                          String pn = pinfo.get(i).packageName;
                          if (pn.equals(id)) {
                              return true;
                          }
                      }
                  }
              }
          }else {
              if (!ReaderApplication.getInstace().isAgreePrivacy) {
                  return true;
              }
              packageManager = context.getPackageManager();
              pinfo = packageManager.getInstalledPackages(0);
              if (pinfo != null) {
                  for (int i = 0; i < pinfo.size(); i++) {
                      String pn = pinfo.get(i).packageName;
                      if (pn.equals(id)) {
                          return true;
                      }
                  }
              }
          }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
