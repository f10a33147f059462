/*
 * Fills a list of discussion posts for a topic column. Each row shows the author's avatar and
 * name, a relative time with IP location, text clipped to a line count, up to three picture slots,
 * a praise counter and a comment counter. The constructor measures the usable row width and picks
 * the placeholder drawables once. getView then binds one ListEntity per row into a recycled
 * ViewHolder, whose fields are filled by the paired binding class. Praise state is read from and
 * written to a local helper keyed by discussID, and a praise tap also calls the presenter and
 * forwards the server reply to the PriaseView. Picture taps open the image viewer and row taps
 * open the discussion detail screen.
 */
package com.evmeto.news.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.common.watchImages.PhotoView;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.provider.TopicDetailDiscussListHelper;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.MoreTextView2;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * getCount, getItem and getItemId all read listEntityList directly, so the list must be non-null
 * before the ListView asks for rows.
 */
public class TopicColumnDetailAdapter extends BaseListViewAdapter {
    private Context context;
    private Activity activity;
    private PriaseView priaseView;
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    /**
     * The application context is cast to ThemeData, so construction fails if it is not one. Its
     * themeGray, themeColor and placeholderImg fields control colours and placeholders throughout
     * getView.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;

    /**
     * Row colour recomputed from the theme on every getView call and shared by all rows. It also
     * tints the praised icon, the comment icon and the more label.
     */
    private int dialogColor;
    private String columnFullName;
    /**
     * Public and held by reference. The adapter reads it on every bind and again in row click
     * handlers.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;

    /**
     * Placeholders named after the aspect of the crop they stand in for: 21 for the 480x240 single
     * picture, 11 for the 480x480 pair, 54 for the 400x320 large tile and 32 for the 480x320 small
     * tiles.
     */
    private Drawable drawable21;
    private Drawable drawable32;
    private Drawable drawable54;
    private Drawable drawable11;

    /**
     * Set once in the constructor and used only to size the three-picture grid.
     */
    private int displayWithPx;//取列表的宽度

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * context is cast to Activity to read the display size, so it must be an Activity even though
     * activity is passed separately.
     */
    public TopicColumnDetailAdapter(Activity activity, Context context, PriaseView priaseView,
                                    TopicDetailMainInfoResponse topicDetailMainInfoResponse,
                                    ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList, String columnFullName) {
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);

