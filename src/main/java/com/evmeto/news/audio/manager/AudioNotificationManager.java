/*
 * Shows and refreshes a custom media-control notification for the audio player, and turns taps on
 * its buttons into player commands. A static broadcast receiver listens for in-app
 * "NotificationClickReceiver" broadcasts and dispatches on the "action_type" extra to
 * AudioPlayerManager: toggle play, next, previous, open the audio dialog, or dismiss. updateUI
 * hops onto the player activity's UI thread and loads the current item's cover with Glide. It then
 * builds the RemoteViews, wires each button to a PendingIntent and posts the notification. As a
 * SubjectAudioManager observer it swaps the play/pause icon on player events. closeNotifi cancels
 * the notification and unregisters the receiver, and the static flags make the next get() register
 * it again.
 */
package com.evmeto.news.audio.manager;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.observer.IObserverAudioListener;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.VersionJudgeUtils;
import com.elmevio.floatingview.FloatingView;

public class AudioNotificationManager implements IObserverAudioListener {

    /**
     * Lazily created singleton; volatile so a write made on one thread is seen by reads on others.
     */
    private static volatile AudioNotificationManager mInstance = null;
    /**
     * Id used both for the NotificationChannel and for the builders; get() replaces this default
     * with another fixed id when it first creates the instance.
     */
    private static String channelId = "audio_channelId";
    /**
     * Set to true when the close button is tapped, and reset to false each time loadNotification
     * builds a new view.
     */
    private static boolean fromClickCloseNotification = false;
    private RemoteViews contentView;
    /**
     * Fixed id, so each notify replaces the one notification shown and cancel removes that same
     * notification.
     */
    private int notificationId = 188102;
    private Notification notification;
    /**
     * True after closeNotifi has unregistered the receiver; get() checks it and registers the
     * receiver again.
     */
    private static boolean isUnRegister = false;
    /**
     * True while the receiver is considered registered; closeNotifi only unregisters when this is
     * set.
     */
    private static boolean isRegister = true;
    /**
     * Makes updateUI register this object with SubjectAudioManager only on its first run.
     */
    private boolean firstRegist = true;

    public static void registerNotificationClick() {
        IntentFilter intentFilter = new IntentFilter("NotificationClickReceiver");
        // From Android 13 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // other apps cannot send to it; older versions use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) ReaderApplication.getInstace().registerReceiver(notificationReceiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED); else ReaderApplication.getInstace().registerReceiver(notificationReceiver, intentFilter);
        isRegister = true;
    }

