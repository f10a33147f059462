/*
 * Turns article maps into RecyclerView rows of many layouts and plays video inline in some of
 * them. The constructor splits the data into top entries, shown by a NewHeaderView at row 0, and
 * the rest, then reads app config into display flags and placeholder drawables. getItemViewType
 * maps each position to a dataList index and picks a view type from the entry's articleType and
 * bigPic; onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, routing
 * taps to itemClick. Video state is shared: mPos is the playing index, mCurViewHolder with
 * ali_player is the list player, and lastPlayerViewHolder with ali_player_small_windows is the
 * small-window player.
 */
package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.ShareFunctionBean;
import com.evmeto.news.bean.ShareRouteBean;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.widget.AdapterCommon;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.evmeto.news.widget.SubHorizotalList;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.Loger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import com.evmeto.news.R;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import java.io.File;
import org.json.JSONObject;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.widget.NewHeaderViewOnClickListener;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.bean.RecCommentsBean;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Build;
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
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import java.text.SimpleDateFormat;
import org.greenrobot.eventbus.EventBus;
import com.evmeto.news.memberCenter.beans.Account;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.util.DateUtils;
import java.util.Date;
import java.util.Iterator;
import android.graphics.drawable.GradientDrawable;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.view.CircleImageView;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.MarqueeViewAdapter;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.RippleView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.XMarqueeView;
import com.youth.banner.Banner;
import com.evmeto.news.util.RoundRelativeLayout;

/**
 * 新闻列表适配器
 */
/**
 * RecyclerView 新版列表adapter
 *
 */
