/*
 * Hosts a report form web page in an X5 WebView and connects it to native image upload and toolbar
 * controls. initData reads the theme and dark-mode settings, builds the report URL from the intent
 * extras and the user id, wires the WebView clients and the report_app JavaScript bridge, then
 * loads the page. The page drives the native side through ActivitesJsInterface: it retitles the
 * toolbar or arms the submit button, asks for an image, and reports a finished submission. A
 * picked image goes through the compression and upload presenter callbacks and is passed back to
 * the page with setSubmitFile, while one progress dialog is driven by RefreshHandler messages.
 */
package com.evmeto.news.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.presenter.CompressVideoUploadPresenterIml;
import com.evmeto.news.activites.view.ActivitesListener;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.activites.widget.ActivitesWebViewClientX5;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.common.TokenUtils;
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
import com.luck.picture.lib.config.PictureConfig;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own CompressUploadView, so the presenter built in uploadPicOss reports
 * compression and upload progress straight back into the on...Images callbacks below.
 */
public class ReportActivity extends WebViewBaseActivity implements WebViewCustomChromeClientX5.OpenFileChooserCallBack, CompressUploadView {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    /**
     * Resolved once in initData and reused for the loading indicator, the progress dialog widget
     * colour and the armed submit button text.
     */
    int themeColor;
    /**
     * Full page address, also passed to isTrustedPage in postUserInfoToHtml so the user info is
     * only pushed while the page is judged trusted against this address.
     */
    String url;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * target, targetID and targetType come from the launching intent and are joined into the
     * report URL path; targetID is also handed to the WebView client.
     */
    private String target;
    private String targetID;
    private String targetType;
    /**
     * Intent extra keys read in getBundleExtras; the title defaults to an empty string and the
     * column to "0" when absent.
     */
    public static final String articleTitleStr = "reportTitle";
    public static final String columnIDStr = "columnID";

    private String articleTitle,columnID;
    private MaterialDialog materialDialog;
    /**
     * When set, the next onResume pushes the account to the page via postUserInfoToHtml and then
     * clears the flag.
     */
    public boolean isLoginReturn=false;
    public boolean mInited=false;
    public boolean mNetworkError = false;
    /**
     * The application object is cast to ThemeData to read themeGray and themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created in initActivitesJsInterface; each bridge method returns without acting while it is
     * still null.
     */
    public ActivitesListener activitesListener;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    private RefreshHandler refreshHandler;
    private CompressVideoUploadPresenterIml activitesSubmitPresenterIml;
    private boolean isUploadedImage;
    private ArrayList<LocalMedia> selectPicList;
    private ArrayList<LocalMedia> selectVideoList;
    /**
     * Remembered from the latest checkIsHasWritePermissions request and echoed back to the page
     * with each uploaded image URL, so a later request overwrites the target of any upload still
     * running.
     */
    private String acceptTypeT, fileIdT;
    /**
     * Only setTopTitle1 and the submitSuccess callback change it; onViewClicked reads it to decide
     * what the submit button does.
     */
    private int type = 1;  //1正常  2.提交  3.需要提交

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * Local file paths of the current image selection, cleared and refilled on each picker result
     * before upload.
     */
    private ArrayList<String> picLocalUrlList = new ArrayList<>();
    private ArrayList<String> videoLocalUrlList = new ArrayList<>();