        this.listEntityList = listEntityList;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWithPx = size.x;
        // Subtracts 42dp from the screen width. Example: a 1080px-wide screen at density 3 gives
        // 1080 - 126 = 954px.
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context, 42);
        Loger.i("displayWithPx","displayWithPx:" + displayWithPx);

        // A themed placeholder is used only when the theme names one and the matching PNG exists
        // under FileUtils.ImagePictures; otherwise the bundled drawable is used. The same test
        // repeats for each of the four aspects.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md54.png").exists()) {
            drawable54 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md54.png"));
        } else {
            drawable54 = context.getResources().getDrawable(R.drawable.holder_54);
        }


        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md21.png").exists()) {
            drawable21 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md21.png"));
        } else {
            drawable21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md32.png").exists()) {
            drawable32 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md32.png"));
        } else {
            drawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        }

    }

    /**
     * Replaces the topic header data. Row click handlers read this field when tapped, so rows
     * already on screen use the new value on their next click.
     */
    public void setTopicDetailMainInfoResponse(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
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
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View corvertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder;
        // A recycled view without a holder tag is handled like no view: a fresh row is inflated
        // and tagged with a new holder.
        if (corvertView == null || corvertView.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = corvertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
        // A null entry skips all binding and returns the row as it is.
        if (listEntity != null) {
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // themeGray == 1 switches the row to grey. Otherwise themeColor is parsed, and
            // Color.parseColor throws if it is not a colour string it accepts.
            if (themeData.themeGray == 1) {
                dialogColor = context.getResources().getColor(R.color.one_key_grey);
                viewHolder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                dialogColor = Color.parseColor(themeData.themeColor);
                viewHolder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            }
            // Clip depth for the text: one line when the post has pictures, four otherwise.
            // Example: 2 pictures gives 1 line; no pictures gives 4.
            int line = 4;
            int imageSize = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                imageSize = listEntity.getAttUrls().getPics().size();
            }
            if (imageSize > 0) {
                line = 1;
            } else {
                line = 4;
            }
            final ViewHolder holder = viewHolder;

            // The callback compares the requested line count with the real one and shows the more
            // label only when text was cut. Example: expected 4, real 6, so the label is visible.
            viewHolder.moreTv.setText(true, line, listEntity.getContent(), new MoreTextView2.GetLineCountCallBack() {
                @Override
                public void getLineCountCallBack(int expectedLineCount, int realityLineCount) {
                    if (realityLineCount > expectedLineCount) {
                        holder.tvTopicContentMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTopicContentMore.setVisibility(View.GONE);
                    }
                }
            });
            // Sets the more label from the picture count alone: 4 pictures makes it visible, 3
            // hides it. The grid below shows only the first three pictures.
            viewHolder.tvTopicContentMore.setVisibility(imageSize>3?View.VISIBLE:View.GONE);
            viewHolder.tvTopicContentMore.setTextColor(dialogColor);
            // Adds a resize query to the avatar URL asking for a 160x160 fill crop. URLs ending in
            // .gif or .GIF get the same query without the webp format step.
            if (!StringUtils.isBlank(listEntity.getFaceUrl())) {
                Glide.with(context).load(listEntity.getFaceUrl() + (listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11).into(viewHolder.imgTopicDiscussFace);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussFace);
                }
            } else {
                // Clearing the Glide request stops a load started for this recycled view's
                // previous entry from replacing the default icon.
                Glide.with(context).clear(viewHolder.imgTopicDiscussFace);
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            // Shows the time relative to now with the IP location appended directly. When
            // createTime is blank, the date text is not set here.
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                String ip = listEntity.getIpLocation();
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()) + ip);
            }

            // Exactly one layout is shown, chosen by picture count: a single picture, two side by
            // side, or a three-tile grid for three or more.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                 imageSize = listEntity.getAttUrls().getPics().size();
                if (imageSize == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    // The single picture is requested as a 480x240 crop into a custom target whose
                    // onResourceReady sets the drawable itself.
                    Glide.with(context).load( listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                            holder.imgTopicDiscussOnePic.setImageDrawable(resource);
                        }
                    });

                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussOnePic);
                    }
                    // Each picture opens the viewer at its own index within the entry's full
                    // picture list.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                } else if (imageSize == 2) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // Both pictures in the pair are requested as 480x480 square crops with the
                    // square placeholder.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow2Pic);

                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussTow2Pic);
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussTow1Pic);
                    }

                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });
                } else if (imageSize >= 3) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // The grid box is the full row width and half as tall. Example: 954 gives
                    // 954x477.
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(displayWithPx, displayWithPx / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsThree);

                    // Tile sizes divide (width - 16) by 8 with integer division before
                    // multiplying. Example with 954: 938 / 8 = 117, so the large tile is 585x484
                    // (117*4 + 16) and each small tile is 351x234. Two stacked small tiles are 468
                    // tall, and 585 + 351 leaves 18px of the 954 width.
                    LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 5, (displayWithPx - 16) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsOneImage);
                    LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsTwoImage);
                    LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThreeImage);

                    // The large tile asks for a 400x320 crop at quality 90; the two small tiles
                    // ask for 480x320.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp"))
                            .centerCrop()
                            .placeholder(drawable54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree1Pic);

                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree2Pic);

                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(2).getUrl() + (listEntity.getAttUrls().getPics().get(2).getUrl() != null && (listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree3Pic);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussThree2Pic);
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussThree1Pic);
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussThree3Pic);
                    }
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 2);
                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            // A positive select result means the helper has a praise recorded for this discussID.
            // The plain icon is hidden and the tinted praised icon shown in its place.
            if (topicDetailDiscussListHelper.select(listEntity.getDiscussID()) > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.tvTopicDiscussGreatCount.setTextColor(dialogColor);
                viewHolder.imgTopicDiscussCancelImage.setColorFilter(dialogColor);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

            } else {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count comes from the entity, which the praise handler raises in place, so a
            // rebound row keeps the raised number.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));


            // Posts with comments get a theme-coloured count and a tinted icon. Posts with no
            // comments get grey text and the untinted icon.
            if (listEntity.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (themeData.themeGray == 1) {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussCommentImage);
                } else {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    viewHolder.imgTopicDiscussCommentImage.setColorFilter(dialogColor);
                }
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));

            // Hidden on every bind so a recycled row does not show it; the praise handler reveals
            // it only while its animation runs.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the view is in the pressed state, so a click that did not
                    // come through a press does nothing.
                    if (v.isPressed()) {
                        // A visible praised icon marks a post already praised, so a second tap
                        // only shows a toast.
                        if(holder.imgTopicDiscussCancelImage.getVisibility()==View.VISIBLE){
                            ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                            return;
                        }
                        if (holder.tvTopicDiscussGreatCount != null) {
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // Runs when the animation actually begins on a later frame,
                                    // after the count has been raised below, so the label shows
                                    // the new value.
                                    holder.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(animation);
                        }
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        if (themeData.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                        }
                        // The local count is raised before create, so the helper stores the new
                        // value. Example: 7 becomes 8, and 8 is recorded for this discussID;
                        // select reads that record on later binds.
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());
                        // A new presenter built with a null argument is created on each tap, and
                        // only its discussPraiseDy call is used.
                        TopicFollowPresenterIml topicFollowPresenterIml = new TopicFollowPresenterIml(null);
                        topicFollowPresenterIml.discussPraiseDy(listEntity.getDiscussID(), new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String vo) {
                                // A blank reply is ignored; otherwise the raw string is passed to
                                // priaseView.
                                if (!StringUtils.isBlank(vo)) {
                                    priaseView.priaseResult(vo);
                                }

                            }

                            @Override
                            public void onFail(String vo) {
                                ToastUtils.show(context.getString(R.string.base_operator_fail));
                            }
                        });
                    }
                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the entry up again by the position captured at bind time, not by the
                    // listEntity bound above.
                    TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the topic title under both topicTitle and newsTitle, and the topic id
                    // as a string. topicDetailMainInfoResponse must be non-null by the time a row
                    // is tapped.
                    bundle.putString("topicTitle", topicDetailMainInfoResponse.getTitle());
                    bundle.putString("topicID", topicDetailMainInfoResponse.getTopicID() + "");
                    bundle.putInt("discussID", listEntity.getDiscussID());
                    bundle.putString("newsTitle", topicDetailMainInfoResponse.getTitle());
                    bundle.putString("columnFullName", columnFullName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }
        return view;
    }

    /**
     * Stored in each row's tag. Its fields are package-private so the binding class in the same
     * package can assign them.
     */
    public class ViewHolder {
        public ViewHolder(View view) {
            // ButterKnife.bind finds the binding class named after this holder and runs its
            // constructor. That fills every field or throws if a view is missing.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;

        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;

        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;

        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;

        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;

        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;

        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;

        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;

        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;

        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;

        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;
    }

    /**
     * Copies every picture URL, without the resize query used in the list, into the viewer's list
     * and opens it at the given index. attUrlsEntity and its picture list must be non-null.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity  picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intentImage = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intentImage.putExtras(bundle);
        context.startActivity(intentImage);
    }

}
