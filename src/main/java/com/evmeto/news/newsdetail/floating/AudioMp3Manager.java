/*
 * Drives a floating mini-player and a custom ongoing notification for audio played through an
 * AudioService binder, using a lazily created singleton. Callers set mContext, audioBinder and
 * newsID, then call updateFloatingView with the play state. That call restyles the floating view
 * and, through updateNotificationUI, rebuilds the notification on the UI thread. Notification
 * buttons send package-targeted broadcasts carrying an "action_type" extra to one static receiver,
 * which calls back into the service and into this manager. The receiver is registered when the
 * singleton is created, unregistered by closeNotifi, and registered again by the next get()
 * through the isRegister/isUnRegister flags.
 */
package com.evmeto.news.newsdetail.floating;

import android.app.Activity;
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
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.elmevio.floatingview.FloatingMagnetView;
import com.elmevio.floatingview.FloatingView;
import com.elmevio.floatingview.MagnetViewListener;

public class AudioMp3Manager {

    /**
     * The one shared instance; volatile so the double-checked creation in get() publishes a fully
     * built object to other threads.
     */
    private static volatile AudioMp3Manager mInstance = null;

    /**
     * Cast to Activity by closeNotifi and updateNotificationUI to post work with runOnUiThread, so
     * it must be an Activity when set; while it is null, neither method touches the notification.
     * It is also the launch context when the artwork or the notification body is tapped.
     */
    public Context mContext;

    /**
     * Last play state given to updateFloatingView; loadNotification reads it to pick the play or
     * pause icon.
     */
    public boolean isPlaying;

    /**
     * Id of the news item on screen; a tap on the artwork or the notification does nothing while
     * the playing audio belongs to this id. It is compared as a string, so a null id becomes
     * "null".
     */
    public String newsID;

    /**
     * Most paths check this for null and do nothing until a service is bound.
     */
    public AudioService.AudioBinder audioBinder;