/**
 * 新闻列表信息的Adapter
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {
    private final static String TAG = "SubDetailAdapter";
    /**
     * Same object as mContext. Both constructors cast the incoming context to Activity, so a
     * context that is not an Activity throws ClassCastException there.
     */
    private Activity activity;
    private NewsColumnRvListFragment newsColumnRvListFragment;
    private Context mContext;
    /**
     * Set only by the constructor that takes the RecyclerView. The other constructor leaves this
     * and layoutManager null, and autoPlay and playThisItem return early in that case.
     */
    private RecyclerView mRecyclerview;
    /**
     * Cast from mRecyclerview's layout manager, so that list must use a LinearLayoutManager. The
     * video code uses it to find views by adapter position and to scroll with an offset.
     */
    private LinearLayoutManager layoutManager;
	//分享
    private ShareAndBusnessUtils shareAndBusnessUtils;
    private final int type_count = 32;
    /**
     * View-type ids. onCreateViewHolder and getHeaderType switch on the literal numbers rather
     * than these names, so a new or changed type has to be edited in both switches. From TYPES_30
     * on, the value is one above the suffix: TYPES_30 is 31 and TYPES_32 is 33.
     */
    private final int TYPES_TOP = 0;
    private final int TYPES_0 = 1;
    private final int TYPES_1 = 2;
    private final int TYPES_2 = 3;
    private final int TYPES_3 = 4;
    private final int TYPES_4 = 5;
    private final int TYPES_6 = 6;
    private final int TYPES_7 = 7;
    private final int TYPES_8 = 8;

    private final int TYPES_16 = 16;
    private final int TYPES_17 = 17;
    private final int TYPES_18 = 18;
    private final int TYPES_19 = 19;
    private final int TYPES_20 = 20;
    /**
     * Big-picture variants. getHeaderType returns 9 to 15 instead of 1 to 7 when isBigMode is
     * above 0. onCreateViewHolder gives 9 to 14 the big layout, while 15 gets the active-item
     * layout.
     */
    private final int TYPES_0_BIG = 9;
    private final int TYPES_1_BIG = 10;
    private final int TYPES_2_BIG = 11;
    private final int TYPES_3_BIG = 12;
    private final int TYPES_4_BIG = 13;
    private final int TYPES_6_BIG = 14;
    private final int TYPES_7_BIG = 15;

    private final int TYPES_21 = 21;
    private final int TYPES_22 = 22;
    private final int TYPES_23 = 23;
    private final int TYPES_24 = 24;
    private final int TYPES_25 = 25;
    private final int TYPES_26 = 26;
    private final int TYPES_27 = 27;
    private final int TYPES_28 = 28;
    private final int TYPES_29 = 29;
    private final int TYPES_29_BIG = 30;    // TYPES_29 的大图版本
    /**
     * 31 is the countdown row (ViewHolderCountDown) and 32 is the small-video special row. 33
     * shares ViewHolderRecSub with 20, as onCreateViewHolder shows.
     */
    private final int TYPES_30 = 31;
    private final int TYPES_31 = 32;
    private final int TYPES_32 = 33;
    /**
     * The row that holds the list player. resetBraviZo and stopCurVideoView act only while it is
     * non-null. initData clears it after resetting the player when the data changes.
     */
    public ViewHolderNomal mCurViewHolder;

    /**
     * check2PortaitWindow re-attaches the small-window player into this holder's player_layout, so
     * it has to be set whenever that player is the active one.
     */
    public ViewHolderBig mSmallWindowsCurViewHolder;//小窗口的holder
    //阿里视频上次播放控件
    private ViewHolderBig lastPlayerViewHolder;//最后一次播放的holder
    //内容
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    //TOP 数据
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    /**
     * The entries that do not go into the header, filled by initData. When topArticleNum is 0 it
     * is the same list object as dataList, not a copy.
     */
    private ArrayList<HashMap<String, String>> listDataList = new ArrayList<HashMap<String, String>>();
    /**
     * Must be non-null: initDrawable reads column.keyword, and itemClick reads its full node name
     * when columnFullName is blank.
     */
    private Column column;
    //父栏目Id
    public int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    /**
     * Passed as-is, with its text, into the copy-link share analytics of both players.
     */
    private String columnId = "&columnId=";
    private String logoUrl = "";
    /**
     * Unboxed in onCreateViewHolder and getHeaderType, so it must not be null. The constructor
     * without a RecyclerView leaves it false, which turns off the video-only layout choices.
     */
    private Boolean isVideoPlayer = false;

    String cid;
    String subName;
    private String columnFullName;
    /**
     * Comma-separated ids of the selected sub-columns, rebuilt from scratch by onSelectClick after
     * each toggle.
     */
    private String selectId;
    //是否全屏
    private boolean isFullVideo;
    private boolean isScore;
    private int isShowLiveVideoType;
    /**
     * The sub-column grid whose selections call onSelectClick; it is redrawn after each toggle.
     */
    private SubExpGridAdapterK mSubColAda;
    private XRecyclerView newsListFragment;
    private SubHorizotalList subHorizotalList;
    private Point mScreenPoint = new Point();

    //************************************列表样式    START
    int listStyle = 1;// 列表样式默认值
    /**
     * Carries over between rows. It is only set when a row has a non-blank "bigPic", so a row
     * without it reuses the last value parsed.
     */
    //是否大图
    private int isBigMode = 0;//是否是大图模式   默认 0
    //************************************列表样式    END

    private int showCols = 4;
    /**
     * These fields hold the key names looked up in the item map, not the times themselves.
     * getLivingStatus reads data.get(field) with them.
     */
    //直播开始时间的key值
    private String livingKeyStartData = "直播开始时间";
    private String livingKeyStartTime = "直播开始时间";
    private String livingKeyEndData = "直播结束时间";
    private String livingKeyEndTime = "直播结束时间";
    //活动开始时间
    private String activeStartTime = "活动开始时间";
    private String activeEndTime = "活动结束时间";
    //投票开始时间
    private String voteStartTime = "投票开始时间";
    private String voteEndTime = "投票结束时间";
    //问政开始时间
    private String askStartTime = "提问开始时间";
    private String askEndTime = "提问结束时间";
    /**
     * getAccountInfo reads the "login" entry from this cache.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);


    /**
     * Decided in initDrawable from the theme, the column and the config, in that order of
     * precedence.
     */
    private boolean isShowReadCount = true;

    private boolean isShowLiveReadCount = true;


    private boolean isShowPublishTime = true;

    private String isShowArticleDefaultImage = "1";
    /**
     * Only ever set to true, inside getHeaderType when it returns 16. Nothing in this class clears
     * it.
     */
    //是否已显示订阅栏目
    private boolean isShowSubColumn = false;

    /**
     * Also passed to the NewHeaderView built for row 0; set from the column keyword JSON when
     * hideReadCount is 1.
     */
    private boolean hideReadCountFromServer = false;// 是否隐藏接口中的readCount

    /**
     * Set from outside. When non-empty, row 0 (no top entries) or row 1 (with top entries) becomes
     * the sub-column row, and the index mapping in getItemViewType and onBindViewHolder shifts by
     * one.
     */
    public ArrayList<NewColumn> newsSubColumnsList;
    private int news_list_tag_color;
    private int news_list_tag_length;
    private boolean newListImageIsLeft = true; // 图片是否显示在左侧

    private int dialogColor;

    /**
     * Total horizontal padding in dp taken from the screen width before the width is split among
     * three images.
     */
    private int listThreeArticalImagePadding = 35;
    /**
     * Width-to-height ratio for three-image rows, parsed from config; each image's height is its
     * width divided by this.
     */
    private float listThreeArticalImageShowNormalRatio;
    private String leftImageShowNormalRatio;
    private String leftImageShowNormalRatioGif;
    private int leftImageShowNormalDrawable;
    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;
    /**
     * Pixel size of each image in a three-image row, computed once in initDrawable from the screen
     * width.
     */
    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;

    private boolean custom_tag_color;//标签颜色是否自定义
    private Drawable drawableThree;
    private Drawable drawablePureColor;//纯色背景
    private Drawable drawableLeft;
    //宽高比：3:2
    private Drawable drawable32;
    //宽高比：1:1 ==> 方形图
    private Drawable drawable11;

    private Drawable drawable21;
    //宽高比：3:1 ==> 长扁图
    private Drawable drawable31;
    private Drawable drawable41;
    private Drawable drawable43;
    //宽高比：16:9
    private Drawable drawable169;
    /**
     * The application object cast to ThemeData. initDrawable may change its themeGray, and every
     * other reader of that object then sees the change.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private DiskCacheStrategy glideCacheStrategy;//glide 缓存模型设置
    //头部
    private ViewHolderTop viewHolderTop;
    /**
     * Screen width in pixels, read once in initDrawable.
     */
    private int phoneDisplayWith;

    private String mNewsID;

    //************************************新闻列表数据 START
    private HashMap<String, String> curArticleHashMap; //选中的稿件参数
    private int curArticlePosition;//选中的稿件位置
    String subUrl = null;
    private AdapterCommon adapterCommon;
    /**
     * Sub-column items for onSelectClick; each map needs a "state" of "true" or "false" and an
     * "id".
     */
    private ArrayList<HashMap<String, String>> mRecColStrData;
    /**
     * True while at least one sub-column is selected, as set by onSelectClick.
     */
    private boolean recomState = false;
    private boolean subFolState = false;
    private int specialAllNum = 0;

    // 分享
    private List<ShareRouteBean> shareRouteList = new ArrayList<ShareRouteBean>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<ShareFunctionBean>();

    private boolean isPrise = false;
    /**
     * Upper bound on how many top entries the header view shows. The header uses the smaller of
     * this and the size of topDataList.
     */
    //置顶个数
    public int topArticleNum;//当前栏目置顶稿件数目
	//当前播放进度的Item在数据中的下标
    /**
     * Written and read from several callbacks; volatile makes each write visible to later reads on
     * any thread.
     */
    //************************************新闻列表数据  END

    //--------------------------------------视频相关---------------------------------------
    private volatile int mPos = -1;
    //手动点击进入详情 保存播放位置
    private int clickPos = -1;
    /**
     * The next data index with a video, used by the scroll listener and by onCompletion's branch
     * for rows that are not video rows.
     */
    private int nextViewPos;
    public int videoBottomHeight;
	//每个视频Item的高度，滚动播放下一条时会用到
    public int videoViewHeight;
    /**
     * Fallback row for the list player's onCompletion when the next row's view cannot be found;
     * setPlaySource and onCompletion save it from the last visible position.
     */
    private ViewHolderNomal lastViewholder = null;//最后一次item播放器
    //是否自动播放
    public boolean isAutoPlay = true;//默认自动播放
	//是否从详情页拖动期间播放
    //从文章详情返回播放进度条;
    private boolean isFromDetailsSeek = false;//是否从详情返回播放
    private HashMap<Integer, ViewHolderNomal> playerModelList = new HashMap<>();
    private boolean isShowAuthor = false;
    private boolean isShowPlayerTitle = false;
    /**
     * 0 shows the list player's centre play button; any other value hides it.
     */
    private int video_icon_position = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private int curPlayingIndex = -1;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils; // 视频播放时长统计
    //自定义播发器2
    private AliyunVodPlayerView ali_player;
    //小窗
    private AliyunVodPlayerView ali_player_small_windows;

    // 滚动停止后定位到下一条视频并自动播放，随后移除自身
    RecyclerView.OnScrollListener playCompliteScrollListener = new RecyclerView.OnScrollListener() {
        // Runs only once scrolling goes idle, so the jump to the next video happens after any
        // fling has finished.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Loger.d("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // nextViewPos + 1 is the adapter position of data index nextViewPos. It is placed
                // half a video height from the top and then smooth-scrolled to.
                layoutManager.scrollToPositionWithOffset(nextViewPos + 1, videoViewHeight / 2);
                mRecyclerview.smoothScrollToPosition(nextViewPos + 1);
                stopCurVideoView();
                // The current player is released before mPos moves, then autoPlay starts from the
                // new index.
                setCurrPlayItemPos(nextViewPos);
                autoPlay(mPos);
                // Removes itself, so each registration produces one jump.
                mRecyclerview.removeOnScrollListener(RvNewsAdapter.this.playCompliteScrollListener);
            }
        }
    };

    /**
     * Constructor for lists that can play video. The order matters: fields first, then the
     * auto-play flag and the first video index, then layoutManager taken from mRvNews, and only
     * then initData and initDrawable, which read topArticleNum, column and the app config.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logurl, Boolean isVideoPlayer, RecyclerView mRvNews, NewsColumnRvListFragment newsColumnRvListFragment, String parentColumnName) {
        activity = (Activity) context;
        thisParentColumnName = parentColumnName;
        mContext = context;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logurl;
        this.isVideoPlayer = isVideoPlayer;
        mRecyclerview = mRvNews;
        this.newsColumnRvListFragment = newsColumnRvListFragment;
//        取出是否自动播放的标志
        isAutoPlay = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_", "true"));
//        取出自动播放的第一个展现位置
        if (isAutoPlay && this.dataList.size() > 0) {
            // The first index in dataList with a non-blank videoUrl, or 0 when there is none. The
            // preference read just above is parsed with Boolean.valueOf, so any stored value other
            // than "true" in any case turns auto-play off.
            mPos = selectNextOrUpVideoPos(0, 0);
        }
//        线性布局管理器
        layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
//        分享工具初始化
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // initData runs before initDrawable, and initDrawable reads column.keyword, so column must
        // be non-null by this point.
        initData(dataList);//初始化数据
        initDrawable();//初始化默认drawable
    }

    /**
     * Constructor for lists without inline video: isVideoPlayer stays false, mRecyclerview and
     * layoutManager stay null, mPos stays -1, and shareAndBusnessUtils is created lazily by the
     * share callbacks.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logurl, NewsColumnRvListFragment newsColumnRvListFragment, String parentColumnName) {
        activity = (Activity) context;
        thisParentColumnName = parentColumnName;
        mContext = context;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logurl;
        this.newsColumnRvListFragment = newsColumnRvListFragment;
        initData(dataList);
        initDrawable();
    }

    /**
     * Holder for row 0 when topArticleNum is above 0. The NewHeaderView is the whole item view;
     * the cast works because case 0 of onCreateViewHolder passes a NewHeaderView.
     */
    class ViewHolderTop extends RecyclerView.ViewHolder {
        NewHeaderView newHeaderView;

        public ViewHolderTop(View itemView) {
            super(itemView);
            newHeaderView = (NewHeaderView) itemView;
        }
    }

    /**
     * 订阅栏目列表选中回调
     */
    @Override
    public void onSelectClick(int i) {
        // A logged-out user is sent to the login flow. A logged-in account with uType above 0, no
        // mobile number and phone binding required by config gets the bind-phone flow instead, and
        // nothing is toggled.
        if (themeData.isLogins) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isBlank(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundleSet = new Bundle();
                bundleSet.putBoolean("isBingPhone", true);
                bundleSet.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(activity, mContext, bundleSet, true);
            } else {
                // Flips the item's "state" text between "true" and "false"; the value must be
                // non-null because equals is called on it.
                if (mRecColStrData.get(i).get("state").equals("true")) {
                    mRecColStrData.get(i).put("state", "false");
                    selectId = "";
                } else {
                    mRecColStrData.get(i).put("state", "true");
                }
                // 重新拼接所有选中项的id
                selectId = "";
                // Example: ids 5, 7, 9 with states true, false, true build ",5,9". The leading
                // comma is stripped below to give "5,9" and recomState becomes true. With nothing
                // selected, selectId stays empty and recomState is false.
                for (int j = 0; j < mRecColStrData.size(); j++) {
                    if (mRecColStrData.get(j).get("state").equals("true")) {
                        selectId += "," + mRecColStrData.get(j).get("id");
                    }
                }
                if (selectId != null && !selectId.equals("")) {
                    if (selectId.substring(0, 1).equals(",")) {
                        selectId = selectId.substring(1, selectId.length());
                    }
                    recomState = true;
                } else {
                    recomState = false;
                }
                // Redraws the whole grid so every cell shows its current state.
                mSubColAda.notifyDataSetChanged();
            }

        } else {
            new OneKeyLoginCommon(activity, mContext, null);
        }

    }

    /**
     * 加载默认图片初始化
     */
    private void initDrawable() {
        // Runs once from each constructor. Most values come from ReaderApplication's configBean,
        // so that config must be loaded before the adapter is built.
        adapterCommon = new AdapterCommon(mContext);
        news_list_tag_length = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;

        isShowAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        isShowPlayerTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;

        // Created only when absent, so an instance set earlier is kept. The video callbacks write
        // their play sections into this one object.
        if (playerTimeStatisticsUtils == null)
            playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();

        // custom_tag_color is true when the configured tag color is not the theme color;
        // setTagColor then uses news_list_tag_color. Color.parseColor throws
        // IllegalArgumentException if the configured text is not a color.
        custom_tag_color = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        news_list_tag_color = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);

        glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;

        // A custom theme (themeGray 0) with no color is switched to themeGray 2 so the config
        // theme color is used below. This writes to the shared application object, so all its
        // readers see the change.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // dialogColor feeds the progress bars, the comment flipper's link text and the liked icon:
        // grey for themeGray 1, themeColor for 0, and the config theme_color for any other value.
        if (themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);//灰色
        } else {
            if (themeData.themeGray == 0) {//自定义颜色
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }

        }

        drawable32 = mContext.getResources().getDrawable(R.drawable.holder_32);
        drawable21 = mContext.getResources().getDrawable(R.drawable.holder_big_21);
        drawable41 = mContext.getResources().getDrawable(R.drawable.holder_big_41);

        // The keyword text is JSON. showCols is read only when present, while a missing
        // hideReadCount makes getInt throw, which the catch swallows, so hideReadCountFromServer
        // stays false and showCols keeps what was read. Example: {"showCols":3} sets showCols to 3
        // and leaves hideReadCountFromServer false.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject keywordObject = new JSONObject(keyword);
                if (keywordObject.has("showCols"))
                    showCols = keywordObject.getInt("showCols");
                //隐藏阅读量标识
                int ifNeedHideReadCount = keywordObject.getInt("hideReadCount");
                if (1 == ifNeedHideReadCount) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            isShowLiveVideoType = 1;
        } catch (Exception e) {
        }

        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;//0：直播列表不显示观看人数； 其它：显示观看人数

        // Four-way choice for read counts: the client-wide hide wins, then a column whose
        // showColRead is "1", then the config texts, where "0" hides and anything else shows. The
        // last branch runs only when themeData is null and is the only one that consults
        // hideReadCountFromServer. Example: no global hide, showColRead "0", isShowReadCount "0"
        // and a blank isShowLiveReadCount give false for lists and true for live lists.
        if (themeData != null && themeData.isHideAllReadCount) {//所有栏目由客户端隐藏
            isShowReadCount = false;//列表显示浏览量
            isShowLiveReadCount = false;//直播列表显示观看人数
        } else if (themeData != null && !themeData.isHideAllReadCount && column != null && column.showColRead != null && column.showColRead.equals("1")) {//指定栏目由服务器隐藏
            isShowReadCount = false; //列表显示浏览量
            isShowLiveReadCount = false;//直播列表显示观看人数
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0"))
                isShowReadCount = false;
            else
                isShowReadCount = true;

            if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0"))
                isShowLiveReadCount = false;
            else
                isShowLiveReadCount = true;
        } else {
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0"))
                isShowReadCount = false;
            else
                isShowReadCount = !hideReadCountFromServer;

            if (!StringUtils.isBlank(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0"))
                isShowLiveReadCount = false;
            else
                isShowLiveReadCount = !hideReadCountFromServer;
        }



        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;

        // Same precedence for publish time: the theme-wide hide, then the column's showColPubTime
        // "1", then the config text, where only "0" hides. The last two branches set the flag the
        // same way.
        if (themeData != null && themeData.isHideAllPublishDate) {//主题隐藏非直播发布时间
            isShowPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate && column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {//栏目隐藏发布时间
            isShowPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            //频道KV设置，0、关闭“列表显示发布时间”配置,其它/不配置默认开启
            if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0"))
                isShowPublishTime = false;
            else
                isShowPublishTime = true;
        } else {
            //频道KV设置，0、关闭“列表显示发布时间”配置,其它/不配置默认开启
            if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0"))
                isShowPublishTime = false;
            else
                isShowPublishTime = true;
        }


        // The config ratio is matched as text: "1.3334" gives 4:3 sizing and placeholder, "1.7778"
        // gives 16:9, and anything else falls back to 4:3. The text must be non-null since equals
        // is called on it.
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {//4:3
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;

            // A theme placeholder is used only when placeholderImg is set and the pre-rendered
            // file exists under FileUtils.ImagePictures; otherwise the bundled drawable is used.
            // The same test repeats for each ratio below.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {//16:9
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_big_169;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
            }
        }

        // newListImageIsLeft is true only for the config value "0"; that value must be non-null.
        newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        drawablePureColor = mContext.getResources().getDrawable(R.drawable.holder_pure_color);

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
        } else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
        } else {
            drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
        }

        // drawable43 and drawable169 must be assigned before the three-image block below, which
        // reuses them as drawableThree.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
        }

        // Float.valueOf parses the same config text that is matched just below; a non-numeric
        // value throws NumberFormatException. The float is the divisor for listThreeImageHeightPx.
        listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Three-image rows get a suffix with webp conversion for normal images and one without
        // format conversion for GIFs; setImageByUrl picks between them by the URL's extension.
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {//4:3
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";//4:3
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";//4:3
            drawableThree = drawable43;//4:3
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {//16:9
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";//16:9
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";//16:9
            drawableThree = drawable169;//16:9
        } else {//默认4:3
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";//4:3默认
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1"; //4:3默认
            drawableThree = drawable43;//4:3

        }

        phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);

        Loger.i("SubDetailAdapter", "SubDetailAdapter-displayWith-" + phoneDisplayWith);

        // Each of the three images gets the screen width minus the 35 dp padding, divided by 3.
        // Example: on a 1080 px screen where 35 dp is 105 px, (1080 - 105) / 3 = 325; a ratio of
        // 1.3334 then gives a height of (int) (325 / 1.3334) = 243, and 1.7778 gives 182.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext, listThreeArticalImagePadding)) / 3;//适合于手机的效果
        listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);

        Loger.i("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);

    }

    /**
     * 将传过来的数据拆分为置顶列表和普通列表
     */
    private void initData(ArrayList<HashMap<String, String>> dataList) {
        // stopLastPlayer restores the cover of lastPlayerViewHolder and destroys the small-window
        // player before the data is split, so no small window keeps playing across a data change.
        stopLastPlayer();
        // With no top count, the list part is dataList itself, the same object, and topDataList
        // keeps whatever it held before.
        if (topArticleNum == 0) {
            this.listDataList = dataList;
        } else {
            // Only entries whose articleType is a number from 0 to 8 can go into the header, up to
            // topCount of them, in list order. All other entries, and eligible ones past the
            // limit, go to listDataList.
            int topCount = Math.min(topArticleNum, dataList.size());
            // In this branch topDataList is cleared and listDataList starts as a new list, so
            // topDataList must already be non-null.
            topDataList.clear();
            listDataList = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> dataMap = dataList.get(i);
                String headerType = MapUtils.getString(dataMap, "articleType");
                if (topDataList.size() < topCount && StringUtils.isNumber(headerType) && Integer.parseInt(headerType) >= 0 && Integer.parseInt(headerType) <= 8) {
                    topDataList.add(dataMap);
                } else {
                    listDataList.add(dataMap);
                }
            }

            // topArticleNum can only shrink here. Example: topArticleNum 2 with types "14", "0",
            // "13" gives topCount 2 but one header entry ("0"), so topArticleNum becomes 1. Types
            // "0", "14", "2", "5" with topArticleNum 3 put "0", "2" and "5" in the header and keep
            // 3.
            topCount = Math.min(topArticleNum, topDataList.size());
            topArticleNum = topCount;
        }
        // 数据刷新时重置当前视频播放
        if (mCurViewHolder != null) {
            // A row held the list player: resetBraviZo destroys it and restores that row, then the
            // first video index is searched again so mPos points into the new data.
            resetBraviZo();
            mCurViewHolder = null;

            if (isAutoPlay && this.dataList.size() > 0)
                mPos = selectNextOrUpVideoPos(0, 0);
        }

    }

    /**
     * 外部设置置顶文章数量
     */
    public void setTopArticleNum(int topArticleNum) {
        // getItemViewType and onBindViewHolder use the new value at once, while topDataList and
        // listDataList keep their split until the next initData.
        this.topArticleNum = topArticleNum;
    }

    /**
     * 刷新列表数据
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, String columnFullName) {
        // Keeps the caller's list rather than a copy, then re-splits it. Nothing here notifies the
        // RecyclerView, so the caller has to do that.
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        initData(dataList);
    }

    /**
     * Holder for type 26 (articleType "15"), the recommended-comments row, bound with ButterKnife.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;

        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for type 31 (articleType "110"), the countdown row.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;

        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;

        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;

        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for type 16, the sub-column row placed at row 0 without top entries or at row 1 with
     * them.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for type 21 (articleType "10"), a single subscribed column with a title and a more
     * link.
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv; //栏目标题
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;// 更多Layout
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for types 20 (articleType "9") and 33 (articleType "19"); both inflate the same
     * sub-column layout.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for types 22 (articleType "11") and 25 (articleType "14").
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for type 23 (articleType "12").
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for type 32 (articleType "111").
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for type 28 (articleType "113"): a title, a vertical list and a link to the full
     * ranking.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Builds the holder for a view type. Most layouts have an older-version variant chosen by
     * ReaderApplication's olderVersion flag. Types with no case, such as the 99 that getHeaderType
     * returns when it finds no entry, fall through to the plain ViewHolderNomal layout at the end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal,parent,false);
                holder = new ViewHolderNomal(view);
                break;

            case 2:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image,parent,false);
                holder = new ViewHolderImageNomal(view);
                break;

            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big,parent,false);
                holder = new ViewHolderBig(view);
                break;

            case 7:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active,parent,false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_active_item_older : R.layout.news_list_active_item,parent,false);
                holder = new ViewHolderBig(view);
                break;
            case 17:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_rec_older : R.layout.item_sub_home_rec,parent,false);
                holder = new ViewHolderRec(view);
                break;
            case 18:
                // Both branches inflate the same layout; only the video-list branch collapses the
                // row to zero height.
                if(isVideoPlayer){
                    view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item,parent,false);
                    holder = new ViewHolderQuick(view);
                    // 视频播放时隐藏该条目
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
                    view.setLayoutParams(params);
                }else{
                    view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item,parent,false);
                    holder = new ViewHolderQuick(view);
                }
                break;
            case 19:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_special_item_older : R.layout.news_list_special_item,parent,false);
                holder = new ViewHolderSpecial(view);
                break;
            case 16:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderSubColumn(view);
                break;
            // The header gets the smaller of topArticleNum and topDataList.size() as its count,
            // and its click callback stores the tapped entry in curArticleHashMap. The holder is
            // also kept in viewHolderTop.
            case 0:
                int topCount = Math.min(topArticleNum, topDataList.size());
                view = new NewHeaderView(mContext,topCount,thisParentColumnId,hideReadCountFromServer,column,
                        new NewHeaderViewOnClickListener() {
                            @Override
                            public void onClick(HashMap<String, String> hm) {
                                RvNewsAdapter.this.setCurArticleHashMap(hm);
                            }
                        }, activity);
                holder = viewHolderTop = new ViewHolderTop(view);
                break;
            case 20:
            case 33:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderRecSub(view);
                break;
            case 21:
                Loger.d("zzz", "TYPES_21");
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_single_subscribe_older : R.layout.news_list_item_single_subscribe,parent,false);
                holder = new RvNewsAdapter.ViewHolderSingleSub(view);
                break;
            case 22:
            case 25:
                Loger.d("zzz", "TYPES_22");
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            case 23:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 32:
                    view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                    holder = new ViewHolderSmallVideoSpecial(view);
                    break;
            case 24:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_one_subscribe_recommend_older : R.layout.news_list_item_one_subscribe_recommend,parent,false);
                holder = new RvNewsAdapter.ViewHolderOneSubRec(view);
                break;
            case 26:
                // 推荐评论
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderRecComments(view);
                break;
            case 27:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderSubMarkRanking(view);
                break;
            case 28:
                // 订阅的排行相关
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderSubNewsRanking(view);
                break;
            case 31:
                // 倒计时
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.count_down_layout_older : R.layout.count_down_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderCountDown(view);
                break;
            case 8:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item,parent,false);
                holder = new ViewHolderAd(view);
        }

        // Fallback for unmatched types, so this method never returns null.
        if (null == holder) {
            view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal,parent,false);
            holder = new ViewHolderNomal(view);
        }

        return holder;
    }

    /**
     * Makes one flipper page per comment, each inflated fresh with no parent; an empty list gives
     * an empty result.
     */
    private List<View> getFlipperView(List<RecCommentsBean> recCommentsList) {
        List<View> viewsList = new ArrayList<>();
        for (int i = 0; i < recCommentsList.size(); i++) {
            View flipperView = View.inflate(mContext, R.layout.recommend_commtent_item, null);

            TypefaceTextView recommend_top_username = flipperView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding recommend_top_content = flipperView.findViewById(R.id.recommend_top_content);
            TypefaceTextView recommend_bottom_content = flipperView.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see_tv = flipperView.findViewById(R.id.see_tv);

            // The content view is forced to 42 dp tall; the cast needs recommend_top_content's
            // parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recommend_top_content.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext, 42);
            recommend_top_content.setLayoutParams(params);

            RecCommentsBean recCommentsBean = recCommentsList.get(i);
            recommend_top_content.setText(recCommentsBean.getContent());
            String username = recCommentsBean.getUserName();
            // Usernames over 10 characters are cut: a 12-character name shows its first 10
            // characters plus "...". A blank name is used as it is.
            if (!StringUtils.isBlank(username) && username.length() > 10) {
                username = username.substring(0, 10) + "...";
            }
            recommend_top_username.setText("用户" + username + "说：");
            recommend_bottom_content.setMaxWidth(DisplayUtil.dip2px(mContext, 210));
            recommend_bottom_content.setText("原文：" + recCommentsBean.getTitle());
            // The link text uses dialogColor so it follows the gray or custom theme chosen in
            // initDrawable.
            see_tv.setTextColor(dialogColor);
            viewsList.add(flipperView);
        }
        return viewsList;
    }

    /**
     * The three parsers below read a JSON text stored under one key, re-serialize it and hand it
     * to a bean factory. Each returns null when the map is null, the key is absent, or the text is
     * not valid JSON of the expected kind: an array here and for recArticles, an object for
     * rankPhaseInfor.
     */
    private List<RecSubColumn.RecSubsBean> getRecSubsData(HashMap<String, String> recSubsMap) {
        if (recSubsMap != null && recSubsMap.containsKey("recSubs")) {
            try {
                JSONArray jsonArray = new JSONArray(recSubsMap.get("recSubs"));
                List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(jsonArray.toString());
                return recSubsBeans;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private List<RecSubColumn.RecSubsArticlesBean> getRecSubsArticleData(HashMap<String, String> recArticlesMap) {
        if (recArticlesMap != null && recArticlesMap.containsKey("recArticles")) {
            try {
                JSONArray jsonArray = new JSONArray(recArticlesMap.get("recArticles"));
                List<RecSubColumn.RecSubsArticlesBean> arraySubsArticles = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonArray.toString());
                return arraySubsArticles;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    private RecSubColumn.RecSubsPhaseInfoBean getRecSubsRankData(HashMap<String, String> rankPhaseInforMap) {
        if (rankPhaseInforMap != null && rankPhaseInforMap.containsKey("rankPhaseInfor")) {
            try {
                JSONObject jsonObject = new JSONObject(rankPhaseInforMap.get("rankPhaseInfor"));
                RecSubColumn.RecSubsPhaseInfoBean subsPhaseInfoBean = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(jsonObject.toString());
                return subsPhaseInfoBean;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Prefers the list player; the small-window player is returned only when no list player
     * exists, and null when neither does. mediaEvent reads media info and position through this.
     */
    public AliyunVodPlayerView getBraviZo() {
        if (ali_player != null) {
            return ali_player;
        } else if (ali_player_small_windows != null) {
            return ali_player_small_windows;
        }
        return null;
    }

    /**
     * Puts the given player back into the holder of the active slot and makes it the new
     * reference. Only one slot is replaced: the list slot when ali_player is set, else the
     * small-window slot. A null argument does nothing; the holder for the chosen slot must be set.
     */
    public void check2PortaitWindow(AliyunVodPlayerView braviZo) {
        if (braviZo != null) {
            if (ali_player != null) {
                ali_player = braviZo;
                mCurViewHolder.player_layout.removeAllViews();
                mCurViewHolder.player_layout.addView(ali_player);
            } else if (ali_player_small_windows != null) {
                ali_player_small_windows = braviZo;
                mSmallWindowsCurViewHolder.player_layout.removeAllViews();
                mSmallWindowsCurViewHolder.player_layout.addView(ali_player_small_windows);
            }
        }
    }



	/**
	 * Attaches a new list player to a normal row and wires its callbacks. The strings passed in
	 * are captured by the callbacks and reported through mediaEvent. An earlier ali_player is not
	 * destroyed here; resetBraviZo does that.
	 */
	private void initBraviZo(final ViewHolderNomal holder, final String title, final String publishTime, final String fileID, final String pic1,final String sharePic, final String abstractX) {

		if (newsColumnRvListFragment!=null)
			newsColumnRvListFragment.fromHomeKeyAction =false;

		this.ali_player = null;
		// A fresh player per call, colored with dialogColor and put in gray mode when themeGray is
		// 1.
		ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData.themeGray==1,"");
		ali_player.getPlayerView().setVisibility(View.VISIBLE);
		// Any child already in player_layout, such as an earlier player view, is removed so only
		// the new player is inside it.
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
		if (StringUtils.isEmpty(abstractX)) {
			finalAbstractX ="";
		}else {
			finalAbstractX = abstractX;
		}

		ali_player.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
			@Override
			public void onShareClick(String channel) {

				// A share from full screen first returns the activity to portrait; the status bar
				// color is restored on HomeActivityNew after the share starts.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				if (shareAndBusnessUtils==null)
					shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());

				shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, "0", "3");
				// Maps the player's channel name to a ShareSDK platform name; a name not listed,
				// such as "copy", leaves NAME empty.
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

				// "copy" puts the title, a newline and the share link on the clipboard and reports
				// a copy-link share; every other channel opens the share for NAME. fileID must
				// parse as an integer for getShareUrl.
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
					String displayStr = title+"\n"+shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext);

					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("掌握保定",displayStr);

					cmb.setPrimaryClip(clip);

					ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
					GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", fileID, ""+columnId, column != null ? column.getColumnName() : "", title, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext));

				}else
					shareAndBusnessUtils.showShareAssignWhere(finalAbstractX, title, "", StringUtils.isBlank(sharePic)? pic1 : sharePic, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext), ShareSDK.getPlatform(NAME), fileID, column);

				if (activity!=null){
					if(activity instanceof HomeActivityNew)
						((HomeActivityNew)activity).setStatusBarBeforeColor();
				}

			}
		});

		// Gray themes get a gray progress drawable; otherwise, on API 21 and up, the bar is tinted
		// with dialogColor. Below API 21 in a non-gray theme the bar keeps its default look.
		if (themeData.themeGray ==1) {
			holder.bottom_progress_bar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
		}

		// The player was just added to player_layout, so this holds and all the listeners below
		// are registered.
		if (holder.player_layout.getChildCount()>0 || holder.player_layout.getChildAt(0)!=null) {

			ali_player.checkisCastView(false);
			ali_player.setKeepScreenOn(true);
			//开启边播边存
			String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

			// Caches while playing into video_save_cache under the app's base path; the
			// small-window player passes the same values, 60 * 60 being its 3600.
			ali_player.setPlayingCache(true, sdDir,60 * 60, 300);
			ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
			ali_player.setAutoPlay(false);
			ali_player.setOpenGesture(false);

			if (ali_player!=null&&ali_player.getmControlView()!=null){
				ali_player.getmControlView().isOpenSmallBack(false);
				// The centre play button shows only when video_icon_position is 0; the title shows
				// in the controls only when video_list_show_title is on.
				ali_player.getmControlView().isShowCenterPlayBtn(video_icon_position==0?true:false);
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
					// Preparation can finish after the activity is destroyed (checked only from
					// API 17) or after the player was released. Then the play event is still
					// reported, the view is hidden on API 26 and up, the player is destroyed and
					// the open statistics section closed, without touching the row.
					if ((VersionJudgeUtils.API17() && activity.isDestroyed()) || ali_player == null) {
						mediaEvent("play", publishTime, title, fileID, pic1);

						if (ali_player != null) {
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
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
					// Share buttons show only when the row's video_list_item_share_close_tag is
					// "0" in any case; a missing or other tag hides them. stopCurVideoView applies
					// the same rule.
					String tag = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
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
					// The player's current position ends the section watched before the seek, and
					// the seek target becomes lastMarkDuration for the next section.
					long mCurrentPosition = ali_player.mCurrentPosition;
					Loger.e("视频统计埋点", "触发的拖动条onSeekEnd：" + seekToPosition+ "  mCurrentPosition:"+mCurrentPosition);


					if (playerTimeStatisticsUtils!=null) {
						if (playerTimeStatisticsUtils.lastMarkDuration == 0) {
							playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition,true);
						} else {
							playerTimeStatisticsUtils.addPlayedSection((int) mCurrentPosition,true);
						}
						playerTimeStatisticsUtils.lastMarkDuration = seekToPosition;
					}
				}
			});

			ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
				@Override
				public void onRenderingStart() {

					// Sets the bar's maximum to the media duration, so the info listener can pass
					// the raw position to setProgress in the same units.
					if (ali_player.getCurrentMediaInfo()!=null) {
						int duration = ali_player.getCurrentMediaInfo().getDuration();
						holder.bottom_progress_bar2.setMax(duration);
					}
				}
			});
			ali_player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete() {
					// A seek started by seekToPos sets isFromDetailsSeek. When the fragment
					// reports that auto-play after returning from details is off, the player
					// pauses once and the flag clears; other seeks are left alone.
					if (newsColumnRvListFragment!=null){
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

					// In full screen nothing advances; the row stays on the finished video.
					if (isFullVideo){
						return;
					}
					Loger.d("视频列表","onCompletion=====播放结束.index="+getCurrItemVideoPos());
					// mPos is a dataList index. At the last index the row is reset; otherwise mPos
					// moves on by one and, if it is still inside dataList, the next row is tried.
					// Example: with 6 entries, mPos 5 stops, while mPos 3 becomes 4.
					if (getCurrItemVideoPos() == dataList.size() - 1) {//如果是列表的最后一条时,播放结束后页面恢复成原始状态
						stopCurVideoView();

					} else {

						mPos = mPos + 1;

						if (getCurrItemVideoPos() >= dataList.size()) {
							return;
						}
						if (isAutoPlay) {
							// Scrolls so index mPos - 1 sits near the top, offset by half a video
							// height, then looks up the view at adapter position mPos. The lookup
							// returns null when that row is not laid out, which sends control to
							// the lastViewholder fallback below.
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
									stopCurVideoView();

									// A normal row becomes the current holder and its play button
									// is clicked. The last visible normal row is saved as the
									// fallback for the next completion.
									if (viewHolder instanceof RvNewsAdapter.ViewHolderNomal) {
										mCurViewHolder = (ViewHolderNomal) viewHolder;
										mCurViewHolder.controller_stop_play2.performClick();

										final View lastVisibiltyView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
										if (lastVisibiltyView != null) {
											RecyclerView.ViewHolder lastViewHolderT = mRecyclerview.getChildViewHolder(lastVisibiltyView);
											if (lastViewHolderT instanceof RvNewsAdapter.ViewHolderNomal) {
												lastViewholder = (RvNewsAdapter.ViewHolderNomal) lastViewHolderT;
											}
										}

									} else {
										// The row is not a normal one: nextViewPos becomes the
										// next index with a videoUrl (0 when none) and mPos is set
										// one below it.
										nextViewPos = selectNextOrUpVideoPos(getCurrItemVideoPos(), 0);
										mPos = nextViewPos - 1;
										Loger.e("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + nextViewPos + "---mPos=" + mPos);
									}
								}
							} else {
								// No view at that position: the row saved as lastViewholder, if
								// any, becomes current and its play button is clicked.
								if (lastViewholder != null) {
									stopCurVideoView();
									mCurViewHolder = lastViewholder;
									mCurViewHolder.controller_stop_play2.performClick();
								}

							}
						} else {
							// With auto-play off, the row is reset and nothing further plays.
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

					// Brightness from the player's gesture goes to the window when the activity is
					// a BaseActivity, and to the player.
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
					// targetVolume is divided by 100, so 50 becomes 0.5 for setCurrentVolume.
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

					// Positions past the media duration are ignored. While inSeek is set, the bar
					// still moves but no play section is recorded, so dragging is not counted as
					// watching.
					int max = ali_player.getMediaInfo().getDuration();
					if ((int)currPos > max) {
						return;
					}
					holder.bottom_progress_bar2.setProgress((int)currPos);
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
						// The thin bottom bar shows when the controls hide and hides when they
						// show, but is left untouched while the cover layout is visible.
						if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
							return;
						}
						holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
					}
				});
				ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
					@Override
					public void onClick() {
						// Back in full screen returns to the small mode; in small mode it does
						// nothing.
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


    /**
     * 视频播放打点上报，发布时间解析失败时不上报
     */
    private void mediaEvent(String event, String create_time, String newstitle, String newsID, String newsVideoImg) {
        // Builds one analytics event from whichever player getBraviZo returns; with no player
        // nothing is sent. Any exception, such as a non-numeric newsID or an unparseable
        // create_time, is caught and drops the event.
        try {
            if (getBraviZo() != null) {
                MediaInfo mediaInfo = getBraviZo().getCurrentMediaInfo();
                int totalDuration = 0;
                if (mediaInfo != null) {
                    totalDuration = mediaInfo.getDuration();
                }
                if (StringUtils.isEmpty(newsID)) {
                    newsID = "0";
                }
                // newsID must be numeric after the empty-to-"0" step, or Integer.valueOf throws.
                playerTimeStatisticsUtils.setNewsID(Integer.valueOf(newsID));

                // totalDuration is taken once per statistics object, on the first play, pause or
                // end that finds it at 0. "ended" also resets lastMarkDuration so the next play
                // starts a fresh section mark.
                if (playerTimeStatisticsUtils != null && ("play".equals(event) || "pause".equals(event)
                        || "ended".equals(event))) {
                    if (playerTimeStatisticsUtils.totalDuration == 0) {
                        playerTimeStatisticsUtils.totalDuration = totalDuration;
                    }
                    if ("ended".equals(event)){
                        playerTimeStatisticsUtils.lastMarkDuration=0;
                    }
                }

                String url = "";
                if (getBraviZo().mAliyunLocalSource != null) {
                    url = getBraviZo().mAliyunLocalSource.getUri();
                }

                // ext is the text after the last dot: ".../clip.m3u8" gives "m3u8". A URL with no
                // dot is returned whole, and an empty URL gives an empty ext, because split leaves
                // one element in both cases.
                String ext = "mp4";
                String[] s1 = url.split("\\.");
                if (s1.length > 0) {
                    ext = s1[s1.length - 1];
                }

                String bizdttm = "";
                if (!StringUtils.isEmpty(create_time)) {
                    // create_time must be "yyyy-MM-dd HH:mm:ss"; it becomes epoch milliseconds as
                    // text. An empty value leaves bizdttm empty and the event is still sent.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    bizdttm = sdf.parse(create_time).getTime() + "";
                }

                // Position and duration go out as whole seconds: floor(12345 * 0.001) is 12.
                DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("video",
                        newstitle, newsID, url, ext,
                        newsVideoImg, bizdttm, event
                        , (int) Math.floor(getBraviZo().mCurrentPosition * 0.001) + ""
                        , (int) Math.floor(totalDuration * 0.001) + "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a URL into the given player and records list state around it. The player view and
     * controls are hidden first, and the config gets a 5000 timeout and one retry before the
     * source is set. Afterwards the fragment gets the looper flag and mPos, the last visible
     * normal row is saved for onCompletion when auto-play is on, and a play event (true) is
     * posted; stopCurVideoView posts the matching false.
     */
    public void setPlaySource(final AliyunVodPlayerView bravizo, String path, String name) {
        if (bravizo == null) {
            return;
        }

        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        // 设置视频数据源地址。
        urlSource.setUri(path);

        // The config is edited and written back only when the player returns one.
        PlayerConfig config = bravizo.getPlayerConfig();

        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(config);
        }

        urlSource.setTitle(name);
        bravizo.setLocalSource(urlSource, false);

        // mPos is handed over after the source is set, so the fragment sees the index now loading.
        if (newsColumnRvListFragment != null) {
            newsColumnRvListFragment.changeIsLooper(true);
            newsColumnRvListFragment.setPlayPosition(mPos);
        }

        // Needs layoutManager, so this path requires the constructor that takes the RecyclerView.
        if (isAutoPlay) {
            View lastVisibiltyView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (lastVisibiltyView != null) {
                RecyclerView.ViewHolder lastViewHolder = mRecyclerview.getChildViewHolder(lastVisibiltyView);
                if (lastViewHolder instanceof ViewHolderNomal) {
                    lastViewholder = (ViewHolderNomal) lastViewHolder;
                }
            } else {
                Loger.d("视频列表", "获取最后一个可见view时，为空=====");
            }
        }

        MessageEvent.VideoPlayMessageEvent videoPlayMessageEvent = new MessageEvent.VideoPlayMessageEvent(true, "");
        EventBus.getDefault().post(videoPlayMessageEvent);
    }

    /**
     * Same loading steps as setPlaySource, without the fragment, fallback-row or EventBus updates.
     */
    public void setPlaySource2(final AliyunVodPlayerView bravizo, String path, String name) {
        if (bravizo == null) {
            return;
        }

        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        // 设置视频数据源地址。
        urlSource.setUri(path);

        PlayerConfig config = bravizo.getPlayerConfig();

        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(config);
        }

        urlSource.setTitle(name);
        bravizo.setLocalSource(urlSource, false);
    }

    public int getCurPlayingIndex() {
        return curPlayingIndex;
    }

    /**
     * Returns the small-window row to its cover state (cover shown, player hidden on black, bar
     * hidden) and destroys the small-window player. With no row recorded it does nothing, even if
     * a small-window player exists.
     */
    public void stopLastPlayer() {
        if (lastPlayerViewHolder != null) {
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.player_layout.setBackgroundColor(Color.BLACK);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (ali_player_small_windows != null) {
                if (ali_player_small_windows.getPlayerView() != null) {
                    ali_player_small_windows.getPlayerView().setVisibility(View.GONE);
                }
                ali_player_small_windows.onDestroy();
                ali_player_small_windows = null;
            }
            lastPlayerViewHolder = null;
        }
    }


    public boolean bravizoSmallWindowsIsPlaying() {
        if (ali_player_small_windows != null) {
            return ali_player_small_windows.isPlaying();
        }
        return false;
    }

    /**
     * Attaches a new small-window player to a big row. The "fullscreen" event goes out first,
     * through whichever player getBraviZo returns before the new one exists, and nothing is sent
     * if there is none. The row is recorded in lastPlayerViewHolder so stopLastPlayer can restore
     * it.
     */
    private void initBraviZo(final ViewHolderBig holder, final String title, final String publishTime, final String fileID, final String pic1, final String sharePic, String abstractX) {
        mediaEvent("fullscreen", publishTime,title, fileID, pic1);
        lastPlayerViewHolder = holder;//holder 这个变量保存最后一个播放视频的小窗播放器holder

        //隐藏占位顶上第一层的封面图片
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        // A fresh player per call, colored with dialogColor and put in gray mode when themeGray is
        // 1; the reference replaces any earlier small-window player.
        ali_player_small_windows = new AliyunVodPlayerView(mContext,activity, dialogColor, themeData.themeGray == 1, "");
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player_small_windows);
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && null == holder.player_layout.getChildAt(0)) {
            return ;
        }
        ali_player_small_windows.setShowRightMoreBtn(true);
        if (StringUtils.isEmpty(abstractX)){
            abstractX = "";
        }
        String finalAbstractX = abstractX;
        ali_player_small_windows.setOnShareClick(new AliyunVodPlayerView.onShareClick() {
            @Override
            public void onShareClick(String channel) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (shareAndBusnessUtils == null)
                    shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
                shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, "0", "3");
                //   分享
                String NAME = "";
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
                    String displayStr = title + "\n" + shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext);
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                    cmb.setPrimaryClip(clip);

                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(com.evmeto.news.R.string.share_title_already_copy));

                    //复制链接
                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", fileID, columnId + "", column != null ? column.getColumnName() : "", title, shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext));
                } else {
                    // sharePic wins when it is not blank and pic1 is the fallback, the same choice
                    // the list player makes.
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
        ali_player_small_windows.setAutoPlay(false);
        ali_player_small_windows.setOpenGesture(false);

        if (ali_player_small_windows.getmControlView() != null) {
            ali_player_small_windows.getmControlView().isOpenSmallBack(false);
            ali_player_small_windows.getmControlView().isShowCenterPlayBtn(true);
            ali_player_small_windows.getmControlView().setTitleTxt(isShowPlayerTitle?title:"");
        }

        //底部进度条使用主题色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the list player, gray themes are also tinted here, with dialogColor, which is
            // grey when themeGray is 1.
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
                // The black background that stopLastPlayer sets is cleared as soon as the video is
                // prepared.
                holder.player_layout.setBackgroundColor(Color.TRANSPARENT);

                // If the activity is gone (checked from API 17) or the player was released, it is
                // destroyed and the slot cleared without reporting.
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
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                    MonitorTimer.CLOSE_FLAG = true;
                    //开启返回首页的计时器
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).start();
                }

                mediaEvent("ended", publishTime,title, fileID, pic1);

                Loger.d("小窗视频", "onCompletion=====播放结束");

                // On completion the row returns to its cover state, but the player is kept until
                // stopLastPlayer destroys it.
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
                ali_player_small_windows.setCurrentVolume(volume / 100);
            }
        });

        //切网络监听
        ali_player_small_windows.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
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
                // Same range check, progress and section rules as the list player's info listener.
                if ((int) currPos> ali_player_small_windows.getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress((int) currPos);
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
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE)
                        return;
                    holder.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            ali_player_small_windows.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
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
	 * Reads the cached "login" text and parses it into an Account; returns null when it is missing
	 * or blank.
	 */
	public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals(""))
            account = Account.objectFromData(account_str);
        return account;
    }


    /**
     * Off Wi-Fi only the three-image placeholder is shown. On Wi-Fi the URL gets the GIF suffix
     * when it ends in .gif or .GIF and the webp suffix otherwise, and is loaded with RESOURCE disk
     * caching over that placeholder; gray themes get a grayscale filter on the view.
     */
    private void setImageByUrl(String imgUrl, ImageView imageView) {
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(drawableThree);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else {
            Glide.with(mContext).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? threeImageShowNormalRatioGif : threeImageShowNormalRatio)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawableThree).into(imageView);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imageView);
            }
        }
    }

    
    /**
     * Maps an adapter position to a dataList index, then asks getHeaderType for the type. Row 0 is
     * the header (type 0) when topArticleNum is above 0; otherwise getHeaderType decides,
     * returning 16 when sub-columns exist. Example with topArticleNum 2 and no sub-columns:
     * position 1 reads index 2, and position 3 reads index 4.
     */
    @Override
    public int getItemViewType(int position) {
        int tempPosition = position;

        if (0 == position) {//第一条为栏目模块
            if (topArticleNum == 0) {
                return getHeaderType(tempPosition, true);
            }
        } else {
            // With top entries and a shown sub-column row, rows from 2 on are shifted past the
            // header and the sub-column row: topArticleNum 2 and position 4 read index 4. The
            // shift applies only once isShowSubColumn is true, which getHeaderType sets when it
            // returns 16.
            if(topArticleNum > 0 && isShowSubColumn) {//有置顶
                if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {//并且显示订阅栏目
                    if (topArticleNum == 1 && position == 2) {//只有一个置顶
                        return getHeaderType(1, false);
                    }
                    if (position >= 2) {//当前条目在置顶和栏目后面
                        tempPosition = topArticleNum + position - 2;
                    }
                }
            }
            // No top entries but a sub-column row: row 0 is the sub-column row and row p reads
            // index p - 1, passed with flag false so it cannot turn into 16 again.
            if(topArticleNum == 0 && isShowSubColumn){//如果没有置顶显示订阅栏目
                if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                    if (position > 0){
                        tempPosition = position - 1;
                        return getHeaderType(tempPosition, false);
                    }
                }
            }

            // Without sub-columns, rows after the header are shifted by topArticleNum minus one.
            if (null == newsSubColumnsList || newsSubColumnsList.size() <= 0) {//如果没显示栏目
                if (topArticleNum != 0 && topArticleNum > 0) {//有置顶并且有置顶条数
                    tempPosition = topArticleNum + position - 1;//+1是减去第0个栏目的条数
                }
            }

            // With top entries and sub-columns, position 1 arrives here unchanged and
            // getHeaderType turns it into 16, the sub-column row.
            return getHeaderType(tempPosition, true);
        }
        return 0;
    }

    // 根据条目数据计算视图类型，16 为订阅栏目模块
    private int getHeaderType(int realPosition, boolean flag) {
        // 99 is returned when no entry is found, for example when realPosition is past the list
        // size; onCreateViewHolder gives it the plain layout.
        int viewType = 99;
        HashMap<String, String> thisMap = null;
        // Three ways to find the entry: index 0, any index when there are no top entries, and,
        // with top entries, an index up to the list size. 16 is returned instead only when
        // sub-columns exist and flag is true, at realPosition 0 without top entries or 1 with
        // them.
        if (realPosition == 0) {
            thisMap = dataList.get(realPosition);
            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                if (topArticleNum == 0) {//没有置顶图文
                    if(flag){
                        if (0 == realPosition) {
                            isShowSubColumn = true;
                            viewType = 16;
                        }
                    }

                }
            }
        } else if(topArticleNum == 0){//没有置顶
            thisMap = dataList.get(realPosition);
            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                if(flag){
                    if (0 == realPosition) {
                        isShowSubColumn = true;
                        viewType = 16;
                    }
                }
            }
        } else if(dataList.size() >= realPosition){
            // When realPosition equals the list size, the last entry is read instead so the lookup
            // stays in range: size 5 and realPosition 5 read index 4.
            if (dataList.size() == realPosition && dataList.size() >= realPosition - 1) {
                thisMap = dataList.get(realPosition - 1);
            } else {
                thisMap = dataList.get(realPosition);
            }

            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0 && 1 == realPosition && flag) {
                isShowSubColumn = true;
                viewType = 16;
            }
        }

        if (viewType == 16) {
            thisMap = null;
        }

        if (null != thisMap) {
            String itemType = MapUtils.getString(thisMap, "articleType");
            // A non-numeric bigPic makes parseInt throw NumberFormatException.
            if(!StringUtils.isBlank(MapUtils.getString(thisMap,"bigPic"))){
                isBigMode = Integer.parseInt(MapUtils.getString(thisMap,"bigPic"));//是否显示为大图
            }
            int type;

            // First step: the articleType text becomes an internal code, so "9" maps to 12 and
            // "1100" to 10; anything unlisted becomes -1 and ends as an ordinary article row.
            // itemType must be non-null, since switching on a null String throws.
            switch (itemType) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 4;
                    break;
                case "5":
                    type = 5;
                    break;
                case "6":
                    type = 6;
                    break;
                case "7":
                    type = 7;
                    break;
                case "8":
                    type = 8;
                    break;
                case "9":
                    type = 12;
                    break;
                case "10":
                    type = 13;
                    break;
                case "11":
                    type = 14;
                    break;
                case "12":
                    type = 15;
                    break;
                case "13":
                    type = 16;
                    break;
                case "14":
                    type = 17;
                    break;
                case "15":
                    type = 18;
                    break;
                case "19":
                    type = 23;
                    break;
                case "21":
                    type = 24;
                    break;
                case "109":
                    type = 9;
                    break;
                case "110":
                    type = 21;
                    break;
                case "111":
                    type = 22;
                    break;
                case "112":
                    type = 19;
                    break;
                case "113":
                    type = 20;
                    break;
                case "1100":
                    type = 10;
                    break;
                case "1111":
                    type = 11;
                    break;
                default:
                    type = -1;
                    break;
            }

            // Second step: internal code to view type. Code 16 here is not the sub-column type;
            // articleType "13" goes 16 to 24. Example: articleType "2" with bigPic "1" gives 11
            // (big), but 3 in a video list whatever bigPic says; articleType "21" gives 29, or 30
            // with a big picture outside video lists.
            switch (type) {
                case 0:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
                case 1:
                    viewType = isBigMode > 0 ? 10 : 2;
                    break;
                case 2:
                    if (isVideoPlayer) {
                        viewType = 3;
                        break;
                    }
                    viewType = isBigMode > 0 ? 11 : 3;
                    break;
                case 3:
                    viewType = isBigMode > 0 ? 12 : 4;
                    break;
                // Votes and asks: a non-empty start time under the vote or ask key, other than the
                // text "null", turns the row into layout 7, even in big mode.
                case 4: {
                    viewType = isBigMode > 0 ? 13 : 5;
                    String voteTime = MapUtils.getString(thisMap, voteStartTime);//投票
                    String askTime = MapUtils.getString(thisMap, askStartTime);//问政
                    if (null != voteTime && !"null".equalsIgnoreCase(voteTime) && voteTime.length() > 0) {
                        viewType = 7;
                        break;
                    }
                    if (null != askTime && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                        viewType = 7;
                    }
                    break;
                }
                case 5:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
                case 6:
                    viewType = isBigMode > 0 ? 14 : 6;
                    break;
                case 7:
                    viewType = isBigMode > 0 ? 15 : 7;
                    break;
                case 8:
                    viewType = 8;
                    break;
                case 9:
                    viewType = 17;
                    break;
                case 10:
                    viewType = 18;
                    break;
                case 11:
                    viewType = 19;
                    break;
                case 12:
                    viewType = 20;
                    break;
                case 13:
                    viewType = 21;
                    break;
                case 14:
                    viewType = 22;
                    break;
                case 15:
                    viewType = 23;
                    break;
                case 16:
                    viewType = 24;
                    break;
                case 17:
                    viewType = 25;
                    break;
                case 18:
                    viewType = 26;
                    break;
                case 19:
                    viewType = 27;
                    break;
                case 20:
                    viewType = 28;
                    break;
                case 21:
                    viewType = 31;
                    break;
                case 22:
                    viewType = 32;
                    break;
                case 23:
                    viewType = 33;
                    break;
                case 24:
                    if (isVideoPlayer) {
                        viewType = 29;
                        break;
                    }
                    viewType = isBigMode > 0 ? 30 : 29;
                    break;
                default:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
            }


            // Any entry with an activity start time becomes type 7, overriding every choice above,
            // including the ad and module types.
            String startTime = MapUtils.getString(thisMap, activeStartTime);//活动
            if (null != startTime && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                viewType = 7;
            }
 
        }
        return viewType;
    }
 
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    public void StartHeaderScroll() {
        if (viewHolderTop != null) {
            if (null != viewHolderTop.newHeaderView) {
            }
        }
    }

    public void StopHeaderScroll() {
        if (viewHolderTop != null) {
            if (null != viewHolderTop.newHeaderView) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every dataList entry, top ones included; the header and sub-column rows take the
        // place of entries rather than being added.
        return null == dataList ? 0 : dataList.size() ;
    }

    /**
     * Fills a row from its article map. The row position is turned into a dataList index the way
     * getItemViewType does: the header and the sub-column row take no entry, and the first
     * topArticleNum entries are shown inside the header. A tap opens the article through itemClick.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is refreshed from topDataList and the current topArticleNum on every bind;
        // nothing else in it is bound here.
        if (holder instanceof ViewHolderTop) {
            ((ViewHolderTop) holder).newHeaderView.updateDataList(topDataList);
            ((ViewHolderTop) holder).newHeaderView.updateTopArticleNum(topArticleNum);
            return;
        }
        // Same offsets as getItemViewType, then topArticleNum is added. Example: topArticleNum 2
        // with no sub-columns maps position 1 to 0 and then to index 2. An index outside dataList
        // returns without binding, so a recycled holder keeps its old content.
        boolean hasSubColumns = newsSubColumnsList != null && newsSubColumnsList.size() > 0;
        if (topArticleNum > 0 && isShowSubColumn && hasSubColumns && position >= 2) {
            position = position - 2;
        } else if (topArticleNum == 0 && isShowSubColumn && hasSubColumns && position > 0) {
            position = position - 1;
        } else if (!hasSubColumns && topArticleNum > 0) {
            position = position - 1;
        }
        position = position + topArticleNum;
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        final HashMap<String, String> thisMap = dataList.get(position);
        String title = thisMap.get("title");
        // pic1 is preferred and imgUrl is the fallback; when both are blank, setImageGlide shows
        // the placeholder.
        String pic = !StringUtils.isBlank(thisMap.get("pic1")) ? thisMap.get("pic1") : thisMap.get("imgUrl");
        TextView titleView = null;
        if (holder instanceof ViewHolderNomal) {
            ViewHolderNomal h = (ViewHolderNomal) holder;
            // Normal layouts differ in which title view exists; absent views are null from
            // findViewById, so each is checked before use.
            titleView = h.tvNewsItemTitle != null ? h.tvNewsItemTitle : h.tvNewsItemTitle1;
            if (h.tvNewsItemCopyright != null) {
                h.tvNewsItemCopyright.setText(thisMap.get("source"));
            }
            if (h.saImgNewsImageRou != null) {
                setImageGlide(h.saImgNewsImageRou, pic, drawableThree);
            }
        } else if (holder instanceof ViewHolderImageNomal) {
            ViewHolderImageNomal h = (ViewHolderImageNomal) holder;
            titleView = h.tvNewsItemTitle;
            if (h.tvNewsItemPublishTime != null) {
                h.tvNewsItemPublishTime.setText(thisMap.get("publishTime"));
            }
        } else if (holder instanceof ViewHolderBig) {
            ViewHolderBig h = (ViewHolderBig) holder;
            titleView = h.tvNewsItemTitle;
            if (h.tvNewsItemPublishTime != null) {
                h.tvNewsItemPublishTime.setText(thisMap.get("publishTime"));
            }
            if (h.imgNewsItemBigImageRou != null) {
                setImageGlide(h.imgNewsItemBigImageRou, pic, drawableThree);
            }
        } else if (holder instanceof ViewHolderAd) {
            ViewHolderAd h = (ViewHolderAd) holder;
            titleView = h.tvNewsItemTitle;
            if (h.imgNewsItemImage != null) {
                setImageGlide(h.imgNewsItemImage, pic, drawableThree);
            }
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        final TextView clickedTitle = titleView;
        // A new listener is set on each bind, capturing this row's map and title view; itemClick
        // greys the title and opens the entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(clickedTitle, thisMap);
            }
        });
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public int getCurrItemVideoPos(){
        return mPos;
    }

    /**
     * 上下拉查找资讯列表中是否有视频
     * @param curr_pos
     * @param next_or_up
     * @return
     */
    public int selectNextOrUpVideoPos(int curr_pos,int next_or_up){
        // curr_pos is clamped into the list. Callers check that dataList is non-empty, since
        // get(0) on an empty list throws. Example: videos at 2 and 5 with curr_pos 3 return 5
        // going down and 2 going up.
        if(curr_pos >= dataList.size()){
            curr_pos = dataList.size() - 1;
        }
        if(curr_pos < 0){
            curr_pos = 0;
        }

        //当前位置有视频，直接返回
        if(!StringUtils.isBlank(dataList.get(curr_pos).get("videoUrl"))){
            return curr_pos;
        }

        if(next_or_up == 0){//向下播
            for(int i=curr_pos;i<dataList.size();i++){
                if(!StringUtils.isBlank(dataList.get(i).get("videoUrl"))){
                    Loger.d("视频列表","后一条视频下标为："+i+"===URL："+dataList.get(i).get("videoUrl"));
                    return i;
                }
            }
        }else{//向上播
            // The upward scan stops at 1. Index 0 is returned only as the starting index or as the
            // not-found value, so 0 cannot tell a video at 0 from none found.
            for(int i=curr_pos;i>0;i--){
                if(!StringUtils.isBlank(dataList.get(i).get("videoUrl"))){
                    Loger.d("视频列表","前一条视频下标为："+i+"===URL："+dataList.get(i).get("videoUrl"));
                    return i;
                }
            }
        }

        return 0;
    }

    public void changIsAutoPlay(boolean isAutoPlay){
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * 切换到咨询列表时 直接开始播放
     * @param pos
     */
    public void autoPlay(int pos){
        if(!isAutoPlay){
            return;
        }
        // pos moves to the next index with a video, and the row is looked up at pos + 1, the
        // adapter position one past the data index. Only video lists act, and only when
        // getItemViewType at pos is 3, 6 or 29.
        if(null != mRecyclerview && dataList.size() > 0){
            pos = selectNextOrUpVideoPos(pos,0);//自动播放时快速往下拉寻找下条 播放
            Loger.e("视频列表","切换到视频列表，自动播放索引第"+pos+"条视频，已过滤其他条目");
            View view = mRecyclerview.getLayoutManager().findViewByPosition(pos+1);
            if(null != view && isVideoPlayer){
                if(getItemViewType(pos) == 6 || getItemViewType(pos) == 3 || getItemViewType(pos) == 29) {
                    RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
                    if (null != holder && holder instanceof ViewHolderNomal) {
                        // Player state 4 resumes the existing player. Otherwise the row's play
                        // button is clicked only when no player is playing, so a playing video is
                        // left as it is.
                        if(null != ali_player && ali_player.getPlayerState() == 4){
                            //这里是继续播放
                            BravizoStart();
                            Loger.d("视频列表","继续播放=======================");
                        }else{
                            if(null == ali_player || !ali_player.isPlaying()){
                                //这里是开启播放
                                ((ViewHolderNomal) holder).controller_stop_play2.performClick();
                                Loger.d("视频列表","自动播放开始=======================");
                            }
                        }
                    }
                }
            }
        }
    }

    public void setCurrPlayItemPos(int pos){
        mPos = pos;
    }

    public void changeIsFull(boolean isFull){
        isFullVideo = isFull;
    }

    /**
     * 暂停播放后再往上 或者往下滑动 纠正播放位置
     * @param looperFlag
     */
    public void listenerPlayState(int looperFlag){

        // Case 1 casts player_layout's first child to the player without a check, so that child
        // must be present.
        if(null != mCurViewHolder && null != mCurViewHolder.player_layout){//有播放器
            // When the player state is 0 after a scroll stops, mPos moves to the last visible
            // adapter position (flag 1) or the first (flag 2), and the fragment is given the same
            // flag.
            switch (looperFlag){
                case 1://向上循环
                    int playerState = ((AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)).getPlayerState();
                    if(playerState == 0){
                        mPos = layoutManager.findLastVisibleItemPosition();//修正播放视频位置为列表最后一个补展示的条目
                        if(null != newsColumnRvListFragment){
                            newsColumnRvListFragment.setLooperFlag(1);
                        }
                        Loger.e("视频列表","向上滑动停止后，没有播放,pos==="+mPos+"===="+playerState);
                    }
                    break;
                case 2://向下循环
                    if(null != mCurViewHolder && null != (AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)){
                        playerState = ((AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)).getPlayerState();
                        if(playerState == 0){
                            mPos = layoutManager.findFirstVisibleItemPosition();//修正播放视频位置为列表第一个补展示的条目
                            if(null != newsColumnRvListFragment){
                                newsColumnRvListFragment.setLooperFlag(2);
                            }
                            Loger.e("视频列表","向下滑动停止后，没有播放,pos==="+mPos+"===="+playerState);
                        }
                    }
                    break;
            }
        }
    }

    public void seekToPos(long startPos){
        // Applies only when the clicked row (clickPos) is the one playing. isFromDetailsSeek lets
        // onSeekComplete pause afterwards if the fragment's setting asks for it.
        if(clickPos != getCurrItemVideoPos()){
            //点击条目不是正在播放的条目
            return;
        }
        if(null != ali_player){
            isFromDetailsSeek = true;
            ali_player.seekTo((int) startPos);
        }
    }

 
    /**
     * 播放当前条目
     */
    public void playThisItem(int pos,int looperFlag){
        // Plays the video row next to pos. pos equal to mPos is skipped by recursing one step down
        // (flag 2) or up (flag 1); mPos is then set to pos + 1 and used directly as the adapter
        // position.
        if(!isAutoPlay || null == mRecyclerview){
            return;
        }
        // Example: with mPos 3, playThisItem(3, 2) recurses with 4, which sets mPos to 5.
        if(pos == getCurrItemVideoPos()){
            playThisItem(looperFlag == 2 ? pos + 1 : pos - 1,looperFlag);
            return;
        }
        setCurrPlayItemPos(pos + 1);

        View view = mRecyclerview.getLayoutManager().findViewByPosition(mPos);
        // No view at mPos because the row is not laid out: nothing happens and mPos keeps its new
        // value.
        if(null == view){//说明当前视频位置，被移除了
        }else{
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                // Before starting, the shared player is paused if the neighbouring row is a video
                // row: the one below when looking up, the one above when looking down.
                if(looperFlag == 1){
                    stopNextVideoView(mPos + 1);

                }else if(looperFlag == 2){
                    stopLastVideoView(mPos - 1);
                }
                mCurViewHolder = (ViewHolderNomal) holder;
                mCurViewHolder.controller_stop_play2.performClick();
            }else{//不是视频
                Loger.d("视频列表","不是视频  playThisItem");
                // Not a video row: looking down, mPos is set to pos - 1, and the search continues
                // from the next video index in that direction, down for flag 2 and up for flag 1.
                if(looperFlag == 2){
                    mPos = (pos - 1);
                }
                playThisItem(selectNextOrUpVideoPos(pos,looperFlag == 2 ? 0 : 1),looperFlag);
            }
        }

    }

    /**
     * 关闭上一个视频
     * @param pos
     */
    private void stopLastVideoView(int pos){
        // Only the presence of a video holder at pos is checked. BravizoPause acts on the shared
        // player, not on that row.
        View view = mRecyclerview.getLayoutManager().findViewByPosition(pos);
        if(null != view){//上一个视频有
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                BravizoPause();
                Loger.d("视频列表","停止播放上面的"+pos);
            }
        }
    }

    /**
     * 关闭下一个视频
     * @param pos
     */
    private void stopNextVideoView(int pos){
        // Like stopLastVideoView, it only checks that a normal row exists at pos, then pauses the
        // shared list player.
        View view = mRecyclerview.getLayoutManager().findViewByPosition(pos);
        if(null != view){//下一个视频有
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                BravizoPause();
                Loger.d("视频列表","停止播放下面的"+pos);
            }
        }
    }


    /**
     * Returns the current row to its idle look and releases the list player; the share buttons
     * follow the same tag rule as onPrepared. mCurViewHolder itself is kept, so a later
     * resetBraviZo acts on the same row.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            String close_share = (String) mCurViewHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            if (!StringUtils.isBlank(close_share) && "0".equalsIgnoreCase(close_share)) {
                mCurViewHolder.videoplayer_Shareto.setVisibility(View.VISIBLE);
                mCurViewHolder.videoplayer_wechat.setVisibility(View.VISIBLE);
                mCurViewHolder.videoplayer_wechatmoments.setVisibility(View.VISIBLE);
            } else {
                mCurViewHolder.videoplayer_Shareto.setVisibility(View.GONE);
                mCurViewHolder.videoplayer_wechat.setVisibility(View.GONE);
                mCurViewHolder.videoplayer_wechatmoments.setVisibility(View.GONE);
            }
            mCurViewHolder.videoplayer_tag.setVisibility(View.GONE);
            mCurViewHolder.tvVideoItemCopyright.setVisibility(View.GONE);
            mCurViewHolder.videoplayer_source.setVisibility(View.GONE);
            mCurViewHolder.videoplayer_eye.setVisibility(View.GONE);

            // The player is released before the stop event is posted, so it is already gone when
            // the event goes out.
            resetBraviZo();
            //关闭
            EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(false, ""));
        }
    }

    //关闭播发器 关闭数据统计
    public void resetBraviZo() {
        // Acts only while a current row exists; with mCurViewHolder null a list player is left as
        // it is. On API 26 and up the player view is hidden before onDestroy, and the statistics
        // section is closed only when a player was destroyed.
        if (mCurViewHolder != null) {
            if (ali_player != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (ali_player.getPlayerView() != null) {
                        ali_player.getPlayerView().setVisibility(View.GONE);
                    }
                }
                ali_player.onDestroy();
                ali_player = null;
                if (playerTimeStatisticsUtils != null)
                    playerTimeStatisticsUtils.returnSectionMethod();
            }

            mCurViewHolder.player_layout.setVisibility(View.GONE);
            mCurViewHolder.player_layout.setBackgroundColor(Color.BLACK);
            mCurViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            mCurViewHolder.controller_stop_play2.setVisibility(View.VISIBLE);
            mCurViewHolder.nor_top_shadow2.setVisibility(View.VISIBLE);
            mCurViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
        }

    }

    //开启播发器
    public void playCurVideoView() {
        if (ali_player != null)
            ali_player.ShowSurfaceViewAndPlay();
    }

    //当前视频是否在播放
    public boolean isCurVideoPlaying() {
        if (ali_player != null && ali_player.isPlaying())
            return true;
        else
            return false;
    }

    //视频暂停
    public void BravizoPause() {
        // The pause and start helpers below do nothing when their player is null.
        if (ali_player == null)
            return;
        ali_player.HideSurfaceViewAndPause();
    }

    //小窗
    public void BravizoSmallWindowsPause() {
        if (ali_player_small_windows == null)
            return;
        ali_player_small_windows.HideSurfaceViewAndPause();
    }

    //视频开始
    public void BravizoStart() {
        if (ali_player == null)
            return;
        ali_player.ShowSurfaceViewAndPlay();
    }

    /**
     * Shows exactly one of the two like icons; the liked icon is tinted with dialogColor each time
     * it is shown.
     */
    public void showVideoListPriseBtn(boolean isPrise, ViewHolderNomal holderNomal) {
        //根据列表返回是否是已点赞
        holderNomal.like_nor_icon.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
        holderNomal.like_sel_icon.setVisibility(!isPrise ? View.GONE : View.VISIBLE);
        if (isPrise) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.great_cancel_button_new);
            Drawable wrappedDrawable = BitmapUtil.tintDrawable(drawable, dialogColor);
            holderNomal.like_sel_icon.setImageDrawable(wrappedDrawable);
        }
    }

    /**
     * str selects the action: "2" posts a like when isPrise is true and shows the already-liked
     * toast when it is false; "0" and any other value do nothing.
     */
    public void priseOperator(boolean isPrise, ViewHolderNomal holderNomal, String newsID, int countPraise, String str) {
        switch (str) {
            case "0":
                break;
            case "2":
                if (isPrise) {
                    //点赞

                    String nodeID = "" + newsID;
                    UserBehaviorService.getInstance().postUserBehavior(nodeID, "0", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse result) {
                            // The local like record decides the adapter's isPrise field and the
                            // icons, before the server result is checked.
                            RvNewsAdapter.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID);
                            showVideoListPriseBtn(RvNewsAdapter.this.isPrise, holderNomal);
                            ToastUtils.show(mContext.getResources().getString(R.string.prise_sucess));
                            GetuiGsDataAnalysis.getInstance().articleLikeClickEvent("" + newsID, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", "视频", "");
                            // A successful result shows the server's praise count formatted by
                            // getCountRule. A failed or missing result, or an exception while
                            // updating, shows the caller's countPraise plus one, so 41 becomes
                            // "42"; the float inside the try shadows that parameter only there.
                            if (result != null && result.isSuccess()) {
                                try {
                                    float countPraise = result.getCountPraise();
                                    holderNomal.videoplayer_like_count.setText(StringUtils.getCountRule(countPraise));
                                    holderNomal.videoplayer_like_count.setVisibility(View.VISIBLE);
                                    DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, "" + newsID);
                                } catch (Exception e) {
                                    onFail(null);
                                }
                            } else
                                onFail(null);
                        }

                        @Override
                        public void onFail(EventResponse result) {
                            holderNomal.videoplayer_like_count.setText("" + (countPraise + 1));
                        }
                    });

                } else {
                    //已经点过赞
                    ToastUtils.show(mContext.getResources().getString(R.string.had_prise));
                }
                break;
        }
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
        this.curArticleHashMap = model;
    }

    //处理直播 活动 投票 问政显示时间和状态
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String tag) {
        // Works out whether a live, activity, vote or ask item has not started ("0"), is running
        // ("1") or has ended ("2"), with showTime for the first two. Tag matching ignores case
        // except for "ask". An empty map comes back when either time is blank or unparseable, or
        // when the end is before the start.
        String livingStartData = "";
        String livingEndData = "";
        HashMap<String, String> livingStatusMap = new HashMap<>();
        if ("living".equalsIgnoreCase(tag)) {
            livingStartData = data.get(livingKeyStartData);
            livingEndData = data.get(livingKeyEndData);
        } else if ("active".equalsIgnoreCase(tag)) {
            livingStartData = data.get(activeStartTime);
            livingEndData = data.get(activeEndTime);
        } else if ("vote".equalsIgnoreCase(tag)) {
            livingStartData = data.get(voteStartTime);
            livingEndData = data.get(voteEndTime);
        } else if ("ask".equals(tag)) {
            livingStartData = data.get(askStartTime);
            livingEndData = data.get(askEndTime);

        }
        if (StringUtils.isBlank(livingStartData) || StringUtils.isBlank(livingEndData))
            return livingStatusMap;
        String livingStatus = "";//状态 有未发生，将发生、已经结束的状态
        String showTime = "";//未发生和将发生 显示的时间
        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;
        Loger.i("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // All three times are cut to minute precision with "yyyy-MM-dd HH:mm", so comparisons are
        // by minute.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null)
            return livingStatusMap;
        // Example: start 10:00 and end 11:00. At 09:30 the status is "0" with showTime toward
        // 10:00; at 10:30 it is "1" toward 11:00; at 11:05 it is "2". At exactly 10:00 or 11:00
        // neither before nor after holds, and the status is an empty string.
        if (endTime.after(startTime)) {
            if (currentTime.before(startTime)) {//未开始
                livingStatus = "0";
                showTime = DateUtils.compressDataTime(null, currentTime, startTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", showTime);
                Loger.i("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {//进行中
                livingStatus = "1";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", showTime);
            } else if (currentTime.after(endTime)) {//结束
                livingStatus = "2";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            } else {
                livingStatus = "";
                livingStatusMap.put("livingStatus", livingStatus);
            }
        } else {
            // A start and end with identical text count as ended.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                livingStatus = "2";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            }
        }
        return livingStatusMap;
    }


    /**
     * Flattens a JSON object's top-level keys into strings: {"a":1,"b":{"c":2}} gives a as "1" and
     * b as the text {"c":2}. Invalid JSON is logged and gives an empty map.
     */
    private HashMap<String, String> beanToJson(String strJson) {
        HashMap<String, String> columnsMap = new HashMap<>();
        try {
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

    /**
     * Opens the screen matching the entry's articleType. It first greys the title as read and
     * writes columnFullColumn and logourl into the entry map itself, so the target screen receives
     * them. "4" goes to the ask screen when the entry has an ask start time and to the ad handler
     * otherwise; "0" and "7" open an article; types with no branch open nothing but are still
     * logged and counted.
     */
    private void itemClick(TextView textViewTitle, HashMap<String, String> data) {

        if (textViewTitle != null)
            textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));

        String headerType = MapUtils.getString(data, "articleType");
        String askTime = data.get(askStartTime);
        if (headerType != null) {
            // columnFullName wins; otherwise the column's full node name is used, so column must
            // be non-null when columnFullName is blank.
            String nowColumnFullName = "";
            if (!StringUtils.isBlank(columnFullName)) {
                nowColumnFullName = columnFullName;
            } else {
                if (!StringUtils.isBlank(column.getFullNodeName()))
                    nowColumnFullName = column.getFullNodeName();
            }
            String logoUrl = data.get("suburl");
            data.put("columnFullColumn", nowColumnFullName);
            // logourl is the entry's suburl plus a 480 by 480 resize suffix, without format
            // conversion for GIFs and with webp conversion otherwise.
            data.put("logourl", logoUrl + ((logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            //图片  1
            //视频 2
            //专题 3
            //外链 4
            //直播 6
            if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                ActivityUtils.dealAsk(mContext, data);
            } else if (headerType.equalsIgnoreCase("0")) {
                ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("2")) {
                ActivityUtils.dealVideoItemClick(mContext, data, column);
            } else if (headerType.equalsIgnoreCase("1")) {
                ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("3")) {
                ActivityUtils.dealSpecial(mContext, data);
            } else if (headerType.equalsIgnoreCase("4")) {
                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
            } else if (headerType.equalsIgnoreCase("6")) {
                ActivityUtils.dealLive(mContext, data, column);
            } else if (headerType.equals("7")) {
                ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equals("20")) {
                // Activity entries use activityFileID, falling back to linkID. A blank
                // activeListType counts as "0"; any other value must be an integer string.
                String activityID = data.get("activityFileID");
                if (StringUtils.isBlank(activityID))
                    activityID = data.get("linkID");
                String activityDiscoss = data.get("activeDiscussClosed");
                String activeTumbsClosed = data.get("activeTumbsClosed");
                String activeShareClosed = data.get("activeShareClosed");
                String activeIsEnter = data.get("activeIsEnter");
                String activeListType = data.get("activeListType");
                if (StringUtils.isBlank(activeListType))
                    activeListType = "0";
                String activeAdress = data.get("activeAdress");
                String activeluckDraw = data.get("activeluckDraw");
                String activeType = data.get("activeType");
                String sharePic = data.get("sharePic");
                String title = data.get("title");
                String fileID = data.get("fileID");
                ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityID, "0", nowColumnFullName, data.get("sharePic"), column);
            } else if (headerType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
            } else if (headerType.equals("21")) {
                ActivityUtils.dealSmallVideoItemClick(mContext, data, column);
            } else if (headerType.equals("16")) {
                // fileID must be an integer string; a blank discussClosed counts as 0.
                ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(data, "discussClosed")), MapUtils.getString(data, "title"),
                        MapUtils.getString(data, "content"), thisParentColumnId, false);
            } else if ("22".equalsIgnoreCase(headerType)) {//录音
                Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                // originColumnID, when the key exists, wins over columnID; fileID must parse as an
                // integer for playingID.
                if (data.containsKey("originColumnID"))
                    bundle.putString("columnID", "" + data.get("originColumnID"));
                else
                    bundle.putString("columnID", "" + data.get("columnID"));
                bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));
                bundle.putBoolean("showLoading", true);
                tuiIntent.putExtras(bundle);
                mContext.startActivity(tuiIntent);
            }
            Loger.i("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }

    }


    /**
     * Picks a status badge for artityleType 6, 2, 3 or 20 with type 0, 1 or 2, choosing the
     * not-begin, ongoing and end drawables of that kind; any other pair falls back to
     * activites_end_icon.
     */
    public Drawable zoomImage(int artityleType, int type) {
        Resources res = mContext.getResources();
        int oldImage = 0;
        if (artityleType == 6) {
            if (type == 0)
                oldImage = R.drawable.living_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.living_icon;
            else if (type == 2)
                oldImage = R.drawable.living_end_icon;
        } else if (artityleType == 2) {
            if (type == 0)
                oldImage = R.drawable.ask_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.ask_ing_icon;
            else if (type == 2)
                oldImage = R.drawable.ask_end_icon;
        } else if (artityleType == 3) {
            if (type == 0)
                oldImage = R.drawable.vote_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.voteing_icon;
            else if (type == 2)
                oldImage = R.drawable.vote_end_icon;
        } else if (artityleType == 20) {
            if (type == 0)
                oldImage = R.drawable.activites_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.activites_icon;
            else if (type == 2)
                oldImage = R.drawable.activites_end_icon;
        }
        if (oldImage == 0)
            oldImage = R.drawable.activites_end_icon;
        Drawable drawable = res.getDrawable(oldImage);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // In older-version mode the bitmap is scaled up by 15 dp in width and 5 dp in height: a
        // 120 by 45 px badge at density 3 becomes 165 by 60.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap oldBmp = BitmapFactory.decodeResource(mContext.getResources(), oldImage);
            w += DisplayUtil.dip2px(mContext, 15.0F);
            h += DisplayUtil.dip2px(mContext, 5.0F);
            Bitmap newBmp = Bitmap.createScaledBitmap(oldBmp, w, h, true);
            Drawable drawableT = new BitmapDrawable(res, newBmp);
            return drawableT;
        } else {
            return drawable;
        }

    }

    /**
     * Draws a rounded outline (0.5 dp stroke, 30 dp radius) with a matching text color, grey for
     * themeGray 1 and themeColor for any other value, then shows the view. Nothing happens without
     * a context.
     */
    private void showAndSetCopyrightView(TextView tvNewsItemCopyright){
        // 版权
        if(mContext == null){
            return;
        }
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DisplayUtil.dip2px(mContext, 0.5f), themeData.themeGray == 1 ?
                mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 30));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? mContext.getResources()
                .getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }


    /**
     * 基于样式返回占位的drawable，默认16:9
     *
     * @param customizeRatioFloat 自定义宽高比，非0时使用纯色占位
     * @param bigPic 图片宽高比 1 16:9 2 3:1 3 1:1 4 3:2
     */
    public Drawable getDrawableHolder(float customizeRatioFloat, int bigPic) {
        Drawable drawable = drawable169;
        // A non-zero custom ratio wins over bigPic; an unlisted bigPic such as 5 keeps the 16:9
        // default.
        if (customizeRatioFloat != 0) {
            drawable = drawablePureColor;
        } else if (bigPic == 2) {
            drawable = drawable31;
        } else if (bigPic == 1) {
            drawable = drawable169;
        } else if (bigPic == 3) {
            drawable = drawable11;
        } else if (bigPic == 4) {
            drawable = drawable32;
        }

        return drawable;
    }

    /**
     * Holder for type 27 (articleType "112"): three ranked entries, each with image, name, heat
     * text and icons, plus a link to the full ranking.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /* 直播开始提醒的添加与取消 */
    public class  SubLivingReminderOnClickListener implements View.OnClickListener {

        /**
         * The start time is parsed once, when the listener is built; if it cannot be parsed,
         * startTime is null and onClick throws at getTime.
         */
        TextView tvNewsLivingReminder;
        HashMap<String, String> hashMap;
        Date startTime;
        public  SubLivingReminderOnClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap){
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            this.hashMap = hashMap;
            this.startTime = DateUtils.str2Date(hashMap.get(livingKeyStartData),"yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            // Toggles a reminder keyed by fileID. With none stored, an alarm is set two minutes
            // before the start (2 * 60 * 1000 = 120000 ms earlier) and a database row is added;
            // otherwise both are removed. fileID and linkID must be integer strings.
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(hashMap.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(hashMap.get("linkID")));
            reminderBean.setTitle(hashMap.get("title"));
            reminderBean.setAlarm(startTime.getTime());
            if(!ReminderHelper.checkReminder(mContext, Integer.valueOf(hashMap.get("fileID")))) {

                ReminderHelper.addReminder(mContext, reminderBean, startTime.getTime() - 2 *60 * 1000);
                ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }else {
                ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
                ReminderHelper.removeReminder(mContext,reminderBean);
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Click handler that also records the tapped entry and its position and sets
     * NewsViewPagerFragment.isClickNewDetail before routing by articleType like itemClick. It
     * differs in two places: logourl is the adapter's logoUrl as given, and ad entries ("8")
     * branch on adLinkType.
     */
    public class SubItemOnClickListener implements View.OnClickListener {
        TextView textViewTitle;
        HashMap<String, String> data;
        int curPosition;

        public SubItemOnClickListener(TextView textViewTitle, HashMap<String, String> data, int position) {
            this.textViewTitle = textViewTitle;
            this.data = data;
            this.curPosition = position;
        }

        @Override
        public void onClick(View view) {
            setCurArticleHashMap(data);
            setCurArticlePosition(curPosition);
            NewsViewPagerFragment.isClickNewDetail = true;
            String headerType = MapUtils.getString(data, "articleType");
            if (textViewTitle != null) {
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
            String askTime = data.get(askStartTime); //问政开始时间
            if (headerType != null) {

                String nowColumnFullName = "";
                if (!StringUtils.isBlank(columnFullName)) {
                    nowColumnFullName = columnFullName;
                } else if (!StringUtils.isBlank(column.getFullNodeName())) {
                    nowColumnFullName = column.getFullNodeName();
                }

                data.put("columnFullColumn", nowColumnFullName);
                data.put("logourl", logoUrl);
                // 问政

                if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                    ActivityUtils.dealAsk(mContext, data);
                }
                //开启文章详情
                else if (headerType.equalsIgnoreCase("0")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                }
                //开启视频播放
                else if (headerType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealVideoItemClick(mContext, data, column);


                }
                //开启图集详情
                else if (headerType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);

                }
                //开启专题
                else if (headerType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealSpecial(mContext, data);
                }
                //广告
                else if (headerType.equalsIgnoreCase("4")) {
                    ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
                }
                //开启直播详情
                else if (headerType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(mContext, data, column);

                }
                //开启扭转文章详情
                else if (headerType.equals("7")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);

                }//开启活动
                else if (headerType.equals("20")) {
                    String activityFileID = data.get("activityFileID");
                    if (StringUtils.isBlank(activityFileID)) {
                        activityFileID = data.get("linkID");
                    }
                    String discussClosed = data.get("activeDiscussClosed");
                    String tumbsClosed = data.get("activeTumbsClosed");
                    String shareClosed = data.get("activeShareClosed");
                    String isEnter = data.get("activeIsEnter");
                    String activeListType = data.get("activeListType");
                    if (StringUtils.isBlank(activeListType)) {
                        activeListType = "0";
                    }
                    String adress = data.get("activeAdress");
                    String luckDraw = data.get("activeluckDraw");
                    String activeType = data.get("activeType");
                    String sharePic = data.get("sharePic");
                    String title = data.get("title");
                    String fileID = data.get("fileID");
                    ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityFileID, "0", nowColumnFullName, data.get("sharePic"),column);

                } else if (headerType.equals("8")) {
                    // adLinkType 1 opens contentUrl: a URL containing the marker checked here, in
                    // lower case, goes to CreditActivity with the account uid appended when logged
                    // in, and others go to the ad handler; a blank contentUrl does nothing.
                    // adLinkType 2 builds a link bundle. activity must be a BaseActivity for both
                    // casts.
                    int adLinkType = MapUtils.getInteger(data, "adLinkType");

                    if (adLinkType == 1) {
                        if (!StringUtils.isBlank(data.get("contentUrl"))) {
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account account = ((BaseActivity) activity).getAccountInfo();
                                String url = data.get("contentUrl");
                                if (account != null) {
                                    url = url + "&uid=" + account.getUid();
                                }
                                Intent intent = new Intent(mContext, CreditActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);

                            } else {
                                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);

                            }
                        }

                    } else if (adLinkType == 2) {
                        int adArticleType = MapUtils.getInteger(data, "adArticleType");
                        int articleLinkID = MapUtils.getInteger(data, "articleLinkID");
                        int articleID = MapUtils.getInteger(data, "articleID");
                        String title = MapUtils.getString(data, "title");
                        String contentUrl = MapUtils.getString(data, "contentUrl");
                        Bundle bundle = new Bundle();
                        // id is articleLinkID for adArticleType 6 or 3 and articleID otherwise;
                        // aid is articleLinkID only for 20. Example: type 6 with link 88 and
                        // article 12 gives id 88 and aid 12.
                        bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);
                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                } else if (headerType.equals("21")) {

                    ActivityUtils.dealSmallVideoItemClick(mContext, data, column);

                } else if (headerType.equals("16")) {


                    ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), !StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? Integer.valueOf(MapUtils.getString(data, "discussClosed")) : 0, MapUtils.getString(data, "title"), MapUtils.getString(data, "content"),
                            thisParentColumnId, false);


                } else if ("22".equalsIgnoreCase(headerType)) { //音频类型
                    Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (data.containsKey("originColumnID"))
                        bundle.putString("columnID", "" + data.get("originColumnID"));
                    else
                        bundle.putString("columnID", "" + data.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    tuiIntent.putExtras(bundle);
                    mContext.startActivity(tuiIntent);
                }

                Loger.i("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
                DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));

            }
        }
    }


    /**
     * Grey for themeGray 1; for 0, the configured tag color when it is custom, else themeColor.
     * Any other themeGray leaves the text color unchanged.
     */
    private void setTagColor(TextView tv) {
        if (themeData.themeGray == 1) {
            tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            tv.setTextColor(custom_tag_color ? news_list_tag_color : Color.parseColor(themeData.themeColor));
        }
    }

    /**
     * 图片加载
     */
    private void setImageGlide(ImageView img, String url, Drawable holder) {
        // 可加载图片且地址不为空时用Glide加载，否则只显示占位图
        if (themeData.isWiFi && !StringUtils.isBlank(url)) {
            // Uses glideCacheStrategy, set to AUTOMATIC in initDrawable, unlike setImageByUrl,
            // which uses RESOURCE; the gray filter is applied to the view right after the load is
            // queued.
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(glideCacheStrategy)
                    .placeholder(holder)
                    .into(img);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(img);
            }
        } else {
            img.setImageDrawable(holder);
        }
    }

    /**
     * Holder for type 8 (articleType "8"), the ad row.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 19 (articleType "1111").
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Holder for type 18 (articleType "1100"); marqueeViewAdapter is a plain public field, not
     * bound by ButterKnife.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {

        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.banner)
        public Banner banner;
        @BindView(R.id.column_name)
        public TextView quickColumnName;
        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;
        @BindView(R.id.blendView)
        public LinearLayout blendView;
        @BindView(R.id.v1_view)
        public View v1_view;
        @BindView(R.id.v2_view)
        public View v2_view;
        @BindView(R.id.v3_view)
        public View v3_view;
        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;
        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;
        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;
        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;
        @BindView(R.id.topLine)
        public RelativeLayout topLine;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;

        public MarqueeViewAdapter marqueeViewAdapter;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        ViewHolderQuick(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Holder for type 17 (articleType "109").
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.tv_see_more_columns)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;

        ViewHolderRec(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

    }

    /**
     * Holder for type 24 (articleType "13"): a subscribed column card plus one article in big,
     * normal or three-image form.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;

        ViewHolderOneSubRec(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

    }

    /**
     * Holder for the big layouts (types 9 to 14 and 30), the active layouts (7 and 15) and the
     * small-window player, which initBraviZo places in player_layout. three_img_stub and the three
     * RoundImageView fields are not bound by ButterKnife.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        View parentView;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;

        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        ViewStub three_img_stub;
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;

        public ViewHolderBig(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            parentView = inflate;
        }


    }


    public interface OnItemClickListerner {
        void onItemClick(int position);
    }


    /**
     * Holder for type 2, the image-set row with three images.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        View parentView;
        /**************************** 文字-图片上下结构引用 *************************************/
        @BindView(com.evmeto.news.R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(com.evmeto.news.R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(com.evmeto.news.R.id.tv_news_item_title2)
        TextView tv_news_item_title2;
        @BindView(com.evmeto.news.R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(com.evmeto.news.R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(com.evmeto.news.R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(com.evmeto.news.R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        @BindView(com.evmeto.news.R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(com.evmeto.news.R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(com.evmeto.news.R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(com.evmeto.news.R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(com.evmeto.news.R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(com.evmeto.news.R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(com.evmeto.news.R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(com.evmeto.news.R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(com.evmeto.news.R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;
        @BindView(com.evmeto.news.R.id.image_station)
        LinearLayout imageStation;
        /********************************************************************************/
        @BindView(com.evmeto.news.R.id.top_title_layout)
        RelativeLayout top_title_layout;//标题结构

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parentView = itemView;
        }
    }

    /**
     * Holder shared by types 1, 3 to 6, 29 and any unmatched type, and the one that hosts the list
     * player in player_layout. Views are looked up with findViewById, which returns null for an id
     * the inflated layout lacks, so fields may be null depending on the layout.
     */
    public class ViewHolderNomal extends RecyclerView.ViewHolder {
        /****************************** 上下信息全部结构引用 **********************************/
        LinearLayout ll_like, news_list_nomal_par_lay;
        LinearLayout ll_videoplayer;// 视频资讯 底部条
        LinearLayout newstyle_bottom_layout;//普通新闻 底部条
        LinearLayout layNewsNomalTitle;//文字-图片 上下 的div 标题父布局
        LinearLayout layNewsNomalContext;//文字-图片上下的结构 描述 图片的div 父布局

        RelativeLayout video_top_layout;//左右结构视频区域
        ImageView video_top_bg, videoplayer_eye, videoplayer_wechat, videoplayer_wechatmoments, like_sel_icon, like_nor_icon;
        ImageView readCountIco;//阅读icon
        ImageView imgNewsItemTag1, imgNewsItemTag;
        ImageView saImgNewsImageRou1, saImgNewsImageRou2, saImgNewsImageRou3;

        ImageButton controller_stop_play2;//视频停止按钮

        TextView videoplayer_title, videoplayer_tag, videoplayer_source, videoplayer_author, videoplayer_Shareto;

        TextView tvNewsItemPublishTime, tvNewsItemPublishTime1;

        TextView tv_news_item_type_left;

        ImageView tvNewsItemType;

        TextView three_imgs_title;
        TextView tvNewsItemTitle;//文字-图片上下结构 三个图片 前的文字
        TextView tvNewsItemTitle1;//文字-图片左右结构 图片 前的文字
        TextView tvNewsItemTag, tvNewsItemTag1;//新闻底部条 文字结构 底部div
        ImageView videoplayer_more;
        TextView tvNewsItemLivingTime;//文字-图片左右结构 直播notice 时间
        TextView tvNewsLivingReminder;//文字-图片左右结构 直播 左侧icon
        TextView tvNewsLivingReminderRight;//文字-图片左右结构 直播 右侧icon
        TypefaceTextViewInCircle tvNewsItemPublishTime11;//文字-图片上下结构 时间
        TypefaceTextViewInCircle tvReadCount11;//文字-图片上下结构 阅读数
        TypefaceTextViewInCircle tvCommentCount11;//文字-图片上下结构 评论个数
        TypefaceTextViewInCircle tvNewsItemTag11;//文字-图片上下结构 文字结构
        TypefaceTextViewInCircle tvNewsItemCopyright11;//文字-图片上下结构 版权

        TypefaceTextView videoplayer_like_count;//视频资讯底部统计条  赞

        String videoTitle;

        /****************************** 左右 信息引用 **********************************/
        TextView tvNewsItemCopyright;
        TextView tvNewsItemCopyright1;
        TextView tvVideoItemCopyright;
        FrameLayout flNewsListNomalLeftImage;
        LinearLayout video_bottom_layout;
        FrameLayout flNewsListNomalRightImage;
        ImageView saImgNewsImageRou;//文字-图片左右结构图片
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;

        ImageView saImgNewsImageRightRou;
        ImageView imgCommentIco;

        /**********************************************************************************/

        ImageView center_play_icon, center_play_icon2, imgNewsItemTag11;
        RoundRelativeLayout player_layout;   //video layout

        SeekBar bottom_progress_bar2;//底部游标
        View nor_top_shadow2;
        View videoplayer_view;
        View includeNewsListItemIncludeNomal, includeNewsListItemIncludeNomalThreeImages, title_bottom_splite_view;
        View viewNomalLine;//普通新闻底部分割线
        RatioFrameLayout ratio_framelayout;
        TextView tvCommentCount, tvCommentCount1, tvReadCount, tvReadCount1;
        View parentView;


        public ViewHolderNomal(View view) {
            super(view);
            parentView = view;
            videoplayer_author = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_author);
            news_list_nomal_par_lay = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.news_list_nomal_par_lay);

            this.tv_news_item_type_left = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_type_left);
            this.center_play_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.center_play_icon);
            this.center_play_icon2 = (ImageView) itemView.findViewById(com.evmeto.news.R.id.center_play_icon2);

            this.tvNewsItemPublishTime11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time_11);
            this.tvReadCount11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_read_count_11);
            this.tvCommentCount11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_comment_count_11);
            this.tvNewsItemTag11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag_11);
            this.imgNewsItemTag11 = (ImageView) itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag_11);
            this.tvNewsItemCopyright11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright_11);

            this.newstyle_bottom_layout = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.newstyle_bottom_layout);
            this.three_imgs_title = (TextView) itemView.findViewById(com.evmeto.news.R.id.three_imgs_title);// title
            ll_videoplayer = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.ll_videoplayer);
            ratio_framelayout = (RatioFrameLayout) itemView.findViewById(com.evmeto.news.R.id.ratio_framelayout);
            player_layout = (RoundRelativeLayout) itemView.findViewById(com.evmeto.news.R.id.player_layout);
            video_top_layout = (RelativeLayout) itemView.findViewById(com.evmeto.news.R.id.video_top_layout);
            video_top_bg = (ImageView) itemView.findViewById(com.evmeto.news.R.id.video_top_bg);
            controller_stop_play2 = (ImageButton) itemView.findViewById(com.evmeto.news.R.id.controller_stop_play2);
            bottom_progress_bar2 = (SeekBar) itemView.findViewById(com.evmeto.news.R.id.bottom_progress_bar2);
            nor_top_shadow2 = itemView.findViewById(com.evmeto.news.R.id.nor_top_shadow2);// 阴影
            videoplayer_title = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_title);//播放标题
            videoplayer_tag = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_tag);
            videoplayer_source = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_source);
            videoplayer_eye = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_eye);
            like_nor_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.like_nor_icon);
            like_sel_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.like_sel_icon);
            videoplayer_like_count = (TypefaceTextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_like_count);
            videoplayer_more = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_more);
            videoplayer_view = itemView.findViewById(com.evmeto.news.R.id.videoplayer_view);
            videoplayer_Shareto = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_Shareto);// title:分享到
            videoplayer_wechatmoments = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_wechatmoments);// 朋友圈
            videoplayer_wechat = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_wechat);// 微信

            ll_like = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.ll_like);
            this.layNewsNomalTitle = this.itemView.findViewById(com.evmeto.news.R.id.item_sub_title_lay);
            this.title_bottom_splite_view = this.itemView.findViewById(com.evmeto.news.R.id.title_bottom_splite_view);
            this.layNewsNomalContext = this.itemView.findViewById(com.evmeto.news.R.id.news_list_nomal_par_lay);
            this.flNewsListNomalLeftImage = this.itemView.findViewById(com.evmeto.news.R.id.fl_news_list_nomal_left_image);
            this.flNewsListNomalRightImage = this.itemView.findViewById(com.evmeto.news.R.id.fl_news_list_nomal_right_image);
            this.saImgNewsImageRou = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_image_rou);
            this.saImgNewsImageRightRou = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_image_right_rou);
            this.saImgNewsImageRou1 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image1);
            this.saImgNewsImageRou2 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image2);
            this.saImgNewsImageRou3 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image3);
            this.tvNewsItemTitle = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_title);
            this.tvNewsItemTitle1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_title_1);
            this.imgNewsItemTag = this.itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag);
            this.imgNewsItemTag1 = this.itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag_1);
            this.tvNewsItemTag = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag);
            this.tvNewsItemTag1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag_1);
            this.imgCommentIco = this.itemView.findViewById(com.evmeto.news.R.id.img_comment_ico);
            this.tvCommentCount = this.itemView.findViewById(com.evmeto.news.R.id.tv_comment_count);
            this.tvCommentCount1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_comment_count_1);
            this.readCountIco = this.itemView.findViewById(com.evmeto.news.R.id.readCount_ico);
            this.tvReadCount = this.itemView.findViewById(com.evmeto.news.R.id.tv_read_count);
            this.tvReadCount1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_read_count_1);
            this.tvNewsItemPublishTime = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time);
            this.tvNewsItemPublishTime1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time_1);
            this.tvNewsItemType = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_type);
            this.tvNewsItemLivingTime = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_living_time);
            this.tvNewsLivingReminder = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_living_reminder);
            this.tvNewsLivingReminderRight = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_living_reminder_right);
            this.includeNewsListItemIncludeNomal = this.itemView.findViewById(com.evmeto.news.R.id.include_news_list_item_include_nomal);
            this.includeNewsListItemIncludeNomalThreeImages = this.itemView.findViewById(com.evmeto.news.R.id.include_news_list_item_include_nomal_three_images);
            viewNomalLine = this.itemView.findViewById(com.evmeto.news.R.id.view_nomal_line);

            // 视频底部  阅读数 和版权
            this.video_bottom_layout = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.video_bottom_layout);
            this.tvNewsItemCopyright = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright);
            this.tvNewsItemCopyright1 = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright_1);
            this.tvVideoItemCopyright = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_video_item_copyright);
        }
    }
}
