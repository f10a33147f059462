/*
 * Turns a list of string maps into ListView rows for a news column or subscription feed, with an
 * optional header row built from the first topArticleNum items. init stores the column settings
 * and theme colours, then hands the data to setNewsDataList, which copies the top items into
 * topDataList; getCount, getItem and dataPosition shift every later position past that header.
 * getItemViewType turns each map's articleType and bigPic into a row type, layoutOf picks the
 * layout, and getView inflates it, tags it with a holder and calls the matching bind method. Video
 * rows share one inline player, tracked by ali_player and lastPlayerViewHolder, and row taps end
 * in itemClick, which routes by articleType to ActivityUtils.
 */
package com.evmeto.news.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.cardslideview.BannerView;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.topquick.ViewHolderNormalQuick;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.RippleView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * List adapter of the subscription list (订阅) and of columns whose news_list_style is 1 or 2.
 * One row per item of dataList, with an optional header row of the first topArticleNum items.
 * A row's look comes from its articleType (and bigPic), as in RvNewsAdapter: plain news, image
 * group, big picture or video, ad, recommended subscriptions (109), subscription ranking (112),
 * article ranking (113).
 */
public class SubAdapter extends BaseAdapter {

    /**
     * Set by init from the constructor's context, or directly by callers of the empty constructor.
     * Every inflate, resource lookup, Glide load and startActivity here goes through it, so it
     * must be set before getView or itemClick runs.
     */
    public Context mContext;
    /**
     * Null when the context is not an Activity; the screen width then keeps its default, and the
     * header and each new player receive null.
     */
    Activity activity;
    //列表数据，置顶的条目在最前面
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the same map objects as the first entries of dataList, as references rather than
     * copies. setNewsDataList clears and refills this one list object, and getHeaderView passes
     * this list object to NewHeaderView.
     */
    private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    //推荐订阅号
    ArrayList<HashMap<String, String>> subRecList = new ArrayList<HashMap<String, String>>();
    //当前正在绑定的条目
    HashMap<String, String> thisMap = new HashMap<String, String>();
    /**
     * May be null, for example with the subscription constructor; init and itemClick check it
     * before reading column settings.
     */
    Column column;
    /**
     * Starts as the column id, but bindRec overwrites it with any non-blank "cid" of a
     * recommendation row, and bindSubNewsRanking passes on whatever value it holds then. The value
     * a ranking row receives therefore depends on which rows were bound before it.
     */
    String cid = "";
    /**
     * After setNewsDataList this never exceeds dataList.size(): 3 requested with 2 items becomes
     * 2.
     */
    public int topArticleNum;
    /**
     * Stays 0 without a column; it is passed to the header and to the item, image and political
     * click handlers in itemClick.
     */
    public int thisParentColumnId = 0;
    /**
     * Read only when getHeaderView first builds the header, so a later change reaches the header
     * only after refreshAdapterFlags(false).
     */
    public boolean isFllowBannerBg = false;
    //订阅栏目列表
    public ArrayList<NewColumn> newsSubColumnsList;
    private NewColumn lifeColumn;
    private String columnFullName;
    private NewsListBaseFragment fragment;
    private boolean isSubHome;
    private boolean isServiceList;
    private int topStyle;
    private int listStyle;
    private int subShowStyle;
    /**
     * Filled by releaseParmsValues; audioList is handed to the header when the header is created.
     */
    private boolean audioList, noticeIsTop, hasTopNotice, hasNotice;
    /**
     * True only when column.keyword is a JSON object with hideReadCount equal to 1; it turns
     * isShowReadCount off and is also passed to the header.
     */
    private boolean hideReadCountFromServer = false;
    /**
     * isShowReadCount and isShowPublishTime are recomputed from the column in init and drive the
     * count and time visibility in the bind methods.
     */
    boolean isShowReadCount = true, isShowLiveReadCount = true, isShowPublishTime = true;
    /**
     * Theme colour chosen in init and passed to each new player.
     */
    int dialogColor;
    /**
     * Default width in pixels; init replaces it with the real screen width only while a live
     * Activity is attached.
     */
    int phoneDisplayWith = 1080;
    int lifeLastScrollX = 0;
    //视频播放
    private AliyunVodPlayerView ali_player;
    /**
     * Holder of the row that currently hosts the player. bindBig compares recycled holders against
     * it, and stopLastPlayer clears it.
     */
    private ViewHolderBig lastPlayerViewHolder;
    /**
     * Data index of the playing row, -1 when none. bindBig stops the player when the hosting
     * holder is rebound to a different index.
     */
    int curPlayingIndex = -1;
    View anChorView = null;
    View TopAnChorView = null;
    /**
     * Map of the row tapped last, set by the row listener in getView just before itemClick runs.
     */
    private HashMap<String, String> curArticleHashMap;
    /**
     * Data index of that row, not its list position: with a header of 3 items, list position 1 is
     * stored as 3.
     */
    private int curArticlePosition;
    /**
     * Cached header created the first time position 0 is bound. refreshAdapterFlags(false) drops
     * it, so the next bind creates a new one.
     */
    private ViewHolderTop viewHolderTop;
    /**
     * The marquee start and stop methods do nothing while this or its quickMarquee is null.
     */
    ViewHolderNormalQuick.ViewHolderQuick viewHolderQuick;
    /**
     * The application object cast to ThemeData. Field initializers run during construction, so
     * ReaderApplication.applicationContext must already be set. Its themeGray, themeColor and
     * isWiFi drive colours and image loading.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Cache that getAccountInfo reads under the key "login".
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Placeholders loaded once in init and shared by all rows. drawable43 is used for small and
     * three-picture images, drawable169 for big, ad and countdown images, and drawable11 for
     * subscription logos and recommendation icons.
     */
    private Drawable drawable43, drawable169, drawable11;
    // 以下是活动、投票、问政的关键词：
    private String activeStartTime = "活动开始时间", voteStartTime = "投票开始时间", askStartTime = "提问开始时间";

