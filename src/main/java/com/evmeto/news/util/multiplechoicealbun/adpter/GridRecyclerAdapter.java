/*
 * RecyclerView adapter that shows chosen photos, or video thumbnails when that list is non-empty.
 * Each real entry has a tap target and a close button. List choice, placeholder markers and Glide
 * loading follow the pattern of the grid adapters above. Here, though, placeholders switch with
 * the application's dark mode and the row layout switches with its olderVersion flag. Taps on the
 * image or on the close button are reported by position to a single OnItemClickListener, and this
 * adapter never changes its lists itself.
 */
package com.evmeto.news.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 图片/视频集合RecyclerAdapter
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * Defaults to an empty list, so the single-list constructor keeps binding and counting in
     * photo mode.
     */
    private ArrayList<String> videoThumbnail = new ArrayList<String>();
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);


    public GridRecyclerAdapter(Context c, ArrayList<String> dataList) {
        super();
        mContext = c;
        this.dataList = dataList;
    }

    /**
     * 带视频集合的图片集合
     */
    public GridRecyclerAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnail) {
        super();
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params are dropped and the
        // RecyclerView supplies default ones.
        View inflate = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.topic_discuss_recycler_images_item_older : R.layout.topic_discuss_recycler_images_item, null);
        return new MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both placeholder ids are recomputed on every bind, so a dark mode change shows up the
        // next time a row is bound.
        int defaultVideoId = ReaderApplication.getInstace().isDarkMode ? R.drawable.ic_topic_discuss_cotent_add_video_dark : R.drawable.ic_topic_discuss_cotent_add_video;
        int defaultImageId = ReaderApplication.getInstace().isDarkMode ? R.drawable.ic_topic_discuss_cotent_add_pics_dark : R.drawable.ic_topic_discuss_cotent_add_pics;


        if (videoThumbnail != null && videoThumbnail.size() > 0) {
            // The add-video slot hides both the close button and the video badge, so it offers no
            // delete action.
            if (videoThumbnail.size() > position && videoThumbnail.get(position) != null && videoThumbnail.get(position).contains("default")) {
                holder.imageview.setImageResource(defaultVideoId);
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
            } else {
                if (videoThumbnail.size() > position && videoThumbnail.get(position) != null) {
                    holder.imageClose.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(videoThumbnail.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(defaultVideoId)
                            .priority(Priority.HIGH)
                            .into(holder.imageview);
                    holder.row_video.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Placeholder entries hide the close button and the badge, just as the add-video
            // thumbnail does.
            if (dataList.get(position).contains("camera_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);

                if (holder != null && holder.imageview != null) {
                    holder.imageview.setImageResource(defaultImageId);
                }
            } else if (dataList.get(position).contains("video_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);

                if (holder != null && holder.imageview != null) {
                    holder.imageview.setImageResource(defaultVideoId);
                }

            } else {
                if (position < dataList.size()) {
                    holder.imageClose.setVisibility(View.VISIBLE);
                    holder.row_video.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())) {
                        Glide.with(mContext).load(dataList.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultImageId)
                                .into(holder.imageview);
                    } else {
                        if ((dataList.get(position).contains("http") || dataList.get(position).contains("https"))) {
                            Glide.with(mContext).load(dataList.get(position))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(defaultImageId)
                                    .into(holder.imageview);

                        } else {
                            holder.imageview.setImageResource(defaultImageId);

                        }
                    }
                }
            }
        }

        // The close icon is set on every bind, so recycled holders pick up the current gray mode.
        // In gray mode it is also desaturated.
        if(ReaderApplication.getInstace().isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(holder.imageClose);
            holder.imageClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_del_gray));
        }else{
            holder.imageClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_del_red));

        }

        // A new listener is created on every bind and captures the position passed to that bind.
        // Image taps and close taps both go to the same listener object.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDeleteClick(position);
                }
            }
        });

        // Desaturates the main image after its source has been set.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.imageview);
        }
    }


    @Override
    public int getItemCount() {
        ArrayList<String> itemList;// 列表项
        // Uses the same list choice as onBindViewHolder. For example, one thumbnail plus three
        // photos yields one item.
        if (videoThumbnail.size() > 0) {
            itemList = videoThumbnail;// 视频
        } else {
            itemList = dataList;// 图片
        }
        return itemList.size();
    }

    /**
     * ButterKnife.bind fills the fields from the ids in the annotations, so both layouts used in
     * onCreateViewHolder must contain all three views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.video_icon)
        ImageView row_video;
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imageview;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imageClose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Wraps the drawable with DrawableCompat and applies the tint list to the wrapper. Callers
     * should use the returned drawable rather than the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Stays null until setOnItemClickListener is called. Both click handlers check it and do
     * nothing when it is absent.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick fires for a tap on the image and onItemDeleteClick for a tap on the close icon.
     * Each receives the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }
}
