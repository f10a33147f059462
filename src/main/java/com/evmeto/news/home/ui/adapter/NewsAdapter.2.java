package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {
    public ArrayList<NewColumn> newsSubColumnsList;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> listDataList = new ArrayList<>();
    public int thisParentColumnId = 0;
    private String thisParentColumnName = "";
    private String columnId = "&columnId=";
    private int showCols = 4;
    private String livingBigUrl = "";
    private boolean refreshType20Flag = false;
    private boolean refreshType23Flag = false;
    private boolean refreshType25Flag = false;
    private String livingKeyStartData = "直播开始时间", livingKeyStartTime = "直播开始时间", livingKeyEndData = "直播结束时间", livingKeyEndTime = "直播结束时间";
    private String activeStartTime = "活动开始时间", activeEndTime = "活动结束时间";
    private String voteStartTime = "投票开始时间", voteEndTime = "投票结束时间";
    private String askStartTime = "提问开始时间", askEndTime = "提问结束时间";
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private boolean isShowReadCount = true;
    private boolean isShowLiveReadCount = true;
    private boolean isShowPublishTime = true;
    private String isShowArticleDefaultImage = "1";
    private boolean isShowSubColumn = false;
    private boolean hideReadCountFromServer = false;
    private boolean newListImageIsLeft = true;
    private int listThreeArticalImagePadding = 35;
    private int specialAllNum = 0;
    /**
     * The application context must be a ThemeData, or this cast throws ClassCastException when the
     * adapter is built.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ViewHolderQuick viewHolderQuick = null;
    private int isflag = -1;
    private int isBigMode = 0;
    private int curPlayingIndex = -1;
    private View anChorView = null;
    private View TopAnChorView = null;
    private Context mContext;
    private Activity activity;
    public int topArticleNum;

    private Column column;
    private int isShowLiveVideoType;
    private String leftImageShowNormalRatio;
    private String leftImageShowNormalRatioGif;
    private int leftImageShowNormalDrawable;
    private Drawable drawableLeft, drawable169, drawable43, drawableVoice, drawableVideo;
    private int phoneDisplayWith;
    private int listThreeImageHeightPx;
    private int listThreeImageWithPx;
    private float listThreeArticalImageShowNormalRatio;

    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;
    private Drawable drawableThree;
    private String columnFullName;
    boolean audioListState;

    public void AudioListState(boolean audioListState) {
        this.audioListState = audioListState;
    }


    /**
     * BaseAdapter expects view types from 0 to count - 1. The ids here run from 0 to 26 with gaps,
     * all below 29.
     */
    private final int type_count = 29;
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

        this.initData(dataList);
        showColReadPubTimeRefresh();
        //图片相关
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // The ratio is compared as an exact string. "1.3334" (4:3) gives 240x180 and "1.7778"
        // (16:9) gives 240x135. Any other value falls back to 4:3.
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {//(4:3)
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            leftImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;
            // The file in ImagePictures is used only when the theme sets a placeholder image and
            // that file exists. Otherwise the bundled drawable is used.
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
        // If the activity is gone, a width of 1080 px is assumed instead of measuring the screen.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            phoneDisplayWith = 1080;
        } else {
            phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);
            Loger.i("NewsAdapter", "NewsAdapter-displayWith-" + phoneDisplayWith);
        }

        // The config string must parse as a float, or Float.valueOf throws NumberFormatException.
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
        // Three images share the width left after padding. For example, at 1080 px and density 3,
        // 35 dp is 105 px, so (1080 - 105) / 3 = 325. The height is then 325 / 1.3334, which
        // truncates to 243.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext, listThreeArticalImagePadding)) / 3;
        listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);
        Loger.i("NewsAdapter", "NewsAdapter-1-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);
    }

    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
        initData(dataList);
    }

    HashMap<String, String> moreMap;

    public void setMoreMap(HashMap<String, String> moreMap) {
        this.moreMap = moreMap;
    }

    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }

    /**
     * Each overload rebuilds the pinned and list split using the current topArticleNum.
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, String columnFullName) {
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        initData(dataList);
    }

    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, int specialAllNum) {
        this.dataList = dataList;
        this.specialAllNum = specialAllNum;
        initData(dataList);
    }

    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        // The theme's hide-all setting comes first, then the column's showColRead "1", then the
        // config value "0". The server flag is used only when themeData is null.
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

    private void initData(ArrayList<HashMap<String, String>> dataList) {
        refreshType20Flag = true;
        refreshType23Flag = true;
        refreshType25Flag = true;
        //数据
        if (topArticleNum == 0) {
            // With no pinned items, listDataList holds the same list object as dataList, so
            // changes to either show in both.
            listDataList = dataList;
        } else {
            // The pinned count never exceeds the number of items.
            int topArticleNumTemp = Math.min(topArticleNum, dataList.size());
            topDataList.clear();
            listDataList.clear();
            //top
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> map = dataList.get(i);
                String articleType = MapUtils.getString(map, "articleType");
                // Only items whose articleType is a number from 0 to 8 can be pinned, up to the
                // clamped count. Anything else goes to the list in its original order, even if it
                // comes before pinned items.
                if (topDataList.size() < topArticleNumTemp && StringUtils.isNumber(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    topDataList.add(map);
                } else {
                    listDataList.add(map);
                }
            }
            // topArticleNum is overwritten with the real pinned count, which can be lower than
            // requested. For example, asking for 3 when only 2 items have types 0 to 8 leaves 2. A
            // later setNewsDataList reuses this reduced value, so call setTopArticleNum first to
            // restore it. If it drops to 0, the next reset takes the unpinned branch.
            topArticleNumTemp = Math.min(topArticleNum, topDataList.size());

            this.topArticleNum = topArticleNumTemp;
        }
        // This runs on every data reset, including the one from the constructor.
        this.stopLastPlayer();
    }

    @Override
    public int getCount() {
        // After initData, topArticleNum equals topDataList.size(), so dataList.size() -
        // topArticleNum is the number of unpinned rows. All pinned items share one row, and the
        // sub-column bar takes one more. For example, 10 items with 3 pinned and sub-columns give
        // 10 - 3 + 2 = 9 rows.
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
            // An empty list with no sub-columns shows nothing, not even a header row.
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
            // Row 0 is the pinned block and row 1 the sub-column bar, so row 2 onward maps back
            // into the full list. With 3 pinned, row 2 maps to index 3.
            if (topArticleNum > 0 && isShowSubColumn && newsSubColumnsList != null && newsSubColumnsList.size() > 0) {//有头部，有置顶列表，有子分类列表导航栏的场景
                // With one pinned item, row 2 returns here before the mapping below, so it passes
                // false instead of true.
                if (topArticleNum == 1 && position == 2)
                    return getHeaderType(1, false);

                if (position >= 2)
                    realPosition = position - 2 + topArticleNum;
            }

            // Only the sub-column bar comes before the items, so each row index is shifted back by
            // one.
            if (topArticleNum == 0 && isShowSubColumn && (newsSubColumnsList != null && newsSubColumnsList.size() > 0)) {//没有置顶列表，有子分类列表导航栏的场景
                if (realPosition > 0)
                    return getHeaderType(realPosition - 1, false);
            } else if (newsSubColumnsList == null || newsSubColumnsList.size() <= 0) {//没有子分类列表导航栏的场景
                // The single pinned row stands for topArticleNum items. With 2 pinned, row 1 maps
                // to index 2.
                if (topArticleNum != 0 && topArticleNum > 0)
                    realPosition = position - 1 + topArticleNum;
            }
        }
        return getHeaderType(realPosition, true);
    }
}
