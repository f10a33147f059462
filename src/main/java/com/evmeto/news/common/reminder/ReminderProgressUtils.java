/*
 * Shows a submission's upload progress as a notification and, while a dialog is open, forwards
 * progress to it through a Handler. Each submission is keyed by the int from createUuid.
 * showNotificationwithProgressBar creates and caches a builder, setNotificationwithProgressBar
 * redraws it with a percentage, and setNotificationwithProgressBarComplete removes it, resets
 * isSubmiting and draws a fresh uuid. The update methods read the stored uuid, so the uuid passed
 * when showing must be the one createUuid or getUuid returned.
 */
package com.evmeto.news.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.DeviceUuidFactory;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

public class ReminderProgressUtils {
    /**
     * Neither handler nor dialog is assigned in this class; callers set them, and the two dialog
     * methods post to handler only while dialog is showing.
     */
    public Handler handler;
    private NotificationManager notificationManager;
    /**
     * Builders keyed by submission uuid, kept so later progress updates can modify and re-post the
     * same notification.
     */
    private HashMap<Integer, NotificationCompat.Builder> notificationHashMap;
    private Context context;
    private int uuid;
    private boolean isSubmiting = false;
    public MaterialDialog dialog;

    private ReminderProgressUtils() {
        context = ReaderApplication.getInstace().getApplicationContext();
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationHashMap = new HashMap<Integer, NotificationCompat.Builder>();
    }

    private static volatile ReminderProgressUtils instance = null;

    /**
     * Double-checked locking; the volatile field ensures no thread sees a partly built instance.
     */
    public static ReminderProgressUtils getInstance() {
        if (instance == null) {
            synchronized (ReminderProgressUtils.class) {
                if (instance == null) {
                    instance = new ReminderProgressUtils();
                }
            }
        }
        return instance;
    }

    public int createUuid() {
        uuid = DeviceUuidFactory.generateShortUuid();
        return uuid;
    }

    public int getUuid() {
        return uuid;
    }

    public boolean getisSubmiting() {
        return this.isSubmiting;
    }

    //点击提交对话框界面更新
    public void showNotificationwithProgressBar(int uuid, String title, String text) {
        // A second call with the same uuid does nothing, so isSubmiting is set only when the
        // notification is first posted.
        if (!notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder;
            if (VersionJudgeUtils.API26()) {
                String id = "zwbd";
                CharSequence name = "掌握保定";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel chan = new NotificationChannel(id, name, importance);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(chan);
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
                    context.getResources(), R.drawable.ic_notifi))
                    .setContentTitle(title);

            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setAutoCancel(true);

            if (VersionJudgeUtils.API16()) {
                mBuilder.setPriority(Notification.PRIORITY_MAX);
                long[] vibrate = {};
                mBuilder.setVibrate(vibrate);
            }
            mBuilder.setContentText(text);
            // The bar stays indeterminate until the first percentage update arrives.
            mBuilder.setProgress(0, 0, true);
            // setDefaults replaces rather than adds, so only the value set on the next line stays
            // in effect.
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setDefaults(8);
            // Only the first post alerts; later progress re-posts update silently.
            mBuilder.setOnlyAlertOnce(true);
            notificationHashMap.put(uuid, mBuilder);
            notificationManager.notify(uuid, mBuilder.build());

            this.isSubmiting = true;
        }
    }


    //点击提交更新
    public void showDialogwithProgressBar(String title) {
        if (dialog != null && dialog.isShowing()) {
            Message message = new Message();
            // arg1 tells the handler the kind of update: 4 here for a title alone, 5 below for
            // progress with the percent in arg2.
            message.arg1 = 4;
            message.obj = title;
            handler.sendMessage(message);// 发送消息
        }
    }

    //上传图片更新
    public void setNotificationwithProgressBar(String title, float progress) {
        if (notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder = notificationHashMap.get(uuid);
            // progress is a fraction: 0.4567 gives bar position 45 of 100 and the text "45.67%".
            int p = (int) (progress * 100);
            String sp = String.format("%.2f%%", 100 * progress);
            mBuilder.setProgress(100, p, false);
            mBuilder.setContentText(title + " " + sp);
            notificationManager.notify(uuid, mBuilder.build());
        }
    }

    //上传图片更新
    public void setDialogwithProgressBar(String title, float progress) {
        if (dialog != null && dialog.isShowing()) {
            int p = (int) (progress * 100);
            Message message = new Message();
            message.arg1 = 5;
            message.arg2 = p;
            message.obj = title;
            handler.sendMessage(message);// 发送消息
        }
    }

    //图片完成更新
    public void setNotificationwithProgressBarComplete(String title) {
        if (notificationHashMap.containsKey(uuid)) {
            NotificationCompat.Builder mBuilder = notificationHashMap.get(uuid);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(title);
            notificationManager.notify(uuid, mBuilder.build());
            // Cancelling right after the final notify removes the notification, and the toast that
            // follows confirms success to the user.
            notificationManager.cancel(uuid);
            ToastUtils.show(context.getResources().getString(R.string.ask_submint_success));
            this.isSubmiting = false;
            createUuid();
        }
        // handler is cleared even when no notification matched, so a caller must set it again
        // before the next dialog update.
        handler = null;
    }

}
