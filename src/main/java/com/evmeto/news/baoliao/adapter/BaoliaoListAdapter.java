/*
 * Renders a RecyclerView list of TipOffList records, each row showing a title, a status badge, an
 * optional category tag, a time line and one thumbnail. The constructor reads the app
 * configuration once to decide whether the thumbnail sits on the left or the right and which
 * placeholder drawable to use. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills a holder from the record at its position. A list holding a single record
 * flagged emptyData is shown as an error row carrying its hint instead. Clicks go to an optional
 * OnItemClickListener. The backing list is held by reference, so callers can replace it or have it
 * cleared.
 */
package com.evmeto.news.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.evmeto.news.common.AdUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.home.model.TipOffListBean;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.AdapterCommon;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;
import java.util.List;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BaoliaoViewHolder> {


    Context mContext;
    /**
     * Assigned directly from the caller, not copied. emptyDataNotify clears this same list, so the
     * caller's list is emptied too.
     */
    List<TipOffListBean.TipOffList> tipOffListBeans;
    /**
     * Disk cache strategy passed to every Glide load in onBindViewHolder.
     */
    DiskCacheStrategy glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    /**
     * Fixed in the constructor. It picks both the inflated layout and which image frame and play
     * icon each bind uses.
     */
    private boolean newListImageIsLeft = true;
    /**
     * Casting the application context means it must be a ThemeData. Its isWiFi and themeGray
     * fields are read on every bind to decide whether and how thumbnails load.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Chosen once in the constructor and shared by all rows. It is shown as the thumbnail when not
     * on Wi-Fi and serves as the Glide placeholder otherwise.
     */
    private Drawable drawableLeft;
    /**
     * Accent colour for the status badge and the category tag. Replied records switch the badge to
     * gray instead.
     */
    int dialogColor;
    private OnItemClickListener listener;
    private AdapterCommon adapterCommon;

    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> tipOffListBeans, int normalColor) {
        mContext = context;
        this.tipOffListBeans = tipOffListBeans;
        this.dialogColor = normalColor;
        // The config value "0" means the image goes on the left; any other value puts it on the
        // right. A null value would throw here.
        newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");

        // The ratio is compared as a literal string. "1.7778" selects the 169 placeholder;
        // "1.3334" and every other value select the 43 placeholder.
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            // The themed file on disk is used only when themeData exists, its placeholderImg is
            // not blank and the file is present. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
            } else {
                drawableLeft = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // Used on each bind to apply the title text size and maximum line count.
        adapterCommon= new AdapterCommon(mContext);
    }

    /**
     * Only swaps the reference. The caller must still notify the adapter for RecyclerView to
     * redraw with the new list.
     */
    public void setTipOffListBeans(List<TipOffListBean.TipOffList> tipOffListBeans) {
        this.tipOffListBeans = tipOffListBeans;
    }

    @Override
    public BaoliaoListAdapter.BaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Inflating with a null parent
        // means the root's layout_* attributes are not applied from a parent.
        View inflate = LayoutInflater.from(mContext).inflate(newListImageIsLeft ? R.layout.item_sub_baolaio_nomal : R.layout.item_sub_baolaio_nomal_right, null);
        BaoliaoViewHolder baoliaoViewHolder = new BaoliaoViewHolder(inflate);
        return baoliaoViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaoliaoViewHolder holder, int position) {
        final TipOffListBean.TipOffList tipOffList = tipOffListBeans.get(position);
        // The error row appears only when the list has exactly one element and that element is
        // flagged emptyData. An emptyData record inside a longer list is bound as normal data.
        if (tipOffListBeans.size() == 1 && tipOffList.emptyData) {
            holder.data_layout.setVisibility(View.GONE);
            holder.layout_error.setVisibility(View.VISIBLE);
            // String concatenation turns a null hint into the text "null" instead of throwing.
            holder.view_error_tv.setText("" + tipOffList.emptyDataHint);
        } else {
            holder.layout_error.setVisibility(View.GONE);
            holder.data_layout.setVisibility(View.VISIBLE);
            holder.tvNewsItemTitle.setText(tipOffList.getTopic());
            adapterCommon.setTitleSize(holder.tvNewsItemTitle);
            adapterCommon.setSmallTitleMaxLine(holder.tvNewsItemTitle);
            // Default badge background, built with dialogColor. It is replaced by a gray version
            // for replied records.
            GradientDrawable gd = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 6), dialogColor, false, DisplayUtil.dip2px(mContext, 1));
            // For unreplied records, the time line is the relative creation time with the IP
            // location appended directly. shStatus 0, 2 and 3 map to pending review, awaiting
            // reply and not passed.
            if (tipOffList.getReplyStatus() == 0) {
                String ip = tipOffList.getIpLocation();
                holder.baoliaoTime.setText(DateUtils.transRelativeTime(tipOffList.getCreateTime()) + ip);
                if (tipOffList.getShStatus() == 0) {
                    holder.political_item_status.setText("待审核");
                } else if (tipOffList.getShStatus() == 2) {
                    holder.political_item_status.setText("待回复");
                } else if (tipOffList.getShStatus() == 3) {
                    holder.political_item_status.setText("未通过");
                }
                holder.political_item_status.setBackground(gd);
                holder.political_item_status.setTextColor(dialogColor);
            } else if (tipOffList.getShStatus() == 1) {
                holder.political_item_status.setText("已回复");
                holder.baoliaoTime.setText(DateUtils.transRelativeTime(tipOffList.getReplyTime()));
                int grayColor = mContext.getResources().getColor(R.color.gray_999999);
                gd = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 6), grayColor, false, DisplayUtil.dip2px(mContext, 1));
                holder.political_item_status.setBackground(gd);
                holder.political_item_status.setTextColor(grayColor);
            }

            // The category tag is shown only for a non-empty classify name; otherwise it is
            // hidden.
            if (!StringUtils.isEmpty(tipOffList.getClassifyName())) {
                holder.baoliao_type.setText("" + tipOffList.getClassifyName());
                holder.baoliao_type.setVisibility(View.VISIBLE);
                holder.baoliao_type.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 6), dialogColor, false, DisplayUtil.dip2px(mContext, 1)));
            } else {
                holder.baoliao_type.setVisibility(View.GONE);
            }
            // The text colour is applied whether or not the tag is visible.
            holder.baoliao_type.setTextColor(dialogColor);

            // sizeScale is fixed at 1, and AdUtils maps it to the ratio code used by
            // layoutAdRatio.
            int sizeScale = 1;
            holder.layoutAdRatio.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(sizeScale));
            // Any of these three attachment lists may be null, and each use below checks for that.
            List<String> videos = tipOffList.getAttachments().getVideos();
            List<String> pics = tipOffList.getAttachments().getPics();
            List<String> videoPics = tipOffList.getAttachments().getVideoPics();
            // Video items show their cover pictures, others their attached pictures
            List<String> imgUrlPics;
            // Cover pictures are used only when both videos and videoPics are non-empty. Example:
            // 1 video, 0 video covers and 3 pics falls back to the pics, with a badge of "3图".
            if (videos != null && videos.size() > 0 && videoPics != null && videoPics.size() > 0) {
                imgUrlPics = videoPics;
                holder.imgNumber.setVisibility(View.GONE);
            } else {
                imgUrlPics = pics;
                if (imgUrlPics != null) {
                    // The badge counts every picture in the list, so a non-null empty list shows
                    // "0图".
                    holder.imgNumber.setText(imgUrlPics.size() + "图");
                    holder.imgNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.imgNumber.setVisibility(View.GONE);
                }
            }

            // Only the frame on the configured side is shown. Its play icon is visible whenever at
            // least one video is attached.
            if (newListImageIsLeft) {
                holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
                holder.flNewsListNomalRightImage.setVisibility(View.GONE);
                if (videos != null && videos.size() > 0) {
                    holder.center_play_icon.setVisibility(View.VISIBLE);
                    holder.center_play_icon.setImageResource(R.drawable.video_play_start);
                } else {
                    holder.center_play_icon.setVisibility(View.GONE);
                    // The icon resource is set in both branches, so a recycled holder always
                    // carries it.
                    holder.center_play_icon.setImageResource(R.drawable.video_play_start);
                }
            } else {
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
                if (videos != null && videos.size() > 0) {
                    holder.center_play_icon2.setVisibility(View.VISIBLE);
                    holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                } else {
                    holder.center_play_icon2.setVisibility(View.GONE);
                    holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                }
            }


            // Off Wi-Fi, both image views get the placeholder and nothing is loaded from the
            // network. On Wi-Fi, the first URL is loaded into the image view on the visible side.
            if (!themeData.isWiFi) {
                holder.saImgNewsImageRou.setImageDrawable(drawableLeft);
                holder.saImgNewsImageRightRou.setImageDrawable(drawableLeft);
            } else if (imgUrlPics != null && imgUrlPics.size() > 0) {
                String imgUrl = imgUrlPics.get(0);
                if (newListImageIsLeft) {
                    Glide.with(mContext).load(imgUrl).diskCacheStrategy(glideCacheStrategy).placeholder(drawableLeft).into(holder.saImgNewsImageRou);
                } else {
                    Glide.with(mContext).load(imgUrl).diskCacheStrategy(glideCacheStrategy).placeholder(drawableLeft).into(holder.saImgNewsImageRightRou);
                }

                // The gray filter is applied only in this branch, and to both image views
                // regardless of which side is shown.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(holder.saImgNewsImageRightRou);
                    ColorFilterUtils.setImageView2Gray(holder.saImgNewsImageRou);
                }
            } else {
                // On Wi-Fi with no pictures, both frames are hidden, overriding the visibility set
                // above and hiding the play icon with them.
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.flNewsListNomalRightImage.setVisibility(View.GONE);
            }

            // listener is read at click time, so a listener set after binding still receives
            // clicks. The reported position is the one captured at bind. The empty-state row gets
            // no new listener here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    /**
     * Empties the shared list in place and redraws every row. If the list is null, nothing
     * happens.
     */
    public void emptyDataNotify() {
        if (tipOffListBeans != null) {
            tipOffListBeans.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after emptyDataNotify the count is 0.
        return tipOffListBeans.size();
    }

    /**
     * Each field is filled from the matching id by ButterKnife.bind. Both item layouts must
     * therefore provide every one of these ids.
     */
    class BaoliaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.baoliao_type)
        TextView baoliao_type;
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
        @BindView(R.id.img_number)
        TextView imgNumber;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.data_layout)
        LinearLayout data_layout;

        @BindView(R.id.layout_error)
        LinearLayout layout_error;
        @BindView(R.id.view_error_tv)
        TextView view_error_tv;

        public BaoliaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null disables click handling, because onClick checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position captured when the row was bound, along with the clicked item view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