    /**
     * One instance per adapter, holding the header view so later binds reuse it instead of
     * building a new one.
     */
    private static class ViewHolderTop {
        NewHeaderView newHeaderView;
    }

    /**
     * Only for itemClick: callers set mContext and hand over a row map.
     */
    public SubAdapter() {
    }

    /**
     * Column-list constructor. topStyle is later handed to the header, and column supplies the id,
     * keyword and visibility flags that init reads.
     */
    public SubAdapter(Context context, NewsListBaseFragment fragment, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, int topStyle, int listStyle, boolean isServiceList) {
        this.isServiceList = isServiceList;
        this.topStyle = topStyle;
        init(context, fragment, dataList, topArticleNum, column, listStyle);
    }

    /**
     * Subscription-home constructor. isSubHome enables the subscription title bar in bindSubTitle,
     * and columnFullName takes priority over the column's node name in itemClick.
     */
    public SubAdapter(boolean isSubHome, Context context, NewsListBaseFragment fragment, ArrayList<HashMap<String, String>> dataList, int topArticleNum, String columnFullName, ArrayList<HashMap<String, String>> subRecList, int listStyle, Column column) {
        this.isSubHome = isSubHome;
        this.columnFullName = columnFullName;
        // A null subRecList keeps the empty default list, so bindRec's size checks and grid
        // adapter never get null. A non-null list is kept by reference, so later changes by the
        // caller show on the next bind.
        if (subRecList != null) {
            this.subRecList = subRecList;
        }
        init(context, fragment, dataList, topArticleNum, column, listStyle);
    }

