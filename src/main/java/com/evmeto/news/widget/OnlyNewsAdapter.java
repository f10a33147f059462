/*
 * Shows up to three recommended articles from one column as cards, each with a title, optional
 * thumbnail, tag, read count, time and type badge, and opens the matching screen when a card is
 * tapped. The constructor reads most app config and the theme into fields: image side,
 * placeholder, count flags, badge background and tag color. Each onBindViewHolder call then reuses
 * those fields. Each bind resets views a recycled holder may have changed, formats times, and
 * picks the image by display mode and network flag. For live, ask and vote items it calls
 * getLivingStatus to turn start and end times into a status icon and countdown text. The two
 * setters override config flags and affect only rows bound after they are called.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {
    /**
     * Map keys. onBindViewHolder uses them to pack an item's start and end times, and
     * getLivingStatus uses them to read the times back. The eight keys used hold distinct text, so
     * one map carries all four pairs.
     */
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
     * Rounded outlined background built once in the constructor and set on the topic label of each
     * row that uses it.
     */
    private final GradientDrawable commonGd;
    private final GradientDrawable commonGdEnd;
    /**
     * Application context cast to ThemeData. Its themeGray value (1 selects the grey palette and
     * grey image filter) and its themeColor drive the color choices, and both are read again on
     * each bind.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    Column column;
    private Context mContext;
    private boolean isGray;
    private List<RecSubColumn.RecArticlesBean> list;
    private AdapterCommon adapterCommon;
    private String columnName;
    private int columnID;
    private boolean isShowReadCount;
    private boolean isShowLiveReadCount;
    /**
     * Image display mode. "1" shows the thumbnail only when a picture URL exists, "2" falls back
     * to the placeholder when none does, and any other value hides the image.
     */
    private String isShowArticleDefaultImage = "1";
    /**
     * Defaults to false, so publish times stay hidden until setHidePublishTimeFromServer(true) is
     * called.
     */
    private boolean isShowPublishTime;
    /**
     * True when the config value is "0". It selects the left or right image frame and image view
     * throughout binding.
     */
    private boolean newListImageIsLeft;
    private Drawable drawableLeft;
    /**
     * Tag text color, fixed in the constructor by the same three-way theme choice used for the
     * badge stroke.
     */
    private int dialogColor;

    public OnlyNewsAdapter(Context mContext, String columnName, int columnId, List<RecSubColumn.RecArticlesBean> list,
                           Column column) {
        this.mContext = mContext;
        this.isGray = themeData.themeGray == 1;
        this.list = list;
        this.columnName = columnName;
        this.columnID = columnId;
        // equals is called on the config value itself, so a null newListImageIsLeft setting throws
        // here.
        newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        // The exact ratio string "1.3334" (compared case-insensitively) picks the holder_43
        // placeholder. Any other value, including null, picks holder_big_169.
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
        } else {
            drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }
        this.column = column;
        // Only the exact string "1" enables each count; null or any other value leaves it hidden.
        isShowReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount);
        isShowLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount);

        // The corner radius is 45 raw pixels, not dp.
        commonGd = new GradientDrawable();
        commonGd.setCornerRadius(45);

        commonGdEnd = new GradientDrawable();
        commonGdEnd.setCornerRadius(45);

        adapterCommon = new AdapterCommon(mContext);
        // Three-way theme choice: gray mode uses the grey resource, otherwise a non-blank
        // themeColor is parsed, otherwise the configured theme_color is used. Color.parseColor
        // throws IllegalArgumentException on a malformed color string.
        if (themeData.themeGray == 1) {
            commonGd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);

            commonGdEnd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
        } else if ((themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor))) {
            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
            dialogColor = Color.parseColor(themeData.themeColor);

            commonGdEnd.setStroke(1, mContext.getResources().getColor(R.color.living_type_end_color));
        } else {
            commonGd.setStroke(1,
                    Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);

            commonGdEnd.setStroke(1,
                    Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
    }

    /**
     * Overrides both config-derived count flags with the argument; true shows the read count on
     * normal and live items alike.
     */
    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.isShowReadCount = hideReadCountFromServer;
        this.isShowLiveReadCount = hideReadCountFromServer;
    }

    /**
     * true shows the publish time, except on live, ask and vote items, which hide it again later
     * in onBindViewHolder.
     */
    public void setHidePublishTimeFromServer(boolean isShowPublishTime) {
        this.isShowPublishTime = isShowPublishTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is ignored, so all rows share one
        // recycle pool.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolderNomal, final int position) {

        // position is below getItemCount, so the highest index read is 2.
        RecSubColumn.RecArticlesBean thisMap = list.get(position);

        String isCopyright = null;

        adapterCommon.setLayoutPadding(viewHolderNomal.news_item_sub_home_include_nomal_one,
                true, true);

        // recommendedPic takes priority; getPic1 is used only when recommendedPic is empty.
        String newPic1 = "";
        if (!StringUtils.isEmpty(thisMap.recommendedPic)) {
            newPic1 = thisMap.recommendedPic;
        } else {
            newPic1 = thisMap.getPic1();
        }

        thisMap.getPic2();
        thisMap.getPic3();
        String title = thisMap.getTitle();

        // String concatenation turns the type into text, so the comparisons below work on values
        // such as "3" or "6".
        String articleType = "" + thisMap.getArticleType();
        String tag = thisMap.getTag();

        // Tags are capped at 6 characters here and at 4 for live items later. For example,
        // "ABCDEFGH" becomes "ABCDEF", then "ABCD" for a live item.
        if (tag != null && tag.length() > 6) {
            tag = tag.substring(0, 6);
        }

        String publishTime = "";
        String realPublishTime = "";
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

        // With the unified format, a value containing T and ending in Z goes through getFormatTime
        // and any other value through getFormatTime3, both using unifyPatternFormat. Without it,
        // the time is shown relative to now. A null or empty value leaves publishTime as "".
        String publishTimeStr = thisMap.getPublishTime();
        if (publishTimeStr != null && !publishTimeStr.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
                    publishTime = DateUtils.getFormatTime(publishTimeStr, unifyPatternFormat);
                } else {
                    publishTime = DateUtils.getFormatTime3(publishTimeStr, unifyPatternFormat);
                }
            } else {
                publishTime = DateUtils.transRelativeTime(publishTimeStr);
            }
        }

        // Same formatting rule for the real publish time, which is preferred over publishTime only
        // for topic items (type 3).
        String realPublishTimeStr = thisMap.getRealPublishTime();
        if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (realPublishTimeStr.contains("T") && realPublishTimeStr.endsWith("Z")) {
                    realPublishTime = DateUtils.getFormatTime(realPublishTimeStr, unifyPatternFormat);
                } else {
                    realPublishTime = DateUtils.getFormatTime3(realPublishTimeStr, unifyPatternFormat);
                }
            } else {
                realPublishTime = DateUtils.transRelativeTime(realPublishTimeStr);
            }
        }

        // 阅读数
        String readCount = null;
        // The count is parsed as a float and formatted by getCountRule. Live items (type 6) get
        // the join suffix and others the read suffix. An empty count string skips parsing and
        // leaves readCount null.
        if (!StringUtils.isBlank("" + thisMap.getCountClick())) {
            float count = Float.valueOf(thisMap.getCountClick());
            if ("6".equals(articleType)) {
                readCount = StringUtils.getCountRule(count) + mContext.getResources().getString(R.string.people_join);
            } else {
                readCount = StringUtils.getCountRule(count) + mContext.getResources().getString(R.string.people_read);

            }
        }

        // Frame visibility is reset on every bind, before the image branch that may hide the
        // chosen frame. Without this reset, a recycled holder would keep a frame hidden by an
        // earlier row.
        if (newListImageIsLeft) {
            viewHolderNomal.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            viewHolderNomal.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            viewHolderNomal.flNewsListNomalLeftImage.setVisibility(View.GONE);
            viewHolderNomal.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }

        viewHolderNomal.bottom_splite_line.setVisibility(View.VISIBLE);

        viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
        viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
        // Mode "1": with a URL, the chosen side's image is loaded; without one, both that image
        // view and its frame are hidden.
        if ("1".equals(isShowArticleDefaultImage)) {
            if (!StringUtils.isBlank(newPic1)) {
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setVisibility(View.VISIBLE);

                // Glide is called only when themeData.isWiFi is set. Otherwise both image views
                // just get the placeholder drawable.
                if (themeData.isWiFi) {
                    Glide.with(mContext).load(newPic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawableLeft)
                            .into((newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou
                                    : viewHolderNomal.saImgNewsImageRightRou));
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray((newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou
                                : viewHolderNomal.saImgNewsImageRightRou));
                    }
                } else {
                    viewHolderNomal.saImgNewsImageRou.setImageDrawable(drawableLeft);
                    viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(drawableLeft);
                }

            } else {
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setVisibility(View.GONE);
                (newListImageIsLeft ? viewHolderNomal.flNewsListNomalLeftImage
                        : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
            }

        } else if ("2".equals(isShowArticleDefaultImage)) {
            (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                    .setVisibility(View.VISIBLE);
            // Mode "2" always shows the chosen image view; with no URL it gets the placeholder
            // drawable instead of being hidden.
            if (!StringUtils.isBlank(newPic1)) {
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setVisibility(View.VISIBLE);
                if (themeData.isWiFi) {
                    Glide.with(mContext).load(newPic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawableLeft).into((newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou
                            : viewHolderNomal.saImgNewsImageRightRou));

                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray((newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou
                                : viewHolderNomal.saImgNewsImageRightRou));
                    }
                } else {
                    viewHolderNomal.saImgNewsImageRou.setImageDrawable(drawableLeft);
                    viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(drawableLeft);
                }
            } else {
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setImageDrawable(drawableLeft);
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP);
                (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                        .setAdjustViewBounds(true);
                viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
            }

        } else {
            (newListImageIsLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou)
                    .setVisibility(View.GONE);
        }

        viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatString(title, mContext));

        // 版权标识
        viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
        if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
            showAndSetCopyrightView(viewHolderNomal.tvNewsItemCopyright);
        }

        // 阅读量标签
        if (articleType != null && articleType.equals("6")) {
            // Live tags are cut further, to 4 characters. Live rows follow isShowLiveReadCount and
            // all other rows follow isShowReadCount.
            if (!StringUtils.isBlank(tag) && tag.length() > 4) {
                tag = tag.substring(0, 4);
            }
            viewHolderNomal.tvReadCount.setVisibility(isShowLiveReadCount ? View.VISIBLE : View.GONE);
        } else {
            viewHolderNomal.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        }
        // readCount is null when the count string was empty, leaving the view without text.
        viewHolderNomal.tvReadCount.setText(readCount);

        // 发布时间
        if (articleType.equals("3") && !StringUtils.isBlank(realPublishTime)) {
            // Topic items prefer the real publish time when it is non-blank; otherwise the
            // formatted publishTime is used if it is present.
            viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
        } else if (!StringUtils.isBlank(publishTime)) {
            viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
        }
        // Visibility here depends only on isShowPublishTime; the live, ask and vote branches below
        // hide the view again.
        viewHolderNomal.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);

        // 角标
        if (!StringUtils.isBlank(tag)) {
            viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
            viewHolderNomal.tvNewsItemTag.setText(tag);
        } else {
            viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
        }

        // 直播开始时间
        viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

        // 角标ICON
        if (articleType != null && articleType.equals("3")) { // 专题
            // Topic rows show the text label and hide the icon badge. The label uses the same
            // three-way theme choice as the constructor, but the fallback branch sets the
            // sub_item_type_zt background instead of commonGd.
            viewHolderNomal.tv_news_item_type_left.setVisibility(View.VISIBLE);
            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);

            if (themeData.themeGray == 1) {
                viewHolderNomal.tv_news_item_type_left.setTextColor(mContext.getResources()
                        .getColor(R.color.one_key_grey));
                viewHolderNomal.tv_news_item_type_left.setBackgroundDrawable(commonGd);
            } else if ((themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor))) {
                viewHolderNomal.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                viewHolderNomal.tv_news_item_type_left.setBackgroundDrawable(commonGd);
            } else {
                viewHolderNomal.tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                viewHolderNomal.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }
            viewHolderNomal.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (articleType != null && articleType.equals("6")) { // 直播显示角标ICON
            // 直播开始时间
            HashMap<String, String> tempMap = new HashMap<>();
            // All eight start and end times go into one map, although getLivingStatus reads only
            // the pair for the requested type, here the live pair.
            tempMap.put(livingKeyStartData, thisMap.直播开始时间);
            tempMap.put(livingKeyEndData, thisMap.直播结束时间);
            tempMap.put(activeStartTime, thisMap.活动开始时间);
            tempMap.put(activeEndTime, thisMap.活动结束时间);
            tempMap.put(voteStartTime, thisMap.投票开始时间);
            tempMap.put(voteEndTime, thisMap.投票结束时间);
            tempMap.put(askStartTime, thisMap.提问开始时间);
            tempMap.put(askEndTime, thisMap.提问结束时间);
            // An empty result means the times were missing, unparseable or not increasing, and the
            // living-time view then stays hidden as set above.
            HashMap<String, String> livingStatusMap = getLivingStatus(tempMap, "living");
            Loger.e("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get
                    ("livingStatus"));
            // 直播时间显示
            if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                // The default text is the countdown plus the start suffix. Status 1 replaces it
                // with the end suffix, and status 2 hides it.
                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                // -1 stays when parsing fails and matches none of the three icon branches, so no
                // icon is set in this bind.
                int livingStatus = -1;
                if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                    try {
                        livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                if (livingStatus == 0) { // 获取直播状态（0：未开始1：进行中2：已结束）
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.living_not_begin_icon));
                } else if (1 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.living_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication
                            .getInstace().getResources().getString(R.string.special_end)); // 直播时间显示
                } else if (2 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.living_end_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }

            // For live items the badge is shown even when the status is empty, and the publish
            // time is hidden.
            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolderNomal.tvNewsItemType);
            }
        } else if (articleType != null && articleType.equals("0")
                && !StringUtils.isBlank(list.get(position).提问开始时间)
                && !StringUtils.isBlank(list.get(position).提问结束时间)) { // 问答
            // Ask items are type 0 with both ask times non-blank. This check comes before the vote
            // check, so an item carrying both ask and vote times is handled as ask.
            HashMap<String, String> tempMap = new HashMap<>();
            tempMap.put(livingKeyStartData, thisMap.直播开始时间);
            tempMap.put(livingKeyEndData, thisMap.直播结束时间);
            tempMap.put(activeStartTime, thisMap.活动开始时间);
            tempMap.put(activeEndTime, thisMap.活动结束时间);
            tempMap.put(voteStartTime, thisMap.投票开始时间);
            tempMap.put(voteEndTime, thisMap.投票结束时间);
            tempMap.put(askStartTime, thisMap.提问开始时间);
            tempMap.put(askEndTime, thisMap.提问结束时间);
            // Same status handling as the live branch, using the ask pair and the ask icons.
            HashMap<String, String> askStatusMap = getLivingStatus(tempMap, "ask");
            Loger.e("askStatusMap", askStatusMap.get("showTime") + " : " + title + " : " + askStatusMap.get
                    ("livingStatus"));
            // 提问开始结束时间显示
            if (!StringUtils.isBlank(askStatusMap.get("livingStatus"))) {
                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication
                        .getInstace().getResources().getString(R.string.special_start));
                int livingStatus = -1;
                if (!StringUtils.isBlank(askStatusMap.get("livingStatus"))) {
                    try {
                        livingStatus = Integer.parseInt(askStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                if (livingStatus == 0) { // 提问状态（0：未开始1：进行中2：已结束）
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.ask_not_begin_icon));
                } else if (1 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.ask_ing_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication
                            .getInstace().getResources().getString(R.string.special_end)); // 提问结束时间显示
                } else if (2 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.ask_end_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolderNomal.tvNewsItemType);
            }
            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType != null && articleType.equals("0")
                && !StringUtils.isBlank(list.get(position).投票开始时间)
                && !StringUtils.isBlank(list.get(position).投票结束时间)) { // 投票
            // Vote items are type 0 with both vote times non-blank and without a complete ask
            // pair.
            HashMap<String, String> tempMap = new HashMap<>();
            tempMap.put(livingKeyStartData, thisMap.直播开始时间);
            tempMap.put(livingKeyEndData, thisMap.直播结束时间);
            tempMap.put(activeStartTime, thisMap.活动开始时间);
            tempMap.put(activeEndTime, thisMap.活动结束时间);
            tempMap.put(voteStartTime, thisMap.投票开始时间);
            tempMap.put(voteEndTime, thisMap.投票结束时间);
            tempMap.put(askStartTime, thisMap.提问开始时间);
            tempMap.put(askEndTime, thisMap.提问结束时间);
            HashMap<String, String> voteStatusMap = getLivingStatus(tempMap, "vote");
            Loger.e("voteStatusMap", voteStatusMap.get("showTime") + " : " + title + " : " + voteStatusMap.get
                    ("livingStatus"));
            // 投票开始结束时间显示
            if (!StringUtils.isBlank(voteStatusMap.get("livingStatus"))) {
                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication
                        .getInstace().getResources().getString(R.string.special_start));
                int livingStatus = -1;
                if (!StringUtils.isBlank(voteStatusMap.get("livingStatus"))) {
                    try {
                        livingStatus = Integer.parseInt(voteStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                if (livingStatus == 0) { // 投票状态（0：未开始1：进行中2：已结束）
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.vote_not_begin_icon));
                } else if (1 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.voteing_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication
                            .getInstace().getResources().getString(R.string.special_end)); // 投票结束时间显示
                } else if (2 == livingStatus) {
                    viewHolderNomal.tvNewsItemType.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.vote_end_icon));
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolderNomal.tvNewsItemType);
            }
        } else { //普通article
            // Plain articles, including type 0 items without complete ask or vote times, show no
            // icon badge.
            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
        }

        // 已读未读状态 set text color
        if (ReadStatusHelper.isRead(mContext, list.get(position).getFileID())) { // 已读
            // Read state is looked up by file ID on every bind, so a row turns dark gray once its
            // article has been marked read.
            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else { // 未读
            viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources()
                    .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R
                            .color.new_list_text_color_nomal));
        }

        viewHolderNomal.tvNewsItemTag.setTextColor(dialogColor);

        // The listener captures the bound position and reads list.get(position) when the click
        // happens.
        viewHolderNomal.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click with the item's own column ID plus this adapter's column ID
                // and name, using empty strings when column is null.
                GetuiGsDataAnalysis.getInstance().articleClickEvent("" + list.get(position).getColumnID(), column !=
                                null ? ("" + column.getColumnId()) : "",
                        column != null ? column.getColumnName() : "", list.get(position).getTitle());
                // 点击之后根据articleType判断页面加载
                viewHolderNomal.tvNewsItemTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                // The item is converted to a string map and its articleType is read back to choose
                // a handler. columnFullColumn is added so the target screen receives the column
                // name.
                HashMap<String, String> map = MapUtils.object2HashMap(list.get(position));
                String headerType = MapUtils.getString(map, "articleType");

                map.put("columnFullColumn", columnName);

                // Types 0 and 7 go to dealItemClick (only type 0 also passes column), 2 to video,
                // 1 to image, 3 to topic, 4 and 8 to ads with the type passed on, and 6 to live.
                // Any other type only reports the click and recolors the title.
                if (headerType.equalsIgnoreCase("0")) {
                    ActivityUtils.dealItemClick(mContext, map, columnID, column);
                } else if (headerType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealVideoItemClick(mContext, map, column);
                } else if (headerType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(mContext, map, columnID);
                } else if (headerType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealSpecialColumn(mContext, map, column);
                } else if (headerType.equalsIgnoreCase("4")) {
                    ActivityUtils.dealAdItemClick(mContext, map, headerType, column);
                } else if (headerType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(mContext, map, column);
                } else if (headerType.equals("7")) {
                    ActivityUtils.dealItemClick(mContext, map, columnID);
                } else if (headerType.equals("8")) {
                    ActivityUtils.dealAdItemClick(mContext, map, headerType, column);
                }
            }
        });
    }

    /**
     * 版权的圆角框
     */
    private void showAndSetCopyrightView(TextView tvNewsItemCopyright) {
        // With no context, returns without changes and leaves the view hidden.
        if (mContext == null) return;

        GradientDrawable bgCopyright = new GradientDrawable();
        // The stroke is 0.5 dp and the radius 3 dp, both converted to pixels. Outside gray mode
        // the color comes only from themeData.themeColor, with no config fallback, so
        // Color.parseColor needs a valid color string there.
        bgCopyright.setStroke(DisplayUtil.dip2px(mContext, 0.5f),
                (themeData.themeGray == 1)
                        ? mContext.getResources().getColor(R.color.one_key_grey)
                        : Color.parseColor(themeData.themeColor));
        bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 3f));

        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor((themeData.themeGray == 1)
                ? mContext.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * 获取直播，活动，投票，提问状态
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        // Returns an empty map when the type is unknown, either time is blank, a time fails to
        // parse as yyyy-MM-dd HH:mm, or the end is not after the start. Callers treat a missing
        // livingStatus as no status.
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String livingStartData = "";
        String livingEndData = "";
        // The types living, active and vote match case-insensitively; ask matches only exactly.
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
        if (StringUtils.isBlank(livingStartData) || StringUtils.isBlank(livingEndData)) {
            return livingStatusMap;
        }

        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;
        // The current time is parsed with the same minute-level pattern as the stored times, so
        // all three compare on one scale.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null || !endTime.after(startTime)) {
            return livingStatusMap;
        }
        String livingStatus;
        // Example with start 10:00 and end 12:00. At 09:30 the status is "0" and showTime runs
        // from now to the start; at 11:00 the status is "1" and showTime runs to the end; at 12:30
        // the status is "2" with no showTime. At exactly 10:00 or 12:00 neither before nor after
        // holds, so the status is "", which callers treat as blank.
        if (currentTime.before(startTime)) {
            livingStatus = "0";
            String time = DateUtils.compressDataTime(null, currentTime, startTime);
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", time);
        } else if ((currentTime.after(startTime) && currentTime.before(endTime))) {
            livingStatus = "1";
            String time = DateUtils.compressDataTime(null, currentTime, endTime);
            livingStatusMap.put("livingStatus", livingStatus);
            livingStatusMap.put("showTime", time);
        } else if (currentTime.after(endTime)) {
            livingStatus = "2";
            DateUtils.compressDataTime(null, currentTime, endTime);
            livingStatusMap.put("livingStatus", livingStatus);
        } else {
            livingStatus = "";
            livingStatusMap.put("livingStatus", livingStatus);
        }
        return livingStatusMap;
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: 5 items give 3, 2 items give 2, and an empty list gives 0.
        return list.size() <= 3 ? list.size() : 3;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * OnlyNewsAdapter$ViewHolder_ViewBinding, so each id must exist in
     * item_sub_home_include_nomal.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.news_item_sub_home_include_nomal_one)
        LinearLayout news_item_sub_home_include_nomal_one;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
