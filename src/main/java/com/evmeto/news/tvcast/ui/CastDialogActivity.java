/*
 * An Android activity that shows a full-screen player for the audio held by the shared PlayerUtils
 * singleton, covering play, pause, seeking, previous and next, and the play list. In initView it
 * registers itself with SubjectCastManager as an IObserverCastListener, so player events such as
 * first frame, progress, buffering, loading and completion flow back into the play button, seek
 * bar and loading spinner. Each of these callbacks first returns if the activity is finishing or
 * destroyed. User input arrives from the bound buttons, from seek bar drags and from a quick
 * downward swipe that closes the page. Paused drags are stored in PlayerUtils static fields until
 * playback resumes. onDestroy sends analytics, hands the player back to readApp.homeActivityNew
 * and unregisters the observer.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.utils.TimeFormater;
import com.aliyun.player.nativeclass.MediaInfo;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.manager.AudioNotificationManager;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.presenter.AudioEventPresenterIml;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.observer.IObserverCastListener;
import com.evmeto.news.tvcast.observer.SubjectCastManager;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.RoundImageView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Registered with SubjectCastManager in initView and unregistered in onDestroy, so the callbacks
 * below only arrive while the activity is alive.
 */
public class CastDialogActivity extends BaseActivity implements IObserverCastListener {

