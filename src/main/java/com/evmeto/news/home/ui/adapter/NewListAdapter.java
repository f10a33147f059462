/*
 * Turns a list of string maps into RecyclerView rows, placing up to four kinds of extra row ahead
 * of the articles: the top notice, a pinned quick insert, a carousel and a sub-column row. The
 * constructor moves the first topCount entries into BannerLists, scans what remains for notice
 * JSON and fixes the row count once. initDrawable then reads the app config, the theme and the
 * column to set visibility flags, placeholder drawables, image-resize suffixes and three-image
 * sizes. getItemViewType picks the extra rows by position and by flags set in earlier calls, and
 * sends every other position through getThisMap and getViewType. onBindViewHolder shifts the
 * position by the same offsets before it reads the entry's fields.
 */
package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.home.ui.viewHolder.NewsViewHolder;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.AdapterCommon;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder checks for NewsViewHolder before casting.
 */
public class NewListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private Column column;
    /**
     * View-type ids returned by getItemViewType; the _BIG variants (9 to 15 and 30) are chosen by
     * getViewType when the entry's bigPic is above zero.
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

    private final int TYPES_0_BIG = 9;
    private final int TYPES_1_BIG = 10;
    private final int TYPES_2_BIG = 11;
    private final int TYPES_3_BIG = 12;
    private final int TYPES_4_BIG = 13;
    private final int TYPES_6_BIG = 14;
    private final int TYPES_7_BIG = 15;

    private final int TYPES_21 = 21;//视频直播
    private final int TYPES_22 = 22;//某个专题
    private final int TYPES_23 = 23;//文章专题
    private final int TYPES_24 = 24;//三个文章专题
    private final int TYPES_25 = 25;//问政
    private final int TYPES_26 = 26;//三图
    private final int TYPES_27 = 27;
    private final int TYPES_28 = 28;
    private final int TYPES_29 = 29;//图集专题
    private final int TYPES_29_BIG = 30;//图集专题
    /**
     * From here on, a constant's name and its value differ: TYPES_30 is 31, TYPES_31 is 32 and
     * TYPES_32 is 33, while TYPES_34 is 34.
     */
    private final int TYPES_30 = 31;//跳转样式
    private final int TYPES_31 = 32;//活动ID
    private final int TYPES_32 = 33;//快速置入
    private final int TYPES_34 = 34;//置顶快速置入

    /**
     * Set only in the constructor and returned unchanged by getItemCount, so later changes to
     * dataLists or BannerLists do not change the row count.
     */
    private int itemCount = 0;
    /**
     * Holds the count as passed in; getThisMap and onBindViewHolder subtract one row for the
     * carousel whenever it is above zero.
     */
    private int topCount;
    private boolean hasTopNotice;
    private boolean hasNotice;
    /**
     * getItemViewType only ever sets these flags to true, so once a head row has been handed out
     * it is not picked again for positions 1 to 3.
     */
    private boolean addedTopQuick;
    private boolean addedQuick;
    private boolean addedBanner;
    private boolean addedLife;
    /**
     * The constructor replaces this list with the caller's list and then removes the carousel
     * entries from it, so the caller's list shrinks as well.
     */
    ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    /**
     * Receives the first topCount entries from dataLists, in their original order.
     */
    ArrayList<HashMap<String, String>> BannerLists = new ArrayList<HashMap<String, String>>();
    private boolean isShowAuthor = false;
    private boolean isShowPlayerTitle = false;
    /**
     * The cast requires the application context to implement ThemeData; any other context type
     * throws ClassCastException when the adapter is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor = 0;
    private DiskCacheStrategy glideCacheStrategy;
    /**
     * Maximum number of characters kept from an entry's tag; onBindViewHolder cuts longer tags to
     * this length.
     */
    private int news_list_tag_length;// 标签数量
    private int news_list_tag_color;
    private boolean custom_tag_color;
    private int isShowLiveVideoType;
    private boolean isShowPublishTime;
    private boolean isShowReadCount;
    private boolean isShowLiveReadCount;
    private boolean hideReadCountFromServer = false;
    private int showCols;
    /**
     * Overwritten on every getViewType call, so it holds the bigPic value of whichever entry was
     * typed most recently.
     */
    private int isBigMode;
    private String cid;
    private String subName;
    private String subUrl;
    /**
     * Each holds the last JSON object parsed from a matching entry during the constructor's scan.
     */
    JSONObject notice;
    JSONObject topNotice;
    public boolean noticeIsTop;
    private Drawable drawable32;
    private Drawable drawable21;//大图
    private Drawable drawable41;//大图
    private Drawable drawableLeft;
    /**
     * Resource id of the left-image placeholder, chosen together with leftImageShowNormalRatio so
     * that the two match the same aspect ratio.
     */
    private int leftImageShowNormalDrawable;
    private String leftImageShowNormalRatio;
    private Drawable drawablePureColor;
    private Drawable drawable169;//16:9
    private Drawable drawable43;//4:3
    private Drawable drawableThree;
    private Drawable drawable31;//3:1
    private Drawable drawable11;//1:1
    private boolean newListImageIsLeft;
    /**
     * Width divided by height for the three-image layout, taken from config; it sets
     * listThreeImageHeightPx and the ratio pushed into each NewsViewHolder.
     */
    private float listThreeArticalImageShowNormalRatio;
    private String threeImageShowNormalRatio;
    private String threeImageShowNormalRatioGif;
    private int listThreeImageHeightPx;
    private int listThreeImageWithPx;
    private int phoneDisplayWith;
    /**
     * Total horizontal padding in dp that is taken off the screen width before it is split into
     * three image widths.
     */
    private int listThreeArticalImagePadding = 35;
    private ArrayList<NewColumn> subColumnList;
    private AdapterCommon adapterCommon;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Must be called with a non-null recData, because its size is read before any check; a null
     * subList means no sub-column row is shown.
     */
    public NewListAdapter(Context context, Column column, ArrayList<HashMap<String, String>> recData, int topCount, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop, ArrayList<NewColumn> subList) {
        this.mContext = context;
        this.column = column;
        this.dataLists = recData;
        this.topCount = topCount;
        this.hasTopNotice = hasTopNotice;
        this.hasNotice = hasNotice;
        this.noticeIsTop = noticeIsTop; //置顶
        this.subColumnList = subList;
        // Starts as the plain entry count and is only raised when carousel or sub-column rows are
        // added.
        itemCount = recData.size();
        if (recData.size() > 0) {
            // Caps the number of entries the loop moves at the list size: topCount 5 with 3
            // entries moves all 3.
            if (topCount > recData.size()) {
                topCount = recData.size();
            }
            if (topCount > 0) {
                // 前 topCount 条移入轮播列表
                for (int i = 0; i < topCount; i++) {
                    // Always takes index 0, because each removal shifts the next entry into the
                    // front.
                    HashMap<String, String> t = dataLists.get(0);
                    BannerLists.add(t);
                    dataLists.remove(0);
                }
                // The whole carousel takes up a single row. For example, 10 entries with topCount
                // 3 leave 7 data rows, so itemCount is 8.
                itemCount = dataLists.size() + 1;
            }
            // A JSON parse error ends the scan, and topNotice and notice keep whatever was parsed
            // before that entry.
            try {
                for (int i = 0; i < dataLists.size(); i++) {
                    HashMap<String, String> t = dataLists.get(i);
                    String top = t.get("topNotice");
                    String anno = t.get("notice");
                    // Within one entry a topNotice string wins over notice; across entries, later
                    // matches overwrite earlier ones.
                    if (!StringUtils.isEmpty(top)) {
                        JSONObject jsonObject = new JSONObject(top);
                        this.topNotice = jsonObject;
                    } else if (!StringUtils.isEmpty(anno)) {
                        JSONObject jsonObject = new JSONObject(anno);
                        this.notice = jsonObject;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any non-null sub-column list adds one row, even when that list is empty.
        if (subList != null) {
            itemCount = itemCount + 1;
        }
        // Runs last because it reads column and the values set above.
        initDrawable();
    }

    /**
     * Fills every display setting and placeholder from ReaderApplication's config, the shared
     * theme and the column's keyword JSON.
     */
    private void initDrawable() {
        adapterCommon = new AdapterCommon(mContext);
        news_list_tag_length = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        isShowAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        isShowPlayerTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;
        custom_tag_color = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Color.parseColor throws IllegalArgumentException when the configured tag colour string
        // cannot be parsed.
        news_list_tag_color = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // Writes to the shared application theme object, so every other reader of themeGray sees 2
        // after this runs when neither a gray mode nor a theme colour was set.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        themeColor = ReaderApplication.getInstace().dialogColor;
        //默认的placeHolder
        this.drawable32 = mContext.getResources().getDrawable(R.drawable.holder_32);
        this.drawable21 = mContext.getResources().getDrawable(R.drawable.holder_big_21);
        this.drawable41 = mContext.getResources().getDrawable(R.drawable.holder_big_41);
        // The column keyword is read as JSON. showCols is optional, but getInt("hideReadCount")
        // throws when that key is missing, and the empty catch then leaves hideReadCountFromServer
        // false while keeping any showCols already read.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject keyWordJson = new JSONObject(keyword);
                if (keyWordJson.has("showCols")) {
                    showCols = keyWordJson.getInt("showCols");
                }
                int hideReadCount = keyWordJson.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    hideReadCountFromServer = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // Always set to 1 here.
            isShowLiveVideoType = 1;
        } catch (Exception e) {

        }
        String isShowReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Read-count visibility goes in this order: the theme's hide-all flag, then the column's
        // showColRead of "1", then the app config, where any value other than "0" (blank included)
        // shows the count. hideReadCountFromServer is used only in the final branch, which runs
        // only when themeData is null.
        if (themeData != null && themeData.isHideAllReadCount) {
            isShowReadCount = false;
            isShowLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1"))// 1隐藏
            {
                isShowReadCount = false;
                isShowLiveReadCount = false;
            } else //使用app的配置
            {
                if (StringUtils.isBlank(isShowReadCountStr) || !isShowReadCountStr.equals("0"))//0隐藏、1显示
                    isShowReadCount = true;
                else
                    isShowReadCount = false;
                if (StringUtils.isBlank(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0"))
                    isShowLiveReadCount = true;
                else
                    isShowLiveReadCount = false;
            }
        } else {
            if (StringUtils.isBlank(isShowReadCountStr) || !isShowReadCountStr.equals("0"))
                isShowReadCount = !hideReadCountFromServer;
            else
                isShowReadCount = false;
            if (StringUtils.isBlank(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0"))//0隐藏、1显示
                isShowLiveReadCount = !hideReadCountFromServer;
            else
                isShowLiveReadCount = false;
        }
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Publish-time visibility follows the same order: the theme's hide-all flag, then the
        // column's showColPubTime of "1", then the app config, where anything but "0" shows the
        // time.
        if (themeData != null && themeData.isHideAllPublishDate) {
            isShowPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1"))
                isShowPublishTime = false;
            else {
                if (StringUtils.isBlank(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0"))//0隐藏、1显示
                    isShowPublishTime = true;
                else
                    isShowPublishTime = false;
            }
        } else {
            if (StringUtils.isBlank(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0"))//0隐藏、1显示
                isShowPublishTime = true;
            else
                isShowPublishTime = false;
        }
        // The configured ratio is compared as an exact string and must not be null. "1.3334"
        // selects a 240 by 180 resize suffix (4:3), "1.7778" selects 240 by 135 (16:9), and any
        // other value falls back to the 240 by 180 case.
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;
            // A themed placeholder file is used only when the theme names a placeholder image and
            // the file exists on disk; otherwise the bundled resource is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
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
        String newListImageIsLeftStr = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft;
        // True only when the config string is exactly "0"; a null string throws here.
        newListImageIsLeft = newListImageIsLeftStr.equals("0");
        this.drawablePureColor = mContext.getResources().getDrawable(R.drawable.holder_pure_color);
        // The 16:9, 3:1, 1:1 and 4:3 placeholders follow the same rule: the theme file if present,
        // else the bundled drawable.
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
        // Float.valueOf throws NumberFormatException if the configured ratio is not numeric,
        // before the string comparison below is reached.
        this.listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Each ratio gets two suffixes, one with a webp conversion step and a "Gif" variant
        // without it, and the three-image placeholder reuses the 4:3 or 16:9 drawable to match.
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            drawableThree = drawable43;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            drawableThree = drawable169;
        } else {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            drawableThree = drawable43;
        }
        this.phoneDisplayWith = StatusBarUtil.getScreenWidth(mContext);
        // Worked case: a 1080 px wide screen where dip2px turns 35 dp into 105 px gives (1080 -
        // 105) / 3 = 325 px per image, and with ratio 1.3334 the height is 325 / 1.3334 ≈ 243.7,
        // cut to 243.
        this.listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(mContext, listThreeArticalImagePadding)) / 3;
        this.listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);
    }

    /**
     * The result depends on the added flags left by earlier calls, so the same position can get a
     * different type depending on which positions were asked for before it.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataLists != null && dataLists.size() > 0) {
            // Position 0 takes the first head row that applies, in this order: top notice, pinned
            // notice, carousel, sub-column; only if none applies is it a data entry.
            if (position == 0) {
                if (hasTopNotice) {
                    addedTopQuick = true;
                    return TYPES_34;
                } else if (hasNotice && noticeIsTop) {
                    addedQuick = true;
                    return TYPES_34;
                } else if (BannerLists.size() > 0) {
                    addedBanner = true;
                    return TYPES_TOP;
                } else if (subColumnList != null) {
                    addedLife = true;
                    return TYPES_16;
                } else {
                    HashMap<String, String> map = getThisMap(position);
                    return getViewType(map.get("articleType"), map.get("bigPic"));
                }
            } else if (position == 1 || position == 2 || position == 3) {
                if (hasNotice && noticeIsTop && !addedQuick) {//第二个为置顶快速置入
                    addedQuick = true;
                    return TYPES_34;
                } else if (BannerLists.size() > 0 && !addedBanner) {
                    addedBanner = true;
                    return TYPES_TOP;
                } else if (subColumnList != null && !addedLife) {
                    addedLife = true;
                    return TYPES_16;
                } else {
                    HashMap<String, String> map = getThisMap(position);
                    return getViewType(map.get("articleType"), map.get("bigPic"));
                }
            } else {
                HashMap<String, String> map = getThisMap(position);
                return getViewType(map.get("articleType"), map.get("bigPic"));
            }
        } else if (subColumnList != null) {
            return TYPES_16;
        } else {
            // Otherwise getThisMap finds no entry and returns an empty map, so getViewType gets
            // null values and returns TYPES_0.
            HashMap<String, String> map = getThisMap(position);
            return getViewType(map.get("articleType"), map.get("bigPic"));
        }
    }

    /**
     * Turns an adapter position into a dataLists index by taking off one for each head row that
     * exists. For example, with a top notice, topCount 2 and a sub-column list, position 5 becomes
     * index 2.
     */
    private HashMap<String, String> getThisMap(int position) {
        if (hasTopNotice) {
            position--;
        }
        if (hasNotice && noticeIsTop) {
            position--;
        }
        if (topCount > 0) {
            position--;
        }
        if (subColumnList != null) {
            position--;
        }
        HashMap<String, String> thisMap;
        // Out-of-range indexes, such as those of head rows, get an empty map, so callers never
        // receive null.
        if (position >= 0 && position < dataLists.size()) {
            thisMap = dataLists.get(position);
        } else {
            thisMap = new HashMap<>();
        }
        return thisMap;
    }

    /**
     * Only TYPES_1 inflates the images layout; every other type, the carousel included, uses the
     * left-image item layout, and all of them get a NewsViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPES_TOP) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_news_left_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        } else if (viewType == TYPES_1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_images_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_news_left_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        }
        return holder;
    }

    /**
     * Shifts the position back for the top notice, the notice, the carousel and the sub-column
     * row before reading dataLists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasTopNotice) {
            position--;
        }
        if (hasNotice && noticeIsTop) {
            position--;
        }
        if (topCount > 0) {
            position--;
        }

        if (subColumnList != null) {
            position--;
        }
        String fileID = null;
        String articleType = null;
        String title = null;
        String tag = null;
        String special = null;
        String specialSub = null;
        String recName = null;
        String noticeName = null;
        String recSubs = null;
        String recType = null;
        String recID = null;
        String recTag = null;
        String parentID = null;
        String countClick = null;
        String countPraise = null;
        String videoUrl = null;
        String isCopyright = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl;

        List<RecSubColumn.RecSubsBean> temp = new ArrayList<>();
        List<RecSubColumn.RecSubsBean> tempTwo = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> tempThree = new ArrayList<>();
        // Is null for head rows, whose shifted position is negative, so for those rows only the
        // ratio below is applied.
        HashMap<String, String> thisMap = (position >= 0 && position < dataLists.size()) ? dataLists.get(position) : null;
        if (thisMap != null) {
            fileID = thisMap.get("fileID");
            title = thisMap.get("title");
            tag = thisMap.get("tag");
            // For example, with news_list_tag_length 4 the tag "ABCDEF" becomes "ABCD".
            if (tag != null && tag.length() > news_list_tag_length) {
                tag = tag.substring(0, news_list_tag_length);
            }
            if (thisMap.containsKey("noticeJson")) {
                noticeName = thisMap.get("noticeJson");
            }
            //specialJson
            if (thisMap.containsKey("specialJson")) {
                specialSub = thisMap.get("specialJson"); //专题
            }
            if (thisMap.containsKey("specialSub")) {
                special = thisMap.get("specialSub"); //专题ID
            }
            if (thisMap.containsKey("recName")) {
                recName = thisMap.get("recName"); //推荐名称
            }
            if (thisMap.containsKey("recName")) {
                recName = thisMap.get("recName"); //推荐名称
            }
            if (thisMap.containsKey("recSubs")) {
                //recSub
                List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(thisMap.get("recSubs"));
                if (list != null) {
                    temp.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsHide() == 0) {
                            temp.add(list.get(i));
                        }
                    }
                    if (thisMap.containsKey("subShowStyle")) {
                        recSubs = thisMap.get("subShowStyle");//样式
                    }
                }
            }
            if (thisMap.containsKey("recType")) {
                recType = thisMap.get("recType"); //推荐类型
            }
            if (thisMap.containsKey("parentID")) {
                parentID = thisMap.get("parentID");
            }
            if (thisMap.containsKey("recTag")) {
                recTag = thisMap.get("recTag"); //推荐标签
            }
            if (thisMap.containsKey("recID")) {
                recID = thisMap.get("recID");
            }

            if (thisMap.containsKey("countPraise")) {
                countPraise = thisMap.get("countPraise");
            }
            //countClick
            if (thisMap.containsKey("countClick")) {
                countClick = thisMap.get("countClick");
            }
            if (thisMap.containsKey("videoUrl")) {
                videoUrl = thisMap.get("videoUrl"); //视频链接
            }
            if (thisMap.containsKey("recSubs")) {
                // Parses and filters the same recSubs string a second time, into tempTwo.
                List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(thisMap.get("recSubs"));
                if (list != null) {
                    tempTwo.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsHide() == 0) {
                            tempTwo.add(list.get(i));
                        }
                    }
                }
            }
            if (thisMap.containsKey("recArticles")) {
                //recArticles
                List<RecSubColumn.RecArticlesBean> list = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(thisMap.get("recArticles"));
                if (list != null) {
                    tempThree.clear();
                    for (int i = 0; i < list.size(); i++) {
                        tempThree.add(list.get(i));
                    }
                }
            }


            //发布时间转换
            String timeStr = thisMap.get("publishTime");
            if (timeStr != null && !timeStr.equals("")) {
                String publishTimeStr = DateUtils.transRelativeTime(timeStr);
            }
            String realTimeStr = thisMap.get("realPublishTime");
            if (realTimeStr != null && !realTimeStr.equals("")) {
                String realPublishTimeStr = DateUtils.transRelativeTime(realTimeStr);
            }
            if (thisMap.containsKey("isCopyright")) {
                isCopyright = thisMap.get("isCopyright");
            }
            pic1 = thisMap.get("pic1");
            pic2 = thisMap.get("pic2");
            pic3 = thisMap.get("pic3");
            imgUrl = thisMap.get("imgUrl");
            articleType = thisMap.get("articleType");
            // Float.valueOf throws if countClick is not numeric. Live entries (articleType "6")
            // get the people_join label and all others get people_read.
            if (!StringUtils.isBlank(thisMap.get("countClick"))) {
                float count = Float.valueOf(thisMap.get("countClick"));
                String readType;
                if ("6".equals(articleType)) {
                    readType = (mContext.getResources().getString(R.string.people_join));
                } else {
                    readType = mContext.getResources().getString(R.string.people_read);
                }
                String countClickStr = StringUtils.getCountRule(count) + readType;
            }
            // These fields are overwritten on each bind, so they hold the values of the row bound
            // most recently, not of any given row.
            if (thisMap.containsKey("cid")) {
                cid = thisMap.get("cid"); //分类ID
            }
            if (thisMap.containsKey("subname")) {
                subName = thisMap.get("subname"); //专题名称
            }
            if (thisMap.containsKey("suburl")) {
                subUrl = thisMap.get("suburl"); //专题界面
            }
        }

        // Applies to every NewsViewHolder, head rows included, using the configured three-image
        // ratio.
        if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).ratioFrameLayout.setRatioCusCode(listThreeArticalImageShowNormalRatio);
        }
    }

    /**
     * Data rows plus one carousel row and one sub-column row where present, as counted in the
     * constructor.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Stores bigPic in isBigMode as a side effect; Integer.parseInt throws NumberFormatException
     * for a non-blank value that is not an integer.
     */
    private int getViewType(String articleType, String bigPic) {
        int type = 0;
        if (!StringUtils.isBlank(bigPic)) {
            isBigMode = Integer.parseInt(bigPic);
        } else {
            isBigMode = 0;
        }
        // 缺少 articleType 时按默认样式处理
        switch (articleType == null ? "" : articleType) {
            case "20":
            // Types "20", "0" and "5" share the plain article types, and so do all unknown codes
            // through the default case.
            case "0"://文章
                type = (isBigMode > 0) ? TYPES_0_BIG : TYPES_0;
                break;
            case "1"://图集
                type = (isBigMode > 0) ? TYPES_1_BIG : TYPES_1;
                break;
            case "2"://视频
                type = (isBigMode > 0) ? TYPES_2_BIG : TYPES_2;
                break;
            case "3"://外链
                type = (isBigMode > 0) ? TYPES_3_BIG : TYPES_3;
                break;
            case "4"://音频
                type = (isBigMode > 0) ? TYPES_4_BIG : TYPES_4;
                break;
            case "5"://图片
                type = (isBigMode > 0) ? TYPES_0_BIG : TYPES_0;
                break;
            case "6"://直播
                type = (isBigMode > 0) ? TYPES_6_BIG : TYPES_6;
                break;
            case "7":
                type = (isBigMode > 0) ? TYPES_7_BIG : TYPES_7;
                break;
            case "8"://智能听报
                type = TYPES_8;
                break;
            case "109":
                type = TYPES_17;
                break;
            case "110"://appweb
                type = TYPES_30;
                break;
            case "111"://appweb
                type = TYPES_31;
                break;
            case "19"://置入活动
                type = TYPES_32;
                break;
            case "1100"://置入
                type = TYPES_18;
                break;
            case "1101"://置顶置入
                type = TYPES_34;
                break;
            case "1111"://电子报
                type = TYPES_19;
                break;
            case "9"://互动（无跳转）
                type = TYPES_20;
                break;
            case "10"://视频直播
                type = TYPES_21;
                break;
            case "11"://专题模块
                type = TYPES_22;
                break;
            case "12"://文章专题模块
                type = TYPES_23;
                break;
            case "13"://三个专题模块
                type = TYPES_24;
                break;
            case "14"://问政
                type = TYPES_25;
                break;
            case "15"://三图
                type = TYPES_26;
                break;
            case "112":
                type = TYPES_27;
                break;
            case "113":
                type = TYPES_28;
                break;
            case "21"://图集专题模块
                type = ((isBigMode > 0) ? TYPES_29_BIG : TYPES_29);
                break;
            default:
                type = (isBigMode > 0) ? TYPES_0_BIG : TYPES_0;
                break;
        }
        return type;
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setOnItemClickListener(NewListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback that gets the clicked view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
