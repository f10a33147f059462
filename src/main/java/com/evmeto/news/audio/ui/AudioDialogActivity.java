/*
 * Drives a full-screen audio player page whose playback state lives in AudioPlayerManager's static
 * fields and singleton, so the activity mostly reads that shared state, paints it, and hands taps
 * back to the manager. initView themes and sizes the views and wires the seek bar and the
 * notification-close listener. It ends in initView2, which registers the page with
 * SubjectAudioManager so that player events (start, pause, buffer, progress, first frame, recall)
 * repaint it; onDestroy unregisters it. initData does one of three things: it builds a one-item
 * playlist for a downloaded file when offline, fetches a linked article through
 * AudioEventPresenterIml, or loads like and collect state through NewsDetailPresenter. Download
 * results arrive through a DownloadJobListener that initData adds and onDestroy removes.
 */
package com.evmeto.news.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.bean.OrderDataBean;
import com.evmeto.news.audio.closeTimer.operateMonitor.AudioMonitorTimer;
import com.evmeto.news.audio.download.DownloadDialogCallback;
import com.evmeto.news.audio.downloadManager.DownloadInfo;
import com.evmeto.news.audio.downloadManager.DownloadJobListener;
import com.evmeto.news.audio.downloadManager.DownloadTask;
import com.evmeto.news.audio.manager.AudioNotificationManager;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.observer.IObserverAudioListener;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.audio.presenter.AudioDetailsListPresenterIml;
import com.evmeto.news.audio.presenter.AudioEventPresenterIml;
import com.evmeto.news.audio.view.AudioArticleCallBackListener;
import com.evmeto.news.audio.view.AudioDetailsListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.CacheUtil;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Several methods from these three contracts have empty bodies here. The stat-count callback and
 * the player-event callbacks are the ones that change the page.
 */
