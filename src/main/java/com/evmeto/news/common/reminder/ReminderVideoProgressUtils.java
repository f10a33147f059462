/*
 * Shows the progress of one upload at a time from a single process-wide instance, both as a
 * notification and through an app dialog. showNotificationwithProgressBar builds a notification,
 * posts it under the given id and stores its builder in a map. The later progress and completion
 * calls look that builder up by the uuid field, not by a parameter, so they only find it when the
 * notification was shown with the value from createUuid or getUuid. Dialog updates go as Messages
 * to the public handler, which the caller sets. The completion methods clear isSubmiting, post a
 * VideoNotificationMessageEvent on EventBus and, for the notification, pick a new id.
 */
package com.evmeto.news.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.DeviceUuidFactory;
import com.evmeto.news.common.MessageEvent;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传进度提醒
 */
public class ReminderVideoProgressUtils {
    /**
     * 消息通知管理器
     */
    private NotificationManager notificationManager;
    /**
     * 消息通知
     */
    private HashMap<Integer, NotificationCompat.Builder> notificationHashMap;
    private Context context;
    private ThemeData themeData;
    public AlertDialog dialog;
    public Handler handler;

    /**
     * Becomes true when a new notification is posted and false only when a completion method finds
     * its dialog or notification; getisSubmiting reads it.
     */
    public boolean isSubmiting = false;
    /**
     * Id of the current notification and its key in notificationHashMap; only createUuid changes
     * it.
     */
    private int uuid;
    private int dialogColor;

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly built instance.
     */
    private static volatile ReminderVideoProgressUtils instance;

    private ReminderVideoProgressUtils() {
        // The cast throws ClassCastException if the application context is not a ThemeData.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        context = ReaderApplication.getInstace().getApplicationContext();
        notificationHashMap = new HashMap<>();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ReminderVideoProgressUtils getInstance() {
        if (instance == null) {
            synchronized (ReminderVideoProgressUtils.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new ReminderVideoProgressUtils();
                }
            }
        }
        return instance;
    }

    public int createUuid() {
        // Assigns the field and returns the same value; the notification completion methods call
        // this so that the next upload uses a fresh key.
        return uuid = DeviceUuidFactory.generateShortUuid();
    }

    public int getUuid() {
        return uuid;
    }

    public boolean getisSubmiting() {
        return isSubmiting;
    }

