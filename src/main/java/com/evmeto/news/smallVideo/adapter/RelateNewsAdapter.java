/*
 * Shows related items as news-style rows and opens the matching screen when a row is tapped.
 * onBindViewHolder fills each row from a SmallRelatedVideoBean. A row gets its title, source, a
 * relative publish time from getTime, dark-mode colours, and a thumbnail whose side and text width
 * follow the app config. The click listener branches on the item's articleType to ActivityUtils
 * helpers, a SmallVideoListPlayerActivity intent or an AudioDialogActivity intent. The constructor
 * reads the screen size once and keeps the list by reference, so changes to the list show only
 * after the caller notifies the adapter.
 */
package com.evmeto.news.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RelateNewsAdapter extends RecyclerView.Adapter<RelateNewsAdapter.MyViewHolder> {
    Context mContext;

    /**
     * On ordinary-article clicks this is parsed as an integer; an empty string is sent as "0".
     */
    String columnID;

    /**
     * Screen width and height in pixels, captured once and used to size the abstract area of each
     * row.
     */
    private Point mScreenPoint = new Point();
    /**
     * Reloaded from resources on each bind and used as both the loading and the error image.
     */
    Drawable drawable43;

    List<SmallRelatedVideoBean> mVideoRelatedListBeanItems;
    HashMap<String, String> dataMap;


    public RelateNewsAdapter(Context mContext, List<SmallRelatedVideoBean> mVideoRelatedListBeanItems,
                             HashMap<String, String> dataMap,String columnID) {
        this.mContext = mContext;

        this.mVideoRelatedListBeanItems = mVideoRelatedListBeanItems;
        this.dataMap = dataMap;
        this.columnID = columnID;

        // Read only in the constructor, so a later rotation does not update mScreenPoint.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's XML layout_* attributes.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.relate_news_item, null);//本页条目
        return new MyViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position is the index at bind time; the click listener below also captures it.
        SmallRelatedVideoBean smallRelatedVideoBean = mVideoRelatedListBeanItems.get(position);
        //标题
        String title = smallRelatedVideoBean.getTitle();
        holder.tv_news_item_title.setText(title);

        /**
         * 时间格式化
         */
        String publishTimeStr = smallRelatedVideoBean.getPublishTime();
        // Dereferences configBean.NewsListSetting, so the config must be loaded before any row
        // binds.
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String subPublishTimeStr;
        if (publishTimeStr == null || publishTimeStr.equals("")) {
        } else {
            // Strings containing T and ending in Z go through getFormatTime; all others go through
            // getFormatTime3.
            if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
                subPublishTimeStr = DateUtils.getFormatTime(
                        publishTimeStr, unifyPatternFormat);
            } else {
                subPublishTimeStr = DateUtils.getFormatTime3(
                        publishTimeStr, unifyPatternFormat);
            }


        }
        /**
         * 显示发布时间并格式化
         */
        holder.tv_news_item_publish_time.setText(getTime(smallRelatedVideoBean.getPublishTime()));
        // The shown text is getTime's relative label, which is empty when parsing fails. Grey is
        // set first, and the dark-mode block below overrides it.
        holder.tv_news_item_publish_time.setTextColor(mContext.getResources().getColor(R.color.gray_999999));

        //设置夜间
        if (ReaderApplication.getInstace().isDarkMode) {
            //设置条目的背景色
            holder.news_item_sub_home_include_nomal_one.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_dark));//条目大背景
            holder.tv_news_item_title.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));//设置标题的白天黑夜

            holder.tvSource.setTextColor(mContext.getResources().getColor(R.color.item_tag_color_dark));//设置源
            holder.tv_news_item_publish_time.setTextColor(mContext.getResources().getColor(R.color.item_tag_color_dark));//设置发布时间
            holder.bottom_splite_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_divider_color_dark));//设置底部的灰色滑线
        }

        //刚开始都不显示

        holder.tv_news_item_type.setVisibility(View.GONE);

        String source = smallRelatedVideoBean.getSource();
        holder.tvSource.setText(source);

        // Runs after the dark-mode block, so the source text ends up grey in both modes.
        holder.tvSource.setTextColor(mContext.getResources().getColor(R.color.gray_999999));

        // Visible even when getTime returned an empty string.
        holder.tv_news_item_publish_time.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams abstractParams = holder.abstract_layout.getLayoutParams();
        // Full screen width by default; the right-image branch narrows it below.
        abstractParams.width = mScreenPoint.x;
        holder.abstract_layout.setLayoutParams(abstractParams);

        // The source is hidden when it is null or empty.
        if(!TextUtils.isEmpty(source)){
            holder.tvSource.setVisibility(View.VISIBLE);
        }else{
            holder.tvSource.setVisibility(View.GONE);
        }

        drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);


        // The value "0" selects the left-image layout and any other value selects the right one; a
        // null value throws on equals.
        boolean newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");


        if (newListImageIsLeft) { //展示的是左侧的大图
            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);

            // Glide loads pic1 cropped to the view without a fade, showing drawable43 while
            // loading and on failure.
            Glide.with(mContext)
                    .load(smallRelatedVideoBean.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(drawable43)
                    .error(drawable43)
                    .into(holder.sa_img_news_image_rou);

        } else { //展示的是右侧的图片
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);


            Glide.with(mContext)
                    .load(smallRelatedVideoBean.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(drawable43)
                    .error(drawable43)
                    .into(holder.sa_img_news_image_right_rou);

            ViewGroup.LayoutParams params = holder.abstract_layout.getLayoutParams();
            // Narrows the abstract area by 18dp, converted to pixels through DisplayUtil, to leave
            // room for the right image.
            params.width = mScreenPoint.x - DisplayUtil.dip2px(mContext, 18f);
            holder.abstract_layout.setLayoutParams(params);

        }

        //没有缩略图 原生使用的就是文字的列表的样式
        if (StringUtils.isBlank(smallRelatedVideoBean.getPic1())) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        }

        /**
         *点击条目的各种类型的跳转
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured bind-time index rather than the holder's current position, so
                // a row moved without rebinding opens the item at its old index.
                int adapterPosition = position;
                Log.e("adapterPosition", mVideoRelatedListBeanItems.get(adapterPosition).getArticleType() + "====================>" + adapterPosition);
                SmallRelatedVideoBean smallRelatedVideoBean = mVideoRelatedListBeanItems.get(adapterPosition);
                int headerType = mVideoRelatedListBeanItems.get(adapterPosition).getArticleType();
                // articleType picks the target. The values are 0 article, 1 image set, 2 video, 3
                // special topic, 4 and 8 ad, 6 live, 7 generic item, 20 activity, 21 small video
                // and 22 audio. Any other value, such as 5, does nothing.
                if (headerType == 0) { //普通的文章类型

                    // An empty columnID is sent as "0". Otherwise Integer.parseInt round-trips it,
                    // so "012" becomes "12", and a non-numeric value throws NumberFormatException.
                    ActivityUtils.dealItemClick(mContext, "title", "" + mVideoRelatedListBeanItems.get(adapterPosition).getRelId(), columnID.equals("") ? "0" : "" + Integer.parseInt(columnID), mVideoRelatedListBeanItems.get(adapterPosition).getPic1());

                } else if (headerType == 2) {  //视频新闻列表点击后跳转到视频详情页
                    ActivityUtils.dealVideoItemClick(mContext, smallRelatedVideoBean);
                } else if (headerType == 1) {
                    //1. 组图
                    ActivityUtils.dealImageItemClick(mContext, smallRelatedVideoBean);
                } else if (headerType == 3) {
                    //3. 专题
                    ActivityUtils.dealSpecial(mContext, smallRelatedVideoBean);
                } else if (headerType == 4) {
                    //4. 广告
                    ActivityUtils.dealAdItemClick(mContext, smallRelatedVideoBean);
                } else if (headerType == 6) {
                    //6 直播
                    ActivityUtils.dealLive(mContext, smallRelatedVideoBean);
                } else if (headerType == 7) {
                    ActivityUtils.dealItemClick(mContext, smallRelatedVideoBean);
                } else if (headerType == 8) {
                    //8 广告位
                    ActivityUtils.dealAdItemClick(mContext, smallRelatedVideoBean);
                } else if (headerType == 20) {
                    //20 活动
                    String activityFileID = smallRelatedVideoBean.getRelId() + "";
                    // Only articleType 20 reaches this branch, so this is always "20", and
                    // Integer.valueOf below turns it back into 20.
                    String activeListType = smallRelatedVideoBean.getArticleType() + "";
                    String fileID = smallRelatedVideoBean.fileID;
                    // Passes fileID from the bean, the related ID as the activity ID, "0" and an
                    // empty string as fixed arguments, pic1, and null.
                    ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityFileID, "0" + "", "", smallRelatedVideoBean.getPic1(), null);

                } else if (headerType == 21) {
                    // 小视频关联的视频

                    Intent intent3 = new Intent(mContext, SmallVideoListPlayerActivity.class);

                    Bundle bundle3 = new Bundle();
                    // Builds a one-element list whose map carries the thumbnail and the related ID
                    // as fileID. The player starts at index 0 of that list, with aid set to the
                    // same related ID.
                    ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
                    HashMap<String, String> view1PagerList1 = new HashMap<>();
                    dataLists.add(view1PagerList1);

                    dataLists.get(0).put("videoImgUrl", smallRelatedVideoBean.getPic1());
                    dataLists.get(0).put("fileID", smallRelatedVideoBean.getRelId() + "");
                    bundle3.putSerializable("dataMapList", dataLists);
                    bundle3.putInt("currentPostion", 0);
                    bundle3.putString("aid", smallRelatedVideoBean.getRelId() + "");
                    bundle3.putString("columnID", smallRelatedVideoBean.getColumnID() + "");
                    intent3.putExtras(bundle3);
                    // No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity for
                    // startActivity to succeed.
                    mContext.startActivity(intent3);

                } else if (22 == headerType) {
                    //音频
                    Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);

                    Bundle bundleArgs = new Bundle();
                    bundleArgs.putBoolean("isLinkInto", true);
                    bundleArgs.putString("columnID", smallRelatedVideoBean.getColumnID() + "");
                    // The audio screen receives the related ID as an int, while the other branches
                    // pass IDs as strings.
                    bundleArgs.putInt("playingID", smallRelatedVideoBean.getRelId());

                    bundleArgs.putBoolean("showLoading", true);
                    tuiIntent.putExtras(bundleArgs);
                    mContext.startActivity(tuiIntent);
                }
            }
        });
    }

    /**
     * Turns a "yyyy-MM-dd HH:m:s" timestamp into the relative label from DateUtils.compressData,
     * measured from now. A label in days over 7 is replaced by the start time as "MM-dd HH:mm".
     * For example, a 10-day label gives 10 > 7 and switches to the date form, while a 7-day label
     * is kept.
     */
    private String getTime(String createdTime) {
        String tempTime = "";
        try {
            // When parsing, the single letters m and s still accept two-digit minutes and seconds;
            // a null createdTime throws and is caught below.
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date start = sp.parse(createdTime);
            long end = new Date().getTime();

            // Current time goes first and the parsed start time second.
            tempTime = DateUtils.compressData(end, start.getTime());

            if (tempTime != null && tempTime.contains("天前")) {
                // Parses the text before the first 天 as the day count; a non-numeric prefix throws
                // and leaves the label unchanged.
                int i = Integer.parseInt(String.valueOf(tempTime.substring(0, tempTime.indexOf("天"))).trim());
                if (i > 7) {
                    SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                    tempTime = sf.format(start);
                }
            }

        } catch (Exception e) {
            // After a failure the method returns whatever tempTime held: empty if the date parse
            // failed, or the relative label if only the day count failed.
            e.printStackTrace();
        }
        return tempTime;
    }

    @Override
    public int getItemCount() {

        // Throws NullPointerException if the constructor was given a null list.
        return mVideoRelatedListBeanItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;

        @BindView(R.id.tv_news_item_type)
        ImageView tv_news_item_type;

        @BindView(R.id.sa_img_news_image_rou)
        ImageView sa_img_news_image_rou;

        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView sa_img_news_image_right_rou;

        @BindView(R.id.tv_news_item_title)
        TextView tv_news_item_title;

        @BindView(R.id.tv_source)
        TypefaceTextViewInCircle tvSource;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tv_news_item_publish_time;

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;

        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;

        @BindView(R.id.include_news_list_item_include_nomal)
        LinearLayout news_item_sub_home_include_nomal_one;

        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
