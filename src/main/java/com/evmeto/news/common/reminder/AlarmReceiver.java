/*
 * Handles the alarm broadcast for a scheduled live reminder. It rebuilds the ReminderBean from the
 * JSON extra and posts a notification that opens the live detail screen. It then deletes the
 * reminder's database row and cancels its alarm through ReminderHelper. The reminder's fileID is
 * both the PendingIntent request code and the notification id, so a later reminder for the same
 * fileID replaces the earlier notification.
 */
package com.evmeto.news.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.R;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

public class AlarmReceiver extends BroadcastReceiver {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extra is the JSON string ReminderHelper stores under "intent_alarm"; a missing
            // bundle or malformed JSON throws, is logged below, and no notification is shown.
            String reminder = bundle.getString("intent_alarm");
            ReminderBean reminderBean = JSON.parseObject(reminder, ReminderBean.class);
            if (reminderBean != null) {
                createNotification(mContext, reminderBean);

                // 删除数据
                ReminderHelper.removeReminder(mContext, reminderBean);
            }

        } catch (Exception e) {
            Loger.e("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

    private void createNotification(Context context, ReminderBean reminderBean) {

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent alarmIntent = new Intent(context, LivingListItemDetailActivity.class);
        SeeLiving seeLiving = new SeeLiving();
        // Appending "" turns the int ids into the text form that SeeLiving's fields take.
        seeLiving.fileId = reminderBean.getFileID() + "";
        seeLiving.linkID = reminderBean.getLinkID() + "";
        seeLiving.title = reminderBean.getTitle();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        alarmIntent.putExtras(bundle);
        // NEW_TASK is needed because the activity is started from a notification, not from inside
        // an existing activity.
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same fileID request
        // code, so a tap delivers this reminder's extras rather than stale ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                reminderBean.getFileID(), alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder;
        // From Android O a notification must name a channel; creating "zwbd" again on each alarm
        // keeps an existing channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "zwbd";
            CharSequence name = "掌握保定";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel chan = new NotificationChannel(id, name, importance);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationManager.createNotificationChannel(chan);
            mBuilder = new NotificationCompat.Builder(context, id);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));

        } else if (VersionJudgeUtils.API21()) {
            mBuilder = new NotificationCompat.Builder(context);


            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_notifi));

        mBuilder.setContentTitle(context.getString(R.string.live_alarm_start)).setContentText(reminderBean.getTitle());

        mBuilder.setTicker("掌握保定");
        // The timestamp shown is the scheduled alarm time, not the moment of delivery.
        mBuilder.setWhen(reminderBean.getAlarm());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);

        NotificationCompat.BigTextStyle bigstyle = new NotificationCompat.BigTextStyle();
        bigstyle.setBigContentTitle("掌握保定");
        bigstyle.bigText(reminderBean.getTitle());

        mBuilder.setStyle(bigstyle);
        bigstyle.setBuilder(mBuilder);

        if (VersionJudgeUtils.API16()) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            long[] vibrate = {};
            mBuilder.setVibrate(vibrate);
        }

        // On O and later the channel's settings govern sound, vibration and lights instead of
        // these defaults.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        mNotificationManager.notify(reminderBean.getFileID(),
                mBuilder.build());
    }
}
