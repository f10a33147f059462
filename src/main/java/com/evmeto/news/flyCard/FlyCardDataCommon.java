/*
 * Binds one card's data map to its views on the fly-card screen and runs a single shared video
 * player for those cards. setItemeViews first calls destroyPlayer, then fills the image, title and
 * abstract. For video article types it wires the play icon: plain videos play their URL directly,
 * while live items get a status from getLivingStatus and, on click, ask the live presenter for a
 * stream URL before calling initPlayerAndListener. Each player comes from createBraviZo, which
 * destroys the previous one stored in the static aliyunVodPlayerView, so only one player view is
 * held at a time. Fullscreen switching moves that player between its card container and the
 * activity's black background, and addAudioPlay separately hands an item to the audio manager as a
 * one-entry playlist.
 */
package com.evmeto.news.flyCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.elmevio.floatingview.FloatingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 复用的视频播放
 */
public class FlyCardDataCommon {

    public static int SHOW_MAX_COUNT = 3;
    public static float TRANSLATION_Y = 10.0F;
    public static float SCALE = 0.04f;

    public static boolean isViewPagerScrolling = false;
    public static boolean isTabBarScrolling = false;
    public static boolean isViewPagerTouch = false;

    /**
     * The one shared player view. createBraviZo replaces it and destroyPlayer sets it to null, so
     * a non-null value means a player exists for the card that last started playback.
     */
    public static AliyunVodPlayerView aliyunVodPlayerView = null;
    /**
     * URL most recently passed to createBraviZo, used as the player source when autoplay is
     * requested.
     */
    private static String currentPlayerUrl;
    /**
     * Live-data presenter created lazily, with a null view, on first live use and kept across
     * cards; destroyPlayer resets its timer whenever a new card is bound.
     */
    private static DetailLivingPresenterIml detailLivingPresenterIml = null;

