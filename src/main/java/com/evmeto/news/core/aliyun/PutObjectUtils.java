/*
 * Wraps an OSS client and a bucket name; getInstance builds a new wrapper on each call.
 * asyncPutObjectFromLocalFile turns a local path into a put request with an optional content type
 * and an optional progress callback, starts it through the client and returns the task handle. The
 * completed callback reports success or failure.
 */
package com.evmeto.news.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evmeto.news.util.FileTypeUtil;
import com.galvovex.common.util.Loger;

/**
 * Simple (one-shot) OSS upload of a local file to an object key of the bucket.
 */
public class PutObjectUtils {

    private static final String TAG = "PutObjectUtils";

    private final OSS oss;
    private final String bucket;

    private PutObjectUtils(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public static PutObjectUtils getInstance(OSS oss, String bucket) {
        return new PutObjectUtils(oss, bucket);
    }

    /**
     * Uploads uploadFilePath as objectKey. module and fileType ("pic", "video"...) name what is
     * uploaded; the content type follows the file's extension.
     */
    public OSSAsyncTask asyncPutObjectFromLocalFile(String module, String fileType, String callBackBody,
                                                    String objectKey, String uploadFilePath,
                                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                                    OSSProgressCallback<PutObjectRequest> progressCallback) {
        Loger.i(TAG, "upload " + module + "/" + fileType + ": " + uploadFilePath + " -> " + objectKey);
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        String mimeType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
        // Metadata is set only when a type is found for the extension, so an unknown extension
        // leaves the content type to the service.
        if (mimeType != null && mimeType.length() > 0) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(mimeType);
            put.setMetadata(metadata);
        }
        if (progressCallback != null) {
            put.setProgressCallback(progressCallback);
        }
        // The returned task can be used to cancel the upload or to wait for it.
        return oss.asyncPutObject(put, completedCallback);
    }
}
