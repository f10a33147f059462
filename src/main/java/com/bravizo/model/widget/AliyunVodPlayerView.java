/*
 * Stacks the render view, a cover image, the control bar, the tips and the share panel in that
 * order, so each later part draws above the ones before. The constructor wires player callbacks
 * that keep mPlayerState, the control bar and the tips in step and then pass each event to the
 * listener a page set. Sources go through setLocalSource, which skips a URL already in use and may
 * hold it behind the mobile-data warning before prepareSource hands it to the player. The network
 * watchdog runs while the view is attached, and a screen mode change resizes the layout, turns the
 * activity and tells each part.
 */
package com.bravizo.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.ShareView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.listener.OnStoppedListener;
import com.bravizo.model.newplayer.AliyunRenderView;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.NetWatchdog;
import com.bravizo.model.view.control.ControlView;
import com.bumptech.glide.Glide;
import com.galvovex.common.bean.ChannelBean;

import java.util.ArrayList;

/**
 * The app's video player: the picture ({@link AliyunRenderView}), the control bar
 * ({@link ControlView}), the tips ({@link TipsView}) and the share panel, stacked in one layout.
 * It plays through the Aliyun player, follows its callbacks, hands them on to the listeners the
 * pages set, and switches between its place in the page and full screen.
 */
public class AliyunVodPlayerView extends RelativeLayout implements ViewAction {

    /** Player states, numbered as the Aliyun player numbers them. */
    private static final int STATE_UNKNOWN = -1;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_COMPLETION = 6;
    private static final int STATE_ERROR = 7;

    /** Colour themes of the player parts. */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /** Whether the user agreed to play over mobile data in this run. */
    private static boolean agreed4GPlay = false;

    /**
     * May be null, and every use checks it first; it is turned for full screen, given window flags
     * and brightness, and finished by the back button in page mode.
     */
    private Activity mActivity;
    private final AliyunRenderView mAliyunRenderView;
    private final ImageView mCoverView;
    public ControlView mControlView;
    public TipsView mTipsView;
    private final ShareView mShareView;
    private final NetWatchdog mNetWatchdog;
    private final GestureDetector mGestureDetector;

    /**
     * The source of the current or pending play; prepareSource does nothing while it is null, and
     * needNetAlert reads its URI.
     */
    public UrlSource mAliyunLocalSource;
    /** The URL last prepared; the same URL is not prepared again until this is cleared. */
    public String oldUrl = "";
    /** True while a source set behind the mobile-data warning waits to be prepared. */
    private boolean mSourcePending = false;
    /**
     * Live streams get no sideways seek gesture and are not moved back to the old position by
     * reTry.
     */
    public boolean isLiving = false;
    /** True from a seek until the player reports it done. */
    public boolean inSeek = false;
    /** The last play position reported by the player, in milliseconds. */
    public long mCurrentPosition = 0;
    /** True while the activity shows the player picture-in-picture. */
    public boolean pip = false;
    /** In its place in the page, the player keeps a 16:9 height unless its height is fixed. */
    public boolean openOnMeasure = true;
    /** True once the player is handed to the playback notification. */
    public boolean isPlayingNotication = false;

