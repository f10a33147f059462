/*
 * Abstract base activity that builds an X5 web view, configures it, and handles what the user
 * picks after long-pressing an image. initView creates the view once and then applies settings, so
 * the shared webView field is set before anything else touches it. When the page reports an image,
 * a bottom dialog offers two paths: send it for QR matching and open the matched address in
 * HomeServiceWebViewActivity, or ask for storage permission and save it. A base64 data URI is
 * decoded on the device, and any other source is downloaded through BaseService; the saved file is
 * then registered with the media library. A JavaScript bridge turns page numbers into screen
 * launches, and the back key steps through web history before the activity finishes.
 */
package com.evmeto.news.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.bean.QRCodeBean;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.view.Interface;
import com.evmeto.news.util.MediaLibraryUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 *@Describe web view基类（X5内核）
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    /**
     * Appended to getFilesDir() in initWebView, so the database and app-cache paths both resolve
     * to <filesDir>/webcache.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache"; // web 缓存目录
    /**
     * Created lazily by createWebview and null until initView runs; checkWebviewBack treats a null
     * view as nothing to go back through and finishes.
     */
    public WebView webView;
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code that verifyLocationPermissions passes to requestPermissions; a result handler
     * must match on this value.
     */
    public static final int REQUEST_GEOLOCATION = 2;
    /**
     * Both location permissions are requested together, although verifyLocationPermissions only
     * checks the fine one.
     */
    public static final String[] PERMISSIONS_LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public GeolocationPermissionsCallback mGeolocationCallback;
    public String locationPermissionUrl;// 定位权限url

    /**
     * 像初始化控件、WebView配置和初始化数据等操作应该编写在这里
     */
    @Override
    protected void initView() {
        // Order matters: initWebView dereferences webView without a null check, so the view must
        // exist first.
        createWebview();
        initWebView();
    }

    /**
     * Holds the image source chosen for saving. The download branch assigns it, strips the
     * data-URI prefix in place, and SaveImage reads it as a URL.
     */
    private String imagePath = "";

    /**
     * 展示弹窗选择也页面
     * @param isShowQRCodeImg 是否显示二维码图片选项
     * @param onWebViewLongClickLinstener
     */
    public void showWebViewImageDialog(boolean isShowQRCodeImg, final WebViewLongClickLinstener onWebViewLongClickLinstener) {
        // Builds the custom bottom sheet each time it is called. The listener receives 1 for the
        // QR option and 2 for download, and the dialog is dismissed before the listener runs.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View alertDialogCustomView = inflater.inflate(R.layout.webview_image_dialog_custom_view,null);
        builder.setView(alertDialogCustomView);
        final AlertDialog downloadDialog = builder.create();
        TextView qrcode = (TextView) alertDialogCustomView.findViewById(R.id.qrcode);
        View qrcode_line = alertDialogCustomView.findViewById(R.id.qrcode_line);
        TextView download = (TextView) alertDialogCustomView.findViewById(R.id.download);

        // Hides the QR option and its divider together, which leaves only the download row.
        if(!isShowQRCodeImg){
            qrcode.setVisibility(View.GONE);
            qrcode_line.setVisibility(View.GONE);
        }
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if(onWebViewLongClickLinstener!=null) {
                    onWebViewLongClickLinstener.webViewLongClickLinstener(1);
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if(onWebViewLongClickLinstener!=null) {
                    onWebViewLongClickLinstener.webViewLongClickLinstener(2);
                }
            }
        });
        // The window attributes are changed after show(): gravity BOTTOM and a width equal to the
        // full screen width, since screenWidth is multiplied by 1.
        downloadDialog.show();
        WindowManager.LayoutParams lp = downloadDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ReaderApplication.getInstace().screenWidth * 1;//此处可以设置dialog宽度
        downloadDialog.getWindow().setAttributes(lp);
    }

    /**
     * Decodes the whole string in memory with DEFAULT flags and writes it to savePath, replacing
     * any existing file. Decode or I/O errors propagate to the caller, which here catches them and
     * shows a failure toast.
     */
    public static void decoderBase64File(String base64Code, String savePath) throws Exception {
        byte[] buffer = Base64.decode(base64Code,android.util.Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(savePath);
        out.write(buffer);
        out.close();
    }

    /**
     * 创建webview
     */

    public void createWebview() {
        // Only the first call creates the view; later calls keep the existing instance and
        // whatever page state it holds.
        if (webView == null ) {
            webView = new BaseWebviewX5(this) {
                @Override
                public void returnScanQrCodeData(final String data, final String img_type) {
                    // Always offers the QR option. The anonymous listener captures data and
                    // img_type from this long-press, so each press gets its own handling.
                    showWebViewImageDialog(true, new WebViewLongClickLinstener() {
                        @Override
                        public void webViewLongClickLinstener(int longClickLevel) {
                            if (longClickLevel == 1) {//扫描二维码

                                // Sends the image data and type for recognition. The raw result
                                // string is parsed into matched entries by getScanQrJson2Str in
                                // onSuccess.
                                ScanQrUrlData("zwbd", data,img_type,new CallBackListener<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        List<QRCodeBean.ListBean> list = getScanQrJson2Str(result);
                                        // A null or empty match list ends the flow silently, with
                                        // no dialog and no toast.
                                        if (list != null && list.size() > 0) {
                                            showScanDialog(mContext, list,new onWebviewScanQrResult() {
                                                @Override
                                                public void ScanQrResult(String  url) {
                                                    //这里获取到扫码二维码匹配结果，然后将其二维码匹配结果跳转到 二维码指定内嵌web页面。
                                                    Loger.e("qrcode", "ScanQrResult data:" +url);
                                                    // A blank chosen URL is ignored. Otherwise the
                                                    // matched address opens in
                                                    // HomeServiceWebViewActivity with an empty title and
                                                    // sharing turned off.
                                                    if(!StringUtils.isBlank(url)) {
                                                        //二维码地址 扫码跳转到指定
                                                        Intent intent_p = new Intent(WebViewBaseActivity.this, HomeServiceWebViewActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        String urlData="";
                                                        urlData = url;

                                                        bundle.putString("url", urlData);
                                                        bundle.putString("title", "");
                                                        bundle.putBoolean("isShowShare",false);
                                                        intent_p.putExtras(bundle);
                                                        startActivity(intent_p);
                                                    }
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onFail(String result) {
                                        Loger.e("qrcode", "onFail："+result);
                                        ToastUtils.show("二维码识别识别,请稍后重试.");
                                    }
                                });
                            } else {
                                //下载图片
                                String goSettingProhibited;
                                // Chooses the rationale text for the permission prompt from a
                                // config flag; the denied variant is a format string that gets the
                                // app name inserted.
                                if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                                    goSettingProhibited = mContext.getResources().getString(R.string.storage);
                                } else {
                                    goSettingProhibited = String.format(mContext.getResources().getString(R.string.storage_denied), "掌握保定");
                                }
                                // An effectively final copy, so the anonymous onFail below can
                                // pass the same text to the settings prompt.
                                final String goSettingProhibitedData = goSettingProhibited;

                                // Requests write and read storage together. Only onSuccess saves
                                // anything; onFail sends the user toward system settings.
                                showPermissionDialog(goSettingProhibited, new CallBackListener<Boolean>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        // Null or empty image data means nothing is saved and no
                                        // toast is shown.
                                        if (data != null && !data.equals("")) {
                                            ToastUtils.show(getResources().getString(R.string.setting_down));
                                            // Used only as the file name for the network download;
                                            // the data-URI path names its file separately.
                                            String imgName = "download_image_" + Math.abs(System.currentTimeMillis());
                                            imagePath = data;
                                            if (!StringUtils.isEmpty(imagePath)) {
                                                // Defaults to FileUtils.ImagePictures and switches
                                                // to the external storage root when media is
                                                // mounted. When it is not mounted a toast is shown,
                                                // but saving continues under the default directory.
                                                String sdcard = FileUtils.ImagePictures;
                                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                                    sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
                                                } else {
                                                    ToastUtils.show("SD卡不可用");
                                                }

                                                File file = new File(sdcard + "/Download");
                                                if (!file.exists()) {
                                                    file.mkdirs();
                                                }
                                                // The target is <dir>/Download/<current millis>.jpg,
                                                // and the Download folder is created above if it is
                                                // missing.
                                                file = new File(sdcard + "/Download/" + new Date().getTime() + ".jpg");
                                                // Only sources containing the PNG base64 marker are
                                                // decoded locally. Any other string, including a
                                                // plain http URL, goes to the network download
                                                // below.
                                                if (imagePath.contains("data:image/png;base64")) {
                                                    try {
                                                        imagePath = imagePath.replace("data:image/png;base64", "");
                                                        decoderBase64File(imagePath, file.getPath());
                                                        // On Android Q and above the file is registered
                                                        // through updateMediaLibrary; older versions use
                                                        // updatePicture.
                                                        if (VersionJudgeUtils.isQversion()) {
                                                            MediaLibraryUtils.updateMediaLibrary(mContext, file.getAbsolutePath());
                                                        } else {
                                                            MediaLibraryUtils.updatePicture(mContext, file.getAbsolutePath());
                                                        }
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtils.show("保存失败");
                                                    }
                                                } else {
                                                    // Passes the original data, not the stripped
                                                    // imagePath, to the downloader; onSuccess receives
                                                    // the local path of the downloaded file.
                                                    BaseService.getInstance().downloadImagesFile(data, imgName, new CallBackListener<String>() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onSuccess(final String result) {
                                                            Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                                                            // A null or empty path from the downloader ends the
                                                            // flow without any toast.
                                                            if (result != null && !result.equals("")) {
                                                                try {
                                                                    File file = new File(result);
                                                                    // On Q and above the image is inserted through
                                                                    // FileUtils.insertImage; older versions use
                                                                    // MediaStore.Images.Media.insertImage. A
                                                                    // FileNotFoundException from either path is only
                                                                    // printed, and the success toast is skipped.
                                                                    if (VersionJudgeUtils.isQversion()) {
                                                                        FileUtils.insertImage(file.getName(), file.getAbsolutePath(), mContext);
                                                                        MediaLibraryUtils.updateMediaLibrary(mContext, file.getAbsolutePath());
                                                                    } else {
                                                                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                                                        MediaLibraryUtils.updatePicture(mContext, file.getAbsolutePath());
                                                                    }
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                                        }
                                                                    });
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(String result) {
                                                            // The failure toast is posted through runOnUiThread,
                                                            // so it shows whichever thread the callback arrives
                                                            // on.
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(Boolean result) {
                                        // Permission denial opens the go-to-settings prompt with
                                        // the same rationale text that was shown when asking.
                                        onPermissionsGoSetting(goSettingProhibitedData);

                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            };
        }
    }
    /**
     * 检查地理位置段权限
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        // 检测是否有定位权限
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.ACCESS_FINE_LOCATION");
        // Returns true only when fine location is already granted. Otherwise it starts an
        // asynchronous request under REQUEST_GEOLOCATION and returns false, so the caller must
        // wait for the permission result before using location.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限，去申请定位权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, REQUEST_GEOLOCATION);
            return false;
        }
        return true;
    }


    /**
     * 初始化
     */

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is allowed in compatibility mode; the API21 check further down applies
            // the same setting again.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //如果是黑色主题模式
        if (ReaderApplication.getInstace().isDarkMode) {
            // Dark mode only changes the background colour; the scrollbar adjustments below apply
            // in light mode only.
            webView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        } else {
            webView.setHorizontalScrollBarEnabled(false);
            // The X5 extension can be null, so the fade setting on it is guarded; the standard
            // fade setting is applied either way.
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            webView.setScrollbarFadingEnabled(false);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        if (VersionJudgeUtils.API19()) {
            ApplicationInfo applicationInfo = getApplicationInfo();
            // Remote debugging is switched only when the app manifest marks it debuggable, and
            // even then it follows BuildConfig.DEBUG.
            if (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                webView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
            }
        }

        if (VersionJudgeUtils.API17()) {
            // Lets page media start playing without a user tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (VersionJudgeUtils.API21()) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //删除不信任的js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        //移除辅助功能相关的js接口
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // Exposes an object named myScoreTask to page scripts, which call myScoreTask.openPage(n)
        // to move to a native screen.
        webView.addJavascriptInterface(new Interface() {
            @JavascriptInterface
            public void openPage(int page)
            {
                Log.e("HTML5App","==================>" + page);
                switch (page)
                {
                    // 60, 70 and 80 open the invite page, 120 opens BaoLiaoActivity, and 90 opens
                    // the credit mall. Any other number, such as openPage(5), opens the home
                    // screen: HomeActivityNew when readApp.userNewHome is set, otherwise
                    // HomeActivity.
                    case 60:
                    case 70:
                    case 80:
                        IntentActivity();
                        break;
                    case 120:
                        IntentBaoliao();
                        break;
                    case 90:
                        IntentDuiba();
                        break;
                    default:
                        Class<?> homeCls = readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class;
                        Intent intent = new Intent(WebViewBaseActivity.this, homeCls);
                        startActivity(intent);
                        break;
                }
            }
        },"myScoreTask");
        //是否允许缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //把图片调整到适合webview的大小
        webView.getSettings().setUseWideViewPort(true);

        // A local alias for the same settings object, so calls through either name affect the same
        // view.
        WebSettings webSettings = webView.getSettings();
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许文件访问
        webSettings.setAllowFileAccess(true);
        //允许内容访问
        webSettings.setAllowContentAccess(true);
        //禁止file协议下的js访问其他本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        //禁止file协议下的js访问任意来源的数据
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Cache setup follows; the database and app cache share one directory under internal
        // storage.
        webView.getSettings().setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        //设置缓存相关
        webView.getSettings().setDatabaseEnabled(true);
        // For example <filesDir>/webcache, logged so the resolved path can be checked.
        final String cachePath = this.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Loger.i("cachePath", cachePath);
        webView.getSettings().setDatabasePath(cachePath);
        webView.getSettings().setAppCachePath(cachePath);
        //开启 appCache
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新排版
        webSettings.setUseWideViewPort(true);//扩大比例的缩放
        webSettings.setSaveFormData(true);//保存表单数据
        // The second setUserAgentString call overrides the first, so the effective user agent is
        // whatever WebViewUtils.getUserAgent() returns.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " xkyApp");//设置用户代理
        webSettings.setUserAgentString(WebViewUtils.getUserAgent());
    }

    /**
     * 让页面变灰色
     */
    public void js2JavaDocumentOneKeyGray(WebView webView) {
        // Sets grayscale filters on the root html element, using vendor-prefixed and standard
        // properties, then runs the function right away.
        String javaScript = "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                "curHtml.style['filter'] = 'grayscale(100%)';" +
                "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\noneKeyGray();";
        // KitKat and later evaluate the script with no result callback. Earlier versions load it
        // as a javascript: URL, with a referer header built from mWebView's current URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(javaScript, null);
        } else {
            webView.loadUrl("javascript:" + javaScript, WebViewUtils.getRefererHeader(mWebView.getUrl()));
        }
    }

    /**
     * 网页内容暗黑模式
     */

    public void js2JavaDocumentDarkMode(WebView webView) {
        // Defines darkModel(n) and calls it with 1, so the user-agent check inside is skipped and
        // the only early exit is a themeGray=1 URL parameter. If DarkReader is not defined yet,
        // the script loads it from a remote script tag and then enables it, using window.fetch as
        // its fetch method. All errors are logged to the console instead of thrown.
        String javaScript = "try{function darkModel(n){" +
                "var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};" +
                "if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;" +
                "var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";" +
                "function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";" +
                "try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}" +
                "else{script.onload=function(){typeof callback==\"function\"&&callback()}}" +
                "script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}" +
                "function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}" +
                "else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}" +
                "if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}" +
                "darkModel(1)}catch(e){console.log(e)}";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(javaScript, null);
        } else {
            webView.loadUrl("javascript:" + javaScript, WebViewUtils.getRefererHeader(mWebView.getUrl()));
        }
    }

    /**
     * 设置是否开启缓存(默认打开)
     */

    public boolean isOpenCache() {
        // Subclasses can override this to turn caching off; the base version always reports true.
        return true;
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkWebviewBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back one entry in web history while there is any; with no history, or no web view at
     * all, the activity finishes.
     */
    public void checkWebviewBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Background task that downloads imagePath with an HTTP GET, using a 20-second connect
     * timeout, into <external>/Download/<millis>.jpg. It returns a message string that
     * onPostExecute shows as a toast; any exception becomes a failure message that includes the
     * exception's text.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String sdcard = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    ToastUtils.show("SD卡不可用");
                }

                File file = new File(sdcard + "/Download");
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(sdcard + "/Download/" + new Date().getTime() + ".jpg");
                InputStream inputStream = null;
                URL url = new URL(imagePath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                // The input stream is opened only on HTTP 200.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                }
                // Copies the response in chunks of 4096 bytes until read returns -1.
                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                return "图片已保存至：" + file.getAbsolutePath();
            } catch (Exception e) {
                return "保存失败！" + e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so the result message from doInBackground can be toasted
            // directly.
            ToastUtils.show(result);
        }
    }

    /**
     * 跳转积分商城
     */
    private void IntentDuiba() {
        // Opens CreditActivity with the mall URL from the app configuration; the empty bundle adds
        // no extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(mContext, CreditActivity.class);
        intent.putExtra("url",readApp.configresponse.duibaMallUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void IntentBaoliao() {
        // A second tap that ViewUtil.isFastDoubleClick reports as too fast is ignored, which
        // avoids opening the screen twice.
        if (ViewUtil.isFastDoubleClick())
            return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(mContext, BaoLiaoActivity.class);
        intent.putExtra("isHomeLeft",true);
        intent.putExtras(bundle);
        startActivity(intent);
        // Records the click for analytics, labelled with the left-navigation config value for this
        // entry.
        AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
    }

    /**
     * Builds the invite page URL from the account's invite code and invite count; with no account
     * it uses an empty code and zero.
     */
    public void IntentActivity() {
        if (ViewUtil.isFastDoubleClick())
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String invitCode = "";
        int inviteNum = 0;
        if (getAccountInfo() != null) {
            getAccountInfo().getUid();
            invitCode = getAccountInfo().inviteCode;
            inviteNum = getAccountInfo().getInviteNum();
        }
        String url = TokenUtils.getInviteCodeUrl(invitCode, inviteNum);
        bundle.putString("url", url);
        bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        // The invite flag is passed as the string "1", while isMall is a boolean; the receiving
        // activity reads both from the bundle.
        bundle.putString("isInviteCode", "1");
        bundle.putBoolean("isMall",true);
        intent.putExtras(bundle);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Callback from showWebViewImageDialog; longClickLevel is 1 for the QR option and 2 for
     * download.
     */
    public interface WebViewLongClickLinstener {
        void webViewLongClickLinstener(int longClickLevel);
    }
}
