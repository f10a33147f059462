/*
 * Runs a QR code scanner screen: the QRCodeView camera preview reports decoded text through the
 * Delegate callbacks, and a sticky EventBus event can hand in an image path to decode off the main
 * thread. Both paths end in startRrcodeResult, which vibrates and then shows a toast for an empty
 * result, opens HomeServiceWebViewActivity for a URL, or shows the text in a Snackbar with a copy
 * action. URLs first go through verifyQRCodeResult, which may append uid, device ID and an AES
 * sign. Scanning follows the fragment lifecycle: started in onResume, spotting stopped in onPause,
 * camera stopped in onStop.
 */
package com.evmeto.news.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.evmeto.news.R;
import com.evmeto.news.ar.camera.CameraHandlerThread;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 二维码扫描
 */
public class QrCodeFragment extends BaseFragment implements QRCodeView.Delegate {

    /**
     * Filled by QrCodeFragment_ViewBinding and nulled by its unbind, so the lifecycle methods
     * guard each call on it.
     */
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    private CameraHandlerThread cameraHandlerThread;

    private int mPreviewWidth = 1280;
    private int mPreviewHeight = 720;

    private SurfaceTexture mCameraTexture;

    private boolean mARSetup = false;//百度ar 引擎
    protected DuMixController mDuMixController;//百度ar 控制器
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    private DuMixCallback mDuMixCallback;


    //请求相册
    private int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initViewsAndEvents() {
        // When VersionJudgeUtils.API21() holds, adding and then clearing the translucent flag
        // leaves the status bar non-translucent, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the bar itself.
        if (VersionJudgeUtils.API21()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        // Scan line and corner marks share the same dialogColor tint.
        mQRCodeView.getScanBoxView().setScanLineColor(dialogColor);
        mQRCodeView.getScanBoxView().setCornerColor(dialogColor);

        // Routes decode results and camera-open failures to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
    }


    @Override
    public void onResume() {
        // Registration happens on every resume and is undone in onPause; the guard matters because
        // EventBus rejects a second registration, and registering delivers any pending sticky
        // QRCodeScanMessageEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
        // Each resume restarts the camera, the scan box and spotting, which is also what resumes
        // scanning after returning from the page opened for a URL result.
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            // Only spotting stops here; the camera keeps running until onStop.
            mQRCodeView.stopSpot();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }

        super.onStop();
    }


    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            // Lets the scanner view release its own resources before the fragment itself is
            // destroyed.
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Loger.i(TAG_LOG, TAG_LOG + "result:" + result);
        startRrcodeResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the user is shown no message.
        Loger.e(TAG_LOG, TAG_LOG + "打开相机出错");
    }




    /**
     * Sticky, so an event posted before this fragment registers is still delivered once onResume
     * registers it; ASYNC runs this handler on a background thread, which is why every view call
     * is posted back with runOnUiThread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(MessageEvent.QRCodeScanMessageEvent event) {

        // Events not marked done or without an image path are not decoded, only removed below.
        if (event.isDone && !StringUtils.isBlank(event.imagePath)) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.showScanRect();
                }
            });
            // Runs on the background thread because it blocks until the image file is decoded.
            final String result = QRCodeDecoder.syncDecodeQRCode(event.imagePath);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startRrcodeResult(result);
                }
            });
        }
        // Removing the sticky event keeps it from being delivered again on the next resume,
        // whether or not it was decoded.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 扫码结果页显示
     */
    private void startRrcodeResult(final String result) {

        // Every result, empty ones included, first gives a 200 ms vibration.
        vibrate();

        // Nothing found: a toast, then spotting restarts so scanning goes on.
        if (StringUtils.isBlank(result)) {
            ToastUtils.show(getResources().getString(R.string.arcode_no_find));
            mQRCodeView.startSpot();
        } else if (!StringUtils.isBlank(result) && StringUtils.isURL(result)) {

            // URL branch: the page opens in HomeServiceWebViewActivity under the arcode_title
            // column name with the URL from verifyQRCodeResult; spotting is not restarted here,
            // onResume does that on return.
            Loger.i(TAG_LOG, TAG_LOG + "-startRrcodeResult-");
            verifyQRCodeResult(result);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", getResources().getString(R.string.arcode_title));

            bundle.putString("url", verifyQRCodeResult(result));

            intent.putExtras(bundle);
            intent.setClass(mContext, HomeServiceWebViewActivity.class);
            startActivity(intent);
        } else {

            // Any other text is shown in a long Snackbar whose action copies the raw text;
            // dismissal in any way restarts spotting.
            Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringUtils.copy(mContext.getApplicationContext(), result);
                        }
                    }).setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onDismissed");
                    mQRCodeView.startSpot();
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onShown");

                }
            }).show();
        }

    }


    /**
     * Returns the URL to open: when it contains neither xky_deviceid nor xky_sign and passes the
     * WebViewUtils page check, uid, the device ID and xky_sign, the device ID AES-encrypted with
     * encKey, are appended; otherwise the scanned URL comes back unchanged.
     */
    private String verifyQRCodeResult(String result) {

        String uid;
        // Without account info the uid sent is "0".
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "0";
        }

        String VerifyUrl = result;

        try {
            // 加密验证
            String encKey = "YOUR_AES_KEY";//加密密钥
            String xky_deviceid = TokenUtils.getDeviceID();
            String xky_sign = AESCrypt.encrypt(encKey, xky_deviceid);
            Loger.i(TAG_LOG, TAG_LOG + "-xky_deviceid-" + xky_deviceid);


            if (!result.contains("xky_deviceid") && !result.contains("xky_sign") && WebViewUtils.isTrustedPage(result, null)) {
                // The separator depends on an existing query: a result ending in "?id=5" with uid
                // 42 gains "&uid=42&xky_deviceid=...&xky_sign=...", while one with no "?" gains
                // "?uid=42&...".
                VerifyUrl = VerifyUrl + (VerifyUrl.contains("?") ? "&uid=" : "?uid=") + uid +
                        "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
            }
        } catch (Exception e) {
            // A failure in the device ID lookup or encryption is only logged, and the unmodified
            // result is returned.
            Loger.i(TAG_LOG, TAG_LOG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return VerifyUrl;
    }

    private void vibrate() {
        // Each call asks for a fixed 200 ms vibration.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

}
