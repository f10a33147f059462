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

/**
 * 新闻栏目列表适配器
 */
public class NewsAdapter extends BaseAdapter {

	private static class ViewHolderTop {
		NewHeaderView newHeaderView;
	}

	private static final String TAG = "NewsAdapter";
	private Context mContext;
	private Activity activity;
	public int topArticleNum;
	private String columnId = "&columnId=";
	public int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private int listThreeArticalImagePadding = 35;
	public ArrayList<NewColumn> newsSubColumnsList;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> listDataList = new ArrayList<HashMap<String, String>>();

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
	private AliyunVodPlayerView ali_player;
	boolean audioListState;
	private HashMap<String, String> curArticleHashMap;
	private int curArticlePosition;
	private int dialogColor;
	private ViewHolderBig lastPlayerViewHolder;
	private ViewHolderTop viewHolderTop;
	private int isBigMode = 0;
	private int showCols = 4;
	private int specialAllNum = 0;
	private int isflag = -1;

	// 栏目数据实体
	private Column column;
	private String leftImageShowNormalRatio;
	private String leftImageShowNormalRatioGif;
	private int leftImageShowNormalDrawable;
	private Drawable drawableLeft;

	HashMap<String, String> moreMap;
	private float listThreeArticalImageShowNormalRatio;

	/**
	 * The cache is bound to the application context, not to this adapter's activity.
	 */
	public ACache mCache = ACache.get(ReaderApplication.applicationContext);
	// 是否显示各种样式
	private boolean isShowReadCount = true,isShowLiveReadCount=true, isShowPublishTime = true, isShowSubColumn = false,hideReadCountFromServer = false,newListImageIsLeft=true;
	// 是否显示文章图片默认占位图
	private String isShowArticleDefaultImage = "1";
	
	private ViewHolderQuick viewHolderQuick;
	
	private final int TYPES_TOP = 0;

	private final int TYPES_0_BIG = 9;
	private final int TYPES_1_BIG = 10;
	private final int TYPES_2_BIG = 11;
	private final int TYPES_3_BIG = 12;
	private final int TYPES_4_BIG = 13;
	private final int TYPES_6_BIG = 14;
	private final int TYPES_7_BIG = 15;
	private final int TYPES_16 = 16;
	private final int TYPES_18 = 18;
	private final int TYPES_19 = 19;

	private final int TYPES_20 = 20;

	private final int TYPES_21 = 21;
	private final int TYPES_22 = 22;

	private final int TYPES_23 = 23;
	private final int TYPES_24 = 24;
	private final int TYPES_25 = 25;

	private final int TYPES_26 = 26;

	private String livingBigUrl = "";
	private String livingKeyStartData = "直播开始时间", livingKeyStartTime = "直播开始时间", livingKeyEndData = "直播结束时间",
			livingKeyEndTime = "直播结束时间";
	private String activeStartTime = "活动开始时间", activeEndTime = "活动结束时间";
	private String voteStartTime = "投票开始时间", voteEndTime = "投票结束时间";
	private String askStartTime = "提问开始时间", askEndTime = "提问结束时间";

	private boolean refreshType20Flag=false,refreshType23Flag=false,refreshType25Flag=false;
	private int listThreeImageWithPx;
	private int listThreeImageHeightPx;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	private Drawable drawable169,drawable31,drawable11,drawable43,drawableThree,drawableVoice,drawableVideo;
	private String threeImageShowNormalRatio,threeImageShowNormalRatioGif;
	
	//是否显示视频标签
	private int isShowLiveVideoType;
	
	private int phoneDisplayWith;
	private int curPlayingIndex = -1;
	private View anChorView = null;
	private View TopAnChorView = null;
	private String columnFullName;
	/**
	 * The context must be an Activity, because it is cast to one below and anything else throws
	 * ClassCastException.
	 */
	public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column) {
		this.activity = (Activity) context;
		this.mContext = context;
		this.dataList = dataList;
		this.topArticleNum = topArticleNum;
        this.column = column;

		// The column must not be null, because its keyword is read here before the null check
		// further down.
		String isShowColumnSetting = column.keyword;
		// 解析栏目keyword中的列表配置
		if (!StringUtils.isBlank(isShowColumnSetting)) {
			// Any JSON failure is swallowed and leaves the defaults: 4 columns and read counts
			// from the server shown.
			try {
				JSONObject object = new JSONObject(isShowColumnSetting);
				if (object.has("showCols")){
					showCols = object.getInt("showCols");
					// Out-of-range values fall back to 4, so showCols always ends up in 1..4.
					if (showCols > 4 || showCols <=0 )
						showCols = 4;
				}

				// getInt throws when hideReadCount is absent, so it is read after showCols, which
				// stays applied even if this key is missing.
				int thirdMarketHideReadCount = object.getInt("hideReadCount");
				if (1 == thirdMarketHideReadCount) {
					hideReadCountFromServer = true;
				}
			} catch (Exception ex) {
			}
		}

		// A missing background URL becomes an empty string rather than null.
		livingBigUrl = column!= null && column.colLifeBg != null ? column.colLifeBg : "";

		isShowLiveVideoType = 1;

		this.initData(dataList);
		
		showColReadPubTimeRefresh();
		String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
		// The ratio is matched as an exact string. Any other spelling, such as "1.33", takes the
		// 4:3 branch at the end.
		if (leftImageShowNormalRatioFloat.equals("1.3334")) {
			//4:3左图
			leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			// This is the same 240x180 resize without the webp conversion, used for GIF sources.
			leftImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			leftImageShowNormalDrawable=R.drawable.holder_43;
			// A themed placeholder file is used only when the theme names a placeholder and the
			// file exists on disk. Otherwise the bundled resource is used.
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

		// This is true only when the configured value is "0"; any other value puts the image on
		// the other side.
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
		
		// Screen width is only measured while the activity is still alive. Otherwise 1080 px is
		// assumed so the three-image size can still be computed.
		if(activity!=null && !(activity.isDestroyed())&&!(activity.isFinishing())) {
			phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);
			Loger.i(TAG, "NewsAdapter-displayWith-"+phoneDisplayWith);
		} else {
			phoneDisplayWith = 1080;
		}
	
		// Float.valueOf throws on a non-numeric setting. A value of 0 makes the height division
		// below infinite, and the int cast then yields Integer.MAX_VALUE.
		listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
		String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
		// The string is compared separately from the float parsed above, so "1.3334" and "1.7778"
		// pick the resize suffix while any numeric value still drives the height.
		if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
			//4:3三图
			threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
			threeImageShowNormalRatioGif="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
			
			// The three-image placeholder reuses drawable43 or drawable169, so those must be
			// created before this point.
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
		// Three images share the screen width minus the padding. For example, with a 1080 px
		// screen and 35 dp at density 3 (105 px): (1080 - 105) / 3 = 325 px wide, and 325 / 1.3334
		// ≈ 243 px tall.
		listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext,listThreeArticalImagePadding))/3;
		listThreeImageHeightPx = (int)((listThreeImageWithPx)/listThreeArticalImageShowNormalRatio);
		Loger.i(TAG, "NewsAdapter-0-displayWith-"+listThreeImageWithPx +"，listThreeImageHeightPx："+listThreeImageHeightPx );
	}

}
