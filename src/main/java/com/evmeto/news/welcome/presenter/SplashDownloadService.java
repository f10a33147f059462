/*
 * Background IntentService that gets the app configuration at launch and reports the result to the
 * caller's ResultReceiver. When online, it resets WelcomeService's retry count and asks it to load
 * the config. On success, theme fields are copied into the ThemeData application object and server
 * settings into ReaderApplication, then a close-app or config-finished event is sent. When
 * offline, it parses the config cached under cache_config instead and skips the theme step. Events
 * go out with result code UPDATA_DOWNLOAD_PROGRESS, and the event value is stored in the
 * DownloadProgress extra.
 */
package com.evmeto.news.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.galvovex.common.util.Loger;

public class SplashDownloadService extends IntentService {

    private ReaderApplication readApp = null;
    private Context mContext;

    /**
     * Taken from each handled intent; every event this service sends goes through it.
     */
    private ResultReceiver receiver = null;
    private long parentColumnId = 0;

    /**
     * The single result code used for every send; the actual event is the DownloadProgress int in
     * the bundle, which SplashPresenterImpl checks against the EVENT_ constants.
     */
    public static final int UPDATA_DOWNLOAD_PROGRESS = 8344;
    public static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;
    public static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;
    public static final int EVENT_COLUMNS_DOWNLOAD_FINISHED = 204;
    public static final int EVENT_SPLASH_CLOSE_APP = 207;
    private long oldVersion = 0;

    public static final int EVENT_SPLASH_NET_ERROR = 205;
    public static final int EVENT_SPLASH_DATA_ERROR = 206;

    public ACache mCache;
    private static final String TAG = SplashDownloadService.class.getSimpleName();

    public SplashDownloadService() {
        // The name passed to IntentService is used for its worker thread.
        super("SplashDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any onHandleIntent, so readApp and mCache are ready when an intent is
        // handled.
        readApp = (ReaderApplication) getApplication();
        mContext = readApp.getApplicationContext();
        mCache = ACache.get(mContext);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        try{
            if (intent != null) {
                // The key must match the extra name SplashPresenterImpl puts the receiver under.
                receiver = intent.getParcelableExtra("receiver");
                Loger.e("=======SplashDownloadService===",receiver.toString());
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    //加载配置文件
                    /*在启动页重新请求之前需要先清理计数*/

                    WelcomeService.getInstance().firstLoadRetry = 0;
                    // The result arrives through the callback; a success whose result or
                    // configResponse is null sends no event at all.
                    WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(ConfigCallBackBean result) {
                            if (result != null && result.configResponse != null) {
                                setConfigData(result.configResponse);
                            }
                        }

                        @Override
                        public void onFail(ConfigCallBackBean result) {
                            // Any load failure is reported as a data error, not as a network
                            // error.
                            Loger.i(TAG,"SplashDownloadService-4");
                            Bundle bundle = new Bundle();
                            bundle.putInt("DownloadProgress",EVENT_SPLASH_DATA_ERROR);
                            receiver.send(UPDATA_DOWNLOAD_PROGRESS,bundle);
                        }
                    });
                } else {
                    offlineRead();
                }
            }
        }catch (Exception e){
            // Any exception thrown while starting the load is also reported as a data error.
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress",EVENT_SPLASH_DATA_ERROR);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS,bundle);
        }

    }

    private void setConfigData(ConfigResponse configResponse) {
        // A config without a theme section is treated as a data error (else branch below).
        if (configResponse != null && configResponse != null  && configResponse.theme != null ) {

            ThemeData themeData = (ThemeData) getApplication();
            // A blank server theme colour falls back to the theme_color from the locally loaded
            // configBean.
            if (StringUtils.isBlank(configResponse.theme.themeColor)) {
                themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            } else {
                themeData.themeColor =  configResponse.theme.themeColor;
            }

            themeData.themeGray = configResponse.theme.themeGray;
            // Gray mode defaults to 2 only when the server sends both a gray value of 0 and no
            // colour. For example, themeGray 0 with themeColor "" becomes 2, while themeGray 0
            // with a colour set stays 0.
            if (configResponse.theme.themeGray == 0 && StringUtils.isBlank(configResponse.theme.themeColor)) {
                themeData.themeGray = 2;
            }
            themeData.themTopBg = configResponse.theme.themTopBg;

            themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
            themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;

            themeData.placeholderImg = configResponse.theme.placeholderImg;
            themeData.placeVoice = configResponse.theme.placeVoice;
            themeData.placeVideo = configResponse.theme.placeVideo;
            themeData.elderMode = configResponse.theme.elderMode;
            themeData.ipSwitch = configResponse.theme.ipSwitch;
            themeData.interestLabelCheck = configResponse.theme.interestLabelCheck;
            themeData.darkSwitch = configResponse.theme.darkSwitch;
            themeData.closeDiscuss = configResponse.theme.closeDiscuss;
            themeData.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
            themeData.configResponse = configResponse;

            // Only elderMode "0" turns older-version mode off, both in memory and in the cache
            // entry olderVersion; any other value leaves the current setting as it is.
            if ("0".equals(themeData.elderMode)) {
                mCache.put("olderVersion", "false");
                ReaderApplication.getInstace().olderVersion = false;
            }

            // Server settings are applied before the event is sent, so the receiver already sees
            // them when it reacts.
            setDefaultServerUrl(configResponse);
           Bundle bundle = new Bundle();

            // closeApp "1" (any case) sends only the close event, without the config; any other
            // value sends config-finished with the response attached as a Serializable.
            if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                /*通知关闭应用，不往下走了*/
                bundle.putInt("DownloadProgress", EVENT_SPLASH_CLOSE_APP);
                receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
            } else {
                bundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
                bundle.putSerializable("configResponse", configResponse);
                receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
        }
    }

    /**
     * Shared by the online and offline paths: copies server endpoints, the privacy texts and
     * version, and the close-app texts onto the application object.
     */
    public void setDefaultServerUrl(ConfigResponse configResponse) {

        readApp.memberCenterServer = configResponse.getUcUrl();
        readApp.pnvsAndroidEncrypt = configResponse.getPnvsAndroidEncrypt();
        readApp.pnvsStatus = configResponse.getPnvsStatus();
        readApp.mallUrl = configResponse.getMallUrl();
        readApp.configUrl = configResponse.getConfigUrl();
        readApp.privateTitle = configResponse.privateTitle;
        readApp.privateText = configResponse.privateText;
        readApp.privateUpdateVersion = configResponse.privateUpdateVersion;

        readApp.closeAppContent = configResponse.closeAppContent;
        readApp.closeAppTitle = configResponse.closeAppTitle;
    }
    /*无网模式进入应用*/
    public void offlineRead() {
        Loger.i(TAG,"离线模式");
        // Reads through WelcomeService's cache, not this service's mCache field.
        String result = WelcomeService.getInstance().mCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        // A missing or empty cache entry leaves configResponse null, which leads to the data-error
        // event.
        if(result != null && result.length() >0){
            configResponse = ConfigResponse.objectFromData(result);
        }
        if(configResponse != null){
            setDefaultServerUrl(configResponse);
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress",EVENT_CONFIG_DOWNLOAD_FINISHED);
            bundle.putSerializable("configResponse",configResponse);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS,bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress",EVENT_SPLASH_DATA_ERROR);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS,bundle);
        }
    }
}
