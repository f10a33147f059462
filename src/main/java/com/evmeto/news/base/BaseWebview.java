/*
 * WebView subclass whose constructors install a long-press handler that reports image URLs to an
 * optional ReturnScanQrCodeData callback while the DetailsSetting.isOpenPageScanQrCode config flag
 * is on; destroyBaseWebview detaches the callback and listeners.
 */
package com.evmeto.news.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

/**
 * @hide 基类Webview
 */
public class BaseWebview extends WebView {
    /**
     * Optional; when null, image long presses are still consumed but reported nowhere.
     */
    ReturnScanQrCodeData CodeData;

    public void setReturnScanQrCodeData(ReturnScanQrCodeData CodeData) {
        this.CodeData = CodeData;
    }

    public interface ReturnScanQrCodeData {
        void returnScanQrCodeData(String url, String urlType);
    }

    public BaseWebview(Context context) {
        super(context);
        initWebView();
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        this.setLongClickable(true);
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = BaseWebview.this.getHitTestResult();
                // A null result or unknown type returns false, leaving the long press to default
                // handling; every other type returns true and consumes it, whether or not a URL
                // was reported.
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                if (type == WebView.HitTestResult.IMAGE_TYPE) {//判断是否是图片
                    if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                        // The hit result's extra holds the image URL, which is passed on with type
                        // "1".
                        String url = result.getExtra();
                        Loger.e("qrcode", "获取到的URL:=" + url);
                        if (BaseWebview.this.CodeData != null) {
                            BaseWebview.this.CodeData.returnScanQrCodeData(url, "1");
                        }
                    }
                }

                return true;
            }
        });
    }

    public void destroyBaseWebview() {
        this.setReturnScanQrCodeData(null);
        this.setDownloadListener(null);
        this.setOnLongClickListener(null);
        // The scroll-change listener is cleared only when the API 23 check passes, since
        // setOnScrollChangeListener exists on View from API 23.
        if (VersionJudgeUtils.API23()) {
            this.setOnScrollChangeListener(null);
        }
    }
}