    /**
     * Inflates the floating layout that matches the dark-mode flag and adds it; updateFloatingView
     * does nothing until this has given FloatingView a view.
     */
    public void addFloatingView() {

        FloatingView.get().customView
                (ReaderApplication.getInstace().isDarkMode ?  R.layout.custom_float_layout_dark :  R.layout.custom_float_layout) ;

        FloatingView.get().add();

        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
            }
        });


    }

    public void updateFloatingView(){
        updateFloatingView(isPlaying);
    }

    /**
     * Returns the service's current play index, or 0 when no service is bound, so 0 stands for
     * both the first item and no service.
     */
    public int getCurrentPosition(){

        if (audioBinder != null && audioBinder.getService() != null) {
            int currentPosition = audioBinder.getService().getCurrentPlayIndex();
            return currentPosition;
        }

        return 0;
    }

    /**
     * Stores the play state, then refreshes the notification, artwork, buttons and click handlers.
     * All of it, including the notification refresh, is skipped when no floating view exists.
     */
    public void updateFloatingView(boolean isPlaying) {
        this.isPlaying = isPlaying;
        FloatingMagnetView floatingMagnetView = FloatingView.get().getView();

        if (floatingMagnetView != null) {


            updateNotificationUI();
            ImageView startBtn = floatingMagnetView.findViewById(R.id.start_btn);
            ImageView close_btn = floatingMagnetView.findViewById(R.id.close_btn);
            ImageView left_pic = floatingMagnetView.findViewById(R.id.left_pic);
            ImageView shadow_bg = floatingMagnetView.findViewById(R.id.shadow_bg);
            ImageView shadow_play_gif_icon = floatingMagnetView.findViewById(R.id.shadow_play_icon);


            if (audioBinder != null && audioBinder.getService() != null) {
                AudioInfoModel audioInfoModel = audioBinder.getService().getCurAudioInfoModel();
                if (audioInfoModel != null) {
                    String picUrl = audioInfoModel.getPic1();

                    // Remote artwork loads only on Wi-Fi; otherwise the placeholder is shown. A
                    // resize and webp query starting with '?' is appended to the picture URL.
                    if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {


                        Glide.with(ReaderApplication.getInstace())
                                .load(picUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                                .priority(Priority.HIGH)
                                .placeholder(R.drawable.holder_11)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(left_pic);

                        // The gray filter is applied right after the load starts, when the
                        // app-wide gray flag is on.
                        if(ReaderApplication.getInstace().isOneKeyGray){
                            ColorFilterUtils.setImageView2Gray(left_pic);
                        }
                    }else {
                        left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                    }

                }
            }


            // Playing shows the pause icon, the shadow and the animated gif, and hides the close
            // button; paused shows the start icon and the close button and hides the overlay, so
            // closing is offered only while paused.
            if (isPlaying) {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_gif_icon.setVisibility(View.VISIBLE);

                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.audio_column_list_left_gif2).apply(requestOptions).into(shadow_play_gif_icon);

            } else {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_gif_icon.setVisibility(View.INVISIBLE);
            }


            // These listeners read audioBinder, mContext and newsID when clicked, not when they
            // are set, so later field changes take effect without a new refresh.
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioBinder != null) {
                        audioBinder.getService().playOrPauseAudio();
                    }
                }
            });

            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the detail of the playing item through ActivityUtils, unless it is the
                    // item already shown (newsID).
                    if (audioBinder != null && mContext != null) {

                        if (audioBinder.getService().getCurAudioInfoModel() != null) {
                            if (audioBinder.getService().getCurAudioInfoModel() != null && audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(newsID+"")) {
                                return;
                            }

                        }
                        ActivityUtils.dealItemClick(mContext, audioBinder.getService().getCurNewsDetailInfo(), 0);
                    }
                }
            });

            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the app-wide audio type to -1 before teardown; the receiver ignores
                    // broadcasts only while it is 1. Then the notification and the float are
                    // removed and the service's audio is killed.
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                    destoryAllAudioMedia(false, true);
                    if (audioBinder != null) {
                        audioBinder.getService().killAudio(true);
                    }


                }
            });
        }
    }

    /**
     * Static teardown that does nothing if the singleton was never created. Otherwise it cancels
     * the notification, unregisters the receiver, optionally removes the floating view and kills
     * the service's audio. The get() call after closeNotifi sees isUnRegister and registers the
     * receiver again.
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP, boolean isRemoveFloating) {

        if (mInstance != null) {
            get().closeNotifi();
            if (isRemoveFloating) {
                FloatingView.get().remove();
            }
            if (get().audioBinder != null) {
                get().audioBinder.getService().killAudio(true);

            }
        }

    }

    /**
     * Cancels the notification on the UI thread, only when mContext is set. It then unregisters
     * the receiver if it is registered and raises isUnRegister so the next get() registers it
     * again. An exception from unregisterReceiver is printed and leaves both flags unchanged.
     */
    public void closeNotifi() {


        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }
            });
        }

        try {
            if(isRegister) {
                ReaderApplication.getInstace().unregisterReceiver(mp3NotificationReceiver);
                isUnRegister = true;
                isRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the singleton on first use, sets the channel id and registers the receiver once.
     * Every call also checks isUnRegister, so any get() after closeNotifi, including the ones
     * inside the receiver itself, registers the receiver again.
     */
    public static AudioMp3Manager get() {

        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new AudioMp3Manager();
                    // Replaces the default channel id before this instance builds any
                    // notification.
                    channelId = "掌握保定zwbd_mp3";
                    registerNotificationClick();
                }
            }
        }

        // Re-register the receiver after closeNotifi() unregistered it
        if (isUnRegister) {
            isUnRegister = false;
            registerNotificationClick();
        }
        return mInstance;
    }

    /**
     * A fixed id, so each notify() replaces the same notification and cancel() removes it.
     */
    private int notificationId = 188102;
    private static String channelId = "audio_channelId";


    /**
     * On the UI thread, loads the current artwork as a 500x500 bitmap and builds the notification
     * with it. The placeholder is used when the URL is blank or the load fails. Nothing is posted
     * while mContext is null, and nothing is built while no service is bound.
     */
    public void updateNotificationUI() {

        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String picUrl = "";
                    if (audioBinder != null && audioBinder.getService() != null) {
                        AudioInfoModel audioInfoModel = audioBinder.getService().getCurAudioInfoModel();
                        if (audioInfoModel != null) {
                            picUrl = audioInfoModel.getPic1();
                        }
                        if (StringUtils.isBlank(picUrl)) {
                            loadNotification(false, null);
                        } else {
                            Glide.with(ReaderApplication.getInstace())
                                    .asBitmap()
                                    .load(picUrl)
                                    .into(new SimpleTarget<Bitmap>(500, 500) {
                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            loadNotification(false, null);

                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            loadNotification(true, resource);
                                        }

                                    });
                        }


                    }

                }
            });
        }
    }


    /**
     * Last built notification; updatePlayIcon posts it again.
     */
    private Notification notification;
    /**
     * Rebuilt on each loadNotification call; updatePlayIcon edits it in place.
     */
    private RemoteViews contentView;
    /**
     * Broadcast action shared by every notification PendingIntent and by the receiver's filter.
     */
    private static String intentFilterStr = "Mp3NotificationClickReceiver";
    /**
     * Raised before the notification toggles play or pause.
     */
    public static boolean isFromNotifationClickPauseAndStart = false;
    private static boolean isUnRegister = false;
    private static boolean isRegister = false;
    
    /**
     * Dispatches notification actions by the "action_type" extra. A missing extra is ignored, and
     * every action is ignored while the app-wide audio type is 1.
     */
    private static BroadcastReceiver mp3NotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_type = intent.getStringExtra("action_type");
            if (action_type == null) {
                return;
            }

            if(ReaderApplication.getInstace().currentPlayingAudioType == 1){
                return;
            }

            // Toggles playback, then rebuilds the notification so its icon follows; the floating
            // view is not touched here.
            if (action_type.equals("mp3_stop")) {

                isFromNotifationClickPauseAndStart = true;

                if(AudioMp3Manager.get().audioBinder != null) {
                    AudioMp3Manager.get().audioBinder.getService().playOrPauseAudio();
                }

                AudioMp3Manager.get().updateNotificationUI();


            } else if (action_type.equals("mp3_next")) {

                if(AudioMp3Manager.get().audioBinder != null && AudioMp3Manager.get().audioBinder.getService() != null) {
                    AudioMp3Manager.get().audioBinder.getService().playNext(true);
                }

            } else if (action_type.equals("mp3_last")) {

                if(AudioMp3Manager.get().audioBinder != null && AudioMp3Manager.get().audioBinder.getService() != null) {
                    AudioMp3Manager.get().audioBinder.getService().playLast(true);
                }

            } else if (action_type.equals("mp3_notification_click")) {

                // Same rule as a tap on the floating artwork: it opens the playing item's detail
                // unless that item is already on screen.
                if(AudioMp3Manager.get().audioBinder != null && AudioMp3Manager.get().mContext != null) {

                    if (AudioMp3Manager.get().audioBinder.getService().getCurAudioInfoModel() != null) {
                        if (AudioMp3Manager.get().audioBinder.getService().getCurAudioInfoModel() != null && AudioMp3Manager.get().audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(""+AudioMp3Manager.get().newsID)) {
                            return;
                        }

                    }
                    ActivityUtils.dealItemClick(AudioMp3Manager.get().mContext, AudioMp3Manager.get().audioBinder.getService().getCurNewsDetailInfo(), 0);

                }

            } else if (action_type.equals("mp3_notification_cancelled")) {
                // The same teardown as the float's close button, except that
                // currentPlayingAudioType is not reset here.
                destoryAllAudioMedia(false, true);
                if (AudioMp3Manager.get().audioBinder != null) {
                    AudioMp3Manager.get().audioBinder.getService().killAudio(true);
                }

            }

        }
    };

    /**
     * Builds a fresh RemoteViews for the current theme and fills in the play icon, artwork, title
     * and four button PendingIntents. It then posts the notification through initNotificationBar.
     */
    private void loadNotification(boolean loadSuccess, Bitmap resource) {

        contentView = new RemoteViews(ReaderApplication.getInstace().getPackageName(),  ReaderApplication.getInstace().isDarkMode ? R.layout.audio_music_notifi_layout_dark :  R.layout.audio_music_notifi_layout);

        // Sets the icon on the new view. If a notification was built before, it also posts that
        // earlier notification again before the new one exists.
        updatePlayIcon(isPlaying);

        // A recycled bitmap can't be drawn, so it falls back to the placeholder.
        if (loadSuccess && resource != null && !resource.isRecycled()) {
            contentView.setImageViewBitmap(R.id.left_img, resource);

        } else {
            contentView.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }

        if (audioBinder != null && audioBinder.getService() != null) {
            AudioInfoModel audioInfoModel = audioBinder.getService().getCurAudioInfoModel();

            if (audioInfoModel != null) {

                // The title is set only when a model exists; otherwise the layout's default text
                // stays.
                contentView.setTextViewText(R.id.title, audioInfoModel.getAudioName());

            }

        }

        // Request codes 11, 22, 33 and 44 keep the four PendingIntents apart. They share action
        // and package and differ only in extras, which PendingIntent matching ignores, so equal
        // codes would merge them, and FLAG_UPDATE_CURRENT would overwrite the extra.
        Intent intentStop = new Intent(intentFilterStr);
        intentStop.setPackage(ReaderApplication.getInstace().getPackageName());
        intentStop.putExtra("action_type", "mp3_stop");
        PendingIntent pIntentStop = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intentStop, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.stopImageView, pIntentStop);

        Intent intentNext = new Intent(intentFilterStr);
        intentNext.setPackage(ReaderApplication.getInstace().getPackageName());
        intentNext.putExtra("action_type", "mp3_next");
        PendingIntent pIntentNext = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.nextImageView, pIntentNext);

        Intent intentLast = new Intent(intentFilterStr);
        intentLast.setPackage(ReaderApplication.getInstace().getPackageName());
        intentLast.putExtra("action_type", "mp3_last");
        PendingIntent pIntentLast = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.lastImageView, pIntentLast);

        Intent intentCancelled = new Intent(intentFilterStr);
        intentCancelled.setPackage(ReaderApplication.getInstace().getPackageName());
        intentCancelled.putExtra("action_type", "mp3_notification_cancelled");

        PendingIntent pIntentCancelled = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intentCancelled, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.audio_close_btn, pIntentCancelled);


        initNotificationBar();
    }


    /**
     * Builds the notification from contentView and posts it. A tap on its body broadcasts
     * "mp3_notification_click", using request code 0, which differs from the button codes.
     */
    private void initNotificationBar() {

        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);



        if (notification == null) {
            notification = new Notification();
        }

        Intent intentClick = new Intent(intentFilterStr);
        intentClick.setPackage(ReaderApplication.getInstace().getPackageName());
        intentClick.putExtra("action_type", "mp3_notification_click");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intentClick, 0);

        // On API 26 and up, a channel is required. It is low importance, silent and public on the
        // lock screen. Creating it again with the same id is allowed, and only its name and
        // description can change.
        if (VersionJudgeUtils.API26()) {
            CharSequence name = "掌握保定";
            String description = "description";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);


            NotificationCompat.Builder builderLock = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builderLock
                    .setContentIntent(pendingIntent)
                    .setCustomContentView(contentView)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon);

            builderLock.setPriority(Notification.PRIORITY_LOW);

            builderLock.build();
            notification = builderLock.build();

        } else {
            // Below API 26 the same view also serves as the expanded layout.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            notificationBuilder.setCustomBigContentView(contentView)
                    .setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon)
                    .build();

            notification=  notificationBuilder.build();

        }


        // A plain assignment, not an OR, so it replaces every flag the builder set, including
        // auto-cancel, and leaves only no-clear, which keeps the notification through a user's
        // clear-all.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);

    }

    /**
     * Swaps the play/pause icon on the current view and posts the stored notification again. It
     * does nothing while PlayerUtils reports the notification as closed.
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
            NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }


    }

    /**
     * Registers the static receiver on the application context. On API 33 and up it is marked not
     * exported, so only this app's broadcasts reach it. It sets isRegister without checking it
     * first.
     */
    public static void registerNotificationClick(){
        IntentFilter intentFilter = new IntentFilter(intentFilterStr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReaderApplication.getInstace().registerReceiver(mp3NotificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReaderApplication.getInstace().registerReceiver(mp3NotificationReceiver, intentFilter);
        }
        isRegister = true;
    }


}