    private AudioEventPresenterIml audioEventPresenterIml;
    /**
     * Read from the launch extras and again from a new intent in onResume; when true,
     * firstFrameStart leaves the center artwork untouched.
     */
    private boolean isLinkInto;
    private int playingID;
    /**
     * Sent as news_id in the forced analytics JSON in onDestroy; it is only assigned when
     * isLinkInto is true, and a null value is concatenated as the text null.
     */
    private String columnID;
    /**
     * When true, the play button and seek bar work without network, but previous, next and the
     * play list still require it.
     */
    private boolean isLocalMedia;
    private boolean showLoading;
    /**
     * The cast throws ClassCastException if the application context does not implement ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Tints the seek bar thumb and progress layer, the enabled previous and next buttons, and the
     * play list dialog.
     */
    private int themeColor;
    /**
     * Receives PlayerUtils currentPlayerIndex when the notification is closed.
     */
    private int closeNotificationPlayingFlag = 0;
    private int timingClosePlayingFlag = 0;
    /**
     * Passed to updateCenterUiView; initView assigns 1 only after its own call, so that call
     * receives 0 and later calls from firstFrameStart receive 1.
     */
    private int ratio;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView mLeftAudioPlayListBtn;
    @BindView(R.id.center_img)
    RoundImageView mCenterImg;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.center_play_btn)
    ImageView mCenterPlayBtn;
    @BindView(R.id.next_check_btn)
    ImageView mNextCheckBtn;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * Static fields that point at the most recent instance set in initView; onDestroy does not
     * clear them, and settingPermission launches settings through activity.
     */
    private static Context context = null;
    private static Activity activity = null;
    private NewsAnalyticsUtils newsAnalyticsUtils;
    /**
     * Set by onNewIntent and cleared on the next onResume, so the new extras are read exactly
     * once.
     */
    private boolean fromNewIntent = false;
    /**
     * Epoch seconds when initView ran; onDestroy subtracts it from the end time to get the view
     * duration.
     */
    long startTime;
    ForcePointPresenterImpl forcePointPresenter;//强制打点调用接口
    /**
     * Timestamps in milliseconds for the down and up events of the close swipe in
     * dispatchTouchEvent.
     */
    long xDownTime;
    long xUpTime;

    /**
     * Wires the theme color, analytics, seek bar listeners and notification listener, then fills
     * the views from the current PlayerUtils state.
     */
    @Override
    protected void initView() {
        activity = this;
        context = this;
        startTime = System.currentTimeMillis() / 1000;

        // Points the shared player at this activity; onDestroy points it back at
        // readApp.homeActivityNew.
        PlayerUtils.get().getPlayer().setContext(context);

        // themeGray 1 uses the fixed grey resource, 0 parses themeData.themeColor, and any other
        // value falls back to the configured theme_color; Color.parseColor throws
        // IllegalArgumentException on malformed text.
        if (themeData.themeGray == 1)//如果是灰度模式不能传入灰度色值
        {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        SubjectCastManager.getInstance().registrationObserver(this);

        // Analytics run only when the config enables them; the user id stays empty unless the user
        // is logged in and an account exists.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            //initNewsAnalytics
            String userid = "";
            Account account = getAccountInfo();

            if (readApp.isLogins && account != null) {
                userid = String.valueOf(account.getUid());
            }

            String sourceurl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + PlayerUtils.get().getPlayerData().columnID + "_zwbd";

            newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
            newsAnalyticsUtils.setNewsInfoParames(userid, "", "", "", String.valueOf(PlayerUtils.get().getPlayerData().columnID), StringUtils.isBlank(sourceurl) ? "" : sourceurl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalyticsUtils.comeIn();
        }

        // The window is drawn under the status bar, so the back button gets the status bar height
        // as top margin and a quarter of it as left margin, e.g. 96 px gives top 96 and left 24.
        StatusBarUtil.setTransparentForWindow(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        layoutParams.setMargins(statusBarHeight / 4, statusBarHeight, 0, 0);
        left_back.setLayoutParams(layoutParams);
        left_back.setColorFilter(Color.WHITE);
        int seekBarThemeColor = themeColor;
        // The dark progress drawable is swapped in before the tint below, so the tint lands on the
        // drawable that is actually shown.
        if (readApp.isDarkMode) {
            audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
        }
        Drawable seekBarBlock = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        seekBarBlock.setColorFilter(seekBarThemeColor, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(seekBarBlock);
        // Assumes the progress drawable is a LayerDrawable with at least three layers; only layer
        // 2 is tinted, so the background and buffer layers keep their own colors.
        LayerDrawable layerDrawable = (LayerDrawable) audio_seek_bak.getProgressDrawable();
        Drawable progressDrawable = layerDrawable.getDrawable(2);//getDrawable(1)是缓冲条的颜色，getDrawable(2)是进度条颜色
        progressDrawable.setColorFilter(seekBarThemeColor, PorterDuff.Mode.SRC_IN);
        loading_progress.setBackgroundColor(Color.parseColor("#E32416"));

        // When playback is already running on entry, the spinner and pause icon are shown;
        // playInfoListener, firstFrameStart or loadingEnd later hide the spinner.
        if (PlayerUtils.isPlaying()) {
            setLoadingProgress(true);
            updateAudioView(true);
        } else {
            setLoadingProgress(false);
        }
        initSeekBarViews();
        PlayerUtils.get().updateCenterUiView(true, bg_img, mCenterImg, mCenterTitle, ratio);
        ratio = 1;

        // The artwork is a square 44% of the screen width, e.g. 1080 px gives 475 px after the int
        // cast.
        ViewGroup.LayoutParams l1 = mCenterImg.getLayoutParams();
        l1.width = (int) (readApp.screenWidth * 0.44);
        l1.height = l1.width;
        mCenterImg.setLayoutParams(l1);

        // One-shot listener: it removes itself first so it runs on a single layout pass, once the
        // real height is known, then moves the seek bar up by half its height, e.g. 40 px gives
        // topMargin -20.
        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = audio_seek_bak.getHeight();//SeekBar的高度
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                layoutParams1.topMargin = -height / 2;
                audio_seek_bak.setLayoutParams(layoutParams1);
            }
        });
        // Returning true consumes the touch and blocks dragging while offline with remote media;
        // returning false lets the SeekBar handle the touch normally.
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean isNetEnable = AudioPlayerManager.checkNetIsAvailable();//网络状况
                if (isLocalMedia)
                    isNetEnable = true;
                if (!isNetEnable)
                {
                    return true;
                } else {
                    return false;
                }
            }
        });
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 触发操作，拖动
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                boolean isNetEnable = AudioPlayerManager.checkNetIsAvailable();//网络状况
                if (!isNetEnable && !isLocalMedia)
                {
                    return;
                }
                Loger.e("audio", "onProgressChanged  progress:" + progress + "   fromUser:" + fromUser);
                // Records whether the latest change came from a finger; progress set from
                // playInfoListener resets it to false, and onStopTrackingTouch reads it to decide
                // whether to seek.
                PlayerUtils.SeekBarFromUserTouch = fromUser;
                // Dragging while not playing starts playback first, so the seek on release goes
                // through the playing branch.
                if (fromUser) {
                    if (!PlayerUtils.isPlaying()) {
                        PlayerUtils.get().start();
                        updateAudioView(true);
                    }
                }
            }

            // 开始拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean isNetEnable = AudioPlayerManager.checkNetIsAvailable();//网络状况
                if (!isNetEnable && !isLocalMedia)
                {
                    return;
                }
                // Shows the play icon while the finger holds the thumb.
                updateAudioView(false);
                Loger.e("audio", "onStartTrackingTouch");
            }

            // 结束拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isNetEnable = AudioPlayerManager.checkNetIsAvailable();//网络状况
                if (!isNetEnable && !isLocalMedia)
                {
                    return;
                }
                Loger.e("audio", "onStopTrackingTouch  " + PlayerUtils.SeekBarFromUserTouch);
                if (PlayerUtils.SeekBarFromUserTouch)//只有拖动后的松手才会改变进度
                {
                    // Progress is in the same unit as the player duration, which formatMs treats
                    // as milliseconds.
                    int progress = audio_seek_bak.getProgress();
                    current_time.setText(TimeFormater.formatMs(progress));
                    if (PlayerUtils.isPlaying()) {
                        setLoadingProgress(true);
                        PlayerUtils.get().getPlayer().seekTo(progress);
                        updateAudioView(true);
                    } else {
                        PlayerUtils.SeekBarFromUserTouch2 = true;
                        PlayerUtils.SeekBarFromUserTouchProgress = progress;
                        PlayerUtils.get().currentDuration = progress;
                    }
                }
                // After completion any release restarts playback through replay and then applies a
                // pending paused-drag position.
                if (PlayerUtils.playComplete) {
                    PlayerUtils.get().replay();
                    if (PlayerUtils.SeekBarFromUserTouch2) {
                        PlayerUtils.SeekBarFromUserTouch2 = false;
                        PlayerUtils.get().getPlayer().seekTo(PlayerUtils.SeekBarFromUserTouchProgress);
                        updateAudioView(true);
                        PlayerUtils.get().updateFloatingView(true);
                    }
                }
            }
        });

        // When the notification is closed, the current index is recorded and both this page and
        // the floating view switch to the paused look.
        PlayerUtils.get().setNotificationListener(new PlayerUtils.notificationListener() {
            @Override
            public void closeNotification() {
                PlayerUtils.get().fromNotificationClose = true;
                closeNotificationPlayingFlag = PlayerUtils.get().currentPlayerIndex;
                updateAudioView(false);
                PlayerUtils.get().updateFloatingView(false);
            }
        });
    }

    /**
     * Skips work while the view is unbound and only switches between VISIBLE and GONE; an
     * INVISIBLE spinner is left as it is.
     */
    private void setLoadingProgress(boolean show) {
        if (loading_progress == null) {
            return;
        }
        if (show) {
            if (loading_progress.getVisibility() == View.GONE) {
                loading_progress.setVisibility(View.VISIBLE);
            }
        } else {
            if (loading_progress.getVisibility() == View.VISIBLE) {
                loading_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The enabled icon needs both isCan and a list of more than one item, e.g. isCan true with one
     * item still shows the grey icon, tinted by the current mode.
     */
    public void setLastBtn(boolean isCan) {
        if (last_check_btn == null) {
            return;
        }
        boolean isHaveMoreList = false;//是否列表中有两个以上
        if (PlayerUtils.get().getPlayerListData().size() > 1) {
            isHaveMoreList = true;
        }
        if (isCan && isHaveMoreList) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        }
    }

    /**
     * Same rule as setLastBtn, applied to the next button.
     */
    public void setNextBtn(boolean isCan) {
        if (mNextCheckBtn == null) {
            return;
        }
        boolean isHaveMoreList = false;//是否列表中有两个以上
        if (PlayerUtils.get().getPlayerListData().size() > 1) {
            isHaveMoreList = true;
        }
        if (isCan && isHaveMoreList) {
            mNextCheckBtn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            mNextCheckBtn.setColorFilter(themeColor);
        } else {
            mNextCheckBtn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            mNextCheckBtn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Saves the shared play list so onCreate can put it back into PlayerUtils after the process is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (PlayerUtils.get().getPlayerListData() != null) {
            outState.putSerializable("audio_list", (Serializable) PlayerUtils.get().getPlayerListData());
        }
    }

    /**
     * Restores the saved play list after super.onCreate returns; a missing key leaves the
     * PlayerUtils list unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable newsArticleListBean = savedInstanceState.getSerializable("audio_list");
            if (newsArticleListBean != null) {
                PlayerUtils.get().setPlayerListData((List) newsArticleListBean);
            }
        }
    }

    /**
     * The null check keeps a single presenter even though onResume calls this again for each
     * linked new intent.
     */
    @Override
    protected void initData() {
        if (audioEventPresenterIml == null)
            audioEventPresenterIml = new AudioEventPresenterIml(mContext);
    }

    /**
     * description ：前台更换主题模式
     */
    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.cast_player_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Missing keys default to false; columnID and playingID are read only for linked launches,
     * otherwise they keep their defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null)
            return;
        // 获取跳转页面传过来的参数bundle
        isLinkInto = extras.getBoolean("isLinkInto", false);
        showLoading = extras.getBoolean("showLoading", false);
        isLocalMedia = extras.getBoolean("isLocalMedia", false);
        if (isLinkInto) {
            columnID = extras.getString("columnID");
            playingID = extras.getInt("playingID");
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    private void finishAnimation() {
        finish();
    }

    /**
     * The back key is consumed and closes the page through finishAnimation; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * description ：音频播放暂停图片
     */
    private void updateAudioView(boolean isPause) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mCenterPlayBtn.setImageDrawable(getResources().getDrawable(isPause ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon));
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to the current max; the
     * long values are cast to int.
     */
    private void initSeekBarViews() {
        long currentDuration = PlayerUtils.get().currentDuration;
        long duration = PlayerUtils.get().duration;
        long currentBufferDuration = PlayerUtils.get().currentBufferDuration;
        audio_seek_bak.setMax((int) duration);
        audio_seek_bak.setSecondaryProgress((int) currentBufferDuration);
        audio_seek_bak.setProgress((int) currentDuration);
        String temp = TimeFormater.formatMs(duration);
        total_time.setText(temp);
        current_time.setText(TimeFormater.formatMs(currentDuration));
    }

    /**
     * Reports the page view; e.g. startTime 1000 and endTime 1075 give news_view_duration 75
     * seconds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalyticsUtils.leave();
        }
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null)
                forcePointPresenter = new ForcePointPresenterImpl();
            long endTime = System.currentTimeMillis() / 1000;
            // The JSON is built by string concatenation, so columnID is inserted without escaping.
            String params = "{\"news_id\":\"" + columnID + "\"," +
                    "\"news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":\"" + endTime + "\"," +
                    "\"news_view_duration\":\"" + (endTime - startTime) + "\"}";

            forcePointPresenter.forcePoint("news_page_view", params);
        }

        // Hands the shared player back to the home activity so it stops holding this destroyed
        // one.
        if (PlayerUtils.get().getPlayer() != null) {
            PlayerUtils.get().getPlayer().isPlayingNotication = true;
            PlayerUtils.get().getPlayer().setContext(readApp.homeActivityNew);
        }

        SubjectCastManager.getInstance().unregistrationObserver(this);
    }

    /**
     * Network state is read once per click; previous, next and the play list show a toast when
     * offline, while play returns silently and ignores network state for local media.
     */
    @OnClick({R.id.left_back, R.id.center_play_btn, R.id.next_check_btn, R.id.last_check_btn, R.id.left_audio_play_list_btn})
    public void onClick(View view) {
        boolean isNetEnable = AudioPlayerManager.checkNetIsAvailable();//网络状况

        switch (view.getId()) {
            case R.id.last_check_btn:
                if (!isNetEnable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                PlayerUtils.get().playLast();
                break;
            case R.id.center_play_btn:
                if (!isNetEnable && !isLocalMedia)
                {
                    return;
                }
                // A completed item restarts through replay, applies any pending paused-drag
                // position, and breaks before play(false) runs.
                if (PlayerUtils.playComplete) {
                    PlayerUtils.get().replay();
                    if (PlayerUtils.SeekBarFromUserTouch2) {
                        PlayerUtils.SeekBarFromUserTouch2 = false;
                        PlayerUtils.get().getPlayer().seekTo(PlayerUtils.SeekBarFromUserTouchProgress);
                        updateAudioView(true);
                        PlayerUtils.get().updateFloatingView(true);
                    }
                    break;
                }
                // Resumes from a position dragged to while paused, instead of calling play(false).
                if (PlayerUtils.SeekBarFromUserTouch2 && !PlayerUtils.isPlaying()) {
                    // 暂停状态下拖动过进度条，从拖动的位置继续播放
                    PlayerUtils.SeekBarFromUserTouch2 = false;
                    PlayerUtils.get().getPlayer().seekTo(PlayerUtils.SeekBarFromUserTouchProgress);
                    updateAudioView(true);
                    PlayerUtils.get().updateFloatingView(true);
                    break;
                }
                // An index of -1 means nothing is selected, so the first list item's columnID is
                // used; currentPlayerIndex holds a columnID here, not a list position.
                if (PlayerUtils.get().currentPlayerIndex == -1) {
                    if (PlayerUtils.get().playerListData != null && PlayerUtils.get().playerListData.size() > 0) {
                        PlayerUtils.get().currentPlayerIndex = PlayerUtils.get().playerListData.get(0).columnID;
                    }
                }
                PlayerUtils.get().play(false);
                break;
            case R.id.next_check_btn:
                if (!isNetEnable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                PlayerUtils.get().playNext();
                break;
            case R.id.left_audio_play_list_btn:
                if (!isNetEnable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                PlayerUtils.get().showAudioPlayListDialog(this, themeColor);
                break;
            case R.id.left_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Returns the most recently initialized instance, which may already be finished.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext1() {
        return context;
    }

    /**
     * setIntent makes the getIntent calls in onResume read the new extras, not the launch ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromNewIntent = true;
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When the floating view has been destroyed, the current time text is reset and the max set to
     * 0, which also clamps the progress to 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PlayerUtils.floatingViewIsDestory) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }

        // Reloads the link extras once per new intent and rebuilds the presenter only for linked
        // launches.
        if (fromNewIntent) {
            fromNewIntent = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (isLinkInto) {
                columnID = getIntent().getStringExtra("columnID");
                playingID = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
    }

    /**
     * The spinner is hidden before the destroy check; the seek bar is filled from PlayerUtils and
     * then its max is overwritten with the duration given here.
     */
    @Override
    public void firstFrameStart(int duration) {
        setLoadingProgress(false);
        if (checkIsDestroy()) {
            return;
        }
        updateAudioView(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        initSeekBarViews();
        audio_seek_bak.setMax(duration);
        String temp = TimeFormater.formatMs(duration);
        total_time.setText(temp);

        if (!isLinkInto) {
            PlayerUtils.get().updateCenterUiView(true, bg_img, mCenterImg, mCenterTitle, ratio);
        }
        // The dialog appears on each first frame while notifications are disabled; its positive
        // button only acts on API 26 and above.
        if (!checkNotifySetting()) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("权限请求")
                    .setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                settingPermission();
                            }
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Only logs; the enabled state of the buttons is handled by CanPlayNext and CanPlayLast.
     */
    @Override
    public void playNext() {
        if (checkIsDestroy()) {
            return;
        }
        Loger.e("audio", "playNext listener");
    }


    @Override
    public void playLast() {
        if (checkIsDestroy()) {
            return;
        }
        Loger.e("audio", "playLast listener");
    }

    @Override
    public void fromListClickPlay() {


    }

    /**
     * description ：开始播放
     */
    @Override
    public void start() {
        if (checkIsDestroy()) {
            return;
        }
        updateAudioView(true);
    }

    /**
     * description ：暂停播放
     */
    @Override
    public void pause() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
        updateAudioView(false);
    }

    @Override
    public void stop() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
        updateAudioView(false);
    }

    @Override
    public void destory() {
        if (checkIsDestroy()) {
            return;
        }
    }

    /**
     * Shows the play icon; a later tap on it goes through replay because PlayerUtils playComplete
     * is set.
     */
    @Override
    public void onCompletion() {
        if (checkIsDestroy()) {
            return;
        }
        updateAudioView(false);
    }

    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) {
            return;
        }
    }


    /**
     * 缓冲进度回调
     *
     * @param currBuffer
     */
    @Override
    public void bufferListener(long currBuffer) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setSecondaryProgress((int) currBuffer);
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(true);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
    }

    /**
     * description ：启动播放的回调
     *
     * @param currPos
     */
    @Override
    public void playInfoListener(long currPos) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setProgress((int) currPos);
        current_time.setText(TimeFormater.formatMs(currPos));
        if (PlayerUtils.get().duration <= 0) {
            MediaInfo mediaInfo = PlayerUtils.get().getPlayer().getMediaInfo();
            if (mediaInfo != null) PlayerUtils.get().duration = mediaInfo.getDuration();
            initSeekBarViews();
        }
        setLoadingProgress(false);
    }

    /*
     * 重测文章信息回调
     * */
    @Override
    public void articleRecall(int currPos, String fileID) {
        /*无需加生命周期的判断*/
    }

    /**
     * Treats a missing source as an error, which only hides the spinner.
     */
    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) {
            return;
        }
        playError();
    }

    /**
     * description ：是否可以播放下一个稿件
     */
    @Override
    public void CanPlayNext(boolean isCan) {
        if (checkIsDestroy()) {
            return;
        }
        setNextBtn(isCan);
    }

    /**
     * description ：是否可以播放上一个稿件
     */
    @Override
    public void CanPlayLast(boolean isCan) {
        if (checkIsDestroy()) {
            return;
        }
        setLastBtn(isCan);
    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    /**
     * Checks the app-wide notification switch through NotificationManagerCompat, not a single
     * channel.
     */
    private boolean checkNotifySetting() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(ReaderApplication.getInstace());
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }

    //启动应用的设置
    private void settingPermission() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ReaderApplication.getInstace().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
            intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
            activity.startActivityForResult(intent, 10021);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, 10021);
        }
    }

    /**
     * On return from settings with notifications now enabled, the notification play icon is synced
     * to the current playing state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021) {
            boolean isOpend = checkNotifySetting();
            if (isOpend) {
                AudioNotificationManager.get().updatePlayIcon(PlayerUtils.isPlaying());//开关
            }
        }
    }

    // 记录手指滑动的距离
    int distanceX;
    int distanceY;

    // 记录开始滑动时，手指所在位置的x和y坐标
    float xDown;
    float xMove;

    float yDown;
    float yMove;
    float xUp;
    float yUp;

    /**
     * Sees every touch before the child views and always passes it on. An up within 500 ms of the
     * down with at least 300 px of downward travel closes the page, e.g. down at y 400, up at y
     * 750 after 320 ms gives 350 px and closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 当手指按下时，记录一下初始坐标  
                distanceX = 0;
                distanceY = 0;
                xDown = event.getRawX();
                yDown = event.getRawY();
                xDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                distanceX = (int) (xMove - xDown);
                distanceY = (int) (yMove - yDown);
                break;
            case MotionEvent.ACTION_UP:
                xUp = event.getRawX();
                yUp = event.getRawY();
                xUpTime = System.currentTimeMillis();
                distanceX = (int) (xUp - xDown);
                distanceY = (int) (yUp - yDown);

                // 快速下滑关闭页面
                long use_time = xUpTime - xDownTime;
                if (use_time <= 500 && distanceY >= 300) {
                    finishAnimation();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Error handling here only hides the loading spinner.
     */
    private void playError() {
        setLoadingProgress(false);
    }

    /**
     * Shared guard used by the observer callbacks so they never touch views after finish() or
     * destruction.
     */
    public boolean checkIsDestroy() {
        if (isDestroyed() || isFinishing()) {
            return true;
        }
        return false;
    }
}
