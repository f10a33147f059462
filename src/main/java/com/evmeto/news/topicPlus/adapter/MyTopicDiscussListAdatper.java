/*
 * Feeds a ListView of the user's own topic discussions. getView inflates or reuses a row, binds it
 * through ViewHolder and styles it by review status: pending, approved or rejected. Pending and
 * rejected rows open a review screen; approved rows open the full discussion screen. The media
 * area depends on the attachments: one picture is sized from dimensions fetched asynchronously
 * from the image's info URL, and two or more (at most three shown) go into a three-column grid
 * whose width is measured once and shared in picRecyclerviewWidth. A video shows a cover sized by
 * its orientation, and every asynchronous callback compares the row's boundBean with its own item
 * so results arriving after the row is reused are dropped.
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
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoBean;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.bean.TopicImageBean;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.HtmlFilterUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ========================================================================
 * <p/>
 * 我的话题 listView Adapter
 * <p/>
 * ========================================================================
 */
public class MyTopicDiscussListAdatper extends BaseAdapter {
    /**
     * Must be an Activity: the constructor and the callbacks cast it to Activity, for the window
     * display and for the isDestroyed check.
     */
    private Context context;
    /**
     * Replaced in the constructor by the caller's own list object, so the adapter reads whatever
     * that list holds at each call.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();
    private Drawable drawable54, drawable21, drawable32, drawable11;
    /**
     * Starts as an empty instance, so an approved row's click can read it even before
     * setConfigBean is called.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean = new TopicDetailDiscussListResponse.ConfigBean();
    /**
     * Grid width in pixels, shared by all rows. It stays zero until the first picture grid is laid
     * out and measured; every later grid then reuses that value without waiting for layout.
     */
    private int picRecyclerviewWidth;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private Account account;
    /**
     * Screen width in pixels, read from the default display in the constructor.
     */
    private int displayWithPx;
    /**
     * Also forwarded to the discussion screen as isFromTopicDetail.
     */
    private boolean isHasTopicDetail;//是否有话题详情 无话题详情页时，不显示话题标题

