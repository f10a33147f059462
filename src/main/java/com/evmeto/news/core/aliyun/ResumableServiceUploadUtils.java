/*
 * Runs a resumable upload of one local file to an OSS bucket and object through the Alibaba Cloud
 * OSS Android SDK, and feeds its progress into the upload notification. resumableUpload sets the
 * starting progress, makes sure a record directory exists, and builds a request when none is
 * given. It then starts the async task and keeps it in resumableTask, so that setCancle can stop
 * it. The outcome reaches the CallBackListener: "success" on success, or the error message on
 * failure unless the upload was cancelled. Files whose suffix is .jpg get no notification updates.
 */
package com.evmeto.news.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.io.File;

public class ResumableServiceUploadUtils {
    private OSS oss;
    private String testBucket;
    private String testObject;
    private String uploadFilePath;
    public OSSAsyncTask resumableTask;
    ResumableUploadRequest requests;
    /**
     * Static, so every instance of this class shares one value, and concurrent uploads overwrite
     * each other's progress.
     */
    private static float progress=0f;
    /**
     * Only stores the values; nothing is sent until resumableUpload runs.
     */
    public ResumableServiceUploadUtils(OSS oss, String testBucket, String testObject, String uploadFilePath){
        this.oss=oss;
        this.testBucket=testBucket;
        this.testObject=testObject;
        this.uploadFilePath=uploadFilePath;
    }
    public OSSAsyncTask getOSSAsyncTask(){
        return resumableTask;
    }
    /**
     *
     * @param recordDirectory 设置断点续传记录缓存目录
     * @param progr   初始化进度
     * @param dis  文件后缀
     */
    public void resumableUpload(String  recordDirectory, ObjectMetadata metadata, float progr, String dis, ResumableUploadRequest request, final CallBackListener<String> callBackListener){
        // A given request is used as is: metadata, recordDirectory and the progress callback below
        // apply only when request is null.
        ResumableUploadRequest resumableUploadRequest = request;
        // The comparison ignores case, so ".JPG" also skips this. For other files the bar starts
        // at progr; for example, 0.5 shows 50.
        if (!".jpg" .equalsIgnoreCase(dis)){
            progress = progr;
            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("上传中", progress);
        }
        if (StringUtils.isBlank(recordDirectory)){
            // A blank directory gets a new timestamped folder, so that call has no earlier record
            // to resume from; resuming needs the same directory passed again.
            recordDirectory=FileUtils.VideoCacheSD + File.separator + "oss_record/"+System.currentTimeMillis() + "/";
        }

        File recordFiledir = new File(recordDirectory);
        if(!recordFiledir.exists()){
            recordFiledir.mkdirs();
        }

        if(resumableUploadRequest==null) {
            resumableUploadRequest = new ResumableUploadRequest(testBucket, testObject,
                    uploadFilePath,
                    recordDirectory);
            resumableUploadRequest.setMetadata(metadata);
            // Keeps the uploaded parts and the record when the task is cancelled, so a later call
            // with the same record directory can continue.
            resumableUploadRequest.setDeleteUploadOnCancelling(false);
            if (resumableUploadRequest.getProgressCallback() == null) {
                resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Loger.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Here the suffix comes from the path, not from the dis argument; a path
                        // shorter than four characters throws StringIndexOutOfBoundsException.
                        String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                        if (!".jpg" .equalsIgnoreCase(dis)) {
                            // Example: 30 MB sent of 120 MB gives 0.25, shown as bar 25 and
                            // "25.00%".
                            progress = (float) currentSize / (float) totalSize;
                            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("上传中", progress);
                        }
                    }
                });
            }
        }
        final String finalRecordDirectory = recordDirectory;
        // The upload runs off the calling thread; the returned task is kept for setCancle and
        // getOSSAsyncTask.
        resumableTask = oss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Loger.d("resumableUpload", "success!");
                String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                // The listener gets only the fixed string "success", not the result object.
                callBackListener.onSuccess("success");
            }
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Blocks this callback thread for 3 s, logs, and tells callBackListener unless the
                // upload was cancelled. No retry is started here.
                try {
                    Thread.sleep(3000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // 服务端错误时clientExcepion为null
                String errorMessage = clientExcepion != null ? clientExcepion.getMessage()
                        : (serviceException != null ? serviceException.getMessage() : null);
                Loger.e("resumableUpload", "Try again!  ecxepion:"+errorMessage+"-----finalRecordDirectory:"+finalRecordDirectory);
                // A cancel through setCancle arrives as a client exception flagged as cancelled
                // and is not reported. Boolean.TRUE.equals also treats a null flag as not
                // cancelled.
                if (clientExcepion == null || !Boolean.TRUE.equals(clientExcepion.isCanceledException())) {
                    callBackListener.onFail(errorMessage);
                }
            }
        });
    }
    /**
     * 取消上传
     */
    public void setCancle(){
        if(resumableTask!=null){
            // Before resumableUpload has run, there is no task and this does nothing.
            resumableTask.cancel();
        }
    }
}
