package com.evmeto.news.newsdetail;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.evmeto.news.R;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.base.PermissionActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.bean.TTSContentBean;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.model.AudioDurationEvent;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailService extends Service {

    public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {

        private Uri imageUri;
        private ValueCallback<Uri> mUploadCallbackBelow;
        private ValueCallback<Uri[]> mUploadCallbackAboveL;
        //从个推跳转的时候
        private boolean isFromGetui;
        public BaseWebview mWebView;
        private NewsDetailResponse newsDetailResponse;
        public boolean touch = true;
        private double downLenght = 0.0;
        private double upLenght = 0.0;
        private List<String> contentParagraphListSingleCurrent = new ArrayList<>();
        public String jsTag = ",link,mate,style,script,.article-tag__list";


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    //有两个触摸点时， 获取距离
                    if (ev.getPointerCount() == 2) {
                        downLenght = getDistance(ev);
                    }
                    break;

                }
                case MotionEvent.ACTION_POINTER_UP: {
                    if (ev.getPointerCount() == 2) {
                        upLenght = getDistance(ev);
                        Loger.e("ACTION_POINTER_UP", downLenght + " : " + upLenght + " :" + (upLenght - downLenght));
                        String sizeStr = mCache.getAsString("detailFontSize");
                        String size;
                        if (isNewVersion()) {
                            firstInFontChangeDialog = false;
                            size = currentFontSize + "";
                        } else {
                            if (StringUtils.isNotNull(sizeStr)) {
                                size = sizeStr;
                            } else {
                                size = "1";
                            }
                        }
                        int len = Integer.parseInt(size);
                        if (upLenght - downLenght > 100) {
                            if (len < 3) {
                                len++;
                                changeDefaultFontSize(allFontSize[len]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[len]);
                                mCache.put("detailFontSize", len + "");
                                currentFontSize++;
                            } else if (len == 3) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        } else if (upLenght - downLenght < -100) {
                            if (len > 0) {
                                len--;
                                changeDefaultFontSize(allFontSize[len]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + allFontSizeDes[len]);
                                mCache.put("detailFontSize", len + "");
                                currentFontSize--;
                            } else if (len == 0) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                            mWebView.loadUrl("javascript: swiperUpdateTranslate()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        private double getDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }


        private void loadHtmlActiveAlertDialog() {
            Account accountInfo = this.getAccountInfo();
            if (accountInfo != null) {
                final String s4;
                if (StringUtils.isBlank(accountInfo.getFullName())) {
                    s4 = "";
                } else {
                    s4 = accountInfo.getFullName();
                }
                final String userPhone = accountInfo.getMobile();
                final int userID = accountInfo.getUid();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fromVoicePlay = false;
                        Loger.e("newsdetail runOnUiThread:", s4 + " : " + userPhone + " : " + userID);
                        mWebView.loadUrl("javascript: clientCallHtml('" + s4 + "','" + userPhone + "','" + userID + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fromVoicePlay = false;
                        String md5Pwd = Account.getAesToMd5Pwd(mContext);
                        mWebView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(accountInfo, md5Pwd) + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));

                    }
                });
            }
        }

        public static boolean firstInFontChangeDialog = true;

        /**
         * 通知系统媒体库扫描图片
         */
        private void updatePhotos() {
            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent2.setData(imageUri);
            this.sendBroadcast(intent2);

        }


        /**
         * 处理单个Uri回调的选图结果
         **/
        private void chooseBelow(int resultCode, Intent data) {
            Log.e("ChooseFile", "返回调用方法--chooseBelow");
            if (RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        Log.e("ChooseFile", "系统返回URI：" + result.toString());
                        mUploadCallbackBelow.onReceiveValue(result);
                    } else {
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                } else {
                    Log.e("ChooseFile", "自定义结果：" + imageUri.toString());
                    mUploadCallbackBelow.onReceiveValue(imageUri);

                }

            } else {
                mUploadCallbackBelow.onReceiveValue(null);

            }
            mUploadCallbackBelow = null;
        }

        /**
         * 处理Uri数组回调的选图结果
         **/
        private void chooseAbove(int resultCode, Intent data) {
            Log.e("ChooseFile", "返回调用方法--chooseAbove");
            if (RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        Uri[] results = new Uri[]{result};
                        for (Uri uri : results) {
                            Log.e("ChooseFile", "系统返回URI：" + uri.toString());
                        }
                        mUploadCallbackAboveL.onReceiveValue(results);
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                } else {
                    Log.e("ChooseFile", "自定义结果：" + imageUri.toString());
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;

        }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10001) {
                if (!StringUtils.isBlank(mCache.getAsString("download_new_version_path"))) {
                    installApk(mCache.getAsString("download_new_version_path"));
                }
                /* 顺利的接收到拍照之后返回的结果 */
            } else if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1234:
                        if (mUploadCallbackBelow != null) {
                            chooseBelow(resultCode, data);
                        } else if (mUploadCallbackAboveL != null) {
                            chooseAbove(resultCode, data);
                        } else {
                            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + requestCode);
                }


                /* 当照相机或手机相册返回空的时候设置为null */
            } else if (resultCode != RESULT_OK) {
                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                if (null != mUploadCallbackBelow) {
                    mUploadCallbackBelow.onReceiveValue(null);
                    mUploadCallbackBelow = null;
                }
                return;
            }
        }

        /**
         * 准备调用相机、相册等
         */
        private void takePhoto() {
            checkPermissions(new PermissionActivity.CheckPermListener() {
                @Override
                public void superPermission() {
                    String photoSavePath = VersionJudgeUtils.getAbsolutePath(mContext);
                    String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File mediaFile = FileUtils.createFile(photoSavePath, fileName);
                    Intent takeCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {/*7.0以上要通过FileProvider将File转化为Uri*/
                        takeCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(NewsDetailActivity.this, "com.evmeto.news.fileprovider", mediaFile);
                        takeCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {/*7.0以下则直接使用Uri的fromFile方法将File转化为Uri*/
                        imageUri = Uri.fromFile(mediaFile);
                        takeCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                    Intent fileChooser = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent chooserIntent = Intent.createChooser(fileChooser, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takeCapture});
                    startActivityForResult(chooserIntent, 1234);
                }

                @Override
                public void onPermissionsDenied() {
                    if (null != mUploadCallbackAboveL) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (null != mUploadCallbackBelow) {
                        mUploadCallbackBelow.onReceiveValue(null);
                        mUploadCallbackBelow = null;
                    }
                    onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? mContext.getResources().getString(R.string.permission_camera_rationale) : String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied), "掌握保定"));
                }
            }, readApp.configBean.OverallSetting.isAuthorityDenied ? mContext.getResources().getString(R.string.permission_camera_rationale) : String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied), "掌握保定"), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

        }

        /**
         * 把音频播放状态传给网页
         */
        private void loadHtmlAudioTime(final AudioDurationEvent audioDurationEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("loadHtmlAudioTime", "load start");

                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (VersionJudgeUtils.API17()) {
                            if (!NewsDetailActivity.this.isDestroyed()) {
                                fromVoicePlay = false;
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                                Loger.e("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            fromVoicePlay = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                            Loger.e("loadHtmlAudioTime", "load end");
                        }
                    }

                }
            });
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        }


        // 打赏回调
        @Override
        public void payCallback(final boolean success, final String result) {
            Loger.e(TAG_LOG, "payCallback:" + result);
            if (null != mWebView) {
                fromVoicePlay = false;
                mWebView.loadUrl("javascript: appreciateResult('" + result + "')", WebViewUtils.getRefererHeader(mWebView.getUrl()));
            }
        }


        /**
         * 处理从个推跳转过来时的返回键
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {

            if (this.isFromGetui && KeyEvent.KEYCODE_BACK == keyCode) {

                this.fromGetuiFinish();
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }

        public boolean isNewVersion() {
            return newsDetailResponse != null && "2".equals(newsDetailResponse.editorVersion);
        }



        private String[] allFontSizeDes = new String[]{"小", "中", "大", "超大"};
        private String[] allFontSize = new String[]{"sm", "md", "lg", "hg"};

        private int currentFontSize = 1;
        //audio
        private AudioService.AudioBinder audioBinder;
        private boolean isAudioOrVoice;
        private boolean fromVoicePlay = false;
        private boolean fromH5Pause = false;

        public class SendTTSText {
            @JavascriptInterface
            public void androidTouch(boolean canTouch) {

                touch = !canTouch;

            }

            //TTS播放获取文字内容
            @JavascriptInterface
            public void getTTSText(final String contentParagraphStr) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + contentParagraphStr);
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        AudioContentManager.get().strTTSArray = contentParagraphStr.split("&&");
                        for (int i = 0; i < AudioContentManager.get().strTTSArray.length; i++) {
                            String strtts = AudioContentManager.get().strTTSArray[i];
                            Loger.i(TAG_LOG, TAG_LOG + "-str---------tts:" + strtts);
                            // 按句末标点拆分，并把标点补回每一句末尾
                            Matcher m = p.matcher(strtts);
                            String[] strTTSArraySingle = p.split(strtts);
                            if (strTTSArraySingle.length > 0) {
                                for (int count = 0; count < strTTSArraySingle.length; count++) {
                                    if (m.find()) {
                                        strTTSArraySingle[count] = strTTSArraySingle[count] + m.group();
                                    }
                                }
                            }
                            for (int j = 0; j < strTTSArraySingle.length; j++) {
                                String strttsSingle = null;
                                if (strTTSArraySingle[j] != null) {
                                    strttsSingle = strTTSArraySingle[j].trim();
                                }
                                if (strttsSingle == null || StringUtils.isBlank(strttsSingle.trim())) {
                                    continue;
                                }
                                Loger.i(TAG_LOG, TAG_LOG + "-strttsSingle------:" + strttsSingle);
                                TTSContentBean ttsContentBean = new TTSContentBean(i + "", strttsSingle);
                                // 朗读按小段落读
                                AudioContentManager.get().contentParagraphListSingle.add(strttsSingle);
                                AudioContentManager.get().contentParagraphMap.add(ttsContentBean);
                            }
                            if (!StringUtils.isBlank(strtts)) {
                                Loger.i(TAG_LOG,TAG_LOG+"-strtts:"+strtts);
                                AudioContentManager.get().contentParagraphList.add(strtts);
                            }
                        }
                        for (String str : AudioContentManager.get().contentParagraphList) {
                            Loger.i(TAG_LOG, TAG_LOG + "-tts-content:"+str);
                        }


                    }
                });

            }

            //另起一个通道设置JSTag
            @JavascriptInterface
            public void getJsTag(String tag) {
                if (!StringUtils.isEmpty(tag)) {
                    jsTag = tag;
                }
            }

            //TTS播放获取文字内容
            @JavascriptInterface
            public void getTTSTextNew(final String[] contentParagraph) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-get Js TTS Text-" + contentParagraph);

                        if (contentParagraph != null && contentParagraph.length > 0) {
                            for (int i = 0; i < contentParagraph.length; i++) {
                                List<String> cList = AudioContentManager.get().contentParagraphList;
                                if (cList.size() != contentParagraph.length) {
                                    AudioContentManager.get().contentParagraphList.add(contentParagraph[i]);
                                }
                                contentParagraphListSingleCurrent.add(contentParagraph[i]);
                            }
                        }

                    }
                });

            }

            /**
             * 暂停播放
             */
            @android.webkit.JavascriptInterface
            public void pauseTtsPlay() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayerManager.destoryAllAudioMedia(false);
                        fromH5Pause = true;
                        if (isAudioOrVoice) {
                            if (audioBinder != null) {
                                audioBinder.getService().pause(true);
                            }
                        } else {
                            pauseVoice();
                        }

                    }
                });
            }

            @JavascriptInterface
            public void getJsonStr(String jsonStr) {
                if (!StringUtils.isEmpty(jsonStr)) {
                    analysisBean(jsonStr);
                }
            }

        }

    }
}
