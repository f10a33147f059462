/*
 * Receives Getui push callbacks and turns payload messages into local notifications.
 * onReceiveMessageData parses the JSON payload into instance fields, checks whether the message
 * targets the current user, and builds a bundle. If the payload names an image, it is downloaded
 * first and the download's success callback calls showNotification; otherwise showNotification
 * runs at once. showNotification posts a notification whose tap starts ReceiveGeTuiData as a
 * service with that bundle, using quieter defaults when the quiet window and the cached setting
 * both apply. The remaining callbacks only log.
 */
package com.evmeto.news.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
	
	private static final String TAG = "GeTuiIntentService";
	private boolean isFromGeTui = false;
	private Drawable logoDrawable = null;
	private Bitmap logoBitmap = null;
	/**
	 * These fields are filled from the latest payload and outlive each call, so a payload that
	 * fails to parse leaves the previous message's values in place.
	 */
	String title = null;
	int articleID = -1;
	String imgUrl = null;
	int uid = 0;
    String data = null;

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Loger.d(TAG, "onNotificationMessageClicked -> " + "appid = " + gtNotificationMessage.getAppid() +
                "\ntaskid = " + gtNotificationMessage.getTaskId() +
                "\nmessageid = " + gtNotificationMessage.getMessageId() +
                "\npkg = " + gtNotificationMessage.getPkgName() +
                "\ncid = " + gtNotificationMessage.getClientId() +
                "\ntitle = " + gtNotificationMessage.getTitle() +
                "\ncontent = " + gtNotificationMessage.getContent());
    }

	@Override
	public void onReceiveServicePid(Context context, int pid) {

		Loger.i(TAG, "GeTuiIntentService--pid-->" + pid);
	}

	@Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String	appid = msg.getAppid();
        String	taskid = msg.getTaskId();
        String	messageid = msg.getMessageId();
        byte[]  payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        if (payload != null) {
            // The payload bytes are decoded with the platform default charset.
            data = new String(payload);
            Loger.i(TAG, "有消息推送===" + data);
            Loger.d("GexinSdkDemo", "Got Payload:" + data);
            if(!StringUtils.isBlank(data)){
                isFromGeTui = true;

                try {
                    JSONObject getuiJS = new JSONObject(data);
                    title = getuiJS.optString("ti");
                    // optInt yields 0 when the key is missing or not numeric. uid also defaults to
                    // 0, which the targeting check below treats as meant for everyone.
                    articleID = getuiJS.optInt("id");

                    uid = getuiJS.optInt("uid", 0);
                    imgUrl = getuiJS.optString("img");
                    Loger.e("====GeTui====", ""+imgUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or blank title falls back to a fixed default title, so the
                // notification text is never empty.
                if(title==null||title.trim().equals(""))
                    title = "掌握保定";

                Account account = ReaderApplication.getInstace().getAccountInfo();
                // -1 stands for no signed-in account and can never equal a positive target uid.
                int userUid = -1;
                if (account != null) {
                    userUid = account.getUid();
                }

                boolean isMust = false;

                // A uid of 0 or below goes to everyone; otherwise only the signed-in account with
                // the same uid gets it. Example: with uid 42 and account uid 42 the message is
                // shown, while account 7 or no account drops it silently.
                if (uid <= 0) {
                    isMust = true;
                }else if (uid == userUid) {
                    isMust = true;
                }else {
                    isMust = false;
                }

                // A notification is produced only when the article id is not -1 and the message
                // targets this user.
                if(articleID!=-1&&isMust){
                    Bundle tuibundle = new Bundle();
                    tuibundle.putBoolean("isFromGeTui", isFromGeTui);
                    tuibundle.putInt("id", articleID);
                    tuibundle.putString("ti", title);
                    tuibundle.putInt("uid", uid);
                    tuibundle.putString("getuiData",data);
                    if (!StringUtils.isBlank(imgUrl)) {
                        // Removes any leftover file with the same name, so the download writes a
                        // fresh copy for this article id.
                        if (new File(FileUtils.ImagePictures + "/getui_img_"+articleID+".png").exists()) {
                            new File(FileUtils.ImagePictures + "/getui_img_"+articleID+".png").delete();
                        }
                        downLoadBitmap(imgUrl, "/getui_img_"+articleID+".png", tuibundle);

                    }else {
                        showNotification("", tuibundle);
                    }
                }
            }
        }
    }

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Loger.e(TAG, "GeTuiIntentService-onReceiveClientId -> " + "clientid = " + clientid);
	}

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Loger.d(TAG, "GeTuiIntentService-onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }


	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
		Loger.d(TAG, "onNotificationMessageArrived -> " + "appid = " + gtNotificationMessage.getAppid() +
				"\ntaskid = " + gtNotificationMessage.getTaskId() +
				"\nmessageid = " + gtNotificationMessage.getMessageId() +
				"\npkg = " + gtNotificationMessage.getPkgName() +
				"\ncid = " + gtNotificationMessage.getClientId() +
				"\ntitle = " + gtNotificationMessage.getTitle() +
				"\ncontent = " + gtNotificationMessage.getContent());
	}

	/**
	 * Reports whether local time falls in the window 00:00 to 06:00, both ends included. The hour
	 * and minute are cut from an HH:mm string, and any parse error gives false. Example: 03:15 is
	 * true in the middle-hours branch, and 06:00 is true through the end-hour branch with minute
	 * 0. 06:01 fails every branch and gives false.
	 */
	public static boolean complateCurTime() {
		int strDateBeginH = 0;
		int strDateBeginM = 0;
		int strDateEndH = 6;
		int strDateEndM = 0;
		String nowTime = "";

		int strDateH = 0;
		int strDateM = 0;
		try {

			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			nowTime = df.format(new Date());
			System.out.println("当前时间为：" + nowTime);

			strDateH = Integer.parseInt(nowTime.substring(0, 2));
			strDateM = Integer.parseInt(nowTime.substring(3, 5));
		} catch (Exception e) {

			return false;
		}

		if (strDateH < strDateBeginH || strDateH > strDateEndH) {
			return false;
		} else if (strDateH > strDateBeginH && strDateH < strDateEndH) {
			return true;
		} else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
				&& (strDateH < strDateEndH || strDateM <= strDateEndM)) {
			return true;
		} else if (strDateH == strDateBeginH && strDateM == strDateBeginM) {
			return true;
		} else if (strDateH >= strDateBeginH && strDateH == strDateEndH
				&& strDateM <= strDateEndM) {
			return true;
		} else if (strDateH >= strDateBeginH && strDateH == strDateEndH
				&& strDateM == strDateEndM) {
			return true;
		} else {
			return false;
		}

	}
    /**
     * Downloads the image through BaseService under the given file name and posts the notification
     * from the success callback. A returned path that doesn't exist on disk becomes an empty path,
     * so showNotification uses the default large icon. On failure only a log line is written and
     * no notification is posted.
     */
    private void downLoadBitmap(String imageURL, String imgName, final Bundle tuibundle) {

        if (!StringUtils.isBlank(imageURL)) {
            BaseService.getInstance().downloadImagesFile(imageURL, imgName, new CallBackListener<String>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG, "GeTuiIntentService-downLoadBitmap-onSuccess:" + result);
                    String imgPath = "";
                    if (new File(result).exists()) {
                        imgPath = result;
                    }
                    showNotification(imgPath, tuibundle);
                }

                @Override
                public void onFail(String result) {

                    Loger.i(TAG, "GeTuiIntentService-downLoadBitmap-onFail:" + result);
                }
            });
        }
    }


    /**
     * Builds and posts the notification for one article. The article id is both the PendingIntent
     * request code and the notification id, so a second push for the same article replaces the
     * first. FLAG_CANCEL_CURRENT replaces the earlier intent and its extras.
     */
    private void showNotification(String imgPath, Bundle tuibundle){

        int aid = tuibundle.getInt("id");
        String tit = tuibundle.getString("ti");

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "zwbd";
        // From API 26 a notification needs a channel. Creating one with an existing id adds no
        // duplicate, so this runs for every message.
        if (VersionJudgeUtils.API26()) {
            NotificationChannel channel = new NotificationChannel(channelId,"掌握保定", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        Intent tuiIntent = new Intent(getApplicationContext(), ReceiveGeTuiData.class);
        tuiIntent.putExtras(tuibundle);
        tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getService( getApplicationContext(), aid,tuiIntent,PendingIntent.FLAG_CANCEL_CURRENT );
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),channelId).setContentTitle("掌握保定").setContentText(tit);

        // The downloaded image is decoded into the large icon and then deleted, so each image file
        // lasts only until its notification is built.
        if (!StringUtils.isBlank(imgPath)) {
            mBuilder.setLargeIcon(BitmapUtil.getBitmapFromFile(imgPath));
            File img = new File(imgPath);
            if (img.exists()) {
                img.delete();
            }
        } else {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notifi));
        }

        if (VersionJudgeUtils.API24()) {
            mBuilder.setGroupSummary(false);
            // On API 24 and later, all these notifications share one group key made from the
            // package name.
            mBuilder.setGroup(getPackageName() + "notification_type");
        }

        if(VersionJudgeUtils.API21()){
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        }else{
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }
        mBuilder.setTicker("掌握保定");
        mBuilder.setWhen( System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);

        // Big text style shows the full title when the notification is expanded.
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.setBigContentTitle("掌握保定");
        textStyle.bigText(tit);
        mBuilder.setStyle(textStyle);
        textStyle.setBuilder(mBuilder);

        if (VersionJudgeUtils.API16()) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }
        // Sound and vibration are left out only when the time is in the quiet window and the
        // cached value is exactly the string "true". Any other value, including none, keeps
        // vibration, sound and lights.
        String isQuitePush = ACache.get(ReaderApplication.getInstace()).getAsString("quitepush_cache_");
        if(complateCurTime() && "true".equals(isQuitePush)){
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        }else {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }

        mNotificationManager.notify(aid, mBuilder.build());
    }

}
