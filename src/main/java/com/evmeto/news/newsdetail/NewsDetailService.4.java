package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.evmeto.news.R;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsDetailService extends Service {

	/**
	 * Article detail screen: loads the article into a web view and handles praise, collect, share,
	 * comments, TTS reading and audio played through AudioService.
	 */
	public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {

		AnimationDrawable animationDrawable;

		@BindView(R.id.icon_iv_voice)
		ImageView iconVoice;

		@BindView(R.id.layoutError)
		public LinearLayout layoutError;
		@BindView(R.id.layout_voice)
		LinearLayout layoutVoice;
		@BindView(R.id.voice_btn_play_pause)
		ImageView voiceBtnPlayPause;
		private String type;
		private int newsID;
		public int columnID;
		public String columnFullName;
		private String contentUrl;
		private String newsTitle;
		private String newsAbstract;
		private String leftImageUrl;
		private int countPraise = 0;
		private int countComment = 0;
		private boolean isPrise = false;
		private int discussClosed = 0;
		private boolean isError = false;
		private String articleVersion = "";
		private String audioUrl;
		private String logoUrl = "";
		private int isactive = 0;
		private boolean isFromGetui;
		private boolean fromVoicePlay = false;
		Column parentColumn;

		// 媒体播放相关
		private ServiceConnection audioServiceConnection;
		private AudioService.AudioBinder audioBinder;
		/**
		 * 是否展示语音板块, 是否是播放的音频
		 */
		private boolean isAudioOrVoice;

		private int audioRatio;

		private String sharePic;

		private boolean isAudioInto;
		private boolean isAudioDetailsInto;

		public RelativeLayout layout_firsttips;
		private Handler handler = new Handler();
		Runnable runnable;

		private void webViewAutoScroll(){
			// Scrolls the page so the #speakingSpan element sits 30 px below the top, animated
			// over 1000 ms; it relies on the page defining $.
			String jsCode = "function webviewAutoScroll(){\n" +
					"                    $(" + '\'' + "html, body" + '\'' + ").animate({\n" +
					"                     scrollTop: $(" + '\'' + "#speakingSpan" + '\'' + ").offset().top - 30\n" +
					"                     },1000);\n" +
					"                     }\n" +
					"                     webviewAutoScroll()";
			// API 19 and above can return the script result to a callback; older versions run it
			// through a javascript: URL with a Referer header taken from the current page.
			if (VersionJudgeUtils.API19()) {
				mWebView.evaluateJavascript(
						jsCode,
						new ValueCallback<String>() {
							@Override
							public void onReceiveValue(String value) {
								Loger.i(TAG_LOG, TAG_LOG + ",webViewAutoScroll:" + value);
							}
						}
				);
			} else{
				fromVoicePlay = false;
				mWebView.loadUrl("javascript:" + jsCode, WebViewUtils.getRefererHeader(mWebView.getUrl()));
			}
		}

		public void hideFirstTips() {
			layout_firsttips.setVisibility(View.GONE);
			// Records a marker in the cache and cancels the pending runnable so it does not run
			// after the tips are hidden.
			mCache.put("1","1");
			handler.removeCallbacks(runnable);
		}

		@Override
		protected void initData() {
			setLoading(true);
			showContentLayout(false);
			// Points are not awarded when the page was opened from direct voice reading.
			if (!isAudioInto) {
				// 语音直读的页面不上传积分
				commitJifenUserBehavior(newsID);
			}
			markReadStatus(newsID);
			// 这里是埋点
			if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
				String userId = "";
				Account accountInfo = getAccountInfo();
				// The user id stays empty unless logged in with account info available.
				if (readApp.isLogins && accountInfo != null) {
					userId = String.valueOf(accountInfo.getUid());
				}
				// The page link is the header URL plus the detail path, e.g. newsID 42 gives
				// ".../news_detail?newsid=42_zwbd".
				String newsH5 = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsID + "_zwbd";
				newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(mContext);
				newsAnalyticsUtils.setNewsInfoParames(
						userId,
						"",
						"",
						"",
						String.valueOf(newsID),
						StringUtils.isBlank(newsH5) ? "" : newsH5,
						readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id
				);
				newsAnalyticsUtils.comeIn();
			}
			// The click count is posted only for an article not yet read, unless the config asks
			// for every open to count.
			if (!ReadStatusHelper.isRead(mContext, newsID)
					|| readApp.configBean.DetailsSetting.news_details_every_add_count) {
				//这里是点击次数统计
				UserBehaviorService.getInstance().postUserBehavior("" + newsID, type, "0", "0", null);
			}
			loadData();
		}

		@Override
		protected int setDarkModeTheme() {
			return R.style.TopicDetailTheme_Dark;
		}

		@Override
		protected int setNormalModeTheme() {
			return R.style.TopicDetailTheme;
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Both managers are pointed at this article on every resume, so returning to this page
			// makes it current again.
			AudioMp3Manager.get().newsID = ""+newsID;
			AudioContentManager.get().newsID = ""+newsID;
			// Binding happens once per activity; later resumes reuse the stored binder. Nothing is
			// bound while TTS content is already ready to play.
			if (!AudioContentManager.get().isReadyStartPlay) {
				if (audioServiceConnection == null) {
					Intent audioIntent = new Intent(mContext, AudioService.class);
					// Starts the service as queued work before binding; BIND_AUTO_CREATE creates
					// it if it is not running.
					AudioService.enqueueWork(mContext, audioIntent);

					audioServiceConnection = new ServiceConnection() {
						@Override
						public void onServiceConnected(ComponentName name, IBinder service) {
							audioBinder = (AudioService.AudioBinder) service;
							audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);
							// The player bar is shown only when the service holds audio with a
							// non-empty URL; isAudioOrVoice then routes the voice controls to the
							// service instead of TTS.
							if (audioBinder.getService().getCurAudioInfoModel() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurAudioInfoModel().getAudioUrl())) {
								Loger.e("layoutVoice visible", "onPageFinished"+ audioBinder.getService().getCurAudioInfoModel().getAudioUrl()+"A");
								isAudioOrVoice = true;
								audioBinder.getService().showAudio();
							}
						}

						@Override
						public void onServiceDisconnected(ComponentName name) {
						}
					};
					bindService(audioIntent, audioServiceConnection, BIND_AUTO_CREATE);
				} else {
					if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurAudioInfoModel().getAudioUrl())) {
						Loger.e("layoutVoice visible", "onPageFinished"+ audioBinder.getService().getCurAudioInfoModel().getAudioUrl()+"A");
						isAudioOrVoice = true;
						audioBinder.getService().showAudio();
					}
				}
			}
			mWebView.onResume();
			mWebView.resumeTimers();
		}

		@Override
		protected void onPause() {
			super.onPause();

			// Missing parent column data is sent as empty strings; percentage is reported as it
			// stands at pause time.
			GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? "" + parentColumn.getColumnName() : "", newsTitle, "", percentage);
		}

		@Override
		protected int getContentViewLayoutID() {
			return R.layout.activity_newdetail;
		}

		@Override
		protected int getContentViewLayoutOlderVersionID() {
			return R.layout.activity_newdetail_older;
		}

		@Override
		protected void getCommentBundleExtras(Bundle bundle) {
		}

		@Override
		protected void getBundleExtras(Bundle bundle) {
			if (bundle != null) {
				parentColumn = (Column) bundle.getSerializable("Column");
				columnID = bundle.getInt("column_id");
				contentUrl = bundle.getString("column_url");
				// Missing extras fall back to type "0", audioRatio 1, an empty share_pic, and 0 or
				// false for the ints and booleans without defaults.
				type = bundle.getString("type", "0");
				newsID = bundle.getInt("news_id");
				newsTitle = bundle.getString("news_title");
				newsAbstract = bundle.getString("news_abstract");
				leftImageUrl = bundle.getString("leftImageUrl");
				countPraise = bundle.getInt("countPraise");
				countComment = bundle.getInt("countComment");
				discussClosed = bundle.getInt("discussClosed");
				articleVersion = bundle.getString("article_version");
				isactive = bundle.getInt("isactive");
				audioUrl = bundle.getString("article_audiourl");
				columnFullName = bundle.getString("columnFullName");
				logoUrl = bundle.getString("logourl");
				isFromGetui = bundle.getBoolean("isFromGeTui", false);
				audioListState = bundle.getBoolean("audioListState");
				dataList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
				sharePic = bundle.getString("share_pic", "");
				isAudioInto = bundle.getBoolean("isAudio");
				audioRatio = bundle.getInt("audioRatio", 1);
				isAudioDetailsInto = bundle.getBoolean("isAudioDetailsInto", false);
			}
			try {
				// 获取intent对象传来的magic_window_id
				String magic_window_id = this.getIntent().getStringExtra("magic_window_id");
				// The string "null" counts as absent, and a valid id here replaces the news_id
				// read from the bundle.
				if (null != magic_window_id && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
					newsID = Integer.parseInt(magic_window_id);
				}
				// Runs only if parseInt above succeeded; a null bundle makes putInt throw here,
				// and the catch leaves commitBundle null.
				commitBundle = bundle;
				commitBundle.putInt("newsid", newsID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected boolean isHideNavigation() {
			return false;
		}

		private void changeDefaultFontSize(String fontLevel) {
			// Text zoom percentages: sm 100, md 110, lg 125, hg 150; null or an unknown level
			// keeps 110.
			int textSize = 110;
			if ("sm".equals(fontLevel)) {
				textSize = 100;
			} else if ("md".equals(fontLevel)) {
				textSize = 110;
			} else if ("lg".equals(fontLevel)) {
				textSize = 125;
			} else if ("hg".equals(fontLevel)) {
				textSize = 150;
			}
			mWebView.getSettings().setTextZoom(textSize);
		}

		@OnTouch(2131299995)
		public boolean onTouchEvent(View v) {
			return true;
		}

		/**
		 * Every branch except img_right_share and 2131297472 ignores a rapid second tap via
		 * isFastDoubleClick; comment_publish_layout1 only does so when it opens the comment list.
		 */
		@OnClick({R.id.layoutError, R.id.lldetail_back, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_collect, R.id.img_detail_praise_cancle, R.id.img_detail_praise, R.id.comment_publish_layout1, 2131297472, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.img_btn_commont_viewer, R.id.img_right_share, R.id.img_btn_detail_share, R.id.img_btn_comment_publish, R.id.icon_iv_voice, R.id.tv_detail_tts_play_pause_resume, R.id.voice_tv_acticletitle})
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.layoutError: // 重新加载
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					setLoading(true);
					isError = false;
					layoutError.setVisibility(View.GONE);
					loadData();
					break;
				case R.id.lldetail_back: // 返回
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					if (isFromGetui) {
						fromGetuiFinish();
					} else {
						finish();
					}
					break;
				case R.id.img_right_share:
					shareShow();
					break;
				case R.id.img_btn_detail_share:// 分享
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					shareShow();
					break;
				case R.id.img_btn_detail_collect_cancle:// 取消收藏
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					collectOperator(false);
					break;
				case R.id.img_btn_detail_collect:// 收藏
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					collectOperator(true);
					break;
				case R.id.img_detail_praise:// 赞
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// Praise is sent only if not already given; cancelling has no such check.
					if (!isPrise) {
						priseOperator(true);
					}
					break;
				case R.id.img_detail_praise_cancle:// 取消赞
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					priseOperator(false);
					break;
				case 2131297472:
					finish();
					break;
				case R.id.voice_layout_controller:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					// In audio mode the service stops the audio; in TTS mode the bar is hidden and
					// speech cancelled.
					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().killAudio(true);
						}
					} else {
						layoutVoice.setVisibility(View.GONE);
						AudioContentManager.get().TTSCancel();
					}
					break;
				case R.id.voice_layout_controller_play_pause:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// Pauses any page video first so it does not play alongside the audio.
					pauseH5Video();

					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().playOrPauseAudio();
						}
					} else {
						// Icons are flipped from the current state because ttsPlayController below
						// toggles it: playing now means it is about to pause, so the animation
						// stops and the play icon shows. If TTS has not started yet, the icons are
						// left unchanged.
						if (newsDetailResponse != null && AudioContentManager.get().isReadyTTS && AudioContentManager.get().isReadyStartPlay) {
							if (AudioContentManager.get().ttsIsPlay) {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.stop();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
							} else {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.start();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
							}
						}
						ttsPlayController();
					}
					break;
				case R.id.icon_iv_voice:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					if (isAudioOrVoice) {
						if (audioBinder != null) {
							audioBinder.getService().playOrPauseAudio();
						}
					} else {
						if (newsDetailResponse != null && AudioContentManager.get().isReadyTTS && AudioContentManager.get().isReadyStartPlay) {
							if (AudioContentManager.get().ttsIsPlay) {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.stop();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
							} else {
								animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
								animationDrawable.start();
								voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
							}
						}
						ttsPlayController();
					}
					break;
				case R.id.tv_detail_tts_play_pause_resume:
					// For 语音直读
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// 语音播放按键
					ttsPlayController();
					break;
				case R.id.img_btn_commont_viewer: // 查看评论
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					gotoCommentActivity(false);
					break;
				case R.id.comment_publish_layout1:
					// 点击查看评论
					if (readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) {
						if (ViewUtil.isFastDoubleClick()) {
							return;
						}
						gotoCommentActivity(true);
					} else {
						showCommitDialog();
					}
					break;

				case R.id.img_btn_comment_publish: // 评论/写评论
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}

					gotoCommentActivity(true);
					break;

				case R.id.voice_tv_acticletitle:
					if (ViewUtil.isFastDoubleClick()) {
						return;
					}
					// Tapping the title of the article that is already loaded in the audio service
					// does nothing.
					if (audioBinder != null && audioBinder.getService().getCurAudioInfoModel()!= null
							&& audioBinder.getService().getCurAudioInfoModel() != null
							&& audioBinder.getService().getCurAudioInfoModel().getNewsId().equals(newsID + "")) {
						return;
					}
					Loger.e("voiceArticleClick ", newsID + "");
					// When no detail map was set, one is built from the service's static response;
					// articleType is set to "0" only when that response has related content.
					if (curNewsDetailInfo == null && AudioService.newsDetailResponse != null) {
						curNewsDetailInfo = new HashMap<String, String>();
						curNewsDetailInfo.put("fileID", AudioService.newsDetailResponse.fileId + "");
						curNewsDetailInfo.put("title", AudioService.newsDetailResponse.title + "");
						curNewsDetailInfo.put("abstract", AudioService.newsDetailResponse.attAbstract + "");
						curNewsDetailInfo.put("version", AudioService.newsDetailResponse.version + "");
						curNewsDetailInfo.put("countPraise", AudioService.newsDetailResponse.countPraise + "");
						curNewsDetailInfo.put("音频文件", AudioService.newsDetailResponse.音频文件 + "");
						curNewsDetailInfo.put("voiceTitle", AudioService.newsDetailResponse.音频标题 + "");
						if (AudioService.newsDetailResponse.getRelated() != null) {
							// 有关联成功
							curNewsDetailInfo.put("articleType", "0");
						}
					}
					onClickArticleTitle(curNewsDetailInfo);
					break;
				default:
					break;
			}
		}

		/**
		 * Does nothing for a null map or an articleType with no branch.
		 */
		public void onClickArticleTitle(HashMap<String, String> map) {
			if (map == null) {
				return;
			}
			String articleType = MapUtils.getString(map, "articleType");

			int thisParentColumnId = columnID;

			String askTime = map.get(askStartTime);
			// An articleType of "4" goes to the ask page only when the ask start time is present
			// and not the literal "null"; otherwise it falls through to the ad branch below, so
			// this test must stay before that one.
			if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
				ActivityUtils.dealAsk(mContext, map);// 提问
			} else if (articleType.equalsIgnoreCase("0")) {// 文字
				ActivityUtils.dealItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equalsIgnoreCase("2")) {//视频
				ActivityUtils.dealVideoItemClick(mContext, map, parentColumn);
			} else if (articleType.equalsIgnoreCase("1")) {//图文
				ActivityUtils.dealImageItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equalsIgnoreCase("3")) {//专题
				ActivityUtils.dealSpecial(mContext, map);
			} else if (articleType.equalsIgnoreCase("4")) {//广告
				ActivityUtils.dealAdItemClick(mContext, map, articleType, parentColumn);
			} else if (articleType.equalsIgnoreCase("6")) {//直播
				ActivityUtils.dealLive(mContext, map, parentColumn);
			} else if (articleType.equals("7")) {
				ActivityUtils.dealItemClick(mContext, map, thisParentColumnId);
			} else if (articleType.equals("8")) {
				ActivityUtils.dealAdItemClick(mContext, map, articleType, parentColumn);
			}
		}


		/**
		 * Does nothing until TTS is ready. Once playback has started it toggles pause and resume;
		 * before that it starts from the first paragraph.
		 */
		public void ttsPlayController() {
			if (AudioContentManager.get().isReadyTTS) {
				if (AudioContentManager.get().isReadyStartPlay) {
					if (AudioContentManager.get().ttsIsPlay) {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - pause");
						AudioContentManager.get().TTSPause();
					} else {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - resume");
						AudioContentManager.get().TTSResume();
					}
				} else {
					Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + "--tts - start paly");
					AudioContentManager.get().currentIndexP = 0;
					// currentIndexP was just set to 0, so this holds whenever the paragraph list
					// is non-empty; an empty list hides the voice bar, cancels TTS and shows a
					// toast.
					if (AudioContentManager.get().currentIndexP <= AudioContentManager.get().contentParagraphListSingle.size()  && AudioContentManager.get().contentParagraphListSingle.size()>0) {
						Loger.i(NewsDetailActivity.TAG_LOG, TAG_LOG + ",currentTTSContent:" + AudioContentManager.get().currentTTSContent);
						AudioContentManager.get().getNextTTSText();
					} else {
						layoutVoice.setVisibility(View.GONE);
						AudioContentManager.get().TTSCancel();
						ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
					}
				}
			}
		}

		boolean audioListState = false;

		ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

		private NewsDetailPresenter presenter;

		/**
		 * The presenter is created on the first call only, so later calls such as the error retry
		 * reuse the ids captured then.
		 */
		public void loadData() {
			if (presenter == null) {
				presenter = new NewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
				presenter.setView(this);
			}

			presenter.start();
			presenter.getArticleStatCount(String.valueOf(newsID)); // 获取新闻新加相关数字
			presenter.getArticle(newsID, columnID);// 获取文章
		}

		float percentage = 0;

		public BaseWebview mWebView;
		private NewsDetailResponse newsDetailResponse;
		private HashMap<String, String> curNewsDetailInfo;

		private String askStartTime = "提问开始时间";// 提问的开始时间
		private NewsAnalyticsUtils newsAnalyticsUtils;		//埋点的类

	}
}
