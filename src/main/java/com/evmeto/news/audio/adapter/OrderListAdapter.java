/*
 * Drives one of three option lists in the audio player, chosen by dataType: play order (1), play
 * speed (2) or sleep timer (3). The row at index currentType is drawn in the theme color. A tap
 * stores the row index in the matching AudioPlayerManager static field and applies the choice. For
 * order and speed it also writes the row title into the given TextView. Speed and timer read the
 * row's flag string as a number. A failed timer parse switches the timer off. Every tap ends with
 * a call to showOrHidePlayerTypeDialog(true), whichever list type is active.
 */
package com.evmeto.news.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.OrderDataBean;
import com.evmeto.news.audio.closeTimer.operateMonitor.AudioMonitorTimer;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioDialogActivity;

import java.util.ArrayList;

/**
 * 播放顺序、速度、定时关闭列表adapter
 */
public class OrderListAdapter extends BaseAdapter {
    // 列表数据
    private ArrayList<OrderDataBean> data;
    // 上下文
    private Context mContext;
    // 皮肤颜色
    private int themeColor;
    // 列表类型 1:播放顺序 2:播放速度 3:定时关闭
    private int dataType = 0;
    // 当前选择项
    private int currentType = 0;
    // 实时更新顺序 速度 定时关闭
    private TextView tv;
    /**
     * May be null; it is used only to enable the next and previous buttons after a play-order
     * change.
     */
    AudioDialogActivity activity;

    /**
     * Chooses which branch a tap runs; set the data and current index to match, then refresh.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setData(ArrayList<OrderDataBean> data) {
        this.data = data;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public OrderListAdapter(AudioDialogActivity activity, TextView tv, ArrayList<OrderDataBean> mData, Context mContext, int dataType, int currentType, int themeColor) {
        this.tv = tv;
        this.data = mData;
        this.mContext = mContext;
        this.dataType = dataType;
        this.currentType = currentType;
        this.themeColor = themeColor;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // data must be non-null before the list is laid out.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each row is
        // rebuilt from the current fields.
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.audio_order_item_layout,
                parent, false);
        TextView title = rootView.findViewById(R.id.title);
        final OrderDataBean dataMap = data.get(position);
        title.setText(dataMap.title);
        // currentType is a row index, so it must match the order of the list supplied for the
        // current dataType.
        if (position == currentType) {
            title.setTextColor(themeColor);
        } else {
            title.setTextColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order and speed branches update tv; the timer branch leaves its text
                // unchanged.
                if (dataType == 1) {
                    // 播放顺序列表
                    AudioPlayerManager.currentPlayOrder = position;
                    AudioPlayerManager.get().setPlayerOrderTypeCache();
                    tv.setText(dataMap.title);
                    if (activity != null) {
                        // In order 2 both buttons are enabled directly, and any other order asks
                        // the manager to check; with a null activity neither happens.
                        if (AudioPlayerManager.currentPlayOrder == 2) {
                            activity.setNextBtn(true);
                            activity.setLastBtn(true);
                        } else {
                            AudioPlayerManager.get().checkHasNext();
                            AudioPlayerManager.get().checkHasLast();
                        }
                    }
                } else if (dataType == 2) {
                    // 播放速度列表
                    AudioPlayerManager.currentPlaySpeedPosition = position;
                    // The speed position is already saved before parsing, so it changes even if
                    // the flag fails to parse. Example: flag "1.5" stores and applies 1.5f, then
                    // shows the title.
                    try {
                        String s = dataMap.flag;
                        Float f = Float.valueOf(s);
                        AudioPlayerManager.currentPlaySpeed = f;
                        AudioPlayerManager.get().setPlayerSpeed(f);
                        tv.setText(dataMap.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (dataType == 3) {
                    // 播放定时关闭按钮列表
                    AudioPlayerManager.currentPlayTimingClose = position;
                    // A flag of "0" turns the timer off. Any other integer, for example "30",
                    // starts a timer from getInstance(30, 1000L).
                    try {
                        OrderDataBean dataBean = data.get(position);
                        String s = dataBean.flag;
                        Integer f = Integer.valueOf(s);
                        if (f == 0) {
                            AudioMonitorTimer.CLOSE_FLAG = false;
                            AudioMonitorTimer.releaseInstance();
                        } else {
                            AudioMonitorTimer.CLOSE_FLAG = true;
                            AudioMonitorTimer.getInstance(f, 1000L).start();
                        }
                    } catch (Exception e) {
                        // A null or non-numeric flag lands here and turns the timer off, while
                        // currentPlayTimingClose still keeps the tapped position.
                        AudioMonitorTimer.CLOSE_FLAG = false;
                        AudioMonitorTimer.releaseInstance();
                        e.printStackTrace();
                    }
                }
                // Runs after every branch, including an unknown dataType, so each tap reaches the
                // manager's dialog call.
                AudioPlayerManager.showOrHidePlayerTypeDialog(true);
            }
        });
        return rootView;
    }
}
