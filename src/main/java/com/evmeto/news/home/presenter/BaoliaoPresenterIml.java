/*
 * Presenter for the baoliao screen. It fetches upload credentials from the server and builds an
 * OSS client from them, kept in static fields. It uploads the chosen attachments to OSS, counting
 * finished ones in picNum. When the count reaches the size of the list, it serialises the
 * attachment lists, gets an app token, signs the fields and posts a create or update request
 * chosen by fromUpdate. initialized() must have stored a non-empty accessKeyId before either
 * submit method runs; otherwise they only show the error layout. Results and failures go back to
 * HomeBaoliaoFragment, and detachView() cancels calls and recorded upload tasks.
 */
package com.evmeto.news.home.presenter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.core.aliyun.PutObjectUtils;
import com.evmeto.news.core.aliyun.ResumableUploadUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.BaoliaoPostBean;
import com.evmeto.news.home.model.BaoliaoResponse;
import com.evmeto.news.home.model.UploadEnCodingResponse;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-screen presenter state. The OSS parameters are static, so every instance in the process
 * shares the values the last initUploadParams call wrote. picNum, SubmitCall and the task lists
 * belong to one instance.
 */
public class BaoliaoPresenterIml implements Presenter {

    /**
     * Callbacks arrive after network work finishes, so most of them null-check this before
     * touching the UI. notifyFail does not.
     */
    private HomeBaoliaoFragment baoliaoView;
    private BaseApiInterface baseApiInterface;
    /**
     * Built by initUploadParams and passed to PutObjectUtils and ResumableUploadUtils. It stays
     * null until a non-null parameter response has been applied.
     */
    private OSS oss;
    /**
     * The latest create or update request. Response handlers check isCanceled() on it before
     * updating the view, and detachView cancels it.
     */
    private Call SubmitCall;
    /**
     * Last parsed parameter response. initialized() applies it at once when it is present from an
     * earlier call.
     */
    private UploadParamsResponse uploadParamsResponse;
    private UploadEnCodingResponse uploadParamsResponse1;
    /**
     * Number of attachments already placed into the current post. It is reset to 0 at the start of
     * each submission and compared against the input list size to decide when to commit.
     */
    private int picNum = 0;
    private static final String uploadFilePath = "";
    /**
     * The fields from here to callBackBody are filled only by initUploadParams. They start empty,
     * which is what the accessKeyId length check in the submit methods detects.
     */
    private static String endpoint = "";//获取阿里云相关参数
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callBackBody = "";
    /**
     * One uploader per local file in the current uploadVideoInfo call. It is cleared at the start
     * of that method.
     */
    List<ResumableUploadUtils> listUpload = new ArrayList<>();

    /**
     * Task handles of resumable uploads, collected so detachView can cancel them.
     */
    List<OSSAsyncTask> listOSSTask = new ArrayList<>();

    /**
     * Used only on the update path, as the body's "id" and inside the signed string.
     */
    public String updateTipoffID = "";
    /**
     * classifyID sent by updateTipoff. creatTipoff uses the bean's own classifyID instead.
     */
    public int classifyID = 0;
    /**
     * When true, commitBaoliaoInfo sends the modify request instead of the create request.
     */
    public boolean fromUpdate;

    private Call callImageFile;
    private Call callInfo;
    /**
     * Application-wide ACache. Its "app_token" entry is removed when the parameter request fails
     * with an appToken message.
     */
    private ACache mCache;

