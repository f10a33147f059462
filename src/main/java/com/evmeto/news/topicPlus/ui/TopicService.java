/*
 * Runs a video through VideoProcessor.cutVideo into filePath, reporting progress by notification
 * and broadcast. When progress reaches 100 and the run was not cancelled, it swaps the video entry
 * in the media list for the output file and uploads it as a social post or as a topic discussion.
 * onHandleIntent copies the intent extras into fields, which the progress listener and its worker
 * thread read later. A worker thread starts at most once per intent. If cutVideo throws, a
 * broadcast with serviceSuccess false is sent instead.
 */
package com.evmeto.news.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.CreatSocialPostBean;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.util.StringUtils;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.VideoProcessor;

import java.util.ArrayList;

public class TopicService extends IntentService {

    /**
     * Media paths from the intent; before upload, each entry containing ".mp4" is replaced with
     * filePath.
     */
    ArrayList<String> mDataList;
    String hint = "";
    /**
     * Non-null once the upload thread for the current intent has been created, so later 100
     * percent callbacks do not start another.
     */
    Thread thread;
    /**
     * The upload runs only while this is true, and it is cleared after the first upload.
     */
    boolean isOne;
    String videoPath, filePath, topicID, discussID, uid, content, videoLength, videoSize, videoRatio;
    CreatSocialPostBean creatSocialPostBean;
    CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    boolean isSocical;

    public TopicService() {
        super("topic");
    }

    /**
     * Action used by every broadcast this service sends, so receivers must register for this
     * string.
     */
    public String RESULT_Topic = "TopicReceiver";

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reset on each intent so the new intent's 100 percent callback can start its own thread.
        thread = null;
        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        mDataList = intent.getStringArrayListExtra("dataList");
        topicID = intent.getStringExtra("topicID");
        discussID = intent.getStringExtra("discussID");
        uid = intent.getStringExtra("uid");
        content = intent.getStringExtra("content");
        hint = intent.getStringExtra("hint");
        videoLength = intent.getStringExtra("videoLength");
        videoSize = intent.getStringExtra("videoSize");
        videoRatio = intent.getStringExtra("videoRatio");
        // A missing bean is replaced with an empty one, so the social upload path is never handed
        // null.
        creatSocialPostBean = (CreatSocialPostBean) intent.getSerializableExtra("creatSocialPostBean");
        if (creatSocialPostBean == null)
            creatSocialPostBean = new CreatSocialPostBean();
        if (StringUtils.isEmpty(hint))
            hint = getResources().getString(R.string.topic_submint_success);
        isOne = intent.getBooleanExtra("isOne", false);
        isSocical = intent.getBooleanExtra("isSocical", false);
        // The callbacks are empty, so start, success and failure of the presenter's work are not
        // observed here.
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(ReaderApplication.getInstace(), new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean object) {

            }

            @Override
            public void onFail(Boolean object) {

            }
        });
        // Publishes this presenter through the application instance, overwriting whatever that
        // field held before.
        ReaderApplication.getInstace().compressUploadImagesPresenterIml = compressUploadImagesPresenterIml;
        // Registered through a static method before cutVideo is called, so progress from that call
        // can reach this listener.
        VideoProcessor.setOnPressListener(new VideoProcessor.OnPressListener() {
            @Override
            public void onPress(int press, float progres) {
                ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("压缩中",progres);
                // Each step is broadcast with both the integer step and the float progress;
                // setPackage limits delivery to that package.
                Intent intentBroadcast = new Intent(RESULT_Topic);
                intentBroadcast.putExtra("servicePress", press);
                intentBroadcast.putExtra("serviceProgres", progres);
                intentBroadcast.setPackage("com.evmeto.news");
                sendBroadcast(intentBroadcast);
                Log.e("intentBroadcast", "=================>" + press);
                // The upload starts only at step 100 and only if VideoDecodeThread's cancel flag
                // is unset, so a cancelled run never uploads.
                if (press == 100 && !VideoDecodeThread.isCancle) {
                    if (thread == null) {
                        thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Waits one second before rewriting the list; if interrupted,
                                    // the stack trace is printed and the work continues.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Every match is replaced, so ["a.jpg", "b.mp4"] becomes ["a.jpg",
                                // filePath], and two videos would both point at the single output
                                // file.
                                for (int i = 0; i < mDataList.size(); i++) {
                                    if (mDataList.get(i).contains(".mp4"))
                                        mDataList.set(i, filePath);
                                }
                                if (isOne) {
                                    if (!isOne) {
                                        thread.interrupt();
                                        thread = null;
                                    }
                                    // isSocical chooses the social post upload, which takes size,
                                    // length and ratio. Otherwise the topic discussion upload
                                    // runs, with discussID set on the presenter first and "0"
                                    // passed as a fixed argument.
                                    if (isSocical) {
                                        compressUploadImagesPresenterIml.uploadDynamicSocialVideoInfo(hint, videoSize, videoLength, videoRatio, creatSocialPostBean, mDataList);
                                    } else {
                                        compressUploadImagesPresenterIml.discussID = discussID;
                                        compressUploadImagesPresenterIml.uploadVideoInfo(hint, topicID, uid, content, "0", mDataList);
                                    }
                                    isOne = false;
                                }
                            }
                        };
                        thread.start();
                    }
                }
            }
        });
        try {
            // Start and end times of 0 are passed, and the output goes to filePath, the same path
            // later put into the media list.
            VideoProcessor.cutVideo(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intentBroadcast = new Intent(RESULT_Topic);
            // The failure broadcast carries only serviceSuccess false and no progress extras.
            intentBroadcast.putExtra("serviceSuccess", false);
            sendBroadcast(intentBroadcast);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
