package com.evmeto.news.common.multiplechoicealbun.adpter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private ArrayList<String> dataList;
    private ArrayList<String> videoThumbnail;
    private Context mContext;
    private String mediaType;
    /**
     * Assigned only in the video branch of getView. Picture cells use whatever value was stored
     * last.
     */
    private Drawable drawable11;
    /**
     * The application context cast to ThemeData. Its placeholderImg decides whether a themed
     * placeholder file is used.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public GridImageAdapter(Context c, ArrayList<String> dataList) {
        mContext = c;
        this.dataList = dataList;
        // Picture mode, so getView always takes the dataList branch.
        mediaType = "picture";
    }

    /**
     * 视频额类型
     */
    public GridImageAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnail) {
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
        // Video mode, which enables the thumbnail branch for positions covered by videoThumbnail.
        mediaType = "video";
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);
            holder = new ViewHolder();
            holder.imageview = (ImageView) convertView
                    .findViewById(R.id.row_gridview_imageview);
            holder.icon_video = convertView
                    .findViewById(R.id.row_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden again on every bind because a recycled cell may still show the icon from a video
        // item.
        holder.icon_video.setVisibility(View.GONE);
        // The thumbnail branch runs only when a thumbnail exists at this index. For example, with
        // two thumbnails, position 2 fails 2-1>=2 and falls back to dataList.get(2).
        if (videoThumbnail != null && videoThumbnail.size() > 0 && videoThumbnail.size() - 1 >= position && mediaType.equals("video")) {
            Loger.i("GridImageAdapter", "GridImageAdapter-getView-dataList-" + dataList.toString());
            Loger.i("GridImageAdapter", "GridImageAdapter-getView-videoThumbnails-" + videoThumbnail.size() + " , " + position);

            // Uses the themed placeholder file when the theme sets placeholderImg and the file
            // exists. Otherwise it uses the bundled drawable.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
                drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
            } else {
                drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
            }

            // A "default" thumbnail marks the add slot, so the video overlay stays hidden for it.
            if (videoThumbnail.get(position).contains("default")) {
                holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                String thumPath = videoThumbnail.get(position);
                if (!StringUtils.isBlank(thumPath)) {
                    if (thumPath.startsWith("http") || thumPath.startsWith("https")) {
                        Glide.with(mContext)
                                .load(thumPath)
                                .centerCrop()
                                .placeholder(drawable11)
                                .into(holder.imageview);
                    } else {
                        Uri uri = Uri.parse(thumPath);
                        String thumPrefix = "";
                        if (TextUtils.isEmpty(uri.getScheme())) {
                            thumPrefix = "file://";
                            Glide.with(mContext)
                                    .load(thumPrefix + videoThumbnail.get(position))
                                    .centerCrop()
                                    //允许原图和缩略图磁盘缓存
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    //占位图
                                    .placeholder(drawable11)
                                    .into(holder.imageview);
                        } else {
                            holder.imageview.setImageDrawable(drawable11);
                        }
                    }
                }
                // The overlay is shown for every thumbnail that is not "default", even a blank one
                // that loaded nothing.
                holder.icon_video.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached in picture mode, and in video mode for positions past the thumbnail list.
            if (dataList.get(position).contains("default")) {
                holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                if (position < dataList.size()) {
                    String picPath = dataList.get(position);
                    if (!StringUtils.isBlank(picPath)) {
                        if (picPath.startsWith("http") || picPath.startsWith("https")) {
                            Glide.with(mContext)
                                    .load(picPath)
                                    .centerCrop()
                                    .placeholder(drawable11)
                                    .into(holder.imageview);
                        } else {
                            Uri uri = Uri.parse(picPath);
                            String thumPrefix = "";
                            if (TextUtils.isEmpty(uri.getScheme())) {
                                thumPrefix = "file://";
                                // Picture paths cache only the transformed result, while video
                                // thumbnails above cache everything.
                                Glide.with(mContext)
                                        .load(thumPrefix + dataList.get(position))
                                        .centerCrop()
                                        //只缓存转换后的图片
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        //占位图
                                        .placeholder(drawable11)
                                        .into(holder.imageview);
                            } else {
                                holder.imageview.setImageDrawable(drawable11);
                            }
                        }
                    } else {
                        // A blank path shows the placeholder instead of calling Glide.
                        holder.imageview.setImageDrawable(drawable11);
                    }
                }

            }
        }
        return convertView;
    }

    /**
     * Static so the holder keeps no reference to the adapter. It caches the image view and the
     * video icon looked up once per inflated cell.
     */
    static class ViewHolder {
        ImageView imageview, icon_video;
    }

}
