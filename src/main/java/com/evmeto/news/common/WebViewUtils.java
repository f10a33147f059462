package com.evmeto.news.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.sharesdk.HeaderUrlUtils;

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

    /**
     * Whether the page a WebView shows may be handed the user's login data: its host is the host
     * of the app's web pages (the config's webUrl) or of the page the screen itself opened
     * (openedUrl; null where a screen may be handed an address that the app did not choose).
     */
    public static boolean isTrustedPage(String pageUrl, String openedUrl) {
        String pageHost = getHost(pageUrl);
        return pageHost != null && (pageHost.equalsIgnoreCase(getHost(HeaderUrlUtils.getInstance().getHeaderUrl()))
                || pageHost.equalsIgnoreCase(getHost(openedUrl)));
    }

    /**
     * The host of an address; "" for a local file, which only the app itself opens.
     */
    private static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return "file".equalsIgnoreCase(uri.getScheme()) ? "" : uri.getHost();
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent + " xkyApp/" + BuildConfig.VERSION_NAME;
    }
}
