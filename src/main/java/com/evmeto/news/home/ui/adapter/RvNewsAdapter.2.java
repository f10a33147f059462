package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.AdapterCommon;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * This adapter also receives selection clicks from the subscribe column grid.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {


    private int showCols;
    private Drawable drawable11;
    private Drawable drawable21;
    private Drawable drawable32;
    private Drawable drawable31;
    private Drawable drawable41;

    private Drawable drawableThree;
    private Drawable drawable169;
    private Drawable drawable43;
    private Drawable drawableLeft;
    private Drawable drawablePureColor;

    private boolean isShowReadCount;
    private boolean isShowPublishTime;
    private boolean hideReadCountFromServer;
    private int listThreeArticalImagePadding;
    private float listThreeArticalImageShowNormalRatio;

    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;

    private int phoneDisplayWith;

    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;
    private String leftImageShowNormalRatio;
    private int leftImageShowNormalDrawable;
    private boolean newListImageIsLeft;
    private boolean isShowLiveReadCount;

    private boolean custom_tag_color;
    private int news_list_tag_color;

    private int news_list_tag_length;
    private String columnFullName;
    private Column column;
    private AdapterCommon adapterCommon;
    private DiskCacheStrategy glideCacheStrategy;
    private int isShowLiveVideoType;
    private int dialogColor;
    private boolean isShowAuthor;
    private boolean isShowPlayerTitle;
    private Context mContext;
    private Activity activity;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils;

    private String selectId;
    private boolean recomState;
    private SubExpGridAdapterK mSubColAda;
    private ArrayList<HashMap<String, String>> mRecColStrData;
    private ThemeData themeData;
    public int topArticleNum;

    private ArrayList<HashMap<String, String>> topDataList;
    private ArrayList<HashMap<String, String>> listDataList;
    private ArrayList<HashMap<String, String>> dataList;
    public ViewHolderNomal mCurViewHolder;

    public boolean isAutoPlay;
    private volatile int mPos;

    /**
     * 订阅栏目列表选中回调
     */
    @Override
    public void onSelectClick(int i) {
        if (themeData.isLogins) {
            // A logged-in account with uType above 0 and no mobile must bind a phone first when
            // the config requires it, and the selection is left unchanged.
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isBlank(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundleSet = new Bundle();
                bundleSet.putBoolean("isBingPhone", true);
                bundleSet.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(activity, mContext, bundleSet, true);
            } else {
                if (mRecColStrData.get(i).get("state").equals("true")) {
                    mRecColStrData.get(i).put("state", "false");
                    selectId = "";
                } else {
                    mRecColStrData.get(i).put("state", "true");
                }
                // 重新拼接所有选中项的id
                selectId = "";
                for (int j = 0; j < mRecColStrData.size(); j++) {
                    if (mRecColStrData.get(j).get("state").equals("true")) {
                        selectId += "," + mRecColStrData.get(j).get("id");
                    }
                }
                if (selectId != null && !selectId.equals("")) {
                    // This strips the leading comma. For example, items 3 and 7 selected give
                    // ",3,7" and then "3,7".
                    if (selectId.substring(0, 1).equals(",")) {
                        selectId = selectId.substring(1, selectId.length());
                    }
                    // recomState is true only while at least one column is selected.
                    recomState = true;
                } else {
                    recomState = false;
                }
                mSubColAda.notifyDataSetChanged();
            }

        } else {
            // A user who is not logged in is sent to login, and the selection is left unchanged.
            new OneKeyLoginCommon(activity, mContext, null);
        }

    }

    /**
     * 加载默认图片初始化
     */
    private void initDrawable() {
        adapterCommon = new AdapterCommon(mContext);
        news_list_tag_length = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;

        isShowAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        isShowPlayerTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;

        if (playerTimeStatisticsUtils == null)
            playerTimeStatisticsUtils = new PlayerTimeStatisticsUtils();

        // A custom tag colour is used only when the configured tag colour is not the theme colour.
        custom_tag_color = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Color.parseColor throws IllegalArgumentException if the configured tag colour cannot be
        // parsed.
        news_list_tag_color = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);

        glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;

        // A custom theme (themeGray 0) with a blank themeColor is switched to 2, so the branch
        // below never calls Color.parseColor on a blank string and falls back to the configured
        // theme colour.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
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

        // Precedence: the theme hiding all counts comes first, then the column's showColRead "1",
        // then the config value "0". A blank or any other value shows counts.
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

        // Same precedence as read counts: the theme first, then the column's showColPubTime "1",
        // then the config value "0".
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


        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // This is an exact string match, so values like "1.33" fall through to the 4:3 default.
        // 240x180 is 4:3 and 240x135 is 16:9.
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {//4:3
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;

            // A downloaded placeholder is used only when the theme names one and the file exists;
            // otherwise the bundled drawable is used.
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

        // Images sit on the left only when the config value is exactly "0".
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

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
        }

        // Float.valueOf throws NumberFormatException on a non-numeric setting; the parsed ratio
        // sets the three-image height, while the exact string below picks the resize URL.
        listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {//4:3
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";//4:3
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";//4:3
            // drawableThree reuses drawable43 or drawable169, so this block must stay after those
            // two are assigned above.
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

        // The item width is the screen width minus the padding, split three ways. For example, a
        // 1080px screen with 60px of padding gives (1080 - 60) / 3 = 340px, and at a ratio of
        // 1.3334 the height is truncated to 254px.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext, listThreeArticalImagePadding)) / 3;//适合于手机的效果
        listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);

        Loger.i("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);

    }

    /**
     * 将传过来的数据拆分为置顶列表和普通列表
     */
    private void initData(ArrayList<HashMap<String, String>> dataList) {
        // The current player is stopped before the lists change, so it never keeps running against
        // a row that no longer exists.
        stopLastPlayer();
        if (topArticleNum == 0) {
            // With no pinned articles, listDataList refers to the caller's list itself rather than
            // a copy.
            this.listDataList = dataList;
        } else {
            int topCount = Math.min(topArticleNum, dataList.size());
            // In this branch both lists are cleared and refilled, so they must already be
            // non-null.
            topDataList.clear();
            listDataList.clear();

            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> dataMap = dataList.get(i);
                String headerType = MapUtils.getString(dataMap, "articleType");
                // Only items whose articleType is a number from 0 to 8 can be pinned, up to
                // topCount of them in list order. Every other item keeps its relative order in
                // listDataList.
                if (topDataList.size() < topCount && StringUtils.isNumber(headerType) && Integer.parseInt(headerType) >= 0 && Integer.parseInt(headerType) <= 8) {
                    topDataList.add(dataMap);
                } else {
                    listDataList.add(dataMap);
                }
            }

            // topArticleNum shrinks to the number of items actually pinned. For example, with 3
            // requested and only 2 qualifying it becomes 2, and later refreshes stay capped at 2
            // until setTopArticleNum is called again.
            topCount = Math.min(topArticleNum, topDataList.size());
            topArticleNum = topCount;
        }
        // 数据刷新时重置当前视频播放
        if (mCurViewHolder != null) {
            // Any playing holder is released after a refresh. With auto-play on and a non-empty
            // list, playback moves to the next video position searched from the top.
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
        // This takes effect at the next setNewsDataList call, which re-splits the data.
        this.topArticleNum = topArticleNum;
    }

    /**
     * 刷新列表数据
     */
    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList, String columnFullName) {
        // this.dataList must be set before initData, because the auto-play step there reads its
        // size.
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        initData(dataList);
    }

}
