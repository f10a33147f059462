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

/**
 * 新闻列表适配器
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {
    private final static String TAG = "SubDetailAdapter";
    private Activity activity;
    private NewsColumnRvListFragment newsColumnRvListFragment;
    private Context mContext;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager layoutManager;
    private ShareAndBusnessUtils shareAndBusnessUtils;
    /**
     * The TYPES_ constants are not numbered in name order: the _BIG variants take 9 to 15 between
     * TYPES_8 and TYPES_16, there is no TYPES_5, and the last few run one above their names.
     */
    private final int type_count = 32;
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
    private final int TYPES_30 = 31;
    private final int TYPES_31 = 32;
    private final int TYPES_32 = 33;

    /**
     * Public so that code outside the adapter can reach the holder that currently plays.
     */
    public ViewHolderNomal mCurViewHolder;

    public ViewHolderBig mSmallWindowsCurViewHolder;//小窗口的holder

    private ViewHolderBig lastPlayerViewHolder;//最后一次播放的holder

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> listDataList = new ArrayList<HashMap<String, String>>();
    private Column column;
    public int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private String columnId = "&columnId=";
    private String logoUrl = "";
    private Boolean isVideoPlayer = false;

    String cid;
    String subName;
    private String columnFullName;
    private String selectId;
    private boolean isFullVideo;
    private boolean isScore;
    private int isShowLiveVideoType;
    private SubExpGridAdapterK mSubColAda;
    private XRecyclerView newsListFragment;
    private SubHorizotalList subHorizotalList;
    private Point mScreenPoint = new Point();

    //************************************列表样式    START
    int listStyle = 1;// 列表样式默认值
    private int isBigMode = 0;//是否是大图模式   默认 0
    //************************************列表样式    END

    private int showCols = 4;
    private String livingKeyStartData = "直播开始时间";
    private String livingKeyStartTime = "直播开始时间";
    private String livingKeyEndData = "直播结束时间";
    private String livingKeyEndTime = "直播结束时间";
    private String activeStartTime = "活动开始时间";
    private String activeEndTime = "活动结束时间";
    private String voteStartTime = "投票开始时间";
    private String voteEndTime = "投票结束时间";
    private String askStartTime = "提问开始时间";
    private String askEndTime = "提问结束时间";
    /**
     * Built from the application context, so the cache is not tied to the activity's lifetime.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);


    private boolean isShowReadCount = true;

    private boolean isShowLiveReadCount = true;


    private boolean isShowPublishTime = true;

    private String isShowArticleDefaultImage = "1";

    private boolean isShowSubColumn = false;

    private boolean hideReadCountFromServer = false;// 是否隐藏接口中的readCount

    public ArrayList<NewColumn> newsSubColumnsList;
    private int news_list_tag_color;
    private int news_list_tag_length;
    private boolean newListImageIsLeft = true; // 图片是否显示在左侧

    private int dialogColor;

    private int listThreeArticalImagePadding = 35;
    private float listThreeArticalImageShowNormalRatio;
    private String leftImageShowNormalRatio;
    private String leftImageShowNormalRatioGif;
    private int leftImageShowNormalDrawable;
    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;
    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;

    private boolean custom_tag_color;//标签颜色是否自定义
    private Drawable drawableThree;
    private Drawable drawablePureColor;//纯色背景
    private Drawable drawableLeft;
    private Drawable drawable32;

    private Drawable drawable11;

    private Drawable drawable21;
    private Drawable drawable31;
    private Drawable drawable41;
    private Drawable drawable43;

    private Drawable drawable169;
    /**
     * The application context must be a ThemeData instance, or creating the adapter throws
     * ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private DiskCacheStrategy glideCacheStrategy;//glide 缓存模型设置
    private ViewHolderTop viewHolderTop;
    private int phoneDisplayWith;

    private String mNewsID;

    //************************************新闻列表数据 START
    private HashMap<String, String> curArticleHashMap; //选中的稿件参数
    private int curArticlePosition;//选中的稿件位置
    String subUrl = null;
    private AdapterCommon adapterCommon;
    private ArrayList<HashMap<String, String>> mRecColStrData;
    private boolean recomState = false;
    private boolean subFolState = false;
    private int specialAllNum = 0;

    // 分享
    private List<ShareRouteBean> shareRouteList = new ArrayList<ShareRouteBean>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<ShareFunctionBean>();

    private boolean isPrise = false;
    public int topArticleNum;//当前栏目置顶稿件数目
    //************************************新闻列表数据  END

    //--------------------------------------视频相关---------------------------------------
    private volatile int mPos = -1;
    private int clickPos = -1;
    private int nextViewPos;
    public int videoBottomHeight;
    public int videoViewHeight;
    private ViewHolderNomal lastViewholder = null;//最后一次item播放器
    public boolean isAutoPlay = true;//默认自动播放
    private boolean isFromDetailsSeek = false;//是否从详情返回播放
    /**
     * Maps an adapter position to the holder that owns a player at that position.
     */
    private HashMap<Integer, ViewHolderNomal> playerModelList = new HashMap<>();
    private boolean isShowAuthor = false;
    private boolean isShowPlayerTitle = false;
    private int video_icon_position = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private int curPlayingIndex = -1;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils; // 视频播放时长统计
    private AliyunVodPlayerView ali_player;
    private AliyunVodPlayerView ali_player_small_windows;

    // 滚动停止后定位到下一条视频并自动播放，随后移除自身
    RecyclerView.OnScrollListener playCompliteScrollListener = new RecyclerView.OnScrollListener() {
        // Runs only once scrolling goes idle (state 0), so the jump to the next video happens
        // after any fling has finished.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == 0) {
                Loger.d("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // Aligns the item after nextViewPos at half the video height, then smooth-scrolls
                // to it so it settles in view.
                layoutManager.scrollToPositionWithOffset(nextViewPos + 1, videoViewHeight / 2);
                mRecyclerview.smoothScrollToPosition(nextViewPos + 1);
                // The current player is stopped before the play position changes, so two items
                // never play at once.
                stopCurVideoView();
                setCurrPlayItemPos(nextViewPos);
                autoPlay(mPos);
                // Removes itself after one idle event; it has to be added again for each completed
                // video, or it would keep jumping on every later scroll.
                mRecyclerview.removeOnScrollListener(RvNewsAdapter.this.playCompliteScrollListener);
            }
        }
    };

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logurl, Boolean isVideoPlayer, RecyclerView mRvNews, NewsColumnRvListFragment newsColumnRvListFragment, String parentColumnName) {
        // The context must be an Activity; any other Context throws ClassCastException here.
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
            mPos = selectNextOrUpVideoPos(0, 0);
        }
//        线性布局管理器
        layoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
//        分享工具初始化
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // Runs after every field above is set.
        initData(dataList);//初始化数据
        initDrawable();//初始化默认drawable
    }

    /**
     * This form sets no RecyclerView, layout manager or share utility, and isVideoPlayer stays
     * false, so the scroll listener and any path using those fields can't be used with an adapter
     * built this way.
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
     * The item view passed in must be a NewHeaderView, since it is cast directly.
     */
    class ViewHolderTop extends RecyclerView.ViewHolder {
        NewHeaderView newHeaderView;

        public ViewHolderTop(View itemView) {
            super(itemView);
            newHeaderView = (NewHeaderView) itemView;
        }
    }
}
