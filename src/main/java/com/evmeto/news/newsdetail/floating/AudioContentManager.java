/*
 * Reads an article aloud paragraph by paragraph with an iFlytek SpeechSynthesizer, and mirrors the
 * play state in a floating widget and a custom notification. One shared instance, obtained through
 * get(), holds all the state: the paragraph list set by resetPlayContent, the index of the
 * paragraph being spoken, and the ttsIsPlay and isReadyStartPlay flags that the synthesizer
 * callbacks update. getNextTTSText picks the next non-blank paragraph and TTSPlay speaks it.
 * onCompleted then advances the index and repeats until the list runs out. Play-state changes go
 * through updateFloatingView, which redraws the widget and rebuilds the notification. Taps on the
 * widget, or on the notification through a static broadcast receiver, come back to playOrPause,
 * gotoDetail or destoryAllAudioMedia.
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
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.bean.TTSContentBean;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.elmevio.floatingview.FloatingMagnetView;
import com.elmevio.floatingview.FloatingView;
import com.elmevio.floatingview.MagnetViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例悬浮框 FloatingView 和 MagnetViewListener 必须设置
 */

public class AudioContentManager {

    /**
     * newsID is compared with currentPlayingNewsID in gotoDetail, which opens the detail screen
     * only when the audio being played belongs to a different article than newsID.
     */
    public String newsID;
    public String currentPlayingNewsID;

    /**
     * Shared instance created lazily by get(). It is volatile so that the double-checked locking
     * there hands other threads a fully constructed object.
     */
    public volatile static AudioContentManager mInstance;
    /**
     * Used as the notification channel id. get() replaces this default with another id when it
     * first creates the instance, so channels are created under the replaced value.
     */
    public static String channelId = "audio_channelId";
    public int notificationId = 188102;
    /**
     * These track the static receiver's registration. closeNotifi clears isRegister and sets
     * isUnRegister after unregistering, and the next get() sees isUnRegister and registers the
     * receiver again.
     */
    private static boolean isUnRegister = false;
    private static boolean isRegister = false;
    /**
     * Action shared by the receiver's IntentFilter and every notification PendingIntent. The
     * "action_type" extra tells the receiver which part of the notification was tapped.
     */
    private static String notificationIntentFilterStr = "audioContentNotificationClickReceiver";
    public boolean isDestory;
    public boolean isReadyTTS;
    public boolean isReadyStartPlay;
    /**
     * Set to true by the receiver when the notification's play/pause button is tapped.
     */
    public static boolean isFromNotifationClickPauseAndStart = false;

    public String voicer = "vixm";
    public String TAG_LOG = "AudioContentManager";


    public Context mContext;

    public boolean isShowSpeechTSS = false;
    public SharedPreferences mSharedPreferences;

    // 语音合成对象
    public SpeechSynthesizer mTts;
    /**
     * True while speech is playing. The synthesizer callbacks, TTSPlay, TTSPause, TTSResume and
     * updateFloatingView(boolean) set it. It decides pause versus resume and which icons are
     * shown.
     */
    public boolean ttsIsPlay = false;

    public int mPercentForBuffering = 0;
    public int mPercentForPlaying = 0;

    /**
     * Index into contentParagraphListSingle of the paragraph being spoken. onCompleted and
     * getNextTTSText advance it; TTSCancel resets it to 0, and so does resetPlayContent when isUse
     * is false.
     */
    public int currentIndexP = 0;
    public int currentIndexPTemp = 0;
    public int currentIndexPSingle = 0;
    public List<String> contentParagraphList = new ArrayList<>();
    public List<String> contentParagraphListSingle = new ArrayList<>();
    public List<TTSContentBean> contentParagraphMap = new ArrayList<>();
    public String currentTTSContent = null;
    public String[] strTTSArray;

    public int indexP = 0;
    public int indexPSingle = 0;

