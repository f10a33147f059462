/*
 * Binds up to five flash-news items from a NoticeColumn into rows. Each row shows either a fixed
 * title or a horizontally scrolling one, plus an optional top badge, tag, read count and publish
 * time, depending on column settings. Scrolling rows record completion in completeList, keyed by
 * position. Once every shown row has finished, the adapter waits one second and rebinds all rows
 * with fromComplete set, so from then on each scroll starts after a further one-second delay.
 * notifyData() resets that map and marks a rebind pass in which each scroll view's state is
 * released. Row, tag and scroll-text clicks all reach the listener with the bound position.
 */
package com.evmeto.news.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.HorizontalScrollTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 顶部快讯适配器
 */

public class TopFlashAdapter extends RecyclerView.Adapter<TopFlashAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds its own list of the column's items, filled once at construction; notifyData() resets
     * state but does not reload this list.
     */
    private List<NoticeColumn.ListBean> mData;
    /**
     * Column-level settings are read from here on every bind; rows only exist when this was
     * non-null with a non-empty list, so binding can dereference it.
     */
    private NoticeColumn noticeColumn;
    private OnItemTopFlashClickListener onClickListener;
    private boolean isFllowBannerBg;
    private RecyclerView recyclerView;
    /**
     * Set once every row has finished scrolling, after which each scroll start is posted with a
     * one-second delay; it is never cleared in this class.
     */
    private boolean fromComplete = false;
    /**
     * Public so callers can see the notifyData() pass; the count rises by one per scrolling bind
     * until it equals getItemCount(), then the flag is cleared.
     */
    public boolean fromNotifyDataSetChanged = false;
    public int fromNotifyDataSetChangedCount = 0;
    /**
     * Maps each data index to whether its scroll finished in the current round; lookups are by
     * Integer key, so get(i) in the completion loop matches row positions.
     */
    private LinkedHashMap<Integer, Boolean> completeList = new LinkedHashMap<>();

    public TopFlashAdapter(boolean isFllowBannerBg, RecyclerView recyclerView, NoticeColumn noticeColumn, Context context, OnItemTopFlashClickListener onClickListener) {
        this.isFllowBannerBg = isFllowBannerBg;
        this.recyclerView = recyclerView;
        this.noticeColumn = noticeColumn;
        mData = new ArrayList<>();
        this.onClickListener = onClickListener;
        // Items are copied only for a non-empty list; otherwise mData stays empty and
        // getItemCount() returns 0.
        if (this.noticeColumn != null && this.noticeColumn.getList().size() > 0) {
            mData.addAll(this.noticeColumn.getList());
        }
        this.context = context;
        // Seeds every index with false so the first completion count starts at zero.
        releaseCompleteList();
    }

    /**
     * The count is zeroed and the map reset before notifyDataSetChanged, so the binds that follow
     * can tell when every row has been rebound once.
     */
    public void notifyData() {
        fromNotifyDataSetChanged = true;
        fromNotifyDataSetChangedCount = 0;
        releaseCompleteList();
        notifyDataSetChanged();
    }

    @Override
    public TopFlashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View topFlashlayout_item = LayoutInflater.from(context).inflate(R.layout.top_flash_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(topFlashlayout_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TopFlashAdapter.ViewHolder holder, final int position) {
        NoticeColumn.ListBean itemBean = mData.get(position);
        String itemTitle = itemBean.getTitle();
        // A topColumnType of "1" selects the fixed title for every row, anything else the
        // scrolling one; a topColumnShowSign of "1" shows the meta row instead of the coloured
        // fixed tag.
        String topColumnType = noticeColumn.getColumn().topColumnType;
        String topColumnShowSign = noticeColumn.getColumn().topColumnShowSign;
        // Font and tag sizes come from app config, with a separate pair of values for the
        // older-style mode.
        boolean isOlderVersion = ReaderApplication.getInstace().olderVersion;
        float fontSize = isOlderVersion?
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_older:
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_normal;
        float tagSize = isOlderVersion?
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_older:
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_normal;
        if ("1".equals(topColumnShowSign)){
            holder.tag_parent_layout.setVisibility(View.VISIBLE);
            holder.fixed_tag.setVisibility(View.GONE);
            String isTop = itemBean.getIsTop();
            String showColRead = noticeColumn.getColumn().getShowColRead();//是否隐藏阅读数
            String showColPubTime = noticeColumn.getColumn().getShowColPubTime();//是否隐藏发布时间
            // An isTop of "1" shows the top badge, tinted grey in one-key-grey mode and with the
            // dialog colour otherwise.
            if ("1".equals(isTop)){
                if (ReaderApplication.getInstace().isOneKeyGray){
                    holder.topIcon.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }else {
                    holder.topIcon.setTextColor(ReaderApplication.getInstace().dialogColor);
                }
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.topIcon.setTextSize(tagSize);
            }else {
                holder.topIcon.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(itemBean.getTag())){
                holder.tag.setVisibility(View.GONE);
            }else {
                holder.tag.setText(itemBean.getTag());
                holder.tag.setTextSize(tagSize);
                holder.tag.setVisibility(View.VISIBLE);
            }
            // Only "1" hides the read count; any other value, null included, shows it with the
            // localized suffix.
            if ("1".equals(showColRead)){
                holder.read.setVisibility(View.GONE);
            }else {
                holder.read.setText(StringUtils.getCountRule(itemBean.getCountClick()) + context.getResources().getString(R.string.people_read));
                holder.read.setTextSize(tagSize);
                holder.read.setVisibility(View.VISIBLE);
            }
            if ("1".equals(showColPubTime)){
                holder.time.setVisibility(View.GONE);
            }else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setTextSize(tagSize);
                boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                String timeText = itemBean.getPublishTime();
                // A null or empty publish time shows blank text and skips DateUtils entirely.
                if (null==timeText||timeText.equals("")){
                    timeText = "";
                }else {
                    // With unified formatting on, strings containing T and ending in Z go through
                    // getFormatTime and all others through getFormatTime3, both with the
                    // configured pattern; with it off the time is shown as relative text.
                    if (isUnifyPublishTimeFormat) {
                        if (timeText.contains("T")&&timeText.endsWith("Z")) {
                            timeText = DateUtils.getFormatTime(timeText,unifyPatternFormat);
                        } else {
                            timeText = DateUtils.getFormatTime3(timeText,unifyPatternFormat);
                        }
                    } else {
                        timeText = DateUtils.transRelativeTime(timeText);
                    }
                }
                holder.time.setText(timeText);
            }
        }else{
            holder.tag_parent_layout.setVisibility(View.GONE);
            holder.fixed_tag.setVisibility(View.VISIBLE);
            // The fixed tag takes the dynamic dialog colour when the configured value counts as
            // the theme colour; otherwise the configured string is parsed as a colour.
            if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color)){
                holder.fixed_tag.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
            }else {
                holder.fixed_tag.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color));
            }
        }
        if ("1".equals(topColumnType)) {
            // A bulRollStyle of "2" lets the fixed title wrap to any number of lines; otherwise it
            // is cut to one line.
            if ("2".equals(noticeColumn.getColumn().bulRollStyle)) {
                holder.fixed_text.setMaxLines(Integer.MAX_VALUE);
            } else {
                holder.fixed_text.setMaxLines(1);
            }
            holder.fixed_text.setVisibility(View.VISIBLE);
            holder.fixed_text.setTextSize(fontSize);
            holder.fixed_text.setText(itemTitle);
            holder.scroll_text.setVisibility(View.GONE);
            releaseCompleteList();
        }else {
            holder.fixed_text.setVisibility(View.GONE);
            holder.scroll_text.setVisibility(View.VISIBLE);
            holder.scroll_text.setTextSize(fontSize);
            holder.scroll_text.setText(itemTitle);
            holder.scroll_text.init();
            // In the first round scrolls start at once; after a full round they start one second
            // later, giving a pause between rounds.
            if (fromComplete) {
                holder.scroll_text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.scroll_text.startScroll();
                    }
                }, 1000);
            } else {
                holder.scroll_text.startScroll();
            }
            // During a notifyData() pass each scrolling bind releases the view's old scroll state;
            // with three rows the third bind makes the count 3, which equals getItemCount() and
            // ends the pass, so later rebinds keep their state.
            if (fromNotifyDataSetChanged){
                fromNotifyDataSetChangedCount++;
                holder.scroll_text.releaseScrollTextState();
                if (fromNotifyDataSetChangedCount==getItemCount()){
                    fromNotifyDataSetChanged = false;
                }
            }
            holder.scroll_text.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
                @Override
                public void onScrollComplete() {
                    Log.e("topFlashAdapter","轮播完成" + position);
                    // A new listener replaces the old one on every bind, so it reports the
                    // position this view was last bound to.
                    completeList.put(position, true);
                    int completeCount = 0;
                    // With three rows: after rows 0 and 1 finish the count is 2; after row 2 it is
                    // 3, which equals getItemCount() and triggers the refresh.
                    for (int i = 0; i < completeList.size(); i++) {
                        if (completeList.get(i)) {
                            completeCount++;
                        }
                    }
                    // After one second the map is reset to all false and every row rebinds,
                    // starting the next round with fromComplete set.
                    if (completeCount == getItemCount()) {
                        holder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fromComplete = true;
                                releaseCompleteList();
                                notifyDataSetChanged();
                            }
                        }, 1000);
                    }

                }
            });
        }
        // The position captured at bind time goes to the listener, if one was given.
        holder.parent_layot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(position);
                }
            }
        });
        // Clicks on the scrolling text and on the meta row are forwarded to the row container, so
        // every click path reaches the same handler.
        holder.scroll_text.setOnClickListener(new HorizontalScrollTextView.OnItemTopFlashClickListener() {
            @Override
            public void onClickListener() {
                holder.parent_layot.performClick();
            }
        });
        holder.tag_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.parent_layot.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {

        // Caps display at five items: eight items give 5, three give 3, and a null list gives 0.
        return mData == null ? 0 : mData.size() > 5 ? 5 : mData.size();
    }

    /**
     * Looks up every row view once, when the row is created; onBindViewHolder uses every field, so
     * the layout must provide each id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView fixed_text;
        HorizontalScrollTextView scroll_text;
        LinearLayout parent_layot;
        LinearLayout tag_parent_layout;
        TextView topIcon;
        TextView tag;
        TextView read;
        TextView time;
        View fixed_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            fixed_text = itemView.findViewById(R.id.fixed_text);
            scroll_text = itemView.findViewById(R.id.scroll_text);
            parent_layot = itemView.findViewById(R.id.parent_layot);
            tag_parent_layout = itemView.findViewById(R.id.tag_parent_layout);
            topIcon = itemView.findViewById(R.id.top_flag);
            tag = itemView.findViewById(R.id.news_tag);
            read = itemView.findViewById(R.id.read_count);
            time = itemView.findViewById(R.id.publish_time);
            fixed_tag = itemView.findViewById(R.id.fixed_tag);
        }
    }

    /**
     * Marks every index of mData unfinished, including indexes past the five shown rows; only
     * shown positions can ever turn true.
     */
    public void releaseCompleteList() {
        completeList.clear();
        for (int i = 0; i < mData.size(); i++) {
            completeList.put(i, false);
        }
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemTopFlashClickListener {
        void onClickListener(int position);

    }
}
