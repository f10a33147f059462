/*
 * Manages one shared audio/video player for broadcast and TV cast playback, together with its
 * playlist, the current index, a floating mini-player and a notification. The player is built in
 * createBraviZo or handed in through setAliyunVodPlayerView, and both paths register the callbacks
 * in addPlayerListener. Those callbacks, and the transport methods start, pause, replay, playNext
 * and playLast, keep the static flags (isPlaying, playComplete, isPrepared) in step. They also
 * pass each state change to SubjectCastManager, the floating view and CastNotificationManager. A
 * player must exist before the transport methods do anything, and addFloatingView needs the static
 * activity set by createBraviZo. The destroy methods pause or release the player, remove the
 * floating view and can drop the singleton.
 */
package com.evmeto.news.tvcast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravizo.model.listener.OnStoppedListener;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.tvcast.adapter.CastPlayerListAdapter;
import com.evmeto.news.tvcast.bean.CastPlayerDataBean;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.observer.SubjectCastManager;
import com.evmeto.news.tvcast.ui.CastNotificationManager;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.elmevio.floatingview.FloatingMagnetView;
import com.elmevio.floatingview.FloatingView;
import com.elmevio.floatingview.MagnetViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 广播电视播放器管理类
 */

public class PlayerUtils {

    /**
     * Volatile so the double-checked locking in get() sees a fully built instance;
     * destoryAudioManager(true) sets it back to null, so the next get() builds a fresh instance
     * with an empty playlist and no player.
     */
    public static volatile PlayerUtils mInstance;
    public AliyunVodPlayerView aliyunVodPlayerView;
    public CastPlayerListAdapter castPlayerListAdapter;
    public ListView audioPlayingListView;
    public Dialog audioPlayListDialog;
    public static notificationListener notificationListener;
    /**
     * Set true by onCompletion and false when the player is prepared or renders its first frame;
     * while true, the floating button and play() call replay instead of start.
     */
    public static boolean playComplete;
    /**
     * Application-wide theme and network state, read for isWiFi, isOneKeyGray, themeGray and
     * themeColor when loading covers and building the list dialog.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Static and assigned through this in createBraviZo; addFloatingView posts to its decor view,
     * and the empty-URL error toast and the cover click use it too.
     */
    public static Activity activity;
    public static Fragment fragment;
    public String currentPlayerUrl = "";
    /**
     * Indexes playerListData; getPlayerData bounds-checks it, so an index outside the list yields
     * an empty bean rather than an exception.
     */
    public int currentPlayerIndex = 0;//当前播放的索引

    /**
     * Cleared when addFloatingView adds the view and set again in destoryAudioManager.
     */
    public static volatile boolean floatingViewIsDestory = true;
    public static boolean isPrepared = false; //记录播放器是否就绪
    public static boolean SeekBarFromUserTouch = false; //是否拖动了seekbar
    public static boolean SeekBarFromUserTouch2 = false; //是否拖动了悬浮窗
    /**
     * The position the floating start button seeks to when SeekBarFromUserTouch2 is set.
     */
    public static int SeekBarFromUserTouchProgress = 0;
    public static boolean isFromNotifationClickPauseAndStart = false; //是否从通知栏点击了暂停/播放
    /**
     * Reset to false each time addFloatingView adds the floating view.
     */
    public boolean fromNotificationClose = false;
    public static volatile boolean firstClickPlay = true; //标志是否第一次点击播放
    public static int ratio = 1; // 1：封面以1:1显示、2：封面以16:9显示

    /**
     * currentDuration and currentBufferDuration come from the position and buffer callbacks,
     * duration from the media info; resetProgressValue zeroes all three.
     */
    public long currentDuration;
    public long duration;
    public long currentBufferDuration;

    /**
     * True until the first floating view is added, which triggers one extra delayed refresh; both
     * destoryAllAudioMedia overloads set it back to true.
     */
    private static boolean firstAddFloatingView = true;
    public static boolean playingMobLinkAudio = true;//判断当前是否是播放MobLink的数据

    /**
     * Appended to a cover URL in updateCenterUiView to request a blurred, resized background
     * image, which BlurTransformation blurs again on the device.
     */
    public static String blurSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";
    /**
     * When true, createBraviZo keeps the existing playlist and currentPlayerIndex instead of
     * rebuilding them from the column list.
     */
    public boolean isSavListData;

    /**
     * 通讯接口
     */
    public interface notificationListener {
        void closeNotification();
    }

    /**
     * The class's own playing flag, changed by the transport methods and callbacks; play() and
     * isPause() instead ask the player itself, so the two can differ while a source is still
     * loading.
     */
    public static boolean isPlaying = false; // 是否正在播放

    public ArrayList<CastPlayerDataBean> playerListData = new ArrayList<>();


