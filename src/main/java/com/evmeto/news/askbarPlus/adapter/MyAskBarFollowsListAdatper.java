/*
 * Feeds a ListView with the user's followed ask-bar entries. getView inflates or recycles a row
 * and fills in the author, title and images. It also sets a status badge and countdown, derived
 * from the entry's begin and end times against the current clock, and the follow label. It then
 * sets a click listener that opens AskBarPlusDetailActivity with the entry's id, title, shown time
 * and resized image URLs. The list passed to the constructor is used directly for count and item
 * lookups. When the inherited isOneKeyGray flag is set, images, badge and follow text are drawn in
 * grey.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.evmeto.news.askbarPlus.bean.MyAskBarFollowsBean;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.Date;
import java.util.List;

/**
 * 我的问吧-关注问吧列表
 * <p/>
 */
public class MyAskBarFollowsListAdatper extends BaseListViewAdapter {

    private Activity activity;
    private Context context;
    private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private Drawable drawable31;

    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanLis) {
        super();
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.context = context;
        // The list is kept by reference, not copied, so the caller's changes appear once the list
        // is redrawn; a null list makes getCount throw.
        myAskBarFollowsBeanList = myAskBarFollowsBeanLis;
    }

    @Override
    public int getCount() {

        return myAskBarFollowsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return myAskBarFollowsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // kept in the tag; otherwise the holder comes from the recycled row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_followslist_item, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyAskBarFollowsBean.ListEntity listEntity = myAskBarFollowsBeanList.get(position);
        viewHolder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        viewHolder.tvAskbarJob.setText(listEntity.getAuthorDesc());
        viewHolder.tvAskbarTitle.setText(listEntity.getTitle());

        // With a blank face URL nothing is loaded, so a recycled row keeps the previous entry's
        // avatar.
        if (!StringUtils.isBlank(listEntity.getAuthorFace())) {
            Glide.with(context).load(listEntity.getAuthorFace())
                    .placeholder(R.drawable.sub_normal_icon11).into(viewHolder.loginHeadLeft);
            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.loginHeadLeft);
            }
        }
        // Fetched on every call and stored in the field; it serves both as the Glide placeholder
        // and as the image shown when there is no URL.
        drawable31 = context.getResources().getDrawable(R.drawable.holder_31);
        if (!StringUtils.isBlank(listEntity.getImgUrl())) {

            Glide.with(context).load(listEntity.getImgUrl()).centerCrop().placeholder(drawable31).into(viewHolder.imgAskbarImage);

            if (isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.imgAskbarImage);
            }
        } else {
            viewHolder.imgAskbarImage.setImageDrawable(drawable31);
        }


        // The current time goes through the same string pattern as the entry's begin and end times
        // before the three Dates are compared.
        String now = DateUtils.getCurrentTime();
        Date currentTime = DateUtils.str2Date(now, "yyyy-MM-dd HH:mm:ss");
        Date startTime = DateUtils.str2Date(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.str2Date(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The status and time views are only updated when both times parse and the end is after
        // the start. Otherwise they are cleared.
        if (startTime != null && endTime != null && endTime.after(startTime)) {
            // Example: start 10:00, end 12:00. At 09:30 the row shows the pre-start badge and a
            // countdown to 10:00. At 11:00 it shows the running badge and the time left until
            // 12:00. At 12:30 it shows the ended badge with the time view hidden. At exactly 10:00
            // or 12:00 no branch matches, and the views keep what they last showed.
            if (currentTime.before(startTime)) {
                //当前时间小于开始时间，则为即将开始
                String timeOffset = DateUtils.compressDataTimeForAskBar(currentTime, startTime);
                viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), timeOffset));
                viewHolder.tvAskbarTime.setVisibility(View.VISIBLE);
                viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                String timeOffset = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), timeOffset));
                viewHolder.tvAskbarTime.setVisibility(View.VISIBLE);
                viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
            } else if (currentTime.after(endTime)) {
                DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                // INVISIBLE rather than GONE, so the hidden time view still takes its space in the
                // layout.
                viewHolder.tvAskbarTime.setVisibility(View.INVISIBLE);
                viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            }
        } else {
            viewHolder.tvAskbarTime.setText("");
            viewHolder.tvAskbarTime.setVisibility(View.INVISIBLE);
            // Resource id 0 removes the badge background.
            viewHolder.tvAskbarStatus.setBackgroundResource(0);
            viewHolder.tvAskbarStatus.setText("");
        }
        Loger.i("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + listEntity.getIsFollow());
        // isFollow 1 shows the followed text; any other value, including 0, shows the follow text.
        viewHolder.tvAskbarAskFollow.setText(listEntity.getIsFollow() == 1 ? context.getResources()
                .getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        viewHolder.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
        // Grey mode replaces the status badge background set above with a grey rounded rectangle,
        // in the cleared state as well.
        if (isOneKeyGray) {
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
            gd.setCornerRadius(4);
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            viewHolder.tvAskbarStatus.setBackgroundDrawable(gd);
            viewHolder.tvAskbarAskFollow.setTextColor(context.getResources()
                    .getColor(R.color.one_key_grey));
        } else {
            viewHolder.tvAskbarAskFollow.setTextColor(context.getResources()
                    .getColor(R.color.colorPrimary));
        }

        // Final copy so the listener can read this row's time text when clicked.
        final ViewHolder holder = viewHolder;
        // A new listener replaces the old one on each bind, so a recycled row opens the entry it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", listEntity.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", listEntity.getAid());
                    // Article type 102 and isAskPlus 1 are sent for every entry of this list.
                    bundle.putString("article_type", String.valueOf(102));
                    // Sends the countdown text as displayed at click time; it is empty for the
                    // cleared state.
                    bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());
                    // Appends an image-processing query to the top image URL: a 480x160 fill
                    // resize, plus conversion to webp unless the URL ends in .gif or .GIF. For
                    // example, a.jpg gets the webp suffix and a.gif does not.
                    bundle.putString("imageTopPathUrl", listEntity.getImgUrl() + (listEntity != null && !StringUtils.isBlank(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"));
                    // Same rule for the author face, at 480x480.
                    bundle.putString("imageAuthorPathUrl", listEntity.getAuthorFace() + (listEntity != null && !StringUtils.isBlank(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));

                    intent.putExtras(bundle);
                    if (VersionJudgeUtils.API16()) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }

            }
        });


        return convertView;


    }

    /**
     * Holds the row's views, so they are looked up once per inflated row instead of on every bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_askbar_author_name)
        TypefaceTextView tvAskbarAuthorName;
        @BindView(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @BindView(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;
        @BindView(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @BindView(R.id.tv_askbar_status)
        TypefaceTextView tvAskbarStatus;
        @BindView(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @BindView(R.id.tv_askbar_title)
        TypefaceTextView tvAskbarTitle;
        @BindView(R.id.tv_askbar_ask_follow)
        TypefaceTextView tvAskbarAskFollow;

        ViewHolder(View view) {
            // Fills the @BindView fields from the row through the generated
            // ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
