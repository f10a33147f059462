package com.evmeto.news.audio.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.adapter.AudioPlayerListAdapter;
import com.evmeto.news.audio.adapter.OrderListAdapter;
import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.bean.OrderDataBean;
import com.evmeto.news.audio.download.DownloadDialogCallback;
import com.evmeto.news.audio.download.DownloadQueeActivity;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.audio.presenter.AudioEventPresenterIml;
import com.evmeto.news.audio.service.MediaService;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.audio.view.AudioArticleCallBackListener;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.ui.CastNotificationManager;
import com.evmeto.news.util.ColorUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.BlurTransformation;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.TaskCommon;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.elmevio.floatingview.FloatingMagnetView;
import com.elmevio.floatingview.FloatingView;
import com.elmevio.floatingview.MagnetViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * StaticFieldLeak is the lint check about static Context fields, and it is silenced for the whole
 * class. Statics such as the player view, mPlayState, positions, flags and path are shared with
 * other classes by direct access, while lists, adapters, focus objects and progress values live on
 * the one object returned by get(). mPlayState becomes Playing on prepare, first frame and start,
 * and NotPlaying on stop, pause, completion and error. blurSuffix is appended to picture URLs for
 * blurred backgrounds, and CrossFadeTime is the Glide fade length in milliseconds.
 */
@SuppressLint("StaticFieldLeak")
public class AudioPlayerManager {
    /**
     * 音频播放顺序的缓存
     **/
    public static final String playOrderCacheKey = "audioPlayOrderCacheKey";
    /******
     * 媒体背景图片背景
     *****/
    public static String blurSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";

    /******
     * 图片淡入切换动画耗时
     *****/
    public static int CrossFadeTime = 1000;

    /******
     * 播放状态
     *****/
    public static PlayState mPlayState = PlayState.NotPlaying;

    /*********
     * 媒体播放的有关信息
     **********/
    private static AliyunVodPlayerView mPlayer;

    /**
     * Values of dataType for showBottomDialog: the order type shows playerOrderData with
     * currentPlayOrder marked, the speed type shows playerSpeedData with currentPlaySpeedPosition,
     * and the closed type shows playerTimingClosedData with currentPlayTimingClose. Any other
     * value leaves the list null, and the method returns without a dialog.
     */
    public static final int PLAYER_ORDER_TYPE = 0x01;
    public static final int PLAYER_SPEED_TYPE = 0x02;
    public static final int PLAYER_CLOSED_TYPE = 0x03;
    /**
     * Stored by setNotificationListener; this class only keeps the reference.
     */
    public static notificationListener notificationListener;
    /**
     * Created once in setActivity from the first context it sees. checkIsRecall does nothing while
     * it is null, so no item can be checked and started that way before setActivity has run;
     * onRenderingStart also uses it for column statistics.
     */
    public static AudioEventPresenterIml audioEventPresenterIml;
    /**
     * Cleared by the first play call and set back to true by destoryAudioManager.
     */
    public static volatile boolean firstClickPlay = true;
    /**
     * Index of the current item in playerListData. setPath, playNext and playLast move it, and
     * checkPlayWhichOne briefly sets it to -1 so that playNext lands on 0. Readers such as
     * getCurrentPlayingData and updateFloatingView check it against the list size before indexing.
     */
    public static volatile int audioPlayingPosition = 0;
    /**
     * Kept equal to audioPlayingPosition whenever an item is chosen here, and reset to -1 on
     * teardown, so -1 means nothing is selected.
     */
    public static volatile int columnListPlayingPosition = -1;
    /**
     * File ID of the loaded item, or -1 when none. Each item change first compares it with the new
     * file ID and zeroes currentDuration and currentBufferDuration only when the two differ, so
     * reselecting the same file keeps its progress. getCurrentPlayingData returns null unless it
     * is above 0.
     */
    public static volatile long audioListPlayingID = -1;
    /**
     * Column ID of the loaded item. It is set together with audioListPlayingID and reset to -1 on
     * full teardown.
     */
    public static volatile long audioListPlayingColumnID = -1;
    public static int RecListColumnId = -1;
    public static volatile Activity audioPlayingActivity = null;
    /**
     * True from onPrepared until completion, an error or teardown. setPlayerSpeed applies a speed
     * only while it is true.
     */
    public static boolean isPrepared = false;
    /**
     * Set when the player reports completion and cleared by the next first frame. The floating
     * start button uses it to restart or advance instead of toggling, and requestAudioFocus uses
     * it to replay a one-item list from the start.
     */
    public static boolean playComplete;
    /**
     * True after a pause or stop and false once playback starts or a first frame arrives;
     * destoryAudioManager sets it true or false depending on its mode.
     */
    public static boolean isPause = false;
    /**
     * One-shot flag. play(true) on the last item consumes and clears it, and then advances only if
     * playback had completed.
     */
    public static boolean isFromNotifationClickPauseAndStart = false;
    /**
     * While true in order 1, a withdrawn item found by a type 0 check is skipped with playNext
     * instead of being left in place. recBtnPlay acts only while it is true, and teardown clears
     * it.
     */
    public static boolean isPlayingRecList = false;
    /**
     * URL or file path of the current item. setPath and checkIsRecall store an empty string
     * instead of null. checkNetIsAvailable looks for the downloads folder in it, and mediaEvent
     * takes its last dot-separated part as the format.
     */
    public static String path = "";
    /**
     * Play order. With 0, playback stops after the last item completes. With 1, the current item
     * is checked and replayed on completion through checkIsRecall, and stepping past either end
     * wraps when the list has two or more items. With 2, playback always advances and wraps.
     * setActivity restores it from preferences.
     */
    public static int currentPlayOrder = 0;
    //当前播放速度
    public static float currentPlaySpeed = 0;
    //当前播放速度对应位置
    public static int currentPlaySpeedPosition = 0;
    //当前播放定时关闭
    public static int currentPlayTimingClose = 0;
    public static boolean currentListOrderType = true;
    /**
     * Host activity given to setActivity; it is used to build the player view and to start the
     * download queue screen.
     */
    public static Activity activity;
    /**
     * Set in setActivity, preferring the context from AudioDialogActivity.getContext1() and
     * falling back to the activity. Toasts, resources, preferences, the audio service lookup and
     * the network checks all read it.
     */
    public static Context context;
    /**
     * Most recently built order, speed or timer sheet. Each showBottomDialog call replaces it, and
     * showOrHidePlayerTypeDialog acts on whichever one is stored.
     */
    private static Dialog orderAndSpeedDialog = null;
    /**
     * Most recently built playlist sheet, closed by its download button and by
     * showOrHidePlayerListDialog.
     */
    private static Dialog audioPlayListDialog = null;
    /**
     * 1 selects the 4:3 placeholder and any other value the 16:9 one; the value is also passed on
     * when the floating picture opens the audio detail screen.
     */
    public static int ratio = 1;//1:4:3 ,2:16:9
    public static boolean fromTimingClose = false;
    /**
     * False once addFloatingView has run, and true again after destoryAudioManager.
     */
    public static volatile boolean floatingViewIsDestory = true;
    /**
     * Set when the article check reports the item as withdrawn, and cleared when a first frame
     * renders or a new start or player build begins. While set, play refuses to start non-local
     * media, and updateCenterUiView blanks the texts when currentItemIsNoMedia is not also set.
     */
    public static volatile boolean currentItemIsRecall = false;
    /**
     * Set when the item has no URL, is withdrawn, or the player reports an empty URL. It is
     * cleared by a first frame or when checkIsRecall finds a non-blank URL. While it is set, play
     * shows the floating view and refreshes the notification but starts nothing unless the media
     * is local.
     */
    public static volatile boolean currentItemIsNoMedia = false;

    /**
     * Set by checkNetIsAvailable when path contains the downloads folder, and this class assigns
     * it only while it is false. When true, play goes ahead without a network and
     * checkNetIsAvailable skips its toast.
     */
    public static volatile boolean isLocalMedia = false;

    public static  boolean playingMobLinkAudio = true;
    public static boolean SeekBarFromUserTouch = false;
    /**
     * When set while playback is stopped, the floating start button seeks to
     * SeekBarFromUserTouchProgress and resumes instead of toggling, then clears this flag.
     */
    public static boolean SeekBarFromUserTouch2 = false;
    public static int SeekBarFromUserTouchProgress = 0;


    /**
     * Created once by openMediaService, and the same Intent is reused for every later bind.
     */
    private Intent mediaIntent = null;
    /**
     * Flipped by the service connection callbacks; openMediaService makes a new connection object
     * whenever it is false.
     */
    private boolean serviceIsConnection;
    /**
     * String forms of the current item's column and file IDs, "0" when none. checkIsRecall parses
     * them back to integers for the article request, and onRenderingStart sends them with the
     * statistics event.
     */
    public String columnID = "0";
    public String fileID = "0";
    /**
     * Static so that destoryAudioManager can unbind it without an instance.
     */
    private static ServiceConnection serviceConnection;