    /**
     * Order matters: plain fields are set first, then column flags, colour, placeholders and
     * width, and setNewsDataList runs last because it clamps the topArticleNum stored at the
     * start.
     */
    private void init(Context context, NewsListBaseFragment fragment, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, int listStyle) {
        this.mContext = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.fragment = fragment;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.listStyle = listStyle;
        // Without a column, cid stays "", the parent id stays 0 and both show flags stay true.
        if (column != null) {
            cid = "" + column.getColumnId();
            thisParentColumnId = column.getColumnId();
            if (!StringUtils.isBlank(column.keyword)) {
                // keyword is parsed as a JSON object, and any parse error is swallowed, which
                // leaves the read count visible. Example: keyword {"hideReadCount":1} hides read
                // counts even when showColRead is "1".
                try {
                    JSONObject object = new JSONObject(column.keyword);
                    hideReadCountFromServer = object.optInt("hideReadCount") == 1;
                } catch (Exception e) {
                }
            }
            // Only the exact string "0" hides a field; null or any other value of showColRead or
            // showColPubTime shows it, unless the server flag hides the read count.
            isShowReadCount = !"0".equals(column.showColRead) && !hideReadCountFromServer;
            isShowPublishTime = !"0".equals(column.showColPubTime);
        }
        // Colour order: a gray theme uses the grey resource, and a non-gray theme with a non-blank
        // themeColor uses that colour. Anything else, including a null themeData, falls back to
        // the configured overall theme colour. Color.parseColor throws IllegalArgumentException on
        // a string it cannot parse.
        if (themeData != null && themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
        drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
        // A finishing or missing Activity keeps the 1080 default.
        if (activity != null && !activity.isFinishing()) {
            phoneDisplayWith = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        // Runs last so the header split uses the topArticleNum stored above.
        setNewsDataList(dataList);
    }

    public void setNewsDataList(ArrayList<HashMap<String, String>> dataList) {
        // Keeps the caller's list itself; null becomes a new empty list, so getCount and getItem
        // never see null. Nothing here calls notifyDataSetChanged; the caller has to.
        this.dataList = dataList != null ? dataList : new ArrayList<HashMap<String, String>>();
        topDataList.clear();
        // Example: topArticleNum 3 with 2 items copies 2 maps and stores 2; with 10 items it
        // copies 3 and keeps 3; with 0 items it stores 0 and there is no header.
        int topCount = Math.min(topArticleNum, this.dataList.size());
        for (int i = 0; i < topCount; i++) {
            topDataList.add(this.dataList.get(i));
        }
        this.topArticleNum = topCount;
        // Rows may now point at different data, so any inline player is torn down and its row
        // shows its cover again.
        stopLastPlayer();
    }

    public void setTopArticleNum(int topArticleNum) {
        // Changes only the count that hasHeader, getCount, getItem and dataPosition use.
        // topDataList and the clamp against the list size are redone only by setNewsDataList.
        this.topArticleNum = topArticleNum;
    }

    /**
     * The list fragment hands over the notice, audio and sub-column state it read with the column.
     */
    public void releaseParmsValues(boolean audioList, boolean noticeIsTop, boolean hasTopNotice, boolean hasNotice, ArrayList<NewColumn> subColumnList, NewColumn lifeColumn) {
        this.audioList = audioList;
        this.noticeIsTop = noticeIsTop;
        this.hasTopNotice = hasTopNotice;
        this.hasNotice = hasNotice;
        // Stored by reference as the fragment hands it over.
        this.newsSubColumnsList = subColumnList;
        this.lifeColumn = lifeColumn;
    }

    /**
     * A changed sub-column list rebuilds the header row on the next bind.
     */
    public void refreshAdapterFlags(boolean keepHeader) {
        // true keeps the cached header as it is.
        if (!keepHeader) {
            viewHolderTop = null;
        }
    }

    /**
     * 0 opens SubDetailActivityK from the recommended subscriptions, anything else NewSubDetailActivityK.
     */
    public void setSubShowStyle(int subShowStyle) {
        // Read when bindRec builds the four slot listeners, so a change shows the next time a
        // recommendation row is bound.
        this.subShowStyle = subShowStyle;
    }

    private boolean hasHeader() {
        // A header needs both a positive count and at least one copied item; with an empty
        // dataList, setNewsDataList has already clamped the count to 0.
        return topArticleNum > 0 && topDataList.size() > 0;
    }

    @Override
    public int getCount() {
        // Covers a dataList set to null directly from within the package, since setNewsDataList
        // never stores null.
        if (dataList == null) {
            return 0;
        }
        // Example: 10 items with 3 top items give 8 rows, the header plus the 7 other items.
        // Without a header, each item is one row.
        return hasHeader() ? dataList.size() - topArticleNum + 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (hasHeader()) {
            // Position 0 returns the whole topDataList, a list rather than a map. With 3 top
            // items, position 1 returns dataList index 3.
            return position == 0 ? topDataList : dataList.get(position - 1 + topArticleNum);
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the data shifts.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count; the largest
        // value returned here is 31.
        return 34;
    }

    private int dataPosition(int position) {
        // Converts a list position to a dataList index. With a header and 3 top items, position 1
        // maps to index 3 and position 5 to index 7; without a header the two are the same.
        return hasHeader() ? position - 1 + topArticleNum : position;
    }

    /**
     * The same mapping from articleType (and bigPic) to row type as RvNewsAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for the header row.
        if (hasHeader() && position == 0) {
            return 0;
        }
        HashMap<String, String> item = dataList.get(dataPosition(position));
        String articleType = MapUtils.getString(item, "articleType");
        // bigPic is read as an int, and any value above 0 picks the big-picture variant of the
        // type.
        int bigPic = StringUtils.toInt(MapUtils.getString(item, "bigPic"));
        int viewType;
        // A missing articleType is treated as "". Example: articleType "2" with bigPic "1" gives
        // 11, with bigPic "0" gives 3; an unknown or missing type gives 9 or 1.
        switch (articleType == null ? "" : articleType) {
            case "1":
                viewType = bigPic > 0 ? 10 : 2;
                break;
            case "2":
                viewType = bigPic > 0 ? 11 : 3;
                break;
            case "3":
                viewType = bigPic > 0 ? 12 : 4;
                break;
            case "4":
                viewType = bigPic > 0 ? 13 : 5;
                break;
            case "6":
                viewType = bigPic > 0 ? 14 : 6;
                break;
            case "7":
                viewType = bigPic > 0 ? 15 : 7;
                break;
            case "8":
                viewType = 8;
                break;
            case "109":
                viewType = 17;
                break;
            case "112":
                viewType = 27;
                break;
            case "113":
                viewType = 28;
                break;
            case "110":
                viewType = 31;
                break;
            case "21":
                viewType = bigPic > 0 ? 30 : 29;
                break;
            default:
                viewType = bigPic > 0 ? 9 : 1;
                break;
        }
        // 带有活动、投票或问答开始时间的条目统一使用活动样式
        if (!StringUtils.isBlank(MapUtils.getString(item, activeStartTime)) || !StringUtils.isBlank(MapUtils.getString(item, voteStartTime))
                || !StringUtils.isBlank(MapUtils.getString(item, askStartTime))) {
            // Any non-blank activity, vote or question start time forces the activity row 7,
            // whatever articleType chose; a "109" item with a vote start time is drawn as an
            // activity row. The three keys are exact map keys.
            viewType = 7;
        }
        return viewType;
    }

    private int layoutOf(int viewType) {
        // The older flag switches every type to its "_older" layout variant.
        boolean older = ReaderApplication.getInstace().olderVersion;
        switch (viewType) {
            // Types not listed here fall to the default normal layout. These include 1, 3 to 6, 29
            // and any other value.
            case 2:
                return older ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                return older ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big;
            case 7:
                return older ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active;
            // Type 15 (articleType 7 with bigPic) uses the news-list activity layout, while type 7
            // uses the subscription activity layout.
            case 15:
                return older ? R.layout.news_list_active_item_older : R.layout.news_list_active_item;
            case 17:
                return older ? R.layout.item_sub_home_rec_older : R.layout.item_sub_home_rec;
            case 27:
                return older ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout;
            case 28:
                return older ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout;
            case 31:
                return older ? R.layout.count_down_layout_older : R.layout.count_down_layout;
            case 8:
                return older ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item;
            default:
                return older ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // The header ignores convertView and returns the one cached header view.
            return getHeaderView();
        }
        final int dataPosition = dataPosition(position);
        // thisMap is overwritten on every bind, so it tracks the row bound most recently, not any
        // particular row on screen.
        thisMap = dataList.get(dataPosition);
        // The click listener captures this final copy and dataPosition, so a later tap opens this
        // row's item even after thisMap has moved on.
        final HashMap<String, String> finalThisMap = thisMap;
        // A recycled convertView already carries the right holder, because ListView recycles a
        // view only for an item of the same view type.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
            // Types 7, 9 to 15 and 30 share ViewHolderBig, and 2, 8, 17, 27, 28 and 31 have their
            // own holders. Every other type gets ViewHolderNomal, matching the default layout.
            switch (viewType) {
                case 2:
                    convertView.setTag(new ViewHolderImageNomal(convertView));
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 30:
                    convertView.setTag(new ViewHolderBig(convertView));
                    break;
                case 8:
                    convertView.setTag(new ViewHolderAd(convertView));
                    break;
                case 17:
                    convertView.setTag(new ViewHolderRec(convertView));
                    break;
                case 27:
                    convertView.setTag(new ViewHolderSubMarkRanking(convertView));
                    break;
                case 28:
                    convertView.setTag(new ViewHolderSubNewsRanking(convertView));
                    break;
                case 31:
                    convertView.setTag(new ViewHolderCountDown(convertView));
                    break;
                default:
                    convertView.setTag(new ViewHolderNomal(convertView));
                    break;
            }
        }
        // Dispatches on the holder's class, so all types sharing a holder also share its bind
        // method.
        Object holder = convertView.getTag();
        if (holder instanceof ViewHolderNomal) {
            bindNomal((ViewHolderNomal) holder, finalThisMap, dataPosition);
        } else if (holder instanceof ViewHolderImageNomal) {
            bindImageNomal((ViewHolderImageNomal) holder, finalThisMap, convertView);
        } else if (holder instanceof ViewHolderBig) {
            bindBig((ViewHolderBig) holder, finalThisMap, dataPosition, convertView);
        } else if (holder instanceof ViewHolderAd) {
            bindAd((ViewHolderAd) holder, finalThisMap, convertView);
        } else if (holder instanceof ViewHolderRec) {
            bindRec((ViewHolderRec) holder, finalThisMap);
        } else if (holder instanceof ViewHolderSubMarkRanking) {
            bindSubMarkRanking((ViewHolderSubMarkRanking) holder, finalThisMap);
        } else if (holder instanceof ViewHolderSubNewsRanking) {
            bindSubNewsRanking((ViewHolderSubNewsRanking) holder, finalThisMap);
        } else if (holder instanceof ViewHolderCountDown) {
            bindCountDown((ViewHolderCountDown) holder, finalThisMap);
        }
        // Recommendation and ranking rows (17, 27, 28) have their own inner click targets and get
        // no whole-row listener.
        if (viewType != 17 && viewType != 27 && viewType != 28) {
            // Looked up by id so itemClick can grey the title; findViewById returns null when the
            // layout has no such id, and itemClick checks for that.
            final TextView titleView = (TextView) convertView.findViewById(R.id.tv_news_item_title);
            // Setting a new listener on every bind replaces the one left on a recycled view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurArticleHashMap(finalThisMap);
                    setCurArticlePosition(dataPosition);
                    itemClick(titleView, finalThisMap);
                }
            });
        }
        return convertView;
    }

    private View getHeaderView() {
        // Built on the first request with the values current at that moment. Later changes to
        // topStyle, the column or the flags reach it only after refreshAdapterFlags(false).
        if (viewHolderTop == null) {
            viewHolderTop = new ViewHolderTop();
            viewHolderTop.newHeaderView = new NewHeaderView(mContext, isFllowBannerBg, topArticleNum, thisParentColumnId, hideReadCountFromServer, topStyle, column,
                    new HeaderArticleClickListener(this), audioList, topDataList, false, activity);
        }
        return viewHolderTop.newHeaderView;
    }

    /**
     * Rows of the subscription list carry the subscription's name and logo (subname, suburl)
     * above the article.
     */
    private void bindSubTitle(LinearLayout titleLay, ImageView titleIv, TextView titleTv, HashMap<String, String> map) {
        String subName = MapUtils.getString(map, "subname");
        // The bar shows only on the subscription home and only when subname is non-blank.
        // Otherwise it is set GONE, so a recycled row does not keep an old name.
        if (isSubHome && !StringUtils.isBlank(subName)) {
            titleLay.setVisibility(View.VISIBLE);
            titleTv.setText(subName);
            setImage(titleIv, MapUtils.getString(map, "suburl"), drawable11);
        } else {
            titleLay.setVisibility(View.GONE);
        }
    }

    private void bindNomal(ViewHolderNomal holder, HashMap<String, String> map, int dataPosition) {
        bindSubTitle(holder.item_sub_title_lay, holder.item_sub_title_riv, holder.item_sub_title_tv, map);
        String title = MapUtils.getString(map, "title");
        // A blank tag becomes "" and hides the tag view.
        String tag = StringUtils.isBlank(MapUtils.getString(map, "tag")) ? "" : MapUtils.getString(map, "tag");
        holder.tvNewsItemTitle.setText(title);
        holder.tvNewsItemTag.setText(tag);
        holder.tvNewsItemTag.setVisibility(tag.length() > 0 ? View.VISIBLE : View.GONE);
        // Blank values become "" so a recycled view drops the previous row's text.
        holder.tvNewsItemPublishTime.setText(StringUtils.isBlank(MapUtils.getString(map, "publishTime")) ? "" : MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        holder.tvReadCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countClick")) ? "" : MapUtils.getString(map, "countClick"));
        holder.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        holder.readCountIco.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        holder.tvCommentCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countDiscuss")) ? "" : MapUtils.getString(map, "countDiscuss"));
        String pic = MapUtils.getString(map, "pic1");
        boolean hasPic = !StringUtils.isBlank(pic);
        // Only the left picture slot is used; the right slot and the three-picture block are
        // hidden on every bind.
        holder.flNewsListNomalLeftImage.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        holder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
        if (hasPic) {
            setImage(holder.saImgNewsImageRou, pic, drawable43);
        }
        boolean isVideo = "2".equals(MapUtils.getString(map, "articleType"));
        // The play overlay needs both a video (articleType 2) and a picture for it to sit on.
        holder.center_play_layout.setVisibility(isVideo && hasPic ? View.VISIBLE : View.GONE);
        // LivingTimeOverlapLayoutListener receives the holder, data index, tag and isCopyright,
        // and runs after the next layout pass of the sub title.
        holder.sub_title.getViewTreeObserver().addOnGlobalLayoutListener(new LivingTimeOverlapLayoutListener(this, holder, dataPosition, tag, MapUtils.getString(map, "isCopyright")));
    }

    private void bindImageNomal(ViewHolderImageNomal holder, HashMap<String, String> map, View convertView) {
        bindSubTitle(holder.layNewsNomalTitle, holder.ivTitleImageNomal, holder.tvTitleImageNomal, map);
        holder.tvNewsItemTitle.setText(MapUtils.getString(map, "title"));
        holder.tvNewsItemPublishTime.setText(StringUtils.isBlank(MapUtils.getString(map, "publishTime")) ? "" : MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        holder.tvReadCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countClick")) ? "" : MapUtils.getString(map, "countClick"));
        holder.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        // setImage shows the placeholder for a blank URL, so items with fewer than three pictures
        // show placeholders in the empty slots.
        setImage(holder.saImgNewsImageRou1, MapUtils.getString(map, "pic1"), drawable43);
        setImage(holder.saImgNewsImageRou2, MapUtils.getString(map, "pic2"), drawable43);
        setImage(holder.saImgNewsImageRou3, MapUtils.getString(map, "pic3"), drawable43);
        // Taps on the picture strip are forwarded to the row, so they open the item.
        holder.imageStation.setOnClickListener(new ImageStationRowClickListener(this, convertView));
    }

    private void bindBig(final ViewHolderBig holder, HashMap<String, String> map, int dataPosition, View convertView) {
        bindSubTitle(holder.layNewsBigTitle, holder.ivTitleBig, holder.tvTitleBig, map);
        String title = MapUtils.getString(map, "title");
        holder.tvNewsItemTitle.setText(title);
        holder.tvNewsItemPublishTime.setText(StringUtils.isBlank(MapUtils.getString(map, "publishTime")) ? "" : MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        holder.tvReadCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countClick")) ? "" : MapUtils.getString(map, "countClick"));
        holder.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        holder.tvCommentCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countDiscuss")) ? "" : MapUtils.getString(map, "countDiscuss"));
        // pic1 is preferred, and bigPic1 is used when pic1 is blank.
        String pic = !StringUtils.isBlank(MapUtils.getString(map, "pic1")) ? MapUtils.getString(map, "pic1") : MapUtils.getString(map, "bigPic1");
        setImage(holder.imgNewsItemBigImageRou, pic, drawable169);
        // A video item plays in the row: the cover stays until the play icon is tapped.
        String videoUrl = MapUtils.getString(map, "videoUrl");
        String contentUrl = MapUtils.getString(map, "contentUrl");
        // A video row needs articleType 2 and at least one of videoUrl or contentUrl. Otherwise
        // the play icon is hidden and its listener forwards to the row.
        boolean isVideo = "2".equals(MapUtils.getString(map, "articleType")) && (!StringUtils.isBlank(videoUrl) || !StringUtils.isBlank(contentUrl));
        holder.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A holder that does not host the player shows its cover, which undoes any player state
        // left on a recycled view. The hosting holder rebound to another data index tears the
        // player down. The hosting holder rebound to the same index keeps playing.
        if (lastPlayerViewHolder != holder) {
            holder.player_layout.setVisibility(View.GONE);
            holder.video_top_layout.setVisibility(View.VISIBLE);
        } else if (curPlayingIndex != dataPosition) {
            stopLastPlayer();
        }
        if (isVideo) {
            String fileID = MapUtils.getString(map, "fileID");
            // fileID is passed both as an int and as the raw string.
            holder.center_play_icon.setOnClickListener(new BigVideoPlayClickListener(this, dataPosition, StringUtils.toInt(fileID), videoUrl, contentUrl, holder, title, fileID));
        } else {
            holder.center_play_icon.setOnClickListener(new PlayIconRowClickListener(this, convertView));
        }
        // Taps on the cover area are forwarded to the row.
        holder.small_player_layout.setOnClickListener(new SmallPlayerRowClickListener(this, convertView));
    }

    private void bindAd(ViewHolderAd holder, HashMap<String, String> map, View convertView) {
        // Ad rows never show the subscription title bar.
        holder.layNewsItemTitle.setVisibility(View.GONE);
        String title = MapUtils.getString(map, "title");
        holder.tvNewsItemTitle.setText(title);
        // imgUrl is used when pic1 is blank.
        String pic = !StringUtils.isBlank(MapUtils.getString(map, "pic1")) ? MapUtils.getString(map, "pic1") : MapUtils.getString(map, "imgUrl");
        setImage(holder.imgNewsItemImage, pic, drawable169);
        holder.imgNewsItemImage.setOnClickListener(new AdImageRowClickListener(this, convertView));
        // AdTitleLayoutListener receives the holder and title and runs after the title's next
        // layout pass.
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new AdTitleLayoutListener(this, holder, title));
    }

    /**
     * The recommended subscriptions (articleType 109): up to four entries from subRecList, a "more"
     * link, and the full grid below.
     */
    private void bindRec(ViewHolderRec holder, HashMap<String, String> map) {
        // Overwrites the adapter-wide cid, which later ranking rows pass on.
        if (!StringUtils.isBlank(MapUtils.getString(map, "cid"))) {
            cid = MapUtils.getString(map, "cid");
        }
        String recName = MapUtils.getString(map, "recName");
        // The same name goes to both title views.
        holder.tvRecTitle.setText(StringUtils.isBlank(recName) ? "" : recName);
        holder.item_sub_home_rec_name.setText(StringUtils.isBlank(recName) ? "" : recName);
        holder.layRecTitle.setOnClickListener(new HomeMoreClickListener(this, recName));
        LinearLayout[] lays = {holder.layRecItem1, holder.layRecItem2, holder.layRecItem3, holder.layRecItem4};
        ImageView[] ivs = {holder.ivRecItem1, holder.ivRecItem2, holder.ivRecItem3, holder.ivRecItem4};
        TextView[] tvs = {holder.tvRecItem1, holder.tvRecItem2, holder.tvRecItem3, holder.tvRecItem4};
        // The listener array lines up with the slots by index. Each listener is built with
        // subShowStyle as it stands at this bind.
        View.OnClickListener[] clicks = {new FirstRecClickListener(this, subShowStyle), new SecondRecClickListener(this, subShowStyle),
                new ThirdRecClickListener(this, subShowStyle), new FourthRecClickListener(this, subShowStyle)};
        for (int i = 0; i < lays.length; i++) {
            // Example: 2 recommendations fill slots 1 and 2, and slots 3 and 4 become INVISIBLE,
            // keeping their space. The ranking rows use GONE instead.
            if (i < subRecList.size()) {
                lays[i].setVisibility(View.VISIBLE);
                tvs[i].setText(MapUtils.getString(subRecList.get(i), "columnName"));
                setImage(ivs[i], MapUtils.getString(subRecList.get(i), "imgUrl"), drawable11);
                lays[i].setOnClickListener(clicks[i]);
            } else {
                lays[i].setVisibility(View.INVISIBLE);
            }
        }
        // A new grid adapter over the whole subRecList is created on every bind.
        holder.subRecommendGv.setAdapter(new SubRecGridViewAdapter(mContext, subRecList, drawable11));
        holder.subRecommendGv.setOnItemClickListener(new SubAdapterItemClickListener(this));
        // The login flag decides which of the two blocks is visible.
        boolean logins = ReaderApplication.getInstace().isLogins;
        holder.itemSubHomeRecLogins.setVisibility(logins ? View.VISIBLE : View.GONE);
        holder.itemSubHomeRecLogouts.setVisibility(logins ? View.GONE : View.VISIBLE);
    }

    private List<RecSubColumn.RecSubsBean> getRecSubsData(HashMap<String, String> map) {
        try {
            // The stored value is JSON array text, parsed and re-serialized before mapping.
            // Returns null when the key is absent or the text is not a JSON array.
            if (map.containsKey("recSubs")) {
                return RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new JSONArray(map.get("recSubs")).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private RecSubColumn.RecSubsPhaseInfoBean getRecSubsRankData(HashMap<String, String> map) {
        try {
            // "rankPhaseInfor" holds JSON object text. Returns null when the key is absent or the
            // text does not parse, and the ranking listeners then receive null.
            if (map.containsKey("rankPhaseInfor")) {
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(map.get("rankPhaseInfor")).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The subscription ranking (articleType 112): the first three subscriptions and a link to the
     * whole ranking.
     */
    private void bindSubMarkRanking(ViewHolderSubMarkRanking holder, HashMap<String, String> map) {
        // Either result may be null.
        List<RecSubColumn.RecSubsBean> recSubs = getRecSubsData(map);
        RecSubColumn.RecSubsPhaseInfoBean rankData = getRecSubsRankData(map);
        holder.title.setText(StringUtils.isBlank(MapUtils.getString(map, "recName")) ? "" : MapUtils.getString(map, "recName"));
        RelativeLayout[] lays = {holder.lv1_parent_layout, holder.lv2_parent_layout, holder.lv3_parent_layout};
        ImageView[] ivs = {holder.lv1_img, holder.lv2_img, holder.lv3_img};
        TextView[] names = {holder.lv1_name, holder.lv2_name, holder.lv3_name};
        TextView[] hots = {holder.lv1_hot_tv, holder.lv2_hot_tv, holder.lv3_hot_tv};
        for (int i = 0; i < lays.length; i++) {
            // Example: 2 subscriptions fill slots 1 and 2 and set slot 3 GONE; a null recSubs
            // hides all three.
            if (recSubs != null && i < recSubs.size()) {
                lays[i].setVisibility(View.VISIBLE);
                names[i].setText(recSubs.get(i).columnName);
                hots[i].setText(StringUtils.isBlank(recSubs.get(i).description) ? "" : recSubs.get(i).description);
                setImage(ivs[i], recSubs.get(i).imgUrl, drawable11);
            } else {
                lays[i].setVisibility(View.GONE);
            }
        }
        // Listeners are set only for filled slots. An empty slot is GONE, so any listener left on
        // it from recycling cannot be tapped.
        if (recSubs != null) {
            String imgUrl = recSubs.size() > 0 ? recSubs.get(0).imgUrl : "";
            if (recSubs.size() > 0) {
                holder.lv1_parent_layout.setOnClickListener(new MarkRankingFirstClickListener(this, recSubs, imgUrl, holder));
            }
            if (recSubs.size() > 1) {
                holder.lv2_parent_layout.setOnClickListener(new MarkRankingSecondClickListener(this, recSubs, recSubs.get(1).imgUrl, holder));
            }
            if (recSubs.size() > 2) {
                holder.lv3_parent_layout.setOnClickListener(new MarkRankingThirdClickListener(this, recSubs, recSubs.get(2).imgUrl, holder));
            }
        }
        // Both targets open the whole ranking with the row map and rank data, which may be null.
        holder.see_ranking_layout.setOnClickListener(new MarkRankingMoreClickListener(this, map, rankData));
        holder.title.setOnClickListener(new MarkRankingTitleClickListener(this, map, rankData));
    }

    /**
     * The article ranking (articleType 113): a short vertical list and a link to the whole ranking.
     */
    private void bindSubNewsRanking(ViewHolderSubNewsRanking holder, HashMap<String, String> map) {
        // May be null; the listeners below receive it either way.
        RecSubColumn.RecSubsPhaseInfoBean rankData = getRecSubsRankData(map);
        holder.title.setText(StringUtils.isBlank(MapUtils.getString(map, "recName")) ? "" : MapUtils.getString(map, "recName"));
        List<RecSubColumn.RecSubsArticlesBean> articles = null;
        try {
            if (map.containsKey("recArticles")) {
                // When "recArticles" is absent or not a JSON array, setInit is skipped and a
                // recycled vertical list keeps its previous content.
                articles = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(new JSONArray(map.get("recArticles")).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (articles != null) {
            // Receives the current cid, which a recommendation row bound earlier may have changed.
            holder.list_layout.setInit(activity, mContext, cid, articles);
            holder.list_layout.setSubNewsItemClickCallBack(new NewsRankingListItemCallback(this));
        }
        holder.see_ranking_layout.setOnClickListener(new NewsRankingItemClickListener(this, map, rankData));
        holder.title.setOnClickListener(new NewsRankingTitleClickListener(this, map, rankData));
    }

    private void bindCountDown(ViewHolderCountDown holder, HashMap<String, String> map) {
        // Blank values become "" so a recycled view drops the previous text.
        holder.countDownTextLeft.setText(StringUtils.isBlank(MapUtils.getString(map, "title")) ? "" : MapUtils.getString(map, "title"));
        holder.countDownTextCount.setText(StringUtils.isBlank(MapUtils.getString(map, "countDown")) ? "" : MapUtils.getString(map, "countDown"));
        // A blank pic1 shows the drawable169 placeholder.
        setImage(holder.countDownImg, MapUtils.getString(map, "pic1"), drawable169);
    }

    private void setImage(ImageView imageView, String url, Drawable holder) {
        // Network images load only when themeData reports WiFi and the URL is non-blank. Otherwise
        // the placeholder is set directly, which also replaces a recycled view's old image.
        if (themeData != null && themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(mContext).load(url).placeholder(holder).into(imageView);
        } else {
            imageView.setImageDrawable(holder);
        }
    }

    public Account getAccountInfo() {
        Account account = null;
        // Returns null when the "login" entry is missing or blank; otherwise
        // Account.objectFromData parses the stored text.
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals(""))
            account = Account.objectFromData(account_str);
        return account;
    }

    public void setCurArticlePosition(int positon) {
        this.curArticlePosition = positon;
    }

    public void setCurArticleHashMap(HashMap model) {
        this.curArticleHashMap = model;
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

    public void startMarqueeFlipping() {
        // Does nothing while no quick holder or marquee is set.
        if (viewHolderQuick != null && viewHolderQuick.quickMarquee != null) {
            viewHolderQuick.quickMarquee.startFlipping();
        }
    }

    public void stopMarqueeFlipping() {
        if (viewHolderQuick != null && viewHolderQuick.quickMarquee != null) {
            viewHolderQuick.quickMarquee.stopFlipping();
        }
    }

    public AliyunVodPlayerView getBraviZo() {
        // Null before any video plays and after stopLastPlayer.
        return ali_player;
    }

    public boolean isCurVideoPlaying() {
        // False when no player exists.
        return ali_player != null && ali_player.isPlaying();
    }

    public View getBottomAnchorView() {
        return anChorView;
    }

    public View getTopAnchorView() {
        return TopAnChorView;
    }

    /**
     * Puts the player back into the playing row after full screen.
     */
    public void check2PortaitWindow(AliyunVodPlayerView braviZo) {
        // Needs both a player and a hosting row. The row's player_layout is emptied so the player
        // becomes its only child. Android's addView throws IllegalStateException if the player
        // still has another parent, so the caller must detach it from the full-screen container
        // first.
        if (braviZo != null && lastPlayerViewHolder != null) {
            ali_player = braviZo;
            lastPlayerViewHolder.player_layout.removeAllViews();
            lastPlayerViewHolder.player_layout.addView(ali_player);
        }
    }

    /**
     * 销毁播放器: the last playing row shows its cover again.
     */
    public void stopLastPlayer() {
        // Does nothing when no row hosts the player, so a second call in a row has no effect.
        if (lastPlayerViewHolder != null) {
            // The cover and its controls are restored before the player is destroyed.
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (ali_player != null) {
                if (ali_player.getPlayerView() != null) {
                    ali_player.getPlayerView().setVisibility(View.GONE);
                }
                // The field is nulled after onDestroy, so isCurVideoPlaying and getBraviZo report
                // no player.
                ali_player.onDestroy();
                ali_player = null;
            }
            // Cleared last, so bindBig no longer treats that holder as the host.
            lastPlayerViewHolder = null;
        }
    }

    /**
     * Builds a new player in the row's player_layout and hides the cover.
     */
    void initBraviZo(final ViewHolderBig holder, String title, String publishTime, String fileID, String pic1, String sharePic, String abstractX) {
        // Recorded first so bindBig and setPlaySource recognise this holder as the host.
        lastPlayerViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // Each call creates a new player with the theme colour and the gray-theme flag.
        ali_player = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData != null && themeData.themeGray == 1, "");
        // Any child left from an earlier player is removed, so only the new player sits in the
        // container.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player);
        // Keeps the screen on while the player is attached, and starts playback as soon as a
        // source is set.
        ali_player.setKeepScreenOn(true);
        ali_player.setAutoPlay(true);
    }

    /**
     * Plays the video in the row, building the row's player first when it has none.
     */
    void setPlaySource(String videoUrl, String title, ViewHolderBig holder, String publishTime, String fileID, String pic1, String sharePic) {
        // A new player is built when none exists or when another holder hosts it; otherwise the
        // existing player gets the new source. The abstract is read from thisMap, which holds the
        // map of the row bound most recently.
        if (ali_player == null || lastPlayerViewHolder != holder) {
            initBraviZo(holder, title, publishTime, fileID, pic1, sharePic, MapUtils.getString(thisMap, "abstract"));
        }
        // The picture and controls are hidden before the source changes, so the old frame does not
        // show during the switch.
        if (ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            //重置播放源前，先隐藏播放画面和控制布局
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        // Only when the player exposes a config: a network timeout of 5000 and one retry are
        // written back to it.
        PlayerConfig playerConfig = ali_player.getPlayerConfig();
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            ali_player.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        ali_player.setLocalSource(urlSource, false);
        // Tells EventBus subscribers that a video started playing.
        EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(true, ""));
    }

    HashMap<String, String> beanToJson(String strJson) {
        // Turns JSON object text into a flat map of strings. Each value goes through toString, so
        // {"a":1,"b":{"c":2}} gives "1" and the text {"c":2}, and JSON null becomes "null". Text
        // that does not parse returns an empty map.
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
     * Opens the item by its articleType, as RvNewsAdapter does.
     */
    public void itemClick(TextView textViewTitle, HashMap<String, String> data) {
        // The tapped title turns dark gray. The header and the empty-constructor path may pass
        // null here.
        if (textViewTitle != null)
            textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));

        // A null articleType skips everything below, including the map changes and the analytics
        // event.
        String headerType = MapUtils.getString(data, "articleType");
        String askTime = data.get(askStartTime);
        if (headerType != null) {
            String nowColumnFullName = "";
            // Name priority: columnFullName from the subscription constructor, then the column's
            // node name, else "".
            if (!StringUtils.isBlank(columnFullName)) {
                nowColumnFullName = columnFullName;
            } else if (column != null && !StringUtils.isBlank(column.getFullNodeName())) {
                nowColumnFullName = column.getFullNodeName();
            }
            // logourl is suburl plus an image-processing query: GIF URLs keep their format and
            // others add webp conversion. A null suburl produces the text "null" followed by the
            // query. Both keys are written into the row's own map, so the list data is changed.
            String logoUrl = data.get("suburl");
            data.put("columnFullColumn", nowColumnFullName);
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
                // activityFileID is preferred, and linkID is used when it is blank.
                String activityID = data.get("activityFileID");
                if (StringUtils.isBlank(activityID))
                    activityID = data.get("linkID");
                // activeListType defaults to "0"; Integer.valueOf throws NumberFormatException for
                // non-numeric text.
                String activeListType = data.get("activeListType");
                if (StringUtils.isBlank(activeListType))
                    activeListType = "0";
                ActivityUtils.ActivitesDetailsItemClick(mContext, data.get("fileID"), Integer.valueOf(activeListType), activityID, "0", nowColumnFullName, data.get("sharePic"), column);
            } else if (headerType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
            } else if (headerType.equals("21")) {
                ActivityUtils.dealSmallVideoItemClick(mContext, data, column);
            } else if (headerType.equals("16")) {
                // fileID must be numeric text, and a blank discussClosed counts as 0.
                ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(data, "discussClosed")), MapUtils.getString(data, "title"),
                        MapUtils.getString(data, "content"), thisParentColumnId, false);
            } else if ("22".equalsIgnoreCase(headerType)) {//录音
                // The audio dialog prefers originColumnID over columnID, and fileID must parse as
                // an int.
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
            // Runs for every non-null articleType, including ones with no branch above such as
            // "109".
            DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }
    }

    /**
     * Holder of ad rows (type 8). ButterKnife needs each listed id in the inflated layout and
     * throws when one is missing.
     */
    static class ViewHolderAd {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsItemTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @BindView(R.id.item_sub_title_tv)
        TextView tvAdTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.ad_right_bottom_tag)
        TypefaceTextViewInCircle ad_right_bottom_tag;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder shared by types 7, 9 to 15 and 30. Besides the picture and texts, it carries the
     * containers the inline player uses.
     */
    static class ViewHolderBig {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_big_riv_image)
        RoundImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        /**
         * Shown by bindBig only for video rows; its listener either starts playback or forwards to
         * the row.
         */
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        /**
         * Cover area; stopLastPlayer shows it again, and taps on it forward to the row.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        /**
         * Container of the player view; visible only while this holder hosts the player.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        /**
         * Cover overlay; hidden while this holder plays, and shown again by bindBig or
         * stopLastPlayer.
         */
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        /**
         * Progress bar that stopLastPlayer hides.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.activites_right_tag)
        ImageView activites_right_tag;
        @BindView(R.id.sub_title)
        TextView sub_title;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout item_sub_home_big_context_lay;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of countdown rows (type 31).
     */
    static class ViewHolderCountDown {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;

        ViewHolderCountDown(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of three-picture rows (type 2).
     */
    static class ViewHolderImageNomal {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        /**
         * Picture strip whose taps are forwarded to the row.
         */
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.sub_title)
        TextView sub_title;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of every type that falls to the default normal layout.
     */
    static class ViewHolderNomal {
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.top_blank_view)
        View top_blank_view;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.read_count_blank)
        TextView read_count_blank;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.news_item_publish_time_blank)
        TextView news_item_publish_time_blank;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tv_news_item_publish_time_1;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        /**
         * Three-picture block that bindNomal always hides.
         */
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_type_1)
        ImageView tv_news_item_type_1;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.activites_right_tag)
        ImageView activites_right_tag;
        @BindView(R.id.activites_right_tag1)
        ImageView activites_right_tag1;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        /**
         * Play overlay that bindNomal shows only for a video with a picture.
         */
        @BindView(R.id.center_play_layout)
        LinearLayout center_play_layout;
        @BindView(R.id.center_play_layout2)
        LinearLayout center_play_layout2;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        /**
         * Subscription title bar filled by bindSubTitle.
         */
        @BindView(R.id.item_sub_title_lay)
        LinearLayout item_sub_title_lay;
        @BindView(R.id.sub_title)
        TextView sub_title;
        @BindView(R.id.sub_title_three_type)
        TextView sub_title_three_type;
        @BindView(R.id.item_sub_title_riv)
        RoundImageView item_sub_title_riv;
        @BindView(R.id.item_sub_title_tv)
        TextView item_sub_title_tv;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.bottom_stick_top2)
        TextView bottom_stick_top2;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderOneSubRec {
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.sa_img_news_round_image1)
        RoundImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        RoundImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        RoundImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.img_news_list_item_big_riv_image)
        RoundImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.title_layout)
        FrameLayout title_layout;
        @BindView(R.id.center_play_icon_small)
        ImageView center_play_icon_small;
        @BindView(R.id.center_play_icon_big)
        ImageView center_play_icon_big;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments {
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_bg_img)
        ImageView rec_bg_img;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;
        @BindView(R.id.rec_top_layout)
        LinearLayout rec_top_layout;
        @BindView(R.id.news_list_item_sub_type)
        TextView news_list_item_sub_type;
        @BindView(R.id.news_list_item_sub_view)
        View news_list_item_sub_view;
        @BindView(R.id.news_sub_item_title_tv)
        TextView news_sub_item_title_tv;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of recommendation rows (type 17).
     */
    static class ViewHolderRec {
        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        /**
         * Grid whose adapter bindRec replaces on every bind.
         */
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        /**
         * Block shown while logged in; the logged-out block below is its opposite.
         */
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.banner_view)
        BannerView banner_view;
        @BindView(R.id.rec_top_layout)
        LinearLayout rec_top_layout;
        @BindView(R.id.news_list_item_sub_type)
        TextView news_list_item_sub_type;
        @BindView(R.id.news_list_item_sub_view)
        View news_list_item_sub_view;
        @BindView(R.id.news_sub_item_title_tv)
        TextView news_sub_item_title_tv;
        @BindView(R.id.splite_column_line)
        View splite_column_line;
        @BindView(R.id.right_into)
        TextView right_into;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub {
        @BindView(R.id.item_single_sub_title_civ)
        RoundImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSmallVideoSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.splite_line)
        View splite_line;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of the subscription ranking (type 27), with three fixed slots.
     */
    static class ViewHolderSubMarkRanking {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;

        ViewHolderSubMarkRanking(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of the article ranking (type 28).
     */
    static class ViewHolderSubNewsRanking {
        @BindView(R.id.title)
        TypefaceButton title;
        /**
         * Vertical list filled by setInit when the row's articles parse.
         */
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
