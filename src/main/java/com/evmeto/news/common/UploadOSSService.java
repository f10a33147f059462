/*
 * Keeps one shared Alibaba Cloud OSS client and the upload settings used to build it, and sends
 * local files to the bucket through it. initialized asks the server for temporary STS credentials
 * and upload paths and stores the parsed response. initUploadParams copies that response into
 * static fields and builds the OSSClient. The upload methods read those fields when they are
 * called, so they only work after a response has been applied. uploadUserHead sends one picture,
 * uploadPhotos sends a map of pictures one after another by starting each upload from the previous
 * success callback, and uploadFile sends a document with optional progress reports; each reports a
 * public URL made from picRoot and the object key.
 */
package com.evmeto.news.common;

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
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.aliyun.PutObjectUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadOSSService {

    /**
     * Written once under the class lock in getInstance, and volatile so that a thread passing the
     * unlocked null check sees a fully built object.
     */
    private static volatile UploadOSSService instance;

    /**
     * Built by initUploadParams and replaced each time a response is applied; it stays null until
     * then, and PutObjectUtils receives it as it is.
     */
    private OSS oss;
    private static final String uploadFilePath = "";
    /**
     * These values are static, so the last applied response is shared by every caller, and each
     * upload reads them at the moment it starts.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String stsToken = "";
    private static String callBackBody = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot ="";
    private static String picRoot ="";
    /**
     * Set only by setUploadProgressCallBack; uploadFile reports progress through its own parameter
     * of the same name, not through this field.
     */
    UploadProgressCallBack uploadProgressCallBack;
    private ACache aCache;
    /**
     * Private, so getInstance is the only way to get an instance. It opens the disk cache bound to
     * the application context, which the credential request uses to remove the cached app token.
     */
    private  UploadOSSService(){
        mCache = ACache.get(ReaderApplication.getInstace());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both creating one.
     */
    public static UploadOSSService getInstance(){
        if(instance == null){
            synchronized(UploadOSSService.class){
                if(instance == null){
                    instance = new UploadOSSService();
                }
            }
        }
        return instance;
    }
    public OSS getOssInstance(){
        return oss;
    }
    public String getPicRoot(){
        return picRoot;
    }
    public String getUploadFileSub(){
        return uploadFileSub;
    }
    public String getUploadDir(){
        return uploadDir;
    }
    public String getmBucket(){
        return mBucket;
    }
    public String getAccessKeyId(){
        return accessKeyId;
    }
    /**
     * Last credential response parsed from the server. Once it is set, later calls to initialized
     * apply it and notify the caller at once, before any new request is answered.
     */
    private UploadParamsResponse uploadParamsResponse;
    /**
     * Set to true after a successful server reply, and to false when parsing the reply, building
     * the client or any upload fails.
     */
    private boolean isInitSucess = false;

    private ACache mCache;
    /**
     * Returns the flag right after the request is handed to BaseService, so whether the reply has
     * been seen by then depends on how that service runs the request. The caller hears the outcome
     * through mCallBackListener: onSuccess(true) when settings are applied and onFail(false) on
     * any failure.
     */
    public boolean initialized(final CallBackListener mCallBackListener){
        boolean isCall = false;
        if(uploadParamsResponse != null){
            initUploadParams(uploadParamsResponse);
            isCall = true;
            isInitSucess = true;
            mCallBackListener.onSuccess(true);
        }
        // Final copy so the listener can tell whether the cached path has already notified the
        // caller; in that case a new reply only refreshes uploadParamsResponse.
        final boolean finalIsCall = isCall;
        HashMap<String,String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets the retry counter of the shared BaseService before this request is made.
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid ="";
        // The sid and uid taken from the token headers build the query for the credential
        // endpoint, and an empty sign string is passed with it.
        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy",  TokenUtils.getOSSInfoUrl2(headers.get("sid"),headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body neither applies settings nor calls onFail, so the caller's
                // listener gets no callback in that case.
                if( result != null && result.length()>0){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without both the success and msg fields is treated as a failure.
                        if(jsonObject.has("success") && jsonObject.has("msg")){
                            boolean success = jsonObject.optBoolean("success");
                            if(!success){
                                // When the message mentions appToken, the cached app token is
                                // removed so it can be fetched again. The listener is then told
                                // of the failure.
                                if(jsonObject.optString("msg").contains("appToken") ){
                                    mCache.remove("app_token");
                                    onFail("");
                                }else{
                                    onFail("");
                                }
                            }else{
                                try{
                                    // The info field holds the credential payload as a string. If
                                    // parsing it throws, uploadParamsResponse keeps its earlier
                                    // value, and the flag is still set to true at the end of this
                                    // branch.
                                    String t = jsonObject.optString("info");
                                    uploadParamsResponse = UploadParamsResponse.objectFromData(t);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    isInitSucess = false;
                                }
                                // Skipped when the cached response already notified the caller, so
                                // the listener gets onSuccess once per call; the new response is
                                // then only stored for the next call.
                                if(!finalIsCall){
                                    initUploadParams(uploadParamsResponse);
                                    mCallBackListener.onSuccess(true);
                                }

                                isInitSucess = true;
                            }
                        }else{
                            onFail("");
                        }
                    }catch (Exception e){
                        onFail("");
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFail(String result) {
                // Each failure path ends here and reports false, whatever message is passed.
                mCallBackListener.onFail(false);
            }
        });
        return isInitSucess;
    }

    /**
     * 可以在初始的时候初始化 OSS Service
     */
    public void initUploadParams(UploadParamsResponse response) {
        // A null response is ignored, leaving the previous settings and client in place.
        if(response != null){
            endpoint = response.endpoint;
            if(StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(response.region)){
                endpoint = "http://" + response.region + ".aliyuncs.com";
            }
            accessKeyId = response.accessKeyId;
            accessKeySecret = response.accessKeySecret;
            mBucket = response.bucket;
            uploadDir = response.uploadDir;
            uploadFileSub = response.uploadFile;
            webRoot = response.webRoot;
            picRoot = response.picRoot;
            stsToken  = response.stsToken;
            callBackBody = response.callbackBody;

            try{
                // The STS provider signs requests with the temporary key pair and the security
                // token. The new client replaces any earlier one, so later uploads use the newest
                // credentials, and any exception here only clears the flag.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.enableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // The client sends the same user agent string as the app's web views.
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider,conf);
            }catch (Exception e){
                isInitSucess = false;
            }
        }
    }

    /**
     * 上传单张图片
     */
    public void uploadUserHead(final int fromLoginOrPersion, String uploadFilePath, final CallBackListener callBackListener) {
        // A null or empty access key means no credentials have been applied, so the caller gets
        // the localized init_fail message and nothing is uploaded.
        if(accessKeyId == null || accessKeyId.length() <= 0){
            if(callBackListener != null){
                callBackListener.onFail(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        };
        // Paths shorter than four characters return without any callback.
        if(uploadFilePath.length()<4){
            return;
        }
        // The last four characters are kept as the extension; for /sdcard/a.jpg, dis is .jpg and
        // the key is uploadDir + uploadFileSub + .jpg, so a given extension always maps to the
        // same key.
        String dis = uploadFilePath.substring(uploadFilePath.length()-4,uploadFilePath.length());
        final String uploadPath = uploadDir+uploadFileSub+dis;
        // The upload uses the userInfo module, the pic file type and the callback body sent by the
        // server.
        PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(
                "userInfo", "pic", callBackBody, uploadPath, uploadFilePath,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Loger.d("PutObject", "UploadSuccess");
                        Loger.d("ETag", result.getETag());
                        Loger.d("RequestId", result.getRequestId());
                        try{
                            // The public URL is picRoot, a slash, and the object key.
                            String resultImagePath = picRoot+"/"+uploadPath;
                            Loger.i("uploadUserHead","uploadUserHead-resultImagePath:"+resultImagePath);
                            callBackListener.onSuccess(resultImagePath);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException
                            clientExcepion, ServiceException serviceException) {
                        if (callBackListener != null) {
                            // Errors are reported only when fromLoginOrPersion is 1; any other
                            // value reports success with a string of spaces instead of a URL.
                            if ( 1 == fromLoginOrPersion) {
                                // If both exceptions are present, onFail is called twice, once for
                                // each.
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                    callBackListener.onFail(clientExcepion.getMessage());
                                }

                                if (serviceException != null) {
                                    Loger.e("ErrorCode", serviceException.getErrorCode());
                                    Loger.e("RequestId", serviceException.getRequestId());
                                    Loger.e("HostId", serviceException.getHostId());
                                    Loger.e("RawMessage", serviceException.getRawMessage());
                                    callBackListener.onFail(serviceException.getMessage());
                                }
                            } else {
                                callBackListener.onSuccess("    ");
                            }
                        }
                        isInitSucess = false;
                    }
                },
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
    }


    /**
     * Number added to each key within a batch. uploadPhotos resets it, and every batch on this
     * singleton shares it.
     */
    int index = 0;
    /**
     * 上传带有编号 的 图片
     */
    public void uploadPhotos(final String module, final String fileType, final LinkedHashMap<String,String> uploadFilesPaths, CallBackListener<LinkedHashMap<String,String>> callBackListener) {
        if(accessKeyId == null || accessKeyId.length() <= 0){
            if(callBackListener != null){
                callBackListener.onFail(new LinkedHashMap<String,String>());
            }
            return;
        };
        // Maps each file path back to its label, because the OSS callback only knows the request's
        // local path.
        final LinkedHashMap<String,String>uploadFilesPathsTemp = new LinkedHashMap<>();
        index =0;
        // A null or empty map returns without any callback.
        if(uploadFilesPaths !=null && uploadFilesPaths.size() > 0) {
            Iterator iter = uploadFilesPaths.entrySet().iterator();
            if (iter.hasNext()) {
                uploadImg(module, fileType,  iter, uploadFilesPathsTemp, callBackListener);
            }
        }
    }


    /**
     * Takes one entry from the shared iterator on each call and calls itself again from the
     * success callback. The chain stops at the end of the iterator, on a failure, on a status
     * other than 200, or on a path shorter than four characters; that last case gives the caller
     * no callback for the entry or for any entry after it.
     */
    private void uploadImg( final String module,final  String fileType,final  Iterator iter, final LinkedHashMap<String,String> uploadFilesPathsTemp, final CallBackListener<LinkedHashMap<String,String>> callBackListener ){
        if (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = entry.getKey().toString();
            String uploadFilePath = entry.getValue().toString();
            // When two entries share a path, the later label replaces the earlier one in this
            // reverse map.
            uploadFilesPathsTemp.put(uploadFilePath,key);
            if(uploadFilePath.length()<4){
                return ;
            }
            String  dis = uploadFilePath.substring(uploadFilePath.length()-4,uploadFilePath.length());
            Loger.d("uploadPath", "uploadPath-dis-> " + dis);
            // When the last four characters hold a dot and the path splits on slashes into more
            // than two parts, the whole file name is used instead; /sdcard/pics/a.jpg splits into
            // four parts, so dis becomes a.jpg.
            if(!StringUtils.isEmpty(dis) && dis.contains(".") && dis.length() < 6){
                String[] split = uploadFilePath.split("/");
                if(split.length > 2){
                    dis = split[split.length -1];
                }
            }
            // With index 0 and dis a.jpg the key is uploadDir + uploadFileSub + _0a.jpg.png; .png
            // is added whatever the file type.
            final String uploadPath = uploadDir+uploadFileSub+"_"+index+dis + ".png";
            index++;
            Loger.d("uploadPath", "uploadPath-> " + uploadPath);
            final LinkedHashMap<String,String> resultHashMap = new LinkedHashMap<>();
            // Paths that start with http count as already hosted: nothing is uploaded, the URL is
            // returned under its label, and the chain moves on at once.
            if(!uploadFilePath.startsWith("http")) {
                PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(
                        module, fileType, callBackBody, uploadPath, uploadFilePath,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Loger.d("PutObject", "UploadSuccess");
                                Loger.d("getUploadFilePath", request.getUploadFilePath());
                                Loger.d("ETag", result.getETag());
                                Loger.d("RequestId", result.getRequestId());
                                Loger.d("getStatusCode", result.getStatusCode() + "");
                                // Any status other than 200 ends the chain with no callback to the
                                // caller.
                                if (result.getStatusCode() == 200) {
                                    try {
                                        String resultImagePath = picRoot + "/" + uploadPath;
                                        // The label is found through the request's local path in
                                        // uploadFilesPathsTemp.
                                        resultHashMap.put(uploadFilesPathsTemp.get(request.getUploadFilePath()), resultImagePath);
                                        Loger.i("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                        callBackListener.onSuccess(resultHashMap);
                                        // The next entry starts only after this one has been
                                        // reported.
                                        uploadImg(module, fileType, iter, uploadFilesPathsTemp, callBackListener);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException
                                    clientExcepion, ServiceException serviceException) {
                                if (callBackListener != null) {
                                    // If both exceptions are present, the caller gets two onFail
                                    // calls, each with an empty map.
                                    if (clientExcepion != null) {
                                        clientExcepion.printStackTrace();
                                        callBackListener.onFail(new LinkedHashMap<String,String>());
                                    }

                                    if (serviceException != null) {
                                        Loger.e("ErrorCode", serviceException.getErrorCode());
                                        Loger.e("RequestId", serviceException.getRequestId());
                                        Loger.e("HostId", serviceException.getHostId());
                                        Loger.e("RawMessage", serviceException.getRawMessage());
                                        callBackListener.onFail(new LinkedHashMap<String,String>());
                                    }
                                }
                                isInitSucess = false;
                            }
                        },
                        new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
            }else{
                // Here the key of the input entry is used directly, so the result repeats the
                // input entry.
                resultHashMap.put(key,uploadFilePath);
                callBackListener.onSuccess(resultHashMap);
                uploadImg(module, fileType, iter, uploadFilesPathsTemp, callBackListener);
            }
        }
    }

    /**
     * 上传带有编号 的 文件
     */
    public void uploadFile( final String module,String uploadFilePath,final  String fileName, final String fileType, final CallBackListener<LinkedHashMap<String,String>> callBackListener, final UploadProgressCallBack uploadProgressCallBack) {
        // This local variable shadows the static field, which stays unchanged for other uploads.
        String uploadDir = UploadOSSService.uploadDir.replace("upload","document");
        if(uploadFilePath.length()<4){
            return ;
        }

        final String uploadPath = uploadDir+uploadFileSub+"_"+fileName;
        Loger.d("uploadPath", "uploadPath-> " + uploadPath);
        final LinkedHashMap<String,String> resultHashMap = new LinkedHashMap<>();
        if(!uploadFilePath.startsWith("http")) {
            PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(
                    module, fileType, callBackBody, uploadPath, uploadFilePath,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Loger.d("PutObject", "UploadSuccess");
                            Loger.d("getUploadFilePath", request.getUploadFilePath());
                            Loger.d("ETag", result.getETag());
                            Loger.d("RequestId", result.getRequestId());
                            Loger.d("getStatusCode", result.getStatusCode() + "");
                            // A status other than 200 gives the caller no callback.
                            if (result.getStatusCode() == 200) {
                                try {
                                    String resultImagePath = picRoot + "/" + uploadPath;
                                    resultHashMap.put(uploadFilePath, resultImagePath);
                                    Loger.i("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                    callBackListener.onSuccess(resultHashMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException
                                clientExcepion, ServiceException serviceException) {
                            if (callBackListener != null) {
                                // If both exceptions are present, onFail is called twice, each
                                // time with an empty map.
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                    callBackListener.onFail(new LinkedHashMap<String, String>());
                                }

                                if (serviceException != null) {
                                    Loger.e("ErrorCode", serviceException.getErrorCode());
                                    Loger.e("RequestId", serviceException.getRequestId());
                                    Loger.e("HostId", serviceException.getHostId());
                                    Loger.e("RawMessage", serviceException.getRawMessage());
                                    callBackListener.onFail(new LinkedHashMap<String, String>());
                                }
                            }
                            isInitSucess = false;
                        }
                    },
                    new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            // Byte counts go to the listener passed to this call, when there is
                            // one.
                            if(uploadProgressCallBack != null){
                                uploadProgressCallBack.uploadProgressCallBack(currentSize,totalSize);
                            }
                        }
                    });
        }
    }
    /**
     * Stores a progress listener on the singleton. uploadFile reports progress only through its
     * own argument.
     */
    public void setUploadProgressCallBack( UploadProgressCallBack uploadProgressCallBack){
        this.uploadProgressCallBack = uploadProgressCallBack;
    }
    /**
     * Receives bytes sent so far and total bytes from uploadFile's progress callback.
     */
    public interface UploadProgressCallBack{
        void uploadProgressCallBack(long currentSize, long totalSize);
    }

}
