/*
 * Binds a column's news rows, each a string map, to a ListView and runs an inline video player for
 * big video rows. initData moves up to topArticleNum qualifying rows into one NewHeaderView row.
 * getCount, getItemViewType and getView share a position-to-index mapping that skips that header
 * and an optional sub-column grid row. getView reuses or inflates a layout per type derived from
 * articleType, then fills it using placeholders, resize suffixes and visibility flags that the
 * constructors precompute from configuration and ThemeData. Taps reach itemClick, which dispatches
 * on articleType; initBraviZo, setPlaySource and stopLastPlayer share ali_player and
 * lastPlayerViewHolder.
 */
package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewHeaderView;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import com.evmeto.news.common.MapUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.bean.RecCommentsBean;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.AdUtils;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.bean.FolSubscribeBean;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.widget.GlideRoundTransform;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.MoreSpecialHorizotalList;
import com.evmeto.news.widget.NewHeaderViewOnClickListener;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.SingleSpecialHorizotalList;
import com.evmeto.news.widget.SubHorizotalList;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerGridView;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.content.res.ColorStateList;
import android.os.Build;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RippleView;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONException;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.evmeto.news.util.RoundCornerImageView;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * 新闻栏目列表适配器
 */
public class NewsAdapter extends BaseAdapter {

	/**
	 * Holder for the type-0 header row. The NewHeaderView is itself the row's convertView, so the
	 * holder only keeps a typed reference to it for later rebinds.
	 */
	private static class ViewHolderTop {
		NewHeaderView newHeaderView;
	}

	private static final String TAG = "NewsAdapter";
	private Context mContext;
	//上下文
	private Activity activity;
	//头条显示数量
	public int topArticleNum;
	private String columnId = "&columnId=";
	// 新闻列表的栏目id
	public int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	/**
	 * Horizontal padding, in dp, taken off the screen width before that width is split three ways
	 * for three-image thumbnails. The constructors convert it with DisplayUtil.dip2px.
	 */
	private int listThreeArticalImagePadding = 35;
	//订阅栏目列表
	public ArrayList<NewColumn> newsSubColumnsList;
	/**
	 * Backing list, held by reference rather than copied, so changes the caller makes show up
	 * here. Every index that getView, getItem and getHeaderType compute points into this list,
	 * header rows included.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	//头条数据
	private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
	/**
	 * Filled by initData with the rows not taken for the header. When topArticleNum is 0 it is the
	 * same object as dataList.
	 */
	private ArrayList<HashMap<String, String>> listDataList = new ArrayList<HashMap<String, String>>();
	/**
	 * View-type codes. getItemViewType, getHeaderType and getView use the matching integer
	 * literals rather than these names. ListView requires every returned type to lie in
	 * 0..getViewTypeCount()-1, and getViewTypeCount returns 29.
	 */
	private final int type_count = 29;
	private final int TYPES_0 = 1;
	private final int TYPES_1 = 2;
	private final int TYPES_2 = 3;
	private final int TYPES_3 = 4;
	private final int TYPES_4 = 5;
	private final int TYPES_6 = 6;
	private final int TYPES_7 = 7;
	private final int TYPES_8 = 8;

	private boolean isScore;
    //视频所需参数
	private AliyunVodPlayerView ali_player;
	//音频列表的播放状态
	boolean audioListState;
	/**
	 * Map of the row last tapped, stored by the click listeners before navigation so the host can
	 * read it back through getCurArticleHashMap.
	 */
	private HashMap<String, String> curArticleHashMap;
	/**
	 * Position stored alongside curArticleHashMap. For list rows it is the dataList index computed
	 * in getView, not the ListView position.
	 */
	private int curArticlePosition;
	/**
	 * Theme colour resolved at the start of every getView: grey when themeGray is 1, the theme's
	 * themeColor when themeGray is 0 and it is set, otherwise the configured theme_color. Helpers
	 * called during the bind read it, such as showAndSetCopyrightView and getFlipperView.
	 * Listeners that run later, such as the subscribe callbacks, see the value left by the most
	 * recent bind.
	 */
	private int dialogColor;
	/**
	 * Holder whose player_layout hosts the current inline player, paired with ali_player.
	 * initBraviZo sets it; stopLastPlayer restores that row's cover and clears it;
	 * check2PortaitWindow relies on it being set.
	 */
	private ViewHolderBig lastPlayerViewHolder;
	/**
	 * One field shared by all header rows; each bind of a type-0 row overwrites it with that row's
	 * holder before updating it.
	 */
	private ViewHolderTop viewHolderTop;
    /**
     * 记录是否是大图模式 大于0时为大图模式
     */
	private int isBigMode = 0;
	//每行显示列数
	private int showCols = 4;
	/**
	 * Topic count passed in by setNewsDataList(list, int). The special row (type 19) hides
	 * tvSpecialNum unless the row has specialSub and this count is above 1.
	 */
	private int specialAllNum = 0;
	/**
	 * Divider style for the row being bound, parsed from the row's isflag value, and -1 when that
	 * value is blank. 0 gives a 0.5dp line inset 8dp on both sides, 2 gives a 4dp full-width bar,
	 * and anything else a 1dp full-width line.
	 */
	private int isflag = -1;
    //加载栏目
	// 栏目数据实体
	private Column column;
	/**
	 * Resize query appended to pic1 for single-image rows, chosen in the constructor. It asks for
	 * 240x135 when leftImageShowNormalRatio is the text "1.7778", otherwise 240x180, both
	 * converted to webp.
	 */
	private String leftImageShowNormalRatio;
	/**
	 * GIF counterpart of leftImageShowNormalRatio. It leaves out the webp conversion and is used
	 * when pic1 ends in .gif or .GIF.
	 */
	private String leftImageShowNormalRatioGif;
	/**
	 * Bundled placeholder resource matching the left-image ratio. getView shows it in display mode
	 * "2" when a row has no pic1.
	 */
	private int leftImageShowNormalDrawable;
	/**
	 * Placeholder for single-image rows, shown off Wi-Fi and while loading. It is a themed bitmap
	 * file when the theme supplies placeholder images and the file exists, else the bundled
	 * drawable.
	 */
	private Drawable drawableLeft;

	HashMap<String, String> moreMap;
	/**
	 * Width-to-height ratio of three-image thumbnails, parsed from config. Height is width divided
	 * by this value, so a 325px width at 1.3334 gives (int) 243.7 = 243px.
	 */
	private float listThreeArticalImageShowNormalRatio;
    //ACache缓存
	public ACache mCache = ACache.get(ReaderApplication.applicationContext);
	//是否显示阅读数
	//是否显示直播阅读数
	//是否显示发布时间
	//是否显示订阅栏目
	//新闻列表图片是否在左侧
	// 是否显示各种样式
	private boolean isShowReadCount = true,isShowLiveReadCount=true, isShowPublishTime = true, isShowSubColumn = false,hideReadCountFromServer = false,newListImageIsLeft=true;
	//默认图显示形式
	// 是否显示文章图片默认占位图
	private String isShowArticleDefaultImage = "1";
	
	/**
	 * Kept as a field so startMarqueeFlipping and stopMarqueeFlipping can reach the quick-news
	 * marquee. It refers to the most recently bound or recycled type-18 row.
	 */
	private ViewHolderQuick viewHolderQuick;
	
	/**
	 * Header row, returned only for list position 0 and only when topArticleNum is above 0.
	 */
	private final int TYPES_TOP = 0;

	/**
	 * Big-image variants of types 1 to 7. getHeaderType returns 9 to 15 instead when the row's
	 * bigPic mode is above 0; articleType 5 maps to 9 like type 0.
	 */
	private final int TYPES_0_BIG = 9;
	private final int TYPES_1_BIG = 10;
	private final int TYPES_2_BIG = 11;
	private final int TYPES_3_BIG = 12;
	private final int TYPES_4_BIG = 13;
	private final int TYPES_6_BIG = 14;
	private final int TYPES_7_BIG = 15;
	/**
	 * Sub-column grid row. It is the first list row without a header, or the second with one, and
	 * appears only when newsSubColumnsList has entries.
	 */
	private final int TYPES_16 = 16;
	/**
	 * Types 18 to 26 come from articleType values that have no big variants. "110" gives 18 (quick
	 * news) and "111" gives 19 (special). "9" to "15" give 20 to 26: recommended subscriptions,
	 * single subscription, single special, more specials, subscription recommendation, 25 (bound
	 * like 22) and recommended comments.
	 */
	private final int TYPES_18 = 18;
	private final int TYPES_19 = 19;

	private final int TYPES_20 = 20;

	private final int TYPES_21 = 21;
	private final int TYPES_22 = 22;

	private final int TYPES_23 = 23;
	private final int TYPES_24 = 24;
	private final int TYPES_25 = 25;

	private final int TYPES_26 = 26;

	/**
	 * Background image URL from column.colLifeBg, empty when unset, so ViewPagerGridView never
	 * receives null. Only the first constructor fills it.
	 */
	private String livingBigUrl = "";
	// 以下是直播的关键词：
	private String livingKeyStartData = "直播开始时间", livingKeyStartTime = "直播开始时间", livingKeyEndData = "直播结束时间",
			livingKeyEndTime = "直播结束时间";
	//活动开始时间、结束时间
	// 以下是活动的关键词：
	private String activeStartTime = "活动开始时间", activeEndTime = "活动结束时间";
	// 以下是投票的关键词：
	private String voteStartTime = "投票开始时间", voteEndTime = "投票结束时间";
	// 以下是问政的关键词：
	private String askStartTime = "提问开始时间", askEndTime = "提问结束时间";
	/**
	 * Rebuild flags for the horizontal-list rows: one for type 20, one for type 23, and one shared
	 * by 22 and 25. initData sets all three. The first such row bound afterwards clears its flag
	 * and rebuilds its list; later binds rebuild only when the gallery is empty or the saved recID
	 * differs.
	 */
	private boolean refreshType20Flag=false,refreshType23Flag=false,refreshType25Flag=false;
	//三张图宽度
	private int listThreeImageWithPx;
	//三张图高度
	private int listThreeImageHeightPx;
    /**
     * The application context must be a ThemeData, or this cast throws ClassCastException when the
     * adapter is built.
     */
	// 主题
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * Placeholders built once per adapter: a themed bitmap from FileUtils.ImagePictures when
	 * placeholderImg is set and the file exists, else a bundled drawable. drawable31 and
	 * drawable169 serve 3:1 and 16:9 big images, and drawable11 serves square avatars.
	 * drawableThree is drawable43 or drawable169, matching the three-image ratio. drawableVoice
	 * and drawableVideo are re-tinted on every bind.
	 */
	private Drawable drawable169,drawable31,drawable11,drawable43,drawableThree,drawableVoice,drawableVideo;
	/**
	 * Resize suffixes for three-image thumbnails: 240x135 when
	 * listThreeArticalImageShowNormalRatio is the text "1.7778", else 240x180. The Gif variant
	 * drops the webp conversion.
	 */
	private String threeImageShowNormalRatio,threeImageShowNormalRatioGif;
	
	//是否显示视频标签
	private int isShowLiveVideoType;
	
