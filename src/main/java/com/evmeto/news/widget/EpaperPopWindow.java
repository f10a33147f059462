/*
 * Shows a popup listing entries from a list of string maps, with each entry's "name" value in a
 * ListView row. The constructor inflates the content, wires an optional item-click listener,
 * attaches the adapter and sizes the window from the given width and bottom margin. The list is
 * stored by reference, so the public adapter reads whatever the caller's list holds each time it
 * builds rows.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class EpaperPopWindow extends PopupWindow {
    private Activity activity;
    private View mainView;
    private ArrayList<HashMap<String, String>> popList;
    private int windowsWidth;
    private ListView listviewEpaperPop;
    public MyBaseAdaper myBaseAdaper;

    /**
     * Height used for sizing: the application's recorded screen height, or 300 when no activity
     * was supplied.
     */
    public int getWindowHeight() {
        if (activity != null)
            return ReaderApplication.getInstace().screenHeight;
        return 300;
    }

    public EpaperPopWindow(int windowsWidth, Activity activity, AdapterView.OnItemClickListener mListener, int topMargin
            , int bottomMargin, ArrayList popList) {
        super(activity);
        this.windowsWidth = windowsWidth;
        this.activity = activity;
        this.mainView = LayoutInflater.from(activity).inflate(R.layout.view_epaper_popwin, null);
        listviewEpaperPop = (ListView) mainView.findViewById(R.id.listview_epaper_pop);
        if (mListener != null) {
            listviewEpaperPop.setOnItemClickListener(mListener);
        }
        this.popList = popList;
        listviewEpaperPop.setAdapter(myBaseAdaper = new MyBaseAdaper());
        setContentView(mainView);
        mainView.measure(0, 0);// 计算宽高
        mainView.getMeasuredWidth();

        //设置弹出窗口的宽和高
        setWidth(windowsWidth / 3);
        // Example with screen height 1920 and bottomMargin 200: 1920 - 200 - 120 = 1600 px. A
        // margin of 0 or less falls back to a fixed 400. The width is a third of the passed width,
        // so 1080 gives 360.
        if (bottomMargin > 0)
            setHeight(getWindowHeight() - bottomMargin - 120);
        else
            setHeight(400);

        //根据自己的需要设置显示从哪个位置，哪个方向弹出
        setAnimationStyle(R.style.AnimTools);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    class MyBaseAdaper extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows when no list was given, which also keeps getView from reading a null list.
            return null != popList ? popList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return popList == null ? null : popList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderItem viewHolderItem = null;
            // Recycled rows are reused: the TextView is looked up once per inflated row and cached
            // in its tag, so later binds skip findViewById.
            if (convertView == null) {
                viewHolderItem = new ViewHolderItem();
                convertView = View.inflate(activity, R.layout.epaper_popwin_item, null);
                viewHolderItem.tvItemName = (TextView) convertView.findViewById(R.id.tv_epaper_pop_item);
                convertView.setTag(viewHolderItem);
            } else {
                viewHolderItem = (ViewHolderItem) convertView.getTag();
            }
            // Row text is the map's "name" value.
            String name = popList.get(position).get("name");
            viewHolderItem.tvItemName.setText(name);
            return convertView;
        }
    }

    private class ViewHolderItem {
        private TextView tvItemName;
    }
}
