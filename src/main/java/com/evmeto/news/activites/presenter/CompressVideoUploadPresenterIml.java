/*
 * Compresses a local video when the subclass asks for it, then uploads either the compressed copy
 * or the original file to Aliyun OSS. It reports compression progress, upload percentage and the
 * final outcome through three optional listeners. initialized() fetches the OSS upload parameters
 * from the server, and initUploadParams copies them into static fields and builds the OSS client.
 * uploadVideo does nothing while accessKeyId is empty, so initialized should have succeeded before
 * initVideoConfig or uploadVideo runs. The static parameter fields are shared by every instance,
 * so an earlier instance's parameters stay in force until a later fetch replaces them.
 */
package com.evmeto.news.activites.presenter;

import android.content.Context;
import android.net.Uri;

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
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.aliyun.PutObjectUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadEnCodingResponse;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.AudioProcessThread;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.AudioUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Subclasses supply only isOpenVideoCompress, which initVideoConfig uses to choose between the
 * compress-then-upload path and a direct upload.
 */
public abstract class CompressVideoUploadPresenterIml implements Presenter {

    private String TAG = this.getClass().getName();
    private Context context;
    /**
     * videoPath is the source video, parsed as a Uri for compression; filePath is where the
     * compressed copy is written, and it is the file uploaded after compression.
     */
    private String videoPath;
    private String filePath;
    private String cacheKeyName = "";
    /**
     * Used only to drop the cached app_token when the parameter request is rejected for a token
     * reason.
     */
    private ACache mCache;

