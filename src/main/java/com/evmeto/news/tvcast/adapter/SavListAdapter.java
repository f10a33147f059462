/*
 * Drives a ListView that shows one day's programme schedule. Each row shows a start time, a title
 * and a state label (live, replay or none), and is coloured by whether it is highlighted, airing,
 * past or still to come. On construction and in setData, checkTimeScope compares the current HHmm
 * clock time with each programme's start and the next programme's start to find the one airing
 * now. setItemLivingData then marks that row in itemStatePos and, through autoCheckItem, asks the
 * owning fragment to schedule a timer for the next start. A tap on a row's label reports through
 * onItemClick, and clearPlayStateAndInsertPlayIndex moves the highlight for a manual choice.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.ui.TvcastSavListFragment;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 广电直播 时间表adapter
 */
public class SavListAdapter extends BaseAdapter {

    /**
     * Text colour for the highlighted row, supplied by the caller.
     */
    private int dialogColor = 0;
    /**
     * The adapter keeps the caller's list itself: setData and clearData empty and refill this same
     * instance rather than replacing it.
     */
    private List<TvcastProgrammeBean.SvaListBean> dataList;
    private Context context;

    /**
     * Maps row index to highlighted. initMap fills keys 0..n-1 with false, and getView unboxes the
     * value, so each row it looks up must have a key.
     */
    private HashMap<Integer, Boolean> itemStatePos = new HashMap<Integer, Boolean>();
    //正在直播的index
    private int currIndex_living = -1;
    //正在播放的节目
    private int currIndex_select = -1;
    //是否是今天
    private boolean isToday = false;
    //正在直播是否在范围内
    private boolean timeInNow;
    /**
     * Owning fragment: setData flips its isSendHandlerMsg flag and autoCheckItem calls its
     * addTimerMsg.
     */
    private TvcastSavListFragment fragment;

    //用作显示 正在直播的id。初始为高亮。播放其他时候不显示
    private boolean isLiving = true;
    //上次点击位置
    private int last_click_position = -1;

    /**
     * The adapter must be built after the list is ready, because initMap and checkTimeScope read
     * dataList straight away and the scan may already schedule a timer on the fragment.
     */
    public SavListAdapter(Context context, TvcastSavListFragment fragment, List<TvcastProgrammeBean.SvaListBean> dataList, int dialogColor, boolean isToday) {
        this.context = context;
        this.dataList = dataList;
        this.dialogColor = dialogColor;
        this.isToday = isToday;
        this.fragment = fragment;
        initMap();
        checkTimeScope();
    }

    /**
     * The steps run in a fixed order: clear the list in place, forget the last click, refill, and
     * reset the selection so the rescan can pick a new live row.
     */
    public void setData(List<TvcastProgrammeBean.SvaListBean> dataList) {
        clearData();
        setLast_click_position(-1);
        this.dataList.addAll(dataList);
        // checkTimeScope's fallback for the last row runs only while currIndex_select is -1, so
        // the old selection must be cleared first.
        currIndex_select = -1;
        //判断是否重新发送点击消息
        if (!fragment.isSendHandlerMsg) {
            fragment.setIsSendHandlerMsg(!fragment.isSendHandlerMsg);
            //仅今天的节目单重置状态
            if (isToday) {
                initMap();
            }
            //自动检测 高亮显示的
            checkTimeScope();
        } else {
            checkTimeScope();
        }

        notifyDataSetChanged();
    }

    /**
     * Null-safe. It empties the list in place, so the caller's reference sees the same empty list.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }


    /**
     * 初始化 位置
     */
    private void initMap() {
        //初始化itemstate
        for (int i = 0; i < dataList.size(); i++) {
            // Sets every current row to false. Keys left over from a longer earlier list are not
            // removed.
            itemStatePos.put(i, false);
        }
    }