public class AudioDialogActivity
        extends
        BaseActivity
        implements
        INewsDetailView,
        IObserverAudioListener,
        AudioDetailsListView {
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;
    @BindView(R.id.audio_download_btn)
    RelativeLayout audio_download_btn;

    @BindView(R.id.audio_order_parent_layout)
    LinearLayout audio_order_parent_layout;
    @BindView(R.id.audio_speed_parent_layout)
    LinearLayout audio_speed_parent_layout;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    /**
     * speed_dialog_tv and player_order_dialog_tv are passed to AudioPlayerManager.showBottomDialog
     * together with this activity, and initRelatedDialogConfig writes the current choice into
     * them.
     */
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.player_order_dialog_tv)
    public TextView player_order_dialog_tv;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;

    /**
     * Static references to the most recently initialised instance, set in initView and returned by
     * getActivity and getContext1. onClick and settingPermission use them for resources, login
     * screens and the settings screen.
     */
    private static Context context = null;
    private static Activity activity = null;
    private AudioEventPresenterIml audioEventPresenterIml;
    private AudioDetailsListPresenterIml audioPresenterIml;
    private NewsDetailPresenter presenterIml;
    private NewsAnalyticsUtils newsAnalyticsUtils;
    ForcePointPresenterImpl forcePointPresenter;
    long startTime;
    /**
     * Playlist index that was showing when the center card was last painted. firstFrameStart
     * compares it with audioPlayingPosition to tell updateCenterUiView whether a new item began.
     * playError sets it to -1 so that a later first frame at index 0 or above counts as new.
     */
    private int firstLoadAudioPosition = 0;
    /**
     * Index of the item that the notification's close action stopped; timingClosePlayingFlag holds
     * the same for the sleep timer. start() uses either one to put a resumed item back at its
     * saved position.
     */
    private int closeNotificationPlayingFlag = 0;
    private int timingClosePlayingFlag = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * isPrise and isCollect hold the like and collect state of the current item;
     * getArticleStatCount fills them and the like and collect flows update them. countPraise and
     * countComment store the counts from the same response.
     */
    private boolean isPrise = false;
    private int countPraise = 0;
    private int countComment = 0;
    private boolean isCollect = false;
    private boolean isFirstIntoActivity = true;
    private AudioArticleParentBean isFirstIntoActivityBean = null;
    private boolean isFirstRegist = true;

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
        return R.layout.audio_player_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Reads the launch flags, each defaulting to false. columnID and playingID are read only for
     * link entries, where playingMobLinkAudio is also set on the manager. A missing playingID
     * reads as 0, which initData treats as unset.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            isLinkInto = extras.getBoolean("isLinkInto", false);
            showLoading = extras.getBoolean("showLoading", false);
            isLocalMedia = extras.getBoolean("isLocalMedia", false);
            if (isLinkInto) {
                columnID = extras.getString("columnID");
                playingID = extras.getInt("playingID");
                AudioPlayerManager.playingMobLinkAudio = true;
            }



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

    /* 手势识别的差值 */
    int distanceX;
    int distanceY;

    /* 点击屏幕时开始动画的标志 */
    long xDownTime;
    long xUpTime;
    float xDown;
    float xUp;
    float xMove;
    float yDown;
    float yUp;
    float yMove;

    /**
     * Back is consumed and routed through finishAnimation, so it closes the page the same way as
     * the back arrow and the swipe. Any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            case KeyEvent.KEYCODE_BACK:
                finishAnimation();
                return true;

            default:
                break;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    // A quick downward swipe closes the page
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from zero, so a distance left over from the previous gesture
                // cannot trigger a close.
                distanceX = 0;
                distanceY = 0;
                xDown = ev.getRawX();
                yDown = ev.getRawY();
                xDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = ev.getRawX();
                yMove = ev.getRawY();
                distanceX = (int) (xMove - xDown);
                distanceY = (int) (yMove - yDown);
                break;
            case MotionEvent.ACTION_UP:
                xUp = ev.getRawX();
                yUp = ev.getRawY();
                xUpTime = System.currentTimeMillis();
                distanceX = (int) (xUp - xDown);
                distanceY = (int) (yUp - yDown);
                // Only a fast downward drag closes the page. Pressing at y=400 and lifting at
                // y=750 after 320 ms gives distanceY 350, which passes both the 500 ms and the 300
                // px tests. The same drag over 600 ms fails, and so does a 250 px drag. Horizontal
                // distance is never checked.
                if (xUpTime - xDownTime <= 500 && distanceY >= 300) {
                    finishAnimation();
                }
                break;
            default:
                break;
        }
        // The event still goes through normal dispatch, so child views such as the seek bar and
        // buttons get the touch even when the swipe closes the page.
        return super.dispatchTouchEvent(ev);
    }

    private void finishAnimation() {
        finish();
    }

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.center_author)
    TextView center_author;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.download_img)
    ImageView download_img;
    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;


    /**
     * Marks playback of a downloaded file. It lets seeking and the play button work without a
     * network, and onProgressChanged can switch it on later when the player path lies in the
     * downloads folder.
     */
    private boolean showLoading;
    private boolean isLinkInto;
    private boolean isLocalMedia;
    /**
     * playingID and columnID identify the linked article. playingID 0 means unset, and initData
     * then falls back to the manager's audioListPlayingID.
     */
    private int playingID;
    private String columnID;
    private Bitmap playIconBitmap;
    private Bitmap pauseIconBitmap;
    /**
     * Set to 1 when the config's list image ratio string contains "1.33", else 2. It picks the
     * cover size and placeholder and is passed to updateCenterUiView and to the details screen.
     */
    private int ratio;

    @Override
    protected void initView() {
        activity = this;
        context = this;
        // Entry time in whole seconds. onDestroy subtracts it from the exit time to get the
        // page-view duration.
        startTime = System.currentTimeMillis() / 1000;

        // themeGray 1 picks the grey resource and 0 parses the theme's own colour string. Any
        // other value parses the colour from the app config. A malformed colour string makes
        // Color.parseColor throw.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // In dark mode the speed and order pill backgrounds get a 1 dp stroke in the dark white
        // colour. The casts require both backgrounds to be GradientDrawable shapes.
        if (readApp.isDarkMode) {
            GradientDrawable gradientDrawable = (GradientDrawable) audio_speed_parent_layout.getBackground();
            gradientDrawable.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white_dark));

            GradientDrawable gradientDrawable2 = (GradientDrawable) audio_order_parent_layout.getBackground();
            gradientDrawable2.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.white_dark));
        }

        // When the analytics SDK is on, page entry is reported with the current item's file ID and
        // a detail address built from the share header and that ID. uid stays empty unless a user
        // is logged in and has account info. getCurrentPlayingData must be non-null at this point.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String uid = "";
            Account userinfo = getAccountInfo();
            if (readApp.isLogins && userinfo != null) {
                uid = String.valueOf(userinfo.getUid());
            }
            String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + AudioPlayerManager.get().getCurrentPlayingData().getFileID() + "_zwbd";
            newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
            newsAnalyticsUtils.setNewsInfoParames(uid, "", "", "", String.valueOf(AudioPlayerManager.get().getCurrentPlayingData().getFileID()), StringUtils.isBlank(url) ? "" : url, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalyticsUtils.comeIn();
        }

        // The window is drawn under the status bar, so the back arrow is pushed down by the status
        // bar height and in by a quarter of it. For a 96 px bar that is 96 px from the top and 24
        // px from the left.
        StatusBarUtil.setTransparentForWindow(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        layoutParams.setMargins(readApp.staBarHeight / 4, readApp.staBarHeight, 0, 0);
        left_back.setLayoutParams(layoutParams);
        left_back.setColorFilter(Color.WHITE);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        // The center block's top margin is the screen height divided by devide. A 2340 px screen
        // uses 5.8 and gets 403 px; a 1600 px screen uses 8 and gets 200 px. Screens of 1808 px or
        // less also get a 15 dp report margin, a 20 dp title margin and a 23 sp title.
        double devide = 8;
        int height = StatusBarUtil.getScreenHeight(mContext);
        if (height > 1808) {
            devide = 5.8;
        } else if (height > 1080) {
            devide = 8;

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            layoutParams3.bottomMargin = DisplayUtil.dip2px(mContext, 15);
            center_report.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            layoutParams4.topMargin = DisplayUtil.dip2px(mContext, 20);
            center_title.setLayoutParams(layoutParams4);

            center_title.setTextSize(23);
        } else {
            devide = 8;

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            layoutParams3.bottomMargin = DisplayUtil.dip2px(mContext, 15);
            center_report.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            layoutParams4.topMargin = DisplayUtil.dip2px(mContext, 20);
            center_title.setLayoutParams(layoutParams4);

            center_title.setTextSize(23);
        }
        layoutParams2.topMargin = (int) (height / devide);
        center_layout.setLayoutParams(layoutParams2);

        int default_theme_color = themeColor;
        if (readApp.isDarkMode) {
            audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));
        }

        // The thumb and layer 2 of the progress LayerDrawable are tinted with the theme colour
        // using SRC_IN, which keeps their shape and swaps their colour. Both the normal and the
        // dark progress drawables therefore need at least three layers.
        Drawable thumb = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        thumb.setColorFilter(default_theme_color, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(thumb);

        LayerDrawable seekbarDrawable = (LayerDrawable) audio_seek_bak.getProgressDrawable();
        Drawable drawbeijing = seekbarDrawable.getDrawable(2);
        drawbeijing.setColorFilter(default_theme_color, PorterDuff.Mode.SRC_IN);

        next_check_btn.setColorFilter(themeColor);
        last_check_btn.setColorFilter(themeColor);

        loading_progress.setBackgroundColor(themeColor);
        // The spinner is shown on entry only if the manager already reports Playing.
        // firstFrameStart, loadingEnd, playInfoListener, pause and stop hide it later.
        if (AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing) {
            setLoadingProgress(true);
        } else {
            setLoadingProgress(false);
        }

        comment_count.setTextColor(themeColor);

        // The match is on substring, so any ratio string containing "1.33" selects ratio 1.
        if(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.contains("1.33")) {
            ratio = 1;
        }else {
            ratio = 2;
        }

        // Cover width is 44 percent of the screen width. On a 1080 px screen that is 475 px, which
        // gives 354 px high for ratio 1 (integer 475/4 = 118, times 3) and 267 px for ratio 2
        // (475/1.778).
        ViewGroup.LayoutParams layoutParams5 = center_img.getLayoutParams();
        if (ratio == 1) {
            layoutParams5.width = (int) (readApp.screenWidth * 0.44);
            layoutParams5.height = (layoutParams5.width / 4) * 3;
        } else {
            layoutParams5.width = (int) (readApp.screenWidth * 0.44);
            layoutParams5.height = (int) (layoutParams5.width / 1.778);
        }
        center_img.setLayoutParams(layoutParams5);

        // Runs once after the first layout; the listener removes itself first. It then moves the
        // seek bar up by half its measured height, so a 40 px tall bar gets a -20 px top margin.
        ViewTreeObserver viewTreeObserver = audio_seek_bak.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bottom_layout_height = audio_seek_bak.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                layoutParams.topMargin = -(bottom_layout_height / 2);
                audio_seek_bak.setLayoutParams(layoutParams);
            }
        });

        // Returning true consumes the touch, so the bar cannot be dragged. This always happens for
        // a recalled item, and for other items whenever the network is down and the file is not
        // local.
        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isNetAvailable = AudioPlayerManager.checkNetIsAvailable();
                if (isLocalMedia) {
                    isNetAvailable = true;
                }
                if (AudioPlayerManager.currentItemIsRecall) {
                    return true;
                } else {
                    return !isNetAvailable;
                }
            }
        });
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Once the player path contains the downloads folder name, both the page and the
                // manager switch to local mode and stay there. The check is skipped when the page
                // is already local or no path is set.
                if (!isLocalMedia && !StringUtils.isEmpty(AudioPlayerManager.path)) {
                    isLocalMedia = AudioPlayerManager.path.contains(FileUtils.media_downloads);
                }
                if (isLocalMedia) {
                    AudioPlayerManager.isLocalMedia = isLocalMedia;
                }

                boolean isNetAvailable = AudioPlayerManager.checkNetIsAvailable();
                // A seek is honoured only with a network or a local file, and never for a recalled
                // item. fromUser is stored so onStopTrackingTouch can tell whether the user moved
                // the thumb.
                if ((isNetAvailable || isLocalMedia) && !AudioPlayerManager.currentItemIsRecall) {
                    AudioPlayerManager.SeekBarFromUserTouch = fromUser;
                    // Dragging while playing pauses the player, and both the floating view and
                    // this page show the play icon. Progress set in code, as in playInfoListener,
                    // arrives with fromUser false and only records that flag.
                    if (fromUser && AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing) {
                        AudioPlayerManager.get().getPlayer().pause();
                        AudioPlayerManager.get().updateFloatingView(false);
                        updateAudioView(false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean isNetAvailable = AudioPlayerManager.checkNetIsAvailable();
                if ((isNetAvailable || isLocalMedia) && !AudioPlayerManager.currentItemIsRecall) {
                    Loger.e("audio", "onStartTrackingTouch");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                boolean isNetAvailable = AudioPlayerManager.checkNetIsAvailable();
                if ((isNetAvailable || isLocalMedia) && !AudioPlayerManager.currentItemIsRecall) {

                    Loger.e("audio", "onStopTrackingTouch  " + AudioPlayerManager.SeekBarFromUserTouch);
                    // On release after a user drag, the time label jumps to the thumb. If the
                    // state still reads Playing, the player seeks there and the spinner shows
                    // until progress reports come back. Otherwise the target goes into
                    // SeekBarFromUserTouch2, SeekBarFromUserTouchProgress and currentDuration, and
                    // the next play tap in onClick seeks to it.
                    if (AudioPlayerManager.SeekBarFromUserTouch) {
                        int progress = audio_seek_bak.getProgress();
                        current_time.setText(TimeFormater.formatMs(progress));

                        if (AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing) {
                            setLoadingProgress(true);
                            AudioPlayerManager.get().getPlayer().seekTo(progress);
                            updateAudioView(true);
                            AudioPlayerManager.get().updateFloatingView(true);
                        } else {
                            AudioPlayerManager.SeekBarFromUserTouch2 = true;
                            AudioPlayerManager.SeekBarFromUserTouchProgress = progress;
                            AudioPlayerManager.get().currentDuration = progress;
                        }
                    }
                }
            }
        });
        // Hands this activity to the manager. firstLoadAudioPosition starts at the index that is
        // playing on entry.
        AudioPlayerManager.get().setActivity(this);
        firstLoadAudioPosition = AudioPlayerManager.audioPlayingPosition;
        // Runs when the notification's close action is used. Playback stops with
        // fromNotificationClose set, and the index is kept so start() can restore the position if
        // the same item resumes.
        AudioPlayerManager.get().setNotificationListener(new AudioPlayerManager.notificationListener() {
            @Override
            public void closeNotification() {
                AudioPlayerManager.get().fromNotificationClose = true;
                AudioPlayerManager.get().stop();
                closeNotificationPlayingFlag = AudioPlayerManager.audioPlayingPosition;
                updateAudioView(false);
                AudioPlayerManager.get().updateFloatingView(false);
            }
        });

        // Fills the manager's sleep-timer, speed and order option lists and sets the speed and
        // order labels before the center card is first painted.
        initRelatedDialogConfig();
        AudioPlayerManager.get().updateCenterUiView(true, bg_img, center_img, center_title, center_author, center_editor, center_report,ratio);

        // The play and pause icons are recoloured to the theme. When ChangeBitmap returns null the
        // untinted resource is kept, so neither bitmap field is left null.
        Bitmap playIcon = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pauseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playIconBitmap = AudioPlayerManager.ChangeBitmap(playIcon, themeColor);
        if (playIconBitmap == null) {
            playIconBitmap = playIcon;
        }
        pauseIconBitmap = AudioPlayerManager.ChangeBitmap(pauseIcon, themeColor);
        if (pauseIconBitmap == null) {
            pauseIconBitmap = pauseIcon;
        }
        initView2();
    }

    /**
     * Switches only between GONE and VISIBLE, and only when the current visibility differs. A null
     * view is ignored.
     */
    private void setLoadingProgress(boolean showLoading) {
        if (loading_progress != null) {
            if (showLoading) {
                if (loading_progress.getVisibility() == View.GONE) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_progress.getVisibility() == View.VISIBLE) {
                    loading_progress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs from initView and again after each playlist rebuild in initData. Observer registration
     * is guarded so this page is registered only once; onDestroy unregisters it.
     */
    public void initView2() {
        checkBottomViews();

        if (isFirstRegist) {
            isFirstRegist = false;
            SubjectAudioManager.getInstance().registrationObserver(this);
        }
        // A recalled item shows the placeholder that matches ratio instead of a cover, and hides
        // the spinner.
        if (AudioPlayerManager.currentItemIsRecall) {
            if (ratio == 1) {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            setLoadingProgress(false);
        }
        initSeekBarViews();
        // The center button icon follows the manager's play state every time this runs, including
        // each rerun from initData.
        updateAudioView(AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing ? true : false);

    }

    /**
     * Reads the closed flags and comment count of the list entry at audioPlayingPosition, which
     * must be a valid index when the list is non-empty. With a null or empty list the previous
     * flag values are kept. The global comment switch then forces comments closed.
     */
    private void checkBottomViews() {
        if (AudioPlayerManager.get().getPlayerListData() != null && AudioPlayerManager.get().getPlayerListData().size() > 0) {
            AudioColumnsBean.ColumnBean.ListBean listBean = AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition);
            discussClosed = listBean.getDiscussClosed();
            shareClosed = listBean.getShareClosed();
            thumbsClosed = listBean.getThumbsClosed();
            updateCommentView(listBean.getCountDiscuss());
        }
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }

        // Any flag value other than 1 shows the action.
        like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
        share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
        comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);

        // One blank spacer is shown per hidden action. Share closed alone shows blank_view1; like
        // and share closed show blank_view1 and blank_view2; all three closed show all three
        // spacers; none closed hides them all.
        int closeCount = 0;
        if (thumbsClosed == 1) {
            closeCount++;
        }
        if (shareClosed == 1) {
            closeCount++;
        }
        if (discussClosed == 1) {
            closeCount++;
        }
        if (closeCount == 1) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        } else if (closeCount == 2) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.GONE);
        } else if (closeCount == 3) {
            blank_view1.setVisibility(View.VISIBLE);
            blank_view2.setVisibility(View.VISIBLE);
            blank_view3.setVisibility(View.VISIBLE);
        } else {
            blank_view1.setVisibility(View.GONE);
            blank_view2.setVisibility(View.GONE);
            blank_view3.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the page in the recalled state: a zero-length seek bar, default time labels, the grey
     * play icon and a repainted center card. The list entry is flagged as recalled unless the
     * current item has no media, and the open playlist adapter redraws.
     */
    public void updateRecallViews() {
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        updateAudioView(false);
        AudioPlayerManager.get().updateCenterUiView(true, bg_img, center_img, center_title, center_author, center_editor, center_report,ratio);
        if (!AudioPlayerManager.currentItemIsNoMedia) {
            AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).setRecall(true);
        }
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Greys the previous button when canplay is false, when the item is recalled and has media, or
     * under play order 0 with one item or fewer. Orders 1 and 2 ignore list size. For example, a
     * two-item list in order 0 with canplay true stays in the theme colour, while a one-item list
     * in order 0 is greyed. getPlayerListData must be non-null.
     */
    public void setLastBtn(boolean canplay) {
        if (last_check_btn == null) {
            return;
        }
        boolean canplay2 = true;
        if (AudioPlayerManager.get().getPlayerListData().size() > 1) {
            canplay2 = true;
        } else {
            canplay2 = false;
        }
        if (AudioPlayerManager.currentPlayOrder == 1 || AudioPlayerManager.currentPlayOrder == 2) {
            canplay2 = true;
        }
        if (!canplay || !canplay2 || (AudioPlayerManager.currentItemIsRecall && !AudioPlayerManager.currentItemIsNoMedia)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        }
    }

    /**
     * Applies the same rules as setLastBtn to the next button, using its own grey and normal
     * icons.
     */
    public void setNextBtn(boolean canplay) {
        if (next_check_btn == null) {
            return;
        }
        boolean canplay2 = true;
        if (AudioPlayerManager.get().getPlayerListData().size() > 1) {
            canplay2 = true;
        } else {
            canplay2 = false;
        }
        if (AudioPlayerManager.currentPlayOrder == 1 || AudioPlayerManager.currentPlayOrder == 2) {
            canplay2 = true;
        }
        if (!canplay || !canplay2 || (AudioPlayerManager.currentItemIsRecall && !AudioPlayerManager.currentItemIsNoMedia)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Saves the manager's playlist so that onCreate can hand it back after the activity is
     * recreated. A null list saves nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AudioPlayerManager.get().getPlayerListData() != null) {
            outState.putSerializable("audio_list", AudioPlayerManager.get().getPlayerListData());
        }
    }

    /**
     * Restores the saved playlist into the manager after super.onCreate. The raw List cast relies
     * on onSaveInstanceState having stored the manager's own list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable listData = savedInstanceState.getSerializable("audio_list");
            if (listData != null) {
                AudioPlayerManager.get().setPlayListData((List) listData);
            }
        }
    }

    /**
     * Refreshes the download icon, then asks for the current item's stat counts; the answer
     * arrives in getArticleStatCount. The presenter is built once with the first item's column,
     * file, URL and version, and later calls pass only the new file ID.
     */
    private void initSataData() {
        updateAudioDownloadStateView();
        if (AudioPlayerManager.get().getCurrentPlayingData() != null) {
            AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
            if (presenterIml == null) {
                presenterIml = new NewsDetailPresenter(data.getColumnID(), data.getFileID(), data.getContentUrl(), data.getVersion() + "");
                presenterIml.setView(this);
            }
            presenterIml.getArticleStatCount(data.getFileID() + "");
        }
    }

    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    /**
     * Prepares the playlist and stats for three entry modes. Offline local entry and link entry
     * each replace the manager's list with one item at index 0, set the state to Playing and call
     * play(false), then repaint through initView2 and updateCenterUiView. Ordinary entry keeps the
     * existing list and only loads stats.
     */
    @Override
    protected void initData() {
        if (audioEventPresenterIml == null) {
            audioEventPresenterIml = new AudioEventPresenterIml(mContext);
        }
        AudioPlayerManager.isLocalMedia = isLocalMedia;
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
        AudioColumnsBean.ColumnBean.ListBean bean = new AudioColumnsBean.ColumnBean.ListBean();
        // A missing playingID falls back to the manager's current list ID, narrowed to int.
        if (playingID == 0) {
            playingID = (int) AudioPlayerManager.audioListPlayingID;
        }
        // Only when offline with a local file is the item built from the download record. The path
        // is the record's folder, name and ".mp3", the cover comes from the record's extras, and
        // the method returns before the link request and before the download listener is added.
        if (isLocalMedia) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                if (playingID == 0) {
                    playingID = (int) AudioPlayerManager.audioListPlayingID;
                }
                DownloadInfo downloadInfo = readApp.downloadManager.getInfo("" + playingID);
                if (downloadInfo != null) {
                    bean.setAudioUrl(downloadInfo.path + "/" + downloadInfo.name + "." + "mp3");
                }
                bean.setTitle(downloadInfo.name);

                bean.setFileID(playingID);
                bean.setRecall(false);
                bean.setArticleType(22);
                bean.setPic1(downloadInfo.extras);
                bean.setColumnID((int) downloadInfo.columnID);
                list.add(bean);
                AudioPlayerManager.get().setPlayListData(list);
                AudioPlayerManager.isPlayingRecList = false;
                // The one-item list and its path are installed and the previous media closed
                // before the state is forced to Playing at index 0 and play(false) starts the
                // file. The link branch below follows the same sequence.
                AudioPlayerManager.get().setPath(0,bean.getAudioUrl());
                AudioPlayerManager.get().closeMedia();
                AudioPlayerManager.mPlayState = AudioPlayerManager.PlayState.Playing;
                AudioPlayerManager.audioPlayingPosition = 0;
                AudioPlayerManager.get().play(false);
                initView2();
                AudioPlayerManager.get().updateCenterUiView(true, bg_img, center_img, center_title, center_author, center_editor, center_report,ratio);
                return;
            }
        }
        // Link entry fetches the article by ID and column. columnID must parse as an integer, or
        // Integer.valueOf throws before the request is made. onFail does nothing.
        if (isLinkInto) {
            audioEventPresenterIml.getArticle(playingID, Integer.valueOf(columnID), new AudioArticleCallBackListener<AudioArticleParentBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AudioArticleParentBean result) {

                    if (result != null && result.data != null) {
                        AudioColumnsBean.ColumnBean.ListBean bean = new AudioColumnsBean.ColumnBean.ListBean();
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();

                        // A successful response becomes a one-item list. For local media, the
                        // response's audio URL is replaced by the downloaded file path when a
                        // record exists, so that the file is what plays.
                        if (result.success) {
                            bean.setFileID(playingID);
                            bean.setRecall(false);
                            bean.setArticleType(22);
                            bean.setPic1(result.data.getPic1());
                            bean.setTitle(result.data.getTitle());

                            if (isLocalMedia) {
                                DownloadInfo downloadInfo = readApp.downloadManager.getInfo("" + playingID);
                                if (downloadInfo != null) {
                                    result.data.setAudioUrl(downloadInfo.path + "/" + downloadInfo.name + "." + "mp3");
                                }
                            }
                            bean.setAudioUrl(result.data.getAudioUrl());

                            bean.setEditor(result.data.getEditor());
                            bean.setReporter(result.data.getReporter());
                            bean.setAudioTime(result.data.getAudioTime());
                            bean.setAuthor(result.data.getAuthor());
                            bean.setAudioPoster(result.data.getAudioPoster());

                            bean.setThumbsClosed(result.data.getThumbsClosed());
                            bean.setShareClosed(result.data.getShareClosed());
                            // A global comment switch overrides the article's own comment flag.
                            bean.setDiscussClosed(checkCloseAllComment() ? 1 : result.data.getDiscussClosed());
                            bean.setCountDiscuss(result.data.getCountDiscuss());

                            bean.setColumnID(result.data.getColumnID());
                            bean.setSharePic(result.data.getSharePic());
                            bean.setContentUrl(result.data.getContentUrl());
                            bean.setVersion(result.data.getVersion());
                            bean.setPublishTime(result.data.getPublishTime());

                            list.add(bean);
                            AudioPlayerManager.get().setPlayListData(list);
                            AudioPlayerManager.isPlayingRecList = false;
                            AudioPlayerManager.get().setPath(0,bean.getAudioUrl());
                            AudioPlayerManager.get().closeMedia();
                            AudioPlayerManager.mPlayState = AudioPlayerManager.PlayState.Playing;
                            AudioPlayerManager.audioPlayingPosition = 0;
                            AudioPlayerManager.get().play(false);

                            SubjectAudioManager.getInstance().playingArticleData(result.data);
                            initView2();
                            AudioPlayerManager.get().updateCenterUiView(true, bg_img, center_img, center_title, center_author, center_editor, center_report,ratio);
                            initSataData();
                        } else {
                            AudioPlayerManager.audioPlayingPosition = 0;
                            AudioPlayerManager.currentItemIsRecall = true;
                            list.add(bean);
                            AudioPlayerManager.get().setPlayListData(list);
                            ToastUtils.show("链接内容已失效");
                            AudioPlayerManager.destoryAudioManager(false);
                            updateRecallViews();
                            AudioNotificationManager.get().updateUI(AudioPlayerManager.isLockScreen);
                        }
                    } else {
                        AudioPlayerManager.audioPlayingPosition = 0;
                        AudioPlayerManager.currentItemIsRecall = true;
                        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = AudioPlayerManager.get().getPlayerListData();
                        if (list != null && list.size() > 0) {
                            AudioNotificationManager.get().updateUI(AudioPlayerManager.isLockScreen);
                            AudioPlayerManager.destoryAudioManager(false);
                        }
                        ToastUtils.show("链接内容已失效");
                    }
                }

                @Override
                public void onFail(AudioArticleParentBean result) {

                }
            });
        } else {
            initSataData();
        }
        // Entries that are not local listen for download results so the icon and the failure toast
        // stay current.
        if (!isLocalMedia) {
            readApp.downloadManager.addDownloadJobListener(jobListener);
        }
    }

    /**
     * Paints the center button: grey for recalled or media-less items, otherwise pause while
     * playing and play when not. In both cases the manager re-checks the next and previous items.
     * Nothing happens once the activity is finishing or destroyed.
     */
    private void updateAudioView(boolean isPlaying) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (AudioPlayerManager.currentItemIsRecall || AudioPlayerManager.currentItemIsNoMedia) {
            center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
            AudioPlayerManager.get().checkHasNext();
            AudioPlayerManager.get().checkHasLast();
        } else {
            center_play_btn.setImageBitmap(isPlaying ? pauseIconBitmap : playIconBitmap);
            AudioPlayerManager.get().checkHasNext();
            AudioPlayerManager.get().checkHasLast();
        }
    }

    /**
     * Hides the badge for a count of zero or less. Otherwise it shows the count formatted by
     * StringUtils.getCountRule, and in dark mode it recolours the badge shape.
     */
    private void updateCommentView(int countComment) {
        if (countComment <= 0) {
            comment_count.setVisibility(View.INVISIBLE);
        } else {
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.getCountRule(Float.valueOf(countComment)));
            if (readApp.isDarkMode) {
                GradientDrawable gradientDrawable = (GradientDrawable) comment_count.getBackground();
                gradientDrawable.setColor(getResources().getColor(R.color.item_bg_color_dark));
            }
        }
    }

    /**
     * The liked icon is tinted to the theme colour; the normal icon keeps its own colour.
     */
    private void updateLikeView(boolean isPrise) {
        Drawable likedrawable = isPrise ? getResources().getDrawable(R.drawable.audio_like_sel_icon) : getResources().getDrawable(R.drawable.audio_like_normal_icon);
        if (isPrise) {
            likedrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }
        audio_like_btn.setImageDrawable(likedrawable);
    }

    /**
     * Uses the same tinting rule for the collected and normal collect icons.
     */
    private void updateCollectView(boolean isCollect) {
        Drawable likedrawable = isCollect ? getResources().getDrawable(R.drawable.audio_collect_sel_icon) : getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        if (isCollect) {
            likedrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }
        audio_collect_btn.setImageDrawable(likedrawable);
    }

    /**
     * Decodes a resource, scales it to the given size and wraps it in a drawable. The target
     * density is set only when the bitmap has no density, so it draws at the screen's density.
     */
    public BitmapDrawable getNewDrawable(Activity activity, int resId, int newWidth, int newHeight) {
        Bitmap oldBmps = BitmapFactory.decodeResource(activity.getResources(), resId);
        Bitmap bitmap = Bitmap.createScaledBitmap(oldBmps, newWidth, newHeight, true);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        if (bd.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bd.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return bd;
    }

    /**
     * For a prepared item past its first play tap, the bar takes its maximum, buffer and position
     * from the manager, and the buffer is drawn as 0 once the file is downloaded. In every other
     * case only the maximum and the total time are set, and the current time label is left as it
     * was.
     */
    private void initSeekBarViews() {
        if (!AudioPlayerManager.firstClickPlay && AudioPlayerManager.isPrepared) {
            long currentDuration = AudioPlayerManager.get().currentDuration;
            long duration = AudioPlayerManager.get().duration;
            long bufferDuration = AudioPlayerManager.get().currentBufferDuration;
            audio_seek_bak.setMax((int) duration);
            audio_seek_bak.setSecondaryProgress(isDownloadSuccess ? 0 : (int) bufferDuration);
            audio_seek_bak.setProgress((int) currentDuration);
            String totalTime = TimeFormater.formatMs(duration);
            total_time.setText(totalTime);
            current_time.setText(TimeFormater.formatMs(currentDuration));
        } else {
            audio_seek_bak.setMax((int) AudioPlayerManager.get().duration);
            String totalTime = TimeFormater.formatMs(AudioPlayerManager.get().duration);
            total_time.setText(totalTime);
        }
    }

    /**
     * Reports page exit to analytics and detaches the download listener and the observer. When
     * forced tracking is on, it posts a page-view event carrying columnID, the start and end times
     * and their difference in seconds; a start of 1000 and an end of 1075 give 75.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalyticsUtils.leave();
        }
        if (readApp.downloadManager != null) {
            readApp.downloadManager.removeDownloadJobListener(jobListener);
        }
        SubjectAudioManager.getInstance().unregistrationObserver(this);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + columnID + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
    }

    /**
     * Sleep-timer choices are rebuilt on every entry, as millisecond strings. The first is "0", 10
     * minutes is 1000*60*10 = 600000 and one hour is 3600000.
     */
    private void initRelatedDialogConfig() {

        ArrayList<OrderDataBean> timingCloseDatas = new ArrayList<>();
        timingCloseDatas.add(new OrderDataBean("不开启", "0"));
        timingCloseDatas.add(new OrderDataBean("10分钟", (1000 * 60 * 10) + ""));
        timingCloseDatas.add(new OrderDataBean("20分钟", (1000 * 60 * 20) + ""));
        timingCloseDatas.add(new OrderDataBean("30分钟", (1000 * 60 * 30) + ""));
        timingCloseDatas.add(new OrderDataBean("1小时", (1000 * 60 * 60 * 1) + ""));
        AudioPlayerManager.get().setPlayTimingCloseData(timingCloseDatas);

        // Speed choices are created only while the manager has none. Otherwise the label follows
        // currentPlaySpeedPosition 0 to 4, and any other index leaves the label as it was.
        if (AudioPlayerManager.get().playerSpeedData.size() <= 0) {
            ArrayList<OrderDataBean> speedDatas = new ArrayList<>();
            speedDatas.add(new OrderDataBean("0.75X", "0.75"));
            speedDatas.add(new OrderDataBean("1X", "1"));
            speedDatas.add(new OrderDataBean("1.25X", "1.25"));
            speedDatas.add(new OrderDataBean("1.5X", "1.5"));
            speedDatas.add(new OrderDataBean("2X", "2"));
            AudioPlayerManager.get().setPlaySpeedData(speedDatas);
        } else {
            if (AudioPlayerManager.currentPlaySpeedPosition == 0) {
                speed_dialog_tv.setText("0.75X");
            } else if (AudioPlayerManager.currentPlaySpeedPosition == 1) {
                speed_dialog_tv.setText("1X");
            } else if (AudioPlayerManager.currentPlaySpeedPosition == 2) {
                speed_dialog_tv.setText("1.25X");
            } else if (AudioPlayerManager.currentPlaySpeedPosition == 3) {
                speed_dialog_tv.setText("1.5X");
            } else if (AudioPlayerManager.currentPlaySpeedPosition == 4) {
                speed_dialog_tv.setText("2X");
            }
        }

        ArrayList<OrderDataBean> orderDatas = new ArrayList<>();
        orderDatas.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_1), "0"));
        orderDatas.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_2), "1"));
        orderDatas.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_3), "2"));
        AudioPlayerManager.get().setOrderPlayData(orderDatas);
        // Play order is restored from preferences, with 0 as the default, into the shared
        // currentPlayOrder that setLastBtn, setNextBtn and the play button read. A stored value
        // outside 0 to 2 leaves the label unchanged.
        int orderPosition = SharedPreferencesUtils.getInt(mContext, "audioPlayOrderCacheKey", 0);
        AudioPlayerManager.currentPlayOrder = orderPosition;
        if (AudioPlayerManager.currentPlayOrder == 0) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        } else if (AudioPlayerManager.currentPlayOrder == 1) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        } else if (AudioPlayerManager.currentPlayOrder == 2) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }

    /**
     * Handles every tappable control on the page, reading the network state and the current item
     * once up front. Back, sleep timer, order and speed work offline. The other controls toast a
     * network hint and stop when offline, except play, which is also allowed for local files.
     */
    @OnClick(
            {R.id.left_back, R.id.timing_close_btn, R.id.speed_dialog_img, R.id.left_audio_play_list_btn,
                    R.id.player_order_dialog_img, R.id.share_parent_layout, R.id.left_destails_btn, R.id.next_check_btn, R.id.center_play_btn, R.id.last_check_btn, R.id.audio_download_btn, R.id.speed_dialog_tv, R.id.comment_layout, R.id.audio_like_btn, R.id.audio_collect_btn, R.id.player_order_dialog_tv})
    public void onClick(View view) {
        boolean isNetAvailable = AudioPlayerManager.checkNetIsAvailable();
        AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
        switch (view.getId()) {
            case R.id.audio_download_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (data != null) {
                    boolean isExist = ReaderApplication.getInstace().downloadManager.checkIsExist("" + data.getFileID());
                    if (!isExist) {
                        // Downloading off Wi-Fi requires the stored preference to parse as true; a
                        // missing value parses as false. On Wi-Fi the check is skipped. Without
                        // that opt-in, the manager's dialog asks first, and addDownloadTask runs
                        // only if the user accepts.
                        boolean is_not_wifi_download = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "not_wifi_status_download_cache_"));
                        if (NetworkUtils.isWifi(mContext)) {
                            is_not_wifi_download = true;
                        }
                        if (!is_not_wifi_download) {
                            readApp.downloadManager.showDialog(mContext, "2", new DownloadDialogCallback() {
                                @Override
                                public void downloadDialogCallback(boolean mKnow) {
                                    if (mKnow) {
                                        addDownloadTask();
                                    }
                                }
                            });
                            return;
                        }
                        addDownloadTask();
                    } else {
                        // An item the download manager already has only triggers the manager's
                        // toast.
                        readApp.downloadManager.showToast(false);
                    }
                }
                break;
            case R.id.audio_like_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                // Recalled items and rapid repeat taps are ignored.
                if (AudioPlayerManager.currentItemIsRecall || ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Receives the current liked flag; priseOperator posts a like only when it is
                // false.
                priseOperator(isPrise);
                break;
            case R.id.audio_collect_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.currentItemIsRecall || ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Collecting requires a logged-in account with info; otherwise the one-key login
                // flow starts.
                if (readApp.isLogins && getAccountInfo() != null) {
                    collectOperator(!isCollect);
                } else {
                    new OneKeyLoginCommon(activity, mContext, null);
                }
                break;
            case R.id.last_check_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.get().resetProgressValue();
                AudioPlayerManager.get().playLast();
                break;
            case R.id.center_play_btn:
                // Play is refused for a recalled item, and also when offline unless the file is
                // local.
                if ((!isNetAvailable && !isLocalMedia) || AudioPlayerManager.currentItemIsRecall) {
                    return;
                }
                // After playback completes on the last item in order 0, that item restarts via
                // play(true). Any other completed case goes to checkPlayWhichOne(true).
                if (AudioPlayerManager.playComplete) {
                    if (AudioPlayerManager.currentPlayOrder == 0 && (AudioPlayerManager.audioPlayingPosition == AudioPlayerManager.get().getPlayerListData().size() - 1)) {
                        AudioPlayerManager.get().resetProgressValue();
                        AudioPlayerManager.get().play(true);
                    } else {
                        AudioPlayerManager.get().checkPlayWhichOne(true);
                    }
                } else {
                    // Applies a drag that was released while stopped (see onStopTrackingTouch):
                    // the stored position is sought, the pause flag cleared, and both views show
                    // playing.
                    if (AudioPlayerManager.SeekBarFromUserTouch2 && AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.NotPlaying) {
                        AudioPlayerManager.SeekBarFromUserTouch2 = false;
                        AudioPlayerManager.isPause = false;
                        AudioPlayerManager.get().getPlayer().seekTo(AudioPlayerManager.SeekBarFromUserTouchProgress);
                        updateAudioView(true);
                        AudioPlayerManager.get().updateFloatingView(true);
                    } else {
                        // When no list ID is recorded (-1) and the index lies inside the list, the
                        // current item's file ID is recorded before play(false).
                        if (AudioPlayerManager.audioListPlayingID == -1 && AudioPlayerManager.get().playerListData != null && AudioPlayerManager.get().playerListData.size() > AudioPlayerManager.audioPlayingPosition) {
                            AudioPlayerManager.audioListPlayingID = AudioPlayerManager.get().playerListData.get(AudioPlayerManager.audioPlayingPosition).getFileID();
                        }
                        AudioPlayerManager.get().play( false);
                    }
                }
                break;
            case R.id.comment_layout:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.currentItemIsRecall || ViewUtil.isFastDoubleClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.next_check_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.get().resetProgressValue();
                AudioPlayerManager.get().playNext();
                break;
            case R.id.left_destails_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.currentItemIsRecall || AudioPlayerManager.get().getCurrentPlayingData() == null) {
                    return;
                }
                AudioColumnsBean.ColumnBean.ListBean audioBean = AudioPlayerManager.get().getCurrentPlayingData();
                ActivityUtils.dealItemClick(mContext, audioBean.getTitle(), audioBean.getFileID() + "", audioBean.getColumnID() + "",
                        audioBean.getSharePic(), audioBean.getContentUrl(), audioBean.getVersion() + "",
                        true, ratio, true);
                break;
            case R.id.left_audio_play_list_btn:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                AudioPlayerManager.get().showAudioPlayListDialog(this, themeColor);
                break;
            case R.id.left_back:
                finishAnimation();
                break;
            case R.id.timing_close_btn:
                // Sleep timer, play order and speed all open the manager's bottom sheet with a
                // title, a mode number and the label to update. The timer passes null for the
                // label.
                AudioPlayerManager.get().showBottomDialog(this, null, this, "定时关闭", 3, themeColor);
                break;
            case R.id.player_order_dialog_img:
            case R.id.player_order_dialog_tv:
                AudioPlayerManager.get().showBottomDialog(this, player_order_dialog_tv, this, "播放顺序", 1, themeColor);
                break;
            case R.id.speed_dialog_img:
            case R.id.speed_dialog_tv:
                AudioPlayerManager.get().showBottomDialog(this, speed_dialog_tv, this, "倍速播放", 2, themeColor);
                break;
            case R.id.share_parent_layout:
                if (!isNetAvailable) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (AudioPlayerManager.currentItemIsRecall || AudioPlayerManager.get().getCurrentPlayingData() == null) {
                    return;
                }
                // The share address starts from a fixed base with its trailing "api/" removed,
                // then adds audioInfo/, the file ID, column ID, shareRatio and a fixed suffix.
                // shareRatio is 1 when the three-image ratio setting contains "1.3", else 2. For
                // file 57 in column 9 with ratio 1, that segment reads 57_9_1.
                int shareRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                String url = "https://config.example/api/";
                url = url.replace("api/", "");
                url = url + "audioInfo/" + data.getFileID() + "_" + data.getColumnID() + "_" + shareRatio + "_zwbd.html";
                if (!StringUtils.isBlank(data.getTitle()) && !StringUtils.isBlank(url)) {
                    String title = data.getTitle();
                    String shareToURL = url;
                    // The share image falls back to pic1 when no share picture is set. A
                    // non-numeric columnID is passed to the dialog as -1.
                    String shareImageLoc = data.getSharePic();
                    if (StringUtils.isBlank(shareImageLoc)) {
                        shareImageLoc = data.getPic1();
                    }

                    AudioColumnsBean.ColumnBean.ListBean listBean = AudioPlayerManager.get().getCurrentPlayingData();
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview =
                            new NewShareAlertDialogRecyclerview(
                                    mContext,
                                    title,
                                    StringUtils.isNumber(columnID) ? Integer.valueOf(columnID) : -1,
                                    data.getOriginColumnName(),
                                    data.getAbstractX(),
                                    "0",
                                    "-1",
                                    shareImageLoc,
                                    shareToURL,
                                    data.getFileID() + "",
                                    data.getFileID() + "",
                                    null,null);
                    newShareAlertDialogRecyclerview.createDialog(this, false);
                    // Sets a custom report target type and, when a current item exists, a
                    // fileID-columnID pair for reporting. The poster option is hidden before the
                    // dialog shows.
                    newShareAlertDialogRecyclerview.setCustomReportTargetType("220");
                    if (listBean != null) {
                        newShareAlertDialogRecyclerview.setCustomReportColumnID(listBean.getFileID() + "-" + listBean.getColumnID());
                    }
                    newShareAlertDialogRecyclerview.hidesharePoster();
                    newShareAlertDialogRecyclerview.show();
                }

                break;
        }
    }

    /**
     * Queues a download for the current item unless the manager already has it. A numeric size
     * string is reformatted for display, and audioTime in seconds becomes a time string, with a
     * blank or non-numeric value shown as 00:00. The toast reports whether a new task was added.
     */
    private void addDownloadTask() {
        AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
        boolean isExistQuee = ReaderApplication.getInstace().downloadManager.checkIsExist("" + data.getFileID());
        if (!isExistQuee) {
            String fullDownloadSizeStr = data.getAudioSize();
            if (StringUtils.isNumber(fullDownloadSizeStr)) {
                fullDownloadSizeStr = CacheUtil.getFormatSize(Long.valueOf(fullDownloadSizeStr));
            }
            String duration = StringUtils.isBlank(data.getAudioTime()) || !StringUtils.isNumber(data.getAudioTime()) ? "00:00" : DateUtils.secondToTime(Long.valueOf(data.getAudioTime()));
            DownloadTask task = readApp.downloadManager.newTask(data.getFileID(), data.getAudioUrl(),
                    data.getTitle(), duration,
                    data.getColumnID(), fullDownloadSizeStr)
                    .extras(data.getPic1())
                    .create();
            task.start();
            updateAudioDownloadStateView();
        }
        readApp.downloadManager.showToast(!isExistQuee);
    }

    AlertDialog downloadDialog;

    /**
     * Builds the confirm dialog once and reuses it afterwards, so the type given on the first call
     * fixes its text and its confirm behaviour. Type "1" asks to download; any other type asks to
     * allow downloads off Wi-Fi. Confirming with "2" also stores the opt-in that onClick reads,
     * and the width is set to 80 percent of the screen.
     */
    public void showDialog(final String type, AudioColumnsBean.ColumnBean.ListBean data) {
        if (downloadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_download_delete_confirm_custom_view, null);
            TextView ok = view.findViewById(R.id.ok);
            TextView cancle = view.findViewById(R.id.cancle);
            TextView content = view.findViewById(R.id.content);
            content.setText(("1".equals(type) ? "是否下载？" : "当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？"));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDownloadTask();
                    if ("2".equals(type)) {
                        SharedPreferencesUtils.putString(mContext, "not_wifi_status_download_cache_", "true");
                    }
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(view);
            downloadDialog = builder.create();
            downloadDialog.show();

            WindowManager.LayoutParams lp = downloadDialog.getWindow().getAttributes();
            lp.width = (int) (readApp.screenWidth * 0.8);
            downloadDialog.getWindow().setAttributes(lp);
        } else {
            if (!downloadDialog.isShowing()) {
                downloadDialog.show();
            }
        }
    }


    /**
     * Opens comments for the current item, showing the input box when inputShow is true. Users who
     * are not logged in go to login unless guest comments are enabled. Accounts with uType above 0
     * and no phone go to phone binding when binding is required. Everyone else reaches
     * CommentActivity with the article extras.
     */
    public void gotoCommentActivity(boolean inputShow) {
        if (AudioPlayerManager.get().getCurrentPlayingData() != null) {
            AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
            Intent intent_viewer = new Intent();
            if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginCommon(activity, mContext, null);
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle extras = new Bundle();
                extras.putBoolean("isBingPhone", true);
                extras.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(this, mContext, extras, true);
            } else {
                intent_viewer.setClass(mContext, CommentActivity.class);
                Bundle bundle_vier = new Bundle();
                bundle_vier.putBoolean("isInput", inputShow);
                bundle_vier.putInt("newsid", data.getFileID());
                bundle_vier.putString("topic", data.getTitle());
                bundle_vier.putInt("sourceType", 0);
                bundle_vier.putInt("articleType", 22);
                bundle_vier.putString("columnFullName", data.getOriginColumnName());
                intent_viewer.putExtras(bundle_vier);
                startActivity(intent_viewer);
            }
        }
    }

    /**
     * getActivity and getContext1 return the instance stored by the most recent initView.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext1() {
        return context;
    }

    private boolean fromNewIntent = false;

    /**
     * Stores a new intent and flags it; onResume reads the intent and reruns initData when it is a
     * link entry. playingMobLinkAudio is set for every new intent, whether or not it is a link.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromNewIntent = true;
        AudioPlayerManager.playingMobLinkAudio = true;
        setIntent(intent);
    }

    private boolean pageOnPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        pageOnPause = true;
    }

    /**
     * If the floating player was torn down, the seek bar and current time are reset. A pending new
     * intent is handled once here, and the download icon is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageOnPause = false;
        if (AudioPlayerManager.floatingViewIsDestory) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }

        if (fromNewIntent) {
            fromNewIntent = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto", false);
            if (isLinkInto) {
                columnID = getIntent().getStringExtra("columnID");
                playingID = getIntent().getIntExtra("playingID", 0);
                initData();
            }
        }
        updateAudioDownloadStateView();
    }

    /**
     * Handles the stat response for the current item. Guests read the liked state from the local
     * praise store, keyed by audioListPlayingID; logged-in users get it from the server flag.
     * Collect state always comes from the server, and a null response changes nothing.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean statCountBean) {
        if (statCountBean != null) {
            countPraise = statCountBean.getCountPraise();
            countComment = statCountBean.getCountDiscuss();
            if (!readApp.isLogins) {
                isPrise = PriseProviderManager.getInstance().selectOneNews("" + AudioPlayerManager.audioListPlayingID);
            } else {
                isPrise = statCountBean.getIsPraise() != 0;
            }
            updateLikeView(isPrise);

            isCollect = statCountBean.getIsCollect() != 0;
            updateCollectView(isCollect);
        }
    }

    @Override
    public void getArticleStatDy(ArticleStatDyBean statDyBean) {

    }

    @Override
    public void getArticle(HashMap hashmap) {

    }

    /**
     * Posts a like only when isPrises is false; otherwise it shows an already-liked toast. On
     * success, the local praise store saves the file ID, its return value becomes isPrise, and the
     * icon repaints.
     */
    public void priseOperator(boolean isPrises) {
        if (!isPrises) {
            if (AudioPlayerManager.get().getCurrentPlayingData() != null) {
                AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
                UserBehaviorService.getInstance().postUserBehavior("" + AudioPlayerManager.audioListPlayingID, "0", "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        isPrise = PriseProviderManager.getInstance().saveNews(mContext, data.getFileID() + "");
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(columnID + "", "", "", "音频", "");
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        updateLikeView(isPrise);
                        DataAnalysisService.getInstance().ArticlelikeEvent(data.getOriginColumnName(), data.getFileID() + "");
                    }

                    @Override
                    public void onFail(EventResponse response) {
                    }
                });
                // This like event and the praise report run right after the request is posted,
                // without waiting for the server's reply.
                DataAnalysisService.getInstance().ArticlelikeEvent(data.getOriginColumnName(), data.getFileID() + "");

                if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    newsAnalyticsUtils.praise();
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }

    }

    /**
     * true sends collect type "6" and false sends "7". Nothing happens when there is no current
     * item.
     */
    public void collectOperator(boolean isCollect) {
        if (AudioPlayerManager.get().getCurrentPlayingData() != null) {
            AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getCurrentPlayingData();
            if (isCollect) {
                collectOrCancle("6", data);
            } else {
                collectOrCancle("7", data);
            }
        }
    }

    /**
     * For "6", the reply's success flag becomes the collected state and picks the toast. For "7",
     * the state is cleared whatever the reply says. A failed request only shows a toast and leaves
     * the state unchanged.
     */
    private void collectOrCancle(String collectType, AudioColumnsBean.ColumnBean.ListBean data) {
        UserBehaviorService.getInstance().postUserBehavior(data.getFileID() + "", "0", collectType, "0", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();
                if ("6".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, columnID + "", "", "", "音频", "");
                    isCollect = isSuccess;
                    updateCollectView(isSuccess);
                    DataAnalysisService.getInstance().ArticalCollectedEvent(data.getOriginColumnName(), data.getFileID() + "");
                    ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, columnID + "", "", "", "音频", "");
                    isCollect = false;
                    updateCollectView(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onFail(EventResponse response) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showError(boolean isNetError, Throwable t) {

    }

    @Override
    public void showContentLayout(boolean flag) {

    }

    @Override
    public void refreshView(Object resultData) {

    }

    @Override
    public void onItemClick(View v) {

    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Runs on an item's first audio frame. It hides the spinner, refreshes the play, next and
     * previous buttons, and sets the bar and total time to the reported duration. The center card
     * is repainted only for entries that are not links, with isOpenNewPath true when the index
     * differs from the last one painted; moving from index 2 to 3 gives true.
     */
    @Override
    public void firstFrameStart(int duration) {
        setLoadingProgress(false);
        if (checkIsDestroy()) {
            return;
        }
        AudioPlayerManager.get().checkHasNext();
        AudioPlayerManager.get().checkHasLast();
        updateAudioView(true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        initSeekBarViews();
        audio_seek_bak.setMax(duration);
        String totalTime = TimeFormater.formatMs(duration);
        total_time.setText(totalTime);
        boolean isOpenNewPath = firstLoadAudioPosition != AudioPlayerManager.audioPlayingPosition;
        if (!isLinkInto) {
            AudioPlayerManager.get().updateCenterUiView(isOpenNewPath, bg_img, center_img, center_title, center_author, center_editor, center_report,ratio);
        }
        firstLoadAudioPosition = AudioPlayerManager.audioPlayingPosition;
        // The permission dialog appears on every first frame while notifications stay disabled.
        boolean notification_enable = checkNotifySetting();

        if (!notification_enable) {
            AlertDialog dialog =
                    new AlertDialog.Builder(mContext)
                            .setTitle("权限请求")
                            .setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings screen opens only on API 26 and above; on older devices
                            // the positive button does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                settingPermission();
                            }
                        }
                    }).create();
            dialog.show();
        }
    }

    private boolean checkNotifySetting() {
        //获取通知的开启状态，true：开启，false：未开启
        NotificationManagerCompat manager = NotificationManagerCompat.from(ReaderApplication.getInstace());
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }

    /**
     * Opens the app's notification settings with the package and uid extras. If starting that
     * intent throws, it falls back to the app details screen. Both use request code 10021, which
     * onActivityResult matches.
     */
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
     * On return from settings with notifications now enabled, the notification's play icon is
     * synced with the current play state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021) {
            if (checkNotifySetting()) {
                AudioNotificationManager.get().updatePlayIcon(AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing);
            }
        }
    }

    /**
     * playNext and playLast only log. These and the other player callbacks here, apart from
     * articleRecall and playingArticleData, return early once the page is finishing or destroyed.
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
    public void start() {
        if (checkIsDestroy()) {
            return;
        }
        // When playback resumes on the item that the notification close or the sleep timer
        // stopped, the bar and the player are moved back to the saved currentDuration before the
        // icon switches to pause.
        if ((AudioPlayerManager.get().fromNotificationClose && AudioPlayerManager.audioPlayingPosition == closeNotificationPlayingFlag)
                || (AudioPlayerManager.fromTimingClose && AudioPlayerManager.audioPlayingPosition == timingClosePlayingFlag)) {
            long currentDuration = AudioPlayerManager.get().currentDuration;
            audio_seek_bak.setProgress((int) currentDuration);
            AudioPlayerManager.get().getPlayer().seekTo((int) currentDuration);
        }
        updateAudioView(true);
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pause and stop both hide the spinner, show the play icon and redraw the open playlist
     * adapter.
     */
    @Override
    public void pause() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
        updateAudioView(false);
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
        updateAudioView(false);
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destory() {
        if (checkIsDestroy()) {
            return;
        }
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCompletion() {
        if (checkIsDestroy()) {
            return;
        }
        updateAudioView(false);
        if (AudioPlayerManager.get().audioPlayerListAdapter != null) {
            AudioPlayerManager.get().audioPlayerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when the sleep timer fires. The index is kept for start(), the timer choice is reset to
     * 0, and the player is marked paused and stopped. The monitor timer's flag is then cleared and
     * its instance released.
     */
    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingProgress(false);
        timingClosePlayingFlag = AudioPlayerManager.audioPlayingPosition;
        updateAudioView(false);
        AudioPlayerManager.currentPlayTimingClose = 0;
        AudioPlayerManager.isPause = true;
        AudioPlayerManager.get().stop();
        AudioMonitorTimer.CLOSE_FLAG = false;
        AudioMonitorTimer.releaseInstance();
    }

    /**
     * Set when the current item's download state reads 2; bufferListener and initSeekBarViews then
     * draw no buffered range.
     */
    private boolean isDownloadSuccess = false;

    /**
     * The buffer position is drawn as secondary progress unless the file is already downloaded.
     */
    @Override
    public void bufferListener(long currBuffer) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setSecondaryProgress(isDownloadSuccess ? 0 : (int) currBuffer);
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
     * Each progress tick moves the thumb and the current time label and hides the spinner.
     */
    @Override
    public void playInfoListener(long currPos) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setProgress((int) currPos);
        current_time.setText(TimeFormater.formatMs(currPos));
        setLoadingProgress(false);
    }

    /**
     * Ignores both arguments and paints the recall state.
     */
    @Override
    public void articleRecall(int size, String articleInfo) {
        updateRecallViews();
    }

    /**
     * A missing media source is handled like a recall, through playError.
     */
    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) {
            return;
        }
        playError();
    }

    /**
     * CanPlayNext and CanPlayLast pass the manager's answer on to setNextBtn and setLastBtn.
     */
    @Override
    public void CanPlayNext(boolean canplay) {
        if (checkIsDestroy()) {
            return;
        }
        setNextBtn(canplay);
    }

    @Override
    public void CanPlayLast(boolean canplay) {
        if (checkIsDestroy()) {
            return;
        }
        setLastBtn(canplay);
    }

    /**
     * Copies the article's comment, share and like flags onto the current list entry, with the
     * global comment switch still winning. It then rebuilds the bottom bar and reloads stats. The
     * list must hold an entry at audioPlayingPosition.
     */
    @Override
    public void playingArticleData(AudioArticleBean bean) {
        if (bean != null) {
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> listData = AudioPlayerManager.get().getPlayerListData();
            listData.get(AudioPlayerManager.audioPlayingPosition).setDiscussClosed(checkCloseAllComment() ? 1 : bean.getDiscussClosed());
            listData.get(AudioPlayerManager.audioPlayingPosition).setShareClosed(bean.getShareClosed());
            listData.get(AudioPlayerManager.audioPlayingPosition).setThumbsClosed(bean.getThumbsClosed());
            checkBottomViews();
            initSataData();
        }
    }

    /**
     * 初始化下载监听
     */
    private DownloadJobListener jobListener = new DownloadJobListener() {

        @Override
        public void onCreated(DownloadInfo info) {
        }

        @Override
        public void onStarted(DownloadInfo info) {
        }

        // Treats a failed result, or download state 3, as a failure. The failure toast appears
        // only while the page is not paused and the task belongs to the current item. The record
        // is deleted and a DownloadFailedMessageEvent is posted with its id, and the icon is
        // refreshed after any result.
        @Override
        public void onCompleted(boolean success, DownloadInfo info) {
            // The current list entry is read first, so the playlist must be non-empty here. With a
            // null info, the current item's file ID is used for the state lookup.
            AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition);
            long state = ReaderApplication.getInstace().downloadManager.getItemState("" + (info != null ? info.id : data.getFileID()));
            if (!success || state == 3) {
                if (!pageOnPause && info != null
                        && data != null && data.getFileID() == info.id) {
                    ToastUtils.show("下载失败");
                }
                if (info != null) {
                    readApp.downloadManager.delete(info);
                    EventBus.getDefault().post(new MessageEvent.DownloadFailedMessageEvent((int) info.id));
                }
            }
            updateAudioDownloadStateView();
        }

    };

    /**
     * Picks the download icon from the manager's state for the current item. Beyond state 2,
     * states 0, 1, 3, 4 and 5 show the in-progress icon and any other value shows the normal icon.
     * An empty or null list changes nothing.
     */
    private void updateAudioDownloadStateView() {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playerListData = AudioPlayerManager.get().getPlayerListData();
        if (playerListData != null && playerListData.size() > 0 && AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition) != null) {
            AudioColumnsBean.ColumnBean.ListBean data = AudioPlayerManager.get().getPlayerListData().get(AudioPlayerManager.audioPlayingPosition);
            long state = ReaderApplication.getInstace().downloadManager.getItemState("" + data.getFileID());
            if (state == 2) {//下载成功
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_success_icon_dark : R.drawable.audio_download_success_icon));
                isDownloadSuccess = true;
            } else if (state == 0 || state == 1 ||
                    state == 5 || state == 3 || state == 4) {
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_ing_icon_dark : R.drawable.audio_download_ing_icon));
            } else {
                download_img.setImageDrawable(getResources().getDrawable(readApp.isDarkMode ? R.drawable.audio_download_normal_icon_dark : R.drawable.audio_download_normal_icon));
            }
        }
    }

    /**
     * Resets firstLoadAudioPosition so the next first frame repaints the center card. It then
     * hides the spinner, paints the recall views and re-checks the next and previous items.
     */
    private void playError() {
        firstLoadAudioPosition = -1;
        setLoadingProgress(false);
        updateRecallViews();
        AudioPlayerManager.get().checkHasNext();
        AudioPlayerManager.get().checkHasLast();
    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean data) {

    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Returns true once the activity is finishing or destroyed; the player callbacks use it to
     * ignore calls that arrive after that point.
     */
    public boolean checkIsDestroy() {
        return isDestroyed() || isFinishing();
    }
}