	/**
	 * Screen width in pixels, used only to size three-image thumbnails. It falls back to 1080 when
	 * the activity is already finishing or destroyed at construction.
	 */
	private int phoneDisplayWith;
	/**
	 * dataList index of the row whose inline video was last started.
	 */
    //当前播放的位置
	private int curPlayingIndex = -1;
    //底部新闻view
	private View anChorView = null;
    //顶部新闻view
	private View TopAnChorView = null;
	/**
	 * Column path used for click analytics and stored in each tapped row as columnFullColumn;
	 * itemClick prefers it over column.getFullNodeName(). Only the second constructor and
	 * setNewsDataList(list, String) set it.
	 */
	private String columnFullName;
	/**
	 * Builds the adapter for one column. The context is cast to Activity, so any other context
	 * throws ClassCastException here. column must be non-null, because its keyword is read before
	 * any check. Steps run in this order: list options from the keyword JSON, the header split,
	 * visibility flags, left-image suffix and placeholder, the other placeholders, screen width,
	 * then three-image suffixes and sizes. The last step needs drawable43 and drawable169 already
	 * built.
	 */
	public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column) {
		this.activity = (Activity) context;
		this.mContext = context;
		this.dataList = dataList;
		this.topArticleNum = topArticleNum;
        this.column = column;

		String isShowColumnSetting = column.keyword;
		// 解析栏目keyword中的列表配置
		if (!StringUtils.isBlank(isShowColumnSetting)) {
			// Keyword example: {"showCols":3,"hideReadCount":1} gives three grid columns and sets
			// hideReadCountFromServer. showCols outside 1..4 becomes 4. getInt throws when
			// hideReadCount is missing; the catch swallows it after showCols has already been
			// applied.
			try {
				JSONObject object = new JSONObject(isShowColumnSetting);
				if (object.has("showCols")){
					showCols = object.getInt("showCols");
					if (showCols > 4 || showCols <=0 )
						showCols = 4;
				}

				int thirdMarketHideReadCount = object.getInt("hideReadCount");
				if (1 == thirdMarketHideReadCount) {
					hideReadCountFromServer = true;
				}
			} catch (Exception ex) {
			}
		}

		livingBigUrl = column!= null && column.colLifeBg != null ? column.colLifeBg : "";

		// With this value 1, the not-started branches in getView hide the reminder button, because
		// they show it only when the value is 0.
		isShowLiveVideoType = 1;

		// Splits dataList for the header and stops any player. It must run after topArticleNum is
		// stored, since the split is driven by that count.
		this.initData(dataList);
		
		// Sets the read-count, live read-count and publish-time flags. It reads column and
		// hideReadCountFromServer, so it must come after both are set.
		showColReadPubTimeRefresh();
		// The ratio is matched as text. Only exactly "1.3334" selects 4:3 and "1.7778" selects
		// 16:9; any other value, e.g. "1.33", falls to the 4:3 branch.
		String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
		if (leftImageShowNormalRatioFloat.equals("1.3334")) {
			//4:3左图
			leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			leftImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			leftImageShowNormalDrawable=R.drawable.holder_43;
			// A themed placeholder is used only when the theme defines placeholderImg and the
			// pre-rendered bitmap file exists; otherwise the bundled drawable is loaded.
			if (themeData !=null && !StringUtils.isBlank(themeData.placeholderImg) &&
					new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
				drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +
						"/bitmap_md43.png"));

			}else {
				drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
			}
		} else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
			//16:9左图
			leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
			leftImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
			leftImageShowNormalDrawable=R.drawable.holder_big_169;
			if (themeData !=null && !StringUtils.isBlank(themeData.placeholderImg) &&
					new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
				drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +
						"/bitmap_md169.png"));

			}else {
				drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_big_169);
			}
		} else {
			leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			leftImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			leftImageShowNormalDrawable=R.drawable.holder_43;
			if (themeData !=null && !StringUtils.isBlank(themeData.placeholderImg) &&
					new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
				drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +
						"/bitmap_md43.png"));

			}else {
				drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
			}
		}

		// The image goes on the left only when the setting is the text "0"; any other value puts
		// it on the right.
		newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
		if (themeData !=null &&
				!StringUtils.isBlank(themeData.placeholderImg) &&
				new File(FileUtils.ImagePictures+"/bitmap_md169.png").exists()) {
			drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures+"/bitmap_md169.png"));

		}else {
			drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
		}
		if (themeData !=null &&
				!StringUtils.isBlank(themeData.placeholderImg) &&
				new File(FileUtils.ImagePictures+"/bitmap_md31.png").exists()) {
			drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures+"/bitmap_md31.png"));

		}else {
			drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
		}
		if (themeData !=null &&
				!StringUtils.isBlank(themeData.placeholderImg) &&
				new File(FileUtils.ImagePictures+"/bitmap_md11.png").exists()) {
			drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures+"/bitmap_md11.png"));

		}else {
			drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
		}
		if (themeData !=null &&
				!StringUtils.isBlank(themeData.placeholderImg) &&
				new File(FileUtils.ImagePictures+"/bitmap_md43.png").exists()) {
			drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures+"/bitmap_md43.png"));

		}else {
			drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
		}
		drawableVoice = mContext.getResources().getDrawable(R.drawable.icon_voice_play2);
		drawableVideo = mContext.getResources().getDrawable(R.drawable.new_item_video_tag);
		
		// Screen width is read only from a live activity; a finishing or destroyed one gets the
		// 1080px fallback.
		if(activity!=null && !(activity.isDestroyed())&&!(activity.isFinishing())) {
			phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);
			Loger.i(TAG, "NewsAdapter-displayWith-"+phoneDisplayWith);
		} else {
			phoneDisplayWith = 1080;
		}
	
		// Parsed as a float for the height arithmetic but matched as text below to pick the
		// suffix. Float.valueOf throws on non-numeric text.
		listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
		String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
		if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
			//4:3三图
			threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			threeImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			
			drawableThree = drawable43;
		} else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
			//16:9三图
			threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
			threeImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
			drawableThree = drawable169;
		} else {
			threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			threeImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			drawableThree = drawable43;
		}
		// Thumbnail width is (screen width − 35dp in px) / 3. Example: 1080px, at a density where
		// 35dp is 105px, gives (1080 − 105) / 3 = 325px; the height is then 325 / 1.3334 = 243px.
		listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext,listThreeArticalImagePadding))/3;
		listThreeImageHeightPx = (int)((listThreeImageWithPx)/listThreeArticalImageShowNormalRatio);
		Loger.i(TAG, "NewsAdapter-0-displayWith-"+listThreeImageWithPx +"，listThreeImageHeightPx："+listThreeImageHeightPx );
	}

    /**
     * Stores the audio list state that itemClick passes to ActivityUtils.dealItemClick. A header
     * row receives the value only when its NewHeaderView is created, so set it before the first
     * bind.
     */
    public void AudioListState(boolean audioListState) {
        this.audioListState = audioListState;
    }


    /**
     * Variant that also takes the column's full name. It does not read column.keyword, so showCols
     * stays 4, hideReadCountFromServer stays false and livingBigUrl stays empty. Placeholders are
     * built through loadPlaceholder, and the screen width is read before them. The remaining
     * configuration rules match the first constructor.
     */
    public NewsAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum, String columnFullName, Column column) {
        this.activity = (Activity) mContext;
        this.mContext = mContext;
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        this.topArticleNum = topArticleNum;
        this.column = column;
        try {
            isShowLiveVideoType = 1;
        } catch (Exception e) {
        }

        // Same ordering rule as the first constructor: the split needs topArticleNum, and the
        // visibility flags need column.
        this.initData(dataList);
        showColReadPubTimeRefresh();
        //图片相关
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {//(4:3)
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            leftImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists())
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            else
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {//(16:9)
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            leftImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists())
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
            else
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
        } else {//(4:3)
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            leftImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists())
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            else
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
        }
        drawableVoice = mContext.getResources().getDrawable(R.drawable.icon_voice_play2);
        drawableVideo = mContext.getResources().getDrawable(R.drawable.new_item_video_tag);

        Loger.i("NewsAdapter", "NewsAdapter-1-00000-");
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            phoneDisplayWith = 1080;
        } else {
            phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);
            Loger.i("NewsAdapter", "NewsAdapter-displayWith-" + phoneDisplayWith);
        }

        drawable169 = loadPlaceholder("bitmap_md169.png", R.drawable.holder_big_169);
        drawable31 = loadPlaceholder("bitmap_md31.png", R.drawable.holder_31);
        drawable11 = loadPlaceholder("bitmap_md11.png", R.drawable.holder_big_11);
        drawable43 = loadPlaceholder("bitmap_md43.png", R.drawable.holder_43);
        // Parsed as a float for the height below. The text form picks the suffix and
        // drawableThree, which is why drawable43 and drawable169 are loaded just before.
        this.listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {//(4:3)
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            drawableThree = drawable43;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {//(16:9)
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            drawableThree = drawable169;
        } else {//(4:3)
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            drawableThree = drawable43;
        }
        // Same sizing as the first constructor: with a 1080px screen and 35dp = 105px, each
        // thumbnail is 325px wide and 243px tall at 1.3334.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext, listThreeArticalImagePadding)) / 3;
        listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);
        Loger.i("NewsAdapter", "NewsAdapter-1-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);
    }

    /**
     * Returns a BitmapDrawable decoded from FileUtils.ImagePictures/fileName when the theme
     * defines placeholderImg and that file exists, otherwise the bundled resId. The file is
     * ignored while placeholderImg is blank, even if it is on disk.
     */
    private Drawable loadPlaceholder(String fileName, int resId) {
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/" + fileName).exists())
            return new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + fileName));
        return mContext.getResources().getDrawable(resId);
    }

    /**
     * Replaces the backing list by reference and re-splits it. It does not call
     * notifyDataSetChanged, so the caller must. Re-splitting also stops any inline video and makes
     * the horizontal-list rows rebuild on their next bind.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
        initData(dataList);
    }

    public void setMoreMap(HashMap<String, String> moreMap) {
        this.moreMap = moreMap;
    }

    /**
     * Only stores the count. The header split is not redone until the next setNewsDataList call,
     * so until then getCount and getView use this value alongside the old topDataList.
     */
    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }

    /**
     * Same as setNewsDataList(list), also storing the column path used for click analytics.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, String columnFullName) {
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        initData(dataList);
    }

    /**
     * Same as setNewsDataList(list), also storing the topic count that the special row (type 19)
     * reads.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, int specialAllNum) {
        this.dataList = dataList;
        this.specialAllNum = specialAllNum;
        initData(dataList);
    }

    /**
     * Stores the server flag and recomputes isShowReadCount only; the live read-count and
     * publish-time flags are left as they are. The flag matters only when themeData is null.
     * Otherwise theme hide-all decides first, then the column's showColRead of "1", then a config
     * value of "0", and the default is shown.
     */
    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if (themeData != null && themeData.isHideAllReadCount)
            isShowReadCount = false;
        else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1"))
                isShowReadCount = false;
            else if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0"))
                isShowReadCount = false;
            else
                isShowReadCount = true;
        } else if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0"))
            isShowReadCount = false;
        else
            isShowReadCount = !hideReadCountFromServer;
    }

    /**
     * Splits dataList for the header. With topArticleNum 0 every row is list data. Otherwise rows
     * are scanned in order, and those whose articleType is a number from 0 to 8 fill topDataList
     * until it holds min(topArticleNum, size); all others go to listDataList. topArticleNum is
     * then lowered to the count actually collected, so asking for 5 with 3 qualifying rows leaves
     * 3. Finally the rebuild flags are set and any inline video is stopped.
     */
    private void initData(ArrayList<HashMap<String, String>> dataList) {
        refreshType20Flag = true;
        refreshType23Flag = true;
        refreshType25Flag = true;
        //数据
        if (topArticleNum == 0) {
            listDataList = dataList;
        } else {
            int topArticleNumTemp = Math.min(topArticleNum, dataList.size());
            // Cleared in place, so the same list object is handed to NewHeaderView.updateDataList
            // on each header bind.
            topDataList.clear();
            listDataList = new ArrayList<HashMap<String, String>>();
            //top
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> map = dataList.get(i);
                String articleType = MapUtils.getString(map, "articleType");
                // isNumber guards the parseInt calls. Rows with a non-numeric or out-of-range
                // articleType, such as "110", never enter the header even while it has room.
                if (topDataList.size() < topArticleNumTemp && StringUtils.isNumber(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    topDataList.add(map);
                } else {
                    listDataList.add(map);
                }
            }
            // topDataList never grows past topArticleNumTemp, so this equals topDataList.size().
            topArticleNumTemp = Math.min(topArticleNum, topDataList.size());

            this.topArticleNum = topArticleNumTemp;
        }
        // Replacing the data invalidates the row hosting the player, so the player is torn down
        // here. During construction nothing is playing, so the call does nothing.
        this.stopLastPlayer();
    }

    /**
     * newsSubColumnsList is public and assigned from outside; while it has entries, one extra row
     * hosts the sub-column grid. With the grid row and a header the count is size − topArticleNum
     * + 2 (header, grid, remaining rows), or 2 when nothing remains; with no header it is size +
     * 1. Without the grid row it is size − topArticleNum + 1 with a header, else size. Example: 10
     * rows, 3 in the header, grid present → 10 − 3 + 2 = 9.
     */
    @Override
    public int getCount() {
        if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
            if (topArticleNum > 0) {
                if (dataList != null && dataList.size() > topArticleNum)
                    return dataList.size() - topArticleNum + 2;
                else
                    return 2;//置顶的列表，以及头部的下面的子分类的列表导航栏
            } else {
                if (dataList != null)
                    return dataList.size() + 1;
                else
                    return 1;//头部的下面的子分类的列表导航栏，没列表的场景
            }
        } else {
            // With no grid row and no data the list is empty, even when a header count is set.
            if (dataList == null || dataList.size() == 0) {
                return 0;
            } else {
                if (topArticleNum > 0) {
                    if (dataList != null && dataList.size() > topArticleNum)
                        return dataList.size() - topArticleNum + 1;//没有子分类的列表，有置顶列表的场景
                    else
                        return 1;
                } else
                    return dataList.size();//没有子分类的列表，没有置顶列表的场景
            }
        }
    }

    /**
     * Maps a list position to a dataList index and types that row. Position 0 is the header (type
     * 0) when topArticleNum is above 0; otherwise row 0 is typed directly, which yields 16 when
     * sub-columns exist. Later positions skip the header and grid rows, then add topArticleNum.
     * Example without sub-columns and with topArticleNum 3: position 2 types dataList[2 − 1 + 3] =
     * dataList[4].
     */
    @Override
    public int getItemViewType(int position) {
        int realPosition = position;
        //实际Position与viewTypePosition映射
        if (realPosition == 0) {//这个是头部
            if (topArticleNum == 0) {//没有置顶列表的场景
                return getHeaderType(realPosition, true);
            } else {//有置顶列表的场景
                return 0;
            }
        } else {
            // Header plus grid row: position 1 keeps index 1, which getHeaderType turns into 16
            // and which switches this.isShowSubColumn on. Position p ≥ 2 maps to p − 2 +
            // topArticleNum. When topArticleNum is 1, position 2 also maps to index 1. It is typed
            // with the sub-column check off, so it gets the article's own type rather than 16.
            if (topArticleNum > 0 && isShowSubColumn && newsSubColumnsList != null && newsSubColumnsList.size() > 0) {//有头部，有置顶列表，有子分类列表导航栏的场景
                if (topArticleNum == 1 && position == 2)
                    return getHeaderType(1, false);

                if (position >= 2)
                    realPosition = position - 2 + topArticleNum;
            }

            // No header but a grid row: position p above 0 maps to index p − 1. It is typed with
            // the sub-column check off, so index 0 is read as an article.
            if (topArticleNum == 0 && isShowSubColumn && (newsSubColumnsList != null && newsSubColumnsList.size() > 0)) {//没有置顶列表，有子分类列表导航栏的场景
                if (realPosition > 0)
                    return getHeaderType(realPosition - 1, false);
            } else if (newsSubColumnsList == null || newsSubColumnsList.size() <= 0) {//没有子分类列表导航栏的场景
                if (topArticleNum != 0 && topArticleNum > 0)
                    realPosition = position - 1 + topArticleNum;
            }
        }
        return getHeaderType(realPosition, true);
    }


    /**
     * Returns the view type for dataList[position]; the boolean only enables the sub-column check.
     * With the check on, index 0 (no header) or index 1 (with header) becomes 16 when sub-columns
     * exist, and this.isShowSubColumn is switched on. Otherwise articleType maps first to an
     * index, then to a type, choosing the big variant while isBigMode is above 0. A row with any
     * active, vote or ask start time ends as 7. A position past the list gives 99.
     */
    private int getHeaderType(int position, boolean isShowSubColumn) {
        int viewType = 99;

        HashMap<String, String> item = null;

        if (position == 0) {
            if (dataList != null && dataList.size() > 0) {
                item = dataList.get(position);
            }

            if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                if (topArticleNum == 0) {//普通页
                    if (isShowSubColumn && position == 0) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }
                }
            }
        } else {
            if (topArticleNum == 0) {//普通页
                if (dataList != null && dataList.size() > 0) {
                    item = dataList.get(position);
                }

                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    if (isShowSubColumn && position == 0) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }

                }
            } else {//置顶页
                // Past the end no row can be typed, so the default 99 is returned.
                if (dataList.size() < position) {
                    return viewType;
                }
                // When the index equals the size, the previous row is typed instead, so a mapping
                // one past the end still reads a valid row.
                if (dataList.size() == position && dataList.size() >= position - 1) {
                    item = dataList.get(position - 1);
                } else {
                    item = dataList.get(position);
                }

                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    if (position == 1 && isShowSubColumn) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }

                }
            }
        }
        // 显示订阅栏目头部时不再按文章类型取样式
        if (viewType == 16) {
            item = null;
        }

        if (item != null) {
            String articleType = MapUtils.getString(item, "articleType");

            if (!StringUtils.isBlank(MapUtils.getString(item, "bigPic"))) {
                // isBigMode is a field, not per row. It changes only when this row has a non-blank
                // bigPic, so a row without one keeps the previous row's mode. parseInt throws on a
                // non-numeric bigPic.
                isBigMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
            }

            // 先把文章类型映射为序号，再由序号得出视图类型
            int typeIndex;
            // articleType must be non-null, since a switch on a null String throws
            // NullPointerException. Example: "9" gives index 11 and type 20; "110" gives index 9
            // and type 18. Unlisted values such as "16" give -1 and fall to the default branch.
            switch (articleType) {
                case "0":
                    typeIndex = 0;
                    break;
                case "1":
                    typeIndex = 1;
                    break;
                case "2":
                    typeIndex = 2;
                    break;
                case "3":
                    typeIndex = 3;
                    break;
                case "4":
                    typeIndex = 4;
                    break;
                case "5":
                    typeIndex = 5;
                    break;
                case "6":
                    typeIndex = 6;
                    break;
                case "7":
                    typeIndex = 7;
                    break;
                case "8":
                    typeIndex = 8;
                    break;
                case "110":
                    typeIndex = 9;
                    break;
                case "111":
                    typeIndex = 10;
                    break;
                case "9":
                    typeIndex = 11;
                    break;
                case "10":
                    typeIndex = 12;
                    break;
                case "11":
                    typeIndex = 13;
                    break;

                case "12":
                    typeIndex = 14;
                    break;
                case "13":
                    typeIndex = 15;
                    break;
                case "14":
                    typeIndex = 16;
                    break;
                case "15":
                    typeIndex = 17;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            switch (typeIndex) {
                case 0:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;

                case 1:
                    viewType = isBigMode > 0 ? 10 : 2;
                    break;

                case 2:
                    viewType = isBigMode > 0 ? 11 : 3;
                    break;

                case 3:
                    viewType = isBigMode > 0 ? 12 : 4;
                    break;

                // Vote and ask rows of articleType 4 become the activity type 7 here; the common
                // check after the switch also forces 7 for them.
                case 4:
                    viewType = isBigMode > 0 ? 13 : 5;
                    String startTime = MapUtils.getString(item, voteStartTime);
                    String askTime = MapUtils.getString(item, askStartTime);
                    if (null == startTime || "null".equalsIgnoreCase(startTime) || 0 >= startTime.length()) {

                    } else {
                        viewType = 7;
                        break;
                    }
                    if (null != askTime && !"null".equalsIgnoreCase(askTime) && 0 < askTime.length()) {
                        viewType = 7;
                    }
                    break;

                case 5:
                    // articleType 5 is drawn like a plain article: type 1, or 9 in big mode.
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;

                case 6:
                    viewType = isBigMode > 0 ? 14 : 6;
                    break;

                case 7:
                    viewType = isBigMode > 0 ? 15 : 7;
                    break;

                // Ads have a single layout with no big variant.
                case 8:
                    viewType = 8;
                    break;

                case 9:
                    viewType = 18;
                    break;

                case 10:
                    viewType = 19;
                    break;

                case 11:
                    viewType = 20;
                    break;

                case 12:
                    viewType = 21;
                    break;

                case 13:
                    viewType = 22;
                    break;
                case 14:
                    viewType = 23;
                    break;
                case 15:
                    viewType = 24;
                    break;
                case 16:
                    viewType = 25;
                    break;
                case 17:
                    viewType = 26;
                    break;

                default:
                    // Unmapped articleType values are drawn as plain articles.
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
            }
            // 带有活动、投票或问答开始时间的条目统一使用活动样式
            String startTime = MapUtils.getString(item, activeStartTime);
            String voteTime = MapUtils.getString(item, voteStartTime);
            String askTime = MapUtils.getString(item, askStartTime);
            // A time counts as present only when it is non-null, not the text "null" and not
            // empty. Any one present forces type 7 over the mapping above, e.g. for an articleType
            // "0" row with an active start time.
            if (null == startTime || "null".equalsIgnoreCase(startTime) || 0 >= startTime.length()) {

            } else {
                viewType = 7;
            }

            if (null == voteTime || "null".equalsIgnoreCase(voteTime) || 0 >= voteTime.length()) {

            } else {
                viewType = 7;
            }

            if (null == askTime || "null".equalsIgnoreCase(askTime) || 0 >= askTime.length()) {

            } else {
                viewType = 7;
            }
        }

        return viewType;
    }

    /**
     * Must exceed every type getItemViewType returns; ListView keeps one recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 29;
    }

    /**
     * Returns the row map behind a list position. The first branch runs whenever
     * newsSubColumnsList is non-null, empty or not. There, without a header, position 0 returns
     * null and other positions return dataList[position]; with a header it returns
     * dataList[topArticleNum + position − 2]. When the list is null, the header case uses − 1
     * instead.
     */
    @Override
    public Object getItem(int position) {
        if (newsSubColumnsList != null && newsSubColumnsList.size() >= 0) {
            if (topArticleNum == 0) {//普通页
                if (position == 0) {
                    return null;
                } else {
                    return dataList.get(position);
                }
            } else {//置顶页
                return dataList.get(topArticleNum + position - 2);
            }
        } else {
            if (topArticleNum == 0) {//普通页
                return dataList.get(position);
            } else {//置顶页
                return dataList.get(topArticleNum + position - 1);
            }
        }
    }

    /**
     * The position doubles as the id, so ids change whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

	/**
	 * Row tap handler. It captures the title view, the row map and the dataList index at bind
	 * time. On a tap it records them in curArticleHashMap and curArticlePosition, sets
	 * NewsViewPagerFragment.isClickNewDetail and greys the title, then hands the map to itemClick
	 * for navigation.
	 */
	public class NewItemOnClickListener implements View.OnClickListener {
		TextView textViewTitle;
		HashMap<String, String> data;
		int curPosition;

		public NewItemOnClickListener(TextView textViewTitle, HashMap<String, String> data, int position) {
			this.textViewTitle = textViewTitle;
			this.data = data;
			curPosition = position;
		}

		@Override
		public void onClick(View v) {
			setCurArticleHashMap(data);
			setCurArticlePosition(curPosition);
			NewsViewPagerFragment.isClickNewDetail = true;
			if (textViewTitle != null) {
				// Greyed at once so the row looks read before the list is rebound; itemClick
				// repeats the same colour change.
				textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
			}
			itemClick(textViewTitle, data);
		}
	}

	/**
	 * Holder for type 20: the shared sub-column layout, whose ll_gallery receives a
	 * SubHorizotalList.
	 */
	static class ViewHolderRecSub {
		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		ViewHolderRecSub(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for type 21: a single recommended subscription with its image, name, and a "more"
	 * area that opens the subscription page.
	 */
	static class ViewHolderSingleSub {
		@BindView(R.id.item_single_sub_title_civ)
		ImageView itemSingleSubTitleCiv;
		@BindView(R.id.item_single_sub_title_tv)
		TypefaceTextView singleSubTv;
		@BindView(R.id.rl_news_item_single_subscribe_more)
		RelativeLayout singleSubMore;

		ViewHolderSingleSub(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for types 22 and 25. Its gallery receives a SingleSpecialHorizotalList built from the
	 * row's recommended articles.
	 */
	static class ViewHolderSingleSpecial {

		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		ViewHolderSingleSpecial(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for type 23. Its gallery receives a MoreSpecialHorizotalList built from the
	 * recommended subscriptions.
	 */
	static class ViewHolderMoreSpecial {
		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		ViewHolderMoreSpecial(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for type 26: a ViewFlipper of recommended comments inside a bordered box, plus the
	 * title and a click area that opens the article of the comment on screen.
	 */
	static class ViewHolderRecComments {
		@BindView(R.id.rec_bg_img)
		ImageView rec_bg_img;
		@BindView(R.id.rec_comments_title)
		TypefaceTextView rec_comments_title;
		@BindView(R.id.rec_comments_flipper_1)
		ViewFlipper rec_comments_flipper_1;
		@BindView(R.id.rec_comments_parent_layout)
		LinearLayout rec_comments_parent_layout;
		@BindView(R.id.linearlayout_1)
		LinearLayout linearlayout_1;
		@BindView(R.id.click_layout)
		LinearLayout click_layout;

		ViewHolderRecComments(View view) {
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Builds one list row in three stages. First it resolves the theme colour and tints the voice
	 * and video badges. Then it recovers the holder from a recycled convertView, reading the type
	 * from its WHAT_TYPE_TAG tag, or inflates the layout for getItemViewType(position) and stores
	 * holder and type as tags. Finally it turns the position into a dataList index, extracts the
	 * row's fields, and fills the holder in a switch on the type. Type 16 returns early; every
	 * other type except 26 gets the shared row click listener at the end.
	 */
	@Override
	public View getView(final int index, View view, ViewGroup viewGroup) {
		int position = index;
		View convertView = view;

		ViewHolderNomal viewHolderNomal = null;
		ViewHolderImageNomal viewHolderImageNomal = null;
		ViewHolderBig viewHolderBig = null;
		ViewHolderBig viewHolderBigActive = null;
		ViewHolderAd viewHolderAd = null;
		ViewHolderSubColumn viewHolderSubColumn = null;
		ViewHolderSpecial viewHolderSpecial = null;
		ViewHolderRecSub viewHolderRecSub = null;
		ViewHolderSingleSub viewHolderSingSub = null;
		ViewHolderSingleSpecial viewHolderSingleSpecial = null;
		ViewHolderMoreSpecial viewHolderMoreSpecial = null;
		ViewHolderOneSubRec viewHolderOneSubRec = null;
		ViewHolderRecComments viewHolderRecComments = null;

		//各种图片的形状
		GradientDrawable commonGd = new GradientDrawable();
		// Rounded background filled with the theme colour. The angle-style type labels on big rows
		// use it, as do activity rows in grey mode.
		commonGd.setCornerRadius(8);
		// Badge bitmaps are rebuilt and tinted on every bind, so a change of theme colour reaches
		// rows as they are rebound.
		Bitmap voicePlabit = BitmapUtil.drawableToBitmap3(drawableVoice);
		Bitmap videoPlabit = BitmapUtil.drawableToBitmap3(drawableVideo);
		// Colour strings must parse: Color.parseColor throws IllegalArgumentException for anything
		// other than forms such as "#RRGGBB" or "#AARRGGBB".
		if (themeData.themeGray == 1) {
			dialogColor = this.mContext.getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
			dialogColor = Color.parseColor(themeData.themeColor);
		} else {
			dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}
		//设置图片背景
		commonGd.setStroke(1, dialogColor);
		commonGd.setColor(dialogColor);
		voicePlabit = BitmapUtil.tintBitmap(voicePlabit, dialogColor);
		videoPlabit = BitmapUtil.tintBitmap(videoPlabit, dialogColor);
		Drawable voiceDrawable = new BitmapDrawable(voicePlabit);
		Drawable videoDrawable = new BitmapDrawable(videoPlabit);

		//复用时类型取自convertView的标记，否则按位置计算类型并创建对应的视图
		int type;
		// ListView passes back a view of the same view type, and the holder and WHAT_TYPE_TAG are
		// always stored together when a view is created, so the casts below match. A recycled view
		// without a tag is not reused; a new one is inflated.
		if (convertView != null && convertView.getTag() != null) {
			type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
			switch (type) {
				case 0:
					viewHolderTop = (ViewHolderTop) convertView.getTag();
					break;
				case 1:
				case 3:
				case 4:
				case 5:
				case 6:
					viewHolderNomal = (ViewHolderNomal) convertView.getTag();
					break;
				case 2:
					viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
					break;
				case 7:
					viewHolderBigActive = (ViewHolderBig) convertView.getTag();
					break;
				case 8:
					viewHolderAd = (ViewHolderAd) convertView.getTag();
					break;
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					viewHolderBig = (ViewHolderBig) convertView.getTag();
					break;
				case 16:
					viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
					break;
				case 18:
					viewHolderQuick = (ViewHolderQuick) convertView.getTag();
					break;
				case 19:
					viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
					break;
				case 20:
					viewHolderRecSub = (ViewHolderRecSub) convertView.getTag();
					break;
				case 21:
					viewHolderSingSub = (ViewHolderSingleSub) convertView.getTag();
					break;
				case 22:
				case 25:
					viewHolderSingleSpecial = (ViewHolderSingleSpecial) convertView.getTag();
					break;
				case 23:
					viewHolderMoreSpecial = (ViewHolderMoreSpecial) convertView.getTag();
					break;
				case 24:
					viewHolderOneSubRec = (ViewHolderOneSubRec) convertView.getTag();
					break;
				case 26:
					viewHolderRecComments = (ViewHolderRecComments) convertView.getTag();
					break;
				default:
					break;
			}
		} else {
			// The type is computed only for new views; recycled views keep the type stored on
			// them.
			type = getItemViewType(position);
			switch (type) {
				// The header view is built once with the header count, column settings and
				// audioListState; later binds only push fresh data into it.
				case 0:
					//顶踩view
					convertView = new NewHeaderView(mContext,
							Math.min(topArticleNum, topDataList.size()), thisParentColumnId, hideReadCountFromServer, column, new NewHeaderViewOnClickListener() {
						@Override
						public void onClick(HashMap<String, String> articleMap) {
							setCurArticleHashMap(articleMap);
						}
					}, audioListState, dataList, activity);
					viewHolderTop = new ViewHolderTop();
					viewHolderTop.newHeaderView = (NewHeaderView) convertView;
					convertView.setTag(viewHolderTop);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 1:
				case 3:
				case 4:
				case 5:
				case 6:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_nomal_item, viewGroup, false);
					viewHolderNomal = new ViewHolderNomal(convertView);
					convertView.setTag(viewHolderNomal);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 2:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_nomal_image_item, viewGroup, false);
					viewHolderImageNomal = new ViewHolderImageNomal(convertView);
					convertView.setTag(viewHolderImageNomal);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 7:
					//头条大图
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_big_item, viewGroup, false);
					viewHolderBigActive = new ViewHolderBig(convertView);
					convertView.setTag(viewHolderBigActive);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 8:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_ad_item, viewGroup, false);
					viewHolderAd = new ViewHolderAd(convertView);
					convertView.setTag(viewHolderAd);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_big_item, viewGroup, false);
					viewHolderBig = new ViewHolderBig(convertView);
					convertView.setTag(viewHolderBig);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				// Type 15 inflates the activity-topic layout but shares ViewHolderBig, so on reuse
				// it is bound together with the other big types.
				case 15:
					//活动专题大图
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_active_item, viewGroup, false);
					viewHolderBig = new ViewHolderBig(convertView);
					convertView.setTag(viewHolderBig);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 16:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
					viewHolderSubColumn = new ViewHolderSubColumn(convertView);
					convertView.setTag(viewHolderSubColumn);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 18:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_quick_item, viewGroup, false);
					viewHolderQuick = new ViewHolderQuick(convertView);
					convertView.setTag(viewHolderQuick);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 19:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_special_item, viewGroup, false);
					viewHolderSpecial = new ViewHolderSpecial(convertView);
					convertView.setTag(viewHolderSpecial);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				// Types 20, 22, 23 and 25 all reuse the sub-column layout and differ only in the
				// list view added to its gallery.
				case 20:
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
					viewHolderRecSub = new ViewHolderRecSub(convertView);
					convertView.setTag(viewHolderRecSub);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 21:
					Loger.d("zzz", "TYPES_21");
					//栏目订阅
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_item_news_single_subscribe, viewGroup, false);
					viewHolderSingSub = new ViewHolderSingleSub(convertView);
					convertView.setTag(viewHolderSingSub);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 22:
				case 25:
					Loger.d("zzz", "TYPES_22");
					//整个专题
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
					viewHolderSingleSpecial = new ViewHolderSingleSpecial(convertView);
					convertView.setTag(viewHolderSingleSpecial);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 23:
					Loger.d("zzz", "TYPES_23");
					//栏目专题
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_subcolumn_item, viewGroup, false);
					viewHolderMoreSpecial = new ViewHolderMoreSpecial(convertView);
					convertView.setTag(viewHolderMoreSpecial);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 24:
					//订阅推荐
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.news_list_item_one_subscribe_recommend, viewGroup, false);
					viewHolderOneSubRec = new ViewHolderOneSubRec(convertView);
					convertView.setTag(viewHolderOneSubRec);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				case 26:
					//评论推荐
					convertView = LayoutInflater.from(this.mContext).inflate(R.layout.rec_comments_item_layout, viewGroup, false);
					viewHolderRecComments = new ViewHolderRecComments(convertView);
					convertView.setTag(viewHolderRecComments);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
					break;
				default:
					break;
			}
		}

		// Row fields, all null until thisMap is found; the type branches read these locals rather
		// than the map.
		HashMap<String, String> thisMap = null;
		String title = null, tag = null, adimgUrl = null, articleType = null, readCount = null, publishTime = null, realPublishTime = null,
				isCopyright = null, newPic1 = null, newPic2 = null, newPic3 = null, noticeJson = null, specialJson = null, specialSub = null;

		String recName = null, recType = null, recParentID = null, recTag = null;
		//订阅推荐的栏目数据
		List<RecSubColumn.RecSubsBean> recSubList = new ArrayList<>();
		//订阅推荐的文章数据
		List<RecSubColumn.RecArticlesBean> recArticlesList = new ArrayList<>();

		//position要去掉顶部栏目占用的位置
		if (topArticleNum > 0 && isShowSubColumn) {
			// With a header and a visible grid row, list positions from 2 on drop the two leading
			// rows before topArticleNum is added below.
			if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
				if (position >= 2) {
					position = position - 2;
				}
			}
		}

		// Without a header but with a grid row, positions above 0 drop the grid row.
		if (topArticleNum == 0 && isShowSubColumn) {
			if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
				if (position > 0) {
					position = position - 1;
				}
			}
		}

		// Without a grid row, the header row is the only leading row to skip.
		if (newsSubColumnsList == null || newsSubColumnsList.size() <= 0) {
			if (topArticleNum != 0 && topArticleNum > 0) {
				position = position - 1;
			}
		}

		// Rows below the header start at dataList[topArticleNum]. Example: header of 3, grid row
		// present, list position 4 → 4 − 2 + 3 = 5.
		position = position + topArticleNum;

		// An index past the end leaves thisMap null. The type branches read from it, so this
		// mapping has to agree with getCount.
		if (dataList.size() > position) {
			thisMap = dataList.get(position);
		}

		if (thisMap != null) {
			title = thisMap.get("title");
			// Tags longer than six characters are cut to six, e.g. "ABCDEFGH" shows as "ABCDEF";
			// live single-image rows cut further to four below.
			tag = thisMap.get("tag");
			//频道标签字数限制
			if (tag != null && tag.length() > 6) {
				tag = tag.substring(0, 6);
			}
			if (thisMap.containsKey("isCopyright")) {
				isCopyright = thisMap.get("isCopyright");
			}
			if (thisMap.containsKey("noticeJson")) {
				noticeJson = thisMap.get("noticeJson");
			}
			if (thisMap.containsKey("specialJson")) {
				specialJson = thisMap.get("specialJson");
			}
			if (thisMap.containsKey("specialSub")) {
				specialSub = thisMap.get("specialSub");
			}

			if (thisMap.containsKey("recName")) {
				recName = thisMap.get("recName");
			}
			if (thisMap.containsKey("recType")) {
				recType = thisMap.get("recType");
			}
			if (thisMap.containsKey("parentID")) {
				recParentID = thisMap.get("parentID");
			}
			if (thisMap.containsKey("recTag")) {
				recTag = thisMap.get("recTag");
			}

			// recSubs is a JSON payload. Entries whose isHide is not 0 are dropped, so index 0
			// below is the first visible subscription.
			if (thisMap.containsKey("recSubs")) {
				List<RecSubColumn.RecSubsBean> recSubsBeanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(thisMap.get("recSubs"));
				if (recSubsBeanList != null) {
					recSubList.clear();
					//过滤掉被屏蔽的数据
					for (int i = 0; i < recSubsBeanList.size(); i++) {
						if (recSubsBeanList.get(i).getIsHide() == 0) {
							RecSubColumn.RecSubsBean recSubsBean = recSubsBeanList.get(i);
							recSubList.add(recSubsBean);
						}
					}
				}
			}
			// recArticles is copied in order without filtering; types 22, 24 and 25 read it.
			if (thisMap.containsKey("recArticles")) {
				List<RecSubColumn.RecArticlesBean> recArticlesBeanList = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(thisMap.get("recArticles"));
				if (recArticlesBeanList != null) {
					recArticlesList.clear();
					for (int i = 0; i < recArticlesBeanList.size(); i++) {
						RecSubColumn.RecArticlesBean recSubsBean = recArticlesBeanList.get(i);
						recArticlesList.add(recSubsBean);
					}
				}

			}
			//是否统一日期格式
			boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
			//统一格式内容
			String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

			// With a unified format, strings containing "T" and ending in "Z" go through
			// getFormatTime, and other strings through getFormatTime3, both with
			// unifyPatternFormat. Without it the time is shown relative to now via
			// transRelativeTime. A blank time leaves publishTime null.
			String pubdate = thisMap.get("publishTime");
			if (pubdate != null && !pubdate.equals("")) {
				if (isUnifyPublishTimeFormat) {
					if (pubdate.contains("T") && pubdate.endsWith("Z")) {
						publishTime = DateUtils.getFormatTime(pubdate, unifyPatternFormat);
					} else {
						//日期中没有T的，使用另一种转化规则
						publishTime = DateUtils.getFormatTime3(pubdate, unifyPatternFormat);
					}
				} else {
					publishTime = DateUtils.transRelativeTime(pubdate);
				}
			}

			// Same conversion for realPublishTime, which articleType 3 rows show in preference to
			// publishTime.
			String realPubdate = thisMap.get("realPublishTime");

			if (realPubdate != null && !realPubdate.equals("")) {
				if (isUnifyPublishTimeFormat) {
					if (realPubdate.contains("T") && realPubdate.endsWith("Z")) {
						realPubdate = DateUtils.getFormatTime(realPubdate, unifyPatternFormat);
					} else {
						//日期中没有T的，使用另一种转化规则
						realPubdate = DateUtils.getFormatTime3(realPubdate, unifyPatternFormat);
					}
				} else {
					realPubdate = DateUtils.transRelativeTime(realPubdate);
				}
				realPublishTime = realPubdate;
			}


			newPic1 = thisMap.get("pic1");
			newPic2 = thisMap.get("pic2");
			newPic3 = thisMap.get("pic3");
			adimgUrl = thisMap.get("imgUrl");
			articleType = thisMap.get("articleType");

			// Float.valueOf throws on a non-numeric countClick. StringUtils.getCountRule formats
			// the number; live rows (type "6") append people_join and the rest append people_read.
			if (!StringUtils.isBlank(thisMap.get("countClick"))) {
				float fReadCount = Float.valueOf(thisMap.get("countClick"));
				if ("6".equals(articleType)) {
					readCount = StringUtils.getCountRule(fReadCount) + this.mContext.getResources().getString(R.string.people_join);
				} else {
					readCount = StringUtils.getCountRule(fReadCount) + this.mContext.getResources().getString(R.string.people_read);
				}
			}
		}
		// isflag is read from the same row map into a field, so each bind resets the divider style
		// for its own row.
		String isflagtemp = "";
		if (dataList.size() > position) {
			HashMap<String, String> thisMap_Temp = dataList.get(position);
			isflagtemp = thisMap_Temp.get("isflag");
		}

		if (StringUtils.isBlank(isflagtemp)) {
			isflag = -1;
		} else {
			isflag = StringUtils.toInt(isflagtemp);
		}


		// Title view handed to the row click listener so a tap can grey it. Types that never set
		// it pass null, and the listener then skips the greying.
		TextView tv_new_title = null;

		switch (type) {
			// The header only needs fresh data; its own view handles layout and clicks.
			case 0:
				//头条数据更新
				viewHolderTop.newHeaderView.updateDataList(topDataList);
				viewHolderTop.newHeaderView.updateTopArticleNum(topArticleNum);
				break;
			case 1:
			case 3:
			case 4:
			case 5:
			case 6: {
				// 16:9 left images get an 18dp bottom margin on their frame.
				if (ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio.equalsIgnoreCase("1.7778")) {
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolderNomal.flNewsListNomalLeftImage.getLayoutParams();
					params.bottomMargin = DisplayUtil.dip2px(mContext, 18);
					viewHolderNomal.flNewsListNomalLeftImage.setLayoutParams(params);
				}
				Loger.i("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + thisMap.toString());

				//判断是否打开小窗播放器
				if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
					//视频类型显示播放图标
					if (type == 3) {
						// Type 3 comes from articleType "2" (video) outside big mode, so only
						// video rows show the play overlay, and only while the small-window player
						// is enabled. It sits on the left or right image according to
						// newListImageIsLeft.
						if (newListImageIsLeft) {
							viewHolderNomal.center_play_icon.setVisibility(View.VISIBLE);
						} else {
							viewHolderNomal.center_play_icon2.setVisibility(View.VISIBLE);
						}
					} else {
						viewHolderNomal.center_play_icon.setVisibility(View.GONE);
						viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
					}

				} else {
					viewHolderNomal.center_play_icon.setVisibility(View.GONE);
					viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
				}
				boolean new_style_imgs = false;
				// isTripleGraph "1" selects the new three-image style in the inflated stub.
				// equalsIgnoreCase is called on the value, so the key must not map to null.
				if (thisMap.containsKey("isTripleGraph") && thisMap.get("isTripleGraph").equalsIgnoreCase("1")) {
					//使用新样式的图片
					new_style_imgs = true;
				}

				if (new_style_imgs) {
					viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
					// The ViewStub is found and inflated once per holder; after that
					// three_img_stub stays set and the new_style_images fields stay bound.
					// ViewStub.setVisibility after inflation applies to the inflated view, which
					// is how the old-style branch hides it on reuse.
					if (viewHolderNomal.three_img_stub == null) {
						viewHolderNomal.three_img_stub = (ViewStub) viewHolderNomal.parentView.findViewById(R.id.three_img_stub);
						View stubView = viewHolderNomal.three_img_stub.inflate();
						viewHolderNomal.three_img_stub.setVisibility(View.VISIBLE);
						if (viewHolderNomal.new_style_images_1 == null) {
							viewHolderNomal.new_style_images_1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
						}
						if (viewHolderNomal.new_style_images_2 == null) {
							viewHolderNomal.new_style_images_2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
						}
						if (viewHolderNomal.new_style_images_3 == null) {
							viewHolderNomal.new_style_images_3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
						}
					}
				} else {
					viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
					if (viewHolderNomal.three_img_stub != null) {
						viewHolderNomal.three_img_stub.setVisibility(View.GONE);
					}
				}
				// Three-image layout for articleType "0" rows with all three pictures, or for any
				// row flagged isTripleGraph; everything else uses the single-image layout.
				if (articleType != null && articleType.equals("0") && ((!StringUtils.isBlank(newPic1) && !StringUtils.isBlank(newPic2) && !StringUtils.isBlank(newPic3)) || new_style_imgs)) {
					viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);

					viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
					viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
					if (new_style_imgs) {
						viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
					}
					// isShowArticleDefaultImage selects the display mode. "1" shows only pictures
					// that exist; "2" always shows a slot and fills gaps with placeholders; any
					// other value hides the thumbnails.
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(newPic1)) {
							viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
							// Off Wi-Fi no network image is requested and the placeholder is shown
							// instead; the same rule applies to every image in this method.
							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage1.setImageDrawable(this.drawableThree);
							} else {
								// Old-style thumbnails get the three-image resize suffix, or the
								// GIF variant for .gif or .GIF URLs; new-style ones load the URL
								// unchanged. Example: "a.jpg" becomes "a.jpg" followed by
								// threeImageShowNormalRatio.
								String thourlStr = newPic1;
								if (!new_style_imgs) {
									if (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) {
										thourlStr = threeImageShowNormalRatioGif;
									} else {
										thourlStr = threeImageShowNormalRatio;
									}
								} else {
									thourlStr = "";
								}
								thourlStr = newPic1 + thourlStr;

								Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
										.placeholder(
												this.drawableThree).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
								// In grey mode the colour filter goes on whichever view the image
								// was loaded into.
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
								}
							}
						} else {
							viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
							viewHolderNomal.new_style_images_1.setImageDrawable(this.drawableThree);
						}
					} else if ("2".equals(isShowArticleDefaultImage)) {
						// Mode "2" keeps the first slot visible even when the row has no picture.
						viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
						//正常显示图片
						if (!StringUtils.isBlank(newPic1)) {
							viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage1.setImageDrawable(this.drawableThree);
							} else {
								Glide.with(mContext).load(newPic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
										.placeholder(
												this.drawableThree).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
								}
							}

						} else {
							viewHolderNomal.saImgNewsImage1.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_43));
							viewHolderNomal.new_style_images_2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else {
						//不显示图片
						viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
					}

					// Each thumbnail gets the precomputed size, e.g. 325 × 243px, with a 6dp gap
					// after the first two.
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
					layoutParams1.rightMargin = DisplayUtil.dip2px(mContext, 6);
					viewHolderNomal.saImgNewsImage1.setLayoutParams(layoutParams1);


					viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
					if (new_style_imgs) {
						viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(newPic2)) {
							viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage2.setImageDrawable(this.drawableThree);
							} else {
								Glide.with(mContext).load(newPic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
								}
							}
						} else {
							viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
							viewHolderNomal.new_style_images_2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));

						}
					} else if ("2".equals(isShowArticleDefaultImage)) {
						//无论有图无图，图片都显示
						viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
						if (!StringUtils.isBlank(newPic2)) {
							viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
							if (!themeData.isWiFi) {

								viewHolderNomal.saImgNewsImage2.setImageDrawable(drawableThree);

							} else {

								Glide.with(mContext).load(newPic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
								}

							}
						} else {
							viewHolderNomal.saImgNewsImage2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_43));

							viewHolderNomal.new_style_images_2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else {
						//不显示图片
						viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
					}

					LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
					layoutParams2.rightMargin = DisplayUtil.dip2px(mContext, 6);
					viewHolderNomal.saImgNewsImage2.setLayoutParams(layoutParams2);


					viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
					if (new_style_imgs) {
						viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(newPic3)) {
							viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage3.setImageDrawable(this.drawableThree);
							} else {
								Glide.with(mContext).load(newPic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.drawableThree).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
								}
							}
						} else {
							viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
							viewHolderNomal.new_style_images_3.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));

						}
					} else if ("2".equals(isShowArticleDefaultImage)) {
						//无论有图无图，图片都显示
						viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
						if (!StringUtils.isBlank(newPic3)) {
							viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage3.setImageDrawable(this.drawableThree);
							} else {

								Glide.with(mContext).load(newPic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.drawableThree).into(!new_style_imgs ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(!new_style_imgs ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
								}

							}
						} else {
							viewHolderNomal.saImgNewsImage3.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_43));

							viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.holder_43);

							viewHolderNomal.new_style_images_3.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else {
						//不显示图片
						viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
					}
					LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
					viewHolderNomal.saImgNewsImage3.setLayoutParams(layoutParams3);

					viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatString(title, mContext));
					viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
					if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
						//底部显示版权信息
						showAndSetCopyrightView(viewHolderNomal.tvNewsItemCopyright1);
					}
					tv_new_title = viewHolderNomal.tvNewsItemTitle1;

					//根据后台设置来选择是否显示阅读数
					if (articleType != null && articleType.equals("6")) {
						//直播文章
						viewHolderNomal.tvReadCount1.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
					} else {
						// Live rows follow the live read-count setting; other rows follow the
						// general one.
						viewHolderNomal.tvReadCount1.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
					}
					viewHolderNomal.tvReadCount1.setText(readCount);
					if (!StringUtils.isBlank(publishTime) && isShowPublishTime) {
						viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
					}
					if (!StringUtils.isBlank(tag)) {
						viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
						viewHolderNomal.tvNewsItemTag1.setText(tag);
					} else {
						viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
					}
					if (articleType != null && articleType.equals("2")) {
						viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
					} else {
						viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
					}

					//判断音频
					String audioUrl1 = thisMap.get("音频文件");
					// Audio badge: when the 音频文件 value is longer than three characters and ends in
					// "mp3" in any case, e.g. "talk.MP3", the tinted voice icon shows. Other audio
					// values hide the badge. Rows without audio get the video icon, which is
					// visible only for articleType "2".
					if (audioUrl1 != null && audioUrl1.length() > 3) {
						String str = audioUrl1.substring(audioUrl1.length() - 3, audioUrl1.length());
						Loger.e("subfix", str);
						if (str != null && str.equalsIgnoreCase("mp3")) {
							//音频文件
							viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
							viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(voiceDrawable);
						} else {
							viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
						}
					} else {
						viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(videoDrawable);
					}
					viewHolderNomal.tvNewsItemPublishTime1.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
					//添加已读颜色处理
					if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
						viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
					} else {
						viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
					}
					if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
						if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
							viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
						} else {
							viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
						}
					}
					if (new_style_imgs) {
						viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
						viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				} else {
					// Single-image layout: the left or right image frame is shown according to
					// newListImageIsLeft, and the other is hidden.
					viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
					viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
					viewHolderNomal.flNewsListNomalLeftImage.setVisibility(newListImageIsLeft ? View.VISIBLE : View.GONE);
					viewHolderNomal.flNewsListNomalRightImage.setVisibility(newListImageIsLeft ? View.GONE : View.VISIBLE);
					viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
					viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);

					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(newPic1)) {
							if (newListImageIsLeft) {
								viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
							} else {
								viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
							}

							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage.setImageDrawable(drawableLeft);
								viewHolderNomal.saImgNewsImageRight.setImageDrawable(drawableLeft);
							} else {
								String thourlStr = newPic1;
								if (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) {
									thourlStr = leftImageShowNormalRatioGif;
								} else {
									thourlStr = leftImageShowNormalRatio;
								}
								thourlStr = newPic1 + thourlStr;
								Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableLeft)
										.into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
								}

							}
						} else {
							// Mode "1" without a picture hides the image and its whole frame, so
							// the text spans the row.
							if (newListImageIsLeft) {
								viewHolderNomal.saImgNewsImage.setVisibility(View.GONE);
							} else {
								viewHolderNomal.saImgNewsImageRight.setVisibility(View.GONE);
							}
							//不用无图模式占位图
							if (newListImageIsLeft) {
								viewHolderNomal.flNewsListNomalLeftImage.setVisibility(View.GONE);
							} else {
								viewHolderNomal.flNewsListNomalRightImage.setVisibility(View.GONE);
							}
						}
					} else if ("2".equals(isShowArticleDefaultImage)) {
						// Mode "2" always shows the image slot, falling back to
						// leftImageShowNormalDrawable when pic1 is blank.
						if (newListImageIsLeft) {
							viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
						} else {
							viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
						}

						//正常显示图片
						if (!StringUtils.isBlank(newPic1)) {
							if (newListImageIsLeft) {
								viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
							} else {
								viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
							}

							if (!themeData.isWiFi) {
								viewHolderNomal.saImgNewsImage.setImageDrawable(drawableLeft);
								viewHolderNomal.saImgNewsImageRight.setImageDrawable(drawableLeft);
							} else {
								String thourlStr = newPic1;
								if (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) {
									thourlStr = leftImageShowNormalRatioGif;
								} else {
									thourlStr = leftImageShowNormalRatio;
								}
								thourlStr = newPic1 + thourlStr;
								Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableLeft)
										.into(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(newListImageIsLeft ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
								}

							}
						} else {
							if (newListImageIsLeft) {
								viewHolderNomal.saImgNewsImage.setImageResource(leftImageShowNormalDrawable);
								viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
								viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
							} else {
								viewHolderNomal.saImgNewsImageRight.setImageResource(leftImageShowNormalDrawable);
								viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
								viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);
							}
						}
					} else {
						//不展示图片
						if (newListImageIsLeft) {
							viewHolderNomal.saImgNewsImage.setVisibility(View.GONE);
						} else {
							viewHolderNomal.saImgNewsImageRight.setVisibility(View.GONE);
						}

					}
					viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));
					viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
					if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
						//底部显示版权信息
						showAndSetCopyrightView(viewHolderNomal.tvNewsItemCopyright);
					}
					tv_new_title = viewHolderNomal.tvNewsItemTitle;

					// Live rows cut the tag to four characters; the tag view below is filled after
					// this.
					if (articleType != null && articleType.equals("6")) {
						//直播文章的标签字数限制
						if (!StringUtils.isBlank(tag) && tag.length() > 4) {
							tag = tag.substring(0, 4);
						}
						//显示或隐藏直播阅读数
						viewHolderNomal.tvReadCount.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
					} else {
						//显示或隐藏阅读数
						viewHolderNomal.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
					}

					viewHolderNomal.tvReadCount.setText(readCount);
					// articleType 3 rows show realPublishTime when it is present; articleType must
					// be non-null at this point.
					if (articleType.equals("3") && !StringUtils.isBlank(realPublishTime)) {
						viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
					} else if (!StringUtils.isBlank(publishTime)) {
						viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
					}

					//显示和隐藏发布时间
					viewHolderNomal.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);

					if (!StringUtils.isBlank(tag)) {
						viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
						viewHolderNomal.tvNewsItemTag.setText(tag);
					} else {
						viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
					}
					if (articleType != null && articleType.equals("2")) {
						viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
					} else {
						viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
					}

					//判断音频
					String audioUrl1 = thisMap.get("音频文件");
					if (audioUrl1 != null && audioUrl1.length() > 3) {
						String str = audioUrl1.substring(audioUrl1.length() - 3, audioUrl1.length());
						Loger.e("subfix", str);
						if (str != null && str.equalsIgnoreCase("mp3")) {
							//音频文件
							viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
							viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
						} else {
							viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
						}
					} else {
						viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(videoDrawable);
					}

					//直播状态处理
					viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
					// State line, checked in order: live rows (type "6"), then articleType "0"
					// rows with both ask times, then those with both vote times. Each uses
					// getLivingStatus. "0" (before the start) shows the start text, a not-started
					// icon and the reminder toggle, which is visible only when isShowLiveVideoType
					// is 0. "1" shows the end text and "2" hides the time. The publish time is
					// hidden in favour of this line.
					if (articleType != null && articleType.equals("6")) {
						//直播
						HashMap<String, String> livingHashMap = getLivingStatus(thisMap, "living");
						Loger.e("livingStatusMap", livingHashMap.get("showTime") + " : " + title + " : " + livingHashMap.get("livingStatus"));
						// A blank status leaves the time line hidden. That happens with missing or
						// unparsable times, or exactly at the start or end minute.
						if (!StringUtils.isBlank(livingHashMap.get("livingStatus"))) {
							viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
							viewHolderNomal.tvNewsItemLivingTime.setText(livingHashMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));

							// An unexpected status string counts as -1 and matches none of the
							// branches below.
							int livingStatus = -1;
							if (!StringUtils.isBlank(livingHashMap.get("livingStatus"))) {
								try {
									livingStatus = Integer.parseInt(livingHashMap.get("livingStatus"));
								} catch (Exception e) {
									livingStatus = -1;
								}
							}

							if (livingStatus == 0) {
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.living_not_begin_icon));

								//通过类型来判断是否显示直播预约
								if (isShowLiveVideoType == 0) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
									}
								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
									}
								}
								//等待中的直播显示添加预约提醒
								if (!ReminderHelper.checkReminder(this.mContext, Integer.valueOf(thisMap.get("fileID")))) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									}

								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									}
								}
								//添加预约提醒点击
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								}


							} else if (1 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.living_icon));
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
								viewHolderNomal.tvNewsItemLivingTime.setText(livingHashMap.get("showTime")
										+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							} else if (2 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.living_end_icon));

								//直播已结束隐藏时间
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
							}
						}

						//显示直播图标
						viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
						viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
					} else if (articleType != null && articleType.equals("0")
							&& !StringUtils.isBlank(this.dataList.get(position).get("提问开始时间"))
							&& !StringUtils.isBlank(this.dataList.get(position).get("提问结束时间"))) {
						//问答文章
						HashMap<String, String> askHashMap = getLivingStatus(thisMap, "ask");
						// Ask rows reuse the live layout with ask icons; their times are read from
						// the same map through dataList[position].
						Loger.e("askStatusMap", askHashMap.get("showTime") + " : " + title + " : " + askHashMap.get("livingStatus"));
						if (!StringUtils.isBlank(askHashMap.get("livingStatus"))) {
							viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
							viewHolderNomal.tvNewsItemLivingTime.setText(askHashMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));

							int livingStatus = -1;
							if (!StringUtils.isBlank(askHashMap.get("livingStatus"))) {
								try {
									livingStatus = Integer.parseInt(askHashMap.get("livingStatus"));
								} catch (Exception e) {
									livingStatus = -1;
								}
							}

							if (livingStatus == 0) {
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_not_begin_icon));

								if (isShowLiveVideoType == 0) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
									}
								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
									}
								}
								if (!ReminderHelper.checkReminder(this.mContext, Integer.valueOf(thisMap.get("fileID")))) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									}

								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									}
								}

								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								}

							} else if (1 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_ing_icon));
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
								viewHolderNomal.tvNewsItemLivingTime.setText(askHashMap.get("showTime")
										+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							} else if (2 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_end_icon));
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
							}
						}

						viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
						viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
					} else if (articleType != null && articleType.equals("0")
							&& !StringUtils.isBlank(this.dataList.get(position).get("投票开始时间"))
							&& !StringUtils.isBlank(this.dataList.get(position).get("投票结束时间"))) {
						//投票文章
						HashMap<String, String> voteHashMap = getLivingStatus(thisMap, "vote");
						// Vote rows reuse the same layout with vote icons. Because ask is checked
						// first, a row with both ask and vote times is shown as ask.
						Loger.e("askStatusMap", voteHashMap.get("showTime") + " : " + title + " : " + voteHashMap.get("livingStatus"));
						if (!StringUtils.isBlank(voteHashMap.get("livingStatus"))) {
							viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
							viewHolderNomal.tvNewsItemLivingTime.setText(voteHashMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));

							int livingStatus = -1;
							if (!StringUtils.isBlank(voteHashMap.get("livingStatus"))) {
								try {
									livingStatus = Integer.parseInt(voteHashMap.get("livingStatus"));
								} catch (Exception e) {
									livingStatus = -1;
								}
							}

							if (livingStatus == 0) {
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.vote_not_begin_icon));

								if (isShowLiveVideoType == 0) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
									}
								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
									}
								}
								if (!ReminderHelper.checkReminder(this.mContext, Integer.valueOf(thisMap.get("fileID")))) {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_add_alert));
									}

								} else {
									if (newListImageIsLeft) {
										viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									} else {
										viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources()
												.getString(R.string.special_alert_start));
									}
								}

								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderNomal.tvNewsLivingReminder, thisMap));
								}

							} else if (1 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.voteing_icon));
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
								viewHolderNomal.tvNewsItemLivingTime.setText(voteHashMap.get("showTime")
										+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							} else if (2 == livingStatus) {
								if (newListImageIsLeft) {
									viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
								} else {
									viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
								}
								viewHolderNomal.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.vote_end_icon));
								viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
							}
						}

						viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
						viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
					} else {
						// Rows without a timed state hide the type icon.
						viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
					}
					if (themeData.themeGray == 1) {
						ColorFilterUtils.setImageView2Gray(viewHolderNomal.tvNewsItemType);
					}

					//添加已读颜色处理
					if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
						viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
					} else {
						viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
					}
					if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
						if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
							viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
						} else {
							viewHolderNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
						}
					}
					// Left-image ratios above 1.3334, e.g. 1.7778, get 1.2× title line spacing;
					// 1.3334 or less gets 1.5×. parseFloat throws on a non-numeric config value.
					if (Float.parseFloat(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio) > 1.3334) {
						//大于4:3
						viewHolderNomal.tvNewsItemTitle.setLineSpacing(0, 1.2f);
					} else {
						//小于等于4:3
						viewHolderNomal.tvNewsItemTitle.setLineSpacing(0, 1.5f);

					}

				}


				//设置分类的颜色
				if (themeData.themeGray == 1) {

					viewHolderNomal.tvNewsItemTag.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
					viewHolderNomal.tvNewsItemTag1.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
					viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(this.mContext.getResources().getColor(R.color.one_key_grey));
					viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(this.mContext.getResources().getColor(R.color.one_key_grey));
				} else {
					if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
						viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(themeData.themeColor));
						viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(themeData.themeColor));
						viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(themeData.themeColor));
					}
				}

				//设置线相关参数
				if (isflag == 0) {
					// Divider: isflag 0 draws a 0.5dp line inset 8dp each side, 2 a 4dp full-width
					// bar, and anything else a 1dp full-width line. All sizes go through dip2px.
					LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
					nomalparams.height = DisplayUtil.dip2px(this.mContext, 0.5f);
					nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 8f);
					nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 8f);
					viewHolderNomal.viewNomalLine.setLayoutParams(nomalparams);
				} else {
					if (isflag == 2) {
						LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
						nomalparams.height = DisplayUtil.dip2px(this.mContext, 4f);
						nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
						nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
						viewHolderNomal.viewNomalLine.setLayoutParams(nomalparams);
					} else {
						LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
						nomalparams.height = DisplayUtil.dip2px(this.mContext, 1f);
						nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
						nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
						viewHolderNomal.viewNomalLine.setLayoutParams(nomalparams);
					}
				}
				break;
			}
			// Gallery row (articleType "1" outside big mode): always three thumbnails, in the old
			// layout or the new-style stub. Only the first URL gets the resize suffix; the second
			// and third load as given. Blank pictures fall back to holder_big_43, or to holder_21
			// for the second and third new-style images.
			case 2: {
				Loger.i("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + thisMap.toString());
				viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));

				tv_new_title = viewHolderImageNomal.tvNewsItemTitle;
				// This row type always follows the general read-count setting.
				viewHolderImageNomal.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
				viewHolderImageNomal.tvReadCount.setText(readCount);

				if (!StringUtils.isBlank(publishTime) && isShowPublishTime) {
					viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
				}

				if (!StringUtils.isBlank(tag)) {
					viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderImageNomal.tvNewsItemTag.setText(tag);
				} else {
					viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
				}
				viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
				if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
					//底部显示版权信息
					showAndSetCopyrightView(viewHolderImageNomal.tvNewsItemCopyright);
				}

				boolean new_style_imgs1 = false;
				// Same lazy stub inflation and reuse rule as the three-image branch of types 1 and
				// 3–6.
				if (thisMap.containsKey("isTripleGraph") && thisMap.get("isTripleGraph").equalsIgnoreCase("1")) {
					//使用新样式的图片
					new_style_imgs1 = true;
				}

				if (new_style_imgs1) {
					viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
					if (viewHolderImageNomal.three_img_stub == null) {
						viewHolderImageNomal.three_img_stub = (ViewStub) viewHolderImageNomal.parentView.findViewById(R.id.three_img_stub);
						View stubView = viewHolderImageNomal.three_img_stub.inflate();
						viewHolderImageNomal.three_img_stub.setVisibility(View.VISIBLE);
						if (viewHolderImageNomal.new_style_images_1 == null) {
							viewHolderImageNomal.new_style_images_1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
						}
						if (viewHolderImageNomal.new_style_images_2 == null) {
							viewHolderImageNomal.new_style_images_2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
						}
						if (viewHolderImageNomal.new_style_images_3 == null) {
							viewHolderImageNomal.new_style_images_3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
						}
					}
				} else {
					viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
					if (viewHolderImageNomal.three_img_stub != null) {
						viewHolderImageNomal.three_img_stub.setVisibility(View.GONE);
					}
				}

				viewHolderImageNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImageNomal.saImgNewsImage1.setAdjustViewBounds(true);

				if (!StringUtils.isBlank(newPic1)) {
					if (!themeData.isWiFi) {
						//移动网络下
						viewHolderImageNomal.saImgNewsImage1.setImageDrawable(drawableThree);

					} else {
						String thourlStr = newPic1;
						if (!new_style_imgs1) {
							if (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) {
								thourlStr = threeImageShowNormalRatioGif;
							} else {
								thourlStr = threeImageShowNormalRatio;
							}
						} else {
							thourlStr = "";
						}
						thourlStr = newPic1 + thourlStr;
						Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
								this.drawableThree).into(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
						}
					}

				} else {
					viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.holder_big_43);
					viewHolderImageNomal.new_style_images_1.setImageResource(R.drawable.holder_big_43);
				}

				viewHolderImageNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImageNomal.saImgNewsImage2.setAdjustViewBounds(true);

				if (!StringUtils.isBlank(newPic2)) {
					if (!themeData.isWiFi) {
						//移动网络下
						viewHolderImageNomal.saImgNewsImage2.setImageDrawable(drawableThree);

					} else {

						Glide.with(mContext).load(newPic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
								this.drawableThree).into(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
						}
					}
				} else {
					viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.holder_big_43);
					viewHolderImageNomal.new_style_images_2.setImageResource(R.drawable.holder_21);
				}

				viewHolderImageNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderImageNomal.saImgNewsImage3.setAdjustViewBounds(true);

				if (!StringUtils.isBlank(newPic3)) {
					if (!themeData.isWiFi) {
						//移动网络下
						viewHolderImageNomal.saImgNewsImage3.setImageDrawable(drawableThree);

					} else {
						Glide.with(mContext).load(newPic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
								this.drawableThree).into(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(!new_style_imgs1 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
						}
					}
				} else {
					viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.holder_big_43);
					viewHolderImageNomal.new_style_images_3.setImageResource(R.drawable.holder_21);
				}
				if (new_style_imgs1) {
					viewHolderImageNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderImageNomal.new_style_images_1.setAdjustViewBounds(true);

					viewHolderImageNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderImageNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);

				}
				// Same thumbnail sizing as the three-image article rows.
				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
				layoutParams1.rightMargin = DisplayUtil.dip2px(mContext, 6);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
				layoutParams2.rightMargin = DisplayUtil.dip2px(mContext, 6);
				LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);

				viewHolderImageNomal.saImgNewsImage1.setLayoutParams(layoutParams1);
				viewHolderImageNomal.saImgNewsImage2.setLayoutParams(layoutParams2);
				viewHolderImageNomal.saImgNewsImage3.setLayoutParams(layoutParams3);


				//添加已读颜色处理
				if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
					viewHolderImageNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderImageNomal.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
				}


				// Tag colour is fixed grey in grey mode, otherwise the bind's theme colour.
				if (themeData.themeGray == 1) {
					viewHolderImageNomal.tvNewsItemTag.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
				} else {
					// Outside the gray theme, the tag uses the theme color resolved at the start
					// of the bind.
					viewHolderImageNomal.tvNewsItemTag.setTextColor(dialogColor);
				}

				//设置线相关参数
				if (isflag == 0) {
					// Same divider rule as the other row types.
					LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
					nomalparams.height = DisplayUtil.dip2px(this.mContext, 0.5f);
					nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 8f);
					nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 8f);
					viewHolderImageNomal.newsListNomalImgView.setLayoutParams(nomalparams);
				} else if (isflag == 2) {
					LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
					nomalparams.height = DisplayUtil.dip2px(this.mContext, 4f);
					nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderImageNomal.newsListNomalImgView.setLayoutParams(nomalparams);
				} else {
					LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
					nomalparams.height = DisplayUtil.dip2px(this.mContext, 1f);
					nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderImageNomal.newsListNomalImgView.setLayoutParams(nomalparams);
				}

				break;
			}
			// Activity-style row (type 7): activity topics, and any row carrying an active, vote
			// or ask start time. It picks the old or new image style, and the optional focus style
			// (isHidTitle "1") that hides the bottom bar and overlays tag and state on the image.
			// The state comes from the first start time present, checked as active, then vote,
			// then ask.
			case 7: {
				Loger.i("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
				Loger.i("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + thisMap.toString());
				String activeStartTimeStr = thisMap.get(activeStartTime);
				viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));
				viewHolderBigActive.new_style_item_title.setText(StringUtils.formatString(title, mContext));
				tv_new_title = viewHolderBigActive.tvNewsItemTitle;
				// isTripleGraph "1" hides the old image layout, shows three images from the stub,
				// and swaps the title to new_style_item_title.
				boolean new_style_imgs3 = false;
				if (thisMap.containsKey("isTripleGraph") && thisMap.get("isTripleGraph").equalsIgnoreCase("1")) {
					//使用新样式的图片
					new_style_imgs3 = true;
				}
				if (new_style_imgs3) {
					viewHolderBigActive.old_style_images_layout.setVisibility(View.GONE);
					if (viewHolderBigActive.three_img_stub == null) {
						viewHolderBigActive.three_img_stub = (ViewStub) viewHolderBigActive.parentView.findViewById(R.id.three_img_stub);
						View stubView = viewHolderBigActive.three_img_stub.inflate();
						viewHolderBigActive.three_img_stub.setVisibility(View.VISIBLE);
						if (viewHolderBigActive.new_style_images_1 == null) {
							viewHolderBigActive.new_style_images_1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
						}
						if (viewHolderBigActive.new_style_images_2 == null) {
							viewHolderBigActive.new_style_images_2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
						}
						if (viewHolderBigActive.new_style_images_3 == null) {
							viewHolderBigActive.new_style_images_3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
						}
					}
					viewHolderBigActive.new_style_item_title.setVisibility(View.VISIBLE);
					viewHolderBigActive.tvNewsItemTitle.setVisibility(View.GONE);
				} else {
					viewHolderBigActive.old_style_images_layout.setVisibility(View.VISIBLE);
					if (viewHolderBigActive.three_img_stub != null) {
						viewHolderBigActive.three_img_stub.setVisibility(View.GONE);
					}
					viewHolderBigActive.new_style_item_title.setVisibility(View.GONE);
					viewHolderBigActive.tvNewsItemTitle.setVisibility(View.VISIBLE);
				}
				boolean is_angle_style = false;
				if (thisMap.containsKey("isHidTitle") && thisMap.get("isHidTitle").equalsIgnoreCase("1")) {
					//隐藏标题的聚焦样式
					is_angle_style = true;
				}
				// Focus style hides the bottom bar and shows the spacing views; with
				// news_list_style 2 the image corners are rounded to 10.
				if (is_angle_style) {
					//聚焦样式
					viewHolderBigActive.news_bottom_layout.setVisibility(View.GONE);
					viewHolderBigActive.new_style_top_margin.setVisibility(View.VISIBLE);
					viewHolderBigActive.new_style_bottom_margin.setVisibility(View.VISIBLE);
					//圆角
					if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
						viewHolderBigActive.imgNewsItemBigImage.setRadius(10, 10);
					}

					// The dark bottom shape appears only for rows that isShowPureImageLayout
					// accepts.
					if (isShowPureImageLayout(thisMap)) {
						viewHolderBigActive.bottom_shape.setVisibility(View.VISIBLE);
					} else {
						viewHolderBigActive.bottom_shape.setVisibility(View.GONE);
					}
				} else {
					viewHolderBigActive.imgNewsItemBigImage.setRadius(0, 0);
					viewHolderBigActive.news_bottom_layout.setVisibility(View.VISIBLE);
					viewHolderBigActive.new_style_top_margin.setVisibility(View.GONE);
					viewHolderBigActive.new_style_bottom_margin.setVisibility(View.GONE);
					viewHolderBigActive.bottom_shape.setVisibility(View.GONE);
				}
				viewHolderBigActive.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
				viewHolderBigActive.tvReadCount.setText(readCount);

				String endTimeStr = thisMap.get(activeEndTime);
				String voteEndTimeStr = thisMap.get(voteEndTime);
				String voteStartTimeStr = thisMap.get(voteStartTime);
				String whereVoteIndex = "";
				HashMap<String, String> livingStatusMap = new HashMap<String, String>();
				// Precedence is active, then vote, then ask. endTimeStr is replaced by
				// getLivingStatus's showTime, which is absent for ended events.
				if (activeStartTimeStr != null && !"null".equalsIgnoreCase(activeStartTimeStr) && activeStartTimeStr.length() > 0) {
					//活动
					whereVoteIndex = "active";
					livingStatusMap = getLivingStatus(thisMap, whereVoteIndex);
					endTimeStr = livingStatusMap.get("showTime");

				} else {
					//投票文章
					if (voteStartTimeStr != null && !"null".equalsIgnoreCase(voteStartTimeStr) && voteStartTimeStr.length() > 0) {
						whereVoteIndex = "vote";
						livingStatusMap = getLivingStatus(thisMap, whereVoteIndex);
						endTimeStr = livingStatusMap.get("showTime");

					} else {
						//问答文章
						String askStartTimes = thisMap.get(askStartTime);
						String askEndTimes = thisMap.get(askEndTime);
						if (askStartTimes != null && !"null".equalsIgnoreCase(askStartTimes) && askStartTimes.length() > 0) {
							whereVoteIndex = "ask";
							livingStatusMap = getLivingStatus(thisMap, whereVoteIndex);
							endTimeStr = livingStatusMap.get("showTime");
						}

					}
				}


				viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
				// livingStatusMap stays empty when none of the three start times is present.
				if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
					// "0" (not started) gets the kind-specific not-begun icon and the wait-start
					// label on the overlay.
					if ("0".equals(livingStatusMap.get("livingStatus"))) {
						//未开始
						switch (whereVoteIndex) {
							case "vote":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.vote_not_begin_icon));
								break;
							case "active":

								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.activites_not_begin_icon));

								break;
							case "ask":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_not_begin_icon));
								break;
						}
						viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
					} else if ("1".equals(livingStatusMap.get("livingStatus"))) {
						//进行中
						switch (whereVoteIndex) {
							case "vote":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.voteing_icon));
								break;
							case "active":

								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.activites_icon));

								break;
							case "ask":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_ing_icon));
								break;
						}
						viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
						// Ongoing rows show the remaining-time text in the bottom bar. The overlay
						// shows it too, but only for focus-style pure-image rows.
						if (!StringUtils.isBlank(endTimeStr)) {
							viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
							if (is_angle_style && isShowPureImageLayout(thisMap)) {
								viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
							}
							viewHolderBigActive.tvNewsItemPublishTime.setText(endTimeStr + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							viewHolderBigActive.tv_news_item_living_time_angle.setText(endTimeStr + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
						}
					} else if (livingStatusMap.get("livingStatus").equals("2")) {
						//已结束
						switch (whereVoteIndex) {
							case "vote":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.vote_end_icon));
								break;
							case "active":

								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.activites_end_icon));

								break;
							case "ask":
								viewHolderBigActive.tvNewsItemType.setImageDrawable(
										this.mContext.getResources().getDrawable(
												R.drawable.ask_end_icon));
								break;
						}

						// Ended activity and vote rows get a "back" label; ask rows keep whatever
						// label text the view already had.
						switch (whereVoteIndex) {
							case "active":
								viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
								break;
							case "vote":
								viewHolderBigActive.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
								break;
							case "ask":
								break;
						}
						if (!StringUtils.isBlank(endTimeStr)) {
							viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
							if (is_angle_style && isShowPureImageLayout(thisMap)) {
								viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
							}
							viewHolderBigActive.tvNewsItemPublishTime.setText(endTimeStr + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							viewHolderBigActive.tv_news_item_living_time_angle.setText(endTimeStr + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
						}

						// Ended rows hide both time views at the end, so the texts set just above
						// stay on hidden views.
						viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
						viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.GONE);
					}

					//聚焦样式的圆角边框
					if (is_angle_style && isShowPureImageLayout(thisMap) && ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
						viewHolderBigActive.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.getRoundRectDrawable(30, dialogColor, dialogColor, 1));
					}
				} else {
					viewHolderBigActive.tv_news_item_living_time_angle.setVisibility(View.GONE);
					viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.GONE);
					viewHolderBigActive.tvNewsItemType.setVisibility(View.GONE);

				}
				// Grey mode greys the state icon and gives the overlay label the theme-filled
				// shape. Otherwise the label uses the news_item_type_ending drawable, replacing
				// any rounded background set above.
				if (themeData.themeGray == 1) {
					ColorFilterUtils.setImageView2Gray(viewHolderBigActive.tvNewsItemType);
					viewHolderBigActive.tv_news_item_type_angle.setBackgroundDrawable(commonGd);
				} else {
					viewHolderBigActive.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
				}

				// The tag shows in the bottom bar and, for focus-style pure-image rows, also on
				// the image.
				if (!StringUtils.isBlank(tag)) {
					viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderBigActive.tvNewsItemTag.setText(tag);
					if (is_angle_style && isShowPureImageLayout(thisMap)) {
						viewHolderBigActive.news_style_angle.setVisibility(View.VISIBLE);
						viewHolderBigActive.news_style_angle.setText(tag);
					} else {
						viewHolderBigActive.news_style_angle.setVisibility(View.GONE);
					}

				} else {
					viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
					viewHolderBigActive.news_style_angle.setVisibility(View.GONE);
				}

				viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
				if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
					//底部显示版权信息
					showAndSetCopyrightView(viewHolderBigActive.tvNewsItemCopyright);
				}

				String n_pic1 = "";
				String n_pic2 = "";
				String n_pic3 = "";
				// New-style images: mode "1" loads URLs as given, while mode "2" adds the
				// three-image suffix to the first one only. Missing pictures fall back to
				// drawableThree for the first image and holder_21 for the others.
				if (new_style_imgs3) {
					n_pic1 = newPic1;
					viewHolderBigActive.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderBigActive.new_style_images_1.setAdjustViewBounds(true);
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(n_pic1)) {
							if (this.themeData.isWiFi) {
								Glide.with(mContext).load(n_pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
										.placeholder(
												this.drawableThree).into(viewHolderBigActive.new_style_images_1);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_1);
								}
							} else {
								viewHolderBigActive.new_style_images_1.setImageDrawable(this.drawableThree);
							}
						} else {
							viewHolderBigActive.new_style_images_1.setImageDrawable(this.drawableThree);
						}
					} else if ("2".equals(isShowArticleDefaultImage)) {
						//正常显示图片
						if (!StringUtils.isBlank(n_pic1)) {
							if (this.themeData.isWiFi) {
								String thourlStr = n_pic1;
								if (n_pic1 != null && (n_pic1.endsWith(".gif") || n_pic1.endsWith(".GIF"))) {
									thourlStr = threeImageShowNormalRatioGif;
								} else {
									thourlStr = threeImageShowNormalRatio;
								}
								thourlStr = newPic1 + thourlStr;
								Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.drawableThree).into(viewHolderBigActive.new_style_images_1);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_1);
								}
							} else {
								viewHolderBigActive.new_style_images_1.setImageDrawable(this.drawableThree);
							}

						} else {
							viewHolderBigActive.new_style_images_1.setImageDrawable(this.drawableThree);
						}
					} else {
						viewHolderBigActive.new_style_images_1.setImageDrawable(this.drawableThree);
					}

					n_pic2 = newPic2;
					viewHolderBigActive.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolderBigActive.new_style_images_2.setAdjustViewBounds(true);
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(n_pic2)) {
							if (this.themeData.isWiFi) {
								Glide.with(mContext).load(n_pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(viewHolderBigActive.new_style_images_2);

								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_2);
								}
							} else {
								viewHolderBigActive.new_style_images_2.setImageDrawable(this.drawableThree);
							}

						} else {
							viewHolderBigActive.new_style_images_2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else if ("2".equals(isShowArticleDefaultImage)) {

						//正常显示图片
						if (!StringUtils.isBlank(n_pic2)) {
							if (this.themeData.isWiFi) {
								Glide.with(mContext).load(n_pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(viewHolderBigActive.new_style_images_2);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_2);
								}
							} else {
								viewHolderBigActive.new_style_images_2.setImageDrawable(this.drawableThree);
							}

						} else {
							viewHolderBigActive.new_style_images_2.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else {
						viewHolderBigActive.new_style_images_2.setImageDrawable(
								this.mContext.getResources().getDrawable(
										R.drawable.holder_21));
					}

					n_pic3 = newPic3;
					viewHolderBigActive.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					if ("1".equals(isShowArticleDefaultImage)) {
						if (!StringUtils.isBlank(n_pic3)) {
							if (this.themeData.isWiFi) {
								Glide.with(mContext).load(n_pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(viewHolderBigActive.new_style_images_3);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_3);
								}
							} else {
								viewHolderBigActive.new_style_images_3.setImageDrawable(this.drawableThree);
							}


						} else {
							viewHolderBigActive.new_style_images_3.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}

					} else if ("2".equals(isShowArticleDefaultImage)) {
						//正常显示图片
						if (!StringUtils.isBlank(n_pic3)) {
							if (this.themeData.isWiFi) {
								Glide.with(mContext).load(n_pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
										this.mContext.getResources().getDrawable(
												R.drawable.holder_21)).into(viewHolderBigActive.new_style_images_3);
								if (themeData.themeGray == 1) {
									ColorFilterUtils.setImageView2Gray(viewHolderBigActive.new_style_images_3);
								}
							} else {
								viewHolderBigActive.new_style_images_3.setImageDrawable(this.drawableThree);
							}

						} else {
							viewHolderBigActive.new_style_images_3.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.holder_21));
						}
					} else {
						viewHolderBigActive.new_style_images_3.setImageDrawable(
								this.mContext.getResources().getDrawable(
										R.drawable.holder_21));
					}
				}


				//大图显示
				viewHolderBigActive.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Big image with a picture: bigPic 1 gives scale 5 (a 720 × 405 request); 2 or any
				// other mode gives 3 (720 × 240). AdUtils turns the scale into the ratio code that
				// sizes the RatioFrameLayout, and the matching 3:1 or 16:9 placeholder is used.
				if (!StringUtils.isBlank(newPic1)) {
					viewHolderBigActive.imgNewsItemBigImage.setVisibility(View.VISIBLE);
					int sizeScale = 3;
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
						this.isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
					}
					if (this.isBigMode == 2) {
						sizeScale = 3;
					} else if (this.isBigMode == 1) {
						sizeScale = 5;
					}
					Loger.i("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + this.isBigMode + ",sizeScale:" + sizeScale);

					viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));

					String thourlStr = newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")))
							? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
							: (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));
					if (!themeData.isWiFi) {
						viewHolderBigActive.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? this.drawable31
								: this.drawable169);
					} else {

						Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
								placeholder(sizeScale == 3 ? drawable31 : drawable169).
								error(sizeScale == 3 ? drawable31 : drawable169).into(viewHolderBigActive.imgNewsItemBigImage);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(viewHolderBigActive.imgNewsItemBigImage);
						}

					}
				} else {
					// Without a picture, modes 2 and 0 give scale 3 with drawable31 and mode 1
					// gives 5 with drawable169. Other modes leave the scale at 0 and show
					// drawable169.
					int sizeScale = 0;
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
						this.isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
					}
					if (this.isBigMode == 2 || this.isBigMode == 0) {
						sizeScale = 3;
					} else if (this.isBigMode == 1) {
						sizeScale = 5;
					}
					viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));

					viewHolderBigActive.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? this.drawable31
							: this.drawable169);

				}
				if (articleType != null && articleType.equals("2")) {
					viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
				} else {
					viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
				}
				//判断音频
				String audioUrl2 = thisMap.get("音频文件");
				// Any non-empty audio value shows the voice badge here; there is no mp3 check as
				// in the single-image rows.
				if (audioUrl2 != null && audioUrl2.length() > 0) {
					viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
				} else {
					viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(videoDrawable);
				}


				viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
				viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
				if (is_angle_style && isShowPureImageLayout(thisMap)) {
					viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.VISIBLE);
				} else {
					viewHolderBigActive.tv_news_item_type_angle.setVisibility(View.GONE);
				}

				//添加已读颜色处理
				if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
					viewHolderBigActive.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
					viewHolderBigActive.new_style_item_title.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderBigActive.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
					viewHolderBigActive.new_style_item_title.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
				}

				if (themeData.themeGray == 1) {
					viewHolderBigActive.tvNewsItemTag.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
				} else {
					viewHolderBigActive.tvNewsItemTag.setTextColor(dialogColor);
				}

				//设置线相关参数
				if (isflag == 0) {
					// Same divider rule, applied to the top separator of the big row.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 0.5f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 8f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 8f);
					viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
				} else if (isflag == 2) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 4f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
				} else {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 1f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
				}
				break;
			}
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			// Big-image rows (types 9–15). This branch handles focus style, title, read count and
			// times, the live state for articleType "6", and the big image. For type 11 (big
			// video) with the small-window player enabled, it shows either a play icon that
			// forwards to the row click or the inline player.
			case 15: {
				Loger.i("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + thisMap.toString());
				boolean is_angle_style2 = false;
				if (thisMap.containsKey("isHidTitle") && thisMap.get("isHidTitle").equalsIgnoreCase("1")) {
					//隐藏标题的聚焦样式
					is_angle_style2 = true;
				}
				if (is_angle_style2) {
					//聚焦样式
					viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
					viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
					if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
						viewHolderBig.imgNewsItemBigImage.setRadius(10, 10);
						// The bottom shape's background is a GradientDrawable whose corners are
						// set on every bind, since recycled holders move between styles. Style 2
						// rounds them, and the top shadow's, to 10; otherwise they are square.
						GradientDrawable myGrad = (GradientDrawable) viewHolderBig.bottom_shape.getBackground();
						myGrad.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});

						//上方阴影
						GradientDrawable nor_top_shadowDrawable = (GradientDrawable) viewHolderBig.nor_top_shadow2.getBackground();
						nor_top_shadowDrawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
					} else {

						GradientDrawable myGrad = (GradientDrawable) viewHolderBig.bottom_shape.getBackground();
						myGrad.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
					}

					viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
					viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
					if (StringUtils.isBlank(tag)) {
						viewHolderBig.news_style_angle.setVisibility(View.GONE);
					} else {
						viewHolderBig.news_style_angle.setText(tag);
						viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
					}
					//大图上显示标签
					if (isShowPureImageLayout(thisMap)) {
						viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
						viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
						viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
					} else {
						//专题类型仍显示专题标签
						if (type == 12 && is_angle_style2) {
							// Type 12 is articleType "3" (special) in big mode. In focus style it
							// keeps the "专题" label even without the pure-image overlay.
							viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
							viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
							viewHolderBig.tv_news_item_type_angle.setText("专题");
						} else {
							viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
							viewHolderBig.bottom_shape.setVisibility(View.GONE);
						}

					}

					viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(commonGd);
				} else {
					viewHolderBig.imgNewsItemBigImage.setRadius(0, 0);
					viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
					viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
					viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
					viewHolderBig.news_style_angle.setVisibility(View.GONE);
					viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
					viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
					viewHolderBig.bottom_shape.setVisibility(View.GONE);
					GradientDrawable myGrad = (GradientDrawable) viewHolderBig.bottom_shape.getBackground();
					myGrad.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
				}

				viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));
				tv_new_title = viewHolderBig.tvNewsItemTitle;

				//根据后台设置来选择是否显示阅读数
				if (articleType != null && articleType.equals("6")) {
					//直播文章
					viewHolderBig.tvReadCount.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
				} else {
					viewHolderBig.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
				}

				viewHolderBig.tvReadCount.setText(readCount);
				// Special rows (articleType "3") prefer realPublishTime; the same text goes to the
				// overlay time.
				if (articleType.equals("3") && !StringUtils.isBlank(realPublishTime)) {
					viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
					viewHolderBig.tv_news_item_living_time_angle.setText(realPublishTime);
				} else if (!StringUtils.isBlank(publishTime)) {
					viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
					viewHolderBig.tv_news_item_living_time_angle.setText(publishTime);
				}

				//发布时间
				viewHolderBig.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
				viewHolderBig.tv_news_item_living_time_angle.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);

				if (!StringUtils.isBlank(tag)) {
					viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderBig.tvNewsItemTag.setText(tag);
				} else {
					viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
				}
				viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
				if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
					//底部显示版权信息
					showAndSetCopyrightView(viewHolderBig.tvNewsItemCopyright);
				}

				//直播状态处理
				viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
				// Live views are reset before the state is applied, since a recycled holder
				// carries the previous row's state.
				viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
				viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
				// Live state as in the single-image rows: "0" shows live_prepare, "1" shows
				// live_going with the end text, and "2" shows live_gone with the times hidden. The
				// reminder text and listener are set, but on big rows the button stays hidden.
				if (articleType != null && articleType.equals("6")) {
					//直播
					HashMap<String, String> livingHashMap = getLivingStatus(thisMap, "living");
					if (!StringUtils.isBlank(livingHashMap.get("livingStatus"))) {
						viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
						if (is_angle_style2 && isShowPureImageLayout(thisMap)) {
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
						}
						viewHolderBig.tvNewsItemLivingTime.setText(livingHashMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
						viewHolderBig.tv_news_item_living_time_angle.setText(livingHashMap.get("showTime")
								+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));

						viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(commonGd);
						viewHolderBig.tv_news_item_type_angle.setTextColor(this.mContext.getResources().getColor(R.color.white));

						if ("0".equals(livingHashMap.get("livingStatus"))) {
							//直播预约中
							viewHolderBig.tvNewsItemType.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.living_not_begin_icon));
							viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

							//等待中的直播显示添加预约提醒
							if (!ReminderHelper.checkReminder(this.mContext, Integer.valueOf(thisMap.get("fileID")))) {
								viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
							} else {
								viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
							}

							//添加预约提醒点击
							viewHolderBig.tvNewsLivingReminder.setOnClickListener(new NewLivingReminderOnClickListener(viewHolderBig.tvNewsLivingReminder, thisMap));

						} else if ("1".equals(livingHashMap.get("livingStatus"))) {
							//直播中
							viewHolderBig.tvNewsItemType.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.living_icon));
							viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
							viewHolderBig.tvNewsItemLivingTime.setText(livingHashMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
							viewHolderBig.tv_news_item_living_time_angle.setText(livingHashMap.get("showTime")
									+ ReaderApplication.getInstace().getResources().getString(R.string.special_end));
						} else if ("2".equals(livingHashMap.get("livingStatus"))) {
							//直播已结束
							viewHolderBig.tvNewsItemType.setImageDrawable(
									this.mContext.getResources().getDrawable(
											R.drawable.living_end_icon));
							viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
							viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
							viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
							viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
						}
					}

					//显示直播图标
					viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
					// The overlay label shows only for focus-style pure-image rows.
					if (is_angle_style2 && isShowPureImageLayout(thisMap)) {
						viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
					}

					viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);

					//聚焦样式的圆角边框
					if (is_angle_style2 && isShowPureImageLayout(thisMap) && ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
						viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(DrawableUtils.getRoundRectDrawable(30, dialogColor, dialogColor, 1));
					}
				} else {
					viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
					viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
				}

				// Grey mode greys the state icon and uses the theme-filled label background.
				// Otherwise the news_item_type_pre_start drawable replaces whichever background
				// was set above.
				if (themeData.themeGray == 1) {
					ColorFilterUtils.setImageView2Gray(viewHolderBig.tvNewsItemType);

					viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(commonGd);
				} else {

					viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
				}


				viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
				if (!StringUtils.isBlank(newPic1)) {
					//显示大图
					int sizeScale = 5;
					// With a picture, only bigPic 2 gives scale 3 (720 × 240); every other mode
					// gives 5 (720 × 405). The activity row, by contrast, defaults to 3.
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
						this.isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
					}
					if (this.isBigMode == 2) {
						sizeScale = 3;
					} else {
						sizeScale = 5;
					}
					Loger.i("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + this.isBigMode + ",sizeScale:" + sizeScale);

					viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));

					String thourlStr = newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")))
							? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
							: (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));


					if (!themeData.isWiFi) {
						viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? this.drawable31
								: this.drawable169);

					} else {

						Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
								placeholder(sizeScale == 3 ? drawable31 : drawable169).
								error(sizeScale == 3 ? drawable31 : drawable169).into(viewHolderBig.imgNewsItemBigImage);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(viewHolderBig.imgNewsItemBigImage);
						}
						viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
						viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
					}
				} else {

					int sizeScale = 0;
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
						this.isBigMode = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
					}
					// Without a picture the placeholder follows the mode: 2 or 0 gives drawable31,
					// 1 gives drawable169.
					if (this.isBigMode == 2 || this.isBigMode == 0) {
						sizeScale = 3;
					} else if (this.isBigMode == 1) {
						sizeScale = 5;
					}
					viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));

					viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizeScale == 3 ? this.drawable31
							: this.drawable169);

				}


				if (articleType != null && articleType.equals("2")) {
					viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
				} else {
					viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
				}
				//判断音频
				String audioUrl3 = thisMap.get("音频文件");
				// Any non-empty audio value shows the voice badge.
				if (audioUrl3 != null && audioUrl3.length() > 0) {
					//音频文件
					viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
					viewHolderBig.imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
				} else {
					viewHolderBig.imgNewsItemTag.setBackgroundDrawable(videoDrawable);
				}


				//添加已读颜色处理
				if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
					viewHolderBig.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
				} else {
					viewHolderBig.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
				}
				if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
					if (ReadStatusHelper.isRead(this.mContext, MapUtils.getInteger(thisMap, "fileID"))) {
						viewHolderBig.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
					} else {
						viewHolderBig.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
					}
				}

				if (themeData.themeGray == 1) {
					viewHolderBig.tvNewsItemTag.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
					viewHolderBig.tvNewsLivingReminder.setBackgroundColor(this.mContext.getResources().getColor(R.color.one_key_grey));
				} else {
					viewHolderBig.tvNewsItemTag.setTextColor(dialogColor);
					viewHolderBig.tvNewsLivingReminder.setBackgroundColor(dialogColor);
				}

				//设置线相关参数
				if (isflag == 0) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 0.5f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 8f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 8f);
					viewHolderBig.newsItemBigTopView.setLayoutParams(params);
				} else if (isflag == 2) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 4f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderBig.newsItemBigTopView.setLayoutParams(params);
				} else {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
					params.height = DisplayUtil.dip2px(this.mContext, 1f);
					params.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
					params.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
					viewHolderBig.newsItemBigTopView.setLayoutParams(params);
				}

				//视频类型：根据小窗播放器设置决定点击播放或进入详情
				final String finalTitle = title;
				// Captured for the play-button listener, which runs after this bind and must refer
				// to this row's holder.
				final ViewHolderBig finalViewHolderBig = viewHolderBig;
				// isBigMode was just parsed from this row's bigPic, or kept from an earlier row
				// when blank. A mode other than 1 shows a centre play icon; both the icon and the
				// image forward a tap to the row view, so the row's click listener runs. Mode 1
				// shows the inline small-player cover instead.
				if (this.isBigMode != 1 && type == 11 && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
					viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
					viewHolderBig.small_player_layout.setVisibility(View.GONE);
					final View finalConvertView = convertView;
					viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							finalConvertView.performClick();
						}
					});

					viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							finalConvertView.performClick();
						}
					});

				} else if (this.isBigMode == 1 && type == 11 && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
					//小窗播放器显示
					viewHolderBig.center_play_icon.setVisibility(View.GONE);
					viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
					//显示视频时长
					if (StringUtils.isBlank(this.dataList.get(position).get("videoTime")) || Long.valueOf(this.dataList.get(position).get("videoTime")) <= 0) {
						// videoTime must be numeric when present; the duration label shows only
						// for positive values.
						viewHolderBig.right_bottom_time.setVisibility(View.GONE);
					} else {
						viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
						viewHolderBig.right_bottom_time.setText(DateUtils.formatTimeS(Long.valueOf(this.dataList.get(position).get("videoTime")).longValue()));
					}
					// Index, URL and fileID are copied into finals here because the play listener
					// runs after this bind has finished.
					final int finalPosition = position;
					final String videoUrl = this.dataList.get(position).get("videoUrl");
					final int fileID = Integer.valueOf(this.dataList.get(finalPosition).get("fileID"));
					// An empty listener makes the cover image consume taps, so tapping it does not
					// trigger the row click; only the play button starts playback.
					viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});

					// Play records the row index and restarts the return-home monitor. It awards
					// play points, then stops any previous player and all audio before building a
					// new player in this holder. Last it saves the anchor views and loads the URL.
					// stopLastPlayer must run before initBraviZo, since initBraviZo overwrites
					// ali_player and lastPlayerViewHolder.
					viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							curPlayingIndex = finalPosition;
							if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
								MonitorTimer.CLOSE_FLAG = false;
								MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).reset();
							}
							//视频播放积分
							if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isRead(mContext, fileID)) {
								// Points are committed only for logged-in users whose article is
								// not yet marked read, and only when a cached account exists.
								Account account = getAccountInfo();
								if (account != null) {
									JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", "" + fileID);
								}
							}
							//点击播放时清理之前的音视频播放器
							stopLastPlayer();
							AudioPlayerManager.destoryAllAudioMedia(false);
							initBraviZo(finalViewHolderBig, finalTitle);

							// The anchors let the host find the playing row's edges through
							// getBottomAnchorView and getTopAnchorView.
							anChorView = finalViewHolderBig.newsItemBigTopView;
							TopAnChorView = finalViewHolderBig.news_item_big_top_view2;
							setPlaySource(ali_player, videoUrl, finalTitle);

						}
					});

				} else {
					// Any other row hides both the play icon and the inline player cover.
					viewHolderBig.small_player_layout.setVisibility(View.GONE);
					viewHolderBig.center_play_icon.setVisibility(View.GONE);
				}


				break;
			}
			case 8: {
				Loger.i("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + thisMap.toString());
				// isShowTitle 0 shows the title bar with adSubscript on its right; a blank
				// adSubscript is made invisible rather than gone. Any other value hides the title
				// and puts adSubscript on the left.
				if (MapUtils.getInteger(thisMap, "isShowTitle") == 0) {
					//显示标题布局，标题右侧标签
					viewHolderAd.ad_title_parent_layout.setVisibility(View.VISIBLE);
					viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
					viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "adSubscript"))) {
						viewHolderAd.tvNewsItemTitleAd.setText(MapUtils.getString(thisMap, "adSubscript"));
						viewHolderAd.tvNewsItemTitleAd.setVisibility(View.VISIBLE);
					} else {
						viewHolderAd.tvNewsItemTitleAd.setVisibility(View.INVISIBLE);
					}
				} else {
					//标题隐藏，标题左侧标签
					viewHolderAd.ad_title_parent_layout.setVisibility(View.GONE);
					if (!StringUtils.isBlank(MapUtils.getString(thisMap, "adSubscript"))) {
						viewHolderAd.hide_title_left_tag.setText(MapUtils.getString(thisMap, "adSubscript"));
						viewHolderAd.hide_title_left_tag.setVisibility(View.VISIBLE);
					} else {
						viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
					}
				}
				tv_new_title = viewHolderAd.tvNewsItemTitle;
				viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (!StringUtils.isBlank(adimgUrl)) {

					String thourlStr = adimgUrl;

					// Only non-GIF ads set the frame ratio. sizeScale defaults to 3, and an
					// unparsable value keeps 3.
					if (!adimgUrl.endsWith(".gif") && !adimgUrl.endsWith(".GIF")) {
						int scaleA = 3;
						if (thisMap != null && !StringUtils.isBlank(MapUtils.getString(thisMap, "sizeScale"))) {
							try {
								scaleA = Integer.parseInt(thisMap.get("sizeScale"));
							} catch (Exception e) {

							}

						}

						viewHolderAd.layoutAdRatio.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(scaleA));
					}

					// Ads use the 3:1 placeholder off Wi-Fi, while loading, and when there is no
					// image URL.
					if (!themeData.isWiFi) {
						viewHolderAd.imgNewsItemImage.setImageDrawable(drawable31);

					} else {
						Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
								placeholder(drawable31).into(viewHolderAd.imgNewsItemImage);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(viewHolderAd.imgNewsItemImage);
						}
					}

				} else {
					viewHolderAd.imgNewsItemImage.setImageDrawable(drawable31);
				}

				//设置线相关参数
				if (isflag == 0) {
					LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
					nomalparams.height = DisplayUtil.dip2px(this.mContext, 0.5f);
					nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 8f);
					nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 8f);
					viewHolderAd.vSubHomeAd.setLayoutParams(nomalparams);
				} else {
					if (isflag == 2) {
						LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
						nomalparams.height = DisplayUtil.dip2px(this.mContext, 4f);
						nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
						nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
						viewHolderAd.vSubHomeAd.setLayoutParams(nomalparams);
					} else {
						LinearLayout.LayoutParams nomalparams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
						nomalparams.height = DisplayUtil.dip2px(this.mContext, 1f);
						nomalparams.rightMargin = DisplayUtil.dip2px(this.mContext, 0f);
						nomalparams.leftMargin = DisplayUtil.dip2px(this.mContext, 0f);
						viewHolderAd.vSubHomeAd.setLayoutParams(nomalparams);
					}
				}

				break;
			}
			// Sub-column grid: a new ViewPagerGridView with showCols columns is built on every
			// bind and replaces the gallery's content.
			case 16: {
				if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
					//栏目推荐
					Loger.e("栏目测试", newsSubColumnsList.toString());
					ViewPagerGridView subGalleryView = new ViewPagerGridView(activity, this.mContext, newsSubColumnsList, showCols, livingBigUrl, isflag);

					if (viewHolderSubColumn.layoutGallery != null) {
						viewHolderSubColumn.layoutGallery.removeAllViews();
					}
					if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
						viewHolderSubColumn.layoutGallery.addView(subGalleryView);
					}

				} else {
					//列表里面没有栏目
					viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
				}
				//栏目推荐不设置条目点击
				return convertView;
			}
			case 18: {
				// Quick news: noticeJson holds the notice column and its articles. noticeType 2
				// shows a scrolling marquee; any other type shows a static list of up to three
				// entries.
				if (noticeJson != null) {
					// The marquee is stopped before being restarted with the new list, since the
					// holder may have been recycled from another row.
					viewHolderQuick.quickMarquee.stopFlipping();
					final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
					if (noticeColumn.getColumn().getNoticeType() == 2) {
						//滚动快讯
						viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
						viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
						viewHolderQuick.vQuickTop.setVisibility(View.VISIBLE);
						Glide.with(mContext).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_quick_item_image).fitCenter().into(viewHolderQuick.imgQuickMarquee);
						if (themeData.themeGray == 1) {
							viewHolderQuick.imgQuickMarquee.setColorFilter(this.dialogColor);
						}

						List<String> titleList = new ArrayList<>();
						// Titles taken are min(noticeCount, articles available); e.g. noticeCount
						// 5 with 3 articles gives 3.
						int newsListQuickNumber = noticeColumn.getColumn().getNoticeCount();
						int realnewsListQuickNumber = noticeColumn.getList().size();
						boolean isShowMore = false;
						// bulShowMore blank or "1" shows the more button; any other value hides
						// it.
						if (!StringUtils.isBlank(noticeColumn.getColumn().bulShowMore)) {
							if ("1".equals(noticeColumn.getColumn().bulShowMore)) {
								isShowMore = true;
							}
						} else {
							isShowMore = true;
						}

						// bulRollStyle is the number of rows per marquee step, 1 by default.
						// Integer.valueOf throws on non-numeric text.
						int isRow = 1;
						if (!StringUtils.isBlank(noticeColumn.getColumn().bulRollStyle)) {
							isRow = Integer.valueOf(noticeColumn.getColumn().bulRollStyle);
						}

						if (realnewsListQuickNumber >= newsListQuickNumber) {
							for (int i = 0; i < newsListQuickNumber; i++) {
								titleList.add(noticeColumn.getList().get(i).getTitle());
							}
						} else {
							for (int i = 0; i < realnewsListQuickNumber; i++) {
								titleList.add(noticeColumn.getList().get(i).getTitle());
							}
						}

						viewHolderQuick.quickMarquee.setOnClickListener(viewHolderQuick.quickMarquee);
						viewHolderQuick.quickMarquee.startWithList(titleList, isRow);
						viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								Gson gson = new Gson();
								String json = gson.toJson(noticeColumn.getList().get(position));
								HashMap<String, String> columnsMap = beanToJson(json);
								if (columnsMap != null) {
									itemClick(null, columnsMap);
								}
							}
						});

						//快讯图标点击进入快讯列表
						viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The icon and the more button both open NewsColumnListActivity
								// with the notice column converted by ExchangeColumnBean;
								// isFastDoubleClick drops rapid repeats.
								if (!ViewUtil.isFastDoubleClick()) {
									Intent intent = new Intent();
									Bundle mBundle = new Bundle();
									mBundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
									intent.putExtras(mBundle);
									intent.setClass(mContext, NewsColumnListActivity.class);
									mContext.startActivity(intent);
								}
							}
						});

						if (isRow == 1) {
							//单排
							DisplayUtil.setLayoutHeight2(viewHolderQuick.newsListQuickMarqueeItem, DisplayUtil.dip2px(this.mContext, 50));
							DisplayUtil.setLayoutWidth2(viewHolderQuick.imgQuickParent, DisplayUtil.dip2px(this.mContext, 50));
							DisplayUtil.setLayoutWidth2(viewHolderQuick.imgQuickMarquee, DisplayUtil.dip2px(this.mContext, 26));
							DisplayUtil.setLayoutHeight2(viewHolderQuick.imgQuickMarquee, DisplayUtil.dip2px(this.mContext, 30));
							viewHolderQuick.txt_more.setTextSize(13);
						} else {
							//多排时根据行数来计算高度
							DisplayUtil.setLayoutHeight2(viewHolderQuick.newsListQuickMarqueeItem, DisplayUtil.dip2px(this.mContext, ((isRow > 1 ? isRow : 2) - 1) * 20 + 50));
							// Multi-row sizes grow with each extra row, and values below 2 count
							// as 2. Example: 3 rows gives a 90dp tall item (50 + 2 × 20), a 70dp
							// icon area (50 + 2 × 10), and a 46 × 42dp icon (26 + 20, 30 + 12).
							DisplayUtil.setLayoutWidth2(viewHolderQuick.imgQuickParent, DisplayUtil.dip2px(this.mContext, ((isRow > 1 ? isRow : 2) - 1) * 10 + 50));
							DisplayUtil.setLayoutWidth2(viewHolderQuick.imgQuickMarquee, DisplayUtil.dip2px(this.mContext, ((isRow > 1 ? isRow : 2) - 1) * 10 + 26));
							DisplayUtil.setLayoutHeight2(viewHolderQuick.imgQuickMarquee, DisplayUtil.dip2px(this.mContext, ((isRow > 1 ? isRow : 2) - 1) * 6 + 30));
							viewHolderQuick.txt_more.setTextSize(13);
						}

						// With a single article the more button is hidden.
						if (realnewsListQuickNumber > 1) {
							viewHolderQuick.txtMoreQuick.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
							viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!ViewUtil.isFastDoubleClick()) {
										Intent intent = new Intent();
										Bundle mBundle = new Bundle();
										mBundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
										intent.putExtras(mBundle);
										intent.setClass(mContext, NewsColumnListActivity.class);
										mContext.startActivity(intent);
									}
								}
							});
						} else {
							//只有一条时隐藏更多按钮
							viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
						}
					} else {
						//普通快讯
						viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
						// Static list: the column name is cut to six characters and each tag to
						// three.
						viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);
						String cName = noticeColumn.getColumn().getColumnName();
						if (cName.length() > 6) {
							cName = cName.substring(0, 6);
						}

						//第一个标签
						String firstTag = noticeColumn.getList().get(0).getTag();
						// The list must hold at least one article, since its first entry is read
						// unconditionally.
						if (firstTag != null && firstTag.length() > 3) {
							firstTag = firstTag.substring(0, 3);
						}


						viewHolderQuick.vQuickTop.setVisibility(View.VISIBLE);
						viewHolderQuick.tvQuickTitle.setText(cName);
						if (themeData.themeGray == 1) {
							viewHolderQuick.vQuickTitle.setBackgroundColor(this.mContext.getResources().getColor(R.color.one_key_grey));
						} else {
							viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
						}


						//条数不少于3条
						if (noticeColumn.getColumn().getArticleSize() >= 3) {
							// getArticleSize decides how many slots show (3, 2 or 1), and the list
							// must hold at least that many entries.
							viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
							viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
							viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);

							viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
							viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
							viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());

							viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null
									|| noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);
							viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() == null
									|| noticeColumn.getList().get(1).getTag().equals("") ? View.GONE : View.VISIBLE);
							viewHolderQuick.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() == null
									|| noticeColumn.getList().get(2).getTag().equals("") ? View.GONE : View.VISIBLE);

							String secondTag = noticeColumn.getList().get(1).getTag();
							String thirdTag = noticeColumn.getList().get(2).getTag();

							if (secondTag != null && secondTag.length() > 3) {
								secondTag = secondTag.substring(0, 3);
							}
							if (thirdTag != null && thirdTag.length() > 3) {
								thirdTag = thirdTag.substring(0, 3);
							}
							viewHolderQuick.tvQuickTag1.setText(firstTag);
							viewHolderQuick.tvQuickTag2.setText(secondTag);
							viewHolderQuick.tvQuickTag3.setText(thirdTag);


							viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Gson gson = new Gson();
									String json = gson.toJson(noticeColumn.getList().get(1));
									HashMap<String, String> columnsMap = beanToJson(json);
									if (columnsMap != null) {
										itemClick(null, columnsMap);
									}
								}
							});
							viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Gson gson = new Gson();
									String json = gson.toJson(noticeColumn.getList().get(2));
									HashMap<String, String> columnsMap = beanToJson(json);
									if (columnsMap != null) {
										itemClick(null, columnsMap);
									}
								}
							});
							viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!ViewUtil.isFastDoubleClick()) {
										Intent intent = new Intent();
										Bundle mBundle = new Bundle();
										mBundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
										intent.putExtras(mBundle);
										intent.setClass(mContext, NewsColumnListActivity.class);
										mContext.startActivity(intent);
									}
								}
							});

							if (themeData.themeGray == 1) {
								viewHolderQuick.tvQuickTag1.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
								viewHolderQuick.tvQuickTag2.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
								viewHolderQuick.tvQuickTag3.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
								// Tag backgrounds must be GradientDrawable; their 1px stroke takes
								// the grey or theme colour.
								GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
								myGrad.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

								GradientDrawable myGrad1 = (GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground();
								myGrad1.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

								GradientDrawable myGrad2 = (GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground();
								myGrad2.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

							} else {
								viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
								viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
								GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
								myGrad.setStroke(1, Color.parseColor(themeData.themeColor));

								GradientDrawable myGrad1 = (GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground();
								myGrad1.setStroke(1, Color.parseColor(themeData.themeColor));

								GradientDrawable myGrad2 = (GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground();
								myGrad2.setStroke(1, Color.parseColor(themeData.themeColor));
							}
						} else {
							viewHolderQuick.layQuickMore.setVisibility(View.GONE);
							viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
							//两条消息
							if (noticeColumn.getColumn().getArticleSize() == 2) {
								String secondTag = noticeColumn.getList().get(1).getTag();
								if (secondTag != null && secondTag.length() > 3) {
									secondTag = secondTag.substring(0, 3);
								}
								viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
								viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
								viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());

								viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null
										|| noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);

								viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() == null
										|| noticeColumn.getList().get(1).getTag().equals("") ? View.GONE : View.VISIBLE);

								viewHolderQuick.tvQuickTag1.setText(firstTag);
								viewHolderQuick.tvQuickTag2.setText(secondTag);


								viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Gson gson = new Gson();
										String json = gson.toJson(noticeColumn.getList().get(1));
										HashMap<String, String> columnsMap = beanToJson(json);
										if (columnsMap != null) {
											itemClick(null, columnsMap);
										}
									}
								});

								if (themeData.themeGray == 1) {
									viewHolderQuick.tvQuickTag1.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
									viewHolderQuick.tvQuickTag2.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
									GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
									myGrad.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

									GradientDrawable myGrad1 = (GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground();
									myGrad1.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

								} else {
									viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
									viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
									GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
									myGrad.setStroke(1, Color.parseColor(themeData.themeColor));

									GradientDrawable myGrad1 = (GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground();
									myGrad1.setStroke(1, Color.parseColor(themeData.themeColor));
								}
							} else {
								if (noticeColumn.getColumn().getArticleSize() == 1) {
									//只有一条消息
									viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
									viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
									viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null
											|| noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);
									viewHolderQuick.tvQuickTag1.setText(firstTag);
									if (themeData.themeGray == 1) {
										viewHolderQuick.tvQuickTag1.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
										GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
										myGrad.setStroke(1, this.mContext.getResources().getColor(R.color.one_key_grey));

									} else {
										viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
										GradientDrawable myGrad = (GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground();
										myGrad.setStroke(1, Color.parseColor(themeData.themeColor));

									}
								}
							}
						}

						// The first entry's click is attached for every static list size.
						viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Gson gson = new Gson();
								String json = gson.toJson(noticeColumn.getList().get(0));
								HashMap<String, String> columnsMap = beanToJson(json);
								if (columnsMap != null) {
									itemClick(null, columnsMap);
								}
							}
						});
					}
				}
				break;
			}
			// Special (topic) header row. It re-resolves dialogColor and rewrites the adapter-wide
			// read-count, live-count and publish-time flags from the topic's own showColRead and
			// showColPubTime, so every row bound after it uses those values.
			case 19: {
				if (specialJson != null) {
					//专题
					final NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
					String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
					String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
					if (themeData.themeGray == 1) {
						dialogColor = this.mContext.getResources().getColor(R.color.one_key_grey);
					} else {
						if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
							dialogColor = Color.parseColor(themeData.themeColor);
						} else {
							dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
						}
					}
					viewHolderSpecial.imgBj.setBackgroundColor(dialogColor);

					// Same precedence as showColReadPubTimeRefresh, except that the column rule
					// uses the topic's settings.
					if (themeData != null && themeData.isHideAllReadCount) {
						//全局隐藏阅读数
						isShowReadCount = false;
						isShowLiveReadCount = false;
					} else {
						if (themeData != null && !themeData.isHideAllReadCount) {
							if (columnEntity != null && columnEntity.showColRead != null && columnEntity.showColRead.equals("1")) {
								//栏目隐藏阅读数
								isShowReadCount = false;
								isShowLiveReadCount = false;
							} else {
								//后台配置为0时不显示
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
								//接口没有关闭显示时显示阅读数
								isShowReadCount = !hideReadCountFromServer;
							}

							if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
								isShowLiveReadCount = false;
							} else {
								isShowLiveReadCount = !hideReadCountFromServer;
							}
						}
					}

					String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
					//发布时间显示
					if (themeData != null && themeData.isHideAllPublishDate) {
						isShowPublishTime = false;
					} else {
						if (themeData != null && !themeData.isHideAllPublishDate) {
							if (columnEntity != null && columnEntity.showColPubTime != null && columnEntity.showColPubTime.equals("1")) {
								isShowPublishTime = false;
							} else {
								if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
									isShowPublishTime = false;
								} else {
									isShowPublishTime = true;
								}
							}
						} else {
							if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
								isShowPublishTime = false;
							} else {
								isShowPublishTime = true;
							}
						}
					}
					if (columnEntity != null) {
						// tvSpecialNum stays visible only when the row has specialSub and
						// specialAllNum is above 1; every other case hides it.
						if (specialSub != null && specialAllNum > 1) {
							viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
						} else {

							viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
							viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());

						}

						if (specialSub != null) {
							viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
							if (themeData.themeGray == 1) {
								viewHolderSpecial.tvSpecialNum.setTextColor(this.mContext.getResources().getColor(R.color.one_key_grey));
							} else {
								viewHolderSpecial.tvSpecialNum.setTextColor(dialogColor);
							}
						} else {
							viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
							viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
						}
						// INVISIBLE rather than GONE keeps the title row's spacing when there is
						// no more link.
						viewHolderSpecial.tvSpecialMore.setVisibility(columnEntity.hasMore ? View.VISIBLE : View.INVISIBLE);

						//点击专题更多按钮，跳转进入专题列表
						viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (!ViewUtil.isFastDoubleClick()) {
									Intent intent = new Intent();
									Bundle mBundle = new Bundle();
									mBundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
									intent.putExtras(mBundle);
									intent.setClass(mContext, NewsColumnListActivity.class);
									mContext.startActivity(intent);
								}
							}
						});
					}
				}
				break;
			}
			case 20: {
				// The existing SubHorizotalList is kept when three things hold: the gallery
				// already has a child, this row's recID equals the REC_ITEM_TAG saved on the
				// convertView, and no rebuild is pending. Otherwise a new list replaces it. recID
				// must be present, since equals is called on it.
				if (recSubList.size() > 0) {
					//已添加且数据未变化时不重新创建
					if (viewHolderRecSub.layoutGallery.getChildCount() >= 1 && this.dataList.get(position).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !refreshType20Flag) {

					} else {
						refreshType20Flag = false;
						// subShowMoreType and subShowMoreCid default to "0" when absent.
						String subShowMoreType = "0";
						String subShowMoreCid = "0";
						if (thisMap.containsKey("subShowMoreType")) {
							subShowMoreType = thisMap.get("subShowMoreType");
						}

						if (thisMap.containsKey("subShowMoreCid")) {
							subShowMoreCid = thisMap.get("subShowMoreCid");
						}

						SubHorizotalList subHorizotalList = new SubHorizotalList(activity, this.mContext, recName, recParentID,
								recSubList, 1, recTag, 1, subShowMoreType, subShowMoreCid);
						if (viewHolderRecSub.layoutGallery != null) {
							viewHolderRecSub.layoutGallery.removeAllViews();
						}
						if (viewHolderRecSub.layoutGallery.getChildCount() < 1) {
							viewHolderRecSub.layoutGallery.addView(subHorizotalList);
						}

					}

				} else {
					viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
				}
				break;
			}
			case 21: {
				// Shows the image of the first visible subscription, with holder_big_169 off Wi-Fi
				// and while loading.
				if (recSubList.size() > 0) {
					String pic = recSubList.get(0).getImgUrl();
					if (!themeData.isWiFi) {
						viewHolderSingSub.itemSingleSubTitleCiv.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.holder_big_169));

					} else {

						Glide.with(mContext).load(pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(viewHolderSingSub.itemSingleSubTitleCiv);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(viewHolderSingSub.itemSingleSubTitleCiv);
						}
					}
				}
				viewHolderSingSub.singleSubTv.setText(!StringUtils.isBlank(recName) ? recName : "");

				// Opens the first visible subscription's detail page: Subscribe_style 0 uses
				// SubDetailActivityK, anything else NewSubDetailActivityK. The logo URL gets a 480
				// × 480 resize, without webp for GIFs.
				viewHolderSingSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!ViewUtil.isFastDoubleClick()) {
							Intent intent = new Intent();
							intent.putExtra("cid", "" + recSubList.get(0).getColumnID());
							intent.putExtra("news_title", "" + recSubList.get(0).getColumnName());
							intent.putExtra("columnFullName", "" + recSubList.get(0).getColumnName());
							intent.putExtra("logourl", recSubList.get(0).getImgUrl().toString()
									+ ((recSubList.get(0).getImgUrl() != null && (recSubList.get(0).getImgUrl().toString().endsWith(".gif") || recSubList.get(0).getImgUrl().toString().endsWith(".GIF")))
									? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
									: "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
							final int Subscribe_style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
							if (Subscribe_style == 0) {
								Loger.d("zzz", "SubDetailActivityK得到订阅的样式值：" + Subscribe_style);
								//旧的样式
								intent.setClass(mContext, SubDetailActivityK.class);
							} else {
								Loger.d("zzz", "NewSubDetailActivityK得到订阅的样式值：" + Subscribe_style);
								//新样式
								intent.setClass(mContext, NewSubDetailActivityK.class);
							}

							if (VersionJudgeUtils.API16()) {
								mContext.startActivity(intent);

							} else {
								mContext.startActivity(intent);

							}
						}
					}
				});
				break;
			}
			case 22:
			case 25: {
				// Same reuse rule as type 20; types 22 and 25 share refreshType25Flag.
				if (recArticlesList.size() > 0) {
					//已添加且数据未变化时不重新创建
					if (viewHolderSingleSpecial.layoutGallery.getChildCount() >= 1 && this.dataList.get(position).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !refreshType25Flag) {

					} else {
						refreshType25Flag = false;

						if (viewHolderSingleSpecial.layoutGallery != null) {
							viewHolderSingleSpecial.layoutGallery.removeAllViews();
						}
						// The list receives the row's recommended articles, the live and activity
						// time keys, and the current read-count and publish-time flags.
						SingleSpecialHorizotalList subHorizotalList = new SingleSpecialHorizotalList(this.mContext, recName, recType, recParentID,
								recArticlesList, 0, recSubList, hideReadCountFromServer, recTag, livingKeyStartData, livingKeyEndData,
								thisMap, activeStartTime, isShowReadCount, isShowPublishTime, 1, column);
						viewHolderSingleSpecial.layoutGallery.addView(subHorizotalList);
					}

				} else {
					viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
				}
				break;
			}
			case 23: {
				// Same reuse rule as type 20, with refreshType23Flag.
				if (recSubList.size() > 0) {
					//已添加且数据未变化时不重新创建
					if (viewHolderMoreSpecial.layoutGallery.getChildCount() >= 1 && this.dataList.get(position).get("recID").equals(convertView.getTag(R.id.REC_ITEM_TAG)) && !refreshType23Flag) {

					} else {
						refreshType23Flag = false;
						MoreSpecialHorizotalList subHorizotalList = new MoreSpecialHorizotalList(activity, this.mContext, "1", recName, recParentID,
								recSubList, 1, recTag, 1);
						if (viewHolderMoreSpecial.layoutGallery != null) {
							viewHolderMoreSpecial.layoutGallery.removeAllViews();
						}
						if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
							viewHolderMoreSpecial.layoutGallery.addView(subHorizotalList);
						}
					}
				} else {
					viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
				}
				break;
			}
			case 24: {
				//订阅推荐
				viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
				// Subscription recommendation: the header shows the first visible subscription.
				// The article section stays hidden unless recArticles has an entry.
				if (recSubList.size() > 0) {
					final RecSubColumn.RecSubsBean recSubsBean = recSubList.get(0);
					viewHolderOneSubRec.subColItemNameIv.setText(recSubsBean.getColumnName());
					viewHolderOneSubRec.subColItemDesIv.setText(recSubsBean.getDescription());
					final String imgUrl = recSubsBean.getImgUrl();
					if (!StringUtils.isBlank(imgUrl)) {
						final ViewHolderOneSubRec localViewHolderOneSubRec = viewHolderOneSubRec;
						if (!themeData.isWiFi) {
							//移动网络下
							localViewHolderOneSubRec.subColItemIv.setImageDrawable(drawable11);

						} else {
							String thourlStr = imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")))
									? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
									: "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");

							// Glide delivers to a SimpleTarget, which sets the drawable on the
							// circular image view when it is ready.
							SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
								@Override
								public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
									localViewHolderOneSubRec.subColItemIv.setImageDrawable(resource);
								}
							};
							Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(simpleTarget);
							if (themeData.themeGray == 1) {
								ColorFilterUtils.setImageView2Gray(localViewHolderOneSubRec.subColItemIv);
							}

						}
					}
					//订阅按钮
					GradientDrawable drawable = (GradientDrawable) viewHolderOneSubRec.subColItemDyIv.getBackground();
					// Button text, colour and stroke follow the bean's isIsSubscribed: grey
					// "subscribed", or theme-coloured "subscribe".
					if (recSubsBean.isIsSubscribed()) {
						//已订阅
						viewHolderOneSubRec.subColItemDyIv.setText(this.mContext.getResources().getString(R.string.sub_ydy));
						viewHolderOneSubRec.subColItemDyIv.setTextColor(this.mContext.getResources().getColor(R.color.text_color_999));
						drawable.setStroke(DisplayUtil.dip2px(this.mContext, 1), this.mContext.getResources().getColor(R.color.text_color_aaa));
						viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(drawable);
					} else {
						//未订阅
						viewHolderOneSubRec.subColItemDyIv.setText(this.mContext.getResources().getString(R.string.sub_jdy));
						viewHolderOneSubRec.subColItemDyIv.setTextColor(dialogColor);
						drawable.setStroke(DisplayUtil.dip2px(this.mContext, 1), dialogColor);
						viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(drawable);
					}

					viewHolderOneSubRec.subColItemDyRv.setRippleColor(dialogColor, 0);

					//订阅按钮的点击
					final ViewHolderOneSubRec finalViewHolderOneSubRec1 = viewHolderOneSubRec;
					viewHolderOneSubRec.subColItemDyIv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Logged-out users get the one-key login. Third-party accounts (uType
							// above 0) without a phone must bind one first when isMustBingPhone is
							// set. Otherwise an app token is fetched and the request is signed and
							// posted. type is "1" to subscribe and "0" to unsubscribe, read from
							// the bean at click time.
							if (ReaderApplication.getInstace().isLogins) {
								//获取用户信息
								Account account = ReaderApplication.getInstace().getAccountInfo();
								if (account != null) {
									if (account.getuType() > 0 && StringUtils.isBlank(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
										//第三方登录的必须绑定手机号
										Bundle bundle = new Bundle();
										bundle.putBoolean("isBingPhone", true);//绑定手机号
										bundle.putBoolean("isChangePhone", false);//不需要验证原手机号
										new OneKeyLoginCommon(NewsAdapter.this.activity, NewsAdapter.this.mContext, bundle, true);
										return;
									}
								}
								final String uid = String.valueOf(account.getUid());//用户id
								final String cid = String.valueOf(recSubsBean.getColumnID());//当前栏目id
								final String type = recSubsBean.isIsSubscribed() ? "0" : "1";//0=取消订阅 1=订阅
								TokenUtils.getDeviceID();
								final HashMap<String, String> params = new HashMap<>();
								try {
									BaseService.getInstance().getAppToken(new CallBackListener<String>() {
										@Override
										public void onStart() {

										}

										@Override
										public void onSuccess(String token) {
											// All header values come from one
											// getRequestHeadersAndParams call, so the nonce and
											// deviceID used in the sign are the same ones that
											// decrypt the response.
											final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
											final String nonce = headers.get("nonce");
											final String deviceID = headers.get("deviceID");
											final String resVersion = headers.get("resVersion");
											String sign = null;
											try {
												// The sign is AESCrypt.encrypt with
												// StringUtils.getAppStr(token, path) as its first
												// argument. The second is tenant, nonce, timeStamp,
												// version, appVersion, resVersion, uid, cid, type,
												// deviceID and source, concatenated in that order;
												// changing the order or any value changes the sign.
												// A failure leaves sign null.
												sign = AESCrypt.encrypt(StringUtils.getAppStr(token, "/subscribe/subColFollowDy"),
														headers.get("tenant") + nonce + headers.get("timeStamp")
																+ headers.get("version") + headers.get("appVersion") + resVersion
																+ uid + cid + type
																+ headers.get("deviceID") + headers.get("source").toString());
											} catch (Exception e) {
												e.printStackTrace();
											}
											//订阅的参数
											HashMap<String, String> mhashParams = new HashMap<>();
											mhashParams.put("sid", "YOUR_SITE_ID");
											mhashParams.put("cid", cid);
											mhashParams.put("uid", uid);
											mhashParams.put("type", type);
											mhashParams.put("deviceID", headers.get("deviceID").toString());
											mhashParams.put("source", headers.get("source").toString());
											mhashParams.put("sign", sign);

											BaseService.getInstance().simplePostRequestWithToken("https://api.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollowDy?", mhashParams,
													headers, nonce, token, new CallBackListener<String>() {

														@Override
														public void onStart() {

														}

														@Override
														public void onSuccess(String result) {
															if (!StringUtils.isBlank(result)) {
																// The response is decrypted with
																// StringUtils.getAESKey from the same nonce and
																// deviceID before parsing.
																final FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(StringUtils.getAESKey(nonce, deviceID, result));
																if (subFolBean != null && subFolBean.getCids() != null) {
																	//订阅的数量可能有多个
																	for (int i = 0; i < subFolBean.getCids().size(); i++) {
																		// For each successful cid the button flips according
																		// to the response type, a toast shows the message,
																		// and two sticky EventBus events announce the
																		// change. Failures toast the returned message or a
																		// default text.
																		if (subFolBean.getCids().get(i).isSuccess()) {
																			if (subFolBean.getType().equals("0")) {
																				//取消订阅成功
																				finalViewHolderOneSubRec1.subColItemDyIv.setText(mContext.getResources().getString(R.string.sub_jdy));
																				finalViewHolderOneSubRec1.subColItemDyIv.setTextColor(dialogColor);
																				GradientDrawable drawable = (GradientDrawable) finalViewHolderOneSubRec1.subColItemDyIv.getBackground();
																				drawable.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
																				finalViewHolderOneSubRec1.subColItemDyIv.setBackgroundDrawable(drawable);
																				recSubList.get(i).setIsSubscribed(false);
																			} else {
																				//订阅成功
																				finalViewHolderOneSubRec1.subColItemDyIv.setText(mContext.getResources().getString(R.string.sub_ydy));
																				finalViewHolderOneSubRec1.subColItemDyIv.setTextColor(NewsAdapter.this.mContext.getResources().getColor(R.color.text_color_999));
																				GradientDrawable drawable = (GradientDrawable) finalViewHolderOneSubRec1.subColItemDyIv.getBackground();
																				drawable.setStroke(DisplayUtil.dip2px(NewsAdapter.this.mContext, 1), NewsAdapter.this.mContext.getResources().getColor(R.color.text_color_aaa));
																				finalViewHolderOneSubRec1.subColItemDyIv.setBackgroundDrawable(drawable);
																				recSubList.get(i).setIsSubscribed(true);
																			}
																			ToastUtils.show("" + subFolBean.getCids().get(i).getMsg());
																			//通知其他地方订阅状态已变化
																			EventBus.getDefault().postSticky(new MessageEvent.SubRecStateMessEvent(type, true));
																			EventBus.getDefault().postSticky(new MessageEvent.FreshListME(true, subFolBean.getCids().get(i).getCid(), subFolBean.getType()));

																		} else {
																			ToastUtils.show(!StringUtils.isBlank(subFolBean.getCids().get(i).getMsg()) ? subFolBean.getCids().get(i).getMsg() : "订阅失败");
																		}
																	}
																}
															}
														}

														@Override
														public void onFail(String result) {

														}
													});
										}

										@Override
										public void onFail(String result) {

										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {
								//弹出登录框
								new OneKeyLoginCommon(activity, mContext, null);
							}
						}

					});
					// The subscription header opens the same detail page as type 21.
					viewHolderOneSubRec.subColItemClick.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!ViewUtil.isFastDoubleClick()) {
								Intent intent = new Intent();
								intent.putExtra("cid", "" + recSubsBean.getColumnID());
								intent.putExtra("news_title", "" + recSubsBean.getColumnName());
								intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
								intent.putExtra("logourl", imgUrl.toString()
										+ ((imgUrl != null && (imgUrl.toString().endsWith(".gif") || imgUrl.toString().endsWith(".GIF")))
										? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
										: "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
								final int Subscribe_style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
								if (Subscribe_style == 0) {
									//旧的样式
									intent.setClass(mContext, SubDetailActivityK.class);
								} else {
									//新样式
									intent.setClass(mContext, NewSubDetailActivityK.class);
								}

								if (VersionJudgeUtils.API16()) {
									mContext.startActivity(intent);

								} else {
									mContext.startActivity(intent);

								}
							}
						}
					});


					if (recArticlesList.size() > 0) {
						//订阅推荐的整体布局显示
						viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
						// Only the first recommended article is shown.
						RecSubColumn.RecArticlesBean recArticlesBean = recArticlesList.get(0);
						String pubdate = recArticlesBean.getPublishTime();
						if (pubdate != null && !pubdate.equals("")) {
							viewHolderOneSubRec.tvNewsItemPublishTime.setText(DateUtils.transRelativeTime(pubdate));
						}

						//文章标题
						final String title1 = StringUtils.formatString(recArticlesBean.getTitle(), mContext);
						// The read state is looked up by the article's fileID, as for list rows.
						viewHolderOneSubRec.tvNewsItemTitle.setText(title1);
						if (ReadStatusHelper.isRead(this.mContext, recArticlesBean.getFileID())) {
							viewHolderOneSubRec.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.dark_gray));
						} else {
							viewHolderOneSubRec.tvNewsItemTitle.setTextColor(this.mContext.getResources().getColor(R.color.new_list_text_color_nomal));
						}


						// The click map is parsed from the raw recArticles JSON with fastjson
						// rather than built from the bean.
						String substr = thisMap.get("recArticles");
						// The recArticles JSON array is parsed and its first element is used.
						HashMap<String, String> recArticle = JSON.parseArray(substr, HashMap.class).get(0);
						// position here is the dataList index, which becomes curArticlePosition on
						// tap.
						viewHolderOneSubRec.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewItemOnClickListener(viewHolderOneSubRec.tvNewsItemTitle, recArticle, position));
						//标题超过4行时手动截断并加省略号
						final ViewHolderOneSubRec finalViewHolderOneSubRec = viewHolderOneSubRec;
						final boolean[] isSetedLines = {false};
						// Runs after the first layout, removes itself, and cuts titles longer than
						// four lines. Example: if the fourth line ends at character 60, the text
						// becomes the first 56 characters plus "...". The shared flag makes sure
						// only one of this listener and the immediate check below applies the cut.
						viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (!isSetedLines[0]) {
									ViewTreeObserver obs = finalViewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver();
									obs.removeGlobalOnLayoutListener(this);
									if (finalViewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
										//留出放置省略号的位置
										int size = finalViewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3);
										String text = title1.subSequence(0, size - 4) + "...";
										finalViewHolderOneSubRec.tvNewsItemTitle.setText(text);
									}
									isSetedLines[0] = true;
								}
							}
						});

						//已有布局时直接处理，仅设置一次
						if (viewHolderOneSubRec.tvNewsItemTitle.getLayout() != null && !isSetedLines[0]) {
							if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
								int size = viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3);
								String text = title1.subSequence(0, size - 4) + "...";
								viewHolderOneSubRec.tvNewsItemTitle.setText(text);
							}
							isSetedLines[0] = true;
						}
						// All three image sections start hidden, and at most one is shown.
						viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
						viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
						viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
						// bigPic 0 shows three images when all three pictures exist or the article
						// is a gallery (articleType 1), else the left image when pic1 exists, else
						// no image.
						if (recArticlesBean.getBigPic() == 0) {
							//非大图文章
							if ((!StringUtils.isBlank(recArticlesBean.getPic1())
									&& !StringUtils.isBlank(recArticlesBean.getPic2())
									&& !StringUtils.isBlank(recArticlesBean.getPic3()))
									|| recArticlesBean.getArticleType() == 1) {
								//使用三张图
								setImageByUrl(recArticlesBean.getPic1(), viewHolderOneSubRec.saImgNewsRoundImage1);
								setImageByUrl(recArticlesBean.getPic2(), viewHolderOneSubRec.saImgNewsRoundImage2);
								setImageByUrl(recArticlesBean.getPic3(), viewHolderOneSubRec.saImgNewsRoundImage3);
								viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

							} else if (!StringUtils.isBlank(recArticlesBean.getPic1())) {
								setImageByUrl(recArticlesBean.getPic1(), viewHolderOneSubRec.flNewsListNomalLeftRoundImage);
								viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
							}

						} else {
							//设置大图
							int sizeScale = 5;
							// Big article image: bigPic 2 gives scale 3 (720 × 240) and other
							// non-zero values give 5 (720 × 405). The image is centre-cropped,
							// then rounded with radius 5 by GlideRoundTransform.
							if (recArticlesBean.getBigPic() == 2) {
								sizeScale = 3;
							}

							viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));
							viewHolderOneSubRec.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
							viewHolderOneSubRec.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
							if (!StringUtils.isBlank(recArticlesBean.getPic1())) {
								String thourlStr = recArticlesBean.getPic1() + ((recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF")))
										? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
										: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")
										: (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
										: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"));


								if (!themeData.isWiFi) {
									viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? this.drawable31
											: this.drawable169);
								} else {

									Glide.with(mContext).load(thourlStr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
											placeholder(sizeScale == 3 ? drawable31 : drawable169).
											error(sizeScale == 3 ? drawable31 : drawable169)
											.transform(new CenterCrop(), new GlideRoundTransform(this.mContext, 5)).into(viewHolderOneSubRec.imgNewsListItemBigRivImage);
									if (themeData.themeGray == 1) {
										ColorFilterUtils.setImageView2Gray(viewHolderOneSubRec.imgNewsListItemBigRivImage);
									}
								}
							} else {
								viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? this.drawable31
										: this.drawable169);
							}
							viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
						}

					}
				}
				break;
			}
			case 26: {
				//评论推荐
				if (thisMap.containsKey("recArticles")) {
					// Comment recommendation: recArticles holds comments here. The title falls
					// back to "推荐评论" when recName is missing.
					viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
					final List<RecCommentsBean> commentsList = RecCommentsBean.arrayListBeanFromData(thisMap.get("recArticles"));

					viewHolderRecComments.rec_comments_title.setText(thisMap.containsKey("recName") ? thisMap.get("recName") : "推荐评论");
					viewHolderRecComments.rec_comments_title.setTextColor(this.dialogColor);
					Drawable drawable2 = this.mContext.getResources().getDrawable(R.drawable.rec_border_color_bg);
					//边框使用主题色
					drawable2.setColorFilter(this.dialogColor, PorterDuff.Mode.SRC_IN);
					viewHolderRecComments.linearlayout_1.setBackgroundDrawable(drawable2);

					// The flipper is fixed at 142dp high with padding and is rebuilt from scratch
					// on each bind.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
					layoutParams.height = DisplayUtil.dip2px(mContext, 142);
					viewHolderRecComments.rec_comments_flipper_1.setPadding(DisplayUtil.dip2px(mContext, 18), DisplayUtil.dip2px(mContext, 24), DisplayUtil.dip2px(mContext, 20), 0);
					viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(layoutParams);
					viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
					for (View commentsView : getFlipperView(commentsList)) {
						viewHolderRecComments.rec_comments_flipper_1.addView(commentsView);
					}
					// Flips every 3000ms with fade animations, and starts only when there is more
					// than one comment.
					viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000);
					viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.flipper_fade_in));
					viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.flipper_fade_out));
					if (commentsList.size() > 1)
						viewHolderRecComments.rec_comments_flipper_1.startFlipping();

					//点击当前显示的评论进入文章
					final ViewHolderRecComments finalViewHolderRecComments = viewHolderRecComments;
					final int finalPosition1 = position;
					viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (commentsList != null && commentsList.size() > 0) {
								// Flipper children were added in list order, so the displayed
								// child index is also the comment's index in commentsList.
								int displayedChild = finalViewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
								final HashMap<String, String> map = new HashMap<>();
								map.put("fileID", "" + commentsList.get(displayedChild).getFileID());
								map.put("title", "" + commentsList.get(displayedChild).getTitle());
								map.put("articleType", "" + commentsList.get(displayedChild).getArticleType());
								map.put("discussClosed", "" + commentsList.get(displayedChild).getDiscussClosed());
								map.put("content", "" + commentsList.get(displayedChild).getContent());
								map.put("column_id", "" + commentsList.get(displayedChild).getColumnID());
								setCurArticleHashMap(map);
								setCurArticlePosition(finalPosition1);
								//设置是否点击进入详情
								NewsViewPagerFragment.isClickNewDetail = true;
								itemClick(null, map);
							}
						}
					});

				} else {
					viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
		}

		//专题类条目记录推荐ID，用于判断是否需要刷新
		if (type == 25 || type == 22 || type == 23 || type == 20) {
			// The recID saved on the view is what the reuse check for these types compares on the
			// next bind.
			if (position >= 0 && position < this.dataList.size()) {
				final String getReID = this.dataList.get(position).get("recID");
				convertView.setTag(R.id.REC_ITEM_TAG, getReID);
			}

		}
		//点击事件处理
		if (convertView != null && this.dataList.size() > position && type != 26) {
			// Every type except 26 gets the generic row click (type 16 returned earlier). It
			// captures the dataList row and index at bind time.
			convertView.setOnClickListener(new NewItemOnClickListener(tv_new_title, this.dataList.get(position), position));
		}


		return convertView;
	}

    /**
     * Inflates one item view per comment, in list order, so a ViewFlipper child index equals the
     * comment's index. The content is fixed at 42dp high, and names longer than ten characters are
     * cut to ten plus "...". The original-title line is capped at 210dp wide, and the "see" text
     * takes the current bind's theme colour.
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
            lp3.height = DisplayUtil.dip2px(mContext, 42);
            recommend_top_content.setLayoutParams(lp3);

            //绑定数据
            RecCommentsBean recCommentsBean = hulianwang.get(i1);
            recommend_top_content.setText(recCommentsBean.getContent());
            String userName = recCommentsBean.getUserName();
            // E.g. a twelve-character name keeps its first ten characters followed by "...".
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
     * True when the row has both activity times, both vote times, or is a live article
     * (articleType "6") whose bigPic is not "0". An empty map gives false. Live rows must carry
     * bigPic, since equalsIgnoreCase is called on it.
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
     * Reads the "login" entry from ACache and parses it into an Account. Returns null when nothing
     * is cached or the value is blank.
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
     * Creates a new player in the holder's player_layout and records the holder. It configures
     * cache, aspect-fit scaling, manual start, no gestures, and a centre play button and title on
     * the control view. Listeners stop audio when playback starts, keep the progress bar in step,
     * restore the cover on completion, and destroy the player if the activity is gone once it is
     * prepared. Callers run stopLastPlayer first and setPlaySource after.
     */
    private void initBraviZo(final ViewHolderBig holder, String title) {
        lastPlayerViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //设置播放源
        ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray == 1, "");
        // Any previous player view in this layout is removed, so the new one is the only child.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player);
        if (holder.player_layout.getVisibility() != View.VISIBLE)
            holder.player_layout.setVisibility(View.VISIBLE);
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null)
            return;
        // Keeps the screen awake while this player view is shown.
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        String absolutePath = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext());
        String savePath = absolutePath + "/video_save_cache";
        // Playback is cached under video_save_cache in the app's storage; the numeric limits are
        // passed to setPlayingCache as given.
        ali_player.setPlayingCache(true, savePath, 60 * 60, 300);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Auto-play is off; playback starts from the control view's centre play button enabled
        // below.
        ali_player.setAutoPlay(false);
        ali_player.setOpenGesture(false);
        if (ali_player.getmControlView() != null) {
            //关闭双击事件
            ali_player.getmControlView().isOpenSmallBack(false);
            //显示中心播放键
            ali_player.getmControlView().isShowCenterPlayBtn(true);
            ali_player.getmControlView().setTitleTxt(title);
        }
        // Grey mode swaps in the grey seekbar drawable. Otherwise, on API 21+, the progress is
        // tinted with the theme colour.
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
                // If the activity was destroyed by the time the source is prepared (checked on API
                // 17+), the player is hidden on API 26+ and destroyed; otherwise it is made
                // visible.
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
                // The bar's maximum is the media duration, in the same unit as the positions
                // reported to mOutPlayerInfoListener.
                if (ali_player.getCurrentMediaInfo() != null) {
                    int d = ali_player.getCurrentMediaInfo().getDuration();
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
                    // Completion restarts the return-home countdown when that monitor is enabled,
                    // then puts the cover back and hides the player and progress bar.
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer.getInstance(
                            ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();

                }
                Loger.d("小窗视频", "onCompletion=====播放结束");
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
                // Brightness changes go to the host window when the activity is a BaseActivity,
                // and to the player itself.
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
                // The control reports volume as a percentage, e.g. 50 becomes 0.5.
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
                // Positions beyond the duration are ignored; otherwise the bar follows playback.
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
                    // While the cover is showing, the progress bar is left alone; otherwise it
                    // shows whenever the controls are visible.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;

                    holder.bottom_progress_bar2.setVisibility(isConsHiden ? View.GONE : View.VISIBLE);
                }
            });

            ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // In full screen, back returns to the small mode; in small mode it does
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

    /**
     * The current inline player, or null when nothing is playing.
     */
    public AliyunVodPlayerView getBraviZo() {
        return ali_player;
    }
    /**
     * True only while a player exists and reports isPlaying.
     */
    public boolean isCurVideoPlaying(){
        if (ali_player != null && ali_player.isPlaying()) {
            return true;
        }else{
            return false;
        }
    }
    /**
     * Anchor views saved when playback last started in a row; stopLastPlayer does not clear them.
     */
    public View getBottomAnchorView() {
        return anChorView;
    }

    public View getTopAnchorView() {
        return TopAnChorView;
    }

    /**
     * dataList index of the last started video; stopLastPlayer leaves it unchanged.
     */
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
            // The passed player replaces ali_player and becomes the layout's only child.
            lastPlayerViewHolder.player_layout.removeAllViews();
            lastPlayerViewHolder.player_layout.addView(ali_player);

        }
    }

    /**
     * 销毁播放器
     */
    public void stopLastPlayer() {
        // Restores the recorded row's cover, hides the player view on API 26+, destroys and drops
        // the player, and clears the holder. With no recorded holder it does nothing, so repeated
        // calls are harmless.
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
     * Loads video_url into the given player. It hides the picture and controls, builds a titled
     * UrlSource, applies the network timeout and retry, and calls setLocalSource with false. Then
     * it posts VideoPlayMessageEvent on the default EventBus. A null player returns at once.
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
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        bravizo.setLocalSource(urlSource, false);
        EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(true, ""));
    }


    /**
     * Loads a centre-cropped thumbnail with the three-image resize suffix (the GIF variant for
     * .gif and .GIF) and drawableThree as placeholder. Off Wi-Fi only the placeholder is set.
     */
    private void setImageByUrl(String imgUrl, ImageView imgViewId) {
        imgViewId.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgViewId.setAdjustViewBounds(true);
        //设置展示的图片
        if (!themeData.isWiFi) {
            imgViewId.setImageDrawable(drawableThree);
        } else {
            Glide.with(mContext).load((imgUrl) + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? threeImageShowNormalRatioGif : threeImageShowNormalRatio)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableThree).into(imgViewId);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgViewId);
            }
        }
    }

    /**
     * Acts on the marquee of the most recently bound quick-news row, and does nothing before one
     * has been bound.
     */
    public void startMarqueeFlipping() {
        if (viewHolderQuick != null) {
            if (viewHolderQuick.quickMarquee != null) {
                viewHolderQuick.quickMarquee.startFlipping();
            }
        }
    }

    /**
     * Same target as startMarqueeFlipping; stopping an already stopped marquee is harmless.
     */
    public void stopMarqueeFlipping() {
        if (viewHolderQuick != null) {
            if (viewHolderQuick.quickMarquee != null) {
                viewHolderQuick.quickMarquee.stopFlipping();
            }
        }
    }

    //根据配置、主题和栏目设置刷新阅读数和发布时间的显示状态
    private void showColReadPubTimeRefresh() {
        // Read counts: theme hide-all wins, then the column's showColRead of "1", then a config
        // value of "0"; otherwise the counts show. hideReadCountFromServer only counts when
        // themeData is null. Example: theme present, showColRead "0", config "1" → both counts
        // shown.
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

        // Publish time uses the same precedence with isHideAllPublishDate and showColPubTime, and
        // ignores the server flag.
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

	/**
	 * Dispatches a tapped row by articleType. "4" with an ask start time goes to dealAsk; "0" to
	 * dealItemClick with the whole list; "2" video; "1" gallery; "3" special; other "4" rows to
	 * the ad handler. "6" is live, "7" goes to dealItemClick with the row's column, "8" ads by
	 * link type, and "16" political items. It writes the column path into the map as
	 * columnFullColumn and reports the click for analytics. Rows without articleType do nothing.
	 */
	private void itemClick(TextView textViewTitle,
			HashMap<String, String> data) {

		if (textViewTitle != null) {
			// 置灰文章名称
			textViewTitle.setTextColor(mContext.getResources().getColor(
					R.color.dark_gray));
		}
		int tempColumnID;
		String headerType = MapUtils.getString(data, "articleType");
		String askTime = data.get(askStartTime);
		if (headerType != null) {
			String nowColumnFullName = "";
			// columnFullName wins when set, else the column's full node name, else the empty
			// string.
			if (!StringUtils.isBlank(columnFullName)) {
				nowColumnFullName = columnFullName;
			} else if (!StringUtils.isBlank(column.getFullNodeName())) {
				nowColumnFullName = column.getFullNodeName();
			}
			data.put("columnFullColumn", nowColumnFullName);
			// A column_id in the row overrides the adapter's parent column id and must be numeric.
			// Only gallery, "7" and "16" rows use it.
			tempColumnID = thisParentColumnId;
			if (data.get("column_id") != null)
				tempColumnID = Integer.valueOf(data.get("column_id"));
			// The ask check must come before the plain "4" branch, which would otherwise take
			// these rows.
			if (headerType.equalsIgnoreCase("4") && askTime != null
					&& !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
				// 问政
				ActivityUtils.dealAsk(mContext, data);
			} else if (headerType.equalsIgnoreCase("0")) {
				ActivityUtils.dealItemClick(mContext, data, thisParentColumnId,
						audioListState, dataList, column);
			} else if (headerType.equalsIgnoreCase("2")) {
				ActivityUtils.dealVideoItemClick(mContext, data, column);
			} else if (headerType.equalsIgnoreCase("1")) {
				ActivityUtils.dealImageItemClick(mContext, data, tempColumnID);
			}else if (headerType.equalsIgnoreCase("3")) {
				ActivityUtils.dealSpecial(mContext, data);
			}else if (headerType.equalsIgnoreCase("4")) {
				ActivityUtils.dealAdItemClick(mContext,data,headerType,column);
			} else if (headerType.equalsIgnoreCase("6")) {
				ActivityUtils.dealLive(mContext, data, column);
			} else if (headerType.equals("7")) {
				ActivityUtils.dealItemClick(mContext, data, tempColumnID);
			} else if (headerType.equals("8")) { // 广告
				// adLinkType 1 opens an external link and 2 resolves an internal article; other
				// values do nothing.
				int adLinkType = MapUtils.getInteger(data, "adLinkType");
				if(adLinkType == 1){//外链
					if(!StringUtils.isBlank(data.get("contentUrl"))){
						// Links containing "duiba" open CreditActivity, with &uid= and the user's
						// id appended when an account is cached; the activity must be a
						// BaseActivity. Other links go through dealAdItemClick.
						if(data.get("contentUrl").toLowerCase().contains("duiba")){//积分商城广告
							Account account = ((BaseActivity)activity).getAccountInfo();
							String url = data.get("contentUrl");
							if(account != null) {
								url+="&uid="+account.getUid();
							}
							Intent i = new Intent(mContext,CreditActivity.class);
							i.putExtra("url",url);
							mContext.startActivity(i);
						}else{
							ActivityUtils.dealAdItemClick(mContext,data,headerType,column);
						}
					}
				}else if(adLinkType == 2)//内链
				{
					// Internal links: types 6 and 3 use articleLinkID as the id, and type 20 uses
					// it as the aid. E.g. with articleLinkID 12 and articleID 34, type 6 gives id
					// 12 and aid 34, while type 20 gives id 34 and aid 12. If no intent is
					// returned, nothing opens.
					int adArticleType = MapUtils.getInteger(data, "adArticleType");//稿件类型
					int articleLinkID = MapUtils.getInteger(data, "articleLinkID");
					int articleID = MapUtils.getInteger(data, "articleID");
					String title = MapUtils.getString(data, "title");
					String contentUrl = MapUtils.getString(data, "contentUrl");
					Bundle bundle = new Bundle();
					// 类型 3 和 6 使用 articleLinkID 作为 id
					bundle.putInt("id",(adArticleType==6 || adArticleType==3) ? articleLinkID:articleID);
					// 类型 20 使用 articleLinkID 作为 aid
					bundle.putInt("aid", adArticleType==20 ? articleLinkID:articleID);
					bundle.putString("ti",title);
					bundle.putInt("ty",adArticleType);
					bundle.putString("link",contentUrl);
					Intent intent = ((BaseActivity)activity).getActivityFromLinkType(bundle);
					if(intent!=null) {
						mContext.startActivity(intent);
					}
				}
			} else if (headerType.equals("16")) {
				// fileID must be numeric; a blank discussClosed counts as 0.
				ActivityUtils.PoliticalItemClick(mContext,
						MapUtils.getString(data, "sharePic"),
						Integer.valueOf(MapUtils.getString(data,"fileID")),
						StringUtils.isBlank(MapUtils.getString(data, "discussClosed"))?0:Integer.valueOf(MapUtils.getString(data, "discussClosed")),
						MapUtils.getString(data, "title"),MapUtils.getString(data,"content"),tempColumnID,false);
			}
			Loger.i("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-"
					+ data);

			// 统计文章点击量
			DataAnalysisService.getInstance().ArticalListItemClickEvent(
					nowColumnFullName, MapUtils.getString(data, "fileID"));
		}
	}

	/**
	 * 将 JSON 字符串解析为键值表
	 */
	private HashMap<String, String> beanToJson(String strJson) {

		// Copies each top-level JSON key into the map using toString. Nested objects become JSON
		// text, numbers their decimal form, and JSON null the text "null". A parse error is
		// printed and the map filled so far, possibly empty, is returned, so the result is never
		// null.
		HashMap<String, String> columnsMap = new HashMap<String, String>();

		try {
			// 将JSON的String 转成一个JSONObject对象
			JSONObject jsonObj = new JSONObject(strJson);

			Iterator iter = jsonObj.keys();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				String value = jsonObj.get(key).toString();
				columnsMap.put(key, value);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columnsMap;
	}

	public int getCurArticlePosition() {
		return curArticlePosition;
	}

	public void setCurArticlePosition(int positon) {
		this.curArticlePosition = positon;
	}

	public HashMap<String, String> getCurArticleHashMap() {
		return curArticleHashMap;
	}

	public void setCurArticleHashMap(HashMap model) {
		curArticleHashMap = model;
	}

	/**
	 * 获取活动、投票、问政、直播等的状态
	 */
	private HashMap<String, String> getLivingStatus(
			HashMap<String, String> data, String type) {
		// Returns an empty map when either time is blank or not in "yyyy-MM-dd HH:mm"; the current
		// time is cut to minutes the same way. livingStatus is "0" with showTime before the start,
		// "1" with showTime between start and end, and "2" without showTime after the end or when
		// both texts are equal. Example: start 10:00, end 11:00, now 10:30 → "1". Exactly at the
		// start or end minute livingStatus is "", which callers treat as no state.
		HashMap<String, String> livingStatusMap = new HashMap<String, String>();
		String livingStartData;
		String livingEndData;

		livingStartData = "";
		livingEndData = "";
		// The kind selects the key pair. "ask" is matched case-sensitively; the others ignore
		// case.
		if ("living".equalsIgnoreCase(type)) {
			livingStartData = data.get(livingKeyStartData);
			livingEndData = data.get(livingKeyEndData);
		} else if ("active".equalsIgnoreCase(type)) {
			livingStartData = data.get(activeStartTime);
			livingEndData = data.get(activeEndTime);
		} else if ("vote".equalsIgnoreCase(type)) {
			livingStartData = data.get(voteStartTime);
			livingEndData = data.get(voteEndTime);
		} else if ("ask".equals(type)) {
			livingStartData = data.get(askStartTime);
			livingEndData = data.get(askEndTime);
		}
		if (StringUtils.isBlank(livingStartData)
				|| StringUtils.isBlank(livingEndData)) {
			return livingStatusMap;
		}

		String startTimeStr = livingStartData;
		String endTimeStr = livingEndData;
		Loger.i("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr
				+ ",endTimeStr:" + endTimeStr);
		String livingStatus;
		Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(),
				"yyyy-MM-dd HH:mm");
		Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
		Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
		if (startTime == null || endTime == null) {
			return livingStatusMap;
		}
		if (endTime.after(startTime)) {
			if (currentTime.before(startTime)) {
				livingStatus = "0";
				String time = DateUtils.compressDataTime(null, currentTime,
						startTime);
				livingStatusMap.put("livingStatus", livingStatus);
				livingStatusMap.put("showTime", time);
				Loger.i("NewsAdapter", "NewsAdapter-sortLivingListData-1-"
						+ time);
			} else if (currentTime.after(startTime)
					&& currentTime.before(endTime)) {
				String time = DateUtils.compressDataTime(null, currentTime,
						endTime);
				livingStatus = "1";
				livingStatusMap.put("livingStatus", livingStatus);
				livingStatusMap.put("showTime", time);
			} else if (currentTime.after(endTime)) {
				livingStatus = "2";
				DateUtils.compressDataTime(null, currentTime,
						endTime);
				livingStatusMap.put("livingStatus", livingStatus);
			} else {
				livingStatus = "";
				livingStatusMap.put("livingStatus", livingStatus);
			}
		} else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
			livingStatus = "2";
			DateUtils.compressDataTime(null, currentTime, endTime);
			livingStatusMap.put("livingStatus", livingStatus);
		}
		return livingStatusMap;
	}


	/**
	 * Toggles a start reminder for a row that has not started. The start time is parsed once, when
	 * the listener is created, from the row's live start-time field. Adding schedules an alarm two
	 * minutes before it (start − 120000 ms) through ReminderHelper and stores the entry in
	 * ReminderDbHelper; removing deletes both. fileID and linkID must be numeric and the start
	 * time parseable, or the tap throws.
	 */
	public class NewLivingReminderOnClickListener implements View.OnClickListener {
		TextView tvNewsLivingReminder;
		HashMap<String, String> hashMap;
		Date startTime;

		public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap) {
			this.tvNewsLivingReminder = tvNewsLivingReminder;
			this.hashMap = hashMap;
			startTime = DateUtils.str2Date(hashMap.get(livingKeyStartData), "yyyy-MM-dd HH:mm");
		}

		@Override
		public void onClick(View v) {
			ReminderBean reminderBean = new ReminderBean();
			reminderBean.setFileId(Integer.valueOf(hashMap.get("fileID")));
			reminderBean.setLinkID(Integer.valueOf(hashMap.get("linkID")));
			reminderBean.setTitle(hashMap.get("title"));
			reminderBean.setAlarm(startTime.getTime());
			// Whether a reminder already exists for this fileID decides if the tap adds or removes
			// one, and the label flips to match.
			if (!ReminderHelper.checkReminder(mContext, Integer.valueOf(hashMap.get("fileID")))) {
				// 添加到提醒列表
				ReminderHelper.addReminder(mContext, reminderBean, (startTime.getTime() - 2 * 60 * 1000));
				ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
				tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
				ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
			} else {
				// 从提醒列表中取消
				ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
				ReminderHelper.removeReminder(mContext, reminderBean);
				tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
				ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
			}
		}
	}

	/**
	 * Holder for type 24: a subscription header (avatar, name, description, subscribe button) and
	 * one recommended article in single-image, three-image or big-image form.
	 */
	static class ViewHolderOneSubRec {
		@BindView(R.id.include_news_list_item_include_nomal)
		RelativeLayout includeNewsListItemIncludeNomal;
		@BindView(R.id.tv_news_item_publish_time)
		TypefaceTextView tvNewsItemPublishTime;
		@BindView(R.id.tv_news_item_title)
		TypefaceTextView tvNewsItemTitle;
		@BindView(R.id.img_news_list_item_big_riv_image)
		ImageView imgNewsListItemBigRivImage;
		@BindView(R.id.include_news_list_item_include_big_image)
		RatioFrameLayout includeNewsListItemIncludeBigImage;
		@BindView(R.id.fl_news_list_nomal_left_round_image)
		ImageView flNewsListNomalLeftRoundImage;
		@BindView(R.id.sub_col_item_iv)
		CircleImageView subColItemIv;
		@BindView(R.id.sub_col_item_name_iv)
		TypefaceTextView subColItemNameIv;
		@BindView(R.id.sub_col_item_des_iv)
		TypefaceTextView subColItemDesIv;
		@BindView(R.id.sub_col_item_dy_iv)
		TypefaceTextView subColItemDyIv;
		@BindView(R.id.sub_col_item_dy_rv)
		RippleView subColItemDyRv;
		@BindView(R.id.sub_col_item_click)
		LinearLayout subColItemClick;
		@BindView(R.id.news_list_item_one_subscribe_recommend_article)
		LinearLayout newsListItemOneSubscribeRecommendArticle;
		@BindView(R.id.news_list_item_one_subscribe_recommend_layout)
		LinearLayout newsListItemOneSubscribeRecommendLayout;
		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsRoundImage1;
		@BindView(R.id.sa_img_news_raf1)
		RoundAngleFrameLayout saImgNewsRaf1;
		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsRoundImage2;
		@BindView(R.id.sa_img_news_raf2)
		RoundAngleFrameLayout saImgNewsRaf2;
		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsRoundImage3;
		@BindView(R.id.sa_img_news_raf3)
		RoundAngleFrameLayout saImgNewsRaf3;
		@BindView(R.id.include_news_list_item_include_nomal_three_images)
		LinearLayout includeNewsListItemIncludeNomalThreeImages;
		@BindView(R.id.sa_img_news_raf)
		RoundAngleFrameLayout saImgNewsRaf;

		ViewHolderOneSubRec(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void StartHeaderScroll() {

	}
	public void StopHeaderScroll() {

	}

	/**
	 * 设置版权标签的样式并显示
	 */
	private void showAndSetCopyrightView(TextView tvNewsItemCopyright){

		GradientDrawable bgCopyright = new GradientDrawable();
		// Stroke is 0.5dp and the corner radius is 3dp. Grey mode (themeGray == 1) uses the fixed
		// grey; otherwise the theme color resolved at the start of the bind.
		bgCopyright.setStroke(
				DisplayUtil.dip2px(mContext, 0.5f),
				themeData.themeGray == 1 ?
						mContext.getResources().getColor(R.color.one_key_grey)
						: dialogColor);
		bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 3.0f));
		tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
		tvNewsItemCopyright.setTextColor(
				themeData.themeGray == 1 ?
						mContext.getResources().getColor(R.color.one_key_grey)
						: dialogColor);
		tvNewsItemCopyright.setVisibility(View.VISIBLE);
	}
    /**
     * Holder for types 1 and 3–6. Views with the 1 suffix belong to the three-image part and the
     * others to the single-image part. The new_style_images fields and three_img_stub are not
     * bound here; getView fills them the first time a row of this holder needs the new three-image
     * style.
     */
    static class ViewHolderNomal {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 图文标题
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1; // 直播标题

        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; // 图文左侧标签
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;// 直播左侧标签

        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;// 图文右侧图片标签
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;// 直播右侧图片标签

        @BindView(R.id.sa_img_news_image) // 图文右侧图片
        SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.sa_img_news_image_right) // 直播右侧图片
        SelfadaptionImageView saImgNewsImageRight;

        @BindView(R.id.tv_news_item_copyright) // 图文版权来源
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1) // 直播结束版权来源
        TextView tvNewsItemCopyright1;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;// 图文时间
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;// 直播时间

        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco; //评论图标

        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;

        @BindView(R.id.news_list_nomal_item_view)
        View viewNomalLine;

        @BindView(R.id.tv_news_living_reminder) //通知
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right) // 直播
        TextView tvNewsLivingReminderRight;

        /**
         * Root view of the row, used later to look up the ViewStub.
         */
        View parentView;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;//中部播放图标
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;//中部播放图标

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;//没图
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;//旧样式评论数量
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;//新样式评论数量

        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 视频长度

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage; //左侧图片
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage; //右侧图片

        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        //新样式三张图
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        /**
         * Null until first needed; after that it keeps the inflated stub's reference so visibility
         * can be toggled on reuse.
         */
        ViewStub three_img_stub;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }


   /**
    * Holder for type 2 (gallery rows), with the same lazy new-style stub as ViewHolderNomal.
    */
   static class ViewHolderImageNomal {
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.image_station)
        LinearLayout imageStation;

        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        //旧样式三张图
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        //新样式三张图
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;

        View parentView;

       ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }

    /**
     * Holder for types 7 and 9–15. Besides the big image and texts, it holds the inline-player
     * views that initBraviZo and stopLastPlayer switch between: the cover (video_top_layout and
     * small_player_layout), player_layout, and bottom_progress_bar2.
     */
    static class ViewHolderBig {
        @BindView(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;//中部播放图标

        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;


        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;

        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;


        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;

        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        /**
         * player_layout hosts the AliyunVodPlayerView while a video plays; small_player_layout
         * holds the cover with the play button.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        View parentView;

        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;
        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }


    /**
     * Holder for type 18, covering both the marquee layout and the static three-entry layout; each
     * bind shows only one of them.
     */
    static class ViewHolderQuick {
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;

        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;

        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;

        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;

        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;

        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;


        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 19, the topic header.
     */
    static class ViewHolderSpecial {

        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 16; its gallery receives a ViewPagerGridView.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 8 ads; layoutAdRatio takes its ratio from the ad's sizeScale.
     */
    static class ViewHolderAd {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