    /**
     * 检测当前是否在播放区间范围内
     */
    private void checkTimeScope() {
        // Only today's schedule can be airing, so for other days currIndex_select and timeInNow
        // keep their current values.
        if (!isToday) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            TvcastProgrammeBean.SvaListBean bean = dataList.get(i);
            // The formatted start has its colons removed and is compared as an HHmm integer. For
            // example, if the formatter gives "08:30", this becomes "0830" and parses to 830.
            String start_time = replaceStr(DateUtils.getFormatTime2(bean.getStartTime()));
            SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
            String end_time = dateFormater.format(new Date());
            // A row's end is the next row's start. The last row keeps "now" as its end, and
            // isTimeInNow's strict cur < end can never hold for it, so the last row is left to the
            // fallback below.
            if ((i + 1) <= dataList.size() - 1) {
                end_time = replaceStr(DateUtils.getFormatTime2(dataList.get(i + 1).getStartTime()));
            }

            //当前时间在节目范围内
            boolean inTimeScope = isTimeInNow(Integer.valueOf(start_time), Integer.valueOf(end_time));
            if (inTimeScope) {
                Loger.e("tvcast", "在范围内:" + inTimeScope + "----高亮index:" + i);
                setTimeInNow(true);
                currIndex_select = i;
                // The first matching row wins.
                break;
            }
        }

        // Fallback when no earlier row matched. If the last programme started at or before now, it
        // counts as airing. For starts 0600 and 0800: at 2100 row 1 is chosen, while at 0530
        // nothing matches and timeInNow becomes false with the index left at -1.
        if (currIndex_select == -1 && dataList.size() > 0) {
            String start_time = replaceStr(DateUtils.getFormatTime2(dataList.get(dataList.size() - 1).getStartTime()));
            Integer startTime = Integer.valueOf(start_time);
            SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
            Integer new_time = Integer.valueOf(dateFormater.format(new Date()));

            if (startTime <= new_time) {
                setTimeInNow(true);
                currIndex_select = dataList.size() - 1;
            } else {
                setTimeInNow(false);
            }
        }

