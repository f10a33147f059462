/*
 * Abstract X5 WebView base whose constructors each install the same long-press handler, passing an
 * image's URL with type "1" to the subclass's returnScanQrCodeData while the scan-QR config flag
 * is on.
 */
package com.evmeto.news.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;
import com.tencent.smtt.sdk.WebView;

/**
 * @hide 基类Webview
 */
public abstract class BaseWebviewX5 extends WebView {
    private Context mContext;

    public BaseWebviewX5(Context context, boolean b) {
        super(context, b);
        mContext = context;
        initWebView();
    }

    public BaseWebviewX5(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public BaseWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    /**
     * Subclasses must implement this; it is called from the long-press handler, only for image
     * hits and only while the config flag is set.
     */
    public abstract void returnScanQrCodeData(String url, String urlType);

    private void initWebView() {
        this.setLongClickable(true);
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = BaseWebviewX5.this.getHitTestResult();
                // Returns false for a null result or unknown type so default long-press handling
                // applies; all other hits return true, whether or not an image was reported.
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                if (type == WebView.HitTestResult.IMAGE_TYPE) {//判断是否是图片
                    if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                        String url = result.getExtra();
                        Loger.e("qrcode", "获取到的URL:=" + url);
                        BaseWebviewX5.this.returnScanQrCodeData(url, "1");
                    }
                }

                return true;
            }
        });
    }
}
