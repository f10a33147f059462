/*
 * Plays one video URL, passed in the launch extras, on a screen that starts in portrait and hides
 * the system bars. getBundleExtras stores the URL. initData builds the player view, tints the
 * progress bar, stops the app's other audio managers, wires the playback, error, brightness and
 * volume callbacks, and then passes the URL to setPlaySource. onPause pauses the player and
 * onResume restarts it. Play, pause, end and error events go through mediaEvent, which reports
 * position and duration scaled by 0.001 and floored. A system volume observer registered in
 * initView keeps the mute button in sync and is unregistered in onDestroy.
 */
package com.evmeto.news.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.util.LiveVideoUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.VolumeChangeObserver;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoBraviZoViewActivity extends BaseActivity {
    private AliyunVodPlayerView mVideoView;
    private MaterialProgressBar mProgressBar;

    private RelativeLayout player_layout;
    private Toast mToast = null;
    /**
     * Source URL. It stays null when no extras arrive, and initData then skips setPlaySource
     * because of its isEmpty check.
     */
    private String mVideoPath = null;
    private int mRotation = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            try {
                // A missing "url" key yields "" rather than null, which also counts as empty for
                // the later isEmpty check.
                mVideoPath = extras.getString("url", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onResume, so the bar-hiding flags are applied again every time the screen
     * returns to the foreground.
     */
    private void setFullScreen() {
        if (VersionJudgeUtils.API19Less()) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (VersionJudgeUtils.API19()) {
            View decorView = getWindow().getDecorView();
            // IMMERSIVE keeps the hidden bars away until the user swipes from a screen edge, and
            // the LAYOUT flags let content extend under them.
            int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_ali_player_view_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // Swipe-back is turned off here, and rightMoveEvent closes the screen instead.
        setSwipeBackEnable(false);
        registSysTemVolume();
    }


    @Override
    protected void initData() {
        player_layout = findViewById(R.id.player_layout);
        mProgressBar = findViewById(R.id.content_init_progressbar);
        // A themeGray of 1 forces the grey tint. Otherwise the theme colour is used, falling back
        // to the configured theme_color when themeColor is blank; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (themeData.themeGray == 1) {
            mProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            mProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(StringUtils.isBlank(themeData.themeColor)?
                    ReaderApplication.getInstace().configBean.OverallSetting.theme_color:themeData.themeColor)));
        }
        //清除已打开的音频,视频

        AudioMp3Manager.destoryAllAudioMedia(false, false);
        AudioContentManager.destoryAllAudioMedia(false, false);
        AudioPlayerManager.destoryAllAudioMedia(false);

        // The player gets the same colour choice and grey flag as the progress bar, so both
        // widgets match.
        mVideoView = new AliyunVodPlayerView(mContext,this
                ,Color.parseColor(StringUtils.isBlank(themeData.themeColor)?
                ReaderApplication.getInstace().configBean.OverallSetting.theme_color:themeData.themeColor),themeData.themeGray==1,"");
        player_layout.removeAllViews();
        player_layout.addView(mVideoView);
        if (mVideoView == null) {
            return;
        }
        mVideoView.setActivity(this);
        mVideoView.setKeepScreenOn(true);
        /**
         * 设置缓存
         */
        String sdDir = VersionJudgeUtils.getAbsolutePath(mContext) + "/video_save_cache";
        mVideoView.setPlayingCache(true, sdDir, 60 * 60, 300);
        mVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        if (mVideoView.getmControlView()!=null) {
            mVideoView.getmControlView().isOpenSmallBack(true);
        }
        mVideoView.setAutoPlay(true);
        // While a video is open, CLOSE_FLAG is false and the timer is reset. The completion
        // listeners set it true and start the timer, so the return-home countdown only runs after
        // playback ends.
        if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).reset();
        }
        mVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mVideoView.updatePlayBtn();
                if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                }
            }
        });
        mVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mVideoView.updatePlayBtn();
                if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                }
                // Reports "ended" with the final position so analytics sees a finished view.
                mediaEvent("ended");
            }
        });
        mVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                mediaEvent("error");
            }
        });
        mVideoView.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                // Other audio is stopped again at each play start, so audio started after initData
                // cannot overlap the video.
                AudioMp3Manager.destoryAllAudioMedia(false, false);
                AudioContentManager.destoryAllAudioMedia(false, false);
                AudioPlayerManager.destoryAllAudioMedia(false);
                mediaEvent("play");
            }
            @Override
            public void pause() {
                // Pause is reported only when media info exists, that is, once a source has
                // actually been loaded.
                if (mVideoView != null && mVideoView.getCurrentMediaInfo() != null) {
                    mediaEvent("pause");
                }
            }
        });
        mVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.i(TAG_LOG,TAG_LOG+",errorCode:"+ errorInfo.getCode());
                // The toast shows the code and message joined by a colon, for example "4001:msg".
                showToastTips(errorInfo.getCode()+":"+errorInfo.getMsg());
            }
        });
        //亮度回调
        mVideoView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
               // The brightness is applied to the window and then handed back to the player so its
               // own state matches.
               setWindowBrightness(brightness);
                if (mVideoView!=null) {
                    mVideoView.setScreenBrightness(brightness);
                }
            }
        });
        //音量回调
        mVideoView.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float targetVolume) {
                // The gesture volume is divided by 100, so 50 becomes 0.5f, and a value of 0
                // switches the button to its muted look.
                mVideoView.setCurrentVolume(targetVolume / 100);

                if (targetVolume > 0) {
                    mVideoView.getmControlView().updateVoiceBtn(false);
                } else {
                    mVideoView.getmControlView().updateVoiceBtn(true);
                }
            }
        });
        mVideoView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {

            }
            @Override
            public void onHideNetAlert() {

            }
        });
        // Auto-play is already on, so setting the source is enough to start playback without
        // calling start.
        if (!StringUtils.isEmpty(mVideoPath)) {
            setPlaySource(mVideoPath);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 竖屏启动
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is requested before super.onCreate, so the screen is already portrait when the
        // base class sets up the layout.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    private void registSysTemVolume() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//设置音量控制的音频流类型
        // The observer reports system volume changes, including hardware key presses, and a level
        // of 0 shows the mute state.
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.registerVolumeReceiver();
        volumeChangeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(int volume) {
                Loger.e("tvcast", "volume change : " + volume);
                if (mVideoView!=null&&mVideoView.getmControlView()!=null) {
                    mVideoView.getmControlView().updateVoiceBtn(volume==0);
                }
            }
        });
    }
    /**
     * Does nothing when the player view is null.
     */
    public void setPlaySource(String video_url) {

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        if (mVideoView != null) {
            // The config is read, changed and written back before the source is set, so the 30000
            // ms timeout and 5 retries apply to this URL.
            PlayerConfig playerConfig = mVideoView.getPlayerConfig();
            //网络超时时间
            playerConfig.mNetworkTimeout = 30000;
            ///重试次数
            playerConfig.mNetworkRetryCount = 5;

            mVideoView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            mVideoView.setLocalSource(urlSource, false);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back rotates to portrait and consumes the key rather than closing the
        // screen. In portrait it falls through to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }
    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * 当前Activity是否是暂停状态
     */
    private boolean mIsActivityPaused = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Loger.i(TAG_LOG,"触摸屏幕");
        }
        // Only logs the touch. Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Loger.d(TAG_LOG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // The player's back button is refreshed after rotation so it fits the new orientation.
        mVideoView.updateBackBtn();
    }

    @Override
    public void onPause() {
        Loger.d(TAG_LOG, "onPause");
        super.onPause();
        mToast = null;
        // mIsActivityPaused is set here so the reconnect handler stops re-posting once the screen
        // is in the background.
        mVideoView.pause();
        mIsActivityPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bars are hidden again before playback restarts, since leaving the screen can bring them
        // back.
        setFullScreen();
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private VolumeChangeObserver volumeChangeObserver;
    /**** 音量变化广播 ****/
    @Override
    public void onDestroy() {
        Loger.d(TAG_LOG, "onDestroy");
        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
        super.onDestroy();
        mVideoView.onDestroy();
    }

    private void showToastTips(final String tips) {
        // Posted to the UI thread so the toast can be requested from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(tips);
            }
        });
    }

    private final static int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * Runs on the main looper. A reconnect message re-posts itself every 500 ms while the screen
     * is resumed, live streaming is available and the network is down, and it stops once any of
     * those changes.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (!mIsActivityPaused && LiveVideoUtils.isLiveStreamingAvailable()) {
                        if (!LiveVideoUtils.isNetworkAvailable(VideoBraviZoViewActivity.this)) {
                            sendReconnectMessage();
                        }
                    }
                    break;
            }
        }
    };

    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        // Pending messages are cleared first, so only one reconnect message is ever queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }
    // 私有方法
    private void mediaEvent(String play) {
        try {
            MediaInfo currentMediaInfo = mVideoView.getCurrentMediaInfo();
            // Duration stays 0 when no media info is loaded yet.
            int duration = 0;
            if (currentMediaInfo != null) {
                duration = currentMediaInfo.getDuration();
            }
            String mediaType = "mp4";
            // The media type is the text after the last dot, so ".../clip.m3u8" gives "m3u8", and
            // a URL without dots yields the whole string. "mp4" stays only when split returns an
            // empty array, as for a string made only of dots.
            String[] split = mVideoPath.split("\\.");
            if (split.length > 0) {
                mediaType = split[split.length - 1];
            }
            // Position and duration are scaled by 0.001 and floored, so 12345 becomes "12". Any
            // exception is caught, so a reporting failure cannot interrupt playback.
            DataAnalysisService
                    .getInstance()
                    .MediaPlayDateAnalyEvent("video",
                            "",
                            "",
                            mVideoPath,
                            mediaType,
                            "",
                            "",
                            play,
                            "" + (int) Math.floor(mVideoView.mCurrentPosition * 0.001),
                            "" + (int) Math.floor(duration * 0.001));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
