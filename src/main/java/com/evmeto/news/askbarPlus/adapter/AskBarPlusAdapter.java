/*
 * Fills the rows of a list of ask-bar entries and handles taps on each row and on its follow
 * button. getView inflates or reuses a row, fills its ViewHolder (bound by ButterKnife) with
 * texts, Glide-loaded images and a time-based status badge, and sets up the follow button. Entries
 * of askbarType 0 show counts and the follow button and open AskBarPlusDetailActivity. Other
 * entries hide those views and pass a field map to ActivityUtils.dealAsk. A follow tap first
 * checks login and phone binding through ReaderApplication and the "login" entry in mCache. Only
 * then does it call the AskBarFollowListener given to the constructor.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.home.model.AskBarListResponse;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * des  问吧适配器
 */

public class AskBarPlusAdapter extends BaseListViewAdapter {

    /**
     * Kept only to start OneKeyLoginCommon login or phone-binding flows; context is used for
     * inflating, resources, Glide and starting activities.
     */
    private Activity activity;
    private Context context;
    /**
     * Backing data; getCount, getItem and getView index straight into it, so it must not be null
     * once set.
     */
    private ArrayList<AskBarListResponse.ListEntity> listEntityList = new ArrayList<>();

    /**
     * Receives follow and unfollow requests; it is called without a null check, so the caller must
     * supply one.
     */
    private AskBarFollowListener askBarFollowListener;

    /**
     * The list passed in is kept as the same reference, so later changes the caller makes to it
     * show up after the next notify.
     */
    public AskBarPlusAdapter(Activity activity, Context context, AskBarFollowListener askBarFollowListener, ArrayList<AskBarListResponse.ListEntity> listEntityList, String columName) {
        super();
        this.activity = activity;
        this.context = context;
        this.askBarFollowListener = askBarFollowListener;
        this.listEntityList = listEntityList;
        this.columName = columName;
    }

    /**
     * Passed to the detail screen under the "columnFullName" key.
     */
    private String columName;
    /**
     * Fetched again on every getView call; it serves as the banner placeholder and as the banner
     * image when an entry has no image URL.
     */
    private Drawable drawable31;

    /**
     * Returns null when the cached "login" string is missing or blank, otherwise the Account
     * parsed from it; each call reads the cache again.
     */
    public Account getAccountInfo() {
        Account infoAccount = null;
        String str_account = mCache.getAsString("login");
        if (str_account != null && !str_account.trim().equals("")) {
            infoAccount = Account.objectFromData(str_account);
        }
        return infoAccount;
    }