    /**
     * Fetched from context the first time initAudioFocus runs; requestAudioFocus on API 26 and
     * above relies on that having happened.
     */
    private AudioManager mAudioManager;
    /**
     * Focus listener attached to mFocusRequest, and the only listener here that reacts to focus
     * loss.
     */
    private AudioManager.OnAudioFocusChangeListener mListener;
    /**
     * Built only on API 21 and above, so it stays null on older devices.
     */
    private AudioAttributes mAttribute;
    /**
     * Built only on API 26 and above; requestAudioFocus and abandonAudioFocus use it there.
     */
    private AudioFocusRequest mFocusRequest;
    /**
     * Time of the last accepted click in milliseconds. isFastDoubleClick and requestAudioFocus
     * share it, and requestAudioFocus stamps it when playback starts.
     */
    private static long lastClickTime1;
    /**
     * volatile so the double-checked creation in get() publishes a fully built instance.
     */
    private static volatile AudioPlayerManager mInstance;

    /**
     * Rows for the order, timer and speed sheets. Each list is replaced as a whole by its setter.
     */
    private ArrayList<OrderDataBean> playerOrderData = new ArrayList<>();
    private ArrayList<OrderDataBean> playerTimingClosedData = new ArrayList<>();
    public ArrayList<OrderDataBean> playerSpeedData = new ArrayList<>();
    /**
     * The playlist every position index points into. Only setPlayListData replaces its contents,
     * and an empty input leaves the old list in place.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> playerListData = new ArrayList<>();

    /**
     * Last reported play position in milliseconds; mediaEvent multiplies it by 0.001 to get
     * seconds. It is zeroed when a different file is selected.
     */
    public long currentDuration;
    /**
     * Last reported buffered position, zeroed together with currentDuration.
     */
    public long currentBufferDuration;
    /**
     * Total length read from MediaInfo at the first frame. It is zeroed for withdrawn items and by
     * resetProgressValue.
     */
    public long duration;

    private TextView dialog_title;
    private ListView orderListView;
    /**
     * Grey mode. It is passed to the player view and the adapters, and it turns the loaded images
     * grey.
     */
    public boolean isGray;
    /**
     * Stored theme color. 0 counts as unset, in which case the sheet methods adopt the color
     * passed to them.
     */
    public int themeColor;
    private OrderListAdapter orderListAdapter;
    private ListView audioPlayingListView;
    /**
     * Adapter of the playlist sheet, rebuilt each time that sheet opens.
     */
    public AudioPlayerListAdapter audioPlayerListAdapter;

    /**
     * Passed to every AudioNotificationManager.updateUI call made here.
     */
    public static volatile boolean isLockScreen = false;

    /**
     * Reset to false by addFloatingView; this class only clears it.
     */
    public boolean fromNotificationClose = false;
    /**
     * File IDs the article check reported as withdrawn. One is appended per failed check, so the
     * same ID can appear more than once.
     */
    public LinkedList<String> recallIDList = new LinkedList<>();
    /**
     * Cleared by play and set by the first frame or an error. onPrepared's 500 ms check reads it
     * to decide whether to call play itself.
     */
    boolean isonRenderingStart = false;

    /**
     * Private so that the only instance comes from get().
     */
    private AudioPlayerManager() {

    }

    /**
     * Binds the manager to a screen. It stores the activity, picks the context, restores
     * currentPlayOrder from preferences, and creates the event presenter if none exists yet. Call
     * it before anything that reads context.
     */
    public static void setActivity(Activity mActivity) {
        activity = mActivity;
        context = AudioDialogActivity.getContext1() != null ? AudioDialogActivity.getContext1() : activity;
        initScreenListener();
        // Reads the order saved under playOrderCacheKey by setPlayerOrderTypeCache, or 0 when
        // nothing has been saved.
        int anInt = SharedPreferencesUtils.getInt(context, playOrderCacheKey, 0);
        currentPlayOrder = anInt;
        // Only the first call creates the presenter, so it keeps the context of that first call.
        if (audioEventPresenterIml == null)
            audioEventPresenterIml = new AudioEventPresenterIml(context);
    }

    private static void initScreenListener() {
    }

    /**
     * Saves currentPlayOrder under playOrderCacheKey so setActivity can restore it later.
     */
    public void setPlayerOrderTypeCache() {
        SharedPreferencesUtils.putInt(context, playOrderCacheKey, currentPlayOrder);
    }

    /**
     * Stores the color and grey flag used when the player view and adapters are created; the
     * player view takes them only when it is first built.
     */
    public void setThemeColor(int themeColor, boolean isGray) {
        this.themeColor = themeColor;
        this.isGray = isGray;
    }

