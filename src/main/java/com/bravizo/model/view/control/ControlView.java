/*
 * Draws the playback controls laid over a video: a title bar with back, more and
 * picture-in-picture buttons, and a control bar with play/pause, mute, full-screen, speed and line
 * buttons plus two progress bars, one for small mode and one for full mode. The host pushes state
 * in through setters such as screen mode, play state, media info, position, buffer and lock. Each
 * setter stores its value and reruns the matching update method, and those methods read the shared
 * fields to set visibility, text and seekbar values. Clicks change no playback state here; each is
 * forwarded to a listener the host registers, and is dropped when none is set. A Handler holding
 * this view weakly hides it five seconds after it becomes visible or a seek drag ends, unless a
 * drag is still in progress. Every constructor runs init(), which inflates and binds the views, so
 * the setters assume the views are already bound.
 */
package com.bravizo.model.view.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.R;
import com.bravizo.model.adapter.ChannelAdapter;
import com.bravizo.model.adapter.PlayerSpeedAdapter;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.utils.TimeFormater;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.galvovex.common.bean.ChannelBean;
import com.galvovex.common.util.VersionJudgeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放控制布局
 */
public class ControlView extends RelativeLayout implements ViewAction {

    /**
     * Holds the last value passed to setMarquee; the title's ellipsize mode is applied there
     * rather than read back from this field.
     */
    boolean marquee;//跑马灯状态
    Context context;
    /**
     * Tint for the seekbar progress and for the selected speed entry; when is_gray is true the
     * gray color resource is used for the seekbars instead.
     */
    public int theme_color;
    /**
     * Passed to ChannelAdapter in findAllViews; the AttributeSet constructors never assign it, so
     * it is null there.
     */
    ArrayList<ChannelBean> channelBeans;
    /**
     * The line button is shown only when this is greater than 1 and isBottom is true.
     */
    int lineNum;
    public boolean isLine = false;
    /**
     * The title bar is visible only while this is true and the screen is not locked; see
     * updateAllTitleBar.
     */
    private boolean mTitleBarCanShow = true;
    /**
     * Combined with the lock flag in updateAllControlBar, the same way the title flag is.
     */
    public boolean mControlBarCanShow = true;
    private View mTitleBar;
    public View mControlBar;
    public RelativeLayout control_layout;
    private LinearLayout center_icon_layout;
    private ImageView center_play_icon;
    LinearLayout alivc_title_back_layout = null;
    RelativeLayout pip_layout = null;
    RelativeLayout pip_layout_masll = null;
    private ImageView mTitlebarBackBtn, mTitlebarBackBtnSmall;
    private TextView mTitlebarText;

    private ImageView mScreenModeBtn;
    private ImageView mVoiceBtn, mPlayStateBtn,more;
    private RelativeLayout more_layout;
    private View mLargeInfoBar;
    private TextView mLargePositionText, mLargeDurationText;
    private SeekBar mLargeSeekbar;
    private Button mLargeChangeQualityBtn;
 public    TextView doubleLine;
    private View mSmallInfoBar;
    private TextView mSmallPositionText, mSmallDurationText;
    private SeekBar mSmallSeekbar;
    RecyclerView channelRecyclerView;
    ChannelAdapter channelAdapter;
    private boolean isMtsSource; //是否是mts源
    private String  join_count;
    /**
     * Milliseconds of inactivity before the auto-hide message fires.
     */
    private static final int DELAY_TIME = 5000;
    // 视频显示的状态
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    private PlayerSpeedAdapter playerSpeedAdapter;
    /**
     * Starts as NotPlaying, so the first updatePlayStateBtn call during init shows the play icon.
     */
    private PlayState mPlayState = PlayState.NotPlaying;
    /**
     * Handler() binds to the Looper of the thread that creates the view, so hide messages run on
     * that thread.
     */
    private HideHandler mHideHandler = new HideHandler(this);
    /**
     * The only message code sent to mHideHandler; removeMessages with it cancels any pending
     * auto-hide.
     */
    private final static int WHAT_HIDE = 0x00;
    public boolean isBottom = false;
    /**
     * While true, updateAllTitleBar and updateAllControlBar hide both bars whatever the can-show
     * flags say.
     */
    private boolean mScreenLocked = false;
    /**
     * Playback position in the same units as the media duration, which becomes the seekbar max; it
     * is written as seekbar progress and formatted by TimeFormater.formatMs.
     */
    private int mVideoPosition = 0;
    /**
     * Drawn as the seekbar's secondary progress by both info-bar update methods.
     */
    private int mVideoBufferPosition;
    // 判断SeekBar是否处于touch状态，如果是的话，则进度条不会随着视频播放刷新
    private boolean isSeekbarTouching = false;
    // 视频的标题
    private String titleStr = "";
    private long mSourceDuration;
    /**
     * Null until setMediaInfo runs, and cleared again by reset. While it is null, both seekbars
     * get max 0 and the duration text shows formatMs(0).
     */
    private MediaInfo mAliyunMediaInfo;
    // 当前播放视频的清晰度
    private String mCurrentQuality;
    // 时候强制使用当前所选清晰度，
    private boolean mForceQuality = false;
    /**
     * Read only by the full-mode branch of updateTitleView.
     */
    public boolean showRightMoreBtn = false;
    /**
     * Chooses whether a PiP button appears at all: the large one in full mode and the small one
     * otherwise.
     */
    public boolean showRightPiPBtn = false;

    /**
     * End is sticky: once it is stored, hide() will not overwrite it and show() keeps the view
     * GONE, until reset() clears it or setHideType sets another value.
     */
    private ViewAction.HideType mHideType = null;

    private OnControlHideShowListener onControlHideShowListener = null;
    public boolean is_gray = false;

    /**
     * When true, updatePlayStateBtn hides the bar's play button and shows the center icon instead.
     */
    private boolean isShowCenterBtn;     // 判断是否显示中心的播放开始和暂停按钮
    private boolean isShowTitle;

