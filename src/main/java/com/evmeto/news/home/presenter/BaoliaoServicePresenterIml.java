/*
 * Fetches temporary object-storage credentials from the server, builds an OSS client from them,
 * uploads each attachment through a resumable upload, and then signs and posts the tip-off form
 * with the uploaded file URLs. The credential and path settings sit in static fields, so every
 * instance shares the last loaded values. uploadVideoInfo uses the client that initUploadParams
 * stores in oss, so parameters must be loaded before files are uploaded. Results are not returned:
 * upload and submit outcomes are posted as EventBus events. When fromUpdate is set, the form goes
 * to the modify path and is signed with updateTipoffID.
 */
package com.evmeto.news.home.presenter;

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
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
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
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoServicePresenterIml implements Presenter {

    private UploadEnCodingResponse uploadParamsResponse1;
    private BaseApiInterface baseApiInterface;
    /**
     * Last parameter response received from the server; initialized reuses it to rebuild the
     * client before a fresh response arrives.
     */
    private UploadParamsResponse uploadParamsResponse;
    /**
     * Client built by initUploadParams and shared by every upload helper; each parameter load
     * replaces it.
     */
    private OSS oss;
    /**
     * Upload helpers of the latest uploadVideoInfo call; the list is cleared when that call has
     * files.
     */
    List<ResumableUploadUtils> listUpload = new ArrayList<>();
    /**
     * Tasks of started uploads; detachView cancels every task held here.
     */
    List<OSSAsyncTask> listOSSTask = new ArrayList<>();
    private final static String uploadFilePath = "";
    private Call callInfo;
    private Call callImageFile;
    // 外网访问地址示例：http://oss-cn-hangzhou.aliyuncs.com
    private static String endpoint = "";
    /**
     * These settings are static, so each load overwrites them for all instances. uploadDir and
     * uploadFileSub build object names, and webRoot and picRoot prefix the stored attachment URLs.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    /**
     * Cache whose app_token entry is removed when the server rejects the app token.
     */
    private ACache mCache;
    private static String callBackBody = "";
    /**
     * Pending form submission; its cancel state decides whether failure events are still posted.
     */
    private Call SubmitCall;
    /**
     * When true, the form goes to the modify path, the signed string includes updateTipoffID, and
     * the id is sent as the id field.
     */
    public boolean fromUpdate;
    public String updateTipoffID = "";
    public int classifyID = 0;   //分类ID

    public BaoliaoServicePresenterIml() {
        mCache=ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        // If parameters are already held, the client is rebuilt from them at once. The fresh
        // response then rebuilds the client again.
        boolean isCall=false;
        if (uploadParamsResponse != null) {
            isCall=true;
            initUploadParams(uploadParamsResponse);
        }
        final boolean finalIsCall = isCall;
        // The sid and uid from the common request headers identify the user to the credential
        // endpoint.
        HashMap<String,String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().simpleGetRequestWithToken("/ossApi/getOssAccessTokenInfoDy", TokenUtils.getOSSInfoUrl2(headers.get("sid"),headers.get("uid")), "", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                // A null or empty response is ignored and no event is posted.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A response needs both success and msg keys; anything else goes to
                        // onFail, which does nothing here.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                // A rejected app token only removes the cached app_token entry; no
                                // retry is made from this method.
                                if (msg.contains("appToken")) {
                                    mCache.remove("app_token");

                                } else {
                                    onFail("");

                                }
                            } else {
                                try {
                                    String info = jsonObject.optString("info");
                                    // If parsing throws, the previous response stays in the field
                                    // and initUploadParams rebuilds the client from it.
                                    uploadParamsResponse = UploadParamsResponse.objectFromData(info);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                initUploadParams(uploadParamsResponse);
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
            public void onFail(String s) {

            }

        });

    }

    /**
     * A null response leaves every setting and the client unchanged; otherwise the static fields
     * are copied and a new client replaces oss.
     */
    public void initUploadParams(UploadParamsResponse response) {

        if (response != null) {
            endpoint = response.endpoint;
            if (StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(response.region)) {
                endpoint = "http://" + response.region + ".aliyuncs.com";
            }
            accessKeyId = response.accessKeyId;
            accessKeySecret = response.accessKeySecret;
            mBucket = response.bucket;
            uploadDir = response.uploadDir;
            uploadFileSub = response.uploadFile;
            webRoot = response.webRoot;
            picRoot = response.picRoot;
            stsToken = response.stsToken;
            callBackBody = response.callbackBody;
            try {
                // Temporary credentials combine the key pair with the STS token; any exception
                // while building the client posts the failure events.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.enableLog();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.getUserAgent());
                // The same user agent is also sent with the form submission.
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                notifyFail();
            }
        }
    }

    /**
     * Posts two non-sticky failure events with the upload_fail text, one for the upload screen and
     * one for the notification.
     */
    public void notifyFail() {
        EventBus.getDefault().post(new MessageEvent.VideoUploadMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
        EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
    }

    /**
     * Each file is uploaded under a name built from its index and extension. The form is submitted
     * once every started upload has succeeded, or immediately when there are no files. The attachment
     * lists are recreated on every call.
     */
    public void uploadVideoInfo(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
            baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
            baoliaoPostBean.attachmentBean.pics = new ArrayList<>();
            baoliaoPostBean.attachmentBean.videos = new ArrayList<>();
            baoliaoPostBean.attachmentBean.videoPics = new ArrayList<>();
            // Only paths of at least four characters are counted and uploaded, because the last
            // four characters are taken as the extension; total is that count.
            if (baoliaoImageFileMap != null && baoliaoImageFileMap.size() > 0) {
                listUpload.clear();
                int count = 0;
                for (String path : baoliaoImageFileMap) {
                    if (path.length() >= 4) count++;
                }
                final int total = count;
                // One counter is shared by all callbacks, so exactly one success, the one that
                // reaches total, triggers submission.
                final AtomicInteger finished = new AtomicInteger();
                //对象上传
                for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                    String uploadFilePath = baoliaoImageFileMap.get(i);
                    if (uploadFilePath.length() >= 4){
                        String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                        // The index i counts skipped short paths too. For example, uploadDir "d/",
                        // uploadFileSub "f", i = 2 and ".mp4" give "d/f_2.mp4".
                        String uploadObject = uploadDir + uploadFileSub + "_" + i + dis;
                        Loger.e("successLocation", uploadFilePath);
                        // 创建ObjectMetadata对象。
                        ObjectMetadata metadata = new ObjectMetadata();
                        // The content type is set only when a MIME type can be derived from the
                        // path.
                        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
                        Loger.i("mIMEType", "video-mIMEType:" + mIMEType);
                        if (!StringUtils.isBlank(mIMEType)) {
                            metadata.setContentType(mIMEType); //mp4 video/mp4  jpg image/jpeg
                        }
                        // Each file gets its own helper, bound to the current client and bucket.
                        final ResumableUploadUtils resumableUploadUtils = new ResumableUploadUtils(oss, mBucket, uploadObject, uploadFilePath);
                        listUpload.add(resumableUploadUtils);
                        CallBackListener callBackListener = new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Only the exact string "success" counts. Failures reach
                                // onFail.
                                if (result.equals("success")) {
                                    // Only a ".jpg" ending marks a cover picture under picRoot. A
                                    // path ending in "jpeg" yields "jpeg", so it is stored under
                                    // webRoot with the videos. For example, picRoot "p" and object
                                    // "d/f_2.jpg" give "p/d/f_2.jpg".
                                    if (".jpg".equalsIgnoreCase(dis)) {
                                        String successLocation = "" + picRoot + "/" + uploadObject;
                                        baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                                        Loger.e("successLocation", successLocation);
                                    } else {
                                        String successLocation = "" + webRoot + "/" + uploadObject;
                                        baoliaoPostBean.attachmentBean.videos.add(successLocation);
                                        Loger.e("successLocation", successLocation);
                                    }
                                    // The form is submitted once, after the last upload has
                                    // succeeded, so every attachment is included.
                                    if (finished.incrementAndGet() == total) {
                                        commitBaoliaoInfo(baoliaoPostBean);
                                    }
                                    if (!".jpg".equalsIgnoreCase(dis)) {
                                        resumableUploadUtils.setCancle();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String s) {
                                // A failed upload posts the failure events without raising
                                // finished, so this call never submits the form.
                                notifyFail();
                            }
                        };
                        resumableUploadUtils.resumableUpload("", metadata, 0, dis, null, callBackListener);
                        // The task is kept so that detachView can cancel the upload.
                        OSSAsyncTask ossAsyncTask = resumableUploadUtils.getOSSAsyncTask();
                        listOSSTask.add(ossAsyncTask);
                    }
                }
            } else {
                // With no files, the form is submitted at once with empty attachment lists.
                commitBaoliaoInfo(baoliaoPostBean);
            }
        }

    /**
     * Serializes the attachments, fetches the app token, signs the fields and posts the form. The
     * outcome is reported only through EventBus events and the progress reminders.
     */
    private void commitBaoliaoInfo(final BaoliaoPostBean baoliaoPostBean) {
        // attachment must be set before signing, because its JSON is part of the signed string.
        baoliaoPostBean.attachment = GsonUtils.toJson(baoliaoPostBean.attachmentBean);
        if (baseApiInterface == null)
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                // One params map supplies both the signed values and the request headers, so the
                // nonce and timestamp match between the signature and the call.
                final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                baoliaoPostBean.sid = params.get("sid");
                baoliaoPostBean.userID = params.get("uid");
                baoliaoPostBean.deviceID = params.get("deviceID");
                baoliaoPostBean.source = params.get("source");


                String sign = null;
                String tenant = params.get("tenant");
                final String nonce = params.get("nonce");

                String timeStamp = params.get("timeStamp");
                try {
                    String append = "/api/tipOffDy";
                    String appendSign = "";
                    // Modify mode changes the signed path and inserts the tip-off id into the
                    // signed string after resVersion.
                    if (fromUpdate) {
                        append = "/api/modiifyTipOff";
                        appendSign = updateTipoffID + "";
                    }
                    // The values are joined in a fixed order, and a null value becomes the text
                    // "null" through concatenation. If encryption throws, sign stays null and the
                    // form is still sent.
                    sign = AESCrypt.encrypt(StringUtils.getAppStr(appToken, append),
                            tenant + nonce + timeStamp + params.get("version") + params.get("appVersion")
                                    + params.get("resVersion") + appendSign
                                    + baoliaoPostBean.userID + baoliaoPostBean.userName + baoliaoPostBean.phone + baoliaoPostBean.topic + baoliaoPostBean.content + baoliaoPostBean.attachment + params.get("deviceID")
                                    + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                baoliaoPostBean.sign = sign;
                // The form fields mirror the signed values, but classifyID is sent without being
                // part of the signature.
                HashMap<String, String> map = new HashMap<>();
                map.put("attachment", baoliaoPostBean.attachment);
                map.put("content", baoliaoPostBean.content);
                map.put("deviceID", baoliaoPostBean.deviceID);
                map.put("phone", baoliaoPostBean.phone);
                map.put("sid", baoliaoPostBean.sid);
                //修改传ID
                if (fromUpdate) {
                    map.put("id", updateTipoffID);
                }
                map.put("classifyID", classifyID + "");
                map.put("sign", baoliaoPostBean.sign);
                map.put("source", baoliaoPostBean.source);
                map.put("topic", baoliaoPostBean.topic);
                map.put("userID", baoliaoPostBean.userID);
                map.put("userName", baoliaoPostBean.userName);


                // The wToken is derived from the form map alone, with no URL.
                String wToken = StringUtils.getwToken(null, map);
                SubmitCall = baseApiInterface.customPostMethodBean_appVersion(wToken, params.get("tenant"), appToken, params.get("timeStamp"), params.get("nonce"), params.get("version"), getBaoliaoInfoUrl(), map, WebViewUtils.getUserAgent());
                SubmitCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A missing body counts as a failure unless detachView cancelled the
                            // call.
                            if (response.body() == null) {
                                if (!call.isCanceled()) {
                                    notifyFail();
                                }
                                return;
                            }
                            String result = response.body().toString();

                            // The body is decrypted with this request's nonce and deviceID before
                            // it is parsed as JSON.
                            result = StringUtils.getAESKey(nonce, params.get("deviceID"), result);
                            JSONObject jsonObject = new JSONObject(result);

                            // A missing success key throws a JSONException, which is only printed,
                            // so no event is posted.
                            boolean sucess = jsonObject.getBoolean("success");

                            if (sucess) {
                                if (!SubmitCall.isCanceled()) {
                                    BaoliaoResponse baoliaoResponse = new BaoliaoResponse();
                                    baoliaoResponse.msg = "";
                                    baoliaoResponse.success = sucess;

                                    Gson gson = new Gson();
                                    gson.toJson(baoliaoResponse);
                                }
                                // Success posts a success event and completes both the progress
                                // notification and the dialog, whether or not the call was
                                // cancelled.
                                EventBus.getDefault().post(new MessageEvent.VideoUploadMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.ask_submint_success), true));
                                ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBarComplete("提交成功");
                                ReminderVideoProgressUtils.getInstance().setDialogwithProgressBarComplete();
                            } else {
                                if (!SubmitCall.isCanceled()) {
                                    // A rejected submit posts a sticky notification event in
                                    // addition to the normal failure events.
                                    EventBus.getDefault().postSticky(new MessageEvent.VideoNotificationMessageEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                    notifyFail();
                                }
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Cancelled calls end silently, so leaving the screen produces no failure
                        // message.
                        if (!call.isCanceled()) {
                            notifyFail();
                        }
                    }
                });
            }

            @Override
            public void onFail(String s) {
                // Failure is reported when no submit exists yet or the existing one was not
                // cancelled.
                if (SubmitCall == null || !SubmitCall.isCanceled()) {
                    notifyFail();
                }
            }
        });
    }

    /**
     * 爆料提交接口地址，修改时使用修改接口
     */
    private String getBaoliaoInfoUrl() {
        if (fromUpdate) {
            return "https://tipoff.example/api/modiifyTipOff";
        }
        return "https://tipoff.example/api/tipOffDy";
    }

    /**
     * Cancels the image call, the submit call and every stored upload task. The submit callbacks
     * check cancellation and skip their failure events.
     */
    public void detachView() {
        Log.e("取消上传", "取消成功");
        if (callImageFile != null && !callImageFile.isCanceled()) {
            callImageFile.cancel();
        }
        if (SubmitCall != null) {
            SubmitCall.cancel();
        }

        if(listOSSTask!=null) {
            for(int i=0;i<listOSSTask.size();i++){
                OSSAsyncTask ossAsyncTask= listOSSTask.get(i);
                ossAsyncTask.cancel();
            }
        }
    }
}