    public static volatile int recyclerviewItemHeight = 0;
    public static volatile int recyclerviewItemWidth = 0;
    /**
     * Set when a live result reports line status 4 while a player exists, and cleared by every
     * initPlayerAndListener call. It is passed as fromLivingRecover for status 2, so a paused
     * player that already has the same URL is started again instead of rebuilt.
     */
    private static boolean livingIsPause = false;
    /**
     * Card container that held the player before entering fullscreen; removeFullScreenVideo puts
     * the player back into it and destroyPlayer clears it.
     */
    public static FrameLayout currentVideoPlayerLayout = null;
    /**
     * True after playback completes; reset to false on prepare and on destroyPlayer.
     */
    public static boolean isPlayComplete = false;
    /**
     * Starts FlyCardHomeActivity with the column id in the "cid" extra; the context must be one
     * that Android allows to start an activity this way, normally an Activity.
     */
    public static void gotoFlyHomeActivity(Context mContext,String cid){
        Intent intent = new Intent();
        intent.setClass(mContext, FlyCardHomeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("cid",cid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Exact, case-sensitive match against a fixed column-style literal; a null style gives false
     * because equals is called on the literal.
     */
    public static boolean checkIsFlyCardColumn(String columnStyle) {
        return "飞卡".equals(columnStyle);
    }

    /**
     * Binding any card first tears down the shared player, so scrolling to or rebinding a card
     * stops whatever was playing. living_alert and player_layout may be null; the other views are
     * used without checks. Only video items with a non-null player_layout get a click listener.
     */
    public static void setItemeViews(
            Context mContext,
            final int position,
            HashMap<String, String> data,
            RatioFrameLayout ratioFrameLayout,
            RelativeLayout slide_item_bottom_layout,
            TextView title,
            ImageView pic, TextView contentTv,
            ImageView video_play_icon,
            FrameLayout player_layout,
            View living_status_layout, TextView living_status_tv, TextView living_alert) {


        //销毁其他正在播放的播放器，并停止直播轮询
        destroyPlayer();

        // Float.valueOf throws if the configured ratio is not numeric. The same ratio sets the
        // frame's aspect and picks the placeholder: 1.33 gives holder_43, exactly 1.5 gives
        // holder_21, and values such as 1.0 or 1.78 fall through to holder_169.
        float leftImageShowNormalRatioFloat = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio);

        ratioFrameLayout.setRatioCusCode(leftImageShowNormalRatioFloat);
        final String pic1 = data.get("pic1");
        Drawable place_holder;

        if (leftImageShowNormalRatioFloat >= 1.2 && leftImageShowNormalRatioFloat < 1.5) {
            place_holder = mContext.getResources().getDrawable(R.drawable.holder_43);
        } else if (leftImageShowNormalRatioFloat == 1.5) {
            place_holder = mContext.getResources().getDrawable(R.drawable.holder_21);
        } else {
            place_holder = mContext.getResources().getDrawable(R.drawable.holder_169);
        }
        Glide.with(mContext).load(pic1).placeholder(place_holder).into(pic);
        // Gray mode is applied to the ImageView after the load request, so the filter covers both
        // the placeholder and the loaded image.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(pic);
        }
        String content = data.get("abstract");
        contentTv.setText(content);

        // Screens no taller than 1920 px get tighter padding and smaller text, while taller
        // screens keep the layout's own values.
        if (ReaderApplication.getInstace().screenHeight <= 1920) {
            contentTv.setPadding(0, DisplayUtil.dip2px(mContext, 10F), 0, 0);
            title.setPadding(0, DisplayUtil.dip2px(mContext, 10F), 0, 0);
            slide_item_bottom_layout.setPadding(0, DisplayUtil.dip2px(mContext, 5F), 0, 0);
            contentTv.setTextSize(13f);
            title.setTextSize(17f);
        }
        title.setText(data.get("title"));
        //articleType=2/6/21:视频类型
        String articleType = data.get("articleType");
        final String finalArticleType1 = articleType;

        // Hidden on every bind so a message shown for a previously bound item does not carry over
        // to this one.
        if (living_alert != null) {
            living_alert.setVisibility(View.GONE);
        }
        // Article types 2, 6 and 21 are treated as video; only type 6 is live and gets the status
        // badge and presenter lookups.
        if ("2".equals(articleType) || "6".equals(articleType) || "21".equals(articleType)) {
            String videoUrl = data.get("videoUrl");
            video_play_icon.setVisibility(View.VISIBLE);
            //如果视频直播，有相关icon为：直播前、直播中、直播回顾
            int livingStatus = 0;
            if ("6".equals(articleType)) {
                living_status_layout.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                // Status 0 (not started) hides the play icon. Status 1 shows the live badge.
                // Status 2 (ended) leaves the drawable null and asks the server whether a replay
                // exists, updating the badge when the reply arrives.
                livingStatus = getLivingStatus(data);
                if (livingStatus == 0) {
                    living_status_tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    drawable = mContext.getResources().getDrawable(R.drawable.living_status_begin_icon);
                    video_play_icon.setVisibility(View.GONE);
                } else if (livingStatus == 1) {
                    living_status_tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    drawable = mContext.getResources().getDrawable(R.drawable.living_status_ing_icon);
                } else if (livingStatus == 2) {
                    if (detailLivingPresenterIml == null) {
                        detailLivingPresenterIml = new DetailLivingPresenterIml(null);
                        detailLivingPresenterIml.initialized();
                        detailLivingPresenterIml.firstLoadRetry = 0;
                    }
                    // Set before every request, including when the presenter already existed from
                    // an earlier card.
                    detailLivingPresenterIml.first = true;
                    detailLivingPresenterIml.getLivingData(false, data.get("linkID"), data.get("fileID"), new CallBackListener<LiveExtParamsBean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(LiveExtParamsBean result) {
                            // A replay URL is taken from the first entry of liveStreamArray,
                            // falling back to liveStream. A non-empty URL shows the replay label,
                            // the play icon and the end icon and posts the event with true. An
                            // empty URL hides the icon and posts false. A null result is routed to
                            // onFail.
                            if (result != null) {
                                if (result.liveStream != null) {
                                    int liveLineStatus = result.liveStream.getLiveLineStatus();
                                    String videoUrlLiving = "";
                                    if (result.liveStreamArray != null && result.liveStreamArray.size() > 0) {
                                        videoUrlLiving = result.liveStreamArray.get(0).getPlaybackUrl();
                                    } else {
                                        videoUrlLiving = result.liveStream.getPlaybackUrl();
                                    }
                                    if (!StringUtils.isEmpty(videoUrlLiving)) {
                                        living_status_tv.setText("直播回顾");
                                        video_play_icon.setVisibility(View.VISIBLE);
                                        // The event carries the item's fileID so listeners can
                                        // tell which card it refers to.
                                        EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(true,"直播已结束",data.get("fileID")));
                                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.living_status_end_icon);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        living_status_tv.setCompoundDrawables(drawable, null, null, null);
                                    } else {
                                        video_play_icon.setVisibility(View.GONE);
                                        living_status_tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                        EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(false,"直播已结束",data.get("fileID")));
                                    }
                                    if ((liveLineStatus == 2) || (liveLineStatus == 1) || (liveLineStatus == 3) || (liveLineStatus == 4) || (liveLineStatus == 0)) {
                                    } else if (result.msg.contains("无直播")) {
                                    }
                                }
                            } else {
                                onFail(null);
                            }
                        }

                        @Override
                        public void onFail(LiveExtParamsBean result) {
                            // Any failure leaves the card in the ended state with no way to start
                            // playback.
                            video_play_icon.setVisibility(View.GONE);
                            living_status_tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    });
                }
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first. For status 2 the drawable is null, which clears the old icon until the
                // asynchronous reply sets the end icon.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                living_status_tv.setCompoundDrawables(drawable, null, null, null);
            } else {
                living_status_layout.setVisibility(View.GONE);
            }

