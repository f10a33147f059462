/*
 * Feeds a RecyclerView waterfall grid from a list of string maps, one map per card, each drawn
 * from the social_waterfall_layout item. onBindViewHolder picks one of three card kinds by which
 * keys are filled: a fileID row, a recommended-user row with nickName, or otherwise a social post
 * whose attachment, circle and user strings are parsed into DynamicSocialListBean parts. Each kind
 * wires its own click target, then a single Glide load sizes the picture to half the screen width
 * at its real aspect ratio. Likes go through praiseMethod, which posts to UserBehaviorService and
 * writes isPraise back into the shared dataList so later binds show the liked state.
 */
package com.evmeto.news.socialHub.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RoundImageView4;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SocialWaterfallsListAdapter extends RecyclerView.Adapter<SocialWaterfallsListAdapter.MyViewHolder> {
    /**
     * Rows shown by the grid, stored as passed in; praiseMethod writes isPraise into these maps. A
     * null list shows no items.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private Activity mContext;
    /**
     * Optional outer listener, called before each card's own navigation; when null only the
     * built-in navigation runs.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;// 主题色
    SocialDataCommon socialDataCommon;
    private boolean isMyPage=false;

    /**
     * Creates the SocialDataCommon helper that the recommended-user and post clicks use.
     */
    public SocialWaterfallsListAdapter(String originUid, ArrayList<HashMap<String, String>> dataList,
                                       int themeColor, Activity mContext) {
        if(socialDataCommon==null) {
            socialDataCommon = new SocialDataCommon();
            isMyPage=socialDataCommon.isMyUserData(originUid);
        }
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemShreClickListener {
        void onItemShareClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.social_waterfall_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HashMap<String, String> columnMap = dataList.get(position);
        if (columnMap != null) {
            String fileID = columnMap.get("fileID");
            String nickName = columnMap.get("nickName");
            // pic collects the URL for the single Glide load at the end and stays empty if no
            // branch finds one; itemType records which branch ran so the image listener can choose
            // corner radii.
            String pic="";
            int itemType = 0;
            // Branches are tested in order: a non-empty fileID wins even when nickName is also
            // present.
            if (!StringUtils.isEmpty(fileID)) {
                itemType = 1;
                pic = columnMap.get("pic1");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                        // Navigation for this kind is handed to SubAdapter.itemClick, which gets
                        // the activity through its mContext first; the whole row map is passed.
                        SubAdapter subAdapter=new SubAdapter();
                        subAdapter.mContext=mContext;
                        subAdapter.itemClick(null,columnMap);
                    }
                });
                // Holders are recycled, so the branches set these three views explicitly; file
                // cards show only the picture.
                holder.title.setVisibility(View.GONE);
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(nickName)) {//推荐用户
                itemType = 2;
                pic = columnMap.get("recommendPic");
                // uid is read at bind time and captured by the listener.
                final String uid = columnMap.get("uid");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                        socialDataCommon.intoPersonActivityFormOther(mContext,uid,4,1);
                    }
                });
                holder.title.setVisibility(View.GONE);
                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
            } else {
                // The three stored strings are parsed once per bind; the beans are final so the
                // click handler below reuses them.
                String attachements = columnMap.get("attachements");
                final DynamicSocialListBean.attachementsBean attachementsBean = DynamicSocialListBean.attachementsBean.objectFromData(attachements);

                String circleInfo = columnMap.get("circleInfo");
                final DynamicSocialListBean.circleInfoBean circleInfoBean = DynamicSocialListBean.circleInfoBean.objectFromData(circleInfo);

                String userInfo = columnMap.get("userInfo");
                final DynamicSocialListBean.userInfoBean userInfoBean = DynamicSocialListBean.userInfoBean.objectFromData(userInfo);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                        // The other fields are read again from dataList at click time, so a later
                        // isPraise update reaches the detail page; categoryID and areaID are
                        // parsed to Long here.
                        HashMap<String, String> stringStringHashMap = dataList.get(position);
                        DynamicSocialListBean dynamicSocialListBeanT = new DynamicSocialListBean();
                        dynamicSocialListBeanT.id = stringStringHashMap.get("id");
                        dynamicSocialListBeanT.content = stringStringHashMap.get("content");
                        dynamicSocialListBeanT.attachmentType = stringStringHashMap.get("attachmentType");
                        dynamicSocialListBeanT.status = stringStringHashMap.get("status");
                        dynamicSocialListBeanT.attachements = attachementsBean;
                        dynamicSocialListBeanT.userInfo = userInfoBean;
                        dynamicSocialListBeanT.circleInfo = circleInfoBean;
                        dynamicSocialListBeanT.creatTime = stringStringHashMap.get("creatTime");
                        dynamicSocialListBeanT.modifyTime = stringStringHashMap.get("modifyTime");
                        dynamicSocialListBeanT.countPraise = stringStringHashMap.get("countPraise");
                        dynamicSocialListBeanT.countDiscuss = stringStringHashMap.get("countDiscuss");
                        dynamicSocialListBeanT.isPraise = stringStringHashMap.get("isPraise");
                        dynamicSocialListBeanT.isFollow = stringStringHashMap.get("isFollow");
                        dynamicSocialListBeanT.countClick = stringStringHashMap.get("countClick");
                        dynamicSocialListBeanT.countShare = stringStringHashMap.get("countShare");
                        dynamicSocialListBeanT.categoryID = Long.valueOf(stringStringHashMap.get("categoryID"));
                        dynamicSocialListBeanT.areaID = Long.valueOf(stringStringHashMap.get("areaID"));
                        dynamicSocialListBeanT.areaName = stringStringHashMap.get("areaName");
                        dynamicSocialListBeanT.gpsPosition = stringStringHashMap.get("gpsPosition");
                        dynamicSocialListBeanT.takePhotoTime = stringStringHashMap.get("takePhotoTime");
                        dynamicSocialListBeanT.takePhotoPosition = stringStringHashMap.get("takePhotoPosition");
                        socialDataCommon.gotoDynamicDetail(mContext, dynamicSocialListBeanT,false);
                    }
                });

                String contentStr = columnMap.get("content");
                if (!StringUtils.isEmpty(contentStr)) {
                    // Line breaks become spaces so the title reads as one run of text, e.g. "a\nb"
                    // shows as "a b".
                    contentStr = contentStr.replaceAll("\n", " ").replaceAll("\r", " ");
                    holder.title.setText(contentStr);
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                try {
                    if (attachementsBean != null) {
                        // An image post shows its first image as the cover plus the image count,
                        // e.g. three images show "3"; any other attachment type is handled as
                        // video, taking videoInfo.cover and hiding the count.
                        if ("image".equals(attachementsBean.type)) {
                            if(attachementsBean.images!=null&&attachementsBean.images.size()>0) {
                                pic = attachementsBean.images.get(0).url;
                                holder.pic_icon_layout.setVisibility(View.VISIBLE);
                                holder.pic_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.small_pic_icon_new2));
                                holder.pic_count.setText("" + attachementsBean.images.size());
                                holder.pic_count.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if(attachementsBean.videoInfo!=null) {
                                pic = attachementsBean.videoInfo.cover;
                                holder.pic_icon_layout.setVisibility(View.VISIBLE);
                                holder.pic_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.small_video_icon_new2));
                                holder.pic_count.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        holder.pic_icon_layout.setVisibility(View.GONE);
                    }
                    // The author strip, like count and like handlers are filled only when userInfo
                    // parsed.
                    if (userInfoBean != null) {
                        String nickName1 = userInfoBean.nickName;
                        holder.user_name.setText(nickName1);
                        String avatar = userInfoBean.avatar;
                        Glide.with(mContext).load(avatar).placeholder(R.drawable.sub_normal_icon11).into(holder.user_icon);
                        String countPraise = columnMap.get("countPraise");
                        // Non-numeric counts leave the text untouched; numeric ones are formatted
                        // by getCountRule.
                        if (StringUtils.isNumber(countPraise)) {
                            holder.like_count.setText(""+StringUtils.getCountRule( Float.valueOf(countPraise)));
                        }
                        holder.user_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String uid = userInfoBean.uid;
                                SocialDataCommon socialDataCommon = new SocialDataCommon();
                                socialDataCommon.intoPersonActivityFormOther(mContext, uid, 4, 1);
                            }
                        });
                        holder.user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the name replays the avatar click, so both open the same
                                // profile.
                                holder.user_icon.performClick();
                            }
                        });

                        // Only the exact string "1" counts as liked; the liked state tints text
                        // and icon with the app's dialogColor, otherwise a fixed grey.
                        boolean isLiked = "1".equals(columnMap.get("isPraise"));
                        if (isLiked) {
                            holder.like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                        }else{
                            holder.like_count.setTextColor(Color.parseColor("#999999"));
                            holder.like_icon.setColorFilter(Color.parseColor("#999999"));
                            holder.like_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));
                        }
                        // Count and icon both call praiseMethod with this holder's views, so the
                        // result updates the visible card.
                        holder.like_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                praiseMethod(position,columnMap,holder.like_icon,holder.like_count);
                            }
                        });
                        holder.like_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                praiseMethod(position,columnMap,holder.like_icon,holder.like_count);
                            }
                        });
                    }
                    // The strip is shown even when userInfo is missing.
                    holder.user_layout.setVisibility(View.VISIBLE);
                    // With a picture the strip uses a background rounded only at the bottom,
                    // meeting the picture's square bottom edge; with no picture URL a separate
                    // drawable is built from 4dp and the card colour.
                    Drawable drawable1 = mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.bottom_round_white_dark_bg : R.drawable.bottom_round_white_light_bg);
                    if(StringUtils.isEmpty(pic)){
                        drawable1=DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
                    }
                    holder.user_layout.setBackground(drawable1);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.pic_icon_layout.setVisibility(View.GONE);
                }
            }

            // Corner radius in pixels, read by both image callbacks.
            int round = DisplayUtil.dip2px(mContext, 4);
            // Copied to a final local so the anonymous listener can read it.
            final int itemType2 = itemType;
            Loger.e("test55", "  position:" + position + "   图片地址：" + pic);
            Drawable mDefaultBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.icon_header_middle_new);
            // The image is decoded at full size, so the ratio computed below matches the real
            // picture.
            Glide.with(mContext).load(pic).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // On failure the picture is hidden; the placeholder frame appears only
                            // for cards without the author strip, and all four corners are rounded
                            // so a recycled view does not keep square bottom corners.
                            holder.pic.setVisibility(View.GONE);
                            if(holder.user_layout.getVisibility()==View.VISIBLE){
                                holder.holder_no_pic.setVisibility(View.GONE);
                            }else{
                                holder.holder_no_pic.setVisibility(View.VISIBLE);
                            }
                            holder.pic_icon_layout.setVisibility(View.GONE);
                            holder.pic.setLeftTopRadius(round);
                            holder.pic.setRightTopRadius(round);
                            holder.pic.setLeftBottomRadius(round);
                            holder.pic.setRightBottomRadius(round);
                            holder.pic.invalidate();
                            // Returning false lets Glide go on to update the target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            holder.holder_no_pic.setVisibility(View.GONE);
                            // The aspect ratio comes from the converted bitmap when there is one,
                            // else from the drawable's intrinsic size.
                            Bitmap bitmap = BitmapUtil.drawable2Bitmap2(drawable);
                            float radio = 1.0f;
                            if (bitmap != null) {
                                float width = bitmap.getWidth() * 1.0f;
                                float height = bitmap.getHeight() * 1.0f;
                                radio = width / height;
                            } else {
                                float width = drawable.getIntrinsicWidth() * 1.0f;
                                float height = drawable.getIntrinsicHeight() * 1.0f;
                                radio = width / height;
                            }
                            // A zero or negative ratio, as when one intrinsic dimension is -1,
                            // falls back to 1 and a square picture.
                            radio = radio <= 0 ? 1 : radio;

                            ViewGroup.LayoutParams layoutParams = holder.pic.getLayoutParams();
                            // Width is half the screen minus 17dp, and height follows the ratio.
                            // Example: screenWidth 1080 and 17dp as 51px give width 489; an
                            // 800x600 picture has ratio 1.333, so height is (int)(489 / 1.333) =
                            // 366.
                            layoutParams.width = ReaderApplication.getInstace().screenWidth / 2 - DisplayUtil.dip2px(mContext, 17);
                            layoutParams.height = (int) (layoutParams.width / radio);
                            holder.pic.setLayoutParams(layoutParams);
                            // Post cards keep square bottom corners because the author strip sits
                            // directly below; file and user cards are picture-only and round all
                            // four.
                            if (itemType2 == 0) {
                                holder.pic.setLeftBottomRadius(0);
                                holder.pic.setRightBottomRadius(0);
                            }else{
                                holder.pic.setLeftBottomRadius(round);
                                holder.pic.setRightBottomRadius(round);
                            }
                            holder.pic.setLeftTopRadius(round);
                            holder.pic.setRightTopRadius(round);
                            holder.pic.invalidate();

                            holder.pic.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still place the drawable into holder.pic.
                            return false;
                        }
                    })
                    .into(holder.pic);
        }
    }

    /**
     * Marks a row as liked on the server and updates the card on success. A row already marked "1"
     * only shows a toast, so a second tap sends no request. The isPraise update goes through
     * dataList by position, so position must still point at the same row when the response
     * arrives.
     */
    private void praiseMethod(int position,HashMap<String, String> columnMap,ImageView like_icon,TextView like_count) {
        if ("1".equals(columnMap.get("isPraise"))) {
            ToastUtils.show("您已经赞过了");
            return;
        }
        // The result arrives through the CallBackListener callbacks, and only onSuccess changes
        // anything.
        UserBehaviorService.getInstance().postUserBehavior(columnMap.get("id"), "11", "2", "0", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse eventResponse) {
                if (eventResponse != null) {
                    // A non-positive server count means the display is bumped locally: "12"
                    // becomes "13", and non-numeric text becomes "1". Otherwise the server's count
                    // is shown as is.
                    if(eventResponse.getCountPraise()<=0){
                        String trim = like_count.getText().toString().trim();
                        if(StringUtils.isNumber(trim)) {
                            like_count.setText(""+(Integer.valueOf(trim)+1));
                        }else{
                            like_count.setText("1");
                        }
                    }else{
                        like_count.setText("" + eventResponse.getCountPraise());
                    }
                    like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                    like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                    like_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                    ToastUtils.show("点赞成功");
                    // Writing isPraise into the stored row keeps the liked colours on rebind and
                    // blocks repeat likes; the row id is also passed to ReadStatusHelper as an
                    // int.
                    dataList.get(position).put("isPraise","1");
                    ReadStatusHelper.newsRead(mContext,Integer.valueOf(columnMap.get("id")));
                }
            }

            @Override
            public void onFail(EventResponse response) {

            }
        });
    }


    /**
     * Replaces any earlier listener; null turns the outer callback off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // 定义内部类ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pic)
        RoundImageView4 pic;
        @BindView(R.id.holder_no_pic)
        FrameLayout holder_no_pic;
        @BindView(R.id.user_layout)
        LinearLayout user_layout;
        @BindView(R.id.user_icon)
        ImageView user_icon;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.like_icon)
        ImageView like_icon;
        @BindView(R.id.like_count)
        TextView like_count;
        @BindView(R.id.pic_icon_layout)
        LinearLayout pic_icon_layout;
        @BindView(R.id.pic_icon)
        ImageView pic_icon;
        @BindView(R.id.pic_count)
        TextView pic_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through ButterKnife; onBindViewHolder reads
            // them, so this must run in the constructor.
            ButterKnife.bind(this, itemView);
        }
    }

}