    public CompressVideoUploadPresenterIml(Context mContext, String videoPath, String filePath, String cacheKeyName) {
        this.context = mContext;
        this.videoPath = videoPath;
        this.filePath = filePath;
        this.cacheKeyName = cacheKeyName;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Receives the compression progress value reported by VideoProcessor; the value 100 marks
     * completion and triggers the upload.
     */
    public interface onCompressProgressListener {
        void onCompressProgressListener(int press);
    }


    /**
     * Receives upload progress as a whole percentage, computed in uploadVideo's progress callback.
     */
    public interface onUploadVideoProgressListener {
        void onUploadVideoProgressListener(long progres);
    }

    /**
     * flag is true with the public URL (webRoot plus the object key) on success, and false with an
     * empty string on failure.
     */
    public interface onUploadVideoFinishListener {
        void onUploadVideoFinishListener(boolean flag, String successLocation);
    }

    //endpoint阿里云oss图片、视频的参数----
    private static String endpoint = "";
    private static String accessKeyId = ""; // 阿里云oss图片、视频的accessKeyId
    private static String accessKeySecret = ""; // 阿里云oss图片、视频的accessKeySecret
    private static String mBucket = ""; // 阿里云oss图片、视频的mBucket
    private static String uploadDir = ""; // 阿里云oss图片、视频的uploadDir
    /**
     * Object-name stem; uploadVideo appends an underscore and the file's last four characters to
     * it.
     */
    private static String uploadFileSub = "";
    /**
     * Prefix joined with a slash to the object key to form the location passed to the finish
     * listener.
     */
    private static String webRoot = "";
    private static String picRoot = "";
    /**
     * Security token passed together with the access key pair to the STS credential provider.
     */
    private static String stsToken = "";
    /**
     * Passed unchanged to PutObjectUtils with each upload.
     */
    private static String callBackBody = "";
    //endpoint阿里云oss图片、视频的参数----

    private onCompressProgressListener onCompressProgressListener;
    private onUploadVideoProgressListener onUploadVideoProgressListener;
    private onUploadVideoFinishListener onUploadVideoFinishListener;
    /**
     * Last parameter response fetched by initialized(); when it is already present, a repeat
     * initialized() call rebuilds the client from it at once, and the fresh response then only
     * replaces this field.
     */
    private UploadParamsResponse uploadParamsResponse;
    private UploadEnCodingResponse uploadParamsResponse1;
    /**
     * Built in initUploadParams and handed to PutObjectUtils for every upload; stays null until
     * parameters arrive.
     */
    private OSS oss;

    public void setOnCompressProgressListener(onCompressProgressListener onCompressProgressListener) {
        this.onCompressProgressListener = onCompressProgressListener;
    }

    public void setOnUploadVideoProgressListener(onUploadVideoProgressListener onUploadVideoProgressListener) {
        this.onUploadVideoProgressListener = onUploadVideoProgressListener;
    }

    public void setOnUploadVideoFinishListener(onUploadVideoFinishListener onUploadVideoFinishListener) {
        this.onUploadVideoFinishListener = onUploadVideoFinishListener;
    }

    @Override
    public void initialized() {
        boolean isCall = false;
        if (uploadParamsResponse != null) {
            initUploadParams(uploadParamsResponse);
            isCall = true;
        }
        // Captured as final for the anonymous callback; when true, the client already exists from
        // the cached response, so the new response is only stored.
        final boolean finalIsCall = isCall;
        //设置请求头
        //新的传参数方式
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets the shared BaseService retry counter before this request.
        BaseService.getInstance().firstLoadRetry = 0;

        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy", TokenUtils.getOSSInfoUrl2(headers.get("sid"),headers.get("uid")), "", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty result is ignored: no client is built and no failure toast is
                // shown.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject resObj = new JSONObject(result);
                        // A body without both the success and msg keys is treated as a failure.
                        if (resObj.has("success") && resObj.has("msg")) {
                            boolean flag = resObj.optBoolean("success");
                            if (!flag) {
                                if (resObj.optString("msg").contains("appToken")) {
                                    //如果是Token验证失败的原因，再刷新一次Token
                                    mCache.remove("app_token");
                                } else {
                                    // onFail below shows the upload failure message for these
                                    // branches.
                                    onFail("");
                                }
                            } else {
                                try {
                                    String info = resObj.optString("info");
                                    // info holds the parameter object as a nested JSON string; a
                                    // parse error is only logged and leaves the earlier value
                                    // (possibly null) in place, and initUploadParams then does
                                    // nothing on null.
                                    uploadParamsResponse = UploadParamsResponse.objectFromData(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!finalIsCall) {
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

            @Override
            public void onFail(String errorMsg) {
                // Every failure branch of this request ends here with a toast; no listener is
                // told.
                notifyFail();
            }
        });
    }

    public void initVideoConfig() {
        if (isOpenVideoCompress()) {//需要压缩
            // Clearing the reference lets the completion check below start a new upload thread;
            // the interrupt ends the old thread's one-second wait early, after which it still
            // calls uploadVideo.
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }

            // The listener is registered through a static method on VideoProcessor, not per
            // compression job.
            VideoProcessor.setOnPressListener(new VideoProcessor.OnPressListener() {
                @Override
                public void onPress(int press, float progres) {
                    Loger.e(TAG, "press:" + press + "     progres:" + progres);
                    if (onCompressProgressListener != null) {
                        onCompressProgressListener.onCompressProgressListener(press);
                    }
                    // Starts the upload only once per run: at progress 100, when decoding was not
                    // cancelled and no upload thread exists yet; later reports of 100 see a
                    // non-null thread and are ignored.
                    if (press == 100 && VideoDecodeThread.isCancle == false && thread == null) {
                        AudioUtil.isCancle = false;
                        AudioProcessThread.isCancle = false;
                        VideoDecodeThread.isCancle = false;

                        thread = new Thread() {//压缩完成后上传压缩后的文件
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Waits one second after the 100 report before uploading
                                    // filePath.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Uploads the compressed output, not the original video.
                                uploadVideo(filePath);
                            }
                        };
                        thread.start();
                    }
                }
            });

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs compression off the calling thread; any exception is only logged,
                        // so no listener hears of it.
                        VideoProcessor.cutVideo(context, Uri.parse(videoPath), filePath, 0, 0);//压缩后的文件地址filePath
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            AudioUtil.isCancle = false;
            AudioProcessThread.isCancle = true;
            VideoDecodeThread.isCancle = false;
        } else {//不需要压缩
            // The direct path uploads the original videoPath and fires no compression events.
            uploadVideo(videoPath);
        }
    }

    /**
     * Upload thread started after compression; non-null means an upload for the current run has
     * already begun.
     */
    Thread thread;

    public void uploadVideo(String uploadFilePath) {
        // Returns silently, with no listener call, until initUploadParams has set a non-empty
        // access key.
        if (accessKeyId != null && accessKeyId.length() > 0) {
            String successLocation;
            // Takes the last four characters as the suffix, e.g. /sdcard/clip.mp4 gives .mp4; the
            // path must be at least four characters long or substring throws.
            final String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
            // Object key example: uploadDir v/ and uploadFileSub abc give v/abc_.mp4.
            successLocation = uploadDir + uploadFileSub + "_" + dis;
            Loger.e("successLocation", successLocation);
            final String finalSuccessLocation = successLocation;
            ObjectMetadata objectMetadata = new ObjectMetadata();
            String mime = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
            if (!StringUtils.isBlank(mime)) {
                objectMetadata.setContentType(mime);
            }

            // The two string arguments and callBackBody go to PutObjectUtils unchanged; the
            // callbacks below run when OSS reports completion or progress.
            PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile("userInfo", "video", callBackBody, finalSuccessLocation, uploadFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String successLocation = webRoot + "/" + finalSuccessLocation;
                    Loger.e("log", successLocation);
                    if (onUploadVideoFinishListener != null) {
                        onUploadVideoFinishListener.onUploadVideoFinishListener(true, successLocation);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException e) {
                    Loger.e("log", "PutObjectUtils onFailure:" + clientException);
                    if (onUploadVideoFinishListener != null) {
                        // Failure passes false with an empty location.
                        onUploadVideoFinishListener.onUploadVideoFinishListener(false, "");
                    }
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Loger.d("log", "currentSize: " + currentSize + " totalSize: " + totalSize);

                    // Percentage comes from float division followed by truncation: 512 of 2048
                    // bytes gives 0.25 and then 25; a totalSize of 0 with a currentSize of 0 gives
                    // NaN, which casts to 0.
                    float fl = (float) currentSize / (float) totalSize;
                    long a = (long) (fl * 100);
                    if (onUploadVideoProgressListener != null) {
                        onUploadVideoProgressListener.onUploadVideoProgressListener(a);
                    }
                }
            });
        }
    }

    private String getUrl() {
        StringBuilder urlPath;
        urlPath = new StringBuilder();
        //测试地址
        urlPath.append("https://apiconfigtest.example/api/");
        urlPath.append("getOSSInfo?");
        urlPath.append("sid=zwbd");
        return urlPath.toString();
    }


    /**
     * Copies each response field into the static upload settings and builds a new OSS client from
     * them; a null response changes nothing.
     */
    public void initUploadParams(UploadParamsResponse uploadParamsResponse) {
        if (uploadParamsResponse != null) {
            endpoint = uploadParamsResponse.endpoint;
            // When no endpoint is given, one is built from the region as an http host under the
            // Aliyun OSS domain; if both are empty, the endpoint stays empty.
            if (StringUtils.isEmpty(endpoint)) {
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
                // The STS provider takes the temporary key pair plus the token; any exception
                // while building the client shows the failure toast and leaves the previous oss in
                // place.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.enableLog();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                notifyFail();
            }
        }
    }


    /**
     * Only shows the upload-failed toast; the listeners are not called.
     */
    public void notifyFail() {
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * true makes initVideoConfig compress before uploading; false uploads the original file.
     */
    public abstract boolean isOpenVideoCompress();
}
