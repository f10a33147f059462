/*
 * Binds each RecSocialListBean of a list the caller supplies into a row and handles two taps. The
 * join button asks the presenter to follow or unfollow and flips the row only on a "true" reply.
 * The row itself either returns the circle to the calling Activity or opens its detail. isMine and
 * fromSelectSocial decide which parts of a row show. The list is held by reference, so the
 * caller's changes show after a notify.
 */
package com.evmeto.news.socialHub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.presenter.MoreSocialListPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * The list of circles: all of them, the ones the user joined (isMyFollow 1) or created (isMine 1,
 * with their review state). A row shows avatar, name, description and heat, with a join button.
 * When picking a circle for a post (fromSelectSocial) a tap returns its aid and name under result
 * code 12335; otherwise it opens the circle.
 */
public class MoreSocialListAdapter extends RecyclerView.Adapter<MoreSocialListAdapter.MyViewHolder> {

    private int isMine;
    private int isMyFollow;
    private boolean fromSelectSocial;
    private ArrayList<RecSocialListBean> dataList;
    private int themeColor;
    private Context mContext;
    private MoreSocialListPresenterIml presenterIml;
    private SocialDataCommon socialDataCommon = new SocialDataCommon();

    public MoreSocialListAdapter(int isMine, int isMyFollow, boolean fromSelectSocial, ArrayList<RecSocialListBean> dataList,
                                 int themeColor, Context mContext, MoreSocialListPresenterIml presenterIml) {
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        this.fromSelectSocial = fromSelectSocial;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
        this.presenterIml = presenterIml;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be made before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.more_social_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RecSocialListBean bean = dataList.get(position);
        // The circle avatar wins; imageUrl is the fallback only when circleAvatar is blank.
        String imageUrl = StringUtils.isBlank(bean.circleAvatar) ? bean.imageUrl : bean.circleAvatar;
        // Pictures load only when the app's isAgreeWifiLoadPic flag is set; otherwise, or with no
        // URL, the row shows the default icon.
        if (!StringUtils.isBlank(imageUrl) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.sub_normal_icon11).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.sub_normal_icon11);
        }
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.icon);
        }
        holder.title.setText(bean.title);
        holder.description.setText(bean.description);
        // An empty countHot shows as "0热度" rather than just the suffix.
        holder.count_tv.setText((StringUtils.isEmpty(bean.countHot) ? "0" : bean.countHot) + "热度");
        // Visibility is set in both branches because holders are recycled; a row reused from
        // another state would otherwise keep its old status text or button.
        if (isMine == 1) {
            holder.status_tv.setVisibility(View.VISIBLE);
            socialDataCommon.setStatus(mContext, holder.status_tv, bean.status);
        } else {
            holder.status_tv.setVisibility(View.GONE);
        }
        if (fromSelectSocial || isMine == 1) {
            holder.join_tv.setVisibility(View.GONE);
        } else {
            holder.join_tv.setVisibility(View.VISIBLE);
            setJoinState(holder.join_tv, "1".equals(bean.isFollow));
            holder.join_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFollow is read at tap time, not bind time, so after a successful toggle
                    // the next tap goes the other way. With isFollow "1" this sends "0", and on a
                    // "true" reply it sets isFollow to "0" and shows the unjoined look.
                    final boolean joined = "1".equals(bean.isFollow);
                    presenterIml.followSocial(joined ? "0" : "1", bean.fileID, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Any other reply, and onFail, leave both the bean and the button as
                            // they were.
                            if ("true".equals(result)) {
                                bean.isFollow = joined ? "0" : "1";
                                setJoinState(holder.join_tv, !joined);
                            }
                        }

                        @Override
                        public void onFail(String result) {
                        }
                    });
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picker whose context isn't an Activity can't return a result, so it falls
                // through and opens the circle like a normal tap.
                if (fromSelectSocial && mContext instanceof Activity) {
                    Intent intent = new Intent();
                    intent.putExtra("aid", bean.fileID);
                    intent.putExtra("name", bean.title);
                    ((Activity) mContext).setResult(12335, intent);
                    ((Activity) mContext).finish();
                } else {
                    socialDataCommon.intoSocialDetail(mContext, bean.fileID);
                }
            }
        });
    }

    /**
     * Joined: theme-coloured outline and "已加入"; not joined: filled theme colour and "加入".
     */
    private void setJoinState(TextView join_tv, boolean joined) {
        // The fourth argument is 1dp only when joined, and the third is true only when not joined;
        // both dp values are converted to pixels for the screen.
        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), themeColor, !joined, joined ? DisplayUtil.dip2px(mContext, 1) : 0);
        join_tv.setBackground(drawable);
        join_tv.setText(joined ? "已加入" : "加入");
        join_tv.setTextColor(joined ? themeColor : Color.WHITE);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
        TextView count_tv;
        TextView status_tv;
        TextView join_tv;

        /**
         * Views are looked up once per holder and reused on every bind of it.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            count_tv = itemView.findViewById(R.id.count_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            join_tv = itemView.findViewById(R.id.join_tv);
        }
    }
}
