package com.evmeto.news.newsdetail;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.fragments.IntroductionFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.RecordFlagUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播 类似文章
 */
public class LivingListItemDetailActivity extends CommentBaseActivity  implements
        View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {
    /**
     * Static, so the value is shared by every instance of this screen. It gates the fade-out of
     * the description on flag 1 and on an empty description.
     */
    public static boolean isClickShowLiveDes = true;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.see_list_item_detail_layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;  // 开始时间浮层文字

    @BindView(R.id.see_list_item_detail_error_iv)
    ImageView errorIv;
    @BindView(R.id.see_list_item_detail_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.zoom_context)
    TextView zoomContext;


    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.zoom_bg)
    View zoomBg;

    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;


    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.join_count)
    TextView join_count;

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;


    public int isDesc = 0;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    /**
     * Not bound by BindView, so every use below is null-checked.
     */
    RecyclerView channelBottomRecyclerView;

    /**
     * 0 is the normal layout, where the player is sized 16:9. 1 is reset to 0 when a page without
     * a stream arrives.
     */
    int zoomState = 0;
    boolean isBootomLive = true;
    private String liveVideoUrl = "";
    private boolean isPlaying = false;
    private String liveDes = "";

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    TimerTask mNewdataTask;
    Timer mTimer;

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;

    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    private DetailLivingPresenterIml detailLivingPresenterIml;

    private NewLivingReminderOnClickListener newLivingReminderOnClickListener;

    private boolean LiveStreamEnd;
    private AliyunVodPlayerView ali_player;
    AlphaAnimation appearAnimation;
    AlphaAnimation disappearAnimation;
    private Drawable drawable31;
    IntroductionFragment introductionFragment;
    private boolean isFromFragmentRefresh;
    private int isPlayBack;
    private boolean isRefreshData;
    private String joinCount;
    private String liveEndTime;
    private String liveStartTime;
    private int liveStatus;
    LivingResponse.MainEntity.liveStreamArray liveStream;
    private LivingResponse livingResponse;
    private DetailLivingFragment mLivingFragment;
    private int praiseStatus;
    private SeeLiving seeLiving;
    private String topImgType;
    private String topLayoutBgImageUrl;
    private LivingResponseEvent livingResponseEventF = null;
    /**
     * When true, playback starts without the Wi-Fi check.
     */
    private boolean alwayPlay = false;
    /**
     * Kept unless an event reports praiseStatus 1.
     */
    private String amount = "0.66";
    private int pageNum = 0;
    private ArticalPayUserListPreImlK articalPayUserListPreImlK = null;
    /**
     * Makes the automatic reorder at reportType 1 happen only once per screen.
     */
    private boolean firstAutoSwichOrder = true;
    boolean isFull = false;
    boolean isLineError = false;
    /**
     * Index into the stream arrays. A value past the end leads to the no-stream layout.
     */
    int selectChannel = 0;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(final LivingResponseEvent livingResponseEvent) {
        EventBus.getDefault().removeStickyEvent(livingResponseEvent);
        this.livingResponseEventF = livingResponseEvent;

        isFromFragmentRefresh = livingResponseEvent.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // seeLiving must be set before the first event arrives.
        zoomContext.setText(seeLiving.title);
        Loger.e("setHeaderInfo", isClickShowLiveDes +" : "+livingResponseEvent.toString());
        if (livingResponseEvent == null || livingResponseEvent.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);

        layoutLivingContent.setVisibility(View.VISIBLE);
        // Flag 1 leaves the header, badge and player as they are; only the description is faded
        // out.
        if (livingResponseEvent != null && livingResponseEvent.flag == 1) {
            if (isClickShowLiveDes) {
                // The subscriber already runs on the main thread, so runOnUiThread executes this
                // at once. The destroyed/finishing check keeps the animation off a closing screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed() && !isFinishing()) {
                            if (disappearAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(disappearAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }
        // The live is not published yet. The header image and the live_no_submit text are shown,
        // and the stream and times are not evaluated.
        if (livingResponseEvent != null && livingResponseEvent.publish == 0) {  // 文章未提交
            {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.GONE);
                ivHeaderTop0.setVisibility(View.GONE);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                if (introductionFragment != null) {
                    introductionFragment.setTextContext(getResources().getString(R.string.live_no_submit));
                }
                tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            }
            return;
        }

        if (livingResponseEvent != null) {
            if (livingResponseEvent.liveStreamArray != null
                    && livingResponseEvent.liveStreamArray.size() > 0) {
                try {
                    // If selectChannel is past the end of the event's list, get throws, liveStream
                    // becomes null and the page falls into the no-stream layout below.
                    this.liveStream = livingResponseEvent.liveStreamArray.get(selectChannel);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.liveStream = null;
                }
            } else {
                this.liveStream = null;
            }
            topLayoutBgImageUrl = livingResponseEvent.headerImgUrl;
            // topImgType "2" replaces the event's header URL with topImg169. Type "1" instead
            // selects the 3:1 ratio and the drawable31 placeholder further down.
            if ("2".equals(topImgType)) {
                topLayoutBgImageUrl = topImg169;
            }
            LivingResponse.MainEntity.ArticleInfo articleInfo = livingResponseEvent.articleInfo;
            String dataFormat = "yyyy-MM-dd HH:mm";
            if (articleInfo != null) {
                praiseStatus = articleInfo.praiseStatus;
                if (articleInfo.praiseStatus == 1) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                    seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                    amount = articleInfo.praiseAmount + "";
                } else {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                    seeListItemDetailLayUser.setVisibility(View.GONE);
                }
                joinCount = articleInfo.countClick + "";
                liveStartTime = articleInfo.直播开始时间;
                if (null != detailLivingPresenterIml) {
                    detailLivingPresenterIml.startTime = liveStartTime;
                }
                // The start time is handed to the reminder listener only while its own start time
                // is still null, so later events do not overwrite it.
                if (null != newLivingReminderOnClickListener && newLivingReminderOnClickListener.startTime == null) {
                    newLivingReminderOnClickListener.setStartTime(liveStartTime);
                }

                liveEndTime = articleInfo.直播结束时间;

                // The join count appears only when the config allows it and the count string is
                // neither empty nor the literal "null".
                if (readApp.configBean.DetailsSetting.LivingDetailShowJoinCount && null != join_count
                        && null != joinCount
                        && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                    join_count.setVisibility(View.VISIBLE);
                    join_count.setText("参与人数："+joinCount+"人");
                } else {
                    join_count.setVisibility(View.GONE);
                }

                Date DateStart = null;
                String startTime = null;
                int liveDateStyle = livingResponseEvent.liveDateStyle;
                // For liveDateStyle 1, both times are rewritten from "yyyy-MM-dd HH:mm" into the
                // "年月日" pattern, and dataFormat is switched to that pattern too. Every later
                // str2Date and dateToStampYHM call must parse with this same dataFormat.
                if (liveDateStyle == 1) {
                    dataFormat = "yyyy年MM月dd日 HH:mm";
                    try {
                        liveStartTime = DateUtils.StringToDate(liveStartTime, "yyyy-MM-dd HH:mm", dataFormat);
                        liveEndTime = DateUtils.StringToDate(liveEndTime, "yyyy-MM-dd HH:mm", dataFormat);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
                    DateStart = DateUtils.str2Date(liveStartTime, dataFormat);
                    if (DateStart != null) {
                        startTime = DateUtils.compressygDataTime(DateStart, dataFormat, false, liveDateStyle);
                    }
                }
                // The current time is formatted and then parsed again with the same pattern, so
                // seconds are dropped. For example, 10:05:42 becomes 10:05. This lets every
                // comparison below run at minute precision, and it is why startT == currentT can
                // match exactly at the starting minute.
                Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(dataFormat), dataFormat);

                Date DateEnd = null;
                String endTime = null;
                if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
                    DateEnd = DateUtils.str2Date(liveEndTime, dataFormat);
                    if (DateEnd != null) {
                        endTime = DateUtils.compressendDataTime(DateEnd);
                    }
                }
                if (!isFull) {
                    rlLiveTopInfo.setVisibility(View.VISIBLE);
                } else {
                    rlLiveTopInfo.setVisibility(View.GONE);
                }
                seeListItemDetailHeader.setVisibility(View.VISIBLE);
                // With real-time refresh, the footer is shown only while the comment page is
                // selected.
                if (realTimeRefresh) {
                    seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                } else {
                    seeListItemDetailFooter.setVisibility(View.VISIBLE);
                }
                if (realTimeRefresh) {
                    if (currentPosition == commentPageInPosition) {
                        seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                    }
                } else {
                    seeListItemDetailFooter.setVisibility(View.VISIBLE);
                }

                flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);

                // The status badge is set only when both times parsed and the end is after the
                // start. If now equals the start, the stream counts as live. If now equals the end
                // minute, none of the first three tests match, so the badge shows special_living
                // in the theme colour.
                if (DateStart != null && DateEnd != null) {
                    String bgColor = themeData.themeColor;
                    int reportType = 0;
                    long startT = DateStart.getTime();
                    long currentT = currentTime.getTime();
                    if (DateEnd.after(DateStart)) {
                        if (currentTime.before(DateStart)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            bgColor = "#00D0D2";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().reportType;
                            }

                        } else if ((currentTime.after(DateStart) && currentTime.before(DateEnd)) || startT == currentT) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            bgColor = "#0098FF";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().reportType;
                            }
                        } else if (currentTime.after(DateEnd)) {
                            if (liveStream != null) {
                                if (!TextUtils.isEmpty(liveStream.playbackUrl)) {
                                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                } else {
                                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                }
                            } else {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                            bgColor = "#FF9962";

                            if (livingResponse!=null && livingResponse.getMain()!=null)
                            {
                                reportType= livingResponse.getMain().liveOverReportType;
                            }
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        }
                        if (themeData.themeGray == 1) {
                            bgColor = "#999999";
                        }
                        tvLiveTopInfoStatus.setTextColor(Color.parseColor(bgColor));
                        // Turns the solid text colour into a faint ARGB tint for the badge
                        // background, for example "#0098FF" becomes "#300098FF" (alpha 0x30). This
                        // only parses when bgColor is a six-digit "#RRGGBB" string, which includes
                        // themeData.themeColor when it is used; any other form makes
                        // Color.parseColor throw.
                        bgColor = bgColor.replace("#", "#30");
                        GradientDrawable gradientDrawable = DrawableUtils.getRoundRectDrawable(DisplayUtil.dip2px(mContext, 4), Color.parseColor(bgColor), 0, 0);
                        tvLiveTopInfoStatus.setBackground(gradientDrawable);


                        // For reportType 1, the live list is reordered to isDesc. This happens
                        // once per screen, 600 ms after the event, and runs on the main thread.
                        if (mLivingFragment!=null && reportType==1)
                        {  // 新到数据自动顺序切换到直播内容顺序
                            if (firstAutoSwichOrder)
                            {
                                firstAutoSwichOrder= false;

                                getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLivingFragment.liveListDataOrder(isDesc);
                                    }
                                },600);
                            }
                        }
                    }
                }

                //获取文章点赞列表
                if (livingResponseEvent.isRefresh) {
                    // The paid-user list is requested only on refresh events, for page pageNum.
                    articalPayUserListPreImlK.getArticalPayUserList(seeLiving.fileId, pageNum + "");
                }
                // The start tip needs a parsed start. The end is appended as a short time when
                // both fall on the same calendar day, otherwise as a full date. The tip is set
                // only while the start lies in the future; a failed timestamp parse leaves the
                // text unchanged.
                if (null != tv_start_time && null != startTime && startTime.length() > 0
                        && !startTime.equalsIgnoreCase("null")) {
                    int start_year = DateStart.getYear();
                    int start_Month = DateStart.getMonth();
                    int start_day = DateStart.getDate();
                    int end_year = 0;
                    int end_Month = 0;
                    int end_day = 0;
                    if (DateEnd != null) {
                        end_year = DateEnd.getYear();
                        end_Month = DateEnd.getMonth();
                        end_day = DateEnd.getDate();
                    }
                    String richMediaPage_detail_description = String.format(
                            getResources().getString(R.string.live_alert_time),
                            startTime);

                    if (endTime != null && !endTime.equalsIgnoreCase("null")) {
                        if (start_year == end_year && start_Month == end_Month && start_day == end_day) {
                            richMediaPage_detail_description += " - " + endTime;
                        } else {
                            richMediaPage_detail_description += " - " + DateUtils.compressygDataTime(DateEnd, dataFormat, true, liveDateStyle);
                        }
                    }
                    long startLTime = 0;
                    try {
                        startLTime = Long.valueOf(DateUtils.dateToStampYHM(liveStartTime, dataFormat));
                        if (startLTime > System.currentTimeMillis()) {
                            tv_start_time.setText(richMediaPage_detail_description);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // One-shot: on the first event, liveJoinCountShow overrides the visibility chosen from
            // the config. Later events keep the config-based result.
            if (firstCheckJoinShow)
            {
                firstCheckJoinShow= false;

                join_count.setVisibility(livingResponseEvent.liveJoinCountShow==0?View.GONE:View.VISIBLE);
            }

            // With no stream for the selected channel, the page is laid out as a picture or text
            // live. The zoom control and channel lists are hidden, the player is paused and
            // lastIsPicLiving is set for the stream branch above.
            if (this.liveStream == null) {
                llLiveZoom.setVisibility(View.GONE);
                //因为没有liveStream 也就是没有视频播放地址，所以将播放标识符isPlaying设为false
                isPlaying = false;
                lastIsPicLiving = true;
                layoutLiveRefresh.setVisibility(View.GONE);
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelBottomRecyclerView != null) {
                    channelBottomRecyclerView.setVisibility(View.GONE);
                }
                if (ali_player != null) {
                    ali_player.pause();
                }
                if (isFull) {
                    int width = DisplayUtil.getWidth(mContext);
                    int height = DisplayUtil.getHeight(mContext);
                    if (ratio_framelayout != null) {
                        ratio_framelayout.setRatioCusCode(width / height);
                        liveBottomLL.setVisibility(View.GONE);
                    }
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = DisplayUtil.getWidth(mContext) * (width / height);
                    liveBottomLL.setLayoutParams(marginLayoutParams);

                    seeListItemDetailFooter.setVisibility(View.GONE);
                } else {
                    // The header ratio is 16:9, or 3:1 for topImgType "1". The bottom bar sits 1
                    // dp above the header's bottom edge. For example, width 1080 and ratio 1.7778
                    // give 607.5 minus dip2px(1), truncated to an int.
                    float ratio = 1.7778f;
                    if("1".equals(topImgType)){
                        ratio=3.0f;
                    }
                    if (ratio_framelayout != null) {
                        ratio_framelayout.setRatioCusCode(ratio);
                    }
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = (int) (DisplayUtil.getWidth(mContext) / ratio - DisplayUtil.dip2px(mContext, 1));


                    liveBottomLL.setLayoutParams(marginLayoutParams);
                }
                int width = DisplayUtil.getWidth(mContext);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();

                // Header height for type "2" is width / 1.7778, so 1080 gives 607. Otherwise it is
                // width * 0.333, so 1080 gives 359.
                ps.height = (int) ("2".equals(topImgType)?(width / 1.7778f):(width * 0.333));
                ps.width = width;
                player_parent_layout.setLayoutParams(ps);
                if (zoomState == 1) {
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                    zoomState = 0;
                }

                // The description currently on screen is captured before any update. It is used to
                // skip re-animating identical text, and to keep the current layout when there is
                // no start time.
                String showContext = "";
                if (null != tvLiveDescription && null != tvLiveDescription.getText()) {
                    showContext = tvLiveDescription.getText().toString();
                }
                if (null != topLayoutBgImageUrl && !topLayoutBgImageUrl.equalsIgnoreCase("null")) {
                    if (mContext == null) {
                        mContext = this;
                    }
                    ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(topLayoutBgImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .placeholder("1".equals(topImgType)?drawable31:getResources().getDrawable(R.drawable.holder_big_169))
                    )
                            .into(ivLiveHeader);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(ivLiveHeader);
                        ColorFilterUtils.setImageView2Gray(ivLiveHeader0);
                    }
                }
                // Before the start minute, the not-started layout and the reminder button are
                // shown together with the description.
                Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(dataFormat), dataFormat);
                Date timeStart = null;
                if (liveStartTime != null && liveStartTime.length() > 0) {
                    timeStart = DateUtils.str2Date(liveStartTime, dataFormat);
                }
                if (timeStart != null && currentTime.before(timeStart)) {
                    layout_live_notstart.setVisibility(View.VISIBLE);
                    btn_startAlert.setVisibility(View.VISIBLE);
                    if (livingResponseEvent.abstractX != null) {
                        liveDes = livingResponseEvent.abstractX;
                    }
                    if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                        if (null != tvLiveDescription && liveDes.length() > 0) {
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDes);
                            if (null != introductionFragment) {
                                introductionFragment.setTextContext(liveDes);
                            }
                        }
                    }


                    player_layout.setVisibility(View.VISIBLE);
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    ivHeaderTop.setVisibility(View.VISIBLE);
                    ivHeaderTop0.setVisibility(View.GONE);
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    if (livingResponseEvent.abstractX != null) {
                        liveDes = livingResponseEvent.abstractX;
                    }
                    // No start time is known. If the fragment has already posted its event, or a
                    // description is already shown, the layout is left untouched.
                    if (timeStart == null) {//无开始时间
                        if (DetailLivingFragment.isPostEvent || (showContext != null && showContext.length() > 0)) {
                        } else {
                            player_layout.setVisibility(View.GONE);
                            if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                                if (null != tvLiveDescription && liveDes.length() > 0) {
                                    tvLiveDescription.startAnimation(appearAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.GONE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDes);
                                    if (null != introductionFragment) {
                                        introductionFragment.setTextContext(liveDes);
                                    }
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        layout_live_notstart.setVisibility(View.GONE);
                        switch (livingResponseEvent.flag) {
                            case 0:
                                player_layout.setVisibility(View.GONE);
                                // Flag 0 hides the player and shows the description only when it
                                // changed and is not the literal "null".
                                if (null != liveDes && !showContext.equals(liveDes) && !liveDes.equalsIgnoreCase("null")) {

                                    tvLiveDescription.startAnimation(appearAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.GONE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDes);
                                    if (null != introductionFragment) {
                                        introductionFragment.setTextContext(liveDes);
                                    }
                                }

                                // An empty description fades out the text shown earlier.
                                if (null == liveDes || liveDes.length() <= 0) {
                                    if (isClickShowLiveDes) {
                                        // Activity.isDestroyed exists only from API 17, so older
                                        // devices check only the animation. Returning here skips
                                        // the rest of this update.
                                        if (VersionJudgeUtils.API17()) {
                                            if (isDestroyed() || null == disappearAnimation) {
                                                return;
                                            }
                                        } else {
                                            if (null == disappearAnimation) {
                                                return;
                                            }
                                        }
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(disappearAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                }

                                ivLiveHeader.setVisibility(View.VISIBLE);
                                ivLiveHeader0.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (isClickShowLiveDes) {
                                    if (VersionJudgeUtils.API17()) {
                                        if (isDestroyed() || null == disappearAnimation) {
                                            return;
                                        }
                                    } else {
                                        if (null == disappearAnimation) {
                                            return;
                                        }
                                    }
                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(disappearAnimation);
                                    img_live_desc_show.setSelected(false);
                                }
                                break;
                        }
                    }

                }


            } else {
                llLiveZoom.setVisibility(View.VISIBLE);
                if (!isFull) {
                    ratio_framelayout.setRatioCusCode(1.778f);
                }
                //如果是流城直播显示流城直播列表
                if (isBootomLive) {
                    if (channelBottomRecyclerView != null) {
                        if (!isFull) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                        channelBottomRecyclerView.setOnClickListener(null);
                    }
                }
                if (zoomState == 0) {
                    int width = DisplayUtil.getWidth(mContext);
                    RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                    // Integer arithmetic: width 1080 gives 1080 / 16 = 67, times 9 = 603. The
                    // bottom bar margin below uses the same value, so the player and bar stay
                    // aligned.
                    ps.height = width / 16 * 9;
                    ps.width = width;
                    player_parent_layout.setLayoutParams(ps);
                    RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                    marginLayoutParams.topMargin = DisplayUtil.getWidth(mContext) / 16 * 9;
                    liveBottomLL.setLayoutParams(marginLayoutParams);
                }
                // liveDes is overwritten unconditionally here. The text is only re-set and
                // animated when it differs from what is already displayed.
                liveDes = livingResponseEvent.abstractX;
                if (null != liveDes && !liveDes.equalsIgnoreCase("null")) {
                    if (null != tvLiveDescription && liveDes.length() > 0 && null != tvLiveDescription.getText()
                            && !liveDes.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                        tvLiveDescription.startAnimation(appearAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.GONE);
                        tvLiveDescription.setText(liveDes);
                        if (null != introductionFragment) {
                            introductionFragment.setTextContext(liveDes);
                        }
                    }
                }

                if (this.liveStream != null) {
                    // The event-level stream flag pauses the whole live. The player is torn down,
                    // the refresh overlay is shown and the method returns before any line-specific
                    // handling. lastIsLivingPause lets the status 2 and 3 branches hide this
                    // overlay once playback resumes.
                    if (livingResponseEvent.liveStream.disabled) {
                        lastIsLivingPause = true;
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        destoryBraviZo();
                        btnRefreshStart.setVisibility(View.GONE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                        btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        if (player_layout.getVisibility() != View.INVISIBLE) {
                            player_layout.setVisibility(View.INVISIBLE);
                        }
                        isRefreshData = true;
                        return;
                    }


                    // The selected line is disabled or has status 4, so the overlay is shown. The
                    // timer task cancels its own timer on its first run, so despite the 5000 ms
                    // period it fires only once, 5 s after scheduling. A new timer is started only
                    // when none is pending.
                    if (liveStream.disabled || liveStream.liveLineStatus == 4) {
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        mNewdataTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isBootomLive) {
                                            if (channelBottomRecyclerView != null) {
                                                if (!isFull) {
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                channelBottomRecyclerView.setOnClickListener(null);
                                            }
                                        } else {
                                            if (!isFull && !isLineError) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    }
                                });
                                mTimer.cancel();
                                mTimer = null;
                                mNewdataTask.cancel();
                                mNewdataTask = null;
                            }
                        };
                        // Only one timer runs at a time; an existing timer keeps its schedule.
                        if (mTimer == null) {
                            mTimer = new Timer();
                            mTimer.schedule(mNewdataTask, 5000, 5000);
                        }

                        liveStateText.setText( "当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                    }

                    // Playback starts only on Wi-Fi or when alwayPlay is set. Otherwise the
                    // refresh overlay explains the network state instead.
                    if (NetworkUtils.isWifi(this) || alwayPlay) {
                        player_layout.setVisibility(View.VISIBLE);
                        liveStatus = liveStream.liveLineStatus;
                        // Line status 0 and 1 show the not-started layout. Status 2 plays rtmpUrl,
                        // status 3 plays playbackUrl, and status 4 only arms the overlay tap.
                        if (liveStream.liveLineStatus == 0 || liveStream.liveLineStatus == 1) {//未开始
                            layout_live_notstart.setVisibility(View.VISIBLE);
                        } else {
                            if (liveStream.liveLineStatus == 2) {//直播中
                                // This records that a line was seen live during this screen.
                                // Status 3 then plays the playback URL only if LiveStreamEnd is
                                // set or no line was ever seen live.
                                firstIsLivingLine= true;
                                int visibility = layoutLiveRefresh.getVisibility();
                                if (lastIsLivingPause && visibility == View.VISIBLE) {
                                    layoutLiveRefresh.setVisibility(View.GONE);
                                }
                                img_live_desc_show.setSelected(false);
                                tvLiveDescription.setVisibility(View.GONE);
                                if (liveStreamArray != null && liveStreamArray.size() > 0) {
                                    liveVideoUrl = liveStreamArray.get(selectChannel).rtmpUrl;
                                }
                                layout_live_notstart.setVisibility(View.GONE);
                                if (null != liveVideoUrl && liveVideoUrl.length() > 0) {//有视频数据(直播中)
                                    // The previous event was a picture or text live (set at 464).
                                    // The header images are hidden and the player is created
                                    // fresh, so a stream that appears later replaces the static
                                    // header.
                                    if (lastIsPicLiving) {
                                        if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                            ivLiveHeader.setVisibility(View.GONE);
                                        }
                                        if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                            ivLiveHeader0.setVisibility(View.GONE);
                                        }
                                        lastIsPicLiving = false;
                                        initBraviZo(false);
                                    }
                                    // A refresh triggered by the fragment does not create a new
                                    // player when one exists, and it does not set isPlaying.
                                    if (!isFromFragmentRefresh) {
                                        if (ali_player == null) {
                                            initBraviZo(false);
                                        }
                                        isPlaying = true; //在直播中说明已经有了视频地址
                                    }
                                } else {
                                    // With an empty live URL, the current player is destroyed and
                                    // then created again.
                                    destoryBraviZo();
                                    if (ali_player == null) {
                                        initBraviZo(false);
                                    }
                                }
                            }  else if(liveStream.liveLineStatus == 3){ //已结束
                                if (LiveStreamEnd || (!firstIsLivingLine)) {
                                    if (isPlayBack == 1) {
                                        if (StringUtils.isEmpty(liveStreamArray.get(selectChannel).playbackUrl)) {
                                            ivLiveHeader.setVisibility(View.VISIBLE);
                                        } else {
                                            liveVideoUrl = liveStreamArray.get(selectChannel).playbackUrl == null ? "" : liveStreamArray.get(selectChannel).playbackUrl;
                                            int visibility = layoutLiveRefresh.getVisibility();
                                            if (lastIsLivingPause && visibility == View.VISIBLE) {
                                                layoutLiveRefresh.setVisibility(View.GONE);
                                            }
                                            img_live_desc_show.setSelected(false);
                                            tvLiveDescription.setVisibility(View.GONE);
                                            layout_live_notstart.setVisibility(View.GONE);
                                            if (!StringUtils.isEmpty(liveVideoUrl)) {
                                                isPlaying = true;
                                                try {
                                                    if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                                        ivLiveHeader.setVisibility(View.GONE);
                                                    }
                                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                                        ivLiveHeader0.setVisibility(View.GONE);
                                                    }
                                                    lastIsPicLiving = false;
                                                    // URLs containing ".mp4" are opened with
                                                    // initBraviZo(true); all others use false.
                                                    if(liveVideoUrl.contains(".mp4")) {
                                                        initBraviZo(true);
                                                    }else{
                                                        initBraviZo(false);
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // With a single line, a tap on the error overlay
                                                // shows the channel list. The list is hidden again
                                                // after 5 s unless isLineError is set.
                                                if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                    liveStateText.setText("播放错误");
                                                    initStateListener();
                                                    destoryBraviZo();


                                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                            mNewdataTask = new TimerTask() {
                                                                @Override
                                                                public void run() {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (!isLineError) {
                                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                                channelRecyclerView.setOnClickListener(null);
                                                                            }
                                                                        }
                                                                    });
                                                                    mTimer.cancel();
                                                                    mTimer = null;
                                                                    mNewdataTask.cancel();
                                                                    mNewdataTask = null;
                                                                }
                                                            };
                                                            if (mTimer == null) {
                                                                mTimer = new Timer();
                                                                mTimer.schedule(mNewdataTask, 5000, 5000);
                                                            }
                                                        }
                                                    });
                                                } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                    liveStateText.setText("播放错误");
                                                    initStateListener();
                                                    destoryBraviZo();
                                                }
                                            }
                                        }

                                    }else{
                                        liveVideoUrl = "";
                                        zoomBg.setVisibility(View.VISIBLE);
                                        liveStateText.setText("播放错误");
                                        initStateListener();
                                        destoryBraviZo();
                                    }
                                }
                            } else if (liveStream.liveLineStatus == 4) {
                                // For status 4, a tap on the overlay shows the bottom or top
                                // channel list; the top list stays hidden while zoomed. After 5 s
                                // the timer re-shows the bottom list or hides the top one.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isBootomLive) {
                                            if (channelBottomRecyclerView != null) {
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (zoomState == 1) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            } else {
                                                channelRecyclerView.setVisibility(View.VISIBLE);
                                            }

                                        }


                                        mNewdataTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (isBootomLive) {
                                                            if (channelBottomRecyclerView != null) {

                                                                if (!isFull) {
                                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                                }
                                                                channelBottomRecyclerView.setOnClickListener(null);
                                                            }
                                                        } else {
                                                            if (!isFull && !isLineError) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                channelRecyclerView.setOnClickListener(null);
                                                            }

                                                        }
                                                    }
                                                });
                                                mTimer.cancel();
                                                mTimer = null;
                                                mNewdataTask.cancel();
                                                mNewdataTask = null;
                                            }
                                        };
                                        if (mTimer == null) {
                                            mTimer = new Timer();
                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else {//非wifi
                        // Not on Wi-Fi: the start button and not-Wi-Fi text are shown over a
                        // half-transparent header image. The 4G consent flag is cleared so the
                        // user has to agree again.
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        RecordFlagUtils.getInstance().is_agree_play_4g_record = false;
                        Glide.with(mContext).load(topLayoutBgImageUrl).centerCrop().into(imgRefreshBg);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                    }
                }
            }
        }
    }



}
