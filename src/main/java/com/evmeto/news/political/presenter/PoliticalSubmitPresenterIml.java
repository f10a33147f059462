/*
 * Backs the question-submission screen with two jobs: sending the form as a signed POST and
 * uploading a video or audio file through the OSS SDK. initialized fetches storage credentials
 * from the server, and initUploadParams copies them into static fields and builds the OSS client;
 * uploadVideo reads those fields and returns without doing anything until accessKeyId has been
 * set, so initialized has to complete first. Form and upload results go to the
 * PoliticalSubmitView, and the form request is held so detachView can cancel it.
 */
package com.evmeto.news.political.presenter;

import android.content.Context;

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
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.UploadEnCodingResponse;
import com.evmeto.news.home.model.UploadParamsResponse;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.political.ui.AskQuestionFragment;
import com.evmeto.news.political.view.PoliticalSubmitView;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalSubmitPresenterIml implements Presenter {
    private Context context;
    private PoliticalSubmitView submitView;
    /**
     * Latest form submission request, cancelled by detachView.
     */
    private Call callSearch = null;
    private OSS oss;
    /**
     * Last credentials parsed from the server; a later initialized call rebuilds the client from
     * these cached values before fetching new ones.
     */
    private UploadParamsResponse uploadParamsResponse;
    private ACache mCache;
    private UploadEnCodingResponse uploadParamsResponse1;
    private AskQuestionFragment askQuestionFragment;

    public PoliticalSubmitPresenterIml(Context context, AskQuestionFragment fragment, PoliticalSubmitView submitView) {
        this.context = context;
        this.submitView = submitView;
        // Cache used only to remove the app_token entry when the credential request reports a
        // token problem.
        mCache = ACache.get(ReaderApplication.applicationContext);
        askQuestionFragment = fragment;
    }

    @Override
    public void initialized() {
        // isCall records whether a client was already built from cached credentials; if so, the
        // fresh reply only updates uploadParamsResponse, and the client is rebuilt from it on the
        // next initialized call.
        boolean isCall = false;
        if (uploadParamsResponse != null) {
            initUploadParams(uploadParamsResponse);
            isCall = true;
        }
        final boolean finalIsCall = isCall;
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry=0;//初始化重试次数
        // The reply is JSON with success, msg and info; info holds the credentials as a string
        // that UploadParamsResponse.objectFromData parses.
        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy", TokenUtils.getOSSInfoUrl2(params.get("sid"), params.get("uid")), "", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.length() <= 0) {
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            boolean successed = jsonObject.optBoolean("success");
                            if (!successed) {
                                // A failure whose msg contains "appToken" removes the cached
                                // app_token entry; any other failure message goes to onFail.
                                if(jsonObject.optString("msg").contains("appToken")){
                                    mCache.remove("app_token");
                                }else {
                                    onFail("");
                                }
                            } else {
                                try {
                                    String info = jsonObject.optString("info");
                                    // If parsing throws, uploadParamsResponse keeps its previous
                                    // value (null on the first call), and initUploadParams below
                                    // does nothing with null.
                                    uploadParamsResponse = UploadParamsResponse.objectFromData(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!finalIsCall) {//第一次获取OSS信息，直接初始化OSSClient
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
            public void onFail(String result) {

            }
        });
    }

    /**
     * The caller's map is read for the signature and then mutated: sid, uid, deviceID, source and
     * sign are put into it before it is sent as the body, so a map reused for another submit
     * already holds those keys, which are overwritten.
     */
    public void submitPolitical(HashMap<String, String> submitPolitical) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (submitView != null) {
                    submitView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");
                //区别参数
                String newsType = "/politics/submitPolitical";
                String dataSign = null;
                try {
                    // Plaintext order is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, uid, then the form fields groupID, regionID, acceptDep, title,
                    // content, userName, phone, isSecrecy, isAnonymous, then deviceID and source;
                    // a missing form key adds the text "null" through string concatenation.
                    dataSign = AESCrypt.encrypt(StringUtils.getAppStr(result, newsType), params.get("tenant")
                            + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion")
                            + resVersion + params.get("uid") + submitPolitical.get("groupID") + submitPolitical.get("regionID")
                            + submitPolitical.get("acceptDep") + submitPolitical.get("title") + submitPolitical.get("content")
                            + submitPolitical.get("userName") + submitPolitical.get("phone") + submitPolitical.get("isSecrecy")
                            + submitPolitical.get("isAnonymous") + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                submitPolitical.put("sid", params.get("sid"));
                submitPolitical.put("uid", params.get("uid"));
                submitPolitical.put("deviceID", params.get("deviceID"));
                submitPolitical.put("source", params.get("source"));
                submitPolitical.put("sign", dataSign);
                BaseApiInterface apiService = ApiGenerator.createApiClient(BaseApiInterface.class);
                // getwToken runs after sign has been put, so it sees the final body map.
                String wToken = StringUtils.getwToken(null, submitPolitical);
                callSearch = apiService.customPostMethod_appVersion(wToken, TokenUtils.getPoliticalSubmitUrl(), submitPolitical, params.get("tenant"), result, params.get("timeStamp"),
                        nonce, params.get("version"), WebViewUtils.getUserAgent());
                callSearch.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String searchData = response.body().toString();
                            if (!StringUtils.isBlank(searchData)) {
                                try {
                                    // Decrypted with the same nonce and deviceID sent with this
                                    // request.
                                    searchData = StringUtils.getAESKey(nonce, deviceID, searchData);
                                    JSONObject object = new JSONObject(searchData);
                                    // Only the reply's success flag decides the status; a missing
                                    // flag counts as false because optBoolean defaults to false.
                                    if (object.optBoolean("success")) {
                                        if (submitView != null) {
                                            submitView.hideLoading();
                                            submitView.submitStatus(true);
                                        }
                                    } else {
                                        if (submitView != null) {
                                            submitView.hideLoading();
                                            submitView.submitStatus(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    // Decrypt or JSON errors are reported through this callback's
                                    // onFailure as submitStatus(false).
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (submitView != null) {
                            submitView.hideLoading();
                            submitView.submitStatus(false);
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                if (submitView != null) {
                    submitView.hideLoading();
                    submitView.submitStatus(false);
                }
            }
        });
    }

    /**
     * These fields are static, so every instance of this presenter shares them and they keep their
     * values after an instance is detached; initUploadParams overwrites them.
     */
    private static String endpoint = ""; //oss您选定的region所对应的Endpoint
    private static String accessKeyId = ""; //用户申请的accessKeyId
    private static String accessKeySecret = ""; //用户申请的accessKeySecret
    private static final String uploadFilePath = "";//您手机某个文件夹下的文件路径
    private static String mBucket = ""; //您在oss创建的bucket的名字
    private static String uploadDir = ""; //您上传的是每个文件存放的详细路径
    private static String uploadFileSub = ""; //上传文件名，唯一，解决覆盖问
    private static String webRoot = ""; //上传文件名图片地址
    private static String picRoot = ""; //上传文件名图片地址
    private static String stsToken = "";   //服务器返回的STSToken
    private static String callBackBody = "";

    /**
     * type 1 uploads as video and any other value as audio; for type 2 the extension is the text
     * after the last dot, otherwise it is the last four characters of the path, e.g. "/x/clip.mp4"
     * gives ".mp4" and type 2 with "/x/voice.aac" gives ".aac".
     */
    public void uploadVideo(String uploadFilePath, int type) {
        // No credentials yet means the upload is skipped and the view is not notified.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            return;
        }
        String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
        if (type == 2) {
            String[] types = uploadFilePath.split("\\.");
            if (types[types.length - 1] != null) {
                dis = "." + types[types.length - 1];
            }
        }
        // Object key, e.g. uploadDir "dir/" and uploadFileSub "abc" with ".mp4" give
        // "dir/abc_.mp4".
        final String uploadPath = uploadDir + uploadFileSub + "_" + dis;
        Loger.e("successLocation", uploadFilePath);
        ObjectMetadata metaData = new ObjectMetadata();
        String mime = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
        // The content type is set only when a MIME type is found for the path.
        if (!StringUtils.isBlank(mime)) {
            metaData.setContentType(mime);
        }
        // The current oss client and mBucket are passed on each call, so they must have been set
        // by initUploadParams beforehand; the server-supplied callBackBody is passed along with
        // the object key and local path.
        PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile("politics", type == 1 ? "video" : "audio", callBackBody, uploadPath,
                uploadFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Public URL is webRoot, a slash and the same object key, e.g. webRoot "R"
                        // with key "dir/abc_.mp4" gives "R/dir/abc_.mp4".
                        String successLocation = webRoot + "/" + uploadPath;
                        Loger.e("log", successLocation);
                        if (submitView != null) {
                            if (type == 1) {
                                submitView.uploadOssVideoGetUrl(successLocation);
                            } else {
                                submitView.uploadOssAudioGetUrl(successLocation);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failed upload hands the view an empty URL, which it takes as the failure.
                        Loger.e("log", "PutObjectUtils onFailure:" + clientExcepion);
                        if (submitView != null) {
                            if (type == 1) {
                                submitView.uploadOssVideoGetUrl("");
                            } else {
                                submitView.uploadOssAudioGetUrl("");
                            }
                        }
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Loger.d("log", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Progress is a whole percentage truncated toward zero, e.g. 512 of 2048
                        // bytes gives 0.25 and then 25; type tells the view which upload the value
                        // belongs to.
                        float rate = (float) currentSize / totalSize;
                        long suffie1 = (long) (rate * 100);
                        if (submitView != null) {
                            submitView.onUploadVideoAudioProgress(suffie1, type);
                        }
                    }
                });
    }

    private String getUrl() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("https://apiconfig.newsapp.example/api/");
        builder.append("getOSSInfo?");
        builder.append("sid=YOUR_SITE_ID");
        return builder.toString();
    }


    /**
     * Every credential field is overwritten from uploadParams, and a new OSSClient is built from
     * them; a null argument leaves the fields and client unchanged.
     */
    public void initUploadParams(UploadParamsResponse uploadParams) {
        if (uploadParams != null) {
            // The assignment inside the condition sets endpoint to the server value first, so a
            // non-empty server endpoint is used as is and the region is only consulted when it is
            // empty.
            if (StringUtils.isEmpty(endpoint = uploadParams.endpoint)
                    && !StringUtils.isEmpty(uploadParams.region)) { //oss您选定的regin所对应的Endpoint
                endpoint = "http://" + uploadParams.region + ".aliyuncs.com";
            }
            accessKeyId = uploadParams.accessKeyId;
            accessKeySecret = uploadParams.accessKeySecret;
            mBucket = uploadParams.bucket; //您在oss创建的bucket的名字
            uploadDir = uploadParams.uploadDir; //您上传的是每个文件存放的详细的路径
            uploadFileSub = uploadParams.uploadFile;// 上传文件名，唯一
            webRoot = uploadParams.webRoot;//上传文件名图片地址
            picRoot = uploadParams.picRoot;//上传文件名图片地址
            stsToken = uploadParams.stsToken;  //服务器返回的STSToken
            callBackBody = uploadParams.callbackBody;
            try {
                // The client signs with the temporary key, secret and STS token from the server;
                // if construction throws, the upload_fail toast is shown and oss keeps its
                // previous value.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.enableLog(); //开启调试模式
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception s) {
                notifyFail();
            }
        }
    }


    /**
     * Uses the application instance rather than the view, so the toast can appear even after the
     * view has been detached.
     */
    public void notifyFail() {
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * Drops the view, then cancels the form request; running uploads are not cancelled, but their
     * callbacks check the view for null and so skip it.
     */
    public void detachView() {
        if (submitView != null) {
            submitView = null;
        }
        if (callSearch != null) {
            callSearch.cancel();
        }
    }
}
