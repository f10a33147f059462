/*
 * Binds a list of live-update entries to a RecyclerView as a vertical timeline. Each entry's
 * picture count picks one of four row layouts: none, one, two, or a grid for three or more.
 * onBindViewHolder fills the author line, times, HTML content rendered by RichText, avatar,
 * pictures and an optional video cover. It then decides whether the row shows its own push-time
 * header by comparing its formatted push time with the previous entry's. Taps lead to the image
 * gallery, the video player or the in-app web view, and links inside the content are routed by
 * setRichText to AskBarPlusDetailActivity, the topic screens or the web view. Across binds the
 * adapter shares a cached single-picture width, placeholders and a tint colour recomputed per
 * bind, and a type field rewritten by every getItemViewType call.
 */
package com.evmeto.news.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.newsdetail.ImageGalleryActivityNew;
import com.evmeto.news.newsdetail.bean.LivingPicDetailsBean;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.multiplechoicealbun.ui.NoScrollGridView;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.DashViews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class DetailLivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * VIEW_COUNTER equals the number of TYPE_ values below; the TYPE_ values are the view type ids
     * returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder, so
     * all three places must agree on them.
     */
    final int VIEW_COUNTER = 4;
    /**
     * TYPE_0 means no usable pictures, TYPE_1 exactly one, TYPE_2 exactly two, and TYPE_3 three or
     * more shown in a grid.
     */
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    final int TYPE_3 = 3;
    private Context mContext;
    /**
     * Written by every getItemViewType call, so it holds the type of whichever position was asked
     * about last; onBindViewHolder works from its own local variable of the same name instead.
     */
    private int type;
    private Activity activity;
    private ArrayList<LivingResponse.MainEntity> mDataList;
    /**
     * Placeholders for the image slots, matching the 480 x 270 and 240 x 180 requests they stand
     * in for; both are reassigned at the start of every onBindViewHolder. drawable11 is the square
     * one for the 480 x 480 grid cells and is reassigned by LivingGridImageAdapter.getView for
     * each cell.
     */
    private Drawable drawable169;
    private Drawable drawable43;
    private Drawable drawable11;
    /**
     * Width in pixels of the single-picture ImageView, 0 until the first one-picture row has been
     * measured; after that every one-picture row reuses this value instead of measuring again, so
     * all such rows are sized to the same width.
     */
    private int onePicWidth;
    /**
     * Tint for the timeline dots and dashed lines, recomputed from the theme on every bind before
     * the header block at the end of onBindViewHolder reads it.
     */
    private int dialogColor;
    Spanned spanned = null;
    /**
     * Field initializer, evaluated at construction: the cast throws ClassCastException unless
     * ReaderApplication.applicationContext is a ThemeData. themeGray, themeColor, placeholderImg
     * and isOneKeyGray are read from this object on every bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Keeps the caller's list reference as is, so later changes to that list are seen here but
     * need a notify call to redraw; a null list is accepted and counts as zero items.
     */
    public DetailLivingListAdapter(Context mContext, Activity activity, ArrayList<LivingResponse.MainEntity> mDataList) {
        this.mContext = mContext;
        this.activity = activity;
        this.mDataList = mDataList;
    }

    /**
     * Replaces the list and rebinds every visible row; because the header of each row depends on
     * its neighbour, a full notifyDataSetChanged also recomputes which rows show their push-time
     * label.
     */
    public void setDataList(ArrayList<LivingResponse.MainEntity> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    /**
     * Classifies an entry by its picture list alone. Null attachments, null pics or an empty list
     * give TYPE_0; sizes 1 and 2 give TYPE_1 and TYPE_2; anything above 2 gives TYPE_3. Example: 5
     * pictures gives TYPE_3. Videos never affect the type, since each of the four layouts has its
     * own video frame.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        if (attachmentsEntity == null || attachmentsEntity.getPics() == null) {
            type = TYPE_0;
        } else {
            int size = attachmentsEntity.getPics().size();
            if (size == 1) {
                type = TYPE_1;
            } else if (size == 2) {
                type = TYPE_2;
            } else if (size > 2) {
                type = TYPE_3;
            } else {
                type = TYPE_0;
            }
        }
        return type;
    }


    /**
     * A null list counts as empty, so RecyclerView asks for no positions to bind until setDataList
     * or the constructor supplies data.
     */
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Inflates the layout for the view type and wraps it in the matching holder. getItemViewType
     * only produces the four TYPE_ values, so the default branch that leaves the holder null is
     * not reached through this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View convertView = null;
        switch (viewType) {
            case TYPE_0:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.living_list_item_no_pic, parent, false);
                viewHolder = new ViewNoPicHolder(convertView);
                break;
            case TYPE_1:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.living_list_item_1pic, parent, false);
                viewHolder = new ViewOnePicHolder(convertView);
                break;
            case TYPE_2:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.living_list_item_2pics, parent, false);
                viewHolder = new ViewTwoPicsHolder(convertView);
                break;
            case TYPE_3:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.living_list_item_grid, parent, false);
                viewHolder = new ViewGridHolder(convertView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Binding runs in three stages: per-bind shared state (gallery pair list, placeholders, tint
     * colour), the row content for its view type, and finally the timeline header, which depends
     * on whether the previous entry formats to the same push time. The header stage sets every
     * view it touches in both directions because holders are recycled between positions.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Final because the click listeners and Glide callbacks created below read it later, when
        // they fire, and see the entry as it was at bind time.
        final LivingResponse.MainEntity seeLiving = mDataList.get(position);
        // Pairs each picture with the link at the same index and drops pictures that have no link
        // entry; the gallery listeners capture this list. Example: pics [a, b] with picLinks [x]
        // gives the single pair (a, x).
        ArrayList<LivingPicDetailsBean> mUrlsAndLinkUrl = getAttachmentsUrlAndLinkUrl(position);
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = seeLiving.getAttachments();
        // Uses the downloaded placeholder file only when the theme names a placeholder image and
        // the file is already on disk; otherwise, and whenever themeData is null, it falls back to
        // the bundled resource. The file is read from disk again on each bind.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            if (new File(FileUtils.ImagePictures + "/" + "bitmap_md169.png").exists()) {
                drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + "bitmap_md169.png"));
            } else {
                drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // Same selection rule as above, for the 4:3 placeholder used by the two-picture row.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            if (new File(FileUtils.ImagePictures + "/" + "bitmap_md43.png").exists()) {
                drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + "bitmap_md43.png"));
            } else {
                drawable43 = mContext.getResources().getDrawable(R.drawable.holder_big_43);
            }
        } else {
            drawable43 = mContext.getResources().getDrawable(R.drawable.holder_big_43);
        }

        GradientDrawable myGrad = new GradientDrawable();
        // themeGray 1 selects the one_key_grey colour resource, 0 the theme's own colour string,
        // and any other value the colour from the overall config. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, which would end the bind there.
        if (this.themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            dialogColor = Color.parseColor(this.themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // The casts below rely on this value matching the type the holder was created with, which
        // holds as long as the list is not changed without a notify call.
        int type = getItemViewType(position);
        switch (type) {
            // One picture: shown at the measured full width with a height derived from the stored
            // picture size, plus an optional link bar under it and an optional video cover.
            case TYPE_1:
                ((ViewOnePicHolder) holder).living_list_user_type.setText(getUserType(seeLiving) + seeLiving.getUserName());
                ((ViewOnePicHolder) holder).livingListItemTime.setText(DateUtils.transVideoTime(seeLiving.getPublishTime()));
                ((ViewOnePicHolder) holder).livingListItemPushtime.setText(DateUtils.transVideoPushTime(seeLiving.getPublishTime()));
                // Only &lt; and &gt; are turned back into angle brackets so RichText receives real
                // tags; any other entity is passed on unchanged. The long-click copy below is
                // given the original text with its entities still in it.
                String contentOnePic = seeLiving.getContent();
                contentOnePic = contentOnePic.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                setRichText(contentOnePic, ((ViewOnePicHolder) holder).livingListItemContent);
                ((ViewOnePicHolder) holder).livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));

                // The avatar shows the default head image both while loading and when no face URL
                // is set; in grey theme mode the colour filter is put on the ImageView right after
                // the request is issued.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewOnePicHolder) holder).livingListItemHead);
                    if (this.themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(((ViewOnePicHolder) holder).livingListItemHead);
                    }
                } else {
                    ((ViewOnePicHolder) holder).livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // getPics() has exactly one element for this type, so index 0 exists; the link is
                // the first picLinks entry, or an empty string when there is none, which keeps the
                // link bar hidden once the image is ready.
                final String picUrl = seeLiving.getAttachments().getPics().get(0);
                final String picLinkUrl;
                if (seeLiving.getAttachments().getPicLinks().size() > 0) {
                    picLinkUrl = seeLiving.getAttachments().getPicLinks().get(0);
                } else {
                    picLinkUrl = "";
                }

                //图片高度的适配
                if (!StringUtils.isBlank(picUrl)) {
                    // Sizing needs the ImageView's width. If no one-picture row has been measured
                    // yet, the load is posted to the view so getMeasuredWidth is read after
                    // layout; otherwise the cached width is used and the load starts at once.
                    if (((ViewOnePicHolder) holder) != null && ((ViewOnePicHolder) holder).livingListItemPic1 != null) {
                        if (onePicWidth == 0) {
                            ((ViewOnePicHolder) holder).livingListItemPic1.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Stores the width in the adapter field, so this measuring
                                    // path stops being taken once a row has been measured; several
                                    // rows bound before the first posted runnable runs will each
                                    // take it.
                                    DetailLivingListAdapter.this.onePicWidth = ((ViewOnePicHolder) holder).livingListItemPic1.getMeasuredWidth();
                                    Glide.with(DetailLivingListAdapter.this.mContext).load(picUrl).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Height comes from the entry's stored pic1width and
                                            // pic1height, not from the loaded drawable. Example: a
                                            // cached width of 1080 with a stored 1200 x 800
                                            // picture gives ratio 1.5 and height 720. A stored
                                            // height of 0 makes the float ratio infinite, and the
                                            // height becomes 0.
                                            int pic1width = seeLiving.getAttachments().getPic1width();
                                            int pic1height = seeLiving.getAttachments().getPic1height();
                                            float ratio = (float) pic1width / (float) pic1height;
                                            int scaledHeight = (int) ((float) DetailLivingListAdapter.this.onePicWidth / ratio);
                                            ViewGroup.LayoutParams layoutParams = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();
                                            layoutParams.width = DetailLivingListAdapter.this.onePicWidth;
                                            layoutParams.height = scaledHeight;
                                            ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams);
                                            ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(!StringUtils.isEmpty(picLinkUrl) ? View.VISIBLE : View.GONE);
                                            // Returning false lets Glide go on to put the drawable
                                            // into the ImageView. The link bar's visibility is
                                            // only updated here, so after a failed load it keeps
                                            // whatever state the view already had.
                                            return false;
                                        }
                                    }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((ViewOnePicHolder) holder).livingListItemPic1);
                                }
                            });
                        } else {
                            // Same sizing as the posted path, using the width cached by an earlier
                            // row, so the load does not wait for a layout pass.
                            Glide.with(mContext).load(picUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    int pic1width = seeLiving.getAttachments().getPic1width();
                                    int pic1height = seeLiving.getAttachments().getPic1height();
                                    float ratio = (float) pic1width / (float) pic1height;
                                    int scaledHeight = (int) ((float) DetailLivingListAdapter.this.onePicWidth / ratio);
                                    ViewGroup.LayoutParams layoutParams = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();
                                    layoutParams.width = DetailLivingListAdapter.this.onePicWidth;
                                    layoutParams.height = scaledHeight;
                                    ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams);
                                    ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(!StringUtils.isEmpty(picLinkUrl) ? View.VISIBLE : View.GONE);
                                    return false;
                                }
                            }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((ViewOnePicHolder) holder).livingListItemPic1);
                        }
                        // The grey filter goes on the ImageView as soon as the request is issued,
                        // whether or not the load later succeeds.
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewOnePicHolder) holder).livingListItemPic1);
                        }
                        ((ViewOnePicHolder) holder).bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the web view screen with the first picture's link, an
                                // empty column name and sharing turned off; every web view launch
                                // in this adapter uses these same three extras.
                                Intent intent = new Intent(DetailLivingListAdapter.this.mContext, HomeServiceWebViewActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("url", picLinkUrl);
                                bundle2.putString("columnName", "");
                                bundle2.putBoolean("isShowShare", false);
                                intent.putExtras(bundle2);
                                DetailLivingListAdapter.this.mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    ((ViewOnePicHolder) holder).livingListItemPic1.setImageDrawable(drawable169);
                }

                ((ViewOnePicHolder) holder).livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery opens at index 0 with every picture/link pair. If no picture
                        // had a link entry, the list is empty and the tap does nothing.
                        if (mUrlsAndLinkUrl != null && mUrlsAndLinkUrl.size() > 0) {
                            Intent i = new Intent(mContext, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", mUrlsAndLinkUrl);
                            i.putExtras(bundle);
                            mContext.startActivity(i);
                        }
                    }
                });

                // The video frame is shown only when there is at least one video URL and at least
                // one cover URL; in every other case it is hidden.
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    ((ViewOnePicHolder) holder).flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    ((ViewOnePicHolder) holder).flLivingListItemVideo.setVisibility(View.VISIBLE);
                    // The cover request appends an image-processing query asking for a 480 x 270
                    // fill crop, auto orientation and webp output, matching the 16:9 placeholder;
                    // a blank cover URL shows the placeholder instead.
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                .centerCrop()
                                .placeholder(drawable169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(((ViewOnePicHolder) holder).livingListItemVideo);
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewOnePicHolder) holder).livingListItemVideo);
                        }
                    } else {
                        ((ViewOnePicHolder) holder).livingListItemVideo.setImageDrawable(drawable169);
                    }
                }
                ((ViewOnePicHolder) holder).livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read when tapped, from the entry captured at bind time, and
                        // only the first video is passed to the player.
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }
                });

                break;
            // Two pictures: each slot gets a 240 x 180 request with the 4:3 placeholder, its own
            // link bar and its own gallery start index.
            case TYPE_2:
                ((ViewTwoPicsHolder) holder).living_list_user_type.setText(getUserType(seeLiving) + seeLiving.getUserName());
                ((ViewTwoPicsHolder) holder).livingListItemTime.setText(DateUtils.transVideoTime(seeLiving.getPublishTime()));
                ((ViewTwoPicsHolder) holder).livingListItemPushtime.setText(DateUtils.transVideoPushTime(seeLiving.getPublishTime()));
                // Same unescaping as the one-picture row, with the copy listener again given the
                // original text.
                String contentTwoPics = seeLiving.getContent();
                contentTwoPics = contentTwoPics.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                setRichText(contentTwoPics, ((ViewTwoPicsHolder) holder).livingListItemContent);
                ((ViewTwoPicsHolder) holder).livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                ((ViewTwoPicsHolder) holder).livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // The head icon set just above is overwritten in both branches, by the avatar
                // request with its placeholder or by the default head image.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewTwoPicsHolder) holder).livingListItemHead);
                    if (this.themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(((ViewTwoPicsHolder) holder).livingListItemHead);
                    }
                } else {
                    ((ViewTwoPicsHolder) holder).livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                String picUrl1 = seeLiving.getAttachments().getPics().get(0);
                // The first slot's link, or an empty string when picLinks is empty, which hides
                // the first link bar.
                final String picLinkUrl1 = seeLiving.getAttachments().getPicLinks().size() > 0 ? seeLiving.getAttachments().getPicLinks().get(0) : "";
                if (!StringUtils.isBlank(picUrl1)) {
                    // URLs ending in .gif or .GIF get the same 240 x 180 fill resize without the
                    // webp step, so they keep their GIF format; all other URLs are converted to
                    // webp.
                    Glide.with(mContext)
                            .load(picUrl1 + (picUrl1 != null && (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(drawable43)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(((ViewTwoPicsHolder) holder).livingListItemPic1);
                    if (this.themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(((ViewTwoPicsHolder) holder).livingListItemPic1);
                    }
                    ((ViewTwoPicsHolder) holder).bottom_link_layout1.setVisibility(!StringUtils.isEmpty(picLinkUrl1) ? View.VISIBLE : View.GONE);
                } else {
                    ((ViewTwoPicsHolder) holder).livingListItemPic1.setImageDrawable(drawable43);
                }

                // The second picture is loaded only when there is a second link entry. Example:
                // pics [a, b] with picLinks [x] leaves slot 2 showing the 4:3 placeholder rather
                // than picture b.
                String picUrl2 = seeLiving.getAttachments().getPics().get(1);
                if (seeLiving.getAttachments().getPicLinks().size() > 1) {
                    String picLinkUrl2 = seeLiving.getAttachments().getPicLinks().get(1);
                    // bottom_link_layout2 visibility is set only on this path, from whether the
                    // second link is empty.
                    if (!StringUtils.isBlank(picUrl2)) {
                        Glide.with(mContext).load(picUrl2 + (picUrl2 != null && (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(drawable43).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewTwoPicsHolder) holder).livingListItemPic2);
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewTwoPicsHolder) holder).livingListItemPic2);
                        }
                        ((ViewTwoPicsHolder) holder).bottom_link_layout2.setVisibility(!StringUtils.isEmpty(picLinkUrl2) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    ((ViewTwoPicsHolder) holder).livingListItemPic2.setImageDrawable(drawable43);
                }
                ((ViewTwoPicsHolder) holder).livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the first picture opens the gallery at index 0, as in the
                        // one-picture row.
                        if (mUrlsAndLinkUrl != null && mUrlsAndLinkUrl.size() > 0) {
                            Intent i = new Intent(mContext, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", mUrlsAndLinkUrl);
                            i.putExtras(bundle);
                            mContext.startActivity(i);
                        }
                    }
                });
                ((ViewTwoPicsHolder) holder).livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pair list as the first picture, opened at index 1 so the second
                        // picture is shown first.
                        if (mUrlsAndLinkUrl != null && mUrlsAndLinkUrl.size() > 0) {
                            Intent i = new Intent(mContext, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            bundle.putSerializable("urls", mUrlsAndLinkUrl);
                            i.putExtras(bundle);
                            mContext.startActivity(i);
                        }
                    }
                });

                ((ViewTwoPicsHolder) holder).bottom_link_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the first link as it was when the row was bound.
                        Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", picLinkUrl1);
                        bundle2.putString("columnName", "");
                        bundle2.putBoolean("isShowShare", false);
                        intent.putExtras(bundle2);
                        mContext.startActivity(intent);
                    }
                });
                ((ViewTwoPicsHolder) holder).bottom_link_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                        Bundle bundle2 = new Bundle();
                        String picLinkUrl2;
                        // Looks up the second link at tap time from the captured entry, with an
                        // empty string when there is no second entry.
                        if (seeLiving.getAttachments().getPicLinks().size() > 1) {
                            picLinkUrl2 = seeLiving.getAttachments().getPicLinks().get(1);
                        } else {
                            picLinkUrl2 = "";
                        }
                        bundle2.putString("url", picLinkUrl2);
                        bundle2.putString("columnName", "");
                        bundle2.putBoolean("isShowShare", false);
                        intent.putExtras(bundle2);
                        mContext.startActivity(intent);
                    }
                });

                // Same video rule as the one-picture row: both a video URL and a cover URL are
                // needed for the frame to show.
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    ((ViewTwoPicsHolder) holder).flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    ((ViewTwoPicsHolder) holder).flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp")
                                .centerCrop()
                                .placeholder(drawable169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(((ViewTwoPicsHolder) holder).livingListItemVideo);
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewTwoPicsHolder) holder).livingListItemVideo);
                        }
                    } else {
                        ((ViewTwoPicsHolder) holder).livingListItemVideo.setImageDrawable(drawable169);
                    }
                }
                ((ViewTwoPicsHolder) holder).livingListItemVideo.setOnClickListener(new View.OnClickListener() {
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
            // Three or more pictures: the pictures go into a NoScrollGridView with its own
            // adapter, and the tapped cell's index is the gallery start index.
            case TYPE_3:
                ((ViewGridHolder) holder).living_list_user_type.setText(getUserType(seeLiving) + seeLiving.getUserName());
                ((ViewGridHolder) holder).livingListItemTime.setText(DateUtils.transVideoTime(seeLiving.getPublishTime()));
                ((ViewGridHolder) holder).livingListItemPushtime.setText(DateUtils.transVideoPushTime(seeLiving.getPublishTime()));
                // The grid adapter set below is given a second, separately built pair list, so the
                // grid only has cells for pictures that have a link entry. Example: 4 pictures
                // with 2 links gives a 2-cell grid.
                String contentGrid = seeLiving.getContent();
                contentGrid = contentGrid.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                setRichText(contentGrid, ((ViewGridHolder) holder).livingListItemContent);
                ((ViewGridHolder) holder).livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                ((ViewGridHolder) holder).livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                ((ViewGridHolder) holder).livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(mContext, getAttachmentsUrlAndLinkUrl(position)));
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewGridHolder) holder).livingListItemHead);
                    if (this.themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(((ViewGridHolder) holder).livingListItemHead);
                    }
                } else {
                    ((ViewGridHolder) holder).livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                ((ViewGridHolder) holder).livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position here is the tapped cell's index, shadowing the row position.
                        // Cell i shows pair i of the same pairing used for mUrlsAndLinkUrl, so the
                        // gallery opens on the picture that was tapped.
                        if (mUrlsAndLinkUrl != null && mUrlsAndLinkUrl.size() > 0) {
                            Intent i = new Intent(mContext, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putSerializable("urls", mUrlsAndLinkUrl);
                            i.putExtras(bundle);
                            mContext.startActivity(i);
                        }
                    }
                });

                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    ((ViewGridHolder) holder).flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    ((ViewGridHolder) holder).flLivingListItemVideo.setVisibility(View.VISIBLE);
                    // A blank cover URL here sets the bundled 16:9 resource as the ImageView
                    // background, rather than the themed drawable169 that the other row types put
                    // in as the image.
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(drawable169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewGridHolder) holder).livingListItemVideo);
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewGridHolder) holder).livingListItemVideo);
                        }
                    } else {
                        ((ViewGridHolder) holder).livingListItemVideo.setBackgroundResource(R.drawable.holder_big_169);
                    }
                }
                ((ViewGridHolder) holder).livingListItemVideo.setOnClickListener(new View.OnClickListener() {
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
            // No pictures: the row has the author line, times, text, avatar and the optional video
            // cover only.
            case TYPE_0:
                ((ViewNoPicHolder) holder).living_list_user_type.setText(getUserType(seeLiving) + seeLiving.getUserName());
                ((ViewNoPicHolder) holder).livingListItemTime.setText(DateUtils.transVideoTime(seeLiving.getPublishTime()));
                ((ViewNoPicHolder) holder).livingListItemPushtime.setText(DateUtils.transVideoPushTime(seeLiving.getPublishTime()));
                String content = seeLiving.getContent();
                content = content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                // Logs the fully unescaped content next to a version with only &lt; replaced, at
                // error level.
                Log.e("xxxxxxxxxxxx", content + "<=====>" + seeLiving.getContent().replaceAll("&lt;", "<"));
                setRichText(content, ((ViewNoPicHolder) holder).livingListItemContent);
                ((ViewNoPicHolder) holder).livingListItemContent.setOnLongClickListener(new LivingConentCopyLisener(seeLiving.getContent()));
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(mContext).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewNoPicHolder) holder).livingListItemHead);
                    if (this.themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(((ViewNoPicHolder) holder).livingListItemHead);
                    }
                } else {
                    ((ViewNoPicHolder) holder).livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                if (attachmentsEntity == null || attachmentsEntity.getVideos() == null || attachmentsEntity.getVideos().size() <= 0 || attachmentsEntity.getVideoPics() == null || attachmentsEntity.getVideoPics().size() <= 0) {
                    ((ViewNoPicHolder) holder).flLivingListItemVideo.setVisibility(View.GONE);
                } else {
                    ((ViewNoPicHolder) holder).flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Loger.i("videopic", "videopic:" + attachmentsEntity.getVideoPics());
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(mContext).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(drawable169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(((ViewNoPicHolder) holder).livingListItemVideo);
                        if (this.themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(((ViewNoPicHolder) holder).livingListItemVideo);
                        }
                    } else {
                        ((ViewNoPicHolder) holder).livingListItemVideo.setImageDrawable(drawable169);
                    }
                }
                ((ViewNoPicHolder) holder).livingListItemVideo.setOnClickListener(new View.OnClickListener() {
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

        // First row: the push-time label and dot are always shown and the top margin is 0. Later
        // rows compare their formatted push time with the previous entry and hide the label when
        // the two match, so a run of entries with the same push time shares a single header.
        if (position == 0) {
            switch (type) {
                // v0 and v1 are INVISIBLE, not GONE, so they keep their space in the layout
                // without drawing; v2 has its visibility left as is and is only recoloured.
                case TYPE_1:
                    ((ViewOnePicHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                    ((ViewOnePicHolder) holder).onePicIvPush.setVisibility(View.VISIBLE);

                    ((ViewOnePicHolder) holder).onePicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    ((ViewOnePicHolder) holder).onePicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                    ((ViewOnePicHolder) holder).v1.setVisibility(View.INVISIBLE);
                    ((ViewOnePicHolder) holder).v0.setVisibility(View.INVISIBLE);
                    ((ViewOnePicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                    ((ViewOnePicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                    ((ViewOnePicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                    // The 0 dp margin is used for every row that shows its header; only rows whose
                    // header is hidden get the 3 dp margin.
                    ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((ViewOnePicHolder) holder).llTop.getLayoutParams();
                    layoutParams2.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                    ((ViewOnePicHolder) holder).llTop.setLayoutParams(layoutParams2);
                    break;
                case TYPE_2:
                    ((ViewTwoPicsHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                    ((ViewTwoPicsHolder) holder).twoPicIvPush.setVisibility(View.VISIBLE);

                    ((ViewTwoPicsHolder) holder).twoPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    ((ViewTwoPicsHolder) holder).twoPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                    ((ViewTwoPicsHolder) holder).v1.setVisibility(View.INVISIBLE);
                    ((ViewTwoPicsHolder) holder).v0.setVisibility(View.INVISIBLE);
                    ((ViewTwoPicsHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                    ((ViewTwoPicsHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                    ((ViewTwoPicsHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                    ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) ((ViewTwoPicsHolder) holder).llTop.getLayoutParams();
                    layoutParams3.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                    ((ViewTwoPicsHolder) holder).llTop.setLayoutParams(layoutParams3);
                    break;
                case TYPE_3:
                    ((ViewGridHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                    ((ViewGridHolder) holder).gridIvPush.setVisibility(View.VISIBLE);

                    ((ViewGridHolder) holder).gridIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    ((ViewGridHolder) holder).gridIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                    ((ViewGridHolder) holder).v1.setVisibility(View.INVISIBLE);
                    ((ViewGridHolder) holder).v0.setVisibility(View.INVISIBLE);
                    ((ViewGridHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                    ((ViewGridHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                    ((ViewGridHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                    ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) ((ViewGridHolder) holder).llTop.getLayoutParams();
                    layoutParams4.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                    ((ViewGridHolder) holder).llTop.setLayoutParams(layoutParams4);
                    break;
                case TYPE_0:
                    ((ViewNoPicHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                    ((ViewNoPicHolder) holder).noPicIvPush.setVisibility(View.VISIBLE);

                    ((ViewNoPicHolder) holder).noPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                    ((ViewNoPicHolder) holder).noPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                    ((ViewNoPicHolder) holder).v1.setVisibility(View.INVISIBLE);
                    ((ViewNoPicHolder) holder).v0.setVisibility(View.INVISIBLE);
                    ((ViewNoPicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                    ((ViewNoPicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                    ((ViewNoPicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewNoPicHolder) holder).llTop.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                    ((ViewNoPicHolder) holder).llTop.setLayoutParams(layoutParams);
                    break;
            }
        } else {
            // Compares with the entry one position earlier; position - 1 is valid because position
            // 0 is handled by the branch above.
            LivingResponse.MainEntity seeLiving2 = mDataList.get(position - 1);
            // Rows are grouped by the exact string transVideoPushTime returns, so the precision of
            // that format decides which rows share a header. Example: if rows 4 and 5 both format
            // to the same text, row 5 hides its label and dot.
            String afterTime = DateUtils.transVideoPushTime(seeLiving2.getPublishTime());
            String time = DateUtils.transVideoPushTime(seeLiving.getPublishTime());
            if (time.equals(afterTime)) {
                // Same push time as the row above: the label and dot are GONE, v0 and v1 are GONE
                // rather than INVISIBLE so they take no space, and a 3 dp top margin separates
                // this row from the previous one.
                switch (type) {
                    case TYPE_1:
                        ((ViewOnePicHolder) holder).livingListItemPushtime.setVisibility(View.GONE);
                        ((ViewOnePicHolder) holder).onePicIvPush.setVisibility(View.GONE);

                        ((ViewOnePicHolder) holder).onePicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewOnePicHolder) holder).onePicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewOnePicHolder) holder).v1.setVisibility(View.GONE);
                        ((ViewOnePicHolder) holder).v0.setVisibility(View.GONE);
                        ((ViewOnePicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewOnePicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewOnePicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((ViewOnePicHolder) holder).llTop.getLayoutParams();
                        layoutParams2.topMargin = DisplayUtil.dip2px(mContext, 3);// 控制时间上边线的距离
                        ((ViewOnePicHolder) holder).llTop.setLayoutParams(layoutParams2);
                        break;
                    case TYPE_2:
                        ((ViewTwoPicsHolder) holder).livingListItemPushtime.setVisibility(View.GONE);
                        ((ViewTwoPicsHolder) holder).twoPicIvPush.setVisibility(View.GONE);

                        ((ViewTwoPicsHolder) holder).twoPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewTwoPicsHolder) holder).twoPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewTwoPicsHolder) holder).v1.setVisibility(View.GONE);
                        ((ViewTwoPicsHolder) holder).v0.setVisibility(View.GONE);
                        ((ViewTwoPicsHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewTwoPicsHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewTwoPicsHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) ((ViewTwoPicsHolder) holder).llTop.getLayoutParams();
                        layoutParams3.topMargin = DisplayUtil.dip2px(mContext, 3);// 控制时间上边线的距离
                        ((ViewTwoPicsHolder) holder).llTop.setLayoutParams(layoutParams3);
                        break;
                    case TYPE_3:
                        ((ViewGridHolder) holder).livingListItemPushtime.setVisibility(View.GONE);
                        ((ViewGridHolder) holder).gridIvPush.setVisibility(View.GONE);

                        ((ViewGridHolder) holder).gridIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewGridHolder) holder).gridIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewGridHolder) holder).v1.setVisibility(View.GONE);
                        ((ViewGridHolder) holder).v0.setVisibility(View.GONE);
                        ((ViewGridHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewGridHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewGridHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) ((ViewGridHolder) holder).llTop.getLayoutParams();
                        layoutParams4.topMargin = DisplayUtil.dip2px(mContext, 3);// 控制时间上边线的距离
                        ((ViewGridHolder) holder).llTop.setLayoutParams(layoutParams4);
                        break;
                    case TYPE_0:
                        ((ViewNoPicHolder) holder).livingListItemPushtime.setVisibility(View.GONE);
                        ((ViewNoPicHolder) holder).noPicIvPush.setVisibility(View.GONE);

                        ((ViewNoPicHolder) holder).noPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewNoPicHolder) holder).noPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewNoPicHolder) holder).v1.setVisibility(View.GONE);
                        ((ViewNoPicHolder) holder).v0.setVisibility(View.GONE);
                        ((ViewNoPicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewNoPicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewNoPicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewNoPicHolder) holder).llTop.getLayoutParams();
                        layoutParams.topMargin = DisplayUtil.dip2px(mContext, 3);// 控制时间上边线的距离
                        ((ViewNoPicHolder) holder).llTop.setLayoutParams(layoutParams);
                        break;
                }

            } else {
                // Different push time: the same settings as the first row, including the 0 dp
                // margin, undoing any hidden-header state a recycled holder may still carry.
                switch (type) {
                    case TYPE_1:
                        ((ViewOnePicHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                        ((ViewOnePicHolder) holder).onePicIvPush.setVisibility(View.VISIBLE);

                        ((ViewOnePicHolder) holder).onePicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewOnePicHolder) holder).onePicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewOnePicHolder) holder).v1.setVisibility(View.INVISIBLE);
                        ((ViewOnePicHolder) holder).v0.setVisibility(View.INVISIBLE);
                        ((ViewOnePicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewOnePicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewOnePicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((ViewOnePicHolder) holder).llTop.getLayoutParams();
                        layoutParams2.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                        ((ViewOnePicHolder) holder).llTop.setLayoutParams(layoutParams2);
                        break;
                    case TYPE_2:
                        ((ViewTwoPicsHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                        ((ViewTwoPicsHolder) holder).twoPicIvPush.setVisibility(View.VISIBLE);

                        ((ViewTwoPicsHolder) holder).twoPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewTwoPicsHolder) holder).twoPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewTwoPicsHolder) holder).v1.setVisibility(View.INVISIBLE);
                        ((ViewTwoPicsHolder) holder).v0.setVisibility(View.INVISIBLE);
                        ((ViewTwoPicsHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewTwoPicsHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewTwoPicsHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) ((ViewTwoPicsHolder) holder).llTop.getLayoutParams();
                        layoutParams3.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                        ((ViewTwoPicsHolder) holder).llTop.setLayoutParams(layoutParams3);
                        break;
                    case TYPE_3:
                        ((ViewGridHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                        ((ViewGridHolder) holder).gridIvPush.setVisibility(View.VISIBLE);

                        ((ViewGridHolder) holder).gridIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewGridHolder) holder).gridIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewGridHolder) holder).v1.setVisibility(View.INVISIBLE);
                        ((ViewGridHolder) holder).v0.setVisibility(View.INVISIBLE);
                        ((ViewGridHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewGridHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewGridHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) ((ViewGridHolder) holder).llTop.getLayoutParams();
                        layoutParams4.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                        ((ViewGridHolder) holder).llTop.setLayoutParams(layoutParams4);
                        break;
                    case TYPE_0:
                        ((ViewNoPicHolder) holder).livingListItemPushtime.setVisibility(View.VISIBLE);
                        ((ViewNoPicHolder) holder).noPicIvPush.setVisibility(View.VISIBLE);

                        ((ViewNoPicHolder) holder).noPicIvPush.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));
                        ((ViewNoPicHolder) holder).noPicIv.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(dialogColor)));

                        ((ViewNoPicHolder) holder).v1.setVisibility(View.INVISIBLE);
                        ((ViewNoPicHolder) holder).v0.setVisibility(View.INVISIBLE);
                        ((ViewNoPicHolder) holder).v1.setLineColor(dialogColor);//分割线颜色
                        ((ViewNoPicHolder) holder).v0.setLineColor(dialogColor);//分割线颜色
                        ((ViewNoPicHolder) holder).v2.setLineColor(dialogColor);//分割线颜色
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewNoPicHolder) holder).llTop.getLayoutParams();
                        layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);// 控制时间上边线的距离
                        ((ViewNoPicHolder) holder).llTop.setLayoutParams(layoutParams);
                        break;
                }
            }
        }

    }

    //文本显示
    private void setRichText(String content, final TextView text) {
        // Keeps the content as received, before the style removal and tag renaming below; the
        // pre-draw listener tests this original text, not the rewritten one.
        final String finalContent = content;
        // Removes the max-width style block only when it matches this exact text, newline and
        // four-space indent included; any other spacing leaves it in the content.
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")){
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>","");
        }
        // Renames font and span tags, opening and closing, so RichText receives them as myfont and
        // myspan. Example: <font color=red>a</font> becomes <myfont color=red>a</myfont>. The
        // patterns hold no regex metacharacters, so replaceAll matches them literally.
        if (content.contains("<font")){
            content =content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")){
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }

        Drawable defaultPlaceHolder = mContext.getResources().getDrawable(R.drawable.ic_launcher);

        // RichText renders the HTML into the TextView with GIF autoplay, images scaled
        // center_inside, grey mode following the theme's isOneKeyGray, and the click handler below
        // for every link in the text.
        RichText.from(content)
                .autoFix(true)
                .autoPlay(true)  //gif图是否自动播放
                .oneKeyGray(themeData.isOneKeyGray)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // When the config enables in-app routing, URLs containing askPlusColumn or
                        // topicColumn are parsed for ids and opened in native screens, and any
                        // exception during parsing falls back to the web view. Every other URL,
                        // and every URL when routing is off, opens in the web view.
                        if (ReaderApplication.getInstace().configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (url.contains("askPlusColumn")) {
                                try {
                                    String baseUl = "askPlusColumn\\?";
                                    String linkUrl = url;
                                    // Cuts the URL at ?version before the id is extracted, so that
                                    // parameter does not end up in the id.
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    // Example: .../askPlusColumn?newsid=123_4?version=2 is cut to
                                    // .../askPlusColumn?newsid=123_4; the part after
                                    // askPlusColumn? is newsid=123_4, removing newsid= leaves
                                    // 123_4, and the text before the first underscore, 123,
                                    // becomes news_id. With nothing after askPlusColumn?,
                                    // split1[1] throws and the catch block takes over.
                                    String[] split1 = linkUrl.split(baseUl);
                                    String UUrl = split1[1];
                                    String[] urlS = UUrl.replace("newsid=", "").split("_");
                                    String replace = urlS[0];
                                    Log.e("uuuuuuuuuuuuu", replace);
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // A non-numeric id makes Integer.parseInt throw
                                    // NumberFormatException, which also ends in the web view
                                    // fallback; the title passed along is a fixed string.
                                    bundle.putInt("news_id", Integer.parseInt(replace));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    // Any exception from parsing or launching opens the full,
                                    // uncut URL in the web view instead.
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("url", url);
                                    bundle2.putString("columnName", "");
                                    bundle2.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle2);
                                    mContext.startActivity(intent);
                                }
                            } else if (url.contains("topicColumn")) {
                                Log.e("yyyyyy", "=====>" + url);
                                try {
                                    String baseU = "topicColumn/";
                                    String LinkUrls = "";
                                    String linkUrl = url;
                                    // Order matters here: ?version is cut off first, then
                                    // ?topicDetailType is split off and its value read up to
                                    // &version. topicDetailType stays 1 when the URL carries no
                                    // such parameter.
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    int topicDetailType = 1;
                                    // Example: .../topicColumn/a/12?topicDetailType=2&version=3
                                    // contains no ?version, so linkUrl becomes
                                    // .../topicColumn/a/12, the parameter text is 2&version=3, and
                                    // cutting at &version leaves 2, parsed as topicDetailType 2.
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] split = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = split[0];
                                        LinkUrls = split[1];
                                        if (LinkUrls.contains("&version")) {
                                            String[] split1 = LinkUrls.split("&version");
                                            Log.e("lllllllllllllllllllll", "====>" + split1[0]);
                                            topicDetailType = Integer.parseInt(split1[0]);
                                        } else if (!StringUtils.isBlank(LinkUrls)) {
                                            topicDetailType = Integer.parseInt(LinkUrls);
                                        }
                                    }
                                    // The text after topicColumn/ is split on slashes: segment 1
                                    // is the topic id and segment 2, when present, the discussion
                                    // id, while segment 0 is not read. Continuing the example,
                                    // a/12 gives [a, 12].
                                    String[] split1 = linkUrl.split(baseU);
                                    String UUrls = split1[1].replace(baseU, "");
                                    String[] UUrlS = UUrls.split("/");
                                    String topicDetailID = "";
                                    String discussID = "";
                                    String keyword = "{";
                                    // With three or more segments the keyword becomes
                                    // {topicDetailID:<id>,discussID:<id>}; with exactly two it is
                                    // {topicDetailID:<id>}; with one segment it stays as the
                                    // single opening brace and topicDetailID stays empty.
                                    if (UUrlS.length >= 3) {
                                        for (int j = 0; j < UUrlS.length; j++) {
                                            Log.e("yyyyyyyyyyyy", UUrlS[j]);
                                            if (j == 1) {
                                                // The parsed number is not kept; only its exception
                                                // matters, sending a non-numeric segment straight to
                                                // the catch block.
                                                Integer.parseInt(UUrlS[1]);
                                                topicDetailID = UUrlS[1];
                                                keyword = keyword + "topicDetailID:" + UUrlS[1];
                                            } else if (j == 2) {
                                                Integer.parseInt(UUrlS[2]);
                                                discussID = UUrlS[2];
                                                keyword = keyword + ",discussID:" + UUrlS[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < UUrlS.length; j++) {
                                            Log.e("yyyyyyyyyyyy", UUrlS[j]);
                                            if (j == 1) {
                                                Integer.parseInt(UUrlS[1]);
                                                topicDetailID = UUrlS[1];
                                                keyword = keyword + "topicDetailID:" + UUrlS[1] + "}";
                                            }
                                        }
                                    }

                                    // The keyword is only passed on in the column branch below;
                                    // the discussion branch sends the ids as separate extras
                                    // instead.
                                    NewColumn newColumn = new NewColumn();
                                    newColumn.keyword = keyword;
                                    // Three or more segments open the discussion detail, e.g.
                                    // a/12/34 gives topicID "12" and discussID 34. Fewer segments
                                    // open the topic column screen with the full URL as linkUrl,
                                    // column id 0 and the parsed topicDetailType.
                                    if (UUrlS.length >= 3) {
                                        Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicDetailID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    } else {
                                        newColumn.linkUrl = url;
                                        newColumn.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newColumn);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    // Any failure in the topic parsing or launch opens the
                                    // original URL in the web view.
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("url", url);
                                    bundle2.putString("columnName", "");
                                    bundle2.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle2);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("url", url);
                                bundle2.putString("columnName", "");
                                bundle2.putBoolean("isShowShare", false);
                                intent.putExtras(bundle2);
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Routing turned off in the config: every link goes to the web view
                            // with the same extras as elsewhere.
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("url", url);
                            bundle2.putString("columnName", "");
                            bundle2.putBoolean("isShowShare", false);
                            intent.putExtras(bundle2);
                            mContext.startActivity(intent);
                        }
                        // Reached after whichever screen was started, reporting the click as
                        // handled by this listener.
                        return true;
                    }
                })
                .into(text,mContext);

        // Runs before each draw of this view until it has set the limit once. For content that has
        // a paragraph tag and no rgb colour, it lowers the line limit to two less than the current
        // line count. Example: 5 lines become a limit of 3. A single line is left alone. Only the
        // listener from the latest bind acts; older ones remove themselves.
        ViewTreeObserver vto = text.getViewTreeObserver();
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The tag under R.id.living_list_item_content holds the listener from the latest
                // bind, so any other listener still attached to this TextView is from an earlier
                // bind and is the one that removes itself here.
                if (text.getTag(R.id.living_list_item_content) != this) {
                    text.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                // When the test fails, or only one line is laid out, the listener stays registered
                // and repeats the check on the next pre-draw; returning true lets the frame draw
                // in every case.
                if (!finalContent.contains("rgb") && finalContent.contains("<p")) {
                    int lineCount = text.getLineCount();
                    int lineHeight = text.getLineHeight();
                    int allHeight = text.getHeight();
                    if (lineCount > 1) {
                        text.getViewTreeObserver().removeOnPreDrawListener(this);
                        text.setMaxLines(lineCount - 2);
                    }
                }
                return true;
            }
        };
        // The tag must point at this listener before it is registered, so the stale check inside
        // treats it as current from its very first run.
        text.setTag(R.id.living_list_item_content, preDrawListener);
        vto.addOnPreDrawListener(preDrawListener);
    }

    /**
     * Builds an Html.ImageGetter for textView: each image source gets an empty LevelListDrawable
     * returned at once, and once Glide delivers the bitmap it is added as level 1 with the
     * bitmap's own width and height as bounds.
     */
    public Html.ImageGetter getHtml(TextView textView) {
        final TextView textView1 = textView;

        final Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // A new LevelListDrawable for each source; a fresh Drawable has empty bounds, so
                // it takes no space in the text until the bitmap arrives.
                final LevelListDrawable drawable = new LevelListDrawable();

                Glide.with(mContext)
                        .asBitmap()
                        .load(source)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Glide calls onResourceReady on the main thread, so the drawable
                                // and the TextView can be updated directly here.
                                if (bitmap != null) {
                                    BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
                                    drawable.addLevel(1, 1, drawable1);
                                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    drawable.setLevel(1);
                                    // Setting the same text again makes the TextView lay out once
                                    // more and pick up the drawable's new bounds and level.
                                    CharSequence t = textView1.getText();
                                    textView1.setText(t);
                                    textView1.refreshDrawableState();
                                }
                            }
                        });
                // Returned before the image has loaded; the text holds this object, and the
                // callback above fills it in later.
                return drawable;
            }
        };

        return imgGetter;
    }

    /**
     * Holder for the two-picture layout. ButterKnife.bind fills every annotated field from the
     * item view; these bindings are not marked optional, so the layout must contain each id or
     * binding throws.
     */
    class ViewTwoPicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView twoPicIvPush;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView twoPicIv;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.bottom_link_layout1)
        LinearLayout bottom_link_layout1;
        @BindView(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @BindView(R.id.bottom_link_layout2)
        LinearLayout bottom_link_layout2;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        ViewTwoPicsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the one-picture layout, which adds the ratio frame and a single link bar. The ids
     * ll_top, living_list_item_pushtime, living_list_item_no_pic_iv0, living_list_item_no_pic_iv
     * and v0 to v2 are bound by all four holders, which lets the header code treat every row type
     * the same way.
     */
    class ViewOnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView onePicIvPush;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView onePicIv;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.bottom_link_layout)
        LinearLayout bottom_link_layout;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        ViewOnePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the layout without pictures: author line, times, text, avatar, the timeline
     * header parts and the video frame.
     */
    class ViewNoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView noPicIvPush;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        public ViewNoPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the grid layout; its NoScrollGridView gets a new LivingGridImageAdapter on every
     * bind.
     */
    class ViewGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView gridIvPush;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView gridIv;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        ViewGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //文本点击监听
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Reads the URLSpan's start, end and flags so a ClickableSpan can be set over exactly the
        // same characters with the same flags.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String originUrl = urlSpan.getURL();
                Loger.e("privacy", "url ：" + originUrl);
                String s = clickableHtmlBuilder.toString();
                String click;
                if (!StringUtils.isBlank(s)) {
                    if (s.length() >= end) {
                        click = s.substring(start, end);
                    }
                }
                if (!ViewUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", originUrl);
                    bundle2.putString("columnName", "");
                    bundle2.putBoolean("isShowShare", false);
                    intent.putExtras(bundle2);
                    mContext.startActivity(intent);
                }

            }
        };

        // The span set on the builder only logs the URL when clicked, and its updateDrawState logs
        // the paint without calling the superclass, so it adds no link styling of its own; the
        // original URLSpan is left on the text alongside it.
        clickableHtmlBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String originUrl = urlSpan.getURL();
                Loger.e("privacy", "url ：" + originUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                String originUrl = urlSpan.getURL();
                Loger.e("privacy", "url ：" + ds);
            }
        }, start, end, flags);
    }

    /**
     * Html.TagHandler for unknown tags: for a tag named http, compared in lower case, it finds the
     * ImageSpan on the last character of the output built so far and puts a ClickableImage over
     * that character. The opening flag is not checked, so this runs on both the opening and the
     * closing event.
     */
    Html.TagHandler MyTagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader
                xmlReader) {
            Log.e("imgURL", tag);
            if (tag.toLowerCase(Locale.getDefault()).
                    equals("http")) {
                //获取长度
                int len = output.length();
                //获取图片地址
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                Log.e("imgURL", imgURL);
                //使图片可点击并监听点击事件
                if (len - 1 >= 0) {
                    output.setSpan(new ClickableImage(mContext, imgURL),
                            len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // ClickableSpan carrying an image URL; a tap only logs the URL.
        class ClickableImage extends ClickableSpan{
            private Context context;
            private String url;
            public ClickableImage(Context context, String url){
                this.context = context;
                this.url = url;
            }
            @Override
            public void onClick(View widget) {
                Log.e("img_click", url);
            }
        }
    };

    //使用url文本点击
    private static class MyURLSpan extends ClickableSpan {
        /**
         * Static nested span holding its own context and URL; a tap opens the web view, except for
         * taps that ViewUtil.isFastDoubleClick reports as a rapid repeat.
         */
        private String mUrl;
        private Context mContext;

        MyURLSpan(String url, Context context) {
            super();
            mContext = context;
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (!ViewUtil.isFastDoubleClick()) {
                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", mUrl);
                bundle2.putString("columnName", "");
                bundle2.putBoolean("isShowShare", false);
                intent.putExtras(bundle2);
                mContext.startActivity(intent);
            }
        }
    }


    //Html代码转换
    private CharSequence getClickableHtml(Spanned html) {
        // Copies the parsed HTML into a mutable builder and hands every URLSpan in it to
        // setLinkClickable, which adds a span over the same range; the builder itself is returned
        // as the text to show.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(html);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, html.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    //文本点击
    public static void textHtmlClick(Context context, TextView tv) {
        // LinkMovementMethod is what makes ClickableSpans inside tv respond to taps; without it
        // the spans are drawn but taps on them do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //内容拷贝
    private class LivingConentCopyLisener implements View.OnLongClickListener {
        /**
         * Text copied on long press: the entry's raw content, still carrying &lt; and &gt;
         * entities.
         */
        private String livingContent;

        private LivingConentCopyLisener(String livingContent) {
            this.livingContent = livingContent;
        }

        @Override
        public boolean onLongClick(View v) {
            // Copies through StringUtils.copy with the application context, only when the view
            // reports itself pressed at that moment.
            if (v.isPressed()) {
                StringUtils.copy(mContext.getApplicationContext(), livingContent);
            }
            // Returns false, so the long click is reported as not consumed and the view's own
            // long-press handling may still run.
            return false;
        }
    }

    /**
     * Prefix for the author line: user types 0, 1 and 2 map to the string resources
     * detail_jiabing, detail_zhuchiren and detail_wang, and type 3 uses the entry's custom live
     * source followed by a full-width colon, so source S gives S：. Any other type returns null.
     */
    private String getUserType(LivingResponse.MainEntity seeLiving) {
        int userType = seeLiving.getUserType();
        String userTypeStr = null;
        switch (userType) {
            case 0:
                userTypeStr = mContext.getString(R.string.detail_jiabing);
                break;
            case 1:
                userTypeStr = mContext.getString(R.string.detail_zhuchiren);
                break;
            case 2:
                userTypeStr = mContext.getString(R.string.detail_wang);
                break;
            case 3:
                userTypeStr = seeLiving.getCustomizeLiveSource() + "：";
                break;
        }

        return userTypeStr;
    }


    // 返回一个图片呐
    private static final class URLDrawable extends BitmapDrawable {
        // 真正的要显示的图
        private Drawable drawable;

        /**
         * BitmapDrawable whose draw delegates to an inner drawable supplied later through
         * setDrawable; until one is set, drawing does nothing.
         */
        public URLDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            // 真正的去绘制
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        // 动态修改drawable
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * 根据position 拿到realUrls，picLinkUrls
     */
    public ArrayList<LivingPicDetailsBean> getAttachmentsUrlAndLinkUrl(int position) {
        // Builds a fresh list on each call and never returns null: picture i is paired with link i
        // while picLinks has an entry at i. Example: pics [a, b, c] and picLinks [x, y] give [(a,
        // x), (b, y)].
        ArrayList<LivingPicDetailsBean> urls = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments();
        // All three must be non-null for any pair to be built; a null picLinks gives an empty list
        // even when pictures exist.
        if (attachmentsEntity != null && attachmentsEntity.getPics() != null && attachmentsEntity.getPicLinks() != null) {
            for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {
                String url = attachmentsEntity.getPics().get(i);
                if (attachmentsEntity.getPicLinks().size() > i) {
                    String linkUrl = attachmentsEntity.getPicLinks().get(i);
                    LivingPicDetailsBean livingPicDetailsBean = new LivingPicDetailsBean(url, linkUrl);
                    // add(i, ...) acts as an append: once picLinks.size() is no longer above i it
                    // stays so for every larger i, so pairs land at consecutive indices from 0 and
                    // none is skipped.
                    urls.add(i, livingPicDetailsBean);
                }
            }
        }
        return urls;
    }

    /**
     * BaseAdapter for the grid cells. As an inner class it reads the outer adapter's themeData and
     * writes its drawable11 field, and it keeps the given pair list as is, so getCount, getItem
     * and getView all index into that same list.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context mContext;
        public ArrayList<LivingPicDetailsBean> dataListUrls;

        public LivingGridImageAdapter(Context context, ArrayList<LivingPicDetailsBean> urls) {
            mContext = context;
            this.dataListUrls = urls;
        }

        /**
         * The list passed from onBindViewHolder comes from getAttachmentsUrlAndLinkUrl, which
         * never returns null, so there is always a list to size.
         */
        @Override
        public int getCount() {
            return dataListUrls.size();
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
         * Reuses the cell view and its holder through the view tag, then loads the picture with
         * the square placeholder and shows the link bar only when the pair has a link.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A cell view used for the first time is inflated and its holder stored in its tag;
            // recycled views fetch the holder back from the tag instead of binding again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String url = dataListUrls.get(position).pic;
            // Same placeholder selection as in onBindViewHolder, for the square slot, redone for
            // every cell.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
                if (new File(FileUtils.ImagePictures + "/" + "bitmap_md11.png").exists()) {
                    drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/" + "bitmap_md11.png"));
                } else {
                    drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
                }
            } else {
                drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (!StringUtils.isBlank(url)) {
                // Requests a 480 x 480 fill crop; GIF URLs skip the webp step, as in the
                // two-picture row.
                Glide.with(mContext)
                        .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable11)
                        .into(viewHolder.rowGridviewImageview);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(viewHolder.rowGridviewImageview);
                }
                // Link bar visibility is set in both directions here because cell views are reused
                // across positions.
                if (!StringUtils.isEmpty(dataListUrls.get(position).picLinkUrl)) {
                    viewHolder.bottom_link_layout.setVisibility(View.VISIBLE);
                    viewHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle bundle2 = new Bundle();
                            // Reads the link at tap time, using the cell position captured when
                            // the cell was bound.
                            bundle2.putString("url", dataListUrls.get(position).picLinkUrl);
                            bundle2.putString("columnName", "");
                            bundle2.putBoolean("isShowShare", false);
                            intent.putExtras(bundle2);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.bottom_link_layout.setVisibility(View.GONE);
                }
            } else {
                // A blank picture URL shows the square placeholder instead of issuing a request.
                viewHolder.rowGridviewImageview.setImageDrawable(drawable11);
            }

            return convertView;
        }

        /**
         * Plain holder object for one grid cell, filled by ButterKnife from the cell view and kept
         * in that view's tag by getView.
         */
        class ViewHolder {
            @BindView(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @BindView(R.id.row_video)
            ImageView rowVideo;
            @BindView(R.id.bottom_link_layout)
            LinearLayout bottom_link_layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
