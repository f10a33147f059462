/*
 * Shows TipOffClassBean categories as rounded buttons and highlights the one whose id equals
 * selectClassifyID. With isAllClassify set, a synthetic "全部" entry with id 0 is inserted at the
 * front of the caller's own list. It matches the default selectClassifyID of 0, so it starts
 * highlighted; otherwise the constructor selects the first item's id. Binding truncates long
 * names, picks colors from the dark-mode flag and the app's dialogColor, records each item's
 * laid-out width, and forwards clicks with the current adapter position. addData and removeData
 * edit the list with per-item notifications, while setData and setAllData replace it and refresh
 * everything.
 */
package com.evmeto.news.baoliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.home.model.TipOffClassBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;
import java.util.List;

public class BaoLiaoClassAdapter extends RecyclerView.Adapter<BaoLiaoClassAdapter.ViewHolder> {

    /**
     * The caller's list object itself, not a copy, so the inserts and removals here also change
     * the caller's list.
     */
    public List<TipOffClassBean> mData;
    public OnItemClickListener mListener;
    private Context context;
    private int singleCount = 4;//每行菜单个数
    /**
     * ID of the highlighted item. The default 0 matches the "全部" entry's id.
     */
    public int selectClassifyID = 0;

    //保存各项的宽度
    private HashMap<Integer, Integer> map = new HashMap<>();



    public BaoLiaoClassAdapter(boolean isAllClassify, int count, List<TipOffClassBean> list, Context context) {
        this.mData = list;
        this.context = context;
        this.singleCount = count;
        // A null list with isAllClassify skips the insert. When isAllClassify is false and the
        // list is empty or null, the selection stays 0.
        if (mData != null && isAllClassify) {
            addAllBtnData();
        } else if (!isAllClassify && list != null && list.size() > 0) {
            selectClassifyID = mData.get(0).id;
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //更新数据
    public void setData(List<TipOffClassBean> data, boolean isAllClassify) {
        this.mData = data;
        if (isAllClassify) {
            addAllBtnData();
        }

        notifyDataSetChanged();
    }

    /**
     * Performs the same steps as setData.
     */
    public void setAllData(List<TipOffClassBean> data, boolean isAllClassify) {
        this.mData = data;
        if (isAllClassify) {
            addAllBtnData();
        }

        notifyDataSetChanged();
    }


    public void addAllBtnData() {
        //添加全部按钮
        TipOffClassBean bean = new TipOffClassBean();
        bean.name = "全部";
        bean.id = 0;
        bean.createTime = "";
        bean.description = "全部";
        // Index 0 shifts every existing item down by one position.
        mData.add(0, bean);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean isOlderVersion = ReaderApplication.getInstace().olderVersion;
        View v;
        // attachToRoot is false because RecyclerView attaches the item view itself.
        v = inflater.inflate(R.layout.baoliao_class_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (ReaderApplication.getInstace().isDarkMode) {
            // In dark mode, the layout's background must be a GradientDrawable, or this cast
            // throws.
            GradientDrawable gd = (GradientDrawable) holder.parent_layout.getBackground();//获得GradientDrawable对象
            gd.setColor(context.getResources().getColor(R.color.card_bg_color_dark));//按自己需求设置颜色
        }

        String str = mData.get(position).name;
        // Names longer than 6 characters keep their first 6 plus "...", so an 8-character name
        // shows 6 characters and "...". Blank or null names are set unchanged.
        if (!StringUtils.isBlank(str) && str.length() > 6) {
            str = str.substring(0, 6) + "...";
            holder.title.setText(str);
        } else {
            holder.title.setText(str);
        }

        //点击之后如果选中改变颜色，反之亦又
        GradientDrawable drawable;
        // The selected item gets a drawable built from dialogColor and white text. Other items get
        // the card or gray color, a 1dp value and title text color. Both drawables receive 20dp
        // converted to pixels.
        if (selectClassifyID == mData.get(position).id) {
            drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 20), ReaderApplication.getInstace().dialogColor, true, 0);
            holder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
        } else {
            holder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
            drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 20), ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#dddddd"), false, DisplayUtil.dip2px(context, 1));

        }
        holder.parent_layout.setBackground(drawable);

        // Posting defers the width read until after the queued work, when layout has usually
        // assigned a width; reading it during binding would often give 0. A later bind at the same
        // position overwrites the entry.
        holder.itemView.getRootView().post(new Runnable() {
            @Override
            public void run() {
                int width = holder.parent_layout.getWidth();    // 宽度
                Loger.e("test55", "position：" + position + "     width:" + width);
                map.put(position, width);
                Loger.e("test55", "mapCount:" + map.size());
            }
        });

        // Replaces the listener set in the ViewHolder constructor, so the position passed on is
        // the holder's current adapter position at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position accounts for pending changes. It is NO_POSITION once the
                // item is removed, and such a click is ignored.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onClick(v, pos, mData.get(pos));
                }
            }
        });
    }


    //获取item个数
    @Override
    public int getItemCount() {

        // A null list shows no items.
        return mData == null ? 0 : mData.size();
    }


    //自定义viewholder，加载view
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // Each onBindViewHolder call replaces this listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(v, getLayoutPosition(), mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    //添加点击事件
    public interface OnItemClickListener {
        void onClick(View view, int position, TipOffClassBean tipOffClassBean);
    }

    //添加一项时调用
    public void addData(int position, TipOffClassBean addData) {
        // The position must be between 0 and the list size, or the insert throws
        // IndexOutOfBoundsException. Items after it shift by one.
        mData.add(position, addData);

        //调用notifyItemInserted刷新显示框
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // Removes by index. An out-of-range position throws IndexOutOfBoundsException before any
        // notification is sent.
        mData.remove(position);

        //调用notifyItemRemoved刷新显示框
        notifyItemRemoved(position);
    }

}