    /**
     * When true, the small back button stays visible in small mode even in portrait.
     */
    private boolean isOpenSmallBack = false;
    public boolean fromLivePortDetail = false;
    /**
     * Turning this on also forces center-button mode; turning it off leaves isShowCenterBtn as it
     * was. show() reads this flag to hide the title bar, the screen-mode button and the speed
     * label.
     */
    public void setFromLivePortDetail(boolean fromLivePortDetail) {
        this.fromLivePortDetail = fromLivePortDetail;
        if(fromLivePortDetail){
            this.isShowCenterBtn=true;
        }
    }

    /**
     * Takes effect on the next updatePlayStateBtn call. That method never sets the bar button
     * VISIBLE again; only isCastView(false) does.
     */
    public void isShowCenterPlayBtn(boolean isShowCenter) {
        this.isShowCenterBtn = isShowCenter;
    }

    /**
     * updateTitleView writes the title text only when this flag or isShowCenterBtn is true.
     */
    public void isShowTitle(boolean isShow) {
        this.isShowTitle = isShow;
    }

    /**
     * Only stores the text; it appears on the next updateTitleView call, for example from
     * setMediaInfo, show() or reset().
     */
    public void setTitleTxt(String title) {
        this.titleStr = title;
    }

    // 控制播放时 弹出窗底部距离的标志位
    private boolean setedBottomMargin = false;
    /**
     * When true, updateSmallInfoBar reapplies the full or small title margins each time it runs.
     */
    private boolean customTitleMargin;
    /**
     * Applies the small-mode margins right away. Later switches between modes are handled in
     * updateSmallInfoBar.
     */
    public void setTitleTxt(String title,boolean customTitleMargin) {
        this.titleStr = title;
        this.customTitleMargin = customTitleMargin;
        if (customTitleMargin){
            setCustomTitleMargin(false);
        }
    }
    /**
     * Converts dp to pixels through dip2px. In full mode the margins are 10dp left and 10dp top;
     * in small mode they are 40dp left and -4dp top, which moves the text up past its normal
     * position.
     */
    private void setCustomTitleMargin(boolean isFull){
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mTitlebarText.getLayoutParams();
        marginLayoutParams.leftMargin = dip2px(getContext(),isFull ? 10f:40);
        marginLayoutParams.topMargin = dip2px(getContext(),isFull ? 10f:-4f);
        mTitlebarText.setLayoutParams(marginLayoutParams);
    }
    /**
     * Index of the selected speed entry. It starts at 2, which is "1.0X", and equals the entry's
     * child index in speed_recyclerView because entries are added in list order.
     */
    private int defaultSwitchIndex = 2;
    /**
     * The entry selected before the latest click, which gets recolored white.
     */
    private int lastSwitchIndex = 2;
    private TextView join_tv;
    public TextView speed_tv;
    LinearLayout speed_recyclerView;
    /**
     * Fields are assigned before init() because findAllViews reads theme_color, is_gray and
     * channelBeans while it builds the tints, the adapter and the speed entries.
     */
    public ControlView(Context context,int theme_color, boolean is_gray,String join_count, ArrayList<ChannelBean> channelBeans, int lineNum,boolean whetherCheckTaskTop) {
        super(context);
        this.context=context;
        this.theme_color=theme_color;
        this.is_gray =is_gray;
        this.join_count =join_count;
        this.channelBeans =channelBeans;
        this.lineNum =lineNum;
        this.whetherCheckTaskTop =whetherCheckTaskTop;

        init();
    }
    /**
     * theme_color stays 0 here, so the seekbars are tinted with color value 0 unless
     * setSeekBarThemeColor runs later.
     */
    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();

    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * The order matters: views must be bound before listeners are attached, and updateAllViews and
     * checkVoice both dereference those view fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_control, this, true);
        findAllViews();
        setViewListener();
        updateAllViews();
        checkVoice();
    }

    /**
     * Sets the mute icon only when the music stream volume is 0 or less; otherwise the icon is
     * left as the layout defines it.
     */
    private void checkVoice() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume <= 0){
            updateVoiceBtn(true);
        }
    }

    /**
     * Binds every child view, then tints both seekbars, wires the two PiP buttons, sets up the
     * channel list and builds the speed panel.
     */
    private void findAllViews() {

        mTitleBar = findViewById(R.id.titlebar);
        mControlBar = findViewById(R.id.controlbar);
        control_layout= (RelativeLayout) findViewById(R.id.control_layout);
        center_icon_layout= (LinearLayout) findViewById(R.id.center_icon_layout);
        center_play_icon= (ImageView) findViewById(R.id.center_play_icon);
        alivc_title_back_layout = (LinearLayout) findViewById(R.id.alivc_title_back_layout);
        pip_layout = (RelativeLayout) findViewById(R.id.pip_layout);
        pip_layout_masll = (RelativeLayout) findViewById(R.id.pip_layout_masll);
        mTitlebarBackBtn = (ImageView) findViewById(R.id.alivc_title_back);
        mTitlebarBackBtnSmall = (ImageView) findViewById(R.id.alivc_title_back_small);
        mTitlebarText = (TextView) findViewById(R.id.alivc_title_title);

        mScreenModeBtn = (ImageView) findViewById(R.id.alivc_screen_mode);
        mVoiceBtn = (ImageView) findViewById(R.id.alivc_voice_mode);
        mPlayStateBtn = (ImageView) findViewById(R.id.alivc_player_state);

        mLargeInfoBar = findViewById(R.id.alivc_info_large_bar);
        mLargePositionText = (TextView) findViewById(R.id.alivc_info_large_position);
        mLargeDurationText = (TextView) findViewById(R.id.alivc_info_large_duration);
        mLargeSeekbar = (SeekBar) findViewById(R.id.alivc_info_large_seekbar);

        more = findViewById(R.id.more);
        more_layout = findViewById(R.id.more_layout);
        mLargeChangeQualityBtn = (Button) findViewById(R.id.alivc_info_large_rate_btn);

        mSmallInfoBar = findViewById(R.id.alivc_info_small_bar);
        mSmallPositionText = (TextView) findViewById(R.id.alivc_info_small_position);
        mSmallDurationText = (TextView) findViewById(R.id.alivc_info_small_duration);
        mSmallSeekbar = (SeekBar) findViewById(R.id.alivc_info_small_seekbar);
        join_tv= (TextView) findViewById(R.id.join_count);
        doubleLine = (TextView) findViewById(R.id.doudle_Line);
        speed_tv = (TextView) findViewById(R.id.speed_tv);
        // setProgressTintList exists only from API 21, so on older versions the layout's own
        // colors stay.
        if (VersionJudgeUtils.API21()) {
            ColorStateList mColorStateList = ColorStateList.valueOf(is_gray ? getResources().getColor(R.color.alivc_one_key_gray) : theme_color);
            mSmallSeekbar.setProgressTintList(mColorStateList);
            mLargeSeekbar.setProgressTintList(mColorStateList);
        }

        pip_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPIPClickListener != null){
                    onPIPClickListener.onPipClick();
                }

            }
        });
        // The small-mode PiP button replays the large button's click, so both report through
        // onPIPClickListener.
        pip_layout_masll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pip_layout.performClick();
            }
        });
        channelRecyclerView = (RecyclerView) findViewById(R.id.channel_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        channelRecyclerView.setLayoutManager(linearLayoutManager);
        channelAdapter=new ChannelAdapter(context,theme_color,channelBeans);
        initSpeedViewsAndData();
    }

    /**
     * 速度选择
     */
    private void initSpeedViewsAndData() {
        // A click while the panel is GONE opens it with the slide-in; any other state closes it.
        // The lambda reads speed_recyclerView only when clicked, and by then the next line has
        // assigned it.
        speed_tv.setOnClickListener(v -> {
            int visibility = speed_recyclerView.getVisibility();
            speedDialogAnim(visibility == View.GONE,true);

        });
        speed_recyclerView = (LinearLayout) findViewById(R.id.speed_recyclerView);
        // Clears the container so that child index equals list index, which the click handler
        // relies on when it recolors the previous entry.
        speed_recyclerView.removeAllViews();

        ArrayList<String> data_list=new ArrayList<>();
        data_list.add(0,"0.5X");
        data_list.add(1,"0.75X");
        data_list.add(2,"1.0X");
        data_list.add(3,"1.25X");
        data_list.add(4,"1.5X");
        data_list.add(5,"2.0X");

        // Each entry gets weight 1, so the six labels share the panel equally; each view id is set
        // to its index.
        for (int j=0;j<data_list.size();j++){
            String data_Str = data_list.get(j);
            int finalI = j;
            LinearLayout.LayoutParams parmes=  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1);
            TextView textView=new TextView(context);
            textView.setLayoutParams(parmes);
            textView.setId(j);
            textView.setText(data_Str);
            textView.setGravity(Gravity.CENTER);
            parmes.gravity=Gravity.CENTER;


            // At build time only index 2 ("1.0X") uses the theme color.
            textView.setTextColor(j==defaultSwitchIndex?theme_color:Color.WHITE);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if(speed_tv!=null){
                            // Recolors the previous selection white by looking it up by child
                            // index, then records this entry as selected. Because
                            // defaultSwitchIndex now equals finalI, the comparison below always
                            // picks theme_color.
                            lastSwitchIndex = defaultSwitchIndex;
                            View view = speed_recyclerView.getChildAt(lastSwitchIndex);
                            if (view != null && view instanceof TextView){
                                ((TextView)view).setTextColor(Color.WHITE);
                            }
                            defaultSwitchIndex = finalI;
                            speed_tv.setText(data_Str);
                            textView.setTextColor(finalI==defaultSwitchIndex?theme_color:Color.WHITE);
                            // Closes the panel with its animation before reporting the speed. The
                            // speed is parsed from the label: "1.25X" becomes "1.25" and then
                            // 1.25f.
                            speedDialogAnim(false,true);
                             if(onSpeedClickListener!=null){
                                onSpeedClickListener.onSpeedClick(Float.valueOf(data_Str.replace("X","").replace("x","")));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            speed_recyclerView.addView(textView);
        }
    }

    /**
     * When isFormUser is false, visibility is set directly with no animation, as
     * updateAllControlBar does. Otherwise showing slides the panel in from 100dp to the right over
     * 200 ms, and hiding plays push_right_out. The panel stays VISIBLE until that animation ends,
     * so a click during it reads VISIBLE and starts another close.
     */
    private void speedDialogAnim(boolean isShow,boolean isFormUser) {
        if (!isFormUser){
            speed_recyclerView.setVisibility(isShow ? View.VISIBLE :View.GONE);
            return;
        }
        if (isShow){
            // Value Animator
            AnimatorSet animatorSet = new AnimatorSet();
            // For example, at density 3, dp2px(100) gives 300 px, so translationX runs from 300 to
            // 0.
            animatorSet.playTogether(ObjectAnimator.ofFloat(speed_recyclerView, "translationX", new float[]{(float)dp2px(getContext(),100f), 0.0F}).setDuration(200L));
            animatorSet.start();
            speed_recyclerView.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(),  R.anim.push_right_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the hide branch attaches this listener, so isShow is false here and the
                    // panel always ends GONE.
                    if (!isShow){
                        speed_recyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            speed_recyclerView.startAnimation(animation);
        }

    }
    /**
     * Rounds half up: 100dp at density 2.625 gives 262.5 + 0.5, which truncates to 263. Unlike
     * dip2px, it dereferences the context without a null check.
     */
    private int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }
    /**
     * Each listener only forwards the click to its registered callback and does nothing when that
     * callback is null; the view changes no playback state itself.
     */
    private void setViewListener() {

        /**
         * 更多
         */
        more_layout.setOnClickListener(v -> {
            if (mOnShowMoreClickListener != null) {
                mOnShowMoreClickListener.showMore();
            }
        });
        /**
         * 标题栏Back按钮
         */
        mTitlebarBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });
        /**
         * 标题栏Back按钮
         */
        alivc_title_back_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });
        // The large back button, the back layout and the small back button all report through the
        // same mOnBackClickListener.
        mTitlebarBackBtnSmall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });

        // 播放暂停按钮
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });
        // The center icon and the bar button share one callback. The icon changes only when the
        // host calls setPlayState afterwards.
        center_play_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });
        // 全屏按钮
        mScreenModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
            }
        });
        // 二线按钮
        doubleLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the controls first and then asks the host to switch lines; the argument is
                // always true.
                hide(HideType.Normal);
                if (onScreenLineClickListener != null) {
                    onScreenLineClickListener.onLineClick(true);
                }
            }
        });
        // 声音按钮
        mVoiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVoiceClickListener != null) {
                    mOnVoiceClickListener.onClick();
                }

            }
        });

        // A single listener serves both seekbars. Which position label it updates depends on the
        // current screen mode, not on which bar sent the event.
        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the labels here. Programmatic setProgress calls from the
                // info-bar updates report fromUser false, and those methods set the label
                // themselves.
                if (fromUser) {
                    if (mAliyunScreenMode == AliyunScreenMode.Full) {
                        mLargePositionText.setText(TimeFormater.formatMs(progress));
                    } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
                        mSmallPositionText.setText(TimeFormater.formatMs(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, the info-bar updates skip progress writes so the thumb
                // stays under the finger. The pending auto-hide is cancelled so the bar does not
                // vanish mid-drag.
                isSeekbarTouching = true;
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnSeekListener != null) {
                    // The host gets the final progress before the touch flag is cleared, and then
                    // a fresh five-second hide timer starts.
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };
        mLargeSeekbar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSmallSeekbar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mLargeChangeQualityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知弹出quality对话框
                if (mOnQualityBtnClickListener != null) {
                    // Without media info the click does nothing. Otherwise only tracks of type
                    // TYPE_VOD are passed on, together with the current quality string.
                    if (mAliyunMediaInfo != null) {
                        List<TrackInfo> trackInfosOfVod = new ArrayList<TrackInfo>();
                        List<TrackInfo> trackInfos = mAliyunMediaInfo.getTrackInfos();
                        for (TrackInfo trackInfo : trackInfos) {
                            if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                                trackInfosOfVod.add(trackInfo);
                            }
                        }

                        mOnQualityBtnClickListener.onQualityBtnClick(v, trackInfosOfVod, mCurrentQuality);
                    }
                }
            }
        });
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
    }

    /**
     * Refreshes only the large info bar; the small bar picks up changes on its next update.
     */
    public void setCurrentQuality(String quality) {
        this.mCurrentQuality = quality;
        updateLargeInfoBar();
    }

    public void setForceQuality(boolean isForce) {
        this.mForceQuality = isForce;
    }


    public void setTitleBarCanShow(boolean isCanShow) {
        this.mTitleBarCanShow = isCanShow;
        updateAllTitleBar();
    }

    /**
     * Besides the control bar's visibility, this also notifies the channel listener and closes an
     * open speed panel; see updateAllControlBar.
     */
    public void setControlBarCanShow(boolean isCanShow) {
        this.mControlBarCanShow = isCanShow;
        updateAllControlBar();
    }

    /**
     * 设置播放器显示的模式，是全屏还是小屏
     *
     * @param mode
     */
    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {
        // Does not call updateTitleView, so the title bar's buttons follow the new mode only on
        // the next show(), setMediaInfo or reset().
        mAliyunScreenMode = mode;
        updateLargeInfoBar();
        updateSmallInfoBar();
        updateScreenModeBtn();
    }

    /**
     * 设置当前播放器的播放状态，是正在播放还是没有播放
     *
     * @param playstate
     */
    public void setPlayState(PlayState playstate) {
        // Changes only the icons; the bars' visibility is left alone.
        mPlayState = playstate;
        updatePlayStateBtn();
    }

    /**
     * 设置MediaInfo，在这里可以获取video的name和当前所支持的所有的Quality。
     *
     * @param info
     */
    public void setMediaInfo(MediaInfo info, String selectQuality) {
        // The steps run in this order: the large bar takes its max from the new duration,
        // checkIsLiving hides progress widgets for a non-positive duration, and then the title is
        // refreshed. The small bar is not refreshed here; it catches up on the next position,
        // buffer or mode update.
        mAliyunMediaInfo = info;
        mCurrentQuality = selectQuality;

        updateLargeInfoBar();
        checkIsLiving();
        updateTitleView(mAliyunScreenMode);
    }

    /**
     * Retints the seekbars at once. The speed panel uses the new color from the next speed
     * selection.
     */
    public void setSeekBarThemeColor(int theme_color,boolean is_gray) {
        this.theme_color = theme_color;
        this.is_gray = is_gray;
        if (VersionJudgeUtils.API21()) {
            ColorStateList mColorStateList = ColorStateList.valueOf(is_gray ? getResources().getColor(R.color.alivc_one_key_gray) : theme_color);
            mSmallSeekbar.setProgressTintList(mColorStateList);
            mLargeSeekbar.setProgressTintList(mColorStateList);
        }
    }

    /**
     * A duration of 0 or less is treated as a live stream: the speed label, voice button and both
     * sets of progress widgets are hidden, and they are shown again otherwise. join_tv is GONE in
     * both cases, and nothing changes while media info is null.
     */
    private void checkIsLiving() {
        if (mAliyunMediaInfo != null) {
            if (mAliyunMediaInfo.getDuration() <= 0 && mSmallDurationText != null && mSmallSeekbar != null && mSmallPositionText != null &&mLargeDurationText != null && mLargeSeekbar != null && mLargePositionText != null) {
                speed_tv.setVisibility(GONE);
                mSmallDurationText.setVisibility(INVISIBLE);
                mSmallPositionText.setVisibility(INVISIBLE);
                mSmallSeekbar.setVisibility(INVISIBLE);
                mLargeDurationText.setVisibility(INVISIBLE);
                mLargeSeekbar.setVisibility(INVISIBLE);
                mLargePositionText.setVisibility(INVISIBLE);
                mVoiceBtn.setVisibility(INVISIBLE);
                join_tv.setVisibility(View.GONE);
            } else {
                speed_tv.setVisibility(VISIBLE);
                join_tv.setVisibility(View.GONE);
                mSmallDurationText.setVisibility(VISIBLE);
                mSmallPositionText.setVisibility(VISIBLE);
                mSmallSeekbar.setVisibility(VISIBLE);
                mLargeDurationText.setVisibility(VISIBLE);
                mLargeSeekbar.setVisibility(VISIBLE);
                mLargePositionText.setVisibility(VISIBLE);
                mVoiceBtn.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置当前屏幕的锁定状态
     *
     * @param isScreenLocked true表示当前屏幕是锁定状态，false表示当前屏幕是非锁屏状态
     */
    public void setScreenLockStatus(boolean isScreenLocked) {
        // Reapplies both bars, since the lock overrides each bar's can-show flag.
        this.mScreenLocked = isScreenLocked;
        updateAllTitleBar();
        updateAllControlBar();
    }

    /**
     * 设置视频当前时间
     *
     * @param currentTime
     */
    public void setVideoPosition(int currentTime) {
        // Stores the position and refreshes both bars. Each bar method returns early in the
        // opposite mode, and neither writes progress during a drag.
        this.mVideoPosition = currentTime;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }

    /**
     * 获取视频当前时间，
     *
     * @return
     */
    public int getVideoPosition() {
        return mVideoPosition;

    }

    /**
     * 更新所有视图的显示方式
     */
    public void updateAllViews() {
        // init(), reset() and show() all call this. Content and icons are set first, and the bar
        // visibility from the can-show and lock flags is applied last.
        updateTitleView(mAliyunScreenMode);
        updatePlayStateBtn();
        updateLargeInfoBar();
        updateSmallInfoBar();
        updateScreenModeBtn();
        updateAllTitleBar();
        updateAllControlBar();
    }

    private void updateAllControlBar() {
        // The lock wins over the can-show flag. Every call reports the result to
        // onChannelClickListener even when nothing changed, and closes an open speed panel without
        // animation.
        boolean isCanShow = mControlBarCanShow && !mScreenLocked;
        if (mControlBar != null) {
            mControlBar.setVisibility(isCanShow ? VISIBLE : INVISIBLE);
        }
        if (onChannelClickListener != null) {
            onChannelClickListener.onChannelClick(isCanShow);

        }
        if (speed_recyclerView.getVisibility()==View.VISIBLE){
            speedDialogAnim(false,false);
        }
    }

    private void updateAllTitleBar() {
        boolean isCanShow = mTitleBarCanShow && !mScreenLocked;

        if (mTitleBar != null) {
            mTitleBar.setVisibility(isCanShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置是否显示右边按钮
     *
     * @param show
     */
    public void setShowRightMoreBtn(boolean show) {
        // Marking the call as custom makes small mode keep more_layout as it is, with 6dp top
        // padding, instead of hiding it. Passing false does not hide the button here, and after
        // that neither mode changes its visibility.
        fromCustomShowRightMoreBtn = true;

        this.showRightMoreBtn = show;
        if (showRightMoreBtn){
            more_layout.setVisibility(VISIBLE);
        }
    }

    private boolean fromCustomShowRightMoreBtn = false;

    /**
     * 根据显示模式，动态显示顶部标题栏
     *
     * @param screenMode
     */
    public void updateTitleView(AliyunScreenMode screenMode) {
        // Full mode shows the large back button, gives more_layout 20dp top padding when enabled,
        // hides the small back button only when isOpenSmallBack is true, and uses the large PiP
        // button. Other modes hide the large back button and use the small PiP button.
        if (screenMode == AliyunScreenMode.Full) {
            mTitlebarBackBtn.setVisibility(VISIBLE);
            if (showRightMoreBtn){
                more_layout.setVisibility(VISIBLE);
                more_layout.setPadding(0,dip2px(context,20),0,0);
            }
            if (isOpenSmallBack) {
                mTitlebarBackBtnSmall.setVisibility(GONE);
            }
            pip_layout_masll.setVisibility(View.GONE);
            pip_layout.setVisibility(showRightPiPBtn ? VISIBLE:View.GONE);
        } else {
            mTitlebarBackBtn.setVisibility(GONE);

            if (!fromCustomShowRightMoreBtn){
                more_layout.setVisibility(GONE);
            }else {
                more_layout.setPadding(0,dip2px(context,6),0,0);
            }

            // checkIsFull reads the device orientation, so a small-mode player in landscape still
            // gets the small back button.
            if (checkIsFull() || isOpenSmallBack) {
                mTitlebarBackBtnSmall.setVisibility(VISIBLE);
            }else {
                mTitlebarBackBtnSmall.setVisibility(GONE);
            }
            pip_layout.setVisibility(View.GONE);
            pip_layout_masll.setVisibility(showRightPiPBtn ? VISIBLE:View.GONE);
        }
        // The stored title is written only in center-button or show-title mode; otherwise the text
        // view keeps what it had.
        if (isShowCenterBtn || isShowTitle ) {
            mTitlebarText.setText(titleStr);
        }
    }

    /**
     * Sets 18dp top and 8dp right padding on the small PiP button only; the other sides become 0.
     */
    public void setSmallPipPaddingTop(){
        if (pip_layout_masll != null){
            pip_layout_masll.setPadding(0,dip2px(context,18),dip2px(context,8),0);
        }
    }

    /**
     * With a null context, the raw value is returned truncated, so 10.7 becomes 10. Otherwise it
     * rounds half up: 20dp at density 3 gives 60.5, which truncates to 60.
     */
    public static int dip2px(Context context,float dipValue) {
        if (context == null) {
            // 无法获取屏幕密度时按原值返回
            return (int) dipValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * A TextView marquee scrolls only while the view is selected, which is why selection is turned
     * on. Turning the marquee off switches to end ellipsis and leaves the selection as it is.
     */
    public void setMarquee(boolean isMarquee) {
        marquee = isMarquee;
        if (isMarquee) {
            mTitlebarText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitlebarText.setSelected(true);
        } else {
            mTitlebarText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
    /**
     * Only ORIENTATION_LANDSCAPE counts as full; portrait and any other value return false.
     */
    private boolean checkIsFull() {
        //判断屏幕方向
        Configuration mConfiguration = getResources().getConfiguration();

        int ori = mConfiguration.orientation;  //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }
    /**
     * Shows the small back button immediately when enabled. Disabling it does not hide the button
     * until the next updateTitleView.
     */
    public void isOpenSmallBack(boolean isOpenSmallBack) {
        this.isOpenSmallBack = isOpenSmallBack;
        if (mTitlebarBackBtnSmall != null && isOpenSmallBack) {
            mTitlebarBackBtnSmall.setVisibility(VISIBLE);
        }
    }
    /**
     * Cast mode hides the full-screen and play buttons. Leaving cast mode shows both again, which
     * also brings back a play button that center-button mode had set to GONE.
     */
    public void isCastView(boolean is_cast_view,ImageView play_btn){
        if (is_cast_view){
            if (mScreenModeBtn!= null) mScreenModeBtn.setVisibility(GONE);
            if (mPlayStateBtn!=null)mPlayStateBtn.setVisibility(GONE);
        }else {
            if (mScreenModeBtn!= null) mScreenModeBtn.setVisibility(VISIBLE);
            if (mPlayStateBtn!=null)mPlayStateBtn.setVisibility(VISIBLE);
        }
    }
    /**
     * In full mode this only hides the small bar and applies the full-mode title margins. In small
     * mode the max is set before the progress, because SeekBar clamps progress to the current max.
     */
    private void updateSmallInfoBar() {
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mSmallInfoBar.setVisibility(INVISIBLE);
            if (customTitleMargin){
                setCustomTitleMargin(true);
            }
        } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
            if (customTitleMargin){
                setCustomTitleMargin(false);
            }
            //非全屏状态下，timeText设置
            if (mAliyunMediaInfo != null) {
                mSmallDurationText.setText(TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
                mSmallSeekbar.setMax(mAliyunMediaInfo.getDuration());
            } else {
                mSmallDurationText.setText(TimeFormater.formatMs(0));
                mSmallSeekbar.setMax(0);
            }
            // Skipped during a drag so the thumb is not pulled back to the playback position.
            if (!isSeekbarTouching) {
                mSmallSeekbar.setSecondaryProgress(mVideoBufferPosition);
                mSmallSeekbar.setProgress(mVideoPosition);
                mSmallPositionText.setText(TimeFormater.formatMs(mVideoPosition));
            }

            mSmallInfoBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors updateSmallInfoBar for the full-mode bar, setting the max before the progress for
     * the same clamping reason, but it never touches the title margins.
     */
    private void updateLargeInfoBar() {
        // 判断下是否是全屏
        if (mAliyunScreenMode == AliyunScreenMode.Small) {
            // 若不是设置SeekBar的不可见
            mLargeInfoBar.setVisibility(INVISIBLE);
        } else if (mAliyunScreenMode == AliyunScreenMode.Full) {

            //全屏状态下，time text设置
            if (mAliyunMediaInfo != null) {
                mLargeDurationText.setText(TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
                mLargeSeekbar.setMax(mAliyunMediaInfo.getDuration());
            } else {
                mLargeDurationText.setText(TimeFormater.formatMs(0));
                mLargeSeekbar.setMax(0);
            }

            //进度的显示
            if (!isSeekbarTouching) {
                mLargeSeekbar.setSecondaryProgress(mVideoBufferPosition);
                mLargeSeekbar.setProgress(mVideoPosition);
                mLargePositionText.setText(TimeFormater.formatMs(mVideoPosition));
            }
            mLargeInfoBar.setVisibility(VISIBLE);
        }
    }

    /**
     * In full mode the line button appears only if isBottom is true and lineNum is above 1; if
     * isBottom is false it is left as it was. In every other mode the line button is hidden.
     */
    private void updateScreenModeBtn() {
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mScreenModeBtn.setImageResource(R.drawable.exit_full_btn);
            if (isBottom) {
                if (lineNum > 1) {
                    doubleLine.setVisibility(VISIBLE);
                } else {
                    doubleLine.setVisibility(GONE);
                }
            }
        } else {
            doubleLine.setVisibility(GONE);
            mScreenModeBtn.setImageResource(R.drawable.full_icon);
        }
    }
    /**
     * Applies in any mode when isBottom is true, but a later updateScreenModeBtn in small mode
     * hides the button again.
     */
    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
        if (isBottom) {
            if (lineNum > 1) {
                doubleLine.setVisibility(VISIBLE);
            } else {
                doubleLine.setVisibility(GONE);
            }
        }
    }
    /**
     * Checks doubleLine for null, so it can run before the views are bound; setLineNum has no such
     * check.
     */
    public void isBottomLine(boolean is_bottom) {
        this.isBottom = is_bottom;
        if (is_bottom) {
            if (lineNum > 1) {
                if (doubleLine != null) {
                    doubleLine.setVisibility(VISIBLE);
                }
            } else {
                if (doubleLine != null) {
                    doubleLine.setVisibility(GONE);
                }
            }
        } else {
            if (doubleLine != null) {
                doubleLine.setVisibility(GONE);
            }
        }
    }


    /**
     * 刷新Voice按钮
     */
    public void updateVoiceBtn(boolean isMute) {
        // Changes only the icon; muting the audio is left to the host, for example from its
        // voice-click callback.
        mVoiceBtn.setImageResource(isMute ? R.drawable.mute_icon : R.drawable.voice_icon);
    }

    /**
     * 刷新播放按钮，根据当前状态来显示暂停播放按钮
     */
    private void updatePlayStateBtn() {
        //根据不同的播放状态来显示不同的按钮样式
        if (mPlayState == PlayState.NotPlaying) {
            // In both states the bar button gets the matching icon. In center-button mode the bar
            // button is hidden and the center icon shows play or pause instead.
            mPlayStateBtn.setImageResource(R.drawable.alivc_playstate_play);
            if (isShowCenterBtn) {
                //显示中心播放按钮

                mPlayStateBtn.setVisibility(View.GONE);
                center_icon_layout.setVisibility(View.VISIBLE);
                center_play_icon.setImageResource(R.drawable.video_play_start);

            }
        } else if (mPlayState == PlayState.Playing) {
            mPlayStateBtn.setImageResource(R.drawable.pause_icon);
            if (isShowCenterBtn) {
                mPlayStateBtn.setVisibility(View.GONE);
                center_icon_layout.setVisibility(View.VISIBLE);
                center_play_icon.setImageResource(R.drawable.video_play_pause);
            }

        }
    }

    /**
     * 播放器播放状态
     */
    public enum PlayState {


        /**
         * 正在播放
         */
        Playing,

        /**
         * 没有播放。两种情况。 一种是暂停。一种是播放完成
         */
        NotPlaying,

    }

    /**
     * The visibility argument belongs to changedView, which may be an ancestor, so becoming
     * visible through any ancestor also restarts the auto-hide timer.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            hideDelayed();
        }

    }

    /**
     * 点击隐藏时调用
     *
     * @param hideType
     */
    public void setHideType(HideType hideType) {
        // Stores the type without hiding. Setting a type other than End lets the next show()
        // display the view again.
        mHideType = hideType;
    }

    /**
     * Removing before sending keeps at most one hide pending, so each call restarts the
     * five-second countdown instead of adding another one.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;

        updateAllViews();

    }

    @Override
    public void show() {
        // With End stored, the view stays GONE, the quality dialog closes and the show listener is
        // not called. Otherwise making the view visible also starts the auto-hide timer through
        // onVisibilityChanged.
        if (mHideType == HideType.End) {
            setVisibility(View.GONE);
            hideQualityDialog();
        } else {
            updateAllViews();
            setVisibility(View.VISIBLE);
            // These overrides run after updateAllViews, so its refresh cannot undo them.
            if (fromLivePortDetail) {
                mTitleBar.setVisibility(GONE);//只显示控制栏，不显示返回栏和标题栏，
                mScreenModeBtn.setVisibility(GONE);//不显示全屏按钮
                speed_tv.setVisibility(GONE);//不显示倍速

            }
            if (onControlHideShowListener != null){
                onControlHideShowListener.OnControlHideShowListener(true);
            }
        }

    }

    /**
     * 设置底部操作栏的下边距
     *
     * @param marginBottom
     */
    public void setBottomLayoutMargin(int marginBottom) {

        // Runs only once; later calls are ignored, even with a different margin. It also switches
        // on live-portrait mode, and the same margin is applied to the center play icon.
        if (mControlBar != null && !setedBottomMargin) {//未设置
            this.setFromLivePortDetail(true);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mControlBar.getLayoutParams();
            layoutParams.bottomMargin = marginBottom;
            mControlBar.setLayoutParams(layoutParams);
            setedBottomMargin = true;
            if (center_play_icon != null) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) center_play_icon.getLayoutParams();
                layoutParams1.bottomMargin = marginBottom;
                center_play_icon.setLayoutParams(layoutParams1);
            }

        }
    }

    @Override
    public void hide(HideType hideType) {
        //已是End状态时保持不变
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }

        // Every hide closes the quality dialog and reports false to the show/hide listener, even
        // if the view was already GONE.
        setVisibility(View.GONE);
        hideQualityDialog();
        if (onControlHideShowListener != null){
            onControlHideShowListener.OnControlHideShowListener(false);
        }
    }

    /**
     * mHideHandler is assigned in its field initializer, so the check normally passes; this
     * restarts the five-second timer.
     */
    public void openAutoHide() {
        if (mHideHandler != null) {
            hideDelayed();
        }
    }

    public void showMoreButton() {

    }

    public void hideMoreButton() {

    }

    /**
     * Receives true after show() displays the view and false after every hide() call.
     */
    public interface OnControlHideShowListener{
        void OnControlHideShowListener(boolean isShow);
    }

    public void setOnControlHideShowListener(OnControlHideShowListener onControlHideShowListener){
        this.onControlHideShowListener = onControlHideShowListener;
    }

    /**
     * Closes the host's quality view through the same listener that opens it.
     */
    private void hideQualityDialog() {
        if (mOnQualityBtnClickListener != null ) {
            mOnQualityBtnClickListener.onHideQualityView();
        }
    }

    /**
     * Static and holding the view weakly, so a queued hide message does not by itself keep the
     * view reachable. If the view has been collected, the message is dropped.
     */
    private static class HideHandler extends Handler {
        private WeakReference<ControlView> controlViewWeakReference;

        public HideHandler(ControlView controlView) {
            controlViewWeakReference = new WeakReference<ControlView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlView controlView = controlViewWeakReference.get();
            if (controlView != null) {
                // During a drag the hide is skipped; onStopTrackingTouch schedules a new one when
                // the finger lifts.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    // 视频缓冲位置
    public void setVideoBufferPosition(int bufferPosition) {
        // Refreshes both bars, but each writes the secondary progress only in its own mode and
        // only while no drag is in progress.
        this.mVideoBufferPosition = bufferPosition;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }


    private OnMenuClickListener mOnMenuClickListener;
    private OnDownloadClickListener onDownloadClickListener;

    private OnQualityBtnClickListener mOnQualityBtnClickListener;
    private OnScreenLockClickListener mOnScreenLockClickListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;
    public OnScreenLineClickListener onScreenLineClickListener;
    private OnVoiceBtnClickListener mOnVoiceClickListener;
    private OnBackClickListener mOnBackClickListener;

    private OnSeekListener mOnSeekListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnPIPClickListener onPIPClickListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnScreenShotClickListener mOnScreenShotClickListener;
    private OnScreenRecoderClickListener mOnScreenRecoderClickListener;
    private OnChannelClickListener onChannelClickListener;
    private OnSpeedClickListener onSpeedClickListener;
    public static interface OnMenuClickListener {
        void onMenuClick();
    }
    public static interface OnDownloadClickListener {
        void onDownloadClick();
    }

    /**
     * onQualityBtnClick receives only the VOD-type tracks and the current quality.
     * onHideQualityView is called from hide() and from show() when the view stays hidden.
     */
    public static interface OnQualityBtnClickListener {
        /**
         * 清晰度按钮点击回调
         *
         * @param v
         */
        void onQualityBtnClick(View v, List<TrackInfo> info, String quality);

        void onHideQualityView();
    }

    public static interface OnScreenLockClickListener {
        void onClick();
    }

    public static interface OnScreenModeClickListener {
        void onClick();
    }
    /**
     * The line button always passes true.
     */
    public static interface OnScreenLineClickListener {
        void onLineClick(boolean next_line);
    }

    public static interface OnVoiceBtnClickListener {
        void onClick();
    }

    public interface OnBackClickListener {
        void onClick();
    }

    /**
     * Both calls carry the seekbar's progress, in the same units as setVideoPosition values, at
     * the start and end of a drag.
     */
    public static interface OnSeekListener {
        void onSeekStart(int progress);

        void onSeekEnd(int progress);
    }

    /**
     * 设置声音按钮点击时间，按钮响应和UI显示需要放在上层去做，这里只需要把UI显示的代码添加上。
     *
     * @param voiceBtnClickListener
     */

    public void setOnVoiceBtnClickListener(OnVoiceBtnClickListener voiceBtnClickListener) {
        this.mOnVoiceClickListener = voiceBtnClickListener;
    }

    /**
     * 设置返回按钮点击时间，按钮响应和UI显示需要放在上层去做，这里只需要把UI显示的代码添加上。
     *
     * @param backClickListener
     */
    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.mOnBackClickListener = backClickListener;
    }

    /**
     * 底部显示操作栏时,seek操作监听
     *
     * @param onSeekListener
     */
    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.mOnSeekListener = onSeekListener;
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public void setOnQualityBtnClickListener(OnQualityBtnClickListener onQualityBtnClickListener) {
        this.mOnQualityBtnClickListener = onQualityBtnClickListener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener onScreenLockClickListener) {
        this.mOnScreenLockClickListener = onScreenLockClickListener;
    }
    public void setOnScreenModeClickListener(OnScreenModeClickListener onScreenModeClickListener) {
        this.mOnScreenModeClickListener = onScreenModeClickListener;
    }
    public void setOnScreenLineClickListener(OnScreenLineClickListener onScreenLineClickListener) {
        this.onScreenLineClickListener = onScreenLineClickListener;
    }
    public void setOnPlayStateClickListener(OnPlayStateClickListener onPlayStateClickListener) {
        this.mOnPlayStateClickListener = onPlayStateClickListener;
    }

    public void setOnPipClickListener(OnPIPClickListener onTeachClickListener) {
        this.onPIPClickListener = onTeachClickListener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener onShowMoreClickListener) {
        this.mOnShowMoreClickListener = onShowMoreClickListener;
    }

    public void setOnScreenShotClickListener(OnScreenShotClickListener onScreenShotClickListener) {
        this.mOnScreenShotClickListener = onScreenShotClickListener;
    }

    public void setOnScreenRecoderClickListener(OnScreenRecoderClickListener onScreenRecoderClickListener) {
        this.mOnScreenRecoderClickListener = onScreenRecoderClickListener;
    }
    public void setOnChannelClickListener(OnChannelClickListener onChannelClickListener) {
        this.onChannelClickListener = onChannelClickListener;
    }
    public void setOnSpeedClickListener(OnSpeedClickListener onSpeedClickListener) {
        this.onSpeedClickListener = onSpeedClickListener;
    }
    public interface OnShowMoreClickListener {
        void showMore();
    }
    public interface OnScreenShotClickListener {
        void onScreenShotClick();
    }

    public interface OnPIPClickListener {
        void onPipClick();
    }

    public interface OnScreenRecoderClickListener {
        void onScreenRecoderClick();
    }

    /**
     * Called with the control bar's computed visibility each time updateAllControlBar runs, not in
     * response to a click.
     */
    public interface OnChannelClickListener {
        void onChannelClick(boolean isCanShow);
    }

    /**
     * Receives the selected label parsed as a float: one of 0.5, 0.75, 1.0, 1.25, 1.5 or 2.0.
     */
    public interface OnSpeedClickListener {
        void onSpeedClick(float mSpeed);
    }

    private boolean whetherCheckTaskTop;

}
