package com.evmeto.news.newsdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.BrightnessHelper;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Live detail screen that builds an AliyunVodPlayerView inside player_layout and shows one of two
 * channel lists: the bottom list when isBootomLive is set, otherwise the side list.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {

    RecyclerView channelBottomRecyclerView;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    @BindView(R.id.zoom_bg)
    View zoomBg;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;//抓拍图片

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;//播放器层



    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;//播放器loading

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();


    /**
     * When this is 1, every handler below keeps channelRecyclerView hidden, even after an error.
     */
    int zoomState = 0;
    boolean isBootomLive = true;
    boolean isPauseChange = false;
    boolean isEnd = false;


    private DetailLivingFragment mLivingFragment;

    private String liveVideoUrl = "";
    private String joinCount;
    private SeeLiving seeLiving;
    private boolean isFullScreenEnable = false;
    /**
     * Stays false from each rebuild until the first frame renders, so the control bar cannot show
     * before playback starts.
     */
    public boolean mControlBarCanShow = false;
    private boolean isPlaying = false;
    private String liveDes = "";


    private boolean isFromGeTui = false;
    boolean isLiveStop = false;

    private ShareAndBusnessUtils shareAndBusnessUtils;
    private String sharePic;//分享图片
    private String shareUrl;//分享链接
    Column parentColumn;//该直播所属的栏目
    private boolean fromOnNewIntent = false;
    private boolean playComplete = false;

    private boolean fromShare = false;

    private AliyunVodPlayerView ali_player;
    private boolean LiveStreamEnd;

    /**
     * Set on a player error and cleared by the next first frame. While it is set, the side channel
     * list is not hidden, so the user can still pick another line.
     */
    boolean isLineError = false;

    /**
     * Only the first buffering start after a rebuild hides loading_bar.
     */
    boolean firstPlay = true;
    Bitmap mBitmap;
    boolean isFull = false;

//---------------------------------------------方法与监听-------------------------------------------

    private void initBraviZo(boolean isShowCenterPlayBtn) {
        // Unless we came in through a new intent, a player that is already playing is kept and
        // nothing is rebuilt. A new intent always rebuilds.
        if (!fromOnNewIntent){
            if (ali_player!=null && ali_player.isPlaying()){
                return;
            }
        }

        Loger.e("living", "===initAliPlayer==start");
        // The old player is torn down before the new one is created, and removeAllViews below
        // keeps exactly one player view in the layout.
        destoryBraviZo();
        Loger.e("living", "===initAliPlayer==end");
        ColorStateList themeColorStateList = ColorStateList.valueOf(dialogColor);//主题颜色
        loading_bar.setSupportIndeterminateTintList(themeColorStateList);
        if (loading_bar.getVisibility() != View.VISIBLE) loading_bar.setVisibility(View.VISIBLE);
        mControlBarCanShow = false;

        // A null stream list counts as zero channels.
        ali_player = new AliyunVodPlayerView(mContext, LivingListItemDetailActivity.this, dialogColor, themeData.themeGray == 1,
                joinCount, null, liveStreamArray == null ? 0 : liveStreamArray.size());
        player_layout.removeAllViews();
        player_layout.addView(ali_player);
        if (ali_player != null)
            ali_player.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        if (player_layout.getVisibility() != View.VISIBLE) player_layout.setVisibility(View.VISIBLE);


        ali_player.getmControlView().isShowCenterPlayBtn(isShowCenterPlayBtn);
        ali_player.setControlBarCanShow(false);
        ali_player.setSmallPipPaddingTop();
        ali_player.setShowRightMoreBtn(true);

        ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
            @Override
            public void onShareClick(String channel) {
                fromShare = true;
                // The newsid is the fileId plus "_zwbd", so fileId 42 gives newsid=42_zwbd.
                shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_zwbd";
                // Uses the fragment's abstract when the fragment exists, otherwise the live
                // content.
                String shareZhaiyao = mLivingFragment != null ? mLivingFragment.getAbstractTitle() : seeLiving.content;
                String shareTitle = delHTMLTag(liveDes);
                // A non-blank sharePic wins; otherwise the fragment's top image is used.
                String sharePicTitle = !StringUtils.isBlank(sharePic) ?
                        sharePic : mLivingFragment != null ?
                        mLivingFragment.getLivingAbstractTopImage() : seeLiving.content;
                // These channel keys must match the strings the player's share menu sends. Any
                // other key does nothing. The branches differ only in the ShareSDK platform.
                if ("wechatMoments".equals(channel)
                ) {//分享朋友圈
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), seeLiving.linkID, parentColumn);
                } else if ("wechat".equals(channel)
                ) {//分享微信好友
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(Wechat.NAME), seeLiving.linkID, parentColumn);
                } else if ("qq".equals(channel)
                ) {//QQ
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(QQ.NAME), seeLiving.linkID, parentColumn);
                } else if ("sina".equals(channel)
                ) {//新浪微博
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), seeLiving.linkID, parentColumn);
                } else if ("qzone".equals(channel)
                ) {//空间
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(QZone.NAME), seeLiving.linkID, parentColumn);
                } else if ("message".equals(channel)
                ) {//短信
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(ShortMessage.NAME), seeLiving.linkID, parentColumn);
                } else if ("email".equals(channel)
                ) {//邮件
                    shareAndBusnessUtils.showShareAssignWhere(shareTitle, seeLiving.title, "", !StringUtils.isBlank(sharePic) ?
                                    sharePic : sharePicTitle,
                            shareUrl, ShareSDK.getPlatform(Email.NAME), seeLiving.linkID, parentColumn);
                } else if ("copy".equals(channel)
                ) {//复制链接
                    // Prefix and suffix are applied only when appShareSwitch is "1", and empty
                    // ones are skipped. Prefix "A", title "T" and suffix "B" give "ATB".
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    String titleAll = seeLiving.title;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        if (!StringUtils.isEmpty(appShare.titlePrefix)) {
                            String titlePrefix = appShare.titlePrefix;
                            titleAll = titlePrefix + titleAll;
                        }
                        if (!StringUtils.isEmpty(appShare.titleSuffix)) {
                            titleAll += appShare.titleSuffix;
                        }
                    }
                    // The clipboard gets the title, a newline, then the share link.
                    String displayStr = titleAll + "\n" + shareUrl;
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", "" + seeLiving.linkID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? parentColumn.getColumnName() : "", titleAll, shareUrl);
                }
            }
        });
        // The bottom list stays visible unless in full screen. The side list starts hidden.
        if (isBootomLive) {
            if (channelBottomRecyclerView != null) {
                if (!isFull) channelBottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomRecyclerView.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }

        if (ali_player == null) return;
        // If the activity is already closing, no listeners are attached and no source is set.
        if (isFinishing() || isDestroyed()) return;
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        ali_player.setPlayingCache(true, sdDir, 3600, 300);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The player does not start by itself once the source is prepared.
        ali_player.setAutoPlay(false);


        if (ali_player.getmControlView() != null) {
            ali_player.getmControlView().isOpenSmallBack(false);
        }
        ali_player.mControlView.showRightPiPBtn = true;
        ali_player.setOnPIPClickListener(new ControlView.OnPIPClickListener() {
            @Override
            public void onPipClick() {
                openPiP();
            }
        });
        ali_player.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onLineClick(boolean isLine) {
                // Mirrors the line toggle into the control view's isLine flag and shows or hides
                // the matching channel list.
                if (isLine) {
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = true;
                        }
                    } else {
                        if (channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = true;
                        }
                    }
                } else {
                    if (ali_player != null && ali_player.getmControlView() != null) {
                        ali_player.getmControlView().isLine = false;
                    }
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                        if (!isLineError) {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }
        });


        ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Loger.e("living", "===onPrepared==");
                // Each prepare clears the completed state from earlier playback.
                playComplete = false;
                if (ali_player.getPlayerView() != null && ali_player.getPlayerView().getVisibility() != View.VISIBLE) {
                    ali_player.getPlayerView().setVisibility(View.VISIBLE);
                }
                // A stopped live stream is paused right after prepare, so it does not play on.
                if (isLiveStop) {//如果停止，再次走prepare的时候，直接暂停
                    ali_player.pause();
                }
                // In picture-in-picture the window is reopened and its actions are reset to the
                // pause icon.
                if (isPIP()) {//如果是小窗口模式，更新小窗口主窗口内容
                    openPiP();
                    enterPiPMode();
                    updatePictureInPictureActions(R.drawable.pip_pause_icon, "pause", 2, 2);//更新窗口状态
                }
            }
        });
        //缓冲开始
        ali_player.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
            @Override
            public void OnLoadingBegin() {
                // Buffering after the first time leaves loading_bar as it is.
                if (firstPlay) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstPlay = false;
                mediaEvent("MediaBuffered");

            }

            @Override
            public void OnLoadingEnd() {
            }
        });
        ali_player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {
                // The last snapshot is kept in mBitmap and shown as the header image. The line
                // background is hidden.
                mBitmap = bitmap;
                Log.e("onSnapShotonSnapShot", "==========>onSnapShot");
                BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(bmpDraw);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(bmpDraw);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null)
                    loading_bar.setVisibility(View.GONE);
            }
        });


        ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                mediaEvent("play");
            }

            @Override
            public void pause() {
                if (ali_player != null && ali_player.getCurrentMediaInfo() != null) {
                    mediaEvent("pause");
                }
            }
        });

        //第一帧返回时触发
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Loger.e("living", "===onRenderingStart==");
                // Render callbacks can arrive after the activity has gone, so no views are touched
                // then.
                if (isDestroyed() || isFinishing() || mContext == null) {
                    return;
                }
                isFullScreenEnable = true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);
                ali_player.setControlBarCanShow(true);
                // A frame that renders means the current line works, so the error state and the
                // status text are cleared.
                isLineError = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                // A pending pause is applied as soon as the first frame renders.
                if (isPauseChange) {
                    ali_player.pause();

                }

                // zoomBg stays visible only when the live has ended or a pause is pending and
                // there is no video URL. Every other case hides it.
                if (isEnd || isPauseChange) {
                    if (liveVideoUrl.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
                mediaEvent("play");

            }
        });

        //播放完成
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playComplete = true;
                ali_player.updatePlayBtn();
                mediaEvent("ended");
            }
        });

        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("living", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                ali_player.setControlBarCanShow(true);
                // Marks the line as failed. The channel list is forced visible so another line can
                // be chosen, except the side list when zoomState is 1.
                isLineError = true;
                //如果是错误,强制显示channelRecyclerView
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


                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);

                if (errorInfo != null) {
                    ErrorCode code = errorInfo.getCode();
                    String msg = errorInfo.getMsg();
                    // An EIO code, or a message containing "I/O error", is taken as the live
                    // stream having ended. Nothing here clears LiveStreamEnd again.
                    if (code == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isEmpty(msg) && msg.contains("I/O error"))) {
                        LiveStreamEnd = true;
                    }
                }
                mediaEvent("error");
            }
        });

        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The brightness is applied both to the app window and to the player.
                BrightnessHelper.setAppBrightness(brightness, LivingListItemDetailActivity.this);
                if (ali_player != null) {
                    ali_player.setScreenBrightness(brightness);
                }
            }
        });

        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float currentVolume) {
                // The listener reports 0 to 100 and the player takes 0 to 1, so 50 becomes 0.5.
                float viewCurrentVolume = currentVolume / 100;
                ali_player.setCurrentVolume(viewCurrentVolume);
            }
        });

        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
            }

            @Override
            public void onHideNetAlert() {
            }
        });
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
            }
        });

        if (ali_player != null && ali_player.getmControlView() != null) {
            ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void OnControlHideShowListener(boolean isShow) {
                    Loger.d("living", "OnControlHideShowListener:" + isShow);
                    try {
                        // Before the first frame (mControlBarCanShow false) the side list is
                        // hidden unless a line error is showing. After it, the side list follows
                        // the control bar, except in full screen or when zoomState is 1.
                        if (mControlBarCanShow) {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null && !isFull) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    if (!isFull) {
                                        channelRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                                    }

                                }
                            }
                        } else {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null && !isFull) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                                if (!isLineError) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                            if (!isLineError) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            });
        }
        ali_player.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelClick(boolean isShow) {
                Loger.d("living", "onChannelClick:" + isShow);
                // Acts only while the control bar is visible. The side list is then hidden when
                // zoomState is 1, or in full screen unless a line error is showing.
                int visibility = ali_player.getmControlView().mControlBar.getVisibility();
                if (visibility == View.VISIBLE) {
                    if (!isBootomLive) {
                        if (zoomState == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (isFull) {
                            //如果不是错误状态时,隐藏channelRecyclerView,否则保持原状态
                            if (!isLineError) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }
        });

        ali_player.getmControlView().setMarquee(true);
        ali_player.mTipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBack() {
                // Back leaves full screen first. From small mode it closes the screen, through
                // fromGetuiFinish when opened with isFromGeTui.
                if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Same back handling as the tips view, so both back buttons behave the same.
        ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Above API 25 the source is set with setPlaySource, otherwise with setPlaySources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            setPlaySource(liveVideoUrl, seeLiving.title);
        } else {
            setPlaySources(liveVideoUrl, seeLiving.title);
        }
    }
}