    /**
     * Changed only through setScreenMode, which also tells the control bar, the tips and the share
     * panel.
     */
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;
    /**
     * The page-mode size, saved on the way into full screen and put back on the way out; these
     * defaults hold if full screen was never entered.
     */
    private int mSmallWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mSmallHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Written both by this view's own calls and by the player's state callback; whichever comes
     * last wins.
     */
    private int mPlayerState = STATE_UNKNOWN;
    /**
     * Handed to the player by prepareSource and setAutoPlay; onPrepared reads it to choose between
     * started and prepared.
     */
    private boolean mAutoPlay = false;
    /**
     * An advertising player shows no controls or error tip, ignores taps and double taps, and
     * never warns about mobile data.
     */
    private boolean mIsAdvPlayer = false;
    /**
     * Off by default; while off, drags do nothing.
     */
    private boolean mOpenGesture = false;
    private boolean mWhetherCheckTaskTop = true;
    private boolean mMute = false;
    /**
     * Kept here from 0 to 1 because the volume gesture starts from it.
     */
    private float mCurrentVolume = 1f;
    /**
     * -1 means never set, and the brightness gesture then starts from 50.
     */
    private int mCurrentBrightness = -1;

    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private IPlayer.OnInfoListener mOutInfoListener;
    private IPlayer.OnRenderingStartListener mOutFirstFrameStartListener;
    private IPlayer.OnSeekCompleteListener mOutSeekCompleteListener;
    private IPlayer.OnSnapShotListener mOutSnapShotListener;
    private OnStoppedListener mOnStoppedListener;
    private PlayListener mPlayListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnPlayerInfoListener mOnPlayerInfoListener;
    private OnPlayerBufferInfoListener mOnPlayerBufferInfoListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnScreenVolumeListener mOnScreenVolumeListener;
    private OnSeekStartListener mOnSeekStartListener;
    private OnScreenModeChangeListener mOnScreenModeChangeListener;
    private ShowOrHideNetLAlertistener mShowOrHideNetAlertListener;
    private OnAgreement4GPlayListener mOnAgreement4GPlayListener;
    private AliyunLoadingBegin mAliyunLoadingBegin;
    private onShareClick mOnShareClick;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean isGray, String joinCount) {
        // A player without live lines: no channel list and a line count of zero.
        this(context, activity, themeColor, isGray, joinCount, null, 0);
    }

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean isGray, String joinCount,
                               ArrayList<ChannelBean> channelBeans, int lineNum) {
        super(context);
        mActivity = activity;
        // Opaque black shows around the picture and before the first frame.
        setBackgroundColor(0xFF000000);

        // Each addSubView call puts its view above the ones added before, so this order is the
        // drawing order.
        mAliyunRenderView = new AliyunRenderView(context);
        addSubView(mAliyunRenderView);
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverView.setVisibility(GONE);
        addSubView(mCoverView);

        mControlView = new ControlView(context, themeColor, isGray, joinCount, channelBeans, lineNum, mWhetherCheckTaskTop);
        addSubView(mControlView);
        mTipsView = new TipsView(context, themeColor, isGray);
        addSubView(mTipsView);
        mShareView = new ShareView(context, themeColor, isGray);
        addSubView(mShareView);

        mNetWatchdog = new NetWatchdog(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());

        // The listeners are wired only after every part exists, because the callbacks reach into
        // the control bar, the tips and the share panel.
        initPlayer();
        initControlView();
        initTipsView();
        initNetWatchdog();
        // The control bar starts in page mode, matching mCurrentScreenMode.
        mControlView.setScreenModeStatus(mCurrentScreenMode);
    }

    /**
     * The render view owns the player; every player call in this class goes through here.
     */
    private AliPlayer player() {
        return mAliyunRenderView.getPlayer();
    }

    private void initPlayer() {
        AliPlayer player = player();
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // With auto-play the player starts by itself after preparing, so the state is
                // recorded as started straight away.
                mPlayerState = mAutoPlay ? STATE_STARTED : STATE_PREPARED;
                mTipsView.hideAll();
                mControlView.setMediaInfo(player().getMediaInfo(), "");
                mControlView.setPlayState(mAutoPlay ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
                if (!mIsAdvPlayer) {
                    mControlView.show();
                }
                // Outer listeners hear each event only after this view has updated its own state
                // and parts, here and in the callbacks below.
                if (mOutPreparedListener != null) mOutPreparedListener.onPrepared();
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The cover set by topViewBg stays until the first frame is drawn.
                mCoverView.setVisibility(GONE);
                if (mOutFirstFrameStartListener != null) mOutFirstFrameStartListener.onRenderingStart();
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mPlayerState = STATE_COMPLETION;
                inSeek = false;
                mControlView.setPlayState(ControlView.PlayState.NotPlaying);
                if (mOutCompletionListener != null) mOutCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                mPlayerState = STATE_ERROR;
                inSeek = false;
                mControlView.setPlayState(ControlView.PlayState.NotPlaying);
                if (!mIsAdvPlayer) {
                    // The tip shows the position of the error code within its enum, or 0 when the
                    // player gives no code.
                    mTipsView.showErrorTipView(errorInfo.getCode() == null ? 0 : errorInfo.getCode().ordinal(), errorInfo.getMsg());
                }
                if (mOutErrorListener != null) mOutErrorListener.onError(errorInfo);
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position reports update mCurrentPosition and the seek bar; every info event
                // is still passed on.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    mCurrentPosition = infoBean.getExtraValue();
                    mControlView.setVideoPosition((int) mCurrentPosition);
                    if (mOnPlayerInfoListener != null) mOnPlayerInfoListener.mOutPlayerInfoListener(mCurrentPosition);
                }
                if (mOutInfoListener != null) mOutInfoListener.onInfo(infoBean);
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                inSeek = false;
                if (mOutSeekCompleteListener != null) mOutSeekCompleteListener.onSeekComplete();
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                mTipsView.showBufferLoadingTipView();
                if (mAliyunLoadingBegin != null) mAliyunLoadingBegin.OnLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                mTipsView.updateLoadingPercent(percent);
                // The player reports buffering as a share of the whole; the listener gets it in ms.
                long buffered = getDuration() * percent / 100;
                // For example a 200000 ms video at 30 percent gives 60000 ms for the seek bar and
                // the listener.
                mControlView.setVideoBufferPosition((int) buffered);
                if (mOnPlayerBufferInfoListener != null) mOnPlayerBufferInfoListener.mOutPlayerBufferInfoListener(buffered);
            }

            @Override
            public void onLoadingEnd() {
                mTipsView.hideBufferLoadingTipView();
                if (mAliyunLoadingBegin != null) mAliyunLoadingBegin.OnLoadingEnd();
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // The player's numbers are stored as they come, which the matching constants above
                // rely on.
                mPlayerState = newState;
                mControlView.setPlayState(newState == STATE_STARTED ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
                // Only stops reported by the player reach the stop listener from this callback.
                if (newState == STATE_STOPPED && mOnStoppedListener != null) {
                    mOnStoppedListener.onStop();
                }
            }
        });
        player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(android.graphics.Bitmap bitmap, int width, int height) {
                if (mOutSnapShotListener != null) mOutSnapShotListener.onSnapShot(bitmap, width, height);
            }
        });
    }

    private void initControlView() {
        mControlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                // Read before the switch, so the listener learns the state the button acted on
                // rather than the one it led to.
                int state = mPlayerState;
                switchPlayerState();
                if (mOnPlayStateBtnClickListener != null) mOnPlayStateBtnClickListener.onPlayBtnClick(state);
            }
        });
        mControlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                // Toggles between page and full screen, always in normal landscape.
                changeScreenMode(mCurrentScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false);
            }
        });
        mControlView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                // Back leaves full screen first; only in page mode does it close the activity.
                if (mCurrentScreenMode == AliyunScreenMode.Full) {
                    changeScreenMode(AliyunScreenMode.Small, false);
                } else if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int progress) {
                // inSeek stays true through the drag, and seekTo keeps it so until the player
                // reports the seek done.
                inSeek = true;
                if (mOnSeekStartListener != null) mOnSeekStartListener.onSeekStart(progress);
            }

            @Override
            public void onSeekEnd(int progress) {
                seekTo(progress);
                if (mOnSeekStartListener != null) mOnSeekStartListener.onSeekEnd(progress);
            }
        });
        mControlView.setOnVoiceBtnClickListener(new ControlView.OnVoiceBtnClickListener() {
            @Override
            public void onClick() {
                // The mute flag lives here; the button icon is redrawn from it after the player is
                // told.
                mMute = !mMute;
                player().setMute(mMute);
                mControlView.updateVoiceBtn(mMute);
            }
        });
        mControlView.setOnSpeedClickListener(new ControlView.OnSpeedClickListener() {
            @Override
            public void onSpeedClick(float mSpeed) {
                player().setSpeed(mSpeed);
            }
        });
        mControlView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                // The share panel takes the control bar's place rather than showing over it.
                mControlView.hide(HideType.Normal);
                mShareView.show();
            }
        });
        mShareView.setOnShareClickListener(new ShareView.OnShareClickListener() {
            @Override
            public void onShareClick(String id) {
                // The panel closes before the page hears which target was tapped.
                mShareView.hide();
                if (mOnShareClick != null) mOnShareClick.onShareClick(id);
            }
        });
    }

    private void initTipsView() {
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                // The agreement is static, so it holds for every player view in the process from
                // now on.
                agreed4GPlay = true;
                if (mShowOrHideNetAlertListener != null) mShowOrHideNetAlertListener.onHideNetAlert();
                if (mOnAgreement4GPlayListener != null) mOnAgreement4GPlayListener.onAgreement4GPlay();
                // A source held behind the warning, or a player never prepared or stopped, has to
                // be prepared; otherwise the paused playback just resumes.
                if (mSourcePending || mPlayerState == STATE_UNKNOWN || mPlayerState == STATE_STOPPED) {
                    prepareSource();
                } else {
                    start();
                }
            }

            @Override
            public void onStopPlay() {
                if (mShowOrHideNetAlertListener != null) mShowOrHideNetAlertListener.onHideNetAlert();
                // Declining only pauses; the source is kept.
                pause();
            }

            @Override
            public void onRetryPlay() {
                // A retry prepares the source again and goes back to the last position.
                reTry();
            }

            @Override
            public void onReplay() {
                rePlay();
            }

            @Override
            public void onRefreshSts() {
                // An authorisation refresh is handled the same way as a retry.
                reTry();
            }
        });
        mTipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBack() {
                // The back arrow on a tip always returns to page mode.
                changeScreenMode(AliyunScreenMode.Small, false);
            }
        });
    }

    private void initNetWatchdog() {
        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                // Only playback under way is paused and warned about; a paused player is left as
                // it is.
                if (needNetAlert() && isPlaying()) {
                    pause();
                    showNetAlert();
                }
            }

            @Override
            public void on4GToWifi() {
                if (mShowOrHideNetAlertListener != null) mShowOrHideNetAlertListener.onHideNetAlert();
            }

            @Override
            public void onNetDisconnected() {
            }
        });
    }

    private boolean needNetAlert() {
        // Warns only for an ordinary player whose source URI starts with http, which also covers
        // https, and only until the user has agreed once.
        return !agreed4GPlay && !mIsAdvPlayer && mAliyunLocalSource != null && mAliyunLocalSource.getUri() != null
                && mAliyunLocalSource.getUri().startsWith("http");
    }

    private void showNetAlert() {
        mTipsView.showNetChangeTipView();
        if (mShowOrHideNetAlertListener != null) mShowOrHideNetAlertListener.onShowNetAlert();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered only while the view is attached; onDestroy stops it too, and
        // stopWatch ignores a second call.
        mNetWatchdog.startWatch();
    }

    @Override
    protected void onDetachedFromWindow() {
        mNetWatchdog.stopWatch();
        super.onDetachedFromWindow();
    }

    // ---- sources and playback ----

    public void setLocalSource(UrlSource source) {
        setLocalSource(source, false);
    }

    public void setLocalSource(UrlSource source, boolean isLiving) {
        // A null source is ignored and leaves the live flag unchanged.
        if (source == null) return;
        this.isLiving = isLiving;
        // The same URL is skipped while the player holds it in any other state; after a stop, an
        // error or before any prepare it is prepared again. Calling twice with one URL while it
        // buffers prepares it once.
        if (source.getUri() != null && source.getUri().equals(oldUrl) && mPlayerState != STATE_UNKNOWN
                && mPlayerState != STATE_STOPPED && mPlayerState != STATE_ERROR) {
            return;
        }
        mAliyunLocalSource = source;
        oldUrl = source.getUri() == null ? "" : source.getUri();
        // On mobile data the source waits behind the warning, and onContinuePlay prepares it once
        // the user agrees.
        if (needNetAlert() && NetWatchdog.is4GConnected(getContext())) {
            mSourcePending = true;
            showNetAlert();
            return;
        }
        prepareSource();
    }

    /** Plays another URL with a new title, as a live line switch does. */
    public void changePlayLocalSource(String url, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setTitle(title);
        // Clearing oldUrl and marking the player stopped makes setLocalSource prepare the new URL
        // even when it matches the old one.
        oldUrl = "";
        player().stop();
        mPlayerState = STATE_STOPPED;
        mControlView.setTitleTxt(title);
        // The current live flag is kept for the new URL.
        setLocalSource(urlSource, isLiving);
    }

    private void prepareSource() {
        if (mAliyunLocalSource == null) return;
        // Preparing settles any source that was waiting behind the warning.
        mSourcePending = false;
        mControlView.reset();
        // The loading tip stays up until onPrepared or an error replaces it.
        mTipsView.showBufferLoadingTipView();
        // The old position is dropped here, which is why reTry reads it first.
        mCurrentPosition = 0;
        // Auto-play has to reach the player before prepare for the prepared source to start by
        // itself.
        player().setAutoPlay(mAutoPlay);
        player().setDataSource(mAliyunLocalSource);
        player().prepare();
        // Set after the call; the player's own callbacks move the state on from here.
        mPlayerState = STATE_INITIALIZED;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        // Applied to the player at once as well, not only at the next prepareSource.
        player().setAutoPlay(autoPlay);
    }

    /** Plays a prepared source; the state follows the player's own report (a source not yet prepared stays as it is). */
    public void start() {
        player().start();
        // The button switches to playing without waiting for the player.
        mControlView.setPlayState(ControlView.PlayState.Playing);
        if (mPlayListener != null) mPlayListener.start();
    }

    public void pause() {
        player().pause();
        // Only a started or prepared player becomes paused here, so pausing a stopped, finished or
        // failed player keeps that state.
        if (mPlayerState == STATE_STARTED || mPlayerState == STATE_PREPARED) {
            mPlayerState = STATE_PAUSED;
        }
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        if (mPlayListener != null) mPlayListener.pause();
    }

    /** Pauses and shows the given icon on the play button. */
    public void pause(int playIconRes) {
        pause();
        // The play button is looked up by id inside the control bar; if it is not an image view
        // only the pause happens.
        View playButton = mControlView.findViewById(com.bravizo.model.R.id.alivc_player_state);
        if (playButton instanceof ImageView) {
            ((ImageView) playButton).setImageResource(playIconRes);
        }
    }

    public void stop() {
        player().stop();
        // The state is set here without waiting for the player's callback.
        mPlayerState = STATE_STOPPED;
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        if (mOnStoppedListener != null) mOnStoppedListener.onStop();
    }

    public void seekTo(int position) {
        // The position shows at once, and inSeek stays true until onSeekComplete clears it.
        inSeek = true;
        mCurrentPosition = position;
        mControlView.setVideoPosition(position);
        player().seekTo(position);
    }

    /** Plays the current source again from the start. */
    public void rePlay() {
        mTipsView.hideAll();
        // A finished, paused or playing player still holds the source, so it just goes back to 0
        // and plays; any other state prepares the source again.
        if (mPlayerState == STATE_COMPLETION || mPlayerState == STATE_PAUSED || mPlayerState == STATE_STARTED) {
            seekTo(0);
            start();
        } else {
            oldUrl = "";
            // Auto-play is forced on for this prepare so the replay starts by itself, then put
            // back for later prepares; the player keeps the forced value until it is set again.
            boolean autoPlay = mAutoPlay;
            mAutoPlay = true;
            prepareSource();
            mAutoPlay = autoPlay;
        }
    }

    /** Prepares the current source again and goes on from the last position. */
    public void reTry() {
        mTipsView.hideAll();
        // Read before prepareSource, which resets the position to 0.
        final long position = mCurrentPosition;
        player().stop();
        mPlayerState = STATE_STOPPED;
        boolean autoPlay = mAutoPlay;
        mAutoPlay = true;
        prepareSource();
        mAutoPlay = autoPlay;
        // Live streams, and a play that never passed 0, start from the beginning without a seek.
        if (!isLiving && position > 0) {
            player().seekTo(position);
        }
    }

    private void switchPlayerState() {
        // Playing pauses, a finished play replays, a failed, stopped or never prepared player is
        // retried, and a prepared, paused or preparing player is started.
        if (isPlaying()) {
            pause();
        } else if (mPlayerState == STATE_COMPLETION) {
            rePlay();
        } else if (mPlayerState == STATE_ERROR || mPlayerState == STATE_STOPPED || mPlayerState == STATE_UNKNOWN) {
            reTry();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return mPlayerState == STATE_STARTED;
    }

    public boolean isStop() {
        return mPlayerState == STATE_STOPPED;
    }

    public boolean isError() {
        return mPlayerState == STATE_ERROR;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    /**
     * Overrides the tracked state until the player's next state report replaces it.
     */
    public void setPlayerState(int state) {
        mPlayerState = state;
    }

    public long getDuration() {
        return player().getDuration();
    }

    public MediaInfo getMediaInfo() {
        return player().getMediaInfo();
    }

    /**
     * Gives the same media info as getMediaInfo.
     */
    public MediaInfo getCurrentMediaInfo() {
        return player().getMediaInfo();
    }

    public AliPlayer getPlayer() {
        return player();
    }

    public AliyunRenderView getPlayerView() {
        return mAliyunRenderView;
    }

    public ControlView getmControlView() {
        return mControlView;
    }

    public PlayerConfig getPlayerConfig() {
        return player().getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        player().setConfig(config);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        player().setScaleMode(scaleMode);
    }

    /** Asked for a local play cache (folder, seconds, megabytes); the player streams without one. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** Volume from 0 to 1. */
    public void setCurrentVolume(float volume) {
        // Out-of-range values are clamped, so 1.5 plays at full volume and -0.2 mutes.
        mCurrentVolume = Math.max(0f, Math.min(1f, volume));
        player().setVolume(mCurrentVolume);
    }

    /** Window brightness from 0 to 100. */
    public void setScreenBrightness(int brightness) {
        // Clamped to 0 to 100 and stored even without an activity; 75 gives a window brightness of
        // 0.75.
        mCurrentBrightness = Math.max(0, Math.min(100, brightness));
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.screenBrightness = mCurrentBrightness / 100f;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    public void onDestroy() {
        // The watcher is stopped and the player released; oldUrl is cleared so the same-URL check
        // in setLocalSource no longer matches.
        mNetWatchdog.stopWatch();
        mAliyunRenderView.release();
        mPlayerState = STATE_STOPPED;
        oldUrl = "";
    }

    /** Shows the picture again and plays. */
    public void ShowSurfaceViewAndPlay() {
        // Undoes HideSurfaceViewAndPause in reverse order: the picture comes back before playback
        // resumes.
        mAliyunRenderView.setVisibility(VISIBLE);
        start();
    }

    /** Pauses and hides the picture, as when the list page goes out of sight. */
    public void HideSurfaceViewAndPause() {
        pause();
        mAliyunRenderView.setVisibility(GONE);
    }

    // ---- parts laid over the picture ----

    /** Adds a view over the picture, filling the player. */
    public void addSubView(View view) {
        // A view can have only one parent, so it is taken from the old one first; adding it while
        // it still has a parent would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeSubView(View view) {
        // Null views and views of another parent are ignored.
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    /** Shows an image over the picture until the first frame arrives; an empty URL hides it. */
    public void topViewBg(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            mCoverView.setVisibility(GONE);
            return;
        }
        mCoverView.setVisibility(VISIBLE);
        // Glide loads the image in the background; onRenderingStart hides the cover when the first
        // frame arrives.
        Glide.with(getContext()).load(imageUrl).into(mCoverView);
    }

    /** An advertising player has no controls, tips or mobile-data warning. */
    public void setAdvPlayer(boolean isAdvPlayer) {
        mIsAdvPlayer = isAdvPlayer;
        // For an advertising player both bars are kept from showing; switching back allows them
        // again without calling show.
        if (isAdvPlayer) {
            mControlView.hide(HideType.Normal);
            mControlView.setControlBarCanShow(false);
            mControlView.setTitleBarCanShow(false);
        } else {
            mControlView.setControlBarCanShow(true);
            mControlView.setTitleBarCanShow(true);
        }
    }

    public void setOnlyShowCenterPlayIcon(boolean onlyCenter) {
        mControlView.isShowCenterPlayBtn(onlyCenter);
        mControlView.updateAllViews();
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlView.setControlBarCanShow(canShow);
    }

    public void setShowRightMoreBtn(boolean show) {
        mControlView.setShowRightMoreBtn(show);
    }

    public void setSmallPipPaddingTop() {
        mControlView.setSmallPipPaddingTop();
    }

    public void setLineNum(int lineNum) {
        mControlView.setLineNum(lineNum);
    }

    /** The number of live lines; the line switch shows from two on. */
    public void setOnChannelCount(int count) {
        // Does the same as setLineNum.
        mControlView.setLineNum(count);
    }

    public void checkisCastView(boolean isCast) {
        mControlView.isCastView(isCast, null);
    }

    public void updateBackBtn() {
        mControlView.updateTitleView(mCurrentScreenMode);
    }

    public void updatePlayBtn() {
        mControlView.setPlayState(isPlaying() ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /** The screen the shared player now reports to; an activity also takes over the full-screen turns. */
    public void setContext(Context context) {
        // Anything other than an activity leaves mActivity as it is.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void setWhetherCheckTaskTop(boolean whetherCheckTaskTop) {
        mWhetherCheckTaskTop = whetherCheckTaskTop;
    }

    /** Turns the full-screen gestures on: sideways seeks, up and down sets brightness (left) or volume (right). */
    public void setOpenGesture(boolean openGesture) {
        mOpenGesture = openGesture;
    }

    // ---- screen mode ----

    public AliyunScreenMode getScreenMode() {
        return mCurrentScreenMode;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return mCurrentScreenMode;
    }

    /** Lays the player out for the mode, without turning the screen. */
    public void setScreenMode(AliyunScreenMode mode) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The page size is saved only on the step into full screen, so a second Full call cannot
        // overwrite it with MATCH_PARENT, and going back to Small puts it back. Without layout
        // params the size is left alone, but the mode is still recorded.
        if (lp != null && mode == AliyunScreenMode.Full && mCurrentScreenMode != AliyunScreenMode.Full) {
            mSmallWidth = lp.width;
            mSmallHeight = lp.height;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        } else if (lp != null && mode == AliyunScreenMode.Small && mCurrentScreenMode == AliyunScreenMode.Full) {
            lp.width = mSmallWidth;
            lp.height = mSmallHeight;
            setLayoutParams(lp);
        }
        mCurrentScreenMode = mode;
        // Each part that draws differently in full screen is told the new mode.
        mControlView.setScreenModeStatus(mode);
        mTipsView.setIsFull(mode == AliyunScreenMode.Full);
        mShareView.setScreenMode(mode);
    }

    /** Turns the screen to the mode (landscape for full screen, reversed if asked) and lays the player out for it. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        if (mActivity != null) {
            if (mode == AliyunScreenMode.Full) {
                // Full screen asks for landscape, or reversed landscape, and hides the status bar;
                // page mode asks for portrait and shows it again. Without an activity only the
                // layout changes.
                mActivity.setRequestedOrientation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        setScreenMode(mode);
        // The listener hears of the change after the layout is done.
        if (mOnScreenModeChangeListener != null) mOnScreenModeChangeListener.onScreenModeChange(mode);
    }

    /** Back from full screen to the page. */
    public void changedToPortrait(boolean fromPort) {
        // The argument has no effect; the result is always page mode.
        changeScreenMode(AliyunScreenMode.Small, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In page mode, when the parent leaves the height open but gives a width, the height
        // becomes 9/16 of the width: 1080 wide gives 607 high.
        if (openOnMeasure && mCurrentScreenMode == AliyunScreenMode.Small
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- ViewAction: the player passes these on to its control bar ----

    @Override
    public void reset() {
        // Resets the control bar and hides the tips.
        mControlView.reset();
        mTipsView.hideAll();
    }

    @Override
    public void show() {
        mControlView.show();
    }

    @Override
    public void hide(HideType hideType) {
        mControlView.hide(hideType);
    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {
        // Lays out for the mode without turning the screen or telling the screen-mode listener.
        setScreenMode(mode);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; on lift or cancel, a seek built up by a sideways
        // drag is carried out once and reported as its end.
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mGestureSeekTarget >= 0) {
                int target = mGestureSeekTarget;
                mGestureSeekTarget = -1;
                seekTo(target);
                if (mOnSeekStartListener != null) mOnSeekStartListener.onSeekEnd(target);
            }
            // The gesture kind resets so the next drag chooses again.
            mGestureKind = 0;
        }
        // Because onDown returns true, handled is true for each press, so this view keeps
        // receiving the rest of the gesture.
        return handled || super.onTouchEvent(event);
    }

    /**
     * -1 marks a sideways drag on a live stream, which matches no branch in onScroll, so that drag
     * is ignored until the finger lifts.
     */
    private int mGestureKind = 0; // 0 none, 1 seek, 2 brightness, 3 volume
    /**
     * -1 while no seek is pending; otherwise the position in ms the drag has reached.
     */
    private int mGestureSeekTarget = -1;

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In picture-in-picture and on an advertising player, taps are left to the default
            // handling.
            if (pip || mIsAdvPlayer) return false;
            if (mControlView.getVisibility() == VISIBLE) {
                mControlView.hide(HideType.Normal);
            } else {
                mControlView.show();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (pip || mIsAdvPlayer) return false;
            // A double tap acts like the play button, but without telling its listener.
            switchPlayerState();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Gestures need to be turned on, a first event and a laid-out view, since the steps
            // below divide by the width and height.
            if (!mOpenGesture || e1 == null || getWidth() == 0 || getHeight() == 0) return false;
            if (mGestureKind == 0) {
                // The kind is fixed on the first scroll step: mostly sideways seeks; otherwise the
                // left half sets brightness and the right half sets volume.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mGestureKind = isLiving ? -1 : 1;
                } else {
                    mGestureKind = e1.getX() < getWidth() / 2f ? 2 : 3;
                }
            }
            if (mGestureKind == 1) {
                long duration = getDuration();
                if (duration <= 0) return false;
                // Each step moves on from the target reached so far, starting from the last
                // reported position.
                long base = mGestureSeekTarget >= 0 ? mGestureSeekTarget : mCurrentPosition;
                // The seek start is told once per drag, on its first step.
                if (mGestureSeekTarget < 0 && mOnSeekStartListener != null) mOnSeekStartListener.onSeekStart((int) base);
                // distanceX is positive when the finger moves left, so leftward drags go back. On
                // a 1000 px wide view and a 600000 ms video, a 10 px step to the right moves the
                // target 6000 ms forward; the result is clamped to 0 to the duration.
                long target = base - (long) (distanceX / getWidth() * duration);
                mGestureSeekTarget = (int) Math.max(0, Math.min(duration, target));
                inSeek = true;
                mControlView.setVideoPosition(mGestureSeekTarget);
            } else if (mGestureKind == 2) {
                if (mCurrentBrightness < 0) mCurrentBrightness = 50;
                // distanceY is positive when the finger moves up, so upward drags brighten: on a
                // 1000 px tall view a 50 px step up adds 5.
                int target = Math.max(0, Math.min(100, mCurrentBrightness + (int) (distanceY / getHeight() * 100)));
                // A listener takes over setting the brightness; without one the window is changed
                // here.
                if (mOnScreenBrightnessListener != null) {
                    mOnScreenBrightnessListener.onScreenBrightness(target);
                } else {
                    setScreenBrightness(target);
                }
                // Stored even when a listener applies it, so the next step starts from the value
                // just asked for.
                mCurrentBrightness = target;
            } else if (mGestureKind == 3) {
                // Worked in percent: at volume 0.5, a 100 px step up on a 1000 px tall view gives
                // 60.
                float target = Math.max(0f, Math.min(100f, mCurrentVolume * 100 + distanceY / getHeight() * 100));
                if (mOnScreenVolumeListener != null) {
                    mOnScreenVolumeListener.OnScreenVolume(target);
                } else {
                    setCurrentVolume(target / 100f);
                }
                // Stored back as 0 to 1 whether or not a listener handled it, so the next step
                // starts from here.
                mCurrentVolume = target / 100f;
            }
            return true;
        }
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOutInfoListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mOutFirstFrameStartListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        mOutSeekCompleteListener = listener;
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listener) {
        mOutSnapShotListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setOnPlayListener(PlayListener listener) {
        mPlayListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener listener) {
        mOnPlayerInfoListener = listener;
    }

    public void setOnPlayerBufferInfoListener(OnPlayerBufferInfoListener listener) {
        mOnPlayerBufferInfoListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnVolumeListener(OnScreenVolumeListener listener) {
        mOnScreenVolumeListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        mOnSeekStartListener = listener;
    }

    public void setOnScreenModeChangeListener(OnScreenModeChangeListener listener) {
        mOnScreenModeChangeListener = listener;
    }

    public void setShowOrHideNetAlertListener(ShowOrHideNetLAlertistener listener) {
        mShowOrHideNetAlertListener = listener;
    }

    public void setAgreement4GPlayListener(OnAgreement4GPlayListener listener) {
        mOnAgreement4GPlayListener = listener;
    }

    public void setAliyunLoadingBegin(AliyunLoadingBegin listener) {
        mAliyunLoadingBegin = listener;
    }

    public void setOnShareClick(onShareClick listener) {
        mOnShareClick = listener;
    }

    public void setOnPIPClickListener(ControlView.OnPIPClickListener listener) {
        mControlView.setOnPipClickListener(listener);
    }

    /** Told when playback is started or paused through the player view. */
    public interface PlayListener {
        void start();

        void pause();
    }

    /** Told of a tap on the play button, with the player state before the tap. */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    /** Told of each play position, in milliseconds. */
    public interface OnPlayerInfoListener {
        void mOutPlayerInfoListener(long currPos);
    }

    /** Told of each buffered position, in milliseconds. */
    public interface OnPlayerBufferInfoListener {
        void mOutPlayerBufferInfoListener(long currBuffer);
    }

    /** Told of the brightness a full-screen gesture asks for, from 0 to 100. */
    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /** Told of the volume a full-screen gesture asks for, from 0 to 100. */
    public interface OnScreenVolumeListener {
        void OnScreenVolume(float volume);
    }

    /**
     * Told when a drag on the seek bar or a sideways seek gesture starts and ends, with positions
     * in ms.
     */
    public interface OnSeekStartListener {
        void onSeekStart(int position);

        void onSeekEnd(int position);
    }

    /**
     * Told after changeScreenMode has laid the player out.
     */
    public interface OnScreenModeChangeListener {
        void onScreenModeChange(AliyunScreenMode mode);
    }

    /** Told when the mobile-data warning shows and hides. */
    public interface ShowOrHideNetLAlertistener {
        void onShowNetAlert();

        void onHideNetAlert();
    }

    /** Told when the user agrees to play over mobile data. */
    public interface OnAgreement4GPlayListener {
        void onAgreement4GPlay();
    }

    /** Told when buffering begins and ends. */
    public interface AliyunLoadingBegin {
        void OnLoadingBegin();

        void OnLoadingEnd();
    }

    /** Told of a tap on a share target of the share panel. */
    public interface onShareClick {
        void onShareClick(String channel);
    }
}
