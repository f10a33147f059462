package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.RecCommentsBean;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsAdapter extends BaseAdapter {

    private boolean isShowReadCount;
    private boolean isShowLiveReadCount;
    private boolean isShowPublishTime;
    private boolean hideReadCountFromServer;

    private String activeStartTime;
    private String activeEndTime;
    private String voteStartTime;
    private String voteEndTime;

    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;

    private ThemeData themeData;
    private Drawable drawableThree;

    //ACache缓存
    public ACache mCache;

    //加载栏目
    private Column column;
    private Activity activity;

    //视频所需参数
    private AliyunVodPlayerView ali_player;
    private ViewHolderBig lastPlayerViewHolder;
    //当前播放的位置
    private int curPlayingIndex;
    private int dialogColor;

    private ViewHolderQuick viewHolderQuick;
    private View anChorView; //底部新闻view
    private View TopAnChorView; //顶部新闻view

    private Context mContext;

    /**
     * Inflates one new view per comment, in list order. An empty list gives an empty result.
     */
    private List<View> getFlipperView(List<RecCommentsBean> hulianwang) {
        List<View> views = new ArrayList<>();
        for (int i1 = 0; i1 < hulianwang.size(); i1++) {
            // 创建一项要显示的View
            View view_one = View.inflate(mContext, R.layout.recommend_commtent_item, null);
            //找到其中的各个控件
            TypefaceTextView recommend_top_username = (TypefaceTextView) view_one.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding recommend_top_content = (TypefaceTextViewNoPadding) view_one.findViewById(R.id.recommend_top_content);//评论内容
            TypefaceTextView recommend_bottom_content = (TypefaceTextView) view_one.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see_tv = (TypefaceTextView) view_one.findViewById(R.id.see_tv);

            //----设置评论内容高度 -----
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) recommend_top_content.getLayoutParams();
            // The comment text gets a fixed 42dp height whatever its length.
            lp3.height = DisplayUtil.dip2px(mContext, 42);
            recommend_top_content.setLayoutParams(lp3);

            //绑定数据
            RecCommentsBean recCommentsBean = hulianwang.get(i1);
            recommend_top_content.setText(recCommentsBean.getContent());
            String userName = recCommentsBean.getUserName();
            // Names longer than 10 characters keep their first 10 plus "...", so a 14-character
            // name shows 10 characters and the ellipsis. Blank names are left as they are.
            if (!StringUtils.isBlank(userName) && userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";        //字符串截取
            }
            recommend_top_username.setText("用户" + userName + "说：");
            recommend_bottom_content.setMaxWidth(DisplayUtil.dip2px(mContext, 210));
            recommend_bottom_content.setText("原文：" + recCommentsBean.getTitle());
            see_tv.setTextColor(dialogColor);
            views.add(view_one);
        }
        return views;
    }

    /**
     * Empty map gives false. True for an activity or a vote with both start and end times
     * non-blank, or articleType "6" with bigPic other than "0". The map keys are the values held
     * in the time fields.
     */
    private boolean isShowPureImageLayout(HashMap<String, String> thisMap) {
        if (thisMap.size() <= 0) {
            return false;
        }
        //纯图片和广告处理
        return (thisMap.containsKey(activeStartTime) && !StringUtils.isBlank(thisMap.get(activeStartTime)) && !StringUtils.isBlank(thisMap.get(activeEndTime))) ||
                (thisMap.containsKey(voteStartTime) && !StringUtils.isBlank(thisMap.get(voteStartTime))
                        && !StringUtils.isBlank(thisMap.get(voteEndTime))) ||
                (thisMap.containsKey("articleType") && (thisMap.get("articleType").equalsIgnoreCase("6") && !thisMap.get("bigPic").equalsIgnoreCase("0")));
    }

    /**
     * Returns null when the "login" entry is missing or only whitespace.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Records the holder so stopLastPlayer and check2PortaitWindow can reach it. A new player view
     * is created on every call, and the layout's old children are removed so it holds only this
     * one.
     */
    private void initBraviZo(final ViewHolderBig holder, String title) {
        lastPlayerViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //设置播放源
        ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray == 1, "");
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player);
        if (holder.player_layout.getVisibility() != View.VISIBLE)
            holder.player_layout.setVisibility(View.VISIBLE);
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null)
            return;
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        String absolutePath = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext());
        String savePath = absolutePath + "/video_save_cache";
        ali_player.setPlayingCache(true, savePath, 60 * 60, 300);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // With autoplay off, preparing does not start playback; the center play button shown below
        // starts it.
        ali_player.setAutoPlay(false);
        ali_player.setOpenGesture(false);
        if (ali_player.getmControlView() != null) {
            //关闭双击事件
            ali_player.getmControlView().isOpenSmallBack(false);
            //显示中心播放键
            ali_player.getmControlView().isShowCenterPlayBtn(true);
            ali_player.getmControlView().setTitleTxt(title);
        }
        // The gray theme swaps the whole progress drawable. Otherwise the bar is tinted with
        // dialogColor, which setProgressTintList allows only from Lollipop; older devices keep the
        // default look.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
        }
        ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                //开始播放视频时停止所有音频
                AudioPlayerManager.destoryAllAudioMedia(false);
            }

            @Override
            public void pause() {
            }
        });
        //准备完成
        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Loger.e("小窗视频", "===onPrepared==");
                // onPrepared can arrive after the activity is gone. In that case the player is
                // released and the field cleared, so later callbacks and calls see null.
                // isDestroyed exists only from API 17, so older devices skip that check.
                if ((VersionJudgeUtils.API17() && activity.isDestroyed()) || ali_player == null) {
                    if (ali_player != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && ali_player.getPlayerView() != null) {
                            ali_player.getPlayerView().setVisibility(View.GONE);
                        }
                        ali_player.onDestroy();
                        ali_player = null;
                    }
                } else {
                    if (ali_player.getPlayerView() != null && ali_player.getVisibility() != View.VISIBLE) {
                        ali_player.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //播放中
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (ali_player.getCurrentMediaInfo() != null) {
                    int d = ali_player.getCurrentMediaInfo().getDuration();
                    // The bar's max is set to the duration when the first frame renders. Positions
                    // from mOutPlayerInfoListener then fill the bar in the same units.
                    holder.bottom_progress_bar2.setMax(d);
                }
            }
        });
        //快进
        ali_player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        //播放完成事件
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放结束，开启回到首页倒计时
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(
                            ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();

                }
                Loger.d("小窗视频", "onCompletion=====播放结束");
                // Completion shows the same cover state as stopLastPlayer, but the player is kept
                // rather than destroyed.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //播放失败
        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });
        //亮度显示监听事件
        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int dbrightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(dbrightness);
                }
                if (ali_player != null) {
                    ali_player.setScreenBrightness(dbrightness);
                }
            }
        });

        //音量控制监听事件
        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float volumeProgress) {
                // Volume progress is scaled down by 100, so a progress of 50 becomes 0.5.
                ali_player.setCurrentVolume(volumeProgress / 100f);
            }
        });

        //显示无网络布局
        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                //播放无网的时候，
                holder.video_top_layout.setVisibility(View.GONE);
            }

            @Override
            public void onHideNetAlert() {
            }
        });

        //用于获取视频播放位置
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
                // Positions past the media duration are ignored, so the bar never goes beyond the
                // max set at first frame. The long position is cast to int to match the bar's int
                // units.
                if ((int) currPos > ali_player.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress((int) currPos);
            }
        });

        if (ali_player != null && ali_player.getmControlView() != null) {
            ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void OnControlHideShowListener(boolean isConsHiden) {
                    // While the cover is showing, control show/hide does not touch the bar.
                    // Otherwise the bar is visible exactly when the controls are visible.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;

                    holder.bottom_progress_bar2.setVisibility(isConsHiden ? View.GONE : View.VISIBLE);
                }
            });

            ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back in full screen drops to the small window; in small mode it does
                    // nothing.
                    if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                        //全屏模式
                        ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                        //小窗口模式

                    }
                }
            });
        }
    }

    public AliyunVodPlayerView getBraviZo() {
        return ali_player;
    }
    /**
     * False when no player exists.
     */
    public boolean isCurVideoPlaying(){
        if (ali_player != null && ali_player.isPlaying()) {
            return true;
        }else{
            return false;
        }
    }
    public View getBottomAnchorView() {
        return anChorView;
    }

    public View getTopAnchorView() {
        return TopAnChorView;
    }

    public int getCurPlayingIndex() {
        return curPlayingIndex;
    }

    /**
     * Reattaches the given player to the holder recorded by initBraviZo. Only call this while
     * that holder is still recorded, since stopLastPlayer sets it to null.
     */
    public void check2PortaitWindow(AliyunVodPlayerView braviZo) {
        if (braviZo != null) {
            ali_player = braviZo;
            lastPlayerViewHolder.player_layout.removeAllViews();
            lastPlayerViewHolder.player_layout.addView(ali_player);

        }
    }

    /**
     * 销毁播放器
     */
    public void stopLastPlayer() {
        // Returns the last holder to its cover state, destroys the player and drops both
        // references. A second call does nothing because the holder is already null.
        if (lastPlayerViewHolder != null) {
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (ali_player != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && ali_player.getPlayerView() != null) {
                    ali_player.getPlayerView().setVisibility(View.GONE);
                }
                ali_player.onDestroy();
                ali_player = null;
            }
            lastPlayerViewHolder = null;
        }
    }

    /**
     * A null player returns at once. The picture and controls are hidden before the new source is
     * set, so the old frame is not shown during loading.
     */
    public void setPlaySource(AliyunVodPlayerView bravizo, String video_url, String title) {
        if (bravizo == null) {
            return;
        }
        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            //重置播放源前，先隐藏播放画面和控制布局
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }
        //设置播放源
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        //设置播放源超时时间为5秒，并重试1次
        PlayerConfig playerConfig = bravizo.getPlayerConfig();
        if (playerConfig != null) {
            // 5000 ms network timeout with one retry, applied only when the player returns a
            // config.
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        bravizo.setLocalSource(urlSource, false);
        // The event is posted after the source is set, whether or not the config was changed.
        EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(true, ""));
    }


    private void setImageByUrl(String imgUrl, ImageView imgViewId) {
        imgViewId.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgViewId.setAdjustViewBounds(true);
        //设置展示的图片
        if (!themeData.isWiFi) {
            imgViewId.setImageDrawable(drawableThree);
        } else {
            // URLs ending in ".gif" or ".GIF" get the GIF ratio suffix and all others get the
            // normal one. A mixed-case ending such as ".Gif" takes the normal suffix.
            Glide.with(mContext).load((imgUrl) + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? threeImageShowNormalRatioGif : threeImageShowNormalRatio)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableThree).into(imgViewId);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgViewId);
            }
        }
    }

    /**
     * Does nothing until viewHolderQuick and its marquee are set; stopMarqueeFlipping behaves the
     * same way.
     */
    public void startMarqueeFlipping() {
        if (viewHolderQuick != null) {
            if (viewHolderQuick.quickMarquee != null) {
                viewHolderQuick.quickMarquee.startFlipping();
            }
        }
    }

    public void stopMarqueeFlipping() {
        if (viewHolderQuick != null) {
            if (viewHolderQuick.quickMarquee != null) {
                viewHolderQuick.quickMarquee.stopFlipping();
            }
        }
    }

    //根据配置、主题和栏目设置刷新阅读数和发布时间的显示状态
    private void showColReadPubTimeRefresh() {
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        if (themeData != null && themeData.isHideAllReadCount) {
            isShowReadCount = false;
            isShowLiveReadCount = false;
        } else if (themeData != null) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                isShowReadCount = false;
                isShowLiveReadCount = false;
            } else {
                if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                    isShowReadCount = false;
                } else {
                    isShowReadCount = true;
                }
                if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                    isShowLiveReadCount = false;
                } else {
                    isShowLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                isShowReadCount = false;
            } else {
                isShowReadCount = !hideReadCountFromServer;
            }
            if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                isShowLiveReadCount = false;
            } else {
                isShowLiveReadCount = !hideReadCountFromServer;
            }
        }

        // Publish time follows the same order: theme hide-all, then column showColPubTime "1",
        // then config "0", otherwise shown. There is no server override here.
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        if (themeData != null && themeData.isHideAllPublishDate) {
            isShowPublishTime = false;
        } else if (themeData != null) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                isShowPublishTime = false;
            } else if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                isShowPublishTime = false;
            } else {
                isShowPublishTime = true;
            }
        } else if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
            isShowPublishTime = false;
        } else {
            isShowPublishTime = true;
        }
    }

}