    @Override
    protected void initData() {
        // Resets the submit button to its inactive state, so clicks do nothing until the page arms
        // it with setTopTitle1.
        setSwipeBackEnable(false);
        type = 1;

        // themeGray 1 selects the grey resource, 0 parses the stored theme colour, and any other
        // value falls back to the colour in the app configuration.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // Dark mode swaps the toolbar background, title, divider and back-arrow tint to the dark
        // resources; light mode uses white with black or near-black text.
        int toolbarBgColor = readApp.isDarkMode ?  getResources().getColor(R.color.item_bg_color_dark):Color.WHITE;
        setTitleColor(readApp.isDarkMode ?getResources().getColor(R.color.title_text_color_dark) :Color.parseColor("#FF333333"));
        if(readApp.isDarkMode){
            setStatusBar(4);
        }else{
            StatusBarUtil.StatusBarLightMode(this);
        }

        setToolbarBackgroundColor(toolbarBgColor, true, readApp.isDarkMode ?getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);

        mLineV.setBackgroundColor(readApp.isDarkMode ?getResources().getColor(R.color.item_divider_color_dark_2) :Color.parseColor("#ededed"));

        img_left_navagation_back.setImageDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back));
        img_left_navagation_back.setColorFilter(readApp.isDarkMode ?getResources().getColor(R.color.title_text_color_dark) :Color.BLACK);


        // The toolbar padding is removed and the status bar height is added to the toolbar height
        // instead, e.g. a 24 px status bar plus a 48 px toolbar dimension sets both layouts to 72
        // px tall.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = mToolbar.getLayoutParams();
        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        layoutParams.height = (int) (statusBarHeight + toolbarHeight);
        layoutParams1.height = (int) (statusBarHeight + toolbarHeight);
        toorbar_back_lay.setLayoutParams(layoutParams);
        mToolbar.setLayoutParams(layoutParams1);


        loadingView.setIndicatorColor(themeColor);

        // The submit button starts visible but greyed; setTopTitle1 with type 3 recolours it with
        // themeColor.
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(toolbarBgColor);

        tv_home_title.setVisibility(View.VISIBLE);
        // The title is the configured report label from the user center settings followed by the
        // fixed suffix.
        tv_home_title.setText(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao + "内容");

        // The WebView supplied by the base class is placed inside frame_layout, so showError and
        // the dark-mode handling hide or show it by toggling this container.
        frameLayout.addView(webView);

        HashMap<String, String> paramsMap = TokenUtils.getRequestHeadersAndParams();

        // A column id other than blank or "0" is folded into the path. Example: uid 99, target a,
        // targetID 12, columnID 7, targetType 5 gives the segment zwbd_99_a_12-7_5, while
        // targetType 220, 221 or 106 drops targetID and gives zwbd_99_a_7_220.
        if(!StringUtils.isBlank(columnID)&&!"0".equals(columnID)){
            if ("220".equals(targetType) || "221".equals(targetType)) {
                // Removing "api/" from the configured base leaves the site root, under which the
                // reportSubmitInfo path is appended.
                url = "https://apiconfigtest.cloudhost.example/api/".replace("api/", "") + "reportSubmitInfo/" + "zwbd_" + paramsMap.get("uid") + "_" + target + "_" + columnID + "_" + targetType;
            }else  if("106".equals(targetType)){
                url = "https://apiconfigtest.cloudhost.example/api/".replace("api/", "") + "reportSubmitInfo/" + "zwbd_" + paramsMap.get("uid") + "_" + target + "_" + columnID  + "_" + targetType;
            }else {
                url = "https://apiconfigtest.cloudhost.example/api/".replace("api/", "") + "reportSubmitInfo/" + "zwbd_" + paramsMap.get("uid") + "_" + target + "_" + targetID + "-" + columnID + "_" + targetType;
            }
        }else{
            // Without a usable column the segment is uid, target, targetID and targetType joined
            // by underscores, e.g. zwbd_99_a_12_5.
            url = "https://apiconfigtest.cloudhost.example/api/".replace("api/", "") + "reportSubmitInfo/" + "zwbd_" + paramsMap.get("uid") + "_" + target + "_" + targetID + "_" + targetType;
        }


        // Drops the first character of the stored colour, e.g. "#D81E06" becomes "D81E06", so it
        // can be sent as a plain query value.
        String theme_color = themeData.themeColor.substring(1, themeData.themeColor.length());
        // Only a non-blank title is URL-encoded; a blank one is appended as is.
        if (!StringUtils.isBlank(articleTitle)) {
            articleTitle = StringUtils.getEncodeStr(articleTitle);
        }
        url = url + "?reportTitle=" + articleTitle;
        // The page receives the theme colour, the grey flag and a 0/1 dark flag so it can style
        // itself to match the app.
        url = url + "&themeColor=" + theme_color + "&themeGray=" + themeData.themeGray+"&themeDark="+(readApp.isDarkMode?1:0);
        openFileChooserType = 1;

        // In dark mode the page stays hidden until onProgressChanged reaches 100, so the user does
        // not see the page before it finishes loading.
        if(readApp.isDarkMode){
            frameLayout.setVisibility(View.GONE);
        }

        if (url != null) {
            // App cache is turned off for any address that lacks the configured host fragment.
            if (!url.contains("cloudhost"))
                webView.getSettings().setAppCacheEnabled(false);
        }
        // Pages loaded from file URLs may not read other file or cross-origin content through this
        // WebView.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Clients and the report_app bridge are attached, and the listener is created, before
        // loadUrl, so calls from the page during load already find a non-null activitesListener.
        webView.setWebViewClient(new ActivitesWebViewClientX5(this, webView, mContext, getAccountInfo(), targetID));
        webView.setWebChromeClient(new LinkWebChromeClientX5());
        webView.addJavascriptInterface(new ActivitesJsInterface(), "report_app");
        initActivitesJsInterface();

        // Each loadUrl call in this class passes a referer header built from the WebView's current
        // address.
        webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
        isCheckLeftCanGoBack(true);

        // The toolbar back arrow goes through checkWebviewBack, the same action the submit button
        // takes once type is 2.
        setLeftBackListener(new LeftBackListener() {
            @Override
            public void leftBackListener() {
                checkWebviewBack();
            }
        });
        initOSS();

        // Created last; showUploadingDialog and dimissMdDialog dereference it, and they are only
        // reached from upload callbacks that follow user actions after this point.
        refreshHandler = new ReportActivity.RefreshHandler(this);

    }
    @Override
    protected int getContentViewLayoutID() {

        return R.layout.report_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras all target fields stay null and end up as "null" text in the URL.
        if (extras != null) {
            target = extras.getString("target");
            targetID = extras.getString("targetID");
            targetType = extras.getString("targetType");
            articleTitle = extras.getString(articleTitleStr, "");
            columnID= extras.getString(columnIDStr, "0");
        }
    }

    /**
     * Left empty because the visible heading is the custom tv_home_title set in initData.
     */
    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * Swaps between the error layout and the WebView container; in grey theme mode the error image
     * is also turned grey.
     */
    public void showError(boolean isShow) {
        if (isShow) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Only the picker request is handled, and only when an Intent came back; other results
            // go straight to super.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (data != null) {
                    selectPicList = PictureSelector.obtainSelectorList(data);
                    picLocalUrlList.clear();
                    // On devices matching the Q version check the sandbox copy path is used,
                    // otherwise the original path, so the list holds paths the app can read.
                    for (LocalMedia item : selectPicList) {
                        String filterPath = "";
                        if (VersionJudgeUtils.isQversion()) {
                            filterPath = item.getSandboxPath();
                        } else {
                            filterPath = item.getPath();
                        }
                        picLocalUrlList.add(filterPath);
                    }
                    // Upload starts right after collection, so every new selection replaces and
                    // resends the list.
                    uploadPicOss();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * A new presenter is built on each call and kept in the field so onEndCompressImages can reuse
     * it and onDestroy can detach it; its callback listener does nothing.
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
        // Each local path is both key and value, so the same path picked twice collapses to one
        // entry.
        HashMap<String, String> imgMap = new HashMap<>();

        for (int i = 0; i < picLocalUrlList.size(); i++) {
            imgMap.put(picLocalUrlList.get(i), picLocalUrlList.get(i));
        }

        compressUploadImagesPresenterIml.compressImages(imgMap);
    }

    @Override
    public void onStartCompressImages() {
        //上传前压缩
        showUploadingDialog(this.getResources().getString(R.string.upload_compress_start_hint, "图片"));

    }

    @Override
    public void onCompressImagesProgress(int progress) {

        // Progress may arrive off the UI thread, so the text is built inside runOnUiThread; e.g.
        // progress 40 appends "40%" to the hint.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(ReportActivity.this.getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });

    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> linkedHashMap) {

        // An empty or null result skips the upload, so no setSubmitFile call reaches the page and
        // the compress dialog stays up.
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            //上传压缩后的图片
            compressUploadImagesPresenterIml.UploadImagesToOSS("report", "pic", linkedHashMap);
        }
    }

    @Override
    public void onStartUploadedImages() {

        showUploadingDialog(this.getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        // At 100 the text update is queued before the dismiss message, so the handler shows the
        // final text and then closes the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(ReportActivity.this.getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadingImageMap) {

        ArrayList<String> picResultData = new ArrayList<>();
        // Each uploaded URL is sent to the page separately as {type, fileId, url} using the
        // remembered acceptTypeT and fileIdT; entries are skipped once the WebView is gone.
        for (Map.Entry<String, String> entry : uploadingImageMap.entrySet()) {
            picResultData.add(entry.getValue());

            if (webView == null) {
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type",acceptTypeT);
                jsonObject.put("fileId",fileIdT);
                jsonObject.put("url",entry.getValue());
                String js = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                // On API 26 and above the call is moved onto the UI thread with runOnUiThread; on
                // older versions it is made on the calling thread.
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
        Loger.e(TAG_LOG, "oss图片地址：" + picResultData.toString());

    }

    /**
     * Opens a single-image gallery with no camera tile and no GIFs; the result returns through
     * onActivityResult with CHOOSE_REQUEST.
     */
    private void openPicSelect() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)//设置图片最大可选择张数
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isDisplayCamera(false)
                .isPreviewZoomEffect(true)
                .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public MaterialDialog getDialog() {
        return materialDialog;
    }

    /**
     * Dialog work is posted to refreshHandler rather than done here, so callers on any thread
     * share the one dialog; nothing is posted once the activity is finishing or destroyed.
     */
    public void showUploadingDialog(String content) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message message = refreshHandler.obtainMessage();
        message.obj = content;
        message.what = 1;
        refreshHandler.sendMessage(message);
    }

    /**
     * Posts a message with what 2 and the flag; RefreshHandler closes the dialog only when the
     * flag is true.
     */
    public void dimissMdDialog(boolean isFinish) {
        Message message = refreshHandler.obtainMessage();
        message.what = 2;
        message.obj = isFinish;
        refreshHandler.sendMessage(message);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared here as well as inside postUserInfoToHtml, so a missing account or
        // untrusted page still clears it.
        if(isLoginReturn){
            postUserInfoToHtml();
            isLoginReturn=false;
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
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down with its container before super.onDestroy; afterwards the
        // presenter is detached and queued dialog messages are dropped so none run against a
        // destroyed activity.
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

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        // type 2 acts like the back arrow, type 3 submits the page form when a network is
        // available, and type 1 ignores the click.
        switch (view.getId()) {
            case R.id.baoliao_save:
                if(type==2){
                    checkWebviewBack();
                }else if(type==3){
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        submitJsMethod();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }


    /**
     * Calls the page's reportSubmit function; the page then reports the outcome through the
     * bridge's submitSuccess.
     */
    private void submitJsMethod(){
        String js = "reportSubmit()";
        webView.loadUrl("javascript:" + js, WebViewUtils.getRefererHeader(webView.getUrl()));
    }


    public void postUserInfoToHtml() {
        Account account = getAccountInfo();
        // The account is pushed only when one exists and isTrustedPage accepts the current address
        // against url.
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn=false;
                    String pwd= Account.getAesToMd5Pwd(mContext);
                    // JSONObject.quote turns the account payload into a quoted JavaScript string
                    // literal, so characters in it cannot break out of the postUserInfo call.
                    String postUserInfo = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, pwd)) + ")";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo");
                    webView.loadUrl(postUserInfo, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }




    /**
     * Exposed to the page as report_app; each method hands its work to webView.post so the
     * listener and the views it touches run on the UI thread.
     */
    public class ActivitesJsInterface {

        @JavascriptInterface
        public void setTopTitle(final int type, final String name) {
            if (activitesListener == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    activitesListener.setTopTitle(webView, type, name);
                }
            });
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(final String acceptType, final String fileId) {
            if (activitesListener == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    activitesListener.checkIsHasWritePermissions(acceptType, fileId);
                }
            });
        }
        @JavascriptInterface
        public void submitSuccess(final boolean submitSuccess) {
            if (activitesListener == null) {
                return;
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    activitesListener.submitSuccess(submitSuccess);
                }
            });
        }


    }


    /**
     * 根据H5回调修改顶部标题或提交按钮
     *
     * @param type
     * @param name
     */
    public void setTopTitle1(int type, String name) {
        // type 1 sets the activity title, type 2 stores the state and relabels the submit button,
        // type 3 stores the state and tints the button with themeColor; other values change
        // nothing.
        if (type == 1) {
            setTitle(name);
        } else if (type == 2) {
            this.type = type;
            right_submit.setText(name);
        } else if (type == 3) {
            this.type = type;
            right_submit.setTextColor(themeColor);

        }
    }


    private void initActivitesJsInterface() {
        activitesListener = new ActivitesListener() {


            @Override
            public void setTopTitle(WebView web, int type, String name) {
                setTopTitle1(type, name);

            }

            @Override
            public void checkIsHasWritePermissions(final String acceptType, final String fileId) {
                // The values are stored before the double-click check, so a rapid repeat still
                // updates the type and id that later uploads report back.
                acceptTypeT = acceptType;
                fileIdT = fileId;
                Loger.e(TAG_LOG,"checkIsHasWritePermissions:"+acceptTypeT+"  fileId:"+fileId);
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                String permissionName = mContext.getResources().getString(R.string.storage);
                showPermissionDialog(permissionName, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The picker opens when acceptType is blank or contains neither "video"
                        // nor "4"; otherwise permission is granted but nothing opens.
                        if (StringUtils.isBlank(acceptTypeT)) {
                            openPicSelect();
                        } else if (!acceptTypeT.contains("video") && !acceptTypeT.contains("4")) {
                            openPicSelect();
                        }

                    }

                    @Override
                    public void onFail(Boolean result) {
                        // On denial the permission listener is cleared and the user is sent toward
                        // the settings screen for the storage permission.
                        setmListener(null);
                        onPermissionsGoSetting(permissionName);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void getH5LocationMapUrl(String postAddress) {

            }

            @Override
            public void submitSuccess(boolean submitSuccess) {
                // A successful submit retitles the page and hides the submit button with
                // INVISIBLE, so its space is kept but it takes no clicks, and sets type 2.
                if(submitSuccess){
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    type = 2;
                }


            }

        };
    }


    /**
     * Serialises dialog work on the handler's looper: what 1 creates or updates the progress
     * dialog with the message text, what 2 dismisses it.
     */
    private class RefreshHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        RefreshHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activty = mActivityReference.get();
            // Messages arriving after the activity has been collected or lost its context are
            // dropped.
            if (activty == null || (ReportActivity.this.mContext == null)) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String content = (String) msg.obj;
                    // The first message builds an indeterminate, non-cancelable progress dialog;
                    // later ones only swap its text and show it again if it was closed.
                    if (materialDialog == null) {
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
                    // obj carries the Boolean passed to dimissMdDialog; false leaves the dialog
                    // open.
                    boolean isDismiss = (boolean) msg.obj;
                    if (materialDialog != null && isDismiss) {
                        materialDialog.dismiss();
                    }



                    break;
            }
        }
    }


    /**
     * Adds page-load handling to the shared chrome client; most other overrides only log and defer
     * to the superclass.
     */
    private class LinkWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private LinkWebChromeClientX5() {
            super(ReportActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // When loading completes the spinner is hidden and the page container shown, which
            // also reveals the container hidden for dark mode; grey mode is applied to the page at
            // this point.
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(ReportActivity.this.webView);
                }
                loadingView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);

            } else {
                // Any progress below 100 shows the spinner again, including later navigations
                // inside the page.
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Loger.e(TAG_LOG, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(view, title);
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
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Loger.e(TAG_LOG, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            Loger.e(TAG_LOG, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Loger.e(TAG_LOG, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            Loger.e(TAG_LOG, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            Loger.e(TAG_LOG, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, url, message, jsResult);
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
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Loger.e(TAG_LOG, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");


            // File choosing is left to WebViewCustomChromeClientX5, which receives this activity
            // as its OpenFileChooserCallBack.
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }




}
