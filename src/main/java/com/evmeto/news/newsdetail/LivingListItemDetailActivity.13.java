package com.evmeto.news.newsdetail;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import java.util.ArrayList;

/**
 * 直播列表单条详情界面
 */

public class LivingListItemDetailActivity extends CommentBaseActivity implements DetailLivingView, View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK {

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.pip_hint)
    TextView pip_hint;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelBottomRecyclerView;
    private AliyunVodPlayerView ali_player;
    private BroadcastReceiver mReceiver;
    private DetailLivingFragment mLivingFragment;
    private PlayerTimeStatisticsUtils playerTimeStatisticsUtils;
    boolean isBootomLive = true;
    private SeeLiving seeLiving;
    private String sharePic;
    private boolean mIsActivityPaused = false;
    private String video_url = "";
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder = null;
    private boolean fromOnNewIntent = false;
    private boolean playComplete = false;

    /**
     * Reports one playback event ("play", "pause", "ended" or another state) for the current live
     * item. It does nothing without a player, a URL and an item. Any exception is only printed, so
     * reporting never interrupts playback.
     */
    private void mediaEvent(String play) {
        try {
            if (ali_player == null || StringUtils.isEmpty(video_url) || seeLiving == null)
                return;

            // The statistics helper is created once and reused. The news ID is set only when
            // linkID is numeric, so an ID like "abc" is never parsed.
            if (playerTimeStatisticsUtils == null) {
                playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();
                if (seeLiving != null && seeLiving.linkID != null && StringUtils.isNumber(seeLiving.linkID)) {
                    playerTimeStatisticsUtils.setNewsID(Integer.valueOf(seeLiving.linkID));
                }
            }
            int totalDuration = 0;
            MediaInfo liveInfo = ali_player.getCurrentMediaInfo();
            if (liveInfo != null) {
                totalDuration = liveInfo.getDuration();
            }
            if (playerTimeStatisticsUtils != null && ("play".equals(play) || "pause".equals(play) || "ended".equals(play))) {
                // Total duration is recorded once, the first time a non-zero value is available,
                // and is not overwritten later.
                if (playerTimeStatisticsUtils.totalDuration == 0)
                    playerTimeStatisticsUtils.totalDuration = totalDuration;
                if ("ended".equals(play)) {
                    // An "ended" event resets the last marked position to 0.
                    playerTimeStatisticsUtils.lastMarkDuration = 0;
                }
            }

            String mediaType = "mp4";
            // split takes a regex, so the dot is escaped. The media type is the text after the
            // last dot, e.g. "x/live.m3u8" gives "m3u8". A URL with no dot yields the whole URL. A
            // URL made only of dots yields an empty array, so "mp4" is kept.
            String[] type_arr = video_url.split("\\.");
            if (type_arr.length > 0)
                mediaType = type_arr[type_arr.length - 1];
            // The share image falls back in order: sharePic, then the fragment's top image, then
            // the item content.
            String shareImg;
            if (!StringUtils.isBlank(sharePic)) {
                shareImg = sharePic;
            } else if (mLivingFragment != null) {
                shareImg = mLivingFragment.getLivingAbstractTopImage();
            } else {
                shareImg = seeLiving.content;
            }
            // Position and duration are in milliseconds and are floored to whole seconds, e.g.
            // 15999 ms is sent as "15".
            DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("video", seeLiving.title, seeLiving.linkID, video_url, mediaType, shareImg, seeLiving.publishtime, play, (int) Math.floor(ali_player.mCurrentPosition * 0.001) + ""
                    , (int) Math.floor(totalDuration * 0.001) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setPlaySource, this also caps the max delay time at 1000.
     */
    public void setPlaySources(String video_url, String video_title) {
        this.video_url = video_url;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            // Network timeout is 30000 ms (30 s), with up to 5 retries.
            config.mNetworkTimeout = 30000;
            config.mMaxDelayTime = 1000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle(video_title);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(video_title);
        }
    }

    /**
     * The player is destroyed before its views are removed. The field is then nulled so later null
     * checks skip it.
     */
    private void destoryBraviZo() {
        if (ali_player != null) {
            ali_player.onDestroy();
            player_layout.removeAllViewsInLayout();
            ali_player = null;
        }
    }

    private boolean isPlaying = false;
    boolean isFull = false;
    boolean isLineError = false;//直播线路问题产生的error

    /**
     * Loads the URL with an empty title, then hides the player view and controls. The bottom
     * channel list is shown only outside fullscreen. The top list stays visible only after a
     * live-line error.
     */
    public void setPlaySource(String video_url) {
        UrlSource urlSource = new UrlSource();
        this.video_url = video_url;
        urlSource.setUri(video_url);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle("");
            ali_player.setLocalSource(urlSource, false);
        }

        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            if (isBootomLive) {
                if (channelBottomRecyclerView != null && !isFull) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isLineError) {//只要不是直播线路error别的都隐藏播放列表
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setPlaySource(String video_url, String video_title) {
        UrlSource urlSource = new UrlSource();
        this.video_url = video_url;
        urlSource.setUri(video_url);
        // Same as setPlaySource(String), but this variant also hides the top header and shows the
        // title.
        ivHeaderTop.setVisibility(View.GONE);
        if (ali_player != null) {
            PlayerConfig config = ali_player.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            ali_player.setPlayerConfig(config);
            urlSource.setTitle(video_title);
            ali_player.setLocalSource(urlSource, false);
            ali_player.getmControlView().isShowTitle(true);
            ali_player.getmControlView().setTitleTxt(video_title);
        }

        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            if (isBootomLive) {
                if (channelBottomRecyclerView != null && !isFull) {
                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isLineError) {//只要不是直播线路error别的都隐藏播放列表
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picture-in-picture needs API 28 here. clickOpenPiP is set before entering so the flag is
     * already true when the mode callbacks run.
     */
    private void openPiP() {
        if (VersionJudgeUtils.API28()) {
            if (ali_player == null)
                return;
            clickOpenPiP = true;
            if (pip_hint != null)
                pip_hint.setVisibility(View.VISIBLE);
            layoutLivingContent.setVisibility(View.GONE);
            if (mPictureInPictureParamsBuilder == null)
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            // 8 px is taken off each side before the ratio is computed, e.g. 1928x1088 becomes
            // 1920x1080, which is 16:9.
            int width = ali_player.getPlayer().getVideoWidth() - 8;
            int height = ali_player.getPlayer().getVideoHeight() - 8;
            float ratio = (float) width / (float) height;
            ratio_framelayout.setRatioCusCode(ratio);
            Rational aspectRatio = new Rational(width, height);
            Loger.e("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            ali_player.pip = true;
            ali_player.openOnMeasure = false;
            // The initial centre button shows pause while playing and play otherwise.
            updatePictureInPictureActions(ali_player.isPlaying() ? R.drawable.pip_pause_icon : R.drawable.pip_play_icon, "pause", 2, 2);
            setOthersView(true);
        }
    }

    // Update picture-in-picture activity related to the playback state
    private void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        // The builder is created in openPiP, so this must run only after that.
        if (!VersionJudgeUtils.API28() || ali_player == null)
            return;
        ArrayList<RemoteAction> actions = new ArrayList<>();

        // This is the PendingIntent that is invoked when a user clicks on the action item.
        if (!ali_player.isLiving || ali_player.getDuration() <= 0) {
            // Request codes 111, 222 and the toggle's code differ. Without that, the
            // PendingIntents would share one identity and reuse the wrong extras. "type" 11 means
            // back and 22 means forward, matching the receiver.
            PendingIntent RetreatIntent = PendingIntent.getBroadcast(this, 111, new Intent("media_control").putExtra("type", 11), 0);
            Icon RetreatIcon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(RetreatIcon, "retreat", "后退", RetreatIntent));
        }

        PendingIntent intent = PendingIntent.getBroadcast(this, requestCode, new Intent("media_control").putExtra("control_type", controlType), 0);
        Icon icon = Icon.createWithResource(this, iconId);
        actions.add(new RemoteAction(icon, title, title, intent));


        if (!ali_player.isLiving || ali_player.getDuration() <= 0) {
            PendingIntent forwardIntent = PendingIntent.getBroadcast(this, 222, new Intent("media_control").putExtra("type", 22), 0);
            Icon forwardIcon = Icon.createWithResource(this, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardIntent));
        }

        mPictureInPictureParamsBuilder.setActions(actions);
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page reloads only when the new item's linkID differs, or when either item is null.
        fromOnNewIntent = true;
        SeeLiving seeLiving_t = (SeeLiving) intent.getExtras().getSerializable("seeLiving");
        if (seeLiving_t != null && seeLiving != null) {
            if (!seeLiving_t.linkID.equals(seeLiving.linkID)) {
                reLoadPage(intent);
            }
        } else {
            reLoadPage(intent);
        }
        Loger.e("PictureInPicture", "onNewIntent=========");
    }

    private void reLoadPage(Intent intent) {//重置页面 重新请求
        if (ali_player != null) {
            // The player state is set before onDestroy, ahead of re-reading extras and rebuilding
            // views and data.
            ali_player.setPlayerState(3);
            ali_player.onDestroy();
        }
        Bundle bundle = intent.getExtras();
        getCommentBundleExtras(bundle);
        initView();
        initData();
    }

    private boolean clickOpenPiP = false;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        clickOpenPiP = isInPictureInPictureMode;
        Loger.e("PictureInPicture", "onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePiPHint();
    }

    private void hidePiPHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            // The hint is hidden 200 ms later. The destroyed and finishing checks stop it from
            // touching a dead activity.
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing() && pip_hint != null)
                        pip_hint.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        clickOpenPiP = isInPictureInPictureMode;
        Loger.e("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        // The control receiver is registered on entering PiP and unregistered on leaving. The
        // other views return 200 ms after leaving.
        if (isInPictureInPictureMode) {
            enterPiPMode();
        } else {
            unregisterReceiverMethod();
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setOthersView(false);
                }
            }, 200);
        }
    }

    private void enterPiPMode() {
        // Handles the PiP buttons. A "type" extra (default -1) means seek and takes priority over
        // "control_type".
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ali_player == null || intent == null || !"media_control".equals(action))
                    return;
                int controlType = intent.getIntExtra("control_type", 0);
                int type = intent.getIntExtra("type", -1);


                if (type != -1) {
                    long currentPosition = ali_player.mCurrentPosition;
                    // Seeks move 15 s. Going back is clamped at 0, e.g. 10 s goes to 0. Going
                    // forward is not clamped.
                    int milli = 15 * 1000;
                    switch (type) {
                        case 22://前进
                            currentPosition += milli;
                            ali_player.seekTo((int) currentPosition);
                            break;
                        case 11://后退
                            currentPosition -= milli;
                            if (currentPosition < 0) {
                                currentPosition = 0;
                            }
                            ali_player.seekTo((int) currentPosition);
                            break;
                    }
                    // Update the PiP window control buttons
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                } else {
                    switch (controlType) {
                        case 1://Play/Pause toggle
                        case 2:
                            boolean isPlaying = ali_player.isPlaying();
                            // A finished video is replayed whatever isPlaying says.
                            // mIsActivityPaused records a user pause or resume.
                            if (playComplete) {
                                ali_player.rePlay();
                            } else if (isPlaying) {
                                ali_player.pause();
                                mIsActivityPaused = true;
                            } else {
                                ali_player.start();
                                mIsActivityPaused = false;
                            }
                            // Update the PiP window control buttons
                            updatePictureInPictureActions(isPlaying ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", 2, 2);
                            break;
                        default:
                            break;
                    }
                }


            }
        };

        // A new receiver is created on every PiP entry. It must be unregistered on exit so
        // instances do not pile up.
        registerReceiver(mReceiver, new IntentFilter("media_control"));
        ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        hidePiPHint();
        layoutLivingContent.setVisibility(View.VISIBLE);
    }

    private void setOthersView(boolean isPiP) {
        // All three views are toggled only when the top info view is bound.
        if (rlLiveTopInfo != null) {
            rlLiveTopInfo.setVisibility(isPiP ? View.GONE : View.VISIBLE);
            liveBottomLL.setVisibility(isPiP ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isPiP ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape counts as the wide player mode.
        updatePlayerViewMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


}
