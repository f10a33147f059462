/*
 * Static helpers for checking user input (mobile numbers, addresses, email), masking phone
 * numbers, picking file suffixes for download, checking a permission and setting system UI.
 * isShowHelp keeps its state in the "helpMsg" preferences file, so each call can change what the
 * next one returns. getDarkModeStatus combines a global config switch, the server theme, a cached
 * user choice and the system night mode, falling back to getSystemDarkModeStatus when no decision
 * is made earlier.
 */
package com.evmeto.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.welcome.beans.ConfigResponse;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class VertifyUtils {
    public static boolean IsMobileFormat(String mobiles) {
        // Eleven digits: a 1, then 3, 4, 5, 6, 7, 8 or 9, then nine more. For example, 13812345678
        // passes. Blank input returns false before the regex runs.
        String telRegex = "^[1][3456789]\\d{9}$";
        return (!StringUtils.isBlank(mobiles)) && mobiles.matches(telRegex);
    }

    //地址校验，不能含空白字符，不能为空

    public static boolean isAddressFormat(String address) {
        String addressRegex = "^[^\\s]+$";
        // TextUtils.isEmpty catches both null and "" first, so null never reaches matches().
        return (!TextUtils.isEmpty(address)) && address.matches(addressRegex);
    }


    /**
     * 转换电话号码
     */
    public static String conversionMobile(String mobile) {
        // Only valid numbers are masked: 13812345678 keeps indices 0-2 and 7-10 and becomes
        // 138****5678. Anything else, null included, comes back unchanged.
        if (IsMobileFormat(mobile)) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    /**
     * 是否显示帮助页
     *
     * @param isUpdatePkgShow true 升级后每次都显示用户帮助;false 仅安装第一次显示用户帮助
     */
    public static boolean isShowHelp(Context context, boolean isUpdatePkgShow) {
        boolean isShowHelp = true;
        SharedPreferences helpMsg = context.getSharedPreferences("helpMsg",
                Context.MODE_PRIVATE);
        // The stored flag defaults to true, so a fresh install shows help. When isUpdatePkgShow is
        // false, this value is returned and written back as it is.
        isShowHelp = helpMsg.getBoolean("isShowHelp", true);

        SharedPreferences.Editor editor = helpMsg.edit();
        if (isUpdatePkgShow) {
            try {
                PackageManager pm = context.getPackageManager();
                //安装包文件的修改时间，精确到毫秒
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                String appFile = appInfo.sourceDir;
                // The APK file's modification time is used as the install or update time.
                // File.lastModified returns 0 if the file can't be read.
                long last_installed_time = new File(appFile).lastModified();
                // The saved default of 0 means the first check with a readable file sees a newer
                // time and shows help.
                long last_installed_time_temp = helpMsg.getLong("last_installed_time", 0L);

                //判断是否需要显示帮助页
                if (last_installed_time > last_installed_time_temp) {
                    isShowHelp = true;
                    // Saving the new time makes later calls return false until the APK file
                    // changes again.
                    editor.putLong("last_installed_time", last_installed_time);
                } else {
                    isShowHelp = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package can't be looked up, help is hidden and that choice is saved.
                isShowHelp = false;
                e.printStackTrace();
            }
        }

        // The timestamp and the flag go out in one edit; apply() writes them asynchronously.
        editor.putBoolean("isShowHelp", isShowHelp);
        editor.apply();

        return isShowHelp;
    }

    /**
     * 判断邮箱格式是否合法
     */
    public static boolean EmailFormat(String email) {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher mc = pattern.matcher(email);
        return mc.matches();
    }

    //提出url文件后缀名
    public static String getURLExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Takes the text after the last dot anywhere in the string: "a/b.pdf" gives "pdf" and
            // "x.com/file" gives "com/file". With no dot or a trailing dot ("a."), the input is
            // returned unchanged, as it is for null or empty input.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    //需要自动下载到本地的文件
    public static boolean isDownloadFile(String checkEndSuffix) {
        // Comparison is exact and case-sensitive, so "pdf" matches but "PDF" and "Pdf" do not.
        // Entries such as "doc?" are compared as literal text, not as patterns.
        String[] nomalEndSuffixArray = "apk|APK|zip|ZIP|rar|RAR|txt|TXT|doc|doc?|DOC|DOC?|docs|docx|docs?|DOCS|DOCS?|xls|xlsx|XLSX|ppt|PPTX|mp4|MP4|mp3|MP3|png|PNG|jpg|jpeg|JPG|pdf|gif|GIF".split("\\|");
        if (nomalEndSuffixArray.length > 0) {
            for (String endSuffix : nomalEndSuffixArray) {
                if (endSuffix.equals(checkEndSuffix)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean checkPermission(String permisson) {
        // The check uses the application's own package name, so it reports whether this app holds
        // the permission.
        PackageManager pm = ReaderApplication.getInstace().getPackageManager();

        //指定的权限名字，以及当前应用包名

        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permisson, ReaderApplication.getInstace().getPackageName()));
        if (permission) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示或隐藏虚拟导航栏
     *
     * @param isVisible 虚拟导航是否可见
     */
    public static void showOrHideNavigation(Activity activity, boolean isVisible) {
        // SYSTEM_UI_FLAG_VISIBLE is 0 and clears every flag. The hide branch lays content out
        // behind the bars, hides the navigation and status bars, and IMMERSIVE_STICKY lets a swipe
        // show them for a moment without clearing the flags.
        if (isVisible) {
            //显示虚拟导航栏
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            //隐藏虚拟导航栏
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    /**
     * 判断是否需要开启暗黑模式
     */
    public static boolean getDarkModeStatus(Context context) {
        //需要判断开关
        if (!ReaderApplication.getInstace().configBean.OverallSetting.openDarkModeSwitch) {
            return false;
        }
        // Decision order: global switch off gives false; no server config or theme gives the
        // system setting; a server darkSwitch other than "1" gives false; a cached user choice is
        // used if present ("true" means dark); otherwise the system setting.
        ACache mCache = ACache.get(ReaderApplication.applicationContext);
        String isCustomDarkMode = mCache.getAsString("dark_mode_cache_custom_");
        ConfigResponse configresponse = ReaderApplication.getInstace().configresponse;
        // Without server theme data, the cached user choice is never consulted.
        if (configresponse == null || configresponse.theme == null) {
            return getSystemDarkModeStatus(context);
        }

        if (!"1".equals(configresponse.theme.darkSwitch)) {
            return false;
        } else {
            //服务器开关向上
            //之前没设置过以系统设置为准,
            //之前设置过以用户设置为准
            if (mCache != null && !StringUtils.isEmpty(isCustomDarkMode) && !"".equals(isCustomDarkMode)) {
                //不为空以用户设置为准,true暗黑，false白天
                return "true".equals(isCustomDarkMode);
            } else {
                // No cached choice yet, so the system night mode decides.
                return getSystemDarkModeStatus(context);
            }
        }
    }

    //判断是否开启了黑暗模式
    public static boolean getSystemDarkModeStatus(Context context) {
        // uiMode packs several fields, so the mask isolates the night bits. NIGHT_NO and
        // NIGHT_UNDEFINED both count as light.
        return (context.getResources().getConfiguration().uiMode & Configuration
                .UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