            if (player_layout != null) {
                // Copied into an effectively final local so the anonymous listener can read it.
                int finalLivingStatus = livingStatus;
                View.OnClickListener clickListener;
                video_play_icon.setOnClickListener(clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the cover image and showing the container makes room for the
                        // player that the branches below attach.
                        pic.setImageDrawable(null);
                        video_play_icon.setVisibility(View.GONE);
                        player_layout.setVisibility(View.VISIBLE);
                        // Live items fire two requests, getLivingExtParams and getLivingData, and
                        // both hand their result to getLivingUrl. The second result for the same
                        // URL returns early in initPlayerAndListener because the player already
                        // has that source.
                        if ("6".equals(finalArticleType1)) {
                            if (detailLivingPresenterIml == null) {
                                detailLivingPresenterIml = new DetailLivingPresenterIml(null);
                                detailLivingPresenterIml.initialized();
                                detailLivingPresenterIml.firstLoadRetry = 0;
                            }
                            detailLivingPresenterIml.getLivingExtParams(data.get("linkID"), data.get("fileID"),

                                    new CallBackListener<LiveExtParamsBean>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(LiveExtParamsBean result) {
                                            getLivingUrl(result);
                                        }

                                        @Override
                                        public void onFail(LiveExtParamsBean result) {
                                            ToastUtils.show("播放失败，请稍后重试。");
                                        }
                                    });
                            detailLivingPresenterIml.getLivingData(false, data.get("linkID"), data.get("fileID"), new CallBackListener<LiveExtParamsBean>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(LiveExtParamsBean result) {
                                    getLivingUrl(result);
                                }

                                @Override
                                public void onFail(LiveExtParamsBean result) {
                                    ToastUtils.show("播放失败，请稍后重试2。");
                                }
                            });
                        } else {
                            // Non-live videos play the map's videoUrl directly, with no recovery
                            // restart.
                            initPlayerAndListener(mContext, videoUrl, player_layout, living_alert,false);
                        }
                    }

                    //直播获取直播地址
                    private void getLivingUrl(LiveExtParamsBean result) {
                        if (result != null) {
                            String videoUrlLiving = "";
                            if (result.liveStream != null) {
                                int liveLineStatus = result.liveStream.getLiveLineStatus();
                                if (liveLineStatus == 2) {
                                    if (result.liveStreamArray != null && result.liveStreamArray.size() > 0) {
                                        // If the time-based status was 0 the URL stays empty, but
                                        // in that case the play icon was hidden at bind time.
                                        if (finalLivingStatus == 1) {
                                            videoUrlLiving = result.liveStreamArray.get(0).getRtmpUrl();
                                        } else if (finalLivingStatus == 2) {
                                            videoUrlLiving = result.liveStreamArray.get(0).getPlaybackUrl();
                                        }
                                        initPlayerAndListener(mContext, videoUrlLiving, player_layout, living_alert,livingIsPause);
                                        EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(true,"开始播放",data.get("fileID")));
                                    } else {
                                        ToastUtils.show("播放失败，请稍后重试1");
                                    }
                                } else if (liveLineStatus == 1) {
                                    if (aliyunVodPlayerView != null) {
                                        aliyunVodPlayerView.pause();
                                    }
                                    if (living_alert != null) {
                                        living_alert.setText("直播未开始，请稍后");
                                        living_alert.setVisibility(View.VISIBLE);
                                    }
                                    EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(false,"直播未开始",data.get("fileID")));
                                } else if (liveLineStatus == 3) {
                                    living_alert.setVisibility(View.GONE);
                                    if (result.liveStreamArray != null && result.liveStreamArray.size() > 0) {
                                        videoUrlLiving = result.liveStreamArray.get(0).getPlaybackUrl();
                                    } else {
                                        videoUrlLiving = result.liveStream.getPlaybackUrl();
                                    }
                                    // Passing true makes a paused player that already has this
                                    // replay URL start again rather than stay stopped.
                                    initPlayerAndListener(mContext, videoUrlLiving, player_layout, living_alert,true);
                                    EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(true,"直播已结束",data.get("fileID")));
                                } else if (liveLineStatus == 4) {
                                    if (aliyunVodPlayerView != null) {
                                        aliyunVodPlayerView.pause();
                                        // Recorded only when a player exists, so a later status-2
                                        // result knows to restart it.
                                        livingIsPause = true;
                                    }
                                    if (living_alert != null) {
                                        living_alert.setText(mContext.getResources().getString(R.string.special_alert_pause));
                                        living_alert.setVisibility(View.VISIBLE);
                                    }
                                    EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(false,"暂停直播",data.get("fileID")));
                                } else if ((liveLineStatus == 0) || (result.msg.contains("无直播"))) {
                                    if (aliyunVodPlayerView != null) {
                                        aliyunVodPlayerView.pause();
                                    }

                                    if (living_alert != null) {
                                        living_alert.setText(result.msg);
                                        living_alert.setVisibility(View.VISIBLE);
                                    }
                                    EventBus.getDefault().post(new MessageEvent.UpdateFlyCardBottomIcon(false,"无直播流信息",data.get("fileID")));
                                }
                            }
                        } else {
                            ToastUtils.show("播放失败，请稍后重试3");
                        }
                    }
                });
            }
        } else {
            living_status_layout.setVisibility(View.GONE);
            video_play_icon.setVisibility(View.GONE);
            video_play_icon.setOnClickListener(null);
            if (player_layout != null) {
                player_layout.setVisibility(View.GONE);
            }
        }

        pic.setBackgroundColor(StringUtils.isEmpty(pic1) ? Color.parseColor("#F0F0F0") : Color.BLACK);
    }

    /**
     * Hides the alert, so living_alert must be non-null here. If the current player's source
     * already equals videoUrl, nothing is rebuilt: a stopped player is started only when
     * fromLivingRecover is true, and the method returns. Otherwise a new player is created, which
     * destroys the old one, and listeners are attached before it is placed into player_layout.
     */
    private static void initPlayerAndListener(Context mContext, String videoUrl, FrameLayout player_layout, TextView living_alert,boolean fromLivingRecover) {
        living_alert.setVisibility(View.GONE);
        if (aliyunVodPlayerView != null) {
            if (aliyunVodPlayerView.mAliyunLocalSource != null) {
                String uri = aliyunVodPlayerView.mAliyunLocalSource.getUri();

                if (videoUrl.equals(uri)) {
                    if (!aliyunVodPlayerView.isPlaying() && fromLivingRecover) {
                        aliyunVodPlayerView.start();
                    }
                    livingIsPause = false;
                    return;
                }
            }
        }
        livingIsPause = false;
        // autoPlay true makes createBraviZo set the URL as the player's source.
        AliyunVodPlayerView braviZo = createBraviZo(mContext, videoUrl, true);
        braviZo.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                isPlayComplete = false;
                // Only the prepared listener checks the context type; the other listeners cast
                // directly, so the context must be a FlyCardHomeActivity for them to work.
                if(mContext instanceof  FlyCardHomeActivity){
                    ((FlyCardHomeActivity)mContext).setVideoPlayIcon(true);
                }

            }
        });
        braviZo.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                ((FlyCardHomeActivity)mContext).setVideoPlayIcon(true);
            }

            @Override
            public void pause() {
                ((FlyCardHomeActivity)mContext).setVideoPlayIcon(false);
            }
        });
        braviZo.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ((FlyCardHomeActivity)mContext).setVideoPlayIcon(false);
            }
        });
        braviZo.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPlayComplete = true;
                ((FlyCardHomeActivity)mContext).setVideoPlayIcon(false);
            }
        });

        braviZo.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
            @Override
            public void onScreenModeChange(AliyunScreenMode mode) {
                //切换横竖屏
                Loger.e("braviZo", "onScreenModeChange切换横竖屏 " + mode.name());
                // Entering full mode empties the card container, and any other mode puts the
                // player back through removeFullScreenVideo.
                if (mode == AliyunScreenMode.Full) {
                    addFullScreenVideo(player_layout);
                } else {
                    removeFullScreenVideo(mContext);
                }
            }
        });
        // Clearing first drops the previous player or other views, since a view can have only one
        // parent and the container should hold just this player.
        player_layout.removeAllViews();
        player_layout.addView(braviZo);
    }

    /**
     * Times are compared at minute precision. The current time is formatted and parsed again so
     * its seconds are dropped. Missing times default to the same epoch string, so end is not after
     * start and the result is 2. Example: start 10:00 and end 11:00 give 0 at 09:59, 1 at 10:00
     * (via startT == currentT) and at 10:30, and 2 at 11:00 (the default, since 11:00 is neither
     * before nor after the end) and at 11:01.
     */
    public static int getLivingStatus(HashMap<String, String> data) {
        int status = 2;
        String dataFormat = "yyyy-MM-dd HH:mm";
        String liveStartTime = data.get("直播开始时间");
        String liveEndTime = data.get("直播结束时间");
        if (StringUtils.isEmpty(liveStartTime)) {
            liveStartTime = "1970-01-01 00:00";
        }
        if (StringUtils.isEmpty(liveEndTime)) {
            liveEndTime = "1970-01-01 00:00";
        }
        Date startTime = DateUtils.str2Date(liveStartTime, dataFormat);
        Date endTime = DateUtils.str2Date(liveEndTime, dataFormat);
        String currentTime = DateUtils.getCurrentTime(dataFormat);
        Date currentTimeDate = DateUtils.str2Date(currentTime, dataFormat);

        // These millisecond values exist only for the equality test that counts the exact start
        // minute as live.
        long startT = startTime.getTime();
        long currentT = currentTimeDate.getTime();
        if (endTime.after(startTime)) {
            //等待直播 小于开始
            if (currentTimeDate.before(startTime)) {
                status = 0;
            } else if (currentTimeDate.after(startTime) && currentTimeDate.before(endTime) || (startT == currentT)) {
                //直播中
                status = 1;
            } else if (currentTimeDate.after(endTime)) {
                //直播结束后，等于直播回顾
                status = 2;
            }
        } else {
            //结束时间不晚于开始时间，看作直播结束
            status = 2;
        }
        return status;
    }

    /**
     * Remembers the card container so the player can be restored later, then detaches the player
     * and anything else from it.
     */
    public static void addFullScreenVideo(FrameLayout player_layout) {
        currentVideoPlayerLayout = player_layout;
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }

    /**
     * Works only when a player and a remembered container exist and the context is
     * FlyCardHomeActivity. black_bg is emptied first so the player has no parent before it is
     * re-added to the card container.
     */
    public static void removeFullScreenVideo(Context mContext) {
        //退出全屏后把播放器放回原容器
        if (currentVideoPlayerLayout != null && aliyunVodPlayerView != null) {
            if(mContext instanceof FlyCardHomeActivity){
                ((FlyCardHomeActivity)mContext).black_bg.removeAllViews();
                currentVideoPlayerLayout.addView(aliyunVodPlayerView);
            }
        }
    }

    /**
     * Stops before destroying, then sets the field to null so later checks treat it as gone. The
     * presenter timer is reset even when no player existed, which stops live polling left over
     * from another card.
     */
    public static void destroyPlayer() {
        if (aliyunVodPlayerView != null) {
            isPlayComplete = false;
            currentVideoPlayerLayout = null;
            aliyunVodPlayerView.stop();
            aliyunVodPlayerView.onDestroy();
            aliyunVodPlayerView = null;
        }
        //检测其他播放的页面是否还有轮询，有这停止
        if (detailLivingPresenterIml != null) {
            detailLivingPresenterIml.resetTimer(false);
        }
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. Any
     * existing player is stopped and destroyed before being replaced. The new player keeps the
     * screen on and shows the centre play button. Without autoPlay no source is set. Unlike
     * destroyPlayer, this method leaves currentVideoPlayerLayout and isPlayComplete untouched.
     */
    public static AliyunVodPlayerView createBraviZo(Context context, String videoUrl, boolean autoPlay) {
        currentPlayerUrl = videoUrl;
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.stop();
            aliyunVodPlayerView.onDestroy();
        }
        aliyunVodPlayerView = new AliyunVodPlayerView(context, (Activity) context, ReaderApplication.getInstace().dialogColor, ReaderApplication.getInstace().isOneKeyGray, "");
        aliyunVodPlayerView.getmControlView().isOpenSmallBack(false);
        aliyunVodPlayerView.getmControlView().isShowCenterPlayBtn(true);
        aliyunVodPlayerView.setKeepScreenOn(true);
        if (autoPlay) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentPlayerUrl);
            aliyunVodPlayerView.setLocalSource(urlSource);
        }
        // Before returning, the floating view's type is reset to 0 and all three audio managers
        // destroy their media, so audio does not keep playing alongside the new video.
        FloatingView.get().floatType = 0;
        AudioMp3Manager.destoryAllAudioMedia(false,false);
        AudioContentManager.destoryAllAudioMedia(false,false);
        AudioPlayerManager.destoryAllAudioMedia(false);
        return aliyunVodPlayerView;
    }

    //添加到播放列表，直接播放这个数据
    public void addAudioPlay(HashMap<String, String> map) {
        AudioColumnsBean.ColumnBean.ListBean bean = new AudioColumnsBean.ColumnBean.ListBean();
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
        String playingID = map.get("fileID");
        String pic1 = map.get("pic1");
        String title = map.get("title");
        String audioUrl = map.get("audioUrl");
        String editor = map.get("editor");
        String reporter = map.get("reporter");
        String audioTime = map.get("audioTime");
        String author = map.get("author");
        String audioPoster = map.get("audioPoster");
        String thumbsClosed = map.get("thumbsClosed");
        String discussClosed = map.get("discussClosed");
        String countDiscuss = map.get("countDiscuss");
        String columnID = map.get("columnID");
        String sharePic = map.get("sharePic");
        String contentUrl = map.get("contentUrl");
        String version = map.get("version");
        String publishTime = map.get("publishTime");
        String shareClosed = map.get("shareClosed");

        bean.setFileID(Integer.valueOf(playingID));
        bean.setRecall(false);//(是否是撤消内容)
        bean.setArticleType(22);
        bean.setPic1(pic1);//(图片)
        bean.setTitle(title);//(标题)
        bean.setAudioUrl(audioUrl);//(音频Url)
        bean.setEditor(editor);
        bean.setReporter(reporter);
        bean.setAudioTime(audioTime);
        bean.setAuthor(author);
        bean.setAudioPoster(audioPoster);
        bean.setThumbsClosed(Integer.valueOf(thumbsClosed)); //是否关闭点赞
        bean.setShareClosed(Integer.valueOf(shareClosed));  //是否关闭分享
        bean.setShareClosed(Integer.valueOf(shareClosed));
        bean.setDiscussClosed(Integer.valueOf(discussClosed));  //是否禁止评论
        bean.setCountDiscuss(Integer.valueOf(countDiscuss)); //评论数
        bean.setColumnID(Integer.valueOf(columnID)); //栏目id
        bean.setSharePic(sharePic);
        bean.setContentUrl(contentUrl);
        bean.setVersion(Integer.valueOf(version));
        bean.setPublishTime(publishTime);
        list.add(bean);
        // The one-item list replaces the current playlist. The recommendation-list flag is
        // cleared, the path is set for index 0 and the current media is closed. State and position
        // are then set to Playing and 0, matching the single entry, before play is called.
        AudioPlayerManager.get().setPlayListData(list);
        AudioPlayerManager.isPlayingRecList = false;
        AudioPlayerManager.get().setPath(0, bean.getAudioUrl());
        AudioPlayerManager.get().closeMedia();
        AudioPlayerManager.mPlayState = AudioPlayerManager.PlayState.Playing;
        AudioPlayerManager.audioPlayingPosition = 0;
        AudioPlayerManager.get().play(false);
    }
}
