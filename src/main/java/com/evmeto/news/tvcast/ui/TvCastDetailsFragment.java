/*
 * Hosts one TV or radio column: a player on top, optional sub-channel chips, and three day pages
 * (the day before yesterday, yesterday, today) of the schedule below. initViewsAndEvents sets up
 * the cover, creates the Aliyun player through initBravizo (which ends in setPlaySource), and then
 * runs addChannelCheckData. That step either lists sub-channels (passed in, or fetched by
 * loadSunIml and delivered to getSunColumnsX) or goes straight to the presenter, whose
 * initTvcastProData callback builds the day pages in loadSavFragment. Playback is paused,
 * destroyed or rebuilt by comparing pause_index and currentViewpagerIndex with the host's current
 * tab and page. Inside TvCastDetailsActivity it also supports picture-in-picture, driven by a
 * broadcast receiver for the PiP window buttons. Choosing another sub-channel destroys the player
 * and runs initViewsAndEvents again for the new column.
 */
package com.evmeto.news.tvcast.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.adapter.SavListAdapter;
import com.evmeto.news.tvcast.adapter.TvCastFragmentPagerAdapter;
import com.evmeto.news.tvcast.bean.CastPlayerDataBean;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.VolumeChangeObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TvCastDetailsFragment extends BaseFragment implements TvcastView, ViewPager.OnPageChangeListener, LocationViewK {

    /**
     * The action string is shared by every PendingIntent built for the PiP window and by the
     * IntentFilter that mReceiver is registered with, so both sides must use this same constant or
     * the PiP buttons reach nothing.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";

    /**
     * Request code for the play/pause PendingIntent; the rewind and forward intents use their own
     * codes 111 and 222, so the three broadcasts stay distinct PendingIntents.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    /**
     * The receiver treats both control types the same way, as a toggle between play and pause; the
     * extra only has to be one of them.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;

    /**
     * Stays -1 unless the creating bundle supplies "currentIndex".
     */
    private int currentIndex = -1;//当前首页的索引
    /**
     * Position of this fragment in the host NewsViewPagerFragment; playback only continues when
     * that pager's getCurrentPosition() equals this value.
     */
    private int currentViewpagerIndex = -1;//当前频道tab的指引

    private AliyunVodPlayerView ali_player;
    ValueAnimator anim;
    private ArrayList<Fragment> fragments;
    /**
     * Set by setPlaySource; onError keeps the cover hidden while this is true.
     */
    private boolean isLiving = true;
    /**
     * Starts as the column's live address in initViewsAndEvents and is replaced by each
     * setPlaySource call; it is also handed to every day page as "TodayParentLivingUrl".
     */
    private String player_url = "";
    /**
     * Set to true by initTopLayout for any column whose style is not the TV style string; while
     * true, onPrepared does not force the video surface visible.
     */
    private boolean isCast;
    private ColumnClassifyResponse.ColumnBean currentColumn;
    private ArrayList<TvcastProgrammeBean> detailBean;
    /**
     * Set by the completion listener and cleared in onPrepared; while it is true, the PiP
     * play/pause button calls rePlay instead of toggling.
     */
    private boolean playComplete;
    private FragmentManager fm;
    private TvcastParentPresenterImpl tvcastParentPresenter;
    private VolumeChangeObserver volumeChangeObserver;
    private String picUrl;
    /**
     * Derived in getBundleExtras from keyLeader == 0. Only a main channel shows sub-channel chips
     * or rebuilds the player when setPlaySource is called from a child fragment.
     */
    private boolean keyLeader = true;//频道列表中，true为主频道，false为子频道
    /**
     * Set to true by checkChannelSavData and never cleared in this class. After the first channel
     * switch, showLoading stays silent, addChannelCheckData skips the chip rebuild, and
     * loadSavFragment removes the old day pages first.
     */
    private boolean fromChannelCheck = false;//频道选择导致页面变化
    /**
     * Measured once by getWindowsDisplaySize. The height includes the navigation bar, and both
     * sizes only feed the full-screen aspect ratio in updatePlayerViewMode.
     */
    private int displayHeight;
    private int displayWith;
    /**
     * The programme list last passed to setPlaySource. It is null when the column's own live
     * stream is playing, which getPlaerListData relies on.
     */
    public ArrayList<TvcastProgrammeBean.SvaListBean> savList;
    /**
     * Index of the playing programme; clearAllPlayState updates it, and getPlaerListData resets it
     * to 0 when there is no list.
     */
    public int currentPlaySavPosition = 0;
    /**
     * Created by openPiP. updatePictureInPictureActions reuses it, so the PiP actions can only be
     * updated after openPiP has run.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder = null;
    int mCurrentY;
    int mFirstY;
    boolean isTop = true;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0.0F;
    private float mLastY = 0.0F;
    int mLastDeltaY = 0;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    /**
     * Stored only when the long constructor receives a toolbar; its non-null value is one of the
     * conditions for the extra top padding in onUserVisible and initViewsAndEvents.
     */
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.date_check_group)
    RadioGroup date_check_group;
    @BindView(R.id.date_layout)
    LinearLayout date_layout;
    @BindView(R.id.date_bottom_splite)
    View date_bottom_splite;
    @BindView(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @BindView(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    @BindView(R.id.btn_today)
    RadioButton btn_today;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.loading_bar)
    ProgressBar loading_bar;
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @BindView(R.id.img_left_back)
    ImageView img_left_back;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    /**
     * Column id of the chosen sub-channel. Together with the position it lets a tap on the chip
     * that is already chosen be ignored.
     */
    private int currentChannelColumnId = 0;//当前选择的分栏下的频道ColumnId
    /**
     * Index into childList. It is also the id of the matching chip RadioButton, because
     * addChannelItemView uses the list index as the view id.
     */
    private int currentChannelColumnPosition = 0;//当前选择的分栏下的频道位置
    @BindView(R.id.channel_group_layout)
    RadioGroup channel_group_layout;

    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    /**
     * Either passed in through "childList" or built in getSunColumnsX from the fetched sub-columns
     * that have a live address.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    private int parentID = 0;
    /**
     * Set when sub-columns are fetched. From then on showLoading no longer shows the spinner,
     * because the fetch reruns initViewsAndEvents and the page would flash it again.
     */
    private boolean fromLoadSun = false;
    private TvcastProgrammeBean.SvaListBean bean;
    /**
     * Rounded theme-coloured background put behind whichever date button matches the current day
     * page.
     */
    private GradientDrawable selectDrawable;
    @BindView(R.id.pip_hint)
    View pip_hint;

    //前天、昨天、今天在节目数据中的位置，-1表示没有
    private int exist_list[] = new int[]{-1, -1, -1};
    /**
     * Ensures that only the first chip build scrolls the strip to a preselected channel; it is
     * cleared the first time a position greater than 0 is scrolled to.
     */
    private boolean firstIn = true;
    //记录是否已打开悬浮播放，打开时不销毁当前的player，以达到悬浮播放的效果
    public boolean isOpenFloatingView=false;

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Outside TvCastDetailsActivity, becoming visible calls pausePlay(false), which either resumes
     * the surface or rebuilds a destroyed player. Inside that activity, visibility leaves playback
     * alone.
     */
    @Override
    protected void onUserVisible() {
        if (!(activity instanceof TvCastDetailsActivity)) {
            pausePlay(false);
        }

        // Adds room for the home toolbar when the home page scroll effect is on and the header is
        // shown: 46 dp in zoom mode, otherwise 88 dp, each plus the status bar height.
        if (isHomeScroll && homeToolbar != null && homeCurrentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 88) + readApp.staBarHeight, 0, 0);
            }

        }
    }

    /**
     * While the activity is in PiP, the player is left running so the floating window keeps
     * playing. Otherwise pausePlay(true) pauses it or destroys it.
     */
    @Override
    protected void onUserInvisible() {
        if (!(((BaseActivity) activity).isPIP())) {
            pausePlay(true);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tv_cast_details_layout;
    }

    /**
     * Runs again after a channel switch and after sub-columns arrive, each time after the player
     * was destroyed. The steps must therefore tolerate repeats: the volume observer and the
     * display size are only created or measured once.
     */
    @Override
    protected void initViewsAndEvents() {
        getWindowsDisplaySize();
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && homeCurrentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // When the home toolbar header is shown, the padding stacks 40 dp, the home
                // toolbar height and the status bar; otherwise it is 46 dp plus the status bar.
                tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        selectDrawable = DrawableUtils.getDrawable(8, dialogColor, false, 2);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Remembers the home tab that was current when the page was built. onPrepared,
        // onRenderingStart, onResume and pausePlay compare it with getHomeCurrent() to tell
        // whether the user has moved to another tab.
        pause_index = getHomeCurrent();
        ColorStateList colorStateList = ColorStateList.valueOf(dialogColor);
        if (VersionJudgeUtils.API21()) {
            loading_bar.setIndeterminateTintList(colorStateList);
            loading_bar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        if (activity instanceof TvCastDetailsActivity) {
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TvCastDetailsActivity) activity).checkConfiguration();
                }
            });
        }
        //销毁其他正在播放的音视频
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        // Other audio players are stopped before the video player starts, so two sources never
        // play at once.
        AudioContentManager.destoryAllAudioMedia(false, false);
        AudioPlayerManager.destoryAllAudioMedia(false);
        // Must run before initBravizo, because initTopLayout sets isCast and initBravizo passes it
        // to checkisCastView.
        initTopLayout();
        // Resets the URL to the column's live address; initBravizo hands it to setPlaySource, so
        // each rebuild starts on the live stream.
        player_url = currentColumn.getLiveAddress();
        initBravizo(null);
        //注册监听系统音量键的广播
        registSysTemVolume();
        // Highlights the today button to match the day pager, which loadSavFragment later opens on
        // its last page.
        initDateCheckGroup();//默认初始化选中项
        addChannelCheckData();
        if (null != currentColumn) {
            // Reports the column visit to the application's behaviour tracking, using the column
            // id and name.
            readApp.commitColumnJiFenBehavior(currentColumn.columnID + "", currentColumn.columnName);
        }
    }

    /**
     * Points the hardware volume keys at the music stream. The observer is created only once, and
     * a volume of 0 switches the player's mute button on.
     */
    private void registSysTemVolume() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeChangeObserver == null) {
            volumeChangeObserver = new VolumeChangeObserver(mContext);
            volumeChangeObserver.registerVolumeReceiver();
            volumeChangeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
                @Override
                public void onVolumeChange(int volume) {
                    Loger.e("tvcast", "volume change : " + volume);
                    if (ali_player != null && ali_player.getmControlView() != null) {
                        ali_player.getmControlView().updateVoiceBtn(volume == 0 ? true : false);
                    }
                }
            });
        }
    }

    /**
     * Example: a reported size of 1080 x 2160 with a 126 px navigation bar gives displayWith 1080
     * and displayHeight 2286. The zero check means the measurement happens only once.
     */
    private void getWindowsDisplaySize() {
        if (displayWith == 0 || displayHeight == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            displayWith = point.x;
            displayHeight = point.y + StatusBarUtil.getNavigationBarHeight(mContext);
        }
    }

    public AliyunVodPlayerView getAli_player() {
        return ali_player;
    }

    /**
     * For the radio-style column, returns one entry built from the column when no programme list
     * is set, or the converted savList otherwise. Any other column style gets an empty list.
     */
    public ArrayList<CastPlayerDataBean> getPlaerListData() {
        ArrayList<CastPlayerDataBean> currentPlayerListData = new ArrayList<>();
        if ("广播".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (savList == null) {
                currentPlaySavPosition = 0;
                if (currentColumn != null) {
                    CastPlayerDataBean castPlayerDataBean = new CastPlayerDataBean();
                    castPlayerDataBean.title = currentColumn.getColumnName();
                    castPlayerDataBean.pic = currentColumn.getLiveBackground();
                    castPlayerDataBean.url = player_url;
                    castPlayerDataBean.columnID = currentColumn.getColumnID();
                    currentPlayerListData.add(castPlayerDataBean);
                }
            } else if (savList != null) {
                ArrayList<CastPlayerDataBean> castPlayerDataBeans = PlayerUtils.get().SvaListBean2CastPlayerData(savList);
                return castPlayerDataBeans;
            }
        }
        return currentPlayerListData;
    }

    /**
     * Only acts on API 28 and above and with a live player. After 150 ms it either turns a
     * landscape screen back to portrait or shows the PiP hint; the window itself opens right away.
     */
    private void openPiP() {
        if (VersionJudgeUtils.API28()) {
            if (ali_player == null) {
                return;
            }
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        if (pip_hint != null)
                            pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);

            mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            // 窗口的宽高
            int width = ali_player.getPlayer().getVideoWidth() - 8;
            int height = ali_player.getPlayer().getVideoHeight() - 8;
            float i = (float) width / (float) height;
            ratio_framelayout.setRatioCusCode(i);
            Rational aspectRatio = new Rational(width, height);
            Loger.e("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            activity.enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            ali_player.pip = true;
            // The first button shows the play icon when the video is paused and the pause icon
            // when it is playing.
            updatePictureInPictureActions(
                    !ali_player.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            setOthersView(true);
        }
    }

    /**
     * Only a true argument does anything: the control overlay is hidden so it does not cover the
     * small PiP window.
     */
    private void setOthersView(boolean hide) {
        if (hide) {
            if (ali_player != null && ali_player.getmControlView() != null)
                ali_player.getmControlView().hide(ViewAction.HideType.Normal);

        }
    }

    /**
     * The receiver is always dropped here. If the activity is still in PiP when stopped, the PiP
     * window was closed, so the activity is finished instead of staying in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiverMethod();
        if ((((BaseActivity) activity).isPIP())) {
            activity.finish();
        }
    }

    private void unregisterReceiverMethod() {
        if (mReceiver != null) {
            activity.unregisterReceiver(mReceiver); // 退出播放自动进后台时，移除广播监听器
            mReceiver = null;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // The application-wide flag is what pausePlay reads to choose between pausing and
        // destroying.
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;

        hidePiPHint();

        if (isInPictureInPictureMode) {
            enterPiPMode();
        } else {
            quitPiPMode();
        }
    }

    /**
     * The hint is removed 200 ms later, and only if the activity is neither finishing nor
     * destroyed.
     */
    private void hidePiPHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) { //延迟隐藏提示框
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed() && !activity.isFinishing() && pip_hint != null)
                        pip_hint.setVisibility(View.GONE);
                }
            }, 200);
        }
    }


    /**
     * Unregistering the receiver stops broadcasts from the PiP buttons; the 200 ms delayed call
     * then runs once the window has left PiP.
     */
    private void quitPiPMode() {
        unregisterReceiverMethod();
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOthersView(false);
            }
        }, 200);
    }

    private BroadcastReceiver mReceiver;

    /**
     * The old receiver is removed first, so at most one receiver is registered even when
     * onPrepared and onPictureInPictureModeChanged both enter PiP.
     */
    private void enterPiPMode() {
        unregisterReceiverMethod();
        mReceiver = new BroadcastReceiver() {
            // 广播接收器
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Ignores broadcasts with another action, and broadcasts that arrive after the
                // player has been destroyed.
                if (ali_player == null || intent == null || !ACTION_MEDIA_CONTROL.equals(action)) {
                    return;
                }
                // 获取控制行为。
                int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                // Seek buttons send only "type" (11 back, 22 forward); the play button sends only
                // the control type, so a present "type" means a seek.
                int type = intent.getIntExtra("type", -1);
                int pauseIcon = R.drawable.pip_pause_icon;
                if (type != -1) {
                    // Seeks move 15 s from mCurrentPosition. Example: at 10 000 ms, back gives
                    // -5000, which is clamped to 0; forward gives 25 000, which is not clamped.
                    long mills = 15000l;//15s
                    long newTargetMills = ali_player.mCurrentPosition;
                    switch (type) {
                        case 11:
                            newTargetMills = newTargetMills - mills;
                            if (newTargetMills < 0l) {
                                newTargetMills = 0;
                            }
                            ali_player.seekTo((int) newTargetMills);
                            break;
                        case 22:
                            long totalMills = newTargetMills + mills;
                            ali_player.seekTo((int) totalMills);
                            break;
                    }
                    // After a seek the centre button is reset to the pause icon.
                    updatePictureInPictureActions(
                            R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                    return;
                }
                switch (controlType) {
                    case CONTROL_TYPE_PLAY:
                    case CONTROL_TYPE_PAUSE:
                        // A finished video restarts from the beginning instead of toggling a
                        // stopped player.
                        if (playComplete) {
                            ali_player.rePlay();
                            playComplete = false;
                        } else {
                            if (ali_player.isPlaying()) {
                                ali_player.pause();
                            } else {
                                ali_player.start();
                            }
                        }
                        // The icon is chosen again from the player state after the toggle, and the
                        // actions are rebuilt so the window shows it.
                        updatePictureInPictureActions(
                                ali_player.isPlaying() ? R.drawable.pip_play_icon : pauseIcon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                        break;

                }
            }
        };
        activity.registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL)); // 创建广播监听器
        if (ali_player.getmControlView() != null)
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        hidePiPHint();
    }

    /**
     * Builds up to three PiP buttons: rewind, play/pause and forward. The two seek buttons are
     * only added for non-live content with a positive duration, so a live stream shows a single
     * button.
     */
    private void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        if (VersionJudgeUtils.API28()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            //回退
            if (!ali_player.isLiving && ali_player.getDuration() > 0) {
                PendingIntent RetreatIntent = PendingIntent.getBroadcast(activity, 111, new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 11), 0);
                Icon RetreatIcon = Icon.createWithResource(activity, R.drawable.pip_left_icon);
                actions.add(new RemoteAction(RetreatIcon, "retreat", "后退", RetreatIntent));
            }
            //播放暂停
            PendingIntent intent = PendingIntent.getBroadcast(activity, requestCode, new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), 0);
            Icon icon = Icon.createWithResource(activity, iconId);
            actions.add(new RemoteAction(icon, title, title, intent));
            //快进
            if (!ali_player.isLiving && ali_player.getDuration() > 0) {
                PendingIntent forwardIntent = PendingIntent.getBroadcast(activity, 222, new Intent(ACTION_MEDIA_CONTROL).putExtra("type", 22), 0);
                Icon forwardIcon = Icon.createWithResource(activity, R.drawable.pip_right_icon);
                actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardIntent));
            }
            mPictureInPictureParamsBuilder.setActions(actions);
            activity.setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
        }

    }

    public void initBravizo(ArrayList<TvcastProgrammeBean.SvaListBean> savList) {
        // Returns early when the fragment is detached, not added, or its activity is destroyed,
        // because the player needs a live context and layout.
        if (isDetached() || !isAdded() || activity.isDestroyed())
            return;
        // The player view is created only once per life of the player. Later calls, after a
        // destroy has set it to null, build a fresh one and replace whatever player_layout holds.
        if (ali_player == null) {
            ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(ali_player);
            ali_player.setKeepScreenOn(true);
            // The playing cache is kept under the app's storage path in "video_save_cache".
            String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            ali_player.setPlayingCache(true, sdDir, 60 * 60, 300);
            ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        // Listeners and flags are set again on every call, so a reused player picks up the current
        // column and activity.
        ali_player.getmControlView().isShowTitle(true);
        ali_player.checkisCastView(isCast);
        // The PiP button and its handler are only set up inside TvCastDetailsActivity; openPiP is
        // reached only through that button or onPrepared.
        if (activity instanceof TvCastDetailsActivity) {
            ali_player.mControlView.showRightPiPBtn = true;
            ali_player.openOnMeasure = false;
            ali_player.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
                @Override
                public void onPipClick() {
                    openPiP();
                }
            });
        }
        // The more/share button appears only when the column's tvAllowShare is "1". The link is
        // built from the column id, and the cover picUrl from setPlaySource is reused.
        if (currentColumn != null && "1".equals(currentColumn.tvAllowShare)) {
            ali_player.getmControlView().setShowRightMoreBtn(true);
            ali_player.getmControlView().setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
                @Override
                public void showMore() {
                    String linkUrl = "https://service.example/api/".replace("api/", "") + "svaDetail/" + currentColumn.columnID + "_zwbd.html";
                    NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext,
                            currentColumn.getColumnName(), currentColumn.columnID, currentColumn.columnName, currentColumn.keyword, 0 + "", 0 + "",
                            picUrl, linkUrl, currentColumn.columnID + "", currentColumn.columnID + "", null, null);
                    shareAlertDialog.createDialog(activity, false);
                    shareAlertDialog.setCustomReportTargetType("2");
                    shareAlertDialog.hidesharePoster();
                    shareAlertDialog.show();
                }
            });
        }
        ali_player.setAutoPlay(true);
        // Records completion so the PiP toggle knows to restart playback.
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playComplete=true;
            }
        });
        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            // Decides at prepare time whether this page is really on screen. If it is, playback
            // resumes; if not, pausePlay(true) pauses or destroys the player, so a hidden page
            // never keeps playing sound.
            @Override
            public void onPrepared() {
                Loger.e("tvcast", "===onPrepared==");
                playComplete = false;
                if (ali_player.getPlayerView() != null && ali_player.getPlayerView().getVisibility() != View.VISIBLE && !isCast) {
                    ali_player.getPlayerView().setVisibility(View.VISIBLE);
                }
                boolean isHide = false;
                // With NewsViewPagerFragment as the direct parent, the page counts as hidden when
                // that pager shows another position.
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isHide = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != currentViewpagerIndex;
                }
                // Nested inside TvCastParentFragment, the grandparent pager position decides, and
                // a changed home tab always means hidden. Without such a grandparent, inside a
                // home activity, only the tab comparison counts.
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (pause_index == getHomeCurrent()) {
                            isHide = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != currentViewpagerIndex;
                        } else {
                            isHide = true;
                        }
                    } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                        //当切换tab时，当前页的其他页面的播放要结束（销毁）
                        int currentIndex = getHomeCurrent();
                        isHide = pause_index != currentIndex;
                    }
                }
                if (getUserVisibleHint() && !isHide) {
                    resumePlay();
                } else {
                    pausePlay(true);
                }

                // If the activity is already in PiP, for example after the player was rebuilt, it
                // re-enters PiP, registers the receiver again and restores the buttons.
                if ((((BaseActivity) activity).isPIP())) {
                    openPiP();
                    enterPiPMode();
                    updatePictureInPictureActions(
                            R.drawable.pip_pause_icon, "pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
                }
            }
        });

        //当第一帧渲染出来的时候，关闭loading
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame replaces the cover and spinner.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
                if (loading_bar != null) {
                    loading_bar.setVisibility(View.GONE);
                }
                // Uses the same hidden test as onPrepared, but here it can only pause, never
                // resume.
                boolean isHide = false;
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isHide = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != currentViewpagerIndex;
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (pause_index == getHomeCurrent()) {
                            isHide = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != currentViewpagerIndex;
                        } else {
                            isHide = true;
                        }
                    } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                        //当切换tab时，当前页的其他页面的播放要结束（销毁）
                        int currentIndex = getHomeCurrent();
                        isHide = pause_index != currentIndex;
                    }
                }
                if (!getUserVisibleHint() || isHide) {
                    pausePlay(true);
                }
            }
        });
        // A second completion listener is registered after the one that sets playComplete.
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放结束时更新播放按钮状态
                ali_player.updatePlayBtn();
            }
        });
        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //播放出错时显示封面，隐藏加载进度（直播时不显示封面）
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    loading_bar.setVisibility(View.GONE);
                    if (isLiving) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Loger.e("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });
        // Applies the gesture brightness both to the window (for BaseActivity hosts) and to the
        // player's own brightness state.
        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int targetBright) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(targetBright);
                }
                if (ali_player != null) {
                    ali_player.setScreenBrightness(targetBright);
                }
            }
        });
        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float targetVolume) {
                // The gesture value is on a 0 to 100 scale and the player takes a fraction; 50
                // becomes 0.5.
                ali_player.setCurrentVolume(targetVolume / 100);
            }
        });

        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                // When the network alert is shown, the cover and spinner are hidden so they do not
                // overlap it.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                    loading_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHideNetAlert() {

            }
        });
        // Always called with fromChildFragment false, so it never triggers another rebuild.
        setPlaySource(false, savList, player_url, currentColumn.getHomePoster(), currentColumn.getLiveBackground(), currentColumn.getColumnName(), true);
    }


    /**
     * isCast is only ever set to true here. Because the field persists, switching from a non-TV
     * channel to a TV channel leaves it true.
     */
    private void initTopLayout() {
        if (!currentColumn.getColumnStyle().equalsIgnoreCase("电视")) {
            isCast = true;
        }
        tv_top_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilding the player from a child list calls initBravizo, which calls back in here with
     * fromChildFragment false, so there is no loop. That nested call first loads the column's own
     * live address; the rest of this outer call then replaces it with video_url.
     */
    public void setPlaySource(boolean fromChildFragment, ArrayList<TvcastProgrammeBean.SvaListBean> savList, String video_url, String home_poster, String live_bg, String title, boolean isLiving) {
        // Stored first so that the nested initBravizo call and getPlaerListData see the new list.
        this.savList = savList;
        // Only a main channel rebuilds the player when a child schedule page asks for a new
        // source.
        if (fromChildFragment && keyLeader) {
            destoryBraviZo();
            initBravizo(savList);
        }
        // Hides the surface and controls until the new source renders, and sets the title.
        if (null != ali_player && null != ali_player.getPlayerView() && null != ali_player.getmControlView()) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
            ali_player.getmControlView().setTitleTxt(title + "", true);
        }
        player_url = video_url;
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        // TV-style columns show a 16:9 placeholder and a spinner. Off Wi-Fi only the placeholder
        // is used; on Wi-Fi the live background or the poster is loaded.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("电视")) {
            tv_top_layout.setVisibility(View.VISIBLE);
            loading_bar.setVisibility(View.VISIBLE);
            if (!themeData.isWiFi) {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            } else {
                // picUrl is also what the share dialog in initBravizo uses, so it follows the last
                // loaded cover.
                picUrl = isLiving ? live_bg : home_poster;
                if (null != mContext && !isDetached()) {
                    Glide.with(mContext)
                            .load(picUrl)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.holder_big_169)
                            .dontAnimate()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tv_top_bg.setImageDrawable(resource);
                                }
                            });
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(tv_top_bg);
                    }
                }
            }
        } else {
            // Other styles use the centre background, load the same live or poster choice on
            // Wi-Fi, and pass the live background to the player as its top view background.
            if (!themeData.isWiFi) {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.cast_center_bg));
            } else {
                if (null != mContext && !isDetached()) {
                    Glide.with(mContext)
                            .load(isLiving ? live_bg : home_poster)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.drawable.cast_center_bg)
                            .error(R.drawable.cast_center_bg)
                            .dontAnimate()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tv_top_bg.setImageDrawable(resource);
                                }
                            });
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(tv_top_bg);
                    }
                }
            }
            if (ali_player != null)
                ali_player.topViewBg(StringUtils.isBlank(live_bg) ? "" : live_bg);
        }
        // The URL source is built even without a player, so player_url and isLiving are always
        // updated.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(player_url);
        this.isLiving = isLiving;
        if (ali_player != null) {
            PlayerConfig playerConfig = ali_player.getPlayerConfig();
            // Network timeout of 30 000 ms with a single retry.
            playerConfig.mNetworkTimeout = 30000;
            playerConfig.mNetworkRetryCount = 1;
            ali_player.setPlayerConfig(playerConfig);
            urlSource.setTitle(title);
            ali_player.setLocalSource(urlSource, isLiving);
        }
        // Tells EventBus subscribers that video playback is starting, on every call whether or not
        // a player exists.
        EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(true, ""));
    }

    /**
     * Marks the given index as playing on every day page. Only the page the pager shows gets true
     * as its second argument.
     */
    public void clearAllPlayState(int pos) {
        this.currentPlaySavPosition = pos;
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && fragments.get(i) instanceof TvcastSavListFragment) {
                SavListAdapter adapter = ((TvcastSavListFragment) fragments.get(i)).getAdapter();
                if (adapter != null) {
                    adapter.clearPlayStateAndInsertPlayIndex(pos, i == viewpager.getCurrentItem());
                }
            }

        }
    }

    boolean isHomeScroll;//是否为首页隐藏效果
    int homeCurrentIndex;

    /**
     * Android recreates fragments through a public no-argument constructor; the fields set by the
     * other constructor are then null.
     */
    public TvCastDetailsFragment(){}

    /**
     * The home toolbar views are stored only when a toolbar is given. Otherwise homeCurrentIndex
     * stays 0, and the checks that need homeToolbar do not apply.
     */
    public TvCastDetailsFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                 LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int homeCurrentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.homeCurrentIndex = homeCurrentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // keyLeader changes only when a column is supplied; otherwise it keeps its default of
        // true.
        if (extras.containsKey("column")) {
            currentColumn = (ColumnClassifyResponse.ColumnBean) extras.getSerializable("column");
            keyLeader = currentColumn.keyLeader == 0;
        }
        this.isHomeScroll = extras.getBoolean("isHomeScroll", false);
        if (extras.containsKey("currentIndex"))
            currentIndex = extras.getInt("currentIndex");
        if (extras.containsKey("currentViewpagerIndex"))
            currentViewpagerIndex = extras.getInt("currentViewpagerIndex");
        if (extras.containsKey("childList")) {
            childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) extras.getSerializable("childList");
        }
        if (extras.containsKey("parentID")) {
            parentID = extras.getInt("parentID");
        }
        if (extras.containsKey("childPosition")) {
            currentChannelColumnPosition = extras.getInt("childPosition");
        }

    }

    @Override
    public void showLoading() {
        // The full-screen spinner is shown only on the first load, not after a channel switch or a
        // sub-column fetch.
        if (!fromChannelCheck && !fromLoadSun) {
            loading_layout.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Still builds the three day pages with no data, each receiving index -1, so the pager and
     * date buttons keep working.
     */
    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(msg);
        loadSavFragment(null);
    }

    @Override
    public void showException(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * The presenter's success callback; it clears the error view and rebuilds the day pages from
     * the new data.
     */
    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> bean) {
        layout_error.setVisibility(View.GONE);
        detailBean = bean;
        loadSavFragment(detailBean);
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> list, int ColumnID) {

    }

    @Override
    public void emptyData() {

    }

    private void loadSavFragment(ArrayList<TvcastProgrammeBean> bean) {
        // Builds the date strings for today, yesterday and the day before, all in "yyyy-MM-dd";
        // each page's entry is the position in the data whose svaTime matches its day.
        String s_today = DateUtils.getCurrentTime2();
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String s_yesterday = DateUtils.date2Str(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date2 = calendar.getTime();
        String s_yesterday2 = DateUtils.date2Str(date2, "yyyy-MM-dd");

        Loger.e("tvcast", "当前时间：" + s_today + "-昨天：" + s_yesterday + "-前天：" + s_yesterday2);

        // exist_list slot 0 is the day before yesterday, 1 yesterday and 2 today, with -1 for no
        // data. Example: data with today at index 0 and yesterday at index 1 gives {-1, 1, 0}; if
        // a date repeats, the later index wins.
        exist_list = new int[]{-1, -1, -1};
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                if (!StringUtils.isBlank(bean.get(i).getSvaTime())) {
                    if (bean.get(i).getSvaTime().equalsIgnoreCase(s_today)) {
                        exist_list[2] = i;
                    }
                    if (bean.get(i).getSvaTime().equalsIgnoreCase(s_yesterday)) {
                        exist_list[1] = i;
                    }
                    if (detailBean.get(i).getSvaTime().equalsIgnoreCase(s_yesterday2)) {
                        exist_list[0] = i;
                    }
                }
            }
        }

        // Swiping is disabled, so pages change only through the date buttons.
        viewpager.setSlide(false);
        if (fragmentIsExist()) {
            fm = getChildFragmentManager();
            // After a channel switch the old pages are removed one transaction at a time, each
            // executed at once, before the new pages are made.
            if (fromChannelCheck) {
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.remove(fragments.get(i));
                        transaction.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                }
            }
        }

        // The list is reused and cleared, so the adapter always gets exactly three new pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        viewpager.addOnPageChangeListener(this);
        for (int i = 0; i < 3; i++) {
            TvcastSavListFragment fragment = new TvcastSavListFragment();
            Bundle bundle = new Bundle();
            if (i < exist_list.length) {
                bundle.putInt("index", exist_list[i]);
            }
            // isToday is true only when today's data sits at index 0.
            bundle.putBoolean("isToday", exist_list[2] == 0);
            bundle.putString("column_style", currentColumn.getColumnStyle());
            bundle.putString("parent_homeposter_bg", currentColumn.getHomePoster());
            bundle.putString("parent_homg_bg", currentColumn.getLiveBackground());
            bundle.putString("TodayParentLivingUrl", player_url);
            bundle.putParcelableArrayList("column", bean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TvCastFragmentPagerAdapter bean_adapter = new TvCastFragmentPagerAdapter(fm, fragments);
        viewpager.setAdapter(bean_adapter);
        // Keeps all three pages alive and opens the last one, today; onPageSelected then
        // highlights the today button.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(fragments.size() - 1);
    }

    /**
     * A new presenter is made on each call; its result returns through initTvcastProData,
     * showError, showException or showNetError.
     */
    private void loadProgrammeData() {
        tvcastParentPresenter = new TvcastParentPresenterImpl(mContext, this, currentColumn.getColumnID(), readApp);
        tvcastParentPresenter.initialized();
    }

    private void addChannelCheckData() {
        // Only a main channel can show chips. A sub-channel hides the strip and loads its own
        // schedule.
        if (keyLeader) {
            if (!fromChannelCheck) {
                if (childList != null) {
                    if (childList.size() > 0) {
                        channel_group_layout.removeAllViews();
                        for (int i = 0; i < childList.size(); i++) {
                            // Channels without a live address get no chip, but each chip's id is
                            // still its index in childList.
                            if (!StringUtils.isBlank(childList.get(i).getLiveAddress())) {
                                addChannelItemView(i, childList.get(i).getColumnName(), childList.get(i).getColumnID());
                            }
                        }
                        top_scroll_view.setVisibility(View.VISIBLE);
                        if (firstIn) {
                            if (currentChannelColumnPosition > 0) {
                                firstIn = false;
                                // Waits for the first layout so chip widths are known, removing
                                // the listener at once so it runs only once.
                                channel_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        channel_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int screenWidth = readApp.screenWidth;
                                        View currentView = channel_group_layout.getChildAt(currentChannelColumnPosition);
                                        if (!StringUtils.isBlank(childList.get(currentChannelColumnPosition).getLiveAddress()) && currentView != null) {
                                            int childwidth = currentView.getWidth();
                                            // Centres the chip on screen. Example: screen 1080,
                                            // chip left 900 and width 200 scrolls to 900 - (540 -
                                            // 100) = 460.
                                            top_scroll_view.smoothScrollTo(currentView.getLeft() - (screenWidth / 2 - childwidth / 2), 0);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        top_scroll_view.setVisibility(View.GONE);
                    }
                    // With a child list, the current column's schedule is loaded after the chips
                    // are built.
                    loadProgrammeData();
                } else if (currentColumn.getHasSubColumn() > 0) {
                    // A column that has sub-columns but no list fetches them; getSunColumnsX then
                    // rebuilds the page with the list.
                    loadSunIml(parentID);
                } else {
                    loadProgrammeData();
                }
            } else {
                // After a channel switch the chips are left as they are and only the new column's
                // schedule is loaded.
                loadProgrammeData();
            }
        } else {
            top_scroll_view.setVisibility(View.GONE);
            loadProgrammeData();
        }


    }

    /**
     * Creates one chip: a RadioButton with no button drawable, at least 65 dp wide, whose text
     * takes the theme colour while checked.
     */
    private void addChannelItemView(int i, String subColumnName, int subcid) {
        final RadioButton tv = new RadioButton(mContext);
        tv.setId(i);
        tv.setTextSize(14);
        final int color = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        tv.setTextColor(color);
        tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setTextColor(dialogColor);
                } else {
                    buttonView.setTextColor(color);
                }
            }
        });
        tv.setButtonDrawable(null);
        tv.setGravity(Gravity.CENTER);
        tv.setText(subColumnName);
        int ps_l = DisplayUtil.dip2px(mContext, 10);
        int ps_t = DisplayUtil.dip2px(mContext, 2);
        tv.setPadding(ps_l, ps_t, ps_l, ps_t);
        RadioGroup.LayoutParams params = getLayoutParams();
        int minWith = DisplayUtil.dip2px(mContext, 65);
        tv.setMinWidth(minWith);
        tv.setLayoutParams(params);


        tv.setBackgroundDrawable(DrawableUtils.getGroupDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, mContext, 4));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the chip that is already chosen. Otherwise it centres the tapped chip
                // using the same formula as the first layout, then switches channel.
                if (currentChannelColumnId != subcid && currentChannelColumnPosition != tv.getId()) {
                    int screenWidth = readApp.screenWidth;
                    View currentView = channel_group_layout.getChildAt(i);
                    if (currentView != null) {
                        int childwidth = currentView.getWidth();
                        top_scroll_view.smoothScrollTo(currentView.getLeft() - (screenWidth / 2 - childwidth / 2), 0);
                    }
                    currentChannelColumnId = subcid;
                    checkChannelSavData(tv.getId());
                }
            }
        });
        // The chip for the preset position starts checked, so the RadioGroup highlights it.
        if (tv.getId() == (currentChannelColumnPosition)) {
            tv.setChecked(true);
        }
        channel_group_layout.addView(tv, params);
    }


    /**
     * Destroys the player, makes the chosen child the current column and updates the activity
     * title. After 200 ms it opens the today page and reruns initViewsAndEvents, which rebuilds
     * the player and reloads the schedule.
     */
    private void checkChannelSavData(int position) {
        //切换频道
        fromChannelCheck = true;
        //销毁播放器
        destoryBraviZo();
        currentChannelColumnPosition = position;
        currentColumn = childList.get(position);
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(currentColumn.getColumnName());
        }
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(2);
                initViewsAndEvents();
            }
        }, 200);
    }

    /**
     * Chips are 25 dp tall with a 14 dp right margin and as wide as their text.
     */
    private RadioGroup.LayoutParams getLayoutParams() {
        int height = DisplayUtil.dip2px(mContext, 25);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.rightMargin = DisplayUtil.dip2px(mContext, 14);
        return params;
    }

    /**
     * A StateListDrawable uses the first state set that matches, so the specific states come
     * before the unfocused fallbacks. The gray theme fills selected, pressed and focused chips in
     * gray; otherwise checked, selected, pressed and focused chips get a 1 dp theme-coloured
     * border.
     */
    private StateListDrawable getGroupDrawable(int themeGray) {
        GradientDrawable gd_nomal = new GradientDrawable();
        int defaultColor = Color.parseColor("#ffffff");
        final int dimen4 = DisplayUtil.dip2px(mContext, 4);
        gd_nomal.setColor(defaultColor);
        gd_nomal.setCornerRadius(dimen4);

        StateListDrawable stalistDrawable = new StateListDrawable();
        int pressed = android.R.attr.state_pressed;
        int focused = android.R.attr.state_focused;
        int selected = android.R.attr.state_selected;
        int checked = android.R.attr.state_checked;
        if (themeGray == 1) {
            GradientDrawable gd_gray = new GradientDrawable();
            int grayColor = getResources().getColor(R.color.one_key_grey);
            gd_gray.setColor(grayColor);
            gd_gray.setCornerRadius(dimen4);
            stalistDrawable.addState(new int[]{selected}, gd_gray);
            stalistDrawable.addState(new int[]{pressed}, gd_gray);
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{focused}, gd_gray);
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);
        } else {
            GradientDrawable gd_theme = new GradientDrawable();
            gd_theme.setColor(defaultColor);
            gd_theme.setCornerRadius(dimen4);
            gd_theme.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
            stalistDrawable.addState(new int[]{checked}, gd_theme);
            stalistDrawable.addState(new int[]{selected}, gd_theme);
            stalistDrawable.addState(new int[]{pressed}, gd_theme);
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{focused}, gd_theme);
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);
        }

        return stalistDrawable;
    }

    public ColumnClassifyResponse.ColumnBean getCurrentColumn() {
        return currentColumn;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full-screen layout and portrait back to the normal layout.
        updatePlayerViewMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void updatePlayerViewMode(boolean isfull) {
        // Layout is left untouched in PiP, where the system controls the window size.
        if (((BaseActivity) activity).isPIP()) {
            return;
        }
        if (!(activity instanceof HomeActivityNew))
            VertifyUtils.showOrHideNavigation(activity, !isfull);
        if (ali_player != null) {
            // The home activities are told to hide or show their own tab views together with the
            // player.
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setTabViewVisible(!isfull);
            } else if (getActivity() != null && getActivity() instanceof HomeActivityNew) {
                ((HomeActivityNew) getActivity()).fullScreenHideShowViews(isfull, inFragmentCurrentIndex, inHomeCurrentIndex);
            }

            // Full screen hides the date bar and the schedule pages and turns the background
            // black; leaving full screen restores the dark or white card colour.
            date_layout.setVisibility(isfull ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(isfull ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(isfull ? View.GONE : View.VISIBLE);
            tvcast_parent_layout.setBackgroundColor(isfull ? Color.BLACK : (readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE));
            if (isfull) {
                if (activity instanceof TvCastDetailsActivity) {
                    img_left_back.setVisibility(View.GONE);
                }
                if (keyLeader && top_scroll_view.getVisibility() == View.VISIBLE) {
                    top_scroll_view.setVisibility(View.GONE);
                }
                // The full-screen ratio comes from the measured display. Example: 2286 / 1080 is
                // about 2.117.
                float radio = (float) displayHeight / (float) displayWith;
                ratio_framelayout.setRatioCusCode(radio, DisplayUtil.px2dip(getActivity(), displayHeight));
                //新闻横屏时，不允许滑动切换Tab
                if (activity instanceof HomeActivity) {
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(false);
                    }
                } else if (activity instanceof HomeActivityNew) {
                    if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(false);
                    }
                }
            } else {
                // Chips return only for a main channel that actually has sub-channels.
                if (keyLeader && top_scroll_view.getVisibility() == View.GONE && childList != null && childList.size() > 0) {
                    top_scroll_view.setVisibility(View.VISIBLE);
                }
                if (activity instanceof TvCastDetailsActivity) {
                    img_left_back.setVisibility(View.VISIBLE);
                }
                // 1.778 is about 16:9, sized from the display width.
                float radio = 1.778f;
                ratio_framelayout.setRatioCusCode(radio, DisplayUtil.px2dip(getActivity(), displayWith));
                ali_player.changeScreenMode(AliyunScreenMode.Small, false);

                //新闻退出横屏时，允许滑动切换Tab
                if (activity instanceof HomeActivity) {
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(true);
                    }
                } else if (activity instanceof HomeActivityNew) {
                    if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setViewPagerSlide(true);
                    }
                }
            }

            ali_player.updateBackBtn();
        }
    }

    /**
     * Button to page mapping follows exist_list: the day before yesterday is 0, yesterday 1 and
     * today 2. A tap on the error layout does nothing.
     */
    @OnClick({R.id.layout_error, R.id.btn_today, R.id.btn_yesterday, R.id.btn_yesterday2,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
            case R.id.btn_today:
                viewpager.setCurrentItem(2);
                break;
            case R.id.btn_yesterday:
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_yesterday2:
                viewpager.setCurrentItem(0);
                break;
        }
    }

    private void initDateCheckGroup() {
        initNormalDataCheckState();
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(selectDrawable);
        btn_today.setTextColor(dialogColor);
    }

    /**
     * Resets all three date buttons to no background and the normal text colour before one is
     * highlighted.
     */
    private void initNormalDataCheckState() {

        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);
        final int normalColor;
        if (readApp.isDarkMode) {
            normalColor = getResources().getColor(R.color.title_text_color_dark);
        } else {
            normalColor = Color.parseColor("#333333");
        }
        btn_yesterday2.setTextColor(normalColor);
        btn_yesterday.setTextColor(normalColor);
        btn_today.setTextColor(normalColor);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // An existing player only resumes when its home tab and pager position are the current
        // ones, following the same nesting rules as onPrepared. If the player was destroyed, it is
        // rebuilt.
        super.onResume();
        if (ali_player != null) {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (pause_index == getHomeCurrent()) {
                            int currentPosition = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition();
                            if (currentPosition == currentViewpagerIndex) {
                                ali_player.ShowSurfaceViewAndPlay();
                            } else {
                                ali_player.HideSurfaceViewAndPause();
                            }
                        }
                    } else {
                        // Without a news pager above the parent fragment, only the tab is checked,
                        // and the surface is only restarted if it is not already visible.
                        if (pause_index == getHomeCurrent()) {
                            if (ali_player.getPlayerView().getVisibility() != View.VISIBLE)
                                ali_player.ShowSurfaceViewAndPlay();
                        }
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (pause_index == getHomeCurrent()) {
                        int currentPosition = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                        if (currentPosition == currentViewpagerIndex) {
                            ali_player.ShowSurfaceViewAndPlay();
                        } else {
                            ali_player.HideSurfaceViewAndPause();
                        }
                    }
                } else {
                    int currentIndex = getHomeCurrent();
                    if (pause_index == currentIndex) {
                        ali_player.ShowSurfaceViewAndPlay();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                // In the dedicated activity the player always resumes.
                ali_player.ShowSurfaceViewAndPlay();
            }

        } else {
            initBravizo(null);
        }
    }

    /**
     * -1 until initViewsAndEvents sets it from getHomeCurrent().
     */
    private int pause_index = -1;

    /**
     * 暂停或恢复播放，与所在的页面位置相关联
     *
     * @param ishide 是否隐藏（暂停或销毁）
     */
    public void pausePlay(boolean ishide) {
        if (ali_player != null) {
            // A hide only pauses inside TvCastDetailsActivity and outside PiP. In every other case
            // the player is destroyed and must be rebuilt by initBravizo.
            if (ishide) {
                if (!readApp.isInPictureInPictureMode && activity instanceof TvCastDetailsActivity && getAli_player() != null) {
                    getAli_player().pause();
                } else {
                    destoryBraviZo();
                }
            } else {
                // Resume path: in a home activity it resumes only when the current news pager
                // shows this page. Without a pager, a matching home tab is required.
                NewsViewPagerFragment newsViewPagerFragment = null;
                if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                    if (activity instanceof HomeActivity) {
                        newsViewPagerFragment = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    } else if (activity instanceof HomeActivityNew) {
                        newsViewPagerFragment = ((HomeActivityNew) getActivity()).getCurrentNewsViewPagerFragment();
                    }
                    if (newsViewPagerFragment != null && newsViewPagerFragment instanceof NewsViewPagerFragment) {
                        int currentPosition = newsViewPagerFragment.getCurrentPosition();
                        if (currentPosition == currentViewpagerIndex) {
                            ali_player.ShowSurfaceViewAndPlay();
                        } else {
                            ali_player.HideSurfaceViewAndPause();
                        }
                    } else {
                        int currentIndex = getHomeCurrent();
                        if (pause_index == currentIndex) {
                            ali_player.ShowSurfaceViewAndPlay();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {
                    ali_player.ShowSurfaceViewAndPlay();
                }
            }
            Loger.e("tvcast", "状态：" + (ali_player != null ? ali_player.getPlayerState() : "已销毁"));
            // Whatever branch ran, a player whose state is -1 or 1 is destroyed; the next visible
            // call rebuilds it through initBravizo.
            if (ali_player != null && (ali_player.getPlayerState() == -1 || ali_player.getPlayerState() == 1)) {
                Loger.e("tvcast", "暂停的时候，正在初始化，只能销毁");
                destoryBraviZo();
            }
        } else {
            // With no player, only a resume request builds a new one; a hide request leaves
            // nothing to do.
            if (!ishide) {
                initBravizo(null);
            }
        }
    }

    /**
     * 销毁
     */
    public void destoryBraviZo() {
        // Does nothing while floating playback is open, so the floating view keeps its player.
        // Otherwise it releases the player and sets the field to null, which is what makes
        // pausePlay and onResume rebuild it.
        if (ali_player != null && !isOpenFloatingView) {
            ali_player.onDestroy();
            player_layout.removeAllViewsInLayout();
            ali_player = null;
        }
    }

    /**
     * 恢复
     */
    public void resumePlay() {
        // Only starts the surface when the player is not already playing, so repeated calls do not
        // restart it.
        if (ali_player != null) {
            if (!ali_player.isPlaying()) {
                ali_player.ShowSurfaceViewAndPlay();
            }
        }

    }


    @Override
    public void onDestroyView() {
        // The player is released before the view hierarchy that holds it is torn down.
        destoryBraviZo();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the volume receiver and detaches the presenter so late results do not reach
        // a destroyed view.
        if (null != volumeChangeObserver) {
            volumeChangeObserver.unregisterVolumeReceiver();
        }
        if (null != tvcastParentPresenter) {
            tvcastParentPresenter.detachView();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Highlights the date button that matches the selected page after clearing all three.
        initNormalDataCheckState();
        if (position == 0) {
            btn_yesterday2.setBackgroundDrawable(selectDrawable);
            btn_yesterday2.setTextColor(dialogColor);
        } else if (position == 1) {
            btn_yesterday.setBackgroundDrawable(selectDrawable);
            btn_yesterday.setTextColor(dialogColor);
        } else if (position == 2) {
            btn_today.setBackgroundDrawable(selectDrawable);
            btn_today.setTextColor(dialogColor);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void loadSunIml(int parentID) {
        // fromLoadSun is set before the request so the later reload does not show the full-screen
        // spinner.
        fromLoadSun = true;
        if (locPreImlK == null) {
            locPreImlK = new LocationPresenterImlK(this);
        }
        locPreImlK.getSunColumnsXData(parentID + "");
    }

    private LocationPresenterImlK locPreImlK;

    /**
     * Returns the home tab index inside a home activity, and 0 anywhere else. In
     * TvCastDetailsActivity both pause_index and this value are 0, so tab checks always match.
     */
    public int getHomeCurrent() {
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            return ((HomeActivityNew) getActivity()).currentIndex;
        } else
            return 0;
    }

    @Override
    public void getSunColumnsX(String data) {
        // An empty or null response is shown as a no-programme error with empty day pages.
        if (data == null || data.equals("")) {
            showError(getResources().getString(R.string.no_program_data_content));
            return;
        }
        final ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(data);
        if (columnsResponse == null) return;
        List<ColumnClassifyResponse.ColumnsBean> list = columnsResponse.getColumns();
        if (list != null && list.size() > 0) {
            //倒序删除隐藏的栏目，避免跳过相邻元素
            for (int i = list.size() - 1; i >= 0; i--) {
                // Any column whose isHide is not 0 is dropped.
                if (list.get(i).getIsHide() != 0) {
                    columnsResponse.getColumns().remove(i);
                }
            }
        }
        // Needs both a column and at least one visible sub-column. Otherwise, for example when
        // every sub-column is hidden, the parent's own schedule is loaded instead.
        if (columnsResponse != null && columnsResponse.getColumn() != null
                && columnsResponse.getColumns() != null && columnsResponse.getColumns().size() > 0) {
            childList = new ArrayList<>();
            List<ColumnClassifyResponse.ColumnsBean> columnsBeanList = columnsResponse.getColumns();
            for (int i = 0; i < columnsBeanList.size(); i++) {
                // Only sub-columns with a live address are converted into channel entries.
                if (!StringUtils.isBlank(columnsBeanList.get(i).getLiveAddress())) {
                    ColumnClassifyResponse.ColumnBean t = ColumnClassifyResponse.columnsBean2TvColumnBean(columnsBeanList.get(i));
                    childList.add(t);
                }
            }
            // Destroys the player and reruns initViewsAndEvents. Because childList is now set and
            // fromChannelCheck is false, addChannelCheckData builds the chips and loads the
            // schedule.
            destoryBraviZo();
            initViewsAndEvents();
        } else {
            loadProgrammeData();
        }
    }

}
