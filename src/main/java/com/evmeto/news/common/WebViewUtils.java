package com.evmeto.news.common;

import android.os.Build;
import android.text.TextUtils;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.ReaderApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The user agent the app sends (the system's agent plus the app's mark) and the Referer header
 * that pages loaded in its WebViews carry.
 */
public class WebViewUtils {

    /**
     * The page's own address as Referer, when the config asks for Referer headers; else no header.
     */
    public static Map<String, String> getRefererHeader(String url) {
        Map<String, String> headers = new HashMap<>();
        ReaderApplication app = ReaderApplication.getInstace();
        boolean addReferer = app == null || app.configBean == null || app.configBean.EngineerSetting == null
                || app.configBean.EngineerSetting.addWebviewRefererHeader;
        if (addReferer && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            headers.put("Referer", url);
        }
        return headers;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent + " xkyApp/" + BuildConfig.VERSION_NAME;
    }
}
