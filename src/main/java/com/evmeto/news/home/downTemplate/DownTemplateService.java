/*
 * Makes sure a client template is present, working on the IntentService worker thread. It reads
 * the cached config, takes the template file name from the end of templateUrl, and asks
 * WelcomeService whether that template already exists. If not, the bundled asset zip is copied to
 * localTemplate.zip and unpacked; when a URL is set, a newer zip is then downloaded, unzipped into
 * the app's files directory, and its name cached. On API 26 and later onCreate runs the service in
 * the foreground on a silent channel, and each successful path calls stopForeground(true) after
 * setting downloadedTemplate on the application.
 */
package com.evmeto.news.home.downTemplate;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.IBinder;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownTemplateService extends IntentService {

    /**
     * Id of the foreground notification; startForeground requires a non-zero id.
     */
    int CHANNEL_ID = 18868;

    /**
     * The system creates the service through this no-argument constructor; the name labels the
     * worker thread.
     */
    public DownTemplateService() {
        super("DownTemplateService");

    }


    public DownTemplateService(String name) {
        super(name);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Returning the superclass result keeps IntentService's queuing, so intents are handled one at
     * a time in onHandleIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 the service is made foreground: a low-importance channel with lights off, no
        // sound and a vibration pattern of a single zero, plus an empty notification built on it.
        if (VersionJudgeUtils.API26()) {
            String CHANNEL_ID_STRING="zwbd_downloadTemplate";
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, "新闻资讯", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null,null);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(),CHANNEL_ID_STRING);
            Notification notification  = builder.build();
            // The channel is registered before startForeground posts the notification that refers
            // to it.
            notificationManager.createNotificationChannel(channel);
            startForeground(CHANNEL_ID, notification);

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Loger.e("downTemplateService","onHandleIntent");
        ConfigResponse configResponse = null;
        // Config comes only from the cache; with no cached string configResponse stays null and no
        // download URL is used.
        String configStr = WelcomeService.getInstance().mCache.getAsString("cache_config");
        if (configStr != null && configStr.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configStr);
        }
        String newTemplateName = "";
        String templateUrl = "";
        if (configResponse != null) {
            templateUrl = configResponse.templateUrl;
            if (templateUrl != null && templateUrl.length() > 1) {
                // Keeps the text after the last slash, so a URL ending in /tpl_3.zip gives
                // tpl_3.zip.
                newTemplateName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
            }
        }
        // When the named template already exists, the else branch only marks it downloaded and
        // leaves the foreground.
        if (!WelcomeService.getInstance().isNewTemplateAndExists(newTemplateName)) {
            //下载模板
            // 将模板文件放到本地
            Loger.e("downTemplateService", "准备下载模板");
            InputStream is = null;
            OutputStream outputStream = null;
            try {
                // Copying the bundled asset first means a template is in place even when no URL is
                // configured.
                AssetManager am = ReaderApplication.getInstace().getAssets();
                is = am.open("template" + File.separator + "localClientTemplate.zip");
                File file = null;
                // The copy goes to the public download directory when write-storage permission is
                // granted, otherwise to app-private storage.
                if (VertifyUtils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    file = new File(FileUtils.DIR_DOWNLOAD, "localTemplate.zip");
                } else {
                    file = new File(FileUtils.getFilesDirPhone(ReaderApplication.getInstace()), "localTemplate.zip");
                }
                // Missing parent directories are created first because FileOutputStream does not
                // create them.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                outputStream = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                while ((bytesRead = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                // 解压到本地模板特定目录
                FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0, null);
                Loger.e("downTemplateService", "本地解压成功，准备网络下载");
                // The flag is set and the foreground released right after the local unpack, before
                // any network download begins.
                ReaderApplication.getInstace().downloadedTemplate = true;
                if (VersionJudgeUtils.API26()) {
                    stopForeground(true);
                }
            } catch (IOException e) {
                // An IOException only prints its trace; the download step below still runs.
                e.printStackTrace();
            } finally {
                // Both streams are closed here whether or not the copy succeeded.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only a URL longer than one character leads to a network download.
            if (templateUrl != null && templateUrl.length() > 1) {
                // Copied into an effectively final local so the anonymous callback can capture it.
                String finalNewTemplateName = newTemplateName;
                BaseService.getInstance().downloadFile(false, templateUrl, "localTemplate.zip", true, new CallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        // t is taken as the downloaded zip's path and unpacked into the template
                        // folder under the files directory; unzip errors are printed, and the
                        // template state is cached even when t is null or unzip failed.
                        if (t != null) {
                            try {
                                String outputPath = ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
                                String inputFile = (String) t;
                                FileUtils.unzipFile(inputFile, outputPath, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        /**
                         * 保存模板状态
                         */
                        WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
                        WelcomeService.getInstance().mCache.put("cache_Template_Name_", finalNewTemplateName);
                        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name)){
                            AssetManager am = ReaderApplication.getInstace().getAssets();
                            InputStream is = null;
                            try {
                                is = am.open("fonts/"+ ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (is!=null){
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0, is);
                        }

                        // Success ends the same way as the local path: flag set, foreground
                        // released.
                        Loger.e("downTemplateService", "下载模板成功");
                        ReaderApplication.getInstace().downloadedTemplate = true;
                        if (VersionJudgeUtils.API26()) {
                            stopForeground(true);
                        }
                    }

                    @Override
                    public void onFail(Object t) {

                    }
                });
            }

        } else {
            ReaderApplication.getInstace().downloadedTemplate = true;
            Loger.e("downTemplateService", "一致,不需要下载");
            if (VersionJudgeUtils.API26()) {
                stopForeground(true);
            }
        }
    }
}
