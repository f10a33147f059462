/*
 * Binds the recommended circles into small cards and opens a circle's detail through
 * SocialDataCommon on tap. The list can be swapped with setDataList, and items are read by
 * position on each bind.
 */
package com.evmeto.news.socialHub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * The horizontal strip of recommended circles above the circle posts. Each card shows the
 * circle's avatar and name; tapping it opens the circle.
 */
public class RecSocialListAdapter extends RecyclerView.Adapter<RecSocialListAdapter.MyViewHolder> {

    private ArrayList<RecSocialListBean> dataList;
    private int themeColor;
    private Context mContext;
    private SocialDataCommon socialDataCommon = new SocialDataCommon();

    public RecSocialListAdapter(ArrayList<RecSocialListBean> dataList, int themeColor, Context mContext) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference; the adapter sends no change notice, so the caller must call
     * notifyDataSetChanged or the old cards stay on screen.
     */
    public void setDataList(ArrayList<RecSocialListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list gives no cards.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rec_social_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RecSocialListBean bean = dataList.get(position);
        // Same avatar choice as the full circle list: circleAvatar first, imageUrl when it is
        // blank.
        String imageUrl = StringUtils.isBlank(bean.circleAvatar) ? bean.imageUrl : bean.circleAvatar;
        // Without the app's isAgreeWifiLoadPic flag or a URL, the default icon is set directly,
        // which also replaces any picture left in a recycled card.
        if (!StringUtils.isBlank(imageUrl) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.sub_normal_icon11).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.sub_normal_icon11);
        }
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.icon);
        }
        holder.title.setText(bean.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured on each bind, so a recycled card opens the circle it now
                // shows.
                socialDataCommon.intoSocialDetail(mContext, bean.fileID);
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        /**
         * Both views are found once per card.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