    /**
     * Replaces the config that approved-row clicks read. The listener reads this field when it
     * fires, so a click uses the object set at that moment.
     */
    public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configBean) {
        this.configBean = configBean;
    }

    /**
     * Assumes the application object is a ThemeData. Its themeGray and themeColor decide the icon
     * filtering and the reason text colour in every bound row.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Reads the screen size and picks four placeholder drawables up front. A context that is not
     * an Activity makes the cast below throw ClassCastException.
     */
    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList, Account account, boolean isHasTopicDetail) {
        this.context = context;
        this.listEntityList = listEntityList;
        this.account = account;
        this.isHasTopicDetail = isHasTopicDetail;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWithPx = size.x;
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context, 0);
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
        //本地文件夹有缓存时直接加载缓存，否则使用默认占位图

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            File file = new File(FileUtils.ImagePictures + "/" + "bitmap_md54.png");
            if (file.exists()) {
                drawable54 = new BitmapDrawable(com.evmeto.news.util.BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + "bitmap_md54.png"));
            } else {
                drawable54 = context.getResources().getDrawable(R.drawable.holder_54);
            }
        } else {
            drawable54 = context.getResources().getDrawable(R.drawable.holder_54);
        }


        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            File file = new File(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md21.png");
            if (file.exists()) {
                drawable21 = new BitmapDrawable(com.evmeto.news.util.BitmapUtil.getBitmapFromFile(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md21.png"));
            } else {
                drawable21 = context.getResources().getDrawable(R.drawable.holder_21);
            }
        } else {
            drawable21 = context.getResources().getDrawable(R.drawable.holder_21);
        }


        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            File file = new File(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md32.png");
            if (file.exists()) {
                drawable32 = new BitmapDrawable(com.evmeto.news.util.BitmapUtil.getBitmapFromFile(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md32.png"));
            } else {
                drawable32 = context.getResources().getDrawable(R.drawable.holder_32);
            }
        } else {
            drawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        }


        // Same rule as above, with the large square bundled image as the fallback.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            File file = new File(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md11.png");
            if (file.exists()) {
                drawable11 = new BitmapDrawable(com.evmeto.news.util.BitmapUtil.getBitmapFromFile(com.evmeto.news.common.FileUtils.ImagePictures + "/" + "bitmap_md11.png"));
            } else {
                drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the caller's list each time, since the adapter keeps no copy.
        return listEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw ListEntity. An index outside the list throws from ArrayList.get.
        return listEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    /**
     * Builds one row. It reuses the tagged convertView when there is one and records the item in
     * the holder. It then sets the status views, title, text, media area and reason colour for
     * this item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is read before the view is prepared, so position must lie within the list.
        final TopicDetailDiscussListResponse.ListEntity listBean = listEntityList.get(position);
        // A recycled view without a tag is treated like a fresh one, because the holder is stored
        // in the tag and read back from it.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which item this row now shows. The network callbacks below compare against this,
        // so a response for an item whose row has since been reused for another position is
        // ignored.
        holder.boundBean = listBean;
        // Only position 0 shows discussView. Every other position hides it, so a recycled first
        // row does not carry it down the list.
        if ((position) == 0) {
            holder.discussView.setVisibility(View.VISIBLE);
        } else {
            holder.discussView.setVisibility(View.GONE);
        }
        holder.discussTimeTv.setText(listBean.getCreateTime());
        // Pending rows hide the reason and all praise and comment views. A click opens the review
        // screen with the whole item passed as a Serializable extra.
        if (listBean.getDiscussStatus() == 0) {//待审核
            Glide.with(context).load(R.drawable.icon_dsh).into(holder.discussStateIv);
            // In gray theme mode the status icon is desaturated. The same themeGray check repeats
            // for every image this method sets.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.discussStateIv);
            }
            holder.discussStateTv.setText("待审查");
            holder.discussReasonTv.setVisibility(View.GONE);
            holder.discussGreatIv.setVisibility(View.GONE);
            holder.discussGreatTv.setVisibility(View.GONE);
            holder.discussCommentIv.setVisibility(View.GONE);
            holder.discussCommentTv.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (listBean.getDiscussStatus() == 1) {//通过
            Glide.with(context).load(R.drawable.icon_ytg).into(holder.discussStateIv);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.discussStateIv);
            }
            holder.discussStateTv.setText("已通过");
            holder.discussReasonTv.setVisibility(View.GONE);
            // Approved rows show the praise and comment icons. A count of zero or less makes its
            // text INVISIBLE, which still keeps its layout space. For example, praiseCount 0 hides
            // the number, while 5 shows "5".
            holder.discussGreatIv.setVisibility(View.VISIBLE);
            holder.discussGreatTv.setVisibility(View.VISIBLE);
            holder.discussCommentIv.setVisibility(View.VISIBLE);
            holder.discussCommentTv.setVisibility(View.VISIBLE);
            //赞
            if (listBean.getPraiseCount() <= 0) {
                holder.discussGreatTv.setVisibility(View.INVISIBLE);
            } else {
                holder.discussGreatTv.setText(String.valueOf(listBean.getPraiseCount()));
                holder.discussGreatTv.setVisibility(View.VISIBLE);
            }
            //评论
            if (listBean.getCommentCount() <= 0) {
                holder.discussCommentTv.setVisibility(View.INVISIBLE);
            } else {
                holder.discussCommentTv.setText(String.valueOf(listBean.getCommentCount()));
                holder.discussCommentTv.setVisibility(View.VISIBLE);
            }
            // Before opening the discussion screen, the click writes the current account's uid,
            // nickname and face URL into the list item itself, and they stay on the item
            // afterwards. The screen gets only the title, the ids and the isFromTopicDetail flag.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailMainInfoResponse.ConfigEntity configEntity = new TopicDetailMainInfoResponse.ConfigEntity();
                    configEntity.setTopic(configBean.getTopic());
                    configEntity.setAttention(configBean.getAttention());
                    configEntity.setHasAttention(configBean.getHasAttention());
                    configEntity.setParticipate(configBean.getParticipate());
                    configEntity.setTalkAbout(configBean.getTalkAbout());
                    configEntity.setMyTopic(configBean.getMyTopic());
                    configEntity.setMyAttention(configBean.getMyAttention());
                    configEntity.setMyParticipate(configBean.getMyParticipate());
                    configEntity.setGovImage(configBean.getGovImage());
                    configEntity.setGovName(configBean.getGovName());
                    listBean.setUid(account.getUid());
                    listBean.setNickName(account.getNickName());
                    listBean.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    bundle.putInt("discussID", listBean.getDiscussID());
                    // topicID is passed as a String, made by joining the number with an empty
                    // string.
                    bundle.putString("topicID", listBean.getTopicID() + "");
                    bundle.putBoolean("isFromTopicDetail", isHasTopicDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (listBean.getDiscussStatus() == 2) {//未通过
            Glide.with(context).load(R.drawable.icon_wtg).into(holder.discussStateIv);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.discussStateIv);
            }

            holder.discussStateTv.setText("未通过");
            holder.discussGreatIv.setVisibility(View.GONE);
            holder.discussGreatTv.setVisibility(View.GONE);
            holder.discussCommentIv.setVisibility(View.GONE);
            holder.discussCommentTv.setVisibility(View.GONE);
            // The reason row appears only when the reason is not blank; a blank reason hides it.
            if (!StringUtils.isBlank(listBean.getReason())) {
                holder.discussReasonTv.setVisibility(View.VISIBLE);
                holder.discussReasonTv.setText(listBean.getReason());
            } else {
                holder.discussReasonTv.setVisibility(View.GONE);
            }
            // Rejected rows open the same review screen as pending ones, with the same extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // The title shows only when isHasTopicDetail is false; when it is true the title is GONE.
        holder.discussTitleTv.setVisibility(isHasTopicDetail ? View.GONE : View.VISIBLE);
        holder.discussTitleTv.setText(listBean.getTitle());
        // HTML tags are stripped and the result is written back into the item, so the stored
        // content is already filtered the next time this row binds.
        listBean.setContent(HtmlFilterUtil.delHTMLTag(listBean.getContent()));
        holder.discussContentTv.setText(listBean.getContent() + "");
        // Pictures take priority over videos. Only an item with no pictures and at least one video
        // gets the player area, and an item with neither hides every media view. getAttUrls must
        // not return null here, or this line throws.
        if (listBean.getAttUrls().getPics() != null && listBean.getAttUrls().getPics().size() > 0) {
            List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> pics = listBean.getAttUrls().getPics();
            int picNum = pics.size();
            final ArrayList<String> discussImagesArrayList = new ArrayList<>();
            // At most three URLs are kept. For example, five pictures give picNum 3 and a
            // three-entry list for the grid.
            if (pics.size() > 3) {
                picNum = 3;
            }
            for (int i = 0; i < picNum; i++) {
                String url = pics.get(i).getUrl();
                discussImagesArrayList.add(url);
            }
            // Picture items always hide the video player area, which a reused video row may have
            // left visible.
            holder.llVideoplayer.setVisibility(View.GONE);
            // Exactly one picture uses the single-image layout, and two or more use the grid. Both
            // branches hide the two- and three-picture layouts.
            if (picNum == 1) {
                holder.discussContentTv.setMaxLines(2);
                holder.discussOneLay.setVisibility(View.VISIBLE);
                holder.discussOneUrlIv.setVisibility(View.VISIBLE);
                holder.discussTwoLay.setVisibility(View.GONE);
                holder.discussThreeLay.setVisibility(View.GONE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
                // holder is assigned on two paths and so is not effectively final. This copy lets
                // the anonymous callback capture it.
                ViewHolder holder1 = holder;
                // Asks the image info URL for the picture's dimensions. The ImageView is resized
                // only when the response arrives, and until then it keeps whatever size it already
                // had.
                BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(listBean.getAttUrls().getPics().get(0).getUrl()), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isBlank(s)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(s);
                            if (ossImageInfoBean != null) {
                                // Drops the response if the row now shows another item or the
                                // activity is gone, so no Glide load starts here on a destroyed
                                // activity.
                                if (holder1.boundBean != listBean || ((Activity) context).isDestroyed()) {
                                    return;
                                }
                                // Height and width arrive as strings. A non-numeric value makes
                                // parseFloat throw NumberFormatException inside this callback.
                                float aFloat = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float aFloat1 = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                // Height is passed first and width second, matching
                                // getOneImageSize's parameter order.
                                TopicImageBean oneImageSize = getOneImageSize(context, aFloat, aFloat1);
                                ViewGroup.LayoutParams layoutParams1 = holder1.discussOneUrlIv.getLayoutParams();
                                layoutParams1.width = (int) oneImageSize.getImageWidth();
                                layoutParams1.height = (int) oneImageSize.getImageHeight();
                                holder1.discussOneUrlIv.setLayoutParams(layoutParams1);
                                // Non-GIF URLs get the suffix that also changes the format. URLs
                                // ending in .gif or .GIF get the same resize suffix without that
                                // part. The same choice is repeated in the load below; here it is
                                // only logged.
                                String url = listBean.getAttUrls().getPics().get(0).getUrl() + (listBean.getAttUrls().getPics().get(0).getUrl() == null || !listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1");
                                Log.e("URLURLURL",url);
                                Glide.with(context).load(listBean.getAttUrls().getPics().get(0).getUrl() + (listBean.getAttUrls().getPics().get(0).getUrl() == null || !listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder1.discussOneUrlIv);
                                // The wrapping layout takes the image's computed height, so the
                                // row's height follows the picture.
                                ViewGroup.LayoutParams layoutParams = holder1.discussOneLay.getLayoutParams();
                                layoutParams.height = layoutParams1.height;
                                holder1.discussOneLay.setLayoutParams(layoutParams);
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        if (holder1.boundBean != listBean || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        // When the info request fails, the raw URL is loaded without any
                        // processing suffix and the view is not resized.
                        Glide.with(context).load(listBean.getAttUrls().getPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder1.discussOneUrlIv);
                    }
                });
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.discussOneUrlIv);
                }
                holder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer at index 0 with all of the item's pictures.
                        gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                    }
                });

            } else {
                // Grid items also cap the text at two lines, as the single-picture layout does.
                holder.discussContentTv.setMaxLines(2);
                holder.discussOneLay.setVisibility(View.GONE);
                holder.discussOneUrlIv.setVisibility(View.GONE);
                holder.discussTwoLay.setVisibility(View.GONE);
                holder.discussThreeLay.setVisibility(View.GONE);
                holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);
                ViewHolder gridViewHolder = holder;
                // The first grid ever bound waits for layout to read its measured width, and every
                // later grid reuses that value as it is.
                if (picRecyclerviewWidth <= 0) {
                    holder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on its first callback, so the grid is set up once per
                            // registration rather than on every layout pass.
                            gridViewHolder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int measuredWidth = gridViewHolder.rvTopicDiscussImage.getMeasuredWidth();
                            picRecyclerviewWidth = measuredWidth;
                            setPicRecyclcerview(gridViewHolder.rvTopicDiscussImage, discussImagesArrayList);
                        }
                    });
                } else {
                    setPicRecyclcerview(gridViewHolder.rvTopicDiscussImage, discussImagesArrayList);
                }
            }
        } else if (listBean.getAttUrls().getVideos() != null && listBean.getAttUrls().getVideos().size() > 0) {
            // Video branch: the cover is sized and loaded only when a cover picture URL exists;
            // otherwise it keeps its current drawable.
            holder.llVideoplayer.setVisibility(View.VISIBLE);
            holder.small_player_layout.setVisibility(View.VISIBLE);
            ViewHolder videoViewHolder = holder;
            if (listBean.getAttUrls().getVideoPics() != null && listBean.getAttUrls().getVideoPics().size() > 0) {
                BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(listBean.getAttUrls().getVideoPics().get(0).getUrl()), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isBlank(s)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(s);
                            if (ossImageInfoBean != null) {
                                if (videoViewHolder.boundBean != listBean) {
                                    return;
                                }
                                float aFloat = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float aFloat1 = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());

                                //判断横屏与竖屏
                                int marginSize = DisplayUtil.dip2px(context, 54);
                                // The cover is first sized for landscape. For example, on a 1080
                                // px screen where the 54 dp margin is 162 px, it becomes 918 x
                                // 540.
                                int screenWidth = StatusBarUtil.getScreenWidth(context);
                                int videoHeight = screenWidth / 2;
                                ViewGroup.LayoutParams layoutParams2 = videoViewHolder.img_news_item_big_riv_image.getLayoutParams();
                                layoutParams2.width = screenWidth - marginSize;
                                layoutParams2.height = videoHeight;
                                videoViewHolder.img_news_item_big_riv_image.setLayoutParams(layoutParams2);
                                //横屏的情况
                                if (aFloat1 > aFloat) {
                                    // Landscape covers get their own processing suffix, chosen by
                                    // the same GIF check as above.
                                    Glide.with(ReaderApplication.getInstace()).load(listBean.getAttUrls().getVideoPics().get(0).getUrl() + (listBean.getAttUrls().getVideoPics().get(0).getUrl() == null || !listBean.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") && !listBean.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoViewHolder.img_news_item_big_riv_image);

                                } else {
                                    //竖屏的情况
                                    getOneImageSize(context, aFloat, aFloat1);
                                    int dp = DisplayUtil.dip2px(context, 10);//marginRight
                                    int screenWidth1 = StatusBarUtil.getScreenWidth(context);
                                    // Portrait cover: the height is half of the screen width minus
                                    // a 10 dp margin, and the width is 9/16 of that, with integer
                                    // division first. For example, 1080 px and a 30 px margin give
                                    // i1 = 525, width (525 / 16) * 9 = 32 * 9 = 288, and height
                                    // 525.
                                    int i1 = (screenWidth1 - dp) / 2;
                                    //设置视频封面大小  宽:高 为 9:16
                                    ViewGroup.LayoutParams layoutParams = videoViewHolder.img_news_item_big_riv_image.getLayoutParams();
                                    layoutParams.width = (i1 / 16) * 9;
                                    layoutParams.height = i1;
                                    videoViewHolder.img_news_item_big_riv_image.setLayoutParams(layoutParams);
                                    // The portrait cover loads the plain URL with no processing
                                    // suffix.
                                    Glide.with(ReaderApplication.getInstace()).load(listBean.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoViewHolder.img_news_item_big_riv_image);

                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        if (videoViewHolder.boundBean != listBean || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        // On failure the cover is loaded with the single-image suffix instead of
                        // the landscape one, and the view keeps the size it already had.
                        Glide.with(context).load(listBean.getAttUrls().getVideoPics().get(0).getUrl() + (listBean.getAttUrls().getVideoPics().get(0).getUrl() == null || !listBean.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") && !listBean.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoViewHolder.img_news_item_big_riv_image);

                    }
                });
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.img_news_item_big_riv_image);
            }
            // Tapping play resets the return-home monitor when the fence setting enables it. It
            // then starts VideoBraviZoViewActivity with the first video's URL under the extra
            // "url".
            holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        // CLOSE_FLAG is cleared before the timer is reset with the configured
                        // return-home time.
                        MonitorTimer.CLOSE_FLAG = false;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).reset();
                    }
                    String videoUrl = listBean.getAttUrls().getVideos().get(0).getUrl();
                    Intent intent = new Intent();
                    intent.setClass(context, VideoBraviZoViewActivity.class);
                    intent.putExtra("url", videoUrl);
                    context.startActivity(intent);

                }
            });
            // Video items hide every picture layout, so a reused picture row leaves none behind.
            holder.llVideoplayer.setVisibility(View.VISIBLE);
            holder.discussOneLay.setVisibility(View.GONE);
            holder.discussOneUrlIv.setVisibility(View.GONE);
            holder.discussTwoLay.setVisibility(View.GONE);
            holder.discussThreeLay.setVisibility(View.GONE);
            holder.rvTopicDiscussImage.setVisibility(View.GONE);

        } else {
            // No pictures and no videos: every media container is hidden.
            holder.llVideoplayer.setVisibility(View.GONE);
            holder.discussOneLay.setVisibility(View.GONE);
            holder.discussOneUrlIv.setVisibility(View.GONE);
            holder.discussTwoLay.setVisibility(View.GONE);
            holder.discussThreeLay.setVisibility(View.GONE);
            holder.rvTopicDiscussImage.setVisibility(View.GONE);
        }
        // The reason text colour is set on every bind: gray in gray mode, otherwise the theme
        // colour. A themeColor string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (themeData.themeGray == 1) {
            holder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            holder.discussReasonTv.setTextColor(Color.parseColor(themeData.themeColor));
        }
        return convertView;
    }

    /**
     * 设置图片的recyclerview
     */
    private void setPicRecyclcerview(RecyclerView rvTopicDiscussImage, final ArrayList<String> discussImagesArrayList) {
        // A new adapter is built on every bind with the shared grid width and 5 dp spacing, so the
        // grid always shows the current item's URLs, at most three.
        final DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(context, discussImagesArrayList, picRecyclerviewWidth, DisplayUtil.dip2px(context, 5));
        // The layout manager is replaced on every bind with a three-column grid, so two pictures
        // fill two of the three columns.
        rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView.Adapter adapter = rvTopicDiscussImage.getAdapter();
        // No adapter yet means this RecyclerView has never been set up, so the divider decoration
        // is added only once per view. Adding it on every bind would stack decorations on reused
        // rows.
        if (adapter == null) {
            rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);
        detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", discussImagesArrayList);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds a row's views plus the item last bound to it. One instance is kept in each row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;
        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.rv_topic_discuss_image)
        RecyclerView rvTopicDiscussImage;
        @BindView(R.id.topic_discuss_view)
        View discussView;
        @BindView(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;
        @BindView(R.id.topic_discuss_state_tv)
        TextView discussStateTv;
        @BindView(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;
        @BindView(R.id.topic_discuss_content_tv)
        TextView discussContentTv;
        @BindView(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;
        @BindView(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;
        @BindView(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;
        @BindView(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;
        @BindView(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;
        @BindView(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;
        @BindView(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;
        @BindView(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;
        @BindView(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;
        @BindView(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;
        @BindView(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;
        @BindView(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;
        @BindView(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;
        @BindView(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;
        @BindView(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;
        @BindView(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;
        // The item most recently bound to this row.
        TopicDetailDiscussListResponse.ListEntity boundBean;

        /**
         * ButterKnife.bind finds the binder by appending _ViewBinding to this class's binary name,
         * then fills the annotated fields. The Unbinder it returns is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends the info query to the image URL. The response body is later parsed by
     * OssImageInfoBean for the height and width.
     */
    private String getOssImageInfoUrl(String ossImgUrl) {
        return ossImgUrl + "?x-oss-process=image/info";
    }

    /**
     * 按图片宽高比计算单图显示尺寸
     */
    private TopicImageBean getOneImageSize(Context context, float aFloat, float aFloat1) {
        // Sizes are keyed on the ratio i = width / height. The bound is 72% of the screen width
        // minus 154 dp and 12 px. For example, a 1080 px screen with a 462 px margin gives (1080 -
        // 462 - 12) * 0.72 = 436.32.
        int ItemMargin = DisplayUtil.dip2px(context, 154);//margin
        int screenWidth = StatusBarUtil.getScreenWidth(context);
        float itemImageMaxMeasureHeight = (float) ((screenWidth - ItemMargin - 12) * 0.72);//每个item里面的图片最大尺寸
        TopicImageBean topicImageBean = new TopicImageBean();
        // aFloat1 is the width and aFloat the height, as the callers pass them. For example, 800 x
        // 400 gives i = 2, so the width is 436.32 and the height 218.16. 400 x 800 gives i = 0.5,
        // so the width is 218.16 and the height 436.32.
        float i = aFloat1 / aFloat;
        // A negative ratio can only come from a negative dimension; it gets a narrow box one third
        // as wide as it is tall.
        if (i < 0) {
            topicImageBean.setImageWidth(itemImageMaxMeasureHeight / 3);
            topicImageBean.setImageHeight(itemImageMaxMeasureHeight);
        } else if (0 <= i && i <= 1) {//取高
            // A ratio of exactly 1 matches this branch first and gives a square at the full bound.
            topicImageBean.setImageWidth(itemImageMaxMeasureHeight * i);
            topicImageBean.setImageHeight(itemImageMaxMeasureHeight);
        } else if (1 <= i && i <= 3) {
            //以宽为基准
            topicImageBean.setImageWidth(itemImageMaxMeasureHeight);
            topicImageBean.setImageHeight(itemImageMaxMeasureHeight / i);
        } else if (3 < i) {
            //以宽为基准
            topicImageBean.setImageWidth(screenWidth - ItemMargin);
            // Very wide images, with i above 3, span the screen width minus the margin. Their
            // height is one third of (width - margin - 12), using integer division, for example
            // 606 / 3 = 202. A zero height makes i infinite, which also lands here.
            topicImageBean.setImageHeight((screenWidth - ItemMargin - 12) / 3);
        }


        // A NaN ratio, from a zero width and height, matches none of the branches, so the bean is
        // returned without either size being set here.
        return topicImageBean;
    }

    /**
     * 跳转到大图显示界面
     *
     * @param currentImagePositon
     * @param view
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view) {
        // Builds the viewer list from every picture of the item, not only the first three, and
        // opens it at currentImagePositon.
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
