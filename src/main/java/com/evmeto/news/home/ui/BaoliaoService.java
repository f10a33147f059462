/*
 * Runs a tip-off submission in the background: each Intent's extras supply the video source, the
 * output path, the attachment list and the submitter's name, phone, content and topic. A new
 * presenter is set up with the update flag, tip-off ID and classification ID, then stored on the
 * application object before the video is cut into filePath. A progress listener, registered before
 * the cut, turns each callback into a notification update and a package-scoped broadcast. When
 * progress reaches 100, it starts a thread that swaps video entries for the cut file and uploads
 * through the presenter. The nested AsyncTask runs a similar compress, broadcast and upload
 * sequence through SiliCompressor.
 */
package com.evmeto.news.home.ui;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.home.model.BaoliaoPostBean;
import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;
import com.galvovex.common.util.Loger;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.VideoProcessor;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Each Intent is handled on the IntentService worker thread; its extras overwrite the fields
 * below, and the upload thread works from copies taken when that Intent is handled.
 */
public class BaoliaoService extends IntentService {
              String videoPath;
              String topicStr;
              String filePath;
              ArrayList<String> mDataList;
              String contentStr;
              String nameStr;
              String phoneStr;
              BaoliaoServicePresenterIml baoliaoPresenterIml;
              /**
               * Action string for every progress and failure broadcast; receivers get
               * servicePress, serviceProgres or serviceSuccess extras.
               */
              public String RESULT_BAOLIAO = "BaoliaoReceiver";
              /**
               * Upload thread started by the progress listener; a non-null value stops the
               * listener from starting a second one.
               */
              Thread thread;
              boolean isOne;
    public BaoliaoService( ) {
        super( "baoliao" );
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Clearing the previous Intent's thread reference lets this Intent's listener start its
        // own upload thread.
        thread = null;
        videoPath = intent.getStringExtra( "videoPath" );
        topicStr = intent.getStringExtra( "topicStr" );
        filePath = intent.getStringExtra( "filePath" );
        mDataList = intent.getStringArrayListExtra( "dataList" );
        contentStr = intent.getStringExtra( "contentStr" );
        nameStr = intent.getStringExtra( "nameStr" );
        phoneStr = intent.getStringExtra( "phoneStr" );
        // When the extras are absent, fromUpdate defaults to false and classifyID to 0, and
        // updateTipoffID may be null.
        boolean fromUpdate = intent.getBooleanExtra("fromUpdate",false);
        String updateTipoffID = intent.getStringExtra("updateTipoffID");
        int classifyID = intent.getIntExtra("classifyID",0);
        isOne = intent.getBooleanExtra("isOne",false);
        // A new presenter is made for each Intent and initialized before its fields are set, then
        // published on the application object.
        baoliaoPresenterIml = new BaoliaoServicePresenterIml();
        baoliaoPresenterIml.initialized();
        baoliaoPresenterIml.fromUpdate = fromUpdate;
        baoliaoPresenterIml.updateTipoffID = updateTipoffID;
        baoliaoPresenterIml.classifyID = classifyID;
        ReaderApplication.getInstace().baoliaoPresenterIml = baoliaoPresenterIml;
        // These final copies pin this Intent's values for the listener and thread, because the
        // fields can be overwritten by the next Intent before the thread runs.
        final ArrayList<String> dataList = mDataList;
        final String cutPath = filePath;
        final String name = nameStr;
        final String phone = phoneStr;
        final String content = contentStr;
        final String topic = topicStr;
        final BaoliaoServicePresenterIml presenter = baoliaoPresenterIml;
        final boolean one = isOne;
        //进度监听
        VideoProcessor.setOnPressListener( new VideoProcessor.OnPressListener() {
            @Override
            public void onPress(int press , float progres) {
                ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("压缩中" , progres);
                Intent intent2 = new Intent(RESULT_BAOLIAO);
                intent2.putExtra("servicePress",press);
                intent2.putExtra("serviceProgres",progres);
                // Limits delivery to receivers in this package.
                intent2.setPackage("com.evmeto.news");
                sendBroadcast( intent2 );
                Log.e( "intentBroadcast" ,"=================>"+press);
                // Only a callback reporting 100, with the cut not cancelled and no upload thread
                // yet, starts the upload thread.
                if(press == 100 && !VideoDecodeThread.isCancle && thread ==null) {
                    thread = new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Each entry containing .mp4 is replaced by the cut output path, so
                            // [a.jpg, clip.mp4] becomes [a.jpg, filePath]. dataList is the same
                            // object as the mDataList field, so a null list extra throws here.
                            for( int i = 0; i < dataList.size(); i++ ) {
                                if( dataList.get( i ).contains( ".mp4" ) ) {
                                    dataList.set( i , cutPath );
                                }
                            }
                            if(one){
                                if(!one){
                                    thread.interrupt();
                                    thread = null;
                                }
                                // Builds the post from this Intent's captured values and sends it
                                // with the rewritten list.
                                BaoliaoPostBean baoliaoPostBean = new BaoliaoPostBean();
                                baoliaoPostBean.userName = name;
                                baoliaoPostBean.phone = phone;
                                baoliaoPostBean.content = content;
                                baoliaoPostBean.topic = topic;
                                presenter.uploadVideoInfo( baoliaoPostBean , dataList , "" );
                                // Writes the service field, not the captured copy one.
                                isOne = false;
                            }

                        }
                    };
                   thread.start();
                }
            }
        } );
        try {
           // Runs on the worker thread; progress arrives only through the listener above.
           VideoProcessor.cutVideo(ReaderApplication.getInstace() , Uri.parse(videoPath) ,filePath, 0 ,0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the cut is reported to receivers as serviceSuccess false.
            Intent intent3 = new Intent(RESULT_BAOLIAO);
            intent3.putExtra("serviceSuccess", false);
            sendBroadcast(intent3);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compresses with SiliCompressor instead of VideoProcessor and reads the service fields
     * directly, so it uses whatever the most recent Intent stored.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, Float, String> {

        Context mContext;
        public VideoCompressAsyncTask( Context context ) {
            mContext = context;
        }

        String sourcePath;
        long startTime, endTime;
        @Override
        protected void onPreExecute( ) {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                sourcePath = paths[0];
                Log.e( "PATHS000" ,"=========>"+paths[0]);
                Log.e( "PATHS111" ,"=========>"+paths[1]);
                Log.e( "PATHS222" ,"=========>"+paths[2]);
                startTime = System.currentTimeMillis();
                filePath = SiliCompressor.with( mContext ).compressVideo( paths[0] , paths[1] ,  new MediaController.CompressProgressListener() {
                    @Override
                    public void onProgress(float percent) {
                        // A cancelled cut also cancels this task, but progress is still published
                        // for this callback.
                        if (VideoDecodeThread.isCancle) {
                            VideoCompressAsyncTask.this.cancel(true);
                        }
                        publishProgress(percent);
                    }
                } );
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Null when compressVideo threw URISyntaxException.
            return filePath;
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            super.onProgressUpdate( percent );
            // The fraction is scaled to a percentage, so 0.5 becomes 50.0, while the notification
            // still receives the raw fraction.
            float f = percent[0]*100;
            Float press = percent[0]*100;
            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("压缩中" , percent[0]);
            Intent intent2 = new Intent(RESULT_BAOLIAO);
            intent2.putExtra("servicePress",press);
            intent2.putExtra("serviceProgres",f);
            mContext.sendBroadcast( intent2 );
            Log.e( "intentBroadcast" ,"=================>"+press);
            // press is unboxed and must equal exactly 100.0f, which means a fraction of 1.0.
            // filePath here is the service field, not the compressor's result.
            if(press == 100 && !VideoDecodeThread.isCancle) {
                for( int i = 0; i < mDataList.size(); i++ ) {
                    if( mDataList.get( i ).contains( ".mp4" ) ) {
                        mDataList.set( i , filePath );
                    }
                }
                BaoliaoPostBean baoliaoPostBean = new BaoliaoPostBean();
                baoliaoPostBean.userName = nameStr;
                baoliaoPostBean.phone = phoneStr;
                baoliaoPostBean.content = contentStr;
                baoliaoPostBean.topic = contentStr;
                baoliaoPresenterIml.uploadVideoInfo( baoliaoPostBean , mDataList , "" );

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Loger.e("log", "onCancelled: ");
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute( compressedFilePath );
            endTime = System.currentTimeMillis();

            // startTime was set in doInBackground, so time is the compression duration in
            // milliseconds.
            long time = (endTime - startTime);
            File file = new File( sourcePath );
            // A null compressedFilePath throws NullPointerException here.
            File imageFile1 = new File( compressedFilePath );

            // The size is computed in KB and switched to MB at 1024 KB, so 2048 KB gives 2.0 MB.
            // value is then overwritten with the compressed file's size.
            float length = file.length() / 1024f; // Size in KB
            String value;
            if( length >= 1024 )
                value = length / 1024f + " MB";
            else
                value = length + " KB";
            length = imageFile1.length() / 1024f; // Size in KB
            if( length >= 1024 ) value = length / 1024f + " MB";
            else
                value = length + " KB";


            Loger.e( "log" , "onPostExecute=============Path: " + compressedFilePath );

            // Replaces the video entries with the compressed output before posting.
            for( int i = 0; i < mDataList.size(); i++ ) {
                if( mDataList.get( i ).contains( ".mp4" ) ) {
                    mDataList.set( i , compressedFilePath );
                }
            }
            BaoliaoPostBean baoliaoPostBean = new BaoliaoPostBean();
            baoliaoPostBean.userName = nameStr;
            baoliaoPostBean.phone = phoneStr;
            baoliaoPostBean.content = contentStr;
            baoliaoPostBean.topic = contentStr;
            baoliaoPresenterIml.uploadVideoInfo( baoliaoPostBean , mDataList , "" );
        }


    }
}
