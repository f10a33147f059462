/*
 * Feeds a ListView of schedule entries in the TV menu dialog. It marks the entry whose file id
 * equals currentPlayingMuenID as playing and shows a "回看" button on entries that have a replay
 * address. setData refills the list and chooses the playing entry, either by the given id or by
 * PlayerUtils.checkTimeScope for the current time. It then scrolls the dialog's list to that entry
 * once. setItemLivingData records the live index and asks the fragment to schedule a timer for the
 * next entry's start time. Taps on the state button reach OnItemClick only after repeat taps are
 * filtered out.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.ui.TvMeunDialogActivity;
import com.evmeto.news.tvcast.ui.TvcastSavListFragment;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class BannerSavListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Highlight colour for the playing row's text and button border.
     */
    private int dialogColor = 0;
    private List<TvcastProgrammeBean.SvaListBean> dataList;
    private OnItemClick onItemClick;
    /**
     * Index of the live entry, or -1 when none is set.
     */
    private int currIndex_living = -1;
    private boolean isToday = false;
    /**
     * Index of the last tap that was accepted, used to drop repeat taps on the same row. setData
     * resets it to -1.
     */
    private int last_click_position = -1;
    private TvMeunDialogActivity tvMeunDialogActivity;
    /**
     * File id of the playing programme. If it is zero or below, setData picks the entry by current
     * time instead.
     */
    public int currentPlayingMuenID;//当前正在播放的ID

    public BannerSavListAdapter(Context context, TvMeunDialogActivity tvMeunDialogActivity, List<TvcastProgrammeBean.SvaListBean> dataList, int currentPlayingMuenID, int dialogColor, boolean isToday) {
        this.context = context;
        this.dataList = dataList;
        this.dialogColor = dialogColor;
        this.isToday = isToday;
        this.tvMeunDialogActivity = tvMeunDialogActivity;
        this.currentPlayingMuenID = currentPlayingMuenID;
    }

    public void setData(List<TvcastProgrammeBean.SvaListBean> dataList) {
        clearData();
        setLast_click_position(-1);
        // Entries are copied into the adapter's own list instance rather than replacing the
        // reference, so that list must be non-null and mutable.
        this.dataList.addAll(dataList);
        // Toggling a false flag sets the fragment's isSendHandlerMsg to true.
        if (fragment != null && !fragment.isSendHandlerMsg) {
            fragment.setIsSendHandlerMsg(!fragment.isSendHandlerMsg);
        }
        // Example: if the id matches the entry at index 4, the loop stops there and
        // scrollItemToTop(4) selects row 3.
        if (currentPlayingMuenID > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (currentPlayingMuenID == dataList.get(i).getFileId()) {
                    scrollItemToTop(i);
                    break;
                }
            }
        } else {//自动播放当前时间段的节目
            // checkTimeScope returns the matching index or -1. On a match, that entry's id becomes
            // the playing id, so getView highlights it.
            int i = PlayerUtils.get().checkTimeScope(isToday, dataList);
            if (i != -1) {
                currentPlayingMuenID = dataList.get(i).getFileId();
                scrollItemToTop(i);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Makes scrollItemToTop act at most once per adapter, so later setData calls do not move the
     * list again.
     */
    private boolean scrolled = false;

    /**
     * Puts the target one row below the top so the previous programme stays visible. For position
     * 5 the list selects row 4; for position 0 the -1 is corrected back to 0. The scrolled flag is
     * only set when the context is the dialog activity.
     */
    private void scrollItemToTop(int position) {
        if (scrolled) return;
        if (context instanceof TvMeunDialogActivity) {
            scrolled = true;
            //得到要更新的item的位置
            int itemPosition = position - 1;
            if (itemPosition < 0) {
                itemPosition = itemPosition + 1;
            }
            ((TvMeunDialogActivity) context).right_menu_recyclerview.setSelection(itemPosition);
            ((TvMeunDialogActivity) context).right_menu_recyclerview.smoothScrollToPositionFromTop(itemPosition, 0);
        }
    }

    private TvcastSavListFragment fragment;

    /**
     * Changing the day clears the playing id and live index, so the next setData picks its entry
     * by time scope.
     */
    public void setToday(boolean today) {
        isToday = today;
        currentPlayingMuenID = -1;
        currIndex_living = -1;
    }

    /**
     * 清空数据集的数据
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * 设置指定的item选中
     *
     * @param position
     */
    public void setItemLivingData(int position) {
        // Setting last_click_position as well makes a tap on the now-live row get filtered.
        last_click_position = position;
        currIndex_living = position;
        autoCheckItem();
        notifyDataSetChanged();
    }

    public void autoCheckItem() {
        // Returns when there is no following entry. With 5 entries and live index 4, 5 >= 5
        // returns. With index -1 and 3 entries, entry 0's start time is used.
        if ((currIndex_living + 1) >= dataList.size()) return;
        if (dataList.size() == 1 && fragment != null) {
            fragment.addTimerMsg(DateUtils.getFormatTime2(dataList.get(0).getStartTime()));
        } else if (fragment != null) {
            fragment.addTimerMsg(DateUtils.getFormatTime2(dataList.get(currIndex_living + 1).getStartTime()));
        }
    }

    public void setCurrIndex_living(int index) {
        this.currIndex_living = index;
    }

    public int getCurrIndex_living() {
        return currIndex_living;
    }

    public void setLast_click_position(int last_click_position) {
        this.last_click_position = last_click_position;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is chosen by olderVersion only when a row is inflated. Rows that are
            // recycled keep the layout they were created with.
            convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sav_item_layout_2_older : R.layout.sav_item_layout_2, parent, false);
            viewHolder = new ViewHolder(convertView);
            //将自定义类的实例对象设置为tag
            convertView.setTag(viewHolder);
        } else {
            //重新获取tag实例
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TvcastProgrammeBean.SvaListBean bean = dataList.get(position);
        viewHolder.time.setText(DateUtils.getFormatTime2(bean.getStartTime()));
        viewHolder.title_name.setText(bean.getTitle());

        if (tvMeunDialogActivity != null) {
            // No styling is applied for state 0. States 1 and 2 get the replay and playing
            // styling, and state 3 is grayed out.
            int timeState = DateUtils.timeCompare(bean.getStartTime());
            switch (timeState) {
                case 0:
                    break;
                case 1:
                case 2:
                    // Type 2 entries need a publishUrl and type 1 entries need an svaAddress
                    // before the replay label is shown.
                    if (bean.getType() == 2 && !StringUtils.isBlank(bean.getPublishUrl())) {
                        viewHolder.player_state.setText("回看");
                        viewHolder.player_state.setVisibility(View.VISIBLE);
                    } else if (bean.getType() == 1 && !StringUtils.isBlank(bean.getSvaAddress())) {
                        viewHolder.player_state.setText("回看");
                        viewHolder.player_state.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.player_state.setVisibility(View.GONE);
                    }

                    // On the playing row the button text is cleared and the playing icon is shown.
                    // Texts turn dialogColor, and the button gets a drawable built in dialogColor
                    // with 15dp and 1dp metrics.
                    if (currentPlayingMuenID == bean.getFileId()) {
                        viewHolder.player_state.setText("");
                        viewHolder.playing_icon.setVisibility(View.VISIBLE);
                        if (ReaderApplication.getInstace().isOneKeyGray) {
                            ColorFilterUtils.setImageView2Gray(viewHolder.playing_icon);
                        }
                        viewHolder.time.setTextColor(dialogColor);
                        viewHolder.title_name.setTextColor(dialogColor);
                        viewHolder.player_state.setTextColor(dialogColor);
                        viewHolder.player_state.setVisibility(View.VISIBLE);
                        GradientDrawable bgDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 15), dialogColor, false, DisplayUtil.dip2px(context, 1));
                        viewHolder.player_state.setBackground(bgDrawable);
                    } else {
                        // Rows that are not playing use the dark-mode title colour or #333333.
                        // Their button drawable uses the matching neutral colour.
                        int textColor = 0;
                        if (ReaderApplication.getInstace().isDarkMode) {
                            textColor = context.getResources().getColor(R.color.title_text_color_dark);
                        } else {
                            textColor = Color.parseColor("#333333");
                        }
                        viewHolder.time.setTextColor(textColor);
                        viewHolder.title_name.setTextColor(textColor);
                        viewHolder.player_state.setTextColor(textColor);
                        GradientDrawable bgDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 15), ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#DDDDDD"), false, DisplayUtil.dip2px(context, 1));
                        viewHolder.player_state.setBackground(bgDrawable);
                        viewHolder.playing_icon.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // State 3 rows hide both the button and the icon and gray their text with
                    // #A6A6A6.
                    viewHolder.player_state.setVisibility(View.GONE);
                    viewHolder.time.setTextColor(Color.parseColor("#A6A6A6"));
                    viewHolder.title_name.setTextColor(Color.parseColor("#A6A6A6"));
                    viewHolder.playing_icon.setVisibility(View.GONE);
                    break;
            }
        }


        // A new listener is set on every bind, so it always holds this row's current position and
        // bean.
        viewHolder.player_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Three kinds of tap are ignored: taps on the live row, a repeat tap on the
                    // last accepted row, and fast double taps.
                    if (currIndex_living == position) {
                        return;
                    }

                    if (last_click_position == position) {
                        return;
                    }

                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    // The position is recorded before the callback runs. A second tap on this row
                    // is dropped until another row is tapped or the position is reset.
                    last_click_position = position;
                    onItemClick.onItemClick(position, position == currIndex_living, bean);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClick {
        void onItemClick(int position, boolean isPlaying, TvcastProgrammeBean.SvaListBean bean);
    }

    /**
     * Cached as the view's tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TypefaceTextView time;
        TypefaceTextView title_name;
        TypefaceTextView player_state;
        ImageView playing_icon;

        ViewHolder(View view) {
            time = view.findViewById(R.id.time);
            title_name = view.findViewById(R.id.title_name);
            player_state = view.findViewById(R.id.player_state);
            playing_icon = view.findViewById(R.id.playing_icon);
        }
    }
}