    public boolean isP = false;
    public int isPTime = 0;
    public int scrollHeight = 100;
    public int positionP = 0;
    // 引擎类型
    public String mEngineType = "cloud";
    public String pic = "";
    public String title = "";

    //重置播放内容
    public void resetPlayContent(Context mContext, boolean isUse, String title, String pic, List<String> list) {
        // Replaces the context, title, cover image URL and paragraph list. The caller's list
        // object itself is stored, not a copy, so later changes by the caller show up here. With
        // isUse true the spoken position is kept; with false playback restarts from paragraph 0.
        this.mContext = mContext;
        this.title = title;
        this.pic = pic;
        this.contentParagraphListSingle = list;
        if (!isUse) {
            //重置合成播放位置
            mPercentForPlaying = 0;
            currentIndexP = 0;
            currentIndexPTemp = 0;
        }
    }
    //TTS

    /**
     * 初始化监听器。
     */
    public InitListener mTtsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Loger.d(TAG_LOG, "InitListener init() code = " + code);
            // A nonzero code means the synthesizer failed to initialise, and the toast appends
            // that code to the message. mContext must already be set, since its resources supply
            // the text.
            if (code != 0) {
                ToastUtils.show(mContext.getResources().getString(R.string.live_init_error) + code);
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
            }
        }
    };

    //TTS配置
    public void setTTSParam() {
        // Does nothing until mTts exists, and mSharedPreferences must then be non-null because
        // every branch reads from it. Clearing "params" first drops values left by an earlier call
        // before the new set is applied.
        if (mTts != null) {
            // 清空参数
            mTts.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (mEngineType.equals("cloud")) {
                mTts.setParameter("engine_type", "cloud");
                // The saved voice falls back to the current voicer field, and the chosen value is
                // written back to that field. Speed, pitch and volume default to the string "50"
                // when no preference is saved.
                voicer = mSharedPreferences.getString("voice_name_preference", voicer);
                Loger.i(TAG_LOG, TAG_LOG + "-voicer:" + voicer);
                mTts.setParameter("voice_name", voicer);
                mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
                mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
                mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
            } else {
                mTts.setParameter("engine_type", "local");
                mTts.setParameter("voice_name", "");
            }
            //设置播放器音频流类型
            mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意读写权限
            mTts.setParameter("audio_format", "wav");
            // Synthesised audio is also saved as a wav file under the external storage directory,
            // which needs storage write permission.
            mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    public void setTTSBtnText(final String s) {
    }

    /**
     * 合成回调监听。
     */
    public SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Loger.i(TAG_LOG, TAG_LOG + "--tts - start - play-mTtsListener");
            // isReadyStartPlay becomes true only here, when audio actually begins. playOrPause
            // relies on it to choose between pause/resume and restarting from the first paragraph.
            isReadyStartPlay = true;
            ttsIsPlay = true;
            setTTSBtnText(mContext.getResources().getString(R.string.detail_pause));
        }

        @Override
        public void onSpeakPaused() {
            Loger.i(TAG_LOG, TAG_LOG + "--tts - start - pause-mTtsListener");
            ttsIsPlay = false;
            setTTSBtnText(mContext.getResources().getString(R.string.detail_going));
        }

        @Override
        public void onSpeakResumed() {
            Loger.i(TAG_LOG, TAG_LOG + "--tts - start - resume-mTtsListener");
            ttsIsPlay = true;
            setTTSBtnText(mContext.getResources().getString(R.string.detail_pause));
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On success the next paragraph is requested. With three paragraphs, currentIndexP
            // becomes 3 after the third one finishes, and 3 <= 2 fails. Playback then ends:
            // TTSCancel resets all positions and the floating view switches to its paused look. On
            // error only a toast is shown and the index does not advance.
            if (error == null) {
                currentIndexP++;
                if (currentIndexP <= contentParagraphListSingle.size() - 1) {
                    getNextTTSText();
                } else {
                    //播放结束
                    isReadyStartPlay = false;
                    indexP = 0;
                    indexPSingle = 0;//重置播放位置
                    setTTSBtnText(mContext.getResources().getString(R.string.detail_playing));
                    TTSCancel();
                    updateFloatingView(false);
                }
            } else if (error != null) {
                ToastUtils.show(error.getPlainDescription(true));
            }
            // Cleared after every completion, even right after the next paragraph was started
            // above. It turns true again only when onSpeakBegin fires for that paragraph.
            isReadyStartPlay = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Speaks the paragraph at currentIndexP, recursively skipping entries that are blank after
     * trimming. For ["a", "  ", "b"] at index 1, the blank entry moves the index to 2 and "b" is
     * spoken. A null entry is not skipped and goes to TTSPlay as it is. Past the end of the list,
     * playback is cancelled and a no-content toast is shown.
     */
    public void getNextTTSText() {
        if (currentIndexP <= contentParagraphListSingle.size() - 1) {
            currentTTSContent = contentParagraphListSingle.get(currentIndexP);
            if (currentTTSContent != null && StringUtils.isBlank(currentTTSContent.trim())) {
                currentIndexP++;
                getNextTTSText();
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-TTS-Play-Text:" + currentTTSContent);
                TTSPlay(currentTTSContent);
            }
        } else {
            TTSCancel();
            ToastUtils.show(mContext.getResources().getString(R.string.detail_nothave_playcontent));
        }
    }

    /**
     * Html.fromHtml strips markup so that tags are not read aloud. startSpeaking returns 0 when
     * the request is accepted, and only then are ttsIsPlay and the floating view updated. Later
     * state changes arrive through mTtsListener.
     */
    public void TTSPlay(String txt) {
        //去掉标签
        if (mTts != null) {
            txt = Html.fromHtml(txt).toString();
            int code = mTts.startSpeaking(txt, mTtsListener);

            if (code == 0) {
                ttsIsPlay = true;
                AudioContentManager.get().updateFloatingView();
            }
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.detail_notsuccess_playvoice));
        }
    }

    /**
     * Resets every position to the start and stops speech. It runs both when playback finishes and
     * before the engine is destroyed, so the next start begins at paragraph 0.
     */
    public void TTSCancel() {
        //重置合成播放位置
        isReadyStartPlay = false;
        currentIndexP = 0;
        currentIndexPTemp = 0;
        indexP = 0;
        indexPSingle = 0;
        ttsIsPlay = false;
        if (mTts != null) {
            mTts.stopSpeaking();
            ttsIsPlay = false;
            setTTSBtnText(mContext.getResources().getString(R.string.detail_playing));
        }
    }

    /**
     * Pause and resume only change ttsIsPlay and the icons. The paragraph index is left alone, so
     * resuming continues the current paragraph.
     */
    public void TTSPause() {
        if (mTts != null) {
            mTts.pauseSpeaking();
            ttsIsPlay = false;
            get().updateFloatingView();
            setTTSBtnText(mContext.getResources().getString(R.string.detail_going));
        }
    }

    public void TTSResume() {
        if (mTts != null) {
            mTts.resumeSpeaking();
            ttsIsPlay = true;
            get().updateFloatingView();
            setTTSBtnText(mContext.getResources().getString(R.string.detail_pause));
        }
    }


    /**
     * Picks the dark or light layout from the app's dark-mode flag before the view is added. The
     * magnet listener's callbacks do nothing; the widget's buttons get their handlers in
     * updateFloatingView.
     */
    public void addFloatingView() {
        FloatingView.get().customView(
                ReaderApplication.getInstace().isDarkMode ?
                        R.layout.custom_float_layout_dark :
                        R.layout.custom_float_layout);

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

    /**
     * Redraws using the current ttsIsPlay value.
     */
    public void updateFloatingView() {
        updateFloatingView(ttsIsPlay);
    }

    /**
     * Writes b into ttsIsPlay first, so the notification rebuilt by updateNotificationUI shows the
     * same state. When no floating view has been added, nothing is redrawn, not even the
     * notification.
     */
    public void updateFloatingView(boolean b) {
        ttsIsPlay = b;
        FloatingMagnetView magnetView = FloatingView.get().getView();
        if (magnetView != null) {
            updateNotificationUI();
            ImageView startBtn = (ImageView) magnetView.findViewById(R.id.start_btn);
            ImageView close_btn = (ImageView) magnetView.findViewById(R.id.close_btn);
            ImageView left_pic = (ImageView) magnetView.findViewById(R.id.left_pic);
            ImageView shadow_bg = (ImageView) magnetView.findViewById(R.id.shadow_bg);
            ImageView shadow_play_gif_icon = (ImageView) magnetView.findViewById(R.id.shadow_play_icon);

            // On Wi-Fi the cover is loaded from pic with an image-processing query appended, and
            // turned gray when the app-wide gray mode is on. Otherwise only the placeholder is
            // shown.
            if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                Glide.with(ReaderApplication.getInstace()).load(pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.holder_11)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(left_pic);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(left_pic);
                }
            } else {
                left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
            }

            // While playing, the widget shows the pause icon, the shadow and the animated
            // indicator, and hides the close button. While paused, it shows the start icon and the
            // close button, so the widget can be closed only when not playing.
            if (b) {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_gif_icon.setVisibility(View.VISIBLE);

                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.audio_column_list_left_gif2)
                        .apply(requestOptions)
                        .into(shadow_play_gif_icon);
            } else {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_gif_icon.setVisibility(View.INVISIBLE);
            }

            //开始暂停按钮事件
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These listeners are set again on every redraw, replacing the earlier ones.
                    playOrPause();
                }
            });

            //点击图片打开详情
            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail();
                }
            });

            //关闭按钮
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the notification and the floating widget and releases the engine,
                    // then sets the app's current audio type to -1.
                    destoryAllAudioMedia(false, true);
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                }
            });
        }
    }

    /**
     * Does nothing unless isReadyTTS is true. Once speech has begun (isReadyStartPlay), the button
     * toggles pause and resume according to ttsIsPlay. Otherwise, for example after the last
     * paragraph finished or after an error, playback restarts from paragraph 0.
     */
    private void playOrPause() {
        if (get().isReadyTTS) {
            if (get().isReadyStartPlay) {
                if (get().ttsIsPlay) {
                    get().TTSPause();
                } else {
                    get().TTSResume();
                }
            } else {//重新在进行合成
                get().currentIndexP = 0;
                // The index was just set to 0, so only the size check matters here: an empty list
                // cancels playback and shows the no-content toast.
                if (get().currentIndexP <= get().contentParagraphListSingle.size() && get().contentParagraphListSingle.size() > 0) {
                    //重新播放也是从第一段开始
                    get().getNextTTSText();
                } else {
                    get().TTSCancel();
                    ToastUtils.show(mContext.getResources().getString(R.string.detail_nothave_playcontent));
                }
            }
        }
    }

    /**
     * Static so that the receiver and the close button can call it, and it does nothing if no
     * instance exists. It closes the notification and receiver, removes the floating view if
     * asked, and then resets positions, stops and destroys the engine. Any exception from stopping
     * or destroying is ignored.
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP, boolean removeFloating) {
        if (mInstance != null) {
            get().closeNotifi();
            if (removeFloating) {
                FloatingView.get().remove();//移除浮窗
            }
            //关闭和释放tts
            if (get().mTts != null) {
                get().TTSCancel();
                try {
                    get().mTts.stopSpeaking();
                    get().mTts.destroy();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * isDestory is set at once, while cancelling the notification and unregistering the receiver
     * happen later on the UI thread. mContext must be an Activity because of the cast; when it is
     * null, nothing is cancelled.
     */
    public void closeNotifi() {
        isDestory = true;
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                    try {
                        // Unregistering only when registered avoids the exception
                        // unregisterReceiver throws for an unknown receiver. isUnRegister then
                        // makes the next get() register the receiver again.
                        if (isRegister) {
                            ReaderApplication.getInstace().unregisterReceiver(contentNotificationReceiver);
                            isUnRegister = true;
                            isRegister = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Static, so it exists before any instance and can be registered from get(). Every branch goes
     * through get(), so each tap resolves to the one shared instance.
     */
    public static BroadcastReceiver contentNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_type = intent.getStringExtra("action_type");
            // Intents without the action_type extra are ignored.
            if (action_type == null) {
                return;
            }
            // content_stop toggles playback. notification_click is matched with contains, so the
            // "content_notification_click" sent by the notification body matches it, while
            // "content_notification_cancelled" does not.
            if (action_type.equals("content_stop")) {
                AudioContentManager.isFromNotifationClickPauseAndStart = true;
                AudioContentManager.get().updateNotificationUI();
                get().playOrPause();
            } else if (action_type.equals("content_next")) {
            } else if (action_type.equals("content_last")) {
            } else if (action_type.contains("notification_click")) {
                get().gotoDetail();
            } else if (action_type.equals("content_notification_cancelled")) {
                destoryAllAudioMedia(false, true);
            }
        }
    };

    public static void registerNotificationClick() {
        IntentFilter intentFilter = new IntentFilter(notificationIntentFilterStr);
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so only
        // broadcasts from this app, such as the notification's PendingIntents, reach it. Older
        // versions use the plain overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) ReaderApplication.getInstace().registerReceiver(contentNotificationReceiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED); else ReaderApplication.getInstace().registerReceiver(contentNotificationReceiver, intentFilter);
        isRegister = true;
    }

    /**
     * 由于FloatingView是单例，因此需要同步
     *
     * @return AudioContentManager
     */
    public static AudioContentManager get() {
        // Double-checked locking on FloatingView.class. The first check skips the lock once an
        // instance exists, and the second stops two threads that both saw null from each creating
        // one. Creating the instance also swaps channelId and registers the notification receiver.
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new AudioContentManager();
                    channelId = "掌握保定zwbd_content";
                    registerNotificationClick();
                }
            }
        }
        // Runs on every call, outside the lock, so a receiver unregistered by closeNotifi is
        // registered again the next time the instance is requested.
        if (isUnRegister) {
            isUnRegister = false;
            registerNotificationClick();
        }
        return mInstance;
    }

    /**
     * Opens the article being played only when its id is non-empty and differs from newsID, a
     * context exists, and the app's current audio type is not 2.
     */
    private void gotoDetail() {
        //不是相同的文章才去打开
        if (get().mContext != null && !StringUtils.isEmpty(currentPlayingNewsID) && !currentPlayingNewsID.equals(newsID)) {
            if (ReaderApplication.getInstace().currentPlayingAudioType == 2) {
                return;
            }
            Intent intentDetail = new Intent();
            Bundle b = new Bundle();
            b.putString("news_title", get().title);
            // currentPlayingNewsID must hold a decimal integer, or Integer.valueOf throws
            // NumberFormatException.
            b.putInt("news_id", Integer.valueOf(get().currentPlayingNewsID).intValue());
            b.putInt("column_id", 0);
            intentDetail.setClass(get().mContext, NewsDetailService.NewsDetailActivity.class);
            intentDetail.putExtras(b);
            get().mContext.startActivity(intentDetail);
        }
    }

    /**
     * Posts to the UI thread of the Activity in mContext. With a blank pic the notification is
     * built with the placeholder. Otherwise Glide decodes the cover to a 500 by 500 bitmap and the
     * notification is built when it arrives, or with the placeholder if loading fails, so the
     * notification appears asynchronously.
     */
    public void updateNotificationUI() {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isBlank(pic)) {
                        loadNotification(false, null);
                    } else {
                        Glide.with(ReaderApplication.getInstace()).asBitmap()
                                .load(pic)
                                .into(new SimpleTarget<Bitmap>(500, 500) {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        loadNotification(false, null);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                                        loadNotification(true, bitmap);
                                    }
                                });
                    }
                }
            });
        }
    }

    public RemoteViews contentView;

    /**
     * Builds a new RemoteViews on each call, using the dark layout in dark mode. It fills in the
     * icon, cover and title, wires up the four buttons, and hands the view to initNotificationBar,
     * which posts it.
     */
    public void loadNotification(boolean isloadImg, Bitmap resource) {
        contentView = new RemoteViews(ReaderApplication.getInstace().getPackageName(),
                ReaderApplication.getInstace().isDarkMode ?
                        R.layout.audio_music_notifi_layout_dark :
                        R.layout.audio_music_notifi_layout);
        // Sets the play/pause icon on the new view from ttsIsPlay. updatePlayIcon also re-posts
        // the notification built on an earlier call, if there is one.
        updatePlayIcon(ttsIsPlay);
        if (isloadImg && resource != null && !resource.isRecycled()) {
            contentView.setImageViewBitmap(R.id.left_img, resource);
        } else {
            contentView.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }
        contentView.setTextViewText(R.id.title, title);

        //暂停按钮
        Intent intentStop = new Intent(notificationIntentFilterStr);
        intentStop.putExtra("action_type", "content_stop");
        // Each button gets its own request code (11, 22, 33, 44) because PendingIntent matching
        // ignores extras. With one shared code and the same action, the intents would be treated
        // as one, and FLAG_UPDATE_CURRENT would overwrite their action_type.
        PendingIntent pIntentStop = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intentStop, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.stopImageView, pIntentStop);

        //下一首按钮
        Intent intentNext = new Intent(notificationIntentFilterStr);
        intentNext.putExtra("action_type", "content_next");
        PendingIntent pIntentNext = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.nextImageView, pIntentNext);

        //上一首
        Intent intentLast = new Intent(notificationIntentFilterStr);
        intentLast.putExtra("action_type", "content_last");
        PendingIntent pIntentLast = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.lastImageView, pIntentLast);

        //取消
        Intent intentCancelled = new Intent(notificationIntentFilterStr);
        intentCancelled.putExtra("action_type", "content_notification_cancelled");
        PendingIntent pIntentCancelled = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intentCancelled, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.audio_close_btn, pIntentCancelled);

        initNotificationBar();
    }

    public Notification notification;

    /**
     * Builds the notification and posts it under notificationId, replacing any earlier one with
     * that id.
     */
    public void initNotificationBar() {
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }

        Intent intentClick = new Intent(notificationIntentFilterStr);
        intentClick.putExtra("action_type", "content_notification_click");
        // Tapping the notification body broadcasts content_notification_click, which the receiver
        // turns into gotoDetail.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intentClick, 0);

        // Android 8.0 and later requires a channel. Creating an existing channel again only
        // updates its name and description, so repeating this on every refresh keeps a single
        // channel. Low importance and no sound keep updates silent.
        if (VersionJudgeUtils.API26()) {
            String description = "description";
            NotificationChannel mChannel = new NotificationChannel(channelId, "掌握保定",
                    NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builderLock = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId)
                    .setContentIntent(pendingIntent)
                    .setCustomContentView(contentView)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon);

            builderLock.setPriority(NotificationCompat.PRIORITY_LOW)
            ;
            builderLock.build();
            notification = builderLock.build();
        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            notificationBuilder.setCustomBigContentView(contentView).setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon)
                    .build();
            notification = notificationBuilder.build();
        }

        // Plain assignment leaves FLAG_NO_CLEAR as the only flag, so the notification survives
        // clear-all and is removed through the cancel in closeNotifi.
        notification.flags = Notification.FLAG_NO_CLEAR;
        //发出Notification
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns at once when PlayerUtils reports fromNotificationClose. Otherwise it sets the
     * play/pause icon on the current contentView and re-posts the stored notification under the
     * same id.
     */
    public void updatePlayIcon(boolean b) {
        if (PlayerUtils.get().fromNotificationClose) return;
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
}
