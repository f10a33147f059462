/*
 * Fills a list of a user's topic comments or received likes, one row per MyTopicCommentBean. The
 * page type given at construction picks which bean fields feed the row texts. App-wide flags from
 * ReaderApplication pick the layout, the dark-mode background, the time style and gray rendering.
 * The list can be replaced or appended, and each change is followed by a full refresh. Tapping the
 * topic block opens the topic detail screen, and tapping the rest of the row opens the discussion
 * detail screen; both are built from the bound bean.
 */
package com.evmeto.news.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.topicPlus.bean.MyTopicCommentBean;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class MyTopicCommentAndLikeListAdapter extends RecyclerView.Adapter<MyTopicCommentAndLikeListAdapter.MyViewHolder> {


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private ArrayList<MyTopicCommentBean> dataList;
    private int themeColor;
    /**
     * 0 selects the comments branches in onBindViewHolder and any other value the likes branches,
     * but only 1 also sets the title label.
     */
    private int page_type = 0;
    SocialDataCommon socialDataCommon;


    public MyTopicCommentAndLikeListAdapter(int page_type,
                                            ArrayList<MyTopicCommentBean> dataList, int themeColor, Context mContext) {
        this.page_type = page_type;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
    }

    /**
     * Keeps the given list object itself as the backing list. A null list gives zero rows through
     * getItemCount.
     */
    public void setDataList(ArrayList<MyTopicCommentBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the backing list object, which is the list last given to the constructor or
     * setDataList, then redraws every row rather than only the new ones.
     */
    public void addDataList(ArrayList<MyTopicCommentBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_user_header)
        ImageView comment_user_header;
        @BindView(R.id.topic_icon)
        ImageView topic_icon;
        @BindView(R.id.comment_user_name)
        TextView comment_user_name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.me_comment_content)
        TextView me_comment_content;
        @BindView(R.id.topic_layout)
        LinearLayout topic_layout;
        @BindView(R.id.topic_content)
        TextView topic_content;
        @BindView(R.id.replace_title)
        TextView replace_title;


        public MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by the olderVersion flag each time a holder is created, and both
        // layouts must carry the ids bound in MyViewHolder.
        View inflate = LayoutInflater.from(mContext).inflate(
                ReaderApplication.getInstace().olderVersion ? R.layout.my_topic_comment_like_list_item_layout_older : R.layout.my_topic_comment_like_list_item_layout,
                parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        MyTopicCommentBean myTopicCommentBean = dataList.get(position);
        if (myTopicCommentBean != null) {


            // The topic block background is rebuilt on every bind from a 4dp size converted to
            // pixels and a white shade that follows the current dark-mode flag.
            GradientDrawable shapeBgColor2 = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light), true, 0);
            holder.topic_layout.setBackground(shapeBgColor2);

            String time = "";
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;//统一时间格式：true为统一，false为全部使用相对时间
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            time = myTopicCommentBean.createTime;
            // A null or empty createTime leaves the time text empty. Otherwise, with the unified
            // format on, a value containing 'T' and ending in 'Z' goes through getFormatTime and
            // any other value goes through getFormatTime3, both with the configured pattern. With
            // the unified format off, the value becomes relative time.
            if (time != null && !time.equals("")) {
                if (isUnifyPublishTimeFormat) {
                    if (time.contains("T") && time.endsWith("Z")) {
                        time = DateUtils.getFormatTime(time, unifyPatternFormat);
                    } else {
                        time = DateUtils.getFormatTime3(time, unifyPatternFormat);
                    }
                } else {
                    time = DateUtils.transRelativeTime(time);//转成相对时间
                }
            }
            holder.time.setText(time);


            // Other page types keep the label text from the layout.
            if (page_type == 1) {
                holder.replace_title.setText("赞了你的评论:");
            }
            // The comments page shows commentUserName and the likes page shows praiseUserName.
            holder.comment_user_name.setText("" + (page_type == 0 ? myTopicCommentBean.commentUserName : myTopicCommentBean.praiseUserName));

            // On the comments page comment_content shows selfContent and me_comment_content shows
            // commentContent. On the likes page comment_content is hidden and me_comment_content
            // shows selfContent.
            if (page_type == 0) {
                holder.comment_content.setVisibility(View.VISIBLE);
                holder.comment_content.setText("" + myTopicCommentBean.selfContent);
            } else {
                holder.comment_content.setVisibility(View.GONE);
            }

            holder.me_comment_content.setText("" + (page_type == 0 ? myTopicCommentBean.commentContent : myTopicCommentBean.selfContent));
            holder.topic_content.setText("" + myTopicCommentBean.topicTitle);

            Glide.with(mContext).load(myTopicCommentBean.avatar).placeholder(R.drawable.sub_normal_icon11).centerCrop().into(holder.comment_user_header);


            // Both images get the grayscale filter only while isOneKeyGray is set.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.comment_user_header);
                ColorFilterUtils.setImageView2Gray(holder.topic_icon);
            }

            // Listeners are reassigned on each bind, so a reused holder opens the bean bound now.
            // The topic screen gets topicID as news_id, columnID only when it is non-empty, and
            // detail type 2.
            holder.topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, TopicDetailActivity.class);
                    bundle.putInt("news_id", myTopicCommentBean.topicID);
                    if (!StringUtils.isEmpty(myTopicCommentBean.columnID)) {
                        bundle.putString("cid", myTopicCommentBean.columnID);
                    }

                    bundle.putInt("topicDetailType", 2);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The discussion screen receives topicID as text, the discussion id, the topic
                    // title, one fixed label for both title keys, and a flag marking entry from
                    // topic detail.
                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putString("topicTitle", myTopicCommentBean.topicTitle);
                    bundle.putString("topicID", myTopicCommentBean.topicID + "");
                    bundle.putInt("discussID", myTopicCommentBean.discussID);
                    bundle.putString("newsTitle", "话题");
                    bundle.putString("columnFullName", "话题");
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }

    }


    /**
     * 点击事件的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
