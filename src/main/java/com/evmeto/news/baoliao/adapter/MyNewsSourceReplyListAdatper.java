/*
 * Supplies a list view with one row per reply record from a user's submitted tips, all built from
 * the single layout item_sub_baolaio_nomal. getView reuses a row when its tag holds a ViewHolder
 * and fills in the title and the formatted creation time. It then chooses a status label and an
 * outlined badge from the record's reply and review status codes. Each row gets an OnItemClick
 * that opens BaoLiaoActivity for records with review status 3 and hands all other records to
 * ActivityUtils.dealLinkClick. Callers load pages through setNextData, which appends, or
 * setNewData, which replaces; both redraw the list.
 */
package com.evmeto.news.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.AdapterCommon;

import java.util.ArrayList;

public class MyNewsSourceReplyListAdatper extends BaseAdapter {
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private Activity activity;
    private Context context;
    /**
     * Backing rows. The constructor keeps the caller's list object, so setNextData appends into
     * that same object.
     */
    private ArrayList<MySourceReplyListResponse> listEntityList;
    /**
     * Applies the shared title text size and maximum line count to each row's title.
     */
    private AdapterCommon adapterCommon;


    public MyNewsSourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.listEntityList = listEntityList;
        this.adapterCommon = new AdapterCommon(context);
    }

    /**
     * Appends a page and redraws. For example, 10 rows plus a page of 10 gives getCount() == 20.
     */
    public void setNextData(ArrayList<MySourceReplyListResponse> NextList) {
        this.listEntityList.addAll(NextList);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list object. Later setNextData calls append to this new list and leave
     * the previous one untouched.
     */
    public void setNewData(ArrayList<MySourceReplyListResponse> NextList) {
        this.listEntityList = NextList;
        notifyDataSetChanged();
    }

    public ArrayList<MySourceReplyListResponse> getListEntityList() {
        return listEntityList;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so a record's id changes if rows are inserted before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MySourceReplyListResponse listBean = listEntityList.get(position);
        ViewHolder viewHolder;
        getItemViewType(position);
        // A fresh row is inflated when nothing is recycled or the recycled view has no holder tag.
        // Storing the holder in the tag lets later binds skip the view lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_baolaio_nomal, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both image frames are hidden on every bind, so a row shows only text even if its
        // recycled view had an image frame visible.
        viewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
        viewHolder.flNewsListNomalRightImage.setVisibility(View.GONE);

        viewHolder.tvNewsItemTitle.setText(listBean.getTopic());
        adapterCommon.setTitleSize(viewHolder.tvNewsItemTitle);
        adapterCommon.setSmallTitleMaxLine(viewHolder.tvNewsItemTitle);
        // The creation time is formatted with the pattern year-month-day hour:minute.
        viewHolder.baoliaoTime.setText(DateUtils.getFormatTime3(listBean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        // With replyStatus 0, the label comes from shStatus 0, 2 or 3, drawn in dialogColor. With
        // any other replyStatus and shStatus 1, the replied label is drawn in text_color_999. For
        // example, replyStatus 0 and shStatus 2 gives 待回复 in dialogColor, while replyStatus 1 and
        // shStatus 1 gives 已回复 in gray.
        if (listBean.getReplyStatus()==0){
            if(listBean.getShStatus()==0){
                viewHolder.political_item_status.setText("待审核");
            }else  if(listBean.getShStatus()==2){
                viewHolder.political_item_status.setText("待回复");
            }else  if(listBean.getShStatus()==3){
                viewHolder.political_item_status.setText("未通过");
            }
            // The badge has 10dp corners and a 1dp stroke. rgd fills the first state slot of
            // BitmapUtil.addStateDrawable1, and lgd fills the other three slots.
            GradientDrawable rgd = new GradientDrawable();
            rgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
            rgd.setStroke(DisplayUtil.dip2px(context, 1), dialogColor);
            //点击和悬浮
            GradientDrawable lgd = new GradientDrawable();
            lgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
            lgd.setStroke(DisplayUtil.dip2px(context, 1), dialogColor);
            viewHolder.political_item_status.setBackgroundDrawable(BitmapUtil.addStateDrawable1(context,rgd, lgd, lgd, lgd));
            viewHolder.political_item_status.setTextColor(dialogColor);
            viewHolder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.saImgNewsImageRou.setAdjustViewBounds(true);
        }else if (listBean.getShStatus()==1){
            viewHolder.political_item_status.setText("已回复");
            int color = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable rgd = new GradientDrawable();
            rgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
            rgd.setStroke(DisplayUtil.dip2px(context, 1), color);
            //点击和悬浮
            GradientDrawable lgd = new GradientDrawable();
            lgd.setCornerRadius(DisplayUtil.dip2px(context, 10));
            lgd.setStroke(DisplayUtil.dip2px(context, 1), color);
            viewHolder.political_item_status.setBackgroundDrawable(BitmapUtil.addStateDrawable1(context,rgd, lgd, lgd, lgd));
            viewHolder.political_item_status.setTextColor(color);
            viewHolder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.saImgNewsImageRou.setAdjustViewBounds(true);
        }
        // In gray mode the text color is forced to dialogColor, which also overrides the gray
        // color of replied rows.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            viewHolder.political_item_status.setTextColor(dialogColor);
        }

        // A new listener is created on every bind and holds the current record, so a recycled row
        // never opens the record it showed before.
        convertView.setOnClickListener(new OnItemClick(listBean));
        return convertView;
    }


    /**
     * Its fields are package-private so that the generated
     * MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding can assign them when ButterKnife.bind
     * runs.
     */
    static class ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * item点击事件
     */
    public class OnItemClick implements View.OnClickListener {
        /**
         * Holds the record that was shown when the listener was created.
         */
        MySourceReplyListResponse listBean;

        public OnItemClick(MySourceReplyListResponse listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onClick(View v) {
            // A record with review status 3 opens BaoLiaoActivity with isHomeLeft set to true and
            // the record under the key "data". The putExtra call compiles only because the record
            // type is Serializable or Parcelable.
            if (listBean.getShStatus()==3){
                Intent baoliaoIntent = new Intent();
                baoliaoIntent.setClass(context, BaoLiaoActivity.class);
                baoliaoIntent.putExtra("isHomeLeft",true);
                baoliaoIntent.putExtra("data", listBean);
                baoliaoIntent.putExtras(baoliaoIntent);
                context.startActivity(baoliaoIntent);
            }else {
                // Every other status goes through the shared link handler with the type argument
                // "4".
                ActivityUtils.dealLinkClick(context, listBean, "4");
            }

        }
    }

}
