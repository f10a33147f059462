package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.home.ui.HomeLeftBean;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.util.DisplayUtil;

import java.util.ArrayList;

/**
 * List adapter for the user-center drawer entries; each row shows an icon, a name and a red dot
 * for pending interaction replies.
 */
public class UserCenterAdapter extends BaseAdapter {
    private Context context;

    private AccountBaseInfo.InteractionEntity InteractDotData;

    static class ViewHolder {
        @BindView(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @BindView(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @BindView(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @BindView(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ArrayList<HomeLeftBean> homeTabBeanArrayList = new ArrayList<>();

    public UserCenterAdapter(Activity activity, Context context, ArrayList<HomeLeftBean> homeTabBeanArrayList) {
        this.activity = activity;
        this.context = context;
        this.homeTabBeanArrayList = homeTabBeanArrayList;
    }

    private Activity activity;

    @Override
    public int getCount() {
        // A null list counts as empty.
        return homeTabBeanArrayList == null ? 0 : homeTabBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeTabBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCenterAdapter.ViewHolder viewHolder;


        // A recycled view without a ViewHolder tag is treated like no view and reinflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new UserCenterAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (UserCenterAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources()
                .getDrawable(homeTabBeanArrayList.get(position).getLeftIcon()));

        //user_center_list_icon_size
        ViewGroup.LayoutParams layoutParamsSubColumn = viewHolder.userCenterLeftIv.getLayoutParams();
        // Forces the icon square: width is the configured size converted from dp to pixels, and
        // height copies it.
        layoutParamsSubColumn.width = DisplayUtil.dip2px(context, ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
        layoutParamsSubColumn.height = layoutParamsSubColumn.width;
        viewHolder.userCenterLeftIv.setLayoutParams(layoutParamsSubColumn);

        viewHolder.userCenterMiddleTv.setText(homeTabBeanArrayList.get(position).getLeftName());
        // The dot applies when any reply flag equals 1 or the unread count is at least 1; it is
        // shown only on the row whose name matches navigation_left_active.
        if (InteractDotData != null && (InteractDotData.getTipoffReply() == 1
                || InteractDotData.getPoliticsReply() == 1
                || InteractDotData.getUnRedMsgReply() >= 1
                || InteractDotData.getCommentReply() == 1 )
        ) {
            if (homeTabBeanArrayList.get(position).getLeftName()
                    .equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides the dot when nothing is pending, so a recycled row does not keep a dot from an
            // earlier bind.
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the interaction state and redraws every row; passing null hides all dots.
     */
    public void setShowInteractDot(AccountBaseInfo.InteractionEntity data) {
        InteractDotData = data;
        notifyDataSetChanged();
    }
}