    /**
     * Only stores the view and opens the cache. No network work starts until initialized() is
     * called.
     */
    public BaoliaoPresenterIml(HomeBaoliaoFragment baoliaoView) {
        this.baoliaoView = baoliaoView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        boolean isCall = false;
        if (uploadParamsResponse != null) {
            initUploadParams(uploadParamsResponse);
            isCall = true;
        }
        final boolean finalIsCall = isCall;
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets BaseService's shared firstLoadRetry counter to 0 before issuing this request.
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = "";
        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy",
                TokenUtils.getOSSInfoUrl2(headers.get("sid"),headers.get("uid")),
                signParamsMid,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                        if (baoliaoView != null) {
                            baoliaoView.setLoadingShow(true);
                            baoliaoView.setLayoutErrorShow(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Loading is hidden first, so every branch below, including an empty
                        // result, leaves the spinner off.
                        if (baoliaoView != null) {
                            baoliaoView.setLoadingShow(false);
                            baoliaoView.setLayoutErrorShow(false);
                        }
                        // A null or empty body is ignored: no params are stored and no marquee
                        // request is made.
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Both "success" and "msg" must be present. A body missing either
                                // one goes to onFail, which only hides the loading and error
                                // views.
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    boolean success = jsonObject.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObject.optString("msg");
                                        // An appToken-related failure only drops the cached token.
                                        // It neither retries nor reports the error.
                                        if(msg.contains("appToken")){
                                            mCache.remove("app_token");
                                        }else{
                                            onFail("");
                                        }
                                    } else{
                                        try {
                                            // If parsing "info" throws, uploadParamsResponse keeps
                                            // its previous value. That may be null, and
                                            // initUploadParams ignores null.
                                            String str = jsonObject.optString("info");
                                            uploadParamsResponse = UploadParamsResponse.objectFromData(str);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Skipped when the cached params were already applied at
                                        // the top of initialized().
                                        if (!finalIsCall) {
                                            initUploadParams(uploadParamsResponse);
                                        }
                                        // The marquee text is fetched only after a successful
                                        // parameter response, with no listener of its own.
                                        getBaoLiaoMarQueeMsg(null);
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

                    @Override
                    public void onFail(String result) {
                        // Failure is silent: both the spinner and the error layout end up hidden
                        // and no message is shown.
                        if (baoliaoView != null) {
                            baoliaoView.setLoadingShow(false);
                            baoliaoView.setLayoutErrorShow(false);
                        }

                    }
                });
    }

    /**
     * 获取参数
     */
    public void initUploadParams(UploadParamsResponse params) {
        // A null response leaves all static fields and the client as they were.
        if (params != null) {
            endpoint = params.endpoint;
            //没有 endpoint 时由 region 拼接
            if (StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(params.region)) {
                endpoint = "http://" + params.region + ".aliyuncs.com";
            }
            accessKeyId = params.accessKeyId;
            accessKeySecret = params.accessKeySecret;
            mBucket = params.bucket;
            uploadDir = params.uploadDir;
            uploadFileSub = params.uploadFile;
            webRoot = params.webRoot;
            picRoot = params.picRoot;
            stsToken = params.stsToken;
            callBackBody = params.callbackBody;
            try {
                // STS credentials: key id, key secret and token from the server, all three from
                // the same response.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                // Turns on the OSS SDK's own logging for the process.
                OSSLog.enableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // Uploads carry the same user agent string as the app's WebView requests.
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // Any exception while building the client shows the upload-failure toast. oss
                // keeps its previous value.
                notifyFail();
            }

        }
    }

    /**
     * Reads baoliaoView.dialog directly, so baoliaoView must be non-null here. It dismisses the
     * fragment's dialog if one is open, then shows the upload_fail toast.
     */
    public void notifyFail() {
        if(baoliaoView.dialog!=null){
            baoliaoView.dialog.cancel();
        }
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * Uploads with single put requests. mediaType "picture" (any case) files everything into pics.
     * Other types split into videoPics for .jpg covers and videos for the rest. Entries that
     * already start with an http or https URL are reused without uploading.
     */
    public void submitBaoliao(final BaoliaoPostBean baoliaoPostBean,
                              final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
        // Without credentials from initialized() nothing can be uploaded, so only the error layout
        // is shown.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
			baoliaoView.setLayoutErrorShow(true);
			baoliaoView.setLoadingShow(false);
            return;
        }
        // Fresh lists each time, so attachments from an earlier submission never leak into this
        // one.
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
        picNum = 0;
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            try {
                for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                    String uploadFilePath = baoliaoImageFileMap.get(i);
                    // Paths shorter than four characters have no room for an extension and are
                    // skipped. They still count toward baoliaoImageFileMap.size().
                    if (uploadFilePath.length() < 4) {
                        continue;
                    }

                    // dis is the last four characters. "/sdcard/a.jpg" gives ".jpg", "clip.mp4"
                    // gives ".mp4", but "x.jpeg" gives "jpeg".
                    String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                    // Object key. With uploadDir "d/", uploadFileSub "f", i = 2 and dis ".jpg",
                    // this is "d/f_2.jpg". Using the index keeps the keys distinct within one
                    // submission.
                    final String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                    if (!uploadFilePath.contains("http://") && !uploadFilePath.contains("https://")) {
                        // Module tag "tipOff" and type "pic" when mediaType contains "pic", else
                        // "video". The server callback body from the parameter response is passed
                        // along.
                        PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile("tipOff", mediaType.contains("pic") ? "pic" : "video",
                                callBackBody, uploadPath, uploadFilePath,
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // the uploads end side by side on the OSS SDK's worker threads: one count at a time
                                        synchronized (baoliaoPostBean) {
                                            try {
                                                picNum++;
                                                if ("picture".equalsIgnoreCase(mediaType)) {
                                                    // Stored URLs are picRoot + "/" + key. With picRoot
                                                    // "p" and key "d/f_2.jpg", the URL is "p/d/f_2.jpg".
                                                    baoliaoPostBean.attachmentBean.pics.add(picRoot + "/" + uploadPath);
                                                } else {
                                                    // In non-picture mode, an uploaded .jpg is taken as
                                                    // a video cover. Any other extension is a video.
                                                    if (".jpg".equalsIgnoreCase(dis)) {
                                                        baoliaoPostBean.attachmentBean.videoPics.add(picRoot + "/" + uploadPath);
                                                    } else {
                                                        baoliaoPostBean.attachmentBean.videos.add(picRoot + "/" + uploadPath);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The commit runs once, when the last attachment is
                                            // counted. Example with three entries: two remote ones
                                            // are counted in the loop, then the upload success
                                            // makes picNum 3 and triggers the commit.
                                            if (picNum == baoliaoImageFileMap.size()) {
                                                commitBaoliaoInfo(baoliaoPostBean);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                                          ServiceException serviceException) {
                                        // A failed upload is not counted, so picNum cannot reach
                                        // the list size and this submission never commits. The
                                        // user sees the failure toast.
                                        if (clientExcepion != null) {
                                            clientExcepion.printStackTrace();
                                        }
                                        notifyFail();
                                    }
                                }, new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        // Progress is only logged here; no UI is updated.
                                        Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                    }
                                });
                    } else {
                        // Remote entries count immediately, on the calling thread, as the loop
                        // runs.
                        picNum++;
                        if ("picture".equalsIgnoreCase(mediaType)) {
                            baoliaoPostBean.attachmentBean.pics.add(uploadFilePath);
                        } else {
                            // This is a substring test anywhere in the URL, unlike the extension
                            // test used for uploads, and it also accepts ".png" as a cover.
                            if (uploadFilePath.contains(".jpg") || uploadFilePath.contains(".png")) {
                                baoliaoPostBean.attachmentBean.videoPics.add(uploadFilePath);
                            } else {
                                baoliaoPostBean.attachmentBean.videos.add(uploadFilePath);
                            }
                        }
                        // Commits from the loop if every entry turned out to be remote, or if all
                        // uploads finished before the last remote entry was counted.
                        if (picNum == baoliaoImageFileMap.size()) {
                            commitBaoliaoInfo(baoliaoPostBean);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the loop, such as a null element, shows the failure toast.
                // Uploads already started keep running.
                notifyFail();
                e.printStackTrace();
            }

        } else {
            // With no attachments the post is committed straight away, with empty lists.
            commitBaoliaoInfo(baoliaoPostBean);
        }
    }

    /**
     * 上传视频
     */
    public void uploadVideoInfo(final BaoliaoPostBean baoliaoPostBean,
                                final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
        // Same credential gate as submitBaoliao. Without initialized() succeeding, only the error
        // layout is shown.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            baoliaoView.setLayoutErrorShow(true);
            baoliaoView.setLoadingShow(false);
            return;
        }
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
        // Reset once per submission, so remote entries below count from zero.
        picNum = 0;
        if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
            try {
                // Uploaders from an earlier call are dropped. Their tasks remain in listOSSTask.
                listUpload.clear();
                for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                    String uploadFilePath = baoliaoImageFileMap.get(i);
                    // Same four-character minimum as submitBaoliao. Skipped entries still count
                    // toward the list size.
                    if (uploadFilePath.length() < 4) {
                        continue;
                    }
                    if (!uploadFilePath.contains("http://") && !uploadFilePath.contains("https://")) {
                        final String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                        // Same key scheme as submitBaoliao. Index 0 with ".mp4" gives uploadDir +
                        // uploadFileSub + "_0.mp4".
                        final String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                        Loger.e("successLocation", uploadFilePath);
                        ObjectMetadata metadata = new ObjectMetadata();
                        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
                        Loger.i("mIMEType", "video-mIMEType:" + mIMEType);
                        // If FileTypeUtil returns a blank type, no content type is set on the
                        // metadata.
                        if (!StringUtils.isBlank(mIMEType)) {
                            metadata.setContentType(mIMEType);
                        }

                        // One uploader per file, bound to this key and local path. The listener
                        // below captures it so the success path can call setCancle() on it.
                        ResumableUploadUtils resumableUploadUtils = new ResumableUploadUtils(oss, mBucket, uploadPath, uploadFilePath);
                        listUpload.add(resumableUploadUtils);
                        CallBackListener<String> listener = new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Only the exact string "success" counts. Any other result
                                // leads to no commit; a failure goes to onFail.
                                if (result.equals("success")) {
                                    String successLocation;
                                    // Unlike submitBaoliao, there is no "picture" branch: .jpg
                                    // goes to videoPics under picRoot, and every other extension
                                    // goes to videos under webRoot.
                                    if (".jpg".equalsIgnoreCase(dis)) {
                                        successLocation = picRoot + "/" + uploadPath;
                                        baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                                        Loger.e("successLocation", successLocation);
                                    } else {
                                        successLocation = webRoot + "/" + uploadPath;
                                        baoliaoPostBean.attachmentBean.videos.add(successLocation);
                                        Loger.e("successLocation", successLocation);
                                    }
                                    // As for remote entries, the commit runs once the last
                                    // attachment is counted, so every cover is in it.
                                    synchronized (baoliaoPostBean) {
                                        if (++picNum == baoliaoImageFileMap.size()) {
                                            commitBaoliaoInfo(baoliaoPostBean);
                                        }
                                    }
                                    // Only non-.jpg uploads call setCancle() after success. Covers
                                    // do not.
                                    if (!".jpg".equalsIgnoreCase(dis)) {
                                        resumableUploadUtils.setCancle();
                                    }

                                }
                            }

                            @Override
                            public void onFail(String result) {
                                // A failed resumable upload is not counted, so the commit never
                                // fires for this submission. The toast tells the user.
                                if (baoliaoView != null) {
                                    notifyFail();
                                }
                            }
                        };
                        // The upload is started first. Its task handle is then read and kept so
                        // detachView can cancel it.
                        resumableUploadUtils.resumableUpload("", metadata, 0.0f, dis,
                                null, listener);
                        OSSAsyncTask ossAsyncTask = resumableUploadUtils.getOSSAsyncTask();
                        listOSSTask.add(ossAsyncTask);
                    } else {
                        picNum++;
                        // Remote entries in this mode use the same substring test: .jpg or .png
                        // anywhere makes it a cover, anything else a video.
                        if (uploadFilePath.contains(".jpg") || uploadFilePath.contains(".png")) {
                            baoliaoPostBean.attachmentBean.videoPics.add(uploadFilePath);
                        } else {
                            baoliaoPostBean.attachmentBean.videos.add(uploadFilePath);
                        }
                        if (picNum == baoliaoImageFileMap.size()) {
                            commitBaoliaoInfo(baoliaoPostBean);
                        }
                    }
                }
            } catch (Exception e) {
                notifyFail();
                e.printStackTrace();
            }

        } else {
            // Empty or null list: commit at once with empty attachment lists.
            commitBaoliaoInfo(baoliaoPostBean);
        }
    }

    /**
     * Shared last step of both submit paths. The attachment JSON is built here, before signing,
     * because it is part of the signed string. The API client is created lazily on the first
     * commit and reused afterwards.
     */
    private void commitBaoliaoInfo(BaoliaoPostBean baoliaoPostBean) {

        // The three lists become one JSON string in the bean's attachment field, which is sent as
        // the "attachment" body value.
        baoliaoPostBean.attachment = GsonUtils.toJson(baoliaoPostBean.attachmentBean);
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }

        if(fromUpdate){
            updateTipoff(baoliaoPostBean);
        }else{
            creatTipoff(baoliaoPostBean);
        }
    }

    /**
     * Fetches a fresh app token and fills the identity fields from TokenUtils. It signs the
     * fields, then posts the modify request. Every outcome is reported to the view only while the
     * request was not cancelled and the fragment is still added.
     */
    private void updateTipoff(BaoliaoPostBean baoliaoPostBean){
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(final String result) {
                if (baoliaoView != null) {
                    // The loading view is shown only after the token arrives, not while it is
                    // being fetched.
                    baoliaoView.showLoading();
                }
                //同步信息头
                final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                baoliaoPostBean.sid = params.get("sid");
                baoliaoPostBean.userID = params.get("uid");
                baoliaoPostBean.deviceID = params.get("deviceID");
                baoliaoPostBean.source = params.get("source");
                String sign = null;
                String tenant = params.get("tenant");
                final String nonce = params.get("nonce");
                final String timeStamp = params.get("timeStamp");

                try {
                    // The key comes from the token and the request path. Fields are joined in a
                    // fixed order, with updateTipoffID placed between resVersion and userID.
                    // Changing the order, or any field value such as attachment, changes the sign.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/modiifyTipOff"), tenant + nonce + timeStamp +
                            params.get("version") + params.get("appVersion") + params.get("resVersion") + updateTipoffID
                            + baoliaoPostBean.userID + baoliaoPostBean.userName + baoliaoPostBean.phone + baoliaoPostBean.topic +
                            baoliaoPostBean.content + baoliaoPostBean.attachment + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    // On a GeneralSecurityException, sign stays null and the request is still sent
                    // with a null "sign".
                    e.printStackTrace();
                }
                baoliaoPostBean.sign = sign;

                // The body carries the same values that went into the signature, plus id and the
                // presenter's classifyID, which are not all part of the signed string.
                HashMap stringMap = new HashMap<>();
                stringMap.put("attachment",baoliaoPostBean.attachment);
                stringMap.put("content",baoliaoPostBean.content);
                stringMap.put("id",updateTipoffID);
                stringMap.put("classifyID",""+classifyID);
                stringMap.put("deviceID",baoliaoPostBean.deviceID);
                stringMap.put("phone",baoliaoPostBean.phone);
                stringMap.put("sid",baoliaoPostBean.sid);
                stringMap.put("sign",baoliaoPostBean.sign);
                stringMap.put("source",baoliaoPostBean.source);
                stringMap.put("topic",baoliaoPostBean.topic);
                stringMap.put("userID",baoliaoPostBean.userID);
                stringMap.put("userName",baoliaoPostBean.userName);

                //BODY加密
                String wToken = StringUtils.getwToken(null, stringMap);
                // Headers are built from wToken, tenant, the app token, timeStamp, nonce and
                // version. The nonce here must be the one used for signing, because the response
                // is decoded with it below.
                SubmitCall = baseApiInterface.customPostMethodBean_appVersion(wToken, tenant, result,
                        timeStamp, nonce, params.get("version"), getUpdateBaoliaoInfoUrl(), stringMap,
                        WebViewUtils.getUserAgent());

                SubmitCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A missing body is routed to onFailure with the HTTP status in the
                            // message, so it gets the same UI handling as a network error.
                            if (response.body() == null) {
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            String result = response.body().toString();
                            // The raw body is transformed with the request's nonce and deviceID
                            // before it is parsed as JSON.
                            result = StringUtils.getAESKey(nonce, params.get("deviceID"), result);

                            // getBoolean throws when "success" is missing or not a boolean. The
                            // catch below only logs it, so the loading view stays up.
                            boolean sucess = new JSONObject(result).getBoolean("success");
                            if (sucess) {
                                // The view is updated only if this request was not cancelled and
                                // the fragment is still attached. It receives a rebuilt
                                // BaoliaoResponse JSON with an empty msg and success set to true.
                                if (!SubmitCall.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                                    BaoliaoResponse baoliaoResponse = new BaoliaoResponse();
                                    baoliaoResponse.msg = "";
                                    baoliaoResponse.success = sucess;
                                    Gson gson = new Gson();
                                    String toJson = gson.toJson(baoliaoResponse);
                                    baoliaoView.submitBaoliaoResilt(toJson);
                                    baoliaoView.hideLoading();
                                }
                                // The progress notification and dialog are marked complete even
                                // when the view is gone.
                                ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBarComplete("提交成功");
                                ReminderVideoProgressUtils.getInstance().setDialogwithProgressBarComplete();

                            } else {
                                // A server-side rejection passes the decoded body to the view and
                                // shows an error. It also posts a sticky upload-failure
                                // VideoNotificationMessageEvent for later subscribers.
                                if (!SubmitCall.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                                    baoliaoView.submitBaoliaoResilt(result);
                                    baoliaoView.showError("提交失败");
                                    EventBus.getDefault().postSticky(new MessageEvent.VideoNotificationMessageEvent(true,
                                            ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));

                                    notifyFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A network failure or a missing body is ignored after cancellation or
                        // detach.
                        if (!call.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                            baoliaoView.submitBaoliaoResilt(result);
                            baoliaoView.showError("提交失败");
                            notifyFail();
                        }
                    }
                });
            }
            @Override
            public void onFail(String result) {
                // SubmitCall is still null if no request has been made yet, so a null value does
                // not block the error report when the token fetch fails.
                if ((SubmitCall == null || !SubmitCall.isCanceled()) && baoliaoView != null && baoliaoView.isAdded()) {
                    baoliaoView.submitBaoliaoResilt(result);
                    baoliaoView.showError(result);
                    notifyFail();
                }
            }
        });
    }

    /**
     * Same flow as updateTipoff, but it posts to the create path. It has no "id", signs without
     * updateTipoffID, and takes classifyID from the bean.
     */
    private void creatTipoff(BaoliaoPostBean baoliaoPostBean){
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                if (baoliaoView != null) {
                    baoliaoView.showLoading();
                }
                //同步信息头
                final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                baoliaoPostBean.sid = params.get("sid");
                baoliaoPostBean.userID = params.get("uid");
                baoliaoPostBean.deviceID = params.get("deviceID");
                baoliaoPostBean.source = params.get("source");
                String sign = null;
                String tenant = params.get("tenant");
                final String nonce = params.get("nonce");
                final String timeStamp = params.get("timeStamp");

                try {
                    // Same field order as the update signature, minus updateTipoffID. The app
                    // token and "/api/tipOffDy" produce the key.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/tipOffDy"), tenant + nonce + timeStamp +
                            params.get("version") + params.get("appVersion") + params.get("resVersion") + baoliaoPostBean.userID
                            + baoliaoPostBean.userName + baoliaoPostBean.phone + baoliaoPostBean.topic +
                            baoliaoPostBean.content + baoliaoPostBean.attachment + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                baoliaoPostBean.sign = sign;

                HashMap stringMap = new HashMap<>();
                stringMap.put("attachment",baoliaoPostBean.attachment);
                stringMap.put("content",baoliaoPostBean.content);
                stringMap.put("deviceID",baoliaoPostBean.deviceID);
                stringMap.put("phone",baoliaoPostBean.phone);
                stringMap.put("sid",baoliaoPostBean.sid);
                stringMap.put("sign",baoliaoPostBean.sign);
                stringMap.put("source",baoliaoPostBean.source);
                stringMap.put("topic",baoliaoPostBean.topic);
                // classifyID comes from the bean here, not from the presenter's field.
                stringMap.put("classifyID",""+baoliaoPostBean.classifyID);
                stringMap.put("userID",baoliaoPostBean.userID);
                stringMap.put("userName",baoliaoPostBean.userName);

                //BODY加密
                String wToken = StringUtils.getwToken(null, stringMap);
                SubmitCall = baseApiInterface.customPostMethodBean_appVersion(wToken, tenant, result,
                        timeStamp, nonce, params.get("version"), getBaoliaoInfoUrl(), stringMap,
                        WebViewUtils.getUserAgent());

                SubmitCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A missing body takes the onFailure path, like a transport error.
                            if (response.body() == null) {
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            String result = response.body().toString();
                            result = StringUtils.getAESKey(nonce, params.get("deviceID"), result);

                            // A missing "success" key throws JSONException, which is only logged.
                            // The view then gets no result.
                            boolean sucess = new JSONObject(result).getBoolean("success");
                            if (sucess) {
                                if (!SubmitCall.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                                    BaoliaoResponse baoliaoResponse = new BaoliaoResponse();
                                    baoliaoResponse.msg = "";
                                    baoliaoResponse.success = sucess;
                                    Gson gson = new Gson();
                                    String toJson = gson.toJson(baoliaoResponse);
                                    baoliaoView.submitBaoliaoResilt(toJson);
                                    baoliaoView.hideLoading();
                                }
                                // Completion of the notification and dialog happens regardless of
                                // whether the fragment is still attached.
                                ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBarComplete("提交成功");
                                ReminderVideoProgressUtils.getInstance().setDialogwithProgressBarComplete();

                            } else {
                                // The rejection path shows an error, posts the sticky failure
                                // event and dismisses the dialog through notifyFail.
                                if (!SubmitCall.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                                    baoliaoView.submitBaoliaoResilt(result);
                                    baoliaoView.showError("提交失败");
                                    EventBus.getDefault().postSticky(new MessageEvent.VideoNotificationMessageEvent(true,
                                            ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));

                                    notifyFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (!call.isCanceled() && baoliaoView != null && baoliaoView.isAdded()) {
                            baoliaoView.submitBaoliaoResilt(result);
                            baoliaoView.showError("提交失败");
                            notifyFail();
                        }
                    }
                });
            }
            @Override
            public void onFail(String result) {
                // The token failure text is shown both as the result and as the error message.
                if ((SubmitCall == null || !SubmitCall.isCanceled()) && baoliaoView != null && baoliaoView.isAdded()) {
                    baoliaoView.submitBaoliaoResilt(result);
                    baoliaoView.showError(result);
                    notifyFail();
                }
            }
        });
    }

    /**
     * Fetches the scrolling message text. The view receives it only when "success" is true and
     * rollMsg is not blank. The second argument is true when switchRoll is 0 or missing, since
     * optInt defaults to 0.
     */
    public void getBaoLiaoMarQueeMsg(final CallBackListener<JSONObject> callBackListener){
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = "";
        // The request URL is built from the uid and sid headers.
        BaseService.getInstance().simpleGetRequestWithToken("/api/getTipOffMsgDy",
                TokenUtils.getTipOffMsgUrl(headers.get("uid"),headers.get("sid")),
                signParamsMid,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean and getString throw when the key is missing. The
                                // catch then skips both the view update and the listener.
                                if (baoliaoView != null && jsonObject.getBoolean("success")){
                                    if(!StringUtils.isBlank(jsonObject.getString("rollMsg"))){
                                        baoliaoView.getBaoLiaoMarQuee(jsonObject.getString("rollMsg"),jsonObject.optInt("switchRoll")==0);
                                    }
                                }
                                // The listener gets the full JSON once parsing passes, even when
                                // "success" is false.
                                if(callBackListener!=null){
                                    callBackListener.onSuccess(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                    }
                });
    }

    /**
     * Fixed target for new submissions. creatTipoff passes it to customPostMethodBean_appVersion.
     */
    private String getBaoliaoInfoUrl(){
        String baoliaoinfourl = "https://api.example/api/tipOffDy";
        return baoliaoinfourl;
    }

    /**
     * Fixed target for modifications. It is used by updateTipoff when fromUpdate is true.
     */
    private String getUpdateBaoliaoInfoUrl(){
        String baoliaoinfourl = "https://api.example/api/modiifyTipOff";
        return baoliaoinfourl;
    }

    private String getBaoLiaoMarQueeUrl(){
        String baoliaoMarqueeURL = "https://api.example/api/getTipOffMsgDy?sid=zwbd";
        return baoliaoMarqueeURL;
    }

    /**
     * Called when the view goes away. It cancels the image call if it is still live, the latest
     * submit call, and every resumable-upload task recorded so far. Cancelling SubmitCall makes
     * the response handlers above skip their view updates.
     */
    public void detachView() {
        if (callImageFile != null && !callImageFile.isCanceled()) {
            callImageFile.cancel();
        }
        if (SubmitCall != null) {
            SubmitCall.cancel();
        }
        // The list is not cleared here, so tasks from earlier submissions are cancelled again too.
        if (listOSSTask != null) {
            for (int i = 0; i < listOSSTask.size(); i++) {
                OSSAsyncTask ossAsyncTask = listOSSTask.get(i);
                ossAsyncTask.cancel();
            }
        }

    }
}
