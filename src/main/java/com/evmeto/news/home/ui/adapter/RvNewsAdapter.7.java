package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener{

    private Context mContext;
    public ACache mCache;
    private Column column;
    private Activity activity;
    private AliyunVodPlayerView ali_player,ali_player_small_windows;
    //分享
    private ShareAndBusnessUtils shareAndBusnessUtils;

    //阿里视频上次播放控件
    private ViewHolderBig lastPlayerViewHolder;

    /**
     * Builds a fresh small-window player inside the holder's player_layout, hides the cover, and
     * wires playback, statistics, share and control callbacks to that holder.
     */
    private void initBraviZo(final ViewHolderBig holder, final String title, final String publishTime, final String fileID, final String pic1, final String sharePic, String abstractX) {
        mediaEvent("fullscreen", publishTime,title, fileID, pic1);
        // Only the most recent holder is kept; a previous one is overwritten.
        lastPlayerViewHolder = holder;//holder 这个变量保存最后一个播放视频的小窗播放器holder

        //隐藏占位顶上第一层的封面图片
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        // Every call builds a new player and overwrites the field. The listeners below read the
        // field, not a local, so after a later call they act on the newest player.
        ali_player_small_windows = new AliyunVodPlayerView(mContext,activity, dialogColor, themeData.themeGray == 1, "");
        // Clearing first keeps a single player view in the row when the holder is reused.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player_small_windows);
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && null == holder.player_layout.getChildAt(0)) {
            return ;
        }
        ali_player.setShowRightMoreBtn(true);
        if (StringUtils.isEmpty(abstractX)){
            abstractX = "";
        }
        // An effectively final copy is needed by the listener below; an empty abstract is passed
        // as "" rather than null.
        String finalAbstractX = abstractX;
        ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
            @Override
            public void onShareClick(String channel) {
                // Forces portrait before the share UI opens, since sharing can start from the
                // full-screen player.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (shareAndBusnessUtils == null)
                    shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
                shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, "0", "3");
                //   分享
                String NAME = "";
                // Maps the player's channel key to a ShareSDK platform name; "copy" is handled
                // separately below and keeps NAME unset.
                if ("wechatMoments".equals(channel)) {
                    NAME = WechatMoments.NAME;
                } else if ("wechat".equals(channel)) {
                    NAME = Wechat.NAME;
                } else if ("qq".equals(channel)) {
                    NAME = QQ.NAME;
                } else if ("sina".equals(channel)) {
                    NAME = SinaWeibo.NAME;
                } else if ("qzone".equals(channel)) {
                    NAME = QZone.NAME;
                } else if ("message".equals(channel)) {
                    NAME = ShortMessage.NAME;
                } else if ("email".equals(channel)) {
                    NAME = Email.NAME;
                }
                if ("copy".equals(channel)) {
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        String titleT = title;
                        if (!StringUtils.isEmpty(appShare.titlePrefix)){
                            titleT = appShare.titlePrefix + titleT;
                        }
                        if (!StringUtils.isEmpty(appShare.titleSuffix)){
                            titleT = titleT + appShare.titleSuffix;
                        }
                    }
                    // Integer.valueOf throws NumberFormatException when fileID is not a plain
                    // integer. The same applies to the other share branch.
                    String displayStr = title + "\n" + shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext);
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                    cmb.setPrimaryClip(clip);

                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(com.evmeto.news.R.string.share_title_already_copy));

                    //复制链接
                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", fileID, columnId + "", column != null ? column.getColumnName() : "", title, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext));
                } else {
                    shareAndBusnessUtils.showShareAssignWhere(finalAbstractX, title, "",!StringUtils.isBlank(sharePic)?sharePic: pic1, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext), ShareSDK.getPlatform(NAME), fileID, column);
                }
            }
        });

        ali_player_small_windows.checkisCastView(false);

        //keepScreenOn:播放时是否保持屏幕常亮
        ali_player_small_windows.setKeepScreenOn(true);

        //边播边存：缓存目录，缓存最长时长3600s，最大缓存300mb
        String sdDir =  VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        ali_player_small_windows.setPlayingCache(true, sdDir, 3600, 300);

        ali_player_small_windows.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // No autoplay and no gestures: playback waits for the center play button enabled below.
        ali_player_small_windows.setAutoPlay(false);
        ali_player_small_windows.setOpenGesture(false);

        if (ali_player_small_windows.getmControlView() != null) {
            ali_player_small_windows.getmControlView().isOpenSmallBack(false);
            ali_player_small_windows.getmControlView().isShowCenterPlayBtn(true);
            // The title overlay is shown only when isShowPlayerTitle is set.
            ali_player_small_windows.getmControlView().setTitleTxt(isShowPlayerTitle?title:"");
        }

        //底部进度条使用主题色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
        }
        ali_player_small_windows.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
            @Override
            public void OnLoadingBegin() {
                mediaEvent("MediaBuffered", publishTime,title, fileID, pic1);
            }

            @Override
            public void OnLoadingEnd() {

            }
        });

        ali_player_small_windows.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {

                // Starting a video stops every audio player first, so the two never sound
                // together.
                AudioMp3Manager.destoryAllAudioMedia(false,false);
                AudioContentManager.destoryAllAudioMedia(false,false);
                AudioPlayerManager.destoryAllAudioMedia(false);

                mediaEvent("play", publishTime,title, fileID, pic1);
            }

            @Override
            public void pause() {
                mediaEvent("pause", publishTime,title, fileID, pic1);
            }
        });

        //准备成功的监听
        ali_player_small_windows.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                Loger.e("小窗视频", "===onPrepared==");
                // The black placeholder background is cleared once playable and restored in
                // onCompletion.
                holder.player_layout.setBackgroundColor(Color.TRANSPARENT);

                // && binds tighter than ||, so this reads (API 17+ and activity destroyed) or no
                // player at all. A late prepare after the screen is gone releases the player and
                // clears the field instead of touching dead views.
                if(VersionJudgeUtils.API17() && activity.isDestroyed()|| ali_player_small_windows == null){
                    if (ali_player_small_windows != null) {
                        ali_player_small_windows.onDestroy();
                    }
                    ali_player_small_windows = null;
                    return;
                }

                mediaEvent("play", publishTime,title, fileID, pic1);

                if (ali_player_small_windows.getPlayerView() != null && ali_player_small_windows.getVisibility() != View.VISIBLE) {
                    ali_player_small_windows.setVisibility(View.VISIBLE);

                }
            }
        });

        //设置第一帧开始的监听
        ali_player_small_windows.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The duration becomes the bar's max, so later positions in the same unit fill it
                // in proportion. For example, with a max of 120000, a position of 60000 shows
                // half.
                if (ali_player_small_windows.getCurrentMediaInfo() != null) {
                    int dura = ali_player_small_windows.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(dura);
                    mediaEvent("play", publishTime,title, fileID, pic1);
                }
            }
        });


        ali_player_small_windows.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        //视频播放结束回调
        ali_player_small_windows.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When the config enables it, the end of a video starts the return-home countdown,
                // ticking every 1000 ms.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                    MonitorTimer.CLOSE_FLAG = true;
                    //开启返回首页的计时器
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).start();
                }

                mediaEvent("ended", publishTime,title, fileID, pic1);

                Loger.d("小窗视频", "onCompletion=====播放结束");

                // Completion puts the row back in its cover state: player hidden, cover shown,
                // bottom bar hidden.
                holder.small_player_layout.setVisibility(View.VISIBLE);

                holder.player_layout.setVisibility(View.GONE);
                holder.player_layout.setBackgroundColor(Color.BLACK);
                holder.video_top_layout.setVisibility(View.VISIBLE);

                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });

        ali_player_small_windows.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                mediaEvent("error", publishTime,title, fileID, pic1);
            }
        });


        ali_player_small_windows.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                //窗口亮度调节
                if ((activity instanceof BaseActivity)) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }

                if (ali_player_small_windows != null) {
                    ali_player_small_windows.setScreenBrightness(brightness);
                }
            }
        });

        //上下滑动调节音量
        ali_player_small_windows.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float volume) {
                // The gesture volume is divided by 100 in float, so 50 becomes 0.5 for the player.
                ali_player_small_windows.setCurrentVolume(volume / 100);
            }
        });

        //切网络监听
        ali_player_small_windows.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                // Keeps the cover hidden while the network alert is on screen.
                holder.video_top_layout.setVisibility(View.GONE);
            }

            @Override
            public void onHideNetAlert() {

            }
        });

        //更新时间监听
        ali_player_small_windows.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
                // Positions past the media duration are dropped, so the bar never goes beyond the
                // max set at first frame.
                if ((int) currPos> ali_player_small_windows.getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress((int) currPos);
                // Positions reported while the user drags are not counted as watched time; only
                // normal playback adds played sections.
                if (!ali_player_small_windows.inSeek) {
                    playerTimeStatisticsUtils.addPlayedSection((int) currPos, false);
                    playerTimeStatisticsUtils.setCurrentDuration((int) currPos);
                }
            }
        });
        ali_player_small_windows.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
            @Override
            public void onSeekStart(int progress) {
                Loger.e("视频统计埋点", "触发的拖动条onSeekStart：" + progress);
            }

            @Override
            public void onSeekEnd(int progress) {

                // Records the position held by the player view, not the drag progress. The
                // progress is then kept as lastMarkDuration for the next section.
                long mCurrentPosition = ali_player_small_windows.mCurrentPosition;
                Loger.e("视频统计埋点", "触发的拖动条onSeekEnd：" + progress + "  mCurrentPosition:" + mCurrentPosition);

                if (playerTimeStatisticsUtils != null) {
                        if (playerTimeStatisticsUtils.lastMarkDuration == 0) {
                            playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition, true);
                        } else {
                            playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition, true);
                        }
                        playerTimeStatisticsUtils.lastMarkDuration = progress;
                 }
            }
        });

        if (ali_player_small_windows != null && ali_player_small_windows.getmControlView() != null) {
            ali_player_small_windows.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {

                @Override
                public void OnControlHideShowListener(boolean show) {
                    // While the cover is up the bar is left alone; otherwise the thin bar shows
                    // only when the controls are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;
                    holder.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            ali_player_small_windows.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back from full screen drops to the small window; in small mode back does
                    // nothing here.
                    if (ali_player_small_windows.getScreenMode() == AliyunScreenMode.Full) {
                        ali_player_small_windows.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (ali_player_small_windows.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });

            ali_player_small_windows.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
                @Override
                public void onScreenModeChange(AliyunScreenMode screenMode) {

                    if (screenMode == AliyunScreenMode.Full) {
                  mediaEvent("fullscreen", publishTime,title, fileID, pic1);
                    }
                }
            });


        }
    }

	/**
	 * Returns null when no "login" entry is cached or it is blank; otherwise parses the cached
	 * string.
	 */
	public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals(""))
            account = Account.objectFromData(account_str);
        return account;
    }



    private String columnFullName;
    private String columnId;
    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;
    private int dialogColor;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils;
    private Drawable drawableThree;


    /**
     * Off Wi-Fi only the local placeholder is shown and no network load is made. On Wi-Fi the URL
     * gets a ratio suffix, picked by a ".gif" or ".GIF" ending, so any other casing gets the
     * normal suffix.
     */
    private void setImageByUrl(String imgUrl, ImageView imageView) {
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(drawableThree);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else {
            // RESOURCE caches only the decoded result on disk, not the original download.
            Glide.with(mContext).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? threeImageShowNormalRatioGif : threeImageShowNormalRatio)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableThree).into(imageView);
            // The gray filter is applied only on the Wi-Fi path.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imageView);
            }
        }
    }

    private ThemeData themeData;
    private boolean isShowPlayerTitle;
}