        // While in live mode, the found row (possibly -1) becomes both the live and the selected
        // row, and the next timer is scheduled.
        if (isLiving && dataList.size() > 0) {
            setIsLiving(true);
            setItemLivingData(currIndex_select);
        }
    }

    public void setIsLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public boolean geIsLiving() {
        return isLiving;
    }

    /**
     * 检测当前时间是否在范围内
     */
    public boolean isTimeInNow(int star_time, int end_time) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
        String date = dateFormater.format(new Date());
        int cur_time = Integer.parseInt(date);
        if (cur_time >= star_time && cur_time < end_time) {
            return true;
        }
        return false;
    }

    /**
     * Removes every colon, so "21:05" becomes "2105".
     */
    public String replaceStr(String str) {
        return str.replace(":", "");
    }

    /**
     * 自动显示
     */
    public void setItemLivingData(int index) {
        // Recording the index as the last click makes a later tap on this same row be ignored by
        // the label listener.
        last_click_position = index;
        if (isLiving) {
            if (index >= 0) {
                // In live mode, a valid index clears all highlights and lights only that row. With
                // -1 the map is left as it is.
                initMap();
                itemStatePos.put(index, true);
            }
        }
        currIndex_living = index;
        currIndex_select = index;
        autoCheckItem();
        notifyDataSetChanged();
    }

    /**
     * 自动添加消息，检测是否播放
     */
    public void autoCheckItem() {
        // Nothing is scheduled when the live row is the last one and it is airing.
        if ((currIndex_living + 1) >= dataList.size() && timeInNow) {
            return;
        }

        if (dataList.size() == 1 && !timeInNow) {
            fragment.addTimerMsg(DateUtils.getFormatTime2(dataList.get(0).getStartTime()));
        } else {
            // Schedules a timer for the start of the row after the live one. For example, live
            // index 2 schedules row 3's start, and live index -1 schedules row 0's start.
            fragment.addTimerMsg(DateUtils.getFormatTime2(dataList.get(currIndex_living + 1).getStartTime()));
        }
    }

    public void setTimeInNow(boolean timeInNow) {
        this.timeInNow = timeInNow;
    }

    public void setCurrIndex_living(int currIndex_living) {
        this.currIndex_living = currIndex_living;
    }

    public int getCurrIndex_living() {
        return this.currIndex_living;
    }

    public void setLast_click_position(int last_click_position) {
        this.last_click_position = last_click_position;
    }

    /**
     * 手动点击切换
     *
     * @param pos    点击的位置
     * @param isThis 是否当前状态的直播
     */
    public void clearPlayStateAndInsertPlayIndex(int pos, boolean isThis) {

        // Every highlight is cleared first, so at most the chosen row stays lit.
        initMap();
        currIndex_select = pos;
        // When isThis is true, the tapped row is lit, and on today's list live mode is restored
        // only if it is the airing row. Otherwise nothing is lit and live mode is switched off,
        // which stops checkTimeScope from auto-highlighting on later setData calls.
        if (isThis) {
            itemStatePos.put(pos, true);
            if (isToday) {
                if (pos == currIndex_living) {
                    setIsLiving(true);
                }
            }
        } else {
            setIsLiving(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycles row views, keeping the three text views in a ViewHolder stored as the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sav_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TvcastProgrammeBean.SvaListBean bean = dataList.get(position);
        holder.time.setText(DateUtils.getFormatTime2(bean.getStartTime()));
        holder.title_name.setText(bean.getTitle());

        //可播放 有数据
        if (position < itemStatePos.size() && itemStatePos.get(position)) {
            holder.time.setTextColor(dialogColor);
            holder.title_name.setTextColor(dialogColor);
            holder.player_state.setTextColor(dialogColor);
            holder.player_state.setVisibility(View.VISIBLE);
        } else {
            int color;
            if (ReaderApplication.getInstace().isDarkMode) {
                color = context.getResources().getColor(R.color.title_text_color_dark);
            } else {
                color = Color.parseColor("#333333");
            }
            holder.time.setTextColor(color);
            holder.title_name.setTextColor(color);
            holder.player_state.setTextColor(color);
        }


        // Only the airing row, while something is airing, gets the live label.
        if (position == currIndex_living && timeInNow) {//正在直播 text=正在直播
            holder.player_state.setText("正在直播");
            holder.player_state.setVisibility(View.VISIBLE);
        } else if ((position >= currIndex_living || !timeInNow) && isToday) {
            //未开始的节目置灰
            if (position > currIndex_select && isToday || !timeInNow && isToday) {
                holder.player_state.setVisibility(View.GONE);
                holder.time.setTextColor(Color.parseColor("#A6A6A6"));
                holder.title_name.setTextColor(Color.parseColor("#A6A6A6"));
            }
        } else if (bean.getType() == 2 && !StringUtils.isBlank(bean.getPublishUrl())) {//时间之前  text=回看
            //类型为2并且PublishUrl不为空
            holder.player_state.setText("回看");
            holder.player_state.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 1 && !StringUtils.isBlank(bean.getSvaAddress())) {
            holder.player_state.setText("回看");
            holder.player_state.setVisibility(View.VISIBLE);
        } else {
            holder.player_state.setVisibility(View.GONE);
        }

        // The listener is set on each bind and captures this row's position and bean.
        holder.player_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Taps on the selected row, on the last tapped row, or repeated within
                    // ViewUtil's fast-click window are ignored.
                    if (currIndex_select == position || last_click_position == position) {
                        return;
                    }
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    last_click_position = position;
                    // Live mode follows whether the tapped row is the airing one, and it is set
                    // before the callback runs.
                    isLiving = position == currIndex_living;
                    onItemClick.onItemClick(position, position == currIndex_living, bean);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TypefaceTextView time, title_name, player_state;

        ViewHolder(View itemView) {
            time = itemView.findViewById(R.id.time);
            title_name = itemView.findViewById(R.id.title_name);
            player_state = itemView.findViewById(R.id.player_state);
        }
    }

    /**
     * Receives the tapped position, whether it is the airing row, and its schedule entry.
     */
    public interface OnItemClick {
        void onItemClick(int position, boolean isLiving, TvcastProgrammeBean.SvaListBean bean);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