    /**
     * Lazily creates the singleton with double-checked locking on the class object; any static
     * helper that calls get() will create an instance if none exists.
     */
    public static PlayerUtils get() {
        if (mInstance == null) {
            synchronized (PlayerUtils.class) {
                if (mInstance == null) {
                    mInstance = new PlayerUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Holds one listener at a time; a later call replaces the earlier one.
     */
    public static void setNotificationListener(PlayerUtils.notificationListener notificatL) {
        notificationListener = notificatL;
    }

    /**
     * 监听播放器状态
     *
     * @param aliyunVodPlayerView
     */
    public void addPlayerListener(AliyunVodPlayerView aliyunVodPlayerView) {
        // Each callback below refreshes the shared flags and forwards the event to
        // SubjectCastManager; the method is run for every new player view, because listeners
        // belong to the view and are lost when it is replaced.
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                isPrepared = true;
                isPlaying = true;
                playComplete = false;
                // Media info can be null, in which case duration keeps its previous value; the
                // first-frame callback repeats this read, so observers may get firstFrameStart
                // twice for one item.
                MediaInfo mediaInfo = aliyunVodPlayerView.getMediaInfo();
                if (mediaInfo != null) {
                    int newduration = mediaInfo.getDuration();
                    duration = newduration;
                    SubjectCastManager.getInstance().firstFrameStart(newduration);
                }
                // Switches the floating button to the pause icon and refreshes the notification as
                // soon as the source is ready.
                updateFloatingView(true);
                CastNotificationManager.get().updateUI(false);
                Loger.e("player", "onPrepared");
            }
        });

        //设置错误代理
        aliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                isPrepared = false;
                isPlaying = false;
                Loger.i("audio", ",errorCode:" + errorInfo.getCode());
                // A loading timeout shows a toast and retries the same source; error codes other
                // than timeout and empty URL only clear the flags and refresh the notification.
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    // 加载超时
                    ToastUtils.show("正在重试，请稍后");
                    if (aliyunVodPlayerView != null) {
                        //重新重试
                        aliyunVodPlayerView.reTry();
                    }
                } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                    // Uses the static activity, so createBraviZo must have run before an
                    // empty-URL error arrives.
                    ToastUtils.show(activity.getResources().getString(R.string.audio_nodata_hint2));
                    // With no URL, observers are told there is no source and the floating view is
                    // set to its paused look.
                    SubjectCastManager.getInstance().noMediaSource();
                    updateFloatingView(false);
                }
                // Runs for every error code, so the notification always drops back to the state of
                // the cleared flags.
                CastNotificationManager.get().updateUI(false);
                Loger.e("player", "errorInfo:" + errorInfo.getMsg());
            }
        });

        //设置播放结束代理
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPrepared = false;
                isPlaying = false;
                // Marks the item as finished so the next tap on the floating button resets
                // progress and replays from the start.
                playComplete = true;

                Loger.d("audio", "onCompletion");
                //播放结束之后重新更新下悬浮窗的状态
                updateFloatingView(false);
                SubjectCastManager.getInstance().onCompletion();
                Loger.e("player", "onCompletion");
            }
        });

        //视频 视频加载进度监听。
        aliyunVodPlayerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.OnPlayerBufferInfoListener() {
            @Override
            public void mOutPlayerBufferInfoListener(long currBuffer) {
                // Kept in a field so screens opened later can read the last buffered position
                // without waiting for the next callback.
                currentBufferDuration = currBuffer;
                SubjectCastManager.getInstance().bufferListener(currBuffer);
            }
        });

        //视频 当前播放时间监听。
        aliyunVodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
                currentDuration = currPos;
                SubjectCastManager.getInstance().playInfoListener(currPos);
            }
        });

        //音频 onLoadingStart 和 onLoadingEnd 加载的监听。
        if (aliyunVodPlayerView.getPlayer() != null) {
            aliyunVodPlayerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {

                @Override
                public void onLoadingBegin() {
                    Loger.d("audio", "loading start");
                    SubjectCastManager.getInstance().loadingStart();
                }

                @Override
                public void onLoadingProgress(int percent, float kbps) {
                }

                @Override
                public void onLoadingEnd() {
                    Loger.d("audio", "onLoadingEnd");
                    SubjectCastManager.getInstance().loadingEnd();
                }
            });
        }

        //设置信息代理
        aliyunVodPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                long extraMsg = infoBean.getExtraValue();
                Loger.e("player", "onInfo:" + extraMsg);
            }
        });

        aliyunVodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int position) {
                Loger.e("audio", "onSeekStart");
            }

            @Override
            public void onSeekEnd(int position) {
                // Checks the static flag, so a seek that ends while paused resumes playback
                // through get().start().
                if (!isPlaying()) {
                    get().start();
                    Loger.e("audio", "onSeekEnd");
                }
            }
        });
        //设置渲染第一帧的监听
        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // A rendered first frame also clears playComplete, covering a replay where
                // onPrepared is not the last callback before output.
                playComplete = false;
                updateFloatingView(true);
                MediaInfo mediaInfo = aliyunVodPlayerView.getMediaInfo();
                if (mediaInfo != null) {
                    int newduration = mediaInfo.getDuration();
                    duration = newduration;
                    SubjectCastManager.getInstance().firstFrameStart(newduration);
                }
                Loger.e("player", "onRenderingStart");
            }
        });

        //播放器释放结束监听
        aliyunVodPlayerView.setOnStoppedListener(new OnStoppedListener() {
            @Override
            public void onStop() {
                Loger.e("player", "onStop");
            }
        });

        //播放按钮的监听回调
        aliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                Loger.e("player", "onPlayBtnClick：" + playerState);
            }
        });
    }

    /**
     * 获取AliyunVodPlayerView
     *
     * @param context
     */
    public AliyunVodPlayerView createBraviZo(Context context, Activity activity, Fragment fragment, String playerUrl, int currentIndex, ArrayList<ColumnClassifyResponse.ColumnsBean> playerList, boolean savFragment, boolean isSavListData) {
        //先关闭其他播放音源
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        // Stopping both floating audio managers before any state changes means their playback ends
        // even if this method later takes the no-list branch.
        AudioContentManager.destoryAllAudioMedia(false, false);
        currentPlayerUrl = playerUrl;
        // activity and fragment are static, so assigning through this replaces them for every user
        // of the class.
        this.activity = activity;
        this.fragment = fragment;
        this.isSavListData = isSavListData;
        // Any earlier player view is destroyed before a new one is built, so at most one view from
        // this method is alive.
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
        }

        int dialogColor = ReaderApplication.getInstace().dialogColor;
        aliyunVodPlayerView = new AliyunVodPlayerView(context, activity, dialogColor, ReaderApplication.getInstace().isOneKeyGray, "");
        aliyunVodPlayerView.getmControlView().isOpenSmallBack(false); //控制栏取消后退按钮
        aliyunVodPlayerView.getmControlView().isShowCenterPlayBtn(true); //隐藏/显示中央播放开始按钮
        aliyunVodPlayerView.setKeepScreenOn(true);

        // With savFragment the URL is set as the source at once; otherwise no source is set here
        // and playback waits for listClickPlay, playNext or playLast.
        if (savFragment) { // 直接加载url播放
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentPlayerUrl);
            aliyunVodPlayerView.setLocalSource(urlSource);
        }
        // Marks the floating view as not showing cast playback; addFloatingView sets it to 1 and
        // isPlayingCast checks for that value.
        FloatingView.get().floatType = 0;
        if (playerList != null) {
            aliyunVodPlayerView.setWhetherCheckTaskTop(false);
            if (!isSavListData) {
                // The caller's index is shifted back by two, for example currentIndex 5 becomes 3;
                // with isSavListData true the old index is kept.
                currentPlayerIndex = currentIndex - 2;
            }
            if (!isSavListData)
                setPlayerListData(ColumnsBean2CastPlayerData(playerList));  // 普通分站的直接播放
            // Listeners and the floating view are only set up when a list is given; the else
            // branch returns a player with no callbacks registered.
            addPlayerListener(aliyunVodPlayerView);
            addFloatingView();
        } else {
            // 关闭其他类型的播放器
            AudioMp3Manager.destoryAllAudioMedia(false, false);
            AudioContentManager.destoryAllAudioMedia(false, false);
            // Without a list, all three other audio managers are closed, AudioPlayerManager
            // included.
            AudioPlayerManager.destoryAllAudioMedia(false);
        }
        return aliyunVodPlayerView;
    }

    /**
     * Forwards the state to the player view and does nothing when no player exists.
     */
    public void setPlayerState(int which) {
        if (getPlayer() != null) {
            getPlayer().setPlayerState(which);
        }
    }

    /**
     * The flag and the floating view and notification are updated before the player starts, so the
     * controls show the playing state at once; observers are told last.
     */
    public void start() {
        if (getPlayer() != null) {
            isPlaying = true;
            boolean showing = FloatingView.get().isShowing();
            if (!showing) {
                addFloatingView();
            }
            updateFloatingView(true);
            CastNotificationManager.get().updateUI(false);
            getPlayer().start();
            SubjectCastManager.getInstance().start();
        }
    }

    /**
     * Same order as start(), but the player restarts the current source from the beginning through
     * rePlay().
     */
    public void replay() {
        if (getPlayer() != null) {
            isPlaying = true;
            boolean showing = FloatingView.get().isShowing();
            if (!showing) {
                addFloatingView();
            }
            updateFloatingView(true);
            CastNotificationManager.get().updateUI(false);
            getPlayer().rePlay();
            SubjectCastManager.getInstance().start();
        }
    }

    /**
     * Mirrors start(): flag and controls first, then the player, then observers.
     */
    public void pause() {
        if (getPlayer() != null) {
            isPlaying = false;
            updateFloatingView(false);
            CastNotificationManager.get().updateUI(false);
            getPlayer().pause();
            SubjectCastManager.getInstance().pause();
        }
    }

    /**
     * 播放下一个
     */
    public void playNext() {
        // With one item the method returns after setting isPlaying, without loading a new source;
        // otherwise the index wraps, for example with 4 items index 3 becomes 0 and index 1
        // becomes 2.
        if (getPlayer() != null && getPlayerListData() != null) {
            isPlaying = true;
            if (getPlayerListData().size() == 1) {
                return;
            }
            if (currentPlayerIndex >= getPlayerListData().size() - 1) {
                currentPlayerIndex = 0;
            } else {
                currentPlayerIndex++;
            }
            // 循环判断是否在范围类
            if (checkProhibitedPlay()) {

                // The empty branch keeps the index; only an index beyond the list is reset to 0
                // before the search.
                if (currentPlayerIndex < playerListData.size()) {
                } else {
                    currentPlayerIndex = 0;
                }
                int fromIndex = currentPlayerIndex;
                // The search goes on from the next item and wraps round to the first.
                for (int k = 0; k < playerListData.size(); k++) {
                    int i = (fromIndex + k) % playerListData.size();
                    CastPlayerDataBean itemBean = playerListData.get(i);
                    // 判断该条目是否在播放范围内
                    String articleTime = itemBean.articleTime;
                    boolean prohibitedPlay = isProhibitedPlay(articleTime);
                    if (!prohibitedPlay) {
                        // If every item starts in the future, no match is found and the index
                        // stays at fromIndex.
                        currentPlayerIndex = i;
                        break;
                    }
                }
            }
            // Only the source is changed here; the floating view shows paused until onPrepared or
            // the first frame switches it to playing.
            UrlSource urlSource = new UrlSource();
            currentPlayerUrl = getPlayerData().url;
            urlSource.setUri(currentPlayerUrl);
            aliyunVodPlayerView.setLocalSource(urlSource);
            updateFloatingView(false);
            SubjectCastManager.getInstance().playNext();
        }
    }

    /**
     * Applies isProhibitedPlay to the start time of the item at currentPlayerIndex.
     */
    private boolean checkProhibitedPlay() {
        CastPlayerDataBean playerData = getPlayerData();
        String articleTime = playerData.articleTime;
        boolean prohibitedPlay = isProhibitedPlay(articleTime);
        return prohibitedPlay;
    }

    /**
     * 是否是禁止播放
     *
     * @param start_time
     * @return
     */
    public boolean isProhibitedPlay(String start_time) {
        // A new SimpleDateFormat per call avoids sharing the format object, which is not
        // thread-safe; the time must match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = format.parse(start_time);
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            long start_time_s = d1.getTime();
            long cur_time_s = curDate.getTime();
            // An item starting one minute from now gives diff = -60000, which is below zero, so it
            // is blocked; one that started earlier gives a positive diff and may play.
            long diff = cur_time_s - start_time_s;
            //开始时间 < 当前时间 ==>可以播放
            //开始时间 > 当前时间 ==>不可以播放，下一首.
            return diff < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails, for example on the empty articleTime set by
        // ColumnsBean2CastPlayerData, so such items count as playable.
        return false;
    }

    /**
     * Mirrors playNext, with the index wrapping backwards: with 4 items index 0 becomes 3 and
     * index 2 becomes 1.
     */
    public void playLast() {
        if (getPlayer() != null && getPlayerListData() != null) {
            isPlaying = true;
            if (getPlayerListData().size() == 1) {
                return;
            }
            if (currentPlayerIndex <= 0) {
                currentPlayerIndex = getPlayerListData().size() - 1;
            } else {
                currentPlayerIndex--;
            }
            // 循环判断是否在范围类
            if (checkProhibitedPlay()) {
                // The backward search stops at index 0 and does not wrap, so if every earlier item
                // is blocked the index stays where the step left it.
                for (int i = currentPlayerIndex; i >= 0; i--) {
                    CastPlayerDataBean itemBean = playerListData.get(i);
                    // 判断该条目是否在播放范围内
                    String articleTime = itemBean.articleTime;
                    boolean prohibitedPlay = isProhibitedPlay(articleTime);
                    if (!prohibitedPlay) {
                        currentPlayerIndex = i;
                        break;
                    }
                }
            }
            UrlSource urlSource = new UrlSource();
            currentPlayerUrl = getPlayerData().url;
            urlSource.setUri(currentPlayerUrl);
            aliyunVodPlayerView.setLocalSource(urlSource);
            updateFloatingView(false);
            SubjectCastManager.getInstance().playLast();
        }
    }


    /**
     * Used by the floating button before replay() after an item has finished, so the progress
     * display restarts from zero.
     */
    public void resetProgressValue() {
        isPlaying = false;
        currentDuration = 0;
        duration = 0;
        currentBufferDuration = 0 ;
    }

    /**
     * The title is set only when the index is inside the list; images load only when updateImg is
     * true.
     */
    public void updateCenterUiView(boolean updateImg, ImageView bg_img, ImageView center_img, TextView center_title, int ratio_s) {
        if (currentPlayerIndex >= 0 && playerListData.size() > currentPlayerIndex) {
            if (getPlayerData() != null) {
                CastPlayerDataBean castResponse = getPlayerData();
                center_title.setText(castResponse.title);
                String imgUrl = castResponse.pic;
                if (updateImg) {
                    // On Wi-Fi the cover is fetched with a resize and webp suffix; otherwise a
                    // local placeholder is chosen, the square holder for ratio_s 1 and the 16:9
                    // holder for any other value.
                    if (themeData.isWiFi) {
                        Glide.with(ReaderApplication.getInstace())
                                .load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                                .priority(Priority.HIGH)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.holder_big_11)
                                .into(center_img);
                    } else {
                        center_img.setImageDrawable(ReaderApplication.getInstace().getDrawable(ratio_s == 1 ? R.drawable.holder_11 : R.drawable.holder_169)); // 非WIFI状态
                    }
                    if (themeData.isWiFi) {
                        Glide.with(ReaderApplication.getInstace())
                                .load(imgUrl + blurSuffix)
                                .priority(Priority.HIGH)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(bg_img);
                    } else {
                        bg_img.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
        }
        // The gray filter runs even when the index is out of range, so it applies to whatever
        // images the views already hold.
        if (themeData.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(bg_img);
            ColorFilterUtils.setImageView2Gray(center_img);
        }
    }

    /**
     * 新增或加载悬浮窗
     */
    public void addFloatingView() {
        // Needs the static activity; the work is posted with a 500 ms delay on the activity's
        // decor view, so it runs on the UI thread after the layout has had time to settle.
        if (getPlayerListData() != null && activity != null) {
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view is attached and added only when it is not already showing, so
                    // repeated calls do not add a second floating view.
                    if (!FloatingView.get().isShowing()) {
                        if (FloatingView.get().getContainer() == null) {
                            FloatingView.get().attach(activity);
                        }
                        fromNotificationClose = false;
                        floatingViewIsDestory = false;
                        // The layout is chosen once, at add time, from the dark-mode flag; a later
                        // theme change does not swap it while the view stays added.
                        FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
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
                    // Set even when the view was already showing, so isPlayingCast reports true
                    // after any call that reaches this point.
                    FloatingView.get().floatType = 1;
                    updateFloatingView(true);

                    // Only the first add after start-up or after a destroy schedules a second
                    // refresh 500 ms later.
                    if (firstAddFloatingView) {
                        firstAddFloatingView = false;
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    updateFloatingView(true);
                                }
                            }
                        }, 500);


                    }
                }
            }, 500);
        }
    }

    /**
     * 子条目点击播放
     *
     * @param backListener
     */
    public void listClickPlay(CallBackListener<Boolean> backListener) {
        // Loads the URL of the item at currentPlayerIndex; an out-of-range index yields an empty
        // bean from getPlayerData, whose url is then set as the source.
        CastPlayerDataBean playerData = getPlayerData();
        if (playerData != null) {
            currentPlayerUrl = playerData.url;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentPlayerUrl);
            aliyunVodPlayerView.setLocalSource(urlSource);
            SubjectCastManager.getInstance().fromListClickPlay();
        }
    }

    public ArrayList<CastPlayerDataBean> getPlayerListData() {
        // Replaces a null list, for example one stored through setPlayerListData(null), so callers
        // always get a list object.
        if (playerListData == null)
            playerListData = new ArrayList<>();
        return playerListData;
    }

    public CastPlayerDataBean getPlayerData() {
        // Never returns null; the fresh empty bean returned for an out-of-range index is not
        // stored in the list.
        if (playerListData != null && playerListData.size() > currentPlayerIndex && currentPlayerIndex >= 0) {
            return playerListData.get(currentPlayerIndex);
        } else {
            return new CastPlayerDataBean();
        }
    }

    public void setPlayerListData(List<CastPlayerDataBean> playList) {
        // Stores the caller's list by reference, so later changes to it show up here; a List that
        // is not an ArrayList fails with ClassCastException.
        playerListData = (ArrayList<CastPlayerDataBean>) playList;
    }

    public ArrayList<CastPlayerDataBean> ColumnsBean2CastPlayerData(ArrayList<ColumnClassifyResponse.ColumnsBean> normalData) {
        ArrayList<CastPlayerDataBean> castPlayerArrayList = new ArrayList<>();
        for (int i = 0; i < normalData.size(); i++) {
            ColumnClassifyResponse.ColumnsBean itemCastBean = normalData.get(i);
            CastPlayerDataBean itemBean = new CastPlayerDataBean();
            // Entries with columnID 0 or a null name are skipped, so the result can be shorter
            // than the input.
            if (itemCastBean.columnID == 0 || itemCastBean.columnName == null) {
                continue;
            }
            itemBean.columnID = itemCastBean.getColumnID();
            // An empty start time makes isProhibitedPlay fail to parse and return false, so column
            // items are never skipped as future items.
            itemBean.articleTime = "";
            itemBean.title = itemCastBean.getColumnName();
            itemBean.url = itemCastBean.getLiveAddress();
            itemBean.pic = itemCastBean.getImgUrl();
            castPlayerArrayList.add(itemBean);
        }
        return castPlayerArrayList;
    }

    public ArrayList<CastPlayerDataBean> SvaListBean2CastPlayerData(ArrayList<TvcastProgrammeBean.SvaListBean> normalData) {
        ArrayList<CastPlayerDataBean> castPlayerArrayList = new ArrayList<>();
        for (int i = 0; i < normalData.size(); i++) {
            TvcastProgrammeBean.SvaListBean i_norm = normalData.get(i);
            CastPlayerDataBean itemBean = new CastPlayerDataBean();
            itemBean.fileID = i_norm.getFileId();
            itemBean.articleTime = i_norm.getStartTime();
            // Programme items take the columnID of the current item, so this must be called while
            // currentPlayerIndex still points at the parent column.
            itemBean.columnID = getPlayerData().columnID;
            itemBean.title = i_norm.getTitle();
            // Type 2 items use the publish URL; any other type uses the programme address.
            itemBean.url = i_norm.getType() == 2 ? i_norm.getPublishUrl() : i_norm.getSvaAddress();
            // An item without a poster borrows the current item's cover, for example a programme
            // with an empty poster shows its column's image.
            itemBean.pic = !StringUtils.isEmpty(i_norm.getPoster()) ? i_norm.getPoster() : getPlayerData().pic;
            castPlayerArrayList.add(itemBean);
        }
        return castPlayerArrayList;
    }

    public AliyunVodPlayerView getPlayer() {
        return aliyunVodPlayerView;
    }

    public void setAliyunVodPlayerView(AliyunVodPlayerView aliyunVodPlayerView1) {
        // Adopts an externally built view; unlike createBraviZo it closes no other audio and adds
        // no floating view, but it still registers the callbacks.
        aliyunVodPlayerView = aliyunVodPlayerView1;
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.setWhetherCheckTaskTop(false);
            this.addPlayerListener(aliyunVodPlayerView);
        }
    }

    /**
     * 更新悬浮窗状态和封面
     *
     * @param isPlaying 是否 正在播放
     */
    public void updateFloatingView(boolean isPlaying) {
        // Does nothing until the floating view exists; the isPlaying parameter shadows the static
        // field, while the click handler below reads the static flag through isPlaying().
        FloatingMagnetView floatingMagnetView = FloatingView.get().getView();
        if (floatingMagnetView != null) {
            ImageView startBtn = floatingMagnetView.findViewById(R.id.start_btn);
            ImageView close_btn = floatingMagnetView.findViewById(R.id.close_btn);
            ImageView left_pic = floatingMagnetView.findViewById(R.id.left_pic);
            ImageView shadow_bg = floatingMagnetView.findViewById(R.id.shadow_bg);
            ImageView shadow_play_icon = floatingMagnetView.findViewById(R.id.shadow_play_icon);
            String imgUrl = "";
            CastPlayerDataBean castResponse = getPlayerData();
            if (castResponse != null) {
                imgUrl = castResponse.pic;
            }
            // The cover is reloaded on every call, so a change of the current item shows up the
            // next time the state is refreshed.
            if (themeData.isWiFi) {
                Glide.with(ReaderApplication.getInstace())
                        .load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.holder_11)
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(left_pic);
                // The gray filter is applied only on the Wi-Fi path and only when themeGray is 1.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(left_pic);
                }
            } else {
                left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
            }
            // Playing shows the pause icon, hides the close button and shows the animated overlay;
            // paused shows the start icon and the close button.
            if (isPlaying) {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_icon.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.audio_column_list_left_gif2)
                        .apply(options)
                        .into(shadow_play_icon);
                CastNotificationManager.get().updatePlayIcon(true);
            } else {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_icon.setVisibility(View.INVISIBLE);
                CastNotificationManager.get().updatePlayIcon(false);
            }

            // The click listeners are set again on each call, replacing the earlier ones on the
            // same views.
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion the button replays; after a drag on the floating progress
                    // while playing, it seeks to the stored position and keeps playing; otherwise
                    // it toggles start and pause.
                    if (playComplete) {
                        resetProgressValue();
                        replay();
                    } else if (SeekBarFromUserTouch2 && isPlaying()) { // 悬浮窗拖动进度条后。需要拖动完成后自动播放
                        SeekBarFromUserTouch2 = false; // 进行设置播放进度值 控制暂停/开始的功能重置为false
                        if (aliyunVodPlayerView != null) {
                            aliyunVodPlayerView.seekTo(SeekBarFromUserTouchProgress);
                            SubjectCastManager.getInstance().start();
                            updateFloatingView(true);
                            CastNotificationManager.get().updateUI(false);
                        }

                    } else if (!isPlaying()) {
                        start();
                    } else {
                        pause();
                    }
                }
            });
            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.CastDialogActivity(activity);
                }
            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes false, so the player is paused rather than released, the floating
                    // view is removed and the notification is closed.
                    destoryAllAudioMedia(false);
                    Loger.d("audio", "点击了关闭按钮");
                }
            });
        }

    }

    /**
     * 播放列表弹窗
     *
     * @param activity
     * @param themeColor
     */

    public void showAudioPlayListDialog(Activity activity, int themeColor) {
        // Returns without a dialog when the list is empty or the activity is finishing or
        // destroyed; otherwise each call builds a new dialog and keeps it in audioPlayListDialog.
        if (playerListData == null || playerListData.size() == 0) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        audioPlayListDialog = new Dialog(activity);
        final Dialog audioPlayListDialogs = audioPlayListDialog;
        audioPlayListDialog.setOwnerActivity(activity);
        audioPlayListDialog.setCancelable(false);
        audioPlayListDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mWxView = activity.getLayoutInflater().inflate(R.layout.dialog_audio_play_list_layout, null);
        audioPlayListDialogs.setContentView(mWxView);
        audioPlayListDialogs.setCanceledOnTouchOutside(true);

        Window dialogWindow = audioPlayListDialogs.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//不设置边距，去掉白边
        dialogWindow.setWindowAnimations(R.style.GlobalAudioStyle);
        int navigationBarHeight = 0;
        // The navigation bar height is added only on screens up to 1808 px tall; for example a
        // height of 1800 with a 100 px bar gives 1800 * 0.55 + 100 = 1090 px.
        if (ReaderApplication.getInstace().screenHeight <= 1808 && activity != null) {
            navigationBarHeight = StatusBarUtil.getNavigationBarHeight(activity);
        }
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ReaderApplication.getInstace().screenHeight * 0.55 + navigationBarHeight));
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        audioPlayingListView = mWxView.findViewById(R.id.listView);
        RelativeLayout dialog_parent_layout = mWxView.findViewById(R.id.dialog_parent_layout);
        ImageView right_download = mWxView.findViewById(R.id.right_download);
        right_download.setVisibility(View.GONE);
        if (ReaderApplication.getInstace().isDarkMode) {
            // The layout's background drawable is recolored in place for dark mode.
            GradientDrawable background = (GradientDrawable) dialog_parent_layout.getBackground();
            background.setColor(activity.getResources().getColor(R.color.card_bg_color_dark));
        }
        // The adapter gets the current index and the parsed theme color at construction;
        // setThemeColor then applies the color passed in by the caller.
        castPlayerListAdapter = new CastPlayerListAdapter(getPlayerListData(), ReaderApplication.getInstace(), currentPlayerIndex, Color.parseColor(themeData.themeColor), themeData.isOneKeyGray);
        this.audioPlayingListView.setAdapter(castPlayerListAdapter);
        castPlayerListAdapter.setThemeColor(themeColor);
        audioPlayListDialogs.show();
    }


    /**
     * 外部调用该方法，停止该服务，并释放该播放媒体资源,true是app全部退出
     *
     * @param isDestoryAPP true:stop+destory;false:暂停播放
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP) {
        // Does nothing if no instance exists; always removes the floating view, unlike the
        // two-argument overload.
        if (mInstance != null) {
            firstAddFloatingView = true;
            FloatingView.get().floatType = 0;
            // With isDestoryAPP true this also clears mInstance, while the floating view and
            // notification calls that follow do not use the instance.
            destoryAudioManager(isDestoryAPP);
            FloatingView.get().remove();
            CastNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
    }

    /**
     * 外部调用该方法，停止该服务，并释放该播放媒体资源
     *
     * @param isDestoryAPP true:stop+destory;false:暂停播放
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP, boolean isRemoveFloating) {
        // Same steps as the one-argument version, but the floating view is removed only when
        // isRemoveFloating is true.
        if (mInstance != null) {
            firstAddFloatingView = true;
            FloatingView.get().floatType = 0;
            destoryAudioManager(isDestoryAPP);
            if (isRemoveFloating)
                FloatingView.get().remove();
            CastNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
    }

    /**
     * Asks the player itself rather than the static flag, and counts a missing player as paused;
     * get() creates the singleton if needed.
     */
    public static boolean isPause() {
        if (get().getPlayer() != null) {
            return !get().getPlayer().isPlaying();
        } else {
            return true;
        }
    }

    /**
     * 销毁媒体音源
     */
    public static void destoryAudioManager(boolean isDestoryAPP) {
        // The media is closed before mInstance is cleared, because closeMedia reaches the player
        // through get(); clearing first would create an empty instance with no player to stop.
        floatingViewIsDestory = true;
        closeMedia(isDestoryAPP);
        SubjectCastManager.getInstance().destory();
        if (isDestoryAPP && mInstance != null) { //destroy，从内存清除掉实例
            mInstance = null;
        }
    }

    /**
     * 销毁播放器
     *
     * @param isStop true:stop+destroy,false:pause
     */
    public static void closeMedia(boolean isStop) {
        // With isStop the player is stopped and then destroyed; otherwise it is only paused and
        // can resume.
        if (get().getPlayer() != null) {
            if (isStop) {
                get().getPlayer().stop();
                //会将播放器停掉然后释放
                get().getPlayer().onDestroy();
            } else {
                get().getPlayer().pause();
            }
        }
    }

    public void play(boolean fromNotificationClick) {
        // Without a network connection the call returns silently and the player state does not
        // change.
        boolean b = AudioPlayerManager.checkNetIsAvailable();
        if (!b) {

            return;
        } else {
            if (playComplete) {
                replay();
            } else {
                // This path needs a player, since getPlayer() is used without a null check; the
                // toggle follows the player's own state rather than the static flag.
                if (!getPlayer().isPlaying()) {
                    start();
                } else {
                    pause();
                }
            }
        }
    }

    /**
     * 选出在范围内的item
     */
    public int checkTimeScope(boolean todayTime, List<TvcastProgrammeBean.SvaListBean> normalList) {
        // Returns -1 unless todayTime is true; otherwise it finds the programme whose time window
        // contains the current time.
        if (!todayTime)
            return -1;
        int currIndex_select = -1;
        for (int iSel = 0; iSel < normalList.size(); iSel++) {
            TvcastProgrammeBean.SvaListBean itemSelect = normalList.get(iSel);
            String publishTimes = itemSelect.getStartTime();
            String formatTime = DateUtils.getFormatTime2(publishTimes);
            // Removing the colons turns a formatted time such as 09:30 into 0930, which parses to
            // 930, so times compare as plain HHmm integers.
            String start_time = replaceStr(formatTime);
            SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
            Date date = new Date();
            String end_time = dateFormater.format(date);
            // An item's window ends where the next one starts; the last item keeps the current
            // time as its end, so its check can never succeed.
            if (iSel + 1 <= normalList.size() - 1) {
                TvcastProgrammeBean.SvaListBean itemSelectEnd = normalList.get(iSel + 1);
                String publishTimesEnd = itemSelectEnd.getStartTime();
                String formatTimeEnd = DateUtils.getFormatTime2(publishTimesEnd);
                end_time = replaceStr(formatTimeEnd);
            }

            // With starts at 08:00, 09:30 and 11:00 and the time 10:15, item 0 (800 to 930) fails
            // and item 1 (930 to 1100) matches, giving 1.
            boolean isIn = isTimeInNow(Integer.valueOf(start_time), Integer.valueOf(end_time));
            if (isIn) {
                Loger.e("player", "在范围内:" + isIn + "----高亮index:" + iSel);
                currIndex_select = iSel;
                break;
            }
        }
        // When nothing matches, for example at 12:00 in the example above, the last item is
        // chosen; an empty list therefore returns -1.
        if (currIndex_select == -1) {
            currIndex_select = normalList.size() - 1; //高亮最后的item
        }
        Loger.e("player", "audi:" + currIndex_select);
        return currIndex_select;
    }

    /**
     * 判断当前是否在范围内
     *
     * @param star_time
     * @param end_time
     * @return
     */
    public boolean isTimeInNow(int star_time, int end_time) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
        Date date = new Date();
        String formatTime = dateFormater.format(date);
        int cur_time = Integer.parseInt(formatTime);
        // The window includes its start but not its end; a window that crosses midnight, such as
        // 2300 to 30, never matches because the end is below the start.
        return cur_time >= star_time && cur_time < end_time;
    }

    public String replaceStr(String str) {
        // Only colons are removed; any other separator stays, and Integer.valueOf in
        // checkTimeScope would then throw NumberFormatException.
        return str.replace(":", "");
    }

    public static boolean isPlayingCast() {
        // True only when a player exists and addFloatingView has set floatType to 1; createBraviZo
        // and the destroy methods set it back to 0.
        return get().getPlayer() != null && FloatingView.get().floatType == 1;
    }

    public static boolean isPlaying() {
        // Returns the static flag kept by this class, not a query to the player.
        return isPlaying;
    }


}