    /**
     * Returns the single instance, creating it under a lock on FloatingView.class with the usual
     * double check. The first creation also starts and binds MediaService.
     */
    public static AudioPlayerManager get() {
        initScreenListener();

        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    // The nested get() inside the lock finds mInstance already set and returns it,
                    // so openMediaService runs once for each instance created.
                    mInstance = new AudioPlayerManager();
                    get().openMediaService();
                }
            }
        }
        return mInstance;
    }

    public static void setNotificationListener(AudioPlayerManager.notificationListener listener) {
        notificationListener = listener;
    }

    /**
     * Single-method callback stored by setNotificationListener.
     */
    public interface notificationListener {
        void closeNotification();
    }

    /**
     * Coarse state kept in mPlayState; buffering, preparing and completion are tracked by separate
     * flags.
     */
    public enum PlayState {
        Playing, NotPlaying,
    }

    /**
     * Starts MediaService as work once, then binds to it on every call with BIND_AUTO_CREATE. A
     * fresh ServiceConnection is made whenever none exists or the last one is not connected.
     */
    public void openMediaService() {
        if (mediaIntent == null) {
            mediaIntent = new Intent(ReaderApplication.getInstace(), MediaService.class);
            AudioService.enqueueWork(ReaderApplication.getInstace(),mediaIntent);
        }
        if (serviceConnection == null || !serviceIsConnection) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    serviceIsConnection = true;
                    Loger.d("audio", "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serviceIsConnection = false;
                    Loger.d("audio", "onServiceDisconnected");
                }
            };
        }
        // The bind runs on each call, including when a connection is already up.
        ReaderApplication.getInstace().bindService(mediaIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds and shows the bottom sheet for speed, play order or timed close, chosen by dataType,
     * with the current choice passed to OrderListAdapter. Nothing is shown when the chosen list is
     * empty, when dataType is unknown, or when activity is null, finishing or destroyed.
     */
    @SuppressLint("InflateParams")
    public void showBottomDialog(AudioDialogActivity activityDialog, TextView audio_speed_btn, Activity activity, String
            title, final int dataType, int themeColor) {
        ArrayList<OrderDataBean> tempData = null;
        int currentT = 0;
        // The speed branch has no early return of its own; the shared empty check below covers it,
        // as it covers an unknown dataType whose list stays null.
        if (dataType == PLAYER_SPEED_TYPE) {
            tempData = playerSpeedData;
            currentT = currentPlaySpeedPosition;
        } else if (dataType == PLAYER_ORDER_TYPE) {
            if (playerOrderData == null || playerOrderData.size() == 0) {
                return;
            }
            tempData = playerOrderData;
            currentT = currentPlayOrder;
        } else if (dataType == PLAYER_CLOSED_TYPE) {
            if (playerTimingClosedData == null || playerTimingClosedData.size() == 0) {
                return;
            }
            tempData = playerTimingClosedData;
            currentT = currentPlayTimingClose;
        }

        if (tempData == null || tempData.size() == 0) {
            return;
        }


        if (activity == null || (activity != null &&
                (activity.isFinishing()
                        || activity.isDestroyed())))
            return;

        // Overwrites the static reference, so showOrHidePlayerTypeDialog controls only the newest
        // sheet.
        orderAndSpeedDialog = new Dialog(activity);
        orderAndSpeedDialog.setOwnerActivity(activity);
        orderAndSpeedDialog.setCancelable(false);
        orderAndSpeedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载视图
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_audio_type_layout, null);
        orderAndSpeedDialog.setContentView(view);
        orderAndSpeedDialog.setCanceledOnTouchOutside(true);

        Window window = orderAndSpeedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // Zero padding plus a MATCH_PARENT width makes the sheet span the full screen width along
        // the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.GlobalAudioStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Transparent window, so only the layout's own background is drawn; in dark mode that
        // background is recolored below.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_title = view.findViewById(R.id.dialog_title);

        LinearLayout dialog_parent_layout = view.findViewById(R.id.dialog_parent_layout);
        orderListView = view.findViewById(R.id.listView);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderAndSpeedDialog.dismiss();
            }
        });

        if (ReaderApplication.getInstace().isDarkMode) {
            // The cast assumes the layout background is a GradientDrawable shape, and its fill is
            // replaced with the dark card color.
            GradientDrawable myGrad = (GradientDrawable) dialog_parent_layout.getBackground();
            myGrad.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        dialog_title.setText(title);
        // The adapter gets the dialog activity and the speed button, and starts with the stored
        // theme color.
        orderListAdapter = new OrderListAdapter(activityDialog, audio_speed_btn, tempData, ReaderApplication.getInstace(), dataType, currentT, this.themeColor);
        orderListView.setAdapter(orderListAdapter);
        // When no theme color is stored yet, the parameter is stored and applied to the adapter. A
        // stored non-zero color wins over the parameter.
        if (this.themeColor == 0) {
            orderListAdapter.setThemeColor(this.themeColor = themeColor);
        }
        orderAndSpeedDialog.show();
    }

    /**
     * Shows the playlist sheet with the current item marked and a download button that opens the
     * download queue. It returns without showing anything when the list is empty or when activity
     * is null, finishing or destroyed.
     */
    public void showAudioPlayListDialog(Activity activity, int themeColor) {
        if (playerListData == null || playerListData.size() == 0) {
            return;
        }
        if (activity == null || (activity != null &&
                (activity.isFinishing()
                        || activity.isDestroyed())))
            return;

        audioPlayListDialog = new Dialog(activity);
        audioPlayListDialog.setOwnerActivity(activity);
        audioPlayListDialog.setCancelable(false);
        audioPlayListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载视图
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_audio_play_list_layout, null);
        audioPlayListDialog.setContentView(view);
        audioPlayListDialog.setCanceledOnTouchOutside(true);

        Window window = audioPlayListDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.GlobalAudioStyle);

        // A navigation bar height is added only on screens up to 1808 pixels tall, and only when
        // context exists.
        int bootomBarHeight = 0;
        if (ReaderApplication.getInstace().screenHeight <= 1808
                && context != null) {
            bootomBarHeight = StatusBarUtil.getNavigationBarHeight(context);
        }

        // Example: a screenHeight of 1800 gives 1800 × 0.55 = 990 plus the bar height, while a
        // screenHeight of 2400 gives 1320 with nothing added.
        int selfheight = (int) (ReaderApplication.getInstace().screenHeight * 0.55 + bootomBarHeight);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, selfheight);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        audioPlayingListView = view.findViewById(R.id.listView);
        RelativeLayout dialog_parent_layout = view.findViewById(R.id.dialog_parent_layout);
        ImageView right_download = view.findViewById(R.id.right_download);

        if (ReaderApplication.getInstace().isDarkMode) {
            GradientDrawable myGrad = (GradientDrawable) dialog_parent_layout.getBackground();
            myGrad.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }


        right_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too quickly after the previous one.
                if (ViewUtil.isFastDoubleClick())
                    return;
                //关闭当前弹窗
                if (null != audioPlayListDialog && audioPlayListDialog.isShowing()) {
                    audioPlayListDialog.dismiss();
                }

                // The sheet is already closed at this point, so an offline tap ends with just the
                // toast.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }

                // The stored preference is a string. Boolean.valueOf treats only "true", in any
                // case, as true, so a missing value means false.
                boolean wifiDownload = Boolean.valueOf(SharedPreferencesUtils.getString(context, "not_wifi_status_download_cache_"));

                // Wi-Fi always allows downloading; other networks need the preference to be true.
                boolean canDownload = NetworkUtils.isWifi(context) ? true : wifiDownload;

                if (!canDownload) {
                    // Without that permission the download manager asks first, and the queue
                    // screen opens only if the user agrees.
                    ReaderApplication.getInstace().downloadManager.showDialog(context, "2", new DownloadDialogCallback() {
                        @Override
                        public void downloadDialogCallback(boolean isAgree) {
                            if (isAgree) {
                                Intent intent = new Intent(activity, DownloadQueeActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(activity, DownloadQueeActivity.class);
                    activity.startActivity(intent);
                }

            }
        });

        // Built with the current position so the playing row can be marked.
        audioPlayerListAdapter = new AudioPlayerListAdapter(playerListData, ReaderApplication.getInstace(), audioPlayingPosition, this.themeColor, isGray);
        audioPlayingListView.setAdapter(audioPlayerListAdapter);
        // Same fallback as in showBottomDialog: a stored color of 0 takes the parameter.
        if (this.themeColor == 0) {
            audioPlayerListAdapter.setThemeColor(this.themeColor = themeColor);
        }
        audioPlayListDialog.show();
    }

    /**
     * Replaces the timer rows in place, so the list object itself stays the same.
     */
    public void setPlayTimingCloseData(ArrayList<OrderDataBean> data) {
        playerTimingClosedData.clear();
        playerTimingClosedData.addAll(data);
    }

    /**
     * Replaces the speed rows and marks row 1 as the current one.
     */
    public void setPlaySpeedData(ArrayList<OrderDataBean> data) {
        playerSpeedData.clear();
        playerSpeedData.addAll(data);
        currentPlaySpeedPosition = 1;
    }

    /**
     * Replaces the order rows in place.
     */
    public void setOrderPlayData(ArrayList<OrderDataBean> data) {
        playerOrderData.clear();
        playerOrderData.addAll(data);
    }

    /**
     * Dismisses the stored sheet only when isDismiss is true and the sheet is showing. Every other
     * case calls show(), including isDismiss true on a sheet that is already hidden. Does nothing
     * before any sheet has been built.
     */
    public static void showOrHidePlayerTypeDialog(boolean isDismiss) {
        if (orderAndSpeedDialog != null) {
            if (isDismiss && orderAndSpeedDialog.isShowing()) {
                orderAndSpeedDialog.dismiss();
            } else {
                orderAndSpeedDialog.show();
            }
        }
    }

    /**
     * Same rule, applied to the stored playlist sheet.
     */
    public static void showOrHidePlayerListDialog(boolean isDismiss) {
        if (audioPlayListDialog != null) {
            if (isDismiss && audioPlayListDialog.isShowing()) {
                audioPlayListDialog.dismiss();
            } else {
                audioPlayListDialog.show();
            }
        }
    }

    /**
     * Copies a non-empty list into playerListData; an empty one is ignored.
     */
    public void setPlayListData(List<AudioColumnsBean.ColumnBean.ListBean> data) {
        if (data.size() > 0) {
            playerListData.clear();
            playerListData.addAll(data);
            // When path is null, the first item becomes the source and its IDs are stored as
            // strings.
            if (path == null && playerListData.size() > 0) {
                path = playerListData.get(0).getAudioUrl();
                columnID = playerListData.get(0).getColumnID() + "";
                fileID = playerListData.get(0).getFileID() + "";
            }
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Makes position the current item, updates the IDs and path, and loads the source into the
     * player without starting it. position must be a valid index, and progress is zeroed only when
     * the file ID changes.
     */
    public void setPath(int position, String path) {
        audioPlayingPosition = position;
        columnListPlayingPosition = position;
        if (AudioPlayerManager.audioListPlayingID != getPlayerListData().get(position).getFileID()) {
            currentDuration = 0;
            currentBufferDuration = 0;
        }
        AudioPlayerManager.audioListPlayingID = getPlayerListData().get(position).getFileID();
        AudioPlayerManager.audioListPlayingColumnID = getPlayerListData().get(position).getColumnID();
        // The static field gets an empty string instead of null. The parameter, not the field,
        // goes to setPlaySource, which handles blank values itself.
        AudioPlayerManager.path = path != null ? path : "";
        // audioPlayingPosition was set from position above, so these lines read the same item.
        columnID = playerListData.get(audioPlayingPosition).getColumnID() + "";
        fileID = playerListData.get(audioPlayingPosition).getFileID() + "";
        setPlaySource(path);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect playback indexing.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getPlayerListData() {
        return playerListData;
    }

    /**
     * Returns the current item only when the position is in range and a file ID above 0 is loaded.
     * Otherwise it returns null, and mediaEvent then reports nothing.
     */
    public AudioColumnsBean.ColumnBean.ListBean getCurrentPlayingData() {
        if (audioPlayingPosition >= 0 && get().getPlayerListData().size() > audioPlayingPosition
                && AudioPlayerManager.audioListPlayingID > 0) {
            return getPlayerListData().get(audioPlayingPosition);
        }
        return null;
    }

    public AliyunVodPlayerView getPlayer() {
        return mPlayer;
    }

    /**
     * Stops the other audio players, builds this player if needed, and loads the current path.
     * With a blank path it marks the item as having no media, shows a toast, tells observers, and
     * shows the floating view in its paused look.
     */
    public void initBraviZo() {
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        // createBraviZo swallows its exceptions, so the player can still be null here.
        createBraviZo();
        if (mPlayer == null)
            return;

        if (!StringUtils.isBlank(path))
            setPlaySource(path);
        else {
            mPlayState = PlayState.NotPlaying;
            currentItemIsNoMedia = true;
            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
            SubjectAudioManager.getInstance().noMediaSource();
            addFloatingView();
            updateFloatingView(false);
        }
    }

    /**
     * Builds the player view once and wires every callback; later calls do nothing while mPlayer
     * exists. An exception is printed, and any callbacks after the failing step stay unwired.
     */
    private void createBraviZo() {
        try {
            if (mPlayer == null) {
                //初始化播放器
                mPlayer = new AliyunVodPlayerView(context, activity, themeColor, isGray, "");
                mPlayer.setWhetherCheckTaskTop(false);
                mPlayer.setActivity(activity);

                // Play-while-caching writes into audio_save_cache under the app's storage path,
                // with the inline limits of 3600 seconds and 300 MB.
                String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace()) + "/audio_save_cache";
                //开启边播边存
                mPlayer.setPlayingCache(true, sdDir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
                // Auto-play is turned off just below, so loading a source never starts sound by
                // itself. Playback starts from requestAudioFocus or from the onPrepared fallback.
                mPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                //设置时不自动播放
                mPlayer.setAutoPlay(false);


                //设置缓冲监听
                mPlayer.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.OnPlayerBufferInfoListener() {
                    // The buffered position is stored for readers and forwarded to observers.
                    @Override
                    public void mOutPlayerBufferInfoListener(long currBuffer) {
                        currentBufferDuration = currBuffer;
                        SubjectAudioManager.getInstance().bufferListener(currBuffer);
                    }
                });

                //设置播放进度监听
                mPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                    // The play position is stored in currentDuration and forwarded; mediaEvent
                    // later reports it in seconds.
                    @Override
                    public void mOutPlayerInfoListener(long currPos) {
                        currentDuration = currPos;
                        SubjectAudioManager.getInstance().playInfoListener(currPos);
                    }
                });

                //loading监听
                if (mPlayer.getPlayer() != null)
                    mPlayer.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        // Loading begin and end are only forwarded to observers, and the progress
                        // callback is ignored. This listener is attached only when the inner
                        // player exists.
                        @Override
                        public void onLoadingBegin() {
                            Loger.d("audio", "loading start");
                            SubjectAudioManager.getInstance().loadingStart();
                        }

                        @Override
                        public void onLoadingProgress(int i, float v) {

                        }

                        @Override
                        public void onLoadingEnd() {
                            Loger.d("audio", "onLoadingEnd");
                            SubjectAudioManager.getInstance().loadingEnd();
                        }
                    });

                //缓冲开始时上报事件
                mPlayer.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
                    // Each buffering start is reported as a MediaBuffered event.
                    @Override
                    public void OnLoadingBegin() {
                        mediaEvent("MediaBuffered");
                    }

                    @Override
                    public void OnLoadingEnd() {

                    }
                });


                // On completion the flags are updated before checkPlayWhichOne(false) runs, so the
                // next-item logic and the floating button see a finished, unprepared player. In
                // order 0 at the last item nothing further starts.
                mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        mediaEvent("ended");
                        mPlayState = PlayState.NotPlaying;
                        isPrepared = false;
                        playComplete = true;
                        Loger.d("audio", "onCompletion");
                        updateFloatingView(false);
                        checkPlayWhichOne(false);
                        SubjectAudioManager.getInstance().onCompletion();
                    }
                });
                // Prepared means playable, so the state becomes Playing and a fallback is
                // scheduled. If no first frame has arrived 500 ms later, play(false) is called;
                // because the player is not playing, that call takes the start branch and requests
                // focus.
                mPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        mediaEvent("play");
                        mPlayState = PlayState.Playing;
                        isPrepared = true;
                        Loger.d("audio", "onPrepared");
                        //延迟500毫秒，若onRenderingStart仍未回调则调用play
                        final Handler[] handler = {new Handler()};
                        handler[0].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isonRenderingStart) {
                                    play(false);
                                }
                                handler[0].removeCallbacksAndMessages(null);
                                handler[0] = null;
                            }
                        }, 500);


                    }
                });
                // The first rendered frame confirms playback. It clears the withdrawn, no-media,
                // complete and pause flags, sets isonRenderingStart so the prepared fallback
                // stands down, reads the duration, and sends column statistics with firstLoadRetry
                // reset to 0.
                mPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        mPlayState = PlayState.Playing;
                        currentItemIsRecall = false;
                        currentItemIsNoMedia = false;
                        playComplete = false;
                        isPause = false;
                        isonRenderingStart = true;
                        Loger.d("audio", "onRenderingStart");
                        updateFloatingView(true);
                        MediaInfo mediaInfo = mPlayer.getMediaInfo();
                        if (mediaInfo != null) {
                            int d = mediaInfo.getDuration();
                            duration = d;
                            SubjectAudioManager.getInstance().firstFrameStart(d);
                        }
                        //统计
                        if (audioEventPresenterIml != null) {
                            audioEventPresenterIml.firstLoadRetry = 0;
                            audioEventPresenterIml.addColumnStatEvent(columnID, fileID);
                        }
                    }
                });

                // Every error marks the player stopped and unprepared. isonRenderingStart is set
                // to true so a pending onPrepared fallback does not call play.
                mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mediaEvent("error");
                        mPlayState = PlayState.NotPlaying;
                        isPrepared = false;
                        isonRenderingStart = true;
                        Loger.i("audio", ",errorCode:" + errorInfo.getCode());
                        // A loading timeout retries the same source, and an empty URL marks the
                        // item as having no media. Other codes only get the state reset and the
                        // notification refresh.
                        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                            ToastUtils.show("正在重试，请稍后");
                            if (mPlayer != null)
                                mPlayer.reTry();
                        } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                            currentItemIsNoMedia = true;
                            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
                            SubjectAudioManager.getInstance().noMediaSource();
                            updateFloatingView(false);
                        }
                        AudioNotificationManager.get().updateUI(isLockScreen);
                    }
                });
            }
        } catch (Exception e) {
            //Record a exception
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on a list row. It stops current playback, then checks the selected item with
     * type 0 if the position lies within the list; an out-of-range position does nothing after the
     * stop.
     */
    public void listClickPlay(CallBackListener<Boolean> backListener) {
        if (mPlayState == PlayState.Playing) {
            stop();
        }
        List<AudioColumnsBean.ColumnBean.ListBean> audioBoList
                = getPlayerListData();
        if (null != audioBoList && audioBoList.size() > audioPlayingPosition) {
            checkIsRecall(0, backListener);
        }
    }

    /**
     * Asks the presenter whether the current item's article still exists, then acts on type, which
     * tells where the call came from. Type 0 comes from a list tap, a completion or the
     * recommendation button, 1 from playNext, 2 from playLast, and 3 from a step in order 1. On
     * success the current item is loaded and played; on failure the walk continues in the
     * direction of type. Nothing happens without a network or without a presenter, and
     * backListenerParent receives result.success.
     */
    private void checkIsRecall(int type, CallBackListener<Boolean> backListenerParent) {
        if (getPlayerListData() != null && getPlayerListData().size() > audioPlayingPosition) {
            // The string IDs are refreshed from the current item before the request is sent.
            fileID = getPlayerListData().get(audioPlayingPosition).getFileID() + "";
            columnID = getPlayerListData().get(audioPlayingPosition).getColumnID() + "";
            // checkNetIsAvailable shows the toast itself, so here the call simply stops.
            boolean isAvailable = checkNetIsAvailable();
            if (!isAvailable)
                return;
            if (audioEventPresenterIml != null) {
                audioEventPresenterIml.getArticle(Integer.valueOf(fileID), Integer.valueOf(columnID), new AudioArticleCallBackListener<AudioArticleParentBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AudioArticleParentBean result) {
                        if (backListenerParent != null) {
                            backListenerParent.onSuccess(result.success);
                        }
                        // Withdrawn article: the ID is recorded, the item is flagged as withdrawn
                        // and without media, progress is zeroed, and observers are told before
                        // deciding whether to skip.
                        if (!result.success) {
                            recallIDList.add(fileID);
                            currentItemIsRecall = true;
                            currentItemIsNoMedia = true;
                            currentDuration = 0;
                            duration = 0;
                            currentBufferDuration = 0;
                            SubjectAudioManager.getInstance().articleRecall(audioPlayingPosition,fileID);
                            // In order 1, a type 0 check outside the recommendation list stays on
                            // the withdrawn item. With type 1, or while the recommendation list
                            // plays, it skips forward; type 2 skips back, and type 3 stops after
                            // the toast.
                            if (AudioPlayerManager.currentPlayOrder == 1) {
                                if (type == 0 && !AudioPlayerManager.isPlayingRecList) {
                                    return;
                                }
                                ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                Loger.e("audio", "这一条被撤稿了，自动播放下一条");
                                if (type == 1 || AudioPlayerManager.isPlayingRecList)
                                    playNext();
                                else if (type == 2)
                                    playLast();
                            } else {
                                ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                Loger.e("audio", "这一条被撤稿了，自动播放下一条");
                                // In the other orders, types 0 and 1 skip forward, 2 skips back,
                                // and 3 only shows the toast. Example: a withdrawn item at
                                // position 2 reached through playNext (type 1) makes playNext try
                                // position 3.
                                if (type == 0)
                                    playNext();
                                else if (type == 1)
                                    playNext();
                                else if (type == 2)
                                    playLast();
                            }
                        } else {
                            // The article exists, so the row's withdrawn mark is cleared.
                            getPlayerListData().get(AudioPlayerManager.audioPlayingPosition).setRecall(false);
                            boolean b = false;
                            String audioUrl = getPlayerListData().get(audioPlayingPosition).getAudioUrl();
                            // b records whether the URL differs from the current path. In order 1
                            // with type 0 it decides between loading the new URL and replaying the
                            // current one.
                            if (!path.equals(audioUrl)) {
                                b = true;
                            }
                            path = audioUrl != null ? audioUrl : "";
                            // A blank URL marks the item as having no media, which makes the play
                            // calls below stop early.
                            if (StringUtils.isBlank(path)) {
                                currentItemIsNoMedia = true;
                            } else {
                                currentItemIsNoMedia = false;
                            }

                            SubjectAudioManager.getInstance().playingArticleData(result.data);

                            // Order 1: progress is zeroed only for a new file. Type 0 loads and
                            // plays a changed URL or replays an unchanged one, type 3 always loads
                            // and plays, and types 1 and 2 go through checkPlayWhichOne(true),
                            // which comes back here as type 3.
                            if (AudioPlayerManager.currentPlayOrder == 1) {
                                if (audioListPlayingID != getPlayerListData().get(audioPlayingPosition).getFileID()) {
                                    currentDuration = 0;
                                    currentBufferDuration = 0;
                                }
                                audioListPlayingID = getPlayerListData().get(audioPlayingPosition).getFileID();
                                //是否播放当前列表
                                if (getPlayer() != null) {
                                    Loger.e("audio", "audioPlayingPosition:" + audioPlayingPosition + "    type:" + type);
                                    if (type == 0) {
                                        if (b) {
                                            setPath(audioPlayingPosition, path);
                                            play(false);
                                        } else {
                                            getPlayer().rePlay();
                                        }
                                    } else if (type == 3) {
                                        setPath(audioPlayingPosition, getPlayerListData().get(audioPlayingPosition).getAudioUrl());
                                        play(false);
                                    } else
                                        checkPlayWhichOne(true);
                                } else {
                                    // With no player yet, play builds one through initBraviZo,
                                    // which loads path.
                                    play(false);
                                }
                            } else {
                                // Other orders: types 0, 1 and 2 load and play the current item,
                                // and 1 and 2 also tell observers which way the step went.
                                if (type == 0) {
                                    setPath(audioPlayingPosition, getPlayerListData().get(audioPlayingPosition).getAudioUrl());
                                    play(false);
                                } else if (type == 1) {
                                    setPath(audioPlayingPosition, getPlayerListData().get(audioPlayingPosition).getAudioUrl());
                                    play(false);
                                    SubjectAudioManager.getInstance().playNext();
                                } else if (type == 2) {
                                    setPath(audioPlayingPosition, getPlayerListData().get(audioPlayingPosition).getAudioUrl());
                                    play(false);
                                    SubjectAudioManager.getInstance().playLast();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(AudioArticleParentBean result) {
                        // A failed request only shows the network toast; path and flags stay as
                        // they were.
                        ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    }
                });
            }
        }

    }

    /*当前播放完毕 根据切换情况判断哪种行为 */
    public void checkPlayWhichOne(boolean fromUser) {
        // Decides what follows a finished item or a user step, and does nothing without a network.
        // Order 0 steps forward, except at the last item, where a user step wraps to 0 and an
        // automatic one stops. Order 1 checks the current item again, as type 3 for a user step
        // and type 0 otherwise. Order 2 steps forward.
        boolean b = checkNetIsAvailable();
        if (!b)
            return;
        if (currentPlayOrder == 0) {
            if (AudioPlayerManager.audioPlayingPosition == playerListData.size() - 1) {
                if (fromUser) {
                    // With -1, playNext computes index 0. Example: with three items at position 2,
                    // playback moves to position 0.
                    audioPlayingPosition = -1;
                    playNext();
                } else {
                    Loger.d("audio", "最后一个了，播放完成后停止");
                }
            } else {
                playNext();
            }
        } else {
            if (currentPlayOrder == 1) {
                checkIsRecall(fromUser ? 3 : 0, null);
            } else {
                playNext();
            }
        }
    }

    /**
     * Handles the recommendation list's button, but only while that list is playing: 1 checks and
     * starts the current item, and 2 toggles between stop and play.
     */
    public void recBtnPlay(int playOrPause) {
        if (isPlayingRecList) {
            if (playOrPause == 1) {
                checkIsRecall(0, null);
            } else if (playOrPause == 2) {
                if (mPlayState == AudioPlayerManager.PlayState.Playing) {
                    stop();
                } else {
                    play(false);
                }
            }
        }
    }

    /**
     * Toggles playback of the current item, building the player first when none exists. It gives
     * up without a network unless the media is local, and a withdrawn or no-media item counts as
     * no network. With isFromNotificationClick on the last item it first runs checkPlayWhichOne,
     * and the toggle below still runs afterwards.
     */
    public void play(boolean isFromNotificationClick) {
        boolean b = checkNetIsAvailable();


        if (currentItemIsNoMedia || currentItemIsRecall) {
            b = false;
        }

        // Even when nothing will start, a withdrawn or no-media item refreshes the notification,
        // and a no-media item gets the floating view back.
        if (currentItemIsNoMedia || currentItemIsRecall) {
            AudioNotificationManager.get().updateUI(isLockScreen);
            if (currentItemIsNoMedia)
                addFloatingView();
        }

        if (!b && !isLocalMedia) {
            return;
        }
        // Cleared before starting, so onPrepared's 500 ms fallback can tell whether a first frame
        // follows this request.
        isonRenderingStart = false;
        if (!isLocalMedia && isFromNotificationClick && audioPlayingPosition == playerListData.size() - 1) {
            // The one-shot flag is consumed here, and the step then happens only for a finished
            // item.
            if (isFromNotifationClickPauseAndStart) {
                isFromNotifationClickPauseAndStart = false;
                if (playComplete) {
                    if (currentPlayOrder == 0 && AudioPlayerManager.audioPlayingPosition == get().getPlayerListData().size() - 1) {
                        get().checkPlayWhichOne(true);
                    } else {
                        get().checkPlayWhichOne(true);
                    }
                }
            } else {
                checkPlayWhichOne(true);
            }
        }


        if (firstClickPlay) {
            firstClickPlay = false;
        }

        // The floating view is added and the focus objects are prepared on every call, for a pause
        // as well as a start.
        addFloatingView();
        initAudioFocus();

        // No player yet: build it, load path, then request focus, which starts playback when focus
        // is granted.
        if (AudioPlayerManager.mPlayer == null) {
            currentItemIsRecall = false;
            /*初始化播放器*/
            initBraviZo();
            requestAudioFocus();
        } else {
            // Playing: pause, report the event, release focus, and show the paused look.
            if (AudioPlayerManager.mPlayer.isPlaying()) {
                mediaEvent("pause");
                AudioPlayerManager.mPlayState = PlayState.NotPlaying;
                AudioPlayerManager.mPlayer.pause();
                isPause = true;

                abandonAudioFocus();

                SubjectAudioManager.getInstance().pause();
                updateFloatingView(false);
            } else {
                mediaEvent("play");
                AudioPlayerManager.mPlayState = PlayState.Playing;

                currentItemIsRecall = false;

                requestAudioFocus();
                isPause = false;
            }
        }
        AudioNotificationManager.get().updateUI(isLockScreen);
    }

    /**
     * Each call makes a legacy request for transient focus with the log-only mAudioFocusListener,
     * then builds, if still missing, the focus change listener, the attributes and the API 26
     * focus request. That request asks for AUDIOFOCUS_GAIN, accepts delayed grants, and declares
     * that the app pauses itself instead of being ducked.
     */
    public void initAudioFocus() {

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (mListener == null) {
            mListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int i) {
                    switch (i) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Loger.e("audio", "继续播放AUDIOFOCUS_GAIN");
                            break;
                        // Permanent loss stops the player, and stop keeps the position.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Loger.e("audio", "停止播放AUDIOFOCUS_LOSS");
                            stop();
                            break;
                        // Transient loss tears down all audio only on API 21 and above, more than
                        // 300 ms after the last click or start, and while the top activity name
                        // contains LinkNewsDetailActivity. Any exception in that check is printed
                        // and ignored.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            try {
                                if (VersionJudgeUtils.API21() && !isFastDoubleClick()
                                        && TaskCommon.getInstance(
                                        ReaderApplication.getInstace())
                                        .getTopActivityName()
                                        .contains("LinkNewsDetailActivity"))
                                    AudioPlayerManager.destoryAllAudioMedia(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Loger.e("audio", "暂停播放AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        // Ducking and gain are only logged.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Loger.e("audio", "混音播放AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        default:
                            Loger.e("audio", "default: " + i);
                            break;
                    }
                }
            };
        }
        if (mAttribute == null && VersionJudgeUtils.API21()) {
            mAttribute = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }

        // On API 26 and above mAttribute is already set here, since the API 21 branch above has
        // run.
        if (mFocusRequest == null && VersionJudgeUtils.API26()) {
            mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(mListener)
                    .setAudioAttributes(mAttribute)
                    .build();
        }
    }

    /**
     * Log-only listener used for the legacy request and abandon calls.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Loger.e("audio", " focusChange======" + focusChange);
        }
    };

    /**
     * Returns true when less than 300 ms have passed since the last stamp, and keeps the stamp in
     * that case. Example: with a stamp of 1000, a call at 1200 gives 200 and returns true; a call
     * at 1400 gives 400, returns false, and stamps 1400. A difference of zero or less counts as a
     * new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime1;
        Loger.e("audio: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime1);
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime1 = time;
        return false;
    }

    /**
     * 请求音频焦点
     */
    private void requestAudioFocus() {
        // On API 26 and above, playback starts only when focus is granted; a failed or delayed
        // grant starts nothing now. On older devices playback starts without this request, and the
        // player must already exist.
        if (VersionJudgeUtils.API26()) {
            int ret = mAudioManager.requestAudioFocus(mFocusRequest);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                //这种情况不执行播放
                Loger.e("audio", "焦点申请失败 不执行播放");
                return;
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (getPlayer() != null) {
                    Loger.e("audio", "焦点申请成功 执行播放");
                    // Stamping the click time makes isFastDoubleClick treat a focus loss within
                    // 300 ms of starting as too fast, so the transient-loss teardown is skipped.
                    lastClickTime1 = System.currentTimeMillis();

                    // A finished one-item list is replayed from the start. Otherwise the player
                    // resumes and the other audio content manager is shut down.
                    if (playComplete && playerListData.size() == 1) {
                        getPlayer().rePlay();
                    } else {
                        getPlayer().setPlayerState(2);
                        getPlayer().start();
                        AudioContentManager.destoryAllAudioMedia(false, false);
                    }
                    SubjectAudioManager.getInstance().start();
                    updateFloatingView(true);
                }

            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                //这种情况不执行播放
                Loger.e("audio", "焦点申请delay 不执行播放（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）");
            }
        } else {
            // Below API 26 no focus request is made here, so the player starts at once; mPlayer
            // must not be null.
            mPlayState = PlayState.Playing;
            mPlayer.setPlayerState(2);
            mPlayer.start();
            AudioContentManager.destoryAllAudioMedia(false, false);
            SubjectAudioManager.getInstance().start();
            updateFloatingView(true);
        }


    }

    /**
     * 释放焦点
     */
    public void abandonAudioFocus() {
        // Releases both the API 26 request and the legacy listener.
        if (mAudioManager != null && mFocusRequest != null && VersionJudgeUtils.API26())
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
    }

    /**
     * Moves to the following item and checks it before playing. Order 1 wraps when the list has
     * more than one item, order 2 always wraps, and order 0 stops at the end. Example with five
     * items at position 4: order 0 returns, while order 2 stops the player and moves to position
     * 0.
     */
    public void playNext() {
        boolean cycle = false;
        if (currentPlayOrder == 1) {
            cycle = getPlayerListData().size() != 1;
        } else if (currentPlayOrder == 2) {
            cycle = true;
        }
        int index = audioPlayingPosition;
        int endIndex = getPlayerListData().size() - 1;
        if (index + 1 > endIndex) {
            if (!cycle) {
                return;
            } else {
                index = -1;
                audioPlayingPosition = index;
            }
        }

        // The current item is paused before the position changes, so observers see the stop first.
        stop();
        int postion = index + 1;
        audioPlayingPosition = postion;
        columnListPlayingPosition = postion;
        if (audioListPlayingID != getPlayerListData().get(postion).getFileID()) {
            currentDuration = 0;
            currentBufferDuration = 0;
        }
        audioListPlayingID = getPlayerListData().get(postion).getFileID();
        audioListPlayingColumnID = getPlayerListData().get(postion).getColumnID();

        if (getPlayerListData() != null && getPlayerListData().size() > postion
                && getPlayerListData().get(postion) != null) {
            // Order 1 checks with type 3 and the other orders with type 1; the callback ignores
            // the result.
            checkIsRecall(AudioPlayerManager.currentPlayOrder == 1 ? 3 : 1, new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {

                }

                @Override
                public void onFail(Boolean result) {

                }
            });
        }
    }

    /*检测是否有下一首*/
    public void checkHasNext() {
        // Tells observers whether a forward step is possible, following playNext's rules. A
        // one-item list allows it only in order 2, and a longer list always allows it except at
        // the end in order 0.
        int index = audioPlayingPosition;
        int endIndex = getPlayerListData().size() - 1;
        boolean cycle = false;
        if (playerListData != null && playerListData.size() == 1) {
            if (currentPlayOrder == 2) {
                SubjectAudioManager.getInstance().CanPlayNext(true);
            } else
                SubjectAudioManager.getInstance().CanPlayNext(false);
        } else {
            if (currentPlayOrder == 2 || currentPlayOrder == 1) {
                cycle = true;
            }
            if (index + 1 > endIndex) {
                if (!cycle) {
                    SubjectAudioManager.getInstance().CanPlayNext(false);
                } else {
                    SubjectAudioManager.getInstance().CanPlayNext(true);
                }
            } else
                SubjectAudioManager.getInstance().CanPlayNext(true);
        }
    }

    /**
     * Zeroes the position, length and buffer on the single instance; the floating button calls it
     * before replaying a finished list from the start.
     */
    public void resetProgressValue() {
        get().currentDuration = 0;
        get().duration = 0;
        get().currentBufferDuration = 0;
    }

    /**
     * Moves to the previous item and checks it with type 2. A one-item list replays its only item
     * in order 2 and stays put otherwise. At position 0, order 0 stops and the other orders wrap
     * to the last item; for example, five items at position 0 in order 1 give index 5 and position
     * 4.
     */
    public void playLast() {
        int index = audioPlayingPosition;
        if (playerListData != null && playerListData.size() == 1) {
            if (currentPlayOrder == 2) {
                // Setting index to 1 makes the position below 0, the only item.
                index = 1;
            } else
                return;
        } else {
            if (index - 1 < 0) {
                if (currentPlayOrder == 0) {
                    return;
                } else {
                    index = getPlayerListData().size();
                }
            }
        }

        stop();
        int postion = index - 1;
        audioPlayingPosition = postion;
        columnListPlayingPosition = postion;
        if (audioListPlayingID != getPlayerListData().get(postion).getFileID()) {
            currentDuration = 0;
            currentBufferDuration = 0;
        }
        audioListPlayingID = getPlayerListData().get(postion).getFileID();
        audioListPlayingColumnID = getPlayerListData().get(postion).getColumnID();

        if (getPlayerListData() != null && getPlayerListData().size() > postion
                && getPlayerListData().get(postion) != null) {
            // In order 1, the type 2 success path goes through checkPlayWhichOne(true) and comes
            // back as type 3.
            checkIsRecall(2, new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {

                }

                @Override
                public void onFail(Boolean result) {

                }
            });
        }

    }

    /*检测是否有上一首*/
    public void checkHasLast() {
        // Mirror of checkHasNext for the backward step, following playLast's rules.
        int index = audioPlayingPosition;
        if (playerListData != null && playerListData.size() == 1) {
            if (currentPlayOrder == 2) {
                SubjectAudioManager.getInstance().CanPlayLast(true);
            } else
                SubjectAudioManager.getInstance().CanPlayLast(false);
        } else {
            if (index - 1 < 0) {
                if (currentPlayOrder == 0) {
                    SubjectAudioManager.getInstance().CanPlayLast(false);
                } else {
                    SubjectAudioManager.getInstance().CanPlayLast(true);
                }
            } else
                SubjectAudioManager.getInstance().CanPlayLast(true);
        }
    }

    /**
     * Loads a URL into the player without starting it, turning a blank URL into an empty one. The
     * config sets a 10000 ms network timeout, two retries and 500 ms of buffering before playback.
     * Without a player it builds one and then loads this URL into it.
     */
    public void setPlaySource(String video_url) {
        if (StringUtils.isBlank(video_url)) {
            video_url = "";
        }
        UrlSource urlSource = new UrlSource();

        urlSource.setUri(video_url);

        if (mPlayer != null) {
            PlayerConfig playerConfig = mPlayer.getPlayerConfig();
            playerConfig.mNetworkTimeout = 10000;   // 超时时间
            playerConfig.mNetworkRetryCount = 2;    // 重试2次
            playerConfig.mStartBufferDuration = 500;
            mPlayer.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            mPlayer.setLocalSource(urlSource, false);
        } else {
            // Without a player, initBraviZo builds one. This call then repeats with the same URL
            // so the source lands on the new player.
            initBraviZo();
            // initBraviZo already loaded the static path if it was not blank, so this second call
            // makes video_url the final source.
            if (mPlayer != null)
                setPlaySource(video_url);
        }
        // A chosen speed is reapplied after every load, but setPlayerSpeed acts only while
        // isPrepared is true.
        if (currentPlaySpeed != 0) {
            setPlayerSpeed(currentPlaySpeed);
        }

    }

    /**
     * Changes the speed on the inner player only when a player exists and is prepared; otherwise
     * the call has no effect.
     */
    public static void setPlayerSpeed(float currentPlaySpeed) {
        if (AudioPlayerManager.mPlayer != null && isPrepared) {
            AudioPlayerManager.mPlayer.getPlayer().setSpeed(currentPlaySpeed);
        }
    }

    /**
     * Pauses rather than stops the player, so the source and position stay loaded. It reports an
     * ended event and shows the paused look. With no player, only the state changes.
     */
    public void stop() {
        mPlayState = PlayState.NotPlaying;

        if (mPlayer != null) {
            mediaEvent("ended");
            mPlayer.pause();
            isPause = true;

            SubjectAudioManager.getInstance().stop();
            updateFloatingView(false);
        }

    }

    /**
     * Stops and destroys the player view and drops the reference, so the next play builds a new
     * one through initBraviZo.
     */
    public void closeMedia() {
        mPlayState = PlayState.NotPlaying;

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.onDestroy();
            mPlayer = null;
        }

    }

    /**
     * Static pause that also forgets the loaded file ID and closes the notification, so the next
     * selection zeroes progress.
     */
    public static void pauseAudio() {
        audioListPlayingID = -1;
        mPlayState = PlayState.NotPlaying;
        if (mPlayer != null) {
            mPlayer.pause();
            isPause = true;
        }
        AudioNotificationManager.get().closeNotifi(false, false);
        isPause = true;
    }

    /**
     * Teardown with two modes. With isDestoryAPP true it unbinds the service, resets positions and
     * IDs, and drops the instance; with false it keeps the instance, clears the IDs and stops
     * playback. Both modes close the player, reset the first-click, prepared and recommendation
     * flags, and tell observers.
     */
    public static void destoryAudioManager(boolean isDestoryAPP) {
        columnListPlayingPosition = -1;
        floatingViewIsDestory = true;
        if (isDestoryAPP) {
            if (serviceConnection != null)
                ReaderApplication.getInstace().unbindService(serviceConnection);
            audioPlayingPosition = 0;
            audioListPlayingID = -1;
            audioListPlayingColumnID = -1;
            isPause = false;
        } else {
            audioListPlayingID = -1;
            get().fileID = "0";
            get().columnID = "0";
            get().stop();
            isPause = true;
        }
        get().closeMedia();
        firstClickPlay = true;
        isPrepared = false;
        isPlayingRecList = false;

        SubjectAudioManager.getInstance().destory();
        // mInstance is dropped only in the app mode, so a later get() creates a new instance and
        // binds the service again.
        if (isDestoryAPP) {
            if (mInstance != null) {
                firstClickPlay = true;
                mInstance = null;
            }
        }
    }

    /**
     * When an instance exists, tears down this manager together with the floating view and
     * notification. When the PlayerUtils instance exists, it tears that down too and closes
     * CastNotificationManager.
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP) {
        if (mInstance != null) {
            AudioPlayerManager.destoryAudioManager(isDestoryAPP);

            FloatingView.get().remove();
            AudioNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
        if (PlayerUtils.mInstance != null) {
            PlayerUtils.destoryAudioManager(isDestoryAPP);
            CastNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
    }

    /**
     * Same as the one-argument form, except that the floating view is removed only when
     * isRemoveFloatingView is false.
     */
    public static void destoryAllAudioMedia(boolean isDestoryAPP, boolean isRemoveFloatingView) {
        if (mInstance != null) {
            AudioPlayerManager.destoryAudioManager(isDestoryAPP);
            if (!isRemoveFloatingView)
                FloatingView.get().remove();
            AudioNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
        if (PlayerUtils.mInstance != null) {
            PlayerUtils.destoryAudioManager(isDestoryAPP);
            CastNotificationManager.get().closeNotifi(isDestoryAPP, false);
        }
    }


    /**
     * Shows the floating view with the layout that matches the current dark mode setting, and
     * attaches a listener that ignores remove and click events.
     */
    public void addFloatingView() {
        get().fromNotificationClose = false;
        floatingViewIsDestory = false;
        FloatingView.get()
                .customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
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
     * Fills the detail screen for the current item: the title, author, editor and reporter texts,
     * the cover image, and the blurred background. Texts are blank only when the item is withdrawn
     * but not marked as no-media. When the position is out of range, only the grey filter can
     * apply.
     */
    public void updateCenterUiView(boolean updateImg, ImageView bg_img, ImageView center_img, TextView center_title, TextView center_author, TextView center_editor, TextView center_report, int ratio) {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playerListData = getPlayerListData();
        if (playerListData != null && audioPlayingPosition >= 0
                && playerListData.size() > audioPlayingPosition
                && playerListData.get(audioPlayingPosition) != null) {
            AudioColumnsBean.ColumnBean.ListBean audioBo = playerListData.get(audioPlayingPosition);
            center_title.setText((AudioPlayerManager.currentItemIsRecall && !currentItemIsNoMedia) ? "" : audioBo.getTitle());
            // The author row is shown only when the config allows it and the author is not empty.
            if (ReaderApplication.getInstace().configBean.DetailsSetting.audio_details_show_author
                    && !StringUtils.isEmpty(audioBo.getAuthor())) {
                center_author.setVisibility(View.VISIBLE);
                center_author.setText((AudioPlayerManager.currentItemIsRecall && !currentItemIsNoMedia) ? "" : "作者：" + audioBo.getAuthor());
            } else {
                center_author.setVisibility(View.GONE);
            }
            // The editor label comes from config and falls back to the built-in label when empty.
            String editStartStr = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            if (StringUtils.isEmpty(editStartStr)) {
                editStartStr = "编辑";
            }
            center_editor.setText((AudioPlayerManager.currentItemIsRecall && !currentItemIsNoMedia) ? "" : StringUtils.isBlank(audioBo.getEditor()) ? "" : (editStartStr + "：" + audioBo.getEditor()));
            center_report.setText((AudioPlayerManager.currentItemIsRecall && !currentItemIsNoMedia) ? "" : StringUtils.isBlank(audioBo.getReporter()) ? "" : ("记者：" + audioBo.getReporter()));
            // The cover comes from getPic1 and falls back to the audio poster when that is blank.
            String pic = audioBo.getPic1();
            if (StringUtils.isBlank(pic))
                pic = audioBo.getAudioPoster();
            if (updateImg) {
                // Off Wi-Fi, only the placeholder matching ratio is shown, without loading the
                // cover.
                if (((ThemeData)ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load((AudioPlayerManager.currentItemIsRecall && !currentItemIsNoMedia) ? ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_169 : (pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                            .priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(CrossFadeTime))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_169)
                            .into(center_img);
                } else {
                    center_img.setImageDrawable(ReaderApplication.getInstace().getDrawable(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_169));
                }
                // No-media item: on Wi-Fi, or without a picture, the plain background drawable is
                // used; otherwise the blurred picture is loaded.
                if (currentItemIsNoMedia) {
                    if (((ThemeData)ReaderApplication.applicationContext).isWiFi || StringUtils.isBlank(pic)) {
                        bg_img.setImageDrawable(ReaderApplication.getInstace()
                                .getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else {
                        Glide.with(ReaderApplication.getInstace())
                                .load(pic + blurSuffix)
                                .priority(Priority.HIGH)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(DrawableTransitionOptions.withCrossFade(CrossFadeTime))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(bg_img);
                    }
                } else {
                    // Item with media: a blurred picture is loaded only on Wi-Fi when the item is
                    // not withdrawn and has a picture. Every other case gets the plain background.
                    if (!AudioPlayerManager.currentItemIsRecall && !StringUtils.isBlank(pic)) {
                        if (((ThemeData)ReaderApplication.applicationContext).isWiFi) {
                            Glide.with(ReaderApplication.getInstace())
                                    .load(pic + blurSuffix)
                                    .priority(Priority.HIGH)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                    .transition(DrawableTransitionOptions.withCrossFade(CrossFadeTime))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(bg_img);
                        }else {
                            bg_img.setImageDrawable(ReaderApplication.getInstace()
                                    .getResources().getDrawable(R.drawable.holder_audio_top_bg));
                            bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                    } else {
                        bg_img.setImageDrawable(ReaderApplication.getInstace()
                                .getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

            }
        }
        // Grey mode filters both images even when no item matched.
        if (isGray) {
            ColorFilterUtils.setImageView2Gray(bg_img);
            ColorFilterUtils.setImageView2Gray(center_img);
        }
    }

    /**
     * Refreshes the floating view for the playing or paused state and rebinds its buttons. Does
     * nothing when the view is not attached.
     */
    public void updateFloatingView(boolean isPlaying) {
        FloatingMagnetView view = FloatingView.get().getView();
        if (view != null) {
            ImageView startBtn = view.findViewById(R.id.start_btn);
            ImageView close_btn = view.findViewById(R.id.close_btn);
            ImageView left_pic = view.findViewById(R.id.left_pic);
            ImageView shadow_bg = view.findViewById(R.id.shadow_bg);
            ImageView shadow_play_gif_icon = view.findViewById(R.id.shadow_play_icon);
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> playerListData = getPlayerListData();
            if (playerListData != null && audioPlayingPosition >= 0
                    && playerListData.size() > audioPlayingPosition) {
                AudioColumnsBean.ColumnBean.ListBean audioBo = playerListData.get(audioPlayingPosition);
                String pic = audioBo.getPic1();
                if (StringUtils.isBlank(pic)) {
                    pic = audioBo.getAudioPoster();
                }
                // The cover loads only on Wi-Fi; otherwise a placeholder is shown.
                if (((ThemeData)ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.holder_11)
                            .transition(DrawableTransitionOptions.withCrossFade(CrossFadeTime))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(left_pic);
                    if (isGray)
                        ColorFilterUtils.setImageView2Gray(left_pic);
                } else {
                    left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                }

            }
            // Playing hides the close button and shows the animated icon; paused shows the close
            // button and hides the animation.
            if (isPlaying) {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_gif_icon.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.audio_column_list_left_gif2).apply(options)
                        .into(shadow_play_gif_icon);
            } else {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_gif_icon.setVisibility(View.INVISIBLE);
            }

            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion in order 0 at the last item, progress is reset and
                    // play(true) runs, which at that position calls checkPlayWhichOne(true) first.
                    // Other finished cases step through checkPlayWhichOne(true) directly.
                    if (AudioPlayerManager.playComplete) {
                        if (currentPlayOrder == 0 && AudioPlayerManager.audioPlayingPosition == get().getPlayerListData().size() - 1) {
                            get().resetProgressValue();
                            get().play(true);
                        } else {
                            get().checkPlayWhichOne(true);
                        }
                    }else if(SeekBarFromUserTouch2 && mPlayState == PlayState.NotPlaying){
                        // Applies a seek made while stopped: the stored progress is sought, the
                        // state becomes Playing, and the flag is cleared.
                        mPlayState = PlayState.Playing;
                        isPause = false;
                        SeekBarFromUserTouch2 = false;
                        if (get().getPlayer() != null) {
                            get().getPlayer().seekTo(SeekBarFromUserTouchProgress);
                            SubjectAudioManager.getInstance().start();
                            updateFloatingView(true);

                            AudioNotificationManager.get().updateUI(isLockScreen);
                        }
                    } else {
                        play(false);
                    }
                }

            });
            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture opens the audio detail screen with the current ratio.
                    ActivityUtils.AudioDialogActivity(context, AudioPlayerManager.ratio);
                }

            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing tears down all audio but keeps the instance.
                    destoryAllAudioMedia(false);
                    Loger.d("audio", "点击了关闭按钮");
                }
            });
        }

    }


    /**
     * Returns a recolored copy. Each pixel whose red channel is between 198 and 246 takes the
     * theme color's red, green and blue while keeping its alpha; other pixels are copied
     * unchanged. Example: a pixel with red 210 becomes the theme color, while one with red 250
     * stays as it is.
     */
    public static Bitmap ChangeBitmap(Bitmap bitmap, int themeColor) {
        int bitmap_w, bitmap_h;
        int mArrayColorLengh = bitmap.getWidth() * bitmap.getHeight();
        int mArrayColor[] = new int[mArrayColorLengh];
        int count = 0;
        bitmap_w = bitmap.getWidth();
        bitmap_h = bitmap.getHeight();

        // The theme components come from a comma-separated string, and the defaults hold only when
        // parts are missing. A non-numeric part throws NumberFormatException.
        String[] split = ColorUtil.getRGBColor(themeColor).split(",");
        int r = 0x46;
        int g = 0x97;
        int b = 0xff;
        if (split.length > 0 && split[0] != null)
            r = Integer.parseInt(split[0]);
        if (split.length > 1 && split[1] != null)
            g = Integer.parseInt(split[1]);
        if (split.length > 2 && split[2] != null)
            b = Integer.parseInt(split[2]);
        //循环像素进行颜色的替换
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                //获取像素
                int color = bitmap.getPixel(j, i);
                int rT = Color.red(color);
                int gT = Color.green(color);
                int bT = Color.blue(color);
                int aT = Color.alpha(color);
                if (198 <= rT && rT <= 246) {
                    rT = r;
                    gT = g;
                    bT = b;
                }
                color = Color.argb(aT, rT, gT, bT);
                //将像素存进数组
                mArrayColor[count] = color;
                count++;
            }
        }
        //用处理后的数组生成bitmap
        Bitmap t = Bitmap.createBitmap(mArrayColor, bitmap_w, bitmap_h, Bitmap.Config.ARGB_4444);
        // Pixels were stored row by row, matching the layout createBitmap expects. ARGB_4444 keeps
        // only 4 bits per channel, so the result is coarser than the source.
        return t;
    }

    /**
     * Returns false and shows a network toast when context exists and no network is available; the
     * toast is skipped for local media. With a null context it returns true. It also marks the
     * media as local once path contains the downloads folder.
     */
    public static boolean checkNetIsAvailable() {
        if(!isLocalMedia && !StringUtils.isEmpty(path))
            isLocalMedia = path.contains(FileUtils.media_downloads);
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            if(!isLocalMedia)
                ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
            return false;
        } else {
            return true;
        }
    }

    //上报播放、暂停、完成等媒体事件
    private void mediaEvent(String play) {
        // Reports a playback event for the current item: title, ID, path, format, picture, publish
        // time in epoch milliseconds, and progress and length in whole seconds. Nothing is sent
        // when there is no current item.
        String portType = "mp3";
        String[] split = path.split("\\.");
        if (split.length > 0) {
            // The format is the text after the last dot; for example, a path ending in clip.m4a
            // gives m4a.
            portType = split[split.length - 1];
        }
        AudioColumnsBean.ColumnBean.ListBean currentPlayingData = getCurrentPlayingData();
        if (currentPlayingData != null) {
            try {
                String createTime = "";
                if (currentPlayingData!=null&&!StringUtils.isBlank(currentPlayingData.getPublishTime())){
                    // A publish time not in yyyy-MM-dd HH:mm:ss form throws ParseException, which
                    // is caught below, and no event is sent.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    createTime = sdf.parse(currentPlayingData.getPublishTime()).getTime() + "";
                }
                // Progress is floored to whole seconds: 65432 ms gives 65.
                DataAnalysisService.getInstance()
                        .MediaPlayDateAnalyEvent("audio", currentPlayingData.getTitle(), currentPlayingData.getFileID() + "", path, portType,
                                currentPlayingData.getPic1(), createTime, play, (int) Math.floor(currentDuration * 0.001) + "", (int) Math.floor(duration * 0.001) + "");
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }


}
