/*
 * Shows a horizontal row of user-center tabs, each with an icon, a title and a description, from a
 * list of HorizontalTabItemBean items. The constructor computes one width for all items from the
 * given width and the list size, and onBindViewHolder forces that width onto every item view. Item
 * clicks go to a listener set through setOnItemClickListener, and that listener is read at click
 * time.
 */
package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.util.DisplayUtil;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class UserHorizontalAdapter extends RecyclerView.Adapter<UserHorizontalAdapter.MyViewHolder> {

    private ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> dataList;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * The application context is cast to ThemeData so the gray-mode flag can be read when icons
     * are bound.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int parentLayoutWidth = 0;
    private int itemWidth = 0;

    /**
     * The itemWidth argument is taken as the width of the parent, and the screen width is used
     * when it is zero or negative. dataList is read here, so it must not be null at construction.
     * With exactly two items, each item gets half the width; otherwise each gets half minus 20dp.
     * For example, 1080 px with three items, and 20dp as 60 px, gives 480 px each, so the row is
     * 1440 px wide. Integer division drops the odd pixel of an odd width.
     */
    public UserHorizontalAdapter(ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> dataList, Context context, int itemWidth) {
        super();
        this.dataList = dataList;
        this.mContext = context;

        this.parentLayoutWidth = itemWidth;
        if (itemWidth <= 0) {
            this.parentLayoutWidth = ReaderApplication.getInstace().screenWidth;
        }
        if (dataList.size() == 2) {
            this.itemWidth = this.parentLayoutWidth / 2;
        } else {
            this.itemWidth = this.parentLayoutWidth / 2 - DisplayUtil.dip2px(context, 20);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_horizontal_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserHorizontalAdapter.MyViewHolder holder, final int position) {
        final ConfigBean.UserCenterSettingBean.HorizontalTabItemBean bean = dataList.get(position);

        // Overrides the width the layout was inflated with, so every item shares the width
        // computed in the constructor.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        // position and bean are captured for this binding, while the listener field is checked on
        // each click, so a listener set after binding still receives the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position, bean);
                }
            }
        });
        holder.tab_icon.setImageResource(bean.drawableIcon);
        if (themeData.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.tab_icon);
        }
        holder.tab_tv.setText(bean.name);
        holder.tab_des.setText(bean.des);
        holder.splite.setVisibility(View.GONE);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_icon)
        ImageView tab_icon;
        @BindView(R.id.tab_tv)
        TextView tab_tv;
        @BindView(R.id.tab_des)
        TextView tab_des;
        @BindView(R.id.splite)
        View splite;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, ConfigBean.UserCenterSettingBean.HorizontalTabItemBean item);
    }


}