    /**
     * Swaps in the new list and invalidates the data set, so the list view drops its current rows
     * and rebuilds them from it.
     */
    public void setDataList(ArrayList<AskBarListResponse.ListEntity> listEntityList) {
        this.listEntityList = listEntityList;
        notifyDataSetInvalidated();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; a recycled row reuses its tag holder, so every view must be reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_column_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position must be below the list size, or get throws.
        AskBarListResponse.ListEntity listEntity = listEntityList.get(position);
        viewHolder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        viewHolder.tvAskbarJob.setText(listEntity.getAuthorTitle());
        viewHolder.tvAskbarTitle.setText(listEntity.getTitle());
        // The tag view is hidden for null or blank tags, so a recycled row does not keep an old
        // tag.
        if (!StringUtils.isBlank(listEntity.getTag())) {
            viewHolder.tvAskbarTag.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarTag.setText(listEntity.getTag());
        } else {
            viewHolder.tvAskbarTag.setVisibility(View.GONE);
        }
        // Only type-0 entries show counts; each count becomes a string fed into a format resource,
        // for example interestCount 12 fills "12" into askbar_follow_count.
        if (listEntity.getAskbarType()==0){
            viewHolder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarFollowCount.setText(
                    String.format(context.getResources().getString(R.string.askbar_follow_count), listEntity.getInterestCount() + ""));
            viewHolder.tvAskbarAskCount.setText(
                    String.format(context.getResources().getString(R.string.askbar_ask_count), listEntity.getAskCount() + ""));
        }else{
            viewHolder.tvAskbarFollowCount.setVisibility(View.GONE);
            viewHolder.tvAskbarAskCount.setVisibility(View.GONE);
        }


        // The avatar URL gets an image-processing query for a 480x480 fill; a URL ending in ".gif"
        // or ".GIF" gets it without "/format,webp", and any other URL also asks for WebP.
        if (!StringUtils.isBlank(listEntity.getAuthorFace())) {
            Glide.with(context)
                    .load(listEntity.getAuthorFace() + (listEntity != null && !StringUtils.isBlank(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(viewHolder.loginHeadLeft);
            // When the inherited isOneKeyGray flag is set, a gray filter is applied to the image
            // view.
            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.loginHeadLeft);
            }
        } else {
            viewHolder.loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }
        drawable31 = context.getResources().getDrawable(R.drawable.holder_31);
        // The banner uses the same suffix rule but at 480x160, center-cropped, for example "b.jpg"
        // plus the resize query plus "/format,webp".
        if (!StringUtils.isBlank(listEntity.getImgUrl())) {
            Glide.with(context)
                    .load(listEntity.getImgUrl() + (listEntity != null && !StringUtils.isBlank(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawable31)
                    .into(viewHolder.imgAskbarImage);
            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.imgAskbarImage);
            }
        } else {
            viewHolder.imgAskbarImage.setImageDrawable(drawable31);
        }

        // Badge defaults are no icon and white text; only the not-started and running cases below
        // set an icon and a color.
        Drawable drawable = null;
        String color = "#FFFFFF";
        // publishStatus 3 marks the entry as ended no matter what the begin and end times say.
        if (listEntity.getPublishStatus() == 3) {//已经结束
            viewHolder.tvAskbarTime.setVisibility(View.GONE);
            viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            color = "#FFFFFF";
        } else {
            // The current time is formatted and parsed back with the same pattern as the begin and
            // end strings, so all three compare at one-second precision.
            Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date startTime = DateUtils.str2Date(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils.str2Date(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // If either time string fails to parse, the badge is hidden.
            if (startTime != null && endTime != null) {
                viewHolder.tvAskbarStatus.setVisibility(View.VISIBLE);
                // A status is chosen only when the end time is after the begin time.
                if (endTime.after(startTime)) {//如果结束时间大于开始时间
                    // Before the start, the countdown is still written into the hidden
                    // tvAskbarTime because the row tap later sends that text as "askbar_time".
                    if (currentTime.before(startTime)) {//未开始
                        String time = DateUtils.compressDataTimeForAskBar(currentTime, startTime);
                        viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), time));

                        viewHolder.tvAskbarTime.setVisibility(View.GONE);
                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
                        drawable = context.getResources().getDrawable(R.drawable.live_begin_icon);
                        color = "#04CCD0";
                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {//进行中
                        String time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                        viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), time));

                        viewHolder.tvAskbarTime.setVisibility(View.GONE);
                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting) + "    " + String.format(context.getResources().getString(R.string.askbar_end_time), time));

                        drawable = context.getResources().getDrawable(R.drawable.live_ing_icon);
                        color = "#2A98FF";
                    } else if (currentTime.after(endTime)) {
                        //结束
                        DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                        viewHolder.tvAskbarTime.setVisibility(View.GONE);

                        viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
                        color = "#FFFFFF";
                    }
                }
            } else {
                viewHolder.tvAskbarStatus.setVisibility(View.GONE);
            }
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; in gray mode the text color is forced back to white.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (isOneKeyGray) {
                color = "#FFFFFF";
            }
        }
        // Color, icon, background and padding are applied on every bind, which resets whatever a
        // recycled row last showed.
        viewHolder.tvAskbarStatus.setTextColor(Color.parseColor(color));
        viewHolder.tvAskbarStatus.setCompoundDrawables(drawable, null, null, null);
        viewHolder.tvAskbarStatus.setBackground(context.getResources().getDrawable(R.drawable.live_tag_round_black_bg));
        viewHolder.tvAskbarStatus.setPadding(DisplayUtil.dip2px(context, 6), DisplayUtil.dip2px(context, 2.5f), DisplayUtil.dip2px(context, 6), DisplayUtil.dip2px(context, 2.5f));


        Loger.i("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + listEntity.getIsFollow());
        // The follow button shows the followed label when isFollow is 1. Its color is dialogColor
        // when isFollow is 0, otherwise a dark-mode or light gray, and that color is used both for
        // the text and for the drawable built with 30dp and 1dp sizes.
        if (listEntity.getAskbarType()==0){
            viewHolder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskFollow.setText(listEntity.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
            int colors = listEntity.getIsFollow() == 0 ? dialogColor : ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor("#ededed");
            GradientDrawable gradientDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 30), colors, false, DisplayUtil.dip2px(context, 1));
            viewHolder.tvAskbarAskFollow.setTextColor(colors);
            viewHolder.tvAskbarAskFollow.setBackground(gradientDrawable);
        }else{
            viewHolder.tvAskbarAskFollow.setVisibility(View.GONE);
        }

        // The tag text always takes dialogColor, whatever the entry type.
        viewHolder.tvAskbarTag.setTextColor(dialogColor);


        // A separate local is needed because viewHolder is assigned more than once and so cannot
        // be captured by the anonymous listeners.
        ViewHolder holder = viewHolder;
        // The listener is set again on each bind, so the listEntity it captures always matches the
        // row's current position.
        viewHolder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0 and no mobile number must bind a
                    // phone first when the config requires it; that case opens the binding flow
                    // and sends no follow request.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(activity, context, bundle, true);
                    } else if (listEntity.getIsFollow() == 0) {
                        ToastUtils.show(context.getResources().getString(R.string.askbar_follow));
                        askBarFollowListener.askBarfollow(listEntity.getAid(), listEntity.getAuthorID(), 1);
                    } else {
                        askBarFollowListener.askBarfollow(listEntity.getAid(), listEntity.getAuthorID(), 0);
                        ToastUtils.show(context.getResources().getString(R.string.askbar_un_follow));
                    }
                } else {
                    // Users who are not logged in get the login flow, flagged with isAskBarLogin.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    new OneKeyLoginCommon(activity, context, bundle);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-0 entries open the detail screen with their title, id, share picture and
                // image URLs, using the same resize suffixes as the list.
                if (listEntity.getAskbarType()==0){
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", listEntity.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", listEntity.getAid());
                    bundle.putString("article_type", String.valueOf(102));//102-问吧plus
                    bundle.putString("columnFullName", columName);
                    bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());
                    bundle.putString("share_pic", listEntity.getSharePic());
                    bundle.putString("imageTopPathUrl", listEntity.getImgUrl() + (listEntity != null && !StringUtils.isBlank(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"));
                    bundle.putString("imageAuthorPathUrl", listEntity.getAuthorFace() + (listEntity != null && !StringUtils.isBlank(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                    intent.putExtras(bundle);
                    if (VersionJudgeUtils.API16()) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }else{
                    // Every other type goes through ActivityUtils.dealAsk with its fields turned
                    // into strings and keyed by name.
                    HashMap<String, String> thisMap = new HashMap<>();
                    thisMap.put("fileID", String.valueOf(listEntity.getAid()));
                    thisMap.put("title", String.valueOf(listEntity.getTitle()));
                    thisMap.put("abstract", String.valueOf(listEntity.getAbstractStr()));
                    thisMap.put("countDiscuss", String.valueOf(listEntity.getCountDiscuss()));
                    thisMap.put("discussClosed", String.valueOf(listEntity.getDiscussClosed()));
                    thisMap.put("countPraise", String.valueOf(listEntity.getCountPraise()));

                    Loger.i("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + thisMap);
                    ActivityUtils.dealAsk(context, thisMap);
                }


            }
        });

        return convertView;
    }


    /**
     * 供Adapter外部调用的接口
     */
    public interface AskBarFollowListener {
        /**
         * aid and authorId identify the entry; isFollow is the requested new state, 1 to follow
         * and 0 to unfollow.
         */
        void askBarfollow(int aid, int authorId, int isFollow);
    }

    /**
     * Built once per inflated row and stored as its tag; ButterKnife.bind runs the generated
     * binding that fills these fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @BindView(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @BindView(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @BindView(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @BindView(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @BindView(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @BindView(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;
        @BindView(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @BindView(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 用来缓存 Acache
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

}
