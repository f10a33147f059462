/*
 * Binds a list of string maps, one per article, to rows inflated from trade_child_item2_layout.
 * The constructor reads the app configuration and theme once, fixing colours, drawables and
 * display flags for every row. onBindViewHolder fills the title, an optional subtitle badge, the
 * lead title, keywords and reporter, and greys titles already marked read. A tap greys the title,
 * writes "jrnshHide" = "1" into that row's map, and hands the map and the parent column id to
 * ActivityUtils.dealItemClick for navigation.
 */
package com.evmeto.news.home.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> {
    private String isShowArticleDefaultImage;
    private int thisParentColumnId;
    private Context mContext;
    private ArrayList<HashMap<String, String>> list;

    private boolean newListImageIsLeft;
    private Drawable drawableLeft;

    private boolean isShowReadCount;
    private boolean isShowLiveReadCount;
    private boolean isShowPublishTime;
    /**
     * Casts the application context, so the application object must be a ThemeData; otherwise this
     * initializer throws when the adapter is created.
     */
    private ThemeData themeData = ((ThemeData) (ReaderApplication.applicationContext));

    private final GradientDrawable commonGd;
    private final GradientDrawable commonGdEnd;
    /**
     * Theme colour chosen in the constructor; it tints the subtitle badge's text and fill.
     */
    private int dialogColor;

    /**
     * The default of 1 is replaced by the constructor argument.
     */
    private int type = 1;

    public TradeAdapter(int thisParentColumnId, Context context, int type, ArrayList<HashMap<String, String>> list) {
        this.thisParentColumnId = thisParentColumnId;
        this.mContext = context;
        this.list = list;
        this.type = type;
        // true only when the configured value is exactly "0"; a null config string would throw
        // here.
        this.newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        // Only a leftImageShowNormalRatio equal to "1.3334", ignoring case, selects holder_43; any
        // other value, including null, falls back to holder_big_169.
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            drawableLeft = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            drawableLeft = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        this.isShowReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount);
        this.isShowLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount);

        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // When themeData exists, its isHideAllPublishDate flag alone decides, and the configured
        // string is consulted only when themeData is null. For example, config "0" with a theme
        // whose flag is false still shows the time.
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.isShowPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            this.isShowPublishTime = true;
        } else if (!StringUtils.isBlank(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
            this.isShowPublishTime = false;
        } else {
            this.isShowPublishTime = true;
        }

        // Pill-shaped outline: a 45 px corner radius and a 1 px stroke. The stroke colour is grey
        // for gray mode (themeGray 1), else the theme colour if set, else the config theme_color.
        // Color.parseColor throws if the chosen string is not a valid colour.
        commonGd = new GradientDrawable();
        commonGd.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            commonGd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            commonGd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // Same rules as commonGd, except that a set theme colour gives the fixed
        // living_type_end_color stroke instead of the theme colour.
        commonGdEnd = new GradientDrawable();
        commonGdEnd.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            commonGdEnd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            commonGdEnd.setStroke(1, mContext.getResources().getColor(R.color.living_type_end_color));
        } else {
            commonGdEnd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.trade_child_item2_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The map is held by reference, so the click handler below modifies the caller's list
        // entry.
        final HashMap<String, String> thisMap = list.get(position);

        final String isCopyright;
        // isCopyright is assigned only when the key exists.
        if (thisMap.containsKey("isCopyright")) {
            isCopyright = thisMap.get("isCopyright");
        }

        String pic1 = thisMap.get("pic1");
        String pic2 = thisMap.get("pic2");
        String pic3 = thisMap.get("pic3");
        String title = thisMap.get("title");
        String articleType = thisMap.get("articleType");
        String tag = thisMap.get("keywords");
        String subTitle = thisMap.get("subTitle");
        String leadTitle = thisMap.get("leadTitle");
        String reporter = thisMap.get("reporter");
        final boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        final String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String publishTimeStr = thisMap.get("publishTime");
        // Null or empty times are skipped. With unified formatting on, a value containing "T" and
        // ending in "Z" goes through getFormatTime with the configured pattern, and any other
        // value through getFormatTime3. With it off, the value is turned into relative time.
        if (!(publishTimeStr == null || publishTimeStr.equals(""))) {
            if (isUnifyPublishTimeFormat) {
                if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
                    // 格式化带"T"和"Z"的时间
                    DateUtils.getFormatTime(publishTimeStr, unifyPatternFormat);
                } else {
                    DateUtils.getFormatTime3(publishTimeStr, unifyPatternFormat);
                }
            } else {
                DateUtils.transRelativeTime(publishTimeStr);
            }
        }

        // realPublishTime follows the same branching as publishTime.
        String realPublishTimeStr = thisMap.get("realPublishTime");
        if (!(realPublishTimeStr == null || realPublishTimeStr.equals(""))) {
            if (isUnifyPublishTimeFormat) {
                if (realPublishTimeStr.contains("T") && realPublishTimeStr.endsWith("Z")) {
                    // 格式化带“T”和"Z"的时间
                    DateUtils.getFormatTime(realPublishTimeStr, unifyPatternFormat);
                } else {
                    DateUtils.getFormatTime3(realPublishTimeStr, unifyPatternFormat);
                }
            } else {
                DateUtils.transRelativeTime(realPublishTimeStr);
            }
        }

        String count = "";
        // Float.valueOf throws NumberFormatException for a non-blank but non-numeric countClick.
        if (!StringUtils.isBlank(thisMap.get("countClick"))) {
            float countNum = Float.valueOf(thisMap.get("countClick"));
            // Article type "6" takes the "people join" suffix and every other type takes "people
            // read". For example, 1200 becomes getCountRule(1200) followed by the chosen string.
            if ("6".equals(articleType)) {
                //直播
                count = StringUtils.getCountRule(countNum) + mContext.getResources().getString(R.string.people_join);
            } else {
                // 新闻
                count = StringUtils.getCountRule(countNum) + mContext.getResources().getString(R.string.people_read);
            }
        }

        holder.title.setText(title);
        // A blank subtitle hides the badge with GONE, so it takes no space in a recycled row.
        if (!StringUtils.isBlank(subTitle)) {
            holder.type.setText(subTitle);
            holder.type.setTextColor(dialogColor);
            holder.type.setVisibility(View.VISIBLE);
            // The cast requires the badge background in the layout to be a GradientDrawable,
            // otherwise it throws ClassCastException.
            GradientDrawable typBg = (GradientDrawable) holder.type.getBackground();
            typBg.setColor(dialogColor);
            // Alpha is on a 0–255 scale, so 50 gives a fill of about 20% opacity behind the
            // full-opacity text.
            typBg.setAlpha(50);
        } else {
            holder.type.setVisibility(View.GONE);
        }
        // These three views are reused: time_limit shows the lead title, publish_time the keywords
        // and money the reporter.
        holder.time_limit.setText(leadTitle);
        holder.publish_time.setText(tag);
        holder.money.setText(reporter);

        // Read state is looked up by the map's fileID. Unread titles use the dark-mode or normal
        // list colour, matching the app's current mode.
        if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ?
                    R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is greyed at once, so the row looks read without waiting for a rebind.
                holder.title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                // This flag is written into the shared map before dealItemClick receives it.
                thisMap.put("jrnshHide", "1");
                //跳转
                ActivityUtils.dealItemClick(mContext, thisMap, thisParentColumnId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so a change to it must be followed by a
        // RecyclerView notify call to stay consistent.
        return list.size();
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TypefaceTextViewInCircle title;
        @BindView(R.id.type)
        TypefaceTextViewInCircle type;
        @BindView(R.id.time_limit)
        TypefaceTextViewInCircle time_limit;
        @BindView(R.id.money)
        TypefaceTextViewInCircle money;
        @BindView(R.id.publish_time)
        TypefaceTextViewInCircle publish_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated TradeAdapter$ViewHolder_ViewBinding and fills the
            // annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


}