    /*通知栏显示进度*/
    public void showNotificationwithProgressBar(final int uuid, String title, String progressMsg) {
        // A repeat call with an id already in the map does nothing, so the existing notification
        // is kept and isSubmiting is not touched.
        if (!notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder;
            // Accent colour: themeGray 1 uses the grey resource, 0 parses themeColor, and any
            // other value parses the configured theme_color; parseColor throws
            // IllegalArgumentException on a string it cannot read.
            if (themeData.themeGray == 1) {
                dialogColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
            //Android 8.0后渠道ID
            if (VersionJudgeUtils.API26()) {
                String CHANNEL_ID = "zwbd";// The id of the channel.
                CharSequence name = "掌握保定";// The user-visible name of the channel.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this for each new notification leaves one channel.
                notificationManager.createNotificationChannel(mChannel);
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                mBuilder.setSmallIcon(R.drawable.ic_notification);
                mBuilder.setColor(dialogColor);
            } else {
                // Below API 26 there are no channels; the accent colour is only set from API 21
                // up, and older versions get the other small icon.
                if (VersionJudgeUtils.API21()) {
                    mBuilder = new NotificationCompat.Builder(context);
                    mBuilder.setSmallIcon(R.drawable.ic_notification);
                    mBuilder.setColor(dialogColor);
                } else {
                    mBuilder = new NotificationCompat.Builder(context);
                    mBuilder.setSmallIcon(R.drawable.ic_notifi);
                }
            }

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                    .setContentTitle(title);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setAutoCancel(true);

            if (VersionJudgeUtils.API16()) {
                mBuilder.setPriority(Notification.PRIORITY_MAX);
                mBuilder.setVibrate(new long[0]);
            }
            mBuilder.setContentText(progressMsg);//进度
            // The bar starts indeterminate and becomes a determinate 0 to 100 bar on the first
            // setNotificationwithProgressBar call.
            mBuilder.setProgress(0, 0, true);

            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            // setDefaults replaces the flags rather than adding to them, so the notification keeps
            // 8, not DEFAULT_ALL.
            mBuilder.setDefaults(8);
            // This keeps the many notify calls from progress updates from sounding or vibrating
            // again.
            mBuilder.setOnlyAlertOnce(true);
            // Stored before notify so that later calls can change this same builder and post it
            // again under the same id.
            notificationHashMap.put(uuid, mBuilder);
            //通过通知管理器来发起通知
            notificationManager.notify(uuid, mBuilder.build());
            isSubmiting = true;
        }
    }

    /*Dialog显示进度*/
    public void showDialogwithProgressBar(String progressMsg) {
        if (dialog != null && dialog.isShowing()) {
            Message msg = new Message();
            // arg1 tells the handler the kind of update: 4 carries only text, 5 (below) also
            // carries a percent in arg2.
            msg.arg1 = 4;
            msg.obj = progressMsg;
            getInstance().handler.sendMessage(msg);
        }
    }

    /*设置通知栏进度*/
    public void setNotificationwithProgressBar(String progressMsg, float progress) {
        if (notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder = notificationHashMap.get(uuid);
            // Example: progress 0.4567 gives bar value 45, because the cast truncates, and the
            // text "45.67%".
            int progressM = (int) (progress * 100);
            String progressPer = String.format("%.2f%%", 100 * progress);
            Log.e("当前进度", progressMsg + " " + progressPer);
            mBuilder.setProgress(100, progressM, false);
            mBuilder.setContentText(progressMsg + " " + progressPer);
            notificationManager.notify(uuid, mBuilder.build());
        }
    }

    /*设置Dialog进度*/
    public void setDialogwithProgressBar(String progressMsg, float progress) {
        if (dialog != null && dialog.isShowing()) {
            Message msg = new Message();
            msg.arg1 = 5;
            // Example: 0.375 becomes arg2 37.
            msg.arg2 = (int) (progress * 100);
            msg.obj = progressMsg;
            getInstance().handler.sendMessage(msg);
        }
    }

    /*Dialog进度完成*/
    public void setDialogwithProgressBarComplete() {
        if (dialog != null && dialog.isShowing()) {
            // This acts only while the dialog is showing; otherwise isSubmiting stays as it is and
            // no event is posted.
            dialog.dismiss();
            isSubmiting = false;
            EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, context.getResources().getString(R.string.ask_submint_success), true));
        }
    }

    /*Dialog进度完成*/
    public void setTopicDialogwithProgressBarComplete(String content) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            isSubmiting = false;
            EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, content, true));
        }
    }

    /*通知栏进度完成*/
    public void setNotificationwithProgressBarComplete(String completeMsg) {
        if (notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder = notificationHashMap.get(uuid);
            mBuilder.setContentTitle(completeMsg);
            mBuilder.setContentText(completeMsg);

            // 最后通知一下,这样才会显示出来
            notificationManager.notify(uuid, mBuilder.build());
            // The final text is posted and then removed at once, so the user sees the outcome
            // through the EventBus event.
            notificationManager.cancel(uuid);

            EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, context.getResources().getString(R.string.ask_submint_success), true));
            isSubmiting = false;
            // The new id is not in the map, so the next showNotificationwithProgressBar builds a
            // new builder instead of being skipped.
            createUuid();
        }
        // The handler is cleared even when no notification was found, so dialog updates after this
        // need a new handler.
        handler = null;
    }

    /*通知栏进度完成*/
    public void setTopicNotificationwithProgressBarComplete(String content, String contentTo) {
        if (notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder = notificationHashMap.get(uuid);
            // The notification shows contentTo, while the event carries content.
            mBuilder.setContentTitle(contentTo);
            mBuilder.setContentText(contentTo);

            // 最后通知一下,这样才会显示出来
            notificationManager.notify(uuid, mBuilder.build());
            notificationManager.cancel(uuid);
            EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, content, true));
            isSubmiting = false;
            createUuid();
        }
        handler = null;
    }
}
