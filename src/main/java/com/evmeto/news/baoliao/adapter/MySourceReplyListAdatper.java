/*
 * Supplies a ListView with the user's submitted items, one row per MySourceReplyListResponse. A
 * row shows a status label and time, the submitted content, a status message, and either one video
 * thumbnail or a grid of pictures. getView reuses rows through a ButterKnife-bound ViewHolder kept
 * in the view tag, and resets text, colours and visibility on every call so a recycled row shows
 * only the current item. Tapping the video opens VideoBraviZoViewActivity with the first video
 * url. Tapping a picture opens TopicDiscussImageShowActivity with the whole picture list and the
 * tapped index. Data comes in through the constructor, setNewData or setNextData, and both setters
 * refresh the list.
 */
package com.evmeto.news.baoliao.adapter;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.view.NonScrollGridView;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class MySourceReplyListAdatper extends BaseListViewAdapter {
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * The application object is cast to ThemeData; getView and the picture grid read its themeGray
     * flag on every bind, and a value of 1 turns on gray mode.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Context context;
    /**
     * Must not be null, because getCount reads its size. setNextData appends into this same
     * object, so a list handed in through the constructor or setNewData is changed in place.
     */
    private ArrayList<MySourceReplyListResponse> listEntityList;
    private Activity activity;
    public MySourceReplyListAdatper(Activity activity,Context context, ArrayList<MySourceReplyListResponse> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.listEntityList = listEntityList;
    }

    /**
     * Appends one page to the current list; for example, 10 rows shown plus 10 passed in gives a
     * getCount of 20 after the refresh.
     */
    public void setNextData(ArrayList<MySourceReplyListResponse> listEntityList) {
        this.listEntityList.addAll(listEntityList);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list object without copying it, so later setNextData calls grow that
     * caller's list.
     */
    public void setNewData(ArrayList<MySourceReplyListResponse> listEntityList) {
        this.listEntityList = listEntityList;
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MySourceReplyListResponse listBean = listEntityList.get(position);
        getItemViewType(position);
        ViewHolder holder = null;
        // A view with no tag is inflated fresh, because the holder can only be recovered through
        // the tag.
        if (null == convertView || null == convertView.getTag()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //0 提交  1 已回复
        if (listBean.getReplyStatus() == 0){
            holder.my_tipoffs_plan_tv.setText("新发布");
            holder.my_tipoffs_time.setText("提交时间："+DateUtils.getFormatTime3(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        }else {
            holder.my_tipoffs_plan_tv.setText("已回复");
            holder.my_tipoffs_time.setText("回复时间："+DateUtils.getFormatTime3(listBean.getReplyTime(), "yyyy-MM-dd HH:mm"));
            holder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            holder.my_tipoffs_official_content.setText("官方回复："+listBean.getReplyContent());
            holder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }

        // Runs after the status branch so that, in gray mode, dialogColor replaces both status
        // colours.
        if (themeData.themeGray == 1) {
            holder.my_tipoffs_plan_tv.setTextColor(dialogColor);
            holder.my_tipoffs_official_content.setTextColor(dialogColor);
        }
        holder.my_tipoffs_content.setText(listBean.getContent());
        // Every path below sets the visibility of both media layouts, so a recycled row never
        // keeps the media section of its previous item.
        if (listBean.getAttachments() != null){
            holder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Videos win over pictures: an item with 1 video and 3 pictures shows only the video
            // thumbnail, and the picture grid stays hidden.
            if (listBean.getAttachments().getVideos() != null && listBean.getAttachments().getVideos().size() > 0) {
                    //视频
                    holder.video_layout.setVisibility(View.VISIBLE);
                    holder.imgs_layout.setVisibility(View.GONE);
                    // The first video picture serves as the thumbnail; if that list is empty, the
                    // placeholder drawable itself is loaded. DiskCacheStrategy.RESOURCE makes
                    // Glide keep the decoded image on disk.
                    Glide.with(context).load(listBean.getAttachments().getVideoPics().size() > 0 ? listBean.getAttachments().getVideoPics().get(0) : context.getResources().getDrawable(R.drawable.holder_big_169)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_169)).into(holder.my_tipoffs_video_img);
                    if (themeData.themeGray == 1) {
                        // 设置灰色模式
                        ColorFilterUtils.setImageView2Gray(holder.my_tipoffs_video_img);
                    }

                    // A new listener is set on every bind and replaces the previous item's
                    // listener. At tap time it checks the video list again and ignores quick
                    // repeat taps through ViewUtil.isFastDoubleClick.
                    holder.video_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ViewUtil.isFastDoubleClick() && listBean.getAttachments().getVideos() != null && listBean.getAttachments().getVideos().size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", listBean.getAttachments().getVideos().get(0));
                                context.startActivity(intent);
                            }
                        }
                    });
                } else if (listBean.getAttachments().getPics() != null && listBean.getAttachments().getPics().size() > 0) {
                    //图片
                    initPicsGridView(holder.my_tipoffs_imgs_gridview, listBean.getAttachments().getPics());
                    // The grid received a new PicsGridAdapter for this item's pictures just above;
                    // here the grid is shown and the video area hidden.
                    holder.video_layout.setVisibility(View.GONE);
                    holder.imgs_layout.setVisibility(View.VISIBLE);
                } else {
                    // Attachments with neither videos nor pictures hide both sections, the same as
                    // when there are no attachments at all.
                    holder.video_layout.setVisibility(View.GONE);
                    holder.imgs_layout.setVisibility(View.GONE);
                }
        } else {
            holder.video_layout.setVisibility(View.GONE);
            holder.imgs_layout.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new OnItemClick(listBean));
        return convertView;
    }

    public class OnItemClick implements View.OnClickListener {
        MySourceReplyListResponse listBean;

        public OnItemClick(MySourceReplyListResponse listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * A new adapter is built on each bind instead of updating the old one, so the grid always
     * shows the current item's picture list.
     */
    private void initPicsGridView(NonScrollGridView gridview, ArrayList<String> list){
        PicsGridAdapter picsGridAdapter = new PicsGridAdapter(list);
        gridview.setAdapter(picsGridAdapter);
    }
    /**
     * Keeps the exact list object it was given and passes it whole to the image viewer, so grid
     * indexes match viewer indexes.
     */
    private class PicsGridAdapter extends BaseAdapter{
        public ArrayList<String> list;
        public PicsGridAdapter(ArrayList<String> list){
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int i) {
            return list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Only a null view is inflated; a reused grid cell is expected to carry the tag set
            // below.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_pic_item,viewGroup,false);
                viewHolder.my_tipoffs_pic = view.findViewById(R.id.my_tipoffs_pic);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.my_tipoffs_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture string is given to Glide as the load source, and the placeholder shows
            // until the image arrives.
            Glide.with(context).load(list.get(i)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_169)).into(viewHolder.my_tipoffs_pic);
            if (themeData.themeGray == 1) {
                // 设置灰色模式
                ColorFilterUtils.setImageView2Gray(viewHolder.my_tipoffs_pic);
            }
            // For example, tapping the third cell sends current_image_positon 2 together with
            // every picture in the list, so the viewer opens on that picture.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", list);
                    bundle.putInt("current_image_positon", i);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            return view;
        }
        public  class  ViewHolder {
            ImageView my_tipoffs_pic;
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MySourceReplyListAdatper$ViewHolder_ViewBinding; every id must exist in
     * my_tipoffs_list_item, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.my_tipoffs_plan_tv)
        TypefaceTextView my_tipoffs_plan_tv;
        @BindView(R.id.my_tipoffs_time)
        TypefaceTextView my_tipoffs_time;
        @BindView(R.id.my_tipoffs_content)
        TypefaceTextView my_tipoffs_content;
        @BindView(R.id.my_tipoffs_official_content)
        TypefaceTextView my_tipoffs_official_content;
        @BindView(R.id.video_layout)
        RelativeLayout video_layout;
        @BindView(R.id.my_tipoffs_video_img)
        ImageView my_tipoffs_video_img;
        @BindView(R.id.imgs_layout)
        RelativeLayout imgs_layout;
        @BindView(R.id.my_tipoffs_imgs_gridview)
        NonScrollGridView my_tipoffs_imgs_gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
