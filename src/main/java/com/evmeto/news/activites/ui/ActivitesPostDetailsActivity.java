/*
 * Hosts an X5 WebView sign-up form for one activity, chosen by the activites_fileid extra, and
 * bridges it to native media picking and upload. The page calls the activites_app JavaScript
 * object, whose methods post to the WebView and forward to activitesListener. A file request
 * records the accepted type and field id, asks for storage permission, then opens an image, video
 * or document picker. Picker results come back through onActivityResult, are checked, compressed
 * where needed and uploaded to OSS, and each resulting URL goes back to the page through
 * setSubmitFile. All three paths report progress in one shared MaterialDialog driven by
 * RefreshHandler messages.
 */
package com.evmeto.news.activites.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.presenter.CompressVideoUploadPresenterIml;
import com.evmeto.news.activites.view.ActivitesListener;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.activites.widget.ActivitesWebViewClientX5;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UploadOSSService;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets webView, themeData, readApp, mContext and the permission and dialog helpers from
 * WebViewBaseActivity. It also passes itself to its chrome client and image presenter as the
 * callback target for the two implemented interfaces.
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity implements WebViewCustomChromeClientX5.OpenFileChooserCallBack, CompressUploadView {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * Toolbar action button bound to baoliao_save; what a click does depends on type, see
     * onViewClicked.
     */
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    /**
     * Built by initActivitesJsInterface; every bridge method drops the call while this is still
     * null.
     */
    public ActivitesListener activitesListener;
    /**
     * Full page address built in initData; postUserInfoToHtml checks the WebView's current address
     * against it before sending account data.
     */
    String url;
    /**
     * Comes from the activites_fileid extra; it names the page file and is handed to the
     * WebViewClient.
     */
    private String fileid;
    /**
     * Resolved colour int shared by the loading spinner, the action button text and the upload
     * dialog widgets.
     */
    int themeColor;
    /**
     * When true at onResume, the account info is posted to the page once and the flag is cleared.
     */
    public boolean isLoginReturn = false;
    public boolean mInited = false;
    public boolean mNetworkError = false;
    private MaterialDialog materialDialog;
    // Refresh Handler
    private RefreshHandler refreshHandler;
    /**
     * 1 while the form still has to be submitted, where the button runs activeSubmit. 2 after a
     * submit success or a type-2 title from the page, where the button goes back.
     */
    private int type = 1;
    private boolean firstLoad = true;
    private String firstTitleStr = "";
    /**
     * Path of the document being uploaded; reset to empty when it is rejected or its upload
     * succeeds.
     */
    private String currentSelectDocumentFilePath;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * Sets up in a fixed order: theme colours, toolbar sizing, page address, WebView settings,
     * clients and bridge, the listener, then OSS and the handler. The bridge and listener exist
     * before loadUrl, so the page can reach activites_app as soon as it runs.
     */
    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        // Reset to submit mode each time the screen is set up.
        type = 1;

        // themeGray 1 forces the grey resource and 0 takes the configured theme hex. Any other
        // value falls back to the app-wide config colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // The toolbar and action button get the dark item colour in dark mode, white otherwise.
        int bgColor = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        setTitleColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
        if (readApp.isDarkMode) {
            setStatusBar(4);
        } else {
            StatusBarUtil.StatusBarLightMode(this);
        }
        setToolbarBackgroundColor(bgColor, true, readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));
        mToolbar.setPadding(0, 0, 0, 0);
        // Both the toolbar container and the toolbar grow by the status-bar height so their
        // content sits below it. For example, a 72 px status bar plus a 168 px toolbar dimension
        // gives 240 for both, with the float sum truncated to int.
        ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        float height = getResources().getDimension(R.dimen.toolbar_height);
        layoutParams.height = (int) (readApp.staBarHeight + height);
        params.height = (int) (readApp.staBarHeight + height);
        toorbar_back_lay.setLayoutParams(layoutParams);
        mToolbar.setLayoutParams(params);
        // loadingView
        loadingView.setIndicatorColor(themeColor);

        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(themeColor);
        right_submit.setBackgroundColor(bgColor);


        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setText("报名信息");
        frameLayout.addView(webView);

        // Starts from the base address with its api/ segment removed, then adds the activity's
        // page file named from fileid.
        url = "https://apiconfigtest.demoportal.example/api/".replace("api/", "");
        url += "activeSub/" + fileid + "_zwbd.html";

        // Drops the first character of the theme colour, so #FF3300 becomes FF3300, since a raw #
        // would start the URL fragment.
        String substring = themeData.themeColor.substring(1, themeData.themeColor.length());
        // Either branch leaves a query string in place, so the uid part below can always start
        // with &.
        if (url.contains("?"))
            url += "&themeColor=" + substring + "&themeGray=" + themeData.themeGray;
        else
            url += "?themeColor=" + substring + "&themeGray=" + themeData.themeGray;

        // uid comes from the shared request parameters; if it is absent, get returns null and the
        // text null is appended.
        HashMap<String, String> params2 = TokenUtils.getRequestHeadersAndParams();
        url+= "&uid=" + (params2.get("uid")) + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);

        openFileChooserType = 1;

        // App cache is disabled unless the page address contains the host marker tested here.
        if (url != null && !url.contains("demoportal")) {
            webView.getSettings().setAppCacheEnabled(false);    //应用缓存
        }
        // Pages loaded from file URLs may not read other files or cross-origin content through
        // script.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new ActivitesWebViewClientX5(this, webView, mContext, getAccountInfo(), fileid));   // 拦截页面调用安卓方法
        webView.setWebChromeClient(new LinkWebChromeClientX5());    // Web内容的解析，WebChromeClient 接口，辅助 WebView 处理JavaScript 的对话框、网站图标、网站 title、加载进度等
        // The page script looks up this object by the name activites_app, so renaming it cuts the
        // bridge.
        webView.addJavascriptInterface(new ActivitesJsInterface(), "activites_app");     // 提供给H5的调用的方法
        initActivitesJsInterface();
        webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));

        // Routes the toolbar back arrow to checkWebviewBack, the same action the action button
        // takes in type 2.
        isCheckLeftCanGoBack(true);
        setLeftBackListener(new LeftBackListener() {
            @Override
            public void leftBackListener() {
                checkWebviewBack();
            }
        });
        // OSS is set up before any upload path can run; showFileChooser calls it again before each
        // document pick.
        initOSS();
        // 初始化Handler,主线程，防止Handler内存泄漏
        refreshHandler = new RefreshHandler(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activites_post_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras fileid stays null, and the page address then contains the text null.
        if (extras != null) {
            fileid = extras.getString("activites_fileid");
        }
    }

    /**
     * Swaps the error layout with the WebView container; in grey theme the error image is greyed
     * each time it is shown.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on three request codes: FILE_SELECT_CODE (0) for documents, 188 for images and
     * 909 for videos. Cases that break reach super.onActivityResult, but the early returns for an
     * unsupported document type or an oversized video skip it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    // Only the single returned Uri is read and turned into a filesystem path; an
                    // empty path ends the case without a message.
                    String path = FileUtils.getFileAbsolutePath(mContext, uri);
                    if (!StringUtils.isEmpty(path)) {
                        // Matching is by substring of the whole path, so .docx and .pptx pass
                        // through the .doc and .ppt checks, and so does any path with a folder
                        // named like report.pdf.
                        if (path.contains(".ppt")
                                || path.contains(".doc")
                                || path.contains(".pdf")
                                || path.contains(".excel")
                                || path.contains(".xlsx")
                                || path.contains(".txt")) {
                            //检查文件是否大于10M，是不能上传
                            long fileSize = 0;
                            File file = new File(path);
                            // A directory is rejected without a message; break leaves the switch.
                            if (file.isDirectory()) {//如果直接上传文件夹路径是没有权限的
                                currentSelectDocumentFilePath = "";
                                break;
                            }
                            // length() gives the first size; when the file exists, the stream's
                            // available() count replaces it.
                            fileSize = file.length();
                            try {
                                if (file.exists()) {
                                    FileInputStream fis = null;
                                    fis = new FileInputStream(file);
                                    fileSize = fis.available();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The limit is 10 * 1024 * 1000 = 10,240,000 bytes; a larger file gets
                            // a toast and its path is cleared.
                            if (fileSize > 10 * 1024 * 1000) {
                                ToastUtils.show("不能上传大于10M的文件,请重新选择");
                                currentSelectDocumentFilePath = "";
                                break;
                            }
                            currentSelectDocumentFilePath = path;
                            // The extension is the text after the last dot, so a path ending
                            // report.v2.pdf gives pdf. It goes to the uploader with the folder
                            // name activite and the file name.
                            String[] split = path.split("\\.");
                            String substring = split[split.length - 1];
                            //oss上传文件
                            UploadOSSService.getInstance().uploadFile("activite", currentSelectDocumentFilePath, file.getName(), substring,
                                    new CallBackListener<LinkedHashMap<String, String>>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(LinkedHashMap<String, String> result) {
                                            // Success reuses the image path's final step, so each
                                            // returned URL is sent to the page through
                                            // setSubmitFile.
                                            currentSelectDocumentFilePath = "";
                                            onEndUploadedImages(result);
                                        }

                                        @Override
                                        public void onFail(LinkedHashMap<String, String> result) {
                                            // Closes the progress dialog before asking the user to
                                            // retry.
                                            dimissMdDialog(true);
                                            ToastUtils.show("上传失败,请重试");
                                        }
                                    },
                                    new UploadOSSService.UploadProgressCallBack() {
                                        @Override
                                        public void uploadProgressCallBack(long currentSize, long totalSize) {
                                            // Percent as a float: 5,120 of 10,240 bytes gives
                                            // 50.0. The dialog closes only at exactly 100, which
                                            // is when currentSize equals totalSize.
                                            float progress = (currentSize / (float) totalSize) * 100;
                                            showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "附件") + progress
                                                    + "%");

                                            if (progress == 100) {
                                                dimissMdDialog(true);
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.show("该文件类型不支持上传,请重新选择");
                            currentSelectDocumentFilePath = "";
                            return;
                        }
                    }
                }
                break;
            }
            // Image result. On Android Q and later the sandbox copy path replaces getPath,
            // matching the sandbox engine set in openPicSelect.
            case 188:
                if (data != null) {
                    selectPicList = PictureSelector.obtainSelectorList(data);
                    // Cleared first so only this pick is uploaded.
                    picLocalUrlList.clear();
                    for (LocalMedia localMedia : selectPicList) {
                        String path = localMedia.getPath();
                        if (VersionJudgeUtils.isQversion())
                            path = localMedia.getSandboxPath();
                        picLocalUrlList.add(path);
                    }
                    uploadPicOss();
                }
                break;
            // Video result; only the first selection is used, matching the single-select picker.
            case 909:
                if (data != null) {
                    selectVideoList = PictureSelector.obtainSelectorList(data);
                    if (selectVideoList != null && selectVideoList.size() > 0) {
                        videoLocalUrlList.clear();
                        LocalMedia localMedia = selectVideoList.get(0);
                        String path = localMedia.getPath();
                        if (VersionJudgeUtils.isQversion())
                            path = localMedia.getSandboxPath();
                        videoLocalUrlList.add(path);
                        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes, checked against the
                        // picker's reported size before any compression. A larger video returns
                        // without uploading.
                        long fileSize = localMedia.getSize();
                        int missVideoBytes = 100;
                        if (fileSize > missVideoBytes * 1024 * 1024) {
                            ToastUtils.show("视频不能大于" + missVideoBytes + "MB,请重新选择");
                            return;
                        }
                        uploadVideoOss();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deleteFile(File file) {
        try {
            //删除具体的文件
            boolean delete = file.delete();
            Loger.e("fileSelector", "删除临时文件：" + delete);
            currentSelectDocumentFilePath = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the first path in videoLocalUrlList into the fixed file VID_Activites.mp4 under
     * the video cache folder, then uploads it. Every video targets that same output path.
     */
    private void uploadVideoOss() {
        String originUrl = videoLocalUrlList.get(0);
        File filePath = new File(FileUtils.VideoCacheSDs);
        // Creates the cache folder tree on first use so the destination's parent exists.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        String fileName = "VID_Activites";
        String extension = ".mp4";
        File dest = new File(filePath, fileName + extension);
        String absolutePath = dest.getAbsolutePath();
        // Opens the shared dialog with an initial message that the progress listeners below
        // overwrite.
        showUploadingDialog("正在初始化");
        String targetPath = absolutePath;
        // The presenter and its three listeners are built for each video upload so that the
        // newly selected source path is used, then initialized and initVideoConfig are called.
        activitesSubmitPresenterIml = null;
        if (activitesSubmitPresenterIml == null) {
            // The anonymous subclass returns true from isOpenVideoCompress and is given the source
            // path, target path and the activites_cache_ prefix.
            activitesSubmitPresenterIml = new CompressVideoUploadPresenterIml(mContext, originUrl, targetPath, "activites_cache_") {
                @Override
                public boolean isOpenVideoCompress() {
                    return true;
                }
            };
            activitesSubmitPresenterIml.setOnCompressProgressListener(new CompressVideoUploadPresenterIml.onCompressProgressListener() {
                @Override
                public void onCompressProgressListener(int pro) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + pro + "%");
                }
            });
            activitesSubmitPresenterIml.setOnUploadVideoProgressListener(new CompressVideoUploadPresenterIml.onUploadVideoProgressListener() {
                @Override
                public void onUploadVideoProgressListener(long pro) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + pro + "%");
                }
            });
            // The dialog is dismissed first in every case. A success with a non-blank URL sends
            // setSubmitFile with the stored acceptTypeT and fileIdT, while a blank URL or a
            // failure calls notifyFail instead.
            activitesSubmitPresenterIml.setOnUploadVideoFinishListener(new CompressVideoUploadPresenterIml.onUploadVideoFinishListener() {
                @Override
                public void onUploadVideoFinishListener(boolean isSuccess, String originUrl) {
                    dimissMdDialog(true);
                    if (isSuccess) {
                        if (!StringUtils.isBlank(originUrl)) {
                            if (webView != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("type", acceptTypeT);
                                    jsonObject.put("fileId", fileIdT);
                                    jsonObject.put("url", originUrl);
                                    String js = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                                    // On API 26 and later the script load is wrapped in
                                    // runOnUiThread; on older versions it runs on the calling
                                    // thread.
                                    if (VersionJudgeUtils.API26()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(js, WebViewUtils.getRefererHeader(webView.getUrl()));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl(js, WebViewUtils.getRefererHeader(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            activitesSubmitPresenterIml.notifyFail();
                        }
                    } else {
                        activitesSubmitPresenterIml.notifyFail();
                    }
                }
            });
        }
        // All three listeners are attached before these two calls start the work.
        activitesSubmitPresenterIml.initialized();
        activitesSubmitPresenterIml.initVideoConfig();
    }

    /**
     * Starts the image path with a fresh presenter whose own callback does nothing. Each local
     * path is both key and value, so one picked image p gives {p: p}. Later stages report through
     * the CompressUploadView methods below.
     */
    private void uploadPicOss() {
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFail(Boolean result) {
            }
        });
        isUploadedImage = true;
        HashMap<String, String> imgMap = new HashMap<>();
        for (int i = 0; i < picLocalUrlList.size(); i++) {
            imgMap.put(picLocalUrlList.get(i), picLocalUrlList.get(i));
        }
        compressUploadImagesPresenterIml.compressImages(imgMap);
    }

    // 8、图片原图上传  向OSS压缩上传开始
    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    // 9、图片原图上传  向OSS压缩上传进度
    @Override
    public void onCompressImagesProgress(final int progress) {
        // Wrapped in runOnUiThread, like the upload progress below, so the resource lookup and
        // dialog message are issued from the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    // 10、图片原图上传  向OSS压缩上传结束
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        // Hands the compressed path map to the upload step with folder activity and type pic;
        // progress and results come back through the methods below.
        compressUploadImagesPresenterIml.UploadImagesToOSS("activity", "pic", photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // The dialog closes here at 100 percent, since onEndUploadedImages does not close
                // it.
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // Sends one setSubmitFile call per entry, each with the same acceptTypeT and fileIdT and
        // the entry value as url. Two images therefore give two calls for the same field. The
        // document path also ends here, and webImgList only feeds the log line.
        ArrayList<String> webImgList = new ArrayList<>();
        for (Map.Entry<String, String> entry : photosHashMap.entrySet()) {
            String value = entry.getValue();
            webImgList.add(value);
            if (webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", acceptTypeT);
                    jsonObject.put("fileId", fileIdT);
                    jsonObject.put("url", entry.getValue());
                    // The JSON text is put straight into the script as an object literal argument.
                    String js = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    if (VersionJudgeUtils.API26()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(js, WebViewUtils.getRefererHeader(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(js, WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Loger.e(TAG_LOG, "oss图片地址：" + webImgList.toString());
    }

    @OnClick({
            R.id.baoliao_save
    })
    public void onViewClicked(View view) {
        // In type 1, with a network available, it runs the page's activeSubmit function, and the
        // page later reports the outcome through submitSuccess. In type 2 the button acts as back.
        switch (view.getId()) {
            case R.id.baoliao_save:
                if (type == 2) {
                    checkWebviewBack();
                } else if (type == 1) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        String js = "activeSubmit()";
                        webView.loadUrl("javascript:" + js, WebViewUtils.getRefererHeader(webView.getUrl()));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }

    private ArrayList<LocalMedia> selectPicList;
    private ArrayList<LocalMedia> selectVideoList;
    private ArrayList<String> picLocalUrlList = new ArrayList<>();
    private ArrayList<String> videoLocalUrlList = new ArrayList<>();
    /**
     * Request code for the system document chooser, distinct from 188 for images and 909 for
     * videos.
     */
    private static final int FILE_SELECT_CODE = 0;
    private boolean isUploadedImage;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    /**
     * Replaced on every video upload; its own finish listener calls notifyFail through this field.
     */
    private CompressVideoUploadPresenterIml activitesSubmitPresenterIml;

    /**
     * Opens a single-image gallery with no camera and no GIFs; the result arrives in
     * onActivityResult under 188. The compress and sandbox engines produce the copies whose
     * sandbox path is read on Q and later.
     */
    private void openPicSelect() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)//图片或视频或音频选择数量，如果设置了 .setSelectionMode 为单选模式的话.maxSelectNum()就无效
                .setMinSelectNum(1)
                .setImageSpanCount(4)    //每行显示个数
                .setSelectionMode(SelectModeConfig.SINGLE) // 单选、多选
                .isPreviewImage(true)    //是否可预览图片
                .isPreviewVideo(true)    //是否可预览视频
                .isDisplayCamera(false)   //列表中是否显示相机按钮
                .isPreviewZoomEffect(true)    //图片列表点击 缩放效果 默认true
                .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))   //自定义拍照输出目录
                .setCompressEngine(new FileTypeUtil.ImageCompressEngine())   //Glide将原图压缩后输出到沙盒 setCompressEngine && setSandboxFileEngine
                .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                .isGif(false)
                .forResult(188);
    }

    /**
     * Same single-select picker limited to MP4 videos, returning under 909.
     */
    private void openVideoSelect() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(1)//图片或视频或音频选择数量，如果设置了 .setSelectionMode 为单选模式的话.maxSelectNum()就无效
                .setMinSelectNum(1)
                .setImageSpanCount(4)    //每行显示个数
                .setSelectionMode(SelectModeConfig.SINGLE) // 单选、多选
                .setQueryOnlyMimeType(PictureMimeType.ofMP4())  //查询指定后缀格式资源
                .isPreviewVideo(true)    //是否可预览视频
                .isDisplayCamera(false)   //列表中是否显示相机按钮
                .isPreviewZoomEffect(true)    //图片列表点击 缩放效果 默认true
                .setCompressEngine(new FileTypeUtil.ImageCompressEngine())   //Glide将原图压缩后输出到沙盒 setCompressEngine && setSandboxFileEngine
                .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                .forResult(909);
    }


    /**
     * Builds the listener the bridge forwards to; every bridge method posts to the WebView before
     * calling it.
     */
    private void initActivitesJsInterface() {
        activitesListener = new ActivitesListener() {
            @Override
            public void setTopTitle(WebView webView, int type, String name) {
                ActivitesPostDetailsActivity.this.setTopTitle1(type, name);
            }

            @Override
            public void checkIsHasWritePermissions(String acceptType, String fileId) {
                // Stores the requested type and field id before the double-click check, so a
                // dropped repeat call still updates them for the upload that follows.
                acceptTypeT = acceptType;
                fileIdT = fileId;
                Loger.e(TAG_LOG, "checkIsHasWritePermissions:" + acceptTypeT + "  fileId:" + fileId);
                if (ViewUtil.isFastDoubleClick()) return;
                String privacyContent = mContext.getResources().getString(R.string.storage);
                showPermissionDialog(privacyContent, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Chooses by substring of acceptType: video or 4 opens the video picker, 6
                        // opens the document chooser, and any other non-blank value opens the
                        // image picker. A type of 46 goes to video because that check comes first,
                        // and a blank type opens nothing.
                        if (!StringUtils.isBlank(acceptTypeT)) {
                            if (acceptTypeT.contains("video") || acceptTypeT.contains("4")) {
                                openVideoSelect();
                            } else if (acceptTypeT.contains("6")) {
                                showFileChooser();
                            } else {
                                openPicSelect();
                            }
                        }
                    }

                    @Override
                    public void onFail(Boolean result) {
                        // A denied permission leads to the settings prompt with the same storage
                        // text.
                        onPermissionsGoSetting(privacyContent);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void submitSuccess(boolean submitSuccess) {
                // Only true switches to type 2 and relabels the button and title; false leaves the
                // form in submit mode.
                if (submitSuccess) {
                    right_submit.setText("完成");
                    tv_home_title.setText("报名详情");
                    type = 2;
                }
            }

            @Override
            public void getH5LocationMapUrl(String latitude) {
            }
        };
    }

    /**
     * Asks the system for an openable document with ACTION_GET_CONTENT. The MIME list goes in
     * EXTRA_MIME_TYPES and, joined with semicolons, in setType. The pick returns under
     * FILE_SELECT_CODE, where the path is checked again by extension.
     */
    private void showFileChooser() {
        initOSS();
        String[] mimetypes =
                {"text/*",
                        "application/msword",//.doc .dot
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//.docx
                        "application/vnd.ms-powerpoint",//.ppt
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",//.pptx
                        "application/pdf",//.pdf
                        "application/vnd.ms-excel application/x-excel",//.xls
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"//.xlsx
                };
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.setType(TextUtils.join(";", mimetypes));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    /**
     * Returns the shared progress dialog, which is null until the first what=1 message has been
     * handled.
     */
    public MaterialDialog getDialog() {
        return materialDialog;
    }

    public void showUploadingDialog(String content) {
        // Posts a what=1 message with the text, and RefreshHandler creates or updates the dialog
        // on its own thread. Calls made while the activity is finishing or destroyed are dropped
        // before the handler is touched.
        if (isDestroyed() || isFinishing()) {
        } else {
            Message msg = refreshHandler.obtainMessage();
            msg.obj = content;
            msg.what = 1;
            refreshHandler.sendMessage(msg);
        }
    }

    public void dimissMdDialog(boolean isSuccess) {
        // Posts what=2 with the flag, and the dialog is dismissed only when the flag is true.
        // Reading the field into a local and checking null lets this run safely before initData or
        // after onDestroy.
        RefreshHandler handler = refreshHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = isSuccess;
        handler.sendMessage(msg);
    }

    /**
     * 自定义WebChromeClient
     */
    private class LinkWebChromeClientX5 extends WebViewCustomChromeClientX5 {

        /**
         * The other overrides in this class log the event and defer to the base client; only
         * onProgressChanged adds behaviour.
         */
        private LinkWebChromeClientX5() {
            super(ActivitesPostDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            // Shows the spinner below 100 percent and hides it at 100. At that point it also
            // applies the grey page filter when themeGray is 1, so the filter runs after each full
            // load.
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    ActivitesPostDetailsActivity.this.js2JavaDocumentOneKeyGray(ActivitesPostDetailsActivity.this.webView);
                }
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, final String title) {
            Loger.e(TAG_LOG, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            Loger.e(TAG_LOG, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onHideCustomView() {
            Loger.e(TAG_LOG, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Loger.e(TAG_LOG, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            Loger.e(TAG_LOG, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(view);
        }

        @Override
        public void onCloseWindow(WebView window) {
            Loger.e(TAG_LOG, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Loger.e(TAG_LOG, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Loger.e(TAG_LOG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            Loger.e(TAG_LOG, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Loger.e(TAG_LOG, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Loger.e(TAG_LOG, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            Loger.e(TAG_LOG, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Loger.e(TAG_LOG, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * 将登录用户信息传给H5页面
     */
    public void postUserInfoToHtml() {
        // Sends account data only when a user is logged in and isTrustedPage accepts the WebView's
        // current address against url; otherwise nothing is sent.
        Account model = getAccountInfo();
        if (model != null && WebViewUtils.isTrustedPage(webView.getUrl(), url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared here as well as in onResume, so a single return posts once.
                    isLoginReturn = false;
                    String md5Pwd = Account.getAesToMd5Pwd(mContext);
                    // The user info goes into the script as a quoted JSON string.
                    String js = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(model, md5Pwd)) + ")";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo");
                    webView.loadUrl(js, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    public void setTopTitle1(int type, String name) {
        // type 1 sets the toolbar title and type 2 switches to back mode with name on the action
        // button; other values are ignored.
        if (type == 1) {
            setTitle(name);
        } else if (type == 2) {
            this.type = type;
            right_submit.setText(name);
        }
    }

    /**
     * H5与app交互实体类
     */
    public class ActivitesJsInterface {

        @JavascriptInterface
        public void setTopTitle(final int type, final String name) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.setTopTitle(webView, type, name);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(String acceptType, String fileId) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.checkIsHasWritePermissions(acceptType, fileId);
                    }
                });
            }
        }

        @JavascriptInterface
        public void submitSuccess(boolean submitSuccess) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.submitSuccess(submitSuccess);
                    }
                });
            }
        }
    }

    /**
     * Set when the page requests a file and read when any upload finishes. A second request before
     * an upload ends replaces them, so the result goes to the latest field.
     */
    private String acceptTypeT;
    private String fileIdT;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if (compressUploadImagesPresenterIml != null) {
            compressUploadImagesPresenterIml.detachView();
            compressUploadImagesPresenterIml = null;
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    /**
     * Created in initData with the no-argument constructor, so it handles messages on the main
     * thread that built it. The weak reference only gates handling; the dialog itself is the
     * activity's materialDialog field.
     */
    private class RefreshHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        RefreshHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages are ignored once the activity reference is cleared or mContext is null.
            if (mActivityReference.get() != null && mContext != null) {
                switch (message.what) {
                    case 1:
                        String content = (String) message.obj;
                        // The first message builds and shows an indeterminate, non-cancellable
                        // dialog. Later messages update its text and show it again if it was
                        // dismissed and the activity is not destroyed.
                        if (null == materialDialog) {
                            materialDialog = new MaterialDialog.Builder(mContext)
                                    .content(content)
                                    .canceledOnTouchOutside(false)
                                    .widgetColor(themeColor)
                                    .progress(true, 0)
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                            materialDialog.setCancelable(false);
                        } else {
                            materialDialog.setContent(content);
                            if (!materialDialog.isShowing() && !isDestroyed()) {
                                materialDialog.show2(mActivityReference.get());
                            }
                        }
                        break;
                    case 2:
                        // Dismisses only for true; the dialog object is kept and reused by the
                        // next what=1 message.
                        boolean isDismiss = (boolean) message.obj;
                        if (null != materialDialog && isDismiss) {
                            materialDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Theme resources the base class applies for dark and normal mode.
     */
    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
