/*
 * Compresses picked images one at a time and uploads images and videos to an object storage
 * bucket, then reports results to views, callbacks and event-bus messages. Construction usually
 * calls initialized, which fetches temporary storage credentials from the server; initUploadParams
 * copies them into static fields and builds the OSS client that the video upload methods hand to
 * each ResumableUploadUtils. In the video methods, a ".jpg" entry records a cover or picture URL,
 * and each non-".jpg" entry triggers a publish or discussion-commit request. Image compression
 * walks one iterator over the input map, with isComplete and isSingleComplete allowing only one
 * file to start at a time, and collects results in allHashMap until its size equals the input
 * size. detachView cancels the upload tasks recorded by the video methods.
 */
package com.evmeto.news.topicPlus.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UploadOSSService;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.core.aliyun.ResumableUploadUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadEnCodingResponse;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.CreatSocialPostBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.topicPlus.bean.TopicBean;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussCommitView;
import com.evmeto.news.topicPlus.view.TopicUploadView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.obrevo.taishan.BitmapInfo;
import com.obrevo.taishan.RxTaiShan;
import com.obrevo.taishan.TaiShan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片压缩、文件上传处理类
 */
public class CompressUploadImagesPresenterIml {

    /**
     * Built by initUploadParams; null until a credential response has been applied, and passed
     * unchanged to every ResumableUploadUtils created by the video upload methods.
     */
    private  OSS oss;
    /**
     * Last parsed credential response. If it is already set when initialized runs again, the
     * client is rebuilt from it at once, and the fresh response is only stored for the next call.
     */
    private  UploadParamsResponse uploadParamsResponse;
    private  UploadEnCodingResponse uploadParamsResponse1;
    /**
     * One uploader per file of the latest video upload call; each video upload call clears it
     * before adding.
     */
    List<ResumableUploadUtils> listUpload = new ArrayList<>();
    /**
     * Set once allHashMap holds as many entries as the input map; after that the step methods
     * start no further file.
     */
    private boolean isComplete = false;//线程运行是否完成 默认false
    /**
     * False while a file is being compressed. The step methods only start the next entry when it
     * is true, so files are handled in sequence.
     */
    private boolean isSingleComplete = true;//单张压缩是否完成 默认true
    private Context context;

    /**
     * Compression results keyed by the caller's keys. Each value is the compressed cache-file
     * path, or the original path for blank, network or failed entries. This same map instance is
     * passed to onSuccess and is cleared by the next compress call.
     */
    public LinkedHashMap<String, String> allHashMap = new LinkedHashMap<>();
    /**
     * Appended to by every video upload call and read by detachView to cancel uploads.
     */
    List<OSSAsyncTask> listOSSTask = new ArrayList<>();
    private ACache mCache;
    private boolean isInitSucess = false;
    private CompressUploadView compressUploadView;
    TopicUploadView topicUploadView;
    public String discussID = "";
    /**
     * Retries already made by UploadImagesToOSS on this instance.
     */
    private int retryCount = 0;
    private CallBackListener mCallBackListener;

    /**
     * Loads the shared cache and starts the credential request right away.
     */
    public CompressUploadImagesPresenterIml(Context context, CallBackListener mCallBackListener) {
        this.context = context;
        mCache = ACache.get(ReaderApplication.applicationContext);
        initialized();
    }

    /**
     * Stores the view and listener, then starts the credential request; mCallBackListener is used
     * only when UploadImagesToOSS gives up retrying.
     */
    public CompressUploadImagesPresenterIml(Context context, CompressUploadView compressUploadView, CallBackListener mCallBackListener) {
        this.context = context;
        this.compressUploadView = compressUploadView;
        this.mCallBackListener = mCallBackListener;
        mCache = ACache.get(ReaderApplication.applicationContext);
        initialized();
    }


