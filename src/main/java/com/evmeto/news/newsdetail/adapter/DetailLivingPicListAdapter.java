/*
 * Feeds a ListView of live-post entries and picks one of four row layouts from how many pictures
 * an entry has: none, one, two, or three and more, the last shown as a grid driven by the inner
 * LivingGridImageAdapter. getItemViewType and getView must agree on the type numbers so that a
 * recycled row always carries a holder of the matching class in its tag. Each getView call fills
 * the name, relative time, text and avatar. It loads network images through Glide only when the
 * shared ThemeData reports WiFi, and greys them when the gray theme is on. It also wires taps to
 * the image gallery or the video player, using that row's own URL list.
 */
package com.evmeto.news.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.newsdetail.ImageGalleryActivity;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.multiplechoicealbun.ui.NoScrollGridView;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.autoLinkTextView.AutoLinkTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;

/**
 * 直播界面列表布局
 */

public class DetailLivingPicListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources, start Glide loads and start the gallery and video
     * activities; the intents add no new-task flag, so this is expected to be an Activity context.
     */
    private Context mContext;

    /**
     * May be null, which getCount treats as empty, but getItemViewType, getView and
     * getAttachmentsUrl index it directly for the positions they receive.
     */
    private ArrayList<LivingResponse.MainEntity> mDataList;

    /**
     * Placeholders are rebuilt just before use: getView sets drawable169 and drawable43 on each
     * row bind, and the inner grid adapter sets drawable11 on each cell bind.
     */
    private Drawable drawable11;
    private Drawable drawable169;
    private Drawable drawable43;
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Application object cast to ThemeData; themeGray, themeColor, isWiFi and placeholderImg are
     * read again on every bind, so a change shows up the next time a row is drawn.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Must equal the number of distinct values getItemViewType can return; ListView keeps one
     * recycle pool per type and requires each type to lie between 0 and VIEW_COUNTER - 1.
     */
    final int VIEW_COUNTER = 4;
    /**
     * getItemViewType returns the literal values 0 to 3, so renumbering these constants without
     * changing it would send rows to the wrong holder cast in getView.
     */
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    final int TYPE_3 = 3;

    /**
     * Keeps the given list itself; a null list is accepted and shows as empty until setDataList
     * supplies one.
     */
    public DetailLivingPicListAdapter(Context context, ArrayList<LivingResponse.MainEntity> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setDataList(ArrayList<LivingResponse.MainEntity> data) {
        // Stores the caller's list reference rather than a copy; later edits to that list need
        // another notifyDataSetChanged before the ListView redraws.
        this.mDataList = data;
        notifyDataSetChanged();
    }

    //返回列表有多少条记录
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows or types until data
        // arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no list at all; a position out of range throws from
        // ArrayList.get.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    /**
     * Holds the last type computed; only getItemViewType writes it, and getView keeps its own
     * local copy.
     */
    private int type;

    @Override
    public int getItemViewType(int position) {
        // The type follows the picture count only: null attachments, a null pic list or an empty
        // one give 0, one picture gives 1, two give 2, and three or more give 3. For example, an
        // entry with five pictures returns 3 and is drawn as a grid. Videos do not affect the
        // type.
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        if (attachmentsEntity != null) {
            if (attachmentsEntity.getPics() != null) {
                int size = attachmentsEntity.getPics().size();
                if (size == 1) {
                    type = 1;
                } else if (size == 2) {
                    type = 2;
                } else if (size > 2) {
                    type = 3;
                } else {
                    type = 0;
                }
            } else {
                type = 0;
            }
        } else {
            type = 0;
        }
        return type;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the holder for this row's type gets a value below; the other three stay null and
        // the second switch touches only the matching one.
        ViewNoPicHolder viewHolder0 = null;
        ViewOnePicHolder viewHolder1 = null;
        ViewTwoPicsHolder viewHolder2 = null;
        ViewGridHolder viewHolder3 = null;

        // The type is recomputed here rather than read from the type field, so getView does not
        // depend on the ListView having just called getItemViewType for this position.
        int type = getItemViewType(position);
        // A recycled view is reused only if it carries a holder tag. ListView hands back views
        // from the pool of the same type, so the casts in the else branch match the layout
        // inflated for that type here.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case TYPE_0:
                    convertView = View.inflate(mContext, R.layout.living_list_item_no_picpic, null);
                    viewHolder0 = new ViewNoPicHolder(convertView);
                    convertView.setTag(viewHolder0);
                    break;
                case TYPE_1:
                    convertView = View.inflate(mContext, R.layout.living_list_item_pic1pic, null);
                    viewHolder1 = new ViewOnePicHolder(convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    convertView = View.inflate(mContext, R.layout.living_list_item_pic2pics, null);
                    viewHolder2 = new ViewTwoPicsHolder(convertView);
                    convertView.setTag(viewHolder2);
                    break;
                case TYPE_3:
                    convertView = View.inflate(mContext, R.layout.living_list_item_picgrid, null);
                    viewHolder3 = new ViewGridHolder(convertView);
                    convertView.setTag(viewHolder3);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_0:
                    viewHolder0 = (ViewNoPicHolder) convertView.getTag();
                    break;
                case TYPE_1:
                    viewHolder1 = (ViewOnePicHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewTwoPicsHolder) convertView.getTag();
                    break;
                case TYPE_3:
                    viewHolder3 = (ViewGridHolder) convertView.getTag();
                    break;
            }
        }
        // mUrls is a fresh list on every bind and is captured by this bind's click listeners, so
        // taps open the gallery with this row's own pictures.
        final LivingResponse.MainEntity seeLiving = mDataList.get(position);
        final ArrayList<String> mUrls = getAttachmentsUrl(position);
        final LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = seeLiving.getAttachments();

        // If the theme names a placeholder image and bitmap_md169.png exists under
        // FileUtils.ImagePictures, that file is decoded from disk on every bind; otherwise the
        // bundled holder_big_169 resource is used. drawable43 below is chosen the same way.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            Bitmap localBitmap = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png");
            drawable169 = new BitmapDrawable(localBitmap);
        } else {
            drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            Bitmap localBitmap = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png");
            drawable43 = new BitmapDrawable(localBitmap);
        } else {
            drawable43 = mContext.getResources().getDrawable(R.drawable.holder_big_43);
        }


        switch (type) {
            case TYPE_0:
                // The gray theme forces the grey name colour; otherwise themeColor is parsed, and
                // Color.parseColor throws IllegalArgumentException if it is not a valid colour
                // string.
                if (themeData.themeGray == 1) {
                    viewHolder0.livingListItemName.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolder0.livingListItemName.setTextColor(Color.parseColor(themeData.themeColor));
                }

                // The name gets the role label from getUserType as a prefix, so user type 2 shows
                // the third label followed by the user name.
                viewHolder0.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                viewHolder0.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                viewHolder0.livingListItemContent.setText(seeLiving.getContent());
                // The avatar is loaded through Glide only for a non-blank faceUrl, with the
                // default head as placeholder; a blank URL sets the default head directly.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder0.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder0.livingListItemHead);
                    }
                } else {
                    viewHolder0.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // The video area is shown only when the entry has at least one video URL and at
                // least one video cover; otherwise the frame is hidden. The size check is what
                // makes getVideoPics().get(0) below valid.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewHolder0.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Loger.i("videopic", "videopic:" + attachmentsEntity.getVideoPics());
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        // Without WiFi no network request is made and the drawable169 placeholder
                        // is shown. With WiFi the cover URL gets a query asking the image server
                        // for a 480 by 270 fill crop, auto-orientation and webp output.
                        if (!themeData.isWiFi) {
                            viewHolder0.livingListItemVideo.setImageDrawable(drawable169);
                        } else {
                            Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                    .placeholder(drawable169)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewHolder0.livingListItemVideo);
                            if (themeData.themeGray == 1) {
                                ColorFilterUtils.setImageView2Gray(viewHolder0.livingListItemVideo);
                            }
                        }
                    } else {
                        viewHolder0.livingListItemVideo.setImageDrawable(drawable169);
                    }
                } else {
                    viewHolder0.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // On tap, the first video URL is read from the entry at that moment and passed as
                // the url extra to VideoBraviZoViewActivity.
                viewHolder0.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case TYPE_1:

                if (themeData.themeGray == 1) {
                    viewHolder1.livingListItemName.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolder1.livingListItemName.setTextColor(Color.parseColor(themeData.themeColor));

                }
                viewHolder1.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                viewHolder1.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                viewHolder1.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder1.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder1.livingListItemHead);
                    }
                } else {
                    viewHolder1.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // Index 0 exists here because type 1 is chosen only when there is exactly one
                // picture.
                String urlStr = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(urlStr)) {
                    if (!themeData.isWiFi) {
                        viewHolder1.livingListItemPic1.setImageDrawable(drawable169);
                    } else {
                        Glide.with(mContext).load(urlStr + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                .placeholder(drawable169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewHolder1.livingListItemPic1);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(viewHolder1.livingListItemPic1);
                        }
                    }
                } else {
                    viewHolder1.livingListItemPic1.setImageDrawable(drawable43);
                }

                // Opens ImageGalleryActivity at index 0 with the row's full URL list; if the list
                // is empty, the tap does nothing.
                viewHolder1.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", mUrls);
                            Loger.d("log", mUrls.size() + "");
                            intent.putExtra("position", 0);
                            mContext.startActivity(intent);
                        }
                    }
                });
                //视频
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    // The video cover follows the same rules as in the no-picture row: shown only
                    // with both a video and a cover, and loaded over the network only on WiFi.
                    viewHolder1.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    {
                        if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                            if (!themeData.isWiFi) {
                                viewHolder1.livingListItemVideo.setImageDrawable(drawable169);
                            } else {
                                Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                        .placeholder(drawable169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(viewHolder1.livingListItemVideo);
                                if (themeData.themeGray == 1) {
                                    ColorFilterUtils.setImageView2Gray(viewHolder1.livingListItemVideo);
                                }
                            }
                        } else {
                            viewHolder1.livingListItemVideo.setImageDrawable(drawable169);
                        }
                    }
                } else {
                    viewHolder1.flLivingListItemVideo.setVisibility(View.GONE);
                }

                viewHolder1.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case TYPE_2:
                if (themeData.themeGray == 1) {
                    viewHolder2.livingListItemName.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolder2.livingListItemName.setTextColor(Color.parseColor(themeData.themeColor));
                }
                viewHolder2.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                viewHolder2.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                viewHolder2.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {

                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder2.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder2.livingListItemHead);
                    }
                } else {
                    viewHolder2.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // Indexes 0 and 1 exist because type 2 means exactly two pictures. Each 240 by 180
                // request keeps the webp step unless the URL ends in .gif or .GIF. For example,
                // a.gif gets only the resize and auto-orient query, while a.jpg also gets
                // format,webp.
                String urlStr1 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(urlStr1)) {
                    if (!themeData.isWiFi) {
                        viewHolder2.livingListItemPic1.setImageDrawable(drawable169);
                    } else {
                        Glide.with(mContext).load(urlStr1 + (urlStr1 != null && (urlStr1.endsWith(".gif") || urlStr1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop()
                                .placeholder(drawable43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewHolder2.livingListItemPic1);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(viewHolder2.livingListItemPic1);
                        }
                    }
                } else {
                    // A blank picture URL shows the content_view_bg_h resource instead of a
                    // placeholder drawable.
                    viewHolder2.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }

                String urlStr2 = seeLiving.getAttachments().getPics().get(1);
                if (!StringUtils.isBlank(urlStr2)) {
                    if (!themeData.isWiFi) {
                        viewHolder2.livingListItemPic2.setImageDrawable(drawable43);
                    } else {
                        Glide.with(mContext).load(urlStr2 + (urlStr2 != null && (urlStr2.endsWith(".gif") || urlStr2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop()
                                .placeholder(drawable43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewHolder2.livingListItemPic2);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(viewHolder2.livingListItemPic2);
                        }
                    }
                } else {
                    viewHolder2.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                // Each picture opens the gallery over the same list at its own index, 0 for the
                // first and 1 for the second.
                viewHolder2.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", mUrls);
                            Loger.d("log", mUrls.size() + "");
                            intent.putExtra("position", 0);
                            mContext.startActivity(intent);
                        }
                    }
                });
                viewHolder2.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", mUrls);
                            Loger.d("log", mUrls.size() + "");
                            intent.putExtra("position", 1);
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Same video rule as the other row types: the frame is visible only when at least
                // one video and at least one cover exist.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewHolder2.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    {
                        if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                            if (!themeData.isWiFi) {
                                viewHolder2.livingListItemVideo.setImageDrawable(drawable43);
                            } else {
                                Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                        .placeholder(drawable169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(viewHolder2.livingListItemVideo);
                                if (themeData.themeGray == 1) {
                                    ColorFilterUtils.setImageView2Gray(viewHolder2.livingListItemVideo);
                                }
                            }
                        } else {
                            viewHolder2.livingListItemVideo.setImageDrawable(drawable169);
                        }
                    }
                } else {
                    viewHolder2.flLivingListItemVideo.setVisibility(View.GONE);
                }

                viewHolder2.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);

                    }
                });
                break;

            case TYPE_3:
                if (themeData.themeGray == 1) {
                    viewHolder3.livingListItemName.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolder3.livingListItemName.setTextColor(Color.parseColor(themeData.themeColor));
                }
                viewHolder3.livingListItemName.setText(getUserType(seeLiving.getUserType()) + seeLiving.getUserName());
                viewHolder3.livingListItemTime.setText(DateUtils.transRelativeTime(seeLiving.getPublishTime()));
                viewHolder3.livingListItemContent.setText(seeLiving.getContent());

                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder3.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(viewHolder3.livingListItemHead);
                    }
                } else {
                    viewHolder3.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                //设置九宫格适配器
                viewHolder3.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(mContext, getAttachmentsUrl(position)));
                // The grid cells come from a second getAttachmentsUrl call with the same pictures
                // as mUrls, so clickPosition maps straight to the gallery index; tapping the third
                // cell opens the gallery at position 2. A new grid adapter is set on every bind.
                viewHolder3.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                        if (mUrls != null && mUrls.size() > 0) {

                            Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", mUrls);
                            Loger.d("log", mUrls.size() + "");
                            intent.putExtra("position", clickPosition);
                            mContext.startActivity(intent);
                        }
                    }
                });

                // The video frame sits next to the grid and follows the same visibility and WiFi
                // rules as in the other row types.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {

                    viewHolder3.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    {
                        if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                            if (!themeData.isWiFi) {
                                viewHolder3.livingListItemVideo.setImageDrawable(drawable169);
                            } else {
                                Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                        .placeholder(drawable169)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(viewHolder3.livingListItemVideo);
                                if (themeData.themeGray == 1) {
                                    ColorFilterUtils.setImageView2Gray(viewHolder3.livingListItemVideo);
                                }
                            }
                        } else {
                            viewHolder3.livingListItemVideo.setImageDrawable(drawable169);
                        }
                    }
                } else {
                    viewHolder3.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Like the other rows, the tap reads the first video URL from the entry when it
                // happens rather than when the row is bound.
                viewHolder3.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);

                    }
                });
                break;
        }
        return convertView;
    }


    static class ViewNoPicHolder {
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for single-picture rows; it has the no-picture fields plus livingListItemPic1.
     */
    static class ViewOnePicHolder {
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for two-picture rows; livingListItemPic1 and livingListItemPic2 take pictures 0 and
     * 1.
     */
    static class ViewTwoPicsHolder {
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;


        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for rows with three or more pictures; instead of separate picture views it has the
     * grid that LivingGridImageAdapter fills.
     */
    static class ViewGridHolder {
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @BindView(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;


        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //加载图片
    public ArrayList<String> getAttachmentsUrl(int position) {
        // Returns a new list on every call and never null: it is empty when the entry has no
        // attachments or no pictures, and otherwise holds the picture URLs in order, blank or null
        // entries included. add(i, ...) with i equal to the current size appends, so pics [a, b]
        // give [a, b].
        ArrayList<String> dataList = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
            for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {
                String urlString = attachmentsEntity.getPics().get(i);
                Loger.i("getAttachmentsUrl", "-getAttachmentsUrl-url-" + urlString);
                dataList.add(i, urlString);
            }
        } else {
            return dataList;
        }
        return dataList;
    }

    /**
     * Adapter for the picture grid; as an inner class it reads the outer themeData and writes the
     * outer drawable11 field on every cell bind.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context mContext;
        public ArrayList<String> dataListUrls;

        //构造方法
        public LivingGridImageAdapter(Context context, ArrayList<String> arrayList) {
            this.mContext = context;
            this.dataListUrls = arrayList;

        }

        @Override
        public int getCount() {
            // dataListUrls must not be null; getAttachmentsUrl always supplies a list, and an
            // empty one gives a grid with no cells.
            return dataListUrls.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // There is only one cell layout, so any recycled view is reused and its tag is cast
            // straight to ViewHolder; inflating with the grid as parent but not attaching lets the
            // grid's layout parameters apply.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_img, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String url = dataListUrls.get(position);
            // The custom bitmap_md11.png is used when the theme names a placeholder image and the
            // file exists; otherwise the bundled holder_big_11 resource is used, and it is
            // reloaded for each cell.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {

                Bitmap localBitmap = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png");
                drawable11 = new BitmapDrawable(localBitmap);
            } else {
                drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
            }


            {
                if (!StringUtils.isBlank(url)) {

                    // Without WiFi the cell shows only the placeholder and makes no network
                    // request.
                    if (!themeData.isWiFi) {
                        holder.rowGridviewImageview.setImageDrawable(drawable11);
                    } else {

                        // With WiFi, asks for a 480 by 480 fill crop and drops the webp step for
                        // URLs ending in .gif or .GIF; x.jpg gets the full query ending in
                        // format,webp. Unlike the row images, no centerCrop is requested from
                        // Glide here.
                        Glide.with(mContext).load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(drawable11)
                                .into(holder.rowGridviewImageview);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(holder.rowGridviewImageview);
                        }
                    }
                } else {
                    // A blank URL shows the same placeholder as the no-WiFi case.
                    holder.rowGridviewImageview.setImageDrawable(drawable11);
                }
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return dataListUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * The ButterKnife.bind call in the constructor fills both fields from the cell layout and
         * throws if either id is missing from it.
         */
        class ViewHolder {
            @BindView(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @BindView(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    //加载图片,地址后加 ".2"
    public ArrayList<String> getAttachmentsUrl2(int position) {
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < mDataList.get(position).getAttachments().getPics().size(); i++) {
            dataList.add(i, (mDataList.get(position).getAttachments().getPics().get(i) + ".2"));
        }
        return dataList;
    }

    //评论名称
    private String getUserType(int userType) {
        // Maps 0, 1 and 2 to the three role labels shown before a user name; any other value
        // returns null, which string concatenation in getView prints as the text null.
        String userTypeString = null;
        switch (userType) {
            case 0:

                userTypeString = "嘉宾:";
                break;
            case 1:
                userTypeString = "主持人:";
                break;
            case 2:
                userTypeString = "网友:";
                break;
        }
        return userTypeString;
    }
}
