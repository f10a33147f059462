/*
 * Binds ListView rows to the topic list stored in the caller's hashData map and reuses rows
 * through a ViewHolder. getList re-reads the map on each call, so the row count and contents
 * follow whatever the screen last put there. Each bind takes the follow labels from the config
 * entry, falling back to built-in words when that entry is absent or blank. It also applies the
 * global picture and grey flags from ReaderApplication and wires two click handlers. The adapter
 * never changes a bean itself: follow taps report the wanted state to the listener, and the caller
 * must update isFollow and refresh.
 */
package com.evmeto.news.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of topics of a topic column (or of the user's followed topics). It reads the topics
 * and their config from hashData ("topiclist", "topicconfig") on every bind, so the screen only
 * updates that map and calls notifyDataSetChanged. A row shows picture, title, description and
 * follower count, with a follow button when a TopicFollowListener is given. A tap opens the topic,
 * or, when choosing a topic (selectTopicList), hands it to the SelectItemListener.
 */
public class TopicColumnListAdapter extends BaseAdapter {

    /**
     * followType is the target state: 1 when the topic is not yet followed and 0 when it is
     * (isFollow == 1), as computed in the follow click handler.
     */
    public interface TopicFollowListener {
        void topicfollow(int topicID, int followType);
    }

    /**
     * Used only in selection mode. It receives the tapped topic's id and raw title, without the #
     * marks.
     */
    public interface SelectItemListener {
        void selectItemListener(int topicID, String topicName);
    }

    private Column currentColumn;
    /**
     * When true, the follow button is hidden, the row matching selectTopicID is highlighted, and
     * taps go to selectItemListener when one is set.
     */
    private boolean selectTopicList;
    /**
     * Compared with the int topicID after widening to long, so a topic matches when the numbers
     * are equal.
     */
    private long selectTopicID;
    private Activity activity;
    private Context mContext;
    /**
     * When null, the follow button is hidden on every row.
     */
    private TopicFollowListener topicFollowListener;
    /**
     * Owned and updated by the caller. It is read on every getCount, getItem and getView call and
     * never copied.
     */
    private HashMap<String, Object> hashData;
    private String columnName;
    private int topicDetailType;
    private SelectItemListener selectItemListener;

    public TopicColumnListAdapter(Column currentColumn, boolean selectTopicList, long selectTopicID, Activity activity, Context mContext,
                                  TopicFollowListener topicFollowListener, HashMap<String, Object> hashData, String columnName, int topicDetailType) {
        this.currentColumn = currentColumn;
        this.selectTopicList = selectTopicList;
        this.selectTopicID = selectTopicID;
        this.activity = activity;
        this.mContext = mContext;
        this.topicFollowListener = topicFollowListener;
        this.hashData = hashData;
        this.columnName = columnName;
        this.topicDetailType = topicDetailType;
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    /**
     * Returns the stored list itself. When the map is null, the key is absent or the value is not
     * an ArrayList, it returns a fresh empty list, so getCount is 0 in those cases.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<TopicListBean.ListBean> getList() {
        Object list = hashData == null ? null : hashData.get("topiclist");
        return list instanceof ArrayList ? (ArrayList<TopicListBean.ListBean>) list : new ArrayList<TopicListBean.ListBean>();
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the same list as getCount, so an out-of-range position throws.
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and later reused. Every branch below sets each view again so that
        // a reused row shows no leftovers.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.topic_column_list_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicListBean.ListBean bean = getList().get(position);
        // hashData is non-null here, since a null map makes getCount 0 and no row gets bound.
        Object config = hashData.get("topicconfig");
        // Any value under "topicconfig" that is not a ConfigBean counts as missing, so both labels
        // use the defaults.
        TopicListBean.ConfigBean configBean = config instanceof TopicListBean.ConfigBean ? (TopicListBean.ConfigBean) config : null;
        String attention = configBean == null || StringUtils.isBlank(configBean.getAttention()) ? "关注" : configBean.getAttention();
        String hasAttention = configBean == null || StringUtils.isBlank(configBean.getHasAttention()) ? "已关注" : configBean.getHasAttention();

        // The picture loads only when the URL is not blank and isAgreeWifiLoadPic is set.
        // Otherwise the placeholder is set explicitly, which also clears an image left on a reused
        // row.
        if (!StringUtils.isBlank(bean.getImgUrl()) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(mContext).load(bean.getImgUrl()).placeholder(R.drawable.holder_11).centerCrop().into(holder.topic_img);
        } else {
            holder.topic_img.setImageResource(R.drawable.holder_11);
        }
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.topic_img);
        }
        // A title "News" shows as "#News#".
        holder.topic_title.setText("#" + bean.getTitle() + "#");
        // when choosing a topic, the one chosen before shows in the theme colour
        holder.topic_title.setTextColor(selectTopicList && selectTopicID == bean.getTopicID()
                ? ReaderApplication.getInstace().dialogColor : Color.parseColor("#333333"));
        holder.topic_des.setText(bean.getDescription());
        // For interestCount 120 and an attention label L, the text is "120人L".
        holder.topic_count.setText(bean.getInterestCount() + "人" + attention);

        if (topicFollowListener == null || selectTopicList) {
            holder.topic_follow.setVisibility(View.GONE);
        } else {
            holder.topic_follow.setVisibility(View.VISIBLE);
            int themeColor = ReaderApplication.getInstace().dialogColor;
            // Only isFollow == 1 counts as followed; 0 or any other value shows the follow label.
            boolean followed = bean.getIsFollow() == 1;
            holder.topic_follow.setText(followed ? hasAttention : attention);
            holder.topic_follow.setTextColor(followed ? themeColor : Color.WHITE);
            // Corners are 2dp and the colour is the theme colour. The third argument is true only
            // for rows not yet followed, and the last is 1dp for followed rows and 0 for the rest.
            holder.topic_follow.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), themeColor, !followed,
                    followed ? DisplayUtil.dip2px(mContext, 1) : 0));
            holder.topic_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without login the listener is never called, and only a toast appears.
                    if (!ReaderApplication.getInstace().isLogins) {
                        ToastUtils.show("请先登录");
                        return;
                    }
                    topicFollowListener.topicfollow(bean.getTopicID(), bean.getIsFollow() == 1 ? 0 : 1);
                }
            });
        }
        // The listener is set on every bind so it captures this row's bean rather than one from an
        // earlier use of the reused view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode without a selectItemListener, the tap falls through and opens
                // the topic page.
                if (selectTopicList && selectItemListener != null) {
                    selectItemListener.selectItemListener(bean.getTopicID(), bean.getTitle());
                    return;
                }
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("news_id", bean.getTopicID());
                extras.putString("news_title", bean.getTitle());
                extras.putString("columnFullName", columnName);
                extras.putString("imageTopPathUrl", bean.getImgUrl());
                extras.putInt("topicDetailType", topicDetailType);
                // The column extra is added only when one was given, so the detail page may
                // receive no "column".
                if (currentColumn != null) {
                    extras.putSerializable("column", currentColumn);
                }
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the five child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView topic_img;
        TextView topic_title;
        TextView topic_des;
        TextView topic_count;
        TextView topic_follow;

        ViewHolder(View view) {
            topic_img = view.findViewById(R.id.topic_img);
            topic_title = view.findViewById(R.id.topic_title);
            topic_des = view.findViewById(R.id.topic_des);
            topic_count = view.findViewById(R.id.topic_count);
            topic_follow = view.findViewById(R.id.topic_follow);
        }
    }
}