    /**
     * Unlike the other constructors this one does not call initialized, so oss stays null until
     * the caller calls initialized and the request succeeds.
     */
    public CompressUploadImagesPresenterIml(Context context, CompressUploadView compressUploadView, TopicUploadView topicUploadView) {
        this.context = context;
        this.compressUploadView = compressUploadView;
        mCache = ACache.get(ReaderApplication.applicationContext);
        this.topicUploadView = topicUploadView;
    }

    /**
     * Example: on the first call uploadParamsResponse is null, so isCall is false and the client
     * is built inside onSuccess from the fresh response. On a later call the client is rebuilt
     * immediately from the stored response, and the new response only replaces the stored one.
     */
    public void initialized() {
        boolean isCall = false;
        if(uploadParamsResponse != null){
            initUploadParams(uploadParamsResponse);
            isCall = true;
        }
        // Copied into a final local so the anonymous listener below can read it.
        boolean finalIsCall = isCall;
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets the shared service's retry counter before issuing this request.
        BaseService.getInstance().firstLoadRetry = 0;

        String signParamsMid = "";
        // The sid and uid values come from the token request headers and are built into the
        // request URL; the signing parameter is an empty string.
        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy", TokenUtils.getOSSInfoUrl2(headers.get("sid"),headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply must carry both success and msg; anything else goes to onFail,
                        // which does nothing here.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                // A failure message that mentions appToken only drops the cached
                                // app_token entry and does not call onFail.
                                if(msg.contains("appToken")){
                                    mCache.remove("app_token");
                                }else{
                                    onFail("");
                                }
                            }else {
                                // If parsing throws, uploadParamsResponse keeps its previous
                                // value; if that is null, initUploadParams does nothing.
                                try {
                                    String t = jsonObject.optString("info");
                                    uploadParamsResponse = UploadParamsResponse.objectFromData(t);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // Skipped when the client was already built from the stored
                                // response at the start of this call.
                                if(!finalIsCall){
                                    initUploadParams(uploadParamsResponse);
                                }
                            }
                        } else {
                            onFail("");
                        }
                    } catch (Exception e) {
                        onFail("");
                        e.printStackTrace();
                    }
                }
            }

            // Credential failures are silent: no view or listener is told, and oss keeps whatever
            // value it had.
            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Copies the response into static fields shared by all instances, so every instance uploads
     * with the most recently applied parameters. A null response changes nothing. An exception
     * while building the client posts the upload-failed events.
     */
    public void initUploadParams(UploadParamsResponse uploadParamsResponse ){
        if (uploadParamsResponse != null) {
            // The response's endpoint is always copied into the static field. If it is empty, an
            // endpoint is built from the http scheme, the region and the provider's domain suffix;
            // if region is also empty, endpoint stays empty.
            if (StringUtils.isEmpty(endpoint = uploadParamsResponse.endpoint)) {
                if (!StringUtils.isEmpty(uploadParamsResponse.region)) {
                    endpoint = "http://" + uploadParamsResponse.region + ".aliyuncs.com";
                }
            }
            accessKeyId = uploadParamsResponse.accessKeyId;
            accessKeySecret = uploadParamsResponse.accessKeySecret;
            mBucket = uploadParamsResponse.bucket;
            uploadDir = uploadParamsResponse.uploadDir;
            uploadFileSub = uploadParamsResponse.uploadFile;

            webRoot = uploadParamsResponse.webRoot;
            picRoot = uploadParamsResponse.picRoot;
            stsToken = uploadParamsResponse.stsToken;
            callBackBody = uploadParamsResponse.callbackBody;
            try {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                // Turns on the storage SDK's logging globally.
                OSSLog.enableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // Requests carry the app's web-view user agent as their mark.
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                notifyFail();
            }
        }
    }

    /**
     * Posts the localized "upload failed" text as two events, one for the upload state and one for
     * the notification, each with the same flags.
     */
    public  void notifyFail(){
        EventBus.getDefault().post(new MessageEvent.VideoUploadMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail),false));
        EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail),false));
    }

    private String getUrl() {
        //方法请求url
        StringBuilder sb = new StringBuilder();

        //请求服务器url
        sb.append("https://apiconfig.example/api/");

        sb.append("getOSSInfo?");

        //动态参数
        sb.append("sid=" + "zwbd");
        return sb.toString();
    }

    /**
     * Static, so values written by one instance's initUploadParams are seen by all instances; the
     * upload methods read them when building object keys and result URLs.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private  static String mBucket = "";
    private  static String uploadDir = "";
    private  static String uploadFileSub = "";
    private  static  String webRoot = "";
    private  static String picRoot = "";
    private  static String stsToken = "";
    private  static String callBackBody = "";
    /**
     * JSON attachment text for the social post, built after a video file finishes uploading.
     */
    private String attach = "";
    /**
     * Set when a ".jpg" upload succeeds and read when a video upload succeeds. The post carries
     * the cover URL only if the cover finished first; otherwise it carries an empty string or the
     * cover from an earlier upload.
     */
    private String tempCoverUrl = "";
    private static String endpoint = "";

    /**
     * Paths shorter than four characters are skipped. Example: index 1 with path "/a/clip.mp4"
     * gives dis ".mp4" and key uploadDir + uploadFileSub + "_1.mp4". A ".jpg" entry at index 0
     * sets tempCoverUrl to picRoot + "/" + its key. The video entry's URL is webRoot + "/" + key
     * and is used to publish the post.
     */
    public void uploadDynamicSocialVideoInfo(String hint, String videoSize, String videoLength,
                                              String videoRatio, CreatSocialPostBean creatSocialPostBean ,
                                             final ArrayList<String> baoliaoImageFileMap ){
        // Sent as the post's attachType when the post is published.
        final String attachType = "2";
        if (baoliaoImageFileMap != null  && baoliaoImageFileMap.size() > 0) {
            listUpload.clear();
            for(int i=0;i< baoliaoImageFileMap.size();i++) {
                String uploadFilePath = baoliaoImageFileMap.get(i);
                if (uploadFilePath.length() >= 4) {
                    // The last four characters, dot included, act as the extension and decide the
                    // branch. A name ending in ".jpeg" yields "jpeg", fails the ".jpg" test and
                    // takes the video branch.
                    final String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                    final String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                    Loger.e("successTopicLocation", uploadFilePath);
                    final ObjectMetadata metadata = new ObjectMetadata();
                    // The content type is derived from the path; if it is blank, the metadata is
                    // left without one.
                    String mIMEType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
                    Loger.i("mIMEType", "video-mIMEType:" + mIMEType);
                    if (!StringUtils.isBlank(mIMEType)) {
                        metadata.setContentType(mIMEType);
                    }
                    // Receives the current oss, which is null if credentials have not been applied
                    // yet.
                    final ResumableUploadUtils uploadUtils = new ResumableUploadUtils(oss, mBucket, uploadPath, uploadFilePath);
                    listUpload.add(uploadUtils);
                    final ResumableUploadUtils uploadTask = uploadUtils;
                    uploadTask.resumableUpload("", metadata, 0.0f, dis, null, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            // Only the literal result "success" goes on; any other result is
                            // dropped without a callback.
                            if (result.equals("success")) {
                                if (".jpg".equalsIgnoreCase(dis)) {
                                    String successLocation = picRoot + "/" + uploadPath;
                                    tempCoverUrl = successLocation;
                                    Loger.e("successTopicLocation", successLocation);
                                } else {
                                    String successLocation = webRoot + "/" + uploadPath;
                                    Loger.e("successTopicLocation", successLocation);
                                    attach = "[{\"src\":\"" + successLocation + "\",\"pic\":\"" + tempCoverUrl + "\"}]";
                                    SocialDataCommon socialDataCommom = new SocialDataCommon();
                                    // The attachment is built from the video URL, the cover URL,
                                    // and the length, size and ratio strings the caller passed.
                                    attach = socialDataCommom.getVideoAttachmentJsonStr(successLocation, tempCoverUrl, videoLength, videoSize, videoRatio);
                                }
                                // Every non-".jpg" upload publishes, so a list holding two video
                                // files produces two publish requests with the same bean.
                                if(!".jpg".equalsIgnoreCase(dis)) {
                                    creatSocialPostBean.attach = attach;
                                    creatSocialPostBean.attachType = attachType;
                                    SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(ReaderApplication.getInstace());
                                    socialConfigPresenterIml.publishDynamicSocial(new CallBackListener<String>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            // Success is reported on the event bus, in the
                                            // notification and in the progress dialog, and then to
                                            // the view if there is one.
                                            EventBus.getDefault().post(new MessageEvent.TopicVideoUploadMessageEvent(true, hint, true));
                                            ReminderVideoProgressUtils.getInstance().setTopicNotificationwithProgressBarComplete(hint, "提交成功");
                                            ReminderVideoProgressUtils.getInstance().setTopicDialogwithProgressBarComplete(hint);
                                            if(topicUploadView != null) {
                                                topicUploadView.onUploadSuccess();
                                            }
                                        }
                                        @Override
                                        public void onFail(String result) {
                                            notifyFail();
                                        }
                                    }, creatSocialPostBean);
                                    uploadTask.setCancle();
                                }
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            notifyFail();
                        }
                    });
                    // The task is read right after the upload starts and kept so detachView can
                    // cancel it.
                    OSSAsyncTask ossAsyncTask = uploadTask.getOSSAsyncTask();
                    listOSSTask.add(ossAsyncTask);
                }
            }
        }
    }


    /**
     * Uses the same key scheme as uploadDynamicSocialVideoInfo. A ".jpg" URL goes into the bean's
     * video pictures and any other URL into its videos. Each non-".jpg" upload then commits the
     * topic discussion, passing the bean and the original path list.
     */
    public void uploadVideoInfo(String hint, String topicID, String uid, String content, String publishstatus,
                                final ArrayList<String> baoliaoImageFileMap){
        final TopicBean topicBean = new TopicBean();
        topicBean.setTopicID(topicID);
        // discussID is read when this method runs, so callers set the public field first.
        topicBean.discussID = discussID;
        topicBean.setDiscussContent(content);
        topicBean.setUid(uid);
        topicBean.setPublishstatus(publishstatus);
            if (baoliaoImageFileMap != null  && baoliaoImageFileMap.size() > 0) {
                listUpload.clear();
                for(int i=0;i< baoliaoImageFileMap.size();i++) {
                    String uploadFilePath = baoliaoImageFileMap.get(i);
                    if (uploadFilePath.length() >= 4) {
                        final String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                        final String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                        Loger.e("successTopicLocation", uploadFilePath);
                        final ObjectMetadata metadata = new ObjectMetadata();
                        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
                        Loger.i("mIMEType", "video-mIMEType:" + mIMEType);
                        if (!StringUtils.isBlank(mIMEType)) {
                            metadata.setContentType(mIMEType);
                        }
                        final ResumableUploadUtils uploadUtils = new ResumableUploadUtils(oss, mBucket, uploadPath, uploadFilePath);
                        listUpload.add(uploadUtils);
                        final ResumableUploadUtils uploadTask = uploadUtils;
                        uploadTask.resumableUpload("", metadata, 0.0f, dis, null, new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (result.equals("success")) {
                                    if (".jpg".equalsIgnoreCase(dis)) {
                                        String successLocation = picRoot + "/" + uploadPath;
                                        Loger.e("successTopicLocation", successLocation);
                                        // The picture URL is set only if this upload finishes
                                        // before the commit is sent.
                                        topicBean.setVideoPics(successLocation);
                                    } else {
                                        String successLocation = webRoot + "/" + uploadPath;
                                        Loger.e("successTopicLocation", successLocation);
                                        topicBean.setVideos(successLocation);
                                    }
                                    if(!".jpg".equalsIgnoreCase(dis)) {
                                        // The commit view callback is empty; the result is handled
                                        // by the listener passed to commitTopicDiscussContent.
                                        DetailTopicPlusPresenterIml detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(new DetailTopicDiscussCommitView() {
                                            @Override
                                            public void commitTopicDiscussSucess() {

                                            }
                                        });
                                        // Passes this presenter's discussion id to the committing
                                        // presenter as well as through the bean.
                                        detailTopicPlusPresenterIml.discussID = discussID;
                                        detailTopicPlusPresenterIml.commitTopicDiscussContent(topicBean, content, uid,
                                                publishstatus, topicID, baoliaoImageFileMap, new CallBackListener<String>() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String result) {
                                                        // A blank reply is ignored and neither success nor
                                                        // failure is reported.
                                                        if (!StringUtils.isBlank(result.toString())) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(result);
                                                                boolean success = jsonObject.optBoolean("success");
                                                                String msg = jsonObject.optString("msg");
                                                                // Only a JSON success flag counts as success.
                                                                // success=false and a parse error both go to onFail.
                                                                if (success) {
                                                                    EventBus.getDefault().post(new MessageEvent.TopicVideoUploadMessageEvent(true, hint, true));
                                                                    ReminderVideoProgressUtils.getInstance().setTopicNotificationwithProgressBarComplete(hint, "提交成功");
                                                                    ReminderVideoProgressUtils.getInstance().setTopicDialogwithProgressBarComplete(hint);
                                                                    if(topicUploadView != null) {
                                                                        topicUploadView.onUploadSuccess();
                                                                    }
                                                                } else {
                                                                    onFail(msg);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                onFail(e.getMessage());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String result) {
                                                        // Posted sticky, so subscribers that register later
                                                        // still receive the failure, and then the regular
                                                        // failure events follow.
                                                        EventBus.getDefault().postSticky(new MessageEvent.VideoNotificationMessageEvent(true, "上传失败", false));
                                                        notifyFail();
                                                    }
                                                });
                                        uploadTask.setCancle();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                notifyFail();
                            }
                        });
                        OSSAsyncTask ossAsyncTask = uploadTask.getOSSAsyncTask();
                        listOSSTask.add(ossAsyncTask);
                    }
                }
            }
    }



    /**
     * 功能描述：压缩图片
     *
     * @param photosHashMap
     */
    public void compressImages(final HashMap<String,String> photosHashMap) {
        // Resets both flags and clears the previous results, then compresses on a new thread. The
        // first onSuccess or onFail passes a copy of the results to the view. Nothing is reported
        // when compressUploadView is null.
        isSingleComplete = true;
        isComplete = false;
        allHashMap.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
            final LinkedHashMap<String, String> uploadFilesPathsSuccess = new LinkedHashMap<>();
            //图片压缩
            CompressImageForLuban(photosHashMap, new CallBackListener<LinkedHashMap<String, String>>() {
                // Makes sure onEndCompressImages is called at most once for each run.
                boolean isSuccess = false;

                @Override
                public void onStart() {
                    if (compressUploadView != null) {
                        compressUploadView.onStartCompressImages();
                    }
                }

                @Override
                public void onSuccess(LinkedHashMap<String, String> result) {
                    if (compressUploadView != null) {
                        if (!isSuccess) {
                            // putAll copies the entries, so a later clear of allHashMap does not
                            // change the map the view received.
                            uploadFilesPathsSuccess.putAll(result);
                            isSuccess = true;
                            Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                            compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                        }
                    }
                }

                @Override
                public synchronized void onFail(LinkedHashMap<String, String>result) {
                    if (compressUploadView != null) {
                        if (!isSuccess) {
                            uploadFilesPathsSuccess.putAll(result);
                            isSuccess = true;
                            Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                            compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                        }
                    }
                }
            });
            }
        }).start();
    }

    /**
     * 功能描述：压缩网络路径图片
     * @param photosHashMap
     */
    public void compressLinkImages(final LinkedHashMap<String, String> photosHashMap) {
        // Like compressImages, clears the results of the previous run.
        isSingleComplete = true;
        isComplete = false;
        allHashMap.clear();
        // The compression chain starts on its own thread; the compressed-result callbacks arrive
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> uploadFilesPathsSuccess = new LinkedHashMap<>();
                //图片压缩
                CompressLinkImageForLuban(photosHashMap, new CallBackListener<LinkedHashMap<String, String>>() {
                    boolean isSuccess = false;

                    @Override
                    public void onStart() {
                        if (compressUploadView != null) {
                            compressUploadView.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> result) {
                        if (compressUploadView != null) {
                            if (!isSuccess) {
                                uploadFilesPathsSuccess.putAll(result);
                                isSuccess = true;
                                Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                                compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                            }
                        }
                    }

                    @Override
                    public synchronized void onFail(LinkedHashMap<String, String>result) {
                        if (compressUploadView != null) {
                            if (!isSuccess) {
                                uploadFilesPathsSuccess.putAll(result);
                                isSuccess = true;
                                Loger.i("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                                compressUploadView.onEndCompressImages(uploadFilesPathsSuccess);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 功能描述：网络图片加入序列
     * @param uploadFilesPaths
     * @param callBackListener
     */
    private void CompressLinkImageForLuban(final LinkedHashMap<String, String> uploadFilesPaths, final CallBackListener<LinkedHashMap<String, String>> callBackListener) {
        // Starts only the first entry. Each later entry is started from the completion path of the
        // one before it, through the shared iterator.
        Loger.i("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        if (uploadFilesPaths != null && uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = uploadFilesPaths.entrySet().iterator();
            // If a previous run has not reset the flags, nothing starts and no callback fires; the
            // two compress methods reset them before calling this.
            if (!isComplete) {
                if(isSingleComplete) {
                    if (iterator.hasNext()) {
                        isSingleComplete = false;
                        Map.Entry<String, String> entry = iterator.next();
                        String key = entry.getKey();
                        String uploadFilePath = entry.getValue();
                        Loger.i("lubanCompress", "lubanCompress-in-0-1=====>" + uploadFilePath);
                        // The total size is passed on so completion can be detected by counting
                        // allHashMap entries.
                        lubanCompress(iterator, uploadFilesPaths.size(), key, uploadFilePath, callBackListener);
                    }
                }
            }
        }
    }

    /**
     * 功能描述：本地图片加入序列
     *
     * @param uploadFilesPaths
     * @param callBackListener
     */
    private void CompressImageForLuban(final HashMap<String, String> uploadFilesPaths, final CallBackListener<LinkedHashMap<String, String>> callBackListener) {
        // A HashMap iterates in no defined order, so local images may be compressed, and added to
        // allHashMap, in an order different from how the caller filled the map.
        Loger.i("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        if (uploadFilesPaths != null && uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = uploadFilesPaths.entrySet().iterator();
            if (!isComplete) {
                if(isSingleComplete) {
                if (iterator.hasNext()) {
                    isSingleComplete = false;
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String uploadFilePath = entry.getValue();
                    Loger.i("lubanCompress", "lubanCompress-in-0-1");
                    // Starts the chain; the remaining entries follow from lubanCompress's
                    // completion paths.
                    lubanCompress(iterator, uploadFilesPaths.size(), key, uploadFilePath, callBackListener);
                }
            }
        }
    }
    }


    /**
     * 功能描述：对图片进行质量压缩
     * @param iterator
     * @param filesSize
     * @param key
     * @param uploadFilePath
     * @param callBackListener
     */
    synchronized  private void lubanCompress(final Iterator<Map.Entry<String, String>> iterator, final int filesSize, final String key, final String uploadFilePath,
                                             final CallBackListener<LinkedHashMap<String, String>> callBackListener) {
        // Synchronized on this presenter. Entries are recorded by key, so the run ends when the
        // count of distinct keys reaches filesSize.
        Loger.i("lubanCompress", "lubanCompress-in-1");
        //空路径或网络图片不压缩，直接记录原路径
        if(StringUtils.isBlank(uploadFilePath) || uploadFilePath.startsWith("http") || uploadFilePath.startsWith("https") ){
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put(key, uploadFilePath);
            allHashMap.putAll(hashMap);
            // Example: with 5 files, the second entry recorded gives 2 / 5 * 100 = 40, reported as
            // 40.
            float progress = (float) allHashMap.size() / (float) filesSize * 100;
            if(compressUploadView != null) {
                compressUploadView.onCompressImagesProgress((int) progress);
            }
            // Completion is judged by count; the same map instance is handed to the listener.
            if (allHashMap.size() == filesSize) {
                Loger.i("commitPublishPhotos", "-CompressImageForLuban-2:" + allHashMap);
                callBackListener.onSuccess(allHashMap);
                isComplete = true;//线程已经完成
            }
            isSingleComplete = true;
            // A skipped entry starts the next one directly, so each run of consecutive skipped
            // entries adds one level of nested calls.
            compressNext(iterator, filesSize, callBackListener);
            return;
        }
        //压缩上传
        Bitmap bitmap = BitmapUtil.getFilePathToBitmap2(uploadFilePath);
        bitmap.getWidth();
        bitmap.getHeight();
        // Gear 3 sets the compression level. Work runs on the io scheduler and results arrive on
        // the main thread.
        RxTaiShan.get().load(new BitmapInfo(bitmap))
                .putGear(3)//压缩等级控制
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                            // On a compression error the original path is recorded, so the failed
                            // file still counts toward completion and the next entry starts.
                            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                            hashMap.put(key, uploadFilePath);
                            allHashMap.putAll(hashMap);
                            float progress = (float) allHashMap.size() / (float) filesSize * 100;
                            if(compressUploadView != null) {
                                compressUploadView.onCompressImagesProgress((int) progress);
                            }
                            if (allHashMap.size() == filesSize) {
                                Loger.i("commitPublishPhotos", "-CompressImageForLuban-2:" + allHashMap);
                                callBackListener.onSuccess(allHashMap);
                                isComplete = true;//线程已经完成
                            }
                            isSingleComplete = true;
                            compressNext(iterator, filesSize, callBackListener);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
                    @Override
                    public Observable<? extends byte[]> call(Throwable throwable) {
                        // The error is replaced with an empty stream after doOnError has handled
                        // it, so the subscriber below gets no error.
                        return Observable.empty();
                    }
                })
                .subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] bytes) {
                        // The compressed bytes go to a cache-directory file named by the current
                        // time in milliseconds.
                        String savePatch = context.getCacheDir() + File.separator + System.currentTimeMillis();
                        File file = TaiShan.saveImage(savePatch, bytes);
                        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                        // The saved file's path replaces the original path under the same key.
                        hashMap.put(key, file.getAbsolutePath());
                        allHashMap.putAll(hashMap);
                        float progress = (float) allHashMap.size() / (float) filesSize * 100;
                        if(compressUploadView != null) {
                            compressUploadView.onCompressImagesProgress((int) progress);
                        }
                        Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + filesSize);
                        Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + allHashMap);
                        if (allHashMap.size() == filesSize) {
                            Loger.i("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + allHashMap);
                            callBackListener.onSuccess(allHashMap);
                            isComplete = true;//线程已经完成
                        }
                        isSingleComplete = true;
                        // Continues the chain inline in the same way as compressNext.
                        if (!isComplete) {
                            if(isSingleComplete) {
                                 if (iterator.hasNext()) {
                                    isSingleComplete = false;
                                    Map.Entry<String, String> entry = iterator.next();
                                    String key = entry.getKey();
                                    String uploadFilePath = entry.getValue();
                                    Loger.i("lubanCompress", "lubanCompress-in-0-1=====>" + uploadFilePath);
                                    lubanCompress(iterator, filesSize, key, uploadFilePath, callBackListener);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts the next entry only when no run has finished, no file is in flight and the iterator
     * has more; otherwise it returns without doing anything.
     */
    private void compressNext(final Iterator<Map.Entry<String, String>> iterator, final int filesSize,
                              final CallBackListener<LinkedHashMap<String, String>> callBackListener) {
        if (!isComplete && isSingleComplete && iterator.hasNext()) {
            isSingleComplete = false;
            Map.Entry<String, String> entry = iterator.next();
            lubanCompress(iterator, filesSize, entry.getKey(), entry.getValue(), callBackListener);
        }
    }

    /**
     * 上传图片到OSS
     * @param photosHashMap
     */
    public void UploadImagesToOSS(String module,String fileType, final LinkedHashMap<String, String> photosHashMap) {
        // Delegates the upload to UploadOSSService. Results build up in a fresh map for each
        // attempt, progress is that map's size over the input size, and the view's end callback
        // fires once the sizes match.
        final LinkedHashMap<String, String> uploadFilesPathsSuccess = new LinkedHashMap<>();
        UploadOSSService.getInstance().uploadPhotos(module, fileType, photosHashMap, new CallBackListener<LinkedHashMap<String, String>>() {
            @Override
            public void onStart() {
                if (compressUploadView != null) {
                    compressUploadView.onStartUploadedImages();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String,String> result) {
                // Entries with keys already present overwrite the old ones, so the count matches
                // the input only when every key has come back. Example: 3 photos, 1 returned,
                // gives progress 33.
                uploadFilesPathsSuccess.putAll(result);
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-in-size-" + photosHashMap.toString());
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploadFilesPathsSuccess.toString());
                if (compressUploadView != null) {
                    float progress = (float) uploadFilesPathsSuccess.size() / (float) photosHashMap.size() * 100;
                    compressUploadView.onUploadImagesProgress((int) progress);
                }
                if (uploadFilesPathsSuccess.size() == photosHashMap.size()) {
                    Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                    if (compressUploadView != null) {
                        compressUploadView.onEndUploadedImages(uploadFilesPathsSuccess);
                    }
                }
            }

            @Override
            public void onFail(LinkedHashMap<String,String> result) {
                Loger.i("commitPublishPhotos", "-commitPublishPhotos-onFail-" + result);
                if (compressUploadView != null) {
                    float progress = ((float)uploadFilesPathsSuccess.size() ) / (float)photosHashMap.size() * 100 ;
                    compressUploadView.onUploadImagesProgress((int) progress);
                }
                // With the check at retryCount <= 3, counts 0 to 3 each allow a retry, four in
                // total; on the fifth failure the listener gets onFail(false). Each retry resends
                // the whole map with a new accumulator, and the count is kept across calls on the
                // same instance.
                if(retryCount <= 3) {
                    if (compressUploadView != null) {
                        // Progress is set to 1 as the retry starts.
                        compressUploadView.onUploadImagesProgress(1);
                    }

                    retryCount ++;
                    UploadImagesToOSS(module,fileType,photosHashMap);
                } else if (mCallBackListener != null) {
                    mCallBackListener.onFail(false);
                }
                // Runs after the retry decision, so the end callback can still fire for this
                // attempt if every key had already come back.
                if (uploadFilesPathsSuccess.size() == photosHashMap.size()) {
                    Loger.i("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(uploadFilesPathsSuccess));
                    if (compressUploadView != null) {
                        compressUploadView.onEndUploadedImages(uploadFilesPathsSuccess);
                    }
                }
            }
        });
    }

    /**
     * Cancels every task recorded by the video upload methods; the list itself is left as it is.
     */
    public void detachView() {
        Log.e("取消上传", "取消成功");
        if (listOSSTask != null) {
            for (int i = 0; i < listOSSTask.size(); i++) {
                OSSAsyncTask ossAsyncTask = listOSSTask.get(i);
                ossAsyncTask.cancel();
            }
        }
    }

}
