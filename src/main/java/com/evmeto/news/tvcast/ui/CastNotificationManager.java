/*
 * Shows and refreshes an ongoing custom notification for cast playback, built from the current
 * entry of the PlayerUtils play list. get() creates the single instance and, at the same moment,
 * registers a static receiver for "NotificationClickReceiver" broadcasts. updateUI hops to the
 * PlayerUtils activity's UI thread and loads the cover picture with Glide. loadNotification then
 * fills a RemoteViews with the picture, the title and four button intents, and initNotificationBar
 * posts it. Taps on the buttons come back as broadcasts whose "action_type" extra the receiver
 * routes to PlayerUtils. As an audio observer, registered on the first updateUI run, the class
 * swaps the play/pause icon when playback events arrive.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.observer.IObserverAudioListener;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.bean.CastPlayerDataBean;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.VersionJudgeUtils;
import com.elmevio.floatingview.FloatingView;

public class CastNotificationManager implements IObserverAudioListener{

    /**
     * Volatile so the double-checked creation in get() never publishes a half-built instance;
     * get() takes its lock on FloatingView.class.
     */
    private volatile static CastNotificationManager mInstance;
    /**
     * Rebuilt from scratch on every loadNotification; updatePlayIcon edits its play/pause image
     * and then re-posts the notification.
     */
    private RemoteViews contentView;
    /**
     * Last built notification; null until the first initNotificationBar, so updatePlayIcon posts
     * nothing before then.
     */
    private Notification notification;
    /**
     * One fixed id, so each notify replaces the same entry and closeNotifi cancels exactly that
     * entry.
     */
    private int notificationId = 188102;
    private static String channelId = "audio_channelId";
    /**
     * Makes the observer registration in updateUI happen only on its first run.
     */
    private boolean firstRegist = true;
    /**
     * Set to true when the user taps the close button; cleared again whenever loadNotification
     * rebuilds the view.
     */
    private static boolean fromClickCloseNotification = false;

    private CastNotificationManager() {
    }

    /**
     * The receiver registration and the channelId reassignment sit inside the creation branch, so
     * they run once per process.
     */
    public static CastNotificationManager get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new CastNotificationManager();
                    channelId = "掌握保定zwbd_cast";
                    IntentFilter mFilter01 = new IntentFilter("NotificationClickReceiver");
                    // On Android 13 and later the receiver is registered as not exported, so only
                    // broadcasts from inside this app reach it; the button intents name this
                    // package explicitly, so they still arrive.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) ReaderApplication.getInstace().registerReceiver(notificationReceiver, mFilter01, android.content.Context.RECEIVER_NOT_EXPORTED); else ReaderApplication.getInstace().registerReceiver(notificationReceiver, mFilter01);
                }
            }
        }
        return mInstance;
    }

    /**
     * Does nothing when PlayerUtils.activity is null; otherwise the notification is rebuilt later
     * on that activity's UI thread.
     */
    public void updateUI(boolean fromLock) {

        if(PlayerUtils.activity != null){
            PlayerUtils.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (firstRegist) {
                        SubjectAudioManager.getInstance().registrationObserver(CastNotificationManager.this);
                        firstRegist = false;
                    }
                    String pic = "";
                    // Guards the index. For example, with an empty list (size 0) and index 0 the
                    // check fails, pic stays blank, and the placeholder image is used.
                    if (PlayerUtils.get().currentPlayerIndex < PlayerUtils.get().playerListData.size()) {
                        pic = PlayerUtils.get().getPlayerListData().get(PlayerUtils.get().currentPlayerIndex).pic;
                    }

                    if (StringUtils.isBlank(pic)) {
                        loadNotification(false, null, fromLock);
                    } else {
                        final String finalPic = pic;
                        // Glide decodes to a 500x500 target and calls back on the main thread;
                        // both the success and the failure callbacks lead to loadNotification, so
                        // a notification appears even when the picture fails to load.
                        Glide.with(ReaderApplication.getInstace()).asBitmap().load(finalPic).into(new SimpleTarget<Bitmap>(500, 500) {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                loadNotification(false, null, fromLock);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                loadNotification(true, resource, fromLock);
                            }
                        });
                    }

                }
            });
        }

    }

    /**
     * Picks the dark or light layout from the application's isDarkMode flag, sets the play/pause
     * icon from PlayerUtils.isPlaying(), then sets the image and title, wires the buttons and
     * posts the notification.
     */
    private void loadNotification(boolean loadSuccess, Bitmap resource, boolean fromLock) {
        fromClickCloseNotification = false;
        contentView = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode ? R.layout.audio_music_notifi_layout_dark : R.layout.audio_music_notifi_layout);
        // A recycled bitmap cannot be drawn, so it falls back to the placeholder drawable just as
        // a failed load does.
        if (loadSuccess && resource != null && !resource.isRecycled()) {
            updatePlayIcon(PlayerUtils.isPlaying());
            contentView.setImageViewBitmap(R.id.left_img, resource);
        } else {
            updatePlayIcon(PlayerUtils.isPlaying());
            contentView.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }
        // When the index is out of range, no title is set and the layout's own text stays.
        if (PlayerUtils.get().currentPlayerIndex < PlayerUtils.get().playerListData.size()) {
            contentView.setTextViewText(R.id.title, PlayerUtils.get().getPlayerListData().get(PlayerUtils.get().currentPlayerIndex).getTitle());
        }

        //开始停止
        Intent intent = new Intent("NotificationClickReceiver");
        // Setting the package makes each broadcast explicit to this app, matching the receiver
        // registered in get().
        intent.setPackage(ReaderApplication.getInstace().getPackageName());
        intent.putExtra("action_type", "cast_stop");
        // The four intents differ only in their extras, which PendingIntent matching ignores. The
        // separate request codes (11, 22, 33, 44) therefore keep four separate PendingIntents;
        // with one shared code, FLAG_UPDATE_CURRENT would rewrite the extras so that every button
        // sent the last action.
        PendingIntent pIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏控件设置监听
        contentView.setOnClickPendingIntent(R.id.stopImageView, pIntent);
        //下一首
        Intent intentNext = new Intent("NotificationClickReceiver");
        intentNext.setPackage(ReaderApplication.getInstace().getPackageName());
        intentNext.putExtra("action_type", "cast_next");
        PendingIntent pIntent2 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏控件设置监听
        contentView.setOnClickPendingIntent(R.id.nextImageView, pIntent2);
        //上一首
        Intent intentLast = new Intent("NotificationClickReceiver");
        intentLast.setPackage(ReaderApplication.getInstace().getPackageName());
        intentLast.putExtra("action_type", "cast_last");
        PendingIntent pIntent3 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏控件设置监听
        contentView.setOnClickPendingIntent(R.id.lastImageView, pIntent3);
        //关闭
        Intent intentClose = new Intent("NotificationClickReceiver");
        intentClose.setPackage(ReaderApplication.getInstace().getPackageName());
        intentClose.putExtra("action_type", "cast_notification_cancelled");
        PendingIntent pIntent4 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intentClose, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏控件设置监听
        contentView.setOnClickPendingIntent(R.id.audio_close_btn, pIntent4);
        initNotificationBar(fromLock);
    }

    /**
     * Cancels the posted entry on the UI thread but keeps contentView and notification. A later
     * updatePlayIcon would post it again unless PlayerUtils.get().fromNotificationClose is true.
     */
    public void closeNotifi(boolean isDestoryAPP, boolean closeLockScreenNotification) {

        if(PlayerUtils.activity != null){
            PlayerUtils.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }
            });
        }
    }

    /**
     * Builds the notification around the current contentView; a tap on the body broadcasts
     * "cast_notification_click" through request code 0.
     */
    private void initNotificationBar(boolean fromLock) {
        NotificationManager notificationManager = (NotificationManager)
                ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }
        Intent intentNotificationClick = new Intent("NotificationClickReceiver");
        intentNotificationClick.setPackage(ReaderApplication.getInstace().getPackageName());
        intentNotificationClick.putExtra("action_type", "cast_notification_click");
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intentNotificationClick, 0);

        // On API 26 and later the channel is created on every call; re-creating an existing
        // channel id does not add a second one. Low importance and no sound keep the frequent
        // re-posts silent, and public lock-screen visibility shows the controls there.
        if (VersionJudgeUtils.API26()) {
            String description = "description";//渠道描述
            NotificationChannel mChannel = new NotificationChannel(channelId,
                    "掌握保定", NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder builderLock = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builderLock.setContentIntent(pendingIntent)
                    .setCustomContentView(contentView)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon);

            builderLock.setPriority(NotificationCompat.PRIORITY_LOW);
            builderLock.build();
            notification = builderLock.build();

        } else {
            // Before API 26 there are no channels; the same RemoteViews is used for both the
            // collapsed and the expanded view.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            notificationBuilder.setCustomBigContentView(contentView)
                    .setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon)
                    .build();
            notification = notificationBuilder.build();

        }

        // This is a plain assignment, so it replaces every flag the builder set, the auto-cancel
        // flag included; the result is a notification the user cannot swipe away.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // 发送通知
        notificationManager.notify(notificationId, notification);
    }

    /**
     * true shows the pause image (currently playing) and false shows the start image. It returns
     * early when the user has closed the notification, so a cancelled entry is not brought back.
     */
    public void updatePlayIcon(boolean b) {

        if (PlayerUtils.get().fromNotificationClose) {
            return;
        }
        if (contentView != null) {
            if (b) {
                contentView.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            } else {
                contentView.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            }
        }

        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager)
                    ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }

    }

    /**
     * Static, so get() can register it before any instance fields exist. It dispatches on the
     * "action_type" extra, and a missing or unknown value falls through without doing anything.
     */
    private static BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_type = intent.getStringExtra("action_type");
            // If the user dragged the seek bar while playback was paused, playback resumes from
            // the dragged position with seekTo followed by start; otherwise the toggle goes to
            // play(true). Either way the notification is then rebuilt.
            if ("cast_stop".equals(action_type)) {
                //播放/暂停
                PlayerUtils.isFromNotifationClickPauseAndStart = true;
                if (PlayerUtils.SeekBarFromUserTouch2 && !PlayerUtils.isPlaying()) {
                    // The drag flag is consumed here, so the next tap goes through play(true).
                    PlayerUtils.SeekBarFromUserTouch2 = false;
                    PlayerUtils.get().updateFloatingView(true);
                    if (PlayerUtils.get().aliyunVodPlayerView != null) {
                        PlayerUtils.get().aliyunVodPlayerView.seekTo(PlayerUtils.SeekBarFromUserTouchProgress);
                        SubjectAudioManager.getInstance().start();
                    }
                } else {
                    PlayerUtils.get().play(true);
                }

                CastNotificationManager.get().updateUI(false);
            } else if ("cast_next".equals(action_type)) {
                // Progress is reset before switching tracks, for both next and previous.
                PlayerUtils.get().resetProgressValue();
                PlayerUtils.get().playNext();
            } else if ("cast_last".equals(action_type)) {
                PlayerUtils.get().resetProgressValue();
                PlayerUtils.get().playLast();
            } else if ("cast_notification_click".equals(action_type)) {

                // A tap on the notification body opens the cast dialog through ActivityUtils.
                ActivityUtils.CastDialogActivity(context);

            } else if ("cast_notification_cancelled".equals(action_type)) {
                // Records the close, removes the notification, and tells the PlayerUtils listener,
                // if one is set, that it was closed.
                fromClickCloseNotification = true;
                CastNotificationManager.get().closeNotifi(false, false);
                if (PlayerUtils.get().notificationListener != null) {
                    PlayerUtils.get().notificationListener.closeNotification();
                }
                return;
            }
        }
    };

    /**
     * Observer callbacks: first frame and start show the pause image, while pause, stop and
     * completion show the start image; the empty callbacks leave the notification as it is.
     */
    @Override
    public void firstFrameStart(int position) {
        updatePlayIcon(true);
    }

    @Override
    public void playNext() {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void start() {
        updatePlayIcon(true);
    }

    @Override
    public void pause() {
        updatePlayIcon(false);
    }

    @Override
    public void stop() {
        updatePlayIcon(false);
    }

    @Override
    public void destory() {

    }

    @Override
    public void onCompletion() {

        updatePlayIcon(false);
    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void bufferListener(long cachedProgress) {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void playInfoListener(long currPos) {

    }

    /**
     * Rebuilds the whole notification so the title and picture follow the newly chosen article.
     */
    @Override
    public void articleRecall(int mode, String fileID) {
        updateUI(false);
    }

    /**
     * Rebuilds the notification and also sets the start image, since there is nothing to play.
     */
    @Override
    public void noMediaSource() {
        updateUI(false);
        updatePlayIcon(false);
    }

    @Override
    public void CanPlayNext(boolean canPlay) {

    }

    @Override
    public void CanPlayLast(boolean canPlay) {

    }

    @Override
    public void playingArticleData(AudioArticleBean AudioArticleBean) {

    }
}