    private static BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no action_type is ignored.
            String action_type = intent.getStringExtra("action_type");
            if (action_type == null) {
                return;
            }
            // "audio_stop" is the play/pause button. If the user dragged the seek bar while
            // nothing was playing, playback resumes at the dragged position and observers get
            // start(); otherwise play(true) is called. In both cases the notification is then
            // rebuilt.
            if (action_type.equals("audio_stop")) {
                AudioPlayerManager.isFromNotifationClickPauseAndStart = true;
                if (AudioPlayerManager.SeekBarFromUserTouch2 && AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.NotPlaying) {
                    AudioPlayerManager.mPlayState = AudioPlayerManager.PlayState.Playing;
                    AudioPlayerManager.isPause = false;
                    AudioPlayerManager.SeekBarFromUserTouch2 = false;
                    AudioPlayerManager.get().updateFloatingView(true);
                    if (AudioPlayerManager.get().getPlayer() != null) {
                        AudioPlayerManager.get().getPlayer().seekTo(AudioPlayerManager.SeekBarFromUserTouchProgress);
                        SubjectAudioManager.getInstance().start();
                    }
                } else {
                    AudioPlayerManager.get().play(true);
                }
                get().updateUI(AudioPlayerManager.isLockScreen);
            } else if (action_type.equals("audio_next")) {
                // Progress is reset before switching tracks, and the same happens for
                // "audio_last".
                AudioPlayerManager.get().resetProgressValue();
                AudioPlayerManager.get().playNext();
            } else if (action_type.equals("audio_last")) {
                AudioPlayerManager.get().resetProgressValue();
                AudioPlayerManager.get().playLast();
            } else if (action_type.equals("audio_notification_click")) {
                // The body tap opens the audio dialog activity and passes
                // AudioPlayerManager.ratio.
                ActivityUtils.AudioDialogActivity(context, AudioPlayerManager.ratio);
            } else if (action_type.equals("audio_notification_cancelled")) {//划掉
                // Close button: records the dismissal, cancels the notification, unregisters the
                // receiver and then tells the player's notificationListener, if one is set.
                fromClickCloseNotification = true;
                get().closeNotifi(false, false);
                if (AudioPlayerManager.get().notificationListener != null) {
                    AudioPlayerManager.get().notificationListener.closeNotification();
                }
            }
        }
    };


    public static AudioNotificationManager get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                mInstance = new AudioNotificationManager();
                channelId = "掌握保定" + "zwbd_audio";
                registerNotificationClick();
            }
        }
        // After closeNotifi has unregistered the receiver, any later get() call registers it
        // again, so buttons work once the notification is rebuilt.
        if (isUnRegister == true) {
            isUnRegister = false;
            registerNotificationClick();
        }
        return mInstance;
    }

    private AudioNotificationManager() {

    }

    /**
     * 创建通知
     */
    public void updateUI(boolean fromLock) {
        // Everything runs through the player activity's UI thread; when there is no activity, no
        // notification is built.
        if (AudioPlayerManager.activity == null) return;
        AudioPlayerManager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstRegist) {
                    SubjectAudioManager.getInstance().registrationObserver(AudioNotificationManager.this);
                    firstRegist = false;
                }

                String pic = "";
                // Guards the index: position 3 with a list of 3 skips the lookup, leaves pic
                // empty, and the placeholder image is used.
                if (AudioPlayerManager.audioPlayingPosition < AudioPlayerManager.get().playerListData.size()) {
                    // getPic1 is preferred and getAudioPoster is the fallback when it is blank.
                    pic = AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).getPic1();
                    if (StringUtils.isBlank(pic)) {
                        pic = AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).getAudioPoster();
                    }
                }

                if (StringUtils.isBlank(pic)) {
                    loadNotification(false,  null,fromLock);
                }else {
                    // The cover loads asynchronously into a 500x500 target; a failed load builds
                    // the notification with the placeholder, and a successful one builds it with
                    // the bitmap.
                    Glide.with(ReaderApplication.getInstace()).asBitmap().load(pic).into(new SimpleTarget<Bitmap>(500, 500) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loadNotification(false,  null,fromLock);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loadNotification(true,  resource,fromLock);
                        }
                    });
                }
            }
        });
    }

    private void loadNotification(boolean loadSuccess,  Bitmap resource, boolean fromLock) {
        fromClickCloseNotification = false;
        // A fresh RemoteViews is built on every refresh, using the dark layout when the app is in
        // dark mode.
        contentView = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode? R.layout.audio_music_notifi_layout_dark: R.layout.audio_music_notifi_layout);
        // Sets the toggle icon on the new view from the current play state before the notification
        // is posted.
        updatePlayIcon(AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing);

        // A recycled bitmap cannot be drawn, so the placeholder is used instead.
        if (loadSuccess && resource != null && !resource.isRecycled())
            contentView.setImageViewBitmap(R.id.left_img, resource);
        else
            contentView.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        // The title is left empty when the item is marked as recalled and is not flagged as having
        // no media.
        if(AudioPlayerManager.audioPlayingPosition< AudioPlayerManager.get().playerListData.size())
            contentView.setTextViewText(R.id.title, AudioPlayerManager.currentItemIsRecall && !AudioPlayerManager.currentItemIsNoMedia ?"":AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).getTitle());

        // 点击的事件处理
        Intent intent = new Intent("NotificationClickReceiver");
        // setPackage limits delivery to this app. Each button uses its own request code (11, 22,
        // 33, 44), because PendingIntents for the same action that differ only in extras would
        // otherwise be merged. FLAG_UPDATE_CURRENT refreshes the extras.
        intent.setPackage(ReaderApplication.getInstace().getPackageName());
        intent.putExtra("action_type", "audio_stop");
        PendingIntent pIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.stopImageView, pIntent);

        Intent intentNext = new Intent("NotificationClickReceiver");
        intentNext.setPackage(ReaderApplication.getInstace().getPackageName());
        intentNext.putExtra("action_type", "audio_next");
        PendingIntent pIntentNext = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.nextImageView, pIntentNext);

        Intent intentLast = new Intent("NotificationClickReceiver");
        intentLast.setPackage(ReaderApplication.getInstace().getPackageName());
        intentLast.putExtra("action_type", "audio_last");
        PendingIntent pIntentLast = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.lastImageView, pIntentLast);

        Intent intentCancelled = new Intent("NotificationClickReceiver");
        intentCancelled.setPackage(ReaderApplication.getInstace().getPackageName());
        intentCancelled.putExtra("action_type", "audio_notification_cancelled");
        PendingIntent pIntentCancelled = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intentCancelled, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.audio_close_btn, pIntentCancelled);

        // 通过builder 构造通知对象。
        initNotificationBar(fromLock);

    }


    public void closeNotifi(boolean isDestoryAPP, boolean closeLockScreenNotification) {
        if (AudioPlayerManager.activity == null) return;
        AudioPlayerManager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
                // The notification is cancelled first; after unregistering, taps are not received
                // until get() registers the receiver again.
                nm.cancel(notificationId);

                // unregisterReceiver throws if the receiver is not registered, so the exception is
                // caught and only printed.
                try {
                    if (isRegister) {
                        ReaderApplication.getInstace().unregisterReceiver(notificationReceiver);
                        isUnRegister = true;
                        isRegister = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 初始化通知栏
     */
    private void initNotificationBar(boolean fromLock) {

        NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }

        Intent contentIntent = new Intent("NotificationClickReceiver");
        contentIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        contentIntent.putExtra("action_type", "audio_notification_click");
        // The body tap goes through the same receiver with action "audio_notification_click";
        // request code 0 keeps it apart from the button intents.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, contentIntent, 0);

        // Android 8.0 and later need a channel. Creating a channel whose id already exists keeps
        // its first importance and sound settings, so repeated calls do not change them.
        if (VersionJudgeUtils.API26()) {
            //适配android8.0
            String description = "description";
            NotificationChannel mChannel = new NotificationChannel(channelId, "掌握保定", NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setDescription(description);
            // Low importance and a null sound keep each refresh from making a sound.
            mChannel.setSound(null, null);
            nm.createNotificationChannel(mChannel);

            NotificationCompat.Builder builderLock = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builderLock.setContentIntent(pendingIntent)
                    .setCustomContentView(contentView)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon);
            builderLock.setPriority(NotificationCompat.PRIORITY_LOW);
            builderLock.build();

            notification = builderLock.build();

        } else {

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setCustomBigContentView(contentView)
                    .setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon).build();

            notification = builder.build();
        }
        // Assigning the flags replaces every flag the builder set, including the auto-cancel flag,
        // leaving only FLAG_NO_CLEAR, so "clear all" does not remove the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        nm.notify(notificationId, notification);
    }

    /**
     * Does nothing after the player was closed from the notification. Because && binds tighter
     * than ||, the start icon shows when the item has no media, or when isPlaying is false and
     * mPlayState is not Playing. For example, isPlaying false while mPlayState is Playing still
     * shows pause. The stored notification is then posted again so the change appears.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (AudioPlayerManager.get().fromNotificationClose)
            return;
        if (contentView != null) {
            if (AudioPlayerManager.currentItemIsNoMedia || !isPlaying && AudioPlayerManager.mPlayState != AudioPlayerManager.PlayState.Playing) {
                contentView.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            } else {
                contentView.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            }
        }
        if (notification != null) {
            NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
            nm.notify(notificationId, notification);
        }
    }


    @Override
    public void firstFrameStart(int duration) {
        // Playback has begun, so the button shows pause; start() does the same, and pause, stop
        // and completion show the start icon.
        updatePlayIcon(true);
    }


    /**
     * Track changes are handled by the receiver, which calls playNext and playLast directly, so
     * these callbacks do nothing here.
     */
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
    public void bufferListener(long currBuffer) {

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


    @Override
    public void articleRecall(int currPos, String fileID) {
        // The title and image depend on recall and no-media state, so the whole notification is
        // rebuilt.
        updateUI(AudioPlayerManager.isLockScreen);
    }

    @Override
    public void noMediaSource() {
        updateUI(AudioPlayerManager.isLockScreen);
        // updateUI builds asynchronously on the UI thread, so this sets the start icon on the view
        // that is current now; loadNotification sets it again on the new view from the play state.
        updatePlayIcon(false);
    }

    @Override
    public void CanPlayNext(boolean canPlay) {

    }

    @Override
    public void CanPlayLast(boolean canPlay) {

    }


    /**
     * Article data is not shown in the notification, so this callback and the remaining empty ones
     * are left blank.
     */
    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {

    }
}
