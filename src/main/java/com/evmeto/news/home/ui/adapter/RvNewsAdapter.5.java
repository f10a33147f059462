package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView 新版列表adapter
 *
 */
public class RvNewsAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {

	private ArrayList<HashMap<String, String>> dataList;
	private Context mContext;
	private Activity activity;
	private ThemeData themeData ;
	private int dialogColor;
	private AliyunVodPlayerView ali_player;
	public ViewHolderNomal mCurViewHolder;

	public boolean isAutoPlay;
	private volatile int mPos; //当前播放进度的Item在数据中的下标
	private ViewHolderNomal lastViewholder;
	private Column column;
	private boolean isShowPlayerTitle;

	private int video_icon_position = 0;
	public int videoViewHeight = 0; //每个视频Item的高度，滚动播放下一条时会用到
	private LinearLayoutManager layoutManager;
	private RecyclerView mRecyclerview;
	private NewsColumnRvListFragment newsColumnRvListFragment;
	private int nextViewPos;
	public PlayerTimeStatisticsUtils playerTimeStatisticsUtils ;
	private String columnFullName;
	private boolean isFullVideo;
	private String columnId;
	private boolean isFromDetailsSeek;//是否从详情页拖动期间播放
	private ShareAndBusnessUtils shareAndBusnessUtils;//分享



	private void initBraviZo(final ViewHolderNomal holder, final String title, final String publishTime, final String fileID, final String pic1,final String sharePic, final String abstractX) {

		// Each new player resets the fragment's home-key flag.
		if (newsColumnRvListFragment!=null)
			newsColumnRvListFragment.fromHomeKeyAction =false;

		this.ali_player = null;
		ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray==1,"");
		ali_player.getPlayerView().setVisibility(View.VISIBLE);
		// The container is cleared so the new player is its only child.
		if (holder.player_layout.getChildCount() > 0) {
			holder.player_layout.removeAllViews();
		}
		holder.player_layout.addView(ali_player);
		if (holder.player_layout.getVisibility()!=View.VISIBLE){
			holder.player_layout.setVisibility(View.VISIBLE);
		}
		holder.video_top_layout.setVisibility(View.GONE);
		ali_player.setShowRightMoreBtn(true);

		final String finalAbstractX;
		// A missing or empty abstract is replaced before the share listener captures it.
		if (StringUtils.isEmpty(abstractX)) {
			finalAbstractX ="";
		}else {
			finalAbstractX = abstractX;
		}

		ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
			@Override
			public void onShareClick(String channel) {

				// Forces portrait before the share panel or copy runs.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				if (shareAndBusnessUtils==null)
					shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());

				shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, "0", "3");
				// An unknown channel leaves NAME unset. "copy" is handled apart and does not use
				// NAME.
				String NAME = "";
				if ("wechatMoments".equals(channel)) {
					NAME = WechatMoments.NAME;
				} else if ("wechat".equals(channel)) {
					NAME = Wechat.NAME;
				} else if ("qq".equals(channel)) {
					NAME =QQ.NAME;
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

					if (appShare!=null&&"1".equals(appShare.appShareSwitch)){
						String titleT = title;
						if (!StringUtils.isEmpty(appShare.titlePrefix)){
							titleT = appShare.titlePrefix +titleT;
						}
						if (!StringUtils.isEmpty(appShare.titleSuffix)){
							String s = titleT +appShare.titleSuffix;
						}
					}
					// fileID must parse as a decimal integer, otherwise Integer.valueOf throws.
					String displayStr = title+"\n"+shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext);

					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("掌握保定",displayStr);

					cmb.setPrimaryClip(clip);

					ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
					GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", fileID, ""+columnId, column != null ? column.getColumnName() : "", title, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext));

				}else
					shareAndBusnessUtils.showShareAssignWhere(finalAbstractX, title, "", StringUtils.isBlank(sharePic)? pic1 : sharePic, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext), ShareSDK.getPlatform(NAME), fileID, column);

				// Only HomeActivityNew gets its status bar colour restored after sharing.
				if (activity!=null){
					if(activity instanceof HomeActivityNew)
						((HomeActivityNew)activity).setStatusBarBeforeColor();
				}

			}
		});

		if (themeData.themeGray ==1) {
			// Gray theme uses the gray drawable. Otherwise the bar is tinted with dialogColor,
			// which setProgressTintList allows only from Lollipop.
			holder.bottom_progress_bar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
		}

		if (holder.player_layout.getChildCount()>0 || holder.player_layout.getChildAt(0)!=null) {

			ali_player.checkisCastView(false);
			ali_player.setKeepScreenOn(true);
			//开启边播边存
			String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

			ali_player.setPlayingCache(true, sdDir,60 * 60, 300);
			ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
			ali_player.setAutoPlay(false);
			ali_player.setOpenGesture(false);

			if (ali_player!=null&&ali_player.getmControlView()!=null){
				ali_player.getmControlView().isOpenSmallBack(false);
				// The centre play button shows only when video_icon_position is 0.
				ali_player.getmControlView().isShowCenterPlayBtn(video_icon_position==0?true:false);
				// The title is shown in the player only when isShowPlayerTitle is set.
				ali_player.getmControlView().setTitleTxt(isShowPlayerTitle?title:"");
			}

			/**监听*/

			ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
				@Override
				public void start() {

					//开始播放时，结束所有音频播放（MP3和稿件里的音轨）
					AudioMp3Manager.destoryAllAudioMedia(false, false);
					AudioContentManager.destoryAllAudioMedia(false, false);
					AudioPlayerManager.destoryAllAudioMedia(false);

					mediaEvent("play", publishTime, title, fileID, pic1);
				}

				@Override
				public void pause() {
					//暂停时调
					mediaEvent("pause", publishTime, title, fileID, pic1);
				}
			});

			ali_player.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingBegin() {
				@Override
				public void OnLoadingBegin() {

					mediaEvent("MediaBuffered", publishTime, title, fileID, pic1);

				}

				@Override
				public void OnLoadingEnd() {

				}
			});

			ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
				@Override
				public void onPrepared() {
					Loger.e("video", "===onPrepared==");
					// isDestroyed() exists only from API 17, hence the version check. If the
					// activity is gone or the player was cleared, the play event is still
					// reported. The player is then torn down, the statistics section is closed,
					// and the method returns before any holder view is touched.
					if ((VersionJudgeUtils.API17() && activity.isDestroyed()) || ali_player == null) {
						mediaEvent("play", publishTime, title, fileID, pic1);

						if (ali_player != null) {
							if (Build.VERSION.SDK_INT > 25) {
								if (ali_player.getPlayerView() != null)
									ali_player.getPlayerView().setVisibility(View.GONE);
							}
							ali_player.onDestroy();
							ali_player = null;
						}
						if (playerTimeStatisticsUtils!=null){
							playerTimeStatisticsUtils.returnSectionMethod();
						}

						return;
					}
					if (ali_player.getPlayerView() != null && ali_player.getVisibility() != View.VISIBLE) {
						ali_player.setVisibility(View.VISIBLE);
					}

					holder.video_top_layout.setVisibility(View.GONE);
					holder.nor_top_shadow2.setVisibility(View.GONE);
					String tag = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
					// Share buttons show only when the item's share tag is "0". A blank or other
					// tag hides them.
					if (!StringUtils.isBlank(tag) && "0".equalsIgnoreCase(tag)) {
						holder.videoplayer_Shareto.setVisibility(View.VISIBLE);
						holder.videoplayer_wechat.setVisibility(View.VISIBLE);
						holder.videoplayer_wechatmoments.setVisibility(View.VISIBLE);
					} else {
						holder.videoplayer_Shareto.setVisibility(View.GONE);
						holder.videoplayer_wechat.setVisibility(View.GONE);
						holder.videoplayer_wechatmoments.setVisibility(View.GONE);
					}

					holder.videoplayer_tag.setVisibility(View.GONE);
					holder.tvVideoItemCopyright.setVisibility(View.GONE);
					holder.videoplayer_source.setVisibility(View.GONE);
					holder.videoplayer_eye.setVisibility(View.GONE);
				}
			});

			ali_player.setOnSeekStartListener(new AliyunVodPlayerView.OnSeekStartListener() {
				@Override
				public void onSeekStart(int seekToPosition) {
					Loger.e("视频统计埋点", "触发的拖动条onSeekStart：" + seekToPosition+ "");
				}

				@Override
				public void onSeekEnd(int seekToPosition) {
					long mCurrentPosition = ali_player.mCurrentPosition;
					Loger.e("视频统计埋点", "触发的拖动条onSeekEnd：" + seekToPosition+ "  mCurrentPosition:"+mCurrentPosition);


					if (playerTimeStatisticsUtils!=null) {
						if (playerTimeStatisticsUtils.lastMarkDuration == 0) {
							playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition,true);
						} else {
							playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition,true);
						}
						// The seek target becomes the last mark for later sections.
						playerTimeStatisticsUtils.lastMarkDuration = seekToPosition;
					}
				}
			});

			ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
				@Override
				public void onRenderingStart() {

					if (ali_player.getCurrentMediaInfo()!=null) {
						int duration = ali_player.getCurrentMediaInfo().getDuration();
						// The bottom bar's max is the media duration, so positions from the info
						// listener map straight onto it.
						holder.bottom_progress_bar2.setMax(duration);
					}
				}
			});
			ali_player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete() {
					if (newsColumnRvListFragment!=null){
						// A seek started from the details page pauses once it completes, unless
						// auto play back in the list is on. The flag is cleared so this happens
						// only for that seek.
						if (isFromDetailsSeek&&!newsColumnRvListFragment.getDetails2ListIsAutoPlay()){
							isFromDetailsSeek =false;
							ali_player.pause();
						}
					}
				}
			});

			ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
				@Override
				public void onCompletion() {
					//播放完成后重新开始返回首页的计时
					if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
						MonitorTimer.CLOSE_FLAG = true;
						MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
					}

					mediaEvent("ended", publishTime, title, fileID, pic1);

					// In full-video mode a finished clip never advances to the next item.
					if (isFullVideo){
						return;
					}
					Loger.d("视频列表","onCompletion=====播放结束.index="+getCurrItemVideoPos());
					// After the last item the list returns to its original state and nothing more
					// is played.
					if (getCurrItemVideoPos() == dataList.size() - 1) {//如果是列表的最后一条时,播放结束后页面恢复成原始状态
						stopCurVideoView();

					} else {

						// mPos moves forward before the bounds check below, so the end-of-list
						// test uses the advanced index.
						mPos = mPos + 1;

						// Stops when the advanced index runs past the end of the data list, so no
						// position beyond the data is scrolled to.
						if (getCurrItemVideoPos() >= dataList.size()) {
							return;
						}
						mPos =mPos+1;
						if (isAutoPlay) {
							mRecyclerview.smoothScrollToPosition(getCurrItemVideoPos() - 1);
							//滑动到指定位置,让正在播放的元素为在最顶上的位置
							layoutManager.scrollToPositionWithOffset(getCurrItemVideoPos() - 1, -(videoViewHeight / 2));

							//获得下一条播放位置的ViewHolder对象
							final View view = mRecyclerview.getLayoutManager().findViewByPosition(getCurrItemVideoPos());
							Loger.d("视频列表","onCompletion=====播放下一条.index="+getCurrItemVideoPos());
							if (view != null) {
								Loger.d("视频列表","onCompletion=====有view对象");
								RecyclerView.ViewHolder viewHolder = mRecyclerview.getChildViewHolder(view);
								if (viewHolder != null) {
									// The current player is stopped before the holder is switched,
									// so only one item plays at a time.
									stopCurVideoView();

									if (viewHolder instanceof RvNewsAdapter.ViewHolderNomal) {
										mCurViewHolder = (ViewHolderNomal) viewHolder;
										// Starts the next item through its own play control, the
										// same path a tap on that item takes.
										mCurViewHolder.controller_stop_play2.performClick();

										// Remembers the last visible video holder. When the next
										// item has no laid-out view, playback continues on this
										// holder instead.
										final View lastVisibiltyView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
										if (lastVisibiltyView != null) {
											RecyclerView.ViewHolder lastViewHolderT = mRecyclerview.getChildViewHolder(lastVisibiltyView);
											if (lastViewHolderT instanceof RvNewsAdapter.ViewHolderNomal) {
												lastViewholder = (RvNewsAdapter.ViewHolderNomal) lastViewHolderT;
											}
										}

									} else {
										// The item at the target position is not a video, so the
										// next video index is looked up and mPos is set one below
										// it.
										nextViewPos = selectNextOrUpVideoPos(getCurrItemVideoPos(), 0);
										mPos = nextViewPos - 1;
										Loger.e("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + nextViewPos + "---mPos=" + mPos);
									}
								}
							} else {
								if (lastViewholder != null) {
									stopCurVideoView();
									mCurViewHolder = lastViewholder;
									mCurViewHolder.controller_stop_play2.performClick();
								}

							}
						} else {
							stopCurVideoView();
						}
					}

				}
			});

			ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
				@Override
				public void onError(ErrorInfo errorInfo) {
					Loger.e("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
					mediaEvent("error", publishTime, title, fileID, pic1);
				}
			});


			ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
				@Override
				public void onScreenBrightness(int brightness) {

					if (activity instanceof BaseActivity) {
						((BaseActivity) activity).setWindowBrightness(brightness);
					}

					if (ali_player != null) {
						ali_player.setScreenBrightness(brightness);
					}
				}
			});

			ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
				@Override
				public void OnScreenVolume(float targetVolume) {
					// The volume arrives as a percentage. For example, 50 becomes 0.5.
					ali_player.setCurrentVolume(targetVolume / 100);
				}
			});

			ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
				@Override
				public void onShowNetAlert() {
					holder.video_top_layout.setVisibility(View.GONE);
				}

				@Override
				public void onHideNetAlert() {
				}
			});

			ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
				@Override
				public void mOutPlayerInfoListener(long currPos) {

					int max = ali_player.getMediaInfo().getDuration();
					// Positions past the media duration are ignored, so the bar never goes beyond
					// the max set when the first frame renders.
					if ((int)currPos > max) {
						return;
					}
					holder.bottom_progress_bar2.setProgress((int)currPos);
					// While the user drags, no played section is recorded. Sections come only from
					// normal playback.
					if (ali_player.inSeek){
						//拖动期间不添加区间
					}else{
						playerTimeStatisticsUtils.addPlayedSection((int) currPos,false);
						playerTimeStatisticsUtils.setCurrentDuration((int) currPos);
					}
				}
			});
			if (ali_player!=null&&ali_player.getmControlView()!=null){
				ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
					@Override
					public void OnControlHideShowListener(boolean isShow) {
						// While the top cover layout is visible the bottom bar is left alone.
						// Otherwise the bottom bar shows only when the controls are hidden.
						if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
							return;
						}
						holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
					}
				});
				ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
					@Override
					public void onClick() {
						// Back from full screen returns to the small view. In small mode the click
						// does nothing.
						if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
							ali_player.changeScreenMode(AliyunScreenMode.Small, false);
						} else {
							if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
							}
						}
					}
				});
				ali_player.setOnScreenModeChangeListener(new AliyunVodPlayerView.OnScreenModeChangeListener() {
					@Override
					public void onScreenModeChange(AliyunScreenMode mode) {
						if (mode== AliyunScreenMode.Full){
							mediaEvent("fullscreen", publishTime, title, fileID, pic1);
						}
					}
				});

			}

		}
	}

}
