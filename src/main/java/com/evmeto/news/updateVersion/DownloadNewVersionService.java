/*
 * Downloads a new APK on a background worker and reports its state to a ResultReceiver passed in
 * the intent, using the START, PROGRESS, END and ERROR codes defined here. onHandleIntent reads
 * the URL, the version code and the receiver, then starts the download. Its callbacks toggle the
 * application's is_downloading_newversion flag and cache the file path. update sends percentage
 * progress through the same receiver.
 */
package com.evmeto.news.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.glide.ProgressListener;
import com.evmeto.news.core.network.service.BaseProgressService;
import com.evmeto.news.digital.model.CallBackListener;
import com.galvovex.common.util.Loger;

import java.io.File;

public class DownloadNewVersionService extends IntentService implements ProgressListener {
    public static final int UPDATA_DOWNLOAD_START = 0;//开始下载
    public static final int UPDATA_DOWNLOAD_END = 1;//完成下载
    public static final int UPDATA_DOWNLOAD_ERROR = 2;//下载失败
    public static final int UPDATA_DOWNLOAD_PROGRESS = 3;//下载进度
    private ReaderApplication readApp = null;//app
    private Context mContext;

    private ResultReceiver receiver = null;
    private String newVersionUrl;//新版本下载地址
    private String newVersionCode;

    private boolean isForceUpdate = false;
    ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * IntentService needs a no-argument constructor; the name labels its worker thread.
     */
    public DownloadNewVersionService() {
        super(DownloadNewVersionService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application is captured in onCreate, before onHandleIntent runs, because the
        // callbacks set its download flag.
        readApp = (ReaderApplication) getApplication();
        mContext = readApp.getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An exception thrown while reading the extras or starting the download is only printed,
        // and no result code reaches the receiver.
        try {
            newVersionUrl = intent.getStringExtra("new_version_url");
            newVersionCode = intent.getStringExtra("new_version_code");
            // update sends through this field, so it must be set before any progress is reported.
            receiver = intent.getParcelableExtra("receiver");

            // The file name is built from the version code; for example, code "25" gives
            // "zwbd_25.apk". This service is also passed to getInstance.
            BaseProgressService.getInstance(this).downloadNewVersionFile(newVersionUrl, "zwbd_" + newVersionCode + ".apk", true, new CallBackListener<String>() {

                @Override
                public void onStart() {
                    readApp.is_downloading_newversion = true;
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", UPDATA_DOWNLOAD_START);
                    receiver.send(UPDATA_DOWNLOAD_START, bundle);
                }

                @Override
                public void onSuccess(String result) {
                    // Success is reported only if the returned path exists on disk; otherwise it
                    // is sent as ERROR and the cached path is emptied.
                    if (new File(result).exists()) {//下载完成
                        Bundle bundle = new Bundle();
                        bundle.putInt("download_new_version", UPDATA_DOWNLOAD_END);
                        bundle.putString("download_new_version_path", result);
                        mCache.put("download_new_version_path",  "" + result);
                        readApp.is_downloading_newversion = false;
                        receiver.send(UPDATA_DOWNLOAD_END, bundle);
                    } else {
                        readApp.is_downloading_newversion = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("download_new_version", UPDATA_DOWNLOAD_ERROR);
                        mCache.put("download_new_version_path",  "");
                        receiver.send(UPDATA_DOWNLOAD_ERROR, bundle);
                    }
                }

                @Override
                public void onFail(String result) {
                    readApp.is_downloading_newversion = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", UPDATA_DOWNLOAD_ERROR);
                    mCache.put("download_new_version_path",  "");
                    receiver.send(UPDATA_DOWNLOAD_ERROR, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // Example: 512 of 2048 bytes gives 0.25 and progress 25, and the cast truncates, so 2047
        // of 2048 reports 99. If contentLength is 0, the division yields infinity or NaN, which
        // the cast turns into Integer.MAX_VALUE or 0.
        double percent = ((bytesRead / (double) contentLength));
        int progress = (int) ((percent) * 100);
        Loger.i("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + progress);
        Bundle bundle = new Bundle();
        bundle.putInt("download_new_version", UPDATA_DOWNLOAD_PROGRESS);
        bundle.putInt("download_new_version_progress", progress);
        receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
    }
}
