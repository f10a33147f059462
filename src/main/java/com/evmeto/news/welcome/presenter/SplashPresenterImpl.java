/*
 * Drives the splash screen by starting SplashDownloadService with a ResultReceiver, then reacting
 * to its events on the handler's thread. Each event updates status flags and may show the
 * close-app, network-error or data-error view. Once the config has arrived and no data error is
 * flagged, loading is hidden and the config is passed to the view. onDestroy drops the view
 * reference, so later events no longer reach it.
 */
package com.evmeto.news.welcome.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.view.SplashView;
import com.galvovex.common.util.Loger;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();
    private Context mContext = null;
    private SplashView mSplashView = null;
    private SplashDownloadReceiver splashDownloadReceiver;

    private ConfigResponse configResponse;
    private boolean isConfigDownload = false;
    /**
     * Starts true and nothing here clears it; only isConfigDownload and isDataError decide whether
     * the page is shown.
     */
    private boolean isColumnDownload = true;
    private boolean isNetError = false;
    private boolean isDataError = false;


    public SplashPresenterImpl(Context context, SplashView splashView) {
        mContext = context;
        mSplashView = splashView;
    }

    public void initialized() {

    }

    /*加载配置*/
    public void loadConfigData() {
        mSplashView.showLoading();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and results are delivered on that thread.
        splashDownloadReceiver = new SplashDownloadReceiver(new Handler());
        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", splashDownloadReceiver);
        mContext.startService(intent);
    }

    public void onDestroy(){
        if (splashDownloadReceiver != null) {
            // Code 0 falls outside event handling. Because send posts to the handler, the result
            // runs after mSplashView is cleared below, so displaySplashPage's null check blocks
            // any view call.
            splashDownloadReceiver.send(0, new Bundle());
        }
        if (mSplashView != null) {
            mSplashView = null;
        }
    }

    /**
     * 显示启动页内容
     */
    private void displaySplashPage() {
        if (mSplashView!=null){
            mSplashView.hideLoading();
            if(configResponse != null){
                if (mSplashView != null) {
                    mSplashView.loadSplashData(configResponse);
                }
            }
        }
    }

    private class SplashDownloadReceiver extends ResultReceiver {

        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Other codes skip event handling.
            if (resultCode == SplashDownloadService.UPDATA_DOWNLOAD_PROGRESS) {

                // getInt returns 0 when the key is missing, and 0 matches no event.
                int progess = resultData.getInt("DownloadProgress");
                if (progess == SplashDownloadService.EVENT_SPLASH_CLOSE_APP) {
                    isDataError = true;
                    if (mSplashView != null) mSplashView.showCloseApp();
                }else
                if(progess == SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED) {
                    isConfigDownload = true;
                    isDataError = false;
                    // Config-finished also clears isDataError, so it is the only event that can
                    // open the display gate below.
                    configResponse = (ConfigResponse)resultData.getSerializable("configResponse");

                } else if(progess == SplashDownloadService.EVENT_COLUMNS_DOWNLOAD_FINISHED) {
                    isColumnDownload = true;

                } else if(progess == SplashDownloadService.EVENT_SPLASH_NET_ERROR) {
                    isNetError = true;
                    if (mSplashView != null) mSplashView.showNetError();
                } else if(progess == SplashDownloadService.EVENT_SPLASH_DATA_ERROR) {
                    isDataError = true;
                    if (mSplashView != null) mSplashView.showError(mContext.getString(R.string.loading_error));
                }
            }
            Loger.i(TAG, TAG + ", isConfigDownload=" + isConfigDownload + ", isTemplateDownload=" + ", isColumnDownload=" + isColumnDownload+", isDataError="+isDataError+", isNetError="+isNetError);
            // Shown only when config has arrived and no later error is flagged. For example,
            // config-finished gives true and false, so the page is shown; a data error after that
            // sets isDataError and blocks further display until another config-finished arrives.
            if (isConfigDownload && !isDataError) {
                displaySplashPage();
            }

        }
    }

}
