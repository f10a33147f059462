/*
 * Displays a grid of chosen photos, or of video thumbnails when a thumbnail list is supplied; it
 * registers no click listeners. getCount, getItem and getView pick the list the same way: a
 * non-empty videoThumbnail wins, otherwise dataList is used. Entries whose text contains a
 * placeholder marker show a static add-photo or add-video drawable. Other entries go through Glide
 * with center-crop and resource disk caching. A scheme-less path is loaded as a local file, while
 * a string with a scheme shows the placeholder, except in the Android 10 video branch. When the
 * application's themeGray equals 1, every bound image is desaturated.
 */
package com.evmeto.news.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.core.cache.ACache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * Defaults to an empty list, so the single-list constructor keeps every method in photo mode.
     */
    private ArrayList<String> videoThumbnail = new ArrayList<String>();

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so construction throws ClassCastException
     * unless the application object is a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public GridImageAdapter(Context c, ArrayList<String> dataList) {
        super();
        mContext = c;
        this.dataList = dataList;
    }

    /**
     * 带视频集合的图片集合
     */
    public GridImageAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnail) {
        super();
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    public int getCount() {
        ArrayList<String> itemList;// 列表项
        // For example, 2 thumbnails and 5 photos give a count of 2. With no thumbnails the count
        // is 5.
        if (videoThumbnail.size() > 0) {
            itemList = videoThumbnail;// 视频
        } else {
            itemList = dataList;// 图片
        }
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        ArrayList<String> itemList;// 列表项
        if (videoThumbnail.size() > 0) {
            itemList = videoThumbnail;// 视频
        } else {
            itemList = dataList;// 图片
        }
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With no parent passed, the layout params on the layout's root element are not
            // applied to the row.
            convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);
            holder = new ViewHolder();
            holder.imageview = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
            holder.icon_video = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (videoThumbnail != null && videoThumbnail.size() > 0) {
            // A thumbnail entry containing "default" is the add-video slot and shows the static
            // drawable.
            if (videoThumbnail.size() > position && videoThumbnail.get(position) != null && videoThumbnail.get(position).contains("default")) {
                holder.imageview.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
            } else {
                if (videoThumbnail.size() > position && videoThumbnail.get(position) != null) {
                    // In the branch the existing comment marks as Android 10, the string goes to
                    // Glide unchanged and at high priority. Otherwise only scheme-less strings are
                    // loaded, and a string with a scheme shows the placeholder.
                    if (VersionJudgeUtils.isQversion()) {//Android10
                        Glide.with(mContext)
                                .load(videoThumbnail.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_topic_discuss_cotent_add_video)
                                .priority(Priority.HIGH)
                                .into(holder.imageview);

                    } else {
                        if (TextUtils.isEmpty(Uri.parse(videoThumbnail.get(position)).getScheme())) {
                            Glide.with(mContext).load("file://" + videoThumbnail.get(position))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.ic_topic_discuss_cotent_add_video)
                                    .into(holder.imageview);

                        } else {
                            holder.imageview.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                        }
                    }
                    // Marks the cell with the video badge once a thumbnail has been handed to
                    // Glide or the placeholder set.
                    holder.icon_video.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // "camera_default" is checked before "video_default", and they select the add-photo
            // and add-video drawables respectively.
            if (dataList.get(position).contains("camera_default")) {
                if (holder != null && holder.imageview != null) {
                    holder.imageview.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                }
            } else if (dataList.get(position).contains("video_default")) {
                if (holder != null && holder.imageview != null) {
                    holder.imageview.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                }

            } else {
                if (position < dataList.size()) {
                    if (TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())) {
                        Glide.with(mContext)
                                .load("file://" + dataList.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_topic_discuss_cotent_add_pics)
                                .into(holder.imageview);
                    } else {
                        holder.imageview.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                    }
                }
            }
        }

        // Applied after the image is set, so placeholders and loaded photos are both grayed.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(holder.imageview);
        }
        return convertView;
    }

    /**
     * Views cached per row and stored in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        ImageView imageview;
        ImageView icon_video;//视频icon
    }

}
